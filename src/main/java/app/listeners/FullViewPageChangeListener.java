package app.listeners;

import androidx.viewpager.widget.ViewPager;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import app.support.StringBuilderFactory;

/**
 * Keeps activity.position in step with the shown page; the share and delete listeners read it to
 * choose the file.
 */
public class FullViewPageChangeListener implements ViewPager.OnPageChangeListener {
   public final FullViewActivity activity;

   public FullViewPageChangeListener(FullViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
      // Only onPageSelected does any work; onPageScrolled and onPageScrollStateChanged are empty. The position is stored before logging, so the log
      // shows the new index.
      this.activity.position = position;
      StringBuilder message = StringBuilderFactory.newBuilder("Current position==");
      message.append(this.activity.position);
      System.out.println(message.toString());
   }
}
