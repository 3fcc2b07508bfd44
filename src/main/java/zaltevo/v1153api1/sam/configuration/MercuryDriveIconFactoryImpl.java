/*
 * Drive icon factory that keeps the semi-realistic factory's behaviour but switches its resource
 * keys to the MERCURY_ICON_DRIVE_ prefix.
 */
package zaltevo.v1153api1.sam.configuration;

import javax.swing.ImageIcon;

public class MercuryDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
    //=========================================================================
    // DriveIconFactory implementation
    //-------------------------------------------------------------------------
    @Override
    public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation orientation)
    {
        // The key is the enclosure prefix plus the orientation's resource key, so each orientation
        // needs a matching resource entry.
        return Resource.getIcon("MERCURY_ICON_DRIVE_ENCLOSURE_" + orientation.getResourceKey());
    }

    //=========================================================================
    // Overrides of SemiRealisticDriveIconFactoryImpl
    //-------------------------------------------------------------------------
    @Override
    protected String getResourcePrefix()
    {
        return "MERCURY_ICON_DRIVE_";
    }
}
