package com.welteto.gameloan.view;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welteto.gameloan.support.ImageUtils;
import com.welteto.gameloan.support.ResourceHelper;

/**
 * 
 *	@文件			SecurityDialog.java
 *	@功能			图片验证码对话框：显示服务器给的图片，输入图中的验证码
 *
 */
public class SecurityDialog extends Dialog {
	
	private ImageView codeImage;
	private EditText codeEdit;
	private View sureBtn;
	private View cancelBtn;
	
	public SecurityDialog(Activity activity) {
		super(activity, getStyle(activity));
	}
	
	private static int getStyle(Activity activity) {
		ResourceHelper.init(activity);
		return ResourceHelper.getStyleId("Security_Dialog");
	}
	
	/**
	 * Sets the layout and finds its views; runs before init and setListeners.
	 */
	public SecurityDialog attach(Activity activity) {
		ResourceHelper.attach(activity);
		setContentView(ResourceHelper.getLayoutId("gl_dialog_security"));
		setCancelable(false);
		ResourceHelper.attach(activity);
		codeImage = (ImageView) findViewById(ResourceHelper.getViewId("icon"));
		ResourceHelper.attach(activity);
		codeEdit = (EditText) findViewById(ResourceHelper.getViewId("edit"));
		ResourceHelper.attach(activity);
		sureBtn = findViewById(ResourceHelper.getViewId("sure_btn"));
		ResourceHelper.attach(activity);
		cancelBtn = findViewById(ResourceHelper.getViewId("cancel_btn"));
		return this;
	}
	
	/**
	 * Loads the code picture that the server draws for this mobile number and purpose.
	 */
	public SecurityDialog init(String imageCodeUrl, String mobile, String type) {
		String url = Uri.parse(imageCodeUrl).buildUpon()
				.appendQueryParameter("mobile", mobile)
				.appendQueryParameter("type", type)
				.build().toString();
		ImageUtils.initOptions();
		ImageUtils.display(url, codeImage);
		return this;
	}
	
	/**
	 * The sure button only calls its listener; the cancel button also closes the dialog.
	 */
	public SecurityDialog setListeners(View.OnClickListener onSure, final View.OnClickListener onCancel) {
		sureBtn.setOnClickListener(onSure);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onCancel.onClick(v);
			}
		});
		return this;
	}
	
	public String getImageCode() {
		return codeEdit.getText().toString();
	}
}
