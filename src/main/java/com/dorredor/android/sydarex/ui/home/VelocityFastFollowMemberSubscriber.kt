/*
 * Function value that sends any completion value unchanged to
 * HomePresenter.onGetVelocityFastFollowMemberCompleted.
 */
package com.dorredor.android.sydarex.ui.home

private class VelocityFastFollowMemberSubscriber(
    private val receiver: HomePresenter
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        receiver.onGetVelocityFastFollowMemberCompleted(value)
    }
}
