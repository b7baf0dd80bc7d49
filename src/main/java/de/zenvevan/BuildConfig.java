package de.zenvevan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.puravida_resorts.mytime";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brand_seno_resort";
  public static final int VERSION_CODE = 217;
  public static final String VERSION_NAME = "3.12.6";
  public static final String client_id = "3";
  public static final String app_id = "42";
  public static final String venue_id = "";
  public static final String brand_slug = "seno-resort";
  public static final String client_id_staging = "3";
  public static final String app_id_staging = "42";
  public static final String venue_id_staging = "";
  public static final String DEEP_LINK_PREFIX_STAGING = "";
}
