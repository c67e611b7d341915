package app.core.model;

/**
 * One row of the list on the More screen.
 */
public class MoreItem {

    public String title;
    public String subtitle;
    // drawable shown at the start of the row
    public int imageId;

    /**
     * All fields are set after construction.
     */
    public MoreItem() {
    }
}
