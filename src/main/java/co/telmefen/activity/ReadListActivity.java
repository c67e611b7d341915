/*
 * Lists the verses of one chapter, picked by the CHAPTERID extra. The list sits under a header
 * that shows the chapter's title, translation, summary and padded number, on a background tinted
 * from a colour array at the same index. Taps on verse rows and on the read-more image go to
 * listeners that receive this activity. The verse listener also receives a prepared ReadActivity
 * intent and the verse list. onResume refreshes the adapter so the rows redraw when the user
 * returns from other screens.
 */
package co.telmefen.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ChapterRepository;
import app.core.adapter.ShlokListAdapter;
import app.core.listener.ReadListItemClickListener;
import app.core.listener.ReadMoreClickListener;
import app.core.model.Chapter;
import app.core.model.Shlok;

import co.telmefen.R;

import java.util.ArrayList;
import java.util.Locale;

public class ReadListActivity extends AppCompatActivity {

    public TextView chapterTitleView;
    public TextView chapterTranslationView;
    public TextView chapterNumberView;

    public TextView chapterSummaryView;

    public ListView shlokListView;
    public ImageView readMoreButton;

    /**
     * Kept as a field so that onResume can ask it to redraw.
     */
    public ShlokListAdapter shlokAdapter;

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_list);

        Toolbar myChildToolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(myChildToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayList<Chapter> chapters;
        ChapterRepository chapterRepository = new ChapterRepository();

        chapters = chapterRepository.loadChapters(this);

        // Index into chapters; a value outside its range throws when the chapter is fetched below.
        int chapterId = getIntent().getExtras().getInt("CHAPTERID",0);

        ArrayList<Shlok> shloks = chapters.get(chapterId).shloks;

        // For example, CHAPTERID 0 gives chapter text + "01".
        String ch_no = getString(R.string.chapter) + String.format(Locale.US, "%02d", chapterId + 1);
        getSupportActionBar().setTitle(ch_no);

        shlokListView = findViewById(R.id.list_view_shlok);
        shlokAdapter = new ShlokListAdapter(this, R.layout.custom_list_shlok, shloks);
        // ListView header inflated from XML
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.read_list_header, shlokListView, false);
        // Added before setAdapter and marked as not selectable. Click positions passed to the item
        // listener count this header as position 0, so verse rows start at 1.
        shlokListView.addHeaderView(header, null, false);
        shlokListView.setAdapter(shlokAdapter);
        // Created once here and handed to the item click listener.
        Intent readIntent = new Intent(this, ReadActivity.class);

        // Header Items

            chapterTitleView = header.findViewById(R.id.chapter_title);
            chapterTranslationView = header.findViewById(R.id.chapter_translation);
            chapterNumberView = header.findViewById(R.id.chapter_number);
            chapterSummaryView = header.findViewById(R.id.chapter_summary);

            View headerView = header.findViewById(R.id.readlist_header_view);

            TypedArray colors = getResources().obtainTypedArray(R.array.colors);
            // Reads the colour at the chapter's index, or 0 if that index holds no value.
            int color = colors.getColor(chapterId, 0);

            chapterTitleView.setText(chapters.get(chapterId).title);
            chapterTranslationView.setText(chapters.get(chapterId).translation);
            chapterSummaryView.setText(chapters.get(chapterId).summary);
            // The header number comes from the chapter's own number field, while the toolbar title
            // uses chapterId + 1.
            String chapter = String.format(Locale.US, "%02d", chapters.get(chapterId).number);
            chapterNumberView.setText(chapter);

            readMoreButton = header.findViewById(R.id.read_more);

            // mutate() gives this header its own drawable state, so tinting it does not recolour
            // other views that share the same background resource.
            Drawable backgroundDrawable = headerView.getBackground().mutate();

            // The tint applies only when the background is a GradientDrawable; any other type
            // keeps its colour.
            if (backgroundDrawable instanceof GradientDrawable) {

                ((GradientDrawable)backgroundDrawable).setColor(color);

            }

            // Recycled only after the colour has been read.
            colors.recycle();

            shlokListView.setOnItemClickListener(new ReadListItemClickListener(this, readIntent, shloks));
            readMoreButton.setOnClickListener(new ReadMoreClickListener(this));
    }

    /**
     * Up navigation goes through onBackPressed, so it finishes without animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        shlokAdapter.notifyDataSetChanged();
        // Needed to refresh the data in Listview in order to avoid rendering bugs.
    }
}
