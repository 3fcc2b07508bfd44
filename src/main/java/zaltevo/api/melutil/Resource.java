package zaltevo.api.melutil;

import java.util.Locale;

final class Resource extends BaseResource {
    private static final String BUNDLE_NAME = "zaltevo/api/symbol/EventStrings"; //$NON-NLS-1$

    private Resource()
    {
    }

    /**
     * Retrieve the localized string for the given key from the event strings bundle.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Retrieve the string for the given key from the event strings bundle of the given locale.
     */
    public static String getString(String key, Locale locale)
    {
        return getString(key, BUNDLE_NAME, locale, GLOBAL_RESOURCE_NAME, true);
    }
}
