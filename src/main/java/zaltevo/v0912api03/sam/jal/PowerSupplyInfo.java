package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.PowerSupply;

//------------------------------------------------------------------
/**
 * A PowerSupplyInfo is a layer over the PowerSupply symbol class.
 */
public class PowerSupplyInfo extends PowerSupply
    implements ManagementObjectVersion
{
    /** PowerSupply management object reference. */
    private ManagementObjectReference m_Ref;

    /** PowerSupply location information. */
    private LocationInfo m_LocationInfo = null;

    //------------------------------------------------------------------
    /**
     * Create a PowerSupplyInfo from a PowerSupply.
     *
     * @param fromInfo The PowerSupply used to create the
     * PowerSupplyInfo.
     */
    public PowerSupplyInfo( PowerSupply fromInfo )
    {
        super( fromInfo );
        m_Ref = new ManagementObjectReference( fromInfo.getPowerSupplyRef().getRefToken() );
        return;
    }
    //------------------------------------------------------------------
    /**
     * Returns the String form of the PowerSupplyInfo.
     *
     * @return The String form of the PowerSupplyInfo.
     */
    public String toString()
    {
        return ( "PowerSupplyInfo | " + m_Ref );
    }

    /**
     * Get the powerSupplyInfo's location info.
     *
     * @return The location info for this powerSupplyInfo.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    //------------------------------------------------------------------
    /**
     * Return the ManagementObjectReference of the PowerSupplyInfo.
     *
     * @return ManagementObjectReference of this PowerSupplyInfo
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    //--------------------------------------------------------------
    /**
     * The PowerSupplyInfo is never a root.
     *
     * @return false.
     */
    public boolean isRoot()
    {
        return ( false );
    }

    /**
     * Build the location info from the physical location on first
     * use and swizzle its references.
     *
     * @param graph The ObjectGraph to use for
     *   swizzling.
     */
    public void swizzleReferences( ObjectGraph graph )
    {
        if ( m_LocationInfo == null )
        {
            LocationInfo ctrlLocInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo = ctrlLocInfo;
            m_LocationInfo.swizzleReferences( graph );
        }
    }
}
