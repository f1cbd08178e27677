package com.veldator.design.circle.presenter

import api.ExposeApi
import app.upload.FormUploadApi
import app.base.ui.BasePresenter
import com.alibaba.fastjson.JSON
import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.Expose
import config.ApiConfig
import app.circle.callback.CircleRetryListener
import app.circle.callback.ExposeListener
import z7.ApiCallback as RequestCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.format.MiscUtils
import java.io.File
import java.util.UUID

class ExposePresenter(view: CircleRetryListener) : BasePresenter<CircleRetryListener>(view),
	ExposeListener {

	/**
	 * Compression target for each proof image: 1024 * 1024 * 1 = 1,048,576 bytes.
	 */
	val maxFileSize = 1024 * 1024 * 1
	val uploadDir = "Img/ExposeFile/"

	override fun onExposeChanged(expose: Expose) {
		// With no proofs, the expose is submitted at once, with no loading indicator and no
		// upload.
		if (expose.proofs.isNullOrEmpty()) {
			expose.run {
				val api = dataManager.getApi(ExposeApi::class.java)
				val json = JSON.toJSONString(expose)
				val call = api.submitExpose(json)
				dataManager.request(call, "expose", this@ExposePresenter as RequestCallback<Expose>)
			}
		} else {
			// Blank entries from a trailing or doubled comma are dropped before upload. The
			// uploaded paths are joined back into proofs; if none uploaded, nothing is submitted.
			uploadFiles(expose.proofs?.split(",")?.filter { it.isNotEmpty() } ?: listOf("")) { files ->
					if (files.isEmpty() && expose.proofs?.split(",")?.any { it.isNotEmpty() } == true) {
						view.hideProgress()
						view.showToast("图片上传失败")
						return@uploadFiles
					}
					if (files.isNotEmpty()) expose.proofs = files.reduce { acc, s -> acc + "," + s }
					val api = dataManager.getApi(ExposeApi::class.java)
					val json = JSON.toJSONString(expose)
					val call = api.submitExpose(json)
					dataManager.request(call, "expose", this@ExposePresenter as RequestCallback<Expose>)
				}
		}
	}

	/**
	 * Only the submission tag reaches the view; other tags are ignored.
	 */
	override fun onSuccess(tag: String, resp: IResponse<*>) {
		when (tag) {
			"expose" -> view.onRetry()
		}
	}

	fun uploadFiles(files: List<String>, callback: (List<String>) -> Unit) {
		val fileUrls = mutableListOf<String>()

		// Compresses and uploads every existing file in the background, then passes the uploaded paths to the callback on the main thread
		io.reactivex.rxjava3.core.Observable.fromIterable(files)
			.filter { it.isNotEmpty() }
			.doOnSubscribe { view.showLoading("\u52a0\u8f7d\u4e2d...", false) }
			.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			.map { File(it) }
			.filter { it.exists() }
			.map { File(MiscUtils.compressImage(it.path, maxFileSize)) }
			.flatMap { file ->
				val oldName = file.name
				// Everything before the first dot becomes a random UUID, so "a.b.jpg" turns into
				// "<uuid>.b.jpg". A name without a dot makes substring throw.
				val oldPrefix = oldName.substring(0, oldName.indexOf("."))
				val newName = UUID.randomUUID().toString()

				val name = oldName.replace(oldPrefix, newName, false)
				val filePath = "$uploadDir$name"
				val body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
				val part = MultipartBody.Part.createFormData("", name, body)
				val resp = dataManager
					.buildSimpleConnector(ApiConfig.instance.get())
					.getApi(FormUploadApi::class.java)
					.uploadFile("", filePath, part)
					.execute()

				// The stored value is the server path built above, and it becomes the new proofs
				// entry once the upload has succeeded.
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
