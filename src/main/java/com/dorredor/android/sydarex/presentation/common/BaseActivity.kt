/*
 * Builds a per-activity ActivityComponent in onCreate, then forwards the later lifecycle callbacks
 * to the subclass's presenter, each after the framework's super call. While resumed, it also
 * reports start and pause to MobileCore and subscribes to forstaRepository.startSurvey(), adding
 * the feedback bottom sheet on each emission. The subscription is held in forstaDisposable, which
 * is cleared on pause so the next resume can add a new one, and disposed on destroy.
 */
package com.dorredor.android.sydarex.presentation.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adobe.marketing.mobile.MobileCore
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.di.component.ActivityComponent
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule
import com.dorredor.android.sydarex.forsta.ForstaRepository
import com.dorredor.android.sydarex.presentation.feedback.FeedbackBottomSheetFragment
import com.dorredor.android.sydarex.utils.FragmentUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Activity to initialise resources. Tracks the lifecycle of the activity passing on output to the
 * presenter that has been initialised.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Supplied by each subclass and first read in onPostCreate, so it must be available by then.
     */
    protected abstract val presenter: Presenter

    @Inject
    lateinit var forstaRepository: ForstaRepository

    /**
     * Assigned in onCreate; since it is lateinit, reading it earlier throws.
     */
    protected lateinit var activityComponent: ActivityComponent

    /**
     * clear() in onPause drops the subscription but keeps the container usable, while dispose() in
     * onDestroy makes it dispose anything added later.
     */
    private val forstaDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If SydarexApp.getInstance() is null, a null application component is passed to the builder.
        activityComponent = DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(SydarexApp.getInstance()?.component)
                .build()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter.onPostCreate()
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
        presenter.onPause()
        // Clearing here means the feedback sheet is not added while the activity is paused, and
        // leaves at most one subscription active, because pause and resume alternate.
        forstaDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
        presenter.onResume()
        // A fresh subscription is made on every resume. The sheet is added under a fixed tag.
        forstaRepository
                .startSurvey()
                .subscribe {
                    FragmentUtils.addFragmentOnce(
                            supportFragmentManager,
                            FeedbackBottomSheetFragment.newInstance(), "FeedbackBottomSheetFragment"
                    )
                }
                .addTo(forstaDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        forstaDisposable.dispose()
    }
}
