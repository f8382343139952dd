/*
 * Shows a tab's list or its empty-state text, depending on data pushed in through observer. A
 * caller passes observer a list and the adapter that should show it. Once initView has bound the
 * views, the list is wrapped in a message, and the handler switches visibility and refreshes the
 * adapter. A push made before initView is lost, so the page keeps whatever it already showed.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.fragment.BaseFragment;

import java.util.List;

public abstract class BaseTabFragment extends BaseFragment {
    protected static final int LOAD_GAME =0;
    protected static final int NOT_MORE = 1;
    protected static final int NOT_INTERNET = 2;
    private static final int what_ui = 100;
    /**
     * Handler() with no looper binds to the thread that creates the fragment, so the view changes
     * run there. msg.obj must be a List or null, because any other type fails the cast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == what_ui) {
                List<?> obj = (List<?>) msg.obj;
                // A null list leaves the screen as it is, and an empty one shows emptyText in
                // place of the list.
                if (obj != null) {
                    if (obj.isEmpty()) {
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter is taken from the most recent observer call, so with no
                        // adapter only the visibility changes.
                        if (adapter!=null) {
                            adapter.setDatas(obj);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    private BaseRecyclerAdapter adapter;
    protected RecyclerView recyclerView;
    protected TextView emptyText;
    /**
     * Set once this instance has run initView, so observer posts only to a page whose views exist.
     */
    private boolean isinit=false;
    @Override
    protected View initView(View view) {
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.title_recyler);
        isinit=true;
        return super.initView(view);
    }
    /**
     * The adapter is stored on every call. Before this page's initView has run, the data is dropped
     * rather than queued.
     */
    public void observer(Object data, BaseRecyclerAdapter baseRecyclerAdapter) {
        this.adapter=baseRecyclerAdapter;
        if (isinit) {
            handler.sendMessage(Message.obtain(handler, what_ui, data));
        }
    }
}
