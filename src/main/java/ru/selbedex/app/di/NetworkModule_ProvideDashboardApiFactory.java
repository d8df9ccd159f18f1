/*
 * Hands DashboardApi to the Dagger graph. get() asks the Retrofit provider for a Retrofit and
 * passes it to NetworkModule.provideDashboardApi. The factory stores no instance, so any
 * single-instance caching happens in the component, not here.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.dashboard.data.DashboardApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideDashboardApiFactory implements Factory<DashboardApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideDashboardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardApi get() {
    return provideDashboardApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDashboardApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDashboardApiFactory(retrofitProvider);
  }

  public static DashboardApi provideDashboardApi(Retrofit retrofit) {
    // If the module method returns null, this throws instead of injecting it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDashboardApi(retrofit));
  }
}
