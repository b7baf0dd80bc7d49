package de.zenvevan.services.database.managers

import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import de.zenvevan.data.brand.Brand
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.response.BrandRestResponse

class DBBrand : DBBaseManager() {
    /**
     * Save Brand information and all their dependent references into ActiveAndroid database
     *
     * @param brand new Brand object to overwrite existing data with
     */
    fun save(brand: Brand) {
        ActiveAndroid.beginTransaction()
        try {
            // Only one brand is kept. The old row and its images are removed before the new ones
            // are written.
            delete()
            DBImages().saveImages(brand, FileManager.MediaContentType.BRAND_IMAGES)
            DBImages().saveImage(brand, FileManager.MediaContentType.BRAND_ICON)
            brand.save()
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }
    }

    /**
     * Clear all stored Brand data including dependent database tables and stored files
     */
    fun delete() {
        Delete().from(Brand::class.java).execute<Brand>()
        DBImages().deleteMediaContents(FileManager.MediaContentType.BRAND_IMAGES)
        DBImages().deleteMediaContents(FileManager.MediaContentType.BRAND_ICON)
    }

    /**
     * This never returns null. With no stored brand, an empty Brand is returned, with media loaded
     * for it.
     */
    fun load(): Brand {
        var brand = Select().from(Brand::class.java).executeSingle<Brand>()
        if (brand == null)
            brand = Brand()

        brand.icon = DBImages().loadMediaContent(brand, FileManager.MediaContentType.BRAND_ICON)
        brand.images = DBImages().loadMediaContents(brand, FileManager.MediaContentType.BRAND_IMAGES)

        return brand
    }

    fun loadAsync(dataBaseCallback: DataBaseCallback<BrandRestResponse>) {
        // Loading runs off the main thread, and the result is posted back to it.
        Thread(Runnable {
            val brandResponse = BrandRestResponse()
            brandResponse.brand = load()
            dataBaseCallback.deliverResponseOnMainThread(brandResponse)
        }).start()
    }

}
