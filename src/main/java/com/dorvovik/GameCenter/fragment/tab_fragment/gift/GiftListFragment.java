/*
 * Shows a gift list under a floating section title that sticks to the top and is pushed up by the
 * next row while scrolling. The layout is inflated in onCreateView, and the title views are found
 * in initView. initData builds the adapter through a GiftListDispose, and initEvent attaches the
 * scroll listener that moves the title and changes its text. observer turns incoming AllGiftInfo
 * into rows, sets the title on the UI thread, and passes the rows with the adapter to the
 * superclass.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.gift.GiftListAdapter;
import com.dorvovik.GameCenter.bean.AllGiftInfo;
import com.dorvovik.GameCenter.dispose.GiftListDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends BaseTabFragment {

    private GiftListAdapter adapter;
    private View view;
    private LinearLayout floatLayout;
    private TextView floatTitle;
    /**
     * Adapter position of the first visible row as last seen by the scroll listener; the title
     * text is looked up for this position, starting at 0.
     */
    private int position;
    /**
     * Measured height of the floating title, read on each scroll state change, so it stays 0 until
     * the first one.
     */
    private int floatTitleHeight;
    private GiftListDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored in a field because initView reads it, so it has to be inflated before the
        // superclass call.
        view = inflater.inflate(R.layout.frag_gift_giftlist,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {

        floatLayout = (LinearLayout) view.findViewById(R.id.float_layout);
        floatTitle = (TextView) view.findViewById(R.id.float_title);

        return super.initView(view);
    }

    @Override
    protected void initData() {

        emptyText.setVisibility(View.GONE);

        // Created here and in observer, so whichever runs first creates it and the other reuses
        // it.
        if (dispose == null){
            dispose = new GiftListDispose();
        }
        // The adapter starts with an empty list; rows arrive later through observer.
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<>());
    }

    @Override
    protected void initEvent() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                floatTitleHeight = floatLayout.getMeasuredHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Push the floating title up as the next item reaches it
                View nextItem = recyclerView.getLayoutManager().findViewByPosition(position+1);
                if (nextItem != null){

                    // Example: with a 60px title and the next row's top at 20, y is -(60-20) =
                    // -40, so the title's bottom edge meets that row.
                    if (nextItem.getTop() <= floatTitleHeight){
                        int y = - (floatTitleHeight - nextItem.getTop());
                        floatLayout.setY(y);
                    }else {
                        floatLayout.setY(0);
                    }
                }

                // When the first visible row changes, the offset is reset to 0 before the title
                // text for the new position is set.
                if (position != ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition()){
                    position = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    floatLayout.setY(0);
                }
                String text = dispose.floatTextStr(activity, adapter, position);
                // An empty string leaves the previous title in place.
                if (!TextUtils.isEmpty(text)){
                    floatTitle.setText(text);
                }
            }
        });

    }

    @Override
    protected void refresh() {

    }

    @Override
    public void observer(Object object) {

        AllGiftInfo data = (AllGiftInfo) object;


        if (dispose == null){
            dispose = new GiftListDispose();
        }

        final List lists = dispose.switchGifts(activity, data.getRecommendGame());
        // runOnUiThread runs the view changes on the main thread, whatever thread observer is
        // called on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                floatLayout.setVisibility(View.VISIBLE);
                // A one-element list gets the recommended-game title and a two-element list the
                // installed-game title; other sizes keep the current text.
                if (lists.size() ==1){
                    floatTitle.setText(activity.getString(R.string.recommend_game));
                }else if (lists.size() ==2){
                    floatTitle.setText(activity.getString(R.string.install_game));
                }
            }
        });

        super.observer(lists, adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
