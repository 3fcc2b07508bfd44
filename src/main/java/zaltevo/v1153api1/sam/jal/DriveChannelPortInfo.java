package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.DriveChannelPort;
import zaltevo.v1153api1.symbol.DriveChannelPortType;

/**
* Client-level proxy class
* 
*/
public class DriveChannelPortInfo
    extends DriveChannelPort
    implements ManagementObjectVersion
{
    
    private DriveChannelParentInfo m_DriveChannelParentInfo = null;
    private ManagementObjectReference m_Ref;
    

    public DriveChannelPortInfo( DriveChannelPort dcp )
    {
        super( dcp );
        m_Ref = new ManagementObjectReference( dcp.getPortRef().getRefToken() );
    }
    
    
    /**
    * Provide a human-readable name for this drive channel port, based on its port type
    * 
    * @return localized port name
    * 
    * @see #getDriveChannelParentInfo
    * @see Resource#getString(String)
    */
    public String getPortName()
    {
        switch( getPortType().getValue() )
        {
            case DriveChannelPortType.PORT_1:
                return Resource.getString( "DRIVE_CHANNEL_PORT_1" );
            case DriveChannelPortType.PORT_2:
                return Resource.getString( "DRIVE_CHANNEL_PORT_2" );
            case DriveChannelPortType.PORT_3:
                return Resource.getString( "DRIVE_CHANNEL_PORT_3" );
            case DriveChannelPortType.PORT_4:
                return Resource.getString( "DRIVE_CHANNEL_PORT_4" );
            case 5:
                return Resource.getString( "DRIVE_CHANNEL_PORT_1_2" );
            case 6:
                return Resource.getString( "DRIVE_CHANNEL_PORT_3_4" );
            case 7:
                return Resource.getString( "DRIVE_CHANNEL_PORT_INTERNAL" );
            case DriveChannelPortType.PORT_8:
                return Resource.getString( "DRIVE_CHANNEL_PORT_MINIHUB_INOUT" );
            case DriveChannelPortType.EXPANSION_ONLY:
                return Resource.getString( "DRIVE_CHANNEL_PORT_EXPANSION_ONLY" );
            case DriveChannelPortType.EXPANSION_AND_INTERNAL:
                return Resource.getString( "DRIVE_CHANNEL_PORT_EXPANSION_AND_INTERNAL" );
            default:
                return Resource.getString("UNKNOWN");
        }
    }
    

    /**
    * Provide access to the DriveChannelParentInfo object which this DriveChannelPortInfo object
    * resides in
    * 
    * @return DriveChannelParentInfo object
    * 
    * @see DriveChannelParentInfo
    */
    public DriveChannelParentInfo getDriveChannelParentInfo()
    { return m_DriveChannelParentInfo; }

    
    /**
    * ManagementObjectVersion interface method
    * 
    * @return m_Ref (ManagementObjectReference) 
    */
    public ManagementObjectReference getReference()
    { return m_Ref; }

    
    /**
    * ManagementObjectVersion interface method
    * 
    * @return false
    */
    public boolean isRoot()
    { return false; }


    /**
    * Swizzle References routine
    * 
    * @param objectGraph ObjectGraph for JAL client object
    */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        if( m_DriveChannelParentInfo == null )
        {
            m_DriveChannelParentInfo = new DriveChannelParentInfo( getParentType() );
            m_DriveChannelParentInfo.swizzleReferences( objectGraph );
        }
    }


} /* end class DriveChannelPortInfo */
