/*
 * Holds an inclusive integer span, from up to to, as WallOfCubes loops over it.
 */
package com.dorbeza.lights;

public class Range {
    int from, to;
    Range(int _from, int _to) {
        this.from = _from;
        this.to = _to;
    }
}
