/*
 * Builds VelocityAutosweepTilePresenter objects for Dagger from four providers: card, velocity and
 * analytics repositories plus the required-authorization use case. The constructor only stores the
 * providers. Nothing is resolved until get, which pulls one value from each provider and passes
 * them in constructor order to newInstance. A caller that already holds the four dependencies can
 * call newInstance directly and skip the providers.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelocityAutosweepTilePresenter_Factory implements Factory<VelocityAutosweepTilePresenter> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  public VelocityAutosweepTilePresenter_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
  }

  @Override
  public VelocityAutosweepTilePresenter get() {
    // Java evaluates arguments left to right, so the card repository is resolved first and the
    // authorization use case last. If a provider throws, the providers after it are never asked
    // and no presenter is built.
    return newInstance(cardRepositoryProvider.get(), velocityRepositoryProvider.get(), analyticsRepositoryProvider.get(), getRequiredAuthorizationUseCaseProvider.get());
  }

  public static VelocityAutosweepTilePresenter_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    return new VelocityAutosweepTilePresenter_Factory(cardRepositoryProvider, velocityRepositoryProvider, analyticsRepositoryProvider, getRequiredAuthorizationUseCaseProvider);
  }

  public static VelocityAutosweepTilePresenter newInstance(CardRepository cardRepository,
      VelocityRepository velocityRepository, AnalyticsRepository analyticsRepository,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase) {
    // This is the only call to the presenter constructor in this class, shared by get and by
    // direct callers. Every call returns a new presenter.
    return new VelocityAutosweepTilePresenter(cardRepository, velocityRepository, analyticsRepository, getRequiredAuthorizationUseCase);
  }
}
