/*
 * Plain holder for one chapter's details and its verses in reading order.
 */
package app.core.model;

import java.util.ArrayList;

public class Chapter {
    public int number;
    public String title;
    public String translation;
    public String summary;
    public ArrayList<Shlok> shloks = new ArrayList<>();
}
