/*
 * Provides game data access: a singleton GameDataStore layered on SharedPreferencesDataStore, and
 * a singleton GameService that uses it together with the basicAuthRetrofit client.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.game.GameDataStore
import com.dorredor.android.sydarex.datalayer.game.GameService
import com.dorredor.android.sydarex.domain.game.GameRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class GameModule {

    /**
     * GameService takes the Retrofit client first and the data store second, the reverse of this
     * method's parameter order. The GameDataStore comes from provideGameDataStore below.
     */
    @Provides
    @Singleton
    fun provideGameRepository(
            gameDataStore: GameDataStore,
        @Named("3b4f946b-813a-4a7f-af72-197c749bf197") basicAuthRetrofit: Retrofit
    ): GameRepository
        = GameService(basicAuthRetrofit, gameDataStore)

    @Provides
    @Singleton
    fun provideGameDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore): GameDataStore {
        return GameDataStore(sharedPreferencesDataStore)
    }
}
