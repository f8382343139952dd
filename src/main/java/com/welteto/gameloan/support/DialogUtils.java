/*
 * Keeps one shared ProgressDialog and one shared AlertDialog in static fields. Creation happens
 * only when a field is null, and dismiss both closes and nulls the dialogs, so the next creation
 * binds to the Activity passed at that time. getInstance must run before createProgressDialog,
 * because createProgressDialog returns the instance field.
 */
package com.welteto.gameloan.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 
 *	@文件			DialogUtils.java
 *	@功能			弹出框，进度条工具
 *
 */
public final class DialogUtils {
	
	private static DialogUtils instance;
	
	private static ProgressDialog progressDialog;
	
	private static AlertDialog alertDialog;
	
	public static DialogUtils getInstance() {
		if(instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}
	
	/**
	 * Returns null if getInstance has never run; DialogHandler calls getInstance first, so its
	 * chained show and dismiss calls reach a real object.
	 */
	public static DialogUtils createProgressDialog(Activity activity) {
		//progressDialog==null和progressDialog销毁需要成对出现
		if(progressDialog == null) {
			// Once created, the dialog stays tied to this first Activity; later Activities passed
			// in are ignored until dismiss resets the field.
			progressDialog = new ProgressDialog(activity);
		}
		return instance;
	}
	
	public static void show() {
		if(progressDialog!=null && !progressDialog.isShowing()) {
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在加载...");
			progressDialog.show();
		}
	}
	
	/**
	 * Closes the progress dialog and any open alert, then clears both fields so the next create or
	 * show call builds fresh dialogs.
	 */
	public static void dismiss() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
	
	/**
	 * If an alert is already showing, it is returned unchanged, and the new message and listeners
	 * are ignored.
	 */
	public static AlertDialog showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener onClickPositive, DialogInterface.OnClickListener onClickNegative) {
		if(alertDialog == null) {
			alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("提示").setMessage(message)
					.setPositiveButton("确定", onClickPositive)
					.setNegativeButton("取消", onClickNegative)
					.show();
		}
		return alertDialog;
	}
	
	/**
	 * Shares the alertDialog field with showConfirmDialog, so only one of the two kinds of alert
	 * can be open at a time.
	 */
	public static AlertDialog showAlertDialog(Activity activity, String message, DialogInterface.OnClickListener onClickPositive) {
		
		Logger.debug("test", "alertdialog -- " + alertDialog);
		
		if(alertDialog == null) {
			alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("提示").setMessage(message)
					.setPositiveButton("确定", onClickPositive)
					.show();
		}
		return alertDialog;
	}
}
