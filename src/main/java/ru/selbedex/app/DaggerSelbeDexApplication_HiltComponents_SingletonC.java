/*
 * Builds and connects the app's object graph for dependency injection. A root singleton component
 * creates long-lived network clients, storage, repositories and notification helpers. Each of
 * these is made lazily on first request and then reused. Builders create child components for
 * retained-activity, activity, fragment, view, ViewModel and service scopes, and each child holds
 * references to its parents so it can reach singleton objects. ViewModels come from integer-keyed
 * switching providers that are registered in string-keyed maps. Hilt's ViewModel factory reads
 * those maps by class. Callers must build the singleton component first, then the retained
 * component, then the activity component, before any fragment, view or ViewModel component.
 */
package ru.selbedex.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import ru.selbedex.app.core.datastore.DataStoreModule_ProvideDataStoreFactory;
import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.datastore.ThemePreferenceRepository;
import ru.selbedex.app.core.network.AccountBlockManager;
import ru.selbedex.app.core.network.AuthInterceptor;
import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.core.notifications.ChatMessageSound;
import ru.selbedex.app.core.notifications.NewOrderNotificationEligibility;
import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel;
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel_HiltModules;
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.core.notifications.NotificationHelper;
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;
import ru.selbedex.app.core.notifications.OfferRejectionNotifier;
import ru.selbedex.app.core.notifications.OrderAttentionSound;
import ru.selbedex.app.core.notifications.OrderBlockNotifier;
import ru.selbedex.app.core.notifications.SelbeDexFirebaseMessagingService;
import ru.selbedex.app.core.notifications.SelbeDexFirebaseMessagingService_MembersInjector;
import ru.selbedex.app.core.realtime.BroadcastAuthApi;
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel;
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel_HiltModules;
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.core.update.AppUpdateRepository;
import ru.selbedex.app.di.NetworkModule_ProvideAuthV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideBroadcastAuthApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideCitiesApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideConversationsApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideDashboardApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideDisputesV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideFavoritesV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideFeedbackApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideGeocodingApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideHelpApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideJsonFactory;
import ru.selbedex.app.di.NetworkModule_ProvideLoggingInterceptorFactory;
import ru.selbedex.app.di.NetworkModule_ProvideMediaApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideNotificationsV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideOffersApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideOkHttpFactory;
import ru.selbedex.app.di.NetworkModule_ProvideOrdersApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideProfileV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideRetrofitFactory;
import ru.selbedex.app.di.NetworkModule_ProvideReviewsV1ApiFactory;
import ru.selbedex.app.di.NetworkModule_ProvideWalletV1ApiFactory;
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel;
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel_HiltModules;
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi;
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository;
import ru.selbedex.app.feature.appconfig.di.AppConfigModule_ProvideApiFactory;
import ru.selbedex.app.feature.auth.data.api.AuthV1Api;
import ru.selbedex.app.feature.auth.data.repository.AuthRepository;
import ru.selbedex.app.feature.auth.domain.usecase.LoginUseCase;
import ru.selbedex.app.feature.auth.domain.usecase.RegisterUseCase;
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator;
import ru.selbedex.app.feature.auth.domain.validation.NameValidator;
import ru.selbedex.app.feature.auth.domain.validation.PasswordConfirmationValidator;
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator;
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel;
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel_HiltModules;
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel;
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel_HiltModules;
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel;
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel_HiltModules;
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.category.data.api.CategoryApi;
import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.category.data.repository.CategoryRepositoryImpl;
import ru.selbedex.app.feature.category.di.CategoryModule_Companion_ProvideCategoryApiFactory;
import ru.selbedex.app.feature.cities.data.LocationCityResolver;
import ru.selbedex.app.feature.cities.data.api.CitiesApi;
import ru.selbedex.app.feature.cities.data.local.CityDatabase;
import ru.selbedex.app.feature.cities.data.repository.CityRepository;
import ru.selbedex.app.feature.cities.data.repository.CityRepositoryImpl;
import ru.selbedex.app.feature.cities.di.CityDatabaseModule_ProvideCityDatabaseFactory;
import ru.selbedex.app.feature.conversation.data.api.ConversationsApi;
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel_HiltModules;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel;
import ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel_HiltModules;
import ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.conversation.presentation.ConversationViewModel;
import ru.selbedex.app.feature.conversation.presentation.ConversationViewModel_HiltModules;
import ru.selbedex.app.feature.conversation.presentation.ConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.conversation.presentation.ConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.dashboard.data.DashboardApi;
import ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel;
import ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel_HiltModules;
import ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api;
import ru.selbedex.app.feature.dispute.data.repository.DisputesV1Repository;
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel;
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel_HiltModules;
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api;
import ru.selbedex.app.feature.favorite.data.repository.FavoritesV1Repository;
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel;
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel_HiltModules;
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.favorites.data.api.FavoritesApi;
import ru.selbedex.app.feature.favorites.data.repository.FavoritesRepository;
import ru.selbedex.app.feature.favorites.data.repository.FavoritesRepositoryImpl;
import ru.selbedex.app.feature.favorites.di.FavoritesModule_Companion_ProvideApiFactory;
import ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel;
import ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel_HiltModules;
import ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.feedback.data.api.FeedbackApi;
import ru.selbedex.app.feature.feedback.data.repository.FeedbackRepository;
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel;
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel_HiltModules;
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.help.data.HelpApi;
import ru.selbedex.app.feature.help.data.HelpRepository;
import ru.selbedex.app.feature.help.presentation.HelpUpdates;
import ru.selbedex.app.feature.help.presentation.HelpViewModel;
import ru.selbedex.app.feature.help.presentation.HelpViewModel_HiltModules;
import ru.selbedex.app.feature.help.presentation.HelpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.help.presentation.HelpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.media.data.api.MediaApi;
import ru.selbedex.app.feature.media.data.repository.MediaRepository;
import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api;
import ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository;
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel;
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel_HiltModules;
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.notifications.data.api.NotificationsApi;
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl;
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository;
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepositoryImpl;
import ru.selbedex.app.feature.notifications.di.NotificationsModule_Companion_ProvideApiFactory;
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel;
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel_HiltModules;
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.offer.data.api.OffersApi;
import ru.selbedex.app.feature.offer.data.repository.OffersRepository;
import ru.selbedex.app.feature.offer.presentation.OffersViewModel;
import ru.selbedex.app.feature.offer.presentation.OffersViewModel_HiltModules;
import ru.selbedex.app.feature.offer.presentation.OffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.offer.presentation.OffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel_HiltModules;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository;
import ru.selbedex.app.feature.order.data.api.GeocodingApi;
import ru.selbedex.app.feature.order.data.api.OrdersApi;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;
import ru.selbedex.app.feature.order.presentation.CreateOrderViewModel;
import ru.selbedex.app.feature.order.presentation.CreateOrderViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.CreateOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.CreateOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel;
import ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel;
import ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrdersViewModel;
import ru.selbedex.app.feature.order.presentation.OrdersViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel;
import ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel;
import ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.profile.data.api.ProfileV1Api;
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;
import ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel;
import ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel;
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel;
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel;
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.referral.data.api.ReferralApi;
import ru.selbedex.app.feature.referral.data.repository.ReferralRepository;
import ru.selbedex.app.feature.referral.di.ReferralModule_ProvideApiFactory;
import ru.selbedex.app.feature.referral.presentation.ReferralViewModel;
import ru.selbedex.app.feature.referral.presentation.ReferralViewModel_HiltModules;
import ru.selbedex.app.feature.referral.presentation.ReferralViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.referral.presentation.ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.review.data.api.ReviewsV1Api;
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository;
import ru.selbedex.app.feature.review.presentation.ReviewsViewModel;
import ru.selbedex.app.feature.review.presentation.ReviewsViewModel_HiltModules;
import ru.selbedex.app.feature.review.presentation.ReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.review.presentation.ReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel;
import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel_HiltModules;
import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.feature.wallet.data.api.WalletV1Api;
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository;
import ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel;
import ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel_HiltModules;
import ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.AccountBlockViewModel;
import ru.selbedex.app.ui.AccountBlockViewModel_HiltModules;
import ru.selbedex.app.ui.AccountBlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.AccountBlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.AppSessionViewModel;
import ru.selbedex.app.ui.AppSessionViewModel_HiltModules;
import ru.selbedex.app.ui.AppSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.AppSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.BottomBarViewModel;
import ru.selbedex.app.ui.BottomBarViewModel_HiltModules;
import ru.selbedex.app.ui.BottomBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.BottomBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel;
import ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel_HiltModules;
import ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.MaintenanceViewModel;
import ru.selbedex.app.ui.MaintenanceViewModel_HiltModules;
import ru.selbedex.app.ui.MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.MaintenanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.NotificationVisibilityViewModel;
import ru.selbedex.app.ui.NotificationVisibilityViewModel_HiltModules;
import ru.selbedex.app.ui.NotificationVisibilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.NotificationVisibilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.selbedex.app.ui.splash.SplashViewModel;
import ru.selbedex.app.ui.splash.SplashViewModel_HiltModules;
import ru.selbedex.app.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.selbedex.app.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * Entry point for the root component. It offers only the static builder() and cannot be
 * instantiated, so every graph starts from a Builder.
 */
public final class DaggerSelbeDexApplication_HiltComponents_SingletonC {
  private DaggerSelbeDexApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Each Builder's build() creates a separate SingletonCImpl
   * with its own cached instances, so two builds do not share a SessionManager, OkHttpClient or
   * any other singleton.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input of the root graph, the ApplicationContextModule, which
   * every provider that needs an Android Context reads from.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks for that case.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null here through checkNotNull, so a missing context fails at the setter rather than
     * later, when a provider first asks for a Context. Calling it again overwrites the earlier
     * module. Returning this allows chained calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with an exception naming ApplicationContextModule if the setter was never called.
     * Otherwise it hands the module to SingletonCImpl, whose constructor only creates provider
     * objects and builds no dependencies yet.
     */
    public SelbeDexApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the retained-activity child of the singleton component. It carries only the singleton
   * parent and needs a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements SelbeDexApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Set by savedStateHandleHolder(...). A second call replaces the earlier holder, and the last
     * value wins at build().
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is refused immediately, and the builder itself is returned so the call can be chained
     * before build().
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Checks that the holder was supplied, then creates an ActivityRetainedCImpl bound to this
     * builder's singleton component. Each call makes a new retained component with its own
     * lifecycle provider.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates activity components. It holds both the singleton and the retained parent so the
   * resulting ActivityCImpl can pass them on to fragment, view and ViewModel builders.
   */
  private static final class ActivityCBuilder implements SelbeDexApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The Activity being injected. It is required at build(), but ActivityCImpl's constructor does
     * not store it.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores a non-null Activity. Passing null throws here instead of at build().
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Builds only after an Activity was given. The new ActivityCImpl shares the same singleton and
     * retained components as this builder.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates fragment components under an existing activity component. All three ancestors are
   * passed down so fragment-level code can reach objects from any enclosing scope.
   */
  private static final class FragmentCBuilder implements SelbeDexApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The Fragment being injected. It is checked at build() but not retained by FragmentCImpl.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Refuses null, then returns the builder for chaining.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires the fragment to be set and then ties the new FragmentCImpl to this builder's
     * activity, retained and singleton components.
     */
    @Override
    public SelbeDexApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates view components for views attached directly to an activity, as opposed to
   * ViewWithFragmentCBuilder, which also carries a fragment parent.
   */
  private static final class ViewCBuilder implements SelbeDexApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The View being injected. It is required at build() but not stored by ViewCImpl.
     */
    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null is rejected immediately, and the builder is returned for chaining.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Fails if no View was set. Otherwise it makes a ViewCImpl linked to the same three ancestor
     * components.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates view components for views hosted inside a fragment. It carries four ancestors, the
   * deepest chain in this graph, so such views can reach fragment, activity, retained and
   * singleton scopes.
   */
  private static final class ViewWithFragmentCBuilder implements SelbeDexApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The hosted View. It is checked at build() and passed to the constructor, which does not keep
     * it.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Refuses null and returns this so the setter can be chained.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires the view, then constructs the component with all four parents in order from
     * singleton to fragment.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Creates one ViewModel component per ViewModel construction request. It hangs off the retained
   * component, not the activity, and needs both a SavedStateHandle and a ViewModelLifecycle.
   */
  private static final class ViewModelCBuilder implements SelbeDexApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept until build() and then stored on ViewModelCImpl, because ConversationViewModel receives
     * this exact handle.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required at build() and passed to the ViewModelCImpl initializers, which do not read it in
     * this code.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores a non-null SavedStateHandle. The two setters can be called in either order, since
     * build() checks both.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Stores a non-null lifecycle and returns the builder for chaining.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are checked before any object is created. A missing SavedStateHandle is reported
     * first, then a missing lifecycle.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates service components directly under the singleton. Services do not belong to the
   * activity chain, so only the root parent is carried.
   */
  private static final class ServiceCBuilder implements SelbeDexApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * The Service instance. It is required at build() but not stored by ServiceCImpl.
     */
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null immediately and returns the builder.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Requires the service to be set, then wraps the singleton component in a new ServiceCImpl.
     */
    @Override
    public SelbeDexApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for fragment-hosted views. It defines no bindings of its own and only keeps its four
   * ancestor references.
   */
  private static final class ViewWithFragmentCImpl extends SelbeDexApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference held as a field, matching the other components, so code inside can refer to
     * this component by the same kind of name it uses for its parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The View parameter is accepted to satisfy the builder contract but is not stored. Nothing in
     * this component reads it.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component. It has no bindings of its own: ViewModel creation is forwarded to the
   * enclosing activity component, and it builds child view components that include the fragment.
   */
  private static final class FragmentCImpl extends SelbeDexApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Forwards to the activity component, so ViewModels requested from a fragment use the same set
     * of injectable classes and the same ViewModel builder path as those requested from the
     * activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder carrying this fragment as the innermost parent, so views
     * built from it sit under this fragment rather than directly under the activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached directly to an activity. It only keeps parent references and
   * exposes no bindings or child builders.
   */
  private static final class ViewCImpl extends SelbeDexApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity component. It injects MainActivity and supplies Hilt's ViewModel factory with the key
   * set of injectable ViewModel classes and a builder for ViewModel components.
   */
  private static final class ActivityCImpl extends SelbeDexApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference so that fragment and view builders can receive this component as their
     * activity parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Public injection entry point. It delegates to injectMainActivity2, which does the field
     * assignments and returns the instance.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Each call builds a new key map and a new ViewModelCBuilder. The factory uses the key set to
     * decide which ViewModel classes go through Hilt, and the builder to create a ViewModel
     * component per request.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Wraps a string-keyed map in a LazyClassKeyMap, so lookups by Class are matched against the
     * class-name keys built in keySetMapOfClassOfObjectAndBooleanBuilder.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    /**
     * Returns a fresh ViewModel component builder linked to this activity's singleton and retained
     * parents. The activity component itself is not among them.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builders carry this activity component, so fragments forward ViewModel requests
     * back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Creates builders for activity-level views. These get the same three ancestors as fragments,
     * but no fragment parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets MainActivity's theme preference field from the singleton's cached
     * ThemePreferenceRepository. Every MainActivity instance in the process therefore gets the
     * same repository object.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectThemePreferences(instance, singletonCImpl.themePreferenceRepositoryProvider.get());
      return instance;
    }

    /**
     * Builds the 40-entry key set of Hilt-injectable ViewModel classes, keyed by class name and
     * listed alphabetically. The capacity of 40 matches the entry count. Adding a ViewModel needs
     * an entry here plus a provider field, a switch id and a map entry in ViewModelCImpl, or the
     * factory will not route it through this graph.
     */
    private Map<String, Boolean> keySetMapOfClassOfObjectAndBooleanBuilder() {
      return MapBuilder.<String, Boolean>newMapBuilder(40).put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide()).put(AccountBlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountBlockViewModel_HiltModules.KeyModule.provide()).put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules.KeyModule.provide()).put(AppSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppSessionViewModel_HiltModules.KeyModule.provide()).put(BottomBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BottomBarViewModel_HiltModules.KeyModule.provide()).put(ChatUnreadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChatUnreadViewModel_HiltModules.KeyModule.provide()).put(ConversationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConversationListViewModel_HiltModules.KeyModule.provide()).put(ConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConversationViewModel_HiltModules.KeyModule.provide()).put(CreateDisputeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateDisputeViewModel_HiltModules.KeyModule.provide()).put(CreateOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateOrderViewModel_HiltModules.KeyModule.provide()).put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide()).put(EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EmailVerificationViewModel_HiltModules.KeyModule.provide()).put(ExecutorShiftForegroundNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExecutorShiftForegroundNotificationViewModel_HiltModules.KeyModule.provide()).put(FavoritesV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesV1ViewModel_HiltModules.KeyModule.provide()).put(FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesViewModel_HiltModules.KeyModule.provide()).put(FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FeedbackViewModel_HiltModules.KeyModule.provide()).put(HelpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HelpViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(MaintenanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaintenanceViewModel_HiltModules.KeyModule.provide()).put(NotificationBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationBadgeViewModel_HiltModules.KeyModule.provide()).put(NotificationVisibilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationVisibilityViewModel_HiltModules.KeyModule.provide()).put(NotificationsV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationsV1ViewModel_HiltModules.KeyModule.provide()).put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationsViewModel_HiltModules.KeyModule.provide()).put(OffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OffersViewModel_HiltModules.KeyModule.provide()).put(OrderCategoryLabelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderCategoryLabelViewModel_HiltModules.KeyModule.provide()).put(OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderDetailsViewModel_HiltModules.KeyModule.provide()).put(OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrdersViewModel_HiltModules.KeyModule.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide()).put(PublishedTransportationRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PublishedTransportationRouteViewModel_HiltModules.KeyModule.provide()).put(RealtimeConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RealtimeConnectionViewModel_HiltModules.KeyModule.provide()).put(ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReferralViewModel_HiltModules.KeyModule.provide()).put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide()).put(ReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReviewsViewModel_HiltModules.KeyModule.provide()).put(RoleSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoleSelectionViewModel_HiltModules.KeyModule.provide()).put(SearchOrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchOrdersViewModel_HiltModules.KeyModule.provide()).put(SettingsV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsV1ViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(UnreadOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnreadOfferViewModel_HiltModules.KeyModule.provide()).put(WalletV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletV1ViewModel_HiltModules.KeyModule.provide()).build();
    }
  }

  /**
   * Component created for one ViewModel request. It holds 40 switching providers, one per
   * injectable ViewModel, and answers Hilt's class-to-provider lookup. The providers are not
   * cached, so each get() builds a new ViewModel; the long-lived dependencies come from
   * SingletonCImpl.
   */
  private static final class ViewModelCImpl extends SelbeDexApplication_HiltComponents.ViewModelC {
    /**
     * Stored because ConversationViewModel receives this handle directly (switch case 7). No other
     * ViewModel case reads it.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed into each SwitchingProvider, so the switch cases can reach
     * savedStateHandle and the helper factories below.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The 40 provider fields below are each a SwitchingProvider fixed to one id from 0 to 39. The
     * ids follow the same alphabetical order as the two maps.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AccountBlockViewModel> accountBlockViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AppSessionViewModel> appSessionViewModelProvider;

    private Provider<BottomBarViewModel> bottomBarViewModelProvider;

    private Provider<ChatUnreadViewModel> chatUnreadViewModelProvider;

    private Provider<ConversationListViewModel> conversationListViewModelProvider;

    private Provider<ConversationViewModel> conversationViewModelProvider;

    private Provider<CreateDisputeViewModel> createDisputeViewModelProvider;

    private Provider<CreateOrderViewModel> createOrderViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<EmailVerificationViewModel> emailVerificationViewModelProvider;

    private Provider<ExecutorShiftForegroundNotificationViewModel> executorShiftForegroundNotificationViewModelProvider;

    private Provider<FavoritesV1ViewModel> favoritesV1ViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MaintenanceViewModel> maintenanceViewModelProvider;

    private Provider<NotificationBadgeViewModel> notificationBadgeViewModelProvider;

    private Provider<NotificationVisibilityViewModel> notificationVisibilityViewModelProvider;

    private Provider<NotificationsV1ViewModel> notificationsV1ViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<OrderCategoryLabelViewModel> orderCategoryLabelViewModelProvider;

    private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    private Provider<OrdersViewModel> ordersViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PublishedTransportationRouteViewModel> publishedTransportationRouteViewModelProvider;

    private Provider<RealtimeConnectionViewModel> realtimeConnectionViewModelProvider;

    private Provider<ReferralViewModel> referralViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<ReviewsViewModel> reviewsViewModelProvider;

    private Provider<RoleSelectionViewModel> roleSelectionViewModelProvider;

    private Provider<SearchOrdersViewModel> searchOrdersViewModelProvider;

    private Provider<SettingsV1ViewModel> settingsV1ViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<UnreadOfferViewModel> unreadOfferViewModelProvider;

    private Provider<WalletV1ViewModel> walletV1ViewModelProvider;

    /**
     * Parent references and the handle are assigned before the initializers run. The providers
     * created there hold this component and read its fields only when get() is called.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The two initializers split provider creation into ids 0 to 24 and 25 to 39. Both must run
      // before any provider is used, which the constructor ensures.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new ReferralRepository on each call, wrapping the singleton ReferralApi held in
     * provideApiProvider4. ProfileViewModel and ReferralViewModel therefore each get their own
     * repository object around a shared API.
     */
    private ReferralRepository referralRepository() {
      return new ReferralRepository(singletonCImpl.provideApiProvider4.get());
    }

    /**
     * Unscoped: each RegisterViewModel gets a new use case, but all of them share the singleton
     * AuthRepository.
     */
    private RegisterUseCase registerUseCase() {
      return new RegisterUseCase(singletonCImpl.authRepositoryProvider.get());
    }

    /**
     * Like registerUseCase, this makes a new LoginUseCase per call around the one cached
     * AuthRepository.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.authRepositoryProvider.get());
    }

    /**
     * Builds a new resolver per call from the application Context, taken from the module rather
     * than an Activity. CreateOrderViewModel and SearchOrdersViewModel each get their own resolver
     * instance.
     */
    private LocationCityResolver locationCityResolver() {
      return new LocationCityResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Creates the providers for ids 0 (AboutViewModel) through 24 (OrderCategoryLabelViewModel).
     * The parameters are accepted but not read here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountBlockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.appSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bottomBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chatUnreadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.conversationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.conversationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.createDisputeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.createOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.emailVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.executorShiftForegroundNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.favoritesV1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.maintenanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.notificationBadgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.notificationVisibilityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.notificationsV1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.offersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.orderCategoryLabelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues from id 25 (OrderDetailsViewModel) through 39 (WalletV1ViewModel). Together with
     * initialize, this covers every provider field.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.orderDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.ordersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.publishedTransportationRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.realtimeConnectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.reviewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.roleSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.searchOrdersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.settingsV1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.unreadOfferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.walletV1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
    }

    /**
     * Hilt looks up the requested ViewModel class in this map. LazyClassKeyMap matches the Class
     * against the class-name string keys produced by the builder method below.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    /**
     * Returns an empty map because this component registers no assisted-factory ViewModels. All 40
     * are built through plain providers.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Maps each ViewModel class name to its provider, casting through the raw Provider type so a
     * Provider of a concrete ViewModel fits the Provider of ViewModel value type. This unchecked
     * widening is valid only because each provider's id yields the matching ViewModel class.
     */
    private Map<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder(
        ) {
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(40).put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aboutViewModelProvider)).put(AccountBlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountBlockViewModelProvider)).put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider)).put(AppSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appSessionViewModelProvider)).put(BottomBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bottomBarViewModelProvider)).put(ChatUnreadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chatUnreadViewModelProvider)).put(ConversationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) conversationListViewModelProvider)).put(ConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) conversationViewModelProvider)).put(CreateDisputeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createDisputeViewModelProvider)).put(CreateOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createOrderViewModelProvider)).put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dashboardViewModelProvider)).put(EmailVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) emailVerificationViewModelProvider)).put(ExecutorShiftForegroundNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) executorShiftForegroundNotificationViewModelProvider)).put(FavoritesV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesV1ViewModelProvider)).put(FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesViewModelProvider)).put(FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) feedbackViewModelProvider)).put(HelpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) helpViewModelProvider)).put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider)).put(MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) maintenanceViewModelProvider)).put(NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationBadgeViewModelProvider)).put(NotificationVisibilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationVisibilityViewModelProvider)).put(NotificationsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationsV1ViewModelProvider)).put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationsViewModelProvider)).put(OffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) offersViewModelProvider)).put(OrderCategoryLabelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) orderCategoryLabelViewModelProvider)).put(OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) orderDetailsViewModelProvider)).put(OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) ordersViewModelProvider)).put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider)).put(PublishedTransportationRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) publishedTransportationRouteViewModelProvider)).put(RealtimeConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) realtimeConnectionViewModelProvider)).put(ReferralViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) referralViewModelProvider)).put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerViewModelProvider)).put(ReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) reviewsViewModelProvider)).put(RoleSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) roleSelectionViewModelProvider)).put(SearchOrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchOrdersViewModelProvider)).put(SettingsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsV1ViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(UnreadOfferViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unreadOfferViewModelProvider)).put(WalletV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) walletV1ViewModelProvider)).build();
    }

    /**
     * One provider class serves all 40 ViewModels. The id chosen at construction selects which
     * constructor call get() performs, so no separate factory class per ViewModel is needed.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid values are 0 to 39. Any other id reaches the default branch and throws
       * AssertionError on the first get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each branch calls new, so repeated get() calls return distinct ViewModels. Arguments drawn
       * from singletonCImpl providers are cached singletons, which lets ViewModels share one
       * SessionManager, WebSocketManager and so on.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel 
          return (T) new AboutViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // ru.selbedex.app.ui.AccountBlockViewModel 
          // Receives the same AccountBlockManager that AuthInterceptor is built with (singleton
          // case 9), so both work on one shared object.
          return (T) new AccountBlockViewModel(singletonCImpl.accountBlockManagerProvider.get());

          case 2: // ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel 
          // bindRepositoryProvider holds the CityRepository binding, backed by a single cached
          // CityRepositoryImpl.
          return (T) new AccountViewModel(singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.bindRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 3: // ru.selbedex.app.ui.AppSessionViewModel 
          // Gets the same FcmTokenRepositoryImpl instance that AuthRepository and the messaging
          // service receive.
          return (T) new AppSessionViewModel(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.fcmTokenRepositoryImplProvider.get());

          case 4: // ru.selbedex.app.ui.BottomBarViewModel 
          return (T) new BottomBarViewModel(singletonCImpl.sessionManagerProvider.get());

          case 5: // ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel 
          // Shares ChatUnreadManager with ConversationViewModel, OrderDetailsViewModel,
          // OrdersViewModel and the messaging service, since all read the one cached instance.
          return (T) new ChatUnreadViewModel(singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.chatUnreadManagerProvider.get());

          case 6: // ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel 
          return (T) new ConversationListViewModel(singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get());

          case 7: // ru.selbedex.app.feature.conversation.presentation.ConversationViewModel 
          // The only case that uses the component's SavedStateHandle. The handle belongs to this
          // ViewModelCImpl, so each conversation screen gets the handle supplied with its own
          // request.
          return (T) new ConversationViewModel(singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.chatMessageSoundProvider.get(), singletonCImpl.chatUnreadManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel 
          return (T) new CreateDisputeViewModel(singletonCImpl.disputesV1RepositoryProvider.get());

          case 9: // ru.selbedex.app.feature.order.presentation.CreateOrderViewModel 
          // locationCityResolver() is called here rather than read from a provider, so each
          // CreateOrderViewModel gets a new resolver. The other seven arguments are singletons.
          return (T) new CreateOrderViewModel(singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.bindRepositoryProvider.get(), singletonCImpl.bindCategoryRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.provideGeocodingApiProvider.get(), viewModelCImpl.locationCityResolver(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.transportationRoutingRepositoryProvider.get());

          case 10: // ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel 
          // Uses the DashboardApi directly instead of a repository, together with the shared
          // UnreadOfferManager and AppUpdateRepository.
          return (T) new DashboardViewModel(singletonCImpl.provideDashboardApiProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.unreadOfferManagerProvider.get(), singletonCImpl.appUpdateRepositoryProvider.get());

          case 11: // ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel 
          return (T) new EmailVerificationViewModel(singletonCImpl.authRepositoryProvider.get());

          case 12: // ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel 
          // Combines WebSocketManager, eligibility, visibility tracking and NotificationHelper,
          // all singletons that the messaging service also receives, apart from WebSocketManager.
          return (T) new ExecutorShiftForegroundNotificationViewModel(singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.newOrderNotificationEligibilityProvider.get(), singletonCImpl.notificationVisibilityTrackerProvider.get(), singletonCImpl.notificationHelperProvider.get());

          case 13: // ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel 
          return (T) new FavoritesV1ViewModel(singletonCImpl.favoritesV1RepositoryProvider.get());

          case 14: // ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel 
          // bindRepositoryProvider2 is the FavoritesRepository binding, backed by a cached
          // FavoritesRepositoryImpl. This is a separate data path from FavoritesV1Repository in
          // case 13.
          return (T) new FavoritesViewModel(singletonCImpl.bindRepositoryProvider2.get());

          case 15: // ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel 
          return (T) new FeedbackViewModel(singletonCImpl.feedbackRepositoryProvider.get());

          case 16: // ru.selbedex.app.feature.help.presentation.HelpViewModel 
          return (T) new HelpViewModel(singletonCImpl.helpRepositoryProvider.get(), singletonCImpl.helpUpdatesProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 17: // ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel 
          // The validators are created fresh with no-argument constructors. Only the use case
          // reaches into the singleton graph, through AuthRepository.
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase(), new EmailValidator(), new PasswordValidator());

          case 18: // ru.selbedex.app.ui.MaintenanceViewModel 
          return (T) new MaintenanceViewModel(singletonCImpl.appConfigRepositoryProvider.get(), singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get());

          case 19: // ru.selbedex.app.core.notifications.NotificationBadgeViewModel 
          // Shares NotificationBadgeManager with cases 22, 27 and 29 and with AuthRepository, so
          // badge state lives in one object.
          return (T) new NotificationBadgeViewModel(singletonCImpl.notificationBadgeManagerProvider.get(), singletonCImpl.notificationsV1RepositoryProvider.get(), singletonCImpl.webSocketManagerProvider.get());

          case 20: // ru.selbedex.app.ui.NotificationVisibilityViewModel 
          return (T) new NotificationVisibilityViewModel(singletonCImpl.notificationVisibilityTrackerProvider.get());

          case 21: // ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel 
          return (T) new NotificationsV1ViewModel(singletonCImpl.notificationsV1RepositoryProvider.get(), singletonCImpl.notificationBadgeManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get());

          case 22: // ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel 
          // bindRepositoryProvider3 resolves to the cached NotificationsRepositoryImpl, a separate
          // repository from the NotificationsV1Repository used in case 21.
          return (T) new NotificationsViewModel(singletonCImpl.bindRepositoryProvider3.get(), singletonCImpl.notificationBadgeManagerProvider.get());

          case 23: // ru.selbedex.app.feature.offer.presentation.OffersViewModel 
          return (T) new OffersViewModel(singletonCImpl.offersRepositoryProvider.get(), singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.walletV1RepositoryProvider.get(), singletonCImpl.webSocketManagerProvider.get());

          case 24: // ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel 
          return (T) new OrderCategoryLabelViewModel(singletonCImpl.bindCategoryRepositoryProvider.get());

          case 25: // ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel 
          // The widest constructor here, with fourteen singleton dependencies covering orders,
          // offers, chat, reviews, wallet, sounds, visibility tracking and notifiers. None of them
          // depend on the SavedStateHandle.
          return (T) new OrderDetailsViewModel(singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.offersRepositoryProvider.get(), singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.reviewsV1RepositoryProvider.get(), singletonCImpl.walletV1RepositoryProvider.get(), singletonCImpl.chatUnreadManagerProvider.get(), singletonCImpl.orderAttentionSoundProvider.get(), singletonCImpl.chatMessageSoundProvider.get(), singletonCImpl.notificationVisibilityTrackerProvider.get(), singletonCImpl.unreadOfferManagerProvider.get(), singletonCImpl.offerRejectionNotifierProvider.get(), singletonCImpl.orderBlockNotifierProvider.get());

          case 26: // ru.selbedex.app.feature.order.presentation.OrdersViewModel 
          return (T) new OrdersViewModel(singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.chatUnreadManagerProvider.get(), singletonCImpl.unreadOfferManagerProvider.get());

          case 27: // ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel 
          // Mixes singletons with viewModelCImpl.referralRepository(), which creates an unscoped
          // repository for this ViewModel alone.
          return (T) new ProfileViewModel(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.bindRepositoryProvider3.get(), singletonCImpl.notificationBadgeManagerProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.appConfigRepositoryProvider.get(), viewModelCImpl.referralRepository());

          case 28: // ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel 
          return (T) new PublishedTransportationRouteViewModel(singletonCImpl.transportationRoutingRepositoryProvider.get(), singletonCImpl.bindCategoryRepositoryProvider.get());

          case 29: // ru.selbedex.app.core.realtime.RealtimeConnectionViewModel 
          // Pulls the category repository through bindCategoryRepositoryProvider, the cached
          // CategoryRepository binding also used by order screens and the messaging service.
          return (T) new RealtimeConnectionViewModel(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.notificationBadgeManagerProvider.get(), singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.bindCategoryRepositoryProvider.get(), singletonCImpl.unreadOfferManagerProvider.get(), singletonCImpl.notificationVisibilityTrackerProvider.get());

          case 30: // ru.selbedex.app.feature.referral.presentation.ReferralViewModel 
          return (T) new ReferralViewModel(viewModelCImpl.referralRepository());

          case 31: // ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel 
          // Like LoginViewModel, it gets fresh validators and a fresh use case, plus cached city,
          // session and app-config objects.
          return (T) new RegisterViewModel(viewModelCImpl.registerUseCase(), new NameValidator(), new EmailValidator(), new PasswordValidator(), new PasswordConfirmationValidator(), singletonCImpl.bindRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.appConfigRepositoryProvider.get());

          case 32: // ru.selbedex.app.feature.review.presentation.ReviewsViewModel 
          return (T) new ReviewsViewModel(singletonCImpl.reviewsV1RepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 33: // ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel 
          return (T) new RoleSelectionViewModel(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.profileRepositoryProvider.get());

          case 34: // ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel 
          // Creates a separate LocationCityResolver, as in case 9, alongside eight singleton
          // arguments.
          return (T) new SearchOrdersViewModel(singletonCImpl.ordersRepositoryProvider.get(), singletonCImpl.bindRepositoryProvider.get(), singletonCImpl.bindCategoryRepositoryProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.orderAttentionSoundProvider.get(), viewModelCImpl.locationCityResolver(), singletonCImpl.walletV1RepositoryProvider.get());

          case 35: // ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel 
          return (T) new SettingsV1ViewModel(singletonCImpl.profileV1RepositoryProvider.get(), singletonCImpl.themePreferenceRepositoryProvider.get());

          case 36: // ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel 
          // Has no constructor dependencies, so nothing from the graph is touched when it is
          // created.
          return (T) new SettingsViewModel();

          case 37: // ru.selbedex.app.ui.splash.SplashViewModel 
          // Receives AuthV1Api directly rather than AuthRepository, so creating it does not start
          // building the repository's own dependencies.
          return (T) new SplashViewModel(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.provideAuthV1ApiProvider.get());

          case 38: // ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel 
          return (T) new UnreadOfferViewModel(singletonCImpl.unreadOfferManagerProvider.get());

          case 39: // ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel 
          return (T) new WalletV1ViewModel(singletonCImpl.walletV1RepositoryProvider.get());

          // Reached only if an id outside 0 to 39 was given. The id is included in the error to
          // show which provider was misconfigured.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It exists to inject the messaging service and holds only the singleton
   * parent.
   */
  private static final class ServiceCImpl extends SelbeDexApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference kept for consistency with the other components. Nothing in this class reads
     * it.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Public injection entry that delegates to the private method, which performs the field
     * assignments.
     */
    @Override
    public void injectSelbeDexFirebaseMessagingService(
        SelbeDexFirebaseMessagingService selbeDexFirebaseMessagingService) {
      injectSelbeDexFirebaseMessagingService2(selbeDexFirebaseMessagingService);
    }

    /**
     * Sets eleven fields on the service from singleton providers. The service works on the same
     * ChatUnreadManager, UnreadOfferManager, SessionManager and notifier objects that the
     * ViewModels receive.
     */
    private SelbeDexFirebaseMessagingService injectSelbeDexFirebaseMessagingService2(
        SelbeDexFirebaseMessagingService instance) {
      SelbeDexFirebaseMessagingService_MembersInjector.injectFcmTokenRepository(instance, singletonCImpl.fcmTokenRepositoryImplProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectNotificationHelper(instance, singletonCImpl.notificationHelperProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectNotificationVisibilityTracker(instance, singletonCImpl.notificationVisibilityTrackerProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectNewOrderEligibility(instance, singletonCImpl.newOrderNotificationEligibilityProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectChatUnreadManager(instance, singletonCImpl.chatUnreadManagerProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectOfferRejectionNotifier(instance, singletonCImpl.offerRejectionNotifierProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectOrderBlockNotifier(instance, singletonCImpl.orderBlockNotifierProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectUnreadOfferManager(instance, singletonCImpl.unreadOfferManagerProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
      SelbeDexFirebaseMessagingService_MembersInjector.injectCategoryRepository(instance, singletonCImpl.bindCategoryRepositoryProvider.get());
      // HelpUpdates is the same cached object that HelpViewModel receives in case 16.
      SelbeDexFirebaseMessagingService_MembersInjector.injectHelpUpdates(instance, singletonCImpl.helpUpdatesProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns every long-lived object, each behind a DoubleCheck-wrapped provider,
   * which creates it on first get() and then returns the same instance. Child components reach
   * these through their singletonCImpl reference.
   */
  private static final class SingletonCImpl extends SelbeDexApplication_HiltComponents.SingletonC {
    /**
     * Kept so switching providers can obtain the application Context through
     * ApplicationContextModule_ProvideContextFactory whenever a dependency needs one.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed into each SwitchingProvider so that get() can read sibling provider fields at call
     * time.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AccountBlockManager> accountBlockManagerProvider;

    private Provider<AppConfigRepository> appConfigRepositoryProvider;

    private Provider<ru.selbedex.app.core.update.AppUpdateRepository> appUpdateRepositoryProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * Interface binding for CategoryRepository. It wraps categoryRepositoryImplProvider in
     * DoubleCheck, so consumers share a single CategoryRepositoryImpl.
     */
    private Provider<CategoryRepository> bindCategoryRepositoryProvider;

    /**
     * Numbered binds providers: this one is CityRepository, 2 is FavoritesRepository and 3 is
     * NotificationsRepository. The suffix only separates them and carries no order meaning.
     */
    private Provider<CityRepository> bindRepositoryProvider;

    private Provider<FavoritesRepository> bindRepositoryProvider2;

    private Provider<NotificationsRepository> bindRepositoryProvider3;

    /**
     * Left unwrapped. Calling get() on it directly would create a new CategoryRepositoryImpl each
     * time, so shared access goes through bindCategoryRepositoryProvider.
     */
    private Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;

    private Provider<ChatMessageSound> chatMessageSoundProvider;

    private Provider<ChatUnreadManager> chatUnreadManagerProvider;

    private Provider<CityRepositoryImpl> cityRepositoryImplProvider;

    private Provider<ConversationsRepository> conversationsRepositoryProvider;

    private Provider<DisputesV1Repository> disputesV1RepositoryProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavoritesV1Repository> favoritesV1RepositoryProvider;

    private Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryImplProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    private Provider<HelpRepository> helpRepositoryProvider;

    private Provider<HelpUpdates> helpUpdatesProvider;

    private Provider<IdempotencyKeyProvider> idempotencyKeyProvider;

    private Provider<MediaRepository> mediaRepositoryProvider;

    private Provider<NewOrderNotificationEligibility> newOrderNotificationEligibilityProvider;

    private Provider<NotificationBadgeManager> notificationBadgeManagerProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

    private Provider<NotificationsRepositoryImpl> notificationsRepositoryImplProvider;

    private Provider<NotificationsV1Repository> notificationsV1RepositoryProvider;

    private Provider<OfferRejectionNotifier> offerRejectionNotifierProvider;

    private Provider<OffersRepository> offersRepositoryProvider;

    private Provider<OrderAttentionSound> orderAttentionSoundProvider;

    private Provider<OrderBlockNotifier> orderBlockNotifierProvider;

    private Provider<OrdersRepository> ordersRepositoryProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<ProfileV1Repository> profileV1RepositoryProvider;

    /**
     * The numbered API providers are FavoritesApi (no suffix), AppConfigApi (2), NotificationsApi
     * (3) and ReferralApi (4). Each comes from the shared Retrofit instance.
     */
    private Provider<FavoritesApi> provideApiProvider;

    private Provider<AppConfigApi> provideApiProvider2;

    private Provider<NotificationsApi> provideApiProvider3;

    private Provider<ReferralApi> provideApiProvider4;

    private Provider<AuthV1Api> provideAuthV1ApiProvider;

    private Provider<BroadcastAuthApi> provideBroadcastAuthApiProvider;

    private Provider<CategoryApi> provideCategoryApiProvider;

    private Provider<CitiesApi> provideCitiesApiProvider;

    private Provider<CityDatabase> provideCityDatabaseProvider;

    private Provider<ConversationsApi> provideConversationsApiProvider;

    private Provider<DashboardApi> provideDashboardApiProvider;

    private Provider<DataStore<Preferences>> provideDataStoreProvider;

    private Provider<DisputesV1Api> provideDisputesV1ApiProvider;

    private Provider<FavoritesV1Api> provideFavoritesV1ApiProvider;

    private Provider<FeedbackApi> provideFeedbackApiProvider;

    private Provider<GeocodingApi> provideGeocodingApiProvider;

    private Provider<HelpApi> provideHelpApiProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<MediaApi> provideMediaApiProvider;

    private Provider<NotificationsV1Api> provideNotificationsV1ApiProvider;

    private Provider<OffersApi> provideOffersApiProvider;

    private Provider<OkHttpClient> provideOkHttpProvider;

    private Provider<OrdersApi> provideOrdersApiProvider;

    private Provider<ProfileV1Api> provideProfileV1ApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ReviewsV1Api> provideReviewsV1ApiProvider;

    private Provider<WalletV1Api> provideWalletV1ApiProvider;

    private Provider<ReviewsV1Repository> reviewsV1RepositoryProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<ThemePreferenceRepository> themePreferenceRepositoryProvider;

    private Provider<TransportationRoutingRepository> transportationRoutingRepositoryProvider;

    private Provider<UnreadOfferManager> unreadOfferManagerProvider;

    private Provider<WalletV1Repository> walletV1RepositoryProvider;

    private Provider<WebSocketManager> webSocketManagerProvider;

    /**
     * The three initializers only create provider objects and never call get(). No dependency is
     * built during construction, and each one is made lazily when first requested.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      // All three initializers must finish before any get(), since a provider may read any field.
      // No get() call happens inside the constructor.
      initialize3(applicationContextModuleParam);

    }

    /**
     * Switch ids are not assigned in field order. For example, provideDataStoreProvider gets id 3
     * before themePreferenceRepositoryProvider gets id 2. The id only chooses the case in
     * SwitchingProvider.get(), and because creation is lazy, assignment order does not need to
     * follow dependency order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.notificationVisibilityTrackerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationVisibilityTracker>(singletonCImpl, 0));
      this.notificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<NotificationHelper>(singletonCImpl, 1));
      // The single DataStore of Preferences is shared by ThemePreferenceRepository,
      // SessionManager, FcmTokenRepositoryImpl and CategoryRepositoryImpl. Jetpack DataStore
      // expects one active instance per file in a process, and the cached provider keeps it to
      // one.
      this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 3));
      this.themePreferenceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ThemePreferenceRepository>(singletonCImpl, 2));
      this.accountBlockManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountBlockManager>(singletonCImpl, 4));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 10));
      // AuthInterceptor (id 9) needs SessionManager (id 10) and AccountBlockManager, and
      // OkHttpClient (id 8) needs this interceptor and the logging interceptor.
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 9));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 11));
      this.provideOkHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 12));
      // The one Retrofit instance, built from the shared OkHttpClient and Json. Every API provider
      // below obtains its service from it.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
      this.provideProfileV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileV1Api>(singletonCImpl, 6));
      this.errorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ErrorHandler>(singletonCImpl, 13));
      this.profileV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileV1Repository>(singletonCImpl, 5));
      this.provideCitiesApiProvider = DoubleCheck.provider(new SwitchingProvider<CitiesApi>(singletonCImpl, 15));
      this.provideCityDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CityDatabase>(singletonCImpl, 16));
      // Created without DoubleCheck, so on its own it would build a new CityRepositoryImpl on each
      // get().
      this.cityRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 14);
      // Wrapping the unscoped implementation provider in DoubleCheck makes the CityRepository
      // binding a singleton. The raw cast is needed because the field type is Provider of
      // CityRepository.
      this.bindRepositoryProvider = DoubleCheck.provider((Provider) cityRepositoryImplProvider);
      this.fcmTokenRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FcmTokenRepositoryImpl>(singletonCImpl, 17));
      this.provideConversationsApiProvider = DoubleCheck.provider(new SwitchingProvider<ConversationsApi>(singletonCImpl, 19));
      // One IdempotencyKeyProvider shared by the conversations, orders, feedback, help, offers and
      // wallet repositories.
      this.idempotencyKeyProvider = DoubleCheck.provider(new SwitchingProvider<IdempotencyKeyProvider>(singletonCImpl, 20));
      this.conversationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConversationsRepository>(singletonCImpl, 18));
      this.provideBroadcastAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<BroadcastAuthApi>(singletonCImpl, 22));
      // WebSocketManager (id 21) depends on BroadcastAuthApi (id 22), the shared Json and the same
      // OkHttpClient that Retrofit uses.
      this.webSocketManagerProvider = DoubleCheck.provider(new SwitchingProvider<WebSocketManager>(singletonCImpl, 21));
      this.chatUnreadManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChatUnreadManager>(singletonCImpl, 23));
    }

    /**
     * Second batch of provider creation. It only assigns fields and has no effect until a get().
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.provideOrdersApiProvider = DoubleCheck.provider(new SwitchingProvider<OrdersApi>(singletonCImpl, 25));
      this.ordersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrdersRepository>(singletonCImpl, 24));
      this.chatMessageSoundProvider = DoubleCheck.provider(new SwitchingProvider<ChatMessageSound>(singletonCImpl, 26));
      this.provideDisputesV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<DisputesV1Api>(singletonCImpl, 28));
      this.disputesV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DisputesV1Repository>(singletonCImpl, 27));
      this.provideCategoryApiProvider = DoubleCheck.provider(new SwitchingProvider<CategoryApi>(singletonCImpl, 30));
      // Same pattern as cities: an unscoped implementation provider made singleton through the
      // DoubleCheck binding on the next line.
      this.categoryRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindCategoryRepositoryProvider = DoubleCheck.provider((Provider) categoryRepositoryImplProvider);
      this.provideGeocodingApiProvider = DoubleCheck.provider(new SwitchingProvider<GeocodingApi>(singletonCImpl, 31));
      this.provideMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<MediaApi>(singletonCImpl, 33));
      this.mediaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MediaRepository>(singletonCImpl, 32));
      this.transportationRoutingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransportationRoutingRepository>(singletonCImpl, 34));
      this.provideDashboardApiProvider = DoubleCheck.provider(new SwitchingProvider<DashboardApi>(singletonCImpl, 35));
      this.unreadOfferManagerProvider = DoubleCheck.provider(new SwitchingProvider<UnreadOfferManager>(singletonCImpl, 36));
      this.appUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ru.selbedex.app.core.update.AppUpdateRepository>(singletonCImpl, 37));
      // AuthV1Api is wrapped before AuthRepository. The repository case (38) also pulls
      // FcmTokenRepositoryImpl, WebSocketManager and NotificationBadgeManager.
      this.provideAuthV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthV1Api>(singletonCImpl, 39));
      this.notificationBadgeManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationBadgeManager>(singletonCImpl, 40));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 38));
      this.newOrderNotificationEligibilityProvider = DoubleCheck.provider(new SwitchingProvider<NewOrderNotificationEligibility>(singletonCImpl, 41));
      this.provideFavoritesV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesV1Api>(singletonCImpl, 43));
      this.favoritesV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesV1Repository>(singletonCImpl, 42));
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesApi>(singletonCImpl, 45));
      // Unscoped FavoritesRepositoryImpl provider, cached only through bindRepositoryProvider2.
      this.favoritesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 44);
      this.bindRepositoryProvider2 = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
      this.provideFeedbackApiProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackApi>(singletonCImpl, 47));
    }

    /**
     * Final batch of provider creation. After it returns, every provider field used by the switch
     * cases and child components is non-null.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.feedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepository>(singletonCImpl, 46));
      this.provideHelpApiProvider = DoubleCheck.provider(new SwitchingProvider<HelpApi>(singletonCImpl, 49));
      this.helpRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HelpRepository>(singletonCImpl, 48));
      this.helpUpdatesProvider = DoubleCheck.provider(new SwitchingProvider<HelpUpdates>(singletonCImpl, 50));
      this.provideApiProvider2 = DoubleCheck.provider(new SwitchingProvider<AppConfigApi>(singletonCImpl, 52));
      this.appConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigRepository>(singletonCImpl, 51));
      this.provideNotificationsV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsV1Api>(singletonCImpl, 54));
      this.notificationsV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsV1Repository>(singletonCImpl, 53));
      this.provideApiProvider3 = DoubleCheck.provider(new SwitchingProvider<NotificationsApi>(singletonCImpl, 56));
      // Unscoped NotificationsRepositoryImpl provider, made singleton through
      // bindRepositoryProvider3 on the next line.
      this.notificationsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 55);
      this.bindRepositoryProvider3 = DoubleCheck.provider((Provider) notificationsRepositoryImplProvider);
      this.provideOffersApiProvider = DoubleCheck.provider(new SwitchingProvider<OffersApi>(singletonCImpl, 58));
      this.offersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OffersRepository>(singletonCImpl, 57));
      this.provideWalletV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<WalletV1Api>(singletonCImpl, 60));
      this.walletV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WalletV1Repository>(singletonCImpl, 59));
      this.provideReviewsV1ApiProvider = DoubleCheck.provider(new SwitchingProvider<ReviewsV1Api>(singletonCImpl, 62));
      this.reviewsV1RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReviewsV1Repository>(singletonCImpl, 61));
      this.orderAttentionSoundProvider = DoubleCheck.provider(new SwitchingProvider<OrderAttentionSound>(singletonCImpl, 63));
      this.offerRejectionNotifierProvider = DoubleCheck.provider(new SwitchingProvider<OfferRejectionNotifier>(singletonCImpl, 64));
      this.orderBlockNotifierProvider = DoubleCheck.provider(new SwitchingProvider<OrderBlockNotifier>(singletonCImpl, 65));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 66));
      // ReferralApi is cached here, but ReferralRepository is not. ViewModelCImpl creates a new
      // repository around this API on each request.
      this.provideApiProvider4 = DoubleCheck.provider(new SwitchingProvider<ReferralApi>(singletonCImpl, 67));
    }

    /**
     * Entry point for the application class. It delegates to the private method that sets its
     * fields.
     */
    @Override
    public void injectSelbeDexApplication(SelbeDexApplication selbeDexApplication) {
      injectSelbeDexApplication2(selbeDexApplication);
    }

    /**
     * Returns an empty set, so no value is contributed for this flag and Hilt's default behaviour
     * for fragment getContext applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder. Every retained component built from it shares this
     * singleton component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Service builders attach directly to this component, skipping the activity chain.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Gives the application the same NotificationVisibilityTracker and NotificationHelper
     * instances that ViewModels and the messaging service receive, since all come from these
     * cached providers.
     */
    private SelbeDexApplication injectSelbeDexApplication2(SelbeDexApplication instance) {
      SelbeDexApplication_MembersInjector.injectNotificationVisibilityTracker(instance, notificationVisibilityTrackerProvider.get());
      SelbeDexApplication_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      return instance;
    }

    /**
     * Singleton-level switching provider covering ids 0 to 67. Its get() constructs one dependency
     * per call, and the DoubleCheck wrappers above it ensure that call happens at most once per
     * scoped binding.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Chosen at construction in the initializers. An id outside 0 to 67 throws AssertionError on
       * get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Reads sibling providers at call time, so the first request pulls in a chain of
       * dependencies. For example, ProfileV1Repository (5) needs ProfileV1Api (6), which needs
       * Retrofit (7). Retrofit needs OkHttpClient (8), which needs AuthInterceptor (9), which
       * needs SessionManager (10), which needs DataStore (3). The chain also builds the logging
       * interceptor (11), Json (12) and ErrorHandler (13), and each is cached for later callers.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ru.selbedex.app.core.notifications.NotificationVisibilityTracker 
          return (T) new NotificationVisibilityTracker();

          case 1: // ru.selbedex.app.core.notifications.NotificationHelper 
          // Built with the application Context from the module, not an Activity, so the helper can
          // outlive any single screen.
          return (T) new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // ru.selbedex.app.core.datastore.ThemePreferenceRepository 
          return (T) new ThemePreferenceRepository(singletonCImpl.provideDataStoreProvider.get());

          case 3: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // Delegates to the DataStore module's factory with the application Context. The
          // DoubleCheck wrapper means this runs once per SingletonCImpl.
          return (T) DataStoreModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // ru.selbedex.app.core.network.AccountBlockManager 
          return (T) new AccountBlockManager();

          case 5: // ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository 
          return (T) new ProfileV1Repository(singletonCImpl.provideProfileV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 6: // ru.selbedex.app.feature.profile.data.api.ProfileV1Api 
          return (T) NetworkModule_ProvideProfileV1ApiFactory.provideProfileV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 7: // retrofit2.Retrofit 
          // Retrofit takes both the OkHttpClient and the Json instance. Since these are cached,
          // all API services share one HTTP client and one JSON configuration.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 8: // okhttp3.OkHttpClient 
          // The client is assembled from the auth and logging interceptors, both obtained from
          // cached providers.
          return (T) NetworkModule_ProvideOkHttpFactory.provideOkHttp(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.provideLoggingInterceptorProvider.get());

          case 9: // ru.selbedex.app.core.network.AuthInterceptor 
          // The interceptor shares SessionManager and AccountBlockManager with the rest of the
          // graph, including AccountBlockViewModel.
          return (T) new AuthInterceptor(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.accountBlockManagerProvider.get());

          case 10: // ru.selbedex.app.core.datastore.SessionManager 
          // SessionManager reads the shared DataStore, the same one ThemePreferenceRepository
          // uses.
          return (T) new SessionManager(singletonCImpl.provideDataStoreProvider.get());

          case 11: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 12: // kotlinx.serialization.json.Json 
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 13: // ru.selbedex.app.core.network.v1.ErrorHandler 
          // ErrorHandler uses the shared Json. Most V1 repositories take this one cached handler.
          return (T) new ErrorHandler(singletonCImpl.provideJsonProvider.get());

          case 14: // ru.selbedex.app.feature.cities.data.repository.CityRepositoryImpl 
          // Combines the remote CitiesApi with the local CityDatabase, both cached.
          return (T) new CityRepositoryImpl(singletonCImpl.provideCitiesApiProvider.get(), singletonCImpl.provideCityDatabaseProvider.get());

          case 15: // ru.selbedex.app.feature.cities.data.api.CitiesApi 
          return (T) NetworkModule_ProvideCitiesApiFactory.provideCitiesApi(singletonCImpl.provideRetrofitProvider.get());

          case 16: // ru.selbedex.app.feature.cities.data.local.CityDatabase 
          // The database is built from the application Context through its module factory, once
          // per root component because of DoubleCheck.
          return (T) CityDatabaseModule_ProvideCityDatabaseFactory.provideCityDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl 
          // Needs ProfileV1Api, SessionManager and DataStore. Obtaining it therefore builds the
          // HTTP stack on first use.
          return (T) new FcmTokenRepositoryImpl(singletonCImpl.provideProfileV1ApiProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.provideDataStoreProvider.get());

          case 18: // ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository 
          return (T) new ConversationsRepository(singletonCImpl.provideConversationsApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.idempotencyKeyProvider.get());

          case 19: // ru.selbedex.app.feature.conversation.data.api.ConversationsApi 
          return (T) NetworkModule_ProvideConversationsApiFactory.provideConversationsApi(singletonCImpl.provideRetrofitProvider.get());

          case 20: // ru.selbedex.app.feature.order.data.IdempotencyKeyProvider 
          // Built from the application Context and SessionManager, and shared by six repositories
          // through its cached provider.
          return (T) new IdempotencyKeyProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionManagerProvider.get());

          case 21: // ru.selbedex.app.core.realtime.WebSocketManager 
          // Shares the OkHttpClient with Retrofit, so both use one client and its interceptors.
          // BroadcastAuthApi is itself a Retrofit service (case 22).
          return (T) new WebSocketManager(singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideOkHttpProvider.get(), singletonCImpl.provideBroadcastAuthApiProvider.get());

          case 22: // ru.selbedex.app.core.realtime.BroadcastAuthApi 
          return (T) NetworkModule_ProvideBroadcastAuthApiFactory.provideBroadcastAuthApi(singletonCImpl.provideRetrofitProvider.get());

          case 23: // ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager 
          // No dependencies. The cached instance is the shared unread-chat state that ViewModels
          // and the messaging service all receive.
          return (T) new ChatUnreadManager();

          case 24: // ru.selbedex.app.feature.order.data.repository.OrdersRepository 
          // Uses the shared OrdersApi, IdempotencyKeyProvider and ErrorHandler.
          return (T) new OrdersRepository(singletonCImpl.provideOrdersApiProvider.get(), singletonCImpl.idempotencyKeyProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 25: // ru.selbedex.app.feature.order.data.api.OrdersApi 
          return (T) NetworkModule_ProvideOrdersApiFactory.provideOrdersApi(singletonCImpl.provideRetrofitProvider.get());

          case 26: // ru.selbedex.app.core.notifications.ChatMessageSound 
          // Built with the application Context, and the same instance serves ConversationViewModel
          // and OrderDetailsViewModel.
          return (T) new ChatMessageSound(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // ru.selbedex.app.feature.dispute.data.repository.DisputesV1Repository 
          return (T) new DisputesV1Repository(singletonCImpl.provideDisputesV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 28: // ru.selbedex.app.feature.dispute.data.api.DisputesV1Api 
          return (T) NetworkModule_ProvideDisputesV1ApiFactory.provideDisputesV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 29: // ru.selbedex.app.feature.category.data.repository.CategoryRepositoryImpl 
          // The implementation behind the CategoryRepository binding. It uses the API, the shared
          // DataStore and Json.
          return (T) new CategoryRepositoryImpl(singletonCImpl.provideCategoryApiProvider.get(), singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 30: // ru.selbedex.app.feature.category.data.api.CategoryApi 
          return (T) CategoryModule_Companion_ProvideCategoryApiFactory.provideCategoryApi(singletonCImpl.provideRetrofitProvider.get());

          case 31: // ru.selbedex.app.feature.order.data.api.GeocodingApi 
          return (T) NetworkModule_ProvideGeocodingApiFactory.provideGeocodingApi(singletonCImpl.provideRetrofitProvider.get());

          case 32: // ru.selbedex.app.feature.media.data.repository.MediaRepository 
          return (T) new MediaRepository(singletonCImpl.provideMediaApiProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 33: // ru.selbedex.app.feature.media.data.api.MediaApi 
          return (T) NetworkModule_ProvideMediaApiFactory.provideMediaApi(singletonCImpl.provideRetrofitProvider.get());

          case 34: // ru.selbedex.app.feature.order.data.TransportationRoutingRepository 
          // No dependencies. It is still cached, so CreateOrderViewModel and
          // PublishedTransportationRouteViewModel share one instance.
          return (T) new TransportationRoutingRepository();

          case 35: // ru.selbedex.app.feature.dashboard.data.DashboardApi 
          return (T) NetworkModule_ProvideDashboardApiFactory.provideDashboardApi(singletonCImpl.provideRetrofitProvider.get());

          case 36: // ru.selbedex.app.feature.offer.presentation.UnreadOfferManager 
          // No dependencies. The one cached instance is shared by the dashboard, order and offer
          // ViewModels and the messaging service.
          return (T) new UnreadOfferManager();

          case 37: // ru.selbedex.app.core.update.AppUpdateRepository 
          return (T) new AppUpdateRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // ru.selbedex.app.feature.auth.data.repository.AuthRepository 
          // Touches five cached objects. Creating it for the first time can build the
          // WebSocketManager and FcmTokenRepositoryImpl if nothing requested them earlier.
          return (T) new AuthRepository(singletonCImpl.provideAuthV1ApiProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.fcmTokenRepositoryImplProvider.get(), singletonCImpl.webSocketManagerProvider.get(), singletonCImpl.notificationBadgeManagerProvider.get());

          case 39: // ru.selbedex.app.feature.auth.data.api.AuthV1Api 
          return (T) NetworkModule_ProvideAuthV1ApiFactory.provideAuthV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 40: // ru.selbedex.app.core.notifications.NotificationBadgeManager 
          // No dependencies. Its single cached instance holds badge state for the notification
          // ViewModels and AuthRepository.
          return (T) new NotificationBadgeManager();

          case 41: // ru.selbedex.app.core.notifications.NewOrderNotificationEligibility 
          // Depends on SessionManager and ProfileV1Repository. The eligibility check works from
          // the same session and profile objects as the rest of the graph.
          return (T) new NewOrderNotificationEligibility(singletonCImpl.sessionManagerProvider.get(), singletonCImpl.profileV1RepositoryProvider.get());

          case 42: // ru.selbedex.app.feature.favorite.data.repository.FavoritesV1Repository 
          return (T) new FavoritesV1Repository(singletonCImpl.provideFavoritesV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 43: // ru.selbedex.app.feature.favorite.data.api.FavoritesV1Api 
          return (T) NetworkModule_ProvideFavoritesV1ApiFactory.provideFavoritesV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 44: // ru.selbedex.app.feature.favorites.data.repository.FavoritesRepositoryImpl 
          // Implementation behind the FavoritesRepository binding, built only from FavoritesApi
          // with no ErrorHandler.
          return (T) new FavoritesRepositoryImpl(singletonCImpl.provideApiProvider.get());

          case 45: // ru.selbedex.app.feature.favorites.data.api.FavoritesApi 
          return (T) FavoritesModule_Companion_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          case 46: // ru.selbedex.app.feature.feedback.data.repository.FeedbackRepository 
          // Like the help, offers and wallet repositories, it combines its API with the shared
          // ErrorHandler and IdempotencyKeyProvider.
          return (T) new FeedbackRepository(singletonCImpl.provideFeedbackApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.idempotencyKeyProvider.get());

          case 47: // ru.selbedex.app.feature.feedback.data.api.FeedbackApi 
          return (T) NetworkModule_ProvideFeedbackApiFactory.provideFeedbackApi(singletonCImpl.provideRetrofitProvider.get());

          case 48: // ru.selbedex.app.feature.help.data.HelpRepository 
          return (T) new HelpRepository(singletonCImpl.provideHelpApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.idempotencyKeyProvider.get());

          case 49: // ru.selbedex.app.feature.help.data.HelpApi 
          return (T) NetworkModule_ProvideHelpApiFactory.provideHelpApi(singletonCImpl.provideRetrofitProvider.get());

          case 50: // ru.selbedex.app.feature.help.presentation.HelpUpdates 
          // No dependencies. It is cached so HelpViewModel and the messaging service share one
          // instance.
          return (T) new HelpUpdates();

          case 51: // ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository 
          // Built only from AppConfigApi. It is shared by the maintenance, profile and register
          // ViewModels.
          return (T) new AppConfigRepository(singletonCImpl.provideApiProvider2.get());

          case 52: // ru.selbedex.app.feature.appconfig.data.api.AppConfigApi 
          return (T) AppConfigModule_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          case 53: // ru.selbedex.app.feature.notification.data.repository.NotificationsV1Repository 
          return (T) new NotificationsV1Repository(singletonCImpl.provideNotificationsV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 54: // ru.selbedex.app.feature.notification.data.api.NotificationsV1Api 
          return (T) NetworkModule_ProvideNotificationsV1ApiFactory.provideNotificationsV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 55: // ru.selbedex.app.feature.notifications.data.repository.NotificationsRepositoryImpl 
          // Implementation behind the NotificationsRepository binding, taking only
          // NotificationsApi.
          return (T) new NotificationsRepositoryImpl(singletonCImpl.provideApiProvider3.get());

          case 56: // ru.selbedex.app.feature.notifications.data.api.NotificationsApi 
          return (T) NotificationsModule_Companion_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          case 57: // ru.selbedex.app.feature.offer.data.repository.OffersRepository 
          // The only repository here that takes the shared Json in addition to ErrorHandler and
          // IdempotencyKeyProvider.
          return (T) new OffersRepository(singletonCImpl.provideOffersApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.idempotencyKeyProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 58: // ru.selbedex.app.feature.offer.data.api.OffersApi 
          return (T) NetworkModule_ProvideOffersApiFactory.provideOffersApi(singletonCImpl.provideRetrofitProvider.get());

          case 59: // ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository 
          return (T) new WalletV1Repository(singletonCImpl.provideWalletV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get(), singletonCImpl.idempotencyKeyProvider.get());

          case 60: // ru.selbedex.app.feature.wallet.data.api.WalletV1Api 
          return (T) NetworkModule_ProvideWalletV1ApiFactory.provideWalletV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 61: // ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository 
          return (T) new ReviewsV1Repository(singletonCImpl.provideReviewsV1ApiProvider.get(), singletonCImpl.errorHandlerProvider.get());

          case 62: // ru.selbedex.app.feature.review.data.api.ReviewsV1Api 
          return (T) NetworkModule_ProvideReviewsV1ApiFactory.provideReviewsV1Api(singletonCImpl.provideRetrofitProvider.get());

          case 63: // ru.selbedex.app.core.notifications.OrderAttentionSound 
          // Built with the application Context. One instance serves OrderDetailsViewModel and
          // SearchOrdersViewModel.
          return (T) new OrderAttentionSound(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // ru.selbedex.app.core.notifications.OfferRejectionNotifier 
          return (T) new OfferRejectionNotifier();

          case 65: // ru.selbedex.app.core.notifications.OrderBlockNotifier 
          return (T) new OrderBlockNotifier();

          case 66: // ru.selbedex.app.feature.profile.data.repository.ProfileRepository 
          // Uses the same ProfileV1Api as ProfileV1Repository and FcmTokenRepositoryImpl, and the
          // shared SessionManager.
          return (T) new ProfileRepository(singletonCImpl.provideProfileV1ApiProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 67: // ru.selbedex.app.feature.referral.data.api.ReferralApi 
          return (T) ReferralModule_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          // Reached only through a wrong id in the initializers. It throws AssertionError with the
          // id so the faulty mapping is easy to find.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained-activity component. It owns a cached ActivityRetainedLifecycle and creates activity
   * components, and each ViewModel component is built with a reference to it.
   */
  private static final class ActivityRetainedCImpl extends SelbeDexApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so one lifecycle object is created per retained component and
     * returned on every later call.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The SavedStateHandleHolder is required by the builder and passed to initialize. The
     * singleton reference is kept so activity builders can pass it on.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Creates the lifecycle provider with id 0. Nothing is built until
     * getActivityRetainedLifecycle() is first called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity built from here shares this retained component, and through it the same
     * lifecycle object.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the module factory, and later calls return the
     * cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switching provider for this scope. It handles only id 0, and any other id throws
     * AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * Delegates to Hilt's lifecycle module factory. The DoubleCheck wrapper above ensures this
       * runs at most once per retained component.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
