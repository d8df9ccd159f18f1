/*
 * Supplies the OrdersApi binding from a Retrofit instance. create() stores the Retrofit provider;
 * each get() pulls a Retrofit and hands it to the static provideOrdersApi, which delegates to the
 * module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.order.data.api.OrdersApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOrdersApiFactory implements Factory<OrdersApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideOrdersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersApi get() {
    // No caching: every call goes back to the provider and the module.
    return provideOrdersApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrdersApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrdersApiFactory(retrofitProvider);
  }

  public static OrdersApi provideOrdersApi(Retrofit retrofit) {
    // Throws when the module returns null, so injection fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrdersApi(retrofit));
  }
}
