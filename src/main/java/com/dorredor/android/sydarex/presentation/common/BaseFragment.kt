/*
 * Does for fragments what the activity base does: it builds its own ActivityComponent in onCreate
 * and forwards lifecycle callbacks to the subclass's presenter after each super call, with
 * onViewCreated taking the place of onPostCreate. Resume and pause are also reported to
 * MobileCore, but no survey subscription is made here.
 */
package com.dorredor.android.sydarex.presentation.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.adobe.marketing.mobile.MobileCore
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.di.component.ActivityComponent
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule

/**
 * Fragment to initialise resources. Tracks the lifecycle of the fragment passing on output to the
 * presenter that has been initialised.
 */
abstract class BaseFragment : Fragment() {
    protected abstract val presenter: Presenter

    protected lateinit var activityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent = DaggerActivityComponent.builder()
                .activityModule(ActivityModule())
                .applicationComponent(SydarexApp.getInstance()?.component)
                .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created, so a fragment whose view is rebuilt calls
        // presenter.onPostCreate more than once.
        presenter.onPostCreate()
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.lifecycleStart(null)
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
