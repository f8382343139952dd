/*
 * Lists membership tiers as two-column rows inflated from item_rebate, with each VipinfoBean's
 * name on the left and its price on the right. Rows whose level is "-1" have their price text set
 * to black.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.RebateInfo;

import java.util.List;

public class RebateAdapter extends BaseRecyclerAdapter<RebateAdapter.ViewHolder> {

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView leftText;
		TextView rightText;

		public ViewHolder(View itemView) {
			super(itemView);
			this.leftText = (TextView) itemView.findViewById(R.id.left_text);
			this.rightText = (TextView) itemView.findViewById(R.id.right_text);

		}
	}

	/**
	 * The list holds VipinfoBean items, and onBindViewHolder casts each element back to that type.
	 */
	public RebateAdapter(Activity activity, List<RebateInfo.VipinfoBean> datas) {
		super(activity, datas);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.item_rebate, parent, false);

		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		RebateInfo.VipinfoBean info = (RebateInfo.VipinfoBean) datas.get(position);
		viewHolder.leftText.setText(info.getVipname());
		viewHolder.rightText.setText(info.getPrice());
		// Putting the literal first means a null level fails the test instead of throwing.
		if ("-1".equals(info.getLevel()))
			viewHolder.rightText.setTextColor(activity.getResources().getColor(R.color.black));
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}
}
