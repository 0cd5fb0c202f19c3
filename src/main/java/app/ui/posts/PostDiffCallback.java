package app.ui.posts;

import androidx.recyclerview.widget.DiffUtil;

import com.relineer.medivi.remote.data.RbxPost;

import java.util.Objects;

/**
 * areContentsTheSame compares whole posts with equals; areItemsTheSame compares ids only, so a post with the same id but changed
 * fields counts as the same item, changed.
 */
public final class PostDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(
            Object oldItem,
            Object newItem
    ) {
        var oldPost = (RbxPost) oldItem;
        var newPost = (RbxPost) newItem;
        return Objects.equals(
                oldPost,
                newPost
        );
    }

    @Override
    public final boolean areItemsTheSame(
            Object oldItem,
            Object newItem
    ) {
        var oldPost = (RbxPost) oldItem;
        var newPost = (RbxPost) newItem;
        return oldPost.getId() == newPost.getId();
    }
}
