/*
 * Wraps a SYMbol Gbic record for the management object model. The constructor copies the record
 * through the superclass and builds a ManagementObjectReference from its ref token.
 * swizzleReferences later attaches a LocationInfo built from the physical location and resolved
 * against the object graph. The other methods turn the status, type and port enum values into
 * localized strings through Resource, with a fallback key for values that are not listed, and
 * getLocationInfo returns null until swizzleReferences has run.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.Gbic;

/**
 * A class which extends the SYMbol Gbic definition and adds
 * functionality needed to interact with the management object model.
 */

public class GbicInfo extends Gbic implements ManagementObjectVersion, ComponentWithLocation
{
    /**
     * Built once in the constructor from the Gbic ref token and returned unchanged by
     * getReference; toString prints it as well.
     */
    private ManagementObjectReference m_Ref;

    private LocationInfo m_LocationInfo;

// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

    public GbicInfo( Gbic Gbic )
    {
        super( Gbic );
        m_LocationInfo = null;

        m_Ref = new ManagementObjectReference( Gbic.getGbicRef().getRefToken() );
    }

// ---------------------------------------------------------------------------
// Standard Methods
// ---------------------------------------------------------------------------

    public String toString()
    {
        return new StringBuffer("GbicInfo | ").append( m_Ref ).toString();
    }

// ---------------------------------------------------------------------------
// Public Methods
// ---------------------------------------------------------------------------

    public LocationInfo getLocationInfo()   { return m_LocationInfo; }

// ---------------------------------------------------------------------------
// Standard Compound Object Methods
// ---------------------------------------------------------------------------

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot() { return false; }

// ---------------------------------------------------------------------------
// Management Object Methods
// ---------------------------------------------------------------------------

    /**
     * After all the objects have been constructed and put in the object graph,
     * the swizzle references method is called to match object references with
     * real objects. The references themselves are kept in order to avoid
     * re-evaluation every time the reference is needed.
     */

    public void swizzleReferences( ObjectGraph objGraph )
    {
        // The null check makes repeat calls cheap: the first call builds and resolves the
        // LocationInfo, and later calls keep that same object.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objGraph);
        }
    }

// ---------------------------------------------------------------------------
// Status Methods
// ---------------------------------------------------------------------------

    public String getStatusString()
    {
        String status;

        // Status 4 maps to UNKNOWN, while any value outside 1 to 4 maps to NOT_AVAILABLE, so the
        // two fallbacks can be told apart.
        switch (getStatus().getValue())
        {
            case 1:  status = Resource.getString("OPTIMAL"); break;
            case 2:  status = Resource.getString("FAILED");  break;
            case 3:  status = Resource.getString("REMOVED"); break;
            case 4:  status = Resource.getString("UNKNOWN"); break;
            default: status = Resource.getString("NOT_AVAILABLE");
        }

        return status;
    }

// ---------------------------------------------------------------------------
// Type Methods
// ---------------------------------------------------------------------------

    public String getGbicTypeString()
    {
        String type;

        switch (getGbicType().getValue())
        {
            // Value 0 has its own NOT_PRESENT key instead of falling to the default; only values
            // outside 0 to 7 give UNKNOWN.
            case 0:  type = Resource.getString("GBIC_TYPE_NOT_PRESENT"); break;
            case 1:  type = Resource.getString("GBIC_TYPE_CS12_ACTIVE"); break;
            case 2:  type = Resource.getString("GBIC_TYPE_CS12_PASSIVE"); break;
            case 3:  type = Resource.getString("GBIC_TYPE_OPTICAL_LW"); break;
            case 4:  type = Resource.getString("GBIC_TYPE_SERIAL_MODULE"); break;
            case 5:  type = Resource.getString("GBIC_TYPE_OPTICAL_SW"); break;
            case 6:  type = Resource.getString("GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE"); break;
            case 7:  type = Resource.getString("GBIC_TYPE_OPTICAL_SW_SX"); break;
            default:
            {
                type = Resource.getString("UNKNOWN");
            }
        }

        return type;
    }

    public String getGbicPortString()
    {
        String port;

        switch (getGbicPort().getValue())
        {
            // Only 1 and 2 are mapped; any other port value, 0 included, shows the ERROR_STRING
            // text rather than UNKNOWN.
            case 1:  port = Resource.getString("ESM_GBIC_IN"); break;
            case 2:  port = Resource.getString("ESM_GBIC_OUT"); break;
            default:
            {
                port = Resource.getString("ERROR_STRING");
            }
        }

        return port;
    }
}
