/*
 * Displays a tray id, with negative ids shown as "unknown". Sorting is numeric by id.
 */
package zaltevo.v1153api1.shared.table;

public class TrayLocation extends NumericTableObject implements Comparable< TrayLocation >
{
    public static final int TRAY_ID_UNKNOWN = -1;
    
    private final int m_TrayId;
    private final String m_DisplayString;  

    public TrayLocation( int trayId )
    {
        m_TrayId = trayId;
        
        // Every negative id shows as "unknown", not only TRAY_ID_UNKNOWN.
        m_DisplayString = (trayId < 0 ? Resource.getString( "UNKNOWN" ) : Integer.toString( m_TrayId ));
    } 

    public String toString()
    { 
        return m_DisplayString;
    }
    
    @Override
    public int compareTo( TrayLocation other )
    {
        // Sorting is numeric: ids 10, 2 and -1 sort as -1, 2, 10, whereas string order would put
        // "10" before "2".
        return Integer.compare( m_TrayId, other.m_TrayId );
    }
}
