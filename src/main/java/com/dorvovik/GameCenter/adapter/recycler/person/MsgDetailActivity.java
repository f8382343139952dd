/*
 * Shows one message in full, using the MsgInfo that MsgAdapter puts in the launch intent under
 * msginfo. The title bar's left button carries the message center label and goes back.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.bean.MsgInfo;

public class MsgDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before anything the base
        // onCreate runs.
        setContentView(R.layout.activity_msgdetail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        titleText = (TextView) findViewById(R.id.title_text);
        timeText = (TextView) findViewById(R.id.time_text);
        contentText = (TextView) findViewById(R.id.content_text);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(activity.getString(R.string.message_center));
        // Precondition: the launching intent carries the msginfo extra, as MsgAdapter sets it.
        MsgInfo info = getIntent().getExtras().getParcelable("msginfo");
        titleText.setText(info.getMessageTitle());
        timeText.setText(info.getMessageDate());
        contentText.setText(info.getMessageContent());
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
    }

    /**
     * Only the title-left button is handled; other clicks do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                back();
                break;
        }
    }
}
