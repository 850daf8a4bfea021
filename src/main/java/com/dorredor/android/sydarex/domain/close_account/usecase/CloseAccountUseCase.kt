/*
 * Passes the closure reason unchanged to CloseAccountRepository and returns its Completable, with
 * no validation, threading or error handling added.
 */
package com.dorredor.android.sydarex.domain.close_account.usecase

import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository
import io.reactivex.Completable
import javax.inject.Inject

class CloseAccountUseCase @Inject constructor(private val closeAccountRepository: CloseAccountRepository) {
    fun execute(reasonForClosure: String): Completable =
            closeAccountRepository.requestCloseAccount(reasonForClosure)
}
