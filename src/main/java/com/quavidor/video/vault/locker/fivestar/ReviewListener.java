package com.quavidor.video.vault.locker.fivestar;

/**
 * Interface for review events.
 */
public interface ReviewListener {
    /**
     * Receives the rating given when a review event fires.
     */
    void onReview(int rating);
}
