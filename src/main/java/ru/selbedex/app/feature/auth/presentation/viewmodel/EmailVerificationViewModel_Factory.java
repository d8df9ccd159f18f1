/*
 * Builds EmailVerificationViewModel from an AuthRepository: create stores the repository provider,
 * and each get resolves it and constructs a new view model through newInstance.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.auth.data.repository.AuthRepository;

public final class EmailVerificationViewModel_Factory implements Factory<EmailVerificationViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private EmailVerificationViewModel_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmailVerificationViewModel get() {
    // The repository is fetched on every call, so each view model gets whatever instance the
    // provider yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static EmailVerificationViewModel_Factory create(
      Provider<AuthRepository> repositoryProvider) {
    return new EmailVerificationViewModel_Factory(repositoryProvider);
  }

  public static EmailVerificationViewModel newInstance(AuthRepository repository) {
    return new EmailVerificationViewModel(repository);
  }
}
