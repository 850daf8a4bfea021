/*
 * Creates VelocitySignInPresenter objects, each from one sign-in-success use case. get reads the
 * stored provider and passes its value to newInstance, which calls the presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.velocity;

import com.dorredor.android.sydarex.domain.velocity.usecase.IsVelocitySignInSuccessfulUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VelocitySignInPresenter_Factory implements Factory<VelocitySignInPresenter> {
    private final Provider<IsVelocitySignInSuccessfulUseCase> isVelocitySignInSuccessfulUseCaseProvider;

    public VelocitySignInPresenter_Factory(
            Provider<IsVelocitySignInSuccessfulUseCase> isVelocitySignInSuccessfulUseCaseProvider) {
        this.isVelocitySignInSuccessfulUseCaseProvider = isVelocitySignInSuccessfulUseCaseProvider;
    }

    @Override
    public VelocitySignInPresenter get() {
        // The provider is read on each get rather than once at construction, so every presenter
        // receives whatever the provider returns at that moment.
        return newInstance(isVelocitySignInSuccessfulUseCaseProvider.get());
    }

    public static VelocitySignInPresenter_Factory create(
            Provider<IsVelocitySignInSuccessfulUseCase> isVelocitySignInSuccessfulUseCaseProvider) {
        return new VelocitySignInPresenter_Factory(isVelocitySignInSuccessfulUseCaseProvider);
    }

    // Usable without a factory when the use case is already at hand.
    public static VelocitySignInPresenter newInstance(
            IsVelocitySignInSuccessfulUseCase isVelocitySignInSuccessfulUseCase) {
        return new VelocitySignInPresenter(isVelocitySignInSuccessfulUseCase);
    }
}
