package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api02.sam.toolsbroker.DriveTableDisplayedInfo;
import zaltevo.v0912api02.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api02.sam.util.DriveFWAttributes;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.FileNotDownloadableException;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.symbol.Drive;
import zaltevo.v0912api02.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api02.symbol.DriveDownloadSet;
import zaltevo.v0912api02.symbol.DriveFirmwareStatus;
import zaltevo.v0912api02.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements the handlers for drive related commands.
 */
public class DriveExecutor
{
    StorageArrayFacade m_Facade = null;
    StorageArrayInfo m_SArrayInfo = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private PrintWriter m_Out = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private int m_MaxNumOfPackages = 0;

    /**
     * Constructs a DriveExecutor instance.
     * This constructor is package private as only the executor classes are required to construct this class.
     * @param facade <code>StorageArrayFacade</code> for the array on which the commands are accessed.
     * @param parser <code>ScriptParser</code> instance for accessing information on the line number etc.
     * @param writer <code>Writer</code> instance to which any data from the commands are written
     * @param utils <code>ExecutorUtils</code> instance for common utilities across the executor classes
     */
    DriveExecutor(StorageArrayFacade facade,
                  ScriptParser parser,
                  Writer writer,
                  ExecutorUtils utils)
    {
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser;
        m_ExecutorUtils = utils;
        m_Out = new PrintWriter(writer, true);
        m_MaxNumOfPackages = m_SArrayInfo.getFeatureParameters().getMaxDriveDownloadFiles();
    }

    /**
     * Method called to inform the executor of any changes in the output writer for redirection.
     * @param writer A reference to the new <code>Writer</code>
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * Command execution handler for the Set Drives command.
     * @param driveList A list of drive specifications on which the spare or failed state has to be set.
     * @param attrList A list of <code>BooleanAttributeValuePair</code> or <code>StringAtrributeValuePair</code> instances
     *                 denoting the spare/failed state to be set. These attributes will have been parsed and validated
     *                 by the <code>ScriptParser</code> class.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void setDrives(Vector driveList, Vector attrList) throws ScriptException
    {
        boolean hasSpareAttr = false;
        boolean assignSpares = false;
        boolean hasStateAttr = false;
        String val = null;
        DriveInfo driveInfo = null;
        DriveInfo driveInfos[] = null;
        Vector infoVec = null;
        Attribute attribute = null; //To hold reference to currently processed attribute

        Trace.println(15, "Set drives command called.");
        infoVec = getDriveInfos(driveList);

        //If the return value is null, it means that an error has occurred
        if( infoVec == null )
            return;

        //Get and store attribute values
        Enumeration attrEnum = attrList.elements();
        while( attrEnum.hasMoreElements() )
        {
            attribute = (Attribute)attrEnum.nextElement();
            switch( attribute.getAttributeType() )
            {
                //Spare state
                case 11:
                {
                    hasSpareAttr = true;
                    assignSpares = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                }
                //Drive state
                case 49:
                {
                    hasStateAttr = true;
                    val = ((StringAttributeValuePair)attribute).getValue();
                    break;
                }
                //This shouldn't occur
                default:
                {
                    Object args[] = new Object[1];
                    args[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"),args);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
        }

        //Convert vector to an array
        driveInfos = new DriveInfo[infoVec.size()];
        for( int i = 0; i < infoVec.size(); i++ )
            driveInfos[i] = (DriveInfo)infoVec.elementAt(i);
        //Remove or add drives from/to the hot spare list
        if( hasSpareAttr )
        {
            if( assignSpares )
            {
                Trace.println(15, "Assigning drive list as hot spares.");
                try
                {
                    m_Facade.assignSpecificDrivesAsHotSpares(driveInfos);
                }
                catch(ManagementOperationFailedException e)
                {
                    Object args[] = new Object[1];
                    args[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_SPARES"), args);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
            else
            {
                //Remove as hot spare
                Trace.println(15, "Deassigning drive list as hot spares.");
                try
                {
                    m_Facade.deassignDrivesAsHotSpares(driveInfos);
                }
                catch(ManagementOperationFailedException e)
                {
                    Object args[] = new Object[1];
                    args[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEASSIGNING_SPARES"), args);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
        }
        else if( hasStateAttr )
        {
            //Correct only for one drive
            if( driveInfos.length > 1 )
            {
                Object args[] = new Object[1];
                args[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_STATE_TRAYSLOT_ERROR"), args);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            //Get pointer to the drive and change the status of the drive
            driveInfo = (DriveInfo)infoVec.elementAt(0);
            if( val.equals(Resource.getString("SE_SET_DRIVE_OPTIMAL")) )
            {
                try
                {
                    m_Facade.setDriveToOptimal(driveInfo);
                }
                catch(ManagementOperationFailedException e)
                {
                    Object args[] = new Object[1];
                    args[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REVIVING_DRIVE"), args);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
            else
            {
                try
                {
                    m_Facade.setDriveToFailed(driveInfo);
                }
                catch(ManagementOperationFailedException e)
                {
                    Object args[] = new Object[1];
                    args[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_DRIVE"), args);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
        }
    }

    /**
     * Command execution handler for the Initialize Drive command.
     * @param driveSpecs A list of drive specifications that specify the drives to be initialized.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void initializeDrive(Vector driveSpecs) throws ScriptException
    {
        DriveInfo info = null;
        Vector infoVec = null;

        infoVec = getDriveInfos(driveSpecs);

        //If the return value is null, it means that an error has occurred
        if(infoVec == null)
            return;

        //Invoke drive initialization for each drive
        for( int i = 0; i < infoVec.size(); i++ )
        {
            try
            {
                info = (DriveInfo)infoVec.elementAt(i);
                m_Facade.initializeDrive(info);
            }
            //Print error
            catch(ManagementOperationFailedException e)
            {
                Object args[] = new Object[3];
                args[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                args[1] = new Integer(info.getLocationInfo().getSlot());
                args[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INITIALIZING_DRIVE"), args);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * Command execution handler for the Locate Drive command.
     * @param driveSpecs A list of drive specifications that specify the drives to be locate command be executed on.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void locateDrive(Vector driveSpecs) throws ScriptException
    {
        DriveInfo infos[] = null;
        Vector infoVec = null;

        infoVec = getDriveInfos(driveSpecs);

        //If the return value is null, it means that an error has occurred
        if(infoVec == null)
            return;

        infos = new DriveInfo[infoVec.size()];
        //copy info vec elements to normal array.
        for( int i = 0; i < infoVec.size(); i++ )
            infos[i] = (DriveInfo)infoVec.elementAt(i);

        try
        {
            m_Facade.startDriveIdentification(infos);
        }
        catch(ManagementOperationFailedException e)
        {
            //Print error
            Object args[] = new Object[1];
            args[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_DRIVE"), args);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Command execution handler for the Reconstruct Drive command.
     * @param driveSpecs A list of drive specifications that specify the drives on which reconstruction has to be performed.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void reconstructDrive(Vector driveSpecs) throws ScriptException
    {
        DriveInfo info = null;
        Vector infoVec = null;

        infoVec = getDriveInfos(driveSpecs);

        //If the return value is null, it means that an error has occurred
        if(infoVec == null)
            return;

        //Invoke reconstruction on each drive
        for( int i = 0; i < infoVec.size(); i++ )
        {
            try
            {
                info = (DriveInfo)infoVec.elementAt(i);
                m_Facade.startDriveReconstruction(info);
            }
            //Print error
            catch(ManagementOperationFailedException e)
            {
                Object args[] = new Object[3];
                args[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                args[1] = new Integer(info.getLocationInfo().getSlot());
                args[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE"), args);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * Command execution handler for the Revive Drive command.
     * @param driveSpecs A list of drive specifications that specify the drives to be revived.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void reviveDrive(Vector driveSpecs) throws ScriptException
    {
        DriveInfo info = null;
        Vector infoVec = null;

        infoVec = getDriveInfos(driveSpecs);

        //If the return value is null, it means that an error has occurred
        if(infoVec == null)
            return;

        //Invoke setDriveToOptimal on each drive
        for( int i = 0; i < infoVec.size(); i++ )
        {
            try
            {
                info = (DriveInfo)infoVec.elementAt(i);
                m_Facade.setDriveToOptimal(info);
            }
            //Print error
            catch(ManagementOperationFailedException e)
            {
                Object args[] = new Object[3];
                args[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                args[1] = new Integer(info.getLocationInfo().getSlot());
                args[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INITIALIZING_DRIVE"), args);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * Command execution handler for the Show Drive command.
     * @param driveSpecs A list of drive specifications to be shown.
     * @param whatToShow Designates what data is to be shown.
     * @param getSummary A boolean value that specifies whether a summary is to be shown.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void showDrives(Vector driveSpecs, int whatToShow, boolean getSummary) throws ScriptException
    {
        Profile profile = new Profile(m_Facade);
        StringBuffer buffer = new StringBuffer();
        Vector infoVec = null;
        DriveInfo info = null;

        Trace.println(15, "Show drives command called");
        //Refresh facade and infos for any changes done in configuration and to get updated information from the array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Print profile for specified drives
        if( driveSpecs.size() != 0 )
        {
            //Check if a summary has to be printed and print if necessary
            if( getSummary )
                buffer.append(profile.getDriveSummaryHeader());
            //Check if information has been asked on drives
            infoVec = getDriveInfos(driveSpecs);

            //If the return value is null, it means that an error has occurred
            if(infoVec == null)
                return;

            for( int i = 0; i < infoVec.size(); i++ )
            {
                info = (DriveInfo)infoVec.elementAt(i);
                if( getSummary )
                    buffer.append(profile.getDriveSummaryProfileFor(info));
                else
                    buffer.append(profile.getDriveProfileFor(info));
            }
        }
        else
        {
            //Showing a complete profile
            if( getSummary )
            {
                if( whatToShow == 0 )
                    buffer.append(profile.getDriveSummarySectionString(null));
                else
                    buffer.append(profile.getDriveSummarySectionString(new Integer(whatToShow)));
            }
            else
            {
                if( whatToShow == 0 )
                    buffer.append(profile.getDriveSectionString());
                else
                    buffer.append(profile.getDriveSectionString(whatToShow));
            }
        }

        //Print result
        m_Out.println(buffer);
    }

    /**
     * Command execution handler for the Save Log For All Drives command.
     * @param fileName The name of the file to which the command output is to be written.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void saveAllDrivesLogData(String fileName) throws ScriptException
    {
        File file = null;

        Trace.println(15, "Save AllDrives Log command called, file:" + fileName);
        file = new File(fileName);
        DriveDiagnosticData data = new DriveDiagnosticData(m_Facade);
        if( data.gatherDriveDiagnosticData(file) == false )
        {
            //Status 1 denotes a problem with the output file
            if( data.getOperationStatus() == 1 )
            {
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
            }
            else
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"), m_OneArgument);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
            }
            return;
        }
        Trace.println(15, "Save AllDrives Log command successful.");
    }

    /**
     * Command execution handler for the download drive firmware command that will invoke a
     * parallel drive firmware download session.
     * @param packageFiles A list of drive firmware package files as specified in the command.
     * @param driveSpecs A list of drive specifications that designate the drives on which the
     *                   firmware is to be downloaded.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void downloadDriveFirmwareParallel(Vector packageFiles, Vector driveSpecs) throws ScriptException
    {
        DrivePackageWrapper wrapper = null;
        StringAttributeValuePair pkgToDownload = null;
        File fileToWrap = null;
        Vector driveInfoList = new Vector();
        int driveNum = 0;
        int i = 0;
        Object args[] = null;
        Object conflictArgs[] = new Object[2];
        String error = null;
        DrivePackageWrapper[] pkgsToDownload = null;
        InputStream filesToDownload = null;
        Vector vFilesToDownload = new Vector();
        DriveDownloadSet dlset = null;
        Vector vDLSets = new Vector();
        Vector vSupportedDrivesInChildPkg = new Vector();
        DriveRef[] supportedDrives;
        DriveFWAttributes driveFWAttributes[] = null;
        Vector eligibleDrives = new Vector();
        Drive drive = null;
        DriveInfo driveInfo = null;

        //Refresh facade and infos for any changes done in configuration and to get updated information from the array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Get drive infos
        //If driveSpecs is null, it means all drives qualify for download.
        if(driveSpecs == null)
        {
            DriveInfo[] driveInfoArray = m_SArrayInfo.getDriveInfos();
            for(i = 0; i < driveInfoArray.length; i++)
                driveInfoList.addElement(driveInfoArray[i]);
        }
        else if( (driveInfoList = getDriveInfos(driveSpecs)) == null )
            return; //If the return is null, an error has occurred

        //Get fw attributes for the drives
        driveFWAttributes = ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfoList);

        //If no package or more than max packages are given, these are invalid.
        if( (packageFiles.size() == 0) || (packageFiles.size() > m_MaxNumOfPackages) )
        {
            error = Resource.getString("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            m_ExecutorUtils.handleError(4, error, null);
            return; //Exit
        }

        //If the execution reaches here, it means that the number of packages specified is in the valid range.
        pkgsToDownload = new DrivePackageWrapper[packageFiles.size()];
        for( i = 0; i < packageFiles.size(); i++ )
        {
            pkgToDownload = (StringAttributeValuePair)packageFiles.elementAt(i);
            //Create a file
            fileToWrap = new File(pkgToDownload.getValue());
            args = new Object[1];
            args[0] = fileToWrap.getName();
            //Check if the package specified exists, denotes a file and is readable.
            if(fileToWrap.exists() == false)
            {
                //Package does not exist
                error = MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_DOESNOT_EXIST"), args);
                m_ExecutorUtils.handleError(4, error, null);
                return; //Exit
            }
            else if(fileToWrap.isFile() == false)
            {
                //Package does not denote a file
                error = MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"), args);
                m_ExecutorUtils.handleError(4, error, null);
                return; //Exit
            }
            else if(fileToWrap.canRead() == false)
            {
                //Package cannot be read
                error = MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_CANNOT_BE_READ"), args);
                m_ExecutorUtils.handleError(4, error, null);
                return; //Exit
            }
            try
            {
                wrapper = new DrivePackageWrapper(fileToWrap);
            }
            catch(IOException e)
            {
                error = MessageFormat.format(Resource.getString("PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"), args);
                m_ExecutorUtils.handleError(2, error, null);
                return; //Exit
            }
            catch(FileNotDownloadableException e)
            {
                error = MessageFormat.format(Resource.getString("PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"), args);
                m_ExecutorUtils.handleError(2, error, null);
                return; //Exit
            }

            //If the execution reaches here, wrapper has to have been created successfully. 
            //Add this wrapper to the pkgsToDownload array if it is compatible
            if(ParallelDriveDownloadUtil.isCompatible(wrapper, driveFWAttributes))
                pkgsToDownload[i] = wrapper;
            else
            {
                //Not compatible
                error = MessageFormat.format(Resource.getString("PDFD_PACKAGEFILE_NOT_COMPATIBLE"), args);
                m_ExecutorUtils.handleError(2, error, null);
                return; //Exit
            }
        }

        //Check for conflicts between packages
        int[] indexes = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(pkgsToDownload);
        if(indexes.length != 0)
        {
            //Conflict between packages occurred, exit with error
            conflictArgs[0] = pkgsToDownload[indexes[0]].getPackageName();
            conflictArgs[1] = pkgsToDownload[indexes[1]].getPackageName();
            error = MessageFormat.format(Resource.getString("PDFD_PACKAGES_ARE_IN_CONFLICT"), conflictArgs);
            m_ExecutorUtils.handleError(2, error, null);
            return; //Exit
        }

        //Filter out offline drives and drives with status values 6 and 4
        for(i = 0; i < driveInfoList.size(); i++)
        {
            drive = (DriveInfo)driveInfoList.elementAt(i);
            if((drive.getOffline() == false) &&
               (drive.getStatus().getValue() != 6) &&
               (drive.getStatus().getValue() != 4))
            {
                eligibleDrives.add(drive);
            }
        }
        if(eligibleDrives.size() == 0)
        {
            //No drive to select download
            error = Resource.getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
            m_ExecutorUtils.handleError(2, error, null);
            return; //Exit
        }

        //If the execution reaches here, pkgs are neither invalid nor in conflict.
            //Cycle for each package in array
        for( i = 0; i < pkgsToDownload.length; i++ )
        {
                //Open a file input stream
            wrapper = pkgsToDownload[i];
            fileToWrap = wrapper.getFileToWrap();
            args = new Object[1];
            args[0] = fileToWrap.getName();
            try
            {
                filesToDownload = new FileInputStream(fileToWrap);
            }
            catch(FileNotFoundException e)
            {
                //File not found
                error = MessageFormat.format(Resource.getString("PDFD_FILE_NOT_FOUND"), args);
                ParallelDriveDownloadUtil.closeInputStreams(vFilesToDownload);
                m_ExecutorUtils.handleError(2, error, null);
                return; //Exit
            }
            //Add each file input stream created to a vector that has to be closed explicitly
            vSupportedDrivesInChildPkg.clear();
            vFilesToDownload.add(filesToDownload);
                //Create a DriveDownloadSet instance holding the drives supported by the package
            dlset = new DriveDownloadSet();
            dlset.setFileSize((int)fileToWrap.length());
                //Cycle for each drive
            for( driveNum = 0; driveNum < eligibleDrives.size(); driveNum++)
            {
                driveInfo = (DriveInfo)eligibleDrives.elementAt(driveNum);
                if(ParallelDriveDownloadUtil.isCompatible(wrapper, new DriveFWAttributes(driveInfo)))
                    vSupportedDrivesInChildPkg.add(driveInfo.getDriveRef());
            }

            supportedDrives = new DriveRef[vSupportedDrivesInChildPkg.size()];
            vSupportedDrivesInChildPkg.copyInto(supportedDrives);
            dlset.setDriveList(supportedDrives);
            vDLSets.add(dlset);
        }
        //Setup input params and invoke JAL
        InputStream[] pkgs = new InputStream[pkgsToDownload.length];
        DriveDownloadSet[] dls = new DriveDownloadSet[vDLSets.size()];
        vFilesToDownload.copyInto(pkgs);
        vDLSets.copyInto(dls);
        try
        {
            m_Facade.parallellyDownloadDriveFirmware(pkgs, dls);
        }
        catch(ManagementOperationFailedException e)
        {
            //Handle exception accordingly
            error = Resource.getString("PDFD_DOWNLOAD_FAILED_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(pkgs);
            m_ExecutorUtils.handleError(2, error, e);
            return; //Exit
        }
        catch(IOException e)
        {
            //Handle exception accordingly
            error = Resource.getString("PDFD_FILE_IO_FAILED_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(pkgs);
            m_ExecutorUtils.handleError(2, error, null);
            return; //Exit
        }
        catch(Exception e)
        {
            //Handle exception accordingly
            error = Resource.getString("PDFD_UNKNOWN_EXCEPTION_MSG");
            ParallelDriveDownloadUtil.closeInputStreams(pkgs);
            m_ExecutorUtils.handleError(2, error, null);
            return; //Exit
        }

        //Close all file input streams
        ParallelDriveDownloadUtil.closeInputStreams(pkgs);
        return;
    }

    /**
     * Command execution handler for show drive download progress command invoked as part of a
     * parallel drive firmware download session.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void showParallelDriveDownloadProgress() throws ScriptException
    {
        DriveFirmwareStatus status = null;
        int overallStatus = 0;
        DriveDownloadDriveStatus[] driveStatus = null;
        Vector vDriveDetails = new Vector();
        DriveTableDisplayedInfo info = null;
        DriveRef ref = null;
        int perDownloadProgress = 0;
        DriveDownloadStatusCounters counter = new DriveDownloadStatusCounters();
        DriveTableDisplayedInfo driveTableDisplayedInfos[];

        try
        {
            status = m_Facade.getDriveFirmwareDownloadProgress();
        }
        catch(ManagementOperationFailedException e)
        {
            //If code is no download in progress, display message
            if(e.getJALReturnCode().getValue() == 19)
                m_Out.println(Resource.getString("PDFD_NO_DOWNLOAD_IN_PROGRESS"));
            else
            {
                //Handle all errors appropriately
                m_ErrorString = Resource.getString("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
            }
            return; //Exit
        }
            overallStatus = status.getOverallStatus().getValue();
            driveStatus = status.getDriveStatus();
            if( (driveStatus != null) && (driveStatus.length != 0) )
            {
                for( int i = 0; i < driveStatus.length; i++ )
                {
                    ref = driveStatus[i].getDriveRef();
                    try
                    {
                        info = new DriveTableDisplayedInfo(
                                                     m_SArrayInfo.getDriveInfoFor(ref),
                                                     null,
                                                     m_Facade);
                    }
                    catch(InstantiationException e){}
                    perDownloadProgress = ParallelDriveDownloadUtil.getProgressForDriveStatus(
                                                                     driveStatus[i].getStatus().getValue(),
                                                                     driveStatus[i].getDriveRef(),
                                                                     counter);
                    info.setProgress(perDownloadProgress);
                    vDriveDetails.add(info);
                }
                //Sort
                Collections.sort(vDriveDetails, new ProgressComparator());
                //Print summary
                ParallelDriveDownloadUtil.printSummary(m_Out, counter);
                //Print details
                driveTableDisplayedInfos = new DriveTableDisplayedInfo[vDriveDetails.size()];
                vDriveDetails.copyInto(driveTableDisplayedInfos);
                ParallelDriveDownloadUtil.printForCLI(driveTableDisplayedInfos, m_Out);
            }
            else //no drive exists
            {
                m_ErrorString = Resource.getString("PDFD_DRIVE_LIST_EMPTY");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return; //Exit
            }
    }

    /**
     * Command execution handler for stop drive firmware command that ends a parallel firmware download session.
     * @throws ScriptException If an error occurs in accessing the array.
     */
    void stopDriveDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return; //Exit
        }
    }

    /**
     * Gets a vector of DriveInfo instances corresponding to the drive specifications
     * @param driveSpecs Vector carrying the drive specifications
     * @exception ScriptException Thrown when an error occurs in accessing the array.
     * @return Vector A vector of DriveInfo instances that correspond to the drive specifications
     *                passed as parameters
     */
    private Vector getDriveInfos(Vector driveSpecs) throws ScriptException
    {
        Vector infoVec = null;

        //Refresh facade and driveinfo for any periodic changes done to the configuration.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Get drive infos from facade
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Check if information has been asked on nonexistent drives
        try
        {
            infoVec = m_ExecutorUtils.getDriveInfoList(driveSpecs);
        }
        catch(ScriptException e)
        {
            m_ExecutorUtils.handleError(e.getType(), e.toString(), null);
            infoVec = null;
        }

        //Returns a null if drives specified are invalid
        return infoVec;
    }

    private class ProgressComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            if(o1 instanceof DriveTableDisplayedInfo && o2 instanceof DriveTableDisplayedInfo)
            {
                DriveTableDisplayedInfo ddi1 = (DriveTableDisplayedInfo)o1;
                DriveTableDisplayedInfo ddi2 = (DriveTableDisplayedInfo)o2;
                return ddi1.getProgress().compareTo(ddi2.getProgress());
            }
            else
            {
                throw new UnsupportedOperationException();
            }
        }

        public boolean equals(Object o)
        {
            throw new UnsupportedOperationException();
        }
    }
}
