// Replacement for com.github.florent37.viewanimator: only the members this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the property animations of one step of a ViewAnimator for its views. dp() makes the
 * values of the next property call density-independent pixels.
 */
public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private boolean nextValuesInDp;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    List<Animator> getAnimators() {
        return animators;
    }

    public AnimationBuilder dp() {
        nextValuesInDp = true;
        return this;
    }

    private float[] values(float... values) {
        if (nextValuesInDp) {
            nextValuesInDp = false;
            float density = views[0].getResources().getDisplayMetrics().density;
            float[] px = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                px[i] = values[i] * density;
            }
            return px;
        }
        return values;
    }

    private AnimationBuilder property(String propertyName, float... values) {
        float[] v = values(values);
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, v));
        }
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder scaleX(float... scaleX) {
        return property("scaleX", scaleX);
    }

    public AnimationBuilder scaleY(float... scaleY) {
        return property("scaleY", scaleY);
    }

    public AnimationBuilder scale(float... scale) {
        float[] v = values(scale);
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", v));
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", v));
        }
        return this;
    }

    /** Animates the layout width of the views. */
    public AnimationBuilder width(float... width) {
        float[] v = values(width);
        for (final View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(v);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params != null) {
                        params.width = Math.round((Float) animation.getAnimatedValue());
                        view.setLayoutParams(params);
                    }
                }
            });
            animators.add(animator);
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.setDuration(duration);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.setInterpolator(interpolator);
        return this;
    }

    public AnimationBuilder accelerate() {
        return interpolator(new AccelerateInterpolator());
    }

    public AnimationBuilder decelerate() {
        return interpolator(new DecelerateInterpolator());
    }

    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
