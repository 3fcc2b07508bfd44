/*
 * Shows a status icon beside the status text in a table cell. The text itself comes from the
 * left-aligning string renderer. The icon is found by looking up the cell value in a static map.
 * That map is built once, at class load, from localized status strings paired with icons loaded
 * from resources. Several status strings share one icon: for example, each rollback variant of
 * optimal, degraded, failed or purged uses its base status's icon.
 */
package zaltevo.v1153api1.shared.table;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class StatusCellRenderer extends SystemStringCellRenderer
{
    /**
     * These icon fields are declared above m_StatusMap, so Java's static initialization order
     * loads them before buildStatusMap runs. If m_StatusMap were moved above them, the map would
     * hold null icons.
     */
    private static final ImageIcon ICON_OPTIMAL = Resource.getIcon( "ICON_OPTIMAL" );  
    private static final ImageIcon ICON_DEGRADED = Resource.getIcon( "ICON_PROPS_DEGRADED" );
    private static final ImageIcon ICON_FAILED = Resource.getIcon( "ICON_PROPS_FAILED" ); 
    private static final ImageIcon ICON_NEEDS_ATTENTION = Resource.getIcon( "ICON_NEEDATT" );
    private static final ImageIcon ICON_INITIAL_SYNC = Resource.getIcon( "ICON_INITIAL_SYNC" );
    private static final ImageIcon ICON_SUSPENDED = Resource.getIcon( "ICON_PROPS_SUSP" ); 
    private static final ImageIcon ICON_FULL = Resource.getIcon( "ICON_FAILED" );
    private static final ImageIcon ICON_EMPTY = Resource.getIcon( "ICON_EMPTY" ); 
    private static final ImageIcon ICON_MIXED = Resource.getIcon( "ICON_MIXED" );
    private static final ImageIcon ICON_STOPPED = Resource.getIcon( "ICON_STOPPED" );
    private static final ImageIcon ICON_MIRROR_STOPPED = Resource.getIcon( "ICON_MIRROR_STOPPED" );
    private static final ImageIcon ICON_PAUSED = Resource.getIcon("ICON_PROPS_SUSP");
    private static final ImageIcon ICON_OVER_THRESHOLD = Resource.getIcon( "ICON_OVER_THRESHOLD" );
    private static final ImageIcon ICON_OFFLINE = Resource.getIcon( "ICON_FAILED" );
    private static final ImageIcon ICON_ORPHAN = Resource.getIcon("ICON_ORPHAN");
    private static final ImageIcon ICON_INCOMPLETE = Resource.getIcon("ICON_INCOMPLETE");
    private static final ImageIcon ICON_DUAL_ROLE_CONFLICT = Resource.getIcon("ICON_PROPS_DUALROLE");
    
    /**
     * The keys are the localized display strings, so a lookup matches only when the cell value
     * equals the text Resource returns for the current resources.
     */
    private static final Map <String, ImageIcon> m_StatusMap = buildStatusMap();
      
    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean isFocused, int row,
            int column )
    {
        // The cast assumes the superclass returns a JLabel; anything else throws
        // ClassCastException.
        JLabel component = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, isFocused, row, column );
        
        // HashMap.get uses equals, so only a value equal to one of the key strings finds an icon.
        // A table object whose toString matches, an unknown status or null all return null.
        ImageIcon icon = m_StatusMap.get( value );
        // A null icon is still set deliberately, so an icon from an earlier cell does not stay on
        // an unmatched value.
        component.setIcon( icon );
        
        return component;
    }
    
    private static Map <String, ImageIcon> buildStatusMap()
    {
        // If two resource keys resolve to the same text, the later put wins and that text shows
        // the later icon.
        Map <String, ImageIcon> statusMap = new HashMap<String, ImageIcon>();
        statusMap.put(Resource.getString("OPTIMAL"), ICON_OPTIMAL);
        statusMap.put(Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS"), ICON_OPTIMAL);
        statusMap.put(Resource.getString("OPTIMAL_ROLLBACK_PAUSED"), ICON_OPTIMAL);
        statusMap.put(Resource.getString("OPTIMAL_ROLLBACK_PENDING"), ICON_OPTIMAL);
        statusMap.put(Resource.getString("DEGRADED"), ICON_DEGRADED);
        statusMap.put(Resource.getString("DEGRADED_ROLLBACK_IN_PROGRESS"), ICON_DEGRADED);
        statusMap.put(Resource.getString("DEGRADED_ROLLBACK_PAUSED"), ICON_DEGRADED);
        statusMap.put(Resource.getString("DEGRADED_ROLLBACK_PENDING"), ICON_DEGRADED);
        statusMap.put(Resource.getString("FAILED"), ICON_FAILED);
        statusMap.put(Resource.getString("FAILED_ROLLBACK_IN_PROGRESS"), ICON_FAILED);
        statusMap.put(Resource.getString("FAILED_ROLLBACK_PAUSED"), ICON_FAILED);
        statusMap.put(Resource.getString("FAILED_ROLLBACK_PENDING"), ICON_FAILED);
        statusMap.put(Resource.getString("NEEDS_ATTENTION"), ICON_NEEDS_ATTENTION);
        statusMap.put(Resource.getString("ORPHAN"), ICON_ORPHAN);
        statusMap.put(Resource.getString("INITIAL_SYNC"), ICON_INITIAL_SYNC);
        statusMap.put(Resource.getString("INCOMPLETE"), ICON_INCOMPLETE);
        statusMap.put(Resource.getString("SUSPENDED"), ICON_SUSPENDED);
        statusMap.put(Resource.getString("STOPPED"), ICON_STOPPED);
        statusMap.put(Resource.getString("MIRROR_STOPPED"), ICON_MIRROR_STOPPED);
        statusMap.put(Resource.getString("PAUSED"), ICON_PAUSED);
        statusMap.put(Resource.getString("DUAL_ROLE_CONFLICT"), ICON_DUAL_ROLE_CONFLICT );
        statusMap.put(Resource.getString("OVER_THRESHOLD"), ICON_OVER_THRESHOLD);
        statusMap.put(Resource.getString("FULL"), ICON_FULL);
        statusMap.put(Resource.getString("EMPTY"), ICON_EMPTY);
        statusMap.put(Resource.getString("MIXED"), ICON_MIXED);
        // Missing status reuses the failed icon, and VG_STATE_EXPORTED below reuses the
        // needs-attention icon, so neither has an icon of its own.
        statusMap.put(Resource.getString("MISSING"), ICON_FAILED);
        statusMap.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_IN_PROGRESS"), ICON_MIXED);
        statusMap.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_PAUSED"), ICON_MIXED);
        statusMap.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_PENDING"), ICON_MIXED);
        
        // Purged statuses and their rollback variants all show the over-threshold icon.
        statusMap.put( Resource.getString("PURGED"), ICON_OVER_THRESHOLD );
        statusMap.put( Resource.getString("PURGED_ROLLBACK_IN_PROGRESS"), ICON_OVER_THRESHOLD );
        statusMap.put( Resource.getString("PURGED_ROLLBACK_PAUSED"), ICON_OVER_THRESHOLD );
        statusMap.put( Resource.getString("PURGED_ROLLBACK_PENDING"), ICON_OVER_THRESHOLD );
        statusMap.put( Resource.getString("VG_STATE_EXPORTED"), ICON_NEEDS_ATTENTION );
        statusMap.put( Resource.getString("OFFLINE"), ICON_OFFLINE );
         
        return statusMap;
    }

}
