package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

import java.util.Map;

/**
 * Interface used by classes interested in consuming PerfData and PerfDataEvent objects.
 */
public interface PerfDataListener 
{
  public void updatePerformanceData(Map<ManagementObjectReference,PerfData> updatedMap);
  public void notify(PerfDataEvent event);
}
