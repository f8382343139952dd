/*
 * Supports a payment query screen with three parts: a divided vertical result list, date fields
 * that open a picker when tapped, and a check that both dates were chosen. setDateChooser writes
 * yyyy-MM-dd text into the field. checkDate compares the field text against the click_choose_date
 * placeholder, so a field still showing the placeholder counts as not chosen.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.PayQueryAdapter;
import com.dorvovik.GameCenter.bean.PayQueryInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PayQueryDispose {

    /**
     * type is passed unchanged to the adapter; the divider stacks if this is called twice on one
     * view.
     */
    public PayQueryAdapter recyclerAdapter(Activity context, RecyclerView rv, List<PayQueryInfo> listBeen, String type) {
        PayQueryAdapter adapter = new PayQueryAdapter(context, listBeen,type);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new RecycleItemDecoration(context, 0, (int) context.getResources().getDimension(R.dimen.Include_Line_Size2), context.getResources().getColor(R.color.gray_d8), true));
        rv.setAdapter(adapter);
        return adapter;
    }

    public void setDateChooser(final Activity context, final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new calendar is made on every tap, so the dialog opens on the current month
                // rather than on a date picked earlier.
                final Calendar calender = Calendar.getInstance(Locale.CHINA);
                // The picker's start day is the first of the current month.
                calender.set(Calendar.DAY_OF_MONTH, 1);
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, as Calendar expects, so month 0 and
                        // day 5 format as "01-05" in the MM-dd part.
                        calender.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        textView.setText(format.format(calender.getTime()));
                    }
                }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Only checks that both fields moved off the placeholder; it does not compare begin and end. A
     * null string throws on equals.
     */
    public boolean checkDate(Activity context, String beginStr, String endStr) {
        // 检测是否选择开始结束时间
        if (beginStr.equals(context.getString(R.string.click_choose_date)) || endStr.equals(context.getString(R.string.click_choose_date))) {
            Toast.makeText(context, context.getString(R.string.please_choose_date), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
