package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.Map;

public interface PerfDataListener
{
    /**
     * This gets called whenever new performance data is collected.
     * @param perfData New performance data.
     */
    void updatePerformanceData( Map<ManagementObjectReference, PerfData> perfData);

    /**
     * Notify listeners that certain events have transpired.
     * @param event Performance data event that transpired.
     */
    void notify( PerfDataEvent event);
}
