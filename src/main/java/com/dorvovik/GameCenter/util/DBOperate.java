package com.dorvovik.GameCenter.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvovik.GameCenter.tool.LogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 * */

public class DBOperate {

	private MyDbHelper dbHelper = null;
	private static volatile DBOperate dbOperate = null; // 引用类的实例对象
	private static final String TAG = "DBOperate";

	/**
	 * 建构
	 */
	private DBOperate(Context context) {
		dbHelper = new MyDbHelper(context);
	}

	/**
	 * 获取类的实例
	 */
	public static DBOperate getInstance(Context context) {
		// The unlocked check skips locking once the instance exists. init checks again under the
		// class lock, so racing threads create only one instance.
		if (dbOperate == null) {
			init(context);
		}
		return dbOperate;
	}

	/**
	 * 同步方法初始化,保证不同线程的互斥访问
	 */
	private synchronized static void init(Context context) {
		if (dbOperate == null)
			dbOperate = new DBOperate(context);
	}

	/**
	 * 获取当前数据库打开实例
	 */
	public SQLiteDatabase getDb() {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			LogTool.i(TAG, e.toString());
		}
		return db;
	}

	/**
	 * 获取包名表中的所有包名
	 * */
	public List<String> getSpecialPackages() {
		List<String> packages = new ArrayList<String>();
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			// The query holds a reference of its own, so the close below releases only that one
			// and the helper's shared database stays open for its other users.
			db.acquireReference();
			cursor = db.rawQuery("select * from " + MyDbHelper.PACKAGE_TABLE,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// Index 1 is packageName, because column 0 is _id in the table MyDbHelper
					// creates.
					String pack = cursor.getString(1);
					packages.add(pack);
				}
			}
		} catch (Exception e) {
			LogTool.i(TAG, e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			// getDb hands every caller the helper's one shared instance, so only the reference
			// taken above is released. If getDb returned null, the try throws, and the exception
			// is logged here.
			if (db != null)
				db.close();
		}
		return packages;
	}
}
