/*
 * Builds a Swing form for a recurring weekly schedule and converts between that form and the
 * symbol package's schedule objects. The form holds a start time and time zone, snapshots per day
 * and the interval between them, days of the week, and a start date with an optional end date. The
 * constructor lays out three titled sections inside m_SchedulePanel, which getSchedulePanel hands
 * to the caller for embedding. The listeners keep the day boxes, the interval combo and the
 * end-date combo consistent while the user edits. getScheduleCreationDescriptor reads the widgets
 * into a ScheduleCreationDescriptor, and updatePanelWithSchedule does the reverse from a Schedule;
 * both rely on the time-zone map loaded during construction and reset simpleDateFormat's zone
 * before use.
 */
package zaltevo.v1077api05.shared;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.sam.util.TimeZoneHashMap;
import zaltevo.v1077api05.symbol.DailySchedule;
import zaltevo.v1077api05.symbol.Recurrence;
import zaltevo.v1077api05.symbol.RecurrenceType;
import zaltevo.v1077api05.symbol.Schedule;
import zaltevo.v1077api05.symbol.ScheduleAction;
import zaltevo.v1077api05.symbol.ScheduleCalendar;
import zaltevo.v1077api05.symbol.ScheduleCreationDescriptor;
import zaltevo.v1077api05.symbol.ScheduleMethod;
import zaltevo.v1077api05.symbol.ScheduleWeekly;
import zaltevo.v1077api05.symbol.TimeZoneDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own ActionListener for the day boxes and end-date radio buttons and as its own
 * ChangeListener for the snapshot spinner; every widget is added to m_SchedulePanel, not to this
 * panel.
 */
public class GenericSchedulePanel extends JPanel implements ActionListener, ChangeListener
{
	/**
	 * Step in minutes of the start-time list, and also the granularity used when
	 * getCurrentTimeString rounds the current time up.
	 */
	private static final int TIME_INTERVAL = 30;
	/**
	 * 48 half-hour slots fill one day: 48 × 30 = 1440 minutes.
	 */
	private static final int TIME_STRINGS_ARRAY_LENGTH = 48;
	/**
	 * Interval choices run from 0.5 to 12 hours in half-hour steps, which gives 24 entries.
	 */
	private static final int RECUR_TIMES_ARRAY_LENGTH = 24;
	private JComboBox m_StartTimeComboBox, m_StartTimeZoneComboBox;
	private JLabel m_StartTimeLabel, m_StartTimeZoneLabel;
	private JCheckBox m_selectAllDaysCheckBox, m_SundayCheckBox, m_MondayCheckBox, m_TuesdayCheckBox, m_WednesdayCheckBox,
					  m_ThursdayCheckBox, m_FridayCheckBox, m_SaturdayCheckBox;
	private JLabel m_NoOfSnapShotsLabel, m_RecureveryLabel;
	private JSpinner m_NoOfSnapShotsSpinner;
	private JComboBox m_RecurEveryComboBox; 
	private TextAreaNoFocus m_MainHeadingLabel;
	private JComboBox m_StartDateComboBox, m_EndDateComboBox;
	private JLabel m_Startlabel;
	private JRadioButton m_NoendRadioButton, m_EndbyRadioButton;
	private JPanel m_ScheduleTimePanel = new JPanel();
	private JPanel m_ScheduleRecurrencePanel = new JPanel();
	private JPanel m_ScheduleRecurrenceRangePanel = new JPanel();
	private JPanel m_SchedulePanel = new JPanel();
	/**
	 * Assigned only by getTimeZoneStrings. getDefaultTimeZone, getScheduleCreationDescriptor and
	 * updatePanelWithSchedule all dereference it, so they need the time section to have been built
	 * first.
	 */
	private TimeZoneHashMap m_TimeZoneMap = null;
	/**
	 * Kept so that updatePanelWithSchedule can select a start time by string on the same model the
	 * start-time combo shows.
	 */
	private DefaultComboBoxModel timeStringsModel;
	/**
	 * Formats in the JVM default zone. It supplies the initial date entries and, in
	 * updatePanelWithSchedule, truncates an instant to its date before the daylight-time test.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
	/**
	 * Same pattern as dateFormat, but getScheduleCreationDescriptor and updatePanelWithSchedule
	 * reset its time zone, so after each call it keeps the last zone used.
	 */
	private DateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy");
	// (23 * 60 * 60) + (59 * 60) + 59, i.e. the last second of a day
	private static int noOfSecondsInDay = 86399;
	
	public GenericSchedulePanel()
	{	
		// Every widget field is assigned during this call, so the other methods can treat them as
		// non-null once construction returns.
		initComponents();
	}
	
	public void initComponents()
	{
		m_MainHeadingLabel = new TextAreaNoFocus(m_SchedulePanel.getBackground(), Resource.getString("SCHEDULER_MAIN_HEADING_LABEL"));
		m_MainHeadingLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_SchedulePanel.setBorder(new EmptyBorder(0, 15, 0, 0));
		// Setting panel for Main Heading label in a BorderLayout.
		Box headingboxVert = Box.createVerticalBox();
		headingboxVert.add(Box.createVerticalStrut(20));
		JPanel headingPanel = new JPanel();
		headingPanel.setLayout(new BorderLayout());
		headingPanel.add(m_MainHeadingLabel, BorderLayout.NORTH);
		m_SchedulePanel.add(headingPanel);
		// Adds vertical spacing between the sections.
		Box verticalBox = Box.createVerticalBox();
		verticalBox.add(Box.createVerticalStrut(20));
		m_SchedulePanel.add(verticalBox);
		// Setting up the 1st section i.e. the Schedule Time Panel.
		createScheuleTimePanel();
		m_SchedulePanel.add(m_ScheduleTimePanel);
		// Setting up the 2nd section i.e. the Schedule Recurrence Panel.
		createScheduleRecurrencePanel();
		m_SchedulePanel.add(m_ScheduleRecurrencePanel);
		// Setting up the 3rd section i.e. the Schedule Recurrence Range Panel.
		createScheduleRecurenceRangePanel();
		
		// Stacks the heading and the three sections in one column with 10-pixel gaps between them.
		GroupLayout layout = new GroupLayout(m_SchedulePanel);
		m_SchedulePanel.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup()
						.addComponent(headingPanel)
					  .addComponent(m_ScheduleTimePanel)
					  .addComponent(m_ScheduleRecurrencePanel)
					  .addComponent(m_ScheduleRecurrenceRangePanel)
					  );
		layout.setVerticalGroup(
				layout.createSequentialGroup()
							.addComponent(headingPanel)
					  .addGap(10)
					  .addComponent(m_ScheduleTimePanel)
					  .addGap(10)
					  .addComponent(m_ScheduleRecurrencePanel)
					  .addGap(10)
					  .addComponent(m_ScheduleRecurrenceRangePanel)
					  );
	}
	
	/**
	 * Callers must embed this panel, because it is the container that holds the widgets.
	 */
	public JPanel getSchedulePanel()
	{
		return m_SchedulePanel;
	}

	/**
	 * The model line for the zone combo calls getTimeZoneStrings, which both fills the zone list
	 * and assigns m_TimeZoneMap. getDefaultTimeZone reads that map next, so these two lines must
	 * keep their order.
	 */
	public void createScheuleTimePanel()
	{
		m_StartTimeComboBox = new JComboBox();
		m_StartTimeZoneComboBox = new JComboBox();
		m_StartTimeLabel = new JLabel();
		m_StartTimeZoneLabel = new JLabel();

		m_StartTimeLabel.setText(Resource.getString("SCHEDULER_START_TIME_LABEL"));
		m_StartTimeLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_START_TIME_LABEL_MNEMONIC"));
		m_StartTimeLabel.setLabelFor(m_StartTimeComboBox);
		// To get the time strings array.
		timeStringsModel = new DefaultComboBoxModel(getTimeStrings());
		// getCurrentTimeString formats with the same hh:mm a pattern as this list, so the default
		// selection matches one of its entries.
		m_StartTimeComboBox.setModel(timeStringsModel);
		// To set the default selected item to the current time in the System i.e. after rounding off the minutes
		// to the nearest '30' minutes.
		m_StartTimeComboBox.setSelectedItem(getCurrentTimeString());
		
		m_StartTimeZoneLabel.setText(Resource.getString("SCHEDULER_TIME_ZONE_LABEL"));
		m_StartTimeZoneLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_TIME_ZONE_LABEL_MNEMONIC"));
		m_StartTimeZoneLabel.setLabelFor(m_StartTimeZoneComboBox);
		
		m_StartTimeZoneComboBox.setModel(new DefaultComboBoxModel(getTimeZoneStrings()));
		m_StartTimeZoneComboBox.setSelectedItem(getDefaultTimeZone());
		
		GroupLayout layout = new GroupLayout(m_ScheduleTimePanel);
		m_ScheduleTimePanel.setLayout(layout);
		m_ScheduleTimePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_BORDER_TITLE")));
		
		// The time combo has a fixed width of 80 pixels and the zone combo a fixed width of 275.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					  .addGroup(layout.createSequentialGroup()
						              .addContainerGap()
							 		  .addComponent(m_StartTimeLabel)
							 		  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					                 .addComponent(m_StartTimeComboBox,80,80,80)
								     .addGap(18, 18, 18)
					                 .addComponent(m_StartTimeZoneLabel)
					                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					                 .addComponent(m_StartTimeZoneComboBox,275,275,275)
				                     .addContainerGap(97, Short.MAX_VALUE))
					 );
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
								.addContainerGap()
					            .addGroup(layout
					            		.createParallelGroup(GroupLayout.Alignment.BASELINE)
					            		.addComponent(m_StartTimeLabel)
					            		.addComponent(m_StartTimeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					            		.addComponent(m_StartTimeZoneLabel)
					            		.addComponent(m_StartTimeZoneComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					            .addContainerGap(10, Short.MAX_VALUE))
		 	);
	}
	
	/**
	 * The interval label and combo start disabled because the spinner starts at 1; stateChanged
	 * enables them once the spinner goes above 1.
	 */
	public void createScheduleRecurrencePanel()
	{
		m_NoOfSnapShotsLabel = new JLabel();
		m_NoOfSnapShotsSpinner = new JSpinner();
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
		m_NoOfSnapShotsLabel.setLabelFor(m_NoOfSnapShotsSpinner);
		// Allows 1 to 24 snapshots per day, starting at 1 and stepping by 1.
		m_NoOfSnapShotsSpinner.setModel(new SpinnerNumberModel(1, 1, 24, 1));
		
		m_RecureveryLabel.setText(Resource.getString("SCHEDULER_RECUR_EVERY"));
		m_RecureveryLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULER_RECUR_EVERY_MNEMONIC"));
		m_RecureveryLabel.setLabelFor(m_RecurEveryComboBox);
		m_RecureveryLabel.setEnabled(false);
		
		// Index i of these entries stands for (i + 1) × 30 minutes, and both getIntervalTime and
		// updatePanelWithSchedule rely on that order.
		m_RecurEveryComboBox.setModel(new DefaultComboBoxModel(getRecurTimes()));
		// setting the default selection to 1 hour.
		m_RecurEveryComboBox.setSelectedIndex(1);
		m_RecurEveryComboBox.setEnabled(false);
		
		m_selectAllDaysCheckBox.setText(Resource.getString("SCHEDULER_SELECT_ALL_DAYS"));
		m_selectAllDaysCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SELECT_ALL_DAYS_MNEMONIC"));
		m_selectAllDaysCheckBox.setSelected(false);
		// Selects all the check boxes of weekdays(S,M,T,W,T,F,S) when "select all days" is checked
		if(m_selectAllDaysCheckBox.isSelected())
			SetAlldaysEnabled(true);
		m_SundayCheckBox.setText(Resource.getString("SCHEDULER_SUNDAY"));
		m_SundayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SUNDAY_MNEMONIC"));
		m_MondayCheckBox.setText(Resource.getString("SCHEDULER_MONDAY"));
		m_MondayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_MONDAY_MNEMONIC"));
		// Set monday checkbox in its selected state by default
		m_MondayCheckBox.setSelected(true);	
		m_TuesdayCheckBox.setText(Resource.getString("SCHEDULER_TUESDAY"));
		m_TuesdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_TUESDAY_MNEMONIC"));
		// Set tuesday checkbox in its selected state by default
		m_TuesdayCheckBox.setSelected(true);
		m_WednesdayCheckBox.setText(Resource.getString("SCHEDULER_WEDNESDAY"));
		m_WednesdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_WEDNESDAY_MNEMONIC"));
		// Set wednesday checkbox in its selected state by default
		m_WednesdayCheckBox.setSelected(true);
		m_ThursdayCheckBox.setText(Resource.getString("SCHEDULER_THURSDAY"));
		m_ThursdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_THURSDAY_MNEMONIC"));
		// Set thursday checkbox in its selected state by default
		m_ThursdayCheckBox.setSelected(true);
		m_FridayCheckBox.setText(Resource.getString("SCHEDULER_FRIDAY"));
		m_FridayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_FRIDAY_MNEMONIC"));
		// Set friday checkbox in its selected state by default
		m_FridayCheckBox.setSelected(true);
		// Saturday and Sunday stay unticked, so the default day mask built in
		// getScheduleCreationDescriptor is 2 + 4 + 8 + 16 + 32 = 62.
		m_SaturdayCheckBox.setText(Resource.getString("SCHEDULER_SATURDAY"));
		m_SaturdayCheckBox.setMnemonic(Resource.getChar("SCHEDULER_SATURDAY_MNEMONIC"));
		
		GroupLayout layout = new GroupLayout(m_ScheduleRecurrencePanel);
		m_ScheduleRecurrencePanel.setLayout(layout);
		
		m_ScheduleRecurrencePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_RECURRENCE_BORDER_TITLE")));
		
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
							    .addContainerGap()
							    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							    		        .addGroup(layout.createSequentialGroup()
							    		        				.addComponent(m_NoOfSnapShotsLabel)
							    		        				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							    		                        .addComponent(m_NoOfSnapShotsSpinner,44,44,44)
							    						        .addGap(18, 18, 18)
							    		                        .addComponent(m_RecureveryLabel)
							    		                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							    		                        .addComponent(m_RecurEveryComboBox,80,80,80)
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
							    		        				.addComponent(m_SaturdayCheckBox)
							    		        				)
							    				.addGap(10, 10, 10)
							    				.addComponent(m_selectAllDaysCheckBox,125,125,125)
							                     )
							    				.addContainerGap(18, Short.MAX_VALUE)
							    				)
					 );
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					  .addGroup(layout.createSequentialGroup()
							  			.addGap(10, 10, 10)
							  			.addGroup(layout
							  					 .createParallelGroup(GroupLayout.Alignment.BASELINE)
							  					 .addComponent(m_NoOfSnapShotsLabel)
							  					 .addComponent(m_NoOfSnapShotsSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							  					 .addComponent(m_RecurEveryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							  					 .addComponent(m_RecureveryLabel))
							  			 .addGap(20, 20, 20)
							  			 .addGroup(layout
							  					  .createParallelGroup(GroupLayout.Alignment.BASELINE)
							  					  .addComponent(m_SundayCheckBox)
							  					  .addComponent(m_MondayCheckBox)
							  					  .addComponent(m_TuesdayCheckBox)
							  					  .addComponent(m_WednesdayCheckBox)
							  					  .addComponent(m_ThursdayCheckBox)
							  					  .addComponent(m_FridayCheckBox)
							  					  .addComponent(m_SaturdayCheckBox))
							  			  .addGap(10, 10, 10)
							  			  .addComponent(m_selectAllDaysCheckBox)
							  			  .addContainerGap(10, Short.MAX_VALUE)
							  			  )
					  );
		// the action listeners of the check boxes and the change listener of the spinner
		m_selectAllDaysCheckBox.addActionListener(this);
		// Every day box goes to actionPerformed, so unchecking any of them clears select-all; the
		// spinner goes to stateChanged.
		m_SundayCheckBox.addActionListener(this);
		m_MondayCheckBox.addActionListener(this);
		m_TuesdayCheckBox.addActionListener(this);
		m_WednesdayCheckBox.addActionListener(this);
		m_ThursdayCheckBox.addActionListener(this);
		m_FridayCheckBox.addActionListener(this);
		m_SaturdayCheckBox.addActionListener(this);
		m_NoOfSnapShotsSpinner.addChangeListener(this);
	}
	
	/**
	 * Both date combos start with a single entry, today's date in MMM d, yyyy form in the JVM
	 * default zone. End-by starts selected, so the end combo starts enabled.
	 */
	public void createScheduleRecurenceRangePanel()
	{
		m_Startlabel = new JLabel();
		m_StartDateComboBox = new ScheduleDateComboBox();
		m_NoendRadioButton = new JRadioButton();
		m_EndbyRadioButton = new JRadioButton();
		m_EndDateComboBox = new ScheduleDateComboBox();
		ButtonGroup m_ScheduleDateRadioButtonGroup = new ButtonGroup();
		
		m_Startlabel.setText(Resource.getString("SCHEDULER_START_DATE_LABEL"));
		m_Startlabel.setLabelFor(m_StartDateComboBox);
		m_StartDateComboBox.setModel(new DefaultComboBoxModel(new String[]
		                                                      {
				dateFormat.format(Calendar.getInstance().getTime())
		                                                      }));
		m_NoendRadioButton.setText(Resource.getString("SCHEDULER_NO_END_DATE_LABEL"));
		m_EndbyRadioButton.setText(Resource.getString("SCHEDULER_END_DATE_LABEL"));
		m_EndDateComboBox.setModel(new DefaultComboBoxModel(new String[]
		                                                   {
				dateFormat.format(Calendar.getInstance().getTime())
		                                                   }));
		// The end combo has no label of its own, so it borrows the end-by button's text as its
		// accessible name.
		m_EndDateComboBox.getAccessibleContext().setAccessibleName(m_EndbyRadioButton.getText());
		// making Radiobuttons selectable only one at a time 
		m_ScheduleDateRadioButtonGroup.add(m_EndbyRadioButton);
		m_ScheduleDateRadioButtonGroup.add(m_NoendRadioButton);
		// setting the default selection to the end by Date
		m_EndbyRadioButton.setSelected(true);
		
		// Setup Recurrence Range section layout based on new GroupLayout
		GroupLayout layout = new GroupLayout(m_ScheduleRecurrenceRangePanel);
		m_ScheduleRecurrenceRangePanel.setLayout(layout);
		
		m_ScheduleRecurrenceRangePanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SCHEDULER_RECURRENCE_RANGE_BORDER_TITLE"))); // NOI18N
		
		layout.setHorizontalGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								        .addContainerGap()
								        .addComponent(m_Startlabel)
									    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									    .addComponent(m_StartDateComboBox,100,100,100)
									    .addGap(23, 23, 23)
									    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					                                    .addComponent(m_NoendRadioButton)
					                                    			.addGroup(layout.createSequentialGroup()
					                                                    		.addComponent(m_EndbyRadioButton)
					                                                    		.addGap(6, 6, 6)
					                                                    		.addComponent(m_EndDateComboBox,100,100,100))
					                                                    )
					                     .addContainerGap(70, Short.MAX_VALUE))
					);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					            .addGap(10, 10, 10)
					            .addGroup(layout
					                     .createParallelGroup(GroupLayout.Alignment.BASELINE)
					                     .addComponent(m_Startlabel)
					                     .addComponent(m_StartDateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					                     .addComponent(m_EndbyRadioButton)
					                     .addComponent(m_EndDateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					             .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					             .addComponent(m_NoendRadioButton)
					              .addContainerGap(10, Short.MAX_VALUE))
					   );
	    // Both radio buttons go to actionPerformed, which enables the end combo only while end-by
	    // is chosen.
	    m_NoendRadioButton.addActionListener(this);
	    m_EndbyRadioButton.addActionListener(this);
	}
	

	// Action listener for the day check boxes and the end date radio buttons
	public void actionPerformed(ActionEvent e)
	{
		// Checking select-all ticks every day box, but unchecking it leaves the day boxes as they
		// are. The setSelected calls in SetAlldaysEnabled fire no ActionEvent, so they do not
		// re-enter this method.
		Object src = e.getSource();
		//To cross check the source of the checkbox and do necessary action
		if(src == m_selectAllDaysCheckBox && m_selectAllDaysCheckBox.isSelected())
		{
			//Selecting all the day checkBoxes 
			SetAlldaysEnabled(true);
		}
		// Unchecking any single day clears select-all. Checking a day never sets select-all, even
		// when all seven boxes end up ticked.
		if(src == m_SundayCheckBox && !m_SundayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_MondayCheckBox && !m_MondayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_TuesdayCheckBox && !m_TuesdayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_WednesdayCheckBox && !m_WednesdayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_ThursdayCheckBox && !m_ThursdayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_FridayCheckBox && !m_FridayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		if(src == m_SaturdayCheckBox && !m_SaturdayCheckBox.isSelected() )
			m_selectAllDaysCheckBox.setSelected(false);
		
		// getScheduleCreationDescriptor reads the end combo only when no-end is not selected.
		if (src == m_NoendRadioButton)		
			m_EndDateComboBox.setEnabled(false);
		if(src == m_EndbyRadioButton)
			m_EndDateComboBox.setEnabled(true);
	}
	
	// Sets the selection state of all the Days of the week(S,M,T,W,T,F,S) check boxes
	public void SetAlldaysEnabled(boolean enabled)
	{
		// Changes the selection of the seven day boxes, not whether they are enabled, and leaves
		// the select-all box alone.
		m_SundayCheckBox.setSelected(enabled);
		m_MondayCheckBox.setSelected(enabled);
		m_TuesdayCheckBox.setSelected(enabled);
		m_WednesdayCheckBox.setSelected(enabled);
		m_ThursdayCheckBox.setSelected(enabled);
		m_FridayCheckBox.setSelected(enabled);
		m_SaturdayCheckBox.setSelected(enabled);
	}
	
	public String[] getTimeStrings()
	{
		// Calendar.HOUR is the 12-hour field, so setting it to 0 keeps the current AM/PM. Before
		// noon the list starts at 12:00 AM and after noon at 12:00 PM. Either way its 48 entries
		// cover every half hour of a day, e.g. 12:00 PM, 12:30 PM, …, 11:30 AM.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		String[] timeStringsarray = new String[TIME_STRINGS_ARRAY_LENGTH];
		
		int i = 1;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		
		timeStringsarray[0] = timeFormat.format(calendar.getTime());
		for (i = 1; i < TIME_STRINGS_ARRAY_LENGTH; i++)
		{
			// Calendar carries past noon and midnight, so entry i is the starting time plus i × 30
			// minutes.
			calendar.add(Calendar.MINUTE, TIME_INTERVAL);
			timeStringsarray[i] = timeFormat.format(calendar.getTime());
		}
		return timeStringsarray;
	}
	
	public String getCurrentTimeString()
	{
		Date timestring = null;
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		// To get the time in a 12 hour format i.e 'hh' to get hour as [1-12] and 'a' meaning AM[before noon]
		// and PM[afternoon].
		// SimpleDateFormat is used to convert the Date and Time to their appropriate string formats,
		// using the above mentioned patterns.
		Calendar calendar = Calendar.getInstance();
		// Rounds up to the next half hour. 10:00 and 10:10 become 10:30. 10:30 and 10:45 both
		// become 11:00, because a minute of exactly 30 takes the else branch.
		if (calendar.get(Calendar.MINUTE) < TIME_INTERVAL)
			// If minutes are less than 30 then adding the minutes which has to be increased to make it
			// 30 i.e half an hour.
			calendar.add(Calendar.MINUTE, TIME_INTERVAL-calendar.get(Calendar.MINUTE));
		else
		{
			// Increase the hour & set minutes to zero
			calendar.add(Calendar.HOUR, 1);
			// Adding the hour before zeroing the minutes lets Calendar carry into the next day, so
			// 11:50 PM becomes 12:00 AM.
			calendar.set(Calendar.MINUTE, 0);
		}
		timestring = calendar.getTime();
		// return the Date in the required string format set above
		return timeFormat.format(timestring);
	}
	
	public String[] getTimeZoneStrings()
	{
		String[] timeZoneStringsarray = new String[100];
		// This is the only place m_TimeZoneMap is assigned; the zone combo shows the display
		// strings the map returns.
		m_TimeZoneMap = new TimeZoneHashMap();
		timeZoneStringsarray = m_TimeZoneMap.getTimeZoneString();
		return timeZoneStringsarray; 
	}
	
	public String[] getRecurTimes()
	{
		// Half-hour steps are exact in binary floating point, so the equality tests on time behave
		// as written.
		float time = (float) 0.5;
		String[] recurTimearray = new String[RECUR_TIMES_ARRAY_LENGTH];
		
		for (int i = 0; i < RECUR_TIMES_ARRAY_LENGTH; i++)
		{
			// Gives "0.5 hour" for 0.5 and a decimal form such as "1.5 hours" for fractional
			// values. Whole values drop the decimal: "1 hour" for 1.0, then "2 hours" up to "12
			// hours".
			if (time == 0.5)
				recurTimearray[i] = time+" hour";
			else if ((int)time < time)
				recurTimearray[i] = time+" hours";
			else 
				recurTimearray[i] = (time == 1.0 ? ((int)time+" hour"):((int)time+" hours")); 
			time = (float)(time + 0.5);
		}
		return recurTimearray;
	}
	
	public void setIntroText(String text)
	{
		m_MainHeadingLabel.setText(text);
	}
	
	public void setIntroTextVisible(boolean visible) {
		m_MainHeadingLabel.setVisible(visible);
	}

	public void stateChanged(ChangeEvent e) 
	{
		/**
		 * Enable the Recurevery Combo box depending on the value of snapshots 
		 * If the snapshot value is more than one then enable the recurevery combo box
		 * otherwise disable it
		 * */
		if (e.getSource() == m_NoOfSnapShotsSpinner)
		{
			// The value is an Integer because the SpinnerNumberModel was built from int arguments.
			// At one snapshot the combo is disabled, yet getScheduleCreationDescriptor still reads
			// its selection.
			if (((Integer)m_NoOfSnapShotsSpinner.getModel().getValue()).intValue() > 1)
			{
				m_RecureveryLabel.setEnabled(true);
				m_RecurEveryComboBox.setEnabled(true);
			}
			else
			{
				m_RecureveryLabel.setEnabled(false);
				m_RecurEveryComboBox.setEnabled(false);
			}
		}
	}
	
	/**
	 * Process all the schedule related information set in the panel and return 
	 * the complete descriptor at the end
	 * */
	public ScheduleCreationDescriptor getScheduleCreationDescriptor()
	{
		// Returns null when the chosen end date falls before the start date, so callers must check
		// for it. A date that fails to parse is only printed, and the matching time stays 0.
		long startTime = 0;
    	long endTime = 0;
    	long currentTime = 0;
    	TimeZoneDescription timeZoneDescription = new TimeZoneDescription();
    	ScheduleCreationDescriptor scd = null;
    	SimpleDateFormat timeFormatAMPM = new SimpleDateFormat("hh:mm a");
    	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    	String time = null;
    	
    	// Start-time 
    	String startTimeZoneString = (String)m_StartTimeZoneComboBox.getModel().getSelectedItem();		
    	// The displayed zone string is mapped back to a zone ID through the same map that filled
    	// the combo. simpleDateFormat then takes that zone, so each date parses as midnight in
    	// that zone.
    	TimeZone startTimeZone = TimeZone.getTimeZone(m_TimeZoneMap.getTimeZoneID(startTimeZoneString));
    	String startDate = (String)m_StartDateComboBox.getModel().getSelectedItem();
    	simpleDateFormat.setTimeZone(startTimeZone);
		try 
		{
			// Parsing yields the epoch instant of local midnight. Adding the raw offset, plus the
			// DST savings when that midnight falls in daylight time, gives midnight's wall-clock
			// reading counted as UTC seconds. For a zone 19800 seconds ahead with no DST, local
			// midnight is 19800 seconds before that date's UTC midnight, and adding 19800 lands
			// exactly on it.
			if(startTimeZone.inDaylightTime(simpleDateFormat.parse(startDate)))
				startTime = (simpleDateFormat.parse(startDate).getTime() / 1000) + ((startTimeZone.getRawOffset()) / 1000) + ((startTimeZone.getDSTSavings())/1000) ;
	    	else
				startTime = simpleDateFormat.parse(startDate).getTime() / 1000 + (startTimeZone.getRawOffset() / 1000);
		} 
		catch (ParseException e1) 
		{
			e1.printStackTrace();
		}
	    	
		// Recurrence 
		Recurrence recurrence = new Recurrence();
		RecurrenceType recurrencetype = new RecurrenceType();
		// Recurrence type 3 means an end date is set and 1 means none. updatePanelWithSchedule
		// reads 1 back as no end and any other value as end-by. With no end date, endTime stays 0.
		if(!m_NoendRadioButton.isSelected())
		{
			//if end date is selected
			recurrencetype.setValue(3);
			// Set the recurrence end date if it is not selected to run the schedule indefinitely.
			String sEndDate = (String)m_EndDateComboBox.getModel().getSelectedItem();
			try 
			{	
				// Uses the same conversion as the start plus 86399 seconds, so the end is the last
				// second of the end day. An end date equal to the start date gives startTime +
				// 86399 and is accepted; any earlier end date returns null before a descriptor is
				// built.
				if(startTimeZone.inDaylightTime(simpleDateFormat.parse(sEndDate)))
		    		endTime = (simpleDateFormat.parse(sEndDate).getTime() / 1000) + (noOfSecondsInDay) + ((startTimeZone.getRawOffset()) / 1000) + ((startTimeZone.getDSTSavings())/1000) ;
		    	else
		    		endTime = simpleDateFormat.parse(sEndDate).getTime() / 1000 + (noOfSecondsInDay) +(startTimeZone.getRawOffset() / 1000);
				if(endTime < startTime)
				{
					return null;
				}
			} 
			catch (ParseException e1) 
			{
				e1.printStackTrace();
			}
		}
		else
		{
			//if end date is not set
			recurrencetype.setValue(1);
		}
		//Creating ScheduleCreationDescriptor scd
		scd = new ScheduleCreationDescriptor();
		ScheduleAction action = new ScheduleAction();
		// The action value 1 and the enabled flag are fixed; no widget on the panel affects them.
		action.setValue(1);
    	scd.setAction(action);
    	scd.setEnabled(true);
		
	    //Creating Schedule schedule
	    Schedule schedule = new Schedule();
	    ScheduleCalendar calendar = new ScheduleCalendar();

	    schedule.setStartDate(startTime);
	    recurrence.setRecurrenceEndDate(endTime);
	    recurrence.setRecurrenceType(recurrencetype);
	    schedule.setRecurrence(recurrence);
	    
	    ScheduleMethod calendarMethod = new ScheduleMethod();
	    // Method value 2 goes with the weekly calendar filled in below, and it is the value
	    // updatePanelWithSchedule checks before restoring days and daily times.
	    calendarMethod.setValue(2);
	    calendar.setScheduleMethod(calendarMethod);
	    ScheduleWeekly weeklycalendar = new ScheduleWeekly();
	    // Day mask bits are Sunday 1, Monday 2, Tuesday 4, Wednesday 8, Thursday 16, Friday 32 and
	    // Saturday 64. Select-all ORs in all seven bits (127), so ticking it gives 127 whatever
	    // the single boxes say. Monday and Friday alone give 2 | 32 = 34.
	    int daysOfTheWeek = 0;
		
		//Checking for the daysOfTheWeek checkboxes selected, set a bit into value 
		if(m_selectAllDaysCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 127;
		if(m_MondayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 2;
		if(m_TuesdayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 4;
		if(m_WednesdayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 8;
		if(m_ThursdayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 16;
		if(m_FridayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 32;
		if(m_SaturdayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 64;
		if(m_SundayCheckBox.isSelected())
			daysOfTheWeek = daysOfTheWeek | 1;
		
		weeklycalendar.setDaysOfWeek(daysOfTheWeek);
		DailySchedule dailyschedule = new DailySchedule();
		time = (String)m_StartTimeComboBox.getModel().getSelectedItem();	
	    	
	    try {
	    	// The 12-hour display string is reparsed and rewritten in 24-hour HH:mm form, so
	    	// "02:30 PM" becomes "14:30".
	    	time = timeFormat.format(timeFormatAMPM.parse(time));
	    } 
	    catch (ParseException e) 
	    {
	    	e.printStackTrace();
	    }
		// Seconds after midnight are hours × 3600 plus minutes × 60, so "14:30" gives 50400 + 1800
		// = 52200.
		int timeInSecs = Integer.parseInt(time.substring(0, time.indexOf(':'))) * 60 * 60 + Integer.parseInt(time.substring(time.indexOf(':') + 1)) * 60;
	    	
		dailyschedule.setTimeOfDay(timeInSecs);
		// The count and the interval are stored even when only one snapshot is chosen. In that
		// case the interval is whatever the disabled combo still shows, 60 minutes by default.
		dailyschedule.setTimesPerDay((Integer)m_NoOfSnapShotsSpinner.getModel().getValue());
		dailyschedule.setEveryNMinutes(getIntervalTime());
		weeklycalendar.setDailySchedule(dailyschedule);
		calendar.setWeekly(weeklycalendar);
		schedule.setCalendar(calendar);
		// The stored zone description is built from the Java TimeZone resolved above, not from the
		// combo's display string.
		schedule.setTimezone(SamUtilities.getTimeZoneDescription(startTimeZone));
		scd.setSchedule(schedule);
		return scd;
	}
	
	/**
	 * Update Panel with Schedule values
	 * */
	public void updatePanelWithSchedule(Schedule schedule)
	{
		// Reverses getScheduleCreationDescriptor. The stored dates are wall-clock seconds with the
		// offset added, so the offset is subtracted here. getTzOffset is treated as seconds and
		// multiplied by 1000 to give milliseconds.
		int timeZoneOffset = schedule.getTimezone().getTzOffset();
		int selectedTimeZoneIndex = 0;
		int daysOfTheWeek = 0;
		String startSelectedItem = null;
		String endSelectedItem = null;
		String selectedTimeZone = null;
		// The Java zone is resolved from the stored label and given to simpleDateFormat, so the
		// dates below display in the schedule's zone whatever the JVM default is.
		TimeZone timezone = TimeZoneHashMap.getSelectedTimeZone(schedule.getTimezone().getTzLabel());
		simpleDateFormat.setTimeZone(timezone);
		
		try 
		{
			// The instant is first moved back by the stored offset. dateFormat, in the JVM default
			// zone, then formats and reparses it to get midnight of its date for the daylight-time
			// test. When that test is true the DST savings are subtracted too, mirroring the extra
			// amount added at creation.
			if(timezone.inDaylightTime(dateFormat.parse(dateFormat.format((schedule.getStartDate() * 1000L) - (schedule.getTimezone().getTzOffset() * 1000)))))
				startSelectedItem = simpleDateFormat.format((schedule.getStartDate() * 1000L) - (timeZoneOffset * 1000) - (timezone.getDSTSavings()));
			else
				startSelectedItem = simpleDateFormat.format((schedule.getStartDate() * 1000L) - (timeZoneOffset * 1000));
		} catch (ParseException e) 
		{
			// On failure startSelectedItem stays null, and the combo below gets a single null
			// entry.
			Trace.println(79, Level.SEVERE, "Exception while parsing the start date for the schdeule");
		}
		// Replaces the combo's whole model with one entry, the schedule's start date.
		m_StartDateComboBox.setModel(new DefaultComboBoxModel(new String[] {startSelectedItem}));
		
		///// Time Zone
		selectedTimeZoneIndex = m_TimeZoneMap.getSelectedTimeZoneIndex(schedule.getTimezone().getTzLabel());
		// An index of -1 means the label is not in the list, and the current zone selection is
		// kept.
		if(selectedTimeZoneIndex != -1)
			m_StartTimeZoneComboBox.setSelectedIndex(selectedTimeZoneIndex);
			
		// Only method 2 schedules restore the snapshot count, interval, start time and days; for
		// any other method those widgets keep their current values. The end-date part after this
		// block runs for every schedule.
		if(schedule.getCalendar().getScheduleMethod().getValue() == 2)
			{
				DailySchedule dailySchedule = schedule.getCalendar().getWeekly().getDailySchedule();
				m_NoOfSnapShotsSpinner.setValue(dailySchedule.getTimesPerDay());
				// Maps minutes back to a getRecurTimes index, which is minutes / 30 − 1 for
				// half-hour multiples. 90 minutes is 1 hour with 30 left, so index 2 ("1.5
				// hours"); 60 gives index 1, 30 gives index 0, and 0 would give −1, which is
				// clamped to 0.
				int intervalTime = dailySchedule.getEveryNMinutes()/60;
				int remainingMins = dailySchedule.getEveryNMinutes()%60;
				int recurEveryComboValue = 0;
				if(remainingMins == 0)
					recurEveryComboValue = (2* intervalTime)-1;
				else
					recurEveryComboValue = (2* intervalTime);
				if(recurEveryComboValue < 0)
					recurEveryComboValue = 0;
				m_RecurEveryComboBox.setSelectedIndex(recurEveryComboValue);
				
				// timeInSeconds holds minutes after midnight at this point, and hours and mins
				// split it. For example, 37800 seconds give 630 minutes, which is 10 hours 30
				// minutes.
				int timeInSeconds = dailySchedule.getTimeOfDay()/60;   //conversion of secs to time as hours and mins
				int hours = timeInSeconds/60;
				int mins = timeInSeconds - (hours*60);
				String timeToBeSet = null;
				String meridian = "AM";
				Integer hoursComboValue = null;
				// Converts to the 12-hour clock. 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23
				// lose 12 and become PM. The assignment after these branches sets the shown hour
				// to hours in every case. For example, 79200 seconds give 22 hours, shown as
				// "10:00 PM", and 0 gives "12:00 AM".
				if(hours == 12)
				{
					meridian = "PM";
					hoursComboValue = hours;
				}
				else if(hours == 0)
				{
					hours = 12;
					hoursComboValue = hours;
				}
				if(hours > 12)
				{
					meridian = "PM";
					hoursComboValue = hours - 12;
					hours = hours - 12;
				}
				hoursComboValue = hours;
				String minString = null;
				// A zero minute is written as "00" so whole hours read as "10:00"; 30 stays "30".
				if(mins == 0)
					minString = mins + "0";
				else
					minString = mins+ "";
				timeToBeSet = hoursComboValue + ":" + minString + " " + meridian;
				// Sets the built string, such as "10:30 AM", as the selected item of the shared
				// model the start-time combo displays.
				timeStringsModel.setSelectedItem(timeToBeSet);
				
				//Clearing all the day checkboxes
				m_selectAllDaysCheckBox.setSelected(false);
				SetAlldaysEnabled(false);
				daysOfTheWeek = schedule.getCalendar().getWeekly().getDaysOfWeek();
				// Only the full mask 127 ticks select-all. Any other value ticks just the matching
				// day boxes, using the same bits as getScheduleCreationDescriptor, so 62 restores
				// Monday through Friday.
				if(daysOfTheWeek == 127)
				{
					m_selectAllDaysCheckBox.setSelected(true);
				    SetAlldaysEnabled(true);
				}
				else
				{
					if((daysOfTheWeek & 1) == 1)
			  			m_SundayCheckBox.setSelected(true);
					if((daysOfTheWeek & 2) == 2)
						m_MondayCheckBox.setSelected(true);
			  		if((daysOfTheWeek & 4) == 4)
			  			m_TuesdayCheckBox.setSelected(true);
			  		if((daysOfTheWeek & 8) == 8)
			  			m_WednesdayCheckBox.setSelected(true);
			  		if((daysOfTheWeek & 16) == 16)
			  			m_ThursdayCheckBox.setSelected(true);
			  		if((daysOfTheWeek & 32) == 32)
			  			m_FridayCheckBox.setSelected(true);
			  		if((daysOfTheWeek & 64) == 64)
			  			m_SaturdayCheckBox.setSelected(true);
				}
			}
				//Check For Reccurence type If it is no end date then endDate combo box is disabled and  else it is enabled 
				if(schedule.getRecurrence().getRecurrenceType().getValue() == 1)
				{
					m_NoendRadioButton.setSelected(true);
					m_EndDateComboBox.setEnabled(false);
				}
				else
				{
					m_EndbyRadioButton.setSelected(true);
					try {
						// Uses the same reversal as the start date. The stored end is the last
						// second of the end day, so after the offsets are subtracted it still
						// formats as that day.
						if(timezone.inDaylightTime(dateFormat.parse(dateFormat.format((schedule.getRecurrence().getRecurrenceEndDate() * 1000L) - (schedule.getTimezone().getTzOffset() * 1000)))))
							endSelectedItem = simpleDateFormat.format((schedule.getRecurrence().getRecurrenceEndDate() * 1000L) - (timeZoneOffset * 1000) - (timezone.getDSTSavings()));
		    			else
		    				endSelectedItem = simpleDateFormat.format((schedule.getRecurrence().getRecurrenceEndDate() * 1000L) - (timeZoneOffset * 1000));
					} 
					catch (ParseException e) 
					{
						// As with the start date, a parse failure leaves a single null entry in
						// the end combo.
						Trace.println(79, Level.SEVERE, "Exception while parsing the end date for the schdeule");
					}
						m_EndDateComboBox.setModel(new DefaultComboBoxModel(new String[] {endSelectedItem}));
				}
	}
	
	// Gets the recur interval in minutes from the selected item of the recur every combo box
	public int getIntervalTime()
	{
		// Parses the getRecurTimes strings. With a dot, the whole hours before it times 60 plus
		// 30, so "1.5 hours" gives 90 and "0.5 hour" gives 30. Without one, the number before the
		// first space times 60, so "3 hours" gives 180. For the listed entries the result runs
		// from 30 to 720 in steps of 30.
		String recurTime = (String)m_RecurEveryComboBox.getSelectedItem();
		int dot = 0;
		int space = 0;
		int intervalTime = 0;
		if(recurTime.contains("."))
		{
			dot = recurTime.indexOf(".");
			String hoursString = recurTime.substring(0,dot);
			intervalTime = Integer.parseInt(hoursString);
			intervalTime = ((intervalTime * 60) + 30);
		}
		else
		{
			space = recurTime.indexOf(" ");
			String hoursString = recurTime.substring(0, space);
			intervalTime = Integer.parseInt(hoursString);
			intervalTime = (intervalTime * 60);
		}
		return intervalTime;
	}

	// To return the default time zone based on current time zone of SYSTEM for schedule time zone.
	public String getDefaultTimeZone()
	{
		String temp = null;
		String defaultTimeZone = null;
		String[] timeZoneStringArray = m_TimeZoneMap.getTimeZoneString();
		Map<String, String[]> timeZoneHashMap = m_TimeZoneMap.getTimeZoneMap();
		String strDefaultTZ = Calendar.getInstance ().getTimeZone().getID();
		
		// The map is keyed by Java zone IDs. When the JVM default zone ID is not a key, entry 32
		// of the display list is used. Otherwise every display string containing the first value
		// of the mapped array counts as a match, and the last match wins; with no match the result
		// stays null.
		String[] s = timeZoneHashMap.get(strDefaultTZ);
		if( s == null)
		{
			//falls back to a fixed entry of the time zone list
			defaultTimeZone = timeZoneStringArray[32];
		}
		else
		{
			for(String element : timeZoneStringArray)
			{
				temp = element;
				if(temp.trim().indexOf(s[0]) != -1)
					defaultTimeZone = element;
			}
		}
		return defaultTimeZone;
	}
}
