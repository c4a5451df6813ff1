package com.dorbeza.lights;

import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * A bounding box that can be copied, so a shape's bounds can be moved without changing them.
 */
public class BounD extends BoundingBox {
    public BounD(BoundingBox bounds) {
        super(bounds);
    }
}
