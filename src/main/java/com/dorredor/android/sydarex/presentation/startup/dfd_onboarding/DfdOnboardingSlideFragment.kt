/*
 * Shows one onboarding slide built from a SplashOnboardingNotification.Content item. newInstance
 * serializes the item to JSON in the fragment arguments, and onCreateView parses it back and fills
 * the title and both descriptions. setupMedia then picks a static image or a Lottie animation by
 * the item's media type and loads either one from its URL.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification
import com.dorredor.android.sydarex.presentation.extensions.format
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class DfdOnboardingSlideFragment: Fragment(){

    companion object{

        private const val CONTENT_KEY =  "CONTENT"

        fun newInstance(content:SplashOnboardingNotification.Content):DfdOnboardingSlideFragment{
            val dfdOnboardingFragment = DfdOnboardingSlideFragment()
            val bundle =  Bundle()
            // Kept as a JSON string in the arguments Bundle, so the framework can restore it when
            // it recreates the fragment.
            bundle.putString(CONTENT_KEY,Gson().toJson(content))
            dfdOnboardingFragment.arguments = bundle
            return dfdOnboardingFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dfd_onboarding_slide_fragment,container,false)
        // Relies on arguments having been set by newInstance, and the parsed type must match the
        // one serialized there.
        val content = Gson().fromJson(arguments?.getString(CONTENT_KEY,""),
            SplashOnboardingNotification.Content::class.java)
        setupUI(view, content)
        return view
    }

    private fun setupUI(view:View, content: SplashOnboardingNotification.Content) {
        view.findViewById<TextView>(R.id.title).text = content.title
        view.findViewById<TextView>(R.id.primary_description).text = content.primaryDescription
        view.findViewById<TextView>(R.id.secondary_description).text = content.secondaryDescription

        setupMedia(view,content)
    }

    private fun setupMedia(view: View, content: SplashOnboardingNotification.Content) {
        // Matches these exact strings only; any other value leaves both media views at their
        // layout visibility and loads nothing.
        when (content.mediaType) {
            "image" -> {
                // Only one of the two media views is shown at a time.
                view.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                view.findViewById<LottieAnimationView>(R.id.lottie).visibility = View.GONE
                val picassoLoader = Picasso.get()
                    .load(content.mediaURL)
                // The request passes through the project's format() extension before Picasso loads
                // it into the image view asynchronously.
                picassoLoader.format().into(view.findViewById<ImageView>(R.id.image))
            }
            "animation" -> {
                view.findViewById<ImageView>(R.id.image).visibility = View.GONE
                view.findViewById<LottieAnimationView>(R.id.lottie).visibility = View.VISIBLE
                // The Lottie view fetches the animation from the URL itself.
                view.findViewById<LottieAnimationView>(R.id.lottie).setAnimationFromUrl(content.mediaURL)
            }
        }
    }
}
