package app.ui.posts;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c5.y0_2;

import coil.target.ImageViewTarget;

import com.google.android.material.imageview.ShapeableImageView;
import com.relineer.medivi.remote.data.RbxPost;

import databinding.FavoritesRecyclersBinding;

import java.util.List;

import po.abia.libs.grandpa.house.R;

import w5.c_2;

import z6.l_2;

/**
 * Binds a fixed list of posts; getItemCount reads the list directly, and this class makes no
 * notify calls when the list changes.
 */
public final class SimplePostAdapter extends RecyclerView.Adapter {
    public final List<RbxPost> posts;
    public final l_2<RbxPost, p6.g_2> onOpenClick;

    public SimplePostAdapter(
            List<RbxPost> posts,
            c_2 onOpenClick
    ) {
        this.posts = posts;
        this.onOpenClick = onOpenClick;
    }

    @Override
    public final int getItemCount() {
        return posts.size();
    }

    @Override
    public final RecyclerView.ViewHolder d(
            RecyclerView parent
    ) {
        var inflater = LayoutInflater.from(
                parent.getContext()
        );
        var layout = R.layout
                .favorites_recyclers;
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        var view = inflater.inflate(
                layout,
                parent,
                false
        );

        // the id of the first child that could not be found is reported
        int missingId = R.id.creator;
        var creator = (TextView) n_2.m(view, R.id.creator);
        if (creator != null) {
            missingId = R.id.image;
            var image = (ShapeableImageView) n_2.m(view, R.id.image);
            if (image != null) {
                missingId = R.id.openBtn;
                var openBtn = (ImageButton) n_2.m(view, R.id.openBtn);
                if (openBtn != null) {
                    missingId = R.id.title;
                    var title = (TextView) n_2.m(view, R.id.title);
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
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
        // Reached only when a lookup returns null; the message carries the resource name of
        // missingId.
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
        var item = posts.get(position);

        // Only the first thumbnail is loaded. With none, the image view is not touched and keeps
        // any earlier picture from a recycled holder.
        if (!item.getThumbnails().isEmpty()) {
            var image = viewHolder.binding.image;
            var context = image.getContext();
            var thumbnail = item.getThumbnails().get(0);
            var imageLoader = y0_2.s(context);
            var requestBuilder = new s1.g_2.a_2(context);
            requestBuilder.c = thumbnail;
            requestBuilder.d = new ImageViewTarget(image);
            requestBuilder.M = null;
            requestBuilder.N = null;
            requestBuilder.O = 0;
			var request = requestBuilder.a();

            imageLoader.b(request);
        }

        viewHolder.binding.title.setText(item.getName());

        var context = viewHolder.binding.rootView.getContext();
        // The creator name is passed as the format argument of R.string.creator.
        var creator = context.getString(
                R.string.creator,
                item.getCreator_name()
        );
        viewHolder.binding.creator.setText(creator);

        // New listeners on every bind, so each captures the post now at this position, never one
        // from before recycling.
        viewHolder.binding.rootView.setOnClickListener(
                new SimpleItemClickListener(this, item)
        );
        viewHolder.binding.openBtn.setOnClickListener(
                new SimpleOpenClickListener(this, item)
        );
    }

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
