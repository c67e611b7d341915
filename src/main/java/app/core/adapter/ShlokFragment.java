/*
 * Builds one reader page for the verse whose index comes in the fragment arguments, looking it up
 * in the hosting ReadActivity's shloks list. The saved language decides which parts show. Hindi
 * hides the transliteration, and Marathi hides both the transliteration and the commentary. Any
 * other code, including the default "en", shows everything.
 */
package app.core.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.model.Shlok;

import co.telmefen.R;
import co.telmefen.activity.ReadActivity;

import java.util.Locale;

/**
 * One page of the reader: the verse with its transliteration, translation and commentary as the
 * chosen language allows.
 */
public class ShlokFragment extends Fragment {

    /**
     * Key under which ReadPagerAdapter stores the page index in the arguments.
     */
    public static final String ARG_PAGE = "PAGE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_page, container, false);

        // The cast requires the host to be ReadActivity, and the stored index must lie within its
        // shloks list.
        ReadActivity activity = (ReadActivity) requireActivity();
        Shlok verse = activity.shloks.get(requireArguments().getInt(ARG_PAGE));

        TextView chapterVerseView = (TextView) view.findViewById(R.id.chapterVerseNo);
        TextView shlokView = (TextView) view.findViewById(R.id.shlok);
        TextView transliterationTextView = (TextView) view.findViewById(R.id.transliteration_text);
        TextView transliterationView = (TextView) view.findViewById(R.id.transliteration);
        TextView translationView = (TextView) view.findViewById(R.id.translation);
        TextView commentaryTextView = (TextView) view.findViewById(R.id.commentary_text);
        TextView commentaryView = (TextView) view.findViewById(R.id.commentary);

        // same language choice as the verse of the day screen
        SharedPreferences langPref = activity.getSharedPreferences("language_option", Context.MODE_PRIVATE);
        String language = langPref.getString("myLanguage", "en");

        // The chapter number is padded to two digits, so chapter 2, verse "14" shows the chapter
        // string, "02", the verse string and "14". Locale.US keeps the digits ASCII.
        chapterVerseView.setText(getString(R.string.chapter) + String.format(Locale.US, "%02d", verse.chapterNo)
                + getString(R.string.verse) + verse.verseNo);
        shlokView.setText(verse.text);
        translationView.setText(verse.translation);

        if (language.equals("hi")) {
            // The heading view and the body view are both hidden, so no label is left above an
            // empty field.
            transliterationView.setVisibility(View.GONE);
            transliterationTextView.setVisibility(View.GONE);

            commentaryView.setText(verse.commentary);
        } else if (language.equals("mr")) {
            transliterationView.setVisibility(View.GONE);
            transliterationTextView.setVisibility(View.GONE);

            commentaryView.setVisibility(View.GONE);
            commentaryTextView.setVisibility(View.GONE);
        } else {
            transliterationView.setText(verse.transliteration);
            commentaryView.setText(verse.commentary);
        }
        return view;
    }
}
