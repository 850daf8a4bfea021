/*
 * Sets the forsta repository and logout use case fields on a DDBaseActivity. injectMembers reads
 * both providers and calls the two static setters. Because the setters are public static, the
 * injector for VelocitySignInActivity uses them to fill its inherited fields without holding an
 * instance of this class.
 */
package com.dorredor.android.sydarex.ui.base;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DDBaseActivity_MembersInjector implements MembersInjector<DDBaseActivity> {
    private final Provider<ForstaRepository> forstaRepositoryProvider;

    private final Provider<LogoutUseCase> logoutUseCaseProvider;

    public DDBaseActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
                                          Provider<LogoutUseCase> logoutUseCaseProvider) {
        this.forstaRepositoryProvider = forstaRepositoryProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }

    public static MembersInjector<DDBaseActivity> create(
            Provider<ForstaRepository> forstaRepositoryProvider,
            Provider<LogoutUseCase> logoutUseCaseProvider) {
        return new DDBaseActivity_MembersInjector(forstaRepositoryProvider, logoutUseCaseProvider);
    }

    @Override
    public void injectMembers(DDBaseActivity instance) {
        // The forsta repository is set before the logout use case; both providers are read on
        // every call.
        injectForstaRepository(instance, forstaRepositoryProvider.get());
        injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    }

    public static void injectForstaRepository(DDBaseActivity instance,
                                              ForstaRepository forstaRepository) {
        // Plain field assignment, so the activity's field must not be private; null is stored as
        // given.
        instance.forstaRepository = forstaRepository;
    }

    // Same pattern for the logout use case: a direct write, callable from subclass injectors.
    public static void injectLogoutUseCase(DDBaseActivity instance, LogoutUseCase logoutUseCase) {
        instance.logoutUseCase = logoutUseCase;
    }
}
