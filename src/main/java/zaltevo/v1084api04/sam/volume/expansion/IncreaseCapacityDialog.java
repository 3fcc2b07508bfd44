/*
 * Drives a modal dialog that lets the user grow a volume's capacity, optionally adding drives to
 * its volume group first. The entry point is showDialog, which builds the components and then runs
 * CheckCapacityTask. That task checks whether the group has free extents or candidate drives and
 * asks the storage array for the maximum expansion capacity. It then shows either a no-capacity
 * message or, after an optional OS warning, this dialog. Choosing drives runs GetDVECapacityTask
 * to recompute the limit, and OK runs ExpandVolumeTask, which sends m_DrivesToAdd and
 * m_FinalCapacity to the array.
 */
package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeCapacityPanel;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IncreaseCapacityDialog extends ParentModalDialogV2 {

    private static final TraceComponent DVE_TRACE = Trace.getComponent(61);

    /**
     * Headroom at or below this many bytes is treated as no free capacity by updateFreeCapacity.
     */
    private static final long FREE_CAPACITY_THRESHHOLD = 1048576L; // 1 MB
    private Window m_Parent;

    private VolumeInfo                     m_Volume;
    private StorageArrayFacade             m_SAFacade;
    private HelpBroker                     m_HelpBroker;
    /**
     * Largest total capacity the array reports for the volume, with m_DrivesToAdd or with no
     * drives; free capacity is this minus m_CurrentCapacity.
     */
    private long                           m_MaxExpansionCapacity;
    private long                           m_FreeCapacity;

    private long                           m_CurrentCapacity;
    /**
     * Target total capacity that ExpandVolumeTask sends, recomputed by the capacity panel's change
     * listener and by GetDVECapacityTask.
     */
    private long                           m_FinalCapacity;

    private VolumeCapacityPanel            m_AdditionalCapacityPanel;
    private JLabel                         m_CapacityChangeInfoLabel;
    private JLabel                         m_DrivesToAddLabel;
    private JLabel                         m_FinalCapacityLabel;
    /**
     * Created eagerly and kept as a field so updateFreeCapacity can rewrite its text after the
     * attributes box was built with the initial value.
     */
    private JLabel                         m_FreeCapacityValueLabel = new JLabel();
    private JButton                        m_AddDrivesButton;
    /**
     * When true, CheckCapacityTask shows an OK/Cancel warning first and opens this dialog only on
     * OK; subclasses can turn it off.
     */
    private boolean                        m_ShowOSWarningDialog    = true;
    /**
     * Kept so AddDrivesDialogPanelListener can read its cancel state and selected drives after it
     * closes.
     */
    private DVEAddDrivesDialog             m_AddDrivesDialog;
    private boolean                        m_WembleyTrayAttached;
    /**
     * Stays null until an add-drives dialog is confirmed; null is passed as is to
     * calculateDVECapacity and startVolumeExpansion.
     */
    private DriveInfo[]                    m_DrivesToAdd;

    public IncreaseCapacityDialog(Window parent,
                                  HelpBroker helpBroker,
                                  StorageArrayFacade saFacade,
                                  VolumeInfo volume) {
        // No content panel is passed here; initializeComponents supplies it later through
        // setContentPanel.
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_Parent = parent;
        m_Volume = volume;
        m_HelpBroker = helpBroker;
        m_SAFacade = saFacade;
        // Snapshot of the volume size, used as the base for free and final capacity.
        m_CurrentCapacity = volume.getCapacity();
        m_WembleyTrayAttached = VolumeUtils.isWembleyTrayExists(m_SAFacade.getStorageArrayInfo().getTrayInfos());
        addHelpButton(helpBroker);
        setHelpString("vol_increase_vg");
        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        // Pressing OK runs ExpandVolumeTask through a busy task owned by this dialog.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandVolumeTask(), this));
    }

    /**
     * Builds the components and shows the dialog if the capacity can be increased.
     */
    public void showDialog() {
        // Components must exist before the task starts, because checkFreeCapacity and
        // updateFreeCapacity write to the button, labels and capacity panel.
        initializeComponents();
        TaskFactory.createBackgroundBusyTask(new CheckCapacityTask(), m_Parent).run();
    }

    /**
     * Builds the GroupBox UI component that displays the attributes of the selected Volume
     */
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        // Create the labels
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel nameValueLabel = new JLabel(m_Volume.getDisplayLabel());
        JLabel capLabel = new JLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL"));
        JLabel capValueLabel = new JLabel(DisplayCapacity.format(m_CurrentCapacity, true).toString());
        JLabel freeCapLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        // When called from showDialog, m_FreeCapacity has not been computed yet, so the label
        // starts at its default value and is rewritten by updateFreeCapacity.
        m_FreeCapacityValueLabel.setText(DisplayCapacity.format(m_FreeCapacity, true).toString());

        JPanel labelPanel = new JPanel();
        GroupLayout layout = new GroupLayout(labelPanel);
        labelPanel.setLayout(layout);
        // Two columns, captions then values, with the three rows aligned vertically below.
        layout.setHorizontalGroup(
            layout.createSequentialGroup().
                addGroup(
                    layout.createParallelGroup().
                        addComponent(nameLabel).
                        addComponent(capLabel).
                        addComponent(freeCapLabel)
                ).
                addPreferredGap((LayoutStyle.ComponentPlacement.RELATED)).
                addGroup(
                    layout.createParallelGroup().
                        addComponent(nameValueLabel).
                        addComponent(capValueLabel).
                        addComponent(m_FreeCapacityValueLabel)
                )
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup().
                addGroup(
                    layout.createParallelGroup().
                        addComponent(nameLabel).
                        addComponent(nameValueLabel)
                ).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(
                    layout.createParallelGroup().
                        addComponent(capLabel).
                        addComponent(capValueLabel)
                ).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(
                    layout.createParallelGroup().
                        addComponent(freeCapLabel).
                        addComponent(m_FreeCapacityValueLabel) 
                )
        );

        GroupBox volumeAttributesGroupBox =
            new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"),
                         labelPanel);
        return volumeAttributesGroupBox;
    }

    /**
     * Provides a way for the subclass to access the m_FreeCapacityValueLabel.
     */
    protected JLabel getFreeCapacityValueLabel() {
        return m_FreeCapacityValueLabel;
    }
    
    /**
     * Builds the text for m_FinalCapacityLabel.
     */
    protected String getFinalCapacityLabelText(long finalCapacity) {
        // The resource pattern receives the formatted capacity as argument {0}.
        return MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                                    DisplayCapacity.format(finalCapacity, true));
    }
    
    /**
     * Sets whether the OS-specific warning dialog is shown before this dialog.
     */
    protected void setShowOSWarningDialog(boolean shouldShow) {
        m_ShowOSWarningDialog = shouldShow;
    }
    
    /**
     * Determines whether any free capacity exists.
     */
    private boolean checkFreeCapacity(VolumeInfo volume, StorageArrayFacade saFacade) throws ManagementOperationFailedException {
        // Returns true when the volume group has at least one free extent or buildDriveList
        // returns at least one drive. For example, no free extents but two candidate drives still
        // allows an increase.
        boolean canIncreaseCapacity = false;
        boolean hasFreeExtents = true;
        boolean hasAvailableDrives = true;
        // Check for free extents in the volume group
        VolumeGroupInfo volumeGroup = volume.getVolumeGroupInfo();
        // An empty free-extent array for this group means no space can come from the group itself.
        if(saFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()).length == 0)
        {
            hasFreeExtents = false;
        }
        // Candidate drives that could be added to the group; their count alone decides whether Add
        // Drives is enabled.
        DriveInfo[] drives = VolumeUtils.buildDriveList(saFacade, volume.getVolumeGroupInfo());
        if(drives.length > 0)
        {
            hasAvailableDrives = true;
        }
        else
        {
            hasAvailableDrives = false;
        }
        // Update the add-drives controls on the event thread
        final boolean hasDrives = hasAvailableDrives;
        // The button and label are changed through invokeLater so the Swing updates run on the
        // event thread; this needs initializeComponents to have created both components.
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    m_AddDrivesButton.setEnabled(hasDrives);
                    m_CapacityChangeInfoLabel.setText(hasDrives ? Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES") : Resource.getString("INCREASE_CAP_NO_FREE_DRIVES"));
                }
            });
        canIncreaseCapacity = (hasFreeExtents || hasAvailableDrives);
        return canIncreaseCapacity;
    }
    
    /**
     * buildCapacityChangeGroupBox must run before the content panel is built, because it creates
     * m_AdditionalCapacityPanel, which is passed to that panel's constructor.
     */
    private void initializeComponents() {
        // Volume Attributes box
        GroupBox volumeAttributesBox = buildVolumeAttributesGroupBox();
        // Capacity Change box
        GroupBox capacityChangeBox = buildCapacityChangeGroupBox();
        // Note Message
        JPanel notePanel = buildNotePanel();
        // Main Panel
        IncreaseCapacityContentPanel mainPanel = new IncreaseCapacityContentPanel(this,
                m_AdditionalCapacityPanel, m_Volume);
        GroupLayout layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        layout.setHorizontalGroup(
           layout.createParallelGroup().
               addComponent(volumeAttributesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
               addComponent(capacityChangeBox).
               addComponent(notePanel)
        );
        layout.setVerticalGroup(
           layout.createSequentialGroup().
               addComponent(volumeAttributesBox).
               addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
               addComponent(capacityChangeBox).
               addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
               addComponent(notePanel)
        );
        setContentPanel(mainPanel);
    }
    
    private JPanel buildNotePanel() {
        // Disk-pool volumes get the short note and all other volumes get the long note.
        String noteString = m_Volume.getVolumeGroupInfo().isDiskPool() ? Resource.getString("INCREASE_CAPACITY_SHORT_NOTE") :
            Resource.getString("INCREASE_CAPACITY_LONG_NOTE");
        JLabel noteLabel = new JLabel(noteString);
        JPanel row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        row.add(noteLabel);
        return row;
    }

    /**
     * Disk-pool volumes show only the capacity panel and the final-capacity label. Other volumes
     * also get the info label, the drive-location rows and the Add Drives button.
     */
    private GroupBox buildCapacityChangeGroupBox() {
        boolean isVGVolume = !m_Volume.getVolumeGroupInfo().isDiskPool();
        // First Row
        m_CapacityChangeInfoLabel = new JLabel(Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        // Second Row
        JLabel driveLocationHeaderLabel = new JLabel(m_WembleyTrayAttached ? Resource.getString("INCREASE_CAP_DRIVES_TO_ADD_WEMBLEY_ATTACHED")
                                                                           : Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
        m_DrivesToAddLabel = new JLabel(Resource.getString("INCREASE_CAP_NONE"));
        // Fourth Row
        m_FinalCapacityLabel = new JLabel(getFinalCapacityLabelText(m_CurrentCapacity));
        // Third Row
        m_AdditionalCapacityPanel = new VolumeCapacityPanel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"),
                Resource.getString("INCREASE_CAP_UNITS"), 
                Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"),
                Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"),
                Resource.getString("INCREASE_CAP_INCREASE_CAP_QUICK_HELP"));
        m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic(Resource.getChar("INCREASE_CAP_ADD_DRIVES_BUTTON_MNEMONIC"));

        JPanel rowPanel = new JPanel();
        GroupLayout layout = new GroupLayout(rowPanel);
        rowPanel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup;
        GroupLayout.SequentialGroup verticalGroup;
        horizontalGroup = layout.createParallelGroup();
        layout.setHorizontalGroup(horizontalGroup);
        // Every isVGVolume branch on the horizontal side has a matching branch on the vertical
        // side, because GroupLayout requires each component to appear in both axis groups.
        if (isVGVolume) {
            horizontalGroup.addComponent(m_CapacityChangeInfoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                        addComponent(driveLocationHeaderLabel).
                        addComponent(m_DrivesToAddLabel);
        }
        // The capacity panel sits in its own sequential row so the Add Drives button can follow it
        // on the same line.
        GroupLayout.SequentialGroup secondLevel = layout.createSequentialGroup();
        secondLevel.addComponent(m_AdditionalCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
        horizontalGroup.addGroup(secondLevel);
        if (isVGVolume) {
            secondLevel.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                            addComponent(m_AddDrivesButton);
        }
        horizontalGroup.addComponent(m_FinalCapacityLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        verticalGroup = layout.createSequentialGroup();
        layout.setVerticalGroup(verticalGroup);
        if (isVGVolume) {
            verticalGroup.addComponent(m_CapacityChangeInfoLabel).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(driveLocationHeaderLabel).
                        addComponent(m_DrivesToAddLabel).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        }
        // Trailing alignment lines the button up with the bottom edge of the capacity panel.
        GroupLayout.ParallelGroup thirdLevel = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        thirdLevel.addComponent(m_AdditionalCapacityPanel);
        verticalGroup.addGroup(thirdLevel);
        if (isVGVolume) {
            thirdLevel.addComponent(m_AddDrivesButton);
        }
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(m_FinalCapacityLabel);
        m_AddDrivesButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    // A new add-drives dialog is created on each click and replaces the stored
                    // reference.
                    m_AddDrivesDialog = new DVEAddDrivesDialog(IncreaseCapacityDialog.this, m_SAFacade, m_Volume.getVolumeGroupInfo(), m_HelpBroker);
                    m_AddDrivesDialog.addDialogPanelListener(new AddDrivesDialogPanelListener());
                }
            });
        m_AdditionalCapacityPanel.setChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent changeEvent) {
                    // Adds the requested increase to the volume's size; for example, a 100 GB
                    // volume with a 20 GB increase gives 120 GB.
                    m_FinalCapacity = m_AdditionalCapacityPanel.getCapacity() + m_Volume.getCapacity();
                    m_FinalCapacityLabel.setText(getFinalCapacityLabelText(m_FinalCapacity));
                }
            });

        return new GroupBox(Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT"), rowPanel);
    }

    private String buildDrivesToAddString(DriveInfo[] drivesToAdd) {
        // Null or empty selections show the "none" text instead of a location list.
        return ((drivesToAdd == null) || (drivesToAdd.length == 0)) ? Resource.getString("INCREASE_CAP_NONE") : VolumeUtils.buildDriveLocationString(m_WembleyTrayAttached, drivesToAdd);
    }

    /**
     * Updates m_FreeCapacity and the GUI components that display it.
     */
    private void updateFreeCapacity() {
        // For example, max 12 GB and current 10 GB leaves 2 GB free, while a difference of
        // 1,000,000 bytes is within the 1,048,576-byte threshold and gives 0.
        if ((m_MaxExpansionCapacity - m_CurrentCapacity) > FREE_CAPACITY_THRESHHOLD) {
            m_FreeCapacity =  m_MaxExpansionCapacity - m_CurrentCapacity;
        } else {
            DVE_TRACE.println(Level.WARNING, "IncreaseCapacityDialog: free capacity was set to 0 since only " +
                              "1MB or less is available.");
            // Treat 1 MB or less as no free capacity
            m_FreeCapacity = 0;
        }
        m_FreeCapacityValueLabel.setText(DisplayCapacity.format(m_FreeCapacity, true).toString());
        // The capacity panel's range is limited to zero through the free capacity, so the increase
        // cannot go past what the array reported.
        m_AdditionalCapacityPanel.setCapacityBounds(0, m_FreeCapacity);
    }

    /**
     * Decides whether the dialog should appear at all and, when it should, loads the maximum
     * expansion capacity with no extra drives.
     */
    private class CheckCapacityTask extends AbstractTask<Boolean> {

        protected Boolean doTask(boolean isCancelled,
                                 boolean isInterrupted) throws Exception {
            if (checkFreeCapacity(m_Volume, m_SAFacade)) {
                DVE_TRACE.println(Level.INFO, "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
                // Null drives means the maximum is computed for the volume's current group as it
                // stands.
                m_MaxExpansionCapacity = m_SAFacade.calculateDVECapacity(m_Volume, null);
                return true;
            } else {
                DVE_TRACE.println(Level.WARNING, "IncreaseCapacityDialog was not shown because there was no available capacity.");
                // The information dialog is posted through invokeLater so it is built on the Swing
                // event thread; returning false then stops done from opening this dialog.
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                ParentModalDialogV2 noFreeCapacityDlg = new ParentModalDialogV2(m_Parent, DialogPanel.ButtonOption.OK,
                                        new MessageContentPanel(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"),
                                                                 MessageContentPanel.IconOption.INFORMATION));
                                noFreeCapacityDlg.setTitle(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"));
                                noFreeCapacityDlg.setVisible(true);
                            }
                        }
                );
                return false;
            }
        }
        
        protected void done() {
            // If doTask threw, nothing is shown and the dialog stays hidden.
            if (hasErrorOccurred()) {
                return;
            }
            try {
                Boolean shouldShow = get();
                if (!shouldShow)
                    return;

                // Free capacity must be set before the dialog becomes visible so the label and
                // panel bounds reflect the array's value.
                updateFreeCapacity();
                if (m_ShowOSWarningDialog) {
                    final ParentModalDialogV2 osWarningDialog = new ParentModalDialogV2(m_Parent, DialogPanel.ButtonOption.OK_CANCEL,
                                    new MessageContentPanel(Resource.getString("DVE_WARNING_MB_TEXT"), MessageContentPanel.IconOption.WARNING));
                    osWarningDialog.setTitle(Resource.getString("DVE_WARNING_MB_TITLE"));
                    osWarningDialog.addHelpButton(m_HelpBroker);
                    osWarningDialog.setHelpString("dve_OS_specific");
                    osWarningDialog.addDialogPanelListener(
                            new DialogPanelListener() {
                                public void panelClosed(DialogPanelEvent panelEvent) {
                                    // Only an OK response opens this dialog, so Cancel abandons
                                    // the whole operation.
                                    if (osWarningDialog.getResponse().equals(DialogPanel.OK_LABEL)) {
                                        IncreaseCapacityDialog.this.setVisible(true);
                                    }
                                }
                            }
                            );
                    osWarningDialog.setVisible(true);
                } else {
                    IncreaseCapacityDialog.this.setVisible(true);
                }
            } catch (Exception e) {
                // Failures from get or while building the warning dialog are only traced, which
                // leaves this dialog unshown.
                DVE_TRACE.printStackTrace(Level.WARNING, e);
            }
        }
    }

    /**
     * Recomputes the expansion limit after drives are chosen and fills the panel with the full
     * amount that is now free.
     */
    private class GetDVECapacityTask extends AbstractTask<Void> {
        protected Void doTask(boolean isCancelled, boolean isInterrupted) throws Exception {
            DVE_TRACE.println(Level.INFO, "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
            m_MaxExpansionCapacity = m_SAFacade.calculateDVECapacity(m_Volume, m_DrivesToAdd);
            // A zero maximum is turned into a failure, so done skips its updates and the previous
            // values stay in place.
            if (m_MaxExpansionCapacity == 0) {
                throw new ManagementOperationFailedException(new JALReturnCode(1031));
            }
            return null;
        }

        protected void done() {
            if (hasErrorOccurred())
                return;
            updateFreeCapacity();
            // The requested increase defaults to all free capacity, so for a 100 GB volume with a
            // 150 GB maximum the panel holds 50 GB.
            m_AdditionalCapacityPanel.setCapacity(m_FreeCapacity);
            // Set here as well as in the change listener, in case setCapacity does not trigger
            // that listener.
            m_FinalCapacity = m_FreeCapacity + m_CurrentCapacity;
            m_FinalCapacityLabel.setText(getFinalCapacityLabelText(m_FinalCapacity));
            // Shows the chosen drive locations, or the "none" text when the selection is null or
            // empty.
            m_DrivesToAddLabel.setText(buildDrivesToAddString(m_DrivesToAdd));
        }
    }
        
    /**
     * Commit action for OK; if no drives were added, m_DrivesToAdd is still null when sent.
     */
    private class ExpandVolumeTask extends AbstractTask<Void> {
        protected Void doTask(boolean isCancelled,
                              boolean isInterrupted) throws Exception {
            DVE_TRACE.println(Level.INFO, "IncreaseCapacityDialog: sending volume expansion request to the storage array.");
            m_SAFacade.startVolumeExpansion(m_Volume, m_DrivesToAdd, m_FinalCapacity);
            return null;
        }
    }
    
    private class AddDrivesDialogPanelListener implements DialogPanelListener {
        public void panelClosed(DialogPanelEvent panelEvent) {
            // A cancelled add-drives dialog leaves the current drive selection and capacities
            // unchanged.
            if (!m_AddDrivesDialog.isCancelled()) {
                m_DrivesToAdd = m_AddDrivesDialog.getDrives();
                // Update with new DVE capacity and set the final capacity.
                TaskFactory.createBackgroundBusyTask(new GetDVECapacityTask(), IncreaseCapacityDialog.this).run();
            }
        }
    }
}
