/*
 * Holds two Dagger modules that register NotificationVisibilityViewModel in maps keyed by its
 * class. BindsModule stores the view model as a ViewModel, and KeyModule stores a true flag under
 * the same class key.
 */
package ru.selbedex.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationVisibilityViewModel_HiltModules {
  private NotificationVisibilityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this binding by handing over the NotificationVisibilityViewModel it
     * builds.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationVisibilityViewModel.class)
    public abstract ViewModel binds(NotificationVisibilityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationVisibilityViewModel.class)
    public static boolean provide() {
      // Constant flag; only the class key varies.
      return true;
    }
  }
}
