/*
 * An immutable pair of speed and direction: both fields are final, set only in the constructor and
 * never range-checked.
 */
package com.alnenor.bean;

public class Wind {
    private final double speed;
    /** Degrees. */
    private final double direction;

    public Wind(double speed, double direction) {
        this.speed = speed;
        this.direction = direction;
    }

    public double getSpeed() {
        return speed;
    }

    public double getDirection() {
        return direction;
    }
}
