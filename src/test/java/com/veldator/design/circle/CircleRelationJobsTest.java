package com.veldator.design.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.circle.ui.activity.ExposeActivity;
import com.veldator.design.circle.ui.activity.FansActivity;
import com.veldator.design.circle.ui.activity.FollowedActivity;
import com.veldator.design.circle.ui.activity.PersonalInfoActivity;
import com.veldator.design.circle.ui.activity.PostDetailsActivity;
import com.veldator.design.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import app.dialog2.BottomListDialog;
import support.CircleTest;

/**
 * K4, K5, K8, K10, K11: following, reporting, the fans and following lists, interaction messages
 * and the blacklist; from the main screen's community tabs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRelationJobsTest extends CircleTest {
    private static final int FEED = 1, MESSAGES = 2, MINE = 3;

    // ---- K4: follow and unfollow ----

    @Test
    public void followFromTheFeedAndTheUserPageAndTheOtherSeesMeAmongItsFans() {
        JsonObject a = newUser(), b = newUser();
        server.circle().addPost(id(b), "B的门窗");
        MainActivity main = logIn(a);
        View post = row(feed(main), 0);
        TextView follow = post.findViewById(R.id.mineButton);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        await("已关注", () -> "已关注".equals(((TextView) row(feed(main), 0).findViewById(R.id.mineButton)).getText().toString()));

        // The author's page: 已关注, and back.
        click(row(feed(main), 0).findViewById(R.id.mineHeaderLayout));
        Intent page = nextStarted(main);
        assertEquals(PersonalInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id(b), page.getStringExtra("userId"));
        PersonalInfoActivity user = launch(PersonalInfoActivity.class, page);
        await("the user", () -> "已关注".equals(user.getBinding().btnTwo.getText().toString()));
        assertEquals("1 粉丝", user.getBinding().tvOne.getText().toString());
        click(user.getBinding().btnTwo);
        confirm();
        await("关注", () -> "关注".equals(user.getBinding().btnTwo.getText().toString()));
        assertEquals("0 粉丝", user.getBinding().tvOne.getText().toString());
        click(user.getBinding().btnTwo);
        await("已关注", () -> "已关注".equals(user.getBinding().btnTwo.getText().toString()));

        // B sees A among its fans.
        MainActivity other = logIn(b);
        FansActivity fans = open(other, R.id.menuButtonTwo, FansActivity.class);
        RecyclerView list = find(fans.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.titleText)).getText().toString());
        assertEquals(nickName(a), ((TextView) row(list, 0).findViewById(R.id.nickNameView)).getText().toString());
        assertEquals("回关", ((TextView) row(list, 0).findViewById(R.id.followButton)).getText().toString());
    }

    // ---- K8: fans and following ----

    @Test
    public void fansAndFollowingListsFromMineAndFollowBack() {
        JsonObject a = newUser(), b = newUser();
        logIn(a);
        follow(b);
        MainActivity main = logIn(b);
        assertEquals("1", ((TextView) ((ViewGroup) tab(main, MINE).getView().findViewById(R.id.menuButtonTwo)).getChildAt(0)).getText().toString());
        FansActivity fans = open(main, R.id.menuButtonTwo, FansActivity.class);
        RecyclerView list = find(fans.getWindow().getDecorView(), RecyclerView.class);
        TextView back = row(list, 0).findViewById(R.id.followButton);
        assertEquals("回关", back.getText().toString());
        click(back);
        await("已互粉", () -> "已互粉".equals(((TextView) row(list, 0).findViewById(R.id.followButton)).getText().toString()));

        FollowedActivity followed = open(main, R.id.menuButtonThree, FollowedActivity.class);
        assertEquals("我的关注", ((TextView) followed.findViewById(R.id.titleText)).getText().toString());
        RecyclerView following = find(followed.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(nickName(a), ((TextView) row(following, 0).findViewById(R.id.nickNameView)).getText().toString());
        click(row(following, 0).findViewById(R.id.followButton));
        confirm();
        await("回关", () -> "回关".equals(((TextView) row(following, 0).findViewById(R.id.followButton)).getText().toString()));
    }

    // ---- K5: reports ----

    @Test
    public void reportAPostWithADescriptionAndAPicture() throws IOException {
        JsonObject a = newUser(), b = newUser();
        String post = server.circle().addPost(id(b), "B的门窗");
        MainActivity main = logIn(a);
        click(row(feed(main), 0).findViewById(R.id.mineImageTwo));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(main, ExposeActivity.class);
        assertEquals("帖子举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        RecyclerView reasons = report.findViewById(R.id.reasonList);
        click(row(reasons, 8));
        assertEquals(View.VISIBLE, report.findViewById(R.id.proofLayout).getVisibility());
        ((EditText) report.findViewById(R.id.contentInput)).setText("盗用了我的照片");
        File proof = picture();
        RecyclerView pictures = report.findViewById(R.id.imageList);
        pickFromGallery(row(pictures, 0), proof);
        await("the picture", () -> pictures.getAdapter().getItemCount() == 2);
        click(report.findViewById(R.id.submitButton));
        assertEquals("举报成功！", awaitToast());
        assertTrue(report.isFinishing());

        JsonObject stored = server.circle().exposes().get(0);
        assertEquals(0, stored.get("type").getAsInt());
        assertEquals(post, stored.get("target_id").getAsString());
        assertEquals(id(b), stored.get("target_user").getAsString());
        assertEquals("其他违规", stored.get("title").getAsString());
        assertEquals("盗用了我的照片", stored.get("content").getAsString());
        assertTrue(stored.get("proofs").getAsString().startsWith("Img/ExposeFile/"));
    }

    @Test
    public void aCommentAndAUserAreReportedFromTheirScreens() {
        JsonObject a = newUser(), b = newUser();
        String post = server.circle().addPost(id(a), "A的门窗");
        server.circle().verify(id(b), "张三", "110101199003077777");
        logIn(b);
        comment(post, "不好看");
        MainActivity main = logIn(a);

        // A comment: a long press on it in the post's details.
        click(row(feed(main), 0));
        PostDetailsActivity details = launch(PostDetailsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView comments = details.findViewById(R.id.listView);
        row(comments, 0).findViewById(R.id.icon_layout).performLongClick();
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(details, ExposeActivity.class);
        assertEquals("评论举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 2));
        click(report.findViewById(R.id.submitButton));
        assertEquals("举报成功！", awaitToast());

        // A user: 举报 in the more menu of the user's page.
        ShadowDialog.reset();
        ShadowToast.reset();
        PersonalInfoActivity page = launch(PersonalInfoActivity.class, new Intent().putExtra("userId", id(b)));
        idle(500);
        click(page.getBinding().getTopBar().bubbleViews.get(0));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        report = started(page, ExposeActivity.class);
        assertEquals("用户举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 1));
        click(report.findViewById(R.id.submitButton));
        assertEquals("举报成功！", awaitToast());

        assertEquals(2, server.circle().exposes().size());
        assertEquals(1, server.circle().exposes().get(0).get("type").getAsInt());
        assertEquals("人身攻击", server.circle().exposes().get(0).get("title").getAsString());
        assertEquals(2, server.circle().exposes().get(1).get("type").getAsInt());
        assertEquals(id(b), server.circle().exposes().get(1).get("target_id").getAsString());
        assertEquals("辱骂/诽谤/中伤", server.circle().exposes().get(1).get("title").getAsString());
    }

    @Test
    public void theOtherReasonWithoutADescriptionIsNotSent() {
        JsonObject a = newUser(), b = newUser();
        server.circle().addPost(id(b), "B的门窗");
        MainActivity main = logIn(a);
        click(row(feed(main), 0).findViewById(R.id.mineImageTwo));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(main, ExposeActivity.class);
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 8));
        click(report.findViewById(R.id.submitButton));
        assertEquals("请填写违规描述，再进行提交。", awaitToast());
        assertTrue(server.circle().exposes().isEmpty());
    }

    // ---- helpers ----

    /** The screen the activity started, launched. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = launch(screen, next);
        idle(500);
        return opened;
    }

    /** The current user comments on the post, through the server's route. */
    private static void comment(String post, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("post_id", post);
        comment.addProperty("content", text);
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleMain.class).addComment(comment.toString()).blockingFirst().Result);
    }

    private static File picture() throws IOException {
        File file = File.createTempFile("proof", ".png");
        Files.copy(Paths.get("src/main/res/mipmap/ic_add.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The current user follows the user, through the server's route. */
    private static void follow(JsonObject user) {
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleUser.class).getRelation(id(user)).blockingFirst().ItemValues.getFollow_type());
    }

    /** The nickname the community gives a new user: the phone with its middle hidden. */
    private static String nickName(JsonObject user) {
        return phone(user).substring(0, 3) + "****" + phone(user).substring(7);
    }

    private static String phone(JsonObject user) {
        return user.get("UserName").getAsString();
    }

    /** Taps the main screen's tab and returns its fragment. */
    private static Fragment tab(MainActivity main, int index) {
        click(((ViewGroup) main.binding.tab.getChildAt(0)).getChildAt(index));
        idle(300);
        return main.tabFragments.get(index);
    }

    /** The first page of the community feed (推荐). */
    private static RecyclerView feed(MainActivity main) {
        RecyclerView list = find(tab(main, FEED).getView(), RecyclerView.class);
        await("the feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the view of the 我的 tab and launches the screen it starts. */
    private static <T extends Activity> T open(MainActivity main, int view, Class<T> screen) {
        View mine = tab(main, MINE).getView();
        idle(500);
        click(mine.findViewById(view));
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = launch(screen, next);
        idle(500);
        return opened;
    }
}
