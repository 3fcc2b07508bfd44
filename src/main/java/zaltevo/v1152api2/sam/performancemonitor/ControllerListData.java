/*
 * Controller entry for device lists that passes DeviceListData its reference, its name and a
 * display name derived from that name.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

public class ControllerListData extends DeviceListData
{
    ControllerListData(ManagementObjectReference controllerRef, String deviceName)
    {
        super(controllerRef, deviceName, PerfMonUtils.getControllerDisplayName(deviceName));
    }     
}
