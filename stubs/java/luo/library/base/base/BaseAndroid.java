// Small working replacement for the update check of an unserved helper library: compares the
// server's version code with this app's and, when the server's is newer, offers the update.
package luo.library.base.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaseAndroid {

    /**
     * Shows a dialog with updateMessage when versionCode is newer than the installed one; its
     * button opens url. cancelable adds a "later" button; forced keeps the dialog from closing
     * without the update.
     */
    public static void checkUpdate(final Context context, int versionCode, final String url, String updateMessage,
                                      boolean cancelable, boolean forced) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (versionCode <= current) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateMessage)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (cancelable && !forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
