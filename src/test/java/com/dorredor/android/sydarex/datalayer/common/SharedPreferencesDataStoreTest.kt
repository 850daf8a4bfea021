/*
 * Checks SharedPreferencesDataStore over the sydarex_pref preferences: encrypted strings through
 * DDKeyStore, string sets, boolean defaults, removal and the update stream. store() installs
 * AndroidKeyStoreStandIn before each DDKeyStore is built.
 */
package com.dorredor.android.sydarex.datalayer.common

import android.content.Context
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesDataStoreTest {

    /**
     * Getters, so every use fetches the application and the same named preferences file.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val preferences get() = context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)

    private fun store(): SharedPreferencesDataStore {
        AndroidKeyStoreStandIn.install()
        return SharedPreferencesDataStore(DDKeyStore(context), preferences)
    }

    @Test
    fun encryptedValuesAreStoredEncryptedAndReadBack() {
        val store = store()
        store.storeEncryptedString("barcode", "6008 9400 1234")

        // The raw preference must differ from the plain text, and a second store with a new
        // DDKeyStore decrypts it, so the key outlives a single DDKeyStore object.
        assertNotEquals("6008 9400 1234", preferences.getString("barcode", null))
        assertEquals("6008 9400 1234", SharedPreferencesDataStore(DDKeyStore(context), preferences).getEncryptedString("barcode"))

        // Storing null clears the value, so reading then gives null.
        store.storeEncryptedString("barcode", null)
        assertNull(store.getEncryptedString("barcode"))
    }

    @Test
    fun setsGrowDefaultsApplyAndChangesAreStreamed() {
        val store = store()
        val updates = store.getUpdates().test()

        store.addStringToSet("providers", "a")
        store.addStringToSet("providers", "b")
        // Adding a string already present leaves the set at two members.
        store.addStringToSet("providers", "a")
        store.setBoolean("flag", true)

        assertEquals(setOf("a", "b"), store.retrieveStringSet("providers"))
        // A missing boolean reads false unless a default is passed.
        assertFalse(store.retrieveBoolean("missing"))
        assertEquals(true, store.retrieveBoolean("missing", true))
        // Each write is emitted as a key-value pair; the last one is the boolean flag.
        assertEquals("flag" to true, updates.values().last())

        store.clearPreference("flag")
        assertFalse(store.hasValue("flag"))
    }
}
