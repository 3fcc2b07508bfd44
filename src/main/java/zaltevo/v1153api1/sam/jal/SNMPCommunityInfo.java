package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.SNMPCommunity;
import zaltevo.v1153api1.symbol.SNMPCommunityPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * SNMPCommunity extended for displaying info to UI
 *
 */

public class SNMPCommunityInfo extends SNMPCommunity
    implements ManagementObjectVersion
{

    public SNMPCommunityInfo( SNMPCommunity snmpCommunity )
    {
       super( snmpCommunity );
       m_Ref = new ManagementObjectReference( snmpCommunity.getCommunityRef( ).getRefToken( ) );
    }
      /**
     * No references to swizzle; trap destinations register themselves.
     * @param objectGraph 
     */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
    }

    /** 1:1 implementation of the ManagementObjectVersion interface,
     *  getReference.  Get the unique identifier for this object.
     */
    public ManagementObjectReference getReference( )
    {
        return m_Ref;
    }

    /** 1:1 implementation of the ManagementObjectVersion interface,
     *  isRoot.  Return whether or not this is the "root" object.
     */
    public boolean isRoot( )
    {
        return false;
    }

    /**
     * Returns list of associated SNMPTrapDestinationInfos
     *
     * @return SNMPTrapDestinationInfo[] list
     */

    public SNMPTrapDestinationInfo[] getAssociatedTrapDestinations()
    {
        return m_SNMPTrapDestinationInfos.toArray(new SNMPTrapDestinationInfo[m_SNMPTrapDestinationInfos.size()]);
    }

    public String getPermissionAsString( )
    {
        String permission;
        switch( getCommunityPermissions( ).getValue( ) )
        {
            case SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_ONLY:
                permission = Resource.getString( "READ_ONLY" );
                break;
            case SNMPCommunityPermissions.SNMP_COMMUNITY_PERMISSION_READ_WRITE:
                permission = Resource.getString( "READ_WRITE" );
                break;
            default:
                permission = Resource.getString( "UNKNOWN" );
                break;
        }            
        return permission;
    }



    //-------------------------------------------------------------------------
    // Overrides of object methods
    //-------------------------------------------------------------------------

    public boolean equals( Object otherObject )
    {
        if( this == otherObject )
        {
            return true;
        }

        if( otherObject instanceof SNMPCommunityInfo )
        {
            return ( (SNMPCommunityInfo)otherObject).m_Ref.equals( m_Ref );
        }

        return false;
    }

    public int hashCode()
    {
        return m_Ref.hashCode();
    }

    //-------------------------------------------------------------------------
    // Package Methods
    //-------------------------------------------------------------------------

    /**
     * addSNMPTrapDestination
     * @param snmpTrapDestinationInfo Add an SNMP Trap Destination associated to this Community
     */
    void addSNMPTrapDestination( SNMPTrapDestinationInfo snmpTrapDestinationInfo )
    {
        m_SNMPTrapDestinationInfos.add( snmpTrapDestinationInfo );
    }
    
    //-------------------------------------------------------------------------
    // Private Fields
    //-------------------------------------------------------------------------

    private ManagementObjectReference       m_Ref;
    private List<SNMPTrapDestinationInfo>   m_SNMPTrapDestinationInfos = new ArrayList<SNMPTrapDestinationInfo>();

}
