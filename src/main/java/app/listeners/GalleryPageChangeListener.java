/*
 * A ViewPager page-change listener whose three callbacks all do nothing. The constructor does not
 * store the activity it is given, so registering this listener has no effect on the gallery.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.GalleryActivity;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    public GalleryPageChangeListener(GalleryActivity activity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
