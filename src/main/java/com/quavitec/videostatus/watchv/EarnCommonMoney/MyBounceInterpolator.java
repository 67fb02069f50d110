/*
 * Maps animation time t to 1 - e^(-t/amplitude)·cos(frequency·t), a value that starts at 0 and
 * swings around 1 with shrinking overshoot.
 */
package com.quavitec.videostatus.watchv.EarnCommonMoney;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 0.2 and frequency 20: t = 0 gives 0, and t = 1 gives 1 - e^-5·cos(20) ≈
        // 0.997.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
