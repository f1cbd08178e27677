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
