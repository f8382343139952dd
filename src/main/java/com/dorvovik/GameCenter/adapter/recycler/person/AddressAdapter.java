/*
 * Lists saved delivery addresses and lets the user edit or delete each one through server calls.
 * Edit opens a shared AddressDialog filled from the tapped row. Its confirm button checks the
 * input with AddressDispose, adds the fields as request parameters and posts the update. Delete
 * posts the row's rpid at once. postHttp adds the account id and sends the request; on success it
 * sends a message to the handler, which changes the backing list on the thread that built the
 * adapter and refreshes the rows.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.AddressInfo;
import com.dorvovik.GameCenter.dispose.AddressDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.AddressDialog;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<AddressAdapter.ViewHolder> {

    /**
     * These message codes tell the handler whether a reply belongs to a delete or an update.
     */
    private static final int what_delete = 2;
    private static final int what_update = 3;

    /**
     * At most one edit dialog exists at a time. It is created on the first tap, and it is set back
     * to null when cancelled or after a successful update, so the next edit builds a fresh one for
     * its row.
     */
    private AddressDialog dialog;
    private AddressDispose dispose;

    public AddressAdapter(Activity activity, List datas, AddressDispose dispose) {
        super(activity, datas);
        this.dispose = dispose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_address, viewGroup, false);
        // Rows are a quarter of the inherited height value tall, e.g. 1920 gives 480 px, with
        // equal left and right margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 4);
        params.leftMargin = (int) activity.getResources().getDimension(R.dimen.Address_Item_Layout_Margin);
        params.rightMargin = (int) activity.getResources().getDimension(R.dimen.Address_Item_Layout_Margin);
        itemView.setLayoutParams(params);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final AddressInfo info = (AddressInfo) datas.get(position);
        viewHolder.nameText.setText(info.getRpname());
        viewHolder.phoneText.setText(info.getRpmobile());
        viewHolder.areaText.setText(info.getRpregion());
        viewHolder.addressText.setText(info.getRpdtaddress());
        viewHolder.repairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing dialog is shown again as is, so it keeps the row and fields it was
                // built with.
                if (dialog == null) {
                    dialog = new AddressDialog(activity).initDialog(activity).updateEdit(info).setBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog's inputs are read on each confirm, so the bundle holds
                            // what the user typed under the keys receiver, phone, area, address
                            // and postcode.
                            final Bundle bundle = dialog.editDatas();
                            // Input is sent only when checkDatas passes; otherwise nothing is
                            // posted and the dialog stays open.
                            if (dispose.checkDatas(activity, bundle)) {
                                // The row's rpid and the edited fields are added as parameters
                                // before postHttp adds accountid and posts.
                                OkhttpTool.getInstance(activity).add("rpid", info.getRpid())
                                        .add("name", bundle.getString("receiver")).add("mobile", bundle.getString("phone"))
                                        .add("region", bundle.getString("area")).add("address", bundle.getString("address"))
                                        .add("code", bundle.getString("postcode"));
                                // The bundle travels with the request so the handler can rebuild
                                // the row from the same values once the server accepts them.
                                postHttp("postupaddress.php", position, bundle);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    });
                }
                dialog.show();
            }
        });

        // Delete posts at once, with no confirmation. It passes the row's item so the handler can
        // remove that exact object.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkhttpTool.getInstance(activity).add("rpid", info.getRpid());
                postHttp("postdladdress.php", position, info);
            }
        });
    }

    /**
     * The Handler is created with no Looper argument, so it runs on the thread that built the
     * adapter. List changes and notify calls triggered by network replies go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = msg.arg1;
            switch (msg.what) {
                case what_delete:
                    // The item itself is removed, as positions shift when an earlier delete
                    // answers first. Removing it shifts every later position, so all rows are
                    // rebound.
                    datas.remove(msg.obj);
                    notifyDataSetChanged();
                    break;
                case what_update:
                    // The replacement item keeps the row's rpid and takes the rest from the same
                    // bundle keys that were sent in the request.
                    Bundle bundle = (Bundle) msg.obj;
                    AddressInfo info = new AddressInfo();
                    info.setRpid(((AddressInfo) datas.get(position)).getRpid());
                    info.setRpname(bundle.getString("receiver"));
                    info.setRpmobile(bundle.getString("phone"));
                    info.setRpregion(bundle.getString("area"));
                    info.setRpdtaddress(bundle.getString("address"));
                    info.setRppostalcode(bundle.getString("postcode"));
                    // Replacing the item in place and notifying just that position redraws one row
                    // instead of the whole list.
                    datas.set(position, info);
                    notifyItemChanged(position);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
            }
        }
    };

    private void postHttp(final String method, final int position, final Object obj) {
        // The account id is added to the tool's parameters, then the request is posted to the
        // given script name.
        OkhttpTool.getInstance(activity).add("accountid", AgameSDK.getInstance(activity).getAccountId()).post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String data) {
                Message msg = Message.obtain();
                // The script name picks the message code; any other name sends no message.
                if (method.equals("postdladdress.php")) {
                    msg.what = what_delete;
                    msg.arg1 = position;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } else if (method.equals("postupaddress.php")) {
                    msg.what = what_update;
                    msg.arg1 = position;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                }
            }

            // A failed request changes nothing: the list and any open dialog stay as they were.
            @Override
            public void failure(String type, String error) {

            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView phoneText;
        private TextView areaText;
        private TextView addressText;
        private Button repairBtn;
        private Button deleteBtn;

        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.name_text);
            phoneText = (TextView) view.findViewById(R.id.phone_text);
            areaText = (TextView) view.findViewById(R.id.area_text);
            addressText = (TextView) view.findViewById(R.id.address_text);
            repairBtn = (Button) view.findViewById(R.id.repair_btn);
            deleteBtn = (Button) view.findViewById(R.id.delete_btn);
        }
    }
}
