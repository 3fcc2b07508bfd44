/*
 * Builds a Swing panel for entering a recurring weekly or monthly schedule, turns the entries into
 * a ScheduleCreationDescriptor, and can fill itself back in from an existing Schedule.
 * Construction builds a date/time panel, a weekly panel and a monthly panel, then a selection
 * panel that shows one recurrence panel at a time; the weekly and monthly radio buttons swap them
 * through the stored GroupLayout. actionPerformed keeps the select-all box, end-date picker and
 * recur-every controls consistent as the user edits. getScheduleCreationDescriptor converts dates
 * to seconds shifted by the chosen time zone, packs days or months into bit masks, and records
 * problems in static error and warning codes that callers read through getErrorCode and
 * getWarningCode. An import dialog lists the array's existing schedules in a sortable table and
 * copies the chosen one into the panel through updatePanelWithSchedule.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.TimeZoneHashMap;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DailySchedule;
import zaltevo.v1153api1.symbol.Recurrence;
import zaltevo.v1153api1.symbol.RecurrenceType;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCalendar;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleMethod;
import zaltevo.v1153api1.symbol.ScheduleMonthlyByDate;
import zaltevo.v1153api1.symbol.ScheduleWeekly;
import zaltevo.v1153api1.symbol.TimeZoneDescription;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The panel registers itself as the ActionListener of nearly every control and as the
 * PopupMenuListener of both date pickers, so actionPerformed and popupMenuWillBecomeVisible tell
 * events apart by comparing the event source against the fields.
 */
public class GenericSchedulePanel extends BaseSchedulePanel implements ActionListener, PopupMenuListener
{
	/**
	 * Size of the recur-every list built by getRecurTimes: 48 half-hour steps, so index i holds (i
	 * + 1) * 0.5 hours, from 0.5 up to 24.
	 */
	private static final int RECUR_TIMES_ARRAY_LENGTH = 48;
	// fixed monthly schedule constants
	private static final int ALL_MONTHS_SELECTED = 4095;

	/**
	 * The seven weekday bits used below are Sunday = 1 through Saturday = 64, so all seven
	 * together are 127; the month mask above likewise sets the twelve bits January = 1 through
	 * December = 2048, giving 4095.
	 */
	private static final int ALL_DAYS_SELECTED = 127;
	private static final int HOURS_IN_A_DAY  = 24;
	private static final int MINUTES_IN_AN_HOUR = 60;
	private static final int ONE = 1;
	private static final int THOUSAND = 1000;
	private static final int DAYS_IN_A_WEEK = 7;
	private static final int EXISTING_SCHEDULE_TABLE_PREFERRED_WIDTH = 850;
	private static final int EXISTING_SCHEDULE_TABLE_DEFAULT_ROW_COUNT = 12;
	/**
	 * 86399 seconds, one short of a full day; it is added to an end date's midnight so the
	 * schedule runs through 23:59:59 of that last day.
	 */
	private static int noOfSecondsInDay = 24 * 60 * 60 - 1 ;
	/**
	 * Static, so one value is shared by every instance. Reset at the start of each
	 * getScheduleCreationDescriptor call; bit 0x2 means no weekday chosen, 0x4 means the last
	 * daily run falls after midnight (set in getDailySchedule), 0x8 means no month chosen and 0x10
	 * means no day of month parsed. Any set bit makes the descriptor null.
	 */
	private static int errorCode = 0 ;
	/**
	 * Static like errorCode and reset with it; bit 0x1 means a monthly run for today is already
	 * past its start time and 0x2 means SamUtilities.isDateOfMonthInvalid reported the month/day
	 * mix. Warnings never stop the descriptor from being returned.
	 */
	private static int warningCode = 0 ;
	private static TraceComponent TRACE_COMPONENT = Trace.getComponent( "Shared" );

	/**
	 * Source of the array's existing schedule list, read when building the import link, when
	 * enabling the panel and when filling the import table.
	 */
	private StorageArrayFacade m_Facade = null;
	/**
	 * Owner window handed to both date pickers, the import dialog and the invalid-end-date
	 * message.
	 */
	private Window m_Parent = null;

	private JComboBox m_StartTimeComboBox; //editable startTime combobox
	private JComboBox m_StartTimeZoneComboBox;
	private JLabel m_StartTimeLabel;
	private JLabel m_StartTimeZoneLabel;
	private JLabel m_MonthDatesLabel;
	private JCheckBox m_selectAllCheckBox;
	private JCheckBox m_SundayCheckBox;
	private JCheckBox m_MondayCheckBox;
	private JCheckBox m_TuesdayCheckBox;
	private JCheckBox m_WednesdayCheckBox;
	private JCheckBox m_ThursdayCheckBox;
	private JCheckBox m_FridayCheckBox;
	private JCheckBox m_SaturdayCheckBox;
	private JCheckBox m_JanCheckBox;
	private JCheckBox m_FebCheckBox;
	private JCheckBox m_MarCheckBox;
	private JCheckBox m_AprCheckBox;
	private JCheckBox m_MayCheckBox;
	private JCheckBox m_JunCheckBox;
	private JCheckBox m_JulCheckBox;
	private JCheckBox m_AugCheckBox;
	private JCheckBox m_SepCheckBox;
	private JCheckBox m_OctCheckBox;
	private JCheckBox m_NovCheckBox;
	private JCheckBox m_DecCheckBox;
	private JSeparator m_Separator1;
	private JSeparator m_Separator2;
	private JSeparator m_Separator4;
	private JLabel m_NoOfRecreatesLabel;
	private JLabel m_RecurEveryLabel;
	private JComboBox m_NoOfRecreatesComboBox;
	private JComboBox m_RecurEveryComboBox;
	private JLabel m_NoOfRecreatesLabelMonthly;
	private JLabel m_RecurEveryLabelMonthly;
	private JComboBox m_NoOfRecreatesComboBoxMonthly;
	private JComboBox m_RecurEveryComboBoxMonthly;

	/**
	 * Both pickers share m_DateFormat for display and send their action and popup events to this
	 * panel.
	 */
	private AccessibleJXDatePickerWrapper m_StartDatePickerControl;
	private AccessibleJXDatePickerWrapper m_EndDatePickerControl;
	private JLabel m_Startlabel;
	private JLabel m_Endlabel;
	/**
	 * These two radio buttons share one ButtonGroup; the End-by text shows the earliest allowed
	 * end date and is rewritten whenever that minimum changes.
	 */
	private JRadioButton m_NoendRadioButton;
	private JRadioButton m_EndbyRadioButton;
	private JRadioButton m_WeeklyRadioButton;
	private JRadioButton m_MonthlyRadioButton;
	private JTextField m_MonthDatesTextField;
	/**
	 * Holds start/end dates, start time, time zone and the time-zone note; placed below the
	 * recurrence area in m_SelectionPanel.
	 */
	private JPanel m_ScheduleTimePanel = new JPanel();
	/**
	 * Weekly recurrence panel; it is the one placed in the selection layout at construction,
	 * matching the weekly radio button being selected by default.
	 */
	private JPanel m_ScheduleRecurrencePanel = new JPanel();
	/**
	 * Outer panel returned by getSchedulePanel; it holds only m_SelectionPanel and is the root
	 * walked by setEnabled.
	 */
	private JPanel m_SchedulePanel = new JPanel();
	/**
	 * Monthly recurrence panel; it is not added to any layout when built and enters
	 * m_SelectionPanel only through m_Layout.replace.
	 */
	private JPanel m_MonthlySchedulePanel = new JPanel();
	/**
	 * Hosts the import link, select-all box, weekly/monthly radio buttons, the current recurrence
	 * panel and the time panel.
	 */
	private JPanel m_SelectionPanel = new JPanel();
	/**
	 * Maps between the time-zone strings shown in the combo box, zone IDs and list indices.
	 */
	private TimeZoneHashMap m_TimeZoneMap = new TimeZoneHashMap();
	private HyperlinkButton m_ImportSettingsHyperLink = null;
	private SchedulableObject.ScheduleObjectType m_ScheduleObjectType = null;
	/**
	 * Layout of m_SelectionPanel, kept as a field so replace can swap the weekly and monthly
	 * panels later.
	 */
	private GroupLayout m_Layout;
	/**
	 * Shared "MMM d, yyyy" format whose time zone is reset by getScheduleCreationDescriptor and
	 * updatePanelWithSchedule; getMinimumEndDate, getSecondsForTheDate and the End-by label all
	 * use whatever zone was set last.
	 */
	private SimpleDateFormat m_DateFormat = new SimpleDateFormat("MMM d, yyyy");
	private JLabel m_TimeZoneNote;

	/**
	 * Start time in minutes after midnight, written by getDailySchedule and read by the monthly
	 * past-start-time check, so getDailySchedule must run before that check.
	 */
	private int m_StartTimeInMinutes ;
	/**
	 * Zero-based Calendar month numbers of the ticked month boxes, rebuilt on each getMonths call.
	 */
	private List<Integer> m_MonthsSelected ;
	/**
	 * Set by updatePanelWithSchedule when an imported end date lies before today; the import
	 * dialog then moves the end picker to the minimum end date.
	 */
	private boolean m_IsEndDateUpdateRequired ;

	private JScrollPane m_ExistingScheduleScrollPane = null;
	/**
	 * Replaced by every createContentPanel call, so it always refers to the table in the most
	 * recently built import panel.
	 */
	private ObjectJTable m_ExistingScheduleTable = null;
	/**
	 * Created by SelectScheduleDialog before it calls createContentPanel, which needs it non-null
	 * to attach the selection listener that enables it.
	 */
	private JButton m_ImportButton ;

	/**
	 * Fields are stored before initComponents because the panel builders read
	 * m_ScheduleObjectType, m_Facade and m_Parent.
	 */
	public GenericSchedulePanel( StorageArrayFacade facade,
								Window parent, SchedulableObject.ScheduleObjectType objectType )
	{
		m_Facade = facade;
		m_Parent = parent;
		m_ScheduleObjectType = objectType ;
		initComponents();
	}

	/**
	 * Order matters: the time, weekly and monthly panels must exist before
	 * createScheduleSelectionPanel places m_ScheduleTimePanel and m_ScheduleRecurrencePanel in its
	 * layout.
	 */
	private void initComponents()
	{
		createScheduleTimePanel();
		createWeeklySchedulePanel();
		createMonthlySchedulePanel();//Layout for monthlySchedule
		createScheduleSelectionPanel(); // Layout for scheduleSelection

		// The outer panel wraps only the selection panel, so every visible control sits beneath
		// m_SelectionPanel.
		GroupLayout layout = new GroupLayout(m_SchedulePanel);
		m_SchedulePanel.setLayout(layout);

		layout.setHorizontalGroup(
			layout.createParallelGroup()
			.addComponent(m_SelectionPanel));

		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(m_SelectionPanel));
	}

	/**
	 * Callers embed this panel; the class's own setEnabled walks it rather than the component
	 * itself.
	 */
	public JPanel getSchedulePanel()
	{
		return m_SchedulePanel;
	}

//Layout for ScheduleTimePanel
	private void createScheduleTimePanel()
	{
		// Also creates the select-all box and the weekly/monthly radio buttons, which are laid out
		// later in the selection panel, so this method must run before
		// createScheduleSelectionPanel.
		m_Separator1 = new JSeparator();
		m_selectAllCheckBox = new JCheckBox();

		// The groups are local, but each radio button's model keeps a reference to its group, so
		// mutual exclusion stays in force after the method returns.
		ButtonGroup optionsButtonGroup = new ButtonGroup();
		ButtonGroup scheduleOptionsButtonGroup = new ButtonGroup();
		m_StartTimeZoneComboBox = new JComboBox<String>();
		m_StartTimeLabel = new JLabel();
		m_StartTimeZoneLabel = new JLabel();

		// Must come before the label setup below, which reads the combo back through
		// getStartTimeComboBox.
		createStartTimeComboBox();
		//---- startTimeLabel ----


		m_StartTimeLabel.setText(Resource.getString("SCHEDULER_START_TIME_LABEL"));
		m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_TIME_LABEL_MNEMONIC"));
		m_StartTimeLabel.setLabelFor(getStartTimeComboBox());

		//---- timeZoneLabel ----
		m_StartTimeZoneLabel.setText(Resource.getString("SCHEDULER_TIME_ZONE_LABEL"));
		m_StartTimeZoneLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_TIME_ZONE_LABEL_MNEMONIC"));
		m_StartTimeZoneLabel.setLabelFor(m_StartTimeZoneComboBox);

		//---- timeZoneComboBox ----
		m_StartTimeZoneComboBox.setModel(new DefaultComboBoxModel<String>(m_TimeZoneMap.getTimeZoneString()));
		// Preselects the default zone from the base class; updatePanelWithSchedule may later
		// replace it with an imported schedule's zone.
		m_StartTimeZoneComboBox.setSelectedItem(getDefaultTimeZone());

		// The note stays visible only when isLocalTimezoneUnknown returns true (see below);
		// importing a schedule whose zone is found hides it as well.
		m_TimeZoneNote = new JLabel();
		m_TimeZoneNote.setVerticalAlignment(SwingConstants.TOP);
		m_TimeZoneNote.setText(Resource.getString("SYSTEM_TIMEZONE_NOT_SET"));

		GroupLayout layout = new GroupLayout(m_ScheduleTimePanel);
		m_ScheduleTimePanel.setLayout(layout);

		m_Startlabel = new JLabel();
		m_Endlabel = new JLabel();
		m_StartDatePickerControl =
			new AccessibleJXDatePickerWrapper(Resource.getString("SCHEDULER_START_DATE_LABEL"), m_Parent );
		m_NoendRadioButton = new JRadioButton();
		m_EndbyRadioButton = new JRadioButton();
		m_WeeklyRadioButton = new JRadioButton();
		m_MonthlyRadioButton = new JRadioButton();

		m_EndDatePickerControl =
			new AccessibleJXDatePickerWrapper(Resource.getString("SCHEDULER_END_DATE_LABEL"), m_Parent );

		// Picker actions reach checkForDateIntervalValidity via actionPerformed; popup events
		// scroll the month view to the picker's date.
		m_StartDatePickerControl.addActionListener(this);
		m_StartDatePickerControl.addPopupMenuListener(this);
		m_StartDatePickerControl.setFormats(new DateFormat[]{ m_DateFormat });

		m_EndDatePickerControl.addActionListener(this);
		m_EndDatePickerControl.addPopupMenuListener(this);
		m_EndDatePickerControl.setFormats(new DateFormat[]{ m_DateFormat });

		m_Startlabel.setText(Resource.getString("SCHEDULER_START_DATE_LABEL"));
		m_Startlabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_DATE_LABEL_MNEMONIC"));

		// The start picker defaults to now; the same Calendar is then moved a week ahead for the
		// end date.
		Calendar cal = Calendar.getInstance();
		m_StartDatePickerControl.setDate(cal.getTime());

		m_NoendRadioButton.setText(Resource.getString("SCHEDULER_NO_END_DATE_LABEL"));
		m_NoendRadioButton.setMnemonic(Resource.getChar("SCHEDULER_NO_END_DATE_LABEL_MNEMONIC"));
		m_Endlabel.setText(Resource.getString("SCHEDULER_END_DATE_LABEL"));

		// One week ahead matches the weekly minimum from getMinimumEndDate, since weekly is the
		// default mode.
		cal.add( Calendar.DATE, 7 ); // add a week
		m_EndDatePickerControl.setDate(cal.getTime());

		// The End-by text embeds the formatted default end date, through the
		// SCHEDULER_END_BY_LABEL pattern.
		m_EndbyRadioButton.setText(
			MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"), m_DateFormat.format( cal.getTime() ) ) );
		m_EndbyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_END_BY_LABEL_MNEMONIC"));

		// Add the end and no end buttons to button group.
		optionsButtonGroup.add( m_EndbyRadioButton );
		optionsButtonGroup.add( m_NoendRadioButton );
		// No end date is the default choice; the end picker is disabled only when the No-end
		// button later fires an action.
		m_NoendRadioButton.setSelected( true );

		//  create select all checkbox
		m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
		m_selectAllCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SELECT_ALL_DAYS_MNEMONIC"));
		m_selectAllCheckBox.setSelected( false );
		if ( m_selectAllCheckBox.isSelected() ){
			SetAllDaysEnabled(true);
		}

		//  create weekly and monthly radio buttons
		m_WeeklyRadioButton.setText(Resource.getString("SCHEDULER_WEEKLY_RADIO_BUTTON"));
		m_WeeklyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_WEEKLY_RADIO_BUTTON_MNEMONIC"));
		// Weekly is preselected, so the weekly recurrence panel is the one first placed in the
		// layout.
		m_WeeklyRadioButton.setSelected ( true );

		m_MonthlyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_MONTHLY_RADIO_BUTTON_MNEMONIC"));
		m_MonthlyRadioButton.setText(Resource.getString("SCHEDULER_MONTHLY_RADIO_BUTTON"));

		// add the weekly and monthly radio buttons to button group
		scheduleOptionsButtonGroup.add ( m_WeeklyRadioButton );
		scheduleOptionsButtonGroup.add ( m_MonthlyRadioButton );

		// add buttons
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_Startlabel)
					.addComponent(m_StartDatePickerControl, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
				.addGap( 12 )
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_Endlabel)
					.addComponent(m_EndbyRadioButton)
					.addGroup(layout.createSequentialGroup()
						.addGap( 21 )
						.addComponent(m_EndDatePickerControl, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
					.addGap( 12 )
					.addComponent(m_NoendRadioButton)
				)
			)
			.addGroup(layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_StartTimeLabel)
					.addComponent(getStartTimeComboBox(), GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE) )
				.addGap( 12 )
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_StartTimeZoneLabel)
					.addComponent(m_StartTimeZoneComboBox, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
				.addGap( 12 )
			)
			.addGroup(layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent( m_TimeZoneNote, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
		);

		layout.setVerticalGroup(layout.createSequentialGroup()
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addGroup( layout.createSequentialGroup()
						.addComponent(m_Startlabel)
						.addComponent(m_StartDatePickerControl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) )
					.addGroup( layout.createSequentialGroup()
						.addComponent(m_Endlabel)
						.addComponent(m_EndbyRadioButton)
						.addComponent(m_EndDatePickerControl,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 						.addGap( 6 )
			 			.addComponent(m_NoendRadioButton)
			 			.addGap( 6 ) )
				)
			)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(m_StartTimeLabel)
				.addComponent(m_StartTimeZoneLabel) )
			.addGroup( layout.createSequentialGroup()
				.addGap( 6 )
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(getStartTimeComboBox(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(m_StartTimeZoneComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) ) )
			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
			.addComponent( m_TimeZoneNote ) );

		// The time-zone note is shown only when the local zone is reported as unknown.
		boolean isLocalTimezoneUnknown = isLocalTimezoneUnknown();
		if ( !isLocalTimezoneUnknown )
		{
			m_TimeZoneNote.setVisible( false );
		}

		// All of these route to actionPerformed, which branches on the event source.
		m_selectAllCheckBox.addActionListener(this);
		m_NoendRadioButton.addActionListener(this);
		m_EndbyRadioButton.addActionListener(this);
		m_WeeklyRadioButton.addActionListener(this);
		m_MonthlyRadioButton.addActionListener(this);
	}

	//Layout for ScheduleSelectionPanel
	private void createScheduleSelectionPanel()
	{
		// The link opens a fresh SelectScheduleDialog on each click.
		m_ImportSettingsHyperLink = new HyperlinkButton();
		m_ImportSettingsHyperLink.setFocusPainted(false);
		m_ImportSettingsHyperLink.setText(Resource.getString("IMPORT_SCHEDULE_SETTINGS_LINK"));
		m_ImportSettingsHyperLink.setMargin(new Insets(1, 1, 1, 1));
		m_ImportSettingsHyperLink.addActionListener( new ActionListener()
		{
			@Override public void actionPerformed( ActionEvent evt )
			{
				// Each dialog's constructor rebuilds the existing-schedules table through
				// createContentPanel.
				SelectScheduleDialog scheduleDialog =
					new SelectScheduleDialog();
				scheduleDialog.setVisible( true );
			}
		});
		m_ImportSettingsHyperLink.setEnabled( true );

		// if no existing schedules are present then set this field to false
		ScheduleInstanceInfo[] scheduleInstances = m_Facade.getStorageArrayInfo().getScheduleInfos();
		if ( scheduleInstances == null || scheduleInstances.length == 0 )
		{
			TRACE_COMPONENT.println( Level.WARNING, "No existing schedules available" );
			m_ImportSettingsHyperLink.setEnabled( false );
			m_ImportSettingsHyperLink.setForeground( Color.GRAY );
		}

		// hide the import schedule settings link if the schedule is on a snapshot
		if ( m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT )
		{
			// Only the SNAPSHOT object type hides the import link.
			m_ImportSettingsHyperLink.setVisible( false );
		}

		// Kept in m_Layout so actionPerformed and updatePanelWithSchedule can swap the recurrence
		// panels inside it.
		m_Layout = new GroupLayout(m_SelectionPanel);
		m_SelectionPanel.setLayout(m_Layout);

		// WEEKLY/MONTHLY TOGGLE
		m_Layout.setHorizontalGroup( m_Layout.createParallelGroup( GroupLayout.Alignment.LEADING )
			.addGroup( m_Layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent(m_ImportSettingsHyperLink, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
			.addGroup( GroupLayout.Alignment.TRAILING, m_Layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent( m_selectAllCheckBox )
		 		.addGap( 12 ) )
			.addGroup( m_Layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup( m_Layout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addComponent( m_WeeklyRadioButton)
					.addComponent( m_MonthlyRadioButton ) )
		 		.addGap( 12 )
		 		.addComponent( m_ScheduleRecurrencePanel ) )
			.addGroup( m_Layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent( m_Separator1 ) )
			.addComponent( m_ScheduleTimePanel ) );

		 m_Layout.setVerticalGroup(m_Layout.createSequentialGroup()
				.addComponent(m_ImportSettingsHyperLink)
	 			.addComponent(m_selectAllCheckBox)
	 			.addGap( 6 )
				.addGroup(m_Layout.createParallelGroup( GroupLayout.Alignment.LEADING )
					.addGroup( m_Layout.createSequentialGroup( )
						.addComponent( m_WeeklyRadioButton )
						.addComponent( m_MonthlyRadioButton ) )
					.addComponent( m_ScheduleRecurrencePanel ) )
				.addGap( 6 )
				.addComponent( m_Separator1, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
				.addGap( 6 )
				.addComponent( m_ScheduleTimePanel ) );
	}

	//<editor-fold defaultstate="collapsed" desc="Layout for WeeklySchedulePanel">
	//Layout for WeeklySchedulePanel
	private void createWeeklySchedulePanel(){
		// Builds the weekly recurrence panel: seven day boxes, a per-day count combo and a
		// recur-every combo.
		m_NoOfRecreatesLabel = new JLabel();
		m_NoOfRecreatesComboBox = new JComboBox<Integer>();
		m_RecurEveryLabel = new JLabel();
		m_RecurEveryComboBox = new JComboBox<String>();
		m_SundayCheckBox = new JCheckBox();
		m_MondayCheckBox = new JCheckBox();
		m_TuesdayCheckBox = new JCheckBox();
		m_WednesdayCheckBox = new JCheckBox();
		m_ThursdayCheckBox = new JCheckBox();
		m_FridayCheckBox = new JCheckBox();
		m_SaturdayCheckBox = new JCheckBox();
		m_Separator4 = new JSeparator();



		// Label texts are set only for SNAPSHOT and PITGROUP; other object types leave these
		// labels without text.
		if (m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT){
			m_NoOfRecreatesLabel.setText(Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
			m_RecurEveryLabel.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
			m_NoOfRecreatesLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
			m_RecurEveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
		} else if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.PITGROUP){
			m_NoOfRecreatesLabel.setText(Resource.getString("PIT_GROUP_SCHEDULER_NUMBER_OF_PITS"));
			m_RecurEveryLabel.setText(Resource.getString("PIT_GROUP_SCHEDULER_FREQUENCY"));
			m_NoOfRecreatesLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
			m_RecurEveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
		}
		m_NoOfRecreatesLabel.setLabelFor(m_NoOfRecreatesComboBox);


		//---- noOfRecreatesComboBox ----
		m_NoOfRecreatesComboBox.setModel(new DefaultComboBoxModel<Integer>(new Integer[] {
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			15, 16, 17, 18, 19, 20, 21, 22, 23, 24
		}));

		//---- recurEveryLabel ----
		m_RecurEveryLabel.setLabelFor(m_RecurEveryComboBox);
		// Recur-every starts disabled because the count combo starts at its first item, 1, and one
		// run per day needs no interval.
		m_RecurEveryLabel.setEnabled(false);

		//---- recurEveryComboBox ----
		m_RecurEveryComboBox.setModel(new DefaultComboBoxModel<String>(getRecurTimes()));
		// Index 1 is "1 hour" in the getRecurTimes list; index 0 is "0.5 hour".
		m_RecurEveryComboBox.setSelectedIndex(1);
		m_RecurEveryComboBox.setEnabled(false);

		//---- sundayCheckBox ----
		m_SundayCheckBox.setText(Resource.getString("SCHEDULER_SUNDAY"));

		//---- mondayCheckBox ----
		m_MondayCheckBox.setText(Resource.getString("SCHEDULER_MONDAY"));

		//---- TuesdayCheckBox ----
		m_TuesdayCheckBox.setText(Resource.getString("SCHEDULER_TUESDAY"));

		//---- WednesdayCheckBox ----
		m_WednesdayCheckBox.setText(Resource.getString("SCHEDULER_WEDNESDAY"));

		//---- ThursdayCheckBox ----
		m_ThursdayCheckBox.setText(Resource.getString("SCHEDULER_THURSDAY"));

		//---- FridayCheckBox ----
		m_FridayCheckBox.setText(Resource.getString("SCHEDULER_FRIDAY"));

		//---- SaturdayCheckBox ----
		m_SaturdayCheckBox.setText(Resource.getString("SCHEDULER_SATURDAY"));


		// Two rows of day boxes across four columns, a separator, then count and interval side by
		// side.
		GroupLayout layout = new GroupLayout(m_ScheduleRecurrencePanel);
		m_ScheduleRecurrencePanel.setLayout(layout);

		m_ScheduleRecurrencePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()));
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup( layout.createSequentialGroup()
					.addGap( 12 )
					.addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
						.addComponent(m_SundayCheckBox)
						.addComponent(m_ThursdayCheckBox) )
					.addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
						.addComponent(m_MondayCheckBox)
						.addComponent(m_FridayCheckBox) )
					.addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
						.addComponent(m_TuesdayCheckBox)
						.addComponent(m_SaturdayCheckBox) )
					.addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
						.addComponent(m_WednesdayCheckBox) ) )
				.addGroup( layout.createSequentialGroup()
					.addGap( 12 )
					.addComponent(m_Separator4)
                    .addGap( 12 ) )
				.addGroup(layout.createSequentialGroup()
					.addGap( 12 )
					.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(m_NoOfRecreatesLabel)
						.addComponent(m_NoOfRecreatesComboBox, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
					.addGap( 12 )
					.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(m_RecurEveryLabel)
						.addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) ) )
					)

		);

		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addGap( 6 )
			.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(m_SundayCheckBox)
		 			.addComponent(m_ThursdayCheckBox) )
		 		.addGroup(layout.createSequentialGroup()
		 			.addComponent(m_MondayCheckBox)
		 			.addComponent(m_FridayCheckBox) )
		 		.addGroup(layout.createSequentialGroup()
		 			.addComponent(m_TuesdayCheckBox)
		 			.addComponent(m_SaturdayCheckBox) )
		 		.addGroup(layout.createSequentialGroup()
		 			.addComponent(m_WednesdayCheckBox)))
		 	.addGap( 6 )
			.addComponent(m_Separator4, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
		 	.addGap( 6 )
			.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_NoOfRecreatesLabel)
		 			.addGap( 6 )
		 			.addComponent(m_NoOfRecreatesComboBox, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) )
		 		.addGroup( layout.createSequentialGroup()
		 			.addComponent(m_RecurEveryLabel)
		 			.addGap( 6 )
		 			.addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) ) )
			.addGap( 6 )
		);

		//---- adding actionListener for the day check boxes and the noOfRecreates combo box ----
		m_SundayCheckBox.addActionListener(this);
		// Each day box makes actionPerformed re-derive the select-all box.
		m_MondayCheckBox.addActionListener(this);
		m_TuesdayCheckBox.addActionListener(this);
		m_WednesdayCheckBox.addActionListener(this);
		m_ThursdayCheckBox.addActionListener(this);
		m_FridayCheckBox.addActionListener(this);
		m_SaturdayCheckBox.addActionListener(this);
		// A change in count toggles the recur-every label and combo in actionPerformed.
		m_NoOfRecreatesComboBox.addActionListener(this);
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Layout for MonthlySchedulePanel ">
	private void createMonthlySchedulePanel(){
		// Builds the monthly panel: twelve month boxes, a free-text days-of-month field, and its
		// own count and recur-every combos.
		m_NoOfRecreatesLabelMonthly = new JLabel();
		m_NoOfRecreatesComboBoxMonthly = new JComboBox<Integer>();
		m_RecurEveryComboBoxMonthly = new JComboBox<String>();
		m_RecurEveryLabelMonthly = new JLabel();
		m_JanCheckBox = new JCheckBox();
		m_FebCheckBox = new JCheckBox();
		m_MarCheckBox = new JCheckBox();
		m_AprCheckBox = new JCheckBox();
		m_MayCheckBox = new JCheckBox();
		m_JunCheckBox = new JCheckBox();
		m_JulCheckBox = new JCheckBox();
		m_AugCheckBox = new JCheckBox();
		m_SepCheckBox = new JCheckBox();
		m_OctCheckBox = new JCheckBox();
		m_NovCheckBox = new JCheckBox();
		m_DecCheckBox = new JCheckBox();
		m_Separator2 = new JSeparator();

		m_JanCheckBox.setText(Resource.getString("SCHEDULER_JANUARY"));
		// Every month box makes actionPerformed re-derive the select-all box.
		m_JanCheckBox.addActionListener(this);

		//---- FebCheckBox ----
		m_FebCheckBox.setText(Resource.getString("SCHEDULER_FEBRUARY"));
		m_FebCheckBox.addActionListener(this);

		//---- MarCheckBox ----
		m_MarCheckBox.setText(Resource.getString("SCHEDULER_MARCH"));
		m_MarCheckBox.addActionListener(this);

		//---- AprCheckBox ----
		m_AprCheckBox.setText(Resource.getString("SCHEDULER_APRIL"));
		m_AprCheckBox.addActionListener(this);

		//---- MayCheckBox ----
		m_MayCheckBox.setText(Resource.getString("SCHEDULER_MAY"));
		m_MayCheckBox.addActionListener(this);

		//---- JunCheckBox ----
		m_JunCheckBox.setText(Resource.getString("SCHEDULER_JUNE"));
		m_JunCheckBox.addActionListener(this);

		//---- JulCheckBox ----
		m_JulCheckBox.setText(Resource.getString("SCHEDULER_JULY"));
		m_JulCheckBox.addActionListener(this);

		//---- AugCheckBox ----
		m_AugCheckBox.setText(Resource.getString("SCHEDULER_AUGUST"));
		m_AugCheckBox.addActionListener(this);

		//---- SepCheckBox ----
		m_SepCheckBox.setText(Resource.getString("SCHEDULER_SEPTEMBER"));
		m_SepCheckBox.addActionListener(this);

		//---- OctCheckBox ----
		m_OctCheckBox.setText(Resource.getString("SCHEDULER_OCTOBER"));
		m_OctCheckBox.addActionListener(this);

		//---- NovCheckBox ----
		m_NovCheckBox.setText(Resource.getString("SCHEDULER_NOVEMBER"));
		m_NovCheckBox.addActionListener(this);

		//---- DecCheckBox ----
		m_DecCheckBox.setText(Resource.getString("SCHEDULER_DECEMBER"));
		m_DecCheckBox.addActionListener(this);

		m_MonthDatesLabel = new JLabel( Resource.getString("SCHEDULER_MONTH_DAYS") );
		m_MonthDatesLabel.setDisplayedMnemonic( Resource.getChar("SCHEDULER_MONTH_DAYS_MNEMONIC") );

		// Help label beside the days label that shows the SCHEDULER_DATES_QUICKHELP text about the
		// date format.
		QuickHelpLabel dateFormateExample = new QuickHelpLabel( Resource.getString("SCHEDULER_DATES_QUICKHELP") );

		// Free text read in getScheduleCreationDescriptor and parsed by
		// SamUtilities.getDateOfTheMonth.
		m_MonthDatesTextField = new JTextField();
		m_MonthDatesLabel.setLabelFor(m_MonthDatesTextField);
		m_MonthDatesTextField.setEditable(true);
		m_MonthDatesTextField.setMargin(new Insets(5,5,5,5));

		if (m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT){
			m_NoOfRecreatesLabelMonthly.setText(Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
			m_RecurEveryLabelMonthly.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
			m_NoOfRecreatesLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
			m_RecurEveryLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
		} else if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.PITGROUP){
			m_NoOfRecreatesLabelMonthly.setText(Resource.getString("PIT_GROUP_SCHEDULER_NUMBER_OF_PITS"));
			m_RecurEveryLabelMonthly.setText(Resource.getString("PIT_GROUP_SCHEDULER_FREQUENCY"));
			m_NoOfRecreatesLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
			m_RecurEveryLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
		}
		m_NoOfRecreatesLabelMonthly.setLabelFor(m_NoOfRecreatesComboBoxMonthly);

		m_NoOfRecreatesComboBoxMonthly.setModel(new DefaultComboBoxModel<Integer>(new Integer[] {
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			15, 16, 17, 18, 19, 20, 21, 22, 23, 24
		}));

		//---- recurEveryLabel ----
		m_RecurEveryLabelMonthly.setLabelFor(m_RecurEveryComboBoxMonthly);
		// Starts disabled for the same reason as the weekly recur-every controls: the count
		// defaults to 1.
		m_RecurEveryLabelMonthly.setEnabled(false);

		//---- recurEveryComboBox ----
		m_RecurEveryComboBoxMonthly.setModel(new DefaultComboBoxModel<String>(getRecurTimes()));
		m_RecurEveryComboBoxMonthly.setSelectedIndex(1);
		m_RecurEveryComboBoxMonthly.setEnabled(false);


		// The panel is given its layout here but is added to the selection layout only when
		// monthly is chosen or imported.
		GroupLayout layout = new GroupLayout(m_MonthlySchedulePanel);
		m_MonthlySchedulePanel.setLayout(layout);

		m_MonthlySchedulePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()));
		layout.setHorizontalGroup(
			layout.createParallelGroup( )
			.addGroup( layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_JanCheckBox)
					.addComponent(m_MayCheckBox)
					.addComponent(m_SepCheckBox) )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_FebCheckBox)
					.addComponent(m_JunCheckBox)
					.addComponent(m_OctCheckBox) )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_MarCheckBox)
					.addComponent(m_JulCheckBox)
					.addComponent(m_NovCheckBox) )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_AprCheckBox)
					.addComponent(m_AugCheckBox)
					.addComponent(m_DecCheckBox)) )
			.addGroup( layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent(m_Separator2)
				.addGap( 12 ) )
			.addGroup( layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent( m_MonthDatesLabel )
				.addComponent( dateFormateExample ) )
			.addGroup( layout.createSequentialGroup()
				.addGap( 12 )
				.addComponent( m_MonthDatesTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE ) )
			.addGroup(layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_NoOfRecreatesLabelMonthly)
					.addComponent(m_NoOfRecreatesComboBoxMonthly, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) )
				.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(m_RecurEveryLabelMonthly)
					.addComponent(m_RecurEveryComboBoxMonthly, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE) ) )
		);

		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addGap( 6 )
			.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_JanCheckBox)
					.addComponent(m_MayCheckBox)
					.addComponent(m_SepCheckBox) )
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_FebCheckBox)
					.addComponent(m_JunCheckBox)
					.addComponent(m_OctCheckBox) )
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_MarCheckBox)
					.addComponent(m_JulCheckBox)
					.addComponent(m_NovCheckBox) )
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_AprCheckBox)
					.addComponent(m_AugCheckBox)
					.addComponent(m_DecCheckBox))
				.addGap( 6 ) )
			.addComponent(m_Separator2, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap( 6 )
			.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent( m_MonthDatesLabel )
				.addComponent( dateFormateExample ) )
			.addComponent( m_MonthDatesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
			.addGap( 6 )
			.addGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_NoOfRecreatesLabelMonthly)
					.addGap( 6 )
					.addComponent(m_NoOfRecreatesComboBoxMonthly, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) )
				.addGroup( layout.createSequentialGroup()
					.addComponent(m_RecurEveryLabelMonthly)
					.addGap( 6 )
					.addComponent(m_RecurEveryComboBoxMonthly, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) ) )
			.addGap( 6 )
		);
		//---- adding actionListener for the noOfRecreates combo box ----
		m_NoOfRecreatesComboBoxMonthly.addActionListener(this);
	}
	//</editor-fold>

	//Action Listener
	@Override public void actionPerformed( ActionEvent event )
	{
		// The checks below are independent ifs, not else-ifs; since each source is one field, only
		// the matching branch does work.
		Object object = event.getSource();
		if ( object == m_EndDatePickerControl || object == m_StartDatePickerControl )
		{
			// Start changes update the minimum end date; end changes are validated against it.
			checkForDateIntervalValidity( object );
		}

		if ( object == m_selectAllCheckBox )
		{
			// Select-all applies to whichever set is shown: days in weekly mode, months otherwise.
			if ( m_WeeklyRadioButton.isSelected() )
			{
				SetAllDaysEnabled( m_selectAllCheckBox.isSelected() );
			}
			else
			{
				SetAllMonthsEnabled( m_selectAllCheckBox.isSelected() );
			}

		}
		if( object == m_SundayCheckBox )
		{
			// Ticking or unticking one day re-evaluates whether all seven are ticked.
			toggleSelectAllCheckBox();
		}
		if( object == m_MondayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		if ( object == m_TuesdayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		if ( object == m_WednesdayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		if  ( object == m_ThursdayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		if( object == m_FridayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		if( object == m_SaturdayCheckBox )
		{
			toggleSelectAllCheckBox();
		}
		// Only the End-by choice leaves the end picker editable.
		if ( object == m_NoendRadioButton )
		{
			m_EndDatePickerControl.setEnabled( false );
		}
		if ( object == m_EndbyRadioButton )
		{
			m_EndDatePickerControl.setEnabled( true );
		}
		if( object == m_NoOfRecreatesComboBox )
		{
			// With more than one run a day the interval matters, so recur-every is enabled; with
			// one run it is disabled. Example: choosing 3 enables it, going back to 1 disables it.
			if ( ( (Integer)m_NoOfRecreatesComboBox.getModel().getSelectedItem() ).intValue() > 1 )
			{
				m_RecurEveryLabel.setEnabled( true );
				m_RecurEveryComboBox.setEnabled( true );
			}
			else
			{
				m_RecurEveryLabel.setEnabled( false );
				m_RecurEveryComboBox.setEnabled( false );
			}
		}
		if( object == m_NoOfRecreatesComboBoxMonthly )
		{
			if ( ( (Integer)m_NoOfRecreatesComboBoxMonthly.getModel().getSelectedItem() ).intValue() > 1 )
			{
				m_RecurEveryLabelMonthly.setEnabled( true );
				m_RecurEveryComboBoxMonthly.setEnabled( true );
			}
			else
			{
				m_RecurEveryLabelMonthly.setEnabled( false );
				m_RecurEveryComboBoxMonthly.setEnabled( false );
			}
		}
		if ( object == m_WeeklyRadioButton )
		{
			// Switching mode changes the minimum (start or today plus 7 days for weekly, plus one
			// year for monthly), so an end date below the new minimum is pushed up to it and the
			// End-by text is refreshed.
			if( m_EndDatePickerControl.getDate().getTime() < getMinimumEndDate().getTimeInMillis() )
			{
				m_EndDatePickerControl.setDate( getMinimumEndDate().getTime() );
			}
			m_EndbyRadioButton.setText(
				MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"), m_DateFormat.format( getMinimumEndDate().getTime() ) ) );
			try
			{
				// GroupLayout.replace throws IllegalArgumentException when the first panel is not
				// in the layout, as when weekly is clicked while weekly already shows; the
				// exception is swallowed, and toggleSelectAllCheckBox is then skipped too.
				m_Layout.replace( m_MonthlySchedulePanel, m_ScheduleRecurrencePanel );
				toggleSelectAllCheckBox();
			}
			catch ( IllegalArgumentException e )
			{ }

			// The select-all text switches to the weekly label here and to the monthly label in
			// the branch below.
			m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
		}

		if ( object == m_MonthlyRadioButton )
		{
			if( m_EndDatePickerControl.getDate().getTime() < getMinimumEndDate().getTimeInMillis() )
			{
				m_EndDatePickerControl.setDate( getMinimumEndDate().getTime() );
			}
			m_EndbyRadioButton.setText(
				MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"), m_DateFormat.format( getMinimumEndDate().getTime() ) ) );
			try
			{
				// Same swap in the other direction; the exception again signals that the monthly
				// panel is already showing.
				m_Layout.replace( m_ScheduleRecurrencePanel, m_MonthlySchedulePanel );
				toggleSelectAllCheckBox();
			}
			catch ( IllegalArgumentException e )
			{ }
			m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_MONTHS"));
		}
		// Any month box re-evaluates whether all twelve are ticked.
		if(object == m_JanCheckBox || object == m_FebCheckBox || object == m_MarCheckBox ||
		   object == m_AprCheckBox || object == m_MayCheckBox || object == m_JunCheckBox ||
		   object == m_JulCheckBox || object == m_AugCheckBox || object == m_SepCheckBox ||
		   object == m_OctCheckBox || object == m_NovCheckBox || object == m_DecCheckBox)
		{
			toggleSelectAllCheckBox();
		}
	}

	//set all the days check boxes to true or false depending on the
	// value passed in
	private void SetAllDaysEnabled( boolean enabled )
	{
		// Sets the selected state, not the enabled state, of all seven day boxes.
		m_SundayCheckBox.setSelected( enabled );
		m_MondayCheckBox.setSelected( enabled );
		m_TuesdayCheckBox.setSelected( enabled );
		m_WednesdayCheckBox.setSelected( enabled );
		m_ThursdayCheckBox.setSelected( enabled );
		m_FridayCheckBox.setSelected( enabled );
		m_SaturdayCheckBox.setSelected( enabled );
	}

	//set all the months check boxes to true or false depending on the value passed in
	private void SetAllMonthsEnabled( boolean enabled )
	{
		// Sets the selected state, not the enabled state, of all twelve month boxes.
		m_JanCheckBox.setSelected( enabled );
		m_FebCheckBox.setSelected( enabled );
		m_MarCheckBox.setSelected( enabled );
		m_AprCheckBox.setSelected( enabled );
		m_MayCheckBox.setSelected( enabled );
		m_JunCheckBox.setSelected( enabled );
		m_JulCheckBox.setSelected( enabled );
		m_AugCheckBox.setSelected( enabled );
		m_SepCheckBox.setSelected( enabled );
		m_OctCheckBox.setSelected( enabled );
		m_NovCheckBox.setSelected( enabled );
		m_DecCheckBox.setSelected( enabled );
	}

	/**
	 * Builds the 48 interval labels that getIntervalTime later parses back and
	 * updatePanelWithSchedule indexes into.
	 */
	private String[] getRecurTimes(){
		String recurTimes[] = new String[RECUR_TIMES_ARRAY_LENGTH];

		// Recurrence intervals in half-hour steps
		float time = 0.5f;

		for(int index = 0; index < recurTimes.length; index ++){
			// Only the first step gets the singular "0.5 hour"; float steps of 0.5 are exact, so
			// the == tests hold.
			if(time == 0.5) {
				recurTimes[index] = time+ " hour";
			} else {
				// A fractional value keeps its decimal form, e.g. 1.5 gives "1.5 hours"; whole
				// values are cast, so 1.0 gives "1 hour" and 2.0 gives "2 hours", up to "24 hours"
				// at index 47.
				if ( ( int )time < time ) {
					recurTimes[index] = time + " hours";
				} else {
					recurTimes[index] = ( time == 1.0 )
										? ( int )time + " hour"
										: ( int )time + " hours";
				}
			}
			time = time + 0.5f;
		}
		return recurTimes;
	}

	/**
	 * Reads every control into a new descriptor with action RESNAP and enabled set. Dates become
	 * seconds shifted by the chosen zone, days or months become bit masks, and daily runs come
	 * from getDailySchedule. It returns null whenever errorCode is non-zero, so callers should
	 * check getErrorCode and getWarningCode after each call.
	 */
	public ScheduleCreationDescriptor getScheduleCreationDescriptor(){
		long startDateValue = 0;
		long endDateValue = 0;
		TimeZoneDescription timeZoneDescr = new TimeZoneDescription();
		long currentDateValue = 0;
		String currentDateString = null;
		String endDate = null;
		String currentHour = null;
		String currentMinute = null;
		boolean daysSelected[] = new boolean[7];

		SimpleDateFormat simpleDateFormathour = new SimpleDateFormat("HH");
		SimpleDateFormat simpleDateFormatminute = new SimpleDateFormat("mm");


		// Both codes are static and shared, so they are cleared before any check sets bits.
		errorCode = 0;
		warningCode = 0;

		// The displayed zone string is mapped to a zone ID; this zone drives every later
		// conversion in the method.
		String timeZoneString = (String)m_StartTimeZoneComboBox.getModel().getSelectedItem() ;
		TimeZone timeZone = TimeZone.getTimeZone( m_TimeZoneMap.getTimeZoneID( timeZoneString ) );

		// The start date is formatted in the picker's own zone to get its calendar day, then
		// reparsed in the schedule zone, so the day is kept and the time of day is dropped.
		m_DateFormat.setTimeZone( m_StartDatePickerControl.getTimeZone() );
		String startDate = m_DateFormat.format( m_StartDatePickerControl.getDate() );

		// we need to hand back the date in seconds that is adjusted for the schedule timezone.
		Calendar calendar = Calendar.getInstance(timeZone);
		// From here on m_DateFormat parses in the schedule zone, which getSecondsForTheDate
		// depends on.
		m_DateFormat.setTimeZone(timeZone);

		simpleDateFormathour.setTimeZone(timeZone);
		simpleDateFormatminute.setTimeZone(timeZone);
		try
		{
			// getSecondsForTheDate adds the raw offset to local midnight. For a zone five hours
			// behind UTC, midnight is 05:00 UTC and adding -18000 s gives 00:00 UTC of the same
			// day; in daylight time midnight is 04:00 UTC, the raw offset gives 23:00 of the day
			// before, and adding the 3600 s of DST savings restores 00:00.
			if ( timeZone.inDaylightTime( m_DateFormat.parse( startDate ) ) )
			{
				startDateValue = getSecondsForTheDate(startDate,timeZone)
								 + timeZone.getDSTSavings() / THOUSAND ;
			}
			else
			{
				startDateValue = getSecondsForTheDate(startDate,timeZone);
			}
		}
		catch ( ParseException e )
		{
			// On a parse failure startDateValue stays 0 and only the stack trace is printed.
			e.printStackTrace();
		}

		// create a Recurrence class to hand the end date and recurrence type to the api.
		Recurrence recurrence = new Recurrence();
		RecurrenceType recType = new RecurrenceType();

		// With no end date endDateValue stays 0 and the recurrence type alone marks the schedule
		// unlimited.
		if ( m_NoendRadioButton.isSelected() )
		{
			recType.setValue( RecurrenceType.RECURRENCE_UNLIMITED ); // no end date
		}
		else
		{
			recType.setValue( RecurrenceType.RECURRENCE_END_DATE ); // ends on the end date

			// The end date goes through the same day-only format/reparse and zone shift as the
			// start date, plus noOfSecondsInDay so the whole last day is included.
			m_DateFormat.setTimeZone( m_EndDatePickerControl.getTimeZone() );
			endDate = m_DateFormat.format( m_EndDatePickerControl.getDate() );
			try
			{
				m_DateFormat.setTimeZone(timeZone);
				if ( timeZone.inDaylightTime( m_DateFormat.parse( endDate ) ) )
				{
					endDateValue = getSecondsForTheDate(endDate,timeZone) + noOfSecondsInDay
						+ ( timeZone.getDSTSavings() / THOUSAND );
				}
				else
				{
					endDateValue = getSecondsForTheDate(endDate,timeZone) + noOfSecondsInDay;
				}
			}
			catch ( ParseException e )
			{
				e.printStackTrace();
			}
		}
		// create a date for now
		currentDateString = m_DateFormat.format(Calendar.getInstance(timeZone).getTime());
		//Get the hour
		currentHour = simpleDateFormathour.format(Calendar.getInstance(timeZone).getTime());
		currentMinute = simpleDateFormatminute.format(Calendar.getInstance(timeZone).getTime());

		// Current wall-clock time in the schedule zone as minutes after midnight; for example
		// 14:37 gives 14 * 60 + 37 = 877.
		int currentTimeInMinutes = (Integer.parseInt(currentHour)) * MINUTES_IN_AN_HOUR +
								   (Integer.parseInt (currentMinute));
		try
		{
			// Today's midnight shifted exactly like the start date, so the two values compare
			// directly.
			if ( timeZone.inDaylightTime( m_DateFormat.parse( currentDateString ) ) )
			{
				currentDateValue = getSecondsForTheDate(currentDateString,timeZone) + ( timeZone.getDSTSavings() / THOUSAND );
			}
			else
			{
				currentDateValue = getSecondsForTheDate(currentDateString,timeZone);
			}
		}
		catch ( ParseException noExceptionPossible )
		{
			// This exception can't happen, so we can ignore it.
		}

		// Every descriptor built here uses the RESNAP action and is created enabled.
		ScheduleCreationDescriptor scheduleCreationDescriptor = new ScheduleCreationDescriptor();
		ScheduleAction scheduleAction = new ScheduleAction();
		scheduleAction.setValue( ScheduleAction.SCHED_ACTION_RESNAP );
		scheduleCreationDescriptor.setAction( scheduleAction );
		scheduleCreationDescriptor.setEnabled( true );
		Schedule schedule = new Schedule();
		ScheduleCalendar schedCalendar = new ScheduleCalendar();

		schedule.setStartDate( startDateValue );

		// Zero for unlimited schedules; otherwise the end-of-day seconds computed above.
		recurrence.setRecurrenceEndDate( endDateValue );
		recurrence.setRecurrenceType( recType );
		schedule.setRecurrence( recurrence );

		ScheduleMethod scheduleMethod = new ScheduleMethod();



		// DEFINE CALENDAR FOR WEEKLY SCHEDULE
		if ( m_WeeklyRadioButton.isSelected() )
		{
			scheduleMethod.setValue( ScheduleMethod.SCHEDULE_METHOD_WEEKLY ); // weekly
			schedCalendar.setScheduleMethod(scheduleMethod);

			ScheduleWeekly scheduleWeekly = new ScheduleWeekly();
			// Select-all sets 127 first; the individual ORs that follow add nothing then. Without
			// it, Monday, Wednesday and Friday give 2 | 8 | 32 = 42.
			int daysOfWeek = 0;
			if ( m_selectAllCheckBox.isSelected() )
			{
				daysOfWeek = ALL_DAYS_SELECTED ;
			}
			if ( m_MondayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 2 );
				daysSelected[ONE] = true ;
			}
			if ( m_TuesdayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 4 );
				daysSelected[2] = true ;
			}
			if ( m_WednesdayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 8 );
				daysSelected[3] = true ;
			}
			if ( m_ThursdayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 16 );
				daysSelected[4] = true ;
			}
			if ( m_FridayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 32 );
				daysSelected[5] = true ;
			}
			if ( m_SaturdayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 64 );
				daysSelected[6] = true ;
			}
			if ( m_SundayCheckBox.isSelected() )
			{
				daysOfWeek |= ( 1 );
				daysSelected[0] = true ;
			}

			// Also sets m_StartTimeInMinutes and may set error bit 0x4 when the runs spill past
			// midnight.
			DailySchedule dailySchedule = getDailySchedule( m_NoOfRecreatesComboBox,
															m_RecurEveryComboBox ) ;

			// No weekday chosen sets error bit 0x2, so the method will return null.
			if ( daysOfWeek == 0 )
			{
				errorCode |= 0x00000002;
			}

			// When the start is today or earlier, calendar is moved to today's midnight in the
			// schedule zone.
			if ( startDateValue <= currentDateValue )
			{
				try
				{
					calendar.setTime( m_DateFormat.parse( currentDateString ) );
				}
				catch ( ParseException ignore ) {}
			}

			scheduleWeekly.setDaysOfWeek( daysOfWeek );
			scheduleWeekly.setDailySchedule( dailySchedule );
			schedCalendar.setWeekly( scheduleWeekly );
			schedule.setCalendar( schedCalendar );
		}
		// DEFINE CALENDAR FOR MONTHLY SCHEDULE
		else
		{
			// The monthly branch uses the monthly-by-date method with its own count and interval
			// combos.
			scheduleMethod.setValue( ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE ); // monthly by date
			schedCalendar.setScheduleMethod(scheduleMethod);

			ScheduleMonthlyByDate scheduleMonthly = new ScheduleMonthlyByDate();

			// Also rebuilds m_MonthsSelected, which the past-start-time check below reads.
			int months = getMonths();
			if ( months == 0 )
			{
				errorCode |= 0x00000008;
			}

			DailySchedule dailySchedule = getDailySchedule( m_NoOfRecreatesComboBoxMonthly,
															m_RecurEveryComboBoxMonthly ) ;

			// Element 0 is cast to the Integer handed on as days of month, zero meaning no day was
			// parsed; element 1 is cast to an int[] of day numbers.
			Object [] datesSelected = SamUtilities.getDateOfTheMonth( m_MonthDatesTextField.getText().trim() );
			int dates = (Integer)datesSelected[0];
			if( dates == 0 )
			{
				errorCode |= 0x00000010 ;
			}

			// An invalid month/day mix is only a warning; the descriptor is still returned.
			if ( SamUtilities.isDateOfMonthInvalid( months, dates ) )
			{
				warningCode |= 0x00000002 ;
			}

			// Warns when today's month and day are both selected but the start time has already
			// passed. Example: start 08:00 (480) and now 14:37 (877) with today's month ticked and
			// today's day listed sets warning bit 0x1. calendar still holds now in the schedule
			// zone here.
			if ( ( m_StartTimeInMinutes < currentTimeInMinutes ) &&
				 ( m_MonthsSelected.contains( calendar.get( Calendar.MONTH ) ) ) &&
				 ( dates != 0 ) )
			{
				int[] dateList = (int[])datesSelected[1];
				for ( int date : dateList )
				{
					if ( date == calendar.get( Calendar.DAY_OF_MONTH ) )
					{
						warningCode |= 0x00000001 ;
					}
				}
			}

			// The days value and months mask are passed to the monthly calendar as computed above.
			scheduleMonthly.setDailySchedule( dailySchedule );
			scheduleMonthly.setDaysOfMonth( dates );
			scheduleMonthly.setMonthsOfYear( months );
			schedCalendar.setMonthlyByDate( scheduleMonthly );
			schedule.setCalendar( schedCalendar );
		}
		// try to set the tz description

		timeZoneDescr = SamUtilities.getTimeZoneDescription( timeZone ) ;
		// The zone description lets updatePanelWithSchedule and the import table read the zone
		// back later.
		schedule.setTimezone( timeZoneDescr );

		scheduleCreationDescriptor.setSchedule(schedule);
		// The schedule is fully built even on error, but callers then receive null and must read
		// getErrorCode.
		if ( errorCode != 0 )
		{
			return null;
		}
		return scheduleCreationDescriptor;
	}

	/**
	 * Builds the daily part from a count combo and an interval combo, and checks that the last run
	 * still falls inside the day. Example: start 22:00 (1320 min), 3 runs one hour apart ends at
	 * 1320 + 60 * 2 = 1440, which passes; 4 runs reach 1500 and set error bit 0x4. With one run
	 * the interval is multiplied by 0.
	 */
	private DailySchedule getDailySchedule( JComboBox timesPerDay, JComboBox timeInterval )
	{
		DailySchedule dailySchedule = new DailySchedule();

		int intervalBetweenRecreates = (Integer)timesPerDay.getModel().getSelectedItem() ;
		// The start-time combo's selected item is cast to the base class's CalendarWrapper, so it
		// must hold one.
		Calendar calStartTime = ( (BaseSchedulePanel.CalendarWrapper)getStartTimeComboBox().
								  getSelectedItem() ).getCalendarTime() ;

		//Get the selected start time in hours and minutes
		int hour = calStartTime.get( Calendar.HOUR_OF_DAY ) ;
		int min = calStartTime.get( Calendar.MINUTE ) ;

		//Find last schedule takes place at HH:MM
		int lastScheduleTakesPlaceAt = hour * MINUTES_IN_AN_HOUR  +
									   min + getIntervalTime( timeInterval ) *
									   ( intervalBetweenRecreates - 1 ) ;

		if ( lastScheduleTakesPlaceAt > HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR )
		{
			errorCode |= 0x00000004;
		}

		// S E T   S C H E D U L E   D A I L Y   V A L U E S
		m_StartTimeInMinutes = hour * MINUTES_IN_AN_HOUR + min ;
		// Time of day in seconds after midnight: hour * 3600 + min * 60, so 08:30 gives 30600.
		dailySchedule.setTimeOfDay( hour * MINUTES_IN_AN_HOUR * MINUTES_IN_AN_HOUR + min * 60 );
		dailySchedule.setTimesPerDay( intervalBetweenRecreates );
		// The interval is stored even for one run a day, when its combo is disabled.
		dailySchedule.setEveryNMinutes( getIntervalTime( timeInterval ) );

		return dailySchedule ;
	}

	/**
	 * Builds the month bit mask (January = 1 up to December = 2048) and the matching zero-based
	 * month list. Example: January, March and December give 1 | 4 | 2048 = 2053 and the list [0,
	 * 2, 11]. When select-all is on it returns 4095 at once and the list stays empty.
	 */
	private int getMonths()
	{
		int monthSelected = 0;
		// A new list on every call, so months from an earlier call never linger.
		m_MonthsSelected = new ArrayList<Integer>();
		// Calendar Month or Day of the year starts at 0
		if(m_selectAllCheckBox.isSelected())
		{
			monthSelected = ALL_MONTHS_SELECTED;
			return monthSelected;
		}

		if ( m_JanCheckBox.isSelected() )
		{
			monthSelected |= (1 );
			m_MonthsSelected.add( 0 );
		}

		if ( m_FebCheckBox.isSelected() )
		{
			monthSelected |= ( 2 );
			m_MonthsSelected.add( 1 );
		}

		if ( m_MarCheckBox.isSelected() )
		{
			monthSelected |= ( 4 );
			m_MonthsSelected.add( 2 );
		}

		if ( m_AprCheckBox.isSelected() )
		{
			monthSelected |= ( 8 );
			m_MonthsSelected.add( 3 );
		}

		if ( m_MayCheckBox.isSelected() )
		{
			monthSelected |= ( 16 );
			m_MonthsSelected.add( 4 );
		}

		if ( m_JunCheckBox.isSelected() )
		{
			monthSelected |= ( 32 );
			m_MonthsSelected.add( 5 );
		}

		if ( m_JulCheckBox.isSelected() )
		{
			monthSelected |= ( 64 );
			m_MonthsSelected.add( 6 );
		}

		if ( m_AugCheckBox.isSelected() )
		{
			monthSelected |= ( 128 );
			m_MonthsSelected.add( 7 );
		}

		if ( m_SepCheckBox.isSelected() )
		{
			monthSelected |= ( 256 );
			m_MonthsSelected.add( 8 );
		}

		if ( m_OctCheckBox.isSelected() )
		{
			monthSelected |= ( 512 ) ;
			m_MonthsSelected.add( 9 );
		}
		if ( m_NovCheckBox.isSelected() )
		{
			monthSelected |= ( 1024 ) ;
			m_MonthsSelected.add( 10 );
		}
		if ( m_DecCheckBox.isSelected() )
		{
			monthSelected |= ( 2048 ) ;
			m_MonthsSelected.add( 11 );
		}
		return monthSelected ;
	}

	/**
	 * Fills every control from an existing schedule: zone, start date, weekly or monthly mode,
	 * count, interval, start time, days or months, and end date. It undoes the zone shifts made
	 * when the schedule was created and sets m_IsEndDateUpdateRequired when the stored end date is
	 * already past.
	 */
	public void updatePanelWithSchedule( Schedule schedule )
	{
		// Get the selected Timezone's offset
		int timeZoneOffset = schedule.getTimezone().getTzOffset();
		// The zone offset read above is in seconds, since every use multiplies it by THOUSAND.
		int index = 0 ;
		int recurTimeIndex = 0;
		int everyNHours = 0;
		String startDate = null;
		String endDate = null;

		Date date = null;

		long currentDateValue = 0 ;
		long endDateValue = 0 ;
		// Cleared first so only this import's end date decides whether the dialog moves the end
		// picker.
		m_IsEndDateUpdateRequired = false ;
		//selecting the timezone from the list
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone( schedule.getTimezone().getTzLabel() ) ;
		// The shared format is now in the schedule's zone and stays that way for later callers.
		m_DateFormat.setTimeZone( timeZone ) ;
		//setting start date to the one present in the schedule
		try
		{
			// This first conversion serves only to ask whether the date falls in daylight time;
			// the branches then subtract the stored offset and, in daylight time, the DST savings,
			// mirroring what getScheduleCreationDescriptor added.
			date = m_DateFormat.parse( m_DateFormat.format(
				schedule.getStartDate() * THOUSAND - schedule.getTimezone().getTzOffset() * THOUSAND ) ) ;

			if ( timeZone.inDaylightTime ( date ) )
			{
				startDate = m_DateFormat.format( schedule.getStartDate() * THOUSAND -
					timeZoneOffset * THOUSAND - timeZone.getDSTSavings() );
			}
			else
			{
				startDate = m_DateFormat.format( schedule.getStartDate() * THOUSAND -
					timeZoneOffset * THOUSAND );
			}

			// The picker gets the schedule zone before the date so the day is shown in that zone.
			m_StartDatePickerControl.setTimeZone ( timeZone ) ;
			setDateToDatePickerControl( m_StartDatePickerControl, m_DateFormat.parse( startDate ) );
		}
		catch ( ParseException exp )
		{
			TRACE_COMPONENT.println( Level.SEVERE, "Exception while parsing the start date for the schdeule" ) ;
		}

		// set the Timezone
		index = m_TimeZoneMap.getSelectedTimeZoneIndex( schedule.getTimezone().getTzLabel() );
		// A zone label not found gives -1; the combo and the note are then left as they were.
		if ( index != -1 )
		{
			m_StartTimeZoneComboBox.setSelectedIndex( index );
			m_TimeZoneNote.setVisible( false );
		}

		// Update Weekly or monthly Radio button information.
		if ( schedule.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_WEEKLY )
		{
			m_WeeklyRadioButton.setSelected( true );
			try
			{
				// The exception means the weekly panel is already in the layout.
				m_Layout.replace( m_MonthlySchedulePanel, m_ScheduleRecurrencePanel ) ;
			}
			catch ( IllegalArgumentException e )
			{ }

			DailySchedule dailySchedule = schedule.getCalendar().getWeekly().getDailySchedule() ;

			// Autoboxed counts 1 to 24 match the model's items; the combo fires an action event,
			// and actionPerformed updates the recur-every enablement.
			m_NoOfRecreatesComboBox.setSelectedItem( dailySchedule.getTimesPerDay() );

			// Inverts getRecurTimes indexing: 90 minutes gives 1 hour plus a half, index 2 ("1.5
			// hours"); 120 gives index 2 * 2 - 1 = 3 ("2 hours"); 30 gives index 0; 0 gives -1,
			// clamped below.
			everyNHours =  dailySchedule.getEveryNMinutes() / MINUTES_IN_AN_HOUR ;
			recurTimeIndex = dailySchedule.getEveryNMinutes() % MINUTES_IN_AN_HOUR == 0 ?
							 2 *everyNHours - 1 : 2 * everyNHours ;
			if ( recurTimeIndex < 0 )
			{
				recurTimeIndex = 0 ;
			}

			m_RecurEveryComboBox.setSelectedIndex( recurTimeIndex );

			// Update Start Time
			//Set start time
			setStartTimeComboBox( dailySchedule ) ;

			//Set Days of week selected
			m_selectAllCheckBox.setSelected( false );
			m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
			// All day boxes are cleared first so only the bits in the imported mask end up ticked.
			SetAllDaysEnabled( false );

			ScheduleWeekly weekly = schedule.getCalendar().getWeekly();
			int daysOFWeek = weekly.getDaysOfWeek() ;
			// A mask of 127 ticks select-all and every day; otherwise each bit ticks its day, so
			// 42 ticks Monday, Wednesday and Friday.
			if ( daysOFWeek == ALL_DAYS_SELECTED )
			{
				m_selectAllCheckBox.setSelected( true );
				SetAllDaysEnabled( true );
			}
			else
			{
				if ( ( daysOFWeek & 1 ) == 1 )
				{
					m_SundayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 2 ) == 2 )
				{
					m_MondayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 4 ) == 4 )
				{
					m_TuesdayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 8 ) == 8 )
				{
					m_WednesdayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 16 ) == 16 )
				{
					m_ThursdayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 32) == 32 )
				{
					m_FridayCheckBox.setSelected( true );
				}
				if ( ( daysOFWeek & 64 ) == 64 )
				{
					m_SaturdayCheckBox.setSelected( true );
				}
			}

		}
		else if ( schedule.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE )
		{
			// The monthly path mirrors the weekly one using the monthly combos and month boxes.
			m_MonthlyRadioButton.setSelected( true );
			try
			{
				m_Layout.replace( m_ScheduleRecurrencePanel, m_MonthlySchedulePanel );
			}
			catch ( IllegalArgumentException e )
			{ }

			DailySchedule dailySchedule = schedule.getCalendar().getMonthlyByDate().getDailySchedule();

			m_NoOfRecreatesComboBoxMonthly.setSelectedItem( dailySchedule.getTimesPerDay() );

			//Update Recur time every
			everyNHours = dailySchedule.getEveryNMinutes() / MINUTES_IN_AN_HOUR ;
			// Same interval-to-index inversion as in the weekly branch.
			recurTimeIndex = dailySchedule.getEveryNMinutes() % MINUTES_IN_AN_HOUR == 0 ?
							 2 *everyNHours - 1 : 2 * everyNHours ;
			if ( recurTimeIndex < 0 )
			{
				recurTimeIndex = 0 ;
			}

			m_RecurEveryComboBoxMonthly.setSelectedIndex( recurTimeIndex );

			//Set start time
			setStartTimeComboBox( dailySchedule ) ;

			//Set Days of Month Days
			m_selectAllCheckBox.setSelected( false );
			m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_MONTHS"));
			SetAllMonthsEnabled( false );
			ScheduleMonthlyByDate monthly = schedule.getCalendar().getMonthlyByDate();
			int monthsOfTheYear = monthly.getMonthsOfYear() ;
			int daysOfTheMonth = monthly.getDaysOfMonth() ;
			// 4095 ticks select-all and every month; otherwise each bit from 1 to 2048 ticks
			// January to December.
			if ( monthsOfTheYear == ALL_MONTHS_SELECTED )
			{
				m_selectAllCheckBox.setSelected( true );
				SetAllMonthsEnabled( true );
			}
			else
			{
				if ( ( monthsOfTheYear & 1 ) == 1 )
				{
					m_JanCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 2 ) == 2 )
				{
					m_FebCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 4 ) == 4 )
				{
					m_MarCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 8 ) == 8 )
				{
					m_AprCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 16 ) == 16 )
				{
					m_MayCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 32) == 32 )
				{
					m_JunCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 64 ) == 64 )
				{
					m_JulCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 128) == 128 )
				{
					m_AugCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 256 ) == 256 )
				{
					m_SepCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 512) == 512 )
				{
					m_OctCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 1024 ) == 1024 )
				{
					m_NovCheckBox.setSelected( true );
				}
				if ( ( monthsOfTheYear & 2048 ) == 2048 )
				{
					m_DecCheckBox.setSelected( true );
				}
			}
			// The days-of-month value is turned back into editable text by
			// SamUtilities.convertDates.
			m_MonthDatesTextField.setText( SamUtilities.convertDates( daysOfTheMonth ) ) ;
		}

		//Update End by Radio Button information
		RecurrenceType recurrenceType = schedule.getRecurrence().getRecurrenceType() ;
		// Unlimited schedules select No end and disable the end picker.
		if ( recurrenceType.getValue() == RecurrenceType.RECURRENCE_UNLIMITED )
		{
			m_NoendRadioButton.setSelected( true );
			m_EndDatePickerControl.setEnabled( false );
		}
		else
		{
			m_EndbyRadioButton.setSelected( true ) ;
			try
			{
				// The same daylight test and offset undo as the start date; endDateValue is in
				// milliseconds here, unlike the seconds stored in the schedule.
				date = m_DateFormat.parse( m_DateFormat.format (
					schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND -
					schedule.getTimezone().getTzOffset() * THOUSAND ) ) ;

				if ( timeZone.inDaylightTime( date ) )
				{
					endDateValue = schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND -
						timeZoneOffset * THOUSAND - timeZone.getDSTSavings();
					endDate = m_DateFormat.format(endDateValue);
				}
				else
				{
					endDateValue =
						schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND - timeZoneOffset * THOUSAND ;
					endDate = m_DateFormat.format(endDateValue);
				}
				// The picker's zone is set first, then the date, through the same-date workaround
				// helper.
				m_EndDatePickerControl.setTimeZone ( timeZone ) ;
				setDateToDatePickerControl( m_EndDatePickerControl, m_DateFormat.parse( endDate ) );

				// The End-by text shows the minimum end date, which depends on the start date and
				// mode just imported.
				m_EndbyRadioButton.setText(
					MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),
					m_DateFormat.format( getMinimumEndDate().getTime() ) ) );
				// Today's midnight in the schedule zone, obtained by format and reparse, as the
				// cut-off for a past end date.
				String currentDateValueStr = m_DateFormat.format( Calendar.getInstance().getTime() ) ;
				try
				{
					currentDateValue = m_DateFormat.parse( currentDateValueStr ).getTime() ;
				}
				catch ( ParseException e )
				{
					TRACE_COMPONENT.println( Level.SEVERE, "Parsing of the currentDate resulted in an error" ) ;
				}
				// A past end date only sets the flag; SelectScheduleDialog applies the correction
				// after import.
				if ( endDateValue < currentDateValue )
				{
					m_IsEndDateUpdateRequired = true ;
				}
			}
			catch ( ParseException exp )
			{
				TRACE_COMPONENT.println( Level.SEVERE, "Exception while parsing the end date for the schdeule" ) ;
			}
		}
	}

	// For a given interval entry return the time between intervals in minutes
	private int getIntervalTime( JComboBox timeInterval )
	{
		// Expects labels from getRecurTimes. A label with a dot adds 30 minutes to the whole hours
		// before it, so "1.5 hours" gives 90 and "0.5 hour" gives 30; otherwise the number before
		// the first space is taken, so "2 hours" gives 120.
		String interval = (String) timeInterval.getSelectedItem();
		int index = 0 ;
		int hours = 0;
		int totalMinutes = 0 ;

		if ( interval.contains( "." ) )
		{
			index = interval.indexOf( "." );
			hours = Integer.parseInt( interval.substring( 0,index ) );
			totalMinutes = hours * MINUTES_IN_AN_HOUR + 30 ;
		}
		else
		{
			index = interval.indexOf( " " ) ;
			hours = Integer.parseInt( interval.substring( 0,index ) ) ;
			totalMinutes = hours * MINUTES_IN_AN_HOUR ;
		}
		return totalMinutes ;
	}

	@Override public void setEnabled( boolean enabled )
	{
		// Walks the whole schedule panel tree rather than setting this component's own enabled
		// flag.
		setEnablePanel( m_SchedulePanel, enabled );
	}

	public Schedule getSelectedSchedule()
	{
		// Needs a selected row; the import button that calls it is enabled only while the table
		// selection is non-empty.
		return ( (ScheduleInstanceInfo)m_ExistingScheduleTable.getSelectedObjects()[0] ).getSchedule() ;
	}

	public JPanel getExistingSchedulePanel()
	{
		// Each call builds a new table and replaces m_ExistingScheduleTable.
		return createContentPanel() ;
	}

	public ObjectJTable getExistingScheduleTable()
	{
		return m_ExistingScheduleTable ;
	}

	private JPanel createContentPanel()
	{
		// Builds a labelled, single-selection table of the array's existing schedules, newest
		// start date first.
		m_ExistingScheduleScrollPane = new JScrollPane();

		ExistingSchedulesTableModel existingScheduleModal = new ExistingSchedulesTableModel();
		m_ExistingScheduleTable = new ObjectJTable( existingScheduleModal );
		m_ExistingScheduleTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_ExistingScheduleTable.setRowSelectionAllowed( true );
		m_ExistingScheduleScrollPane.setViewportView( m_ExistingScheduleTable );
		// The rows come from the facade at the time this panel is built; the list is not refreshed
		// afterwards.
		existingScheduleModal.setObjectList(
			Arrays.asList( m_Facade.getStorageArrayInfo().getScheduleInfos() ) );
		JLabel existingScheduleLabel =
			new JLabel( Resource.getString( "EXISTING_SCHEDULES_LABEL" ) );
		existingScheduleLabel.setDisplayedMnemonic( Resource.getChar( "EXISTING_SCHEDULES_MNEMONIC" ) );
		existingScheduleLabel.setLabelFor( m_ExistingScheduleTable );
		// The start and end columns report Timestamp as their class, so this renderer draws them.
		m_ExistingScheduleTable.setDefaultRenderer( Timestamp.class, new NumericCellRenderer() ) ;
		m_ExistingScheduleTable.setTableRowAndColumnSizes( );
		// About 850 pixels wide and tall enough for 12 rows at the table's current row height.
		m_ExistingScheduleTable
				.setPreferredScrollableViewportSize(
						new Dimension ( EXISTING_SCHEDULE_TABLE_PREFERRED_WIDTH  ,
								EXISTING_SCHEDULE_TABLE_DEFAULT_ROW_COUNT *
								m_ExistingScheduleTable.getRowHeight() ) );
		// The row sorter must exist before the descending start-date sort key is applied to it.
		m_ExistingScheduleTable.setAutoCreateRowSorter( true );
		List<RowSorter.SortKey> keys = new ArrayList<>();
		keys.add( new RowSorter.SortKey( ExistingSchedulesTableModel.START_DATE_COLUMN,
										 SortOrder.DESCENDING ) );
		m_ExistingScheduleTable.getRowSorter().setSortKeys( keys );

		// The listener is attached only if the import button already exists, which
		// SelectScheduleDialog ensures by creating it before building this panel; a panel from
		// getExistingSchedulePanel alone gets no listener.
		if ( m_ImportButton != null )
		{
			m_ExistingScheduleTable.getSelectionModel().addListSelectionListener(
													new ListSelectionListener()
			{
				@Override public void valueChanged( ListSelectionEvent event )
				{
					ListSelectionModel model = (ListSelectionModel)event.getSource();
					if ( model.isSelectionEmpty() )
					{
						m_ImportButton.setEnabled( false );
					}
					else
					{
						m_ImportButton.setEnabled( true );
					}
				}
			} );
		}

		JPanel panel = new JPanel();

		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		layout.setHorizontalGroup(
			layout.createParallelGroup()
			.addComponent(existingScheduleLabel)
			.addComponent(m_ExistingScheduleScrollPane));

		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(existingScheduleLabel)
			.addComponent(m_ExistingScheduleScrollPane));

		return panel;
	}

	// Enables or disables every component of the panel, descending into nested panels
	private void setEnablePanel( JPanel panel, boolean enabled )
	{
		// Recurses into nested panels and enables or disables only the components that are not
		// JPanels.
		Component[] containers = panel.getComponents();
		for ( Component container : containers )
		{
			if ( container instanceof JPanel )
			{
				setEnablePanel( (JPanel)container, enabled );
			}
			else
			{
				container.setEnabled( enabled );
			}
		}
		// A blanket enable would wrongly enable recur-every for a single run and the import link
		// with no schedules, so both are re-evaluated afterwards.
		if ( enabled )
		{
			// the recurrence interval only applies when more than one is created per day
			if ( ( (Integer)m_NoOfRecreatesComboBox.getModel().getSelectedItem() ).intValue() > 1 )
			{
				m_RecurEveryLabel.setEnabled( true );
				m_RecurEveryComboBox.setEnabled( true );
			}
			else
			{
				m_RecurEveryLabel.setEnabled( false );
				m_RecurEveryComboBox.setEnabled( false );
			}

			// Same empty-list check as in createScheduleSelectionPanel.
			ScheduleInstanceInfo[] scheduleInstances = m_Facade.getStorageArrayInfo().getScheduleInfos();
			if ( scheduleInstances == null || scheduleInstances.length == 0 )
			{
				TRACE_COMPONENT.println( Level.WARNING, "No existing schedules available" );
				m_ImportSettingsHyperLink.setEnabled( false );
				m_ImportSettingsHyperLink.setForeground( Color.GRAY );
			}
		}
	}

	// If the picker already holds this date, move it to the next day first so the new date is applied
	private void setDateToDatePickerControl( AccessibleJXDatePickerWrapper picker, Date date )
	{
		if ( date != null )
		{
			// The comparison uses the month view's normalized date, so any time on the same day
			// counts as equal; a null date is ignored.
			if ( picker.getMonthView().getSelectionModel().getNormalizedDate( date ).equals( picker.getDate() ) )
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime( date );
				calendar.add( Calendar.DATE, 1 );
				picker.setDate( calendar.getTime() );
			}
			picker.setDate( date );
		}
	}

	/**
	 * Document-modal import dialog owned by the panel's parent; it adds its own Import and Cancel
	 * buttons instead of standard ones.
	 */
	private class SelectScheduleDialog extends ParentModalDialogV2
				  implements ActionListener
	{
		public SelectScheduleDialog()
		{
			// NO_BUTTONS suppresses the standard buttons so the Import button below can be added.
			super( GenericSchedulePanel.this.m_Parent, Dialog.ModalityType.DOCUMENT_MODAL,
				   DialogPanel.ButtonOption.NO_BUTTONS,
				   null );

			setTitle( Resource.getString( "IMPORT_SCHEDULE_SETTINGS_TITLE" ) );

			// Created before createContentPanel runs so that method can attach the selection
			// listener; it starts disabled until a row is chosen.
			m_ImportButton = new JButton( Resource.getString( "IMPORT_BUTTON" ) ) ;
			m_ImportButton.setMnemonic( Resource.getChar( "IMPORT_BUTTON_MNEMONIC" ) );
			addButton( m_ImportButton ) ;
			m_ImportButton.addActionListener( this );
			m_ImportButton.setEnabled( false ) ;

			addCancelButton();

			// Builds a new table through the outer panel, replacing its m_ExistingScheduleTable.
			setContentPanel( new ContentPanel(GenericSchedulePanel.this.createContentPanel()) );
		}

		@Override public void actionPerformed( ActionEvent event )
		{
			Object component = event.getSource() ;
			if ( component == m_ImportButton )
			{
				// Copies the chosen schedule into the panel, then corrects a past end date before
				// closing.
				updatePanelWithSchedule( getSelectedSchedule() );
				if ( m_IsEndDateUpdateRequired )
				{
						m_EndDatePickerControl.setDate( getMinimumEndDate().getTime() );
				}
				close() ;
			}
		}

	}

	private void toggleSelectAllCheckBox()
	{
		// Checks only the set that is showing: days in weekly mode, months in monthly mode.
		if ( m_WeeklyRadioButton.isSelected() )
		{
			 if ( m_SundayCheckBox.isSelected() && m_MondayCheckBox.isSelected() &&
				  m_TuesdayCheckBox.isSelected() && m_WednesdayCheckBox.isSelected() &&
			 	  m_ThursdayCheckBox.isSelected() && m_FridayCheckBox.isSelected() &&
			 	  m_SaturdayCheckBox.isSelected() )
			 {
				 m_selectAllCheckBox.setSelected(true);
			 }
			 else
			 {
				 m_selectAllCheckBox.setSelected(false);
			 }
		}
		else if ( m_MonthlyRadioButton.isSelected() )
		{
			 if ( m_JanCheckBox.isSelected() && m_FebCheckBox.isSelected() &&
				  m_MarCheckBox.isSelected() && m_AprCheckBox.isSelected() &&
				  m_MayCheckBox.isSelected() && m_JunCheckBox.isSelected() &&
				  m_JulCheckBox.isSelected() && m_AugCheckBox.isSelected() &&
				  m_SepCheckBox.isSelected() && m_OctCheckBox.isSelected() &&
				  m_NovCheckBox.isSelected() && m_DecCheckBox.isSelected() )
			 {
					m_selectAllCheckBox.setSelected(true);
			 }
			 else
			 {
					m_selectAllCheckBox.setSelected(false);
			 }
		}
	}

	public int getErrorCode(){
		// Valid only after getScheduleCreationDescriptor; the value is static and shared by all
		// instances.
		return errorCode;
	}

	public int getWarningCode()
	{
		// Also valid only after getScheduleCreationDescriptor; warnings do not make the descriptor
		// null.
		return warningCode ;
	}

	@Override public void popupMenuWillBecomeVisible( PopupMenuEvent e )
	{
		Object source = e.getSource() ;
		// Opens each month view on the picker's current date rather than on whatever month it last
		// showed.
		if ( source == m_StartDatePickerControl )
		{
			m_StartDatePickerControl.getMonthView().
				setFirstDisplayedDay( m_StartDatePickerControl.getDate() );
		}
		if ( source == m_EndDatePickerControl )
		{
			m_EndDatePickerControl.getMonthView().
				setFirstDisplayedDay( m_EndDatePickerControl.getDate() );
		}
	}

	@Override public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) { }

	@Override public void popupMenuCanceled( PopupMenuEvent e ) { }

	private long getSecondsForTheDate( String date, TimeZone timeZone )
	{
		long seconds = 0 ;
		try
		{
			// Parses in m_DateFormat's current zone, so callers must set that zone first; adds the
			// raw offset as in the example in getScheduleCreationDescriptor. Returns 0 on a parse
			// failure.
			seconds =  m_DateFormat.parse( date ).getTime() /1000 + timeZone.getRawOffset()/1000 ;
		}
		catch ( ParseException ignore ) {}
		return seconds;
	}

	private void checkForDateIntervalValidity( Object object )
	{
		// A start change only refreshes the End-by text and pushes a too-early end date forward;
		// it never warns.
		if ( object == m_StartDatePickerControl )
		{
			updateDynamicEndDateString( );
		}

		// end date validation check
		else if ( object == m_EndDatePickerControl )
		{
			// An end date before the minimum shows a message, and closing it resets the end picker
			// to the minimum end date.
			if ( ! isEndDateValid() )
			{
				// put up a warning message to inform the user
				// regarding the incorrectness of the date he selected.
				MessagePanel messagePanel = new MessagePanel(
					Resource.getString( "INVALID_END_DATE_ERROR_TITLE" ),
					Resource.getString( "INVALID_END_DATE_ERROR_TEXT" ),
					4, DialogPanel.ButtonOption.OK );
				messagePanel.addDialogPanelListener( new DialogPanelListener()
				{
					@Override public void panelClosed( DialogPanelEvent event )
					{
						// if the user presses the ok button then correct the end date accordingly.
						m_EndDatePickerControl.setDate( getMinimumEndDate().getTime() );
					}
				});
				messagePanel.showDialog( m_Parent, true ) ;
			}
		}
	}

	private void updateDynamicEndDateString( )
	{
		Calendar endDate;
		// Example: weekly with a start three days in the past takes today's midnight plus 7 days;
		// the picker moves only when it is earlier than that.
		endDate = getMinimumEndDate();
		m_EndbyRadioButton.setText(
			MessageFormat.format(
				Resource.getString("SCHEDULER_END_BY_LABEL"),
				m_DateFormat.format( endDate.getTime() ) ) );
		if( m_EndDatePickerControl.getDate().getTime() < endDate.getTimeInMillis() )
		{
			m_EndDatePickerControl.setDate( endDate.getTime() );
		}
	}

	private boolean isEndDateValid()
	{
		Calendar endDateCalendar;
		endDateCalendar = getMinimumEndDate();
		Date endDate = m_EndDatePickerControl.getDate();
		// Strictly earlier is invalid; an end date exactly equal to the minimum passes.
		if ( endDate.getTime() < endDateCalendar.getTimeInMillis() )
		{
			return false;
		}

		return true;
	}

	private Calendar getMinimumEndDate()
	{
		// Picks the later of the start picker's date and today's midnight (in m_DateFormat's
		// current zone), then adds 7 days in weekly mode or one year otherwise. Example: a start
		// two weeks ahead in monthly mode gives that start date plus one year.
		long currentDateValue = 0 ;
		Calendar minimumEndDate = Calendar.getInstance();
		long startDateValue = m_StartDatePickerControl.getDate().getTime() ;

		// Current date represents the date when the schedule object is created.
		String currentDateValueStr = m_DateFormat.format( Calendar.getInstance().getTime() ) ;
		try
		{
			currentDateValue = m_DateFormat.parse( currentDateValueStr ).getTime() ;
		}
		catch ( ParseException e )
		{
			TRACE_COMPONENT.println( Level.SEVERE, "Parsing of the currentDate resulted in an error" ) ;
			// The assert has effect only when assertions are enabled; otherwise currentDateValue
			// stays 0 and the start date wins.
			assert ( false ) ;
		}

		// if the start date is less than the current date then
		// set the end date as current date
		if ( startDateValue < currentDateValue )
		{
			minimumEndDate.setTimeInMillis( currentDateValue );
		}
		// if the start date is greater than the current date then
		// set the end date/minimum end date as start date
		else
		{
			minimumEndDate.setTimeInMillis( startDateValue );
		}

		//Add the minimum interval required to arrive at end date
		if ( m_WeeklyRadioButton.isSelected() )
		{
			minimumEndDate.add( Calendar.DATE, DAYS_IN_A_WEEK );
		}
		else
		{
			minimumEndDate.add( Calendar.YEAR, 1 );
		}
		return minimumEndDate;
	}

	private long getStartDateInSeconds( Schedule schedule )
	{
		// Uses a local format, leaving the shared m_DateFormat untouched, for the import table's
		// start column.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone( schedule.getTimezone().getTzLabel() );
		Date date = null;
		long seconds = 0;

		dateFormat.setTimeZone( timeZone ) ;

		try
		{
			// Same daylight test and offset undo as updatePanelWithSchedule; the result is in
			// milliseconds (stored seconds times THOUSAND), and 0 on a parse failure.
			date = dateFormat.parse( dateFormat.format (
				schedule.getStartDate() * THOUSAND -
				schedule.getTimezone().getTzOffset() * THOUSAND ) ) ;

			if ( timeZone.inDaylightTime( date ) )
			{
				seconds = schedule.getStartDate() * THOUSAND -
					schedule.getTimezone().getTzOffset() * THOUSAND - timeZone.getDSTSavings();
			}
			else
			{
				seconds =
					schedule.getStartDate() * THOUSAND - schedule.getTimezone().getTzOffset() * THOUSAND ;
			}
		}
		catch ( ParseException exp )
		{
			TRACE_COMPONENT.println( Level.WARNING,
					"ParseException occured when trying to parse the start date in getStartDateInSeconds()" ) ;
		}

		return seconds;
	}

	private long getEndDateInSeconds( Schedule schedule )
	{
		// Same conversion as getStartDateInSeconds, applied to the recurrence end date for the
		// table's end column.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone( schedule.getTimezone().getTzLabel() );
		Date date = null;
		long seconds = 0;

		dateFormat.setTimeZone( timeZone ) ;

		try
		{
			date = dateFormat.parse( dateFormat.format (
				schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND -
				schedule.getTimezone().getTzOffset() * THOUSAND ) ) ;

			if ( timeZone.inDaylightTime( date ) )
			{
				seconds = schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND -

					schedule.getTimezone().getTzOffset() * THOUSAND - timeZone.getDSTSavings();
			}
			else
			{
				seconds =
					schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND -
					schedule.getTimezone().getTzOffset() * THOUSAND ;
			}
		}
		catch ( ParseException exp )
		{
			TRACE_COMPONENT.println( Level.WARNING,
					"ParseException occured when trying to parse the end date in getEndDateInSeconds()" ) ;
		}

		return seconds ;
	}

	private class ExistingSchedulesTableModel extends AbstractObjectsTableModel<ScheduleInstanceInfo>
	{
		/**
		 * Column indices; they must match the order of mi_ColumnHeadings below.
		 */
		public static final int OBJECT_TYPE_COLUMN                  			= 0 ;
		public static final int OBJECT_NAME_COLUMN         			 			= 1 ;
		public static final int FREQUENCY_COLUMN             = 2 ;
		public static final int START_DATE_COLUMN            = 3 ;
		public static final int END_DATE_COLUMN              = 4 ;
		public static final int SCHEDULE_ATTRIBUTES_COLUMN            = 5 ;

		/**
		 * Headings are read once, when each model instance is created.
		 */
		private String[] mi_ColumnHeadings = { Resource.getString( "COLUMN_OBJECT_TYPE" ),
											   Resource.getString( "COLUMN_OBJECT_NAME" ),
											   Resource.getString( "COLUMN_FREQUECY" ),
											   Resource.getString( "COLUMN_START_DATE" ),
											   Resource.getString( "COLUMN_END_DATE" ),
											   Resource.getString( "COLUMN_SCHEDULE_ATTRIBUTES" ) };

		public ExistingSchedulesTableModel()
		{
			setColumnNames(Arrays.asList(mi_ColumnHeadings));
		}

		@Override public Class<?> getColumnClass( int column )
		{
			// Returning Timestamp lets the renderer registered in createContentPanel draw the two
			// date columns.
			if ( column == START_DATE_COLUMN || column == END_DATE_COLUMN )
			{
				 return Timestamp.class;
			}
			return String.class;
		}

		@Override protected Object getColumnAt( ScheduleInstanceInfo scheduleInfo,
												int columnNumber )
		{
			// Defaults to an empty string for any column the switch does not handle.
			Object value = "";
			Object targetObject = null;

			TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone( scheduleInfo.getSchedule().getTimezone().getTzLabel() ) ;

			// Schedule columns are answered from the schedule itself; name and type columns depend
			// on the target object below.
			if ( columnNumber != OBJECT_NAME_COLUMN && columnNumber != OBJECT_TYPE_COLUMN )
			{
				switch ( columnNumber )
				{
					case FREQUENCY_COLUMN :
					{
						// schedule method 2 is weekly
						if ( scheduleInfo.getSchedule().getCalendar().getScheduleMethod().getValue()
							 == ScheduleMethod.SCHEDULE_METHOD_WEEKLY )
						{
							value = Resource.getString("SCHEDULER_WEEKLY_RADIO_BUTTON");
						}
						else
						{
							value = Resource.getString("SCHEDULER_MONTHLY_RADIO_BUTTON");
						}
						break;
					}
					case START_DATE_COLUMN :
					{
						// Start times are shown in the schedule's own zone, found from its stored
						// label.
						value = new Timestamp( getStartDateInSeconds( scheduleInfo.getSchedule() ),
											   timeZone );
						break;
					}
					case END_DATE_COLUMN :
					{
						// recurrence type 1 means no end date
						if ( scheduleInfo.getSchedule().getRecurrence().getRecurrenceType()
							 .getValue() == RecurrenceType.RECURRENCE_UNLIMITED )
						{
							// Unlimited schedules get the zone-less Timestamp built from -1, so
							// every row in this column holds a Timestamp.
							value = new Timestamp( -1L );
						}
						else
						{
							value = new Timestamp( getEndDateInSeconds( scheduleInfo.getSchedule() ),
												   timeZone );
						}
						break;
					}

					case SCHEDULE_ATTRIBUTES_COLUMN :
					{
						// Last case in the switch, so no break is needed before value is returned.
						value = SamUtilities.getScheduleDescription( scheduleInfo );
					}
				}
				return value;
			}

			// Type and name depend on the target's class: snapshot group, consistency group or
			// legacy snapshot volume, each with its user-assigned label.
			targetObject = scheduleInfo.getTargetObjectInfo() ;

			if ( targetObject instanceof PITGroupInfo )
			{
				if  (columnNumber == OBJECT_TYPE_COLUMN )
				{
					return ( Resource.getString( "SNAPSHOT_GROUP" ) );
				}
				return ( (PITGroupInfo)targetObject ).getUserAssignedLabel();
			}

			if ( targetObject instanceof PITConsistencyGroupInfo )
			{
				if  (columnNumber == OBJECT_TYPE_COLUMN )
				{
					return ( Resource.getString( "CONSISTENCY_GROUP" ) );
				}
				return ( (PITConsistencyGroupInfo)targetObject).getUserAssignedLabel();
			}

			if ( targetObject instanceof SnapshotVolumeInfo )
			{
				if ( columnNumber == OBJECT_TYPE_COLUMN )
				{
					return Resource.getString( "SNAPSHOT_LEGACY" );
				}
				return ( (SnapshotVolumeInfo)targetObject ).getUserAssignedLabel();
			}

			// Any other target type gets the same error string in both the type and the name
			// column.
			return ( Resource.getString( "UNSUPPORTED_ENCODING_ERROR_STRING" ) );
		}
	}
}
