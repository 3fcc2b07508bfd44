package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.v1153api1.shared.AccessibleJXDatePickerWrapper;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * CollectSupportDataScheduleSettings is the UI portion of the setup for scheduling
 * collect support data jobs.
 */

public class CollectSupportDataScheduleSettings extends ParentModalDialogV2 implements ActionListener {

    // parameter variables
    private static final String COMMA = ",";
    /**
     * COMMA and DASH are the separators given to CollectSupportDataUtils.groupNumberFormat when
     * stored days of month are turned back into on-day text; COMMA also joins the LAST marker to
     * that text.
     */
    private static final String DASH  = "-";
    
    // time, date and date-time pattern strings
    private static final String TIME_FORMAT      = "hh:mm a"; 
    /**
     * Used by both date pickers and by the end-by caption, so the pickers show and accept dates in
     * this one form.
     */
    private static final String DATE_FORMAT      = "MMM d, yyyy"; 
    /**
     * Joins the two patterns with no separator, matching how the parse input is built: the date
     * formatted with m_DateFormat is concatenated directly with the combo box time string, such as
     * a formatted date immediately followed by 02:00 AM. Adding a space here would need the same
     * space in every concatenation parsed with it.
     */
    private static final String DATE_TIME_FORMAT = DATE_FORMAT + TIME_FORMAT;
    
    // string marker for last day of month item.
    private static final String LAST = Resource.getString("LAST");
    
    // class level statics
    private static final long serialVersionUID       = 1L;
    /**
     * Preferred width of the start time combo box in the horizontal layout.
     */
    private static final int  COMPONENT_LENGTH       = 120;
    /**
     * Fixed width given to every day and month check box, which keeps the columns of the weekday
     * and month grids lined up.
     */
    private static final int  DAY_LENGTH             = 92;
    /**
     * Horizontal gap between the start date and time column and the end date column.
     */
    private static final int  GROUP_SPACER           = 50;
    /**
     * Used both as the fixed height of the pickers and the time combo box and as the left indent
     * of the end picker under the end-by radio button.
     */
    private static final int  COMBOBOX_WIDTH         = 22;  // standard width
    private static final int COMBOBOXSPACER          = 22;  // space between components when they are side by side
    /**
     * MONTHLYSPACER and WEEKLYSPACER are the two values m_DynamicSpacer takes; the weekly value is
     * larger because the weekly panel is shorter than the monthly one, which also holds the on-day
     * controls.
     */
    private static final int MONTHLYSPACER           = 0;
    private static final int WEEKLYSPACER            = 130;
    /**
     * SEVEN is added as days for the minimum weekly end date and ONE as years for the minimum
     * monthly end date; adding seven to DAY_OF_WEEK moves the date a full week forward, across
     * month ends too.
     */
    private static final int SEVEN                   = 7;
    private static final int ONE                     = 1;
    
    // variables for start and end date pickers and the start time combo box
    private AccessibleJXDatePickerWrapper m_StartDatePickerControl = new AccessibleJXDatePickerWrapper(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_START_DATE"),this);
    private AccessibleJXDatePickerWrapper m_EndDatePickerControl   = new AccessibleJXDatePickerWrapper(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_END_DATE"), this);
    /**
     * Its model is replaced by the startup code with strings from getTimeStrings; the selected
     * string is appended to the formatted start date and parsed to obtain m_StartDate.
     */
    private JComboBox m_StartTimeComboBox                          = new JComboBox();
  
    // variables for the label beside the calendar and spinner
    private JLabel m_StartDateLabel   = new JLabel();
    private JLabel m_EndDateLabel     = new JLabel();
    private JLabel m_StartTimeLabel   = new JLabel();
    
    // the task for applying the scheduling for collect support data
    private class ApplyScheduleTask extends AbstractTask<Void>{
        // does nothing; the schedules are applied in ContentPanelAll.updateModel
        protected Void doTask(boolean flag, boolean bool) throws Exception {
            // Returns null to satisfy the Void result of AbstractTask; neither flag is read.
            return null;
        }

    }
   
    // variables for time model
    private DefaultComboBoxModel m_TimeStringsModel;
    
    // variables for the end by / no end radio buttons
    private JRadioButton m_NoendRadioButton;
    /**
     * Created in setUpTimeParameters; its caption is rewritten by updateDynamicStartDate to show
     * the earliest end date allowed.
     */
    private JRadioButton m_EndbyRadioButton;
    /**
     * Groups end-by and no-end so that selecting one clears the other; actionPerformed enables the
     * end picker only under end-by.
     */
    private ButtonGroup m_OptionsButtonGroup;
    
    // variables for daily, weekly, monthly radio buttons
    private JRadioButton m_DailyWeeklyRadioButton = new JRadioButton();
    /**
     * Recurrence mode choice: daily/weekly shows the weekday grid, monthly shows the month grid
     * with the on-day controls, and most checks and end-date offsets branch on which of the two is
     * selected.
     */
    private JRadioButton m_MonthlyRadioButton     = new JRadioButton();
    private ButtonGroup  m_RecurrenceButtonGroup  = new ButtonGroup();
    
    // select all check box
    private JCheckBox m_SelectAllCheckBox = new JCheckBox();
    
    // variables for the on day and on the radio buttons
    private JRadioButton m_OnDayRadioButton        = new JRadioButton();
    /**
     * On-day and on-the are paired by m_OnButtonGroup; on-day enables the free-text day field,
     * on-the enables the week-of-month and weekday combo boxes.
     */
    private JRadioButton m_OnTheRadioButton        = new JRadioButton();
    private ButtonGroup  m_OnButtonGroup           = new ButtonGroup();
    /**
     * Holds the days of month typed by the user; updateModel passes its text to
     * CollectSupportDataUtils.validateOnDayEntries and treats any exception as invalid input, and
     * setUpSADefaultSchedule refills it from a stored schedule.
     */
    private JTextField   m_OnDayTextField          = new JTextField();

    // variables for the day of the week
    private JCheckBox    m_SundayCheckBox    = new JCheckBox();
    /**
     * The weekday boxes map to indices 1 (Sunday) through 7 (Saturday) of the daily schedule
     * array, the same numbering as Calendar.SUNDAY to Calendar.SATURDAY; index 0 is neither read
     * nor written here.
     */
    private JCheckBox    m_MondayCheckBox    = new JCheckBox();
    private JCheckBox    m_TuesdayCheckBox   = new JCheckBox();
    private JCheckBox    m_WednesdayCheckBox = new JCheckBox();
    private JCheckBox    m_ThursdayCheckBox  = new JCheckBox();
    private JCheckBox    m_FridayCheckBox    = new JCheckBox();
    private JCheckBox    m_SaturdayCheckBox  = new JCheckBox();

    // variables for the month of the year
    private JCheckBox    m_JanCheckBox = new JCheckBox();
    /**
     * The month boxes map to indices 0 (January) through 11 (December) of the monthly schedule
     * array, the same numbering as Calendar.JANUARY to Calendar.DECEMBER.
     */
    private JCheckBox    m_FebCheckBox = new JCheckBox(); 
    private JCheckBox    m_MarCheckBox = new JCheckBox(); 
    private JCheckBox    m_AprCheckBox = new JCheckBox(); 
    private JCheckBox    m_MayCheckBox = new JCheckBox(); 
    private JCheckBox    m_JunCheckBox = new JCheckBox();
    private JCheckBox    m_JulCheckBox = new JCheckBox(); 
    private JCheckBox    m_AugCheckBox = new JCheckBox(); 
    private JCheckBox    m_SepCheckBox = new JCheckBox();
    private JCheckBox    m_OctCheckBox = new JCheckBox(); 
    private JCheckBox    m_NovCheckBox = new JCheckBox();
    private JCheckBox    m_DecCheckBox = new JCheckBox();

    // content panel of the dialog
    private ContentPanelAll m_SchedulerPanel       = new ContentPanelAll();

    // variables for panels that contain the daily and weekly controls
    private JPanel m_DailyWeeklyPanel = new JPanel();
    /**
     * m_DynamicPanel holds one of the weekly or monthly panels at a time: each mode switch removes
     * the other panel and adds the chosen one. The on panel sits inside the monthly panel.
     */
    private JPanel m_MonthlyPanel     = new JPanel();
    private JPanel m_OnPanel          = new JPanel();
    private JPanel m_DynamicPanel     = new JPanel();
    
    // the dynamic panel that includes all "recurrence" related material
    private JPanel m_DynamicRecurrencePanel = new JPanel();
    
    // combo boxes for the on = first/second selection
    private JComboBox    m_OnTheFirstComboBox  = new JComboBox();
    /**
     * Items are day names Sunday to Saturday at indices 0 to 6, so the stored day of week is the
     * selected index plus one.
     */
    private JComboBox    m_OnTheSecondComboBox = new JComboBox();
    
    // the label that holds the dynamic note information 
    private JLabel m_DynamicNote = new JLabel();
    
    /** 
     * the variable m_DynamicNoteGap is used for when the dynamic note is not being
     * displayed. if selecting multiple domains from the table panel, 
     * set value to 18. Otherwise if selecting a single domain, set value back to zero.
     */
    private int          m_DynamicNoteGap          = 0;
    
    // Quick Help label
    private QuickHelpLabel m_QuickHelp;
    
    // the dynamic spacer is used to deal with when the panels are changing size based on selections
    // between the weekly and the monthly panel.
    private int m_DynamicSpacer                     = WEEKLYSPACER;
    
    // calendar object instances
    private Calendar m_StartDate                       = Calendar.getInstance();
    /**
     * m_StartDate is the start date joined with the start time; m_EndDate is the end picker's day
     * moved to 23:59:59 by setEndDateTimeOfDay. isDateIntervalValid and updateScheduleSettings
     * refresh them from the controls before reading them.
     */
    private Calendar m_EndDate                         = Calendar.getInstance();
    /**
     * Holds the later of now and m_StartDate, set by updateDynamicStartDate; the earliest allowed
     * end date is counted from it.
     */
    private Calendar m_DynamicStartDate                = Calendar.getInstance();
    
    // date format
    private SimpleDateFormat m_DateFormat              = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Parses the concatenated date and time text back into a single instant.
     */
    private SimpleDateFormat m_DateTimeFormat          = new SimpleDateFormat(DATE_TIME_FORMAT);
    
    // this boolean is used to ensure the successively changing events come in the proper sequence
    private boolean m_VerifyDateInterval               = true;
    
    // selected nodes for which we are scheduling CSD
    private DomainNode[]               m_SelectedNodes;
    
    // declaration of table panel which comes in from dialog panel.
    private CollectSupportDataSchedulerSATablePanel m_TablePanel;
    
    // declaration of a dialog panel which comes in to us
    private CollectSupportDataSchedulerDialog m_DialogPanel;
    
    // instance of the parent panel
    private Window m_Parent;
    
    // private HashMap variable which holds on to the CSD schedules
    private HashMap<DomainNode, ScheduleData> m_CSDScheduleMap = new HashMap<DomainNode, ScheduleData>();
         
    /**
     * Constructor for accepting parent and nodes.
     * 
     * @param parent
     * @param domainNodes
     * @param csdScheduleMap
     * @param dialogPanel
     * @param helpBroker
    */
    public CollectSupportDataScheduleSettings(Window       parent, DomainNode[] domainNodes, 
    		HashMap<DomainNode, ScheduleData> csdScheduleMap, CollectSupportDataSchedulerDialog dialogPanel ,HelpBroker helpBroker){
    	// Requests OK and Cancel buttons from the parent dialog class.
    	super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
    	
    	m_Parent            = parent;
        // domainNodes must be non-null: setUpStartupDefaults reads its length and entries during
        // construction below.
        m_SelectedNodes     = domainNodes;
        // The map is kept by reference, so schedules that updateModel puts into it are seen by
        // whoever passed the map in.
        m_CSDScheduleMap    = csdScheduleMap;
    	m_DialogPanel       = dialogPanel;
    	
    	// Fetches the table panel once; updateModel later reads its selected nodes and reloads it.
    	// dialogPanel must not be null here.
    	m_TablePanel        = m_DialogPanel.getTablePanel();

    	// Order matters: setUpTimeParameters creates the end radio buttons and
    	// setUpDailyMonthlyCheckBoxes sets the weekday defaults, and setUpRecurrenceParameters
    	// lays out the recurrence panel. setUpScheduleParametersPanel then needs all of these when
    	// it loads the startup schedule and builds the outer layout.
    	setUpTimeParameters();
        setUpDailyMonthlyCheckBoxes();
        setUpRecurrenceParameters();
        setUpScheduleParametersPanel();
        
        // The picker listeners are added after setUpScheduleParametersPanel has loaded the startup
        // dates, so those date changes happen before this dialog is registered with the pickers.
        m_StartDatePickerControl.addActionListener(this);
        // Only m_DateFormat is given, so both pickers display and parse dates with the one pattern
        // that the later date-time parsing expects.
        m_StartDatePickerControl.setFormats(new DateFormat[]{m_DateFormat});
        
        m_EndDatePickerControl.addActionListener(this);
        m_EndDatePickerControl.setFormats(new DateFormat[]{m_DateFormat});
 
        setTitle(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_PARAMETERS_TITLE"));

        setContentPanel(m_SchedulerPanel);
        // The commit action is ApplyScheduleTask wrapped by TaskFactory as a background busy task
        // owned by this dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ApplyScheduleTask(), this));

    }
    /** ACTION LISTENER METHOD */
    public void actionPerformed(final ActionEvent action) {
    	// Dispatches on the event source. The block after the if/else chain runs for every event,
    	// which is how clicks on single day or month boxes, having no branch of their own, keep
    	// the select-all box in step.
    	Object object   = action.getSource();
    	
    		
    	// Date and time changes are not checked at once: the check is posted with invokeLater, and
    	// m_VerifyDateInterval stays false until isDateIntervalValid resets it, so events arriving
    	// before the posted check runs queue no second check.
    	if (object == m_StartDatePickerControl || object == m_EndDatePickerControl || 
      			object == m_StartTimeComboBox){
    		if(m_VerifyDateInterval){
        		 SwingUtilities.invokeLater(new Runnable() {
        			 public void run(){
        				 // The captured source lets isDateIntervalValid tell whether the start
        				 // picker fired.
        				 isDateIntervalValid(object);
       			    }
        		 });
        		 // Cleared after posting; both return paths of isDateIntervalValid set it back to
        		 // true.
        		 m_VerifyDateInterval = false;
    		}
    	}
    	else if(object == m_NoendRadioButton){
    		// No end: the picker is disabled and its date ignored, since updateScheduleSettings
    		// then stores 0 as the end date.
    		m_EndDatePickerControl.setEnabled(false);
    	}
    	else if(object == m_EndbyRadioButton){
    		m_EndDatePickerControl.setEnabled(true);
    	}
    	else if(object == m_DailyWeeklyRadioButton){
    		// Switch to weekly: spacer value, panel swap, select-all caption and state all follow
    		// the weekday grid.
    		m_DynamicSpacer = WEEKLYSPACER;
	    	m_MonthlyPanel.setVisible(false);
	    	m_DailyWeeklyPanel.setVisible(true);	
	    	m_DynamicPanel.remove(m_MonthlyPanel);
	    	m_DynamicPanel.add(m_DailyWeeklyPanel);
	    	if(areAllDaysSelected()){ 
	    		m_SelectAllCheckBox.setSelected(true);
	    	}
	    	else{
	    		m_SelectAllCheckBox.setSelected(false);
	    	}

	    	m_SelectAllCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_DAYS"));
	    	/** manipulate end date value */
	    	Calendar tempDate                          = Calendar.getInstance();
	    	Calendar currentDate                       = Calendar.getInstance();
	    	
	    	// The end date is reset to seven days after the later of now and m_StartDate,
	    	// replacing any end date chosen before; a start already in the past therefore counts
	    	// from now.
	    	if(currentDate.getTimeInMillis() > m_StartDate.getTimeInMillis()){
	       		tempDate.setTime(currentDate.getTime());
	       	}
	    	else{
	    		tempDate.setTime(m_StartDate.getTime());
	    	}
	    	
	    	tempDate.add(Calendar.DAY_OF_WEEK, SEVEN);
	    	m_EndDate.setTimeInMillis(tempDate.getTimeInMillis());
			// The end day is forced to 23:59:59 so that whole day counts toward the range.
			setEndDateTimeOfDay();
			// The picker is set from m_EndDate so the field and the control agree.
			m_EndDatePickerControl.setDate(m_EndDate.getTime());
	    	
	    	updateDynamicStartDate();  // also updates the end by label
	    	// m_EndDate already equals the minimum at 23:59:59, so updateEndDate normally leaves
	    	// it alone and only moves it if its freshly computed minimum is later.
	    	updateEndDate();
    	}	
    	else if(object == m_MonthlyRadioButton){
    		// Switch to monthly: same steps as the weekly branch, but with the monthly panel, the
    		// month select-all caption and a one-year minimum.
    		m_DynamicSpacer = MONTHLYSPACER;
	    	m_DailyWeeklyPanel.setVisible(false);
	    	m_MonthlyPanel.setVisible(true);
	    	m_DynamicPanel.remove(m_DailyWeeklyPanel);
	    	m_DynamicPanel.add(m_MonthlyPanel);
	    	
	    	if(areAllMonthsSelected()){ 
	    		m_SelectAllCheckBox.setSelected(true);
	    	}
	    	else{
	    		m_SelectAllCheckBox.setSelected(false);
	    	}
	    	m_SelectAllCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_MONTHS"));
	    	
	    	/** manipulate end date value */
	    	Calendar tempDate                          = Calendar.getInstance();
	    	Calendar currentDate                       = Calendar.getInstance();
	    	
	    	if(currentDate.getTimeInMillis() > m_StartDate.getTimeInMillis()){
	       		tempDate.setTime(currentDate.getTime());
	       	}
	    	else{
	    		tempDate.setTime(m_StartDate.getTime());
	    	}
	    	// One year after the later of now and the start; for example a start one month ahead
	    	// gives an end thirteen months from now.
	    	tempDate.add(Calendar.YEAR, ONE);
	    	m_EndDate.setTimeInMillis(tempDate.getTimeInMillis());
	    	setEndDateTimeOfDay();
	    	m_EndDatePickerControl.setDate(m_EndDate.getTime());

	    	
	    	updateDynamicStartDate();  // also updates the end by label
	    	updateEndDate();
    	}
    	else if(object == m_SelectAllCheckBox){
    		// Select-all applies its new state only to the grid that is showing; the other grid
    		// keeps its boxes as they are.
    		if(m_MonthlyRadioButton.isSelected()){
	    	    setAllMonthsSelection(m_SelectAllCheckBox.isSelected());
	    	}
    		else if(m_DailyWeeklyRadioButton.isSelected()){
    			setAllDaysSelection(m_SelectAllCheckBox.isSelected());
    		}
    	}
	    else if(object == m_OnDayRadioButton){
	    	// On-day mode: only the day text field takes input.
	    	m_OnTheFirstComboBox.setEnabled(false);
	    	m_OnTheSecondComboBox.setEnabled(false);
	    	m_OnDayTextField.setEnabled(true);
	    }
	    else if(object == m_OnTheRadioButton){
	    	// On-the mode: only the two combo boxes take input.
	    	m_OnTheFirstComboBox.setEnabled(true);
	    	m_OnTheSecondComboBox.setEnabled(true);	
	    	m_OnDayTextField.setEnabled(false);
	    }
	    
	    // Runs after every event: the select-all box is recomputed from the visible grid.
	    // setSelected on a check box fires no action event, so this does not re-enter
	    // actionPerformed.
	    if(m_MonthlyRadioButton.isSelected()){
    		if(areAllMonthsSelected()){
    			m_SelectAllCheckBox.setSelected(true);
    		}
    		else{
    			m_SelectAllCheckBox.setSelected(false);
    		}
    	}
    	// The two blocks cannot both apply, because the recurrence buttons share one group.
    	if(m_DailyWeeklyRadioButton.isSelected()){
    		if(areAllDaysSelected()){
    			m_SelectAllCheckBox.setSelected(true);
    		}
    		else{
    			m_SelectAllCheckBox.setSelected(false);
    		}
    	}		
    }
    
    /**
     * set up Parameters Panel
     */
    private void setUpScheduleParametersPanel(){   	
    	    	
    	// Builds the top-level layout: note, settings label, recurrence panel, separator, then a
    	// row with the start date and time on the left and the end options on the right.
    	final JLabel                   scheduleSettingsLabel     	= new JLabel(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULE_SETTINGS_LABEL"));
        final JSeparator               separator                    = new JSeparator();
        final GroupLayout              layout                       = new GroupLayout(m_SchedulerPanel);
        
        // Sub-panels and startup values come first because setUpStartupDefaults sets
        // m_DynamicNoteGap and m_DynamicSpacer, which are read only when the vertical group below
        // is created.
        setUpDailyWeeklyPanel();
        setUpOnPanel();
        setUpMonthlyPanel(); 
        setUpDynamicNote();
        setUpStartupDefaults();   
        
    	m_SchedulerPanel.setLayout(layout);
        // Width may stretch up to 32767 (Short.MAX_VALUE) while height stays at 2, so the
        // separator grows across but not down.
        separator.setMaximumSize(new Dimension(32767, 2));
        
        // Horizontally every block shares the full width; the date row is two parallel columns
        // separated by GROUP_SPACER, with the end picker indented by COMBOBOX_WIDTH under the end
        // radio buttons.
        layout.setHorizontalGroup(layout.createParallelGroup()
        		  .addComponent(m_DynamicNote)  
               	  .addComponent(scheduleSettingsLabel)
               	  .addComponent(m_DynamicRecurrencePanel)
                  .addGroup(layout.createSequentialGroup()
                      .addComponent(separator)
                      .addGap(3))
                  .addGroup(layout.createSequentialGroup()
                      .addGroup(layout.createParallelGroup()
                          .addComponent(m_StartDateLabel)
                          .addComponent(m_StartDatePickerControl, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                          .addComponent(m_StartTimeLabel)
                          .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, COMPONENT_LENGTH, GroupLayout.PREFERRED_SIZE))
                      .addGap(GROUP_SPACER)
                      .addGroup(layout.createParallelGroup()
                          .addGroup(layout.createSequentialGroup()
                              .addGap(3)
                              .addComponent(m_EndDateLabel))
                          .addComponent(m_EndbyRadioButton)
                          .addGroup(layout.createSequentialGroup()
                              .addGap(COMBOBOX_WIDTH)
                              .addComponent(m_EndDatePickerControl, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                          .addComponent(m_NoendRadioButton))));
                     
        // The gap values are plain ints read once while this group is built; changing
        // m_DynamicNoteGap or m_DynamicSpacer afterwards does not change this layout.
        layout.setVerticalGroup(layout.createSequentialGroup()
        		  .addComponent(m_DynamicNote)
        		  .addGap(m_DynamicNoteGap)
                  .addComponent(scheduleSettingsLabel)
                  .addGap(18)
                  .addComponent(m_DynamicRecurrencePanel)
                  .addGap(6)
                  .addComponent(separator)
                  .addGap(6)
                  .addGroup(layout.createParallelGroup()
                      .addGroup(layout.createSequentialGroup()
                          .addGap(18)
                          .addComponent(m_StartDateLabel)
                          .addGap(6)
                          .addComponent(m_StartDatePickerControl, GroupLayout.PREFERRED_SIZE, COMBOBOX_WIDTH, GroupLayout.PREFERRED_SIZE)
                          .addGap(18)
                          .addComponent(m_StartTimeLabel)
                          .addGap(6)
                          .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, COMBOBOX_WIDTH, GroupLayout.PREFERRED_SIZE)
                          .addGap(6))
                      .addGroup(layout.createSequentialGroup()
                          .addGap(18)
                          .addComponent(m_EndDateLabel)
                          .addGap(6)
                          .addComponent(m_EndbyRadioButton)
                          .addGap(6)
                          .addComponent(m_EndDatePickerControl, GroupLayout.PREFERRED_SIZE, COMBOBOX_WIDTH, GroupLayout.PREFERRED_SIZE)
                          .addGap(6)
                          .addComponent(m_NoendRadioButton)))
                  .addGap(m_DynamicSpacer));

    }
    
    /**
     * Lays out the weekday grid in two rows, Sunday to Wednesday and Thursday to Saturday, each
     * box at DAY_LENGTH so the columns line up.
     */
    private void setUpDailyWeeklyPanel(){
        GroupLayout paramsLayout = new GroupLayout(m_DailyWeeklyPanel);
        m_DailyWeeklyPanel.setLayout(paramsLayout);
        
        m_DailyWeeklyPanel.setBorder(new TitledBorder(BorderFactory.createLoweredBevelBorder())); 
        paramsLayout.setHorizontalGroup(paramsLayout.createParallelGroup()
        	        .addGroup(paramsLayout.createSequentialGroup()
        	            .addComponent(m_SundayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
        	            .addComponent(m_MondayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
        	            .addComponent(m_TuesdayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
        	            .addComponent(m_WednesdayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE))
        	        .addGroup(paramsLayout.createSequentialGroup()
        	            .addComponent(m_ThursdayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
        	            .addComponent(m_FridayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
        	            .addComponent(m_SaturdayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)));
        
        // Each row is baseline-aligned and the two rows stack one under the other.
        paramsLayout.setVerticalGroup(paramsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(paramsLayout.createSequentialGroup()
        	            .addGroup(paramsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_SundayCheckBox)
        	                .addComponent(m_MondayCheckBox)
        	                .addComponent(m_TuesdayCheckBox)
        	                .addComponent(m_WednesdayCheckBox))
        	            .addGroup(paramsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_ThursdayCheckBox)
        	                .addComponent(m_FridayCheckBox)
        	                .addComponent(m_SaturdayCheckBox))));
	
    }
    
    /**
     * Setup On Panel
     */
    private void setUpOnPanel(){
    	
    	// The quick help label is created here, so setUpOnPanel must run before anything reads
    	// m_QuickHelp.
    	m_QuickHelp  			  = new QuickHelpLabel(Resource.getString("COLLECT_SUPPORT_DATA_QUICK_HELP"));
    	final GroupLayout onPanelLayout = new GroupLayout(m_OnPanel);
    	m_OnPanel.setLayout(onPanelLayout);
    	m_OnPanel.setBorder(new TitledBorder(BorderFactory.createEmptyBorder())); 
    	
    	// sets up the radio buttons
    	m_OnDayRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_ON_DAY"));
    	m_OnDayRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_ON_DAY_MNEMONIC"));
    	m_OnTheRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_ON_THE"));
    	m_OnTheRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_ON_THE_MNEMONIC"));
    	// On-day is the default, so the on-the combo boxes start disabled; setUpSADefaultSchedule
    	// may switch this from a stored schedule.
    	m_OnDayRadioButton.setSelected(true);
    	m_OnTheFirstComboBox.setEnabled(false);
    	m_OnTheSecondComboBox.setEnabled(false);
    	 
    	m_OnButtonGroup.add(m_OnDayRadioButton);
    	m_OnButtonGroup.add(m_OnTheRadioButton);
    	
    	// Both radio buttons route to actionPerformed, which enables the matching inputs.
    	m_OnDayRadioButton.addActionListener(this);
    	m_OnTheRadioButton.addActionListener(this);
    	
    	// adds items to the combo box
    	m_OnTheFirstComboBox.addItem(ScheduleData.WeekOfMonth.FIRST);
    	m_OnTheFirstComboBox.addItem(ScheduleData.WeekOfMonth.SECOND);
    	m_OnTheFirstComboBox.addItem(ScheduleData.WeekOfMonth.THIRD);
    	m_OnTheFirstComboBox.addItem(ScheduleData.WeekOfMonth.FOURTH);
    	// Items are the WeekOfMonth constants themselves, so setSelectedItem with a stored value
    	// and the cast in updateScheduleSettings work on the same objects.
    	m_OnTheFirstComboBox.addItem(ScheduleData.WeekOfMonth.FIFTH_LAST);
    	
    	// Day names in Sunday-first order; the index arithmetic in setUpSADefaultSchedule and
    	// updateScheduleSettings depends on this order.
    	m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SUN"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MON"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_TUE"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_WED"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_THU"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_FRI"));
	    m_OnTheSecondComboBox.addItem(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SAT"));
	    
    	 // Horizontal: on-day with its quick help, the text field indented by 18, on-the, then the
    	 // two combo boxes side by side with the same indent, each 120 wide.
    	 onPanelLayout.setHorizontalGroup(onPanelLayout.createParallelGroup()
    		     .addGroup(onPanelLayout.createSequentialGroup()
    		         .addComponent(m_OnDayRadioButton)
    		         .addComponent(m_QuickHelp))
    		     
    		     .addGroup(onPanelLayout.createSequentialGroup()
    		         .addGap(18)
    		         .addComponent(m_OnDayTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
    		     
    		     .addComponent(m_OnTheRadioButton)
    		     
    		     .addGroup(onPanelLayout.createSequentialGroup()
    		         .addGap(18)
    		         .addComponent(m_OnTheFirstComboBox, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
    		         .addGap(6)
    		         .addComponent(m_OnTheSecondComboBox, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)));
    	              
    	 // Vertical: the quick help label is centred against the on-day radio button in the first
    	 // row.
    	 onPanelLayout.setVerticalGroup(onPanelLayout.createSequentialGroup()
    		     .addGroup(onPanelLayout.createParallelGroup()
    		         .addComponent(m_OnDayRadioButton)
    		         .addComponent(m_QuickHelp, GroupLayout.Alignment.CENTER))
    		     .addComponent(m_OnDayTextField)
    		     .addGap(6)
    		     .addComponent(m_OnTheRadioButton)
    		     .addGroup(onPanelLayout.createParallelGroup()
    		         .addComponent(m_OnTheFirstComboBox)
    		         .addComponent(m_OnTheSecondComboBox)));
    }
    /**
    * set up Monthly Panel
    */
    private void setUpMonthlyPanel(){
       
    	// Lays out the month grid in three rows of four, then a separator and the on panel, all
    	// inside one bevelled panel.
    	final JSeparator               monthlySeparator             = new JSeparator();
    	final GroupLayout              monthlyPanelLayout           = new GroupLayout(m_MonthlyPanel);
    	m_MonthlyPanel.setLayout(monthlyPanelLayout);
    	m_MonthlyPanel.setBorder(new TitledBorder(BorderFactory.createLoweredBevelBorder())); 
    	// Keeps the month separator 2 pixels high while letting it span the grid width.
    	monthlySeparator.setMaximumSize(new Dimension(32767, 2));
    	
	    monthlyPanelLayout.setHorizontalGroup(monthlyPanelLayout.createParallelGroup()
	    	        .addGroup(monthlyPanelLayout.createSequentialGroup()
	    	            .addComponent(m_JanCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_FebCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_MarCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_AprCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE))
	    	        .addGroup(monthlyPanelLayout.createSequentialGroup()
	    	            .addComponent(m_MayCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_JunCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_JulCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_AugCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE))
	    	        .addGroup(monthlyPanelLayout.createSequentialGroup()
	    	            .addComponent(m_SepCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_OctCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_NovCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
	    	            .addComponent(m_DecCheckBox, GroupLayout.PREFERRED_SIZE, DAY_LENGTH, GroupLayout.PREFERRED_SIZE))
	    	        .addGroup(monthlyPanelLayout.createSequentialGroup()
	    	            .addComponent(monthlySeparator))
	    	        .addGroup(monthlyPanelLayout.createSequentialGroup()
	    	            .addComponent(m_OnPanel)));

        // Rows stack top to bottom in the same order as the horizontal groups.
        monthlyPanelLayout.setVerticalGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(monthlyPanelLayout.createSequentialGroup()
        	            .addGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_JanCheckBox)
        	                .addComponent(m_FebCheckBox)
        	                .addComponent(m_MarCheckBox)
        	                .addComponent(m_AprCheckBox))
        	            .addGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_MayCheckBox)
        	                .addComponent(m_JunCheckBox)
        	                .addComponent(m_JulCheckBox)
        	                .addComponent(m_AugCheckBox))
        	            .addGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_SepCheckBox)
        	                .addComponent(m_OctCheckBox)
        	                .addComponent(m_NovCheckBox)
        	                .addComponent(m_DecCheckBox))
        	            .addGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(monthlySeparator))
        	            .addGroup(monthlyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        	                .addComponent(m_OnPanel))));

    } 
    /** 
     * Sets up the reader friendly description of the parameters 
     * with respect to the daily-weekly and monthly check boxes 
     * */
    private void setUpDailyMonthlyCheckBoxes(){
    	// DAYS
    	m_SundayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SUN"));
	    // Weekday texts use the same resource keys as the on-the weekday combo box items.
	    m_MondayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MON"));
	    m_TuesdayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_TUE"));
	    m_WednesdayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_WED"));
	    m_ThursdayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_THU"));
	    m_FridayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_FRI"));
	    m_SaturdayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SAT"));
	    
	    // MONTHS
	    m_JanCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_JAN"));
	    m_FebCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_FEB"));
	    m_MarCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MAR"));
	    m_AprCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_APR"));
	    m_MayCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MAY"));
	    m_JunCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_JUN"));
	    m_JulCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_JUL"));
	    m_AugCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_AUG"));
	    m_SepCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SEP"));
	    m_OctCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_OCT"));
	    m_NovCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_NOV"));
	    m_DecCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_DEC"));
	    
	    // now add listeners to components
	    m_JanCheckBox.addActionListener(this);
	    // Every month and weekday box reports to actionPerformed so its final block can refresh
	    // the select-all state after each click.
	    m_FebCheckBox.addActionListener(this);
	    m_MarCheckBox.addActionListener(this);
	    m_AprCheckBox.addActionListener(this);
	    m_MayCheckBox.addActionListener(this);
	    m_JunCheckBox.addActionListener(this);
	    m_JulCheckBox.addActionListener(this);
	    m_AugCheckBox.addActionListener(this);
	    m_SepCheckBox.addActionListener(this);
	    m_OctCheckBox.addActionListener(this);
	    m_NovCheckBox.addActionListener(this);
	    m_DecCheckBox.addActionListener(this);
	    
	    m_SundayCheckBox.addActionListener(this);
	    m_MondayCheckBox.addActionListener(this);
	    m_TuesdayCheckBox.addActionListener(this);
	    m_WednesdayCheckBox.addActionListener(this);
	    m_ThursdayCheckBox.addActionListener(this);
	    m_FridayCheckBox.addActionListener(this);
	    m_SaturdayCheckBox.addActionListener(this);
	    
	    // monday through friday should be checked by default
	    m_MondayCheckBox.setSelected(true);
	    // setUpDefaultSchedule sets the same five again, and setUpSADefaultSchedule overrides all
	    // seven from a stored schedule.
	    m_TuesdayCheckBox.setSelected(true);
	    m_WednesdayCheckBox.setSelected(true);
	    m_ThursdayCheckBox.setSelected(true);
	    m_FridayCheckBox.setSelected(true);

    }
    /** 
     * sets up components related to the various initial time parameters    
     * */
    private void setUpTimeParameters(){
    	 // start date and time JComponents
        m_StartDateLabel.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_START_DATE"));
        // Together with setLabelFor, the mnemonic moves focus to the start picker.
        m_StartDateLabel.setDisplayedMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_START_DATE_MNEMONIC"));
        m_StartDateLabel.setLabelFor(m_StartDatePickerControl);
        
        m_EndDateLabel.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_END_DATE"));
        
        m_StartTimeLabel.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_START_TIME"));
        m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_START_TIME_MNEMONIC"));
        m_StartTimeLabel.setLabelFor(m_StartTimeComboBox);
        
        // no end and end at radio buttons
        m_NoendRadioButton = new JRadioButton();
    	// The end radio buttons are created here rather than at declaration, so this method must
    	// run before any code that reads them.
    	m_EndbyRadioButton = new JRadioButton();
    	
    	m_OptionsButtonGroup = new ButtonGroup ();
    	
    	m_OptionsButtonGroup.add(m_EndbyRadioButton);
    	m_OptionsButtonGroup.add(m_NoendRadioButton);
    	
    	// Both go to actionPerformed, which enables or disables the end picker.
    	m_NoendRadioButton.addActionListener(this);
    	m_EndbyRadioButton.addActionListener(this);
    	
    	m_NoendRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_END_NONE"));
    	m_NoendRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_END_NONE_MNEMONIC"));
    	
    	// This caption is replaced by updateDynamicStartDate, which uses the same resource text as
    	// a pattern filled with the earliest allowed end date.
    	m_EndbyRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_END_BY"));
    	m_EndbyRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_END_BY_MNEMONIC"));
    }
    
    /** 
     * initializes the components related to mutually exclusive radio buttons
     * and select all check box of the recurrence panel.
     * */
    private void setUpRecurrenceParameters(){
    	
    	// create the layout manager and instantiate it 
    	final GroupLayout recurrenceLayout = new GroupLayout(m_DynamicRecurrencePanel);
    	
    	// Repeat radio buttons
    	m_DailyWeeklyRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_DAILY_WEEKLY"));
    	m_DailyWeeklyRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_DAILY_WEEKLY_MNEMONIC"));
    	m_MonthlyRadioButton.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MONTHLY"));
    	m_MonthlyRadioButton.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_MONTHLY_MNEMONIC"));
    	// Daily/weekly and monthly share one group, so after the default selection below only one
    	// mode is on.
    	m_RecurrenceButtonGroup.add(m_DailyWeeklyRadioButton);
    	m_RecurrenceButtonGroup.add(m_MonthlyRadioButton);
    	
    	// layout manager the components
    	m_DynamicRecurrencePanel.setLayout(recurrenceLayout);
    	
    	// set up the horizontal grouping of components
    	recurrenceLayout.setHorizontalGroup(recurrenceLayout.createSequentialGroup()
                .addGroup(recurrenceLayout.createParallelGroup()
                    .addComponent(m_DailyWeeklyRadioButton)
                    .addComponent(m_MonthlyRadioButton))
                .addGap(12)
                .addGroup(recurrenceLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
    	            .addComponent(m_SelectAllCheckBox)
    	            .addComponent(m_DynamicPanel)));
    	
    	// set up the vertical grouping of components
    	recurrenceLayout.setVerticalGroup(recurrenceLayout.createParallelGroup()
                .addGroup(recurrenceLayout.createSequentialGroup()
                    .addGap(24)
                    .addComponent(m_DailyWeeklyRadioButton)
                    .addComponent(m_MonthlyRadioButton))
                .addGroup(recurrenceLayout.createSequentialGroup()
                    .addComponent(m_SelectAllCheckBox)
                    .addComponent(m_DynamicPanel)));
    	
    	// event listener registration
    	m_DailyWeeklyRadioButton.addActionListener(this);
    	// The select-all box routes to actionPerformed, which applies it to whichever grid is
    	// visible.
    	m_MonthlyRadioButton.addActionListener(this);
    	m_SelectAllCheckBox.addActionListener(this);
    	m_JanCheckBox.addActionListener(this);
    	m_FebCheckBox.addActionListener(this);
    	m_MarCheckBox.addActionListener(this);
    	m_AprCheckBox.addActionListener(this);
    	m_MayCheckBox.addActionListener(this);
    	m_JunCheckBox.addActionListener(this);
    	m_JulCheckBox.addActionListener(this);
    	m_AugCheckBox.addActionListener(this);
    	m_SepCheckBox.addActionListener(this);
    	m_OctCheckBox.addActionListener(this);
    	m_NovCheckBox.addActionListener(this);
    	m_DecCheckBox.addActionListener(this);
    	
    	// default selection, select all text and mnemonic
    	m_DailyWeeklyRadioButton.setSelected(true);  // sets Daily Weekly to be the default
     	m_SelectAllCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_DAYS")); // sets text to Select All Days
     	// One mnemonic serves both select-all captions, since the same box is relabelled when the
     	// mode changes.
     	m_SelectAllCheckBox.setMnemonic(Resource.getChar("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_MNEMONIC"));
     	
    }
    
    /** 
     * setUpDynamicNote () simply sets up the note text
     * that leads to understanding that a plural selection is being 
     * made and that a schedule is being made at the storage
     * array level. Which then reflects each domain.
     * */
    private void setUpDynamicNote(){
    	// A new label replaces the one made at declaration; this must happen before
    	// setUpScheduleParametersPanel adds m_DynamicNote to the layout, or the layout would hold
    	// the old label.
    	m_DynamicNote = new JLabel(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_DYNAMIC_NOTE"));
    }
    /** 
     * Sets all day checkBoxes to being selected (when parameter is true)
     * or unselected (when parameter is false)
     * 
     * @param isSelected
     * */
    private void setAllDaysSelection(final boolean isSelected){
    	// setSelected fires no action events, so the select-all sync in actionPerformed is not
    	// triggered once per box.
    	m_SundayCheckBox.setSelected(isSelected);
    	m_MondayCheckBox.setSelected(isSelected);
    	m_TuesdayCheckBox.setSelected(isSelected);
    	m_WednesdayCheckBox.setSelected(isSelected);
    	m_ThursdayCheckBox.setSelected(isSelected);
    	m_FridayCheckBox.setSelected(isSelected);
    	m_SaturdayCheckBox.setSelected(isSelected);
    }
   
    /** 
     * Sets all month checkBoxes to being selected (when parameter is true)
     * or unselected (when parameter is false)
     *     
     * @param isSelected
     */    
    private void setAllMonthsSelection(final boolean isSelected){
    	// Same as setAllDaysSelection, for the twelve month boxes.
    	m_JanCheckBox.setSelected(isSelected);
	    m_FebCheckBox.setSelected(isSelected); 
	    m_MarCheckBox.setSelected(isSelected); 
	    m_AprCheckBox.setSelected(isSelected); 
	    m_MayCheckBox.setSelected(isSelected); 
	    m_JunCheckBox.setSelected(isSelected);
	    m_JulCheckBox.setSelected(isSelected); 
	    m_AugCheckBox.setSelected(isSelected); 
	    m_SepCheckBox.setSelected(isSelected);
	    m_OctCheckBox.setSelected(isSelected); 
	    m_NovCheckBox.setSelected(isSelected);
	    m_DecCheckBox.setSelected(isSelected);
    }
    
    /** 
     * Sets the dynamic note area to visible/not visible and sets
     * the gap to the values used for allowing the components not to move/move.
     * 
     * @param value
     */
    private void setDynamicNoteArea(final boolean value){

    	// GroupLayout skips invisible components by default, so hiding the note removes its
    	// height; m_DynamicNoteGap (18 when shown, 0 when hidden) is the gap after it and only
    	// takes effect if set before the layout is built.
    	m_DynamicNote.setEnabled(value);
    	m_DynamicNote.setVisible(value);
    	
    	if (value){
    		m_DynamicNoteGap = 18;
    	}
    	else{
    		m_DynamicNoteGap = 0;
    	}
    }
    
    /** Shows the existing schedule if all selected nodes share one, otherwise the defaults. */
    private void setUpStartupDefaults(){
    	
    	// Loads a stored schedule only when every selected node has one and all equal the first;
    	// nodes holding A, A and B fall back to defaults at the third node, and a node with no
    	// entry in the map does so at once.
    	ScheduleData schedule0 = null;
    	
    	for (int k = 0; k < m_SelectedNodes.length; k++){
        	ScheduleData schedule1 = m_CSDScheduleMap.get(m_SelectedNodes[k]);
        	
        	// first check if the schedule is null, if so just set defaults
        	if (schedule1 == null){ 
        		// One node without a schedule is enough for defaults, even if the others share
        		// one.
        		setUpDefaultSchedule();    
        		return; 
        	}
        	
        	// Otherwise, it is not null, so check if it is the same as 
        	// schedule0 -- else if it is not the same, set defaults and exit logic.
        	if (k > 0 && !schedule1.equals(schedule0)){
        		setUpDefaultSchedule();
        		return;
        	}
        	
        	// else set schedule0 to schedule1 and recycle
        	schedule0 = schedule1;
        }
        
        // subject to the above, if we reach this point then we are
        // simply dealing with one domain or selection yields identical
        // schedules
        if (schedule0 != null){
        	setUpSADefaultSchedule();
        }
        else{
        	setUpDefaultSchedule();
        }        	
        
    }
    
    private void setUpDefaultSchedule(){
    	
    	// curDate becomes the default end picker date, one week from now.
    	Calendar curDate = Calendar.getInstance();

    	/*
    	 * set up default Recurrence panel type
    	 * weekly/daily is used as a default setting
    	 */
    	m_DynamicPanel.add(m_DailyWeeklyPanel);
		// Weekly mode and its larger bottom spacer are the defaults; the value must be set before
		// setUpScheduleParametersPanel builds its vertical group.
		m_DynamicSpacer = WEEKLYSPACER;
		
    	/*
    	 * dynamic note is an annotation which lets the user know
    	 * that several arrays have been selected and that they will
    	 * exhibit the same behavior. It is only shown for a multiple selection.
    	 */
    	if (m_SelectedNodes.length > 1) {
    		// Shown only when more than one node is selected, which also sets the gap of 18 above
    		// the settings label.
    		setDynamicNoteArea(true);
    	}
    	else {
    		setDynamicNoteArea(false);
    	}
    	
    	// set the appropriate default button pushes (checks)
    	m_DailyWeeklyRadioButton.setSelected(true);
    	m_MondayCheckBox.setSelected(true);
    	m_TuesdayCheckBox.setSelected(true);
    	m_WednesdayCheckBox.setSelected(true);
    	m_ThursdayCheckBox.setSelected(true);
    	m_FridayCheckBox.setSelected(true);
    	// All months start checked so switching to monthly shows a full grid; the weekday defaults
    	// stay Monday to Friday.
    	setAllMonthsSelection(true);
    	
    	// Set default times & start dates
        m_TimeStringsModel = new DefaultComboBoxModel(getTimeStrings());
        // Forty-eight half-hour strings cover a whole day, so the default 02:00 AM string is in
        // the list whichever half of the day it starts in.
        m_StartTimeComboBox.setModel(m_TimeStringsModel);
        m_StartTimeComboBox.setSelectedItem(getDefaultTimeString());
                
        // Start picker shows today, the end picker a week later, and end-by is the default end
        // option.
        m_StartDatePickerControl.setDate(Calendar.getInstance().getTime());
        // Adding one to WEEK_OF_MONTH moves the date seven days forward.
        curDate.add(Calendar.WEEK_OF_MONTH,1);
        m_EndDatePickerControl.setDate(curDate.getTime());
        
    	// set default time for end date to be end by
    	m_EndbyRadioButton.setSelected(true); 
    	
    	try{
    		Date date = new Date();
        	// Parses today's date plus the default time into m_StartDate; if parsing fails the
        	// exception is swallowed and m_StartDate keeps the instant the dialog was built.
        	date = m_DateTimeFormat.parse(m_DateFormat.format(m_StartDatePickerControl.getDate()) + m_StartTimeComboBox.getSelectedItem());
        	m_StartDate.setTimeInMillis(date.getTime());
    	}
    	catch(Exception e){
    	}
		
		// updates the start date for the dynamic start date calendar
		// compare start date and current date
		updateDynamicStartDate();
    }
    
    private void setUpSADefaultSchedule(){
    	// The new instance is replaced at once by the map entry for the first node, which
    	// setUpStartupDefaults has found non-null and equal for all selected nodes.
    	ScheduleData csdSchedule = new ScheduleData();
    	csdSchedule =  m_CSDScheduleMap.get(m_SelectedNodes[0]);
    
    	/*
    	 * dynamic note is an annotation which lets the user know
    	 * that several arrays have been selected and that they will
    	 * exhibit the same behavior. It is hidden when an existing schedule is shown.
    	 */
    	setDynamicNoteArea(false);
    	
    	// set the appropriate default button pushes (checks)
    	m_DailyWeeklyRadioButton.setSelected(!csdSchedule.isMonthly());
    	m_SundayCheckBox.setSelected(csdSchedule.getDailySchedule()[1]);
    	m_MondayCheckBox.setSelected(csdSchedule.getDailySchedule()[2]);
    	m_TuesdayCheckBox.setSelected(csdSchedule.getDailySchedule()[3]);
    	m_WednesdayCheckBox.setSelected(csdSchedule.getDailySchedule()[4]);
    	m_ThursdayCheckBox.setSelected(csdSchedule.getDailySchedule()[5]);
    	m_FridayCheckBox.setSelected(csdSchedule.getDailySchedule()[6]);
    	m_SaturdayCheckBox.setSelected(csdSchedule.getDailySchedule()[7]);
    	m_MonthlyRadioButton.setSelected(csdSchedule.isMonthly());
    	m_JanCheckBox.setSelected(csdSchedule.getMonthlySchedule()[0]);
    	m_FebCheckBox.setSelected(csdSchedule.getMonthlySchedule()[1]);
    	m_MarCheckBox.setSelected(csdSchedule.getMonthlySchedule()[2]);
    	m_AprCheckBox.setSelected(csdSchedule.getMonthlySchedule()[3]);
    	m_MayCheckBox.setSelected(csdSchedule.getMonthlySchedule()[4]);
    	m_JunCheckBox.setSelected(csdSchedule.getMonthlySchedule()[5]);
    	m_JulCheckBox.setSelected(csdSchedule.getMonthlySchedule()[6]);
    	m_AugCheckBox.setSelected(csdSchedule.getMonthlySchedule()[7]);
    	m_SepCheckBox.setSelected(csdSchedule.getMonthlySchedule()[8]);
    	m_OctCheckBox.setSelected(csdSchedule.getMonthlySchedule()[9]);
    	m_NovCheckBox.setSelected(csdSchedule.getMonthlySchedule()[10]);
    	m_DecCheckBox.setSelected(csdSchedule.getMonthlySchedule()[11]);
    	
    	// End Date
    	if(csdSchedule.getEndDate() == 0L){
    		// A stored end of 0 means no end; setNoEndDateDisplay still fills the disabled picker
    		// with a date one week or one year after the stored start, and must run after the mode
    		// buttons above are set because it reads them.
    		setNoEndDateDisplay();
    		m_NoendRadioButton.setSelected(true);
    	}
    	else{
    		m_EndbyRadioButton.setSelected(true);
    	}
    	
    	// Mirrors the mode branches of actionPerformed but keeps the stored end date, and only
    	// turns select-all on, since the box starts unselected.
    	if(m_DailyWeeklyRadioButton.isSelected()){
    	   	m_DynamicSpacer =  WEEKLYSPACER;
    	   	m_MonthlyPanel.setVisible(false);
    	   	m_DailyWeeklyPanel.setVisible(true);	
    	   	m_DynamicPanel.remove(m_MonthlyPanel);
    	   	m_DynamicPanel.add(m_DailyWeeklyPanel);
    	   	m_SelectAllCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_DAYS"));
    	   	if(areAllDaysSelected()){ 
    	   		m_SelectAllCheckBox.setSelected(true);
    	   	}
        }
    	else if(m_MonthlyRadioButton.isSelected()){
    		m_DynamicSpacer = MONTHLYSPACER;
    		m_DailyWeeklyPanel.setVisible(false);
    		m_MonthlyPanel.setVisible(true);
    		m_DynamicPanel.remove(m_DailyWeeklyPanel);
    		m_DynamicPanel.add(m_MonthlyPanel);  
    		m_SelectAllCheckBox.setText(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SELECT_ALL_MONTHS"));
    		if(areAllMonthsSelected()){ 
    			m_SelectAllCheckBox.setSelected(true);
    		}
    		
    		// On-day schedules: the day field is rebuilt from the stored dates with
    		// groupNumberFormat, and LAST is appended when the last-day flag is set, with a COMMA
    		// only if some text was already written; with no dates and the flag set, the text is
    		// just LAST.
    		if(csdSchedule.isOnday()){
    			m_OnDayRadioButton.setSelected(true);
    			m_OnTheFirstComboBox.setEnabled(false);
    			m_OnTheSecondComboBox.setEnabled(false);
    			NumberFormat nf = NumberFormat.getInstance();
    			String onDayString = CollectSupportDataUtils.groupNumberFormat(nf, csdSchedule.getDates(), 1, COMMA, DASH);
    			
    			StringBuffer buf = new StringBuffer();
    			buf.append(onDayString);
    			if(csdSchedule.getLastDayOfMonth()){
    				if(onDayString.length() > 0){
    					buf.append(COMMA);
    				}
    				buf.append(LAST); 
    			}
    			
    			m_OnDayTextField.setText(buf.toString());
    		}
    		else{
    			// On-the schedules: the text field is disabled and the combo boxes select the
    			// stored week of month and weekday; a stored weekday of 1 selects index 0, Sunday.
    			m_OnTheRadioButton.setSelected(true);
    			m_OnTheFirstComboBox.setEnabled(true);
    			m_OnTheSecondComboBox.setEnabled(true);
    			m_OnDayTextField.setEnabled(false);
    			m_OnTheFirstComboBox.setSelectedItem(csdSchedule.getWeekOfMonth());
    			m_OnTheSecondComboBox.setSelectedIndex(csdSchedule.getDayOfWeek() - 1);
    		}
    	}      	 
    	// The start picker takes the stored start; the end picker is set only when an end is
    	// stored, since the no-end path has already filled it.
    	Calendar scheduledDate = Calendar.getInstance();
    	scheduledDate.setTimeInMillis(csdSchedule.getStartDate());
    	m_StartDatePickerControl.setDate(scheduledDate.getTime());
    	
    	if(csdSchedule.getEndDate() != 0L){
    		scheduledDate.setTimeInMillis(csdSchedule.getEndDate());
        	m_EndDatePickerControl.setDate(scheduledDate.getTime());
    	}

        // The time list starts at the stored time itself, so it is item 0 even when not on a half
        // hour; a stored 02:15 AM gives 02:15 AM, 02:45 AM and so on.
        m_TimeStringsModel = new DefaultComboBoxModel(getTimeStrings(csdSchedule.getStartDate()));
        m_StartTimeComboBox.setModel(m_TimeStringsModel);
        // getScheduledTimeString formats the same instant with the same pattern, so it equals item
        // 0 and the selection matches.
        m_StartTimeComboBox.setSelectedItem(getScheduledTimeString(csdSchedule.getStartDate()));
        // m_StartDate takes the stored instant directly, so updateDynamicStartDate below counts
        // from it.
        m_StartDate.setTimeInMillis(csdSchedule.getStartDate());
        
		// updates the start date for the dynamic start date calendar
		// compare start date and current date
		updateDynamicStartDate();	
    }

    /*
     *  No End Date was set so set End Date visually 
     *  to one week from the start date
     *  for daily weekly schedule
     *  and one year from the start date
     *  for monthly schedule
     */
    private void setNoEndDateDisplay(){
    	// Reads the start of the first selected node's schedule, the one setUpSADefaultSchedule is
    	// showing; the new ScheduleData is replaced immediately.
    	ScheduleData csdSchedule = new ScheduleData();       		
    	Calendar scheduledDate = Calendar.getInstance();
    	
    	csdSchedule =  m_CSDScheduleMap.get(m_SelectedNodes[0]);
    	scheduledDate.setTimeInMillis(csdSchedule.getStartDate());
    	
    	// One week in weekly mode, one year otherwise, counted from the stored start rather than
    	// from now.
    	if(m_DailyWeeklyRadioButton.isSelected()){
    		scheduledDate.add(Calendar.WEEK_OF_MONTH,1);
    	}
    	else{
    		scheduledDate.add(Calendar.YEAR, ONE);
    	}
    	m_EndDatePickerControl.setDate(scheduledDate.getTime());
    	// Disabled because no-end is selected right after this call; the end-by radio button is
    	// what enables it again.
    	m_EndDatePickerControl.setEnabled(false);
    	
    }
   
    /**
     * Copies the controls into csdSchedule and validates the dates, returning false after showing
     * an error message. Checked boxes are written as true and unchecked ones are not written.
     * On-day dates must already be on csdSchedule, since the final check reads them.
     */
    private boolean updateScheduleSettings(final ScheduleData csdSchedule){

    	// Entries are set on the arrays these getters return; weekly mode writes only the daily
    	// array and monthly mode only the monthly one.
    	boolean[] daysOfWeek = csdSchedule.getDailySchedule();
    	boolean[] monthsOfYear = csdSchedule.getMonthlySchedule();
    	
    	if(m_DailyWeeklyRadioButton.isSelected()){
    		// setWeekly gets true here and false in the monthly branch; updateModel has already
    		// called setMonthly(true) for monthly schedules.
    		csdSchedule.setWeekly(true);
    		if(m_SundayCheckBox.isSelected()){
    	    	daysOfWeek[1] = true;
    	    }
    	    if(m_MondayCheckBox.isSelected()){
    	    	daysOfWeek[2] = true;
    	    }
    	    if(m_TuesdayCheckBox.isSelected()){
    	    	daysOfWeek[3] = true;
    	    }
    	    if(m_WednesdayCheckBox.isSelected()){
    	    	daysOfWeek[4] = true;
    	    }
    	    if(m_ThursdayCheckBox.isSelected()){
    	    	daysOfWeek[5] = true; 
    	    }
    	    if(m_FridayCheckBox.isSelected()){
    	    	daysOfWeek[6] = true; 
    	    }
    	    if(m_SaturdayCheckBox.isSelected()){
    		   	daysOfWeek[7] = true;
    	    }

    	}
    	else if(m_MonthlyRadioButton.isSelected()){
    		csdSchedule.setWeekly(false);
    		if(m_JanCheckBox.isSelected()){
    			monthsOfYear[0] = true;
    		}
    		if(m_FebCheckBox.isSelected()){
    			monthsOfYear[1] = true; 
    		}
    		if(m_MarCheckBox.isSelected()){
    			monthsOfYear[2] = true; 
    		}
    		if(m_AprCheckBox.isSelected()){
    			monthsOfYear[3] = true; 
    		}
    		if(m_MayCheckBox.isSelected()){
    			monthsOfYear[4] = true;
    		}
    		if(m_JunCheckBox.isSelected()){
    		  	monthsOfYear[5] = true;
    		}
    		if(m_JulCheckBox.isSelected()){
    			monthsOfYear[6] = true; 
    		}
    		if(m_AugCheckBox.isSelected()){
    			monthsOfYear[7] = true; 
    		}
    		if(m_SepCheckBox.isSelected()){
    		  	monthsOfYear[8] = true; 
    		}
    		if(m_OctCheckBox.isSelected()){
    		 	monthsOfYear[9] = true; 
    		}
    		if(m_NovCheckBox.isSelected()){
    	    	monthsOfYear[10] = true; 
    		}
    		if(m_DecCheckBox.isSelected()){
    	    	monthsOfYear[11] = true; 
    		}
    		// The on-the fields are set only in monthly mode with on-the chosen; on-day fields are
    		// set by updateModel before this call.
    		if(m_OnTheRadioButton.isSelected()){
    			csdSchedule.setOnday(false);
    			csdSchedule.setWeekOfMonth((ScheduleData.WeekOfMonth) m_OnTheFirstComboBox.getSelectedItem());
    			try {
					// The stored day is the combo index plus one, so Sunday at index 0 becomes 1;
					// an exception from the setter is printed and the rest of the schedule is
					// still filled.
					csdSchedule.setDayOfWeek(m_OnTheSecondComboBox.getSelectedIndex() + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    	} 
    	
    	Date date = new Date();
    
    	try{
    		// Date and time are concatenated and parsed with DATE_TIME_FORMAT; setStartDate is
    		// called only if parsing succeeds.
    		date = m_DateTimeFormat.parse(m_DateFormat.format(m_StartDatePickerControl.getDate()) + m_StartTimeComboBox.getSelectedItem());
    		m_StartDate.setTimeInMillis(date.getTime());
    		csdSchedule.setStartDate(m_StartDate.getTime().getTime());
    	}
    	catch(ParseException e){
    	}

    	// With end-by, the end is the picker's day at 23:59:59; with no end, 0 is stored, the
    	// value setUpSADefaultSchedule reads back as no end.
    	if(m_EndbyRadioButton.isSelected()){
			m_EndDate.setTimeInMillis(m_EndDatePickerControl.getDate().getTime());
			setEndDateTimeOfDay();
			csdSchedule.setEndDate(m_EndDate.getTime().getTime());
		}
		else{
			csdSchedule.setEndDate(0L);  // no end date.
		}

    	// Only with an end date: fails if the start is not strictly before the end or the end is
    	// before now rounded up by getCurrentTime; at 10:12 the bound is 10:30 the same day.
    	if((m_StartDate.getTime().getTime() >= m_EndDate.getTime().getTime() || 
    		m_EndDate.getTime().getTime() < getCurrentTime()) && !m_NoendRadioButton.isSelected()){
    		MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULE_ERROR_TITLE"),
    									Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULE_ERROR"),
    									4,
    									DialogPanel.ButtonOption.OK);
    	 	// After the message the method returns false, and updateModel keeps the dialog open.
    	 	messagePanel.showDialog(this, true);

    		return false;
    	}
    	
    	// Monthly on-day schedules are checked last by isOndaySelectionValid, which sees the dates
    	// updateModel set before this call.
    	if(m_OnDayRadioButton.isSelected() && m_MonthlyRadioButton.isSelected()){
    		
    	 	if(!CollectSupportDataUtils.isOndaySelectionValid(csdSchedule)){
    	 		MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULE_ERROR_TITLE"),
						Resource.getString("COLLECT_SUPPORT_DATA_ONDAY_ERROR"),
						4,
						DialogPanel.ButtonOption.OK);
    	 		messagePanel.showDialog(this, true);
    	 		return false;
    	 	}
    	}
    	    
    	return true;
    }
       
    /**
    * checks that the end date is at least a week (daily/weekly) or a year (monthly)
    * after the later of now and the start date; if not, an error is shown and the
    * end date is moved forward when the message is closed.
    *
    * @return boolean
    */
    private boolean isDateIntervalValid(final Object event){
    	// tempDate starts as now and becomes the minimum end date: the later of now and the start,
    	// plus seven days in weekly mode or one year in monthly mode.
    	Calendar tempDate                          		= Calendar.getInstance();    	
    	Date date                                       = new Date();
    	
    	try{
    		// Start date and time are re-read from the controls so the check sees the latest
    		// edits; a parse failure leaves m_StartDate unchanged.
    		date = m_DateTimeFormat.parse(m_DateFormat.format(m_StartDatePickerControl.getDate()) + m_StartTimeComboBox.getSelectedItem());
    		m_StartDate.setTimeInMillis(date.getTime());
    	}
    	catch(ParseException e){
    	}
    	
		// The end is re-read only under end-by; under no-end m_EndDate keeps its last value, and
		// the final test skips it.
		if(m_EndbyRadioButton.isSelected()){
			date    = m_EndDatePickerControl.getDate();
			m_EndDate.setTimeInMillis(date.getTime());
			setEndDateTimeOfDay();
		}
		
		// Refreshes the end-by caption with the new minimum before any message is shown.
		updateDynamicStartDate();
		
		// A start date change pushes the end date forward through updateEndDate, so that change
		// shows no range message; other sources, and the null passed by updateModel, are checked
		// without this adjustment.
		if(!(event == null) && event == m_StartDatePickerControl){
			updateEndDate();
		}
       	if(tempDate.getTimeInMillis() < m_StartDate.getTimeInMillis()){
       		tempDate.setTimeInMillis(m_StartDate.getTimeInMillis());
       	}
		if(m_DailyWeeklyRadioButton.isSelected()){
			// Example: at 10:00 with an earlier start, the minimum is 10:00 seven days later; an
			// end on that seventh day passes because m_EndDate is at 23:59:59, while the sixth day
			// fails.
			tempDate.add(Calendar.DAY_OF_WEEK, SEVEN);
		}
		else{
			tempDate.add(Calendar.YEAR, ONE);
		}
		
		if((m_EndDate.getTime().getTime() < tempDate.getTime().getTime()) && !m_NoendRadioButton.isSelected()){
			String message;
			
			// The range message names a week or a year through MessageFormat, matching the mode
			// whose minimum was applied.
			if(m_DailyWeeklyRadioButton.isSelected()){
				message = MessageFormat.format(Resource.getString("COLLECT_SUPPORT_DATA_RANGE_ERROR"), Resource.getString("COLLECT_SUPPORT_DATA_WEEK"));
			}
			else{
				message = MessageFormat.format(Resource.getString("COLLECT_SUPPORT_DATA_RANGE_ERROR"), Resource.getString("COLLECT_SUPPORT_DATA_YEAR"));
			}
		
			MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_RANGE_TITLE"), 
					                                     message, 
										                 4,
										                 DialogPanel.ButtonOption.OK);
			// When the message closes, updateEndDate moves the end date up to the minimum, so the
			// user sees the corrected date.
			DialogPanelListener listener = new DialogPanelListener(){
			
				public void panelClosed(DialogPanelEvent evt) {
					updateEndDate();
				
				}
			};
			messagePanel.addDialogPanelListener(listener);
			messagePanel.showDialog(this, true);
			// Reset on both return paths so the next date event can post a new check.
			m_VerifyDateInterval = true; // restore since triggering is based on this.
			return false;
		}

	    m_VerifyDateInterval = true; // restore since triggering is based on this.
	    return true;

    }
    
   /**
    * updates the dynamic start date to the later of now and the start date
    * and shows the earliest allowed end date in the end by text
    * 
    *  */
    private void updateDynamicStartDate(){
    	Calendar tempDate                          = Calendar.getInstance();
    	Calendar currentDate                       = Calendar.getInstance();
		
       	// Now is used only when strictly later than the start; an equal or later start is used as
       	// is.
       	if(currentDate.getTimeInMillis() > m_StartDate.getTimeInMillis()){
       		m_DynamicStartDate.setTimeInMillis(currentDate.getTime().getTime());
       	}
       	else{
       		m_DynamicStartDate.setTimeInMillis(m_StartDate.getTime().getTime());
       	}
    	tempDate.setTime(m_DynamicStartDate.getTime()); 	
    	if(m_DailyWeeklyRadioButton.isSelected()){
    		tempDate.add(Calendar.DAY_OF_WEEK, SEVEN);  // add one week to start date
    	}
    	else{
    		tempDate.add(Calendar.YEAR, ONE);     // add one year to start date
    	}
    	
    	// The END_BY resource text serves as a MessageFormat pattern whose argument is the minimum
    	// end date formatted with DATE_FORMAT.
    	m_EndbyRadioButton.setText(
    			MessageFormat.format(Resource.getString("COLLECT_SUPPORT_DATA_SCHEDULER_END_BY"),
						m_DateFormat.format(tempDate.getTime())));   
    }
    
    /** updates the end date for the end date calendar
    * to be at least one week (daily/weekly) or one year (monthly) ahead
    * 
    * */
    private void updateEndDate(){
    	// laterDate is the minimum end date, computed as in isDateIntervalValid; the end date is
    	// only ever moved forward here, never back.
    	Calendar laterDate                 = Calendar.getInstance();
    	Calendar currentDate               = Calendar.getInstance();
    	Calendar tempDate                  = Calendar.getInstance();
    	
       	if(currentDate.getTimeInMillis() > m_StartDate.getTimeInMillis()){
       		tempDate.setTimeInMillis(currentDate.getTime().getTime());
       	}
       	else{
       		tempDate.setTimeInMillis(m_StartDate.getTime().getTime());
       	}
       	
    	laterDate.setTime(tempDate.getTime());

       	if(m_DailyWeeklyRadioButton.isSelected()){
    		laterDate.add(Calendar.DAY_OF_WEEK, SEVEN);  // add one week to start date
    	}
    	else{
    		laterDate.add(Calendar.YEAR, ONE);     // add one year to start date
    	}
        
       	if(m_EndDate.getTimeInMillis() < laterDate.getTimeInMillis()){
       		// Picker and m_EndDate both take the minimum, then only m_EndDate is moved to
       		// 23:59:59; the picker shows just the date through m_DateFormat.
       		m_EndDatePickerControl.setDate(laterDate.getTime());
       		m_EndDate.setTimeInMillis(laterDate.getTimeInMillis());
       		setEndDateTimeOfDay();   
       	}
       	
    }
    /**
     * 
     * @return boolean true if all months are selected otherwise false.
     * */
    private boolean areAllMonthsSelected(){
    	if(m_JanCheckBox.isSelected() && m_FebCheckBox.isSelected() 
    			&& m_MarCheckBox.isSelected() && m_AprCheckBox.isSelected() 
    			&& m_MayCheckBox.isSelected() && m_JunCheckBox.isSelected() 
    			&& m_JulCheckBox.isSelected() && m_AugCheckBox.isSelected() 
    			&& m_SepCheckBox.isSelected() && m_OctCheckBox.isSelected() 
    			&& m_NovCheckBox.isSelected() && m_DecCheckBox.isSelected()){
    		return true;
    	}
    	else{
    		return false;
    	}
    }
   /**
    * 
    * @return boolean true if all days of week are selected otherwise false.
    * */
    private boolean areAllDaysSelected(){
    	if(m_SundayCheckBox.isSelected() && m_MondayCheckBox.isSelected() 
    			&& m_TuesdayCheckBox.isSelected() && m_WednesdayCheckBox.isSelected() 
    			&& m_ThursdayCheckBox.isSelected() && m_FridayCheckBox.isSelected() 
    			&& m_SaturdayCheckBox.isSelected()){
    		return true;
    	}
    	else{
    		return false;
    	}
    }
    /**
     * returns the time strings for the combo boxes
     */
    private String[] getTimeStrings(){
    	// Forty-eight labels 30 minutes apart span exactly one day.
    	final int TIME_INTERVAL = 30;  // given in minutes
    	final int TIME_STRINGS_ARRAY_LENGTH = 48;
    	
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
        String[] times = new String[TIME_STRINGS_ARRAY_LENGTH];
        Calendar curDate = Calendar.getInstance(); 
        // HOUR is the 12-hour field and AM_PM is left as is, so the first label is 12:00 in the
        // current half of the day, 12:00 PM when called in the afternoon, and the list wraps
        // through the other half; seconds are not reset, but the pattern does not show them.
        curDate.set(Calendar.HOUR, 0);
        curDate.set(Calendar.MINUTE, 0);
        String curTime = simpleDateFormat.format(curDate.getTime());
        times[0] = curTime;
        
        for(int i = 1; i < TIME_STRINGS_ARRAY_LENGTH; i++)
        {
           curDate.add(Calendar.MINUTE, TIME_INTERVAL);
           times[i] = simpleDateFormat.format(curDate.getTime());
        }
        return times;
    }
    /**
     * returns the time strings for the combo boxes, starting at the given time
     * 
     * @param millis the scheduled start time
     * @return the time strings in 30 minute steps
     */
    private String[] getTimeStrings(long millis)
    {
       // Same 48-step list, but starting at the given instant; a stored 02:15 AM runs 02:15 AM,
       // 02:45 AM and on to 01:45 AM.
       final int TIME_INTERVAL = 30;  // in minutes 	
       Calendar scheduledDate = Calendar.getInstance();
       scheduledDate.setTimeInMillis(millis);
    	
       final int TIME_STRINGS_ARRAY_LENGTH = 48;
    	
       SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
       String[] times = new String[TIME_STRINGS_ARRAY_LENGTH];
       
       String curTime = simpleDateFormat.format(scheduledDate.getTime());
       times[0] = curTime;
        
        for(int i = 1; i < TIME_STRINGS_ARRAY_LENGTH; i++)
        {
           scheduledDate.add(Calendar.MINUTE, TIME_INTERVAL);
           times[i] = simpleDateFormat.format(scheduledDate.getTime());
        }
        return times;
    }
    /** 
     * returns the default start time string, 2:00 a.m.
     * @return the default time string
     */
    private String getDefaultTimeString(){
    	String time = null;
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
    	Calendar curDate = Calendar.getInstance(); 

    	// AM_PM 0 is Calendar.AM, so the result is 02:00 AM in an English locale, a value that
    	// appears in the no-argument getTimeStrings list.
    	curDate.set(Calendar.AM_PM, 0); 
    	curDate.set(Calendar.HOUR, 2);  // default settings 
    	curDate.set(Calendar.MINUTE, 0);
    	
    	time = simpleDateFormat.format(curDate.getTime());
    
    	return time;
    }
    
    /**
     * Formats the stored start with TIME_FORMAT, giving the same text as item 0 of
     * getTimeStrings(millis) for the same instant.
     */
    private String getScheduledTimeString(long millis){
    	String time = null;
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
    	Calendar scheduledDate = Calendar.getInstance();
    	scheduledDate.setTimeInMillis(millis);
    	
    	time = simpleDateFormat.format(scheduledDate.getTime());

    	return time;
    }
    /** 
     * returns the current time rounded up to the next half hour.
     *  */
    private long getCurrentTime(){
    	Calendar curDate = Calendar.getInstance(); 
    	
    	// Minutes below 30 are raised to 30, 30 and above go to the next whole hour: 10:12 gives
    	// 10:30 and 10:30 gives 11:00. Seconds and milliseconds are kept.
    	if(curDate.get(Calendar.MINUTE) < 30){
    		curDate.add(Calendar.MINUTE, 30 - curDate.get(Calendar.MINUTE));  //set the minutes to second discrete point
    	}
    	else{
    		curDate.add(Calendar.HOUR, 1); // add an hour
    		curDate.set(Calendar.MINUTE, 0);
    	}
    	return curDate.getTime().getTime();
    }
    /** 
     * sets the time of day of the end date to 23:59:59.
     * */    
    private void setEndDateTimeOfDay(){
		// HOUR_OF_DAY is the 24-hour field, so 23 is 11 PM of the same day; only the time of day
		// changes.
		m_EndDate.set(Calendar.HOUR_OF_DAY, 23);
		m_EndDate.set(Calendar.MINUTE, 59);
		m_EndDate.set(Calendar.SECOND, 59);
    }
    
    /**
     * Content panel whose updateModel runs as the commit step when OK is pressed.
     */
    private class ContentPanelAll extends ContentPanel{

		private static final long serialVersionUID         = 1L;
		
        /**
        * validates the settings and stores the schedule for each selected node
        *
        * @param forward 
        * @return boolean
        */
        public boolean updateModel(final boolean forward){
        	
        	boolean status										     = true;
        	
        	    // Re-runs the range check with a null source, so the start-picker adjustment
        	    // inside isDateIntervalValid does not run and a too-early end date shows the range
        	    // message instead.
        	    if (!isDateIntervalValid(null))
           	    {
        		   // setCloseOnSuccess(false) keeps the dialog open after a failed check; every
        		   // failure path below does the same before returning super.updateModel(false).
        		   CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
  			       return super.updateModel(false);
           	    }
        	    // Each pass builds a fresh ScheduleData from the same controls, so every node gets
        	    // its own instance with identical settings.
        	    for(int i = 0; i < m_TablePanel.getSelectedNodes().length; i++){
        	    	
        	    	ScheduleData csdSchedule = new ScheduleData();
        			// The array is replaced and used only in monthly on-day mode.
        			boolean[] m_DaysOfMonth = csdSchedule.getDates();
        	    	if(m_MonthlyRadioButton.isSelected()){
        	    		csdSchedule.setMonthly(true);
        	    		// Monthly mode needs at least one month checked; otherwise a message is
        	    		// shown and the dialog stays open.
        	    		if(!m_JanCheckBox.isSelected() && !m_FebCheckBox.isSelected() 
        			    		&& !m_MarCheckBox.isSelected() && !m_AprCheckBox.isSelected() 
        			    		&& !m_MayCheckBox.isSelected() && !m_JunCheckBox.isSelected() 
        			    		&& !m_JulCheckBox.isSelected() && !m_AugCheckBox.isSelected() 
        			    		&& !m_SepCheckBox.isSelected() && !m_OctCheckBox.isSelected() 
        			    		&& !m_NovCheckBox.isSelected() && !m_DecCheckBox.isSelected()){
        	    			MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_NO_MONTH_SELECTED_TITLE"),
        	    															Resource.getString("COLLECT_SUPPORT_DATA_NO_MONTH_SELECTED"),
        	    															4,
        	    															DialogPanel.ButtonOption.OK);
        	        	 	messagePanel.showDialog(CollectSupportDataScheduleSettings.this, true);

        	    			CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
        	   			    return super.updateModel(false);
        	    		
        	    		}
        	    		if(m_OnDayRadioButton.isSelected()){
        	    			try {
        						csdSchedule.setOnday(true);
        						// validateOnDayEntries turns the typed text into a boolean array;
        						// element 0 becomes the last-day-of-month flag and the whole array
        						// the dates. Any exception shows the invalid-entry message and
        						// keeps the dialog open.
        						m_DaysOfMonth = CollectSupportDataUtils.validateOnDayEntries(m_OnDayTextField.getText());
        						csdSchedule.setDates(m_DaysOfMonth);
        						csdSchedule.setLastDayOfMonth(m_DaysOfMonth[0]);
        		        	} 
        	    			catch (Exception e) {
        		             	MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_ON_DAY_INVALID_ENTRY"),
        														Resource.getString("COLLECT_SUPPORT_DATA_ON_DAY_ENTRY_ERROR"),
														        4,
														        DialogPanel.ButtonOption.OK);
        		            	messagePanel.showDialog(CollectSupportDataScheduleSettings.this, true);
        		            	CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
  								return super.updateModel(false);
        	    			}
        	    		}
        	    	}
        	    	// Weekly mode needs at least one weekday checked.
        	    	if(m_DailyWeeklyRadioButton.isSelected() && !m_SundayCheckBox.isSelected() && !m_MondayCheckBox.isSelected() 
        	    			&& !m_TuesdayCheckBox.isSelected() && !m_WednesdayCheckBox.isSelected()
        	    			&& !m_ThursdayCheckBox.isSelected() && !m_FridayCheckBox.isSelected() && !m_SaturdayCheckBox.isSelected()){
        	    		MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_NO_DAY_SELECTED_TITLE"),
																     Resource.getString("COLLECT_SUPPORT_DATA_NO_DAY_SELECTED"),
																     4,
																     DialogPanel.ButtonOption.OK);
        	    		messagePanel.showDialog(CollectSupportDataScheduleSettings.this, true);
        	    		CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
  			            return super.updateModel(false);
        	    	}
        	    	    
        	    	// Copies the remaining controls and checks the dates; a false result means a
        	    	// message was already shown.
        	    	status = updateScheduleSettings(csdSchedule);
        	    	
        	    	if(!status){
        	    		CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
  			            return super.updateModel(false);
        	    	}
        	    	
        	    	// The schedule goes into the shared map, which setUpStartupDefaults reads the
        	    	// next time the dialog opens, and to the node through CollectSupportDataUtils;
        	    	// the cast needs each node to be an SADeviceNode at run time, otherwise a
        	    	// ClassCastException ends the loop.
        	    	m_CSDScheduleMap.put(m_SelectedNodes[i], csdSchedule);
        	    	CollectSupportDataUtils.setCollectSupportDataSchedule(csdSchedule, (SADeviceNode) m_SelectedNodes[i]);
        	    }
        	    
        	    // Once every node is stored, the table panel is reloaded and the parent dialog's
        	    // buttons are refreshed.
        	    m_TablePanel.reLoadData();
        	    m_DialogPanel.enableDisableButtons();
        	    // Success also sets close-on-success to false; closing is requested with
        	    // fireCloseRequested below instead.
        	    CollectSupportDataScheduleSettings.this.setCloseOnSuccess(false);
        	    
        	    MessagePanel messagePanel = new MessagePanel(Resource.getString("COLLECT_SUPPORT_DATA_CREATE_SCHEDULE_TITLE"),
															 Resource.getString("COLLECT_SUPPORT_DATA_CREATE_SCHEDULE_TEXT"),
															 3,
															 DialogPanel.ButtonOption.OK);
	   			// The close request fires before the confirmation appears, and the confirmation is
	   			// shown over m_Parent rather than over this dialog.
	   			m_SchedulerPanel.fireCloseRequested();
        	    messagePanel.showDialog(m_Parent, true);
				       	                
				DialogPanelListener createConfirmationListener = new DialogPanelListener(){
        	        public void panelClosed(DialogPanelEvent event) {
        	        }	
        	      };
        	      
        	    // The listener body is empty, so closing the confirmation triggers nothing
        	    // further.
        	    messagePanel.addDialogPanelListener(createConfirmationListener);
			    // status is true here, since every false result returned earlier.
			    return super.updateModel(status); 		
        }
    }
}
