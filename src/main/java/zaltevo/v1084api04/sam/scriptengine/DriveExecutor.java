package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.DriveDiagnosticData;
import zaltevo.v1084api04.sam.advanced.DriveDownloadStatusCounters;
import zaltevo.v1084api04.sam.advanced.DriveFWAttributes;
import zaltevo.v1084api04.sam.advanced.DrivePackageWrapper;
import zaltevo.v1084api04.sam.advanced.DriveTableDisplayedInfo;
import zaltevo.v1084api04.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DriveDownloadDriveStatus;
import zaltevo.v1084api04.symbol.DriveDownloadSet;
import zaltevo.v1084api04.symbol.DriveFirmwareStatus;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.RTRObject;
import zaltevo.v1084api04.symbol.RTRType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * script engine class for executing commands related to hard disks.
 */
public class DriveExecutor
{
    StorageArrayFacade m_Facade = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private PrintWriter m_Out = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];

    /**
     * constructor
     *  @param facade bm facade
     * @param parser script parser
     * @param writer output stream
     * @param utils executor utils
     */
    DriveExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils utils)
    {
        m_Facade = facade;
        m_Parser = parser;
        m_ExecutorUtils = utils;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * used internally to reset the output writer
     * @param writer stream to use for output
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * in a standard case, assign a drive specified by "spec" as
     * a hot spare. in a case where
     * 'status=failed' attribute is specified, setDrive can also simulate
     * a drive failure.
     *
     * @param spec position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive)       dataDrive implies drawer#
     * @param attributes is a list of attributes that controls
     * how setDrive will work.
     *         <br> For ex: if hotspare boolean attribute is set to true, the drive will be assigned as a hot spare
     *         <br> if it's set to false, drive will be unassigned to act as a hotspare.
     *         <br> if status failed is set to fail the drive. else revive the (failed) drive.
     * @throws ScriptException in case of any type of error.
     */
    void setDrive(String[] spec, Vector attributes) throws ScriptException
    {
        Vector specs = new Vector();
        Trace.println(15, "Set drive command called.");
        // normal case
        if (spec != null)
        {
            specs.addElement(spec);
            setDrives(specs, attributes);
        }
    }

    /**
     * sets attributes of the drives given by the specs.
     *  @param specs devstrings or positions
     * @param attributes is a list of attributes that controls
     * how setDrive will work. For ex: if hotspare boolean
     * attribute is set to true, the drive will be assigned as a hot spare
     * else or if hotspare boolean attribute is set to false,
     * drive will be unassigned to act as a hotspare.
     * if status failed is set to fail the drive. else revive
     * the (failed) drive
     * @throws ScriptException in case of any type of error.
     */
    void setDrives(Vector specs, Vector attributes) throws ScriptException
    {
        boolean isHotSpareSet = false;
        boolean isHotSpare = false;
        boolean isStatusSet = false;
        boolean isRTRIndicatorSet = false;
        String status = null;
        String indicatorStatus = null;
        DriveInfo[] driveInfoArray = null;
        Vector driveInfoVector = null;

        Trace.println(15, "Set drives command called.");

        // get attributes
        Enumeration attributesEnum = attributes.elements();
        while (attributesEnum.hasMoreElements())
        {
            Attribute attr = (Attribute) attributesEnum.nextElement();
            switch (attr.getAttributeType())
            {
                case 11:
                    isHotSpareSet = true;
                    isHotSpare = ((BooleanAttributeValuePair)attr).getValue();
                    break;
                case 49:
                    isStatusSet = true;
                    status = ((StringAttributeValuePair)attr).getValue();
                    break;
                case 125:
                    isRTRIndicatorSet = true;
                    indicatorStatus = ((StringAttributeValuePair)attr).getValue();
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                           Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"),
                           m_OneArgument);
                     m_ExecutorUtils.handleError(4, m_ErrorString, null);
                     return;
            }
        }

        if((isHotSpareSet == false) || (isHotSpareSet && isHotSpare))
        {
            if((driveInfoVector = getDriveInfos(specs)) == null)
                return;

            driveInfoArray = new DriveInfo[driveInfoVector.size()];
            for(int i = 0; i < driveInfoVector.size(); i++)
                driveInfoArray[i] = (DriveInfo)driveInfoVector.elementAt(i);

        }

        if (isHotSpareSet)
        {
            if (isHotSpare)
            {
                Trace.println (15, "Assigning drive list as hot spares.");
                try
                {
                  //JAL call-- this is the line where the actual call to assign the drives will take place.
                    m_Facade.assignSpecificDrivesAsHotSpares (driveInfoArray);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_ASSIGNING_SPARES"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, e);
                    return;
                }
            }
            else
            {
                //unassign spares
                performUnassignHotSpareList(specs);
            }
        }
        else if (isStatusSet)
        {
            // only the first drive is used for a status change
            DriveInfo oneDriveInfoVector = (DriveInfo)driveInfoVector.elementAt(0);

            if (status.equals(Resource.getString("SE_SET_DRIVE_OPTIMAL")))
            {
                try
                {
                    m_Facade.setDriveToOptimal(oneDriveInfoVector);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REVIVING_DRIVE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, e);
                    return;
                }
            }
            else // failing the drive
            {
                try
                {
                    m_Facade.setDriveToFailed(oneDriveInfoVector);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_FAILING_DRIVE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, e);
                    return;
                }
            }
        }
        if (isRTRIndicatorSet)
        {
            if (driveInfoVector == null && (driveInfoVector = getDriveInfos(specs)) == null)
                return;

            RTRObject rtrComponent  = new RTRObject();
            rtrComponent.setRtrType(new RTRType(5));
            for (int index = 0; index < driveInfoVector.size(); index++)
            {
                DriveInfo driveInfo = (DriveInfo)driveInfoVector.elementAt(index);
                rtrComponent.setDriveRef(driveInfo.getDriveRef());
                if( !JALUtil.hasRtrLED(driveInfo.getRtrAttributes())){
                    m_ExecutorUtils.handleError(4,
                            Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                    return;}
                if( indicatorStatus.equalsIgnoreCase(Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_ON"))){
                    Trace.println (15, "Attempting to set drive SAA indicator to ON.");
                    int indicatorValue = 1;
                    try{
                        m_Facade.setReadyToRemoveIndicator(rtrComponent, indicatorValue);
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_SAA_SETTING"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2,
                                m_ErrorString, e);
                        return;
                    }
                }
                else if( indicatorStatus.equalsIgnoreCase(
                                Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_OFF")))
                {
                    Trace.println (15, "Attempting to set drive SAA indicator to OFF.");
                    int indicatorValue = 2;
                    try
                    {
                        m_Facade.setReadyToRemoveIndicator(rtrComponent, indicatorValue);
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_SAA_SETTING"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2,
                                m_ErrorString, e);
                        return;
                    }
                }
            }
        }
    }

    /**
     * initialize a drive.
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive)       dataDrive implies drawer#
     * @throws ScriptException in case of any type of error.
     */
    void initializeDrive(Vector specs) throws ScriptException
    {
        DriveInfo driveInfo = null;
        Vector driveInfoVector = null;

        if((driveInfoVector = getDriveInfos(specs)) == null)
            return;

        for (int i = 0; i < driveInfoVector.size(); i++)
        {
           try
           {
                driveInfo = (DriveInfo)driveInfoVector.elementAt(i);

                //JAL call
                m_Facade.initializeDrive(driveInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 16 &&
                    driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 23 ){
                    m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(driveInfo.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                                m_ThreeArguments);
                }else{
                    m_FourArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(driveInfo.getDrawerLocation());
                    m_FourArguments[2] = new Integer(driveInfo.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_INITIALIZING_DRIVE_WEMBLEY"),
                                m_FourArguments);
                }
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }

    }

    /**
     * start an led flashing sequence on a drive specified by "spec".
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive)  dataDrive implies drawer#
     * @throws ScriptException in case of any type of error.
     */
    void locateDrive(Vector specs) throws ScriptException
    {
        DriveInfo[] driveInfoArray = null;
        Vector driveInfoVector = null;

        if((driveInfoVector = getDriveInfos(specs)) == null)
            return;

        driveInfoArray = new DriveInfo[driveInfoVector.size()];
        for (int i = 0; i < driveInfoVector.size(); i++)
        {
            driveInfoArray[i] = (DriveInfo) driveInfoVector.elementAt(i);
            if (driveInfoArray[i].getStatus().getValue() == 6)
            {
                /* Indicates drive is in removed state */
                if( driveInfoArray[i].getLocationInfo().getTrayInfo().getType().getValue() != 16 &&
                    driveInfoArray[i].getLocationInfo().getTrayInfo().getType().getValue() != 23 ){
                    m_TwoArguments[0] = new Integer(driveInfoArray[i].getLocationInfo().getTrayInfo().getTrayId());
                    m_TwoArguments[1] = new Integer(driveInfoArray[i].getPositionName());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_DRIVE_REMOVED"),
                                m_TwoArguments);
                }else{
                    m_ThreeArguments[0] = new Integer(driveInfoArray[i].getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(driveInfoArray[i].getDrawerLocation());
                    m_ThreeArguments[2] = new Integer(driveInfoArray[i].getPositionName());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_DRIVE_REMOVED_WEMBLEY"),
                                m_ThreeArguments);
                }
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        try
        {
            m_Facade.startDriveIdentification(driveInfoArray);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_DRIVE"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        e);
            return;
        }
    }

    /**
     * start the reconstruction of the specified drives.
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive)  dataDrive implies drawer#
     * @throws ScriptException in case of any type of error.
     */
    void reconstructDrive(Vector specs) throws ScriptException
    {
        DriveInfo driveInfo = null;
        Vector driveInfoVector = null;

        if((driveInfoVector = getDriveInfos(specs)) == null)
            return;

        for (int i = 0; i < driveInfoVector.size(); )
        {
            try
            {
                driveInfo = (DriveInfo)driveInfoVector.elementAt(i);
                // JAL call-- this is the line where the actual call to start reconstruction will take place.
                m_Facade.startDriveReconstruction (driveInfo);
                i++;
            }
            catch (ManagementOperationFailedException e)
            {
                if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 16 &&
                    driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 23 ){
                    m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(driveInfo.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE"),
                                m_ThreeArguments);
                }else{
                    m_FourArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(driveInfo.getDrawerLocation());
                    m_FourArguments[2] = new Integer(driveInfo.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE_WEMBLEY"),
                                m_FourArguments);
                }

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

    }

    /**
     * set the drive to the optimal state.  make it available for
     * logical device operations again (assign to a spare or
     * begin a reconstruct).
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive)  dataDrive implies drawer#
     * @throws ScriptException in case of any type of error.
     */
    void reviveDrive(Vector specs) throws ScriptException
    {
        DriveInfo driveInfo = null;
        Vector driveInfoVector = null;

        if((driveInfoVector = getDriveInfos(specs)) == null)
            return;

        for (int i = 0; i < driveInfoVector.size(); )
        {
            try
            {
                driveInfo = (DriveInfo)driveInfoVector.elementAt(i);
                // JAL call-- this is the line where the actual call to revive process will take place.
                m_Facade.setDriveToOptimal(driveInfo);
                i++;
            }
            catch (ManagementOperationFailedException e)
            {
                if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 16 &&
                    driveInfo.getLocationInfo().getTrayInfo().getType().getValue() != 23 ){
                    m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(driveInfo.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                                m_ThreeArguments);
                }else{
                    m_FourArguments[0] = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(driveInfo.getDrawerLocation());
                    m_FourArguments[2] = new Integer(driveInfo.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_INITIALIZING_DRIVE_WEMBLEY"),
                                m_FourArguments);
                }

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

    }

    /**
     * displays information about drives.
     * if given list of devstrings, display information about those drives only.
     * if -trayID, display information about drives in that specified tray.
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive).   dataDrive implies drawer#
     * @param trayID  display information about drives in the specified tray.
     * @param mediaType display information about drives of the specified media type
     * @param summary display drive summary.
     * @throws ScriptException in case of any type of error.
     */
    void showDrives(Vector specs,
                    int trayID,
                    int mediaType,
                    boolean summary) throws ScriptException
    {
        Profile profile = new Profile(m_Facade);
        StringBuffer stringBuffer = new StringBuffer();

        Trace.println(15, "Show drives command called");

        // Re-Get the JAL StorageArray info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_ExecutorUtils.getSArrayInfo();

        if (specs.size() != 0)
        {
            Vector driveInfoVector = null;

            if((driveInfoVector = getDriveInfos(specs)) == null)
                return;

            if (summary)
                stringBuffer.append(profile.getDriveSummarySectionString(driveInfoVector));
            else
            {
                for (int i = 0; i < driveInfoVector.size(); i++)
                //go though the specs and look for info in array
                {
                    stringBuffer.append(profile.getDriveProfileFor((DriveInfo)driveInfoVector.elementAt(i)));
                }
            }
        }
        // no spec given
        else
        {
            if (summary)
            {
                if ( trayID == 0 )  // all drives
                    stringBuffer.append(profile.getDriveSummarySectionString(null));
                else  // specified drives by tray ID
                    stringBuffer.append(profile.getDriveSummarySectionString(trayID));

                if (mediaType == 0)  // all drives
                    stringBuffer.append(SamUtilities.getDriveMediaTypeValueToString(mediaType));
                else  // specified media type drive only
                    stringBuffer.append(profile.getDriveSummarySectionByMediaTypeString(mediaType));
            }
            else // all drives-- full listing
            {
                if (mediaType != 0) //specified mediaType drive only
                    stringBuffer.append(profile.getDriveSummarySectionByMediaTypeString(mediaType));
                else
                {
                    if (trayID == 0)  // all drives
                        stringBuffer.append(profile.getDriveSectionString());
                    else   // specified tray drive only for full listing
                        stringBuffer.append(profile.getDriveSectionString(trayID));
                }
            }
        }

        m_Out.println(stringBuffer);
    }

    /**
     * displays list of replaceable drives.
     *
     * @throws ScriptException in case of any type of error.
     */
    void showReplaceableDrives() throws ScriptException
    {
        StringBuffer stringBuffer = new StringBuffer();
        DriveInfo[] driveInfoArray;
        DriveInfo[] vDriveInfoArray;

        Trace.println(15, "Show replaceable drives command called");

        //refresh the jal storage array facade and jal storage array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //getting the storage array info
        StorageArrayInfo saInfo = m_ExecutorUtils.getSArrayInfo();
        driveInfoArray = saInfo.getAllDriveInfos();

        for (int i = 0; i < driveInfoArray.length; i++)
        {
            if(driveInfoArray[i].getVolumeGroupInfo() != null) {
                // removed or failed drives only
                if((driveInfoArray[i].getStatus().getValue() == 6) ||
                   (driveInfoArray[i].getStatus().getValue() == 2))
                    stringBuffer.append(formatReplaceableDriveData(driveInfoArray[i],false));
            }
        }

        vDriveInfoArray = saInfo.getVirtualDriveInfos();
        for (int i = 0; i < vDriveInfoArray.length; i++)
            stringBuffer.append(formatReplaceableDriveData(vDriveInfoArray[i],true));

        m_Out.println(stringBuffer);
    }

    /**
     * gathers "alldrives log data" and stores it into the specified file.
     *  @param fileName name of the file to write the data to
     * @throws ScriptException in case of any type of error.
     */
    void saveAllDrivesLogData(String fileName) throws ScriptException
    {
        Trace.println(15,
                      "Save AllDrives Log command called, file:" + fileName);

        File f = new File(fileName);

        DriveDiagnosticData driveDiagData = new DriveDiagnosticData( m_Facade, null);

        // try if we can create the file and write data to it
        // if not tell the user and quit the function
        if (!driveDiagData.gatherDriveDiagnosticData(f))
        {
            //check progress status to ensure it failed because of a file exception
            //early on in the data collection process
            if(driveDiagData.getOperationStatus() == 1)
            {
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                          Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR"),
                          m_TwoArguments);
                m_ExecutorUtils.handleError(4,m_ErrorString,null);
            }
            else
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                          Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"),
                          m_OneArgument);
                m_ExecutorUtils.handleError(6,m_ErrorString,null);
            }
            return;
        }

        Trace.println(15, "Save AllDrives Log command successful.");
    }

    /**
     * This function will download one or more drive firmware packages to the
     * selected drives, or to all drives if no drives are selected.
     * Each package file is checked for existence and readability, must be a
     * valid package compatible with the drives, and the packages must not be
     * in conflict with each other. For every package a download set of the
     * online drives it is compatible with is built, then all packages are
     * downloaded in parallel.
     *
     * @param packageFiles list of absolute file names
     * @param driveSelection drive selection object
     * @throws ScriptException script exception
     */
    void downloadDriveFirmwareParallel(Vector packageFiles,
                                       Vector driveSelection) throws ScriptException
    {
        // a list of all drives that are selected for download
        Vector driveList = new Vector();
        StorageArrayInfo saInfo = null;
        DriveInfo singleDriveInfo = null;
        int method;
        int i = 0, j = 0;
        int index = 0;

        DrivePackageWrapper[] packageWrappers = null;
        DrivePackageWrapper packageWrapper = null;
        File file = null;
        Object[] oneArg = new Object[1];
        Object[] twoArgs = new Object[2];
        DriveFWAttributes[] dfwAttri = null;

        FileInputStream fis = null;
        Vector inputStreams = new Vector();

        // vector of downloadsets--paired with the inputstreams by index
        Vector downloadSetVector = new Vector();
        DriveDownloadSet dlSet = null;
        int[] onlyIndexes = null;

        //compatible drives for a driveDownloadSet
        Vector compDrives = new Vector();

        //drives that can be downloaded to
        Vector eligibleDrives = new Vector();
        Vector ataDriveList = null;

        // Re-Get the JAL StorageArray info
        //refresh the jal storage array facade and jal storage array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // getting the storage array info
        saInfo = m_ExecutorUtils.getSArrayInfo();

        //get the list of drives
        if(driveSelection == null)
        {
            DriveInfo[] driveInfos = saInfo.getDriveInfos();
            for(index = 0; index < driveInfos.length; index++)
                driveList.addElement(driveInfos[index]);
        }
        else if((driveList = getDriveInfos(driveSelection)) == null)
        {
            return;
        }

        // Check for max number of files allowed.
        // If packageFiles is none or total files are more than
        // allowed, give error and return
        if(packageFiles.size() == 0 || 
           packageFiles.size() > saInfo.getFeatureParameters().getMaxDriveDownloadFiles())
        {
            m_ErrorString = Resource.getString ("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString, null);
            return;
        }

        // Pick up a file from the list of files
        packageWrappers = new DrivePackageWrapper[packageFiles.size()];
        for(i = 0; i < packageFiles.size(); i++)
        {
            StringAttributeValuePair rec = 
                (StringAttributeValuePair)packageFiles.elementAt(i);
            file = new File(rec.getValue());

            oneArg[0] = file.getName();
            // Check for file existence
            if (! file.exists())
            {
                m_ErrorString = 
                    MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_DOESNOT_EXIST"),
                                         oneArg);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }

            // Check if file denotes a file
            if(!file.isFile())
            {
                // Its not a file. 
                m_ErrorString = 
                    MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"),
                                         oneArg);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }

            // Check if file can be read 
            if(!file.canRead())
            {
                m_ErrorString = 
                    MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_CANNOT_BE_READ"),
                                         oneArg);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }

            // Now read and process the file
            try
            {
                packageWrappers[i] = new DrivePackageWrapper(file);
            }
            catch(IOException ioe)
            {
                m_ErrorString = 
                    MessageFormat.format(Resource.getString("PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"),
                                         oneArg);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString, null);
                return;
            }
            catch(FileNotDownloadableException fndex)
            {
                m_ErrorString = 
                    MessageFormat.format(Resource.getString("PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"),
                                         oneArg);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString, null);
                return;
            }

            // An ATA translator package is checked against the ATA drives only
            if(packageWrappers[i].isATATranslatorPackage())
            {
                // translation method
                method = 2;

                // Get all the ATA drives in the drive list
                ataDriveList = new Vector();
                for(j = 0; j < driveList.size(); j++)
                {
                    singleDriveInfo = (DriveInfo)driveList.elementAt(j);
                    if(3 == singleDriveInfo.getPhyDriveType().getValue())
                        ataDriveList.addElement(singleDriveInfo);
                }

                // Now, this ataDriveList has the ATA drives only. 
                // Therefore we use this list to check the compatibility
                // using translation mode.
                dfwAttri = ParallelDriveDownloadUtil.
                    getATATranslatorFWAttributes(ataDriveList); 

                // Now assign the driveList as ataDriveList for
                // the rest of this method to process ATA drives only
                driveList = ataDriveList;
            }
            else
            {
                // compatibility method
                method = 1;
                // Get all the FW Attributes
                dfwAttri = 
                    ParallelDriveDownloadUtil.getDriveFWAttributes(driveList);
            }

            // Check that this package is compatible with the drives
            if(!ParallelDriveDownloadUtil.isCompatible(packageWrappers[i],
                                                       dfwAttri,
                                                       method))
            {
                m_ErrorString =
                    MessageFormat.format(
                        Resource.getString("PDFD_PACKAGEFILE_NOT_COMPATIBLE"),
                        oneArg);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            null);
                return;
            }
        }//for

        // Now find the indexes that are in conflict
        // (if any)
        onlyIndexes = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(
            packageWrappers);
        if(onlyIndexes.length != 0)
        {
            // Found a conflict; report the first pair.
            twoArgs[0] = packageWrappers[onlyIndexes[0]].getPackageName();
            twoArgs[1] = packageWrappers[onlyIndexes[1]].getPackageName();

            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("PDFD_PACKAGES_ARE_IN_CONFLICT"),
                    twoArgs);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
            return;
        }

        // skip offline drives and drives with status 6 (removed) or 4
        for(i = 0; i < driveList.size(); i++)
        {
            singleDriveInfo = (DriveInfo)driveList.elementAt(i);
            if(!singleDriveInfo.getOffline() &&
               singleDriveInfo.getStatus().getValue() != 6 &&
               singleDriveInfo.getStatus().getValue() != 4)
                eligibleDrives.add(singleDriveInfo);
        }

        if(eligibleDrives.size() == 0)
        {
            m_ErrorString = Resource.getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
            return;
        }

        for(i = 0; i < packageWrappers.length; i++)
        {
            packageWrapper = packageWrappers[i];

            //try creating a fileinputstream in which case an
            //error can be created i.e fileError and propagated
            file = packageWrapper.getFileToWrap();
            oneArg[0] = file.getName();
            try
            {
                fis = new FileInputStream(file);
            }
            catch(FileNotFoundException e)
            {
                m_ErrorString = 
                    MessageFormat.format(
                        Resource.getString("PDFD_FILE_NOT_FOUND"),
                        oneArg);
                ParallelDriveDownloadUtil.closeInputStreams(inputStreams);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            null);
                return;
            }

            compDrives.clear();
            inputStreams.add(fis);

            dlSet = new DriveDownloadSet();

            //set the filesize from the size of the packageToWrap
            dlSet.setFileSize((int)file.length());

            for(j = 0; j < eligibleDrives.size(); j++)
            {
                singleDriveInfo = (DriveInfo)eligibleDrives.elementAt(j);

                //now if the packageWrapper is a ATA package
                //check compat with translation method
                if(packageWrapper.isATATranslatorPackage())
                {
                    driveList.clear();
                    driveList.add(singleDriveInfo);
                    if(ParallelDriveDownloadUtil.isCompatible(
                           packageWrapper,
                           ParallelDriveDownloadUtil.getATATranslatorFWAttributes(driveList),
                           2))
                        compDrives.addElement(singleDriveInfo.getDriveRef());
                }
                //Package is a regular one for the drive. 
                //Use the usual methods.
                else if(ParallelDriveDownloadUtil.isCompatible(
                       packageWrapper,
                       new DriveFWAttributes(singleDriveInfo),
                       1))
                    compDrives.addElement(singleDriveInfo.getDriveRef());
            }

            //now convert compDrives to an DriveRef[] and set it
            //onto dlSet.
            DriveRef refs[] = new DriveRef[compDrives.size()];
            compDrives.copyInto(refs);

            //and now set drivelist onto dlSet
            dlSet.setDriveList(refs);

            //Now add this downloadset to the 'vector'
            downloadSetVector.add(dlSet);
        }

        //now create an InputStream[] and send it across to the jal 
        //along with the DriveDownloadSet[].

        InputStream[] is = new InputStream[packageWrappers.length];
        DriveDownloadSet[] dlset = new DriveDownloadSet[downloadSetVector.size()];

        inputStreams.copyInto(is);
        downloadSetVector.copyInto(dlset);

        //Initiate the parallel download
        try
        {
            m_Facade.parallellyDownloadDriveFirmware(is, dlset);
        }
        catch(ManagementOperationFailedException moe)
        {
            m_ErrorString = Resource.getString("PDFD_DOWNLOAD_FAILED_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(is);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        moe);
            return;
        }
        catch(IOException ioe)
        {
            m_ErrorString = Resource.getString("PDFD_FILE_IO_FAILED_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(is);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
            return;
        }
        catch(Exception e)
        {
            m_ErrorString = Resource.getString("PDFD_UNKNOWN_EXCEPTION_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(is);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
            return;
        }

        //Close all streams
        ParallelDriveDownloadUtil.closeInputStreams(is);
    }

    /**
     * displays the download progress for active selective download
     * operations being executed.
     *  @throws ScriptException in case of any type of error.
     */
    void showParallelDriveDownloadProgress() throws ScriptException
    {
        DriveDownloadDriveStatus[] driveStatus = null;
        int index;
        int progress = 0;
        Vector driveInfoList = new Vector();
        DriveTableDisplayedInfo dtInfo = null;
        DriveDownloadStatusCounters statusCounters = new DriveDownloadStatusCounters();
        DriveFirmwareStatus status = null;

        //get the download progress
        try 
        {
            status = m_Facade.getDriveFirmwareDownloadProgress();
        }
        catch(ManagementOperationFailedException moe)
        {
            // 19: no download active
            if(moe.getJALReturnCode().getValue() == 19)
                m_Out.println(Resource.getString("PDFD_NO_DOWNLOAD_IN_PROGRESS"));
            else
            {
                m_ErrorString = Resource.getString ("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            moe);
            }
            return;
        }

        status.getOverallStatus().getValue();

        //get the progress for each drive
        driveStatus = status.getDriveStatus();
        if(driveStatus == null || driveStatus.length == 0)
        {
            //If there are no drives in the array
            m_ErrorString = Resource.getString ("PDFD_DRIVE_LIST_EMPTY");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
            return;
        }

        for(index = 0; index < driveStatus.length; index++)
        {
            DriveRef refAt = driveStatus[index].getDriveRef();
            try
            {
                 dtInfo = 
                    new DriveTableDisplayedInfo(
                           m_Facade.getStorageArrayInfo().getDriveInfoFor(refAt),
                           null,
                           m_Facade,
                           DriveTableDisplayedInfo.DRIVE);
            }
            catch(InstantiationException e)
            {
                m_ErrorString = Resource.getString ("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            null);
                return;
            }
            progress =
                ParallelDriveDownloadUtil.
                getProgressForDriveStatus(driveStatus[index].getStatus().getValue(),
                                          driveStatus[index].getDriveRef(),
                                          statusCounters);
            dtInfo.setProgress(progress);
            driveInfoList.add(dtInfo);
        }

        //sort the drivetabledisplayedinfo objects by progress values
        Collections.sort(driveInfoList, new ProgressComparator());

        //print the summary first, then the table data
        ParallelDriveDownloadUtil.printSummary(m_Out,
                                               statusCounters);

        DriveTableDisplayedInfo dta[] = new DriveTableDisplayedInfo[driveInfoList.size()];
        driveInfoList.copyInto(dta);
        ParallelDriveDownloadUtil.printForCLI(dta,
                                              m_Out,
                                              m_Facade);
    }

    /**
     * stop all active drive downloads
     *  @throws ScriptException in case of any type of error.
     */
    void stopDriveDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = Resource.getString ("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        e);
        }
    }
    
    /**
     * this function will replace the activereplacedrive
     *  with the drive that is inserted in the spec array
     *  given to the function.
     *
     *  @param replaceableSpec contains the positional spec for the drive to be replaced.
     *  @param targetSpec contains the positional spec for the drive that is  inserted.
     *
     *  @throws ScriptException in case of any type of error.
     */
    void replaceDrive( String[] replaceableSpec, String[] targetSpec) throws ScriptException
    {
        //dont need a facade refresh coz getDriveInfo does it for us
        DriveInfo activeReplaceDrive = getReplaceableDriveInfo(replaceableSpec);
        DriveInfo targetDrive = getDriveInfo(targetSpec);
        if ( activeReplaceDrive == null || targetDrive == null)
            return;

        DriveRef failedOldref = activeReplaceDrive.getDriveRef();
        DriveRef newDriveRef = targetDrive.getDriveRef();

        //JAL call to replace the old dead drive with the new drive
         try
         {
           m_Facade.replaceDrive(failedOldref, newDriveRef);
         }
         catch (ManagementOperationFailedException e)
         {
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(
                    Resource.getString("REPLACE_DRIVE_FAILED_MSG"),
                    m_OneArgument);
             m_ExecutorUtils.handleError(2, m_ErrorString, e);
             return;
         }

    }
    /**
     * this function will replace the drive identified by the given wwn
     *  with the drive that is inserted in the spec array
     *  given to the function.
     *
     *  @param wwn   contains the world wide number of failed drive.
     *  @param targetSpec contains the positional spec for the drive that is  inserted.
     *
     *  @throws ScriptException in case of any type of error.
     */
    void replaceDrive( String wwn, String[] targetSpec) throws ScriptException
    {
        //need a facade refresh coz we are not calling getDriveInfo
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        DriveInfo replaceDrive = m_Facade.getStorageArrayInfo().getDriveInfoFor(wwn);
        if ( replaceDrive == null ) // doesnt exist!!
        {
            m_TwoArguments[0] = wwn;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WWN"),
                       m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        DriveInfo targetDrive = getDriveInfo(targetSpec);
        if (targetDrive == null)
            return;
        DriveRef failedOldref = replaceDrive.getDriveRef();
        DriveRef newDriveRef = targetDrive.getDriveRef();

        //JAL call to replace the old dead drive with the new drive
         try
         {
           m_Facade.replaceDrive(failedOldref, newDriveRef);
         }
         catch (ManagementOperationFailedException e)
         {
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(
                    Resource.getString("REPLACE_DRIVE_FAILED_MSG"),
                    m_OneArgument);
             m_ExecutorUtils.handleError(2, m_ErrorString, e);
             return;
         }

    }

    /**
     * adopts the specified drive.
     * @param spec drive spec.
     * @throws ScriptException error in case of jal error or failure to get the drive info.
     */

    void setDriveToNative(String[] spec)
            throws ScriptException
    {
        DriveInfo driveInfo = null;

        driveInfo = getDriveInfo(spec);
        // Exception can be thrown from get drive--must always check
        if (driveInfo == null)
            return;

        try
        {
            m_Facade.adoptDrive(driveInfo);
         }
         catch (ManagementOperationFailedException e)
         {
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(
                    Resource.getString("ADOPT_DRIVE_FAILED_MSG"),
                    m_OneArgument);
             m_ExecutorUtils.handleError(2,
                                m_ErrorString,
                                e);
         }
    }

    /**
     * adopts all drives.
     * @throws ScriptException error in case of jal error.
     */

    void setDrivesToNative()
            throws ScriptException
    {
        try
        {
            m_Facade.adoptAllDrives();
        }

        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                   Resource.getString("ADOPT_DRIVE_FAILED_MSG"),
                   m_OneArgument);
            m_ExecutorUtils.handleError(2,
                            m_ErrorString,
                            e);
        }
    }

    /**
     * removes hot spare assignment of drives specified by positions.
     *  @param specs enhanced position of drive.
     * @throws ScriptException in case of any type of error.
     */
    private void performUnassignHotSpareList(Vector specs) throws ScriptException
    {
        DriveInfo spareDrive = null;
        DriveInfo[] driveInfos = null;
        String spec[] = null;
        ArrayList driveInfoList = null;
        boolean foundHotSpare = false;

        Enumeration e = specs.elements();
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        driveInfoList = new ArrayList();
        while (e.hasMoreElements())
        {
            spec = (String[]) e.nextElement();
            DriveInfo[] driveInfosArray = getRemovedDriveInfos(spec);
            for (DriveInfo driveInfoFirst : driveInfosArray)
            {
                if(driveInfoFirst.getHotSpare())
                {
                    driveInfoList.add(driveInfoFirst);
                    foundHotSpare = true;
                }
            }
            try{// to get the active assigned spares
                spareDrive = m_ExecutorUtils.getDriveInfo(spec);
                if(spareDrive != null)
                {
                    driveInfoList.add(spareDrive);
                }
            }catch(ScriptException se){
                if(foundHotSpare == false)
                {//if hotspare can't be found in removed/failed drives and
                 //also though active spare drives cannot be found
                 //then error out since there is really no hotspare.
                    m_ExecutorUtils.handleError (se.getType(), se.toString (), null);
                 return;
                }
            }
        }
        driveInfos = new DriveInfo[driveInfoList.size()];
        driveInfos = (DriveInfo []) driveInfoList.toArray(driveInfos);


        m_Out.println(Resource.getString ("SE_UNASSIGN_DRIVEINFO"));
        //display the drives that will be unassigned
        for(DriveInfo driveInfoIndex : driveInfos)
        {
            if( driveInfoIndex.getLocationInfo().getTrayInfo().getType().getValue() != 16 &&
                driveInfoIndex.getLocationInfo().getTrayInfo().getType().getValue() != 23 )
            {
                m_TwoArguments[0] = driveInfoIndex.getLocationInfo().getTrayInfo().getTrayId();
                m_TwoArguments[1] = driveInfoIndex.getPositionName();
                if(driveInfoIndex.getStatus().getValue() == 6)
                {
                    String drive = MessageFormat.format( Resource.getString
                        ("SE_UNASSIGN_REMOVEDDRIVE_DISPLAY"),m_TwoArguments);
                    m_Out.println (drive);
                }
                else
                {
                    String drive = MessageFormat.format(Resource.getString
                        ("SE_UNASSIGN_DRIVE_DISPLAY"),m_TwoArguments);
                    m_Out.println (drive);
                }
            }
            else
            {
                m_ThreeArguments[0] = driveInfoIndex.getLocationInfo().getTrayInfo().getTrayId();
                m_ThreeArguments[1] = driveInfoIndex.getDrawerLocation();
                m_ThreeArguments[2] = driveInfoIndex.getPositionName();
                if(driveInfoIndex.getStatus().getValue() == 6)
                {
                    String drive = MessageFormat.format( Resource.getString
                        ("SE_UNASSIGN_REMOVEDDRIVE_DISPLAY_WEMBLEY"),m_ThreeArguments);
                    m_Out.println (drive);
                }
                else
                {
                    String drive = MessageFormat.format(Resource.getString
                        ("SE_UNASSIGN_DRIVE_DISPLAY_WEMBLEY"),m_ThreeArguments);
                    m_Out.println (drive);
                }
            }
        }//for(drives)

        try
        {
          //JAL call-- this is the line where the actual call to unassign the drives will take place.
            m_Facade.deassignDrivesAsHotSpares(driveInfos);
        }
        catch (ManagementOperationFailedException moe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_DEASSIGNING_SPARES"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * starts a secure erase of the specified drives.
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive). dataDrive implies drawer#
     * @throws ScriptException in case of any type of error.
     */
    void startSecureErase(Vector specs) throws ScriptException
    {
        Vector driveInfoVector = getDriveInfos(specs);

        if(driveInfoVector == null) return;

        try
        {
            m_Facade.reprovisionDrive(JALUtil.createDriveRefList(driveInfoVector));
        }
        catch (ManagementOperationFailedException e)
        {
            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SECURE_ERASE_DRIVE"),
                    m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * A utility method which updates the executorutils facade with the latest
     * information, then it calls the ExecutorUtils class's getDriveInfoList
     * method with the spec input.
     *  @param specs position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive). dataDrive implies drawer#
     * @return Vector vector of driveinfo objects returned or null if error occurs
     */
    private Vector getDriveInfos(Vector specs) throws ScriptException
    {
        Vector driveInfoVector = null;

        //refresh the jal storage array facade and jal storage array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // getting the storage array info
        try
        {
            driveInfoVector = m_ExecutorUtils.getDriveInfoList(specs);
        }
        catch (ScriptException se)
        {
            m_ExecutorUtils.handleError (se.getType(), se.toString (), null);
            return null;
        }
        return driveInfoVector;
    }

    private DriveInfo[] getRemovedDriveInfos(String[] spec) {
        return m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtPosition(spec);
    }

    /**
     * A utility method which updates the executorutils facade with the latest
     * information, then it calls the ExecutorUtils class's getDriveInfo
     * method with the spec input
     *  @param spec position of drive can be specified using
     * tray #, drive slot# (hotspare, dataDrive).   dataDrive implies drawer#
     * @return the driveinfo object returned or null
     */
    private DriveInfo getDriveInfo(String[] spec) throws ScriptException
    {
        DriveInfo driveInfo = null;

        //refresh the jal storage array facade and jal storage array info
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try
        {
            driveInfo = m_ExecutorUtils.getDriveInfo(spec);
        }
        catch (ScriptException se)
        {
            m_ExecutorUtils.handleError (se.getType(), se.toString (), null);
            return null;
        }

        return driveInfo;
    }

    /**
     * This function finds the replaceable drive given by the drive select
     * criteria provided in the spec array. A failed drive at the position is
     * returned first; otherwise the single removed drive belonging to a
     * volume group is used. None or more than one such drive is an error.
     *
     * @param spec position of the drive
     * @return DriveInfo An object containing information about the replaceable
     * drive.
     * @throws ScriptException This function can throw a ScriptException.
     */
    private DriveInfo getReplaceableDriveInfo(String[] spec) throws ScriptException
    {
        DriveInfo driveInfo = null;

        // Store all the removed drive info objects in an
        // arraylist
        ArrayList driveInfoList = new ArrayList();
        
        // Get the latest up to date information from the controller
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // retrieve the failed drive
        try
        {
            driveInfo = m_ExecutorUtils.getAllDriveInfo(spec);
        }
        catch ( ScriptException se)
        {
            m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
            return null;
        }

        if(( driveInfo != null ) &&
           ( driveInfo.getStatus().getValue() == 2 ))
            return driveInfo;

            //get all removed or failed drives at the specified position
        DriveInfo[] diArray = getRemovedDriveInfos(spec);

            //keep only the drives that belong to a volume group
        for( int i =0; i < diArray.length; i++)
        {
            if(diArray[i].getVolumeGroupInfo() != null)
                driveInfoList.add(diArray[i]);
        }

        switch (driveInfoList.size())
            {
                // none found
                case 0:
                    String positionErrorMsg = "";
                    //start - to handle the wembley errors
                    if (spec.length == 2)
                    {
                        m_ThreeArguments[0] = spec[0];
                        m_ThreeArguments[1] = spec[1];
                        m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                        positionErrorMsg = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"),
                                                  m_ThreeArguments);
                        positionErrorMsg += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
                    }
                    else
                    {
                        m_FourArguments[0] = spec[0];
                        m_FourArguments[1] = spec[1];
                        m_FourArguments[2] = spec[2];
                        m_FourArguments[3] = new Integer(m_Parser.getLine());
                        positionErrorMsg = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WEMBLEY"),
                                                  m_FourArguments);
                        positionErrorMsg += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY");
                    }
                    m_ErrorString = positionErrorMsg;
                    //end
                    m_ExecutorUtils.handleError( 4,
                                                m_ErrorString, null);
                    return null;

                // only one found.  good to go
                case 1:
                    driveInfo = (DriveInfo)driveInfoList.get(0);
                    break;
                // more than one found
                default:
                    String errorMsg = "";
                    //start - to handle the wembley errors
                    if( spec.length == 2)
                    {
                        m_ThreeArguments[0] = spec[0];
                        m_ThreeArguments[1] = spec[1];
                        m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                        errorMsg = MessageFormat.format(
                          Resource.getString("AMBIGUOUS_DRIVE_FAILED_MSG"),
                          m_ThreeArguments);
                    }
                    else
                    {
                        m_FourArguments[0] = spec[0];
                        m_FourArguments[1] = spec[1];
                        m_FourArguments[2] = spec[2];
                        m_FourArguments[3] = new Integer(m_Parser.getLine());
                        errorMsg = MessageFormat.format(
                          Resource.getString("AMBIGUOUS_DRIVE_FAILED_MSG_WEMBLEY"),
                          m_FourArguments);
                    }
                    m_ErrorString = errorMsg;
                    //end
                    m_ExecutorUtils.handleError( 4,
                                                m_ErrorString , null);
                    return null;
            }

        // We have the specific drive info obj.
        return driveInfo;
    }

    /**
     * A utility method which formats the data out of a replaceable driveInfo object.
     *  @param driveInfo a replaceable drive info object.
     * @param isVirtualDrive true if the drive has no known tray position.
     * @return StringBuffer formatted data.
     */

    private StringBuffer formatReplaceableDriveData(DriveInfo driveInfo, boolean isVirtualDrive)
    {
        StringBuffer stringBuffer = new StringBuffer();
        Object[] oneArgument = new Object[2];
        Object[] threeArguments = new Object[3];

        if(isVirtualDrive) {
            //the tray id of a virtual drive is unknown
            stringBuffer.append (Resource.getString ("REPLACEABLE_DRIVE_AT_UNKNOWN"));
        }
        else {
            //if running on wembley, let's display drawer#        
            if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 16 ||
                driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 23 ){
                threeArguments[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                threeArguments[1] = driveInfo.getDrawerLocation();
                threeArguments[2] = driveInfo.getPositionName();
                stringBuffer.append (MessageFormat.format(Resource.getString("REPLACEABLE_DRIVE_AT_WEMBLEY"), threeArguments));
            }
            else {         
                oneArgument[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                oneArgument[1] = driveInfo.getPositionName();
                stringBuffer.append (MessageFormat.format(Resource.getString("REPLACEABLE_DRIVE_AT"), oneArgument));
            }
        }
        
        oneArgument[0] = driveInfo.getVolumeGroupInfo().getUserAssignedLabel();
        String msgStr;
        if (driveInfo.getVolumeGroupInfo().isDiskPool())
        {
            msgStr = Resource.getString("REPLACEABLE_DRIVE_DISK_POOL");
        }
        else
        {
            msgStr = Resource.getString("REPLACEABLE_DRIVE_VOLUME_GROUP");
        }
        stringBuffer.append (MessageFormat.format(msgStr,
               oneArgument));
        oneArgument[0] = Convert.toHexNoSpaces(driveInfo.getWorldWideName());
        stringBuffer.append (MessageFormat.format(Resource.getString("REPLACEABLE_DRIVE_WWN"),
               oneArgument));
        switch (driveInfo.getStatus().getValue())
        {
            case 6:
                oneArgument[0] = Resource.getString("REMOVED");
                break;
            case 2:
                oneArgument[0] = Resource.getString("FAILED");
                break;
            default:
                oneArgument[0] = "";
        }
     
        stringBuffer.append (MessageFormat.format(Resource.getString("REPLACEABLE_DRIVE_STATUS"),
               oneArgument));
        return stringBuffer;
    }

     /**
      * This method will validate the drive specification provided  against the
      * configuration.
      * It makes a check to see whether the tray that the user have specified has 
      * drawers or not.
      * @param trayid tray id of the tray that contains the drive
      * @param driveSlot slot number  of the drive
      * @param drawerId drawer number of the drawer that contains the drive
      * @return false if tray , drawer and drive is not proper as per the configuration
      */
    boolean validateDriveSpec(int trayid, int driveSlot, int drawerId )
    {
        TrayInfo tInfo = m_ExecutorUtils.getTrayInfo( trayid );
        DrawerInfo [] dInfo = m_Facade.getStorageArrayInfo().getDrawerInfosForParent( tInfo );
        if ( tInfo != null )
        {
            if ( dInfo.length > 0 && drawerId == -1 )
            {
               m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DRIVESPEC_DRAWER"),
                                                        new Integer( trayid ).toString(),
                                new Integer( trayid ).toString(),new Integer( driveSlot ).toString()      );
              m_ExecutorUtils.handleWarning(m_ErrorString );
              return false;
            } else if(dInfo.length == 0 && drawerId != -1 )
            {
             m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DRIVESPEC"),
                                                        new Integer( trayid ).toString(),
                                new Integer( driveSlot ).toString(),new Integer( drawerId ).toString()      );
              m_ExecutorUtils.handleWarning(m_ErrorString );
              return false;
            }
        }

        return true;
    }
    
    private class ProgressComparator implements Comparator
    {
      ProgressComparator()
      {
      }
      public int compare(Object o1, Object o2)
      {
        if(o1 instanceof DriveTableDisplayedInfo && o2 instanceof DriveTableDisplayedInfo)
          return ((DriveTableDisplayedInfo)o1).getProgress().compareTo(((DriveTableDisplayedInfo)o2).getProgress());
        else
            throw new UnsupportedOperationException();
      }
      public boolean equals(Object o1)
      {
        throw new UnsupportedOperationException();
      }
    }
}
