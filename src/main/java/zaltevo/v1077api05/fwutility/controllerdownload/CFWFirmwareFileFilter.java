package zaltevo.v1077api05.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** This Filter is passed to the JFileChooser when we want only to display and 
* allow selection of compatible firmware files. A file is accepted when it is 
* compatible with the first device coupler passed in. 
*/
class CFWFirmwareFileFilter extends FileFilter {

	private CFWDeviceCouplerInterfaceV2 [] m_CFWCouplers;

	/** Constructor. 
	* @param couplers devices to check for compatibility with firmware to be upgraded.
	*/
	CFWFirmwareFileFilter(CFWDeviceCouplerInterfaceV2[] couplers) {
		m_CFWCouplers = couplers;
	}
	
	/** Method called when displaying file filters for each file in a directory.
	* Compatible takes care of checking whether the fw file selected is good.
	* @param f the file to check. If directory, return true for browsability.
	* @return Whether or not the file should be displayed
	*/
	public boolean accept (File f) {
		if (Trace.isTracing(16)) {
			Trace.println(16, "Inside the accept method of the FileFilter"); 
	    }
		if (f.isDirectory()) {
	    	return true;
		}
				
		if (f.isFile()) {
			if (m_CFWCouplers.length > 0) {
				Object o = m_CFWCouplers[0].getFirmwareCompatibilityChecker();
				return new CompatibilityCheckerWrapper(o).checkCompatibility(f, 1) == 0;
			}				
		}
		if (Trace.isTracing(16)) {
			Trace.println(16, "Exiting the accept method of the FileFilter"); 
	    }
		return true;
	}
		
	/** Returns a description of the file filter. 
	* Note, this string may be displayed in the 
	* GUI somewhere. A good way to be informative to 
	* the user. 
	* @return String to be displayed by the file filter
	*/
	public String getDescription() {
		return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
	}

}
