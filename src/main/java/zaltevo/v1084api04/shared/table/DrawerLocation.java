package zaltevo.v1084api04.shared.table;

/**
 * A table object that represents the drawer location.
 *
 */
public class DrawerLocation extends NumericTableObject implements Comparable<DrawerLocation> {

    private final Integer m_DrawerLocation;
    private String m_StringValue;

    /**
     * Constructor
     * @param value of drawer location
     */
    public DrawerLocation(int value) {
        m_DrawerLocation = new Integer(value);
    }

    /**
     * Convert to string.
     * @return drawer location string
     */
    public String toString() {
        if (m_StringValue == null) {
            if (m_DrawerLocation.intValue() >= 0) {            
                m_StringValue = m_DrawerLocation.toString();
            } else {
                m_StringValue = Resource.getString("DASH");
            }
        }
        return m_StringValue;
    }

    /**
     * Compare two objects.
     * @param o the object
     */
    public int compareTo(DrawerLocation o) {
        return this.m_DrawerLocation.compareTo(o.m_DrawerLocation);
    }
    
}
