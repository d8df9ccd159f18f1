/*
 * Builds RegisterViewModel from eight dependencies: the registration use case, four validators
 * (name, email, password, password confirmation), the city repository, the session manager and the
 * app config repository. create stores one provider for each, get resolves them all in constructor
 * order, and newInstance performs the actual construction. The validator providers may be the
 * shared dependency-free factories, while the repositories and the session manager come from
 * wherever the graph binds them.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository;
import ru.selbedex.app.feature.auth.domain.usecase.RegisterUseCase;
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator;
import ru.selbedex.app.feature.auth.domain.validation.NameValidator;
import ru.selbedex.app.feature.auth.domain.validation.PasswordConfirmationValidator;
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator;
import ru.selbedex.app.feature.cities.data.repository.CityRepository;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<NameValidator> nameValidatorProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<PasswordValidator> passwordValidatorProvider;

  /**
   * Supplies the password-confirmation check, kept separate from the password validator above.
   */
  private final Provider<PasswordConfirmationValidator> confirmationValidatorProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * The constructor is private, so factories are obtained only through create with all eight
   * providers.
   */
  private RegisterViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<NameValidator> nameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PasswordValidator> passwordValidatorProvider,
      Provider<PasswordConfirmationValidator> confirmationValidatorProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.nameValidatorProvider = nameValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.passwordValidatorProvider = passwordValidatorProvider;
    this.confirmationValidatorProvider = confirmationValidatorProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Calls every provider in turn, in the same order as the RegisterViewModel constructor
    // parameters. Each call repeats this resolution, so the creation cost of any unscoped
    // dependency is paid again for every view model. If one provider throws, no view model is
    // built and the exception reaches the caller.
    return newInstance(registerUseCaseProvider.get(), nameValidatorProvider.get(), emailValidatorProvider.get(), passwordValidatorProvider.get(), confirmationValidatorProvider.get(), cityRepositoryProvider.get(), sessionManagerProvider.get(), appConfigRepositoryProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<NameValidator> nameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PasswordValidator> passwordValidatorProvider,
      Provider<PasswordConfirmationValidator> confirmationValidatorProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    // Argument order must match the private constructor above. Because each parameter has a
    // distinct type, any mismatch is a compile error.
    return new RegisterViewModel_Factory(registerUseCaseProvider, nameValidatorProvider, emailValidatorProvider, passwordValidatorProvider, confirmationValidatorProvider, cityRepositoryProvider, sessionManagerProvider, appConfigRepositoryProvider);
  }

  /**
   * Lets callers construct the view model directly from resolved dependencies. All eight parameter
   * types differ, so, for example, passing the email validator where the name validator is
   * expected does not compile.
   */
  public static RegisterViewModel newInstance(RegisterUseCase registerUseCase,
      NameValidator nameValidator, EmailValidator emailValidator,
      PasswordValidator passwordValidator,
      PasswordConfirmationValidator confirmationValidator, CityRepository cityRepository,
      SessionManager sessionManager, AppConfigRepository appConfigRepository) {
    return new RegisterViewModel(registerUseCase, nameValidator, emailValidator, passwordValidator, confirmationValidator, cityRepository, sessionManager, appConfigRepository);
  }
}
