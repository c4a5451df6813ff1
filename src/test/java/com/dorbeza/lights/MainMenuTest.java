/*
 * Taps the menu's buttons on a new MainMenu over the shared game, with MyPrefs and the call log
 * cleared first. It checks the current screen, which actors are visible, the service calls and the
 * stored sound setting. Buttons are found by label text, image buttons by texture.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import static com.dorbeza.lights.GameHarness.button;
import static com.dorbeza.lights.GameHarness.images;
import static com.dorbeza.lights.GameHarness.onRender;
import static com.dorbeza.lights.GameHarness.run;
import static com.dorbeza.lights.GameHarness.services;
import static com.dorbeza.lights.GameHarness.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainMenuTest {
    MyGame game;

    @BeforeEach
    void openMenu() throws Exception {
        game = GameHarness.game();
        GameHarness.forget();
        run(() -> game.setScreen(new MainMenu(game, game.esolver)));
    }

    @Test
    void playOpensTheGameAndShowsAnAdEverySecondGame() throws Exception {
        // howMany lives on the game for the whole run, so it is reset here. From 0, three plays
        // must give exactly two showAd calls.
        game.howMany = 0;
        for (int i = 0; i < 3; i++) {
            run(() -> tap(button("Play")));
            assertTrue(onRender(game::getScreen) instanceof LibGdxApp);
            // Back to the menu by hand, since Play is only on the menu.
            run(() -> game.setScreen(new MainMenu(game, game.esolver)));
        }
        assertEquals(Collections.nCopies(2, "showAd"), services.calls);
    }

    @Test
    void creditsReplaceTheButtonsUntilTapped() throws Exception {
        // The credits panel hides all four menu buttons until the panel itself is tapped.
        run(() -> tap(button("Credits")));
        assertTrue(onRender(() -> creditsPanel().isVisible() && !button("Play").isVisible()
                && !button("High Scores").isVisible() && !button("Credits").isVisible() && !button("Remove Ads").isVisible()));
        run(() -> tap(creditsPanel()));
        assertTrue(onRender(() -> !creditsPanel().isVisible() && button("Play").isVisible()
                && button("High Scores").isVisible() && button("Credits").isVisible() && button("Remove Ads").isVisible()));
    }

    @Test
    void highScoresSignsInFirstThenShowsTheLeaderboard() throws Exception {
        // While signed out, the first tap only logs in. RecordingServices then reports signed in,
        // so the second tap opens the leaderboard.
        run(() -> tap(button("High Scores")));
        assertEquals(Collections.singletonList("loginGPGS"), services.calls);
        run(() -> tap(button("High Scores")));
        assertEquals(Arrays.asList("loginGPGS", "getLeaderboardGPGS"), services.calls);
    }

    @Test
    void removeAdsAsksForThePurchaseAndStaysOnTheMenu() throws Exception {
        Object menu = onRender(game::getScreen);
        // Remove Ads only calls openbuy, and the same menu instance stays current.
        run(() -> tap(button("Remove Ads")));
        assertEquals(Collections.singletonList("openbuy"), services.calls);
        assertSame(menu, onRender(game::getScreen));
    }

    @Test
    void soundTogglesTheIconAndTheStoredSetting() throws Exception {
        assertTrue(onRender(() -> soundOn().isVisible() && !soundOff().isVisible()));
        run(() -> tap(soundOn()));
        assertTrue(onRender(() -> soundOff().isVisible() && !soundOn().isVisible()));
        assertEquals("false", stored("soundOn"));
        // A new menu reads the stored setting, so the off icon must still show.
        run(() -> game.setScreen(new MainMenu(game, game.esolver)));
        assertTrue(onRender(() -> soundOff().isVisible() && !soundOn().isVisible()));
        run(() -> tap(soundOff()));
        assertTrue(onRender(() -> soundOn().isVisible() && !soundOff().isVisible()));
        assertEquals("true", stored("soundOn"));
    }

    /**
     * The credits panel, the last actor that MainMenu adds.
     */
    static TextButton creditsPanel() {
        // The cast and the label check fail loudly if another actor is ever added after the panel.
        TextButton panel = (TextButton) GameHarness.stage().getRoot().getChildren().peek();
        assertTrue(panel.getText().toString().startsWith("Credits\n"));
        return panel;
    }

    static ImageButton soundOn() {
        return images("sound_on.png").first();
    }

    static ImageButton soundOff() {
        return images("sound_off.png").first();
    }

    /**
     * The value flushed to the MyPrefs file.
     */
    static String stored(String key) throws Exception {
        // libGDX desktop preferences are saved as Java Properties XML, so values come back as
        // strings such as "false", and as null for a missing key.
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new java.io.File(GameHarness.prefsDir, "MyPrefs"))) {
            p.loadFromXML(in);
        }
        return p.getProperty(key);
    }
}
