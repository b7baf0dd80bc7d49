/*
 * Dialog that takes a reply to one pinboard post and sends it through PinboardManager. The post
 * arrives as a serializable argument set by newInstance. The positive button is hooked up after
 * showing, so that a tap can keep the dialog open. Blank text is refused before sending, and a
 * sending flag blocks further taps while the request runs. Only on success is the listener told
 * and the dialog closed; errors show on the text field and allow sending again.
 */
package de.zenvevan.presentation.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.databinding.PostFormItemListBinding
import de.zenvevan.managers.PinboardManager
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.PostRestResponse

/**
 * Dialog for a reply to a pinboard post. It stays open until the reply is sent; an empty reply
 * or a refused one is shown on the text field.
 */
class PinboardReplyDialogFragment : DialogFragment() {

    /**
     * Told once the reply was posted.
     */
    var listener: PinboardReplyDialogListener? = null

    /**
     * True while a request runs; cleared on error or failure so the user can try again, and left
     * set on success while the dialog closes.
     */
    private var sending = false

    interface PinboardReplyDialogListener {
        fun onReplyPosted(post: Post)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was built without arguments, so it has to be created through
        // newInstance.
        val post = requireArguments().getSerializable(POST_KEY) as Post
        val binding = PostFormItemListBinding.inflate(LayoutInflater.from(requireContext()))
        // A post without a title shows its text instead.
        binding.formItemTitleTextView.text = post.title ?: post.text

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.pinboard_reply)
            .setView(binding.root)
            .setPositiveButton(R.string.pinboard_reply, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Set once shown, so that the button does not close the dialog before the reply is sent.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { sendReply(post, binding.formItemEditText) }
        }
        return dialog
    }

    private fun sendReply(post: Post, editText: EditText) {
        if (sending) return
        val text = editText.text.toString()
        // Text made only of whitespace counts as blank too.
        if (text.isBlank()) {
            editText.error = getString(R.string.error_empty_field)
            return
        }
        sending = true
        PinboardManager.newPostAnswer(post.postId, text, object : ResponseCallback<PostRestResponse>(CallbackType.PINBOARD_NEW_POST_ANSWER) {
            override fun onSuccess(response: PostRestResponse) {
                listener?.onReplyPosted(post)
                // Allows state loss, as the answer may come after the activity has saved its
                // state.
                dismissAllowingStateLoss()
            }

            override fun onError(response: PostRestResponse?, customErrorType: CustomErrorType?) {
                sending = false
                // Shows the service's message, or clears the error when the response carries none.
                editText.error = response?.message
            }

            override fun onFailure(messageError: String?) {
                sending = false
                editText.error = messageError
            }
        })
    }

    companion object {
        private const val POST_KEY = "post.key"

        fun newInstance(post: Post) = PinboardReplyDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(POST_KEY, post) }
        }
    }
}
