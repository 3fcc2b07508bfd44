/*
 * Carries out drive commands from a parsed script against a storage array reached through a
 * StorageArrayFacade, and prints results to a PrintWriter built from the caller's Writer. A
 * typical command refreshes the facade through ExecutorUtils, resolves script drive specifications
 * (tray and slot, tray, drawer and slot, or a world-wide name) into DriveInfo objects, calls one
 * facade operation, and on ManagementOperationFailedException formats a localized message carrying
 * the parser's current line and passes it to ExecutorUtils.handleError. Lookup helpers report
 * their own failures and return null, so callers typically return as soon as they see null.
 * Messages are assembled in argument arrays and m_ErrorString that all methods share, so each
 * message must be fully formatted before another step refills them. Larger flows cover
 * multi-package parallel firmware download, performance-statistics capture with fallback defaults,
 * and an SSD wear-life report built as a two-column document table.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.DriveDiagnosticData;
import zaltevo.v1153api1.sam.advanced.DriveDownloadStatusCounters;
import zaltevo.v1153api1.sam.advanced.DriveFWAttributes;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.advanced.DriveTableDisplayedInfo;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.performancemonitor.CapturePerfStats;
import zaltevo.v1153api1.sam.performancemonitor.DataCollectionType;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.CurrentSSDWearLifeStats;
import zaltevo.v1153api1.symbol.CurrentSSDWearLifeStatsResults;
import zaltevo.v1153api1.symbol.CurrentSSDWearLifeStatsReturnData;
import zaltevo.v1153api1.symbol.DriveDownloadDriveStatus;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveDownloadStatus;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DrivePhysicalSecurityId;
import zaltevo.v1153api1.symbol.DrivePhysicalSecurityIdDescriptor;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.TrayType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Title:           DriveExecutor
 * <BR>
 * Description:     This class will perform various drive operations
 * <BR>
 */

public class DriveExecutor
{
    // Reference to the SAM Facade.
    StorageArrayFacade m_Facade  = null;
    /**
     * Supplies facade refresh, drive lookup, file-name translation, attribute lookup and the
     * handleError/handleWarning channel through which this class reports failures and warnings.
     */
    private ExecutorUtils m_ExecutorUtils = null;
    /**
     * Scratch holder for the message most recently formatted by an error path; each error path
     * overwrites it just before calling handleError, so it carries no state from one command to
     * the next.
     */
    private String m_ErrorString = null;
    // Reference to the parser used by the Script Engine
    private ScriptParser m_Parser = null;
    // Output PrintWriter
    private PrintWriter m_Out = null;
    // Reusable argument arrays for the error messages
    private Object[] m_OneArgument = new Object[1];
    /**
     * Like m_OneArgument, these arrays are instance fields reused by every method, so a message
     * must be formatted right after its slots are filled, before any other helper writes into the
     * same array.
     */
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];

    //TraceComponent
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * Multiplier to convert seconds to milliseconds (multiply seconds by this to get milliseconds).
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;


    /**
     * Stores the collaborators and wraps the Writer once in an auto-flushing PrintWriter, so each
     * println reaches the underlying Writer immediately; command output goes through this wrapper
     * or through helpers that are handed it.
     */
    DriveExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer,
                  ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_Out = new PrintWriter( writer, true );
    }

    /**
     * This method allows the ScriptEngine to change the Writer
     * associated with this class dynamically, for the case of
     * persistent objects.
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        // A new auto-flushing wrapper replaces the old one; this code does not close the previous
        // wrapper or the Writer beneath it, leaving that to whoever owns it.
        m_Out = new PrintWriter( writer, true );
    }

    /**
     * Single drive path.
     */
    void setDrive(String[] sourceDrive, Vector attributeList) throws ScriptException
    {
        // Wraps the single specification in a one-element list so it receives exactly the
        // attribute handling that setDrives gives a list.
        Vector driveList = new Vector();
        Trace.getComponent(15).println(Level.INFO,
                                            "Set drive command called.");

        // A null specification does nothing at all: no lookup, no facade call and no error report.
        if (sourceDrive != null)
        {
            driveList.addElement(sourceDrive);
            setDrives(driveList, attributeList);
        }
    }

    /**
     * Applies the set-drive attributes in two stages: every attribute is first scanned and its
     * value recorded, then the actions run in a fixed order, so the order of attributes in the
     * script has no effect. Of assign-spare, drive-state and copy-drive only one runs, with spare
     * handling taking precedence, then drive state, then copy; service-indicator and
     * physical-security-ID changes then run in addition. Any failure is reported through
     * handleError and ends the method, and changes already made stay in place.
     */
    void setDrives(Vector driveList, Vector attributeList) throws ScriptException
    {
        BooleanAttributeValuePair booleanPair = null;
        StringAttributeValuePair stringPair = null;
        boolean isAssignSpareSet = false;
        boolean assignAsSpare = false;
        boolean isDriveStateSet = false;
        boolean isServiceAllowedIndicatorSet = false;
        boolean isCopyDriveSet = false;
        String serviceAllowedIndicatorValue = null;
        String driveState = null;
        DriveInfo[] driveInfoList = null;
        DriveInfo drive = null;
        Vector foundDrives = null;
        Enumeration attributes = null;
        Attribute attribute = null;

        //the following variables are for the setting Physical Security ID feature.
        boolean isSecurityIDSet = false;
        String securityID = null;

        Trace.getComponent(15).println(Level.INFO, "Set drives command called.");
        // If the same attribute type appears twice, the later attribute overwrites the flag and
        // value recorded from the earlier one.
        attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();

            // Each recognised type only sets a flag and captures its value here; nothing touches
            // the array until the whole list has been scanned.
            switch (attribute.getAttributeType())
            {
                case 11:
                    isAssignSpareSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    assignAsSpare = booleanPair.getValue();
                    break;
                // The drive-state text is kept exactly as written and compared later,
                // case-insensitively, against the localized optimal keyword.
                case 49:
                    isDriveStateSet = true;
                    stringPair = (StringAttributeValuePair)attribute;
                    driveState = stringPair.getValue();
                    break;
                case 125:
                    //get the service allowed indicator attributes
                    isServiceAllowedIndicatorSet = true;
                    stringPair = (StringAttributeValuePair)attribute;
                    serviceAllowedIndicatorValue = stringPair.getValue();
                    break;
                // Copy-drive carries no value that is read; its presence alone selects the
                // copy-then-fail action.
                case 333:
                    isCopyDriveSet = true;
                    break;

                // The security ID is captured as a raw string here and converted to its fixed byte
                // form only when the action runs.
                case 337:
                    isSecurityIDSet = true;
                    stringPair = (StringAttributeValuePair)attribute;
                    securityID = stringPair.getValue();
                    break;
                default:
                    // An unrecognised type aborts the whole command before any drive is even
                    // looked up, so a script with one bad attribute changes nothing on the array.
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_INVALID_PARAMETER_SET_DRIVES"),
                                        m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        // Drives are resolved up front unless spares are being unassigned: with no spare
        // attribute, or with spare set to true, the list is resolved here; with spare set to false
        // the unassign path resolves its own list, since it must also match removed drives. A null
        // result means getDriveInfos already reported the failure.
        if (!isAssignSpareSet || (assignAsSpare == true))
        {
            foundDrives = getDriveInfos(driveList);
            if (foundDrives == null)
            {
                return; //the exception was handled
            } else
            {
                //get the drives into an array that JAL expects
                driveInfoList = new DriveInfo[foundDrives.size()];
                // Copies the Vector into the array the facade's hot-spare call takes, keeping the
                // order in which the script listed the drives.
                for (int i = 0; i < foundDrives.size(); i++)
                {
                    driveInfoList[i] = (DriveInfo)foundDrives.elementAt(i);
                }
            }

        }
        // These three branches are mutually exclusive, spare handling first, then drive state,
        // then copy; the service-indicator and security-ID blocks that follow are separate ifs and
        // still run after whichever branch was taken.
        if (isAssignSpareSet)
        {
            if (assignAsSpare)
            {

                Trace.getComponent(15).println(Level.INFO,
                                        "Assigning drive list as hot spares.");

                try
                {
                    m_Facade.assignSpecificDrivesAsHotSpares(driveInfoList);
                }
                catch ( ManagementOperationFailedException e )
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_ASSIGNING_SPARES"),
                                        m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            } else
            {
                // Unassigning receives the raw specifications rather than resolved drives, so
                // removed hot spares that no longer show up as present drives can still be matched
                // by position.
                performUnassignHotSpareList(driveList);
            }

        } else if (isDriveStateSet)
        {
            // there can be only one drive on the list
            drive = (DriveInfo)foundDrives.elementAt(0);
            // Only the first resolved drive is acted on. A value equal to the localized optimal
            // keyword in any letter case revives the drive; every other value, not only a failed
            // keyword, fails it. For example the optimal keyword in upper case still revives,
            // while a misspelt optimal value fails the drive.
            if (driveState.equalsIgnoreCase(Resource.getString("SE_SET_DRIVE_OPTIMAL")))
            {
                //we have to set the drive to optimal

                try
                {
                    m_Facade.setDriveToOptimal(drive);
                }
                catch ( ManagementOperationFailedException e )
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_REVIVING_DRIVE"),
                                        m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            } else
            {
                //we have to set to failed
                try
                {
                    m_Facade.setDriveToFailed(drive);
                }
                catch ( ManagementOperationFailedException e )
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_FAILING_DRIVE"),
                                        m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
        } else if (isCopyDriveSet)
        {
            // we have one drive specified
            drive = (DriveInfo)foundDrives.elementAt(0);

            try
            {
                // Copy-then-fail also acts on the first resolved drive only; further drives in the
                // list are not touched by this branch.
                m_Facade.copyThenFail(drive);
            }
            catch ( ManagementOperationFailedException e )
            {
                // The parser line is passed directly as the single varargs argument to
                // MessageFormat.format instead of going through m_OneArgument.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_DRIVE"),
                                                     m_Parser.getLine());
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
        // Runs after whichever branch above was taken, so one command can, for example, assign
        // drives as spares and then switch their indicators.
        if (isServiceAllowedIndicatorSet)
        {
            // On the unassign path no drives were resolved yet, so they are resolved here; the
            // assignment inside the condition keeps the result for the loop, and null means the
            // lookup already reported its error.
            if (foundDrives == null && (foundDrives = getDriveInfos(driveList)) == null)
                return;
            // turning the LED on and off
            RTRObject rtrObject = new RTRObject();
            // One RTRObject of drive type serves every drive; only its drive reference is changed
            // per iteration, and each facade call uses it before the next iteration overwrites the
            // reference.
            rtrObject.setRtrType( new RTRType( RTRType.RTR_TYPE_DRIVE ) );

            for( int i = 0; i < foundDrives.size(); i++ )
            {
                drive = (DriveInfo)foundDrives.elementAt(i);
                rtrObject.setDriveRef(drive.getDriveRef());

                // The LED check is made per drive, so with three drives where only the third lacks
                // the LED, the first two indicators have already been switched when the error ends
                // the method.
                if (!JALUtil.hasRtrLED(drive.getRtrAttributes()))
                {
                    m_ExecutorUtils.handleError(4,
                                            Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                    return;
                }
                // A value matching neither the on keyword nor the off keyword passes both tests,
                // and the loop goes through every drive without any facade call or error report.
                if (serviceAllowedIndicatorValue.equalsIgnoreCase(
                                            Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_ON")))
                {
                    Trace.getComponent(15).println(Level.INFO,
                                            "Attempting to set drive SAA indicator to ON.");
                    // Control value 1 is sent with the turn-on keyword and 2 with the turn-off
                    // keyword; these two are the only control values this method sends.
                    int rtrControl = 1;

                    try
                    {
                        m_Facade.setReadyToRemoveIndicator(rtrObject, rtrControl);
                    }
                    catch( ManagementOperationFailedException e )
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                }
                else if( serviceAllowedIndicatorValue.
                         equalsIgnoreCase( Resource.getString( "SE_SERVICE_ALLOWED_INDICATOR_TURN_OFF" ) ) )
                {
                    Trace.getComponent(15).println(Level.INFO,
                                            "Attempting to set drive SAA indicator to OFF.");
                    // Same facade call as the on branch with only the control value changed; a
                    // failure on any drive stops the loop with the earlier drives already switched
                    // off.
                    int rtrControl = 2;

                    try
                    {
                        m_Facade.setReadyToRemoveIndicator(rtrObject, rtrControl);
                    }
                    catch( ManagementOperationFailedException e )
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                }
            }  // for int i ...
        }  // if isServiceAllowedIndicatorSet

        // The physical security ID is written last, and only for the first resolved drive, even
        // when more drives were listed.
        if (isSecurityIDSet)
        {
            try
            {
                //Get the drive info for the set PSID operation.
                drive = (DriveInfo)foundDrives.elementAt(0);

                // The descriptor wraps a one-element list, so a single facade call carries the
                // drive's reference together with its ID.
                DrivePhysicalSecurityIdDescriptor arg = new DrivePhysicalSecurityIdDescriptor();
                DrivePhysicalSecurityId[] psidList = new DrivePhysicalSecurityId[1];
                DriveRef ref = drive.getDriveRef();
                psidList[0] = new DrivePhysicalSecurityId();
                psidList[0].setDriveRef(ref);

                // The PSID is a fixed 32-byte field; the ASCII value is copied in and truncated if longer
                byte[] psid = new byte[32];
                // Encoding as US-ASCII does not fail on other characters; String.getBytes replaces
                // each unmappable character with a question mark, which then becomes part of the
                // stored ID.
                byte[] temp = securityID.getBytes(StandardCharsets.US_ASCII);
                // The loop stops at the shorter of the two arrays: a 5-character ID fills bytes 0
                // to 4 and leaves bytes 5 to 31 at their default zero, while a 40-character ID
                // keeps only its first 32 bytes.
                for(int i=0; i<temp.length && i<psid.length; i++)
                {
                    psid[i] = temp[i];
                }
                psidList[0].setPhysicalSecurityID(psid);

                arg.setDrivePhysicalSecurityIdList(psidList);

                m_Facade.setDrivePhysicalSecurityID(arg);
            }
            catch( ManagementOperationFailedException e )
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_SETTING_PSID_DRIVE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

        /**
         * Initializes each resolved drive in list order, one facade call per drive. The index
         * advances only after a successful call, so the first failure reports that drive's
         * location with the parser line and returns, leaving later drives untouched while earlier
         * ones stay initialized.
         */
        void initializeDrive(Vector driveList)
        throws ScriptException
    {
        int i = 0;
        DriveInfo drive = null;
        Vector foundDrives = getDriveInfos(driveList);

        if ( foundDrives == null )
        {
            return; //the exception was handled, we can't do anything anyway
        }

        while ( i < foundDrives.size() )
        {
            try
            {
                drive = (DriveInfo)foundDrives.elementAt(i);
                m_Facade.initializeDrive( drive );
                i++;
            }
            catch ( ManagementOperationFailedException e )
            {
                // For trays of type FC6900, DE6600 or DE460C the message uses the four-argument
                // template with tray, drawer location, position and line; all other tray types use
                // tray, position and line. The same three-way tray test recurs throughout this
                // class.
                if ( drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_FC6900 && 
                     drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE6600 && 
                     drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE460C )
                {
                    m_ThreeArguments[0] =
                        new Integer( drive.getLocationInfo().getTrayInfo().getTrayId() );
                    m_ThreeArguments[1] = new Integer( drive.getPositionName() );
                    m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INITIALIZING_DRIVE"), m_ThreeArguments );
                }
                else
                {
                    m_FourArguments[0] =
                        new Integer( drive.getLocationInfo().getTrayInfo().getTrayId() );
                    m_FourArguments[1] = new Integer( drive.getDrawerLocation() );
                    m_FourArguments[2] = new Integer( drive.getPositionName() );
                    m_FourArguments[3] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INITIALIZING_DRIVE_WEMBLEY"), m_FourArguments );
                }
                // The return ends the loop, so no drive after the failing one is attempted.
                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                return;
            }
        }
    }

        /**
         * Starts identification for all resolved drives in one facade call, after checking the
         * whole list first: if any drive has REMOVED status, its location is reported and no drive
         * at all is identified, including those earlier in the list.
         */
        void locateDrive(Vector driveList)
        throws ScriptException
    {
        Vector foundDrives = getDriveInfos(driveList);
        DriveInfo[] driveInfoList = null;

        if ( foundDrives == null )
        {
            return; //the exception was handled, we can't do anything anyway
        }

        driveInfoList = new DriveInfo[foundDrives.size()];
        //if at least one of the drives is REMOVED, we won't start locate at all
        for ( int i = 0; i < foundDrives.size(); i++ )
        {
            driveInfoList[i] = (DriveInfo)foundDrives.elementAt( i );
            // The array is filled as the status check proceeds, but nothing is sent to the facade
            // until every drive has passed the check.
            if ( driveInfoList[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
            {
                if ( driveInfoList[i].getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_FC6900 && 
                     driveInfoList[i].getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE6600 && 
                     driveInfoList[i].getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE460C)
                {
                    // Removed-drive messages carry no parser line, unlike the facade failure
                    // message below; the drawer variant inserts the drawer location between tray
                    // and position.
                    m_TwoArguments[0] = new Integer(
                                        driveInfoList[i].getLocationInfo().getTrayInfo().getTrayId() );
                    m_TwoArguments[1] = new Integer( driveInfoList[i].getPositionName() );
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_DRIVE_REMOVED"), m_TwoArguments);
                }
                else
                {
                    m_ThreeArguments[0] = new Integer(
                                        driveInfoList[i].getLocationInfo().getTrayInfo().getTrayId() );
                    m_ThreeArguments[1] = new Integer( driveInfoList[i].getDrawerLocation() );
                    m_ThreeArguments[2] = new Integer( driveInfoList[i].getPositionName() );
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("SE_ERROR_DRIVE_REMOVED_WEMBLEY"), m_ThreeArguments);
                }
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            }
        }
        try
        {
            // All drives are identified by a single request, so a facade failure is reported once
            // for the whole list with the parser line.
            m_Facade.startDriveIdentification( driveInfoList );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_LOCATING_DRIVE"),
                                                  m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            return;
        }
    }

        /**
         * Starts reconstruction on each resolved drive in order, stopping at the first facade
         * failure; the error message is chosen by tray type as in initializeDrive, and drives
         * before the failing one keep their started reconstruction.
         */
        void reconstructDrive(Vector driveList)
        throws ScriptException
    {
        int i = 0;
        DriveInfo drive = null;
        Vector foundDrives = getDriveInfos( driveList );

        if ( foundDrives == null )
        {
            return; //the exception was handled, we can't do anything anyway
        }

        while ( i < foundDrives.size() )
        {
            try
            {
                drive = (DriveInfo)foundDrives.elementAt( i );
                m_Facade.startDriveReconstruction( drive );
                i++;
            }
            catch ( ManagementOperationFailedException e )
            {
                if ( drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_FC6900 && 
                     drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE6600 && 
                     drive.getLocationInfo().getTrayInfo().getType().getValue()
                     != TrayType.TRAY_TYPE_DE460C)
                {
                    m_ThreeArguments[0] =
                        new Integer( drive.getLocationInfo().getTrayInfo().getTrayId() );
                    m_ThreeArguments[1] = new Integer( drive.getPositionName() );
                    m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE"), m_ThreeArguments );
                }
                else
                {
                    m_FourArguments[0] =
                        new Integer( drive.getLocationInfo().getTrayInfo().getTrayId() );
                    m_FourArguments[1] = new Integer( drive.getDrawerLocation() );
                    m_FourArguments[2] = new Integer( drive.getPositionName() );
                    m_FourArguments[3] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_RECONSTRUCTING_DRIVE_WEMBLEY"), m_FourArguments );
                }
                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                return;
            }
        }
    }

        /**
         * Sets each resolved drive to optimal in list order, one facade call per drive, and stops
         * at the first failure after reporting that drive's location and the parser line.
         */
        void reviveDrive(Vector driveList)
        throws ScriptException
    {
        int i = 0;
        DriveInfo drive = null;
        Vector foundDrives = null;
        foundDrives = getDriveInfos(driveList);

                if (foundDrives == null)
                    return; //the exception was handled, we can't do anything anyway

        // The index moves only after success, so inside the catch the variable drive always refers
        // to the drive whose call just failed.
        while (i < foundDrives.size()) {
            try {
                drive = (DriveInfo) foundDrives.elementAt(i);
                m_Facade.setDriveToOptimal(drive);
                i++;
            } catch (ManagementOperationFailedException e) {
                if (drive.getLocationInfo().getTrayInfo().getType().getValue() != TrayType.TRAY_TYPE_FC6900 && 
                    drive.getLocationInfo().getTrayInfo().getType().getValue() != TrayType.TRAY_TYPE_DE6600 &&
                    drive.getLocationInfo().getTrayInfo().getType().getValue() != TrayType.TRAY_TYPE_DE460C) {
                    m_ThreeArguments[0] = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(drive.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_INITIALIZING_DRIVE"),
                            m_ThreeArguments);
                } else {
                    m_FourArguments[0] = new Integer(drive.getLocationInfo()
                            .getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(drive.getDrawerLocation());
                    m_FourArguments[2] = new Integer(drive.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_INITIALIZING_DRIVE_WEMBLEY"),
                            m_FourArguments);
                }
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

        /**
         * Prints a drive profile built by a Profile over the refreshed facade. With named drives
         * it prints either one summary section for them or each drive's full profile in list
         * order. With no drives, summary mode combines a drive-type section with a media-type
         * part, while detailed mode prefers the media-type section when mediaType is non-zero,
         * otherwise the full or type-filtered drive section. All text is gathered into one buffer
         * and printed once.
         */
        void showDrives(Vector driveList, int driveType, int mediaType, boolean isShowSummary)
             throws ScriptException
     {

                Trace.getComponent(15).println(Level.INFO, "Show drives command called");

                m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
                Profile profile = new Profile(m_Facade);
                StringBuffer profileStringBuffer = new StringBuffer();
                Vector driveInfoVector = null; //nothing will be filled in until we parse the list
                m_ExecutorUtils.getSArrayInfo();

                // A non-empty list means the script named drives; if resolving them fails the
                // error was already reported and the method returns without printing anything.
                if (driveList.size() != 0 )
                {
                        driveInfoVector = getDriveInfos(driveList);
                        if (driveInfoVector == null)
                                return; //exception was handled, can't do anything anyway
                        if (isShowSummary)
                        {
                                profileStringBuffer.append(
                                        profile.getDriveSummarySectionString(driveInfoVector));
                        }
                        else
                        {
                                for (int i = 0; i < driveInfoVector.size(); i++)
                                        profileStringBuffer.append(profile.getDriveProfileFor(
                                                (DriveInfo)driveInfoVector.elementAt(i)));
                        }
                } else
                {
                        if (isShowSummary)
                        {
                                // driveType 0 calls the summary overload with null, any other
                                // value calls the overload that takes the drive type.
                                if (driveType == 0)
                                {

                                    profileStringBuffer.append(
                                        profile.getDriveSummarySectionString( null ));
                                }
                                else
                                {
                                    profileStringBuffer.append(
                                        profile.getDriveSummarySectionString( driveType ));
                                }

                                // With mediaType 0 the summary gains whatever string SamUtilities
                                // returns for media type 0; any other value appends the media-type
                                // summary section instead.
                                if (mediaType == 0)
                                {
                                    profileStringBuffer.append(SamUtilities.getDriveMediaTypeValueToString(mediaType));
                                }
                                else
                                {
                                    profileStringBuffer.append(
                                        profile.getDriveSummarySectionByMediaTypeString(mediaType));
                                }

                        }
                        else if (mediaType != 0)
                        {
                                 // Outside summary mode a non-zero media type takes precedence and
                                 // driveType is then ignored; for example mediaType 2 with
                                 // driveType 3 prints only the media-type section.
                                 profileStringBuffer.append(
                                 profile.getDriveSummarySectionByMediaTypeString(mediaType));
                        }
                        else if (driveType == 0)
                        {
                                // With both types at 0 the complete drive section is printed.
                                profileStringBuffer.append(profile.getDriveSectionString());
                        }
                        else
                        {
                                  profileStringBuffer.append(
                                          profile.getDriveSectionString( driveType ));
                        }
                }
                // println receives the buffer as an Object and prints its toString, so the whole
                // profile goes out in one call followed by a line break.
                m_Out.println(profileStringBuffer);

     }


    /**
     * Fetches current wear-life statistics for the listed drives in one facade call and prints
     * them as a text report. The facade is refreshed first, and processSsdDriveList resolves the
     * list and checks each drive is an SSD; an empty script list passes an empty array to the
     * facade.
     */
    void showCurrentSsdWearLifeStatistics( final Vector drives ) throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        Vector<DriveInfo> driveInfos = processSsdDriveList( drives );
        if( driveInfos == null )
        {
            return;
        }
        CurrentSSDWearLifeStatsResults results;

        try
        {
            // The Vector is converted to a presized array, keeping list order, because the facade
            // call takes an array.
            results =
                m_Facade.getCurrentSsdWearLifeStatistics( driveInfos.toArray(  new DriveInfo[driveInfos.size()] ) );
        }
        catch( ManagementOperationFailedException e )
        {
            // The stack trace is logged at SEVERE before the localized message with the parser
            // line is reported to the user.
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );

            m_ErrorString =
                MessageFormat.format( Resource.getString("SE_ERROR_GET_CURRENT_SSD_WEAR_LIFE_STATISTICS"),
                m_Parser.getLine() );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            return;
        }

        // The report is built in a TextDocumentWrapper and its complete contents are printed with
        // a single println.
        TextDocumentWrapper document = new TextDocumentWrapper();
        buildCurrentSsdWearLifeStatisticsReport( document, results.getCurrentSSDWearLifeStats() );
        m_Out.println( document.getContents().toString() );
    }

    /**
     * Starts an SSD block allocation scan on the listed drives after validating them as SSDs.
     * Attribute type 411 supplies the all-blocks flag, which defaults to false when absent; if it
     * appears more than once the last value wins.
     */
    void startSsdBlockAllocationScan( final Vector drives, final Vector<Attribute> attributes )
        throws ScriptException
    {
        Vector<DriveInfo> driveInfos = processSsdDriveList( drives );
        if( driveInfos == null )
        {
            return;
        }

        boolean isAllBlocksEnabled = false;

        for( Attribute attribute: attributes )
        {
            int attributeType = attribute.getAttributeType();
            switch( attributeType )
            {
                case 411:
                    isAllBlocksEnabled = ((BooleanAttributeValuePair)attribute).getValue();
                    TRACE_COMPONENT.println( Level.FINE, "isAllBlocksEnabled: {0}", isAllBlocksEnabled );
                    break;
                default:
                    TRACE_COMPONENT.println( Level.WARNING, "Unhandled attributeType: {0}", attributeType );
                    // Other attribute types are logged at WARNING; the assert only fires when the
                    // JVM runs with assertions enabled, otherwise the attribute is ignored and the
                    // scan still starts.
                    assert(false): attributeType;
                    break;
            }
        }

        try
        {
            // One facade request covers every drive in the list together with the single
            // all-blocks flag.
            m_Facade.startSsdBlockAllocationScan(
                driveInfos.toArray( new DriveInfo[driveInfos.size()] ), isAllBlocksEnabled );
        }
        catch( ManagementOperationFailedException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );

            m_ErrorString =
                MessageFormat.format( Resource.getString("SE_ERROR_START_SSD_BLOCK_ALLOCATION_SCAN"),
                m_Parser.getLine() );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            return;
        }
    }

    /**
     * Resets the super-provisioning boundary on the listed drives in one facade call, after the
     * same SSD validation used by the other SSD commands; a failure is logged with its stack trace
     * and reported with the parser line.
     */
    void resetSuperProvisioningBoundary( final Vector drives ) throws ScriptException
    {
        Vector<DriveInfo> driveInfos = processSsdDriveList( drives );
        if( driveInfos == null )
        {
            return;
        }

        try
        {
            m_Facade.resetSuperProvisioningBoundary(
                driveInfos.toArray( new DriveInfo[driveInfos.size()] ) );
        }
        catch( ManagementOperationFailedException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );

            m_ErrorString =
                MessageFormat.format( Resource.getString("SE_ERROR_RESET_SUPER_PROVISIONING_BOUNDARY"),
                m_Parser.getLine() );

            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            return;
        }
    }

    /**
     * Captures drive performance statistics and writes them as CSV. driveInfos stays null when no
     * drives were named, when resolution failed, or when it yielded no drives, and
     * CapturePerfStats is then built with that null. Attribute types 68 and 69 supply the interval
     * in seconds and the iteration count; each stays 0 when absent so performPerfStatsCapture
     * falls back to its defaults.
     */
    void showDrivePerformanceStats( Vector driveList, Vector<Attribute> attributePairList ) throws ScriptException
    {
        Vector<DriveInfo> driveInfoVector = null;
        DriveInfo[] driveInfos = null;

        Trace.getComponent(15).println(Level.INFO, "Show drives command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if (driveList.size() != 0 )
        {
            driveInfoVector = getDriveInfos(driveList);
            if( driveInfoVector != null && driveInfoVector.size() > 0 )
            {
                driveInfos = driveInfoVector.toArray( new DriveInfo[driveInfoVector.size()] );
            }
        }

        int monitorInterval = 0;
        int monitorIterations = 0;

        Attribute monitorIntervalAttribute =
            m_ExecutorUtils.getAttributeFromList( attributePairList, 68 );
        Attribute monitorIterationsAttribute =
            m_ExecutorUtils.getAttributeFromList( attributePairList, 69 );

        if( monitorIntervalAttribute != null )
        {
            monitorInterval = ((IntegerAttributeValuePair)monitorIntervalAttribute).getValue();
        }

        if( monitorIterationsAttribute != null )
        {
            monitorIterations = ((IntegerAttributeValuePair)monitorIterationsAttribute).getValue();
        }

        // The capture object is created fresh for each command, tied to the current facade and the
        // drive selection built above.
        performPerfStatsCapture(
            new CapturePerfStats( m_Facade, driveInfos ), monitorInterval, monitorIterations );
    }     // showDrivePerformanceStats()

    /**
     * Chooses the sampling interval and iteration count, runs the capture, and turns a non-zero
     * return code into an error. Each value falls back in three steps: the script value if
     * non-zero, else the engine-wide default held in ExecutorUtils if non-zero, else a built-in
     * constant.
     */
    private void performPerfStatsCapture(
        CapturePerfStats capturePerfStats, int monitorInterval, int monitorIterations ) throws ScriptException
    {
        int retCode = 0;
        int sampleTime = 0;
        int sampleIterations = 0;

        // Interval example: a script value of 10 gives 10 * 1000 = 10000 ms; a script value of 0
        // with a default of 3 gives 3000 ms; both 0 gives 5 * 1000 = 5000 ms.
        if( monitorInterval != 0 )
        {
            // User specified a value:
            sampleTime = monitorInterval * MILLISECONDS_PER_SECOND;
        }
        else if( ExecutorUtils.m_PerformanceMonitorSampleInterval != 0 )
        {
            // No user value specified, but a default was set:
            sampleTime = ExecutorUtils.m_PerformanceMonitorSampleInterval * MILLISECONDS_PER_SECOND;
        }
        else
        {
            // No user or default value specified, use the SAM default of 5:
            sampleTime = 5 * MILLISECONDS_PER_SECOND;
        }

        // Iterations example: a script value of 4 gives 4 whatever the default is; script 0 with
        // default 0 gives a single sample.
        if( monitorIterations != 0 )
        {
            // User specified a value:
            sampleIterations = monitorIterations;
        }
        else if( ExecutorUtils.m_PerformanceMonitorSampleIterations != 0 )
        {
            // No user value specified, but a default was set:
            sampleIterations = ExecutorUtils.m_PerformanceMonitorSampleIterations;
        }
        else
        {
            // No user or default value specified, set to 1:
            sampleIterations = 1;
        }

        // Samples are streamed through a CSVWriter over the shared PrintWriter, so the CSV rows
        // appear on the same output as every other command's text.
        retCode = capturePerfStats.getLatestPerfStats(
                    sampleTime, sampleIterations, new CSVWriter( m_Out ),
                    DataCollectionType.DRIVE );

        // The array's user label is placed in slot 0 for every non-zero code, though only the
        // controller-access template and the unknown-code template read it.
        if( retCode != 0 )
        {
            m_OneArgument[0] = m_ExecutorUtils.getSArrayInfo().getUserAssignedLabel();

            switch( retCode )
            {
                // Codes 1, 2 and 3 each map to a fixed resource message, keyed for controller
                // access, mismatched boot times and mismatched ownership; any other non-zero code
                // uses the generic unknown-exception template.
                case 1:
                {
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ACCESS_CONTROLLER_ERROR"), m_OneArgument);
                    
                    m_ExecutorUtils.handleError(6, m_ErrorString, null );
                    break;
                }

                case 2:
                {
                    m_ErrorString = Resource.getString("SE_MISMATCHED_BOOT_TIMES");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null );
                    break;
                }

                case 3:
                {
                    m_ErrorString = Resource.getString("SE_MISMATCHED_OWNERSHIPS");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null );
                    break;
                }

                default:
                {
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"), m_OneArgument);

                    m_ExecutorUtils.handleError(6, m_ErrorString, null );
                    break;
                }
            }
        }
    }

    /**
     * Lists replaceable drives: physical drives that belong to a volume group and are REMOVED or
     * FAILED, then every virtual drive the array reports. Each entry is formatted by
     * formatReplaceableDriveData into one buffer, printed at the end in a single call.
     */
    void showReplaceableDrives() throws ScriptException
    {
        StringBuffer stringBuffer = new StringBuffer();
        Trace.getComponent(15).println(Level.INFO,
                                            "Show replaceable drives command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Build up the data list
        StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();
        DriveInfo[] driveInfos = sArrayInfo.getAllDriveInfos();

        for( int i = 0; i < driveInfos.length; ++i )
        {
            // A drive outside any volume group is skipped even when failed or removed, since the
            // formatter reads the group's label and type.
            if(    driveInfos[i].getVolumeGroupInfo() != null
                    && (   driveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED
                        || driveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED) )
            {
                stringBuffer.append( formatReplaceableDriveData( driveInfos[i], false ) );
            }
        }

        // Virtual drives are appended without any status or volume-group filter.
        driveInfos = sArrayInfo.getVirtualDriveInfos();
        for( int i = 0; i < driveInfos.length; ++i )
        {
            stringBuffer.append( formatReplaceableDriveData( driveInfos[i], true ) );
        }

        m_Out.println( stringBuffer );
    }

     /**
      * Collects diagnostic data for all drives into a binary file whose path is translated from
      * the script's name. On failure, operation status 1 is reported with the file-error template
      * naming the file and line, any other status with the array-unresponsive template; success is
      * only traced.
      */
     void saveAllDrivesLogData(String fileName) throws ScriptException
     {
                Trace.getComponent(15).println(Level.INFO,
                    "Save AllDrives Log command called, file: {0}", fileName );

                // translateOutputFile maps the script's name to the real output path; the error
                // message still shows the name as the script wrote it.
                String outputFileName = m_ExecutorUtils.translateOutputFile(fileName,
                                            ScriptEngineFileService.OutputFileType.BINARY);
                File inputFile = new File(outputFileName);

                DriveDiagnosticData driveDiagnosticData =
                            new DriveDiagnosticData(m_Facade, null);

                // A false return means collection failed; getOperationStatus then tells which of
                // the two error messages applies.
                if ( !driveDiagnosticData.gatherDriveDiagnosticData(inputFile) )
                {
                   if ( driveDiagnosticData.getOperationStatus() == 1 )
                   {
                       /*Generate fatal error*/
                       m_TwoArguments[0] = fileName;
                       m_TwoArguments[1] = new Integer(m_Parser.getLine());
                       m_ErrorString = MessageFormat.format(
                                               Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR"), m_TwoArguments);
                       m_ExecutorUtils.handleError(4, m_ErrorString, null);

                   }else
                   {
                       /*Generate SWVerification error*/
                       m_OneArgument[0] = new Integer(m_Parser.getLine());
                       m_ErrorString = MessageFormat.format(
                                            Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"), m_OneArgument);
                       m_ExecutorUtils.handleError(6, m_ErrorString, null);
                   }

                }else
                {
                   Trace.getComponent(15).println(Level.INFO,
                                             "Save AllDrives Log command successful.");
                }
     }

    /*
     * If the driveList is null, download to all drives
     * otherwise download to the drives specified in the driveList
     */
    void downloadDriveFirmwareParallel(Vector packages, Vector driveList,
                                       boolean online)
                        throws ScriptException
    {
        // Validates the packages, chooses target drives, pairs each package with the drives it
        // suits, and downloads every set in one facade call. Each validation failure reports an
        // error and returns before anything is downloaded. A null driveList targets every drive
        // the array reports; otherwise the script's specifications are resolved.
        File packageFile = null;
        DrivePackageWrapper[] packageWrappers = null;
        DriveFWAttributes[] currentDriveFW = null;
        DriveInfo[] allDrives = null;
        Vector driveInfos = new Vector();
        int i = 0;
        int j = 0;
        int k = 0;
        int m = 0;
        int[] itemsInConflict = null;
        // These local argument arrays keep the firmware-download messages apart from the shared
        // instance arrays used by the rest of the class.
        Object[] oneArgument = new Object[1];
        Object[] twoArguments = new Object[2];
        DriveDownloadSet newDownloadSet = null;
        InputStream newPackageStream = null;
        DrivePackageWrapper packageWrapper = null;
        Vector packageStreams = new Vector();
        Vector driveDownloadSets = new Vector();
        DriveInfo driveInfo = null;
        Vector driveRefs = new Vector();
        DriveRef[] driveRefArray = null;
        InputStream[] inputStreamArray = null;
        DriveDownloadSet[] downloadSetArray = null;
        Vector driveCandidates = new Vector();
        Vector sataDrives = new Vector();
        boolean hasRegularPackage = false;

        // translateInputFiles yields the package paths as strings; null means it already reported
        // a problem and nothing can proceed.
        List drivePackages = m_ExecutorUtils.translateInputFiles(packages);

        if (drivePackages == null) {
            return; //the exception was handled, we can't do anything anyway
        }
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // figure out the list of drives
        if (driveList == null) { // download to every drive in the subsystem
            // Every drive returned by getDriveInfos becomes a target when the script named none.
            allDrives = sArrayInfo.getDriveInfos();
            for (k = 0; k < allDrives.length; k++) {
                driveInfos.addElement(allDrives[k]);
            }
        } else {
            driveInfos = getDriveInfos(driveList);
            if (driveInfos == null) {
                return; //the exception was handled, we can't do anything anyway
            }
        }

        // The package count must be at least 1 and at most the array's maximum drive download
        // files; for example with a maximum of 4, one to four packages proceed and five go to the
        // error branch at the end.
        if (drivePackages.size() != 0
                && drivePackages.size() <= sArrayInfo.getFeatureParameters()
                        .getMaxDriveDownloadFiles()) {
            // do the validations
            packageWrappers = new DrivePackageWrapper[drivePackages.size()];
            for (i = 0; i < drivePackages.size(); i++) {
                // The index i fills packageWrappers in the same order as the translated paths,
                // which later decides the order of streams and download sets.
                packageFile = new File((String) drivePackages.get(i)); // translateInputFiles gives the paths
                oneArgument[0] = packageFile.getName();

                // Checks run in the order exists, is a regular file, is readable; the first
                // failing check names the package file and stops the command.
                if (!packageFile.exists()) {
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("PDFD_PACKAGEFILE_DOESNOT_EXIST"),
                            oneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString,
                                                null);
                    return;
                } else if (!packageFile.isFile()) {
                    m_ErrorString = MessageFormat
                            .format(
                                    Resource.getString("PDFD_PACKAGEFILE_DOESNOT_DENOTE_A_FILE"),
                                    oneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString,
                                            null);
                    return;
                } else if (!packageFile.canRead()) {
                    m_ErrorString = MessageFormat.format(
                            Resource
                                    .getString("PDFD_PACKAGEFILE_CANNOT_BE_READ"),
                            oneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString,
                                            null);
                    return;
                } else {
                    // Create package wrapper objects
                    try {
                        // Constructing the wrapper reads the package header; an I/O failure and a
                        // package that is not downloadable get separate messages.
                        packageWrappers[i] = new DrivePackageWrapper(packageFile);
                    } catch (IOException e) {
                        m_ErrorString = MessageFormat
                                .format(
                                        Resource
                                                .getString("PDFD_IOEXCEPTION_WHILE_READING_PACKAGE_HEADER"),
                                        oneArgument);
                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, null);
                        return;
                    } catch (FileNotDownloadableException e) {
                        m_ErrorString = MessageFormat
                                .format(
                                        Resource
                                                .getString("PDFD_PACKAGE_FILE_IS_NOT_DOWNLOADABLE"),
                                        oneArgument);
                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, null);
                        return;
                    }
                    // Check compatibility of wrapper object with the driveInfos
                    int packageType;
                    // Translator packages are checked as type 2 against only the SATA drives of
                    // the selection; regular packages as type 1 against all selected drives, and
                    // any regular package sets hasRegularPackage.
                    if (packageWrappers[i].isATATranslatorPackage()) {
                        packageType = 2;
                        // collect the SATA drives from the drive list
                        sataDrives.clear();
                        // The SATA subset is rebuilt from the full selection for each translator
                        // package, so it always holds the same drives whichever package built it
                        // last.
                        for (m = 0; m < driveInfos.size(); m++) {
                            DriveInfo sataDriveInfo = (DriveInfo) driveInfos
                                    .elementAt(m);
                            if (PhysicalDriveType.PHY_DRIVE_TYPE_SATA == sataDriveInfo
                                    .getPhyDriveType().getValue()) {
                                sataDrives.addElement(sataDriveInfo);
                            }
                        }
                        // currentDriveFW holds the firmware attributes of exactly the drives this
                        // package is being checked against.
                        currentDriveFW = ParallelDriveDownloadUtil
                                .getATATranslatorFWAttributes(sataDrives);
                    } else {
                        packageType = 1;
                        hasRegularPackage = true;
                        currentDriveFW = ParallelDriveDownloadUtil
                                .getDriveFWAttributes(driveInfos);
                    }
                    // A single incompatible package aborts the whole command, naming that package.
                    if (!ParallelDriveDownloadUtil.isCompatible(
                            packageWrappers[i], currentDriveFW, packageType)) {
                        m_ErrorString = MessageFormat.format(
                                Resource
                                        .getString("PDFD_PACKAGEFILE_NOT_COMPATIBLE"),
                                oneArgument);
                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, null);
                        return;
                    }
                }
            }
            // check if packages are inconflict with each other
            itemsInConflict = ParallelDriveDownloadUtil
                    .getIndexesOfPkgsInConflict(packageWrappers);
            // A non-empty result lists indexes into packageWrappers; the message names the
            // packages at the first two of them.
            if (itemsInConflict.length != 0) {
                twoArguments[0] = packageWrappers[itemsInConflict[0]]
                        .getPackageName();
                twoArguments[1] = packageWrappers[itemsInConflict[1]]
                        .getPackageName();
                m_ErrorString = MessageFormat.format(
                        Resource
                                .getString("PDFD_PACKAGES_ARE_IN_CONFLICT"),
                        twoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                            null);
                return;
            }
            // When every package is a translator package, the targets shrink to the SATA subset;
            // one regular package is enough to keep the full selection.
            if (!hasRegularPackage) {
                driveInfos = sataDrives;
            }
            // add only those drives that are online and not in status 6 or 4
            for (i = 0; i < driveInfos.size(); i++) {
                DriveInfo thisDriveInfo = (DriveInfo) driveInfos.elementAt(i);
                // Offline drives are dropped as well, and this filtering happens before any
                // download set is built.
                if (!thisDriveInfo.getOffline()
                        && ((thisDriveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) && (thisDriveInfo
                                .getStatus().getValue() != DriveStatus.DRIVE_STAT_BYPASSED))) {
                    driveCandidates.add(thisDriveInfo);
                }
            }
            // DriveCandidate shouldnot be empty for the downloadsets
            if (driveCandidates.size() == 0) {
                // If filtering leaves no drive, the command stops before any file stream is
                // opened.
                m_ErrorString = Resource
                        .getString("PDFD_DRIVE_DOWNLOAD_NO_DRIVE_SELECTED");
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                            null);
                return;
            }
            // build input streams and downloadsets
            for (i = 0; i < packageWrappers.length; i++) {
                // Each package gets its own stream and download set in package order, so stream i
                // and set i belong together in the facade call.
                packageWrapper = packageWrappers[i];
                packageFile = packageWrapper.getFileToWrap();
                oneArgument[0] = packageFile.getName();
                // create input streams
                try {
                    newPackageStream = new FileInputStream(packageFile);
                } catch (FileNotFoundException e) {
                    m_ErrorString = MessageFormat
                            .format(
                                    Resource.getString("PDFD_FILE_NOT_FOUND"),
                                    oneArgument);
                    // Streams opened for earlier packages are closed before the error is reported,
                    // so none are left open on this path.
                    ParallelDriveDownloadUtil.closeInputStreams(packageStreams);
                    m_ExecutorUtils.handleError(2, m_ErrorString,
                                                null);
                    return;
                }
                // driveRefs is shared across packages, so it is emptied before collecting this
                // package's drives.
                driveRefs.clear();
                packageStreams.add(newPackageStream); // store the InputStreams
                newDownloadSet = new DriveDownloadSet();
                // The size field takes an int, so the file length, a long, is narrowed here.
                newDownloadSet
                        .setFileSize( ( int ) packageFile.length() );
                // create a downloadSet and store it for further processing
                // find a list of driveRefs for the downloadSet
                for (j = 0; j < driveCandidates.size(); j++) {
                    driveInfo = (DriveInfo) driveCandidates.elementAt(j);
                    // Translator compatibility is checked one drive at a time, with driveInfos
                    // reused as a one-element list for the check; after this loop driveInfos no
                    // longer holds the selection, which by then lives in driveCandidates.
                    if (packageWrapper.isATATranslatorPackage()) {
                        // check if the job (pkg and Drive) are compatible
                        driveInfos.clear();
                        driveInfos.add(driveInfo);
                        if (ParallelDriveDownloadUtil.isCompatible(
                                packageWrapper, ParallelDriveDownloadUtil
                                        .getATATranslatorFWAttributes(driveInfos),
                                2)) {
                            driveRefs.add(driveInfo.getDriveRef());
                        }
                    } else {
                        // Regular packages are checked against the firmware attributes of the
                        // single candidate drive.
                        if (ParallelDriveDownloadUtil.isCompatible(
                                packageWrapper,
                                new DriveFWAttributes(driveInfo),
                                1)) {
                            driveRefs.add(driveInfo.getDriveRef());
                        }
                    }
                }
                // update the current DownloadSet driveList with the list of
                // drive references
                driveRefArray = new DriveRef[driveRefs.size()];
                // copyInto fills the array in candidate order; a set ends up with an empty drive
                // list when no candidate suits its package.
                driveRefs.copyInto(driveRefArray);
                newDownloadSet.setDriveList(driveRefArray);
                driveDownloadSets.add(newDownloadSet);
            }

            // copy the input streams to the array & download sets
            inputStreamArray = new InputStream[packageWrappers.length];
            // Both arrays have one entry per package, matching the pairing built in the loop
            // above.
            downloadSetArray = new DriveDownloadSet[driveDownloadSets.size()];
            packageStreams.copyInto(inputStreamArray);
            driveDownloadSets.copyInto(downloadSetArray);
            //do the download
            try {
                // All download sets travel in one facade call; online is passed through unchanged.
                m_Facade.parallelDownloadDriveFirmware(inputStreamArray,
                        downloadSetArray, online);
                // After the loop driveRefArray holds the references of the last package's set, so
                // the completion warning lists those drives whenever the script named more drives
                // than that set contains; for example 6 named drives and 4 compatible ones produce
                // the warning.
                if ((driveList != null)
                        && (driveList.size() > driveRefArray.length)) {
                    // here the compatible drives list is smaller than the user's
                    // selected drives
                    reportDriveDownloadCompleted(driveRefArray);
                }
            } catch (ManagementOperationFailedException e) {
                m_ErrorString = Resource
                        .getString("PDFD_DOWNLOAD_FAILED_MSG");
                // Each failure path closes all streams before reporting; only the
                // ManagementOperationFailedException case passes the exception on to handleError.
                ParallelDriveDownloadUtil.closeInputStreams(inputStreamArray);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                        e);
                return;
            } catch (IOException e) {
                m_ErrorString = Resource
                        .getString("PDFD_FILE_IO_FAILED_MSG");
                ParallelDriveDownloadUtil.closeInputStreams(inputStreamArray);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
                return;
            } catch (Exception e) {
                m_ErrorString = Resource
                        .getString("PDFD_UNKNOWN_EXCEPTION_MSG");
                ParallelDriveDownloadUtil.closeInputStreams(inputStreamArray);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
                return;
            }
            // close the streams
            ParallelDriveDownloadUtil.closeInputStreams(inputStreamArray);
        } else {
            // no packages or too many packages
            m_ErrorString = Resource
                    .getString("PDFD_INVALID_NUMBER_OF_DRIVE_DOWNLOAD_PACKAGES");
            // Reached when the package count is zero or above the array's maximum; nothing has
            // been opened yet.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }

    /**
     * This will display parallel drive download progress
     */
    void showParallelDriveDownloadProgress() throws ScriptException
    {
        // Queries the firmware download progress, prints a summary of status counts, then a table
        // of drives sorted by their progress text.
        DriveFirmwareStatus downloadStatus = null;
        int i = 0;
        Vector drivesForDisplay = new Vector();
        DriveTableDisplayedInfo currentDriveTableDisplayedInfo = null;
        DriveTableDisplayedInfo[] driveDisplayedInfos = null;
        DriveDownloadDriveStatus[] driveDownloadDriveStatus = null;
        DriveRef currentDriveRef = null;
        DriveDownloadStatusCounters statusCounters = new DriveDownloadStatusCounters();

        try
        {
            // The whole download state arrives in one facade call, giving one status entry per
            // drive.
            downloadStatus = m_Facade.getDriveFirmwareDownloadProgress();
        }
        catch( ManagementOperationFailedException e )
        {
            // An invalid-request return code is treated as no download running: a plain message is
            // printed and no error is reported. Any other return code is reported as an error with
            // the exception.
            if( e.getJALReturnCode().getValue() == ReturnCode.RETCODE_INVALID_REQUEST )
            {
                m_Out.println( Resource.getString( "PDFD_NO_DOWNLOAD_IN_PROGRESS" ) );
            }
            else
            {
                m_ErrorString =
                    Resource.getString( "PDFD_GET_PROGRESS_FAILED" );

                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            }
            return;
        }

        // Get the list of drives from the facade
        driveDownloadDriveStatus = downloadStatus.getDriveStatus();
        // Go through the list and create DriveInfo objects
        if( driveDownloadDriveStatus != null && driveDownloadDriveStatus.length != 0 )
        {
            // Each entry becomes one display row; the loop builds all rows before anything is
            // printed.
            for( i = 0; i < driveDownloadDriveStatus.length; i++ )
            {
                // Get the reference to the drive in question
                currentDriveRef = driveDownloadDriveStatus[i].getDriveRef();
                // Get the Drive object
                try
                {
                    // Each entry's drive reference is matched to its DriveInfo and wrapped as a
                    // drive display row; a failure to build any row stops the whole display with
                    // an error.
                    currentDriveTableDisplayedInfo =
                                            new DriveTableDisplayedInfo( m_Facade.getStorageArrayInfo().getDriveInfoFor(
                                            currentDriveRef ), null, m_Facade, DriveTableDisplayedInfo.DRIVE );
                }
                catch( InstantiationException e )
                {
                    m_ErrorString = Resource.getString( "PDFD_GET_PROGRESS_FAILED" );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                    return;
                }
                /*
                * for the drive status get the progress attribute value
                */
                String progressForDriveStatus =
                    ParallelDriveDownloadUtil.getProgressForDriveStatus( 
                                driveDownloadDriveStatus[i].getStatus().getValue(),
                                driveDownloadDriveStatus[i].getDriveRef(),
                                statusCounters);

                /*
                * for full Reconstruction the value for percent complete is -1
                */
                if( driveDownloadDriveStatus[i].getStatus().getValue() == DriveDownloadStatus.DRIVE_DL_STAT_IN_PROGRESS_RECON )
                {
                    // In the reconstruction-in-progress state a real percentage is shown through
                    // the percentage template, so 40 is formatted from the string 40, while -1 is
                    // shown as the full-reconstruction text. The status call above, which receives
                    // statusCounters, runs for every entry either way; only the displayed text
                    // differs.
                    if( driveDownloadDriveStatus[i].getPercentComplete() != -1 )
                    {
                        currentDriveTableDisplayedInfo.setProgress(
                                            MessageFormat.format( Resource.getString( "SE_PERCENTAGE" ),
                                            Integer.toString( driveDownloadDriveStatus[i].getPercentComplete() ) ) );
                    }
                    else
                    {
                        progressForDriveStatus =
                            Resource.getString( "PDFD_DRIVE_STATUS_FULL_RECON" );

                        currentDriveTableDisplayedInfo.setProgress( progressForDriveStatus );
                    }
                }
                else
                {
                    currentDriveTableDisplayedInfo.setProgress( progressForDriveStatus );
                }

                // Rows are added unsorted here and sorted once after the loop.
                drivesForDisplay.add( currentDriveTableDisplayedInfo );
            }
            /*
             * sort them based on the progress attribute
             */
            Collections.sort( drivesForDisplay, new ProgressComparator() );
            /*
             * Display
             */
            ParallelDriveDownloadUtil.printSummary( m_Out, statusCounters );

            // The summary follows the loop because statusCounters is filled while entries are
            // processed; the sorted Vector is then copied into an array for the table printer.
            driveDisplayedInfos = new DriveTableDisplayedInfo[drivesForDisplay.size()];
            drivesForDisplay.copyInto( driveDisplayedInfos );

            ParallelDriveDownloadUtil.printForCLI( driveDisplayedInfos, m_Out, m_Facade );
        }
        else
        {
            // A progress answer without drive entries is reported as an error rather than printed
            // as an empty table.
            m_ErrorString =
                Resource.getString( "PDFD_DRIVE_LIST_EMPTY" );

            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
        }
    }

    /**
     * Asks the facade to stop the running drive download; a failure is reported with the exception
     * and without a parser line.
     */
    void stopDriveDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = Resource.getString("PDFD_STOP_DOWNLOAD_FAILED_MSG");
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Replaces a drive given by location. With copyDrive the source must be a present drive, found
     * by normal lookup; otherwise it must be replaceable, meaning failed at that position or a
     * removed volume-group member. Each lookup reports its own error and returns null, which ends
     * the command.
     */
    void replaceDrive( String[] replacedDrive, String[] replacementDrive, boolean copyDrive, boolean failDrive )
        throws ScriptException
    {
        DriveInfo sourceDriveInfo = copyDrive ? getDriveInfo( replacedDrive ) : getReplaceableDriveInfo( replacedDrive );
        DriveInfo replacementDriveInfo = getDriveInfo( replacementDrive );
        if( sourceDriveInfo == null || replacementDriveInfo == null )
        {
            return;
        }

        replaceDrive( sourceDriveInfo, replacementDriveInfo, copyDrive, failDrive );
    }

    /**
     * Same command with the replaced drive named by world-wide name; an unknown name is reported
     * with the name and parser line and ends the command before the replacement drive is looked
     * up.
     */
    void replaceDrive( String replacedDriveWWN, String[] replacementDrive, boolean copyDrive, boolean failDrive )
        throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        DriveInfo sourceDriveInfo =
            m_Facade.getStorageArrayInfo().getDriveInfoFor( replacedDriveWWN );

        if( sourceDriveInfo == null )
        {
            m_TwoArguments[0] = replacedDriveWWN;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_INVALID_DRIVE_WWN"), m_TwoArguments);

            m_ExecutorUtils.handleError(4, m_ErrorString, null );
            return;
        }

        // The replacement drive is always named by location and looked up as a present drive.
        DriveInfo replacementDriveInfo = getDriveInfo( replacementDrive );

        if( replacementDriveInfo == null )
        {
            return;
        }

        replaceDrive( sourceDriveInfo, replacementDriveInfo, copyDrive, failDrive );
    }

    // Adopts a single drive by delegating to setDrivesToNative
    void setDriveToNative( String[] driveToNative ) throws ScriptException
    {
        Vector<String[]> drivesToNative = new Vector<String[]>();
        drivesToNative.addElement( driveToNative );
        setDrivesToNative( drivesToNative );
    }

    // Adopts each listed drive through the facade
    void setDrivesToNative( Vector<String[]> drivesToNative ) throws ScriptException
    {
        // Drives are adopted one at a time; an unresolvable specification ends the loop with
        // earlier drives already adopted, while an adopt failure is reported and, if handleError
        // returns, the loop moves on to the next drive.
        for( String[] driveToNative : drivesToNative )
        {
            DriveInfo sourceDriveInfo = getDriveInfo( driveToNative );
            if (sourceDriveInfo == null)
            {
                return;
            }
            try
            {
                m_Facade.adoptDrive( sourceDriveInfo );
            }
            catch( ManagementOperationFailedException e )
            {
                m_ErrorString = MessageFormat.format(Resource
                                                         .getString("ADOPT_DRIVE_FAILED_MSG"),
                                                     m_Parser.getLine());
                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            }
        }
    }

    /**
     * Adopts every drive in one facade call; a failure is reported with the parser line.
     */
    void setAllDrivesToNative() throws ScriptException
    {
        try
        {
            m_Facade.adoptAllDrives();
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                                Resource.getString("ADOPT_DRIVE_FAILED_MSG"),
                            m_Parser.getLine());
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        }
    }

    /**
     * Location form: resolves the drive, stopping if lookup reported an error, then shares the
     * private power-cycle path with the world-wide-name form.
     */
    void powerCycleDrive(String[] driveData)
        throws ScriptException
    {
        DriveInfo driveInfo = getDriveInfo( driveData );
        if( driveInfo == null )
            return;
        powerCycleDrive( driveInfo );
    }

    /**
     * World-wide-name form of the power-cycle command; an unknown name has already been reported
     * by the lookup.
     */
    void powerCycleDrive(String driveWWN)
        throws ScriptException
    {
        DriveInfo driveInfo = getDriveInfo( driveWWN );
        if( driveInfo == null )
            return;
        powerCycleDrive( driveInfo );
    }

    /**
     * Location form of cancelling an evacuation; lookup failures were reported by getDriveInfo.
     */
    void cancelEvacuation(String[] driveData)
        throws ScriptException
    {
        DriveInfo driveInfo = getDriveInfo( driveData );
        if( driveInfo == null )
            return;
        cancelEvacuation( driveInfo );
    }

    /**
     * World-wide-name form of cancelling an evacuation, sharing the private path below.
     */
    void cancelEvacuation(String driveWWN)
        throws ScriptException
    {
        DriveInfo driveInfo = getDriveInfo( driveWWN );
        if( driveInfo == null )
            return;
        cancelEvacuation( driveInfo );
    }

    /**
     * Power-cycles one drive only when the array reports product capability 70 as supported;
     * otherwise an unsupported-platform error is reported and the facade is never called.
     */
    private void powerCycleDrive( DriveInfo driveInfo ) throws ScriptException
    {
        if( !m_Facade.getStorageArrayInfo().isProductCapabilitySupported( 70 ) )
        {
           m_ErrorString = MessageFormat.format(Resource
                               .getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), m_Parser.getLine());
           m_ExecutorUtils.handleError( 4, m_ErrorString, null );
           return;
        }
        try
        {
            m_Facade.powerCycleDrive( driveInfo );
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_DRIVE_POWER_CYCLE"),
                            m_Parser.getLine());
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }
    }

    /**
     * Shared end of both public replaceDrive forms. copyDrive selects copy-then-replace, which
     * also receives failDrive; the plain replacement passes only the two drive references, so
     * failDrive has no effect there.
     */
    private void replaceDrive( DriveInfo sourceDriveInfo, DriveInfo replacementDriveInfo,
                               boolean copyDrive, boolean failDrive ) throws ScriptException
    {
        try
        {
            if( copyDrive )
            {
                m_Facade.copyThenReplace( sourceDriveInfo, replacementDriveInfo, failDrive );
            }
            else
            {
                m_Facade.replaceDrive( sourceDriveInfo.getDriveRef(), replacementDriveInfo.getDriveRef() );
            }
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                                Resource.getString("REPLACE_DRIVE_FAILED_MSG"),
                            m_Parser.getLine());
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }
    }
    
    /**
     * Cancels the drive's evacuation through the facade; a failure is reported with the parser
     * line.
     */
    private void cancelEvacuation( DriveInfo sourceDriveInfo ) throws ScriptException
    {
        try
        {
            m_Facade.cancelEvacuation( sourceDriveInfo );
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_DRIVE_STOP_EVACUATION"),
                            m_Parser.getLine());
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }
    }

    /**
     * Unassigns hot spares named by location, including spares that were removed. For each
     * specification it gathers the removed drives at that position that are hot spares, then the
     * present drive there if lookup finds one. The gathered drives are printed under a heading,
     * then one facade call deassigns them all.
     */
    private void performUnassignHotSpareList(Vector driveList)
        throws ScriptException
    {
        ArrayList<DriveInfo> foundDrives = null;
        DriveInfo[] newRemovedDrives = null;
        DriveInfo[] driveInfoList = null;
        DriveInfo newDrive = null;
        boolean foundRemovedHotSpare = false;

        Enumeration drives = driveList.elements();
        // The refresh happens once before the loop, so every specification is matched against the
        // same snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        foundDrives = new ArrayList<DriveInfo>();

        while( drives.hasMoreElements() )
        {
            String[] drive = (String[])drives.nextElement();
            // Removed drives at the position come straight from the storage array info; those that
            // are not hot spares are ignored.
            newRemovedDrives = getRemovedDriveInfos( drive );

            for (DriveInfo removedDrive : newRemovedDrives)
            {
                if (removedDrive.getHotSpare())
                {
                    foundDrives.add(removedDrive);
                    // The flag is set here and never cleared between specifications, so once any
                    // removed spare has been found, a later failed lookup is tolerated instead of
                    // ending the command.
                    foundRemovedHotSpare = true;
                }
            }

            try
            {
                // The present drive is added without any hot-spare check of its own.
                newDrive = m_ExecutorUtils.getDriveInfo( drive );
                if (newDrive != null)
                {
                    foundDrives.add(newDrive);
                }
            }
            catch( ScriptException exception )
            {
                // a good drive was not found in the drive info, but a
                // removed drive that is a spare was found
                if (!foundRemovedHotSpare)
                {
                    // A lookup failure with no removed spare found ends the command before
                    // anything is printed or deassigned.
                    m_ExecutorUtils.handleError( exception.getType(),
                                           exception.toString(), null );
                    return;
                }
            }
        }
        
        // Every gathered drive is echoed before the facade call, so the list is printed even when
        // deassigning then fails.
        driveInfoList = new DriveInfo[foundDrives.size()];
        driveInfoList = foundDrives.toArray(driveInfoList);
        m_Out.println( Resource.getString( "SE_UNASSIGN_DRIVEINFO" ) );

        for (DriveInfo driveInfo : driveInfoList)
        {
            // Location text uses tray and position, or for the FC6900, DE6600 and DE460C tray
            // types tray, drawer and position; a REMOVED drive gets the removed-drive template in
            // either layout.
            if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
                != TrayType.TRAY_TYPE_FC6900 && 
                driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
                != TrayType.TRAY_TYPE_DE6600 &&
                driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
                != TrayType.TRAY_TYPE_DE460C)
            {
                m_TwoArguments[0] = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
                m_TwoArguments[1] = driveInfo.getPositionName();

                if( driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
                {
                    String messageString =MessageFormat.format( Resource.getString( "SE_UNASSIGN_REMOVEDDRIVE_DISPLAY" ), m_TwoArguments );
                    m_Out.println( messageString );
                }
                else
                {
                    String messageString = MessageFormat.format( Resource.getString( "SE_UNASSIGN_DRIVE_DISPLAY" ), m_TwoArguments );
                    m_Out.println( messageString );
                }
                
            }
            else
            {
                m_ThreeArguments[0] = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
                m_ThreeArguments[1] = driveInfo.getDrawerLocation();
                m_ThreeArguments[2] = driveInfo.getPositionName();

                if( driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
                {
                    String messageString =MessageFormat.format( Resource.getString( "SE_UNASSIGN_REMOVEDDRIVE_DISPLAY_WEMBLEY" ), m_ThreeArguments );
                    m_Out.println( messageString );
                }
                else
                {
                    String messageString = MessageFormat.format( Resource.getString( "SE_UNASSIGN_DRIVE_DISPLAY_WEMBLEY" ), m_ThreeArguments );
                    m_Out.println( messageString );
                } 
            }  
        }
        try
        {
            // All gathered drives are deassigned in a single request, so a failure is reported
            // once for the whole set.
            m_Facade.deassignDrivesAsHotSpares(driveInfoList );
        }
        catch ( ManagementOperationFailedException e )
        {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_DEASSIGNING_SPARES"),
                                    m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
        }
    }   // performUnassignHotSpareList

    /**
     * Starts a secure erase by sending the references of all resolved drives to the facade's
     * reprovision call in one request; a failure is reported with the parser line in slot 0.
     */
    void startSecureErase( Vector driveList ) throws ScriptException
    {
        Vector foundDrives = getDriveInfos(driveList);

        if (foundDrives == null)
            return; //the exception was handled, we can't do anything anyway

    	try {
        	m_Facade.reprovisionDrive( JALUtil.createDriveRefList( foundDrives ) );
    	}
        catch ( ManagementOperationFailedException e )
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
     * Shared lookup for a list of specifications: refreshes the facade, resolves through
     * ExecutorUtils, and on ScriptException reports it with its own type and text, then returns
     * null so the caller can stop.
     */
    private Vector getDriveInfos( Vector driveList ) throws ScriptException
    {
        Vector foundDrives = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        try
        {
            foundDrives = m_ExecutorUtils.getDriveInfoList(driveList);
        }
        catch( ScriptException e )
        {
            m_ExecutorUtils.handleError(e.getType(), e.toString(), null);
            return null;
        }

        return foundDrives;
    }

    /**
     * Returns the removed drives recorded at the position without refreshing; its callers refresh
     * the facade before calling it.
     */
    private DriveInfo[] getRemovedDriveInfos(String[] traySlot)
    {
        return m_Facade.getStorageArrayInfo().getRemovedDriveInfosAtPosition( traySlot );
    }
    
    /**
     * Single-drive counterpart of getDriveInfos: refresh, resolve, and on ScriptException report
     * the error and return null.
     */
    private DriveInfo getDriveInfo( String[] driveSpec ) throws ScriptException
    {
        DriveInfo drive = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try
        {
            drive = m_ExecutorUtils.getDriveInfo( driveSpec );
        }
        catch( ScriptException e )
        {
            // a good drive was not found in the array
            m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
            return null;
        }
        return drive;
    }

    /**
     * Looks up a drive by world-wide name after a refresh; an unknown name is reported with the
     * name and parser line, and the null result is still returned so the caller stops.
     */
    private DriveInfo getDriveInfo( String driveWWN ) throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
              
        DriveInfo driveInfo =
            m_Facade.getStorageArrayInfo().getDriveInfoFor( driveWWN );
        
        if( driveInfo == null )
        {
            m_ErrorString =
                MessageFormat.format( Resource.getString("SE_ERROR_INVALID_DRIVE_WWN"),
                        driveWWN, m_Parser.getLine() );
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null );
        }
        return driveInfo;
    }

    /**
     * Finds the drive that can be replaced at a location. A FAILED drive found there by
     * getAllDriveInfo is returned at once. Otherwise the removed drives at the position that
     * belong to a volume group are collected; exactly one is returned, while none or several are
     * reported as errors and give null.
     */
    private DriveInfo getReplaceableDriveInfo( String[] driveSpec ) throws ScriptException
    {
        DriveInfo drive = null;
        ArrayList<DriveInfo> replaceableDrives = new ArrayList<DriveInfo>();

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try
        {
            drive = m_ExecutorUtils.getAllDriveInfo( driveSpec );
        }        
        catch ( ScriptException e )
        {
            // a good drive was not found in the array
            m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
            return null;
        }
        
        // A drive found at the location but not FAILED falls through to the removed-drive search
        // instead of being returned.
        if( drive != null && drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED )
            return drive;
        
        //No failed drive found at this location.
        //Check if drive is in Removed Status and is a member of a VolumeGroup
        DriveInfo[] drives = getRemovedDriveInfos( driveSpec );
        // Only removed drives that still belong to a volume group count as replaceable.
        for( int i = 0; i < drives.length; ++i )
        {
            if( drives[i].getVolumeGroupInfo()!= null )
            {
                replaceableDrives.add( drives[i] );
            }
        }
        
        // The count decides the outcome: 0 is not found, 1 is the answer, 2 or more is ambiguous.
        switch( replaceableDrives.size() )
        {
            case 0: //not found
                // A two-element specification is tray and position; any other length is read as
                // three elements, so the drawer variants of the messages are used.
                if( driveSpec.length == 2 )
                {
                    // the drive does not exist in the array, or has not failed
                    m_ThreeArguments[0] = driveSpec[0];
                    m_ThreeArguments[1] = driveSpec[1];
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                            Resource.getString("SE_ERROR_INVALID_DRIVE"),
                                            m_ThreeArguments )
                                        + Resource.getString( "SE_DRIVE_ERROR_PROBABLE_CAUSE" );
                }
                else
                {
                    m_FourArguments[0] = driveSpec[0];
                    m_FourArguments[1] = driveSpec[1];
                    m_FourArguments[2] = driveSpec[2];
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                            Resource.getString( "SE_ERROR_INVALID_DRIVE_WEMBLEY" ),
                                            m_FourArguments )
                                        + Resource.getString( "SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY" );
                }

                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                break;

            // Exactly one candidate is unambiguous and is returned without any message.
            case 1:
                return replaceableDrives.get(0);

            default:
                // Several removed group members at one position make the choice ambiguous, so none
                // of them is picked.
                if( driveSpec.length == 2 )
                {
                    // more than one removed drive at this location
                    m_ThreeArguments[0] = driveSpec[0];
                    m_ThreeArguments[1] = driveSpec[1];
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("AMBIGUOUS_DRIVE_FAILED_MSG"),
                                        m_ThreeArguments);
                }
                else
                {
                    m_FourArguments[0] = driveSpec[0];
                    m_FourArguments[1] = driveSpec[1];
                    m_FourArguments[2] = driveSpec[2];
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                        Resource.getString("AMBIGUOUS_DRIVE_FAILED_MSG_WEMBLEY"),
                                        m_FourArguments );
                }
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                break;
        }

        // Reached only after one of the error branches has reported its message.
        return null;
    }
    /*
     * This method formats drive data into a StringBuffer.
     */
    private StringBuffer formatReplaceableDriveData(DriveInfo driveInfo, boolean isVirtual )
    {
        // Builds one replaceable-drive entry: location, volume group or disk pool label,
        // world-wide name as hex without spaces, and status. Expects volume group info on the
        // drive, which is read without a null check.
        StringBuffer stringBuffer = new StringBuffer();
        Object[] args = new Object[2];
        Object[] args3 = new Object[3];

        // The blank line after else hides that the tray-type test below is the else branch:
        // virtual drives get only the unknown-location text and skip location formatting.
        if( isVirtual )
        {
            stringBuffer.append( Resource.getString( "REPLACEABLE_DRIVE_AT_UNKNOWN" ) );
        }
        else

        if( driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
            != TrayType.TRAY_TYPE_FC6900 && 
            driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
            != TrayType.TRAY_TYPE_DE6600 && 
            driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
            != TrayType.TRAY_TYPE_DE460C )
        {
            // The tray id is turned into a string here, so MessageFormat does not apply its number
            // grouping to it.
            args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
            args[1] = driveInfo.getPositionName();
            stringBuffer.append( MessageFormat.format( Resource.getString( "REPLACEABLE_DRIVE_AT" ), args ) );
        }
        else
        {
            args3[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId());
            args3[1] = driveInfo.getDrawerLocation();
            args3[2] = driveInfo.getPositionName();
            stringBuffer.append( MessageFormat.format( 
                            Resource.getString( "REPLACEABLE_DRIVE_AT_WEMBLEY" ), args3 ) );
        }

        // args is reused: slot 0 is refilled for each part while slot 1 may still hold the
        // position name, which these single-argument templates do not read.
        args[0] = driveInfo.getVolumeGroupInfo().getUserAssignedLabel();
        stringBuffer.append( MessageFormat.format( driveInfo.getVolumeGroupInfo().isDiskPool() ?
                                                    Resource.getString( "REPLACEABLE_DRIVE_DISK_POOL" ) :
                                                    Resource.getString( "REPLACEABLE_DRIVE_VOLUME_GROUP" ),
                                                    args ) );
        args[0] = Convert.toHexNoSpaces( driveInfo.getWorldWideName() );
        stringBuffer.append( MessageFormat.format( Resource.getString( "REPLACEABLE_DRIVE_WWN" ), args ) );

        // Only FAILED and REMOVED have status words; any other status fills the template with an
        // empty string.
        switch( driveInfo.getStatus().getValue() )
        {
            case DriveStatus.DRIVE_STAT_FAILED:
                args[0] = Resource.getString( "FAILED" );
                break;
            case DriveStatus.DRIVE_STAT_REMOVED:
                args[0] = Resource.getString( "REMOVED" );
                break;
            default:
                args[0] = "";
                break;
        }

        stringBuffer.append( MessageFormat.format( Resource.getString( "REPLACEABLE_DRIVE_STATUS" ), args ) );

        return stringBuffer;
    }

    /**
     * Orders display rows by their progress values using those values' own compareTo; an argument
     * that is not a display row throws.
     */
    private class ProgressComparator implements Comparator
    {
        ProgressComparator()
        {
        }

        public int compare(Object object1, Object object2)
        {
            if( object1 instanceof DriveTableDisplayedInfo &&
                object2 instanceof DriveTableDisplayedInfo )
            {
                return (((DriveTableDisplayedInfo)object1).getProgress()).compareTo(
                    ((DriveTableDisplayedInfo)object2).getProgress() );
            }
            else
            {
                throw new UnsupportedOperationException();
            }
        }

        public boolean equals(Object object)
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Checks that a tray and its first and second index fit the tray's layout, with -1 as the
     * second index meaning none was given. A tray with drawers needs both indexes, so tray 1 with
     * drawers and (1, 4, -1) warns and returns false; a tray without drawers rejects a second
     * index. When getTrayInfo returns null both checks are skipped and the result is true.
     */
    boolean validateDriveSpec(int tray, int val1, int val2)
    {
        TrayInfo trayInfo = m_ExecutorUtils.getTrayInfo(tray);
        DrawerInfo[] drawerInfos =
                    m_Facade.getStorageArrayInfo().getDrawerInfosForParent( trayInfo );

        if (trayInfo != null)
        {
            //check if drawers are present and it's a 3D indexing
            if (drawerInfos.length > 0 && val2 == -1)
            {
                // The drawer message receives the tray id as its first two arguments and the first
                // index as its third.
                m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_DRIVESPEC_DRAWER"),
                                    new Integer(tray).toString(),
                                    new Integer(tray).toString(),
                                    new Integer(val1).toString() );
                m_ExecutorUtils.handleWarning(m_ErrorString);
                return false;
            }
            else if (drawerInfos.length == 0 && val2 != -1)
            {
                //check if drawers are not present and it's a 2D indexing
                m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_DRIVESPEC"),
                                    new Integer(tray).toString(),
                                    new Integer(val1).toString(),
                                    new Integer(val2).toString() );
                m_ExecutorUtils.handleWarning(m_ErrorString);
                return false;
            }
        }
        // Problems are reported as warnings, so the false return is how the caller learns the
        // specification does not fit.
        return true;
    }

    /**
     * This method will display a message indicating that a drive download has completed
     */
    private void reportDriveDownloadCompleted(DriveRef[] driveRefArray)
    {
        // Builds a list of the drives in driveRefArray as tray and slot, joined pairwise through
        // the separator template, and reports it as a warning rather than an error. For drives A,
        // B and C the text grows from A to sep(A, B) to sep(sep(A, B), C).
        String upgradedDrives = "";
        for( DriveRef driveRef : driveRefArray )
        {
            //Get the drive info from the Facade using a DriveRef
            DriveInfo upgradedDriveInfo = m_Facade.getStorageArrayInfo().getDriveInfoFor(driveRef);
            // The slot comes from the drive's Location, and the tray id from the tray looked up
            // through that location's tray reference.
            Location location = upgradedDriveInfo.getLocationInfo();
            TrayInfo trayInfo = m_Facade.getStorageArrayInfo().getTrayInfoFor(location.getTrayRef());
            String driveRepresenation = MessageFormat.format(Resource.getString("SE_DRIVE_LOCATION"),
                                            Integer.valueOf(trayInfo.getTrayId()),
                                            Integer.valueOf(location.getSlot()));
            // The first drive starts the text; each later drive is joined to the text built so
            // far.
            if(upgradedDrives.isEmpty()){
               upgradedDrives = driveRepresenation;
            } else {
               upgradedDrives =  MessageFormat.format(
                                    Resource.getString( "SE_COMMA_SEPERATOR" ),upgradedDrives,driveRepresenation);
            }
        }

        m_ExecutorUtils.handleWarning(MessageFormat.format(
                                        Resource.getString("SE_DRIVE_DOWNLOAD_COMPATIBLE_MSG"),upgradedDrives));
    }

    /**
     * Checks if the list of drive infos is a list of valid SSD drives. If not, an error is reported.
     * 
     * @param driveInfos The List of drive infos to verify as valid SSD drives
     */
    private void validateSsdDrives( final Vector<DriveInfo> driveInfos ) throws ScriptException
    {
        // Reports each non-SSD drive with its location and the parser line. If handleError
        // returns, checking continues with the next drive, so one pass can report several drives.
        for( DriveInfo driveInfo: driveInfos )
        {
            if( driveInfo.getDriveMediaType().getValue() != DriveMediaType.DRIVE_MEDIA_SSD )
            {
                // Whether the tray has drawers decides which location template is used for the
                // message.
                boolean doesTrayContainDrawers = SamUtilities.doesTrayContainDrawers( driveInfo.getLocationInfo().getTrayInfo() );
                String errorMessage =
                    buildMessageWithDriveLocation(
                        Resource.getString( "SE_ERROR_INVALID_SSD_DRIVE" ), driveInfo, doesTrayContainDrawers, true );
                m_ExecutorUtils.handleError( 4, errorMessage, null );
            }
        }
    }

    /**
     * Return a message built with the drive location for the specified drive info.
     * 
     * @param messageTemplate A MessageFormat template for the message to build; it should contain one or two substitutable
     *        arguments. The first argument will be the drive locations string and the second must be a line number.
     * @param driveInfo The drive info to build the location string from.
     * @param isDriveInTrayWithDrawers {@code true} if the drive info being analyzed is in a tray that contains drawers.
     * @param isIncludeParserLineEnabled {@code true} if the parser line number is passed as the second argument.
     * @return The message built with the drive location for the specified drive info.
     */
    private String buildMessageWithDriveLocation
    (
        final String  messageTemplate,
        final DriveInfo  driveInfo,
        final boolean  isDriveInTrayWithDrawers,
        final boolean  isIncludeParserLineEnabled
    )
    {
        assert(  messageTemplate != null );
        assert(  driveInfo != null );

        // The drawer template takes tray, drawer location and position; the other template takes
        // tray and position only.
        String driveLocation;
        if( isDriveInTrayWithDrawers )
        {
            driveLocation =
                MessageFormat.format( Resource.getString( "SE_DRIVE_LOCATION_TRAY_WITH_DRAWERS" ),
                                      driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                                      driveInfo.getDrawerLocation(),
                                      driveInfo.getPositionName() );
        }
        else
        {
            driveLocation =
                MessageFormat.format( Resource.getString( "SE_DRIVE_LOCATION_TRAY_NO_DRAWERS" ),
                                      driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                                      driveInfo.getPositionName() );
        }

        String message;
        // With the flag set the parser line becomes the template's second argument; otherwise only
        // the location is supplied.
        if( isIncludeParserLineEnabled )
        {
            message = MessageFormat.format( messageTemplate, driveLocation, m_Parser.getLine() );
        }
        else
        {
            message = MessageFormat.format( messageTemplate, driveLocation );
        }

        return message;
    }

    /**
     * Processes the list of drives to return a list of valid SSD drive infos.
     * <p/>
     * If the specified drive list is empty, an empty list is returned.
     * 
     * @param driveList The Vector of drives to process into a list of valid SSD drive infos
     */
    private Vector<DriveInfo> processSsdDriveList( final Vector driveList ) throws ScriptException
    {
        // Asserts only run with assertions enabled; the size call below needs a non-null list
        // either way.
        assert(  driveList != null );

        TRACE_COMPONENT.println( Level.FINE, "Drive list size: {0}", driveList.size() );

        Vector<DriveInfo> driveInfos = new Vector<DriveInfo>();
        // An empty list skips resolution and yields an empty Vector; null is returned only when
        // resolution failed and was already reported.
        if( driveList.size() != 0 )
        {
            driveInfos = getDriveInfos( driveList );
            if( driveInfos == null )
            {
                return null;
            }

            TRACE_COMPONENT.println( Level.FINE, "Drive infos retrieved size: {0}", driveInfos.size() );
        }

        // Verify SSD drives.
        validateSsdDrives( driveInfos );

        // The list is returned after validation whatever the validation reported, provided
        // handleError returned.
        return driveInfos;
    }

    /**
     * Builds a Current SSD Wear Life Statistics report. Each drive's statistics in the provided
     * CurrentSSDWearLifeStatsReturnData data are added as rows of a table in the document.
     * 
     * @param document The document to build the Current SSD Wear Life Statistics report in
     * @param data The CurrentSSDWearLifeStatsReturnData that contains the Current SSD Wear Life Statistics data
     *        to build the report from
     */
    private void buildCurrentSsdWearLifeStatisticsReport(
        final DocumentWrapper document,
        final CurrentSSDWearLifeStatsReturnData data
    )
    {
        assert(  document != null );
        assert(  data != null );

        // The same StorageArrayInfo supplies both the heading's label and each statistics entry's
        // drive details.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Create and add document heading (array name).
        String storageArrayUserLabel = storageArrayInfo.getUserAssignedLabel();
        String documentHeader =
            MessageFormat.format( Resource.getString( "CURRENT_SSD_WEAR_LIFE_STATISTICS_HEADER" ), storageArrayUserLabel );

        document.addTextLine( documentHeader );

        // Create and add collection timestamp; this will be printed using blank 1st data row.
        List<DocumentTableCell[]> tableRows = new ArrayList<DocumentTableCell[]>();
        // The first table row carries the collection time; the timestamp is multiplied by 1000L
        // before formatting, and the long literal makes the multiplication run in long arithmetic.
        tableRows.add(
            new DocumentTableCell[]
                {
                    new DocumentTableCell( "   " + Resource.getString( "CURRENT_SSD_WEAR_LIFE_STATISTICS_COLLECTION_TIME_STAMP" ) ),
                    new DocumentTableCell( DateTimeUtils.getDateTimeString( data.getCollectionTimestamp() * 1000L ) )
                } );

        // Create and add blank row.
        tableRows.add( ProfileUtil.buildBlankRow() );

        // Create and add Drives section.
        tableRows.add( ProfileUtil.buildHeaderRow( "   " + Resource.getString( "DRIVES_HEADER" ) ) );

        // Process the statistics of each drive, if any.
        CurrentSSDWearLifeStats[] currentWearLifeStats = data.getWearLifeStats();
        // Without statistics entries the rows built so far are never written, so the output is
        // only the heading and the no-data line.
        if( currentWearLifeStats.length > 0 )
        {
            for( int i = 0; i < currentWearLifeStats.length; ++i )
            {
                // Blank rows separate drives, with none before the first drive.
                if( i > 0 )
                {
                    // Add blank row to separate the drives.
                    tableRows.add( ProfileUtil.buildBlankRow() );
                }

                // Get the drive info for the wear life statistics object.
                DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor( currentWearLifeStats[i].getDriveRef() );

                // Add drive location (tray ID, drawer, and slot).
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "      " + ExecutorUtils.getDriveLocationHeader( driveInfo ) ),
                            new DocumentTableCell()    // Blank 1st data cell.
                        } );

                // Add drive World-wide Name.
                String driveWwn =
                    ( ( driveInfo.getWorldWideName() == null )
                      || ( driveInfo.getWorldWideName().length == 0 ) ) ?
                    Resource.getString( "NOT_AVAILABLE" ) : Convert.toHexWithColonSeparator( driveInfo.getWorldWideName() );

                // A missing or empty world-wide name shows the not-available text; otherwise its
                // bytes are rendered as hex with colon separators.
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " +
                                                   Resource.getString( "WORLD_WIDE_NAME" ) ),
                            new DocumentTableCell( driveWwn )
                        } );

                // Add drive serial number.
                String driveSerialNumber = driveInfo.getSerialNumber();
                // The serial number is placed in the value cell as returned, with no substitution
                // for a missing value.
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "SERIAL_NUMBER" ) ),
                            new DocumentTableCell( driveSerialNumber )
                        } );

                // Add blank row as separator before drive stats info.
                tableRows.add( ProfileUtil.buildBlankRow() );

                // Add available LBA mapping resource count.
                String availableLbaMappingResourceCount =
                    String.valueOf( currentWearLifeStats[i].getAvailableBlockMappings() );

                // Statistic rows are indented by nine spaces under the drive's six-space location
                // row, which sits under the three-space section header; each row pairs a label
                // with its value.
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "AVAILABLE_LBA_MAPPING_RESOURCE_COUNT" ) ),
                            new DocumentTableCell( availableLbaMappingResourceCount )
                        } );

                // Add used LBA mapping resource count.
                String usedLbaMappingResourceCount = String.valueOf( currentWearLifeStats[i].getUsedBlockMappings() );
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "USED_LBA_MAPPING_RESOURCE_COUNT" ) ),
                            new DocumentTableCell( usedLbaMappingResourceCount )
                        } );

                // Add percent available provisioning resource count.
                String percentAvailableProvisioningResource =
                    MessageFormat.format(
                        Resource.getString( "PERCENT_VALUE" ),
                        currentWearLifeStats[i].getPercentAvailableProvisioning() );

                // Percentages go through the PERCENT_VALUE template, while the plain counts above
                // and below use String.valueOf.
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "PERCENT_AVAILABLE_PROVISIONING_RESOURCE" ) ),
                            new DocumentTableCell( percentAvailableProvisioningResource )
                        } );

                // Add host write block count.
                String hostWriteBlockCount = String.valueOf( currentWearLifeStats[i].getHostWriteBlocks() );
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "HOST_WRITE_BLOCK_COUNT" ) ),
                            new DocumentTableCell( hostWriteBlockCount )
                        } );

                // Add total NAND write blocks count.
                String totalNandWriteBlocksCount = String.valueOf( currentWearLifeStats[i].getTotalNANDWriteBlocks() );
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "TOTAL_NAND_WRITE_BLOCKS_COUNT" ) ),
                            new DocumentTableCell( totalNandWriteBlocksCount )
                        } );

                // Add power on hours.
                String powerOnHours = String.valueOf( currentWearLifeStats[i].getPowerOnHours() );
                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "POWER_ON_HOURS" ) ),
                            new DocumentTableCell( powerOnHours )
                        } );

                // Add percent endurance used.
                String percentEnduranceUsed =
                    MessageFormat.format(
                        Resource.getString( "PERCENT_VALUE" ), currentWearLifeStats[i].getPercentEnduranceUsed() );

                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "PERCENT_ENDURANCE_USED" ) ),
                            new DocumentTableCell( percentEnduranceUsed )
                        } );

                // Add percent endurance remaining.
                String percentEnduranceRemaining =
                    MessageFormat.format(
                        Resource.getString( "PERCENT_VALUE" ),
                        currentWearLifeStats[i].getPercentEnduranceRemaining() );

                tableRows.add(
                    new DocumentTableCell[]
                        {
                            new DocumentTableCell( "         " + Resource.getString( "PERCENT_ENDURANCE_REMAINING" ) ),
                            new DocumentTableCell( percentEnduranceRemaining )
                        } );
            }

            // Add table document table with drive summary entries.
            ProfileUtil.addDocumentTable( document, 2, tableRows );
            // All rows form one two-column table of labels and values, followed by a blank line.
            document.addNewLine();
        }
        else
        {
            // Add indented text to the document to indicate no data available.
            document.indent();
            // With no statistics entries only the indented no-data line follows the heading, so
            // not even the timestamp row is written.
            document.addTextLine( Resource.getString( "CURRENT_SSD_WEAR_LIFE_STATISTICS_NO_DATA" ) );
            document.unindent();
        }
    }
}
