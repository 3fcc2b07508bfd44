/*
 * Renders a DriveInfo in a JList as localized location text. If the array has a tray of the kind
 * VolumeUtils.isWembleyTrayExists checks for, the text shows enclosure, drawer and slot; otherwise
 * it shows enclosure and slot. The facade is kept so that this check can run when a cell is drawn.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A class that renders a drive location.  If a drawer tray exists, the enclosure, drawer and slot are shown; otherwise just the enclosure and slot.
 */
public class DriveLocationCellRenderer extends DefaultListCellRenderer {

    StorageArrayFacade mi_Facade;

    /**
     * Constructor
     */
    public DriveLocationCellRenderer(StorageArrayFacade facade) {
            mi_Facade = facade;
    }

    public Component getListCellRendererComponent(JList list, Object entry, int index, boolean isSelected, boolean cellHasFocus) {
        // Lets the default renderer set selection colors and focus first; only the text is
        // replaced afterwards.
        JLabel component = (JLabel) super.getListCellRendererComponent(list, entry, index, isSelected, cellHasFocus);

        // An entry that is not a DriveInfo fails the assertion when assertions are enabled;
        // otherwise it keeps the default text.
        if (!(entry instanceof DriveInfo)) {
                assert (false) : entry;
                return component;
        }

        DriveInfo drive = (DriveInfo) entry;
        int enclosure = drive.getLocationInfo().getTrayInfo().getTrayId();
        int slot = drive.getLocationInfo().getSlot();
        
        String hotSpareText = null;
        // Checks the trays of the whole array on every call, so every cell in the list uses the
        // same format. Example: enclosure 1, slot 5 passes (1, 5) to the DRIVE_LOCATION pattern.
        if (VolumeUtils.isWembleyTrayExists(mi_Facade.getStorageArrayInfo().getTrayInfos())) {
            int drawer = drive.getDrawerLocation();
            hotSpareText = MessageFormat.format(Resource.getString("DRIVE_LOCATION_WITH_DRAWER"), enclosure, drawer, slot);
        }
        else {
            hotSpareText = MessageFormat.format(Resource.getString("DRIVE_LOCATION"), enclosure, slot);

        }

        component.setText(hotSpareText);
        return component;
    }

}
