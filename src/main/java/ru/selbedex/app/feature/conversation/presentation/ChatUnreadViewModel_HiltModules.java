/*
 * Registers ChatUnreadViewModel in two Dagger maps keyed lazily by its class. BindsModule maps the
 * key to the view model itself as a ViewModel, and KeyModule maps the same key to true. Neither
 * module is ever instantiated.
 */
package ru.selbedex.app.feature.conversation.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatUnreadViewModel_HiltModules {
  private ChatUnreadViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatUnreadViewModel.class)
    public abstract ViewModel binds(ChatUnreadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatUnreadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
