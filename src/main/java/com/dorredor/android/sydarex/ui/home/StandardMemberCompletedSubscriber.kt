/*
 * Function value passing any completion value to HomePresenter.onGetStandardMemberCompleted,
 * unchanged.
 */
package com.dorredor.android.sydarex.ui.home

private class StandardMemberCompletedSubscriber(
    private val receiver: HomePresenter
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        receiver.onGetStandardMemberCompleted(value)
    }
}
