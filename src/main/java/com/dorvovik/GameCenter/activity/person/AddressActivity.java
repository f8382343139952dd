/*
 * Shows the account's address list and a dialog for adding one, over two server methods that share
 * postHttp. refresh posts getrpaddresslist.php, and the handler swaps the parsed list into the
 * adapter. The dialog's submit button checks the fields, adds them as request parameters, then
 * posts postaddress.php. A successful add makes the handler reload the whole list and close the
 * dialog. The dialog field is shared by the click code and the handler; both places that dismiss
 * it here set it back to null.
 */
package com.dorvovik.GameCenter.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.AddressAdapter;
import com.dorvovik.GameCenter.bean.AddressInfo;
import com.dorvovik.GameCenter.dispose.AddressDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.AddressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the account's delivery addresses and adds new ones through AddressDialog. Network results
 * reach the views only through handler; a failure's toast is posted to the UI thread.
 */
public class AddressActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private AddressAdapter adapter;

    private AddressDialog dialog;
    private AddressDispose dispose;

    /**
     * Message codes the handler switches on: what_refresh carries the parsed list in obj, while
     * what_add_address carries nothing and only signals that an address was stored.
     */
    private static final int what_refresh=1;
    private static final int what_add_address=2;

    /**
     * Built by a field initializer while the activity is constructed on the main thread, so this
     * handler runs handleMessage there and may touch the adapter and the dialog.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case what_refresh:
                    // The cast is unchecked; obj is set only in postHttp's success branch for the
                    // list method, where it is the list from JsonTool.gsonList.
                    List<AddressInfo> infos=(List<AddressInfo>)msg.obj;
                    adapter.setDatas(infos);
                    adapter.notifyDataSetChanged();
                    break;
                case what_add_address:
                    // The new address is shown by fetching the whole list again rather than by
                    // appending the typed data.
                    refresh();
                    // The null check covers the dialog having been closed with its cancel button
                    // before the reply arrived; clearing the field makes the next title_right
                    // click build a fresh, empty dialog.
                    if(dialog != null){
                        dialog.dismiss();
                        dialog=null;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState){
        // The layout is set before super.onCreate, so it is already in place when the base
        // onCreate runs.
        setContentView(R.layout.activity_address);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initView(){
        initTitleView();

        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(){
        titleLeft.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);

        titleLeftText.setText(activity.getString(R.string.gain_address));
        titleRightIcon.setImageResource(R.drawable.icon_add);

        dispose=new AddressDispose();
        // The adapter starts on an empty list and is filled by the first refresh reply.
        adapter=dispose.recyclerAdapter(activity, recyclerView, new ArrayList<AddressInfo>(), dispose);

        refresh();
    }

    @Override
    protected void initEvent(){
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    @Override
    protected void refresh(){
        // postHttp's success branch compares against this exact method name, so the two strings
        // must stay equal.
        postHttp("getrpaddresslist.php");
    }

    /**
     * Posts method with accountid and hands the reply to the handler; the branch is picked by
     * comparing method with the two names used in this class, so a reply for any other name is
     * dropped.
     */
    public void postHttp(final String method){
        String accountId=AgameSDK.getInstance(activity).getAccountId();

        OkhttpTool.getInstance(activity)
                .add("accountid", accountId)
                .post(method, new OkhttpTool.OkCallback(){
                    @Override
                    public void success(String result){
                        Message message=Message.obtain();

                        // The list is parsed inside the callback and only the finished list is
                        // passed through the handler, so the adapter is changed on the main thread
                        // alone.
                        if(method.equals("getrpaddresslist.php")){
                            List<AddressInfo> infos=JsonTool.gsonList(result, AddressInfo.class);

                            message.what=what_refresh;
                            message.obj=infos;
                            handler.sendMessage(message);
                        }else if(method.equals("postaddress.php")){
                            handler.sendEmptyMessage(what_add_address);
                        }
                    }

                    @Override
                    public void failure(String code, String msg){
                        // The dialog stays open with what was typed, so an add can be tried again.
                        activity.runOnUiThread(new Runnable(){
                            @Override
                            public void run(){
                                // The message is chosen again from method, the one value in which
                                // the two requests differ: an add shows submit_fail, a list load
                                // shows internet_error.
                                Toast.makeText(activity, activity.getString(method.equals("postaddress.php") ? R.string.submit_fail : R.string.internet_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.title_left:
                back();
                break;
            case R.id.title_right:
                // A dialog is built only when none is held; otherwise the kept one, for example
                // after a failed add, is shown again with its fields as they were.
                if(dialog == null){
                    dialog=new AddressDialog(activity).initDialog(activity)
                            .setBtnListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    // editDatas gives the typed fields in a Bundle under receiver,
                                    // phone, area, address and postcode, and checkDatas must
                                    // accept them before anything is sent.
                                    Bundle data=dialog.editDatas();
                                    if(dispose.checkDatas(activity, data)){
                                        // The five address fields are added here, before postHttp
                                        // adds accountid and posts postaddress.php.
                                        OkhttpTool.getInstance(activity)
                                                .add("name", data.getString("receiver"))
                                                .add("mobile", data.getString("phone"))
                                                .add("region", data.getString("area"))
                                                .add("address", data.getString("address"))
                                                .add("code", data.getString("postcode"));

                                        postHttp("postaddress.php");
                                    }
                                }
                            }, new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    // Cancel closes and forgets the dialog, so the typed text is
                                    // dropped and the next open starts empty.
                                    if(dialog != null){
                                        dialog.dismiss();
                                        dialog=null;
                                    }
                                }
                            });
                }
                // Reached both for a newly built dialog and for one kept from earlier.
                dialog.show();

                break;
        }
    }

}
