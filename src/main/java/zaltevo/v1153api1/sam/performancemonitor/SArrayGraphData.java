/*
 * Rolls per-volume performance counters up into storage-array-wide statistics for graphing.
 * computeData sums counters from the VolumeGraphData entries in the array it is given and derives
 * IO rate, read share and cache hit percentages. The results go into fields inherited from
 * GraphData, which keep state between calls. The IO rate is a difference from the total stored by
 * the previous call, so calls are expected once per sample, in order.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

public class SArrayGraphData extends GraphData {

    private ManagementObjectReference m_SARef = null;

    SArrayGraphData(ManagementObjectReference saRef) {
       m_SARef = saRef;
    }

    /**
     * Returns the storage array reference.
     *
     * @return The storage array ManagementObjectReference.
     */
    public ManagementObjectReference getSARef() {
        return m_SARef;
    }

    /**
     * Computes all values for the StorageArray Graph data.
     *
     */
    public void computeData(GraphData[] volumes) {

        long sampleInterval = 0;
        long totalControllerRequests = 0;
        long currentIOs = 0;
        long totalControllerReadRequests = 0;
        long totalControllerWriteRequests = 0;
        long totalControllerReadCacheHits = 0;
        long totalControllerWriteCacheHits = 0;
        long totalControllerFlashReadCacheHits = 0;
        double totalControllerMB = 0;

        m_CurrentIOsPerSecond = 0.0f;
        m_CurrentMBperSecond = 0.0f;
        m_TotalMB = 0;

        for (int j = 0; j < volumes.length; j++) {
            if (volumes[j] instanceof VolumeGraphData) {
                // Each volume overwrites sampleInterval, so the last volume's interval is used.
                // Entries that are not VolumeGraphData are skipped; with none, the interval stays
                // 0.
                sampleInterval = ((VolumeGraphData)volumes[j]).getSampleInterval();
                totalControllerRequests += ((VolumeGraphData)volumes[j]).getTotalRequests();
                totalControllerReadRequests += ((VolumeGraphData)volumes[j]).getTotalReadRequests();
                totalControllerWriteRequests += ((VolumeGraphData)volumes[j]).getTotalWriteRequests();
                totalControllerReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalReadCacheHits();
                totalControllerWriteCacheHits += ((VolumeGraphData)volumes[j]).getTotalWriteCacheHits();
                totalControllerFlashReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalFlashReadCacheHits();
                // Throughput is the sum of each volume's own MB/s rate, not a difference of
                // totals.
                totalControllerMB += ((VolumeGraphData)volumes[j]).getCurrentMBperSecond();
            }
        }

        // Example: a previous total of 1000 and a new total of 1600 give 600 IOs; over an interval
        // of 30 that is 20 IOs per second.
        currentIOs = totalControllerRequests - m_TotalIOs;

        if (sampleInterval != 0) {
            m_CurrentIOsPerSecond = (double)currentIOs / (double)sampleInterval;
        } else {
            m_CurrentIOsPerSecond = 0;
        }

        // The maximum only rises, so it keeps the peak across every call.
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        // This must come after the rate calculation, because the rate needs the previous total
        // that this line replaces.
        m_TotalIOs = totalControllerRequests;

        if (totalControllerRequests != 0) {
            m_ReadPercentage =
                (double)totalControllerReadRequests / (double)totalControllerRequests * 100;
        } else {
            m_ReadPercentage = 0;
        }

        if (totalControllerReadRequests != 0) {
            m_ReadCacheHitPercentage =
                (double)totalControllerReadCacheHits / (double)totalControllerReadRequests * 100;
        } else {
            m_ReadCacheHitPercentage = 0;
        }

        if (totalControllerWriteRequests != 0) {
            m_WriteCacheHitPercentage =
                (double)totalControllerWriteCacheHits /
                (double)totalControllerWriteRequests * 100;
        } else {
            m_WriteCacheHitPercentage = 0;
        }

        // Flash hits are divided by all read requests, the same denominator used for read cache
        // hits.
        if (totalControllerReadRequests != 0) {
            m_FlashReadCacheHitPercentage =
                (double)totalControllerFlashReadCacheHits /
                (double)totalControllerReadRequests * 100;
        } else {
            m_FlashReadCacheHitPercentage = 0;
        }

        // An interval of 0 covers the case where no volume entries were found, so throughput is
        // reported as 0.
        if (sampleInterval != 0) {
            m_CurrentMBperSecond = totalControllerMB;
        } else {
            m_CurrentMBperSecond = 0;
        }

        if (m_CurrentMBperSecond > m_MaximumMBperSecond) {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
    }
}
