/*
 * Answer carrying one User next to the status, message and reason inherited from BaseRestResponse.
 */
package de.zenvevan.services.webservice.response;

import de.zenvevan.data.user.User;

public class UserResponse extends BaseRestResponse {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
