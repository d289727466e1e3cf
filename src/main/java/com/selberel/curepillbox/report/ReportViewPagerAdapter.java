/*
 * Supplies ViewPager pages, one for each image file path in the given list. Each page inflates a
 * layout, has BitmapSettings load the image at its path into the page's ImageView, and adds itself
 * to the container; destroyItem removes it again. The page view itself serves as the key object,
 * so isViewFromObject is an identity check.
 */
package com.selberel.curepillbox.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BitmapSettings;

import java.util.ArrayList;

public class ReportViewPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount reflects the current size of the caller's list.
     */
    private ArrayList<String> reportPageArray;

    public ReportViewPagerAdapter(ArrayList<String> reportPageArray) {
        this.reportPageArray = reportPageArray;
    }

    @Override
    public int getCount() {
        return reportPageArray.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (layoutInflater != null) {
            /*
             * final argument is set to false because the view
             * is added in container.addView
             */
            /*
             * inflate the custom layout from the adapter
             * and setup the image view with bitmap settings
             */
            view = layoutInflater.inflate(R.layout.lay_adpt_report_view_pager, container, false);
        }
        BitmapSettings pageGalleryItemBitmapSettings = new BitmapSettings();
        pageGalleryItemBitmapSettings.setPic(
                (ImageView) view.findViewById(R.id.img_single_report_view_pager),
                reportPageArray.get(position));
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the inflated layout's root to be a ConstraintLayout; any other root
        // type would throw ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }
}
