/*
 * Gathers the lookups, checks and error reporting that script command executors share, all read
 * from one storage array facade and its cached array info. setStorageArrayFacade, setWriter and
 * setParser must be called before most methods, because searches by label, WWN, tray position or
 * drive location read the cached array info, and messages go to the writer and carry the parser's
 * current line. refreshFacadeAndInfos reloads the cached info and controller list unless a
 * one-shot skip flag is set. The candidate methods ask the facade for volume candidates, keep the
 * first one that meets capacity, RAID, drive count, loss-protection and PI criteria, and throw
 * ScriptException code 2 when none fits.
 */
package zaltevo.v1080api06.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DrawerInfo;
import zaltevo.v1080api06.sam.jal.GhostVolumeInfo;
import zaltevo.v1080api06.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.LocationInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.PowerSupplyInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.SupportCRUInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.GenericExceptionHandler;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.ComponentType;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.IOInterfaceTypeData;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.ProtectionType;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.RepositoryFullPolicy;
import zaltevo.v1080api06.symbol.SecurityType;
import zaltevo.v1080api06.symbol.VolumeUsage;
import zaltevo.versioned.sam.jal.DriveInfo;
import zaltevo.versioned.sam.jal.EsmInfo;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Collection of functions used by all executors
*/
public class ExecutorUtils
{
    /**
     * Message texts for the ScriptException code 2 thrown by the candidate methods; each constant
     * marks a different stage: the facade call failed, it returned nothing, nothing met the
     * criteria, nothing met them inside the named group, or the requested free-space index was
     * unusable.
     */
    public final static String EXECUTORUTIL_ERROR_GETTING_CANDIDATES = "ExecutorUtils Internal error - could not fetch volume candidates";
    public final static String EXECUTORUTIL_NO_RETURNED_CANDIDATES = "ExecutorUtils Internal error - no returned volume candidates";
    public final static String EXECUTORUTIL_NO_MATCHING_CANDIDATES = "ExecutorUtils Internal error - no volume candidates fit requirements";
    public final static String EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP = "ExecutorUtils Internal error - no volume candidates fit requirements in specified group";
    public final static String EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID = "ExecutorUtils Internal error - requested volume candidate not valid";
    /**
     * Default sampling settings for performance monitoring, in milliseconds and iterations; the
     * two mutable statics that follow are shared by every instance because they are static rather
     * than per executor.
     */
    public static final int DEFAULT_SAMPLE_INTERVAL = 5000; //In milliseconds
    public static final int DEFAULT_SAMPLE_ITERATIONS = 1;
    public static int m_PerformanceMonitorSampleInterval = 0;
    public static int m_PerformanceMonitorSampleIterations = 0;
    /**
     * Milliseconds in one second, for converting sample intervals.
     */
    public static final int MS_PER_SECOND = 1000;
    /**
     * One-shot flag read by refreshFacadeAndInfos: when true the next refresh is skipped and the
     * flag is cleared, so only one refresh is ever skipped per setting.
     */
    private boolean m_NoRefreshNeeded = false;
    /**
     * Output for every message, warning and error this class prints; null until setWriter runs, so
     * printing before then fails.
     */
    private PrintWriter m_Out = null;
    /**
     * When true, handleError throws a ScriptException after reporting, which stops the script;
     * when false the error is only printed and the script goes on.
     */
    private boolean m_StopOnError = false;
    private StorageArrayFacade m_Facade = null;
    /**
     * Snapshot of the array's state taken from the facade; reloaded by refreshFacadeAndInfos, and
     * read by every lookup method here.
     */
    private StorageArrayInfo m_SArrayInfo = null;
    /**
     * Controller list cached from the array info; it is searched by getControllerInfo and reloaded
     * on refresh.
     */
    private ControllerInfo[] m_ControllerInfos = null;
    private ScriptException m_ScriptException = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    /**
     * Argument arrays reused by the MessageFormat calls to avoid allocating per message; every
     * caller fills all the slots it needs just before formatting, because values left by an
     * earlier message would otherwise leak into the next one.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];
    /**
     * Cached answer of isSimplicityManageable; null means it has not been computed yet.
     */
    private Boolean m_IsManageableBySimplicity = null;
    private static final int POWER_SUPPLY_LEFT_SLOT = 1;
    private static final int POWER_SUPPLY_RIGHT_SLOT = 2;
    private static final int POWER_SUPPLY_TOP_SLOT = POWER_SUPPLY_RIGHT_SLOT;
    private static final int POWER_SUPPLY_BOTTOM_SLOT = 3;

    ExecutorUtils()
    {
    }

    /**
     * Wraps the writer with auto-flush on, so each println reaches the output at once instead of
     * waiting for an explicit flush.
     */
    void setWriter(Writer wri)
    {
        m_Out = null;
        m_Out = new PrintWriter(wri, true); // Auto Flush = true
        return;
    }

    /**
     * If header does not specify manageable by Simplicity then
     * return false, otherwise return true
     */
    public boolean isSimplicityManageable()
    {
        // The answer is computed once and cached; a later facade change or refresh does not clear
        // it, so it keeps the management type seen at first call.
        if (m_IsManageableBySimplicity == null)
        {
            // Starts as false so that an unknown management type, which only logs a warning below,
            // still answers false.
            m_IsManageableBySimplicity = new Boolean(false);
            int mgmttype = m_SArrayInfo.getManagementType();
            Trace.println(15, Level.INFO, "ScriptEngine, check if manageable by Simplicity (Appaloosa), mgmt type: {0}", new Object[]
            {new Integer(mgmttype)});

            // Management type 1 answers false, types 2 and 3 answer true, and any other value
            // keeps the false default.
            if (mgmttype == 1)
            {
                m_IsManageableBySimplicity = false;
            }
            else if (mgmttype == 2 || mgmttype == 3)
            {
                m_IsManageableBySimplicity = true;
            }
            else
            {
                Trace.println(15, Level.WARNING, "Unknown management application type");
            }
        }

        return m_IsManageableBySimplicity.booleanValue();
    }

    /**
     * Set the reference to the storage array facade in use.
     */
    void setStorageArrayFacade(StorageArrayFacade facade)
    {
        // The array info is read at once so that later lookups work without a refresh; it is null
        // when no array is connected.
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        // if m_SArrayInfo is null then we are not connected to a storage array so
        // skip accessing controller information.
        if (m_SArrayInfo != null)
        {
            // When there is no array info the controller list keeps whatever value it had before,
            // which is null on a new instance.
            m_ControllerInfos = m_SArrayInfo.getControllerInfos();
        }
    }

    void setParser(ScriptParser parser)
    {
        m_Parser = parser;
        return;
    }

    /**
     * Set whether the next refresh of the storage array facade is skipped.
     */
    void setNoRefreshNeeded(boolean value)
    {
        m_NoRefreshNeeded = value;
    }

    /**
     * Inverse of the skip flag, so true means the next refreshFacadeAndInfos call will really
     * refresh.
     */
    boolean isFacadeRefreshNeeded()
    {
        return !m_NoRefreshNeeded;
    }

    boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    }

    void setStopOnError(boolean value)
    {
        m_StopOnError = value;
    }

    /**
     * Builds the error message listing the sizes the array accepts, shown in KB (bytes divided by
     * 1024). Type 3 selects cache block sizes, any other type selects segment sizes. For sizes
     * 4096, 8192 and 16384 the list reads "4", comma, "8", "and", "16", with the separators taken
     * from the resource bundle, and the plural message is used; a single size uses the singular
     * message.
     */
    String getSupportedSizeErrorString(int type)
    {
        String tmpString = "";
        String errorStr = "";
        int[] sizes;

        if (type == 3)
        {
            sizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
        }
        else
        {
            sizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
        }

        // Slot 0 of the shared two-argument array holds the script line, slot 1 the size list, for
        // both message forms below.
        m_TwoArguments[0] = new Integer(m_Parser.getLine());

        if (sizes.length > 1)
        {
            for (int i = 0; i < sizes.length; i++)
            {
                Trace.println(15, Level.INFO, "Valid supported size - {0}.", new Object[]
                {new Integer(sizes[i])});
                tmpString += Integer.toString(sizes[i] / 1024);

                // The second-to-last element is followed by the "and" text, every earlier one by a
                // comma, and the last one by nothing.
                if (i == sizes.length - 2)
                {
                    tmpString += Resource.getString("SE_SET_SARRAY_AND");
                }
                else if (i != sizes.length - 1)
                {
                    tmpString += Resource.getString("SE_SET_SARRAY_COMMA");
                }
            }

            m_TwoArguments[1] = tmpString;

            if (type == 3)
            {
                errorStr = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_ARE"), m_TwoArguments);
            }
            else
            {
                errorStr = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_ARE"), m_TwoArguments);
            }
        }
        else    // equals 1
        {
            Trace.println(15, Level.INFO, "Valid supported size - {0}.", new Object[]
            {
                new Integer(sizes[0])
            });
            tmpString += Integer.toString(sizes[0] / 1024);
            m_TwoArguments[1] = tmpString;

            if (type == 3)
            {
                errorStr = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_IS"), m_TwoArguments);
            }
            else
            {
                errorStr = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_IS"), m_TwoArguments);
            }
        }

        return errorStr;
    }

    /**
     * Checks a size given in KB against the array's supported sizes, which are held in bytes. Type
     * 3 checks cache block sizes, other types segment sizes. For value 128 the byte size is
     * 131072; if that appears in the list the method returns 131072 as an Integer, otherwise null,
     * so callers treat null as unsupported and can then call getSupportedSizeErrorString.
     */
    Integer getSupportedSize(int value, int type)
    {
        int[] sizes;

        // default to null
        Integer retInteger = null;
        Trace.println(15, Level.INFO, "Valid supported size called with type {0}.", new Object[]
        {
            new Integer(type)
        });

        if (type == 3)
        {
            sizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
        }
        else
        {
            sizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
        }

        // The conversion is in int, so a KB value above Integer.MAX_VALUE / 1024 wraps around
        // before the comparison.
        int bytesSize = value * 1024;

        for (int i = 0; i < sizes.length; i++)
        {
            if (bytesSize == sizes[i])
            {
                retInteger = new Integer(bytesSize);
                break;
            }
        }

        return retInteger;
    }

    /**
     * Prints the error message and the last command, saves an error report and
     * throws a ScriptException if stop on error is set.
     * @param code error code of the ScriptException
     * @param message message to display
     * @param jexc the exception to handle, may be null
     */
    public void handleError(int code, String message, ManagementOperationFailedException jexc) throws ScriptException
    {
        String errorCodeString = null;
        ScriptException sexc = null;

        // The caller's message is always printed first; the facade's error text, when there is
        // one, follows it, and the last script command follows both.
        m_Out.println(message);

        if (jexc != null)
        {
            // SYMbol return code 261 gets a drive-failure specific text for two operations, 507
            // and 235; every other failure uses the generic text for its JAL return code.
            if (jexc.getSymbolReturnCodeValue() == 261 &&
                    jexc.getSYMbolOperation() == 507)
            {
                errorCodeString = JALUtil.getErrorString(jexc.getJALReturnCode(),
                                                         Resource.getString("SE_ERROR_SECURE_ERASE_DRIVEFAILURE"));
            }
            else if (jexc.getSymbolReturnCodeValue() == 261 &&
                     jexc.getSYMbolOperation() == 235)
            {
                errorCodeString = JALUtil.getErrorString(jexc.getJALReturnCode(),
                                                         Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP_DRIVEFAILURE"));
            }
            else
            {
                errorCodeString = JALUtil.getErrorString(jexc.getJALReturnCode());
            }

            m_Out.println(errorCodeString);
        }

        displayLine();

        // With a management exception the report is built from that exception; without one a
        // ScriptException is created here so the report still carries the code, the message, the
        // script line and the last command.
        if (jexc != null)
        {
            ExceptionHandler.saveReport(jexc);
        }
        else     //jexc == null
        {

            sexc = new ScriptException(code, message);
            sexc.setLine(m_Parser.getLine());
            ExceptionHandler.saveReport(GenericExceptionHandler.DEFAULT_FILE, sexc, message, m_Parser.getLastCommand());
        }

        // Only in stop-on-error mode does the error escape as an exception; the ScriptException
        // built for the report is reused so the report and the thrown exception match.
        if (m_StopOnError == true)
        {
            if (sexc == null)
            {
                sexc = new ScriptException(code, message);
                sexc.setLine(m_Parser.getLine());
            }

            // The facade's error text is attached only when one was produced above, so callers can
            // show it separately from the message.
            if (jexc != null)
            {
                sexc.setErrorCodeString(errorCodeString);
            }

            throw sexc;
        }

        return;
    }

    /**
     * Warnings are printed only; unlike handleError they never stop the script and save no report.
     */
    void handleWarning(String message)
    {
        m_Out.println(message);

        return;
    }

    /**
     * Display the line where exception occurred along with the last command
     */
    private void displayLine()
    {
        // Prints the script line number through the resource template and then the parser's last
        // command, each followed by a blank line.
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_Out.println(MessageFormat.format(Resource.getString("SE_LAST_COMMAND_TEXT"), m_OneArgument) + "\n");
        m_Out.println(m_Parser.getLastCommand() + "\n");

        return;
    }

    /**
     * Update the facade and all the info objects.
     */
    void refreshFacadeAndInfos(StorageArrayFacade facade) throws ScriptException
    {
        // Refreshes the given facade and reloads the cached array info and controller list from
        // the stored facade. When the stored facade is locked down, or the skip flag is set, no
        // refresh happens and the skip flag is cleared so the next call refreshes. A failed
        // refresh, or a refresh that yields no controllers, prints a message that includes the
        // script line and throws ScriptException code 6.
        String errorString = null;

        // Give up the processor to other waiting threads before refreshing.
        Thread.yield();

        // Both conditions must hold to refresh; a locked-down facade also falls into the skip
        // branch and clears the skip flag.
        if (!m_Facade.isLockedDown() && isFacadeRefreshNeeded() == true)
        {
            try
            {
                Trace.println(15, Level.INFO, "Attempting to refresh storage array facade.");
                facade.refresh();
            }
            catch (ManagementOperationFailedException jexc)
            {
                Trace.println(79, Level.WARNING, "ManagementOperationFailedException refreshing facade, return code {0}", new Object[]
                {new Integer(jexc.getJALReturnCode().getValue())});

                // The message names the script line, and the facade's error text is both printed
                // and attached to the exception so callers can show it again.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
                m_ScriptException = new ScriptException(6, m_ErrorString);

                m_Out.println(m_ErrorString);
                errorString = JALUtil.getErrorString(jexc.getJALReturnCode());
                m_ScriptException.setErrorCodeString(errorString);
                m_Out.println(errorString);
                throw m_ScriptException;
            }

            // get the new Info objects as well since they automatically get
            // refreshed from the facade.

            m_SArrayInfo = m_Facade.getStorageArrayInfo();
            // The info objects must be fetched again after a refresh, because the earlier array
            // info would otherwise still be read by every lookup.
            m_ControllerInfos = m_SArrayInfo.getControllerInfos();

            // An array with no controllers after a refresh is reported as a failed refresh rather
            // than left for lookups to trip over later.
            if (m_ControllerInfos.length < 1)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"), m_OneArgument);
                m_ScriptException = new ScriptException(6, m_ErrorString);
                m_Out.println(m_ErrorString);
                throw new ScriptException(6, m_ErrorString);
            }
        }
        else
        {
            Trace.println(15, Level.INFO, "Skipping refresh of storage array facade.");
            // Reset now that the refresh was skipped once.
            // This will cause the next attempted refresh to happen
            // if it is supposed to.
            setNoRefreshNeeded(false);
        }

        return;
    }

    StorageArrayInfo getSArrayInfo()
    {
        return m_SArrayInfo;
    }

    /**
     * Returns reference to application defined volume object (VolumeInfo) for a volume
     * looked up for user assigned label, or null if no such volume exists.
     * Case sensitive search.
     */
    VolumeInfo getVolumeInfo(String label) throws Exception
    {
        // Scans every volume even after a match so that a second volume with the same label can be
        // detected; the plain Exception thrown then tells callers the label is ambiguous. Returns
        // null when nothing matches.
        VolumeInfo[] infos = m_SArrayInfo.getVolumeInfos();
        VolumeInfo ret = null;
        int numVolsFound = 0;

        for (int i = 0; i < infos.length; i++)
        {
            // Use label
            if (infos[i].getUserAssignedLabel().equals(label))
            {
                numVolsFound++;
                ret = infos[i];
            }

            if (numVolsFound > 1)
            {
                throw new Exception();
            }
        }

        return ret;
    }

    /**
     * Returns reference to application defined volume object (VolumeInfo) for a volume
     * looked up for WWN, or null if no such volume exists (Case insensitive search).
     */
    VolumeInfo getVolumeInfoByWwn(String wwn)
    {
        // The comparison uses the WWN without colons and ignores case, so callers must pass the
        // colon-free form. The first match is returned, or null when none exists.
        VolumeInfo[] infos = m_SArrayInfo.getVolumeInfos();

        VolumeInfo volumeInfo = null;

        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn) == true)
            {
                volumeInfo = infos[i];
                break;
            }
        }

        return volumeInfo;
    }

    /**
     * Returns reference to application defined volume object for a volume looked up for WWN,
     * or null if no such volume exists ignoring case.
     */
    VolumeInterface getVolumeInterfaceByWwn(String wwn)
    {
        // Searches volumes, then snapshot volumes, then ghost volumes, each with the WWN string
        // compared ignoring case. Each loop stops at its first match, but the later lists are
        // still searched, so a match in a later list replaces one found in an earlier list.
        VolumeInfo[] vInfos = m_SArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapVolInfos = m_SArrayInfo.getSnapshotVolumeInfos();
        GhostVolumeInfo[] ghostVolInfos = m_SArrayInfo.getGhostVolumeInfos();

        VolumeInterface volInterfaceInfo = null;

        for (int i = 0; i < vInfos.length; i++)
        {
            if (vInfos[i].getWorldWideNameString().equalsIgnoreCase(wwn) == true)
            {
                volInterfaceInfo = vInfos[i];
                break;
            }
        }

        for (int i = 0; i < snapVolInfos.length; i++)
        {
            if (snapVolInfos[i].getWorldWideNameString().equalsIgnoreCase(wwn) == true)
            {
                volInterfaceInfo = snapVolInfos[i];
                break;
            }
        }

        // Check Ghost volume list.
        for (int i = 0; i < ghostVolInfos.length; i++)
        {
            if (ghostVolInfos[i].getWorldWideNameString().equalsIgnoreCase(wwn) == true)
            {
                volInterfaceInfo = ghostVolInfos[i];
                break;
            }
        }

        return volInterfaceInfo;
    }

    /**
     * Returns either a VolumeInfo or SnapshotInfo for the given label, depending on what is found
     * in the volume database.
     */
    VolumeInterface getVolumeInterface(String label) throws Exception
    {
        // Plain volumes take priority: the snapshot list is consulted only when no base volume has
        // the label. Either search throws a plain Exception when the label is shared by more than
        // one volume of its kind.
        VolumeInterface volInterface = null;
        VolumeInfo vinfo = getVolumeInfo(label);

        if (vinfo == null)
        {
            volInterface = getSnapshotInfo(label);
        }
        else
        {
            volInterface = vinfo;
        }

        return volInterface;
    }

    /**
     * Like getVolumeInterfaceByWwn but ignores ghost volumes and returns at the first match, so a
     * volume match wins over a snapshot match.
     */
    VolumeInterface getVolumeInterfaceForID(String id)
    {
        VolumeInfo[] vinfos = m_SArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapinfos = m_SArrayInfo.getSnapshotVolumeInfos();
        VolumeInterface ret = null;

        for (int i = 0; i < vinfos.length; i++)
        {
            if (vinfos[i].getWorldWideNameString().equalsIgnoreCase(id) == true)
            {
                ret = vinfos[i];
                return ret;
            }
        }

        for (int i = 0; i < snapinfos.length; i++)
        {
            if (snapinfos[i].getWorldWideNameString().equalsIgnoreCase(id) == true)
            {
                ret = snapinfos[i];
                return ret;
            }
        }

        return ret;
    }

    /**
     * Returns VolumeCopyInfo for a given label, if an entry exists
     */
    VolumeCopyInfo getVolumeCopyInfo(String label) throws ScriptException, Exception
    {
        // Finds the copy pair whose target is the volume with this label. An unknown label throws
        // an empty ScriptException, a duplicated label throws the plain Exception from
        // getVolumeInterface, and null means the volume is not the target of any copy.
        AbstractVolRef targetRef = null;
        AbstractVolRef targetRefCandidate = null;
        VolumeCopyInfo ret = null;
        VolumeInterface vinfo = null;
        VolumeCopyInfo[] volumeCopyInfos = null;

        // getVolumeInterface() throws exception if more than one vol has the same name,
        // return null if volInterface not found
        vinfo = getVolumeInterface(label);

        if (vinfo == null)
        {
            throw new ScriptException();
        }

        targetRef = vinfo.getSymbolReference();
        // The array info returns copies related to the volume; the loop keeps only the first one
        // whose target reference equals the volume's own, since the volume could also be a copy
        // source.
        volumeCopyInfos = m_SArrayInfo.getVolumeCopyInfosFor(targetRef);

        for (int i = 0; i < volumeCopyInfos.length; i++)
        {
            targetRefCandidate = ((VolumeInterface)volumeCopyInfos[i].getTargetObjectInfo()).getReference();

            if (targetRefCandidate.equals(targetRef) == true)
            {
                ret = volumeCopyInfos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns VolumeCopyInfo for a given source and target label, if an entry exists.
     */
    VolumeCopyInfo getVolumeCopyInfo(String sourceLabel, String targetLabel) throws ScriptException, Exception
    {
        // Same as the one-label form but both labels must resolve and the pair must match on both
        // source and target references. The source is looked up only if the target resolved,
        // because of the short-circuit in the test.
        AbstractVolRef targetRef = null;
        AbstractVolRef sourceRef = null;
        AbstractVolRef sourceRefCandidate = null;
        AbstractVolRef targetRefCandidate = null;
        VolumeCopyInfo ret = null;
        VolumeInterface vinfo = null;
        VolumeInterface sourceInfo = null;
        VolumeCopyInfo[] volumeCopyInfos = null;
        // getVolumeInterface() throws exception if more than one vol has the same name.
        // Return null if volInterface not found
        vinfo = getVolumeInterface(targetLabel);

        if ((vinfo == null) || ((sourceInfo = getVolumeInterface(sourceLabel)) == null))
        {
            throw new ScriptException();
        }

        targetRef = vinfo.getSymbolReference();
        sourceRef = sourceInfo.getSymbolReference();
        volumeCopyInfos = m_SArrayInfo.getVolumeCopyInfosFor(targetRef);

        for (int i = 0; i < volumeCopyInfos.length; i++)
        {
            targetRefCandidate = ((VolumeInterface)volumeCopyInfos[i].getTargetObjectInfo()).getReference();
            sourceRefCandidate = ((VolumeInterface)volumeCopyInfos[i].getSourceObjectInfo()).getReference();

            if (targetRefCandidate.equals(targetRef) == true &&
                    sourceRefCandidate.equals(sourceRef) == true)
            {
                ret = volumeCopyInfos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Same duplicate rule as getVolumeInfo: finding the label a second time throws a plain
     * Exception, and an unmatched label returns null.
     */
    SnapshotVolumeInfo getSnapshotInfo(String label) throws Exception
    {
        SnapshotVolumeInfo[] infos = m_SArrayInfo.getSnapshotVolumeInfos();
        boolean found = false;
        SnapshotVolumeInfo ret = null;

        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getUserAssignedLabel().equals(label))
            {
                if (found == true)
                {
                    throw new Exception("");
                }

                found = true;
                ret = infos[i];
            }
        }

        return ret;
    }

    /**
     * Returns reference to application defined snapshot object for a volume looked up for
     * WWN. Searches are case insensitive.
     */
    SnapshotVolumeInfo getSnapshotInfoByWwn(String wwn) throws Exception
    {
        // Matches on the colon-free WWN ignoring case and returns the first match, or null.
        SnapshotVolumeInfo[] infos = m_SArrayInfo.getSnapshotVolumeInfos();
        SnapshotVolumeInfo ret = null;

        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn) == true)
            {
                ret = infos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Return a list of drive references from the vector of drive location request triplets.
     * Each request triplet describes a drive location, but does not contain an actual reference.
     * Throws an exception if a listed drive cannot be located in the storage array.
     */
    Vector<zaltevo.versioned.sam.jal.DriveInfo> getDriveInfoList(Vector<String[]> driveTriplets) throws ScriptException
    {
        // getDriveInfo throws instead of returning null, so the result has one drive per location
        // in input order, or the call throws at the first location that matches no drive.
        Vector<zaltevo.versioned.sam.jal.DriveInfo> driveRefVect = new Vector<zaltevo.versioned.sam.jal.DriveInfo>();
        zaltevo.v1080api06.sam.jal.DriveInfo tempDriveInfo = null;
        String[] driveTriplet = null;

        Enumeration driveEnum = driveTriplets.elements();

        while (driveEnum.hasMoreElements())
        {
            tempDriveInfo = null;
            driveTriplet = (String[])driveEnum.nextElement();
            tempDriveInfo = getDriveInfo(driveTriplet);

            if (tempDriveInfo != null)
            {
                driveRefVect.addElement(tempDriveInfo);
                tempDriveInfo = null;
            }
        }

        return driveRefVect;
    }

    /**
     * Return the drive info matching the incoming request triplet. Request triplets are (tray,slot)
     * or (trayID,drawerNumber,slotPositionName).
     *
     * @param driveLocTriplet either (tray,slot) or (trayID,drawerNumber,slotPositionName)
     */
    zaltevo.v1080api06.sam.jal.DriveInfo getDriveInfo(String[] driveLocTriplet)
    throws ScriptException
    {
        // Two elements mean tray number and slot name, looked up directly by the array info. Three
        // elements mean tray ID, drawer number and slot position name, matched by scanning every
        // drive. Any other length leaves no match.
        zaltevo.v1080api06.sam.jal.DriveInfo tempDriveInfo = null;

        if (driveLocTriplet.length == 2)
        {
            // Unique trayID and slot position name.
            tempDriveInfo = m_SArrayInfo.getDriveInfoAtTrayNumberAndSlotName(new Integer(driveLocTriplet[0]), driveLocTriplet[1]);
        }
        else if (driveLocTriplet.length == 3)
        {
            zaltevo.v1080api06.sam.jal.DriveInfo driveInfos[] = m_SArrayInfo.getDriveInfos();
            // Non-numeric tray or drawer text throws NumberFormatException here, before any drive
            // is examined.
            int trayID = Integer.parseInt(driveLocTriplet[0]);
            int drawerPhysicalNumber = Integer.parseInt(driveLocTriplet[1]);

            for (int i = 0; i < driveInfos.length; i++)
            {
                if (driveInfos[i].getLocationInfo().getTrayInfo().getTrayId() == trayID &&
                        driveInfos[i].getDrawerLocation() == drawerPhysicalNumber &&
                        driveInfos[i].getPositionName().equals(driveLocTriplet[2]))
                {
                    tempDriveInfo = driveInfos[i];
                    break;
                }
            }
        }

        // The error text depends on the location form: three-part locations use the drawer-aware
        // template with four arguments, two-part ones the plain template with three; both append a
        // probable-cause text and throw code 4.
        if (tempDriveInfo == null)
        {
            if (driveLocTriplet.length == 3)
            {
                m_FourArguments[0] = driveLocTriplet[0];
                m_FourArguments[1] = driveLocTriplet[1];
                m_FourArguments[2] = driveLocTriplet[2];
                m_FourArguments[3] = new Integer(m_Parser.getLine());
                // Update error string now as we do not process the exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WEMBLEY"), m_FourArguments);
                m_ErrorString += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY");
            }
            else
            {
                m_ThreeArguments[0] = driveLocTriplet[0];
                m_ThreeArguments[1] = driveLocTriplet[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                // Update error string now as we do not process the exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"), m_ThreeArguments);
                m_ErrorString += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
            }

            throw new ScriptException(4, m_ErrorString);
        }

        return tempDriveInfo;
    }

    /**
     * Return the drive info matching the incoming request triplet. Request triplets are (tray,slot)
     * or (trayID,drawerNumber,slotPositionName).
     *
     * @param driveLocTriplet either (tray,slot) or (trayID,drawerNumber,slotPositionName)
     */
    zaltevo.v1080api06.sam.jal.DriveInfo getAllDriveInfo(String[] driveLocTriplet)
    throws ScriptException
    {
        // Same as getDriveInfo but reads getAllDriveInfoAtTrayNumberAndSlotName and
        // getAllDriveInfos instead of the plain drive lists, with the same location forms and the
        // same code 4 error when nothing matches.
        zaltevo.v1080api06.sam.jal.DriveInfo tempDriveInfo = null;

        if (driveLocTriplet.length == 2)
        {
            // Unique trayID and slot position name.
            tempDriveInfo = m_SArrayInfo.getAllDriveInfoAtTrayNumberAndSlotName(new Integer(driveLocTriplet[0]), driveLocTriplet[1]);
        }
        else if (driveLocTriplet.length == 3)
        {
            zaltevo.v1080api06.sam.jal.DriveInfo driveInfos[] = m_SArrayInfo.getAllDriveInfos();
            int trayID = Integer.parseInt(driveLocTriplet[0]);
            int drawerPhysicalNumber = Integer.parseInt(driveLocTriplet[1]);

            for (int i = 0; i < driveInfos.length; i++)
            {
                if (driveInfos[i].getLocationInfo().getTrayInfo().getTrayId() == trayID &&
                        driveInfos[i].getDrawerLocation() == drawerPhysicalNumber &&
                        driveInfos[i].getPositionName().equals(driveLocTriplet[2]))
                {
                    tempDriveInfo = driveInfos[i];
                    break;
                }
            }
        }

        if (tempDriveInfo == null)
        {
            if (driveLocTriplet.length == 3)
            {
                m_FourArguments[0] = driveLocTriplet[0];
                m_FourArguments[1] = driveLocTriplet[1];
                m_FourArguments[2] = driveLocTriplet[2];
                m_FourArguments[3] = new Integer(m_Parser.getLine());
                // Update error string now as we do not process the exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WEMBLEY"), m_FourArguments);
                m_ErrorString += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY");
            }
            else
            {
                m_ThreeArguments[0] = driveLocTriplet[0];
                m_ThreeArguments[1] = driveLocTriplet[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                // Update error string now as we do not process the exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"), m_ThreeArguments);
                m_ErrorString += Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
            }

            throw new ScriptException(4, m_ErrorString);
        }

        return tempDriveInfo;
    }

    /**
     * Return the tray info matching the incoming physical enclosure number.
     */
    TrayInfo getTrayInfo(int physicalNumber)
    {
        // Matches the tray ID against the physical number and returns the first match, or null
        // when no tray has that ID.
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
        TrayInfo tempTrayInfo = null;

        for (int i = 0; i < trays.length; i++)
        {
            if (physicalNumber == trays[i].getTrayId())
            {
                tempTrayInfo = trays[i];
                break;
            }
        }

        return tempTrayInfo;
    }

    /**
     * Returns a List of ESM references from the vector of TrayRefs and ESM tokens (the tray
     * physical number followed by the ESM position in the tray). Throws an exception if a listed ESM
     * cannot be located in the storage array.
     */
    Vector<EsmInfo> getEsmInfoList(Vector<String[]> esmTrays) throws ScriptException
    {
        // Each entry is a tray number followed by a position token; the ESM is found by comparing
        // that token with the one getScriptToken derives from each ESM's slot. The first unmatched
        // entry stops the whole list with a code 4 error naming the tray, token and script line.
        Vector<EsmInfo> refList = new Vector<EsmInfo>();
        TrayInfo tempTrayInfo = null;
        zaltevo.v1080api06.sam.jal.EsmInfo tempEsmInfo = null;
        String[] esmTray = null;
        Enumeration esmEnum = esmTrays.elements();

        while (esmEnum.hasMoreElements())
        {
            esmTray = (String[])esmEnum.nextElement();
            // A tray number that is not numeric throws NumberFormatException here.
            tempTrayInfo = getTrayInfo(new Integer(esmTray[0]));

            // search for ESM with matching position in tray and add the ref to list
            tempEsmInfo = getEsmInfoByTrayInfoAndScriptToken(tempTrayInfo, esmTray[1]);

            if (tempEsmInfo != null)
            {
                refList.addElement(tempEsmInfo);
                tempEsmInfo = null;
            }
            else
            {
                m_ThreeArguments[0] = esmTray[0];
                m_ThreeArguments[1] = esmTray[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                // Update error string now as we do not process the exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_ESM"), m_ThreeArguments);
                m_ErrorString += Resource.getString("SE_ESM_ERROR_PROBABLE_CAUSE");
                throw new ScriptException(4, m_ErrorString);
            }
        }

        return refList;
    }

    /**
     * Returns VolumeGroupInfo for a given label.
     * @return null if an entry for the Volume Group does not exist.
     */
    VolumeGroupInfo getVolumeGroup(String label)
    {
        // The label match is case sensitive and the first match is returned; duplicates are not
        // detected here, unlike the volume lookups.
        VolumeGroupInfo ret = null;
        VolumeGroupInfo[] infos = m_SArrayInfo.getVolumeGroupInfos();

        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getUserAssignedLabel().equals(label))
            {
                ret = infos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Maps a script RAID number to a RAIDLevel; only 0, 1, 3, 5 and 6 are recognised, and any
     * other number returns null, which callers must check.
     */
    static RAIDLevel getRaidLevel(int RAIDtype)
    {
        RAIDLevel retval = null;

        switch (RAIDtype)
        {
            case 0:
                retval = new RAIDLevel(0);
                break;

            case 1:
                retval = new RAIDLevel(1);
                break;

            case 3:
                retval = new RAIDLevel(3);
                break;

            case 5:
                retval = new RAIDLevel(5);
                break;

            case 6:
                retval = new RAIDLevel(6);
                break;
        }

        return retval;
    }

    // Searches by the controller slot name.
    ControllerInfo getControllerInfo(String ctrlSlotName)
    {
        // Slot names are compared ignoring case; null when no controller matches. The controller
        // list must already be loaded by setStorageArrayFacade or a refresh.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (ctrlSlotName.equalsIgnoreCase(m_ControllerInfos[i].getControllerSlotName()) == true)
            {
                return m_ControllerInfos[i];
            }
        }

        return null;
    }

    /**
     * Returns ESMInfo for a given position in the Specified tray Information
     */
    zaltevo.v1080api06.sam.jal.EsmInfo getEsmInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Tokens are compared ignoring case after converting each ESM's slot to its token, so
        // "LEFT" and "left" match the same ESM.
        zaltevo.v1080api06.sam.jal.EsmInfo ret = null;
        zaltevo.v1080api06.sam.jal.EsmInfo[] esms = m_SArrayInfo.getEsmInfosForTray(tray);
        String position = "";

        for (int i = 0; i < esms.length; i++)
        {
            position = getScriptToken(esms[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = esms[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns PowerSupplyInfo for a given position in the Specified tray Information
     */
    PowerSupplyInfo getPowerSupplyInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // The power supply's token is derived from its location by getPowerSupplyScriptToken, then
        // compared ignoring case; the first match wins.
        PowerSupplyInfo ret = null;
        PowerSupplyInfo[] powerSupplies = m_SArrayInfo.getPowerSupplyInfosForTray(tray);
        String position = "";

        for (int i = 0; i < powerSupplies.length; i++)
        {
            position = getScriptToken(powerSupplies[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = powerSupplies[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns PowerFanSupportCRUInfo for a given position in the Specified tray
     */
    SupportCRUInfo getPowerFanSupportCRUInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Support CRU type 1 selects the power-fan components of the tray; the first one whose
        // derived token matches, ignoring case, is returned.
        SupportCRUInfo ret = null;
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 1);
        String position = "";

        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            position = getScriptToken(supportCRUInfos[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = supportCRUInfos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns FanSupportCRUInfo for a given position in the Specified tray
     */
    SupportCRUInfo getFanSupportCruInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Support CRU type 3 selects fan components; matching is the same as for power-fan
        // components.
        SupportCRUInfo ret = null;
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 3);
        String position = "";

        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            position = getScriptToken(supportCRUInfos[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = supportCRUInfos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns PowerSupportCRUInfo for a given position in the Specified tray
     */
    SupportCRUInfo getPowerSupportCruInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Support CRU type 4 selects power components, whose tokens come from the same slot
        // mapping that power supplies use.
        SupportCRUInfo ret = null;
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 4);
        String position = "";

        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            position = getScriptToken(supportCRUInfos[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = supportCRUInfos[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Returns DrawerInfo for a given position in the Specified tray Information
     */
    DrawerInfo getDrawerInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Drawer tokens are simply the drawer position names, compared ignoring case.
        DrawerInfo ret = null;
        DrawerInfo[] drawers = m_SArrayInfo.getDrawerInfosForParent(tray);
        String position = "";

        for (int i = 0; i < drawers.length; i++)
        {
            position = getScriptToken(drawers[i]);

            if (position.equalsIgnoreCase(token) == true)
            {
                ret = drawers[i];
                break;
            }
        }

        return ret;
    }

    /**
     * Matches the text against the localized multimedia and database hints ignoring case; any
     * other text, including an unknown hint, gives usage 3 rather than an error.
     */
    static VolumeUsage getUsageHint(String usageString)
    {
        VolumeUsage retval = null;

        if (usageString.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_MULTI_MEDIA")))
        {
            retval = new VolumeUsage(1);
        }
        else if (usageString.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_DATABASE")))
        {
            retval = new VolumeUsage(2);
        }
        else
        {
            retval = new VolumeUsage(3);
        }

        return retval;
    }

    /**
     * Only the two localized policy names are recognised; anything else returns null.
     */
    static RepositoryFullPolicy getRepositoryFullPolicy(String policyString)
    {
        RepositoryFullPolicy retval = null;

        if (policyString.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_BASE")))
        {
            retval = new RepositoryFullPolicy(1);
        }
        else if (policyString.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_SNAP")))
        {
            retval = new RepositoryFullPolicy(2);
        }

        return retval;
    }

    /**
     * Create a volume candidate with the given characteristics.
     * Currently, the volume candidate is chosen to be the first on the list
     * that fits the given characteristics.
     */
    VolumeCandidateInfo createVolCandidateFromDriveList(zaltevo.v1080api06.sam.jal.DriveInfo[] driveList,
            RAIDLevel raid, long volumeCapacity, boolean trayLocality,
            SecurityType secureStatus, boolean drawerCompatible, DriveMediaType desiredDriveType, boolean pidesired) throws ScriptException
    {
        // Forwards with includeUnconfiguredCapacity set to true.
        return createVolCandidateFromDriveList(driveList, raid, volumeCapacity, trayLocality, true,  // includeUnconfiguredCapacity
        secureStatus, drawerCompatible, desiredDriveType, pidesired);
    }

    /**
     * Asks the facade for candidates built from exactly these drives, then keeps the first one
     * that fits. A facade failure, an empty candidate list and a list with no fitting candidate
     * each throw ScriptException code 2 with its own message, so callers can tell the stages
     * apart.
     */
    VolumeCandidateInfo createVolCandidateFromDriveList(zaltevo.v1080api06.sam.jal.DriveInfo[] driveList,
            RAIDLevel raid, long volumeCapacity, boolean trayLocality, boolean includeUnconfiguredCapacity,
            SecurityType secureStatus, boolean drawerCompatible, DriveMediaType desiredDriveType, boolean pidesired) throws ScriptException
    {
        VolumeCandidateInfo[] volCandidateList = null;
        VolumeCandidateInfo volCandidate = null;

        // Getting volume candidates for candidates for the volume group.
        Trace.println(15, Level.INFO, "Requesting volume candidates by selected drives.");

        try
        {
            volCandidateList = m_Facade.getVolumeCandidatesBySelectedDrives(driveList, raid, includeUnconfiguredCapacity, secureStatus, desiredDriveType, pidesired);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates from drive list.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidateList.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidate(volCandidateList, volumeCapacity, trayLocality, drawerCompatible);

        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    }

    /**
     * Forwards with includeUnconfiguredCapacity set to true to the form that takes no drive media
     * type or PI request.
     */
    VolumeCandidateInfo createVolCandidateFromDriveList(zaltevo.v1080api06.sam.jal.DriveInfo[] driveList,
            RAIDLevel raid, long volumeCapacity, boolean trayLocality,
            SecurityType secureStatus, boolean drawerCompatible) throws ScriptException
    {
        return createVolCandidateFromDriveList(driveList, raid, volumeCapacity, trayLocality, true, // includeUnconfiguredCapacity
        secureStatus, drawerCompatible);
    }

    /**
     * Same flow as the fuller overload, but the facade request passes the cached array info and
     * leaves out the drive media type and PI request.
     */
    VolumeCandidateInfo createVolCandidateFromDriveList(zaltevo.v1080api06.sam.jal.DriveInfo[] driveList,
            RAIDLevel raid, long volumeCapacity, boolean trayLocality, boolean includeUnconfiguredCapacity,
            SecurityType secureStatus, boolean drawerCompatible) throws ScriptException
    {
        VolumeCandidateInfo[] volCandidateList = null;
        VolumeCandidateInfo volCandidate = null;

        // Getting volume candidates for candidates for the volume group.
        Trace.println(15, Level.INFO, "Requesting volume candidates by selected drives.");

        try
        {
            volCandidateList = m_Facade.getVolumeCandidatesBySelectedDrives(driveList, raid, m_SArrayInfo, includeUnconfiguredCapacity,
                               secureStatus);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates from drive list.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidateList.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidate(volCandidateList, volumeCapacity, trayLocality, drawerCompatible);

        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    }

    /**
     * Create a drive info array from the vector passed in.
     */
    zaltevo.v1080api06.sam.jal.DriveInfo[] createDriveInfoArray(Vector drivesVector, boolean[] acceptableRange) throws ScriptException
    {
        // Copies the drives into an array, throwing code 4 at the first unavailable drive. When
        // two or more drives are given, acceptableRange[0] receives the result of
        // SamUtilities.checkDriveAcceptableRange; with fewer the caller's value is left unchanged.
        zaltevo.v1080api06.sam.jal.DriveInfo[] tempDrives = null;
        tempDrives = new zaltevo.v1080api06.sam.jal.DriveInfo[drivesVector.size()];

        for (int index = 0; index < drivesVector.size(); index++)
        {
            zaltevo.v1080api06.sam.jal.DriveInfo tempDriveInfo = (zaltevo.v1080api06.sam.jal.DriveInfo)drivesVector.elementAt(index);
            tempDrives[index] = (zaltevo.v1080api06.sam.jal.DriveInfo)drivesVector.elementAt(index);

            // Ensure the drive is available.
            if (tempDriveInfo.getAvailable() == false)
            {
                // Trays of type 16 and 23 use the drawer-aware message with tray, drawer, slot and
                // script line; other trays omit the drawer.
                int trayType = tempDriveInfo.getLocationInfo().getTrayInfo().getType().getValue();

                if (trayType == 16 || trayType == 23)
                {
                    m_FourArguments[0] = new Integer(tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(tempDriveInfo.getDrawerLocation());
                    // The position name is turned into an Integer here, so this message path
                    // expects a numeric position name.
                    m_FourArguments[2] = new Integer(tempDriveInfo.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE_WEMBLEY"), m_FourArguments);
                }
                else
                {
                    m_ThreeArguments[0] = new Integer(tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(tempDriveInfo.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"), m_ThreeArguments);
                }

                throw new ScriptException(4, m_ErrorString);
            }
        }

        //Determine whether the drives fall within an acceptable capacity range.
        if (tempDrives != null && tempDrives.length > 1)
        {
            boolean result = SamUtilities.checkDriveAcceptableRange(tempDrives);

            acceptableRange[0] = result;
        }

        return tempDrives;
    }

    /**
     * Check whether all the drives have the same capacity.
     */
    boolean isDriveCapacitySame(Vector<DriveInfo> driveInfoVec)
    {
        // With null or fewer than two drives the answer is true, as there is nothing to compare.
        boolean capacityStatus = true;

        //Determine whether the drives fall within an acceptable capacity range.
        if (driveInfoVec != null && driveInfoVec.size() > 1)
        {
            zaltevo.v1080api06.sam.jal.DriveInfo tmpDrives[] = null;
            tmpDrives = new zaltevo.v1080api06.sam.jal.DriveInfo[driveInfoVec.size()];
            driveInfoVec.toArray(tmpDrives);
            capacityStatus = SamUtilities.checkDriveAcceptableRange(tmpDrives);
        }

        return capacityStatus;
    }

    /**
     * Check whether drives are available.
     */
    boolean checkDriveAvailability(Vector<DriveInfo> driveInfoVec) throws ScriptException
    {
        // Throws code 4 for the first drive whose status value is not 1, or that is flagged as
        // having invalid data, offline, PFA or uncertified; returns true when every drive passes.
        zaltevo.v1080api06.sam.jal.DriveInfo tempDriveInfo = null;

        // Check whether Drive status is optimal
        for (int index = 0; index < driveInfoVec.size(); index++)
        {
            tempDriveInfo = (zaltevo.v1080api06.sam.jal.DriveInfo)driveInfoVec.elementAt(index);

            if (tempDriveInfo == null ||
                    tempDriveInfo.getStatus().getValue() != 1 ||
                    (tempDriveInfo.getInvalidDriveData() == true) ||
                    (tempDriveInfo.getOffline() == true) ||
                    (tempDriveInfo.getPfa() == true) ||
                    (tempDriveInfo.getUncertified() == true))
            {
                // Ensure each selected drive is available
                int trayType = tempDriveInfo.getLocationInfo().getTrayInfo().getType().getValue();

                if (trayType == 16 || trayType == 23)
                {
                    m_FourArguments[0] = new Integer(tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(tempDriveInfo.getDrawerLocation());
                    m_FourArguments[2] = new Integer(tempDriveInfo.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE_WEMBLEY"), m_FourArguments);
                }
                else
                {
                    m_ThreeArguments[0] = new Integer(tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(tempDriveInfo.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"), m_ThreeArguments);
                }

                throw new ScriptException(4, m_ErrorString);
            }
        }

        return true;
    }

    /**
     * Select the first candidate that meets the requirements.
     */
    static VolumeCandidateInfo selectVolumeCandidate(VolumeCandidateInfo[] candidates,
            long volumeCapacity, boolean trayLocality, boolean drawerCompatible)
    {
        // A candidate fits when its usable size is at least the requested capacity and it has tray
        // loss protection if trayLocality is asked for, and drawer loss protection if
        // drawerCompatible is asked for. For requested capacity 100 and candidates of usable size
        // 50 and 200 with no protection asked for, the second is returned; null means none fits.
        for (int i = 0; i < candidates.length; i++)
        {
            boolean isDrawerCompatible = false;
            isDrawerCompatible = (boolean)(!drawerCompatible || candidates[i].getDrawerLossProtection());

            if ((candidates[i].getUsableSize() >= volumeCapacity) && (!trayLocality || candidates[i].getTrayLossProtection()) &&
                    isDrawerCompatible == true)
            {
                return candidates[i];
            }
        }

        return null;
    }

    /**
     * Create a volume candidate from the given Volume Group.
     * @param group The Volume Group
     * @param freeSpaceIndex If -1 pick any large enough free space.
     * If 1 or greater, pick free space in that index. (e.g., 1 == first)
     */
    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo group, int freeSpaceIndex,
            RAIDLevel raidLevel, long volumeCapacity)
    throws ScriptException
    {
        // Forwards with trayLocality set to true.
        return createVolCandidateFromGroup(group, freeSpaceIndex, raidLevel, volumeCapacity, true);
    }

    /**
     * Create a volume candidate from the given Volume Group.
     * @param group The Volume Group
     * @param freeSpaceIndex If -1 pick any large enough free space.
     * If 1 or greater, pick free space in that index. (e.g., 1 == first)
     */
    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo group, int freeSpaceIndex,
            RAIDLevel raidLevel, long volumeCapacity,
            boolean trayLocality) throws ScriptException
    {
        // Use the same drive type as already exists in the group.
        zaltevo.v1080api06.sam.jal.DriveInfo[] drives = m_SArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
        // The media type of the first drive listed in the group is used, so new space matches the
        // drive type already present in the group.
        DriveMediaType driveMediaType = drives[0].getDriveMediaType();
        return createVolCandidateFromGroup(group, freeSpaceIndex, raidLevel, volumeCapacity, trayLocality, driveMediaType);
    }

    /**
     * Create a volume candidate from the given Volume Group.
     * @param group The Volume Group
     * @param freeSpaceIndex If -1 pick any large enough free space.
     * If 1 or greater, pick free space in that index. (e.g., 1 == first)
     */
    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo group, int freeSpaceIndex,
            RAIDLevel raidLevel, long volumeCapacity,
            boolean trayLocality, DriveMediaType desiredDriveType) throws ScriptException
    {
        // Asks the facade for free-extent candidates matching the group's security type and the
        // drive type, then picks one inside this group. Index -1 takes the first large-enough
        // extent; any other index selects by position after sorting by offset. Each way of failing
        // throws ScriptException code 2 with its own message.
        VolumeCandidateInfo[] candidates = null;
        VolumeCandidateInfo volCandidate = null;

        // Getting volume candidates for candidates for the volume group.
        Trace.println(15, Level.INFO, "Requesting free extent volume candidates.");

        try
        {
            candidates = m_Facade.getFreeExtentVolumeCandidates(raidLevel, trayLocality, group.getSecurityType(), desiredDriveType);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        // Logs whether the group reports free extents and how many candidates came back, to help
        // trace why no candidate was chosen.
        Trace.println(15, Level.INFO, "Facade is reporting for VolGroup {0} ContainsFreeExtents: {1}", new Object[]
        {
            group.getUserAssignedLabel(),
            Boolean.valueOf(group.getContainsFreeExtents())
        });
        Trace.println(15, Level.INFO, "VolumeCandidate List size: {0}", new Object[]
        {new Integer(candidates.length)});

        if (candidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        // Select volume candidate
        if (freeSpaceIndex == -1)
        {
            // With -1, a shortfall may already have been reported by selectVolumeCandidateByGroup,
            // which can itself throw when stop-on-error is set.
            volCandidate = selectVolumeCandidateByGroup(candidates, group, volumeCapacity);

            if (volCandidate == null)
            {
                throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP);
            }
        }
        else
        {
            volCandidate = selectVolumeCandidateByGroupAndExtent(candidates, group, freeSpaceIndex, volumeCapacity);

            if (volCandidate == null)
            {
                throw new ScriptException(2, EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID);
            }
        }

        return volCandidate;
    }

    /**
     * Create representative volume candidates from the raid level, drive count desired and
     * additional characteristics. Choose the first candidate that meets the given
     * characteristics. The candidate should have enough capacity and be of the correct
     * RAID level with the correct drive count. Throw an exception if no such candidate
     * can be found.
     */
    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raid, int driveCount, long volumeCapacity, boolean trayLocality, boolean drawerCompatible,
            PhysicalDriveType desiredPhysicalDriveType, SecurityType desiredSecureType,
            DriveMediaType desiredDriveType) throws ScriptException
    {
        // Forwards to the nine-argument form with desiredPiType set to true.
        return createVolCandidateFromDriveCount(raid, driveCount, volumeCapacity, trayLocality, drawerCompatible,
                                                desiredPhysicalDriveType, true, desiredSecureType, desiredDriveType);
    }

    /**
     * Same flow as the nine-argument form, but also passes pidesired to the facade. The facade
     * supplies candidates for the RAID level and drive type; the first with the requested drive
     * count, capacity, RAID level and protections is kept, otherwise code 2 is thrown.
     */
    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raid, int driveCount, long volumeCapacity, boolean trayLocality, boolean drawerCompatible,
            PhysicalDriveType desiredPhysicalDriveType, boolean desiredPiType, SecurityType desiredSecureType,
            DriveMediaType desiredDriveType, boolean pidesired) throws ScriptException
    {
        VolumeCandidateInfo[] volCandidateList = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.println(15, Level.INFO, "Requesting volume candidates by drive count.");

        int driveType = desiredPhysicalDriveType.getValue();
        Trace.println(15, Level.INFO, "Executor utils, Creating volume by drive count, driveType: {0}", new Object[]
        {new Integer(driveType)});

        try
        {
            volCandidateList = m_Facade.getVolumeCandidatesByDriveCount(raid, driveType,
                               desiredPiType, desiredSecureType, desiredDriveType,
                               pidesired);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates from drive count.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidateList.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidateByDriveCount(volCandidateList, volumeCapacity, driveCount, trayLocality, drawerCompatible, raid, desiredDriveType);

        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    }

    /**
     * Prefers PI-capable candidates: the facade is asked with pidesired false, then the list is
     * searched first for a PI-capable fit and, failing that, for a fit without PI capability. Only
     * when both searches fail is code 2 thrown.
     */
    VolumeCandidateInfo createDefaultPIEnabledVolCandidateFromDriveCount(RAIDLevel raid, int driveCount, long volumeCapacity, boolean trayLocality, boolean drawerCompatible,
            PhysicalDriveType desiredPhysicalDriveType, boolean desiredPiType, SecurityType desiredSecureType,
            DriveMediaType desiredDriveType) throws ScriptException
    {
        VolumeCandidateInfo[] volCandidateList = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.println(15, Level.INFO, "Executor Utils, createDefaultPIEnabledVolCandidateFromDriveCount : Requesting volume candidates by drive count.");

        int driveType = desiredPhysicalDriveType.getValue();
        Trace.println(15, Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Creating volume by drive count, driveType: {0}", new Object[]
        {new Integer(driveType)});

        try
        {
            volCandidateList = m_Facade.getVolumeCandidatesByDriveCount(raid, driveType, desiredPiType, desiredSecureType, desiredDriveType, false);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates from drive count.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidateList.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        // First look for capable PI enabled Volume Candidates
        Trace.println(15, Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Selecting candidate with PI capability true");
        volCandidate = selectVolumeCandidateByDriveCount(volCandidateList, volumeCapacity, driveCount, trayLocality, drawerCompatible, raid, desiredDriveType, true);

        if (volCandidate == null)
        {
            // Fall back to candidates without PI capability
            Trace.println(15, Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Selecting candidate with PI capability false");
            volCandidate = selectVolumeCandidateByDriveCount(volCandidateList, volumeCapacity, driveCount, trayLocality, drawerCompatible, raid, desiredDriveType, false);
        }

        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    }

    /**
     * Same as the ten-argument form but calls the facade without a pidesired value, and the
     * selection ignores PI capability.
     */
    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raid, int driveCount, long volumeCapacity, boolean trayLocality, boolean drawerCompatible,
            PhysicalDriveType desiredPhysicalDriveType, boolean desiredPiType, SecurityType desiredSecureType,
            DriveMediaType desiredDriveType) throws ScriptException
    {
        VolumeCandidateInfo[] volCandidateList = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.println(15, Level.INFO, "Requesting volume candidates by drive count.");

        int driveType = desiredPhysicalDriveType.getValue();
        Trace.println(15, Level.INFO, "Executor utils, Creating volume by drive count, driveType: {0}", new Object[]
        {new Integer(driveType)});

        try
        {
            volCandidateList = m_Facade.getVolumeCandidatesByDriveCount(raid, driveType,
                               desiredPiType, desiredSecureType, desiredDriveType);
        }
        catch (ManagementOperationFailedException jexc)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates from drive count.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidateList.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidateByDriveCount(volCandidateList, volumeCapacity, driveCount, trayLocality, drawerCompatible, raid, desiredDriveType);

        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    }

    /**
     * Choose a volume candidate that has a free extent in the Volume Group
     * and is at least large enough to contain the requested capacity.
     * If more than one extent exists that meets criteria, the first one is picked.
     */
    VolumeCandidateInfo selectVolumeCandidateByGroup(VolumeCandidateInfo[] candidates,
            VolumeGroupInfo group, long volumeCapacity) throws ScriptException
    {
        // Walks the candidates in facade order, considering only those whose free extent lies in
        // this group, and returns the first whose usable size reaches the requested capacity.
        // While walking it records the largest usable size seen, so a shortfall can name the space
        // that is available.
        VolumeCandidateInfo candidate = null;
        VolumeCandidateInfo bestCandidate = null;
        String availableCapacity = null;
        long maxAvailCapacity = 0;

        for (int i = 0; i < candidates.length; i++)
        {
            candidate = candidates[i];

            if (candidate.getFreeExtentInfo().getVolumeGroupInfo().getReference().equals(group.getReference()) == true)
            {
                if (maxAvailCapacity < candidate.getUsableSize())
                {
                    maxAvailCapacity = candidate.getUsableSize();
                }

                if (candidate.getUsableSize() >= volumeCapacity)
                {
                    bestCandidate = candidate;
                    break;
                }
            }
        }

        if (bestCandidate == null)
        {
            Trace.println(15, Level.WARNING, "No volume candidate in group that has at least the requested capacity ({0}).", new Object[]
            {new Long(volumeCapacity)});

            // Reports the shortfall with the largest extent formatted for display; for a request
            // of 100 with group extents of 40 and 60, the message shows 60. handleError prints it
            // and throws only when stop-on-error is set; otherwise null is returned.
            if (volumeCapacity > maxAvailCapacity)
            {
                availableCapacity = DisplayCapacity.format(maxAvailCapacity, true).toString();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_ENOUGH_CAPACITY"), availableCapacity);
                handleError(2, m_ErrorString, null);
            }
        }

        return bestCandidate;
    }

    /**
     * Choose a volume candidate that has a free extent in the Volume Group at the Specified Index
     * and is at least large enough to contain the requested capacity.
     */
    VolumeCandidateInfo selectVolumeCandidateByGroupAndExtent(VolumeCandidateInfo[] candidates,
            VolumeGroupInfo group,
            int freeSpaceIndex,
            long volumeCapacity)
    {
        // Picks a free extent by its position in the group, counting from 1 in the script.
        // Candidates in the group are sorted by sector offset, so index 2 picks the extent with
        // the second-lowest offset, after being turned into 1 for the zero-based list. Returns
        // null, after a trace message, when the index is below 1, past the last extent, or the
        // chosen extent is too small.
        VolumeCandidateInfo retCandidate = null;

        ArrayList<VolumeCandidateInfo> candidates2 = new ArrayList<VolumeCandidateInfo>();

        //Scale the incoming user 1-N Free Space Ref index to be zero-based.
        if (freeSpaceIndex < 1)
        {
            Trace.println(15, Level.WARNING, "Free extent index {0} is too small.", new Object[]
            {new Integer(freeSpaceIndex)});
        }
        else
        {
            freeSpaceIndex -= 1;

            for (int i = 0; i < candidates.length; i++)
            {
                if (candidates[i].getFreeExtentInfo().getVolumeGroupInfo().getReference().equals(group.getReference()) == true)
                {
                    candidates2.add(candidates[i]);
                }
            }

            //Sort the newly compiled list based on ascending extent offsets from the start of the contiguous Volume Group.
            Collections.sort(candidates2, new Comparator<VolumeCandidateInfo>()
            {
                public int compare(VolumeCandidateInfo vc1, VolumeCandidateInfo vc2)
                {
                    // Long.compare orders by ascending offset without the overflow that
                    // subtracting two longs could produce.
                    return Long.compare(vc1.getFreeExtentInfo().getSectorOffset(), vc2.getFreeExtentInfo().getSectorOffset());
                }
            });

            if (freeSpaceIndex < candidates2.size())
            {
                retCandidate = candidates2.get(freeSpaceIndex);

                if (retCandidate.getUsableSize() >= volumeCapacity)
                {
                    return retCandidate;
                }
                else
                {
                    Trace.println(15, Level.WARNING, "Specified candidate is not large enough to accomodate volume of capacity {0}.", new Object[]
                    {new Long(volumeCapacity)});
                }
            }
            else
            {
                Trace.println(15, Level.WARNING, "Free extent index {0} is too large for volume group.", new Object[]
                {new Integer(freeSpaceIndex)});
            }
        }

        return null;
    }

    /**
     * Choose a volume candidate that has the right drive count, has the requested capacity,
     * and is the correct RAID level.
     */
    static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] candidates,
            long volumeCapacity, int driveCount, boolean trayLocality, boolean drawerCompatible, RAIDLevel desiredRaid,
            DriveMediaType desiredDriveType)
    {
        // Returns the first candidate with exactly the requested drive count, at least the
        // requested capacity, the same RAID value and, when asked for, tray loss protection; when
        // drawerCompatible is set, drawer loss protection is also required. The desired drive type
        // is not checked here; the drive type is only traced.
        for (int i = 0; i < candidates.length; i++)
        {
            int candidateType = candidates[i].getPhyDriveType().getValue();
            Trace.println(15, Level.FINE, "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype {0}", new Object[]
            {new Integer(candidateType)});

            // The usable size only needs to be at least the requested capacity.
            if (candidates[i].getDriveCount() == driveCount && candidates[i].getUsableSize() >= volumeCapacity
                    && candidates[i].getRaidLevel().getValue() == desiredRaid.getValue()
                    && (!trayLocality || candidates[i].getTrayLossProtection()))
            {
                if (drawerCompatible == false)
                {
                    return candidates[i];
                }
                else if (candidates[i].getDrawerLossProtection() == true)
                {
                    return candidates[i];
                }
            }
        }

        return null;
    }

    /**
     * Choose a volume candidate that has the right drive count, has the requested capacity,
     * is the correct RAID level and has the requested PI capability.
     */
    static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] candidates,
            long volumeCapacity, int driveCount, boolean trayLocality, boolean drawerCompatible, RAIDLevel desiredRaid,
            DriveMediaType desiredDriveType, boolean pidesired)
    {
        // Adds one test to the other form: the candidate's PI capability must equal pidesired, so
        // a call with false skips PI-capable candidates rather than accepting them.
        for (VolumeCandidateInfo candidate : candidates)
        {
            int candidateType = candidate.getPhyDriveType().getValue();
            Trace.println(15, Level.FINE, MessageFormat.format("ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype {0}", new Object[]
            {Integer.toString(candidateType)}));

            // The usable size only needs to be at least the requested capacity.
            if (candidate.getDriveCount() == driveCount && candidate.getUsableSize() >= volumeCapacity
                    && candidate.getRaidLevel().getValue() == desiredRaid.getValue()
                    && candidate.getProtectionInformationCapabilities().getProtectionInformationCapable() == pidesired
                    && (!trayLocality || candidate.getTrayLossProtection()))
            {
                if (drawerCompatible == false)
                {
                    return candidate;
                }
                else if (candidate.getDrawerLossProtection() == true)
                {
                    return candidate;
                }
            }
        }

        return null;
    }

    GhostVolumeInfo getGhostVolumeInfo(String label) throws Exception
    {
        // Matches the display label rather than the user label, case sensitively; a second match
        // throws a plain Exception, and no match returns null.
        GhostVolumeInfo[] infos = m_SArrayInfo.getGhostVolumeInfos();
        GhostVolumeInfo ret = null;
        int match = 0;

        for (int i = 0; i < infos.length; i++)
        {
            if (infos[i].getDisplayLabel().equals(label))
            {
                match++;
                ret = infos[i];
            }

            if (match > 1)
            {
                Trace.println(15, Level.WARNING, "More than one ghost volume found for www: {0}", new Object[]
                {label});
                throw new Exception();
            }
        }

        return ret;
    }

    int getHostTypeIndex(String hostType)
    {
        // Both host type lookups are answered by the cached array info; the value for an unknown
        // name comes from there.
        return m_SArrayInfo.getHostTypeNumber(hostType);
    }

    int getHostTypeIndexFromHostName(String name)
    {
        return m_SArrayInfo.getHostTypeNumberFromHostName(name);
    }

    /**
     * Returns the iSCSI interface of this controller whose port name, read as an integer, equals
     * portNum, or null when none matches.
     */
    IscsiInterfaceInfo getIscsiInterfaceInfo(ControllerInfo info, int portNum)
    {
        IscsiInterfaceInfo ret = null;
        IOInterfaceTypeData[] data = info.getHostInterfaces();
        IscsiInterfaceInfo iscsiInfo = null;

        for (int i = 0; i < data.length; i++)
        {
            // Only iSCSI host interfaces are considered.
            if (data[i].getInterfaceType().getValue() == 5)
            {
                iscsiInfo = m_SArrayInfo.getIscsiInterfaceInfoFor(data[i].getIscsi().getInterfaceRef());
                // A port name that is not numeric throws NumberFormatException here.
                int portNumber = Integer.parseInt(iscsiInfo.getPortName());

                if (portNumber == portNum)
                {
                    ret = iscsiInfo;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Get the SupportCRU info for all of the components of the given
     * support CRU type in the specified tray.
     */
    SupportCRUInfo[] getSupportCruInfosForTray(TrayInfo tray, int supportCRUType)
    {
        // Filters the tray's support CRUs by type value, keeping their order; an empty array comes
        // back when none has that type.
        ArrayList<SupportCRUInfo> retArray = new ArrayList<SupportCRUInfo>();
        SupportCRUInfo[] powerFanSupportCRUInfos = m_SArrayInfo.getSupportCRUInfosForTray(tray);

        for (SupportCRUInfo supportCRUInfo : powerFanSupportCRUInfos)
        {
            if (supportCRUInfo.getType().getValue() == supportCRUType)
            {
                retArray.add(supportCRUInfo);
            }
        }

        return retArray.toArray( new SupportCRUInfo[retArray.size()] );
    }

    String getScriptToken(DrawerInfo drawer)
    {
        return drawer.getPositionName();
    }

    String getScriptToken(zaltevo.v1080api06.sam.jal.EsmInfo esm)
    {
        // Trays of type 16 and 23 name ESM slots 1 and 2 top and bottom, other trays left and
        // right; any other slot gets the unknown token, which scripts can still match against.
        int trayType = esm.getLocationInfo().getTrayInfo().getType().getValue();
        int esmSlot = esm.getLocationInfo().getSlot();
        String scriptPosition = "";

        if (trayType == 16 || trayType == 23)
        {
            switch (esmSlot)
            {
                case 1:
                    scriptPosition = Resource.getString("TOKEN_TOP");
                    break;

                case 2:
                    scriptPosition = Resource.getString("TOKEN_BOTTOM");
                    break;

                default:
                    scriptPosition = Resource.getString("TOKEN_UNKNOWN");
                    break;
            }
        }
        else
        {
            switch (esm.getLocationInfo().getSlot())
            {
                case 1:
                    scriptPosition = Resource.getString("TOKEN_LEFT");
                    break;

                case 2:
                    scriptPosition = Resource.getString("TOKEN_RIGHT");
                    break;

                default:
                    scriptPosition = Resource.getString("TOKEN_UNKNOWN");
                    break;
            }
        }

        return scriptPosition;
    }

    String getScriptToken(PowerSupplyInfo psu)
    {
        LocationInfo locationInfo = psu.getLocationInfo();

        return getPowerSupplyScriptToken(locationInfo);
    }

    /**
     * Type 1 is a power-fan CRU, 3 a fan and 4 a power CRU; any other type gets an empty token, so
     * no script token matches it.
     */
    String getScriptToken(SupportCRUInfo supportCRUInfo)
    {
        String scriptPosition = "";
        int supportCRUInfoType = supportCRUInfo.getType().getValue();

        switch (supportCRUInfoType)
        {
            case 1:
                scriptPosition = getPowerFanScriptToken(supportCRUInfo);
                break;

            case 3:
                scriptPosition = getFanScriptToken(supportCRUInfo);
                break;

            case 4:
                scriptPosition = getPowerSupplyScriptToken(supportCRUInfo.getLocationInfo());
                break;

            default:
                break;
        }

        return scriptPosition;
    }

    /**
     * Slot 1 gives left and slot 2 right; any other slot gives an empty token.
     */
    private String getPowerFanScriptToken(SupportCRUInfo supportCRUInfo)
    {
        String scriptPosition = "";
        LocationInfo locationInfo = supportCRUInfo.getLocationInfo();
        int slot = locationInfo.getSlot();

        switch (slot)
        {
            case 1:
                scriptPosition = Resource.getString("TOKEN_LEFT");
                break;

            case 2:
                scriptPosition = Resource.getString("TOKEN_RIGHT");
                break;

            default:
                break;
        }

        return scriptPosition;
    }

    private String getFanScriptToken(SupportCRUInfo supportCRUInfo)
    {
        String scriptPosition = "";
        LocationInfo locationInfo = supportCRUInfo.getLocationInfo();
        int trayType = locationInfo.getTrayInfo().getType().getValue();
        int refSlot = locationInfo.getSlot();

        // The right fan sits in slot 4 on these tray types, in slot 2 on the others.
        if (trayType == 16 || trayType == 23)
        {
            switch (locationInfo.getSlot())
            {
                case 1:
                    scriptPosition = Resource.getString("TOKEN_LEFT");
                    break;

                case 4:
                    scriptPosition = Resource.getString("TOKEN_RIGHT");
                    break;

                default:
                    break;
            }
        }
        else
        {
            switch (locationInfo.getSlot())
            {
                case 1:
                    scriptPosition = Resource.getString("TOKEN_LEFT");
                    break;

                case 2:
                    scriptPosition = Resource.getString("TOKEN_RIGHT");
                    break;

                default:
                    break;
            }
        }

        return scriptPosition;
    }

    /**
     * The location's slot is first translated to a support CRU component slot with component type
     * 3; only the translated values 20 and 21 get a token, others give an empty string.
     */
    private String getPowerSupplyScriptToken(LocationInfo locationInfo)
    {
        String scriptPosition = "";
        int trayType = locationInfo.getTrayInfo().getType().getValue();
        int refSlot = JALUtil.getSupportCRUComponentSlot(locationInfo.getTrayInfo(), locationInfo.getSlot(), new ComponentType(3));

        // These tray types always use left/right tokens; the others use
        // top/bottom on trays of type 16 and 23.
        if (trayType == 9 ||
           trayType == 15 ||
           (trayType == 10 &&
            locationInfo.getTrayInfo().getNumControllerSlots() > 0))
        {
            switch (refSlot)
            {
                case 20:
                    scriptPosition = Resource.getString("TOKEN_LEFT");
                    break;

                case 21:
                    scriptPosition = Resource.getString("TOKEN_RIGHT");
                    break;

                default:
                    break;
            }
        }
        else
        {
            switch (refSlot)
            {
                case 20:
                    if (trayType == 16 || trayType == 23)
                    {
                        scriptPosition = Resource.getString("TOKEN_TOP");
                    }
                    else
                    {
                        scriptPosition = Resource.getString("TOKEN_LEFT");
                    }

                    break;

                case 21:
                    if (trayType == 16 || trayType == 23)
                    {
                        scriptPosition = Resource.getString("TOKEN_BOTTOM");
                    }
                    else
                    {
                        scriptPosition = Resource.getString("TOKEN_RIGHT");
                    }

                    break;

                default:
                    break;
            }
        }

        return scriptPosition;
    }

    /**
     * Reads an "HH:MM" time as seconds since midnight, taking the hour from the first two
     * characters and the minutes from characters four and five. For "14:30" the result is 14 *
     * 3600 + 30 * 60 = 52200. Shorter text throws StringIndexOutOfBoundsException and non-numeric
     * parts throw NumberFormatException.
     */
    public int getSecondsForTime(String timeOfDay)
    {
        int hour = Integer.parseInt(timeOfDay.substring(0, 2));
        int minutes = Integer.parseInt(timeOfDay.substring(3, 5));
        int MINUTES_PER_HOUR = 60;
        int SECONDS_PER_MINUTE = 60;
        int totalTime = (hour * MINUTES_PER_HOUR * SECONDS_PER_MINUTE) +
                        (minutes * SECONDS_PER_MINUTE);

        return totalTime;
    }

    /**
     * Parses a "MM:dd:yy" date at midnight GMT and returns it as seconds since the epoch. A parse
     * failure is traced and turned into ScriptException code 0 with the localized parse message.
     */
    public long getSecondsForDate(String date) throws ScriptException
    {
        DateFormat fm = null;
        Date dt = null;
        fm = new SimpleDateFormat("MM:dd:yy");
        fm.setTimeZone(TimeZone.getTimeZone("GMT"));
        long unixTime = 0;

        try
        {
            dt = fm.parse(date);
        }
        catch (java.text.ParseException exc)
        {
            Trace.println(15, Level.WARNING, Resource.getString("SE_PARSE_EXCEPTION"));
            throw new ScriptException(0, Resource.getString("SE_PARSE_EXCEPTION"));
        }

        // Add the daylight saving offset when the date falls in daylight time.
        if (fm.getTimeZone().inDaylightTime(dt) == true)
        {
            long daylightSavingsTimeInMS = TimeZone.getTimeZone("GMT").getDSTSavings();
            unixTime = (dt.getTime() / 1000L) + daylightSavingsTimeInMS;
        }
        else
        {
            unixTime = dt.getTime() / 1000L;
        }

        return unixTime;
    }

    /**
     * Formats today's date as "MM:dd:yy" in the default time zone, not the GMT used by
     * getSecondsForDate.
     */
    public String getCurrentDate()
    {
        DateFormat fm = null;
        Date dt = null;

        fm = new SimpleDateFormat("MM:dd:yy");
        dt = new java.util.Date();

        return (fm.format(dt));
    }

    /**
     * Turns epoch seconds into a "MM:dd:yy" date in the default time zone; it returns null when
     * formatting throws, after tracing the parse message.
     */
    public String getDateForSeconds(long seconds)
    {
        DateFormat fm;
        Calendar cal = Calendar.getInstance();
        String dateStr = null;

        try
        {
            fm = new SimpleDateFormat("MM:dd:yy");
            cal.setTimeInMillis(seconds * 1000);
            dateStr = fm.format(cal.getTime());
        }
        catch (Exception e)
        {
            Trace.println(15, Level.WARNING, Resource.getString("SE_PARSE_EXCEPTION"));
        }

        return dateStr;
    }

    /**
     * Prints a warning message when the user specifies a command option
     * that is deprecated.
     */
    public void printOptionDeprecatedMsg(String deprecatedOption, String alternative)
    {
        // The template receives the deprecated option, the script line and the replacement option,
        // in that order, and the result is printed as a message, not thrown.
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPTION_DEPRECATED"), deprecatedOption, new Integer(m_Parser.getLine()), alternative);
        m_Out.println(m_ErrorString);
        return;
    }

    /**
     * Returns whether all drives in the drive list are PI enabled or
     * not.
     *
     * @return True If All Drives are PI enabled or False
     */
    public boolean getDefaultProtectionTypeInfo(zaltevo.v1080api06.sam.jal.DriveInfo[] drivesArray)
    {
        // Starts from true and turns false at the first drive that is not PI capable, so a null or
        // empty array answers true.
        boolean piState = true;

        if (drivesArray != null)
        {
            for (zaltevo.v1080api06.sam.jal.DriveInfo drive : drivesArray)
            {
                if (drive.getProtectionInformationCapabilities().getProtectionInformationCapable() == false)
                {
                    piState = false;
                    Trace.println(15, Level.INFO, MessageFormat.format("ExceutorUtils-getDefaultProtectionTypeInfo:, Drive with PI disabled ", drive.getPositionName()));
                    break;
                }
            }
        }

        Trace.println(15, Level.INFO, MessageFormat.format("ScriptEngine, Get default PI type from drive list ", Boolean.toString(piState)));

        return piState;
    }

    /**
     * Checks whether attribute is specified in the command or not.
     */
    public boolean isArgumentAvailable(Vector<zaltevo.versioned.sam.scriptengine.Attribute> attrVector, int argType)
    {
        // The vector is cast through a raw type to the local Attribute type before scanning; true
        // as soon as one attribute has the requested type.
        boolean argStatus = false;

        for (Attribute attr : (Vector<Attribute>) (Vector) attrVector)
        {
            if (attr.getAttributeType() == argType)
            {
                argStatus = true;
                Trace.println(15, Level.INFO, MessageFormat.format("ExecutorUtils-isArgumentAvailable: True, {0}", Integer.toString(argType)));
                break;
            }
        }

        return argStatus;
    }

    /**
     * Returns ProtectionType based upon the boolean value.
     */
    public ProtectionType getProtectionType(boolean pi)
    {
        // True maps to protection type 1 and false to protection type 0.
        ProtectionType ptype = null;

        if (pi == true)
        {
            ptype = new ProtectionType(1);
        }
        else
        {
            ptype = new ProtectionType(0);
        }

        return ptype;
    }
}
