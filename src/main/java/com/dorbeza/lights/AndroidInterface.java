/*
 * Every method returns nothing except getSignedInGPGS, which the menu checks to choose between
 * loginGPGS and getLeaderboardGPGS.
 */
package com.dorbeza.lights;

/**
 * The platform's services, handed to MyGame by the launcher: ads, Play Games sign-in, the
 * leaderboard and the purchase that removes ads.
 */
public interface AndroidInterface {
    void showAd();

    boolean getSignedInGPGS();

    void loginGPGS();

    void submitScoreGPGS(int score);

    void getLeaderboardGPGS();

    void openbuy();
}
