/*
 * Registers RealtimeConnectionViewModel in two maps under the same lazy class key. BindsModule
 * adds it to a map of ViewModel objects, and KeyModule adds a true entry to a map of booleans.
 */
package ru.selbedex.app.core.realtime;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RealtimeConnectionViewModel_HiltModules {
  private RealtimeConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        RealtimeConnectionViewModel.class
    )
    public abstract ViewModel binds(RealtimeConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        RealtimeConnectionViewModel.class
    )
    public static boolean provide() {
      // Only the key's presence matters here; the value is constant.
      return true;
    }
  }
}
