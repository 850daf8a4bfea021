/*
 * Tags each bottom navigation item view with a name built from its menu title. The i-th menu item
 * is paired with the i-th child of the navigation view's first child, which the cast requires to
 * be a BottomNavigationMenuView.
 */
package com.dorredor.android.sydarex.utils

import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import timber.log.Timber

object NavigationUtils {
    /**
     * Sets individual tag for each nav icon
     *
     */
    fun setBottomNavigationMenuTags(view: BottomNavigationView?) {
        view?.let { bottomNav ->
            bottomNav.menu.apply {
                for (i in 0 until size()) {
                    val menuItem = getItem(i)

                    (bottomNav.children.first() as BottomNavigationMenuView).getChildAt(i).apply {
                        // A title "My Offers" gives the tag "navigation_menu_item_my_offers".
                        tag = "navigation_menu_item_${menuItem.title}".formatTag()
                        Timber.d("Menu item tag - $tag")
                    }
                }
            }
        }
    }
}
