package com.selberel.curepillbox.util;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card in focus of a card pager: while the pager scrolls, the current and the next card
 * share the lift by how much of each is in view. A card in full focus has MAX_ELEVATION_FACTOR
 * times the base elevation and, with scaling on, a tenth more size.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE_GAIN = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        lift(cardAt(mViewPager.getCurrentItem()), 1f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        lift(cardAt(position), 1f - positionOffset);
        lift(cardAt(position + 1), positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
        // The cards are lifted in onPageScrolled, where their positions in the adapter are known.
    }

    private CardView cardAt(int position) {
        return position >= 0 && position < mAdapter.getCount() ? mAdapter.getCardViewAt(position) : null;
    }

    private void lift(CardView card, float focus) {
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * focus);
        float scale = mScalingEnabled ? 1f + SCALE_GAIN * focus : 1f;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }
}
