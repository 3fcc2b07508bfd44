/*
 * Shows a modal dialog for editing a disk pool's utilization thresholds, its three priorities and
 * the number of drives reserved for reconstruction, then writes back only the values the user
 * changed. showDialog first fetches the maximum reserved drive count in a background busy task and
 * builds the dialog only after that succeeds. The constructor copies the pool's current values and
 * the array's defaults into fields before it builds the panels, because the panel builders read
 * them. Pressing OK checks the thresholds and asks for confirmation when zero drives are reserved.
 * It then runs a background task that compares each control with its starting value, sends each
 * difference to the facade, and closes the dialog.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.DiskPoolDefaultAttributes;
import zaltevo.v1153api1.symbol.DiskPoolMaxReservedDriveCountReturn;
import zaltevo.v1153api1.symbol.DiskPoolPriorityType;
import zaltevo.v1153api1.symbol.DiskPoolThresholdType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/** 
 * The ChangeDiskPoolSettingsDialog class. 
 */
public class ChangeDiskPoolSettingsDialog extends ParentModalDialogV2 implements ActionListener
{
    // Class attributes:
    private static final int    SlIDER_PANEL_MINIMUM_WIDTH  = 500;
    /**
     * Minimum slider height, used with the width constant above in setSliderPanel so that a slider
     * and its tick labels are not squeezed.
     */
    private static final int    SLIDER_PANEL_MINIMUM_HEIGHT = 70;
    /**
     * Lower bound of the reserved-drive spinner; choosing this value of zero makes actionPerformed
     * ask for confirmation before saving.
     */
    private static final int    MIN_PRESERVATION            = 0;
    private static final int    PRESERVATION_INCREMENT      = 1;
    
    /**
     * Used only to log the exception if reading the finished result in showDialog's done method
     * throws.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(120);
    /**
     * The facade supplies the pool's defaults, capacity and maximum reserved count, and it
     * receives every setting change made by ChangeDiskPoolSettingsTask.
     */
    private StorageArrayFacade          m_Facade;
    private VolumeGroupInfo             m_DiskPool;
    private HelpBroker                  m_HelpBroker;
    private JButton                     m_OKButton;
    /**
     * Stays null until createThresholdsPanel runs during construction; actionPerformed and
     * setDiskPoolThresholds depend on it being set by then.
     */
    private NotificationPanel           m_NotificationPanel = null;
    private JSlider                     m_DegradedPrioritySlider;
    private JSlider                     m_CriticalPrioritySlider;
    private JSlider                     m_BackgroundPrioritySlider;
    private JSpinner                    m_DrivesSpinner     = null;
    /**
     * The next four fields hold the pool's values as read in the constructor;
     * ChangeDiskPoolSettingsTask compares the controls against them so that only changed settings
     * reach the facade.
     */
    private int                         m_DegradedPriorityValue;
    private int                         m_CriticalPriorityValue;
    private int                         m_BackgroundPriorityValue;
    private int                         m_MaxPreservationValue;
    private int                         m_PreservationValue;
    /**
     * Set in createThresholdsPanel rather than in the constructor; setDiskPoolThresholds compares
     * the panel's spinner values with these two.
     */
    private int                         m_CriticalThresholdValue;
    private int                         m_WarningThresholdValue;
    /**
     * Array-wide defaults, shown in each priority's quick help text and as the default label on
     * its slider.
     */
    private int                         m_DefaultDegradedPriorityValue;
    private int                         m_DefaultCriticalPriorityValue;
    private int                         m_DefaultBackgroundPriorityValue;
    
    /**
     * Constructor configures GUI.
     * 
     * @param parent the parent window.
     * @param facade the storage array facade.
     * @param diskPool the volume group.
     * @param helpBroker the help broker.
     * @param maxReservedDrive the maximum reserved drive count.
     */
    private ChangeDiskPoolSettingsDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo diskPool, HelpBroker helpBroker, 
                                         int maxReservedDrive)
    {
        // The base dialog starts with no buttons, so OK and Cancel are added explicitly below.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        
        m_Facade = facade;
        m_DiskPool = diskPool;
        m_HelpBroker = helpBroker;
        // Upper bound for the reserved-drive spinner, unless the pool's current count is larger
        // (see createPreservationCapacityPanel).
        m_MaxPreservationValue = maxReservedDrive;

        setTitle( Resource.getString( "DISK_POOL_CHANGE_SETTING_TITLE" ) );
        
        m_OKButton = new JButton( Resource.getString( "DISK_POOL_OK" ) );
        addButton( m_OKButton );
        JButton cancelButton = addCancelButton();
        
        setDefaultButton(m_OKButton.getActionCommand());

        // These current values must be read before createContentPanel, which seeds the sliders and
        // the spinner from them.
        DiskPoolData diskPoolData = diskPool.getVolumeGroupData().getDiskPoolData();
        m_DegradedPriorityValue = diskPoolData.getDegradedReconstructPriority().getValue();
        m_CriticalPriorityValue = diskPoolData.getCriticalReconstructPriority().getValue();
        m_BackgroundPriorityValue = diskPoolData.getBackgroundOperationPriority().getValue();
        
        // The drive count currently reserved for reconstruction; it becomes the spinner's starting
        // value.
        m_PreservationValue = diskPoolData.getReconstructionReservedDriveCount();
        
        // Defaults must also be set before createContentPanel, because setSliderPanel and the
        // quick help labels format them.
        DiskPoolDefaultAttributes attributes = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes();
        m_DefaultDegradedPriorityValue = attributes.getDegradedReconstructPriority().getValue();
        m_DefaultCriticalPriorityValue = attributes.getCriticalReconstructPriority().getValue();
        m_DefaultBackgroundPriorityValue = attributes.getBackgroundOperationPriority().getValue();
        
        // Building the content also runs createThresholdsPanel, which fills the threshold fields
        // and the notification panel that actionPerformed uses.
        setContentPanel(createContentPanel());
        
        // The listener is attached only to OK; actionPerformed ignores events from any other
        // source.
        m_OKButton.addActionListener( this );
        setInitialFocusTo( cancelButton );
    }
    
    /**
     * The showDialog method displays the ChangeDiskPoolSettingsDialog after
     * performing operations to get the max reserved drive count.
     * 
     * @param parent the parent frame.
     * @param facade the storage array facade.
     * @param diskPool the volume group.
     * @param helpBroker the help broker.
     */
    public static void showDialog(final Window parent, final StorageArrayFacade facade, final VolumeGroupInfo diskPool,
                                  final HelpBroker helpBroker)
    {
        // The count is fetched in doTask, away from the dialog construction, and the dialog is
        // built in done once the result is available.
        Task<DiskPoolMaxReservedDriveCountReturn> task = new AbstractTask<DiskPoolMaxReservedDriveCountReturn>()
        {
            protected DiskPoolMaxReservedDriveCountReturn doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
            {
                return facade.getDiskPoolMaxReservedDriveCount( diskPool );
            }

            protected void done()
            {
                // If the fetch failed, no dialog is shown at all.
                if ( hasErrorOccurred() ) return;

                DiskPoolMaxReservedDriveCountReturn maxReservedDrives;
                try
                {
                    // get returns the value from doTask; an exception here is logged and the
                    // dialog is not opened.
                    maxReservedDrives = get();
                }
                catch ( Exception e )
                {
                    assert false; // should not happen
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    return;
                }

                // The reported count becomes the spinner's upper bound, raised to the pool's
                // current count if that is larger.
                new ChangeDiskPoolSettingsDialog( parent, facade, diskPool, helpBroker, maxReservedDrives.getCount() )
                        .setVisible( true );
            }
        };
        // The busy task is attached to the parent window, because the dialog does not exist yet.
        TaskFactory.createBackgroundBusyTask( task, parent ).run();
    }
    
    /**
     * The actionPerformed method is the action handler for button events.
     * @param event the event object.
     */
    public void actionPerformed( ActionEvent event )
    {
        // Only the OK button is handled here; the Cancel button is created by addCancelButton.
        if (event.getSource() == m_OKButton)
        {
            // If the notification panel reports a threshold error, the method returns and the
            // dialog stays open with nothing saved.
            if (m_NotificationPanel.hasThresholdError(this))
            {
                return;
            }
            // display capacity dedicated warning
            if (((Integer) m_DrivesSpinner.getValue()).intValue() == 0)
            {
                // Reserving zero drives needs an explicit Yes; any other response closes the
                // prompt and leaves the dialog open with nothing saved.
                MessagePanel confirmationPanel =
                    new MessagePanel(Resource.getString("DISK_POOL_PRESERVATION_CAPACITY_CONFIRMATION_TITLE"),
                        Resource.getString("DISK_POOL_PRESERVATION_CAPACITY_CONFIRMATION"),
                        JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);
                confirmationPanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        // Only the Yes response starts the save task, which is the same task the
                        // nonzero branch runs.
                        if (confirmationPanel.getResponse().equals(MessagePanel.YES_LABEL))
                        {
                            // start task to confirm the modifications:
                            ChangeDiskPoolSettingsTask task = new ChangeDiskPoolSettingsTask();
                            TaskAction action =  TaskFactory.createBackgroundBusyTask( task, ChangeDiskPoolSettingsDialog.this );
                            action.run();
                        }
                    }
                });
                // The confirmation is shown over this dialog, so its listener runs the task with
                // this dialog as the busy-task owner.
                confirmationPanel.showDialog(this, true);
            }
            else
            {
                // start task to confirm the modifications:
                ChangeDiskPoolSettingsTask task = new ChangeDiskPoolSettingsTask();
                // Any nonzero drive count skips the confirmation and saves at once.
                TaskAction action =  TaskFactory.createBackgroundBusyTask( task, ChangeDiskPoolSettingsDialog.this );
                action.run();
            }
        }
    }
    
    /**
     * The ChangeDiskPoolSettingsTask applies every disk pool property that
     * has been modified and then closes the dialog.
     */
    private class ChangeDiskPoolSettingsTask extends AbstractTask<Void>
    {
        /**
         * Thresholds are sent first, then the three priorities, then the reserved drive count,
         * each only if it differs from its starting value. An exception from any facade call skips
         * the later calls and leaves the dialog open.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // set disk pool thresholds
            setDiskPoolThresholds();
            
            // set disk pool degraded reconstuction priority
            if(m_DegradedPriorityValue != m_DegradedPrioritySlider.getValue())
            {
                // notify facade to set new degraded priority value
                m_Facade.setDiskPoolDegradedOpPriority(m_DegradedPrioritySlider.getValue(), m_DiskPool); 
            }
            
            // set disk pool critical reconstuction priority
            if(m_CriticalPriorityValue != m_CriticalPrioritySlider.getValue())
            {
                // notify facade to set new critical priority value
                m_Facade.setDiskPoolCriticalOpPriority(m_CriticalPrioritySlider.getValue(), m_DiskPool); 
            }
            
            // set disk pool background operation priority
            if(m_BackgroundPriorityValue != m_BackgroundPrioritySlider.getValue())
            {
                // notify facade to set new background priority value
                m_Facade.setDiskPoolBackgroundOpPriority(m_BackgroundPrioritySlider.getValue(), m_DiskPool); 
            }
            
            // set disk pool preservation capacity
            Integer numOfDrives = (Integer)m_DrivesSpinner.getValue();
            // The spinner model holds Integer values, so the cast matches SpinnerNumberModel's
            // integer constructor; for example, 2 reserved at start and 2 now means no call is
            // made.
            if(m_PreservationValue != numOfDrives.intValue())
            {
                // notify facade to set new preservation capacity value
                m_Facade.setDiskPoolReservedDriveCount(numOfDrives,m_DiskPool); 
            }
            
            // Reached only after every facade call above returns without throwing.
            close();
            return null;
        }
    }
    
    /**
     * The createContentPanel method creates the content panel.
     * 
     * @return the content panel.
     */
    private ContentPanel createContentPanel()
    {
        // The panels go into rootPanel, which is wrapped in a scroll pane inside the returned
        // ContentPanel, so a small window scrolls instead of clipping.
        JPanel rootPanel = new JPanel();
        JScrollPane scrollPane =  new JScrollPane( rootPanel );
        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
        ContentPanel threshPanel = new ContentPanel();
        threshPanel.setLayout( new BorderLayout() );
        threshPanel.add( scrollPane, BorderLayout.CENTER );
        GroupLayout layout = new GroupLayout( rootPanel );
        rootPanel.setLayout( layout );

        JPanel prioritiesPanel = createModificationPrioritiesPanel();
        JPanel preservationPanel = createPreservationCapacityPanel();
        // Builds the threshold panel and, as a side effect, sets m_NotificationPanel and the two
        // threshold fields.
        JPanel thresholdsPanel = createThresholdsPanel();
        // Shows the pool's usable capacity, computed by DiskPoolUtils from the array info and
        // formatted by DisplayCapacity.
        JLabel totalUsableCapacityLabel  = new JLabel(MessageFormat.format(
                        Resource.getString("DISK_POOL_CHANGE_THRESHOLDS_USABLE_CAPACITY_LABEL"),
                        DisplayCapacity.format(DiskPoolUtils.calculateDiskPoolUsableCapacity(
                                m_Facade.getStorageArrayInfo(),m_DiskPool),true)));
        
        JLabel settingDiskPoolLabel = new JLabel(MessageFormat.format(
                        Resource.getString("DISK_POOL_CHANGE_SETTING_LABEL"),m_DiskPool.getUserAssignedLabel()));
        
        // Every section shares one column; the thresholds and preservation panels may stretch to
        // Short.MAX_VALUE, while the others keep their preferred width.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(settingDiskPoolLabel)
                .addComponent(totalUsableCapacityLabel)
                .addComponent(thresholdsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(prioritiesPanel)
                .addComponent(preservationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap( scrollPane.getVerticalScrollBar().getWidth() ) // leave room for the vertical scroll bar
        );
        // Sections are stacked top to bottom with 12-pixel gaps: the heading, the capacity line,
        // thresholds, priorities and preservation.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(settingDiskPoolLabel)
            .addGap(12)
            .addComponent(totalUsableCapacityLabel)
            .addGap(12)
            .addComponent(thresholdsPanel)
            .addGap(12)
            .addComponent(prioritiesPanel)
            .addGap(12)
            .addComponent(preservationPanel));
        
        return threshPanel;
    }
    
    /**
     * The createThresholdsPanel method creates the thresholds panel with
     * notification, warning, and error fields.
     * 
     * @return the threshold panel.
     */
    private JPanel createThresholdsPanel()
    {
        // notification title
        String title = Resource.getString("DISK_POOL_CHANGE_THRESHOLDS_TITLE");
        
        // set the disk pool critical and warning threshold values.
        m_CriticalThresholdValue = 
            m_DiskPool.getVolumeGroupData().getDiskPoolData().getPoolUtilizationCriticalThreshold();
        // Both thresholds come from the pool's current data and are handed to NotificationPanel as
        // its starting values.
        m_WarningThresholdValue = 
            m_DiskPool.getVolumeGroupData().getDiskPoolData().getPoolUtilizationWarningThreshold();
        
        // create a notification panel
        m_NotificationPanel = new NotificationPanel(m_WarningThresholdValue, m_CriticalThresholdValue, m_Facade, m_HelpBroker);
        
        JPanel panel = new JPanel();
        GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);
        // A 6-pixel left inset sets the notification panel inside the titled border.
        groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
            .addGap(6)
            .addComponent(m_NotificationPanel));
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            .addComponent(m_NotificationPanel));
        panel.setBorder(new TitledBorder(title));
        
        return panel;
    }
    
    /**
     * The createPreservationCapacityPanel method creates the preservation 
     * capacity panel with spinner to enter value and label for feild. 
     * 
     * @return the preservation capacity panel.
     */
    private JPanel createPreservationCapacityPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(Resource.getString( "DISK_POOL_PRESERVATION_CAPACITY_LABEL" )));
        GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);
        JLabel preservationCapacityLabel = new JLabel(Resource.getString("DISK_POOL_DRIVES_DEDICATED_LABEL" ));
        preservationCapacityLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_DRIVES_DEDICATED_MNEMONIC"));
        QuickHelpLabel preservationCapacityQuickLabel = new QuickHelpLabel(Resource.getString( "DISK_POOL_QUICK_HELP_PRESERVATION_CAPACITY" ));
        // SpinnerNumberModel requires the value to lie between its bounds, so the maximum is
        // raised to the current count when that is larger; for example, a reported maximum of 3
        // with 5 drives now reserved gives a range of 0 to 5 in steps of 1.
        m_DrivesSpinner = new JSpinner(new SpinnerNumberModel(m_PreservationValue,MIN_PRESERVATION,
                                       Math.max(m_MaxPreservationValue, m_PreservationValue) ,PRESERVATION_INCREMENT));
        // The preferred size is copied and widened by 12 pixels, then used as the maximum, so
        // GroupLayout does not stretch the spinner across the panel.
        Dimension maxSpinnerSize = m_DrivesSpinner.getPreferredSize();
        // let the spinner grow slightly beyond its preferred width
        maxSpinnerSize.width += 12;
        m_DrivesSpinner.setMaximumSize(maxSpinnerSize);
        // Links the label to the spinner so that its mnemonic moves focus to the spinner.
        preservationCapacityLabel.setLabelFor(m_DrivesSpinner);
        // Each label sits beside its quick help icon, with the spinner below, all inside 12-pixel
        // margins.
        groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup()
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(preservationCapacityLabel)
                    .addGap(6)
                    .addComponent(preservationCapacityQuickLabel))
                .addComponent(m_DrivesSpinner))
            .addGap( 12 )
        );
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                .addComponent(preservationCapacityLabel)
                .addComponent(preservationCapacityQuickLabel))
            .addGap(6)
            .addComponent(m_DrivesSpinner)
            .addGap( 12 )
        );
        return panel;
    }
    
    /**
     * The createModificationPrioritiesPanel method creates the priority panel 
     * with labels for degraded, critical, and background operation priority
     * fields. 
     * 
     * @return the priority panel.
     */
    private JPanel createModificationPrioritiesPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder( new TitledBorder( Resource.getString("DISK_POOL_MODIFICATION_PRIORITIES_LABEL" ) ));
        GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);
        
        JLabel degradedPriorityLabel = new JLabel(Resource.getString("DISK_POOL_DEGRADED_RECONSTRUCTION_PRIORITY_LABEL"));
        degradedPriorityLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_DEGRADED_RECONSTRUCTION_PRIORITY_MNEMONIC"));
        // Each quick help text includes that priority's default, formatted through
        // DiskPoolUtils.getPriorityString.
        QuickHelpLabel degradedQuicklabel = new QuickHelpLabel(MessageFormat.format(
            Resource.getString("DISK_POOL_QUICK_HELP_DEGRADED_RECONSTRUCTION_PRIORITY"),DiskPoolUtils.getPriorityString(m_DefaultDegradedPriorityValue)));
        
        JLabel criticalPriorityLabel = new JLabel(Resource.getString("DISK_POOL_CRITICAL_RECONSTRUCTION_PRIORITY_LABEL"));
        criticalPriorityLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_CRITICAL_RECONSTRUCTION_PRIORITY_MNEMONIC"));
        QuickHelpLabel criticalQuickLabel = new QuickHelpLabel(MessageFormat.format(
            Resource.getString("DISK_POOL_QUICK_HELP_CRITICAL_RECONSTRUCTION_PRIORITY"),DiskPoolUtils.getPriorityString(m_DefaultCriticalPriorityValue)));
        
        JLabel backgroundPriorityLabel = new JLabel (Resource.getString("DISK_POOL_BACKGROUND_OPERATION_PRIORITY_LABEL"));
        backgroundPriorityLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_BACKGROUND_OPERATION_PRIORITY_MNEMONIC"));
        QuickHelpLabel backgroundQuicklabel = new QuickHelpLabel(MessageFormat.format(
            Resource.getString("DISK_POOL_QUICK_HELP_BACKGROUND_OPERATION_PRIORITY"),DiskPoolUtils.getPriorityString(m_DefaultBackgroundPriorityValue)));
        
        // priority types: 1 = degraded reconstruction, 2 = critical reconstruction, 3 = background operation
        m_DegradedPrioritySlider= createSlider(1, 
                                                                m_DegradedPriorityValue);
        m_CriticalPrioritySlider= createSlider(2, 
                                                               m_CriticalPriorityValue);
        m_BackgroundPrioritySlider= createSlider(3, 
                                                                  m_BackgroundPriorityValue);
        // Connects each label's mnemonic to its slider.
        degradedPriorityLabel.setLabelFor(m_DegradedPrioritySlider);
        criticalPriorityLabel.setLabelFor(m_CriticalPrioritySlider);
        backgroundPriorityLabel.setLabelFor(m_BackgroundPrioritySlider);
        // Each label and help pair lies on one row with its slider below, in a single column
        // inside 12-pixel margins.
        groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup()
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(degradedPriorityLabel)
                    .addGap(6)
                    .addComponent(degradedQuicklabel))
                .addComponent(m_DegradedPrioritySlider)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(criticalPriorityLabel)
                    .addGap(6)
                    .addComponent(criticalQuickLabel))
                .addComponent(m_CriticalPrioritySlider)         
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(backgroundPriorityLabel)
                    .addGap(6)
                    .addComponent(backgroundQuicklabel))
                .addComponent(m_BackgroundPrioritySlider))
            .addGap( 12 )
        );
        // Label rows are centred vertically, and 12-pixel gaps separate the three label-and-slider
        // groups.
        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                .addComponent(degradedPriorityLabel)
                .addComponent(degradedQuicklabel))
            .addComponent(m_DegradedPrioritySlider)
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                .addComponent(criticalPriorityLabel)
                .addComponent(criticalQuickLabel))
            .addComponent(m_CriticalPrioritySlider)
            .addGap( 12 )
            .addGroup(groupLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                .addComponent(backgroundPriorityLabel)
                .addComponent(backgroundQuicklabel))
            .addComponent(m_BackgroundPrioritySlider)
         );
        return panel;
    }
    
    /**
     * The createSlider method takes in a priority type and 
     * a current value and passes them to setSliderPanel.
     * 
     * @param priorityType the volume group priority's type.  
     * @param value the current priority value.
     * @return the slider component.
     */
    private JSlider createSlider(int priorityType, int value)
    {
        // The priority scale runs from 1 to 5; the pool's current value is the starting position,
        // and setSliderPanel gives each step a named label.
        JSlider slider = new JSlider(JSlider.HORIZONTAL, 1 , 5, value);
        setSliderPanel(slider, new DiskPoolPriorityType(priorityType));
        return slider;
    }
    
    /**
     * The setSliderPanel method configures a slider with tick labels
     * for each priority level and a label marking the default value.
     * 
     * @param slider the slider to configure.
     * @param type the priority type.
     */
    private void setSliderPanel(JSlider slider, DiskPoolPriorityType type)
    {     
        // Snapping with a major tick spacing of 1 means a slider only stops on the five whole
        // priority levels.
        slider.setSnapToTicks(true);
        slider.setValueIsAdjusting(true);
        slider.setPaintTicks(true);
        slider.setMajorTickSpacing(1);
        // Once the major spacing is set, turning on label painting gives the slider a standard
        // numeric label table; getLabelTable returns it, and its entries are then overwritten.
        slider.setPaintLabels(true);

        Dictionary<Integer,JLabel> sliderDictionary = slider.getLabelTable();

        Integer priorityRate = new Integer(1);
        // Keys 1 to 5 receive the names lowest through highest, replacing the numeric labels.
        sliderDictionary.put(priorityRate, new JLabel(Resource.getString("DISK_POOL_PRIORITY_LOWEST"))); 
        priorityRate = new Integer(2);
        sliderDictionary.put(priorityRate, new JLabel(Resource.getString("DISK_POOL_PRIORITY_LOW")));
        priorityRate = new Integer(3);
        sliderDictionary.put(priorityRate, new JLabel(Resource.getString("DISK_POOL_PRIORITY_MEDIUM")));
        priorityRate = new Integer(4);
        sliderDictionary.put(priorityRate, new JLabel(Resource.getString("DISK_POOL_PRIORITY_HIGH")));
        priorityRate = new Integer(5);
        sliderDictionary.put(priorityRate, new JLabel(Resource.getString("DISK_POOL_PRIORITY_HIGHEST")));
        
        // Only the label at the default position changes; for example, a degraded default of 3
        // replaces the medium label with the formatted default label. A type other than degraded
        // or critical takes the background default.
        if(type.getValue() == DiskPoolPriorityType.DISK_POOL_PRIORITY_TYPE_DEGRADED)
        {    
            // add degraded default value label
            priorityRate = new Integer(m_DefaultDegradedPriorityValue);
            JLabel label = new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                       DiskPoolUtils.getPriorityString(m_DefaultDegradedPriorityValue)));
            sliderDictionary.put(priorityRate, label);
        }
        else if(type.getValue() == DiskPoolPriorityType.DISK_POOL_PRIORITY_TYPE_CRITICAL) 
        {      
            // add critical default value label
            priorityRate = new Integer(m_DefaultCriticalPriorityValue);
            JLabel label = new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                       DiskPoolUtils.getPriorityString(m_DefaultCriticalPriorityValue)));
            sliderDictionary.put(priorityRate, label);
        }
        else 
        {
            // add background default value label
            priorityRate = new Integer(m_DefaultBackgroundPriorityValue);
            JLabel label = new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                       DiskPoolUtils.getPriorityString(m_DefaultBackgroundPriorityValue)));
            sliderDictionary.put(priorityRate, label);
        }
        // The minimum size keeps GroupLayout from shrinking a slider below 500 by 70 pixels.
        slider.setMinimumSize(new Dimension( SlIDER_PANEL_MINIMUM_WIDTH , SLIDER_PANEL_MINIMUM_HEIGHT));
        // The edited table is set again so that the slider uses the replaced labels.
        slider.setLabelTable(sliderDictionary);
    }
    
    /**
     * The setDiskPoolThresholds method set the warning and critical thresholds
     *  value if modified through the spinners.
     *  @throws Exception if setting a threshold fails.
     */
    private void setDiskPoolThresholds()throws Exception
    {
        // get current threshold value of spinner
        int newWarning = m_NotificationPanel.getWarningThresholdSpinnerValue();
        // Changes are sent in an order that keeps warning below critical at each step. Old 50/85
        // to new 90/95: warning 90 is at least the old critical 85, so critical goes first, giving
        // 50/95 and then 90/95. Old 50/85 to new 30/40: warning goes first, giving 30/85 and then
        // 30/40.
        int newCritical = m_NotificationPanel.getCriticalThresholdSpinnerValue();
        
        // threshold types: 1 = warning, 2 = critical
        if(newWarning >= m_CriticalThresholdValue)
        {
            // set the new critical threshold
            if(newCritical != m_CriticalThresholdValue)
            {
                // In this branch critical is raised before warning, so the new warning never sits
                // above the old critical.
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_CRITICAL), 
                                                                        newCritical, m_DiskPool);             
            }
            
            // set the new warning threshold
            if(newWarning != m_WarningThresholdValue)
            {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_WARNING), 
                                                                        newWarning, m_DiskPool);
            }
        }
        else
        {
            // set the new warning threshold
            if(newWarning != m_WarningThresholdValue)
            {
                // In this branch warning is lowered before critical, so the new critical never
                // sits below the old warning.
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_WARNING), 
                                                                        newWarning,m_DiskPool);
            }
            
            // set the new critical threshold
            if(newCritical != m_CriticalThresholdValue)
            {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_CRITICAL), 
                                                                        newCritical, m_DiskPool);
            }
        }
    }
}
