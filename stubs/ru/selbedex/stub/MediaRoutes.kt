/*
 * Stand-in for the server's file storage and media (MediaApi): multipart uploads kept in memory
 * and served back at /api/storage/{id}, attached to and detached from the owner's orders (three
 * at most). Avatars (ProfileRoutes) are stored the same way.
 */
package ru.selbedex.stub

import okhttp3.MultipartReader
import okio.Buffer

class StubMedia(val id: Long, val ownerId: Long, val mimeType: String, val name: String?, val bytes: ByteArray, val url: String)

class Upload(val fileName: String?, val contentType: String, val bytes: ByteArray)

fun StubState.renderMedia(media: StubMedia) =
    jsonOf("id" to media.id.toString(), "mime_type" to media.mimeType, "url" to media.url, "original_name" to media.name, "scan_status" to "clean")

/** The file part named [field] of a multipart/form-data body. */
fun Call.uploadedFile(field: String = "file"): Upload? {
    val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
    MultipartReader(Buffer().write(request.body.clone().readByteArray()), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: return null
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            if (name != field) continue
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            return Upload(fileName, part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
        }
    }
}

/** Keeps an uploaded file and gives it the URL it is served at. */
fun Call.store(upload: Upload): StubMedia {
    val id = state.id()
    return StubMedia(id, user.id, upload.contentType, upload.fileName, upload.bytes, "$origin/api/storage/$id").also { state.table<StubMedia>()[id] = it }
}

private const val MAX_UPLOAD_BYTES = 10 * 1024 * 1024

fun Router.mediaRoutes() {
    route("GET", "storage/{id}") { call ->
        val media = call.param("id").toLongOrNull()?.let { state.table<StubMedia>()[it] } ?: throw notFound()
        Reply.bytes(media.mimeType, media.bytes)
    }

    post("media") { call ->
        call.user
        val upload = call.uploadedFile() ?: throw validation("file", "Выберите файл.")
        val allowed = upload.contentType.startsWith("image/") ||
            upload.contentType in setOf("application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        if (!allowed) throw validation("file", "Этот тип файла не поддерживается.")
        if (upload.bytes.size > MAX_UPLOAD_BYTES) throw validation("file", "Файл больше 10 МБ.")
        Reply.data(state.renderMedia(call.store(upload)), status = 201)
    }

    post("orders/{order}/media") { call ->
        val order = call.ownOrder(call.param("order"))
        if (order.status !in setOf("draft", "published")) throw conflict("Файлы меняют только у черновика или открытого задания.")
        val ids = call.body["media_ids"]?.let { call.longs("media_ids") } ?: throw validation("media_ids", "Выберите файлы.")
        val attachedElsewhere = state.orders().filter { it !== order }.flatMap { it.mediaIds }.toSet()
        ids.forEach { id ->
            val media = state.table<StubMedia>()[id]
            if (media == null || media.ownerId != call.user.id || id in attachedElsewhere) throw validation("media_ids", "Файл не найден.")
        }
        val attached = (order.mediaIds + ids).distinct()
        if (attached.size > 3) throw validation("media_ids", "К заданию можно приложить не больше трёх файлов.")
        order.mediaIds.clear()
        order.mediaIds += attached
        state.orderChanged(order)
        Reply.data(attached.map { state.renderMedia(state.table<StubMedia>().getValue(it)) }.toJson())
    }

    delete("orders/{order}/media/{media}") { call ->
        val order = call.ownOrder(call.param("order"))
        val id = call.param("media").toLongOrNull()
        if (id == null || !order.mediaIds.remove(id)) throw notFound("Файл не найден.")
        state.orderChanged(order)
        Reply.data(jsonOf("id" to id.toString(), "detached" to true))
    }
}
