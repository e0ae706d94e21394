// Stand-in for androidx.core.os.LocaleListCompat (AAR, not on Maven Central): wraps android.os.LocaleList.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

/** An ordered list of locales. */
public final class LocaleListCompat {

    private final LocaleList list;

    private LocaleListCompat(LocaleList list) {
        this.list = list;
    }

    public static LocaleListCompat wrap(LocaleList list) {
        return new LocaleListCompat(list);
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        return new LocaleListCompat(LocaleList.forLanguageTags(tags));
    }

    /**
     * A new empty list is made on each call, whereas androidx returns one shared instance; equals
     * still matches them.
     */
    public static LocaleListCompat getEmptyLocaleList() {
        return new LocaleListCompat(LocaleList.getEmptyLocaleList());
    }

    public Locale get(int index) {
        return list.get(index);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public String toLanguageTags() {
        return list.toLanguageTags();
    }

    public LocaleList unwrap() {
        return list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListCompat && list.equals(((LocaleListCompat) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
