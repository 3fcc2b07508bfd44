/*
 * Holds running totals of request and cache-hit counts for one monitored entity, built up from
 * successive PerfDelta values. Callers keep a map from entity reference to totals:
 * getPerfTotalMetricsObject finds or creates the entry, and updateTotalMetrics adds each delta
 * field into its matching total. No locking is done.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

import java.util.HashMap;

public class PerfTotalMetrics {

	/**
	 * Every total starts at zero and changes only through the setters or added deltas.
	 */
	private long m_TotalRequests;
	private long m_TotalReadRequests;
	private long m_TotalWriteRequests;
	private long m_TotalReadCacheHits;
	private long m_TotalWriteCacheHits;
	private long m_TotalFlashReadCacheHits;

	/**
	 * Get-or-create: a missing reference gets a fresh zeroed instance stored in the map, so later
	 * calls with an equal reference return that same instance.
	 */
	public static PerfTotalMetrics getPerfTotalMetricsObject(ManagementObjectReference entityRef,
			HashMap<ManagementObjectReference, PerfTotalMetrics> mapToUse) {
		PerfTotalMetrics metrics = (mapToUse).get(entityRef);
		if (metrics == null) {
			metrics = new PerfTotalMetrics();
			mapToUse.put(entityRef, metrics);
		}

		return metrics;
	}

	/**
	 * With total requests at 100 and an IO delta of 25, total requests becomes 125; each of the
	 * six totals is updated the same way from its own delta.
	 */
	public void updateTotalMetrics(PerfDelta delta) {
		setTotalRequests(getTotalRequests() + delta.getIODelta());
		setTotalWriteRequests(getTotalWriteRequests() + delta.getWriteDelta());
		setTotalReadRequests(getTotalReadRequests() + delta.getReadDelta());
		setTotalReadCacheHits(getTotalReadCacheHits() + delta.getReadCacheHitsDelta());
		setTotalWriteCacheHits(getTotalWriteCacheHits() + delta.getWriteCacheHitsDelta());
		setTotalFlashReadCacheHits(getTotalFlashReadCacheHits() + delta.getFlashReadCacheHitsDelta());
	}

	public void setTotalRequests(long totalRequests) {
		m_TotalRequests = totalRequests;
	}

	public long getTotalRequests() {
		return m_TotalRequests;
	}

	public void setTotalWriteRequests(long totalWriteRequests) {
		m_TotalWriteRequests = totalWriteRequests;
	}

	public long getTotalWriteRequests() {
		return m_TotalWriteRequests;
	}

	public void setTotalReadRequests(long totalReadRequests) {
		m_TotalReadRequests = totalReadRequests;
	}

	public long getTotalReadRequests() {
		return m_TotalReadRequests;
	}

	public void setTotalReadCacheHits(long totalCacheHits) {
		m_TotalReadCacheHits = totalCacheHits;
	}

	public long getTotalReadCacheHits() {
		return m_TotalReadCacheHits;
	}

	public void setTotalWriteCacheHits(long totalWriteCacheHits) {
		m_TotalWriteCacheHits = totalWriteCacheHits;
	}

	public long getTotalWriteCacheHits() {
		return m_TotalWriteCacheHits;
	}

	public void setTotalFlashReadCacheHits(long totalFlashReadCacheHits) {
		m_TotalFlashReadCacheHits = totalFlashReadCacheHits;
	}

	public long getTotalFlashReadCacheHits() {
		return m_TotalFlashReadCacheHits;
	}

}
