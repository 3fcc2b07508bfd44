package zaltevo.v1110api36.sam.configuration;

import javax.swing.ImageIcon;

/**
 * Creates the drive and drive tray icons of type CAMDEN.
 */
public class CamdenDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl {

    /**
     * @see DriveIconFactory#getDriveTrayIcon(DriveIconFactory.IconOrientation)
     */
    @Override
    public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation orientation) {
        return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_VT");
    }

    /**
     * Gets Camden resource prefix
     * 
     * @return 2.5_ICON_DRIVE_
     */
    @Override
    protected String getResourcePrefix()
    {
        return "2.5_ICON_DRIVE_";
    }
}
