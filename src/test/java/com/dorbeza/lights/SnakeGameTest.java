package com.dorbeza.lights;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class SnakeGameTest {
    @Test
    void eachRoundMovesTheSnakeOneCellAlongZ() {
        SnakeGame game = new SnakeGame(false);
        SnakeGame.gameSnake = game;
        game.initBoard(25);
        for (int round = 1; round <= 4; round++) {
            assertFalse(game.round());
            assertEquals(3, SnakeGame.getSnake().cubes.size);
            for (int i = 0; i < 3; i++)
                assertEquals(new Vector3(13, 0, round - i), SnakeGame.getSnake().cubes.get(i).position);
        }
    }
}
