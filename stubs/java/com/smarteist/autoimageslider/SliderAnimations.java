/*
 * Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider), which cannot be
 * had here: no registry serves it. Only the page transition the app picks.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * The pager's own slide: pages move side by side with no extra effect.
     */
    SIMPLETRANSFORMATION
}
