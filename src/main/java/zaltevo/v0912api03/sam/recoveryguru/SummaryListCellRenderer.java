/*
 * Renders each failure list cell as the localized failure type name with a matching icon. The
 * failure type value is turned into a key string, and that key plus "_ICON" picks the icon.
 * Degraded, failed, ghost and impaired volume types map to shared volume icons; every other type
 * is looked up in the recovery guru bundle.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.RecoveryUtil;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

class SummaryListCellRenderer
  extends DefaultListCellRenderer
{
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // The base call applies the selection and focus colors; this same label is then relabeled and
    // returned for every cell.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    String failureType = RecoveryUtil.failureTypeToString(((FailureTypeEntry)value).getRecFailureType().getValue());
    String label = SamResource.getGlobalString(failureType);
    String iconKey = failureType.concat("_ICON");
    Trace.println(14, "Icon resource string is " + iconKey);
    Icon icon = null;
    // For example, the type key DEGRADED_VOLUME gives DEGRADED_VOLUME_ICON, which is shown with
    // ICON_VOLUME_DEGRADED.
    if (iconKey.equals("DEGRADED_VOLUME_ICON")) {
      icon = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
    } else if ((iconKey.equals("FAILED_MODIFYING_VOLUME_ICON")) || (iconKey.equals("FAILED_MODIFYING_MULTI_RAID_ICON")) || (iconKey.equals("FAILED_VOLUME_ICON")) || (iconKey.equals("FAILED_VOLUME_MULTI_RAID_ICON")) || (iconKey.equals("FAILED_VOLUME_AWAITING_INIT_ICON"))) {
      icon = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
    } else if (iconKey.equals("GHOST_VOLUME_ICON")) {
      icon = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
    } else if (iconKey.equals("IMPAIRED_VOLUME_ICON")) {
      icon = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");
    } else {
      icon = RecGuruResource.getIcon(getClass(), iconKey);
    }
    setText(label);
    setIcon(icon);
    return this;
  }
}
