/*
 * Shows posts in a RecyclerView as rows inflated from library_recyclers, each with a thumbnail,
 * title, creator text, favourite marker, rating bar and open button. Rows come from the list that
 * ListAdapter holds, and PostDiffCallback decides which rows changed when a new list is submitted.
 * onCreateViewHolder inflates a row and binds its children, and onBindViewHolder fills them from
 * the post at a position. Tapping either the row or its open button calls onOpenClick with that
 * row's post.
 */
package app.ui.posts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;

import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.util.CoilUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.relineer.medivi.fragments.library.LibraryPostOpener;
import com.relineer.medivi.remote.data.RbxPost;

import databinding.LibraryRecyclersBinding;

import po.abia.libs.grandpa.house.R;

import kotlin.jvm.functions.Function1;

public final class LibraryPostAdapter extends ListAdapter {
    /**
     * Receives the tapped post, and both click listeners reach it through their adapter reference.
     */
    public final Function1<RbxPost, kotlin.Unit> onOpenClick;

    public LibraryPostAdapter(LibraryPostOpener onOpenClick) {
        // ListAdapter matches posts by id and redraws only the ones whose fields changed.
        super(new PostDiffCallback());
        this.onOpenClick = onOpenClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType
    ) {
        var inflater = LayoutInflater.from(
                parent.getContext()
        );
        var layout = R.layout
                .library_recyclers;
        // attachToRoot is false because RecyclerView adds the returned view itself, and the parent
        // only supplies layout params.
        var parentView = inflater.inflate(
                layout,
                parent,
                false
        );

        // the id of the first child that could not be found is reported
        int missingId = R.id.creator;
        // Each child is looked up only after the one before it was found, and missingId is set
        // before each lookup so it names the child that failed.
        var creator = (TextView) ViewBindings.findChildViewById(parentView, R.id.creator);
        if (creator != null) {
            missingId = R.id.favoriteIndicator;
            var favoriteIndicator = (ImageView) ViewBindings.findChildViewById(parentView, R.id.favoriteIndicator);
            if (favoriteIndicator != null) {
                missingId = R.id.image;
                var image = (ShapeableImageView) ViewBindings.findChildViewById(parentView, R.id.image);
                if (image != null) {
                    missingId = R.id.openBtn;
                    var openBtn = (AppCompatButton) ViewBindings.findChildViewById(parentView, R.id.openBtn);
                    if (openBtn != null) {
                        missingId = R.id.rating;
                        var rating = (RatingBar) ViewBindings.findChildViewById(parentView, R.id.rating);
                        if (rating != null) {
                            missingId = R.id.title;
                            var title = (TextView) ViewBindings.findChildViewById(parentView, R.id.title);
                            if (title != null) {
                                var binding = new LibraryRecyclersBinding(
                                        (ConstraintLayout) parentView,
                                        creator,
                                        favoriteIndicator,
                                        image,
                                        openBtn,
                                        rating,
                                        title
                                );
                                return new LibraryViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the message carries the full resource name
        // of missingId.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(parentView.getResources().getResourceName(missingId))
        );
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        var viewHolder = (LibraryViewHolder) holder;
        // This is the list most recently submitted to ListAdapter, and position is below its size.
        var item = (RbxPost) getCurrentList().get(position);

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

            // The load runs asynchronously and sets the picture on the view when it finishes, so
            // binding does not wait for it.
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

        if (item.getFavorite()) {
            viewHolder.binding.favoriteIndicator.setVisibility(
                    View.VISIBLE
            );
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // they are favourites.
            viewHolder.binding.favoriteIndicator.setVisibility(
                    View.INVISIBLE
            );
        }

        viewHolder.binding.rating.setRating(item.getRating());

        // New listeners are made on every bind, so a recycled holder always reports the post it
        // shows now.
        viewHolder.binding.rootView.setOnClickListener(
                new LibraryItemClickListener(this, item)
        );
        viewHolder.binding.openBtn.setOnClickListener(
                new LibraryOpenClickListener(this, item)
        );
    }

    /**
     * Keeps the binding so that binding a row reaches its children without looking them up again.
     */
    public final class LibraryViewHolder
            extends RecyclerView.ViewHolder {
        public final LibraryRecyclersBinding binding;

        public LibraryViewHolder(
                LibraryRecyclersBinding binding
        ) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
