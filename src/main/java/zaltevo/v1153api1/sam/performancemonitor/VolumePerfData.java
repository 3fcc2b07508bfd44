/*
 * Volume performance sample that, after the base metrics are computed, adds I/O latency figures.
 * The current value comes from the interval delta. The running maximum and minimum are kept in the
 * shared total-counters object and written back there. The average is derived from cumulative
 * read/write time over cumulative requests.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Extends BasicVolumePerfData. Add metrics related to latency information 
 *
 */
public class VolumePerfData extends BasicVolumePerfData {

	public VolumePerfData(ManagementObjectReference objectReference, long time, HashMap<Integer,Number> values, String name,byte entityType) {
		super(objectReference, time, values, name,entityType);
	}

	public VolumePerfData(ManagementObjectReference target,
			long timeStamp,
			String displayName,
			byte entityType,
			PerfTotalMetrics counters,
			PerfDelta deltaCounters,
			Map<Integer, Number> metrics) 
	{
		super(target, timeStamp, displayName, entityType, counters, deltaCounters, metrics);
	}

	
	public VolumePerfData(SerializablePerfData sPerfData){
		super(sPerfData);
	}

	
	/**
	 * Computes the base metrics and then the current/min/max/average latency
	 */
	public void computePerfData(PerfTotalMetrics totalCounters,
			PerfDelta perfDelta) {
		
		// Base metrics are filled first; the volume-specific values below are added to the same
		// serializable data.
		super.computePerfData(totalCounters, perfDelta);
		
		// Both casts throw ClassCastException unless the caller passes the volume variants of the
		// counters.
		VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics)totalCounters;
	    VolumePerfDelta deltaCounters = (VolumePerfDelta)perfDelta;
		SerializablePerfData serializablePerfData = getSerializablePerfData();
		long readWriteTimeTotal = totalMetricCounters.getReadWriteTimeTotal();
		long total = totalMetricCounters.getTotalRequests();
		// With no requests recorded, no latency metric is set, which avoids a division by zero in
		// the average.
		if(total == 0)
			return;
		
		try {
			serializablePerfData.setMetricValue(Metric.CURRENT_IOLATENCY, deltaCounters.getLatencyDelta());
			double maxLatency = totalMetricCounters.getMaxLatency();
			// The maximum is stored back into the totals, so it carries across calls that share
			// the same totals object; the minimum below works the same way.
			totalMetricCounters.setMaxLatency(Math.max(maxLatency, deltaCounters.getLatencyDelta()));
			serializablePerfData.setMetricValue(Metric.MAX_IOLATENCY, totalMetricCounters.getMaxLatency());
			double minLatency = totalMetricCounters.getMinLatency();
			totalMetricCounters.setMinLatency(Math.min(minLatency, deltaCounters.getLatencyDelta()));
			serializablePerfData.setMetricValue(Metric.MIN_IOLATENCY, totalMetricCounters.getMinLatency());
			// Example: readWriteTimeTotal 5000 and total 10 give 5000 / (10 * 1000) = 0.5. An
			// exception from any setMetricValue skips the remaining metrics and is only logged as
			// a warning.
			serializablePerfData.setMetricValue(Metric.AVG_IOLATENCY,
							(double)readWriteTimeTotal/(total * VolumePerfDelta.ONE_SEC_TIME_IN_MILLISECOND));
		} catch (InvalidMetricException e) {
			TraceComponent component = Trace.getComponent(12);
	        component.printStackTrace(Level.WARNING, e);
	    }
	}
	
}
