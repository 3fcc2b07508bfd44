package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.configuration.DriveIconFactory;
import zaltevo.v1153api1.sam.configuration.WembleyDriveIconFactoryImpl;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A <code>WembleyPhysicalDrive</code> instance represents a physical 
 * drive in a Wembley Drawer visualization.
 * 
 * @see PhysicalTray
 */
public class WembleyPhysicalDrive extends PhysicalDrive
{


    /**
     * Constructor of a WembleyPhysicalDrive.
     * 
     * @param   driveInfo                   The drive information for this drive
     * or null when driveInfo does not exist in the drive slot.
     * @param   trayInfo                    The tray information for this drive.
     * @param   drawerPosition              The one-based drawer position.
     * @param   driveSlot                   The one-based drive slot position.
     * @param   arrayDrives                 The <code>StorageArrayFacade</code>
     * @param   componentsSelectable        Is the object selectable by the user.
     */
    public WembleyPhysicalDrive(DriveInfo driveInfo,
                               TrayInfo trayInfo,
                               int drawerPosition,
                               int driveSlot,
                               StorageArrayFacade arrayDrives,
                               boolean componentsSelectable)          
    {
        // Super Call.
        super(driveInfo, 
              true,
              trayInfo,
              drawerPosition,
              driveSlot,
              arrayDrives, 
              componentsSelectable);              
    }
    
    /**
     * Returns the insets specification for the <code>PhysicalDrive</code>.
     * @return the insets specification for the <code>PhysicalDrive</code>.
     */
    public Insets getInsets()
    {
       return new Insets(0, 0, 0, 0);  
    }
    /**
     * Creates the drive button for this panel.
     * @param   componentsSelectable   Whether the created component can be selected.
     * @return  A drive button.
     */
    protected JButton createPhysicalDriveButton(boolean componentsSelectable)
    {
        return new WembleyDriveButton(getCurrentDriveIcon(false), componentsSelectable);
    }

 
    /**
     * Returns the drive icon that corresponds to the given state.
     * @param isRemovedDrive Is the drive associated with this drive panel a
     * removed drive.
     * @return The drive icon that corresponds to the given state.
     */
    protected ImageIcon getCurrentDriveIcon(boolean isRemovedDrive)
    {
        // Gets the drive icon factory that returns the drive icons.
        WembleyDriveIconFactoryImpl iconFactory = (WembleyDriveIconFactoryImpl)getIconFactory();
 
        // Returns the drive icon associated with the current state of the drive.
        return iconFactory.getDriveIcon(getStorageArrayInfo(), 
                                        getDriveInfo(),                                        
                                        getDriveSlot(), 
                                        isRemovedDrive,                                      
                                        getCurrentDecorations());
    }    




    /**
     * Returns the resource reference constant for the selected icon layer.
     * @return  The resource reference constant for the selected icon layer.
     */
    protected DriveIconFactory.ResourceReference getSelectedReference()
    {
        return WembleyDriveIconFactoryImpl.WembleyIconAuxiliaryLayer.SELECTED;
    }

    /**
     * Returns the resource reference constant for the associated icon layer.
     * @return  The resource reference constant for the associated icon layer.
     */
    protected DriveIconFactory.ResourceReference getAssociatedReference()
    {
          return WembleyDriveIconFactoryImpl.WembleyIconAuxiliaryLayer.ASSOCIATED;
    }
}
