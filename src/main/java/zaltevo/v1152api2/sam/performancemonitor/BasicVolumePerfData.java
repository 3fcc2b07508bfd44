/*
 * Derives per-volume performance metrics from cumulative counters and an interval delta, and
 * writes them into the object's serializable perf data. computePerfData casts its arguments to the
 * volume-specific types, records total IO, then runs one helper each for read share, IO rate, MB
 * throughput and the three cache hit percentages. The two rate helpers also write the running max,
 * min and total MB back into the counters object, so that object carries state from one call to
 * the next. An InvalidMetricException from any step skips the steps after it and is traced as a
 * warning.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class BasicVolumePerfData  extends PerfData
{	
	public BasicVolumePerfData(ManagementObjectReference objectReference,
			long time, HashMap<Integer, Number> values, String name,
			byte entityType) {
		super(objectReference, time, values, name, entityType);
	}
	
	/**
	 * Passes the counters and delta to PerfData along with an explicit metric map, in place of the
	 * HashMap taken by the first constructor.
	 */
	public BasicVolumePerfData(ManagementObjectReference objectReference,
			long time, String name, byte entityType,
			PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta, Map<Integer, Number> map)
	{
		super(objectReference, time, name, entityType, entityTotalMetricCounters, perfDelta, map);
	}
	
	public BasicVolumePerfData(SerializablePerfData sPerfData)
	{
		super(sPerfData);
	}

	@Override
	public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta) {
		try
		{
			// Callers must pass the volume-specific subclasses here; any other type throws
			// ClassCastException, which the catch below does not handle.
			VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics) totalCounters;
			VolumePerfDelta perfDelta = (VolumePerfDelta) performanceDelta;
			SerializablePerfData serializablePerfData = getSerializablePerfData();

			// Total IO is copied straight from the cumulative request count, with no division and
			// so no zero guard.
			serializablePerfData.setMetricValue(Metric.TOTALIO, totalMetricCounters.getTotalRequests());
			setReadPercentage(totalMetricCounters, serializablePerfData);
			setIOPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData);
			setMBPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData);
			setReadCacheHitPercentage(totalMetricCounters, serializablePerfData);
			setWriteCacheHitPercentage(totalMetricCounters, serializablePerfData);
			setSSDCacheHitPercentage(totalMetricCounters, serializablePerfData);
		}
		catch(InvalidMetricException e)
		{
			TraceComponent component = Trace.getComponent(12);
			component.printStackTrace(Level.WARNING, e);
		}
	}
	
	
	private void setReadPercentage(VolumePerfTotalMetrics totalMetricCounters, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
        // Worked example: 300 reads out of 400 requests gives 300 / 400 * 100 = 75.0; with zero
        // requests the metric is still written as 0.0.
        double readPercentage = 0.0;                // Percentage of read requests  
		// Avoid divide by 0 errors
        if (totalMetricCounters.getTotalRequests() != 0)
        {
            readPercentage = ((double)totalMetricCounters.getTotalReadRequests() / 
            			                    (double)totalMetricCounters.getTotalRequests()) * 100.0;
        }
		serializablePerfData.setMetricValue(Metric.READ_PERCENTAGE, readPercentage);
	}
	
	private void setIOPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters, VolumePerfDelta perfDelta, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
        // Unlike the percentage helpers, this one writes no metrics at all when either time is
        // zero, so the IOPS entries keep whatever values they had before.
        long totalTime = totalMetricCounters.getTotalTimeInSec();          // Total Time for IO in seconds
        long currentIOPS = 0;                 // Current IO per Second
        long timeInterval = perfDelta.getTimeIntervalInSec();

		// Compute the IO rate metrics only when both time spans are known
        if (totalTime != 0 && timeInterval != 0)
        {
            // Compute current IO rate
            currentIOPS = perfDelta.getIODelta() / timeInterval;
            
            serializablePerfData.setMetricValue(Metric.CURRENTIOPS, currentIOPS);
            
            long maxIOPerSecond = totalMetricCounters.getMaxIOPerSecond();
            // Storing the new max back into the counters lets the peak carry over to later
            // intervals instead of covering only this one.
            totalMetricCounters.setMaxIOPerSecond(Math.max(maxIOPerSecond, currentIOPS));
            serializablePerfData.setMetricValue(Metric.MAXIOPS, totalMetricCounters.getMaxIOPerSecond());
            
            long minIOPerSecond = totalMetricCounters.getMinIOPerSecond();
            // The minimum starts from whatever the counters already hold, so its value depends on
            // how that field was first set.
            totalMetricCounters.setMinIOPerSecond(Math.min(minIOPerSecond, currentIOPS));
            serializablePerfData.setMetricValue(Metric.MINIOPS, totalMetricCounters.getMinIOPerSecond());
            
            // Average IOPS uses cumulative requests over cumulative time, both longs, so the
            // result is truncated, e.g. 1000 requests over 60 s gives 16.
            serializablePerfData.setMetricValue(Metric.AVGIOPS, totalMetricCounters.getTotalRequests() / totalTime);
        }
	}
	
	private void setMBPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters, VolumePerfDelta perfDelta, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
		long totalTime = totalMetricCounters.getTotalTimeInSec();
		long timeInterval = perfDelta.getTimeIntervalInSec();
		double currentMBPS = 0.0;
		
		if (totalTime != 0 && timeInterval != 0)
        {
            // Compute current MB throughput
            currentMBPS = perfDelta.getMBDelta() / timeInterval;

            serializablePerfData.setMetricValue(Metric.CURRENT_MBPS, currentMBPS);
            
            double maxMBPerSecond = totalMetricCounters.getMaxMBPerSecond();
            totalMetricCounters.setMaxMBPerSecond(Math.max(maxMBPerSecond, currentMBPS));
            serializablePerfData.setMetricValue(Metric.MAX_MBPS, totalMetricCounters.getMaxMBPerSecond());

            double minMBPerSecond = totalMetricCounters.getMinMBPerSecond();
            totalMetricCounters.setMinMBPerSecond(Math.min(minMBPerSecond, currentMBPS));
            serializablePerfData.setMetricValue(Metric.MIN_MBPS, totalMetricCounters
                            .getMinMBPerSecond());

            // The running MB total grows only when both times are nonzero, so a skipped interval
            // adds nothing; e.g. 500 MB so far plus a 100 MB delta over 60 s gives an average of
            // 10.0.
            double totalMB = totalMetricCounters.getTotalMB() + perfDelta.getMBDelta();
            totalMetricCounters.setTotalMB(totalMB);
            serializablePerfData.setMetricValue(Metric.AVG_MBPS, totalMB / totalTime);
        }
	}
	
	private void setReadCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
        double readCacheHitPercentage = 0.0;       // Read cache hit percentage
		// Avoid divide by 0 errors
        if (totalMetricCounters.getTotalReadRequests() != 0)
        {
            // The denominator is read requests, not all requests, so this is a hit rate among
            // reads alone.
            readCacheHitPercentage = ((double)totalMetricCounters.getTotalReadCacheHits() / 
            			                    (double)totalMetricCounters.getTotalReadRequests()) * 100.0;
        }
		serializablePerfData.setMetricValue(Metric.R_IO_CACHE_HIT_PERCENTAGE, readCacheHitPercentage);
	}
	
	// Avoid divide by 0 errors for SSD Read
	private void setSSDCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
        // Flash hits use the same read-request denominator as the read cache helper, so with no
        // reads both metrics are written as 0.0.
        double flashReadCacheHitPercentage = 0.0;       // SSD Read cache hit percentage
		// Avoid divide by 0 errors
        if (totalMetricCounters.getTotalReadRequests() != 0)
        {
            flashReadCacheHitPercentage = ((double)totalMetricCounters.getTotalFlashReadCacheHits() / 
        			                    (double)totalMetricCounters.getTotalReadRequests()) * 100.0;
        }
		serializablePerfData.setMetricValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE, flashReadCacheHitPercentage);
		
	}
	
	private void setWriteCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, SerializablePerfData serializablePerfData) throws InvalidMetricException
	{
        double writeCacheHitPercentage = 0.0;      // Write cache hit percentage
		// Avoid divide by 0 errors		
        if (totalMetricCounters.getTotalWriteRequests() != 0)
        {
            // Write cache hits are divided by write requests; e.g. 50 hits out of 200 writes gives
            // 25.0.
            writeCacheHitPercentage = ((double)totalMetricCounters.getTotalWriteCacheHits() / 
            			                   (double)totalMetricCounters.getTotalWriteRequests()) * 100.0;
        }
		serializablePerfData.setMetricValue(Metric.W_IO_CACHE_HIT_PERCENTAGE, writeCacheHitPercentage);
	}
}
