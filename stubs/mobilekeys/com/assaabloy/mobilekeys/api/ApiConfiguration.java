// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the application's identity for the key service.
package com.assaabloy.mobilekeys.api;

public class ApiConfiguration {

    private final String mApplicationId;
    private final String mApplicationDescription;

    private ApiConfiguration(String applicationId, String applicationDescription) {
        mApplicationId = applicationId;
        mApplicationDescription = applicationDescription;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getApplicationDescription() {
        return mApplicationDescription;
    }

    public static class Builder {
        private String mApplicationId;
        private String mApplicationDescription;

        public Builder setApplicationId(String applicationId) {
            mApplicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            mApplicationDescription = applicationDescription;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(mApplicationId, mApplicationDescription);
        }
    }
}
