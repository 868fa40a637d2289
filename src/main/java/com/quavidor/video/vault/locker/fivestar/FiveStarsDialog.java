package com.quavidor.video.vault.locker.fivestar;

public class FiveStarsDialog {

    /**
     * Told when the dialog is clicked.
     */
    public interface OnEventListener {
        void click();
    }
}
