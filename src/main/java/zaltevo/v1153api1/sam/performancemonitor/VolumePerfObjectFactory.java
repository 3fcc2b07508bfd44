package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.Map;

/**
 * A factory class to create Volume related performance objects.
 *
 */
public class VolumePerfObjectFactory implements PerfObjectFactory {

	public VolumePerfObjectFactory() {
        super();
    }

	/**
	 * Factory method to create a volume related total counter.
	 * 
	 * @param volumeObjectReference reference of the volume.
	 * @param totalMetricsMap map of total counters for volumes.
	 * @return an frequently changing object of the metrics totalCounters for a volume, to be used by application for some computation
	 */
	public PerfTotalMetrics getPerfTotalMetrics(ManagementObjectReference volumeObjectReference, Map<ManagementObjectReference, PerfTotalMetrics> totalMetricsMap) {
		PerfTotalMetrics entityTotalMetricCounters = totalMetricsMap.get(volumeObjectReference);
		if(entityTotalMetricCounters == null){
			entityTotalMetricCounters = new VolumePerfTotalMetrics();
			totalMetricsMap.put(volumeObjectReference, entityTotalMetricCounters);
		}
		return entityTotalMetricCounters;
	}

    /**
     * Returns the deltaCounter for the given objectReference
     * @param deltaCountersMap map of delta counters
     * @return deltaCounter
     */
	public PerfDelta getPerfDeltaObject(ManagementObjectReference ref, Map<ManagementObjectReference, PerfDelta> deltaCountersMap) {
		PerfDelta perfDelta = deltaCountersMap.get(ref);
		if (perfDelta == null) {
			perfDelta = new VolumePerfDelta(ref);
			deltaCountersMap.put(ref, perfDelta);
		}
		return perfDelta;
	}

	/**
	 * Factory method to create volume related performance data.
	 * @param ref volume reference
	 * @param time observation time
	 * @param name volume name
     * @param monitoredEntityType monitored entity type
     * @param totalCounters totalcounters associated with this perf data
     * @param deltaCounters deltaCounters associated with this perf data
	 */
    public PerfData getPerfData(ManagementObjectReference ref, long time,
            String name, byte monitoredEntityType, PerfTotalMetrics totalCounters, PerfDelta deltaCounters) {
        MonitoredEntity entity = PerfMonUtils.getMonitoredEntity(monitoredEntityType);
        Map<Integer, Number> metrics = null;
        switch(entity) {
            case VOLUME:   
            case SNAPSHOT:
            case THIN_VOLUME:
            case CG_ERV:
            case PG_ERV:
            case PV_ERV: 
            case ARVM_ERV:
            case THIN_ERV:
                metrics = PerfMonUtils.createVolumeDefaultMap();
                return new VolumePerfData(ref, time, name, monitoredEntityType, totalCounters, deltaCounters, metrics);
            default:
                metrics = PerfMonUtils.createBasicVolumeDefaultMap();
                return new BasicVolumePerfData(ref, time, name, monitoredEntityType, totalCounters, deltaCounters, metrics);
        }            
    }

	/**
	 * Factory method to get volume related performance data.
     * 
     * @param sPerfData PerfData to be converted to a full PerfData
     */
	public PerfData getPerfData(SerializablePerfData sPerfData) {
	    MonitoredEntity entity = PerfMonUtils.getMonitoredEntity(sPerfData.getEntityType());
        switch(entity) {
            case VOLUME:   
            case SNAPSHOT:
            case THIN_VOLUME:
            case CG_ERV:
            case PG_ERV:
            case PV_ERV: 
            case ARVM_ERV:
            case THIN_ERV:
                return new VolumePerfData(sPerfData);
            default:
                return new BasicVolumePerfData(sPerfData);
        } 
	}
}
