/*
 * Lets the user edit the global ASUP schedule, which is a daily hour range plus a weekly hour
 * range on chosen weekdays. The constructor builds the form from the stored settings and keeps
 * them as the initial snapshot. Every time combo box, day checkbox and the Save button reports to
 * actionPerformed, which rebuilds a settings object from the form after each change. Save stays
 * enabled only while some day is checked and the form differs from the snapshot. On Save both
 * ranges are validated, then a background task stores the settings, regenerates array schedules
 * and refreshes the parent view dialog.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPGlobalScheduleSettings;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/** Dialog where the global ASUP schedule of the arrays can be edited. */
public class EditASUPScheduleDialog extends ParentModalDialogV2 implements ActionListener   
{
    /**
     * Minimum dialog width in pixels; the minimum height comes from the preferred size computed
     * once the content panel is set.
     */
    private static final int DIALOG_WIDTH = 550;
    /**
     * Preferred width in pixels given to each weekday checkbox in the weekly panel, so the two
     * rows of days line up in columns.
     */
    private static final int DAY_LENGTH = 92;
    /**
     * Hour and minute of the last moment of the day (23:59), used to build m_DayEndTime.
     */
    private static final int HOUR_VALUE = 23;
    private static final int MINUTE_VALUE = 59;
    /**
     * Static, so it is shared by all instances and reassigned by each constructor call; it must be
     * set before createContentPanel runs, because that method traces.
     */
    private static TraceComponent m_ASUPOpeartionTraceComponent;
    /**
     * Formatted time for hour 0, minute 0; the first "from" entry equal to it is shown as the
     * START_OF_DAY label instead, and the label is turned back into this time before parsing.
     */
    private String m_DayStartTime; 
    /**
     * Formatted 23:59 time that stands in for the END_OF_DAY label when ranges are validated or
     * saved.
     */
    private String m_DayEndTime;
        
    private NodeProvider m_NodeProvider;
    /**
     * Rebuilt from the form on every action event and saved as is when Save succeeds.
     */
    private ASUPGlobalScheduleSettings m_GlobalScheduleDataObject;

    /**
     * Settings read when the form was built, replaced by the saved object after a successful save;
     * Save is disabled whenever the form equals it.
     */
    private ASUPGlobalScheduleSettings m_InitialScheduleDataObject;
    /**
     * Parent dialog; its schedule table is refreshed after the save task completes without error.
     */
    private ViewASUPScheduleDialog m_ViewDialog;
    /**
     * Created disabled; actionPerformed enables it only for a changed form with at least one day
     * checked.
     */
    private JButton m_SaveButton;
    
    /**
     * The daily and weekly time combo boxes each get their own model in createContentPanel, so a
     * selection in one never moves another.
     */
    private JComboBox m_DailyFromTimeComboBox = new JComboBox();
    private JComboBox m_DailyToTimeComboBox = new JComboBox();
    private JComboBox m_WeeklyFromTimeComboBox = new JComboBox();
    private JComboBox m_WeeklyToTimeComboBox = new JComboBox();
    private JPanel m_WeeklyPanel = new JPanel();   
    private DefaultComboBoxModel m_DailyFromTimeStringsModel;
    private DefaultComboBoxModel m_DailyToTimeStringsModel;
    private DefaultComboBoxModel m_WeeklyFromTimeStringsModel;
    private DefaultComboBoxModel m_WeeklyToTimeStringsModel;
    /**
     * One checkbox per weekday, mapped to the Calendar.SUNDAY to Calendar.SATURDAY constants when
     * the day set is read or written.
     */
    private JCheckBox m_SundayCheckBox = new JCheckBox();
    private JCheckBox m_MondayCheckBox = new JCheckBox();
    private JCheckBox m_TuesdayCheckBox = new JCheckBox();
    private JCheckBox m_WednesdayCheckBox = new JCheckBox();
    private JCheckBox m_ThursdayCheckBox = new JCheckBox();
    private JCheckBox m_FridayCheckBox = new JCheckBox();
    private JCheckBox m_SaturdayCheckBox = new JCheckBox();
    /**
     * Filled by the save task with the ASUP-enabled arrays and then passed to the view dialog's
     * table refresh.
     */
    private ArrayList<SADeviceNode> m_ListOfArrays;
   

	/**
	 * The view dialog is the document-modal parent. The dialog is created with no standard
	 * buttons, so Save and Cancel are added here.
	 */
	public EditASUPScheduleDialog(final NodeProvider nodeProvider, ViewASUPScheduleDialog viewDialog)
    {
        super(viewDialog, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
       
        // Both boundary times must exist before createContentPanel, which builds the combo box
        // lists and preselects items by comparing against them.
        m_DayStartTime  = ASUPUtilities.getFormattedTime(0, 0);
        m_DayEndTime    = ASUPUtilities.getFormattedTime(HOUR_VALUE, MINUTE_VALUE);
        // Trace setup comes before createContentPanel because that method writes trace lines.
        m_ASUPOpeartionTraceComponent = Trace.getComponent(127);
        m_ASUPOpeartionTraceComponent.println(Level.INFO,"Inside the ASUPConfigurationDialog constructor");
        m_ViewDialog= viewDialog;
        m_NodeProvider = nodeProvider;
        m_ListOfArrays = new ArrayList<SADeviceNode>();

        // Save reports to this dialog's actionPerformed, the same handler as the combo boxes and
        // checkboxes.
        m_SaveButton = createButton(Resource.getString("SAVE_BUTTON"), Resource
					.getChar("SAVE_BUTTON_MNEMONIC"));
        m_SaveButton.addActionListener(this);
        JButton cancelButton = addCancelButton();

		// Reads the stored schedule and fills all controls from it; the listeners are attached
		// inside, after the initial selection.
		ContentPanel contentPanel = createContentPanel();
        setContentPanel(contentPanel);
        
        // Nothing has changed yet when the dialog opens, so Save starts disabled.
        m_SaveButton.setEnabled(false); 
        setTitle(Resource.getString("ASUP_EDIT_SCHEDULE_DIALOG_TITLE"));
        setInitialFocusTo(cancelButton);       
        // Only the width is fixed, at 550; the height follows the laid-out content.
        setMinimumSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
    }
    
    /**
     * Handles every change of a time combo box or day checkbox and the Save click. First the Save
     * state is recomputed from the current form. If the form matches the snapshot, Save is
     * disabled and the method returns, even for a Save click. Only a Save click on a changed form
     * goes on to validation and saving.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        Object object= event.getSource();

        // Example: unchecking the last checked day turns Save off here. Time ranges are not
        // checked until Save is clicked.
        m_SaveButton.setEnabled(isDaySelectionValid());
        // A fresh object each time, so that no value from an earlier event survives into the
        // comparison or the save.
        m_GlobalScheduleDataObject = new ASUPGlobalScheduleSettings();
        
        try {
        	saveScheduleData();
        	
			// The comparison uses the settings class's equals; reverting every control to its
			// starting value disables Save again.
			if (m_GlobalScheduleDataObject.equals(m_InitialScheduleDataObject)) {
				m_SaveButton.setEnabled(false);
				return;
			}
		} catch (ParseException e) {
			// A time that fails to parse disables Save but does not return; a Save click still
			// proceeds to validation below.
			m_SaveButton.setEnabled(false); 
			m_ASUPOpeartionTraceComponent.printStackTrace(Level.SEVERE, e);
		}
        
        if (object==m_SaveButton) {
        	
        	// Both ranges must start strictly before they end; on failure an OK message is shown
        	// and focus goes to the first faulty range, daily before weekly.
        	if (!isDataValid()) {
				MessagePanel messagePanel= new MessagePanel(
						Resource.getString("INVALID_TIME_ERROR_TITLE"), Resource
								.getString("INVALID_TIME_ERROR_TEXT"),
						4, DialogPanel.ButtonOption.OK);
				messagePanel.showDialog(this, true);

				if (!isDailyTimeValid())
					m_DailyFromTimeComboBox.requestFocusInWindow();
				else
					m_WeeklyFromTimeComboBox.requestFocusInWindow();
				return;
			} 
			
				// The work runs as a background busy task. It stores the new settings, makes them
				// the new snapshot and recomputes schedules for the editable arrays.
				AbstractTask<Void> task = new AbstractTask<Void>() {
					@Override
					protected Void doTask(boolean canCancel,
							boolean stopOnFirstError) throws Exception {

						m_ASUPOpeartionTraceComponent.println(Level.SEVERE,
								"Schedule data updated.");

						ASUPUtilities
								.saveCustomScheduleSettings(m_GlobalScheduleDataObject);

						// The saved object becomes the baseline for later change detection.
						m_InitialScheduleDataObject = m_GlobalScheduleDataObject;

						Set<SADeviceNode> deviceNodeSet = new HashSet<SADeviceNode>();
						// Editable arrays get their schedules regenerated. The ASUP-enabled list
						// is kept in m_ListOfArrays for the view refresh.
						deviceNodeSet = ViewASUPScheduleDialog
								.getEditableASUPArrayList(m_NodeProvider);
						m_ListOfArrays = ViewASUPScheduleDialog
								.getASUPEnabledArrayList(m_NodeProvider);
						ASUPGlobalScheduleSettings globalData = ASUPUtilities
								.getScheduleSettings();

						// Schedules are regenerated and the timestamp updated only when there is
						// at least one editable array and the settings can be read back.
						if (!deviceNodeSet.isEmpty() && globalData != null) {
							ASUPUtilities.generateASUPSchedule(deviceNodeSet,
									globalData, true);
							ASUPUtilities.updateASUPScheduleTimeStamp();
						}
						return null;
					}

				};

				// The parent table is refreshed only once the task reaches the DONE state without
				// a recorded error.
				task.addPropertyChangeListener(new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent event) {
						if (event.getPropertyName() == "state"
								&& event.getNewValue() == Task.State.DONE
								&& !task.hasErrorOccurred()) {
							m_ViewDialog
									.refreshScheduleTableData(m_ListOfArrays);
						}
					}

				});
				// The task runs with this dialog as its owner; the dialog is then closed through
				// the parent class.
				TaskFactory.createBackgroundBusyTask(task, this).run();
				super.close();
        }
    }
    
    /**
	 * Fills the schedule data object with the times and days currently
	 * selected in the dialog.
	 * 
	 * @throws ParseException
	 */
    private void saveScheduleData() throws ParseException   {
    	// Copies the form into m_GlobalScheduleDataObject as times since the start of the day.
    	// Each range end is converted the same way. The START_OF_DAY label maps to m_DayStartTime,
    	// the END_OF_DAY label maps to m_DayEndTime, and any other entry is parsed from its own
    	// text. A ParseException from the conversion stops the copy part-way.
    	String startOfDay = MessageFormat.format(Resource.getString("START_OF_DAY"), m_DayStartTime);
		// Built with m_DayStartTime as its argument, exactly as in getToTimeStrings, so the label
		// text compared here matches the list entry.
		String endOfDay = MessageFormat.format(Resource.getString("END_OF_DAY"), m_DayStartTime);

    	if(m_DailyFromTimeComboBox.getSelectedItem().toString().equalsIgnoreCase(startOfDay))
    	m_GlobalScheduleDataObject.setDailyMinTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_DayStartTime));
    	else
    		m_GlobalScheduleDataObject.setDailyMinTime(ASUPUtilities.getTimeSinceStartOfTheDay(m_DailyFromTimeComboBox.getSelectedItem().toString()));

		if (m_DailyToTimeComboBox.getSelectedItem().toString().equalsIgnoreCase(endOfDay))
			m_GlobalScheduleDataObject.setDailyMaxTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_DayEndTime));
		else
			m_GlobalScheduleDataObject.setDailyMaxTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_DailyToTimeComboBox
							.getSelectedItem().toString()));

		if (m_WeeklyFromTimeComboBox.getSelectedItem().toString().equalsIgnoreCase(startOfDay))
			m_GlobalScheduleDataObject.setWeeklyMinTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_DayStartTime));
		else
			m_GlobalScheduleDataObject.setWeeklyMinTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_WeeklyFromTimeComboBox
							.getSelectedItem().toString()));

		if (m_WeeklyToTimeComboBox.getSelectedItem().toString().equalsIgnoreCase(endOfDay))
			m_GlobalScheduleDataObject.setWeeklyMaxTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_DayEndTime));
		else
			m_GlobalScheduleDataObject.setWeeklyMaxTime(ASUPUtilities
					.getTimeSinceStartOfTheDay(m_WeeklyToTimeComboBox
							.getSelectedItem().toString()));

		// Each checked box adds its Calendar day constant; with no box checked the set is empty.
		Set<Integer> daySets = new HashSet<Integer>();
		if (m_SundayCheckBox.isSelected())
			daySets.add(Calendar.SUNDAY);
		if (m_MondayCheckBox.isSelected())
			daySets.add(Calendar.MONDAY);
		if (m_TuesdayCheckBox.isSelected())
			daySets.add(Calendar.TUESDAY);
		if (m_WednesdayCheckBox.isSelected())
			daySets.add(Calendar.WEDNESDAY);
		if (m_ThursdayCheckBox.isSelected())
			daySets.add(Calendar.THURSDAY);
		if (m_FridayCheckBox.isSelected())
			daySets.add(Calendar.FRIDAY);
		if (m_SaturdayCheckBox.isSelected())
			daySets.add(Calendar.SATURDAY);

		m_GlobalScheduleDataObject.setDaysOfWeek(daySets);

    }

    /** Creates custom panel for dialog.
	 * 
	 * @return contentPanel custom content panel. */
    private ContentPanel createContentPanel(){
		
    	// The stored schedule is read once; the ASUPUtilities getters below derive the default
    	// times and days from it.
    	ASUPGlobalScheduleSettings globalDataObject= ASUPUtilities.getScheduleSettings(); 
    	
    	m_InitialScheduleDataObject = globalDataObject;
		
		ContentPanel contentPanel = new ContentPanel();
		// 32767 is Short.MAX_VALUE, the largest size GroupLayout handles, so the panel never
		// limits its own growth.
		contentPanel.setMaximumSize(new Dimension(32767, 32767));
		
		JLabel introductionLabel = new JLabel(Resource.getString("ASUP_EDIT_SCHEDULE_INTRODUCTION"));
		JLabel dailyScheduleLabel = new JLabel(Resource.getString("DAILY_SCHEDULE_LABEL")); 
		JLabel preferredTimeLabel = new JLabel (Resource.getString("PREFERRED_TIME_LABEL"));
		JLabel preferredDailyTimeLabel = new JLabel (Resource.getString("PREFERRED_TIME_LABEL"));
		JLabel dailyFromLabel = new JLabel(Resource.getString("DAILY_FROM_LABEL"));
		dailyFromLabel.setDisplayedMnemonic(Resource.getChar("DAILY_FROM_LABEL_MNEMONIC"));
		JLabel dailyToLabel = new JLabel(Resource.getString("DAILY_TO_LABEL"));
		dailyToLabel.setDisplayedMnemonic(Resource.getChar("DAILY_TO_LABEL_MNEMONIC"));
        JLabel weeklyScheduleLabel = new JLabel(Resource.getString("WEEKLY_SCHEDULE_LABEL"));
        JLabel preferredDayLabel = new JLabel(Resource.getString("PREFERRED_DAY_LABEL"));
       
        // The weekday checkboxes get their layout, texts, mnemonics and listeners here. Setting
        // their selection later fires no action events, so no save logic runs during setup.
        setUpWeeklyPanel();
        setUpWeeklyCheckBoxes();
        
        JLabel weeklyFromLabel = new JLabel(Resource.getString("WEEKLY_FROM_LABEL"));
        weeklyFromLabel.setDisplayedMnemonic(Resource.getChar("WEEKLY_FROM_LABEL_MNEMONIC"));
        JLabel weeklyToLabel = new JLabel(Resource.getString("WEEKLY_TO_LABEL"));
        weeklyToLabel.setDisplayedMnemonic(Resource.getChar("WEEKLY_TO_LABEL_MNEMONIC"));
        
        // Links each label to its combo box, so the label's mnemonic moves focus to that box.
        dailyFromLabel.setLabelFor(m_DailyFromTimeComboBox);
        dailyToLabel.setLabelFor(m_DailyToTimeComboBox);
        weeklyFromLabel.setLabelFor(m_WeeklyFromTimeComboBox);
        weeklyToLabel.setLabelFor(m_WeeklyToTimeComboBox);
        
        // From lists run over hours 0 to 23 and to lists over hours 1 to 24. The midnight entries
        // are replaced by the start and end of day labels.
        Object[] fromTimeStrings = getFromTimeStrings().toArray();
        Object[] toTimeStrings = getToTimeStrings().toArray();
        // Index 23: the position of the END_OF_DAY label when midnight was substituted.
        int lastIndex = toTimeStrings.length - 1 ;
        
        // Separate models for all four boxes keep daily and weekly selections independent, though
        // they show the same entries.
        m_DailyFromTimeStringsModel = new DefaultComboBoxModel(fromTimeStrings);
        m_DailyToTimeStringsModel  = new DefaultComboBoxModel(toTimeStrings);
        
        m_WeeklyFromTimeStringsModel = new DefaultComboBoxModel(fromTimeStrings);
        m_WeeklyToTimeStringsModel  = new DefaultComboBoxModel(toTimeStrings);

        m_DailyFromTimeComboBox.setModel(m_DailyFromTimeStringsModel);        
        m_DailyToTimeComboBox.setModel(m_DailyToTimeStringsModel);
        
        m_WeeklyFromTimeComboBox.setModel( m_WeeklyFromTimeStringsModel);	
        m_WeeklyToTimeComboBox.setModel( m_WeeklyToTimeStringsModel);
       
        // Default texts for each range; a stored midnight start or end is matched against
        // m_DayStartTime or m_DayEndTime and replaced by the substituted label's entry.
        String dailyDefaultStartTime= ASUPUtilities.getDailyScheduleStartTime(m_InitialScheduleDataObject);
        String dailyDefaultEndTime	= ASUPUtilities.getDailyScheduleEndTime(m_InitialScheduleDataObject);
        
        String weeklyDefaultStartTime = ASUPUtilities.getWeeklyScheduleStartTime(m_InitialScheduleDataObject);
        String weeklyDefaultEndTime = ASUPUtilities.getWeeklyScheduleEndTime(m_InitialScheduleDataObject);
       
     // Need to set default time in the combo boxes.
        
        if(dailyDefaultStartTime.equalsIgnoreCase(m_DayStartTime))
        {
        	// Plain midnight no longer appears in the from list, so the START_OF_DAY label at
        	// index 0 is selected instead.
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"fromTimeStrings[0] = {0} ",fromTimeStrings[0]);
        	m_DailyFromTimeComboBox.setSelectedItem(fromTimeStrings[0]);        	
        }
        
        else
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"dailyDefaultStartTime = {0} ",dailyDefaultStartTime);
        	// For a non-editable JComboBox, a value not in the list leaves the current selection
        	// in place. That is the model's first entry.
        	m_DailyFromTimeComboBox.setSelectedItem(dailyDefaultStartTime);
        	
        }
        
        if(dailyDefaultEndTime.equalsIgnoreCase(m_DayEndTime))
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"toTimeStrings[lastIndex] =  {0}",toTimeStrings[lastIndex]);
        	m_DailyToTimeComboBox.setSelectedItem(toTimeStrings[lastIndex]);        	
        }
        else
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"dailyDefaultEndTime = {0} ",dailyDefaultEndTime);
        	m_DailyToTimeComboBox.setSelectedItem(dailyDefaultEndTime);
        }
        
        if(weeklyDefaultStartTime.equalsIgnoreCase(m_DayStartTime))
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"fromTimeStrings[0] = {0} ",fromTimeStrings[0]);
        	m_WeeklyFromTimeComboBox.setSelectedItem(fromTimeStrings[0]); 
        }
        
        else
        	{
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"weeklyDefaultStartTime = {0} ",weeklyDefaultStartTime);
        	m_WeeklyFromTimeComboBox.setSelectedItem(weeklyDefaultStartTime);        	
        	}
        
        if(weeklyDefaultEndTime.equalsIgnoreCase(m_DayEndTime))
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"toTimeStrings[lastIndex] = {0} ",toTimeStrings[lastIndex]);
        	m_WeeklyToTimeComboBox.setSelectedItem(toTimeStrings[lastIndex]); 
        }
        
        else
        {
        	m_ASUPOpeartionTraceComponent.println(Level.INFO,"weeklyDefaultEndTime = {0} ",weeklyDefaultEndTime);
        	m_WeeklyToTimeComboBox.setSelectedItem(weeklyDefaultEndTime);        	
        }
        
        // Need to select corresponding days which is set by user.
        
	      Set<Integer> daySet = ASUPUtilities.getPreferredDaysOfWeek(m_InitialScheduleDataObject);   
	     
	      // Each checkbox is checked exactly when its Calendar constant is in the stored day set.
	      m_SundayCheckBox.setSelected(daySet.contains(Calendar.SUNDAY));
	      m_MondayCheckBox.setSelected(daySet.contains(Calendar.MONDAY));
	      m_TuesdayCheckBox.setSelected(daySet.contains(Calendar.TUESDAY));
	      m_WednesdayCheckBox.setSelected(daySet.contains(Calendar.WEDNESDAY));
	      m_ThursdayCheckBox.setSelected(daySet.contains(Calendar.THURSDAY));
	      m_FridayCheckBox.setSelected(daySet.contains(Calendar.FRIDAY));
	      m_SaturdayCheckBox.setSelected(daySet.contains(Calendar.SATURDAY));	    
	    	    
	  
        // Added after the default selection, because JComboBox.setSelectedItem fires action events
        // that would otherwise run actionPerformed during construction.
        m_DailyFromTimeComboBox.addActionListener(this); 
        m_DailyToTimeComboBox.addActionListener(this); 
        m_WeeklyFromTimeComboBox.addActionListener(this);
        m_WeeklyToTimeComboBox.addActionListener(this);

        
        QuickHelpLabel quickHelpTimeLabel = new QuickHelpLabel(Resource.getString("QUICK_HELP_TIME_TEXT"));
        QuickHelpLabel quickHelpDayLabel = new QuickHelpLabel(Resource.getString("QUICK_HELP_DAY_TEXT"));
        QuickHelpLabel quickHelpDailyTimeLabel = new QuickHelpLabel(Resource.getString("QUICK_HELP_TIME_TEXT"));        	       
            
        // GroupLayout needs every component in both the horizontal and the vertical group. A
        // control added to one group must also go in the other.
        GroupLayout addPanelLayout = new GroupLayout(contentPanel);              
        contentPanel.setLayout(addPanelLayout);              
        // Horizontally everything is one left-aligned column. Each from/to pair sits side by side,
        // with 12 pixels between the pair.
        addPanelLayout.setHorizontalGroup(
                addPanelLayout.createParallelGroup()
                .addComponent(introductionLabel)
            	.addComponent(dailyScheduleLabel)                            
            	.addGroup(addPanelLayout.createSequentialGroup()
            	        .addComponent(preferredDailyTimeLabel)
                        .addGap(6)
                        .addComponent(quickHelpDailyTimeLabel))            	
                .addGroup(addPanelLayout.createSequentialGroup()     
            		.addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)                        
                        .addComponent(dailyFromLabel)                       
                        .addComponent(m_DailyFromTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(12)
                    .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)   
        	            .addComponent(dailyToLabel)    	             
        	            .addComponent(m_DailyToTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        	    .addComponent(weeklyScheduleLabel)
        	    .addGroup(addPanelLayout.createSequentialGroup()
        	            .addComponent(preferredDayLabel)
                        .addGap(6)
                        .addComponent(quickHelpDayLabel))
        	    .addComponent(m_WeeklyPanel) 
        	    .addGroup(addPanelLayout.createSequentialGroup() 
        	            .addComponent(preferredTimeLabel)
        	            .addGap(6)
        	            .addComponent(quickHelpTimeLabel))   	    
        	    .addGroup(addPanelLayout.createSequentialGroup()
        	            
        	        .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	                .addComponent(weeklyFromLabel)                                  
        	                .addComponent(m_WeeklyFromTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        	        .addGap(12)
        	        .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	               .addComponent(weeklyToLabel)    	        
        	               .addComponent(m_WeeklyToTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        	    );	
        // Vertically, labels sit above their combo boxes on a shared baseline. 18 pixels separate
        // the introduction, and 30 pixels separate the daily section from the weekly section.
        addPanelLayout.setVerticalGroup(
                addPanelLayout.createSequentialGroup()
                .addComponent(introductionLabel)                                
            	.addGap(18)
            	.addComponent(dailyScheduleLabel)
            	.addGap(6)
            	.addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            	        .addComponent(preferredDailyTimeLabel)
            	        .addComponent(quickHelpDailyTimeLabel))
            	
            	.addGap(6)
            		
                .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)         
                    .addComponent(dailyFromLabel)            	    
                    .addComponent(dailyToLabel))     
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)       
                .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE) 
                    .addComponent(m_DailyFromTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	    .addComponent(m_DailyToTimeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(30)
                 .addComponent(weeklyScheduleLabel)
            	    .addGap(6)
            	    .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                	    .addComponent(preferredDayLabel)
                        .addComponent(quickHelpDayLabel))
            	    .addGap(6)
            	    .addComponent( m_WeeklyPanel)    
                	.addGap(12)
                	   .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                	    .addComponent(preferredTimeLabel)
                	    .addComponent(quickHelpTimeLabel))
                	.addGap(6)
                    .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)                    
                       .addComponent(weeklyFromLabel)           
                       .addComponent(weeklyToLabel))  
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(addPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                       .addComponent(m_WeeklyFromTimeComboBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                       .addComponent(m_WeeklyToTimeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));                       
        return contentPanel;    
    }
    
    /**
     * Sets the localized texts, mnemonics and listeners of the week checkboxes.
     */
    private void setUpWeeklyCheckBoxes() {
		
		// Texts, mnemonics and listeners all come from this dialog's resource keys.
		m_SundayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SUN"));
		m_MondayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_MON"));
		m_TuesdayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_TUE"));
		m_WednesdayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_WED"));
		m_ThursdayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_THU"));
		m_FridayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_FRI"));
		m_SaturdayCheckBox.setText(Resource
				.getString("COLLECT_SUPPORT_DATA_SCHEDULER_SAT"));
        
        // Set up the Mnemonics
        m_SundayCheckBox.setMnemonic(Resource.getChar("SUNDAY_MNEMONIC")); 
        m_MondayCheckBox.setMnemonic(Resource.getChar("MONDAY_MNEMONIC"));
        m_TuesdayCheckBox.setMnemonic(Resource.getChar("TUESDAY_MNEMONIC"));
        m_WednesdayCheckBox.setMnemonic(Resource.getChar("WEDNESDAY_MNEMONIC"));
        m_ThursdayCheckBox.setMnemonic(Resource.getChar("THURSDAY_MNEMONIC"));
        m_FridayCheckBox.setMnemonic(Resource.getChar("FRIDAY_MNEMONIC"));
        m_SaturdayCheckBox.setMnemonic(Resource.getChar("SATURDAY_MNEMONIC"));

        // Each day checkbox calls actionPerformed, so checking or unchecking a day recomputes the
        // Save state at once.
        m_SundayCheckBox.addActionListener(this);
        m_MondayCheckBox.addActionListener(this);
        m_TuesdayCheckBox.addActionListener(this);
        m_WednesdayCheckBox.addActionListener(this);
        m_ThursdayCheckBox.addActionListener(this);
        m_FridayCheckBox.addActionListener(this);
        m_SaturdayCheckBox.addActionListener(this);
    }
    
    /**
	 * Get time strings which are displayed in the schedule combo boxes.
	 * Returns an array of 24 strings, starting at the hour given by
	 * startTimeValue, with an interval of 60 minutes. The times are formatted
	 * with ASUPUtilities.DAILY_SCHEDULE_FORMAT.
	 * 
	 * @return times array of time strings
	 * 
	 */
    private String[] getTimeStrings(int startTimeValue) {
		// Builds 24 hourly entries by stepping a Calendar. Because Calendar.add rolls into the
		// next day, a start of 1 gives hours 1 to 23 and then hour 0. Seconds and the date are not
		// reset; only the formatted text is used.
		final int TIME_INTERVAL = 60;
		final int TIME_STRINGS_ARRAY_LENGTH = 24;

		// Fixed at 24 entries, the same as TIME_STRINGS_ARRAY_LENGTH, so the loop fills every
		// slot.
		String[] times = new String[24];

		// The date part comes from the current moment; only hour and minute are set before
		// formatting.
		Calendar currentDate = Calendar.getInstance();
		currentDate.set(Calendar.HOUR_OF_DAY, startTimeValue);
		currentDate.set(Calendar.MINUTE, 0);

		for (int i = 0; i < TIME_STRINGS_ARRAY_LENGTH; i++) {
			times[i] = ASUPUtilities.DAILY_SCHEDULE_FORMAT
					.format(currentDate.getTime());
			// Adds 60 minutes each pass. Example with start 1: after 23 steps the hour wraps from
			// 23 to 0.
			currentDate.add(Calendar.MINUTE, TIME_INTERVAL);
		}
		return times;
	}
    
	/**
	 * Returns the 24 start-time entries for hours 0 to 23. The first entry is replaced by the
	 * START_OF_DAY label when its text equals m_DayStartTime.
	 */
	private List<String> getFromTimeStrings() {
		
		String startOfDay = MessageFormat.format(Resource.getString("START_OF_DAY"), m_DayStartTime);
		
		String[] times = getTimeStrings(0);
		List<String> list = new ArrayList<String>(times.length);
		Collections.addAll(list, times);

		// m_DayStartTime string needs to be substituted.
		if (list.get(0).equalsIgnoreCase(m_DayStartTime)) {
			// The substitution keeps the list at 24 entries and the label at index 0, where
			// createContentPanel selects it for a midnight start.
			list.remove(0);
			list.add(0, startOfDay);
		}
		return list;
	}
	
	/**
	 * Returns the end time strings, with the trailing midnight entry
	 * substituted by the end of day string from the resources.
	 * @return list of end time strings
	 */
	private List<String> getToTimeStrings() {		
		// The END_OF_DAY label is formatted with m_DayStartTime, and every comparison against this
		// label builds it the same way.
		String endOfDay = MessageFormat.format(Resource.getString("END_OF_DAY"), m_DayStartTime);
		// Starting at hour 1 makes the last (24th) entry the wrapped midnight, which ends a range
		// at the end of the day.
		String[] times = getTimeStrings(1);
		List<String> list = new ArrayList<String>(times.length);
		Collections.addAll(list, times);
		int lastIndex = list.size() - 1;
		// m_DayStartTime string needs to be substituted.
		// It will also include end of day
		if (list.get(lastIndex).equalsIgnoreCase(m_DayStartTime)) {
			// The replacement stays at index 23, the lastIndex that createContentPanel uses for a
			// stored end equal to m_DayEndTime.
			list.remove(lastIndex);
			list.add(lastIndex, endOfDay);
		}
		return list;
	}
    
    
	/**
	 * Sets up weekly panel having the checkboxes for each of the days.
	 */
    private void setUpWeeklyPanel() {

		// Lays the seven checkboxes out in two rows inside a lowered bevel border: Sunday to
		// Wednesday, then Thursday to Saturday.
		GroupLayout layout = new GroupLayout(m_WeeklyPanel);
		m_WeeklyPanel.setLayout(layout);
		m_WeeklyPanel.setBorder(new TitledBorder(BorderFactory.createLoweredBevelBorder()));
		// Both rows start at the left edge, and each box has a preferred width of DAY_LENGTH.
		// Thursday to Saturday therefore sit under Sunday to Tuesday.
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(m_SundayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
								.addComponent(m_MondayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
								.addComponent(m_TuesdayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
								.addComponent(m_WednesdayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE))
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(m_ThursdayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
								.addComponent(m_FridayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)
								.addComponent(m_SaturdayCheckBox,
										GroupLayout.PREFERRED_SIZE,
										DAY_LENGTH, GroupLayout.PREFERRED_SIZE)));

		// Each row shares a baseline, and the second row is stacked directly below the first.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(m_SundayCheckBox)
												.addComponent(m_MondayCheckBox)
												.addComponent(
														m_TuesdayCheckBox)
												.addComponent(
														m_WednesdayCheckBox))
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(
														m_ThursdayCheckBox)
												.addComponent(m_FridayCheckBox)
												.addComponent(
														m_SaturdayCheckBox))));
		

    }
    
    /**
	 * Validation of Daily and Weekly Schedule timings. 
	 * 
	 */
	private boolean isDataValid() {

		// Both ranges must pass; the daily check runs first and the weekly one is skipped when it
		// fails.
		boolean isDataValid = false;
		isDataValid = isDailyTimeValid() && isWeeklyTimeValid();

		// The trace calls each check again, reading the combo boxes a second time, so the traced
		// values match the current form.
		m_ASUPOpeartionTraceComponent.println(Level.INFO,
						" isDailyTimeValid : {0}  isWeeklyScheduleValid : {1}",
						isDailyTimeValid(), isWeeklyTimeValid());

		return isDataValid;

	}

	/**
	 * Validation of Daily ASUP Schedule time range.Start time should be sooner
	 * than end Time.
	 * 
	 * @return Return true if Daily ASUP Schedule time range is valid.
	 */

	private boolean isDailyTimeValid() {

		// Turns the labels back into times before comparing. START_OF_DAY becomes m_DayStartTime,
		// and END_OF_DAY becomes m_DayEndTime (23:59), so an end of day is compared as the last
		// minute of the day.
		String startOfDay = MessageFormat.format(Resource
				.getString("START_OF_DAY"), m_DayStartTime);
		String endOfDay = MessageFormat.format(Resource
				.getString("END_OF_DAY"), m_DayStartTime);
		String startTimeString = m_DailyFromTimeComboBox.getSelectedItem()
				.toString();
		String endTimeString = m_DailyToTimeComboBox.getSelectedItem()
				.toString();
		boolean isTimeRangeValid = false;

		// Only the exact label text, ignoring case, is replaced; any other entry is parsed as it
		// stands.
		if (m_DailyFromTimeComboBox.getSelectedItem().toString()
				.equalsIgnoreCase(startOfDay))
			startTimeString = m_DayStartTime;

		if (m_DailyToTimeComboBox.getSelectedItem().toString()
				.equalsIgnoreCase(endOfDay))
			endTimeString = m_DayEndTime;

		m_ASUPOpeartionTraceComponent.println(Level.INFO,
						"Daily ASUP schedule startDateString = {0} , Daily ASUP schedule endDateString = {1}",
						startTimeString, endTimeString);

		// The start must be strictly before the end; equal hours, such as 10:00 to 10:00, are
		// rejected.
		isTimeRangeValid = isFirstTimeSooner(startTimeString, endTimeString);
		return isTimeRangeValid;
	}

	/**
	 * Validation of Weekly ASUP Schedule time range.Start time should be sooner
	 * than end Time.
	 * 
	 * @return true if Weekly ASUP Schedule time range is valid
	 */
	private boolean isWeeklyTimeValid() {
		// Same mapping and rule as isDailyTimeValid, applied to the weekly combo boxes.
		String startOfDay = MessageFormat.format(Resource
				.getString("START_OF_DAY"), m_DayStartTime);
		String endOfDay = MessageFormat.format(Resource
				.getString("END_OF_DAY"), m_DayStartTime);

		String startTimeString = m_WeeklyFromTimeComboBox.getSelectedItem()
				.toString();
		String endTimeString = m_WeeklyToTimeComboBox.getSelectedItem()
				.toString();

		boolean isTimeRangeValid = false;

		if (m_WeeklyFromTimeComboBox.getSelectedItem().toString()
				.equalsIgnoreCase(startOfDay))
			startTimeString = m_DayStartTime;

		if (m_WeeklyToTimeComboBox.getSelectedItem().toString()
				.equalsIgnoreCase(endOfDay))
			endTimeString = m_DayEndTime;
		
		m_ASUPOpeartionTraceComponent.println(Level.INFO,
						"Weekly ASUP schedule startDateString = {0}, Weekly ASUP schedule endDateString = {1}",
						startTimeString, endTimeString);
		// The result decides, together with the daily check, whether Save proceeds or shows the
		// invalid-time message.
		isTimeRangeValid = isFirstTimeSooner(startTimeString, endTimeString);
		return isTimeRangeValid;

	}

	/**
	 * Checks that at least one day is selected.
	 */
	private boolean isDaySelectionValid() {
		// True when any of the seven checkboxes is checked; with none checked, actionPerformed
		// keeps Save disabled.
		boolean isDayValid = false;
		
		isDayValid =  m_SundayCheckBox.isSelected() || m_MondayCheckBox.isSelected() || m_TuesdayCheckBox.isSelected() || m_WednesdayCheckBox.isSelected()
		|| m_ThursdayCheckBox.isSelected()||m_FridayCheckBox.isSelected() || m_SaturdayCheckBox.isSelected();
		
		return isDayValid;
	}

	/**
	 * Validation of user selected time start time and end time.Start time should be sooner
	 * than end Time
	 */
	private boolean isFirstTimeSooner(String startTimeString,
			String endTimeString) {
		// Both calendars stay null unless both strings parse, and then the method returns false.
		Calendar firstCalendarInstance = null;
		Calendar secondCalendarInstance = null;
		Date fromDate = null;
		Date toDate = null;
		boolean isFirstTimeSooner = false;

		// Both strings are parsed with the same format the lists were built with. The calendars
		// are set only after both parses succeed.
		try {
			fromDate = ASUPUtilities.DAILY_SCHEDULE_FORMAT
					.parse(startTimeString);
			toDate = ASUPUtilities.DAILY_SCHEDULE_FORMAT.parse(endTimeString);

			firstCalendarInstance = Calendar.getInstance();
			secondCalendarInstance = Calendar.getInstance();
			firstCalendarInstance.setTime(fromDate);
			secondCalendarInstance.setTime(toDate);
		} catch (ParseException exception) {
			// A parse failure is only traced; the method then reports the range as invalid rather
			// than throwing.
			m_ASUPOpeartionTraceComponent.printStackTrace(Level.SEVERE,
					exception);
		}

		// Calendar.before is strict. Example: 09:00 and 17:00 give true, 17:00 and 09:00 give
		// false, and equal times give false.
		if (firstCalendarInstance != null && secondCalendarInstance != null)
			isFirstTimeSooner = firstCalendarInstance
					.before(secondCalendarInstance);

		return isFirstTimeSooner;
	}

}
