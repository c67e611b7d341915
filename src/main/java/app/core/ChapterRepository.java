/*
 * Parses the bundled verses.json asset into Chapter objects, each holding its own Shlok list, and
 * can flatten those chapters into one list in reading order. loadChapters must run first, because
 * loadVerses only gathers the lists it built. The running position set in loadChapters makes a
 * verse's index in that flat list equal to its position and its id. A read or parse failure comes
 * out as an IllegalStateException, never as an empty list.
 */
package app.core;

import android.content.Context;

import app.core.model.Chapter;
import app.core.model.Shlok;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the chapters and their verses from the verses.json asset shipped with the app.
 */
public class ChapterRepository {

    /**
     * Each call builds a new list by reading and parsing the whole asset again.
     */
    public ArrayList<Chapter> loadChapters(Context context) {
        ArrayList<Chapter> chapters = new ArrayList<>();
        try (InputStream in = context.getAssets().open("verses.json")) {
            // The buffer is sized from available(), so the code relies on that reporting the full
            // asset length. The loop keeps reading because a single read may return fewer bytes
            // than asked.
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            // The root must be an object with a "chapters" array. A missing key or a wrong type
            // throws JSONException, which is caught below.
            JSONArray chapterArray = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONArray("chapters");
            // Positions run on across chapters, so a verse's position is its place in the flat list.
            int position = 0;
            for (int c = 0; c < chapterArray.length(); c++) {
                JSONObject chapterObj = chapterArray.getJSONObject(c);
                Chapter chapter = new Chapter();
                chapter.number = chapterObj.getInt("number");
                chapter.title = chapterObj.getString("title");
                chapter.translation = chapterObj.getString("translation");
                chapter.summary = chapterObj.getString("summary");
                JSONArray verseArray = chapterObj.getJSONArray("verses");
                for (int v = 0; v < verseArray.length(); v++, position++) {
                    JSONObject verseObj = verseArray.getJSONObject(v);
                    Shlok shlok = new Shlok();
                    // id and position take the same running value. For example, if the first
                    // chapter has 47 verses, the second chapter's first verse gets 47.
                    shlok.id = position;
                    shlok.position = position;
                    shlok.chapterNo = chapter.number;
                    // verseNo is kept as the string stored in the JSON, not as a number.
                    shlok.verseNo = verseObj.getString("verse");
                    shlok.text = verseObj.getString("text");
                    shlok.transliteration = verseObj.getString("transliteration");
                    shlok.translation = verseObj.getString("translation");
                    shlok.commentary = verseObj.getString("commentary");
                    chapter.shloks.add(shlok);
                }
                chapters.add(chapter);
            }
        } catch (IOException | JSONException e) {
            // Both failure kinds become one unchecked exception that carries the original cause.
            throw new IllegalStateException("verses.json cannot be read", e);
        }
        return chapters;
    }

    // All verses of all chapters, in reading order.
    public ArrayList<Shlok> loadVerses(ArrayList<Chapter> chapters) {
        ArrayList<Shlok> verses = new ArrayList<>();
        for (Chapter chapter : chapters) {
            // addAll copies references only, so the Shlok objects are shared between the chapters
            // and the flat list.
            verses.addAll(chapter.shloks);
        }
        return verses;
    }
}
