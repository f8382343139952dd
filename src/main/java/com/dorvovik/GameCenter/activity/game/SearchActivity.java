/*
 * Lets the user search games by name. A custom search bar is inflated into the title area, and
 * tapping the right title button sends the typed name to getselcontent1.php. The response is
 * parsed as a SearchInfo. Its type decides whether the empty-result view is shown, and its game
 * list is converted by SearchDispose and put into the adapter on the main thread. A clear icon
 * empties the input and is visible only while the input has text.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.SearchInfo;
import com.dorvovik.GameCenter.dispose.SearchDispose;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;

import java.util.ArrayList;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    //标题区
    private LinearLayout titleLayout;
    /**
     * These title fields belong to this class and are filled from the inflated search bar in
     * initView, not from the inherited title setup.
     */
    private ImageView titleLeft;
    private LinearLayout titleCenter;
    private EditText searchEdit;
    private ImageView clearIcon;
    private TextView titleRight;

    //分块区
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;

    private GameVerticalAdapter adapter;
    private SearchDispose dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so activity_search is in place before
        // views are looked up.
        setContentView(R.layout.activity_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        //标题区
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        // Inflating with titleLayout as the root attaches the search bar to it, so the title views
        // are looked up inside the returned view, which is titleLayout itself.
        View view = View.inflate(activity, R.layout.includ_search_titlebar, titleLayout);
        titleLeft = (ImageView) view.findViewById(R.id.title_left);
        titleCenter = (LinearLayout) view.findViewById(R.id.title_center);
        searchEdit = (EditText) view.findViewById(R.id.search_edit);
        clearIcon = (ImageView) view.findViewById(R.id.clear_icon);
        titleRight = (TextView) view.findViewById(R.id.title_right);

        //分块区
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        //标题
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 8);
        // The title bar's height is one eighth of the inherited height value; for example, a
        // height of 1920 gives 240 pixels.
        titleLayout.setLayoutParams(params);

        dispose = new SearchDispose();
        // SearchDispose builds the adapter from an empty list with the tag "game_search"; the
        // returned adapter is kept so refresh can replace its data.
        adapter = dispose.recyclerAdapter(activity,recyclerView,new ArrayList<>(),"game_search");
    }

    @Override
    protected void initEvent() {
        //返回
        titleLeft.setOnClickListener(this);
        //搜索
        titleRight.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including when the clear icon sets the text to "", so the
                // icon hides itself once the field is emptied.
                if (TextUtils.isEmpty(s.toString())) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void refresh() {
        // The current input is read when the request is built, and the name parameter is added
        // before post so it goes with this request. No loading dialog is shown for searches.
        OkhttpTool.getInstance(activity)
                .add("name",searchEdit.getText().toString())
                .post("getselcontent1.php",
                new OkhttpTool.OkCallback() {
                    @Override
                    public void success(final String result) {
                        final SearchInfo searchInfo = JsonTool.gsonString(result,SearchInfo.class);
                        final String type = searchInfo.getType();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Type "0" hides the empty view and "1" shows it; any other type
                                // leaves the view as it was. The game list is set in every case.
                                if ("0".equals(type)) {
                                    emptyLayout.setVisibility(View.GONE);
                                }else if ("1".equals(type)) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }

                                adapter.setDatas(dispose.changeToGameinfo(searchInfo.getGamelist()));
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void failure(String code, String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed search only shows a toast; the results already on
                                // screen stay.
                                Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                back();
                break;
            case R.id.title_right:
                // An empty input gives a prompt instead of a request, so refresh is reached from
                // here only with a non-empty name.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(activity, activity.getString(R.string.please_input_gamename), Toast.LENGTH_SHORT).show();
                }else {
                    refresh();
                }
                break;

            case R.id.clear_icon:
                searchEdit.setText("");
                break;
        }
    }
}
