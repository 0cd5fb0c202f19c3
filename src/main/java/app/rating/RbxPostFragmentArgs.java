/*
 * Holds the single post argument for the post fragment and rebuilds it from a Bundle. fromBundle
 * requires the post key and reads it after setting the bundle's class loader to this class's
 * loader. Equality and hashing depend on the post alone.
 */
package app.rating;

import android.os.Bundle;
import android.os.Parcelable;

import checks.Checks;

import com.relineer.medivi.remote.data.RbxPost;

import java.io.Serializable;

import navigation.FragmentArguments;

public final class RbxPostFragmentArgs implements FragmentArguments {
    public final RbxPost post;

    public RbxPostFragmentArgs(RbxPost post) {
        this.post = post;
    }

    public static final RbxPostFragmentArgs fromBundle(Bundle bundle) {
        RbxPost post;
        Checks.checkNotNull("bundle", bundle);
        // The class loader is set before reading so the bundle can unmarshal the post's class.
        bundle.setClassLoader(RbxPostFragmentArgs.class.getClassLoader());
        // A missing key always throws, since this argument has no default value to fall back to.
        if (!bundle.containsKey("post")) {
            throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
        }
        boolean parcelable;
        // The type check picks between the Parcelable and Serializable paths; both read the value
        // with bundle.get, and a type that is neither throws UnsupportedOperationException even
        // when the key exists.
        parcelable = Parcelable.class.isAssignableFrom(RbxPost.class);
        Class type;
        boolean serializable;
        type = RbxPost.class;
        if (!parcelable) {
            serializable = Serializable.class.isAssignableFrom(type);
            if (serializable) {
                post = (RbxPost) bundle.get("post");
                return new RbxPostFragmentArgs(post);
            }
            throw new UnsupportedOperationException(type.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        post = (RbxPost) bundle.get("post");
        return new RbxPostFragmentArgs(post);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        RbxPostFragmentArgs other2;
        if (!(other instanceof RbxPostFragmentArgs)) {
            return false;
        }
        other2 = (RbxPostFragmentArgs) other;
        boolean equal;
        equal = Checks.areEqual(post, other2.post);
        if (!equal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RbxPost post;
        post = this.post;
        // A null post hashes to 0; any other post uses its own hashCode, matching equals, which
        // compares only the post.
        if (post == null) {
            return 0;
        }
        return post.hashCode();
    }

    @Override
    public final String toString() {
        return "RbxPostFragmentArgs(post=" + post + ")";
    }
}
