/*
 * Dagger module that supplies ForstaRepository as a ForstaService built from the startup
 * repository.
 */
package com.dorredor.android.sydarex.forsta

import com.dorredor.android.sydarex.domain.startup.StartupRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ForstaModule {
  /**
   * Singleton scope means the SDK registration in ForstaService's init runs once per component.
   */
  @Singleton
  @Provides
  fun provideFeedbackRepository(startupRepository: StartupRepository):
          ForstaRepository = ForstaService(startupRepository)
}
