package com.dorredor.android.sydarex.domain.wallet

import io.reactivex.Single

/**
 * The Single emits one URL or an error.
 */
interface WalletRepository {
  /**
   * Fetch the "Save to Google Wallet" url
   */
  fun getSaveGoogleWalletUrl(): Single<String>
}
