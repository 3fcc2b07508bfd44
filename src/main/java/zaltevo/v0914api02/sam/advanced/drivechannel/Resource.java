package zaltevo.v0914api02.sam.advanced.drivechannel;

import zaltevo.v0914api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Provides methods for retrieving icons and strings of the drive channel package.
 */
class Resource extends SamResource{

    private static ResourceBundle m_Resource;
    private static final String LOCATION = "advanced/drivechannel/DriveChannelStrings";

    /**
     * Empty constructor
     */
    protected Resource(){}

    /**
     * Gets the icon associated with the key and the class
     * @param cls The class associated with the key
     * @param key The key of the localized strings
     */
    static public Icon getIcon(Class cls, String key){
        if(m_Resource == null){
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return(SamResource.getIcon(cls, key, m_Resource));
    }

    /**
     * Gets the localized string associated with the key
     * @param key The key of the localized strings
     */
    static public String getString(String key){
        if(m_Resource == null){
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return(SamResource.getString(key, m_Resource));
    }

    /**
     * Gets the localized character associated with the key
     * @param key The key of the localized character
     */
    static public char getChar(String key){
        if(m_Resource == null){
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return(SamResource.getChar(key, m_Resource));
    }

}


/* EOF */
