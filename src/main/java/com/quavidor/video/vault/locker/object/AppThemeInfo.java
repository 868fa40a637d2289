/*
 * Holds the theme list parsed from the server's reply. The outer object keeps a list of Theme
 * entries, and each entry exposes its id, title, icon and description text through getters only,
 * with no setters or other logic.
 */
package com.quavidor.video.vault.locker.object;

import java.util.List;

/**
 * The theme list as the server sends it: {"data": [{"id", "title", "icon", "description"}, ...]}.
 */
public class AppThemeInfo {
    private List<Theme> data;

    public List<Theme> getData() {
        return data;
    }

    public static class Theme {
        private String id;
        private String title;
        private String icon;
        private String description;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }
    }
}
