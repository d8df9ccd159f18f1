/*
 * Builds a CreateDisputeViewModel from a provider of DisputesV1Repository. create wraps the
 * provider, and get pulls one repository from it per call and passes it to newInstance, which
 * calls the constructor directly.
 */
package ru.selbedex.app.feature.dispute.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.dispute.data.repository.DisputesV1Repository;

public final class CreateDisputeViewModel_Factory implements Factory<CreateDisputeViewModel> {
  private final Provider<DisputesV1Repository> repositoryProvider;

  private CreateDisputeViewModel_Factory(Provider<DisputesV1Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateDisputeViewModel get() {
    // Each call yields a new view model, even when the provider returns the same repository.
    return newInstance(repositoryProvider.get());
  }

  public static CreateDisputeViewModel_Factory create(
      Provider<DisputesV1Repository> repositoryProvider) {
    return new CreateDisputeViewModel_Factory(repositoryProvider);
  }

  public static CreateDisputeViewModel newInstance(DisputesV1Repository repository) {
    return new CreateDisputeViewModel(repository);
  }
}
