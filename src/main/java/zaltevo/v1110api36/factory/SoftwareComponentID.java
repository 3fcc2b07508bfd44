package zaltevo.v1110api36.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class is a constant class that defines the Controller software component IDs that may or may not be present
 * depending on the storage manager variation in use.
 */
public final class 
SoftwareComponentID 
{
    /**
     * Constant identifying whether or not iSCSI IPV6 is supported.
     */
    public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 = new 
            SoftwareComponentID( "ISCSI_IPV6" );
    /**
     * Constant identifying whether or not the IPV6 Ethernet Port features.
     */
    public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 = new 
            SoftwareComponentID( "ETHERNET_IPV6" );
    /**
     * Constant identifying whether or not these controllers include this RAID level.
     */
    public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 = new 
            SoftwareComponentID( "EXCLUDE_RAID3" );
    /**
     * Constant identifying whether or not these controllers disable UTM Change Detection of LUNs.
     */
    public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE = new 
            SoftwareComponentID( "DISABLE_UTM_CHANGE" );
    /**
     * Constant identifying whether or not these controllers support Mercury features.
     */
    public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT = new 
            SoftwareComponentID( "MERCURY_SUPPORT" );

    /**
     * Constant identifying whether or not these controllers save DDC by default.
     */
    public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT = new 
            SoftwareComponentID( "DDC_AUTOCOLLECT" );

    /**
     * Constant identifying whether or not these controllers suppress DDC Alerts for MEL events.
     */
    public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT = new 
            SoftwareComponentID( "DDC_SUPPRESS_MEL_ALERT" );

    /**
     * Constant identifying whether or not to use MapAll Later algorithm for assigning LUN numbers to 
     * newly mapped volumes.
     */
    public static final SoftwareComponentID SW_FEATURE_MAP_LATER = new 
            SoftwareComponentID( "MAP_LATER" );

    /**
     * Constant identifying whether or not portable volume groups are disabled.
     */
    public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP = new 
            SoftwareComponentID( "DISABLE_PORTABLE_VOLUME_GROUP" );

    /**
     * Constant identifying whether or not the Revive Drive feature is excluded.
     */
    public static final SoftwareComponentID SW_FEATURE_EXCLUDE_REVIVE_DRIVE = new 
	SoftwareComponentID( "EXCLUDE_REVIVE_DRIVE" );
    
    /**
     * Constant identifying whether or not profile setting should be used for Default Group.
     */
    public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP = new 
            SoftwareComponentID( "DISPLAY_DEFAULT_GROUP" );
    
    /**
     * Constant identifying whether or not the Null or Weak Password warning should be displayed.
     */
    public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK = new
    	SoftwareComponentID( "WARN_PASSWORD_NULL_OR_WEAK" );
    
    /**
     * Constant identifying whether or not SSD media scan is supported.
     */
    public static final SoftwareComponentID SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY = new
    	SoftwareComponentID( "SSD_MEDIA_SCAN_CAPABILITY" );
    
    /**
     * Constant identifying whether or not Windows Clustered and Non-Clustered host types are consolidated.
     */
    public static final SoftwareComponentID SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES = new
    		SoftwareComponentID( "CONSOLIDATED_WINDOWS_HOST_TYPES" );
    
    /**
     * Constant identifying whether or not the RVM feature is disabled.
     */
    public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RVM = new 
    	SoftwareComponentID( "EXCLUDE_RVM" );

    /**
     * Constant identifying whether or not the remote mirror consistency naming is supported.
     */
    public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING = new SoftwareComponentID( "REMOTE_MIRROR_CONSISTENCY_NAMING");
    
    /**
     * Constant identifying whether or not the delete volume restriction is supported.
     */
    public static final SoftwareComponentID SW_FEATURE_DELETE_VOLUME_RESTRICTION = new SoftwareComponentID( "DELETE_VOLUME_RESTRICTION");
    
    /**
     * Constant identifying whether the system is disabled for DIF support.
     */
    public static final SoftwareComponentID SW_FEATURE_NO_T10PI_SUPPORT = new SoftwareComponentID( "NO_T10PI_SUPPORT" );
    

    static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
    static final String FEATURE_PATTERN = "SW_FEATURE_{0}";
    static final String BUNDLE_NAME = "zaltevo.v1110api36.factory.VariationStrings"; //$NON-NLS-1$
	
	static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle( SoftwareComponentID.BUNDLE_NAME );

  private String m_ID;      // Identifier of the software component

 /**
  * Constructor for the software component ID class.
  */
  private SoftwareComponentID( String id )
  {
     m_ID = id;
  }  // constructor
  
  
  static SoftwareComponentID[] getSupportedComponents()
  {
		
		StringTokenizer stringTokenizer = new StringTokenizer( getComponentsString(), "," );		//$NON-NLS-1$
		Collection componentCollection = new ArrayList();
		String componentString;
		while( stringTokenizer.hasMoreElements() )
		{
			componentString = (String) stringTokenizer.nextElement();
			componentCollection.add( new SoftwareComponentID( componentString.trim() ) );
			if ( Trace.isTracing( 97 ) )
				traceMissingConstants( componentString );
		}	// end while
		
		return (SoftwareComponentID[]) componentCollection.toArray( new SoftwareComponentID[]{} );
						
  } // getSupportedComponents()

  private static String getComponentsString()
  {
      String storageManager = System.getProperty( VariationFactory.STORAGE_MANAGER, "0" );	 //$NON-NLS-1$
      
      try
        {
            return RESOURCE_BUNDLE.getString( MessageFormat.format( OEM_PROPERTY_KEY, storageManager ) );
        }
        catch( MissingResourceException e )
        {
            // Fall back to the generic feature list
            return RESOURCE_BUNDLE.getString( MessageFormat.format( OEM_PROPERTY_KEY, "0" ) );
        }
  } // getComponentsString


  private static void traceMissingConstants( String componentFeature )
  {
		String CONSTANT= null;
		
		try
		{
			CONSTANT = MessageFormat.format( FEATURE_PATTERN, componentFeature );
			SoftwareComponentID.class.getField( CONSTANT );
		}	// end try
		catch( NoSuchFieldException e )
		{
			Trace.println( 97, "SoftwareComponentID - A constant doesn't exist for feature, " + componentFeature + "." );
		}	// end catch
		catch( SecurityException e )
		{
			Trace.printStackTrace( 79, e );
		}	// end catch
			
  }		

@Override
public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((m_ID == null) ? 0 : m_ID.hashCode());
	return result;
}


@Override
public boolean equals(Object obj) {
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	if (getClass() != obj.getClass())
		return false;
	SoftwareComponentID other = (SoftwareComponentID) obj;
	if (m_ID == null) {
		if (other.m_ID != null)
			return false;
	} else if (!m_ID.equals(other.m_ID))
		return false;
	return true;
}
  

} // SoftwareComponentID
