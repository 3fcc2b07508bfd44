/*
 * Renders list entries that hold a DriveInfo as a localized location string built from the tray ID
 * and the slot position name. The drawer number is added only when VolumeUtils finds a tray of
 * that kind in the facade's current tray list. That check queries the facade again on every cell
 * paint, so the facade given to the constructor must be non-null before rendering.
 */
package zaltevo.v1120api13.sam.storage;

import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.volume.VolumeUtils;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class DriveLocationCellRenderer extends DefaultListCellRenderer {
	
	StorageArrayFacade	mi_Facade	= null;
	
	public DriveLocationCellRenderer(StorageArrayFacade facade) {
		
		mi_Facade = facade;
	}
	
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		final JLabel	label = (JLabel)super.getListCellRendererComponent(
			list, value, index, isSelected, cellHasFocus);
		// A value that is not a drive trips the assertion when assertions are enabled; otherwise
		// the superclass's default text is kept.
		if (!(value instanceof DriveInfo)) {
			assert(false) : value;
			return label;
		}
		DriveInfo	driveInfo = (DriveInfo)value;
		int			trayID = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
		String		slot = driveInfo.getPositionName();
        String 		text;
		// Add the drawer number to the drive location format if wembleyTray (hybridTray) is present in the tray list
		if (VolumeUtils.isWembleyTrayExists(mi_Facade.getStorageArrayInfo().getTrayInfos()))
		{
			int drawer = driveInfo.getDrawerLocation();
			// Arguments go in tray, drawer, slot order, so the resource pattern's {0}, {1} and {2}
			// must follow that order.
			text = MessageFormat.format(Resource.getString("DRIVE_LOCATION_WITH_DRAWER"),
            trayID, drawer, slot);			
		}
		else
		{
	        text = MessageFormat.format(Resource.getString("DRIVE_LOCATION"),
	            trayID, slot);
		}
		label.setText(text);
		return label;   
	}
}
