package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;

public class DrivePerfObjectFactory implements PerfObjectFactory
{

	@Override
	public PerfTotalMetrics getPerfTotalMetrics(
			ManagementObjectReference objectReference,
			Map<ManagementObjectReference, PerfTotalMetrics> totalMetricsMap)
	{

    	PerfTotalMetrics entityTotalMetricCounters = totalMetricsMap.get(objectReference);
    	// This means that the entry does not exist in the map
    	if (entityTotalMetricCounters == null)
    	{
    		entityTotalMetricCounters = new DrivePerfTotalMetrics();
    		totalMetricsMap.put(objectReference, entityTotalMetricCounters);
    	}
    	return entityTotalMetricCounters;
	}

	@Override
	public PerfDelta getPerfDeltaObject(ManagementObjectReference reference,
			Map<ManagementObjectReference, PerfDelta> perfDeltaMap)
	{
        PerfDelta perfDelta = perfDeltaMap.get(reference);

        if(perfDelta == null)
        {
            perfDelta = new DrivePerfDelta();
            perfDeltaMap.put(reference, perfDelta);
        }
        return perfDelta;
	}
	/**
	 * Creates drive performance data with the default drive metric map.
	 *
	 * @param totalMetrics the total metrics of the drive.
	 * @param perfDelta the delta values of the drive.
	 */
	@Override
	public PerfData getPerfData(
			ManagementObjectReference objectReference,
			long time,
			String name,
			byte entityType,
			PerfTotalMetrics totalMetrics,
			PerfDelta perfDelta)
	{

		HashMap<Integer,Number> map = PerfMonUtils.createDriveDefaultMap();
		return new DrivePerfData(objectReference, time, name, entityType, totalMetrics, perfDelta, map);
	}

    @Override
    public PerfData getPerfData(SerializablePerfData sPerfData)
    {
        return new DrivePerfData(sPerfData);
    }
}
