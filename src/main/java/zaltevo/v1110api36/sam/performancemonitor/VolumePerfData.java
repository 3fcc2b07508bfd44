package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class VolumePerfData extends BasicVolumePerfData {

    /**
     * Constructor Sets the Volume Metrics Map.
     * Sets the Entity Object Reference.
     * Sets the Entity Display Name.
     * Sets the Entity Type.
     *
     * @param objectReference ObjectReference of the Entity.
     * @param time            Observation Time of the Statistics Data.
     * @param map             Map of the Volume Metrics Objects.
     * @param name            Entity Displayed Name.
     * @param entityType      Entity Type of the Entity.
     */
    public VolumePerfData(ManagementObjectReference objectReference, long time, HashMap<Integer, Number> map, String name, byte entityType) {
        super(objectReference, time, map, name, entityType);
    }

    public VolumePerfData(ManagementObjectReference objectReference, long time, String name, byte entityType, PerfTotalMetrics entityTotalMetricCounters,
                          PerfDelta perfDelta, Map<Integer, Number> map) {
        super(objectReference, time, name, entityType, entityTotalMetricCounters, perfDelta, map);
    }

    public VolumePerfData(SerializablePerfData sPerfData) {
        super(sPerfData);
    }

    /**
     * Computes the basic volume metrics and the latency metrics.
     *
     * @param totalCounters    the accumulated metrics of the entity
     * @param performanceDelta the delta values of the current sample
     */
    @Override
    public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta) {
        super.computePerfData(totalCounters, performanceDelta);
        VolumePerfTotalMetrics totalMetricCounters = (VolumePerfTotalMetrics) totalCounters;
        VolumePerfDelta perfDelta = (VolumePerfDelta) performanceDelta;

        SerializablePerfData serializablePerfData = this.getSerializablePerfData();

        // Samplings
        int sampling = totalMetricCounters.getSamplings();

        try {
            //Current Latency
            serializablePerfData.setMetricValue(Metric.CURRENT_IOLATENCY, perfDelta.getLatencyDelta());

            //Max Latency
            double maxLatency = totalMetricCounters.getMaxLatency();
            totalMetricCounters.setMaxLatency(Math.max(maxLatency, perfDelta.getLatencyDelta()));
            serializablePerfData.setMetricValue(Metric.MAX_IOLATENCY, totalMetricCounters.getMaxLatency());

            //Min Latency
            double minLatency = totalMetricCounters.getMinLatency();
            totalMetricCounters.setMinLatency(Math.min(minLatency, perfDelta.getLatencyDelta()));
            serializablePerfData.setMetricValue(Metric.MIN_IOLATENCY, totalMetricCounters.getMinLatency());

            //Total Latency
            double totalLatency = totalMetricCounters.getTotalLatency() + perfDelta.getLatencyDelta();
            totalMetricCounters.setTotalLatency(totalLatency);

            //Average Latency
            serializablePerfData.setMetricValue(Metric.AVG_IOLATENCY, totalLatency / sampling);
        } catch (InvalidMetricException e) {
            TraceComponent component = Trace.getComponent(12);
            component.printStackTrace(Level.WARNING, e);
        }

    }


}
