/*
 * Wraps an IscsiInterface and gives it a 1-based port number and a localized port name.
 * swizzleReferences resolves the location and the ChannelPortInfo. calculateChannelPortNumber
 * derives m_Port from the host interface list. getPortName then picks a resource key from m_Port,
 * using one of two key sets chosen by the controller board ID prefix. Until the port number has
 * been calculated, getPortName returns UNKNOWN.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.symbol.IOInterfaceTypeData;
import zaltevo.v1110api36.symbol.IscsiInterface;

import java.util.logging.Level;

public class IscsiInterfaceInfo extends IscsiInterface implements ManagementObjectVersion, ComponentWithLocation {
    
	/**
	 * Valid values of m_Port, matched in both switches of getPortName.
	 */
	private final static int ISCSI_PORT_NUMBER_1 = 1 ;
	private final static int ISCSI_PORT_NUMBER_2 = 2 ;
	private final static int ISCSI_PORT_NUMBER_3 = 3 ;
	private final static int ISCSI_PORT_NUMBER_4 = 4 ;
	
	/**
	 * Board IDs that start with this text select the SNOWMASS key set in getPortName.
	 */
	private final static String SNOWMASS_CONTROLLER_PREFIX = "26" ;
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo;
    
    /**
     * Stays 0 until calculateChannelPortNumber runs, and 0 falls into the default branch, which
     * returns UNKNOWN.
     */
    private int					m_Port    = 0 ;
    private LocationInfo    m_LocationInfo ;
    
    
    public IscsiInterfaceInfo( IscsiInterface iscsiInterface ) {
        super( iscsiInterface );
        m_Ref = new ManagementObjectReference( getInterfaceRef().getRefToken() );
        m_ChannelPortRef = new ManagementObjectReference( getChannelPortRef().getRefToken() );
    }        

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public ChannelPortInfo getChannelPortInfo() {
        return m_ChannelPortInfo;
    }
    
    public boolean isRoot() {
        return false;
    }

    public String toString() {
        return "IscsiInterfaceInfo | " + m_Ref;
    }
    
    public String getPortName( ){
    	
        // Without a resolved channel port the board ID stays empty, so the standard key set is
        // used.
        String boardID = "";
        
	    if( null != m_ChannelPortInfo ){
	    	boardID = m_ChannelPortInfo.getChannelPortParentInfo().getControllerInfo().getBoardID();
	    }
	    
        if( boardID.startsWith( SNOWMASS_CONTROLLER_PREFIX ) ){
    		
    	    // The SNOWMASS keys are offset by two: port 1 maps to ISCSI_PORT_NUMBER_3_SNOWMASS and
    	    // port 4 to ISCSI_PORT_NUMBER_6_SNOWMASS.
    	    switch (m_Port)
    	    {
   	        case ISCSI_PORT_NUMBER_1:
   	            return Resource.getString( "ISCSI_PORT_NUMBER_3_SNOWMASS" );

   	        case ISCSI_PORT_NUMBER_2:
 	            return Resource.getString( "ISCSI_PORT_NUMBER_4_SNOWMASS" );
 	            
   	        case ISCSI_PORT_NUMBER_3:
 	            return Resource.getString( "ISCSI_PORT_NUMBER_5_SNOWMASS" );
 	   	        
   	        case ISCSI_PORT_NUMBER_4:
 	            return Resource.getString( "ISCSI_PORT_NUMBER_6_SNOWMASS" );
   	            // Unmatched ports are logged at SEVERE and return UNKNOWN here. The standard
   	            // branch below breaks out to the shared UNKNOWN return instead.
   	            default:
   	            {
   	                Trace.println( 79,Level.SEVERE, "Could not determine port name for the Snowmass Controller for"+
   	                        "Iscsi Interface for: ref = " + m_Ref + "; port = " + m_Port);
   	                return ( Resource.getString( "UNKNOWN" ) );
   	            }
    	    }
        }
        else{
    	    switch (m_Port)
    	    {
   	        case ISCSI_PORT_NUMBER_1:
   	        	
   	            return Resource.getString( "ISCSI_PORT_NUMBER_1" );
   	            
   	        case ISCSI_PORT_NUMBER_2:
   	            return Resource.getString( "ISCSI_PORT_NUMBER_2" );
   	            
   	        case ISCSI_PORT_NUMBER_3:
   	            return Resource.getString( "ISCSI_PORT_NUMBER_3" );
   	   	        
   	        case ISCSI_PORT_NUMBER_4:
   	            return Resource.getString( "ISCSI_PORT_NUMBER_4" );
   	            
   	        default:
                Trace.println( 79,Level.SEVERE, "Could not determine port name for Iscsi Interface: ref = " 
                        + m_Ref + "; port = " + m_Port);   	            
   	            break;
    	    }
    	        
        }
        
        return ( Resource.getString( "UNKNOWN" ) );
    }

    public void swizzleReferences( ObjectGraph objectGraph ) {
        
        if ( m_LocationInfo == null ) {
            m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }
                
        // Lookup is attempted whenever the field is still null, with no null-reference check
        // first, and a failure is traced and retried on the next call.
        if (m_ChannelPortInfo == null) {
            m_ChannelPortInfo = (ChannelPortInfo) objectGraph.resolveReference( m_ChannelPortRef );
            if ( m_ChannelPortInfo != null ) {
                m_ChannelPortInfo.swizzleReferences( objectGraph );
            } else {  
	            if ( Trace.isTracing( 79 ) ) {
	                Trace.println( 79, "**** IscsiInterfaceInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad ChannelPortRef " + Trace.bytesToString( m_ChannelPortRef.getRawRef() ) );
	            }
            }     
        }
    }
    
	/**
	 * Takes the channel of the first host interface with type value 5. For example, a first such
	 * channel of 2 and an own channel of 4 give port 3. If there is no match, the base stays 0 and
	 * the port becomes channel plus 1.
	 */
	void calculateChannelPortNumber( IOInterfaceTypeData[] hostInterfaces ){
	
		int iScsiChannel = 0 ;
		
    	// The port number is this channel's offset from the first iSCSI channel, starting at 1.
	    for ( int i = 0; i < hostInterfaces.length; i++ )
	    {
	        if ( hostInterfaces[ i ].getInterfaceType().getValue() == 5 )
	        {
	            iScsiChannel = hostInterfaces[ i ].getIscsi().getChannel();
	            break;
	        }
	    }

	    m_Port = getChannel() - iScsiChannel + 1 ;
	
	}

    public LocationInfo getLocationInfo() {
        return m_LocationInfo ;
   }
    
   public String getName() {
       return Resource.getString( "ISCSIINTERFACE_NAME" );
   }

   public String getPositionName() {
       return JALUtil.getPositionName( this, "ISCSIINTERFACE_LOCATION", new String[0] );
   }
   
   /**
    * Reads through m_LocationInfo, so swizzleReferences must have run first.
    */
   public ComponentWithLocation getParent(){
		return m_LocationInfo.getParentLocationComponent() ;
   }
   
}
