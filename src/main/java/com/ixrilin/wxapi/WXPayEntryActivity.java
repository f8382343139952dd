package com.ixrilin.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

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
    protected void onCreate(Bundle paramBundle) {

        requestWindowFeature(1);
        SdkHelper.prepare();
		super.onCreate(paramBundle);

		this.mContext = this;
		this.api = WXAPIFactory.createWXAPI(this, AppConfig.getAppKey());
		this.api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);
	}

	@Override
	public void onReq(BaseReq paramBaseReq) {

	}

    @Override
    public void onResp(BaseResp paramBaseResp) {
		
		Logger.log(paramBaseResp.errCode + "");

        // 5: pay response
        if (paramBaseResp.getType() == 5) {
			
			switch (paramBaseResp.errCode){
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

        WXPayEntryActivity.this.finish();
	}

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            SdkHelper.prepare();
            finish();
        }

        return super.onTouchEvent(paramMotionEvent);
    }
}
