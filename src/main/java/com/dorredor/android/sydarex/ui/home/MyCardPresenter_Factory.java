/*
 * Creates MyCardPresenter objects for Dagger from seven dependency providers. The constructor or
 * create stores the providers without calling them. get() calls each provider once and passes the
 * results to newInstance, which invokes the MyCardPresenter constructor with them in the same
 * order. Nothing is cached, so each get() builds a separate presenter.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.GetGoogleWalletUrlUseCase;
import com.dorredor.android.sydarex.domain.home.usecase.PinWidgetUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.GetSydarexNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardPresenter_Factory implements Factory<MyCardPresenter> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetSydarexNumberUseCase> getSydarexNumberUseCaseProvider;

  private final Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider;

  private final Provider<PinWidgetUseCase> pinWidgetUseCaseProvider;

  /**
   * Stores references only. Building the dependencies is deferred until get() is called.
   */
  public MyCardPresenter_Factory(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetSydarexNumberUseCase> getSydarexNumberUseCaseProvider,
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<PinWidgetUseCase> pinWidgetUseCaseProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.getGoogleWalletUrlUseCaseProvider = getGoogleWalletUrlUseCaseProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getSydarexNumberUseCaseProvider = getSydarexNumberUseCaseProvider;
    this.refreshHomeTabUseCaseProvider = refreshHomeTabUseCaseProvider;
    this.pinWidgetUseCaseProvider = pinWidgetUseCaseProvider;
  }

  /**
   * Provider calls run left to right, so the card repository is obtained first and the pin widget
   * use case last. If any provider throws, the later ones are not called and no presenter is
   * created.
   */
  @Override
  public MyCardPresenter get() {
    return newInstance(cardRepositoryProvider.get(), getGoogleWalletUrlUseCaseProvider.get(), memberRepositoryProvider.get(), analyticsRepositoryProvider.get(), getSydarexNumberUseCaseProvider.get(), refreshHomeTabUseCaseProvider.get(), pinWidgetUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory instance on every call.
   */
  public static MyCardPresenter_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetSydarexNumberUseCase> getSydarexNumberUseCaseProvider,
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<PinWidgetUseCase> pinWidgetUseCaseProvider) {
    return new MyCardPresenter_Factory(cardRepositoryProvider, getGoogleWalletUrlUseCaseProvider, memberRepositoryProvider, analyticsRepositoryProvider, getSydarexNumberUseCaseProvider, refreshHomeTabUseCaseProvider, pinWidgetUseCaseProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without going through providers. The
   * arguments are forwarded unchanged, in the constructor's parameter order.
   */
  public static MyCardPresenter newInstance(
      CardRepository cardRepository,
      GetGoogleWalletUrlUseCase getGoogleWalletUrlUseCase,
      MemberRepository memberRepository,
      AnalyticsRepository analyticsRepository,
      GetSydarexNumberUseCase getSydarexNumberUseCase,
      RefreshHomeTabUseCase refreshHomeTabUseCase,
      PinWidgetUseCase pinWidgetUseCase) {
    return new MyCardPresenter(cardRepository, getGoogleWalletUrlUseCase, memberRepository, analyticsRepository, getSydarexNumberUseCase, refreshHomeTabUseCase, pinWidgetUseCase);
  }
}
