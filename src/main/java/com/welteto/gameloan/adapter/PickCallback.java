package com.welteto.gameloan.adapter;

import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.view.PickerDialog;

/**
 * Keeps the picked option on its row's item, which shows it when the row is bound, and hands the
 * option's id to the adapter's listener.
 */
final class PickCallback
  implements PickerDialog.OnPickListener
{
  final ItemClickListener owner;
  private final ModulItemBean item;
  private final int position;

  PickCallback(ItemClickListener owner, ModulItemBean item, int position)
  {
    this.owner = owner;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onPick(String id, String content)
  {
    this.item.setContent(content);
    this.owner.adapter.listener.datasChange(this.position, id);
  }
}
