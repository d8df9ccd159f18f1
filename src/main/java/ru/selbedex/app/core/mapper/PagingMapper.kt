/*
 * Turns a paged network response into a UI paging model.
 */
package ru.selbedex.app.core.mapper

import ru.selbedex.app.core.model.PagingData
import ru.selbedex.app.core.network.PagedResponse

/**
 * Items go through mapper; page counters copy over unchanged.
 */
fun <DTO, UI> PagedResponse<DTO>.map(mapper: (DTO) -> UI): PagingData<UI> =
    PagingData(
        items = data.map(mapper),
        page = current_page,
        lastPage = last_page,
        total = total
    )
