package ru.selbedex.app.core.network

import ru.selbedex.app.core.network.model.Pagination

/** The paged list that [ru.selbedex.app.core.mapper.map] turns into paging data. */
typealias PagedResponse<T> = Pagination<T>
