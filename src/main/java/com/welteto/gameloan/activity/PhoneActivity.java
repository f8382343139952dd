/*
 * Drives phone binding: the user enters a phone number, requests an SMS code and submits that
 * code, plus name and ID card when required, to bind the phone. Clicks go through onClick to
 * sendSecurity or postHttp, which send requests through OkhttpTool with a PhoneRequestListener.
 * That listener posts results back to the handler, which opens the image-code dialog, shows or
 * hides the ID-card section and starts the countdown. The countdown Timer then posts messages 0
 * and 1 to the same handler, updating the code button until it can be clicked again.
 */
package com.welteto.gameloan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welteto.gameloan.bean.GetSecurityCodeBean;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.CountdownTimerFactory;
import com.welteto.gameloan.view.SecurityDialog;

import java.util.Timer;

/**手机认证(完善资料,填写手机号、获取验证码)
 */
public class PhoneActivity extends BaseActivity {
	/**
	 * CountdownTimerFactory sends the literal values 0 and 1, so these numbers must stay in step with it.
	 */
	private static final int what_countdown	 = 0;//更新倒计时
	private static final int what_normal  = 1;//倒计时完成,  正常状态
	/**
	 * Sent by PhoneRequestListener after a successful code request; the message carries a
	 * GetSecurityCodeBean in obj.
	 */
	static final int what_security = 2;//获取验证码成功,开启倒计时
	/**
	 * Sent by PhoneRequestListener when a request fails with code -220; the message carries no
	 * data.
	 */
	static final int what_need_img_code = 3;//获取验证码时，服务器需要图片验证码
	
	LinearLayout idcardLayout;
	private EditText nameEdit;
	private EditText idcardEdit;
	private EditText codeEdit;
	Button codeBtn;
	private EditText phoneEdit;
	private Button nextBtn;
	
	SecurityDialog securityDialog;//验证码对话框，用于输入图片验证码
	Timer timer;
	CountdownTimerFactory countdownFactory;//倒计时控制器，通过此类启动倒计时
	/**
	 * Stays null until the first code response arrives; the next button checks name and ID card
	 * only while this is "0".
	 */
	String codeAllAuthComplete;//获取验证码返回的认证完成状态("0"或"1")
	
	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper;
	 * every view change driven by network results or the countdown goes through here.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case what_countdown://刷新倒计时
				// For countdown messages arg2 holds a drawable resource id and arg1 the seconds
				// left, so arg1 = 42 shows "42s" on a button that cannot be clicked.
				codeBtn.setBackground(activity.getResources().getDrawable(msg.arg2));
				int seconds = msg.arg1;
				codeBtn.setClickable(false);//发送按钮设为不可点击
				codeBtn.setText(seconds+"s");
				break;
			case what_normal://正常状态
				codeBtn.setBackground(activity.getResources().getDrawable(msg.arg2));
				codeBtn.setClickable(true);//发送按钮设为可点击
				// Here arg1 is a string resource id, not a number; the Timer is cancelled and
				// dropped so that a later code request starts a fresh one.
				codeBtn.setText(activity.getResources().getString(msg.arg1));
				if(timer!=null){//如果计时器不为空，关掉计时器
					timer.cancel();
					timer = null;
				}
				 break;
			case what_security://收到验证码
				// Dismissing and nulling the dialog means a later -220 response builds a new
				// dialog instead of reusing this one.
				if(securityDialog!=null){//收到验证码后及时关闭验证码对话框
					securityDialog.dismiss();
					securityDialog = null;
				}
				GetSecurityCodeBean codeBean = (GetSecurityCodeBean) msg.obj;
				codeAllAuthComplete  = codeBean.getAllAuthComplete();
				// Any value other than "0" or "1" leaves the ID-card section as it was.
				if("0".equals(codeAllAuthComplete)){
					idcardLayout.setVisibility(View.VISIBLE);
				}else if("1".equals(codeAllAuthComplete)){
					idcardLayout.setVisibility(View.GONE);
				}
				//成功
				timer = countdownFactory.startCountdown(activity, this, codeBean.getInterval());//启动倒计时线程
				break;
			case what_need_img_code:
				needSecurity();
				break;
			}
		};
	};
	
	//初始化view
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ResourceHelper.attach(this);
		setContentView(ResourceHelper.getLayoutId("gl_activity_phone"));
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		initTitleView();
		ResourceHelper.attach(activity);
		idcardLayout = (LinearLayout) findViewById(ResourceHelper.getViewId("idcard_layout"));
		ResourceHelper.attach(activity);
		nameEdit = (EditText) findViewById(ResourceHelper.getViewId("name_edit"));
		ResourceHelper.attach(activity);
		idcardEdit = (EditText) findViewById(ResourceHelper.getViewId("idcard_edit"));
		ResourceHelper.attach(activity);
		phoneEdit = (EditText) findViewById(ResourceHelper.getViewId("phone_edit"));
		ResourceHelper.attach(activity);
		codeEdit = (EditText) findViewById(ResourceHelper.getViewId("code_edit"));
		ResourceHelper.attach(activity);
		codeBtn = (Button) findViewById(ResourceHelper.getViewId("code_btn"));
		ResourceHelper.attach(activity);
		nextBtn = (Button) findViewById(ResourceHelper.getViewId("next_btn"));
	}
	
	//初始化其他数据
	@Override
	protected void initData() {
		ResourceHelper.attach(activity);
		titleCenterText.setText(activity.getString(ResourceHelper.getStringId("gl_idcard_auth")));
		// The what_security branch uses countdownFactory, so it must exist before any code
		// response arrives.
		countdownFactory = new CountdownTimerFactory();//创建一个计时器
	}
	
	//网络请求
	private void postHttp(String method){
		PreferenceStore preferences = PreferenceStore.
				SharedPreferenceStore.open(activity, "user_info");
		// Credentials come from the "user_info" preferences; a missing entry is sent as an empty
		// string.
		String pUserid = (String) preferences.get("pUserid", "");
		String token = (String) preferences.get("token", "");
		// Parameters put on OkhttpTool before this call (image code, security code, name, ID card)
		// are meant to go out in this same request.
		OkhttpTool.getInstance(activity).
			putParam("pUserid", pUserid).
			putParam("accessToken", token).
			putParam("mobile", phoneEdit.getText().toString()).
			putParam("type", "bindMobile").post(method, new PhoneRequestListener(this, method));
	}

	//请求验证码弹出对话框
	final void needSecurity(){
		// The dialog is built once and reused while it exists; its cancel listener does nothing,
		// so only the what_security branch clears it.
		if(securityDialog==null){
			PreferenceStore preferences = PreferenceStore.
					SharedPreferenceStore.open(activity, "init_info");
			String imageCodeUrl = (String) preferences.get("imageCodeUrl", "");
			// The dialog gets the imageCodeUrl stored in "init_info", the current phone number and
			// the type "bindMobile"; confirming it re-sends the code request with the typed image
			// code.
			securityDialog = new SecurityDialog(activity).attach(activity).init(imageCodeUrl,phoneEdit.getText().toString(), "bindMobile").setListeners(new View.OnClickListener() {//setListeners设置监听器
				@Override
				public void onClick(View v) {//当点击确认按钮时
					sendSecurity();
				}
			}, new View.OnClickListener() {//点击取消时
				@Override
				public void onClick(View v) {
				}
			});
		}
		// Keeps show from being called on a dialog that is already on screen when -220 arrives
		// again.
		if(!securityDialog.isShowing()){
			securityDialog.show();
		}
	}
	
	final void sendSecurity(){//带上图片验证码请求发送短信验证码
		String imageCode = "";
		// A first request from the code button has no dialog, so imageCode goes out empty; the
		// server can then answer -220, which opens the dialog.
		if(!(securityDialog==null||TextUtils.isEmpty(securityDialog.getImageCode()))){
			imageCode = securityDialog.getImageCode();
		}
		//包装request参数
		OkhttpTool.getInstance(activity).putParam("imageCode", imageCode);
		//网络请求
		postHttp("puser/sendSecurityCode");
	}
	
	@Override
	protected void refresh() {
		
	}

	@Override
	protected void initEvent() {
		nextBtn.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		String errorMsg = null;
		boolean show = true;
		ResourceHelper.attach(activity);
		// Views are told apart by comparing the clicked id with the resource id looked up by name
		// at click time.
		if (v.getId() == ResourceHelper.getViewId("next_btn")) {//next按钮
			// With codeAllAuthComplete null or "1", name and ID card are not checked.
			if ("0".equals(codeAllAuthComplete)) {//需要填写姓名和身份证
				if (TextUtils.isEmpty(nameEdit.getText().toString())) {
					ResourceHelper.attach(activity);
					errorMsg = activity.getString(ResourceHelper.getStringId("gl_please_input_name"));
				}else if(TextUtils.isEmpty(idcardEdit.getText().toString())){
					ResourceHelper.attach(activity);
					errorMsg = activity.getString(ResourceHelper.getStringId("gl_please_input_idcard"));
				}
			}
			// These checks run after the name and ID-card checks and replace their message, so
			// with both phone and name empty the toast asks for the phone.
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
					ResourceHelper.attach(activity);
					errorMsg = activity.getString(ResourceHelper.getStringId("gl_please_input_phone"));
			}else if(TextUtils.isEmpty(codeEdit.getText().toString())){
				ResourceHelper.attach(activity);
				errorMsg =activity.getString(ResourceHelper.getStringId("gl_please_input_security"));
			}
			if(!TextUtils.isEmpty(errorMsg)){
				show= false;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}
			// name and identityCard are sent even when the section is hidden, holding whatever
			// text the fields contain.
			if(show){
				//实名信息和验证码随手机号一起提交绑定
				OkhttpTool.getInstance(activity).
					putParam("securityCode", codeEdit.getText().toString()).
					putParam("name", nameEdit.getText().toString()).
					putParam("identityCard", idcardEdit.getText().toString());
				// PhoneRequestListener handles the response and opens the next screen according to
				// the returned auth status.
				postHttp("user/bindingPhone");
			}
		}else{
			ResourceHelper.attach(activity);
			if(v.getId() == ResourceHelper.getViewId("code_btn")){//获取验证码按钮
				if(TextUtils.isEmpty(phoneEdit.getText().toString())){
					ResourceHelper.attach(activity);
					Toast.makeText(activity, activity.getString(ResourceHelper.getStringId("gl_please_input_phone")), Toast.LENGTH_SHORT).show();
				}else{
					//请求发送手机验证码
					sendSecurity();
				}
			}
		}
	}
	
	@Override
	protected void back() {
		super.back();
		ResourceHelper.attach(activity);
		// Leaving this screen reports failure code -1 through the SDK's loan callback, after the
		// base back handling has run.
		GameloanSDK.loanCallback.fail(-1, activity.getString(ResourceHelper.getStringId("gl_phone_fail")));
	}
}
