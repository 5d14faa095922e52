/*
 * Stand-in for florent37's ViewAnimator 1.0.x (not served for the support library): a builder over
 * ObjectAnimator and ValueAnimator played together.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    public static class AnimationBuilder {
        private final View[] views;
        private final List<Animator> animators = new ArrayList<>();
        /**
         * The stub plays for 300 ms when duration is never called, unlike the library's
         * ViewAnimator, which defaults to 3000 ms.
         */
        private long duration = 300;
        private Interpolator interpolator;
        private AnimationListener.Start startListener;
        private AnimationListener.Stop stopListener;

        AnimationBuilder(View[] views) {
            this.views = views;
        }

        private AnimationBuilder property(String name, float... values) {
            for (View view : views) {
                animators.add(ObjectAnimator.ofFloat(view, name, values));
            }
            return this;
        }

        public AnimationBuilder translationY(float... y) {
            return property("translationY", y);
        }

        public AnimationBuilder alpha(float... alpha) {
            return property("alpha", alpha);
        }

        @SuppressWarnings("unchecked")
        public AnimationBuilder custom(AnimationListener.Update update, float... values) {
            for (View view : views) {
                ValueAnimator animator = ValueAnimator.ofFloat(values);
                animator.addUpdateListener(a -> update.update(view, (Float) a.getAnimatedValue()));
                animators.add(animator);
            }
            return this;
        }

        public AnimationBuilder interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder onStart(AnimationListener.Start start) {
            this.startListener = start;
            return this;
        }

        public AnimationBuilder onStop(AnimationListener.Stop stop) {
            this.stopListener = stop;
            return this;
        }

        /**
         * All animators added to this builder run together with one duration and interpolator.
         * This stub's start returns the same builder. The library returns a ViewAnimator, and its
         * builders can chain further steps with thenAnimate and andAnimate, which this stub does
         * not have.
         */
        public AnimationBuilder start() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(duration);
            if (interpolator != null) {
                set.setInterpolator(interpolator);
            }
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (startListener != null) {
                        startListener.onStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (stopListener != null) {
                        stopListener.onStop();
                    }
                }
            });
            set.start();
            return this;
        }
    }
}
