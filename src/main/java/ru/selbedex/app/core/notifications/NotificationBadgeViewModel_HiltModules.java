/*
 * Registers NotificationBadgeViewModel in two Dagger maps, each keyed lazily by its class.
 * BindsModule adds the view model itself into a map of ViewModel. KeyModule adds a true flag under
 * the same class key into a map of Boolean. The outer class only groups these two modules and
 * cannot be instantiated.
 */
package ru.selbedex.app.core.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NotificationBadgeViewModel_HiltModules {
  private NotificationBadgeViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // An abstract Binds method has no body: Dagger supplies the NotificationBadgeViewModel it can
    // build, typed as ViewModel, wherever this map entry is requested.
    @Binds
    @IntoMap
    @LazyClassKey(NotificationBadgeViewModel.class)
    @SuppressWarnings({
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
    })
    public abstract ViewModel binds(NotificationBadgeViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationBadgeViewModel.class)
    @SuppressWarnings({
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
    })
    public static boolean provide() {
      // The value is constant, so only the presence of the key in the map carries information.
      return true;
    }
  }
}
