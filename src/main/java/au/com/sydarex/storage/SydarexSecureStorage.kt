/*
 * Holds one process-wide storage object whose provider reads and writes an encrypted preferences
 * file. Callers reach it through getInstance, which builds it on the first call.
 */
package au.com.sydarex.storage

import android.content.Context

import au.com.sydarex.storage.secure.SydarexSecureStorageProviderImpl

class SydarexSecureStorage private constructor(context: Context) {
    val provider: SydarexStorageProvider =
            SydarexSecureStorageProviderImpl(
                SydarexSecureStorageProviderImpl.createEncryptedSharedPreferences(context)
            )

    companion object {
        private lateinit var instance: SydarexSecureStorage

        fun getInstance(context: Context): SydarexSecureStorage {
            // The context is used only on the first call, and later calls return the same instance
            // whatever context they pass.
            if (!this::instance.isInitialized) {
                instance = SydarexSecureStorage(context)
            }
            return instance
        }
    }
}
