/*
 * Drives CreateOrderViewModel with the real repositories against a stub backend started per test
 * on a loopback port. The session, with a saved token and Moscow as the profile city, is written
 * before Retrofit is built, so every request is authorised. The viewModel helper builds the view
 * model and loads an edit if asked. It then runs the main looper through await until the reference
 * data, or the profile city, is in. save calls createDraft and reads the created id. serverOrder
 * reads the result back from the stub. The tests cover validation, attachments, transportation
 * orders and the draft, edit and refusal paths.
 */
package ru.selbedex.app.feature.order.presentation

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.CityUi
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.di.NetworkModule
import ru.selbedex.app.feature.category.data.api.CategoryApi
import ru.selbedex.app.feature.category.data.repository.CategoryRepositoryImpl
import ru.selbedex.app.feature.cities.data.LocationCityResolver
import ru.selbedex.app.feature.cities.data.repository.CityRepository
import ru.selbedex.app.feature.media.data.repository.MediaRepository
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.stub.StubServer

/**
 * Creating and editing an order through CreateOrderViewModel, the app's repositories and the
 * stub backend on a free port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateOrderViewModelTest {
    /**
     * A fresh folder per test holds the session and category stores.
     */
    @get:Rule val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance per test, so each test gets its own started stub server, closed
     * in stop.
     */
    private val stub = StubServer().start()
    private val customer = stub.createUser("customer@example.ru", roles = setOf("customer"))
    private val json = NetworkModule.provideJson()
    /**
     * Lazy because folder.root is only usable once the TemporaryFolder rule has created it, which
     * happens after field initialisation.
     */
    private val session by lazy { SessionManager(PreferenceDataStoreFactory.create { folder.root.resolve("session.preferences_pb") }) }
    private val categoryStore by lazy { PreferenceDataStoreFactory.create { folder.root.resolve("categories.preferences_pb") } }
    /**
     * Built lazily, after a token is issued and the session is saved, so the AuthInterceptor
     * already has a session when the first request goes out.
     */
    private val retrofit by lazy {
        runBlocking {
            val token = synchronized(stub.state) { stub.state.issueToken(customer) }
            // The profile city (id 1, Москва) is what a new form takes as its city and point.
            session.saveSession(token, SessionUser(customer.id, customer.name, customer.email, availableRoles = setOf(UserRole.CUSTOMER), cityId = 1, cityName = "Москва"), UserRole.CUSTOMER)
        }
        Retrofit.Builder().baseUrl("http://127.0.0.1:${stub.port}/api/v1/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
    }

    // The city list is the cache's business; the form only reads it.
    private val cities = object : CityRepository {
        // Two cities, Москва (1) and Казань (3), with coordinates. Москва's coordinates are the
        // pickup point asserted in the tests.
        override fun observeCities() = flowOf(listOf(CityUi(1, "Москва", "Москва", 55.7558, 37.6173), CityUi(3, "Казань", "Республика Татарстан", 55.7961, 49.1064)))
        // Refreshing does nothing, so the list above is all the form ever sees.
        override suspend fun refresh(force: Boolean) = Unit
    }

    /**
     * Stops this test's stub server.
     */
    @After
    fun stop() = stub.close()

    /** As the screen starts it: an edit is loaded at once, before the active-order check answers. */
    private fun viewModel(editId: String? = null): CreateOrderViewModel {
        // One error handler serves both the orders and the media repository, so their refusals map
        // the same way.
        val errors = ErrorHandler(json)
        return CreateOrderViewModel(
            OrdersRepository(NetworkModule.provideOrdersApi(retrofit), IdempotencyKeyProvider(context, session), errors),
            cities,
            CategoryRepositoryImpl(retrofit.create(CategoryApi::class.java), categoryStore, json),
            session,
            NetworkModule.provideGeocodingApi(retrofit),
            LocationCityResolver(context),
            MediaRepository(NetworkModule.provideMediaApi(retrofit), errors),
            TransportationRoutingRepository(),
        ).also { viewModel ->
            editId?.let(viewModel::loadForEdit)
            // A new order takes the profile's city once the session has been read.
            await { !viewModel.state.isReferenceLoading && (editId != null || viewModel.state.selectedCityId != null) }
        }
    }

    /**
     * Current snapshot of the view model's state flow.
     */
    private val CreateOrderViewModel.state get() = uiState.value

    /** Runs the main looper (where the view model resumes) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Fails with "timed out" after 10 s of polling.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the due tasks and lets the clock reach delayed ones (the geocoding debounce).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Gives the background network calls time to answer between looper runs.
            Thread.sleep(10)
        }
    }

    /**
     * first throws if the category list has no such id.
     */
    private fun CreateOrderViewModel.category(id: Long) = state.categories.first { it.id == id }

    /** A cleaning order in the profile's city, complete but for what a test changes next. */
    private fun filledForm() = viewModel().apply {
        selectCategoryType("other")
        selectCategory(category(11))
        updateTitle("Убрать квартиру")
        updateDescription("Две комнаты и кухня")
        updateAmountMinor("1500")
        updateLifetimeMinutes(720)
        updateAddress("Тверская, 1")
    }

    /**
     * createDraft gets the content resolver so picked files can be read for upload. The result is
     * null when the form or server refused.
     */
    private fun save(viewModel: CreateOrderViewModel): String? {
        viewModel.createDraft(context.contentResolver)
        await { !viewModel.state.isSaving }
        return viewModel.state.createdOrderId
    }

    /**
     * Reads the order back from the stub's data field, as the customer.
     */
    private fun serverOrder(id: String) = stub.request(customer, "GET", "orders/$id").jsonObject.getValue("data").jsonObject

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /**
     * Type, address, latitude and longitude of one stop, all as strings, e.g. ["pickup",
     * "Тверская, 1", "55.7558", "37.6173"].
     */
    private fun JsonElement.stop(index: Int) = jsonArray[index].jsonObject.let { listOf(it.text("type"), it.text("address"), it.text("latitude"), it.text("longitude")) }

    /** A file as a document picker hands it over; its bytes are what the upload reads. */
    private fun picked(name: String, type: String) = Uri.parse("content://picked/$name?type=$type").also { uri ->
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { "файл".byteInputStream() }
    }

    @Test
    fun `the form names what is missing and keeps the price in bounds and out of the text, the lifetime on the list`() {
        // Only the category type is chosen. The error lists every other missing field, but not the
        // city or point, which come from the profile.
        val empty = viewModel()
        empty.selectCategoryType("other")
        empty.createDraft()
        // The profile's city gives the city and the point.
        assertEquals("Заполните: категория, название, описание задачи и объём работ, цену, адрес.", empty.state.errorMessage)

        val form = filledForm()
        // 200 is not one of the offered lifetimes, so the value stays at 720.
        form.updateLifetimeMinutes(200)
        assertEquals(720, form.state.lifetimeMinutes)
        // 600 characters are cut to 500.
        form.updateDescription("д".repeat(600))
        assertEquals(500, form.state.description.length)
        // Below 100, above 1 000 000, with an inner space and non-numeric: each gets the same
        // range message.
        for (price in listOf("99.99", "1000000.01", "15 00", "сто")) {
            form.updateAmountMinor(price)
            form.createDraft()
            assertEquals(price, "Цена задания должна быть от 100 до 1 000 000 ₽.", form.state.errorMessage)
        }
        // 100 is at the lower bound and accepted, so the refusal that follows comes from the
        // payment terms in the description.
        form.updateAmountMinor("100")
        form.updateDescription("Оплата наличными после работы")
        form.createDraft()
        assertTrue(form.state.errorMessage!!.startsWith("Не указывайте цену или условия оплаты в названии и описании."))
        assertFalse(form.state.isSaving)

        // Price or payment wording in its various forms must be flagged by
        // descriptionContainsPriceOrMoney.
        val refused = listOf("Цена договорная", "переведу на карту", "заплачу 500 руб", "Отдам 500₽", "за 2000 р.", "бюджет 5 000 к", "2,5 тыс за всё", "3 т.р. сразу")
        // Numbers with non-money units, and the empty string, must not be flagged.
        val allowed = listOf("Собрать 3 шкафа на 2 этаже", "Разобрать рабочее место", "Проехать 5 км до склада", "Вывезти коробки из картона", "Повесить картины", "")
        assertEquals(refused, refused.filter(::descriptionContainsPriceOrMoney))
        assertEquals(emptyList<String>(), allowed.filter(::descriptionContainsPriceOrMoney))
        // None of the refused attempts reached the server: the customer has no orders.
        assertEquals(0, (stub.request(customer, "GET", "orders?scope=mine&role=customer").jsonObject.getValue("data") as JsonArray).size)
    }

    @Test
    fun `attachments are images, PDF or DOCX only, three at most with the saved ones, uploaded on save and removed from the server`() {
        // Registers PickedFiles under the "picked" authority so the picked URIs resolve.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val resolver = context.contentResolver
        val form = filledForm()
        // One unsupported file rejects the whole batch, so the PDF is not added either.
        form.addAttachments(resolver, listOf(picked("plan.pdf", "application/pdf"), picked("notes.txt", "text/plain")))
        assertEquals("Можно прикрепить только изображения, PDF или DOCX." to 0, form.state.errorMessage to form.state.attachments.size)
        // Four images exceed the limit of three, and none of them is added.
        form.addAttachments(resolver, listOf("a.jpg", "b.jpg", "c.jpg", "d.jpg").map { picked(it, "image/jpeg") })
        assertEquals("К заданию можно прикрепить не более 3 файлов." to 0, form.state.errorMessage to form.state.attachments.size)
        val docx = picked("smeta.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        form.addAttachments(resolver, listOf(picked("room.jpg", "image/jpeg"), docx))
        // Picking the same DOCX again does not add a second copy.
        form.addAttachments(resolver, listOf(docx))
        assertEquals(listOf("room.jpg", "smeta.docx"), form.state.attachments.map { it.name })

        // Saving uploads the two picked files, and the server lists them by original name.
        val id = save(form)!!
        assertEquals(listOf("room.jpg", "smeta.docx"), serverOrder(id).getValue("attachments").jsonArray.map { it.jsonObject.text("original_name") })

        val edit = viewModel(id)
        await { edit.state.existingAttachments.size == 2 }
        // Two saved plus two new would make four, so the whole batch is refused.
        edit.addAttachments(resolver, listOf(picked("e.jpg", "image/jpeg"), picked("f.jpg", "image/jpeg")))
        assertEquals("К заданию можно прикрепить не более 3 файлов." to 0, edit.state.errorMessage to edit.state.attachments.size)
        edit.removeExistingAttachment(edit.state.existingAttachments.first().id)
        // Removal goes to the server; the wait ends when nothing is being removed and one saved
        // file is left.
        await { edit.state.removingAttachmentIds.isEmpty() && edit.state.existingAttachments.size == 1 }
        assertEquals(listOf("smeta.docx"), serverOrder(id).getValue("attachments").jsonArray.map { it.jsonObject.text("original_name") })
    }

    @Test
    fun `a transportation needs a leaf category, and a taxi gets the standard description, no files and a route title`() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val form = viewModel()
        form.selectCategoryType("transportation")
        // Category 4 is accepted for now; it is refused at the second createDraft, once the
        // arrival is set.
        form.selectCategory(form.category(4))
        form.updateAmountMinor("800")
        form.updateAddress("Тверская, 1")
        form.createDraft()
        assertEquals("Укажите адрес прибытия и точку Б на карте.", form.state.errorMessage)
        // Setting point B starts a reverse geocoding lookup; the wait ends when it has answered
        // with the address and city asserted next.
        form.updateArrivalLocation(55.7961, 49.1064)
        await { !form.state.isArrivalAddressLoading }
        assertEquals("Республика Татарстан" to "Казань", form.state.arrivalAddress to form.state.arrivalCityName)
        form.createDraft()
        assertEquals("Выберите доступную категорию перевозки на шаге «Основная информация».", form.state.errorMessage)

        form.selectCategory(form.category(41))
        // The picked image is ignored for this category, so nothing is attached.
        form.addAttachments(context.contentResolver, listOf(picked("room.jpg", "image/jpeg")))
        assertEquals(0, form.state.attachments.size)
        val order = serverOrder(save(form)!!)
        // The title joins the pickup city (the profile's Москва) and the arrival city, and the
        // description is the fixed one.
        assertEquals("Перевозка: Москва → Казань" to "Перевозка из пункта А в пункт Б.", order.text("title") to order.text("description"))
        // The pickup point is the profile city's coordinates from the city list.
        assertEquals(listOf("pickup", "Тверская, 1", "55.7558", "37.6173"), order.getValue("stops").stop(0))
        assertEquals(listOf("dropoff", "Республика Татарстан", "55.7961", "49.1064"), order.getValue("stops").stop(1))
    }

    @Test
    fun `a new order is saved as a draft, an edit fills the form and saves it back as a draft, and server refusals reach the form`() {
        val form = filledForm()
        form.updateTitle("Т".repeat(121))
        // A 121-character title is refused, so no id is returned and the message reaches the form.
        assertNull(save(form))
        assertEquals("Название не длиннее 120 символов.", form.state.errorMessage)
        form.updateTitle("Убрать квартиру")
        val id = save(form)!!
        val draft = serverOrder(id)
        // "1500" rubles was saved as 150000 minor units, still as a draft.
        assertEquals(listOf("draft", "150000", "720", "11"), listOf("status", "budget_amount_minor", "lifetime_minutes", "category_id").map { draft.text(it) })
        assertEquals(listOf("pickup", "Тверская, 1", "55.7558", "37.6173"), draft.getValue("stops").stop(0))

        // While that order is published no new one can be started, but it can still be edited.
        stub.request(customer, "POST", "orders/$id/publish")
        val blocked = viewModel()
        // With a published order the stub reports an active one, and the new form is blocked.
        await { blocked.state.isCreationBlocked }
        blocked.selectCategoryType("other")
        // While blocked, choosing a category type is ignored.
        assertNull(blocked.state.selectedCategoryType)

        val edit = viewModel(id)
        await { edit.state.title.isNotEmpty() }
        with(edit.state) {
            // The edit form shows 150000 minor units back as "1500".
            assertEquals(listOf("Убрать квартиру", "Две комнаты и кухня", "1500", "Тверская, 1"), listOf(title, description, amountRubles, address))
            assertEquals(listOf(720L, 1L, 11L), listOf(lifetimeMinutes.toLong(), selectedCityId, selectedCategoryId))
            assertEquals(55.7558 to 37.6173, latitude to longitude)
        }
        edit.selectCategoryType("other")
        edit.updateAmountMinor("2000")
        // The edit saves to the same id; "2000" becomes 200000 and the order is still a draft.
        assertEquals(id, save(edit))
        assertEquals("draft" to "200000", serverOrder(id).let { it.text("status") to it.text("budget_amount_minor") })

        stub.request(customer, "POST", "orders/$id/cancel")
        val cancelled = viewModel(id)
        await { cancelled.state.title.isNotEmpty() }
        cancelled.selectCategoryType("other")
        assertNull(save(cancelled))
        // A cancelled order cannot be saved, and the server's message naming the status is shown.
        assertEquals("Действие недоступно в статусе «cancelled».", cancelled.state.errorMessage)

        val missing = viewModel("no-such-order")
        await { missing.state.errorMessage != null }
        // An unknown id fails the edit load with the server's not-found message.
        assertEquals("Не найдено.", missing.state.errorMessage)
    }
}

/** The picker's provider: the type from the "type" query, the display name from the path. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true

    /**
     * The MIME type is whatever the "type" query parameter says; it is null without one.
     */
    override fun getType(uri: Uri): String? = uri.getQueryParameter("type")

    /**
     * One row with only the display name, the URI's last path segment, whatever projection is
     * asked for.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }

    /**
     * Nothing can be inserted, deleted or updated through this provider.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
