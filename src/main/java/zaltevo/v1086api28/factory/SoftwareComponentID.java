package zaltevo.v1086api28.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 *  This class represents an object that maintains a constant representing every feature which can be configured.
 *  The supported features are read from a properties bundle, keyed by the storageManager system property.
 */

public final class SoftwareComponentID
{
	public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6                         = new SoftwareComponentID("ISCSI_IPV6");
	public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6                      = new SoftwareComponentID("ETHERNET_IPV6");
	public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3                      = new SoftwareComponentID("EXCLUDE_RAID3");
	public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE                 = new SoftwareComponentID("DISABLE_UTM_CHANGE");
	public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT                    = new SoftwareComponentID("MERCURY_SUPPORT");
	public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT                    = new SoftwareComponentID("DDC_AUTOCOLLECT");
	public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT             = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");
	public static final SoftwareComponentID SW_FEATURE_MAP_LATER                          = new SoftwareComponentID("MAP_LATER");
	public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP      = new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP");
	public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE               = new SoftwareComponentID("EXCLUDE_REVIVE_DRIVE");
	public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP              = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP");
	public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK         = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK");
	public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY          = new SoftwareComponentID("SSD_MEDIA_SCAN_CAPABILITY");
	public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES    = new SoftwareComponentID("CONSOLIDATED_WINDOWS_HOST_TYPES");
	public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM                        = new SoftwareComponentID("EXCLUDE_RVM");
	public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING   = new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING");
	public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION          = new SoftwareComponentID("DELETE_VOLUME_RESTRICTION");
    public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT                   = new SoftwareComponentID("NO_T10PI_SUPPORT");
	
	static final String OEM_PROPERTY_KEY   = "OEM_{0}_FEATURES";
    static final String FEATURE_PATTERN    = "SW_FEATURE_{0}";
    static final String BUNDLE_NAME        = "zaltevo.v1086api28.factory.VariationStrings";
    static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );
    
	
    // This value is being used in the equals and hashCode methods. 

    private String m_ID;

    /**
     * Constructs a new instance of this class.
     */

    private SoftwareComponentID( String id )
    {
        m_ID = id;
    }


	/**
     * Tokenize the comma delimited string getComponentsString, and go through the list, verifying that a 
     * corresponding SoftwareComponentID has been declared above if tracing is enabled.  
     * Build a list out of each feature in the comma delimited list of supported features.
     */
    
    static SoftwareComponentID[] getSupportedComponents()
    {
        StringTokenizer stringTokenizer = new StringTokenizer( getComponentsString(), "," );
        Collection componentCollection = new ArrayList();
        String componentString = null;

        while ( stringTokenizer.hasMoreElements() )
        {
            componentString = (String) stringTokenizer.nextElement();
            componentCollection.add( new SoftwareComponentID( componentString.trim() ) );
            
            // If tracing, check to make sure there's a corresponding SoftwareComponentID constant.
            if ( Trace.isTracing( 97 ) )
                traceMissingConstants( componentString );
        }
        
        return (SoftwareComponentID[]) componentCollection.toArray( new SoftwareComponentID [ 0 ] );
    }


    /**
     * Get the proper comma delimited string of supported features as a function of the storageManager 
     * system property.  If no proper value is found, get the generic features, represented by key 0.
     */
    
    private static String getComponentsString()
    {
        String storageManager = System.getProperty( "storageManager", "0" );
        String componentsString = null;

        try
        {
            String propertyKey = MessageFormat.format( OEM_PROPERTY_KEY, storageManager ); 
            componentsString = RESOURCE_BUNDLE.getString( propertyKey );
        }
        catch ( MissingResourceException missingResourceException )
        {
            // If no proper softwareComponents value for storageManager is found
            // get the generic value, represented by key 0 in the properties file.
            
            String propertyKey = MessageFormat.format( OEM_PROPERTY_KEY, "0" ); 
            componentsString = RESOURCE_BUNDLE.getString( propertyKey );
        }
        
        return componentsString;
    }
    

    /**
     * If tracing, check to see if there's a corresponding SoftwareComponentID constant for the feature.
     */
    
    private static void traceMissingConstants( String componentFeature )
    {
        try
        {
            SoftwareComponentID.class.getField
                    ( MessageFormat.format( FEATURE_PATTERN, componentFeature ) );
        }
        catch( NoSuchFieldException exception )
        {
            Trace.println( 97, "SoftwareComponentID - A constant doesn't exist for feature, " + componentFeature + "." );
        }
        catch( SecurityException exception )
        {
            Trace.printStackTrace( 79, exception );
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_ID == null) ? 0 : m_ID.hashCode());
        return result;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    
    @Override
    public boolean equals( Object otherObject )
    {
        if ( this == otherObject )
            return true;
        if ( otherObject == null || getClass() != otherObject.getClass() )
            return false;
        SoftwareComponentID otherID = (SoftwareComponentID) otherObject;
        
        if ( m_ID == null )
        {
            return otherID.m_ID == null;
        }
        
        return m_ID.equals( otherID.m_ID );
    }    
}
