/*
 * Part of the stand-in server (see StandInServer): the community (circle) calls, GET/POST
 * api/Circle/<method>, answered from the state kept here: circle profiles (one per design user,
 * made on first ask), settings, posts, comments and replies, likes, favourites, follows, the
 * blacklist, reports, medals and the messages the server makes on likes, comments, replies and
 * follows. Answers carry the exact field names of the app's circle DTOs
 * (com/veldator/design/circle/dto/*.kt), with the per-viewer flags and counters computed for the
 * current user (the account last logged in, as for the design calls). Lists are newest first and
 * paged 10 at a time after a cursor: the id of the last item shown (for fans, following and
 * favourites the user_id of the last item shown). Seeded: the post categories, the topics (Talk)
 * and the medals, whose pictures are written as small PNGs under <standin.root>/Upload/Img/Medal/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import server.StandInServer.Envelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class CircleApi {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    /** Post categories whose flag selects by rule rather than by category id. */
    private static final String FLAG_RECOMMEND = "recommend";
    private static final String FLAG_FOLLOW = "follow";
    /** Post-type likes (Like.like_type when liked) and comment-type likes. */
    private static final int LIKE_POST = 1;
    private static final int LIKE_COMMENT = 2;
    /** Message.msg_type of the interaction messages. */
    private static final int MSG_SYSTEM = 0;
    private static final int MSG_LIKE_POST = 1;
    private static final int MSG_LIKE_COMMENT = 2;
    private static final int MSG_COMMENT = 3;
    private static final int MSG_REPLY = 4;
    private static final int MSG_FOLLOW = 5;
    /** UserSettings.view_posts: index into 不限制, 一个月内, 5天内, 不允许. */
    private static final int[] VIEW_POSTS_DAYS = {-1, 30, 5, 0};
    private static final String BLOCKED_BY_OTHER = "对方已将你拉黑";

    private final StandInServer server;
    private final Store store;
    /** The folder the uploads go to: <standin.root>/Upload (the same as FormUpload.aspx). */
    private final Path uploadRoot;
    /** The order of everything made here (posts, comments, relations, messages ...). */
    private long sequence;

    private final List<Category> categories = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<MedalDef> medals = new ArrayList<>();
    /** Circle profiles by the design user's Id. */
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private final Map<String, PostRec> posts = new LinkedHashMap<>();
    private final Map<String, CommentRec> comments = new LinkedHashMap<>();
    /** Likes by "type|targetId|userId" (type 1 post, 2 comment). */
    private final Map<String, Mark> likes = new LinkedHashMap<>();
    /** Favourites by "userId|postId". */
    private final Map<String, Mark> favourites = new LinkedHashMap<>();
    /** Follows by "followerId|targetId". */
    private final Map<String, Mark> follows = new LinkedHashMap<>();
    /** The blacklist by "blockerId|blockedId". */
    private final Map<String, Mark> blocks = new LinkedHashMap<>();
    private final Map<String, MessageRec> messages = new LinkedHashMap<>();
    private final List<JsonObject> exposes = new ArrayList<>();
    /** The sequence number of every post, comment and message made, kept after deletion (paging cursors). */
    private final Map<String, Long> sequenceOf = new HashMap<>();
    /** Per viewer and list: the last item a page ended with (lists paged by user_id). */
    private final Map<String, PageEnd> pageEnds = new HashMap<>();

    // ---- records -----------------------------------------------------------------------------

    private static final class Category {
        final String id = newId();
        final String title;
        final String flag;
        final String description;
        final LocalDateTime added = LocalDateTime.now();

        Category(String title, String flag, String description) {
            this.title = title;
            this.flag = flag;
            this.description = description;
        }
    }

    private static final class Topic {
        final String id = newId();
        final String title;
        final String content;
        /** The category whose feed shows the topic's posts, or null. */
        final String categoryId;
        final LocalDateTime added = LocalDateTime.now();

        Topic(String title, String content, String categoryId) {
            this.title = title;
            this.content = content;
            this.categoryId = categoryId;
        }
    }

    /** A medal and the rule that grants it. */
    private static final class MedalDef {
        final String id = newId();
        final String category;
        final String name;
        final String details;
        final String image;
        final int sort;
        final Predicate<Profile> rule;

        MedalDef(String category, String name, String details, String image, int sort, Predicate<Profile> rule) {
            this.category = category;
            this.name = name;
            this.details = details;
            this.image = image;
            this.sort = sort;
            this.rule = rule;
        }
    }

    private static final class Profile {
        final String id = newId();
        final String userId;
        final LocalDateTime added = LocalDateTime.now();
        LocalDateTime updated = added;
        String realName;
        String idCard;
        String nickName;
        String remark;
        int gender;
        String birth;
        String medalId;
        String province;
        String city;
        String avatar;
        String bgImage;
        String introduction;
        /** Medals granted: medal id to the time it was granted. */
        final Map<String, LocalDateTime> grants = new LinkedHashMap<>();
        // UserSettings
        final String settingsId = newId();
        boolean viewFans = true;
        int viewPosts;
        boolean socialNotification = true;
        String settingsRemark;
        LocalDateTime settingsUpdated = added;

        Profile(String userId) {
            this.userId = userId;
        }
    }

    private static final class PostRec {
        final String id = newId();
        final long seq;
        final String userId;
        final LocalDateTime added = LocalDateTime.now();
        LocalDateTime updated = added;
        String categoryId;
        String goodsId;
        String mallId;
        String content;
        String title;
        String image;
        String video;
        String location;
        String latiAndLong;
        String talkId;
        String remark;
        boolean show = true;

        PostRec(long seq, String userId) {
            this.seq = seq;
            this.userId = userId;
        }
    }

    private static final class CommentRec {
        final String id = newId();
        final long seq;
        final String postId;
        final String userId;
        /** The top-level comment a reply belongs to; null for a top-level comment. */
        final String rootId;
        /** The user a reply answers; null for a top-level comment. */
        final String targetUserId;
        final String content;
        final String remark;
        final LocalDateTime added = LocalDateTime.now();

        CommentRec(long seq, String postId, String userId, String rootId, String targetUserId, String content, String remark) {
            this.seq = seq;
            this.postId = postId;
            this.userId = userId;
            this.rootId = rootId;
            this.targetUserId = targetUserId;
            this.content = content;
            this.remark = remark;
        }
    }

    /** A like, favourite, follow or blacklist entry: who, what, when. */
    private static final class Mark {
        final String id = newId();
        final long seq;
        final String userId;
        final String targetId;
        final LocalDateTime time = LocalDateTime.now();

        Mark(long seq, String userId, String targetId) {
            this.seq = seq;
            this.userId = userId;
            this.targetId = targetId;
        }
    }

    private static final class MessageRec {
        final String id = newId();
        final long seq;
        final String senderId;
        final int senderType;
        final String receiverId;
        final int msgType;
        final String title;
        final String content;
        final String argument;
        final String extra;
        final LocalDateTime added = LocalDateTime.now();
        boolean read;
        LocalDateTime readTime;

        MessageRec(long seq, String senderId, int senderType, String receiverId, int msgType, String title,
                String content, String argument, String extra) {
            this.seq = seq;
            this.senderId = senderId;
            this.senderType = senderType;
            this.receiverId = receiverId;
            this.msgType = msgType;
            this.title = title;
            this.content = content;
            this.argument = argument;
            this.extra = extra;
        }
    }

    /** One item of a list to page: its order, the cursor value that names it, the item. */
    private static final class Ranked<T> {
        final long seq;
        final String key;
        final T item;

        Ranked(long seq, String key, T item) {
            this.seq = seq;
            this.key = key;
            this.item = item;
        }
    }

    private static final class PageEnd {
        final String key;
        final long seq;

        PageEnd(String key, long seq) {
            this.key = key;
            this.seq = seq;
        }
    }

    /** A refusal: answered as Result 0 with this text. */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    // ---- set-up ------------------------------------------------------------------------------

    CircleApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
        this.uploadRoot = Paths.get(System.getProperty("standin.root", "target/standin"), "Upload").toAbsolutePath().normalize();
        seed();
        routes();
    }

    private void seed() {
        categories.add(new Category("推荐", FLAG_RECOMMEND, "所有人的最新帖子"));
        categories.add(new Category("关注", FLAG_FOLLOW, "我关注的人的帖子"));
        Category help = new Category("求助", null, "门窗设计、下料、报价的问题");
        Category share = new Category("分享", null, "作品、案例和经验");
        categories.add(help);
        categories.add(share);

        topics.add(new Topic("门窗设计", "晒出你的门窗设计方案", share.id));
        topics.add(new Topic("安装现场", "记录门窗安装的每个细节", share.id));
        topics.add(new Topic("断桥铝", "断桥铝门窗的型材、工艺与选购", null));
        topics.add(new Topic("阳光房", "阳光房设计与搭建经验", null));
        topics.add(new Topic("下料求助", "下料、算料遇到的问题", help.id));
        topics.add(new Topic("报价求助", "报价、成本核算的疑问", help.id));

        String tags = "圈子标签";
        String honours = "成就勋章";
        medals.add(new MedalDef(tags, "门窗人", "门窗圈的一员", "Img/Medal/window.png", 1, p -> true));
        medals.add(new MedalDef(tags, "新人报到", "欢迎加入门窗圈", "Img/Medal/newcomer.png", 2, p -> true));
        medals.add(new MedalDef(tags, "设计师", "门窗设计师", "Img/Medal/designer.png", 3, p -> true));
        medals.add(new MedalDef(honours, "实名认证", "完成实名认证后获得", "Img/Medal/verified.png", 1, this::authed));
        medals.add(new MedalDef(honours, "初次发帖", "发布第一条帖子后获得", "Img/Medal/first-post.png", 2,
                p -> countPosts(p.userId) >= 1));
        medals.add(new MedalDef(honours, "热心评论", "累计发表10条评论后获得", "Img/Medal/commenter.png", 3,
                p -> countComments(p.userId) >= 10));
        medals.add(new MedalDef(honours, "人气之星", "粉丝达到10人后获得", "Img/Medal/star.png", 4,
                p -> followersOf(p.userId).size() >= 10));
        int[][] colours = {{0x3d, 0x8b, 0xe8}, {0x4c, 0xaf, 0x50}, {0xff, 0x98, 0x00}, {0x9c, 0x27, 0xb0},
                {0xe9, 0x1e, 0x63}, {0x00, 0x96, 0x88}, {0xff, 0xc1, 0x07}};
        for (int i = 0; i < medals.size(); i++) {
            Path file = uploadRoot.resolve(medals.get(i).image);
            try {
                if (!Files.isRegularFile(file)) {
                    Files.createDirectories(file.getParent());
                    Files.write(file, medalPng(colours[i % colours.length]));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private void routes() {
        get("getCategories", "userId", (q, f) -> Envelope.list(categoriesJson()));
        get("getPosts", "category,page,location", (q, f) -> Envelope.list(getPosts(q)));
        get("likePost", "postId", (q, f) -> Envelope.item(likePost(id(q.get("postId")))));
        get("like", "id,type", (q, f) -> Envelope.item(like(id(q.get("id")), q.get("type"))));
        get("loadFavorite", "postId", (q, f) -> Envelope.item(toggleFavourite(id(q.get("postId")))));
        get("loadPost", "postId", (q, f) -> Envelope.item(loadPost(id(q.get("postId")))));
        get("loadComments", "postId,page", (q, f) -> Envelope.list(loadComments(id(q.get("postId")), text(q.get("page")))));
        post("addComment", f -> Envelope.item(addComment(data(f))));
        get("deleteComment", "commentId", (q, f) -> Envelope.item(deleteComment(id(q.get("commentId")))));
        get("loadPosts", "page", (q, f) -> Envelope.list(loadFavourites(text(q.get("page")))));
        get("getUserPosts", "userId,page", (q, f) -> Envelope.list(getUserPosts(id(q.get("userId")), text(q.get("page")))));
        get("togglePost", "postId", (q, f) -> Envelope.item(togglePost(id(q.get("postId")))));
        get("deletePost", "postId", (q, f) -> Envelope.item(deletePost(id(q.get("postId")))));
        get("loadTalks", "userId", (q, f) -> Envelope.list(loadTalks()));
        post("sendPost", f -> Envelope.item(sendPost(data(f))));

        get("getUser", "userId", (q, f) -> Envelope.item(getUser(id(q.get("userId")))));
        get("follow", "userId", (q, f) -> Envelope.item(toggleFollow(id(q.get("userId")))));
        get("block", "userId", (q, f) -> Envelope.item(block(id(q.get("userId")))));
        get("unblock", "userId", (q, f) -> Envelope.item(unblock(id(q.get("userId")))));
        get("getBlackList", "", (q, f) -> Envelope.list(blackList()));
        get("loadFans", "userId,page", (q, f) -> Envelope.list(loadRelations(id(q.get("userId")), text(q.get("page")), true)));
        get("loadFollowing", "userId,page", (q, f) -> Envelope.list(loadRelations(id(q.get("userId")), text(q.get("page")), false)));
        post("updateUser", f -> Envelope.item(updateUser(param(f))));
        post("selectMedal", f -> Envelope.item(selectMedal(param(f))));
        get("loadMedals", "", (q, f) -> loadMedals());

        get("loadSettings", "", (q, f) -> Envelope.item(settingsJson(me())));
        post("saveSettings", f -> Envelope.item(saveSettings(data(f))));

        get("getMessageOutline", "", (q, f) -> Envelope.list(outlines()));
        get("getMessages", "type,lastId", (q, f) -> getMessages(q));
        get("deleteMessage", "id", (q, f) -> Envelope.item(readMessage(id(q.get("id")))));
        get("cleanAllMessages", "type,keep", (q, f) -> cleanMessages(q.get("type"), q.get("keep")));
        post("submitExpose", f -> Envelope.item(submitExpose(data(f))));
    }

    /** A form POST with the Data field. */
    private interface FormHandler {
        JsonObject handle(Map<String, String> form);
    }

    /** Routes GET api/Circle/<method> for every subset of the query names (Retrofit drops null ones). */
    private void get(String method, String keys, StandInServer.Handler handler) {
        String[] names = keys.isEmpty() ? new String[0] : keys.split(",");
        for (int mask = 0; mask < 1 << names.length; mask++) {
            StringBuilder present = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                if ((mask & 1 << i) != 0) {
                    present.append(present.length() == 0 ? "" : ",").append(names[i]);
                }
            }
            server.route("GET", "api/Circle/" + method, present.toString(), (query, form) -> answer(() -> handler.handle(query, form)));
        }
    }

    private void post(String method, FormHandler handler) {
        server.route("POST", "api/Circle/" + method, "", (query, form) -> answer(() -> handler.handle(form)));
    }

    private interface Call {
        JsonObject run();
    }

    private synchronized JsonObject answer(Call call) {
        try {
            return call.run();
        } catch (Refusal e) {
            return Envelope.error(e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            return Envelope.error("数据格式错误");
        }
    }

    // ---- the session and the people ----------------------------------------------------------

    // ---- what a test sets up on its own ------------------------------------------------------

    /** Marks a design user's real name as verified, as a passed real-name check would. */
    public synchronized void verify(String userId, String realName, String idCard) {
        Profile profile = person(userId);
        profile.realName = realName;
        profile.idCard = idCard;
        grantMedals(profile);
    }

    /** A text post of a design user; its id. */
    public synchronized String addPost(String userId, String content) {
        PostRec post = new PostRec(++sequence, person(userId).userId);
        sequenceOf.put(post.id, post.seq);
        post.content = content;
        posts.put(post.id, post);
        return post.id;
    }

    /** The reports stored so far, oldest first (copies). */
    public synchronized List<JsonObject> exposes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject expose : exposes) {
            list.add(expose.deepCopy());
        }
        return list;
    }

    /** The current user's profile (made on first use). */
    private Profile me() {
        JsonObject user = store.currentUser();
        if (user == null) {
            throw new Refusal("您还未登录！");
        }
        return profileOf(Records.text(user, "Id"));
    }

    /** The profile of a design user, made on first ask; null when there is no such user. */
    private Profile profileOf(String userId) {
        JsonObject user = userId.isEmpty() ? null : store.userById(userId);
        if (user == null) {
            return null;
        }
        Profile profile = profiles.get(userId);
        if (profile == null) {
            profile = new Profile(userId);
            profile.nickName = defaultNickName(user);
            profiles.put(userId, profile);
            grantMedals(profile);
            message(null, 0, userId, MSG_SYSTEM, "欢迎来到门窗圈",
                    "完成实名认证后即可发帖和评论，快来分享你的门窗作品吧。", null, null);
        }
        return profile;
    }

    /** A user that must exist. */
    private Profile person(String userId) {
        Profile profile = profileOf(userId);
        if (profile == null) {
            throw new Refusal("用户不存在");
        }
        return profile;
    }

    /** Whether the user still has a design account (a closed account's content is left out). */
    private boolean alive(String userId) {
        return userId != null && profiles.containsKey(userId) && store.userById(userId) != null;
    }

    /** The design user's name, or the phone number with its middle digits hidden. */
    private static String defaultNickName(JsonObject user) {
        String phone = Records.text(user, "PhoneNumber");
        if (phone.isEmpty()) {
            phone = Records.text(user, "UserName");
        }
        String name = Records.text(user, "Name").trim();
        if (!name.isEmpty() && !name.equals(phone)) {
            return name;
        }
        String digits = phone.replace("+86", "");
        return digits.length() >= 7 ? digits.substring(0, 3) + "****" + digits.substring(digits.length() - 4) : "门窗圈用户";
    }

    private boolean authed(Profile profile) {
        return !empty(profile.realName) && !empty(profile.idCard);
    }

    private boolean follows(String follower, String target) {
        return follows.containsKey(follower + "|" + target);
    }

    /** Whether blocker has put blocked on the blacklist. */
    private boolean blocked(String blocker, String blocked) {
        return blocks.containsKey(blocker + "|" + blocked);
    }

    private List<Mark> followersOf(String userId) {
        List<Mark> list = new ArrayList<>();
        for (Mark mark : follows.values()) {
            if (mark.targetId.equals(userId) && alive(mark.userId)) {
                list.add(mark);
            }
        }
        return list;
    }

    private List<Mark> followingOf(String userId) {
        List<Mark> list = new ArrayList<>();
        for (Mark mark : follows.values()) {
            if (mark.userId.equals(userId) && alive(mark.targetId)) {
                list.add(mark);
            }
        }
        return list;
    }

    private int countPosts(String userId) {
        int count = 0;
        for (PostRec post : posts.values()) {
            if (post.userId.equals(userId)) {
                count++;
            }
        }
        return count;
    }

    private int countComments(String userId) {
        int count = 0;
        for (CommentRec comment : comments.values()) {
            if (comment.userId.equals(userId)) {
                count++;
            }
        }
        return count;
    }

    /** Grants the medals whose rule the user now meets (a granted medal stays granted). */
    private void grantMedals(Profile profile) {
        for (MedalDef medal : medals) {
            if (!profile.grants.containsKey(medal.id) && medal.rule.test(profile)) {
                profile.grants.put(medal.id, LocalDateTime.now());
            }
        }
    }

    private MedalDef medal(String id) {
        for (MedalDef medal : medals) {
            if (medal.id.equals(id)) {
                return medal;
            }
        }
        return null;
    }

    /** The name of the user's chosen medal: the label shown beside the name. */
    private String label(Profile profile) {
        MedalDef medal = labelMedal(profile);
        return medal == null ? null : medal.name;
    }

    /** The user's chosen medal, or null. */
    private MedalDef labelMedal(Profile profile) {
        return profile.medalId == null ? null : medal(profile.medalId);
    }

    // ---- categories, topics and posts --------------------------------------------------------

    private JsonArray categoriesJson() {
        me();
        JsonArray list = new JsonArray();
        for (Category category : categories) {
            JsonObject json = new JsonObject();
            json.addProperty("id", category.id);
            json.addProperty("title", category.title);
            json.addProperty("flag", category.flag);
            json.addProperty("description", category.description);
            base(json, false, category.added, null, category.added);
            list.add(json);
        }
        return list;
    }

    private JsonArray loadTalks() {
        me();
        List<Topic> sorted = new ArrayList<>(topics);
        Map<String, Integer> uses = new HashMap<>();
        for (PostRec post : posts.values()) {
            if (post.talkId != null) {
                uses.merge(post.talkId, 1, Integer::sum);
            }
        }
        // The most used topics first; List.sort is stable, so the seed order breaks ties.
        sorted.sort(Comparator.comparingInt((Topic topic) -> uses.getOrDefault(topic.id, 0)).reversed());
        JsonArray list = new JsonArray();
        for (Topic topic : sorted) {
            JsonObject json = new JsonObject();
            json.addProperty("id", topic.id);
            json.addProperty("title", topic.title);
            json.addProperty("content", topic.content);
            json.addProperty("valid", true);
            base(json, false, topic.added, null, topic.added);
            list.add(json);
        }
        return list;
    }

    private Topic topic(String id) {
        for (Topic topic : topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    /** Whether the viewer may see the post at all (hidden posts only by their owner). */
    private boolean visible(PostRec post, Profile viewer) {
        if (post == null || !alive(post.userId)) {
            return false;
        }
        if (post.userId.equals(viewer.userId)) {
            return true;
        }
        return post.show && !blocked(viewer.userId, post.userId);
    }

    private PostRec visiblePost(String postId, Profile viewer) {
        PostRec post = posts.get(postId);
        if (!visible(post, viewer)) {
            throw new Refusal("帖子不存在或已被删除");
        }
        return post;
    }

    private JsonArray getPosts(Map<String, String> query) {
        Profile viewer = me();
        String wanted = text(query.get("category"));
        Category category = null;
        if (!wanted.isEmpty()) {
            for (Category c : categories) {
                if (wanted.equalsIgnoreCase(c.flag) || id(wanted).equals(c.id)) {
                    category = c;
                }
            }
            if (category == null) {
                throw new Refusal("分类不存在");
            }
        }
        String location = text(query.get("location"));
        List<Ranked<PostRec>> list = new ArrayList<>();
        for (PostRec post : posts.values()) {
            // Feeds show the posts shown to everyone: not the hidden ones, not the blocked users'.
            if (!post.show || !visible(post, viewer)) {
                continue;
            }
            if (category != null && !inCategory(post, category, viewer)) {
                continue;
            }
            if (!location.isEmpty() && (post.location == null || !post.location.contains(location))) {
                continue;
            }
            list.add(new Ranked<>(post.seq, post.id, post));
        }
        JsonArray answer = new JsonArray();
        for (PostRec post : page(list, text(query.get("page")), null)) {
            answer.add(postJson(post, viewer, false));
        }
        return answer;
    }

    private boolean inCategory(PostRec post, Category category, Profile viewer) {
        if (FLAG_RECOMMEND.equals(category.flag)) {
            return true;
        }
        if (FLAG_FOLLOW.equals(category.flag)) {
            return follows(viewer.userId, post.userId);
        }
        if (category.id.equals(post.categoryId)) {
            return true;
        }
        Topic topic = post.talkId == null ? null : topic(post.talkId);
        return topic != null && category.id.equals(topic.categoryId);
    }

    private JsonElement loadPost(String postId) {
        Profile viewer = me();
        PostRec post = posts.get(postId);
        // A deleted or hidden post answers no item: the app says it was deleted or hidden.
        return visible(post, viewer) ? postJson(post, viewer, false) : JsonNull.INSTANCE;
    }

    private JsonArray getUserPosts(String userId, String cursor) {
        Profile viewer = me();
        Profile owner = userId.isEmpty() ? viewer : person(userId);
        List<Ranked<PostRec>> list = new ArrayList<>();
        boolean own = owner.userId.equals(viewer.userId);
        if (own || !blocked(viewer.userId, owner.userId)) {
            int days = VIEW_POSTS_DAYS[Math.min(Math.max(owner.viewPosts, 0), VIEW_POSTS_DAYS.length - 1)];
            LocalDateTime since = days < 0 ? null : LocalDateTime.now().minusDays(days);
            for (PostRec post : posts.values()) {
                if (!post.userId.equals(owner.userId)) {
                    continue;
                }
                // Others see the shown posts within the owner's view_posts range only.
                if (!own && (!post.show || since != null && post.added.isBefore(since))) {
                    continue;
                }
                list.add(new Ranked<>(post.seq, post.id, post));
            }
        }
        JsonArray answer = new JsonArray();
        for (PostRec post : page(list, cursor, null)) {
            answer.add(postJson(post, viewer, false));
        }
        return answer;
    }

    private JsonObject sendPost(JsonObject posted) {
        Profile me = me();
        if (!authed(me)) {
            throw new Refusal("您还未实名认证，请先完成实名认证。");
        }
        String content = text(field(posted, "content")).trim();
        String title = text(field(posted, "title")).trim();
        String video = path(text(field(posted, "video")));
        List<String> images = new ArrayList<>();
        for (String image : text(field(posted, "image")).split(",")) {
            if (!path(image).isEmpty()) {
                images.add(path(image));
            }
        }
        if (content.isEmpty() && title.isEmpty() && images.isEmpty() && video.isEmpty()) {
            throw new Refusal("和大家说说有趣的事吧。");
        }
        String talkId = id(text(field(posted, "talk_id")));
        if (!talkId.isEmpty() && topic(talkId) == null) {
            throw new Refusal("话题不存在");
        }
        String categoryId = id(text(field(posted, "category_id")));
        if (!categoryId.isEmpty()) {
            boolean known = false;
            for (Category category : categories) {
                known |= category.id.equals(categoryId);
            }
            if (!known) {
                throw new Refusal("分类不存在");
            }
        }
        PostRec post = new PostRec(++sequence, me.userId);
        sequenceOf.put(post.id, post.seq);
        post.content = content;
        post.title = title;
        // A post carries either pictures or one video.
        post.image = images.isEmpty() ? null : String.join(",", images);
        post.video = images.isEmpty() && !video.isEmpty() ? video : null;
        post.talkId = talkId.isEmpty() ? null : talkId;
        post.categoryId = categoryId.isEmpty() ? null : categoryId;
        post.location = blankToNull(text(field(posted, "location")).trim());
        post.latiAndLong = blankToNull(text(field(posted, "lati_and_long")).trim());
        post.goodsId = blankToNull(id(text(field(posted, "goods_id"))));
        post.mallId = blankToNull(id(text(field(posted, "mall_id"))));
        post.remark = blankToNull(text(field(posted, "remark")));
        posts.put(post.id, post);
        grantMedals(me);
        return postJson(post, me, false);
    }

    private JsonObject togglePost(String postId) {
        Profile me = me();
        PostRec post = ownPost(postId, me);
        post.show = !post.show;
        post.updated = LocalDateTime.now();
        return postJson(post, me, false);
    }

    private JsonObject deletePost(String postId) {
        Profile me = me();
        PostRec post = ownPost(postId, me);
        JsonObject answer = postJson(post, me, true);
        posts.remove(post.id);
        List<String> gone = new ArrayList<>();
        for (CommentRec comment : comments.values()) {
            if (comment.postId.equals(post.id)) {
                gone.add(comment.id);
            }
        }
        for (String id : gone) {
            removeComment(id);
        }
        likes.values().removeIf(mark -> mark.targetId.equals(post.id));
        favourites.values().removeIf(mark -> mark.targetId.equals(post.id));
        return answer;
    }

    private PostRec ownPost(String postId, Profile me) {
        PostRec post = posts.get(postId);
        if (post == null) {
            throw new Refusal("帖子不存在或已被删除");
        }
        if (!post.userId.equals(me.userId)) {
            throw new Refusal("只能操作自己的帖子");
        }
        return post;
    }

    private JsonObject postJson(PostRec post, Profile viewer, boolean deleted) {
        Profile author = profiles.get(post.userId);
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id);
        json.addProperty("user_id", post.userId);
        json.addProperty("category_id", post.categoryId);
        json.addProperty("goods_id", post.goodsId);
        json.addProperty("content", post.content);
        json.addProperty("image", post.image);
        json.addProperty("video", post.video);
        json.addProperty("location", post.location);
        json.addProperty("lati_and_long", post.latiAndLong);
        json.addProperty("title", post.title);
        json.addProperty("comment_count", commentsShown(post.id, viewer, null).size());
        json.addProperty("like_count", likeCount(LIKE_POST, post.id));
        json.addProperty("collect_count", countMarks(favourites, post.id));
        json.addProperty("label", label(author));
        json.addProperty("violation", false);
        json.addProperty("sender_id", post.userId);
        json.addProperty("remark", post.remark);
        json.addProperty("nick_name", author.nickName);
        json.addProperty("avatar", author.avatar);
        json.addProperty("fans_count", followersOf(post.userId).size());
        json.addProperty("has_followed", follows(viewer.userId, post.userId));
        json.addProperty("is_fans", follows(post.userId, viewer.userId));
        json.addProperty("talk_id", post.talkId);
        Topic topic = post.talkId == null ? null : topic(post.talkId);
        json.addProperty("talk_info", topic == null ? null : topic.title);
        json.addProperty("mall_id", post.mallId);
        json.addProperty("has_collect", favourites.containsKey(viewer.userId + "|" + post.id));
        json.addProperty("has_liked", likes.containsKey(LIKE_POST + "|" + post.id + "|" + viewer.userId));
        json.addProperty("show", post.show);
        base(json, deleted, post.added, post.userId, post.updated);
        return json;
    }

    // ---- likes and favourites ----------------------------------------------------------------

    private int likeCount(int type, String targetId) {
        int count = 0;
        String prefix = type + "|" + targetId + "|";
        for (Map.Entry<String, Mark> like : likes.entrySet()) {
            if (like.getKey().startsWith(prefix) && alive(like.getValue().userId)) {
                count++;
            }
        }
        return count;
    }

    private int countMarks(Map<String, Mark> marks, String targetId) {
        int count = 0;
        for (Mark mark : marks.values()) {
            if (mark.targetId.equals(targetId) && alive(mark.userId)) {
                count++;
            }
        }
        return count;
    }

    private JsonObject likePost(String postId) {
        Profile me = me();
        PostRec post = visiblePost(postId, me);
        if (blocked(post.userId, me.userId)) {
            throw new Refusal(BLOCKED_BY_OTHER);
        }
        String key = LIKE_POST + "|" + post.id + "|" + me.userId;
        Mark like = likes.remove(key);
        boolean liked = like == null;
        if (liked) {
            like = new Mark(++sequence, me.userId, post.id);
            likes.put(key, like);
            message(me, 1, post.userId, MSG_LIKE_POST, me.nickName + " 赞了你的帖子", snippet(post),
                    "post=" + post.id, me.avatar);
        }
        return likeJson(like, liked ? LIKE_POST : 0, !liked);
    }

    private JsonObject like(String targetId, String type) {
        String kind = text(type).trim();
        if (kind.equals(String.valueOf(LIKE_POST))) {
            return likePost(targetId);
        }
        if (!kind.equals(String.valueOf(LIKE_COMMENT))) {
            throw new Refusal("不支持的点赞类型");
        }
        Profile me = me();
        CommentRec comment = comments.get(targetId);
        if (comment == null || !alive(comment.userId)) {
            throw new Refusal("评论不存在或已被删除");
        }
        PostRec post = visiblePost(comment.postId, me);
        if (blocked(post.userId, me.userId) || blocked(comment.userId, me.userId)) {
            throw new Refusal(BLOCKED_BY_OTHER);
        }
        String key = LIKE_COMMENT + "|" + comment.id + "|" + me.userId;
        Mark like = likes.remove(key);
        boolean liked = like == null;
        if (liked) {
            like = new Mark(++sequence, me.userId, comment.id);
            likes.put(key, like);
            message(me, 1, comment.userId, MSG_LIKE_COMMENT, me.nickName + " 赞了你的评论", comment.content,
                    "post=" + post.id + ";comment=" + comment.id, me.avatar);
        }
        return likeJson(like, liked ? LIKE_COMMENT : 0, !liked);
    }

    /** Like.like_type carries the state: 1 (post) or 2 (comment) when liked now, 0 when not. */
    private static JsonObject likeJson(Mark like, int likeType, boolean removed) {
        JsonObject json = new JsonObject();
        json.addProperty("id", like.id);
        json.addProperty("like_type", likeType);
        json.addProperty("like_time", format(like.time));
        json.addProperty("like_id", like.targetId);
        json.add("remark", JsonNull.INSTANCE);
        json.addProperty("user_id", like.userId);
        base(json, removed, like.time, like.userId, removed ? LocalDateTime.now() : like.time);
        return json;
    }

    private JsonObject toggleFavourite(String postId) {
        Profile me = me();
        PostRec post = visiblePost(postId, me);
        String key = me.userId + "|" + post.id;
        Mark favourite = favourites.remove(key);
        boolean added = favourite == null;
        if (added) {
            favourite = new Mark(++sequence, me.userId, post.id);
            favourites.put(key, favourite);
        }
        // Favorite.collect_type carries the state: 1 collected now, 0 not.
        JsonObject json = new JsonObject();
        json.addProperty("id", favourite.id);
        json.addProperty("collect_type", added ? 1 : 0);
        json.addProperty("collect_time", format(favourite.time));
        json.addProperty("post_id", post.id);
        json.add("remark", JsonNull.INSTANCE);
        json.addProperty("user_id", me.userId);
        base(json, !added, favourite.time, me.userId, added ? favourite.time : LocalDateTime.now());
        return json;
    }

    private JsonArray loadFavourites(String cursor) {
        Profile me = me();
        List<Ranked<PostRec>> list = new ArrayList<>();
        for (Mark favourite : favourites.values()) {
            PostRec post = posts.get(favourite.targetId);
            if (favourite.userId.equals(me.userId) && visible(post, me)) {
                // The app pages its favourites by the last post's user_id.
                list.add(new Ranked<>(favourite.seq, post.userId, post));
            }
        }
        JsonArray answer = new JsonArray();
        for (PostRec post : page(list, cursor, me.userId + "|favourites")) {
            answer.add(postJson(post, me, false));
        }
        return answer;
    }

    // ---- comments ----------------------------------------------------------------------------

    /** The comments of a post the viewer is shown (not those of users the viewer blocked): top-level (rootId null) or replies. */
    private List<CommentRec> commentsShown(String postId, Profile viewer, String rootId) {
        List<CommentRec> list = new ArrayList<>();
        for (CommentRec comment : comments.values()) {
            CommentRec root = comment.rootId == null ? comment : comments.get(comment.rootId);
            // A thread started by a user the viewer blocked is left out with its replies.
            if (comment.postId.equals(postId) && alive(comment.userId) && !blocked(viewer.userId, comment.userId)
                    && root != null && alive(root.userId) && !blocked(viewer.userId, root.userId)
                    && (rootId == null || rootId.equals(comment.rootId))) {
                list.add(comment);
            }
        }
        return list;
    }

    private JsonArray loadComments(String postId, String cursor) {
        Profile viewer = me();
        JsonArray answer = new JsonArray();
        PostRec post = posts.get(postId);
        if (!visible(post, viewer)) {
            return answer;
        }
        List<Ranked<CommentRec>> list = new ArrayList<>();
        for (CommentRec comment : commentsShown(postId, viewer, null)) {
            if (comment.rootId == null) {
                list.add(new Ranked<>(comment.seq, comment.id, comment));
            }
        }
        for (CommentRec comment : page(list, cursor, null)) {
            answer.add(commentJson(comment, viewer, false));
        }
        return answer;
    }

    private JsonObject addComment(JsonObject posted) {
        Profile me = me();
        if (!authed(me)) {
            throw new Refusal("您还未实名认证，请先完成实名认证。");
        }
        String content = text(field(posted, "content")).trim();
        if (content.isEmpty()) {
            throw new Refusal("说点什么吧...");
        }
        PostRec post = visiblePost(id(text(field(posted, "post_id"))), me);
        if (blocked(post.userId, me.userId)) {
            throw new Refusal(BLOCKED_BY_OTHER);
        }
        String rootId = id(text(field(posted, "root_id")));
        String targetId = id(text(field(posted, "target_id")));
        CommentRec root = null;
        String targetUser = null;
        if (!rootId.isEmpty()) {
            root = comments.get(rootId);
            if (root != null && root.rootId != null) {
                root = comments.get(root.rootId);
            }
            if (root == null || !root.postId.equals(post.id) || !alive(root.userId)) {
                throw new Refusal("评论不存在或已被删除");
            }
            // target_id names the user answered (or the comment answered); the thread's author by default.
            CommentRec targetComment = comments.get(targetId);
            if (targetComment != null && targetComment.postId.equals(post.id)) {
                targetUser = targetComment.userId;
            } else if (!targetId.isEmpty() && alive(targetId)) {
                targetUser = targetId;
            } else {
                targetUser = root.userId;
            }
            if (blocked(targetUser, me.userId)) {
                throw new Refusal(BLOCKED_BY_OTHER);
            }
        }
        CommentRec comment = new CommentRec(++sequence, post.id, me.userId, root == null ? null : root.id, targetUser,
                content, blankToNull(text(field(posted, "remark"))));
        sequenceOf.put(comment.id, comment.seq);
        comments.put(comment.id, comment);
        String argument = "post=" + post.id + ";comment=" + comment.id;
        if (root == null) {
            message(me, 1, post.userId, MSG_COMMENT, me.nickName + " 评论了你的帖子", content, argument, me.avatar);
        } else {
            message(me, 1, targetUser, MSG_REPLY, me.nickName + " 回复了你的评论", content, argument, me.avatar);
        }
        grantMedals(me);
        return commentJson(comment, me, false);
    }

    private JsonObject deleteComment(String commentId) {
        Profile me = me();
        CommentRec comment = comments.get(commentId);
        if (comment == null) {
            throw new Refusal("评论不存在或已被删除");
        }
        PostRec post = posts.get(comment.postId);
        if (!comment.userId.equals(me.userId) && (post == null || !post.userId.equals(me.userId))) {
            throw new Refusal("只能删除自己的评论");
        }
        JsonObject answer = commentJson(comment, me, true);
        removeComment(comment.id);
        return answer;
    }

    /** Removes a comment with its replies and their likes. */
    private void removeComment(String commentId) {
        if (comments.remove(commentId) == null) {
            return;
        }
        likes.values().removeIf(mark -> mark.targetId.equals(commentId));
        List<String> replies = new ArrayList<>();
        for (CommentRec reply : comments.values()) {
            if (commentId.equals(reply.rootId)) {
                replies.add(reply.id);
            }
        }
        for (String id : replies) {
            removeComment(id);
        }
    }

    private JsonObject commentJson(CommentRec comment, Profile viewer, boolean deleted) {
        Profile author = profiles.get(comment.userId);
        PostRec post = posts.get(comment.postId);
        JsonObject json = new JsonObject();
        json.addProperty("id", comment.id);
        json.addProperty("content", comment.content);
        json.addProperty("remark", comment.remark);
        json.addProperty("target_id", comment.targetUserId);
        json.addProperty("root_id", comment.rootId);
        json.addProperty("user_id", comment.userId);
        json.addProperty("post_id", comment.postId);
        Profile target = comment.targetUserId == null ? null : profiles.get(comment.targetUserId);
        json.addProperty("reply", target == null ? null : target.nickName);
        JsonArray children = new JsonArray();
        if (comment.rootId == null && !deleted) {
            List<CommentRec> replies = commentsShown(comment.postId, viewer, comment.id);
            replies.sort(Comparator.comparingLong(reply -> reply.seq));
            for (CommentRec reply : replies) {
                children.add(commentJson(reply, viewer, false));
            }
        }
        json.add("childComments", children);
        json.addProperty("nick_name", author.nickName);
        json.addProperty("avatar", author.avatar);
        json.addProperty("violation", false);
        json.addProperty("has_liked", likes.containsKey(LIKE_COMMENT + "|" + comment.id + "|" + viewer.userId));
        json.addProperty("like_count", likeCount(LIKE_COMMENT, comment.id));
        // The post's author commenting on their own post (楼主).
        json.addProperty("is_owner", post != null && post.userId.equals(comment.userId));
        base(json, deleted, comment.added, comment.userId, comment.added);
        return json;
    }

    // ---- profiles, follows and the blacklist -------------------------------------------------

    private JsonObject getUser(String userId) {
        Profile viewer = me();
        return userJson(userId.isEmpty() ? viewer : person(userId), viewer);
    }

    private JsonObject userJson(Profile user, Profile viewer) {
        boolean self = user.userId.equals(viewer.userId);
        JsonObject json = new JsonObject();
        json.addProperty("user_id", user.userId);
        json.addProperty("id", user.id);
        // The real name and ID number only to their owner.
        json.addProperty("real_name", self ? user.realName : null);
        json.addProperty("id_card", self ? user.idCard : null);
        json.addProperty("nick_name", user.nickName);
        json.addProperty("remark", user.remark);
        json.addProperty("gender", user.gender);
        json.addProperty("birth", user.birth);
        json.addProperty("medal_id", user.medalId);
        json.addProperty("address_province", user.province);
        json.addProperty("address_city", user.city);
        json.addProperty("avatar", user.avatar);
        json.addProperty("bg_image", user.bgImage);
        json.addProperty("introduction", user.introduction);
        json.addProperty("label", label(user));
        json.addProperty("following_count", followingOf(user.userId).size());
        json.addProperty("fans_count", followersOf(user.userId).size());
        int shown = 0;
        for (PostRec post : posts.values()) {
            if (post.userId.equals(user.userId) && (self || post.show)) {
                shown++;
            }
        }
        json.addProperty("posts_count", shown);
        int collected = 0;
        for (Mark favourite : favourites.values()) {
            if (favourite.userId.equals(user.userId) && posts.containsKey(favourite.targetId)) {
                collected++;
            }
        }
        json.addProperty("collect_count", collected);
        json.addProperty("has_followed", follows(viewer.userId, user.userId));
        json.addProperty("is_fans", follows(user.userId, viewer.userId));
        json.add("settings", settingsJson(user));
        base(json, false, user.added, user.userId, user.updated);
        return json;
    }

    private JsonObject toggleFollow(String userId) {
        Profile me = me();
        Profile target = person(userId);
        if (target.userId.equals(me.userId)) {
            throw new Refusal("不能关注自己");
        }
        if (blocked(target.userId, me.userId)) {
            throw new Refusal(BLOCKED_BY_OTHER);
        }
        if (blocked(me.userId, target.userId)) {
            throw new Refusal("你已将对方拉黑，请先将其移出黑名单");
        }
        String key = me.userId + "|" + target.userId;
        Mark follow = follows.remove(key);
        boolean followed = follow == null;
        if (followed) {
            follow = new Mark(++sequence, me.userId, target.userId);
            follows.put(key, follow);
            message(me, 1, target.userId, MSG_FOLLOW, me.nickName + " 关注了你", "", "user=" + me.userId, me.avatar);
            grantMedals(target);
        }
        return relationJson(follow, followed ? 1 : 0, !followed, null);
    }

    /** Relation.follow_type carries the state: 1 following now, 0 not. */
    private static JsonObject relationJson(Mark mark, int followType, boolean ended, String remark) {
        JsonObject json = new JsonObject();
        json.addProperty("id", mark.id);
        json.addProperty("follower_id", mark.userId);
        json.addProperty("target_id", mark.targetId);
        json.addProperty("follow_time", format(mark.time));
        json.addProperty("follow_type", followType);
        json.addProperty("remark", remark);
        base(json, ended, mark.time, mark.userId, ended ? LocalDateTime.now() : mark.time);
        return json;
    }

    private JsonObject block(String userId) {
        Profile me = me();
        Profile target = person(userId);
        if (target.userId.equals(me.userId)) {
            throw new Refusal("不能将自己加入黑名单");
        }
        String key = me.userId + "|" + target.userId;
        Mark mark = blocks.get(key);
        if (mark == null) {
            mark = new Mark(++sequence, me.userId, target.userId);
            blocks.put(key, mark);
        }
        follows.remove(key);
        follows.remove(target.userId + "|" + me.userId);
        return relationJson(mark, 0, false, "黑名单");
    }

    private JsonObject unblock(String userId) {
        Profile me = me();
        Mark mark = blocks.remove(me.userId + "|" + userId);
        if (mark == null) {
            throw new Refusal("该用户不在黑名单中");
        }
        return relationJson(mark, 0, true, "黑名单");
    }

    private JsonArray blackList() {
        Profile me = me();
        List<Ranked<Profile>> list = new ArrayList<>();
        for (Mark mark : blocks.values()) {
            if (mark.userId.equals(me.userId) && alive(mark.targetId)) {
                list.add(new Ranked<>(mark.seq, mark.targetId, profiles.get(mark.targetId)));
            }
        }
        list.sort(Comparator.comparingLong((Ranked<Profile> r) -> r.seq).reversed());
        JsonArray answer = new JsonArray();
        for (Ranked<Profile> ranked : list) {
            answer.add(userJson(ranked.item, me));
        }
        return answer;
    }

    /** A user's fans (fans true) or the users they follow, newest first. */
    private JsonArray loadRelations(String userId, String cursor, boolean fans) {
        Profile viewer = me();
        Profile owner = userId.isEmpty() ? viewer : person(userId);
        if (!owner.userId.equals(viewer.userId) && !owner.viewFans) {
            throw new Refusal("对方未公开粉丝和关注列表");
        }
        List<Ranked<Profile>> list = new ArrayList<>();
        for (Mark mark : fans ? followersOf(owner.userId) : followingOf(owner.userId)) {
            String other = fans ? mark.userId : mark.targetId;
            list.add(new Ranked<>(mark.seq, other, profiles.get(other)));
        }
        JsonArray answer = new JsonArray();
        for (Profile user : page(list, cursor, viewer.userId + (fans ? "|fans|" : "|following|") + owner.userId)) {
            answer.add(userJson(user, viewer));
        }
        return answer;
    }

    private JsonObject updateUser(String param) {
        Profile me = me();
        Map<String, String> values = pairs(param);
        if (values.isEmpty()) {
            throw new Refusal("没有要修改的内容");
        }
        // Everything is checked before anything is changed.
        String realName = values.get("real_name");
        String idCard = values.get("id_card");
        if (realName != null || idCard != null) {
            realName = text(realName).trim();
            idCard = text(idCard).trim().toUpperCase(Locale.ROOT);
            if (realName.isEmpty() || idCard.isEmpty()) {
                throw new Refusal("请填写姓名和身份证号码");
            }
        }
        String nickName = values.containsKey("nick_name") ? values.get("nick_name").trim() : null;
        if (nickName != null && nickName.isEmpty()) {
            throw new Refusal("请填写昵称。");
        }
        String introduction = values.containsKey("introduction") ? values.get("introduction").trim() : null;
        Integer gender = null;
        if (values.containsKey("gender")) {
            String g = values.get("gender").trim();
            gender = Integer.valueOf(g);
        }
        String birth = null;
        if (values.containsKey("birth")) {
            LocalDate date = parseDate(values.get("birth"));
            if (date == null) {
                throw new Refusal("生日不正确");
            }
            birth = format(date.atStartOfDay());
        }
        byte[] avatar = values.containsKey("avatar") ? image(values.get("avatar")) : null;
        byte[] background = values.containsKey("bg_image") ? image(values.get("bg_image")) : null;

        if (realName != null) {
            me.realName = realName;
            me.idCard = idCard;
        }
        if (nickName != null) {
            me.nickName = nickName;
        }
        if (introduction != null) {
            me.introduction = introduction;
        }
        if (gender != null) {
            me.gender = gender;
        }
        if (birth != null) {
            me.birth = birth;
        }
        if (values.containsKey("address_province")) {
            me.province = blankToNull(values.get("address_province").trim());
        }
        if (values.containsKey("address_city")) {
            me.city = blankToNull(values.get("address_city").trim());
        }
        if (values.containsKey("remark")) {
            me.remark = blankToNull(values.get("remark"));
        }
        if (avatar != null) {
            me.avatar = saveImage("Img/CircleUser/", avatar);
        }
        if (background != null) {
            me.bgImage = saveImage("Img/CircleUser/", background);
        }
        me.updated = LocalDateTime.now();
        grantMedals(me);
        return userJson(me, me);
    }

    private static final Set<String> USER_KEYS = new LinkedHashSet<>(java.util.Arrays.asList("real_name", "id_card",
            "nick_name", "introduction", "gender", "birth", "address_province", "address_city", "avatar", "bg_image",
            "remark", "medal_id"));

    /**
     * RequestParam.param1 "k=v,k2=v2" as a map. A piece that does not start with a known key
     * belongs to the value before it (a comma inside a name, an introduction or a data: URL).
     */
    private static Map<String, String> pairs(String param) {
        Map<String, String> values = new LinkedHashMap<>();
        String last = null;
        for (String piece : text(param).split(",", -1)) {
            int eq = piece.indexOf('=');
            String key = eq < 0 ? null : piece.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            if (key != null && USER_KEYS.contains(key)) {
                values.put(key, piece.substring(eq + 1));
                last = key;
            } else if (last != null) {
                values.put(last, values.get(last) + "," + piece);
            } else if (!piece.trim().isEmpty()) {
                throw new Refusal("不支持的字段: " + (key == null ? piece : key));
            }
        }
        return values;
    }

    private JsonObject selectMedal(String param) {
        Profile me = me();
        Map<String, String> values = pairs(param);
        if (!values.containsKey("medal_id")) {
            throw new Refusal("请选择勋章");
        }
        String medalId = id(values.get("medal_id"));
        grantMedals(me);
        if (medalId.isEmpty()) {
            // The nil id takes the label off.
            me.medalId = null;
        } else {
            if (medal(medalId) == null) {
                throw new Refusal("勋章不存在");
            }
            if (!me.grants.containsKey(medalId)) {
                throw new Refusal("您还未获得该勋章");
            }
            me.medalId = medalId;
        }
        me.updated = LocalDateTime.now();
        return userJson(me, me);
    }

    private JsonObject loadMedals() {
        Profile me = me();
        grantMedals(me);
        JsonArray list = new JsonArray();
        for (MedalDef medal : medals) {
            LocalDateTime granted = me.grants.get(medal.id);
            JsonObject json = new JsonObject();
            json.addProperty("id", medal.id);
            json.addProperty("selected", medal.id.equals(me.medalId));
            json.addProperty("categoty", medal.category);
            json.addProperty("image", medal.image);
            json.addProperty("name", medal.name);
            json.addProperty("granted", granted != null);
            json.addProperty("grant_time", granted == null ? null : format(granted));
            json.addProperty("details", medal.details);
            json.add("remark", JsonNull.INSTANCE);
            json.add("start_time", JsonNull.INSTANCE);
            json.add("stop_time", JsonNull.INSTANCE);
            json.addProperty("sort", medal.sort);
            base(json, false, me.added, null, me.added);
            list.add(json);
        }
        JsonObject answer = Envelope.list(list);
        // The label screen loads this address as its top picture: the picture of the user's label.
        MedalDef label = labelMedal(me);
        answer.addProperty("SingleValues", label == null ? "" : server.baseUrl() + "Upload/" + label.image);
        return answer;
    }

    // ---- settings ----------------------------------------------------------------------------

    private static JsonObject settingsJson(Profile user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.settingsId);
        json.addProperty("user_id", user.userId);
        json.addProperty("view_fans", user.viewFans);
        json.addProperty("view_posts", user.viewPosts);
        json.addProperty("remark", user.settingsRemark);
        json.addProperty("social_notification_enable", user.socialNotification);
        base(json, false, user.added, user.userId, user.settingsUpdated);
        return json;
    }

    private JsonObject saveSettings(JsonObject posted) {
        Profile me = me();
        JsonElement viewFans = field(posted, "view_fans");
        JsonElement viewPosts = field(posted, "view_posts");
        JsonElement social = field(posted, "social_notification_enable");
        Integer posts = null;
        if (viewPosts != null) {
            posts = (int) number(viewPosts);
            if (posts < 0 || posts >= VIEW_POSTS_DAYS.length) {
                throw new Refusal("不支持的设置");
            }
        }
        if (viewFans != null) {
            me.viewFans = bool(viewFans);
        }
        if (posts != null) {
            me.viewPosts = posts;
        }
        if (social != null) {
            me.socialNotification = bool(social);
        }
        if (field(posted, "remark") != null) {
            me.settingsRemark = blankToNull(text(field(posted, "remark")));
        }
        me.settingsUpdated = LocalDateTime.now();
        return settingsJson(me);
    }

    // ---- messages ----------------------------------------------------------------------------

    /**
     * Makes a message for the receiver: a system message (senderType 0, sender null) or an
     * interaction (senderType 1), which is not made for one's own acts, when the receiver turned
     * interaction notices off, or when the receiver blocked the sender.
     */
    private void message(Profile sender, int senderType, String receiverId, int msgType, String title, String content,
            String argument, String extra) {
        if (senderType == 1) {
            Profile receiver = profiles.get(receiverId);
            if (sender == null || receiver == null || receiverId.equals(sender.userId) || !receiver.socialNotification
                    || blocked(receiverId, sender.userId)) {
                return;
            }
            if (msgType == MSG_LIKE_POST || msgType == MSG_LIKE_COMMENT || msgType == MSG_FOLLOW) {
                // Liking or following again (after undoing it) replaces the earlier notice.
                messages.values().removeIf(old -> old.receiverId.equals(receiverId) && sender.userId.equals(old.senderId)
                        && old.msgType == msgType && argument.equals(old.argument));
            }
        }
        MessageRec message = new MessageRec(++sequence, sender == null ? null : sender.userId, senderType, receiverId,
                msgType, title, content, argument, extra);
        sequenceOf.put(message.id, message.seq);
        messages.put(message.id, message);
    }

    private static String snippet(PostRec post) {
        String text = !empty(post.content) ? post.content : !empty(post.title) ? post.title : post.image != null ? "[图片]" : "[视频]";
        return text.length() > 30 ? text.substring(0, 30) + "…" : text;
    }

    private List<MessageRec> messagesOf(Profile me, int type) {
        List<MessageRec> list = new ArrayList<>();
        for (MessageRec message : messages.values()) {
            if (message.receiverId.equals(me.userId) && message.senderType == type
                    && (message.senderId == null || alive(message.senderId))) {
                list.add(message);
            }
        }
        return list;
    }

    private JsonArray outlines() {
        Profile me = me();
        JsonArray list = new JsonArray();
        String[] titles = {"系统消息", "互动消息"};
        for (int type = 0; type < titles.length; type++) {
            List<MessageRec> mine = messagesOf(me, type);
            MessageRec newest = null;
            int unread = 0;
            for (MessageRec message : mine) {
                if (newest == null || message.seq > newest.seq) {
                    newest = message;
                }
                if (!message.read) {
                    unread++;
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", Store.NIL_ID);
            json.addProperty("title", titles[type]);
            json.add("avatar", JsonNull.INSTANCE);
            json.addProperty("content", newest == null ? "暂无消息" : newest.title);
            json.add("extra", JsonNull.INSTANCE);
            json.addProperty("sender_type", type);
            json.add("sender_id", JsonNull.INSTANCE);
            json.addProperty("unread_count", unread);
            json.add("remark", JsonNull.INSTANCE);
            json.addProperty("del_flag", false);
            json.addProperty("add_date", newest == null ? null : format(newest.added));
            json.add("add_userid", JsonNull.INSTANCE);
            json.addProperty("update_date", newest == null ? null : format(newest.added));
            json.add("update_userid", JsonNull.INSTANCE);
            list.add(json);
        }
        return list;
    }

    private int messageType(String type) {
        String t = text(type).trim();
        if (!t.equals("0") && !t.equals("1")) {
            throw new Refusal("不支持的消息类型");
        }
        return Integer.parseInt(t);
    }

    private JsonObject getMessages(Map<String, String> query) {
        Profile me = me();
        int type = messageType(query.get("type"));
        List<MessageRec> mine = messagesOf(me, type);
        if (!query.containsKey("lastId")) {
            // Without lastId: all messages of the type are marked read.
            for (MessageRec message : mine) {
                markRead(message);
            }
            return Envelope.list(new JsonArray());
        }
        List<Ranked<MessageRec>> list = new ArrayList<>();
        for (MessageRec message : mine) {
            list.add(new Ranked<>(message.seq, message.id, message));
        }
        JsonArray answer = new JsonArray();
        for (MessageRec message : page(list, id(query.get("lastId")), null)) {
            answer.add(messageJson(message));
        }
        return Envelope.list(answer);
    }

    private static void markRead(MessageRec message) {
        if (!message.read) {
            message.read = true;
            message.readTime = LocalDateTime.now();
        }
    }

    /** deleteMessage: the app calls it when an unread message is opened, and keeps the row as read. */
    private JsonObject readMessage(String messageId) {
        Profile me = me();
        MessageRec message = messages.get(messageId);
        if (message == null || !message.receiverId.equals(me.userId)) {
            throw new Refusal("消息不存在");
        }
        markRead(message);
        return messageJson(message);
    }

    /** Removes all my messages of the type but those whose ids keep lists (comma-separated). */
    private JsonObject cleanMessages(String type, String keep) {
        Profile me = me();
        int t = messageType(type);
        Set<String> kept = new LinkedHashSet<>();
        for (String id : text(keep).split(",")) {
            if (!id(id).isEmpty()) {
                kept.add(id(id));
            }
        }
        messages.values().removeIf(message -> message.receiverId.equals(me.userId) && message.senderType == t
                && !kept.contains(message.id));
        return Envelope.item(JsonNull.INSTANCE);
    }

    private JsonObject messageJson(MessageRec message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", message.id);
        json.addProperty("sender_id", message.senderId);
        json.addProperty("sender_type", message.senderType);
        json.addProperty("receiver_id", message.receiverId);
        json.addProperty("read", message.read);
        json.addProperty("read_time", message.readTime == null ? null : format(message.readTime));
        json.addProperty("receive_time", format(message.added));
        json.addProperty("title", message.title);
        json.addProperty("content", message.content);
        json.addProperty("argument", message.argument);
        json.add("argument2", JsonNull.INSTANCE);
        json.addProperty("revoke", false);
        json.addProperty("extra", message.extra);
        json.addProperty("msg_type", message.msgType);
        json.add("remark", JsonNull.INSTANCE);
        base(json, false, message.added, message.senderId, message.readTime == null ? message.added : message.readTime);
        return json;
    }

    // ---- reports -----------------------------------------------------------------------------

    private JsonObject submitExpose(JsonObject posted) {
        Profile me = me();
        int type = (int) number(field(posted, "type"));
        String targetId = id(text(field(posted, "target_id")));
        String targetUser;
        if (type == 0) {
            targetUser = visiblePost(targetId, me).userId;
        } else if (type == 1) {
            CommentRec comment = comments.get(targetId);
            if (comment == null || !visible(posts.get(comment.postId), me)) {
                throw new Refusal("评论不存在或已被删除");
            }
            targetUser = comment.userId;
        } else if (type == 2) {
            targetUser = person(targetId).userId;
        } else {
            throw new Refusal("不支持的举报类型");
        }
        String title = text(field(posted, "title")).trim();
        String content = text(field(posted, "content")).trim();
        if (title.isEmpty()) {
            throw new Refusal("请选择举报原因");
        }
        // The app asks a description (and proofs) only for the last reason, 其他违规.
        if (content.isEmpty() && title.equals("其他违规")) {
            throw new Refusal("请填写违规描述，再进行提交。");
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", newId());
        json.addProperty("user_id", me.userId);
        json.addProperty("target_id", targetId);
        json.addProperty("type", type);
        json.addProperty("title", title);
        json.addProperty("content", content);
        List<String> proofs = new ArrayList<>();
        for (String proof : text(field(posted, "proofs")).split(",")) {
            if (!path(proof).isEmpty()) {
                proofs.add(path(proof));
            }
        }
        json.addProperty("proofs", proofs.isEmpty() ? null : String.join(",", proofs));
        json.addProperty("name", blankToNull(text(field(posted, "name")).trim()));
        json.addProperty("phone", blankToNull(text(field(posted, "phone")).trim()));
        JsonElement feedback = field(posted, "need_feedback");
        json.addProperty("need_feedback", feedback != null && bool(feedback));
        json.addProperty("remark", blankToNull(text(field(posted, "remark"))));
        json.addProperty("handle", false);
        json.add("handle_way", JsonNull.INSTANCE);
        json.add("handle_time", JsonNull.INSTANCE);
        json.addProperty("feedback", false);
        json.add("feedback_time", JsonNull.INSTANCE);
        json.addProperty("target_user", targetUser);
        LocalDateTime now = LocalDateTime.now();
        base(json, false, now, me.userId, now);
        exposes.add(json);
        message(null, 0, me.userId, MSG_SYSTEM, "举报已受理", "您的举报（" + title + "）已提交，我们会尽快核实处理。", null, null);
        return json.deepCopy();
    }

    // ---- paging ------------------------------------------------------------------------------

    /**
     * The page after the cursor of a list (any order in, newest first out): "" = the first page;
     * otherwise the items older than the item the cursor names. Lists paged by a value that is not
     * unique (the favourites, by user_id) remember where the viewer's last page ended (pageEndKey).
     */
    private <T> List<T> page(List<Ranked<T>> list, String cursor, String pageEndKey) {
        list.sort(Comparator.comparingLong((Ranked<T> r) -> r.seq).reversed());
        long before = Long.MAX_VALUE;
        cursor = id(cursor);
        if (!cursor.isEmpty()) {
            Long at = null;
            PageEnd end = pageEndKey == null ? null : pageEnds.get(pageEndKey);
            if (end != null && end.key.equals(cursor)) {
                at = end.seq;
            }
            for (int i = 0; at == null && i < list.size(); i++) {
                if (list.get(i).key.equals(cursor)) {
                    at = list.get(i).seq;
                }
            }
            if (at == null && pageEndKey == null) {
                // A post, comment or message removed since: its place is kept.
                at = sequenceOf.get(cursor);
            }
            if (at == null) {
                return new ArrayList<>();
            }
            before = at;
        }
        List<T> page = new ArrayList<>();
        Ranked<T> last = null;
        for (Ranked<T> ranked : list) {
            if (ranked.seq < before && page.size() < PAGE_SIZE) {
                page.add(ranked.item);
                last = ranked;
            }
        }
        if (pageEndKey != null && last != null) {
            pageEnds.put(pageEndKey, new PageEnd(last.key, last.seq));
        }
        return page;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    /** An id as sent (maybe braced, any case); "" for none or the nil id. */
    private static String id(String raw) {
        String id = text(raw).trim().replaceAll("^\\{|\\}$", "").toLowerCase(Locale.ROOT);
        return id.equals(Store.NIL_ID) ? "" : id;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }

    /** A relative upload path as the app sends it (Img/PostFile/x.jpg), without leading slashes. */
    private static String path(String value) {
        return text(value).trim().replace('\\', '/').replaceAll("^/+", "");
    }

    private static boolean bool(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        String text = value.getAsString().trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    private static double number(JsonElement value) {
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(value.getAsString().trim());
    }

    /** A posted field, its name matched without regard to case (fastjson may write is_owner as owner). */
    private static JsonElement field(JsonObject posted, String name) {
        for (Map.Entry<String, JsonElement> entry : posted.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        if (name.startsWith("is_")) {
            return field(posted, name.substring(3));
        }
        return null;
    }

    /** The form field Data as a JSON object. */
    private static JsonObject data(Map<String, String> form) {
        String data = form.get("Data");
        if (data == null || data.trim().isEmpty()) {
            throw new Refusal("缺少数据");
        }
        JsonElement json = JsonParser.parseString(data);
        if (!json.isJsonObject()) {
            throw new Refusal("数据格式错误");
        }
        return json.getAsJsonObject();
    }

    /** The param1 of a posted RequestParam. */
    private static String param(Map<String, String> form) {
        return text(field(data(form), "param1"));
    }

    private static String format(LocalDateTime time) {
        return time.format(DATE_TIME);
    }

    /** The fields every BaseCircleDto carries. */
    private static void base(JsonObject json, boolean deleted, LocalDateTime added, String addUser, LocalDateTime updated) {
        json.addProperty("del_flag", deleted);
        json.addProperty("add_date", format(added));
        json.addProperty("add_userid", addUser);
        json.addProperty("update_date", format(updated));
        json.addProperty("update_userid", addUser);
    }

    /** A date as the app sends it (yyyy-MM-dd, with or without a time after a space or T). */
    private static LocalDate parseDate(String value) {
        String text = text(value).trim();
        if (text.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }


    /** A Base64 picture (maybe a data: URL, maybe with line breaks): its bytes, checked to be an image. */
    private static byte[] image(String base64) {
        String text = text(base64).trim();
        int comma = text.indexOf(',');
        if (text.startsWith("data:") && comma > 0) {
            text = text.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new Refusal("图片数据无效");
        }
        if (bytes.length == 0 || extension(bytes) == null) {
            throw new Refusal("图片数据无效");
        }
        return bytes;
    }

    /** The file extension of an image's bytes (JPEG, PNG, GIF, WebP, BMP), or null. */
    private static String extension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return ".webp";
        }
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') {
            return ".bmp";
        }
        return null;
    }

    /** Stores a picture under the upload root; answers its path relative to it. */
    private String saveImage(String folder, byte[] bytes) {
        String relative = folder + newId() + extension(bytes);
        Path file = uploadRoot.resolve(relative).normalize();
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return relative;
    }

    /** A 64x64 PNG of a round badge in the colour (written without AWT). */
    private static byte[] medalPng(int[] rgb) {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double d = Math.hypot(x - 31.5, y - 31.5);
                boolean ring = d > 24 && d <= 30;
                boolean inside = d <= 30;
                for (int c = 0; c < 3; c++) {
                    raw.write(ring ? Math.min(255, rgb[c] + 60) : rgb[c]);
                }
                raw.write(inside ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
