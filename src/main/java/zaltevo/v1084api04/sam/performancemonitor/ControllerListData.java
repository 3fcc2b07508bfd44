package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 * Class to hold information for a RowData object when it represents a controller
 * for the performance monitor.
 * 
 */
public class ControllerListData extends DeviceListData 
{

    /**
     * Class constructor.
     * 
     * @param ref Reference to the controller represented by this row.
     * @param deviceName Name of the device as derived from the component
     * enclosure and slot
     */
    ControllerListData(ManagementObjectReference ref, String deviceName) {
        super(ref, deviceName,
                PerfMonUtils.getControllerDisplayName(deviceName));
    }
} // class ControllerListData
