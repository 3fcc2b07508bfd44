package zaltevo.v1080api06.sam.performancemonitor;

/**
 * Provides a logical wrapper around  a storage array totals in a device list. An array totals object displays totals for the storage array.
 *
 *
 * @see zaltevo.v1080api06.sam.performancemonitor.DeviceListData
 */
public class ArrayTotalsListData extends DeviceListData
{
    /**
    * Constructor.
    */
    public ArrayTotalsListData(String deviceName)
    {
        m_DeviceName = deviceName;
    }

    public String getDeviceName()
    {
        return m_DeviceName;
    }
}
