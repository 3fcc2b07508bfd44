/*
 * Wraps a server Fan record as a client-level management object carrying its own reference. Its
 * location info is built once from the object graph by swizzleReferences. Status and slot values
 * map to localized strings, with NOT_AVAILABLE for any value outside the listed cases.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.Fan;

/**
* Client-level management object
* 
*/
public class FanInfo
    extends Fan
    implements ManagementObjectVersion
{


	/**
	 * Stays null until swizzleReferences runs, and getLocationInfo returns null before that.
	 */
	private LocationInfo m_LocationInfo = null;
    private ManagementObjectReference m_Ref;


    public FanInfo( Fan p)
    {
        super( p );

        m_Ref = new ManagementObjectReference( p.getFanRef().getRefToken() );
    }


    /**
    * debug string
    */
    public String toString()
    { return "FanInfo | " + m_Ref; }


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
       // Only the first call builds and swizzles the location; later calls do nothing.
       if( m_LocationInfo == null )
        {
            m_LocationInfo = new LocationInfo( super.getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }
    }


    public String getStatusString()
    {
        switch( getStatus().getValue() )
        {
            case 1:
                return Resource.getString( "OPTIMAL" );
            case 2:
                return Resource.getString( "FAILED" );
            case 3:
                return Resource.getString( "REMOVED" );
            case 4: 
                return Resource.getString( "UNKNOWN" );
            // Status 5, or any other unlisted value, shows as NOT_AVAILABLE.
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }


    public String getPhysicalLocationString()
    {
        // The slot comes through getLocationInfo, so swizzleReferences must have run first or this
        // dereferences null. Slot 1 maps to the right canister and slot 2 to the left.
        switch( getLocationInfo().getSlot() )
        {
            case 1:
                return Resource.getString("RIGHT_SUPPORT_CANISTER");
            case 2:
                return Resource.getString( "LEFT_SUPPORT_CANISTER" );
            default:
                return Resource.getString( "NOT_AVAILABLE" );
        }
    }

} /* end class FanInfo */
