package de.zenvevan.services.webservice.response;

/**
 * Fields every backend answer carries: status ("success" or "error", or a reason-specific value on
 * HTTP 403), a message for the user and a machine-readable reason such as "invalid_user".
 */
public class BaseRestResponse {

    private String status;

    private String message;

    private String reason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
