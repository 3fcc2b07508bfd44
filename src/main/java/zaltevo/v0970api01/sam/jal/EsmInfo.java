package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.Esm;

/**
 * EsmInfo provides detailed information about a drive EnvironmentServices Module. Provides pertinent information such as channel port and location.
 *
 */
public class EsmInfo extends Esm implements ManagementObjectVersion, ComponentWithLocation {

    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_RIGHT = 2;

    public static final int WRIGLEY_LOCATION_ESM_A = 1;
    public static final int WRIGLEY_LOCATION_ESM_B = 3;

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_DriveChannelPortRef;
    private DriveChannelPortInfo      m_DriveChannelPortInfo = null;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo           m_ChannelPortInfo      = null;
    private LocationInfo              m_LocationInfo         = null;

    // Only a fibre ESM (interface type 2) has drive channel port and channel port references;
    // for any other interface type both references are set to null.

    /**
     * Construct an ESM info object from an esm object.
     *
     * @param esm the esm object
     */
    public EsmInfo(Esm esm) {
        super(esm);
        m_Ref = new ManagementObjectReference(esm.getEsmRef().getRefToken());

        if (this.getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 2) {
            m_ChannelPortRef = new ManagementObjectReference(getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken());
            m_DriveChannelPortRef = new ManagementObjectReference(getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken());
        }
        else if (this.getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 4) {
        	m_ChannelPortRef = null;
        	m_DriveChannelPortRef = null;
        } else {
        	m_ChannelPortRef = null;
        	m_DriveChannelPortRef = null;
        }
    }

    /**
     * Return String representation of this ESM
     *
     * @return string representation of this object
     */
    public String toString() {
        return "EsmInfo | " + m_Ref;
    }

    /**
     * Return the location information.
     *
     * @return LocationInfo
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /**
     * Return the ManagementObjectReference to this ESM.
     *
     * @return ManagementObjectReference
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Return to indicate if this is the root object.
     *
     * @return boolean
     */
    public boolean isRoot() {
        return false;
    }

    public void swizzleReferences(ObjectGraph graph) {

       // Resolve location info
       if ( m_LocationInfo == null ) {
           this.m_LocationInfo = new LocationInfo(getPhysicalLocation());
           this.m_LocationInfo.swizzleReferences(graph);
       }

       // Resolve the drive channel port and channel port, if present.
       if ( (m_DriveChannelPortInfo == null) && (m_DriveChannelPortRef != null) 
              && (!m_DriveChannelPortRef.isNull()) ) {

          m_DriveChannelPortInfo = (DriveChannelPortInfo) graph
                                              .resolveReference(m_DriveChannelPortRef);
       }

       if ( (m_ChannelPortInfo == null) && (m_ChannelPortRef != null) && (!m_ChannelPortRef.isNull()) ) {
          m_ChannelPortInfo = (ChannelPortInfo) graph
                                      .resolveReference(m_ChannelPortRef);
       } 

    }

    /**
     * Return drive channel port pertinent to the ESM.
     *
     * @return DriveChannelPortInfo
     */
    public DriveChannelPortInfo getEsmPort() {
        return m_DriveChannelPortInfo;
    }

    /**
     * Return the channel port pertinent to the ESM.
     *
     * @return ChannelPortInfo
     */
    public ChannelPortInfo getEsmChannelPort() {
        return m_ChannelPortInfo;
    }

    /**
     * Return a String indicating the status of the ESM.
     *
     * @return String
     */
    public String getStatusString() {
        switch ( getStatus().getValue() ) {
            case 1:
                if (getNonRedundantAccess())
                    return Resource.getString("ESM_LOST_REDUNDANCY");
                else
                    return Resource.getString("OPTIMAL");
            case 2:
                return Resource.getString("FAILED");
            case 3:
                return Resource.getString("REMOVED");
            case 4:
                return Resource.getString("UNKNOWN");
            case 5:
                return Resource.getString("UNSUPPORTED");
            case 6:
                return Resource.getString("ESM_UNCERTIFIED");
            default:
                if ( Trace.isTracing(79) ) 
                    Trace.println(79, "Unexpected ESM status of : " + getStatus().getValue());

                return Resource.getString("OPTIMAL");
        }
    }

    /**
     * Return a String indicating the location of the ESM.
     *
     * @return String
     */
    public String getPhysicalLocationString() {
        return getPhysicalLocationString(getPhysicalLocation().getSlot());
    }

    public String getManufacturerDateString() {
        return JALUtil.getDateString(getManufacturerDate());
    }

    /**
     * Return script token.
     *
     * @return String
     */
    public String getScriptToken() {
        switch ( m_LocationInfo.getSlot() ) {
            case LOCATION_LEFT:
                return Resource.getString("ESM_TOKEN_LEFT");
            case LOCATION_RIGHT:
                return Resource.getString("ESM_TOKEN_RIGHT");
            default:
                return Resource.getString("UNKNOWN");
        }
    }

    /**
     * Parse the location slot.
     *
     * @param slot the slot to
     * @return the physical location string
     */
    public static String getPhysicalLocationString(int slot) {
        switch ( slot ) {
            case LOCATION_LEFT:
                return Resource.getString("ESM_LOCATION_LEFT");
            case LOCATION_RIGHT:
                return Resource.getString("ESM_LOCATION_RIGHT");
            default:
                return Resource.getString("UNKNOWN");
        }
    }
}
