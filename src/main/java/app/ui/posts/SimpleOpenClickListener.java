/*
 * Click listener for a favourites row's open button that hands the post it was built with to the
 * adapter's onOpenClick callback.
 */
package app.ui.posts;

import android.view.View;

import com.relineer.medivi.remote.data.RbxPost;

public final class SimpleOpenClickListener implements View.OnClickListener {
    public final SimplePostAdapter adapter;
    public final RbxPost post;

    public SimpleOpenClickListener(SimplePostAdapter adapter, RbxPost rbx) {
        this.adapter = adapter;
        this.post = rbx;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.onOpenClick.invoke(post);
    }
}
