package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.RecoveryUtil;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.eventviewer.CriticalEventCache;
import zaltevo.v0912api02.sam.eventviewer.EventCache;
import zaltevo.v0912api02.sam.eventviewer.EventDecoder;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api02.sam.profile.ControllerProfile;
import zaltevo.v0912api02.sam.profile.DriveChannelProfile;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.recoveryguru.DetailedInfo;
import zaltevo.v0912api02.sam.saveconfig.SaveConfig;
import zaltevo.v0912api02.sam.saveconfig.SaveConfigException;
import zaltevo.v0912api02.sam.toolsbroker.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v0912api02.sam.toolsbroker.unreadablesectors.SectorTablePrinter;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.RLSCSVWriter;
import zaltevo.v0912api02.sam.util.RLSInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.AutoConfigCandidateList;
import zaltevo.v0912api02.symbol.AutoConfigTemplate;
import zaltevo.v0912api02.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api02.symbol.Capability;
import zaltevo.v0912api02.symbol.ControllerRedundancyMode;
import zaltevo.v0912api02.symbol.ControllerTime;
import zaltevo.v0912api02.symbol.DdcTag;
import zaltevo.v0912api02.symbol.DriveChannel;
import zaltevo.v0912api02.symbol.FailureTypeEntry;
import zaltevo.v0912api02.symbol.FeatureKey;
import zaltevo.v0912api02.symbol.MelEntry;
import zaltevo.v0912api02.symbol.PremiumFeature;
import zaltevo.v0912api02.symbol.RLSResults;
import zaltevo.v0912api02.symbol.SACache;
import zaltevo.v0912api02.symbol.TrayPosition;
import zaltevo.v0912api02.symbol.UnreadableSectorTableEntry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
    This class executes commands from the ScriptEngine CommandExecutor for
    object Storage Array.
**/
public class SArrayExecutor
{
    //Utilities class containing shared helper methods
    private ExecutorUtils m_ExecutorUtils = null;

    //
    //Standard output writer
    //
    private PrintWriter m_Out = null;

    //
    // Facade for retrieving properties of the array
    //
    private StorageArrayFacade m_Facade  = null;

    //
    // StorageArrayInfo retreived from m_Facade
    //
    private StorageArrayInfo m_StorageArrayInfo = null;

    //
    // Perf monitor
    //
    private CapturePerfStats m_CapturePerfStats = null;

    //
    // The Error String to be output in case of warnings or errors
    //
    private String m_ErrorString = null;
    
    // The ScriptParser object we use to get current line info
    private ScriptParser m_Parser = null;

    //
    // Storage array password, and modifiable password string
    //
    private String m_Password = "";

    //
    // Cached arrays for String Format arguments
    //
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    //
    // File writer for uploading data from a storage array to a file
    //
    private FileWriter m_SArrayFileWriter = null;

    //
    // Path to the destination file for uploads from a storage array
    //
    private String m_FilePath = null;    
    
    //board id for different controller types.
    private static String BOARDID_4774 = "4774";
    private static String BOARDID_4884 = "4884";
    private static String BOARDID_5884 = "5884";
    private static String BOARDID_2882 = "2882";
    private static String BOARDID_2772 = "2772";
    private static String BOARDID_5885 = "5885";   
    
    /**
        Constructor
        @param facade  <code>StorageArrayFacade</code> used by the CommandExecutor
    */
    SArrayExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils utils)
    {
        // Set the facade used by the caller
        m_Facade = facade;

        // Set the PrintWriter for stdout
        m_Out = new PrintWriter(out, true);
        
        // Store the ScriptParser object
        m_Parser = parser;
        
        // Store the ExecutorUtils object
        m_ExecutorUtils = utils;

        // Get the StorageArrayInfo object used to reference all other 
        // property objects
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
        Set the PrintWriter for information to be displayed to the user.
    */
    void setWriter(Writer out)
    {
        m_Out = null;

        m_Out = new PrintWriter(out, true);
    }

    /**
        Set a new writer for the uploading of information from a storage array
        to a file
        
        @param filePathName   The destination file for the upload operation.
    */
    void createSArrayFileWriter(String filePathName) throws ScriptException
    {
        boolean errorEncountered = false;

        // Get a file handle for the destination name
        File newFile = null;
        newFile = new File(filePathName);
        m_FilePath = newFile.getAbsolutePath();

        Trace.println(15, "inside createSArrayFileWriter");

        // Create the new file writer
        try 
        {
            m_SArrayFileWriter = new FileWriter(newFile);
        }
        catch(IOException ioError)
        {
            // Make up the error string
            m_TwoArguments[0] = m_FilePath;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);

            // Report the error
            m_ExecutorUtils.handleError(2, m_ErrorString, null);            

            // Store the fact that an error occurred
            errorEncountered = true;

            // Make sure the writer is set to null
            m_SArrayFileWriter = null;
        }
        
        // If we encountered an error, we need to delete the file we created 
        // if it got created (if the file does not allow writing because the 
        // directory does not exist, there will be no file created)
        if(errorEncountered == true)
        {
            if(newFile.exists() == true)
            {
                try
                {
                    // Delete the file because we shouldn't have created it,
                    // and if we did it contains no useful information
                    newFile.delete();
                }
                catch(Exception generalError)
                {
                    // Format the error string
                    m_TwoArguments[0] = m_FilePath;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_SARRAY_FILE_MESSAGE"), m_TwoArguments);

                    // Report the error
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);            
                }
            }
        }
    }

    /**
        Download feature keys from the specified file onto the array and enable
        the features.

        @param filePathName     The file containing the feature keys to be downloaded.
    */
    void downloadFeatureKeys(String filePathName) throws ScriptException
    {
        FeatureKeyDecoder featureDecoder = new FeatureKeyDecoder(new File(filePathName), m_Facade);
        FeatureKey[] featureKeys = null;

        // Get the list of feature keys stored in the file specified by the
        // user.  Any exception got getting the keys is considered a
        // general error.
        try
        {
            featureKeys = featureDecoder.getFeatureKeys();
        }
        catch(Exception error)
        {
            // Format the error string
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = error.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_GENERIC_ERROR"), m_TwoArguments);

            // Report the error
            m_ExecutorUtils.handleError(4, m_ErrorString, null);

            return;
        }
    
        // Walk through the feature keys and enable each one
        for(int keyIndex = 0; keyIndex < featureKeys.length; keyIndex++)
        {            
            try
            {
                m_Facade.enableFeature(featureKeys[keyIndex]);
            }
            catch(ManagementOperationFailedException error)
            {
                // Format the error string
                m_TwoArguments[0] = SamUtilities.getCapabilityDisplayString(featureKeys[keyIndex].getCapability().getValue());
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"), m_TwoArguments);
                
                // Report the error
                m_ExecutorUtils.handleError(2, m_ErrorString, error);
            
                // Get out of here so we don't enable any more features after the
                // one that failed
                return;
            }
        }
    }

    /**
        Set the password for the array to the given string.  Store the password 
        locally as well.

        @param password     The password string to be used and stored.
    */
    void specifyPassword(String password) 
    {
        // Set the password
        m_Facade.specifyPassword(password);
        
        // Store the new password string
        m_Password = password;
    }

    /**
        Accessor method for retrieving the password string
        
        @return the current password for the array
    */
    String getPassword()
    {
        return(m_Password);
    }
    
    /**
        Reset the battery age for all batteries.
        Display an error if the battery age cannot be reset.
    */
    void resetBatteryAgeSA() throws ScriptException
    {
        // Get the current battery info, save as an array of batteries
        BatteryInfo[]BatteryArray = this.m_StorageArrayInfo.getBatteryInfos();
        
        BatteryParamsUpdateDescriptor descriptor = new BatteryParamsUpdateDescriptor();
        Trace.println(15, "Attempting to reset the battery's age.");
        
        for (int battIndex=0; battIndex < BatteryArray.length; battIndex++)
        {
            //Tell the user the battery age can't be reset for this battery type
            if(BatteryArray[battIndex].getBatteryTypeData().getBatteryType().getValue() == 2)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_WRONG_COMMAND_SA_BATTERY"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);            
                return;
            }
            //Update every battery in the array w/ the new values
            descriptor.setComponent(BatteryArray[battIndex].getBatteryRef());
            descriptor.setResetBatteryAge(true);
            try
            {
                m_Facade.setBatteryParams(descriptor);
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, error);            
                // return immediately to avoid setting params on any more batteries
                return;
            }
        }
    }

    /**
        Print to the standard out writer all information about the Storage Array
        configured by the user.
        
        @param sArrayAttrs  The resource ids for the information to be provided by the array
    */
    void showSArray(Vector sArrayAttrs, boolean showSummary) throws ScriptException
    {
        Enumeration attrsEnum = null;
        boolean displayBatteryStatus = false;
        boolean displayHealthStatus = false;
        boolean displayDefaultHostType = false;
        Attribute curAttr = null;
        String curPropString = null;
        Profile profile = null;

        Trace.println(15, "Show storage array command called.");

        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
         // refresh the saved storage array info
         m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        attrsEnum = sArrayAttrs.elements();

        // If the summary option was selected
        if(showSummary == true)
        {
            // Initialize the information used for getting the profile string
            profile = new Profile(m_Facade);

            // Print the summary string
            m_Out.println(profile.getSummarySectionString());
        }
        // If the summary was not requested, and no attributes were passed in,
        // then we'll show the user the entire storage array profile
        else if(sArrayAttrs.size() == 0)
        {
            String profileString = null;
            
            // Initialize the information used for getting the profile string
            profile = new Profile(m_Facade);

            // Get the string representation of the profile
            profileString = profile.getProfileString();
            
            // Print the label for the profile as well as its contents
            m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
            m_Out.println(profileString);

            // Make sure to set our profile information to null
            profile = null;
        }

        // Loop through the items to display
        while (attrsEnum.hasMoreElements())
        {
            // Get the current property
            curAttr = (Attribute)attrsEnum.nextElement();

            // Check if this attribute is a profile item.
            switch(curAttr.getAttributeType())
            {
                case 1:
                    displayBatteryStatus = true;
                    break;

                case 8:
                    String profileString = null;
                    
                    // Initialize the information used for getting the profile string
                    profile = new Profile(m_Facade);

                    // Get the string representation of the profile
                    profileString = profile.getProfileString();
                
                    // Print the label for the profile as well as its contents
                    m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                    m_Out.println(profileString);                    

                    // Make sure to set our profile information to null
                    profile = null;
                    break;
                
                case 35:
                    String hostTypeTable = null;

                    // Initialize the information used for getting the host type
                    // table string 
                    profile = new Profile(m_Facade);

                    // Get the string reperesentation 
                    hostTypeTable = profile.getNVSRAMHostTypeTable();

                    // Print the host type table string
                    m_Out.println(hostTypeTable);

                    // Make sure to set our profile information to null
                    profile = null;
                    break;
                
                case 48:
                    displayDefaultHostType = true;
                    break;

                case 9:
                {
                    displayHealthStatus = true;
                    break;
                }

                case 81:
                {
                    displayPremiumFeatures();
                    break;
                }

                case 58:
                {
                    displayPreferredVolumeOwners();
                    break;
                }

                case 43:
                {
                    displayVolumeDistribution();
                    break;
                }

                case 97:
                {
                    // The hot spare coverage needs to be accessed from the profile
                    // so first we have to initialize that
                    profile = new Profile(m_Facade);

                    // Now get the string for the attr desired
                    curPropString = profile.getHotSpareCoverageSummary();

                    // Print the string to the writer
                    m_Out.println(curPropString);

                    // Set the profile back to null so we don't reuse it
                    profile = null;

                    break;
                }

                case 113:
                {
                    ControllerProfile controllerclockprofile = null;
                    controllerclockprofile = new ControllerProfile(m_Facade);
                    m_Out.println(Resource.getString("CONTROLLER_A"));
                    m_Out.println(controllerclockprofile.getControllerTime(m_ExecutorUtils.getControllerInfo(Resource.getString("SE_CONTROLLER_A"))));
                    m_Out.println(Resource.getString("CONTROLLER_B"));
                    m_Out.println(controllerclockprofile.getControllerTime(m_ExecutorUtils.getControllerInfo(Resource.getString("SE_CONTROLLER_B"))));
                    break;
                }
                
                default:
                    // If we do not know this property, report an error
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat .format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"), m_OneArgument);

                    m_ExecutorUtils.handleError(4,
                                      m_ErrorString, null);
                    return;
            }
        }

        // Display the health status if required
        if (displayHealthStatus == true)
        {            
            FailureTypeEntry[] failureList = null;            
            
            // Check the clocks first
            checkControllerClocks();

            try
            {
                failureList = m_Facade.getRecoveryFailureList();
            }
            catch (ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
                
                m_ExecutorUtils.handleError(2,
                    m_ErrorString, null);            
                return;
            }
        
            if(failureList.length >= 1)
            {
                m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                for(int i=0; i < failureList.length; i++)
                {
                    DetailedInfo info = new DetailedInfo();
                    String failureString = RecoveryUtil.getFailureString(failureList[i]);

                    info.buildInfo(failureList[i], m_Facade);
                            
                    m_Out.println(failureString);
                    m_Out.println(info.getDetailedInfoString());
                }
            }
            else
            {
                m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
            }
        }
        
        // No system profile, but battery status requested
        // just get the battery info from the array info and print it 
        if(displayBatteryStatus == true)
        {
            Vector properties = null;
                        
            // Get the battery infos of the array
            BatteryInfo[] curArrayTrays = m_StorageArrayInfo.getBatteryInfos();
           
            //Print the battery properties of each battery 
            for(int fru=0; fru < curArrayTrays.length ; fru++)
            {
                properties = Profile.getBatteryPropertiesFor(
                                curArrayTrays[fru],m_StorageArrayInfo);
                                
                //Print the header, then the indented properties
                for(int i=0; i < properties.size(); i++)
                {
                    StringBuffer property = (StringBuffer)properties.elementAt(i);
                    
                    if(i == 0)
                    {
                        m_Out.println(property.toString());
                    }
                    else
                    {
                        //Indent all summary properties
                        m_Out.println("   " + property.toString());
                    }   
                }
                
                // Print a message if there is no battery
                if(curArrayTrays[fru].getStatus().getValue() == 7)
                {
                    m_Out.println(Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
                }
            }
        }
        
        // Print the default host type if requested
        if(displayDefaultHostType == true)
        {             
           Object[] arguments = new Object[2];
        
           // Set arguments for formatting
           arguments[1] = new Integer(m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex());
           arguments[0] = HostTypeLabelTranslator.getTranslatedLabel(m_Facade.getStorageArrayInfo().getHostPortType()[((Integer)arguments[1]).intValue()].getValue());
                   
           if(arguments[1].toString().length() > 0)
           {                                  
              String hostType = MessageFormat.format(SamResource.getString("PROFILE_DEFAULT_HOST_TYPE"), arguments);
              m_Out.println(hostType);
           }
           else
           {
               m_Out.println(SamResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"));
           }
        }
    }

    /**
        Print the string that the user wants printed to the writer
        return value:  void
        Parameters:
            stringToShow:   Specifies the string to be printed by the 
                            CommandExecutor class.
    */
    void showString(String stringToShow)
    {
        Trace.println(15, "Show string command called.");

        m_Out.println(stringToShow);
    }

    /**
        Close the connection to the file being used for uploads from a storage
        array
    */
    void closeSArrayFileWriter()
    {
        try 
        {
            m_SArrayFileWriter.close();
        }
        catch(IOException ioError)
        {
            // We can't do anything here, but lets trace it just in case there
            // was a buffered error that is really important
            Trace.println(79, " IOException thrown during writer close");
        }

        m_SArrayFileWriter = null;
    }

    /**
        Save the storage array configuration information to a script file so 
        that the storage array configuration could be restored using the script
        file.
        
        @param filePath             The path to the destination file for the
                                    saved configuration data
        @param preserveWWNs         WWN option passed to the configuration saver
        @param saveHostTopology     Host topology option passed to the
                                    configuration saver
        @param saveDriveData        Drive selection option passed to the
                                    configuration saver
        @param defaultConfig        Default configuration option passed to the
                                    configuration saver
    */                                 
    void saveConfigurationData(String filePath, boolean preserveWWNs, boolean saveHostTopology, boolean saveDriveData, boolean defaultConfig) throws ScriptException
    {

        // Create the file writer for the path passed in
        createSArrayFileWriter(filePath);

        // If the writer was successfully created
        if(m_SArrayFileWriter != null)
        {
            // Create a save configuration object to handle the
            // process of getting the values, building the strings, and writing
            // them to the script file
            SaveConfig configSaver = null;

            // Try to save the configuration to the file
            try
            {
                configSaver = new SaveConfig(m_Facade, m_SArrayFileWriter);
                configSaver.replicate(preserveWWNs, saveHostTopology, defaultConfig, saveDriveData);
            }
            catch(SaveConfigException replicateError)
            {
                // Store the path for the message
                m_TwoArguments[0] = m_FilePath;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                // Make the error message
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"), m_TwoArguments);
                                
                // Report the error
                m_ExecutorUtils.handleError(2, m_ErrorString, null);            
            }

            // Close the file writer
            closeSArrayFileWriter();
        }
    }

    /**
        Upload the MEL data from the storage array to a file specified by the user.

        @param fileName             The filename of the file that the MEL data
                                    is being uploaded.
        @param uploadAllEntries     1 to upload all entries, any other value
                                    to upload only the critical entries.
        @param melLimit             Integer value that determines how many MEL entries
                                    are uploaded.
    */
    void uploadMELEntries(String fileName,int uploadAllEntries,int melLimit) throws ScriptException
    {
        long mostRecentSeqNum;
        PrintWriter printWriter = null;
        String fileExtension;
        String csvFileExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
        boolean commaDelimited = false;
        Vector cache = null;

        Trace.println(15, "uploading MEL entries to file " +  fileName);

        // Create the writers
        createSArrayFileWriter(fileName);

        if(m_SArrayFileWriter != null)
        {
            // Create a PrintWriter from the FileWriter
            printWriter = new PrintWriter(new BufferedWriter(m_SArrayFileWriter), true);

            // Get the file extension from the selected file, and determine if
            // the data should be saved as comma delimited
            fileExtension = ExtensionFileFilter.getExtension(new File(fileName));

            if((fileExtension != null) && (fileExtension.equals(csvFileExtension)))
            {
                Trace.println(15, "saving MEL log to comma separated value format.");
                commaDelimited = true;
            }
             // Update the cache
             try
             {
              Trace.println(15, "getting MEL log all entries.");
              cache = new EventCache(m_Facade);
              if(uploadAllEntries == 1)
              {
                if(melLimit == 0)
                {
                    ((EventCache) cache).update();
                }
                else
                {
                    ((EventCache) cache).update(melLimit);
                }
              }
              else
              {
                Trace.println(15, "getting MEL log critical entries only.");
                cache = new CriticalEventCache(m_Facade);
                if(melLimit == 0)
                {                   
                    ((CriticalEventCache) cache).update();                   
                }
                else
                {
                    mostRecentSeqNum = (new EventCache(m_Facade)).getMostRecentSeqNum();
                    ((CriticalEventCache) cache).setAllEventsMostRecentSeqNum(mostRecentSeqNum);
                    ((CriticalEventCache) cache).update(melLimit);
                }
              }                         
            }
            catch(ManagementOperationFailedException eventError)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_EVENT_CACHE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, eventError);
                // Close the file writer before returning
                closeSArrayFileWriter();
                return;
            }
            try
            {
            Trace.println(15, "writing MEL log entries to file " + fileName);

                // Are we outputting the data as comma delimited
                if(commaDelimited == true)
                {
                    // print header
                    EventDecoder.print_header(printWriter);
                }    
                
                // Loop through the data
                for(int eventIndex = 0; eventIndex < cache.size(); eventIndex++)
                {
                    // Are we outputting the data as comma delimited
                    if(commaDelimited == true)
                    {
                    EventDecoder.PrintCommaDelimit((MelEntry)cache.elementAt(eventIndex), printWriter);            
                }
                else
                {
                        EventDecoder.print((MelEntry)cache.elementAt(eventIndex), printWriter);                    
                }                    
                }
            }
            catch (Exception eventError)
            {
                m_TwoArguments[0] = new String(fileName);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_EVENT_CACHE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, 
                            m_ErrorString, null);
            }

            // Close the file writer
            closeSArrayFileWriter();
        } // END if(m_SArrayFileWriter != null)
    }

    /**
        Perform the desired upload operations on the storage array configured by
        the user.
        
        @param filePath             The path to the file where the uploaded
                                    data should be written.
        @param uploadOperations     List of fields that point to the resource
                                    id's for the requested upload operations.
    */
    void performUploadOperation(String filePath, Vector uploadOperations) throws ScriptException
    {
        Attribute curAttr = null;
        Enumeration attributes = null;
        Vector configAttributes = null;

        // Used for config saving
        boolean preserveWWNs = true;
        boolean saveHostTopology = true;
        boolean saveDriveData = false;
        boolean defaultConfig = false;

        Trace.println(15, "UploadOperation command called.");
    
        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();     
        
        // Get enumeration of the attributes passed in
        attributes = uploadOperations.elements();

        //Iterate through the attributes and perform the necessary action
        while(attributes.hasMoreElements())
        {
            curAttr = (Attribute)attributes.nextElement();

            switch(curAttr.getAttributeType())
            {
                // State capture
                case 50:
                {
                    performStateCapture(filePath);
                    break;
                }

                case 51:
                {
                    configAttributes = (Vector)((ObjectAttributeValuePair)curAttr).getObject();

                    // Loop through the config attributes and get their 
                    // values
                    for(int i = 0; i < configAttributes.size(); i++)
                    {
                        curAttr = (Attribute)configAttributes.elementAt(i);
                                                
                        switch(curAttr.getAttributeType())
                        {
                            // Preserve WWNs
                            case 89:
                            {
                                preserveWWNs = ((BooleanAttributeValuePair)curAttr).getValue();
                                break;
                            }

                            // Save host topology
                            case 90:
                            {
                                saveHostTopology = ((BooleanAttributeValuePair)curAttr).getValue();
                                break;
                            }

                            // Save drive selection parameters
                            case 91:
                            {
                                saveDriveData = ((BooleanAttributeValuePair)curAttr).getValue();
                                break;
                            }

                            // Create default config
                            case 92:
                            {
                                defaultConfig = ((BooleanAttributeValuePair)curAttr).getValue();
                                break;
                            }

                            // Save drive selection parameters and default config
                            case 93:
                            {
                                saveDriveData = true;
                                defaultConfig = true;
                                break;
                            }

                            default:
                                break;
                        }
                    }

                    // Save the configuration information to the file
                    saveConfigurationData(filePath, preserveWWNs, saveHostTopology, saveDriveData, defaultConfig);
                    break;
                }
                
                // Performance statistics
                case 52:
                {
                    capturePerformanceStats(filePath);
                    break;
                }

                // RLS statistics
                case 53:
                {
                    getReadLinkStatusDiagnostics(filePath);
                    break;
                }

                // Critical MEL entries only
                case 56:
                {                   
                   uploadMELEntries(filePath,0,((IntegerAttributeValuePair)curAttr).getValue());
                   break;
                }

                // All MEL entries
                case 57:
                {                    
                   uploadMELEntries(filePath,1,((IntegerAttributeValuePair)curAttr).getValue());
                   break;
                }

                // Support data
                case 94:
                {
                    gatherSupportData(filePath);

                    break;
                }
                
                // Diagnostic Data Capture
                case 124:
                {
                    captureDiagnosticData(filePath);

                    break;
                }
                
                // Default: invalid attribute
                default:
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat .format(
                                            Resource.getString("SE_INVALID_PARAMETER_UPLOAD_OPERATION"),
                                            m_OneArgument);

                    m_ExecutorUtils.handleError(4, 
                                      m_ErrorString, null);
                    return;
                }
            }
        }
    }

    /**
        Capture the performance statistics and write them to the given file
        
        @param filePath         File path for where to save the performance
                                statistics.
    */
    void capturePerformanceStats(String filePath) throws ScriptException
    {
        int sampleInterval = 0;
        int sampleIterations = 0;
        int perfStatsResult = 0;

        Trace.println(15, "inside capturePerformanceStats in CommandExecutor");

        // Create an instance of the perf monitor using the storage array
        // facade
        m_CapturePerfStats = new CapturePerfStats(m_Facade, null);
        
        // Use a sample interval of 5 seconds and 1 iteration unless
        // values were set for the session
        if((ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0) &&
           (ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0))
        {
            sampleInterval = 5000;
            sampleIterations = 1;
        }
        else
        {
            sampleInterval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000;
            sampleIterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
        }
        
        // Create a new instance of the storage array file writer
        createSArrayFileWriter(filePath);

        if(m_SArrayFileWriter != null)
        {
            // Retrieve the performance statistics and store them in the given
            // file
            perfStatsResult = m_CapturePerfStats.getLatestPerfStats(sampleInterval, 
                        sampleIterations, m_SArrayFileWriter);

            if(perfStatsResult != 0)
            {
                // Make up the error string using the name of the storage array
                m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();

                switch(perfStatsResult)
                {
                    case 1:
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ACCESS_CONTROLLER_ERROR"), m_OneArgument);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        break;

                    case 2:
                        m_ErrorString = Resource.getString("SE_MISMATCHED_BOOT_TIMES");
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        break;

                    case 3:
                        m_ErrorString = Resource.getString("SE_MISMATCHED_OWNERSHIPS");
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        break;

                    default:
                        // Go with a generic exception message if no
                        // specific mapping exists in the switch
                        m_ErrorString = MessageFormat.format(Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"), m_OneArgument);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        break;
                }
            }

            // Close the SArray file writer
            closeSArrayFileWriter();
        }
    }

    /**
        Attempt to capture the state of a storage array.  All configuration 
        information will be written to the destination folder selected by the 
        user.  
        
        @param directoryPath    Path to the destination folder for the state
                                captured data.
    */
    void performStateCapture(String directoryPath) throws ScriptException
    {
        // Make sure we trace a message
        Trace.println(15, "inside performStateCapture");

        // Get an instance of the state capture requester
        SEStateCaptureRequester captureRequester;
        
        captureRequester = new SEStateCaptureRequester(directoryPath, m_Out, m_Facade);

        // Now attempt to capture the state
        try
        {
            captureRequester.startStateCapture();
        }
        catch(ManagementOperationFailedException error)
        {
            // Got an exception trying to perform the state capture
            // operation, so display a message to the user
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STATE_CAPTURE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, error);
            return;
        }
    }
    
    /**
        Setup the performance monitor interval and number of iterations
        
        @param perfMonitorSampleInterval  Interval at which samples are taken
        @param perfMonitorSampleIterations The number of iterations the monitor should run.
    */
    void setPerfMonValues(int perfMonitorSampleInterval, int perfMonitorSampleIterations)
    {
        //Set the environment variable based on what's passed in
        ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL = perfMonitorSampleInterval;
        ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS = perfMonitorSampleIterations;
    }    

    /**
        Display a list of volumes with their preferred owner after the
        volume name.
    */
    void displayPreferredVolumeOwners() throws ScriptException
    {         
        Vector volumeGroups              = null;
        Vector volumes                   = null;
        String curVolGroupRef            = null;
        ControllerInfo controller        = null;
        VolumeInfo currentVolume         = null;

        Trace.println(15, "displayPreferredOwnership) for the StorageArray");
    
        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();    
                  
        // Get the list of volume groups 
        volumeGroups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
                    
        // Loop through the volume groups and display the preferred owner
        // of each of their volumes
        for(int volGrpNum = 0; volGrpNum < volumeGroups.size(); volGrpNum++)
        {                        
            // Get the volumeGroup
            curVolGroupRef = ((VolumeGroupInfo)volumeGroups.elementAt(volGrpNum)).getVolumeGroupRef();                        

            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(curVolGroupRef);                        
                        
            //Iterate through the volumeInfo in this volumegroup 
            for(int volNum = 0; volNum < volumes.size(); volNum++)
            {                           
                currentVolume = (VolumeInfo)volumes.elementAt(volNum);

                // Get this volume's preferred owner
                controller = currentVolume.getPreferredManagerInfo();

                // Set the volume name and controller for the user message
                m_TwoArguments[0] = currentVolume.getUserAssignedLabel();
                m_TwoArguments[1] = controller.getControllerSlotName();                

                // Display this volume information to the user
                m_Out.println(MessageFormat.format(Resource.getString("SE_PREFERRED_VOLUME_OWNERS"), m_TwoArguments));                            
            }// END for volume loop         
         }// END for volumeGroup loop                
    }// END displayPreferredVolumeOwners()

    /**
        Display a list of volumes on the left with their current owner after
        the volume name.
    */
    void displayVolumeDistribution() throws ScriptException
    {
        Vector volumeGroups              = null;
        Vector volumes                   = null;
        String curVolGroupRef            = null;
        ControllerInfo controller        = null;
        VolumeInfo currentVolume         = null;

        Trace.println(15, "displayVolumeDistribution) for the StorageArray");
    
         // refresh for the array info
       m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
       // refresh the saved storage array info
      m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get the list of volume groups 
        volumeGroups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
      
        // Loop through the volume groups and display the current owner
        // of each of their volumes
        for(int volGrpNum = 0; volGrpNum < volumeGroups.size(); volGrpNum++)
        {                        
            // Get the volumeGroup
            curVolGroupRef = ((VolumeGroupInfo)volumeGroups.elementAt(volGrpNum)).getVolumeGroupRef();                        

            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(curVolGroupRef);
            
            //Iterate through the volumeInfo in this volumegroup 
            for(int volNum = 0; volNum < volumes.size(); volNum++)
            {                           
                currentVolume = (VolumeInfo)volumes.elementAt(volNum);

                // Get this volume's current owner and display the volume and 
                // its current controller
                controller = currentVolume.getCurrentManagerInfo();

                //Set the volume name and controller for the user message
                m_TwoArguments[0] = currentVolume.getUserAssignedLabel();
                m_TwoArguments[1] = controller.getControllerSlotName();
                
                // Display this volume information to the user
                m_Out.println(MessageFormat.format(Resource.getString("SE_VOLUME_DISTRIBUTION"), m_TwoArguments));                
            }// END for volume loop                 
        }// END for volumeGroup loop                
    }// END displayVolumeDistribution()
    
    /**
        To display the premium features enabled on the SA.
    */
    void displayPremiumFeatures()
    {
        Capability currentCapability     = null;        
        String displayString             = null;     
        
        PremiumFeature[] allFeatures = m_StorageArrayInfo.getPremiumFeatures();                    
        
        // Go through all the existing features to find out what has been enabled.
        for(int feat = 0; feat < allFeatures.length; feat++)
        {
            if(allFeatures[feat].getIsEnabled())
            {
                currentCapability = allFeatures[feat].getCapability();                   
                switch (currentCapability.getValue())
                {
                    case 2:
                        displayString = Resource.getString("STORAGEPARTITION4");
                        break;
                    case 7:
                        displayString = Resource.getString("STORAGEPARTITION8");
                        break;
                    case 8:
                        displayString = Resource.getString("STORAGEPARTITION2");
                        break;
                    case 9:
                        displayString = Resource.getString("STORAGEPARTITIONMAX");
                        break;
                    case 10:
                        displayString = Resource.getString("STORAGEPARTITION64");
                        break;
                    case 11:
                        displayString = Resource.getString("STORAGEPARTITION16");
                        break;
                    case 12:
                        displayString = Resource.getString("SNAPSHOT");
                        break;
                    case 13:
                        displayString = Resource.getString("REMOTE_MIRRORING");
                        break;
                    case 14:
                        displayString = Resource.getString("VOLUME_COPY");
                        break;                       
                    case 16:
                        displayString = Resource.getString("MIXED_DRIVE_TYPES");
                        break;
                    case 17:
                        displayString = Resource.getString("GOLD_KEY");
                        break;
                    default:
                        Trace.println(15, "Unknown premium feature capability");                            
                        continue;
                }

                // Print out the currently enabled premium feature
                m_Out.println(displayString);
            }               
        }            
    }// END displayPremiumFeatures()

    /**
        This routine compares the clocks of the controllers with the host
        clock and prints a warning if any controller clock differs from
        the host by more than the allowed time.
    */
    private void checkControllerClocks()
    {
        Date now = null;    // The current exact time
        long nowSecs;       // The current exact time in seconds

        int maxdiffseconds;
        boolean clear;          // True while no clock differs too much from the host
        ControllerTime controllertimes = null; // contains struct with controllerA and controllerB times
        boolean isSimplex = true;
        
        
        if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            isSimplex = true;
        }
        else
        {
            isSimplex = false;
        }

        // If MAX_TIMEDIFF_CONTROLLER_HOST is 0, just return, no warning needed
        maxdiffseconds = (Integer.parseInt(Resource.getString("SE_MAX_TIMEDIFF_CONTROLLER_HOST"))) * 60;
        if (maxdiffseconds == 0)
            return;

        // Get the current time for use in comparisons below
        now = new Date();
        nowSecs = now.getTime() / 1000;

        // Get the time from all the controllers on the array
        try
        {
            controllertimes = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
            Trace.println (15, "checkControllerClocks(): caught exception:" + e);
            return;
        }   // End try catch block

        String ctrlaTime = null;
        String ctrlbTime = null;
        
        long ctrlaSecs = controllertimes.getControllerATime();
        long ctrlbSecs = controllertimes.getControllerBTime();
        
        if (ctrlaSecs == 0)
        {
            ctrlaTime = Resource.getString("SE_UNKNOWN");
        }
        else
        {
            ctrlaTime = new Date(ctrlaSecs*1000).toString();
        }
        
        if (ctrlbSecs == 0)
        {
            ctrlbTime = Resource.getString("SE_UNKNOWN");
        }
        else
        {
            ctrlbTime = new Date(ctrlbSecs*1000).toString();
        }
        
        clear = true;

        if (ctrlaSecs != 0)
        {
            if (Math.abs(ctrlaSecs - nowSecs) > maxdiffseconds)
            {
                clear = false;
            }
        }
        
        if (!isSimplex)
        {
            if (ctrlbSecs != 0)
            {
                if (Math.abs(ctrlbSecs - nowSecs) > maxdiffseconds)
                {
                    clear = false;
                }
            }
        }

        String hostTime = null;
        hostTime = now.toString();
  

        if (!clear && isSimplex)
        {
            m_TwoArguments[0] = ctrlaTime;
            m_TwoArguments[1] = hostTime;
            m_Out.println(MessageFormat.format((Resource.getString("SE_SIMPLEX_CLOCK_SYNC")), m_TwoArguments));          
        }

        if (!clear && !isSimplex)
        {
            m_ThreeArguments[0] = ctrlaTime;
            m_ThreeArguments[1] = ctrlbTime;
            m_ThreeArguments[2] = hostTime;
            m_Out.println(MessageFormat.format((Resource.getString("SE_CLOCK_SYNC")), m_ThreeArguments));                                    
        }
    }
    
    /**
        Gets the RLS diagnostics information and calls the CSV write method.
        
        @param outputFile The file where all information to be written to
    */
    void getReadLinkStatusDiagnostics(String outputFile) throws ScriptException
    {
        RLSResults results = null;
        
        // Delete the file if it somehow already exists
        // Create a file handle to the new file
        File curFile = new File(outputFile);
        if (curFile.exists() == true)
        {
            curFile.delete();
        }   
        
        // Retrieve the RLS diagnostics information
        try
        {
            results = m_Facade.getReadLinkStatusDiagnostics();            
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FETCHING_RLS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e );
            return;
        }
        
        // Create the complete RLS information object, creates all the 
        // virtual connectivity stuff
        RLSInfo rlsInfo = new RLSInfo(results, m_StorageArrayInfo);
        
        // Create a CSV writer
        RLSCSVWriter writer = new RLSCSVWriter(rlsInfo, curFile);
                       
        // Perform the write
        try
        {
            writer.write();
        }
        catch (IOException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_RLS_DATA"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);            
            return;
        }
    }
    
    /**
        Sets the storage array session parameters
        
        @param sArraySessionAttrs  The resource ids for the information to be provided by the array
    */
    void setSArraySession(Vector sArraySessionAttrs) throws ScriptException
    {
        Enumeration attrsEnum = null;
        Attribute curAttr = null;
        boolean setPerfMonValues = false;
        int iterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
        int interval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL;

        Trace.println(15, "Set storage array session command called.");

        // get the session parameters
        attrsEnum = sArraySessionAttrs.elements();
        // Step through each 
        while(attrsEnum.hasMoreElements())
        {
            // Check if this attribute is a profile item.
            curAttr = (Attribute)attrsEnum.nextElement();
            switch(curAttr.getAttributeType())
            {
                // password
                case 30:
                {
                    // Set the storage array password to the given value
                    specifyPassword(((StringAttributeValuePair)curAttr).getValue());

                    break;
                }
                
               // Stop on error
                case 67:
                {
                    // Check if the stop on error has been set to true or false
                    // and then use the executor utils class to set the stop
                    // on error to true or false
                    boolean value = ((BooleanAttributeValuePair)curAttr).getValue();
                    m_ExecutorUtils.setStopOnError(value);
                    break;
                }
                
                // Performance monitor sample interval
                case 68:
                {
                    interval =  ((IntegerAttributeValuePair)curAttr).getValue();
                    setPerfMonValues = true;
                    break;
                }
                
                // Performance monitor sample iterations
                case 69:
                {
                    iterations = ((IntegerAttributeValuePair)curAttr).getValue();
                    setPerfMonValues = true;
                    break;
                }

                // If we do not know this property, report an error
                default:
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
     
                    // Report the error
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            if(setPerfMonValues)
            {
                setPerfMonValues(interval, iterations);
            }
        }        
    }    

    /**
        Sets the values for the array specified by the user.
        
        @param arrayProperties   The list of properties to be set for the array.
    */
    void setSArray(Vector arrayProperties) throws ScriptException
    {
        Enumeration properties = null;
        Attribute curAttr = null;
        boolean setCache = false;
        boolean setMSR = false;
        boolean setALR = false;
        boolean clearConfig = false;
        boolean setTime = false;
        boolean setPassword = false;
        boolean clearBattery = false;
        boolean clearEventLog = false;
        boolean setDefaultHostType = false;
        boolean setFailoverAlertDelay = false;
        boolean setRedundancy = false;
        Integer size = null;
        int msr = 0;
        int defaultHostTypeIndex = 0;
        int failoverAlertDelay = 0;
        int failoverAlertDelayUnit = 60;
        String label = null;
        String password = null;
        SACache oldCache = null;
        SACache cache = null;
        ControllerRedundancyMode redundancyMode = null;

        Trace.println(15, "Set storage array command called.");

        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Set the not refresh needed flag to true
        m_ExecutorUtils.setNoRefreshNeeded(true);

        properties = arrayProperties.elements();

        // Get a copy of the cache for comparison use
        oldCache = m_StorageArrayInfo.getCache();

        // Make a copy of the cache parameters so we don't try to set it 
        // each time through the loop
        cache = new SACache(oldCache);

        // Step through all of the properties in the PDL and set them
        while(properties.hasMoreElements())
        {
            // Check if this attribute is a profile item.
            curAttr = (Attribute)properties.nextElement();

            // Set the value to the fields we want
            switch(curAttr.getAttributeType())
            {
                // Battery age
                case 1:
                {
                    // Set the flag that we have battery age commands to process
                    clearBattery = ((BooleanAttributeValuePair)curAttr).getValue();
                    
                    // Set the not refresh needed flag to false because we are
                    // possibly trying to change the battery age of the storage
                    // array which needs us to do a refresh.
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    
                    break;
                }

                // Cache block size
                case 3:
                {
                    // Get the size as an Integer object
                    size = new Integer(((IntegerAttributeValuePair)curAttr).getValue());

                    // Make sure the size passed in is a supported value for the
                    // storage array 
                    size = m_ExecutorUtils.getSupportedSize(size, 3);                    

                    if(size != null)
                    {
                        // Check if the size passed in was different from the storage 
                        // array information
                        if(size.intValue() != cache.getCacheBlkSize())
                        {
                            // Set the not refresh needed flag to false because we are
                            // possibly trying to change the block size of the storage
                            // array which needs us to do a refresh.
                            m_ExecutorUtils.setNoRefreshNeeded(false);
                            
                            // Set the flag indicating that we need to
                            // set the size for the array
                            setCache = true;

                            // Set the new cache block size
                            cache.setCacheBlkSize(size);
                        }
                    }
                    else
                    {                    
                        // Set the appropriate error string
                        m_ErrorString = m_ExecutorUtils.getSupportedSizeErrorString(3);
                        
                        // Report the error
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);

                        return;
                    }
                    break;
                }

                // Controllers' clocks
                case 10:
                {
                    // Read the setTime flag
                    setTime = ((BooleanAttributeValuePair)curAttr).getValue();
                    break;
                }

                // Cache  demand flush amount
                case 22:
                {
                    // Check if the amount passed in was different from the storage 
                    // array information
                    if(((IntegerAttributeValuePair)curAttr).getValue() != cache.getDemandFlushAmount())
                    {
                        // Set the not refresh needed flag to false because we are
                        // possibly trying to change the cache settings of the storage
                        // array which needs us to do a refresh.
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        
                        // Set the flag indicating that we need to
                        // set the demand flush amount for the array
                        setCache = true;

                        // Set the new demand flush amount
                        cache.setDemandFlushAmount(((IntegerAttributeValuePair)curAttr).getValue());
                    }
                    
                    break;
                }
                
                // Cache  demand flush threshold
                case 24:
                {
                    // Check if the threshold passed in was different from the storage 
                    // array information
                    if(((IntegerAttributeValuePair)curAttr).getValue() != cache.getDemandFlushThreshold())
                    {
                        // Set the not refresh needed flag to false because we are
                        // possibly trying to change the cache settings of the storage
                        // array which needs us to do a refresh.
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        
                        // Set the flag indicating that we need to
                        // set the demand flush threshold for the array
                        setCache = true;

                        // Set the new demand flush threshold
                        cache.setDemandFlushThreshold(((IntegerAttributeValuePair)curAttr).getValue());
                    }
                    
                    break;
                }
                
                // Clear configuration
                case 23:
                {
                    // Clearing the configuration requires a refresh
                    m_ExecutorUtils.setNoRefreshNeeded(false);

                    // Set the clearConfig flag
                    clearConfig = ((BooleanAttributeValuePair)curAttr).getValue();
                    break;
                }

                // Password
                case 30:
                {
                    // Get the password from the Pdl value
                    password = ((StringAttributeValuePair)curAttr).getValue();

                    // Set the flag that the password is set
                    setPassword = true;
                    break;
                }

                // Clear event log
                case 31:
                {
                    // Clear the event log
                    clearEventLog = ((BooleanAttributeValuePair)curAttr).getValue();
                    
                    // Set the not refresh needed flag to false because clearing
                    // the event log requires the SA to be refreshed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                
                    break;
                }

                // Media scan rate
                case 21:
                {
                    //validate the media scan rate value
                    int minMediaScan = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                    int maxMediaScan = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
                    int mediaScanValueFromPDL = ((IntegerAttributeValuePair)curAttr).getValue();                                        
                    
                    // a value of 0 signifies that the user wants to disable media scan and 
                    // any other value is actually the media scan  value
                    if ((mediaScanValueFromPDL != 0) && (mediaScanValueFromPDL < minMediaScan ||
                        mediaScanValueFromPDL > maxMediaScan))
                    {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(minMediaScan);
                        m_ThreeArguments[2] = new Integer(maxMediaScan);
                        m_ErrorString = MessageFormat .format( Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"), 
                                                                m_ThreeArguments);
                        
                        // Report the error
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        
                        return;
                    }
                    
                    // Check if the rate passed in was different from the storage 
                    // array information
                    if(mediaScanValueFromPDL != m_StorageArrayInfo.getMediaScanPeriod())
                    {
                        // Set the not refresh needed flag to false because we are
                        // possibly trying to change the media scan rate of the array
                        // which needs us to do a refresh.
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        
                        // Set the flag indicating that we need to
                        // set the value for the array
                        setMSR = true;

                        // Store the new media scan rate
                        msr = ((IntegerAttributeValuePair)curAttr).getValue();
                    }
                    
                    break;
                }
                
                // Array user label
                case 13:
                {
                    // Get the label passed in from the PDL
                    label = ((StringAttributeValuePair)curAttr).getValue();

                    // Check if the label passed in is different from what is 
                    // stored in the getStorageArrayInfo object
                    // If there is a difference in the label then set the flag 
                    // to change the label to true.
                    if(label.equals(m_StorageArrayInfo.getUserAssignedLabel()) == false)
                    {
                        // Set the not refresh needed flag to false because we are
                        // trying to change the label of the array
                        // which needs us to do a refresh.
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        // Set the flag indicating that we need to
                        // set the label
                        setALR = true;
                    }
                    break;
                }

                // Default host type
                case 48:
                {                    
                    // Set the not refresh needed flag to false because
                    // changing the default host type involves
                    // refreshing the storage array
                    m_ExecutorUtils.setNoRefreshNeeded(false);

                   if(curAttr instanceof IntegerAttributeValuePair)
                   {
                      defaultHostTypeIndex = ((IntegerAttributeValuePair)curAttr).getValue();
                        
                      // Validate the value passed in
                      if((defaultHostTypeIndex < 0) || 
                         (defaultHostTypeIndex >= m_StorageArrayInfo.getHostPortType().length))
                      {
                          m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                          m_ThreeArguments[1] = new Integer(0);
                          m_ThreeArguments[2] = new Integer((m_StorageArrayInfo.getHostPortType().length)- 1);
                          m_ErrorString = MessageFormat .format(
                                                                  Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"),
                                                                  m_ThreeArguments);
                                                              
                          // Report the error
                          m_ExecutorUtils.handleError(4, m_ErrorString, null);
                                      
                          return;
                      }
                    }
                    else
                   {                   
                      
                      String defaultHostType = ((StringAttributeValuePair)curAttr).getValue();
                      
                      // Get the index of the default host type
                      defaultHostTypeIndex = m_StorageArrayInfo.getHostTypeNumber(defaultHostType);
                         
                      // Validate the host type, if it does not exist report an error
                      if(defaultHostTypeIndex < 0)
                      {
                          m_TwoArguments[0] = defaultHostType;
                          m_TwoArguments[1] = new Integer(m_Parser.getLine());
                          m_ErrorString = MessageFormat .format(
                                                                 Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"),
                                                                 m_TwoArguments);
                                                                  
                         // Report the error
                         m_ExecutorUtils.handleError(4, m_ErrorString, null);
                                                                                        
                         return;
                      }
                   }                  

                   // Set the flag indicating that we need to
                   // set the default host type
                   setDefaultHostType = true;                    
                   break;
                }

                // Failover alert delay
                case 60:
                {
                    failoverAlertDelay = ((IntegerAttributeValuePair)curAttr).getValue();
                                        
                    int failoverAlertDelayMin = 0 / failoverAlertDelayUnit;
                    int failoverAlertDelayMax = 3600 / failoverAlertDelayUnit;
                    if (failoverAlertDelay < failoverAlertDelayMin || failoverAlertDelay > failoverAlertDelayMax)
                    {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(failoverAlertDelayMin);
                        m_ThreeArguments[2] = new Integer(failoverAlertDelayMax);
                        m_ErrorString = MessageFormat .format(Resource.getString("SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"), 
                                                                m_ThreeArguments);
                        
                        // Report the error
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        
                        return;
                    }
                    
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    setFailoverAlertDelay = true; 
                    break;
                }

                // Redundancy Mode
                case 122:
                {
                    int redMode = ((IntegerAttributeValuePair)curAttr).getValue();
                    redundancyMode = new ControllerRedundancyMode(redMode);
                    setRedundancy = true;
                    break;            
                }
                
                // If we do not know this property, report an error
                default:
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat .format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);

                    // Report the error
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
        }     

        if(clearEventLog == true)
        {
            resetEventLog();
        }
        
        // Set the media scan rate if set in the PDL
        if(setMSR == true)
        {
            Trace.printf(15, 
                "Attempting to set media scan rate to %d.",
                new Integer(msr));
                
            try
            {
                m_Facade.setSAMediaScanPeriod(msr);
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, error);            
                return;
            }
        }

        // Set the cache parameters if set in the PDL
        if(setCache == true)
        {
            Trace.println(15, "Attempting to set storage array cache values.");
            try
            {
                m_Facade.setSACacheParams(cache);
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, error);            
                return;
            }
        }
        
        // Set the controller clocks if set in the Pdl
        if(setTime)
        {
            setTime();
        }

        // Clear the configuration if the flag was set in
        if(clearConfig)
        {
            resetConfiguration();
        }
        
        // Set the password if set in the Pdl
        if(setPassword == true)
        {            
            Trace.println(15, "Attempting to set password.");
            try 
            {
                m_Facade.setSAPassword(m_Password, password);
            } 
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_PASSWORD"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, error);            
                return;
            }

            // Set the new password
            m_Password = password;                
        }
        // Set the ALR if set in the Pdl
        if(setALR == true)
        {
            Trace.println(15, "Attempting to set storage array user label.");
            try 
            {
                 m_Facade.setSAUserLabel(label);
            } 
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, error);            
                return;
            }
        }
        
        // Reset the battery age if the flag was set in
        if(clearBattery == true)
        {
            resetBatteryAgeSA();
        }
        
         // Set the default host type if set in the PDL
        if(setDefaultHostType == true)
        {            
            Trace.println(15, "Attempting to set storage array default host type.");
            try 
            {
                m_Facade.setHostPortType(null,defaultHostTypeIndex);
            } 
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_DEFAULT_HOST_TYPE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, error);            
                return;
            }
        }
        if(setFailoverAlertDelay == true)
        {
            try
            {
                m_Facade.setVolXferAlertDelayPeriod(failoverAlertDelay);                
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_FAILOVER_ALERT_DELAY"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                    m_ErrorString, e);            
                return;
            }            
        }
        if(setRedundancy == true)
        {
            try
            {
                // Set the redundancy mode
                m_Facade.setRedundancyMode(redundancyMode);                                 
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_REDUNDANCY_MODE"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                    m_ErrorString, error);            
                return;                
            }            
        }
    }

    /**
        Resets the Read Link Status baseline to the current values of the array.
        In SAM, the baseline (one per SA) is used to calculate the counts that actually get displayed
        to the user.
        
    */
    void setReadLinkStatusBaseline() throws ScriptException
    {
        // Set the baseline to the current values on the array
        try
        {
            m_Facade.setReadLinkStatusBaseline();               
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                    m_ErrorString, e);
            return;
        }
    }
    
    /**
        Resets the diagnostic data on the array identified by the array's
        current diagnostic data tag.  Shows a warning if there is no tag.
    */
    void resetDiagnosticData() throws ScriptException
    {        
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        DdcTag tag = m_StorageArrayInfo.getDdcTag();
        
        if(Trace.isTracing(83))
        {
            Trace.println(15, "DdcTag=" + tag.getValue());
        }
        // If the DdcTag is null, there is nothing to reset
        if (tag.getValue() == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_RESET_DDC_NULL_TAG"), m_OneArgument);            
            m_ExecutorUtils.handleWarning(m_ErrorString);                                   
            return;
        }
        
        try
        {
            m_Facade.resetDiagnosticData(tag);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                m_ErrorString, e);     
            return;       
        }
    }
    
    /**
        Turns on the locate light on the storage array.
    */
    void startSArrayLocate() throws ScriptException
    {
        try
        {
            m_Facade.startSAIdentification();      
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_SA_LOCATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                      m_ErrorString, error);            
        } 
    }
    
    /**
        Turns the locator light off on the array currently being located.
    */
    void stopSArrayLocate() throws ScriptException
    {                 
        try
        {
            m_Facade.stopIdentification();
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_LOCATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                      m_ErrorString, error);                        
        }           
    }

    /**
        Disables premium features on the array.
        
        @param features Attributes naming the premium features
    */
    void disableFeature(Vector features) throws ScriptException
    {
        Enumeration attrsEnum = null;
        Attribute curAttr = null;
        int feature = 0;

        Trace.println(15, "disable storage array premium feature command called.");

                
        attrsEnum = features.elements();
                
        // Loop through all of the features in the vector
        while (attrsEnum.hasMoreElements())
        {    
            curAttr = (Attribute)attrsEnum.nextElement();

            // Map the attribute to the capability of the feature
            switch(curAttr.getAttributeType())
            {

                case 71:
                {
                    feature = 8;
                    break;
                }

                case 72: 
                {
                    feature = 2;
                    break;
                }

                case 73:
                {
                    feature = 7;
                    break;
                }

                case 74:
                {
                    feature = 11;
                    break;
                }

                case 75:
                {
                    feature = 10;
                    break;
                }

                case 76:
                {
                    feature = 9;
                    break;
                }
                    
                case 77:
                {
                    feature = 12;
                    break;
                }
               
                case 78:
                {
                    feature = 13;
                    break;
                }
                    
                case 79:
                {
                    feature = 14;
                    break;
                }                                                
                
                case 120:
                {
                    feature = 16;
                    break;
                }
                
                case 121:
                {
                    feature = 17;
                    break;
                }
                
                default: 
                {
                    Trace.println(15, "Unknown feature.");
                    continue;
                }
            } // End switch 

            // Now try to disable the feature
            try
            {                
                m_Facade.disableFeature(new Capability(feature));
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine()); 
                m_ErrorString = MessageFormat.format("SE_ERROR_DISABLE_FEATURE", m_OneArgument);
                m_ExecutorUtils.handleError(2, 
                    m_ErrorString, error);            
            }
        }
    }

    /**
        Reset the storage array configuration information.  This should send a 
        clear Storage Array Configuration.
    */
    void resetConfiguration() throws ScriptException
    {
        Trace.println(15, "Attempting to reset storage array configuration.");

        try
        {
            m_Facade.clearSAConfiguration();
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_CONFIG"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                              m_ErrorString, error);            
        }
    }

    /**
        Reset the storage array event log information.  This should send a 
        clear Storage Array Event Log.
    */
    void resetEventLog() throws ScriptException
    {
        Trace.println(15, "Attempting to clear event log.");
        
        try
        {
            m_Facade.resetMel();
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                              m_ErrorString, error);            
        }
    }    

    /**
        Reset the storage array time values on the array model
    */
    void setTime() throws ScriptException
    {
        Trace.println(15, "Attempting to set controller clocks.");

        // Reset the storage array time on the object
        try
        {
            m_Facade.setControllerTime();
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                              m_ErrorString, error);            
            return;
        }        
    }
    
    /**
    reorders the trays in the order given by the tray id list;
    -1 stands for the controller tray.
    
    @param lstTrayIds    The tray ids in the desired order
    */
    void setTrayPositions(Vector lstTrayIds) throws ScriptException
    {
        Integer curTrayId  = null;
        TrayPosition[] trayPositions = null;
        boolean useInput = false;
        TrayPosition[] trayPosition =  m_StorageArrayInfo.getTrayPositionList().getTrayPosition();
        int complTraysCount = trayPosition.length;
        
        // check if the size of trayid list passed == real no. of
        // trays in the array
        if(complTraysCount != lstTrayIds.size())
        {
            m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_ID_LIST");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }        

        trayPositions = new TrayPosition[complTraysCount];        
        
        // Loop through all of the valid tray ids
        for (int trayIndex=0; trayIndex < complTraysCount; trayIndex++)
        {
           // retrieve trayID from the val arg
            curTrayId = (Integer)lstTrayIds.elementAt(trayIndex);

            int  integer =  curTrayId.intValue();            
            
            // Check for the value -1 which is the internal representation of the 
            // controller tray id
            if (integer == -1)
            {                   
            // Check board ID stored from StorageArrayInfo 
            // against the supported board ids
                String tempBoardID = m_StorageArrayInfo.getControllerInfos()[0].getBoardID();
                if( (tempBoardID.compareTo(BOARDID_4774) != 0) && (tempBoardID.compareTo(BOARDID_4884) != 0) && (tempBoardID.compareTo(BOARDID_5884)!= 0) 
                    && (tempBoardID.compareTo(BOARDID_2772) != 0) && (tempBoardID.compareTo(BOARDID_2882) != 0) 
                    && (tempBoardID.compareTo(BOARDID_5885) != 0) )                     
                {
                    m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_CTLR_ID");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);                    
                    return;
                }                                            
            }
                                   
            // Loop through all of the valid tray ids
            for(int refSeqNum = 0; refSeqNum < complTraysCount; refSeqNum++)
            {
               if(trayPosition[refSeqNum].getTrayId() == curTrayId.intValue())
               {
                 trayPositions[trayIndex] = trayPosition[refSeqNum];
                 useInput = true;                 
               }
            }
            if(useInput !=true)
            {                   
                m_OneArgument[0] = lstTrayIds.elementAt(trayIndex);
                m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_TRAYPOS_INVALID_TRAY_ID"), m_OneArgument);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);                
                return;
            }
            useInput = false;            
        }


            try
            {
                m_Facade.setSATrayPositions(trayPositions);
            }
            catch(ManagementOperationFailedException error)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat .format(Resource.getString("SE_ERROR_SETTING_TRAY_POSITIONS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, error);                
            }            
    }    

    /**
        Clears the staged firmware.
        
        Deals with valid and invalid cases and prints messages appropriately.
    */
    void clearStagedFirmware() throws ScriptException
    {                
        ManagementOperationFailedException mofe = null;
        Trace.println(15, "clear staged area command called.");
    
        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

     if (! m_StorageArrayInfo.isStagedAreaValid())
     {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat .format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
        m_ExecutorUtils.handleError(6, m_ErrorString, null);
        return;
     }
    
     Trace.println(15, "Starting to clear staged area.");        
               
     try
     {
        m_Facade.invalidateStagedFirmware();
     }
     catch (Exception e)
     {
         if (e instanceof ManagementOperationFailedException)
         {
             mofe = (ManagementOperationFailedException) e;
             if (Trace.isTracing(79))
             {
                 Trace.println(79, "MOF exception during clearing staged firmware, return code " + mofe.getJALReturnCode().getValue());
             }
         }
         else
         {
             if (Trace.isTracing(79))
             {
                 Trace.println(
                    79, 
                    "Non-MOF exception during clearing staged firmware: " + e);
             }
         }

         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat .format(Resource.getString("SE_CLEAR_ERROR_CLEARRING"),
                                             m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
     }
   }    

    /**
     *  Function: gatherSupportData
     *  Description: This is the top level call into collecting support data from the storage array.
     *  Input: filePath (String) -- This is the location to place the file on the storage mgmt
     *                              server that will contain the support data.
     *  Output: None.
     */
    private void gatherSupportData(String filePath)
    {
        GatherSupportDataCLI gatherSupportData = null;

        //Perform the support data call
        gatherSupportData = new GatherSupportDataCLI(m_Facade, filePath, m_ExecutorUtils);
        gatherSupportData.run();
    }
    
    /**
     *  Function: captureDiagnosticData
     *  Description: This is the top level call into collecting diagnostic data from the storage array.
     *  Input: filePathName (String) -- This is the location to place the files on the storage mgmt server.
     *  Output: None.
     */
    private void captureDiagnosticData(String filePathName)
    {
        DiagnosticDataCapture ddc = null;

        //Perform the diagnostic data capture
        ddc = new DiagnosticDataCapture (m_Facade, filePathName, m_ExecutorUtils); 
        ddc.getData();
    }

    /**
        Show the UnReadable Sector Database. Get all the disk unreadable sector logs 
        on the sarray locations and the repair status. 
    */
    void showUnreadableSectorDatabase() throws ScriptException
    {
        UnreadableSectorTableEntry[] usEntry = null;
        SectorTablePrinter tablePrinter = null;
        
        // refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        try
        {
            usEntry = m_Facade.readUnreadableSectorDatabase().getDatabase();
        }
        catch (ManagementOperationFailedException mofe)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "MOF exception during reading unreadable sectors, return code " + mofe.getJALReturnCode().getValue());
            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            
            return;
        }

        if(usEntry.length>0)
        {
            tablePrinter = new SectorTablePrinter(usEntry, m_StorageArrayInfo);
                
            m_Out.println(tablePrinter.getTextTablePrinter().getColHeader());
            m_Out.println(tablePrinter.getTextTablePrinter().getTableData());
        }
        else
        {
            m_Out.println(Resource.getString("SE_NO_UNREADABLE_SECTORS"));           
        }
        
        
    }
    
    /**
        Auto configure Hot Spares
    */
    void autoConfigureHotSpares() throws ScriptException
    {
        ManagementOperationFailedException mofe = null;
        Trace.println(15, "auto assign hot spares command called.");
                
        try
        { 
            m_Facade.autoAssignHotSpares();
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during autoAssignHotSpares(), return code " + mofe.getJALReturnCode().getValue());
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                        79, 
                        "Non-MOF exception during autoAssignHotSpares(): " + e);
                }
            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat .format(Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);                            
        }   // End of catch    
    }    
    
    /**
        Auto Configure Array 
    */
    void autoConfigureArray(Vector attributes) throws ScriptException
    {
        ManagementOperationFailedException mofe = null;
        AutoConfigCandidateList candidates = null;

        if (Trace.isTracing(15))
        {
            Trace.println(15, "autoConfigureArray command called.");
        }
        AutoConfigTemplate[] emptyTemplateList = new AutoConfigTemplate[0];    
                
        candidates = getConfigurationCandidates( emptyTemplateList);
        if(candidates == null)
        {
            // The error has already been reported
            return;
        }
        
        AutoConfig helper = new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);
       
        if(helper.saveDriveAndRAIDTypes(candidates.getAutoConfigCandidate()) == -1)
        {
            // Nothing more to do, the drive and RAID types could not be saved
            return;   
        }
                    
        helper.collectAutoConfigAttributes(attributes.elements());
                                
        if (!helper.m_IsThisDefaultConfiguration)
        {
            // Not a default configuration, so the parameters need to be checked
            if(helper.checkParameters() == -1)
            {                
                return;
            }
        }
        
        // Get the candidates required for the create
        helper.setupAutoConfigCandidates();
                
        try
        {  
            m_Facade.createAutoConfig(helper.m_AutoConfigCandidates);
            showString(Resource.getString("SE_AUTOCONFIG_REQUEST_RECEIVED"));
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "SE createAutoConfig: MOF exception, return code " + mofe.getJALReturnCode().getValue());
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                        79, 
                        "SE createAutoConfig: Non-MOF exception: " + e);
                }
            }
            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat .format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);                                                                                    
        }   // End of catch
    }    

    /**
        Preview the auto configuration of array. 
    */
    void getAutoConfigPreview(Vector attributes) throws ScriptException
    {
        AutoConfigTemplate[] templateList = null;
        AutoConfigCandidateList candidates = null;
        
        if (Trace.isTracing(15))
        {
            Trace.println(15, "getAutoConfigPreview command called.");
        }
        AutoConfigTemplate[] emptyTemplateList = new AutoConfigTemplate[0];    
                
        candidates = getConfigurationCandidates( emptyTemplateList);
        if(candidates == null)
        {
            // The error has already been reported
            return;
        }
        
        AutoConfig helper = new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);
        
        if(helper.saveDriveAndRAIDTypes(candidates.getAutoConfigCandidate()) == -1)
        {
            // Nothing more to do, the drive and RAID types could not be saved
            return;   
        }
                    
        helper.collectAutoConfigAttributes(attributes.elements());

        if (!helper.m_IsThisDefaultConfiguration)
        {
            // Not a default configuration, so the parameters need to be checked
            if(helper.checkParameters() == -1)
            {                
                return;
            }
        }
        
        // Get the candidates required for the create
        helper.setupAutoConfigCandidates();
                
        templateList = new AutoConfigTemplate[helper.m_AutoConfigCandidates.length];
        
        for(int i = 0; i < helper.m_AutoConfigCandidates.length; i ++)                    
        {
            templateList[i] = helper.m_AutoConfigCandidates[i].getAutoConfigTemplate();                            
        }

        candidates = getConfigurationCandidates(templateList);
        if(candidates == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat .format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);                            
            return;
        }
        
        // to print the summary lines
        AutoConfigCandidate[] autoConfigCandidates = candidates.getAutoConfigCandidate();

        BuildAutoConfigSummary buildConfigPreviewSummary = new BuildAutoConfigSummary(m_Facade, m_StorageArrayInfo, helper,autoConfigCandidates);
        buildConfigPreviewSummary.buildSummarySection();
        m_Out.println(buildConfigPreviewSummary.m_SummarySection);
    }    

    /**
         get AutoConfigCandidateList
         @param templateList array of autoconfig Template objects 
         @return AutoConfigCandidateList, or null on error
    */   
    AutoConfigCandidateList getConfigurationCandidates(AutoConfigTemplate[] templateList)
        throws ScriptException
    {
        ManagementOperationFailedException mofe = null;
        AutoConfigCandidateList candidates = null;
        
         try
        {
            candidates = m_Facade.getAutoConfigCandidates(templateList);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "SE getAutoConfigPreview: MOF exception, return code " + mofe.getJALReturnCode().getValue());
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                        79, 
                        "Non-MOF exception during getConfigurationCandidates(): " + e);
                }
            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat .format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);                            
        }   // End of catch

        return candidates;
   }    
   
   /**
        Display detailed information about the drive channels
    */
    void showDriveChannelStatistics(Vector channelList) throws ScriptException
    {
       StringBuffer infoStr = new StringBuffer();  

        // Refresh for the array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
        // Refresh the saved storage array info
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo(); 
        
        DriveChannelProfile dcProfile = new DriveChannelProfile(m_Facade);
        
        if (channelList.size() == 0)
        {
            dcProfile.buildDriveChannelSection(infoStr);
           
        }
        else
        {
            DriveChannel[] allChannels = m_StorageArrayInfo.getDriveChannels();
            // Add only the channels from the user list
            Vector v = new Vector();            
                       
            for(int chInx = 0; chInx < channelList.size(); chInx++)            
            {
                int reqChannel = ((Integer)channelList.elementAt(chInx)).intValue();
                int j = 0;
                // Look for the requested channel number
                for (j = 0; j < allChannels.length; j++)
                {
                    int currChannel = allChannels[j].getChannel();
                    if (currChannel == reqChannel) // We look for the number
                    {
                        break; // no more search reqd.
                    }                  
                }
                
                if (j == allChannels.length)
                {
                    // Invalid channel #
                    m_TwoArguments[0] = new Integer(reqChannel);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat .format(
                                                            Resource.getString("SE_ERROR_INVALID_DRIVE_CHANNEL"),
                                                            m_TwoArguments);
                    // Report the error
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                v.add(allChannels[j]);
            }
                    
            DriveChannel[] list = new DriveChannel[v.size()];
            v.copyInto(list);
            dcProfile.buildDriveChannelSectionFor(infoStr, list);
        }
        m_Out.println(infoStr.toString());
   }    

   /**
        Reset the storage array drive channel statistics.
    */
    void clearDriveChannelStatistics() throws ScriptException
    {                      
        ManagementOperationFailedException mofe = null;
        try
        {
            m_Facade.clearDriveChannelStatistics();
           
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during clearDriveChannelStatistics(), return code " + mofe.getJALReturnCode().getValue());
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                        79, 
                        "Non-MOF exception during clearDriveChannelStatistics(): " + e);
                }
            }
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat .format(Resource.getString("SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"),
                                                                    m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);                                    
        }
    }
    
    /**
        Set the drive channel as per the state requested.
        @param  channel - channel #
                state - state df the channel
        Throws ScriptException
    */
      
    void setDriveChannelStatus(int channel, int state) throws ScriptException
    {
        ManagementOperationFailedException mofe = null;
        try
        {
             m_Facade.setDriveChannelState(channel, state);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during setDriveChannelStatus(), return code " + mofe.getJALReturnCode().getValue());
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(
                        79, 
                        "Non-MOF exception during setDriveChannelStatus(): " + e);
                }
            }
            m_TwoArguments[0] = new Integer(channel);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_DRIVE_CHANNEL_STATUS"),
                                                                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);       
        }
    }   
    
   /**
        Stop the Storage Array Drive Fimware download     
    */
    void stopSArrayDriveFirmwareDownload() throws ScriptException
    {                               
        try
        {   
            m_Facade.stopDriveFirmwareDownload();           
        }
        catch(ManagementOperationFailedException error)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, error);            
        }           
    }
      
}
