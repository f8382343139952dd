/*
 * Single-method callback signalled when an animation has finished.
 */
package com.dorvovik.GameCenter.view.download;

interface OnAnimationEndListener {
    void onAnimationEnd();
}
