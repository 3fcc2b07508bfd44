/*
 * Supplies drive icon resources under the "3.5_ICON_DRIVE_" prefix, building the tray icon key by
 * appending the orientation's resource key to the enclosure prefix.
 */
package zaltevo.v1120api13.sam.configuration;

import javax.swing.ImageIcon;

public class WrigleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{

    public WrigleyDriveIconFactoryImpl()
    {
    }

    public ImageIcon getDriveTrayIcon( DriveIconFactory.IconOrientation iconOrientation)
    {
        return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_" + iconOrientation.getResourceKey());
    }

    protected String getResourcePrefix()
    {
        return "3.5_ICON_DRIVE_";
    }
}
