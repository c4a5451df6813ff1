/*
 * Submitted scores only update an in-memory best, which is -1 until one arrives and which
 * getLeaderboardGPGS prints.
 */
package com.dorbeza.lights;

/**
 * Stand-in for the platform's services on the desktop: ads, Play Games sign-in, the leaderboard
 * and billing are not rebuilt here. Ads and the leaderboard are printed, sign-in lasts for the run,
 * and the purchase always answers unpaid.
 */
public class DesktopServices implements AndroidInterface {
    private boolean signedIn = false;
    private int bestScore = -1;

    @Override
    public void showAd() {
        System.out.println("Ad shown");
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        System.out.println("Signed in");
    }

    @Override
    public void submitScoreGPGS(int score) {
        bestScore = Math.max(bestScore, score);
    }

    @Override
    public void getLeaderboardGPGS() {
        System.out.println(bestScore < 0 ? "Leaderboard: no score yet" : "Leaderboard: best score " + bestScore);
    }

    @Override
    public void openbuy() {
        System.out.println("Remove Ads: the purchase was not made");
    }
}
