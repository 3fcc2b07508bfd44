package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.Alarm;

/**
 * An information object for an Alarm.
 */
public class AlarmInfo
    extends  Alarm
    implements ManagementObjectVersion, ComponentWithLocation {

    public static final int ALARM_STATUS_UNKNOWN = 0;
    public static final int ALARM_ENABLED = 1;
    public static final int ALARM_DISABLED = 2;
    public static final int ALARM_SOUNDING = 3;
    public static final int ALARM_MUTED = 4;
    public static final int ALARM_MISSING = 5; // no alarm detected

    
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    /**
     * Turn an Alarm into a <code>AlarmInfo</code>
     * @param  alarm the alarm to wrap.
     */
    public AlarmInfo(Alarm alarm) {
        super(alarm);
        m_Ref = new ManagementObjectReference(alarm.getAlarmRef().getRefToken());
    }

    /**
     * Convert the <code>AlarmInfo</code> to a human-readable string.
     * @return A string formatted for human consumption.
     */
    public String toString() {
        return "AlarmInfo | " + m_Ref;
    }

    /**
     * Get the physical location of this alarm.
     * @return the location information of <code>this</code>.
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /**
     * Get the reference that
     * uniquely identifies this <code>AlarmInfo</code>.
     * @return the reference of the alarm from which this information was derived.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Build the location information of <code>this</code> and resolve its references.
     * @param  graph the SymbolObjectMap containing all <code>ManagementObject</code>.
     */
    public void swizzleReferences(ObjectGraph graph) {
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    /**
     * Determine whether the alarm management is supported or not
     * @return true if the platform supports alarm management, otherwise false.
     */
    public boolean supportsAlarmManagement() {
        return getIsManageable();
    }

    /**
     * Get the alarm status string.
     * @return The alarm status of this device.
     */
    public String getAlarmStatus() {
        
        // Without alarm management support, alarm status is not manageable.
        if (!supportsAlarmManagement()) {
            return Resource.getString("NOT_MANAGEABLE");
        }

        switch (getStatus().getValue()) {
        case AlarmInfo.ALARM_ENABLED :
           return Resource.getString("ENABLED");
        case AlarmInfo.ALARM_DISABLED:
            return Resource.getString("ALARM_DISABLED");
        case AlarmInfo.ALARM_SOUNDING:
            return Resource.getString("ENABLED");
        case AlarmInfo.ALARM_MUTED:
            return Resource.getString("ENABLED");
        case AlarmInfo.ALARM_MISSING:
            return Resource.getString("UNKNOWN");
        case AlarmInfo.ALARM_STATUS_UNKNOWN:
            return Resource.getString("UNKNOWN");
        default:
            return Resource.getString("UNKNOWN");
        }
    }

    /**
     * Get the name of this component.
     * @return Name of this component.
     */
    public String getName() {
        return Resource.getString("ALARM_NAME");
    }

    /**
     * Get the localized position name of the alarm.
     * @return The position name of the <code>AlarmInfo</code>.
     */
    public String getPositionName() {
        return JALUtil.getPositionName(this, "ALARM_LOCATION", new String[0]);
    }

    /**
     * Get the parent component of an alarm.
     * @return the parent component of this alarm
     */
    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }
}
