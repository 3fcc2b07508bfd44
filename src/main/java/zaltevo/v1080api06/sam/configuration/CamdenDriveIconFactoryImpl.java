/*
 * Adapts the semi-realistic drive icon factory: the tray icon ignores the requested orientation
 * and comes from one fixed resource, and drive icon keys use another prefix.
 */
package zaltevo.v1080api06.sam.configuration;

import javax.swing.ImageIcon;

public class CamdenDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl 
{

    public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation orientation)
    {
        return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_VT");
    }

    protected String getResourcePrefix()
    {
        return "2.5_ICON_DRIVE_";
    }
}
