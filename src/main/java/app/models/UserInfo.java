package app.models;

/**
 * The user_info block of the provider's login answer.
 */
public class UserInfo {
    public String username;
    public String password;
    public String message;
    public String status;
    public String expDate;
    public String activeCons;
    public String maxConnections;
}
