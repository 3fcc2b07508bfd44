package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.Esm;

/**
 * EsmInfo.
 */
public class EsmInfo extends Esm implements ManagementObjectVersion, ComponentWithLocation,
		ChannelDiagnosticDeviceInterface {

	/** Generic Wrigley Left ESM Canister/Tray Position */
	public static final int LOCATION_LEFT = 1;
	/** Generic Wrigley Right ESM Canister/Tray Position */
	public static final int LOCATION_RIGHT = 2;
	
	public static final int LOCATION_TOP = 1;
	public static final int LOCATION_BOTTOM = 2;
	/** Wrigley ESM_A Position */
	public static final int WRIGLEY_LOCATION_ESM_A = 1;
	/** Wrigley ESM_B Position */
	public static final int WRIGLEY_LOCATION_ESM_B = 2;
	
	private static final String MIN_VER_KEYWORD = "MIN_VER";
	private static final String EQUALS_SIGN = "=";
	
	//
	// Fields.
	//

	private ManagementObjectReference m_Ref;

	private ManagementObjectReference m_DriveChannelPortRef;

	//The reference to the channelPort of the drive channel this Esm connects to
	private ManagementObjectReference m_ChannelPortRef;

	// This is populated by swizzling.
	private ChannelPortInfo m_ChannelPortInfo = null;
	// This is populated by swizzling.
	private LocationInfo m_LocationInfo = null;
	
	private String m_FactoryDefaultsVersionString = null;
	private String m_MinimumCompatibleDefaultsMajorNumber = null;
	
	//
	// Constructor.
	//

	/**
	 * Constructor.
	 */
	public EsmInfo(Esm esm) {
		super(esm);
		m_Ref = new ManagementObjectReference(esm.getEsmRef().getRefToken());
		if (getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 2) {
			m_ChannelPortRef = new ManagementObjectReference(getEsmInterfaceAttributes().getFibreEsmAttributes()
					.getFibreEsmAddress().getPortRef().getRefToken());

			m_DriveChannelPortRef = new ManagementObjectReference(getEsmInterfaceAttributes().getFibreEsmAttributes()
					.getFibreEsmAddress().getEsmPortRef().getRefToken());
		} else if (getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 4) {
			//This ESM has no channel port.
			m_ChannelPortRef = null;
			m_DriveChannelPortRef = null;
		} else {
			//This ESM has no channel port either.
			m_ChannelPortRef = null;
			m_DriveChannelPortRef = null;
		}
		
		if (getFactoryDefaultsData().getIsSupported())
		{
			String factoryDefaultsVersion = getFactoryDefaultsData().getFactoryDefaultsVersion();
			int minVerIndex = factoryDefaultsVersion.indexOf(MIN_VER_KEYWORD);
			
			if (minVerIndex > -1)
			{
				//save a full string version first
				m_FactoryDefaultsVersionString = factoryDefaultsVersion.substring(0, minVerIndex - 1);
				String mininumCompatibleDefaultsAsString = factoryDefaultsVersion.substring(factoryDefaultsVersion.indexOf(EQUALS_SIGN)+1);
				
				try
				{
					Integer.parseInt(mininumCompatibleDefaultsAsString);
					m_MinimumCompatibleDefaultsMajorNumber = mininumCompatibleDefaultsAsString;
				}
				catch (NumberFormatException ex)
				{
					//non-parsable, so we leave the m_MinimumCompatibleDefaultsMajorNumber in the default
					//null state
					if (Trace.isTracing(0))
					{
						Trace.println(0, "Minimum compatible keyword was found in ESM factory defaults version, " +
								"but its value was not a valid decimal number");
					}
				}
			}
			else //nothing special, just save the full version
			{
				m_FactoryDefaultsVersionString = factoryDefaultsVersion;	
			}
		}
	}

	/**
	 * toString() method. 
	 */
	public String toString() {
		return "EsmInfo | " + m_Ref;
	}

	/**
	 * Gets the location info (tray and slot) for this ESM's physical location.
	 * @return The location info.
	 */
	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}

	/**
	 * Gets the management object reference.
	 * @return the management object reference.
	 */
	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	/**
	 * Returns true if root.
	 * @return true if root.
	 */
	public boolean isRoot() {
		return false;
	}

	/**
	 * Returns the factory defaults version string.
	 * @return version of factory defaults
	 */
	public String getFactoryDefaultsVersionString()
	{
		return m_FactoryDefaultsVersionString;
	}
	
	/**
	 * Returns the minimum compatable major number factory defaults in string form.  If null was returned, that simply means that 
	 * no minimumCompatibleDefaults were specified.
	 * @return String representation of the minimum compatible major number factory defaults version
	 */
	public String getMinimumCompatibleDefaultsMajorNumber()
	{
		return m_MinimumCompatibleDefaultsMajorNumber;
	}
	
	/**
	 * Swizzle underlying references.
	 * @param globalObjectGraph The global object graph to use to do swizzling.
	 */
	public void swizzleReferences(ObjectGraph globalObjectGraph) {
		if (m_LocationInfo == null) {
			// Setup the location info for this ESM.
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(globalObjectGraph);
		}
		if (m_ChannelPortInfo == null && m_ChannelPortRef != null && !m_DriveChannelPortRef.isNull()) {
			m_ChannelPortInfo = (ChannelPortInfo) globalObjectGraph.resolveReference(m_ChannelPortRef);
		}
	}
	
	/**
	 * Gets the drive channel port that this ESM connects to.
	 * @return The drive channel port info.
	 */
	public ChannelPortInfo getEsmChannelPort() {
		return m_ChannelPortInfo;
	}
	
	/**
	 * Gets the status string.
	 * @return The status string.
	 */
	public String getStatusString() {
		switch(this.getStatus().getValue()) {
			case 2:
				return Resource.getString("FAILED");
			case 3:
			    return Resource.getString("REMOVED");
			case 1:
			    if (this.getNonRedundantAccess())
				    return Resource.getString("ESM_LOST_REDUNDANCY");
			    else
				    return Resource.getString("OPTIMAL");
			case 4:
			    return Resource.getString("UNKNOWN");
			case 5:
			    return Resource.getString("UNSUPPORTED");
			case 6:
			    return Resource.getString("ESM_UNCERTIFIED");
			default:
				if (Trace.isTracing(79)) {
					Trace.println(79, "Unexpected ESM status of : "
							+ this.getStatus().getValue());
				}
				return Resource.getString("OPTIMAL");
		}
	}

	/**
	 * Gets the position string for the ESM.
	 * @return the ESM position string.
	 */
	public String getPhysicalLocationString() {
		return getPhysicalLocationString(getPhysicalLocation().getSlot(), m_LocationInfo.getTrayInfo().getType().getValue());
	}

	/**
	 * Gets the ESM's manufacturing date.
	 * @return the ESM manufacturing date.
	 */
	public String getManufacturerDateString() {
		return JALUtil.getDateString(getManufacturerDate());
	}

	/**
	 * Converts the location into a token that the script view can use
	 * to find out which action to allow.
	 * @return the string token that represents this ESM's position. 
	 */
	public String getScriptToken() {
		//Need to figure out which type of position we're using.
		if (m_LocationInfo.getTrayInfo().getType().getValue() == 16) {
			switch(m_LocationInfo.getSlot()) {
			case LOCATION_TOP:
				return Resource.getString("ESM_TOKEN_TOP");
			case LOCATION_BOTTOM:
				return Resource.getString("ESM_TOKEN_BOTTOM");
			default:
				return Resource.getString("UNKNOWN");
			}
		} else {
			switch(m_LocationInfo.getSlot()) {
			case LOCATION_LEFT:
				return Resource.getString("ESM_TOKEN_LEFT");
			case LOCATION_RIGHT:
				return Resource.getString("ESM_TOKEN_RIGHT");
			default:
				return Resource.getString("UNKNOWN");
			}
		}
	}

	/**
	 * Gets the location string for an ESM slot.
	 * @param slot the ESM slot
	 * @return the location string
	 */
	public static String getPhysicalLocationString(int slot) {
		switch(slot) {
			case LOCATION_LEFT:
				return Resource.getString("ESM_LOCATION_LEFT");
			case LOCATION_RIGHT:
				return Resource.getString("ESM_LOCATION_RIGHT");
			default:
				return Resource.getString("UNKNOWN");
		}
	}
	
	/**
	 * Gets the location string for an ESM slot in a tray of the given type.
	 * @param slot the ESM slot
	 * @param trayType the tray type value
	 * @return the location string
	 */
	public static String getPhysicalLocationString(int slot, int trayType) {
		if (trayType == 16) {
			switch(slot) {
				case LOCATION_TOP:
					return Resource.getString("ESM_LOCATION_TOP");
				case LOCATION_BOTTOM:
					return Resource.getString("ESM_LOCATION_BOTTOM");
				default:
					return Resource.getString("UNKNOWN");
			}
		} else {
			switch(slot) {
			case LOCATION_LEFT:
				return Resource.getString("ESM_LOCATION_LEFT");
			case LOCATION_RIGHT:
				return Resource.getString("ESM_LOCATION_RIGHT");
			default:
				return Resource.getString("UNKNOWN");
		}
		}
		
	}
	
	public int getChannelDiagnosticDeviceType() {
		return 3;
	}

	/**
	 * Returns the generic component name.
	 * @return The esm generci component name
	 */
	public String getName() {
		return Resource.getString("ESM_NAME");
	}

    /**
     * Returns the position name.
     * @return the position name
     */
    public String getPositionName() {
        return JALUtil.getPositionName(this, "ESM_LOCATION", new String[] {JALUtil.getTrayTypeAsString(this)});
    }

	public ComponentWithLocation getParent() {
		return m_LocationInfo.getParentLocationComponent();
	}

}
