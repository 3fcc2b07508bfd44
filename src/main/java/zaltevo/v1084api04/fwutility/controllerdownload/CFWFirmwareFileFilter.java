package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.trace.Trace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Used to filter actual devices firmware file(s).
 */
class CFWFirmwareFileFilter extends FileFilter
{
    // One compatibility checker per device being downloaded.
    private CFWCompatibilityChecker[] m_CFWCompatibilityChecker;

    /**
     * Creates a new instance of FirmwareFileFilter.
     */
    CFWFirmwareFileFilter(CFWDeviceCouplerInterfaceV2[] Couplers)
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
     * @param fileToTest    A <code>File</code> object to be tested.
     * @return a <code>boolean</code> stating if a file is acceptable.
     */
    public boolean accept(File fileToTest)
    {
        if(Trace.isTracing(16))
            Trace.println(16, "Inside the accept method of the FileFilter");
        
        // Directories are allowed to pass this filter
        if(fileToTest.isDirectory())
        {
            return true;
        }
        else
        {
           // If this is a regular file, check it against every device
           if(fileToTest.isFile())
           {
               for(int i = 0; i < m_CFWCompatibilityChecker.length; i++)
               {
                 // 1 selects the firmware check; 0 means compatible
                 int retcode = m_CFWCompatibilityChecker[i].checkCompatibility(fileToTest, 1);
                 if(retcode != 0)
                 {
                    return false;
                 }
               }
           } // end if(fileToTest.isFile())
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
        return(Resource.getString("FIRMWARE_FILE_FILTER_DESCRIPTION"));
    }
    
}
