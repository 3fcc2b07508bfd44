package zaltevo.api.melutil;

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
}
