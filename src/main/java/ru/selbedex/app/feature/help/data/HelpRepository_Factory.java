/*
 * Assembles HelpRepository for Dagger from a HelpApi, an ErrorHandler and an
 * IdempotencyKeyProvider. get() resolves all three providers on each call and forwards them to
 * newInstance, so resolution never happens in the constructor or in create().
 */
package ru.selbedex.app.feature.help.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;

public final class HelpRepository_Factory implements Factory<HelpRepository> {
  /**
   * HelpApi needs no import because it lives in this same package.
   */
  private final Provider<HelpApi> apiProvider;

  private final Provider<ErrorHandler> errorsProvider;

  private final Provider<IdempotencyKeyProvider> keysProvider;

  private HelpRepository_Factory(Provider<HelpApi> apiProvider,
      Provider<ErrorHandler> errorsProvider, Provider<IdempotencyKeyProvider> keysProvider) {
    this.apiProvider = apiProvider;
    this.errorsProvider = errorsProvider;
    this.keysProvider = keysProvider;
  }

  @Override
  public HelpRepository get() {
    // Order is fixed as API, error handler, then keys, matching the constructor.
    return newInstance(apiProvider.get(), errorsProvider.get(), keysProvider.get());
  }

  public static HelpRepository_Factory create(Provider<HelpApi> apiProvider,
      Provider<ErrorHandler> errorsProvider, Provider<IdempotencyKeyProvider> keysProvider) {
    return new HelpRepository_Factory(apiProvider, errorsProvider, keysProvider);
  }

  public static HelpRepository newInstance(HelpApi api, ErrorHandler errors,
      IdempotencyKeyProvider keys) {
    return new HelpRepository(api, errors, keys);
  }
}
