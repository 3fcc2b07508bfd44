/*
 * Carries out storage-array-wide script commands: showing profile, health, battery, ownership and
 * clock information; changing array and session settings; uploading event logs, configuration,
 * performance and diagnostic data to files; and driving auto-configuration, hot spares, drive
 * channels, tray positions and staged firmware. Each command works through one StorageArrayFacade,
 * and many first refresh it through ExecutorUtils and replace the cached StorageArrayInfo with the
 * refreshed copy. Text results go to a PrintWriter. File uploads that use the shared FileWriter
 * open it with createSArrayFileWriter, test it for null and close it with closeSArrayFileWriter.
 * Most failures become a resource message, usually carrying the parser's current script line,
 * passed to ExecutorUtils.handleError or handleWarning.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.RecoveryUtil;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.eventviewer.CriticalEventCache;
import zaltevo.v0912api03.sam.eventviewer.EventCache;
import zaltevo.v0912api03.sam.eventviewer.EventDecoder;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api03.sam.profile.ControllerProfile;
import zaltevo.v0912api03.sam.profile.DriveChannelProfile;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.recoveryguru.DetailedInfo;
import zaltevo.v0912api03.sam.saveconfig.SaveConfig;
import zaltevo.v0912api03.sam.saveconfig.SaveConfigException;
import zaltevo.v0912api03.sam.toolsbroker.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v0912api03.sam.toolsbroker.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v0912api03.sam.toolsbroker.unreadablesectors.SectorTablePrinter;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.RLSCSVWriter;
import zaltevo.v0912api03.sam.util.RLSInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.Capability;
import zaltevo.v0912api03.symbol.ControllerRedundancyMode;
import zaltevo.v0912api03.symbol.ControllerTime;
import zaltevo.v0912api03.symbol.DdcTag;
import zaltevo.v0912api03.symbol.DriveChannel;
import zaltevo.v0912api03.symbol.FailureTypeEntry;
import zaltevo.v0912api03.symbol.FeatureKey;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.PremiumFeature;
import zaltevo.v0912api03.symbol.RLSResults;
import zaltevo.v0912api03.symbol.SACache;
import zaltevo.v0912api03.symbol.TrayPosition;
import zaltevo.v0912api03.symbol.UnreadableSectorTableEntry;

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
 * Holds the state shared by every command: the facade, the output writer, the password given for
 * the session, the latest array snapshot and a single upload FileWriter. Only one upload file can
 * be open at a time because they all share that field. The small argument arrays are reused by
 * every error path, so each path must fill every slot its message uses before formatting; a slot
 * it leaves alone still holds a value from an earlier message.
 */
public class SArrayExecutor
{
    // Instance Data
    private ExecutorUtils m_ExecutorUtils = null;

    /**
     * Destination for all text output. It is created with auto-flush, so each println reaches the
     * underlying writer at once instead of waiting for a close.
     */
    private PrintWriter m_Out = null;

    private StorageArrayFacade m_Facade = null;

    /**
     * Array snapshot read by most commands. Methods that call refreshFacadeAndInfos replace it
     * with the refreshed copy; displayPremiumFeatures, resetBatteryAgeSA and setTrayPositions read
     * whatever snapshot was stored last.
     */
    private StorageArrayInfo m_StorageArrayInfo = null;

    private CapturePerfStats m_CapturePerfStats = null;

    /**
     * Scratch holder for the message currently being reported; it is overwritten by each error
     * path and carries no state between commands.
     */
    private String m_ErrorString = null;

    private ScriptParser m_Parser = null;

    /**
     * Password given for this session. It starts empty, is sent as the old password when setSArray
     * changes the array password, and is replaced by the new one only after that change succeeds.
     */
    private String m_Password = "";

    /**
     * Reusable argument arrays for MessageFormat, sized for messages with one, two or three
     * placeholders.
     */
    private Object m_OneArgument [] = new Object[1];

    private Object m_TwoArguments [] = new Object[2];

    private Object m_ThreeArguments [] = new Object[3];

    /**
     * Upload file writer, open only between createSArrayFileWriter and closeSArrayFileWriter. Null
     * means either no file is open or the open failed, and callers test for null before writing.
     */
    private FileWriter m_SArrayFileWriter = null;

    /**
     * Absolute path of the file last passed to createSArrayFileWriter; error messages in that
     * method and in saveConfigurationData quote it.
     */
    private String m_FilePath = null;

    /**
     * Controller board ids for which setTrayPositions accepts a tray id of -1. The check compares
     * each of these strings with the board id of the first controller.
     */
    private static String BOARDID_4774 = "4774";

    private static String BOARDID_4884 = "4884";

    private static String BOARDID_5884 = "5884";
    private static String BOARDID_2882 = "2882";
    private static String BOARDID_2772 = "2772";

    private static String BOARDID_5885= "5885";


    /**
     * Stores the collaborators and takes an initial snapshot of the array info. The facade must be
     * non-null because it is dereferenced here. The output PrintWriter wraps the given writer with
     * auto-flush on.
     */
    SArrayExecutor(StorageArrayFacade facade, ScriptParser parser,
            Writer writer, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Redirects all later text output to the given writer, again with auto-flush. The previous
     * PrintWriter is dropped without being closed, so the caller still owns and closes its
     * writers.
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    // This method is called to create the writer used by most of the data
    // gathering functions. Once it is created, it can be used by other functions
    // for the scope of that function only, and then must be closed with
    // closeSArrayFileWriter(). Creating this writer also tests to see if the file we
    // are going to write to is valid, and if not it reports the error.
    void createSArrayFileWriter(String fileName)throws ScriptException
    {
        File file;
        boolean errorFlag = false;
        file = new File(fileName);
        // The absolute path is resolved before opening so that the error messages name the exact
        // file even when the script gave a relative name.
        m_FilePath = file.getAbsolutePath();
        Trace.println(15,"inside createSArrayFileWriter");

        try
        {
            // FileWriter creates the file, or truncates an existing one to empty. If it throws,
            // the field is set to null so that every caller skips its write step.
            m_SArrayFileWriter = new FileWriter(file);
        } // end try
        catch(IOException ioEx)
        {
            m_TwoArguments[0] = m_FilePath;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"),m_TwoArguments);
            // The failure is reported first. The cleanup below runs only if handleError returns
            // rather than throwing, which the method's throws clause allows.
            this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
            errorFlag = true;
            m_SArrayFileWriter = null;
        } // end catch
        // If there is an error, we need to make sure the file is deleted.
        if(errorFlag)
        {
            if(file.exists())
            {
                try
                {
                    // Removes any file left behind by the failed open so a failed upload leaves
                    // nothing at the path. File.delete signals failure by returning false rather
                    // than throwing, so the catch only handles runtime exceptions such as a
                    // refused permission.
                    file.delete();
                } // end try
                catch(Exception ex)
                {
                    m_TwoArguments[0] = m_FilePath;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_SARRAY_FILE_MESSAGE"),
                            m_TwoArguments);
                    this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
                } // end catch
            } // end if
        } // end if
    } // end createSArrayFileWriter

    /**
     * Decodes every key in the file first and only then enables them in order, so a file that
     * fails to decode changes nothing on the array. Enabling stops at the first key the array
     * rejects, and keys enabled before it stay enabled. For example, with three keys where the
     * second is rejected, the first is enabled, the error names the second key's capability, and
     * the third is never tried.
     */
    void downloadFeatureKeys(String FilePath) throws ScriptException
    {
        FeatureKeyDecoder featureKeyDecoder = new FeatureKeyDecoder(new File(FilePath),m_Facade);
        FeatureKey[] featureKeys;

        try
        {
            featureKeys = featureKeyDecoder.getFeatureKeys();
        } // end try
        catch(Exception ex)
        {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = ex.getMessage();
            // The decoder's exception text goes straight into the message with the script line, so
            // the user sees why decoding failed.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_GENERIC_ERROR"), m_TwoArguments);
            this.m_ExecutorUtils.handleError(4,m_ErrorString,null);
            return;
        }

        for(int i=0; i < featureKeys.length; i++)
        {
            try
            {
                m_Facade.enableFeature(featureKeys[i]);
            } // end try
            catch (ManagementOperationFailedException mofEx)
            {
                // The key's capability value is turned into a display name so the message
                // identifies the feature rather than a number.
                m_TwoArguments[0] = SamUtilities.getCapabilityDisplayString(featureKeys[i].getCapability().getValue());
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"),m_TwoArguments);

                this.m_ExecutorUtils.handleError(2,m_ErrorString,mofEx);
                return;
            } // end catch
        } // end for
    } // end downloadFeatureKeys

    /**
     * Gives the password to the facade for later management calls and remembers it, so that
     * getPassword and setSArray's password change use the same value.
     */
    void specifyPassword(String password)
    {
        m_Facade.specifyPassword(password);
        m_Password = password;
    } // end specifyPassword

    String getPassword()
    {
        return m_Password;
    } // end getPassword


    /**
     * Resets the age of each battery in the stored snapshot, one facade call per battery, reusing
     * a single descriptor whose component is replaced on each pass. The type check runs inside the
     * loop, so batteries before the first rejected one are already reset when the error is
     * reported. With batteries of types 1 and 2, the first is reset and the second stops the
     * command. A facade failure also ends the loop, leaving later batteries unchanged.
     */
    void resetBatteryAgeSA() throws ScriptException
    {
        BatteryInfo [] BatteryInfos = m_StorageArrayInfo.getBatteryInfos();
        BatteryParamsUpdateDescriptor batteryParamsDescriptor = new BatteryParamsUpdateDescriptor();

        Trace.println(15,"Attempting to reset the battery's age.");

        for(int i = 0; i < BatteryInfos.length; i++)
        {
            // This command is rejected for battery type 2.
            if( (BatteryInfos[i].getBatteryTypeData().getBatteryType().getValue())
                    == 2)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                // The battery type check reports a command error with the script line and returns,
                // so no further battery is touched.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_WRONG_COMMAND_SA_BATTERY"),m_OneArgument);
                this.m_ExecutorUtils.handleError(4,m_ErrorString,null);
                return;
            } // end if
            batteryParamsDescriptor.setComponent(BatteryInfos[i].getBatteryRef());
            batteryParamsDescriptor.setResetBatteryAge(true);
            try
            {
                m_Facade.setBatteryParams(batteryParamsDescriptor);
            } // end try
            catch(ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofEx);
                break;
            } // end catch
        } // end for
    } // end resetBatteryAgeSA


    /**
     * Prints array information selected by the parsed attributes, refreshing the facade first so
     * every section reflects current state. Attributes are handled in statement order: some
     * sections print at once, while health, batteries and default host type are only flagged and
     * print after the loop. An unrecognised attribute type stops the command immediately, so
     * flagged sections requested earlier in the same statement are never printed.
     */
    void showSArray(Vector attributes, boolean profileSummary) throws ScriptException
    {
        Attribute attribute;
        Enumeration attrEnumeration;
        Profile profile;
        String arrayReport = null;

        boolean showHealth = false;
        boolean showBatteries = false;
        String controllerATime = null;
        String controllerBTime = null;
        boolean showUseDefaultHostType = false;


        Trace.println(15,"Show storage array command called.");

        //Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        attrEnumeration = attributes.elements();


        // If this is a Profile -summary command, show the profile summary;
        // otherwise show the full profile when no options were given.
        if (profileSummary) {
            profile = new Profile(m_Facade);
            arrayReport = profile.getSummarySectionString();
            m_Out.println(arrayReport);
        } else {
            if (attributes.size() == 0) {
                profile = new Profile(m_Facade);
                arrayReport = profile.getProfileString();
                m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                m_Out.println(arrayReport);
                arrayReport = null;
            } // end if
        }
        while (attrEnumeration.hasMoreElements())
        {
            attribute = (Attribute)attrEnumeration.nextElement();
            switch(attribute.getAttributeType())
            {
            case 9:
                showHealth = true;
                break;
            case 1:
                showBatteries = true;
                break;
            case 8:
                // Each profile-based case builds a fresh Profile from the facade so it reflects
                // the refreshed state. arrayReport is cleared after printing because it only holds
                // the current section.
                profile = new Profile(m_Facade);
                arrayReport = profile.getProfileString();
                m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                m_Out.println(arrayReport);
                arrayReport = null;
                break;
            case 35:
                profile = new Profile(m_Facade);
                arrayReport = profile.getNVSRAMHostTypeTable();
                m_Out.println(arrayReport);
                arrayReport = null;
                break;
            case 43:
                displayVolumeDistribution();
                break;

            case 48:
                showUseDefaultHostType = true;
                break;

            case 58:
                displayPreferredVolumeOwners();
                break;

            case 81:
                displayPremiumFeatures();
                break;

            case 97:
                profile = new Profile(m_Facade);
                arrayReport = profile.getHotSpareCoverageSummary();
                m_Out.println(arrayReport);
                arrayReport = null;
                break;

            case 113:
                ControllerProfile cProfile = new ControllerProfile(m_Facade);
                m_Out.println(Resource.getString("CONTROLLER_A"));
                // Each controller is looked up by name through ExecutorUtils and its time
                // formatted by the same ControllerProfile. Controller A always prints before
                // controller B, each under its own heading.
                controllerATime = cProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(Resource.getString("SE_CONTROLLER_A")));
                m_Out.println(controllerATime);
                m_Out.println(Resource.getString("CONTROLLER_B"));
                controllerBTime = cProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(Resource.getString("SE_CONTROLLER_B")));
                m_Out.println(controllerBTime);
                break;

            default:
                // Any attribute type not listed above is a parameter error for this command. The
                // return skips the flagged sections that are printed after the loop.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(4,
                        m_ErrorString,null);
                return;
            } // end switch
        } // end while

        // Check the health status at the end in case prior operations
        // change the health status.
        if (showHealth)
        {
            // Check to see if any time mismatches are within our threshold
            checkControllerClocks();

            FailureTypeEntry[] entryList = null;
            try
            {
                // Save the entry list to use for the detailed info below.
                entryList = m_Facade.getRecoveryFailureList();
            } // end try
            catch (ManagementOperationFailedException jalException)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
                return;
            } // end catch

            // Any entry in the recovery failure list makes the status sub-optimal. For each entry,
            // the general failure string and the detailed info built from the facade are printed
            // as a pair, in list order.
            if (entryList.length >= 1)
            {
                // Let the user know that there is a problem
                m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                // Run through the list and print out the general and detailed info.
                String generalInfo = null;
                String detailedInfo = null;
                DetailedInfo detailedInfoObj = null;
                for(int index = 0; index < entryList.length; index++)
                {
                    // A new DetailedInfo is created per entry so details of one failure never
                    // carry over to the next.
                    detailedInfoObj = new DetailedInfo();
                    generalInfo = RecoveryUtil.getFailureString(entryList[index]);
                    detailedInfoObj.buildInfo(entryList[index],m_Facade);
                    detailedInfo = detailedInfoObj.getDetailedInfoString();

                    m_Out.println(generalInfo);
                    m_Out.println(detailedInfo);
                } // end for
            } // end if
            else
            {
                // The health status is optimal
                m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
            } // end else
        } // end if

        if (showBatteries)
        {
            // Battery properties come back as a Vector of StringBuffers, one per output line. The
            // first line prints as is and the rest are indented by three spaces, so a battery with
            // three lines prints one flush line followed by two indented ones.
            BatteryInfo batteryList [] = m_StorageArrayInfo.getBatteryInfos();
            for(int i=0; i < batteryList.length; i++)
            {
                Vector batteryBuffer = Profile.getBatteryPropertiesFor(batteryList[i], m_StorageArrayInfo);
                StringBuffer buffer = null;
                for(int j = 0; j < batteryBuffer.size(); j++)
                {
                    buffer =  (StringBuffer) batteryBuffer.elementAt(j);
                    String str = null;
                    // Make sure the batteryID is on the first string if on
                    // multiple lines
                    if(j == 0)
                    {
                        str = buffer.toString();
                    } // end if
                    else
                    {
                        str = "   " + buffer.toString();
                    } // end else
                    m_Out.println(str);
                } // end for
                // Battery status 7 means no battery is present.
                if(batteryList[i].getStatus().getValue() == 7)
                {
                    m_Out.println(Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
                } // end if
            } // end for
        } // end if
        if(showUseDefaultHostType)
        {
            Object[] values = new Object[2];
            // The default host type index selects the entry in the host port type array whose
            // value is translated into a label. The message gets the label as argument 0 and the
            // index as argument 1.
            int defaultHostTypeIndex = m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
            values[1] = new Integer(defaultHostTypeIndex);
            values[0] = HostTypeLabelTranslator.getTranslatedLabel(
                    m_Facade.getStorageArrayInfo().getHostPortType()[((Integer)values[1]).intValue()].getValue());

            if (((Integer) values[1]).toString().length() > 0)
            {
                m_Out.println(MessageFormat.format( SamResource.getString("PROFILE_DEFAULT_HOST_TYPE"), values));
            }
            else
                m_Out.println(SamResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"));
        }
    } // end showSArray()


    /**
     * Writes a caller-supplied line to the output; autoConfigureArray uses it to print the
     * request-received message.
     */
    void showString(String string)
    {
        Trace.println(15,"Show string command called.");
        m_Out.println(string);
    } // end showString()

    /**
     * Closes the upload file and clears the field so the next createSArrayFileWriter starts fresh.
     * A close failure is only traced, not reported to the script. It must only be called after a
     * successful createSArrayFileWriter, because it dereferences the field.
     */
    void closeSArrayFileWriter()
    {
        try
        {
            m_SArrayFileWriter.close();
        } // end try
        catch(IOException ioEx)
        {
            Trace.println(79 ,"" +
                    " IOException thrown during writer close");
        }
        m_SArrayFileWriter = null;
    } // end closeSArrayFileWriter()


    /**
     * Writes the array configuration to the named file through SaveConfig.replicate. replicate
     * takes hardwareOnly before defaultHostType, the reverse of this method's parameter order. If
     * the file cannot be opened nothing is attempted; otherwise the writer is closed whether or
     * not replication fails.
     */
    void saveConfigurationData(String fileName,
            boolean entireConfiguration,
            boolean incriminatingData,
            boolean defaultHostType,
            boolean hardwareOnly)
    throws ScriptException
    {
        SaveConfig saveConfig;

        createSArrayFileWriter(fileName);

        if(m_SArrayFileWriter != null)
        {
            try
            {
                saveConfig = new SaveConfig(m_Facade,m_SArrayFileWriter);
                saveConfig.replicate(entireConfiguration, incriminatingData, hardwareOnly, defaultHostType);
            } // end try
            catch(SaveConfigException saveConfigEx)
            {
                m_TwoArguments[0] = m_FilePath;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"),
                        m_TwoArguments);
                this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
            } // end catch
            closeSArrayFileWriter();
        } // end if
    } // end saveConfigurationData


    // whichDecode: 1 uploads all events, any other value only critical events.
    void uploadMELEntries(String filename, int  whichDecode, int startingSeqNumValue)
    throws ScriptException
    {

        // Fetches the event log into a cache and writes it to the upload file. It writes
        // comma-separated rows when the file extension equals the resource's CSV extension and
        // decoded text otherwise. A starting sequence number of 0 fetches the whole log, and any
        // other value fetches from that number on. A fetch failure closes the file and returns; a
        // write failure is reported and then reaches the same close.
        Vector mel = null;
        PrintWriter out = null;
        String extension = null;
        String comma_extension= null;
        boolean csvFlag = false;

        comma_extension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");

        Trace.println(15,"uploading MEL entries to file " + filename );

        createSArrayFileWriter(filename);
        if(m_SArrayFileWriter != null)
        {
            // The PrintWriter buffers on top of the shared FileWriter, and its auto-flush applies
            // to println calls. closeSArrayFileWriter closes the underlying FileWriter, not this
            // wrapper.
            out = new PrintWriter(new BufferedWriter(m_SArrayFileWriter), true/*auto flush*/);

            // A null extension, such as for a name without one, leaves csvFlag false and selects
            // text output.
            extension = ExtensionFileFilter.getExtension(new File(filename));

                if(extension != null && (extension.equals(comma_extension)))
                {
                    Trace.println(15,"saving MEL log to comma separated value format." );
                    csvFlag = true;
                } // end if

            try
            {

                Trace.println(15,"getting MEL log all entries." );
                // EventCache is assigned to a Vector, so it is a Vector subtype, and the write
                // loop reads entries with size and elementAt. This cache is replaced when only
                // critical events are wanted.
                mel = new EventCache(m_Facade);
                if(whichDecode == 1)
                {
                    if(startingSeqNumValue == 0)
                        ((EventCache)mel).update();
                    else
                        ((EventCache)mel).update(startingSeqNumValue);
                } // end if

                else
                {
                    Trace.println(15,"getting MEL log critical entries only." );
                    mel = new CriticalEventCache(m_Facade);
                    if(startingSeqNumValue == 0)
                        ((CriticalEventCache)mel).update();
                    else
                    {
                        // Get the most recent seqNumber possible from the full cache
                        // so we don't have to hunt through a big cache we'll never
                        // use.
                        EventCache cache_tmp = null;
                        long allmostrecent = 0;

                        // No update is called on this temporary full cache; only its newest
                        // sequence number is read. That number is handed to the critical cache
                        // before the ranged update runs.
                        cache_tmp = new EventCache(m_Facade);
                        allmostrecent = cache_tmp.getMostRecentSeqNum();

                        ((CriticalEventCache)mel).setAllEventsMostRecentSeqNum(allmostrecent);
                        ((CriticalEventCache)mel).update(startingSeqNumValue);
                    } // end else

                } // end else

            }
            catch (ManagementOperationFailedException mofException)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_EVENT_CACHE"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofException);
                closeSArrayFileWriter();
                return;
            }
            try
            {
                Trace.println(15,"writing MEL log entries to file " + filename);

                // The CSV header is written once, before any entry, so that each later row lines
                // up with it.
                if (csvFlag)
                    EventDecoder.print_header(out);

                for(int i=0; i < mel.size(); i++)
                {
                    if (csvFlag)
                        EventDecoder.PrintCommaDelimit((MelEntry)mel.elementAt(i),out);
                    else
                        EventDecoder.print((MelEntry)mel.elementAt(i),out);
                }
            }
            catch(Exception e)
            {
                // Any exception while writing is reported with the file name and script line. The
                // file is still closed below, so a partly written file remains on disk.
                m_TwoArguments[0] = new String(filename);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_EVENT_CACHE"),m_TwoArguments);
                this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
            }
            closeSArrayFileWriter();
        } // end if
    } // end uploadMELEntries


    /**
     * Runs each upload attribute in statement order against the same file name, refreshing the
     * facade once beforehand. Types 56 and 57 pass 0 and 1 as whichDecode, so 57 fetches all
     * events and 56 only critical ones, each starting at the attribute's value as sequence number.
     * An unknown type reports an error and skips the remaining attributes.
     */
    void performUploadOperation(String filename, Vector attributes) throws ScriptException
    {
        Enumeration attrEnumeration;
        Attribute attribute;
        int entryInt = 0;
        boolean entireConfiguration = true;
        boolean incriminatingData = true;
        boolean defaultHostType = false;
        boolean hardwareOnly = false;

        Trace.println(15,"UploadOperation command called.");

        //       Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        attrEnumeration = attributes.elements();
        while (attrEnumeration.hasMoreElements())
        {
            attribute = (Attribute)attrEnumeration.nextElement();
            switch(attribute.getAttributeType())
            {
            case 56:
                entryInt = ((IntegerAttributeValuePair)attribute).getValue();
                uploadMELEntries(filename,0,entryInt);
                break;

            case 57:
                entryInt = ((IntegerAttributeValuePair)attribute).getValue();
                uploadMELEntries(filename,1,entryInt);
                break;

            // The configuration attribute carries a nested list of boolean options. The defaults
            // are entireConfiguration and incriminatingData on and defaultHostType and
            // hardwareOnly off. Type 93 turns both of the latter on, and unknown nested types are
            // ignored. A list holding only type 92 set to true saves with true, true, false, true.
            // The options are method locals, so a second configuration attribute in one statement
            // starts from the values the first left.
            case 51:
                Vector objectList = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                for(int i = 0; i < objectList.size(); i++)
                {
                    Attribute tempAttr = (Attribute)objectList.elementAt(i);
                    switch(tempAttr.getAttributeType())
                    {
                    case 89:
                        entireConfiguration = ((BooleanAttributeValuePair)tempAttr).getValue();
                        break;
                    case 90:
                        incriminatingData = ((BooleanAttributeValuePair)tempAttr).getValue();
                        break;
                    case 91:
                        defaultHostType = ((BooleanAttributeValuePair)tempAttr).getValue();
                        break;
                    case 92:
                        hardwareOnly = ((BooleanAttributeValuePair)tempAttr).getValue();
                        break;
                    case 93:
                        defaultHostType = true;
                        hardwareOnly = true;
                        break;
                    } // end switch
                } // end for
                saveConfigurationData(filename,entireConfiguration,incriminatingData,defaultHostType,hardwareOnly);
                break;

            case 52:
                capturePerformanceStats(filename);
                break;

            case 53:
                getReadLinkStatusDiagnostics(filename);
                break;

            case 50:
                performStateCapture(filename);
                break;
            case 94:
                gatherSupportData(filename);
                break;

            case 124:
                captureDiagnosticData(filename);
                break;


            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_UPLOAD_OPERATION"),
                        m_OneArgument);
                // An unrecognised upload attribute ends the command; uploads already run for
                // earlier attributes are kept.
                this.m_ExecutorUtils.handleError(4,m_ErrorString,null);
                return;
            } // end switch
        } // end while
    } // end performUploadOperation


    /**
     * Collects performance statistics into the upload file using the session sample settings,
     * given in seconds and converted to milliseconds. When both settings are 0, a single 5000 ms
     * sample is taken. Otherwise both are used as given, so interval 10 with 3 iterations becomes
     * 10000 ms and 3 samples. A nonzero result code from getLatestPerfStats is reported: codes 1,
     * 2 and 3 each have their own message, and any other code gets the generic one.
     */
    void capturePerformanceStats(String fileName) throws ScriptException
    {
        int reason = 0;
        int interval = 0;
        int iteration = 0;

        Trace.println(15,"inside capturePerformanceStats in CommandExecutor");

        // A new capture object is built on every call, replacing any earlier one held in the
        // field.
        m_CapturePerfStats = new CapturePerfStats(m_Facade,null);
        // If neither sample setting has been given, use the defaults.
        if((ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL ==0) &&
                (ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS ==0))
        {
            //--if no params set, using only one interval, 5 second to test
            interval = 5000;
            iteration = 1;
        } // end if
        else
        {
            interval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000;
            iteration  = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
        } // end else

        createSArrayFileWriter(fileName);
        if(m_SArrayFileWriter != null)
        {
            reason = m_CapturePerfStats.getLatestPerfStats(interval,iteration,m_SArrayFileWriter);
	    if(reason != 0)
	    {
		// Argument 0 is the array's user label, used by the message for code 1 and the generic
		// message. Codes 2 and 3 use fixed strings that take no arguments.
		m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();
		switch(reason)
		{
		case 1:
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ACCESS_CONTROLLER_ERROR"),
		      m_OneArgument);
		    this.m_ExecutorUtils.handleError(6,m_ErrorString,null);
		    break;
				
		case 2:	
		    m_ErrorString = (String)Resource.getString("SE_MISMATCHED_BOOT_TIMES");
		    this.m_ExecutorUtils.handleError(6, m_ErrorString, null);
		    break;
		case 3:
		    m_ErrorString = (String)Resource.getString("SE_MISMATCHED_OWNERSHIPS");
		    this.m_ExecutorUtils.handleError(6, m_ErrorString, null);
		    break;
		default:
		    m_ErrorString = MessageFormat.format(Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"),
		        m_OneArgument);
		    this.m_ExecutorUtils.handleError(6,m_ErrorString,null);
		    break;
		} // end switch
	    } // end if
            closeSArrayFileWriter();
        } // end if
    } // end capturePerformanceStats


    /**
     * Hands the file name, output writer and facade to a state capture requester and starts it.
     * This path does not use the shared upload writer. Only a ManagementOperationFailedException
     * is caught and reported with the script line.
     */
    void performStateCapture(String fileName) throws ScriptException
    {
        Trace.println(15,"inside performStateCapture");
        SEStateCaptureRequester stateCaptureRequester = new SEStateCaptureRequester(fileName,m_Out,m_Facade);
        try
        {
            stateCaptureRequester.startStateCapture();
        } // end try
        catch(ManagementOperationFailedException ex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STATE_CAPTURE"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,m_ErrorString,ex);
        } // end catch
    } // end performStateCapture

    /**
     * Stores the sample interval in seconds and the sample count in static fields of
     * ExecutorUtils. They outlive this executor and are what capturePerformanceStats reads.
     * Passing 0 for both brings back its single 5-second sample.
     */
    void setPerfMonValues(int takeSampleEvery, int howManySamples)
    {
        ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL = takeSampleEvery;
        ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS = howManySamples;
    } // end setPerfMonValues

    /**
     * Refreshes the array and prints one line per volume, pairing its label with the slot name of
     * its preferred controller. It walks volume groups in sorted order and each group's volumes in
     * sorted order, so only volumes reached through a volume group are listed.
     */
    void displayPreferredVolumeOwners() throws ScriptException
    {
        VolumeInfo currentVolumeInfo = null;
        ControllerInfo prefController = null;

        Trace.println(15,"displayPreferredOwnership) for the StorageArray");

        //  Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();




        // Get volume groups.
        Vector volumeGroupVector = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        // Loop through the volume groups and get respective volumes
        for (int volumeGroupPos = 0; volumeGroupPos < volumeGroupVector.size(); volumeGroupPos++)
        {
            // Get the volumeGroup.
            VolumeGroupInfo currentVolumeGroupInfo = (VolumeGroupInfo) (volumeGroupVector.elementAt(volumeGroupPos));

            // Get all the volume information.
            Vector volumeVector =
                m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(currentVolumeGroupInfo.getVolumeGroupRef());
            // Loop through all the volumes in the current volGroup
            // and display them.
            for (int volumePos = 0; volumePos < volumeVector.size(); volumePos++)
            {
                currentVolumeInfo = (VolumeInfo) (volumeVector.elementAt(volumePos));

                // Assumes every volume has a preferred controller, since the result is
                // dereferenced without a check.
                prefController = currentVolumeInfo.getPreferredManagerInfo();
                m_TwoArguments[0] = currentVolumeInfo.getUserAssignedLabel();
                m_TwoArguments[1] = prefController.getControllerSlotName();

                m_Out.println(MessageFormat.format(Resource.getString("SE_PREFERRED_VOLUME_OWNERS"),
                        m_TwoArguments));
            } // end for (each volumePos)

        } // end for (each volGroupPos)

    } // end displayPreferredVolumeOwners() method


    /**
     * Uses the same traversal as displayPreferredVolumeOwners but prints the controller that
     * currently owns each volume. Comparing the two outputs shows which volumes are away from
     * their preferred controller.
     */
    void displayVolumeDistribution() throws ScriptException
    {
        VolumeInfo currentVolumeInfo = null;
        ControllerInfo currentController = null;

        Trace.println(15,"displayVolumeDistribution) for the StorageArray");

        //  Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();


        // Get volume groups.
        Vector volumeGroupVector = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        // Loop through the volume groups and get respective volumes
        for (int volumeGroupPos = 0; volumeGroupPos < volumeGroupVector.size(); volumeGroupPos++)
        {
            // Get the volumeGroup.
            VolumeGroupInfo currentVolumeGroupInfo = (VolumeGroupInfo) (volumeGroupVector.elementAt(volumeGroupPos));

            // Get all the volume information.
            Vector volumeVector =
                m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(currentVolumeGroupInfo.getVolumeGroupRef());

            // Loop through all the volumes in the current volGroup
            // and display them.
            for (int volumePos = 0; volumePos < volumeVector.size(); volumePos++)
            {
                currentVolumeInfo = (VolumeInfo) (volumeVector.elementAt(volumePos));

                currentController = currentVolumeInfo.getCurrentManagerInfo();
                m_TwoArguments[0] = currentVolumeInfo.getUserAssignedLabel();
                m_TwoArguments[1] = currentController.getControllerSlotName();

                m_Out.println(MessageFormat.format(Resource.getString("SE_VOLUME_DISTRIBUTION"),
                        m_TwoArguments));
            } // end for (each volumePos)
        } // end for (each volGroupPos)
    } // end displayVolumeDistribution() method


    /**
     * Displays the premium features enabled on the RAID array.
     */
    void displayPremiumFeatures()
    {
        // Reads the stored snapshot without refreshing; the snapshot is current when reached
        // through showSArray, which refreshes first. Only enabled features are printed, one
        // resource string per capability value. disableFeature maps its attribute types onto these
        // same capability values.
        int numberOfFeatures = 0;
        String msgString = null;
        PremiumFeature[] premiumFeatures =
            m_StorageArrayInfo.getPremiumFeatures();
        numberOfFeatures = premiumFeatures.length;

        for (int index = 0; index < numberOfFeatures; index++)
        {
            if (premiumFeatures[index].getIsEnabled())
            {
                switch (premiumFeatures[index].getCapability().getValue())
                {
                case 8:
                    msgString = Resource.getString("STORAGEPARTITION2");
                    break;
                case 2:
                    msgString = Resource.getString("STORAGEPARTITION4");
                    break;
                case 7:
                    msgString = Resource.getString("STORAGEPARTITION8");
                    break;
                case 10:
                    msgString = Resource.getString("STORAGEPARTITION64");
                    break;
                case 9:
                    msgString = Resource.getString("STORAGEPARTITIONMAX");
                    break;
                case 11:
                    msgString = Resource.getString("STORAGEPARTITION16");
                    break;
                case 12:
                    msgString = Resource.getString("SNAPSHOT");
                    break;
                case 14:
                    msgString = Resource.getString("VOLUME_COPY");
                    break;
                case 13:
                    msgString = Resource.getString("REMOTE_MIRRORING");
                    break;
                case 17:
                    msgString = Resource.getString("GOLD_KEY");
                    break;
                case 16:
                    msgString = Resource.getString("MIXED_DRIVE_TYPES");
                    break;
                default:
                    Trace.println(15,"Unknown premium feature capability");
                    break;
                } // end switch
                // Now we select the feature to be printed.
                m_Out.println(msgString);
            } // end if
        } // end for
    } // end displayPremiumFeatures



    /**
     * Checks to see if the controllers, or the controllers and the host's clocks
     * are in sync.  This check is done before printing the health status.  If
     * there is a variation above the threshold (in minutes) specified by the
     * SE_MAX_TIMEDIFF_CONTROLLER_HOST resource, a message will be printed to
     * the output.  If the maximum threshold specified is zero (0), no
     * check is performed and this method simply returns.
     *
     * Called from: showSArray(Vector,boolean)
     */
    private void checkControllerClocks()
    {

        long timeA = 0;
        long timeB = 0;
        String strTimeA = null;
        String strTimeB = null;
        boolean clocksSynced = true;
        boolean simplexMode = false;


        ControllerTime controllerTime = null;
        Date currentDate = null;
        long currentTime = 0;
        long diffThreshold = 0;

        // Let's determine if we are in simplex mode (redundancy mode 2).
        ControllerRedundancyMode redundancyMode = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode();
        if(redundancyMode.getValue() == 2)
        {
            simplexMode = true;
        } // end if

        // Get the message time threshold.
        diffThreshold = Integer.parseInt(Resource.getString("SE_MAX_TIMEDIFF_CONTROLLER_HOST"));
        // The resource holds minutes, and multiplying by 60 gives seconds to match the controller
        // clocks. A resource value of 5 allows a 300-second difference, and a value of 0 disables
        // the check below.
        diffThreshold = diffThreshold*60;

        // If the threshold is 0, meaning no check will be done, so we return.
        if(diffThreshold == 0)
        {
            return;
        } // end if

        // Get the current time
        currentDate = new Date();

        // Convert the date to seconds
        long time = currentDate.getTime();
        // Host time in whole seconds since the epoch, the same unit the controller times use.
        currentTime = (time/1000);

        // Next get the controller times.
        try
        {
            controllerTime = m_Facade.getControllerTime();
        } // end try
        catch(Exception ex)
        {
            // This error is traced, but the command continues.
            Trace.println(15,"checkControllerClocks(): caught exception:" + ex);
            return;
        } // end catch

        // Controller times are seconds since the epoch, as their conversion to Date by multiplying
        // by 1000 shows. A value of 0 marks an unknown time, which is displayed as the unknown
        // string.
        timeA = controllerTime.getControllerATime();
        timeB = controllerTime.getControllerBTime();

        // Check for an unknown controller time.
        if(timeA == 0)
        {
            strTimeA = Resource.getString("SE_UNKNOWN");
        } // end if
        else
        {
            // Convert to ms - our format for constructing date objects.
            strTimeA = new Date(timeA*1000).toString();
        } // end else
        if(timeB == 0)
        {
            strTimeB = Resource.getString("SE_UNKNOWN");
        } // end if
        else
        {
            strTimeB = new Date(timeB*1000).toString();
        } // end else

        // Check to see if any are out of threshold.
        // Also, don't check if there is an unknown value from the controllers.
        if((timeA != 0) && (Math.abs(timeA-currentTime) > diffThreshold))
        {
            clocksSynced = false;
        } // end if
        else if(!simplexMode)
        {
            if((timeB != 0) && (Math.abs(timeB-currentTime) > diffThreshold))
            {
                clocksSynced = false;
            } // end if
        } // end else


        String strCurrentDate = currentDate.toString();

        // We don't print anything in sync message in a CLI.
        // Switching to the simplex format of the message if we only have one controller
        // left.
        if((!clocksSynced) && simplexMode)
        {
            m_TwoArguments[0] = strTimeA;
            m_TwoArguments[1] = strCurrentDate;
            m_Out.println(MessageFormat.format(Resource.getString("SE_SIMPLEX_CLOCK_SYNC"), m_TwoArguments));
        } // end if
        else if((!clocksSynced) && (!simplexMode))
        {
            m_ThreeArguments[0] = strTimeA;
            m_ThreeArguments[1] = strTimeB;
            m_ThreeArguments[2] = strCurrentDate;
            m_Out.println(MessageFormat.format(Resource.getString("SE_CLOCK_SYNC"), m_ThreeArguments));
        } // end else if
    } // end checkControllerClocks




    /**
     * Get the read link status diagnostics, and write them to a file.
     * @param filePath: The file used to contain to the read link status information.
     */
    void getReadLinkStatusDiagnostics(String filePath)throws ScriptException
    {
        RLSCSVWriter rlsWriter;
        File file;
        RLSResults readLinkStatusData = null;
        RLSInfo rlsInfo = null;

        file = new File(filePath);
        // Make sure the file doesn't already exist.
        if(file.exists())
        {
            // An existing file is removed before the diagnostics are fetched, so a fetch failure
            // leaves no file at that path.
            file.delete();
        } // end if

        try
        {
            readLinkStatusData = m_Facade.getReadLinkStatusDiagnostics();
        } // end try
        catch (ManagementOperationFailedException jalEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FETCHING_RLS"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,m_ErrorString,jalEx);
            return;
        } // end catch
        // Encapsulate the data in our RLS info object.
        rlsInfo = new RLSInfo(readLinkStatusData,m_StorageArrayInfo);
        rlsWriter = new RLSCSVWriter(rlsInfo,file);
        try
        {
            rlsWriter.write();
        } // end try
        catch (IOException ioEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_RLS_DATA"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,m_ErrorString,null);
        } // end catch
    } // end getReadLinkStatusDiagnostics



    /**
     * Applies session settings: stop-on-error, the session password and the performance monitor
     * sample settings. Once either sample attribute has been seen, the current pair is written
     * after every later attribute. The last write holds both values from the statement, and a
     * value not given is written as 0, so an interval of 10 alone stores 10 seconds and 0
     * iterations. An unknown attribute stops processing but keeps what earlier attributes applied.
     */
    void setSArraySession(Vector attributes) throws ScriptException
    {
        Attribute attribute;
        Enumeration attrEnumeration;
        boolean perfMonFlagSet = false;
        int sampleEveryNSeconds = 0;
        int howManySample = 0;

        Trace.println(15,"Set storage array session command called.");

        /************ Get attributes from stmt **************/
        attrEnumeration = attributes.elements();
        while(attrEnumeration.hasMoreElements())
        {
            attribute = (Attribute)attrEnumeration.nextElement();

            switch(attribute.getAttributeType())
            {
            case 67:
                boolean abortOnError = ((BooleanAttributeValuePair)attribute).getValue();
                m_ExecutorUtils.setStopOnError(abortOnError);
                break;
            case 30:
                String password = ((StringAttributeValuePair)attribute).getValue();
                this.specifyPassword(password);
                break;
            case 68:
                perfMonFlagSet = true;
                sampleEveryNSeconds = ((IntegerAttributeValuePair)attribute).getValue();
                break;
            case 69:
                perfMonFlagSet = true;
                howManySample = ((IntegerAttributeValuePair)attribute).getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(4,m_ErrorString,null);
                return;
            } // end switch

            if(perfMonFlagSet)
                setPerfMonValues(sampleEveryNSeconds,howManySample);

        } // end while (get attributes from stmt)
    } // end setSArraySession()


    /**
     * Changes array-wide settings in two phases. First every attribute is read and checked into
     * local flags and an edited copy of the cache parameters, so a rejected value stops the
     * command before anything changes. Then changes run in a fixed order: event log, media scan,
     * cache, clock, configuration reset, password, label, battery age, host type, failover delay,
     * redundancy mode. A failure in a directly called facade step returns, skipping later steps;
     * the helper methods catch their own failures and the sequence continues.
     */
    void setSArray(Vector attributes) throws ScriptException
    {
        Attribute attribute;
        Enumeration attrEnumeration;
        IntegerAttributeValuePair intAttrValPair;
        StringAttributeValuePair strAttrValPair;
        boolean setTime = false;
        int mediaScanRate = 0;
        boolean cacheBlockSizeFlag = false;
        boolean mediaScanFlag = false;
        boolean cacheFlushAmountFlag = false;
        boolean cacheThresholdFlag = false;
        Integer supportedSize = null;
        boolean resetConfigFlag = false;
        boolean resetEventLogFlag = false;
        boolean saLabelFlag = false;
        String saUserLabel = null;
        boolean resetBatteryFlag = false;
        boolean passwordFlag = false;
        String password = null;
        boolean hostTypeFlag = false;
        int hostTypeIndex = 0;
        String userSpecifiedHostType = null;
        boolean failoverAlertDelayChanged = false;
        int failoverAlertDelay = 0;
        final int failoverAlertDelayFactor = 60; // seconds to minutes
        boolean redundancyModeChanged = false;
        ControllerRedundancyMode redundancyMode = null;

        Trace.println(15,"Set storage array command called.");
        //       Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();


        // We start with a 'no refresh needed' state and set it depending on
        // which options are found and are going to change the state to needing
        // a refresh.
        m_ExecutorUtils.setNoRefreshNeeded(true);

        attrEnumeration = attributes.elements();
        SACache regularSACache = m_StorageArrayInfo.getCache();
        // Cache edits go to a copy of the current cache, so each comparison starts from the
        // array's setting. All three cache options are sent together in one setSACacheParams call,
        // with unchanged fields keeping the array's values.
        SACache newSACache = new SACache(regularSACache);
        while (attrEnumeration.hasMoreElements())
        {
            attribute = (Attribute)attrEnumeration.nextElement();
            switch(attribute.getAttributeType())
            {
            case 10:
                setTime = ((BooleanAttributeValuePair)attribute).getValue();
                break;
            case 3:
                intAttrValPair = (IntegerAttributeValuePair)attribute;
                // A null result means the requested block size is not accepted; the error text
                // comes from the same helper. The flag is set only when the supported size differs
                // from the current block size, so restating the current size sends nothing.
                supportedSize = m_ExecutorUtils.getSupportedSize(intAttrValPair.getValue(),
                        3);
                if(supportedSize != null)
                {
                    if(supportedSize.intValue() != newSACache.getCacheBlkSize())
                    {
                        // If the block size has changed, we need to refresh the data.
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        cacheBlockSizeFlag = true;
                        newSACache.setCacheBlkSize(supportedSize);
                    } // end if
                } // end if
                else
                {
                    m_ExecutorUtils.handleError(4,
                            m_ExecutorUtils.getSupportedSizeErrorString(3),
                            null);
                    return;
                } // end else
                break;
            case 21:
                intAttrValPair = (IntegerAttributeValuePair)attribute;
                int minMediaScanRate = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                int maxMediaScanRate = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
                int inputMediaScanRate = intAttrValPair.getValue();

                // check validity of media scan rate
                if((inputMediaScanRate != 0) &&
                        ((inputMediaScanRate < minMediaScanRate) || (inputMediaScanRate > maxMediaScanRate)))
                {
                    m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                    m_ThreeArguments[1] = new Integer(minMediaScanRate);
                    m_ThreeArguments[2] = new Integer(maxMediaScanRate);

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"),
                            m_ThreeArguments);

                    this.m_ExecutorUtils.handleError(4,
                            m_ErrorString,null);
                    return;
                } // end if

                // Don't refresh if there is no change in values.
                if(inputMediaScanRate != m_StorageArrayInfo.getMediaScanPeriod())
                {
                    // If the media scan flag is set, we need the refresh the data after the call.
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    mediaScanFlag = true;
                    mediaScanRate = intAttrValPair.getValue();
                } // end if
                break;
            case 22:
                intAttrValPair = (IntegerAttributeValuePair)attribute;

                if(intAttrValPair.getValue() != newSACache.getDemandFlushAmount())
                {
                    // If the flush amount has changed, we need to refresh the data.
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    cacheFlushAmountFlag = true;
                    newSACache.setDemandFlushAmount(intAttrValPair.getValue());
                } // end if

                break;
            case 24:
                intAttrValPair = (IntegerAttributeValuePair)attribute;

                if(intAttrValPair.getValue() != newSACache.getDemandFlushThreshold())
                {
                    // If the flush threshold has changed, we need to refresh the data.
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    cacheThresholdFlag = true;
                    newSACache.setDemandFlushThreshold(intAttrValPair.getValue());
                } // end if

                break;
            case 31:
                m_ExecutorUtils.setNoRefreshNeeded(false);
                resetEventLogFlag = ((BooleanAttributeValuePair)attribute).getValue();
                break;
            case 48:
                m_ExecutorUtils.setNoRefreshNeeded(false);
                hostTypeFlag = true;
                // The default host type may arrive as a numeric index or as a name. An index must
                // satisfy 0 <= index < number of host port types, so with 10 types an index of 10
                // is rejected and the message shows 0 to 9. A name is resolved through
                // getHostTypeNumber, where a negative result means it is unknown.
                if( attribute instanceof IntegerAttributeValuePair)
                {
                    hostTypeIndex = ((IntegerAttributeValuePair)attribute).getValue();
                    if ( hostTypeIndex < 0 || hostTypeIndex >= m_StorageArrayInfo.getHostPortType().length )
                    {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(0);
                        m_ThreeArguments[2] = new Integer( m_StorageArrayInfo.getHostPortType().length - 1);

                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"),
                                m_ThreeArguments);

                        m_ExecutorUtils.handleError(4,m_ErrorString,null);
                        return;
                    } // end if
                }

                else
                {
                    userSpecifiedHostType = ((StringAttributeValuePair)attribute).getValue();

                    hostTypeIndex =
                        m_StorageArrayInfo.getHostTypeNumber(userSpecifiedHostType);

                    if ( hostTypeIndex < 0 ) // is an invalid hostTypeIndex
                    {
                        m_TwoArguments[0] = userSpecifiedHostType;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());

                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"),
                                m_TwoArguments);

                        m_ExecutorUtils.handleError(4,
                                m_ErrorString,null);
                        return;
                    }
                }
                break;

            case 1:
                m_ExecutorUtils.setNoRefreshNeeded(false);
                resetBatteryFlag = ((BooleanAttributeValuePair)attribute).getValue();
                break;
            case 13:
                strAttrValPair = (StringAttributeValuePair)attribute;
                saUserLabel = strAttrValPair.getValue();

                // A refresh is only needed if the user changes the label
                // to a different one.
                if(!saUserLabel.equals(m_StorageArrayInfo.getUserAssignedLabel()) )
                {
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    saLabelFlag = true;
                } // end if
                break;
            case 23:
                m_ExecutorUtils.setNoRefreshNeeded(false);
                resetConfigFlag = ((BooleanAttributeValuePair)attribute).getValue();
                break;
            case 30:
                passwordFlag = true;
                strAttrValPair = (StringAttributeValuePair)attribute;
                password = strAttrValPair.getValue();
                break;
            case 60:
                intAttrValPair = (IntegerAttributeValuePair)attribute;
                failoverAlertDelay = intAttrValPair.getValue();
                // The bounds come out as 0/60 = 0 and 3600/60 = 60, so 60 passes and 61 is
                // rejected. An accepted value is sent to the facade unchanged.
                int min = 0/failoverAlertDelayFactor;
                int max = 3600/failoverAlertDelayFactor;
                if(( failoverAlertDelay < min) ||
                        (failoverAlertDelay > max ))
                {
                    m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                    m_ThreeArguments[1] = new Integer(min);
                    m_ThreeArguments[2] = new Integer(max);
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"),
                            m_ThreeArguments);
                    m_ExecutorUtils.handleError(4,m_ErrorString, null);
                    return;
                }
                m_ExecutorUtils.setNoRefreshNeeded(false);
                failoverAlertDelayChanged = true;
                break;
            case 122:
                intAttrValPair = (IntegerAttributeValuePair)attribute;
                // The integer is wrapped as given and only applied in the execute phase, after
                // every other change.
                redundancyMode = new ControllerRedundancyMode(intAttrValPair.getValue());
                redundancyModeChanged = true;
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"),
                        m_OneArgument);

                this.m_ExecutorUtils.handleError(4,m_ErrorString,null);
                return;
            } // end switch
        } // end while

        //****** Execute Command **************


        // Reset EventLog doesn't require any parameters, so it is called first.
        if(resetEventLogFlag)
        {
            resetEventLog();
        } // end if

        // Set media scan rate.
        if(mediaScanFlag)
        {
            Trace.printf(15,"Attempting to set media scan rate to %d.",
                    new Integer(mediaScanRate));
            try
            {
                m_Facade.setSAMediaScanPeriod(mediaScanRate);
            } // end try
            catch(ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,m_ErrorString,mofEx);
                return;
            } // end catch
        } // end if

        // Set cache values
        if(cacheBlockSizeFlag || cacheFlushAmountFlag || cacheThresholdFlag)
        {
            Trace.println(15,"Attempting to set storage array cache values.");
            try
            {
                m_Facade.setSACacheParams(newSACache);
            } // end try
            catch(ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CACHE"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,m_ErrorString,mofEx);
                return;
            } // end catch
        } // end if

        if(setTime)
        {
            setTime();
        } // end if

        if(resetConfigFlag)
        {
            resetConfiguration();
        } // end if


        if(passwordFlag)
        {
            Trace.println(15,"Attempting to set password.");
            try
            {
                // The session password, empty if none was given, is sent as the old password. The
                // session password becomes the new one only after the array accepts the change, so
                // getPassword and later changes use the value the array holds.
                m_Facade.setSAPassword(m_Password,password);
            } // end try
            catch(ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_PASSWORD"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofEx);
                return;
            } // end catch
            // Change the current password to the changed password.
            m_Password = password;
        } // end if
        if(saLabelFlag)
        {
            Trace.println(15,"Attempting to set storage array user label.");
            try
            {
                m_Facade.setSAUserLabel(saUserLabel);
            } // end try
            catch(ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofEx);
                return;
            } // end catch
        } // end if

        if(resetBatteryFlag)
        {
            resetBatteryAgeSA();
        } // end if

        if (hostTypeFlag)
        {
            Trace.println(15,"Attempting to set storage array default host type.");

            try
            {
                m_Facade.setHostPortType(null,hostTypeIndex);
            } // end try
            catch (ManagementOperationFailedException mofEx)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_DEFAULT_HOST_TYPE"),
                        m_OneArgument);

                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofEx);
                return;
            } // end catch
        } // end if
        if(failoverAlertDelayChanged)
        {
            try
            {
                m_Facade.setVolXferAlertDelayPeriod(failoverAlertDelay);
            } // end try
            catch(ManagementOperationFailedException mofex)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_FAILOVER_ALERT_DELAY"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofex);
                return;
            } // end catch

        } // end if
        if(redundancyModeChanged)
        {
            try
            {
                m_Facade.setRedundancyMode(redundancyMode);
            } // end try
            catch (ManagementOperationFailedException mofex)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SET_REDUNDANCY_MODE"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString, mofex);
                return;
            } // end catch
        } // end if
    } // end setSArray()

    /**
     * Asks the array to take a new read link status baseline; a failure is reported with the
     * script line.
     */
    void setReadLinkStatusBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setReadLinkStatusBaseline();
        } // end try
        catch (ManagementOperationFailedException mofex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofex);
            return;
        } // end catch
    } // end setReadLinkStatusBaseline



    void resetDiagnosticData() throws ScriptException
    {
        // Reads a fresh snapshot directly from the facade rather than through
        // refreshFacadeAndInfos, and stores it as the current snapshot.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = m_StorageArrayInfo.getDdcTag();

        if (Trace.isTracing(83))
        {
            Trace.println(15,"DdcTag=" + ddcTag.getValue());
        }

        // A zero diagnostic data tag is reported as a warning, not an error, and no reset is
        // requested from the array.
        if( ddcTag.getValue() == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                        Resource.getString("SE_RESET_DDC_NULL_TAG"),
                        m_OneArgument);

            this.m_ExecutorUtils.handleWarning(m_ErrorString);

            return;
        }

        try
        {
            m_Facade.resetDiagnosticData(ddcTag);
        } // end try
        catch (ManagementOperationFailedException mofex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"),
                    m_OneArgument);


            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,mofex);

            return;

        }
    }

    /**
     * Starts the array identification through the facade. A failure is reported with the script
     * line and the method then returns normally.
     */
    void startSArrayLocate() throws ScriptException
    {
        try
        {
            m_Facade.startSAIdentification();
        } // end try
        catch (ManagementOperationFailedException mofex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_START_SA_LOCATE"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofex);
        } // end catch
    } // end startSArrayLocate()
    /**
     * Stops identification through the facade, with the same reporting as startSArrayLocate.
     */
    void stopSArrayLocate() throws ScriptException
    {
        try
        {
            m_Facade.stopIdentification();
        } // end try
        catch (ManagementOperationFailedException mofex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_STOP_SA_LOCATE"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofex);
        } // end catch
    } // end stopSArrayLocate()
    /**
     * Disables one premium feature per attribute, translating each attribute type into the
     * capability value that displayPremiumFeatures uses for the same feature. Unknown types are
     * traced and skipped with continue. A facade failure is reported without leaving the loop, so
     * later features in the statement are still attempted.
     */
    void disableFeature(Vector attributes) throws ScriptException
    {
        Enumeration attrEnumeration;
        Attribute attribute;

        int type = 0;
        Trace.println(15,"disable storage array premium feature command called.");


        attrEnumeration = attributes.elements();
        while (attrEnumeration.hasMoreElements())
        {
            attribute = (Attribute) attrEnumeration.nextElement();
            // Map the attribute to the capability to be disabled.
            switch (attribute.getAttributeType())
            {
            case 71:
                type = 8;
                break;
            case 72:
                type = 2;
                break;
            case 73:
                type = 7;
                break;
            case 74:
                type = 11;
                break;
            case 75:
                type = 10;
                break;
            case 76:
                type = 9;
                break;
            case 77:
                type = 12;
                break;
            case 78:
                type = 13;
                break;
            case 79:
                type = 14;
                break;
            case 120:
                type = 16;
                break;
            case 121:
                type = 17;
                break;
            default:
                Trace.println(15,"Unknown feature.");
                continue;
            }
            try
            {
                m_Facade.disableFeature(new Capability(type));
            } // end try
            catch (ManagementOperationFailedException mofex)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format("SE_ERROR_DISABLE_FEATURE",m_OneArgument);
                this.m_ExecutorUtils.handleError(2,
                        m_ErrorString,mofex);
            } // end catch
        } // end while
    } // end disableFeature


    /**
     * Clears the array configuration through the facade. A failure is reported and the method
     * returns normally, which lets setSArray continue with its later steps.
     */
    void resetConfiguration() throws ScriptException
    {
        Trace.println(15,"Attempting to reset storage array configuration.");
        try
        {
            this.m_Facade.clearSAConfiguration();
        } // end try
        catch (ManagementOperationFailedException mofEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_CONFIG"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,mofEx);
        } // end catch
    } // end resetConfiguration()

    /**
     * Clears the event log through the facade; as with resetConfiguration, a failure is reported
     * and does not stop setSArray's sequence.
     */
    void resetEventLog() throws ScriptException
    {
        Trace.println(15,"Attempting to clear event log.");
        try
        {
            m_Facade.resetMel();
        } // end try
        catch(ManagementOperationFailedException mofEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,mofEx);
        } // end catch
    } // end resetEventLog()

    /**
     * Sets the controller clocks through the facade; a failure is reported with the script line
     * and the caller continues.
     */
    void setTime() throws ScriptException
    {
        Trace.println(15,"Attempting to set controller clocks.");
        try
        {
            m_Facade.setControllerTime();
        } catch (ManagementOperationFailedException mofEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,mofEx);
        } // end catch
    } // end setTime()


    /**
     * Reorders the array's tray positions to follow the given tray ids. The list must have exactly
     * as many ids as the array has positions. Each id is matched against the existing positions,
     * and the match goes at the same index as the id: with ids 0 and 1 and input [1, 0], the array
     * receives the position for 1 then the one for 0. An unmatched id or a refused -1 stops before
     * the facade call. The stored snapshot is used without refreshing.
     */
    void setTrayPositions(Vector inputTrayIds) throws ScriptException
    {
        boolean found = false;
        int entryInt;
        TrayPosition[] sarrayTrayPos = m_StorageArrayInfo.getTrayPositionList().getTrayPosition();
        int numTrayPositions = sarrayTrayPos.length;
        String boardId = null;

        if (numTrayPositions != inputTrayIds.size())
        {
            m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_ID_LIST");
            this.m_ExecutorUtils.handleError(6,
                    m_ErrorString,
                    null);
            return;
        }
        TrayPosition[] inputTrayPos = new TrayPosition[numTrayPositions];

        for (int j = 0; j < numTrayPositions; j++)
        {
            entryInt = ((Integer)inputTrayIds.elementAt(j)).intValue();

            // A tray id of -1 is only accepted for the listed controller boards.
            if (entryInt == -1)
            {
                ControllerInfo[] cis = m_StorageArrayInfo.getControllerInfos();
                 // Only the first controller's board id decides whether a tray id of -1 is
                 // allowed.
                 boardId = cis[0].getBoardID();
                if ((boardId.compareTo(BOARDID_4774) != 0) &&
                         (boardId.compareTo(BOARDID_4884)!= 0) &&
                         (boardId.compareTo(BOARDID_5884)!= 0) &&
                         (boardId.compareTo(BOARDID_2772)!= 0) &&
                         (boardId.compareTo(BOARDID_2882) != 0) &&
                         (boardId.compareTo(BOARDID_5885)!= 0))
                {
                    m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_CTLR_ID");
                    this.m_ExecutorUtils.handleError(6,
                            m_ErrorString,
                            null);
                    return;
                }
            }

            // The search scans every existing position without stopping at the first match,
            // placing the matching entry at the input's index.
            for (int i=0; i < numTrayPositions; i++)
            {
                if ( (sarrayTrayPos[i].getTrayId()) == entryInt )
                {
                    inputTrayPos[j] = sarrayTrayPos[i];
                    found = true;
                }
            }

            if (found != true)
            {
                // The message shows the tray id exactly as it appeared in the input list.
                m_OneArgument[0] = inputTrayIds.elementAt(j);
                m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_TRAYPOS_INVALID_TRAY_ID"),
                        m_OneArgument);
                this.m_ExecutorUtils.handleError(6,
                        m_ErrorString,
                        null);
                return;
            }
            // Reset so that each input id must find its own match.
            found = false;
        }

        try
        {
            m_Facade.setSATrayPositions(inputTrayPos);
        } // end try
        catch (ManagementOperationFailedException mofEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_POSITIONS"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,
                    mofEx);
        } // end catch
    } // end setTrayPosition()

    // Clears the staged firmware area.
    void clearStagedFirmware() throws ScriptException
    {
        ManagementOperationFailedException mofEx = null;
        Trace.println(15,"clear staged area command called.");

        //Refresh ...storage array facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // The staged area is checked on the refreshed snapshot, so a clear request with nothing
        // staged is reported without any facade call.
        if (!m_StorageArrayInfo.isStagedAreaValid())
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_FW_NOT_STAGED_MESSAGE"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(6,m_ErrorString,null);
            return;
        }

        Trace.println(15,"Starting to clear staged area.");

        try
        {
            m_Facade.invalidateStagedFirmware();
        } // end try
        catch (Exception exception)
        {
            // Every exception is caught. mofEx stays null for any other exception type, so
            // handleError then receives no cause object.
            if (exception instanceof ManagementOperationFailedException)
            {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                    Trace.println( 79,
                            "MOF exception during clearing staged firmware, return code " +
                            mofEx.getJALReturnCode().getValue());


            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "Non-MOF exception during clearing staged firmware: " + exception);
            }
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_CLEAR_ERROR_CLEARRING"), m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofEx);
        } // end catch
    } // end clearStagedFirmware()

    /**
     * Builds the support data collector for the file with the facade and executor utilities, and
     * executes it through a direct run call.
     */
    private void gatherSupportData(String filepath)
    {
        // Create the object and run by itself
        GatherSupportDataCLI gatherSupportDataCLI =
            new GatherSupportDataCLI(m_Facade, filepath, m_ExecutorUtils);

        gatherSupportDataCLI.run();
    }


    /**
     * Builds the diagnostic data capture for the file with the facade and executor utilities and
     * asks it for the data.
     */
    private void captureDiagnosticData(String filepath)
    {
        DiagnosticDataCapture dataCapture = new DiagnosticDataCapture(m_Facade, filepath, m_ExecutorUtils);
        dataCapture.getData();
    }



    /**
     * Refreshes the snapshot, reads the unreadable sector database and prints it as a text table
     * with a header, or a no-entries message when the database is empty. A read failure is traced
     * with its return code when tracing is on, then reported.
     */
    void showUnreadableSectorDatabase() throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        UnreadableSectorTableEntry [] unreadSectorEntries;

        try
        {
            unreadSectorEntries =
                m_Facade.readUnreadableSectorDatabase().getDatabase();
        } // end try
        catch(ManagementOperationFailedException mofException)
        {
            if (Trace.isTracing(79))
                Trace.println(79,
                        "MOF exception during reading unreadable sectors, return code " +
                        mofException.getJALReturnCode().getValue());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString,mofException);
            return;
        } // end catch


        // The printer is given the refreshed snapshot along with the entries to build the table.
        if (unreadSectorEntries.length > 0)
        {
            SectorTablePrinter printer = new SectorTablePrinter(unreadSectorEntries,
                    m_StorageArrayInfo);
            m_Out.println(printer.getTextTablePrinter().getColHeader());
            m_Out.println(printer.getTextTablePrinter().getTableData());
        } // end if
        else
        {
            m_Out.println(Resource.getString("SE_NO_UNREADABLE_SECTORS"));
        } // end else
    } // end showUnreadableSectorDatabase



    /**
     * Asks the array to assign hot spares automatically. Every exception is caught; only a
     * ManagementOperationFailedException is passed to handleError as the cause, while other types
     * are traced and reported with a null cause.
     */
    void autoConfigureHotSpares() throws ScriptException
    {
        ManagementOperationFailedException mofEx = null;

        Trace.println(15,"auto assign hot spares command called.");
        try
        {
            m_Facade.autoAssignHotSpares();
        } // end try
        catch (Exception exception)
        {
            if (exception instanceof ManagementOperationFailedException)
            {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                    Trace.println( 79,
                            "MOF exception during autoAssignHotSpares(), return code " +
                            mofEx.getJALReturnCode().getValue());
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "Non-MOF exception during autoAssignHotSpares(): " + exception);
            }
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"), m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofEx);
        } // end catch

    } // end autoConfigureHotSpares

    /**
     * Creates a configuration from the array's automatic candidates. Candidates are requested with
     * an empty template array, their drive and RAID types recorded, and the statement's attributes
     * collected. The request goes to the array only when the configuration is the default one or
     * checkParameters does not return -1. A null candidate list means getConfigurationCandidates
     * has already reported its failure.
     */
    void autoConfigureArray(Vector attributes) throws ScriptException
    {
        Enumeration attributeEnumerator = attributes.elements();
        ManagementOperationFailedException mofEx = null;

        if (Trace.isTracing(15))
            Trace.println( 15,
                    "autoConfigureArray command called.");

        AutoConfig autoConfig = null;
        AutoConfigTemplate[] emptyTemplates = new AutoConfigTemplate[0];
        AutoConfigCandidateList autoConfigCandidates =
            getConfigurationCandidates(emptyTemplates);
        if (autoConfigCandidates == null)
            return; // error already reported
        AutoConfigCandidate[] acCandidate =
            autoConfigCandidates.getAutoConfigCandidate();

        autoConfig =
            new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

        if( autoConfig.saveDriveAndRAIDTypes(acCandidate) == -1 )
          return; // error, prevent silent reconfiguration

        autoConfig.collectAutoConfigAttributes(attributeEnumerator);

        // m_IsThisDefaultConfiguration short-circuits the test, so checkParameters runs only for a
        // non-default configuration.
        if(autoConfig.m_IsThisDefaultConfiguration || (autoConfig.checkParameters() != -1))
        {
            autoConfig.setupAutoConfigCandidates();

            try
            {
              m_Facade.createAutoConfig(autoConfig.m_AutoConfigCandidates);
              showString(Resource.getString("SE_AUTOCONFIG_REQUEST_RECEIVED"));
            } // end try
            catch (Exception exception)
            {
              if (exception instanceof ManagementOperationFailedException)
              {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                  Trace.println( 79,
                          "SE createAutoConfig: MOF exception, return code " +
                          mofEx.getJALReturnCode().getValue());
              }
              else
              {
                if (Trace.isTracing(79))

                  Trace.println(79,
                          "SE createAutoConfig: Non-MOF exception: " + exception);
              }
              m_OneArgument[0] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"),
                                                   m_OneArgument);
              this.m_ExecutorUtils.handleError(2,
                                               m_ErrorString, mofEx);
            }
        }
    } // end of autoConfigureArray(Vector attributes)

    /**
     * Runs the same candidate, attribute and parameter steps as autoConfigureArray, but does not
     * create the configuration. Instead it turns each prepared candidate back into its template
     * and asks the array for candidates matching those templates. The returned candidates feed
     * BuildAutoConfigSummary, whose summary section is printed. A null second list is reported
     * here with the autoconfig message.
     */
    void getAutoConfigPreview(Vector attributes) throws ScriptException
    {
        Enumeration attributeEnumeration = attributes.elements();

        if (Trace.isTracing(15))
            Trace.println( 15,
                    "getAutoConfigPreview command called.");

        AutoConfig autoConfig = null;
        AutoConfigTemplate[] emptyTemplates = new AutoConfigTemplate[0];
        AutoConfigCandidateList autoConfigCandidates =
            getConfigurationCandidates(emptyTemplates);
        if (autoConfigCandidates == null)
            return; // error already reported
        AutoConfigCandidate[] acCandidate =
            autoConfigCandidates.getAutoConfigCandidate();

        autoConfig =
            new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

        if( autoConfig.saveDriveAndRAIDTypes(acCandidate) == -1 )
          return; // error, prevent silent reconfiguration

        autoConfig.collectAutoConfigAttributes(attributeEnumeration);

        if(autoConfig.m_IsThisDefaultConfiguration || (autoConfig.checkParameters() != -1))
        {
                autoConfig.setupAutoConfigCandidates();

                // One template per prepared candidate, taken in the same order as
                // m_AutoConfigCandidates.
                AutoConfigTemplate acTemplate[] =
                    new AutoConfigTemplate[autoConfig.m_AutoConfigCandidates.length];

                for(int i=0; i<autoConfig.m_AutoConfigCandidates.length; i++ )
                {
                    acTemplate[i] =
                        (autoConfig.m_AutoConfigCandidates[i]).getAutoConfigTemplate();
                } // end for
                AutoConfigCandidateList acCandidateList =
                getConfigurationCandidates(acTemplate);

                if( null != acCandidateList )
                {
                    AutoConfigCandidate[] previewCandidates =
                        acCandidateList.getAutoConfigCandidate();

                    BuildAutoConfigSummary autoConfigSummary =
                        new BuildAutoConfigSummary(
                                m_Facade,
                                m_StorageArrayInfo,
                                autoConfig,
                                previewCandidates);

                    autoConfigSummary.buildSummarySection();
                    m_Out.println(autoConfigSummary.m_SummarySection);
                } // end if
                else // error from server instead of ac candidate list
                {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"),
                                                       m_OneArgument);
                  this.m_ExecutorUtils.handleError(2,
                                                   m_ErrorString, null);
                } // end else
            } // end if
    } // end getAutoConfigPreview(Vector attributes)


    /**
     * Queries the array for auto-configuration candidates matching the given templates; both
     * callers pass an empty array on their first call. Any exception is reported, with a
     * ManagementOperationFailedException passed as the cause, and turns into a null return, which
     * callers test instead of catching.
     */
    AutoConfigCandidateList getConfigurationCandidates(
            AutoConfigTemplate[] templates) throws ScriptException
    {
        ManagementOperationFailedException mofEx = null;
        AutoConfigCandidateList acCandidateList = null;
        try
        {
            acCandidateList =
                m_Facade.getAutoConfigCandidates(templates);
        } // end try
        catch (Exception exception)
        {
            if (exception instanceof ManagementOperationFailedException)
            {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                    Trace.println( 79,
                            "SE getAutoConfigPreview: MOF exception, return code " +
                            mofEx.getJALReturnCode().getValue());


            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "Non-MOF exception during getConfigurationCandidates(): " + exception);
            }
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofEx);
            acCandidateList = null;
        } // end catch
        return acCandidateList;
    } // end getConfigurationCandidates


    /**
     * Prints drive channel statistics for every channel when no channel numbers are given, or only
     * for the listed ones. In this method the attribute vector holds Integer channel numbers, not
     * Attribute objects. All numbers are validated before anything prints: with channels 1 to 4
     * and input [2, 7], channel 7 is reported and no statistics appear.
     */
    void showDriveChannelStatistics(Vector attributes) throws ScriptException
    {
        StringBuffer buffer = new StringBuffer();

        // Refresh data
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        DriveChannelProfile channelProfile = new DriveChannelProfile(m_Facade);

        // Check if user gave channel #'s (if user gave zero channel numbers, show all)
        if (attributes.size() != 0)
        {
            // Get drive channel information and validate each channel given by user
            DriveChannel[] channels = m_StorageArrayInfo.getDriveChannels();
            int currentChannel;
            Vector channelsVector = new Vector();
            for (int i = 0; i < attributes.size(); i++)
            {
                // Find current channel
                currentChannel = ((Integer)attributes.elementAt(i)).intValue();
                int driveChannelCount;
                // Linear search that stops at the first channel with the requested number; ending
                // at channels.length means there was no match.
                for (driveChannelCount = 0;
                        driveChannelCount < channels.length
                        && channels[driveChannelCount].getChannel() != currentChannel;
                        driveChannelCount ++);

                if (driveChannelCount == channels.length)
                {
                    // Drive channel cannot be found, channel doesn't exist on this SA - error
                    m_TwoArguments[0] = new Integer(currentChannel);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_INVALID_DRIVE_CHANNEL"), m_TwoArguments);
                    this.m_ExecutorUtils.handleError(2,
                            m_ErrorString, null);
                    return;
                }

                // Channels are kept in input order, and a number given twice is included twice.
                channelsVector.add(channels[driveChannelCount]);
            }

            // All channel #'s are valid, build drive channel section from valid stats
            DriveChannel[] selectedChannels = new DriveChannel[channelsVector.size()];
            channelsVector.copyInto(selectedChannels);
            channelProfile.buildDriveChannelSectionFor(buffer, selectedChannels);
        }
        else
        {
            // Show all drive channel stats
            channelProfile.buildDriveChannelSection(buffer);
        }

        m_Out.println(buffer.toString());
    }

    /**
     * Clears drive channel statistics through the facade, using the same catch-all reporting as
     * autoConfigureHotSpares.
     */
    void clearDriveChannelStatistics() throws ScriptException
    {
        ManagementOperationFailedException mofEx = null;
        try
        {
            m_Facade.clearDriveChannelStatistics();
        } catch (Exception exception)
        {
            if (exception instanceof ManagementOperationFailedException)
            {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "MOF exception during clearDriveChannelStatistics(), return code " +
                            mofEx.getJALReturnCode().getValue());
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                            "Non-MOF exception during clearDriveChannelStatistics(): " + exception);
            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofEx);
        } // end catch
    } // end clearDriveChannelStatistics

    /**
     * Passes channel and status to the facade unchanged. The error message names the channel and
     * the script line.
     */
    void setDriveChannelStatus(int channel, int status)
    throws ScriptException
    {
        ManagementOperationFailedException mofEx = null;
        try
        {
            m_Facade.setDriveChannelState(channel, status);
        } // end try
        catch (Exception exception)
        {
            if (exception instanceof ManagementOperationFailedException)
            {
                mofEx = (ManagementOperationFailedException)exception;
                if (Trace.isTracing(79))
                    Trace.println( 79,
                            "MOF exception during setDriveChannelStatus(), return code " +
                            mofEx.getJALReturnCode().getValue());
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println( 79,
                            "Non-MOF exception during setDriveChannelStatus(): " + exception);
            }
            m_TwoArguments[0] = new Integer(channel);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SET_DRIVE_CHANNEL_STATUS"),
                    m_TwoArguments);
            this.m_ExecutorUtils.handleError(2,
                    m_ErrorString, mofEx);
        } // end catch
    } // end setDriveChannelStatus

    /**
     * Asks the facade to stop a drive firmware download on the array and reports a failure with
     * the script line.
     */
    void stopSArrayDriveFirmwareDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        } // end try
        catch(ManagementOperationFailedException mofEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"),
                    m_OneArgument);
            this.m_ExecutorUtils.handleError(2,m_ErrorString,mofEx);
        } // end catch
    } // end stopSArrayDriveFirmwareDownload

} // end class SArrayExecutor
