/*
 * Builds the close-account request body from one reason string, which is passed through unchanged.
 */
package com.dorredor.android.sydarex.datalayer.close_account.mapper

import com.dorredor.android.sydarex.datalayer.close_account.model.CloseAccountRequest

fun mapToCloseAccountRequest(reasonForClosure: String): CloseAccountRequest {
    return CloseAccountRequest(reasonForClosure)
}
