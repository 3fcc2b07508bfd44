/*
 * Builds a Swing form for defining a recurring weekly or monthly schedule, and converts between
 * that form and the schedule objects used by the storage array facade. Construction builds four
 * sub-panels into m_SchedulePanel. actionPerformed keeps the controls consistent: it syncs the
 * select-all box, enables the recur-interval controls, swaps the weekly and monthly panels through
 * m_Layout, and enforces a minimum end date. getScheduleCreationDescriptor reads the widgets into
 * a ScheduleCreationDescriptor. It encodes days and months as bit masks and times as seconds, and
 * records problems in static error and warning codes that callers read afterwards. The import link
 * opens SelectScheduleDialog, whose Import button runs updatePanelWithSchedule to reverse those
 * encodings; both directions change the time zone of the shared m_DateFormat.
 */
package zaltevo.v1120api13.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1120api13.sam.jal.PITGroupInfo;
import zaltevo.v1120api13.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1120api13.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.util.TimeZoneHashMap;
import zaltevo.v1120api13.sam.volume.SchedulableObject;
import zaltevo.v1120api13.shared.table.Timestamp;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.DailySchedule;
import zaltevo.v1120api13.symbol.Recurrence;
import zaltevo.v1120api13.symbol.RecurrenceType;
import zaltevo.v1120api13.symbol.Schedule;
import zaltevo.v1120api13.symbol.ScheduleAction;
import zaltevo.v1120api13.symbol.ScheduleCalendar;
import zaltevo.v1120api13.symbol.ScheduleCreationDescriptor;
import zaltevo.v1120api13.symbol.ScheduleMethod;
import zaltevo.v1120api13.symbol.ScheduleMonthlyByDate;
import zaltevo.v1120api13.symbol.ScheduleWeekly;
import zaltevo.v1120api13.symbol.TimeZoneDescription;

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
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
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
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Acts as the ActionListener for its own checkboxes, radio buttons, combos and date pickers, and
 * as the PopupMenuListener for the two date pickers. The built form lives in m_SchedulePanel, not
 * in this JPanel, and callers obtain it through getSchedulePanel.
 */
public class GenericSchedulePanel extends JPanel implements ActionListener, PopupMenuListener
{
  /**
   * Step in minutes between start-time entries, and the half-hour unit that getIntervalTime adds
   * for interval strings such as "1.5 hours".
   */
  private static final int TIME_INTERVAL = 30;
  /**
   * 48 entries of 30 minutes give 24 hours, so every half-hour of the day appears exactly once in
   * the start-time list.
   */
  private static final int TIME_STRINGS_ARRAY_LENGTH = 48;
  /**
   * 48 recur intervals run from 0.5 to 24 hours in half-hour steps, so entry i stands for (i + 1)
   * * 0.5 hours.
   */
  private static final int RECUR_TIMES_ARRAY_LENGTH = 48;
  /**
   * 4095 is 0xFFF, the twelve low bits, one per month from January (0x001) to December (0x800), as
   * built by getMonths.
   */
  private static final int ALL_MONTHS_SELECTED = 4095;
  /**
   * 127 is 0x7F, the seven low bits, Sunday 0x01 through Saturday 0x40, matching the weekday masks
   * in getScheduleCreationDescriptor and updatePanelWithSchedule.
   */
  private static final int ALL_DAYS_SELECTED = 127;
  private static final int HOURS_IN_A_DAY = 24;
  private static final int MINUTES_IN_AN_HOUR = 60;
  private static final int TWENTY_FOUR_HOURS = HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR;
  private static final int ONE = 1;
  private static final int ZERO = 0;
  private static final int THOUSAND = 1000;
  private static final int DAYS_IN_A_WEEK = 7;
  /**
   * Both the start-time combo's matching override and TimeComboBoxRenderer use this format, so
   * start times are compared and shown at minute precision and their date part is ignored.
   */
  private static final SimpleDateFormat START_TIME_FORMAT = new SimpleDateFormat("hh:mm a");
  /**
   * Equals 86399, one second short of a day; it is added to the end date's midnight so the
   * recurrence runs through the whole last day.
   */
  private static int noOfSecondsInDay = (HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR * 60) - 1;
  /**
   * Static, so every instance of the panel shares it; getScheduleCreationDescriptor resets it,
   * then both it and getDailySchedule OR bits into it, and any nonzero value makes the descriptor
   * come back null.
   */
  private static int errorCode = ZERO;                                   //This field holds the error code.
  /**
   * Bits set here do not block the descriptor; callers read them through getWarningCode after
   * getScheduleCreationDescriptor returns.
   */
  private static int warningCode = ZERO;                                //This field holds the warning code.
  private static TraceComponent TRACE_COMPONENT = Trace.getComponent("Shared");

  /**
   * The facade supplies the existing schedule list, which is read when the import link is built,
   * when the import table is filled and when setEnablePanel re-enables the form.
   */
  private StorageArrayFacade m_Facade = null;
  /**
   * The parent window owns the date picker popups, the import dialog and the invalid-end-date
   * message.
   */
  private Window             m_Parent = null;
  private JComboBox          m_StartTimeComboBox;                         //This field is used by the schedule panel to hold combo box for displaying start times
  private JComboBox          m_StartTimeZoneComboBox;                     //This field is used by the schedule panel to hold combo box for displaying time zones
  private JLabel             m_StartTimeLabel;                            //This field is used by the schedule panel for displaying  Start Time  label
  private JLabel             m_StartTimeZoneLabel;                        //This label is used by the schedule panel for displaying the time zone label
  private JLabel             m_MonthDatesLabel;                           //This field is used by the schedule panel for displaying the month dates label
  private JCheckBox          m_selectAllCheckBox;                         //This checkbox is used by the schedule panel for selecting all days of the week
  private JCheckBox          m_SundayCheckBox;                            //This checkbox is used by the schedule panel for selecting  Sunday checkbox
  private JCheckBox          m_MondayCheckBox;                            //This checkbox is used by the schedule panel for selecting  Monday checkbox
  private JCheckBox          m_TuesdayCheckBox;                           //This checkbox is used by the schedule panel for selecting  Tuesday checkbox
  private JCheckBox          m_WednesdayCheckBox;                         //This checkbox is used by the schedule panel for selecting  Wednesday checkbox
  private JCheckBox          m_ThursdayCheckBox;                          //This checkbox is used by the schedule panel for selecting  Thursday checkbox
  private JCheckBox          m_FridayCheckBox;                            //This checkbox is used by the schedule panel for selecting  Friday checkbox
  private JCheckBox          m_SaturdayCheckBox;                          //This checkbox is used by the schedule panel for selecting  Saturday checkbox
  private JCheckBox          m_JanCheckBox;                               //This  checkbox is used by the schedule panel for selecting  January month
  private JCheckBox m_FebCheckBox;                              //This  checkbox is used by the schedule panel for selecting  February month
  private JCheckBox m_MarCheckBox;                              //This  checkbox is used by the schedule panel for selecting  March month
  private JCheckBox m_AprCheckBox;                              //This  checkbox is used by the schedule panel for selecting  April month
  private JCheckBox m_MayCheckBox;                              //This  checkbox is used by the schedule panel for selecting  May month
  private JCheckBox m_JunCheckBox;                              //This  checkbox is used by the schedule panel for selecting  June month
  private JCheckBox m_JulCheckBox;                              //This  checkbox is used by the schedule panel for selecting  July month
  private JCheckBox m_AugCheckBox;                              //This  checkbox is used by the schedule panel for selecting  August month
  private JCheckBox m_SepCheckBox;                              //This  checkbox is used by the schedule panel for selecting  September month
  private JCheckBox m_OctCheckBox;                              //This  checkbox is used by the schedule panel for selecting  October month
  private JCheckBox m_NovCheckBox;                              //This  checkbox is used by the schedule panel for selecting  November month
  private JCheckBox m_DecCheckBox;                              //This  checkbox is used by the schedule panel for selecting  December month
  private JSeparator         m_Separator1;                                //This seperator is used by the schedule panel for demarkating between the schedule time and hour panel
  private JSeparator m_Separator2;                              //This seperator is used by the schedule panel for demarkating between the monthly panels
  private JSeparator m_Separator4;                              //This seperator is used by the schedule panel for demarkating between the weekly  panels
  private JLabel m_NoOfRecreatesLabel;                          //This field is used by the schedule panel for displaying  number of recreates label in weekly panel
  private JLabel m_RecurEveryLabel;                             //This field is used by the schedule panel for displaying  recur ever label in weekly panel
  private JComboBox          m_NoOfRecreatesComboBox;
  private JComboBox          m_RecurEveryComboBox;
  private JLabel             m_NoOfRecreatesLabelMonthly;
  private JLabel             m_RecurEveryLabelMonthly;
  private JComboBox          m_NoOfRecreatesComboBoxMonthly;
  private JComboBox          m_RecurEveryComboBoxMonthly;
  private AccessibleJXDatePickerWrapper m_StartDatePickerControl;    //This control is used for choosing a start date
  private AccessibleJXDatePickerWrapper m_EndDatePickerControl;      //This control is used for choosing a end date


  private JLabel m_Startlabel;
  private JLabel m_Endlabel;

  private JRadioButton m_NoendRadioButton;
  private JRadioButton m_EndbyRadioButton;
  private JRadioButton m_WeeklyRadioButton;
  private JRadioButton m_MonthlyRadioButton;

  private JTextField m_MonthDatesTextField; //This textField is used by Monthly schedule panel for displaying dates user enters
  private JPanel             m_ScheduleTimePanel                  = new JPanel(); //Panel for the TimeZone
  /**
   * Only one of this weekly panel and m_MonthlySchedulePanel sits in m_Layout at a time; the radio
   * buttons and the import path swap them with m_Layout.replace.
   */
  private JPanel             m_ScheduleRecurrencePanel            = new JPanel(); //Panel for the Recurrence(for weekely days)
  private JPanel             m_SchedulePanel                      = new JPanel(); //Panel for the ScheduleTab
  private JPanel             m_MonthlySchedulePanel               = new JPanel(); //Panel for the Recurrence(for monthly months and days)

  private JPanel             m_SelectionPanel                     = new JPanel();
  /**
   * Stays null until getTimeZoneStrings runs, so getDefaultTimeZone and the conversion methods
   * need that call first.
   */
  private TimeZoneHashMap                 m_TimeZoneMap             = null; //HashMap for displaying time zones

  private HyperlinkButton m_ImportSettingsHyperLink = null;
  /**
   * The object type picks the label texts for the recreate and recur controls and decides whether
   * the import link is hidden.
   */
  private SchedulableObject.ScheduleObjectType m_ScheduleObjectType = null;

  private DefaultComboBoxModel     m_TimeStringsModel;                   //This is the model for Time String combo box
  /**
   * Kept as a field because actionPerformed and updatePanelWithSchedule call replace on it to
   * switch between the weekly and monthly panels.
   */
  private GroupLayout              m_Layout;
  /**
   * The date pickers are given this formatter. getScheduleCreationDescriptor and
   * updatePanelWithSchedule change its time zone, which also changes the midnight that
   * getMinimumEndDate computes.
   */
  private SimpleDateFormat         m_DateFormat  = new SimpleDateFormat("MMM d, yyyy");
  private JLabel                   m_TimeZoneNote;                       //This field is used by the schedule panel for text notification
                                                                         //for system default timezone not found.
  private int                      m_StartTimeInMinutes;
  /**
   * True when the system time zone was not found in the map and a fallback entry was chosen; it
   * decides whether m_TimeZoneNote stays visible.
   */
  private boolean                  m_UsingDefaultTimeZone;

  /**
   * Rebuilt by every getMonths call with the 0-based Calendar month numbers of the ticked boxes,
   * so it can be compared with Calendar.get(Calendar.MONTH).
   */
  private List<Integer>            m_MonthsSelected ;
  /**
   * Set by updatePanelWithSchedule when the imported end date is earlier than today;
   * SelectScheduleDialog then resets the end picker to the minimum end date.
   */
  private boolean                  m_IsEndDateUpdateRequired;
  private JScrollPane m_ExistingScheduleScrollPane = null;
  /**
   * Replaced by a new table on each createContentPanel call; getSelectedSchedule and
   * getExistingScheduleTable read the most recent one.
   */
  private ObjectJTable m_ExistingScheduleTable = null;
  /**
   * Created by SelectScheduleDialog before it calls createContentPanel, which wires the table's
   * selection listener only when this field is non-null.
   */
  private JButton m_ImportButton;

  /**
   * Fields are assigned before initComponents because the panel builders read the object type, the
   * facade and the parent window.
   */
  public GenericSchedulePanel(final StorageArrayFacade i_Facade, Window i_Parent, SchedulableObject.ScheduleObjectType type)
  {
    this.m_Facade = i_Facade;
    this.m_Parent = i_Parent;
    this.m_ScheduleObjectType = type;

    initComponents();
  }

  /**
   * initialize the components to be displayed in the createSchedule wizard
   */
  private void initComponents()
  {

    //create the panels for the schedule
    createScheduleTimePanel();
    createWeeklySchedulePanel();
    createMonthlySchedulePanel();
    // The selection panel is built last because its layout places the time panel, the weekly
    // recurrence panel and the select-all box that the earlier calls create.
    createScheduleSelectionPanel();

    // The outer schedule panel holds only the selection panel, which in turn holds every other
    // sub-panel.
    GroupLayout layout = new GroupLayout(m_SchedulePanel);
    m_SchedulePanel.setLayout(layout);

    layout.setHorizontalGroup(layout.createParallelGroup()
                                    .addComponent(m_SelectionPanel));

    layout.setVerticalGroup(layout.createSequentialGroup()
                                  .addComponent(m_SelectionPanel));

  }

  /**
   * Returns the container that holds the whole form; setEnabled walks this same container.
   */
  public JPanel getSchedulePanel()
  {
    return m_SchedulePanel;
  }

  /**
   * initialize the the Schedule Time panel
   *
   */
  private void createScheduleTimePanel()
  {


    m_Separator1      = new JSeparator();
    m_selectAllCheckBox = new JCheckBox();
    ButtonGroup optionsButtonGroup = new ButtonGroup();
    ButtonGroup scheduleOptionsButtonGroup = new ButtonGroup();
    // Overrides setSelectedItem so that a freshly built Calendar, such as getCurrentTime's result
    // or an imported start time, selects the model entry showing the same "hh:mm a" text instead
    // of having to be the identical object.
    m_StartTimeComboBox    = new JComboBox()
    {
      public void setSelectedItem(Object input)
      {
        // Input that is not a Calendar, or a time with no matching entry, is ignored and leaves
        // the current selection unchanged.
        if (input instanceof Calendar)
        {
          for (int index = 0; index < getModel().getSize(); index++)
          {
            Object item = getModel().getElementAt(index);

            if (item instanceof Calendar)
            {
              // For example, an input at 11:30 PM on another day formats as "11:30 PM" and selects
              // the model entry with that text, whatever its date or seconds.
              String itemTimeFormat = START_TIME_FORMAT.format(((Calendar)item).getTime());
              String sourceTimeFormat = START_TIME_FORMAT.format(((Calendar)input).getTime());
              if (itemTimeFormat.equals(sourceTimeFormat))
              {
                super.setSelectedItem(item);
                // Stops at the first match; the 48 half-hour entries give distinct texts, so at
                // most one can match.
                return;
              }
            }
          }
        }
      }
    };
    m_StartTimeZoneComboBox    = new JComboBox<>();
    m_StartTimeLabel           = new JLabel();
    m_StartTimeZoneLabel       = new JLabel();

    m_StartTimeLabel.setText(Resource.getString("SCHEDULER_START_TIME_LABEL"));
    m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_TIME_LABEL_MNEMONIC"));
    m_StartTimeLabel.setLabelFor(m_StartTimeComboBox);
    // The model holds Calendar objects, not strings; TimeComboBoxRenderer turns them into text and
    // getDailySchedule reads hour and minute from the selected one.
    m_TimeStringsModel = new DefaultComboBoxModel<>(getTimeObjects()); //Get the Time Strings
    m_StartTimeComboBox.setModel(m_TimeStringsModel);
    m_StartTimeComboBox.setRenderer(new TimeComboBoxRenderer());
    // Preselects the next half-hour slot after the current time, through the text-matching
    // override above.
    m_StartTimeComboBox.setSelectedItem(getCurrentTime());

    m_StartTimeZoneLabel.setText(Resource.getString("SCHEDULER_TIME_ZONE_LABEL"));
    m_StartTimeZoneLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_TIME_ZONE_LABEL_MNEMONIC"));
    m_StartTimeZoneLabel.setLabelFor(m_StartTimeZoneComboBox);

    //Get the TimeZoneStrings
    m_StartTimeZoneComboBox.setModel(new DefaultComboBoxModel<>(getTimeZoneStrings()));
    // Must follow the previous line: getTimeZoneStrings creates m_TimeZoneMap, and
    // getDefaultTimeZone both reads it and sets m_UsingDefaultTimeZone, which is checked further
    // down.
    m_StartTimeZoneComboBox.setSelectedItem(getDefaultTimeZone());

    m_TimeZoneNote = new JLabel();
    m_TimeZoneNote.setVerticalAlignment(SwingConstants.TOP);
    m_TimeZoneNote.setText(Resource.getString("SYSTEM_TIMEZONE_NOT_SET"));

    GroupLayout layout = new GroupLayout(m_ScheduleTimePanel);
    m_ScheduleTimePanel.setLayout(layout);

    m_Startlabel = new JLabel();
    m_Endlabel = new JLabel();
    // Both pickers get the parent window and their label text; their action and popup events come
    // back to this class.
    m_StartDatePickerControl = new AccessibleJXDatePickerWrapper(Resource.getString("SCHEDULER_START_DATE_LABEL"), m_Parent);
    m_NoendRadioButton = new JRadioButton();
    m_EndbyRadioButton = new JRadioButton();

    m_WeeklyRadioButton = new JRadioButton();
    m_MonthlyRadioButton = new JRadioButton();

    m_EndDatePickerControl = new AccessibleJXDatePickerWrapper(Resource.getString("SCHEDULER_END_DATE_LABEL"), m_Parent);
    // Date changes reach actionPerformed, which runs checkForDateIntervalValidity, and popup
    // openings reach popupMenuWillBecomeVisible, which scrolls the month view to the chosen date.
    m_StartDatePickerControl.addActionListener(this);
    m_StartDatePickerControl.addPopupMenuListener(this);
    m_StartDatePickerControl.setFormats(new DateFormat[] { m_DateFormat });

    m_EndDatePickerControl.addActionListener(this);
    m_EndDatePickerControl.addPopupMenuListener(this);
    m_EndDatePickerControl.setFormats(new DateFormat[] { m_DateFormat });

    m_Startlabel.setText(Resource.getString("SCHEDULER_START_DATE_LABEL"));
    m_Startlabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_DATE_LABEL_MNEMONIC"));
    // The start picker starts at the current date and time; the same Calendar is then moved
    // forward for the end date.
    Calendar calendar = Calendar.getInstance();
    m_StartDatePickerControl.setDate(calendar.getTime());

    m_NoendRadioButton.setText(Resource.getString("SCHEDULER_NO_END_DATE_LABEL"));
    m_NoendRadioButton.setMnemonic(Resource.getChar("SCHEDULER_NO_END_DATE_LABEL_MNEMONIC"));

    m_Endlabel.setText(Resource.getString("SCHEDULER_END_DATE_LABEL"));

    // The first end date is seven days later, which fits the weekly mode selected by default
    // below.
    calendar.add(Calendar.DATE, DAYS_IN_A_WEEK);
    m_EndDatePickerControl.setDate(calendar.getTime());

    // The end-by radio label embeds the end date formatted with m_DateFormat through a
    // MessageFormat placeholder; actionPerformed and updateDynamicEndDateString refresh it the
    // same way.
    m_EndbyRadioButton.setText(MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),m_DateFormat.format(calendar.getTime())));
    m_EndbyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_END_BY_LABEL_MNEMONIC"));
    optionsButtonGroup.add(m_EndbyRadioButton);
    optionsButtonGroup.add(m_NoendRadioButton);
    // End-by is the default, so the end picker starts enabled; choosing No end disables it in
    // actionPerformed.
    m_EndbyRadioButton.setSelected(true);

    m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
    m_selectAllCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SELECT_ALL_DAYS_MNEMONIC"));
    m_selectAllCheckBox.setSelected(false);
    if (m_selectAllCheckBox.isSelected())
    {
      SetAllDaysEnabled(true);
    }

    m_WeeklyRadioButton.setText(Resource.getString("SCHEDULER_WEEKLY_RADIO_BUTTON"));
    m_WeeklyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_WEEKLY_RADIO_BUTTON_MNEMONIC"));
    // Weekly is selected by default, which matches the selection layout placing the weekly
    // recurrence panel first.
    m_WeeklyRadioButton.setSelected(true);
    m_MonthlyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_MONTHLY_RADIO_BUTTON_MNEMONIC"));
    m_MonthlyRadioButton.setText(Resource.getString("SCHEDULER_MONTHLY_RADIO_BUTTON"));

    scheduleOptionsButtonGroup.add(m_WeeklyRadioButton);
    scheduleOptionsButtonGroup.add(m_MonthlyRadioButton);

    //horizontal layout
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
       .addGroup(
       layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_Startlabel)
            .addComponent(m_StartDatePickerControl,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE))
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_Endlabel)
            .addComponent(m_EndbyRadioButton)
            .addGroup(layout.createSequentialGroup()
            .addGap(21)
            .addComponent(m_EndDatePickerControl,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE))
            .addGap(12)
            .addComponent(m_NoendRadioButton)))

       .addGroup(
       layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_StartTimeLabel)
            .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_StartTimeZoneLabel)
            .addComponent(m_StartTimeZoneComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(12))

       .addGroup(
       layout.createSequentialGroup()
            .addGap(12)
            .addComponent(m_TimeZoneNote,0,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)

        ));

    //Verical Layout
    layout.setVerticalGroup(layout.createSequentialGroup()
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addGroup(
            layout.createSequentialGroup()
                .addComponent(m_Startlabel)
                .addComponent(m_StartDatePickerControl,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
            .addGroup(
            layout.createSequentialGroup()
                .addComponent(m_Endlabel)
                .addComponent(m_EndbyRadioButton)
                .addComponent(m_EndDatePickerControl,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(m_NoendRadioButton)
                .addGap(6))))

            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_StartTimeLabel)
                .addComponent(m_StartTimeZoneLabel))

            .addGroup(layout.createSequentialGroup()
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_StartTimeComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addComponent(m_StartTimeZoneComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)))

                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_TimeZoneNote)
            );

    // The note about the unset system time zone is shown only when getDefaultTimeZone had to fall
    // back to a fixed entry.
    if (!m_UsingDefaultTimeZone)
    {
      m_TimeZoneNote.setVisible(false);
    }

    // These listeners are added after the initial setSelected calls; setSelected does not fire
    // ActionEvents either way.
    m_selectAllCheckBox.addActionListener(this);
    m_NoendRadioButton.addActionListener(this);
    m_EndbyRadioButton.addActionListener(this);
    m_WeeklyRadioButton.addActionListener(this);
    m_MonthlyRadioButton.addActionListener(this);

  }

  /**
   * Builds the outer layout: the import link, the select-all box, the weekly and monthly radio
   * buttons beside the current recurrence panel, a separator, and the time and date panel.
   */
  private void createScheduleSelectionPanel()
  {
    //create button to import settings
    m_ImportSettingsHyperLink  = new HyperlinkButton();
    m_ImportSettingsHyperLink.setFocusPainted(false);
    m_ImportSettingsHyperLink.setText(Resource.getString("IMPORT_SCHEDULE_SETTINGS_LINK"));
    m_ImportSettingsHyperLink.setMargin(new Insets(1,1,1,1));
    // Each click builds a new modal SelectScheduleDialog, which lists the array's schedules and
    // can import one into this form.
    m_ImportSettingsHyperLink.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        SelectScheduleDialog scheduleDialog = new SelectScheduleDialog();
        scheduleDialog.setVisible(true);
      }
    });

    // The link starts enabled and is disabled and greyed below when the array reports no
    // schedules; setEnablePanel repeats this check when the form is re-enabled.
    m_ImportSettingsHyperLink.setEnabled(true);
    //get the existing schedules for the storage array
    ScheduleInstanceInfo[] scheduleInstances = m_Facade.getStorageArrayInfo().getScheduleInfos();

    //Disable the import settings option if no schedules are available
    if(scheduleInstances == null || scheduleInstances.length == 0)
    {
      TRACE_COMPONENT.println(Level.WARNING, "No existing schedules available");
      m_ImportSettingsHyperLink.setEnabled(false);
      m_ImportSettingsHyperLink.setForeground(Color.GRAY);
    }

    //hide the import link for snapshot schedules
    if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT)
    {
      // For snapshot schedules the link is hidden, whether or not it was disabled above.
      m_ImportSettingsHyperLink.setVisible(false);
    }

    // The same layout object is reused later by replace calls, which is why it is kept in
    // m_Layout.
    m_Layout = new GroupLayout(m_SelectionPanel);
    m_SelectionPanel.setLayout(m_Layout);

    // The weekly recurrence panel is placed here first; replace later swaps it with the monthly
    // panel at the same position.
    m_Layout.setHorizontalGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(m_Layout.createSequentialGroup()
          .addGap(12)
          .addComponent(m_ImportSettingsHyperLink,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE))
          .addGroup(GroupLayout.Alignment.TRAILING,m_Layout.createSequentialGroup()
          .addGap(12)
          .addComponent(m_selectAllCheckBox)
          .addGap(12))
          .addGroup(m_Layout.createSequentialGroup()
          .addGap(12)
          .addGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(m_WeeklyRadioButton)
              .addComponent(m_MonthlyRadioButton))
          .addGap(12)
          .addComponent(m_ScheduleRecurrencePanel))
          .addGroup(m_Layout.createSequentialGroup()
          .addGap(12)
          .addComponent(m_Separator1))
          .addComponent(m_ScheduleTimePanel));

      // The radio buttons and the recurrence panel share one parallel row, so the buttons sit at
      // the panel's top-left.
      m_Layout.setVerticalGroup(m_Layout.createSequentialGroup()
              .addComponent(m_ImportSettingsHyperLink)
              .addComponent(m_selectAllCheckBox)
              .addGap(6)
              .addGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(m_Layout.createSequentialGroup()
              .addComponent(m_WeeklyRadioButton)
              .addComponent(m_MonthlyRadioButton))
              .addComponent(m_ScheduleRecurrencePanel))
              .addGap(6)
              .addComponent(m_Separator1,0,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
              .addGap(6)
              .addComponent(m_ScheduleTimePanel));
  }

  /**
   * create the Weekly Panel
   */
  private void createWeeklySchedulePanel()
  {
    // Builds the weekly panel: seven weekday boxes, a count of runs per day and a recur interval
    // between runs.
    m_NoOfRecreatesLabel         = new JLabel();
    m_NoOfRecreatesComboBox      = new JComboBox<>();
    m_RecurEveryLabel            = new JLabel();
    m_RecurEveryComboBox         = new JComboBox<>();
    m_SundayCheckBox            = new JCheckBox();
    m_MondayCheckBox            = new JCheckBox();
    m_TuesdayCheckBox           = new JCheckBox();
    m_WednesdayCheckBox         = new JCheckBox();
    m_ThursdayCheckBox          = new JCheckBox();
    m_FridayCheckBox            = new JCheckBox();
    m_SaturdayCheckBox          = new JCheckBox();
    m_Separator4                = new JSeparator();


    //set the labels depending on the type of object these schedules are created for
    if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT)
    {
      // Label texts and mnemonics are set only for SNAPSHOT and PITGROUP types; any other type
      // leaves both labels without text.
      m_NoOfRecreatesLabel.setText(Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
      m_RecurEveryLabel.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
      m_NoOfRecreatesLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
      m_RecurEveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
    }
    else if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.PITGROUP)
    {
      m_NoOfRecreatesLabel.setText(Resource.getString("PIT_GROUP_SCHEDULER_NUMBER_OF_PITS"));
      m_RecurEveryLabel.setText(Resource.getString("PIT_GROUP_SCHEDULER_FREQUENCY"));
      m_NoOfRecreatesLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
      m_RecurEveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
    }
    m_NoOfRecreatesLabel.setLabelFor(m_NoOfRecreatesComboBox);

    // A schedule runs between 1 and 24 times a day; the chosen Integer becomes DailySchedule's
    // times-per-day in getDailySchedule.
    m_NoOfRecreatesComboBox.setModel(new DefaultComboBoxModel<>(new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,22, 23, 24 }));
    m_RecurEveryLabel.setLabelFor(m_RecurEveryComboBox);
    m_RecurEveryLabel.setEnabled(false);
    // The interval list is "0.5 hour" through "24 hours"; index 1 is "1 hour", and the control
    // stays disabled until the count is above 1.
    m_RecurEveryComboBox.setModel(new DefaultComboBoxModel<>(getRecurTimes()));
    m_RecurEveryComboBox.setSelectedIndex(1);
    m_RecurEveryComboBox.setEnabled(false);

    m_SundayCheckBox.setText(Resource.getString("SCHEDULER_SUNDAY"));
    m_MondayCheckBox.setText(Resource.getString("SCHEDULER_MONDAY"));
    m_TuesdayCheckBox.setText(Resource.getString("SCHEDULER_TUESDAY"));
    m_WednesdayCheckBox.setText(Resource.getString("SCHEDULER_WEDNESDAY"));
    m_ThursdayCheckBox.setText(Resource.getString("SCHEDULER_THURSDAY"));
    m_FridayCheckBox.setText(Resource.getString("SCHEDULER_FRIDAY"));
    m_SaturdayCheckBox.setText(Resource.getString("SCHEDULER_SATURDAY"));

    GroupLayout layout = new GroupLayout(m_ScheduleRecurrencePanel);
    m_ScheduleRecurrencePanel.setLayout(layout);
    m_ScheduleRecurrencePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()));
    //horizontal layout
    layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_SundayCheckBox)
            .addComponent(m_ThursdayCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_MondayCheckBox)
            .addComponent(m_FridayCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_TuesdayCheckBox)
            .addComponent(m_SaturdayCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_WednesdayCheckBox)))

            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(m_Separator4)
                .addGap(12))

            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_NoOfRecreatesLabel)
                .addComponent(m_NoOfRecreatesComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_RecurEveryLabel)
                .addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)))));

    layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_SundayCheckBox)
            .addComponent(m_ThursdayCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_MondayCheckBox)
            .addComponent(m_FridayCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_TuesdayCheckBox)
            .addComponent(m_SaturdayCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_WednesdayCheckBox)))
            .addGap(6)
            .addComponent(m_Separator4, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
              .addComponent(m_NoOfRecreatesLabel)
              .addGap(6)
              .addComponent(m_NoOfRecreatesComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addGroup(layout.createSequentialGroup()
              .addComponent(m_RecurEveryLabel)
              .addGap(6)
              .addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            .addGap(6));



    // Only the weekday boxes and the count combo report to actionPerformed; the interval combo is
    // read only when the descriptor is built.
    m_SundayCheckBox.addActionListener(this);
    m_MondayCheckBox.addActionListener(this);
    m_TuesdayCheckBox.addActionListener(this);
    m_WednesdayCheckBox.addActionListener(this);
    m_ThursdayCheckBox.addActionListener(this);
    m_FridayCheckBox.addActionListener(this);
    m_SaturdayCheckBox.addActionListener(this);
    m_NoOfRecreatesComboBox.addActionListener(this);

  }
  /**
   * create the monthly a panel
   */
  private void createMonthlySchedulePanel()
  {
    // Builds the monthly panel: twelve month boxes, a free-text field of days of the month, and
    // the same count and interval controls as the weekly panel.
    m_NoOfRecreatesLabelMonthly         = new JLabel();
    m_NoOfRecreatesComboBoxMonthly      = new JComboBox<>();
    m_RecurEveryComboBoxMonthly         = new JComboBox<>();
    m_RecurEveryLabelMonthly            = new JLabel();

    m_JanCheckBox            = new JCheckBox();
    m_FebCheckBox           = new JCheckBox();
    m_MarCheckBox          = new JCheckBox();
    m_AprCheckBox          = new JCheckBox();
    m_MayCheckBox            = new JCheckBox();
    m_JunCheckBox           = new JCheckBox();
    m_JulCheckBox          = new JCheckBox();
    m_AugCheckBox          = new JCheckBox();
    m_SepCheckBox            = new JCheckBox();
    m_OctCheckBox           = new JCheckBox();
    m_NovCheckBox          = new JCheckBox();
    m_DecCheckBox          = new JCheckBox();
    m_Separator2           = new JSeparator();

    m_JanCheckBox.setText(Resource.getString("SCHEDULER_JANUARY"));
    m_JanCheckBox.addActionListener(this);
    m_FebCheckBox.setText(Resource.getString("SCHEDULER_FEBRUARY"));
    m_FebCheckBox.addActionListener(this);
    m_MarCheckBox.setText(Resource.getString("SCHEDULER_MARCH"));
    m_MarCheckBox.addActionListener(this);
    m_AprCheckBox.setText(Resource.getString("SCHEDULER_APRIL"));
    m_AprCheckBox.addActionListener(this);
    m_MayCheckBox.setText(Resource.getString("SCHEDULER_MAY"));
    m_MayCheckBox.addActionListener(this);
    m_JunCheckBox.setText(Resource.getString("SCHEDULER_JUNE"));
    m_JunCheckBox.addActionListener(this);
    m_JulCheckBox.setText(Resource.getString("SCHEDULER_JULY"));
    m_JulCheckBox.addActionListener(this);
    m_AugCheckBox.setText(Resource.getString("SCHEDULER_AUGUST"));
    m_AugCheckBox.addActionListener(this);
    m_SepCheckBox.setText(Resource.getString("SCHEDULER_SEPTEMBER"));
    m_SepCheckBox.addActionListener(this);
    m_OctCheckBox.setText(Resource.getString("SCHEDULER_OCTOBER"));
    m_OctCheckBox.addActionListener(this);
    m_NovCheckBox.setText(Resource.getString("SCHEDULER_NOVEMBER"));
    m_NovCheckBox.addActionListener(this);
    m_DecCheckBox.setText(Resource.getString("SCHEDULER_DECEMBER"));
    m_DecCheckBox.addActionListener(this);

    // The text typed here is parsed by SamUtilities.getDateOfTheMonth in
    // getScheduleCreationDescriptor and filled back by SamUtilities.convertDates on import; the
    // quick-help label sits next to it.
    m_MonthDatesLabel = new JLabel(Resource.getString("SCHEDULER_MONTH_DAYS"));
    m_MonthDatesLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_MONTH_DAYS_MNEMONIC"));
    QuickHelpLabel dateFormateExample = new QuickHelpLabel(Resource.getString("SCHEDULER_DATES_QUICKHELP"));
    m_MonthDatesTextField = new JTextField();
    m_MonthDatesLabel.setLabelFor(m_MonthDatesTextField);
    m_MonthDatesTextField.setEditable(true);
    m_MonthDatesTextField.setMargin(new Insets(5,5,5,5));

    //set the labels depending on the type of object these schedules are created for
    if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.SNAPSHOT)
    {
      m_NoOfRecreatesLabelMonthly.setText(Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
      m_RecurEveryLabelMonthly.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
      m_NoOfRecreatesLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
      m_RecurEveryLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
    }
    else if(m_ScheduleObjectType == SchedulableObject.ScheduleObjectType.PITGROUP)
    {
      m_NoOfRecreatesLabelMonthly.setText(Resource.getString("PIT_GROUP_SCHEDULER_NUMBER_OF_PITS"));
      m_RecurEveryLabelMonthly.setText(Resource.getString("PIT_GROUP_SCHEDULER_FREQUENCY"));
      m_NoOfRecreatesLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
      m_RecurEveryLabelMonthly.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
    }


    m_NoOfRecreatesLabelMonthly.setLabelFor(m_NoOfRecreatesComboBoxMonthly);

    m_NoOfRecreatesComboBoxMonthly.setModel(new DefaultComboBoxModel<>(new Integer[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24}));
    m_RecurEveryLabelMonthly.setLabelFor(m_RecurEveryComboBoxMonthly);
    m_RecurEveryLabelMonthly.setEnabled(false);
    // Same interval list and default as the weekly panel, disabled until the monthly count is
    // above 1.
    m_RecurEveryComboBoxMonthly.setModel(new DefaultComboBoxModel<>(getRecurTimes()));
    m_RecurEveryComboBoxMonthly.setSelectedIndex(1);
    m_RecurEveryComboBoxMonthly.setEnabled(false);

    GroupLayout layout = new GroupLayout(m_MonthlySchedulePanel);
    m_MonthlySchedulePanel.setLayout(layout);
    m_MonthlySchedulePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder()));

    //horizontal layout
    layout.setHorizontalGroup(layout.createParallelGroup()

            .addGroup(layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_JanCheckBox)
            .addComponent(m_MayCheckBox)
            .addComponent(m_SepCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_FebCheckBox)
            .addComponent(m_JunCheckBox)
            .addComponent(m_OctCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_MarCheckBox)
            .addComponent(m_JulCheckBox)
            .addComponent(m_NovCheckBox))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_AprCheckBox)
            .addComponent(m_AugCheckBox)
            .addComponent(m_DecCheckBox)))

            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(m_Separator2)
                .addGap(12))

            .addGroup(layout.createSequentialGroup()
            .addGap(12)
            .addComponent(m_MonthDatesLabel)
            .addComponent(dateFormateExample))

            .addGroup(layout.createSequentialGroup()
            .addGap(12)
            .addComponent(m_MonthDatesTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))

            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_NoOfRecreatesLabelMonthly)
                .addComponent(m_NoOfRecreatesComboBoxMonthly, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_RecurEveryLabelMonthly)
                .addComponent(m_RecurEveryComboBoxMonthly, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))));

    layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_JanCheckBox)
            .addComponent(m_MayCheckBox)
            .addComponent(m_SepCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_FebCheckBox)
            .addComponent(m_JunCheckBox)
            .addComponent(m_OctCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_MarCheckBox)
            .addComponent(m_JulCheckBox)
            .addComponent(m_NovCheckBox))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_AprCheckBox)
            .addComponent(m_AugCheckBox)
            .addComponent(m_DecCheckBox))
            .addGap(6))
            .addComponent(m_Separator2, 0, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6)

            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_MonthDatesLabel)
            .addComponent(dateFormateExample))

            .addComponent(m_MonthDatesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_NoOfRecreatesLabelMonthly)
            .addGap(6)
            .addComponent(m_NoOfRecreatesComboBoxMonthly, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
            .addComponent(m_RecurEveryLabelMonthly)
            .addGap(6)
            .addComponent(m_RecurEveryComboBoxMonthly, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(6));


    // The monthly count combo also reports to actionPerformed, which enables the monthly interval
    // controls for counts above 1.
    m_NoOfRecreatesComboBoxMonthly.addActionListener(this);
  }

  /**
   * Implementation of ActionListener
   * @param event
   */
  public void actionPerformed(ActionEvent event)
  {

    // The checks below are separate ifs on one event source, so at most one branch does work for
    // any event.
    Object object = event.getSource();

    if (object == m_EndDatePickerControl ||
        object == m_StartDatePickerControl)
    {
      // Start date changes move the end date to the new minimum, and end date changes are checked
      // against that minimum.
      checkForDateIntervalValidity(object);
    }
    if (object == m_selectAllCheckBox)
    {
      // The one select-all box serves both modes and acts on whichever set of boxes the Weekly
      // radio currently shows.
      if (m_WeeklyRadioButton.isSelected())
        SetAllDaysEnabled(m_selectAllCheckBox.isSelected());
      else
        SetAllMonthsEnabled(m_selectAllCheckBox.isSelected());

    }
    // Each weekday click recomputes the select-all box so it is ticked only when all seven days
    // are.
    if (object == m_SundayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_MondayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_TuesdayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_WednesdayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_ThursdayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_FridayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    if (object == m_SaturdayCheckBox)
    {
      toggleSelectAllCheckBox();
    }
    // No end disables the end picker; its date stays as it was and is ignored when the descriptor
    // is built.
    if (object == m_NoendRadioButton)
    {
      m_EndDatePickerControl.setEnabled(false);
    }
    if (object == m_EndbyRadioButton)
    {
      m_EndDatePickerControl.setEnabled(true);
    }
    if (object == m_NoOfRecreatesComboBox)
    {
      // One run a day needs no interval, so the interval controls are enabled only for counts of 2
      // or more.
      if(((Integer)m_NoOfRecreatesComboBox.getModel().getSelectedItem()).intValue() > 1)
      {
        m_RecurEveryLabel.setEnabled(true);
        m_RecurEveryComboBox.setEnabled(true);

      }
      else
      {
        m_RecurEveryLabel.setEnabled(false);
        m_RecurEveryComboBox.setEnabled(false);
      }
    }
    if (object == m_NoOfRecreatesComboBoxMonthly)
    {
      if(((Integer)m_NoOfRecreatesComboBoxMonthly.getModel().getSelectedItem()).intValue() > 1)
      {
        m_RecurEveryLabelMonthly.setEnabled(true);
        m_RecurEveryComboBoxMonthly.setEnabled(true);

      }
      else
      {
        m_RecurEveryLabelMonthly.setEnabled(false);
        m_RecurEveryComboBoxMonthly.setEnabled(false);
      }
    }
    // Switching to weekly moves the end date to max(today, start) + 7 days before the panel swap.
    if (object == m_WeeklyRadioButton)
    {
      m_EndDatePickerControl.setDate(getMinimumEndDate().getTime());
      m_EndbyRadioButton.setText(MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),m_DateFormat.format(getMinimumEndDate().getTime())));

      try
      {
        // GroupLayout.replace throws IllegalArgumentException when the component to replace is not
        // in the layout, for example when Weekly is clicked while weekly is already shown; the
        // select-all resync is then skipped.
        m_Layout.replace(m_MonthlySchedulePanel,m_ScheduleRecurrencePanel);
        toggleSelectAllCheckBox();
      }

      catch (IllegalArgumentException ex)
      {

      }
      // The select-all text changes to the days wording even when the replace above threw.
      m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
    }
    // Switching to monthly moves the end date to max(today, start) + 1 year, then swaps in the
    // monthly panel.
    if (object == m_MonthlyRadioButton)
    {
      m_EndDatePickerControl.setDate(getMinimumEndDate().getTime());
      m_EndbyRadioButton.setText(MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),m_DateFormat.format(getMinimumEndDate().getTime())));
      try
      {
        m_Layout.replace(m_ScheduleRecurrencePanel,m_MonthlySchedulePanel);
        toggleSelectAllCheckBox();
      }
      catch (IllegalArgumentException ex)
      {

      }
      m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_MONTHS"));
    }
    // Each month click recomputes the select-all box so it is ticked only when all twelve months
    // are.
    if (object == m_JanCheckBox
                  ||object == m_FebCheckBox
                  ||object == m_MarCheckBox
                  ||object == m_AprCheckBox
                  ||object == m_MayCheckBox
                  ||object == m_JunCheckBox
                  ||object == m_JulCheckBox
                  ||object == m_AugCheckBox
                  ||object == m_SepCheckBox
                  ||object == m_OctCheckBox
                  ||object == m_NovCheckBox
                  ||object == m_DecCheckBox)
    {
      toggleSelectAllCheckBox();
    }
  }

  /**
   * Set all of the Weekly days checkBoxes when one is selected
   * @param flag - select or deselect the checkboxes
   */
  private void SetAllDaysEnabled(boolean flag)
  {
    // Despite the method name, this checks or unchecks the seven weekday boxes. setSelected fires
    // no ActionEvent, so toggleSelectAllCheckBox does not run again for each box.
    m_SundayCheckBox.setSelected(flag);
    m_MondayCheckBox.setSelected(flag);
    m_TuesdayCheckBox.setSelected(flag);
    m_WednesdayCheckBox.setSelected(flag);
    m_ThursdayCheckBox.setSelected(flag);
    m_FridayCheckBox.setSelected(flag);
    m_SaturdayCheckBox.setSelected(flag);
  }
  /**
   * Set all of the Monthly checkboxes when one is selected
   * @param flag - select or deselect the checkboxes
   */
  private void SetAllMonthsEnabled(boolean flag)
  {
    // Checks or unchecks all twelve month boxes without firing ActionEvents, the same as the
    // weekday helper.
    m_JanCheckBox.setSelected(flag);
    m_FebCheckBox.setSelected(flag);
    m_MarCheckBox.setSelected(flag);
    m_AprCheckBox.setSelected(flag);
    m_MayCheckBox.setSelected(flag);
    m_JunCheckBox.setSelected(flag);
    m_JulCheckBox.setSelected(flag);
    m_AugCheckBox.setSelected(flag);
    m_SepCheckBox.setSelected(flag);
    m_OctCheckBox.setSelected(flag);
    m_NovCheckBox.setSelected(flag);
    m_DecCheckBox.setSelected(flag);
  }



  /**
   * Get the time combo box values
   * @return
   */
  public Calendar[] getTimeObjects()
  {
    // Builds the 48 half-hour Calendars that fill the start-time combo; only their hour and minute
    // matter to the formatter and to getDailySchedule.
    Calendar curDate            = null;
    Calendar itemDate           = null;
    Calendar[] calTimes         = new Calendar[TIME_STRINGS_ARRAY_LENGTH];

    //Set the calendar object to default time
    curDate = Calendar.getInstance();
    // Calendar.HOUR is the 12-hour field, so the first entry is 12:00 of the current AM or PM
    // half. The 48 steps still cover each half-hour of a day once, and the text shows 12:00 AM
    // through 11:30 PM.
    curDate.set(Calendar.HOUR, 0);
    curDate.set(Calendar.MINUTE, 0);
    calTimes[ZERO] = curDate;

    // Each entry is a new Calendar copied from the previous one and moved 30 minutes, so the
    // entries are distinct objects.
    for (int i = 1; i < TIME_STRINGS_ARRAY_LENGTH; i++)
    {
      itemDate = Calendar.getInstance();
      itemDate.setTime(calTimes[i-1].getTime());
      itemDate.add(Calendar.MINUTE, TIME_INTERVAL);
      calTimes[i] = itemDate;
    }
    return calTimes;

  }

  /**
   * Get the current time
   * @return
   */
  public Calendar getCurrentTime()
  {

    // Returns the start-time slot to preselect: a half-hour boundary at least 30 minutes after
    // now.
    Calendar curDate            = null;

    //Set the calendar object to default time
    curDate = Calendar.getInstance();

    // Moving 30 minutes ahead first keeps the chosen slot from being too close. For example, 10:50
    // becomes 11:20 and is rounded up to 11:30 by the next branch.
    curDate.add(Calendar.MINUTE, TIME_INTERVAL);
    if (curDate.get(Calendar.MINUTE) < TIME_INTERVAL)
    {
      curDate.add(Calendar.MINUTE,TIME_INTERVAL - curDate.get(Calendar.MINUTE));
    }
    else
    {
      // Minutes of 30 or more go to the next whole hour. For example, 10:10 becomes 10:40, then
      // 11:40, then 11:00 once the minute is cleared.
      curDate.add(Calendar.HOUR,ONE);
      curDate.set(Calendar.MINUTE,0);
    }
    return curDate;

  }

  /**
   * Get the Time Zone Strings
   * @return
   */
  private String[] getTimeZoneStrings()
  {
    // Creates m_TimeZoneMap as a side effect and returns its display strings for the time zone
    // combo.
    String[] array = new String[100];

    m_TimeZoneMap = new TimeZoneHashMap();
    array         = m_TimeZoneMap.getTimeZoneString();
    return array;
  }

  /**
   * Get the "Recur every" interval strings: 0.5 hour, 1 hour, 1.5 hours,...
   * @return
   */
  private String[] getRecurTimes()
  {
    // Builds labels in half-hour steps: "0.5 hour", "1 hour", "1.5 hours", "2 hours", ..., "24
    // hours". getIntervalTime parses them back, so the number-then-space form must be kept.
    String[] times     = new String[RECUR_TIMES_ARRAY_LENGTH];
    float number         = 0.5f;

    for (int time =0; time < times.length; time++)
    {
      // 0.5 is exact in float, so this equality holds for the first entry only.
      if (number == 0.5)
      {
        times[time] = number + " hour";
      }
      else if ((int)number < number)
      {
        // Fractional values keep the float text, for example 1.5f + " hours" gives "1.5 hours".
        times[time] = number + " hours";
      }
      else
      {
        // Whole values drop the ".0" by casting to int; only 1 takes the singular "hour".
        times[time] = number == ONE ? (int)number + " hour" : (int)number + " hours";
      }
      number+=0.5;
    }

    return times;
  }

  /**
   * Reads the form into a creation descriptor. It returns null when any error bit is set and
   * leaves warnings for getWarningCode. Start and end dates are sent as seconds computed by
   * getSecondsForTheDate, with the zone's DST savings added when the date falls in daylight time.
   */
  public ScheduleCreationDescriptor getScheduleCreationDescriptor()
  {
    long endDateValue              = 0;
    long startDateValue            = 0;
    TimeZoneDescription timeZoneDescr   = new TimeZoneDescription();
    long currentDateValue          = 0;
    String currentDateString       = null;
    String startDate               = null;
    String endDate                 = null;
    String currentHour             = null;
    String currentMinute           = null;
    boolean[] daysSelected         = new boolean[DAYS_IN_A_WEEK];
    Object[] datesSelected         = null;
    SimpleDateFormat simpleDateFormathour = new SimpleDateFormat("HH");
    SimpleDateFormat simpleDateFormatminute = new SimpleDateFormat("mm");

    // Both codes are static and cumulative, so they are cleared here before getDailySchedule and
    // the checks below OR new bits into them.
    errorCode = ZERO; // initialize the errorcode to zero for every scedule creation
    warningCode = ZERO; // initailize the warningcode to zero for every schedule creation
    String timeZoneString   = (String)m_StartTimeZoneComboBox.getModel().getSelectedItem();
    // The combo text is mapped back to a time zone ID through m_TimeZoneMap; the result drives
    // every date conversion below.
    TimeZone timeZone      = TimeZone.getTimeZone(m_TimeZoneMap.getTimeZoneID(timeZoneString));

    // The start date is formatted with whatever zone m_DateFormat holds from earlier; the selected
    // zone is applied on the next lines and used for parsing it back.
    startDate     = m_DateFormat.format(m_StartDatePickerControl.getDate());
    Calendar calendar = Calendar.getInstance(timeZone);
    m_DateFormat.setTimeZone(timeZone);

    simpleDateFormathour.setTimeZone(timeZone);
    simpleDateFormatminute.setTimeZone(timeZone);
    try
    {
      // If the start day is in daylight time, DST savings in milliseconds are turned into seconds
      // and added. For example, a 3600000 ms saving adds 3600 s.
      if(timeZone.inDaylightTime(m_DateFormat.parse(startDate)))
      {
        startDateValue = (this.getSecondsForTheDate(startDate,timeZone) + (timeZone.getDSTSavings()/THOUSAND));
      }
      else
      {
        startDateValue = this.getSecondsForTheDate(startDate,timeZone);
      }
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }


    Recurrence recurrence           = new Recurrence();
    RecurrenceType recType          = new RecurrenceType();

    // Value 1 is sent when No end is chosen and 3 when an end date is chosen;
    // updatePanelWithSchedule and the table treat 1 as no end.
    if (m_NoendRadioButton.isSelected())
    {
      recType.setValue(1);
    }
    else
    {
      recType.setValue(3);
      endDate     = m_DateFormat.format(m_EndDatePickerControl.getDate());

      try
      {
                if(timeZone.inDaylightTime(m_DateFormat.parse(endDate)))
        {
          // The end day's midnight plus 86399 seconds marks the last second of that day, plus DST
          // savings when that day is in daylight time.
          endDateValue = this.getSecondsForTheDate(endDate,timeZone) + noOfSecondsInDay + (timeZone.getDSTSavings()/THOUSAND);
        }
        else {
          endDateValue = this.getSecondsForTheDate(endDate,timeZone) + noOfSecondsInDay;
        }
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }

    }

    // Today's date, hour and minute are all read in the selected zone so they compare directly
    // with the start values computed above.
    currentDateString = m_DateFormat.format(Calendar.getInstance(timeZone).getTime());
    currentHour = simpleDateFormathour.format(Calendar.getInstance(timeZone).getTime());
    currentMinute = simpleDateFormatminute.format(Calendar.getInstance(timeZone).getTime());

    // For example, 14:05 in the selected zone gives 14 * 60 + 5 = 845 minutes.
    int currentTimeInMinutes = ((Integer.parseInt(currentHour) *MINUTES_IN_AN_HOUR) + Integer.parseInt(currentMinute));

    try
    {
            // Today's midnight in seconds, built the same way as startDateValue, so the two can be
            // compared by the start-is-today test below. It stays 0 if parsing fails.
            if(timeZone.inDaylightTime(m_DateFormat.parse(currentDateString)))
      {
              currentDateValue =  this.getSecondsForTheDate(currentDateString,timeZone) + (timeZone.getDSTSavings()/THOUSAND);
            }
      else
      {
              currentDateValue =  this.getSecondsForTheDate(currentDateString,timeZone);
            }
    }
    catch (ParseException ex)
    {
    }


    
    ScheduleCreationDescriptor scheduleCreationDescriptor   = new ScheduleCreationDescriptor();
    ScheduleAction scheduleAction     = new ScheduleAction();
    // The action value is always 1 and the descriptor is always created enabled.
    scheduleAction.setValue(1);
    scheduleCreationDescriptor.setAction(scheduleAction);
    scheduleCreationDescriptor.setEnabled(true);
    Schedule schedule     = new Schedule();
    ScheduleCalendar schedCalendar     = new ScheduleCalendar();
    schedule.setStartDate(startDateValue);

    // endDateValue is still 0 when No end was chosen.
    recurrence.setRecurrenceEndDate(endDateValue);
    recurrence.setRecurrenceType(recType);
    schedule.setRecurrence(recurrence);

    ScheduleMethod scheduleMethod = new ScheduleMethod();

    // The weekly form sends schedule method value 2; updatePanelWithSchedule and the table read 2
    // back as weekly.
    if (m_WeeklyRadioButton.isSelected())
    {
      scheduleMethod.setValue(2);
      schedCalendar.setScheduleMethod(scheduleMethod);

      ScheduleWeekly scheduleWeekly         = new ScheduleWeekly();

      int daysOfWeek                        = ZERO;

      // Select-all sets all seven bits at once; the ORs below then add nothing but still fill
      // daysSelected from the individual boxes.
      if(m_selectAllCheckBox.isSelected())
      {
        daysOfWeek = ALL_DAYS_SELECTED;
      }
      // Bits run Sunday 0x01, Monday 0x02, ..., Saturday 0x40, and daysSelected uses index
      // Calendar.DAY_OF_WEEK - 1, so Sunday is 0.
      if(m_MondayCheckBox.isSelected())
      {
        daysOfWeek |= 0x02;
        daysSelected[1] =  true;
      }
      if(m_TuesdayCheckBox.isSelected())
      {
        daysOfWeek |= 0x04;
        daysSelected[2] =  true;
      }
      if(m_WednesdayCheckBox.isSelected())
      {
        daysOfWeek |= 0x08;
        daysSelected[3] =  true;
      }
      if(m_ThursdayCheckBox.isSelected())
      {
        daysOfWeek |= 0x10;
        daysSelected[4] =  true;
      }
      if(m_FridayCheckBox.isSelected())
      {
        daysOfWeek |= 0x20;
        daysSelected[5] =  true;
      }
      if(m_SaturdayCheckBox.isSelected())
      {
        daysOfWeek |= 0x40;
        daysSelected[6] =  true;
      }
      if(m_SundayCheckBox.isSelected())
      {
        daysOfWeek |= 0x01;
        daysSelected[0] =  true;
      }

        // Also sets m_StartTimeInMinutes and may set error bit 0x0004, so it must run before the
        // warning check below.
        DailySchedule dailySchedule = getDailySchedule(m_NoOfRecreatesComboBox,
                m_RecurEveryComboBox);

      // Error bit 0x0002 is set when no weekday is chosen.
      if(daysOfWeek == ZERO)
      {
        errorCode |= 0x0002;
      }

      // The same-day check applies only when the start date is today or earlier.
      if(startDateValue <= currentDateValue)
      {
        try
        {
          calendar.setTime(m_DateFormat.parse(currentDateString));
        }
        catch (ParseException ex)
        {
        }
        // Warning bit 0x0001 is set when today is a chosen weekday and the start time has already
        // passed. For example, on a Wednesday, DAY_OF_WEEK is 4, so daysSelected[3] is tested.
        if(daysSelected[calendar.get(Calendar.DAY_OF_WEEK)-1] && m_StartTimeInMinutes < currentTimeInMinutes)
          warningCode |= 0x0001;
      }

      scheduleWeekly.setDaysOfWeek(daysOfWeek);
      scheduleWeekly.setDailySchedule(dailySchedule);

      schedCalendar.setWeekly(scheduleWeekly);
      schedule.setCalendar(schedCalendar);

    }
    else
    {
      // The monthly form sends schedule method value 3, which the import path reads back as
      // monthly.
      scheduleMethod.setValue(3);
      schedCalendar.setScheduleMethod(scheduleMethod);
      ScheduleMonthlyByDate scheduleMonthly = new ScheduleMonthlyByDate();

      // getMonths also rebuilds m_MonthsSelected, which the same-day check below reads; error bit
      // 0x0008 marks no month chosen.
      int months = getMonths();
      if(months == 0)
      {
        errorCode |= 0x0008;
      }

      // Runs before the same-day check because it sets m_StartTimeInMinutes.
      DailySchedule dailySchedule = getDailySchedule(m_NoOfRecreatesComboBoxMonthly,
                                                           m_RecurEveryComboBoxMonthly);

      // The parser returns a two-element array: an Integer mask of days at index 0, and at index 1
      // an int[] list of day numbers that the check below reads.
      datesSelected = SamUtilities.getDateOfTheMonth(m_MonthDatesTextField.getText().trim());

      int dates = (Integer)datesSelected[0];

      // Error bit 0x0010 is set when the text yields no days.
      if(dates == 0)
      {
        errorCode |= 0x0010;
      }
      // Warning bit 0x0002 is set when SamUtilities.isDateOfMonthInvalid reports a problem with
      // the chosen months and days.
      if(SamUtilities.isDateOfMonthInvalid(months,dates))
      {
        warningCode|= 0x0002;
      }

      // The month comes from the current time in the selected zone. When select-all is ticked,
      // getMonths leaves m_MonthsSelected empty, so this check finds no month.
      if(m_StartTimeInMinutes < currentTimeInMinutes && m_MonthsSelected.contains(Integer.valueOf(calendar.get(Calendar.MONTH))) && dates != 0)
      {
        // Warning bit 0x0001 is set if today's day of the month is in the typed list while the
        // start time has passed.
        int[] dateList = (int[])((int[])datesSelected[1]);

        for(int date : dateList)
        {
          if(date ==  calendar.get(Calendar.DAY_OF_MONTH))
            warningCode |= 0x0001;
        }
      }

      scheduleMonthly.setDailySchedule(dailySchedule);
      scheduleMonthly.setDaysOfMonth(dates);
      scheduleMonthly.setMonthsOfYear(months);

      schedCalendar.setMonthlyByDate(scheduleMonthly);
      schedule.setCalendar(schedCalendar);
    }

    // The zone description is attached in both modes, even when the result will be discarded
    // because of errors.
    timeZoneDescr = SamUtilities.getTimeZoneDescription(timeZone);
    schedule.setTimezone(timeZoneDescr);
    scheduleCreationDescriptor.setSchedule(schedule);

    // The descriptor is fully built but returned only when no error bit was set; warnings alone
    // still let it through.
    if (errorCode != 0)
    {
      return null;
    }
    return scheduleCreationDescriptor;
  }

  /**
   * Get the daily schedule
   * @param timesPerDay
   * @param timeInterval
   * @return
   */
  private DailySchedule getDailySchedule(JComboBox timesPerDay, JComboBox timeInterval)
  {
    // Builds the per-day part shared by both modes from the given count and interval combos, and
    // always from the single start-time combo.
    DailySchedule dailySchedule         = new DailySchedule();

    // Despite the variable name, this holds the number of runs per day chosen in the count combo.
    int intervalBetweenRecreates        = ((Integer)timesPerDay.getModel().getSelectedItem()).intValue();


    Calendar calStartTime              = (Calendar)m_StartTimeComboBox.getModel().getSelectedItem();
    int hour                           = calStartTime.get(Calendar.HOUR_OF_DAY);
    int min                            = calStartTime.get(Calendar.MINUTE);
    // The last run is start + interval * (count - 1) minutes. For example, 22:00 = 1320, with 4
    // runs one hour apart, gives 1320 + 60 * 3 = 1500.
    int lastScheduleTakesPlaceAt       = (hour * MINUTES_IN_AN_HOUR) + min + getIntervalTime(timeInterval) * (intervalBetweenRecreates - ONE);

    // Error bit 0x0004 is set when the last run passes 1440 minutes, so 1500 is rejected while
    // exactly 1440 is accepted.
    if (lastScheduleTakesPlaceAt > TWENTY_FOUR_HOURS)
    {
      errorCode |= 0x0004;
    }
    // Stored for the same-day warning checks in getScheduleCreationDescriptor, which compare it
    // with the current minute of the day.
    m_StartTimeInMinutes = (hour * MINUTES_IN_AN_HOUR) + min;
    // Time of day is sent in seconds after midnight. For example, 10:30 gives 10 * 3600 + 30 * 60
    // = 37800.
    dailySchedule.setTimeOfDay((hour * (MINUTES_IN_AN_HOUR * MINUTES_IN_AN_HOUR))+(min*MINUTES_IN_AN_HOUR));
    dailySchedule.setTimesPerDay(intervalBetweenRecreates);
    dailySchedule.setEveryNMinutes(getIntervalTime(timeInterval));
    return dailySchedule;

  }

  /**
   * Builds the bit mask of the selected months and records the selected calendar months
   * @return month bit mask
   */
  private int getMonths()
  {
    // Builds the month mask, Jan 0x001 through Dec 0x800, and refills m_MonthsSelected with the
    // matching Calendar month numbers.
    int monthSelected     = ZERO;

    m_MonthsSelected  = new ArrayList<>();

    // Select-all returns 4095 at once and leaves m_MonthsSelected empty.
    if (m_selectAllCheckBox.isSelected())
    {
      monthSelected = ALL_MONTHS_SELECTED;
      return monthSelected;
    }
    if (m_JanCheckBox.isSelected())
    {
      monthSelected |= 0x001;
      m_MonthsSelected.add(Calendar.JANUARY);
    }
    if (m_FebCheckBox.isSelected())
    {
      monthSelected |= 0x002;
      m_MonthsSelected.add(Calendar.FEBRUARY);
    }
    if (m_MarCheckBox.isSelected())
    {
      monthSelected |= 0x004;
      m_MonthsSelected.add(Calendar.MARCH);
    }
    if (m_AprCheckBox.isSelected())
    {
      monthSelected |= 0x008;
      m_MonthsSelected.add(Calendar.APRIL);
    }
    if (m_MayCheckBox.isSelected())
    {
      monthSelected |= 0x010;
      m_MonthsSelected.add(Calendar.MAY);
    }
    if (m_JunCheckBox.isSelected())
    {
      monthSelected |= 0x020;
      m_MonthsSelected.add(Calendar.JUNE);
    }
    if (m_JulCheckBox.isSelected())
    {
      monthSelected |= 0x040;
      m_MonthsSelected.add(Calendar.JULY);
    }
    if (m_AugCheckBox.isSelected())
    {
      monthSelected |= 0x080;
      m_MonthsSelected.add(Calendar.AUGUST);
    }
    if (m_SepCheckBox.isSelected())
    {
      monthSelected |= 0x100;
      m_MonthsSelected.add(Calendar.SEPTEMBER);
    }
    if (m_OctCheckBox.isSelected())
    {
      monthSelected |= 0x200;
      m_MonthsSelected.add(Calendar.OCTOBER);
    }
    if (m_NovCheckBox.isSelected())
    {
      monthSelected |= 0x400;
      m_MonthsSelected.add(Calendar.NOVEMBER);
    }
    if (m_DecCheckBox.isSelected())
    {
      monthSelected |= 0x800;
      m_MonthsSelected.add(Calendar.DECEMBER);
    }
    return monthSelected;

  }

  /**
   * Method that updates the panel with values from the schedule that was imported
   *
   * @param schedule schedule to be imported
   */
  public void updatePanelWithSchedule(Schedule schedule)
  {
    //get the time zone offset
    int timeZoneOffset = schedule.getTimezone().getTzOffset();
    // Reverses getScheduleCreationDescriptor: it fills the dates, zone, mode, run count, interval,
    // start time, days or months and end option from an imported schedule.
    int index = 0;
    int recurTimeIndex = 0;
    int everyNHours = 0;
    String startDate = null;
    String endDate = null;
    Date date = null;
    long currentDateValue = 0;
    long endDateValue     = 0;
    // Cleared here so only this import's end date decides whether the dialog resets the end
    // picker.
    m_IsEndDateUpdateRequired  = false;

    // The zone comes from the schedule's label, and m_DateFormat takes that zone for every format
    // and parse below.
    TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(schedule.getTimezone().getTzLabel());
    m_DateFormat.setTimeZone(timeZone);

    //set the start date to the same as the imported schedule
    try
    {
        // Removes the stored offset from the start seconds, converts to milliseconds and
        // round-trips through the date format, which yields that day's midnight for the DST test.
        date = m_DateFormat.parse(m_DateFormat.format((long)
                      (schedule.getStartDate()*THOUSAND-schedule.getTimezone().getTzOffset()*THOUSAND)));
        // When the start day is in daylight time, the DST savings added at creation are taken off
        // again before the date is shown.
        if(timeZone.inDaylightTime(date))
        {
                  startDate  = m_DateFormat.format((schedule.getStartDate() * THOUSAND) - (timeZoneOffset * THOUSAND) - timeZone.getDSTSavings());
              }
        else {
                  startDate  = m_DateFormat.format((schedule.getStartDate() * THOUSAND) - (timeZoneOffset * THOUSAND));
              }
      // The picker is told the schedule's zone so the parsed midnight shows as the same calendar
      // day.
      m_StartDatePickerControl.setTimeZone(timeZone);
      m_StartDatePickerControl.setDate(m_DateFormat.parse(startDate));
    }
    catch (ParseException exp)
    {
      TRACE_COMPONENT.println(Level.SEVERE,"Exception while parsing the start date for the schdeule");
    }

   // get the time zone of the import schedule
    index = m_TimeZoneMap.getSelectedTimeZoneIndex(schedule.getTimezone().getTzLabel());
    // The combo changes only when the label is in the map, and then the fallback note is hidden.
    if (index != -1)
    {
      m_StartTimeZoneComboBox.setSelectedIndex(index);
      m_TimeZoneNote.setVisible(false);
    }

    // Method value 2 restores the weekly form and 3 the monthly form; any other value leaves both
    // parts as they were.
    if(schedule.getCalendar().getScheduleMethod().getValue() == 2)
    {
      m_WeeklyRadioButton.setSelected(true);

      try
      {
        // Throws IllegalArgumentException, which is ignored, when the weekly panel is already
        // showing.
        m_Layout.replace(m_MonthlySchedulePanel,m_ScheduleRecurrencePanel);
      }
      catch (IllegalArgumentException ex)
      {

      }
      //populate the daily schedule
      DailySchedule dailySchedule = schedule.getCalendar().getWeekly().getDailySchedule();
      // JComboBox leaves the selection unchanged when the value is not one of the Integers from 1
      // to 24.
      m_NoOfRecreatesComboBox.setSelectedItem(dailySchedule.getTimesPerDay());

      // Maps minutes back to the index of the interval label. For example, 90 minutes gives 1 hour
      // with 30 remaining, so index 2, "1.5 hours". 120 minutes gives index 3, "2 hours". 30
      // minutes gives index 0, "0.5 hour".
      everyNHours = dailySchedule.getEveryNMinutes()/MINUTES_IN_AN_HOUR;
      recurTimeIndex = (dailySchedule.getEveryNMinutes() % MINUTES_IN_AN_HOUR) == 0 ? ((2 * everyNHours) - 1) : (2 * everyNHours);
      // 0 minutes would give index -1, so it is clamped to the first entry.
      if(recurTimeIndex < 0)
        recurTimeIndex = 0;

      m_RecurEveryComboBox.setSelectedIndex(recurTimeIndex);

      // Time of day is in seconds. For example, 37800 / 60 = 630 minutes, which gives 10 hours and
      // 30 minutes.
      int totalNumberOfMins = dailySchedule.getTimeOfDay()/MINUTES_IN_AN_HOUR;
      int startHours = totalNumberOfMins/MINUTES_IN_AN_HOUR;
      int startMins = totalNumberOfMins - startHours*MINUTES_IN_AN_HOUR;
      Calendar calStart = Calendar.getInstance();
      calStart.set(Calendar.HOUR_OF_DAY,startHours);
      calStart.set(Calendar.MINUTE,startMins);

      // Selected through the text-matching override, so only a time on a half-hour boundary
      // changes the selection.
      m_StartTimeComboBox.setSelectedItem(calStart);

      // All boxes are cleared first so no ticks remain from the form's earlier state before the
      // mask is applied.
      m_selectAllCheckBox.setSelected(false);
      m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
      SetAllDaysEnabled(false);

      //now populate the weekly portion of the panel
      ScheduleWeekly weekly = schedule.getCalendar().getWeekly();
      int daysOFWeek = weekly.getDaysOfWeek();

      // A full mask of 127 ticks select-all and every day; otherwise each set bit ticks its own
      // day.
      if (daysOFWeek == ALL_DAYS_SELECTED)
      {
        m_selectAllCheckBox.setSelected(true);
        SetAllDaysEnabled(true);

      }
      else
      {
        if ((daysOFWeek & 0x01) == 0x01)
          m_SundayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x02) == 0x02)
          m_MondayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x04) == 0x04)
          m_TuesdayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x08) == 0x08)
          m_WednesdayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x10) == 0x10)
          m_ThursdayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x20) == 0x20)
          m_FridayCheckBox.setSelected(true);
        if ((daysOFWeek & 0x40) == 0x40)
          m_SaturdayCheckBox.setSelected(true);
      }
    }
    else if(schedule.getCalendar().getScheduleMethod().getValue() == 3)
    {
      // Mirrors the weekly branch with the monthly count and interval combos, then restores the
      // month mask and the day list.
      m_MonthlyRadioButton.setSelected(true);

      try
      {
        m_Layout.replace(m_ScheduleRecurrencePanel,m_MonthlySchedulePanel);
      }
      catch (IllegalArgumentException ex)
      {

      }
      //populate the daily schedule
      DailySchedule dailySchedule = schedule.getCalendar().getMonthlyByDate().getDailySchedule();
      m_NoOfRecreatesComboBoxMonthly.setSelectedItem(dailySchedule.getTimesPerDay());

      everyNHours = dailySchedule.getEveryNMinutes()/MINUTES_IN_AN_HOUR;
      recurTimeIndex = (dailySchedule.getEveryNMinutes() % MINUTES_IN_AN_HOUR) == 0 ? ((2 * everyNHours) - 1) : (2 * everyNHours);
      if(recurTimeIndex < 0)
        recurTimeIndex = 0;

      m_RecurEveryComboBoxMonthly.setSelectedIndex(recurTimeIndex);

      int totalNumberOfMins = dailySchedule.getTimeOfDay()/MINUTES_IN_AN_HOUR;
      int startHours = totalNumberOfMins/MINUTES_IN_AN_HOUR;
      int startMins = totalNumberOfMins - startHours*MINUTES_IN_AN_HOUR;
      Calendar calStart = Calendar.getInstance();
      calStart.set(Calendar.HOUR_OF_DAY,startHours);
      calStart.set(Calendar.MINUTE,startMins);

      m_StartTimeComboBox.setSelectedItem(calStart);

      m_selectAllCheckBox.setSelected(false);
      m_selectAllCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_MONTHS"));
      SetAllMonthsEnabled(false);

      //now populate the monthly portion of the panel
      ScheduleMonthlyByDate monthly = schedule.getCalendar().getMonthlyByDate();
      int monthsOfTheYear = monthly.getMonthsOfYear();
      int daysOfTheMonth = monthly.getDaysOfMonth();

      // A full 12-bit mask ticks select-all and every month; otherwise each set bit from 0x001 to
      // 0x800 ticks its month.
      if (monthsOfTheYear == 4095)
      {
        m_selectAllCheckBox.setSelected(true);
        SetAllMonthsEnabled(true);
      }
      else
      {
        if ((monthsOfTheYear & 0x001) == 0x001)
          m_JanCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x002) == 0x002)
          m_FebCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x004) == 0x004)
          m_MarCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x008) == 0x008)
          m_AprCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x010) == 0x010)
          m_MayCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x020) == 0x020)
          m_JunCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x040) == 0x040)
          m_JulCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x080) == 0x080)
          m_AugCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x100) == 0x100)
          m_SepCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x200) == 0x200)
          m_OctCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x400) == 0x400)
          m_NovCheckBox.setSelected(true);
        if ((monthsOfTheYear & 0x800) == 0x800)
          m_DecCheckBox.setSelected(true);
      }

      // The stored day mask is turned back into text for the field, which getDateOfTheMonth parses
      // again when the descriptor is built.
      m_MonthDatesTextField.setText(SamUtilities.convertDates(daysOfTheMonth));
    }

    //now populate the recurrence elements
    RecurrenceType recurrenceType = schedule.getRecurrence().getRecurrenceType();
    // Type 1 is the no-end case, so the end picker is disabled; any other value restores an end-by
    // date.
    if(recurrenceType.getValue() == 1)
    {
      m_NoendRadioButton.setSelected(true);
      m_EndDatePickerControl.setEnabled(false);
    }
    else
    {
      m_EndbyRadioButton.setSelected(true);
      try
      {
        // Same offset and DST reversal as for the start date, applied to the recurrence end
        // seconds.
        date = m_DateFormat.parse(m_DateFormat.format((long)
                      (schedule.getRecurrence().getRecurrenceEndDate()*THOUSAND-schedule.getTimezone().getTzOffset()*THOUSAND)));
        if(timeZone.inDaylightTime(date))
        {
                  endDateValue = (schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - (timeZoneOffset * THOUSAND) - timeZone.getDSTSavings();
                  endDate  = m_DateFormat.format(endDateValue);
        }
        else
        {
                  endDateValue =  (schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - (timeZoneOffset * THOUSAND);
                  endDate  = m_DateFormat.format (endDateValue);
        }
        m_EndDatePickerControl.setTimeZone(timeZone);
        m_EndDatePickerControl.setDate(m_DateFormat.parse(endDate));
        // The end-by label shows the minimum end date for the current start date and mode, not the
        // imported end date.
        m_EndbyRadioButton.setText(MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),m_DateFormat.format(getMinimumEndDate().getTime())));

        // Today's midnight in the schedule's zone, found by formatting and parsing back; it stays
        // 0 if parsing fails.
        String currentDateValueStr = m_DateFormat.format(Calendar.getInstance().getTime());
        try
        {
          currentDateValue = m_DateFormat.parse(currentDateValueStr).getTime();
        }
        catch (ParseException e)
        {
           TRACE_COMPONENT.println(Level.SEVERE,"Parsing of the currentDate resulted in an error");
        }

        // An imported end date before today only sets the flag here; SelectScheduleDialog applies
        // the reset after this method returns.
        if(endDateValue < currentDateValue)
        {
          m_IsEndDateUpdateRequired =  true;
        }
      }
      catch (ParseException exp)
      {
        TRACE_COMPONENT.println(Level.SEVERE,"Exception while parsing the end date for the schdeule");
      }
    }
  }

  /**
   * method to convert the selected recur interval into minutes
   * @param timeInterval
   * @return
   */
  private int getIntervalTime(JComboBox timeInterval)
  {
       // Turns an interval label back into minutes. For example, "1.5 hours" gives 1 * 60 + 30 =
       // 90, "0.5 hour" gives 30, and "2 hours" gives 120.
       String interval = (String)timeInterval.getSelectedItem();
       int index       = 0;
       int hours       = 0;
       int totalMinutes = 0;

       // Labels with a dot are always a whole number plus half an hour, so the digits before the
       // dot are hours and 30 minutes are added.
       if (interval.contains("."))
       {
         index = interval.indexOf(".");
         hours = Integer.parseInt(interval.substring(0,index));
         totalMinutes = (hours * MINUTES_IN_AN_HOUR) + TIME_INTERVAL;

       }
       else
       {
         // Labels without a dot are parsed up to the first space.
         index  = interval.indexOf(" ");
         hours  = Integer.parseInt(interval.substring(0,index));
         totalMinutes = hours * MINUTES_IN_AN_HOUR;

       }
       return totalMinutes;
  }

  public String getDefaultTimeZone()
  {
    // Picks the time zone combo entry matching the system zone, falling back to a fixed list
    // entry, and records which case happened in m_UsingDefaultTimeZone.
    String defaultTimeZone            = null;
    String[] timeZoneString           = this.m_TimeZoneMap.getTimeZoneString();
    Map timeZoneMap                   = this.m_TimeZoneMap.getTimeZoneMap();
    String[] timeZoneMapValue         = null;
    String timeZone                   = null;

    defaultTimeZone = Calendar.getInstance().getTimeZone().getID();

    timeZoneMapValue = (String[])timeZoneMap.get(defaultTimeZone);
    if(timeZoneMapValue == null)
    {
      // When the system zone ID is not a key in the map, entry 32 of the string list is used and
      // the note is kept visible.
      timeZone = timeZoneString[32];
      m_UsingDefaultTimeZone = true;
    }
    else
    {
      m_UsingDefaultTimeZone = false;
      // The loop does not stop, so the last string containing the map value's first element wins;
      // if none contains it, null is returned.
      for(String zone : timeZoneString)
      {
        if(zone.trim().indexOf(timeZoneMapValue[0]) != -1)
        {
          timeZone =  zone;
        }
      }
    }
    return timeZone;
  }

  /**
   * method to set enabled.
   * @param enabled
   */
  public void setEnabled(boolean enabled)
  {
    // Overrides JPanel.setEnabled to walk m_SchedulePanel instead of changing this panel's own
    // enabled state.
    setEnablePanel(m_SchedulePanel, enabled);

  }

  public Schedule getSelectedSchedule()
  {
    // Returns the first object in the table's selection; the Import button is enabled only while a
    // row is selected.
    return ((ScheduleInstanceInfo)m_ExistingScheduleTable.getSelectedObjects()[0]).getSchedule();
  }
  

  /**
   * method to get the existing schedules panel
   * @return Existing Schedules Panel
   */
  public JPanel getExistingSchedulePanel()
  {
    // Builds a new table each call and replaces m_ExistingScheduleTable; its selection listener is
    // wired only if m_ImportButton already exists.
    return createContentPanel();
  }

  /**
   * method that returns the existing schedules table
   * @return existing schedules table
   */
  public ObjectJTable getExistingScheduleTable()
  {
    return m_ExistingScheduleTable;
  }


   /**
    * dialog to allow users to select an existing schedule
   */
  private class SelectScheduleDialog extends ParentModalDialogV2 implements ActionListener 
  {
    public SelectScheduleDialog()
    {

      // Document-modal with no default buttons; the Import and Cancel buttons are added below.
      super(GenericSchedulePanel.this.m_Parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
      setTitle(Resource.getString("IMPORT_SCHEDULE_SETTINGS_TITLE"));

      //create the import button
      m_ImportButton = new JButton(Resource.getString("IMPORT_BUTTON"));
      m_ImportButton.setMnemonic(Resource.getChar("IMPORT_BUTTON_MNEMONIC"));
      addButton(m_ImportButton);
      m_ImportButton.addActionListener(this);
      // Import starts disabled; the selection listener attached in createContentPanel enables it
      // once a row is chosen.
      m_ImportButton.setEnabled(false);

      addCancelButton();

      // Must come after m_ImportButton is assigned, so that createContentPanel attaches the
      // listener that enables the button.
      setContentPanel(new ContentPanel(createContentPanel()));
      
    }

    public void actionPerformed(ActionEvent event)
    {
      Object component = event.getSource();
      if(component == m_ImportButton)
      {
        // Fills the form from the selected schedule, then fixes an end date already in the past
        // before closing the dialog.
        updatePanelWithSchedule(getSelectedSchedule());

        //check if the end by date of the import schedule is prior to today's date
        if(m_IsEndDateUpdateRequired)
        {
          //reset the end by date to the minimum end date
          m_EndDatePickerControl.setDate(getMinimumEndDate().getTime());
        }
        close();
      }
    }
  }

  /**
   * method that creates the existing schedules content panel
   * @return
   */
  private JPanel createContentPanel()
  {
    // Builds the import list: a single-selection table of the array's schedules, sorted by start
    // date newest first, with a mnemonic label above it.
    m_ExistingScheduleScrollPane  = new JScrollPane();
    ExistingSchedulesTableModel existingScheduleModal = new ExistingSchedulesTableModel();
    m_ExistingScheduleTable        = new ObjectJTable(existingScheduleModal);
    m_ExistingScheduleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_ExistingScheduleTable.setRowSelectionAllowed(true);
    m_ExistingScheduleScrollPane.setViewportView(m_ExistingScheduleTable);
    // The import link that opens this list is disabled when the schedule array is null or empty.
    existingScheduleModal.setObjectList(Arrays.asList(m_Facade.getStorageArrayInfo().getScheduleInfos()));
    JLabel existingScheduleLabel = new JLabel(Resource.getString("EXISTING_SCHEDULES_LABEL"));
    existingScheduleLabel.setDisplayedMnemonic (Resource.getChar("EXISTING_SCHEDULES_MNEMONIC"));
    existingScheduleLabel.setLabelFor(m_ExistingScheduleTable);
    // Rows are twice the default height plus 12 pixels, which leaves room for the schedule
    // attributes text.
    m_ExistingScheduleTable.setRowHeight(m_ExistingScheduleTable.getRowHeight() * 2 + 12);
    setTableCellRenderers(existingScheduleModal);
    // The row sorter must exist before setting its keys, which is why setAutoCreateRowSorter comes
    // first.
    m_ExistingScheduleTable.setAutoCreateRowSorter(true);
    java.util.List <RowSorter.SortKey> keys = new ArrayList<>();
    keys.add(new  RowSorter.SortKey(ExistingSchedulesTableModel.START_DATE_COLUMN, SortOrder.DESCENDING));
    m_ExistingScheduleTable.getRowSorter().setSortKeys(keys);
    
    // Keeps the Import button's enabled state equal to whether a row is selected.
    if(m_ImportButton != null)
    {
      m_ExistingScheduleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
          public void valueChanged(ListSelectionEvent event)
          {
            ListSelectionModel model        = (ListSelectionModel)event.getSource();
            if (model.isSelectionEmpty())
            {
              m_ImportButton.setEnabled(false);
            }
            else
            {
              m_ImportButton.setEnabled(true);
            }
          }
        }
      );
    }

    JPanel panel  = new JPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup()
              .addComponent(existingScheduleLabel)
              .addComponent(m_ExistingScheduleScrollPane));
   layout.setVerticalGroup(layout.createSequentialGroup()
              .addComponent(existingScheduleLabel)
              .addComponent(m_ExistingScheduleScrollPane));

   return panel;

  }


  private void setTableCellRenderers(final ExistingSchedulesTableModel i_Model)
  {
    // Widens the attributes column to 400, fixes the type and frequency columns at 100, and
    // right-aligns the two date columns.
    for (int column = 0; column < i_Model.getColumnCount(); column++)
    {
      if(column ==  ExistingSchedulesTableModel.SCHEDULE_ATTRIBUTES_COLUMN)
      {
        //If it's the schedule attributes column, set a larger width for this column
        int columnWidth = 400;
         m_ExistingScheduleTable.getColumnModel().getColumn(column).setPreferredWidth(columnWidth);
      }
      if(column ==  ExistingSchedulesTableModel.OBJECT_TYPE_COLUMN || column ==  ExistingSchedulesTableModel.FREQUENCY_COLUMN)
      {
       //If the column is type or frequency, set a fixed width for this column
         int columnWidth = 100;
         m_ExistingScheduleTable.getColumnModel().getColumn(column).setPreferredWidth(columnWidth);

      }

      //Sets the alignment for the columns
      if (column == ExistingSchedulesTableModel.START_DATE_COLUMN ||  column == ExistingSchedulesTableModel.END_DATE_COLUMN)
      {
        DefaultTableCellRenderer defaultTableCellRenderer  =new DefaultTableCellRenderer();
        defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.TRAILING);
        m_ExistingScheduleTable.getColumnModel().getColumn(column).setCellRenderer(defaultTableCellRenderer);
      }
    }
    // The viewport is 850 pixels wide and tall enough for 12 rows at the doubled row height.
    m_ExistingScheduleTable.setPreferredScrollableViewportSize(
        new Dimension(850,(12*m_ExistingScheduleTable.getRowHeight())));
  }


    /**
   * Table model listing the existing schedules.
   */
  private class ExistingSchedulesTableModel extends AbstractObjectsTableModel<zaltevo.v1120api13.sam.jal.ScheduleInstanceInfo>
  {
    /**
     * Column indices shared by the renderer setup, the sort key and getColumnAt; their order must
     * match mi_ColumnHeadings.
     */
    public static final int OBJECT_TYPE_COLUMN = 0;
    public static final int OBJECT_NAME_COLUMN = 1;
    public static final int FREQUENCY_COLUMN   = 2;
    public static final int START_DATE_COLUMN  = 3;
    public static final int END_DATE_COLUMN    = 4;
    public static final int SCHEDULE_ATTRIBUTES_COLUMN = 5;

    private String[] mi_ColumnHeadings =
    {
      Resource.getString("COLUMN_OBJECT_TYPE"),
      Resource.getString("COLUMN_OBJECT_NAME"),
      Resource.getString("COLUMN_FREQUECY"),
      Resource.getString("COLUMN_START_DATE"),
      Resource.getString("COLUMN_END_DATE"),
      Resource.getString("COLUMN_SCHEDULE_ATTRIBUTES"),
    };

    public ExistingSchedulesTableModel()
    {
      setColumnNames(Arrays.asList(mi_ColumnHeadings));
    }

    /**
     * The date columns report Timestamp so the row sorter compares them as Timestamp values
     * instead of as strings.
     */
    public Class<?> getColumnClass(final int i_Column)
    {
      switch (i_Column)
      {
        case START_DATE_COLUMN:
        case END_DATE_COLUMN:
          return Timestamp.class;
        default:
          return String.class;
      }
    }

    protected Object getColumnAt(final ScheduleInstanceInfo i_Object, final int i_Column)
    {
      Object value = "";
      //get the time with the appropriate timezone
      TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(i_Object.getSchedule().getTimezone().getTzLabel());
      // The row's zone is looked up for every cell, although only the two date columns use it.
      switch (i_Column)
      {
        case OBJECT_TYPE_COLUMN:
        case OBJECT_NAME_COLUMN:
        {
          //Get the target object
          Object targetObject = i_Object.getTargetObjectInfo();
          // Type and name both come from the target object's class; the three known classes each
          // give a type label and their user-assigned label.
          if (targetObject instanceof PITGroupInfo)
          {
            // Return pit group type or group name
           if (i_Column == ExistingSchedulesTableModel.OBJECT_TYPE_COLUMN)
           {
             return Resource.getString("SNAPSHOT_GROUP");
           }
           else
           {
             return ((PITGroupInfo)targetObject).getUserAssignedLabel();
           }
          }
          else if (targetObject instanceof PITConsistencyGroupInfo)
          {
           // Return consistancy type or consistancy name
           if (i_Column == ExistingSchedulesTableModel.OBJECT_TYPE_COLUMN)
           {
             return Resource.getString("CONSISTENCY_GROUP");
           }
           else
           {
             return ((PITConsistencyGroupInfo)targetObject).getUserAssignedLabel();
           }
          }
          else if(targetObject instanceof SnapshotVolumeInfo)
          {
           //Return snapshot volume type or snapshot volume name
           if (i_Column == ExistingSchedulesTableModel.OBJECT_TYPE_COLUMN)
           {
             return Resource.getString("SNAPSHOT_LEGACY");
           }
           else
           {
             return ((SnapshotVolumeInfo)targetObject).getUserAssignedLabel();
           }
          }
          else
          {
            // Any other target class shows this same resource text in both the type and the name
            // column.
            return Resource.getString("UNSUPPORTED_ENCODING_ERROR_STRING");
          }
        }
        case FREQUENCY_COLUMN:
        {
           // Method value 2 shows the weekly label; every other value shows the monthly label.
           if(i_Object.getSchedule().getCalendar().getScheduleMethod().getValue() == 2)
           {
             value =  Resource.getString("SCHEDULER_WEEKLY_RADIO_BUTTON");
           }
           else
           {
             value =  Resource.getString("SCHEDULER_MONTHLY_RADIO_BUTTON");
           }
           break;
        }
        case START_DATE_COLUMN:
        {
           // getStartDateInSeconds returns a millisecond value, which is paired with the row's
           // zone in the Timestamp.
           value = new Timestamp(getStartDateInSeconds(i_Object.getSchedule()),timeZone);
           break;
        }
        case END_DATE_COLUMN:
        {
          // No-end schedules, with recurrence type 1, get a Timestamp built from -1 instead of a
          // real end date.
          if(i_Object.getSchedule().getRecurrence().getRecurrenceType().getValue() == 1)
          {
            value =  new Timestamp(-1L);
          }
          else
          {
            value = new Timestamp(getEndDateInSeconds(i_Object.getSchedule()),timeZone);
          }
          break;
        }
        case SCHEDULE_ATTRIBUTES_COLUMN:
        {
          value = SamUtilities.getScheduleDescription(i_Object);
          break;
        }
     }

     return value;
    }
  }

  /**
   * disables/enables all elements in the panel
   * @param i_Panel
   * @param i_Enable
   */
  private void setEnablePanel(JPanel i_Panel, boolean i_Enable)
  {
    // Recurses into nested JPanels and enables or disables every other component. It then
    // re-applies the rules that enabling everything would override: the weekly interval controls
    // stay disabled for one run a day, and the import link stays disabled when no schedules exist.
    final Component [] content = i_Panel.getComponents();

    for (Component component : content)
    {
      // Nested panels are only descended into; their own enabled state is left unchanged.
      if (component instanceof JPanel)
      {
        setEnablePanel((JPanel)component, i_Enable);
      }
      else
      {
        component.setEnabled(i_Enable);
      }
    }

    if(i_Enable)
    {
      if(((Integer)m_NoOfRecreatesComboBox.getModel().getSelectedItem()) > 1)
      {
        m_RecurEveryLabel.setEnabled(true);
        m_RecurEveryComboBox.setEnabled(true);
      }
      else
      {
        m_RecurEveryLabel.setEnabled(false);
        m_RecurEveryComboBox.setEnabled(false);
      }

      //get the existing schedules for the storage array
      ScheduleInstanceInfo[] scheduleInstances  = m_Facade.getStorageArrayInfo().getScheduleInfos();

      //Disable the import settings option if no schedules are available
      if(scheduleInstances == null || scheduleInstances.length == 0)
      {
        TRACE_COMPONENT.println(Level.WARNING, "No existing schedules available");
        m_ImportSettingsHyperLink.setEnabled(false);
        m_ImportSettingsHyperLink.setForeground(Color.GRAY);
      }
    }
  }

  /**
   * Inner class to render time combobox items
   */
  private class TimeComboBoxRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      // Every item in the start-time model is a Calendar, shown as its "hh:mm a" text.
      String sTime  = START_TIME_FORMAT.format(((Calendar)value).getTime());
      return super.getListCellRendererComponent(list, sTime, index, isSelected, cellHasFocus);
    }
  }
  
  /**
   * Method returns the error code.
   */

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Method returns the warning code.
   */

  public int getWarningCode() {
    return warningCode;
  }

  /**
   * Implementation of the PopupMenuListener
   *
   * @param e
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    // Scrolls the popup month view to the picker's current date so a date far from today opens on
    // the right month.
    final Object source = e.getSource();
    if (source == m_StartDatePickerControl)
    {
      m_StartDatePickerControl.getMonthView().setFirstDisplayedDay(m_StartDatePickerControl.getDate());
    }
    if (source == m_EndDatePickerControl)
    {
      m_EndDatePickerControl.getMonthView().setFirstDisplayedDay(m_EndDatePickerControl.getDate());
    }
  }
  
  /**
   * Implementation of the PopupMenuListener
   *
   * @param e
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
  }

  public void popupMenuCanceled(PopupMenuEvent e)
  {
  }

  private long getSecondsForTheDate(String date, TimeZone timeZone)
  {
    // Converts a formatted date to seconds for its midnight and adds the zone's raw offset. For a
    // zone at -5 hours, local midnight is 18000 s after UTC midnight, and adding -18000 leaves UTC
    // midnight of that date. It returns 0 on a parse failure.
    long seconds = 0;
    try
    {
      seconds = (m_DateFormat.parse(date).getTime()/THOUSAND) + (timeZone.getRawOffset()/THOUSAND);
    }
    catch (ParseException ex)
    {
    }
    return seconds;
  }
  

  private void checkForDateIntervalValidity(Object i_Object)
  {
    // A new start date resets the end date and its label to the new minimum; a new end date is
    // only checked.
    if (i_Object == m_StartDatePickerControl)
    {
      updateDynamicEndDateString();
    }
    else if (i_Object == m_EndDatePickerControl)
    {
      // An end date before the minimum shows a modal error, and closing it resets the end picker
      // to the minimum.
      if (!isEndDateValid())
      {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_END_DATE_ERROR_TITLE"),
                                   Resource.getString("INVALID_END_DATE_ERROR_TEXT"), 4, DialogPanel.ButtonOption.OK);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent event)
            {
              //reset the end by date to the minimum end date
              m_EndDatePickerControl.setDate(getMinimumEndDate().getTime());
            }
          }
        );
        messagePanel.showDialog(m_Parent, true);
      }
    }
  }

  private void updateDynamicEndDateString()
  {
    // Recomputes the minimum end date from the current start date and mode, then writes it into
    // both the end-by label and the end picker.
    Calendar endDate = getMinimumEndDate();

    //set the dynamic end date string in the radio button
    m_EndbyRadioButton.setText(MessageFormat.format(Resource.getString("SCHEDULER_END_BY_LABEL"),m_DateFormat.format(endDate.getTime())));

    //Update the m_EndDatePickerControl to match minimum end date
    m_EndDatePickerControl.setDate(endDate.getTime());
  }

  private boolean isEndDateValid()
  {
    // The end date is valid when it is not before max(today, start) plus the mode's period;
    // equality passes.
    Calendar endDateCalendar       = getMinimumEndDate();

    Date endDate    = m_EndDatePickerControl.getDate();

    //Check if end date is valid as per the defined validation rules
    if(endDate.getTime() < endDateCalendar.getTimeInMillis())
    {
      //return validation error
      return false;
    }

    return true;
  }

  private Calendar getMinimumEndDate()
  {
    long currentDateValue = 0;
    // For example, with a start date three days ahead in weekly mode, the result is the start date
    // plus 7 days. With a start date in the past, it is today's midnight plus 7 days, or plus 1
    // year in monthly mode.
    Calendar minimumEndDate         = Calendar.getInstance();
    long startDateValue             = m_StartDatePickerControl.getDate().getTime();
    // Format then parse truncates now to midnight in m_DateFormat's current zone.
    String currentDateValueStr      = m_DateFormat.format(Calendar.getInstance().getTime());
    try
    {
      currentDateValue = m_DateFormat.parse(currentDateValueStr).getTime();
    }
    catch (ParseException e)
    {
       TRACE_COMPONENT.println(Level.SEVERE,"Parsing of the currentDate resulted in an error");
       // The assert only stops when assertions are enabled; otherwise currentDateValue stays 0 and
       // the start date wins the comparison below.
       assert(false);
    }
    //check and set min end date = max (current date, start date)
    if(startDateValue < currentDateValue)
    {
      minimumEndDate.setTimeInMillis(currentDateValue);
    }
    else
    {
      minimumEndDate.setTimeInMillis(startDateValue);
    }

    //add 1 week (weekly schedule) or 1 year (monthly schedule) to minimum end date
    if(m_WeeklyRadioButton.isSelected())
    {
      //min end date = max (current date, start date) + 1 Week
      minimumEndDate.add(Calendar.DATE, 7);
    }
    else
    {
      //min end date = max (current date, start date) + 1 Year
      minimumEndDate.add(Calendar.YEAR, 1);
    }

    return minimumEndDate;
  }

  private long getStartDateInSeconds(Schedule i_Schedule)
  {
    // Uses its own MM/dd/yyyy formatter, so m_DateFormat's zone is not touched when the table
    // renders.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(i_Schedule.getTimezone().getTzLabel());
    Date date = null;
    long seconds = 0;
    dateFormat.setTimeZone(timeZone);
    try
    {
      // The stored seconds minus the stored offset are converted to milliseconds and cut to
      // midnight for the DST test. The result is milliseconds, with DST savings removed on
      // daylight days, and 0 if parsing fails.
      date = dateFormat.parse(dateFormat.format((long)
                      (i_Schedule.getStartDate()*THOUSAND-i_Schedule.getTimezone().getTzOffset()*THOUSAND)));
      if(timeZone.inDaylightTime(date))
      {
        seconds = (i_Schedule.getStartDate() * THOUSAND) - (i_Schedule.getTimezone().getTzOffset() * THOUSAND) - timeZone.getDSTSavings();
      }
      else
      {
        seconds = (i_Schedule.getStartDate() * THOUSAND) - (i_Schedule.getTimezone().getTzOffset() * THOUSAND);
      }
    }
    catch (ParseException exp)
    {
      TRACE_COMPONENT.println(Level.WARNING,"ParseException occured when trying to parse the start date in getStartDateInSeconds()");
    }

    return seconds;
  }
  private long getEndDateInSeconds(Schedule i_Schedule)
  {
    // Same conversion as getStartDateInSeconds applied to the recurrence end seconds; the result
    // is milliseconds and 0 if parsing fails.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(i_Schedule.getTimezone().getTzLabel());
    Date date = null;
    long seconds = 0;
    dateFormat.setTimeZone(timeZone);
    try
    {
      date = dateFormat.parse(dateFormat.format((long)
                      (i_Schedule.getRecurrence().getRecurrenceEndDate()*THOUSAND-i_Schedule.getTimezone().getTzOffset()*THOUSAND)));

      if(timeZone.inDaylightTime(date))
      {
        seconds = (i_Schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - (i_Schedule.getTimezone().getTzOffset() * THOUSAND) - timeZone.getDSTSavings();
      }
      else
      {
        seconds =  (i_Schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - (i_Schedule.getTimezone().getTzOffset() * THOUSAND);
      }
    }
    catch (ParseException exp)
    {
      TRACE_COMPONENT.println(Level.WARNING,"ParseException occured when trying to parse the end date in getEndDateInSeconds()");
    }

    return seconds;
  }

  /**
   * This method toggles the select all checkbox on the Schedule panel for Weekly and Monthly schedules
   */
  private void toggleSelectAllCheckBox()
  {
    // Ticks select-all only when every box of the current mode is ticked. Neither branch runs when
    // no mode radio is selected.
    if(m_WeeklyRadioButton.isSelected())
    {
      if(m_SundayCheckBox.isSelected() &&
         m_MondayCheckBox.isSelected() &&
         m_TuesdayCheckBox.isSelected() &&
         m_WednesdayCheckBox.isSelected() &&
         m_ThursdayCheckBox.isSelected() &&
         m_FridayCheckBox.isSelected() &&
         m_SaturdayCheckBox.isSelected())
        m_selectAllCheckBox.setSelected(true);
      else
      {
        m_selectAllCheckBox.setSelected(false);
      }
    }
    else if (m_MonthlyRadioButton.isSelected())
    {
      if(m_JanCheckBox.isSelected() &&
       m_FebCheckBox.isSelected() &&
       m_MarCheckBox.isSelected() &&
       m_AprCheckBox.isSelected() &&
       m_MayCheckBox.isSelected() &&
       m_JunCheckBox.isSelected() &&
       m_JulCheckBox.isSelected() &&
       m_AugCheckBox.isSelected() &&
       m_SepCheckBox.isSelected() &&
       m_OctCheckBox.isSelected() &&
       m_NovCheckBox.isSelected() &&
       m_DecCheckBox.isSelected())
      {
        m_selectAllCheckBox.setSelected(true);
      }
      else
      {
        m_selectAllCheckBox.setSelected(false);
      }
    }
  }

}
