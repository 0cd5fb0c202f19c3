/*
 * Handles a click in a dialog by closing the dialog and opening the stored URL with an ACTION_VIEW
 * intent started from the fragment's context. If the fragment is detached it throws
 * IllegalStateException; if no installed app can handle the URL, a long toast with the
 * browser-not-found message is shown instead.
 */
package app.rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentHostCallback;

import checks.Checks;

import com.relineer.medivi.fragments.post.RbxPostFragment;

import contextsupport.ContextHelper;

import po.abia.libs.grandpa.house.R;

public final class BrowserOpenListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final RbxPostFragment fragment;
    public final String url;

    public BrowserOpenListener(AlertDialog dialog, RbxPostFragment fragment, String url) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View it) {
        RbxPostFragment this$0;
        int i = RbxPostFragment.RBX_DEFAULT_FLAG;
        this$0 = this.fragment;
        Checks.checkNotNull("this$0", this$0);
        String url;
        url = this.url;
        Checks.checkNotNull("$url", url);
        // The dialog is dismissed before the launch attempt, so it closes even when no browser is
        // found or the fragment turns out to be detached.
        dialog.dismiss();
        Intent intent;
        try {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            Object host;
            host = this$0.getHost();
            // getHost() is null once the fragment is detached; the IllegalStateException thrown
            // then is not caught below, because the catch handles only ActivityNotFoundException.
            if (host != null) {
                Object lock = ContextHelper.lock;
                ContextHelper.Launcher.startActivity(this$0.getContext(), intent, null);
            } else {
                throw new IllegalStateException("Fragment " + this$0 + " not attached to Activity");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this$0.requireContext(), this$0.getString(R.string.browser_not_found_error), Toast.LENGTH_LONG).show();
        }
    }
}
