package de.zenvevan.services.database.managers

import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetInfoContent
import de.zenvevan.data.buffet.BuffetInfoSection
import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager

open class DBBuffet() : DBBaseManager() {
    /**
     * Save buffet config and all references into database
     *
     * @param config BuffetConfig to save in database
     */
    fun saveConfig(config: BuffetConfig?) {
        // A null config leaves the stored config untouched, and nothing is deleted.
        if (config != null) {

            ActiveAndroid.beginTransaction()
            try {
                // Delete buffet related data from database
                deleteConfig()

                // Store buffet config and new related data to database
                config.save()
                saveInfoSections(config, config.infoSections)
                ActiveAndroid.setTransactionSuccessful()
            } finally {
                ActiveAndroid.endTransaction()
            }
        }
    }

    fun saveInfoSections(buffetConfig: BuffetConfig, infoSections: List<BuffetInfoSection>?) {
        if (infoSections != null) {
            for (section: BuffetInfoSection in infoSections) {
                // Sections are copied into fresh rows linked to the config. The input objects
                // themselves are not saved.
                val infoSection = BuffetInfoSection()
                infoSection.buffetConfig = buffetConfig
                infoSection.title = section.title
                infoSection.type = section.type
                // The section is saved before its content rows, which reference its id.
                infoSection.save()

                saveInfoSectionsContent(infoSection, section.content)
            }
        }
    }

    fun saveInfoSectionsContent(infoSection: BuffetInfoSection, infoContents: List<BuffetInfoContent>?) {
        if (infoContents != null) {
            for (content: BuffetInfoContent in infoContents) {
                val infoContent = BuffetInfoContent()
                infoContent.infoSection = infoSection
                infoContent.text = content.getText()
                infoContent.image = content.getImage()
                infoContent.save()
            }
        }
    }

    /**
     * Delete the buffet config from database and clear the cached config request
     */
    fun deleteConfig() {
        // remove previous cached getconfig request data
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_CONFIG)

        // Delete buffet configs
        Delete().from(BuffetConfig::class.java).execute<BuffetConfig>()
    }

    /**
     * Gets the buffet config from database including dependent tables
     *
     * @return if a config exists returns BuffetConfig object. Otherwise returns null.
     */
    fun getConfig(): BuffetConfig? {
        val query = Select().from(BuffetConfig::class.java)
        // Only a single config row is read.
        val config = query.executeSingle<BuffetConfig>()
        if (config != null)
            config.infoSections = getInfoSectionsForConfig(config)

        return config
    }

    fun getConfig(dataBaseCallback: DataBaseCallback<BuffetConfigRestResponse>) {
        // When no config is stored, the callback is never called.
        val buffetConfig = getConfig()
        if (buffetConfig != null) {
            deilverConfigOnDatabaseCallback(buffetConfig, dataBaseCallback)
        }
    }

    fun getInfoSectionsForConfig(config: BuffetConfig?): ArrayList<BuffetInfoSection> {
        // A null config yields an empty list.
        if (config != null) {
            val query = Select().from(BuffetInfoSection::class.java).where("buffet_config="+config.getId())
            val infoSections = query.execute<BuffetInfoSection>()

            for (section: BuffetInfoSection in infoSections)
                section.content = getContentForSection(section)

            return ArrayList<BuffetInfoSection>(infoSections)
        } else
            return ArrayList<BuffetInfoSection>()
    }

    fun getContentForSection(section: BuffetInfoSection): ArrayList<BuffetInfoContent> {
        val query = Select().from(BuffetInfoContent::class.java).where("info_section="+section.getId())
        val content = query.execute<BuffetInfoContent>()

        return ArrayList<BuffetInfoContent>(content)
    }

    /**
     * Gets all matches including BuffetItems for each match from database
     *
     * @return Non-null (but may be empty) ArrayList with BuffetMatches
     */
    fun getMatches(): ArrayList<BuffetMatch> {
        val query = Select().from(BuffetMatch::class.java)
        val matches = query.execute<BuffetMatch>()

        val dbi = DBImages()
        for (match: BuffetMatch in matches) {
            // Either item may be null, and then that side is skipped. Images and traits are not
            // part of the match row, so they are loaded per item, with extra queries for each one.
            val item1 = match.item1
            if (item1 != null) {
                item1.images = dbi.loadMediaContents(item1, FileManager.MediaContentType.BUFFET_IMAGES)
                item1.traits = ArrayList<BuffetTrait>(Select().from(BuffetTrait::class.java).where("buffet_item="+item1.getId()).execute<BuffetTrait>())
            }
            val item2 = match.item2
            if (item2 != null) {
                item2.images = dbi.loadMediaContents(item2, FileManager.MediaContentType.BUFFET_IMAGES)
                item2.traits = ArrayList<BuffetTrait>(Select().from(BuffetTrait::class.java).where("buffet_item="+item2.getId()).execute<BuffetTrait>())
            }
        }
        return ArrayList<BuffetMatch>(matches)
    }

    /**
     * Get all stored buffet winners from database
     *
     * @return Non-null (but may be empty) ArrayList with BuffetWinner objects
     */
    fun getBuffetWinners(): ArrayList<BuffetWinner> {
        val query = Select().from(BuffetWinner::class.java)
        val buffetWinners = query.execute<BuffetWinner>()

        return ArrayList<BuffetWinner>(buffetWinners)
    }

    /**
     * Save all matches including BuffetItems for each match into database.
     *
     * @param matches List with BuffetMatch to save, nothing is saved if null
     */
    fun saveAllMatches(matches: List<BuffetMatch>?) {
        // A null list saves nothing. Existing matches are not deleted here, so saved matches are
        // added to or updated.
        if (matches != null) {

            ActiveAndroid.beginTransaction()
            try {
                // Save matches with their associated items into database
                for (match: BuffetMatch in matches) {
                    val item1 = match.item1
                    val item2 = match.item2
                    // Items are saved first so the match can store their row ids.
                    saveMatchItem(item1)
                    saveMatchItem(item2)

                    match.save()
                }
                ActiveAndroid.setTransactionSuccessful()
            } finally {
                ActiveAndroid.endTransaction()
            }
        }
    }

    fun saveMatchItem(matchItem: BuffetItem?) {
        if (matchItem != null) {
            matchItem.save()
            DBImages().saveImages(matchItem, FileManager.MediaContentType.BUFFET_IMAGES)
            // Each call adds new trait rows, and none are removed here.
            saveTraits(matchItem, matchItem.traits)
        }
    }

    fun saveTraits(buffetItem: BuffetItem, traits: List<BuffetTrait>?) {
        if (traits != null) {
            for (trait: BuffetTrait in traits) {
                // The title and image are copied into a new row tied to the saved item.
                val newTrait = BuffetTrait()
                newTrait.setTitle(trait.getTitle())
                newTrait.setImage(trait.getImage())
                newTrait.buffetItem = buffetItem
                newTrait.save()
            }
        }
    }

    /**
     * Set buffetMatch value 'voted' to true. Then save the match into database.
     *
     * @param buffetMatch The BuffetMatch that has been voted
     */
    fun setBuffetMatchVoted(buffetMatch: BuffetMatch) {
        ActiveAndroid.beginTransaction()
        try {
            // This also changes the passed object, so callers see voted as true even if the save
            // is rolled back.
            buffetMatch.setVoted(true)
            buffetMatch.save()
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }
    }

    /**
     * Save buffetWinner into database
     *
     * @param buffetWinner new BuffetWinner
     */
    fun saveBuffetWinner(buffetWinner: BuffetWinner) {
        ActiveAndroid.beginTransaction()
        try {
            buffetWinner.save()
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }
    }

    /**
     * Delete all stored matches from database
     */
    fun deleteMatches() {
        Delete().from(BuffetMatch::class.java).execute<BuffetMatch>()
    }

    /**
     * Delete all Buffet winners from database
     */
    fun deleteBuffetWinners() {
        Delete().from(BuffetWinner::class.java).execute<BuffetWinner>()
    }

    private fun deilverConfigOnDatabaseCallback(config: BuffetConfig, buffetConfigRestResponseDatabaseCallback: DataBaseCallback<BuffetConfigRestResponse>) {
        val response = BuffetConfigRestResponse(config)
        // The error channel is meant: BuffetIntroductionPresenter's onError shows a stored config
        // (it has no status, so handleSuccess would take it for a failed answer).
        buffetConfigRestResponseDatabaseCallback.deliverResponseErrorOnMainThread(response)
    }
}
