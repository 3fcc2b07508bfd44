/*
 * Combines performance counters from every controller of a storage array into one totals row. Each
 * ControllerSpecifier supplies cumulative per-volume request, hit and block counts plus a sample
 * interval. computeData sums these and turns the change since the previous call into per-second
 * rates. Two arrays, indexed like the specifiers, keep each controller's previous totals; they are
 * the state linking successive computeData calls, and zeroData clears them.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.VolumeInterface;

import java.util.logging.Level;

class ArrayTotalsRowData extends RowData {
    private ControllerSpecifier[] m_Specifiers;
    /**
     * These two arrays hold the I/O and MB totals from the last computeData, one slot per
     * specifier at the same index.
     */
    private long [] m_TotalIOsByController;
    private long [] m_TotalMBByController;

    /**
     * The arrays must be allocated before zeroData runs, because this class's zeroData loops over
     * them.
     */
    public ArrayTotalsRowData(ControllerSpecifier [] specifiers) {
        m_DeviceName = new String(Resource.getString("ARRAY_TOTALS_LABEL"));
        m_Specifiers = specifiers;

        m_TotalIOsByController = new long[m_Specifiers.length];
        m_TotalMBByController = new long[m_Specifiers.length];
        zeroData();
   }

   /**
	 * Compute the data for storage array total across all controllers
	 *
	 *
	 */
    public void computeData() {
    	int blockSize = 0;
    	int ctlrIndex=0,volIndex=0;
    	long sampleInterval = 0;
    	long totalArrayRequests = 0;
    	long totalArrayReadRequests = 0;
    	long totalArrayWriteRequests = 0;
    	long totalArrayReadCacheHits = 0;
    	long totalArrayWriteCacheHits = 0;
        long totalArrayFlashReadCacheHits = 0;
    	long controllerTotal = 0;
    	VolumeInterface volume;

    	//Controller Totals
    	m_CurrentIOsPerSecond = 0;
   	    // Each controller's rate is its current cumulative total minus its last stored total,
   	    // divided by its sample interval. For example, last 1000, now 1600 and interval 60 give 10
   	    // I/Os per second; the rates of all controllers are added. A zero interval adds no rate,
   	    // but the new total is still stored.
   	    for (ctlrIndex=0; ctlrIndex<m_Specifiers.length; ctlrIndex++) {
   	    	sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();
   	    	controllerTotal = 0;
   	    	for (volIndex=0; volIndex<m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++) {
   	    		controllerTotal += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
   	    		totalArrayRequests += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
   	    	}
   	    	if (sampleInterval != 0) {
   	    		m_CurrentIOsPerSecond += (double)
   	    		   ((double)(controllerTotal - m_TotalIOsByController[ctlrIndex]))
   	    		   /  ((double)m_Specifiers[ctlrIndex].getSampleInterval());
   	    	}
   	    	m_TotalIOsByController[ctlrIndex] = controllerTotal;
   	    } //controller
   	    // The peak is kept across calls and is only ever raised here.
   	    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
   	    	m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
   	    }
    	m_TotalIOs = totalArrayRequests;

    	//Hits
    	for (ctlrIndex=0; ctlrIndex<m_Specifiers.length; ctlrIndex++) {
	    	for (volIndex=0; volIndex<m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++) {
		    	totalArrayReadRequests += m_Specifiers[ctlrIndex].getTotalReadRequests(volIndex);
		    	totalArrayWriteRequests += m_Specifiers[ctlrIndex].getTotalWriteRequests(volIndex);
		    	totalArrayReadCacheHits += m_Specifiers[ctlrIndex].getTotalCacheReadHits(volIndex);
		    	totalArrayWriteCacheHits += m_Specifiers[ctlrIndex].getTotalCacheWriteHits(volIndex);
                totalArrayFlashReadCacheHits += m_Specifiers[ctlrIndex].getTotalFlashReadCacheHits(volIndex);
	    	}
    	}
    	// Each percentage falls back to 0 when its denominator is 0. For example, 300 reads out of
    	// 400 requests gives 75.
    	if (totalArrayRequests != 0) {
    		m_ReadPercentage = ((double)(totalArrayReadRequests)/(double)totalArrayRequests)*100;
    	} else {
    		m_ReadPercentage = 0;
    	}

    	if (totalArrayReadRequests != 0) {
    		m_ReadCacheHitPercentage = ((double)(totalArrayReadCacheHits)/(double)totalArrayReadRequests)*100;
    	} else {
    		m_ReadCacheHitPercentage = 0;
    	}

    	if (totalArrayWriteRequests != 0 ) {
    		m_WriteCacheHitPercentage = ((double)(totalArrayWriteCacheHits)/(double)totalArrayWriteRequests)*100;
    	} else {
    		m_WriteCacheHitPercentage = 0;
    	}

        // Flash read cache hits are measured against all read requests, the same denominator as
        // the ordinary read hit percentage.
        if (totalArrayReadRequests != 0) {
            m_FlashReadCacheHitPercentage = ((double)(totalArrayFlashReadCacheHits)/(double)totalArrayReadRequests)*100;
        } else {
            m_FlashReadCacheHitPercentage = 0;
        }

    	//MB
    	m_CurrentMBperSecond = 0;
    	// m_TotalMB is rebuilt from zero on every call and summed per controller below.
    	m_TotalMB = 0;
    	for (ctlrIndex=0; ctlrIndex<m_Specifiers.length; ctlrIndex++) {
    		sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();
    		controllerTotal=0;
    		for (volIndex=0; volIndex<m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++) {
    			volume = m_Specifiers[ctlrIndex].getVolumeInfoAtIndex(volIndex);
    			blockSize = PerfMonUtils.getBlockSize(volume);
    			// Blocks convert to MB as block size over 1,048,576 bytes, so 4096 blocks of 512
    			// bytes make 2 MB. The += into the long total keeps only the whole-MB part of each
    			// volume's value.
    			controllerTotal += m_Specifiers[ctlrIndex].getTotalBlocks(volIndex) *
    			                    (blockSize / (double)(1024L * 1024L)); //(1 MB);
    		}
    		// Same rate scheme as the I/O pass, applied to the MB totals.
    		if (sampleInterval != 0) {
	    		m_CurrentMBperSecond += (double)
	    		   ((double)(controllerTotal - m_TotalMBByController[ctlrIndex]))
	    		   / ((double)m_Specifiers[ctlrIndex].getSampleInterval());
    		}
    		m_TotalMBByController[ctlrIndex] = controllerTotal;
    		m_TotalMB += controllerTotal;
    	}
    	if (m_CurrentMBperSecond > m_MaximumMBperSecond) {
    		m_MaximumMBperSecond = m_CurrentMBperSecond;
    	}

    	displayComputationTraceData(totalArrayReadRequests, totalArrayReadCacheHits, totalArrayWriteCacheHits);
    }

    /**
     * Any ArrayTotalsRowData is considered equal to this row
     * @param compareObject
     * @return true/false
     */
    public boolean equals(Object compareObject) {
      // Lookups that use equals find the totals row by its type alone, whatever its counters hold.
      boolean returnCompare = false;
      if (compareObject instanceof ArrayTotalsRowData) {
		 returnCompare = true;
      }
      return returnCompare;
    }

    /**
     * After clearing, the next computeData measures each controller's rate against zero, so that
     * first rate is the full cumulative total over the interval.
     */
    public void zeroData() {
    	int index=0;
    	super.zeroData();
    	for (index=0; index<m_TotalIOsByController.length; index++) {
    		m_TotalIOsByController[index] = 0;
    		m_TotalMBByController[index] = 0;
    	}
    }

    /**
     * Logs, at INFO, the per-controller totals and array totals stored by the latest computeData,
     * so it must run after those fields are updated.
     */
    private void displayComputationTraceData(long reads, long readCacheHits, long writeCacheHits) {
    	int ctlrSlot=0,ctlrIndex=0;

    	Trace.getComponent(13).println(
    			Level.INFO,
    			"Storage array computations: ",
    			new Object[0]);

    	for (ctlrIndex=0; ctlrIndex<m_Specifiers.length; ctlrIndex++) {
    		// Controllers without controller info get no per-controller lines, but their counts
    		// are still part of the array totals logged after the loop.
    		if (m_Specifiers[ctlrIndex].getControllerInfo() != null) {
    			ctlrSlot = m_Specifiers[ctlrIndex]
    			           .getControllerInfo()
    			           .getPhysicalLocation()
    			           .getSlot();

    	    	Trace.getComponent(13).println(
    	    			Level.INFO,
    	    			"  Requests for controller in slot "+ ctlrSlot + ": " +
    	    			   m_TotalIOsByController[ctlrIndex],
    	    			new Object[0]);

    	    	Trace.getComponent(13).println(
    	    			Level.INFO,
    	    			"  MB for controller in slot "+ ctlrSlot + ": " +
    	    			   m_TotalMBByController[ctlrIndex],
    	    			new Object[0]);

    	    	Trace.getComponent(13).println(
    	    			Level.INFO,
    	    			"  Sample interval for controller in slot "+ ctlrSlot + ": " +
    	    			  m_Specifiers[ctlrIndex].getSampleInterval(),
    	    			new Object[0]);
    		}
    	}
    	Trace.getComponent(13).println(
    	    	Level.INFO,
    	    	"  Storage array requests: " + m_TotalIOs,
    	    	new Object[0]);

    	Trace.getComponent(13).println(
    	    	Level.INFO,
    	    	"  Storage array MB: " +  m_TotalMB,
    	    	new Object[0]);

    	Trace.getComponent(13).println(
    	    	Level.INFO,
    	    	"  Read requests: " + reads,
    	    	new Object[0]);

    	Trace.getComponent(13).println(
    	    	Level.INFO,
    	    	"  Read Cache hits: " + readCacheHits,
    	    	new Object[0]);

    	Trace.getComponent(13).println(
    	    	Level.INFO,
    	    	"  Write Cache hits: " + writeCacheHits,
    	    	new Object[0]);
    }

}
