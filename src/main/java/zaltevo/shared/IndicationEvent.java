package zaltevo.shared;

import java.util.EventObject;

/**
 * The indication event interface.
 *        IndicationEvents are sent over by the Indication channel of a parent node.
 */

public abstract class IndicationEvent extends EventObject {
    // all of the message types
    public static final int INDICATIONEVENT_ALERT_EVENT = 1;
    public static final int INDICATIONEVENT_NODESTATE_EVENT = 2;
    public static final int INDICATIONEVENT_NODE_NAME_CHANGED_EVENT = 3;
    public static final int INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT = 4;
    public static final int INDICATIONEVENT_EVENT_TYPE_UNKNOWN = 5;
    public static final int INDICATIONEVENT_STAGED_FW_CHANGED_EVENT = 6;
    public static final int INDICATIONEVENT_ALARM_STATUS_CHANGE_EVENT = 7;
    public static final int INDICATIONEVENT_LOCKDOWN_CHANGE_EVENT = 8;
    public static final int INDICATIONEVENT_ASUP_SUPPORT_STATUS_CHANGE_EVENT = 9;

    // the device status constants
    public static final int DEVICE_STATUS_INITIALIZING = 0;
    public static final int DEVICE_STATUS_FIXING = 1;
    public static final int DEVICE_STATUS_NEEDATTENTION = 2;
    public static final int DEVICE_STATUS_OPTIMAL = 3;
    public static final int DEVICE_STATUS_UNRESPONSIVE = 4;
    public static final int DEVICE_STATUS_UNSUPPORTED = 5;
    public static final int DEVICE_STATUS_UNKNOWN = 6;

    public IndicationEvent(Object theSource) {
        super(theSource);
    }

    public abstract int getIndicationEventType();

    public abstract AlertInfo getAlertInfo();

    public abstract int getStatus();

    public abstract String getNewManagementClassName();

    public abstract String getName();

    /**
     * If the status is set to modified after lockdown occurs
     *
     * @return boolean isLockedDown
     */
    public boolean isLockedDown() {
        return false;
    }

}    // class IndicationEvent
