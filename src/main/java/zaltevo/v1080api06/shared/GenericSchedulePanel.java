/*
 * Builds a Swing form for a recurring snapshot schedule and converts between its widgets and a
 * Schedule object in both directions. The constructor assembles three bordered sub-panels (start
 * time and zone, daily recurrence with weekdays, and a start/end date range) on m_SchedulePanel,
 * which getSchedulePanel hands out. The class is its own ActionListener, so checkbox, radio and
 * snapshot-count events keep the select-all box, the end-date combo and the interval combo
 * consistent. getScheduleCreationDescriptor reads the widgets into a descriptor, and
 * updatePanelWithSchedule loads a stored Schedule back using the same day bitmask, second-based
 * times and zone offsets. The time-zone map is created while the time panel is built, so both
 * conversions need construction to have finished.
 */
package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.TimeZoneHashMap;
import zaltevo.v1080api06.symbol.DailySchedule;
import zaltevo.v1080api06.symbol.Recurrence;
import zaltevo.v1080api06.symbol.RecurrenceType;
import zaltevo.v1080api06.symbol.Schedule;
import zaltevo.v1080api06.symbol.ScheduleAction;
import zaltevo.v1080api06.symbol.ScheduleCalendar;
import zaltevo.v1080api06.symbol.ScheduleCreationDescriptor;
import zaltevo.v1080api06.symbol.ScheduleMethod;
import zaltevo.v1080api06.symbol.ScheduleWeekly;
import zaltevo.v1080api06.symbol.TimeZoneDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * The visible widgets are laid out on m_SchedulePanel, not on this JPanel, so callers embed the
 * panel returned by getSchedulePanel; this instance is registered as the listener for the day
 * checkboxes, end-date radios and snapshot-count combo.
 */
public class GenericSchedulePanel extends JPanel implements ActionListener {

  // UI components of the panel
  private JComboBox m_StartTimeComboBox;

  private JComboBox m_StartTimeZoneComboBox;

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

  private JLabel m_NoOfSnapShotsLabel;

  private JLabel m_RecureveryLabel;

  private JComboBox m_NoOfSnapShotsComBox;

  private JComboBox m_RecurEveryComboBox;

  private TextAreaNoFocus m_MainHeadingLabel;

  private JComboBox m_StartDateComboBox;

  private JComboBox m_EndDateComboBox;

  private JLabel m_Startlabel;

  private JRadioButton m_NoendRadioButton;

  private JRadioButton m_EndbyRadioButton;

  private JPanel m_ScheduleTimePanel = new JPanel();

  private JPanel m_ScheduleRecurrencePanel = new JPanel();

  private JPanel m_ScheduleRecurrenceRangePanel = new JPanel();

  private JPanel m_SchedulePanel = new JPanel();

  /**
   * Stays null until getTimeZoneStrings runs during construction; getDefaultTimeZone,
   * getScheduleCreationDescriptor and updatePanelWithSchedule all dereference it.
   */
  private TimeZoneHashMap m_TimeZoneMap = null;

  /**
   * Kept so updatePanelWithSchedule can set the start time on the model directly.
   */
  private DefaultComboBoxModel timeStringsModel;

  /**
   * Keeps the JVM default zone; it formats today's date for the date combos and truncates
   * timestamps to a day before the daylight-time checks.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  /**
   * Same pattern as dateFormat, but its zone is reassigned to the selected zone before every parse
   * or format, so results depend on the most recent call.
   */
  private DateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy");

  private JLabel m_TimeZoneNote;

  /**
   * Set by getDefaultTimeZone; true means the JVM zone was not found in the map and a fixed entry
   * was picked instead.
   */
  private boolean m_UsingDefaultTimeZone;

  /**
   * 48 entries of 30 minutes each span exactly 24 hours of start times.
   */
  private static final int TIME_INTERVAL = 30;

  private static final int TIME_STRINGS_ARRAY_LENGTH = 48;

  /**
   * 24 interval entries in half-hour steps give 0.5 to 12 hours.
   */
  private static final int RECUR_TIMES_ARRAY_LENGTH = 24;

  /**
   * 86399 seconds, added to a parsed end date so the schedule runs through the last second of that
   * day.
   */
  private static int noOfSecondsInDay = 24 * 60 * 60 - 1;

  public GenericSchedulePanel() {
    // All widgets are created eagerly here, so every public getter and update method can assume
    // the fields are non-null.
    initComponents();
  }

  public void initComponents() {
    // The heading takes the composite panel's background colour so it blends in as plain text.
    m_MainHeadingLabel = new TextAreaNoFocus(this.m_SchedulePanel.getBackground(), Resource.getString("SCHEDULER_MAIN_HEADING_LABEL"));
    m_MainHeadingLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    Box mainSchedulePanelBox = Box.createVerticalBox();
    // Indents the whole form 15 pixels from the left edge.
    m_SchedulePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

    mainSchedulePanelBox.add(Box.createVerticalStrut(20));

    JPanel introTextPanel = new JPanel();
    introTextPanel.setLayout(new BorderLayout());
    introTextPanel.add(m_MainHeadingLabel, BorderLayout.NORTH);
    m_SchedulePanel.add(introTextPanel);

    Box scheduleBox = Box.createVerticalBox();
    scheduleBox.add(Box.createVerticalStrut(20));
    m_SchedulePanel.add(scheduleBox);

    // The time panel is built first because building it creates m_TimeZoneMap and decides whether
    // the time-zone note is shown.
    createScheuleTimePanel();
    m_SchedulePanel.add(m_ScheduleTimePanel);
    createScheduleRecurrencePanel();
    m_SchedulePanel.add(m_ScheduleRecurrencePanel);
    createScheduleRecurenceRangePanel();

    // One column horizontally and a top-to-bottom sequence vertically, with 10-pixel gaps, stacks
    // the heading and the three bordered sub-panels.
    GroupLayout layout = new GroupLayout(m_SchedulePanel);
    m_SchedulePanel.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup()
        .addComponent(introTextPanel)
        .addComponent(m_ScheduleTimePanel)
        .addComponent(m_ScheduleRecurrencePanel)
        .addComponent(m_ScheduleRecurrenceRangePanel)
        );

    layout.setVerticalGroup(
        layout.createSequentialGroup()

        .addComponent(introTextPanel)
        .addGap(10)
        .addComponent(m_ScheduleTimePanel)
        .addGap(10)
        .addComponent(m_ScheduleRecurrencePanel)
        .addGap(10)
        .addComponent(m_ScheduleRecurrenceRangePanel)
        );

  }

  /**
   * Returns the composite that holds all the widgets; this is what callers add to their own
   * windows.
   */
  public JPanel getSchedulePanel() {
    return m_SchedulePanel;
  }

  public void createScheuleTimePanel() {
    m_StartTimeComboBox = new JComboBox();
    m_StartTimeZoneComboBox = new JComboBox();
    m_StartTimeLabel = new JLabel();
    m_StartTimeZoneLabel = new JLabel();

    m_StartTimeLabel.setText(Resource.getString("SCHEDULER_START_TIME_LABEL"));
    m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_TIME_LABEL_MNEMONIC"));
    m_StartTimeLabel.setLabelFor(m_StartTimeComboBox);

    // Filling the model before selecting keeps the next call working, because a non-editable
    // JComboBox ignores a selection that is not in its list.
    timeStringsModel = new DefaultComboBoxModel(getTimeStrings());
    m_StartTimeComboBox.setModel(timeStringsModel);

    // Both strings use the same "hh:mm a" US pattern, so the rounded current time normally matches
    // a list entry.
    m_StartTimeComboBox.setSelectedItem(getCurrentTimeString());

    m_StartTimeZoneLabel.setText(Resource.getString("SCHEDULER_TIME_ZONE_LABEL"));
    m_StartTimeZoneLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_TIME_ZONE_LABEL_MNEMONIC"));
    m_StartTimeZoneLabel.setLabelFor(m_StartTimeZoneComboBox);

    // getTimeZoneStrings must run before getDefaultTimeZone, since it creates the map that
    // getDefaultTimeZone reads.
    m_StartTimeZoneComboBox.setModel(new DefaultComboBoxModel(getTimeZoneStrings()));
    m_StartTimeZoneComboBox.setSelectedItem(getDefaultTimeZone());

    //
    // Note stays visible only when the fallback time zone is in use
    //
    m_TimeZoneNote = new JLabel();
    m_TimeZoneNote.setVerticalAlignment(SwingConstants.TOP);
    m_TimeZoneNote.setText(Resource.getString("SYSTEM_TIMEZONE_NOT_SET"));

    // Row one holds the time label, the 80-pixel time combo, the zone label and the 275-pixel zone
    // combo; row two lets the note stretch across the panel.
    GroupLayout layout = new GroupLayout(m_ScheduleTimePanel);
    m_ScheduleTimePanel.setLayout(layout);
    m_ScheduleTimePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_BORDER_TITLE")));

    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_StartTimeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(m_StartTimeZoneLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_StartTimeZoneComboBox, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(97, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_TimeZoneNote, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    layout.setVerticalGroup(
        layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(m_StartTimeLabel)
            .addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(m_StartTimeZoneLabel)
            .addComponent(m_StartTimeZoneComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_TimeZoneNote)
            .addContainerGap(10, Short.MAX_VALUE)
        );

    // Reads the flag getDefaultTimeZone set a few lines earlier, so the note stays visible only
    // when the fallback zone was chosen.
    if (!m_UsingDefaultTimeZone) {
      m_TimeZoneNote.setVisible(false);
    }
  }

  public void createScheduleRecurrencePanel() {
    m_NoOfSnapShotsLabel = new JLabel();
    m_NoOfSnapShotsComBox = new JComboBox();
    m_RecureveryLabel = new JLabel();
    m_RecurEveryComboBox = new JComboBox();
    m_selectAllDaysCheckBox = new JCheckBox();
    m_SundayCheckBox = new JCheckBox();
    m_MondayCheckBox = new JCheckBox();
    m_TuesdayCheckBox = new JCheckBox();
    m_WednesdayCheckBox = new JCheckBox();
    m_ThursdayCheckBox = new JCheckBox();
    m_FridayCheckBox = new JCheckBox();
    m_SaturdayCheckBox = new JCheckBox();

    m_NoOfSnapShotsLabel.setText(Resource.getString("SCHEDULER_NUMBER_OF_SNAPSHOTS"));
    m_NoOfSnapShotsLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_NUMBER_OF_SNAPSHOTS_MNEMONIC"));
    m_NoOfSnapShotsLabel.setLabelFor(m_NoOfSnapShotsComBox);

    // The items must be Integer objects: actionPerformed and getScheduleCreationDescriptor cast
    // the selection to Integer, and updatePanelWithSchedule selects by an Integer value.
    m_NoOfSnapShotsComBox.setModel(new DefaultComboBoxModel(new Integer[] { new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
        new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(13), new Integer(14),
        new Integer(15), new Integer(16), new Integer(17), new Integer(18), new Integer(19), new Integer(20), new Integer(21), new Integer(22), new Integer(23),
        new Integer(24) }));

    m_RecureveryLabel.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
    m_RecureveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
    m_RecureveryLabel.setLabelFor(m_RecurEveryComboBox);
    // Disabled at start because the snapshot count starts at 1; actionPerformed enables both
    // interval controls once the count rises above 1.
    m_RecureveryLabel.setEnabled(false);

    m_RecurEveryComboBox.setModel(new DefaultComboBoxModel(getRecurTimes()));
    // Index 1 is the "1 hour" entry, since index 0 is "0.5 hour".
    m_RecurEveryComboBox.setSelectedIndex(1);
    m_RecurEveryComboBox.setEnabled(false);

    m_selectAllDaysCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
    m_selectAllDaysCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SELECT_ALL_DAYS_MNEMONIC"));
    m_selectAllDaysCheckBox.setSelected(false);
    if (m_selectAllDaysCheckBox.isSelected()) {
      SetAlldaysEnabled(true);
    }
    m_SundayCheckBox.setText(Resource.getString("SCHEDULER_SUNDAY"));
    m_SundayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SUNDAY_MNEMONIC"));

    m_MondayCheckBox.setText(Resource.getString("SCHEDULER_MONDAY"));
    m_MondayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_MONDAY_MNEMONIC"));
    // Monday to Friday start checked while Sunday and Saturday start unchecked, which gives the
    // mask 0x3E when the descriptor is built.
    m_MondayCheckBox.setSelected(true);

    m_TuesdayCheckBox.setText(Resource.getString("SCHEDULER_TUESDAY"));
    m_TuesdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_TUESDAY_MNEMONIC"));
    m_TuesdayCheckBox.setSelected(true);

    m_WednesdayCheckBox.setText(Resource.getString("SCHEDULER_WEDNESDAY"));
    m_WednesdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_WEDNESDAY_MNEMONIC"));
    m_WednesdayCheckBox.setSelected(true);

    m_ThursdayCheckBox.setText(Resource.getString("SCHEDULER_THURSDAY"));
    m_ThursdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_THURSDAY_MNEMONIC"));
    m_ThursdayCheckBox.setSelected(true);

    m_FridayCheckBox.setText(Resource.getString("SCHEDULER_FRIDAY"));
    m_FridayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_FRIDAY_MNEMONIC"));
    m_FridayCheckBox.setSelected(true);

    m_SaturdayCheckBox.setText(Resource.getString("SCHEDULER_SATURDAY"));
    m_SaturdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SATURDAY_MNEMONIC"));

    // Row one holds the snapshot count (44 pixels wide) and the interval combo (80 pixels), row
    // two the seven day boxes in calendar order, and row three the 125-pixel select-all box.
    GroupLayout layout = new GroupLayout(m_ScheduleRecurrencePanel);
    m_ScheduleRecurrencePanel.setLayout(layout);
    m_ScheduleRecurrencePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_RECURRENCE_BORDER_TITLE")));

    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_NoOfSnapShotsLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_NoOfSnapShotsComBox, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(m_RecureveryLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    )
                    .addGap(20, 20, 20)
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
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_SaturdayCheckBox))
                        .addGap(10, 10, 10)
                        .addComponent(m_selectAllDaysCheckBox, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(18, Short.MAX_VALUE))
        );

    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_NoOfSnapShotsLabel)
                .addComponent(m_NoOfSnapShotsComBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_RecureveryLabel))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_SundayCheckBox)
                    .addComponent(m_MondayCheckBox)
                    .addComponent(m_TuesdayCheckBox)
                    .addComponent(m_WednesdayCheckBox)
                    .addComponent(m_ThursdayCheckBox)
                    .addComponent(m_FridayCheckBox)
                    .addComponent(m_SaturdayCheckBox))
                    .addGap(10, 10, 10)
                    .addComponent(m_selectAllDaysCheckBox)
                    .addContainerGap(10, Short.MAX_VALUE))
        );

    // Listeners are attached after the initial selections are set, so the defaults above raise no
    // events.
    m_selectAllDaysCheckBox.addActionListener(this);
    m_SundayCheckBox.addActionListener(this);
    m_MondayCheckBox.addActionListener(this);
    m_TuesdayCheckBox.addActionListener(this);
    m_WednesdayCheckBox.addActionListener(this);
    m_ThursdayCheckBox.addActionListener(this);
    m_FridayCheckBox.addActionListener(this);
    m_SaturdayCheckBox.addActionListener(this);
    m_NoOfSnapShotsComBox.addActionListener(this);
  }

  public void createScheduleRecurenceRangePanel() {
    m_Startlabel = new JLabel();
    m_StartDateComboBox = new ScheduleDateComboBox();
    m_NoendRadioButton = new JRadioButton();
    m_EndbyRadioButton = new JRadioButton();
    m_EndDateComboBox = new ScheduleDateComboBox();
    // Grouping the two radios makes them mutually exclusive, so exactly one of "no end" and "end
    // by" is selected.
    ButtonGroup bgroup = new ButtonGroup();

    m_Startlabel.setText(Resource.getString("SCHEDULER_START_DATE_LABEL"));
    m_Startlabel.setLabelFor(m_StartDateComboBox);

    // Each date combo starts with one item, today's date formatted in the JVM default zone; this
    // string is parsed back with the same pattern when a descriptor is built.
    m_StartDateComboBox.setModel(new DefaultComboBoxModel(new String[] { dateFormat.format(Calendar.getInstance().getTime()) }));

    m_NoendRadioButton.setText(Resource.getString("SCHEDULER_NO_END_DATE_LABEL"));

    m_EndbyRadioButton.setText(Resource.getString("SCHEDULER_END_DATE_LABEL"));

    m_EndDateComboBox.setModel(new DefaultComboBoxModel(new String[] { dateFormat.format(Calendar.getInstance().getTime()) }));
    // The end-date combo has no label of its own, so the radio text serves as its accessible name.
    m_EndDateComboBox.getAccessibleContext().setAccessibleName(m_EndbyRadioButton.getText());

    bgroup.add(m_EndbyRadioButton);
    bgroup.add(m_NoendRadioButton);
    // "End by" starts selected, matching the end-date combo being enabled by default.
    m_EndbyRadioButton.setSelected(true);

    GroupLayout layout = new GroupLayout(m_ScheduleRecurrenceRangePanel);
    m_ScheduleRecurrenceRangePanel.setLayout(layout);
    m_ScheduleRecurrenceRangePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_RECURRENCE_RANGE_BORDER_TITLE")));

    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_Startlabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_StartDateComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
            .addGap(23, 23, 23)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_NoendRadioButton)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_EndbyRadioButton)
                    .addGap(6, 6, 6)
                    .addComponent(m_EndDateComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    )
                    .addContainerGap(70, Short.MAX_VALUE))
        );

    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_Startlabel)
                .addComponent(m_StartDateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_EndbyRadioButton)
                .addComponent(m_EndDateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_NoendRadioButton)
                .addContainerGap(10, Short.MAX_VALUE))
        );
    m_NoendRadioButton.addActionListener(this);
    m_EndbyRadioButton.addActionListener(this);
  }

  /**
   * Reacts only to the source of each event. Checking select-all checks every day, but unchecking
   * it leaves the days alone; unchecking any single day clears select-all. The radios toggle the
   * end-date combo, and the snapshot count decides whether the interval controls are usable.
   */
  public void actionPerformed(ActionEvent e) {

    Object selectedComponent = e.getSource();
    // A programmatic setSelected does not raise an action event, so checking days through
    // SetAlldaysEnabled never re-enters this method.
    if ((selectedComponent == m_selectAllDaysCheckBox) && (m_selectAllDaysCheckBox.isSelected())) {
      SetAlldaysEnabled(true);
    }

    if ((selectedComponent == m_SundayCheckBox) && (!(m_SundayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_MondayCheckBox) && (!(m_MondayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_TuesdayCheckBox) && (!(m_TuesdayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_WednesdayCheckBox) && (!(m_WednesdayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_ThursdayCheckBox) && (!(m_ThursdayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_FridayCheckBox) && (!(m_FridayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if ((selectedComponent == m_SaturdayCheckBox) && (!(m_SaturdayCheckBox.isSelected()))) {
      m_selectAllDaysCheckBox.setSelected(false);
    }

    if (selectedComponent == m_NoendRadioButton) {
      m_EndDateComboBox.setEnabled(false);
    }
    if (selectedComponent == m_EndbyRadioButton) {

      m_EndDateComboBox.setEnabled(true);
    }
    // Example: picking 3 snapshots enables "Recur every"; going back to 1 disables it again,
    // because a single snapshot needs no interval.
    if (selectedComponent == m_NoOfSnapShotsComBox) {
      int SnapShotSelectedItem = ((Integer) m_NoOfSnapShotsComBox.getModel().getSelectedItem()).intValue();
      if (SnapShotSelectedItem > 1) {
        m_RecureveryLabel.setEnabled(true);
        m_RecurEveryComboBox.setEnabled(true);
      } else {
        m_RecureveryLabel.setEnabled(false);
        m_RecurEveryComboBox.setEnabled(false);
      }
    }
  }

  /**
   * Changes the checked state, not the enabled state, of all seven day boxes at once.
   */
  public void SetAlldaysEnabled(boolean value) {
    m_SundayCheckBox.setSelected(value);
    m_MondayCheckBox.setSelected(value);
    m_TuesdayCheckBox.setSelected(value);
    m_WednesdayCheckBox.setSelected(value);
    m_ThursdayCheckBox.setSelected(value);
    m_FridayCheckBox.setSelected(value);
    m_SaturdayCheckBox.setSelected(value);

  }

  public String[] getTimeStrings() {
    // Formatting with Locale.US pins the "AM"/"PM" markers that getScheduleCreationDescriptor and
    // updatePanelWithSchedule compare against.
    SimpleDateFormat s = new SimpleDateFormat("hh:mm a", Locale.US);

    String[] timeStrings = new String[TIME_STRINGS_ARRAY_LENGTH];
    Calendar c = Calendar.getInstance();
    // HOUR is the 12-hour field, so the list starts at 12:00 of the current AM or PM half; since
    // 48 half-hour steps cover a full day, every half hour still appears exactly once, wrapping
    // past midnight or noon.
    c.set(Calendar.HOUR, 0);
    c.set(Calendar.MINUTE, 0);
    timeStrings[0] = s.format(c.getTime());

    for (int i = 1; i < timeStrings.length; i++) {
      c.add(Calendar.MINUTE, TIME_INTERVAL);
      timeStrings[i] = s.format(c.getTime());
    }
    return timeStrings;
  }

  public String getCurrentTimeString() {

    int currentTimeMins = 00;
    Calendar c = null;
    // Uses the same pattern as getTimeStrings so the result can be matched against the list.
    SimpleDateFormat s = new SimpleDateFormat("hh:mm a", Locale.US);

    c = Calendar.getInstance();

    // round up to the next half hour
    if (c.get(Calendar.MINUTE) < 30) {
      // Example: at 10:12 this adds 18 minutes giving 10:30, and at exactly 10:00 it gives 10:30;
      // at 10:45 the else branch adds an hour and zeroes the minutes, giving 11:00.
      currentTimeMins = 30 - c.get(Calendar.MINUTE);
      c.add(Calendar.MINUTE, currentTimeMins);
    } else {
      c.add(Calendar.HOUR, 1);
      c.set(Calendar.MINUTE, 00);
    }

    return s.format(c.getTime());

  }

  public String[] getTimeZoneStrings() {

    String[] timeZonestrings = new String[100];
    // A fresh map is stored in the field on every call, so later lookups use whatever this call
    // built.
    m_TimeZoneMap = new TimeZoneHashMap();
    timeZonestrings = m_TimeZoneMap.getTimeZoneString();

    return timeZonestrings;
  }

  /**
   * Entry i stands for (i + 1) × 30 minutes, the same index rule updatePanelWithSchedule applies
   * in reverse.
   */
  public String[] getRecurTimes() {
    String[] RecurTimes = new String[RECUR_TIMES_ARRAY_LENGTH];
    float RecurTime = 0.5F;
    for (int i = 0; i < RecurTimes.length; i++) {
      // Halves are exact in float arithmetic, so these equality tests hold; 0.5 is "0.5 hour",
      // fractional values become e.g. "1.5 hours", and whole values drop the decimal, giving "1
      // hour" or "3 hours".
      if (RecurTime == 0.5) {
        RecurTimes[i] = RecurTime + " hour";
      } else {
        if (((int) RecurTime) < RecurTime) {
          RecurTimes[i] = RecurTime + " hours";
        } else {
          RecurTimes[i] = RecurTime == 1.0F ? ((int) RecurTime) + " hour" : ((int) RecurTime) + " hours";
        }
      }
      RecurTime = RecurTime + 0.5F;
    }
    return RecurTimes;
  }

  public void setIntroText(String introText) {

    m_MainHeadingLabel.setText(introText);
  }

  public void setIntroTextVisible(boolean value) {
    m_MainHeadingLabel.setVisible(value);
  }

  /**
   * Returns null when the end date falls before the start date; a ParseException is only printed
   * and leaves the affected date at 0.
   */
  public ScheduleCreationDescriptor getScheduleCreationDescriptor() {

    long startDate = 0;
    long endDate = 0;
    long calculateEndDate = 0;

    TimeZoneDescription timeZoneDescription = new TimeZoneDescription();
    String startTimeZoneSelectedItem = (String) m_StartTimeZoneComboBox.getModel().getSelectedItem();
    // The displayed zone string is mapped back to a zone ID; the map must already exist from
    // construction.
    TimeZone timeZone = TimeZone.getTimeZone(m_TimeZoneMap.getTimeZoneID(startTimeZoneSelectedItem));

    String m_selectedItem = (String) m_StartDateComboBox.getModel().getSelectedItem();

    // Parsing in the selected zone yields that day's local midnight as a UTC instant.
    simpleDateFormat.setTimeZone(timeZone);
    try {
      // getRawOffset() does not include daylight saving, so the DST savings are added while in daylight time.
      if (timeZone.inDaylightTime(simpleDateFormat.parse(m_selectedItem))) {
        // Example: in a zone at UTC-5 with no daylight time, local midnight is the day's UTC
        // midnight plus 18000 s; adding the -18000 s raw offset gives the UTC midnight of the same
        // calendar date, so the stored value reads as midnight-as-UTC.
        startDate = simpleDateFormat.parse(m_selectedItem).getTime()/1000 + (timeZone.getRawOffset())/1000 + timeZone.getDSTSavings()/1000;
      } else { // in Standard Time
        startDate = simpleDateFormat.parse(m_selectedItem).getTime()/1000 + (timeZone.getRawOffset())/1000;
      }
    } catch (ParseException e1) {
      e1.printStackTrace();
    }

    Recurrence recurrence = new Recurrence();
    RecurrenceType recurrenceType = new RecurrenceType();
    // Recurrence type 3 marks a schedule with an end date and type 1 one without;
    // updatePanelWithSchedule only distinguishes 1 from everything else.
    if (!(m_NoendRadioButton.isSelected())) {
      recurrenceType.setValue(3);
      String endDateSelectedItem = (String) m_EndDateComboBox.getModel().getSelectedItem();
      try {
        if (timeZone.inDaylightTime(simpleDateFormat.parse(endDateSelectedItem))){
          // Same conversion as the start date plus 86399 s, so a start and end on the same day
          // give end = start + 86399 and pass the check below.
          endDate = (simpleDateFormat.parse(endDateSelectedItem).getTime() / 1000) + noOfSecondsInDay +  (timeZone.getRawOffset())/1000 + ((timeZone.getDSTSavings())/1000);
        } else {
          endDate = ((simpleDateFormat.parse(endDateSelectedItem).getTime()) / 1000) + noOfSecondsInDay +  (timeZone.getRawOffset())/1000;
        }

        // An end day earlier than the start day gives end = start - 86400k + 86399, which is below
        // start, so the caller gets null.
        if (endDate < startDate) {
          return null;
        }
      } catch (ParseException e) {

        e.printStackTrace();
      }

    } else {
      recurrenceType.setValue(1);
    }
    ScheduleCreationDescriptor scheduleCreationDescriptor = new ScheduleCreationDescriptor();

    ScheduleAction scheduleAction = new ScheduleAction();
    scheduleAction.setValue(1);
    scheduleCreationDescriptor.setAction(scheduleAction);
    scheduleCreationDescriptor.setEnabled(true);

    Schedule schedule = new Schedule();
    ScheduleCalendar scheduleCalendar = new ScheduleCalendar();

    schedule.setStartDate(startDate);
    recurrence.setRecurrenceEndDate(endDate);
    recurrence.setRecurrenceType(recurrenceType);
    schedule.setRecurrence(recurrence);

    ScheduleMethod scheduleMethod = new ScheduleMethod();
    // The weekly calendar filled in below goes with method value 2, the same value
    // updatePanelWithSchedule checks before reading weekly data.
    scheduleMethod.setValue(2);
    scheduleCalendar.setScheduleMethod(scheduleMethod);

    ScheduleWeekly scheduleWeekly = new ScheduleWeekly();
    // Day bits run Sunday 0x01 through Saturday 0x40; select-all sets all seven (0x7F) and the ORs
    // below add nothing more. Example: Monday to Friday gives 0x3E, which is 62.
    int allyesNo = 0x00;

    if (m_selectAllDaysCheckBox.isSelected()) {
      allyesNo = 0x7F;
    }
    if (m_MondayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x02;
    }
    if (m_TuesdayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x04;
    }
    if (m_WednesdayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x08;
    }
    if (m_ThursdayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x10;
    }
    if (m_FridayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x20;
    }
    if (m_SaturdayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x40;
    }
    if (m_SundayCheckBox.isSelected()) {
      allyesNo = allyesNo | 0x01;
    }

    scheduleWeekly.setDaysOfWeek(allyesNo);
    DailySchedule dailySchedule = new DailySchedule();

    String scheduler_time_value = (String) m_StartTimeComboBox.getModel().getSelectedItem();
    // Splits "hh:mm AM" text at the colon and space; Integer.parseInt accepts the leading zero in
    // "02".
    int time = (Integer.parseInt(scheduler_time_value.substring(0, scheduler_time_value.indexOf(':')))); // Hours
    int time2 = (Integer.parseInt(scheduler_time_value.substring(scheduler_time_value.indexOf(':') + 1, scheduler_time_value.indexOf(' ')))); // Minutes
    String amPm = (scheduler_time_value.substring(scheduler_time_value.indexOf(' ') + 1));
    // Converts 12-hour to 24-hour: "12:00 AM" becomes hour 0, "12:30 PM" stays 12, and "02:30 PM"
    // becomes 14.
    if (amPm.equals("AM") && (time == 12)) {
      time = 0;
    }
    if (amPm.equals("PM") && (time != 12)) {
      time = time + 12;
    }
    // Seconds since local midnight; "02:30 PM" gives 14 × 3600 + 30 × 60 = 52200.
    dailySchedule.setTimeOfDay(time * 60 * 60 + (time2 * 60));
    dailySchedule.setTimesPerDay((Integer) m_NoOfSnapShotsComBox.getModel().getSelectedItem());
    // The interval is taken from the combo even while it is disabled, so a one-snapshot schedule
    // still carries its interval value.
    dailySchedule.setEveryNMinutes(getIntervalTime());
    scheduleWeekly.setDailySchedule(dailySchedule);
    scheduleCalendar.setWeekly(scheduleWeekly);
    schedule.setCalendar(scheduleCalendar);
    // The zone written with the schedule comes from the selected combo entry, not from the JVM
    // default.
    schedule.setTimezone(SamUtilities.getTimeZoneDescription(timeZone));

    scheduleCreationDescriptor.setSchedule(schedule);

    return scheduleCreationDescriptor;
  }

  /**
   * Loads a stored schedule into the widgets, undoing the conversions in
   * getScheduleCreationDescriptor. A parse failure is traced, and the date string it would have
   * set stays null.
   */
  public void updatePanelWithSchedule(final Schedule schedule) {
    // The stored offset is in seconds, so it is multiplied by 1000 before being combined with
    // millisecond timestamps.
    int tzOffset = schedule.getTimezone().getTzOffset();

    int rawOffset = 0, dstoffset = 0, rawOffSetAlongWithDSTSavings = 0;
    String startSelectedItem = null, showEndDate = null;
    String endDate = null;

    TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(schedule.getTimezone().getTzLabel());
    simpleDateFormat.setTimeZone(timeZone);
    try {

      // get the start date in the required format (simpleDateFormat) and in the selected time zone
      if (timeZone.inDaylightTime(dateFormat.parse(
              dateFormat.format(schedule.getStartDate() * 1000L - (schedule.getTimezone().getTzOffset() * 1000))))) {
        // Subtracting the stored offset, and the daylight savings when that day is in daylight
        // time, mirrors the additions made on save before formatting the date in the schedule's
        // zone.
        startSelectedItem =
            simpleDateFormat.format(schedule.getStartDate() * 1000L - (tzOffset * 1000) - timeZone.getDSTSavings());

      } else {
        startSelectedItem = simpleDateFormat.format(schedule.getStartDate() * 1000L - (tzOffset * 1000));
      }
    } catch (ParseException e2) {
      Trace.println(79, Level.SEVERE, "Exception while parsing the start date for the schdeule");
    }

    m_StartDateComboBox.setModel(new DefaultComboBoxModel(new String[] { startSelectedItem }));

    // -1 means the stored label is unknown; the zone combo and note are then left as they were.
    int selectedTimeZoneIndex = m_TimeZoneMap.getSelectedTimeZoneIndex(schedule.getTimezone().getTzLabel());
    if (selectedTimeZoneIndex != -1) {
      m_StartTimeZoneComboBox.setSelectedIndex(selectedTimeZoneIndex);
      m_TimeZoneNote.setVisible(false);
    }

    if ((schedule.getCalendar().getScheduleMethod().getValue()) == 2) {

      DailySchedule dailySchedule = schedule.getCalendar().getWeekly().getDailySchedule();
      int timesPerDay = dailySchedule.getTimesPerDay();
      // Selecting on the combo raises an action event, so actionPerformed enables or disables the
      // interval controls for this count.
      m_NoOfSnapShotsComBox.setSelectedItem(timesPerDay);
      int selectedIndex = dailySchedule.getEveryNMinutes() / 60;
      // Inverts the getRecurTimes index rule: 90 min gives 1 × 2 = 2, 60 min gives 1 × 2 - 1 = 1,
      // 30 min gives 0, and 0 min gives -1, which is clamped to 0.
      selectedIndex = dailySchedule.getEveryNMinutes() % 60 == 0 ? (selectedIndex * 2) - 1 : selectedIndex * 2;
      if (selectedIndex < 0) {
        selectedIndex = 0;
      }
      m_RecurEveryComboBox.setSelectedIndex(selectedIndex);

      // Converts seconds since midnight to minutes, then splits them into an hour and a minute.
      int tdinStartTime = dailySchedule.getTimeOfDay() / 60; // time of snapshot
      int hour = tdinStartTime / 60;
      int min = tdinStartTime - (hour * 60);
      String timeofDay = "AM";
      String displayminutes = null;
      // Hour 12 becomes PM, hour 0 becomes 12 AM, and hours above 12 lose 12 and become PM;
      // example: 50400 s is 840 min, so hour 14 and minute 0, and the text becomes "2:00 PM".
      if (hour == 12) {
        timeofDay = "PM";
      } else if (hour == 0) {
        hour = 12;
      }
      if (hour > 12) {
        hour = hour - 12;
        timeofDay = "PM";
      }
      if (min == 0) {
        displayminutes = min + "0";
      } else {
        displayminutes = min + "";
      }
      String startTime = hour + ":" + displayminutes + " " + timeofDay;
      // Set on the model directly, which takes the value without checking that it is one of the
      // list entries.
      timeStringsModel.setSelectedItem(startTime);
      m_selectAllDaysCheckBox.setSelected(false);
      // Clears every day first so only the bits present in the stored mask end up checked;
      // setSelected raises no action events, so select-all is set explicitly.
      SetAlldaysEnabled(false);
      int DaysOfWeek = schedule.getCalendar().getWeekly().getDaysOfWeek();
      // 127 is all seven day bits, shown as select-all with every day checked.
      if (DaysOfWeek == 127) {
        m_selectAllDaysCheckBox.setSelected(true);
        SetAlldaysEnabled(true);
      }

      else {
        // Same bit order as on save: 0x01 Sunday through 0x40 Saturday.
        if ((DaysOfWeek & 0x01) == 0x01) {
          m_SundayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x02) == 0x02) {
          m_MondayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x04) == 0x04) {
          m_TuesdayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x08) == 0x08) {
          m_WednesdayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x10) == 0x10) {
          m_ThursdayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x20) == 0x20) {
          m_FridayCheckBox.setSelected(true);
        }
        if ((DaysOfWeek & 0x40) == 0x40) {
          m_SaturdayCheckBox.setSelected(true);
        }
      }
    }
    if (schedule.getRecurrence().getRecurrenceType().getValue() == 1) {
      m_NoendRadioButton.setSelected(true);
      // Selecting the radio programmatically raises no action event, so the end-date combo is
      // disabled here directly.
      m_EndDateComboBox.setEnabled(false);
    } else {
      m_EndbyRadioButton.setSelected(true);
      try {

        // Same conversion as the start date; the 86399 s added on save keep the value inside its
        // end day, and the date-only format drops the time part.
        if (timeZone.inDaylightTime(dateFormat.parse(
                dateFormat.format(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - (schedule.getTimezone().getTzOffset() * 1000))))) {
          endDate =
              simpleDateFormat.format(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - (tzOffset * 1000) - timeZone.getDSTSavings());
          } else {
            endDate = simpleDateFormat.format(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - (tzOffset * 1000));
          }
      } catch (ParseException e) {
        Trace.println(79, Level.SEVERE, "Exception while parsing the end date for the schdeule");
      }
      m_EndDateComboBox.setModel(new DefaultComboBoxModel(new String[] { endDate }));
    }
  }

  /**
   * Reverses the getRecurTimes labels into minutes: "0.5 hour" gives 0 × 60 + 30 = 30, "1.5 hours"
   * gives 90, and "3 hours" gives 180. Any decimal part is taken as a half hour, which holds for
   * every entry in the list.
   */
  public int getIntervalTime() {
    String selectedTime = (String) m_RecurEveryComboBox.getSelectedItem();
    int pos = 0, pos2 = 0, time = 0;
    if (selectedTime.contains(".")) {
      pos = selectedTime.indexOf(".");
      time = ((Integer.parseInt(selectedTime.substring(0, pos))) * 60) + 30;
    } else {
      pos2 = selectedTime.indexOf(" ");
      time = (Integer.parseInt(selectedTime.substring(0, pos2))) * 60;
    }

    return time;
  }

  public String getDefaultTimeZone() {
    String defaultTimeZone = null;
    String[] TimeZoneStrings = m_TimeZoneMap.getTimeZoneString();
    Map tzMap = m_TimeZoneMap.getTimeZoneMap();
    String[] timeZones = null;
    String defaultValue = null;
    // Looks up the JVM default zone ID; the map's values are string arrays whose first element is
    // matched against the display strings.
    timeZones = (String[]) tzMap.get((Calendar.getInstance().getTimeZone()).getID());
    if (timeZones == null) {
      // With no mapping, the fixed entry at index 32 is used and the flag keeps the explanatory
      // note visible.
      defaultTimeZone = TimeZoneStrings[32];
      m_UsingDefaultTimeZone = true;
    } else {
      // The loop does not stop at the first hit, so the last display string containing the match
      // wins; if nothing matches, null is returned.
      for (String TimeZones : TimeZoneStrings) {
        if (TimeZones.trim().indexOf(timeZones[0]) != -1) {
          defaultTimeZone = TimeZones;
        }
      }
      m_UsingDefaultTimeZone = false;
    }
    return defaultTimeZone;

  }
}
