/*
 * Implements a command-line handler that shows, resets or sets the ASUP collection schedule for
 * storage arrays. parse reads the arguments into fields: the chosen command item, the daily and
 * weekly time ranges and a set of day numbers. validate then turns the chosen item into a command
 * and checks and converts the times. execute dispatches on that command, so the three must be
 * called in that order. Show prints the global preferred ranges and a per-array table; reset and
 * set each store global settings and then regenerate the schedule of every ASUP-enabled array that
 * can be monitored.
 */
package zaltevo.cli;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPGlobalScheduleSettings;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.TextTablePrinter;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class implements the CLI logic for managing ASUP scheduling.
 */
public class ASUPScheduleCLI extends AbstractSupportCLI 
{
    // Name-value pair separator
    private static final String PARAM_SEPARATOR = "=";    
    
    // Time Format separator
    private static final String TIME_SEPARATOR = "-";
    
    // Indicates the beginning of the day of week collection
    private static final String COLLECTION_START = "[";
    
    // Indicates the end of the day of week collection
    private static final String COLLECTION_END = "]";
    
    // Indicates hourly time values
    private static final String HOURLY = ":00";
    
    // There is only one argument that can be specified in show command
    private static final int SHOW_ARG_COUNT = 1;
    
    // There is only one argument that can be specified in reset command
    private static final int RESET_ARG_COUNT = 1;
    
    /**
     * Commands that validate and execute switch on; DAILYTIME, DAYOFWEEK and WEEKLYTIME all lead
     * to the same set action.
     */
    public static enum ASUPScheduleCommand 
    {
        SHOW,
        RESET,
        DAILYTIME,
        DAYOFWEEK,
        WEEKLYTIME,
    }
    
    /**
     * Command keywords come from localized resources and are upper-cased, so parse matches them
     * case-insensitively or by prefix of the upper-cased argument.
     */
    private static final String SHOW = Resource.getString("ASUP_SHOW").toUpperCase();
    
    private static final String RESET = Resource.getString("ASUP_RESET").toUpperCase();
    
    private static final String DAILYTIME = Resource.getString("ASUP_DAILYTIME").toUpperCase();
    
    private static final String DAYOFWEEK = Resource.getString("ASUP_DAYOFWEEK").toUpperCase();
    
    private static final String WEEKLYTIME = Resource.getString("ASUP_WEEKLYTIME").toUpperCase();
    
    /**
     * Format for printing schedule times, e.g. 14:00 prints as "02:00 PM".
     */
    private static final DateFormat DAILY_SCHEDULE_FORMAT = new SimpleDateFormat("hh:mm a");
                                
    private ASUPScheduleCommand m_Command;
    
    /**
     * Starts with an empty name, so parseCommand throws invalid usage if parse recognised no
     * keyword.
     */
    private ArgumentItem m_ASUPCommandItem = new ArgumentItem(""); 
    
    private ArgumentItem m_ShowItem = new ArgumentItem(SHOW);
    
    private ArgumentItem m_ResetItem = new ArgumentItem(RESET);
    
    private ArgumentItem m_DailyTimeItem = new ArgumentItem(DAILYTIME);
    
    private ArgumentItem m_DayOfWeekItem = new ArgumentItem(DAYOFWEEK);
    
    private ArgumentItem m_WeeklyTimeItem = new ArgumentItem(WEEKLYTIME);
    
    private TraceComponent m_Trace = Trace.getComponent(127);
    
    /**
     * Day numbers collected from the day-of-week list; being a set, a day given twice is stored
     * once.
     */
    private Set<Integer> m_DaysSet = new HashSet<Integer>();
    
    private String m_DailyTime;
    
    private String m_DailyStartTime;
    
    private String m_DailyEndTime;
    
    private String m_DayOfWeek;
    
    private String m_WeeklyTime;
    
    private String m_WeeklyStartTime;
    
    private String m_WeeklyEndTime;
    
    private ASUPGlobalScheduleSettings m_GlobalScheduleDataObject = new ASUPGlobalScheduleSettings();
        
    /**
     * Creates instance of {@code ASUPScheduleCLI}
     * 
     * @param nodeProvider
     * @param configurationFiles
     */
    public ASUPScheduleCLI(NodeProvider nodeProvider, ConfigurationFiles  configurationFiles)
    {
        super(nodeProvider, configurationFiles);
    }

    /**
     * Method to parse ASUP command 
     */
    public int parse(String[] i_args, int i_index)
    {
        // All three flags must end up true for a set command to parse successfully.
        boolean isDailyTimeSet = false;
        boolean isDayOfWeekSet = false;
        boolean isWeeklyTimeSet = false;
        int index;
        
        for (int i = i_index; i < i_args.length; i++)
        {
            // Show and reset must stand alone: with any argument after the keyword, parse returns
            // 1 as a usage error.
            if (SHOW.equalsIgnoreCase(i_args[i]))
            {
                m_ASUPCommandItem = m_ShowItem;
                // With i_index 2 and three arguments, 3 > 1 + 2, so the trailing argument makes
                // this return 1.
                if (i_args.length > SHOW_ARG_COUNT + i_index)
                {
                    return 1;
                }
                else
                {
                	return 0;
                }
            }
            else if (RESET.equalsIgnoreCase(i_args[i]))
            {
                m_ASUPCommandItem = m_ResetItem;
                if (i_args.length > RESET_ARG_COUNT + i_index)
                {
                    return 1;
                }
                else
                {
                	return 0;
                }
            }
            else if (i_args[i].toUpperCase().startsWith(DAILYTIME))
            {                
                index = i_args[i].indexOf(PARAM_SEPARATOR);
                m_DailyTime = i_args[i].substring(index + PARAM_SEPARATOR.length());
                index = m_DailyTime.indexOf(TIME_SEPARATOR);
                if (index < 0)
                {
                    setErrorMessage(51);
                    return 51;
                }
                m_DailyStartTime = m_DailyTime.substring(0, index);
                m_DailyEndTime = m_DailyTime.substring(index + TIME_SEPARATOR.length());
                // A value such as "1:00-" or "-5:00" has one empty side and is rejected with code
                // 51.
                if (m_DailyStartTime.isEmpty() || m_DailyEndTime.isEmpty())
                {
                    setErrorMessage(51);
                    return 51;
                }
                // The command item records whichever set keyword came last; since all three are
                // required, the choice does not change what validate or execute do.
                m_ASUPCommandItem = m_DailyTimeItem;
                isDailyTimeSet = true;
            }
            else if (i_args[i].toUpperCase().startsWith(DAYOFWEEK))
            {
                int returnCode;
                index = i_args[i].indexOf(PARAM_SEPARATOR);
                m_DayOfWeek = i_args[i].substring(index + PARAM_SEPARATOR.length());
                // The list must open with "["; its entries may span several arguments, e.g.
                // "...=[A" "B" "C]".
                if (!m_DayOfWeek.startsWith(COLLECTION_START))
                {
                    setErrorMessage(52);
                    return 52;
                }
                // Adds the first entry, after brackets are stripped, before looking for the
                // closing bracket.
                returnCode = addDayOfWeek();
                if (returnCode != 0)
                {
                    setErrorMessage(returnCode);
                    return returnCode;
                }                
                
                // Keeps consuming arguments until one ends with "]"; this shares i with the outer
                // loop, so after the break the outer loop moves on past the closing argument. If
                // no argument closes the list, every remaining argument is read as a day.
                if (!m_DayOfWeek.endsWith(COLLECTION_END))
                {
                    for (i = i + 1; i < i_args.length; i++)
                    {
                        m_DayOfWeek = i_args[i];
                        returnCode = addDayOfWeek();
                        if (returnCode != 0)
                        {
                            setErrorMessage(returnCode);
                            return returnCode;
                        }
                        if (m_DayOfWeek.endsWith(COLLECTION_END)) 
                        {
                            break;
                        }
                    }
                }
                m_ASUPCommandItem = m_DayOfWeekItem;
                isDayOfWeekSet = true;
            }
            else if (i_args[i].toUpperCase().startsWith(WEEKLYTIME))
            {
                index = i_args[i].indexOf(PARAM_SEPARATOR);
                m_WeeklyTime = i_args[i].substring(index + PARAM_SEPARATOR.length());
                
                index = m_WeeklyTime.indexOf(TIME_SEPARATOR);
                if (index < 0)
                {
                    setErrorMessage(53);
                    return 53;
                }
                m_WeeklyStartTime = m_WeeklyTime.substring(0, index);
                m_WeeklyEndTime = m_WeeklyTime.substring(index + TIME_SEPARATOR.length());
                if (m_WeeklyStartTime.isEmpty() || m_WeeklyEndTime.isEmpty())
                {
                    setErrorMessage(53);
                    return 53;
                }
                m_ASUPCommandItem = m_WeeklyTimeItem;
                isWeeklyTimeSet = true;                 
            }
            else
            {
                // Any argument that matches no keyword ends parsing with a usage error.
                return 1;
            }
        }   
        
        // For the set form, a missing daily time, day list or weekly time is a usage error, even
        // when the given ones were valid.
        if (isDailyTimeSet && isDayOfWeekSet && isWeeklyTimeSet)
        {
            return 0;
        }
        
        return 1;
    }
    
    /**
     * Must follow parse: it depends on the command item and, for the set commands, on the start
     * and end strings that parse filled.
     */
    public int validate()
    {
        int returnCode = 1;
        try 
        {
            m_Command = parseCommand();
        }
        catch (CLIException e) 
        {
            // An unrecognised command is only traced; the caller gets 1 and no error message is
            // set here.
            m_Trace.printStackTrace(Level.WARNING, e);
            return returnCode;
        }
        
        switch(m_Command)
        {
            case SHOW:
                returnCode = 0;
                break;
            case RESET:
                returnCode = 0;
                break;
            case DAILYTIME:
            case DAYOFWEEK:
            case WEEKLYTIME:
                // Each time must contain ":00" before conversion, so "10:00" passes and "1:30"
                // fails with 51.
                if(!m_DailyStartTime.contains(HOURLY) || !m_DailyEndTime.contains(HOURLY))
                {
                    returnCode = 51;
                    break;
                }
                // Converts the raw text with getASUPTimeFormat and then checks the converted start
                // and end together; a failure is reported as the daily error 51.
                m_DailyStartTime = ASUPUtilities.getASUPTimeFormat(m_DailyStartTime);
                m_DailyEndTime = ASUPUtilities.getASUPTimeFormat(m_DailyEndTime);
                if (!ASUPUtilities.validateTimeParameters(m_DailyStartTime, m_DailyEndTime)) 
                {
                    returnCode = 51;
                    break;
                }
                // The weekly range goes through the same two checks, reporting 53; it is only
                // reached once the daily range has passed.
                if(!m_WeeklyStartTime.contains(HOURLY) || !m_WeeklyEndTime.contains(HOURLY))
                {
                    returnCode = 53;
                    break;
                }
                m_WeeklyStartTime = ASUPUtilities.getASUPTimeFormat(m_WeeklyStartTime);
                m_WeeklyEndTime = ASUPUtilities.getASUPTimeFormat(m_WeeklyEndTime);
                if (!ASUPUtilities.validateTimeParameters(m_WeeklyStartTime, m_WeeklyEndTime)) 
                {
                    returnCode = 53;
                    break;
                }
                returnCode = 0;
                break;
        }
        // One place sets the user message for every nonzero code from the switch.
        if (returnCode != 0)
        {
            setErrorMessage(returnCode);
        }
        return returnCode;
    }    
    
    /**
     * Relies on validate having set m_Command; the returned code comes straight from the chosen
     * action.
     */
    public int execute()
    {
        int returnCode = 1;
        
        switch(m_Command)
        {
            case SHOW:
                returnCode = executeASUPScheduleShow();
                break;
            case RESET:
                returnCode = executeASUPScheduleReset();
                break;
            case DAILYTIME:
            case DAYOFWEEK:
            case WEEKLYTIME:
                returnCode = executeASUPScheduleSet();
                break;
        }
        return returnCode;
    }
    
    /**
     * Method to parse ASUP schedule command
     */
    private ASUPScheduleCommand parseCommand() throws CLIException
    {
        // Maps the item's name back to a command by case-insensitive comparison with the same
        // keywords parse used.
        ASUPScheduleCommand command = null;

        if (m_ASUPCommandItem.getName().equalsIgnoreCase(SHOW))
        {
            command = ASUPScheduleCommand.SHOW;
        }
        else if (m_ASUPCommandItem.getName().equalsIgnoreCase(RESET))
        {
            command = ASUPScheduleCommand.RESET;
        }
        else if (m_ASUPCommandItem.getName().equalsIgnoreCase(DAILYTIME))
        {
            command = ASUPScheduleCommand.DAILYTIME;            
        }
        else if (m_ASUPCommandItem.getName().equalsIgnoreCase(DAYOFWEEK))
        {
            command = ASUPScheduleCommand.DAYOFWEEK;            
        }
        else if (m_ASUPCommandItem.getName().equalsIgnoreCase(WEEKLYTIME))
        {
            command = ASUPScheduleCommand.WEEKLYTIME;             
        }
        else 
        {
            throw new CLIException(CLIException.INVALID_USAGE); 
        }
        
        return command;
    }
    /**Method to add day to the collection. If the day cannot be converted
     * to a day number then return error
     * 
     * @return 0 for success, error code for failure
     */
    private int addDayOfWeek()
    {
        // Works on m_DayOfWeek, which parse sets to the current argument before each call.
        String dayOfWeek = m_DayOfWeek;
        int dayOfWeekNumber = 0;
        
        // Both brackets are removed wherever they occur, so "[A", "B" and "C]" each reach
        // toDayOfWeek as a bare entry.
        dayOfWeek = dayOfWeek.replace(COLLECTION_START, "");
        dayOfWeek = dayOfWeek.replace(COLLECTION_END, "");
        dayOfWeekNumber = toDayOfWeek(dayOfWeek);
        
        // A day number of 0 counts as an unrecognised day and gives code 52, which parse then
        // reports and returns.
        if (dayOfWeekNumber == 0) 
        {
            return 52;
        }
        
        m_DaysSet.add(dayOfWeekNumber);
        
        return 0;
    }
    
    /**
     * Executes asup show schedule command
     * 
     * @return 0
     */
    private int executeASUPScheduleShow()
    {               
        DomainNode nodes[] = getNodeProvider().getNodes();        
        ASUPScheduleData supportSchedule = null;
        String dailySchedule;
        String weeklySchedule;
        String saName;
        boolean asupEnabledArrayFound = false;
        
        // One Calendar is reused to turn each stored time into a printable clock time.
        Calendar calendar = Calendar.getInstance();
        StringBuilder messageString = new StringBuilder();
       
        String[] scheduleTableHeaders = 
        {
            Resource.getString("ASUP_ARRAY_NAME_COLUMN"),
            Resource.getString("ASUP_DAILY_SCHEDULE_COLUMN"),
            Resource.getString("ASUP_WEEKLY_SCHEDULE_COLUMN"), 
        };

        TextTablePrinter tableArrayStatus = new TextTablePrinter(scheduleTableHeaders);

        // With no custom settings stored, only a not-set message is printed before the array
        // table.
        ASUPGlobalScheduleSettings asupGlobalScheduleSettings = ASUPUtilities.getCustomScheduleSettings();
        
        if (asupGlobalScheduleSettings == null) 
        {
            messageString.append(Resource.getString("ASUP_WEEKLY_PREFERRED_TIME_RANGE_NOT_SET"));
        }
        else
        {
            long dailyMinTime = asupGlobalScheduleSettings.getDailyMinTime();
            long dailyMaxTime = asupGlobalScheduleSettings.getDailyMaxTime();
            
            //getting daily schedule string
            calendar.setTimeInMillis(ASUPScheduleUtilities.getDailyEpochSchedule(dailyMinTime));
            String fromTime = DAILY_SCHEDULE_FORMAT.format(calendar.getTime());
            calendar.setTimeInMillis(ASUPScheduleUtilities.getDailyEpochSchedule(dailyMaxTime));
            String toTime = DAILY_SCHEDULE_FORMAT.format(calendar.getTime());        
            messageString.append(MessageFormat.format(Resource.getString("ASUP_DAILY_PREFERRED_TIME_RANGE"), fromTime, toTime));
            
            long weeklyMinTime = asupGlobalScheduleSettings.getWeeklyMinTime();
            long weeklyMaxTime = asupGlobalScheduleSettings.getWeeklyMaxTime();
                        
            //getting weekly schedule string
            calendar.setTimeInMillis(ASUPScheduleUtilities.getDailyEpochSchedule(weeklyMinTime));
            fromTime = DAILY_SCHEDULE_FORMAT.format(calendar.getTime());
            calendar.setTimeInMillis(ASUPScheduleUtilities.getDailyEpochSchedule(weeklyMaxTime));
            toTime = DAILY_SCHEDULE_FORMAT.format(calendar.getTime());  
            
            String daysSelected = ASUPUtilities.getWeeklyScheduleDayString(asupGlobalScheduleSettings);
            messageString.append(MessageFormat.format(Resource.getString("ASUP_WEEKLY_PREFERRED_TIME_RANGE"), fromTime, toTime, daysSelected));
        }
        // The global message is printed before any per-array output, whether or not arrays are
        // found.
        System.out.println(messageString);
        
        for (DomainNode node : nodes)
        {
            // Skip storage arrays that cannot be monitored
            if ((node instanceof SADeviceNode) && (((SADeviceNode)node).isMonitorable() == false))
            {
                continue;
            }
            if(isNodeASUPEnabled(node.getWorldWideName()))
            {
                // Each column defaults to the not-available text and is replaced only when a
                // stored schedule is found for the array.
                dailySchedule = Resource.getString("NOT_AVAILABLE");
                weeklySchedule = Resource.getString("NOT_AVAILABLE");;
                saName = node.getName();
                
                supportSchedule = ASUPScheduleUtilities.getASUPSchedule((SADeviceNode) node);
                // Set even when the array has no stored schedule, so such an array still gets a
                // row and the table is printed.
                asupEnabledArrayFound = true;
                
                if(supportSchedule != null)
                {
                    dailySchedule = ASUPScheduleUtilities.getDailyScheduleTime(supportSchedule);
                    weeklySchedule = ASUPScheduleUtilities.getWeeklyScheduleTime(supportSchedule);   
                }
                tableArrayStatus.addRowData(new String[]{saName, dailySchedule, weeklySchedule});
            }
        }
        
        // The header and rows are printed only when at least one row was added; otherwise the
        // no-enabled-arrays message is shown.
        if (asupEnabledArrayFound) 
        {
            System.out.println(tableArrayStatus.getColHeader());
            System.out.println(tableArrayStatus.getTableData());
        }
        else
        {
            addErrorMessage(Resource.getString("ASUP_NO_ENABLED_ARRAYS_EXIST"));
            System.out.println(getErrorMessage());
            System.out.println();
        }
        // Show returns 0 even when no enabled array exists.
        return 0;   
    }
    
    /**
     * Method to reset ASUP schedule to default generated schedule.
     * 
     * @return 0 for success, error code for failure
     */
    private int executeASUPScheduleReset()
    {
       ASUPGlobalScheduleSettings globalSchedule = null;
        
        // Custom settings are removed first, so the settings read back next are the ones used
        // without a custom schedule.
        ASUPUtilities.removeCustomScheduleSettings();
        
        globalSchedule = ASUPUtilities.getScheduleSettings();
        // Without any schedule settings nothing is applied to the arrays and 12 is returned.
        if (globalSchedule == null) 
        {
            m_Trace.println(Level.SEVERE, "Schedule data not found.");
            return 12;
        }
        
        // Regenerates each enabled array's schedule from the settings just read.
        setASUPArraySchedule(globalSchedule);        
        
        return 0;
    }

    /**
     * Method to set custom ASUP schedule on each ASUP enabled array.
     * 
     * @return 0 for success, error code for failure
     */
    private int executeASUPScheduleSet() 
    {
        try
        {
            // The validated time strings become values from getTimeSinceStartOfTheDay, stored with
            // the collected day set in the shared settings object.
            m_GlobalScheduleDataObject.setDailyMinTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_DailyStartTime));
            m_GlobalScheduleDataObject.setDailyMaxTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_DailyEndTime));
            m_GlobalScheduleDataObject.setDaysOfWeek(m_DaysSet);
            m_GlobalScheduleDataObject.setWeeklyMinTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_WeeklyStartTime));
            m_GlobalScheduleDataObject.setWeeklyMaxTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_WeeklyEndTime));
            
            // Settings are saved and the schedule time stamp updated before the arrays are
            // changed; a failure in any step is caught below and gives 12.
            ASUPUtilities.saveCustomScheduleSettings(m_GlobalScheduleDataObject);
            ASUPUtilities.updateASUPScheduleTimeStamp();
            
            setASUPArraySchedule(m_GlobalScheduleDataObject);
            
            return 0;
        }
        catch (Exception e) 
        {
            m_Trace.println(Level.SEVERE, "Exception occurred while setting ASUP schedule.");
            m_Trace.printStackTrace(Level.SEVERE, e);
            return 12;
        }
    }
    
    /**
     * Method to create and set ASUP schedule for each arrays based on user
     * input or default settings.
     * 
     * @param i_GlobalScheduleDataObject
     */
    private void setASUPArraySchedule(ASUPGlobalScheduleSettings i_GlobalScheduleDataObject)
    {
        // Tracks whether any array was updated so the user is told when none were.
        boolean asupEnabledArrayFound = false;
        DomainNode nodes[] = this.getNodeProvider().getNodes();
        for (DomainNode node : nodes)
        {
            // Here the enabled check comes before the monitorable check; arrays failing either are
            // not changed.
            if(isNodeASUPEnabled(node.getWorldWideName()))
            {
                if ((node instanceof SADeviceNode) && (((SADeviceNode) node).isMonitorable() == false)) 
                {
                    continue;
                }
                asupEnabledArrayFound = true;
                // Each matching array gets its schedule regenerated from the given global
                // settings.
                ASUPUtilities.generateASUPSchedule((SADeviceNode) node, 
                        i_GlobalScheduleDataObject, true);
            }
        }
        // The message is printed but the caller's return code is not affected, so reset and set
        // still return 0.
        if (!asupEnabledArrayFound) 
        {
            addErrorMessage(Resource.getString("ASUP_NO_ENABLED_ARRAYS_EXIST"));
            System.out.println(getErrorMessage());
            System.out.println();
        }
    }
    
    /**Method to set error message for corresponding error code.
    *
    * @param errorCode The error code generated while parsing and validating ASUP commands
    */
   private void setErrorMessage(int errorCode) 
   {
       // Maps the codes parse and validate produce to user messages; 51 and 53 share one template
       // filled with the daily or weekly keyword name.
       switch (errorCode) 
       {
           case 51:
           {
               addErrorMessage(MessageFormat.format(Resource.getString("ASUP_INVALID_TIME_ERROR_MSG"), Resource.getString("ASUP_DAILYTIME")));
               break;
           }
           case 52:
           {
               addErrorMessage(Resource.getString("ASUP_INVALID_DAY_OF_WEEK_PARAMETER_MSG"));
               break;
           }
           case 53:
           {
               addErrorMessage(MessageFormat.format(Resource.getString("ASUP_INVALID_TIME_ERROR_MSG"), Resource.getString("ASUP_WEEKLYTIME")));
               break;
           }
           default:
           {
               addErrorMessage(Resource.getString("ASUP_UNKNOWN_ERROR_MSG"));
               // Any other code also gets a generic message; with assertions on, it fails with the
               // code as detail.
               assert(false): errorCode;
           }
       }
   }
    
}
