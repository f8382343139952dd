/*
 * Keeps one device identifier per install and offers small device, file and clipboard helpers.
 * managerIMEI works on a background thread. It first reads an ID cached in a file. If that is
 * empty, it takes the ID stored in the "user_info" preferences and writes it back to the file, or
 * derives a new one in getDeviceId. Either way it stores the result in preferences under
 * "device_id". getIMEI(Context) reads that preference, so it only sees a derived ID after
 * managerIMEI has finished. The other helpers give the phone model, a carrier code, a publisher
 * ID, a URL's last path segment and clipboard copying.
 */
package com.dorvovik.GameCenter.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.widget.Toast;

import com.dorvovik.GameCenter.IApplication;
import com.dorvovik.GameCenter.R;

import fly.fish.tools.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class CommonUtil {

	/**
	 * Name of the cache file. getDevicesFile places it in DEVICES_DIR under either external
	 * storage or the app's files directory.
	 */
	private static final String DEVICES_FILE_NAME = ".asdkDevice";
	private static final String DEVICES_DIR = "aray" + "/cache/devices";
	
	/**
	 * 管理设备号
	 */
	public static void managerIMEI(final Activity activity)
	{
		// The file I/O and telephony calls run off the caller's thread. Until this finishes,
		// getIMEI(Context) may still return its default text.
		new Thread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				String IMEI = readDeviceID(activity);
				// The default is the file value. So when preferences lack the key, defaultImei
				// equals IMEI, and the empty case below falls through to getDeviceId.
				String defaultImei = IApplication.context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("device_id", IMEI);
				if((IMEI == null || "".equals(IMEI)))
				{
					if(defaultImei == null || "".equals(defaultImei))
					{
						IMEI = getDeviceId(activity);
					}
					else
					{
						IMEI = defaultImei;
						// A preference-only ID is copied back to the file so later reads find it
						// there first.
						saveDeviceID(IMEI, activity);
					}
				}
				IApplication.context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("device_id", IMEI).commit();
			}
		}).start();
	}
	
	/**
	 * 读取APP缓存的设备号
	 * */
	private static String readDeviceID(Context context)
	{
		File file = getDevicesFile(context);
		try 
		{
			FileInputStream inputStream = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream,"UTF-8");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			// An empty file makes readLine return null. The resulting exception is caught below,
			// so the method returns null just as it does for a missing file.
			String deviceIDString = bufferedReader.readLine().trim();
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
			return deviceIDString;
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 得到指定的文件 以便后续的读取和写入
	 * */
	private static File getDevicesFile(Context context)
	{
		File devicesFile = null;
		// External storage is used only while it is mounted. Otherwise the same relative directory
		// goes under the app's private files directory, so the cached ID can move between
		// locations.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			File cacheFileDirs = new File(Environment.getExternalStorageDirectory(),DEVICES_DIR);
			if (!cacheFileDirs.exists()) {
				cacheFileDirs.mkdirs();
			}
			devicesFile = new File(cacheFileDirs,DEVICES_FILE_NAME);
		} 
		else 
		{
			File cacheFileDirs = new File(context.getFilesDir(),DEVICES_DIR);
			if (!cacheFileDirs.exists()) {
				cacheFileDirs.mkdirs();
			}
			devicesFile = new File(cacheFileDirs,DEVICES_FILE_NAME);
		}
		return devicesFile;
	}
	/**
	 * 缓存设备号
	 * */
	private static void saveDeviceID(String id,Context context)
	{
		File file = getDevicesFile(context);
		try 
		{
			// Opening without append mode replaces any earlier ID in the file.
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream,"UTF-8");
			outputStreamWriter.write(id);
			outputStreamWriter.close();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取设备号
	 * 
	 */
	private static String getDeviceId(Context context) 
	{
		String readIMEI = readDeviceID(context);
		if (readIMEI != null && !"".equals(readIMEI)) 
		{
			return readIMEI;
		}
		StringBuffer buffer = new StringBuffer();
		String IMEI = readIMEI;
		try
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A telephony ID of two or more characters is saved and returned as is, without
			// hashing.
			IMEI = tm.getDeviceId();
			if (IMEI != null) buffer.append(IMEI);
		} 
		catch (Exception e)
		{
			Log.i("agame", "好吧没得到IMEI");
		}
		if (buffer.length()> 1)
		{
			saveDeviceID(IMEI, context);
			return IMEI;
		}
		
		// The fallback appends android_id and the build serial. StringBuffer.append writes the
		// text "null" for a null value.
		try
		{
			String android_ID = Settings.System.getString(context.getContentResolver(), "android_id");
			String serial = Build.SERIAL;
			buffer.append(android_ID);
			buffer.append(serial);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// A random UUID with its hyphens stripped is used only when nothing at all was gathered.
		// Because it is saved, later calls reuse it.
		if (buffer.length() <= 0) {
			UUID deviceUuid = UUID.randomUUID();
			buffer.append(deviceUuid.toString().replace("-", ""));
		}
		
		// The fallback ID is stored and returned as an MD5Util hash of the gathered text.
		String privateThirdIMEI = MD5Util.getMD5String(buffer.toString());
		if (buffer.length() > 0) {
			saveDeviceID(privateThirdIMEI, context);
		}

		return privateThirdIMEI;
	}

	/**
	 * 获取当前IMEI
	 * */
	public static String getIMEI(Context context) 
	{
		return IApplication.context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("device_id", "a1s2d3f4t5g6");
	}

	/**
	 * The input is hashed, its characters are reordered around fixed text, and the result is
	 * hashed again. The same input always gives the same output.
	 */
	public static String getIMEI(String string) 
	{
		StringBuilder evenChars = new StringBuilder();
		StringBuilder oddChars = new StringBuilder();
		string = MD5Util.getMD5String(string);
		// Positions are 1-based. Even positions go to evenChars and odd ones to oddChars. For
		// example, "abcdef" gives evenChars "bdf" and oddChars "ace", and the result is MD5("bdf" +
		// fixed text + "ace").
		for (int i = 1; i <= string.length(); i++) {
			if (i % 2 == 0) {
				evenChars.append(string.charAt(i - 1));
			} else {
				oddChars.append(string.charAt(i - 1));
			}
		}
		StringBuilder builder = new StringBuilder();
		builder.append(evenChars).append("jsk412lj21j5klj362dfanbvkc59874590asfk").append(oddChars);
		return MD5Util.getMD5String(builder.toString());
	}
	/**
	 * 获取手机类型
	 */
	public static String getPhoneModel() 
	{
		return Build.MODEL;
	}
	/**
	 * 获取运营商类型
	 */
	public static String getProvidersName(Context context)
	{

		try {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = telephonyManager.getSubscriberId();
			if (operator != null) 
			{
				// The subscriber ID is matched by prefix. Three prefixes map to "0", one to "1"
				// and one to "2".
				if (operator.startsWith("46000") || operator.startsWith("46002")|| operator.startsWith("46007")) 
				{
					return "0";
				} 
				else if (operator.startsWith("46001"))
				{
					return "1";
				} 
				else if (operator.startsWith("46003")) 
				{
					return "2";
				}
			}
		} catch (Exception e) {
		}
		// "3" covers a null subscriber ID, any other prefix, and any exception thrown by the
		// telephony calls.
		return "3";
	}
	
	/**
	 * 获取发布者id
	 * 
	 * */
	public static String getPublisherString(Context context)
	{
		String string = "";
		try {
			// The file is read from the app's private files directory.
			FileInputStream inputStream = context.openFileInput("AsdkPublisher.txt");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			// Only the first line is read, and it is trimmed. A missing or empty file leaves the
			// result as "".
			String line = bufferedReader.readLine();
			if (line != null) string = line.trim();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return string;
	}
	
	/**
	 * 获取url文件名
	 * */
	public static String getUrlFileName(String url)
	{
		String realUrl = url;
		if (url.contains("/")) {
			String[] array = url.split("/");
			realUrl = array[array.length - 1];
		}
		return realUrl;
	}
	
	/**
	 * 复制文本到剪切板
	 * */
	public static void copy(final Context context,String string) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(string);
		} else {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(string);
		}
		Toast.makeText(context, context.getResources().getString(R.string.copy_to_cut_plate), Toast.LENGTH_SHORT).show();
	}
}
