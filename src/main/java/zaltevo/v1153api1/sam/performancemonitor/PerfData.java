/*
 * Wraps one object's performance sample, held in a SerializablePerfData, and turns it into a CSV
 * row. Subclasses supply computePerfData, which the second constructor calls right after the
 * values map is stored, so the sample is derived from the counters and delta passed in.
 * toCSVString writes the entity type label, an identifier, the name with commas replaced by
 * underscores, the sample time, then one column per defined Metric, leaving a column empty when
 * getMetricValue throws.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.Convert;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class PerfData
{
    /**
     * Number of leading bytes of the raw object reference skipped before the remainder is
     * formatted as the identifier.
     */
    private final static int SYMBOL_WWN_OFFSET = 4;

    private final SerializablePerfData m_SerializablePerfData;

    public PerfData(ManagementObjectReference objectReference, long time,
                    Map<Integer,Number> values, String name, byte entityType )
    {
        // The cast requires values to actually be a HashMap; any other Map implementation fails
        // here with ClassCastException.
        m_SerializablePerfData = new SerializablePerfData( objectReference,
                                                           time,
                                                           (HashMap<Integer,Number>)values,
                                                           name,
                                                           entityType );
    }

    public abstract void computePerfData( PerfTotalMetrics entityTotalMetricCounters, PerfDelta perfDelta);
    
    public PerfData( ManagementObjectReference objRef, long time, String name, byte entityType, 
                     PerfTotalMetrics entityTotalMetricCounters,
                     PerfDelta perfDelta, Map<Integer,Number> valuesMap)
    {
        this( objRef, time, valuesMap, name, entityType );
        // This runs the subclass override before the subclass constructor body, so the override
        // must not rely on fields the subclass initializes itself.
        computePerfData(entityTotalMetricCounters, perfDelta);
    }

    public PerfData( SerializablePerfData serializablePerfData )
    {
        m_SerializablePerfData = serializablePerfData;
    }

    public Number getMetricValue( Metric metric ) throws InvalidMetricException
    {
        return getSerializablePerfData().getMetricValue( metric );
    }

    public String toCSVString( StorageArrayFacade facade )
    {
        StringBuffer stringBuf = new StringBuffer();
        String comma = Resource.getString("COMMA_FIELD_DELIMITER");

        MonitoredEntity[] values = MonitoredEntity.values();

        // Write the object type value.
        SerializablePerfData serializablePerfData = getSerializablePerfData();
        // The entity-type byte is used as an ordinal into MonitoredEntity.values(), so it must be
        // 0 to 13; for example 2 maps to CONTROLLER and 3 to STORAGEARRAY.
        MonitoredEntity monitoredEntity = values[ serializablePerfData.getEntityType() ];
        stringBuf.append( monitoredEntity.getDisplayName() );
        stringBuf.append( comma );

        // Write the unique identifier.
        ManagementObjectReference objectReference = serializablePerfData.getObjectReference();
        // Controllers are identified by slot name: the array's controller list is searched for a
        // matching reference, and if none matches, slot stays null and the text null is appended
        // after the prefix.
        if(MonitoredEntity.CONTROLLER.equals(monitoredEntity))
        {
            String slot = null;
            ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
            for( ControllerInfo controllerInfo : controllerInfos )
            {
                if(controllerInfo.getReference().equals(objectReference))
                {
                    slot = controllerInfo.getControllerSlotName();
                    break;
                }
            }
            stringBuf.append( Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER") + slot );
            stringBuf.append( comma );
        }
        else if(MonitoredEntity.STORAGEARRAY.equals(monitoredEntity))
        {
            // The array itself gets a fixed identifier string instead of one derived from its
            // reference.
            stringBuf.append( Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER") );
            stringBuf.append( comma );
        }
        else
        {
            stringBuf.append( buildUniqueIdentifier(objectReference) );
            stringBuf.append( comma );
        }

        // Write the label/name.
        stringBuf.append( serializablePerfData.getEntityName().replaceAll(",", "_") );
        stringBuf.append( comma );
        // Write the date.
        stringBuf.append( new Date( serializablePerfData.getTime() ) );

        // Now write out each metric, ignoring the undefined or invalid metrics.
        Metric[] metrics= Metric.values();
        for( Metric metric : metrics )
        {
            // UNDEFINED gets no column; every other metric gets a leading delimiter even when its
            // value is missing, so columns stay aligned with Metric declaration order.
            if( metric != Metric.UNDEFINED )
            {
                stringBuf.append( comma );
                try
                {
                    stringBuf.append( getMetricValue(metric) );
                }
                catch( InvalidMetricException e )
                {
                    // Do nothing for this metric.
                }
            }
        }
        return stringBuf.toString();
    }

    protected String buildUniqueIdentifier(ManagementObjectReference objectReference)
    {
        byte[] entitySymbolRef = objectReference.getRawRef();
        // Keeps bytes from offset 4 to the end, so a 20-byte reference yields 16 bytes for
        // Convert.toHexWithColonSeparator; a reference shorter than 4 bytes makes copyOfRange
        // throw.
        return Convert.toHexWithColonSeparator(Arrays.copyOfRange(entitySymbolRef, SYMBOL_WWN_OFFSET, entitySymbolRef.length ));
    }

    protected SerializablePerfData getSerializablePerfData()
    {
        return m_SerializablePerfData;
    }
}
