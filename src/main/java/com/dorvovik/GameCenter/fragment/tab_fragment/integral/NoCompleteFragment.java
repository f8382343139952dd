/*
 * Lists unfinished integral tasks and, whenever data arrives, reports each task of type 0 to the
 * server as finished. observer first hands the list with the adapter to the superclass, then walks
 * it and calls postHttp for matching tasks. postHttp posts the account and task ids, and when the
 * finish call answers true it makes a second call for the same task.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.integral.IntegralTabAdapter;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;
import com.dorvovik.GameCenter.dispose.IntegralTabDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.OkhttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成的任务列表反馈
 */

public class NoCompleteFragment extends BaseTabFragment {

    private View view;

    private IntegralTabAdapter adapter;
    private IntegralTabDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.frag_integral_nocomplete,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        dispose = new IntegralTabDispose();
        // The "no_complete" string is what separates this tab from the other two that use the same
        // dispose and adapter types.
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<>(), "no_complete");
    }


    // Reports a finished task; on success, claims its reward
    private void postHttp(final String method, final String taskId){

        // The account id is read from the SDK on every call, for both the finish request and the
        // chained one.
        OkhttpTool.getInstance(activity).add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .add("taskid",taskId)
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String result) {

                        // Only the finish call chains, so the chained call's own success ends
                        // after one extra request. Boolean.parseBoolean is true only for "true" in
                        // any letter case, so any other body, null included, stops here.
                        if (method.equals("postfinishtasks.php")&& Boolean.parseBoolean(result)) {
                            postHttp("posttasksintegration.php", taskId);
                        }
                    }

                    // Failures of either call are dropped without feedback.
                    @Override
                    public void failure(String code, String message) {

                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    public void observer(Object object) {

        super.observer(object,adapter);
        // The object must be a List of CompleteMissionInfo; it is cast only after being handed to
        // the superclass.
        List<CompleteMissionInfo> data = (List<CompleteMissionInfo>) object;

        for (CompleteMissionInfo completeMissionInfo:data){
            // A task type that is null or not a number throws here, and the catch lets the loop go
            // on with the remaining tasks.
            try {
                if (Integer.parseInt(completeMissionInfo.getTasktype()) == 0) {

                    postHttp("postfinishtasks.php",completeMissionInfo.getTaskid());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
