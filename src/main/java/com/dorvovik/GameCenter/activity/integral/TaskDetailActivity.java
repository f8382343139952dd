/*
 * Shows one points task and lets the user take it or collect its reward. The task id comes from
 * the launch extras and the account id from the "user_info" preferences, and postHttp sends both
 * to whichever server method is named. The detail reply is parsed on the callback thread and
 * passed through handler to updateUi. updateUi fills the views on the UI thread and lets
 * TaskDetailDispose set the status button. The button's label then picks the next request, and a
 * successful take or collect dismisses the DialogTool dialog and closes the screen.
 */
package com.dorvovik.GameCenter.activity.integral;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;
import com.dorvovik.GameCenter.dispose.TaskDetailDispose;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Message code for a parsed detail reply; got_mission is matched by handler but triggers no
     * action.
     */
    private static final int mission_detail_what = 0x01;
    private static final int got_mission = 0x02;

    private Bundle bundle;

    private ImageView icon;
    private TextView titleText;
    private TextView gainText;
    private TextView dateText;
    private TextView remindText;
    private ImageView iconTeach;
    private TextView remarkText;
    private TextView roleText;
    private Button statusBtn;

    /**
     * Game package name, taken from the detail reply.
     */
    private String packagename;

    private TaskDetailDispose dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_taskdetail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        icon = (ImageView) findViewById(R.id.icon);
        titleText = (TextView) findViewById(R.id.title_text);
        gainText = (TextView) findViewById(R.id.gain_text);
        dateText = (TextView) findViewById(R.id.date_text);
        remindText = (TextView) findViewById(R.id.remind_text);
        iconTeach = (ImageView) findViewById(R.id.icon_teach);
        remarkText = (TextView) findViewById(R.id.remark_text);
        roleText = (TextView) findViewById(R.id.role_text);
        statusBtn = (Button) findViewById(R.id.status_btn);
    }

    @Override
    protected void initData() {
        // bundle must be set before refresh, since postHttp reads the task id from it on every
        // request.
        bundle = getIntent().getExtras();
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(activity.getString(R.string.make_integral));
        dispose = new TaskDetailDispose();
        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set by TaskDetailDispose selects the request: the take-task label
                // posts postdrawtasks.php, the reward label posts posttasksintegration.php, and
                // any other label does nothing.
                if (statusBtn.getText().equals(activity.getString(R.string.get_mission))) {
                    postHttp("postdrawtasks.php");
                } else if (statusBtn.getText().equals(activity.getString(R.string.get_award))) {
                    postHttp("posttasksintegration.php");
                }

            }
        });
    }

    @Override
    protected void refresh() {
        postHttp("gettasksdetails1.php");
    }

    private void postHttp(final String method) {
        // The account id is read from the asdk preferences under "accountid"; a missing account id
        // and a missing task id are both sent as empty strings.
        String accountId = (String) SharedPreferencesTool.Builder.build(activity,
                "user_info").get("accountid","");
        OkhttpTool.getInstance(activity).add("taskid",bundle.getString("taskid",""))
                .add("accountid",accountId)
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        // The detail reply is parsed here and handed to handler as the message
                        // object rather than touching views from the callback.
                        if (method.equals("gettasksdetails1.php")) {
                            CompleteMissionInfo info = JsonTool.gsonString(data, CompleteMissionInfo.class);
                            packagename = info.getPackagename();
                            handler.sendMessage(Message.obtain(handler, mission_detail_what, info));
                        } else if (method.equals("postdrawtasks.php") || method.equals("posttasksintegration.php")) {
                            DialogTool.getInstance().dismiss();
                            activity.finish();

                        }
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // Both error toasts are posted to the UI thread; the server's code and
                        // message are not shown.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (method.equals("gettasksdetails1.php")) {
                                    Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                                } else if (method.equals("postdrawtasks.php") || method.equals("posttasksintegration.php")) {
                                    Toast.makeText(activity, activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    private void updateUi(final CompleteMissionInfo info) {
        // When called from handler this already runs on the main thread, where runOnUiThread runs
        // the block at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayImageOptions displayImageOptions = ImageLoaderTool.getInstance()
                        .initOption(R.drawable.icon_default, R.drawable.icon_default);
                ImageLoaderTool.getInstance().displayImage(info.getGame_ico(),
                        icon, displayImageOptions);
                titleText.setText(info.getTaskname());
                gainText.setText(activity.getString(R.string.gain) + info.getTaskintegral()
                        + activity.getString(R.string.make_code));
                // The date line is the prefix, the start time, a literal separator and the end
                // time, all as sent by the server.
                dateText.setText(activity.getString(R.string.useful_date) + info.getTaskstarttime()
                        + "至" + info.getTaskendtime());
                remindText.setText(activity.getString(R.string.remind_timeout));
                DisplayImageOptions teachImageOptions = ImageLoaderTool.getInstance().initOption(0, 0);
                ImageLoaderTool.getInstance().displayImage(info.getCurrent_teach(),
                        iconTeach, teachImageOptions);
                // An empty remark hides the line with INVISIBLE, which keeps its space in the
                // layout.
                if (!TextUtils.isEmpty(info.getTaskremark())) {
                    remarkText.setText(activity.getString(R.string.remark)
                            + info.getTaskremark());
                } else {
                    remarkText.setVisibility(View.INVISIBLE);
                }

                dispose.buttonStatus(activity,statusBtn,info);
            }
        });
    }

    /**
     * The handler is created without a Looper argument while the activity is constructed on the
     * main thread, so handleMessage runs on the main thread; it is the only path from the detail
     * reply to updateUi.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case mission_detail_what:
                    CompleteMissionInfo info = (CompleteMissionInfo) msg.obj;
                    updateUi(info);
                    break;
                case got_mission:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the back control is routed here; the status button has its own listener set in
        // initEvent.
        switch (view.getId()) {
            case R.id.title_left:
                back();
                break;
            default:
                break;
        }
    }
}
