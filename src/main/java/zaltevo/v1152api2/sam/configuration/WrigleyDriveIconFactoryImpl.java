/*
 * Drive icon factory that looks up drive resources under the "3.5_ICON_DRIVE_" prefix and tray
 * icons under an enclosure key ending in the orientation's resource key.
 */
package zaltevo.v1152api2.sam.configuration;

import javax.swing.ImageIcon;

public class WrigleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{

	/** {@inheritDoc} */
	@Override
	public ImageIcon getDriveTrayIcon(IconOrientation orientation)
	{
		return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_" + orientation.getResourceKey());
	}

	/** {@inheritDoc} */
	@Override
	protected String getResourcePrefix()
	{
		return "3.5_ICON_DRIVE_";
	}

}
