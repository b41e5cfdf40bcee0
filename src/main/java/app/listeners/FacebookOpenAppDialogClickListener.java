/*
 * On a click, asks through a custom dialog whether to open Facebook, and on confirmation asks
 * Utils.OpenApp to launch the com.facebook.katana package.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FacebookOpenAppDialogClickListener extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookOpenAppDialogClickListener(FacebookActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      // A new Dialog is built on each click, with the FacebookActivity as its context.
      final Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.dialog);
      ((TextView)dialog.findViewById(R.id.tv_quit_learning)).setText("Open Facebook");
      // The buttons are looked up and wired after show(); both handlers close over this same
      // dialog instance.
      dialog.show();
      ((Button)dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            dialog.dismiss();
         }
      });
      ((Button)dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            // OpenApp gets the activity's own activity field as its context; the dialog is
            // dismissed only after the launch call returns.
            Utils.OpenApp(FacebookOpenAppDialogClickListener.this.activity.activity, "com.facebook.katana");
            dialog.dismiss();
         }
      });
   }
}
