package zaltevo.v1153api1.sam.configuration;

import javax.swing.ImageIcon;

/**
 * Enclosure and Drive monitor drive icon factory.  Inherits the icon generation methods from the
 * SemiRealisticDriveIconFactory but overrides the drive tray icon and the resource prefix.
 */
public class WrigleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
    //*******************************************************************************************
    //
    // DriveIconFactory implementation methods
    //
    //*******************************************************************************************
    /**
     * See DriveIconFactory#getDriveTrayIcon()
     */
    public ImageIcon getDriveTrayIcon(IconOrientation orientation)
    {
        return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_" + orientation.getResourceKey());
    }

    //*******************************************************************************************
    //
    // Overrides for template methods from SemiRealisticDriveIconFactoryImpl parent class
    //
    //*******************************************************************************************
    /**
     * @see SemiRealisticDriveIconFactoryImpl#getResourcePrefix()
     */
    protected String getResourcePrefix()
    {
        return "3.5_ICON_DRIVE_";
    }
}
