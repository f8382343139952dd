/*
 * Its code is a string, unlike LoanCallback's int code.
 */
package com.welteto.gameloan.sdk;

/**
 * initSDK的结果，在UI线程回调
 */
public interface InitCallback {
	
	void succ();
	
	void fail(String code, String msg);
}
