package com.dorredor.android.sydarex

import android.content.ContentProvider
import android.content.pm.PackageManager
import stubs.device.AndroidKeyStoreStandIn

/**
 * SydarexApp as Android starts it: the manifest's content providers (Firebase, Facebook) are created
 * before Application.onCreate, which Robolectric does only afterwards (robolectric#8461), and the
 * device has its AndroidKeyStore.
 */
class TestSydarexApp : SydarexApp() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
