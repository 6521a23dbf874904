/*
 * Read-only pair of a display title and an int icon.
 */
package com.galtevik.generate.ObjectUtil;

import com.galtevik.generate.Utility.Utility;

public class QrTypeObject {
    private String title;
    private int icon;

    public QrTypeObject(String title, int icon) {
        // Lower-cases, then capitalizes through Utility.capitalize; a null title throws
        // NullPointerException.
        this.title = Utility.capitalize(title.toLowerCase());
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
