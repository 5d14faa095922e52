/*
 * Drives a WaveView with three ObjectAnimators played together: an endless linear wave shift, a
 * rise of the water level from 0 to the given level, and a growth of the wave amplitude. start
 * builds and runs the set, and cancel ends it. WaveView must have setters for the three animated
 * property names.
 */
package com.talrivel.peisheng.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a WaveView to the level and keeps its wave moving.
 */
public class WaveHelper {
    private final WaveView waveView;
    /**
     * The final waterLevelRatio the fill reaches, e.g. 0.6 ends the rise at that ratio.
     */
    private final float level;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        this.level = level;
    }

    public void start() {
        waveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();
        // Shifts one full wave length per second and repeats without end, so the wave keeps moving
        // after the other two animators finish.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        // Fills from empty to level over ten seconds, twice as long as the amplitude growth.
        ObjectAnimator water = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        water.setDuration(10000);
        animators.add(water);
        // Starts at 0.0001 rather than 0, so the wave begins almost flat and reaches 0.05 in five
        // seconds.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setDuration(5000);
        animators.add(amplitude);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Does nothing before start; after start, end() stops the set and its animators jump to their
     * end values.
     */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }
}
