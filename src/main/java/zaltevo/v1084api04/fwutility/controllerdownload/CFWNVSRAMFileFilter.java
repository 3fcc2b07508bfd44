package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Used to filter actual devices nvsram file(s).
 *
 */
class CFWNVSRAMFileFilter extends FileFilter
{
    private CFWCompatibilityChecker[] m_CFWCompatibilityChecker;

    /**
     * Creates a new instance of NVSRAMFileFilter.
     */
    CFWNVSRAMFileFilter(CFWDeviceCouplerInterfaceV2[] Couplers)
    {
        // Traverse through the list of couplers and get their FirmwareCompatibilityChecker
        m_CFWCompatibilityChecker = new CFWCompatibilityChecker[Couplers.length];
        for(int i = 0; i < Couplers.length; i++)
        {
            m_CFWCompatibilityChecker[i] = ((CFWCompatibilityChecker)Couplers[i].getFirmwareCompatibilityChecker());
        }
    }

    /**
     * Determines if the file passed in the is the actual file that is being filtered for.
     * If the filename passed in is a directory returns a <code>true</code>. A file is
     * acceptable only if every device's compatibility checker finds it compatible.
     *
     * @param f    A <code>File</code> object to be tested.
     * @return a <code>boolean</code> stating if a file is acceptable.
     */
    public boolean accept(File f)
    {
        if(Trace.isTracing(16))
            Trace.println(16, "Inside the accept method of the FileFilter");
        
        // Directories are allowed to pass this filter
        if(f.isDirectory())
        {
            return true;
        }
        else
        {
           // If this is a regular file, check it against every device
           if(f.isFile())
           {
               for(int i = 0; i < m_CFWCompatibilityChecker.length; i++)
               {
                  // 0 selects the NVSRAM check; 0 means compatible
                  int retcode = m_CFWCompatibilityChecker[i].checkCompatibility(f, 0);
                  if(retcode != 0)
                  {
                     return false;
                  }
               }
           } // end if(f.isFile())
        } // end else...

        if(Trace.isTracing(16))
            Trace.println(16, "Exiting the accept method of the FileFilter");
       
        return true;
    }

    /**
     * Describes this file filter.
     *
     * @return A description of the files that this file filter filters for.
     */
    public String getDescription()
    {
        return(Resource.getString("NVSRAM_FILE_FILTER_DESCRIPTION"));
    }
}
