package zaltevo.dmv.phonehome;

import zaltevo.shared.SharedBaseResource;

/**
 * Gives access to the strings of the AutoSupport (phone home) package.
 */
final class Resource extends SharedBaseResource
{
    private static final String BUNDLE_NAME = "zaltevo/dmv/phonehome/PhoneHomeStrings";         //$NON-NLS-1$

    private Resource()
    {
    }

    /**
     * Load a String for the given key.
     * @param key the key to lookup.
     * @return the String
     */
    public static String getString(String key)
    {
        return getString (key, BUNDLE_NAME);
    }
}
