/*
 * Injects a MyCardPresenter into a MyCardDialogFragment. Each injectMembers call takes one value
 * from the stored provider and assigns it to the fragment's presenter field, which must be visible
 * within this package.
 */
package com.dorredor.android.sydarex.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardDialogFragment_MembersInjector implements MembersInjector<MyCardDialogFragment> {
  private final Provider<MyCardPresenter> presenterProvider;

  public MyCardDialogFragment_MembersInjector(Provider<MyCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyCardDialogFragment> create(
      Provider<MyCardPresenter> presenterProvider) {
    return new MyCardDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyCardDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyCardDialogFragment instance, MyCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
