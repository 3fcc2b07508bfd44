package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api01.sam.toolsbroker.DriveTableDisplayedInfo;
import zaltevo.v0912api01.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api01.sam.util.DriveFWAttributes;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.FileNotDownloadableException;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api01.symbol.DriveDownloadSet;
import zaltevo.v0912api01.symbol.DriveFirmwareStatus;
import zaltevo.v0912api01.symbol.DriveRef;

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
 * The class that is responsible for processing and executing all the commands
 * that necessitate creating drive profiles, getting diagnostics data for
 * drives..
 */
public class DriveExecutor {

    /** Handle to the facade */
    StorageArrayFacade m_Facade = null;

    /** The storage array info from the facade. */
    StorageArrayInfo m_SArrayInfo = null;

    /**
     * The link to the executor utils class for performing all of the helper
     * methods.
     */
    private ExecutorUtils m_ExecutorUtils = null;

    /** Stores the complete error String to be wrapped in the exception */
    private String m_ErrorString = null;

    /** Connection to the parser used for getting line numbers */
    private ScriptParser m_Parser = null;

    /** Stream for writing to the output */
    private PrintWriter m_Out = null;

    /** Reusing arrays for formatting strings. */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    /** Max number of packages supported. */
    private int m_MaxNumOfPackages = 0;

    /**
     * Constructor for this class.
     */
    DriveExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out,
            ExecutorUtils executorUtils) {
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_Out = new PrintWriter(out, true);

        m_MaxNumOfPackages = m_SArrayInfo.getFeatureParameters()
                .getMaxDriveDownloadFiles();
    }

    /**
     * Sets the writer used for output.
     */
    void setWriter(Writer out) {
        m_Out = null;
        m_Out = new PrintWriter(out, true);
    }

    /**
     * Processes the set drive call. Processes the inputs, parses it and call
     * appropriate facade methods.
     * 
     * @param driveList
     *            The drive selectors list.
     * @param attributeList
     *            The list of attributes.
     * @throws ScriptException
     *             The script processing exception.
     */
    void setDrives(Vector driveList, Vector attributeList)
            throws ScriptException {
        /* Booleans whether that particular attribute was set or not. */
        boolean hotSpareSet = false, hotSpareValue = false, stateSet = false;
        String stateValue = null;

        /* Drives to be processed. */
        DriveInfo[] drives = null;
        DriveInfo driveInfo = null;

        Trace.println(15, "Set drives command called.");

        /* Verifying the drives which are being set. */
        Vector driveInfos = (Vector) getDriveInfos(driveList);
        if (driveInfos == null) {
            return;
        }

        /* Verifying the attributes and their values */
        Enumeration attributes = attributeList.elements();

        Attribute attr = null;
        while (attributes.hasMoreElements()) {
            attr = (Attribute) attributes.nextElement();
            switch (attr.getAttributeType()) {
            case 11:
                hotSpareSet = true;
                hotSpareValue = ((BooleanAttributeValuePair) attr).getValue();
                break;
            case 49:
                stateSet = true;
                stateValue = ((StringAttributeValuePair) attr).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PARAMETER_SET_DRIVES"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        driveInfo = null;

        drives = new DriveInfo[driveInfos.size()];
        for (int i = 0; i < driveInfos.size(); i++) {
            drives[i] = (DriveInfo) driveInfos.elementAt(i);
        }

        /*
         * Processing the attributes. The hot spare assignment takes precedence
         * over the state change.
         */
        if (hotSpareSet == true) {
            if (hotSpareValue == true) {
                Trace.println(15, "Assigning drive list as hot spares.");
                try {
                    m_Facade.assignSpecificDrivesAsHotSpares(drives);
                } catch (ManagementOperationFailedException mfe) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_ASSIGNING_SPARES"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            } else {
                Trace
                        .println(15,
                                "Deassigning drive list as hot spares.");
                try {
                    m_Facade.deassignDrivesAsHotSpares(drives);
                } catch (ManagementOperationFailedException mfe) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_DEASSIGNING_SPARES"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            }
        } else if (stateSet == true) {
            if (driveInfos.size() > 1) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_DRIVE_STATE_TRAYSLOT_ERROR"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            driveInfo = (DriveInfo) driveInfos.elementAt(0);
            if (stateValue.equals(Resource.getString("SE_SET_DRIVE_OPTIMAL"))) {
                try {
                    m_Facade.setDriveToOptimal(driveInfo);
                } catch (ManagementOperationFailedException mfe) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_REVIVING_DRIVE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            } else {
                try {
                    m_Facade.setDriveToFailed(driveInfo);
                } catch (ManagementOperationFailedException mfe) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_FAILING_DRIVE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            }
        }
    }

    /**
     * Processes the initialize drive call. Processes the inputs and calls
     * appropriate facade methods.
     * 
     * @param driveList
     *            The drive list to be processed.
     * @throws ScriptException
     *             The script error type.
     */
    void initializeDrive(Vector driveList) throws ScriptException {
        /* The drive currently being processed. */
        DriveInfo driveInfo = null;

        /* Verifying the drive list. */
        Vector driveInfos = (Vector) getDriveInfos(driveList);
        if (driveInfos == null) {
            return;
        }

        driveInfo = null;
        for (int i = 0; i < driveInfos.size(); i++) {
            try {
                driveInfo = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.initializeDrive(driveInfo);
            } catch (ManagementOperationFailedException mfe) {
                m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo()
                        .getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(driveInfo.getLocationInfo()
                        .getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_INITIALIZING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                return;
            }
        }
    }

    /**
     * Processes the locate drive call. Processes the inputs and calls
     * appropriate facade methods.
     * 
     * @param driveList
     *            The drive list to be processed.
     * @throws ScriptException
     *             The script error type.
     */
    void locateDrive(Vector driveList) throws ScriptException {
        /* Verifying the drive list. */
        Vector driveInfos = (Vector) getDriveInfos(driveList);
        if (driveInfos == null) {
            return;
        }

        DriveInfo[] drives = new DriveInfo[driveInfos.size()];

        for (int i = 0; i < driveInfos.size(); i++) {
            drives[i] = (DriveInfo) driveInfos.elementAt(i);
        }
        try {
            m_Facade.startDriveIdentification(drives);
        } catch (ManagementOperationFailedException mfe) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_LOCATING_DRIVE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        }

    }

    /**
     * Processes the reconstruct drive call. Processes the inputs and calls
     * appropriate facade methods.
     * 
     * @param driveList
     *            The drive list to be processed.
     * @throws ScriptException
     *             The script error type.
     */
    void reconstructDrive(Vector driveList) throws ScriptException {
        /* The drive currently being processed. */
        DriveInfo driveInfo = null;

        /* Verifying the drive list. */
        Vector driveInfos = (Vector) getDriveInfos(driveList);
        if (driveInfos == null) {
            return;
        }

        driveInfo = null;
        for (int i = 0; i < driveInfos.size(); i++) {
            try {
                driveInfo = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.startDriveReconstruction(driveInfo);
            } catch (ManagementOperationFailedException mfe) {
                m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo()
                        .getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(driveInfo.getLocationInfo()
                        .getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_RECONSTRUCTING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                return;
            }
        }
    }

    /**
     * Processes the revive drive call. Processes the inputs and calls
     * appropriate facade methods.
     * 
     * @param driveList
     *            The drive list to be processed.
     * @throws ScriptException
     *             The script error type.
     */
    void reviveDrive(Vector driveList) throws ScriptException {
        /* The drive currently being processed. */
        DriveInfo driveInfo = null;

        /* Verifying the drive list. */
        Vector driveInfos = (Vector) getDriveInfos(driveList);
        if (driveInfos == null) {
            return;
        }

        driveInfo = null;
        for (int i = 0; i < driveInfos.size(); i++) {
            try {
                driveInfo = (DriveInfo) driveInfos.elementAt(i);
                m_Facade.setDriveToOptimal(driveInfo);
            } catch (ManagementOperationFailedException mfe) {
                m_ThreeArguments[0] = new Integer(driveInfo.getLocationInfo()
                        .getTrayInfo().getTrayId());
                m_ThreeArguments[1] = new Integer(driveInfo.getLocationInfo()
                        .getSlot());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_INITIALIZING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                return;
            }
        }
    }

    /**
     * Processes the show drive call. Processes the inputs and calls appropriate
     * methods in the profile class of the Symbol.
     * 
     * @param identifiedDrives
     *            The drive list to be processed.
     * @param sectionNo
     *            The section number.
     * @param summary
     *            Whether only the summary is to be shown.
     * @throws ScriptException
     *             The script error type.
     */
    void showDrives(Vector identifiedDrives, int sectionNo, boolean summary)
            throws ScriptException {
        Profile profile = new Profile(m_Facade);
        StringBuffer driveProfile = new StringBuffer();

        Vector driveInfos = null;

        Trace.println(15, "Show drives command called");

        /* Refreshing the facade first and then calling the JAL method. */
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        /*
         * Obtaining the information once more again as it is initialized to
         * null.
         */
        m_SArrayInfo = (StorageArrayInfo) m_ExecutorUtils.getSArrayInfo();

        if (identifiedDrives.size() != 0) {
            if (summary) {
                driveProfile.append(profile.getDriveSummaryHeader());
            }

            /* Verifying the drive list first. */
            driveInfos = (Vector) getDriveInfos(identifiedDrives);
            if (driveInfos == null) {
                return;
            }

            for (int i = 0; i < driveInfos.size(); i++) {
                if (summary) {
                    driveProfile.append(profile
                            .getDriveSummaryProfileFor((DriveInfo) driveInfos
                                    .elementAt(i)));
                } else {
                    driveProfile.append(profile.getDriveProfileFor((DriveInfo) driveInfos
                            .elementAt(i)));
                }
            }
        } else {
            if (summary) {
                if (sectionNo == 0) {
                    driveProfile.append(profile.getDriveSummarySectionString(null));
                } else {
                    driveProfile.append(profile
                        .getDriveSummarySectionString(sectionNo));
                }
            } else {
                if (sectionNo == 0) {
                    driveProfile.append(profile.getDriveSectionString());
                } else {
                    driveProfile.append(profile.getDriveSectionString(sectionNo));
                }
            }
        }

        m_Out.println(driveProfile);
        return;
    }

    /**
     * Processes the save alldrives Log call. Processes the inputs & calls
     * appropriate methods in the diagnostic data class of the Symbol.
     * 
     * @param fileName
     *            The file name of the output file.
     * @throws ScriptException
     *             The script error type.
     */
    void saveAllDrivesLogData(String fileName) throws ScriptException {
        Trace.println(15, "Save AllDrives Log command called, file:"
                + fileName);
        DriveDiagnosticData diagData = null;
        File file = new File(fileName);

        diagData = new DriveDiagnosticData(m_Facade);
        if (!diagData.gatherDriveDiagnosticData(file)) {
            /*
             * Getting the status to determine whether the array was responsive
             * when the SymbolFacade method was called.
             */
            int failureType = diagData.getOperationStatus();
            if (failureType == 1) {
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("COLLECT_DRIVE_DATA_FILE_ERROR"),
                        m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            } else {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                        .getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }
        Trace.println(15, "Save AllDrives Log command successful.");
    }

    /**
     * Processes the parallel drive firmware download call and handles the
     * exceptions that are thrown while downloading.
     * 
     * @param packageList
     *            The list of packages.
     * @param driveList
     *            The list of driveselectors that form the group of drives to
     *            download to, if it is not defined it downloads to all the
     *            drives.
     * @throws ScriptException
     *             The script processing exception.
     */
    void downloadDriveFirmwareParallel(Vector packageList, Vector driveList)
            throws ScriptException {
        /*
         * driveInfos stores the driveinfo objects of the drives in the
         * driveList.
         */
        Vector driveInfos = new Vector();

        /*
         * The args array stores the argument that are used to format the
         * messages.
         */
        Object[] args = null;

        /*
         * The sameFileList array stores the arguments that are used to format
         * the messages.
         */
        Object[] sameFileList = new Object[2];

        /* stringAttributePair stores the StringAttributeValuePair. */
        StringAttributeValuePair strAttrValue = null;

        /* fileToWrap stores the package to download. */
        File fileToWrap = null;

        /* inputStreamList keeps a list of the inputstreams of packages. */
        Vector inputStreamList = new Vector();

        /*
         * downloadSetList keeps a list of the drive download set
         * characteristics.
         */
        Vector downloadSetList = new Vector();

        /* the driveRefList stores the list of the drive references. */
        Vector driveRefList = new Vector();

        /* selectedDrives stores the drives eligible for the download. */
        Vector selectedDrives = new Vector();

        /*
         * The array arrayDriveRefList stores the DriveRef objects of the drives
         * which are to be downloaded.
         */
        DriveRef[] arrayDriveRefList = null;

        /*
         * The list of packages that should be taken to be downloaded.
         */
        DrivePackageWrapper[] packages = null;

        /* Array to store the packages to be downloaded. */
        InputStream[] packageInputStreamList = null;

        /*
         * The packageDownloadSetList stores the DriveDownloadSet properties to
         * be downloaded in parallel.
         */
        DriveDownloadSet[] packageDownloadSetList = null;

        /* Stores the byte size of package files. */
        int fileSize = 0;

        /* Temporary variable. */
        InputStream is = null;

        /* isCompatible stores the boolean value as given in the function call. */
        boolean isCompatible = false;

        /*
         * The driveFWAttributes stores the array of DriveFWAttributes that is
         * being searched for.
         */
        DriveFWAttributes[] driveFWAttributes = null;

        /* Refreshing the facade and then the stored information. */
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        /* Obtaining the information once more again as it is initialized to null. */
        m_SArrayInfo = (StorageArrayInfo) m_ExecutorUtils.getSArrayInfo();

        /*
         * Verifying if the drives exist at those locations, if the driveList is
         * not defined, all the drives are to be downloaded to.
         */
        if (driveList == null) {
            DriveInfo[] driveInfosTemp = (DriveInfo[]) m_SArrayInfo
                    .getDriveInfos();

            for (int t = 0; t < driveInfosTemp.length; t++) {
                driveInfos.addElement(driveInfosTemp[t]);
            }
        } else {
            driveInfos = (Vector) this.getDriveInfos(driveList);
            if (driveInfos == null) {
                /*
                 * The Error message is displayed in getDriveInfos() method
                 * itself
                 */
                return;
            }
        }

        /*
         * Storing the DriveFWAttributes of all the drives in an array for
         * further usage.
         */
        driveFWAttributes = ParallelDriveDownloadUtil
                .getDriveFWAttributes(driveInfos);

        /*
         * Checking the package list size.
         */
        if (packageList.size() == 0 || packageList.size() > m_MaxNumOfPackages) {
            m_ErrorString = Resource
                    .getString("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        /*
         * The package-list is greater than 0, and LESSER-THAN-EQUAL-TO the
         * maximum number of packages. Creating an array of Drive packages.
         */
        packages = new DrivePackageWrapper[packageList.size()];

        /* Storing the names of packages in an array to be downloaded. */
        for (int i = 0; i < packageList.size(); i++) {
            strAttrValue = (StringAttributeValuePair) packageList.elementAt(i);
            fileToWrap = new File(strAttrValue.getValue());
            args = new Object[1];
            args[0] = fileToWrap.getName();

            if (!fileToWrap.exists()) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_PACKAGEFILE_DOESNOT_EXIST"), args);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            if (!fileToWrap.isFile()) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"),
                        args);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            if (!fileToWrap.canRead()) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_PACKAGEFILE_CANNOT_BE_READ"), args);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            try {
                packages[i] = new DrivePackageWrapper(fileToWrap);
            } catch (IOException ioe) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"),
                        args);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            } catch (FileNotDownloadableException fndbe) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"),
                        args);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

            /*
             * Checking whether the package is compatible with the set of drives
             * for which it is being downloaded to.
             */
            isCompatible = ParallelDriveDownloadUtil.isCompatible(
                    packages[i], driveFWAttributes);
            if (!isCompatible) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_PACKAGEFILE_NOT_COMPATIBLE"), args);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

        } /*
             * End of verifying the packages as to whether they exist or not, and
             * their compatibility.
             */

        /*
         * Verifying if the packages are in conflict with each other. We obtain
         * an array having two elements when two packages are in conflict, and
         * then using the indexes of both the packages we show an error message.
         */
        int[] conflict = ParallelDriveDownloadUtil
                .getIndexesOfPkgsInConflict(packages);
        if (conflict.length != 0) {
            sameFileList = new Object[2];
            sameFileList[0] = packages[conflict[0]].getPackageName();
            sameFileList[1] = packages[conflict[1]].getPackageName();
            m_ErrorString = MessageFormat.format(Resource
                    .getString("PDFD_PACKAGES_ARE_IN_CONFLICT"), sameFileList);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        /*
         * Selecting the drives that are in optimal state in which the
         * firmwaredownload takes place.
         */
        for (int sdCounter = 0; sdCounter < driveInfos.size(); sdCounter++) {
            DriveInfo driveInf = (DriveInfo) driveInfos.elementAt(sdCounter);

            /* Checking the drive state. */
            if ((!(driveInf.getOffline()))
                    && (!(driveInf.getStatus().getValue() == 6))
                    && (!(driveInf.getStatus().getValue() == 4))) {
                selectedDrives.add(driveInf);
            }
        }

        /*
         * Verifying whether the list of selected drives is empty or not. If it
         * is empty, none of the drives are optimal, and an error message is
         * displayed and an exception is thrown.
         */
        if (selectedDrives.size() == 0) {
            m_ErrorString = Resource
                    .getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        /*
         * Obtaining the input stream of packages and the parallel response
         * lines.
         */
        for (int i = 0; i < packages.length; i++) {
            DrivePackageWrapper currentPackage = packages[i];
            // fileToWrap stores the package to download.
            fileToWrap = null;
            fileToWrap = currentPackage.getFileToWrap();

            /* Obtaining the stream for the packages. */
            args = new Object[1];
            args[0] = ((File) fileToWrap).getName();
            try {
                is = new FileInputStream(((File) fileToWrap));

            } catch (FileNotFoundException fnfe) {
                m_ErrorString = MessageFormat.format(Resource
                        .getString("PDFD_FILE_NOT_FOUND"), args);

                ParallelDriveDownloadUtil.closeInputStreams(inputStreamList);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

            driveRefList.clear();

            inputStreamList.add(is);
            DriveDownloadSet driveDownloadSet = new DriveDownloadSet();

            fileSize = (int) (((File) fileToWrap).length());
            driveDownloadSet.setFileSize(fileSize);

            for (int counter = 0; counter < selectedDrives.size(); counter++) {
                DriveInfo driveInf = (DriveInfo) selectedDrives
                        .elementAt(counter);

                if (ParallelDriveDownloadUtil.isCompatible(
                        currentPackage, new DriveFWAttributes(driveInf))) {
                    driveRefList.add(driveInf.getDriveRef());
                }

            }

            arrayDriveRefList = new DriveRef[driveRefList.size()];
            driveRefList.copyInto(arrayDriveRefList);
            driveDownloadSet.setDriveList(arrayDriveRefList);

            downloadSetList.add(driveDownloadSet);
        }

        /*
         * Once the inputStream and downloadSets are ready. The arrays
         * packageInputStreamList and packageDownloadSetList are created by
         * converting the vectors inputStreamList and downloadSetList to arrays.
         */
        packageInputStreamList = new InputStream[packages.length];
        packageDownloadSetList = new DriveDownloadSet[downloadSetList.size()];
        inputStreamList.copyInto(packageInputStreamList);
        downloadSetList.copyInto(packageDownloadSetList);

        /* Downloading to all the drives. */
        try {
            m_Facade.parallellyDownloadDriveFirmware(packageInputStreamList,
                    packageDownloadSetList);
        } catch (ManagementOperationFailedException mfe) {
            m_ErrorString = Resource.getString("PDFD_DOWNLOAD_FAILED_MSG");
            ParallelDriveDownloadUtil
                    .closeInputStreams(packageInputStreamList);

            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        } catch (IOException ioe) {
            m_ErrorString = Resource.getString("PDFD_FILE_IO_FAILED_MSG");
            ParallelDriveDownloadUtil
                    .closeInputStreams(packageInputStreamList);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        } catch (Exception e) {
            m_ErrorString = Resource.getString("PDFD_UNKNOWN_EXCEPTION_MSG");
            ParallelDriveDownloadUtil
                    .closeInputStreams(packageInputStreamList);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        
        ParallelDriveDownloadUtil.closeInputStreams(packageInputStreamList);
    }


    /**
     * This method is called in response to get progress script method. If a
     * parallel drive firmware download is in progress, it displays the showing
     * the status of download.
     * 
     * @throws ScriptException
     *             The script processing erro type.
     */
    void showParallelDriveDownloadProgress() throws ScriptException {
        /* arraylist holds information on drives to be shown on CLI. */
        Vector arraylist = new Vector();

        /*
         * progress information presented for each drive
         */
        DriveTableDisplayedInfo driveTableDisplayedInfo = null;

        /*
         * Message shown when no parallel drive firmware download is in
         * progress.
         */
        String noDownloadInprogress;

        /*
         * The progress and diagnostic info from the facade.
         */
        DriveFirmwareStatus driveFirmwareStatus = null;

        /* Array to store the DriveTableDisplayedInfo. */
        DriveTableDisplayedInfo[] driveTabeDisplayedInfos = null;
        
        /* Used to get the progress information. */
        DriveDownloadStatusCounters counter = new DriveDownloadStatusCounters();

        /* Getting the progress. */
        try {
            driveFirmwareStatus = m_Facade.getDriveFirmwareDownloadProgress();
        } catch (ManagementOperationFailedException ex) {
            if (ex.getJALReturnCode().getValue() == 19) {
                // No DriveFirmwre download was in prgress currently.
                noDownloadInprogress = Resource
                        .getString("PDFD_NO_DOWNLOAD_IN_PROGRESS");
                m_Out.println(noDownloadInprogress);
            } else {
                m_ErrorString = Resource
                        .getString("PDFD_GET_PROGRESS_FAILED");
                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
            }
            return;
        }


        /* Verifying the overall status of firmware progress. */
        driveFirmwareStatus.getOverallStatus().getValue();
        /*
         * Show the detailed Information on the screen
         */
        DriveDownloadDriveStatus[] downloadStatus = driveFirmwareStatus
                .getDriveStatus();

        if (downloadStatus == null || downloadStatus.length == 0) {
            m_ErrorString = Resource.getString("PDFD_DRIVE_LIST_EMPTY");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        for (int i = 0; i < downloadStatus.length; i++) {
            DriveRef findDriveRef = downloadStatus[i].getDriveRef();
            try {
                driveTableDisplayedInfo = new DriveTableDisplayedInfo(
                        m_SArrayInfo.getDriveInfoFor(findDriveRef), null,
                        m_Facade);
            }
            catch (InstantiationException e) {
            }
            driveTableDisplayedInfo
                    .setProgress(ParallelDriveDownloadUtil
                            .getProgressForDriveStatus(downloadStatus[i]
                                    .getStatus().getValue(),
                                    downloadStatus[i].getDriveRef(), counter));
            arraylist.add(driveTableDisplayedInfo);
        }

        /*
         * Sorting the arrayList in an ascending order.
         */
        Collections.sort(arraylist, this.new ProgressComparator());

        // to display the drive download progress summary.
        ParallelDriveDownloadUtil.printSummary(m_Out, counter);

        /*
         * Getting an array from the arraylist.
         */
        driveTabeDisplayedInfos = new DriveTableDisplayedInfo[arraylist
                .size()];
        arraylist.copyInto(driveTabeDisplayedInfos);

        /*
         * printing the table showing status for individual drives.
         */
        ParallelDriveDownloadUtil.printForCLI(driveTabeDisplayedInfos, m_Out);


    }

    /**
     * The class compares between different objects and sorts them in an
     * ascending order.
     */
    private class ProgressComparator implements Comparator {

        /**
         * Method for comparison of two objects, and this acts upon Progress
         * attribute of DriveTableDisplayedInfo. This sorts the array in an
         * ascending order.
         * 
         * @param obj1
         *            The first object in the compare-to comparison.
         * @param obj2
         *            The second object in the compare-to comparison.
         * @return An integer > 0 if obj1>obj2, < 0 if obj1<obj2, and 0 if
         *         obj1=obj2.
         */
        public int compare(Object obj1, Object obj2) {
            if (obj1 instanceof DriveTableDisplayedInfo
                    && obj2 instanceof DriveTableDisplayedInfo) {
                return ((DriveTableDisplayedInfo) obj1).getProgress()
                        .compareTo(((DriveTableDisplayedInfo) obj2)
                                .getProgress());
            } else {
                throw new UnsupportedOperationException();
            }
        }


        /**
         * Method to compare two objects. This method, not required in this case
         * is not supported.
         * 
         * @param obj
         *            The object to compare.
         * @return true if equals, false if not.
         */
        public boolean equals(Object obj) {
            throw new UnsupportedOperationException();
        }

    } // end of ProgressComparator class

    void stopDriveDownload() throws ScriptException {
        try {
            m_Facade.stopDriveFirmwareDownload();

        } catch (ManagementOperationFailedException mfe) {
            m_ErrorString = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }

    }

    /**
     * A helper method to validate the drive list and obtain the corresponding
     * driveInfo references. If the list cannot be resolved, the error is
     * handled and null is returned. This method is called by helper methods.
     * 
     * @param driveList
     *            List of drives identifiers.
     * @return the driveInfo objects corresponding to the drive identifiers, or
     *         null if they could not be obtained.
     * @throws ScriptException
     *             The script processing exception.
     */
    @SuppressWarnings("unchecked")
    private Vector getDriveInfos(Vector driveList) throws ScriptException {

        String errorString = null;

        /* Refreshing the facade and then the stored information. */
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        /* Obtaining the information once more again as it is null. */
        m_SArrayInfo = (StorageArrayInfo) m_ExecutorUtils.getSArrayInfo();

        try {
            Vector vect = m_ExecutorUtils.getDriveInfoList(driveList);
            return vect;
        } catch (ScriptException se) {
            errorString = se.toString();
            m_ExecutorUtils.handleError(se.getType(),
                    errorString, null);
        }

        return null;
    }

}
