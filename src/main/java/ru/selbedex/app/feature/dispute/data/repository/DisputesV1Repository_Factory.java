/*
 * Builds a DisputesV1Repository from a provider of the disputes API and a provider of the error
 * handler. create stores both providers. Each get call fetches one value from each provider, API
 * first, and hands them to newInstance, which calls the constructor. newInstance can also be used
 * directly by callers that already hold both dependencies.
 */
package ru.selbedex.app.feature.dispute.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.dispute.data.api.DisputesV1Api;

public final class DisputesV1Repository_Factory implements Factory<DisputesV1Repository> {
  private final Provider<DisputesV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private DisputesV1Repository_Factory(Provider<DisputesV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DisputesV1Repository get() {
    // A new repository is constructed on every call; any sharing of the API or handler comes from
    // the providers.
    return newInstance(apiProvider.get(), errorHandlerProvider.get());
  }

  public static DisputesV1Repository_Factory create(Provider<DisputesV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new DisputesV1Repository_Factory(apiProvider, errorHandlerProvider);
  }

  public static DisputesV1Repository newInstance(DisputesV1Api api, ErrorHandler errorHandler) {
    return new DisputesV1Repository(api, errorHandler);
  }
}
