/*
 * Builds and launches an Android share sheet from Unity. showShareIntent assembles an ACTION_SEND
 * intent with optional text and an optional image attachment, then passes it to startIntent, which
 * wraps it in a chooser and starts it through a logging wrapper. Both the image URI and the launch
 * use UnityPlayer.currentActivity, so that activity must be set before any call.
 */
package jp.co.evrinia.tlnative;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;

/**
 * アプリ以外のデバイス上のアプリとの連携を管理するクラスです。
 */
public class ShareIntentManager {
    private static final String AUTHORITY_SUFFIX = ".social_request_provider";

    public static void showShareIntent(String title, String description, String localImagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Title and description are joined with a newline only when both are non-empty; for
        // example "A" and "B" give "A\nB", while null and "B" give "B".
        String text = "";
        if (title != null && !title.isEmpty()) {
            text += title;
        }
        if (description != null && !description.isEmpty()) {
            if (!text.isEmpty()) {
                text += "\n";
            }

            text += description;
        }
        // When both parts are null or empty, EXTRA_TEXT is left off entirely.
        if (!text.isEmpty()) {
            setTextToIntent(intent, text);
        }

        if (localImagePath != null && !localImagePath.isEmpty()) {
            try {
                setLocalImagePathToIntent(intent, localImagePath);
                // The type becomes image/jpeg only after the URI is attached; if attaching throws
                // IOException, the intent stays text/plain and is shared without the image.
                intent.setType("image/jpeg");
            } catch (IOException e) {
            }
        }

        startIntent(intent);
    }

    private static final void setTextToIntent(Intent intent, String text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    private static final void setLocalImagePathToIntent(Intent intent, String filePath) throws IOException {
        File file = new File(filePath);
        // The authority is the package name plus ".social_request_provider", e.g.
        // "jp.co.evrinia.countrun.social_request_provider"; it must match the FileProvider
        // declared for this app.
        String authority = UnityPlayer.currentActivity.getApplicationContext().getPackageName() + AUTHORITY_SUFFIX;
        Uri contentUri = FileProvider.getUriForFile(UnityPlayer.currentActivity, authority, file);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
    }

    public static final void startIntent(Intent intent) {
        // A null title lets the chooser use the system's default heading.
        Intent shareIntent = Intent.createChooser(intent, null);
        safedk_Activity_startActivity(UnityPlayer.currentActivity, shareIntent);
    }

    // SafeDK wrapper: logs the call and skips it when there is no intent.
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
