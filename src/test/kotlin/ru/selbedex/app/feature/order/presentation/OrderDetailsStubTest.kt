/*
 * Runs order details and offer scenarios end to end against a StubServer that each test instance
 * starts on its own port. Each Device signs one user in with a token from the server's state and
 * builds that user's own HTTP client, repositories and view models. Helpers such as draft,
 * published and offer create data directly through server.request as the customer or an executor,
 * while the view models act through their own repositories. loaded and act block until a view
 * model's state settles, so every assertion reads a finished state rather than one still in
 * flight.
 */
package ru.selbedex.app.feature.order.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.selbedex.app.awaitUntil
import ru.selbedex.app.core.datastore.SessionManager
import ru.selbedex.app.core.datastore.SessionUser
import ru.selbedex.app.core.model.UserRole
import ru.selbedex.app.core.network.AccountBlockManager
import ru.selbedex.app.core.network.AuthInterceptor
import ru.selbedex.app.core.network.v1.ErrorHandler
import ru.selbedex.app.core.notifications.ChatMessageSound
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker
import ru.selbedex.app.core.notifications.OfferRejectionNotifier
import ru.selbedex.app.core.notifications.OrderAttentionSound
import ru.selbedex.app.core.realtime.WebSocketManager
import ru.selbedex.app.di.NetworkModule
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager
import ru.selbedex.app.feature.offer.data.repository.OffersRepository
import ru.selbedex.app.feature.offer.presentation.OffersViewModel
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider
import ru.selbedex.app.feature.order.data.repository.OrdersRepository
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository
import ru.selbedex.stub.StubServer
import ru.selbedex.stub.StubUser

/**
 * Order details and offers through their view models, the app's repositories and the
 * stub backend on a free port; each user plays their own device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderDetailsStubTest {
    /**
     * Each test gets a fresh temporary directory for the DataStore files, so sessions saved in one
     * test never show up in another.
     */
    @get:Rule val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server; stop
     * closes it after the test.
     */
    private val server = StubServer().start()
    private val json = NetworkModule.provideJson()
    /**
     * Both users exist before any test body runs, so helpers and devices can use them at once.
     */
    private val customer = server.createUser("customer@example.ru", roles = setOf("customer"))
    private val executor = server.createUser("executor@example.ru", roles = setOf("executor"))

    @After
    fun stop() = server.close()

    /** One user's device: the session, the app's repositories and its view models. */
    private inner class Device(user: StubUser, role: UserRole) {
        // The DataStore file is named after the user id, so two devices in one test keep separate
        // sessions in the same folder.
        val session = SessionManager(PreferenceDataStoreFactory.create { folder.root.resolve("${user.id}.preferences_pb") })
        // This device's client carries AuthInterceptor over its own session; the web socket
        // manager below reuses the same client.
        private val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(session, AccountBlockManager())).build()
        // Retrofit requires a base URL that ends in a slash, so the relative API paths resolve
        // under /api/v1/ on the server's loopback port.
        private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/api/v1/").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
        // One key provider is shared by the orders, offers, wallet and conversations repositories
        // of this device.
        private val keys = IdempotencyKeyProvider(context, session)
        private val orders = OrdersRepository(NetworkModule.provideOrdersApi(retrofit), keys, ErrorHandler(json))
        private val offers = OffersRepository(NetworkModule.provideOffersApi(retrofit), ErrorHandler(json), keys, json)
        private val wallet = WalletV1Repository(NetworkModule.provideWalletV1Api(retrofit), ErrorHandler(json), keys)
        // One socket manager per device, handed to both the details and the offers view model.
        private val socket = WebSocketManager(json, client, NetworkModule.provideBroadcastAuthApi(retrofit))
        // Public so a test can post a rejection straight to this notifier, as the last test does.
        val rejections = OfferRejectionNotifier()

        init {
            // The token is issued under the server state's lock, the same lock the tests take when
            // they read user fields.
            val token = synchronized(server.state) { server.state.issueToken(user) }
            // runBlocking saves the session before any view model is built, with the one role
            // given as both the available and the current role.
            runBlocking { session.saveSession(token, SessionUser(user.id, user.name, user.email, availableRoles = setOf(role)), role) }
        }

        // Each call builds a new view model with its own unread, sound and visibility helpers,
        // over the device's shared repositories, socket and rejection notifier.
        fun details() = OrderDetailsViewModel(
            orders, offers, ConversationsRepository(NetworkModule.provideConversationsApi(retrofit), ErrorHandler(json), keys),
            socket, session, ReviewsV1Repository(NetworkModule.provideReviewsV1Api(retrofit), ErrorHandler(json)), wallet,
            ChatUnreadManager(), OrderAttentionSound(context), ChatMessageSound(context), NotificationVisibilityTracker(),
            UnreadOfferManager(), rejections,
        )

        fun offers() = OffersViewModel(offers, orders, session, wallet, socket)
    }

    /**
     * Unwraps the response's "data" object; getValue throws if the key is absent, which fails the
     * test at once.
     */
    private fun JsonElement.data() = jsonObject.getValue("data").jsonObject

    private fun JsonElement.id() = data().getValue("id").jsonPrimitive.content

    /**
     * Creates a draft as the customer directly on the server, with a budget of 200 000 minor
     * units, and returns its id.
     */
    private fun draft(): String = server.request(
        customer, "POST", "orders",
        buildJsonObject {
            put("title", "Собрать шкаф"); put("description", "Два шкафа"); put("budget_amount_minor", 200_000)
            put("lifetime_minutes", 180); put("city_id", 1); put("category_id", 1)
        },
    ).id()

    /**
     * Publishes the new draft and still returns the draft's id, because also passes on the
     * receiver.
     */
    private fun published(): String = draft().also { server.request(customer, "POST", "orders/$it/publish") }

    /**
     * Funds the executor's wallet with 100 000 first, so the commission check passes; the default
     * amount equals the draft budget.
     */
    private fun offer(user: StubUser, orderId: String, amountMinor: Long = 200_000): Long {
        server.fundWallet(user, 100_000)
        return server.request(user, "POST", "orders/$orderId/offers", buildJsonObject { put("amount_minor", amountMinor); put("currency", "RUB") })
            .id().toLong()
    }

    /**
     * Returns the same view model, so a test can chain loaded(...).act { } in one expression.
     */
    private fun OrderDetailsViewModel.loaded(orderId: String) = apply {
        load(orderId)
        awaitUntil { !uiState.value.isLoading && uiState.value.order != null }
    }

    /** Runs an action and waits for the mutation it starts to end; returns the error, if any. */
    private fun OrderDetailsViewModel.act(action: OrderDetailsViewModel.() -> Unit): String? {
        action()
        // Waiting only on isMutating means an action that never starts a mutation returns at once
        // with the current error.
        awaitUntil { !uiState.value.isMutating }
        return uiState.value.error
    }

    private val OrderDetailsViewModel.status get() = uiState.value.order?.status

    @Test
    fun `the customer publishes, cancels and deletes, a draft is never deleted, an order with an executor never cancelled`() {
        val vm = Device(customer, UserRole.CUSTOMER).details()
        val orderId = draft()
        vm.loaded(orderId)
        // Only a cancelled or expired order is deleted; the draft stays on the server.
        vm.delete(orderId)
        // Deleting a draft starts no mutation, so isMutating is already false without any wait.
        assertFalse(vm.uiState.value.isMutating)
        // The server still reports the order as a draft.
        assertEquals("draft", server.request(customer, "GET", "orders/$orderId").data().getValue("status").jsonPrimitive.content)

        assertNull(vm.act { publish(orderId) })
        assertEquals("published", vm.status)
        assertNull(vm.act { cancel(orderId) })
        assertEquals("cancelled", vm.status)
        vm.delete(orderId)
        // A successful delete reports the deleted id and clears the loaded order.
        awaitUntil { vm.uiState.value.deletedOrderId == orderId }
        assertNull(vm.uiState.value.order)

        val taken = published()
        offer(executor, taken)
        // The order has one executor offer by now, so offers.single() below finds exactly that
        // one.
        val assigned = vm.loaded(taken)
        assertNull(assigned.act { acceptOffer(taken, uiState.value.offers.single().id) })
        assertEquals("assigned", assigned.status)
        awaitUntil { assigned.uiState.value.conversationId != null }
        // The server refuses to cancel an assigned order, and the view model passes that message
        // through as its error.
        assertEquals("Действие недоступно в статусе «assigned».", assigned.act { cancel(taken) })
        assertEquals("assigned", assigned.status)
    }

    @Test
    fun `the executor offers, starts and asks to complete in turn, the customer completes, a complaint goes once`() {
        val boss = Device(customer, UserRole.CUSTOMER).details()
        // Both devices talk to the same server but keep separate sessions, one per user.
        val worker = Device(executor, UserRole.EXECUTOR).details()
        val orderId = published()
        worker.loaded(orderId)
        // An executor without an accepted offer cannot start the order; the server answers with a
        // rights error.
        assertEquals("Недостаточно прав для этого действия.", worker.act { start(orderId) })

        // Without money for the commission no offer is sent.
        val refusal = worker.act { sendOffer(orderId, 200_000) }.orEmpty()
        // The refused offer of 200 000 names a commission of 200,00, that is 20 000 minor units,
        // or one tenth of the offer.
        assertTrue(refusal, refusal.startsWith("Нельзя оставить отклик: на балансе недостаточно средств для комиссии 200,00"))
        // After funding, the same offer goes through and marks the order as offered on the
        // worker's screen.
        server.fundWallet(executor, 100_000)
        assertNull(worker.act { sendOffer(orderId, 200_000) })
        assertTrue(worker.uiState.value.hasSentOffer)

        boss.loaded(orderId)
        boss.act { acceptOffer(orderId, uiState.value.offers.single().id) }
        // The worker reloads to see the order as assigned after the customer's acceptance.
        worker.loaded(orderId)
        // Completion can only be requested after start, so the first request is refused in the
        // assigned status.
        assertEquals("Действие недоступно в статусе «assigned».", worker.act { requestCompletion(orderId) })
        assertNull(worker.act { start(orderId) })
        assertNull(worker.act { requestCompletion(orderId) })
        assertEquals("completion_requested", worker.status)
        // The customer reloads first, so the view model holds the completion_requested order
        // before completing it.
        assertNull(boss.loaded(orderId).act { complete(orderId) })
        assertEquals("completed", boss.status)

        worker.loaded(orderId)
        // The description is sent with surrounding spaces, and the stored complaint comes back
        // trimmed.
        worker.submitCompletionComplaint(orderId, "  Оплату не подтвердили  ")
        awaitUntil { worker.uiState.value.order?.completion_complaint != null }
        assertEquals("Оплату не подтвердили", worker.uiState.value.order?.completion_complaint?.description)
        // A filed complaint closes the form: a second one makes no request.
        worker.submitCompletionComplaint(orderId, "Ещё одна")
        // No submission starts, so the flag stays false without any wait.
        assertFalse(worker.uiState.value.isCompletionComplaintSubmitting)
    }

    @Test
    fun `offers are accepted, rejected and withdrawn once each, and a stale one answers an error`() {
        val second = server.createUser("second@example.ru", roles = setOf("executor"))
        val orderId = published()
        offer(executor, orderId)
        // A second executor bids 250 000, so the customer sees two offers.
        val rejected = offer(second, orderId, 250_000)

        val owner = Device(customer, UserRole.CUSTOMER)
        val boss = owner.details().loaded(orderId)
        assertEquals(2, boss.uiState.value.offers.size)
        // Rejecting once succeeds and the offer stays in the list with the rejected status.
        assertNull(boss.act { rejectOffer(rejected) })
        assertEquals("rejected", boss.uiState.value.offers.single { it.id == rejected }.status)
        // A second rejection of the same offer gets the server's stale-offer message.
        assertEquals("Отклик уже не актуален.", boss.act { rejectOffer(rejected) })

        // The executor's own list: a typo is caught before any request, a withdrawn offer leaves it.
        val mine = Device(executor, UserRole.EXECUTOR).offers()
        mine.load(orderId)
        awaitUntil { !mine.uiState.value.isLoading && mine.uiState.value.offers.isNotEmpty() }
        // Three digits after the comma fail local validation, so create shows the error without
        // sending anything.
        mine.updateAmount("12,345")
        mine.create(orderId)
        assertEquals("Укажите положительную сумму в рублях, не более двух знаков после запятой.", mine.uiState.value.error)
        // Clears the amount so that the bad input does not carry into the steps below.
        mine.updateAmount("")
        val withdrawn = mine.uiState.value.offers.single().id
        mine.withdraw(withdrawn)
        awaitUntil { mine.uiState.value.offers.isEmpty() }
        // Withdrawing the already withdrawn offer again reaches the server and comes back as a
        // stale-offer error.
        mine.withdraw(withdrawn)
        awaitUntil { mine.uiState.value.error != null }
        assertEquals("Отклик уже не актуален.", mine.uiState.value.error)

        // The customer's offers screen: accepting the withdrawn offer fails, the live one assigns.
        val third = server.createUser("third@example.ru", roles = setOf("executor"))
        // A third executor supplies a live offer for the customer to accept.
        val live = offer(third, orderId)
        val screen = owner.offers()
        screen.load(orderId)
        awaitUntil { !screen.uiState.value.isLoading && screen.uiState.value.offers.isNotEmpty() }
        // The withdrawn offer's id is still known to the customer, but accepting it fails with the
        // stale-offer message.
        screen.accept(orderId, withdrawn)
        awaitUntil { !screen.uiState.value.isSubmitting && screen.uiState.value.error != null }
        assertEquals("Отклик уже не актуален.", screen.uiState.value.error)
        screen.accept(orderId, live)
        awaitUntil { screen.uiState.value.offers.any { it.id == live && it.status == "accepted" } }
        // The server's own view confirms that accepting the live offer assigned the order.
        assertEquals("assigned", server.request(customer, "GET", "orders/$orderId").data().getValue("status").jsonPrimitive.content)
    }

    @Test
    fun `a cancellation seen by the executor and a rejection elsewhere are reported once`() {
        // The device is kept in a variable so the test can reach its rejection notifier later.
        val device = Device(executor, UserRole.EXECUTOR)
        val worker = device.details()
        val orderId = published()
        worker.loaded(orderId)
        // The customer cancels directly on the server, outside any view model the worker holds.
        server.request(customer, "POST", "orders/$orderId/cancel")
        worker.load(orderId)
        awaitUntil { worker.uiState.value.customerCancelledOrderId == orderId }
        // Consuming the cancellation clears it; the reload below must not raise it again for the
        // same order.
        worker.consumeCustomerCancellation()
        worker.load(orderId)
        awaitUntil { !worker.uiState.value.isLoading }
        // A reload of an order already seen cancelled raises nothing again.
        assertNull(worker.uiState.value.customerCancelledOrderId)

        // A rejection for an order that is not on screen surfaces as rejectedOfferOrderId until it
        // is consumed.
        device.rejections.notify("another-order")
        awaitUntil { worker.uiState.value.rejectedOfferOrderId == "another-order" }
        worker.consumeOfferRejection()
        assertNull(worker.uiState.value.rejectedOfferOrderId)
        // A rejection of the order on screen reloads it instead.
        device.rejections.notify(orderId)
        // Running the main looper's queued work lets the notification be handled before the check
        // that follows.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(worker.uiState.value.rejectedOfferOrderId)
    }
}
