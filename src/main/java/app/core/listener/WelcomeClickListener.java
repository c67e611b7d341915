package app.core.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import co.telmefen.activity.SelectionActivity;

import static android.content.Context.MODE_PRIVATE;

/**
 * Welcome button on the selection screen: marks the language as chosen and opens the next screen.
 */
public class WelcomeClickListener implements View.OnClickListener {

    public SelectionActivity activity;
    public Intent intent;

    public WelcomeClickListener(SelectionActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // The splash screen goes straight to the main screen from now on
        SharedPreferences.Editor editor = activity.getSharedPreferences("prefs", MODE_PRIVATE).edit();
        // This flag is stored in "prefs", not in the language_option file.
        editor.putBoolean("language_not_selected", false);
        editor.apply();
        activity.startActivity(intent);
        // The screen is finished so Back does not return to language selection.
        activity.finish();
        // Called after startActivity and finish, so neither transition is animated.
        activity.overridePendingTransition(0, 0);
    }
}
