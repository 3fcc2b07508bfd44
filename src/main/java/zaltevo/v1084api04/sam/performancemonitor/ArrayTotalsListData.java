package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 * Class to hold information for a RowData object when it represents the storage array totals for the
 * performance monitor.
 * 
 */
public class ArrayTotalsListData extends DeviceListData
{
    /**
     * Class constructor.
     * 
     * @param ref Reference for the entire array.
     * @param deviceName Name of the device as derived from the component controller enclosures, slots, and ports.
     */
    public ArrayTotalsListData(ManagementObjectReference ref,
	    String deviceName)
    {
	super(ref, deviceName, PerfMonUtils.getArrayDisplayName(deviceName));
    }
}
