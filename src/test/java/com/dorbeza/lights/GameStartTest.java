/*
 * firstScreen records what create set, so other tests' screen changes don't affect this check.
 */
package com.dorbeza.lights;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class GameStartTest {
    @Test
    void theGameOpensOnTheMainMenu() throws Exception {
        GameHarness.game();
        assertTrue(GameHarness.firstScreen instanceof MainMenu);
    }
}
