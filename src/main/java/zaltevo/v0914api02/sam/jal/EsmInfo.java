/*
 * Wraps a server Esm record as a client-level management object that also holds its own reference
 * and the reference of its drive channel port. The constructor captures both references.
 * swizzleReferences must then be called with the object graph to build the location info and
 * resolve the port object. Until then, getLocationInfo and getEsmPort return null. Status and slot
 * values are turned into localized strings through Resource.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.Esm;

/**
* Client-level management object
* 
*/
public class EsmInfo
    extends Esm
    implements ManagementObjectVersion
{
    
    
    /**
     * Stays null until swizzleReferences builds it from the superclass physical location.
     */
    private LocationInfo m_LocationInfo = null;
    private ManagementObjectReference m_DriveChannelPortRef;
    /**
     * Filled by swizzleReferences from m_DriveChannelPortRef. It stays null while that reference
     * is null or before the graph is consulted.
     */
    private DriveChannelPortInfo m_DriveChannelPortInfo = null;
    private ManagementObjectReference m_Ref;
    
    
    public EsmInfo( Esm e )
    {
        super( e );

        m_Ref = new ManagementObjectReference( e.getEsmRef().getRefToken() );
        // Only the port's reference token is kept here, so the port object can be looked up later
        // against the object graph.
        m_DriveChannelPortRef = new ManagementObjectReference( getFibreEsm().getEsmPortRef().getRefToken() );
    }
    
    
    /**
    * debug string
    */
    public String toString()
    { return "EsmInfo | " + m_Ref; }

    
    public LocationInfo getLocationInfo()
    { return m_LocationInfo; }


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
        // The null checks make a repeated call leave fields that are already filled unchanged.
        if( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( super.getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }

        //determine the drive channel port of this ESM
        if( (m_DriveChannelPortInfo == null) && (!m_DriveChannelPortRef.isNull()) )
        {
            // The cast expects the graph to hand back a DriveChannelPortInfo for this reference.
            m_DriveChannelPortInfo = (DriveChannelPortInfo)objectGraph.resolveReference( m_DriveChannelPortRef );
        }
    }


    public DriveChannelPortInfo getEsmPort()
    { return m_DriveChannelPortInfo; }


    /**
     * Slot numbers that getPhysicalLocationString maps to left and right names.
     */
    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_RIGHT = 2;

    public String getStatusString()
    {
        switch( getStatus().getValue() )
        {
            // Status 1 splits in two: with non-redundant access it reports lost redundancy instead
            // of optimal.
            case 1:
                // optimal, but without redundant access
                if( getNonRedundantAccess() )
                    return Resource.getString( "ESM_LOST_REDUNDANCY");
                else
                    return Resource.getString( "OPTIMAL" );
            case 2:
                return Resource.getString( "FAILED" );
            case 3:
                return Resource.getString( "REMOVED" );
            case 4:  
                return Resource.getString( "UNKNOWN" );
            case 5: 
                return Resource.getString( "UNSUPPORTED" );
            case 6: 
                return Resource.getString( "ESM_UNCERTIFIED" );
            default:
                // Any unlisted status, for example 7, is traced at level 79 when tracing is on. It
                // then leaves the switch and is reported as OPTIMAL.
                if( Trace.isTracing( 79 ))
                    Trace.println( 79, "Unexpected ESM status of : " + getStatus().getValue());
        }
        // default
        return( Resource.getString("OPTIMAL"));
    }


    public String getPhysicalLocationString()
    {
        // Reads the slot from the superclass location rather than m_LocationInfo, so it does not
        // depend on swizzleReferences having run.
        switch( getPhysicalLocation().getSlot() )
            {
            case LOCATION_LEFT:
                return Resource.getString("ESM_LOCATION_LEFT");
            case LOCATION_RIGHT:
                return Resource.getString("ESM_LOCATION_RIGHT");
            }
        return Resource.getString("UNKNOWN");
    }


    public String getManufacturerDateString()
    {
        // Formatting of the manufacturer date is left to JALUtil.
        return JALUtil.getDateString( getManufacturerDate());
    }


} /* end class EsmInfo */
