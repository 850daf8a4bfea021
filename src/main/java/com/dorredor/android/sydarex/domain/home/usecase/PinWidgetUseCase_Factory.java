/*
 * Creates PinWidgetUseCase objects for Dagger from an Android Context provider. get() resolves the
 * Context and passes it to newInstance.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinWidgetUseCase_Factory implements Factory<PinWidgetUseCase> {
  private final Provider<Context> contextProvider;

  public PinWidgetUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PinWidgetUseCase get() {
    // Which kind of Context arrives depends entirely on how the provider is bound. A new use case
    // is made on each call.
    return newInstance(contextProvider.get());
  }

  public static PinWidgetUseCase_Factory create(Provider<Context> contextProvider) {
    return new PinWidgetUseCase_Factory(contextProvider);
  }

  public static PinWidgetUseCase newInstance(Context context) {
    return new PinWidgetUseCase(context);
  }
}
