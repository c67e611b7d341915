package app.core.listener;

import android.app.Dialog;
import android.view.View;

import co.telmefen.activity.ReadActivity;

/**
 * Moves the reader to the verse chosen in the go-to dialog and closes the dialog.
 */
public class GoToOkListener implements View.OnClickListener {

    public ReadActivity activity;
    public Dialog dialog;

    public GoToOkListener(ReadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // activity.position holds a flat verse index kept by the two spinners, and that index is
        // also the pager page.
        activity.pager.setCurrentItem(activity.position);
        dialog.dismiss();
    }
}
