package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.symbol.Convert;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract structure to hold a set of present metric values about an entity.
 *
 */
public abstract class PerfData
{
    private static final int SYMBOL_WWN_OFFSET = 4;
    private final SerializablePerfData m_SerializablePerfData;

    /**
     * PerfData constructor for setting metric and counter number pairs.
     * This is useful when counter total values need to be used to calculate
     * delta values and/or metric values.  A concrete implementation of
     * computePerfData should be invoked to immediately calculate metrics.
     *
     * @param moRef management object reference of the entity.
     * @param time time the data was collected.
     * @param valuesMap metric and counter number pairs to assign.
     * @param entityName entity name.
     * @param entityType entity type.
     *
     */
    public PerfData(ManagementObjectReference moRef, long time, Map<Integer,Number> valuesMap, String entityName,
        byte entityType)
    {
      m_SerializablePerfData = new SerializablePerfData(moRef, time, (HashMap)valuesMap, entityName, entityType);
    }
    
    /**
     * PerfData constructor that automatically calls computePerfData with the
     * provided parameters.
     * @param moRef management object reference of the entity.
     * @param time time the data was collected.
     * @param entityName entity name.
     * @param entityType entity type.
     * @param entityTotalMetricCounters previous metric counters.
     * @param perfDelta current PerfDelta.
     * @param valuesMap metric and counter number pairs to assign.
     */
    public PerfData(ManagementObjectReference moRef, long time, String entityName, byte entityType,
        PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta, 
        Map<Integer, Number> valuesMap)
    {
      this(moRef, time, valuesMap, entityName, entityType);
      computePerfData(entityTotalMetricCounters, perfDelta);      
    }

    public PerfData(SerializablePerfData serializablePerfData)
    {
      m_SerializablePerfData = serializablePerfData;
    }
    
    /**
     * Populates the PerfData metrics and previous metric counters.
     */
    public abstract void computePerfData(PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta);

    /**
     * Retrieves the value of a specified metric.
     *
     * @param metric Metric
     * @return Value of the metric.
     * @throws InvalidMetricException If metric does not exist.
     */
    public Number getMetricValue(Metric metric) throws InvalidMetricException
    {
      return getSerializablePerfData().getMetricValue(metric);
    }

    /**
     * Returns a comma separated value representation of the metrics of this entity
     */
    public String toCSVString( StorageArrayFacade facade )
    {     
        StringBuffer stringBuf = new StringBuffer();
        String comma = Resource.getString("COMMA_FIELD_DELIMITER");
        
        MonitoredEntity[] values = MonitoredEntity.values();
        SerializablePerfData serializablePerfData = getSerializablePerfData();
        MonitoredEntity monitoredEntity = values[serializablePerfData.getEntityType()];
        stringBuf.append(monitoredEntity.getDisplayName());
        stringBuf.append(comma);
        
        ManagementObjectReference objectReference = serializablePerfData.getObjectReference();
        
        if(MonitoredEntity.CONTROLLER.equals(monitoredEntity))
        {
          String slot = null;  
          ControllerInfo[] controllerInfos = facade.getStorageArrayInfo()
              .getControllerInfos();
          for(ControllerInfo controllerInfo : controllerInfos)
          {
            if(controllerInfo.getReference().equals(objectReference))
            {
              slot = controllerInfo.getControllerSlotName();
              break;
            }
          }
          
          stringBuf.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER") + slot);
          stringBuf.append(comma);  
        }
        else if(MonitoredEntity.STORAGEARRAY.equals(monitoredEntity))
        {
          stringBuf.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER"));
          stringBuf.append(comma);
        }
        else
        {
          stringBuf.append(buildUniqueIdentifier(objectReference));
          stringBuf.append(comma);
        }
        
        stringBuf.append(serializablePerfData.getEntityName().replaceAll(",", "_"));
        stringBuf.append(comma);
        stringBuf.append(new Date(serializablePerfData.getTime()));
        
        Metric[] metrics = Metric.values();
        for (Metric metric : metrics)
        {
            if ( metric != Metric.UNDEFINED )
            {
                stringBuf.append(comma);
                try
                {
                    stringBuf.append(getMetricValue(metric));
                }
                catch ( InvalidMetricException e )
                {
                    // Allow to continue
                }
            }
        }
        
        return stringBuf.toString();
    }
    
    /**
     * Builds a unique identifier for an entity.
     * @param objectReference for the entity.
     * @return unique identifer for an entity.
     */
    protected String buildUniqueIdentifier(ManagementObjectReference objectReference)
    {
        byte[] entitySymbolRef = objectReference.getRawRef();
        String WWN = Convert.toHexWithColonSeparator(
            Arrays.copyOfRange(entitySymbolRef, SYMBOL_WWN_OFFSET, entitySymbolRef.length));
        return WWN;
    }

    protected SerializablePerfData getSerializablePerfData()
    {
      return m_SerializablePerfData;
    }
}
