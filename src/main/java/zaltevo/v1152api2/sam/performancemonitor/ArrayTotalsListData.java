package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

//
// List data item for the storage array totals
//
public class ArrayTotalsListData extends DeviceListData
{
    //
    // Constructor requires that all fields in the data object be specified
    //
    public ArrayTotalsListData(ManagementObjectReference arrayRef, String deviceName)
    {
        super(arrayRef, deviceName, PerfMonUtils.getArrayDisplayName(deviceName));    
    }
}
