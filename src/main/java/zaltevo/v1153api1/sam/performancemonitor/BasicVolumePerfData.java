/*
 * Derives per-volume performance metrics from cumulative counters and from the change since the
 * previous sample, and writes each one into the SerializablePerfData held by the superclass.
 * computePerfData casts its arguments to the volume-specific counter and delta types. It then
 * fills in total I/O, read share, I/O per second, MB per second and three cache-hit percentages,
 * in that order. The per-second steps also store the running maximum, minimum and total MB back on
 * the counters object, so that object carries state from one call to the next. If writing a metric
 * fails, the remaining steps are skipped and the failure is only logged.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class BasicVolumePerfData extends PerfData
{
    /**
     * Constructor.
     * @param objectReference
     * @param time
     * @param values
     * @param name
     * @param entityType
     */
    public BasicVolumePerfData(ManagementObjectReference objectReference, long time, 
    		HashMap<Integer, Number> values, String name, byte entityType)
    {
        super(objectReference, time, values, name, entityType);
    }

   

/**
     * @param objectReference
     * @param time
     * @param name
     * @param entityType
     * @param entityTotalMetricCounters
     * @param perfDelta
     * @param map
     */
    public BasicVolumePerfData(ManagementObjectReference objectReference,
			long time, String name, byte entityType,
			PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta,
			Map<Integer, Number> map) {
		super(objectReference, time, name, entityType, entityTotalMetricCounters, perfDelta, map);
		
	}

	/**
     * @param sPerfData
     */
    public BasicVolumePerfData(SerializablePerfData sPerfData) {
		super(sPerfData);
		
	}

	/**
     * Computes various performance metric values based on the data from the totalCounters and the changes
     * in the data from the time of last status update.
     * @param totalCounters
     * @param performanceDelta
     */
    @Override    
    public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta) {
        
        try {
        	// A counters or delta object of any other type throws ClassCastException here, which
        	// the catch below does not handle, so it reaches the caller.
        	VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics) totalCounters;
        	VolumePerfDelta perfDelta = (VolumePerfDelta) performanceDelta;
        	SerializablePerfData serializablePerfData = getSerializablePerfData();

        	// Total I/O is the raw cumulative request count, stored without any scaling.
        	serializablePerfData.setMetricValue(Metric.TOTALIO, totalMetricCounters.getTotalRequests());
        	setReadPercentage(totalMetricCounters, serializablePerfData);
        	setIOPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData);
        	// Each call that passes the time guard adds the MB delta to the stored total, so
        	// running the same delta through twice counts it twice.
        	setMBPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData);
        	setReadCacheHitPercentage(totalMetricCounters, serializablePerfData);
        	setWriteCacheHitPercentage(totalMetricCounters, serializablePerfData);
        	setSSDCacheHitPercentage(totalMetricCounters, serializablePerfData);
        } 
	catch (InvalidMetricException e) {
        		
			// A failed metric write stops the remaining setters for this call and is logged at
			// WARNING level, so some metrics keep their previous values.
			TraceComponent component = Trace.getComponent(12);
			component.printStackTrace(Level.WARNING, e);
	}
   }
    private void setReadPercentage(VolumePerfTotalMetrics totalMetricCounters, SerializablePerfData serializablePerfData)  
    		throws InvalidMetricException {
    	
    	// Example: 300 reads out of 1200 requests gives 25.0. With zero requests the value stays 0
    	// and no division happens.
    	double readPercentage = 0;
        if (totalMetricCounters.getTotalRequests() != 0)
        {
            readPercentage = ((double)totalMetricCounters.getTotalReadRequests() / 
            		totalMetricCounters.getTotalRequests())* 100.0;
        }
        serializablePerfData.setMetricValue(Metric.READ_PERCENTAGE, readPercentage);
        
    }
    private void setIOPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters, VolumePerfDelta volumePerfDelta, 
    		SerializablePerfData serializablePerfData)
            throws InvalidMetricException {
    	
        long totalTime = totalMetricCounters.getTotalTimeInSec();
        long timeInterval = volumePerfDelta.getTimeIntervalInSec();
        
        // A zero total time or interval writes no rate metrics for this sample and leaves the
        // stored max and min unchanged, which also avoids dividing by zero.
        if (totalTime == 0 || timeInterval == 0) {
        	return;
        }
        
    	// Long division truncates, so 1055 I/Os over 10 s gives 105.
    	long currentIOPS = volumePerfDelta.getIODelta()/timeInterval;
    	serializablePerfData.setMetricValue(Metric.CURRENTIOPS,currentIOPS);
    	
    	long maxIOPerSecond = totalMetricCounters.getMaxIOPerSecond();
    	
    	// The stored maximum keeps the highest current rate seen across calls. It is read back so
    	// that the reported value matches what was stored.
    	totalMetricCounters.setMaxIOPerSecond(Math.max(maxIOPerSecond, currentIOPS));
    	serializablePerfData.setMetricValue(Metric.MAXIOPS,totalMetricCounters.getMaxIOPerSecond());
    	
    	long minIOPerSecond = totalMetricCounters.getMinIOPerSecond();
    	// The running minimum is taken against whatever value the counters object already holds.
    	totalMetricCounters.setMinIOPerSecond(Math.min(minIOPerSecond, currentIOPS));
    	serializablePerfData.setMetricValue(Metric.MINIOPS,totalMetricCounters.getMinIOPerSecond());
    	    	
    	// The average uses cumulative requests over cumulative time with long division, so 5000
    	// requests over 60 s gives 83.
    	serializablePerfData.setMetricValue(Metric.AVGIOPS,totalMetricCounters.getTotalRequests()/totalTime);
    	
    }

    private void setMBPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters, VolumePerfDelta volumePerfDelta, 
    		SerializablePerfData serializablePerfData)  
    		throws InvalidMetricException {
    	
        long totalTime = totalMetricCounters.getTotalTimeInSec();
        long timeInterval = volumePerfDelta.getTimeIntervalInSec();
        if (totalTime == 0 || timeInterval == 0) {
        	return;
        }
    	
    	// Example: a delta of 250 MB over 10 s gives 25 MB per second.
    	double currentMBPS = volumePerfDelta.getMBDelta()/timeInterval;
    	serializablePerfData.setMetricValue(Metric.CURRENT_MBPS,currentMBPS);
    	
    	double maxMBPerSecond = totalMetricCounters.getMaxMBPerSecond();
    	totalMetricCounters.setMaxMBPerSecond(Math.max(maxMBPerSecond, currentMBPS));
    	serializablePerfData.setMetricValue(Metric.MAX_MBPS, totalMetricCounters.getMaxMBPerSecond());
    	
    	double minMBPerSecond = totalMetricCounters.getMinMBPerSecond();
    	totalMetricCounters.setMinMBPerSecond(Math.min(minMBPerSecond, currentMBPS));
    	serializablePerfData.setMetricValue(Metric.MIN_MBPS, totalMetricCounters.getMinMBPerSecond());
    	    	
    	// The total MB is kept on the counters object and grows by this sample's delta. The
    	// average is that total divided by cumulative time, for example 3000 MB over 60 s gives
    	// 50.0.
    	double totalMB = totalMetricCounters.getTotalMB() + volumePerfDelta.getMBDelta();
    	totalMetricCounters.setTotalMB(totalMB);
        serializablePerfData.setMetricValue(Metric.AVG_MBPS,totalMB/totalTime);
    	
    }
    
    private void setReadCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, 
    		SerializablePerfData serializablePerfData) 
    		throws InvalidMetricException
    {
    	double readCacheHitPercentage = 0;
    	
        // Avoid div by zero problems
        if (totalMetricCounters.getTotalReadRequests()!= 0)
        {
            // Example: 180 cache hits out of 300 reads gives 60.0.
            readCacheHitPercentage  = 
            	((double)totalMetricCounters.getTotalReadCacheHits() / 
            		totalMetricCounters.getTotalReadRequests())*100.0;
        }
        serializablePerfData.setMetricValue(Metric.R_IO_CACHE_HIT_PERCENTAGE, readCacheHitPercentage);
    	
    }

    
    private void setSSDCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, 
    		SerializablePerfData serializablePerfData) 
    		throws InvalidMetricException
    {
    	double flashReadCacheHitPercentage = 0;
    	
        // Avoid div by zero problems
        if (totalMetricCounters.getTotalReadRequests()!= 0)
        {
            // Flash hits are divided by all read requests, the same denominator as the read cache
            // ratio, so the two percentages are directly comparable.
            flashReadCacheHitPercentage  = 
            	((double)totalMetricCounters.getTotalFlashReadCacheHits() / 
            		totalMetricCounters.getTotalReadRequests())*100.0;
        }
        serializablePerfData.setMetricValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE, 
        		flashReadCacheHitPercentage);
    	
    }

    
    private void setWriteCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters, 
    		SerializablePerfData serializablePerfData) 
    		throws InvalidMetricException {
    	
    	double writeCacheHitPercentage = 0;
    	
        // Avoid div by zero problems
        if (totalMetricCounters.getTotalWriteRequests() != 0)
        {
            // Example: 45 write cache hits out of 90 writes gives 50.0. With no writes the value
            // stays 0.
            writeCacheHitPercentage = 
            	((double)totalMetricCounters.getTotalWriteCacheHits() / 
            		totalMetricCounters.getTotalWriteRequests())*100.0;
        }
        serializablePerfData.setMetricValue(Metric.W_IO_CACHE_HIT_PERCENTAGE, writeCacheHitPercentage);
    	    	
    }
    
}
