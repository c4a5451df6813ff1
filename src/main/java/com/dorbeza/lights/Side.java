package com.dorbeza.lights;

/**
 * Board face indices 0 to 5: Snake.side, and the faces in randomPointOnCube. sides_count is their number.
 */
public class Side {
    public final static int pos_z = 0;
    public final static int neg_z = 1;
    public final static int pos_x = 2;
    public final static int neg_x = 3;
    public final static int pos_y = 4;
    public final static int neg_y = 5;
    public final static int sides_count = 6;
}
