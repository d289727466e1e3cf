/*
 * Pager adapter that shows one image per file path, read from a list it shares with
 * InsuranceViewFragment. instantiateItem inflates a page and hands its image view and path to
 * BitmapSettings.setPic. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * rebuilds all pages.
 */
package com.selberel.curepillbox.insurance;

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

public class InsuranceViewPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, so adds and clears made by the owner change getCount directly.
     */
    private ArrayList<String> viewPagerInsurancePages;
    public InsuranceViewPagerAdapter(ArrayList<String> linkOnOff){
        this.viewPagerInsurancePages = linkOnOff;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.lay_adpt_insurance_view_pager, container, false);
        }

        ImageView imageView = view.findViewById(R.id.img_single_insurance_view_pager);

        BitmapSettings bitmapSettings =new BitmapSettings();
        bitmapSettings.setPic(imageView,viewPagerInsurancePages.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the page layout's root is a ConstraintLayout, which is the view
        // instantiateItem returned.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return viewPagerInsurancePages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager drop and re-create its pages on notify, so
        // a changed path list is redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity check is the match.
        return view == object;
    }
}
