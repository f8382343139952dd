package com.welteto.gameloan.activity;

import android.content.DialogInterface;

import com.welteto.gameloan.support.DialogUtils;

/**
 * Handles the declined leave: closes the dialogs and stays on the screen.
 */
class PersonActivity$3
  implements DialogInterface.OnClickListener
{
  final PersonActivity this$0;

  PersonActivity$3(PersonActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    DialogUtils.getInstance();
    DialogUtils.dismiss();
  }
}
