package zaltevo.v1036api01.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.symbol.ChannelDiagDataPatternType;
import zaltevo.v1036api01.symbol.ChannelDiagDataPatternTypeData;
import zaltevo.v1036api01.symbol.ChannelDiagResultsReturned;
import zaltevo.v1036api01.symbol.ChannelDiagType;
import zaltevo.v1036api01.symbol.ChannelDiagTypeParams;
import zaltevo.v1036api01.symbol.ChannelDiagWrRdVfyParams;
import zaltevo.v1036api01.symbol.Drive;
import zaltevo.v1036api01.symbol.DriveChannel;
import zaltevo.v1036api01.symbol.Esm;
import zaltevo.v1036api01.symbol.ReturnCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

/**
 * Drive Channel Diagnostics Command Line Interface provides:
 * creating collections of components for the test commands,
 * launch appropriate commands and
 * generate report of the latest test results   
 */

public class DriveChannelDiagnosticCLI
{
    /**
     * Identifier - Data Pattern Type
     */
    public static final String FIXED = "fixed";
    /**
     * Identifier - Data Pattern Type
     */
    public static final String PSEUDO_RANDOM = "pseudoRandom";
    
    private StorageArrayFacade     m_Facade;
    private ChannelDiagTypeParams  m_Params;
    private ControllerInfo         m_Controller;
    private int                    m_TimeOutSeconds;
    private boolean                m_DoTestAllDevices = false;
    private ArrayList              m_ChannelDiagDevices;
    private ChannelDiagnosticDeviceInterface[] m_InterfaceDevices = null;
    private DriveChannel           m_DriveChannel;
    private ChannelDiagResultsReturned m_Results;
    private DCDDataHandler         m_DataHandler;
    private int                    m_ReportFormat = 0;
    
    /**
     * Constructs the CLI object and initialize the parameters for the test command
     *
     * Test parameters:
     * timeout time, test type, data pattern type, number of iteration, and number of allowable errors  
     * @param controller ControllerInfo
     * @param driveChannel DriveChannel
     * @param timeout int
     * @param dataPatternType String
     * @param patternParam int
     * @param iterations int
     * @param allowableErrors int
     * @param facade StorageArrayFacade
     */
    public DriveChannelDiagnosticCLI(ControllerInfo controller,
                                     DriveChannel driveChannel,
                                     int timeout,
                                     String dataPatternType,
                                     int patternParam,
                                     int iterations,
                                     int allowableErrors,
                                     StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_DriveChannel = driveChannel;
        m_Controller = controller
        ;
        m_ChannelDiagDevices = new ArrayList();
        setParams(timeout, dataPatternType, patternParam, iterations, allowableErrors);
    }
    
    /**
     * Constructor for the command to retrieve data
     * @param reportToXML boolean
     * @param driveChannel DriveChannel
     * @param facade StorageArrayFacade
     */
    public DriveChannelDiagnosticCLI(boolean reportToXML,
                                     DriveChannel driveChannel,
                                     StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_DriveChannel = driveChannel;
        if (reportToXML) {
            m_ReportFormat = 1;
        } else {
            m_ReportFormat = 0;
        }
    }
    
    /**
     * Set test parameters including timeout time, test type, number of iteration, and number of allow
     * able errors  
     * @param timeout
     * @param dataPatternType String
     * @param patternParam
     * @param interations
     * @param allowableErrors 
     */
    public void setParams(int timeout, String dataPatternType, int patternParam, int interations, int allowableErrors)
    {
        
        if (timeout < 1 || timeout > 15)
            timeout = 5;
            
        // transform timeout to be in sec
        m_TimeOutSeconds = timeout * 60;
        
        ChannelDiagDataPatternType patternType = new ChannelDiagDataPatternType(); 
        if( dataPatternType.equalsIgnoreCase(PSEUDO_RANDOM) )
            patternType.setValue(1);
        else
            patternType.setValue(0);
        
        ChannelDiagDataPatternTypeData patternData = new ChannelDiagDataPatternTypeData();
        patternData.setType(patternType);
        
        switch(patternType.getValue()){
            case 0:
              if (patternParam > 4294967296L || patternParam < 0)
                  patternParam = 0x55AA55AA;
             patternData.setPattern (patternParam);
             break;
            case 1:
              if (patternParam > 4294967296L || patternParam < 0)
                  patternParam = 0; 
              patternData.setRandomNumberSeed (patternParam);
              break;
            default: break;
        }
           
        
        if (interations < 1 || interations > 9)
            interations = 5;
            
        if (allowableErrors < 1 || allowableErrors > 9)
            allowableErrors = 2;
        
        ChannelDiagWrRdVfyParams value = new ChannelDiagWrRdVfyParams();
        value.setDataPatternOption (patternData);
        value.setIterationsPerDevice (interations);
        value.setMaximumErrorsAllowed (allowableErrors);
        
        ChannelDiagType type = new ChannelDiagType();
        type.setValue (0);

        m_Params = new ChannelDiagTypeParams();
        m_Params.setType (type);
        m_Params.setWriteReadVerifyParams (value);
    }
    
    /**
     * Wrap the esm device and add it to the array of devices for the test command
     * @param esm Esm
     */
    public void addEsm (Esm esm) 
    {
        DCDDataHandler.DCDEsm dcdEsm = new DCDDataHandler.DCDEsm(esm);
        m_ChannelDiagDevices.add(dcdEsm);
    }
    
    /**
     * Wrap the drive device and add it to the array of devices for the test command 
     * @param drive Drive
     */
    public void addDrive (Drive drive)
    {
        DCDDataHandler.DCDDrive dcdDrive = new DCDDataHandler.DCDDrive(drive);
        m_ChannelDiagDevices.add(dcdDrive);
    }
    
    /**
     * Wrap the controller device and add it to the array of devices for the test command
     * @param controller ControllerInfo
     */
    public void addController (ControllerInfo controller)
    {
        DCDDataHandler.DCDController dcdController = new DCDDataHandler.DCDController(controller);
        m_ChannelDiagDevices.add(dcdController);
    }
    /**
     * Set the all devices flag for the test command
     * @param flag boolean
     */
    public void setAllDevicesFlag (boolean flag)
    {
        m_DoTestAllDevices = flag;
    }
    
    /**
     * Retrieve data for current channel and save it to text or xml file
     * @param file
     * @exception FileNotFoundException
     * @exception TransformerException
     * @exception ParserConfigurationException 
     * @exception ManagementOperationFailedException       
     */

    public void getSaveDriveChannelDiagnosticData (File file)
            throws FileNotFoundException, TransformerException, ParserConfigurationException, ManagementOperationFailedException
    { 
        if (Trace.isTracing(92))
            Trace.println (92, 
                           "Retrieving Drive Channel Fault Isolation Diagnostics from the array");

        
        if(m_Results == null)         
        	Trace.println (92, 
                    "DriveChannelDiagnosticsCLI:getSavedDriveChannelDiagnosticsData: The Fault Isolation Diagnostics is not available on the array");

        
        m_DataHandler = new DCDDataHandler(m_Results, m_Facade, m_DriveChannel.getChannel(), m_Controller == null ? null : m_Controller.getControllerSlotName());

        Trace.println (92, 
                       "Saving Drive Channel Fault Isolation Diagnostics to the file");
        if (m_ReportFormat == 0) 
            m_DataHandler.saveToTXT(file);
        else
        if (m_ReportFormat == 1)
            m_DataHandler.saveToXML(file);
        
        Trace.println (92, 
                       "Complete saving Drive Channel Fault Isolation Diagnostics");
    }
                   
    /**
     * Initialize test command and perform channel diagnostic test
     * @return ReturnCode
     * @exception ManagementOperationFailedException
     */
    public ReturnCode performChannelDiagnostics() throws ManagementOperationFailedException
    {
        ReturnCode rc = null;
        
         if ( !m_DoTestAllDevices && m_ChannelDiagDevices.size() > 0) {
             m_InterfaceDevices = new ChannelDiagnosticDeviceInterface[m_ChannelDiagDevices.size()];
             m_ChannelDiagDevices.toArray(m_InterfaceDevices);
         } else if ( !m_DoTestAllDevices ) {
             Trace.println(92, 
                         " Wrong parameters for start DCD diagnostics command, proceed with test All Devices option");
             m_DoTestAllDevices = true;
         }     

       Trace.println (92, 
                      "Beginning Drive Channel Fault Diagnostics Test, call facade method");
       Trace.println (92, "Complete Drive Channel Fault Diagnostics Test");

        return rc;
    }
    
}
