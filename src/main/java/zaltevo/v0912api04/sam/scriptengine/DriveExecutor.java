/*
 * Runs drive-related script commands against a storage array through a facade: hot-spare and
 * drive-state changes, initialize, locate, reconstruct, revive, drive profile display, drive
 * diagnostic log capture, and parallel drive firmware download with progress display and stop.
 * Most commands first turn the parsed drive list into DriveInfo objects through getDriveInfos,
 * which refreshes the facade and array info through ExecutorUtils before the lookup. On failure a
 * message is built from a resource string, usually with the current script line from the parser,
 * and passed to ExecutorUtils.handleError with a numeric type; the command method then returns.
 * The argument arrays and m_ErrorString are instance fields overwritten by each error path, so
 * they only hold the values of the latest error. Normal output goes through m_Out, which setWriter
 * can replace between commands.
 */
package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api04.sam.toolsbroker.DriveTableDisplayedInfo;
import zaltevo.v0912api04.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api04.sam.util.DriveFWAttributes;
import zaltevo.v0912api04.sam.util.DrivePackageWrapper;
import zaltevo.v0912api04.sam.util.FileNotDownloadableException;
import zaltevo.v0912api04.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api04.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api04.symbol.DriveDownloadSet;
import zaltevo.v0912api04.symbol.DriveFirmwareStatus;
import zaltevo.v0912api04.symbol.DriveRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the facade, the array snapshot, the parser and the output writer shared by every command
 * method; all command methods return void, so callers learn about failures only through what
 * handleError does.
 */
public class DriveExecutor
{
    // The facade member holds methods to carry out management operations
    // on the array.
    StorageArrayFacade m_Facade = null;

    // m_SArrayInfo, uses the class StorageArrayInfo to contain information
    // about the array.
    StorageArrayInfo m_SArrayInfo = null;

    // Instance of the executor utils to get some common operations.
    private ExecutorUtils m_ExecutorUtils = null;

    // PrintWriter to use.
    private PrintWriter m_Out = null;

    /**
     * Overwritten on each error path just before it is passed to handleError, so between commands
     * it only holds whatever message was built last.
     */
    private String m_ErrorString = null;

    /**
     * Read only when an error is raised, so the line number in a message is the parser's line at
     * that moment.
     */
    private ScriptParser m_Parser = null;
    
    // Objects which hold some formatting arguments
    private Object m_OneArgument[] = new Object[1];
    /**
     * Carries the file name and script line for the drive-log file error message.
     */
    private Object m_TwoArguments[] = new Object[2];
    /**
     * Carries tray id, slot and script line when a per-drive operation fails in a loop.
     */
    private Object m_ThreeArguments[] = new Object[3];
    
    // The max number of packages which can be downloaded at a time. 
    private int m_MaxNumOfPackages = 0;

    // constructor.
    DriveExecutor( StorageArrayFacade facadeObject,
                   ScriptParser parser,
                   java.io.Writer wrtr,
                   ExecutorUtils executorUtils )
    {
        // The facade must be non-null here because array info is read from it on the next line.
        m_Facade = facadeObject;
        // Only the first snapshot; commands replace it after each refreshFacadeAndInfos call.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser; 
        m_ExecutorUtils = executorUtils;
        // Autoflush is on, so each println reaches the underlying writer immediately.
        m_Out = new PrintWriter(wrtr, true);
        
        // The max number of packages which can be downloaded at a time. 
        m_MaxNumOfPackages = m_SArrayInfo.getFeatureParameters().getMaxDriveDownloadFiles();
    }
    
    // method to set the print writer to a different one.
    void setWriter(java.io.Writer wrtr)
    {
        // The previous PrintWriter is dropped without being closed; since all output here uses
        // println with autoflush, earlier output has already reached its writer.
        m_Out = null;
        m_Out = new PrintWriter(wrtr, true);
    }
    
    /**
     * Applies at most one kind of change to the listed drives: when both attributes are present
     * the hot-spare attribute wins and the drive-state attribute is ignored, and when neither is
     * present no drive is changed. All attributes are scanned before any drive is touched, so an
     * unsupported attribute aborts the whole command, and a repeated attribute keeps only its last
     * value.
     */
    void setDrives(Vector driveList, Vector setAttr) throws ScriptException
    {
        DriveInfo[] drives;
        BooleanAttributeValuePair bPair = null;
        boolean isHotSpare = false;
        boolean makeHotSpares = false;
        boolean hasStateAttribute = false;
        DriveInfo tempDrive = null;
        StringAttributeValuePair sPair = null;
        String driveState = null;
        
        Trace.println(15, "Set drives command called.");

        // A null result means the lookup error was already reported, so the method only needs to
        // return.
        Vector driveInfos = getDriveInfos(driveList);
        if(driveInfos == null)
        {
                return;
        }
        
        Enumeration enumVars = setAttr.elements();
        Attribute attr = null;
        while(enumVars.hasMoreElements())
        {
            attr = (Attribute) enumVars.nextElement();
            switch(attr.getAttributeType())
            {
                // hot spare attribute
                case 11:
                    // The cast assumes the parser builds this attribute as a
                    // BooleanAttributeValuePair; any other class here would raise
                    // ClassCastException.
                    bPair = (BooleanAttributeValuePair) attr;
                    // isHotSpare records that the attribute was given and makeHotSpares its value;
                    // for example a false value sets isHotSpare true and makeHotSpares false,
                    // which leads to deassignment below rather than doing nothing.
                    isHotSpare = true;
                    makeHotSpares = bPair.getValue();
                    break;

                // drive state attribute
                case 49:
                    sPair = (StringAttributeValuePair) attr;
                    hasStateAttribute = true;
                    driveState = sPair.getValue();
                    break;

                // Any type code other than the two cases lands here with a type-4 error, even when
                // earlier attributes in the list were valid, and no drive is changed.
                default:
                    // unsupported attribute
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"),
                        m_OneArgument);
                    m_ExecutorUtils.handleError(4,
                                             m_ErrorString, null);
                    return;
            }
        }

        // The facade's hot-spare calls take an array, so the resolved Vector is copied over in the
        // same order.
        drives = new DriveInfo[driveInfos.size()];
        for(int i=0;i<driveInfos.size();i++)
        {
            drives[i] = (DriveInfo) driveInfos.elementAt(i);
        }
        if(isHotSpare)
        {
            if(makeHotSpares)
            {
                Trace.println(15, "Assigning drive list as hot spares.");
                try
                {
                    // The whole list goes to the facade in one call, so a failure produces one
                    // message for the list without naming which drive caused it.
                    m_Facade.assignSpecificDrivesAsHotSpares(drives);
                }
                catch(ManagementOperationFailedException mof)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(
                        Resource.getString("SE_ERROR_ASSIGNING_SPARES"),
                        m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                                             m_ErrorString, mof);
                    return;
                }

            }
            else
            {
                Trace.println(15, "Deassigning drive list as hot spares.");
                try
                {
                    m_Facade.deassignDrivesAsHotSpares(drives);
                }
                catch(ManagementOperationFailedException mof)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(
                        Resource.getString("SE_ERROR_DEASSIGNING_SPARES"),
                        m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                                             m_ErrorString, mof);
                    return;
                }
            }
        }
        else if(hasStateAttribute)
        {
            // A drive-state change applies to exactly one drive; a list of two or more is rejected
            // before any facade call.
            if(driveInfos.size() > 1)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = java.text.MessageFormat.format(
                    Resource.getString("SE_DRIVE_STATE_TRAYSLOT_ERROR"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                         m_ErrorString, null);
                return;
            }
            tempDrive = (DriveInfo) driveInfos.elementAt(0);
            // The comparison is exact and case-sensitive against the localized
            // SE_SET_DRIVE_OPTIMAL text; every other value, including the same word in other case,
            // falls through to setDriveToFailed.
            if(driveState.equals(Resource.getString("SE_SET_DRIVE_OPTIMAL")))
            {
                try
                {
                    m_Facade.setDriveToOptimal(tempDrive);
                }
                catch(ManagementOperationFailedException mof)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(
                        Resource.getString("SE_ERROR_REVIVING_DRIVE"),
                        m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                                             m_ErrorString, mof);
                    return;
                }
            }
            else
            {
                try
                {
                    m_Facade.setDriveToFailed(tempDrive);
                }
                catch(ManagementOperationFailedException mof)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(
                        Resource.getString("SE_ERROR_FAILING_DRIVE"),
                        m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                                             m_ErrorString, mof);
                    return;
                }

            }
        }
    }

    /**
     * Initializes drives one at a time in list order; the first failure reports that drive and
     * stops, so drives before it stay initialized and drives after it are never tried.
     */
    void initializeDrive(Vector driveList) throws ScriptException
    {
        DriveInfo currentDrive = null;
        
        Vector driveInfos = getDriveInfos(driveList);

        if(driveInfos == null)
        {
            return;
        }

        int i=0;
        while(i<driveInfos.size())
        {
            try
            {
                // currentDrive is set inside the try so the catch can name the drive whose call
                // failed.
                currentDrive = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.initializeDrive(currentDrive);
            }
            catch(ManagementOperationFailedException mof)
            {
                m_ThreeArguments[0] = new Integer(currentDrive.getLocationInfo().getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(currentDrive.getLocationInfo().getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());

                m_ErrorString = java.text.MessageFormat.format(
                    Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                    m_ThreeArguments);
                m_ExecutorUtils.handleError(2,
                                         m_ErrorString, mof);
                return;
            }
            i++;
        }
    }

    /**
     * Starts identification for every listed drive in one facade call, so an error carries only
     * the script line and no tray or slot.
     */
    void locateDrive(Vector driveList) throws ScriptException
    {
        Vector driveInfos = getDriveInfos(driveList);

        if(driveInfos == null)
        {
            return;
        }

        DriveInfo[] drives = new DriveInfo[driveInfos.size()];
        for(int i=0;i<driveInfos.size();i++)
        {
            drives[i] = (DriveInfo) driveInfos.elementAt(i);
        }
        try
        {
            m_Facade.startDriveIdentification(drives);
        }
        catch(ManagementOperationFailedException mof)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(
                Resource.getString("SE_ERROR_LOCATING_DRIVE"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                     m_ErrorString, mof);
            return;
        }
    }

    /**
     * Starts reconstruction per drive in list order, stopping at the first failure with that
     * drive's tray, slot and script line; earlier drives keep their started reconstruction.
     */
    void reconstructDrive(Vector driveList) throws ScriptException
    {
        DriveInfo currentDrive = null;
        
        Vector driveInfos = getDriveInfos(driveList);

        if(driveInfos == null)
        {
            return;
        }

        int i = 0;
        while(i<driveInfos.size())
        {
            try
            {
                currentDrive = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.startDriveReconstruction(currentDrive);
            }
            catch(ManagementOperationFailedException mof)
            {
                m_ThreeArguments[0] = new Integer(currentDrive.getLocationInfo().getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(currentDrive.getLocationInfo().getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());

                m_ErrorString = java.text.MessageFormat.format(
                    Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE"),
                    m_ThreeArguments);
                m_ExecutorUtils.handleError(2,
                                         m_ErrorString, mof);
                return;
            }
            i++;
        }

    }

    /**
     * Sets each listed drive to optimal in order, like the drive-state path of setDrives but with
     * no one-drive limit; the first failure stops the loop and names that drive.
     */
    void reviveDrive(Vector driveList) throws ScriptException
    {
        DriveInfo currentDrive = null;
        
        Vector driveInfos = getDriveInfos(driveList);

        if(driveInfos == null)
        {
            return;
        }

        int i = 0;
        while(i < driveInfos.size())
        {
            try
            {
                currentDrive = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.setDriveToOptimal(currentDrive);
            }
            catch(ManagementOperationFailedException mof)
            {
                m_ThreeArguments[0] = new Integer(currentDrive.getLocationInfo().getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(currentDrive.getLocationInfo().getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());

                m_ErrorString = java.text.MessageFormat.format(
                    Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                    m_ThreeArguments);
                m_ExecutorUtils.handleError(2,
                                         m_ErrorString, mof);
                return;
            }
            i++;
        }
        return;
    }

    /**
     * Builds the whole report in one buffer and prints it with a single println. With an empty
     * drive list every drive is shown through the profile's section methods, where sectionNumber 0
     * picks the call without a section argument; with a non-empty list one profile per resolved
     * drive is appended and sectionNumber is ignored.
     */
    void showDrives(Vector driveList, int sectionNumber,
                boolean summary) throws ScriptException
    {
        Profile profile = new Profile(m_Facade);
        StringBuffer prof = new StringBuffer();
        
        Trace.println(15, "Show drives command called");

        // Refresh and get the facade and the sarray info.
        // This is required every time a new command
        // is parsed.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // need to get a valid sarray info object since the
        // drives may have changed during script parse time.

        if(driveList.size() == 0)
        {
            if(summary)
            {
                if(sectionNumber == 0)
                {
                    prof.append(profile.getDriveSummarySectionString(null));
                }
                else
                {
                    prof.append(profile.getDriveSummarySectionString(new Integer(sectionNumber)));
                }
            }
            else
            {
                if(sectionNumber == 0)
                {
                    prof.append(profile.getDriveSectionString());
                }
                else
                {
                    prof.append(profile.getDriveSectionString(new Integer(sectionNumber)));
                }
            }
            
        }
        else
        {
            if(summary)
            {
                // The summary header is appended before the drive lookup, but because nothing is
                // printed until the end, a failed lookup still prints no header.
                prof.append(profile.getDriveSummaryHeader());
            }
            Vector driveInfos = getDriveInfos(driveList);

            if(driveInfos == null)
            {
                // Returning here skips the final println, so a bad drive list produces no partial
                // output.
                return;
            }

            for(int i=0;i<driveInfos.size();i++)
            {
                DriveInfo currentDrive = (DriveInfo) driveInfos.elementAt(i);
                if(summary)
                {
                    prof.append(profile.getDriveSummaryProfileFor(currentDrive));
                }
                else
                {
                    prof.append(profile.getDriveProfileFor(currentDrive));
                }
            }
        }
        // Printed only after every drive has been appended, so the report appears in list order as
        // one block.
        m_Out.println(prof);
    }

    /**
     * Delegates gathering and writing of diagnostic data for all drives to DriveDiagnosticData and
     * only maps its failure status to an error: status 1 is reported with the file name and type
     * 4, any other failure status as an unresponsive array with type 6.
     */
    void saveAllDrivesLogData(String fileName) throws ScriptException
    {
        Trace.println(15, "Save AllDrives Log command called, file:"
                                          + fileName);

        // Building a File object does not touch the disk; any writing happens inside
        // gatherDriveDiagnosticData.
        File dataFileToWrite = new File(fileName);
        DriveDiagnosticData driveDiagData = new DriveDiagnosticData( m_Facade );
        if( !driveDiagData.gatherDriveDiagnosticData( dataFileToWrite ) )
        {
            // could not save the drive diagnostic data.
            if( driveDiagData.getOperationStatus() == 1 )
            {
                // the data file could not be written
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
    
                m_ErrorString = java.text.MessageFormat.format(
                                    Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR"),
                                    m_TwoArguments);
    
                m_ExecutorUtils.handleError(4,
                                          m_ErrorString, null);
                return;
            }
            else
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = java.text.MessageFormat.format(Resource.
                    getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(6,
                                            m_ErrorString, null);
                return;
            }
        }
        Trace.println(15, 
                      "Save AllDrives Log command successful.");
    }

    /**
     * Download firmware to drives on the sarray in parallel.
     * @param fileList files to download.
     * @param driveList drives to download to, or null for all drives.
     * @throws ScriptException
     */
    void downloadDriveFirmwareParallel(Vector fileList, Vector driveList)
                                                            throws ScriptException
    {
        // Runs in stages that each stop at the first problem: resolve drives, check the file
        // count, check each file and read its package header, check packages against each other,
        // choose eligible drives, open one stream per package, and hand all streams and drive sets
        // to the facade in one call.
        File    fileToWrap;
        DrivePackageWrapper packageWrapper;
        Vector  driveDownloadSets = new Vector();
        Vector  selectedDrives = new Vector();
        DriveDownloadSet driveDownloadSet;
        
        // The refresh is done here because the null-list path below skips getDriveInfos, which
        // would otherwise perform it.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        Vector driveInfos = null;
        
        // A null list selects every drive known to the freshly refreshed array info; offline
        // drives and excluded statuses are filtered out later, not here.
        if( driveList == null) 
        {
            // use all the drives.
            DriveInfo[] drives = m_SArrayInfo.getDriveInfos();

            driveInfos = new Vector();
            for(int i=0; i<drives.length; i++)
            {
                driveInfos.addElement(drives[i]);
            }                
        }
        else
        {
            driveInfos = getDriveInfos(driveList);
            if(driveInfos == null)
            {
                    return;
            }
        }
        
        // Get an array with all the drive firmware attributes.
        DriveFWAttributes[] completeListFWAttributes = 
                ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfos);
        
        // Check if the number of files selected are with-in limits
        if ((fileList.size()==0)||(fileList.size()>m_MaxNumOfPackages))
        {
            // For example, with a limit of 4, lists of 0 or 5 files are rejected while 1 to 4
            // pass; the limit was read from the array's feature parameters in the constructor.
            m_ErrorString = Resource.
                getString("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,null);
            return;
        }
        
        // Check the compatibility of the selected files 
        // with the list of drives on the sarray and also
        // check for conflicts between the selected files
        DrivePackageWrapper[] packageWrappers = 
                                new DrivePackageWrapper[fileList.size()];
        // Local argument arrays reused for every per-file and conflict message in this method,
        // separate from the shared fields.
        Object fileName[] = new Object[1];
        Object conflictingFileNames[] = new Object[2];
        for (int i=0;i<fileList.size();i++)
        {
            // Each fileList entry must be a StringAttributeValuePair whose value is the package
            // path.
            StringAttributeValuePair sPair = (StringAttributeValuePair)fileList.elementAt(i);

            fileToWrap = new File(sPair.getValue());
            // Messages show only the last path component, so a path of dir/pkg.bin appears as
            // pkg.bin.
            fileName[0] = fileToWrap.getName();
            
            // Check if the file exists or not
            if(!fileToWrap.exists())
            {
                // The existence, is-a-file and readability checks run in that order, so each
                // failure gets its own message before the header is read.
                m_ErrorString = java.text.MessageFormat.format(Resource.
                                getString("PDFD_PACKAGEFILE_DOESNOT_EXIST"), 
                                fileName);
                m_ExecutorUtils.handleError(4,
                                    m_ErrorString,null);
                return;
            }
            
            // Check if the fileobject denotes a file
            if(!fileToWrap.isFile())
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.
                             getString("PDFD_PACKAGEFILE_DOES"+
                             "NOT_DENOTE_A_FILE"), fileName);
                m_ExecutorUtils.handleError(4,
                                    m_ErrorString,null);
                return;
            }
            
            // Check if the file is readable
            if(!fileToWrap.canRead())
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.
                        getString("PDFD_PACKAGEFILE_CANNOT_BE_READ"), 
                        fileName);
                m_ExecutorUtils.handleError(4,
                                    m_ErrorString,null);
                return;
            }
            
            // Fetch the header contents of the file
            try
            {                
                // Reading the header now, before any stream is opened for download, lets a broken
                // or non-downloadable file stop the command with nothing to close.
                packageWrappers[i] = new DrivePackageWrapper(fileToWrap);
            }
            catch(IOException ioe)
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.
                        getString("PDFD_IOEXCEPTION_WHILE_"+
                        "READING_PACKAGE_HEADER"), fileName);
                m_ExecutorUtils.handleError(
                            2,
                            m_ErrorString, null);
                return;                        
            }
            catch(FileNotDownloadableException fnde)
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.
                        getString("PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"), 
                                fileName);
                m_ExecutorUtils.handleError(
                            2,
                            m_ErrorString, null);
                return;
            }
            
            // check if the package is compatible.
            if(!ParallelDriveDownloadUtil.
                        isCompatible( packageWrappers[i],
                                       completeListFWAttributes)
              )
            {
                // This check is against the attributes of the whole resolved drive list;
                // compatibility with each drive is checked again later when targets are built.
                m_ErrorString = java.text.MessageFormat.format(Resource.
                        getString("PDFD_PACKAGEFILE_NOT_COMPATIBLE"), 
                        fileName);

                m_ExecutorUtils.handleError(
                            2,
                            m_ErrorString, null);

                return; 
            }      
        }
        // Runs only after every file passed its own checks; a non-empty result is read as a pair
        // whose first two indexes name the two packages in conflict.
        int indexesOfPkgsInConflict[] = 
                ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(packageWrappers);
        if( indexesOfPkgsInConflict.length != 0) // contention between the packages
        {
            // Packages are in conflict among themselves.
            conflictingFileNames[0] = packageWrappers[indexesOfPkgsInConflict[0]].getPackageName();
            conflictingFileNames[1] = packageWrappers[indexesOfPkgsInConflict[1]].getPackageName();

            m_ErrorString = java.text.MessageFormat.format(Resource
                            .getString("PDFD_PACKAGES_ARE_IN_CONFLICT"),
                            conflictingFileNames);
            m_ExecutorUtils.handleError(2,
                            m_ErrorString, null);
        }
        else
        {
            // Eligibility is decided once for all packages: an offline drive or one whose status
            // value is 6 or 4 gets no package even when compatible.
            for( int i=0; i<driveInfos.size();i++)
            {
                DriveInfo driveInfo = (DriveInfo) driveInfos.elementAt(i);
                // skip offline drives and drives with status 6 or 4
                if((driveInfo.getOffline()==false)&&
                  ((driveInfo.getStatus().getValue()!=6)&&
                  (driveInfo.getStatus().getValue()!=4)))
                {
                    selectedDrives.add(driveInfo);
                }          
            }
            
            if(selectedDrives.size()!=0)
            {// there are some drives which can have firmware downloaded.
                // open the streams on the selected packages.
                Vector streamsToUse = new Vector();
                // Reused for every package and cleared at the start of each iteration, so each
                // download set receives only its own targets.
                Vector targetList = new Vector();
                DriveRef[] targets;
                FileInputStream stream;

                // initialize the download sets and the contents, 
                // and the input stream from the file.
                for(int fileCount = 0; fileCount<fileList.size(); fileCount++)
                {
                    packageWrapper = packageWrappers[fileCount];
                    
                    fileToWrap = packageWrapper.getFileToWrap();
                    fileName[0] = fileToWrap.getName();

                    try
                    {
                        // Streams are opened only after all checks pass and in packageWrappers
                        // order, so istreams[k] and downloadSets[k] always describe the same
                        // package.
                        stream = new FileInputStream(fileToWrap);
                    }
                    catch (FileNotFoundException fnfe)
                    {
                        // could not open the file. close all the streams opened
                        // so far and exit.

                        m_ErrorString = java.text.MessageFormat.
                                        format(
                                                Resource.getString(
                                                    "PDFD_FILE_NOT_FOUND"
                                                ),
                                                fileName
                                              );
                        // Closes the streams opened for earlier packages so a failure on, say, the
                        // third file does not leave the first two open.
                        ParallelDriveDownloadUtil.closeInputStreams(streamsToUse);

                        m_ExecutorUtils.handleError(
                                                2,
                                                m_ErrorString,
                                                null
                                              );
                        return; 
                    }

                    targetList.clear();
                    streamsToUse.add(stream);
                    driveDownloadSet = new DriveDownloadSet();
                    driveDownloadSet.setFileSize((int)fileToWrap.length());
                    for(int i=0; i< selectedDrives.size();i++)
                    {
                        DriveInfo aDrive = (DriveInfo) selectedDrives.elementAt(i);

                        // A fresh DriveFWAttributes per drive tests this one package against this
                        // one drive; a set can end with an empty target list when no eligible
                        // drive matches.
                        if( ParallelDriveDownloadUtil.isCompatible(
                            packageWrapper, new DriveFWAttributes(aDrive))
                          )
                        {
                            targetList.add(aDrive.getDriveRef());
                        }
                    }
                    targets = new DriveRef[targetList.size()];
                    targetList.copyInto(targets);
                    driveDownloadSet.setDriveList(targets);
                    driveDownloadSets.add(driveDownloadSet);
                }
                // Sized by packageWrappers, which matches the number of streams added because each
                // loop iteration adds exactly one stream or returns.
                InputStream istreams[] = new InputStream[packageWrappers.length];
                DriveDownloadSet downloadSets[] = 
                                    new DriveDownloadSet[driveDownloadSets.size()];
                
                // call the facade routine with the streams and the download sets.
                streamsToUse.copyInto(istreams);
                driveDownloadSets.copyInto(downloadSets);
                try
                {
                    // All packages go to the facade in one call; every catch below closes all
                    // streams before reporting, so no exception path leaves them open.
                    m_Facade.parallellyDownloadDriveFirmware(istreams, downloadSets);
                }
                catch(ManagementOperationFailedException mofe)
                {
                    m_ErrorString = Resource.getString("PDFD_DOWNLOAD_FAILED_MSG");
                    ParallelDriveDownloadUtil.closeInputStreams(istreams);
                    m_ExecutorUtils.handleError(
                                            2,
                                            m_ErrorString, mofe);
                    return;
                }        
                catch(IOException ioe)
                {
                    m_ErrorString = Resource.getString("PDFD_FILE_IO_FAILED_MSG");
                    ParallelDriveDownloadUtil.closeInputStreams(istreams);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, null);
                    return;
                }
                catch(Exception e)
                {
                    // The general catch follows the specific ones, so any other exception from the
                    // facade call still closes the streams and is reported with a generic message.
                    m_ErrorString = Resource.getString("PDFD_UNKNOWN_EXCEPTION_MSG");
                    ParallelDriveDownloadUtil.closeInputStreams(istreams);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, null);
                    return;
                }
                // The success path also closes every stream once the facade call has returned.
                ParallelDriveDownloadUtil.closeInputStreams(istreams);
            }
            else
            {
                // none of the drives are even eligible 
                // to accept the firmware download selected.
                m_ErrorString = Resource.getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString, null);
            }
        } 
    }
    
    /**
     * Gets the download status from the facade, builds one display row per drive status entry with
     * its progress, sorts the rows by progress, then prints a count summary followed by the table.
     * statusCounts is filled as a side effect of getProgressForDriveStatus, so the summary can
     * only be printed after the loop.
     */
    void showParallelDriveDownloadProgress() throws ScriptException
    {
        DriveTableDisplayedInfo dispInfo = null;
        DriveFirmwareStatus driveFWStatus = null;
        Vector  driveSpecificInformation = new Vector();
        DriveDownloadStatusCounters statusCounts = new DriveDownloadStatusCounters();
        DriveDownloadDriveStatus[] statusInformationPerDrive;
        
        try
        {
            driveFWStatus = m_Facade.getDriveFirmwareDownloadProgress();
        }
        catch(ManagementOperationFailedException mofe)
        {
            // return code 19: no download in progress
            if(mofe.getJALReturnCode().getValue() == 19)
            {
                // This return code is treated as a normal result: a message is printed instead of
                // an error being reported.
                m_Out.println(Resource.getString("PDFD_NO_DOWNLOAD_IN_PROGRESS"));
            }
            else
            {
                m_ErrorString = Resource.getString("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError(2,
                						m_ErrorString, mofe);
            }
            return;
        }

        driveFWStatus.getOverallStatus().getValue();
        
        statusInformationPerDrive = driveFWStatus.getDriveStatus();
        // A null and an empty per-drive status list are both reported the same way as an error.
        if((statusInformationPerDrive == null)||(statusInformationPerDrive.length == 0))
        {
        	m_ErrorString = Resource.getString("PDFD_DRIVE_LIST_EMPTY");
        	m_ExecutorUtils.handleError(2,
        	                            m_ErrorString, null);
        	return;
        }
        else
        { 
            DriveRef driveRef;
            for(int i=0; i<statusInformationPerDrive.length; i++)
            {
                driveRef = statusInformationPerDrive[i].getDriveRef();
                try
                {
                    // Rows are looked up in m_SArrayInfo as left by the last refresh in an earlier
                    // command; this method does not refresh it itself.
                    dispInfo = new DriveTableDisplayedInfo(m_SArrayInfo.
 				      			  		                           getDriveInfoFor(driveRef)
 	                							                    , null, m_Facade);
                }
                catch(InstantiationException ie)
                {
                    // One failed row aborts the whole display, so neither the summary nor the
                    // table is printed.
                    m_ErrorString = Resource.getString("PDFD_GET_PROGRESS_FAILED");
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, null);
                    return;
                }
                dispInfo.setProgress(ParallelDriveDownloadUtil.
                                     getProgressForDriveStatus(statusInformationPerDrive[i].getStatus().getValue(),
                                                               statusInformationPerDrive[i].getDriveRef(),
                                                               statusCounts
                                                              )
                                     );
                driveSpecificInformation.add(dispInfo);
            }
            
            // The sort order follows the compareTo of the progress values, and Collections.sort is
            // stable, so rows with equal progress keep the order of the status array.
            Collections.sort(driveSpecificInformation,
                             new ProgressComparator()
                            );
            ParallelDriveDownloadUtil.printSummary(m_Out, statusCounts);
            DriveTableDisplayedInfo[] driveInfoContents = new DriveTableDisplayedInfo[driveSpecificInformation.size()];
            // convert the vector to an array.
            driveSpecificInformation.copyInto(driveInfoContents);
            ParallelDriveDownloadUtil.printForCLI(driveInfoContents,
                                                  m_Out);
            return;                                  
        }   
    }
    
    /**
     * Asks the facade to stop the drive firmware download; nothing is printed on success, and a
     * failure is reported with the exception attached.
     */
    void stopDriveDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch(ManagementOperationFailedException mofe)
        {
            m_ErrorString = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, mofe);
        }
    }
    /**
     * Shared lookup for commands that take a drive list: refresh first so the lookup sees drives
     * as they are now, then convert the parsed list. A ScriptException from the conversion is
     * reported with its own type and text and turned into a null return, so every caller must
     * check for null and stop.
     */
    private Vector getDriveInfos(Vector driveList) throws ScriptException
    {
        Vector driveInfos;
        
        // Refresh and get the facade and the sarray info.
        // This is required every time a new command
        // is parsed.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        try
        {
            driveInfos = m_ExecutorUtils.getDriveInfoList(driveList);
        }
        catch(ScriptException scex)
        {
            // The exception's own type is passed on, so lookup errors keep the severity chosen
            // where they were raised.
            m_ExecutorUtils.handleError(scex.getType(), scex.toString(), null);
            return null;
        }
        
        return driveInfos;
    }   
    
    /**
     * Orders DriveTableDisplayedInfo rows by their progress value for the progress table;
     * comparing any other kind of object throws UnsupportedOperationException.
     */
    private class ProgressComparator implements Comparator
    {
        /**
         * Default Constructor
         *
         */
        ProgressComparator()
        {
        }

        public int compare(Object o1, Object o2)
        {
            if((!(o1 instanceof DriveTableDisplayedInfo))||(!(o2 instanceof DriveTableDisplayedInfo)))
            {
                // not supposed to compare anything else.
                throw new UnsupportedOperationException();
            }    
                
            return((((DriveTableDisplayedInfo)o1).
                                    getProgress()).compareTo(((DriveTableDisplayedInfo)o2).
                                                                                     getProgress()));                   
        }
       
        public boolean equals(Object obj)
        {
            throw new UnsupportedOperationException();
        }

    }
}
