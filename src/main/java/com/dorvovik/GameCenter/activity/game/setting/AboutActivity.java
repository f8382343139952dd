/*
 * Shows the about screen: a title bar with only its left part visible, a line with the app name
 * and version, and two contact texts read from the "init_info" shared preferences. Views are
 * looked up in initView, filled in initData, and the back click is wired in initEvent.
 */
package com.dorvovik.GameCenter.activity.game.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

//关于游戏
public class AboutActivity extends BaseActivity {


    private TextView gameVersion, qqText, groupText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place if the base class
        // looks up views during its own onCreate.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        initTitleView();
        gameVersion = (TextView) findViewById(R.id.game_version);
        qqText = (TextView) findViewById(R.id.qq_text);
        groupText = (TextView) findViewById(R.id.group_text);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleLeftText.setText(getResources().getString(R.string.about));
        // App name and version name are joined with no separator between them.
        gameVersion.setText(AppInfoTool.getInstance(activity).getAppName()
                +AppInfoTool.getInstance(activity).getVersionName());

        SharedPreferencesTool sharedPreferencesTool = SharedPreferencesTool.Builder.build(activity, "init_info");
        // Both contact values default to an empty string when the key is absent, which leaves the
        // text view blank.
        qqText.setText((String) sharedPreferencesTool.get("server_qq", ""));
        groupText.setText((String) sharedPreferencesTool.get("qq_group", ""));
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
        }
    }
}
