/*
 * Adds a loading footer row to a RecyclerView and asks a listener for more data when the user
 * scrolls to it. setAdapter wraps the caller's adapter in a FootAdapter, which reports one extra
 * last row, the footer, until isEnd is set, and forwards the inner adapter's change notifications.
 * The scroll listener sets isLoading and calls footLoading once the last visible position reaches
 * the end of the list. The caller then loads, updates its adapter, calls setEnd(true) if nothing
 * is left, and finally calls notifyMoreFinish to drop the footer and allow the next load.
 */
package com.dorvovik.GameCenter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;

/**
 * 带有底部刷新
 */
public class FootRefreshRecyclerView extends RecyclerView{
    private Context context;

    /**
     * The wrapper set by setAdapter; it must exist before the first scroll with a listener set,
     * since onScrolled reads its count.
     */
    private Adapter footAdapter;
    private boolean isLoading , isEnd;

    private FootLoadingListener footLoadingListener;

    public FootRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public FootRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;

        addFooterScrollListener();
    }

    private void addFooterScrollListener(){
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requires a LinearLayoutManager. With 10 inner rows plus the footer the count is
                // 11, so loading starts when position 10, the footer, becomes visible. isLoading
                // then blocks further calls until notifyMoreFinish, and footLoading always
                // receives false because the guard requires !isEnd.
                if(footLoadingListener != null && (!isLoading && !isEnd && ((LinearLayoutManager)getLayoutManager()).findLastVisibleItemPosition()+1 == footAdapter.getItemCount())){
                    isLoading = true;
                    footLoadingListener.footLoading(isEnd);
                }
            }
        });
    }

    /**
     * The wrapper is made again only when the adapter given differs from the one it wraps.
     */
    public void setAdapter(Adapter adapter){
        if(footAdapter == null || ((FootAdapter) footAdapter).adapter != adapter){
            footAdapter = new FootAdapter(adapter);
        }

        super.setAdapter(footAdapter);
    }

    public void setFootLoadingListener(FootLoadingListener footLoadingListener) {
        this.footLoadingListener = footLoadingListener;
    }

    public void notifyMoreFinish(){
        // The inner adapter tells of the rows it got; only the footer, after its rows, goes once the
        // list has ended. Then the next load is allowed.
        if(isEnd) getAdapter().notifyItemRemoved(getAdapter().getItemCount());
        isLoading = false;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public interface FootLoadingListener{
        void footLoading(boolean isEnd);
    }



    class FootViewHolder extends RecyclerView.ViewHolder{

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FootAdapter extends Adapter {
        /**
         * Inner adapters must not use Integer.MIN_VALUE as a view type, or their rows would be
         * taken for the footer.
         */
        private static final int TYPE_FOOT = Integer.MIN_VALUE;

        private Adapter adapter;

        public FootAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The inner adapter's change notifications are passed on, so that its new rows show.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Only the extra last row is the footer; every other row has the inner adapter's type.
            if(!isEnd && (position+1) == getItemCount()) {
                return TYPE_FOOT;
            }
            return adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == TYPE_FOOT){
                return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.includ_loading_foot , parent , false));
            }
            return adapter.onCreateViewHolder(parent , viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer holder is never bound; other rows keep their position, since no row comes
            // before them.
            if(getItemViewType(position) != TYPE_FOOT) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // setEnd changes this count at once but notifies nothing; notifyMoreFinish sends the
            // removal.
            if(isEnd){
                return adapter.getItemCount();
            } else {
                return adapter.getItemCount() + 1;
            }
        }

    }

}
