/*
 * Drives the whole app under Robolectric. The tests check that the splash hands over to the
 * library, that rows show and open their posts and that the favourites list filters. Others check
 * that the link dialog starts a browser or shows a toast, that rows drop a recycled picture and
 * that the diff callback tells items from contents. The tests run on a paused main looper, so each
 * step idles it to run posted work and fragment transactions.
 */
package com.relineer.medivi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.RbxPostFragmentArgs;
import app.ui.posts.LibraryPostAdapter;
import app.ui.posts.PostDiffCallback;
import app.ui.posts.SimplePostAdapter;

import com.relineer.medivi.remote.data.RbxPost;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import po.abia.libs.grandpa.house.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /** Starts the app and lets its splash run out. */
    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Ten seconds of looper time lets the splash work finish and the library replace it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    static void click(MainActivity activity, int row, int view) {
        RecyclerView list = activity.findViewById(R.id.list);
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // sits at its top.
        View item = list.getChildAt(row);
        (view == 0 ? item : item.findViewById(view)).performClick();
        // Idling runs the fragment transaction that the click committed.
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The README's start: saves the screen the app shows after its splash as target/start.png. */
    @Test
    public void splashFillsThenLibraryShowsEveryPost() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The bar is found before idling, since the splash and its bar are gone afterwards.
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(100, bar.getProgress());
        assertEquals(null, activity.findViewById(R.id.progressBar));
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(RbxPost.Companion.all(activity).size(), list.getAdapter().getItemCount());
        // Real sleeps let image loads on background threads finish, and each idle delivers their
        // results on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap the size of the window and written out as a
        // lossless PNG.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void libraryRowShowsItsPostAndOpensIt() {
        MainActivity activity = start();
        View first = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0);
        View second = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1);
        assertEquals("Red Tower", text(first, R.id.title));
        assertEquals("by Ana", text(first, R.id.creator));
        // The first post is a favourite and the second is not; the indicator stays in place as
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.favoriteIndicator).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.favoriteIndicator).getVisibility());
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.rating)).getRating(), 0f);
        click(activity, 1, R.id.openBtn);
        assertEquals("Blue Harbour", text(activity.findViewById(android.R.id.content), R.id.title));
    }

    @Test
    public void favouritesShowOnlyFavouritePostsAndOpenThem() {
        MainActivity activity = start();
        activity.findViewById(R.id.favoritesBtn).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        // Two of the posts in the assets are favourites.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((SimplePostAdapter) list.getAdapter()).posts.stream().allMatch(RbxPost::getFavorite));
        assertEquals("Green Maze", text(list.getChildAt(1), R.id.title));
        click(activity, 1, 0);
        assertEquals("by Cleo", text(activity.findViewById(android.R.id.content), R.id.creator));
    }

    static AlertDialog openLinkDialog() {
        MainActivity activity = start();
        // Opening the first post also shows the rating dialog while the flag is true. The link
        // dialog is the latest one only because the open button is clicked after it.
        click(activity, 0, 0);
        activity.findViewById(R.id.openBtn).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void linkActionStartsTheBrowser() {
        AlertDialog dialog = openLinkDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dialog's button hands the post's link to an ACTION_VIEW intent and closes the
        // dialog.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/posts/1", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkWithoutBrowserShowsTheToast() {
        AlertDialog dialog = openLinkDialog();
        // With activity checks on, Robolectric fails a start that no activity resolves, which
        // drives the no-browser path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowWithoutThumbnailDropsTheRecycledPicture() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        // The second post has no thumbnails, so binding it must clear the picture left by the
        // first.
        List<RbxPost> posts = List.of(RbxPost.Companion.all(activity).get(0), new RbxPost(5, "A", "B", List.of(), false, 1f, "l"));
        // No opener is needed, since no row is clicked.
        LibraryPostAdapter library = new LibraryPostAdapter(null);
        library.submitList(posts);
        for (RecyclerView.Adapter adapter : List.of(library, new SimplePostAdapter(posts, null))) {
            list.setAdapter(adapter);
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            ImageView image = holder.itemView.findViewById(R.id.image);
            // Waits up to 40 times 50 ms, two seconds in all, for the first row's picture to load.
            for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertTrue(image.getDrawable() != null);
            // Binding position 1 into the holder of position 0 reuses a row the way recycling
            // does.
            adapter.onBindViewHolder(holder, 1);
            assertNull(image.getDrawable());
        }
    }

    @Test
    public void postArgumentsNeedThePost() {
        // An empty Bundle has no post, so reading the arguments must throw.
        assertThrows(IllegalArgumentException.class, () -> RbxPostFragmentArgs.fromBundle(new Bundle()));
    }

    @Test
    public void diffTellsAChangedPostFromAnotherPost() {
        RbxPost post = new RbxPost(1, "A", "B", List.of(), false, 1f, "l");
        RbxPost changed = new RbxPost(1, "A", "B", List.of(), true, 1f, "l");
        RbxPost other = new RbxPost(2, "A", "B", List.of(), false, 1f, "l");
        PostDiffCallback diff = new PostDiffCallback();
        // The same id means the same item, so changing only the favourite flag is a content
        // change, while a different id is a different item.
        assertTrue(diff.areItemsTheSame(post, changed));
        assertFalse(diff.areContentsTheSame(post, changed));
        assertFalse(diff.areItemsTheSame(post, other));
    }
}
