/*
 * Keeps a snapshot of a CircularProgressButton's enabled flag and progress; saveProgress refreshes
 * only the progress, so the enabled snapshot stays as the constructor captured it.
 */
package com.dorvovik.GameCenter.view.download;

class StateManager {

    private boolean mIsEnabled;
    private int mProgress;

    public StateManager(CircularProgressButton button) {
        mIsEnabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void saveProgress(CircularProgressButton button) {
        mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Progress is checked first, and an enabled mismatch is acted on only when progress matches;
     * each branch re-applies the button's own current value.
     */
    public void checkState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != isEnabled()) {
            button.setEnabled(button.isEnabled());
        }
    }
}
