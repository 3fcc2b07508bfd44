package zaltevo.v1153api1.sam.performancemonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public interface HistoricalData
{
   /**
    * This method returns a Vector<DeviceListData> representing the list of devices of the
    * particular storage array.
    * 
    * @return Vector<DeviceListData>
    */

   public Vector<DeviceListData> getDeviceList();

   public List<Long> getResetTimes();

   /**
    * This method fetches all the data corresponding to the given list of entities. The starttime
    * and stoptime for collecting the data are also passed as arguments.
    * 
    * @return HashMap<DeviceListData,ArrayList<PerfData>>
    */

   public HashMap<DeviceListData, ArrayList<PerfData>> getDeviceData(List<DeviceListData> selectedDeviceList,
      long startTime, long time);

   /**
    * this method returns the data start time
    */
   public long getDataStartTime();

   /**
    * returns the data stop time
    */
   public long getDataStopTime();
}
