/*
 * Declares the circle feature's Retrofit endpoints, each returning an RxJava Observable of the
 * server's IResponse wrapper for one DTO type. Reads and toggles are GETs whose arguments become
 * query parameters. Writes are form-encoded POSTs with one string field. Several endpoints flip
 * state on the server, so sending one of them twice undoes the first. Retrofit's Observables are
 * cold, so each subscription sends a fresh request.
 */
package app.upload;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.circle.dto.Comment;
import com.veldator.design.circle.dto.Favorite;
import com.veldator.design.circle.dto.Like;
import com.veldator.design.circle.dto.Post;
import com.veldator.design.circle.dto.PostCategory;
import com.veldator.design.circle.dto.Talk;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 圈子：分类、帖子、评论、点赞、收藏、话题。Paging: page "" is the first page, else the id of the
 * last item shown. JSON bodies go as the form field Data.
 */
public interface ApiCircleMain {

    @GET("api/Circle/getCategories")
    Observable<IResponse<PostCategory>> getCategories(@Query("userId") String userId);

    /** category is PostCategory.flag, or its id where it has no flag. */
    @GET("api/Circle/getPosts")
    Observable<IResponse<Post>> getPosts(
            @Query("category") String category,
            @Query("page") String page,
            @Query("location") String location
    );

    /** Toggles my like on the post. */
    @GET("api/Circle/likePost")
    Observable<IResponse<Like>> likePost(@Query("postId") String postId);

    /** The same call as likePost. */
    @GET("api/Circle/likePost")
    Observable<IResponse<Like>> getLike(@Query("postId") String postId);

    /** Toggles my like on a comment (type 2). */
    @GET("api/Circle/like")
    Observable<IResponse<Like>> like(@Query("id") String id, @Query("type") int type);

    /** Toggles my favourite on the post. */
    @GET("api/Circle/loadFavorite")
    Observable<IResponse<Favorite>> loadFavorite(@Query("postId") String postId);

    /**
     * Takes the same postId as likePost, loadFavorite and loadComments, and the post comes back
     * inside the IResponse wrapper like every other result here.
     */
    @GET("api/Circle/loadPost")
    Observable<IResponse<Post>> loadPost(@Query("postId") String postId);

    /** Top-level comments, each with its replies in childComments. */
    @GET("api/Circle/loadComments")
    Observable<IResponse<Comment>> loadComments(@Query("postId") String postId, @Query("page") String page);

    @FormUrlEncoded
    @POST("api/Circle/addComment")
    Observable<IResponse<Comment>> addComment(@Field("Data") String comment);

    /** My favourite posts. */
    @GET("api/Circle/loadPosts")
    Observable<IResponse<Post>> loadPosts(@Query("page") String page);

    /** A user's posts; hidden ones only for their owner. */
    @GET("api/Circle/getUserPosts")
    Observable<IResponse<Post>> getUserPosts(@Query("userId") String userId, @Query("page") String page);

    /** Shows or hides my own post. */
    @GET("api/Circle/togglePost")
    Observable<IResponse<Post>> togglePost(@Query("postId") String postId);

    /**
     * A plain GET like the toggles, so a retried or repeated subscription sends the delete again.
     */
    @GET("api/Circle/deletePost")
    Observable<IResponse<Post>> deletePost(@Query("postId") String postId);

    /**
     * No page parameter is sent, so the talks for userId come back in one response.
     */
    @GET("api/Circle/loadTalks")
    Observable<IResponse<Talk>> loadTalks(@Query("userId") String userId);

    /**
     * No multipart part is declared, so the post travels only as the URL-encoded Data string.
     */
    @FormUrlEncoded
    @POST("api/Circle/sendPost")
    Observable<IResponse<Post>> sendPost(@Field("Data") String post);
}
