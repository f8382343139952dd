package com.welteto.gameloan.support;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 *	@文件			DialogHandler.java
 *	@功能			进度条回调类
 *
 */
final class DialogHandler extends Handler {
	
	//显示进度条
	final static int LOAD_SHOW 		= 0;
	//隐藏进度条
	final static int LOAD_DISMISS 	= 1;
	//重试超过次数
	final static int LOAD_REFRESH 	= 2;
	
	final OkhttpTool owner;
	
	/**
	 * Holds the tool only; all other state is read from OkhttpTool's static fields.
	 */
	DialogHandler(final OkhttpTool tool) {
		this.owner = tool;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case LOAD_SHOW:
				//闪退做保护
				if(OkhttpTool.activity != null){
					try {
						DialogUtils.getInstance().createProgressDialog(OkhttpTool.activity).show();
					}catch(Exception e) {
						Logger.error("OkhttpTool", "dialog show exception ... ");
						e.printStackTrace();
					}
						
				}
				break;
			// createProgressDialog builds a dialog if none is held, which dismiss() then closes;
			// any open alert dialog is closed too.
			case LOAD_DISMISS:
				//闪退做保护
				if(OkhttpTool.activity != null){
					try {
						DialogUtils.getInstance().createProgressDialog(OkhttpTool.activity).dismiss();
					}catch(Exception e) {
						Logger.error("OkhttpTool", "dialog dismiss exception ... ");
						e.printStackTrace();
					}
						
				}
				break;
			// Sent by post after too many repeats of one method; shows the network error and ends
			// the whole process.
			case LOAD_REFRESH:
				Context app = OkhttpTool.context.getApplicationContext();
				Context context = OkhttpTool.context;
				ResourceHelper.init(OkhttpTool.context);
				String err = context.getString(ResourceHelper.getStringId("gl_error_net"));
				Toast.makeText(app , err , Toast.LENGTH_SHORT).show();
				System.exit(0);
				break;
		}
	}
}
