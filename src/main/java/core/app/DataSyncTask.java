/*
 * Downloads the verse-of-the-day JSON on a background thread, then writes the chosen verse into
 * the "prefs" preferences on the main thread. doInBackground joins the response lines and returns
 * them even when the request failed, so onPostExecute always runs its parse. An empty or malformed
 * body falls into the JSONException branch, which stores the default verse from the string
 * resources instead.
 */
package core.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import co.telmefen.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the verse of the day from the splash screen and stores it like MainActivity does;
 * it touches no views, since the splash screen has already finished.
 */
public class DataSyncTask extends AsyncTask {

    public Activity activity;
    /**
     * Starts empty, so a failed connection hands an empty string to onPostExecute.
     */
    public String response = "";

    public DataSyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] args) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            urlConnection = (HttpURLConnection) new URL("https://content-host.example/assets/votd.json").openConnection();
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined without them. This is
                // harmless for JSON, whose strings cannot hold raw line breaks.
                response += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Released on failure too, not only after a full read
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) urlConnection.disconnect();
        }
        return response;
    }

    @Override
    public void onPostExecute(Object o) {
        Context context = activity.getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        // Same starting values as MainActivity's fields
        String verseData = null;
        int verseId = 0;
        String verseNo = "01";
        int chapterNo = 1;
        try {
            JSONArray verses = new JSONObject(o.toString()).getJSONArray("verses");
            // Only the last entry is kept
            for (int x = 0; x < verses.length(); x++) {
                JSONObject verseobj = verses.getJSONObject(x);
                verseData = verseobj.getString("verse_original");
                verseId = verseobj.getInt("id");
                chapterNo = verseobj.getInt("chapter_id");
                verseNo = verseobj.getString("verse_id");
            }
            // These four keys are written only after the whole array parsed. The date written next
            // holds weekday, month and day, but no year.
            editor.putString("verseData", verseData);
            editor.putInt("id", verseId);
            editor.putString("verseNo", verseNo);
            editor.putInt("chapterNo", chapterNo);
            // The date is saved only on success, so a failed fetch is retried next launch
            editor.putString("dateOfVerse", new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            editor.putString("verseData", context.getString(R.string.default_verse));
            // The default id and chapter number are stored as string resources and parsed, so
            // those resources must hold plain integers.
            editor.putInt("id", Integer.parseInt(context.getString(R.string.default_verse_id)));
            editor.putString("verseNo", context.getString(R.string.default_verse_verseId));
            editor.putInt("chapterNo", Integer.parseInt(context.getString(R.string.default_verse_chapterId)));
            e.printStackTrace();
        }
        editor.apply();
    }
}
