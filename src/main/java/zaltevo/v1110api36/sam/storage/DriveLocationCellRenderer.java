/*
 * Renders each DriveInfo list row as a localized location text built from its tray id and slot,
 * and adds the drawer number when the facade's array has a Wembley tray.
 */
package zaltevo.v1110api36.sam.storage;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.volume.VolumeUtils;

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
  
  public Component getListCellRendererComponent(
    JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus) 
  {
    // The default renderer's label keeps its selection and focus styling, and only its text is
    // replaced below.
    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // Any other value keeps the default text from toString, and the assert fires only when
    // assertions are enabled.
    if (!(value instanceof DriveInfo)) 
    {
      assert(false) : value;
      return label;
    }
    
    DriveInfo driveInfo = (DriveInfo) value;
    int trayID = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
    int slot = driveInfo.getLocationInfo().getSlot();
    String driveLoc;
    // This is checked for each rendered cell against the facade's current tray list. For example,
    // tray 1, drawer 2 and slot 5 become the pattern arguments 1, 2 and 5.
    if(VolumeUtils.isWembleyTrayExists(mi_Facade.getStorageArrayInfo().getTrayInfos()))
    {
        int drawer = driveInfo.getDrawerLocation();
    	driveLoc =
    		      MessageFormat.format
    		      (
    		        Resource.getString ( "DRIVE_LOCATION_WITH_DRAWER" ),
    		        new Object[] { trayID, drawer, slot }
    		      ) ;
  }
  else
  // The drawer is only shown when a Wembley tray exists
  {
    	driveLoc =
    		      MessageFormat.format
    		      (
    		        Resource.getString ( "DRIVE_LOCATION" ),
    		        new Object[] { trayID, slot }
    		      ) ;
    }
    label.setText (driveLoc);

    return label;
  }
}
