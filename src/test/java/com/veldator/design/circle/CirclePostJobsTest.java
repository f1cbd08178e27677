/*
 * Robolectric tests for the 门窗圈 tab, driven through its real screens against a local server.
 * circleTab opens the tab, page picks a category, and posts or loaded read a category's adapter.
 * Screens opened by a tap are caught with nextStarted and started with launch. Robolectric does
 * not pass activity results between screens, so every result is handed back by hand with
 * receiveResult. The field opened carries the details intent from openFirstPost to the test that
 * later returns its result.
 */
package com.veldator.design.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldator.design.R;
import app.base.ui.BaseRecyclerAdapter;
import app.binding2.BaseListPageBinding;
import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.circle.dto.Post;
import com.veldator.design.circle.ui.activity.PersonalAuthActivity;
import com.veldator.design.circle.ui.activity.PostActivity;
import com.veldator.design.circle.ui.activity.PostDetailsActivity;
import com.veldator.design.circle.ui.activity.PostTalkActivity;
import com.veldator.design.circle.ui.adapter.PostAdapter;
import com.veldator.design.circle.ui.fragment.CircleMainFragment;
import com.veldator.design.circle.ui.fragment.CirclePostFragment;
import com.veldator.design.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import cn.jzvd.JzvdStd;
import support.CircleTest;

/** K1 posts by category, K2 publish a post, K3 read a post: through the 门窗圈 tab's screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostJobsTest extends CircleTest {

    // ---- K1: the feed ----

    @Test
    public void feedShowsTenPostsRefreshesAndAppendsTheNextPage() {
        // Twelve posts by one author, numbered 1 to 12, so the newest, 帖子12, sorts first.
        JsonObject a = newUser();
        for (int i = 1; i <= 12; i++) {
            server.circle().addPost(id(a), "帖子" + i);
        }
        CircleMainFragment circle = circleTab(logIn(a));
        CirclePostFragment recommend = page(circle, "推荐");
        // The first page holds ten posts, 帖子12 down to 帖子3.
        await("the first page", () -> posts(recommend).size() == 10);
        assertEquals("帖子12", posts(recommend).get(0).getContent());

        SmartRefreshLayout refresh = recommend.getView().findViewById(R.id.refreshLayout);
        // Loading more appends the next page. 帖子2 and 帖子1 then land at indices 10 and 11.
        refresh.autoLoadMore();
        // Appended after the first ten (older posts of other tests may follow).
        await("the next page", () -> posts(recommend).size() > 10);
        assertEquals("帖子1", posts(recommend).get(11).getContent());

        server.circle().addPost(id(a), "新帖");
        // SmartRefreshLayout starts autoRefresh only from the None state, so the load-more must
        // finish first.
        await("the list at rest", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        refresh.autoRefresh();
        // A refresh replaces the list with a fresh first page of ten, and the post just added now
        // heads it.
        await("the refreshed first page", () -> posts(recommend).size() == 10 && "新帖".equals(posts(recommend).get(0).getContent()));

        // Nobody followed, no post in the help category.
        assertTrue(loaded(page(circle, "关注")).isEmpty());
        // Each page call taps its tab first, so each category loads on its own.
        assertTrue(loaded(page(circle, "求助")).isEmpty());
    }

    // ---- K2: publish a post ----

    @Test
    public void publishedPostWithTwoPhotosAndATopicShowsInTheFeedAndItsCategory() throws IOException {
        JsonObject a = newUser();
        // The author's real name is verified here; without it, posting is refused, as the test at
        // 400 shows.
        server.circle().verify(id(a), "张三", "110101199001011234");
        MainActivity main = logIn(a);
        CircleMainFragment circle = circleTab(main);
        click(circle.getView().findViewById(R.id.actionButton));
        Intent write = nextStarted(main);
        assertEquals(PostActivity.class.getName(), write.getComponent().getClassName());
        PostActivity post = launch(PostActivity.class, write);

        // Nothing written yet.
        click(publishButton(post));
        // Publishing with no text opens this dialog, and nothing is sent.
        assertEquals("和大家说说有趣的事吧。", message(awaitDialog()));
        awaitDialog().dismiss();

        ((EditText) post.findViewById(R.id.inputEdit)).setText("新装的断桥铝窗");
        // The counter shows the typed length over a limit of 500: the seven characters typed give
        // (7/500).
        assertEquals("(7/500)", ((TextView) post.findViewById(R.id.timeText)).getText().toString());
        RecyclerView grid = post.findViewById(R.id.pictureGrid);
        // The grid asks for the album's videos too; the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        // Row 0 is the empty slot. After the first picture it moves on, so the second picture goes
        // into row 1.
        pickFromGallery(row(grid, 0), picture("front", "ic_add.png"));
        pickFromGallery(row(grid, 1), picture("side", "ic_confirm.png"));
        assertEquals(2, ((com.veldator.design.circle.ui.view.GridPictureView) grid).getAllImage().size());

        // sendText is the topic selector; tapping it starts PostTalkActivity for a result.
        click(post.findViewById(R.id.sendText));
        Intent pickTopic = nextStarted(post);
        PostTalkActivity topics = launch(PostTalkActivity.class, pickTopic);
        RecyclerView list = topics.findViewById(R.id.listView);
        await("the topics", () -> list.getAdapter().getItemCount() > 0);
        click(topicRow(list, "#门窗设计"));
        // Picking a topic finishes the topic screen. Its result intent is then delivered to the
        // post screen by hand.
        assertTrue(topics.isFinishing());
        shadowOf(post).receiveResult(pickTopic, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        // The label shows the topic with its leading #.
        assertEquals("#门窗设计", ((TextView) post.findViewById(R.id.sendText)).getText().toString());

        click(publishButton(post));
        await("the post sent", post::isFinishing);
        assertEquals("发布成功！", awaitToast());
        // Passes RESULT_OK back to the main screen, which is what makes the feed reload and show
        // the new post.
        shadowOf(main).receiveResult(write, Activity.RESULT_OK, null);

        CirclePostFragment recommend = page(circle, "推荐");
        await("the new post in the feed", () -> !posts(recommend).isEmpty());
        Post shown = posts(recommend).get(0);
        assertEquals("新装的断桥铝窗", shown.getContent());
        // The stored topic drops the # that the label showed.
        assertEquals("门窗设计", shown.getTalk_info());
        assertEquals(2, shown.getImageList().size());
        // image is a comma-separated list of server paths. Each path must sit under Img/PostFile/
        // and exist as a file under the upload root.
        for (String image : shown.getImage().split(",")) {
            assertTrue(image, image.startsWith("Img/PostFile/") && uploaded(image).isFile());
        }
        View pictures = row(feed(recommend), 0).findViewById(R.id.minePictures);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // The feed row shows the pictures as a visible grid with one cell per picture.
        assertEquals(2, ((RecyclerView) pictures).getAdapter().getItemCount());
        // The topic belongs to 分享.
        assertEquals(1, loaded(page(circle, "分享")).size());
        assertTrue(loaded(page(circle, "求助")).isEmpty());
    }

    /**
     * A file named .mp4 that holds text cannot be decoded as an image, so the app treats it as a
     * clip. It must arrive whole, and the details page must play it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app tells a clip from a picture by decoding it
    public void aPostWithAVideoUploadsTheClip() throws IOException {
        JsonObject a = newUser();
        server.circle().verify(id(a), "张三", "110101199001011234");
        MainActivity main = logIn(a);
        CircleMainFragment circle = circleTab(main);
        click(circle.getView().findViewById(R.id.actionButton));
        Intent write = nextStarted(main);
        PostActivity post = launch(PostActivity.class, write);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "not a picture".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        pickFromGallery(row(post.findViewById(R.id.pictureGrid), 0), clip);
        click(publishButton(post));
        await("the post sent", post::isFinishing);
        shadowOf(main).receiveResult(write, Activity.RESULT_OK, null);

        await("the new post in the feed", () -> !posts(page(circle, "推荐")).isEmpty());
        String video = posts(page(circle, "推荐")).get(0).getVideo();
        assertTrue(video, video.startsWith("Img/PostFile/") && video.endsWith(".mp4"));
        // Equal byte counts show the clip was uploaded unchanged.
        assertEquals(clip.length(), uploaded(video).length());

        // Its details page plays the clip in Jzvd's player.
        click(row(feed(page(circle, "推荐")), 0));
        PostDetailsActivity details = launch(PostDetailsActivity.class, nextStarted(main));
        await("the video page", () -> find(details.findViewById(R.id.banner), JzvdStd.class) != null);
        JzvdStd player = find(details.findViewById(R.id.banner), JzvdStd.class);
        // Only the tail of the player's URL is checked, so the host and base path may be anything.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(video));
    }

    @Test
    public void withoutARealNamePostingSendsToTheRealNameCheck() {
        // A new user has no verified real name, so the write button must stop at a dialog.
        MainActivity main = logIn(newUser());
        CircleMainFragment circle = circleTab(main);
        click(circle.getView().findViewById(R.id.actionButton));
        assertEquals("您还未实名认证，请前往实名认证。", message(awaitDialog()));
        // Confirming the dialog must open PersonalAuthActivity, not the post editor.
        confirm();
        assertEquals(PersonalAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    // ---- K3: read a post ----

    @Test
    public void anotherUserLikesFavouritesCommentsAndRepliesOnAPost() {
        JsonObject a = newUser();
        JsonObject b = newUser();
        server.circle().addPost(id(a), "求推荐型材");
        server.circle().verify(id(b), "李四", "110101199002021234");
        logIn(a);
        MainActivity main = logIn(b);
        PostDetailsActivity details = openFirstPost(main);
        // subtitleText shows the post's text once the details screen has loaded.
        assertEquals("求推荐型材", ((TextView) details.findViewById(R.id.subtitleText)).getText().toString());

        IconButton like = details.findViewById(R.id.moreButton);
        click(like);
        // Like counts are read as button text; a second tap must undo the like, taking 1 back to
        // 0.
        await("liked", () -> like.getText().equals("1"));
        assertEquals(R.drawable.icon_liked, icon(like));
        click(like);
        await("unliked", () -> like.getText().equals("0"));
        assertEquals(R.drawable.icon_unliked, icon(like));

        IconButton favourite = details.findViewById(R.id.voiceButton);
        click(favourite);
        await("kept", () -> favourite.getText().equals("1"));
        assertEquals(R.drawable.icon_collected, icon(favourite));

        // cameraButton opens the comment bar (sectionTwoLayout) for a verified user.
        click(details.findViewById(R.id.cameraButton));
        EditText input = details.findViewById(R.id.commentEdit);
        assertEquals(View.VISIBLE, details.findViewById(R.id.sectionTwoLayout).getVisibility());
        input.setText("好");
        click(details.findViewById(R.id.rightButton));
        assertEquals("评论成功。", awaitToast());
        TextView all = details.findViewById(R.id.titleText);
        // The header counts comments. A reply below raises it from 1 to 2.
        assertEquals("全部评论 · 1", all.getText().toString());
        RecyclerView comments = details.findViewById(R.id.listView);
        await("the comment", () -> comments.getAdapter().getItemCount() == 1);
        BaseListPageBinding first = comment(comments, 0);
        assertEquals("好", first.titleText.getText().toString());

        // Tapping a comment's top area turns the input into a reply to that comment, which its
        // hint starting with 回复 shows.
        click(first.layoutTop);
        assertTrue(input.getHint().toString().startsWith("回复"));
        input.setText("同意");
        click(details.findViewById(R.id.rightButton));
        // A reply counts in the total but shows in the nested list under its comment, not as a
        // second row.
        await("the reply", () -> "全部评论 · 2".equals(all.getText().toString())
                && comment(comments, 0).recyclerView.getAdapter() != null && comment(comments, 0).recyclerView.getAdapter().getItemCount() == 1);

        click(comment(comments, 0).ivEnd);
        // A comment's like count is shown in its subtitleText.
        await("the comment liked", () -> "1".equals(comment(comments, 0).subtitleText.getText().toString()));

        // Back in the feed the post shows its new counts.
        details.onBackPressed();
        // Hands the details screen's result to the main screen under the intent that opened it, so
        // the feed row can take the new counts.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        Post shown = posts(page(circleTab(main), "推荐")).get(0);
        // Two comments: the comment and its reply. The favourite holds, while the like was undone.
        assertEquals(2, shown.getComment_count());
        assertTrue(shown.getHas_collect());
    }

    @Test
    public void withoutARealNameCommentingSendsToTheRealNameCheck() {
        JsonObject a = newUser();
        server.circle().addPost(id(a), "求推荐型材");
        MainActivity main = logIn(newUser());
        PostDetailsActivity details = openFirstPost(main);
        click(details.findViewById(R.id.cameraButton));
        // Verification is checked when commenting too, not only when posting.
        assertEquals("您还未实名认证，请前往实名认证。", message(awaitDialog()));
        confirm();
        assertEquals(PersonalAuthActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    // ---- helpers ----

    /** What opened the details screen last. */
    private static Intent opened;

    /** Opens the newest post of the 门窗圈 tab's 推荐 feed. */
    private static PostDetailsActivity openFirstPost(MainActivity main) {
        // Always opens row 0, the newest post, so callers add the post they want just before.
        CirclePostFragment recommend = page(circleTab(main), "推荐");
        click(row(feed(recommend), 0));
        opened = nextStarted(main);
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        PostDetailsActivity details = launch(PostDetailsActivity.class, opened);
        // Waits until subtitleText has text, which shows the post's details have arrived.
        await("the post", () -> ((TextView) details.findViewById(R.id.subtitleText)).getText().length() > 0);
        return details;
    }

    private static int icon(IconButton button) {
        // Gives the resource id the icon's drawable was created from, for comparison with
        // R.drawable constants.
        return shadowOf(button.iconView.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static BaseListPageBinding comment(RecyclerView comments, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // row is called first and its result discarded.
        row(comments, position);
        return ((BaseRecyclerAdapter.ViewHolder<BaseListPageBinding>) comments.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Taps the 门窗圈 tab of the main screen. */
    private static CircleMainFragment circleTab(MainActivity main) {
        // The 门窗圈 tab's fragment is at index 1 of tabFragments.
        tap(main.binding.tab, "门窗圈");
        CircleMainFragment circle = (CircleMainFragment) main.tabFragments.get(1);
        // The pager's adapter exists only once the categories are set up, and page needs it.
        await("the categories", () -> ((ViewPager) circle.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        return circle;
    }

    /** Taps the category tab with this title; its page. */
    private static CirclePostFragment page(CircleMainFragment circle, String title) {
        tap(circle.getView().findViewById(R.id.tabLayout), title);
        ViewPager pager = circle.getView().findViewById(R.id.viewPager);
        // instantiateItem is used here to get the fragment at the pager's current position.
        return (CirclePostFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static View publishButton(PostActivity post) {
        // The 发表 text need not take clicks itself, so the loop climbs to the first ancestor that
        // has a click listener.
        View button = findText(post.findViewById(R.id.titleBar), "发表");
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        return button;
    }

    private static View topicRow(RecyclerView list, String title) {
        // Checks each row for the title and throws AssertionError if no row has it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (findText(row(list, i), title) != null) {
                return row(list, i);
            }
        }
        throw new AssertionError(title + " not offered");
    }

    private static File uploaded(String path) {
        // Uploaded files sit under Upload/ in the root that the standin.root system property
        // names, or target/standin by default.
        return new File(System.getProperty("standin.root", "target/standin"), "Upload/" + path);
    }

    private static RecyclerView feed(CirclePostFragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static List<Post> posts(CirclePostFragment page) {
        List<Post> posts = ((PostAdapter) feed(page).getAdapter()).getData();
        // The adapter's data may be null before the first answer; an empty list lets size checks
        // and loops run.
        return posts == null ? java.util.Collections.emptyList() : posts;
    }

    /** The page's posts once its first load has come back. */
    private static List<Post> loaded(CirclePostFragment page) {
        // An empty result cannot be awaited, so a fixed 1000 ms wait is given for the first load
        // instead.
        idle(1000);
        return posts(page);
    }
}
