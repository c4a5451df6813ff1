/*
 * Queues the eight screen textures on a new static AssetManager. load only queues them, so get
 * fails until the manager has finished loading.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

/**
 * The textures that the screens get from one shared manager. MainMenu waits for them with
 * finishLoading before its first get.
 */
public class Assets {
    public static AssetManager manager;

    static void load() {
        manager = new AssetManager();
        // GameHarness.images looks textures up by these same names.
        String[] textures = {"cube-texture.jpg", "pause.png", "resume.png", "sound_off.png", "sound_on.png",
                "btn.png", "btn_press.png", "button.png"};
        for (String name : textures)
            manager.load(name, Texture.class);
    }
}
