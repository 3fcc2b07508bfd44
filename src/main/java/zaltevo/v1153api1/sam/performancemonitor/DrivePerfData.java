/*
 * Turns one drive sample's latency delta into current, maximum, minimum and average latency
 * metrics on the serializable data held by PerfData, while the running totals live in a
 * DrivePerfTotalMetrics object shared across samples. Constructors only pass their arguments to
 * PerfData; computePerfData must be called once per sample, in order, with the same totals object
 * for the statistics to accumulate.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class DrivePerfData extends PerfData
{


	public DrivePerfData(ManagementObjectReference objectReference, long time,
			HashMap<Integer, Number> values, String name, byte entityType)
	{
		super(objectReference,time, values, name,entityType);
	}

	/**
	 * Constructors creates a DrivePerfData with supplied data.
	 * @param objectReference
	 * @param time
	 * @param name
	 * @param entityType
	 * @param entityTotalMetricCounters
	 * @param perfDelta
	 * @param valuesMap
	 */
	public DrivePerfData(ManagementObjectReference objectReference, long time, String name, byte entityType, PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta, Map<Integer, Number> valuesMap)
	{
		super(objectReference,time, name, entityType, entityTotalMetricCounters, perfDelta, valuesMap);
	}


	public DrivePerfData(SerializablePerfData serializablePerfData)
	{
		super(serializablePerfData);
	}

	/**
	 * This method computes the max, min and total latencies.
	 * It also computes the AvgLatency
	 */
	@Override
	public void computePerfData(PerfTotalMetrics totalCounters, PerfDelta performanceDelta)
	{

		// Any other combination of totals and delta types is ignored, leaving the metrics unset.
		if((totalCounters instanceof DrivePerfTotalMetrics) && (performanceDelta instanceof DrivePerfDelta))
		{
			DrivePerfTotalMetrics totalMetricCounters =
				(DrivePerfTotalMetrics)totalCounters;

			DrivePerfDelta perfDelta = (DrivePerfDelta)performanceDelta;
			SerializablePerfData serializablePerfData = getSerializablePerfData();

			// The sample count is raised before use so the average divides by the number of
			// samples including this one.
			totalMetricCounters.setSamplings(totalMetricCounters.getSamplings()+1);
			int sampling = totalMetricCounters.getSamplings();

			// The first sample seeds the minimum, so Math.min below compares against a real
			// latency rather than whatever the totals held initially.
			if (totalMetricCounters.isFirstCollection())	{

				totalMetricCounters.setMinLatency(perfDelta.getLatencyDelta());
				totalMetricCounters.setisFirstCollection(false);
			}

			// If setMetricValue throws, the remaining metrics and total updates in this block are
			// skipped and only a warning trace is written.
			try
			{
				serializablePerfData.setMetricValue(Metric.CURRENT_IOLATENCY, perfDelta.getLatencyDelta());

				double maxLatency = totalMetricCounters.getMaxLatency();
				totalMetricCounters.setMaxLatency(Math.max(maxLatency, perfDelta.getLatencyDelta()));
				serializablePerfData.setMetricValue(Metric.MAX_IOLATENCY, totalMetricCounters.getMaxLatency());

				double minLatency = totalMetricCounters.getMinLatency();
				totalMetricCounters.setMinLatency(Math.min(minLatency,perfDelta.getLatencyDelta()));
				serializablePerfData.setMetricValue(Metric.MIN_IOLATENCY, totalMetricCounters.getMinLatency());

				// Example: latencies 4 then 2 give total 6 over 2 samples, average 3, minimum 2
				// and maximum 4.
				double totalLatency = totalMetricCounters.getTotalLatency();
				totalLatency += perfDelta.getLatencyDelta();
				totalMetricCounters.setTotalLatency(totalLatency);
				serializablePerfData.setMetricValue(Metric.AVG_IOLATENCY, totalLatency/sampling);
			}
			catch(InvalidMetricException invalidMetricException)
			{
				TraceComponent component = Trace.getComponent(12);
				component.printStackTrace(Level.WARNING, invalidMetricException);
			}
		}

	}

}
