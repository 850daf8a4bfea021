/*
 * Sets the repository field declared on the base activity type. injectMembers asks the stored
 * provider for one repository and writes it through the static injectForstaRepository. The
 * catalogue page and close-account injectors also call that method directly, so the inherited
 * field is filled the same way everywhere.
 */
package com.dorredor.android.sydarex.presentation.common;

import com.dorredor.android.sydarex.forsta.ForstaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider) {
    return new BaseActivity_MembersInjector(forstaRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectForstaRepository(instance, forstaRepositoryProvider.get());
  }

  public static void injectForstaRepository(BaseActivity instance,
      ForstaRepository forstaRepository) {
    instance.forstaRepository = forstaRepository;
  }
}
