/*
 * Wires a RecyclerView to show a game list: it builds a GameVerticalAdapter from the list and type
 * string, gives it a vertical layout manager that never scrolls, adds a gray divider, and returns
 * the adapter so the caller can update it later.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class TabGameListDispose {

	public GameVerticalAdapter recyclerAdapter(Activity context, RecyclerView recyclerView, List<GameInfo> list, String bztype) {

		GameVerticalAdapter adapter = null;

		adapter = new GameVerticalAdapter(context, list, bztype);

		// Both scroll checks return false, so the list never scrolls by itself in either
		// direction.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		});

		// A new divider is added on every call, so calling this twice on the same RecyclerView
		// draws stacked dividers.
		recyclerView.addItemDecoration(new RecycleItemDecoration(context, 0,
				(int) context.getResources().getDimension(R.dimen.Include_Line_Size2),
				context.getResources().getColor(R.color.gray_d8), true));

		recyclerView.setAdapter(adapter);
		return adapter;
	}

}
