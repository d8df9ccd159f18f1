/*
 * Shows an order's attachments as one card, with `image/` MIME types as a horizontal strip of
 * thumbnails and every other type as a document row. Tapping a thumbnail opens a full-screen
 * dialog with pinch zoom and pan. Tapping a document row starts a system download.
 * `OrderAttachments` holds the two pieces of shared state: the image currently expanded, and the
 * attachment waiting on a storage-permission answer. Downloads go through `requestDownload`, which
 * asks for write permission on old Android versions first and then hands off to
 * `downloadAttachment`. That function enqueues a `DownloadManager` request into the public
 * Downloads folder.
 */
package ru.selbedex.app.feature.order.presentation

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.media.data.dto.MediaDto

@Composable
fun OrderAttachments(attachments: List<MediaDto>) {
    // Returns before any state or launcher is created, so an empty list draws nothing at all.
    if (attachments.isEmpty()) return

    val context = LocalContext.current
    // Keyed on the list, so a new attachments list resets the expanded image to null and closes
    // any open dialog.
    var expandedImage by remember(attachments) {
        mutableStateOf<MediaDto?>(null)
    }
    // Holds the attachment across the permission round trip, because the launcher's result
    // callback receives only the granted flag, not the item.
    var pendingDownload by remember { mutableStateOf<MediaDto?>(null) }

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { granted ->
        pendingDownload?.takeIf { granted }?.let { attachment ->
            context.downloadAttachment(attachment)
        }
        // Clears the pending item on both grant and denial, so a later grant cannot download a
        // stale item.
        pendingDownload = null
    }

    fun requestDownload(attachment: MediaDto) {
        // The write permission is checked only on Android 9 (P) and below. On SDK 28 without the
        // grant, the system dialog is launched. On SDK 29 and above, the download starts directly.
        val needsLegacyStoragePermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) != PackageManager.PERMISSION_GRANTED

        if (needsLegacyStoragePermission) {
            // Must be set before `launch`, since the callback reads it when the result arrives.
            pendingDownload = attachment
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            context.downloadAttachment(attachment)
        }
    }

    // The same predicate is applied in both filters, so every attachment lands in exactly one
    // group. For example, `image/png` becomes a thumbnail and `application/pdf` becomes a row.
    val imageAttachments = attachments.filter { it.mime_type.startsWith("image/") }
    val documentAttachments = attachments.filterNot { it.mime_type.startsWith("image/") }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = "Вложения", style = MaterialTheme.typography.titleMedium)

            if (imageAttachments.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Keying by id keeps each thumbnail's identity stable when the list
                    // recomposes.
                    items(imageAttachments, key = MediaDto::id) { attachment ->
                        AsyncImage(
                            model = attachment.url,
                            contentDescription = attachment.original_name ?: "Вложенное изображение",
                            modifier = Modifier
                                .size(104.dp)
                                .clip(MaterialTheme.shapes.medium)
                                .clickable(
                                    enabled = attachment.url.isSafeRemoteUrl(),
                                ) { expandedImage = attachment },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }

            // Documents are emitted in the plain Column rather than a lazy list, so all of them
            // are composed at once.
            documentAttachments.forEach { attachment ->
                AttachmentDocumentRow(
                    attachment = attachment,
                    onDownload = { requestDownload(attachment) },
                )
            }
        }
    }

    // The dialog stays composed while `expandedImage` is non-null. Its dismissal nulls the state,
    // which removes it.
    expandedImage?.let { attachment ->
        AttachmentImageDialog(
            attachment = attachment,
            onDismiss = { expandedImage = null },
        )
    }
}

@Composable
private fun AttachmentDocumentRow(
    attachment: MediaDto,
    onDownload: () -> Unit,
) {
    // Two MIME types get a specific label and anything else gets the generic one. The label serves
    // as both the icon's content description and the row's subtitle.
    val format = when (attachment.mime_type) {
        "application/pdf" -> "PDF"
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "DOCX"
        else -> "ФАЙЛ"
    }
    // The whole row is the click target. It is disabled when the URL is not http or https, yet the
    // download label is still drawn.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = attachment.url.isSafeRemoteUrl(),
                onClick = onDownload,
            ),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(VeIcons.document), contentDescription = format, modifier = Modifier.size(24.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = attachment.original_name ?: "Документ",
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = format,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(
                text = "Скачать",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun AttachmentImageDialog(
    attachment: MediaDto,
    onDismiss: () -> Unit,
) {
    // These three values are keyed on the attachment id, so opening a different image starts again
    // at scale 1 with no offset.
    var scale by remember(attachment.id) { mutableFloatStateOf(1f) }
    var offsetX by remember(attachment.id) { mutableFloatStateOf(0f) }
    var offsetY by remember(attachment.id) { mutableFloatStateOf(0f) }
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        offsetX += panChange.x
        offsetY += panChange.y
    }

    Dialog(onDismissRequest = onDismiss) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            AsyncImage(
                model = attachment.url,
                contentDescription = attachment.original_name ?: "Вложенное изображение",
                modifier = Modifier
                    .fillMaxSize()
                    .transformable(state = state)
                    .graphicsLayer {
                        // The transform is applied in the graphics layer, so it changes only
                        // drawing, not layout. `transformable` sits earlier in the chain, so
                        // gestures are read on the untransformed bounds.
                        scaleX = scale
                        scaleY = scale
                        translationX = offsetX
                        translationY = offsetY
                    },
                contentScale = ContentScale.Fit,
            )
            // Declared after the image inside the Box, so it draws on top of it in the top-end
            // corner.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
            ) { Text("Закрыть", color = Color.White) }
        }
    }
}

private fun Context.downloadAttachment(attachment: MediaDto) {
    val url = attachment.url.takeIf(String?::isSafeRemoteUrl) ?: return
    // Falls back to "attachment" when there is no original name. The regex then replaces
    // backslash, slash, colon, asterisk, question mark, double quote, angle brackets and pipe with
    // underscores, so "a/b:c.pdf" becomes "a_b_c.pdf". The result is used as both the notification
    // title and the destination file name.
    val fileName = (attachment.original_name ?: "attachment")
        .replace(Regex("""[\\/:*?"<>|]"""), "_")
    // Enqueueing hands the transfer to the system service. The returned download id is discarded,
    // and completion is reported only through the notification.
    DownloadManager.Request(Uri.parse(url))
        .setTitle(fileName)
        .setMimeType(attachment.mime_type)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        .let { request ->
            (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        }
}

private fun String?.isSafeRemoteUrl(): Boolean =
    this?.startsWith("https://") == true || this?.startsWith("http://") == true
