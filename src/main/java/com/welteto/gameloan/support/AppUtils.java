/*
 * Application helpers. One reads the app's version name for request forms. The other writes a
 * bitmap as a PNG into the shared Download folder and broadcasts a media scan so the file becomes
 * visible to other apps.
 */
package com.welteto.gameloan.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 *	@文件			AppUtils.java
 *	@功能			一般操作工具类
 *
 */
public final class AppUtils {
	
	/**
	 * Returns the version name if it is non-empty, a fixed Chinese placeholder if it is null or
	 * empty, and an empty string only if the package lookup throws.
	 */
	public static String getVersionName(Context context) {
		String appversionName = "";
		try {
			//通过上下文获得包管理者
			PackageManager pm = context.getPackageManager();
			//通过包管理者获得指定包名的包信息
			PackageInfo packinfo = pm.getPackageInfo(context.getPackageName(), 0);
			//返回版本号  
			appversionName = packinfo.versionName;
			
			if(appversionName!=null && appversionName.length()>0 ){
				return appversionName;
			}
			// OkhttpTool sends this value as the "version" form field, so in this case the
			// placeholder text is what gets sent.
			return "没有获取到版本信息";
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return appversionName;
	}
	
	/**
	 * For the name "abc", File drops the trailing slash of "Download/", so the path becomes root +
	 * "Download" + "/abc.png". An existing file with that name is overwritten.
	 */
	public static String saveBitmap(Context context , Bitmap bitmap , String codeFlagName ) {
		
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		String fileName = "/" + codeFlagName + ".png";
			
		String rootPath = Storage.Paths.root;
		File saveFile = new File( rootPath + "Download/" );
		if(!saveFile.exists()){
			saveFile.mkdirs();
		}
		try {
			FileOutputStream outputStream = new FileOutputStream( saveFile + fileName );
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(format, 100 , outputStream );
			outputStream.flush();
			outputStream.close();
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
			Uri uri = Uri.fromFile(new File( saveFile + fileName ));
			scanIntent.setData(uri);
			context.sendBroadcast(scanIntent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The path is returned even when writing failed and the exception was only printed, so
		// callers cannot use it to tell success from failure.
		return saveFile + fileName;
	}
}
