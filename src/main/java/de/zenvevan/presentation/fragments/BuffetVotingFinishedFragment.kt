package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import de.zenvevan.R
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.components.views.CustomFontTextView

/**
 * Destination votingFinishedFragment of the buffet navigation graph: reached from the introduction
 * when the user may not vote, and from the voting screen after the last match. Shows the finished
 * text of the stored voting config.
 */
class BuffetVotingFinishedFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.createFragmentView(R.layout.buffet_voting_finished, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Without a stored config or text, the layout's own text stays.
        BuffetManager().votingConfigFromDB?.finishedText?.let {
            requireView().findViewById<CustomFontTextView>(R.id.votingFinishedTextView).text = it
        }

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            activity?.finish()
        }
    }
}
