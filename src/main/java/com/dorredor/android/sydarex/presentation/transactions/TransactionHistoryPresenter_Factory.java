/*
 * Produces TransactionHistoryPresenter objects from six dependency providers. The providers are
 * stored once by the constructor or create, and every get call reads each of them once and passes
 * the six results to newInstance, which forwards them unchanged to the presenter constructor. The
 * argument order in get, newInstance and the presenter constructor must stay aligned: transaction
 * repository, analytics, refresh use case, filtered history use case, configuration, single
 * sign-on repository.
 */
package com.dorredor.android.sydarex.presentation.transactions;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;
import com.dorredor.android.sydarex.domain.transactions.usecase.GetFilteredTransactionHistoryUseCase;
import com.dorredor.android.sydarex.domain.transactions.usecase.RefreshTransactionTabUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TransactionHistoryPresenter_Factory implements Factory<TransactionHistoryPresenter> {
    // Providers are held rather than values, so resolution waits until get; none is read while
    // this factory is being built.
    private final Provider<TransactionRepository> transactionRepositoryProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    private final Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider;

    private final Provider<GetFilteredTransactionHistoryUseCase> getFilteredTransactionHistoryUseCaseProvider;

    // Supplies the Configuration passed to the presenter as its fifth constructor argument.
    private final Provider<Configuration> configProvider;

    private final Provider<SingleSignOnRepository> ssoRepositoryProvider;

    public TransactionHistoryPresenter_Factory(
            Provider<TransactionRepository> transactionRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider,
            Provider<GetFilteredTransactionHistoryUseCase> getFilteredTransactionHistoryUseCaseProvider,
            Provider<Configuration> configProvider,
            Provider<SingleSignOnRepository> ssoRepositoryProvider) {
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.refreshTransactionTabUseCaseProvider = refreshTransactionTabUseCaseProvider;
        this.getFilteredTransactionHistoryUseCaseProvider = getFilteredTransactionHistoryUseCaseProvider;
        this.configProvider = configProvider;
        this.ssoRepositoryProvider = ssoRepositoryProvider;
    }

    @Override
    public TransactionHistoryPresenter get() {
        // Reads all six providers left to right on each call. If one of them throws, no presenter
        // is built and the exception reaches the caller.
        return newInstance(transactionRepositoryProvider.get(), analyticsRepositoryProvider.get(), refreshTransactionTabUseCaseProvider.get(), getFilteredTransactionHistoryUseCaseProvider.get(), configProvider.get(), ssoRepositoryProvider.get());
    }

    // Static form of the constructor. It only stores the six providers, in the same order as the
    // constructor parameters.
    public static TransactionHistoryPresenter_Factory create(
            Provider<TransactionRepository> transactionRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider,
            Provider<GetFilteredTransactionHistoryUseCase> getFilteredTransactionHistoryUseCaseProvider,
            Provider<Configuration> configProvider,
            Provider<SingleSignOnRepository> ssoRepositoryProvider) {
        return new TransactionHistoryPresenter_Factory(transactionRepositoryProvider, analyticsRepositoryProvider, refreshTransactionTabUseCaseProvider, getFilteredTransactionHistoryUseCaseProvider, configProvider, ssoRepositoryProvider);
    }

    // Builds a presenter from six already resolved values without touching any provider. The
    // values go to the presenter constructor in the order received.
    public static TransactionHistoryPresenter newInstance(
            TransactionRepository transactionRepository, AnalyticsRepository analyticsRepository,
            RefreshTransactionTabUseCase refreshTransactionTabUseCase,
            GetFilteredTransactionHistoryUseCase getFilteredTransactionHistoryUseCase,
            Configuration config, SingleSignOnRepository ssoRepository) {
        return new TransactionHistoryPresenter(transactionRepository, analyticsRepository, refreshTransactionTabUseCase, getFilteredTransactionHistoryUseCase, config, ssoRepository);
    }
}
