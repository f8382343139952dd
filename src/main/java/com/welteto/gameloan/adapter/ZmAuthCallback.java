/*
 * Handles the response of the datacollection/zmxyGrant request that PersonAdapter.onItemClick
 * starts. When needGrant is "0" it hands control to GrantRunnable on the UI thread. Otherwise it
 * opens WebViewActivity with the gl_zm_auth title and the returned url, sliding in from the right.
 */
package com.welteto.gameloan.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.welteto.gameloan.activity.WebViewActivity;
import com.welteto.gameloan.bean.AuthZMBean;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.ResourceHelper;

final class ZmAuthCallback
  implements OkhttpTool.RequestListener
{
  final PersonAdapter adapter;
  private final String method;

  ZmAuthCallback(PersonAdapter adapter, String method)
  {
    this.adapter = adapter;
    this.method = method;
  }

  /**
   * Request failures are dropped without telling the user.
   */
  @Override
  public final void failure(String code, String message)
  {
  }

  @Override
  public final void success(String response)
  {
    // Responses for any other method path are ignored.
    if (this.method.equals("datacollection/zmxyGrant"))
    {
      AuthZMBean authBean = (AuthZMBean)JsonUtils.fromJson(response, AuthZMBean.class);
      if ("0".equals(authBean.getNeedGrant()))
      {
        this.adapter.activity.runOnUiThread(new GrantRunnable(this));
        return;
      }
      ResourceHelper.init(this.adapter.activity);
      String title = this.adapter.activity.getString(ResourceHelper.getStringId("gl_zm_auth"));
      Intent intent = new Intent(this.adapter.activity, WebViewActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("link", authBean.getUrl());
      intent.putExtras(bundle);
      this.adapter.activity.startActivity(intent);
      ResourceHelper.init(this.adapter.activity);
      int enterAnim = ResourceHelper.getAnimId("gl_activity_right_in");
      ResourceHelper.init(this.adapter.activity);
      // overridePendingTransition applies to the startActivity call just before it, so it has to
      // follow that call.
      this.adapter.activity.overridePendingTransition(enterAnim, ResourceHelper.getAnimId("gl_activity_left_out"));
    }
  }
}
