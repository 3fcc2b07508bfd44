package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.Alarm;

/**
 *
 * Represents an AlarmInfo in an ObjectGraph.
 *
 * @see zaltevo.v1015api00.symbol.Alarm
 * @see ManagementObjectVersion
 */
public class AlarmInfo extends Alarm
		implements ManagementObjectVersion,
				   ComponentWithLocation {
	public final static int ALARM_STATUS_UNKNOWN = 0;
	public final static int ALARM_ENABLED = 1;
	public final static int ALARM_DISABLED = 2;
	public final static int ALARM_SOUNDING = 3;
	public final static int ALARM_MUTED = 4;
        public final static int ALARM_MISSING = 5;
	
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null; 
	/**
	 * Constructor for AlarmInfo.
	 *
	 * @param alarm An Alarm object returned from an RPC call
	 */
	public AlarmInfo(Alarm alarm) {
		super(alarm);
		m_Ref = new ManagementObjectReference(alarm.getAlarmRef().getRefToken());
	}	

	public String toString() {
		return (new StringBuffer().append("AlarmInfo | ")
				.append(m_Ref).toString());
	}
	
	/**
	 * This returns the information about where the alarm is located.
	 *
	 * @return null until swizzleReferences has been called
	 */
        public LocationInfo getLocationInfo(){ return m_LocationInfo; }

	
	// Inherited from ManagementObjectVersion
        public ManagementObjectReference getReference() { return m_Ref;     }
        public boolean                   isRoot()      { return false; }
        
	/**
	 * Inherited from ManagementObjectVersion. Set up all the sub object references
	 *
	 * @param graph Object graph to source objects from
	 */
        public void swizzleReferences(ObjectGraph graph) {
            //if location info is null, create a location subobject.
            if (m_LocationInfo == null) {
                m_LocationInfo = new LocationInfo(getPhysicalLocation());
                m_LocationInfo.swizzleReferences(graph);
            }
        }
        
	/**
	 * This reports if the alarm is able to be managed.
	 *
	 * @return true if the alarm is able to be managed
	 */
        public boolean supportsAlarmManagement() { return getIsManageable(); }
        
	/**
	 * This provides a user readable string of the alarm status information.
	 *
	 * @return The user readable status of the alarm.
	 */
        public String  getAlarmStatus() {
		if (supportsAlarmManagement()) {
			switch (getStatus().getValue()) {
				case ALARM_ENABLED: return Resource.getString("ENABLED");
				case ALARM_DISABLED: return Resource.getString("ALARM_DISABLED");
				case ALARM_SOUNDING: return Resource.getString("ENABLED");
				case ALARM_MUTED: return Resource.getString("ENABLED");
				case ALARM_MISSING: return Resource.getString("UNKNOWN");
				default: return Resource.getString("UNKNOWN");
			}
		} else {
			return Resource.getString("NOT_MANAGEABLE");
		}

	}
        
}
