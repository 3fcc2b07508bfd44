/*
 * Implements a command-line handler for two support-data settings on storage arrays: turning
 * automatic collection on or off per array, and a recurring collection schedule, each with a show
 * form. The caller runs parse, then validate, then execute on one instance. parse sorts raw tokens
 * into ArgumentItem holders keyed by localized keywords. validate picks a
 * CollectSupportDataCommand, checks that only the options allowed for that command are present,
 * and resolves values such as the target node, the data directory, the on-day flags and the built
 * ScheduleData. execute then applies or prints the result through CollectSupportDataUtils. Return
 * codes used here include 0 for success, 1 for malformed input, -2 for a rejected value with a
 * queued error message, and 12 when cloning a schedule fails.
 */
package zaltevo.cli;

import zaltevo.dmv.ScheduleData;
import zaltevo.dmv.SchedulerTableCellRenderer;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.TextTablePrinter;

import java.io.File;
import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The ArgumentItem fields are filled by parse and read by validate and execute, and m_Command and
 * m_ScheduleData are set only by validate, so the three calls must run on the same instance in
 * that order.
 */
public class CollectSupportDataCLI extends AbstractSupportCLI {
    
    /**
     * The four command forms that parsingCommand derives from the command keyword (AUTO or
     * SCHEDULE) together with whether SHOW followed it.
     */
    public enum CollectSupportDataCommand {
    	AUTO,
    	AUTO_SHOW,
        SCHEDULE,
        SCHEDULE_SHOW
    };
    
    private final String TIME_FORMAT = "HH:mm";
    /**
     * Input dates use colons as separators, so a start or end date is typed as month:day:year, not
     * with slashes as on output.
     */
    private final String DATE_FORMAT = "MM:dd:yyyy";
    /**
     * The two formats below are used only to print rows in buildRowData, so they are never made
     * non-lenient.
     */
    private final String START_DATE_FORMAT = "MM/dd/yyyy hh:mma";
    private final String END_DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Space, tab, newline, carriage return and form feed; passed to validateOnDayEntries to split
     * the ON_DAYS value list.
     */
    private final String LIST_DELIMITERS = " \t\n\r\f";

    private final String COMMAND = "COMMAND";
    private final String POLICY = "POLICY";
    private final String TARGET = "TARGET";
    /**
     * NONE and ALL_SYSTEM keep their resource case because they are printed as cell text, while
     * the keyword fields below are upper-cased for matching.
     */
    private final String NONE = Resource.getString("NONE");
    private final String ALL_SYSTEM = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ALL");
    
    /**
     * Keywords are upper-cased so parse can test an upper-cased token with startsWith; the
     * exact-match keywords are compared with equalsIgnoreCase, so all input matching ignores case.
     */
    private final String AUTO = Resource.getString("SUPPORT_BUNDLE_COLLECTION_AUTO").toUpperCase();
    private final String ENABLE = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ENABLE").toUpperCase();
    private final String DISABLE = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DISABLE").toUpperCase();
    private final String SHOW = Resource.getString("SUPPORT_BUNDLE_COLLECTION_SHOW").toUpperCase();
    private final String DATA = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DATA").toUpperCase();
    private final String MONTHS = Resource.getString("SUPPORT_BUNDLE_COLLECTION_MONTHS").toUpperCase();
    private final String ON_DAYS = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ON_DAYS").toUpperCase();
    /**
     * Upper-cased form of ALL_SYSTEM, compared against the target in validateStorageArrayName;
     * executeAuto instead compares against the raw resource string, which is equivalent under
     * equalsIgnoreCase.
     */
    private final String ALL = ALL_SYSTEM.toUpperCase();
    
    private final String SCHEDULE = Resource.getString("SUPPORT_BUNDLE_COLLECTION_SCHEDULE").toUpperCase();
    private final String END_DATE = Resource.getString("SUPPORT_BUNDLE_COLLECTION_END_DATE").toUpperCase();
    private final String START_TIME = Resource.getString("SUPPORT_BUNDLE_COLLECTION_START_TIME").toUpperCase();
    private final String START_DATE = Resource.getString("SUPPORT_BUNDLE_COLLECTION_START_DATE").toUpperCase();
    private final String DAY_OF_WEEK = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DAY_OF_WEEK").toUpperCase();
    private final String DAYS_OF_WEEK = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DAYS_OF_WEEK").toUpperCase();
    private final String WEEK_NUMBER = Resource.getString("SUPPORT_BUNDLE_COLLECTION_WEEK_NUMBER").toUpperCase();
    
    /**
     * Allowed values for the months, day-of-week and week-number options, passed to
     * validateListString and validateString in validateSchedule.
     */
    private final List<String> MONTHS_LIST = loadResourceList("SUPPORT_BUNDLE_COLLECTION_MONTHS_LIST");
    private final List<String> DAY_OF_WEEK_LIST = loadResourceList("SUPPORT_BUNDLE_COLLECTION_DAY_OF_WEEK_LIST");
    private final List<String> WEEK_NUMBER_LIST = loadResourceList("SUPPORT_BUNDLE_COLLECTION_WEEK_NUMBER_LIST");
    
    private final String DATA_ERROR = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DATA_ERROR");
    private final String INVALID_MSG = Resource.getString("SUPPORT_BUNDLE_COLLECTION_INVALID_INPUT");
    private final String SA_NAME_ERROR = Resource.getString("SUPPORT_BUNDLE_COLLECTION_SA_NAME_ERROR");
    
    /**
     * m_CommandItem receives the AUTO or SCHEDULE token; m_ShowItem receives SHOW only when it
     * comes straight after the command keyword.
     */
    private AbstractSupportCLI.ArgumentItem m_CommandItem = new AbstractSupportCLI.ArgumentItem(COMMAND);
    private AbstractSupportCLI.ArgumentItem m_ShowItem = new AbstractSupportCLI.ArgumentItem(SHOW);
    
    /**
     * Holds the enable/disable keyword; the argument following it is taken as the target.
     */
    private AbstractSupportCLI.ArgumentItem m_Policy = new AbstractSupportCLI.ArgumentItem(POLICY);
    /**
     * Filled by parse with the token after ENABLE or DISABLE; validateStorageArrayName sets its
     * parsed value to the matching SADeviceNode and returns early for ALL without setting one.
     */
    private AbstractSupportCLI.ArgumentItem m_Target = new AbstractSupportCLI.ArgumentItem(TARGET);
    /**
     * Optional destination directory; validateDataPath checks it, and executeAuto or
     * executeSchedule stores it as the collection path.
     */
    private AbstractSupportCLI.ArgumentItem m_Data = new AbstractSupportCLI.ArgumentItem(DATA);
    
    /**
     * Scheduling option holders: each receives its keyword token and the plain tokens after it,
     * and validateSchedule or validateScheduleDisable decides which of them may appear.
     */
    private AbstractSupportCLI.ArgumentItem m_startTime = new AbstractSupportCLI.ArgumentItem(START_TIME);
    private AbstractSupportCLI.ArgumentItem m_startDate = new AbstractSupportCLI.ArgumentItem(START_DATE);
    private AbstractSupportCLI.ArgumentItem m_endDate = new AbstractSupportCLI.ArgumentItem(END_DATE);
    private AbstractSupportCLI.ArgumentItem m_DayOfWeek = new AbstractSupportCLI.ArgumentItem(DAY_OF_WEEK);
    private AbstractSupportCLI.ArgumentItem m_DaysOfWeek = new AbstractSupportCLI.ArgumentItem(DAYS_OF_WEEK);
    private AbstractSupportCLI.ArgumentItem m_Months = new AbstractSupportCLI.ArgumentItem(MONTHS);
    private AbstractSupportCLI.ArgumentItem m_OnDays = new AbstractSupportCLI.ArgumentItem(ON_DAYS);
    private AbstractSupportCLI.ArgumentItem m_WeekNumber = new AbstractSupportCLI.ArgumentItem(WEEK_NUMBER);
    
    /**
     * Parse formats for START_TIME, START_DATE and END_DATE, handed to validateDate; the
     * constructor makes both strict.
     */
    private SimpleDateFormat m_TimeFormat = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
    private SimpleDateFormat m_DateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
    private SimpleDateFormat m_StartDateFormat = new SimpleDateFormat(START_DATE_FORMAT, Locale.ENGLISH);
    private SimpleDateFormat m_EndDateFormat = new SimpleDateFormat(END_DATE_FORMAT, Locale.ENGLISH);
    
    /**
     * Trace sink for rejected tokens and caught exceptions in parse, validate and executeSchedule.
     */
    private TraceComponent m_Trace = Trace.getComponent(123);
    /**
     * Field initializers run after super(...) returns, so getNodeProvider is called only once the
     * base class has been built with the constructor's arguments.
     */
    private NodeProvider m_NodeProvider = getNodeProvider();
    /**
     * Set in validate and read by execute; m_ScheduleData is assigned only when buildScheduleDate
     * reaches its end.
     */
    private CollectSupportDataCommand m_Command;
    private ScheduleData m_ScheduleData;
    
    /**
     * 
     * @param nodeProvider - the NodeProvider in use.
     * @param configurationFiles - the ConfigurationFiles in use.
     */
    public CollectSupportDataCLI(NodeProvider nodeProvider, ConfigurationFiles configurationFiles){
        super(nodeProvider, configurationFiles);
        // Non-lenient parsing rejects out-of-range fields, so a time like 10:75 fails instead of
        // rolling over into 11:15.
        m_TimeFormat.setLenient(false);
        m_DateFormat.setLenient(false);
    }
    
    /**
     * Walks tokens from startIndex and keeps currentItem as the open option; a keyword switches
     * currentItem and is itself added to it, and each later plain token is added to the same item
     * until another keyword arrives. For example, SCHEDULE ENABLE array1 then a months keyword
     * with two month names gives m_CommandItem one token, m_Policy ENABLE, m_Target array1 and
     * m_Months the keyword plus both names. Returns 1 on a misplaced keyword or stray token,
     * otherwise 0.
     */
    public int parse(String[] args, int startIndex) throws CLIException {
        ArgumentItem currentItem = null;
        for(int i = startIndex; i < args.length; i++){
            String item = args[i].toUpperCase();
            if (AUTO.equalsIgnoreCase(args[i]) || SCHEDULE.equalsIgnoreCase(args[i])) {
              //The command keyword must come first.
            	if (currentItem != null) return 1;
                currentItem = m_CommandItem;
                checkDuplicate(currentItem, args[i]);
            }
            else if (ENABLE.equalsIgnoreCase(args[i]) || DISABLE.equalsIgnoreCase(args[i])) {
            	// ENABLE or DISABLE is accepted only directly after the command keyword, while
            	// currentItem is still m_CommandItem.
            	if (currentItem != m_CommandItem) return 1;
            	currentItem = m_Policy;
            	checkDuplicate(currentItem, args[i]);
            	currentItem.addItem(args[i]);
            	// The continue skips the shared addItem so the policy token is stored only once;
            	// if the next token is itself a keyword, m_Target stays empty and validation later
            	// fails on its count.
            	currentItem = m_Target;
            	//we want to make sure that the next item is always the target.
            	continue;
            }
            else if (SHOW.equalsIgnoreCase(args[i])) {
            	// SHOW must also follow the command keyword directly; any plain token after it
            	// then hits the stray-token check below.
            	if (currentItem != m_CommandItem) return 1;
            	currentItem = m_ShowItem;
            }
            else if (item.startsWith(DATA)) {
                currentItem = m_Data;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(START_TIME)) {
                currentItem = m_startTime;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(START_DATE)) {
                currentItem = m_startDate;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(END_DATE)) {
                currentItem = m_endDate;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(DAY_OF_WEEK)) {
                currentItem = m_DayOfWeek;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(DAYS_OF_WEEK)) {
                currentItem = m_DaysOfWeek;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(MONTHS)) {
                currentItem = m_Months;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(ON_DAYS)) {
                currentItem = m_OnDays;
                checkDuplicate(currentItem, args[i]);
            }
            else if (item.startsWith(WEEK_NUMBER)) {
                currentItem = m_WeekNumber;
                checkDuplicate(currentItem, args[i]);
            }
            else if (currentItem == null || currentItem == m_CommandItem || currentItem == m_ShowItem) {
                m_Trace.println(Level.WARNING, "Invalid input: {0}", args[i]);
                return 1;
            }

            currentItem.addItem(args[i]);
        }
        return 0;
    }
    
    /**
     * Returns 1 if the command keyword and SHOW do not form a valid command; otherwise runs the
     * matching per-command validator and returns its code.
     */
    public int validate() throws CLIException {
        int returnCode = 1;
        try {
            m_Command = parsingCommand();
        }
        catch(InvalidParameterException e) {
            m_Trace.printStackTrace(Level.WARNING, e);
            return returnCode;
        }

        // m_Command cannot be null here, because parsingCommand either returns a value or throws,
        // and the throw returns early above.
        switch(m_Command) {
        case AUTO : returnCode = validateAuto(); break;
        case AUTO_SHOW : returnCode = validateAutoShow(); break;
        case SCHEDULE : returnCode = validateSchedule(); break;
        case SCHEDULE_SHOW : returnCode = validateScheduleShow();break;
        default:
            break;
        }
        return returnCode;
    }

    /**
     * Relies on validate having set m_Command; switching on a null enum value throws
     * NullPointerException. Returns 1 only if no case matches.
     */
    public int execute() throws CLIException {
        int returnCode = 1;
        switch(m_Command) {
        case AUTO : returnCode = executeAuto(); break;
        case AUTO_SHOW : returnCode = executeAutoShow(); break;
        case SCHEDULE : returnCode = executeSchedule(); break;
        case SCHEDULE_SHOW : returnCode = executeScheduleShow();break;
        default:
            break;
        }
        return returnCode;
    }

    /**
     * Build Row data information for the Collect schedule output.
     * 
     * @param systemName - Storage array name
     * @param schedule - Collect support data schedule items.
     * @return String array containing the collect support data information
     */
    protected String[] buildRowData(String systemName, ScheduleData schedule) {
        Date date = new Date();
        String scheduleStatusFormat = Resource.getString("SCHEDULE_SBC_STATUS_FORMAT");
        // One Date object is reused, first for the start time and then overwritten with the end
        // time, so the start string must be formatted before the end is set.
        date.setTime(schedule.getStartDate());

        String existingSchedule = MessageFormat.format(scheduleStatusFormat,
                                                       SchedulerTableCellRenderer.getScheduleFrequencyString(schedule, true),
                                                       SchedulerTableCellRenderer.getScheduleString(schedule, true));
        // A suspended schedule is shown as the normal text wrapped in a second pattern, not
        // replaced by it.
        if (schedule.isSuspend()) {
            existingSchedule = MessageFormat.format(Resource.getString("SCHEDULE_SBC_STATUS_SUSPENDED_FORMAT"),
                                                    existingSchedule);
        }

        String startDate = m_StartDateFormat.format(date);
        String endDate = NONE;
        // An end date of 0 stands for an open-ended schedule and prints as NONE; otherwise only
        // the date part appears, with no time.
        if (schedule.getEndDate() != 0) {
            date.setTime(schedule.getEndDate());
            endDate = m_EndDateFormat.format(date);
        }
        
        return new String[]{systemName, existingSchedule, startDate, endDate};
    }
    
    
    /**
     * Lists each supported array's schedule, then collapses the table when every array agrees.
     * Example: arrays A and B both with equal schedules give one ALL_SYSTEM row; A scheduled and B
     * without gives A's row followed by B, NONE; no array scheduled gives one ALL_SYSTEM, NONE
     * row. Always returns 0, including when no array is found.
     */
    private int executeScheduleShow() {
        String[] scheduleTableHeaders = new String[]{
                Resource.getString("SUPPORT_BUNDLE_COLLECTION_ARRAY_COLUMN"),
                Resource.getString("SCHEDULE_SBC_EXISTING"),
                Resource.getString("SCHEDULE_SBC_STARTING"),
                Resource.getString("SCHEDULE_SBC_ENDING")};
        TextTablePrinter tableArrayStatus = new TextTablePrinter(scheduleTableHeaders);
        ArrayList<String> noneScheduleArray = new ArrayList<String>();
        
        DomainNode[] domainNode = m_NodeProvider.getNodes();
        ScheduleData supportSchedule = null;
        ScheduleData lastSchedule = null;
        
        boolean systemFound = false;
        boolean scheduleFound = false;
        boolean mixSchedules = false;
        
        for (DomainNode node : domainNode) {
            // Passing true asks isDomainNodeSupported to include its ASUP check, so arrays failing
            // it are left out of the listing entirely.
            if(isCollectSupportBundleSupported(node, true)) {
                supportSchedule = CollectSupportDataUtils.getCollectSupportDataSchedule((SADeviceNode)node);
                if (supportSchedule != null) {
                    scheduleFound = true;
                    tableArrayStatus.addRowData(buildRowData(node.getName(), supportSchedule));
                    
                    // The first supported array never sets the flag; every later scheduled array
                    // is compared with the previous scheduled one, and if all earlier arrays had
                    // none, lastSchedule is null and the equals contract makes them differ.
                    if (systemFound && !supportSchedule.equals(lastSchedule)) {
                        mixSchedules = true;
                    }
                    lastSchedule = supportSchedule;
                } else {
                    // An unscheduled array after a scheduled one marks a mix; the reverse order is
                    // caught by the comparison above.
                    if (scheduleFound) {
                        mixSchedules = true;
                    }
                    noneScheduleArray.add(node.getName());
                }
                systemFound = true;
            }
        }

        // Unscheduled arrays are held back so they print after every scheduled row and only when
        // the schedules are mixed.
        if (systemFound) {
            if (mixSchedules) {
                for(String system : noneScheduleArray) {
                    tableArrayStatus.addRowData(new String[]{system, NONE, "", ""});
                }
            } else {
                if (scheduleFound) {
                    // A fresh table drops the per-array rows already added, leaving a single
                    // ALL_SYSTEM row built from the shared schedule.
                    tableArrayStatus = new TextTablePrinter(scheduleTableHeaders);
                    tableArrayStatus.addRowData(buildRowData(ALL_SYSTEM, lastSchedule));
                } else {
                    // No row has been added on this path, so the existing table holds only this
                    // summary row.
                    tableArrayStatus.addRowData(new String[]{ALL_SYSTEM, NONE, "", ""});
                }
            }

            System.out.println(tableArrayStatus.getColHeader());
            System.out.println(tableArrayStatus.getTableData());
        } else {
            addErrorMessage(Resource.getString("SUPPORT_BUNDLE_COLLECTION_NO_SA_ERROR"));
            System.out.println(getErrorMessage());
            System.out.println();
        }
            
		return 0;
	}

    /**
     * Executes the command for collect support data schedule
     * @return
     */
    private int executeSchedule() {
        boolean systemFound = false;
        int returnCode = 0;
        boolean policy = ENABLE.equalsIgnoreCase(m_Policy.toString());
        SADeviceNode node = (SADeviceNode)m_Target.getParsedValue();

        // validateStorageArrayName never sets a parsed value for ALL, which is why a null node is
        // treated as all arrays.
        if (node == null) { // It means ALL
            DomainNode nodes[] = m_NodeProvider.getNodes();
            assert (nodes.length > 0);
            try {
                for (int i = 0; nodes != null && i < nodes.length; i++) {
                    if(nodes[i] instanceof SADeviceNode) {
                        node = (SADeviceNode)nodes[i];
                        // For ALL, unsupported or ASUP-filtered arrays are skipped silently rather
                        // than reported.
                        if (isCollectSupportBundleSupported(node, true)) {
                            systemFound = true;
                            if(policy) {
                                // Each array gets its own clone, so no two arrays hold the same
                                // ScheduleData object.
                                CollectSupportDataUtils.setCollectSupportDataSchedule((ScheduleData)m_ScheduleData.clone(), node);
                            } else {
                                CollectSupportDataUtils.removeCollectSupportDataSchedule(node);
                            }
                        }
                    }
                }
            } catch(CloneNotSupportedException e) {
                m_Trace.printStackTrace(Level.WARNING, e);
                // A failed clone stops the loop; arrays already handled keep their new schedule,
                // and the path step is skipped.
                return 12;
            }
        } else {
            // Passing false skips the ASUP test inside the support check so it can be made
            // explicitly below with its own message.
            if (!isCollectSupportBundleSupported(node, false)) {
                addErrorMessage(MessageFormat.format(Resource.getString("SUPPORT_BUNDLE_COLLECTION_SA_UNSUPPORTED_ERROR"), m_Target.toString()));
                returnCode = -2;
            } else {
                systemFound = true;
                if (DmvUtilities.isASUPEnabledAtEMWLevel() && isNodeASUPEnabled(node.getWorldWideName())) {
                    addErrorMessage(Resource.getString("SUPPORT_BUNDLE_COLLECTION_ASUP_ENABLED"));
                    returnCode = -2;
                } else {
                    if(policy) {
                        CollectSupportDataUtils.setCollectSupportDataSchedule(m_ScheduleData, node);
                    } else {
                        CollectSupportDataUtils.removeCollectSupportDataSchedule(node);
                    }               
                }
            }
        }
        // Finding no supported array only prints a notice; the return code is left unchanged, so
        // ALL with no arrays still returns 0.
        if(!systemFound){
            String warning = Resource.getString("SUPPORT_BUNDLE_COLLECTION_NO_SA_ERROR");
            System.out.println(warning);
            System.out.println();
        }
        // On any error, or for DISABLE, the stored data path is left untouched.
        if (returnCode != 0 || !policy) return returnCode;
        
        if (returnCode == 0) { // Success for scheduling
            // Without a DATA option the stored path is kept, and the scheduler default is written
            // only when none is stored yet.
            if (m_Data.getItemCount() < 1 ) {
                // No value. Get value from Repository for policy "ENABLE"
                String currentPath = CollectSupportDataUtils.getCollectSupportDataSchedulePath();
                if (currentPath == null || currentPath.length() < 1) {
                    CollectSupportDataUtils.setCollectSupportDataSchedulePath(CollectSupportDataUtils.getSchedulerDefaultPath());
                }
            } else {
                String path = m_Data.getValue();
                CollectSupportDataUtils.setCollectSupportDataSchedulePath(path);
            }
        }
        
        return returnCode;
    }

    /**
     * Executes the command for auto support data collection.
     * @return
     */
    private int executeAuto() {
        int returnCode = 0;
        String all = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ALL");
        DomainNode[] nodes = m_NodeProvider.getNodes();
        boolean policy = ENABLE.equalsIgnoreCase(m_Policy.toString());
        String target = m_Target.toString();

        boolean systemFound = false;
        // The named target is matched case-insensitively against SADeviceNode names, and only the
        // first match is used because of the break.
        if (!target.equalsIgnoreCase(all)) {
            for (DomainNode domainNode : nodes) {
                if (domainNode instanceof SADeviceNode) {
                    if (target.equalsIgnoreCase(((SADeviceNode)domainNode).getName())) {
                        if (!isCollectSupportBundleSupported(domainNode, false)) {
                            addErrorMessage(MessageFormat.format(Resource.getString("SUPPORT_BUNDLE_COLLECTION_SA_UNSUPPORTED_ERROR"), target));
                            returnCode = -2;
                        } else {
                            systemFound = true;
                            // The EMW-level ASUP setting and the array's own ASUP state must both
                            // be on to block the change.
                            if (DmvUtilities.isASUPEnabledAtEMWLevel() && isNodeASUPEnabled(domainNode.getWorldWideName())) {
                                addErrorMessage(Resource.getString("SUPPORT_BUNDLE_COLLECTION_ASUP_ENABLED"));
                                returnCode = -2;
                            } else {
                                CollectSupportDataUtils.setAutoSupportDataCollectionSAEnabledValue((SADeviceNode)domainNode, policy);
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // Every node passing the support check, ASUP check included, gets the flag; the rest
            // are skipped without a message.
            for (DomainNode domainNode : nodes) {
                if(isCollectSupportBundleSupported(domainNode, true)) {
                    CollectSupportDataUtils.setAutoSupportDataCollectionSAEnabledValue((SADeviceNode)domainNode, policy);
                    systemFound = true;
                }
            }
        }

        if(!systemFound){
            String warning = Resource.getString("SUPPORT_BUNDLE_COLLECTION_NO_SA_ERROR");
            System.out.println(warning);
            System.out.println();
        }

        // Unlike executeSchedule, the path step runs for DISABLE as well as ENABLE, keeping the
        // stored path unless DATA is given, and filling in the default only when none is stored.
        if (returnCode == 0) { // Success for auto collect
            if (m_Data.getItemCount() < 1) {
                // No value. Get value from Repository
                String currentPath = CollectSupportDataUtils.getAutoSupportDataCollectionFilePath();
                if (currentPath == null || currentPath.length() < 1) {
                    CollectSupportDataUtils.setAutoSupportDataCollectionFilePath(CollectSupportDataUtils.getAutoSupportDataCollectionDefaultPath(), m_NodeProvider);
                }
            } else {
                String path = m_Data.getValue();
                CollectSupportDataUtils.setAutoSupportDataCollectionFilePath(path, m_NodeProvider);
            }
        }

        return returnCode;
    }


    /**
     * Validate the console arguments for support auto support data collection
     * @return the error code. If it is zero, the validation is successful.
     */
    private int validateAuto() throws CLIException {
        int returnCode = 1;
        if (m_Policy.getItemCount() < 1 || m_Target.getItemCount() < 1 ||
            m_startDate.getItemCount() > 0 || m_ShowItem.getItemCount() > 0 ||
            m_endDate.getItemCount() > 0 ||
            m_DayOfWeek.getItemCount() > 0 || m_DaysOfWeek.getItemCount() > 0 ||
            m_Months.getItemCount() > 0 || m_startTime.getItemCount() > 0 ||
            m_OnDays.getItemCount() > 0) {
            return 1;
        }

        returnCode = validateStorageArrayName();
        if (returnCode != 0) return returnCode;

        returnCode = validateDataPath();
        if (returnCode != 0) return returnCode;

        return 0;
    }

    /**
     * Validate the console arguments for showing auto support data collection
     * @return the error code. If it is zero, the validation is successful.
     */
    private int validateAutoShow() {
        if (m_Policy.getItemCount() > 0 || m_Target.getItemCount() > 0 ||
            m_Data.getItemCount() > 0 || m_startTime.getItemCount() > 0 ||
            m_startDate.getItemCount() > 0 || m_endDate.getItemCount() > 0 ||
            m_DayOfWeek.getItemCount() > 0 || m_DaysOfWeek.getItemCount() > 0 ||
            m_Months.getItemCount() > 0 || m_OnDays.getItemCount() > 0) {
            return 1;
        }

        return 0;
    }

    /**
     * Validate the console arguments for collect support data schedule
     * @return the error code. If it is zero, the validation is successful.
     */
    private int validateSchedule() throws CLIException {
        int returnCode = 1;
        int errorCode = 0;
        
        if (m_Policy.getItemCount() < 1 || m_Target.getItemCount() < 1) {
            return returnCode;
        }
        
        returnCode = validateStorageArrayName();
        if (returnCode != 0) errorCode = returnCode;
        
        boolean policy = ENABLE.equalsIgnoreCase(m_Policy.toString());
        if (!policy) {
            // DISABLE needs no schedule values, so it only checks that none were given and carries
            // any target error forward.
            return validateScheduleDisable(errorCode);
        }
        
        returnCode = validateDataPath();
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateDate(m_startTime, m_TimeFormat);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateDate(m_startDate, m_DateFormat);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateDate(m_endDate, m_DateFormat);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateListString(m_DaysOfWeek, DAY_OF_WEEK_LIST);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateString(m_DayOfWeek, DAY_OF_WEEK_LIST);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateListString(m_Months, MONTHS_LIST);
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateOndays();
        if (returnCode != 0) errorCode = returnCode;
        
        returnCode = validateString(m_WeekNumber, WEEK_NUMBER_LIST);
        if (returnCode != 0) errorCode = returnCode;
        
        boolean isMonthly = m_Months.getItemCount() > 0;
        boolean isWeekly = m_DaysOfWeek.getItemCount() > 0;
        boolean isOnDays = m_OnDays.getItemCount() > 0;
        boolean isWeekNumber = m_WeekNumber.getItemCount() > 0;
        boolean isDayOfWeek = m_DayOfWeek.getItemCount() > 0;
        
        // Exactly one of MONTHS and DAYS_OF_WEEK is required: both or neither fail. Monthly needs
        // either ON_DAYS alone or both WEEK_NUMBER and DAY_OF_WEEK; weekly allows none of those
        // three. So MONTHS with WEEK_NUMBER but no DAY_OF_WEEK fails with the missing-week-number
        // message.
        if (isMonthly == isWeekly) {
            addErrorMessage(Resource.getString("SCHEDULE_SBC_MISSING_SCHEDULE"));
            return -2;
        } else {
            if (isMonthly) {
                // On Days and/or week number & day of week selection for monthly scheduling.
                if (isOnDays) {
                    if (isWeekNumber || isDayOfWeek) {
                        addErrorMessage(Resource.getString("SCHEDULE_SBC_NA_WEEKNUMBER"));
                        return -2;
                    }
                } else {
                    if (!isWeekNumber && !isDayOfWeek) {
                        addErrorMessage(Resource.getString("SCHEDULE_SBC_MISSING_MONTHLY"));
                        return -2;
                    }
                    if (!isWeekNumber || !isDayOfWeek) {
                        addErrorMessage(Resource.getString("SCHEDULE_SBC_MISSING_WEEKNUMBER"));
                        return -2;
                    }
                }
            } else if (isOnDays || isWeekNumber || isDayOfWeek){
                addErrorMessage(Resource.getString("SCHEDULE_SBC_NA_FOR_WEEKLY"));
                return -2;
            }

            // The structural checks above run first, so their -2 wins over an earlier value error.
            if (errorCode != 0) return errorCode;
            returnCode = buildScheduleDate(isMonthly, isOnDays);
        }
        
        return returnCode;
    }
    
    /**
     * Each scheduling option or DATA given with DISABLE queues a not-applicable message naming
     * that option and makes the result -2; otherwise the incoming code is returned unchanged.
     */
    private int validateScheduleDisable(int currentCode) {
        int errorCode = currentCode;
        
        String formatMesg = Resource.getString("SCHEDULE_SBC_NA_PARAMETER");
        if (m_startTime.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_startTime.toString()));
            errorCode = -2;
        }

        if (m_startDate.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_startDate.toString()));
            errorCode = -2;
        }
        
        if (m_endDate.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_endDate.toString()));
            errorCode = -2;
        }
        
        if (m_Data.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_Data.toString()));
            errorCode = -2;
        }
        
        if (m_Months.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_Months.toString()));
            errorCode = -2;
        }
        
        if (m_DaysOfWeek.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_DaysOfWeek.toString()));
            errorCode = -2;
        }
        
        if (m_OnDays.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_OnDays.toString()));
            errorCode = -2;
        }
        
        if (m_WeekNumber.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_WeekNumber.toString()));
            errorCode = -2;
        }
        
        if (m_DayOfWeek.getItemCount() > 0) {
            addErrorMessage(MessageFormat.format(formatMesg, m_DayOfWeek.toString()));
            errorCode = -2;
        }

        return errorCode;
    }
    
    /**
     * Populating the schedule date and time for the CLI command.
     * 
     * @param isMonthly is monthly or weekly selection
     * @param isOndays on day(s) selection for monthly schedule
     * @return 0 for success and no-zero for errors
     */
    private int buildScheduleDate(boolean isMonthly, boolean isOndays) {
        // Starting defaults to the current moment; a start date replaces only year, month and day,
        // and a start time replaces only hour and minute.
        Calendar starting = Calendar.getInstance(Locale.ENGLISH);
        Calendar ending = null;
        ScheduleData schedule = new ScheduleData();
        
        if (m_startDate.getItemCount() > 0) {
            Calendar c = Calendar.getInstance(Locale.ENGLISH);
            c.setTime((Date)m_startDate.getParsedValue());
            starting.set(Calendar.MONTH, c.get(Calendar.MONTH));
            starting.set(Calendar.DATE, c.get(Calendar.DATE));
            starting.set(Calendar.YEAR, c.get(Calendar.YEAR));
        }
        
        if(m_startTime.getItemCount() > 0) {
            Calendar c = Calendar.getInstance(Locale.ENGLISH);
            c.setTime((Date)m_startTime.getParsedValue());
            starting.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
            starting.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        }
        // Seconds and milliseconds are zeroed so the start lands on a whole minute, for example a
        // start time of 09:30 gives 09:30:00.000.
        starting.set(Calendar.SECOND, 0);
        starting.set(Calendar.MILLISECOND, 0);
        schedule.setStartDate(starting.getTimeInMillis());
        
        if(m_endDate.getItemCount() > 0) {
            ending = Calendar.getInstance(Locale.ENGLISH);
            ending.setTime((Date)m_endDate.getParsedValue());
            // Adding one day and subtracting one second moves the end from midnight to 23:59:59 of
            // the given day, so the end date itself is included.
            ending.add(Calendar.DATE, 1);
            ending.add(Calendar.SECOND, -1);
            schedule.setEndDate(ending.getTimeInMillis());
        }

        schedule.setMonthly(isMonthly);

        if (isMonthly) {
            int validateMonth = 0;
            boolean monthArray[] = schedule.getMonthlySchedule();
            @SuppressWarnings("unchecked")
            List<String> months = (List<String>)m_Months.getParsedValue();
            for (String value : months) {
                validateMonth = toMonths(value);
                // An unrecognized month ends the build with -2 and no message of its own.
                if (validateMonth == -1) {
                    return -2;
                }
                monthArray[validateMonth] = true;
            }
            schedule.setOnday(isOndays);
            // The monthly check uses arguments 1 and 1, the weekly check 3 and 1; both run after
            // the start, end and month or weekly flag are set on the schedule.
            if (!checkMinimumScheduleRemaining(schedule, 1, 1)) {
                // Less than specific number of minimum execution left
                addErrorMessage(Resource.getString("SCHEDULE_SBC_INVALID_END_DATE"));
                return -2;
            }
            if (isOndays) {
                boolean dates[] = (boolean[])m_OnDays.getParsedValue();
                assert (dates != null && dates.length == 32);
                schedule.setDates(dates);
                // Index 0 flags the last day of the month.
                schedule.setLastDayOfMonth(dates[0]);
    
                if (!CollectSupportDataUtils.isOndaySelectionValid(schedule)) {
                    addErrorMessage(Resource.getString("SCHEDULE_SBC_ONDAY_ERROR"));
                    return -2;
                }
            } else {
                // Both values were required by validateSchedule when ON_DAYS is absent, which the
                // asserts restate.
                String weekNumber = (String)m_WeekNumber.getParsedValue();
                String dayOfWeek = (String)m_DayOfWeek.getParsedValue();
                assert (weekNumber != null);
                assert (dayOfWeek != null);
                schedule.setDayOfWeek(toDayOfWeek(dayOfWeek));
                schedule.setWeekOfMonth(toWeekNumber(weekNumber));
            }
        } else {
            if (!checkMinimumScheduleRemaining(schedule, 3, 1)) {
                // Less than specific number of minimum execution left
                addErrorMessage(Resource.getString("SCHEDULE_SBC_INVALID_END_DATE"));
                return -2;
            }


            boolean days[] = schedule.getDailySchedule();
            @SuppressWarnings("unchecked")
            List<String> weeklyList = (List<String>)m_DaysOfWeek.getParsedValue();
            assert(weeklyList != null && weeklyList.size() > 0);

            // Each named day sets its flag at the index toDayOfWeek returns; repeated names set
            // the same flag again.
            for (String day : weeklyList) {
                days[toDayOfWeek(day)] = true;
            }
        }
        m_ScheduleData = schedule;

        return 0; // Successful to get a schedule
    }

    /**
     * Validate if the array name is correct
     * @return 0 if successful. Otherwise, error messages will be arranged.
     */
    private int validateStorageArrayName() throws CLIException {
        String target = m_Target.toString();
        if(target.equalsIgnoreCase(ALL)){
            return 0;
        }

        DomainNode[] nodes = m_NodeProvider.getNodes();
        assert(nodes.length > 0);
        for(int i = 0; nodes != null && i < nodes.length; i++) {
            if(nodes[i] instanceof SADeviceNode) {
                SADeviceNode saNode = (SADeviceNode)nodes[i];
                if (target.equalsIgnoreCase(saNode.getName())) {
                    if (!isCollectSupportBundleSupported(saNode, false)) {
                        addErrorMessage(MessageFormat.format(Resource.getString("SUPPORT_BUNDLE_COLLECTION_SA_UNSUPPORTED_ERROR"), target));
                        return -2;
                    }
                    m_Target.setParsedValue(saNode);
                    return 0;
                }
            }
        }
        addErrorMessage(MessageFormat.format(SA_NAME_ERROR, target));
        return -2;
    }

    /**
     * Check if the domain node supports collect support data and is monitorable.
     * 
     * @param domainNode  - domain node for a storage array
     * @param checkAsupState true if the ASUP check is request.
     * @return true if the domain node is supported. 
     *         Otherwise, return false.
     */
    private boolean isCollectSupportBundleSupported(DomainNode domainNode, boolean checkAsupState) {
        if (!isDomainNodeSupported(domainNode, checkAsupState)) return false;
        
        if (domainNode instanceof SADeviceNode  && 
           !((SADeviceNode)domainNode).isMonitorable()) {
            return false;
        }
        return true;
    }

    /**
     * Validate if the support data destination path is correct
     * @return 0 if it is a valid destination path.
     */
    private int validateDataPath() {
        if (m_Data.getItemCount() < 1) {
            return 0; // No consequence for validation
        }

        String path = m_Data.getValue();
        if (path.length() < 1) {
            addErrorMessage(MessageFormat.format(INVALID_MSG, m_Data.toString()));
            return -2;
        }

        File file = new File(path);

        if (file.exists() && file.isDirectory()) {
            m_Data.setParsedValue(path);
            return 0;
        }

        addErrorMessage(MessageFormat.format(DATA_ERROR, path));
        return -2;
    }

    /**
     * Validate the console arguments for showing collect support data schedule
     * @return the error code. If it is zero, the validation is successful.
     */
    private int validateScheduleShow() throws CLIException {
        int returnCode = 0;
        
        if (m_Policy.getItemCount() > 0 || m_Target.getItemCount() > 0 ||
            m_Data.getItemCount() > 0 || m_startTime.getItemCount() > 0 ||
            m_startDate.getItemCount() > 0 || m_endDate.getItemCount() > 0 ||
            m_DayOfWeek.getItemCount() > 0 || m_DaysOfWeek.getItemCount() > 0 ||
            m_Months.getItemCount() > 0 || m_OnDays.getItemCount() > 0) {
            returnCode = 1;
            return returnCode;
        }

        return returnCode;
    }
    
    /**
     * Executes the command for showing auto support data collection status
     * @return
     */
    private int executeAutoShow() {
        String enabled = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ENABLED");
        String disabled = Resource.getString("SUPPORT_BUNDLE_COLLECTION_DISABLED");
        String arrayColumn = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ARRAY_COLUMN");
        String statusColumn = Resource.getString("SUPPORT_BUNDLE_COLLECTION_ARRAY_STATUS_COLUMN");
        TextTablePrinter tableArrayStatus = new TextTablePrinter(new String[]{arrayColumn, statusColumn});
        DomainNode[] nodes = m_NodeProvider.getNodes();

        boolean enableStatus = false;
        boolean disableStatus = false;
        boolean systemFound = false;
        
        for (DomainNode domainNode : nodes) {

            if (isCollectSupportBundleSupported(domainNode, true)) {
                systemFound = true;
                if (CollectSupportDataUtils.getAutoSupportDataCollectionSAEnabledValue((SADeviceNode)domainNode)) {
                    enableStatus = true;
                    tableArrayStatus.addRowData(new String[]{((SADeviceNode)domainNode).getName(), enabled});
                } else {
                    disableStatus = true;
                    tableArrayStatus.addRowData(new String[]{((SADeviceNode)domainNode).getName(), disabled});
                }
            }
        }
        
        //If everything is Enable or Disable, just print All System
        if (enableStatus != disableStatus) {
            // enableStatus and disableStatus differ only when at least one array was seen and all
            // share one state; with no arrays both stay false, no summary row is added and the
            // error branch below runs.
            String status = disabled;
            if (enableStatus) {
                status = enabled;
            }
            tableArrayStatus = new TextTablePrinter(new String[]{arrayColumn, statusColumn});
            tableArrayStatus.addRowData(new String[]{Resource.getString("SUPPORT_BUNDLE_COLLECTION_ALL"), status});
        }
        
        // If no systems are found, print an error instead of the table.
        if (systemFound) {
            System.out.println(tableArrayStatus.getColHeader());
            System.out.println(tableArrayStatus.getTableData());
        } else {
            addErrorMessage(Resource.getString("SUPPORT_BUNDLE_COLLECTION_NO_SA_ERROR"));
            System.out.println(getErrorMessage());
            System.out.println();
        }
        return 0;
    }
    
    /**
     * Turns the ON_DAYS values into the boolean array that buildScheduleDate reads; an empty list
     * or a rejected entry queues the invalid-input message and returns -2, and an absent option
     * returns 0.
     */
    private int validateOndays() {
        if (m_OnDays.getItemCount() > 0) {
            String listValue = m_OnDays.getListValue();
            if (listValue.length() < 1) {
                addErrorMessage(MessageFormat.format(INVALID_MSG, m_OnDays));
                return -2;
            }
            try {
                // Entries are split on LIST_DELIMITERS, and an IllegalArgumentException from
                // validateOnDayEntries is reported with the whole list text.
                boolean dates[] = CollectSupportDataUtils.validateOnDayEntries(listValue, LIST_DELIMITERS);

                m_OnDays.setParsedValue(dates);
            } catch (IllegalArgumentException e) {
                addErrorMessage(MessageFormat.format(INVALID_MSG, listValue));
                return -2;
            }
        }
        return 0;
    }
    
    /**
     * Parsing the command line input for arguments
     * @return the parsed command
     * @throws InvalidParameterException if input arguments are not valid
     */
    private CollectSupportDataCommand parsingCommand() throws InvalidParameterException {
        // This AUTO default is returned as-is when SHOW is present but neither command keyword
        // matches.
        CollectSupportDataCommand command = CollectSupportDataCommand.AUTO;
        String command0 = m_CommandItem.toString();
        
        boolean show = m_ShowItem.getItemCount() == 1;

        if (show) {
            if (command0.equalsIgnoreCase(AUTO)) {
                command = CollectSupportDataCommand.AUTO_SHOW;
            } else if (command0.equalsIgnoreCase(SCHEDULE)) {
                command = CollectSupportDataCommand.SCHEDULE_SHOW;
            }
        } else {
            if (command0.equalsIgnoreCase(AUTO)) {
                command = CollectSupportDataCommand.AUTO;
            } else if (command0.equalsIgnoreCase(SCHEDULE)) {
                command = CollectSupportDataCommand.SCHEDULE;
            } else {
                throw new InvalidParameterException("Invalid Parameter");
            }
        }
        return command;
    }
}
