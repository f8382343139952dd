package com.welteto.gameloan.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.welteto.gameloan.support.DialogUtils;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.sdk.LoanCallback;

/**
 * Handles the confirmed leave. It dismisses the progress dialog, leaves with the left-in/right-out
 * animations, and reports code -2 with gl_person_fail.
 */
class PersonActivity$2
  implements DialogInterface.OnClickListener
{
  final PersonActivity this$0;

  PersonActivity$2(PersonActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    DialogUtils.getInstance();
    DialogUtils.dismiss();
    PersonActivity personActivity = this.this$0;
    ResourceHelper.init(personActivity.activity);
    int enterAnim = ResourceHelper.getAnimId("gl_activity_left_in");
    ResourceHelper.init(this.this$0.activity);
    personActivity.back(enterAnim, ResourceHelper.getAnimId("gl_activity_right_out"));
    // The SDK callback is notified only after back() has started leaving the screen.
    LoanCallback loanCallback = GameloanSDK.loanCallback;
    Activity activity = this.this$0.activity;
    ResourceHelper.init(this.this$0.activity);
    loanCallback.fail(-2, activity.getString(ResourceHelper.getStringId("gl_person_fail")));
  }
}
