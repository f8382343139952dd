/*
 * Builds the personal-centre menu list from paired resource arrays, checks login state, clears
 * stored login data on logout, and holds a listener of type CurrentToIntegral. Login state is read
 * from the "user_info" preferences key "accountid", which logout removes along with the SDK's
 * in-memory ids. The dispose object passed in is handed to the adapter, and the listener stored
 * through setCurrentToIntegral can be read from it.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.PersonAdapter;
import com.dorvovik.GameCenter.bean.PersonListInfo;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PersonFragmentDispose {
    public PersonAdapter recyclerAdapter(Activity context, RecyclerView rv, int picInt, int nameInt, PersonFragmentDispose personFragmentDispose) {
        // picInt names a typed array of drawables and nameInt a string array. Names are indexed by
        // icon position, so the name array needs at least as many entries as there are icons, and
        // a missing icon resource becomes 0.
        TypedArray typedArray = context.getResources().obtainTypedArray(picInt);
        String[] strName = context.getResources().getStringArray(nameInt);
        List<PersonListInfo> listBeen = new ArrayList<PersonListInfo>();
        for (int i = 0; i < typedArray.length(); i++) {
            PersonListInfo listBean = new PersonListInfo();
            listBean.setIcon(typedArray.getResourceId(i, 0));
            listBean.setName(strName[i]);
            listBeen.add(listBean);
        }
        // The typed array is recycled once the list is filled, and it is not used afterwards.
        typedArray.recycle();
        // The adapter receives the given dispose object, which carries the listener stored here.
        PersonAdapter adapter = new PersonAdapter(context, listBeen,personFragmentDispose);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new RecycleItemDecoration(context, 0, (int) context.getResources().getDimension(R.dimen.Include_Line_Size2), context.getResources().getColor(R.color.gray_d8), true));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * Null until setCurrentToIntegral is called.
     */
    private CurrentToIntegral currentToIntegral;

    public boolean disposeLoginStatus(Activity context, AgameSDK.Callback.loginBack loginCallback) {
        // Reads the stored preferences rather than the SDK's in-memory id. With no stored id,
        // login starts with the caller's callback and false is returned; the login result arrives
        // only through that callback.
        String accountId = (String) SharedPreferencesTool.Builder.build(context, "user_info").get("accountid", "");
        if (TextUtils.isEmpty(accountId)) {
            AgameSDK.getInstance(context).loginSDK(context, "", loginCallback);
            return false;
        } else {
            return true;
        }
    }

    public void logout(Activity context) {
        // Clears the SDK ids first, then removes each stored user key in one chain before commit.
        AgameSDK.getInstance(context).setAccountId("");
        AgameSDK.getInstance(context).setSessionId("");
        SharedPreferencesTool.Builder.build(context, "user_info").remove("accountid")
                .remove("sessionid").remove("phone").remove("silver")
                .remove("gold").remove("validtask").remove("isagent").commit();
    }

    /**
     * A single-method listener held in currentToIntegral.
     */
    public interface CurrentToIntegral {
        void toIntegral();
    }

    public CurrentToIntegral getCurrentToIntegral() {
        return currentToIntegral;
    }

    public void setCurrentToIntegral(CurrentToIntegral currentToIntegral) {
        this.currentToIntegral = currentToIntegral;
    }
}
