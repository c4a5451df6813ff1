/*
 * Holds snake game state: a static Snake, board size and round counter, plus food and red cubes
 * placed at random on the surface. initBoard must run first to create the snake. After that, each
 * round call checks for a red hit, moves the snake, then checks whether the head reached food. The
 * board shell itself is generated on demand by GetBoard.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class SnakeGame {
    /**
     * Static, so every SnakeGame instance shares one snake; each initBoard call replaces it.
     */
    static Snake snake;
    static int boardSize;
    static int roundNumber;
    static public SnakeGame gameSnake;
    Cube foodE;
    Cube redE;
   boolean extendSnake;
    int score;
    boolean foodExist , redExist , food1Exist , food2Exist;
    Cube food1E;
    boolean failed = false;
    private Vector3 lastPoint = new Vector3();
    Cube food2E;
    boolean gameOver = false;
    boolean mainMenu;



    public SnakeGame(boolean mainMenu)
    {
        this.mainMenu = mainMenu;
    }
    /**
     * Only stores the direction; nothing moves until round calls makeMove.
     */
    void move(int _direction) { snake.direction = _direction; }

    static Snake getSnake() { return snake; }
    static int getRound() { return roundNumber; }

    void initBoard(int _size) {
        snake = new Snake();
        boardSize = _size;
        snake.cubes.clear();
        foodExist = redExist  = false;
        roundNumber = 0;
        score = 0;
         failed=false;
        // With size 25, boardSize / 2 + 1 is 13, one layer outside the board wall at x = 12. The
        // head is index 0, which round reads, and the tail runs toward negative z.
        snake.cubes.add(new Cube(new Vector3(boardSize / 2 + 1, 0, 0), null, 0));
        snake.cubes.add(new Cube(new Vector3(boardSize / 2 + 1, 0, -1), null, 0));
        snake.cubes.add(new Cube(new Vector3(boardSize / 2 + 1, 0, -2), null, 0));
        // Keeps the array order stable when cubes are removed, since index 0 must stay the head.
        snake.cubes.ordered = true;

        snake.side = Side.pos_x;
        snake.direction = 0;
    }
    static int getBoardSize() { return boardSize; }


    void eatFood() { foodExist = false; }
    void eatRed() {redExist = false; }
    /**
     * Yields one cube per integer point in the box; the count is the product of the three span
     * lengths.
     */
    Array<Cube> WallOfCubes(Range xr, Range yr, Range zr) {
        Array<Cube> result = new Array<Cube>();
        for (int x = xr.from; x <= xr.to; x++)
            for (int y = yr.from; y <= yr.to; y++)
                for (int z = zr.from; z <= zr.to; z++)
                {
                    Cube c = new Cube(new Vector3(x, y, z),  new Color(0.8f,0.972549f,1.0f,1.0f),0);
                    result.add(c);
                }
        return result;
    }
    Array<Cube> GetBoard() {

         Array<Cube> result = new Array<Cube>();
        // For size 25, s is 12. The two z faces are full 25 by 25 squares (625 cubes each). The y
        // faces trim z to ±11 (575 each), and the x faces trim both y and z (529 each). The total
        // is 3458, which equals 25³ minus 23³, so no edge cube appears twice.
        int s = getBoardSize() / 2;
        Array<Cube> c1 = WallOfCubes(new Range(-s, s), new Range(-s, s), new Range(s, s));
        Array<Cube> c2 = WallOfCubes(new Range(-s, s), new Range(-s, s), new Range(-s, -s));
        Array<Cube> c3 = WallOfCubes(new Range(-s, s), new Range(s, s), new Range(-(s - 1), s - 1));
        Array<Cube> c4 = WallOfCubes(new Range(-s, s), new Range(-s, -s), new Range(-(s - 1), s - 1));
        Array<Cube> c5 = WallOfCubes(new Range(s, s), new Range(-(s - 1), s - 1), new Range(-(s - 1), s - 1));
        Array<Cube> c6 = WallOfCubes(new Range(-s, -s), new Range(-(s - 1), s - 1), new Range(-(s - 1), s - 1));
        result.addAll(c1);
        result.addAll(c2);
        result.addAll(c3);
        result.addAll(c4);
        result.addAll(c5);
        result.addAll(c6);
        return result;
    }

    Array<Cube> GetSnake() {
        Array<Cube> result = new Array<Cube>();
        Snake s = SnakeGame.getSnake();
        result.addAll(s.cubes);
        return result;
    }
    Array<Cube> Game() {
        Array<Cube> result = new Array<Cube>();
        Array<Cube> board = GetBoard();
        Array<Cube> snake = GetSnake();
        result.addAll(board);
        result.addAll(snake);
        return result;
    }
    int getRandInt(int from ,int to)
    {

        Random r = new Random() ;


        // For the only call shown, from 0 and to 5, this is nextInt(6), giving 0 to 5, one value
        // for each Side constant.
        return r.nextInt((to + 1) + from);
    }
    Vector3 randomPointOnCube() {
        int m = getBoardSize() / 2 + 1;
        int s = getRandInt(0,5);
        Random random = new Random();
        // With m = 13, each coordinate falls in -12 to 12; the switch then pins the chosen face's
        // coordinate to ±13, on the same layer as the snake.
        int x = random.nextInt(m + m - 1) - (m - 1);
        int y = random.nextInt(m + m - 1) - (m - 1);
        int z = random.nextInt(m + m - 1) - (m - 1);
        switch (s) {
            case Side.pos_z: z = m; break;
            case Side.neg_z: z = -m; break;
            case Side.pos_x: x = m; break;
            case Side.neg_x: x = -m; break;
            case Side.pos_y: y = m; break;
            case Side.neg_y: y = -m; break;
        }
        Vector3 vm = new Vector3(x,y,z);
        // pick again if the point is already taken by another item
        if(foodE !=null)
        {
            // When foodE is null nothing is compared. When redE is null only foodE is compared;
            // otherwise foodE and redE, plus food1E when it exists. A clash recurses for a fresh
            // pick.
            if(redE == null)
            {
                if(vm.equals(foodE.position))
                {
                    return randomPointOnCube();
                }
            }
            else
            {
                if(food1E ==null)
                {
                    if(vm.equals(foodE.position) || vm.equals(redE.position))
                    {
                        return randomPointOnCube();
                    }
                }
                else
                {
                    if(vm.equals(foodE.position) || vm.equals(food1E.position) || vm.equals(redE.position))
                    {
                        return randomPointOnCube();
                    }
                }
            }

        }
        lastPoint = vm;
        return vm;
    }


    boolean round() {


        Cube head = snake.cubes.get(0);
        if(!mainMenu)
        {
            // The red check uses the head before this move, so a move onto red is caught at the
            // start of the next round and ends the game in that same call.
            if (redE != null && head.equal(redE)) {
                failed = true;

            }
        }

        if (snake.isValid() == true && failed == false) {
            roundNumber++;
            // Growth is deferred: food eaten in one round sets extendSnake, and the following
            // makeMove uses it.
            snake.makeMove(extendSnake);
            extendSnake = false;

            Cube head1 = snake.cubes.get(0);
            if (!mainMenu)
            {
                if (foodE != null && head1.equal(foodE)) {
                    extendSnake = true;
                    foodExist = false;
                    if(!mainMenu&&LibGdxApp.soundPlay)
                    {
                        LibGdxApp.sound.play(1.0f);
                    }
                    score++;
                    LibGdxApp.runActionM();
                }
                if (food1E!=null && head1.equal(food1E)) {
                    extendSnake = true;
                    food1Exist = false;
                    if(!mainMenu&&LibGdxApp.soundPlay)
                    {
                        LibGdxApp.sound.play(1.0f);
                    }
                    score++;
                    LibGdxApp.runActionM();
                }
            }
            // Always false here.
            return failed;

        } else {
            if(!mainMenu&&LibGdxApp.soundPlay)
            {
                LibGdxApp.kill.play(1.0f);
            }
            failed = true;
            gameOver = true;
            System.out.println("you lost! - your score was: " + score);
            // The head is recoloured dark red to mark where the game ended; true is returned so
            // callers can stop stepping.
            snake.cubes.get(0).color = new Color(0.6392157f,0.039215688f,0.15686275f,1.0f);
            return failed;
        }
    }

    public static int generateRandomPositiveNegativeValue(int max,int min)
    {
        // With max 3 and min 2, this computes -2 plus an int in 0 to 5, giving -2 to 3.
        return -min + (int)(Math.random() * (max - -min + 1));
    }


    /**
     * Places the cube only when redExist is false and otherwise returns it unchanged. eatRed
     * clears the flag so the next call relocates it; getFood, getFood1 and getFood2 follow the
     * same pattern.
     */
    Cube getRed() {
        if (!redExist) {
            if(redE ==null)
            {
                redE = new Cube();
            }
            redE.position = randomPointOnCube();
            redE.color = Color.RED;
            redExist = true;
        }

        return redE;
    }
    Cube getFood() {
        if (!foodExist) {

            if(foodE==null)
            {
                foodE = new Cube();
            }
            foodE.position = randomPointOnCube();
            foodE.color = new Color(0.13333334f,0.36078432f,0.59607846f,1.0f);
            foodExist = true;
        }


        return foodE;
    }
    Cube getFood1() {
        if (!food1Exist) {

            if(food1E==null)
            {
                food1E = new Cube();
            }

            food1E.position = randomPointOnCube();
            // Copies foodE's colour, so getFood must have run first.
            food1E.color = foodE.color;
            food1Exist = true;
        }
        return food1E;
    }
    Cube getFood2() {
        if (!food2Exist) {

            if(food2E == null)
            {
                food2E = new Cube();
            }

            food2E.position = randomPointOnCube();
            food2E.color = Color.GREEN;
            food2Exist = true;
        }
        return food2E;
    }
}
