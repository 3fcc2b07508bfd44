package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.PiTGroupDetailsPane;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITGroupRollbackUtilizationEstimate;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Confirm rollback dialog for PiT/CG Rollback.
 */

public class ConfirmRollbackDialog extends ParentModalDialogV2 implements ListSelectionListener, ActionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Number of rows whose height sets the visible height of the member-volume table and of the
     * repository-estimate table.
     */
    private static final int  VISIBLE_ROW_COUNT              = 3;
    /**
     * Number of rows whose height sets the visible height of the details table in
     * RollbackInfoPanel.
     */
    private static final int  DETAILS_TABLE_VISIBLE_ROW_COUNT = 6;

    /**
     * Set only by the single-PiT constructor, so it stays null in consistency-group mode; its
     * nullness picks the PiT path throughout the class.
     */
    private PITInfo m_PitInfo;
    private StorageArrayFacade m_Facade;
    private JButton m_RollbackButton;
    private JSliderPanel m_SliderPanel;
    /**
     * Created only in consistency-group mode by buildMemberVolumeTable and stays null for a single
     * PiT, which is why initializePanel checks it before calling selectAll.
     */
    private ObjectJTable m_MemberVolumeTable = null;
    private MemberVolumeTableModel m_MemberVolumeTableModel;
    /**
     * Rebuilt by valueChanged each time the table selection settles; isDataValid and the commit
     * task read it. In single-PiT mode nothing fills it, so the checks in isDataValid loop over
     * nothing and pass.
     */
    private ArrayList<VolumeInfo> m_SelectedMemberVolumes = new ArrayList<>();
    private YesConfirmationPanel m_ConfirmPanel;
    /**
     * Set only by the consistency-group constructor; null in single-PiT mode.
     */
    private ConsistencyGroupPITInfo m_CGPitInfo;
    /**
     * Created up front so the shared layout can hold it in both modes; initializePanel hides it
     * for a single PiT.
     */
    private JCheckBox m_SelectAllCheckbox = new JCheckBox();
    private HelpBroker m_HelpBroker;

    /**
     * Order must match the MemberVolumeTableModel column constants 0 to 3, because getColumnAt
     * picks values by the same indexes.
     */
    private String[] m_ColumnHeadings =
        {
            Resource.getString( "VOLUME_NAME_COLUMN" ),                  // MEMBER_VOLUME_NAME_COLUMN
            Resource.getString("VOLUME_STATUS_COLUMN"),                  // MEMBER_VOLUME_STATUS_COLUMN
            Resource.getString("VOLUME_CAPACITY_COLUMN"),                // MEMBER_VOLUME_CAPACITY_COLUMN
            Resource.getString("VOLUME_GROUP_DISK_POOL_COLUMN")          // MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN
        };

    /**
     * Creates a confirm PiT rollback dialog
     *
     * @param owner The parent window.
     * @param m_Facade The storage array facade associated with this dialog.
     * @param pit The point in time object selected for rollback.
     * @param helpBroker help broker
     */
    public ConfirmRollbackDialog(Window owner, StorageArrayFacade m_Facade, PITInfo pit, HelpBroker helpBroker)
    {
        // No stock buttons are requested because initializeDialog adds the Rollback, Cancel and
        // Help buttons itself.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);
        this.m_PitInfo = pit;
        this.m_Facade = m_Facade;
        this.m_HelpBroker = helpBroker;
        // Must run after the fields are assigned, because initializePanel chooses the layout from
        // m_PitInfo and m_CGPitInfo and initializeDialog passes m_HelpBroker on.
        initializeDialog();
        setTitle(Resource.getString("CONFIRM_PIT_ROLLBACK_TITLE"));
    }

    /**
     * Creates a confirm Cg PiT rollback dialog
     *
     * @param owner The parent window.
     * @param m_Facade The storage array facade associated with this dialog.
     * @param pitCGInfo The cg point in time object selected for rollback.
     * @param helpBroker help broker
     */
    public ConfirmRollbackDialog(Window owner, StorageArrayFacade m_Facade, ConsistencyGroupPITInfo pitCGInfo, HelpBroker helpBroker)
    {
        // Same set-up as the single-PiT constructor, except that only m_CGPitInfo is set and a
        // different title is used.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);
        this.m_CGPitInfo = pitCGInfo;
        this.m_Facade = m_Facade;
        this.m_HelpBroker = helpBroker;
        initializeDialog();
        setTitle(Resource.getString("CONFIRM_CGPIT_ROLLBACK_TITLE"));
    }

    /**
     * Invoked when the selection state of the list changes.
     *
     * @param e The event generated
     *
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips the intermediate events fired while a drag selection is in progress and acts only
        // when the selection has settled.
        if (e.getValueIsAdjusting())
        {
            return;
        }

        // If no volumes are selected disable start CGPIT Rollback button.
        if (m_MemberVolumeTable.getSelectedObjects().length <= 0)
        {
            // An empty selection marks the confirmation panel invalid from outside, which the
            // comment above ties to disabling the rollback button.
            m_ConfirmPanel.setExternalValidity(false);
        }
        else
        {
            m_ConfirmPanel.setExternalValidity(true);
        }

        // The list is cleared and refilled from the table every time, so it always matches the
        // current selection rather than growing with each event.
        if (m_SelectedMemberVolumes != null)
        {
            m_SelectedMemberVolumes.clear();

            // Add the selected volumes to the selected volume list
            Object[] objects = m_MemberVolumeTable.getSelectedObjects();
            for (Object obj : objects)
            {
                // Each row object is a VolumeInfo because buildMemberVolumeTable fills the model
                // with the base volumes of the member PiTs.
                m_SelectedMemberVolumes.add((VolumeInfo)obj);
            }
        }

        // Check if the Select All checkbox needs to be set.
        if (m_SelectedMemberVolumes.size() == m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length)
        {
            m_SelectAllCheckbox.setSelected(true);
        }
        else
        {
            m_SelectAllCheckbox.setSelected(false);
        }
    }

    /**
     * When the View Detail button is clicked.
     * 
     * @param e The action event
     */
    public void actionPerformed(ActionEvent e)
    {
        // Build list of all PiT Groups for which to display snapshot group capacity
        final List<PITGroupInfo> pitGroupList = new ArrayList<PITGroupInfo>();
        // Single-PiT case: collects every PiT group on the base volume except the one that holds
        // the image being rolled back, matched by reference. For example, groups A, B and C with
        // the image in B give A and C.
        if (m_PitInfo != null)
        {
            PITGroupInfo pitToRollBack = m_PitInfo.getPITGroupInfo();
            for (PITGroupInfo pitGroup : m_PitInfo.getBaseVolumeInfo().getAllPITGroupInfos())
            {
                if (!pitToRollBack.getReference().equals(pitGroup.getReference()))
                {
                    pitGroupList.add(pitGroup);
                }
            }
        }
        else if (m_CGPitInfo != null)
        {
            // Add PiT groups of selected member volumes (except cg pit pit-group)
            Object[] selectedVolumes = m_MemberVolumeTable.getSelectedObjects();
            // Consistency-group case: for each selected volume, the member PiT whose base volume
            // matches it identifies that volume's group for this rollback, and that group is left
            // out of the list.
            PITInfo[] pitArray = m_CGPitInfo.getAssociatedPITInfos();
            for (Object obj : selectedVolumes)
            {
                VolumeInfo volume = (VolumeInfo) obj;
                PITGroupInfo cgPitGroup = null;
                for (PITInfo pitInfo: pitArray)
                {
                    VolumeInfo baseVolume = pitInfo.getBaseVolumeInfo();
                    if (volume.getReference().equals(baseVolume.getReference()))
                    {
                        cgPitGroup = pitInfo.getPITGroupInfo();
                        break;
                    }
                }
                // A selected volume with no matching member PiT adds nothing to the list.
                if (cgPitGroup != null)
                {
                    for (PITGroupInfo pitGroup : volume.getAllPITGroupInfos())
                    {
                        if (!cgPitGroup.getReference().equals(pitGroup.getReference()))
                        {
                            pitGroupList.add(pitGroup);
                        }
                    }
                }
            }
        }

        // Capacity is fetched from the array only when there are groups to show. Otherwise the
        // details dialog opens at once with an empty capacity list.
        if (pitGroupList.size() > 0)
        {
            // Create/execute a task to compute PiT group repository available capacity
            PitGroupAvailableCapacityTask capacityTask = new PitGroupAvailableCapacityTask(pitGroupList, m_Facade);
            capacityTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent ev)
                {
                    // Reacts only when the task reports its "state" property as DONE, so get()
                    // below returns the finished result.
                    if (ev.getPropertyName().equals("state")
                            && ev.getNewValue().equals(Task.State.DONE))
                    {
                        try
                        {
                            final List<Long> pgAvblCapacities = capacityTask.get();
                            // The details dialog is queued on the Swing event thread, so it is
                            // built there whichever thread reported the state change.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    displayDetailsDialog(pitGroupList, pgAvblCapacities);
                                }
                            });
                        }
                        catch (InterruptedException ex)
                        {
                            // On interruption or a task failure the error is only logged, and no
                            // details dialog is shown.
                            Trace.getComponent(119).printStackTrace(
                                    Level.SEVERE, ex);
                        }
                        catch (ExecutionException ex)
                        {
                            Trace.getComponent(119).printStackTrace(
                                    Level.SEVERE, ex);
                        }
                    }
                }
            });

            // The task runs through TaskFactory's background busy wrapper with this dialog as its
            // parent. The listener above shows the result later.
            TaskFactory.createBackgroundBusyTask(capacityTask, this).run();
        }
        else
        {
            // Display View Details dialog (regardless of PG capacity because it contains a note)
            displayDetailsDialog(pitGroupList, new ArrayList<Long>());
        }
    }

    /**
     * Validates the selection before the rollback is committed.
     */
     protected boolean confirm()
     {
         // Delegates to isDataValid, which shows its own error message before returning false.
         return isDataValid();
     }

    /**
     * Initializes the dialog buttons, content panel and commit task.
     */
    private void initializeDialog()
    {
        // Created before initializePanel because the YesConfirmationPanel built there takes this
        // button in its constructor.
        m_RollbackButton = createButton(Resource.getString("ROLLBACK_BUTTON"), Resource.getChar("ROLLBACK_BUTTON_MNEMONIC"));
        initializePanel();
        setHelpString("start_PIT_rollback_op");
        // Gives the custom button the OK action command so the base dialog handles a click as its
        // OK action.
        m_RollbackButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_RollbackButton);
        addCancelButton();
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);
        // The commit action is a single ConfirmRollbackTask wrapped as a background busy task with
        // this dialog as parent.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ConfirmRollbackTask(), this));
    }

    /**
     * Checks editable data for errors and return true if data is valid.
     */
    private boolean isDataValid()
    {
        // Check for member volumes that are in failed state.
        for (VolumeInfo volume: m_SelectedMemberVolumes)
        {
            // A member volume in failed status blocks the rollback. The message names the
            // consistency group by its user label.
            if (volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
            {
                // Error
                String errorTitle = Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE");
                String errorMessage = Resource.getString("CGPIT_START_ROLLBACK_PIT_MEMBER_VOL_FAILED_MESSAGE");
                MessageFormat messageFormat = new MessageFormat(errorMessage);
                String message = messageFormat.format(new Object[] { m_CGPitInfo.getAssociatedConsistencyGroup().getUserAssignedLabel() });
                MessagePanel messagePanel = new MessagePanel(errorTitle, message,
                        4, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(this, true);
                return false;
            }

            // Also check that the CG PiT associated with the member volume has not been PURGED.
            // Get a list of all the Snapshot groups associated with member volume.
            PITGroupInfo[] spArray = volume.getAssociatedCGPITGroupInfos();
            for (int i = 0; i < spArray.length;i++)
            {
                PITInfo[] pitArray =  spArray[i].getAssociatedPITInfos();

                for (PITInfo pit: pitArray)
                {
                    if ((m_CGPitInfo.getCGPiTSequenceNumber() == pit.getPitSequenceNumber()) &&
                            (pit.getStatus().getValue() == PITStatus.PIT_STATUS_PURGED))
                    {
                        // Error
                        String errorTitle = Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE");
                        String errorMessage = Resource.getString("CGPIT_START_ROLLBACK_PIT_PURGED_ERROR_MESSAGE");
                        MessagePanel messagePanel = new MessagePanel(errorTitle, errorMessage,
                                4, DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog(this, true);
                        return false;
                    }
                }
            }

            // Check if rollback is currently active on the pit groups or cg pit groups
            // associated with the member base volumes.
            ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();
            pitGroups.addAll(Arrays.asList(volume.getAssociatedPITGroupInfos()));
            pitGroups.addAll(Arrays.asList(volume.getAssociatedCGPITGroupInfos()));
            for (PITGroupInfo pitGroup: pitGroups)
            {
                if ( (pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) ||
                     (pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) ||
                     (pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING) )
                {
                    // Error
                    String errorTitle = Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE");
                    String errorMessage = Resource.getString("CGPIT_START_ROLLBACK_IN_PROGRESS_ERROR_MESSAGE");
                    MessageFormat messageFormat = new MessageFormat(errorMessage);
                    String message = messageFormat.format(new Object[] { m_CGPitInfo.getAssociatedConsistencyGroup().getUserAssignedLabel() });
                    MessagePanel messagePanel = new MessagePanel(errorTitle, message,
                            4, DialogPanel.ButtonOption.OK);
                    messagePanel.showDialog(this, true);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * get the rollback priority.
     * Highest to lowest based on the slider position.
     * Slider is not inverted, so the priority is computed from the slider value.
     */
    private RollbackPriority getRollbackPriority()
    {
        // Maps the slider value v to priority 4 - v, the inverse of the mapping that seeds the
        // slider in initializePanel. For example, priority 1 puts the slider at 3, and reading 3
        // back gives 1 again. An untouched slider therefore reproduces the current priority, and
        // the task skips the parameter update.
        return new RollbackPriority(4 - m_SliderPanel.getValue());
    }

    /**
     * Builds the content panel for whichever mode is active: the note and info texts, the member
     * table (consistency group only), the details button, the priority slider and the typed
     * confirmation, laid out with GroupLayout.
     */
    private void initializePanel()
    {
        JLabel cgIcon = new JLabel();
        JLabel noteLbl = new JLabel();
        JLabel memberVolumeLbl = new JLabel();
        JLabel confLbl = new JLabel();
        JLabel infoLbl = new JLabel();
        JButton detailBtn = new JButton();
        JScrollPane volScrollPnl = new JScrollPane();
        ContentPanel confirmPnl;
        JLabel rollbackPriorityLbl = new JLabel();
        // Seeds the slider. It takes the PiT group's priority in single-PiT mode or the
        // consistency group's priority in CG mode.
        int cgPITPriority = 0;
        String[] params = new String[2];

        m_ConfirmPanel = new YesConfirmationPanel(m_RollbackButton);
        // Content validity depends on the mode. A CG rollback needs at least one selected row and
        // a valid confirmation, a single PiT needs only the confirmation, and with neither object
        // set it is always invalid.
        confirmPnl = new ContentPanel()
        {
            public boolean isDataValid()
            {
                if (m_CGPitInfo != null)
                {
                    return (m_MemberVolumeTable.getSelectedRowCount() > 0) && m_ConfirmPanel.isDataValid();
                }
                else if (m_PitInfo != null)
                {
                    return m_ConfirmPanel.isDataValid();
                }
                return false;
            }
        };

        if (m_PitInfo != null)
        {
            // PiT rollback
            params[0] = m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel();
            // The note is formatted with the base volume label as {0} and the image timestamp as
            // {1}. The info text reuses the label.
            params[1] = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());

            noteLbl.setText(MessageFormat.format(Resource.getString("CONFIRM_PIT_ROLLBACK_NOTE"), params));

            PITGroupInfo pitGroupInfo = m_PitInfo.getPITGroupInfo();
            RollbackPriority cgPriority = pitGroupInfo.getRollbackPriority();
            cgPITPriority =  cgPriority.getValue();
            infoLbl.setText(MessageFormat.format(Resource.getString("CONFIRM_PIT_ROLLBACK_INFO"), params[0]));
            // Hides the member-volume widgets for a single PiT. GroupLayout by default leaves out
            // invisible components, so they take no space.
            memberVolumeLbl.setVisible(false);
            m_SelectAllCheckbox.setVisible(false);
            volScrollPnl.setVisible(false);
        }
        else if (m_CGPitInfo != null)
        {
            // CG PiT rollback
            params[0] = DateTimeUtils.getDateTimeString(m_CGPitInfo.getAssociatedPITInfos()[0].getPitTimestamp());

            PITConsistencyGroupInfo cgInfo = m_CGPitInfo.getAssociatedConsistencyGroup();
            RollbackPriority cgPriority = cgInfo.getRollbackPriority();
            cgPITPriority =  cgPriority.getValue();

            noteLbl.setText(MessageFormat.format(Resource.getString("CONFIRM_CGPIT_ROLLBACK_NOTE"), params));
            infoLbl.setText(Resource.getString("CONFIRM_CG_PIT_ROLLBACK_INFO"));

            // The table must exist before it is placed in the scroll pane and used as the label's
            // mnemonic target just below.
            buildMemberVolumeTable();
             volScrollPnl.setViewportView(m_MemberVolumeTable);

             memberVolumeLbl.setText(Resource.getString("MEMBER_VOLUME_TABLE_LABEL"));
             memberVolumeLbl.setDisplayedMnemonic(Resource.getChar("MEMBER_VOLUME_TABLE_LABEL_MNEMONIC"));
             memberVolumeLbl.setLabelFor(m_MemberVolumeTable);

             m_SelectAllCheckbox.setText(Resource.getString("SELECT_ALL_CHECK_BOX"));
             m_SelectAllCheckbox.setMnemonic(Resource.getChar("SELECT_ALL_CHECK_BOX_MNEMONIC"));
             // Ticking the box selects every row and clearing it empties the selection. Either way
             // the selection events reach valueChanged, which rebuilds m_SelectedMemberVolumes.
             m_SelectAllCheckbox.addActionListener(new ActionListener()
             {
                 public void actionPerformed(ActionEvent ev)
                 {
                     if (m_SelectAllCheckbox.isSelected())
                     {
                         m_MemberVolumeTable.selectAll();
                     }
                     else
                     {
                         m_MemberVolumeTable.clearSelection();
                     }
                 }
             });
        }
        detailBtn.setText(Resource.getString("VIEW_DETAILS_BUTTON"));
        detailBtn.setMnemonic(Resource.getChar("VIEW_DETAILS_MNEMONIC"));
        detailBtn.addActionListener(this);

        confLbl.setText(Resource.getString("CONFIRM_PIT_ROLLBACK_CAUTION"));
        // The rollback button starts disabled until the confirmation panel is satisfied.
        m_RollbackButton.setEnabled(false);

        // Build the priority slider panel.
        m_SliderPanel = new JSliderPanel(4 - cgPITPriority, Resource.getString("SLIDER_PANEL_BORDER"), this.getBackground());

        cgIcon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        rollbackPriorityLbl.setText(Resource.getString("CONTINUE_LABEL"));


        // Horizontally, the warning icon sits left of a single column that holds every other
        // widget, with the details button and the select-all checkbox pushed to the right edge.
        GroupLayout layout = new GroupLayout(confirmPnl);
        confirmPnl.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addComponent(cgIcon)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup()
                            .addComponent(noteLbl)
                            .addComponent(confLbl)
                            .addComponent(infoLbl)
                            .addGroup(layout.createSequentialGroup()
                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                   .addComponent(detailBtn))
                            .addGroup(layout.createSequentialGroup()
                                   .addComponent(memberVolumeLbl)
                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                           GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                   .addComponent(m_SelectAllCheckbox))
                             .addComponent(volScrollPnl)
                             .addComponent(m_SliderPanel)
                             .addComponent(rollbackPriorityLbl)
                             .addComponent(m_ConfirmPanel)
                          )
         );
        // Vertically, the texts stack first. The position of the details button then depends on
        // the mode.
        GroupLayout.SequentialGroup verticalSequence = layout.createSequentialGroup()
                        .addComponent(noteLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(confLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(infoLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        // The details button sits above the member volume table for a PiT and below it for a CG PiT.
        if (m_PitInfo != null)
        {
            verticalSequence.addComponent(detailBtn);
        }
        verticalSequence.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(memberVolumeLbl)
                                .addComponent(m_SelectAllCheckbox))
                        .addComponent(volScrollPnl, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        if (m_CGPitInfo != null)
        {
            verticalSequence.addComponent(detailBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        }
        // Slider, priority label and confirmation panel close the column in both modes.
        verticalSequence.addComponent(m_SliderPanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(rollbackPriorityLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_ConfirmPanel);
        layout.setVerticalGroup(
                layout.createParallelGroup()
                    .addComponent(cgIcon)
                    .addGroup(verticalSequence)
        );

        // select all checkbox is checked
        m_SelectAllCheckbox.setSelected(true);
        if (m_MemberVolumeTable != null)
        {
            m_MemberVolumeTable.selectAll();
        }
        // Set disabled again after the selection events above, so the button starts disabled
        // whatever those events did.
        m_RollbackButton.setEnabled(false);
        setContentPanel(confirmPnl);
    }

    /**
     * Build member volume table.
     */
    private void buildMemberVolumeTable()
    {
        ArrayList<VolumeInfo> listOfBaseVolumeInfos = new ArrayList<>();

        // Builds membervolume table list.
        PITInfo[] pitArray = m_CGPitInfo.getAssociatedPITInfos();
        // One row per member PiT, holding its base volume, in the order the consistency-group
        // point in time returns them.
        for (PITInfo pit: pitArray)
        {
            VolumeInfo volInfo = pit.getBaseVolumeInfo();
            listOfBaseVolumeInfos.add(volInfo);
        }

        // Build the volumes table
        m_MemberVolumeTableModel = new MemberVolumeTableModel( listOfBaseVolumeInfos, m_ColumnHeadings);
        m_MemberVolumeTable = new ObjectJTable(m_MemberVolumeTableModel);
        // The only place this dialog registers as a selection listener, so valueChanged runs only
        // in CG mode, where m_CGPitInfo is set.
        m_MemberVolumeTable.getSelectionModel().addListSelectionListener(this);
        m_MemberVolumeTable.setRowSelectionAllowed(true);
        m_MemberVolumeTable.setAutoCreateRowSorter(true);
        // The status renderer is attached by model index, so it stays on the status column even
        // when the view order differs.
        m_MemberVolumeTable.getColumnForModelIndex( MemberVolumeTableModel.MEMBER_VOLUME_STATUS_COLUMN ).setCellRenderer(new StatusCellRenderer());
        // Viewport height is the row height times VISIBLE_ROW_COUNT; for example, 16-pixel rows
        // give 48 pixels, about three rows, before scrolling.
        m_MemberVolumeTable.setPreferredScrollableViewportSize(new Dimension( m_MemberVolumeTable.getPreferredSize().width,
                m_MemberVolumeTable.getRowHeight() * VISIBLE_ROW_COUNT));
    }

    /**
     * Displays Details Dialog
     *
     * @param pitGroupList The list of PiT Groups to display information about
     * @param availableCapacityList A list of Long values corresponding to the remaining capacities of the pitGroupList
     */
    private void displayDetailsDialog(List<PITGroupInfo> pitGroupList, List<Long> availableCapacityList)
    {
        // The capacity list is expected to line up with the group list, one value per group. It is
        // empty when there are no groups.
        RollbackInfoPanel rollbackInfoPanel = new RollbackInfoPanel(pitGroupList, availableCapacityList);
        // A document-modal child of this dialog with only a Close button, holding the details
        // panel.
        ParentModalDialogV2 rollbackInfoDialog = new ParentModalDialogV2(
                this, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, rollbackInfoPanel);
        if (m_PitInfo != null)
        {
            rollbackInfoDialog.setTitle(Resource.getString("DETAILS_DIALOG_TITLE"));
        }
        else if (m_CGPitInfo != null)
        {
            rollbackInfoDialog.setTitle(Resource.getString("CG_DETAILS_DIALOG_TITLE"));
        }
        // Making a modal dialog visible blocks here until the user closes it.
        rollbackInfoDialog.setVisible(true);
    }

    /**
     * The ConfirmRollbackTask has two primary responsibilities which are
     * checking for available snapshot repository capacity and depending on the
     * provided object models appropriately sets the rollback priority and
     * starts the associated rollback.
     */
    private class ConfirmRollbackTask extends AbstractTask< Void >
    {
        /**
         * Set only by the single-PiT capacity check and read by done to decide whether to report a
         * shortfall.
         */
        private PITGroupRollbackUtilizationEstimate mi_PITGroupRollbackUtilizationEstimate = null;
        /**
         * Collects one row per member image that lacks repository capacity in the CG path. A
         * non-empty list makes done show the shortfall table.
         */
        private ArrayList<RepositoryEstimateTableObject> mi_RepositoryEstimateTableObjectList = new ArrayList<RepositoryEstimateTableObject>();

        /**
         * Start the rollback of the selected pit or cg pit.
         */
        protected Void doTask(boolean isBusy, boolean logonRequired) throws Exception
        {
            // Clear list
            mi_RepositoryEstimateTableObjectList.clear();

            // Pit Rollback
            if( m_PitInfo != null)
            {
                // The rollback starts only if the estimate fits. Otherwise nothing is changed on
                // the array and done reports the shortfall.
                if( isRepositoryCapacityAvailableForPitRollback() )
                {
                    // Start pit rollback.
                    startPiTRollback();
                }
            }
            // CGPit Rollback
            else if ( m_CGPitInfo != null)
            {
                // The same gate for a consistency group: any member short of capacity stops the
                // whole request, including the priority update.
                if( isRepositoryCapacityAvailableForCGPitRollback() )
                {
                    // Start cg pit rollback.
                    startCGPiTRollback();
                }
            }

            return null;
        }

        /**
         * Upon completion display error status pop-up.
         */
        public void done()
        {
            // Runs when the task finishes. It shows either the single-PiT shortfall message or the
            // CG shortfall table, and nothing when neither condition holds.
            JLabel messageLabel = new JLabel();
            JLabel iconLabel = new JLabel();
            JPanel panel = new JPanel();
            ParentModalDialogV2 dialog;
            Trace.getComponent(119).println(Level.INFO, "Rollback is started");

            // Repeats the capacity test on the stored estimate: required is copy-on-write bytes
            // plus metadata bytes, compared with bytes available. For example, 600 plus 100
            // against 500 fails, and the message shows 700 needed and 500 available.
            if((m_PitInfo != null) && (mi_PITGroupRollbackUtilizationEstimate != null) &&
                    ((mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired() +
                    mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()) >
                    mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable()))
            {
                Trace.getComponent(119).println(Level.INFO, "Not Enough Repository capacity for Pit Rollback");
                MessagePanel mp = new MessagePanel(
                    Resource.getString( "CGPIT_START_ROLLBACK_ERROR_TITLE" ),
                    MessageFormat.format(Resource.getString("CANNOT_ROLLBACK_DUE_TO_CAPACITY_ISSUES"),
                        DisplayCapacity.format(mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired() +
                        mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired(), true),
                        DisplayCapacity.format(mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable(), true)),
                    4,
                    DialogPanel.ButtonOption.OK );
                // Shown modally over this dialog.
                mp.showDialog(ConfirmRollbackDialog.this, true);
                mp.addDialogPanelListener(new DialogPanelListener()
                {

                    @Override
                    public void panelClosed(DialogPanelEvent ex)
                    {
                        // Clears the typed confirmation when the message closes, so the user must
                        // confirm again before retrying.
                        m_ConfirmPanel.clearConfirmationText();
                    }

                });
            }
            else if((m_CGPitInfo != null) && (mi_RepositoryEstimateTableObjectList != null) && (mi_RepositoryEstimateTableObjectList.size() != 0))
            {
                dialog = new ParentModalDialogV2( ConfirmRollbackDialog.this,
                        DialogPanel.ButtonOption.OK, null);

                // One row per short member volume, showing required and available capacity.
                ObjectJTable table = buildRepositoryEstimateTable(mi_RepositoryEstimateTableObjectList);
                messageLabel.setText(Resource.getString("CANNOT_ROLLBACK_DUE_TO_CAPACITY_ISSUES_CGPIT"));
                Trace.getComponent(119).println(Level.INFO, "Not Enough Repository capacity for CG Pit Rollback");
                iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                JScrollPane scrollPane = new JScrollPane();
                dialog.setTitle(Resource.getString( "CGPIT_START_ROLLBACK_ERROR_TITLE" ));
                scrollPane.setViewportView(table);
                // Error icon on the left, with the message and the scrolling table stacked beside
                // it.
                GroupLayout layout = new GroupLayout(panel);
                panel.setLayout(layout);
                layout.setHorizontalGroup(
                        layout.createSequentialGroup()
                            .addComponent(iconLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(messageLabel)
                                    .addComponent(scrollPane)
                                  )
                 );
                layout.setVerticalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(iconLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(messageLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(scrollPane)
                                )
                );
                dialog.setContentPanel(new ContentPanel(panel));
                dialog.setVisible( true );
                dialog.addDialogPanelListener(new DialogPanelListener()
                {
                    @Override
                    public void panelClosed(DialogPanelEvent ex)
                    {
                        // As in the single-PiT case, the typed confirmation is cleared so a retry
                        // needs a fresh confirmation.
                        m_ConfirmPanel.clearConfirmationText();
                    }
                });
            }
        }

        /**
         * Builds the table listing the member volumes without enough repository capacity.
         *
         * @return the repository estimate table
         */
        private ObjectJTable buildRepositoryEstimateTable(ArrayList<RepositoryEstimateTableObject> t_RepositoryEstimateTableObjectList)
        {
            // Heading order must match COLUMN_MEMBER_VOLUME_NAME, COLUMN_REQUIRED_CAPACITY and
            // COLUMN_AVAILABLE_CAPACITY in RepositoryEstimateTableModel.
            String[] columnHeadings =
                {
                    Resource.getString( "MEMBER_VOLUME" ),                  // COLUMN_MEMBER_VOLUME_NAME
                    Resource.getString("REQUIRED_CAPACITY"),                // COLUMN_REQUIRED_CAPACITY
                    Resource.getString("AVAILABLE_CAPACITY")                // COLUMN_AVAILABLE_CAPACITY
                };
            RepositoryEstimateTableModel t_repositoryEstimateTableModel = new RepositoryEstimateTableModel(t_RepositoryEstimateTableObjectList,
                    columnHeadings);
            ObjectJTable t_repositoryEstimateTable = new ObjectJTable(t_repositoryEstimateTableModel);
            // Rows are not selectable because the table only reports figures.
            t_repositoryEstimateTable.setRowSelectionAllowed(false);
            t_repositoryEstimateTable.setAutoCreateRowSorter(true);
            t_repositoryEstimateTable.setPreferredScrollableViewportSize(new Dimension( t_repositoryEstimateTable.getPreferredSize().width,
                    t_repositoryEstimateTable.getRowHeight() * VISIBLE_ROW_COUNT));

            return t_repositoryEstimateTable;
        }
        /**
         * Check to see if there is enough space available for pit rollback
         *
         * @return true if there is enough space available
         * @throws ManagementOperationFailedException
         */
        private boolean isRepositoryCapacityAvailableForPitRollback() throws ManagementOperationFailedException
        {
            boolean isOkToRollback = true;
            // Asks the array for the rollback estimate. A ManagementOperationFailedException
            // propagates out of doTask, and no rollback is started.
            mi_PITGroupRollbackUtilizationEstimate = m_Facade.estimatePITRollbackRepositoryUtilization(m_PitInfo);
            if( (mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired() +
                    mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()) >
                    mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable())
            {
                // Keeps the dialog open after the task ends, so done can report the shortfall and
                // the user can adjust and retry.
                setCloseOnSuccess(false);
                isOkToRollback = false;
            }
            return isOkToRollback;
        }
        /**
         * Start PiT Rollback.
         * 
         */
        private void startPiTRollback() throws ManagementOperationFailedException
        {
            PITConsistencyGroupInfo cgPitInfo;
            PITGroupInfo pitGroupInfo;

            // Check if this is a pit or consistency pit group rollback.
            if (m_PitInfo.getPITGroupInfo().getConsistencyGroup())
            {
                // Update cgpit rollback priority if it has changed.
                cgPitInfo = m_PitInfo.getPITGroupInfo().getConsistencyGroupInfo();
                // Compares against the PiT group's priority, the one the slider was seeded from.
                // The other parameters are passed back unchanged, so only the priority differs.
                if ( getRollbackPriority().getValue() != m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue())
                {
                    // Rollback priority has changed, update it.
                    m_Facade.setPITConsistencyGroupParams(cgPitInfo,
                            cgPitInfo.getUserAssignedLabel(),
                            cgPitInfo.getRepFullPolicy(),
                            cgPitInfo.getFullWarnThreshold(),
                            cgPitInfo.getAutoDeleteLimit(),
                            getRollbackPriority());
                }
            }
            else
            {
                // Update pit rollback priority if it has changed.
                pitGroupInfo = m_PitInfo.getPITGroupInfo();
                // The same change test for a plain PiT group. Label, full policy, warning
                // threshold and auto-delete limit are resent as they are.
                if ( getRollbackPriority().getValue() != m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue())
                {
                    // Rollback priority has changed, update it.
                    m_Facade.setPITGroupParams(pitGroupInfo,
                            pitGroupInfo.getUserAssignedLabel(),
                            pitGroupInfo.getRepFullPolicy(),
                            pitGroupInfo.getFullWarnThreshold(),
                            pitGroupInfo.getAutoDeleteLimit(),
                            getRollbackPriority());
                }
            }
            // Runs after any priority update, so the rollback starts with the chosen priority.
            m_Facade.startPITRollback(m_PitInfo);
        }
        /**
         * Check to see if there is enough space available for cg pit rollback
         *
         * @return true if there is enough space available
         * @throws ManagementOperationFailedException
         */
        private boolean isRepositoryCapacityAvailableForCGPitRollback() throws ManagementOperationFailedException
        {
            boolean isOkToRollback = true;
            PITInfo[] pitArray = null;
            PITGroupRollbackUtilizationEstimate  t_PITGroupRollbackUtilizationEstimate = null;


            // With every member selected, each of the CG point in time's PiTs is estimated.
            // Otherwise only the images found for the selected volumes are.
            if (m_SelectedMemberVolumes.size() == m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length)
            {
                // All member volumes are selected
                pitArray = m_CGPitInfo.getAssociatedPITInfos();

                // Checks every image rather than stopping at the first shortfall, so the table
                // lists all short members. For example, 3 members with 2 short give 2 rows.
                for (PITInfo pit: pitArray)
                {
                    t_PITGroupRollbackUtilizationEstimate =  m_Facade.estimatePITRollbackRepositoryUtilization(pit);
                    if( (t_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired() +
                            t_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()) >
                            t_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable())
                    {
                        setCloseOnSuccess(false);
                        isOkToRollback = false;
                        RepositoryEstimateTableObject r_RepositoryEstimateTableObject= new RepositoryEstimateTableObject(pit.getBaseVolumeInfo(),
                                t_PITGroupRollbackUtilizationEstimate);
                        mi_RepositoryEstimateTableObjectList.add(r_RepositoryEstimateTableObject);
                    }
                }
            }
            else
            {
                // Only some volumes are selected, check the pits of the selected volumes.
                // Find out what are the pit sequence numbers for the selected volumes.

                PITInfo[] cgPitArray = getSelectedPitInfos();
                // The partial path applies the same per-image test to the images of the selected
                // volumes.
                for (PITInfo pit: cgPitArray)
                {
                    t_PITGroupRollbackUtilizationEstimate =  m_Facade.estimatePITRollbackRepositoryUtilization(pit);
                    if( (t_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired() +
                            t_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()) >
                            t_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable())
                    {
                        setCloseOnSuccess(false);
                        isOkToRollback = false;
                        RepositoryEstimateTableObject r_RepositoryEstimateTableObject= new RepositoryEstimateTableObject(pit.getBaseVolumeInfo(),
                                t_PITGroupRollbackUtilizationEstimate);
                        mi_RepositoryEstimateTableObjectList.add(r_RepositoryEstimateTableObject);
                    }
                }
            }
            return isOkToRollback;
        }
        /**
         * Start CG PiT Rollback.
         *
         */
        private void startCGPiTRollback() throws ManagementOperationFailedException
        {
            PITInfo[] cgPitArray = null;
            PITConsistencyGroupInfo pitConsistencyGroupInfo;

            pitConsistencyGroupInfo = m_CGPitInfo.getAssociatedConsistencyGroup();
            // A full selection starts one consistency-group rollback by sequence number. A partial
            // selection starts a PiT rollback on just the matching member images. Both paths first
            // update the consistency group's priority if the slider changed it.
            if (m_SelectedMemberVolumes.size() == m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length)
            {
                // All member volumes are selected
                if (getRollbackPriority().getValue() != m_CGPitInfo.getAssociatedConsistencyGroup().getRollbackPriority().getValue())
                {
                    // Rollback priority has changed, update it.
                    m_Facade.setPITConsistencyGroupParams(pitConsistencyGroupInfo,
                            pitConsistencyGroupInfo.getUserAssignedLabel(),
                            pitConsistencyGroupInfo.getRepFullPolicy(),
                            pitConsistencyGroupInfo.getFullWarnThreshold(),
                            pitConsistencyGroupInfo.getAutoDeleteLimit(),
                            getRollbackPriority());
                }
                // Start CGPit rollback.
                m_Facade.startCGRollback(m_CGPitInfo.getAssociatedConsistencyGroup(), m_CGPitInfo.getCGPiTSequenceNumber());
            }
            else
            {
                // Only some volumes are selected, start the pit rollback.
                // Find out what are the pit sequence numbers for the selected volumes.
                if (getRollbackPriority().getValue() != m_CGPitInfo.getAssociatedConsistencyGroup().getRollbackPriority().getValue())
                {
                    // Rollback priority has changed, update it.
                    m_Facade.setPITConsistencyGroupParams(pitConsistencyGroupInfo,
                            pitConsistencyGroupInfo.getUserAssignedLabel(),
                            pitConsistencyGroupInfo.getRepFullPolicy(),
                            pitConsistencyGroupInfo.getFullWarnThreshold(),
                            pitConsistencyGroupInfo.getAutoDeleteLimit(),
                            getRollbackPriority());
                }

                // The images are resolved from the selected volumes at start time, using the same
                // lookup as the capacity check.
                cgPitArray = getSelectedPitInfos();
                m_Facade.startPITRollback(cgPitArray);
            }
        }

        /**
         * For each selected volume, searches its consistency-group and plain PiT groups for images
         * in groups flagged as consistency groups whose sequence number equals the CG point in
         * time's. For example, with sequence number 7, the image numbered 7 in each selected
         * volume's consistency-group PiT group is returned.
         */
        private PITInfo[] getSelectedPitInfos()
        {
            ArrayList<PITInfo> listOfCGPitInfos = new ArrayList<PITInfo>();

            for (VolumeInfo volume: m_SelectedMemberVolumes)
            {
                ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();
                pitGroups.addAll(Arrays.asList(volume.getAssociatedCGPITGroupInfos()));
                pitGroups.addAll(Arrays.asList(volume.getAssociatedPITGroupInfos()));
                for (PITGroupInfo pitGroup: pitGroups)
                {
                    PITInfo[] cgPitArray =  pitGroup.getAssociatedPITInfos();
                    for (PITInfo pit: cgPitArray)
                    {
                        if (pitGroup.getConsistencyGroup() &&
                                (pit.getPitSequenceNumber() == m_CGPitInfo.getCGPiTSequenceNumber()))
                        {
                            listOfCGPitInfos.add(pit);
                        }
                    }
                }
            }
            return listOfCGPitInfos.toArray(new PITInfo[listOfCGPitInfos.size()]);
        }
    }

    /**
     * Table model for the member volumes table.
     */
    private class MemberVolumeTableModel extends AbstractObjectsTableModel< VolumeInfo >
    {
        /**
         * Indexes into m_ColumnHeadings and the switches below.
         */
        public static final int MEMBER_VOLUME_NAME_COLUMN = 0;
        public static final int MEMBER_VOLUME_STATUS_COLUMN = 1;
        public static final int MEMBER_VOLUME_CAPACITY_COLUMN = 2;
        public static final int MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN = 3;

        /**
         * Constructs a new member volume table model with the given list of volumes
         * and column headings.
         *
         * @param objectList The collection of objects to display in the table
         * @param columnHeadings The collection of column headings for the table
         */
        private MemberVolumeTableModel( ArrayList< VolumeInfo > objectList,  String[] columnHeadings)
        {
            super( objectList, Arrays.asList( columnHeadings ) );
        }

        protected Object getColumnAt(VolumeInfo object, int col)
        {
            // Any column index outside the four constants yields an empty string.
            Object value = new Object();
            switch( col )
        {

            case MEMBER_VOLUME_NAME_COLUMN:
                value = object.getUserAssignedLabel();
                break;

            case MEMBER_VOLUME_STATUS_COLUMN:
                value = object.getStatusString();
                break;

            case MEMBER_VOLUME_CAPACITY_COLUMN:
                // Wrapped in Capacity to match the class that getColumnClass reports for this
                // column.
                value = new Capacity( object.getCapacity() );
                break;

            case MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN:
                // Shows the label of the volume group or disk pool that holds the volume.
                value = object.getVolumeGroupInfo().getUserAssignedLabel();
                break;

            default:
                value = "";
                break;
            }

            return ( value );
        }

        /**
         * Reports Capacity for the capacity column and String for the rest, so the table treats
         * capacities as that type rather than as text.
         */
        public Class< ? > getColumnClass( int column )
        {
            Class< ? > theClass = null;
            switch( column )
            {
                case MEMBER_VOLUME_NAME_COLUMN:
                case MEMBER_VOLUME_STATUS_COLUMN:
                case MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN:
                    theClass = String.class;
                    break;

                case MEMBER_VOLUME_CAPACITY_COLUMN:
                    theClass = Capacity.class;
                    break;

                default:
                    // An unknown column fails the assertion when assertions are enabled. Otherwise
                    // it falls back to String.
                    assert ( false ) : column;
                    theClass = String.class;
                    break;
            }

            return ( theClass );
        }
    }

    /**
     * Pairs a member volume with its rollback estimate to form one row of the shortfall table.
     */
    private class RepositoryEstimateTableObject
    {
        private VolumeInfo                      mi_MemberVolume;
        private PITGroupRollbackUtilizationEstimate mi_PitGroupRepositoryUtilizationEstimate;


        public RepositoryEstimateTableObject(VolumeInfo t_MemberVolume, PITGroupRollbackUtilizationEstimate t_PitGroupRepositoryUtilizationEstimate)
        {
            mi_MemberVolume = t_MemberVolume;
            mi_PitGroupRepositoryUtilizationEstimate = t_PitGroupRepositoryUtilizationEstimate;
        }

        private VolumeInfo getMemberVolume()
        {
            return mi_MemberVolume;
        }

        private PITGroupRollbackUtilizationEstimate getPITGroupRollbackUtilizationEstimate()
        {
            return mi_PitGroupRepositoryUtilizationEstimate;
        }

    }


    /**
     * The JTable model class for repository estimate listing table.
     */
    private class RepositoryEstimateTableModel extends AbstractObjectsTableModel< RepositoryEstimateTableObject >
    {
        /**
         * Indexes match the heading order built in buildRepositoryEstimateTable.
         */
        public static final int COLUMN_MEMBER_VOLUME_NAME = 0;
        public static final int COLUMN_REQUIRED_CAPACITY = 1;
        public static final int COLUMN_AVAILABLE_CAPACITY = 2;

        /**
         * Constructs a new repository estimate table object list.
         */
        public RepositoryEstimateTableModel(ArrayList<RepositoryEstimateTableObject> objectList,  String[] columnHeadings)
        {
            super(objectList, Arrays.asList( columnHeadings ));
        }

        protected Object getColumnAt(RepositoryEstimateTableObject object, int column)
        {
            Object value = "";
                        switch( column )
                        {
                            case COLUMN_MEMBER_VOLUME_NAME:
                                value = object.getMemberVolume().getUserAssignedLabel();
                                break;

                            case COLUMN_REQUIRED_CAPACITY:
                                // Required capacity is the same sum the capacity check compares,
                                // copy-on-write bytes plus metadata bytes, so the table shows
                                // exactly the figure that failed.
                                value = new Capacity(object.getPITGroupRollbackUtilizationEstimate().getCowDataBytesRequired() +
                                        object.getPITGroupRollbackUtilizationEstimate().getMetadataBytesRequired());
                                break;

                            case COLUMN_AVAILABLE_CAPACITY:
                                // Available capacity is the estimate's current free bytes, the
                                // other side of that comparison.
                                value = new Capacity(object.getPITGroupRollbackUtilizationEstimate().getCurrentBytesAvailable());
                                break;

                            default:
                                assert( false ) : column;
                                value = "";
                                break;
                        }
           return value;
         }

         public Class< ? > getColumnClass( int columnIndex )
         {
             Class< ? > theClass = null;

             switch( columnIndex )
             {
                 case COLUMN_MEMBER_VOLUME_NAME:
                     theClass = String.class;
                     break;

                 case COLUMN_REQUIRED_CAPACITY:
                 case COLUMN_AVAILABLE_CAPACITY:
                     theClass = Capacity.class;
                     break;

                 default:
                     assert( false ) : columnIndex;
                     theClass = String.class;
                     break;
             }

             return( theClass );
       }
    }

    /**
     * Retrieves and returns multiple Long PiT snapshot group capacity objects from a list of PiT group objects.
     */
    public static class PitGroupAvailableCapacityTask extends AbstractTask<List<Long>>
    {
        /**
         * Groups whose available repository capacity is computed, in the order the details table
         * later pairs with the results.
         */
        private List<PITGroupInfo> mi_PitGroups;

        private StorageArrayFacade mi_Facade;

        /**
         * @param t_PitGroups - The list of PitGroup-s from which to retrieve the available capacity Long value
         * @param t_Facade The facade object used to communicate with the storage array.
         */
        public PitGroupAvailableCapacityTask(List<PITGroupInfo> t_PitGroups, StorageArrayFacade t_Facade)
        {
            mi_PitGroups = t_PitGroups;
            mi_Facade = t_Facade;
        }


        /**
         * @see zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean)
         */
        protected List<Long> doTask(boolean deviceBusy, boolean stdLogonRequired) throws Exception
        {
            // Delegates the whole computation to PiTUtils. actionPerformed passes the result,
            // together with the same group list, to the details panel, which expects one value per
            // group.
            return PiTUtils.computePITGrpAvblCap(mi_PitGroups, mi_Facade);
        }
    }

    /**
     * A custom table cell renderer for the Pit Group column of the Rollback Details table. It formats the
     * name as a consistency group member or a snapshot group and appends an asterisk depending on the
     * repository full policy.
     */

    public static class PitGroupRepositoryPolicyRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable t_Table, Object t_Value, boolean t_IsSelected,
                boolean t_HasFocus, int t_Row, int t_Column)
        {
            // Maps the view row back to the model row, so the right PITGroupInfo is used after the
            // user sorts. The table's model must be an AbstractObjectsTableModel holding
            // PITGroupInfo rows.
            PITGroupInfo t_pitGroup = (PITGroupInfo)((AbstractObjectsTableModel)t_Table.getModel()).getObjectAtRow(t_Table.convertRowIndexToModel(t_Row));

            String t_String = "";

            // Consistency-group members and plain snapshot groups get different text patterns
            // around the displayed name.
            if (t_pitGroup.getConsistencyGroup())
            {
                t_String = MessageFormat.format(Resource.getString("MEMBER_VOLUME"), (String)t_Value); // CG = name
            }
            else
            {
                t_String = MessageFormat.format(Resource.getString("SNAPSHOT_GROUP"), (String)t_Value); // Snapshot Group  = name
            }
            // Groups whose repository-full policy is fail-base-writes get an asterisk appended to
            // their name.
            if (t_pitGroup.getRepFullPolicy().getValue() == PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES )
            {
                t_String += Resource.getString("ASTERISK");
            }

            return super.getTableCellRendererComponent(t_Table, t_String, t_IsSelected, t_HasFocus, t_Row, t_Column);
        }
    }

    /**
     * Panel containing a message describing other snapshot groups along with a table listing additional information
     * involving these other snapshot groups (not rollback candidates).
     */
    private class RollbackInfoPanel extends ContentPanel
    {
        private ObjectJTable mi_Table;

        private PiTGroupDetailsPane.PitGroupTableModel mi_TableModel;

        private JLabel mi_InfoMessage;

        private JLabel mi_NoteMessage;

        private List<PITGroupInfo> mi_PitGroupList;

        private List<Long> mi_AvailableCapacityList;

        private JPanel mi_TablePanel;

        private JLabel mi_NoPitGroupLabel;

        /**
         * Standard constructor used when a list of PiT Groups is available
         */
        public RollbackInfoPanel(List<PITGroupInfo> t_pitGroupList, List<Long> t_availableCapacityList)
        {
            // Both lists must be set before initializeTablePanel, which loads them into the table
            // model.
            mi_PitGroupList = t_pitGroupList;

            mi_AvailableCapacityList = t_availableCapacityList;

            initializeTablePanel();
            if (m_PitInfo != null)
            {
                mi_InfoMessage = new JLabel(MessageFormat.format(Resource.getString("OTHER_SNAPSHOT_INFO"), m_PitInfo
                        .getBaseVolumeInfo().getUserAssignedLabel()));
            }
            else
            {
                // In CG mode the wording switches to the plural when more than one member volume
                // is selected. This branch reads the member table, which exists only in CG mode.
                if (m_MemberVolumeTable.getSelectedObjects().length > 1)
                {
                    mi_InfoMessage = new JLabel(Resource.getString("CG_OTHER_SNAPSHOT_INFO_PLURAL"));
                }
                else
                {
                    mi_InfoMessage = new JLabel(Resource.getString("CG_OTHER_SNAPSHOT_INFO"));
                }
            }
            mi_NoteMessage = new JLabel(Resource.getString("OTHER_SNAPSHOT_NOTE"));

            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            layout.setAutoCreateContainerGaps(true);
            layout.setAutoCreateGaps(true);

            layout.setHorizontalGroup(layout.createParallelGroup().addComponent(mi_InfoMessage).addComponent(
                    mi_TablePanel).addComponent(mi_NoteMessage));
            layout.setVerticalGroup(layout.createSequentialGroup().addComponent(mi_InfoMessage).addComponent(
                    mi_TablePanel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(mi_NoteMessage));
        }

        /**
         * Creates table panel and adds to panel.
         */
        private void initializeTablePanel()
        {
            // Instantiate table and model
            List<Integer> tableDisplay = new ArrayList<Integer>();
            // Only model columns 0, 4 and 5 of the shared PiT group table are displayed. The three
            // headings renamed below sit at the same indexes.
            tableDisplay.add(0);
            tableDisplay.add(4);
            tableDisplay.add(5);

            List<String> headers = PiTGroupDetailsPane.PitGroupTableModel.getAllDefaultColumnNames();
            // Rename the displayed columns.
            headers.set(0,
                    Resource.getString("INFO_TABLE_ELEMENT_COLUMN"));
            headers
                    .set(
                            4,
                            Resource.getString("INFO_TABLE_CAPACITY_COLUMN"));
            headers.set(5, Resource
                    .getString("INFO_TABLE_AVAILABLE_CAPACITY_COLUMN"));

            mi_TableModel = new PiTGroupDetailsPane.PitGroupTableModel(null, m_Facade, m_HelpBroker, tableDisplay, headers);
            // Capacities are handed over with the group list, so each value lines up with its
            // group.
            mi_TableModel.setObjectList(mi_PitGroupList, mi_AvailableCapacityList);

            mi_Table = new ObjectJTable(mi_TableModel);
            mi_Table.setAutoCreateRowSorter(true);

            // Column 0 gets the renderer that prefixes the group type and marks fail-base-writes
            // groups.
            mi_Table.getColumnForModelIndex(0)
                    .setCellRenderer(new PitGroupRepositoryPolicyRenderer());
            mi_Table.setTableRowAndColumnSizes();
            // Viewport height is the row height times DETAILS_TABLE_VISIBLE_ROW_COUNT, about six
            // rows.
            mi_Table.setPreferredScrollableViewportSize(new Dimension( mi_Table.getPreferredSize().width, mi_Table
                    .getRowHeight()
                    * DETAILS_TABLE_VISIBLE_ROW_COUNT));

            // Add table to this dialog container.
            JScrollPane tableScrollPane = new JScrollPane(mi_Table);

            mi_NoPitGroupLabel = new JLabel(Resource.getString("NO_PITGROUPS_LABEL"));
            mi_NoPitGroupLabel.setOpaque(false);
            mi_NoPitGroupLabel.setBorder(new EmptyBorder(12, 12, 0, 12));
            mi_TablePanel = new JPanel();

            // Add table and label to a panel
            GroupLayout layout2 = new GroupLayout(mi_TablePanel);
            mi_TablePanel.setLayout(layout2);

            // The "no groups" label and the table share the same parallel group, stacked in one
            // spot. Only one of them is meant to be visible.
            layout2.setVerticalGroup(layout2.createSequentialGroup().addGroup(
                    layout2.createParallelGroup().addComponent(mi_NoPitGroupLabel, GroupLayout.Alignment.CENTER)
                            .addComponent(tableScrollPane)));

            layout2.setHorizontalGroup(layout2.createParallelGroup().addComponent(mi_NoPitGroupLabel,
                    GroupLayout.Alignment.CENTER).addComponent(tableScrollPane));

            // if there are any PiT Groups, hide the "no groups exist" label
            if (mi_PitGroupList.size() > 0)
            {
                mi_NoPitGroupLabel.setVisible(false);
            }
        }

    }
}
