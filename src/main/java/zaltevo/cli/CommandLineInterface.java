/*
 * Implements a command-line tool that either edits the local device and alert configuration or
 * runs a script against one storage array. main sets process-wide properties and calls performOpp,
 * which records the arguments for error reports, fills the option fields in parseArguments, checks
 * how they combine in validateArgs, optionally enables tracing, and then runs one action chosen by
 * a fixed order of flags. Script runs go through loadScriptEngine, which builds either a
 * REST-based SecureCli engine or a legacy engine from a device coupler found by discovering
 * controllers. Every path yields an int code that exitApp prints as a message and uses as the exit
 * status, with m_MessageArgs carrying details from the failing step.
 */
package zaltevo.cli;

import com.netapp.eseries.ssl.SSLContextFactory;

import zaltevo.dmv.AlertUtilities;
import zaltevo.dmv.SMTPAlertSetting;
import zaltevo.dmv.SSLContextProviderImpl;
import zaltevo.dmv.VersionStamp;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.dmv.securecli.DeviceDiscovery;
import zaltevo.dmv.securecli.RestClient;
import zaltevo.dmv.securecli.RestClientException;
import zaltevo.dmv.securecli.RestClientManager;
import zaltevo.dmv.securecli.SecureCli;
import zaltevo.dmv.unsupported.UnsupportedSADeviceCoupler;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.logger.unix.SyslogUtilities;
import zaltevo.logger.windows.WindowsEventLogger;
import zaltevo.services.sa.DualPasswordService;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptEngineControlV2;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Console;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.net.ssl.SSLHandshakeException;

/**
 * This class is the starting point for the Command Line Interface application.
 */
public class CommandLineInterface
{

    // Exit values
    static final int INVALID_INPUT                      = -2;
    /**
     * Each exit value is handed to System.exit by exitApp, whose switch also chooses the message
     * printed for it; a value with no case there reaches the default branch, which logs a warning
     * and asserts. INVALID_INPUT (-2) is returned by the support-bundle and schedule sub-commands,
     * and performOpp rewrites it to INVALID_SCRIPT_SYNTAX before exiting.
     */
    static final int INVALID_ENTRY                      = -1;
    static final int SUCCESSFUL                         = 0;
    static final int INVALID_USAGE                      = 1;
    static final int SCRIPT_FILE_DOES_NOT_EXIST         = 2;
    static final int ERROR_OPENING_OUTPUT_FILE          = 3;
    static final int NO_STORAGE_ARRAY_AT_ADDRESS        = 4;
    static final int ADDRESSES_SPECIFY_DIFFERENT_ARRAYS = 5;
    static final int NO_SANAME_FOR_HOST_AGENT_CONNECT   = 6;
    static final int SANAME_NOT_AT_ADDRESS              = 7;
    static final int SANAME_NOT_UNIQUE                  = 8;
    static final int SANAME_NOT_IN_CONFIG_FILES         = 9;
    static final int NO_MANAGEMENT_CLASS_FOR_SA         = 10;
    static final int NO_SA_IN_CONFIG_FILE_FOUND         = 11;

    /**
     * Used for any Throwable that escapes performOpp in main and as the fallback of
     * convertToExitValue for CLIException types it has no case for; exitApp prints it through
     * INTERNAL_ERROR_MESSAGE with the code itself as the message argument.
     */
    static final int INTERNAL_ERROR                     = 12;

    /**
     * exitApp prints m_MessageArgs[0] for this code without a null check, so every path that
     * returns it stores a one-element message array first: sub-command error text, the unknown
     * client-type message and script parse errors all reach the user this way.
     */
    static final int INVALID_SCRIPT_SYNTAX              = 13;

    /**
     * Returned when a device coupler cannot be created or initialized, when a legacy coupler class
     * cannot be reflectively instantiated, or when a stored node's controller addresses do not
     * resolve; exitApp names the array from m_StorageArrayName, or uses the unnamed label.
     */
    static final int UNABLE_TO_COMMUNICATE              = 14;
    /**
     * Set when parseArguments sees a flag twice; the repeated flag's text becomes m_MessageArgs[0]
     * for DUPLICATE_ARGUMENT_MESSAGE, and the usage text is printed after it.
     */
    static final int DUPLICATE_ARGUMENT                 = 15;
    static final int EXECUTION_ERROR                    = 16;
    static final int NO_HOST_AT_ADDRESS                 = 17;
    static final int WWNAME_NOT_IN_CONFIG_FILES         = 18;
    static final int WWNAME_NOT_AT_ADDRESS              = 19;
    static final int UNKNOWN_IP                         = 20;

    static final int PM_CONFIG_FILE_CORRUPTED           = 21;
    static final int UNABLE_TO_COMMUNICATE_TO_PM        = 22;
    static final int UNEXIST_ALERT                      = 23;

    static final int WRONG_ORGANIZER_NODE               = 24;
    static final int CMD_NOT_AVAILABLE                  = 25;
    static final int DEVICE_NOT_IN_CONFIG_FILE          = 26;
    static final int ERROR_UPDATING_CONFIG_FILE         = 27;
    static final int UNKNOWN_HOST_ERROR                 = 28;

    static final int SENDER_CONTACT_FILE_NOT_FOUND      = 29;
    static final int READ_SENDER_CONTACT_FILE_FAILED    = 30;
    static final int USERDATA_FILE_EXISTS               = 31;

    static final int BAD_EMAIL_INFORMATION_TO_INCLUDE   = 32;
    static final int BAD_EMAIL_FREQUENCY                = 33;

    /**
     * Returned by validateArgs when -r accompanies an alert add or delete (-a or -x); this check
     * comes before every other check of that command, so no other problem is reported alongside
     * it.
     */
    static final int OPTION_REMOVED                     = 34;

    static final int UNKNOWN_ALERT_PRIORITY             = 35;

    /**
     * PASSWORD_REQUIRED through INVALID_MONITOR_TOKEN come from CLIExceptions thrown in
     * invokePasswordHandler and mapped by convertToExitValue. The 30-character password limit is
     * written out both where it is checked and in the message exitApp prints, so the two must
     * change together.
     */
    static final int PASSWORD_REQUIRED                  = 36;
    static final int INVALID_MONITOR_PASSWORD           = 37;
    static final int INVALID_ADMIN_PASSWORD             = 38;
    static final int EXCEEDED_MAX_CHARS_FOR_PASSWORD    = 39;
    static final int INVALID_MONITOR_TOKEN              = 40;

    /**
     * ASUP_CONFIG_ERROR and MAIL_SERVER_UNKNOWN are returned only after the handling code has
     * printed its own message, so exitApp adds nothing for them beyond the generic failure line.
     */
    static final int ASUP_CONFIG_ERROR                  = 41;
    static final int MAIL_SERVER_UNKNOWN                = 42;

    static final int ASUP_SMTP_REPLY_ADDRESS_REQUIRED   = 43;
    static final int NO_ASUP_ARRAYS_DETECTED            = 44;

    static final int ASUP_INVALID_MAIL_RELAY_SERVER     = 45;
    static final int ASUP_INVALID_SENDER_EMAIL          = 46;
    static final int ASUP_INVALID_PAC_SCRIPT            = 47;
    static final int ASUP_INVALID_PROXY_SERVER_HOST_ADDRESS = 48;
    static final int ASUP_INVALID_PROXY_SERVER_PORT_NUMBER  = 49;
    static final int ASUP_INVALID_AUTHENTICATION_PARAMETER  = 50;
    static final int ASUP_INVALID_DAILY_TIME_PARAMETER      = 51;
    static final int ASUP_INVALID_DAY_OF_WEEK_PARAMETER     = 52;
    static final int ASUP_INVALID_WEEKLY_TIME_PARAMETER     = 53;
    static final int ASUP_INVALID_SCHEDULE_PARSING          = 54;

    static final int ASUP_INVALID_SA_SPECIFIED              = 55;
    static final int ASUP_INVALID_INPUT_ARCHIVE             = 56;
    static final int ASUP_INVALID_OUTPUT_LOG                = 57;
    static final int ASUP_TRANSMISSION_FILE_COPY_ERROR      = 58;

    static final int ASUP_DUPLICATE_NAMED_ARRAYS            = 59;
    static final int ASUP_NO_SPECIFIED_ARRAY_FOUND          = 60;
    static final int ASUP_NO_SPECIFIED_WWID_FOUND           = 61;
    static final int ASUP_FILTERED_TRANSMISSION_LOG_ERROR   = 62;
    static final int ASUP_TRANSMISSION_ARCHIVE_DOES_NOT_EXIST = 63;

    /**
     * These codes come from the REST-based path in loadScriptEngine and createSecureScriptEngine,
     * from ScriptExceptionControl types caught in performScript, and from readPassword through
     * convertToExitValue.
     */
    static final int NO_VALID_REST_CLIENT_DISCOVERED        = 64;
    static final int INVALID_CLI_VERSION                    = 65;
    static final int INVALID_USERNAME_OR_PASSWORD           = 66;
    static final int UNTRUSTED_CONNECTION                   = 67;
    
    /**
     * Returned when the file named by -P cannot be opened or read; a read error while taking the
     * password from standard input is reported as INVALID_USERNAME_OR_PASSWORD instead.
     */
    static final int INVALID_PASSWORD_FILE = 68;
    static final int INVALID_AUTHENTICATION_TYPE = 69;

    /**
     * Name of the system property set to "true" for -quick just before performScript runs; the
     * same -quick flag also stops performOpp from writing the device mapping back to the
     * configuration files after a successful run.
     */
    private static final String CLI_LOW_OVERHEAD_MODE        = "CLI_LOW_OVERHEAD_MODE";
    private static final String AWT_HEADLESS                 = "java.awt.headless";

    /**
     * Internal code returned by enableTracing; exitApp prints the valid trace constants for it and
     * then exits with INVALID_USAGE instead, so the process exit status is never 1000.
     */
    private static final int    INVALID_TRACE_USAGE          = 1000;

    //============================================================
    private static final int INVALID_EMAIL_NOTIFICATION_FREQUENCY = 1002;

    /**
     * This and INVALID_EMAIL_NOTIFICATION_FREQUENCY are sentinels returned by getIncludeValueFor
     * and getFrequencyValueFor; addOrDeleteNodeInConfigFile turns them into
     * BAD_EMAIL_INFORMATION_TO_INCLUDE and BAD_EMAIL_FREQUENCY before they could reach exitApp.
     */
    private static final int INVALID_EMAIL_INFORMATION_TO_INCLUDE = 1003;

    /**
     * Prepended to the text of -c so commands given on the command line halt at the first failure;
     * for example -c "show storageArray;" becomes "on error stop;show storageArray;". Script files
     * read through -f get no such prefix and keep whatever error mode they set themselves.
     */
    private static final String STOP_ON_ERROR = "on error stop;";

    /**
     * Dash tested by the -w branch of parseArguments: when the token after -w begins with it, that
     * token is taken as the next flag and -w means display world-wide names rather than select an
     * array by one.
     */
    private static final char COMMAND_PRECEEDING_CHAR = '-';

    /**
     * Separates the value in email: and trap: arguments and separates trace constants after
     * -trace, as in -trace 3:7 which enables components 3 and 7.
     */
    private static final String DELIMITER = ":";

    /**
     * Upper bound on bare address arguments for a script run; validateArgs refuses three or more
     * addresses with INVALID_USAGE, while one or two pass.
     */
    private static final int MAX_ADDRESSES = 2;

    /**
     * System property that addDevicesToConfigFile sets to true only when it has no value yet, so a
     * value given on the JVM command line is kept as given.
     */
    private static final String SYSTEM_PROPERTY_USE_HTTP = "UseHttpAllowed";

    private static final TraceComponent TRACE_COMPONENT;

    //============================================================
    // System property that, when set, forces the full-feature device manager
    // to be loaded as the device coupler.
    private static final String DEVELOPMENT_MODE_PROPERTY;
    /**
     * Class loaded when the development property is set, and also tried as a fallback in
     * loadDeviceCoupler when the class an array reports cannot be found.
     */
    private static final String FORCED_DEVICE_MANAGER = "zaltevo.v1153api1.Manager";

    //============================================================
    // Command line arguments
    private static final String CLI_ARG_READ_PASSWORD_FROM_STDIN = "-";
    /**
     * Most flags are matched exactly with equals; -trace, -traceFile, -w and -clientType are
     * matched with equalsIgnoreCase, email: and trap: are prefixes that carry their value after
     * the colon, and enable, disable and autoSupportFeature are keywords without a leading dash.
     */
    private static final String CLI_ARG_HELP                     = "-?";
    private static final String CLI_ARG_ADD                      = "-a";
    private static final String CLI_ARG_ADD_DEVICES              = "-A";
    private static final String CLI_ARG_ALERT_TEST               = "-alertTest";

    /**
     * Keyword used after enable or disable to switch the Auto Support feature and, when it is the
     * very first argument, to introduce a FeaturePhase=value assignment.
     */
    private static final String CLI_ARG_AUTO_SUPPORT = "autoSupportFeature";
    private static final String CLI_ARG_AUTO_SUPPORT_ON_DEMAND = "autoSupportOnDemand";
    private static final String CLI_ARG_AUTO_SUPPORT_REMOTE_DIAGNOTSITCS = "autoSupportRemoteDiag";
    
    /**
     * Adding the char to a String concatenates, giving "-autoSupportConfig"; the same pattern
     * builds "-supportBundle" further down.
     */
    private static final String CLI_ARG_AUTO_SUPPORT_CONFIG = COMMAND_PRECEEDING_CHAR + "autoSupportConfig";
    private static final String CLI_ARG_AUTO_SUPPORT_LOG = "-autoSupportLog";
    private static final String CLI_ARG_AUTO_SUPPORT_SCHEDULE = "-autoSupportSchedule";
    private static final String CLI_ARG_COMMAND                  = "-c";
    /**
     * -clientType takes the next token as its value, which validateArgs accepts only if it equals
     * auto, https or symbol ignoring case.
     */
    private static final String CLI_ARG_CLIENT_TYPE = "-clientType";
    private static final String CLI_ARG_CLIENT_TYPE_AUTO = "auto";
    private static final String CLI_ARG_CLIENT_TYPE_HTTPS = "https";
    private static final String CLI_ARG_CLIENT_TYPE_SYMBOL = "symbol";

    private static final String CLI_ARG_DISPLAY_DEVICES          = "-d";
    private static final String CLI_ARG_DISABLE                  = "disable";
    /**
     * An argument starting with this prefix carries the alert recipient after the colon;
     * parseArguments stores that remainder in m_ToAddress.
     */
    private static final String CLI_ARG_EMAIL                    = "email" + DELIMITER;
    private static final String CLI_ARG_ENABLE                   = "enable";
    private static final String CLI_ARG_EXECUTE_ONLY             = "-e";
    private static final String CLI_ARG_SCRIPT_FILE              = "-f";
    private static final String CLI_ARG_FROM_ADDRESS             = "-F";
    /**
     * FeaturePhase values are compared ignoring case but stored as typed; a value outside these
     * four leaves m_UpdateFeaturePhase null and no phase change happens.
     */
    private static final String CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE = "FeaturePhase";
    private static final String CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_RELEASE = "Release";
    private static final String CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_TEST = "Test";
    private static final String CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_TESTSUPPORT = "Testsupport";
    private static final String CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_STAGESUPPORT = "Stagesupport";            
    private static final String CLI_ARG_FORCE_RESTRICTION        = "forceRestriction";
    /**
     * -h names a host; it selects the node for alert changes and removal and, with -A and no
     * addresses, the host whose devices are discovered.
     */
    private static final String CLI_ARG_HOSTNAME                 = "-h";
    private static final String CLI_ARG_DISPLAY_IP               = "-i";
    private static final String CLI_ARG_EMAIL_INFO_TO_INCLUDE    = "-I";
    private static final String CLI_ARG_MAIL_SENDER_INFO         = "-g";
    /**
     * -k is passed to RestClientManager as its allow-insecure setting; the legacy engine path
     * never reads it.
     */
    private static final String CLI_ARG_ALLOW_INSECURE           = "-k";
    private static final String CLI_ARG_LEGAL_INFORMATION        = "-L";
    private static final String CLI_ARG_MAIL_SERVER              = "-m";
    private static final String CLI_ARG_STORAGE_ARRAY            = "-n";

    private static final String CLI_ARG_OUTPUT                   = "-o";
    private static final String CLI_ARG_PASSWORD                 = "-p";
    /**
     * -P names a file whose first line is the password, or "-" (CLI_ARG_READ_PASSWORD_FROM_STDIN)
     * to read it from standard input or the console.
     */
    private static final String CLI_ARG_PASSWORD_FILE            = "-P";
    private static final String CLI_ARG_BLACKOUT_INTERVAL        = "-q";
    /**
     * -quick turns on low overhead mode, which validateArgs refuses in combination with the device
     * display, discovery, removal and alert actions.
     */
    private static final String CLI_ARG_LOW_OVERHEAD_MODE        = "-quick";
    
    private static final String CLI_ARG_ORGANIZER                = "-r";
    
    private static final String CLI_ARG_USER_ROLE                = "-R";
    private static final String CLI_ARG_SHOW                     = "-s";
    /**
     * -S suppresses the progress messages in performScript and the success message in exitApp;
     * failure messages are still printed.
     */
    private static final String CLI_ARG_SILENT_MODE              = "-S";
    private static final String CLI_ARG_COLLECT_SUPPORT_BUNDLE   = COMMAND_PRECEEDING_CHAR + "supportBundle";
    private static final String CLI_ARG_TRACE                    = "-trace";
    private static final String CLI_ARG_TRACE_FILE               = "-traceFile";
    private static final String CLI_ARG_TRAP                     = "trap" + DELIMITER;
    private static final String CLI_ARG_USERNAME                 = "-u";
    private static final String CLI_ARG_DISPLAY_ARRAY_STATUS     = "-v";
    /**
     * -w followed by a value selects an array by world-wide name; on its own it asks for
     * world-wide names in the device display.
     */
    private static final String CLI_ARG_STORAGE_ARRAY_WWN        = "-w";
    private static final String CLI_ARG_DELETE                   = "-x";
    private static final String CLI_ARG_REMOVE_DEVICE            = "-X";

    // Constants
    private static final String HTTP_CLIENT_TYPE_VALUE_CLI = "cli";

    /**
     * Prompt shown by readPassword when -P - is used and standard input has no data waiting.
     */
    private static final String PASSWORD_PROMPT = "Password: ";

    //============================================================
    // Options
    private boolean m_CheckSyntax;
    private boolean m_DisplayDevices;
    private boolean m_DisplayIPs;
    private boolean m_DisplayAlertSettings;
    private boolean m_DisplayWorldWideName;
    private boolean m_DisplayHelp;

    /**
     * Set by -trace; performOpp calls enableTracing only after validateArgs has returned
     * SUCCESSFUL.
     */
    private boolean m_EnableTracing;

    /**
     * Set when -trace is the last argument and has no constant after it.
     */
    private boolean m_DisplayTraceConstants;

    // True when neither a script file nor a command is given, so the
    // commands are read interactively
    private boolean m_IsInteractiveModeEnabled = false;

    /**
     * Reader the script engine consumes; initInputFile replaces it, so a syntax-check pass must
     * reopen it before the real run, and restartScript keeps using it from the position it is
     * told.
     */
    private BufferedReader m_InputBuffer;
    /**
     * Writer for script output, either standard output or the -o file, opened by initOutputFile
     * before any engine is created.
     */
    private BufferedWriter m_OutputBuffer;
    private File m_OutputFile;
    private File m_ScriptFile;
    /**
     * Formatting arguments for the message exitApp prints; the step that fails fills it just
     * before returning its code, and exitApp reads it only for codes whose messages need details.
     */
    private Object[] m_MessageArgs;
    private String m_Username;
    private String m_Password;
    /**
     * Value of -P; read only by readPassword, and only when -p did not already supply a password.
     */
    private String m_PasswordFilename;

    private boolean m_IsAllowInsecure = false;

    /**
     * Holds the -clientType flag text itself as a presence marker, with its value in
     * m_ForceClientTypeValue; validateArgs derives the three booleans below from it or, without
     * it, from whether -u was given.
     */
    private String m_ForceClientType;
    private String m_ForceClientTypeValue;
    private boolean m_IsUseAuto = false;
    private boolean m_IsForceHttps = false;
    private boolean m_IsForceSymbol = false;

    /**
     * Value of -n, where an empty string stands for an unnamed array; loadDeviceCoupler may
     * overwrite it with an array's label so exitApp can name that array in a failure message.
     */
    private String m_StorageArrayName;
    private String m_StorageArrayWwn;
    /**
     * Script text from -c, already prefixed with STOP_ON_ERROR; when set, initInputFile reads from
     * it in preference to -f or standard input.
     */
    private String m_Commands;
    /**
     * Unique array labels found during discovery, parallel to m_WorldWideNames; exitApp lists them
     * when a name is missing, not unique or not found.
     */
    private String[] m_StorageArrayNames;
    private String[] m_WorldWideNames;
    /**
     * Addresses resolved from every argument no other branch of parseArguments recognized, in
     * command-line order.
     */
    private Vector m_IPAddresses;
    /**
     * Addresses whose discovery succeeded, appended once for each discovery response, including
     * rediscoveries after a failed bind, so element i here belongs to response i in getSAPaths.
     */
    private Vector m_ValidIPAddresses;
    private boolean m_AddingDevices;
    private boolean m_RemoveDevice;
    private String m_MailServerAddress;
    private String m_FromAddress;
    /**
     * Recipient taken from an email: argument; email: with nothing after the colon stores an empty
     * string, which validateArgs treats the same as no recipient.
     */
    private String m_ToAddress;
    private String m_HostName;
            
    //Command Line Option variables are declared below
    private String m_OrgNodeName;
    /**
     * Value of -R; invokePasswordHandler accepts only the admin or monitor role names from the
     * resources and refuses anything else as INVALID_USAGE.
     */
    private String m_UserRole;
    /**
     * -a and -x share one duplicate test in parseArguments, so giving both is reported as a
     * duplicate of the second one.
     */
    private boolean m_Add;
    private boolean m_Delete;
    /**
     * Both this and m_TrapIpAddress are filled from one trap: argument, the community before the
     * comma and the trap address after it.
     */
    private String m_SnmpCommunityName;
    private String m_TrapIpAddress;
    private boolean m_DisplayArrayStatus;
    private boolean m_IsSilentMode = false;
    private String m_MailSenderContactFileName;

    /**
     * Value of -I, matched exactly and case-sensitively against the resource strings in
     * getIncludeValueFor.
     */
    private String m_EmailInformationToInclude;
    /**
     * Value of -q, read only when -I is also present.
     */
    private String m_EmailBlackoutInterval;

    private boolean m_IsLowOverheadMode = false;

    /**
     * Set by enable or disable followed by forceRestriction; performOpp stores the matching
     * boolean in the preference store and ends successfully.
     */
    private boolean m_EnableForceRestriction = false;
    private boolean m_DisableForceRestriction = false;
    
    private boolean m_EnableAutoSupport = false;
    private boolean m_DisableAutoSupport = false;
    
    private boolean m_EnableASUPOnDemand = false;
    private boolean m_DisableASUPOnDemand = false;
    
    private boolean m_EnableASUPRemoteDiag = false;
    private boolean m_DisableASUPRemoteDiag = false;
    
    /**
     * Feature phase from autoSupportFeature FeaturePhase=value, or null when no valid phase was
     * given.
     */
    private String  m_UpdateFeaturePhase = null;

    private boolean m_AlertTest;
    
    private boolean m_DisplayLegalInformation;
    /**
     * These four flags mark that a sub-command parser took over the rest of the arguments;
     * validateArgs then calls that parser's validate and performOpp its execute.
     */
    private boolean m_AutoSupportBundleCollection;
    private boolean m_ASUPScheduleCollection;
    private boolean m_ASUPConfigCollection;
    private boolean m_ASUPLogCollection;

    /**
     * Created lazily on several paths; loadScriptEngine and each configuration action build a
     * fresh instance rather than reuse the one created while parsing.
     */
    private ConfigurationFiles m_ConfigurationFiles = null;
    
    /**
     * Created only for the auto or https client types; performOpp shuts it down once the script
     * has finished.
     */
    private RestClientManager m_RestClientManager;
    private RestClient m_RestClient;
    
    /**
     * Set only on the legacy path, either from the configuration files or by loadDeviceCoupler;
     * restartScript shuts it down before loading a new one.
     */
    private DeviceCoupler m_DeviceCoupler;
    /**
     * Set only when no management class can be loaded, so exitApp can print the array label,
     * firmware and application versions and the class name.
     */
    private SAData m_SAData;
    /**
     * Either a SecureCli or an engine created by the device coupler; performScript and
     * restartScript drive it through the same interface.
     */
    private ScriptEngineControl m_ScriptEngine;

    /**
     * The trace constants given after the -trace option.
     */
    private String m_TraceString = null;

    /**
     * The file given after the -traceFile option, which the mirror utility passes; null traces to the default log.
     */
    private String m_TraceFile = null;
    
    /**
     * The command line arguments, joined, for the exception reports.
     */
    private String m_CommandLineArguments ;
    
    /**
     * Filled by setupASUPFeatureModifications and read only after that call has returned
     * SUCCESSFUL.
     */
    private ASUPRuntimeConfigManager m_RuntimeConfigManager = null;

    /**
     * Platform line separator appended to ASUP messages before they are printed.
     */
    private final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Sub-command handlers obtained from ConfigurationFiles while parsing; each is parsed there,
     * validated in validateArgs and executed in performOpp, in that order.
     */
    private CollectSupportDataCLI m_CollectSupportDataCLI;

    private ASUPScheduleCLI m_ASUPScheduleCLI;

    private ASUPConfigCLI m_ASUPConfigCLI;

    private ASUPLogCLI m_ASUPLogCLI;

    //============================================================
    static
    {
        // The Trace singleton is obtained before any component is looked up from it; the name of
        // the development-mode property is read from the resources rather than fixed in this
        // class.
        Trace.getTrace();
        TRACE_COMPONENT = Trace.getComponent( 15 );
        DEVELOPMENT_MODE_PROPERTY = Resource.getString( "FORCE_PROPERTY" );
    }

    //============================================================
    public CommandLineInterface()
    {
        // Syntax checking is on unless -e turns it off; initInputFile also turns it off when
        // commands come from standard input.
        m_CheckSyntax = true;
        m_DisplayDevices = false;
        m_DisplayIPs = false;
        m_DisplayHelp = false;

        m_EnableTracing = false;

        m_DisplayTraceConstants = false;

        // Both vectors start empty rather than null, so the size checks in validateArgs and
        // loadDeviceCoupler need no null guard.
        m_IPAddresses = new Vector();
        m_ValidIPAddresses = new Vector();

        m_DisplayAlertSettings = false;
        m_DisplayWorldWideName = false;
        m_DisplayArrayStatus = false;
        
        m_DisplayLegalInformation = false;

        // Publishes the tool's version as a global property before any argument is parsed.
        setGloabalPorperties();
    }

    //============================================================
    // M A I N
    //============================================================
    public static void main( String[] Args )
    {
        int retval = SUCCESSFUL;
        // The instance is built before the properties below are set; its constructor only
        // initializes fields and publishes the version.
        CommandLineInterface theApp = new CommandLineInterface();

        // A locale with empty language, country and variant replaces the default for the whole
        // run, so formatting does not follow the host's locale.
        java.util.Locale.setDefault( new java.util.Locale( "", "", "" ) );
        // Headless mode lets the tool run without a display; the client-type property set next is
        // read back by loadDeviceCoupler when it opens SYMbolAPIClientV1 connections.
        System.setProperty( AWT_HEADLESS, "true" );

        // Mark the HTTP client type as the CLI.
        System.setProperty( "zaltevo.http.client.type", HTTP_CLIENT_TYPE_VALUE_CLI );

        // Any Throwable, errors included, becomes INTERNAL_ERROR with a trace, so exitApp always
        // runs and the process always ends through System.exit.
        try
        {
            retval = theApp.performOpp( Args );
        }
        catch( Throwable throwable )
        {
            retval = INTERNAL_ERROR;
            TRACE_COMPONENT.println( Level.SEVERE, "An internal error occurred." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, throwable );
        }

        // exitApp prints the message for retval and terminates the JVM, so it never returns here.
        theApp.exitApp( retval );
    }

    //============================================================
    int performOpp( String[] args )
    {
        int retval = SUCCESSFUL;

        Exception operationException = null;

        // Saving and storing the arguments for reporting in the ExceptionHandler
        StringBuffer arguments = new StringBuffer();
        // The arguments are joined with no separator, so -n a b is recorded as -nab; this text is
        // used only in exception reports.
        for ( int i = 0; i < args.length; i++ )
        {
            arguments.append( args[i] );
        }
        m_CommandLineArguments = arguments.toString() ;
        
        try
        {
            // Parsing throws on malformed input: an unresolvable bare token gives
            // UnknownHostException, a flag given last without its value gives
            // ArrayIndexOutOfBoundsException, and a repeated flag gives a CLIException; each is
            // handled by a catch below.
            parseArguments( args );
            retval = validateArgs();
        }
        catch( UnknownHostException exception )
        {
            operationException = exception;
            m_MessageArgs = new Object[1];
            m_MessageArgs[0] = exception.getMessage();
            // The lookup failure text becomes the argument of the unknown-address message that
            // exitApp prints for INVALID_USAGE with message arguments.
            retval = INVALID_USAGE;
        }
        catch( CLIException exception )
        {
            operationException = exception;
            // Type 0 is the duplicate-argument case and keeps the flag text for the message; every
            // other type goes through the same table as the CLIExceptions elsewhere in this class.
            switch( exception.getType() )
            {
            case 0: // duplicate argument
                m_MessageArgs = new Object[1];
                m_MessageArgs[0] = exception.getMessage();
                retval = DUPLICATE_ARGUMENT;
                break;

            default:
                retval = convertToExitValue( exception );
                break;
            }
        }
        catch( Exception exception )
        {
            operationException = exception;
            // Anything else thrown while parsing, such as -n given as the last argument, is
            // reported as INVALID_USAGE and the usage text is printed.
            retval = INVALID_USAGE;
        }

        // Tracing is enabled only once the arguments validated; a bad or missing trace constant
        // turns retval into INVALID_TRACE_USAGE, which skips every action below and makes exitApp
        // list the valid constants.
        if( ( SUCCESSFUL == retval ) && ( m_EnableTracing == true ) )
        {
            retval = enableTracing();
        }

        // One action runs, picked in this order: help, trace constants, device display, device
        // discovery, device removal, mail server, alert add or delete, the Auto Support switches,
        // feature phase, force restriction, alert test, the four sub-commands, legal text, and
        // otherwise a script run.
        if( SUCCESSFUL == retval )
        {
            if( m_DisplayHelp )
            {
                printUsage();
            }
            else if( m_DisplayTraceConstants )
            {
                printTraceConstants();
            }
            else if( m_DisplayDevices )
            {
                retval = displayDevicesInConfigFile();
            }
            else if( m_AddingDevices )
            {
                retval = addDevicesToConfigFile();
            }
            else if( m_RemoveDevice )
            {
                retval = removeDeviceFromConfigFile();
            }
            else if( m_MailServerAddress != null )
            {
                try
                {
                    // The mail server action needs only the configuration files; a -g contact
                    // file, when given, is read whole and stored together with the server and
                    // sender address.
                    m_ConfigurationFiles = new ConfigurationFiles();
                    if( m_MailSenderContactFileName != null )
                    {
                        String senderContactInformation = getSenderContactInformation();
                        m_ConfigurationFiles.setMailServerData( m_MailServerAddress, m_FromAddress, senderContactInformation );
                    }
                    else
                    {
                        m_ConfigurationFiles.setMailServerData( m_MailServerAddress, m_FromAddress );
                    }
                }
                catch( NodeProviderException nodeProviderException )
                {
                    // A NodeProviderException maps to UNKNOWN_HOST_ERROR only for its UNKNOWN_HOST
                    // code and to INTERNAL_ERROR for any other; the same mapping recurs in each
                    // configuration action.
                    if( nodeProviderException.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
                    {
                        retval = UNKNOWN_HOST_ERROR;
                    }
                    else
                    {
                        retval = INTERNAL_ERROR;
                    }

                    operationException = nodeProviderException;
                }
                catch( FileNotFoundException e )
                {
                    // FileNotFoundException and UnknownHostException are both IOExceptions, so
                    // they must be caught before the IOException branch, which would otherwise
                    // report them as a contact-file read failure.
                    operationException = e;
                    System.out.println( Resource.getString( "MAIL_SENDER_CONTACT_FILE_NOT_FOUND" ) );
                    retval = SENDER_CONTACT_FILE_NOT_FOUND;
                }
                catch( UnknownHostException e )
                {
                    operationException = e;
                    System.out.println( Resource.getString( "MAIL_SERVER_UNKNOWN" ) );
                    retval = MAIL_SERVER_UNKNOWN;
                }
                catch( IOException e )
                {
                    operationException = e;
                    System.out.println( Resource.getString( "READ_MAIL_SENDER_CONTACT_FILE_UNSUCCESSFUL" ) );
                    retval = READ_SENDER_CONTACT_FILE_FAILED;
                }
                catch( Exception e )
                {
                    operationException = e;
                    System.out.println( Resource.getString( "SET_MAIL_SERVER_UNSUCCESSFUL" ) );
                    retval = NO_STORAGE_ARRAY_AT_ADDRESS;
                }
            }
            else if( m_Add || m_Delete )
            {
                retval = addOrDeleteNodeInConfigFile();
            }
            else if (this.m_EnableAutoSupport) {
                // Each Auto Support switch reads and rewrites the ASUP runtime configuration,
                // prints its own messages and returns ASUP_CONFIG_ERROR on any failure.
                retval = setAutoSupportFeatureState(true);
            }
            else if (this.m_DisableAutoSupport) {
                retval = setAutoSupportFeatureState(false);
            } 
            else if (this.m_EnableASUPOnDemand) {
                retval = setASUPOnDemandState(true);
            }
            else if (this.m_DisableASUPOnDemand) {
                retval = setASUPOnDemandState(false);
            }
            else if (this.m_EnableASUPRemoteDiag) {
                retval = setASUPRemoteDiagState(true);
            }
            else if (this.m_DisableASUPRemoteDiag) {
                retval = setASUPRemoteDiagState(false);
            }
            else if (this.m_UpdateFeaturePhase != null) {
                retval = updateFeaturePhase(m_UpdateFeaturePhase);
            }
            else if (m_EnableForceRestriction) {
                // Force restriction is stored as a boolean preference under a fixed key; retval
                // stays SUCCESSFUL after either store.
                PreferenceStore.getInstance().put(
                        "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions", true);
            } else if (m_DisableForceRestriction) {
                PreferenceStore.getInstance().put(
                        "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions", false);
            } else if(m_AlertTest){
                retval = testAlerts();
            }
            else if( m_AutoSupportBundleCollection )
            {
                try
                {
                    // execute may still report INVALID_INPUT at run time; that code is rewritten
                    // to INVALID_SCRIPT_SYNTAX so exitApp prints the handler's own error text
                    // instead of nothing specific.
                    retval = m_CollectSupportDataCLI.execute();

                    if( retval == INVALID_INPUT )
                    {
                        // override the returnValue as the function only supports -2 for invalid input
                        // while execute function also used to return other error values
                        m_MessageArgs = new Object[1];
                        m_MessageArgs[0] = m_CollectSupportDataCLI.getErrorMessage();

                        retval = INVALID_SCRIPT_SYNTAX;
                    }
                } catch (CLIException e) {
                    retval = INTERNAL_ERROR;
                    // A CLIException from the bundle collection is saved to the report here
                    // directly rather than through operationException, so it is not traced below.
                    ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                            e, retval + e.toString(),
                            m_CommandLineArguments ) ;
                }
            }
            else if ( m_ASUPScheduleCollection)
            {
                retval = m_ASUPScheduleCLI.execute();
                // override the returnValue as the function only supports -2 for invalid input
                // while execute function also used to return other error values
                if (retval == INVALID_INPUT) {
                    m_MessageArgs = new Object[1];
                    m_MessageArgs[0] = m_ASUPScheduleCLI.getErrorMessage();

                    retval = INVALID_SCRIPT_SYNTAX;
                }
            }
            else if ( m_ASUPConfigCollection)
            {
                // The config and log handlers signal bad input with INVALID_USAGE rather than
                // INVALID_INPUT; their error text replaces the usage text in the same way.
                retval = m_ASUPConfigCLI.execute();
                if (retval == INVALID_USAGE) {
                    m_MessageArgs = new Object[1];
                    m_MessageArgs[0] = m_ASUPConfigCLI.getErrorMessage();

                    retval = INVALID_SCRIPT_SYNTAX;
                }
            }
            else if ( m_ASUPLogCollection )
            {
                retval = m_ASUPLogCLI.execute();
                if (retval == INVALID_USAGE) {
                    m_MessageArgs = new Object[1];
                    m_MessageArgs[0] = m_ASUPLogCLI.getErrorMessage();

                    retval = INVALID_SCRIPT_SYNTAX;
                }
            }
            else if ( m_DisplayLegalInformation)
            {
                printLegalInformation();
            }
            else
            {
                // Low overhead mode is announced through a system property for code outside this
                // class; here it also skips the configuration update after a successful run.
                if( m_IsLowOverheadMode )
                {
                    System.setProperty( CLI_LOW_OVERHEAD_MODE, "true" );
                }

                // performScript returns only after the engine finished or failed, and the REST
                // connection manager is closed afterwards whatever the result.
                retval = performScript();

                // cleanup the rest client manager, if it was instantiated
                if (m_RestClientManager != null) {
                    try {
                        TRACE_COMPONENT.println(Level.INFO,
                                "Shutting down the rest client manager");
                        m_RestClientManager.shutdown();
                    } catch (IOException | URISyntaxException e) {
                        TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                        // this shouldn't matter to much at this point. The
                        // process is ending anyway.
                    }
                }

                // Saving the defined name of the device and persist it in the
                // config file
                if( ( retval == SUCCESSFUL ) && ( m_IsLowOverheadMode == false ) )
                {
                    // After a successful run the addresses, name, host and world-wide name given
                    // are written back, so the array can later be reached by name alone; a failure
                    // here turns the whole run into ERROR_UPDATING_CONFIG_FILE.
                    try
                    {
                        if( m_ConfigurationFiles == null )
                        {
                            m_ConfigurationFiles = new ConfigurationFiles();
                        }

                        m_ConfigurationFiles.updateDevice( m_IPAddresses, m_StorageArrayName, m_HostName, m_StorageArrayWwn );
                    }
                    catch( Exception e )
                    {
                        operationException = e;
                        System.out.println( Resource.getString( "UPDATE_CONFIG_FILES_UNSUCCESSFUL" ) );
                        retval = ERROR_UPDATING_CONFIG_FILE;
                    }
                }
            }
        }

        // Exceptions kept from parsing or the configuration actions are traced and written to the
        // default exception report with the exit code and the joined arguments.
        if( operationException != null )
        {
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, operationException );
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, operationException, 
                    retval + " " + operationException.toString(), 
                    m_CommandLineArguments );
        }

        return retval;
    }// end performOpp()

    //============================================================
    private void parseArguments( String[] arguments )
            throws ArrayIndexOutOfBoundsException, UnknownHostException,
                   DataStoreException, NodeProviderException, CLIException
    {
        String currentArgument;
        boolean duplicateArgument = false;

        currentArgument = "";

        // Each branch consumes its flag and, for flags with a value, advances i past that value; a
        // branch that finds its field already set marks a duplicate and leaves the loop, so
        // currentArgument still names the repeated flag.
        for( int i = 0; i < arguments.length; i++ )
        {
            currentArgument = arguments[i];

            if( currentArgument.equals( CLI_ARG_HELP ) ) // Help
            {
                if( m_DisplayHelp )
                {
                    duplicateArgument = true;
                    break;
                }

                m_DisplayHelp = true;
            }
            else if( currentArgument.equalsIgnoreCase( CLI_ARG_TRACE_FILE ) && arguments.length > i + 1 ) // Trace file
            {
                // Taken only when a value follows; a trailing -traceFile falls through to the
                // address branch like any other unrecognized token.
                m_TraceFile = arguments[++i];
            }
            else if( currentArgument.equalsIgnoreCase( CLI_ARG_TRACE ) ) // Trace
            {
                m_EnableTracing = true;

                // i moves past the constant even when none exists; the loop then ends because i
                // equals the argument count.
                i = i + 1;
                if( arguments.length > i )
                {
                    // Enables tracing by constant.
                    m_TraceString = arguments[i];
                }
                else // No constant given: list the trace constants.
                {
                    m_DisplayTraceConstants = true;
                }
            }
            else if( currentArgument.equals( CLI_ARG_DISPLAY_DEVICES ) ) // Display Devices
            {
                if( m_DisplayDevices )
                {
                    duplicateArgument = true;
                    break;
                }

                m_DisplayDevices = true;
            }
            else if( currentArgument.equals( CLI_ARG_DISPLAY_IP ) ) // Display IPs
            {
                if( m_DisplayIPs )
                {
                    duplicateArgument = true;
                    break;
                }

                m_DisplayIPs = true;
            }
            else if( currentArgument.equals( CLI_ARG_STORAGE_ARRAY ) ) // Storage
                                                                       // Array
                                                                       // Name
            {
                // The next token is taken as the name whatever it is, even one starting with a
                // dash; an empty string is later read as the unnamed label.
                if( m_StorageArrayName != null )
                {
                    duplicateArgument = true;
                    break;
                }

                i = i + 1;
                m_StorageArrayName = arguments[i];
            }
            else if( currentArgument.equalsIgnoreCase( CLI_ARG_STORAGE_ARRAY_WWN ) ) // WW
            {
                // Example: -w followed by a value such as ABC stores ABC as the world-wide name,
                // while -w followed by -d, or -w as the last argument, sets m_DisplayWorldWideName
                // instead.
                if( ( arguments.length != (i + 1) ) && 
                    ( arguments[i + 1].indexOf( COMMAND_PRECEEDING_CHAR ) != 0 ) )
                {
                    if( m_StorageArrayWwn != null )
                    {
                        duplicateArgument = true;
                        break;
                    }

                    i = i + 1;
                    m_StorageArrayWwn = arguments[i];
                }
                else
                {
                    if( m_DisplayWorldWideName ) // Display the WW names.
                    {
                        duplicateArgument = true;
                        break;
                    }

                     m_DisplayWorldWideName = true;
                }
            }
            else if( currentArgument.equals( CLI_ARG_EXECUTE_ONLY ) ) // Execute
                                                                      // Only
            {
                // -e clears m_CheckSyntax, so the duplicate test checks for the already cleared
                // value rather than a separate flag.
                if( m_CheckSyntax == false )
                {
                    duplicateArgument = true;
                    break;
                }

                m_CheckSyntax = false;
            }
            else if( currentArgument.equals( CLI_ARG_USERNAME ) ) // username
            {
                if( m_Username != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_Username = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_PASSWORD ) ) // password
            {
                if( m_Password != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_Password = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_PASSWORD_FILE ) ) // password
            // filename
            {
                if( m_PasswordFilename != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_PasswordFilename = arguments[i];
            }
            else if( currentArgument.equals(CLI_ARG_ALLOW_INSECURE) )
            {
                if( m_IsAllowInsecure )
                {
                    duplicateArgument = true;
                    break;
                }
                m_IsAllowInsecure = true;
            }
            // CLI argument to set the new client type
            else if( currentArgument.equalsIgnoreCase( CLI_ARG_CLIENT_TYPE ) )
            {
                // The flag text itself is stored as the presence marker and the next token as its
                // value; the value is checked only later, in validateArgs.
                if ( m_ForceClientType != null )
                {
                    duplicateArgument = true;
                    break;
                }

                // set the current argument as the m_clientType
                m_ForceClientType = currentArgument;
                // the next argument is the client type value
                i = i + 1;
                m_ForceClientTypeValue = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_OUTPUT ) ) // output
            {
                if( m_OutputFile != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_OutputFile = new File( arguments[i] );
            }
            else if( currentArgument.equals( CLI_ARG_SCRIPT_FILE ) ) // script
                                                                     // file
            {
                if( m_ScriptFile != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_ScriptFile = new File( arguments[i] );
            }
            else if( currentArgument.equals( CLI_ARG_COMMAND ) ) // command
            {
                if( m_Commands != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_Commands = STOP_ON_ERROR + arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_ADD_DEVICES ) ) // Add
                                                                     // devices
            {
                if( m_AddingDevices )
                {
                    duplicateArgument = true;
                    break;
                }
                m_AddingDevices = true;
            }
            else if( currentArgument.equals( CLI_ARG_REMOVE_DEVICE ) ) // Remove
                                                                       // device
            {
                if( m_RemoveDevice )
                {
                    duplicateArgument = true;
                    break;
                }
                m_RemoveDevice = true;
            }
            else if( currentArgument.equals( CLI_ARG_MAIL_SERVER ) ) // Mail
                                                                     // Server
                                                                     // address
            {
                if( m_MailServerAddress != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_MailServerAddress = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_FROM_ADDRESS ) ) // FROM
                                                                      // Address
            {
                if( m_FromAddress != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_FromAddress = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_MAIL_SENDER_INFO ) ) // MAIL
                                                                          // SENDER
                                                                          // CONTACT
                                                                          // FILE
            {
                if( m_MailSenderContactFileName != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_MailSenderContactFileName = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_ADD ) ) // Add
            {
                // -a and -x share one test, so a second -a, a second -x, or both together are all
                // reported as duplicates.
                if( m_Add || m_Delete )
                {
                    duplicateArgument = true;
                    break;
                }
                m_Add = true;
            }
            else if( currentArgument.equals(CLI_ARG_EMAIL_INFO_TO_INCLUDE) ) // EMAIL INFO TO INCLUDE
            {
                if( m_EmailInformationToInclude != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_EmailInformationToInclude = arguments[i];
            }
            else if( currentArgument.equals(CLI_ARG_BLACKOUT_INTERVAL) ) // EMAIL BLACKOUT INTERVAL
            {
                if( m_EmailBlackoutInterval != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_EmailBlackoutInterval = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_DELETE ) ) // Delete
            {
                if( m_Add || m_Delete )
                {
                    duplicateArgument = true;
                    break;
                }
                m_Delete = true;
            }
            else if( currentArgument.startsWith( CLI_ARG_EMAIL ) ) // EMAIL
            {
                if( m_ToAddress != null )
                {
                    duplicateArgument = true;
                    break;
                }
                // The recipient is everything after the first colon; email: alone stores an empty
                // string.
                m_ToAddress = currentArgument.substring( currentArgument.indexOf(DELIMITER) + 1 );
            }
            else if( currentArgument.startsWith( CLI_ARG_TRAP ) ) // SNMP Trap
                                                                  // String
            {
                if( ( m_TrapIpAddress != null ) || ( m_SnmpCommunityName != null ) )
                {
                    duplicateArgument = true;
                    break;
                }
                // For trap:name,host the community is name and the trap address is host; without a
                // comma the first substring call throws StringIndexOutOfBoundsException, which
                // performOpp reports as INVALID_USAGE.
                m_SnmpCommunityName = currentArgument.substring( currentArgument.indexOf(DELIMITER) + 1, currentArgument.indexOf( "," ) );
                m_TrapIpAddress = currentArgument.substring( currentArgument.indexOf( "," ) + 1 );
            }
            else if( currentArgument.equals( CLI_ARG_HOSTNAME ) ) // Host Name
            {
                if( m_HostName != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_HostName = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_SHOW ) ) // Display Alert
                                                              // Settings
            {
                if( m_DisplayAlertSettings )
                {
                    duplicateArgument = true;
                    break;
                }
                m_DisplayAlertSettings = true;
            }
            else if( currentArgument.equals( CLI_ARG_ORGANIZER ) ) // Organizer
            // Node Name
            {
                if( m_OrgNodeName != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_OrgNodeName = arguments[i];
            }
            else if( currentArgument.equals( CLI_ARG_DISPLAY_ARRAY_STATUS ) ) // Display Array Status
            {
                if( m_DisplayArrayStatus )
                {
                    duplicateArgument = true;
                    break;
                }
                m_DisplayArrayStatus = true;
            }
            else if( currentArgument.equals( CLI_ARG_SILENT_MODE ) ) // Silent
                                                                     // Mode
            {
                if( m_IsSilentMode )
                {
                    duplicateArgument = true;
                    break;
                }

                m_IsSilentMode = true;
            }
            else if( currentArgument.equals( CLI_ARG_LOW_OVERHEAD_MODE ) ) // Low
                                                                          // Overhead
                                                                          // Mode
            {
                if( m_IsLowOverheadMode )
                {
                    duplicateArgument = true;
                    break;
                }

                m_IsLowOverheadMode = true;
            }
            else if ( currentArgument.equals( CLI_ARG_ENABLE )) 
            {
                // enable and disable stop parsing as soon as a known keyword follows, so later
                // arguments are ignored; an unknown keyword leaves every flag unset and the loop
                // goes on with that keyword as the next token.
                if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_FORCE_RESTRICTION ))) 
                {
                    m_EnableForceRestriction = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT ))) 
                {
                    m_EnableAutoSupport = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT_ON_DEMAND ))) 
                {
                    m_EnableASUPOnDemand = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT_REMOTE_DIAGNOTSITCS ))) 
                {
                    m_EnableASUPRemoteDiag = true;
                    break;
                }
            }
            else if ( currentArgument.equals( CLI_ARG_DISABLE )) 
            {
                if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_FORCE_RESTRICTION ))) 
                {
                    m_DisableForceRestriction = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT ))) 
                {
                    m_DisableAutoSupport = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT_ON_DEMAND ))) 
                {
                    m_DisableASUPOnDemand = true;
                    break;
                }
                else if (( i + 1 < arguments.length ) && ( arguments[i + 1].equals( CLI_ARG_AUTO_SUPPORT_REMOTE_DIAGNOTSITCS ))) 
                {
                    m_DisableASUPRemoteDiag = true;
                    break;
                }
            }
            else if (i == 0 && currentArgument.equals(CLI_ARG_AUTO_SUPPORT)) 
            {
                // Tokens after autoSupportFeature are joined and stripped of whitespace, so
                // "FeaturePhase = Test" and "FeaturePhase=Test" both split on = into FeaturePhase
                // and Test.
                String remainingArgs = "";
                
                for (int j = i+1; j < arguments.length; j++) {
                    remainingArgs += arguments[j];
                }

                remainingArgs = remainingArgs.replaceAll("\\s", "");
                
                String[] featurePhaseArgs = remainingArgs.split("=");
                
                // Only a single = with FeaturePhase on the left and one of the four phases on the
                // right is accepted; otherwise the loop goes on and the following tokens are
                // parsed as ordinary arguments.
                if ((featurePhaseArgs.length == 2 ) && featurePhaseArgs[0].equals(CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE)) {                    
                    if (featurePhaseArgs[1].equalsIgnoreCase(CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_TEST) ||
                            featurePhaseArgs[1].equalsIgnoreCase(CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_TESTSUPPORT) ||
                            featurePhaseArgs[1].equalsIgnoreCase(CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_STAGESUPPORT) ||
                            featurePhaseArgs[1].equalsIgnoreCase(CLI_ARG_AUTO_SUPPORT_FEATURE_PHASE_RELEASE)){
                        m_UpdateFeaturePhase = featurePhaseArgs[1];
                        break;
                    }                    
                }
            }
            else if( currentArgument.equals( CLI_ARG_COLLECT_SUPPORT_BUNDLE ) )
            {
                // Each sub-command gets its handler from ConfigurationFiles and hands it
                // everything after the flag; the loop then stops, so those arguments never reach
                // the address branch.
                if( m_ConfigurationFiles == null ) {
                    m_ConfigurationFiles = new ConfigurationFiles();
                }

                m_CollectSupportDataCLI = m_ConfigurationFiles.getCollectSupportDataCLI();

                // A parse result other than 0 shows the help text instead of collecting the
                // bundle.
                if( m_CollectSupportDataCLI.parse( arguments, i + 1 ) == 0 ) {
                    m_AutoSupportBundleCollection = true;
                    break;
                } else {
                    m_DisplayHelp = true;
                    break;
                }
            }
            else if( currentArgument.equals( CLI_ARG_AUTO_SUPPORT_SCHEDULE) )
            {
                if( m_ConfigurationFiles == null )
                    m_ConfigurationFiles = new ConfigurationFiles();

                m_ASUPScheduleCLI = m_ConfigurationFiles.getASUPScheduleCLI();

                if( m_ASUPScheduleCLI.parse( arguments, i + 1 ) == 0 ) {
                    m_ASUPScheduleCollection = true;
                    break;
                } else {
                    // A schedule parse failure that left an error message still selects the
                    // schedule path, so validateArgs can report that message as
                    // ASUP_INVALID_SCHEDULE_PARSING; a failure without a message shows the help
                    // text.
                    if(m_ASUPScheduleCLI.getErrorMessage().isEmpty())
                    {
                        m_DisplayHelp = true;
                        break;
                    }
                    else {
                        m_ASUPScheduleCollection = true;
                        break;
                    }
                }
            }
            else if( currentArgument.equals( CLI_ARG_AUTO_SUPPORT_CONFIG ) )
            {
                if( m_ConfigurationFiles == null ) {
                    m_ConfigurationFiles = new ConfigurationFiles();
                }  
                
                m_ASUPConfigCLI = m_ConfigurationFiles.getASUPConfigCLI();

                if( m_ASUPConfigCLI.parse( arguments, i + 1 ) == 0 )
                {
                    m_ASUPConfigCollection = true;
                    break;
                }
                else
                {
                    m_DisplayHelp = true;
                    break;
                }
            }
            else if( currentArgument.equals( CLI_ARG_AUTO_SUPPORT_LOG ) )
            {
                if( m_ConfigurationFiles == null ) {
                    m_ConfigurationFiles = new ConfigurationFiles();
                }  
                
                m_ASUPLogCLI = m_ConfigurationFiles.getASUPLogCLI();
                
                if( m_ASUPLogCLI.parse( arguments, i + 1 ) == 0 )
                {
                    m_ASUPLogCollection = true;
                    break;
                }
                else
                {
                    m_DisplayHelp = true;
                    break;
                }
            }
            else if( currentArgument.equals( CLI_ARG_USER_ROLE ) ) // User Role
            {
                if( m_UserRole != null )
                {
                    duplicateArgument = true;
                    break;
                }
                i = i + 1;
                m_UserRole = arguments[i];
            }
            else if (currentArgument.equals(CLI_ARG_ALERT_TEST))
            {
                if (m_AlertTest) 
                {
                    duplicateArgument = true;
                    break;
                }
                m_AlertTest = true;
            }
            else if ( currentArgument.equals( CLI_ARG_LEGAL_INFORMATION ) )
            {
                if (m_DisplayLegalInformation)
                {
                    duplicateArgument = true;
                    break;
                }
                m_DisplayLegalInformation = true;
            }
            else // Should be an IP
            {
                // Any token no branch recognizes is resolved as a host name or address; a lookup
                // failure throws UnknownHostException out of parsing.
                m_IPAddresses.addElement( InetAddress.getByName( arguments[i] ) );
            }
        } // end for() loop

        // Thrown after the loop so currentArgument still holds the repeated flag for the message.
        if( true == duplicateArgument )
        {
            throw new CLIException( CLIException.DUPLICATE_ARGUMENT, currentArgument );
        }

        if( ( ( m_IPAddresses != null ) || ( m_StorageArrayName != null ) ||
              ( m_StorageArrayWwn != null ) ) && ( m_Commands == null ) &&
             ( m_ScriptFile == null ) )
        {
            m_IsInteractiveModeEnabled = true;
        }

        TRACE_COMPONENT.println( Level.FINE, "Is interactive mode enabled: {0}", 
                m_IsInteractiveModeEnabled );
    } // end parseArgument()

    //============================================================
    private int validateArgs()
    {
        int retval = SUCCESSFUL;

        // Help, trace listing, the force-restriction and Auto Support switches, feature phase and
        // legal text skip all validation, so any other flags given with them pass unchecked.
        if( false == m_DisplayHelp && false == m_DisplayTraceConstants && false == m_EnableForceRestriction &&
                false == m_DisableForceRestriction &&
                false == m_EnableAutoSupport && false == m_DisableAutoSupport && // for auto support feature
                false == m_EnableASUPOnDemand && false == m_DisableASUPOnDemand && // for auto support    
                false == m_EnableASUPRemoteDiag && false == m_DisableASUPRemoteDiag && // for remote diagnostics
                m_UpdateFeaturePhase == null && 
                false == m_DisplayLegalInformation)
        {
            // The alert test is refused as INVALID_USAGE when combined with any of the flags
            // listed, such as an address, -p, -c, -f or an alert or mail setting.
            if( m_AlertTest ){
                // We exclude all optional arguments as of now, we only use the trace option.
                if ( m_DisplayDevices ||
                    !m_CheckSyntax ||
                     m_DisplayHelp ||
                     m_OutputFile != null ||
                     m_ScriptFile != null ||
                     m_IPAddresses.size() != 0 ||
                     m_Password != null ||
                     m_StorageArrayName != null ||
                     m_StorageArrayWwn != null ||
                    ( m_Commands != null ) ||
                     m_Add || m_Delete || m_AddingDevices ||
                     m_MailServerAddress != null ||
                     m_FromAddress != null ||
                     m_ToAddress != null ||
                     m_HostName != null ||
                     m_SnmpCommunityName != null ||
                     m_TrapIpAddress != null ||
                     m_OrgNodeName != null ||
                     m_MailSenderContactFileName != null ||
                     m_IsLowOverheadMode )
                {
                     retval = INVALID_USAGE;
                }
            }
            // Display Devices
            else if( m_DisplayDevices )
            {
                // Displaying devices is refused with a script, address, credential or
                // configuration-changing flag; -i, -w alone, -v and -s are allowed and shape what
                // is displayed.
                if( !m_CheckSyntax ||
                        m_DisplayHelp ||
                        m_OutputFile != null ||
                        m_ScriptFile != null ||
                        m_IPAddresses.size() != 0 ||
                        m_Password != null ||
                        m_UserRole != null ||
                        m_StorageArrayName != null ||
                        m_StorageArrayWwn != null ||
                        m_Commands != null ||
                        m_Add ||
                        m_Delete ||
                        m_AddingDevices ||
                        m_MailServerAddress != null ||
                        m_FromAddress != null ||
                        m_ToAddress != null ||
                        m_HostName != null ||
                        m_SnmpCommunityName != null ||
                        m_TrapIpAddress != null ||
                        m_OrgNodeName != null ||
                        m_MailSenderContactFileName != null ||
                        m_IsLowOverheadMode )
                {
                    retval = INVALID_USAGE;
                }
            } // Mail Server Name
            else if( m_MailServerAddress == null &&
                     m_FromAddress == null && 
                     m_MailSenderContactFileName == null )
            {
                // Add or delete
                if( !m_Add && !m_Delete )
                {
                    // Add Devices
                    if( m_AddingDevices )
                    {
                        // Discovery with -A accepts either addresses or -h but not both, and no
                        // script, credential, display or alert flag; with neither,
                        // addDevicesToConfigFile passes the possibly null host name to discovery.
                        if( !m_CheckSyntax ||
                                m_DisplayDevices ||
                                m_DisplayIPs ||
                                m_OutputFile != null ||
                                m_ScriptFile != null ||
                                m_Password != null ||
                                m_UserRole != null ||
                                m_DisplayHelp ||
                                m_StorageArrayName != null ||
                                m_StorageArrayWwn != null ||
                                m_Commands != null ||
                                m_DisplayWorldWideName ||
                                m_Add ||
                                m_Delete ||
                                m_DisplayAlertSettings ||
                                m_DisplayArrayStatus ||
                                m_MailServerAddress != null ||
                                m_FromAddress != null ||
                                m_ToAddress != null ||
                                m_SnmpCommunityName != null ||
                                m_TrapIpAddress != null ||
                                ( ( m_IPAddresses.size() > 0 ) && ( m_HostName != null ) ) ||
                                m_OrgNodeName != null ||
                                m_MailSenderContactFileName != null ||
                                m_IsLowOverheadMode )
                        {
                            retval = INVALID_USAGE;
                        }
                    }// Remove Device
                    else if( m_RemoveDevice )
                    {
                        // Removing a device refuses addresses and the script, credential, display
                        // and alert flags; the target is chosen later from -w, -h or -n in that
                        // order.
                        if( !m_CheckSyntax ||
                                m_DisplayDevices ||
                                m_DisplayIPs ||
                                m_OutputFile != null ||
                                m_ScriptFile != null ||
                                m_Password != null ||
                                m_UserRole != null ||
                                m_DisplayHelp ||
                                m_Commands != null ||
                                m_DisplayWorldWideName ||
                                m_AddingDevices ||
                                m_Add ||
                                m_Delete ||
                                m_DisplayAlertSettings ||
                                m_DisplayArrayStatus ||
                                m_MailServerAddress != null ||
                                m_FromAddress != null ||
                                m_ToAddress != null ||
                                m_SnmpCommunityName != null ||
                                m_TrapIpAddress != null ||
                                ( ( m_IPAddresses.size() > 0 ) ) ||
                                m_OrgNodeName != null ||
                                m_MailSenderContactFileName != null ||
                                m_IsLowOverheadMode )
                        {
                            retval = INVALID_USAGE;
                        }
                    } // Interactive Mode ? should just have IP addresses
                    else if( m_Commands == null &&
                            m_ScriptFile == null &&
                            m_Password == null &&
                            m_UserRole == null &&
                            m_CheckSyntax &&
                            m_OutputFile == null ||
                            m_OrgNodeName == null )// Organizer
                    {
                        // Sub-command validation happens on this branch: a validate result of 0
                        // passes, 1 passes through as INVALID_USAGE with the usage text, and 2 or
                        // more becomes INVALID_SCRIPT_SYNTAX with the handler's message.
                        if( m_AutoSupportBundleCollection )
                        {
                            try
                            {
                                retval = m_CollectSupportDataCLI.validate();

                                if( retval > 1 )
                                {// Overide value
                                    m_MessageArgs = new Object[1];
                                    m_MessageArgs[0] = m_CollectSupportDataCLI
                                            .getErrorMessage();

                                    retval = INVALID_SCRIPT_SYNTAX;
                                }
                            } catch (CLIException e) {
                                retval = INTERNAL_ERROR;
                                ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                        e, retval + e.toString(),
                                        m_CommandLineArguments ) ;
                            }
                        }
                        else if( m_ASUPScheduleCollection )
                        {
                            // An error message left by parsing takes priority over validate and is
                            // reported as ASUP_INVALID_SCHEDULE_PARSING.
                            if(!m_ASUPScheduleCLI.getErrorMessage().isEmpty())
                            {
                                m_MessageArgs = new Object[1];
                                m_MessageArgs[0] = m_ASUPScheduleCLI
                                        .getErrorMessage();
                                retval = ASUP_INVALID_SCHEDULE_PARSING;
                            }
                            else
                            {
                                retval = m_ASUPScheduleCLI.validate();
                                if( retval > 1 )
                                {// Overide value
                                    m_MessageArgs = new Object[1];
                                    m_MessageArgs[0] = m_ASUPScheduleCLI
                                            .getErrorMessage();
                                    retval = INVALID_SCRIPT_SYNTAX;
                                }
                            }
                        }
                        else if (m_ASUPConfigCollection )
                        {
                            retval = m_ASUPConfigCLI.validate();
                            if( retval > 1 )
                            {// Overide value
                                m_MessageArgs = new Object[1];
                                m_MessageArgs[0] = m_ASUPConfigCLI.getErrorMessage();
                                retval = INVALID_SCRIPT_SYNTAX;
                            }
                        }
                        else if (m_ASUPLogCollection) 
                        {
                            retval = m_ASUPLogCLI.validate() ;                            
                            if( retval > 1 )
                            {// Overide value
                                m_MessageArgs = new Object[1];
                                m_MessageArgs[0] = m_ASUPLogCLI.getErrorMessage();
                                retval = INVALID_SCRIPT_SYNTAX;
                            }
                        }
                        else if( // Interactive Mode
                                ( ( m_IPAddresses.size() == 0 ) && ( m_StorageArrayName == null ) &&
                                  ( m_StorageArrayWwn == null ) ) ||
                                ( ( m_UserRole != null ) && ( m_Password == null ) ) ||
                                ( ( m_Commands != null ) && ( m_ScriptFile != null ) ) ||
                                ( m_StorageArrayName != null &&
                                  m_StorageArrayWwn != null ) ||
                                m_DisplayWorldWideName ||  // Display the WW names.
                                m_DisplayIPs ||
                                m_IPAddresses.size() > MAX_ADDRESSES ||
                                m_DisplayArrayStatus ||
                                m_DisplayDevices ||
                                m_DisplayHelp ||
                                m_Add ||
                                m_Delete ||
                                m_DisplayAlertSettings ||
                                m_AddingDevices ||
                                m_MailServerAddress != null ||
                                m_FromAddress != null ||
                                m_ToAddress != null ||
                                m_HostName != null ||
                                m_SnmpCommunityName != null ||
                                m_TrapIpAddress != null ||
                                m_MailSenderContactFileName != null )
                        {
                            // A script run needs at least one of an address, -n or -w; -R needs
                            // -p, -c and -f exclude each other, -n and -w exclude each other, more
                            // than MAX_ADDRESSES addresses are refused, and any display or alert
                            // flag makes the command invalid.
                            retval = INVALID_USAGE;
                        }
                        else
                        {
                            // Without -clientType, giving -u selects auto, which tries the REST
                            // path first, and omitting -u selects symbol, the legacy engine; an
                            // explicit -clientType overrides both defaults.
                            TRACE_COMPONENT.println( Level.FINE, "Client type set: {0}",
                                    m_ForceClientTypeValue );

                            // this will override the other CLI mode arguments
                            if( m_ForceClientType != null )
                            {
                                // validate the force client type argument
                                if( m_ForceClientTypeValue != null &&
                                        ( m_ForceClientTypeValue.equalsIgnoreCase(
                                        CLI_ARG_CLIENT_TYPE_AUTO ) ||
                                        m_ForceClientTypeValue.equalsIgnoreCase(
                                        CLI_ARG_CLIENT_TYPE_HTTPS ) ||
                                        m_ForceClientTypeValue.equalsIgnoreCase(
                                        CLI_ARG_CLIENT_TYPE_SYMBOL ) ) )
                                {
                                    // Example: -clientType HTTPS sets m_IsForceHttps, -clientType
                                    // auto sets m_IsUseAuto, and -clientType rest fails with
                                    // INVALID_SCRIPT_SYNTAX and a message naming rest.
                                    if( m_ForceClientTypeValue != null &&
                                            !m_ForceClientTypeValue.equalsIgnoreCase(CLI_ARG_CLIENT_TYPE_AUTO) )
                                    {
                                        if( m_ForceClientTypeValue.equalsIgnoreCase(
                                                CLI_ARG_CLIENT_TYPE_HTTPS) )
                                        {
                                            m_IsForceHttps = true;
                                            m_IsUseAuto = false;
                                        }
                                        else if( m_ForceClientTypeValue.equalsIgnoreCase(
                                                CLI_ARG_CLIENT_TYPE_SYMBOL) )
                                        {
                                            m_IsForceSymbol = true;
                                            m_IsUseAuto = false;
                                        }
                                    }
                                    else
                                    {
                                        // default
                                        m_IsUseAuto = true;
                                    }
                                }
                                else
                                {
                                    m_MessageArgs = new Object[1];
                                    m_MessageArgs[0] =
                                            MessageFormat.format( Resource.getString(
                                            "UNKNOWN_FORCE_CLIENT_TYPE_VALUE" ),
                                            m_ForceClientTypeValue );
                                    retval = INVALID_SCRIPT_SYNTAX;
                                }
                            }
                            else if( m_Username != null )
                            {
                                // if no CLI client type given, default to auto
                                m_IsUseAuto = true;
                            }
                            else // if username does not exist
                            {
                                // no username given, default to symbol
                                m_IsForceSymbol = true;                                
                            }
                        }
                    } else {
                        retval = INVALID_USAGE;
                    }
                } else {
                    // For alert add or delete, -r is refused first, then a delete carrying -q or
                    // -I, then a command with neither a recipient nor a trap.
                    if( m_OrgNodeName != null )
                    {
                        retval = OPTION_REMOVED;
                    }
                    else if( m_Add && m_Delete )
                    {
                        retval = INVALID_USAGE;
                    }
                    else if( m_Delete &&
                            ( m_EmailBlackoutInterval != null ||
                              m_EmailInformationToInclude != null ) ) 
                    {
                        retval = INVALID_USAGE;
                    }
                    else if( ( m_ToAddress != null &&
                               m_ToAddress.length() != 0 ) ||
                               ( m_SnmpCommunityName != null ) )
                    {
                        // A trap needs a non-empty address after the comma and -q needs -I; beyond
                        // that at most one of -n, -w and -h may name the target, -h with more than
                        // one address is refused, and no display, script, credential or mail flag
                        // may accompany it.
                        if( ( ( m_SnmpCommunityName != null ) &&
                              ( ( m_TrapIpAddress == null ) || ( m_TrapIpAddress.length() < 1 ) ) ) ||
                            ( ( m_SnmpCommunityName == null ) && ( m_TrapIpAddress != null ) ) )
                        {
                            retval = INVALID_USAGE;
                        }
                        else if( m_EmailBlackoutInterval != null &&
                                 m_EmailInformationToInclude == null )
                        {
                            retval = INVALID_USAGE;
                        }
                        else
                        {
                            // If trying to add or remove a node
                            if( m_StorageArrayName != null &&
                                m_StorageArrayWwn != null ||
                                m_StorageArrayName != null &&
                                m_HostName != null ||
                                m_StorageArrayWwn != null &&
                                m_HostName != null ||
                                m_HostName != null &&
                                m_IPAddresses.size() > 1 ||
                                m_StorageArrayName != null &&
                                m_OrgNodeName != null ||
                                m_StorageArrayWwn != null &&
                                m_OrgNodeName != null ||
                                m_HostName != null &&
                                m_OrgNodeName != null ||
                                m_IPAddresses.size() != 0 &&
                                m_OrgNodeName != null ||
                                m_DisplayWorldWideName || 
                                m_DisplayHelp ||
                                m_DisplayDevices ||
                                m_DisplayArrayStatus ||
                                m_DisplayIPs ||
                                m_OutputFile != null ||
                                m_ScriptFile != null ||
                                m_Password != null ||
                                m_UserRole != null ||
                                m_Commands != null ||
                                m_DisplayAlertSettings ||
                                m_AddingDevices ||
                                m_MailServerAddress != null ||
                                m_FromAddress != null || 
                                m_MailSenderContactFileName != null ||
                                m_IsLowOverheadMode )
                            {
                                //check for invalid parameters.
                                retval = INVALID_USAGE;
                            }
                        }
                    }
                    else
                    {
                        // no command given
                        retval = INVALID_USAGE;
                    }
                }
            }
            else if( m_CheckSyntax && 
                    !m_DisplayHelp && 
                    !m_DisplayDevices &&
                    !m_DisplayIPs &&
                     m_OutputFile == null &&
                     m_ScriptFile == null &&
                     m_IPAddresses.size() == 0 &&
                     m_UserRole == null &&
                     m_Password == null &&
                     m_StorageArrayName == null &&
                     m_StorageArrayWwn == null &&
                     m_Commands == null && !m_DisplayWorldWideName &&
                     !m_Add && !m_Delete &&
                     !m_DisplayArrayStatus &&
                     !m_DisplayAlertSettings &&
                     !m_AddingDevices &&
                     m_ToAddress == null &&
                     m_HostName == null &&
                     m_SnmpCommunityName == null &&
                     m_TrapIpAddress == null &&
                     m_OrgNodeName == null &&
                     m_MailServerAddress != null &&
                     m_FromAddress != null && 
                     m_IsLowOverheadMode == false)
            {
                // If it does exist and the user wants to use a different file,
                // alert the user about the file that will remain unused.
                if( ( m_MailSenderContactFileName != null ) &&
                    ( InternalUtilities.getUserDataTextFile().exists() ) &&
                    ( ( new File( m_MailSenderContactFileName ).equals( InternalUtilities.getUserDataTextFile() ) ) == false ) )
                {
                    // The mail server command is valid only with both -m and -F and no script,
                    // target, display or alert flag; a -g file other than an existing user data
                    // file is refused with USERDATA_FILE_EXISTS, and exitApp then prints that
                    // file's absolute path.
                    retval = USERDATA_FILE_EXISTS;
                }
            } else {
                // no command given
                retval = INVALID_USAGE;
            }
        }

        return retval;
    }

    //============================================================
    /**
     * This method does the operation specified in the arguments passed.
     * 
     * @return int representing success or failure of the operation.
     */
    private int performScript() {
        int returnValue;
        
        try
        {
            // Input is opened before output, so an IOException while m_InputBuffer is still null
            // means the script file could not be opened; once input exists, the failure is put
            // down to the output file.
            initInputFile(); // the input
            initOutputFile(); // the output

            // loadScriptEngine also writes the device mapping to the configuration files and
            // decides between the REST and legacy engines before returning.
            returnValue = loadScriptEngine(); // create the specified device
            // coupler
            if( returnValue == SUCCESSFUL ) {
                 // With commands from standard input initInputFile has already cleared
                 // m_CheckSyntax, so interactive sessions never get a syntax-check pass.
                 if( m_CheckSyntax ) {
                     if( !m_IsSilentMode )
                     {
                         System.out.println( Resource.getString( "SE_PERFORMING_SYNTAX_CHECK" ) );
                     }
                     // The check pass consumes the reader, so the input is reopened and handed to
                     // the engine before the real run; with -f this reads the script file a second
                     // time.
                     m_ScriptEngine.execute( true );
                     initInputFile();
                     m_ScriptEngine.initialize( m_InputBuffer );

                     if( !m_IsSilentMode )
                     {
                         System.out.println( Resource.getString( "SE_SYNTAX_CHECK_COMPLETE" ) );
                     }
                 }
                 if( m_IsInteractiveModeEnabled )
                 {
                     System.out.println( Resource.getString( "INTERACTIVE_MESSAGE" ) );
                 }
                 else if( !m_IsSilentMode )
                 {
                     System.out.println( Resource.getString( "SE_EXECUTING_SCRIPT" ) );
                 }
                 m_ScriptEngine.execute( false );
                 if( !m_IsSilentMode )
                 {
                     System.out.println( Resource.getString( "SE_EXECUTING_SCRIPT_COMPLETE" ) );
                 }
            }
         } catch( IOException e ) {
             if( m_InputBuffer == null ) {
                 returnValue = SCRIPT_FILE_DOES_NOT_EXIST;
             } else {
                 returnValue = ERROR_OPENING_OUTPUT_FILE;
             }
             ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                          e, returnValue + " " + e.toString(),
                                          m_CommandLineArguments );
         } catch( ScriptExceptionControl e ) {
             int exceptionType = e.getType();
             switch( exceptionType )
             {
             case 0: // syntax error
                 m_MessageArgs = new Object[1];
                 m_MessageArgs[0] = e.getMessage();
                 returnValue = INVALID_SCRIPT_SYNTAX;
                 break;
             case 1: // a password is needed, restart with it
                 // The exception carries the password and the line and column where execution
                 // stopped, so the run resumes there with a freshly loaded engine rather than
                 // starting over.
                 m_Password = e.getPassword();
                 returnValue = restartScript( e.getLine(), e.getColumn(), e.isStopOnErrorSet() );
                 break;
             case 3: // rejected credentials
                 m_MessageArgs = new Object[1];
                 m_MessageArgs[0] = e.getMessage();
                 returnValue = INVALID_USERNAME_OR_PASSWORD;
                 break;
             case 7: // internal error
                 returnValue = INTERNAL_ERROR;
                 break;
             case 8: // untrusted connection
                 returnValue = UNTRUSTED_CONNECTION ;
                 break;
             case 9: // authentication type error
                 m_MessageArgs = new Object[1];
                 m_MessageArgs[0] = e.getMessage();
                 returnValue = INVALID_AUTHENTICATION_TYPE ;
                 break;
             default:
                 returnValue = EXECUTION_ERROR;
                 break;
             }
         } catch( Exception e ) {
             // Any other failure prints its message, stops the script as EXECUTION_ERROR and saves
             // an exception report.
             System.out.println( e.getMessage() );
             returnValue = EXECUTION_ERROR;
             ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                          e, returnValue + " " + e.toString(),
                                          m_CommandLineArguments );
         }

        return returnValue;
    }// end performScript()
 
    //============================================================
    private void invokePasswordHandler() throws Exception
    {
        // The DualPasswordService lookup needs the configuration files and the current coupler;
        // without configuration files all service checks are skipped and only the length limit
        // applies to a given password.
        DualPasswordService dualPasswordService = null;

        if( m_ConfigurationFiles != null )
        {
            dualPasswordService = ( DualPasswordService )m_ConfigurationFiles.getEMWServiceBroker()
                                                                             .getServiceForDevice( "DualPasswordService",
                                                                                                   m_DeviceCoupler );
        }

        // readPassword fills m_Password from -P only when -p gave none, so -p wins when both are
        // present.
        readPassword();

        if( m_Password != null )
        {// user provided a password
            // A role other than the admin role name must be the monitor role name; any other value
            // ends in INVALID_USAGE through the CLIException thrown below.
            if( m_UserRole != null &&
                !m_UserRole.equals( Resource.getString( "SE_ADMIN_PASSWORD_TYPE" ) ) )
            {// user role valid?
                if( m_UserRole.equals( Resource.getString( "SE_MONITOR_PASSWORD_TYPE" ) ) )
                {
                    if( dualPasswordService != null )
                    {
                        // A monitor password must validate against the array; an empty one that
                        // validates only prints a warning when the array reports a weak password
                        // without data retention.
                        if( !dualPasswordService.isMonitorPasswordValid( m_Password ) )
                        {
                            throw new CLIException( CLIException.INVALID_MONITOR_PASSWORD );
                        }
                        else if( m_Password.isEmpty() && dualPasswordService.isWeakPasswordAndNonDataRetention() )
                        {
                            System.out.println( Resource.getString( "SE_NO_MONITOR_PASSWORD" ) );
                        }
                    }

                    // monitor password - must make use of ScriptEngineControlV2
                    if( !( m_ScriptEngine instanceof ScriptEngineControlV2 ) )
                    {
                        // do not support monitor password
                        throw new CLIException( CLIException.INVALID_MONITOR_TOKEN );
                    }
                    else if( m_Password.length() > 30 )
                    {
                        // Monitor passwords also need an engine implementing ScriptEngineControlV2
                        // and at most 30 characters; 31 characters give
                        // EXCEEDED_MAX_CHARS_FOR_PASSWORD.
                        throw new CLIException( CLIException.EXCEEDED_MAX_CHARS_FOR_PASSWORD );
                    }
                    ( ( ScriptEngineControlV2 )m_ScriptEngine ).useMonitorPassword( m_Password );
                }
                else
                {
                    // invalid user role
                    throw new CLIException( CLIException.INVALID_USAGE );
                }
            }
            else
            {// password would be the admin password
                // check if password is valid
                if( dualPasswordService != null )
                {
                    // An empty string validating as the admin password means no admin password is
                    // set, so a non-empty password is refused; when a monitor password is set, the
                    // given password must be a valid, non-empty admin password.
                    if( dualPasswordService.isAdminPasswordValid( "" ) && !m_Password.isEmpty() )
                    {
                        // no admin password is set but one was given
                        throw new CLIException( CLIException.INVALID_ADMIN_PASSWORD );
                    }
                    else if( !dualPasswordService.isMonitorPasswordValid( "" ) )
                    {// monitor password set
                        // check if admin valid
                        if( m_Password.isEmpty() || !dualPasswordService.isAdminPasswordValid( m_Password ) )
                        {
                            // admin password invalid or empty
                            throw new CLIException( CLIException.INVALID_ADMIN_PASSWORD );
                        }
                    }
                    else if( dualPasswordService.isWeakPasswordAndNonDataRetention() )
                    {
                        // With no monitor password set and a weak-password array, the warning
                        // names the admin password if that one is also empty and the monitor
                        // password otherwise.
                        if( dualPasswordService.isAdminPasswordValid( "" ) )
                        {
                            System.out.println( Resource.getString( "SE_NO_ADMIN_PASSWORD" ) );
                        }
                        else
                        {
                            System.out.println( Resource.getString( "SE_NO_MONITOR_PASSWORD" ) );
                        }
                    }
                }
                // admin password valid
                if( m_Password.length() > 30 )
                {
                    // The same 30-character limit applies to the admin password before the engine
                    // receives it.
                    throw new CLIException( CLIException.EXCEEDED_MAX_CHARS_FOR_PASSWORD );
                }
                m_ScriptEngine.usePassword( m_Password );
            }
        }
        else if( m_ConfigurationFiles != null )
        {
            // check that monitor password is blank. If not, a password is required
            dualPasswordService = ( DualPasswordService )m_ConfigurationFiles.getEMWServiceBroker()
                                                                             .getServiceForDevice( "DualPasswordService",
                                                                                                   m_DeviceCoupler );

            // Without any password the run may go on only if the monitor password is empty;
            // otherwise PASSWORD_REQUIRED makes exitApp print the reason and the usage text.
            if( dualPasswordService != null )
            {
                if( !dualPasswordService.isMonitorPasswordValid( "" ) )
                {
                    throw new CLIException( CLIException.PASSWORD_REQUIRED );
                }
                else if( dualPasswordService.isWeakPasswordAndNonDataRetention() )
                {
                    if( dualPasswordService.isAdminPasswordValid( "" ) )
                    {
                        System.out.println( Resource.getString( "SE_NO_ADMIN_PASSWORD" ) );
                    }
                    else
                    {
                        System.out.println( Resource.getString( "SE_NO_MONITOR_PASSWORD" ) );
                    }
                }
            }
        }
    }

    //============================================================
    private int restartScript( int line, int column, boolean stopOnError )
    {
        int retval = 0;

        // The old coupler is shut down before a new engine is loaded with the password now stored
        // in m_Password.
        m_DeviceCoupler.shutdown();
        // loadScriptEngine repeats the configuration update, engine choice and password handling
        // from scratch.
        retval = loadScriptEngine();
        if( retval == SUCCESSFUL )
        {
            try
            {
                // The same reader continues from the line and column the exception reported, and
                // the stop-on-error setting in force at that point is restored.
                m_ScriptEngine.reinitialize( m_InputBuffer, line, column );
                m_ScriptEngine.setStopOnError( stopOnError );
                m_ScriptEngine.execute( false );
                System.out.println( Resource.getString( "SE_EXECUTING_SCRIPT_COMPLETE" ) );
            }
            catch( ScriptExceptionControl e )
            {
                if( e.getType() == ScriptExceptionControl.PARSE_EXCEPTION ) // syntax error
                {
                    m_MessageArgs = new Object[1];
                    m_MessageArgs[0] = e.getMessage();
                    retval = INVALID_SCRIPT_SYNTAX;
                }
                else if( e.getType() == ScriptExceptionControl.RESTART_EXCEPTION ) // a password is needed, restart with it
                {
                    // A further restart request recurses with the newest password; each level
                    // returns the code of the deepest run.
                    m_Password = e.getPassword();
                    retval = restartScript( e.getLine(), e.getColumn(), e.isStopOnErrorSet() );
                }
                else
                {
                    retval = EXECUTION_ERROR;
                }
            }
            catch( Exception e )
            {
                System.out.println( e.getMessage() );
                retval = EXECUTION_ERROR;
                ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                             e, retval + " " + e.toString(),
                                             m_CommandLineArguments );
            }
        }

        return retval;
    }

    //============================================================
    private int loadScriptEngine()
    {
        int returnValue = SUCCESSFUL;

        // The configuration files are reloaded and updated with any new address-to-array mapping
        // before the engine is chosen; any failure there returns at once after saving an exception
        // report.
        try
        {
            // For user convenience, persist any new mapping
            // between a logical device and an IP address
            m_ConfigurationFiles = new ConfigurationFiles();
            m_ConfigurationFiles.updateDevice( m_IPAddresses, m_StorageArrayName, m_HostName,
                                               m_StorageArrayWwn );
        }
        catch( NodeProviderException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            if( e.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
            {
                returnValue = UNKNOWN_HOST_ERROR;
            }
            else
            {
                returnValue = INTERNAL_ERROR;
            }

            saveExceptionReport( e, returnValue );
            return returnValue;
        }
        catch( CLIException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = convertToExitValue( e );

            saveExceptionReport( e, returnValue );
            return returnValue;
        }
        catch( Exception e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = INTERNAL_ERROR;

            saveExceptionReport( e, returnValue );
            return returnValue;
        }

        // The stored node is looked up by -n first, then -w, then the addresses; it supplies
        // fallback addresses and is handed to REST device discovery.
        SADeviceNode saDeviceNode = getSADeviceNode( m_IPAddresses, m_StorageArrayName, m_StorageArrayWwn );

        List<InetAddress> storageArrayIpAddresses = new ArrayList<InetAddress>();

        // Addresses from the command line take precedence; otherwise both controller addresses of
        // the stored node are used, so an array selected by name must already be in the
        // configuration files.
        if( !m_IPAddresses.isEmpty() )
        {
            storageArrayIpAddresses = new ArrayList<InetAddress>( m_IPAddresses );
        }
        else
        {
            if( saDeviceNode == null )
            {
                TRACE_COMPONENT.println( Level.SEVERE, "Could not retrieve saDeviceNode instance from the datastore" );
                return INTERNAL_ERROR;
            }
            else
            {
                // add the controller ip addresses
                try
                {
                    // If either stored controller address does not resolve, the run stops with
                    // UNABLE_TO_COMMUNICATE.
                    storageArrayIpAddresses.add( InetAddress.getByName( saDeviceNode.getControllerIpA() ) );
                    storageArrayIpAddresses.add( InetAddress.getByName( saDeviceNode.getControllerIpB() ) );
                }
                catch( UnknownHostException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    returnValue = UNABLE_TO_COMMUNICATE;

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
            }
        }

        TRACE_COMPONENT.println( Level.FINE, "m_IsUseAuto: {0}, m_IsForceHttps: {1},"
                + " m_IsForceSymbol: {2}", m_IsUseAuto, m_IsForceHttps, m_IsForceSymbol );

        // attempt to create a new rest client
        if( m_IsUseAuto || m_IsForceHttps )
        {
            try
            {
                // The manager is built from the chosen addresses, the -u and -p values as they
                // stand now and the -k setting; createSecureScriptEngine later refreshes the
                // credentials after reading any -P password.
                m_RestClientManager = new RestClientManager(
                        storageArrayIpAddresses, m_Username, m_Password,
                        m_IsAllowInsecure );
                m_RestClient = new DeviceDiscovery( m_RestClientManager, saDeviceNode ).discover();
            }
            catch( SSLHandshakeException e )
            {
                // A failed TLS handshake does not fall back to the legacy engine; it ends the run
                // as UNTRUSTED_CONNECTION.
                TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                returnValue = UNTRUSTED_CONNECTION;
                saveExceptionReport( e, returnValue );
                return returnValue;
            }
            catch( RestClientException e )
            {
                // For auto, a RestClientException only leaves m_RestClient null, which sends the
                // choice below to the legacy engine.
                TRACE_COMPONENT.printStackTrace( Level.WARNING, e );
                // this is being handled below.
            }catch(Exception e)
            {
                TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                returnValue = INTERNAL_ERROR ;
                saveExceptionReport( e, returnValue );
                return returnValue;
            }
        }

        // determine which type of script engine to create
        if( ( ( m_IsUseAuto && m_RestClient != null ) || m_IsForceHttps ) && !m_IsForceSymbol )
        {
            // Auto with a discovered client, or https, builds the secure engine; https without a
            // client gives NO_VALID_REST_CLIENT_DISCOVERED and an incompatible client gives
            // INVALID_CLI_VERSION. Everything else, symbol included, uses the legacy engine.
            if( m_RestClient == null )
            {
                TRACE_COMPONENT.println( Level.SEVERE, "The rest client does not support this client type" );
                returnValue = NO_VALID_REST_CLIENT_DISCOVERED ;
            }
            else if( !m_RestClient.isCliVersionCompatible() )
            {
                returnValue = INVALID_CLI_VERSION ;
            }
            else
            {
                // create a scriptengine for the new client
                TRACE_COMPONENT.println( Level.INFO, "Creating secure script engine" );
                returnValue = createSecureScriptEngine();
            }
        }
        else
        {// fall back to the legacy script engine
            TRACE_COMPONENT.println( Level.INFO, "Creating legacy script engine" );
            returnValue = createLegacyScriptEngine();
        }

        return returnValue;
    }

    //============================================================
    private int setCredentials()
    {
        int returnValue = 0;

        try
        {
            // A password from -P is read first; a CLIException there maps through
            // convertToExitValue, so an unreadable file becomes INVALID_PASSWORD_FILE.
            readPassword();
        }
        catch( CLIException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = convertToExitValue(e) ;
            saveExceptionReport( e, returnValue ) ;
            return returnValue;
        }

        // The REST path needs a user name; without -u it fails as INVALID_USERNAME_OR_PASSWORD
        // before any credentials are sent.
        if (m_Username == null) 
        {
            returnValue = INVALID_USERNAME_OR_PASSWORD ;            
            return returnValue ;
        }
        
        // A missing password is sent as an empty string rather than null.
        if( m_Password == null ) {
            m_Password = "";
        }

        m_RestClientManager.updateCredentials( m_Username, m_Password );

        return returnValue;
    }

    //============================================================
    private void readPassword() throws CLIException
    {
        // if there was a password file specified on the command line
        if( m_Password == null && m_PasswordFilename != null )
        {
            // Runs only when -p was absent and -P was given, so a password already in m_Password
            // is never replaced.
            TRACE_COMPONENT.println( Level.FINE, "Password file \"{0}\" provided", m_PasswordFilename );
            // read in the password from stdin
            if( m_PasswordFilename.equals( CLI_ARG_READ_PASSWORD_FROM_STDIN ) )
            {
                TRACE_COMPONENT.println( Level.FINE, "Attempting to read the password in from stdin" );
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader( System.in ) );
                try
                {
                    // ready() tells piped input, read as one line, apart from a terminal; with a
                    // console the password is read without echo, and without one the prompt is
                    // printed and a plain line is read.
                    if( !reader.ready() )
                    {
                        Console console = System.console();
                        if( console != null )
                        {
                            m_Password = String.valueOf( console.readPassword( PASSWORD_PROMPT ) );
                        }
                        else
                        {
                            System.out.print( PASSWORD_PROMPT );
                            m_Password = reader.readLine();
                        }
                    }
                    else
                    {
                        m_Password = reader.readLine();
                    }
                }
                catch( IOException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    // Read errors on standard input are reported as a bad user name or password,
                    // not as a bad password file.
                    throw new CLIException( CLIException.INVALID_USERNAME_OR_PASSWORD );
                }
            }
            else
            {
                TRACE_COMPONENT.println( Level.FINE, "Attempting to read password in from the file {0}", m_PasswordFilename );
                // Only the first line of the file is used, without its line terminator; an empty
                // file leaves m_Password null.
                try( BufferedReader reader = new BufferedReader(
                        new FileReader( m_PasswordFilename ) ) )
                {
                    m_Password = reader.readLine();
                }
                catch( IOException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    throw new CLIException( CLIException.INVALID_PASSWORD_FILE );
                }
            }
        }
    }

    //============================================================
    private int createLegacyScriptEngine()
    {
        int returnValue = SUCCESSFUL;

        // Without addresses the coupler comes from the configuration files by -n or -w; with
        // addresses loadDeviceCoupler discovers the array live.
        if( m_IPAddresses.isEmpty() )
        {
            if( m_ConfigurationFiles != null )
            {
                try
                {
                    m_DeviceCoupler = m_ConfigurationFiles.getDeviceCoupler( m_StorageArrayName, m_StorageArrayWwn );
                }
                catch( CLIException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    returnValue = convertToExitValue( e );

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
                catch( ClassNotFoundException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    // m_SAData is kept so exitApp can describe the array whose management class is
                    // missing.
                    m_SAData = m_ConfigurationFiles.getSAData();
                    returnValue = NO_MANAGEMENT_CLASS_FOR_SA;

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
                catch( InstantiationException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    returnValue = UNABLE_TO_COMMUNICATE;

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
                catch( IllegalAccessException e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    returnValue = UNABLE_TO_COMMUNICATE;

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
                catch( Exception e )
                {
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                    returnValue = INTERNAL_ERROR;

                    saveExceptionReport( e, returnValue );
                    return returnValue;
                }
            }
        }
        else
        {
            returnValue = loadDeviceCoupler();
            if( returnValue != SUCCESSFUL )
            {
                TRACE_COMPONENT.println( Level.SEVERE, "Error {0} occurred while attempting to load the device coupler",
                        returnValue );
                return returnValue;
            }
        }

        // The engine reads from m_InputBuffer and writes to m_OutputBuffer, so both must be open
        // before this call, as performScript ensures.
        m_ScriptEngine = m_DeviceCoupler.createCLIScriptEngine( m_InputBuffer,
                                                                m_OutputBuffer );

        try
        {
            // Password handling comes after the engine exists because it hands the admin or
            // monitor password to that engine.
            invokePasswordHandler();
        }
        catch( CLIException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = convertToExitValue( e );

            saveExceptionReport( e, returnValue );
            return returnValue;
        }
        catch( Exception e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = EXECUTION_ERROR;

            saveExceptionReport( e, returnValue );
            return returnValue;
        }

        return returnValue;
    }

    //============================================================
    private int createSecureScriptEngine()
    {
        // Reached only after loadScriptEngine built the manager; the assert is checked only when
        // assertions are enabled.
        assert (m_RestClientManager != null);

        // All addresses must report the same array world-wide name; otherwise the run ends as
        // ADDRESSES_SPECIFY_DIFFERENT_ARRAYS before credentials are set.
        if( !m_RestClientManager.doClientWwnsMatch() )
        {
            return ADDRESSES_SPECIFY_DIFFERENT_ARRAYS;
        }

        int returnValue = setCredentials();

        if( returnValue != SUCCESSFUL )
        {
            return returnValue;
        }

        try
        {
            // SecureCli gets the interactive flag and the same reader and writer a legacy engine
            // would use.
            m_ScriptEngine = new SecureCli(
                m_RestClientManager,
                m_IsInteractiveModeEnabled,
                m_InputBuffer,
                m_OutputBuffer );

            // Display the access banner
            Optional optional = ((SecureCli)m_ScriptEngine).getAccessBanner() ;
            // Any access banner the array returns is printed before the script runs.
            if (optional.isPresent()) {
                System.out.println( optional.get() ) ;
            }
        }
        catch( IOException e )
        {
            // An IOException while creating the session is reported as a credential failure.
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = INVALID_USERNAME_OR_PASSWORD;

            saveExceptionReport( e, returnValue );
        }
        catch( URISyntaxException e )
        {
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            returnValue = INTERNAL_ERROR;

            saveExceptionReport( e, returnValue );
        }

        return returnValue;
    }

    //============================================================
    private void saveExceptionReport( Exception e, int returnValue )
    {
        // Null exceptions are ignored; otherwise the report records the code, a space and the
        // exception text along with the joined arguments.
        if( e != null )
        {
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         e, returnValue + " " + e.toString(),
                                         m_CommandLineArguments ) ;
        }
    }

    //============================================================
    private SADeviceNode getSADeviceNode( List<InetAddress> ipAddresses, 
                                          String storageArrayName, 
                                          String storageArrayWwn)
    {
        // Lookup priority is array name, then world-wide name, then addresses; the name lookup
        // also receives the world-wide name.
        if( storageArrayName != null )
        {
            return m_ConfigurationFiles.getSADeviceNodeByArrayName( storageArrayName, storageArrayWwn );
        }
        else if( storageArrayWwn != null )
        {
            return m_ConfigurationFiles.getSADeviceNodeByArrayWwn( storageArrayWwn );
        }

        return m_ConfigurationFiles.getSADeviceNodeByIpAddress( ipAddresses );
    }

    //============================================================
    /**
     * This will discover devices inet IP addresses and then load the device
     * coupler.
     * 
     * Note: This method does not conform to a clean clearly abstracted
     * operation. If changes are required to this method for support of new
     * storage arrays, great caution must be taken.
     * 
     * @return int representing success or failure of the operation.
     */
    private int loadDeviceCoupler()
    {
        // retval keeps one status per address and saDataVector gathers manageable arrays;
        // discoveredControllers and m_ValidIPAddresses grow together, one entry per successful
        // discovery, rediscoveries after a failed bind included.
        int numIPs = m_IPAddresses.size();
        int[] retval = new int[numIPs];

        int loadCouplerReturnValue = SUCCESSFUL;

        Vector saDataVector = new Vector();
        Vector discoveredControllers = new Vector();
        int discoveredControllersCount = 0;
        SAData saData = null;
        
        // EMWServiceBroker will be created if configuration files are found
        EMWServiceBroker serviceBroker = null;
        Exception loadCouplerException = null;

        // Client name used to decide whether a discovered array is manageable.
        String customizedApolloClient =
                Resource.getString( "CUSTOMIZED_APOLLO_CLIENT" );

        // For each address: connect, discover its controllers, then bind to each controller in
        // turn and keep the SAData of every array that passes the manageability test.
        for( int i = 0; i < numIPs; i++ ) // Get the connection to the specified IP
                                    // address(es)
        {
            retval[i] = SUCCESSFUL;

            SYMbolAPIClientV1 symbolClient;
            AccessibleController[] currentControllers;

            // A connection or discovery failure marks only this address
            // NO_STORAGE_ARRAY_AT_ADDRESS and names it in m_MessageArgs; the other address is
            // still tried.
            try
            {
                // careful with the port to be used during discovery
                symbolClient = new SYMbolAPIClientV1(
                        ( InetAddress )m_IPAddresses.elementAt( i ),
                        SYMbolAPIConstants.PORT, true,
                        System.getProperty(
                                "zaltevo.http.client.type", "" ) );

                discoveredControllers.addElement(
                        symbolClient.discoverControllers() );
                discoveredControllersCount++;

                m_ValidIPAddresses.addElement( m_IPAddresses.elementAt( i ) );

                currentControllers = ( ( DiscoveryResponse )discoveredControllers.elementAt(
                        discoveredControllersCount - 1 ) ).getControllers();
            }
            catch( Exception e )
            {
                m_MessageArgs = new Object[1];
                m_MessageArgs[0] = ( ( InetAddress )m_IPAddresses.elementAt( i ) ).getHostName();
                retval[i] = NO_STORAGE_ARRAY_AT_ADDRESS;
                loadCouplerException = e;

                continue;
            }

            // Optimization: when the first address was answered directly by a
            // controller, the second address is not bound to again.
            if( ( i == 1 ) && ( discoveredControllersCount >= 2 ) &&
                !( ( ( DiscoveryResponse )discoveredControllers.elementAt( discoveredControllersCount - 2 ) ).getResponseFromAgent() ) )
            {
                // The response of the second address was already recorded, so
                // specifySameStorageArray and getSAPaths still see both responses even though no
                // bind is made here.
                continue;
            }

            // If not discovered from agent, will bind directly to controllers.
            if( ( ( DiscoveryResponse )discoveredControllers.elementAt( discoveredControllersCount - 1 ) ).getResponseFromAgent() == false )
            {
                // A direct controller response starts a new list, dropping SAData gathered from
                // earlier responses; agent responses add to the current list.
                saDataVector = new Vector();
            }

            // Get the SAData for each of the returned controllers.
            for( int j = 0; j < currentControllers.length; j++ )
            {
                // Each bind target is identified by the controller reference and array id taken
                // from discovery.
                ControllerDescriptor tempDescriptor =
                        new ControllerDescriptor();
                tempDescriptor.setControllerRef(
                        currentControllers[j].getThisController() );
                tempDescriptor.setSaId( currentControllers[j].getSaId() );

                try
                {
                    ReturnCode retCode = symbolClient.bindToController(
                            tempDescriptor );

                    if( retCode.getValue() == ReturnCode.RETCODE_OK ) // bind succeeded
                    {
                        saData = symbolClient.getSAData();
                        // Arrays the manageability check refuses for the configured client name
                        // are left out and are never offered as targets.
                        if( DmvUtilities.isArrayDiscoveryManageable( saData,
                                                                     customizedApolloClient ) )
                        {
                            saDataVector.addElement( saData );
                        }
                    }
                }
                catch( Exception e )
                {
                    // The bind service may fail if the controller that the
                    // connection is made to is offline. We need to make a new
                    // connection if we have not tried all the controllers.

                    if( ( j + 1 ) < currentControllers.length )
                    {
                        // On a failed bind with controllers still left, the connection is rebuilt
                        // and discovery repeated; currentControllers becomes the new response and
                        // the loop carries on at the next index of that list.
                        try
                        {
                            // careful with the port to be used during discovery

                            symbolClient = new SYMbolAPIClientV1(
                                    ( InetAddress )m_IPAddresses.elementAt( i ),
                                    SYMbolAPIConstants.PORT,
                                    true, System.getProperty( "zaltevo.http.client.type", "" ) );

                            discoveredControllers.addElement(
                                    symbolClient.discoverControllers() );
                            discoveredControllersCount++;
                            m_ValidIPAddresses.addElement( m_IPAddresses.elementAt( i ) );

                            currentControllers = ( ( DiscoveryResponse )discoveredControllers.elementAt( discoveredControllersCount - 1 ) ).getControllers();
                        }
                        catch( Exception exc )
                        {
                            m_MessageArgs = new Object[1];
                            m_MessageArgs[0] = ( ( InetAddress )m_IPAddresses.elementAt( i ) ).getHostName();
                            retval[i] = NO_STORAGE_ARRAY_AT_ADDRESS;
                            loadCouplerException = exc;
                        }
                    }
                    else
                    {
                        // A failure on the last controller is skipped without reconnecting.
                        continue;
                    }
                }
            }
        }

        // The responses are copied into an array so the two helper checks can index them.
        DiscoveryResponse[] discoveryResponseControllers =
                new DiscoveryResponse[discoveredControllers.size()];
        discoveredControllers.copyInto( discoveryResponseControllers );

        for( int i = 0; i < numIPs; i++ )
        {
            if( retval[i] == SUCCESSFUL )
            {
                loadCouplerReturnValue = SUCCESSFUL;
            }
        }

        /*
         * Now check the completion status and other errors returning m_StorageArrayNames.length: 0: no SA binded to
         * successfully. Connection failed. 1: 1 unique SA binded to successfully. Connected to 1 machine or to 2
         * machines that reported the same SAID. 2: 2 unique SAs binded to successfully. Connected to 2 machines that
         * reported different SAIDs.
         */
        if( loadCouplerReturnValue == SUCCESSFUL ) // At least one connection was
                                    // successful
        {
            // Example: two bound controllers of one array and one of another give two labels and
            // two world-wide names, which ends as NO_SANAME_FOR_HOST_AGENT_CONNECT unless -n or -w
            // picks one.
            m_StorageArrayNames = getUniqueSAs( saDataVector );

            if( m_StorageArrayNames.length == 0 ) // Scenario (g): all
                                                  // connections fail
            {
                loadCouplerReturnValue = NO_STORAGE_ARRAY_AT_ADDRESS;
            }
            else if( discoveredControllersCount == 2 ) // Scenario (d),e,f
            {
                // With exactly two discovery responses they must share at least one array
                // world-wide name; a rediscovery after a failed bind also counts toward this
                // total.
                if( !specifySameStorageArray( discoveryResponseControllers ) ) // Scenario (e)
                {
                    loadCouplerReturnValue = ADDRESSES_SPECIFY_DIFFERENT_ARRAYS;
                }
            }
        }

        if( loadCouplerReturnValue == SUCCESSFUL ) // No server errors
        {
            // The user has specified more than one SA
            if( ( m_StorageArrayNames.length > 1 ) &&
                ( m_StorageArrayName == null ) &&
                ( m_StorageArrayWwn == null ) )
            {
                // The label list goes into the message arguments, and exitApp prints
                // m_StorageArrayNames under a header.
                m_MessageArgs = new Object[1];
                m_MessageArgs[0] = m_StorageArrayNames;

                loadCouplerReturnValue = NO_SANAME_FOR_HOST_AGENT_CONNECT;
            }
        }

        if( loadCouplerReturnValue == SUCCESSFUL )
        {
            // The user specified a name
            if( m_StorageArrayName != null )
            {
                // verifyName fails unless exactly one unique label matches; the SAData is then
                // found again by label ignoring case, with an empty label read as the unnamed
                // label on both sides.
                loadCouplerReturnValue = verifyName( m_StorageArrayNames );
                if( loadCouplerReturnValue == SUCCESSFUL ) // No error occurred
                {
                    for( int i = 0; i < saDataVector.size(); i++ )
                    {
                        String saname;
                        if( m_StorageArrayName.isEmpty() )
                        {
                            saname = Resource.getString( "NODE_UNNAMED_NAME" );
                        }
                        else
                        {
                            saname = m_StorageArrayName;
                        }

                        String currentName = UnicodeTranslator.getString(
                                ( ( SAData )saDataVector.elementAt( i ) ).getStorageArrayLabel().getValue() );
                        if( currentName.isEmpty() )
                        {
                            currentName = Resource.getString( "NODE_UNNAMED_NAME" );
                        }

                        if( saname.equalsIgnoreCase( currentName ) )
                        {
                            saData = ( SAData )saDataVector.elementAt( i );
                            break;
                        }
                    }
                }
            }
            else if( m_StorageArrayWwn != null )
            {
                // The -w value is compared ignoring case with each array's world-wide name as a
                // hex string; no match leaves WWNAME_NOT_AT_ADDRESS, and exitApp lists the known
                // names.
                String wwName = m_StorageArrayWwn;
                loadCouplerReturnValue = WWNAME_NOT_AT_ADDRESS;
                for( int i = 0; i < saDataVector.size(); i++ )
                {
                    String currentName = BytesToHexString.getHexString(
                            ( ( ( SAData )saDataVector.elementAt( i ) ).getSaId().getWorldWideName() ) );
                    if( wwName.equalsIgnoreCase( currentName ) )
                    {
                        saData = ( SAData )saDataVector.elementAt( i );
                        loadCouplerReturnValue = SUCCESSFUL;
                        break;
                    }
                }
            }
            else // Just one SAData; just use it
            {
                // With no selector and a single unique array, the first SAData in the list is
                // used.
                saData = ( SAData )saDataVector.elementAt( 0 );
            }
        }

        if( loadCouplerReturnValue == SUCCESSFUL ) // load the device coupler
        {
            // Paths cover every controller, from every response, whose array world-wide name
            // equals the chosen one. The text before the last dot of the reported management class
            // is then compared as a string with a cutoff from the resources; at or below that
            // cutoff the unsupported-array coupler class is used instead.
            SALinkPathImpl[] pathsToSA = getSAPaths( discoveryResponseControllers, saData );
            String couplerClassName;

            // check to see if we can get data for this array using Apollo.
            if( ( ( Resource.getString( "UNSUPPORTED_ARRAY_CUTOFF_MANAGEMENT_CLASS_NAME" ) )
                        .compareTo( 
                    saData.getManagementClassName().substring( 0, saData.getManagementClassName().lastIndexOf( '.' ) ) ) >= 0) )
            {
                // override the name of the class for this array.
                couplerClassName = Resource.getString( "UNSUPPORTED_ARRAY_COUPLER_CLASS_NAME" );
            }
            else
            {
                // Use the management class name reported by the array
                couplerClassName = saData.getManagementClassName();
            }

            Class deviceCouplerClass = null;

            // Setting the development property forces the fixed manager class whatever the array
            // reports.
            if( System.getProperty( DEVELOPMENT_MODE_PROPERTY ) != null )
            {
                couplerClassName = FORCED_DEVICE_MANAGER;
            }

            try
            {
                deviceCouplerClass = Class.forName( couplerClassName );
            }
            catch( ClassNotFoundException e )
            {
                try // to load the device coupler to attempt communication at a
                    // limited capacity (only some commands are supported)
                {
                    // If the chosen class is missing, the fixed manager class is tried so some
                    // commands can still run; if that is missing as well the class stays null.
                    deviceCouplerClass = Class.forName( FORCED_DEVICE_MANAGER );
                }
                catch( ClassNotFoundException e1 )
                {
                }
            }

            if( deviceCouplerClass == null ) // Scenario (h)
            {
                // m_SAData and the array label are stored for the NO_MANAGEMENT_CLASS_FOR_SA
                // message.
                m_SAData = saData;
                m_StorageArrayName = UnicodeTranslator.getString(
                        saData.getStorageArrayLabel().getValue() );

                // Scenario: (k): class specified in configuration file but not
                // found
                loadCouplerReturnValue = NO_MANAGEMENT_CLASS_FOR_SA;
                loadCouplerException = new ClassNotFoundException();
            }
            else
            {
                try
                {
                    // newInstance needs an accessible no-argument constructor; the unsupported
                    // coupler also receives the array's real management class name before
                    // initialization.
                    m_DeviceCoupler = (DeviceCoupler)deviceCouplerClass.newInstance();

                    // If using the cutoff area, we need to overwrite the name
                    // with the actual management class name.
                    if( Resource.getString( "UNSUPPORTED_ARRAY_COUPLER_CLASS_NAME" ).equalsIgnoreCase( couplerClassName ) )
                    {// setup the management class for the unsupported device
                        // coupler.
                        ( ( UnsupportedSADeviceCoupler )m_DeviceCoupler ).setManagementClassName( saData.getManagementClassName() );
                    }

                    // The coupler is initialized with the paths and then, when configuration files
                    // exist, their service broker connects its services to it.
                    m_DeviceCoupler.initialization( pathsToSA );

                    // Initialize the old services
                    if( m_ConfigurationFiles != null )
                    {
                        serviceBroker =
                                m_ConfigurationFiles.getEMWServiceBroker();
                        serviceBroker.connectCouplerServices(
                                m_DeviceCoupler );
                    }
                }
                catch( Exception e3 )
                {
                    // Any failure creating or initializing the coupler stores the array label for
                    // the message and yields UNABLE_TO_COMMUNICATE.
                    m_StorageArrayName = UnicodeTranslator.getString(
                            saData.getStorageArrayLabel().getValue() );

                    // Scenario: (i)
                    loadCouplerReturnValue = UNABLE_TO_COMMUNICATE;
                    loadCouplerException = e3;
                }
            }
        }

        if( loadCouplerReturnValue != SUCCESSFUL )
        {
            if( loadCouplerException != null )
            {
                ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                             loadCouplerException, 
                                             retval + " " 
                                             + loadCouplerException.toString(),
                                             m_CommandLineArguments ) ;
            }
        }

        return loadCouplerReturnValue;
    } // end loadDeviceCoupler()

    //============================================================
    /**
     * This returns the storage array names of all the unique controllers that
     * the CLI binded on.
     * 
     * @param saDataVector The set of the SADatas of the controllers that the CLI binded on.
     * 
     * @return String[] the set of the unique storage array names.
     */
    private String[] getUniqueSAs( Vector saDataVector )
    {
        // j survives the inner loop: it equals i only when no earlier entry shares the world-wide
        // name, and for i of 0 it keeps its initial 0. Example: world-wide names X, Y, X give two
        // labels, those of the first and second entries.
        int j = 0;
        Vector saLabels = new Vector();
        Vector wwLabels = new Vector();

        if( saDataVector == null )
        {
            return new String[0];
        }

        for( int i = 0; i < saDataVector.size(); i++ )
        {
            if( i != 0 ) // Make sure it is unique
            {
                for( j = 0; j < i; j++ )
                {
                    if( InternalUtilities.areByteArraysEqual(
                            ( ( SAData )saDataVector.elementAt( j ) ).getSaId().getWorldWideName(),
                            ( ( SAData )saDataVector.elementAt( i ) ).getSaId().getWorldWideName() ) )
                    {
                        break;
                    }
                }
            }

            if( j == i ) // It is unique
            {
                String currentName = UnicodeTranslator.getString(
                        ( ( SAData )saDataVector.elementAt( i ) ).getStorageArrayLabel().getValue() );
                String wwName = BytesToHexString.getHexString(
                        ( ( SAData )saDataVector.elementAt( i ) ).getSaId().getWorldWideName() );

                // An empty label is shown as the unnamed label, matching how verifyName treats an
                // empty -n value.
                if( currentName.isEmpty() )
                {
                    currentName = Resource.getString( "NODE_UNNAMED_NAME" );
                }

                saLabels.addElement( currentName );
                wwLabels.addElement( wwName );
            }
        }

        // m_WorldWideNames is rebuilt here in the same order as the returned labels; both are
        // empty arrays when nothing was bound.
        m_WorldWideNames = new String[wwLabels.size()];

        String[] returnStrings = new String[saLabels.size()];

        if( saLabels.size() != 0 )
        {
            saLabels.copyInto( returnStrings );
            wwLabels.copyInto( m_WorldWideNames );
        }

        return returnStrings;
    } // end getUniqueSAs()

    //============================================================
    /**
     * This will determine whether two IP addresses discovered the SAID of the same non-connected storage array.
     * 
     * @param discoveredControllers The set of controllers that the CLI binded on.
     * 
     * @return boolean TRUE if and only if two non-connected controllers indicated the same SA.
     */
    private boolean specifySameStorageArray(
            DiscoveryResponse[] discoveredControllers )
    {
        // Compares only the first two responses and is true as soon as any controller of the first
        // shares an array world-wide name with any controller of the second.
        boolean retval = false;

        AccessibleController[] firstControllerArray =
                discoveredControllers[0].getControllers();
        AccessibleController[] secondControllerArray =
                discoveredControllers[1].getControllers();

        for( int firstDiscovered = 0; firstDiscovered < firstControllerArray.length; firstDiscovered++ )
        {
            for( int secondDiscovered = 0; secondDiscovered < secondControllerArray.length; secondDiscovered++ )
            {
                if( InternalUtilities.areByteArraysEqual(
                        firstControllerArray[firstDiscovered].getSaId().getWorldWideName(),
                        secondControllerArray[secondDiscovered].getSaId().getWorldWideName() ) )
                {
                    retval = true;
                }
            }

            if( retval == true )
            {
                break;
            }
        }

        return retval;
    } // end specifySameStorageArray()

    //============================================================
    /**
     * This verifies that the user has typed a valid user-label or the storage array.
     * 
     * @param nameStrings The set of all SA names on a machine
     * 
     * @return int - the error code 
     */
    private int verifyName( String[] nameStrings )
    {
        // An empty -n value is compared as the unnamed label. Example: labels A, b, B with -n b
        // give SANAME_NOT_UNIQUE, and with -n c they give SANAME_NOT_AT_ADDRESS.
        boolean alreadyFound = false;
        int retval = SUCCESSFUL;
        String saName;

        if( m_StorageArrayName.isEmpty() )
        {
            saName = Resource.getString( "NODE_UNNAMED_NAME" );
        }
        else
        {
            saName = m_StorageArrayName;
        }

        for( int i = 0; i < nameStrings.length; i++ )
        {
            if( saName.equalsIgnoreCase( nameStrings[i] ) )
            {
                if( alreadyFound == true ) // Scenario (o)
                {
                    retval = SANAME_NOT_UNIQUE;
                    break;
                }
                else
                {
                    alreadyFound = true;
                }
            }
        }

        if( alreadyFound == false ) // We never found the name in the list of
                                    // SA's
        {
            retval = SANAME_NOT_AT_ADDRESS;
        }

        return retval;
    } // end verifyName()

    //============================================================
    /**
     * This method gets the SA paths that result from the binds.
     * 
     * @param discoveredControllers The set of controllers that the CLI binded on.
     * @param saData The chosen SAData
     * 
     * @return SALinkPathImpl [] The paths to the chosen SA
     */
    private SALinkPathImpl[] getSAPaths(
            DiscoveryResponse[] discoveredControllers, SAData saData )
    {
        // Response i is paired with element i of m_ValidIPAddresses, so both must have been
        // appended together; each matching controller yields a path carrying the address, its host
        // name, the descriptor and the response's agent flag.
        Vector tempPaths = new Vector();
        for( int i = 0; i < discoveredControllers.length; i++ )
        {
            AccessibleController[] currentControllers = discoveredControllers[i].getControllers();
            InetAddress currentIP =
                    ( InetAddress )m_ValidIPAddresses.elementAt( i );

            for( int j = 0; j < currentControllers.length; j++ )
            {
                if( InternalUtilities.areByteArraysEqual( currentControllers[j].getSaId().getWorldWideName(),
                                                          saData.getSaId().getWorldWideName() ) )
                {
                    ControllerDescriptor tempDescriptor = new ControllerDescriptor();

                    tempDescriptor.setControllerRef( currentControllers[j].getThisController() );
                    tempDescriptor.setSaId( saData.getSaId() );

                    tempPaths.addElement(
                            new SALinkPathImpl( currentIP,
                                                currentIP.getHostName(), 
                                                tempDescriptor,
                                                0,
                                                discoveredControllers[i].getResponseFromAgent() ) );
                }
            }
        }

        SALinkPathImpl[] returnPaths = new SALinkPathImpl[tempPaths.size()];
        tempPaths.copyInto( returnPaths );

        return returnPaths;
    } // end getSAPaths()

    //============================================================
    /**
     * This will initialize the input file for the script engine to read.
     */
    private void initInputFile()
            throws FileNotFoundException
    {
        // Source priority is -c text, then the -f file, then standard input; a missing script file
        // throws FileNotFoundException before m_InputBuffer is assigned.
        if( m_Commands != null )
        {
            TRACE_COMPONENT.println( Level.FINE, "Reading in commands from the command line" );
            m_InputBuffer = new BufferedReader( new StringReader( m_Commands ) );
        }
        else if( m_ScriptFile != null )
        {
            TRACE_COMPONENT.println( Level.FINE, "Reading in commands from script file: {0}", m_ScriptFile );
            m_InputBuffer = new BufferedReader( new FileReader( m_ScriptFile ) );
        }
        else
        {
            TRACE_COMPONENT.println( Level.FINE, "Reading in commands from standard input" );
            m_InputBuffer = new BufferedReader( new InputStreamReader( System.in ) );
            // Standard input cannot be reopened for a second pass, so the syntax-check pass is
            // turned off here.
            m_CheckSyntax = false;
        }
    }// end initInputFile()

    //============================================================
    /**
     * This will initialize the output file for the script engine to write to.
     * 
     * @throws IOException Failure to open/create the specified file.
     */
    private void initOutputFile()
            throws IOException
    {
        // Without -o, output goes to standard output through an auto-flushing PrintWriter; with -o
        // the file is created or overwritten.
        if( m_OutputFile == null )
        {
            m_OutputBuffer = new BufferedWriter( new PrintWriter( System.out,
                                                                  true ) );
        }
        else
        {
            m_OutputBuffer = new BufferedWriter( new FileWriter( m_OutputFile ) );
        }
    } // end initOutpuFile()

    //============================================================
    /**
     * This will exit the CLI after taking action that is specified by the return value of the operation performed.
     * 
     * @param exitValue The return value of the operation. This is the value that the Java application will exit with.
     */
    private void exitApp( int exitValue )
    {
        // Each case prints the message for its code, some followed by the usage text or a list of
        // names; after the switch any non-zero code adds the failure message and becomes the
        // process exit status.
        switch( exitValue )
        {
        case SUCCESSFUL:
            if( m_IsSilentMode == false )
            {
                System.out.println( Resource.getString( "SUCCESSFUL_MESSAGE" ) );
            }
            break;
        case INVALID_USAGE:
            // When a host lookup failed during parsing, its text is shown through the
            // unknown-address message; otherwise the generic invalid-usage text is shown.
            if( m_MessageArgs != null )
            {
                System.out.println(
                        MessageFormat.format( Resource.getString( "UNKNOWN_IP_MESSAGE" ),
                                              m_MessageArgs ) );
            }
            else
            {
                System.out.println( Resource.getString( "INVALID_USAGE_MESSAGE" ) );
            }

            printUsage();
            break;
        case SCRIPT_FILE_DOES_NOT_EXIST:
            // SCRIPT_FILE_DOES_NOT_EXIST names the -f file and ERROR_OPENING_OUTPUT_FILE names the
            // -o file.
            System.out.println( MessageFormat.format( Resource.getString( "SCRIPT_FILE_NOT_FOUND" ),
                                                      m_ScriptFile ) );
            break;
        case ERROR_OPENING_OUTPUT_FILE:
            System.out.println( MessageFormat.format( Resource.getString( "CANT_OPEN_OUTPUT_FILE" ),
                                                      m_OutputFile ) );
            break;
        case NO_STORAGE_ARRAY_AT_ADDRESS:
            if( m_MessageArgs != null )
            {
                System.out.println( MessageFormat.format( Resource.getString( "CONNECTION_FAILED_MESSAGE_IP" ),
                                                          m_MessageArgs ) );
            }
            else
            {
                System.out.println( Resource.getString( "CONNECTION_FAILED_MESSAGE_NO_IP" ) );
            }
            break;
        case ADDRESSES_SPECIFY_DIFFERENT_ARRAYS:
            System.out.println( Resource.getString( "IP_ADDRESSES_OF_DIFFERENT_ARRAYS" ) );
            break;
        case NO_SANAME_FOR_HOST_AGENT_CONNECT:
            System.out.println( Resource.getString( "NO_SA_NAME_SPECIFIED" ) );

            // The label list comes from getUniqueSAs; displayDevices prints nothing when discovery
            // never got that far.
            displayDevices();
            System.out.println();
            break;
        case WWNAME_NOT_AT_ADDRESS:
            System.out.println( MessageFormat.format( Resource.getString( "WW_NAME_NOT_AT_ADDRESS" ),
                                                      m_StorageArrayWwn ) );
            displayWWNames();
            System.out.println();
            break;
        case SANAME_NOT_AT_ADDRESS:
            String storageArrayName;
            // An absent or empty -n value is shown as the unnamed label in this and the following
            // name messages.
            if( ( m_StorageArrayName != null ) && ( !m_StorageArrayName.isEmpty() ) )
            {
                storageArrayName = m_StorageArrayName;
            }
            else
            {
                storageArrayName = Resource.getString( "NODE_UNNAMED_NAME" );
            }
            System.out.println(
                    MessageFormat.format( Resource.getString( "SA_NAME_NOT_AT_ADDRESS" ),
                                          storageArrayName ) );

            displayDevices();
            System.out.println();
            break;
        case SANAME_NOT_UNIQUE:
            if( ( m_StorageArrayName != null ) && ( !m_StorageArrayName.isEmpty() ) )
            {
                storageArrayName = m_StorageArrayName;
            }
            else
            {
                storageArrayName = Resource.getString( "NODE_UNNAMED_NAME" );
            }

            // A non-unique name comes either from the configuration files, which then list their
            // devices, or from discovery, which lists the discovered labels; errors while listing
            // are ignored.
            if( m_ConfigurationFiles != null )
            {
                System.out.println( MessageFormat.format( Resource.getString( "NON_UNIQUE_SA_NAME_IN_CONFIG_FILES" ),
                                                          storageArrayName ) );
                try
                {
                    m_ConfigurationFiles.displayDevices( false, false, false );
                }
                catch( Exception e )
                {
                }
            }
            else
            {
                System.out.println( MessageFormat.format( Resource.getString( "NON_UNIQUE_SA_NAME_AT_ADDRESS" ),
                                                          storageArrayName ) );
                displayDevices();
            }
            System.out.println();
            break;
        case SANAME_NOT_IN_CONFIG_FILES:
            if( ( m_StorageArrayName != null ) && ( !m_StorageArrayName.isEmpty() ) )
            {
                storageArrayName = m_StorageArrayName;
            }
            else
            {
                storageArrayName = Resource.getString( "NODE_UNNAMED_NAME" );
            }
            System.out.println(
                    MessageFormat.format( Resource.getString( "SANAME_NOT_IN_CONFIG_FILES" ),
                                          storageArrayName ) );
            break;
        case WWNAME_NOT_IN_CONFIG_FILES:
            System.out.println( MessageFormat.format( Resource.getString( "WWNAME_NOT_IN_CONFIG_FILES" ),
                                                      m_StorageArrayWwn ) );
            break;
        case NO_HOST_AT_ADDRESS:
            System.out.println( MessageFormat.format( Resource.getString( "HOST_NAME_NOT_AT_ADDRESS" ),
                                                      m_HostName ) );
            break;
        case NO_MANAGEMENT_CLASS_FOR_SA:
            // Every field here comes from m_SAData, stored just before NO_MANAGEMENT_CLASS_FOR_SA
            // was returned; the versions are rendered by toVersionString.
            System.out.println( MessageFormat.format( Resource.getString( "MANAGEMENT_CLASS_NOT_FOUND" ),
                                                      new Object[] { VersionStamp.getVersion(),
                                                                     UnicodeTranslator.getString(
                    m_SAData.getStorageArrayLabel().getValue() ),
                                                                     Resource.getString( "MANAGEMENT_CLASS_NOT_FOUND_USER_ACTION" ),
                                                                     toVersionString( m_SAData.getFwVersion() ),
                                                                     toVersionString( m_SAData.getAppVersion() ),
                                                                     m_SAData.getManagementClassName() } ) );
            System.out.println();
            break;
        case NO_SA_IN_CONFIG_FILE_FOUND:
            // The same code is worded for the action that produced it: device display, device
            // removal, or otherwise a script run.
            if( m_DisplayDevices )
            {
                System.out.println( Resource.getString( "NO_SAS_IN_CONFIG_FILE_DISPLAY" ) );
            }
            else if( m_RemoveDevice )
            {
                System.out.println( Resource.getString( "NO_DEVICES_IN_CONFIG_FILE_DELETE" ) );
            }
            else
            {
                System.out.println( Resource.getString( "NO_SAS_IN_CONFIG_FILE" ) );
            }
            break;
        case INTERNAL_ERROR:
            System.out.println( MessageFormat.format( Resource.getString( "INTERNAL_ERROR_MESSAGE" ),
                                                      new Object[] { Integer.valueOf( exitValue ) } ) );
            break;
        case UNABLE_TO_COMMUNICATE:
            if( ( m_StorageArrayName != null ) && ( !m_StorageArrayName.isEmpty() ) )
            {
                storageArrayName = m_StorageArrayName;
            }
            else
            {
                storageArrayName = Resource.getString( "NODE_UNNAMED_NAME" );
            }
            System.out.println(
                    MessageFormat.format( Resource.getString( "CLASS_INSTANTIATION_EXCEPTION" ),
                                          storageArrayName ) );
            System.out.println();
            break;
        case UNKNOWN_IP:
            System.out.println(
                    MessageFormat.format( Resource.getString( "UNKNOWN_IP_MESSAGE" ),
                                          new Object[] { "" } ) );
            break;
        case NO_ASUP_ARRAYS_DETECTED:
            System.out.println(Resource.getString( "ASUP_ARRAY_NOT_AVAILABLE_ERROR" ));
            break;
        case DUPLICATE_ARGUMENT:
            System.out.println(
                    MessageFormat.format( Resource.getString( "DUPLICATE_ARGUMENT_MESSAGE" ),
                                          m_MessageArgs ) );

            printUsage();

            break;
        case INVALID_SCRIPT_SYNTAX:
        {
            System.out.println( m_MessageArgs[0] );
            break;
        }

        case ASUP_INVALID_SCHEDULE_PARSING:
        {
            System.out.println( m_MessageArgs[0] );
            break;
        }
        
        case ASUP_TRANSMISSION_FILE_COPY_ERROR :
        {
            System.out.println( Resource.getString( "ASUP_TRANSMISSION_FILE_COPY_ERROR" ) ) ;
            break ;
        }
        
        case ASUP_DUPLICATE_NAMED_ARRAYS :
        {
            System.out.println( Resource.getString( "ASUP_DUPLICATE_NAMED_ARRAYS" ) ) ;
            break ;
        }

        case ASUP_NO_SPECIFIED_ARRAY_FOUND :
        {
            System.out.println( Resource.getString( "ASUP_NO_SPECIFIED_ARRAY_FOUND" ) ) ;
            break ;
        }
        
        case ASUP_NO_SPECIFIED_WWID_FOUND :
        {
            System.out.println( Resource.getString( "ASUP_NO_SPECIFIED_WWID_FOUND" ) ) ;
            break ;
        }
        case ASUP_FILTERED_TRANSMISSION_LOG_ERROR :
        {
            System.out.println( Resource.getString( "ASUP_FILTERED_TRANSMISSION_LOG_ERROR" ) ) ;
            break ;
        }
        
        case ASUP_TRANSMISSION_ARCHIVE_DOES_NOT_EXIST :
        {
            System.out.println( Resource.getString( "ASUP_TRANSMISSION_ARCHIVE_DOES_NOT_EXIST" ) ) ;
            break ;
        }

        case EXECUTION_ERROR:
            System.out.println( Resource.getString( "SE_EXECUTING_SCRIPT_HALTED" ) );
            break;
        case UNKNOWN_HOST_ERROR:
            System.out.println( Resource.getString( "UNKNOWN_HOST_ERROR" ) );
            break;
        case UNABLE_TO_COMMUNICATE_TO_PM:
            System.out.println( Resource.getString( "UNABLE_TO_COMMUNICATE_TO_PM_MESSAGE" ) );

            break;
        case UNEXIST_ALERT:
            System.out.println( Resource.getString( "UNEXIST_ALERT_DESTINATION" ) );

            break;
        case WRONG_ORGANIZER_NODE:
            System.out.println( Resource.getString( "WRONG_ORGANIZER_NODE_NAME_DISPLAY" ) );

            break;
        case CMD_NOT_AVAILABLE:
            System.out.println( Resource.getString( "COMMAND_NOT_AVAILABLE_DISPLAY" ) );
            break;
        case OPTION_REMOVED:
            System.out.println( Resource.getString( "OPTION_REMOVED" ) );

            break;
        case DEVICE_NOT_IN_CONFIG_FILE:
            System.out.println( Resource.getString( "DEVICE_NOT_IN_CONFIG_FILE" ) );
            break;
        case ERROR_UPDATING_CONFIG_FILE:
            System.out.println( Resource.getString( "ERROR_UPDATING_CONFIG_FILE_MESSAGE" ) );
            break;
        case PM_CONFIG_FILE_CORRUPTED:
            System.out.println( Resource.getString( "PM_CONFIG_FILE_CORRUPTED_MESSAGE" ) );
            break;
        case USERDATA_FILE_EXISTS:
            System.out.println( MessageFormat.format( Resource.getString( "ALERT_USERDATA_FILE_NOTE" ),
                                                      InternalUtilities.getUserDataTextFile().getAbsolutePath() ) );

            break;
        case SENDER_CONTACT_FILE_NOT_FOUND:
        case READ_SENDER_CONTACT_FILE_FAILED:
            System.out.println( MessageFormat.format( Resource.getString( "READ_MAIL_SENDER_CONTACT_FILE_UNSUCCESSFUL" ),
                                                      m_MailSenderContactFileName ) );

            break;
        case BAD_EMAIL_INFORMATION_TO_INCLUDE:
            System.out.println( Resource.getString( "BAD_EMAIL_INFORMATION_TO_INCLUDE" ) );

            break;
        case BAD_EMAIL_FREQUENCY:
            System.out.println( Resource.getString( "BAD_EMAIL_FREQUENCY" ) );

            break;
        case INVALID_CLI_VERSION:
            System.out.println( Resource.getString( "UNSUPPORTED_CLI_VERSION" ) );

            break;
        case NO_VALID_REST_CLIENT_DISCOVERED:
            System.out.println( Resource.getString( "UNSUPPORTED_STORAGE_ARRAY" ) );

            break;
        case PASSWORD_REQUIRED:
            // print problem
            System.out.println( Resource.getString( "SE_PASSWORD_REQUIRED" ) );

            // print usage
            System.out.println( Resource.getString( "INVALID_USAGE_MESSAGE" ) );
            printUsage();
            break;
        case INVALID_MONITOR_PASSWORD:
            System.out.println( Resource.getString( "SE_ERROR_INVALID_MONITOR_PASSWORD" ) );
            break;
        case INVALID_ADMIN_PASSWORD:
            System.out.println( Resource.getString( "SE_ERROR_INVALID_ADMIN_PASSWORD" ) );
            break;
        case EXCEEDED_MAX_CHARS_FOR_PASSWORD:
            System.out.println( MessageFormat.format( Resource.getString( "SE_EXCEEDED_MAX_CHARS_FOR_PASSWORD" ),
                                                      Integer.valueOf( 30 ) ) );
            break;
        case ASUP_CONFIG_ERROR:
        case MAIL_SERVER_UNKNOWN:
            // the message was already printed
            break;
        case ASUP_SMTP_REPLY_ADDRESS_REQUIRED:
            System.out.println( Resource.getString( "ASUP_SMTP_REPLY_ADDRESS_REQUIRED" ) );
            break;
        case INVALID_MONITOR_TOKEN:
            System.out.println( MessageFormat.format( Resource.getString( "SE_MONITOR_TOKEN_UNSUPPORTED" ),
                                                      Resource.getString( "USER_ROLE_ARG" ),
                                                      Resource.getString( "SE_MONITOR_PASSWORD_TYPE" ) ) );
            break;
        case INVALID_USERNAME_OR_PASSWORD:
        {
            String errorMessage;
            
            // A message kept from the engine's rejected-credentials exception is preferred over
            // the generic text.
            if (m_MessageArgs != null)
            {
                errorMessage = (String)m_MessageArgs[0] ;
            } else 
            {
                errorMessage = Resource.getString( "INVALID_USERNAME_OR_PASSWORD" );
            }
            System.out.println( errorMessage );
            break;
        }
        case UNTRUSTED_CONNECTION:
            System.out.println( Resource.getString( "UNTRUSTED_CONNECTION" ) );
            break ;
        case INVALID_PASSWORD_FILE:
            System.out.println( Resource.getString( "INVALID_PASSWORD_FILE" ) );
            break ;
        case INVALID_AUTHENTICATION_TYPE:
            if (m_MessageArgs != null) 
            {
                System.out.println( (String)m_MessageArgs[0] );
            }            
            break ;            
        case INVALID_TRACE_USAGE:
            System.out.println( "Invalid trace constant following " +
                    Resource.getString( "TRACE_ARG" ) + " or no trace constant specified" );

            System.out.println( "\nValid trace constants are:" );
            printTraceConstants();
            exitValue = INVALID_USAGE;
            break;
        // An unknown code still exits with that value; the assert fires only when assertions are
        // enabled.
        default:
            TRACE_COMPONENT.println( Level.WARNING, "Unsupported exit value detected || exitValue: {0}", exitValue );
            assert (false) : exitValue ;
            break;
        }

        if( exitValue != SUCCESSFUL )
        {
            System.out.println( Resource.getString( "FAILURE_MESSAGE" ) );
        }

        // System.exit ends the JVM, so nothing after exitApp in main ever runs.
        System.exit( exitValue );
    }// end exitApp()

    //============================================================
    /**
     * This will print out the command line usage and options.
     */
    private void printUsage()
    {
        System.out.println( Resource.getString( "USAGE_MESSAGE" ) );
    }// end printUsage()

    private void printLegalInformation()
    {
        System.out.println( Resource.getString( "LEGAL_INFORMATION_MESSAGE" ) );
    }// end printLegalInformation()

    //============================================================
    /**
     * This will display the type of devices connected to the machine corresponding to the IP addresses.
     */
    private void displayDevices()
    {
        int count;

        if( m_StorageArrayNames != null )
        {
            System.out.println( Resource.getString( "DISPLAY_DEVICES_HEADER" ) );
            for( count = 0; count < m_StorageArrayNames.length; count++ )
            {
                System.out.println( "\t" + m_StorageArrayNames[count] );
            }
        }
    }// end displayDevices()

    //============================================================
    /**
     * This will display the WW names of devices connected to the machine corresponding to the IP addresses.
     */
    private void displayWWNames()
    {
        int count;

        if( m_WorldWideNames != null )
        {
            System.out.println( Resource.getString( "DISPLAY_WWNAMES_HEADER" ) );
            for( count = 0; count < m_WorldWideNames.length; count++ )
            {
                System.out.println( "\t" + m_WorldWideNames[count] );
            }
        }

    }// end displayWWNames()

    //============================================================
    /**
     * This will return the version string of the byte array.
     * 
     * @param version Byte array storing different types of code versions.
     * 
     * @return String The easily readable (for humans).
     */
    private String toVersionString( byte[] version )
    {
        // Each byte is written in decimal, zero-padded to two digits when below 10, and the parts
        // are joined with dots; bytes 8, 40, 0, 1 give 08.40.00.01.
        long value;
        StringBuffer sbuf = new StringBuffer();

        for( int i = 0; i < version.length; i++ )
        {
            value = version[i];
            if( value < 10 )
            {
                sbuf.append( "0" );
            }
            sbuf.append( value );
            if( i < ( version.length - 1 ) )
            {
                sbuf.append( "." );
            }
        }

        return sbuf.toString();
    }// end toVersionString()


    //============================================================
    private int convertToExitValue( CLIException exception )
    {
        // Maps CLIException type numbers to exit values by a fixed table; types with no case, such
        // as 12 and 13, become INTERNAL_ERROR, and type 0, which performOpp handles itself, would
        // also land there.
        int exitValue;
        switch( exception.getType() )
        {
        case 1:
        {
            exitValue = SANAME_NOT_UNIQUE;
            break;
        }
        case 2:
        {
            exitValue = NO_SA_IN_CONFIG_FILE_FOUND;
            break;
        }
        case 3:
        {
            exitValue = SANAME_NOT_IN_CONFIG_FILES;
            break;
        }
        case 4:
        {
            exitValue = UNABLE_TO_COMMUNICATE;
            break;
        }
        case 5:
        {
            exitValue = WWNAME_NOT_IN_CONFIG_FILES;
            break;
        }
        case 6:
        {
            exitValue = WWNAME_NOT_AT_ADDRESS;
            break;
        }
        case 7:
        {
            exitValue = SANAME_NOT_AT_ADDRESS;
            break;
        }
        case 8:
        {
            exitValue = ADDRESSES_SPECIFY_DIFFERENT_ARRAYS;
            break;
        }
        case 9:
        {
            exitValue = NO_HOST_AT_ADDRESS;
            break;
        }
        case 10:
        {
            exitValue = NO_SANAME_FOR_HOST_AGENT_CONNECT;
            break;
        }
        case 11:
        {
            exitValue = UNKNOWN_IP;
            break;
        }
        case 14:
        {
            exitValue = UNEXIST_ALERT;
            break;
        }
        case 15:
        {
            exitValue = WRONG_ORGANIZER_NODE;
            break;
        }
        case 16:
        {
            exitValue = CMD_NOT_AVAILABLE;
            break;
        }
        case 17:
        {
            exitValue = UNKNOWN_ALERT_PRIORITY;
            break;
        }
        case 18:
        {
            exitValue = INVALID_USAGE;
            break;
        }
        case 19:
        {
            exitValue = PASSWORD_REQUIRED;
            break;
        }
        case 20:
        {
            exitValue = INVALID_MONITOR_PASSWORD;
            break;
        }
        case 21:
        {
            exitValue = INVALID_ADMIN_PASSWORD;
            break;
        }
        case 22:
        {
            exitValue = EXCEEDED_MAX_CHARS_FOR_PASSWORD;
            break;
        }
        case 23:
        {
            exitValue = INVALID_MONITOR_TOKEN;
            break;
        }
        case 24:
        {
            exitValue = INVALID_USERNAME_OR_PASSWORD;
            break;
        }
        case 25:
        {
            exitValue = INVALID_PASSWORD_FILE;
            break;
        }
        default:
        {
            exitValue = INTERNAL_ERROR;
            break;
        }
        }

        return exitValue;
    }// end convertToExitValue()

    //============================================================
    /**
     * This will display the devices in the configuration files.
     * 
     * @return exit code (int)
     */
    private int displayDevicesInConfigFile()
    {
        int returnValue = SUCCESSFUL;
        
        try
        {
            m_ConfigurationFiles = new ConfigurationFiles();
            // -s switches from the device list to the alert settings; -i, -w and -v are passed
            // through as display options in either case.
            if( m_DisplayAlertSettings )
            {
                m_ConfigurationFiles.displayAlerts( m_DisplayIPs,
                                                    m_DisplayWorldWideName,
                                                    m_DisplayArrayStatus );
            }
            
            else
            {// Display devices
                m_ConfigurationFiles.displayDevices( m_DisplayIPs,
                                                     m_DisplayWorldWideName,
                                                     m_DisplayArrayStatus );
            }
            
            System.out.println();
        }
        catch( CLIException exception )
        {
            // Any CLIException here is reported as NO_SA_IN_CONFIG_FILE_FOUND, whatever its type.
            returnValue = NO_SA_IN_CONFIG_FILE_FOUND;

            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         exception, returnValue + exception.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( NodeProviderException nodeProviderException )
        {
            if( nodeProviderException.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
            {
                returnValue = UNKNOWN_HOST_ERROR;
            }
            else
            {
                returnValue = INTERNAL_ERROR;
            }
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         nodeProviderException, 
                                         returnValue + nodeProviderException.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( Exception e )
        {
            returnValue = INTERNAL_ERROR;
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         e, returnValue + e.toString(),
                                         m_CommandLineArguments ) ;
        }
        
        return returnValue;
    }// end displayDevicesInConfigFile()
    
    //============================================================
    private int addDevicesToConfigFile()
    {
        // Allow HTTP communication unless it has already been configured
        String useHttp = System.getProperty( SYSTEM_PROPERTY_USE_HTTP );
        
        if( useHttp == null )
            System.setProperty( SYSTEM_PROPERTY_USE_HTTP, Boolean.TRUE.toString() );
        
        // An SSL context provider is registered before discovery starts.
        SSLContextFactory.registerProvider(new SSLContextProviderImpl());
        int returnValue = SUCCESSFUL;
        
        try
        {
            m_ConfigurationFiles = new ConfigurationFiles();
            // Without addresses discovery goes by the -h host name; with addresses the resolved
            // address list is discovered.
            if (m_IPAddresses.size() < 1 ) {
                m_ConfigurationFiles.discoverDevices( m_HostName );
            } else 
            {
                m_ConfigurationFiles.discoverDevices( m_IPAddresses, true );
            }
        }
        catch( NodeProviderException nodeProviderException )
        {
            if( nodeProviderException.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
            {
                returnValue = UNKNOWN_HOST_ERROR;
            }
            else
            {
                returnValue = INTERNAL_ERROR;
            }
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         nodeProviderException, 
                                         returnValue + nodeProviderException.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( Exception e )
        {
            // Other discovery failures print their message and exit as
            // NO_STORAGE_ARRAY_AT_ADDRESS.
            System.out.println( e.getMessage() );
            returnValue = NO_STORAGE_ARRAY_AT_ADDRESS;
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         e, returnValue + e.toString(),
                                         m_CommandLineArguments ) ;
        }
        
        return returnValue;
    }// end addDevicesToConfigFile()

    //============================================================
    private int removeDeviceFromConfigFile()
    {
        int returnValue = SUCCESSFUL;

        try
        {
            m_ConfigurationFiles = new ConfigurationFiles();
            // Target priority is world-wide name, then host name, then array name; with none of
            // them nothing is removed and SUCCESSFUL is returned.
            if( m_StorageArrayWwn != null )
            {
                m_ConfigurationFiles.removeDevice( null, null, m_StorageArrayWwn );
            }
            else if( m_HostName != null )
            {
                m_ConfigurationFiles.removeDevice( null, m_HostName, null );
            }
            else if( m_StorageArrayName != null )
            {
                m_ConfigurationFiles.removeDevice( m_StorageArrayName, null, null );
            }
        }
        catch( CLIException exception )
        {
            returnValue = convertToExitValue( exception );
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         exception,
                                         returnValue + exception.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( NodeProviderException nodeProviderException )
        {
            if( nodeProviderException.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
            {
                returnValue = UNKNOWN_HOST_ERROR;
            }
            else
            {
                returnValue = INTERNAL_ERROR;
            }
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         nodeProviderException, 
                                         returnValue + nodeProviderException.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( Exception e )
        {
            // Any other failure prints its message and exits as DEVICE_NOT_IN_CONFIG_FILE.
            System.out.println( e.getMessage() );
            returnValue = DEVICE_NOT_IN_CONFIG_FILE;
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         e, returnValue + e.toString(),
                                         m_CommandLineArguments ) ;
        }
        
        return returnValue;
    }// removeDeviceFromConfigFile()

    //============================================================
    private int addOrDeleteNodeInConfigFile()
    {
        int returnValue = SUCCESSFUL;
        int frequency = 0;
        // Without -I, email alerts include the event only, or the event plus profile when the user
        // data file exists, and use frequency 0.
        int include = SMTPAlertSetting.EVENT_ONLY;
        
        // figure out the default include value based on where we save the
        // profile info.
        if( InternalUtilities.getUserDataTextFile().exists() ) {
            include = SMTPAlertSetting.EVENT_AND_PROFILE;
        }
        
        try
        {
            m_ConfigurationFiles = new ConfigurationFiles();
            if( ( m_ToAddress != null ) && ( m_ToAddress.length() != 0 ) )
            {// user gave a email address, try an parse them.
                // -q is read only together with -I, and an event-only alert accepts no interval
                // other than every event; an unknown -I or -q value returns the matching BAD_ code
                // before any file is changed.
                if( m_EmailInformationToInclude != null ) {
                    include = getIncludeValueFor( m_EmailInformationToInclude );
                    
                    // check if the user did not give a valid value.
                    if( include == INVALID_EMAIL_INFORMATION_TO_INCLUDE )
                    {// indicate for the user that they typed something wrong.
                        return BAD_EMAIL_INFORMATION_TO_INCLUDE;
                    }
                    
                    if( m_EmailBlackoutInterval != null ) {
                        frequency = getFrequencyValueFor( m_EmailBlackoutInterval );
                        
                        if( ( frequency == INVALID_EMAIL_NOTIFICATION_FREQUENCY ) ||
                            ( ( include == SMTPAlertSetting.EVENT_ONLY ) && ( frequency != SMTPAlertSetting.EVERY_EVENT ) ) )
                        {// an event-only alert can not use a notification interval
                            return BAD_EMAIL_FREQUENCY;
                        }
                    } else
                    {
                        frequency = 0;
                    }
                }
                
                if( m_OrgNodeName != null )
                {
                    m_ConfigurationFiles.modifyGroupEmailAlerts( m_Add, m_ToAddress,
                                                                 m_OrgNodeName, include, frequency );
                }
                else
                {
                    // The node is selected by the addresses, -n, -h and -w values, which are
                    // passed through unchanged.
                    m_ConfigurationFiles.modifyEmailAlerts( m_Add, m_ToAddress,
                                                            m_IPAddresses,
                                                            m_StorageArrayName,
                                                            m_HostName,
                                                            m_StorageArrayWwn, include, frequency );
                }
            }
            else
            {// user gave a SNMP community name, try an parse them.
                // Without a recipient the command changes an SNMP trap, using the community and
                // trap address parsed from trap:.
                if( m_OrgNodeName != null )
                {
                    m_ConfigurationFiles.modifyGroupSnmpTraps( m_Add, m_SnmpCommunityName,
                                                               m_TrapIpAddress,
                                                               m_OrgNodeName );
                }
                else
                {
                    m_ConfigurationFiles.modifySnmpTraps( m_Add, m_SnmpCommunityName,
                                                          m_TrapIpAddress,
                                                          m_IPAddresses,
                                                          m_StorageArrayName,
                                                          m_HostName,
                                                          m_StorageArrayWwn );
                }
            }
        }
        catch( CLIException exception )
        {
            returnValue = convertToExitValue( exception );
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         exception, returnValue + exception.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( NodeProviderException nodeProviderException )
        {
            if( nodeProviderException.getErrorCode() == NodeProviderException.UNKNOWN_HOST )
            {
                returnValue = UNKNOWN_HOST_ERROR;
            }
            else
            {
                returnValue = INTERNAL_ERROR;
            }
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         nodeProviderException, 
                                         returnValue + nodeProviderException.toString(),
                                         m_CommandLineArguments ) ;
        }
        catch( Exception e )
        {
            // Any other failure becomes an internal error with a saved report.
            returnValue = INTERNAL_ERROR;
            
            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                                         e, returnValue + e.toString(),
                                         m_CommandLineArguments ) ;
        }
        
        return returnValue;
    }// end addOrDeleteNodeInConfigFile()

    //============================================================
    /**
     * This options allows to specify which trace component should be enabled.
     * 
     * @return exit code (int)
     */ 
    private int enableTracing()
    {
        // traceAll is an empty ID array used for the all keyword, and traceComponentIDs is a
        // one-slot array reused for each single constant; a -trace with no constant returns
        // INVALID_TRACE_USAGE at once.
        int[] traceComponentIDs = new int[1];
        int[] traceAll = new int[0];

        TraceComponent[] traceComponents = TraceConstants.TRACE_COMPONENTS;

        // if there was no trace constant provided with the -trace option
        if( ( m_TraceString == null ) || ( m_TraceString.length() == 0 ) )
        {
            // the trace constant does not exist:
            // tracing cannot be enabled with no constant.
            return INVALID_TRACE_USAGE;
        }

        // Constants are separated by colons and enabled one at a time: -trace 3:7 enables 3 and 7
        // and then the fixed component below. A bad token returns INVALID_TRACE_USAGE and leaves
        // earlier tokens enabled.
        StringTokenizer tokenizer = new StringTokenizer( m_TraceString, DELIMITER);
        while( tokenizer.hasMoreTokens() )
        {
            String traceConstant = tokenizer.nextToken();

            // all returns at once, so later tokens and the fixed component step are skipped.
            if( traceConstant.equalsIgnoreCase( "all" ) )
            {
                System.out.println( "Enable all tracing ..." );

                try
                {
                    Trace.getTrace().enableComponents( traceAll, m_TraceFile );
                }
                catch( Exception exception )
                {
                    System.out.println( "Enable all tracing caught exception!" );
                    return INVALID_TRACE_USAGE;
                }

                return SUCCESSFUL;
            }

            int traceNumber;

            try
            {
                traceNumber = Integer.parseInt( traceConstant );
            }
            catch( NumberFormatException e )
            {
                // if something besides an integer was given
                return INVALID_TRACE_USAGE;
            }

            // if the integer passed in is lower than the beginning or above the
            // max constant.
            if( ( traceNumber < 0 ) || ( traceNumber >= traceComponents.length ) )
            {
                // A constant must index TraceConstants.TRACE_COMPONENTS; negative or past-the-end
                // numbers are refused.
                return INVALID_TRACE_USAGE;
            }

            // activate tracing for the given component
            traceComponentIDs[0] = traceNumber;

            try
            {
                Trace.getTrace().enableComponents( traceComponentIDs, m_TraceFile );
                printTraceConstantEnabled( traceNumber );
            }
            catch( Exception exception )
            {
                return INTERNAL_ERROR;
            }
        }

        // Always enable CLI tracing
        try
        {
            traceComponentIDs[0] = 79;
            Trace.getTrace().enableComponents( traceComponentIDs, m_TraceFile );
            printTraceConstantEnabled( 79 );
        }
        catch( Exception exception )
        {
            return INTERNAL_ERROR;
        }

        return SUCCESSFUL;
    }// end enableTracing();

    //============================================================
    private void printTraceConstants()
    {
        // For each trace component constant
        for( int i = 0; i < TraceConstants.TRACE_COMPONENTS.length; i++ )
        {
            // Each line has the form id - tag - name, one per entry of TRACE_COMPONENTS in table
            // order.
            TraceComponent component = TraceConstants.TRACE_COMPONENTS[i];

            System.out.println( component.getComponentID() + " - " +
                                component.getComponentTag() + " - " +
                                component.getComponentName() );
        }
    }// end printTraceConstants()

    //============================================================
    private void printTraceConstantEnabled( int traceConstant )
    {
        // Out-of-range numbers print nothing instead of throwing.
        if( ( traceConstant < 0 ) || ( traceConstant >= TraceConstants.TRACE_COMPONENTS.length ) )
        {
            return;
        }

        TraceComponent component =
                TraceConstants.TRACE_COMPONENTS[traceConstant];

        System.out.println( "Tracing enabled for " +
                            component.getComponentID() + " - " +
                            component.getComponentTag() + " - " +
                            component.getComponentName() );
    }

    //============================================================
    private String getSenderContactInformation()
            throws FileNotFoundException, IOException
    {
        // Reads the whole -g file line by line and rejoins the lines with \n, so a file containing
        // a CRLF b comes back as a, newline, b, newline; the reader is closed once the end is
        // reached.
        boolean endOfFile = false;
        StringBuffer contactInformation = new StringBuffer();

        FileReader fileReader = new FileReader( m_MailSenderContactFileName );
        BufferedReader reader = new BufferedReader( fileReader );

        while( endOfFile == false )
        {
            String line = reader.readLine();
            if( line == null )
            {
                endOfFile = true;
                reader.close();
            }
            else
            {
                contactInformation.append( line );
                contactInformation.append( "\n" );
            }
        }

        return contactInformation.toString();
    }


    //============================================================ 
    private int getIncludeValueFor( String value )
    {
        // Matching is exact and case-sensitive against three resource strings; anything else
        // returns the sentinel.
        if( value.equals( Resource.getString( "EMAIL_EVENT_ONLY" ) ) )
        {
            return SMTPAlertSetting.EVENT_ONLY;
        }
        else if( value.equals( Resource.getString( "EMAIL_EVENT_PLUS_PROFILE" ) ) )
        {
            return SMTPAlertSetting.EVENT_AND_PROFILE;
        }
        else if( value.equals( Resource.getString( "EMAIL_EVENT_PLUS_SUPPORT" ) ) )
        {
            return SMTPAlertSetting.EVENT_AND_SUPPORT;
        }

        return INVALID_EMAIL_INFORMATION_TO_INCLUDE;
    }

    //============================================================ 
    private int getFrequencyValueFor( String value )
    {
        // Accepts the every-event resource string or a whole number of hours that SMTPAlertSetting
        // supports; non-numeric or unsupported values return the sentinel.
        if( value.equals( Resource.getString( "EMAIL_ALERTS_EVERY_EVENT" ) ) )
        {
            return SMTPAlertSetting.EVERY_EVENT;
        }

        int frequencyInHours;
        try
        {
            frequencyInHours = Integer.parseInt( value );
        }
        catch( NumberFormatException e )
        {
            return INVALID_EMAIL_NOTIFICATION_FREQUENCY;
        }

        // Verify if we have a supported value
        if( SMTPAlertSetting.isNotificationFrequencyValueSupported( frequencyInHours ) )
        {
            return frequencyInHours;
        }

        return INVALID_EMAIL_NOTIFICATION_FREQUENCY;
    }

    //============================================================
    private void setGloabalPorperties()
    {
        // The version stamp is stored under the top-level application version key.
        String version = VersionStamp.getVersion();

        GlobalProperties.setGlobalPropertyString( GlobalProperties.TOP_LEVEL_APP_VERSION, version );
    }// setGlobalPropertied()

    //============================================================
    /**
     * This handles the initial CLI steps needed to be performed for all Auto Support array feature configuration changes.
     * 
     * @return exit code (int) representing success or failure of the operation
     */
    private int setupASUPFeatureModifications() {
        int returnValue = SUCCESSFUL;
        StringBuilder displayMessage = new StringBuilder();
        
        try
        {            
            // A read failure leaves m_RuntimeConfigManager unset, but the error code keeps callers
            // from using it.
            m_RuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
            
        }
        catch( IOException ex )
        {
            displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE"));
            Trace.getComponent( 127 ).println( Level.SEVERE, "ASUPRuntimeConfig.xml File could not be"
                    + " read to fetch the ASUP feature state" );
            returnValue = ASUP_CONFIG_ERROR;
        }
        
        // Both checks run, so a read error and the absence of an Auto Support capable array are
        // reported together.
        if (!DmvUtilities.isASUPFeatureApplicable()) {
            displayMessage.append(Resource.getString("SE_EMW_NO_ASUP_ARRAY"));                
            Trace.getComponent( 127 ).println( Level.SEVERE, "Cannot modify the Auto Support configuration"
                    + " as there is no Auto Support capable array present in the system." );
            returnValue = ASUP_CONFIG_ERROR;
        }
        
        if (returnValue != SUCCESSFUL) {
            // If there were set any errors/info from the performed operations
            // they will be written to the display
            displayMessage.append(NEW_LINE);
            System.out.print(displayMessage);
        }
        
        return returnValue;
    }//end of setupASUPFeatureModifications()  
    
    //============================================================    
    private int setAutoSupportFeatureState(boolean featureEnabled) {
        int returnValue = SUCCESSFUL;
        boolean isInfoMessageSet = false;
        StringBuilder displayMessage = new StringBuilder();
        
        returnValue = setupASUPFeatureModifications();
        if (returnValue == SUCCESSFUL){
            // Requesting the current state is a silent success and nothing is written.
            if (m_RuntimeConfigManager.getASUPState() == featureEnabled) {
                // the new feature state is the same as the old, so no
                // action will be made
                return SUCCESSFUL;
            }
            
            m_RuntimeConfigManager.setASUPState(featureEnabled);
            
            // Disabling the feature also turns off on-demand and remote diagnostics if they were
            // on, and adds a note for each.
            if (!featureEnabled && m_RuntimeConfigManager.getASUPOnDemandState()) {
                m_RuntimeConfigManager.setASUPOnDemandState(false);
                
                displayMessage.append(Resource.getString("ASUP_ONDEMAND_DISABLED"));
                isInfoMessageSet = true;
            }
            
            if (!featureEnabled && m_RuntimeConfigManager.getASUPRemoteDiagState()) {
                m_RuntimeConfigManager.setASUPRemoteDiagState(false);
                
                displayMessage.append(Resource.getString("ASUP_REMOTE_DIAGNOSTICS_DISABLED"));
                isInfoMessageSet = true;
            }
            
            try 
            {
                // setASUPRuntime writes all pending changes at once; a write failure is reported
                // as ASUP_CONFIG_ERROR with its message.
                m_RuntimeConfigManager.setASUPRuntime();
            } catch (IOException ex)
            {
                displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE"));
                
                Trace.getComponent( 127 ).println( Level.SEVERE, "Could not write the value of ASUP"
                        + " Feature State to the ASUPRuntimeConfig.xml file." );

                returnValue = ASUP_CONFIG_ERROR;
            }
            catch( Exception ex ) 
            {
                displayMessage.append(Resource.getString("ERROR_MESSAGE"));                
                Trace.getComponent( 127 ).println( Level.SEVERE, "Exception happened while updating Auto Support"
                        + " feature: {0}", ex.getMessage() );

                returnValue = ASUP_CONFIG_ERROR;
            }
            
            // Notes are printed even on success, and error messages on any failure.
            if ((returnValue != SUCCESSFUL) || isInfoMessageSet) {
                // If there were set any errors/info from the performed operations
                // they will be written to the display
                displayMessage.append(NEW_LINE);
                System.out.print(displayMessage);
            }            
        }
        
        return returnValue;
    }//end of setAutoSupportFeatureState(boolean featureEnabled)     

    //============================================================        
    private int setASUPOnDemandState(boolean featureEnabled) {
        int returnValue = SUCCESSFUL;
        // whether information messages were set from the performed operation
        boolean isInfoMessageSet = false;
        StringBuilder displayMessage = new StringBuilder();
        
        returnValue = setupASUPFeatureModifications();
        if (returnValue == SUCCESSFUL){
            if (m_RuntimeConfigManager.getASUPOnDemandState() == featureEnabled) {
                // the new feature state is the same as the old, so no
                // action will be made
                return SUCCESSFUL;
            }

            // Both preconditions are checked whether enabling or disabling: the feature must be on
            // and delivery must be HTTPS, and each failed check adds its own message.
            if (!m_RuntimeConfigManager.getASUPState()) {
                displayMessage.append(Resource.getString("ASUP_FEATURE_STATE_INVALID_FOR_ONDEMAND"));

                returnValue = ASUP_CONFIG_ERROR;
            }
            
            if (!m_RuntimeConfigManager.getDeliveryType().equals(ASUPMsgDeliveryType.HTTPS)) {
                displayMessage.append(Resource.getString("ASUP_DELIVERY_METHOD_INVALID_FOR_ONDEMAND"));
                
                returnValue = ASUP_CONFIG_ERROR;
            }
            
            if (returnValue == SUCCESSFUL) {
                m_RuntimeConfigManager.setASUPOnDemandState(featureEnabled);

                // Turning on-demand off also turns remote diagnostics off and adds a note.
                if (!featureEnabled && m_RuntimeConfigManager.getASUPRemoteDiagState()) {
                    m_RuntimeConfigManager.setASUPRemoteDiagState(false);          

                    isInfoMessageSet = true;
                    displayMessage.append(Resource.getString("ASUP_REMOTE_DIAGNOSTICS_DISABLED"));
                }

                try 
                {
                    m_RuntimeConfigManager.setASUPRuntime();

                } catch (IOException ex) 
                {
                    displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE"));                        
                    Trace.getComponent( 127 ).println( Level.SEVERE, "Could not write the value of ASUP OnDemand"
                            + " Feature State to the ASUPRuntimeConfig.xml file." );

                    returnValue = ASUP_CONFIG_ERROR;

                } 
                catch( Exception ex ) 
                {
                    displayMessage.append(Resource.getString("ERROR_MESSAGE"));
                    Trace.getComponent( 127 ).println( Level.SEVERE, "Exception occurred while updating ASUP"
                            + " OnDemand feature: {0}", ex.getMessage() );

                    returnValue = ASUP_CONFIG_ERROR;
                }
            }
            
            if ((returnValue != SUCCESSFUL) || isInfoMessageSet) {
                // if there were errors/info from the manipulations they shall be displayed
                displayMessage.append(NEW_LINE);
                System.out.print(displayMessage);
            }
        }
        
        return returnValue;
    }//end of setASUPOnDemandState(boolean featureEnabled)   

    //============================================================
    private int setASUPRemoteDiagState(boolean featureEnabled) {
        int returnValue = SUCCESSFUL;
        // display message, in this case there are no information message for this
        // operation
        StringBuilder displayMessage = new StringBuilder();

        returnValue = setupASUPFeatureModifications();

        if (returnValue == SUCCESSFUL) {
            if (m_RuntimeConfigManager.getASUPRemoteDiagState() == featureEnabled) {
                // the new feature state is the same as the old, so no
                // action will be made
                return SUCCESSFUL;
            } else {
                // Remote diagnostics need the feature on, HTTPS delivery and on-demand on; all
                // three are checked for either direction and every failure adds its message.
                if (!m_RuntimeConfigManager.getASUPState()) {
                    displayMessage.append(Resource.getString("ASUP_FEATURE_STATE_INVALID_FOR_REMOTE_DIAG"));

                    returnValue = ASUP_CONFIG_ERROR;
                }

                if (!m_RuntimeConfigManager.getDeliveryType().equals(ASUPMsgDeliveryType.HTTPS)) {
                    displayMessage.append(Resource.getString("ASUP_DELIVERY_METHOD_INVALID_FOR_REMOTE_DIAG"));

                    returnValue = ASUP_CONFIG_ERROR;
                }

                if (!m_RuntimeConfigManager.getASUPOnDemandState()) {
                    displayMessage.append(Resource.getString("ASUP_ONDEMAND_INVALID_FOR_REMOTE_DIAG"));

                    returnValue = ASUP_CONFIG_ERROR;
                }

                if (returnValue == SUCCESSFUL) {
                    m_RuntimeConfigManager.setASUPRemoteDiagState(featureEnabled);

                    try 
                    {
                        m_RuntimeConfigManager.setASUPRuntime();
                    } catch (IOException ex) 
                    {
                        displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE"));
                        Trace.getComponent( 127 ).println( Level.SEVERE, "Could not write the value of ASUP Remote"
                                + " Diagnostics Feature State to the ASUPRuntimeConfig.xml file." );

                        returnValue = ASUP_CONFIG_ERROR;

                    } catch( Exception ex ) {
                        displayMessage.append(Resource.getString("ERROR_MESSAGE"));
                        Trace.getComponent( 127 ).println( Level.SEVERE, "Exception occurred while updating ASUP"
                                + " Remote Diagnostics feature: {0}", ex.getMessage() );

                        returnValue = ASUP_CONFIG_ERROR;
                    }
                }

                // This switch has no notes, so output appears only on failure.
                if (returnValue != SUCCESSFUL) {
                    // If there were set any errors from the performed operations
                    // they will be written to the display
                    displayMessage.append(NEW_LINE);
                    System.out.print(displayMessage);
                }
            }
        }

        return returnValue;            
    }//end of setASUPRemoteDiagState(boolean featureEnabled)
    
    //============================================================    
    private int updateFeaturePhase(String featurePhase) {
        int returnValue = SUCCESSFUL;
        ASUPRuntimeConfigManager runtimeConfigManager = null;
        StringBuilder displayMessage = new StringBuilder();
        
        try
        {            
            // The phase is set on the runtime configuration and written back; a failure to load or
            // to write returns ASUP_CONFIG_ERROR with a printed message.
            runtimeConfigManager = ASUPRuntimeConfigManager.getInstance();
            
            if (runtimeConfigManager != null) {
                runtimeConfigManager.setFeaturePhase(featurePhase);                
                
                try 
                {
                    runtimeConfigManager.setASUPRuntime();
                    
                } catch (IOException ex)
                {
                    displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE")).append(NEW_LINE);
                    
                    Trace.getComponent( 127 ).println( Level.SEVERE, "Could not write the value of ASUP "
                            + "feature phase to the ASUPRuntimeConfig.xml file." );

                    returnValue = ASUP_CONFIG_ERROR;
                }
                catch( Exception ex ) 
                {
                    displayMessage.append(Resource.getString("ERROR_MESSAGE")).append(NEW_LINE);
                    
                    Trace.getComponent( 127 ).println( Level.SEVERE, "Exception happened while updating ASUP feature phase: {0}", ex.getMessage() );

                    returnValue = ASUP_CONFIG_ERROR;
                }
            }
        }
        catch( IOException ex )
        {
            displayMessage.append(Resource.getString("ASUP_CONFIG_FILE_READ_WRITE_ERROR_MESSAGE")).append(NEW_LINE);
            
            Trace.getComponent( 127 ).println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");
            returnValue = ASUP_CONFIG_ERROR;
        }
        
        if (null != displayMessage)
        {
            //If there were any reported error or information from the manipulations, they will be displayed
            System.out.print(displayMessage);
        }
        
        return returnValue;            
    }//end of updateFeaturePhase(String featurePhase)

    //============================================================
    private int testAlerts() 
    {
        // Get the test information
        String nodeName = Resource.getString( "ALERT_TEST_NODE_NAME" );
        // The test node name, error code, description and priority all come from resources, so the
        // test alert never depends on the command line.
        String errorCode = Resource.getString( "ALERT_TEST_ERROR_CODE" );
        String description = Resource.getString( "ALERT_TEST_DESCRIPTION" );
        String priorityString = Resource.getString( "ALERT_TEST_PRIORITY" );
        
        // Format the information for the test
        AlertInfoV4.AlertPriority priority = AlertUtilities.convertEnglishStringToAlertPriority( priorityString );
        // An unknown priority string trips the assert when assertions are enabled and otherwise
        // falls back to CRITICAL.
        if( priority == null )
        {
            assert( false );
            Trace.getComponent( 43 ).println( 
                    Level.WARNING, "ALERT_TEST_PRIORITY ({0}) is invalid.", priorityString ) ;

            // For retail code, set the default priority
            priority = AlertInfoV4.AlertPriority.CRITICAL;
        }
        SystemLoggerV2.LogPriority logPriority = AlertUtilities.getLogPriority( priority );
        String message = AlertUtilities.getAlertMessage( nodeName, errorCode, priority, description );
        long timestamp = System.currentTimeMillis();
        // The source address is null for these test messages.
        InetAddress source = null;
        
        // Send test message to local logger
        if( PMUtilities.isLocalLoggerEnabled() ) 
        {
            // With the local logger enabled, a logger that cannot be created ends the test with
            // INTERNAL_ERROR before any syslog target is tried.
            SystemLoggerV2 localLogger = createLocalLogger();
            if( localLogger == null ) {
                return INTERNAL_ERROR;
            }
            
            localLogger.log( message, logPriority, timestamp, source );            
        }
        
        // Send test message to user configured syslog information
        for( SystemLoggerV2 syslogger : SyslogUtilities.createUserSpecifiedSyslogClients() ) 
        {
            // Each configured syslog target receives the same message, priority and timestamp.
            syslogger.log( message, logPriority, timestamp, source );
        }
        
        return SUCCESSFUL;
    }


    private SystemLoggerV2 createLocalLogger()
    {
        SystemLoggerV2 logger = null;
        
        // The os.name check is case-insensitive: Windows hosts log to the event log under the
        // configured source name, and other systems send to a syslog client at localhost port 514.
        String osName = System.getProperty("os.name").toLowerCase();
        
        if( osName.indexOf( "windows" ) >= 0 )
        {
            logger = new WindowsEventLogger( PMUtilities.getEventLogSourceName() );  
        }
        else
        {
            // local syslog receiver
            InetSocketAddress receiverAddress = new InetSocketAddress(
                                                "localhost", 514 );
            
            logger = SyslogUtilities.createSyslogClient( receiverAddress );
        }
        
        return logger;
    }
}// end CommandLineInterface
