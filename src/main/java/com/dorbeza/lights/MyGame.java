/*
 * Keeps the services that each screen is given and the game counter that the ad rotation reads.
 * create queues the textures and opens the menu, whose constructor waits for them.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.Game;

/**
 * The application: holds the platform's services and switches between MainMenu and LibGdxApp.
 */
public class MyGame extends Game {
    AndroidInterface esolver;
    /**
     * Counts game screens for LibGdxApp's ad rotation.
     */
    int howMany = 0;

    public MyGame(AndroidInterface _esolver) {
        this.esolver = _esolver;
    }

    @Override
    public void create() {
        // The screens read Gdx.app while they are built, so they are made here and not earlier.
        Assets.load();
        setScreen(new MainMenu(this, esolver));
    }
}
