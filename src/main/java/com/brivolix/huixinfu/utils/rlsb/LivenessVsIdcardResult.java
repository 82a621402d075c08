package com.brivolix.huixinfu.utils.rlsb;

/**
 * Result of comparing a live photo with the ID-card holder's registered photo: 0–100.
 */
public class LivenessVsIdcardResult {
    private final double score;

    public LivenessVsIdcardResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
}
