package app.models;

/**
 * The server_info block of the provider's login answer.
 */
public class ServerInfo {
    public boolean isXui;
    public String urlData;
    public String port;
    public String httpsPort;
    public String serverProtocol;
}
