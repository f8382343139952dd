package com.welteto.gameloan.activity;

import com.welteto.gameloan.bean.AuthStatusBean;
import com.welteto.gameloan.bean.PersonRangeBean;
import com.welteto.gameloan.support.HttpTool2;
import com.welteto.gameloan.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches a response on the method path it was created for. Failures are ignored.
 */
class PersonActivity$1
  implements HttpTool2.RequestListener
{
  final PersonActivity this$0;
  private final String method;

  PersonActivity$1(PersonActivity activity, String method)
  {
    this.this$0 = activity;
    this.method = method;
  }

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
        // A missing key gives "" from optString, which is then passed to fromJsonList. A malformed
        // response is only logged and no ranges are shown.
        JSONObject json = new JSONObject(response);
        String income = json.optString("income");
        String marital = json.optString("marital");
        String education = json.optString("education");
        PersonRangeBean rangeBean = new PersonRangeBean();
        rangeBean.setIncome(JsonUtils.fromJsonList(income, PersonRangeBean.IncomeBean.class));
        rangeBean.setMarital(JsonUtils.fromJsonList(marital, PersonRangeBean.MaritalBean.class));
        rangeBean.setEducation(JsonUtils.fromJsonList(education, PersonRangeBean.EducationBean.class));
        // The parsed ranges are applied on the UI thread by PersonActivity$1$1.
        this.this$0.activity.runOnUiThread(new PersonActivity$1$1(this, rangeBean));
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (this.method.equals("user/personal"))
    {
      // After a successful submit, moves on to OrderInfoActivity.
      this.this$0.toActivity(OrderInfoActivity.class, true);
      return;
    }
    if (this.method.equals("user/getStatusFlag"))
    {
      AuthStatusBean statusBean = (AuthStatusBean)JsonUtils.fromJson2(response, AuthStatusBean.class);
      // Only exactly "0" clears isZm. Any other value, including null, sets it.
      if ("0".equals(statusBean.getFlag().getZmxy()))
        this.this$0.isZm = false;
      else
        this.this$0.isZm = true;
    }
  }
}
