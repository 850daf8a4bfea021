/*
 * Sets the accessRepository field of a DDFingerprintAuthenticationDialogFragment. injectMembers
 * takes a fresh value from the stored provider on each call and passes it to
 * injectAccessRepository, which assigns the package-visible field directly. injectAccessRepository
 * can also be called on its own to supply a repository without a provider.
 */
package com.dorredor.android.sydarex.ui.custom;

import com.dorredor.android.sydarex.domain.access.AccessRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DDFingerprintAuthenticationDialogFragment_MembersInjector implements MembersInjector<DDFingerprintAuthenticationDialogFragment> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  public DDFingerprintAuthenticationDialogFragment_MembersInjector(
      Provider<AccessRepository> accessRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
  }

  public static MembersInjector<DDFingerprintAuthenticationDialogFragment> create(
      Provider<AccessRepository> accessRepositoryProvider) {
    return new DDFingerprintAuthenticationDialogFragment_MembersInjector(accessRepositoryProvider);
  }

  @Override
  public void injectMembers(DDFingerprintAuthenticationDialogFragment instance) {
    injectAccessRepository(instance, accessRepositoryProvider.get());
  }

  public static void injectAccessRepository(DDFingerprintAuthenticationDialogFragment instance,
      AccessRepository accessRepository) {
    instance.accessRepository = accessRepository;
  }
}
