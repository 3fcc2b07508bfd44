/*
 * Holds a drive capacity as either a number or a text label, so one table column can compare and
 * display both kinds.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.util.DisplayCapacity;

public class DriveCapacity implements Comparable {
    
    private long m_Capacity;
    private String m_CapacityString = null;
    
    DriveCapacity (long capacity){
        m_Capacity = capacity;
    }
    
    DriveCapacity (String capacityString){
        m_Capacity = Long.MAX_VALUE; // sorts text-only capacities after numeric ones
        m_CapacityString = capacityString;
    }
    
    public long getCapacity(){
        return m_Capacity;
    }
    
    public String getCapacityString(){
        return m_CapacityString;
    }
    
    /**
     * Numbers are compared whenever either side lacks text, so a text entry, which holds
     * Long.MAX_VALUE, falls after any smaller number. Two text entries compare as strings.
     * Example: 500 against a text entry gives -1.
     */
    public int compareTo(Object obj){
        String capacityString = ((DriveCapacity) obj).getCapacityString();
        long capacity = ((DriveCapacity) obj).getCapacity();
        
        if (capacityString == null || m_CapacityString == null){
            if (m_Capacity == capacity)
                return 0;
            else 
                return m_Capacity < capacity ? -1 : 1;
        }
        else{
            return m_CapacityString.compareTo(capacityString);
        }
    }
    
    public String toString(){
        if (m_CapacityString == null){
            // Numeric capacities are formatted through DisplayCapacity in GB units.
            DisplayCapacity displayCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB,true);
            return displayCapacity.format(m_Capacity);
        }
        else{
            return m_CapacityString;
        }
    }
}
