/*
 * Defines the SQLite database "zshd.db" and creates its three tables: download progress, package
 * names, and games to download. Nested constant classes expose the column names for queries
 * elsewhere. SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored version
 * is older than 14. onUpgrade drops all three tables and runs onCreate again, so every row is
 * lost. onCreate also deletes the older "down.db" database. getReadableDatabase is overridden to
 * return the writable database.
 */
package com.dorvovik.GameCenter.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvovik.GameCenter.tool.LogTool;

public class MyDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "zshd.db";
	public static final String DOWN_TABLE = "download_info";
	public static final String PACKAGE_TABLE = "package_info";
	public static final String DOWN_GAME_TABLE = "down_game_info";

	
	private static final String OLD_DB_NAME = "down.db";
	/**
	 * Kept because onCreate, which receives only the database, needs a Context to delete the old
	 * database file.
	 */
	private Context context;
	private static final String TAG = "MyDbHelper";
	public static class DOWNLOADCOLUM {
		public static final String THREAD_ID = "threadId";
		public static final String BLOCK_SIZE = "blockSize";
		public static final String DOWNLOAD_SIZE = "completeSize";
		/**
		 * The URL constant maps to the column named "tag", not "url".
		 */
		public static final String URL = "tag";
		public static final String FILE_SIZE = "fileSize";
		public static final String STATUS = "status";

	}

	public static class PACKAGECOLUM {
		public static final String PACKAGE_NAME = "packageName";
		/**
		 * INDEX is the name of the unique index, not a column.
		 */
		public static final String INDEX = "packageIndex";
	}

	public static class INSTALLCOLUM {

		public static final String PACKAGE_NAME = "packageName";

		public static final String VERSION_NAME = "versionName";

		public static final String VERSION_CODE = "versionCode";
	}
	
	public static class DOWNGAMECOLUM {

		public static final String GAME_ID = "gameId";

		public static final String DOWNLOAD_URL = "downloadUrl";

		public static final String GAME_NAME = "gameName";
		
		public static final String GAME_SIZE = "gameSize";

		public static final String ICON_URL = "iconUrl";
		
		public static final String PACKAGE_NAME = "packageName";
		
		public static final String UPDATE_INFO = "updateInfo";

		public static final String VERSION_NAME = "versionName";

		public static final String VERSION_CODE = "versionCode";
		
		/**
		 * Also an index name, used for the unique index on packageName in the game table.
		 */
		public static final String INDEX = "gameInfoIndex";
		

	}

	public MyDbHelper(Context context) {
		// Raising this version number makes onUpgrade drop and rebuild every table on existing
		// installs.
		super(context, DB_NAME, null, 14);
		this.context = context;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		// Readers get the same writable connection as writers, so a read fails wherever opening
		// for writing fails.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// deleteDatabase only reports false when "down.db" is absent, so this is harmless on a
		// fresh install.
		delOldDataBase(context);
		// 创建下载数据库表
		createDownTable(db);
		// 创建需要安装的包名数据库表
		createPackageTable(db);
		// 创建需要下载应用的数据库表
		createDownLoadGameTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All three tables are dropped before onCreate recreates them. Their indexes go with them,
		// so the unique-index statements in onCreate can run without IF NOT EXISTS.
		db.execSQL("DROP TABLE IF EXISTS " + DOWN_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + PACKAGE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DOWN_GAME_TABLE);
		onCreate(db);
	}
	
	/**
	 * 删除旧版本的数据库
	 * */
	public void delOldDataBase(Context context)
	{
		context.deleteDatabase(OLD_DB_NAME);
	}

	private void createDownTable(SQLiteDatabase db) {
		String createSql = "CREATE TABLE IF NOT EXISTS " + DOWN_TABLE + " ("
				+ "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DOWNLOADCOLUM.THREAD_ID + " TEXT, "
				+ DOWNLOADCOLUM.BLOCK_SIZE + " INTEGER, "
				+ DOWNLOADCOLUM.DOWNLOAD_SIZE + " INTEGER, "
				+ DOWNLOADCOLUM.FILE_SIZE + " INTEGER, "
				+ DOWNLOADCOLUM.STATUS + " INTEGER, "
				+ DOWNLOADCOLUM.URL + " TEXT)";
		LogTool.i(TAG, createSql);
		db.execSQL(createSql);
	}
	private void createPackageTable(SQLiteDatabase db)
	{
		// The column order matters: _id is column 0 and packageName is column 1.
		// DBOperate.getSpecialPackages reads packageName by position 1.
		String createSql = "CREATE TABLE IF NOT EXISTS " + PACKAGE_TABLE + " (" + "_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ PACKAGECOLUM.PACKAGE_NAME + " TEXT)";
		LogTool.i(TAG, createSql);
		db.execSQL(createSql);
		// The unique index rejects a second row with the same packageName, so each package name is
		// stored at most once.
		String createIndex = "CREATE UNIQUE INDEX "+PACKAGECOLUM.INDEX+" ON "+PACKAGE_TABLE+" (" + PACKAGECOLUM.PACKAGE_NAME + ")";
		db.execSQL(createIndex);
	}
	
	private void createDownLoadGameTable(SQLiteDatabase db)
	{
		// 此表格存储需要下载的游戏信息
		String createSql = "CREATE TABLE IF NOT EXISTS " + DOWN_GAME_TABLE + " (" + "_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DOWNGAMECOLUM.GAME_ID + " TEXT, "
				+ DOWNGAMECOLUM.DOWNLOAD_URL + " TEXT, "
				+ DOWNGAMECOLUM.GAME_NAME + " TEXT, "
				+ DOWNGAMECOLUM.GAME_SIZE + " TEXT, "
				+ DOWNGAMECOLUM.ICON_URL + " TEXT, "
				+ DOWNGAMECOLUM.PACKAGE_NAME + " TEXT, "
				+ DOWNGAMECOLUM.UPDATE_INFO + " TEXT, "
				+ DOWNGAMECOLUM.VERSION_NAME + " TEXT, "
				+ DOWNGAMECOLUM.VERSION_CODE + " TEXT)";
		LogTool.i(TAG, createSql);
		db.execSQL(createSql);
		// One game row per package name. Inserting a row whose packageName already exists violates
		// this constraint.
		String createIndex = "CREATE UNIQUE INDEX "+DOWNGAMECOLUM.INDEX+" ON "+DOWN_GAME_TABLE+" (" + DOWNGAMECOLUM.PACKAGE_NAME + ")";
		db.execSQL(createIndex);
	}

}
