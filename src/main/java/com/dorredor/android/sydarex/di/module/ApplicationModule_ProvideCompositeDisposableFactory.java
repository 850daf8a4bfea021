/*
 * Supplies a CompositeDisposable from ApplicationModule.provideCompositeDisposable with no other
 * dependencies. Every get() calls the module method again, so whether callers share one container
 * depends on what that method returns, and a null return is rejected with an exception.
 */
package com.dorredor.android.sydarex.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ApplicationModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCompositeDisposableFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static ApplicationModule_ProvideCompositeDisposableFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
