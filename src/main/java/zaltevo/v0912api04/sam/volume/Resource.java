/*
 * Looks up localized strings, characters and icons for the volume screens by passing one shared
 * bundle to SamResource; whichever getter runs first loads that bundle.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Class which allows access to the SamResource object
 */
class Resource extends SamResource {
    /**
     * Shared by all three getters and null until one of them loads it; later calls reuse it.
     */
    private static ResourceBundle m_Resource = null;
    private static final String VOLUME_RESOURCE_BUNDLE = new String("volume/VolumeStrings");

    /**
     * All lookups are static, so instances serve only as subclasses.
     */
    protected Resource()
    {
    }

    public static String getString(String theKey) {
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE);
        }

        return SamResource.getString(theKey, m_Resource);
    }

    public static char getChar(String theKey) {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE);

        return SamResource.getChar(theKey, m_Resource);
    }

    public static Icon getIcon(Class classObject, String iconKey) {
        if( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle(VOLUME_RESOURCE_BUNDLE );
        }
        return SamResource.getIcon(  classObject, iconKey, m_Resource );
    }
}
