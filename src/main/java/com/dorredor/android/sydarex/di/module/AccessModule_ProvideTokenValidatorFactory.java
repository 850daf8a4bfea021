/*
 * Adapts AccessModule's provideTokenValidator method to Dagger's Factory interface. get delegates
 * to the static provideTokenValidator, which calls the module and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.access.TokenValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessModule_ProvideTokenValidatorFactory implements Factory<TokenValidator> {
  private final AccessModule module;

  public AccessModule_ProvideTokenValidatorFactory(AccessModule module) {
    this.module = module;
  }

  @Override
  public TokenValidator get() {
    return provideTokenValidator(module);
  }

  public static AccessModule_ProvideTokenValidatorFactory create(AccessModule module) {
    return new AccessModule_ProvideTokenValidatorFactory(module);
  }

  public static TokenValidator provideTokenValidator(AccessModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNull(instance.provideTokenValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
