/*
 * Receives WeChat's payment result: onCreate hands the launching intent to the WeChat API, which
 * calls onResp. For a payment response, onResp reports a result code, sends the matching message
 * to the shared pay handler and marks the payment finished, then closes the screen. A touch on the
 * screen also closes it.
 */
package com.ixrilin.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import paysdk.core.PayHandlerHolder;
import paysdk.core.PayResultReporter;
import sdoj.oisp.AppConfig;
import sdoj.oisp.Logger;
import paysdk.core.SdkHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SdkHelper.prepare();
		super.onCreate(savedInstanceState);

		this.mContext = this;
		this.api = WXAPIFactory.createWXAPI(this, AppConfig.getAppKey());
		this.api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only stores the new intent, so getIntent returns it.
		setIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {

	}

    @Override
    public void onResp(BaseResp resp) {
		
		Logger.log(resp.errCode + "");

        // 5: pay response
        if (resp.getType() == 5) {
			
			// Codes map as 0 to 3, -1 to 1 and -2 to 2, both for the report and the handler
			// message; any other code sends nothing.
			switch (resp.errCode){
				case 0:
                    PayResultReporter.report(mContext, "3");
                    PayHandlerHolder.getHandler().sendEmptyMessage(3);
                    PayHandlerHolder.setPayFinished(true);
                    break;
				case -1:
                    PayResultReporter.report(mContext, "1");
                    PayHandlerHolder.getHandler().sendEmptyMessage(1);
                    PayHandlerHolder.setPayFinished(true);
                    break;

				case -2:
                    PayResultReporter.report(mContext, "2");
                    PayHandlerHolder.getHandler().sendEmptyMessage(2);
                    PayHandlerHolder.setPayFinished(true);
                    break;
			}
		}

        // Runs for every response, paid or not.
        finish();
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that reaches the activity itself, not taken by any view, closes the screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SdkHelper.prepare();
            finish();
        }

        return super.onTouchEvent(event);
    }
}
