/*
 * Returns the wallet-save URL from the wallet repository and does two side jobs at call time. It
 * tracks an add-card-to-wallet action, and, until the configuration flag is set, it checks the
 * member's scan status in the background.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ADD_CARD_TO_WALLET_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.wallet.WalletRepository
import io.reactivex.Single
import javax.inject.Inject

class GetGoogleWalletUrlUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val walletRepository: WalletRepository,
    private val memberRepository: MemberRepository,
    private val configuration: Configuration
    ) {

    fun execute(): Single<String> {
        analyticsRepository.trackAction(ADD_CARD_TO_WALLET_ACTION)

        // The flag is set either when the fetched scan is already true or after the update call
        // completes, so later calls skip both requests. These requests are not awaited, and the
        // returned Single does not depend on them.
        if(!configuration.isGetScanDigitalDataStatus){
            fetchMemberScanDigitalData(){
                updateMemberScanDigitalData()
            }
        }

        return walletRepository.getSaveGoogleWalletUrl()
    }

    private fun fetchMemberScanDigitalData(onUpdateRequired: () -> Unit) {
        memberRepository.fetchMemberScanDigitalData()
            .doOnSuccess { scan ->
                if (!scan.scan) onUpdateRequired()
                else configuration.isGetScanDigitalDataStatus = true
            }
            .subscribeIgnoreResult()

    }

    private fun updateMemberScanDigitalData() {
        memberRepository.updateMemberDigitalDataScanField()
            .doOnComplete {
                configuration.isGetScanDigitalDataStatus = true
            }
            .subscribeIgnoreResult()
    }

}
