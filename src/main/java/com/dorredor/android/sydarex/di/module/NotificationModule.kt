package com.dorredor.android.sydarex.di.module

import android.content.Context

import com.dorredor.android.sydarex.datalayer.notification.NotificationService
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Push notifications. The service's notification manager is set here, since the component builds
 * the service through this module rather than through its own factory.
 */
@Module
class NotificationModule {

    @Provides
    @Singleton
    fun provideNotificationRepository(@ApplicationContext context: Context, configuration: Configuration): NotificationRepository =
        NotificationService(context, configuration).apply {
            notificationManager = SydarexNotificationManager(context)
        }
}
