package com.welteto.gameloan.adapter;

import com.welteto.gameloan.view.PickerDialog;

/**
 * Shows the picked option in its row and hands the option's id to the adapter's listener.
 */
final class PickCallback
  implements PickerDialog.OnPickListener
{
  final ItemClickListener owner;
  private final PersonAdapter2.ItemHolder holder;
  private final int position;

  PickCallback(ItemClickListener owner, PersonAdapter2.ItemHolder holder, int position)
  {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onPick(String id, String content)
  {
    this.holder.contentView.setText(content);
    this.owner.adapter.listener.datasChange(this.position, id);
  }
}
