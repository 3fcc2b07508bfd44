/*
 * Supplies 3.5_ICON_DRIVE_ as the drive-image resource prefix to the inherited factory, and looks
 * up the enclosure tray icon by appending the orientation's resource key.
 */
package zaltevo.v1084api04.sam.configuration;

import javax.swing.ImageIcon;

public class WrigleyDriveIconFactoryImpl
    extends SemiRealisticDriveIconFactoryImpl
{
    public WrigleyDriveIconFactoryImpl()
    {
    }


    public ImageIcon getDriveTrayIcon(IconOrientation orientation)
    {
        return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_" + orientation.getResourceKey());
    }


    protected String getResourcePrefix()
    {
        return "3.5_ICON_DRIVE_";
    }
}
