/*
 * On a tap, sets up the activity's shared loginHelper with a sign-out question and yes/no buttons,
 * then shows it. Only the yes button acts: it calls signOut on the sign-in client and switches the
 * profile header back to the sign-in views.
 */
package app.core.listener;

import android.content.DialogInterface;
import android.view.View;

import co.telmefen.R;
import co.telmefen.activity.MoreActivity;

/**
 * Asks before signing out, then puts the profile header back to its signed-out state.
 */
public class SignOutClickListener implements View.OnClickListener {

    public MoreActivity activity;

    public SignOutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginHelper.setMessage(R.string.sign_out_question);
        activity.loginHelper.setPositiveButton(R.string.sign_out_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The views change right after this call, without waiting for the sign-out result.
                activity.googleSignInClient.signOut();
                // show the sign-in views again and clear the name
                activity.signInButton.setVisibility(View.VISIBLE);
                activity.signInTextView.setVisibility(View.VISIBLE);
                activity.userNameView.setText("");
                activity.signOutButton.setVisibility(View.GONE);
            }
        });
        activity.loginHelper.setNegativeButton(R.string.sign_out_no, null);
        activity.loginHelper.show();
    }
}
