/*
 * Builds the Swing form that collects a weekly snapshot or PIT schedule and turns it into a
 * ScheduleCreationDescriptor; it can also fill the form from an existing Schedule. The
 * constructors build a recurrence section (days, count per day, interval, import link) and a time
 * section (start and end date, start time, time zone), stacked in m_SchedulePanel, which callers
 * get from getSchedulePanel. Control events go to actionPerformed, which keeps the day boxes,
 * end-date picker and interval box consistent. getScheduleCreationDescriptor reads the controls,
 * sets bits in the static errorCode and warningCode masks, and returns null on any error. A nested
 * dialog lists existing schedules, and the chosen one is copied in through
 * updatePanelWithSchedule.
 */
package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.TimeZoneHashMap;
import zaltevo.v1084api04.sam.volume.SchedulableObject;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DailySchedule;
import zaltevo.v1084api04.symbol.Recurrence;
import zaltevo.v1084api04.symbol.RecurrenceType;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.ScheduleAction;
import zaltevo.v1084api04.symbol.ScheduleCalendar;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleMethod;
import zaltevo.v1084api04.symbol.ScheduleWeekly;
import zaltevo.v1084api04.symbol.TimeZoneDescription;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extends JPanel only to act as the ActionListener and holder of the controls. The visible form is
 * m_SchedulePanel, so callers must add getSchedulePanel() to their layout, not this object.
 */
public class GenericSchedulePanel extends JPanel implements ActionListener
{
    //  Constants.
    private static final int TIME_INTERVAL = 30;
    //  Ceiling (24 / (TIME_INTERVAL/60)).
    private static final int TIME_STRINGS_ARRAY_LENGTH = 48;
    /**
     * Number of entries in the interval combo box: 24 steps of half an hour give choices from 0.5
     * to 12 hours.
     */
    private static final int RECUR_TIMES_ARRAY_LENGTH = 24;
    private static final String SPACE = " ";
    //  Number of hours in a 24hour time Day.
    private static final int HOURS_IN_A_DAY = 24;
    //  Number of minutes in an Hour.
    private static final int MINUTES_IN_AN_HOUR = 60;
    //  Gap between the title and the Component.
    private static final int COMPONENT_GAP = 10;
    //  Gap between the 2 panels.
    private static final int PANEL_GAP = 20;
    private static final int SECONDS_IN_A_MINUTE = 60;
    private static final int ONE = 1;
    private static final int ZERO = 0;
    private static final int THOUSAND = 1000;
    private static final int DAYS_IN_A_WEEK = 7;
    /**
     * Shared by the start-time renderer and the start-time combo box's matching code, so display
     * and lookup compare the same "hh:mm a" text. Only hour, minute and AM/PM take part, so the
     * date inside a Calendar never affects a match.
     */
    private static final SimpleDateFormat START_TIME_FORMAT = new SimpleDateFormat("hh:mm a");
    /* The last second of a day, counted from 00:00:00. It is added to an end date
     * so that the schedule covers the whole of that day.
     */
    private static int noOfSecondsInDay = 86399;
    //****Used to store the various errors that areencountered during recurrence.
    private static int errorCode = 0;
    /**
     * Bit mask of warnings from the last getScheduleCreationDescriptor call; bit 1 means the start
     * time has already passed today on a selected day. Like errorCode it is static, so every
     * instance of this panel shares and overwrites the same value.
     */
    private static int warningCode = 0;
    /**
     * Trace channel that records missing schedules and date parse failures.
     */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent("Shared");
    /**
     * This boolean checks if the schedule manager is used to schedule pits or
     * snapshots.
     */
    private boolean m_IsSnapshotSchedule = false;
    /**
     * Source of the array's existing schedules, scheduled PIT groups, snapshots and consistency
     * groups. It must not be null, because the time panel and setEnabled query it at once.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Owner window for the date pickers, the import dialog and the invalid end date message.
     */
    private Window m_Parent = null;
    //****The combo box for giving the starttime of creation
    private JComboBox m_StartTimeComboBox;
    /**
     * Holds the display strings from m_TimeZoneMap; the selected string is mapped back to a
     * TimeZone ID when the descriptor is built.
     */
    private JComboBox m_StartTimeZoneComboBox;
    //****The start Time Label for giving the label for the start Time
    private JLabel m_StartTimeLabel;
    private JLabel m_StartTimeZoneLabel;
    private JCheckBox m_selectAllDaysCheckBox;
    private JCheckBox m_SundayCheckBox;
    private JCheckBox m_MondayCheckBox;
    private JCheckBox m_TuesdayCheckBox;
    private JCheckBox m_WednesdayCheckBox;
    private JCheckBox m_ThursdayCheckBox;
    private JCheckBox m_FridayCheckBox;
    private JCheckBox m_SaturdayCheckBox;
    //****Separates the recurrence panel from the time panel
    private JSeparator m_ComponentSeparator;
    //****Label for the number Of Pits that has to be created
    private JLabel m_NoOfPiTsLabel;
    //****Label that stores the reccurence value
    private JLabel m_RecureveryLabel;
    //****The combo box that stores the number Of Pits that has to be created
    private JComboBox m_NoOfPiTsComBox;
    //****The combo box that stores the recurrence interval
    private JComboBox m_RecurEveryComboBox;
    //****The DatePicker control used for getting the Starting Date of Creation
    private AccessibleJXDatePickerWrapper m_StartDatePickerControl;
    //****The DatePicker control used for getting the Ending Date of Creation
    private AccessibleJXDatePickerWrapper m_EndDatePickerControl;
    //****Label for the start date
    private JLabel m_Startlabel;
    //****Label for the end date
    private JLabel m_Endlabel;
    private JRadioButton m_NoendRadioButton;
    private JRadioButton m_EndbyRadioButton;
    //****Contains the panel that contains the buttons needed to setup time
    private JPanel m_ScheduleTimePanel = new JPanel();
    //****Contains the panels needed for Recurrence
    private JPanel m_ScheduleRecurrencePanel = new JPanel();
    //****Panel that holds all styles that are required to create a Schedule
    private JPanel m_SchedulePanel = new JPanel();
    //*****The map that contains the various Time Zones with their representative offsets
    private TimeZoneHashMap m_TimeZoneMap = null;
    //*****The Hyperlink button that allows the user to import the settings of an existing Schedule
    private HyperlinkButton m_ImportSettingsHyperLink = null;
    /**
     * Model of the start-time combo box; it holds Calendar objects, not strings, and
     * TimeComboBoxRenderer turns them into text.
     */
    private DefaultComboBoxModel m_TimeStringsModel;
    /**
     * Used for the date pickers, the end-by label and every date parse in this class. Its time
     * zone is changed by getScheduleCreationDescriptor and updatePanelWithSchedule and is not
     * restored afterwards, so later formatting uses whichever zone was set last.
     */
    private SimpleDateFormat m_DateFormat = new SimpleDateFormat("MMM d, yyyy");
    /**
     * Note shown under the time zone row when the system zone could not be found in the time zone
     * map.
     */
    private JLabel m_TimeZoneNote;
    /**
     * Set by getDefaultTimeZone; true means the fixed fallback entry was chosen, and
     * createScheuleTimePanel shows m_TimeZoneNote only in that case.
     */
    private boolean m_UsingDefaultTimeZone;
    
    /**
     * Create a new GenericSchedulePanel.
     *
     * @param facade The storage array facade for the current device.
     * @param dialogObject The parent window object.
     * @param isSnapshotSchedule Set to true if this is for a snapshot schedule.
     *        A value of false is the default PIT schedule.
     */

    public GenericSchedulePanel(StorageArrayFacade facade, Window dialogObject, boolean isSnapshotSchedule)
    {
        // The fields must be set before initComponents, because building the panels reads
        // m_Facade, m_Parent and m_IsSnapshotSchedule.
        m_Facade = facade;
        m_Parent = dialogObject;
        m_IsSnapshotSchedule = isSnapshotSchedule;
        initComponents();
    }
    
    /**
     * Create a new GenericSchedulePanel.
     * 
     * @param facade The storage array facade for the current device.
     * @param dialogObject The parent window object.
     */

    public GenericSchedulePanel(StorageArrayFacade facade, Window dialogObject)
    {
        // m_IsSnapshotSchedule keeps its default of false, so this form uses the PIT labels and
        // shows the import link.
        m_Facade = facade;
        m_Parent = dialogObject;
        initComponents();
    }

    /**
     * Builds both sections and stacks them vertically, recurrence first, then a separator, then
     * the time section. The separator's height is held at its preferred size so extra space goes
     * to the two sections.
     */
    public void initComponents()
    {
        // The time panel must be built first, because the recurrence layout places
        // m_ImportSettingsHyperLink and m_selectAllDaysCheckBox, which are created there.
        createScheuleTimePanel();
        createScheduleRecurrencePanel();
        GroupLayout layout = new GroupLayout(m_SchedulePanel);
        m_SchedulePanel.setLayout(layout);
        m_ComponentSeparator = new JSeparator ();
        layout.setHorizontalGroup
        (layout.createParallelGroup()
           .addComponent(m_ScheduleRecurrencePanel)
           .addComponent(m_ComponentSeparator)
           .addComponent(m_ScheduleTimePanel)
        );
        // The vertical group lists the same three components in order; GroupLayout needs each
        // component in both groups.
        layout.setVerticalGroup
        (layout.createSequentialGroup()
            .addComponent(m_ScheduleRecurrencePanel)
            .addComponent(m_ComponentSeparator, ZERO, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(m_ScheduleTimePanel)
        );
    }
    
    /**
     * This API is used for external modules to get the schedule panel to display  
     * @return return the schedule panel object
     */
    
    public JPanel getSchedulePanel()
    {
        // Every control lives in this panel's tree, which is also the tree that setEnabled walks.
        return m_SchedulePanel;
    }

    /**
     * Creates the import link, the start and end date controls, the start time and time zone
     * boxes, and the time zone note, then lays them out. The start time defaults to the next
     * half-hour mark at least 30 minutes ahead, the start date to today, and the end date to one
     * week later.
     */
    public void createScheuleTimePanel()
    {
        m_selectAllDaysCheckBox = new JCheckBox();
        ButtonGroup buttonGroup1 = new ButtonGroup();
        m_ImportSettingsHyperLink = new HyperlinkButton();
        m_ImportSettingsHyperLink.setFocusPainted (false);        
        m_ImportSettingsHyperLink.setText (Resource.getString
                                           ("IMPORT_SCHEDULE_SETTINGS_LINK"));

        /*
         * Hide the import schedule hyperlink on the snapshot schedule manager.
         */
        
        if (m_IsSnapshotSchedule)
        {
            // The link is still created and laid out, so the recurrence layout keeps the same
            // structure in both modes.
            m_ImportSettingsHyperLink.setVisible (false);
        }
        
        m_ImportSettingsHyperLink.setMargin (new Insets (1, 1, 1, 1));
        m_ImportSettingsHyperLink.addActionListener
            (new ActionListener()
             {
                 public void actionPerformed (ActionEvent evt)
                 {
                     // A new dialog is built on each click, so the list of existing schedules is
                     // re-read from the facade every time it opens.
                     final SelectScheduleDialog scheduleDialog = 
                         new SelectScheduleDialog();
                     scheduleDialog.addDialogPanelListener(new DialogPanelListener()
                     {
                         public void panelClosed(DialogPanelEvent event)
                         {
                             String response = 
                                 ((DialogPanel) event.getSource()).getResponse();
                            
                             // Settings are copied only on OK with a selected entry; Cancel, or an
                             // empty list, leaves the form unchanged.
                             if (response.equals (DialogPanel.OK_LABEL) && 
                                 scheduleDialog.getSelectedScheduleObject () != null)
                             {
                                 updatePanelWithSchedule(
                                     scheduleDialog.getSelectedScheduleObject ()
                                     .getSchedule ());
                             }
                         }
                     });
                     scheduleDialog.setVisible(true);
                 }
             }
            );
        //Check if any schedules exist. If no existing schedules exist then
        //disable the import schedule hyperlink.

        m_ImportSettingsHyperLink.setEnabled (true);
        
        // The link is enabled by default and turned off only when the array reports no schedule
        // instances, null or an empty array.
        ScheduleInstanceInfo[] scheduleInfos = 
            m_Facade.getStorageArrayInfo ().getScheduleInfos ();
        
        if
        (scheduleInfos == null || 
            scheduleInfos.length == ZERO
        )
        {
            TRACE_COMPONENT.println
                (Level.WARNING, "No existing schedules available");
            m_ImportSettingsHyperLink.setEnabled (false);
        }

        // The combo box overrides setSelectedItem so that any Calendar, such as a fresh one from
        // getCurrentTime, can select the model entry with the same "hh:mm a" text. Items that are
        // not Calendars, or times with no matching half-hour entry, leave the selection unchanged.
        m_StartTimeComboBox = new JComboBox()
                              {
                                  public void setSelectedItem (Object item)
                                  {
                                      if (item instanceof Calendar) 
                                      {
                                          for (int i = 0; i < getModel().getSize(); i++)
                                          {
                                              Object element=getModel().getElementAt(i);

                                              if (element instanceof Calendar &&
                                                START_TIME_FORMAT.format(((Calendar)element).getTime()).
                                                equals(START_TIME_FORMAT.format(((Calendar)item).getTime()))
                                              )
                                              {
                                                  // The model's own element is passed on, so later
                                                  // reads of the selected item get an entry that is in
                                                  // the list.
                                                  super.setSelectedItem(element);

                                                  break;
                                              }
                                          }
                                      }
                                  }
                              };
        m_StartTimeZoneComboBox = new JComboBox<String>();
        m_StartTimeLabel = new JLabel();
        m_StartTimeZoneLabel = new JLabel();
        m_StartTimeLabel.setText(Resource.getString("SCHEDULER_START_TIME_LABEL"));

        m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_TIME_LABEL_MNEMONIC"));
        m_StartTimeLabel.setLabelFor(m_StartTimeComboBox);
        // The model holds the 48 half-hour Calendars; the renderer below supplies their text.
        m_TimeStringsModel = new DefaultComboBoxModel<Object>(getTimeObjects());
        m_StartTimeComboBox.setModel(m_TimeStringsModel);
        m_StartTimeComboBox.setRenderer(new TimeComboBoxRenderer());
        // Example: at 10:50 getCurrentTime gives 11:30, which the override above matches to the
        // 11:30 AM entry.
        m_StartTimeComboBox.setSelectedItem(getCurrentTime());
        m_StartTimeZoneLabel.setText(Resource.getString("SCHEDULER_TIME_ZONE_LABEL"));
        m_StartTimeZoneLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_TIME_ZONE_LABEL_MNEMONIC"));
        m_StartTimeZoneLabel.setLabelFor(m_StartTimeZoneComboBox);
        // getTimeZoneStrings creates m_TimeZoneMap, and getDefaultTimeZone on the next line reads
        // it, so these two calls must stay in this order.
        m_StartTimeZoneComboBox.setModel(new DefaultComboBoxModel<String>
                                         (getTimeZoneStrings()));
        // getDefaultTimeZone also sets m_UsingDefaultTimeZone, which decides at the end of this
        // method whether the note stays visible.
        m_StartTimeZoneComboBox.setSelectedItem(getDefaultTimeZone());
        m_TimeZoneNote = new JLabel();
        m_TimeZoneNote.setVerticalAlignment(SwingConstants.TOP);
        // The note always gets its text here; whether it is shown is decided after the layout is
        // set up.
        m_TimeZoneNote.setText(Resource.getString("SYSTEM_TIMEZONE_NOT_SET"));
        
        GroupLayout layout = new GroupLayout(m_ScheduleTimePanel);
        m_ScheduleTimePanel.setLayout(layout);

        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);

        m_Startlabel = new JLabel();
        m_Endlabel = new JLabel();
        m_NoendRadioButton = new JRadioButton();
        m_EndbyRadioButton = new JRadioButton();
        // Both pickers use m_DateFormat, so their text matches the "MMM d, yyyy" strings parsed
        // later when the descriptor is built.
        m_StartDatePickerControl = new AccessibleJXDatePickerWrapper
                             (Resource.getString("SCHEDULER_START_DATE_LABEL"),
                              m_Parent);

        m_EndDatePickerControl = new AccessibleJXDatePickerWrapper
                             (Resource.getString("SCHEDULER_END_DATE_LABEL"),
                              m_Parent);
        // Date changes go to actionPerformed and then to checkForDateIntervalValidity, which keeps
        // the end date at least a week after the start date or today.
        m_StartDatePickerControl.addActionListener(this);
        m_StartDatePickerControl.setFormats (new DateFormat [] {m_DateFormat});
        m_EndDatePickerControl.addActionListener(this);
        m_EndDatePickerControl.setFormats (new DateFormat [] {m_DateFormat});
        m_Startlabel.setText(Resource.getString("SCHEDULER_START_DATE_LABEL"));

        m_Startlabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_DATE_LABEL_MNEMONIC"));
        m_NoendRadioButton.setText(Resource.getString("SCHEDULER_NO_END_DATE_LABEL"));

        m_NoendRadioButton.setMnemonic(Resource.getChar("SCHEDULER_NO_END_DATE_LABEL_MNEMONIC"));

        m_Endlabel.setText(Resource.getString("SCHEDULER_END_DATE_LABEL"));
        //*****The start date defaults to the current day.
        Calendar calendarObject = Calendar.getInstance();

        // Today, with the current time of day; the later parse of the formatted text drops the
        // time part.
        m_StartDatePickerControl.setDate(calendarObject.getTime());
        //*****Sets the current Day plus one Week
        calendarObject.add(Calendar.DATE, DAYS_IN_A_WEEK);
        // Seven days after today, which matches the minimum that getMinimumEndDate returns when
        // the start date is today.
        m_EndDatePickerControl.setDate(calendarObject.getTime());
        
        // The end-by label carries the default end date in its text; updateDynamicEndDateString
        // rewrites it when the start date changes.
        m_EndbyRadioButton.setText(MessageFormat.format
                               (Resource.getString("SCHEDULER_END_BY_LABEL"),
                               (Object [])
                               new String [] 
                               {m_DateFormat.format(calendarObject.getTime())}
                               )
                              );
        
        m_EndbyRadioButton.setMnemonic(Resource.getChar("SCHEDULER_END_BY_LABEL_MNEMONIC"));

        // Grouping the radio buttons makes "end by" and "no end date" exclusive; "end by" starts
        // selected, so the end picker starts enabled.
        buttonGroup1.add(m_EndbyRadioButton);
        buttonGroup1.add(m_NoendRadioButton);
        m_EndbyRadioButton.setSelected(true);

        m_selectAllDaysCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));

        m_selectAllDaysCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SELECT_ALL_DAYS_MNEMONIC"));
        m_selectAllDaysCheckBox.setSelected(false);

        if (m_selectAllDaysCheckBox.isSelected())
          SetAlldaysEnabled(true);
        layout.setHorizontalGroup

        (layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(m_Startlabel)
                          .addComponent(m_StartDatePickerControl,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                       )
                          )
                .addGap(PANEL_GAP, PANEL_GAP, PANEL_GAP)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(m_Endlabel)
                          .addComponent(m_EndbyRadioButton)
                          .addGroup(layout.createSequentialGroup()
                                    .addGap(PANEL_GAP, PANEL_GAP, PANEL_GAP)
                                    .addComponent(m_EndDatePickerControl,
                                                  GroupLayout.PREFERRED_SIZE,
                                                  GroupLayout.PREFERRED_SIZE,
                                                  GroupLayout.PREFERRED_SIZE
                                                 )
                                    )
                          .addComponent(m_NoendRadioButton)
                          )
                )
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(m_StartTimeLabel)
                          .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                          )
                .addGap(PANEL_GAP+PANEL_GAP, PANEL_GAP+PANEL_GAP, PANEL_GAP+PANEL_GAP)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                          .addComponent(m_StartTimeZoneLabel)
                          .addComponent(m_StartTimeZoneComboBox,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.PREFERRED_SIZE
                                       )
                          )
                )
                //Time zone warning note
                .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(m_TimeZoneNote, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          )
                )
        ;
        layout.setVerticalGroup
        (layout.createSequentialGroup()
             .addGroup(layout.createSequentialGroup()
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addGroup(layout.createSequentialGroup()
                               .addComponent(m_Startlabel)
                               .addComponent(m_StartDatePickerControl, 
                                   GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                               )
                           .addGroup(layout.createSequentialGroup()
                               .addComponent(m_Endlabel)
                               .addComponent(m_EndbyRadioButton)
                               .addComponent(m_EndDatePickerControl, 
                                   GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                               .addComponent(m_NoendRadioButton)
                               )
                           )
            )
           .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(m_StartTimeLabel)
                     .addComponent(m_StartTimeZoneLabel)
                     )
           .addGroup(layout.createSequentialGroup()
                             .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                       .addComponent(m_StartTimeComboBox,
                                                     GroupLayout.PREFERRED_SIZE,
                                                     GroupLayout.DEFAULT_SIZE,
                                                     GroupLayout.PREFERRED_SIZE
                                                    )
                                       .addComponent(m_StartTimeZoneComboBox,
                                                     GroupLayout.PREFERRED_SIZE,
                                                     GroupLayout.DEFAULT_SIZE,
                                                     GroupLayout.PREFERRED_SIZE
                                                    )
                                       ))
                     .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                     .addComponent(m_TimeZoneNote)
        );

        // Listeners are added after all defaults are set, so setting up the controls does not run
        // actionPerformed.
        m_selectAllDaysCheckBox.addActionListener(this);
        m_NoendRadioButton.addActionListener(this);
        m_EndbyRadioButton.addActionListener(this);
        // The note is hidden unless the fallback zone was used, meaning the system zone was found
        // in the map.
        if (m_UsingDefaultTimeZone != true) {
            m_TimeZoneNote.setVisible(false);
        }
    }

    /**
     * Creates the seven day boxes, the count-per-day combo box and the interval combo box, and
     * lays them out under the import link and the select-all box. Labels depend on
     * m_IsSnapshotSchedule; the interval box stays disabled until more than one run per day is
     * chosen.
     */
    public void createScheduleRecurrencePanel()
    {
        m_NoOfPiTsLabel = new JLabel();
        m_NoOfPiTsComBox = new JComboBox<Integer>();
        m_RecureveryLabel = new JLabel();
        m_RecurEveryComboBox = new JComboBox<String>();
        m_SundayCheckBox = new JCheckBox();
        m_MondayCheckBox = new JCheckBox();
        m_TuesdayCheckBox = new JCheckBox();
        m_WednesdayCheckBox = new JCheckBox();
        m_ThursdayCheckBox = new JCheckBox();
        m_FridayCheckBox = new JCheckBox();
        m_SaturdayCheckBox = new JCheckBox();

        // Only the label text differs between PIT and snapshot mode; the controls and their values
        // are the same.
        if (!m_IsSnapshotSchedule)
        {
            m_NoOfPiTsLabel.setText
                (Resource.getString("SCHEDULER_NUMBER_OF_PITS"));
            m_RecureveryLabel.setText
                (Resource.getString("SCHEDULER_RECUR_PIT_EVERY"));
        }
        else
        {
            m_NoOfPiTsLabel.setText
                (Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
            m_RecureveryLabel.setText
                (Resource.getString("SCHEDULER_RECUR_EVERY"));
        }

        // Both modes use the same mnemonic keys, so the shortcut letter does not depend on the
        // mode.
        m_NoOfPiTsLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_PITS_MNEMONIC"));
        m_NoOfPiTsLabel.setLabelFor(m_NoOfPiTsComBox);
        m_RecureveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
        // Counts of 1 to 24 runs per day; getScheduleCreationDescriptor unboxes the selected
        // Integer directly.
        m_NoOfPiTsComBox.setModel(new DefaultComboBoxModel<Integer>(
            new Integer[] {
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24}
            )
        ); 
        
        m_RecureveryLabel.setLabelFor(m_RecurEveryComboBox);
        // The default count is 1, for which an interval means nothing, so the interval controls
        // start disabled.
        m_RecureveryLabel.setEnabled (false);
        m_RecurEveryComboBox.setModel(new DefaultComboBoxModel<String>(getRecurTimes()));
        // Index 1 is "1 hour" in the list from getRecurTimes (index 0 is "0.5 hour").
        m_RecurEveryComboBox.setSelectedIndex(ONE);
        m_RecurEveryComboBox.setEnabled (false);
        m_SundayCheckBox.setText(Resource.getString("SCHEDULER_SUNDAY"));
        m_MondayCheckBox.setText(Resource.getString("SCHEDULER_MONDAY"));
        m_TuesdayCheckBox.setText(Resource.getString("SCHEDULER_TUESDAY"));
        m_WednesdayCheckBox.setText(Resource.getString("SCHEDULER_WEDNESDAY"));
        m_ThursdayCheckBox.setText(Resource.getString("SCHEDULER_THURSDAY"));
        m_FridayCheckBox.setText(Resource.getString("SCHEDULER_FRIDAY"));
        m_SaturdayCheckBox.setText(Resource.getString("SCHEDULER_SATURDAY"));

        GroupLayout layout = new GroupLayout(m_ScheduleRecurrencePanel);
        m_ScheduleRecurrencePanel.setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);

        layout.setHorizontalGroup
        (layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(m_ImportSettingsHyperLink, 
                              GroupLayout.PREFERRED_SIZE, 
                              GroupLayout.DEFAULT_SIZE, 
                              GroupLayout.PREFERRED_SIZE
                          )
                      .addComponent(m_selectAllDaysCheckBox)
                      .addGroup(layout.createSequentialGroup()
                                .addComponent(m_SundayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_MondayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_TuesdayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_WednesdayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_ThursdayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_FridayCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_SaturdayCheckBox)
                                )
                      .addGap(COMPONENT_GAP, COMPONENT_GAP, COMPONENT_GAP)
                      .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                          .addComponent(m_NoOfPiTsLabel)
                                          .addComponent(m_NoOfPiTsComBox, 
                                                        GroupLayout.PREFERRED_SIZE, 
                                                        44, 
                                                        GroupLayout.PREFERRED_SIZE
                                                       )
                                          )
                                .addGap(PANEL_GAP, PANEL_GAP, PANEL_GAP)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                          .addComponent(m_RecureveryLabel)
                                          .addComponent(m_RecurEveryComboBox, 
                                                        GroupLayout.PREFERRED_SIZE, 
                                                        80, 
                                                        GroupLayout.PREFERRED_SIZE
                                                       )
                                          )
                                )
                      )
        );

        layout.setVerticalGroup
        (layout.createSequentialGroup()
         .addComponent(m_ImportSettingsHyperLink, 
                   GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
             )
         .addComponent(m_selectAllDaysCheckBox)
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
             .addComponent(m_SundayCheckBox)
             .addComponent(m_MondayCheckBox)
             .addComponent(m_TuesdayCheckBox)
             .addComponent(m_WednesdayCheckBox)
             .addComponent(m_ThursdayCheckBox)
             .addComponent(m_FridayCheckBox)
             .addComponent(m_SaturdayCheckBox)
             )
         .addGap(COMPONENT_GAP, COMPONENT_GAP, COMPONENT_GAP)
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)

                   .addGroup(layout.createSequentialGroup()
                             .addComponent(m_NoOfPiTsLabel)
                             .addComponent(m_NoOfPiTsComBox,
                                           GroupLayout.PREFERRED_SIZE, 
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE
                                          )
                             )
                   .addGroup(layout.createSequentialGroup()
                             .addComponent(m_RecureveryLabel)
                             .addComponent(m_RecurEveryComboBox, 
                                           GroupLayout.PREFERRED_SIZE, 
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE
                                          )
                             )
                   )
         );

        // Day boxes report to actionPerformed so that clearing any day also clears select-all; the
        // count box reports so the interval box can be enabled or disabled.
        m_SundayCheckBox.addActionListener(this);
        m_MondayCheckBox.addActionListener(this);
        m_TuesdayCheckBox.addActionListener(this);
        m_WednesdayCheckBox.addActionListener(this);
        m_ThursdayCheckBox.addActionListener(this);
        m_FridayCheckBox.addActionListener(this);
        m_SaturdayCheckBox.addActionListener(this);
        m_NoOfPiTsComBox.addActionListener(this);
    }
    /**
     *Handles the actions of the controls this panel listens to
     *@param evt An object of type ActionEvent
     */
    public void actionPerformed (ActionEvent evt)
    {
        // Each event source is tested in turn. The sources are distinct objects, so one event
        // matches at most one branch.
        Object obj = evt.getSource();

        // Both pickers go to the same check, which tells start from end by the source object.
        if(obj == m_EndDatePickerControl || obj == m_StartDatePickerControl)
        {
            checkForDateIntervalValidity(obj);
        }

        if (obj == m_selectAllDaysCheckBox)
        {
            if (m_selectAllDaysCheckBox.isSelected())
                SetAlldaysEnabled(true);
            else
                SetAlldaysEnabled(false);
        }

        // Clearing any single day clears select-all; checking all seven days by hand does not set
        // it again.
        if (obj == m_SundayCheckBox)
        {
            if (! m_SundayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        if (obj == m_MondayCheckBox)
        {
            if (! m_MondayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }
        
        if (obj == m_TuesdayCheckBox)
        {
            if (! m_TuesdayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        if (obj == m_WednesdayCheckBox)
        {
            if (! m_WednesdayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        if (obj == m_ThursdayCheckBox)
        {
            if (! m_ThursdayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        if (obj == m_FridayCheckBox)
        {
            if (! m_FridayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        if (obj == m_SaturdayCheckBox)
        {
            if (! m_SaturdayCheckBox.isSelected())
                m_selectAllDaysCheckBox.setSelected (false);
        }

        // With no end date the end picker is disabled; getScheduleCreationDescriptor then ignores
        // it and sends an end date of 0.
        if (obj == m_NoendRadioButton)
        {
            m_EndDatePickerControl.setEnabled (false);
        }

        if (obj == m_EndbyRadioButton)
        {
            m_EndDatePickerControl.setEnabled (true);
        }

        // Example: choosing 3 enables the interval box, while going back to 1 disables it again
        // and keeps the last interval, which is still sent in the descriptor.
        if (obj == m_NoOfPiTsComBox)
        {
            if ((Integer)m_NoOfPiTsComBox.getModel ().getSelectedItem() >
                 ONE)
            {
                m_RecureveryLabel.setEnabled (true);
                m_RecurEveryComboBox.setEnabled (true);
            }
            else
            {
                m_RecureveryLabel.setEnabled (false);
                m_RecurEveryComboBox.setEnabled (false);
            }
        }
    }

    /**
     * Despite its name, this sets the checked state of all seven day boxes, not their enabled
     * state. It is called from select-all and from the import code.
     */
    public void SetAlldaysEnabled(boolean flag)
    {
        m_SundayCheckBox.setSelected(flag);
        m_MondayCheckBox.setSelected(flag);
        m_TuesdayCheckBox.setSelected(flag);
        m_WednesdayCheckBox.setSelected(flag);
        m_ThursdayCheckBox.setSelected(flag);
        m_FridayCheckBox.setSelected(flag);
        m_SaturdayCheckBox.setSelected(flag);
    }

    /**Returns the times of a day at 30 minute intervals, starting at 12:00 AM.
     */
    public Calendar[] getTimeObjects()
    {
        // Builds 48 Calendars, 30 minutes apart, covering a whole day. Each entry is a new
        // Calendar made from the previous one's time plus 30 minutes, so entries are separate
        // objects and editing one does not move the others.
        Calendar[] time = new Calendar[TIME_STRINGS_ARRAY_LENGTH];
        Calendar c;

        c=Calendar.getInstance();
        // HOUR and MINUTE are zeroed on the current calendar; seconds and the date stay as they
        // are, which does not matter because matching and display use only "hh:mm a".
        c.set(Calendar.HOUR, ZERO);
        c.set(Calendar.MINUTE, ZERO);

        time[ZERO] = c;

        // Example: if entry 0 shows 12:00, entry 1 shows 12:30 and entry 47 shows 11:30 in the
        // other half of the day.
        for(int i=ONE; i<TIME_STRINGS_ARRAY_LENGTH; i++) 
        {
            c=Calendar.getInstance();
            c.setTime(time[i-ONE].getTime());
            c.add(Calendar.MINUTE, TIME_INTERVAL);
            time[i] = c;
        }

        return time;
    }

    public Calendar getCurrentTime()
    {
        // Returns the first half-hour mark strictly after 30 minutes from now. Examples: 10:10
        // becomes 10:40, and since the minute is 30 or more it becomes 11:00; 10:50 becomes 11:20,
        // then 11:30; 10:00 becomes 10:30, then 11:00. Seconds are not cleared; combo matching
        // ignores them.
        Calendar c=Calendar.getInstance();

        c.add(Calendar.MINUTE,30);

        if (c.get(Calendar.MINUTE) < 30) 
            c.add(Calendar.MINUTE,
                  30 - c.get(Calendar.MINUTE)
                 );
        else 
        {
            c.add(Calendar.HOUR,ONE);
            c.set(Calendar.MINUTE,ZERO);
        }

        return c;
    }

    /**Creates the time zone map and returns its time zone strings
     *@return The time zone strings
     */

    public String[] getTimeZoneStrings()
    {
        // Creates m_TimeZoneMap as a side effect, and later code depends on it:
        // getDefaultTimeZone, getScheduleCreationDescriptor and updatePanelWithSchedule all read
        // that field. The local array is not used for the result.
        String[] timeZoneStrings = new String[100];
        m_TimeZoneMap = new TimeZoneHashMap();

        return m_TimeZoneMap.getTimeZoneString();
    }

    /**Returns an array of Recurring times in 30 minute intervals from 30 mins
     * to 12:00 Hrs.
     */

    public String[] getRecurTimes()
    {
        // Produces labels from "0.5 hour" to "12 hours" in half-hour steps; getIntervalTime parses
        // them back into minutes, so the text format here must stay in step with that parser.
        String[] recurringTimes = new String[RECUR_TIMES_ARRAY_LENGTH];
        float incrementTimeValue = 0.5F;

        for(int iLoop = ZERO; iLoop < RECUR_TIMES_ARRAY_LENGTH; iLoop++)
        {
            // Three cases: exactly 0.5 gets the singular unit; any other fractional value prints
            // as a float, such as "1.5 hours"; whole values print as integers, "1 hour" or "2
            // hours".
            if(incrementTimeValue == 0.5)
                recurringTimes[iLoop] = incrementTimeValue + " hour";
            else if((int)incrementTimeValue < incrementTimeValue)
                recurringTimes[iLoop] = incrementTimeValue + " hours";
            else
                recurringTimes[iLoop] = incrementTimeValue==1 ?
                                        ((int)incrementTimeValue + " hour") :
                                        ((int)incrementTimeValue + " hours");
            // Adding 0.5 to a float is exact in binary, so the == and integer-cast tests above
            // never hit rounding error.
            incrementTimeValue = (float)(incrementTimeValue + 0.5);
        }

        return recurringTimes;
    }

    /**Returns a Object contianing all information regarding the Recurrence required,
     * or null if the settings contain an error*/
    public ScheduleCreationDescriptor getScheduleCreationDescriptor()
    {
        // Reads every control into a weekly schedule descriptor. Dates are sent as seconds counted
        // from the wall-clock midnight of the selected zone, as if that midnight were UTC (see
        // getSecondsForTheDate). errorCode bits: 1 means the end is before the start, 2 means no
        // day is selected, 4 means the runs pass midnight. Any error bit makes the result null,
        // and callers read getErrorCode to see why.
        long startDateInSeconds = ZERO;
        long endDateInSeconds = ZERO;
        long currentDateInSeconds = ZERO;
        Date startDateTimeStamp = null;
        Date endDateTimeStamp = null;
        Date currentDateTimeStamp = null;
        ScheduleCreationDescriptor scheduleCreationDescriptor = null;
        TimeZoneDescription scheduleTimeZoneDescription = new TimeZoneDescription();
        boolean arrWeekdaysSelected[] = new boolean[DAYS_IN_A_WEEK];
        SimpleDateFormat hours = new SimpleDateFormat("HH");
        SimpleDateFormat minutes = new SimpleDateFormat("mm");
        int hourInt = ZERO;
        int minutesInt = ZERO;
        // Both static masks are reset at the start of every call, so they describe only the most
        // recent call.
        errorCode = warningCode = ZERO;

        String strTimeZoneString = (String)m_StartTimeZoneComboBox.getModel().
                                   getSelectedItem();

        /************************************************************************
         *  The time zone offset is determined using the ID of the timezone object.
         *  The Daylight savings time test is done in relation to the start date that
         *  is determined for the schedule creation descriptor
        ************************************************************************/
        TimeZone timeZone = TimeZone.getTimeZone(
                                m_TimeZoneMap.getTimeZoneID(strTimeZoneString)
                            );
        // The picked date is formatted in the system zone, then parsed in the chosen zone. This
        // keeps the calendar date the user saw and moves it to midnight in the schedule's zone;
        // parsing in the system zone could shift the date by a day.
        m_DateFormat.setTimeZone(TimeZone.getDefault());
        String startDate = m_DateFormat.format(m_StartDatePickerControl.getDate());

        /********************************************************************
         ***Parse the Date strings whose formats are identical into Date
         *** objects to compare them for the ordering needed to created a schedule.
        ********************************************************************/
        m_DateFormat.setTimeZone(timeZone);
        hours.setTimeZone(timeZone);
        minutes.setTimeZone(timeZone);

        try
        {
            // When the chosen zone is in daylight time on that date, the DST savings in seconds
            // are added so the value stays on wall-clock midnight. A parse failure leaves
            // startDateInSeconds at 0.
            startDateTimeStamp = m_DateFormat.parse(startDate);
            if(timeZone.inDaylightTime(startDateTimeStamp))
                startDateInSeconds = getSecondsForTheDate(startDate, timeZone) +
                                     timeZone.getDSTSavings()/THOUSAND;
            else
                startDateInSeconds = getSecondsForTheDate(startDate, timeZone);

        }
        catch(ParseException parseExcptn)
        {
            parseExcptn.printStackTrace();
        }

        Recurrence recurrence = new Recurrence();
        RecurrenceType recurrenceType = new RecurrenceType();

        //**Setting the recurrence Type value and reading the end dates for a new schedule
        if(m_NoendRadioButton.isSelected())
            recurrenceType.setValue(ONE);
        else
        {
            // Recurrence type 3 marks a schedule with an end date and type 1 one without;
            // updatePanelWithSchedule reads the same values back.
            recurrenceType.setValue(3);
            m_DateFormat.setTimeZone(TimeZone.getDefault());
            String endDate = m_DateFormat.format(m_EndDatePickerControl.getDate());
            m_DateFormat.setTimeZone(timeZone);
            try
            {
                endDateTimeStamp = m_DateFormat.parse(endDate);

                // The end date is advanced by 86399 seconds, to 23:59:59 of that day, so the last
                // day is fully included. This also makes an end date equal to the start date pass
                // the order check below.
                if(timeZone.inDaylightTime(endDateTimeStamp))
                    endDateInSeconds = getSecondsForTheDate(endDate, timeZone) +
                                       noOfSecondsInDay +
                                       timeZone.getDSTSavings()/THOUSAND;
                else
                    endDateInSeconds = getSecondsForTheDate(endDate, timeZone) +
                                       noOfSecondsInDay;

                //**** End date earlier than the start date
                if (endDateInSeconds < startDateInSeconds)
                {
                    // Example: start Mar 10 at 0 seconds into the day, end Mar 9 at 86399 seconds
                    // into the day; the end value is still 1 second less than the start value, so
                    // bit 1 is set.
                    errorCode |= 1;
                }
            }
            catch(ParseException parseExcptn)
            {
                parseExcptn.printStackTrace();
            }
        }

        //******Get the present system date to compare for the date validity of the creation date
        String strCurrentDate = m_DateFormat.format (
                                    Calendar.getInstance(timeZone).getTime()
                                );
        // Today's date, hour and minute are all taken in the chosen zone, not the system zone, so
        // the past-time warning compares times in the schedule's own zone.
        String strCurrentTimeHour = hours.format (
                                        Calendar.getInstance(timeZone).getTime()
                                    );
        String strCurrentTimeMinutes = minutes.format (
                                           Calendar.getInstance(timeZone).getTime()
                                       );

        try
        {
            // A parse failure here is ignored and leaves currentDateInSeconds at 0, which then
            // makes the warning check below skip every start date after 1970.
            currentDateTimeStamp = m_DateFormat.parse(strCurrentDate);

            if(timeZone.inDaylightTime(currentDateTimeStamp))
                currentDateInSeconds = getSecondsForTheDate(strCurrentDate, timeZone) +
                                       timeZone.getDSTSavings()/THOUSAND;
            else
                currentDateInSeconds = getSecondsForTheDate(strCurrentDate, timeZone);
        }
        catch(ParseException parseExcptn1)
        {
        }

        //**Read the time at which the task initially starts
        Calendar calendar = (Calendar)m_StartTimeComboBox.getModel().getSelectedItem();
        // HOUR_OF_DAY gives 0 to 23. Spill check below, as an example: start 22:00 is 1320
        // minutes; 4 runs every 60 minutes end at 1320 + 3 × 60 = 1500, more than 1440, so bit 4
        // is set. Starting at 21:00 gives exactly 1440 and passes.
        hourInt = calendar.get(Calendar.HOUR_OF_DAY);
        minutesInt = calendar.get(Calendar.MINUTE);

        //****Read in the no of PITS
        int noOfPits = ((Integer)m_NoOfPiTsComBox.getModel().getSelectedItem()).
                                  intValue();

        //****Check if the entire PIT processing will be carried into the next day 
        if((hourInt*60 + minutesInt) + getIntervalTime() * (noOfPits - ONE) >
           24*60)
            errorCode |= 4;

        //****This variable stores the bit mask of the Days Selected
        int totalNoOfDays = ZERO;

        // Select-all forces all seven bits (127) even if the boxes below disagree;
        // arrWeekdaysSelected is filled only from the individual boxes.
        if( m_selectAllDaysCheckBox.isSelected() ) 
            totalNoOfDays = (1 << DAYS_IN_A_WEEK) - 1;

        // Bit positions follow Calendar's order minus one: bit 0 Sunday through bit 6 Saturday.
        // Example: Monday and Friday give 2 | 32 = 34.
        if(m_MondayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(1);
            arrWeekdaysSelected[1] = true;
        }

        if(m_TuesdayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(2);
            arrWeekdaysSelected[2] = true;
        }

        if(m_WednesdayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(3);
            arrWeekdaysSelected[3] = true;
        }

        if(m_ThursdayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(4);
            arrWeekdaysSelected[4] = true;
        }

        if(m_FridayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(5);
            arrWeekdaysSelected[5] = true;
        }

        if (m_SaturdayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(DAYS_IN_A_WEEK - 1);
            arrWeekdaysSelected[6] = true;
        }

        // Sunday is tested last but still gets bit 0, matching Calendar.SUNDAY minus one, which
        // the warning check uses as an index.
        if(m_SundayCheckBox.isSelected()) 
        {
            totalNoOfDays |= 1<<(0);
            arrWeekdaysSelected[0] = true;
        }

        //**** Error condition for no days being selected
        if (totalNoOfDays == ZERO) 
        {
            // No day selected means the schedule would never run, so bit 2 is set and no
            // descriptor is returned.
            errorCode |= 2;
        }

        //****Check to see if the pit is in the same day. This imposes a constraint of 24 hours
        //**** but, this is just done for the warning condition and need not be an exception
        if(startDateInSeconds <= currentDateInSeconds)
        {
            // The warning applies only when the start date is today or earlier. cal is set to
            // today in the chosen zone so that its day of week picks the right entry in
            // arrWeekdaysSelected.
            Calendar cal = Calendar.getInstance(timeZone);

            try
            {
                cal.setTime(m_DateFormat.parse(strCurrentDate));
            }
            catch(ParseException e){}

            // Current time in minutes after midnight in the chosen zone, for example 14:05 gives
            // 845.
            int currentTimeInMinutesOfTheDay = Integer.parseInt(strCurrentTimeHour) *
            60 + Integer.parseInt(strCurrentTimeMinutes);
            //**** Check if the currents day is in the selected day 
            if(arrWeekdaysSelected[cal.get(Calendar.DAY_OF_WEEK)-1] == true)
            {
                // Example: it is 14:05 on a selected Tuesday and the start time is 09:00 (540
                // minutes), so today's first run has already passed and warning bit 1 is set; the
                // descriptor is still returned.
                if ( hourInt*60 + minutesInt < currentTimeInMinutesOfTheDay)
                    warningCode |= 1;
            }
        }

        //****Check for any errors that come up in the generation of the schedule.
        if(errorCode != ZERO)
            return null;

        //*****Create a new Schedule creation descriptor and set all the parameters for it
        scheduleCreationDescriptor = new ScheduleCreationDescriptor();
        // The action and method codes here are fixed numbers the descriptor types expect; only the
        // values read from the controls change between calls.
        ScheduleAction scheduleAction = new ScheduleAction();
        scheduleAction.setValue(ONE);
        scheduleCreationDescriptor.setAction(scheduleAction);
        scheduleCreationDescriptor.setEnabled(true);
        Schedule schedule = new Schedule();
        ScheduleCalendar scheduleCalendar = new ScheduleCalendar();
        // Start date in wall-clock seconds at midnight; the time of day goes separately in
        // DailySchedule.
        schedule.setStartDate(startDateInSeconds);
        // With no end date, endDateInSeconds is still 0, and the info string treats 0 as no end.
        recurrence.setRecurrenceEndDate(endDateInSeconds);
        recurrence.setRecurrenceType(recurrenceType);
        schedule.setRecurrence(recurrence);
        ScheduleMethod method = new ScheduleMethod();
        // Method value 2 is the weekly form that updatePanelWithSchedule checks before reading the
        // days and daily settings back.
        method.setValue(2);
        scheduleCalendar.setScheduleMethod(method);
        ScheduleWeekly Weekly = new ScheduleWeekly();
        // Bit mask from above: bit 0 Sunday through bit 6 Saturday.
        Weekly.setDaysOfWeek(totalNoOfDays);
        DailySchedule dailySchedule = new DailySchedule();
        // These are in seconds.
        dailySchedule.setTimeOfDay (hourInt*MINUTES_IN_AN_HOUR*SECONDS_IN_A_MINUTE
                                    + minutesInt*SECONDS_IN_A_MINUTE);
        // Example: start 08:30 gives 8 × 3600 + 30 × 60 = 30600 seconds; with 3 runs every 90
        // minutes, the runs fall at 08:30, 10:00 and 11:30.
        dailySchedule.setTimesPerDay(noOfPits);

        dailySchedule.setEveryNMinutes(getIntervalTime());
        Weekly.setDailySchedule(dailySchedule);
        scheduleCalendar.setWeekly(Weekly);
        schedule.setCalendar(scheduleCalendar);
        // The zone description is built from the chosen TimeZone; updatePanelWithSchedule finds
        // the zone again from this description's label.
        schedule.setTimezone(
            SamUtilities.getTimeZoneDescription (timeZone)
        );

        scheduleCreationDescriptor.setSchedule(schedule);

        return scheduleCreationDescriptor;
    }
    
    /**
    * Imports setting from an existing schedule to avoid tedious 
    * configuration of schedule    
    * @param schedule The schedule of the selected schedule instance
    */
    public void updatePanelWithSchedule(Schedule schedule)
    {
      // Reverses getScheduleCreationDescriptor: it converts the stored start and end seconds back
      // to picker dates, selects the time zone, count, interval and start time, and sets the day
      // boxes. Daily and day settings are read only for method 2 schedules. Parse failures are
      // traced and the date control keeps its old value.
      int noOfPITSunits = ZERO;
      int totalNoOfDays = ZERO;
      int hours = ZERO;
      int minutes = ZERO;
      // The offset is multiplied by 1000 below, so it is used as seconds.
      int tzOffset = schedule.getTimezone().getTzOffset();      
      Date startDateTimeStamp = null;
      TimeZone timeZone = null;
      String startDateString = null;
      
      // m_DateFormat is switched to the schedule's zone and stays in that zone after this method
      // returns.
      timeZone = TimeZoneHashMap.getSelectedTimeZone(schedule.getTimezone().getTzLabel());
      m_DateFormat.setTimeZone(timeZone);
      // Set the start date of the schedule
      try
      {
          // A first pass formats the stored seconds, less the zone offset, only to find whether
          // that date falls in daylight time. The second pass also takes off the DST savings,
          // undoing the amount getScheduleCreationDescriptor added.
          startDateString = m_DateFormat.format(
              ((long)schedule.getStartDate() * THOUSAND) - 
              (schedule.getTimezone().getTzOffset() * THOUSAND));

          startDateTimeStamp = m_DateFormat.parse(startDateString);
          
          // Example: a zone 5 hours behind UTC stores an offset of -18000 s; subtracting it moves
          // the wall-clock-as-UTC value back to a real instant, and in summer another hour is
          // removed for DST.
          if(timeZone.inDaylightTime(startDateTimeStamp))
          {
              startDateString = m_DateFormat.format(
                  ((long)schedule.getStartDate() * THOUSAND) - 
                  (tzOffset * THOUSAND) - timeZone.getDSTSavings()); 
          }
          else
          {
              startDateString = m_DateFormat.format(
                  ((long)schedule.getStartDate() * THOUSAND) - 
                  (tzOffset * THOUSAND)); 
          }

          m_StartDatePickerControl.setDate(m_DateFormat.parse(startDateString));
      }
      catch(ParseException e)
      {
          TRACE_COMPONENT.println
          (Level.SEVERE,"Exception while parsing the start date for the schdeule");
      }
     
      // Set the Timezone of the schedule
      int indexOfTimzone = m_TimeZoneMap.getSelectedTimeZoneIndex
                            (schedule.getTimezone().getTzLabel());
      // -1 means the label is not in the map; the combo box then keeps its current zone and the
      // note is left as it is.
      if( indexOfTimzone != -1)
      {
          m_StartTimeZoneComboBox.setSelectedIndex(indexOfTimzone);
          //The schedule has its own time zone, so the default time zone note is hidden
          m_TimeZoneNote.setVisible(false);
      }

      // Set the schedual recurance (i.e. number of Pits and interval time)
      if (schedule.getCalendar().getScheduleMethod().getValue() == 2)
      {
          // The daily settings sit under the weekly calendar, which is read only when the method
          // value is 2.
          DailySchedule dailySchedule = 
          schedule.getCalendar().getWeekly().getDailySchedule();
          m_NoOfPiTsComBox.setSelectedItem(dailySchedule.getTimesPerDay());

          // Maps minutes to an index in getRecurTimes: 30 gives 0 ("0.5 hour"), 60 gives 1, 90
          // gives 2 ("1.5 hours") and 120 gives 3 ("2 hours"). An interval of 0 would give -1 and
          // is raised to 0 below.
          hours = dailySchedule.getEveryNMinutes()/MINUTES_IN_AN_HOUR;

          if(dailySchedule.getEveryNMinutes()%MINUTES_IN_AN_HOUR == ZERO)
              noOfPITSunits = 2*hours - 1;
          else
              noOfPITSunits = 2*hours;

          /* **** Check here if the hour times corresponds to the valid value range
          *   Here, since the schedule will the one which is just planned we should get a value
          *   atleast within the constraints of the index.
          */
          if(noOfPITSunits < ZERO)
              noOfPITSunits = ZERO;

          // Values above 720 minutes would give an index past the 24 entries.
          m_RecurEveryComboBox.setSelectedIndex(noOfPITSunits);

          // The time of day is in seconds.
          int timeOfDayInSeconds = dailySchedule.getTimeOfDay () / 60;
          int timeOfDayHours = timeOfDayInSeconds / 60;
          int timeOfDayMinutes = timeOfDayInSeconds - timeOfDayHours * 60;

          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.HOUR_OF_DAY,timeOfDayHours);
          calendar.set(Calendar.MINUTE,timeOfDayMinutes);

          // Only the "hh:mm a" text is compared by the combo box override, so this Calendar's date
          // and seconds do not matter; a time off the half-hour grid leaves the old selection.
          m_StartTimeComboBox.setSelectedItem(calendar);
          // Set the schedule active days                    
          m_selectAllDaysCheckBox.setSelected(false);
          // All days are cleared first so that days checked before the import do not stay checked.
          SetAlldaysEnabled(false);
          totalNoOfDays = schedule.getCalendar().getWeekly().getDaysOfWeek();

          // 127 means every day, which also checks select-all.
          if( totalNoOfDays == ((1 << DAYS_IN_A_WEEK) - 1))
          {
              m_selectAllDaysCheckBox.setSelected(true);
              SetAlldaysEnabled(true);
          }
          else
          {
              // Each bit maps to one box, bit 0 Sunday through bit 6 Saturday. Example: 34 checks
              // Monday and Friday.
              if( (totalNoOfDays & (1<<(0))) == (1<<(0)))
                  m_SundayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(1))) == (1<<(1)))
                  m_MondayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(2))) == (1<<(2)))
                  m_TuesdayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(3))) == (1<<(3)))
                  m_WednesdayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(4))) == (1<<(4)))
                  m_ThursdayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(5))) == (1<<(5)))
                  m_FridayCheckBox.setSelected(true);
              if( (totalNoOfDays & (1<<(6))) == (1<<(6)))
                  m_SaturdayCheckBox.setSelected(true);
          }
      }
      // Set the recurance ending date of the schedule (i.e. end date)
      if (schedule.getRecurrence().getRecurrenceType().getValue() == 1)
      {
          // No end date specified
          m_NoendRadioButton.setSelected(true);
          // The radio button is set directly here, so the end picker is disabled by hand to match
          // what actionPerformed would do.
          m_EndDatePickerControl.setEnabled(false);
      }
      else
      {
          // The end date is converted the same way as the start date. The variable name is reused;
          // the value is the end date.
          m_EndbyRadioButton.setSelected(true);
          try
          {
              startDateString = m_DateFormat.format(
                  ((long)schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - 
                  (schedule.getTimezone().getTzOffset() * THOUSAND));

              startDateTimeStamp = m_DateFormat.parse(startDateString);

              if(timeZone.inDaylightTime(startDateTimeStamp))
              {
                  startDateString = m_DateFormat.format(
                  ((long)schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - 
                  (tzOffset * THOUSAND) - timeZone.getDSTSavings()); 
              }
              else
              {
                  startDateString = m_DateFormat.format(
                  ((long)schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND) - 
                  (tzOffset * THOUSAND)); 
              }

              m_EndDatePickerControl.setDate(m_DateFormat.parse(startDateString));
          }
          catch(ParseException e)
          {
              TRACE_COMPONENT.println(Level.SEVERE,
                "Exception while parsing the end date for the schdeule");
          }
      }
    }

    /** Retrives the interval in minutes between each PIT Snapshot  
    * @return Interval between each PIT Snapshot in minutes    
    */

    public int getIntervalTime()
    {
        // Turns the selected interval label into minutes. Labels with a decimal point add 30
        // minutes to the whole part: "1.5 hours" gives 90 and "0.5 hour" gives 30. Other labels
        // take the number before the first space: "2 hours" gives 120.
        String currentRecurValue = (String)m_RecurEveryComboBox.getSelectedItem();
        String currentRecurString = "";
        int IntervalValue = ZERO;
        int recurredTime = ZERO;

        // The fraction is not parsed; any decimal label counts as half an hour, which is the only
        // fraction getRecurTimes produces.
        if(currentRecurValue.contains("."))
        {
            recurredTime = Integer.parseInt(currentRecurValue.substring(ZERO, 
                            currentRecurValue.indexOf(".")));
            recurredTime = recurredTime*MINUTES_IN_AN_HOUR + 30;
        }
        else
        {
            // The number is cut off at the first space, so "12 hours" gives 12.
            currentRecurString = currentRecurValue.substring(
                                     ZERO, 
                                     currentRecurValue.indexOf(SPACE)
                                 );
            recurredTime = Integer.parseInt (currentRecurString);
            recurredTime = recurredTime*MINUTES_IN_AN_HOUR;
        }

        return IntervalValue = recurredTime;
    }

    //    The entry is looked up in the time zone map by the ID of the system's default time zone.
    //    If no entry is found, a fixed default entry is used and the time zone note is shown.

    /** Returns the time zone entry that matches the system's default time zone
      * @return The time zone entry for the time zone combo box
      */
    public String getDefaultTimeZone()
    {
        // Looks up the system zone's ID in the time zone map. If it is found, it returns the
        // display string that contains the first field of the map entry; if not, it returns entry
        // 32 of the display strings and sets m_UsingDefaultTimeZone. m_TimeZoneMap must already
        // exist.
        String strTimeZoneStrings [] = m_TimeZoneMap.getTimeZoneString();
        Map map = m_TimeZoneMap.getTimeZoneMap();
        String returnTimeZoneEntry = null;
        String [] arrTimeZoneEntry = null;
        arrTimeZoneEntry = (String [])map.get(Calendar.getInstance().
                                              getTimeZone().getID());

        // Index 32 is a fixed entry of the map's string list; the list must have at least 33
        // strings.
        if(arrTimeZoneEntry == null)
        {
            returnTimeZoneEntry = strTimeZoneStrings [32];
            m_UsingDefaultTimeZone = true;
        }
        else
        {
            m_UsingDefaultTimeZone = false;

            // The loop does not stop at the first match, so when several strings contain the
            // field, the last one wins.
            for(String entry:strTimeZoneStrings)
            {
                if(entry.trim().indexOf(arrTimeZoneEntry [0]) != -1 )
                    returnTimeZoneEntry = entry;
            }
        }

        return returnTimeZoneEntry;
    }
    
    /**
     * Builds a one-line summary of a schedule for the import list: prefix, active days, runs per
     * day, the interval when there is more than one run, the start date, and the end date if there
     * is one. Dates use MM/dd/yyyy in the schedule's own zone, converted the same way as in
     * updatePanelWithSchedule.
     */
    public static String getMultiLineHTMLScheduleInfoString(
        Schedule schedule, boolean isPit)
    {
        SimpleDateFormat    dateFormat = null;
        
        dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(
            schedule.getTimezone().getTzLabel());
        dateFormat.setTimeZone(timeZone);
        StringBuffer temp = new StringBuffer();
 
        int perDay = schedule.getCalendar().getWeekly().getDailySchedule().
                                getTimesPerDay();
        int gapInMinutes = schedule.getCalendar().getWeekly().getDailySchedule().
                                getEveryNMinutes();
        int daysOfWeek = schedule.getCalendar().getWeekly().getDaysOfWeek();
                        
        /*
         * Create a string of this form.
         * Schedule active Sun, Mon, Tue, Wed, Thur, Fri, Sat 1 PIT times per day
         * starting 03/31/2008 ending 04/30/2008
         * Schedule active Sun, Mon, Tue, Wed, Thur, Fri, Sat 3 PITs per day every
         * 0.5 hours starting 03/31/2008 
         */
        
        temp.append(Resource.getString("SCHEDULE_INFORMATION_PREFIX"));
        // Append active days
        temp.append(SPACE);
        // convertDays is called twice; when it returns null, no days are written and only the
        // spaces stay.
        if (SamUtilities.convertDays(daysOfWeek) != null)
        {
            temp.append (SamUtilities.convertDays(daysOfWeek));
        }
            temp.append(SPACE);
        // Append number of PITs per day
        temp.append(perDay);
        temp.append(SPACE);
        if (isPit)
        {
            temp.append (Resource.getString("SCHEDULE_PITS_PER_DAY"));
        }
        else
        {
            temp.append (Resource.getString("SCHEDULE_SNAPSHOTS_PER_DAY"));
        }
        temp.append(SPACE);
        // Example: 3 runs every 90 minutes append the "every" text, then "1", ".5" and the hours
        // text. Any remainder adds ".5", so only half-hour intervals come out exact.
        if (perDay >1)
        {
            // Append interval time
            temp.append(Resource.getString("SCHEDULE_EVERY"));
            temp.append(SPACE);
            temp.append(gapInMinutes/60);
            if (gapInMinutes%60 != 0)
            {
                temp.append(".5");
            }
            temp.append(SPACE);
            temp.append(Resource.getString("SCHEDULE_HOURS"));
        }
        temp.append(SPACE);
        // Append starting date
        temp.append(Resource.getString("SCHEDULE_STARTING"));
        temp.append(SPACE);

        try
        {
            // The first format only tests for daylight time on that date; the DST savings are then
            // taken off so the shown date matches what the picker showed when the schedule was
            // made. A parse failure leaves the start date out.
            if (timeZone.inDaylightTime(dateFormat.parse(
                                        dateFormat.format(((long)schedule.getStartDate() * THOUSAND)-
                                        (schedule.getTimezone().getTzOffset() * THOUSAND)))))
            {
                temp.append(dateFormat.format((((long)schedule.getStartDate() * THOUSAND)-
                        (schedule.getTimezone().getTzOffset() * THOUSAND)) - 
                        timeZone.getDSTSavings()));
            } 
            else
            {
                temp.append(dateFormat.format((((long)schedule.getStartDate() * THOUSAND)-
                        (schedule.getTimezone().getTzOffset() * THOUSAND))));
            }
        }
        catch (ParseException e)
        {
            
        }
        
        temp.append(SPACE);

        // Append end date if it exists
        if (schedule.getRecurrence() != null)
        {
            // An end date of 0 is the value sent when "no end date" was chosen, so nothing about
            // the end is added.
            if (schedule.getRecurrence().getRecurrenceEndDate() != 0L)
            {
                temp.append(Resource.getString("SCHEDULE_ENDING"));
                temp.append(SPACE);
                try
                {
                    if (timeZone.inDaylightTime(dateFormat.parse(
                            dateFormat.format(((long)schedule.getRecurrence().getRecurrenceEndDate() * THOUSAND)-
                                    (schedule.getTimezone().getTzOffset() * THOUSAND)))))
                    {
                        temp.append(dateFormat.format(
                                (((long)schedule.getRecurrence().getRecurrenceEndDate() 
                                        * THOUSAND)-(schedule.getTimezone().getTzOffset() * THOUSAND)) - 
                                        timeZone.getDSTSavings()));
                        
                    } 
                    else
                    {
                        temp.append(dateFormat.format(
                                (((long)schedule.getRecurrence().getRecurrenceEndDate() 
                                        * THOUSAND)-(schedule.getTimezone().getTzOffset() * THOUSAND))));
                    }
                }
                catch (ParseException e)
                {
                
                }
            }
            
        }

        return temp.toString();   
    }

    /**
     * Acts on m_SchedulePanel's controls rather than on this JPanel's own enabled flag.
     */
    public void setEnabled (boolean enable)
    {
        setEnablePanel(m_SchedulePanel, enable);        
    }

    /**
     * Walks the panel tree depth first; nested JPanels are recursed into, and every other
     * component is switched directly.
     */
    private void setEnablePanel(JPanel panel, boolean enable)
    {
        for (Component component : panel.getComponents())
        {
            if (component instanceof JPanel)
            {
                setEnablePanel((JPanel)component, enable);
            }
            else
            {
                component.setEnabled (enable);
            }
        }
        
        /*
         * If enabling these components it is only safe to do if at
         * the current state the No Of PiTs combo box is greater 
         * than one, otherwise it is safe for the recurrence combo 
         * box to be disabled. 
         */
        
        if (enable)
        {
            // After a blanket enable, the interval controls are brought back in line with the
            // count, since only counts above 1 allow them.
            if ((Integer)m_NoOfPiTsComBox.getModel ().getSelectedItem() >
            ONE)
            {
                m_RecureveryLabel.setEnabled (true);
                m_RecurEveryComboBox.setEnabled (true);
            }
            else
            {
                m_RecureveryLabel.setEnabled (false);
                m_RecurEveryComboBox.setEnabled (false);
            }
       //Check if any schedules exist. If no existing schedules exist then
       //disable the import schedule hyperlink.
        
            ScheduleInstanceInfo[] scheduleInfos = 
                m_Facade.getStorageArrayInfo ().getScheduleInfos ();
            
            // The import link is disabled again when the array now reports no schedules; the check
            // is made each time the panel is enabled.
            if
            (scheduleInfos == null || 
                scheduleInfos.length == ZERO
            )
            {
                TRACE_COMPONENT.println
                    (Level.WARNING, "No existing schedules available");
                m_ImportSettingsHyperLink.setEnabled (false);
            }
        }
    }
    
    /**
     * Shows each Calendar in the start-time list as "hh:mm a", such as "01:30 PM"; every value is
     * cast to Calendar.
     */
    private class TimeComboBoxRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent
            (JList list,
             Object value,
             int index,
             boolean isSelected,
             boolean cellHasFocus
            ) 
        {
            return super.getListCellRendererComponent
                (list, 
                 START_TIME_FORMAT.format (((Calendar)value).getTime ()), 
                 index, 
                 isSelected, 
                 cellHasFocus
                );
        } 
    }      
    
    /**
     * Stripes the import list: unselected even rows use the light color and odd rows the dark one,
     * both decoded from resource strings. Selected rows keep the default highlight.
     */
    private class ScheduleListRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            super.getListCellRendererComponent
            (list, value, index, isSelected, cellHasFocus);
            
            if(!isSelected)
            {
                if(index % 2 == 0)
                {
                    setBackground
                        (Color.decode
                             (Resource.getString("TABLE_ROW_LIGHT_STRIPE"))
                        );
                }
                else
                {
                    setBackground
                        (Color.decode
                             (Resource.getString("TABLE_ROW_DARK_STRIPE"))
                        );
                }
            }
            
            return this;
        }
    }
    
    /**
     * Modal dialog listing existing schedules once each, with the objects that share each
     * schedule. m_ScheduleMap keeps display strings in sorted order and maps each to one
     * ScheduleInstanceInfo, which becomes the selected object.
     */
    private class SelectScheduleDialog extends ParentModalDialogV2
    {
        private JScrollPane m_ScrollPane = null;
        private JList m_ExistingScheduleList = null;
        private ScheduleInstanceInfo m_SelectedScheduleObject = null;
        private ArrayList<SchedulableObject> m_ListData = 
            new ArrayList<SchedulableObject> ();
        private Map<String, ScheduleInstanceInfo> m_ScheduleMap =
            new LinkedHashMap<String, ScheduleInstanceInfo> ();
        /**
         * DOCUMENT_MODAL blocks only windows in the same document as m_Parent while the list is
         * open.
         */
        public SelectScheduleDialog()
        {
            super
            (GenericSchedulePanel.this.m_Parent,
             Dialog.ModalityType.DOCUMENT_MODAL, 
             DialogPanel.ButtonOption.OK_CANCEL,
             null
            );
            
            setTitle(Resource.getString("IMPORT_SCHEDULE_SETTINGS_TITLE"));
            setContentPanel(new ContentPanel(createContentPanel()));
        }
        
        public ScheduleInstanceInfo getSelectedScheduleObject()
        {
            return m_SelectedScheduleObject;
        }
        
        /**
         * Builds the map first, since its keys are the list rows. The first row is preselected and
         * m_SelectedScheduleObject is set from it; with no rows both stay null, and the OK handler
         * then does nothing.
         */
        private JPanel createContentPanel()
        {
            buildScheduleMap();

            String schedules [] = new String [m_ScheduleMap.keySet ().size ()];
            m_ScheduleMap.keySet ().toArray (schedules);
            
            m_ScrollPane = new JScrollPane();    
            m_ExistingScheduleList = new JList<String>(schedules);
            m_ExistingScheduleList.setSelectedIndex(ZERO);
            // Adds 40 pixels to the list's current fixed cell height so long summary rows get more
            // room.
            m_ExistingScheduleList.setFixedCellHeight
            (
                m_ExistingScheduleList.getFixedCellHeight()+PANEL_GAP+PANEL_GAP
            );
            m_ExistingScheduleList.setCellRenderer(new ScheduleListRenderer());    
            m_ScrollPane.setViewportView(m_ExistingScheduleList);
            // Reading the selection here covers the case where the user presses OK without
            // clicking, since the listener below fires only on a change.
            m_SelectedScheduleObject = 
                m_ScheduleMap.get (m_ExistingScheduleList.getSelectedValue ());
            m_ExistingScheduleList.addListSelectionListener(
                new ListSelectionListener()
                {
                    public void valueChanged(
                        ListSelectionEvent evt)                    
                    {
                        String selectedString = 
                            (String) m_ExistingScheduleList.getSelectedValue ();
                        m_SelectedScheduleObject = 
                            m_ScheduleMap.get (selectedString);
                    }
                }            
            );
            
            JPanel panel  = new JPanel();
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(m_ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
            
            layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(m_ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
            
            return panel;
        }
        
        /**
         * Wraps every scheduled PIT group, snapshot and consistency group from the facade in a
         * SchedulableObject, in that order. Null or empty sources add nothing.
         */
        private void buildScheduleListData()
        {        
            //Add PiTs
            PITGroupInfo pitGroupInfo[] = null;
            
            pitGroupInfo = 
                m_Facade.getStorageArrayInfo ().getScheduledPITGroups ();
            
            if(
                pitGroupInfo != null &&    
                pitGroupInfo.length > ZERO
            )
            {
                // Add a SchedulableObject for each PITGroupInfo in the device
                for(PITGroupInfo pitGroupElement:pitGroupInfo)
                {
                    m_ListData.add (
                        new SchedulableObject(
                            SchedulableObject.ScheduleObjectType.PITGROUP, 
                            pitGroupElement
                        ) 
                    );
                }
            }            
            //Add Snapshots
            ArrayList snapshotVolumeInfo = 
                m_Facade.getStorageArrayInfo ().getScheduledSnapshots ();
                    
            if(snapshotVolumeInfo != null)
            {
                //Build the Scheduled list
                for(SnapshotVolumeInfo snapShotElement : (ArrayList<SnapshotVolumeInfo>)snapshotVolumeInfo)
                {
                    // Add a SchedulableObject for each snapshot in the device
                    m_ListData.add( 
                        new SchedulableObject(SchedulableObject.ScheduleObjectType.SNAPSHOT,
                                              snapShotElement
                                             )
                    );
                    
                }
            }
            
            //Add Consistency groups
            PITConsistencyGroupInfo[] consistencyGroupInfo = 
                m_Facade.getStorageArrayInfo ().getScheduledConsistencyGroups ();
                
            if(
                consistencyGroupInfo != null &&    
                consistencyGroupInfo.length > ZERO
            )
            {
                // Add a SchedulableObject for each consistency group in the device
                for(PITConsistencyGroupInfo cgElement:consistencyGroupInfo)
                {
                    m_ListData.add(
                        new SchedulableObject(
                            SchedulableObject.ScheduleObjectType.CONSISTENCYGROUP, 
                            cgElement
                        )
                    );
                }
            }
        }
        
        /**
         * Groups the objects whose schedules give the same key from SamUtilities.getScheduleInfo,
         * so one schedule used by several objects shows as one row. Each row's text is the
         * schedule summary followed by each object's toString, and it maps to the first object's
         * ScheduleInstanceInfo.
         */
        private void buildScheduleMap()   
        {
            Object dummyObject = null;
            
            Map<Object,Vector<SchedulableObject>> schedulableObjectTableMap = 
                new HashMap<Object,Vector<SchedulableObject>>(); 
            
            buildScheduleListData();
            
            if(m_ListData == null) 
            {
                return;
            }
            
            for(SchedulableObject schedObject:m_ListData)
            {
                // Grouping depends on the equals and hashCode of the key this returns.
                dummyObject = SamUtilities.getScheduleInfo(
                    schedObject.getScheduleInstanceInfo().getSchedule());
                
                // if no entry is already present for this schedule in the list add it
                // and create a new vector of SchedulableObjects using this.
                
                if(schedulableObjectTableMap.containsKey(dummyObject))
                {
                    schedulableObjectTableMap.get(dummyObject).
                    add(schedObject);
                }
                else
                {
                    // Create a new vector of SchedubleObjects and add this one.
                    Vector<SchedulableObject> scheduledObjects = 
                        new Vector<SchedulableObject>();
                    
                    scheduledObjects.add(schedObject);
                    
                    schedulableObjectTableMap.put(dummyObject,scheduledObjects);
                }
            }
            
            // Process vectors of SchedulableObjects with identiacl schedules
            // and sort the schedules
            
            if(schedulableObjectTableMap.size() > ZERO)
            {
                String scheduleString = new String();
                Vector<SchedulableObject> scheduledObjects = null;
                String htmlString = null;
                Map<String,ScheduleInstanceInfo> schedMap = new HashMap<String,ScheduleInstanceInfo>();
                
                // HashMap iteration has no set order, which is why the rows are sorted afterwards.
                for(Object object: schedulableObjectTableMap.keySet()) 
                {
                    // Process the Vector of SchedulableObjects for this schedule
                    
                    scheduledObjects = schedulableObjectTableMap.get(object);
                    
                    htmlString = 
                    GenericSchedulePanel.getMultiLineHTMLScheduleInfoString(
                        scheduledObjects.firstElement().getScheduleInstanceInfo().getSchedule(),
                        true);                  
                    
                    // Each object's text is added after the summary, so the row also names what
                    // the schedule applies to.
                    for(SchedulableObject so: scheduledObjects)
                    {
                        htmlString += " " + so.toString();
                    }
                    
                    schedMap.put(htmlString, scheduledObjects.firstElement().getScheduleInstanceInfo());               
                }
                
                // The keys and values are copied from the same HashMap, so position i in each list
                // belongs to the same entry. Sorting the values and looking up each one's old
                // position lets the keys be put into m_ScheduleMap in sorted order.
                List<String> keyList = new ArrayList(schedMap.keySet()); 
                List<ScheduleInstanceInfo> valueList = new ArrayList(schedMap.values());                  
                ScheduleInstanceInfo[] sortedScheduleInfoObjects = new ScheduleInstanceInfo [valueList.size()];                
                sortedScheduleInfoObjects = valueList.toArray(sortedScheduleInfoObjects);
                Arrays.sort(sortedScheduleInfoObjects);
                
                for (int i = ZERO; i < sortedScheduleInfoObjects.length; i++)
                {
                    int indexOfSchedule = valueList.indexOf(sortedScheduleInfoObjects[i]);
                    // m_ScheduleMap is a LinkedHashMap, so the insertion order here becomes the
                    // list order in createContentPanel.
                    m_ScheduleMap.put(keyList.get(indexOfSchedule), sortedScheduleInfoObjects[i]);
                }
            }
        }    
    }
    
    /**
     * Holds the error bits from the most recent getScheduleCreationDescriptor call in any
     * instance: 1 end before start, 2 no days, 4 past midnight.
     */
    public int getErrorCode()
    {
        return errorCode;
    }
    
    public int getWarningCode()
    {
        return warningCode;
    }    
    
    /**
     * Returns the zone's wall-clock midnight as seconds, counted as if it were UTC. m_DateFormat
     * must already be in the zone used. Example: in a zone 5 hours behind UTC, midnight is 05:00
     * UTC, that is day seconds plus 18000, and adding the raw offset of -18000 gives the UTC
     * midnight value. Callers add DST savings themselves. A parse failure returns 0.
     */
    private long getSecondsForTheDate(String strDate, TimeZone timeZone)
    {
        long dateSeconds = ZERO;
        try
        {
            dateSeconds = m_DateFormat.parse(strDate).getTime()/THOUSAND +
                          timeZone.getRawOffset()/THOUSAND;

        }
        catch(ParseException e)
        {}
        return dateSeconds;
    }

    /**
     * Checks if the end date is valid and throws a Popup error for changing the end
     * date or dynamically changes the end date based on interation
     */
    private void checkForDateIntervalValidity(Object obj)
    {
        // A new start date moves the end date to its minimum and updates the end-by label, even if
        // the old end date was still valid.
        if(obj == m_StartDatePickerControl)
            updateDynamicEndDateString();
        else if(obj == m_EndDatePickerControl)
        {
            // An end date earlier than the minimum shows an error; when the message closes, the
            // end date is reset to the minimum.
            if(isEndDateValid() == false)
            {
                MessagePanel errorPanel = 
                new MessagePanel
                    (
                       Resource.getString("INVALID_END_DATE_ERROR_TITLE"),
                       Resource.getString("INVALID_END_DATE_ERROR_TEXT"),
                       4,
                       DialogPanel.ButtonOption.OK
                    );
                // The reset happens in the close handler, so the bad date stays in the picker
                // while the message is open.
                errorPanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent e)
                    {    
                        // We will have the changed value updated to a new value
                        m_EndDatePickerControl.setDate(getMinimumEndDate().getTime());
                    }
                });
                errorPanel.showDialog(m_Parent, true);
            }
        }
    }

    /**
     * Sets the end picker to the minimum end date and writes that date into the end-by label,
     * formatted with m_DateFormat in its current zone.
     */
    private void updateDynamicEndDateString()
    {
        Calendar calendar = getMinimumEndDate();
        m_EndbyRadioButton.setText(MessageFormat.format
                               (Resource.getString("SCHEDULER_END_BY_LABEL"),
                               (Object [])
                               new String [] 
                               {m_DateFormat.format(calendar.getTime())}
                               )
                              );
        m_EndDatePickerControl.setDate(calendar.getTime());
    }

    /**
     * The picker's date is compared in milliseconds with the minimum, so a date equal to the
     * minimum is valid.
     */
    private boolean isEndDateValid()
    {
        Calendar calendar = getMinimumEndDate();

        if(m_EndDatePickerControl.getDate().getTime() < 
                    calendar.getTimeInMillis())
            return false;

        return true;
    }

    /**
     * Returns seven days after the later of the start date and today at midnight. Example: today
     * is Mar 10; a start date of Mar 5 gives Mar 17, and a start date of Mar 20 gives Mar 27.
     */
    private Calendar getMinimumEndDate()
    {
        Calendar calendar = Calendar.getInstance();
        long startDateinMillis = m_StartDatePickerControl.getDate().getTime();
        long currentDateinMillis = 0;
        // Formatting and parsing today cuts it to midnight in m_DateFormat's current zone, so the
        // compare below ignores the time of day.
        String strCurrentDate = m_DateFormat.format(
                                    Calendar.getInstance().getTime());

        try
        {
            currentDateinMillis = m_DateFormat.parse(strCurrentDate).getTime();
        }
        catch(ParseException e)
        {
            TRACE_COMPONENT.println(Level.SEVERE,
                    "Parsing of the currentDate resulted in an error");
            assert(false);
        }

        // Dates before today are raised to today, so the one-week minimum never ends in the past.
        if(startDateinMillis < currentDateinMillis)
            calendar.setTimeInMillis(currentDateinMillis);
        else
            calendar.setTimeInMillis(startDateinMillis);

        calendar.add(Calendar.DATE, 7);

        return calendar;
    }
}
