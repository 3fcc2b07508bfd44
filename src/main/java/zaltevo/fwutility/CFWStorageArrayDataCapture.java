package zaltevo.fwutility;

import java.awt.Window;
import java.io.File;

/**
 * Captures the data of a storage array to a file.
 */
public interface CFWStorageArrayDataCapture
{
	/**
	 * @param mainFrame the parent window
	 * @param config the configuration to use
	 * @return the saved file
	 * @throws Exception if there is an error during the save operation
	 */
	public File captureArrayData(Window mainFrame,
								   Configuration config) throws Exception;
}
