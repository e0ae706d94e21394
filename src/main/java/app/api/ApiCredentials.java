package app.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one POST to the provider's player_api.php or the panel's api.php
 * (username, password, action and the action's own parameters), sent url-encoded.
 */
public class ApiCredentials {

    public final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    public ApiCredentials add(String name, String value) {
        fields.put(name, value == null ? "" : value);
        return this;
    }

    /** The fields as an application/x-www-form-urlencoded body. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
