/*
 * Assembles GetGoogleWalletUrlUseCase objects for Dagger from four providers: analytics, wallet,
 * member and configuration. The constructor captures the providers once. Each get() resolves all
 * four and passes them to newInstance in the order the use case constructor declares them.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.wallet.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGoogleWalletUrlUseCase_Factory implements Factory<GetGoogleWalletUrlUseCase> {
  /**
   * The four provider fields are final and set only in the constructor, so a factory always
   * resolves through the same providers.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  public GetGoogleWalletUrlUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GetGoogleWalletUrlUseCase get() {
    // Arguments are evaluated left to right, so analytics is resolved first and configuration
    // last. If a provider throws, the call stops before the later providers are asked and before
    // any use case exists.
    return newInstance(analyticsRepositoryProvider.get(), walletRepositoryProvider.get(), memberRepositoryProvider.get(), configurationProvider.get());
  }

  public static GetGoogleWalletUrlUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    // Equivalent to calling the constructor with the same four providers.
    return new GetGoogleWalletUrlUseCase_Factory(analyticsRepositoryProvider, walletRepositoryProvider, memberRepositoryProvider, configurationProvider);
  }

  public static GetGoogleWalletUrlUseCase newInstance(AnalyticsRepository analyticsRepository,
      WalletRepository walletRepository, MemberRepository memberRepository,
      Configuration configuration) {
    // Takes dependencies that are already resolved, so callers can build the use case without
    // providers.
    return new GetGoogleWalletUrlUseCase(analyticsRepository, walletRepository, memberRepository, configuration);
  }
}
