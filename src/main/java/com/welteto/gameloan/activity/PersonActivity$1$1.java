package com.welteto.gameloan.activity;

import com.welteto.gameloan.bean.PersonRangeBean;

/**
 * Shows the personal-info rows with the option ranges that PersonActivity$1 parsed; runs on the
 * UI thread.
 */
class PersonActivity$1$1
  implements Runnable
{
  final PersonActivity$1 this$1;
  private final PersonRangeBean rangeBean;

  PersonActivity$1$1(PersonActivity$1 outer, PersonRangeBean rangeBean)
  {
    this.this$1 = outer;
    this.rangeBean = rangeBean;
  }

  @Override
  public void run()
  {
    PersonActivity personActivity = this.this$1.this$0;
    personActivity.adapter.setItems(personActivity.dispose.buildPersonItems(personActivity.activity, this.rangeBean));
    personActivity.adapter.notifyDataSetChanged();
  }
}
