/*
 * Models one entry of a navigation menu and renders it into an Android Menu. Instances come only
 * from the companion factories. These take the localised title and icon from a NavigationItemType
 * and attach either a custom action or a fragment class with arguments. Identity rests entirely on
 * the title string: equals, hashCode and the menu item id all derive from it, so an id set in
 * addMenuItem matches the item whose title produced it.
 */
package de.zenvevan.presentation.components.views.navigation.model

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import de.zenvevan.R
import de.zenvevan.extensions.setSpanOfCustomFont

class NavigationItem private constructor(
    val titleString: String,
    private val mIcon: Int,
    private val mColorResId: Int = R.color.navigation_menu_text
) {

    var arguments: Bundle? = null
    var navigationItemType: NavigationItemType? = null
    var customAction: (() -> Unit)? = null
    var fragmentClass: Class<*>? = null
    var isWithoutSplitViewOnTablet = false

    /**
     * The menu id equals titleString.hashCode(), so two items with the same localised title get
     * the same id and also compare equal.
     */
    val id: Int
        get() = this.hashCode()

    fun addMenuItem(context: Context, menu: Menu) {
        // The item is added with an empty title because the styled title is assigned below. Group
        // and order are both 0, so items keep the order in which they are added.
        val item = menu.add(0, id, 0, "")
        val drawable = AppCompatResources.getDrawable(context, mIcon)
        val spannableTitle = SpannableString(titleString)
        spannableTitle.setSpanOfCustomFont(context)
        val color = ContextCompat.getColor(context, mColorResId)
        // SRC_IN tints the whole icon with the text colour. If the drawable is missing, the item
        // is left without an icon.
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The colour span covers the whole title, from index 0 to its length.
        spannableTitle.setSpan(ForegroundColorSpan(color), 0, titleString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        item.icon = drawable
        item.title = spannableTitle
        item.isCheckable = true
    }

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        return other is NavigationItem && other.titleString == this.titleString
    }

    override fun hashCode(): Int {
        return titleString.hashCode()
    }

    companion object {
        /**
         * Leaves navigationItemType and fragmentClass null. The colour is a resource id that
         * addMenuItem later resolves.
         */
        fun createItemWithAction(type: NavigationItemType, mColor: Int, customAction: (() -> Unit)?): NavigationItem {
            val navigationItem = NavigationItem(type.createTitleLocalised(), type.iconResId, mColor)
            navigationItem.customAction = customAction
            return navigationItem
        }

        fun createItemWithFragment(type: NavigationItemType, fragmentClass: Class<*>, arguments: Bundle?): NavigationItem {
            // Uses the default menu text colour and leaves customAction null.
            val viewHolderNavigationItem = NavigationItem(type.createTitleLocalised(), type.iconResId)
            viewHolderNavigationItem.navigationItemType = type
            viewHolderNavigationItem.fragmentClass = fragmentClass
            viewHolderNavigationItem.arguments = arguments
            return viewHolderNavigationItem
        }

        fun createItemWithFragmentWithoutSplitViewOnTablet(type: NavigationItemType, fragmentClass: Class<*>, arguments: Bundle?): NavigationItem {
            return createItemWithFragment(type, fragmentClass, arguments)
                    .apply { isWithoutSplitViewOnTablet = true }
        }
    }
}
