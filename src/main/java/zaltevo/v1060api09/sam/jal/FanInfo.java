package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.ComponentType;
import zaltevo.v1060api09.symbol.Fan;

/**
 * Fan information.
 */
public class FanInfo extends Fan implements ManagementObjectVersion, ComponentWithLocation {

	/** Fan position. */
	public final static int SLOT_1 = 1;
	/** Fan position. */
	public final static int SLOT_2 = 2;
	/** Fan position. */
	public final static int SLOT_3 = 3;
	/** Fan position. */
	public final static int SLOT_4 = 4;

	//
	// Fields.
	//

	private ManagementObjectReference m_Ref;

	// This is populated by swizzling.
	private LocationInfo m_LocationInfo = null;

	//
	// Constructor.
	//

	/**
	 * Constructor.
	 */
	public FanInfo(Fan fan) {
		super(fan);
		m_Ref = new ManagementObjectReference(fan.getFanRef().getRefToken());
	}

	/**
	 * toString() method.
	 */
	public String toString() {
		return "FanInfo | " + m_Ref;
	}

	/**
	 * Gets the location info (tray and slot) for this fan's physical location.
	 * @return The location info.
	 */
	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}

	/**
	 * Gets the management object reference.
	 * @return the reference.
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
	 * Swizzle underlying references.
	 * @param globalObjectGraph The global object graph to use to do swizzling.
	 */
	public void swizzleReferences(ObjectGraph globalObjectGraph) {
		if (m_LocationInfo == null) {
			// Setup the location info for this fan.
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(globalObjectGraph);
			ComponentWithLocation parent = m_LocationInfo.getParentLocationComponent();
			if (parent instanceof TrayInfo) {
				// Add a generic object to represent the fan canister that holds the fan.
				m_LocationInfo.setParentLocationComponent(new GenericComponentWithLocation("FAN_CANISTER",
						m_LocationInfo.getLocationPosition(), parent));
			}
		}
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
				return Resource.getString("OPTIMAL");
			case 4:
				return Resource.getString("UNKNOWN");
			default:
				return Resource.getString("NOT_AVAILABLE");
		}
	}

	/**
	 * Gets the position string for the fan
	 * @return the fan position string.
	 */
	public String getPhysicalLocationString() {
		int slot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(), getLocationInfo().getSlot(),
				new ComponentType(1));
		if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
			switch (slot) {
				case 20:
					return Resource.getString("LEFT_SUPPORT_CANISTER");
				case 21:
					return Resource.getString("RIGHT_SUPPORT_CANISTER");
				default:
					return Resource.getString("NOT_AVAILABLE");
			}
		} else {
			switch (slot) {
				case 20:
					return Resource.getString("LEFT_FAN_CANISTER");
				case 21:
					return Resource.getString("RIGHT_FAN_CANISTER");
				default:
					return Resource.getString("NOT_AVAILABLE");
			}
		}
	}

	/**
	 * Provides the fan's support CRU slot: 1 for left, 2 for right,
	 * or -1 if the fan is not within a support canister.
	 */

	public int getSupportCRUSlot() {

		String fanLocation = this.getPhysicalLocationString();

		if (Trace.isTracing(0))
			Trace.println(0, "Fan Location " + fanLocation);

		if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {

			int supportcruType = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
					getLocationInfo().getSlot(), new ComponentType(1));

			getLocationInfo().getTrayInfo().getType().getValue();

			switch (supportcruType) {
				case 20:
					return 1;
				case 21:
					return 2;
				default:
					return -1;
			}
		}
		return -1;
	}

	/**
	 * Returns the generic component name.
	 * @return The generic component name.
	 */
	public String getName() {
		return Resource.getString("FAN_NAME");
	}

	/**
	 * Returns the position name.
	 * @return the position name
	 */
	public String getPositionName() {
		if (JALUtil.getParentType(this) == 11) {
			return JALUtil.getPositionName(this, "FAN_LOCATION", new String[] {
					JALUtil.getTrayTypeAsString(this), "SUPPORT_CRU", Integer.toString(getParent().getLocationInfo().getLocationPosition())
					});
		} else {
			return JALUtil.getPositionName(this, "FAN_LOCATION", new String[] {JALUtil.getTrayTypeAsString(this)});
		}
	}
	
    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }
}
