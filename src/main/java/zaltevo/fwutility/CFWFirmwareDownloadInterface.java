/*
 * Declares what callers use on a firmware or NVSRAM download dialog: showing it and adding or
 * removing property change listeners, for every property or one name.
 */
package zaltevo.fwutility;

import java.beans.PropertyChangeListener;

/**
 * Firmware download dialog interface for the CFW Array Info UI.
 */
public interface CFWFirmwareDownloadInterface
{
	/**
	 * A property name that can be passed to the name-filtered addPropertyChangeListener.
	 */
	public static final String DOWNLOAD_CONFIRMED = "DOWNLOAD_CONFIRMED";

	public void setVisible(boolean visible);
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener theListener);
	public void addPropertyChangeListener(PropertyChangeListener theListener);
	public void removePropertyChangeListener(PropertyChangeListener theListener);
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener theListener);
}
