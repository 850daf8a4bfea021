/*
 * Builds DDBasePresenter instances for Dagger. The factory holds one provider per constructor
 * argument. On each get call it pulls a SchedulerProvider and a CompositeDisposable from those
 * providers and passes both to newInstance.
 */
package com.dorredor.android.sydarex.ui.base;

import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DDBasePresenter_Factory<V extends DDBaseView> implements Factory<DDBasePresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DDBasePresenter_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DDBasePresenter<V> get() {
    // Both providers are asked again on every call. Whether presenters share a scheduler or
    // disposable depends on how those providers are scoped, not on this factory.
    return newInstance(schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DDBaseView> DDBasePresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DDBasePresenter_Factory<V>(schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DDBaseView> DDBasePresenter<V> newInstance(
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DDBasePresenter<V>(schedulerProvider, compositeDisposable);
  }
}
