/*
 * Shows price options as a grid of equal-width cells, each giving an amount in silver and its
 * price in yuan, and tracks which option the user picked. The constructor reads the screen size
 * into the inherited width and height, and onCreateViewHolder sizes each cell from that width so
 * that columns cells with their margins fill one row. Each ViewHolder adds its TextView to items.
 * A tap repaints all of them as unselected, highlights the tapped cell and stores its PriceInfo in
 * chooseInfo, which callers read through getChooseInfo.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.PriceInfo;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter extends BaseRecyclerAdapter<PayAdapter.ViewHolder> {
	/**
	 * Divisor in the cell width formula; getColumns exposes the same value.
	 */
	private int columns = 3;//多少列
	private List<TextView> items = new ArrayList<>();
	/**
	 * This placeholder is not in datas, so the identity test in onBindViewHolder highlights no
	 * cell until one is tapped, and getChooseInfo returns this empty object before then.
	 */
	private PriceInfo chooseInfo = new PriceInfo();

	public int getColumns() {
		return columns;
	}

	public PriceInfo getChooseInfo() {
		return chooseInfo;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView itemText;

		public ViewHolder(View itemView) {
			super(itemView);
			this.itemText = (TextView) itemView.findViewById(R.id.item_text);
			//将所有item添加进来
			items.add(itemText);
		}
	}

	public PayAdapter(Activity activity, List<PriceInfo> datas) {
		super(activity, datas);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(R.layout.item_pay, parent, false);
		//设置宽度和高度
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width - activity.getResources().getDimension(R.dimen.Pay_Item_Padding) * 2 - columns * 2 * activity.getResources().getDimension(R.dimen.Pay_Item_Margin)) / columns,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置边距
		params.leftMargin = (int) activity.getResources().getDimension(R.dimen.Pay_Item_Margin);
		params.topMargin = (int) activity.getResources().getDimension(R.dimen.Pay_Item_Margin);
		params.rightMargin = (int) activity.getResources().getDimension(R.dimen.Pay_Item_Margin);
		params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.Pay_Item_Margin);
		// Width = (screen - 2 × padding - columns × 2 × margin) / columns, using integer division.
		// Example: 1080 px screen, 30 padding, 10 margin, 3 columns gives (1080 - 60 - 60) / 3 =
		// 320.
		itemView.setLayoutParams(params);

		// Creating the holder also registers its TextView in items, which the click handler relies
		// on to clear every highlight.
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		final ViewHolder viewHolder = (ViewHolder) holder;
		final PriceInfo info = (PriceInfo) datas.get(position);
		// The score and the price each get a resource suffix and are joined by a newline, so each
		// cell shows two lines.
		String goldStr = info.getScore() + activity.getResources().getString(R.string.pay_silver);
		String moneyStr = info.getRec() + activity.getResources().getString(R.string.pay_yuan);
		viewHolder.itemText.setText(goldStr + "\n" + moneyStr);
		// Only the chosen price shows highlighted, whichever holder it is bound to.
		viewHolder.itemText.setBackgroundResource(info == chooseInfo ? R.drawable.pay_item_click_bg : R.drawable.pay_item_normal_bg);
		viewHolder.itemText.setTextColor(activity.getResources().getColor(info == chooseInfo ? R.color.white : R.color.gray_75));
		viewHolder.itemText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// items holds the TextView of every holder created so far, including those bound
				// to other positions, so this loop clears the highlight across the whole grid
				// before the tapped cell is marked.
				for (TextView tv : items) {
					tv.setBackgroundResource(R.drawable.pay_item_normal_bg);
					tv.setTextColor(activity.getResources().getColor(R.color.gray_75));
				}
				viewHolder.itemText.setBackgroundResource(R.drawable.pay_item_click_bg);
				viewHolder.itemText.setTextColor(activity.getResources().getColor(R.color.white));
				// Stored so that later binds keep the highlight on this price through the identity
				// check above when cells scroll and are reused.
				chooseInfo = info;
			}
		});
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}
}
