// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (AAR, not on Maven Central).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays the list's items out in one scrolling horizontal row (the carousel without its item masking). */
public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager() {
        super(null, HORIZONTAL, false);
    }
}
