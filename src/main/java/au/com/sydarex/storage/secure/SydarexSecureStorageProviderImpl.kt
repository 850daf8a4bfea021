/*
 * Implements the storage provider over encrypted shared preferences, with a factory that opens the
 * file under an AES-256-GCM master key. Each write opens an editor, applies one change and commits
 * it, and returns whether the commit succeeded. Reads return the given default when a key is
 * absent.
 */
package au.com.sydarex.storage.secure

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import au.com.sydarex.storage.SydarexStorageProvider

class SydarexSecureStorageProviderImpl(private val sharedPreferences: EncryptedSharedPreferences) :
        SydarexStorageProvider {

    companion object {
        private const val DEFAULT_STORAGE_FILE_NAME = "sydarex_secure_storage"

        fun createEncryptedSharedPreferences(context: Context): EncryptedSharedPreferences {
            val keyScheme = MasterKey.KeyScheme.AES256_GCM
            val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(keyScheme)
                    .build()

            // Key names are encrypted deterministically with AES256-SIV, so the same key always
            // maps to the same stored entry. Values are encrypted with AES256-GCM.
            return EncryptedSharedPreferences.create(
                    context,
                    DEFAULT_STORAGE_FILE_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ) as EncryptedSharedPreferences //should always be, we are using an EncryptionScheme
        }
    }

    override fun putString(key: String, value: String?): Boolean {
        // commit writes synchronously, which is why a success flag can be returned. Under
        // SharedPreferences rules, a null value removes the key.
        return sharedPreferences.edit().putString(key, value).commit()
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        return sharedPreferences.edit().putBoolean(key, value).commit()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun remove(key: String): Boolean {
        return sharedPreferences.edit().remove(key).commit()
    }

    override fun clearAll(): Boolean {
        // Clears every entry in this preferences file only, in one commit.
        return sharedPreferences.edit().clear().commit()
    }
}
