/*
 * Collects income, marriage and education choices for the personal-info step and submits them.
 * initData binds an empty list and loads option ranges from misc/personalConfig, and
 * ShowRangesRunnable fills the rows on the UI thread. Each pick arrives through datasChange, which
 * maps the row's description to a key in chooseMap. onResume re-reads the authorization flag from
 * user/getStatusFlag into isZm, and the submit button posts chooseMap to user/personal only when
 * isZm is true, then moves on to OrderInfoActivity. Leaving asks for confirmation and, if the user
 * accepts, reports failure code -2 through GameloanSDK.loanCallback.
 */
package com.welteto.gameloan.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welteto.gameloan.adapter.PersonAdapter;
import com.welteto.gameloan.bean.AuthStatusBean;
import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.bean.PersonRangeBean;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.sdk.LoanCallback;
import com.welteto.gameloan.support.DialogUtils;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.PersonListFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivity extends BaseActivity
  implements PersonAdapter.DataChangeListener
{
  PersonListFactory listFactory;
  PersonAdapter adapter;
  private RecyclerView recyclerView;
  /**
   * Picked value per submit key; initData seeds income, education and marriage with "0", so a
   * submit without any picks sends all three as "0".
   */
  private Map chooseMap;
  /**
   * Set only by the user/getStatusFlag response; it stays false until that response arrives, so an
   * earlier submit just shows the authorization toast.
   */
  boolean isZm;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ResourceHelper.init(this);
    setContentView(ResourceHelper.getLayoutId("gl_activity_person"));
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView()
  {
    initTitleView();
    ResourceHelper.init(this.activity);
    this.recyclerView = ((RecyclerView)findViewById(ResourceHelper.getViewId("recycler_view")));
  }

  @Override
  protected void initData()
  {
    ResourceHelper.init(this.activity);
    this.titleCenterText.setText(ResourceHelper.getStringId("gl_person_info"));
    this.titleRight.setVisibility(View.VISIBLE);
    ResourceHelper.init(this.activity);
    this.titleRightText.setText(ResourceHelper.getStringId("gl_submit"));
    this.listFactory = new PersonListFactory();
    // The list starts empty; rows appear only after the personalConfig response is applied.
    this.adapter = this.listFactory.bindAdapter(this.activity, this.recyclerView, new ArrayList(), this);
    this.chooseMap = new HashMap();
    this.chooseMap.put("income", "0");
    this.chooseMap.put("education", "0");
    this.chooseMap.put("marriage", "0");
    refresh();
  }

  @Override
  protected void refresh()
  {
    // Reloads the option ranges, which ResponseListener applies to the list.
    postHttp("misc/personalConfig");
  }

  private void postHttp(String method)
  {
    // Credentials come from the user_info preferences, and missing values are sent as empty
    // strings.
    PreferenceStore userInfo = PreferenceStore.SharedPreferenceStore.open(this.activity, "user_info");
    String userId = (String)userInfo.get("pUserid", "");
    String token = (String)userInfo.get("token", "");
    OkhttpTool.getInstance(this.activity);
    // getInstance runs before the static putParam calls that attach the user id and token to the
    // request.
    OkhttpTool.putParam("pUserid", userId);
    // Each response goes to a ResponseListener bound to this method path, which dispatches on it.
    OkhttpTool.putParam("accessToken", token).post(method, new ResponseListener(method));
  }

  @Override
  protected void initEvent()
  {
    this.titleRight.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    ResourceHelper.init(this.activity);
    if (id == ResourceHelper.getViewId("title_right"))
    {
      // A copy of the choices is handed to OkhttpTool, not the live map.
      Map params = new HashMap();
      for (String key : (Set<String>)this.chooseMap.keySet())
      {
        params.put(key, this.chooseMap.get(key));
      }
      // When isZm is false nothing is sent and a toast asks the user to authorize first.
      if (this.isZm)
      {
        // The choices are set first, and postHttp then puts the user id and token before posting.
        OkhttpTool.setParams(params);
        postHttp("user/personal");
        return;
      }
      ResourceHelper.init(this.activity);
      Toast.makeText(this.activity, this.activity.getString(ResourceHelper.getStringId("gl_please_auth_zm")), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void datasChange(int position, String value)
  {
    // The row is redrawn first; position indexes the adapter's current items and is used to find
    // the row's description.
    this.adapter.notifyItemChanged(position);
    String desc = ((ModulItemBean)this.adapter.getItems().get(position)).getDesc();
    Activity activity = this.activity;
    ResourceHelper.init(this.activity);
    String key;
    // The key is chosen by matching the row's description against localized strings: the
    // gl_income_range row stores under income, gl_marriage under marriage, and gl_certification
    // under education.
    if (desc.equals(activity.getString(ResourceHelper.getStringId("gl_income_range"))))
    {
      key = "income";
    }
    else
    {
      ResourceHelper.init(this.activity);
      if (desc.equals(activity.getString(ResourceHelper.getStringId("gl_marriage"))))
      {
        key = "marriage";
      }
      else
      {
        ResourceHelper.init(this.activity);
        if (desc.equals(activity.getString(ResourceHelper.getStringId("gl_certification"))))
          key = "education";
        else
          key = "";
      }
    }
    // A row matching none of the three strings yields an empty key and leaves chooseMap unchanged.
    if (!TextUtils.isEmpty(key))
      this.chooseMap.put(key, value);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The flag is fetched on every resume, so coming back from another screen refreshes isZm.
    postHttp("user/getStatusFlag");
  }

  @Override
  protected void back()
  {
    // The progress dialog is created before the confirm dialog. LeaveListener and
    // StayListener handle the two buttons.
    DialogUtils.getInstance();
    DialogUtils.createProgressDialog(this.activity);
    Activity activity = this.activity;
    ResourceHelper.init(this.activity);
    DialogUtils.showConfirmDialog(activity, activity.getString(ResourceHelper.getStringId("gl_is_back")), new LeaveListener(), new StayListener());
  }

  private class ResponseListener
    implements OkhttpTool.RequestListener
  {
    /**
     * Request path this listener was created for; success dispatches on it.
     */
    private final String method;

    ResponseListener(String method)
    {
      this.method = method;
    }

    /**
     * Failures of every request are dropped, so the screen keeps its current state.
     */
    @Override
    public void failure(String code, String message)
    {
    }

    @Override
    public void success(String response)
    {
      if (this.method.equals("misc/personalConfig"))
      {
        try
        {
          // Each range list arrives as a JSON string field; optString gives an empty string for a
          // missing field before JsonUtils.fromJsonList parses it.
          JSONObject json = new JSONObject(response);
          String income = json.optString("income");
          String marital = json.optString("marital");
          String education = json.optString("education");
          PersonRangeBean rangeBean = new PersonRangeBean();
          rangeBean.setIncome(JsonUtils.fromJsonList(income, PersonRangeBean.IncomeBean.class));
          rangeBean.setMarital(JsonUtils.fromJsonList(marital, PersonRangeBean.MaritalBean.class));
          rangeBean.setEducation(JsonUtils.fromJsonList(education, PersonRangeBean.EducationBean.class));
          // The parsed ranges are applied on the UI thread by ShowRangesRunnable.
          PersonActivity.this.activity.runOnUiThread(new ShowRangesRunnable(rangeBean));
          return;
        }
        catch (JSONException e)
        {
          // Malformed JSON is only logged, and the list keeps whatever it showed before.
          e.printStackTrace();
          return;
        }
      }
      if (this.method.equals("user/personal"))
      {
        // A successful submit moves on to OrderInfoActivity.
        PersonActivity.this.toActivity(OrderInfoActivity.class, true);
        return;
      }
      if (this.method.equals("user/getStatusFlag"))
      {
        AuthStatusBean statusBean = (AuthStatusBean)JsonUtils.fromJson(response, AuthStatusBean.class);
        // Only "0" counts as not authorized; any other value, including null, sets isZm to true.
        if ("0".equals(statusBean.getFlag().getZmxy()))
          PersonActivity.this.isZm = false;
        else
          PersonActivity.this.isZm = true;
      }
    }
  }

  /**
   * Shows the personal-info rows with the option ranges that ResponseListener parsed; runs on the
   * UI thread.
   */
  private class ShowRangesRunnable
    implements Runnable
  {
    private final PersonRangeBean rangeBean;

    ShowRangesRunnable(PersonRangeBean rangeBean)
    {
      this.rangeBean = rangeBean;
    }

    @Override
    public void run()
    {
      PersonActivity personActivity = PersonActivity.this;
      // Replaces the whole item list and redraws every row, not just the changed ones.
      personActivity.adapter.setItems(personActivity.listFactory.buildPersonItems(personActivity.activity, this.rangeBean));
      personActivity.adapter.notifyDataSetChanged();
    }
  }

  private class LeaveListener
    implements DialogInterface.OnClickListener
  {
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      DialogUtils.getInstance();
      // Runs the same dismiss as StayListener, then leaves with left-in and right-out animations
      // and reports failure code -2 with the gl_person_fail text.
      DialogUtils.dismiss();
      PersonActivity personActivity = PersonActivity.this;
      ResourceHelper.init(personActivity.activity);
      int enterAnim = ResourceHelper.getAnimId("gl_activity_left_in");
      ResourceHelper.init(PersonActivity.this.activity);
      personActivity.back(enterAnim, ResourceHelper.getAnimId("gl_activity_right_out"));
      LoanCallback loanCallback = GameloanSDK.loanCallback;
      Activity activity = PersonActivity.this.activity;
      ResourceHelper.init(PersonActivity.this.activity);
      loanCallback.fail(-2, activity.getString(ResourceHelper.getStringId("gl_person_fail")));
    }
  }

  /**
   * Handles the declined leave: closes the dialogs and stays on the screen.
   */
  private static class StayListener
    implements DialogInterface.OnClickListener
  {
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      DialogUtils.getInstance();
      DialogUtils.dismiss();
    }
  }
}
