package app.core.model;

/**
 * One verse; id and position are both its place in the flat list of all verses, which is also its
 * row id in favoriteTableNew.
 */
public class Shlok {
    public int id;
    public int position;
    public Integer chapterNo;
    public String verseNo;
    public String text;
    public String transliteration;
    public String translation;
    public String commentary;
    /**
     * "1" when bookmarked. FavoriteListener compares it as a string.
     */
    public String favoriteStatus;
}
