/*
 * Click listener for a library row's open button that passes the post it was built with to the
 * adapter's onOpenClick callback.
 */
package app.ui.posts;

import android.view.View;

import com.relineer.medivi.remote.data.RbxPost;

public final class LibraryOpenClickListener implements View.OnClickListener {
    public final LibraryPostAdapter adapter;
    public final RbxPost post;

    public LibraryOpenClickListener(LibraryPostAdapter adapter, RbxPost rbx) {
        this.adapter = adapter;
        this.post = rbx;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.onOpenClick
                .invoke(post);
    }
}
