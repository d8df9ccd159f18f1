/*
 * Registers NotificationsV1ViewModel in Hilt's view model maps through two Dagger modules.
 * KeyModule adds a true entry under the view model's lazy class key, and BindsModule binds the
 * concrete view model as a ViewModel under that same key.
 */
package ru.selbedex.app.feature.notification.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsV1ViewModel_HiltModules {
  private NotificationsV1ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationsV1ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationsV1ViewModel.class)
    public abstract ViewModel binds(NotificationsV1ViewModel vm);
  }
}
