package app.core.listener;

import android.view.View;

import co.telmefen.activity.MoreActivity;

/**
 * Starts the sign-in flow; the result comes back to MoreActivity.onActivityResult with 9001.
 */
public class SignInClickListener implements View.OnClickListener {

    public MoreActivity activity;

    public SignInClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 9001 is the request code. It must stay the same number that
        // MoreActivity.onActivityResult checks.
        activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 9001);
    }
}
