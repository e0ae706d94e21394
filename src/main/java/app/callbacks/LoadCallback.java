package app.callbacks;

import app.models.ServerInfo;
import app.models.UserInfo;

/**
 * Receives an account login against the provider: onStart before it, onLoginResult with "1" and
 * the account's user and server info on success, or another status and a message.
 */
public interface LoadCallback {
    void onStart();

    void onLoginResult(String status, UserInfo userInfo, ServerInfo serverInfo, String message);
}
