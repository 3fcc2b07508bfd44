package zaltevo.v1153api1.sam.performancemonitor;

public class PerfMonTableRowData
{
    // The entity the row is displayed for.
    private DeviceListData m_deviceListData;
   // Stores the performance data for the entity.
   private PerfData m_perfData;

    /**
     * Access method for m_DeviceListData.
     */
    public DeviceListData getDeviceListData()
    {
      return(m_deviceListData);
    }

    /**
     * Access method for m_PerfData.
     */
    public PerfData getPerfData()
    {
      return(m_perfData);
    }

    /**
     * set method for m_DeviceListData.
     */
    public void setDeviceListData(DeviceListData device)
    {
       m_deviceListData = device;
    }

    /**
     * set method for m_PerfData.
     */
    public void setPerData(PerfData perfData)
    {
      m_perfData = perfData;
    }
}
