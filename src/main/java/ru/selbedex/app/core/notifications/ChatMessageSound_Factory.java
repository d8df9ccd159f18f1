/*
 * Dagger factory that builds a ChatMessageSound from an Android Context. create wraps a Context
 * provider. Each get call resolves the Context and hands it to newInstance, which runs the
 * constructor, so no ChatMessageSound is cached here.
 */
package ru.selbedex.app.core.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ChatMessageSound_Factory implements Factory<ChatMessageSound> {
  // Resolved on each get call, not when the factory is built.
  private final Provider<Context> contextProvider;

  private ChatMessageSound_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatMessageSound get() {
    return newInstance(contextProvider.get());
  }

  public static ChatMessageSound_Factory create(Provider<Context> contextProvider) {
    return new ChatMessageSound_Factory(contextProvider);
  }

  public static ChatMessageSound newInstance(Context context) {
    return new ChatMessageSound(context);
  }
}
