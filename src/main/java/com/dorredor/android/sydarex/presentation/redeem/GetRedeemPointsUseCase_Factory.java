/*
 * Supplies GetRedeemPointsUseCase to Dagger by pulling a Configuration from its provider on each
 * get() and handing it to the use case constructor through newInstance.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRedeemPointsUseCase_Factory implements Factory<GetRedeemPointsUseCase> {
  private final Provider<Configuration> configProvider;

  public GetRedeemPointsUseCase_Factory(Provider<Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GetRedeemPointsUseCase get() {
    return newInstance(configProvider.get());
  }

  public static GetRedeemPointsUseCase_Factory create(Provider<Configuration> configProvider) {
    return new GetRedeemPointsUseCase_Factory(configProvider);
  }

  /**
   * Because it is static, code that already holds a Configuration can build the use case without a
   * factory or a provider.
   */
  public static GetRedeemPointsUseCase newInstance(Configuration config) {
    return new GetRedeemPointsUseCase(config);
  }
}
