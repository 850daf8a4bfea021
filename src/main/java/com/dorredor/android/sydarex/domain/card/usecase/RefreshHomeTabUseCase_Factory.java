/*
 * Builds RefreshHomeTabUseCase objects for Dagger. It holds one javax.inject Provider for each of
 * the seven dependencies and resolves them only when an instance is requested. Callers obtain the
 * factory through create or the constructor, then call get. get pulls a value from every provider
 * and hands them to newInstance, which runs the use case constructor. The factory keeps no state
 * beyond its final provider fields, so one factory can serve any number of get calls.
 */
package com.dorredor.android.sydarex.domain.card.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshHomeTabUseCase_Factory implements Factory<RefreshHomeTabUseCase> {
  /**
   * The provider fields are stored unresolved, and nothing is fetched from them until get runs, so
   * building the factory builds no repository or use case.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider;

  private final Provider<Configuration> configurationProvider;

  public RefreshHomeTabUseCase_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider,
      Provider<Configuration> configurationProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.refreshCataloguesUseCaseProvider = refreshCataloguesUseCaseProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Each call resolves all seven providers, left to right in the constructor's parameter order,
   * and returns a fresh RefreshHomeTabUseCase. Whether the repositories inside are shared across
   * calls depends on what each provider returns. If any provider throws, the exception propagates
   * and no use case is built.
   */
  @Override
  public RefreshHomeTabUseCase get() {
    return newInstance(cardRepositoryProvider.get(), memberRepositoryProvider.get(), preferenceRepositoryProvider.get(), transactionRepositoryProvider.get(), velocityRepositoryProvider.get(), refreshCataloguesUseCaseProvider.get(), configurationProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order the
   * use case constructor expects its dependencies.
   */
  public static RefreshHomeTabUseCase_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider,
      Provider<Configuration> configurationProvider) {
    return new RefreshHomeTabUseCase_Factory(cardRepositoryProvider, memberRepositoryProvider, preferenceRepositoryProvider, transactionRepositoryProvider, velocityRepositoryProvider, refreshCataloguesUseCaseProvider, configurationProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the use case directly. The
   * arguments are passed through unchanged and in the same order, so a change to the use case
   * constructor's signature must be mirrored here and in get.
   */
  public static RefreshHomeTabUseCase newInstance(CardRepository cardRepository,
      MemberRepository memberRepository, PreferenceRepository preferenceRepository,
      TransactionRepository transactionRepository, VelocityRepository velocityRepository,
      RefreshCataloguesUseCase refreshCataloguesUseCase, Configuration configuration) {
    return new RefreshHomeTabUseCase(cardRepository, memberRepository, preferenceRepository, transactionRepository, velocityRepository, refreshCataloguesUseCase, configuration);
  }
}
