package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.Esm;

/*
 * EsmInfo is a wrapper class used to add additional functionality to the Esm properties
 */
public class EsmInfo extends Esm
    implements ManagementObjectVersion, ComponentWithLocation, ChannelDiagnosticDeviceInterface
{
    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_RIGHT = 2;
    public static final int WRIGLEY_LOCATION_ESM_A = 1;
    public static final int WRIGLEY_LOCATION_ESM_B = 2;
    public static final int LOCATION_TOP = 1;
    public static final int LOCATION_BOTTOM = 2;


    private static final String MIN_VER_KEYWORD = "MIN_VER";
    private static final String EQUALS_SIGN = "=";
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_DriveChannelPortRef;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo = null;
    private LocationInfo m_LocationInfo = null;
    private String m_FactoryDefaultsVersionString = null;
    private String m_MinimumCompatibleDefaultsMajorNumber = null;

    /**
     * Constructor
     *
     */
    public EsmInfo (Esm esm)
    {
        super (esm);
        m_Ref = new ManagementObjectReference (esm.getEsmRef ().getRefToken ());
        // interface type 2: fibre channel
        if (getEsmInterfaceAttributes ().getIoInterfaceType ().getValue () == 2)
        {
            m_ChannelPortRef = new ManagementObjectReference (
                getEsmInterfaceAttributes ().getFibreEsmAttributes ().getFibreEsmAddress ()
                    .getPortRef ().getRefToken ());
            m_DriveChannelPortRef = new ManagementObjectReference (
                getEsmInterfaceAttributes ().getFibreEsmAttributes ().getFibreEsmAddress ()
                    .getEsmPortRef ().getRefToken ());
        }
        else if (getEsmInterfaceAttributes ().getIoInterfaceType ().getValue () == 4) 
        {
            m_ChannelPortRef = null;
            m_DriveChannelPortRef = null;
        }
        else
        {
            m_ChannelPortRef = null;
            m_DriveChannelPortRef = null;
        }
 
        if (getFactoryDefaultsData ().getIsSupported ())
        {
            /* Don't know what format the version string will be in, but we parse out 
             * the "minimum compatible" major number if it is present.  It will be
             * in the form: "some text MIN_VER=<number>.  See if "MIN_VER" is in
             * the page of data that we got ...
             */
            String versionString = getFactoryDefaultsData ().getFactoryDefaultsVersion ();
            int indexOfMinVerKeyword = versionString.indexOf (MIN_VER_KEYWORD);
            if (indexOfMinVerKeyword > -1) {
                // found the minimum version keyword, so split out the two halves of the string
                m_FactoryDefaultsVersionString = versionString.substring ( 0, Math.max (0, indexOfMinVerKeyword - 1));
                String minVerString = versionString.substring (versionString.indexOf (EQUALS_SIGN) + 1);
                // and secondarily look to see if the second part of the string looks like a valid number
                try {
                    Integer.parseInt (minVerString);
                    m_MinimumCompatibleDefaultsMajorNumber = minVerString;
                } 
                catch (NumberFormatException e) {
                    // we found data after a MIN_VER but it was not parsable as a number
                    if (Trace.isTracing (0))
                        Trace.println (0, "Minimum compatible keyword was found in ESM factory " +
                                       "defaults version, but its value was not a valid decimal number");
                }
            }
            else {
                m_FactoryDefaultsVersionString = versionString;
            }
        } 
    }

    /**
     * Returns a string representation of the ESM
     *
     * @return a string representation of the ESM.
     */
    public String toString ()
    {
        return "EsmInfo | " + m_Ref;
    }

    // get the location information associated with the ESM
    public LocationInfo getLocationInfo ()
    {
        return m_LocationInfo;
    }

    // get the esm reference 
    public ManagementObjectReference getReference ()
    {
        return m_Ref;
    }

    // ESMs are never the root node in the graph
    public boolean isRoot ()
    {
        return false;
    }

    // get the factory defaults string, if it's present.
    public String getFactoryDefaultsVersionString () 
    {
        return m_FactoryDefaultsVersionString;
    }

    public String getMinimumCompatibleDefaultsMajorNumber ()
    {
        return m_MinimumCompatibleDefaultsMajorNumber;
    }

    /**
     * This method initializes manager object references to existing 
     * ManagementObject pointers.  This method replaces the defined 
     * references (which may be null) in the object with valid ones.
     *
     * @param objectGraph the set of pointers to the peer objects
     */
    public void swizzleReferences (ObjectGraph objectGraph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo (getPhysicalLocation ());
            m_LocationInfo.swizzleReferences (objectGraph);
        }

        if (m_ChannelPortInfo == null && m_ChannelPortRef != null &&
            !m_DriveChannelPortRef.isNull ())
            m_ChannelPortInfo = (ChannelPortInfo) objectGraph.resolveReference (
                    m_ChannelPortRef);
    }

    /**
    * Returns the E/SM channel port, or null if none has been resolved.
    *
    * @return channel port
    */
    public ChannelPortInfo getEsmChannelPort ()
    {
        return m_ChannelPortInfo;
    }

    /**
    * @return status
    */
    public String getStatusString ()
    {
        switch (getStatus ().getValue ()) {
            case 2:
                return Resource.getString ("FAILED");
            case 1:
                if (getNonRedundantAccess ()) { // check first
                    return Resource.getString ("ESM_LOST_REDUNDANCY");
                }
                return Resource.getString ("OPTIMAL");
            case 3:
                return Resource.getString ("REMOVED");
            case 4:
                return Resource.getString ("UNKNOWN");
            case 5:
                return Resource.getString ("UNSUPPORTED");
            case 6:
                return Resource.getString ("ESM_UNCERTIFIED");
            default:
                if (Trace.isTracing (79)) {
                    Trace.println (79,
                        "Unexpected ESM status of : " + getStatus ().getValue ());
                }
                return Resource.getString ("OPTIMAL");
        }
    }

    /**
     * @return the physical location of the ESM
     */
    public String getPhysicalLocationString ()
    {
        return getPhysicalLocationString (getPhysicalLocation ().getSlot (), this);
    }

    /**
     * @return the manufacture date
     */
    public String getManufacturerDateString ()
    {
        return JALUtil.getDateString (getManufacturerDate ());
    }

    /**
     * @return the script parameter associated with this ESM
     */
    public String getScriptToken ()
    {
        switch (m_LocationInfo.getSlot ()) {
            case LOCATION_LEFT:
                return Resource.getString ("ESM_TOKEN_LEFT");
            case LOCATION_RIGHT:
                return Resource.getString ("ESM_TOKEN_RIGHT");
            default:
                return Resource.getString ("UNKNOWN");
        }
    }

    /**
     * @param esmSlot the slot the ESM appears
     * @return string describing the physical location
     */
    public static String getPhysicalLocationString (int esmSlot,
                                                    ComponentWithLocation comp)
    {
        return JALUtil.getPositionName (esmSlot, "ESM_LOCATION",
                                        new String[] {JALUtil.getTrayTypeAsString (comp)});
    }

    /**
     * @return the channel diagnostic device type of an ESM
     */
    public int getChannelDiagnosticDeviceType ()
    {
        return 3;
    }

    /**
     * @return string with full description of a ESM
     */
    public String getName ()
    {
        return Resource.getString ("ESM_NAME");
    }

    /**
     * @return String describing the physical position of the component
     */
    public String getPositionName ()
    {
        return JALUtil.getPositionName (this, "ESM_LOCATION",
                                        new String[] {JALUtil.getTrayTypeAsString (this)});
    }

    /**
    * @return parent component
    */
    public ComponentWithLocation getParent ()
    {
        return m_LocationInfo.getParentLocationComponent ();
    }

}
