package gita.core.model;

/**
 * One bookmarked verse as shown in the bookmark list.
 */
public class Bookmark {

    // verse text, chapter number and verse number as shown
    public String verse;
    /**
     * The numbers are kept as text. The list and the click handler parse chapterNo as an int, so
     * it must hold digits only.
     */
    public String chapterNo;
    public String verseNo;
    // place of the verse in the flat verse list
    public int index;

    public Bookmark(String verse, String chapterNo, String verseNo, int index) {
        this.verse = verse;
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
        this.index = index;
    }
}
