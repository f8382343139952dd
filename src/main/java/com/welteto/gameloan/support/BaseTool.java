package com.welteto.gameloan.support;

/**
 * 
 *	@文件			BaseTool.java
 *	@功能			工具类基类
 *
 */
public abstract class BaseTool {
}
