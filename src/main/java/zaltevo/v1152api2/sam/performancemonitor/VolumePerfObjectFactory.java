/*
 * Supplies the volume-specific objects the performance monitor works with, keyed by a management
 * object reference. The total-metrics and delta getters look up the reference in the caller's map
 * and create and store a new volume object when it is absent, so each reference keeps one instance
 * across calls. Both getPerfData methods map the entity type to a monitored entity. They build
 * full VolumePerfData for the listed volume kinds and BasicVolumePerfData for every other kind,
 * either from fresh values or from serialized data.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

import java.util.Map;

public class VolumePerfObjectFactory implements PerfObjectFactory{

      /**
       * The created object is put into the caller's map, so later calls for the same reference
       * return the same instance and its running totals.
       */
      @Override
    public PerfTotalMetrics getPerfTotalMetrics(ManagementObjectReference objectReference, Map<ManagementObjectReference, PerfTotalMetrics> totalMetricsMap) {
          PerfTotalMetrics entityTotalMetricCounters = totalMetricsMap.get(objectReference);
          if (entityTotalMetricCounters == null) {
              entityTotalMetricCounters = new VolumePerfTotalMetrics();
              totalMetricsMap.put(objectReference, entityTotalMetricCounters);
          }
          return entityTotalMetricCounters;
      }
  
      /**
       * Same get-or-create pattern for deltas, keeping one VolumePerfDelta per reference in the
       * caller's map.
       */
      @Override
      public PerfDelta getPerfDeltaObject(ManagementObjectReference ref, Map<ManagementObjectReference, PerfDelta> perfDeltaMap) {
          PerfDelta perfDelta = perfDeltaMap.get(ref);
          if (perfDelta == null) {
              perfDelta = new VolumePerfDelta(ref);
              perfDeltaMap.put(ref, perfDelta);
          }          
          return perfDelta;
      }
      
      /**
       * Volumes, snapshots, thin volumes and the listed ERV kinds get the full default metric map
       * and latency-aware data; any other entity gets the basic map and class.
       */
      @Override
      public PerfData getPerfData(ManagementObjectReference objectReference, long time, String name, byte entityType, PerfTotalMetrics totalMetrics, PerfDelta perfDelta) {
          MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(entityType);
          switch(monitoredEntity) {
              case VOLUME:
              case SNAPSHOT:
              case THIN_VOLUME:
              case CG_ERV:
              case PG_ERV:
              case PV_ERV:
              case ARVM_ERV:
              case THIN_ERV:
                  Map<Integer, Number> map = PerfMonUtils.createVolumeDefaultMap();
                  return new VolumePerfData(objectReference, time, name, entityType, totalMetrics, perfDelta, map);
              
              default:
                  map = PerfMonUtils.createBasicVolumeDefaultMap(); 
                  return new BasicVolumePerfData(objectReference, time, name, entityType, totalMetrics, perfDelta, map);
                  
          }                                        
          
      }      
      
      /**
       * Same split as the other getPerfData, using the entity type recorded in the serialized
       * data.
       */
      @Override
      public PerfData getPerfData(SerializablePerfData sPerfData) {
          MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(sPerfData.getEntityType());
          switch(monitoredEntity) {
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
