package com.dorredor.android.sydarex.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal object FragmentUtils {

    /**
     * Add a fragment instance without creating a duplicate.
     *
     * @param fragmentManager - FragmentManager
     * @param fragment - the fragment instance
     * @param tag - unique fragment tag
     */
    fun addFragmentOnce(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        // Make sure we start from a clean state, if there are any pending or in-progress transactions
        fragmentManager.executePendingTransactions()

        // The tag lookup only sees fragments whose transactions have run. That is why pending
        // transactions are executed first.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(fragment, tag)
            // The commit is asynchronous, so the fragment is not attached yet when this method
            // returns.
            fragmentTransaction.commit()
        }
    }
}
