/*
 * Turns one collection of volume counters into the metric values of a serializable performance
 * record. computePerfData casts its arguments to the volume-specific types and raises the sample
 * count. It then fills in total I/O, read percentage, current, max, min and average rates for I/O
 * and MB, and read, write and flash cache hit percentages. The VolumePerfTotalMetrics object
 * carries the running max, min, sums and sample count across calls, so the same object must be
 * passed for every sample of a volume.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class BasicVolumePerfData extends PerfData {

    public BasicVolumePerfData(ManagementObjectReference volumeRef, long timestamp,
            HashMap<Integer, Number> metricValues, String displayName, byte entityType) {
        super(volumeRef, timestamp, metricValues, displayName, entityType);
    }

    public BasicVolumePerfData(ManagementObjectReference volumeRef, long timestamp,
            String displayName, byte entityType, PerfTotalMetrics entityTotalMetricCounters,
            PerfDelta perfDelta, Map<Integer, Number> metricStatistics) {
        super(volumeRef, timestamp, displayName, entityType, entityTotalMetricCounters,
                perfDelta, metricStatistics);
    }

    public BasicVolumePerfData(SerializablePerfData sPerfData) {
        super(sPerfData);
    }

    @Override
    public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta) {
        try {
            // The casts require volume counters and a volume delta. Any other type throws
            // ClassCastException, which the catch below does not handle.
            VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics) totalCounters;
            VolumePerfDelta perfDelta = (VolumePerfDelta) performanceDelta;
            SerializablePerfData serializablePerfData = getSerializablePerfData();

            // The sample count is raised first, so the averages below divide by a count that
            // includes this sample.
            int sampling = setTotalSampling(totalMetricCounters);

            serializablePerfData.setMetricValue(Metric.TOTALIO,
                    totalMetricCounters.getTotalRequests());
            // Must run before the rate methods. On the first collection it seeds the minimums with
            // this sample's deltas, so Math.min starts from a real value.
            setBaseMetricValues(totalMetricCounters, perfDelta);
            setReadPercentage(totalMetricCounters, serializablePerfData);
            setIOPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData, sampling);
            setMBPerSecondMetrics(totalMetricCounters, perfDelta, serializablePerfData, sampling);
            setReadCacheHitPercentage(totalMetricCounters, serializablePerfData);
            setWriteCacheHitPercentage(totalMetricCounters, serializablePerfData);
            setSSDCacheHitPercentage(totalMetricCounters, serializablePerfData);
        } catch (InvalidMetricException e) {
            Trace.getComponent(12).printStackTrace(Level.WARNING, e);
        }
    }

    private void setBaseMetricValues(VolumePerfTotalMetrics totalMetricCounters,
            VolumePerfDelta perfDelta) {
        // The flag is cleared here, so seeding happens once per counters object.
        if (totalMetricCounters.isFirstCollection()) {
            totalMetricCounters.setMinIOPerSecond(perfDelta.getIOsPerSecDelta());
            totalMetricCounters.setMinMBPerSecond(perfDelta.getMBsPerSecDelta());
            totalMetricCounters.setMinLatency(perfDelta.getLatencyDelta());
            totalMetricCounters.setisFirstCollection(false);
        }
    }

    private void setReadPercentage(VolumePerfTotalMetrics totalMetricCounters,
            SerializablePerfData serializablePerfData) throws InvalidMetricException {
        double readPercentage = 0;
        // Zero total requests yields 0 instead of a division by zero. For example, 30 reads out of
        // 120 requests gives 25.
        if (totalMetricCounters.getTotalRequests() != 0) {
            readPercentage = ((double) totalMetricCounters.getTotalReadRequests()
                    / (double) totalMetricCounters.getTotalRequests()) * 100;
        }
        serializablePerfData.setMetricValue(Metric.READ_PERCENTAGE, readPercentage);
    }

    private void setIOPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters,
        VolumePerfDelta perfDelta, SerializablePerfData serializablePerfData, int sampling)
        throws InvalidMetricException {

        serializablePerfData.setMetricValue(Metric.CURRENTIOPS, perfDelta.getIOsPerSecDelta());

        // Max and min are updated in the shared counters, and the stored value rather than the
        // delta is published, so the metric covers all samples so far.
        long maxIOPerSecond = totalMetricCounters.getMaxIOPerSecond();
        totalMetricCounters.setMaxIOPerSecond(Math.max(maxIOPerSecond, perfDelta
                .getIOsPerSecDelta()));
        serializablePerfData.setMetricValue(Metric.MAXIOPS, totalMetricCounters.getMaxIOPerSecond());

        long minIOPerSecond = totalMetricCounters.getMinIOPerSecond();
        totalMetricCounters.setMinIOPerSecond(Math.min(minIOPerSecond, perfDelta
                .getIOsPerSecDelta()));
        serializablePerfData.setMetricValue(Metric.MINIOPS, totalMetricCounters.getMinIOPerSecond());

        // The average is the running sum of per-sample rates divided by the sample count, in long
        // arithmetic. Rates 100, 80 and 70 over 3 samples give 250 / 3 = 83.
        long totalIOPerSecond = totalMetricCounters.getTotalIOPerSecond()
                + perfDelta.getIOsPerSecDelta();
        totalMetricCounters.setTotalIOPerSecond(totalIOPerSecond);
        serializablePerfData.setMetricValue(Metric.AVGIOPS, totalIOPerSecond / sampling);
    }

    private void setMBPerSecondMetrics(VolumePerfTotalMetrics totalMetricCounters,
            VolumePerfDelta perfDelta, SerializablePerfData serializablePerfData, int sampling)
            throws InvalidMetricException {
        serializablePerfData.setMetricValue(Metric.CURRENT_MBPS, perfDelta.getMBsPerSecDelta());

        double maxMBPerSecond = totalMetricCounters.getMaxMBPerSecond();
        totalMetricCounters.setMaxMBPerSecond(Math.max(maxMBPerSecond, perfDelta
                .getMBsPerSecDelta()));
        serializablePerfData.setMetricValue(Metric.MAX_MBPS, totalMetricCounters
                .getMaxMBPerSecond());

        double minMBPerSecond = totalMetricCounters.getMinMBPerSecond();
        totalMetricCounters.setMinMBPerSecond(Math.min(minMBPerSecond, perfDelta
                .getMBsPerSecDelta()));
        serializablePerfData.setMetricValue(Metric.MIN_MBPS, totalMetricCounters
                .getMinMBPerSecond());

        // Same scheme as the I/O rates but in double, so the MB average keeps its fraction: 2.5
        // and 3.0 over 2 samples give 2.75.
        double totalMBPerSecond = totalMetricCounters.getTotalMBPerSecond()
                + perfDelta.getMBsPerSecDelta();
        totalMetricCounters.setTotalMBPerSecond(totalMBPerSecond);
        serializablePerfData.setMetricValue(Metric.AVG_MBPS, totalMBPerSecond / sampling);
    }

    private void setReadCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters,
            SerializablePerfData serializablePerfData) throws InvalidMetricException {
        double readCacheHitPercentage = 0;
        if (totalMetricCounters.getTotalReadRequests() != 0) {
            readCacheHitPercentage = ((double) totalMetricCounters.getTotalReadCacheHits()
                    / (double) totalMetricCounters.getTotalReadRequests()) * 100;
        }
        serializablePerfData.setMetricValue(Metric.R_IO_CACHE_HIT_PERCENTAGE,
                readCacheHitPercentage);
    }

    private void setSSDCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters,
            SerializablePerfData serializablePerfData) throws InvalidMetricException {
        double flashReadCacheHitPercentage = 0;
        // Flash hits are divided by total read requests, the same base as the read cache hit
        // percentage.
        if (totalMetricCounters.getTotalReadRequests() != 0) {
            flashReadCacheHitPercentage = ((double) totalMetricCounters
                    .getTotalFlashReadCacheHits() / (double) totalMetricCounters
                    .getTotalReadRequests()) * 100;
        }
        serializablePerfData.setMetricValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE,
                flashReadCacheHitPercentage);
    }

    private int setTotalSampling(VolumePerfTotalMetrics totalMetricCounters) {
        // Stores and returns the incremented count, so both averages in this call use the same
        // value.
        int sampling = totalMetricCounters.getSamplings() + 1;
        totalMetricCounters.setSamplings(sampling);
        return sampling;
    }

    private void setWriteCacheHitPercentage(VolumePerfTotalMetrics totalMetricCounters,
            SerializablePerfData serializablePerfData) throws InvalidMetricException {
        double writeCacheHitPercentage = 0;
        // Zero write requests yields 0 rather than a division by zero.
        if (totalMetricCounters.getTotalWriteRequests() != 0) {
            writeCacheHitPercentage = ((double) totalMetricCounters.getTotalWriteCacheHits()
                    / (double) totalMetricCounters.getTotalWriteRequests()) * 100;
        }
        serializablePerfData.setMetricValue(Metric.W_IO_CACHE_HIT_PERCENTAGE,
                writeCacheHitPercentage);
    }
}
