/*
 * Shows an info text and a tappable link, both taken from string resources in a
 * PrivacyInfoLinkViewModel, with the link opening the model's URL through Utils.browseWebPage.
 * Each of the four constructors inflates the same layout with this view as the attached root, so
 * the child text views exist before update is called. Until update runs, the texts stay as the
 * layout defines them and the link has no click listener.
 */
package de.zenvevan.presentation.components.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.utils.Utils
import kotlinx.android.synthetic.main.privacy_info_link_view.view.*

class PrivacyInfoLinkView : LinearLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.privacy_info_link_view, this, true)
    }

    fun update(viewModel: PrivacyInfoLinkViewModel) {
        privacyInfoTextView.text = context.getString(viewModel.infoTextResId)
        privacyLinkTextView.text = context.getString(viewModel.linkResId)
        // Casting context means the view must be built with an Activity context; any other context
        // makes the tap throw ClassCastException.
        privacyLinkTextView.setOnClickListener { Utils.browseWebPage(context as Activity, viewModel.url) }
    }

    fun setCenterGravityForTextViewLink() {
        privacyLinkTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }
}
