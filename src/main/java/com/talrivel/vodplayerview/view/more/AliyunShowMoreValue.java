/*
 * Holds the speed, volume and brightness that ShowMoreView shows when it opens. Volume and
 * brightness are SeekBar progress values.
 */
package com.talrivel.vodplayerview.view.more;

/**
 * What the "more" panel starts from: the speed, the volume and the brightness.
 */
public class AliyunShowMoreValue {
    /**
     * Normal speed unless set. Volume and brightness start at 0.
     */
    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
