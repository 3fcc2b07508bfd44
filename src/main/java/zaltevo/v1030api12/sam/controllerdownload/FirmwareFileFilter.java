/*
 * Filters the chooser's list for firmware. Directories always pass, so the user can still browse
 * into them. A regular file passes only when the shared CompatibilityChecker rates it as a
 * firmware file and returns 0 or 9, that is, compatible or partially compatible. A path that is
 * neither a file nor a directory is rejected. getDescription gives the localized name shown in the
 * chooser's filter list.
 */
package zaltevo.v1030api12.sam.controllerdownload;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.CompatibilityChecker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FirmwareFileFilter extends FileFilter
{
    private CompatibilityChecker             m_CompatibilityChecker;	
  
    FirmwareFileFilter(StorageArrayFacade sa, CompatibilityChecker checker) 
    { 
        m_CompatibilityChecker = checker;	
    }

    /**
     * Whether the given file is accepted by this filter.
     */
    public boolean accept(File f) 
    {
        boolean ok = false;
  
        if (f.isDirectory()) 
        {
            ok = true;
        } 
        else if (f.isFile()) 
        {
	        int result;
		    // 1: firmware file
		    result = m_CompatibilityChecker.checkCompatibility(f, 1);
	    	// 0: compatible, 9: partially compatible
	    	if ( result == 0 || 
		         result == 9)
            ok = true;
        }
        return ok;
    }

    /**
     * The description of this filter
     */
    public String getDescription() 
    {
        return Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
