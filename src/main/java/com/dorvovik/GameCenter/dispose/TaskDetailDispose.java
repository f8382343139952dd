/*
 * Sets a task button's text, background and clickability from the mission's state value.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.widget.Button;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;

public class TaskDetailDispose {
	public void buttonStatus(Activity context, Button button, CompleteMissionInfo taskDetailInfo) {

		// parseInt throws NumberFormatException when the state is null or not numeric.
		int status = Integer.parseInt(taskDetailInfo.getTustate());
		switch (status) {
		// Only -1 and 1 leave the button clickable, because those states offer an action.
		case -1:// 未领取任务
			button.setText(context.getString(R.string.get_mission));
			button.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
			button.setClickable(true);
			break;

		case 0:// 未完成
			button.setText(context.getString(R.string.no_complete));
			button.setBackgroundResource(R.drawable.gray_btn_bg);

			button.setClickable(false);
			break;

		case 1:// 完成、未领取奖励
			button.setText(context.getString(R.string.get_award));
			button.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
			button.setClickable(true);
			break;

		case 2:// 完成、已领取奖励
			button.setText(context.getString(R.string.complete));
			button.setBackgroundResource(R.drawable.gray_btn_bg);
			button.setClickable(false);
			break;

		// Any other state leaves the button exactly as it was.
		default:
			break;
		}
	}

}
