/*
 * Builds LoginViewModel from a login use case and the email and password validators. create keeps
 * one provider for each dependency; get resolves all three and hands them to newInstance, which
 * calls the constructor with the use case first, then the email validator, then the password
 * validator.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.auth.domain.usecase.LoginUseCase;
import ru.selbedex.app.feature.auth.domain.validation.EmailValidator;
import ru.selbedex.app.feature.auth.domain.validation.PasswordValidator;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<PasswordValidator> passwordValidatorProvider;

  private LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PasswordValidator> passwordValidatorProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.passwordValidatorProvider = passwordValidatorProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call resolves all three providers again, so a new view model may receive new or shared
    // dependencies, depending on the providers.
    return newInstance(loginUseCaseProvider.get(), emailValidatorProvider.get(), passwordValidatorProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PasswordValidator> passwordValidatorProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, emailValidatorProvider, passwordValidatorProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand. The three parameter types
   * are distinct, so a swapped argument fails to compile.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      EmailValidator emailValidator, PasswordValidator passwordValidator) {
    return new LoginViewModel(loginUseCase, emailValidator, passwordValidator);
  }
}
