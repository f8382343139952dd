/*
 * Binds task entries into fixed-height list rows. Each row shows the game icon, task name, award
 * amount and validity period, plus a status button whose background and label come from the tag
 * given at construction. The tag is fixed for the adapter's life, so every row in one adapter
 * shares the same status style. Tapping a row opens TaskDetailActivity with the task's id under
 * the key taskid.
 */
package com.dorvovik.GameCenter.adapter.recycler.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.integral.TaskDetailActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class IntegralTabAdapter extends
		BaseRecyclerAdapter<IntegralTabAdapter.ViewHolder> {

	/**
	 * Picks the status button style. Only "complete", "no_complete" and "new_mission" set it; any
	 * other value leaves the button as the layout inflated it.
	 */
	private String tag;

	public IntegralTabAdapter(Activity activity, List datas, String tag) {
		super(activity, datas);
		this.tag = tag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		View itemView = LayoutInflater.from(activity).inflate(
				R.layout.item_integral_tab, viewGroup, false);
		// Each row is a tenth of the inherited height value tall, e.g. 1920 gives 192 px.
		// getDimension returns pixels as a float, and the cast drops the fraction, e.g. 12.75
		// becomes 12.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				height / 10);
		int margin = (int) activity.getResources().getDimension(
				R.dimen.Integral_Item_Layout_Margin);
		params.topMargin = margin;
		params.bottomMargin = margin;
		itemView.setLayoutParams(params);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		final CompleteMissionInfo info = (CompleteMissionInfo) datas
				.get(position);
		// Both drawable slots of the display options get the same default icon.
		DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(
				R.drawable.icon_default, R.drawable.icon_default);
		ImageLoaderTool.getInstance().displayImage(info.getGame_ico(),
				viewHolder.icon, options);
		viewHolder.title.setText(info.getTaskname());
		// The award text is the award prefix, the task's integral value and the make_code suffix
		// joined in that order.
		viewHolder.award.setText(activity.getString(R.string.award)
				+ info.getTaskintegral()
				+ activity.getString(R.string.make_code));
		// The validity text is the useful_date prefix, the start time, a literal separator and the
		// end time.
		String usefulDate = activity.getString(R.string.useful_date)
				+ info.getTaskstarttime() + "至" + info.getTaskendtime();
		viewHolder.date.setText(usefulDate);
		if (tag.equals("complete")) {
			viewHolder.status.setBackgroundResource(R.drawable.gray_btn_bg);
			viewHolder.status.setText(activity.getString(R.string.complete));
		} else if (tag.equals("no_complete")) {
			viewHolder.status.setBackgroundResource(R.drawable.gray_btn_bg);
			viewHolder.status.setText(activity.getString(R.string.no_complete));
		} else if (tag.equals("new_mission")) {
			viewHolder.status
					.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
			viewHolder.status.setText(activity.getString(R.string.get_mission));
		}

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, TaskDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("taskid", info.getTaskid());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				// This is called right after startActivity so the slide animation applies to this
				// launch.
				activity.overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
		});
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView icon;
		private TextView title;
		private TextView award;
		private TextView date;
		private Button status;

		public ViewHolder(View view) {
			super(view);
			icon = (ImageView) view.findViewById(R.id.icon);
			title = (TextView) view.findViewById(R.id.title);
			award = (TextView) view.findViewById(R.id.award);
			date = (TextView) view.findViewById(R.id.date);
			status = (Button) view.findViewById(R.id.status_btn);
		}
	}
}
