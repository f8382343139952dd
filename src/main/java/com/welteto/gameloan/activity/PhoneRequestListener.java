/*
 * Turns OkhttpTool responses for the phone screen into actions, choosing by the method path it was
 * created with. A code response goes to the activity's handler, a binding response opens the next
 * screen, and failure code -220 asks the handler for the image-code dialog.
 */
package com.welteto.gameloan.activity;

import android.os.Message;

import com.welteto.gameloan.bean.BindPhoneBean;
import com.welteto.gameloan.bean.GetSecurityCodeBean;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;

//请求回调
class PhoneRequestListener implements OkhttpTool.RequestListener{
	final PhoneActivity owner;
	private final String method;
	PhoneRequestListener(PhoneActivity owner,String method){
		this.owner = owner;
		this.method = method;
	}

	@Override
	public void success(String response) {
		if(method.equals("puser/sendSecurityCode")){
			GetSecurityCodeBean codeBean = (GetSecurityCodeBean) JsonUtils.fromJson(response, GetSecurityCodeBean.class);
			Message message = Message.obtain();
			message.what = PhoneActivity.what_security;//收到验证码，开启倒计时
			message.obj = codeBean;
			owner.handler.sendMessage(message);
		}else if(method.equals("user/bindingPhone")){
			BindPhoneBean bean = (BindPhoneBean) JsonUtils.fromJson(response, BindPhoneBean.class);
			// "0" opens PersonActivity and "1" opens OrderInfoActivity; any other value leaves the
			// user on this screen.
			if("0".equals(bean.getFlag().getAllAuthComplete())){//跳到个人信息认证
				owner.toActivity(PersonActivity.class,true);
			}else if("1".equals(bean.getFlag().getAllAuthComplete())){
				owner.toActivity(OrderInfoActivity.class,true);
			}
		}
	}

	@Override
	public void failure(String code,String msg) {
		// code must be a numeric string or parseInt throws; every other failure code is ignored.
		if( -220 == Integer.parseInt(code)){//服务器要求图片验证码
			owner.handler.sendEmptyMessage(PhoneActivity.what_need_img_code);
		}
	}
}
