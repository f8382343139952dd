/*
 * Prepares views for a commodity detail screen. It builds two vertical lists that cannot scroll
 * and use the same commod_title string array; they differ only in the flag given to
 * CommodDetailAdapter and in divider thickness. It also writes a comma-separated code list, with
 * its count, into a TextView.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.CommodDetailAdapter;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommodDetailDispose {

    /**
     * Flags passed to CommodDetailAdapter so one adapter class can render either list variant.
     */
    private static final String title_flag = "title";
    private static final String join_flag = "join";

    public CommodDetailAdapter titleRecyclerAdapter(Activity activity, RecyclerView recyclerView) {
        // Overriding canScrollVertically to return false stops this list from scrolling vertically
        // by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), false));
        // The resource array is copied into a new ArrayList, so the adapter gets its own growable
        // list.
        String[] titles = activity.getResources().getStringArray(R.array.commod_title);
        List<String> datas = new ArrayList<>();
        for (String title : titles) {
            datas.add(title);
        }
        CommodDetailAdapter adapter = new CommodDetailAdapter(activity, datas, title_flag);
        recyclerView.setAdapter(adapter);
        return adapter;
    }
    public CommodDetailAdapter joinRecyclerAdapter(Activity activity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Unlike the title list, this one uses the thinner Include_Line_Size1 divider and the join
        // flag; its rows come from the same commod_title array.
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size1),
                activity.getResources().getColor(R.color.gray_d8), false));
        String[] titles = activity.getResources().getStringArray(R.array.commod_title);
        List<String> datas = new ArrayList<>();
        for (String title : titles) {
            datas.add(title);
        }
        CommodDetailAdapter adapter = new CommodDetailAdapter(activity, datas, join_flag);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    // 处理兑换码列表展示文字
    public void disposeActivecode(Activity activity, TextView activecodeText, String activecodeArray) {
        // Nothing changes when the input is empty or the literal text "null", so the view keeps
        // whatever text, size and gravity it already had.
        if (!TextUtils.isEmpty(activecodeArray) && !"null".equals(activecodeArray)) {
            activecodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.Commod_StatuBtn_TextSize));
            activecodeText.setGravity(Gravity.LEFT);
            String[] codeArray = activecodeArray.split(",");
            // Example: "A1,B2,C3" splits into 3 parts, so the text is you_buy, then 3, then
            // unit_zhang, two line breaks, then "A1,B2,C3" unchanged; a trailing comma adds no
            // count because split drops trailing empty parts.
            activecodeText.setText(activity.getString(R.string.you_buy) + codeArray.length + activity.getString(R.string.unit_zhang) + "\n\n" + activecodeArray);
        }
    }
}
