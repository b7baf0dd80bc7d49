package de.zenvevan.services.webservice.response;

/**
 * Answer of the PC CADDIE login (init vector and token to keep) and of the external URL request.
 */
public class PCCaddieUserResponse extends BaseRestResponse {

    private String initVector;

    private String token;

    private String externalUrl;

    public String getInitVector() {
        return initVector;
    }

    public String getToken() {
        return token;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
}
