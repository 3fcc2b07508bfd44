package zaltevo.v1030api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.advanced.DriveDiagnosticData;
import zaltevo.v1030api12.sam.advanced.DriveTableDisplayedInfo;
import zaltevo.v1030api12.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.profile.Profile;
import zaltevo.v1030api12.sam.util.DriveDownloadStatusCounters;
import zaltevo.v1030api12.sam.util.DriveFWAttributes;
import zaltevo.v1030api12.sam.util.DrivePackageWrapper;
import zaltevo.v1030api12.sam.util.FileNotDownloadableException;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.DriveDownloadDriveStatus;
import zaltevo.v1030api12.symbol.DriveDownloadSet;
import zaltevo.v1030api12.symbol.DriveFirmwareStatus;
import zaltevo.v1030api12.symbol.DriveRef;
import zaltevo.v1030api12.symbol.RTRObject;
import zaltevo.v1030api12.symbol.RTRType;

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

////////////////////////////////////////////////////////////////////////

/**
    Handler class for drive commands within the SMcli scripting CLI feature.
*/
public class DriveExecutor {

  //--------------------------------------
  //  Member Attributes
  //--------------------------------------
    StorageArrayFacade m_Facade = null;

    private ExecutorUtils m_ExecutorUtils = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private PrintWriter m_Out = null;

    // Miscellaneous to reduce new'r's
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

  //--------------------------------------
  //  Constructors
  //--------------------------------------

    /**
        The constructor.

        @param facade The facade implementation of the JAL to be used for all
        communication with the storage array.

        @param parser The parser being used for all script file parsing.

        @param output The output stream the executor will use for standard out.

        @param exeutorUtils The shared executor helper used for lookups and error handling.
     */
    DriveExecutor( StorageArrayFacade facade, ScriptParser parser,
        Writer output, ExecutorUtils exeutorUtils ) {

        m_Facade = facade;
        m_Parser = parser;
        m_ExecutorUtils = exeutorUtils;
        m_Out = new PrintWriter( output, true );
    } // ctor

  //--------------------------------------
  //  Accessor Methods section
  //--------------------------------------

    /**
        Set the Writer to use for the output destination.

        Internally used to set the output stream for either the standard
        output stream or a logfile stream.

        @param newWriter the new output stream Writer object.
     */
    void setWriter( Writer newWriter ) {
        m_Out = null;
        m_Out = new PrintWriter( newWriter, true );
    } // setWriter


  //--------------------------------------
  //  Public method section
  //--------------------------------------

    /**
        Handle the <code>set drive</code> CLI command.

        @param driveSpecDesired A String array identifying the drive to
        be modified by this command.

        @param attributeList A Vector containing any and all attributes
        that need to be acted upon - e.g., modify drive hotspare status, etc.
     */
    void setDrive( String[] driveSpecDesired, Vector attributeList )
                             throws ScriptException {
        Vector driveSpecVector = new Vector();
        Trace.println( 15, "Set drive command called.");

        if( driveSpecDesired != null ) {

            driveSpecVector.addElement( driveSpecDesired );
            setDrives( driveSpecVector, attributeList );
        }
    } // setDrive

    /**
        Handler for the <code>set drives</code> CLI command.

        @param driveSpecsDesired A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.

        @param attributeList A Vector containing any and all attributes
        that need to be acted upon - e.g., modify drive hotspare status, etc.
     */
    void setDrives( Vector driveSpecsDesired, Vector attributeList )
                             throws ScriptException {

        // Local variables
        DriveInfo[] driveInfoArray;
        DriveInfo oneDriveInfo = null;
        Vector driveInfoVector = null;

        boolean doHotSpareUpdate = false;
        boolean useAsHotSpare = false;
        boolean doStateUpdate = false;
        String desiredStateAttrName = null;
        boolean doSaaUpdate = false;
        String saaIndicatorSetting = null;
        Attribute attribute = null;
        RTRObject componentToSaaSet = null;
        int saaLedSetting;

        Trace.println( 15, "Set drives command called.");

        // Retrieve all DriveInfo objects needed
        driveInfoVector = getDriveInfos( driveSpecsDesired );
        if( driveInfoVector == null ) {
            return;
        } // Exception or prompt handled already

        // Determine attributes specified
        Enumeration attribEnum = attributeList.elements();
        while( attribEnum.hasMoreElements() ) {
            attribute = (Attribute)attribEnum.nextElement();
            switch( attribute.getAttributeType() ) {
                case 11: // hot spare
                    doHotSpareUpdate = true;
                    // Save its setting for later
                    useAsHotSpare =
                        ((BooleanAttributeValuePair)attribute).getValue();
                    break;

                case 49: // drive state
                    doStateUpdate = true;
                    // Save its setting for later
                    desiredStateAttrName =
                        ((StringAttributeValuePair)attribute).getValue();
                    break;

                case 125: // service allowed indicator
                    doSaaUpdate = true;
                    // Save its setting for later
                    saaIndicatorSetting =
                        ((StringAttributeValuePair)attribute).getValue();
                    break;

                default:
                    // AttributeValuePair invalid
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"),
                                        m_OneArgument );
                    m_ExecutorUtils.handleError( 4,
                                                 m_ErrorString, null );
                    return;
            } // switch attrib type
        } // while more attributes

        // Make a new DriveInfo array to supply directly to the JAL
        driveInfoArray = new DriveInfo[ driveInfoVector.size() ];
        for( int i = 0; i < driveInfoVector.size(); i++ ) {
            driveInfoArray[i] = ((DriveInfo)driveInfoVector.elementAt(i));
        } // for each driveInfo

        // If hotspare update requested, do it
        if( doHotSpareUpdate ) {
            if( useAsHotSpare ) {
                Trace.println( 15, "Assigning drive list as hot spares.");
                try {
                    m_Facade.assignSpecificDrivesAsHotSpares( driveInfoArray );
                } catch( ManagementOperationFailedException except ){
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_ASSIGNING_SPARES"), m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                    return;
                } // catch
            } // assign hotspare
            else {
                Trace.println( 15, "Deassigning drive list as hot spares.");
                try {
                    m_Facade.deassignDrivesAsHotSpares( driveInfoArray );
                } catch( ManagementOperationFailedException except ){
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_DEASSIGNING_SPARES"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                    return;
                } // catch
            } // remove as hotspare
        } // if handling hotspare assignment
        else if( doStateUpdate )
            {
            // must be a single drive for changing state
            if( driveInfoVector.size() > 1 ) {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_DRIVE_STATE_TRAYSLOT_ERROR"),
                                    m_OneArgument );
                m_ExecutorUtils.handleError( 4,
                                             m_ErrorString, null );
                return;
            }

            oneDriveInfo = (DriveInfo)driveInfoVector.elementAt(0);

            // set state to optimal - revive
            if(desiredStateAttrName.equals( Resource.getString("SE_SET_DRIVE_OPTIMAL") )) {
                try {
                    // revive the drive
                    m_Facade.setDriveToOptimal( oneDriveInfo );
                } catch( ManagementOperationFailedException except ){
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_REVIVING_DRIVE"), m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                    return;
                }
            } else {
                // fail the drive
                try {

                    m_Facade.setDriveToFailed( oneDriveInfo );
                } catch( ManagementOperationFailedException except ){
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_FAILING_DRIVE"), m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                    return;
                }
            }
            }

        // If SAA update requested, do it
        if( doSaaUpdate ) {

            componentToSaaSet = new RTRObject();
            // RTR type 5 identifies a drive
            componentToSaaSet.setRtrType( new RTRType( 5 ) );

            for( int i = 0; i < driveInfoVector.size(); i++ ) {
                oneDriveInfo = (DriveInfo)driveInfoVector.elementAt(i);
                componentToSaaSet.setDriveRef( oneDriveInfo.getDriveRef() );

                if( JALUtil.hasRtrLED( oneDriveInfo.getRtrAttributes() ) == false )
                {
                    // Cannot set drive SAA LED - NO LED for THIS drive
                    m_ExecutorUtils.handleError( 4,
                                                 Resource.getString("SE_NO_COMPONENT_SAA_LED"),
                                                 null );
                    // no more help, no more drives
                    return;
                }
                else // select the right desire from user's value
                    if((saaIndicatorSetting.equalsIgnoreCase
                        (Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_ON")))) {
                        Trace.println( 15, "Attempting to set drive SAA indicator to ON.");
                        try {
                            saaLedSetting = 1; // SAA LED on

                            m_Facade.setReadyToRemoveIndicator(componentToSaaSet, saaLedSetting);

                        } catch( ManagementOperationFailedException except ){
                            m_OneArgument[0] = new Integer( m_Parser.getLine() );
                            m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                            m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                            return;
                        }
                    } else if(saaIndicatorSetting.equalsIgnoreCase
                              (Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_OFF"))) {
                        Trace.println( 15, "Attempting to set drive SAA indicator to OFF.");
                        try {

                            saaLedSetting = 2; // SAA LED off

                            m_Facade.setReadyToRemoveIndicator(componentToSaaSet, saaLedSetting);
                        } catch( ManagementOperationFailedException except ){
                            m_OneArgument[0] = new Integer( m_Parser.getLine() );
                            m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                            m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                            return;
                        }
                    } // Setting desired SAA value

            } // for each drive in the vector
        }
    } // setDrives


    /**
        Handler for the <code>initialize drive</code> CLI command.

        @param driveSpecsToUse A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.
     */

    void initializeDrive( Vector driveSpecsToUse ) throws ScriptException {
        Vector driveInfoVector = null;
        DriveInfo oneDriveInfo = null;
        int index = 0;

        // Retrieve all DriveInfo objects needed
        driveInfoVector = getDriveInfos( driveSpecsToUse );
        if( driveInfoVector == null ) {
            // Exception or prompt already handled
            return;
        }

        while( index < driveInfoVector.size() ) {
            try {
                oneDriveInfo = (DriveInfo)driveInfoVector.elementAt(index);
                m_Facade.initializeDrive( oneDriveInfo );
                index++;
            } catch( ManagementOperationFailedException except ) {
                m_ThreeArguments[0] = new Integer( oneDriveInfo.getLocationInfo().getTrayInfo().getTrayId() );
                m_ThreeArguments[1] = oneDriveInfo.getDriveSlotName();
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                return;
            } // catch
        } // for each driveInfo
    } // initializeDrive

    /**
        Handler for the <code>locate drive</code> CLI command.

        @param driveSpecsDesired A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.
     */
    void locateDrive(  Vector driveSpecsDesired ) throws ScriptException {
        Vector driveInfoVector = null;
        DriveInfo[] driveInfoArray;

        // Retrieve all DriveInfo objects needed
        driveInfoVector = getDriveInfos( driveSpecsDesired );
        if( driveInfoVector == null ) {
            // Exception or prompt already handled
            return;
        }

        // Snag DriveInfo's and verify that they each can be located
        driveInfoArray = new DriveInfo[ driveInfoVector.size() ];
        for( int i = 0; i < driveInfoVector.size(); i++ ) {
            driveInfoArray[i] = ((DriveInfo)driveInfoVector.elementAt(i));
            // Prevent user from attempting to locate REMOVED drive (status 6)
            if( driveInfoArray[i].getStatus().getValue() == 6 ) {
                m_TwoArguments[0] = new Integer( driveInfoArray[i].getLocationInfo().
                                                 getTrayInfo().getTrayId() );
                m_TwoArguments[1] = driveInfoArray[i].getDriveSlotName() ;
                m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_DRIVE_REMOVED"),
                                        m_TwoArguments );
                m_ExecutorUtils.handleError( 4,
                                             m_ErrorString, null );
                return;
            } // if this DriveInfo Removed
        } // for each driveInfo in the list

        // If we got this far, there must be no REMOVED drives in the list,
        //  so go ahead and locate them.
        try {
            m_Facade.startDriveIdentification( driveInfoArray );
        } catch( ManagementOperationFailedException except ) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_LOCATING_DRIVE"), m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, except );
        }
    } // locateDrive

    /**
        Handler for the <code>reconstruct drive</code> CLI command.

        @param driveSpecsDesired A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.
     */
    void reconstructDrive(  Vector driveSpecsDesired ) throws ScriptException {
        Vector driveInfoVector = null;
        DriveInfo oneDriveInfo = null;
        int index = 0;

        // Retrieve all DriveInfo objects needed
        driveInfoVector = getDriveInfos( driveSpecsDesired );
        if( driveInfoVector == null ) {
            // Exception or prompt already handled
            return;
        }

        while( index < driveInfoVector.size() ) {
            try {
                oneDriveInfo = (DriveInfo)driveInfoVector.elementAt(index);
                m_Facade.startDriveReconstruction( oneDriveInfo );
                index++;
            } catch( ManagementOperationFailedException except ) {
                m_ThreeArguments[0] = new Integer( oneDriveInfo.getLocationInfo().getTrayInfo().getTrayId() );
                m_ThreeArguments[1] = oneDriveInfo.getDriveSlotName();
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                return;
            } // catch
        } // for each driveInfo
    } // reconstructDrive

    /**
        Handler for the <code>revive drive</code> CLI command.

        @param driveSpecsDesired A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.
     */
    void reviveDrive( Vector driveSpecsDesired ) throws ScriptException {
        Vector driveInfoVector = null;
        DriveInfo oneDriveInfo = null;
        int index = 0;

        // Retrieve all DriveInfo objects needed
        driveInfoVector = getDriveInfos( driveSpecsDesired );
        if( driveInfoVector == null ) {
            // Exception or prompt already handled
            return;
        }

        while( index < driveInfoVector.size() ) {
            try {
                oneDriveInfo = (DriveInfo)driveInfoVector.elementAt(index);
                m_Facade.setDriveToOptimal( oneDriveInfo );
                index++;
            } catch( ManagementOperationFailedException except ) {
                m_ThreeArguments[0] = new Integer( oneDriveInfo.getLocationInfo().getTrayInfo().getTrayId() );
                m_ThreeArguments[1] = oneDriveInfo.getDriveSlotName();
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_INITIALIZING_DRIVE"),
                        m_ThreeArguments);
                m_ExecutorUtils.handleError( 2, m_ErrorString, except );
                return;
            } // catch
        } // for each driveInfo
    } // reviveDrive

    /**
        Handler for the <code>show drive</code> CLI command.

        @param driveSpecsDesired A Vector of String arrays within this Vector
        identifying the drive(s) to be acted upon by this command.

        @param detailLevelDesired An Enum value indicating the amount of detail required
        in the output <code>show drive/drives</code> command displays.

        @param firstIsDriveinfo If true, output the drive summary section instead of
        the full drive profiles.
     */
    void showDrives( Vector driveSpecsDesired, int detailLevelDesired, boolean firstIsDriveinfo )
                    throws ScriptException {
        Vector driveInfoVector = null;
        Profile profile = new Profile( m_Facade );
        StringBuffer output = new StringBuffer();
        Trace.println( 15, "Show drives command called");

        // Before we do anything else, get a full new copy of the StorageArrayInfo
        //  and refresh all DriveInfo's as well
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_ExecutorUtils.getSArrayInfo();

        // Deal with any ID'd drives - ERROR if any of them cannot be found
        if( driveSpecsDesired.size() != 0 )
        {
            // Retrieve all DriveInfo objects needed
            driveInfoVector = getDriveInfos( driveSpecsDesired );
            if( driveInfoVector == null ) {
                // Exception or prompt already handled
                return;
            }

            // get the sections and add the properties
            if( firstIsDriveinfo == true )
                output.append( profile.getDriveSummarySectionString( driveInfoVector ));
            else
                for( int i =0; i < driveInfoVector.size(); i++ ){
                    output.append( profile.getDriveProfileFor( (DriveInfo)driveInfoVector.elementAt(i) ) );
                } //for each drive specified
        } // if IDs specified
        else {

            // deal with all drives
            if( firstIsDriveinfo ){
                if( detailLevelDesired == 0 )
                    output.append( profile.getDriveSummarySectionString(null) );
                else
                    output.append( profile.getDriveSummarySectionString( detailLevelDesired ) );
            }
            else
                if( detailLevelDesired == 0 )
                    output.append( profile.getDriveSectionString() );
                else
                    output.append( profile.getDriveSectionString( detailLevelDesired ) );
        } // else no IDs specified

        m_Out.println( output );
    } // showDrives

    /**
        Handles the show replaceabledrives CLI command.

        The form of the command is "show replaceableDrives;"

        This lists the failed or removed drives that belong to a volume group,
        followed by the virtual drives.
     */
    void showReplaceableDrives() throws ScriptException {
        DriveInfo[] driveInfoArray;

        StringBuffer out = new StringBuffer();

        Trace.println( 15, "Show replaceable drives command called");

        // Before we do anything else, get a full new copy of the StorageArrayInfo
        //  and refresh all DriveInfo's as well
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Extract all drive info data to print replaceable drive data
        driveInfoArray = sArrayInfo.getAllDriveInfos();

        for( int driveIndex = 0; driveIndex < driveInfoArray.length; driveIndex++ ) {
            // status 6 = removed, 2 = failed
            if( ( driveInfoArray[ driveIndex ].getVolumeGroupInfo() != null ) &&
                ( ( driveInfoArray[ driveIndex ].getStatus().getValue() == 6 ) ||
                  ( driveInfoArray[ driveIndex ].getStatus().getValue() == 2 ) ) )
                  {
                out.append( formatReplaceableDriveData( driveInfoArray[ driveIndex ], false ) );
            }
        } // for each DriveInfo object

        driveInfoArray = sArrayInfo.getVirtualDriveInfos();
        for( int driveIndex = 0; driveIndex < driveInfoArray.length; driveIndex++ )
        {
            out.append( formatReplaceableDriveData( driveInfoArray[ driveIndex ], true ) );
        } // for each DriveInfo object

        m_Out.println( out );
    } // showReplaceableDrives

    /**
        Special handler for the <code>save AllDrives logFile</code> CLI command.

        @param fileName The name of the file to write all non-virtual drive data to.
     */
    void saveAllDrivesLogData( String fileName ) throws ScriptException {
        Trace.println( 15, "Save AllDrives Log command called, file:" + fileName );

        File outFile = new File( fileName );
        DriveDiagnosticData driveDiagData = new DriveDiagnosticData( m_Facade );

        if( !driveDiagData.gatherDriveDiagnosticData( outFile ) )
        {
            // Operation failed, visit OperationStatus codes accessed to
            //  determine character of failure - WARN (file problem) or ERROR (appliance comm problem)
            if( driveDiagData.getOperationStatus() == 1 )
            {
                // File-related exception
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format(
                        Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR"),
                        m_TwoArguments );
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            } // if file-related problem encountered
            else
            {
                // comm error
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format(
                        Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"),
                        m_OneArgument );

                m_ExecutorUtils.handleError( 6, m_ErrorString, null );
                return;
            }
        } //if Save AllDrives Log operation unsuccessful
        else
            Trace.println( 15, "Save AllDrives Log command successful.");
    } // saveAllDrivesLogData

    /**
     * The downloadDriveFirmware command causes the specified firmware to 
     * be downloaded to the specified drives in parallel.
     *
     * @param packageFiles is a <code>Vector</code> of <code>StringAttributeValuePair</code> instances
     * holding the paths of the files containing the firmware that will be downloaded.
     * @param driveSpecsDesired the variable-sized <var>driveSpecDesired</var>
     * containing the driveSpecs that identify the drives,
     * to which the firmware will be downloaded to; <code>null</code> selects all drives.
     * @throws ScriptException
     */
    void downloadDriveFirmwareParallel(Vector packageFiles,
            Vector driveSpecsDesired) throws ScriptException {

        StringAttributeValuePair fileName = null;
        Vector drivesInfoList = new Vector(); // list of DriveInfo objects
        Object[] fileInfoAr = new Object[1]; // parm to format dnload file info

            /*Initialize SMcli fields and objects with drive data*/
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();
            if (driveSpecsDesired == null) {
                //all drives
                DriveInfo[] driveArray = sArrayInfo.getDriveInfos();
                for (int i=0; i<driveArray.length; i++) {
                    drivesInfoList.addElement(driveArray[i]);
                }
            } else {
                drivesInfoList = getDriveInfos(driveSpecsDesired);
                if( drivesInfoList == null ) {
                    // Exception or prompt already handled
                    return;
                }
            }

            DriveFWAttributes driveFWs[] = ParallelDriveDownloadUtil.getDriveFWAttributes(drivesInfoList);
            
            /*
             * Check for errors
             * 1. The files denoted by the pathNames must exist and be of type file
             * 2. The downloadable file must be compatible with the Drives selected
             *     for the parallel firmware download operation 
             */
            
            // bail out if the number of drive download files are not capable
            if(packageFiles.size() == 0||
                    packageFiles.size() > sArrayInfo
                    .getFeatureParameters().getMaxDriveDownloadFiles()){
                m_ErrorString = Resource.getString(
                        "PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
                m_ExecutorUtils.handleError(4, m_ErrorString,
                        null);
                return;
            }
             
            // create package file wrappers and insert them into the array
            DrivePackageWrapper driveFiles[] = new DrivePackageWrapper[packageFiles.size()];
            for(int i=0; i<packageFiles.size(); i++){
                DrivePackageWrapper lastFile = null;
                
                fileName = (StringAttributeValuePair)packageFiles.elementAt(i);
                File file = new File(fileName.getValue());
                         fileInfoAr[0] = file.getName();
                //Check if the downloadable file exists
                if(!file.exists()) {
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_PACKAGEFILE_DOESNOT_EXIST"), fileInfoAr);
                  m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
                  return;
                }
                
                //Check if the file denotes a file
                if (!file.isFile()) {
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"), fileInfoAr);
                  m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
                  return;
                }
                
                // Check if we can read from the file
                if (!file.canRead()) {
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_PACKAGEFILE_CANNOT_BE_READ"), fileInfoAr);
                  m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
                  return;
                }
                
                //construct a file wrapper and check
                //for compatibility with the select drives
               try {
                    driveFiles[i] = new DrivePackageWrapper(file);
                } catch (IOException e) {
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"), fileInfoAr);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, 
                            null);
                    return;
                } catch (FileNotDownloadableException e) {
                  //File in not downloabale
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"), fileInfoAr);
                  m_ExecutorUtils.handleError(2,
                                  m_ErrorString,
                                  null);
                  return;
                }
                lastFile = driveFiles[i];
                
                //Check if file and drive are compatible
                if(!ParallelDriveDownloadUtil.isCompatible(lastFile,driveFWs)){
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_PACKAGEFILE_NOT_COMPATIBLE"), fileInfoAr);
                  m_ExecutorUtils.handleError(2,
                                  m_ErrorString,
                                  null);
                  return;
                }
            }
            
            // Check for package conflicts
            int conflicts[] = 
                ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(driveFiles);
            
            if(conflicts.length != 0) {
                    Object[] confArgs = new Object[2];
                    confArgs[0] = driveFiles[conflicts[0]].getPackageName();
                    confArgs[1] = driveFiles[conflicts[1]].getPackageName();
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "PDFD_PACKAGES_ARE_IN_CONFLICT"),
                            confArgs);
                    m_ExecutorUtils.handleError(2,
                                    m_ErrorString,
                                    null);
                                    return;
            }
            
            /*
             * Construct the inputs 
             * for the JAL download operation
             */
             Vector files = new Vector();
             Vector dnldSets = new Vector();
             InputStream dnldFile = null;
             DriveDownloadSet dnldSet = null;
             Vector driveRefs = new Vector();
            // get the selected drives
            Vector selectedDrives = new Vector();
            for(int i=0; i<drivesInfoList.size(); i++) {
                DriveInfo currDrive = (DriveInfo)drivesInfoList.elementAt(i);
                // Do not download to offline drives or drives with status 6 (removed) or 4
                if(!currDrive.getOffline() && 
                        currDrive.getStatus().getValue()!= 6 &&
                        currDrive.getStatus().getValue() != 4) {
                    selectedDrives.add(currDrive);
                }
            }
            
            //if there are no drives to download to 
            //report an error
            if(selectedDrives.size() == 0) {
                m_ErrorString = Resource.getString(
                      "PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
                m_ExecutorUtils.handleError(2,
                                  m_ErrorString,
                                  null);
                return;
            }
            
             // Calculate the driveref list for each file
            for(int i = 0; i<driveFiles.length; i++) {
                DrivePackageWrapper currFile = driveFiles[i];
                File fileToWrap = currFile.getFileToWrap();
                fileInfoAr[0] = fileToWrap.getName();
                try {
                  dnldFile = new FileInputStream(fileToWrap);
                } catch (FileNotFoundException e) {
                  //Unable to open the firmware file
                  m_ErrorString = MessageFormat.format(Resource.getString(
                                  "PDFD_FILE_NOT_FOUND"), fileInfoAr);
                  //Close all the previous download files  
                  ParallelDriveDownloadUtil.closeInputStreams(files);
                  m_ExecutorUtils.handleError(2,
                                  m_ErrorString,
                                  null);
                  return;
                }
                
                driveRefs.clear();
                files.add(dnldFile);
                dnldSet = new DriveDownloadSet();
                dnldSet.setFileSize((int)fileToWrap.length());
                for(int j=0; j<selectedDrives.size(); j++) {
                    DriveInfo currDrive = (DriveInfo)selectedDrives.elementAt(j);
                    DriveFWAttributes fwAtt = new DriveFWAttributes(currDrive);
                    if(ParallelDriveDownloadUtil.isCompatible(currFile,fwAtt)) {
                        //add the driveRef
                        driveRefs.add(currDrive.getDriveRef());
                    }
                }
                DriveRef refs[] = new DriveRef[driveRefs.size()];
                driveRefs.copyInto(refs);
                dnldSet.setDriveList(refs);
                dnldSets.add(dnldSet);
            }
            
            /* Perform download operation
             */
            InputStream dnldFilesAr[] = new InputStream[driveFiles.length];
            DriveDownloadSet dnldSetAr[] = new DriveDownloadSet[dnldSets.size()];
            files.copyInto(dnldFilesAr);
            dnldSets.copyInto(dnldSetAr);
            try {
               m_Facade.parallellyDownloadDriveFirmware(dnldFilesAr,dnldSetAr);
            } catch (ManagementOperationFailedException e) {
                //Could not initiate parallel drive download operation
                m_ErrorString = Resource.getString(
                                "PDFD_DOWNLOAD_FAILED_MSG");
               
                ParallelDriveDownloadUtil.closeInputStreams(dnldFilesAr);
                m_ExecutorUtils.handleError(2,
                                m_ErrorString,
                                e); 
                return;
            } catch (IOException e) {
                //Could not initiate parallel drive download operation
                m_ErrorString = Resource.getString(
                                "PDFD_FILE_IO_FAILED_MSG");

                ParallelDriveDownloadUtil.closeInputStreams(dnldFilesAr);
                m_ExecutorUtils.handleError(2,
                            m_ErrorString,
                            null); 
                return;
            } catch (Exception e) {
                //Could not initiate parallel drive download operation
                m_ErrorString = Resource.getString(
                                "PDFD_UNKNOWN_EXCEPTION_MSG");
              
                ParallelDriveDownloadUtil.closeInputStreams(dnldFilesAr);
                m_ExecutorUtils.handleError(2,
                         m_ErrorString,
                          null); 
                return;
            }
            
            // all fine close the file handles.
            ParallelDriveDownloadUtil.closeInputStreams(dnldFilesAr);
            
    }
    
   
    /**
     * The <code> showParallelDriveDownloadProgress</code> command causes 
     * the drive firmware-download progress for a series of drives 
     * to be displayed.
     */
    void showParallelDriveDownloadProgress() throws ScriptException{
        
        DriveFirmwareStatus status = null;
        Vector displayedInfo = new Vector();
        DriveDownloadDriveStatus driveStatus[] = null;
        DriveTableDisplayedInfo info = null;
        DriveDownloadStatusCounters driveFlashCounters = new DriveDownloadStatusCounters();
        
        //Query for drive firmware download progress
        try {
            status = m_Facade.getDriveFirmwareDownloadProgress();
        } catch (ManagementOperationFailedException e) {
            //status query failed; return code 19 means no download is in progress
            if(e.getJALReturnCode().getValue()
                    == 19) {
                    m_Out.println(
                            Resource.getString("PDFD_NO_DOWNLOAD_IN_PROGRESS"));
            }
            else {
                //Bad luck could not get download operation status
                m_ErrorString 
                           = Resource.getString("PDFD_GET_PROGRESS_FAILED"); 
                m_ExecutorUtils.handleError(2,
                            m_ErrorString,
                            e);
                return;
            }
            return;
        }
        
        //Get parallel drive download job status
        status.getOverallStatus().getValue();
               
        //generate the displayed info
        driveStatus = status.getDriveStatus();
        
        if(driveStatus == null || driveStatus.length == 0) {
            //the drive list we got is useless
           //notify the user
           m_ErrorString  = Resource.getString("PDFD_DRIVE_LIST_EMPTY");
           m_ExecutorUtils.handleError(2,m_ErrorString,null);
           return;
        }
        for(int i=0; i<driveStatus.length; i++) {
            DriveRef driveRef = driveStatus[i].getDriveRef();
             try {
               info = new DriveTableDisplayedInfo(m_Facade.getStorageArrayInfo().getDriveInfoFor(driveRef),null, m_Facade);
             } catch (InstantiationException e){
                 //this error is not possible. since we do not set the volume
                 // info.
             } 
            info.setProgress(ParallelDriveDownloadUtil.getProgressForDriveStatus(
                    driveStatus[i].getStatus().getValue(),
                    driveStatus[i].getDriveRef(),driveFlashCounters));
            //entry generated
            displayedInfo.add(info);
        }
        //all entries have been added to the list
        //sort them in ascending order of progress
        Collections.sort(displayedInfo,new ProgressComparator());
        //print the report
        ParallelDriveDownloadUtil.printSummary(m_Out,driveFlashCounters);
        DriveTableDisplayedInfo tableInfo[] = 
            new DriveTableDisplayedInfo[displayedInfo.size()];
        displayedInfo.copyInto(tableInfo);
        ParallelDriveDownloadUtil.printForCLI(tableInfo, m_Out);
    }
    
    /**
     * The <code> stopDriveDownload</code> command causes 
     * an in-progress drive download to be killed.
     */
    void stopDriveDownload() throws ScriptException{
        
        try {
            m_Facade.stopDriveFirmwareDownload();
        } catch (ManagementOperationFailedException e) {
            m_ErrorString  = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
           m_ExecutorUtils.handleError(2,m_ErrorString,e);
        }
    }



    /**
     * Replaces the specified drive.
     *
     * @param failedDriveSpec the tray and slot specification of the
     * drive that is to be replaced.
     *
     * @param replacementDriveSpec the specification of the
     * drive that is to replace the drive specified by the <var>failedDriveSpec</var> parameter.
     *
     * @throws ScriptException If the lookup or the call to <var>replaceDrive</var> fails.
     */
    void replaceDrive(String[] failedDriveSpec, String[] replacementDriveSpec)
                            throws ScriptException {
        DriveInfo failedDriveInfo, replacementDriveInfo;

        failedDriveInfo      = getReplaceableDriveInfo( failedDriveSpec );
        replacementDriveInfo = getDriveInfo( replacementDriveSpec );

        if( (failedDriveInfo != null) && (replacementDriveInfo != null) ) {
            try {
                m_Facade.replaceDrive( failedDriveInfo.getDriveRef(), replacementDriveInfo.getDriveRef() );
            } // try
            catch( ManagementOperationFailedException moe ) {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format(
                        Resource.getString("REPLACE_DRIVE_FAILED_MSG"),
                        m_OneArgument );
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, moe );
                return;
            } // catch
        } // if the made it past prompts & exceptions
    } // replaceDrive


    /**
     * Replaces the specified drive.
     *
     * @param failedDriveWWN the <code>String</code> representation of the
     * World Wide Name (or WWN) used to uniquely identifiy the drive that
     * is to be replaced with the drive specified by the <var>replacementDriveSpec</var>
     * parameter.
     *
     * @param replacementDriveSpec the specification of the
     * drive that is to replace the drive specified by the <var>failedDriveWWN</var> parameter.
     *
     * @throws ScriptException If the lookup or the call to <var>replaceDrive</var> fails.
     */
    void replaceDrive(String failedDriveWWN, String[] replacementDriveSpec)
                            throws ScriptException {
        DriveInfo   failedDriveInfo, replacementDriveInfo;
        DriveRef    failedRef, replacementRef;

        // refresh things first so this DriveRef will be valid
        //   until the rest of this method body executes (at least)
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        StorageArrayInfo saInfo  = m_Facade.getStorageArrayInfo();
        failedDriveInfo          = saInfo.getDriveInfoFor(failedDriveWWN);

        if( failedDriveInfo == null ) {
            m_TwoArguments[0] = failedDriveWWN;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INVALID_DRIVE_WWN"),
                    m_TwoArguments );
            m_ExecutorUtils.handleError( 4,
                                         m_ErrorString, null );
            return;
        } // if not valid drive for replacement

        replacementDriveInfo = getDriveInfo(replacementDriveSpec);
        if (replacementDriveInfo == null)
            return; // replacement drive is null no need to validate further.

        try {
            failedRef = failedDriveInfo.getDriveRef();
            replacementRef = replacementDriveInfo.getDriveRef();
            m_Facade.replaceDrive( failedRef, replacementRef );
        } // try
        catch( ManagementOperationFailedException moe ) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                    Resource.getString("REPLACE_DRIVE_FAILED_MSG"),
                    m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, moe );
        } // catch
    } // replaceDrive


    /**
       Sets the native state of a drive.

       This method passes the setting to the facade.

       @param driveSpec The Drive specification. This array has two required entries, one at 
       location zero the tray Id and at the second location the drive slot name. These 
       entries must be in decimal format.
    */
    void setDriveToNative( String[] driveSpec )
                        throws ScriptException {
        DriveInfo driveInfo;

        driveInfo = getDriveInfo( driveSpec );

        if(driveInfo == null) 
            return;

        // drive causes 15 and 14; only cause 15 is adopted
        if((driveInfo.getCause().getValue() == 15)
             ||(driveInfo.getCause().getValue() == 14)) {
          try{
            if(driveInfo.getCause().getValue() == 15)
              m_Facade.adoptDrive(driveInfo);
          } // try
          catch( ManagementOperationFailedException moe ) {
              m_OneArgument[0] = new Integer( m_Parser.getLine() );
              m_ErrorString = MessageFormat.format(
                      Resource.getString("ADOPT_DRIVE_FAILED_MSG"),
                      m_OneArgument );
              m_ExecutorUtils.handleError( 2,m_ErrorString, moe );
          }
        } // if the made it past prompts & exceptions
    } 

    void setDrivesToNative( ) throws ScriptException	{
        try	{
            m_Facade.adoptAllDrives(); //adopt all drives
        }	catch( ManagementOperationFailedException moe )	{
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString("ADOPT_DRIVE_FAILED_MSG"),	m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        }	/* catch() */
    } // setDrivesToNative

  //--------------------------------------
  //  Support methods (private) section
  //--------------------------------------

    /**
        Extracts one/many DriveInfo objects from the StorageArrayFacade's
        StorageArrayInfo object.

        The Vector of String arrays passed in contains a set of 0..x entries,
        each of which represents a specific drive to be returned. If a specific
        drive is not identifiable, the connected appliance, or the parsed String
        array must be wrong (or both).

        Some commands pass in a Vector with more than one entry (e.g., show drives).
        In any event, a Vector of DriveInfo objects is returned - in the order of
        the entries found in the supplied driveSpecs.

        @param driveSpecs The Vector of String arrays containing the array, slot,
        etc. specifications

        @return Vector A Vector of DriveInfo objects representing the matching drives,
        or null if the lookup failed and the error was handled.

        @exception ScriptException If the error handling raises it.
     */
    private Vector getDriveInfos( Vector driveSpecs ) throws ScriptException
    {
        // A local reference
        Vector driveInfoVector = null;

        // Before we do anything else, get a full new copy of the StorageArrayInfo
        //  and refresh all drive infos as well
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        try {

            driveInfoVector = m_ExecutorUtils.getDriveInfoList( driveSpecs );

        } catch( ScriptException exception ) {
            m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
            return null;
        }
        return driveInfoVector;

    } // getDriveInfos


    /**
        Extracts specific DriveInfo object from the StorageArrayFacade's
        StorageArrayInfo object.

        The String array passed in contains a set of 0..x entries
        representing a specific drive to be returned. If a specific
        drive is not identifiable, the connected appliance, or the parsed String
        array must be wrong (or both).

        @param driveSpec The String array containing the tray, slot,
        etc. specifications

        @return DriveInfo Object matching the driveSpec that was input, or null
        if the lookup failed and the error was handled.

        @exception ScriptException If the error handling raises it.
     */
    private DriveInfo getDriveInfo( String[] driveSpec ) throws ScriptException {
        DriveInfo driveInfo = null;

        // Before we do anything else, get a full new copy of the StorageArrayInfo
        //  and refresh all DriveInfo's as well
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        try {

            driveInfo = m_ExecutorUtils.getDriveInfo( driveSpec );

        } catch( ScriptException exception ) {
            m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
            return null;
        }
        return driveInfo;
    } // getDriveInfo

    /**
       Extracts specific Replaceable DriveInfo object from the StorageArrayFacade's
       StorageArrayInfo object.

       A failed drive at the given tray and slot is returned directly; otherwise the
       single removed drive at that location that belongs to a volume group is returned.

       @param driveSpec The String array containing the tray and slot specifications

       @return DriveInfo Object matching the driveSpec that was input, or null if none
       or more than one candidate was found.

       @exception ScriptException If the error handling raises it.
    */
    private DriveInfo getReplaceableDriveInfo( String[] driveSpec ) throws ScriptException {
        DriveInfo   driveInfo     = null;
        ArrayList   failedDrives  = new ArrayList();

        int trayID       = Integer.parseInt( driveSpec[0]  );
        int slotID       = Integer.parseInt( driveSpec[1]  );


        // Refresh the Facade and take a snapshot of the SAI/driveinfos
        //  immediately before using a currently active DriveInfo
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Retrieve the driveinfo from the StorageArrayFacade instance
        // and check whether it is a failed drive (status 2).

        driveInfo = m_Facade.getStorageArrayInfo()
                                 .getDriveInfoAtTraySlot(trayID, slotID);

        if((driveInfo != null)&&(driveInfo.getStatus().getValue() == 2)) {
        return driveInfo;
        }
        else {


            // Check for potential "displaced" drives
            // For each entry in the removed drive's list, if they are on the volume
            //  group then they are candidates
            //  report an error if there are more than 1 such object
            //  If there is only one candidate, return it
            DriveInfo[] fDrivesAtRest = m_Facade.getStorageArrayInfo()
                                            .getRemovedDriveInfosAtTraySlot(trayID, slotID);

            for (int i = 0; i < fDrivesAtRest.length; i++) {
                if (fDrivesAtRest[i].getVolumeGroupInfo() != null) {
                    failedDrives.add (fDrivesAtRest[i]);
                }
            }

            switch (failedDrives.size()) {
                case 0: m_ThreeArguments[0] = driveSpec[0];
                        m_ThreeArguments[1] = driveSpec[1];
                        m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
                        m_ErrorString = MessageFormat.format(
                                         Resource.getString("SE_ERROR_INVALID_DRIVE"),
                                         m_ThreeArguments ) + Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
                        m_ExecutorUtils.handleError(4,
                                                    m_ErrorString, null );
                        return null;

                case 1: driveInfo = (DriveInfo) failedDrives.get(0);
                        return driveInfo;

                default: m_ThreeArguments[0] = driveSpec[0];
                         m_ThreeArguments[1] = driveSpec[1];
                         m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
                         m_ErrorString = MessageFormat.format(
                                          Resource.getString("AMBIGUOUS_DRIVE_FAILED_MSG"),
                                          m_ThreeArguments );
                        m_ExecutorUtils.handleError(4,
                                                     m_ErrorString, null );

                        return null;
            }
        }

    } // getReplaceableDriveInfo


  //--------------------------------------
  //  Inner classes section
  //--------------------------------------

    // Private Class for comparing the progress of two DriveTableDisplayedInfo objects
    private class ProgressComparator implements Comparator {
        ProgressComparator() {}

        /**
         *
         * @param o - first object
         * @param o1 - second object
         * @return - int less than, equal to greater than 0.
         */
        public int compare(Object o, Object o1) {

            if (o instanceof DriveTableDisplayedInfo &&
               o1 instanceof DriveTableDisplayedInfo)
                return ((DriveTableDisplayedInfo) o).getProgress().compareTo(
                        ((DriveTableDisplayedInfo) o1).getProgress());
            else
               //if one of the objects to compare is not DriveTableDisplayedInfo
               throw new UnsupportedOperationException();
        }

        /**
         * Not supported for this Comparator.
         * @param o - other object
         * @return - never returns
         */
        @Override
        public boolean equals(Object o) {
            //you should not be invoking this

           throw new UnsupportedOperationException();
        }
    }

    private StringBuffer formatReplaceableDriveData( DriveInfo driveInfo,
                                               boolean unKnownLocation ) {

        /*
         * Format the replaceableDrive data and append to the buffer
         */
        StringBuffer data = new StringBuffer();
        Object      args[] = new Object[2];

        if( unKnownLocation == true )
        {
            data.append( Resource.getString("REPLACEABLE_DRIVE_AT_UNKNOWN") );
        }
        else {
          args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
          args[1] = JALUtil.getPositionName( driveInfo.getLocationInfo().getSlot(), "DRIVE_LOCATION", new String[0]);

          data.append( MessageFormat.format( Resource.getString("REPLACEABLE_DRIVE_AT"), args ) );
        }

        args[0] = driveInfo.getVolumeGroupInfo().getUserAssignedLabel();
        data.append( MessageFormat.format( Resource.getString("REPLACEABLE_DRIVE_VOLUME_GROUP"), args ) );

        args[0] = Convert.toHexNoSpaces( driveInfo.getWorldWideName() ) ;
        data.append( MessageFormat.format( Resource.getString("REPLACEABLE_DRIVE_WWN"), args ) );

        switch( driveInfo.getStatus().getValue() )
        {
            case 2: // failed
                args[0] = Resource.getString("FAILED");
                break;

            case 6: // removed
                args[0] = Resource.getString("REMOVED");
                break;

            default:
                args[0] = "";
                break;
        } // switch
        data.append( MessageFormat.format( Resource.getString("REPLACEABLE_DRIVE_STATUS"), args ) );

        return data;
    } // formatReplaceableDriveData
    ////////////////////////////////////////////////////////////////////////
}// DriveExecutor
////////////////////////////////////////////////////////////////////////
