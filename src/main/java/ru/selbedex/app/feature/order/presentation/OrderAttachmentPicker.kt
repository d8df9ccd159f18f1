package ru.selbedex.app.feature.order.presentation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.selbedex.app.core.design.icon.VeIcons
import ru.selbedex.app.feature.media.data.dto.MediaDto

/** At most this many files, saved and new together, as the view model counts them. */
private const val MAX_ORDER_ATTACHMENTS = 3

/**
 * The order's files: those already saved with it ([existingAttachments], removed from the server
 * after a confirmation) and those picked but not yet uploaded ([attachments], dropped at once).
 */
@Composable
internal fun OrderAttachmentPicker(
    existingAttachments: List<MediaDto>,
    removingIds: Set<String>,
    attachments: List<PendingOrderAttachment>,
    enabled: Boolean,
    onPick: () -> Unit,
    onRemoveExisting: (String) -> Unit,
    onRemovePending: (Uri) -> Unit,
) {
    var confirmRemoval by remember { mutableStateOf<MediaDto?>(null) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        existingAttachments.forEach { media ->
            AttachmentRow(
                name = media.original_name ?: "Файл",
                mimeType = media.mime_type,
                removing = media.id in removingIds,
                enabled = enabled,
                onRemove = { confirmRemoval = media },
            )
        }
        attachments.forEach { attachment ->
            AttachmentRow(
                name = attachment.name,
                mimeType = attachment.mimeType,
                removing = false,
                enabled = enabled,
                onRemove = { onRemovePending(attachment.uri) },
            )
        }
        OutlinedButton(
            onClick = onPick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled && existingAttachments.size + attachments.size < MAX_ORDER_ATTACHMENTS,
        ) {
            Icon(
                modifier = Modifier.size(18.dp),
                painter = painterResource(VeIcons.add),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = "Добавить файл",
            )
        }
    }
    confirmRemoval?.let { media ->
        AlertDialog(
            onDismissRequest = { confirmRemoval = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmRemoval = null
                        onRemoveExisting(media.id)
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) { Text("Удалить") }
            },
            dismissButton = { TextButton(onClick = { confirmRemoval = null }) { Text("Назад") } },
            title = { Text("Удалить файл?") },
            text = { Text("Файл «${media.original_name ?: "Файл"}» будет сразу удалён из задания.") },
        )
    }
}

@Composable
private fun AttachmentRow(
    name: String,
    mimeType: String,
    removing: Boolean,
    enabled: Boolean,
    onRemove: () -> Unit,
) {
    val format = when {
        mimeType.startsWith("image/") -> "ФОТО"
        mimeType == "application/pdf" -> "PDF"
        mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "DOCX"
        else -> "ФАЙЛ"
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(VeIcons.document), contentDescription = format, modifier = Modifier.size(24.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(name, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(format, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            if (removing) {
                CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(20.dp), strokeWidth = 2.dp)
            } else {
                TextButton(onClick = onRemove, enabled = enabled) { Text("Удалить") }
            }
        }
    }
}
