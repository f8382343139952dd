package com.welteto.gameloan.support;

import android.os.Environment;

/**
 * 
 *	@文件			Storage.java
 *	@功能			SDK的存储路径
 *
 */
public final class Storage {
	
	public static final class Paths {
		// Ends with a separator: callers append folder names directly.
		public static final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gameloan/";
	}
}
