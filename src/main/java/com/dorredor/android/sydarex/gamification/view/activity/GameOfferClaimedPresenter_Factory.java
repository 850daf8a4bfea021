/*
 * Builds a GameOfferClaimedPresenter on each get call, fetching the OfferRepository from its
 * provider at that moment. The static newInstance lets callers build one from a repository they
 * already hold.
 */
package com.dorredor.android.sydarex.gamification.view.activity;

import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameOfferClaimedPresenter_Factory
  implements Factory<GameOfferClaimedPresenter>
{
  private final Provider<OfferRepository> offerRepositoryProvider;
  
  public GameOfferClaimedPresenter_Factory(Provider<OfferRepository> offerRepositoryProvider)
  {
    this.offerRepositoryProvider = offerRepositoryProvider;
  }
  
  public static GameOfferClaimedPresenter_Factory create(Provider<OfferRepository> offerRepositoryProvider)
  {
    return new GameOfferClaimedPresenter_Factory(offerRepositoryProvider);
  }
  
  public static GameOfferClaimedPresenter newInstance(OfferRepository offerRepository)
  {
    return new GameOfferClaimedPresenter(offerRepository);
  }
  
  @Override
  public GameOfferClaimedPresenter get()
  {
    // Every call constructs a new presenter; nothing is cached here.
    return newInstance(this.offerRepositoryProvider.get());
  }
}
