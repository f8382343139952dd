/*
 * Shows the settings menu as a vertical RecyclerView list whose entries come from the set_names
 * string array, one row per array item in array order. Rows are drawn by SettingAdapter; this
 * activity itself registers only the back arrow click.
 */
package com.dorvovik.GameCenter.activity.game.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.SettingAdapter;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;

//设置
public class SettingActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        recyclerView = (RecyclerView) findViewById(R.id.set_list);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleLeftText.setText(getResources().getString(R.string.setting));

        // The array is copied into an ArrayList because the adapter is given a List; an empty
        // array gives an empty list and no rows.
        String[] names = getResources().getStringArray(R.array.set_names);
        List<String> datas = new ArrayList<String>();
        for (String s: names) {
            datas.add(s);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by a divider whose thickness comes from Include_Line_Size2, cut to
        // whole pixels by the int cast, drawn in gray_d8.
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0,
                (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        recyclerView.setAdapter(new SettingAdapter(activity, datas));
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
