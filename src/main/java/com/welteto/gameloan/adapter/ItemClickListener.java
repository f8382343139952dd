package com.welteto.gameloan.adapter;

import android.view.View;

import com.welteto.gameloan.bean.ModulItemBean;

/**
 * Captures the item and position at bind time, so a click reports its pick for that exact
 * row.
 */
final class ItemClickListener
  implements View.OnClickListener
{
  final PersonAdapter adapter;
  private final ModulItemBean item;
  private final int position;

  ItemClickListener(PersonAdapter adapter, ModulItemBean item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onItemClick(this.item.getDesc(), this.item.getPersonRangeInfos(), new PickCallback(this, this.item, this.position));
  }
}
