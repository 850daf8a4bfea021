/*
 * Fills the presenter field of an existing TransactionHistoryFragment. injectMembers reads the
 * stored provider once per call and hands the result to injectPresenter for a direct field write.
 */
package com.dorredor.android.sydarex.presentation.transactions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TransactionHistoryFragment_MembersInjector implements MembersInjector<TransactionHistoryFragment> {
    private final Provider<TransactionHistoryPresenter> presenterProvider;

    public TransactionHistoryFragment_MembersInjector(
            Provider<TransactionHistoryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransactionHistoryFragment> create(
            Provider<TransactionHistoryPresenter> presenterProvider) {
        return new TransactionHistoryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TransactionHistoryFragment instance) {
        // No presenter is cached here; each injection reads the provider anew.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(TransactionHistoryFragment instance,
                                       TransactionHistoryPresenter presenter) {
        // Plain field assignment, so the fragment's presenter field must be visible from this
        // package; a null presenter is stored as given.
        instance.presenter = presenter;
    }
}
