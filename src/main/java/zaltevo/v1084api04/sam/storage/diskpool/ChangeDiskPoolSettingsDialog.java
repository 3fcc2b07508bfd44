/*
 * Lets a user change one disk pool's settings in a dialog: the utilization warning and critical
 * thresholds, three priorities on 1-to-5 sliders, and the number of drives reserved for
 * reconstruction. showDialog first fetches the largest allowed reserved-drive count in a
 * background task, and only then builds the dialog. The constructor copies the pool's current
 * values and the array's default priorities into fields before the controls are built from them.
 * Pressing OK checks the thresholds, asks for confirmation when the reserved count is zero, and
 * runs ChangeDiskPoolSettingsTask. That task sends only the values that differ from the copied
 * ones through the facade, then closes the dialog.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DiskPoolData;
import zaltevo.v1084api04.symbol.DiskPoolDefaultAttributes;
import zaltevo.v1084api04.symbol.DiskPoolMaxReservedDriveCountReturn;
import zaltevo.v1084api04.symbol.DiskPoolPriorityType;
import zaltevo.v1084api04.symbol.DiskPoolThresholdType;

import java.awt.BorderLayout;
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
 * The dialog is its own ActionListener, but it is registered only on the OK button, so
 * actionPerformed handles nothing else.
 */
public class ChangeDiskPoolSettingsDialog
    extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Minimum pixel size that setSliderPanel gives every slider, so the layout cannot shrink a
     * slider below 500 by 70.
     */
    private static final int SlIDER_PANEL_MINIMUM_WIDTH = 500;
    private static final int SLIDER_PANEL_MINIMUM_HEIGHT = 70;
    /**
     * Lower bound and step of the reserved-drive spinner. Zero is accepted by the spinner, but
     * choosing it triggers a confirmation when OK is pressed.
     */
    private static final int MIN_PRESERVATION = 0;
    private static final int PRESERVATION_INCREMENT = 1;
    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_DiskPool;
    private HelpBroker m_HelpBroker;

    /**
     * Trace channel used only to log a failed result fetch in showDialog.
     */
    private final static TraceComponent TRACE_COMPONENT =
        Trace.getComponent(120);

    private JButton m_OKButton;
    /**
     * Stays null until createThresholdsPanel runs during construction. actionPerformed and
     * setDiskPoolThresholds both read the user's threshold choices from it.
     */
    private NotificationPanel  m_NotificationPanel = null;
    private JSlider  m_DegradedPrioritySlider;
    private JSlider  m_CriticalPrioritySlider;
    private JSlider  m_BackgroundPrioritySlider;
    /**
     * Stays null until createPreservationCapacityPanel runs. Its Integer value is read both on OK
     * and in the task.
     */
    private JSpinner m_DrivesSpinner = null;
    /**
     * Settings as they were when the dialog opened. The priority values also set the sliders'
     * starting positions. ChangeDiskPoolSettingsTask compares each control against these and skips
     * any setting that has not changed.
     */
    private int m_DegradedPriorityValue;
    private int m_CriticalPriorityValue;
    private int m_BackgroundPriorityValue;
    /**
     * Upper bound reported by the array, fetched in showDialog before the dialog is constructed.
     */
    private int m_MaxPreservationValue;
    private int m_PreservationValue;
    /**
     * Set in createThresholdsPanel, not in the constructor. setDiskPoolThresholds uses them both
     * to detect changes and to decide the order of its two threshold calls.
     */
    private int m_CriticalThresholdValue;
    private int m_WarningThresholdValue;
    /**
     * Array-wide default priorities. They are shown in the quick-help texts and as a special label
     * at the default position on each slider.
     */
    private int m_DefaultDegradedPriorityValue;
    private int m_DefaultCriticalPriorityValue;
    private int m_DefaultBackgroundPriorityValue;

    /**
     * Private, so a dialog is only built through showDialog, once the maximum reserved count is
     * known.
     */
    private ChangeDiskPoolSettingsDialog(
          final Window           parent,
          final StorageArrayFacade facade,
          final VolumeGroupInfo     diskPool,
          final HelpBroker       helpBroker,
          final int              maxPreservationValue)
    {
        // NO_BUTTONS means the OK and Cancel buttons added below are the dialog's only buttons.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        this.m_Facade = facade;
        this.m_DiskPool = diskPool;
        this.m_HelpBroker   = helpBroker;
        this.m_MaxPreservationValue = maxPreservationValue;

        setTitle(Resource.getString("DISK_POOL_CHANGE_SETTING_TITLE"));

        this.m_OKButton = new JButton(Resource.getString("DISK_POOL_OK"));
        addButton(m_OKButton);
        JButton cancelButton = addCancelButton();

        setDefaultButton(m_OKButton.getActionCommand());

        // These reads must come before createContentPanel. The sliders, the spinner and the
        // quick-help texts are all built from these fields.
        DiskPoolData diskPoolData = diskPool.getVolumeGroupData().getDiskPoolData();
        m_DegradedPriorityValue   = diskPoolData.getDegradedReconstructPriority().getValue();
        m_CriticalPriorityValue   = diskPoolData.getCriticalReconstructPriority().getValue();
        m_BackgroundPriorityValue = diskPoolData.getBackgroundOperationPriority().getValue();
        m_PreservationValue       = diskPoolData.getReconstructionReservedDriveCount();

        // Defaults come from the array's system attribute defaults, not from this pool.
        DiskPoolDefaultAttributes diskPoolDefaultAttributes = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes();
        m_DefaultDegradedPriorityValue   = diskPoolDefaultAttributes.getDegradedReconstructPriority().getValue();
        m_DefaultCriticalPriorityValue   = diskPoolDefaultAttributes.getCriticalReconstructPriority().getValue();
        m_DefaultBackgroundPriorityValue = diskPoolDefaultAttributes.getBackgroundOperationPriority().getValue();

        // Building the content also creates m_NotificationPanel and m_DrivesSpinner, which
        // actionPerformed dereferences. That is why the OK listener is attached only after this
        // call.
        setContentPanel(createContentPanel());

        // Register _this_ as the action listener for the OK button.

        m_OKButton.addActionListener(this);

        // Focus starts on Cancel even though OK is the default button.
        setInitialFocusTo(cancelButton);
    }

    /**
     * Entry point for opening the dialog. The maximum reserved-drive count is fetched off the
     * calling thread under a busy indicator parented to the given window. The dialog is
     * constructed and shown only in done, after that fetch has returned.
     */
    public static void showDialog(
        final Window parent,
        final StorageArrayFacade facade,
        final VolumeGroupInfo     diskPool,
        final HelpBroker helpBroker)
    {
        TaskFactory.createBackgroundBusyTask
        (
            new AbstractTask<DiskPoolMaxReservedDriveCountReturn>()
            {
                @Override
                protected DiskPoolMaxReservedDriveCountReturn doTask(
                    boolean isLocalAgentExpected, boolean isProxyExpected)
                    throws Exception
                {
                    return facade
                        .getDiskPoolMaxReservedDriveCount(diskPool);
                }

                @Override
                protected void done()
                {
                    // If the fetch failed, return here and never open the dialog.
                    if(hasErrorOccurred())
                    {
                        return;
                    }

                    DiskPoolMaxReservedDriveCountReturn returnValue ;

                    try
                    {
                        // Because no error was flagged, get() is not expected to throw; the assert
                        // marks this. When assertions are disabled, the exception is logged as a
                        // warning and no dialog appears.
                        returnValue = get();
                    }
                    catch (Exception e)
                    {
                        assert false;
                        TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                        return;
                    }

                    // The fetched count becomes the spinner's upper limit, unless the pool's
                    // current count is larger.
                    new ChangeDiskPoolSettingsDialog
                        (parent, facade, diskPool, helpBroker, returnValue.getCount())
                        .setVisible(true);
                }
            },
            parent
        ).run();
    }

    /**
     * Only the OK button is handled, and there are three paths. A threshold conflict returns and
     * leaves the dialog open with the edits intact. A reserved count of zero shows a YES/NO
     * warning first. Any other count runs the update task at once. On success, the task closes the
     * dialog itself.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Process the Ok button
        if (event.getSource() == m_OKButton)
        {
            // Check for a Threshold conflict
            if (m_NotificationPanel.hasThresholdError(ChangeDiskPoolSettingsDialog.this))
            {
                // hasThresholdError is given this dialog, presumably as the parent for any message
                // it shows. Returning here sends nothing to the array.
                return;
            }
            // If the Preservation capacity value is 0, ask for confirmation first.
            if( ((Integer) m_DrivesSpinner.getValue()).intValue() == 0)
            {
              // A zero count is applied only if the user answers YES. Answering NO leaves the
              // dialog open so the count can be changed.
              final MessagePanel confirmationPanel =
                new MessagePanel
                  (
                      Resource.getString("DISK_POOL_PRESERVATION_CAPACITY_CONFIRMATION_TITLE"),
                      Resource.getString("DISK_POOL_PRESERVATION_CAPACITY_CONFIRMATION"),
                      JOptionPane.WARNING_MESSAGE,
                      DialogPanel.ButtonOption.YES_NO
                  );
                confirmationPanel.addDialogPanelListener
                (
                    new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent panelEvent)
                        {
                            if(confirmationPanel.getResponse().equals(MessagePanel.YES_LABEL))
                            {
                                // The update task gets this dialog as its parent, so the busy
                                // indicator belongs to the dialog rather than to the original
                                // window.
                                TaskFactory.createBackgroundBusyTask
                                   (new ChangeDiskPoolSettingsTask(), ChangeDiskPoolSettingsDialog.this).run();

                            }
                        }
                    }
                );
                confirmationPanel.showDialog(this, true);
            }
            else
            {
               TaskFactory.createBackgroundBusyTask(new ChangeDiskPoolSettingsTask(), ChangeDiskPoolSettingsDialog.this).run();

            }
        }
    }

    /**
     * Puts a GroupLayout form inside a borderless scroll pane, which fills a BorderLayout
     * ContentPanel. The three sub-panels are created in a different order from the one in which
     * they appear; the vertical group below sets the display order. Creating the thresholds panel
     * also records the threshold baselines.
     */
    private ContentPanel createContentPanel()
    {
        // Create the scrollPanel containing everything and the content panel inside it.
        JPanel scrollTarget = new JPanel();

        JScrollPane scrollPanel = new JScrollPane(scrollTarget);
        scrollPanel.setBorder(BorderFactory.createEmptyBorder());

        ContentPanel panel = new ContentPanel();
        panel.setLayout(new BorderLayout());
        panel.add(scrollPanel, BorderLayout.CENTER);

        GroupLayout layout = new GroupLayout(scrollTarget);
        scrollTarget.setLayout(layout);

        JPanel modificationPriorityPanel = createModificationPrioritiesPanel();
        JPanel preservationCapacityPanel = createPreservationCapacityPanel();
        JPanel thresholdsPanel           = createThresholdsPanel();

        // The usable capacity comes from DiskPoolUtils, using the array info and this pool.
        // DisplayCapacity formats it, and the result fills the {0} placeholder of the label
        // pattern.
        JLabel usableCapacityLabel =
            new JLabel
            (
                MessageFormat.format
                (
                    Resource.getString("DISK_POOL_CHANGE_THRESHOLDS_USABLE_CAPACITY_LABEL"),
                    DisplayCapacity.format
                    (
                        DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade.getStorageArrayInfo(), m_DiskPool),
                        true
                    )
                )
            );
        // The pool's user-assigned label fills the {0} placeholder of the title pattern.
        JLabel settingsLabel = new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_CHANGE_SETTING_LABEL"),
                                                        m_DiskPool.getUserAssignedLabel()));

        // Set up the actual layout of the content panel.
        layout.setHorizontalGroup
        (
            layout.createSequentialGroup()
                .addGroup
                (
                    layout.createParallelGroup()
                    .addComponent(settingsLabel)
                    .addComponent(usableCapacityLabel)
                    .addComponent(thresholdsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)// Horizontally, this stretches to the available width.
                    .addComponent(modificationPriorityPanel)
                    .addComponent(preservationCapacityPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addGap(scrollPanel.getVerticalScrollBar().getWidth())              // Right 'margin'
        );

        // Stacks the five rows from top to bottom with 12-pixel gaps. The horizontal group above
        // puts them all in one column. The thresholds and preservation panels may stretch up to
        // Short.MAX_VALUE, and a right gap as wide as the vertical scroll bar follows the column.
        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addComponent(settingsLabel) // settingsLabel will be the first row
                .addGap(12)
                .addComponent(usableCapacityLabel)
                .addGap(12)
                .addComponent(thresholdsPanel)
                .addGap(12)
                .addComponent(modificationPriorityPanel)
                 .addGap(12)
                .addComponent(preservationCapacityPanel)
        );

        return panel;
    }

    /**
     * Records the pool's current warning and critical thresholds as baselines and passes them to a
     * new NotificationPanel as its starting values. The panel then sits in a titled border with a
     * 6-pixel left margin.
     */
    private JPanel createThresholdsPanel()
    {
        String thresholdsTitle =  Resource.getString("DISK_POOL_CHANGE_THRESHOLDS_TITLE");
        m_CriticalThresholdValue =
            m_DiskPool.getVolumeGroupData().getDiskPoolData().getPoolUtilizationCriticalThreshold();
        m_WarningThresholdValue =  m_DiskPool.getVolumeGroupData().getDiskPoolData().getPoolUtilizationWarningThreshold();
        m_NotificationPanel =
            new NotificationPanel(m_WarningThresholdValue, m_CriticalThresholdValue, m_Facade, m_HelpBroker);

        JPanel thresholdsPanel = new JPanel();
        GroupLayout layout = new GroupLayout(thresholdsPanel);
        thresholdsPanel.setLayout(layout);

        layout.setHorizontalGroup
        (
            layout.createSequentialGroup()
                .addGap(6)                                  // Left 'margin'
                .addComponent(m_NotificationPanel)
        );

        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
            .addComponent(m_NotificationPanel)
        );

        TitledBorder border = new TitledBorder(thresholdsTitle);

        thresholdsPanel.setBorder(border);

        return thresholdsPanel;
    }

    /**
     * Builds a titled panel with a label, a quick-help icon and the reserved-drive spinner. The
     * spinner's range runs from 0 to the larger of the array maximum and the current count. For
     * example, an array maximum of 2 with a current count of 4 gives a range of 0..4 with 4
     * selected, so the model constructor does not reject the value.
     */
    private JPanel createPreservationCapacityPanel()
    {
        JPanel panel = new JPanel();
        TitledBorder border = new TitledBorder(Resource.getString("DISK_POOL_PRESERVATION_CAPACITY_LABEL"));
        panel.setBorder(border);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Define the dedicated drives label
        JLabel drivesTextLabel = new JLabel(Resource.getString("DISK_POOL_DRIVES_DEDICATED_LABEL"));
        // The mnemonic and setLabelFor below let the keyboard shortcut move focus to the spinner.
        drivesTextLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_DRIVES_DEDICATED_MNEMONIC"));

        QuickHelpLabel preservationHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_PRESERVATION_CAPACITY"));

        // Define the dedicated drives edit area
        // JSpinner's value MUST be >= the smaller of MIN and current values AND
        // <= the larger of MAX and current values or an IllegalArgumentException
        // will be thrown.  This makes the model constructor robust.
        //
        m_DrivesSpinner = new JSpinner(
              new SpinnerNumberModel(
                  m_PreservationValue,
                  MIN_PRESERVATION,
                  Math.max(m_MaxPreservationValue, m_PreservationValue),
                  PRESERVATION_INCREMENT));
        // The preferred width plus 12 pixels becomes the maximum size, so GroupLayout keeps the
        // spinner narrow instead of stretching it across the column.
        Dimension prefSize = m_DrivesSpinner.getPreferredSize();
        prefSize.width += 12;
        m_DrivesSpinner.setMaximumSize(prefSize);

        // Setup of Labels and buddy controls for Accessability
        drivesTextLabel.setLabelFor(m_DrivesSpinner);

        layout.setHorizontalGroup
        (
            layout.createSequentialGroup()
                .addGap(12)                                         // Left 'margin'
                .addGroup
                (
                    layout.createParallelGroup()
                    .addGroup
                    (
                        layout.createSequentialGroup()
                        .addComponent(drivesTextLabel)
                        .addGap(6)
                        .addComponent(preservationHelpLabel)
                    )
                    .addComponent(m_DrivesSpinner)
                )
                .addGap(12)                                         // Right 'margin'
        );

        // Puts the label and help icon on one centered row with the spinner 6 pixels below. There
        // are 12 pixels of padding above and below.
        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addGap(12)                                      // Top spacing
                .addGroup
                (
                    layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(drivesTextLabel)
                    .addComponent(preservationHelpLabel)
                )
                .addGap(6)
                .addComponent(m_DrivesSpinner)
                .addGap(12)                                      // Bottom spacing
        );

        return panel;
    }

    /**
     * Builds three groups, one each for degraded reconstruction, critical reconstruction and
     * background operation. Each group has a label, a quick-help icon that names the array's
     * default priority, and a slider that starts at the pool's current priority. The type codes 1,
     * 2 and 3 passed to createSlider choose which default gets the special slider label.
     */
    private JPanel createModificationPrioritiesPanel()
    {
        JPanel modificationPrioritiesPanel = new JPanel();
        TitledBorder border = new TitledBorder(Resource.getString("DISK_POOL_MODIFICATION_PRIORITIES_LABEL"));
        modificationPrioritiesPanel.setBorder(border);
        GroupLayout layout = new GroupLayout(modificationPrioritiesPanel);
        modificationPrioritiesPanel.setLayout(layout);

        // Degraded reconstruction priority
        JLabel degradedReconstructionPriorityLabel = new JLabel(Resource.getString("DISK_POOL_DEGRADED_RECONSTRUCTION_PRIORITY_LABEL"));
        degradedReconstructionPriorityLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_DEGRADED_RECONSTRUCTION_PRIORITY_MNEMONIC"));

        // getPriorityString turns the numeric default into text for the {0} placeholder of the
        // help message. The same pattern is repeated for the other two priorities.
        String degradedMsg = MessageFormat.format(Resource.getString("DISK_POOL_QUICK_HELP_DEGRADED_RECONSTRUCTION_PRIORITY"),
                                                  DiskPoolUtils.getPriorityString(m_DefaultDegradedPriorityValue));
        QuickHelpLabel degradedReconstructionQuickHelpLabel = new QuickHelpLabel(degradedMsg);

        // Critical reconstruction priority
        JLabel criticalReconstructionLabel = new JLabel(Resource.getString("DISK_POOL_CRITICAL_RECONSTRUCTION_PRIORITY_LABEL"));
        criticalReconstructionLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_CRITICAL_RECONSTRUCTION_PRIORITY_MNEMONIC"));

        String criticalMsg = MessageFormat.format(Resource.getString("DISK_POOL_QUICK_HELP_CRITICAL_RECONSTRUCTION_PRIORITY"),
                                                  DiskPoolUtils.getPriorityString(m_DefaultCriticalPriorityValue));
        QuickHelpLabel criticalReconstructionQuickHelpLabel = new QuickHelpLabel(criticalMsg);

        // Background operation priority
        JLabel backgroundOperationLabel = new JLabel(Resource.getString("DISK_POOL_BACKGROUND_OPERATION_PRIORITY_LABEL"));
        backgroundOperationLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_BACKGROUND_OPERATION_PRIORITY_MNEMONIC"));

        String backgroundMsg = MessageFormat.format(Resource.getString("DISK_POOL_QUICK_HELP_BACKGROUND_OPERATION_PRIORITY"),
                                                    DiskPoolUtils.getPriorityString(m_DefaultBackgroundPriorityValue));
        QuickHelpLabel backgroundOperationQuickHelpLabel = new QuickHelpLabel(backgroundMsg);

        // Priority sliders (1 = degraded, 2 = critical, 3 = background)
        m_DegradedPrioritySlider = createSlider(1, m_DegradedPriorityValue);
        m_CriticalPrioritySlider = createSlider(2, m_CriticalPriorityValue);
        m_BackgroundPrioritySlider = createSlider(3, m_BackgroundPriorityValue);

        // Setup of Labels and buddy controls for Accessability
        degradedReconstructionPriorityLabel.setLabelFor(m_DegradedPrioritySlider);
        criticalReconstructionLabel.setLabelFor(m_CriticalPrioritySlider);
        backgroundOperationLabel.setLabelFor(m_BackgroundPrioritySlider);

        // All labels and sliders share one column between 12-pixel left and right margins, so the
        // sliders line up.
        layout.setHorizontalGroup
        (
            layout.createSequentialGroup()
                .addGap(12)                                         // Left 'margin'
                .addGroup
                (
                    layout.createParallelGroup()
                    .addGroup
                    (
                        layout.createSequentialGroup()
                        .addComponent(degradedReconstructionPriorityLabel)
                        .addGap(6)
                        .addComponent(degradedReconstructionQuickHelpLabel)
                    )
                    .addComponent(m_DegradedPrioritySlider)
                    .addGroup
                    (
                        layout.createSequentialGroup()
                        .addComponent(criticalReconstructionLabel)
                        .addGap(6)
                        .addComponent(criticalReconstructionQuickHelpLabel)
                    )
                    .addComponent(m_CriticalPrioritySlider)
                    .addGroup
                    (
                        layout.createSequentialGroup()
                        .addComponent(backgroundOperationLabel)
                        .addGap(6)
                        .addComponent(backgroundOperationQuickHelpLabel)
                    )
                    .addComponent(m_BackgroundPrioritySlider)
                )
                .addGap(12)                                         // Right 'margin'
        );

        // Each label is centered vertically against its help icon, with its slider directly below.
        // The three groups are separated by 12 pixels.
        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addGap(12)
                .addGroup
                (
                    layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(degradedReconstructionPriorityLabel)
                    .addComponent(degradedReconstructionQuickHelpLabel)
                )
                .addComponent(m_DegradedPrioritySlider)
                .addGap(12)
                .addGroup
                (
                    layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(criticalReconstructionLabel)
                    .addComponent(criticalReconstructionQuickHelpLabel)
                )
                .addComponent( m_CriticalPrioritySlider)
                .addGap(12)
                .addGroup
                (
                    layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(backgroundOperationLabel)
                    .addComponent(backgroundOperationQuickHelpLabel)
                )
                .addComponent( m_BackgroundPrioritySlider)
        );

        return modificationPrioritiesPanel;
    }

    /**
     * JSlider(0, 1, 5, value) builds a horizontal slider, since orientation 0 is
     * SwingConstants.HORIZONTAL, with range 1..5. A value outside 1..5 makes the range model throw
     * IllegalArgumentException. The int type code is wrapped in a DiskPoolPriorityType, whose
     * getValue drives the branch in setSliderPanel.
     */
    private JSlider createSlider(int sliderType, int defaultValue)
    {
        // Horizontal slider ranging from 1 to 5
        JSlider slider = new JSlider(0, 1, 5, defaultValue);
        setSliderPanel(slider,new DiskPoolPriorityType(sliderType));

        return slider;
    }

    /**
     * Turns on snapping, ticks and labels every 1 unit, then replaces the numeric labels with
     * priority names and marks the array default. A type code other than 1 or 2 falls through to
     * the background default.
     */
    private void setSliderPanel(JSlider slider, DiskPoolPriorityType sliderType)
    {
        slider.setSnapToTicks(true);
        slider.setValueIsAdjusting(true);
        slider.setPaintTicks(true);
        slider.setMajorTickSpacing(1);
        slider.setPaintLabels(true);

        // getLabelTable builds the standard numeric table on demand only when no table exists,
        // labels are painted and the major tick spacing is above zero. The setPaintLabels and
        // setMajorTickSpacing calls above must come first, or this returns null and the puts fail.
        Dictionary labelTable = slider.getLabelTable();

        // Puts replace the standard labels at positions 1..5 with the five priority names, lowest
        // to highest.
        labelTable.put(new Integer(1), new JLabel(Resource.getString("DISK_POOL_PRIORITY_LOWEST")));
        labelTable.put(new Integer(2), new JLabel(Resource.getString("DISK_POOL_PRIORITY_LOW")));
        labelTable.put(new Integer(3), new JLabel(Resource.getString("DISK_POOL_PRIORITY_MEDIUM")));
        labelTable.put(new Integer(4), new JLabel(Resource.getString("DISK_POOL_PRIORITY_HIGH")));
        labelTable.put(new Integer(5), new JLabel(Resource.getString("DISK_POOL_PRIORITY_HIGHEST")));

        // Overwrites the entry at the default position with the DISK_POOL_PRIORITY_DEFAULT_LABEL
        // pattern filled with that priority's name. For example, a degraded default of 3 replaces
        // the DISK_POOL_PRIORITY_MEDIUM text at position 3.
        if (sliderType.getValue() == 1)
        {
            labelTable.put(new Integer(m_DefaultDegradedPriorityValue),
                           new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                           DiskPoolUtils.getPriorityString(m_DefaultDegradedPriorityValue))));
        }
        else if(sliderType.getValue() == 2)
        {
            labelTable.put(new Integer(m_DefaultCriticalPriorityValue),
                           new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                           DiskPoolUtils.getPriorityString(m_DefaultCriticalPriorityValue))));
        }
        else
        {
            labelTable.put(new Integer(m_DefaultBackgroundPriorityValue),
                           new JLabel(MessageFormat.format(Resource.getString("DISK_POOL_PRIORITY_DEFAULT_LABEL"),
                                                           DiskPoolUtils.getPriorityString(m_DefaultBackgroundPriorityValue))));
        }

        // A minimum of 500 by 70 gives the five text labels room so they do not overlap.
        slider.setMinimumSize(new Dimension(ChangeDiskPoolSettingsDialog.SlIDER_PANEL_MINIMUM_WIDTH, ChangeDiskPoolSettingsDialog.SLIDER_PANEL_MINIMUM_HEIGHT));
        // Hands the edited table back to the slider so it uses the replaced labels.
        slider.setLabelTable(labelTable);

    }

    /**
     * Runs inside the update task. It sends only the thresholds that differ from the baselines,
     * choosing an order that never leaves the stored warning value at or above the stored critical
     * value. Any exception from the facade propagates and ends the task before the priorities are
     * sent.
     */
    private void setDiskPoolThresholds() throws Exception
    {
        int warningThresholdSpinnerValue = m_NotificationPanel.getWarningThresholdSpinnerValue();
        int criticalThresholdSpinnerValue = m_NotificationPanel.getCriticalThresholdSpinnerValue();

        /*
         *
         *  This snippet of code determines if the user has increased the Value of the Warning threshold such that it would then
         *  be the same as or more than the value of the Critical threshold.  If that is the case then care must be taken to perform
         *  the changes to the threshold, in such a way that the Warning threshold change would not override and throw an exception
         *  when changed.
         *  Threshold types: 1 = warning, 2 = critical.
         */
        if( warningThresholdSpinnerValue >= m_CriticalThresholdValue)
        {
            // The new warning would reach or pass the old critical, so critical goes first. For
            // example, with warning 50, critical 85 and new values 90 and 95: critical is set to
            // 95 first, then warning to 90. The reverse order would briefly store warning 90 above
            // critical 85.
            if(criticalThresholdSpinnerValue != m_CriticalThresholdValue)
            {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(2),criticalThresholdSpinnerValue , m_DiskPool);
            }
            if(warningThresholdSpinnerValue != m_WarningThresholdValue)
            {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(1),warningThresholdSpinnerValue , m_DiskPool);
            }
        }
        else
        {
           // Otherwise warning goes first. For example, with old values 50 and 85 and new values
           // 40 and 45: warning drops to 40 before critical drops to 45. The reverse order would
           // briefly store critical 45 below warning 50.
           if(warningThresholdSpinnerValue != m_WarningThresholdValue)
           {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(1),warningThresholdSpinnerValue , m_DiskPool);
           }
           if(criticalThresholdSpinnerValue != m_CriticalThresholdValue)
           {
                m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(2),criticalThresholdSpinnerValue , m_DiskPool);
           }
        }

    }

    /**
     * Background work started from OK. It applies thresholds, then the three priorities, then the
     * reserved count, and closes the dialog only at the end. If any facade call throws, the
     * remaining calls and the close are skipped, while changes already sent stay applied.
     */
    private class ChangeDiskPoolSettingsTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean isLocalAgentExpected, boolean isProxyExpected)
            throws Exception
        {

            //
            // Update the thresholds if necessary
            //
            setDiskPoolThresholds();

            //
            // Update the priorities if necessary.
            //
            if (m_DegradedPriorityValue != m_DegradedPrioritySlider.getValue() )
            {
                // A priority is sent only when its slider has moved away from the value read at
                // open. The same rule applies to the critical and background priorities below.
                m_Facade.setDiskPoolDegradedOpPriority( m_DegradedPrioritySlider.getValue(),  m_DiskPool);
            }

            if (m_CriticalPriorityValue != m_CriticalPrioritySlider.getValue() )
            {
                m_Facade.setDiskPoolCriticalOpPriority( m_CriticalPrioritySlider.getValue(),  m_DiskPool);
            }
            if (m_BackgroundPriorityValue != m_BackgroundPrioritySlider.getValue() )
            {
                m_Facade.setDiskPoolBackgroundOpPriority( m_BackgroundPrioritySlider.getValue(),  m_DiskPool);
            }

            //
            // Update the reserved preservation value if necessary.
            //
            Integer reservedCount = (Integer) m_DrivesSpinner.getValue();

            // The spinner value is compared as an int with the count read at open. An unchanged
            // count, including an unchanged zero, sends nothing.
            if (m_PreservationValue != reservedCount.intValue() )
            {
                m_Facade.setDiskPoolReservedDriveCount( reservedCount,  m_DiskPool);
            }

            // Finally close the dialog
            ChangeDiskPoolSettingsDialog.this.close();

            return null;
        }
    }
}
