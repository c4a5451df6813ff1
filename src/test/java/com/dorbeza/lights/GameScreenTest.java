/*
 * Plays the game screen through the shared harness. Each test starts from cleared preferences, a
 * new paused LibGdxApp with the items moved out of the snake's way, and an empty call log. It then
 * steps the snake one tick at a time, or lets the render loop run it, and reads SnakeGame's static
 * state.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.dorbeza.lights.GameHarness.button;
import static com.dorbeza.lights.GameHarness.images;
import static com.dorbeza.lights.GameHarness.onRender;
import static com.dorbeza.lights.GameHarness.run;
import static com.dorbeza.lights.GameHarness.services;
import static com.dorbeza.lights.GameHarness.tap;
import static com.dorbeza.lights.GameHarness.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameScreenTest {
    MyGame game;
    LibGdxApp app;

    @BeforeEach
    void play() throws Exception {
        game = GameHarness.game();
        GameHarness.forget();
        app = GameHarness.playScreen();
        // Moved before any tick, since the new screen may have placed an item where the snake will
        // run.
        run(GameScreenTest::clearPath);
        // Cleared again because making the screen can already call the services, as the ad
        // rotation does.
        services.calls.clear();
    }

    @AfterEach
    void backToMenu() throws Exception {
        run(() -> game.setScreen(new MainMenu(game, game.esolver)));
    }

    /**
     * Puts the food, the second food and the red cube on the -x face, away from the snake's way.
     */
    static void clearPath() {
        // The snake starts on the x = 13 face, as SnakeGameTest shows, so the opposite face keeps
        // these cubes out of reach of a test's few steps.
        SnakeGame g = SnakeGame.gameSnake;
        g.getFood().position.set(-13, 5, 5);
        g.getFood1().position.set(-13, 7, 7);
        g.getRed().position.set(-13, 9, 9);
    }

    static Vector3 head() {
        return new Vector3(SnakeGame.getSnake().cubes.first().position);
    }

    /**
     * One tick, and the step that the head took in it.
     */
    Vector3 step() throws Exception {
        return onRender(() -> {
            Vector3 before = head();
            tick(app);
            return head().sub(before);
        });
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 100 polls 50 ms apart, then one last check, so a timeout fails with the
        // condition's final value.
        for (int i = 0; i < 100 && !onRender(condition); i++) Thread.sleep(50);
        assertTrue(onRender(condition));
    }

    @Test
    void theTickStepsUntilPausedAndAgainAfterResume() throws Exception {
        // Here the render loop, not tick, drives the snake, so the real timer and the pause and
        // resume buttons are covered.
        run(() -> app.pause = false);
        Vector3 start = onRender(GameScreenTest::head);
        await(() -> !head().equals(start));
        run(() -> tap(images("pause.png").first()));
        assertTrue(onRender(() -> app.pause && images("resume.png").first().isVisible()));
        Vector3 paused = onRender(GameScreenTest::head);
        Thread.sleep(500);
        assertEquals(paused, onRender(GameScreenTest::head));
        run(() -> tap(images("resume.png").first()));
        await(() -> !head().equals(paused) && images("pause.png").first().isVisible());
    }

    @Test
    void arrowButtonsAndKeysTurnTheSnakeAtItsNextStep() throws Exception {
        // Three steps first, as SnakeGameTest's turn test takes before it turns. ahead is then the
        // one-cell step of the current heading.
        run(() -> { for (int i = 0; i < 3; i++) tick(app); });
        Vector3 ahead = step();
        // The leftmost arrow image turns one way and the rightmost the other. Each turn shows in
        // the next step, is perpendicular to the old heading and holds until the next tap.
        run(() -> tap(images("button.png").first()));
        Vector3 left = step();
        assertEquals(0, left.dot(ahead));
        assertEquals(left, step());
        run(() -> tap(images("button.png").peek()));
        assertEquals(ahead, step());
        assertEquals(ahead, step());
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.LEFT));
        assertEquals(left, step());
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.RIGHT));
        assertEquals(ahead, step());
    }

    @Test
    void foodScoresPlaysGrowsTheSnakeAndMoves() throws Exception {
        List<String> played = new CopyOnWriteArrayList<>();
        // Records each method name called on it and answers 0 for long-returning methods such as
        // play, null otherwise. LibGdxApp.sound is static, so later tests play into it too.
        LibGdxApp.sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> {
                    played.add(method.getName());
                    return method.getReturnType() == long.class ? 0L : null;
                });
        Vector3 food = onRender(() -> {
            for (int i = 0; i < 3; i++) tick(app);
            // After three steps the heading is +z on the x = 13 face, so food one cell ahead in z
            // is eaten on the next tick.
            SnakeGame.gameSnake.foodE.position.set(head().add(0, 0, 1));
            tick(app);
            return new Vector3(SnakeGame.gameSnake.foodE.position);
        });
        assertEquals(1, SnakeGame.gameSnake.score);
        assertEquals(Collections.singletonList("play"), played);
        assertTrue(LibGdxApp.popupLabel.getActions().contains(LibGdxApp.pA, true));
        // The label and the food's new place come on later frames, so they are awaited rather than
        // checked at once.
        await(() -> app.scoreLabel.getText().toString().equals("1") && !SnakeGame.gameSnake.foodE.position.equals(food));
        // Eating doesn't grow the snake on the same tick; the fourth cube comes one tick later.
        assertEquals(3, SnakeGame.getSnake().cubes.size);
        run(() -> tick(app));
        assertEquals(4, SnakeGame.getSnake().cubes.size);
    }

    @Test
    void theRedCubeAndTheSnakesOwnBodyEndTheGame() throws Exception {
        run(() -> {
            tick(app);
            // With the red cube on the head, the next step ends the game and the head takes the
            // game-over colour.
            SnakeGame.gameSnake.redE.position.set(head());
            tick(app);
        });
        assertTrue(SnakeGame.gameSnake.gameOver);
        assertEquals(new Color(0.6392157f, 0.039215688f, 0.15686275f, 1.0f), SnakeGame.getSnake().cubes.first().color);

        app = GameHarness.playScreen();
        run(() -> {
            clearPath();
            for (int i = 0; i < 3; i++) tick(app);
            // Two cubes are appended to the body, one ahead of the head in z. The next tick must
            // go on, and the one after must end the game on the snake's own body.
            SnakeGame.getSnake().cubes.add(new Cube(head().add(0, 0, 1), null, 0));
            SnakeGame.getSnake().cubes.add(new Cube(new Vector3(13, 5, 5), null, 0));
            tick(app);
            assertFalse(SnakeGame.gameSnake.gameOver);
            tick(app);
        });
        assertTrue(SnakeGame.gameSnake.gameOver);
        assertEquals(new Color(0.6392157f, 0.039215688f, 0.15686275f, 1.0f), SnakeGame.getSnake().cubes.first().color);
    }

    void loseWithScore(int score) throws Exception {
        run(() -> {
            // Sets the score that the game-over panel will show, then ends the game on this tick
            // with the red cube.
            SnakeGame.gameSnake.score = score;
            SnakeGame.gameSnake.redE.position.set(head());
            tick(app);
        });
    }

    @Test
    void gameOverShowsTheScoresStopsTheTickAndOffersBackAndReset() throws Exception {
        loseWithScore(2);
        // MyPrefs was cleared, so the first loss makes its score the high score. While signed out,
        // nothing is submitted.
        assertTrue(onRender(() -> button("Score: 2\n\n High Score: 2").isVisible()));
        assertTrue(services.calls.isEmpty());
        // Lifting the pause after game over must not move the head, because the tick is stopped
        // for good.
        run(() -> app.pause = false);
        Vector3 end = onRender(GameScreenTest::head);
        Thread.sleep(500);
        assertEquals(end, onRender(GameScreenTest::head));
        Stage ended = onRender(GameHarness::stage);
        run(() -> tap(button("Back")));
        assertTrue(onRender(game::getScreen) instanceof MainMenu);
        assertTrue(onRender(() -> ended.getActors().isEmpty()));

        services.signedIn = true;
        app = GameHarness.playScreen();
        run(GameScreenTest::clearPath);
        services.calls.clear();
        loseWithScore(1);
        assertEquals(Collections.singletonList("submitScoreGPGS 1"), services.calls);
        Stage reset = onRender(GameHarness::stage);
        run(() -> {
            // Reset opens a new LibGdxApp, which is paused in the same runnable, before any frame
            // can step it.
            tap(button("Reset"));
            ((LibGdxApp) game.getScreen()).pause = true;
        });
        assertTrue(onRender(game::getScreen) instanceof LibGdxApp);
        assertNotEquals(app, onRender(game::getScreen));
        assertTrue(onRender(() -> reset.getActors().isEmpty()));
        // The snake, score and game-over flag are static in SnakeGame, so these checks show that
        // Reset started a new game.
        assertEquals(3, SnakeGame.getSnake().cubes.size);
        assertEquals(0, SnakeGame.gameSnake.score);
        assertFalse(SnakeGame.gameSnake.gameOver);
    }

    @Test
    void theHighScoreIsKeptAcrossGames() throws Exception {
        // The high score 3 stays in MyPrefs, which forget clears only before each test, so the
        // later loss at 1 still shows 3.
        loseWithScore(3);
        run(() -> {
            tap(button("Reset"));
            app = (LibGdxApp) game.getScreen();
            app.pause = true;
            clearPath();
        });
        loseWithScore(1);
        assertTrue(onRender(() -> button("Score: 1\n\n High Score: 3").isVisible()));
    }

    @Test
    void theTickSpeedsUpAtEachFifthCubeDownToTheFloor() throws Exception {
        float[] delays = onRender(() -> {
            // Each pass makes one plain step, then a step that grows the snake, and seen[size] is
            // the delay after the growing step that began with size cubes. The expected delay is
            // 0.14 below 5 cubes and drops by 0.02 at 5, 10, 15 and 20 cubes, then stays at 0.06.
            float[] seen = new float[26];
            for (int size = 3; size <= 25; size++) {
                tick(app);
                SnakeGame.gameSnake.extendSnake = true;
                tick(app);
                seen[size] = app.delay;
            }
            return seen;
        });
        assertEquals(0.14f, delays[4], 1e-6);
        assertEquals(0.12f, delays[5], 1e-6);
        assertEquals(0.12f, delays[9], 1e-6);
        assertEquals(0.10f, delays[10], 1e-6);
        assertEquals(0.08f, delays[15], 1e-6);
        assertEquals(0.06f, delays[20], 1e-6);
        assertEquals(0.06f, delays[25], 1e-6);
    }

    @Test
    void theSoundButtonFlipsTheStoredSettingAndTheGameSound() throws Exception {
        // soundPlay starts true once forget has cleared MyPrefs. Each tap must also flush the
        // setting, since stored reads the file.
        assertTrue(LibGdxApp.soundPlay);
        run(() -> tap(images("sound_on.png").first()));
        assertFalse(LibGdxApp.soundPlay);
        assertEquals("false", MainMenuTest.stored("soundOn"));
        run(() -> tap(images("sound_off.png").first()));
        assertTrue(LibGdxApp.soundPlay);
        assertEquals("true", MainMenuTest.stored("soundOn"));
    }
}
