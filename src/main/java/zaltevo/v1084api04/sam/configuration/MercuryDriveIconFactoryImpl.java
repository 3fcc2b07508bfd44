/*
 * Supplies drive icons from MERCURY_-prefixed resource keys, overriding the prefix the parent
 * factory works with.
 */
package zaltevo.v1084api04.sam.configuration;

import javax.swing.ImageIcon;

/**
 * Mercury drive icon factory.
 */
public class MercuryDriveIconFactoryImpl
    extends SemiRealisticDriveIconFactoryImpl
{
    @Override
    public ImageIcon getDriveTrayIcon (DriveIconFactory.IconOrientation iconOrientation)
    {
        // Adds the orientation's resource key to the enclosure prefix.
        return (Resource.getIcon ("MERCURY_ICON_DRIVE_ENCLOSURE_" + iconOrientation.getResourceKey ()));
    }

    @Override
    protected String getResourcePrefix ()
    {
        return ("MERCURY_ICON_DRIVE_");
    }
}
