package zaltevo.v1153api1.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
{@code
SoftwareComponentID encapsulates information about the software components which 
can be conditionally enabled or disabled within the Storage Manager software. 
The enabling and disabling depend on the features supported by the storage management 
platform. 

}

This class cannot be inherited from.
*/
public final class SoftwareComponentID
{
// Public Static Members
/**
The iSCSI IPv6 feature
*/
public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 = new SoftwareComponentID("ISCSI_IPV6");
    
/**
The Ethernet IPv6 feature
*/
public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 = new SoftwareComponentID("ETHERNET_IPV6");
    
/**
Exclude the RAID3 volume group type from the UI
*/
public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 = new SoftwareComponentID("EXCLUDE_RAID3");
    
/**
Disable UTM change
*/
public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE = new SoftwareComponentID("DISABLE_UTM_CHANGE");

/**
Mercury support
 */
public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT = new SoftwareComponentID("MERCURY_SUPPORT");

/** 
DDC Auto colllect
 */
public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT = new SoftwareComponentID("DDC_AUTOCOLLECT");

/** 
DDC Suppress MEL Alert
 */
public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");

/** 
Map Later feature
 */
public static final SoftwareComponentID SW_FEATURE_MAP_LATER = new SoftwareComponentID("MAP_LATER");

/** 
 Disable Portable Volume Group Function
 */
public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP");
 
/** 
 Exclude the revive drive feature
 */
public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE = new SoftwareComponentID("EXCLUDE_REVIVE_DRIVE");

/** 
 Display default group
 */
public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP");

/** 
 Warn customer that the password is either null or weak
 */
public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK");

/**
 Enforce strong array passwords
 */
public static final SoftwareComponentID SW_FEATURE_STRONG_PASSWORD = new SoftwareComponentID("STRONG_PASSWORD");

/**
 * Enable SSD Media Scan capability 
 */
public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY = new SoftwareComponentID("SSD_MEDIA_SCAN_CAPABILITY"); 

/**
 * Consolidated Windows host types
 */
public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES = new SoftwareComponentID("CONSOLIDATED_WINDOWS_HOST_TYPES");

/**
 * Exclude Remote Volume Mirror Feature Support
 */
public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM = new SoftwareComponentID("EXCLUDE_RVM");

/**
 * Remote Mirror Consistency naming
 */
public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING = new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING");

/**
 * Delete volume restriction
 */
public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION = new SoftwareComponentID("DELETE_VOLUME_RESTRICTION");

/**
 * Not accept the T10PI for volume
 */
public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT = new SoftwareComponentID("NO_T10PI_SUPPORT");

// Package Visible Members
    /**
     * The key for an OEM property. 
     */
    static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
    
    /**
     * The pattern for the name of the constant
     */
    static final String FEATURE_PATTERN = "SW_FEATURE_{0}";
    
    /**
     * The string resource bundle used to access the software features string.
     */
    static final String BUNDLE_NAME = "zaltevo.v1153api1.factory.VariationStrings";
    
    /**
	 * A resource bundle for the software features string
	 */
	static final ResourceBundle RESOURCE_BUNDLE 
	                    = ResourceBundle.getBundle(BUNDLE_NAME);
	
    
// Constructor
/**
Initializes a new instance of this object

@param ID the identifier for the new instance
*/
    private SoftwareComponentID(String ID)
    {
        m_ID = ID;
    }

// Package Visible Methods
    /**
	 * Provides a list of software features that have been enabled in this
	 * variation
	 * @return an array of supported software features
	 */
	static SoftwareComponentID[] getSupportedComponents () 
	{
        StringTokenizer tokens = new StringTokenizer(getComponentsString(), ",");
        String component = null;
        Collection componentCollection = new ArrayList();
        
        while (tokens.hasMoreElements() != false) 
        {
            component = (String) tokens.nextElement();
            componentCollection.add(new SoftwareComponentID(component.trim()));
            
            if (Trace.isTracing(97)) {
                traceMissingConstants(component);
            }
        }

	    return (SoftwareComponentID[]) componentCollection.toArray(new SoftwareComponentID[0]);
	}

// Private Methods
    /**
     * Provides a comma delimited string (specifically from the resource's list)
     * of software components for the specified management suite variation.
     * 
     * @return a comma separated string
     */
    private static String getComponentsString () 
    {
        String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER, "0");
        String components;
        
        try 
        {
            components = RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, storageManager));
        }
        catch (MissingResourceException mex) 
        {
            //set to default, if it cannot retrieve the specific resource
            components = RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, "0"));
        }
            
        return components;
    }
    
    /**
     * Traces when there is no program constant created for a specified 
     * software feature. The trace entry has the prefix: SoftwareComponentID
     * 
     * @param component the feature that doesn't have a constant created for it
     */
    private static void traceMissingConstants (String component) 
    {
        try 
        {
            SoftwareComponentID.class.getField(MessageFormat.format(FEATURE_PATTERN, component));
        }
        catch (NoSuchFieldException nex) 
        {
            Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, " + component + ".");
        } 
        catch (SecurityException sex) 
        {
            Trace.printStackTrace(79, sex);
        }
    }   
    
    
// Overridden Methods
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() 
    {
        final int prime = 31;
        return prime + ((m_ID == null) ? 0 : m_ID.hashCode());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) 
    {
        if (this == obj)
        {
//          identical
            return true;
        }
        
        if (null == obj || getClass() != obj.getClass())
        {
            return false;
        }

        SoftwareComponentID test = (SoftwareComponentID) obj;
        if (null == m_ID)
        {
        	//	m_ID is null, if the other is not equal to null it's false
            return (test.m_ID == null);
        }
        
        return m_ID.equals(test.m_ID);

    }
    
// Private Members
    /**
     * The identifier
     */
    private String m_ID = null;

}
