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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import support.CircleTest;

/** K1 posts by category, K2 publish a post, K3 read a post: through the 门窗圈 tab's screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostJobsTest extends CircleTest {

    // ---- K1: the feed ----

    @Test
    public void feedShowsTenPostsRefreshesAndAppendsTheNextPage() {
        JsonObject a = newUser();
        for (int i = 1; i <= 12; i++) {
            server.circle().addPost(id(a), "帖子" + i);
        }
        CircleMainFragment circle = circleTab(logIn(a));
        CirclePostFragment recommend = page(circle, "推荐");
        await("the first page", () -> posts(recommend).size() == 10);
        assertEquals("帖子12", posts(recommend).get(0).getContent());

        SmartRefreshLayout refresh = recommend.getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await("the next page", () -> posts(recommend).size() == 12);
        assertEquals("帖子1", posts(recommend).get(11).getContent());

        server.circle().addPost(id(a), "新帖");
        await("the list at rest", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        refresh.autoRefresh();
        await("the refreshed first page", () -> posts(recommend).size() == 10 && "新帖".equals(posts(recommend).get(0).getContent()));

        // Nobody followed, no post in the help category.
        assertTrue(loaded(page(circle, "关注")).isEmpty());
        assertTrue(loaded(page(circle, "求助")).isEmpty());
    }

    // ---- K2: publish a post ----

    @Test
    public void publishedPostWithTwoPhotosAndATopicShowsInTheFeedAndItsCategory() throws IOException {
        JsonObject a = newUser();
        server.circle().verify(id(a), "张三", "110101199001011234");
        MainActivity main = logIn(a);
        CircleMainFragment circle = circleTab(main);
        click(circle.getView().findViewById(R.id.actionButton));
        Intent write = nextStarted(main);
        assertEquals(PostActivity.class.getName(), write.getComponent().getClassName());
        PostActivity post = launch(PostActivity.class, write);

        // Nothing written yet.
        click(publishButton(post));
        assertEquals("和大家说说有趣的事吧。", message(awaitDialog()));
        awaitDialog().dismiss();

        ((EditText) post.findViewById(R.id.inputEdit)).setText("新装的断桥铝窗");
        assertEquals("(7/500)", ((TextView) post.findViewById(R.id.timeText)).getText().toString());
        RecyclerView grid = post.findViewById(R.id.pictureGrid);
        // The grid asks for the album's videos too; the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        pickFromGallery(row(grid, 0), picture("front", "ic_add.png"));
        pickFromGallery(row(grid, 1), picture("side", "ic_confirm.png"));
        assertEquals(2, ((com.veldator.design.circle.ui.view.GridPictureView) grid).getAllImage().size());

        click(post.findViewById(R.id.sendText));
        Intent pickTopic = nextStarted(post);
        PostTalkActivity topics = launch(PostTalkActivity.class, pickTopic);
        RecyclerView list = topics.findViewById(R.id.listView);
        await("the topics", () -> list.getAdapter().getItemCount() > 0);
        click(topicRow(list, "#门窗设计"));
        assertTrue(topics.isFinishing());
        shadowOf(post).receiveResult(pickTopic, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("#门窗设计", ((TextView) post.findViewById(R.id.sendText)).getText().toString());

        click(publishButton(post));
        await("the post sent", post::isFinishing);
        assertEquals("发布成功！", awaitToast());
        shadowOf(main).receiveResult(write, Activity.RESULT_OK, null);

        CirclePostFragment recommend = page(circle, "推荐");
        await("the new post in the feed", () -> !posts(recommend).isEmpty());
        Post shown = posts(recommend).get(0);
        assertEquals("新装的断桥铝窗", shown.getContent());
        assertEquals("门窗设计", shown.getTalk_info());
        assertEquals(2, shown.getImageList().size());
        for (String image : shown.getImage().split(",")) {
            assertTrue(image, image.startsWith("Img/PostFile/") && uploaded(image).isFile());
        }
        View pictures = row(feed(recommend), 0).findViewById(R.id.minePictures);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, ((RecyclerView) pictures).getAdapter().getItemCount());
        // The topic belongs to 分享.
        assertEquals(1, loaded(page(circle, "分享")).size());
        assertTrue(loaded(page(circle, "求助")).isEmpty());
    }

    @Test
    public void withoutARealNamePostingSendsToTheRealNameCheck() {
        MainActivity main = logIn(newUser());
        CircleMainFragment circle = circleTab(main);
        click(circle.getView().findViewById(R.id.actionButton));
        assertEquals("您还未实名认证，请前往实名认证。", message(awaitDialog()));
        confirm();
        assertEquals(PersonalAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    // ---- helpers ----

    /** Taps the 门窗圈 tab of the main screen. */
    private static CircleMainFragment circleTab(MainActivity main) {
        View tab = findText(main.binding.tab, "门窗圈");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        CircleMainFragment circle = (CircleMainFragment) main.tabFragments.get(1);
        await("the categories", () -> ((ViewPager) circle.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        return circle;
    }

    /** Taps the category tab with this title; its page. */
    private static CirclePostFragment page(CircleMainFragment circle, String title) {
        View tab = findText(circle.getView().findViewById(R.id.tabLayout), title);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        ViewPager pager = circle.getView().findViewById(R.id.viewPager);
        return (CirclePostFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static View publishButton(PostActivity post) {
        View button = findText(post.findViewById(R.id.titleBar), "发表");
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        return button;
    }

    private static View topicRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (findText(row(list, i), title) != null) {
                return row(list, i);
            }
        }
        throw new AssertionError(title + " not offered");
    }

    /** A picture file with the bytes of one of the app's PNGs. */
    private static File picture(String name, String mipmap) throws IOException {
        File file = File.createTempFile(name, ".png");
        Files.copy(Paths.get("src/main/res/mipmap/" + mipmap), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static File uploaded(String path) {
        return new File(System.getProperty("standin.root", "target/standin"), "Upload/" + path);
    }

    private static RecyclerView feed(CirclePostFragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static List<Post> posts(CirclePostFragment page) {
        List<Post> posts = ((PostAdapter) feed(page).getAdapter()).getData();
        return posts == null ? java.util.Collections.emptyList() : posts;
    }

    /** The page's posts once its first load has come back. */
    private static List<Post> loaded(CirclePostFragment page) {
        idle(1000);
        return posts(page);
    }
}
