package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.util.Map;

/**
 * 
 * Factory provides the caller performance monitor object instances depending on the 
 * provided Management object reference or serialized performance data.
 * The implementors can create a class which implements this interface with logic specific 
 * to the current product being developed.
 * 
 */
public interface PerfObjectFactory {
	/**
	 * This method will provide the PerfTotalMetrics class instance based on the
	 * passed ManagementObjectReference and it also associates the data with the perMonHashMap.
	 * 
	 * @param objRef  Can be any valid ManagementObjectReference, based on the objRef 
	 *                perfobject will be provided. 
	 * @param perMonHashMap This map comes from the caller and is used to associate the obj 
	 *                      with the objRef as key.
	 * @return PerfTotalMetrics class instance
	 * 
	 */
	PerfTotalMetrics getPerfTotalMetrics(
			final ManagementObjectReference objRef, 
			final Map<ManagementObjectReference, PerfTotalMetrics> perMonHashMap);
	
	/**
	 * 
	 * This method will provide the PerfDelta class instance based on the
	 * passed ManagementObjectReference and it also associates the data with the deltaHashMap.
	 * 
	 * @param objRef  Can be any valid ManagementObjectReference, based on the objRef 
	 *                perfobject will be provided. 
	 * @param deltaHashMap This map comes from the caller and is used to associate the obj 
	 *                      with the objRef as key.
	 * @return PerfDelta class instance
	 */
	
	PerfDelta getPerfDeltaObject(
			final ManagementObjectReference objRef,
			final Map<ManagementObjectReference, PerfDelta> deltaHashMap);
	
	/**
	 * 
	 * This method will provide the PerfData class instance based on the parameters that
	 * are passed, with totMetrics as total metrics and deltaMetrics as delta metrics.
	 * @param perfData  The ManagementObjectReference the performance data is for.
	 * @param timeSlotId The time slot id.
	 * @param arrayMgtId The array management id.
	 * @param type The data type.
	 * @param totMetrics The total metrics.
	 * @param deltaMetrics The delta metrics.
	 * @return PerfData class instance
	 */
	PerfData getPerfData(
			final ManagementObjectReference perfData,
			final long timeSlotId,
			final String arrayMgtId,			
			final byte type,		
			final PerfTotalMetrics totMetrics,
			final PerfDelta deltaMetrics);
	
	/**
	 * This method will provide the PerfData class instance for the serialized performance data.
	 * @param serPerfData The serialized performance data.
	 * @return PerfData class instance
	 */
	PerfData getPerfData(
			final SerializablePerfData serPerfData);		
}
