package com.dorbeza.lights;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class GameStartTest {
    @Test
    void theGameOpensOnTheMainMenu() throws Exception {
        MyGame game = GameHarness.game();
        assertTrue(GameHarness.onRender(game::getScreen) instanceof MainMenu);
    }
}
