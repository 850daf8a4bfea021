/*
 * Provides a single OkHttp response cache stored in the app's cache directory.
 */
package com.dorredor.android.sydarex.di.module

import android.content.Context

import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache

@Module
class CacheModule {


    @Provides
    @Singleton
    fun providesCache(@ApplicationContext context: Context): Cache {
        // 5 * 1024 * 1024 = 5,242,880 bytes. It is computed as an Int and then widened to the Long
        // that Cache takes.
        val cacheSize = (5 * 1024 * 1024).toLong() // 5 MB
        return Cache(File(context.cacheDir, "api_response"), cacheSize)
    }
}
