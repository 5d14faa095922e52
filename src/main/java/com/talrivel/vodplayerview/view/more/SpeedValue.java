/*
 * Playback speeds offered by the "more" panel, each with its multiplier.
 */
package com.talrivel.vodplayerview.view.more;

public enum SpeedValue {
    One(1f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2f);

    public final float speed;

    SpeedValue(float speed) {
        this.speed = speed;
    }
}
