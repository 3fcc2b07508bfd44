/*
 * Holds one entity's performance sample in serializable form. A sample is an object reference, a
 * timestamp, the entity's name and type byte, and a map from metric ordinal to value. Reads and
 * writes of metric values first pass PerfMonUtils.isValidMetric with this object, and an invalid
 * metric raises InvalidMetricException.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class SerializablePerfData implements Serializable {
    /**
     * Class that stores Performance Data of a particular
     * Entity at a specific time in a serializable form.
     */

    private static final long serialVersionUID = 42L;

    private ManagementObjectReference m_ObjectReference = null;

    /**
     * Remains -1 until setPrevObjectPosition is called; nothing in this class interprets the
     * value.
     */
    private long m_PrevObjectPosition = -1;
    private long m_Time = 0;
    /**
     * Keys are Metric.ordinal(), so reordering the Metric constants changes which stored value a
     * metric reads.
     */
    private HashMap<Integer,Number> m_values = new HashMap<Integer, Number>();
    private String m_EntityName = null;
    private byte m_EntityType ;

    /**
     * The values map is kept by reference, so later changes by the caller show through here; a
     * null name throws NullPointerException in new String.
     */
    public SerializablePerfData(ManagementObjectReference objectRef , long t, HashMap<Integer,Number> values, String name, byte type){
        m_ObjectReference = objectRef;
        m_Time = t;
        m_EntityName = new String(name);
        m_EntityType = type;
        m_values = values;
    }

    public String getEntityName(){
        return m_EntityName;
    }

    public byte getEntityType(){
        return m_EntityType;
    }

    /**
     * A valid metric that was never set returns null.
     */
    public Number getMetricValue(Metric metric) throws InvalidMetricException{
        if(PerfMonUtils.isValidMetric(metric , this))
            return m_values.get(metric.ordinal());
        else {
           throw new InvalidMetricException("Tried to get the invalid performance value for metric :"+metric);
           }
        }

    public ManagementObjectReference getObjectReference(){
        return m_ObjectReference;
    }

    public long getPrevObjectPosition(){
        return m_PrevObjectPosition;
    }

    public long getTime(){
        return m_Time;
    }

    public void setMetricValue(Metric metric , Number value) throws InvalidMetricException{
        if(PerfMonUtils.isValidMetric(metric , this)){
            // Double, Long and Float are rewrapped as the same type; every other Number becomes
            // Integer via intValue, so 3.7 as a BigDecimal is stored as 3, and a null value throws
            // NullPointerException.
            if(value instanceof Double)
                value = new Double(value.doubleValue());
            else if(value instanceof Long)
                value = new Long(value.longValue());
            else if(value instanceof Float)
                value = new Float(value.floatValue());
            else
                value = new Integer(value.intValue());
            m_values.put(metric.ordinal(), value);
        }else {
              throw new InvalidMetricException("Tried to get the invalid performance value for metric :"+metric);
        }

    }

    public void setPrevObjectPosition(long position){
        m_PrevObjectPosition = position;
    }

    /**
     * Values are printed in HashMap iteration order and without their metric keys.
     */
    public void printObject(){
        System.out.println();
        System.out.print("name = "+ m_EntityName+"  ");
        Collection<Number> values   = m_values.values();
        Iterator<Number> iter = values.iterator();
        Number number;
        while(iter.hasNext()){
            number = iter.next();
            System.out.print(number+" ");
        }
    }

}
