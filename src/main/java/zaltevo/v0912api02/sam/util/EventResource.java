/*
 * Looks up event strings and characters in the util/EventStrings bundle. The bundle is loaded
 * through SamResource on first use and cached in a static field, and each lookup is handed to
 * SamResource's key-and-bundle helpers. The protected constructor leaves only the static methods
 * for callers.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

/**
 *  Resource class for the event strings.
 */

public class EventResource extends SamResource {

    private static ResourceBundle m_Resource = null;

    //Hide the constructor
    protected EventResource() {}


    public static String getString(String key) {
        if (m_Resource == null) m_Resource = SamResource.getResourceBundle("util/EventStrings");
        return SamResource.getString(key, m_Resource);
    }


    public static char getChar(String key) {
        if (m_Resource == null) m_Resource = SamResource.getResourceBundle("util/EventStrings");
        return SamResource.getChar(key, m_Resource);
    }
}
