/*
 * Per-interval counter differences for one volume. computeDeltaValues subtracts a previous
 * VolumeCounterGroup snapshot from the current one to fill operation, byte, cache-hit and
 * read/write-time deltas, then derives megabytes and per-request latency. addDeltaValues folds
 * another delta into this one, summing the counters but taking the other delta's timing fields.
 * The public millisecond constant is also used by VolumePerfData for its average latency.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.symbol.VolumeCounterGroup;

public class VolumePerfDelta implements PerfDelta {

	/**
	 * Delta counters of metric
	 */
	private ManagementObjectReference m_ObjectReference;
	private long m_IODelta; // TOTALREQUEST
	private long m_WriteDelta;
	private long m_ReadDelta;
	private long m_BlockDelta; // byte delta of reads and writes
	private long m_ReadCacheHitsDelta;
	private long m_WriteCacheHitsDelta;
	private long m_FlashReadCacheHitsDelta;
	private double m_LatencyDelta;
	private double m_MBDelta;
	
	
	/**
	 * These timing fields are set by computeDeltaValues; addDeltaValues replaces them rather than
	 * adding to them.
	 */
	private long m_TimeIntervalInSec;
	private long m_ObservationTimeInSec;
	private long m_ReadWriteTimeTotal;
	
	
	/**
	 * Bytes per megabyte (2^20), used to turn the byte delta into megabytes.
	 */
	private static final int ONE_MEGA_BYTE = 1048576;
	/**
	 * Divisor applied to read/write time both in the latency here and in the average latency in
	 * VolumePerfData.
	 */
	public static final long ONE_SEC_TIME_IN_MILLISECOND = 1000;

	public VolumePerfDelta(
			ManagementObjectReference objectReference) {
		super();
		m_ObjectReference = objectReference;
	}

	/**
	 * Deltas of any other PerfDelta type are ignored. Counters and latency are summed, so
	 * combining two intervals with latency 0.5 each gives 1.0. The interval, observation time and
	 * read/write time total are overwritten with the incoming values.
	 */
	public void addDeltaValues(PerfDelta perfDeltaValue){
		
		if(perfDeltaValue instanceof VolumePerfDelta){
			VolumePerfDelta deltaValue = (VolumePerfDelta)perfDeltaValue;
			m_IODelta += deltaValue.getIODelta();
			m_WriteDelta += deltaValue.getWriteDelta();
			m_ReadDelta += deltaValue.getReadDelta();
			m_BlockDelta += deltaValue.getBlockDelta();
			m_ReadCacheHitsDelta += deltaValue.getReadCacheHitsDelta();
			m_WriteCacheHitsDelta += deltaValue.getWriteCacheHitsDelta();
			m_FlashReadCacheHitsDelta += deltaValue.getFlashReadCacheHitsDelta();
			m_LatencyDelta += deltaValue.getLatencyDelta();
			m_MBDelta += deltaValue.getMBDelta();
			m_TimeIntervalInSec = deltaValue.getTimeIntervalInSec();
			m_ObservationTimeInSec = deltaValue.getObservationTimeInSec();

			m_ReadWriteTimeTotal = deltaValue.getReadWriteTimeTotal();
		}
	}
	

	/**
	 * Only runs when both snapshots are VolumeCounterGroup instances; otherwise no field changes.
	 * The volumeInterface argument is not read here.
	 */
	public void computeDeltaValues(Object volumeInterface, Object previousMonitoredEntityCounters, Object monitoredEntityCounters, long previousObservationTimeInSec, long observationTimeInSec) {
	
		if(monitoredEntityCounters instanceof VolumeCounterGroup && previousMonitoredEntityCounters instanceof VolumeCounterGroup)
		{
		  VolumeCounterGroup currentVolumeCounterGroup = (VolumeCounterGroup)monitoredEntityCounters;
		  VolumeCounterGroup previousVolCounterGroup = (VolumeCounterGroup)previousMonitoredEntityCounters;
		  long currentCount = 0;
		  long readWriteTimeTotal = 0;
		  long previousCount = 0;
		  long delta = 0;
		  long timeInterval = 0;
		  

		  timeInterval= observationTimeInSec - previousObservationTimeInSec; 
		  
		  // These two fields are stored before the early return, so they reflect the latest call
		  // even when no counters are computed.
		  m_TimeIntervalInSec =  timeInterval;
		  m_ObservationTimeInSec = observationTimeInSec;
		  // A zero observation time or a zero-length interval leaves every counter delta as it
		  // was.
		  if(observationTimeInSec == 0 || timeInterval == 0)
		  {	  
			  
			  return;
		  }
		   
	      currentCount = currentVolumeCounterGroup.getWriteOps();
		  previousCount = previousVolCounterGroup.getWriteOps();
		  
		  // Each counter is recomputed only when its current value is nonzero; when it is zero the
		  // field keeps its existing value.
		  if(currentCount != 0)
		  {
		    m_WriteDelta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		    
		  currentCount = currentVolumeCounterGroup.getReadOps();
		  previousCount = previousVolCounterGroup.getReadOps();
		  
		  if(currentCount != 0)
		  {
		    m_ReadDelta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  // TOTALREQUEST is total of read requests and write requests
		  m_IODelta = m_ReadDelta + m_WriteDelta;

		  
		    
		  // MBDelta are computed as follows
		  currentCount = currentVolumeCounterGroup.getReadBytes();
		  // The local delta starts at zero, so a zero current read-byte count contributes nothing,
		  // and the write-byte delta is added on top.
		  previousCount = previousVolCounterGroup.getReadBytes();
		  if(currentCount != 0)
		  {
			  
		    delta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  currentCount = currentVolumeCounterGroup.getWriteBytes();
		  previousCount = previousVolCounterGroup.getWriteBytes();
		  if(currentCount != 0)
		  {
		    delta += PerfMonUtils.getDelta(currentCount, previousCount);
		  }

          m_BlockDelta = delta;
          // Example: 2097152 bytes give 2097152 / 1048576 = 2.0 MB.
          m_MBDelta = m_BlockDelta / (double)ONE_MEGA_BYTE;

          
		  currentCount = currentVolumeCounterGroup.getReadHitOps();
		  previousCount = previousVolCounterGroup.getReadHitOps();
		  if(currentCount != 0)
		  {
		      m_ReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  currentCount = currentVolumeCounterGroup.getWriteHitOps();
		  previousCount = previousVolCounterGroup.getWriteHitOps();
		  if(currentCount != 0)
		  {
		    m_WriteCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  currentCount = currentVolumeCounterGroup.getFlashCacheReadHitOps();
		  previousCount = previousVolCounterGroup.getFlashCacheReadHitOps();
		  if(currentCount != 0)
		  {
		    m_FlashReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  readWriteTimeTotal = 0;
		  currentCount = currentVolumeCounterGroup.getReadTimeTotal();
		  previousCount = previousVolCounterGroup.getReadTimeTotal();
		  // delta is reset here so the byte total computed above does not carry into the
		  // read/write time sum.
		  delta = 0;
		  if(currentCount != 0)
		  {
		    delta = PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  currentCount = currentVolumeCounterGroup.getWriteTimeTotal();
		  previousCount = previousVolCounterGroup.getWriteTimeTotal();
		  if(currentCount != 0)
		  {
		    delta += PerfMonUtils.getDelta(currentCount, previousCount);
		  }
		  
		  readWriteTimeTotal = delta;
		  m_ReadWriteTimeTotal = readWriteTimeTotal;
		  
		  // The guard avoids dividing by zero when no reads or writes occurred, in which case the
		  // previous latency is kept. Example: 400 time units over 8 requests give 400 / (8 *
		  // 1000) = 0.05.
		  if(m_IODelta != 0)
		  {
			// latency is the read/write time per request, scaled down by 1000
		    m_LatencyDelta = readWriteTimeTotal / (m_IODelta * (double)ONE_SEC_TIME_IN_MILLISECOND);
		  }
		}// if(monitoredEntityCounters instanceof VolumeCounterGroup...
		
	}

	public long getBlockDelta() {
		return m_BlockDelta;
	}

	public long getFlashReadCacheHitsDelta() {
		return m_FlashReadCacheHitsDelta;
	}

	public long getIODelta() {
		return m_IODelta;
	}

	public double getLatencyDelta() {
		return m_LatencyDelta;
	}

	public double getMBDelta() {
		return m_MBDelta;
	}

	public ManagementObjectReference getObjectReference() {
		return m_ObjectReference;
	}

	public long getReadCacheHitsDelta() {
		return m_ReadCacheHitsDelta;
	}

	public long getReadDelta() {
		return m_ReadDelta;
	}

	public long getWriteCacheHitsDelta() {
		return m_WriteCacheHitsDelta;
	}

	public long getWriteDelta() {
		return m_WriteDelta;
	}

	public long getTimeIntervalInSec() {
		return m_TimeIntervalInSec;
	}
	
	public long getObservationTimeInSec() {
		return m_ObservationTimeInSec;
	}

	public long getReadWriteTimeTotal() {
		return m_ReadWriteTimeTotal;
	}

	public void setBlockDelta(long delta) {
		m_BlockDelta = delta;
	}

	public void setFlashReadCacheHitsDelta(long delta) {
		m_FlashReadCacheHitsDelta = delta;
	}

	public void setIODelta(long delta) {
		m_IODelta = delta;
	}

	/**
	 * The float argument is widened to the double field.
	 */
	public void setLatencyDelta(float delta) {
		m_LatencyDelta = delta;
	}

	/**
	 * The long argument is stored as the double megabyte value with no byte-to-megabyte
	 * conversion.
	 */
	public void setMBDelta(long delta) {
		m_MBDelta = delta;
	}

	public void setObjectReference(ManagementObjectReference objectReference) {
		m_ObjectReference = objectReference;
	}

	public void setReadCacheHitsDelta(long delta) {
		m_ReadCacheHitsDelta = delta;
	}

	public void setReadDelta(long delta) {
		m_ReadDelta = delta;
	}

	public void setWriteCacheHitsDelta(long delta) {
		m_WriteCacheHitsDelta = delta;
	}

	public void setWriteDelta(long delta) {
		m_WriteDelta = delta;
	}
	
	public void setTimeIntervalInSec(long interval){
		m_TimeIntervalInSec = interval;
	}
	
	public void setObservationTimeInSec(long observationTime){
		m_ObservationTimeInSec = observationTime;
	}
	
	public void setReadWriteTimeTotal(long readWriteTimeTotal){
		m_ReadWriteTimeTotal = readWriteTimeTotal;
	}
}
