/*
 * Wraps a Gbic record as a graph object whose only link, the LocationInfo, is built by
 * swizzleReferences. The status, type and port codes are turned into display strings through
 * Resource. Each mapping has a default, so an unexpected code still gives a string rather than
 * null.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.v0960api00.symbol.Gbic;

public class GbicInfo extends Gbic
   implements ManagementObjectVersion
{
   public GbicInfo(Gbic gbic)
   {
      super(gbic);
      m_Ref = new ManagementObjectReference(gbic.getGbicRef().getRefToken());
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("GbicInfo");
      buf.append(" | ");
      buf.append(m_Ref);
      return buf.toString();
   }
   
   public boolean isRoot()
   {
      return false;
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }

    public String getStatusString()
    {
        String statusStr = "";

        // Codes 1 to 4 map to their own strings; any other code shows NOT_AVAILABLE.
        switch (getStatus().getValue())
        {
            case 1:
                statusStr = Resource.getString("OPTIMAL");
                break;
            case 2:
                statusStr = Resource.getString("FAILED");
                break;
            case 3:
                statusStr = Resource.getString("REMOVED");
                break;
            case 4:
                statusStr = Resource.getString("UNKNOWN");
                break;
            default:
                statusStr = Resource.getString("NOT_AVAILABLE");
                break;
        }
        
        return statusStr;
    }
    
    public String getGbicTypeString()
    {
        String typeString = "";
        
        // Codes 0 to 7 each have their own resource key, with 0 meaning not present; any other
        // value shows UNKNOWN.
        switch (getGbicType().getValue())
        {
            case 0:
                typeString = Resource.getString("GBIC_TYPE_NOT_PRESENT");
                break;
            case 1:
                typeString = Resource.getString("GBIC_TYPE_CS12_ACTIVE");
                break;
            case 2:
                typeString = Resource.getString("GBIC_TYPE_CS12_PASSIVE");
                break;
            case 3:
                typeString = Resource.getString("GBIC_TYPE_OPTICAL_LW");
                break;
            case 4:
                typeString = Resource.getString("GBIC_TYPE_SERIAL_MODULE");
                break;
            case 5:
                typeString = Resource.getString("GBIC_TYPE_OPTICAL_SW");
                break;
            case 6:
                typeString = Resource.getString("GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");
                break;
            case 7:
                typeString = Resource.getString("GBIC_TYPE_OPTICAL_SW_SX");
                break;
            default:
                typeString = Resource.getString("UNKNOWN");
                break;
        }
        
        return typeString;
    }

    public String getGbicPortString()
    {
        String portString = null;
        // Port 1 maps to in, 2 to out, and any other value to the error string.
        switch(getGbicPort().getValue())
        {
            case 1:
                portString = Resource.getString("ESM_GBIC_IN");
                break;
            case 2:
                portString = Resource.getString("ESM_GBIC_OUT");
                break;
            default:
                portString = Resource.getString("ERROR_STRING");
        }
        
        return portString;
    }

   /**
    * The location is built only on the first call; until then getLocationInfo returns null.
    */
   public void swizzleReferences(ObjectGraph graph)
   {
      if (m_LocationInfo == null)
      {
         m_LocationInfo = new LocationInfo(getPhysicalLocation());
         m_LocationInfo.swizzleReferences(graph);
      }
   }
   
   private ManagementObjectReference m_Ref;
   private LocationInfo m_LocationInfo = null;
}
