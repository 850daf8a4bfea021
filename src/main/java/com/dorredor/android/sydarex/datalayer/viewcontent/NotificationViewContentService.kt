/*
 * Loads the notification view content through Retrofit, keeps the latest response in a
 * BehaviorSubject, and serves the activation-delayed notification from it.
 * refreshNotificationViewContent is the only method that writes to the subject.
 * fetchContentViewIfRequired reads the held value and starts a refresh only when nothing is held
 * yet, so once a value exists, reads stay off the network until a caller refreshes.
 */
package com.dorredor.android.sydarex.datalayer.viewcontent

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.viewcontent.model.ActivationDelayedNotification
import com.dorredor.android.sydarex.datalayer.viewcontent.model.NotificationViewContentResponse
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository
import com.dorredor.android.sydarex.utils.CacheUtils
import com.dorredor.android.sydarex.utils.ServiceUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Cache
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import javax.inject.Inject

class NotificationViewContentService @Inject constructor(
	accessRetrofit: Retrofit,
	private val cache: Cache
) : NotificationViewContentRepository {
	
	private val client: NotificationViewContentClient = accessRetrofit.create(NotificationViewContentClient::class.java)
	/**
	 * An empty value means nothing has loaded yet; both the error fallback and
	 * fetchContentViewIfRequired check for this.
	 */
	private val contentViewSubject = BehaviorSubject.create<NotificationViewContentResponse>()
	
	override fun refreshNotificationViewContent(isForceRefresh: Boolean): Completable {
		
		// On failure, fall back to the cached response if nothing has been loaded yet
		return client
			.getNotificationViewContent(ServiceUtils.getNoCacheHeaders(isForceRefresh))
			.cacheAndThreadSafely()
			.doOnSuccess { contentViewSubject.onNext(it) }
			.doOnError {
				// A cached copy never overwrites a value already loaded from the network.
				if (contentViewSubject.value == null) {
					(CacheUtils
						.readFromCache(it, cache, NotificationViewContentResponse::class.java) as? NotificationViewContentResponse)
						?.let { contentViewSubject.onNext(it) }
				}
			}
			.mapErrorToDomainException()
			.ignoreElement()
	}
	
	private fun fetchContentViewIfRequired(): Single<NotificationViewContentResponse> {
		return if (contentViewSubject.value == null) {
			// Refreshes with isForceRefresh set to true, then reads the subject. If the request
			// fails, the mapped error still propagates, even when the cache fallback has filled
			// the subject.
			refreshNotificationViewContent(true)
				.toSingle { true }.flatMap { contentViewSubject.firstOrError() }
		}
		else Single.just(contentViewSubject.value)
	}
	
	override fun getActivationDelayedViewContent(): Single<ActivationDelayedNotification> {
		return fetchContentViewIfRequired().map { it.activationDelayedNotification }
	}
	
	interface NotificationViewContentClient {
		
		/**
		 * The query string selects the notification view; the headers come from
		 * ServiceUtils.getNoCacheHeaders.
		 */
		@GET("/digital/flybuysappbff/v1/data/viewContent?viewName=notification")
		fun getNotificationViewContent(@HeaderMap header: Map<String, String>): Single<NotificationViewContentResponse>
	}
}
