/*
 * Holds two Dagger modules that register MaintenanceViewModel in class-keyed maps. BindsModule
 * stores the view model as a ViewModel, and KeyModule stores a true flag under the same class key.
 */
package ru.selbedex.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceViewModel_HiltModules {
  private MaintenanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this binding by handing over the MaintenanceViewModel it builds.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceViewModel.class)
    public abstract ViewModel binds(MaintenanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceViewModel.class)
    public static boolean provide() {
      // Constant flag; only the class key varies.
      return true;
    }
  }
}
