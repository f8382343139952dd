/*
 * A dialog anchored to the bottom of the screen that lists options and reports the chosen one.
 * setData inflates one TextView row per RangeItem into content_layout. Tapping a row dismisses the
 * dialog and passes the item's id and content to the OnPickListener; the cancel button only
 * dismisses it.
 */
package com.welteto.gameloan.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.PersonListFactory;

import java.util.List;

/**
 * 
 *	@文件			PickerDialog.java
 *	@功能			底部弹出的选项列表，点选一项后关闭
 *
 */
public class PickerDialog extends Dialog {
	
	private final Activity activity;
	private final LinearLayout contentLayout;
	private OnPickListener onPickListener;
	
	public PickerDialog(Activity activity) {
		super(activity, getStyle(activity));
		this.activity = activity;
		ResourceHelper.init(activity);
		setContentView(ResourceHelper.getLayoutId("gl_dialog_bottom"));
		// Pins the window to the screen's bottom edge at full width, with the height following the
		// rows.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ResourceHelper.init(activity);
		contentLayout = (LinearLayout) findViewById(ResourceHelper.getViewId("content_layout"));
		ResourceHelper.init(activity);
		findViewById(ResourceHelper.getViewId("cancel")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private static int getStyle(Activity activity) {
		ResourceHelper.init(activity);
		return ResourceHelper.getStyleId("Bottom_Dialog");
	}
	
	/**
	 * One row per option, in the list's order.
	 */
	public void setData(List rangeInfos) {
		// Each call adds rows without removing earlier ones, so calling setData twice shows both
		// lists. Every element must be a RangeItem, or the cast throws ClassCastException.
		for (Object info : rangeInfos) {
			final PersonListFactory.RangeItem item = (PersonListFactory.RangeItem) info;
			ResourceHelper.init(activity);
			TextView row = (TextView) getLayoutInflater().inflate(ResourceHelper.getLayoutId("gl_item_bottom_dialog"), contentLayout, false);
			row.setText(item.getContent());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// setOnPickListener must be called before a row is tapped; otherwise this
					// throws NullPointerException after the dialog has already been dismissed.
					onPickListener.onPick(item.getId(), item.getContent());
				}
			});
			contentLayout.addView(row);
		}
	}
	
	public void setOnPickListener(OnPickListener listener) {
		this.onPickListener = listener;
	}
	
	public interface OnPickListener {
		void onPick(String id, String content);
	}
}
