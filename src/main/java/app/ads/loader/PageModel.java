/*
 * Mutable selection state of one pager screen; position starts at 0, and select overwrites it
 * without a range check.
 */
package app.ads.loader;

/**
 * Which page of the pager screen named by the tag is selected.
 */
public final class PageModel {
    private final String tag;
    private int position;

    public PageModel(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public void select(int position) {
        this.position = position;
    }
}
