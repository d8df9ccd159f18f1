/*
 * Adds PublishedTransportationRouteViewModel to two Dagger maps keyed by its class. BindsModule
 * maps the class to the instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package ru.selbedex.app.feature.order.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublishedTransportationRouteViewModel_HiltModules {
  /**
   * Private constructors here and in both modules block instantiation, since Dagger uses only
   * their abstract and static methods.
   */
  private PublishedTransportationRouteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PublishedTransportationRouteViewModel.class)
    public abstract ViewModel binds(PublishedTransportationRouteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PublishedTransportationRouteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
