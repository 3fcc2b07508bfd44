package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.Fan;
import zaltevo.v1153api1.symbol.FanStatus;

public class FanInfo extends Fan implements ManagementObjectVersion, ComponentWithLocation {

	/** Drawer Slot one fan component position */
	public static final int SLOT_1   = 1;
	/** Drawer Slot two fan component position */
	public static final int SLOT_2   = 2;
	/** Drawer Slot three fan component position */
	public static final int SLOT_3   = 3;
	/** Drawer Slot four fan component position */
	public static final int SLOT_4   = 4;

	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;

	public FanInfo(Fan fan) {
		super(fan);

		m_Ref = new ManagementObjectReference(fan.getFanRef().getRefToken());
	}

	public String toString() {
		return "FanInfo | " + m_Ref;
	}

	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph) {
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
			ComponentWithLocation componentInfo = m_LocationInfo.getParentLocationComponent();

			if (componentInfo instanceof TrayInfo) {
				m_LocationInfo.setParentLocationComponent(
						new GenericComponentWithLocation("FAN_CANISTER", m_LocationInfo.getLocationPosition(),
								componentInfo));
			}
		}

	}

	/**
	 * Return a string indicating the fans status. :
	 * @return The fan status
	 */
	public String getStatusString() {
		switch (getStatus().getValue()) {
		case FanStatus.FAN_STAT_OPTIMAL:
			return Resource.getString("OPTIMAL");
		case FanStatus.FAN_STAT_FAILED:
			return Resource.getString("FAILED");
		case FanStatus.FAN_STAT_REMOVED:
			return Resource.getString("REMOVED");
		case FanStatus.FAN_STAT_UNKNOWN:
			return Resource.getString("UNKNOWN");
		default:
			return Resource.getString("NOT_AVAILABLE");
		}
	}

	/**
	 * Determine and return physical location string
	 * @return position name if found else NOT AVAILABLE
	 */
	public String getPhysicalLocationString() {
		int lSlot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(), getLocationInfo().getSlot(),
				new ComponentType(ComponentType.COMP_TYPE_FAN));
		if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
			switch (lSlot) {
			case 20:
				return Resource.getString("LEFT_SUPPORT_CANISTER");
			case 21:
				return Resource.getString("RIGHT_SUPPORT_CANISTER");
			default:
				return Resource.getString("NOT_AVAILABLE");
			}
		} else {
			switch (lSlot) {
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
	 * Determine position index of this single CRU being represented from array of CRU positions which make up CRUs of
	 * this specific type. This works for support canisters. Gives only 1 or 2, otherwise -1.
	 *
	 * @return The slot number for this fan
	 */
	public int getSupportCRUSlot() {
		String lPhysicalLocation = getPhysicalLocationString();
		int lSlotNumber = -1;
		if (Trace.isTracing(0)) {
			Trace.println(0, "Fan Location " + lPhysicalLocation);
		}

		if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
			int lSupportSlot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
					getLocationInfo().getSlot(), new ComponentType(ComponentType.COMP_TYPE_FAN));
			int lTrayType = getLocationInfo().getTrayInfo().getType().getValue();
			switch (lSupportSlot) {
			case 20:
				return (1);
			case 21:
				return (2);
			}
		}
		return (-1);

	}

	/**
	 * Return a string for the type of ComponentWithLocation
	 */
	public String getName() {
		return Resource.getString("FAN_NAME");
	}

	/**
	 * Return a string indicating the fans physical location. For example Drawer Slot 1
	 * @return The fans physical location as a string
	 * */
	public String getPositionName() {
		int lParentType = JALUtil.getParentType(this);
		if (lParentType == 11) {
			return JALUtil.getPositionName(this, "FAN_LOCATION",
					new String[] { JALUtil.getTrayTypeAsString(this), "SUPPORT_CRU",
							Integer.toString(getParent().getLocationInfo().getLocationPosition()) });
		} else {
			return JALUtil.getPositionName(this, "FAN_LOCATION", new String[] { JALUtil.getTrayTypeAsString(this) });
		}
	}

	public ComponentWithLocation getParent() {
		return m_LocationInfo.getParentLocationComponent();
	}
}
