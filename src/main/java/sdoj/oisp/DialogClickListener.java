package sdoj.oisp;

import android.view.View;

/**
 * Taps on a FullScreenDialog's dimmed root, outside its content: they cancel the dialog, as a
 * touch outside does for a dialog set to cancel on touch outside.
 */
public class DialogClickListener implements View.OnClickListener {
    private FullScreenDialog dialog;

    public DialogClickListener(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
