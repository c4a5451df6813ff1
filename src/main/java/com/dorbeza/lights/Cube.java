/*
 * A cube holds a grid cell and a colour. The snake and the board's items move by changing their
 * Vector3 in place, so a cube copied with new Cube(other) keeps its own cell.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * One cell of the board or the snake: its position on the integer grid and the colour it is drawn
 * with. A null color draws as the default diffuse colour.
 */
public class Cube {
    Vector3 position;
    Color color;

    public Cube() {
        this(new Vector3(), null, 0);
    }

    /**
     * The position is copied into a new Vector3, so moving the copy leaves the original in place.
     * The color is shared.
     */
    public Cube(Cube other) {
        this(new Vector3(other.position), other.color, 0);
    }

    /**
     * The int is passed as 0 by every caller and is not kept.
     */
    public Cube(Vector3 _position, Color _color, int _type) {
        // The vector is kept, not copied, so whoever built it and this cube share one position.
        this.position = _position;
        this.color = _color;
    }

    /**
     * True when both cubes stand on the same cell.
     */
    boolean equal(Cube other) {
        // Exact float comparison works because cells hold whole numbers. The colour plays no part.
        return position.x == other.position.x && position.y == other.position.y && position.z == other.position.z;
    }
}
