package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

/**
 * This class holds the data for the Array Level Performance screen header
 */
public class ArrayTotalsListData extends DeviceListData
{

    /**
     * Constructor - the only one for the class
     */
    public ArrayTotalsListData(ManagementObjectReference arrayRef,
                               String deviceName)
    {
        super(arrayRef,
              deviceName,
              PerfMonUtils.getArrayDisplayName(deviceName)
              );
    }
}
