/*
 * Backs the account settings screen with one AccountUiState flow that merges the session user, the
 * cached city list and the user's edits. The setters change fields at once, while save and
 * uploadAvatar each run as a coroutine that sends data through ProfileV1Repository and reports the
 * outcome as a success or error message. Both operations share the saving flag, so while one runs
 * the other returns immediately. The avatar is read with a size cap, checked for format,
 * center-cropped, scaled and re-encoded as JPEG before upload.
 */
package ru.selbedex.app.feature.profile.presentation.screen

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.network.v1.ApiResult
import ru.selbedex.app.core.network.v1.toUserMessage
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.profile.data.dto.ProfileUpdateV1Request
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository

@HiltViewModel
class AccountViewModel @Inject constructor(
  private val repository: ProfileV1Repository,
  private val cities: CityRepository,
  private val session: SessionManager,
) : ViewModel() {
  /**
   * Every change goes through update, which applies the lambda atomically, so the collectors and
   * user actions below do not overwrite each other's fields.
   */
  private val _state = MutableStateFlow(AccountUiState())
  val state: StateFlow<AccountUiState> = _state.asStateFlow()

  init {
    viewModelScope.launch {
      // Аватар берётся из сессии всегда, остальные данные профиля подставляются только в ещё не заполненные поля.
      session.currentUser.collect { currentUser ->
        _state.update { current ->
          current.copy(
            avatar = currentUser.avatar,
            name = current.name.ifBlank { currentUser.name },
            email = current.email.ifBlank { currentUser.email },
            cityId = current.cityId ?: currentUser.cityId,
            cityQuery = current.cityQuery.ifBlank { currentUser.cityName.orEmpty() },
          )
        }
      }
    }
    viewModelScope.launch {
      cities.observeCities().collect { cachedCities ->
        _state.update { it.copy(cities = cachedCities) }
      }
    }
    // runCatching swallows any refresh failure, so citiesLoading is cleared whether or not the
    // network call succeeds, and the screen keeps whatever the cache emitted.
    viewModelScope.launch {
      // Актуальный список городов подгружается отдельно: экран уже может работать с кэшем.
      runCatching { cities.refresh() }
      _state.update { it.copy(citiesLoading = false) }
    }
  }

  fun setName(value: String) = _state.update { it.copy(name = value) }

  fun setEmail(value: String) = _state.update { it.copy(email = value) }

  /**
   * Typing discards the previously chosen city: cityId stays null until selectCity sets query and
   * id together, so saving after free typing sends city_id = null.
   */
  fun setCityQuery(value: String) = _state.update { it.copy(cityQuery = value, cityId = null) }

  fun selectCity(city: CityUi) {
    _state.update { it.copy(cityQuery = city.displayName, cityId = city.id) }
  }

  fun save(): Job =
    viewModelScope.launch {
      if (_state.value.saving) return@launch
      // The request is built from this snapshot, not the live state, so edits made while the call
      // is in flight do not change what is sent.
      val snapshot = _state.value
      // Old messages are cleared first, so the screen only shows the result of this attempt.
      _state.update { it.copy(saving = true, errorMessage = null, successMessage = null) }
      when (
        val result = repository.update(
          ProfileUpdateV1Request(
            name = snapshot.name,
            email = snapshot.email,
            city_id = snapshot.cityId,
          ),
        )
      ) {
        is ApiResult.Success -> _state.update {
          it.copy(saving = false, successMessage = "Данные аккаунта сохранены")
        }
        is ApiResult.Failure -> _state.update {
          it.copy(saving = false, errorMessage = result.error.toUserMessage())
        }
      }
    }

  fun uploadAvatar(resolver: ContentResolver, uri: Uri): Job =
    viewModelScope.launch {
      // Shares the saving flag with save, so an upload is ignored while a profile save or another
      // upload is running.
      if (_state.value.saving) return@launch
      _state.update { it.copy(saving = true, errorMessage = null, successMessage = null) }
      try {
        val avatarPart =
          withContext(Dispatchers.IO) {
            // Ограничиваем чтение размером, чтобы не загрузить в память лишний поток.
            val maxAvatarBytes = 2L * 1024L * 1024L
            val originalBytes =
              resolver.openInputStream(uri)?.use { input ->
                ByteArrayOutputStream().use { output ->
                  val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                  var total = 0L
                  while (true) {
                    // At most one byte past the limit is read: with the 2097152-byte cap, once
                    // total reaches 2097152, remaining is 1, and one more byte makes total 2097153
                    // and raises the size error without buffering the rest of the stream.
                    val remaining = maxAvatarBytes + 1L - total
                    val maxRead = minOf(buffer.size.toLong(), remaining).toInt()
                    val read = input.read(buffer, 0, maxRead)
                    if (read == -1) break
                    total += read.toLong()
                    if (total > maxAvatarBytes) {
                      throw IllegalArgumentException("Фото слишком большое. Выберите файл размером до 2 МиБ.")
                    }
                    output.write(buffer, 0, read)
                  }
                  output.toByteArray()
                }
              } ?: throw IllegalArgumentException("Не удалось открыть фото. Выберите его ещё раз.")
            // A bounds-only decode fills outWidth, outHeight and outMimeType without allocating
            // pixels, so the size and format checks cost little memory.
            val bounds =
              BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
              throw IllegalArgumentException("Не удалось прочитать изображение. Выберите другое фото.")
            }
            // Принимаются только JPEG, PNG и WebP; аватар всегда кодируется в JPEG.
            val detectedMime = bounds.outMimeType
              ?: throw IllegalArgumentException(
                "Не удалось определить формат фото. Выберите JPEG, PNG или WebP.",
              )
            if (detectedMime != "image/jpeg" && detectedMime != "image/webp" && detectedMime != "image/png") {
              throw IllegalArgumentException(
                "Выберите фото в формате JPEG, PNG или WebP.",
              )
            }
            val source =
              BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.size)
                ?: throw IllegalArgumentException("Не удалось обработать фотографию.")
            // Center crop: a 300×200 image gives squareSize 200 and offsets (50, 0), keeping the
            // middle 200×200 region, which is then scaled to 200×200.
            val squareSize = minOf(source.width, source.height)
            val croppedBitmap =
              Bitmap.createBitmap(
                source,
                (source.width - squareSize) / 2,
                (source.height - squareSize) / 2,
                squareSize,
                squareSize,
              )
            val scaledBitmap =
              Bitmap.createScaledBitmap(croppedBitmap, 200, 200, true)
            val compressedBytes =
              ByteArrayOutputStream().use { output ->
                val compressed =
                  scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                if (!compressed) {
                  throw IllegalStateException("Не удалось подготовить фотографию.")
                }
                source.recycle()
                // createBitmap can return the source object itself when the crop covers the whole
                // image, as with an already square photo, so the identity check avoids recycling
                // it twice.
                if (croppedBitmap !== source) croppedBitmap.recycle()
                scaledBitmap.recycle()
                output.toByteArray()
              }
            // The part is sent under the field name "file" with a fixed JPEG filename and content
            // type, matching the re-encoding above whatever the original format was.
            MultipartBody.Part.createFormData(
              name = "file",
              filename = "avatar.jpg",
              body = compressedBytes.toRequestBody("image/jpeg".toMediaType()),
            )
          }
        when (val result = repository.uploadAvatar(avatarPart)) {
          is ApiResult.Success -> _state.update {
            // The avatar is taken from the avatar field, falling back to avatar_url when that is
            // null; the session collector in init replaces it on its next emission.
            it.copy(
              avatar = result.data.avatar ?: result.data.avatar_url,
              successMessage = "Фото профиля обновлено",
            )
          }
          is ApiResult.Failure -> _state.update {
            it.copy(errorMessage = result.error.toUserMessage())
          }
        }
      } catch (cancellation: CancellationException) {
        throw cancellation
      } catch (error: IllegalArgumentException) {
        _state.update {
          it.copy(
            errorMessage = error.message ?: "Не удалось подготовить фото.",
          )
        }
      } catch (_: Exception) {
        _state.update {
          it.copy(errorMessage = "Не удалось прочитать фото. Выберите его ещё раз.")
        }
      } finally {
        // Runs on success, failure and cancellation, so the saving flag is released in every
        // outcome and later saves or uploads are not blocked.
        _state.update { it.copy(saving = false) }
      }
    }
}
