/*
 * Defines the Dagger component tree that Hilt uses to inject the app, with SingletonC as the only
 * root @Component. Each nested @dagger.Module links a parent to a child subcomponent: it names the
 * child in subcomponents and binds the child's Builder to Hilt's generic builder type. Following
 * those modules, SingletonC parents ActivityRetainedC and ServiceC. ActivityRetainedC parents
 * ActivityC and ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents
 * ViewWithFragmentC. Hilt's component managers fetch each child builder through entry-point
 * interfaces that the parent implements, so a child is only ever built from an existing parent
 * instance.
 */
package ru.selbedex.app;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import ru.selbedex.app.core.datastore.DataStoreModule;
import ru.selbedex.app.core.notifications.NotificationBadgeViewModel_HiltModules;
import ru.selbedex.app.core.notifications.SelbeDexFirebaseMessagingService_GeneratedInjector;
import ru.selbedex.app.core.realtime.RealtimeConnectionViewModel_HiltModules;
import ru.selbedex.app.di.AppModule;
import ru.selbedex.app.di.NetworkModule;
import ru.selbedex.app.feature.about.presentation.viewmodel.AboutViewModel_HiltModules;
import ru.selbedex.app.feature.appconfig.di.AppConfigModule;
import ru.selbedex.app.feature.auth.presentation.viewmodel.EmailVerificationViewModel_HiltModules;
import ru.selbedex.app.feature.auth.presentation.viewmodel.LoginViewModel_HiltModules;
import ru.selbedex.app.feature.auth.presentation.viewmodel.RegisterViewModel_HiltModules;
import ru.selbedex.app.feature.category.di.CategoryModule;
import ru.selbedex.app.feature.cities.di.CitiesModule;
import ru.selbedex.app.feature.cities.di.CityDatabaseModule;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadViewModel_HiltModules;
import ru.selbedex.app.feature.conversation.presentation.ConversationListViewModel_HiltModules;
import ru.selbedex.app.feature.conversation.presentation.ConversationViewModel_HiltModules;
import ru.selbedex.app.feature.dashboard.presentation.DashboardViewModel_HiltModules;
import ru.selbedex.app.feature.dispute.presentation.CreateDisputeViewModel_HiltModules;
import ru.selbedex.app.feature.disputes.di.DisputesModule;
import ru.selbedex.app.feature.favorite.presentation.FavoritesV1ViewModel_HiltModules;
import ru.selbedex.app.feature.favorites.di.FavoritesModule;
import ru.selbedex.app.feature.favorites.presentation.viewmodel.FavoritesViewModel_HiltModules;
import ru.selbedex.app.feature.feedback.presentation.FeedbackViewModel_HiltModules;
import ru.selbedex.app.feature.help.presentation.HelpViewModel_HiltModules;
import ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel_HiltModules;
import ru.selbedex.app.feature.notifications.di.NotificationsModule;
import ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel_HiltModules;
import ru.selbedex.app.feature.offer.presentation.OffersViewModel_HiltModules;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.CreateOrderViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrderCategoryLabelViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrderDetailsViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.OrdersViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.PublishedTransportationRouteViewModel_HiltModules;
import ru.selbedex.app.feature.order.presentation.SearchOrdersViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.AccountViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.RoleSelectionViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.screen.SettingsV1ViewModel_HiltModules;
import ru.selbedex.app.feature.profile.presentation.viewmodel.ProfileViewModel_HiltModules;
import ru.selbedex.app.feature.referral.di.ReferralModule;
import ru.selbedex.app.feature.referral.presentation.ReferralViewModel_HiltModules;
import ru.selbedex.app.feature.review.presentation.ReviewsViewModel_HiltModules;
import ru.selbedex.app.feature.reviews.di.ReviewsModule;
import ru.selbedex.app.feature.settings.presentation.viewmodel.SettingsViewModel_HiltModules;
import ru.selbedex.app.feature.upload.di.UploadModule;
import ru.selbedex.app.feature.users.di.UsersModule;
import ru.selbedex.app.feature.wallet.di.WalletModule;
import ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel_HiltModules;
import ru.selbedex.app.ui.AccountBlockViewModel_HiltModules;
import ru.selbedex.app.ui.AppSessionViewModel_HiltModules;
import ru.selbedex.app.ui.BottomBarViewModel_HiltModules;
import ru.selbedex.app.ui.ExecutorShiftForegroundNotificationViewModel_HiltModules;
import ru.selbedex.app.ui.MaintenanceViewModel_HiltModules;
import ru.selbedex.app.ui.NotificationVisibilityViewModel_HiltModules;
import ru.selbedex.app.ui.splash.SplashViewModel_HiltModules;

/**
 * Serves only as a holder for the nested component and module types. The private constructor keeps
 * it from being instantiated.
 */
public final class SelbeDexApplication_HiltComponents {
  private SelbeDexApplication_HiltComponents() {
  }

  /**
   * Activity-level subcomponent, built from ActivityRetainedC through ActivityCBuilderModule. Its
   * first two modules supply activity bindings and the default ViewModel factories. The two
   * builder modules make FragmentC and ViewC its children. Because it extends
   * MainActivity_GeneratedInjector, its generated implementation carries injectMainActivity, which
   * Hilt calls to inject MainActivity. Any other activity that needs field injection must have its
   * GeneratedInjector added to this list.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          SelbeDexApplication_HiltComponents.FragmentCBuilderModule.class,
          SelbeDexApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      MainActivity_GeneratedInjector {
    // Dagger generates this builder. ActivityCBuilderModule binds it to ActivityComponentBuilder,
    // so ActivityComponentManager can create ActivityC without knowing this concrete type. The
    // manager reaches the builder through ActivityRetainedC's ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Subcomponent in which ViewModels are built; it is a child of ActivityRetainedC, not of
   * ActivityC. Each BindsModule contributes one ViewModel's binding.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule and ViewModelFactoriesEntryPoint let
   * HiltViewModelFactory read those bindings. This list must stay in step with the KeyModule list
   * on ActivityRetainedC. The same 40 ViewModels appear in both lists, so adding or removing a
   * ViewModel means editing both.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AccountBlockViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          AppSessionViewModel_HiltModules.BindsModule.class,
          BottomBarViewModel_HiltModules.BindsModule.class,
          ChatUnreadViewModel_HiltModules.BindsModule.class,
          ConversationListViewModel_HiltModules.BindsModule.class,
          ConversationViewModel_HiltModules.BindsModule.class,
          CreateDisputeViewModel_HiltModules.BindsModule.class,
          CreateOrderViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          EmailVerificationViewModel_HiltModules.BindsModule.class,
          ExecutorShiftForegroundNotificationViewModel_HiltModules.BindsModule.class,
          FavoritesV1ViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MaintenanceViewModel_HiltModules.BindsModule.class,
          NotificationBadgeViewModel_HiltModules.BindsModule.class,
          NotificationVisibilityViewModel_HiltModules.BindsModule.class,
          NotificationsV1ViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OffersViewModel_HiltModules.BindsModule.class,
          OrderCategoryLabelViewModel_HiltModules.BindsModule.class,
          OrderDetailsViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PublishedTransportationRouteViewModel_HiltModules.BindsModule.class,
          RealtimeConnectionViewModel_HiltModules.BindsModule.class,
          ReferralViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          ReviewsViewModel_HiltModules.BindsModule.class,
          RoleSelectionViewModel_HiltModules.BindsModule.class,
          SearchOrdersViewModel_HiltModules.BindsModule.class,
          SettingsV1ViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          UnreadOfferViewModel_HiltModules.BindsModule.class,
          WalletV1ViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder to ViewModelComponentBuilder.
    // HiltViewModelFactory uses it to create a fresh ViewModelC for each ViewModel it makes,
    // passing in that ViewModel's SavedStateHandle.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * View-level subcomponent, a child of ActivityC through ViewCBuilderModule. It lists no modules,
   * so it offers only what it inherits from ActivityC and what ViewComponent itself supplies.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder to ViewComponentBuilder. ViewComponentManager reaches
     * it through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Fragment-level subcomponent, a child of ActivityC. FragmentEntryPoint gives fragments the
   * default ViewModel factories. Its one module makes ViewWithFragmentC its child, which is
   * reached through ViewWithFragmentComponentBuilderEntryPoint. It extends no fragment
   * GeneratedInjector, so this tree declares no fragment field injection.
   */
  @Subcomponent(
      modules = SelbeDexApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentCBuilderModule binds this builder to FragmentComponentBuilder.
     * FragmentComponentManager reaches it through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Subcomponent for views attached to a fragment. Its parent is FragmentC rather than ActivityC,
   * so it sees fragment bindings as well as activity ones.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder to ViewWithFragmentComponentBuilder, which
     * ViewComponentManager asks FragmentC for.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AccountBlockViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AppSessionViewModel_HiltModules.KeyModule.class,
          BottomBarViewModel_HiltModules.KeyModule.class,
          ChatUnreadViewModel_HiltModules.KeyModule.class,
          ConversationListViewModel_HiltModules.KeyModule.class,
          ConversationViewModel_HiltModules.KeyModule.class,
          CreateDisputeViewModel_HiltModules.KeyModule.class,
          CreateOrderViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          EmailVerificationViewModel_HiltModules.KeyModule.class,
          ExecutorShiftForegroundNotificationViewModel_HiltModules.KeyModule.class,
          FavoritesV1ViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MaintenanceViewModel_HiltModules.KeyModule.class,
          NotificationBadgeViewModel_HiltModules.KeyModule.class,
          NotificationVisibilityViewModel_HiltModules.KeyModule.class,
          NotificationsV1ViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OffersViewModel_HiltModules.KeyModule.class,
          OrderCategoryLabelViewModel_HiltModules.KeyModule.class,
          OrderDetailsViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PublishedTransportationRouteViewModel_HiltModules.KeyModule.class,
          RealtimeConnectionViewModel_HiltModules.KeyModule.class,
          ReferralViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          ReviewsViewModel_HiltModules.KeyModule.class,
          RoleSelectionViewModel_HiltModules.KeyModule.class,
          SearchOrdersViewModel_HiltModules.KeyModule.class,
          SettingsV1ViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          UnreadOfferViewModel_HiltModules.KeyModule.class,
          SelbeDexApplication_HiltComponents.ActivityCBuilderModule.class,
          SelbeDexApplication_HiltComponents.ViewModelCBuilderModule.class,
          WalletV1ViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this builder to ActivityRetainedComponentBuilder. The
    // retained-component manager gets it from SingletonC through
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level subcomponent, a child of SingletonC through ServiceCBuilderModule. Extending
   * SelbeDexFirebaseMessagingService_GeneratedInjector gives it the method that injects that
   * service. It lists no modules, so the service sees only singleton bindings and what
   * ServiceComponent itself supplies.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent,
      SelbeDexFirebaseMessagingService_GeneratedInjector {
    /**
     * ServiceCBuilderModule binds this builder to ServiceComponentBuilder. ServiceComponentManager
     * reaches it through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppConfigModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          CategoryModule.class,
          CitiesModule.class,
          CityDatabaseModule.class,
          DataStoreModule.class,
          DisputesModule.class,
          FavoritesModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          NotificationsModule.class,
          ReferralModule.class,
          ReviewsModule.class,
          UploadModule.class,
          UsersModule.class,
          SelbeDexApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          SelbeDexApplication_HiltComponents.ServiceCBuilderModule.class,
          WalletModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, SelbeDexApplication_GeneratedInjector {
  }

  /**
   * Listing ServiceC in subcomponents makes it a child of the component that installs this module,
   * which is SingletonC.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on SingletonC, so ActivityRetainedC becomes a direct child of the root.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete retained builder under Hilt's generic ActivityRetainedComponentBuilder
     * type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so ActivityC is created per retained component and can see its
   * bindings.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager request ActivityComponentBuilder and receive
     * ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC. This placement decides which scopes ViewModel
   * bindings can reach.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as ViewModelComponentBuilder, the type HiltViewModelFactory works
     * with.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityC, so ViewC is created as a child of an activity component.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder under the generic ViewComponentBuilder type that ViewComponentManager
     * uses.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityC, so every FragmentC hangs off an activity component.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as FragmentComponentBuilder for FragmentComponentManager.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on FragmentC, which places ViewWithFragmentC one level below the fragment component.
   */
  @dagger.Module(
      subcomponents = SelbeDexApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder under the generic ViewWithFragmentComponentBuilder type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
