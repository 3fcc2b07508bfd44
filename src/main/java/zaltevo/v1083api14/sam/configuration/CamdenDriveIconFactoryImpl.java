package zaltevo.v1083api14.sam.configuration;

import javax.swing.ImageIcon;

/**
 * Camden icon picker
 *
 */
public class CamdenDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
  /**
   * {@inheritDoc}
   */
  protected String getResourcePrefix()
  {
    return "2.5_ICON_DRIVE_";
  }

  /**
   * Get the drive enclosure icon
   * @return Drive enclosure icon
   */
  @Override
  public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation iconOrientation)
  {
    return Resource.getIcon("3.5_ICON_DRIVE_ENCLOSURE_VT");
  }
}
