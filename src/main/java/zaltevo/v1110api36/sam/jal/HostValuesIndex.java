/*
 * Wraps a HostSpecificValues record together with its position in a host type array, and derives a
 * display name from its host port type label. The public constructor adopts existing values: an
 * empty label leaves both label and name null, otherwise the name is translated from the label
 * bytes. The package-level factory goes the other way, building fresh values from a name and a
 * position. Instances sort by name through compareTo, or by array position through SortByIndex.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.v1110api36.sam.util.HostTypeLabelTranslator;
import zaltevo.v1110api36.symbol.HostSpecificValues;
import zaltevo.v1110api36.symbol.UserAssignedLabel;

import java.util.Comparator;

/**
 *  Class that contains information about host operating system types 
 *
 */
public class HostValuesIndex implements Comparable {
    private HostSpecificValues m_HostSpecificValues;
    private UserAssignedLabel m_Label;
    private String m_Name;
    /**
     * Position supplied by the caller; getIndex and SortByIndex read only this value.
     */
    private int m_OSIndex;

    public HostValuesIndex( HostSpecificValues hostValues, int arrayIndex ) {
        super();
        m_HostSpecificValues = hostValues;
        m_OSIndex = arrayIndex;
        // A zero-length label value leaves m_Label and m_Name null, so getHostTypeName and
        // toString return null for such entries.
        if ( m_HostSpecificValues.getHostPortType().getValue().length == 0 ) {
            m_Label = null;
            m_Name = null;
        }
        else {
            m_Label = m_HostSpecificValues.getHostPortType();
            m_Name = HostTypeLabelTranslator.getTranslatedLabel( m_Label.getValue() );
        }
    }
    
    /**
     * Builds through the private constructor, then sets auto LUN transfer to false and max
     * restricted LUNs to 0 on the newly created values. The name is stored exactly as given and is
     * not passed through getTranslatedLabel.
     */
    static HostValuesIndex createBasicHostValuesIndex( String name, int index ) {
        HostValuesIndex hostType = new HostValuesIndex(name, index);
        hostType.getHostSpecificValues().setAutoLUNTransfer( false );
        hostType.getHostSpecificValues().setMaxRestrictedLUNs( 0 );
        return hostType;
    }
    
    /**
     * Encodes the name into label bytes with getBytes. The same UserAssignedLabel object becomes
     * both m_Label and the values' host port type, so a later change to its value shows through
     * both.
     */
    private HostValuesIndex(String name, int index ) {
        HostSpecificValues hostSpecificValues = new HostSpecificValues();
        m_Label = new UserAssignedLabel();
        m_Label.setValue( HostTypeLabelTranslator.getBytes( name ) );
        m_Name = name;
        m_OSIndex = index;
        hostSpecificValues.setHostPortType( m_Label );
        m_HostSpecificValues = hostSpecificValues;
    }
	
    /**
     * Determines whether the given host values carry a non-empty host type label.
     */
    static public boolean isValidHostType( HostSpecificValues hostSpecificValues ) {
        if ( hostSpecificValues.getHostPortType().getValue().length == 0 ) {
            return false;
        }
        return true;
    }
    
    public static Comparator getIndexComparator() {
        return new SortByIndex();
    }
    
    /**
     * A Comparator used to sort by host type list index.
     */
    public static class SortByIndex implements Comparator {
        public int compare(Object o1, Object o2) {
            HostValuesIndex hostValues1 = ( HostValuesIndex ) o1;
            HostValuesIndex hostValues2 = ( HostValuesIndex ) o2;
            // A negative result puts the lower index first, for example 2 minus 5 gives -3.
            // Objects of any other type fail the cast with a ClassCastException.
            return hostValues1.getIndex() - hostValues2.getIndex();
        }
    }
    
    /**
     * @return Returns the index, according to the original firmware array.
     */
    public int getIndex() {
        return m_OSIndex;
    }
    
    public HostSpecificValues getHostSpecificValues() {
        return m_HostSpecificValues;
    }
    
    public UserAssignedLabel getHostTypeLabel() {
        return m_Label;
    }
    
    public String getHostTypeName() {
        return m_Name;
    }
    
    public String toString() {
        return getHostTypeName();
    }

    /**
     * Natural order is String order of the host type names, which can differ from the index order
     * that SortByIndex gives.
     */
    public int compareTo( Object object ) {
        HostValuesIndex hostValuesIndex = ( HostValuesIndex ) object;
        return getHostTypeName().compareTo( hostValuesIndex.getHostTypeName() );
    }	
	
}
