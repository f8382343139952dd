/*
 * Makes a LinearLayout visible once the animation it listens to ends; the start and repeat
 * callbacks are empty and the controller passed in is only stored.
 */
package com.welteto.gameloan.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

//动画结束后显示布局
final class ShowOnEndListener implements Animation.AnimationListener {

    final ExpandController controller;

	private final LinearLayout layout;

    ShowOnEndListener(final ExpandController controller,final LinearLayout target) {
        super();
        this.controller = controller;
		this.layout = target;
    }

    @Override
    final public void onAnimationEnd(final Animation animation) {
        // The layout's visibility is not touched until the animation has finished.
        this.layout.setVisibility(View.VISIBLE);
    }

    @Override
    final public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    final public void onAnimationStart(final Animation animation) {
    }

}
