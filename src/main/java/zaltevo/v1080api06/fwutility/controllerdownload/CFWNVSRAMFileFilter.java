package zaltevo.v1080api06.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This is a simple file filter that filters out the files based on the
 * compatibility with the couplers for NVSRAM
 */

class CFWNVSRAMFileFilter extends FileFilter 
{
    /** Compatibility checkers of the couplers with which compatibility
     * has to be maintained
     */
    private CFWCompatibilityChecker m_CFWCompatibilityChecker[] = null;
    
    /** constructor for this FileFilter */
    CFWNVSRAMFileFilter(CFWDeviceCouplerInterfaceV2 [] couplers)
    {
        m_CFWCompatibilityChecker = new CFWCompatibilityChecker[couplers.length];
        int couplerarraylength = couplers.length; 
        for(int CurrentCoupler = 0; CurrentCoupler < couplerarraylength; CurrentCoupler++)
        {
            m_CFWCompatibilityChecker[CurrentCoupler] = (CFWCompatibilityChecker) couplers[CurrentCoupler].getFirmwareCompatibilityChecker();
        }
    }
     
    /**
     * accept: determine if this dialog should show the file or not 
     * @param file the File to check should we show it or not?
     * @return true if the file should be shown
     */
    public boolean accept(File file)
    {
        if(Trace.isTracing(16))
        {
             Trace.println(16, "Inside the accept method of the FileFilter"); 
        }

        if(file.isDirectory()) 
        {
            return true;
        }
        else if(file.isFile()) 
        {
            int couplerarraylength = m_CFWCompatibilityChecker.length; 
            for(int CurrentCoupler = 0; CurrentCoupler < couplerarraylength; CurrentCoupler++)
            {
                // file type 0 is NVSRAM; 0 means compatible
                if(m_CFWCompatibilityChecker[CurrentCoupler].checkCompatibility(file, 0) != 
                	0)
                {
                    return false;
                }
            }
        }
        if(Trace.isTracing(16))
        {
            Trace.println(16, "Exiting the accept method of the FileFilter"); 
        }

        return true;
    }


    /**    
     * getDescription: return the filter's description    
     * 
     * @return the filter's description   
     */
     public String getDescription()
     {
        return Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION");
     }

 }
