/*
 * String constants naming tag sections, plus a marker annotation with source retention, which the
 * compiler discards and which has no members.
 */
package de.zenvevan.data.tags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagType {

    public static final String ACTIVITIES = "activities";

    public static final String DIRECTORY = "directory";

    public static final String DIRECTORY_BRANDS = "directory_brands";

    public static final String DIRECTORY_BRAND_INFO = "directory_brand_info";


    @Retention(RetentionPolicy.SOURCE)
    public @interface TagSectionType {}
}
