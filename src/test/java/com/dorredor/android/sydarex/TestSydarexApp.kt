package com.dorredor.android.sydarex

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl
import com.evernote.android.job.JobManager
import stubs.device.AndroidKeyStoreStandIn

/**
 * SydarexApp as Android starts it: the manifest's content providers (Firebase, Facebook) are created
 * before Application.onCreate, which Robolectric does only afterwards (robolectric#8461), the
 * device has its AndroidKeyStore, and each test is a new process: the job libraries' singletons of
 * the previous test's app are dropped.
 */
class TestSydarexApp : SydarexApp() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        listOf(WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance",
            JobManager::class.java to "instance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
