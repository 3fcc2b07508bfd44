package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.Minihub;

//------------------------------------------------------------------
/**
 * A MinihubInfo is a layer over the Minihub symbol class.
 */
public class MinihubInfo extends Minihub
    implements ManagementObjectVersion
{
    /** Minihub management object reference. */
    private ManagementObjectReference m_Ref;

    /** Minihub location information. */
    private LocationInfo m_LocationInfo = null;

    //------------------------------------------------------------------
    /**
     * Create a MinihubInfo from a Minihub.
     *
     * @param fromInfo The Minihub used to create the
     * MinihubInfo.
     */
    public MinihubInfo( Minihub fromInfo )
    {
        super( fromInfo );
        m_Ref = new ManagementObjectReference( fromInfo.getMinihubRef().getRefToken() );
        return;
    }
    //------------------------------------------------------------------
    /**
     * Returns the String form of the MinihubInfo
     *
     * @return The String form of the MinihubInfo.
     */
    public String toString()
    {
        return ( "MinihubInfo | " + m_Ref );
    }

    /**
     * Get the minihubInfo's location info.
     *
     * @return The location info for this minihubInfo.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    //------------------------------------------------------------------
    /**
     * Return the ManagementObjectReference of the MinihubInfo.
     *
     * @return ManagementObjectReference of this MinihubInfo
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    //--------------------------------------------------------------
    /**
     * The MinihubInfo is never a root.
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
     * swizzling.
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
