package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.RecoveryUtil;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.symbol.FailureTypeEntry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * The class specializes into cell rendered for fault summary list to map the
 * recovery failure type and display the strings/icons needed according to the
 * failure type in a given list.
 *
 */
class SummaryListCellRenderer extends DefaultListCellRenderer {

    /**
     * Construct an instance of this list cell renderer.
     */
    SummaryListCellRenderer() {
        super();
    } // SummaryListCellRenderer

    /**
     * Get the cell renderer component that will be used to paint the list
     * component. Create a type specific string as dictated by the specific
     * <code>FailureTypeEntry</code>.
     * 
     * @param theList the list of failure entries.
     * @param value Object to display.
     * @param index index into the list.
     * @param isSelected true if the specified cell is selected.
     * @param cellHasFocus true if the specified cell has the focus.
     */
    public Component getListCellRendererComponent(JList theList, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // need to this to get the color correct
        // will only change text and icon
        super.getListCellRendererComponent(theList, value, index, isSelected, cellHasFocus);

        FailureTypeEntry entry = (FailureTypeEntry) value;

        // map the value coming from failure type entry with the icon and string
        String str;
        Icon countIcon;

        str = RecoveryUtil.failureTypeToString(entry.getRecFailureType().getValue());

        String resourceName = SamResource.getGlobalString(str);

        String key = str.concat("_ICON");

        Trace.println(14, "Icon resource string is " + key);

        if (key.equals("DEGRADED_VOLUME_ICON")) {
            countIcon = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
        } else if (key.equals("FAILED_MODIFYING_VOLUME_ICON") || key.equals("FAILED_MODIFYING_MULTI_RAID_ICON")
                || key.equals("FAILED_VOLUME_ICON") || key.equals("FAILED_VOLUME_MULTI_RAID_ICON")
                || key.equals("FAILED_VOLUME_AWAITING_INIT_ICON")) {
            countIcon = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
        } else if (key.equals("GHOST_VOLUME_ICON")) {
            countIcon = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
        } else if (key.equals("IMPAIRED_VOLUME_ICON")) {
            countIcon = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");
        } else {
            countIcon = RecGuruResource.getIcon(getClass(), key);
        } // if - else if - else

        setText(resourceName);
        setIcon(countIcon);

        return this;
    } // getListCellRendererComponent(JList, Object, int, boolean, boolean)
    
} // SummaryListCellRenderer
