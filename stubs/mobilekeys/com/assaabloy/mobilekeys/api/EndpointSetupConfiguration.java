// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): options of an endpoint setup (none are used).
package com.assaabloy.mobilekeys.api;

public class EndpointSetupConfiguration {

    private EndpointSetupConfiguration() {
    }

    public static class Builder {
        public EndpointSetupConfiguration build() {
            return new EndpointSetupConfiguration();
        }
    }
}
