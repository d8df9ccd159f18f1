/*
 * Same name string for the KeyModule entry, with a typed field naming ReferralViewModel.
 */
package ru.selbedex.app.feature.referral.presentation;

public final class ReferralViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.feature.referral.presentation.ReferralViewModel";

  static ReferralViewModel keepFieldType;
}
