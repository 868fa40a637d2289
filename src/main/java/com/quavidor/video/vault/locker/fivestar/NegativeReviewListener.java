package com.quavidor.video.vault.locker.fivestar;

/**
 * Interface for negative review events.
 */
public interface NegativeReviewListener {
    /**
     * Receives the rating that triggered the negative review event.
     */
    void onNegativeReview(int rating);
}
