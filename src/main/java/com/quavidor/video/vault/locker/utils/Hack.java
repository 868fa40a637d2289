package com.quavidor.video.vault.locker.utils;

/**
 * One intruder attempt: the front photo's path, the package of the app that was opened and the
 * time text.
 */
public class Hack {
    private String path;
    private String app;
    private String timestamp;

    public Hack(String path, String app, String timestamp) {
        this.path = path;
        this.app = app;
        this.timestamp = timestamp;
    }

    public String getPath() {
        return path;
    }

    public String getApp() {
        return app;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
