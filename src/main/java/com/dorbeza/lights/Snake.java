/*
 * Steps a snake across the six faces of a cube-shaped board. makeMove copies SnakeGame's snake,
 * takes the heading as first cube minus second, and by this.direction passes the head position and
 * this.side to moveUp to go straight or to moveLeft or moveRight to turn. These change the
 * position in place: inside a face they step along the heading or its quarter turn; at a border
 * they slide along it or store the neighbouring face in this.side, which the next makeMove starts
 * from, and step one unit inward. The result becomes SnakeGame's new head, the tail goes unless
 * extend is set, and isValid tells whether the head hits another cube.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Of this instance only side and direction steer a step. makeMove and isValid read and write the
 * cubes of SnakeGame.getSnake(), not this object's cubes, and the move helpers write the face they
 * cross onto into this.side.
 */
public class Snake {
    /**
     * Index 0 is the head. makeMove inserts each new head at index 0 and trims from the end, so
     * the order runs head to tail.
     */
    Array<Cube> cubes = new Array<>();
    // Cube face the head is on: 0/1 = +z/-z, 2/3 = +x/-x, 4/5 = +y/-y
    int side;
    /**
     * Turn request read by makeMove: 0 goes straight through moveUp, 2 turns through moveLeft and
     * 3 through moveRight, each subject to the corner and edge-line checks in makeMove.
     */
    int direction;

    /**
     * Leaves cubes empty and side and direction at 0. makeMove builds one of these only as a
     * holder for copied cubes.
     */
    public Snake() {
    }

    /**
     * Moves position one unit straight ahead along dir on the face named by the side parameter,
     * and returns the same Vector3 it received, changed in place. The switch reads the parameter,
     * while a border crossing writes the new face to this.side, so the case chosen is always the
     * face the step began on. Inside a face the if/else ladders let at most one axis move. When no
     * test in a case matches, position comes back unchanged.
     */
    Vector3 moveUp(int limit, Vector3 position, int side, Vector3 dir) {
        // While SnakeGame.getRound() is below 2, every call only adds one to z, with no border
        // test and no use of side or dir. moveLeft and moveRight have no such round check.
        if (SnakeGame.getRound() < 2) {
            position.z++;
            return position;
        }

        // Each case keeps the same order: strictly inside the face's square, step along dir; on a
        // border with dir pointing out of the face, cross to the neighbouring face; on a border
        // with dir running along it, slide along the border.
        switch (side) {
            case Side.pos_y:
                // Interior means both in-face coordinates strictly between -limit and limit.
                // Example with limit 3: the interior of pos_y has x and z in -2..2; a head with x
                // 1 and z 2 and dir (0,0,1) gets z 3, onto the border shared with pos_z.
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.z++;
                    else if (dir.z == -1)
                        position.z--;
                    else if (dir.x == 1)
                        position.x++;
                    else if (dir.x == -1)
                        position.x--;
                    break;
                }
                // Leaving across the z = -limit border: the head keeps z and drops one unit in y,
                // landing one step inside neg_z. The next makeMove then derives a dir with y -1,
                // which the neg_z interior ladder follows.
                if (position.z == -limit && dir.z == -1) {
                    this.side = Side.neg_z;
                    position.y--;
                    break;
                }
                // Trace with limit 3: head (1,3,3) with dir (0,0,1) misses the interior test,
                // matches here, sets this.side to pos_z and becomes (1,2,3). The next heading is
                // (0,-1,0), and the pos_z interior branch moves it to (1,1,3).
                if (position.z == limit && dir.z == 1) {
                    this.side = Side.pos_z;
                    position.y--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    this.side = Side.neg_x;
                    position.y--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    this.side = Side.pos_x;
                    position.y--;
                    break;
                }
                // Sliding along the z = limit border changes only x and keeps the face. The
                // outward tests above run first, so a head in a corner, with x and z both at
                // ±limit, crosses faces whenever dir points out through either border.
                if (position.z == limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                // Reached when nothing matched, for example a dir with only a y component;
                // position is returned unchanged.
                break;

            // Same tests as pos_y; the only change is that crossing to a side face adds one to y
            // instead of subtracting it, so the head again lands one unit in from the shared edge.
            case Side.neg_y:
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.z++;
                    else if (dir.z == -1)
                        position.z--;
                    else if (dir.x == 1)
                        position.x++;
                    else if (dir.x == -1)
                        position.x--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    this.side = Side.neg_z;
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    this.side = Side.pos_z;
                    position.y++;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    this.side = Side.neg_x;
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    this.side = Side.pos_x;
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                break;
            // pos_z works in the x-y plane: the interior is x and y strictly inside ±limit, the
            // ladder tests x before y, and every crossing subtracts one from z.
            case Side.pos_z:
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.x++;
                    else if (dir.x == -1)
                        position.x--;
                    else if (dir.y == 1)
                        position.y++;
                    else if (dir.y == -1)
                        position.y--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    this.side = Side.neg_x;
                    position.z--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    this.side = Side.pos_x;
                    position.z--;
                    break;
                }
                // Trace with limit 3: head (0,-3,3) with dir (0,-1,0) fails the interior test,
                // crosses to neg_y here and becomes (0,-3,2); its next heading is (0,0,-1).
                if (position.y == -limit && dir.y == -1) {
                    this.side = Side.neg_y;
                    position.z--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    this.side = Side.pos_y;
                    position.z--;
                    break;
                }
                // Sliding along the x = limit border in y; reached only when dir does not point
                // out through x = limit, which the earlier tests take first.
                if (position.x == limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.x == -limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.x == -limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.y == -limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.y == -limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                break;
            // neg_z repeats the pos_z tests in the x-y plane, with each crossing adding one to z
            // instead.
            case Side.neg_z:
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.x++;
                    else if (dir.x == -1)
                        position.x--;
                    else if (dir.y == 1)
                        position.y++;
                    else if (dir.y == -1)
                        position.y--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    this.side = Side.neg_x;
                    position.z++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    this.side = Side.pos_x;
                    position.z++;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    this.side = Side.neg_y;
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    this.side = Side.pos_y;
                    position.z++;
                    break;
                }

                if (position.x == limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.x == -limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.x == -limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                if (position.y == -limit && dir.x == 1) {
                    position.x++;
                    break;
                }
                if (position.y == -limit && dir.x == -1) {
                    position.x--;
                    break;
                }
                break;

            // pos_x works in the z-y plane, tests z before y inside the face, and each crossing
            // subtracts one from x.
            case Side.pos_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.z++;
                    else if (dir.z == -1)
                        position.z--;
                    else if (dir.y == 1)
                        position.y++;
                    else if (dir.y == -1)
                        position.y--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    this.side = Side.neg_z;
                    position.x--;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    this.side = Side.pos_z;
                    position.x--;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    this.side = Side.neg_y;
                    position.x--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    this.side = Side.pos_y;
                    position.x--;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                if (position.y == -limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                break;
            // neg_x repeats the pos_x tests, with each crossing adding one to x.
            case Side.neg_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.z++;
                    else if (dir.z == -1)
                        position.z--;
                    else if (dir.y == 1)
                        position.y++;
                    else if (dir.y == -1)
                        position.y--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    this.side = Side.neg_z;
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    this.side = Side.pos_z;
                    position.x++;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    this.side = Side.neg_y;
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    this.side = Side.pos_y;
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                if (position.y == -limit && dir.z == 1) {
                    position.z++;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    position.z--;
                    break;
                }
                break;
        }
        // The same object that came in as position.
        return position;
    }

    /**
     * Makes a quarter turn and one step on the face named by side, changing position in place and
     * returning it. Inside a face the step axis is dir rotated within the face plane; on neg_z,
     * dir (1,0,0) raises y and dir (0,1,0) lowers x. moveLeft rotates the other way on every face,
     * and here the rotation on pos_z is the reverse of neg_z, as on each pair of opposite faces.
     * Every call ends with SnakeGame.gameSnake.move(0).
     */
    Vector3 moveRight(int limit, Vector3 position, int side, Vector3 dir) {
        switch (side) {
            case Side.neg_z:
                // These are four separate ifs, not a ladder; a dir with one nonzero in-face
                // component fires exactly one of them, and a dir lying along the face normal fires
                // none, leaving position as it was.
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.y++;
                    if (dir.x == -1)
                        position.y--;
                    if (dir.y == 1)
                        position.x--;
                    if (dir.y == -1)
                        position.x++;
                    break;
                }
                // On the x = -limit border, the turned step for dir.y 1 is x minus one, which
                // would leave the face, so the head crosses to neg_x and moves one unit inward in
                // z. The next test, dir.y -1, turns back into the face and only moves x.
                if (position.x == -limit && dir.y == 1) {
                    this.side = Side.neg_x;
                    position.z++;
                    break;
                }
                if (position.x == -limit && dir.y == -1) {
                    position.x++;
                    break;
                }
                if (position.x == limit && dir.y == 1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    this.side = Side.pos_x;
                    position.z++;
                    break;
                }
                // Heading already along x while on an x border: the turned step runs along y, so
                // the head stays on neg_z and only y changes.
                if (position.x == -limit && dir.x == -1) {
                    position.y--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.x == 1) {
                    position.y++;
                    break;
                }
                // On the y = -limit border, dir.x -1 turns to y minus one, off the face, so the
                // head crosses to neg_y; dir.x 1 in the test above turns to y plus one and stays.
                if (position.y == -limit && dir.x == -1) {
                    this.side = Side.neg_y;
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    this.side = Side.pos_y;
                    position.z++;
                    break;
                }
                // Heading along y on a y border: the turned step runs along x, which stays on the
                // face.
                if (position.y == -limit && dir.y == -1) {
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.x--;
                    break;
                }
                break;
            // Same layout as neg_z with every in-face step negated, so a right turn from dir
            // (1,0,0) lowers y here, and crossings subtract one from z.
            case Side.pos_z:
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.y--;
                    if (dir.x == -1)
                        position.y++;
                    if (dir.y == 1)
                        position.x++;
                    if (dir.y == -1)
                        position.x--;
                    break;
                }
                if (position.x == -limit && dir.y == -1) {
                    this.side = Side.neg_x;
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.y == 1) {
                    position.x++;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.y == 1) {
                    this.side = Side.pos_x;
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.y--;
                    break;
                }
                if (position.y == -limit && dir.x == -1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.x == 1) {
                    this.side = Side.neg_y;
                    position.z--;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    this.side = Side.pos_y;
                    position.z--;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.x--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.x++;
                    break;
                }
                break;
            // neg_x turns within the z-y plane and crossings add one to x. Trace with limit 3:
            // head (-3,0,2) with dir (0,0,1) is inside, so y drops by one, giving (-3,-1,2).
            case Side.neg_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.y--;
                    if (dir.z == -1)
                        position.y++;
                    if (dir.y == 1)
                        position.z++;
                    if (dir.y == -1)
                        position.z--;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    this.side = Side.neg_z;
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    this.side = Side.pos_z;
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.y--;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    position.y++;
                    break;
                }
                // The turned step for dir.z 1 is y minus one; at y = -limit that leaves the face,
                // so the head moves onto neg_y, one unit inward in x.
                if (position.y == -limit && dir.z == 1) {
                    this.side = Side.neg_y;
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    this.side = Side.pos_y;
                    position.x++;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.z--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.z++;
                    break;
                }
                break;
            // Rotation opposite to neg_x; crossings subtract one from x.
            case Side.pos_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.y++;
                    if (dir.z == -1)
                        position.y--;
                    if (dir.y == 1)
                        position.z--;
                    if (dir.y == -1)
                        position.z++;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    this.side = Side.neg_z;
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    this.side = Side.pos_z;
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.y--;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.z == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    this.side = Side.neg_y;
                    position.x--;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    this.side = Side.pos_y;
                    position.x--;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.z--;
                    break;
                }
                break;
            // pos_y turns within the z-x plane and crossings subtract one from y. Example with
            // limit 3: head (2,3,0) with dir (0,0,1) turns to x minus one, giving (1,3,0).
            case Side.pos_y:
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.x--;
                    if (dir.z == -1)
                        position.x++;
                    if (dir.x == -1)
                        position.z--;
                    if (dir.x == 1)
                        position.z++;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    this.side = Side.neg_z;
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.x == 1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.x == 1) {
                    this.side = Side.pos_z;
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.x--;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    position.x++;
                    break;
                }
                // On x = -limit, dir.z 1 turns to x minus one, off the face, so the head drops one
                // in y onto neg_x; dir.z -1, tested just above, turns back inward.
                if (position.x == -limit && dir.z == 1) {
                    this.side = Side.neg_x;
                    position.y--;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    this.side = Side.pos_x;
                    position.y--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.z--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.z++;
                    break;
                }
                break;
            // Rotation opposite to pos_y; crossings add one to y.
            case Side.neg_y:
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.x++;
                    if (dir.z == -1)
                        position.x--;
                    if (dir.x == -1)
                        position.z++;
                    if (dir.x == 1)
                        position.z--;
                    break;
                }
                if (position.z == -limit && dir.x == 1) {
                    this.side = Side.neg_z;
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.x == 1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    this.side = Side.pos_z;
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.x--;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.x++;
                    break;
                }
                if (position.x == -limit && dir.z == 1) {
                    position.x++;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    this.side = Side.neg_x;
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    this.side = Side.pos_x;
                    position.y++;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.z++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.z--;
                    break;
                }
                break;
        }

        // Every case reaches this call, including when no test matched, so each moveRight call
        // makes exactly one gameSnake.move(0) call.
        SnakeGame.gameSnake.move(0);

        return position;
    }

    /**
     * Mirror of moveRight: the same faces and case structure, with each in-face turn rotated the
     * other way, so on neg_z dir (1,0,0) now lowers y. Like moveRight it returns its argument
     * changed in place, writes this.side on a crossing and finishes with gameSnake.move(0).
     */
    Vector3 moveLeft(int limit, Vector3 position, int side, Vector3 dir) {
        switch (side) {
            case Side.neg_z:
                // Example with limit 3: head (0,0,-3) with dir (0,1,0) is inside and turns to x
                // plus one, ending at (1,0,-3).
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.y--;
                    if (dir.x == -1)
                        position.y++;
                    if (dir.y == 1)
                        position.x++;
                    if (dir.y == -1)
                        position.x--;
                    break;
                }
                // At x = -limit with dir.y -1 the turned step is x minus one, off the face, so the
                // head crosses to neg_x and steps one unit inward in z.
                if (position.x == -limit && dir.y == -1) {
                    this.side = Side.neg_x;
                    position.z++;
                    break;
                }
                if (position.x == -limit && dir.y == 1) {
                    position.x++;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.y == 1) {
                    this.side = Side.pos_x;
                    position.z++;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.y--;
                    break;
                }

                if (position.y == -limit && dir.x == -1) {
                    position.y++;
                    break;
                }
                // dir.x 1 turns to y minus one; on the y = -limit border that leaves neg_z for
                // neg_y.
                if (position.y == -limit && dir.x == 1) {
                    this.side = Side.neg_y;
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    this.side = Side.pos_y;
                    position.z++;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.x--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.x++;
                    break;
                }
                break;
            // In-face turns are the reverse of the neg_z case above; crossings subtract one from
            // z.
            case Side.pos_z:
                if (position.x > -limit && position.x < limit && position.y > -limit && position.y < limit) {
                    if (dir.x == 1)
                        position.y++;
                    if (dir.x == -1)
                        position.y--;
                    if (dir.y == 1)
                        position.x--;
                    if (dir.y == -1)
                        position.x++;
                    break;
                }
                if (position.x == -limit && dir.y == 1) {
                    this.side = Side.neg_x;
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.y == -1) {
                    position.x++;
                    break;
                }
                if (position.x == limit && dir.y == 1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.y == -1) {
                    this.side = Side.pos_x;
                    position.z--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.y--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.x == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.x == -1) {
                    this.side = Side.neg_y;
                    position.z--;
                    break;
                }
                if (position.y == limit && dir.x == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.x == 1) {
                    this.side = Side.pos_y;
                    position.z--;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.x--;
                    break;
                }
                break;
            // neg_x turns within the z-y plane; crossings add one to x.
            case Side.neg_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.y++;
                    if (dir.z == -1)
                        position.y--;
                    if (dir.y == 1)
                        position.z--;
                    if (dir.y == -1)
                        position.z++;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    this.side = Side.neg_z;
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    this.side = Side.pos_z;
                    position.x++;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.y--;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.z == 1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    this.side = Side.neg_y;
                    position.x++;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    this.side = Side.pos_y;
                    position.x++;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.z++;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.z--;
                    break;
                }
                break;
            // Rotation opposite to neg_x; crossings subtract one from x.
            case Side.pos_x:
                if (position.z > -limit && position.z < limit && position.y > -limit && position.y < limit) {
                    if (dir.z == 1)
                        position.y--;
                    if (dir.z == -1)
                        position.y++;
                    if (dir.y == 1)
                        position.z++;
                    if (dir.y == -1)
                        position.z--;
                    break;
                }
                if (position.z == -limit && dir.y == -1) {
                    this.side = Side.neg_z;
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.y == 1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.y == -1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.y == 1) {
                    this.side = Side.pos_z;
                    position.x--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.y++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.y--;
                    break;
                }
                if (position.y == -limit && dir.z == -1) {
                    position.y++;
                    break;
                }
                if (position.y == -limit && dir.z == 1) {
                    this.side = Side.neg_y;
                    position.x--;
                    break;
                }
                if (position.y == limit && dir.z == 1) {
                    position.y--;
                    break;
                }
                if (position.y == limit && dir.z == -1) {
                    this.side = Side.pos_y;
                    position.x--;
                    break;
                }
                if (position.y == -limit && dir.y == -1) {
                    position.z--;
                    break;
                }
                if (position.y == limit && dir.y == 1) {
                    position.z++;
                    break;
                }
                break;
            // pos_y turns within the z-x plane; crossings subtract one from y.
            case Side.pos_y:
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.x++;
                    if (dir.z == -1)
                        position.x--;
                    if (dir.x == -1)
                        position.z++;
                    if (dir.x == 1)
                        position.z--;
                    break;
                }
                // dir.x 1 turns to z minus one; at z = -limit that leaves pos_y, so the head drops
                // one in y onto neg_z.
                if (position.z == -limit && dir.x == 1) {
                    this.side = Side.neg_z;
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.x == 1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    this.side = Side.pos_z;
                    position.y--;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.x--;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.x++;
                    break;
                }
                if (position.x == -limit && dir.z == 1) {
                    position.x++;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    this.side = Side.neg_x;
                    position.y--;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    this.side = Side.pos_x;
                    position.y--;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.z++;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.z--;
                    break;
                }
                break;
            // Rotation opposite to pos_y; crossings add one to y.
            case Side.neg_y:
                if (position.z > -limit && position.z < limit && position.x > -limit && position.x < limit) {
                    if (dir.z == 1)
                        position.x--;
                    if (dir.z == -1)
                        position.x++;
                    if (dir.x == -1)
                        position.z--;
                    if (dir.x == 1)
                        position.z++;
                    break;
                }
                if (position.z == -limit && dir.x == -1) {
                    this.side = Side.neg_z;
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.x == 1) {
                    position.z++;
                    break;
                }
                if (position.z == limit && dir.x == -1) {
                    position.z--;
                    break;
                }
                if (position.z == limit && dir.x == 1) {
                    this.side = Side.pos_z;
                    position.y++;
                    break;
                }
                if (position.z == -limit && dir.z == -1) {
                    position.x++;
                    break;
                }
                if (position.z == limit && dir.z == 1) {
                    position.x--;
                    break;
                }
                if (position.x == -limit && dir.z == -1) {
                    position.x++;
                    break;
                }
                if (position.x == -limit && dir.z == 1) {
                    this.side = Side.neg_x;
                    position.y++;
                    break;
                }
                if (position.x == limit && dir.z == 1) {
                    position.x--;
                    break;
                }
                if (position.x == limit && dir.z == -1) {
                    this.side = Side.pos_x;
                    position.y++;
                    break;
                }
                if (position.x == -limit && dir.x == -1) {
                    position.z--;
                    break;
                }
                if (position.x == limit && dir.x == 1) {
                    position.z++;
                    break;
                }
                break;
        }

        // Every case reaches this trailing call as well, so one moveLeft call makes exactly one
        // gameSnake.move(0) call.
        SnakeGame.gameSnake.move(0);

        return position;
    }

    /**
     * Moves SnakeGame's snake by one cell: the new head comes from a copy of the current head,
     * goes in at index 0, and the last cube is removed unless extend is true. It reads
     * this.direction and this.side, and the helpers may rewrite this.side, which then holds the
     * face the next call starts from.
     */
    void makeMove(boolean extend) {
        // Half the board size, rounded down, plus one is the coordinate of every face. Board size
        // 5 gives 5 / 2 + 1 = 3, so each face's interior runs -2..2, five cells per row.
        int limit = SnakeGame.getBoardSize() / 2 + 1;
        // Scratch holder filled, in order, with Cube copy-constructor copies of every cube, head
        // included; only the head and second cube are read from it.
        Snake snake_temp = new Snake();
        snake_temp.cubes = new Array<>();
        for (int i = 0; i < SnakeGame.getSnake().cubes.size; i++) {
            snake_temp.cubes.add(new Cube(SnakeGame.getSnake().cubes.get(i)));
        }
        Cube head = snake_temp.cubes.get(0);
        // Removing the copied head moves the old second cube to index 0. With a single cube the
        // get(0) below throws IndexOutOfBoundsException from libGDX's Array.
        snake_temp.cubes.removeIndex(0);
        Cube secondCube = snake_temp.cubes.get(0);
        // Heading is head minus second cube. Example: head (1,3,2) and second (1,3,1) give dir
        // (0,0,1). Right after a face crossing the heading points along the old face's normal,
        // such as (0,-1,0) after leaving pos_y, and the new face's straight move follows it.
        Vector3 dir = new Vector3(head.position.x - secondCube.position.x, head.position.y - secondCube.position.y, head.position.z - secondCube.position.z);

        // Local copies: a helper may write this.side during the step, but it is handed the face
        // the head was on when the step began.
        int direction = this.direction;
        int side = this.side;
        // pos is the copied head's own vector; the helpers change it in place and return the same
        // object.
        Vector3 pos = head.position;

        // Only 0, 2 and 3 have cases; any other value skips the switch, and the new head is built
        // at the copied head's unchanged position.
        switch (direction) {
            case 0:
                // Straight ahead; unlike the turn branches, this branch makes no gameSnake.move(0)
                // call.
                pos = moveUp(limit, pos, side, dir);
                break;
            case 2:
                // Prints the limit, head position, face and heading to standard output before the
                // left turn is resolved.
                System.out.println("Left " + limit + "--" + pos + "--" + side + "--" + dir);
                // When the head is on a border line next to a corner, or on the corner itself (two
                // or three coordinates at ±limit, the other at limit - 1), the turn is
                // ignored. The head goes straight via moveUp, then gameSnake.move(0) runs.
                if (Math.abs(pos.x) == limit - 1 && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    // Each turn branch makes exactly one gameSnake.move(0) call: explicitly in the
                    // straight-on branches, inside the helper in the turning branch.
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                // Example with limit 3: head (3,2,-3) has |x| 3, |y| 2 and |z| 3, so it matches
                // here and goes straight.
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit - 1 && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                // Example with limit 3: head (-3,3,2) matches this test.
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit - 1) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                // All three coordinates at ±limit, a corner of the cube, such as (3,-3,3) with
                // limit 3.
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                // moveLeft runs only off the edge lines of the cube. On an edge line the code below
                // goes straight, as a turn there would leave the cube's surface.
                if (!onEdgeLine(limit, pos)) {
                    // Off every edge line: prints a marker, then moveLeft turns the head; moveLeft
                    // makes the gameSnake.move(0) call itself, so none follows here.
                    System.out.println("Doom");
                    pos = moveLeft(limit, pos, side, dir);
                    break;
                }
                // On an edge line but not in the corner patterns above, for example limit 3 and
                // head (3,0,3): the head goes straight and D1 is printed.
                pos = moveUp(limit, pos, side, dir);
                SnakeGame.gameSnake.move(0);
                System.out.println("D1");
                break;
            case 3: {
                // Right turn mirrors the left-turn branch: the same four corner tests and the
                // edge-line test send the head straight, and only off the edge lines does
                // moveRight run.
                System.out.println("Right " + limit + "--" + pos + "--" + side + "--" + dir);
                if (Math.abs(pos.x) == limit - 1 && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit - 1 && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit - 1) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                }
                if (Math.abs(pos.x) == limit && Math.abs(pos.y) == limit && Math.abs(pos.z) == limit) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    break;
                } else if (onEdgeLine(limit, pos)) {
                    pos = moveUp(limit, pos, side, dir);
                    SnakeGame.gameSnake.move(0);
                    System.out.println("D1");
                    break;
                } else {
                    // moveRight makes its own gameSnake.move(0) call, so this branch adds none.
                    pos = moveRight(limit, pos, side, dir);
                    System.out.println("Doom");
                    break;
                }
            }
        }
        // A new Cube built from pos, keeping the old head's color.
        Cube newHead = new Cube(pos, head.color, 0);
        // Written into SnakeGame's snake, while snake_temp is dropped; the old head shifts to
        // index 1 and becomes the second cube from which the next call derives the heading.
        SnakeGame.getSnake().cubes.insert(0, newHead);
        // Without extend the last cube goes, so length stays the same: with 4 cubes the insert
        // gives 5 and the removal 4; with extend the snake stays at 5.
        if (!extend)
            SnakeGame.getSnake().cubes.removeIndex(SnakeGame.getSnake().cubes.size - 1);
    }

    /**
     * True when two or more coordinates of the position are at ±limit, i.e. on an edge line of the
     * cube.
     */
    static boolean onEdgeLine(int limit, Vector3 position) {
        // Counts coordinates at ±limit. Example with limit 3: (3,3,1) counts 2 and is on an edge
        // line; (3,3,3) counts 3, a corner; (3,1,0) counts 1 and lies inside a face.
        int onLimit = 0;
        if (Math.abs(position.x) == limit) onLimit++;
        if (Math.abs(position.y) == limit) onLimit++;
        if (Math.abs(position.z) == limit) onLimit++;
        return onLimit >= 2;
    }

    /**
     * Returns a new array of the same length with el at Position and the elements from Position
     * onward shifted one place right, so the input's last element is dropped; inputArr is only
     * read. Example: [a, b, c] with Position 1 and el e gives [a, e, b]. Position must be in
     * 0..length-1, or the write of el throws ArrayIndexOutOfBoundsException; an empty input throws
     * for every Position.
     */
    public static Cube[] addPos(Cube[] inputArr, int Position, Cube el) {
        Cube[] outputArr = new Cube[inputArr.length];
        for (int i = 0; i < Position; i++) {
            outputArr[i] = inputArr[i];
        }
        outputArr[Position] = el;

        // Starting one past el and reading index i - 1 is what shifts the remainder right by one.
        for (int i = Position + 1; i < inputArr.length; i++) {
            outputArr[i] = inputArr[i - 1];
        }
        return outputArr;
    }

    /**
     * Returns false when Cube.equal reports the head of SnakeGame's snake equal to any later cube,
     * and true otherwise. It looks only at that snake, not this object's cubes; a one-cube snake
     * has nothing to compare and is valid.
     */
    boolean isValid() {
        boolean check = true;
        Cube head = SnakeGame.getSnake().cubes.get(0);
        for (int i = 1; i < SnakeGame.getSnake().cubes.size; i++) {
            Cube cube = SnakeGame.getSnake().cubes.get(i);
            // Stops at the first match, since one match already settles the result as false.
            if (cube.equal(head)) {
                check = false;
                break;
            }
        }
        return check;
    }
}
