/*
 * Fills the allergens dialog from the stored voting config: each info section goes to the dialog
 * as a text section or, for image lists, a tablet or phone image section.
 */
package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.dialogs.BuffetAllergensDialog

class BuffetAllergensPresenter
/**
 * @param view - References to the contract view.
 */
(private val view: BuffetAllergensDialog) : BasePresenter() {

    /**
     * Load the sections data.
     */
    fun getSectionsData() {
        // With no stored config, no sections are added.
        val config = BuffetManager().votingConfigFromDB ?: return

        for (section in config.infoSections) {
            // Sections whose type matches neither constant are skipped.
            if (section.type == INFO_TYPE_TEXT) {
                view.addTextSection(section)
            } else if (section.type == INFO_TYPE_IMAGE_LIST) {
                if (view.resources.getBoolean(R.bool.is_tablet))
                    view.addImageSectionTablet(section)
                else
                    view.addImageSectionPhone(section)
            }
        }
    }

    companion object {

        const val INFO_TYPE_TEXT = "text"
        const val INFO_TYPE_IMAGE_LIST = "image_list"
    }
}
