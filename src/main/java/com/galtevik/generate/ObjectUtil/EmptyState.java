/*
 * Holds a title, a tagline and an int icon, set through the constructors or the setters.
 */
package com.galtevik.generate.ObjectUtil;

public class EmptyState {

    private String title;
    private String tagline;
    private int icon;

    /**
     * Leaves icon at 0, the int default, when no icon is given.
     */
    public EmptyState(String title, String tagline) {
        this.title = title;
        this.tagline = tagline;
    }

    public EmptyState(int icon, String title, String tagline) {
        this.title = title;
        this.tagline = tagline;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title and tagline setters return this for chaining; setIcon returns void, so it ends a
     * chain.
     */
    public EmptyState setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public EmptyState setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
