/*
 * Shows the list of posts given at construction as rows inflated from favorites_recyclers, each
 * with a thumbnail, title, creator text and an image open button. Both the item count and binding
 * read that list directly, and no diffing is involved. onCreateViewHolder inflates a row and binds
 * its children, and onBindViewHolder fills them from the post at a position. Tapping either the
 * row or its open button calls onOpenClick with that post.
 */
package app.ui.posts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;

import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.util.CoilUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.relineer.medivi.fragments.favorites.FavoritesPostOpener;
import com.relineer.medivi.remote.data.RbxPost;

import databinding.FavoritesRecyclersBinding;

import java.util.List;

import po.abia.libs.grandpa.house.R;

import kotlin.jvm.functions.Function1;

public final class SimplePostAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list instance passed in, and both getItemCount and onBindViewHolder read
     * from it.
     */
    public final List<RbxPost> posts;
    public final Function1<RbxPost, kotlin.Unit> onOpenClick;

    public SimplePostAdapter(
            List<RbxPost> posts,
            FavoritesPostOpener onOpenClick
    ) {
        this.posts = posts;
        this.onOpenClick = onOpenClick;
    }

    @Override
    public final int getItemCount() {
        return posts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType
    ) {
        var inflater = LayoutInflater.from(
                parent.getContext()
        );
        var layout = R.layout
                .favorites_recyclers;
        // attachToRoot is false because RecyclerView adds the returned view itself, and the parent
        // only supplies layout params.
        var view = inflater.inflate(
                layout,
                parent,
                false
        );

        // the id of the first child that could not be found is reported
        int missingId = R.id.creator;
        // Children are looked up in order, and missingId is set before each lookup so it names the
        // first one that is missing.
        var creator = (TextView) ViewBindings.findChildViewById(view, R.id.creator);
        if (creator != null) {
            missingId = R.id.image;
            var image = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {
                missingId = R.id.openBtn;
                var openBtn = (ImageButton) ViewBindings.findChildViewById(view, R.id.openBtn);
                if (openBtn != null) {
                    missingId = R.id.title;
                    var title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        var binding = new FavoritesRecyclersBinding(
                                (ConstraintLayout) view,
                                creator,
                                image,
                                openBtn,
                                title
                        );
                        return new SimpleViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the message carries the full resource name
        // of missingId.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId))
        );
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        var viewHolder = (SimpleViewHolder) holder;
        // Position stays below posts.size(), the count that getItemCount reported.
        var item = posts.get(position);

        // Only the first thumbnail is loaded. With none, the image is cleared and no longer keeps
        // any earlier picture from a recycled holder.
        if (!item.getThumbnails().isEmpty()) {
            var image = viewHolder.binding.image;
            var context = image.getContext();
            var thumbnail = item.getThumbnails().get(0);
            var imageLoader = Coil.imageLoader(context);
            var requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.data(thumbnail);
            requestBuilder.target(new ImageViewTarget(image));
			var request = requestBuilder.build();

            imageLoader.enqueue(request);
        } else {
            // Cancels any request still running for this view so that a late result from an
            // earlier post cannot overwrite the cleared image.
            CoilUtils.dispose(viewHolder.binding.image);
            viewHolder.binding.image.setImageDrawable(null);
        }

        viewHolder.binding.title.setText(item.getName());

        var context = viewHolder.binding.rootView.getContext();
        var creator = context.getString(
                R.string.creator,
                item.getCreator_name()
        );
        viewHolder.binding.creator.setText(creator);

        // New listeners are made on every bind, so a recycled holder always reports the post it
        // shows now.
        viewHolder.binding.rootView.setOnClickListener(
                new SimpleItemClickListener(this, item)
        );
        viewHolder.binding.openBtn.setOnClickListener(
                new SimpleOpenClickListener(this, item)
        );
    }

    /**
     * Keeps the binding so that binding a row reaches its children without looking them up again.
     */
    public final class SimpleViewHolder
            extends RecyclerView.ViewHolder {
        public final FavoritesRecyclersBinding binding;

        public SimpleViewHolder(
                FavoritesRecyclersBinding binding
        ) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
