/*
 * Pairs a HostSpecificValues record with an OS index and a translated host-type name. Entries can
 * be sorted by name through compareTo or by index through SortByIndex. Values whose host port type
 * label is empty get a null label and name. createBasicHostValuesIndex builds a fresh record from
 * a name instead of from existing values.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v1084api04.symbol.HostSpecificValues;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.util.Comparator;

public class HostValuesIndex
    implements Comparable
{
    private int                 m_OSIndex;
    private HostSpecificValues  m_HostSpecificValues;
    private UserAssignedLabel   m_Label;
    private String              m_Name;

    public HostValuesIndex( HostSpecificValues values, int index )
    {
        m_HostSpecificValues = values;
        m_OSIndex = index;
        // An empty label byte array means the values have no host type, the same test
        // isValidHostType applies, so label and name stay null.
        if( m_HostSpecificValues.getHostPortType().getValue().length == 0 ) {
            m_Label = null;
            m_Name = null;
        } else {
            m_Label = values.getHostPortType();
            m_Name = HostTypeLabelTranslator.getTranslatedLabel( m_Label.getValue() );
        }
    }

    private HostValuesIndex( String name, int index )
    {
        HostSpecificValues values = new HostSpecificValues();
        m_Label = new UserAssignedLabel();
        // The name is turned back into label bytes, and that label is stored in a new
        // HostSpecificValues.
        m_Label.setValue( HostTypeLabelTranslator.getBytes( name ) );
        m_Name = name;
        m_OSIndex = index;
        values.setHostPortType( m_Label );
        m_HostSpecificValues = values;
    }

    public static boolean isValidHostType(HostSpecificValues values)
    {
        if( values.getHostPortType().getValue().length == 0 ) {
            return false;
        }
        return true;
    }

    public static Comparator getIndexComparator()
    {
        return new SortByIndex();
    }

    static HostValuesIndex createBasicHostValuesIndex( String desc, int index )
    {
        HostValuesIndex retVal;
        retVal = new HostValuesIndex( desc, index );
        // A basic entry turns off auto LUN transfer and allows zero restricted LUNs.
        retVal.getHostSpecificValues().setAutoLUNTransfer( false );
        retVal.getHostSpecificValues().setMaxRestrictedLUNs( 0 );
        return retVal;
    }

    public int  getIndex()
    {
        return m_OSIndex;
    }

    public HostSpecificValues getHostSpecificValues()
    {
        return m_HostSpecificValues;
    }

    public UserAssignedLabel  getHostTypeLabel()
    {
        return m_Label;
    }

    public String getHostTypeName()
    {
        return m_Name;
    }

    public String toString()
    {
        return getHostTypeName();
    }

    static public class SortByIndex
        implements Comparator
    {
        public int compare( Object o1, Object o2 )
        {
            HostValuesIndex hvi1 = (HostValuesIndex)o1;
            HostValuesIndex hvi2 = (HostValuesIndex)o2;
            // The result is negative when the first index is smaller and zero when the indexes are
            // equal.
            return (hvi1.getIndex()-hvi2.getIndex());
        }
    }

    public int compareTo(Object obj)
    {
        HostValuesIndex hvi = (HostValuesIndex)obj;
        // Sorts by translated name, which is null for entries built from an empty label.
        return getHostTypeName().compareTo( hvi.getHostTypeName() );
    }
}
