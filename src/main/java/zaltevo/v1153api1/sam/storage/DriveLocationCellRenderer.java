/*
 * Renders a DriveInfo list entry as location text built from the tray ID and the slot position
 * name. The drawer is added when VolumeUtils.isWembleyTrayExists holds for the facade's trays.
 * That check queries the facade on every render, so the format follows the array's current trays.
 */
package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class DriveLocationCellRenderer extends DefaultListCellRenderer
{
    StorageArrayFacade mi_Facade;

    public DriveLocationCellRenderer(StorageArrayFacade facade)
    {
        mi_Facade = facade;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // A value that is not a DriveInfo trips the assertion when assertions are enabled;
        // otherwise the superclass's default label is returned unchanged.
        if (!(value instanceof DriveInfo))
        {
            assert false : value;
            return label;
        }
        
        DriveInfo driveInfo = (DriveInfo) value;
		int trayID = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
        String slot = driveInfo.getPositionName();
		String text;
		if (VolumeUtils.isWembleyTrayExists(mi_Facade.getStorageArrayInfo().getTrayInfos()))
		{
			int drawer = ((DriveInfo)value).getDrawerLocation();
			// The pattern arguments are tray, drawer, then slot, for example tray 1, drawer 2 and
			// slot 5.
			text = MessageFormat.format(Resource.getString("DRIVE_LOCATION_WITH_DRAWER"), trayID, drawer,
				slot);
		}
		else
		{
			text = MessageFormat.format(Resource.getString("DRIVE_LOCATION"), trayID,
				slot);
		}

        label.setText(text);
        return label;
    }
}
