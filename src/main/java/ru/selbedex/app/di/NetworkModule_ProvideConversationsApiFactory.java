/*
 * Supplies the ConversationsApi binding from a Retrofit instance. create() keeps the Retrofit
 * provider; get() pulls a Retrofit from it and passes it to the static provideConversationsApi,
 * which calls the module's INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.conversation.data.api.ConversationsApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideConversationsApiFactory implements Factory<ConversationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideConversationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationsApi get() {
    // Every call fetches Retrofit afresh and calls the module again; no instance is kept.
    return provideConversationsApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideConversationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideConversationsApiFactory(retrofitProvider);
  }

  public static ConversationsApi provideConversationsApi(Retrofit retrofit) {
    // Throws if the module returns null, so injection fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConversationsApi(retrofit));
  }
}
