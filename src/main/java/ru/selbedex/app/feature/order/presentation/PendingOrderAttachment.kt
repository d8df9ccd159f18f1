package ru.selbedex.app.feature.order.presentation

import android.net.Uri

/**
 * Attachment picked locally but not yet uploaded; name and mimeType are kept alongside the uri.
 */
data class PendingOrderAttachment(
    val uri: Uri,
    val name: String,
    val mimeType: String,
)
