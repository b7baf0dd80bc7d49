/*
 * Pinboard action that, after login, opens the reply dialog for the stored post and hands it the
 * stored listener.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import de.zenvevan.data.Post
import de.zenvevan.presentation.fragments.PinboardReplyDialogFragment

class PinboardValidatedUserActionContextReply(
    var post: Post,
    var listener: PinboardReplyDialogFragment.PinboardReplyDialogListener
) :
    PinboardValidatedUserActionContext {
    override fun navigateToEndPoint(context: Context) {
        val dialog = PinboardReplyDialogFragment.newInstance(post)
        // Assigned before show, so the dialog has its listener from the moment it appears.
        dialog.listener = listener
        // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // The dialog class name serves as the fragment tag.
        dialog.show(
            fragmentManager,
            PinboardReplyDialogFragment::class.java.name
        )
    }
}
