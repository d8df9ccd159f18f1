/*
 * Decodes order and offer JSON into their DTOs with a lenient Json. The JSON holds present keys,
 * explicit nulls, absent keys and one unknown key. Each result is compared against DTOs built only
 * from the keys the screens use.
 */
package ru.selbedex.app.feature.order.data.dto

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.selbedex.app.feature.media.data.dto.MediaDto
import ru.selbedex.app.feature.profile.data.dto.CityV1Dto

/** The order and offer DTOs read the keys that the screens use, with defaults for absent ones. */
class OrderDtoJsonTest {
    /**
     * Without ignoreUnknownKeys, unknown_key and any key the DTO lacks would make decoding throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun `an order decodes present, null and absent keys`() {
        // description and assignment are explicit nulls here, so the expected DTO leaves them out
        // and relies on their defaults matching the decoded nulls.
        val full = """
            {"id":"o-1","title":"Собрать шкаф","status":"published","description":null,
             "budget_amount_minor":350000,"currency":"RUB","budget_type":"negotiable","lifetime_minutes":180,
             "city":{"id":1,"name":"Казань"},"category_id":5,"job_category_id":7,
             "categories":[{"id":5,"name":"Сборка"}],
             "stops":[{"sequence":0,"type":"pickup","address":"ул. Баумана, 1","latitude":55.79,"longitude":49.12}],
             "attachments":[{"id":"m-1","mime_type":"image/jpeg","url":"https://cdn.example/m-1.jpg","scan_status":"clean"}],
             "customer":{"id":3,"name":"Анна"},"assignment":null,"completion_complaint":{"id":2,"description":"Не доделано"},
             "offers_count":2,"unread_offers_count":1,"has_sent_offer":true,
             "open_until":"2030-01-01T00:00:00Z","published_at":"2029-12-31T21:00:00Z","created_at":"2029-12-31T20:00:00Z",
             "unknown_key":1}
        """
        // Some keys are not passed to the expected OrderDto; the equality holds only if the
        // decoded values equal the constructor defaults.
        assertEquals(
            OrderDto(
                id = "o-1",
                title = "Собрать шкаф",
                status = "published",
                budget_amount_minor = 350_000,
                currency = "RUB",
                budget_type = "negotiable",
                lifetime_minutes = 180,
                city = CityV1Dto(id = 1, name = "Казань"),
                category_id = 5,
                job_category_id = 7,
                categories = listOf(WorkCategoryDto(id = 5, name = "Сборка")),
                stops = listOf(OrderStopRequest(0, "pickup", "ул. Баумана, 1", 55.79, 49.12)),
                attachments = listOf(MediaDto("m-1", "image/jpeg", "https://cdn.example/m-1.jpg", scan_status = "clean")),
                customer = OrderCustomerDto(id = 3, name = "Анна"),
                completion_complaint = CompletionComplaintDto(id = 2, description = "Не доделано"),
                offers_count = 2,
                unread_offers_count = 1,
                has_sent_offer = true,
                open_until = "2030-01-01T00:00:00Z",
                published_at = "2029-12-31T21:00:00Z",
                created_at = "2029-12-31T20:00:00Z",
            ),
            json.decodeFromString<OrderDto>(full),
        )

        // Only id, title and status are given; every other field must take its default.
        val bare = json.decodeFromString<OrderDto>("""{"id":"o-2","title":"Черновик","status":"draft"}""")
        assertEquals(OrderDto(id = "o-2", title = "Черновик", status = "draft"), bare)
        // An absent budget_type decodes to "fixed", while the full JSON above gave "negotiable".
        assertEquals("fixed", bare.budget_type)
        assertEquals(emptyList<OrderStopRequest>(), bare.stops)
    }

    @Test
    fun `an offer decodes present, null and absent keys`() {
        // order_id is present and commission_minor is null, but the expected DTO names neither, so
        // both must decode to their defaults.
        val offer = json.decodeFromString<OfferDto>(
            """{"id":9,"order_id":"o-1","status":"pending","amount_minor":150000,"currency":"RUB",
                "executor":{"id":4,"name":"Иван","rating_avg":4.8},"commission_minor":null,"expires_at":"2030-01-01T00:00:00Z"}""",
        )
        assertEquals(
            OfferDto(
                id = 9,
                status = "pending",
                amount_minor = 150_000,
                currency = "RUB",
                executor = OfferExecutorDto(id = 4, name = "Иван", rating_avg = 4.8),
                expires_at = "2030-01-01T00:00:00Z",
            ),
            offer,
        )
        // An offer with only id, status and amount, with every other field defaulted.
        assertEquals(
            OfferDto(id = 10, status = "rejected", amount_minor = 90_000),
            json.decodeFromString<OfferDto>("""{"id":10,"status":"rejected","amount_minor":90000}"""),
        )
    }
}
