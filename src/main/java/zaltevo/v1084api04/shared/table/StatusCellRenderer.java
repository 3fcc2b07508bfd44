/*
 * Draws status cells as left-aligned text with an icon chosen from the status text. A static map,
 * built once when the class loads, ties each localized status string from Resource to an icon.
 * getTableCellRendererComponent lets the parent renderer set up the label, then looks the cell
 * value up in that map and falls back to a generic unknown icon. Rollback in-progress, paused and
 * pending variants share their base state's icon.
 */
package zaltevo.v1084api04.shared.table;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class StatusCellRenderer extends SystemStringCellRenderer
{
   /**
    * Several constants load the same resource id: ICON_FULL and ICON_OFFLINE both load
    * ICON_FAILED, and ICON_SUSPENDED and ICON_PAUSED both load ICON_PROPS_SUSP. The ICON_FAILED
    * constant itself loads ICON_PROPS_FAILED.
    */
   private static final ImageIcon ICON_OPTIMAL = Resource.getIcon("ICON_OPTIMAL");
   private static final ImageIcon ICON_DEGRADED = Resource.getIcon("ICON_PROPS_DEGRADED");
   private static final ImageIcon ICON_FAILED = Resource.getIcon("ICON_PROPS_FAILED");
   private static final ImageIcon ICON_NEEDS_ATTENTION = Resource.getIcon("ICON_NEEDATT");
   private static final ImageIcon ICON_INITIAL_SYNC = Resource.getIcon("ICON_INITIAL_SYNC");
   private static final ImageIcon ICON_SUSPENDED = Resource.getIcon("ICON_PROPS_SUSP");
   private static final ImageIcon ICON_FULL = Resource.getIcon("ICON_FAILED");
   private static final ImageIcon ICON_EMPTY = Resource.getIcon("ICON_EMPTY");
   private static final ImageIcon ICON_MIXED = Resource.getIcon("ICON_MIXED");
   private static final ImageIcon ICON_STOPPED = Resource.getIcon("ICON_STOPPED");
   private static final ImageIcon ICON_MIRROR_STOPPED = Resource.getIcon("ICON_MIRROR_STOPPED");
   private static final ImageIcon ICON_PAUSED = Resource.getIcon("ICON_PROPS_SUSP");
   private static final ImageIcon ICON_OVER_THRESHOLD = Resource.getIcon("ICON_OVER_THRESHOLD");
   private static final ImageIcon ICON_OFFLINE = Resource.getIcon("ICON_FAILED");
   private static final ImageIcon ICON_ORPHAN = Resource.getIcon("ICON_ORPHAN");
   private static final ImageIcon ICON_INCOMPLETE = Resource.getIcon("ICON_INCOMPLETE");
   private static final ImageIcon ICON_DUAL_ROLE_CONFLICT = Resource.getIcon("ICON_PROPS_DUALROLE");
   private static final ImageIcon ICON_UNKNOWN = Resource.getIcon("ICON_UNKNOWN");

   /**
    * This field must stay below the icon constants, because static fields initialize in textual
    * order and building the map earlier would store null icons. The keys are display text, so
    * every lookup depends on the current localization.
    */
   private static final Map<String, ImageIcon> m_StatusMap = buildStatusMap();

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      // The parent sets the text and the left alignment. The cast assumes the parent returns a
      // JLabel and would throw ClassCastException otherwise.
      JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // The value object itself is the key, matched by equality against the localized strings
      // rather than by its toString() text. For example, a String equal to the localized OPTIMAL
      // text yields ICON_OPTIMAL.
      ImageIcon icon = m_StatusMap.get(value);

      // An icon is set on every call, including this fallback, so a previous cell's icon cannot
      // carry over if the label is reused.
      if (icon == null)
      {
         icon = ICON_UNKNOWN;
      }

      label.setIcon(icon);

      return label;
   }

   /** Maps the localized status strings to their icons */
   private static Map<String, ImageIcon> buildStatusMap()
   {
      // If two resource keys localize to the same text, the later put overwrites the earlier icon.
      Map<String, ImageIcon> map = new HashMap<String, ImageIcon>();

      // opt
      map.put(Resource.getString("OPTIMAL"), ICON_OPTIMAL);
      map.put(Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS"), ICON_OPTIMAL);
      map.put(Resource.getString("OPTIMAL_ROLLBACK_PAUSED"), ICON_OPTIMAL);
      map.put(Resource.getString("OPTIMAL_ROLLBACK_PENDING"), ICON_OPTIMAL);

      // deg
      map.put(Resource.getString("DEGRADED"), ICON_DEGRADED);
      map.put(Resource.getString("DEGRADED_ROLLBACK_IN_PROGRESS"), ICON_DEGRADED);
      map.put(Resource.getString("DEGRADED_ROLLBACK_PAUSED"), ICON_DEGRADED);
      map.put(Resource.getString("DEGRADED_ROLLBACK_PENDING"), ICON_DEGRADED);

      // fail
      map.put(Resource.getString("FAILED"), ICON_FAILED);
      map.put(Resource.getString("FAILED_ROLLBACK_IN_PROGRESS"), ICON_FAILED);
      map.put(Resource.getString("FAILED_ROLLBACK_PAUSED"), ICON_FAILED);
      map.put(Resource.getString("FAILED_ROLLBACK_PENDING"), ICON_FAILED);
      map.put(Resource.getString("NEEDS_ATTENTION"), ICON_NEEDS_ATTENTION);

      // disposition states
      map.put(Resource.getString("ORPHAN"), ICON_ORPHAN);

      // mirroring
      map.put(Resource.getString("INITIAL_SYNC"), ICON_INITIAL_SYNC);
      map.put(Resource.getString("INCOMPLETE"), ICON_INCOMPLETE);
      map.put(Resource.getString("SUSPENDED"), ICON_SUSPENDED);
      map.put(Resource.getString("STOPPED"), ICON_STOPPED);
      map.put(Resource.getString("MIRROR_STOPPED"), ICON_MIRROR_STOPPED);
      map.put(Resource.getString("PAUSED"), ICON_PAUSED);
      map.put(Resource.getString("DUAL_ROLE_CONFLICT"), ICON_DUAL_ROLE_CONFLICT);

      // snapshots
      map.put(Resource.getString("OVER_THRESHOLD"), ICON_OVER_THRESHOLD);
      map.put(Resource.getString("FULL"), ICON_FULL);
      map.put(Resource.getString("EMPTY"), ICON_EMPTY);
      map.put(Resource.getString("MIXED"), ICON_MIXED);
      // A missing snapshot shares the failed icon rather than having its own.
      map.put(Resource.getString("MISSING"), ICON_FAILED);
      
      //cg pit group states
      map.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_IN_PROGRESS"), ICON_MIXED);
      map.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_PAUSED"), ICON_MIXED);
      map.put(Resource.getString("CG_STATE_MIXED_ROLLBACK_PENDING"), ICON_MIXED);

      // purged is shown as over threshold
      map.put(Resource.getString("PURGED"), ICON_OVER_THRESHOLD);
      map.put(Resource.getString("PURGED_ROLLBACK_IN_PROGRESS"), ICON_OVER_THRESHOLD);
      map.put(Resource.getString("PURGED_ROLLBACK_PAUSED"), ICON_OVER_THRESHOLD);
      map.put(Resource.getString("PURGED_ROLLBACK_PENDING"), ICON_OVER_THRESHOLD);
      
      map.put(Resource.getString("VG_STATE_EXPORTED"), ICON_NEEDS_ATTENTION);

      map.put(Resource.getString("OFFLINE"), ICON_OFFLINE);

      return map;
   }
}
