/*
 * Adds latency metrics to the basic volume performance data. After the parent computes its
 * figures, computePerfData stores the current latency from the delta. It updates the running
 * maximum and minimum latency held in the shared total-metrics object, so they persist between
 * samples. It then sets the average latency from cumulative read/write time over cumulative
 * requests. Nothing is added while the total request count is zero.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class VolumePerfData extends BasicVolumePerfData {

    public VolumePerfData(ManagementObjectReference objectReference, long time, HashMap<Integer, Number> values, String name, byte classicEntityType) {
        super(objectReference, time, values, name, classicEntityType);
    } 

    public VolumePerfData(ManagementObjectReference objectReference,
                         long time,
                         String name,
                         byte entityType, 
                         PerfTotalMetrics entityTotalMetricCounters,
                         PerfDelta perfDelta, 
                         Map<Integer, Number> map) {
        super(objectReference, time, name, entityType, entityTotalMetricCounters, perfDelta, map);
        
    }    
    
     public VolumePerfData(SerializablePerfData sPerfData) {
         super(sPerfData);
     }    
    
    
    /**
     * Expects the volume-specific total and delta types; the casts below throw ClassCastException
     * for any other kind.
     */
    public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta) {
         super.computePerfData(totalCounters, performanceDelta);
         
         VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics) totalCounters;
         VolumePerfDelta perfDelta = (VolumePerfDelta) performanceDelta;
         SerializablePerfData mySPerfData = getSerializablePerfData();    
        long readWriteTimeTotal = totalMetricCounters.getReadWriteTimeTotal();
        
        long totalRequests = totalMetricCounters.getTotalRequests();

        //avoid dividing by zero when there are no requests yet
        if (totalRequests == 0)
        {
            return;
        }
        
        
        try {
       mySPerfData.setMetricValue(Metric.CURRENT_IOLATENCY, perfDelta.getLatencyDelta());
       double maxLatency = totalMetricCounters.getMaxLatency();
       // Max and min are written back into the totals object before being copied into this sample,
       // so each sample reports the extreme seen so far.
       totalMetricCounters.setMaxLatency(java.lang.Math.max(maxLatency, perfDelta.getLatencyDelta()));
       mySPerfData.setMetricValue(Metric.MAX_IOLATENCY, totalMetricCounters.getMaxLatency());       
       double minLatency = totalMetricCounters.getMinLatency();
       totalMetricCounters.setMinLatency(java.lang.Math.min(minLatency, perfDelta.getLatencyDelta()));
       mySPerfData.setMetricValue(Metric.MIN_IOLATENCY, totalMetricCounters.getMinLatency());       
       // The average is cumulative time over requests times 1000; 5,000,000 over 2000 requests
       // gives 2.5.
       mySPerfData.setMetricValue(Metric.AVG_IOLATENCY, (double) readWriteTimeTotal/(totalRequests*1000) );   
     } catch (InvalidMetricException e) {
            // An InvalidMetricException is logged as a warning, and the remaining metric updates
            // in the block are skipped.
            final TraceComponent component = Trace.getComponent(12);
            component.printStackTrace(Level.WARNING, e);
        }        
    }
    
}
