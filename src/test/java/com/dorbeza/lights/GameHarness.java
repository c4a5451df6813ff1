/*
 * Starts one game for the whole test run and lets tests run code on its render thread, find
 * scene2d actors and tap them. game() starts the application once and blocks until create has set
 * a screen. stage, button, images, tap and tick read state that the render loop changes, so tests
 * call them inside onRender or run.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One real MyGame in a Lwjgl3Application for the whole test run, on a thread of its own, with
 * audio off and the preferences in a temporary folder. Screen work runs on its render thread.
 */
final class GameHarness {
    /**
     * Static and shared, so every test class sees one call log and one sign-in flag.
     */
    static final RecordingServices services = new RecordingServices();
    static File prefsDir;
    /**
     * The screen that MyGame.create set.
     */
    static Screen firstScreen;
    private static MyGame game;

    /**
     * The test's own AndroidInterface: records the calls, and a login signs in.
     */
    static class RecordingServices implements AndroidInterface {
        /**
         * Copy-on-write, because the render thread adds to it while test threads read and clear
         * it.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        volatile boolean signedIn;

        public void showAd() { calls.add("showAd"); }
        public boolean getSignedInGPGS() { return signedIn; }
        public void loginGPGS() { calls.add("loginGPGS"); signedIn = true; }
        public void submitScoreGPGS(int score) { calls.add("submitScoreGPGS " + score); }
        public void getLeaderboardGPGS() { calls.add("getLeaderboardGPGS"); }
        public void openbuy() { calls.add("openbuy"); }
    }

    static synchronized MyGame game() throws Exception {
        if (game == null) {
            prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
            final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(480, 800);
            config.disableAudio(true);
            config.setPreferencesConfig(prefsDir.getAbsolutePath() + "/", Files.FileType.Absolute);
            final MyGame started = new MyGame(services);
            // The Lwjgl3Application constructor runs the render loop and returns only when the
            // application ends, so it gets its own thread. As a daemon, that thread doesn't keep
            // the JVM alive after the tests.
            Thread thread = new Thread(() -> new Lwjgl3Application(started, config), "render");
            thread.setDaemon(true);
            thread.start();
            long deadline = System.currentTimeMillis() + 30000;
            // Gdx.app is null until that constructor sets it, and postRunnable can't be used
            // before then. After that, each 50 ms poll asks the render loop for its screen, for up
            // to 30 s.
            while (Gdx.app == null || (firstScreen = onRender(started::getScreen)) == null) {
                if (System.currentTimeMillis() > deadline) throw new IllegalStateException("the game did not start");
                Thread.sleep(50);
            }
            game = started;
        }
        return game;
    }

    /**
     * Clears MyPrefs and what the services recorded, and signs out.
     */
    static void forget() throws Exception {
        // Clear, then flush, so the file on disk is emptied too and MainMenuTest.stored sees no
        // old keys.
        run(() -> {
            Gdx.app.getPreferences("MyPrefs").clear();
            Gdx.app.getPreferences("MyPrefs").flush();
        });
        services.calls.clear();
        services.signedIn = false;
    }

    /**
     * postRunnable queues the work for the next frame, and get blocks for up to 30 s, rethrowing a
     * failure inside ExecutionException. Called from the render thread itself, it would wait on
     * its own queue until the timeout.
     */
    static <T> T onRender(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    static void run(Runnable work) throws Exception {
        onRender(() -> { work.run(); return null; });
    }

    /**
     * A fresh game screen, paused, as Play makes it.
     */
    static LibGdxApp playScreen() throws Exception {
        MyGame g = game();
        return onRender(() -> {
            // Made, set and paused in one runnable, so no frame runs the new screen's action
            // before the test does.
            LibGdxApp app = new LibGdxApp(g, g.esolver);
            g.setScreen(app);
            app.pause = true;
            return app;
        });
    }

    /**
     * One tick of the screen's own repeating action, on the render thread, with the pause lifted
     * only for it.
     */
    static void tick(LibGdxApp app) {
        app.pause = false;
        // ac is acted by exactly one delay, so one call is one step of the snake. The pause is
        // back before the runnable returns, so the next frame leaves the snake alone.
        app.ac.act(app.delay);
        app.pause = true;
    }

    static Stage stage() {
        InputProcessor in = Gdx.input.getInputProcessor();
        // With an InputMultiplexer, the Stage is taken as its second processor. Any other
        // processor type throws ClassCastException.
        return in instanceof Stage ? (Stage) in : (Stage) ((InputMultiplexer) in).getProcessors().get(1);
    }

    static TextButton button(String text) {
        // Matches the whole label text and returns the first match in depth-first order, or throws
        // AssertionError when there is none.
        for (Actor a : actors(stage().getRoot(), new Array<>()))
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
        throw new AssertionError("no button " + text);
    }

    /**
     * The image buttons drawn with the texture, left to right.
     */
    static Array<ImageButton> images(String texture) {
        Array<ImageButton> found = new Array<>();
        Texture t = Assets.manager.get(texture, Texture.class);
        // Assumes every ImageButton's up image is a SpriteDrawable, and compares textures by
        // identity with the manager's instance.
        for (Actor a : actors(stage().getRoot(), new Array<>()))
            if (a instanceof ImageButton && ((SpriteDrawable) ((ImageButton) a).getStyle().imageUp).getSprite().getTexture() == t)
                found.add((ImageButton) a);
        // Sorted by x, so first() is the leftmost button and peek() the rightmost, which
        // GameScreenTest's arrow taps rely on.
        found.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        return found;
    }

    private static Array<Actor> actors(Group group, Array<Actor> into) {
        for (Actor a : group.getChildren()) {
            into.add(a);
            if (a instanceof Group) actors((Group) a, into);
        }
        return into;
    }

    /**
     * A press and release at the actor's centre, through the screen's input processor.
     */
    static void tap(Actor actor) {
        Vector2 p = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        InputProcessor in = Gdx.input.getInputProcessor();
        // Down and up at the same point, with pointer 0 and the left button, so a click listener
        // sees a full click.
        in.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        in.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }
}
