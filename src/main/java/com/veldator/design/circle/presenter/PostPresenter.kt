/*
 * Uploads a post's images or its video, then sends the post with the uploaded server paths to a
 * CircleRefreshListener view. onPostRemoved picks which paths to upload. uploadFiles compresses
 * and uploads them on the IO scheduler and calls back on the main thread with the paths that
 * succeeded. The callback then serializes the post and sends it with the tag "sendPost", and
 * onSuccess asks the view to refresh.
 */
package com.veldator.design.circle.presenter

import app.upload.ApiCircleMain as CircleMainApi
import app.upload.FormUploadApi
import app.base.ui.BasePresenter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ImageUtils
import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.utils.VideoCompressor
import config.ApiConfig
import app.circle.callback.CircleRefreshListener
import app.circle.callback.PostDeleteListener
import z7.ApiCallback as RequestCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.format.MiscUtils
import java.io.File
import java.util.UUID

class PostPresenter(view: CircleRefreshListener) : BasePresenter<CircleRefreshListener>(view),
	PostDeleteListener {

	/**
	 * Byte limits: 5 × 1,048,576 = 5,242,880 for videos and 1,048,576 for images.
	 */
	val maxVideoSize = 1024 * 1024 * 5
	val imageMaxSize = 1024 * 1024 * 1
	val uploadDir = "Img/PostFile/"

	override fun onPostRemoved(post: Post) {
		if (post.video.isNullOrEmpty()) {
			// A null image string becomes a single empty entry, which uploadFiles filters out, so
			// the post is sent without images. If paths were given but none uploaded, the post is
			// not sent.
			uploadFiles(post.image?.split(",") ?: listOf("")) { files ->
				if (files.isEmpty() && post.image?.split(",")?.any { it.isNotEmpty() } == true) {
					view.hideProgress()
					view.showToast("图片上传失败")
					return@uploadFiles
				}
				// Joins uploaded paths with commas, so ["Img/PostFile/a.jpg",
				// "Img/PostFile/b.jpg"] becomes "Img/PostFile/a.jpg,Img/PostFile/b.jpg".
				if (files.isNotEmpty()) post.image = files.reduce { acc, s -> acc + "," + s }
				val api = dataManager.getApi(CircleMainApi::class.java)
				val json = JSON.toJSONString(post)
				val call = api.sendPost(json)
				dataManager.request(call, "sendPost", this@PostPresenter as RequestCallback<Post>)
			}
		} else {
			// An empty list means the video was not uploaded (missing on disk, or too large to be
			// brought within maxVideoSize); the post is then not sent.
			uploadFiles(listOf(post.video!!)) { files ->
				if (files.isEmpty()) {
					view.hideProgress()
					view.showToast("视频上传失败")
					return@uploadFiles
				}
				post.video = files[0]
				val api = dataManager.getApi(CircleMainApi::class.java)
				val json = JSON.toJSONString(post)
				val call = api.sendPost(json)
				dataManager.request(call, "sendPost", this@PostPresenter as RequestCallback<Post>)
			}
		}
	}

	override fun onSuccess(tag: String, resp: IResponse<*>) {
		when (tag) {
			"sendPost" -> view.onRefresh()
		}
	}

	fun uploadFiles(files: List<String>, callback: (List<String>) -> Unit) {
		val fileUrls = mutableListOf<String>()

		// Compresses images and oversized videos, uploads them in the background, then passes the uploaded paths to the callback on the main thread
		io.reactivex.rxjava3.core.Observable.fromIterable(files)
			.filter { it.isNotEmpty() }
			.doOnSubscribe { view.showLoading("\u52a0\u8f7d\u4e2d...", false) }
			.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			.map { File(it) }
			.filter { it.exists() }
			.map {
				File(
					if (ImageUtils.isImage(it)) MiscUtils.compressImage(it.path, imageMaxSize)
					else if (it.length() > maxVideoSize) VideoCompressor.compressVideo(it.path, maxVideoSize)
					else it.path
				)
			}
			.flatMap { file ->
				val oldName = file.name
				// The prefix runs up to the first dot, so "clip.mp4" becomes "<uuid>.mp4". A name
				// without a dot makes substring throw, and doOnError then turns the result into an
				// empty list.
				val oldPrefix = oldName.substring(0, oldName.indexOf("."))
				val newName = UUID.randomUUID().toString()

				val name = oldName.replace(oldPrefix, newName, false)
				val filePath = "$uploadDir$name"

				val body = file.asRequestBody(
					if (ImageUtils.isImage(file)) "image/jpeg".toMediaTypeOrNull() else "video/mp4".toMediaTypeOrNull()
				)

				val part = MultipartBody.Part.createFormData("", name, body)
				val resp = dataManager
					.buildSimpleConnector(ApiConfig.instance.get())
					.getApi(FormUploadApi::class.java)
					.uploadFile("", filePath, part)
					.execute()

				// fileUrls is filled on the IO thread and read in doFinally on the main thread. An
				// unsuccessful response skips that file but lets the other files continue.
				if (resp.isSuccessful) fileUrls.add(filePath)
				io.reactivex.rxjava3.core.Observable.just(resp)
			}
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			// A thrown upload empties the list, so the caller sends nothing half-uploaded.
			.doOnError { fileUrls.clear() }
			.onErrorComplete()
			.doFinally { callback(fileUrls) }
			.subscribe()
	}

}
