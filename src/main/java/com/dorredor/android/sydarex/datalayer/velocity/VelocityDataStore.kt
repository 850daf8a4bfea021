/*
 * Persists Velocity flags and timestamps through SharedPreferencesDataStore, each property reading
 * and writing its own fixed key, so no property caches a value and every read reflects the store's
 * current contents.
 */
package com.dorredor.android.sydarex.datalayer.velocity

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

class VelocityDataStore(
  private val preferences: SharedPreferencesDataStore
) {

  var isVelocityAutoSweepEnabled: Boolean
    get() {
      return preferences.retrieveBoolean(IS_VELOCITY_AUTO_SWEEP_ENABLED_KEY)
    }
    set(value) {
      preferences.setBoolean(IS_VELOCITY_AUTO_SWEEP_ENABLED_KEY, value)
    }

  var hasSeenVelocityOnboarding: Boolean
    get() {
      // Passes true as a second argument to retrieveBoolean, unlike the other two boolean reads in
      // this class.
      return preferences.retrieveBoolean(HAS_SEEN_VELOCITY_ONBOARDING, true)
    }
    set(value) {
      preferences.setBoolean(HAS_SEEN_VELOCITY_ONBOARDING, value)
    }

  var isLinkedToVelocity: Boolean
    get() {
      return preferences.retrieveBoolean(IS_LINKED_TO_VELOCITY_KEY)
    }
    set(value) {
      preferences.setBoolean(IS_LINKED_TO_VELOCITY_KEY, value)
    }

  /**
   * Both timestamps go through setLong and retrieveLong as plain Long values; nothing here fixes a
   * unit or clock, so callers must agree on one.
   */
  var autoSweepLastUpdatedTime: Long
    get() {
      return preferences.retrieveLong(AUTOSWEEP_LAST_UPDATED_TIME_KEY)
    }
    set(value) {
      preferences.setLong(AUTOSWEEP_LAST_UPDATED_TIME_KEY, value)
    }

  var velocityAutoSweepStateManagementLastUpdatedTime: Long
    get() {
      return preferences.retrieveLong(VELOCITY_AUTO_SWEEP_STATE_MANAGEMENT_LAST_UPDATED_TIME_KEY)
    }
    set(value) {
      preferences.setLong(VELOCITY_AUTO_SWEEP_STATE_MANAGEMENT_LAST_UPDATED_TIME_KEY, value)
    }


  /**
   * The key strings identify the stored values, so changing one leaves data saved under the old
   * string unreachable through these properties.
   */
  private companion object {
    /**
     * The deprecation marks direct use of the keys; the properties in this class are the intended
     * access path.
     */
    @Deprecated("Use isVelocityAutoSweepEnabled getter and setter instead")
    const val IS_VELOCITY_AUTO_SWEEP_ENABLED_KEY =
      "a8b1bd02-2f24-11eb-adc1-0242ac120002";

    @Deprecated("Use hasSeenVelocityOnboarding getter and setter instead")
    const val HAS_SEEN_VELOCITY_ONBOARDING =
      "b646a5ea-2f24-11eb-adc1-0242ac120002";

    @Deprecated("Use isLinkedToVelocity getter and setter instead")
    const val IS_LINKED_TO_VELOCITY_KEY =
      "0eaf7b69-668a-4ce0-973e-ff0278351c33";

    @Deprecated("Use autoSweepLastUpdatedTime getter and setter instead")
    const val AUTOSWEEP_LAST_UPDATED_TIME_KEY =
      "4f3a1029-c3d2-4361-92de-6870b6e8cbe2"

    @Deprecated("Use velocityAutoSweepStateManagementLastUpdatedTime getter and setter instead")
    const val VELOCITY_AUTO_SWEEP_STATE_MANAGEMENT_LAST_UPDATED_TIME_KEY =
      "7d0b04ab-a9a9-49ae-9827-067c6993cbf0";
  }

}
