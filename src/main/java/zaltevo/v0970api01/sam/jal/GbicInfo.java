/*
 * Extends the Gbic record with a ManagementObjectReference built from its ref token and a
 * LocationInfo created on demand, plus lookups that turn its status, type and port codes into
 * resource strings. The reference is set at construction, while the location is filled in only by
 * swizzleReferences, so getLocationInfo returns null until the object graph has swizzled this
 * object.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.v0970api01.symbol.Gbic;

public class GbicInfo extends Gbic
        implements ManagementObjectVersion, ComponentWithLocation
{
    private ManagementObjectReference m_Ref;
    /**
     * Stays null until swizzleReferences runs; once set it is not rebuilt, so repeated swizzling
     * keeps the first LocationInfo.
     */
    private LocationInfo m_LocationInfo = null;

    public GbicInfo(Gbic gbic)
    {
        super(gbic);
        // The gbic's ref must be non-null, since its token forms the identity returned by
        // getReference and shown by toString.
        m_Ref = new ManagementObjectReference(gbic.getGbicRef().getRefToken());
        
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("GbicInfo | ");
        buf.append(m_Ref);
        return buf.toString();
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    // Methods to support ManagementObjectVersion interface

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph og)
    {
        // The null check means only the first call does work; the new LocationInfo is built from
        // getPhysicalLocation and is swizzled against the same graph before this method returns.
        if(m_LocationInfo == null)
        {
            // construct our new location info
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            
            // swizzle the location info's references too
            m_LocationInfo.swizzleReferences(og);
        }
    }
    
    public String getStatusString()
    {
        String status;
        // Status codes 1 to 4 have their own text; any other code, including 0, shows
        // NOT_AVAILABLE.
        switch(getStatus().getValue())
        {
            case 1:
                status = Resource.getString("OPTIMAL");
                break;
            
            case 2:
                status = Resource.getString("FAILED");
                break;
                
            case 3:
                status = Resource.getString("REMOVED");
                break;
        
            case 4:
                status = Resource.getString("UNKNOWN");
                break;
                
            default:
                status = Resource.getString("NOT_AVAILABLE");
                break;
        }
        return status;
    }

    public String getGbicTypeString()
    {
        String gbicType;
        // Codes 0 to 7 map to type names, with 0 meaning not present; any other code shows
        // UNKNOWN.
        switch (getGbicType().getValue())
        {
            case 0:
                gbicType = Resource.getString("GBIC_TYPE_NOT_PRESENT");
                break;
            case 1:
                gbicType = Resource.getString("GBIC_TYPE_CS12_ACTIVE");
                break;
            case 2:
                gbicType = Resource.getString("GBIC_TYPE_CS12_PASSIVE");
                break;
            case 3:
                gbicType = Resource.getString("GBIC_TYPE_OPTICAL_LW");
                break;
            case 4:
                gbicType = Resource.getString("GBIC_TYPE_SERIAL_MODULE");
                break;
            case 5:
                gbicType = Resource.getString("GBIC_TYPE_OPTICAL_SW");
                break;
            case 6:
                gbicType = Resource.getString("GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");
                break;
            case 7:
                gbicType = Resource.getString("GBIC_TYPE_OPTICAL_SW_SX");
                break;
            default:
                gbicType = Resource.getString("UNKNOWN");
        }
        return gbicType;
    }
    public String getGbicPortString()
    {
        String portType;
        // Only codes 1 (in) and 2 (out) are mapped; any other value shows the ERROR_STRING text
        // rather than UNKNOWN.
        switch(getGbicPort().getValue())
        {
            case 1:
                portType = Resource.getString("ESM_GBIC_IN");
                break;
            case 2:
                portType = Resource.getString("ESM_GBIC_OUT");
                break;
            default:
                portType = Resource.getString("ERROR_STRING");
        }
        return portType;
    }
}
