/*
 * Asks for confirmation before deleting the file at FullViewActivity's current position. On yes,
 * API 30 and above pass the file to Utils.deleteFiles with request code 1221 and an intent
 * carrying the position and flag true; older versions delete the file directly and report the
 * position to onFileDeleted only when File.delete succeeds. No only cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Collections;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FullViewDeleteClickListener extends DebouncedClickListener {
   public final FullViewActivity activity;

   public FullViewDeleteClickListener(FullViewActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
      String buttonText = this.activity.getResources().getString(R.string.yes);
      DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            // The file is read when Yes is pressed, not when the dialog opens, so it follows
            // whatever position is current at that moment.
            File file = FullViewDeleteClickListener.this.activity.files.get(FullViewDeleteClickListener.this.activity.position);
            // From API 30 on, deletion is handed to Utils.deleteFiles with the position in the result intent
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               Intent intent = new Intent();
               intent.putExtra("pos", FullViewDeleteClickListener.this.activity.position);
               intent.putExtra("flag", true);
               Utils.deleteFiles(Collections.singletonList(file), 1221, FullViewDeleteClickListener.this.activity, intent);
            } else if(file.delete()) {
               FullViewDeleteClickListener.this.activity.onFileDeleted(FullViewDeleteClickListener.this.activity.position);
            }

         }
      };
      // buttonText and buttonListener are reused for the No button, so each must be handed to the
      // builder before it is reassigned.
      builder.setPositiveButton(buttonText, buttonListener);
      buttonText = this.activity.getResources().getString(R.string.no);
      buttonListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
         }
      };
      builder.setNegativeButton(buttonText, buttonListener);
      AlertDialog dialog = builder.create();
      // The title is set on the dialog after builder.create() has produced it.
      dialog.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_dlt));
      dialog.show();
   }
}
