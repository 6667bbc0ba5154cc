/*
 * Adapts an Android LocaleList to LocaleListInterface and passes every query straight to the
 * wrapped list.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        // The constructor takes an Object and casts it, so any value other than a LocaleList
        // throws ClassCastException here. A null is stored and fails on first use.
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares the wrapped lists, so wrappers of equal lists are equal. A null
        // argument, or one that is not a LocaleListInterface, throws instead of returning false.
        return this.localeList.equals(((LocaleListInterface) other).getLocaleList());
    }

    @Override
    public final int hashCode() {
        // Uses the wrapped list's hash, which keeps it consistent with equals.
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
