/*
 * Implements every Transition.TransitionListener callback as an empty method, so a subclass or
 * anonymous instance overrides only the events it needs.
 */
package com.zallalor.timber.listeners;

import android.transition.Transition;

public class SimplelTransitionListener implements android.transition.Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {

    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
