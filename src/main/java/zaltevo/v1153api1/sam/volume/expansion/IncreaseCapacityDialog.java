/*
 * Builds a modal dialog that lets a user grow a volume's capacity, optionally by adding drives to
 * the volume's group. showDialog builds the widgets and then runs CheckCapacityTask in the
 * background. That task checks for free extents or available drives and asks the array for the
 * maximum expanded capacity. Only then does it show this dialog, after an optional OS-dependency
 * warning. Choosing drives in the add-drives dialog runs GetDVECapacityTask, which recomputes the
 * maximum and refreshes the capacity panel bounds and labels. The commit action runs
 * ExpandVolumeTask with the chosen drives and final capacity. The capacity fields and
 * m_DrivesToAdd are shared between the Swing thread and these tasks.
 */
package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeCapacityPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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

/**
 * A parent-modal OK/Cancel dialog whose content is built by showDialog rather than the
 * constructor, so an instance shows nothing until showDialog is called.
 */
public class IncreaseCapacityDialog
    extends ParentModalDialogV2
{
    /**
     * Trace channel used for every warning and info message logged by the dialog and its tasks.
     */
    private static final TraceComponent DVE_TRACE = Trace.getComponent(61);
    /**
     * Free capacity at or below 1,048,576 bytes (1024 × 1024) is treated as zero by
     * updateFreeCapacity.
     */
    private static final long FREE_CAPACITY_THRESHHOLD = 1048576; // Threshold for 1 MB of free capacity

    private Window m_Parent;
    private VolumeInfo m_Volume;
    private StorageArrayFacade m_SAFacade;
    private HelpBroker m_HelpBroker;

    /**
     * Largest capacity the array reports this volume can reach. CheckCapacityTask and
     * GetDVECapacityTask write it in their background work, and updateFreeCapacity reads it in
     * done().
     */
    private long m_MaxExpansionCapacity;
    /**
     * Either m_MaxExpansionCapacity minus m_CurrentCapacity, or 0 when that difference is 1 MB or
     * less. It is also the upper bound given to the additional capacity panel.
     */
    private long m_FreeCapacity;
    /**
     * Read from the volume once, in the constructor, and not refreshed afterwards.
     */
    private long m_CurrentCapacity;
    /**
     * Capacity sent to startVolumeExpansion. It is set by the capacity panel's change listener and
     * by GetDVECapacityTask.done.
     */
    private long m_FinalCapacity;

    private VolumeCapacityPanel m_AdditionalCapacityPanel;

    private JLabel m_CapacityChangeInfoLabel;
    private JLabel m_DrivesToAddLabel;
    private JLabel m_FinalCapacityLabel;
    /**
     * Created with the object, so it already exists when buildVolumeAttributesGroupBox and
     * updateFreeCapacity set its text.
     */
    private JLabel m_FreeCapacityValueLabel = new JLabel();

    private JButton m_AddDrivesButton;
    /**
     * When true, CheckCapacityTask shows an OS warning first, and this dialog appears only if that
     * warning is answered with OK. setShowOSWarningDialog lets subclasses turn it off.
     */
    private boolean m_ShowOSWarningDialog = true;

    private DVEAddDrivesDialog m_AddDrivesDialog;

    /**
     * Computed from the array's tray infos in the constructor. It picks the drives-to-add label
     * wording and is passed to buildDriveLocationString.
     */
    private boolean m_WembleyTrayAttached = false;

    /**
     * Null until the add-drives dialog closes without being cancelled. It is passed to both
     * calculateDVECapacity and startVolumeExpansion.
     */
    private DriveInfo[] m_DrivesToAdd;
    
    /**
     * Only records the inputs and sets up help, title and the commit action. No content is built
     * here.
     */
    public IncreaseCapacityDialog(Window parent, HelpBroker helpBroker, StorageArrayFacade facade,
                                  VolumeInfo selectedVolume)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Parent = parent;
        m_Volume = selectedVolume;
        m_HelpBroker = helpBroker;
        m_SAFacade = facade;
        m_CurrentCapacity = selectedVolume.getCapacity();

        m_WembleyTrayAttached = VolumeUtils.isWembleyTrayExists(m_SAFacade.getStorageArrayInfo().getTrayInfos());
        addHelpButton(helpBroker);
        setHelpString("GUID-A395FE12-C7B7-4ED6-8A9F-8E14B2AC401F");
        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        // ExpandVolumeTask, wrapped as a background busy task owned by this dialog, becomes the
        // commit action.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandVolumeTask(), this));
    }

    /**
     * The components must be built before the check task runs. checkFreeCapacity and
     * CheckCapacityTask.done touch m_AddDrivesButton, m_CapacityChangeInfoLabel and
     * m_AdditionalCapacityPanel, which are null until initializeComponents runs.
     */
    public void showDialog()
    {
        initializeComponents();

        // Once we've built all of our dialog components, run the task that
        // checks to make sure we have free capacity to increase.
        TaskFactory.createBackgroundBusyTask(new CheckCapacityTask(), m_Parent).run();
    }

    /**
     * When called from showDialog, m_FreeCapacity is still 0, so the free-capacity label first
     * shows zero. updateFreeCapacity later rewrites that same label.
     */
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel volumeName = new JLabel(m_Volume.getDisplayLabel());
        JLabel currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL"));
        JLabel volumeCapacity = new JLabel(DisplayCapacity.format(m_CurrentCapacity, true).toString());
        JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        m_FreeCapacityValueLabel.setText(DisplayCapacity.format(m_FreeCapacity, true).toString());

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(nameLabel)
                .addComponent(currentCapacityLabel)
                .addComponent(freeCapacityLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(volumeName)
                .addComponent(volumeCapacity)
                .addComponent(m_FreeCapacityValueLabel)));

        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(nameLabel)
                .addComponent(volumeName))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(currentCapacityLabel)
                .addComponent(volumeCapacity))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(freeCapacityLabel)
                .addComponent(m_FreeCapacityValueLabel)));

        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
    }

    protected JLabel getFreeCapacityValueLabel() {
        return m_FreeCapacityValueLabel;
    }

    /**
     * Fills the localized final-capacity pattern with the capacity formatted by DisplayCapacity.
     */
    protected String getFinalCapacityLabelText(long capacity) {
        return MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                DisplayCapacity.format(capacity, true));
    }

    protected void setShowOSWarningDialog(boolean show) {
        m_ShowOSWarningDialog = show;
    }
    /**
     * Returns true if the volume group has at least one free extent or buildDriveList yields at
     * least one drive. For example, no free extents but two drives gives true, with the add-drives
     * button enabled. It is called from CheckCapacityTask.doTask, so the widget changes are queued
     * with invokeLater instead of made directly.
     */
    private boolean checkFreeCapacity(VolumeInfo volume, StorageArrayFacade saFacade)
        throws ManagementOperationFailedException
    {
       boolean freeExtentsAvailable = true;
       VolumeGroupInfo volumeGroup = volume.getVolumeGroupInfo();
       if(saFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()).length == 0)
       {
           freeExtentsAvailable = false;
       }
       // Final so the anonymous Runnable below can capture it.
       final boolean drivesAvailable = VolumeUtils.buildDriveList(saFacade, volume.getVolumeGroupInfo()).length > 0;

        // Disable the add drives button if there are no available drives.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_AddDrivesButton.setEnabled(drivesAvailable);
                m_CapacityChangeInfoLabel.setText(drivesAvailable
                            ? Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES")
                            : Resource.getString("INCREASE_CAP_NO_FREE_DRIVES"));
            }
        });

       // False only when both sources are empty, which makes CheckCapacityTask show the
       // no-capacity message instead of this dialog.
       return freeExtentsAvailable || drivesAvailable;
    }

    /**
     * buildCapacityChangeGroupBox must run before the content panel is constructed, because it
     * creates m_AdditionalCapacityPanel, which is handed to IncreaseCapacityContentPanel.
     */
    private void initializeComponents() {
        GroupBox volumeAttributesGroupBox = buildVolumeAttributesGroupBox();
        GroupBox capacityChangeGroupBox = buildCapacityChangeGroupBox();
        JPanel notePanel = buildNotePanel();
        IncreaseCapacityContentPanel contentPanel
                = new IncreaseCapacityContentPanel(this, m_AdditionalCapacityPanel,
                m_Volume);

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(volumeAttributesGroupBox, -1, -1, Short.MAX_VALUE)
            .addComponent(capacityChangeGroupBox)
            .addComponent(notePanel)
        );

        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(volumeAttributesGroupBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(capacityChangeGroupBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(notePanel)
        );
        setContentPanel(contentPanel);
    }

    private JPanel buildNotePanel() {
        // Disk-pool volume groups get the short note and all other groups get the long one.
        JLabel noteLabel = new JLabel(m_Volume.getVolumeGroupInfo().isDiskPool()
                        ? Resource.getString("INCREASE_CAPACITY_SHORT_NOTE")
                        : Resource.getString("INCREASE_CAPACITY_LONG_NOTE"));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(noteLabel);
        return panel;
    }

    private GroupBox buildCapacityChangeGroupBox()
    {
        // For disk pools the info label, drive labels and add-drives button are still created but
        // never added to the layout. Only the capacity panel and the final-capacity label are
        // visible.
        boolean showAddDrivesSection = !m_Volume.getVolumeGroupInfo().isDiskPool();
        
        m_CapacityChangeInfoLabel = new JLabel(Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));

        JLabel additionalDrivesLabel =
            new JLabel(m_WembleyTrayAttached
                            ? Resource.getString("INCREASE_CAP_DRIVES_TO_ADD_WEMBLEY_ATTACHED")
                            : Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
        m_DrivesToAddLabel = new JLabel(Resource.getString("INCREASE_CAP_NONE"));
        m_FinalCapacityLabel = new JLabel(getFinalCapacityLabelText(m_CurrentCapacity));
        m_AdditionalCapacityPanel
            = new VolumeCapacityPanel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"),
                Resource.getString("INCREASE_CAP_UNITS"),
                Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"),
                Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"),
                Resource.getString("INCREASE_CAP_INCREASE_CAP_QUICK_HELP"));

        m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic(Resource.getChar("INCREASE_CAP_ADD_DRIVES_BUTTON_MNEMONIC"));

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup();
        layout.setHorizontalGroup(horizontalGroup);
        
        // The add drives section is only laid out for non disk pool volume groups.
        if (showAddDrivesSection)
          horizontalGroup.addComponent(m_CapacityChangeInfoLabel, -1, -1, Short.MAX_VALUE)
          .addComponent(additionalDrivesLabel)
          .addComponent(m_DrivesToAddLabel);
       
        // Kept in a variable so the add-drives button can be appended to the same row only when
        // that section is shown.
        GroupLayout.SequentialGroup addDrivesButtonSeqGroup;
        horizontalGroup
            .addGroup(addDrivesButtonSeqGroup = layout.createSequentialGroup()
                .addComponent(m_AdditionalCapacityPanel, GroupLayout.PREFERRED_SIZE, 
                                   GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        if (showAddDrivesSection)
          addDrivesButtonSeqGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_AddDrivesButton);
       
        horizontalGroup.addComponent(m_FinalCapacityLabel, -1, -1, Short.MAX_VALUE);

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setVerticalGroup(verticalGroup);

        if (showAddDrivesSection)
          verticalGroup.addComponent(m_CapacityChangeInfoLabel)
          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
          .addComponent(additionalDrivesLabel)
          .addComponent(m_DrivesToAddLabel)
          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);

        GroupLayout.ParallelGroup addDrivesButtonParGroup;
        // TRAILING aligns the bottom edges of the capacity panel and the add-drives button in that
        // row.
        verticalGroup.addGroup(addDrivesButtonParGroup
                = layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(m_AdditionalCapacityPanel));
        
        if (showAddDrivesSection)
          addDrivesButtonParGroup.addComponent(m_AddDrivesButton);

        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_FinalCapacityLabel);

        // Each click builds a new DVEAddDrivesDialog and replaces m_AddDrivesDialog, so
        // AddDrivesDialogPanelListener always reads the most recent one.
        m_AddDrivesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Open the Add Free Drives dialog where users can choose drives to advance the DVE.
                m_AddDrivesDialog
                    = new DVEAddDrivesDialog(IncreaseCapacityDialog.this,
                        m_SAFacade, m_Volume.getVolumeGroupInfo(), m_HelpBroker);
                m_AddDrivesDialog.addDialogPanelListener(new AddDrivesDialogPanelListener());
            }
        });
        
        // Update the final capacity label whenever the capacity changes on the additional capacity panel.
        m_AdditionalCapacityPanel.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Final capacity is the panel's additional amount plus the volume's capacity. For
                // example, 5 GB added to a 60 GB volume gives 65 GB.
                m_FinalCapacity = m_AdditionalCapacityPanel.getCapacity() + m_Volume.getCapacity();
                m_FinalCapacityLabel.setText(getFinalCapacityLabelText(m_FinalCapacity));
            }
        });
        return new GroupBox( Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT"), panel );
    }

    /**
     * Null and empty selections both display the "none" text. Otherwise the drive locations are
     * formatted with the tray flag.
     */
    private String buildDrivesToAddString(DriveInfo[] drives) {
        // No drives selected.
        if(drives == null || drives.length == 0) {
            return Resource.getString("INCREASE_CAP_NONE");
        }
        return VolumeUtils.buildDriveLocationString(m_WembleyTrayAttached, drives);
    }

    /**
     * Example: a 100 GB maximum and a 60 GB volume give 40 GB free. A maximum only 512 KB above
     * the current size gives 0.
     */
    private void updateFreeCapacity() {
        // Treat 1 MB or less of free capacity as no free capacity.
        if (m_MaxExpansionCapacity - m_CurrentCapacity > FREE_CAPACITY_THRESHHOLD) {
            m_FreeCapacity = m_MaxExpansionCapacity - m_CurrentCapacity;
        } else {
            DVE_TRACE.println(Level.WARNING,
                "IncreaseCapacityDialog: free capacity was set to 0 since only 1MB or less is available.");
            m_FreeCapacity = 0;
        }
        m_FreeCapacityValueLabel.setText(DisplayCapacity.format(m_FreeCapacity, true).toString());
        // Limits the additional capacity the user can enter to the range 0 to m_FreeCapacity.
        m_AdditionalCapacityPanel.setCapacityBounds(0, m_FreeCapacity);
    }
    
    /**
     * Decides whether the dialog is shown at all. doTask returns false after queueing an
     * information dialog when nothing can be expanded. Otherwise it stores the maximum capacity
     * and returns true for done() to act on.
     */
    private class CheckCapacityTask extends AbstractTask<Boolean>
    {
        @Override
        protected Boolean doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
        {
            // We may not have any free capacity to increase.
            // If so, don't show the DVE dialog or calculate the capacity.
            if (!checkFreeCapacity(m_Volume, m_SAFacade))
            {
                DVE_TRACE.println(Level.WARNING,
                    "IncreaseCapacityDialog was not shown because there was no available capacity.");
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        ParentModalDialogV2 noFreeCapacityDialog
                            = new ParentModalDialogV2(m_Parent, DialogPanel.ButtonOption.OK,
                                                      new MessageContentPanel(
                                                            Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"),
                                                            MessageContentPanel.IconOption.INFORMATION));
                        noFreeCapacityDialog.setTitle(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"));
                        noFreeCapacityDialog.setVisible(true);
                    }
                });
                
                return false;
            }
            
            // Get the max capacity this volume can expand to.
            DVE_TRACE.println(Level.INFO,
                "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
            // Passes null for the drives, since no drives have been chosen yet.
            m_MaxExpansionCapacity = m_SAFacade.calculateDVECapacity(m_Volume, null);
            
            return true;
        }

        @Override
        protected void done() {

            // After an error neither the warning nor this dialog is shown.
            if (hasErrorOccurred()) {
                return;
            }

            boolean showIncreaseCapacityDialog = false;
            try
            {
                // Unboxes the Boolean returned by doTask.
                showIncreaseCapacityDialog = (boolean)get();
                
                if (!showIncreaseCapacityDialog)
                {
                    return;
                }
                
                // Runs before setVisible so the free-capacity label and panel bounds reflect the
                // calculated maximum when the dialog appears.
                updateFreeCapacity();

                if (m_ShowOSWarningDialog)
                {
                    // Warn the user about OS dependencies.
                    final ParentModalDialogV2 osWarningDialog
                        = new ParentModalDialogV2(m_Parent, DialogPanel.ButtonOption.OK_CANCEL,
                            new MessageContentPanel(Resource.getString("DVE_WARNING_MB_TEXT"),
                                    MessageContentPanel.IconOption.WARNING));
                    osWarningDialog.setTitle(Resource.getString("DVE_WARNING_MB_TITLE"));
                    osWarningDialog.addHelpButton(m_HelpBroker);
                    osWarningDialog.setHelpString("GUID-BF9FFF80-2583-456F-8A52-D506FBE7288A");
                    osWarningDialog.addDialogPanelListener(new DialogPanelListener() {
                        public void panelClosed(DialogPanelEvent event) {
                            // Only an OK response shows this dialog. Cancel leaves it hidden and
                            // nothing is expanded.
                            if(osWarningDialog.getResponse().equals(DialogPanel.OK_LABEL)) {
                                // Show the increase capacity dialog window.
                                setVisible(true);
                            }
                        }
                    });
                    osWarningDialog.setVisible(true);
                }
                else
                {
                    setVisible(true);
                }
            }
            catch (Exception ex)
            {
                // Any exception from get() or from building the dialogs is only logged, and this
                // dialog stays hidden.
                DVE_TRACE.printStackTrace(Level.WARNING, ex);
            }
        }
    }
    
    /**
     * Recalculates the maximum capacity using the currently chosen drives, then refreshes the
     * panel and labels on completion.
     */
    private class GetDVECapacityTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
        throws Exception
        {
            // Get the max capacity this volume can expand to.
            DVE_TRACE.println(Level.INFO,
                "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
            // Overwrites the previous maximum, so an earlier drive selection no longer affects the
            // result.
            m_MaxExpansionCapacity = m_SAFacade.calculateDVECapacity(m_Volume, m_DrivesToAdd);

            // A zero capacity is reported as a failed operation.
            if (m_MaxExpansionCapacity == 0)
            {
                throw new ManagementOperationFailedException(
                    new JALReturnCode(JALReturnCode.RETCODE_CALCULATE_DVE_CAPACITY_ERROR));
            }

            return null;
        }

        @Override
        protected void done() {

            // On error the earlier free capacity, bounds and labels are left unchanged.
            if (hasErrorOccurred()) {
                return;
            }

            // Recomputes free capacity and the panel bounds before the panel value is set, so the
            // new value fits within the new bounds.
            updateFreeCapacity();

            // Update the additional capacity panel and final capacity with the new capacity value.
            m_AdditionalCapacityPanel.setCapacity(m_FreeCapacity);
            // Computed directly rather than through the panel listener. For example, 40 GB free
            // plus a 60 GB volume gives 100 GB.
            m_FinalCapacity = m_FreeCapacity + m_CurrentCapacity;

            // Update the final capacity label.
            m_FinalCapacityLabel.setText(getFinalCapacityLabelText(m_FinalCapacity));

            // Update the drives to add label.
            m_DrivesToAddLabel.setText(buildDrivesToAddString(m_DrivesToAdd));

        }
    }

    /**
     * Commit action: sends the expansion request with the selected drives (null if none were
     * chosen) and m_FinalCapacity.
     */
    private class ExpandVolumeTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
        {
            DVE_TRACE.println(Level.INFO,
                    "IncreaseCapacityDialog: sending volume expansion request to the storage array.");
            m_SAFacade.startVolumeExpansion(m_Volume, m_DrivesToAdd, m_FinalCapacity);
            return null;
        }
    }

    /**
     * Listens for the add-drives dialog closing and starts a capacity recalculation when it was
     * confirmed.
     */
    private class AddDrivesDialogPanelListener
        implements DialogPanelListener
    {
        public void panelClosed(DialogPanelEvent event)
        {
            // The AddDrivesDialog will be cancelled unless the user intends to add drives.
            if(!m_AddDrivesDialog.isCancelled())
            {
                // The new selection replaces any earlier one rather than adding to it.
                m_DrivesToAdd = m_AddDrivesDialog.getDrives();
                // Calculate the DVE capacity using the updated drive list.
                TaskFactory.createBackgroundBusyTask(new GetDVECapacityTask(), IncreaseCapacityDialog.this).run();
            }
        }
    }
}
