/*
 * A dialog that shows one message and a button that closes it. Its style, layout and view ids are
 * found by name through ResourceHelper, so each lookup first points the helper at the given
 * Activity.
 */
package com.welteto.gameloan.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welteto.gameloan.support.ResourceHelper;

/**
 * 
 *	@文件			MessageDialog.java
 *	@功能			提示框：一段文字和确定按钮
 *
 */
public class MessageDialog extends Dialog {
	
	private final TextView messageText;
	
	public MessageDialog(Activity activity) {
		// getStyle is static because it runs inside the super call, before any instance member can
		// be used.
		super(activity, getStyle(activity));
		ResourceHelper.init(activity);
		setContentView(ResourceHelper.getLayoutId("gl_dialog_dimention"));
		ResourceHelper.init(activity);
		messageText = (TextView) findViewById(ResourceHelper.getViewId("text"));
		ResourceHelper.init(activity);
		findViewById(ResourceHelper.getViewId("sure_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private static int getStyle(Activity activity) {
		ResourceHelper.init(activity);
		return ResourceHelper.getStyleId("Security_Dialog");
	}
	
	public MessageDialog setMessage(String message) {
		messageText.setText(message);
		return this;
	}
}
