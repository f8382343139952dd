/*
 * Shows a short toast through the activity of the adapter behind the owning ZmAuthCallback.
 */
package com.welteto.gameloan.adapter;

import android.widget.Toast;

import com.welteto.gameloan.support.ResourceHelper;

/**
 * Tells the user that the authorization is already given (gl_need_not_auth).
 */
final class GrantRunnable
  implements Runnable
{
  final ZmAuthCallback owner;

  GrantRunnable(ZmAuthCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // The string id is looked up only after ResourceHelper is set to that same activity.
    ResourceHelper.init(this.owner.adapter.activity);
    Toast.makeText(this.owner.adapter.activity, this.owner.adapter.activity.getString(ResourceHelper.getStringId("gl_need_not_auth")), Toast.LENGTH_SHORT).show();
  }
}
