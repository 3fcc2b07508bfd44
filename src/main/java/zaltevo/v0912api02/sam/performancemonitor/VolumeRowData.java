/*
 * Keeps per-volume performance figures for one sample row, reading cumulative counters for a
 * volume index from its ControllerSpecifier. Each computeData call turns the change in those
 * counters since the previous call into current rates and percentages, then raises the stored
 * maximums when a new rate beats them. The running totals m_TotalIOs and m_TotalKB carry the
 * previous sample's counters between calls, so rates are only meaningful when computeData is
 * called once per sample interval. Two rows are equal when their volumes resolve to the same
 * management object reference.
 */
package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;

class VolumeRowData extends RowData {

	private ControllerSpecifier m_Specifier;

	private int m_VolumeIndex;

	/**
	 * zeroData is called here, so the first computeData measures its deltas against whatever
	 * running totals zeroData leaves.
	 */
	public VolumeRowData(ControllerSpecifier specifier, int volumeIndex, String deviceName) {
		m_DeviceName = deviceName;
		m_Specifier = specifier;
		m_VolumeIndex = volumeIndex;
		zeroData();
	}

	public ControllerSpecifier getSpecifier() {
		return m_Specifier;
	}

	public int getVolumeIndex() {
		return m_VolumeIndex;
	}

	public void computeData() {

		// Compute current sample's data
		int blockSize = 0;
		long totalKBThisInterval = 0;
		long millisSinceLastSample = 0;
		long kbThisCycle = 0;
		long totalIOsThisCycle = 0;
        
        //Get the sample interval
        millisSinceLastSample = m_Specifier.getSampleInterval();

		// The delta must be taken before m_TotalIOs is overwritten below; for example, totals of
		// 1000 then 1500 with an interval of 500 give a current rate of 1.0.
		totalIOsThisCycle = m_Specifier.getTotalRequests(m_VolumeIndex) - (long)m_TotalIOs; //new RQ - old RQ
		
		// A zero interval would divide by zero, so the rate is reported as 0.0 instead.
		if(millisSinceLastSample != 0L) {
			m_CurrentIOsPerSecond = ((double) totalIOsThisCycle/ (double) millisSinceLastSample);
		}
		else {
			m_CurrentIOsPerSecond = 0.0;
		}
			
		
		//Track the highest IO per second
		if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
			m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
		}
		

        m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);

		// Compute read percentage
		if (m_TotalIOs != 0L) {
			// The read share of all requests, for example 300 reads out of 1200 requests gives
			// 25.0.
			m_ReadPercentage = ((double)m_Specifier.getTotalReadRequests(m_VolumeIndex) / (double) m_Specifier.getTotalRequests(m_VolumeIndex)
					)* 100.0;
		}
		else {
			m_ReadPercentage = 0.0;
		}
		
		// Compute cache hit percentage
		if (m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0L) {
			m_CacheHitPercentage = ((double) m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / (double) m_Specifier.getTotalCacheReadChecks(m_VolumeIndex)
					) * 100.0;
		}
		else {
			m_CacheHitPercentage = 0.0;
		}
		
		//Obtain blocksize information
		VolumeInterface m_Volume = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
			
		// Type 3 is a snapshot volume; its block size comes from the base volume
		if(m_Volume.getVolumeType() == 3) {
			SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo) m_Volume;
			blockSize = ((VolumeInfo) snapshot.getBaseVolumeInfo()).getBlkSize();
		}
		else {
			blockSize = ((VolumeInfo) m_Volume).getBlkSize();			
		}
		
		// Compute KB per second
		totalKBThisInterval = (long) (((((double)blockSize)/1024.0) * m_Specifier.getTotalBlocks(m_VolumeIndex)));
		// The new total replaces m_TotalKB only after the delta is taken, in the same way as the
		// request count.
		kbThisCycle = totalKBThisInterval - (long)m_TotalKB;
		m_TotalKB = totalKBThisInterval;

		if(millisSinceLastSample != 0L) {
			m_CurrentKBperSecond = (double) kbThisCycle/ (double)millisSinceLastSample;
		}
		else {
			m_CurrentKBperSecond = 0.0;
		}
						
		//Track the highest KB per second
		if (m_CurrentKBperSecond > m_MaximumKBperSecond) {
			m_MaximumKBperSecond = m_CurrentKBperSecond;
		}
		
		displayComputationTraceData(totalIOsThisCycle, kbThisCycle);
		
		return;
	}

	/**
	 * Any object that is not a VolumeRowData gives false, and each side resolves its reference
	 * through its own specifier.
	 */
	public boolean equals(Object object) {
		VolumeRowData volumeRowData = null;
		ManagementObjectReference myRef = null;
		ManagementObjectReference otherRef = null;
		ControllerSpecifier container = null;
		boolean areEqual = false;

		if (object instanceof VolumeRowData) {
			volumeRowData = (VolumeRowData) object;
			container = volumeRowData.getSpecifier();
			otherRef = container.getVolumeInfoAtIndex(volumeRowData.getVolumeIndex()).getReference();
			myRef = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getReference();
			areEqual = myRef.equals(otherRef);
		}
		return areEqual;
	}

	
	/**
	 * The lines are written at trace level 13.
	 */
	private void displayComputationTraceData(long deltaRequests, long deltaKB)
	{
		Trace.println(13, m_DeviceName + " computations:");
		Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
		Trace.println(13, "  Requests in this interval: " + deltaRequests);
		Trace.println(13, "  KB in this interval: " + deltaKB);
		return;
	}
}
