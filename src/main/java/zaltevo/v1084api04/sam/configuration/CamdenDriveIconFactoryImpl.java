/*
 * Drive icon factory that keeps the semi-realistic icon logic but looks icons up under the
 * 2.5_ICON_DRIVE_ prefix, with one fixed tray icon for any orientation.
 */
package zaltevo.v1084api04.sam.configuration;

import javax.swing.ImageIcon;

public class CamdenDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
	@Override
	public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation orientation)
	{
		return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_VT");
	}
	
	@Override
	protected String getResourcePrefix()
	{
		return "2.5_ICON_DRIVE_";
	}
}
