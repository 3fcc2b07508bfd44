/*
 * Draws each summary list entry as the localized name of its failure type next to an icon. The
 * failure type value becomes a key string, and that key is looked up as is for the text. The same
 * key with an _ICON suffix picks the icon. Several volume failure keys map onto shared global
 * volume icons. Every other key is looked up through RecGuruResource.
 */
package zaltevo.v0912api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.RecoveryUtil;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

class SummaryListCellRenderer extends DefaultListCellRenderer
{

    /**
     * This method sets the icon and text for the summary list.
     *
     *
     * @return Component                                        The component
     *                                                          to paint.
     */
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        // The superclass call sets the selection and focus colours, font and border, and its
        // default text is overwritten below.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // Every list value must be a FailureTypeEntry; any other type throws ClassCastException.
        FailureTypeEntry entry = (FailureTypeEntry)value;

        String failureType = RecoveryUtil.failureTypeToString(entry.getRecFailureType().getValue());
        String failureName = SamResource.getGlobalString(failureType);

        // Example: a failure type string of DEGRADED_VOLUME gives DEGRADED_VOLUME_ICON, which
        // selects the global ICON_VOLUME_DEGRADED icon.
        String failureIconString = failureType.concat("_ICON");
        Trace.println(14,"Icon resource string is " + failureIconString );
        Icon failureIcon = null;
        if (failureIconString.equals("DEGRADED_VOLUME_ICON"))
            failureIcon = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
        else if(failureIconString.equals("FAILED_MODIFYING_VOLUME_ICON") ||
           failureIconString.equals("FAILED_MODIFYING_MULTI_RAID_ICON") ||
           failureIconString.equals("FAILED_VOLUME_ICON") ||
           failureIconString.equals("FAILED_VOLUME_MULTI_RAID_ICON") ||
           failureIconString.equals("ESM_FACTORY_DEFAULTS_MISMATCH_ICON") ||
           failureIconString.equals("FAILED_VOLUME_AWAITING_INIT_ICON"))
            failureIcon = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
        else if(failureIconString.equals("GHOST_VOLUME_ICON"))
            failureIcon = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
        else if(failureIconString.equals("IMPAIRED_VOLUME_ICON"))
            failureIcon = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");
		else
            failureIcon = RecGuruResource.getIcon(this.getClass(), failureIconString);


        setText(failureName);
        setIcon(failureIcon);

        // The same label is returned for every cell, so text and icon are both reset on each call.
        return this;
    }             // end getListCellRendererComponent

}
