/*
 * Injects a VelocitySignInActivity in two stages. First it fills the fields inherited from
 * DDBaseActivity through that class's static inject methods, then it sets the activity's own
 * presenter field. The three providers are stored at construction and are read only inside
 * injectMembers.
 */
package com.dorredor.android.sydarex.presentation.velocity;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VelocitySignInActivity_MembersInjector implements MembersInjector<VelocitySignInActivity> {
    private final Provider<ForstaRepository> forstaRepositoryProvider;

    private final Provider<LogoutUseCase> logoutUseCaseProvider;

    private final Provider<VelocitySignInPresenter> presenterProvider;

    public VelocitySignInActivity_MembersInjector(
            Provider<ForstaRepository> forstaRepositoryProvider,
            Provider<LogoutUseCase> logoutUseCaseProvider,
            Provider<VelocitySignInPresenter> presenterProvider) {
        this.forstaRepositoryProvider = forstaRepositoryProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VelocitySignInActivity> create(
            Provider<ForstaRepository> forstaRepositoryProvider,
            Provider<LogoutUseCase> logoutUseCaseProvider,
            Provider<VelocitySignInPresenter> presenterProvider) {
        return new VelocitySignInActivity_MembersInjector(forstaRepositoryProvider, logoutUseCaseProvider, presenterProvider);
    }

    @Override
    public void injectMembers(VelocitySignInActivity instance) {
        // Base-class fields are set first by reusing DDBaseActivity_MembersInjector's static
        // setters instead of repeating their assignments. Any change to how those base fields are
        // written therefore applies here as well.
        DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
        DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
        // The presenter comes last; each of the three providers is read exactly once per
        // injectMembers call.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(VelocitySignInActivity instance,
                                       VelocitySignInPresenter presenter) {
        // Direct field write with no null check.
        instance.presenter = presenter;
    }
}
