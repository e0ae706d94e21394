package app.feed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a Smooth Streaming manifest (the XML the parser callback is handed) into maps: the root
 * element's attributes plus "uri" (the manifest's address, which chunk URLs are relative to) and
 * "streams", one map per StreamIndex with its attributes and its "tracks" (QualityLevel
 * attributes) and "chunks" (c element attributes).
 */
public final class XmlFeedParser {
    public final String baseUri;

    public XmlFeedParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public Map<String, Object> parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        Map<String, Object> manifest = new LinkedHashMap<>();
        List<Map<String, Object>> streams = new ArrayList<>();
        manifest.put("uri", baseUri);
        manifest.put("streams", streams);
        Map<String, Object> stream = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case "SmoothStreamingMedia":
                    manifest.putAll(attributes(parser));
                    break;
                case "StreamIndex":
                    stream = attributes(parser);
                    stream.put("tracks", new ArrayList<Map<String, Object>>());
                    stream.put("chunks", new ArrayList<Map<String, Object>>());
                    streams.add(stream);
                    break;
                case "QualityLevel":
                case "c":
                    if (stream != null) {
                        String list = "c".equals(parser.getName()) ? "chunks" : "tracks";
                        ((List<Map<String, Object>>) stream.get(list)).add(attributes(parser));
                    }
                    break;
                default:
                    break;
            }
        }
        return manifest;
    }

    private static Map<String, Object> attributes(XmlPullParser parser) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            values.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return values;
    }
}
