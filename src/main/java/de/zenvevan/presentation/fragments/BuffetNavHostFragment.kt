package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation host of BuffetActivity (layout activity_buffet). The buffet screens show their
 * loading overlay in the parent of their own view (BaseFragment.showLoadingProgressBar); the
 * NavHostFragment of the served navigation version holds them in a FragmentContainerView, which
 * refuses such views, so this host holds them in a plain FrameLayout.
 */
class BuffetNavHostFragment : NavHostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = id
        return frameLayout
    }
}
