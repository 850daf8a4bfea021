/*
 * Contract for sending an account-closure request with the stated reason.
 */
package com.dorredor.android.sydarex.domain.close_account

import io.reactivex.Completable

interface CloseAccountRepository {
    fun requestCloseAccount(reasonForClosure: String): Completable
}
