/*
 * Device list entry for array totals, whose display name PerfMonUtils derives from the device
 * name.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

public class ArrayTotalsListData extends DeviceListData {
	public ArrayTotalsListData(ManagementObjectReference arrayRef, String deviceName) {
        super(arrayRef, deviceName, PerfMonUtils.getArrayDisplayName(deviceName));
	}
}
