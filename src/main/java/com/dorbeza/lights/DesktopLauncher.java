/*
 * Opens a 480 by 800 pixel portrait LWJGL3 window and runs MyGame with services that only print or
 * keep state in memory.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 480x800 desktop window, with the services stand-in from stubs/.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new MyGame(new DesktopServices()), config);
    }
}
