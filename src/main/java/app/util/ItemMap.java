package app.util;

import java.util.HashMap;

/** A key-to-value cache (BaseTask keeps its wrapped menu items in one). */
public class ItemMap extends HashMap<Object, Object> {
}
