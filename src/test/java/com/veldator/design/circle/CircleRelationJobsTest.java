/*
 * Drives the main screen's community tabs end to end under Robolectric. Each test makes users with
 * newUser, seeds posts on server.circle(), logs in and taps through rows and dialogs, then checks
 * both the screen text and what the server stored. The helpers at the bottom act as the current
 * user, so the order of logIn calls decides who follows, likes, comments or blocks. tab, feed and
 * open share one index scheme that picks both the tab bar child and the entry of tabFragments.
 * Reports are found through the size of server.circle().exposes() taken before the action.
 */
package com.veldator.design.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import com.veldator.design.circle.dto.Post;
import com.veldator.design.circle.ui.activity.BlackListActivity;
import com.veldator.design.circle.ui.activity.ExposeActivity;
import com.veldator.design.circle.ui.activity.FansActivity;
import com.veldator.design.circle.ui.activity.FollowedActivity;
import com.veldator.design.circle.ui.activity.MessageActivity;
import com.veldator.design.circle.ui.activity.PersonalInfoActivity;
import com.veldator.design.circle.ui.activity.PersonalPrivacySettingsActivity;
import com.veldator.design.circle.ui.activity.PostDetailsActivity;
import com.veldator.design.circle.ui.adapter.PostAdapter;
import com.veldator.design.circle.ui.fragment.MessageFragment;
import com.veldator.design.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.dialog2.BottomListDialog;
import support.CircleTest;

/**
 * K4, K5, K8, K10, K11: following, reporting, the fans and following lists, interaction messages
 * and the blacklist; from the main screen's community tabs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRelationJobsTest extends CircleTest {
    /**
     * Indexes into both the tab bar's children and main.tabFragments; index 0 is never used here.
     */
    private static final int FEED = 1, MESSAGES = 2, MINE = 3;

    // ---- K4: follow and unfollow ----

    @Test
    public void followFromTheFeedAndTheUserPageAndTheOtherSeesMeAmongItsFans() {
        // A is the viewer and B the author, so the follow button on B's post starts at 关注.
        JsonObject a = newUser(), b = newUser();
        server.circle().addPost(id(b), "B的门窗");
        MainActivity main = logIn(a);
        View post = row(feed(main), 0);
        TextView follow = post.findViewById(R.id.mineButton);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        // Row 0 is looked up again on every poll, so the check reads whatever view the list shows
        // once the server has answered.
        await("已关注", () -> "已关注".equals(((TextView) row(feed(main), 0).findViewById(R.id.mineButton)).getText().toString()));

        // The author's page: 已关注, and back.
        click(row(feed(main), 0).findViewById(R.id.mineHeaderLayout));
        // The header tap must start PersonalInfoActivity with B's id under "userId"; the Intent is
        // then launched by hand.
        Intent page = nextStarted(main);
        assertEquals(PersonalInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id(b), page.getStringExtra("userId"));
        PersonalInfoActivity user = launch(PersonalInfoActivity.class, page);
        await("the user", () -> "已关注".equals(user.getBinding().btnTwo.getText().toString()));
        // The count goes from 1 to 0 after the unfollow is confirmed, then the second tap follows
        // again, so B ends with A as a fan.
        assertEquals("1 粉丝", user.getBinding().tvOne.getText().toString());
        click(user.getBinding().btnTwo);
        confirm();
        await("关注", () -> "关注".equals(user.getBinding().btnTwo.getText().toString()));
        assertEquals("0 粉丝", user.getBinding().tvOne.getText().toString());
        click(user.getBinding().btnTwo);
        await("已关注", () -> "已关注".equals(user.getBinding().btnTwo.getText().toString()));

        // B sees A among its fans.
        MainActivity other = logIn(b);
        // Logging in as B switches the session; B's fans list should show A with 回关, since B does
        // not follow A back.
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
        // follow(b) runs as A, the user logged in just before, which gives B one fan.
        logIn(a);
        follow(b);
        MainActivity main = logIn(b);
        // Child 0 of the 我的 tab's menuButtonTwo holds the fan count, here "1".
        assertEquals("1", ((TextView) ((ViewGroup) tab(main, MINE).getView().findViewById(R.id.menuButtonTwo)).getChildAt(0)).getText().toString());
        FansActivity fans = open(main, R.id.menuButtonTwo, FansActivity.class);
        RecyclerView list = find(fans.getWindow().getDecorView(), RecyclerView.class);
        TextView back = row(list, 0).findViewById(R.id.followButton);
        assertEquals("回关", back.getText().toString());
        click(back);
        // Following back turns 回关 into 已互粉.
        await("已互粉", () -> "已互粉".equals(((TextView) row(list, 0).findViewById(R.id.followButton)).getText().toString()));

        FollowedActivity followed = open(main, R.id.menuButtonThree, FollowedActivity.class);
        assertEquals("我的关注", ((TextView) followed.findViewById(R.id.titleText)).getText().toString());
        RecyclerView following = find(followed.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(nickName(a), ((TextView) row(following, 0).findViewById(R.id.nickNameView)).getText().toString());
        // Unfollowing A from the following list, once confirmed, puts the button back to 回关,
        // because A still follows B.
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
        // Taken before reporting, so exposes().get(reports) is the report this test adds even when
        // earlier ones exist.
        int reports = server.circle().exposes().size();
        click(row(feed(main), 0).findViewById(R.id.mineImageTwo));
        // Row 0 of the post's more menu starts the report screen.
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(main, ExposeActivity.class);
        assertEquals("帖子举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        RecyclerView reasons = report.findViewById(R.id.reasonList);
        // Reason row 8 is stored as 其他违规 and is the one that shows proofLayout for a description
        // and pictures.
        click(row(reasons, 8));
        assertEquals(View.VISIBLE, report.findViewById(R.id.proofLayout).getVisibility());
        ((EditText) report.findViewById(R.id.contentInput)).setText("盗用了我的照片");
        File proof = picture("proof", "ic_add.png");
        RecyclerView pictures = report.findViewById(R.id.imageList);
        pickFromGallery(row(pictures, 0), proof);
        // Waits until the picture list holds two rows after picking from its first row.
        await("the picture", () -> pictures.getAdapter().getItemCount() == 2);
        click(report.findViewById(R.id.submitButton));
        // On success the toast shows and the report screen finishes itself.
        assertEquals("举报成功！", awaitToast());
        assertTrue(report.isFinishing());

        JsonObject stored = server.circle().exposes().get(reports);
        // type 0 marks a post report; target_id is the post and target_user its author.
        assertEquals(0, stored.get("type").getAsInt());
        assertEquals(post, stored.get("target_id").getAsString());
        assertEquals(id(b), stored.get("target_user").getAsString());
        assertEquals("其他违规", stored.get("title").getAsString());
        assertEquals("盗用了我的照片", stored.get("content").getAsString());
        // The proof is stored as an uploaded path under Img/ExposeFile/, not as the local file.
        assertTrue(stored.get("proofs").getAsString().startsWith("Img/ExposeFile/"));
    }

    @Test
    public void aCommentAndAUserAreReportedFromTheirScreens() {
        JsonObject a = newUser(), b = newUser();
        String post = server.circle().addPost(id(a), "A的门窗");
        // B is verified before commenting as B; every comment B makes in these tests follows this
        // step.
        server.circle().verify(id(b), "张三", "110101199003077777");
        logIn(b);
        comment(post, "不好看");
        MainActivity main = logIn(a);
        int reports = server.circle().exposes().size();

        // A comment: a long press on it in the post's details.
        click(row(feed(main), 0));
        // Post details are started for a result, so the Intent is taken from the for-result queue.
        PostDetailsActivity details = launch(PostDetailsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView comments = details.findViewById(R.id.listView);
        // A long press on the comment's icon_layout opens the menu whose row 0 is the report
        // entry.
        row(comments, 0).findViewById(R.id.icon_layout).performLongClick();
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(details, ExposeActivity.class);
        assertEquals("评论举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        // Reason row 2 of the comment report is stored as 人身攻击.
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 2));
        click(report.findViewById(R.id.submitButton));
        assertEquals("举报成功！", awaitToast());

        // A user: 举报 in the more menu of the user's page.
        ShadowDialog.reset();
        // Resetting both shadows keeps the first report's dialog and 举报成功！ toast from satisfying
        // the waits that follow.
        ShadowToast.reset();
        PersonalInfoActivity page = launch(PersonalInfoActivity.class, new Intent().putExtra("userId", id(b)));
        // Gives the user page time to load before its top bar menu is tapped.
        idle(500);
        click(page.getBinding().getTopBar().bubbleViews.get(0));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        report = started(page, ExposeActivity.class);
        assertEquals("用户举报", ((TextView) report.findViewById(R.id.titleText)).getText().toString());
        // Reason row 1 of the user report is stored as 辱骂/诽谤/中伤.
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 1));
        click(report.findViewById(R.id.submitButton));
        assertEquals("举报成功！", awaitToast());

        List<JsonObject> stored = server.circle().exposes();
        // Two reports were added: a comment report with type 1, then a user report with type 2
        // whose target_id is B.
        assertEquals(reports + 2, stored.size());
        assertEquals(1, stored.get(reports).get("type").getAsInt());
        assertEquals("人身攻击", stored.get(reports).get("title").getAsString());
        assertEquals(2, stored.get(reports + 1).get("type").getAsInt());
        assertEquals(id(b), stored.get(reports + 1).get("target_id").getAsString());
        assertEquals("辱骂/诽谤/中伤", stored.get(reports + 1).get("title").getAsString());
    }

    @Test
    public void theOtherReasonWithoutADescriptionIsNotSent() {
        // With reason row 8 chosen and contentInput left empty, submitting must show a toast and
        // store nothing.
        JsonObject a = newUser(), b = newUser();
        server.circle().addPost(id(b), "B的门窗");
        MainActivity main = logIn(a);
        int reports = server.circle().exposes().size();
        click(row(feed(main), 0).findViewById(R.id.mineImageTwo));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, 0));
        ExposeActivity report = started(main, ExposeActivity.class);
        click(row((RecyclerView) report.findViewById(R.id.reasonList), 8));
        click(report.findViewById(R.id.submitButton));
        assertEquals("请填写违规描述，再进行提交。", awaitToast());
        assertEquals(reports, server.circle().exposes().size());
    }

    // ---- K10: interaction messages ----

    @Test
    public void interactionMessagesAreListedReadClearedAndCanBeTurnedOff() {
        JsonObject a = newUser(), b = newUser();
        String post = server.circle().addPost(id(a), "A的门窗");
        server.circle().verify(id(b), "张三", "110101199003077777");
        // As B: follow, like and comment on A's post make three interaction messages for A.
        logIn(b);
        follow(a);
        like(post);
        comment(post, "好看");
        MainActivity main = logIn(a);

        RecyclerView outlines = find(tab(main, MESSAGES).getView(), RecyclerView.class);
        // The messages tab lists two channels; interaction messages are row 1.
        await("the channels", () -> outlines.getAdapter().getItemCount() == 2);
        View interaction = row(outlines, 1);
        assertEquals("互动消息", ((TextView) interaction.findViewById(R.id.contentText)).getText().toString());
        // 3 counts B's follow, like and comment; the tab bar also shows its rtv_msg_tip dot.
        assertEquals("3", ((TextView) interaction.findViewById(R.id.messageBubble)).getText().toString());
        assertEquals(View.VISIBLE, ((ViewGroup) ((ViewGroup) main.binding.tab.getChildAt(0)).getChildAt(MESSAGES)).findViewById(R.id.rtv_msg_tip).getVisibility());
        click(interaction);
        MessageActivity messages = started(main, MessageActivity.class);
        assertEquals("互动消息", ((TextView) messages.findViewById(R.id.titleText)).getText().toString());
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        await("the messages", () -> list.getAdapter().getItemCount() == 3);
        // Row 0 is the comment, with its text shown in nameText.
        assertEquals(nickName(b) + " 评论了你的帖子", ((TextView) row(list, 0).findViewById(R.id.contentText)).getText().toString());
        assertEquals("好看", ((TextView) row(list, 0).findViewById(R.id.nameText)).getText().toString());

        // A tap opens the post and marks the message read.
        click(row(list, 0));
        Intent opened = nextStarted(messages);
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The post's id travels under the "userId" extra.
        assertEquals(post, opened.getStringExtra("userId"));
        // Reading one message drops the count from 3 to 2.
        assertEquals(2, unread(main, outlines));
        // 设置所有消息已读
        menu(messages, 2);
        assertEquals(0, unread(main, outlines));

        // Notifications off: saved, and the next comment makes no message.
        menu(messages, 1);
        assertEquals("确定关闭互动消息通知吗？", message(awaitDialog()));
        confirm();
        idle(500);
        logIn(b);
        // Read back as B: A's saved social_notification_enable must be false.
        assertFalse(z7.ApiConnector.obtain().create(app.upload.ApiCircleUser.class).getUser(id(a)).blockingFirst().ItemValues.getSettings().getSocial_notification_enable());
        comment(post, "真好看");
        main = logIn(a);
        RecyclerView channels = find(tab(main, MESSAGES).getView(), RecyclerView.class);
        // After B's new comment the channel still shows 0 unread, so no message was made.
        assertEquals(0, unread(main, channels));

        // 清空所有消息
        ShadowToast.reset();
        // The MessageActivity opened earlier is still used; item 0 clears everything after
        // confirmation.
        menu(messages, 0);
        confirm();
        assertEquals("清理完成。", awaitToast());
        await("an empty list", () -> list.getAdapter().getItemCount() == 0);
    }

    // ---- K11: the blacklist ----

    @Test
    public void aBlockedUserIsListedAndTakenOffTheBlacklist() {
        JsonObject a = newUser(), b = newUser();
        logIn(b);
        MainActivity main = logIn(a);
        // Run as A, so B is the one blocked.
        block(b);
        // menuItemFour on the 我的 tab opens the privacy settings, which lead to the blacklist.
        PersonalPrivacySettingsActivity privacy = open(main, R.id.menuItemFour, PersonalPrivacySettingsActivity.class);
        click(privacy.findViewById(R.id.menuBlackList));
        BlackListActivity blacklist = started(privacy, BlackListActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.listView);
        await("the blocked user", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(nickName(b), ((TextView) row(list, 0).findViewById(R.id.common_title)).getText().toString());
        // btn_action removes the row's user after confirmation; the list then empties.
        click(row(list, 0).findViewById(R.id.btn_action));
        confirm();
        assertEquals("移出成功", awaitToast());
        await("an empty list", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aBlockedUserCannotFollowOrCommentAndIsLeftOutOfTheFeed() {
        JsonObject a = newUser(), b = newUser();
        String post = server.circle().addPost(id(a), "A的门窗");
        server.circle().addPost(id(b), "B的门窗");
        server.circle().verify(id(b), "张三", "110101199003077777");
        MainActivity main = logIn(a);
        block(b);
        RecyclerView feed = feed(main);
        // A's feed starts with A's own post and holds no post whose user_id is B.
        assertEquals("A的门窗", ((TextView) row(feed, 0).findViewById(R.id.leftText)).getText().toString());
        for (Post shown : ((PostAdapter) feed.getAdapter()).getData()) {
            assertNotEquals(id(b), shown.getUser_id());
        }

        main = logIn(b);
        RecyclerView others = feed(main);
        // B's feed is checked at row 1, which is asserted to be A's post.
        View byA = row(others, 1);
        assertEquals("A的门窗", ((TextView) byA.findViewById(R.id.leftText)).getText().toString());
        click(byA.findViewById(R.id.mineButton));
        // Following A is refused with this toast and the button stays at 关注.
        assertEquals("对方已将你拉黑", awaitToast());
        assertEquals("关注", ((TextView) row(others, 1).findViewById(R.id.mineButton)).getText().toString());

        // Clears the earlier toast, which carries the same text as the one awaited next.
        ShadowToast.reset();
        click(row(others, 1));
        PostDetailsActivity details = launch(PostDetailsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // Gives post details time to load before the comment input is used.
        idle(500);
        click(details.findViewById(R.id.cameraButton));
        ((EditText) details.findViewById(R.id.commentEdit)).setText("好看");
        click(details.findViewById(R.id.rightButton));
        assertEquals("对方已将你拉黑", awaitToast());
    }

    // ---- helpers ----

    /** The current user blocks the user, through the server's route. */
    private static void block(JsonObject user) {
        // Calls cancelFollow for the user and requires Result 1; the blacklist tests expect this
        // to leave the user blocked by the current user.
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleUser.class).cancelFollow(id(user)).blockingFirst().Result);
    }

    /** The unread count of the interaction channel after a pull to refresh of the 消息 tab. */
    private static int unread(MainActivity main, RecyclerView outlines) {
        ((MessageFragment) main.tabFragments.get(MESSAGES)).onReload();
        idle(500);
        TextView bubble = row(outlines, 1).findViewById(R.id.messageBubble);
        // A hidden or empty bubble counts as 0; otherwise its text is parsed, e.g. "2" gives 2.
        return bubble.getVisibility() == View.VISIBLE && !bubble.getText().toString().isEmpty() ? Integer.parseInt(bubble.getText().toString()) : 0;
    }

    /** Picks the item of the message screen's more menu. */
    private static void menu(MessageActivity messages, int item) {
        // Clears earlier dialogs so awaitDialog returns the menu this tap opens.
        ShadowDialog.reset();
        click(((com.veldator.design.base.ui.view.TitleBar) messages.findViewById(R.id.titleBar)).bubbleViews.get(0));
        click(row(((BottomListDialog) awaitDialog()).recyclerView, item));
    }

    /** The current user likes the post, through the server's route. */
    private static void like(String post) {
        // Result 1 is required as the server's success answer.
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleMain.class).likePost(post).blockingFirst().Result);
    }

    /** The current user comments on the post, through the server's route. */
    private static void comment(String post, String text) {
        // The comment goes as a JSON string with post_id and content.
        JsonObject comment = new JsonObject();
        comment.addProperty("post_id", post);
        comment.addProperty("content", text);
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleMain.class).addComment(comment.toString()).blockingFirst().Result);
    }

    /** The current user follows the user, through the server's route. */
    private static void follow(JsonObject user) {
        // getRelation is called for the user and its follow_type must be 1; the tests rely on the
        // user being followed afterwards.
        assertEquals(1, z7.ApiConnector.obtain().create(app.upload.ApiCircleUser.class).getRelation(id(user)).blockingFirst().ItemValues.getFollow_type());
    }

    /** The nickname the community gives a new user: the phone with its middle hidden. */
    private static String nickName(JsonObject user) {
        // Keeps the first 3 and last digits and masks 4 in between: 13800000001 gives 138****0001.
        // Needs a phone of at least 7 characters.
        return phone(user).substring(0, 3) + "****" + phone(user).substring(7);
    }

    private static String phone(JsonObject user) {
        return user.get("UserName").getAsString();
    }

    /** Taps the main screen's tab and returns its fragment. */
    private static Fragment tab(MainActivity main, int index) {
        // The tab bar's first child holds one view per tab, in the same order as tabFragments.
        click(((ViewGroup) main.binding.tab.getChildAt(0)).getChildAt(index));
        idle(300);
        return main.tabFragments.get(index);
    }

    /** The first page of the community feed (推荐). */
    private static RecyclerView feed(MainActivity main) {
        RecyclerView list = find(tab(main, FEED).getView(), RecyclerView.class);
        // Waits for an adapter with rows, so a test needs at least one post on the server before
        // calling this; every caller adds one first.
        await("the feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the view of the 我的 tab and launches the screen it starts. */
    private static <T extends Activity> T open(MainActivity main, int view, Class<T> screen) {
        View mine = tab(main, MINE).getView();
        // Lets the 我的 tab finish loading before its menu view is tapped.
        idle(500);
        click(mine.findViewById(view));
        return started(main, screen);
    }
}
