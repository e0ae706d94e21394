// Stand-in for the HTTP client library's header builder (inlined by the app's decompiled code).
package headers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers in the order they were set; set replaces an earlier value of the same name. */
public final class HeadersBuilder {

    public final Map<String, String> values = new LinkedHashMap<>();

    public HeadersBuilder set(String name, String value) {
        values.put(name, value);
        return this;
    }

    /** A new builder holding the same headers, for a changed copy of a request. */
    public HeadersBuilder newBuilder() {
        HeadersBuilder copy = new HeadersBuilder();
        copy.values.putAll(values);
        return copy;
    }

    public int size() {
        return values.size();
    }

    /** The headers as name/value entries, in order. */
    public Iterator<Map.Entry<String, String>> iterator() {
        return values.entrySet().iterator();
    }
}
