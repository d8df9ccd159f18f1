/*
 * Wraps MediaApi calls that upload media and attach or detach it on an order, returning ApiResult.
 * Success carries the envelope's data. Any other exception becomes Failure through
 * ErrorHandler.map, while coroutine cancellation is rethrown so it is not reported as a failure.
 */
package ru.selbedex.app.feature.media.data.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.feature.media.data.api.MediaApi
import ru.selbedex.app.feature.media.data.dto.AttachMediaRequest
import ru.selbedex.app.feature.media.data.dto.MediaDto

@Singleton
class MediaRepository @Inject constructor(
  private val api: MediaApi,
  private val errorHandler: ErrorHandler,
) {

  suspend fun upload(file: MultipartBody.Part): ApiResult<MediaDto> {
    return try {
      ApiResult.Success(api.upload(file).data)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ApiResult.Failure(errorHandler.map(e))
    }
  }

  suspend fun attachCleanMedia(orderId: String, mediaIds: List<String>): ApiResult<List<MediaDto>> {
    return try {
      // These count checks throw inside the try, so an empty list or more than 3 IDs returns a
      // Failure from errorHandler.map rather than escaping. For example, 4 IDs never reach the
      // API.
      if (mediaIds.isEmpty()) {
        throw IllegalArgumentException("At least one media ID is required.")
      }
      if (mediaIds.size > 3) {
        throw IllegalArgumentException("A maximum of 3 media items can be attached.")
      }
      ApiResult.Success(api.attach(orderId, AttachMediaRequest(mediaIds)).data)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ApiResult.Failure(errorHandler.map(e))
    }
  }

  suspend fun detach(orderId: String, mediaId: String): ApiResult<Unit> {
    return try {
      // The detach response is discarded, and success is reported as Unit once the call returns
      // without throwing.
      api.detach(orderId, mediaId)
      ApiResult.Success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ApiResult.Failure(errorHandler.map(e))
    }
  }
}
