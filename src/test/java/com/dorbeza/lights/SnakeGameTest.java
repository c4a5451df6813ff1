/*
 * Tests SnakeGame and Snake without a window. Each test builds a game with initBoard(25) and makes
 * it the static gameSnake, since the snake and round number are static too, then steps it with
 * round and move. The faces lie at ±13, so a cell with a coordinate of 13 in absolute value is on
 * the surface.
 */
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
            // At round r the head is (13,0,r), with each body cube one cell behind in z; round 1
            // gives (13,0,1), (13,0,0) and (13,0,-1).
            for (int i = 0; i < 3; i++)
                assertEquals(new Vector3(13, 0, round - i), SnakeGame.getSnake().cubes.get(i).position);
        }
    }

    /**
     * A snake sliding along the edge line between faces -z and +y, heading -x, with its head at
     * (1,13,-13).
     */
    static SnakeGame onTheEdge() {
        SnakeGame game = new SnakeGame(false);
        SnakeGame.gameSnake = game;
        game.initBoard(25);
        SnakeGame.getSnake().cubes.clear();
        for (int x = 1; x <= 3; x++)
            SnakeGame.getSnake().cubes.add(new Cube(new Vector3(x, 13, -13), null, 0));
        SnakeGame.getSnake().side = Side.neg_z;
        SnakeGame.roundNumber = 2;
        return game;
    }

    @Test
    void aTurnOnAnEdgeLineGoesStraightOnAndStaysOnTheCube() {
        for (int turn : new int[]{2, 3}) {
            SnakeGame game = onTheEdge();
            // Both turn codes are expected to give the same result here.
            game.move(turn);
            for (int round = 0; round < 3; round++) {
                Vector3 before = new Vector3(SnakeGame.getSnake().cubes.first().position);
                assertFalse(game.round());
                Vector3 head = SnakeGame.getSnake().cubes.first().position;
                assertEquals(1, before.dst(head), 1e-6);
                // Each round moves one cell and keeps the head on the surface. Three straight
                // steps along -x take x from 1 to -2.
                assertEquals(13, Math.max(Math.abs(head.x), Math.max(Math.abs(head.y), Math.abs(head.z))));
            }
            assertEquals(new Vector3(-2, 13, -13), SnakeGame.getSnake().cubes.first().position);
        }
    }

    @Test
    void aTurnAwayFromTheEdgesTurns() {
        SnakeGame game = new SnakeGame(false);
        SnakeGame.gameSnake = game;
        game.initBoard(25);
        for (int round = 0; round < 3; round++) game.round();
        game.move(2);
        game.round();
        // After three rounds the head is (13,0,3), and move(2) then sends it one cell along -y
        // instead of +z.
        assertEquals(new Vector3(13, -1, 3), SnakeGame.getSnake().cubes.first().position);
    }

    @Test
    void aTurnOffTheMinusZFaceAcrossItsTopOrBottomLineStepsInward() {
        SnakeGame.gameSnake = new SnakeGame(false);
        SnakeGame.gameSnake.initBoard(25);
        Snake snake = new Snake();
        // Stepping off the -z face over its top or bottom line lands one cell in from the edge, at
        // z = -12, and switches side to the face it lands on.
        assertEquals(new Vector3(0, 13, -12), snake.moveRight(13, new Vector3(0, 13, -13), Side.neg_z, new Vector3(1, 0, 0)));
        assertEquals(Side.pos_y, snake.side);
        assertEquals(new Vector3(0, -13, -12), snake.moveRight(13, new Vector3(0, -13, -13), Side.neg_z, new Vector3(-1, 0, 0)));
        assertEquals(Side.neg_y, snake.side);
        assertEquals(new Vector3(0, 13, -12), snake.moveLeft(13, new Vector3(0, 13, -13), Side.neg_z, new Vector3(-1, 0, 0)));
        assertEquals(Side.pos_y, snake.side);
        assertEquals(new Vector3(0, -13, -12), snake.moveLeft(13, new Vector3(0, -13, -13), Side.neg_z, new Vector3(1, 0, 0)));
        assertEquals(Side.neg_y, snake.side);
    }

    @Test
    void itemsLandOnBothHalvesOfEachFace() {
        SnakeGame game = new SnakeGame(false);
        game.initBoard(25);
        float lowest = 0, highest = 0;
        for (int i = 0; i < 2000; i++) {
            Vector3 p = game.randomPointOnCube();
            for (float c : new float[]{p.x, p.y, p.z}) {
                // Skips the face-plane coordinate. The other two must reach both -12 and 12 across
                // 2000 samples, and starting at 0 fails if one half is never hit.
                if (Math.abs(c) == 13) continue;
                lowest = Math.min(lowest, c);
                highest = Math.max(highest, c);
            }
        }
        assertEquals(-12, lowest);
        assertEquals(12, highest);
    }
}
