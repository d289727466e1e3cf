/*
 * Supplies CardViews by position, their count and a base elevation to scale.
 */
package com.selberel.curepillbox.util;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
