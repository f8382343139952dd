package com.welteto.gameloan.support;

import android.widget.Toast;

/**
 * Shows the server's message for a failed request; runs on the UI thread.
 */
final class MessageRunnable implements Runnable {
	
	final RequestCallback owner;
	private final String message;
	
	MessageRunnable(final RequestCallback callback, final String message) {
		this.owner = callback;
		this.message = message;
	}
	
	@Override
	public void run() {
		Toast.makeText(OkhttpTool.activity, message, Toast.LENGTH_SHORT).show();
	}
}
