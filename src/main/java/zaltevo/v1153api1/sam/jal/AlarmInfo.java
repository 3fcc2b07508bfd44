/*
 * Wraps a controller Alarm as a management object with a location, and turns its raw status code
 * into a localized status string. The reference comes from the alarm's ref token at construction,
 * while the location is built from the physical location only when swizzleReferences runs. Until
 * then getLocationInfo returns null and getParent would throw a NullPointerException, so the graph
 * must be swizzled first.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.Alarm;

public class AlarmInfo extends Alarm implements ManagementObjectVersion, ComponentWithLocation {

	/**
	 * Codes matched against getStatus().getValue() in getAlarmStatus; 0, like any unlisted value,
	 * falls through to the default branch.
	 */
	public static final int ALARM_STATUS_UNKNOWN = 0;
	public static final int ALARM_ENABLED		= 1;
	public static final int ALARM_DISABLED		= 2;
	public static final int ALARM_SOUNDING		= 3;
	public static final int ALARM_MUTED		= 4;
	public static final int ALARM_MISSING		= 5;

	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;

	public AlarmInfo(Alarm alarm) {
		super(alarm);
		m_Ref = new ManagementObjectReference(alarm.getAlarmRef().getRefToken());
	}

	public String toString() {
		// Craft a unique identifier.
		return "AlarmInfo | " + m_Ref;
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
		// Resolve the location info reference.
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
	}

	public boolean supportsAlarmManagement() {
		return getIsManageable();
	}

	public String getAlarmStatus() {
		String statusValue = "";

		// If the item is not manageable then return not manageable
		if (!supportsAlarmManagement()) {
			return Resource.getString("NOT_MANAGEABLE");
		}

		// Muted (4) and sounding (3) both report ENABLED, the same as 1; only 2 gives
		// ALARM_DISABLED, and 5 or any other value gives UNKNOWN.
		switch (getStatus().getValue()) {
			case ALARM_MUTED:
				statusValue = Resource.getString("ENABLED"); // toggle the muted
				// status
				break;
			case ALARM_ENABLED:
				statusValue = Resource.getString("ENABLED");
				break;
			case ALARM_DISABLED:
				statusValue = Resource.getString("ALARM_DISABLED");
				break;
			case ALARM_SOUNDING:
				statusValue = Resource.getString("ENABLED"); // toggle the sounding
				// status
				break;
			case ALARM_MISSING:
				statusValue = Resource.getString("UNKNOWN");
				break;
			default:
				statusValue = Resource.getString("UNKNOWN");
				break;
		}

		return statusValue;
	}

	public String getName() {
		return Resource.getString("ALARM_NAME");
	}

	public String getPositionName() {
		return JALUtil.getPositionName(this, "ALARM_LOCATION", new String[0]);
	}

	public ComponentWithLocation getParent() {
		return m_LocationInfo.getParentLocationComponent();
	}

}
