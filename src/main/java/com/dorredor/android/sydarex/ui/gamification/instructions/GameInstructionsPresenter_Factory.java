/*
 * Creates GameInstructionsPresenter objects for Dagger. On each get call it draws a
 * SchedulerProvider and a CompositeDisposable from its providers and passes them to newInstance,
 * which calls the injected constructor. The static create and newInstance let a component build
 * the factory or the presenter directly.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * V stays open here and is fixed by whoever requests the factory, such as the DDBaseView-typed
 * presenter the activity injects.
 */
public final class GameInstructionsPresenter_Factory<V extends DDBaseView> implements Factory<GameInstructionsPresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public GameInstructionsPresenter_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public GameInstructionsPresenter<V> get() {
    return newInstance(schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DDBaseView> GameInstructionsPresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new GameInstructionsPresenter_Factory<V>(schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DDBaseView> GameInstructionsPresenter<V> newInstance(
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new GameInstructionsPresenter<V>(schedulerProvider, compositeDisposable);
  }
}
