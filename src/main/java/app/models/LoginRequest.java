package app.models;

/**
 * A stored account: its id, display name, user name, password, server or playlist URL and login
 * type ("xui", "stream" or "playlist").
 */
public class LoginRequest {
    public final String id;
    public final String anyName;
    public final String userName;
    public final String userPass;
    public final String userUrl;
    public final String userType;

    public LoginRequest(String id, String anyName, String userName, String userPass, String userUrl,
                        String userType) {
        this.id = id;
        this.anyName = anyName;
        this.userName = userName;
        this.userPass = userPass;
        this.userUrl = userUrl;
        this.userType = userType;
    }
}
