/*
 * OkHttp callback for each OkhttpTool.post. It dismisses the progress dialog in every outcome and
 * parses the JSON envelope fields code, msg and data. It passes data to success only when code is
 * "0", and otherwise reports a failure. It runs on OkHttp's worker thread, so listeners are called
 * off the main thread.
 */
package com.welteto.gameloan.support;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

final class  RequestCallback implements Callback {
	
	final OkhttpTool owner;
	
	private final String method;
	private final OkhttpTool.RequestListener listener;
	
	RequestCallback(final OkhttpTool tool ,final OkhttpTool.RequestListener listener ,final String method) {
		this.owner = tool;
		this.listener = listener;
		this.method = method;
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		owner.handler.sendEmptyMessage(DialogHandler.LOAD_DISMISS);
		// "-1" marks failures from transport, parsing or HTTP status, as distinct from server
		// codes.
		listener.failure("-1","okhttp request failed 1");
		e.printStackTrace();
	}
	
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		owner.handler.sendEmptyMessage(DialogHandler.LOAD_DISMISS);
		// The body can be read only once, so the same string is reused for logging and parsing.
		String body = response.body().string();
		Logger.debug("OkhttpTool", method+" -- "+body + "?");
		boolean success = response.isSuccessful();
		if(success){
			try {
				// optString gives "" for a missing key, so a reply without code goes to the
				// failure branch.
				String code =JsonUtils.optString(body,"code");
				String message = JsonUtils.optString(body,"msg");
				// A nested JSON object or array comes back as its JSON text, which listeners parse
				// themselves.
				String data = JsonUtils.optString(body,"data");
				//code==0为成功的状态值
				if( "0".equals(code) ){
					listener.success(data);
				}
				else {
					if(OkhttpTool.activity != null){
						// The server's msg is handed to MessageRunnable on the UI thread before
						// the listener hears of the failure.
						OkhttpTool.activity.runOnUiThread(new MessageRunnable(this,message));
					}
					listener.failure(code, message);
				}	
			}catch(JSONException e) {
				// Reached when the body of a 2xx reply is not a JSON object.
				listener.failure("-1","okhttp request failed 2");
				e.printStackTrace();
			}
		}else{
			// Reached for HTTP statuses outside 200–299; the body is not inspected.
			listener.failure("-1","okhttp request failed 3");
		}
	}
	
}
