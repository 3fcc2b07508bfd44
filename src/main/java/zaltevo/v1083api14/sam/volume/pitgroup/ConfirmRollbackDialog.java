/*
 * Asks the user to confirm rolling back either one point-in-time image or a consistency-group
 * image, and then starts that rollback through StorageArrayFacade. The constructor used decides
 * the mode: it sets m_PitInfo or m_CGPitInfo before initializeDialog, and initializePanel,
 * isDataValid and the task all branch on which one is non-null. In group mode a member-volume
 * table picks the members to roll back, and valueChanged keeps m_SelectedMemberVolumes and the
 * select-all box in step with it. confirm returns the outcome of the member checks in isDataValid.
 * The commit action runs ConfirmRollbackTask, which estimates repository capacity per image,
 * applies a changed slider priority and starts the rollback; its done method reports any shortfall
 * in a message or a table dialog.
 */
package zaltevo.v1083api14.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1083api14.sam.jal.PITGroupInfo;
import zaltevo.v1083api14.sam.jal.PITInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.DateTimeUtils;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.JSliderPanel;
import zaltevo.v1083api14.sam.util.YesConfirmationPanel;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.table.Capacity;
import zaltevo.v1083api14.shared.table.StatusCellRenderer;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.PITGroupRollbackUtilizationEstimate;
import zaltevo.v1083api14.symbol.RollbackPriority;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Confirm Rollback dialog.
 */

public class ConfirmRollbackDialog
    extends ParentModalDialogV2
    implements ListSelectionListener
{

    private static final long serialVersionUID = 1L;


    /**
     * Image to roll back in single-image mode. Each constructor sets only one of this and
     * m_CGPitInfo, and the other stays null.
     */
    private PITInfo              m_PitInfo;


    private StorageArrayFacade   m_Facade;
    private JButton              m_RollbackButton;

    private ObjectJTable m_MemberVolumeTable = null;
    private MemberVolumeTableModel           m_MemberVolumeTableModel;
    /**
     * Volumes currently selected in the member table, rebuilt on every settled selection change.
     * It stays empty in single-image mode, so isDataValid then finds nothing to reject.
     */
    private ArrayList<VolumeInfo> m_SelectedMemberVolumes = new ArrayList<VolumeInfo>();

    /**
     * Priority slider. It shows 4 minus the stored rollback priority, and getRollbackPriority
     * undoes that.
     */
    private JSliderPanel         m_SliderPanel;

    /**
     * Typed-confirmation panel that receives the rollback button. Its validity, combined with the
     * member selection in group mode, decides whether the content panel is valid.
     */
    private YesConfirmationPanel m_ConfirmPanel;
    private ConsistencyGroupPITInfo m_CGPitInfo;
    /**
     * Created with the field so that initializePanel can hide it in single-image mode. In group
     * mode it starts checked and then mirrors whether every group member is selected.
     */
    private JCheckBox m_SelectAllCheckbox = new JCheckBox();

    private HelpBroker           m_HelpBroker;

    /**
     * Viewport height of the member and estimate tables, in rows: row height times 3, so 16-pixel
     * rows give 48 pixels.
     */
    private static final int VISIBLE_ROW_COUNT = 3;

    /**
     * Header order must match the MEMBER_VOLUME_*_COLUMN indices 0 to 3 of MemberVolumeTableModel.
     */
    private String[] m_ColumnHeadings =
        {Resource.getString("VOLUME_NAME_COLUMN"),
         Resource.getString("VOLUME_STATUS_COLUMN"),
         Resource.getString("VOLUME_CAPACITY_COLUMN"),
         Resource.getString("VOLUME_GROUP_DISK_POOL_COLUMN")
        };

    /**
     * Creates a new instance of <code>ConfirmRollbackDialog</code>.
     */
    public ConfirmRollbackDialog(
            Window parentWindow, StorageArrayFacade sam, PITInfo pitInfo, HelpBroker helpBroker)
    {
        // Starts with no buttons; initializeDialog adds rollback, cancel and help itself.
        super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_PitInfo = pitInfo;
        m_Facade = sam;
        m_HelpBroker = helpBroker;

        // The fields above must be set first, because initializePanel picks its layout from
        // whether m_PitInfo or m_CGPitInfo is non-null.
        initializeDialog();
        this.setTitle(Resource.getString("CONFIRM_PIT_ROLLBACK_TITLE"));
    }


    /**
     * Creates a new instance of <code>ConfirmRollbackDialog</code> for a consistency group PiT.
     */
    public ConfirmRollbackDialog(
            Window parentWindow, StorageArrayFacade sam, ConsistencyGroupPITInfo cgPitInfo, HelpBroker helpBroker)
    {
        super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_CGPitInfo = cgPitInfo;
        m_Facade = sam;
        m_HelpBroker = helpBroker;
        // Same order as the single-image constructor: m_CGPitInfo must be set before
        // initializeDialog so that the member table gets built.
        initializeDialog();
        this.setTitle(Resource.getString("CONFIRM_CGPIT_ROLLBACK_TITLE"));
    }

    /** Implementation of javax.swing.event.ListSelectionListener. */
    public void valueChanged(ListSelectionEvent event)
    {
        // Skips intermediate events during a drag, so the list and the checkbox update once per
        // settled selection.
        if (event.getValueIsAdjusting())
        {
            return;
        }

        // An empty selection marks the confirmation panel externally invalid, so group mode cannot
        // be confirmed with no members.
        if(m_MemberVolumeTable.getSelectedObjects().length <= 0) {
            m_ConfirmPanel.setExternalValidity(false);
        } else {
            m_ConfirmPanel.setExternalValidity(true);
        }

        if(m_SelectedMemberVolumes != null) {
          m_SelectedMemberVolumes.clear();
          // Rebuilds the list from scratch from the table's selected objects. Each row object is a
          // VolumeInfo placed there by buildMemberVolumeTable.
          for(Object selMember : m_MemberVolumeTable.getSelectedObjects()) {
              m_SelectedMemberVolumes.add((VolumeInfo)selMember );
          }
        }

        // Ticks select-all only when the selection size equals the group's member count; 2 of 3
        // members selected leaves it clear. Only group mode registers this listener, so
        // m_CGPitInfo is non-null here.
        if(m_SelectedMemberVolumes.size() ==  m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length)
            m_SelectAllCheckbox.setSelected(true);
        else
            m_SelectAllCheckbox.setSelected(false);
    }

    /**
     * Returns the result of isDataValid. When that result is false, the reason has already been
     * shown to the user in a message.
     */
    protected boolean confirm()
    {
        return isDataValid();
    }

    private void initializeDialog()
    {
        // The button must exist before initializePanel runs, because that method hands it to the
        // confirmation panel and disables it.
        m_RollbackButton = createButton(Resource.getString("ROLLBACK_BUTTON"),
                                        Resource.getChar("ROLLBACK_BUTTON_MNEMONIC"));

        initializePanel();

        setHelpString("start_PIT_rollback_op");

        m_RollbackButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_RollbackButton);

        addCancelButton();

        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        // The commit action wraps one ConfirmRollbackTask instance, created here, in TaskFactory's
        // busy task, with this dialog as owner.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ConfirmRollbackTask(),
                                                                 this));
    }

    /**
     * Checks each selected member in selection order and stops at the first problem, showing a
     * message and returning false. For each member the order is: its own status, then the image in
     * its consistency-group PiT groups whose sequence number equals the group image's, then the
     * rollback status of all its plain and consistency-group PiT groups. In single-image mode the
     * list is empty and the result is true.
     */
    private boolean isDataValid()
    {
      for (VolumeInfo memberVol : m_SelectedMemberVolumes) {

        // member volume has failed
        if(memberVol.getStatus().getValue() == 3) {
          // The message names the consistency group, not the failing member volume.
          new MessagePanel(Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE"),
                           java.text.MessageFormat.format(Resource.getString("CGPIT_START_ROLLBACK_PIT_MEMBER_VOL_FAILED_MESSAGE"),
                           m_CGPitInfo.getAssociatedConsistencyGroup().getUserAssignedLabel()),
                           4,
                           DialogPanel.ButtonOption.OK).showDialog(this,
                                                         true);
          return false;
        }

        PITGroupInfo[] pitGroups = memberVol.getAssociatedCGPITGroupInfos();
        int pitgrpsLength = pitGroups.length;
        for (int i = 0; i < pitgrpsLength; i++)
        {
           PITInfo[] pits = pitGroups[i].getAssociatedPITInfos();
           for (PITInfo pit : pits) {
             // Only the image whose sequence number matches the group image's is checked; the
             // other images in each group are ignored.
             if(m_CGPitInfo.getCGPiTSequenceNumber() == pit.getPitSequenceNumber()) {
               // the matching PiT has been purged
               if(pit.getStatus().getValue() == 3) {
                 new MessagePanel(Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE"),
                                  Resource.getString("CGPIT_START_ROLLBACK_PIT_PURGED_ERROR_MESSAGE"),
                                  4,
                                  DialogPanel.ButtonOption.OK).showDialog(this,
                                                                true);
                  return false;
               }
             }
           }
        }

        // Both the plain and the consistency-group PiT groups of the member are checked, so a
        // rollback on any of them blocks this one.
        ArrayList<PITGroupInfo> pitgrps = new ArrayList<PITGroupInfo>();
        pitgrps.addAll(Arrays.asList(memberVol.getAssociatedPITGroupInfos()));
        pitgrps.addAll(Arrays.asList(memberVol.getAssociatedCGPITGroupInfos()));

        // a rollback is already running or pending on one of the groups
        for (PITGroupInfo pitGroup : pitgrps) {
          // Rollback status values 2, 3 and 4 all block; any other value lets this group pass.
          if (pitGroup.getRollbackStatus().getValue() == 2 ||
              pitGroup.getRollbackStatus().getValue() == 4 ||
              pitGroup.getRollbackStatus().getValue() == 3)
          {
            new MessagePanel(Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE"),
                             java.text.MessageFormat.format(Resource.getString("CGPIT_START_ROLLBACK_IN_PROGRESS_ERROR_MESSAGE"),
                             m_CGPitInfo.getAssociatedConsistencyGroup().getUserAssignedLabel()),
                             4,
                             DialogPanel.ButtonOption.OK).showDialog(this,true);
            return false;
          }
        }

      }

        return true;
    }


    /**
     * Inverts the slider. A stored priority of 1 opens the slider at 3 and, if left untouched,
     * maps back to 4 - 3 = 1, so the start methods see no change and skip the parameter update.
     */
    private RollbackPriority getRollbackPriority()
    {
        return new RollbackPriority(4 - m_SliderPanel.getValue());
    }

    /**
     * Builds the content panel once, branching on the mode. In single-image mode the table label,
     * checkbox and scroll pane are hidden and m_MemberVolumeTable stays null.
     */
    private void initializePanel()
    {
        JLabel iconLabel = new JLabel();
        JLabel noteLabel = new JLabel();
        JLabel cautionLabel = new JLabel();
        JLabel continueLabel = new JLabel();
        int priority = 0;
        JLabel tableLabel = new JLabel();
        JScrollPane memberVolumesPanel = new JScrollPane();

        m_ConfirmPanel = new YesConfirmationPanel(m_RollbackButton);

        // In group mode the panel is valid only with at least one selected row and a valid
        // confirmation; in single-image mode only the confirmation counts. With neither image set
        // it is never valid.
        ContentPanel panel = new ContentPanel() {
            public boolean isDataValid() {

                if(m_CGPitInfo != null) {
                    return ((m_MemberVolumeTable.getSelectedRowCount() > 0) && (m_ConfirmPanel.isDataValid()));
                } else if (null != m_PitInfo) {
                    return (m_ConfirmPanel.isDataValid());
                }

                return false;
            }
        };


        if (null != m_PitInfo)
        {
            Object[] args = new Object[2];

            args[0] = m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel();
            args[1] = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());

            noteLabel.setText(MessageFormat.format(Resource.getString("CONFIRM_PIT_ROLLBACK_NOTE"),
                                                   args));
            // In single-image mode the slider starts from the image's PiT group priority.
            priority = m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue();

            tableLabel.setVisible(false);
            m_SelectAllCheckbox.setVisible(false);
			memberVolumesPanel.setVisible(false);
        }
        else if (m_CGPitInfo != null)
        {
            Object[] args = new Object[2];
            PITInfo[] pits = m_CGPitInfo.getAssociatedPITInfos();

            // The note shows the first image's timestamp, so an empty image array would throw
            // ArrayIndexOutOfBoundsException here.
            args[0] = DateTimeUtils.getDateTimeString(pits[0].getPitTimestamp());

            // In group mode the slider starts from the consistency group's priority rather than
            // from any single PiT group's.
            priority = m_CGPitInfo.getAssociatedConsistencyGroup().getRollbackPriority().getValue();

            noteLabel.setText(MessageFormat.format(Resource.getString("CONFIRM_CGPIT_ROLLBACK_NOTE"),
                                                   args));
            // The table is built before the scroll pane, the label and the checkbox refer to it.
            buildMemberVolumeTable();
            memberVolumesPanel.setViewportView(m_MemberVolumeTable);
            tableLabel.setText(Resource.getString("MEMBER_VOLUME_TABLE_LABEL"));
            tableLabel.setDisplayedMnemonic(Resource.getChar("MEMBER_VOLUME_TABLE_LABEL_MNEMONIC"));
            tableLabel.setLabelFor(m_MemberVolumeTable);
            m_SelectAllCheckbox.setText(Resource.getString("SELECT_ALL_CHECK_BOX"));
            m_SelectAllCheckbox.setMnemonic(Resource.getChar("SELECT_ALL_CHECK_BOX_MNEMONIC"));

            m_SelectAllCheckbox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                  // selectAll and clearSelection fire the selection listener, so valueChanged then
                  // refreshes the selected list and the confirmation validity.
                  if(m_SelectAllCheckbox.isSelected()) {
                    m_MemberVolumeTable.selectAll();
                  }
                  else {
                    m_MemberVolumeTable.clearSelection();
                  }
                }
            });
        }
        cautionLabel.setText(Resource.getString("CONFIRM_PIT_ROLLBACK_CAUTION"));

        m_RollbackButton.setEnabled(false);

        // The slider shows 4 minus the stored priority; priority stays 0 only if neither image is
        // set.
        m_SliderPanel = new JSliderPanel(4 - priority,
                                         Resource.getString("SLIDER_PANEL_BORDER"),
                                         getBackground());

        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        continueLabel.setText(Resource.getString("CONTINUE_LABEL"));

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // Horizontally: the icon, then one column holding the note, the caution, a row of table
        // label and checkbox pushed apart by a stretchable gap, the member table, the slider, the
        // continue label and the confirmation panel.
        layout.setHorizontalGroup
        (
          layout.createSequentialGroup().addComponent(iconLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup().addComponent(noteLabel).addComponent(cautionLabel).addGroup(layout.createSequentialGroup().addComponent(tableLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(m_SelectAllCheckbox)).addComponent(memberVolumesPanel).addComponent(m_SliderPanel).addComponent(continueLabel).addComponent(m_ConfirmPanel))
        );
        // Vertically the scroll pane is fixed at its preferred size, so it keeps the three-row
        // viewport height set in buildMemberVolumeTable.
        layout.setVerticalGroup
        (
          layout.createParallelGroup().addComponent(iconLabel).addGroup(layout.createSequentialGroup().addComponent(noteLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(cautionLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(tableLabel).addComponent(m_SelectAllCheckbox)).addComponent(memberVolumesPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_SliderPanel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(continueLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_ConfirmPanel))
        );
        // Group mode opens with all members selected. selectAll fires valueChanged, which fills
        // m_SelectedMemberVolumes and sets the confirmation validity before the dialog shows.
        m_SelectAllCheckbox.setSelected(true);
        if(m_MemberVolumeTable != null)
          m_MemberVolumeTable.selectAll();
        // Disabled again after the selection events raised by selectAll.
        m_RollbackButton.setEnabled(false);

        setContentPanel(panel);
    }

    /**
     * Builds one row per image in the group image, holding that image's base volume. These rows
     * are the VolumeInfo objects that valueChanged reads back as the selection.
     */
    private void buildMemberVolumeTable()
    {
        ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
        PITInfo[] pits = m_CGPitInfo.getAssociatedPITInfos();
        for (PITInfo pit : pits) {
            volumes.add(pit.getBaseVolumeInfo());
        }
        m_MemberVolumeTableModel =  new MemberVolumeTableModel(volumes, m_ColumnHeadings);
        m_MemberVolumeTable = new ObjectJTable(m_MemberVolumeTableModel);
        // This registration is the only place valueChanged is hooked up, which ties it to group
        // mode.
        m_MemberVolumeTable.getSelectionModel().addListSelectionListener(this);
        m_MemberVolumeTable.setRowSelectionAllowed(true);
        m_MemberVolumeTable.setAutoCreateRowSorter(true);
        // The status column draws its text with StatusCellRenderer instead of the default String
        // renderer.
        m_MemberVolumeTable.getColumnForModelIndex(MemberVolumeTableModel.MEMBER_VOLUME_STATUS_COLUMN).setCellRenderer(new StatusCellRenderer());
        // Keeps the table's preferred width but limits the visible height to VISIBLE_ROW_COUNT
        // rows.
        m_MemberVolumeTable.setPreferredScrollableViewportSize(new Dimension(m_MemberVolumeTable.getPreferredSize().width,
                                                                             m_MemberVolumeTable.getRowHeight() * VISIBLE_ROW_COUNT));
    }

    /**
     * Does the commit work. doTask checks repository capacity and starts the rollback only if the
     * capacity suffices. When capacity is short, it turns off close-on-success and leaves its
     * findings in the two fields below for done to report.
     */
    private class ConfirmRollbackTask extends AbstractTask<Void>
    {
        /**
         * Single-image estimate from the last run; it stays null in group mode.
         */
        private PITGroupRollbackUtilizationEstimate mi_PITGroupRollbackUtilizationEstimate = null;
        /**
         * Group-mode images whose estimate exceeds the available capacity. An empty list means no
         * shortfall was found.
         */
        private ArrayList<RepositoryEstimateTableObject> mi_RepositoryEstimateTableObjectList = new ArrayList<RepositoryEstimateTableObject>();

        protected Void doTask(boolean taskIsCancelable, boolean useProgressDialog)
            throws Exception
        {
            // Cleared on each run so that shortfalls from an earlier commit are not reported
            // again.
            mi_RepositoryEstimateTableObjectList.clear();
            if (m_PitInfo != null)
            {
                if (isRepositoryCapacityAvailableForPitRollback())
                {
                    startPiTRollback();
                }
            }
            else if (m_CGPitInfo != null)
            {
                if (isRepositoryCapacityAvailableForCGPitRollback())
                {
                    startCGPiTRollback();
                }
            }

            return null;
        }

        /**
         * Builds the shortfall report from the fields doTask set: a message with required and
         * available sizes in single-image mode, or a table dialog in group mode. With no shortfall
         * it only writes the trace line.
         */
        public void done()
        {
            JPanel tablePanel = new JPanel();
            JLabel iconLabel = new JLabel();
            JLabel crMessage = new JLabel();

            // Writes this INFO trace each time done runs, before either shortfall check.
            Trace.getComponent(119).println(
                                            Level.INFO,
                                            "Rollback is started",
                                            new Object[]
                                            {});

            // Repeats doTask's test of COW data plus metadata against available bytes. The null
            // check covers a run in which no estimate was obtained.
            if (m_PitInfo != null && mi_PITGroupRollbackUtilizationEstimate != null
                && mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired()
                   + mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()
                   > mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable())
            {
                Trace.getComponent(119).println(
                                                Level.INFO,
                                                "Not Enough Repository capacity for Pit Rollback",
                                                new Object[]
                                                {});

                // Formats the required size as the sum of COW data and metadata bytes, e.g. 10 GiB
                // plus 1 GiB, shown against 8 GiB available.
                MessagePanel overcommittedDialog = new MessagePanel(Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE"),
                                                                    MessageFormat.format(Resource.getString("CANNOT_ROLLBACK_DUE_TO_CAPACITY_ISSUES"),
                                                                                         DisplayCapacity.format(mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired()
                                                                                         + mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired(), true),
                                                                                         DisplayCapacity.format(mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable(), true)),
                                                                    4, DialogPanel.ButtonOption.OK);

                overcommittedDialog.showDialog(ConfirmRollbackDialog.this, true);

                overcommittedDialog.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent dpe)
                        {
                            m_ConfirmPanel.clearConfirmationText();
                        }
                    });

            }
            else if (m_CGPitInfo != null && mi_RepositoryEstimateTableObjectList != null &&
                     mi_RepositoryEstimateTableObjectList.size() != 0)
            {
                // A separate dialog owned by this one, with only an OK button, that holds the
                // per-member shortfall table.
                ParentModalDialogV2 overcommittedDialog = new ParentModalDialogV2(ConfirmRollbackDialog.this,
                                                                                  DialogPanel.ButtonOption.OK,
                                                                                  null);

                ObjectJTable repositoryEstimatetable = buildRepositoryEstimateTable(mi_RepositoryEstimateTableObjectList);

                crMessage.setText(Resource.getString("CANNOT_ROLLBACK_DUE_TO_CAPACITY_ISSUES_CGPIT"));
                Trace.getComponent(119).println(
                                                Level.INFO,
                                                "Not Enough Repository capacity for CG Pit Rollback",
                                                new Object[]
                                                {});

                iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

                final JScrollPane repositoryEstimateScrollPane = new JScrollPane();

                overcommittedDialog.setTitle(Resource.getString("CGPIT_START_ROLLBACK_ERROR_TITLE"));

                repositoryEstimateScrollPane.setViewportView(repositoryEstimatetable);

                // Places the error icon to the left of a column with the message above the scroll
                // pane.
                GroupLayout layout = new GroupLayout(tablePanel);
                tablePanel.setLayout(layout);
                layout.setHorizontalGroup
                (
                  layout.createSequentialGroup().addComponent(iconLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(crMessage).addComponent(repositoryEstimateScrollPane))
                );
                layout.setVerticalGroup
                (
                  layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(iconLabel).addGroup(layout.createSequentialGroup().addComponent(crMessage).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(repositoryEstimateScrollPane))
                );

                overcommittedDialog.setContentPanel(new ContentPanel(tablePanel));

                overcommittedDialog.setVisible(true);

                overcommittedDialog.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent dpe)
                        {
                            m_ConfirmPanel.clearConfirmationText();
                        }
                    });

            }
        }

        /**
         * Read-only table of the short members: row selection is off, sorting is on and the height
         * is limited to VISIBLE_ROW_COUNT rows.
         */
        private ObjectJTable buildRepositoryEstimateTable(ArrayList<RepositoryEstimateTableObject> repositoryEstimateTableList)
        {
            String[] reColumnHeadings =
                {Resource.getString("MEMBER_VOLUME"),
                 Resource.getString("REQUIRED_CAPACITY"),
                 Resource.getString("AVAILABLE_CAPACITY")
                };

            RepositoryEstimateTableModel repositoryEstimateTableModel = new RepositoryEstimateTableModel(repositoryEstimateTableList,
                                                                                                         reColumnHeadings);
            ObjectJTable repositoryEstimateTable = new ObjectJTable(repositoryEstimateTableModel);
            repositoryEstimateTable.setRowSelectionAllowed(false);
            repositoryEstimateTable.setAutoCreateRowSorter(true);
            repositoryEstimateTable.setPreferredScrollableViewportSize(new Dimension(repositoryEstimateTable.getPreferredSize().width,
                                                                                     repositoryEstimateTable.getRowHeight() * VISIBLE_ROW_COUNT));
            return repositoryEstimateTable;
        }

        /**
         * Asks the facade for the single image's estimate and stores it for done. Capacity is
         * short when COW data plus metadata exceeds the bytes available, e.g. 6 + 1 > 5;
         * close-on-success is then turned off.
         */
        private boolean isRepositoryCapacityAvailableForPitRollback()
            throws ManagementOperationFailedException
        {
            boolean cowRepositoryAreEnough = true;

            // A ManagementOperationFailedException from the facade leaves doTask before any
            // rollback starts.
            mi_PITGroupRollbackUtilizationEstimate = m_Facade.estimatePITRollbackRepositoryUtilization(m_PitInfo);

            if ((mi_PITGroupRollbackUtilizationEstimate.getCowDataBytesRequired()
                 + mi_PITGroupRollbackUtilizationEstimate.getMetadataBytesRequired()) >
                mi_PITGroupRollbackUtilizationEstimate.getCurrentBytesAvailable())
            {
                setCloseOnSuccess(false);
                cowRepositoryAreEnough = false;
            }

            return cowRepositoryAreEnough;
        }

        /**
         * With every group member selected, estimates every image of the group image; otherwise it
         * estimates only the images from getSelectedPitInfos. Each short image adds a row for its
         * base volume, and the method returns false if any image was short. Estimating continues
         * past the first shortfall, so every short image is listed.
         */
        private boolean isRepositoryCapacityAvailableForCGPitRollback()
            throws ManagementOperationFailedException
        {
            PITGroupRollbackUtilizationEstimate estimate = null;
            PITInfo[] pits = null;
            boolean cowRepositoryAreEnough = true;

            // Whether all members are selected is judged by count alone: the selection size
            // against the consistency group's member count.
            if (m_SelectedMemberVolumes.size() == m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length) {

              for (PITInfo pit : m_CGPitInfo.getAssociatedPITInfos()) {
                estimate = m_Facade.estimatePITRollbackRepositoryUtilization(pit);
                if ((estimate.getCowDataBytesRequired() + estimate.getMetadataBytesRequired()) >
                                    estimate.getCurrentBytesAvailable()) {
                  setCloseOnSuccess(false);
                  RepositoryEstimateTableObject repositoryEstimateTableObject = new RepositoryEstimateTableObject(pit.getBaseVolumeInfo(),
                                                                                                                  estimate);
                  mi_RepositoryEstimateTableObjectList.add(repositoryEstimateTableObject);
                  cowRepositoryAreEnough = false;
                }
              }
            } else {
              pits = getSelectedPitInfos();
              for (PITInfo pit : pits) {
                estimate = m_Facade.estimatePITRollbackRepositoryUtilization(pit);
                if ((estimate.getCowDataBytesRequired() + estimate.getMetadataBytesRequired()) >
                                    estimate.getCurrentBytesAvailable()) {
                  setCloseOnSuccess(false);
                  RepositoryEstimateTableObject repositoryEstimateTableObject = new RepositoryEstimateTableObject(pit.getBaseVolumeInfo(),
                                                                                                                  estimate);
                  mi_RepositoryEstimateTableObjectList.add(repositoryEstimateTableObject);
                  cowRepositoryAreEnough = false;
                }
              }
            }

            return cowRepositoryAreEnough;
        }

        /**
         * Writes a changed priority first, then starts the rollback of the one image. The priority
         * goes to the consistency group's parameters when the image's PiT group belongs to one,
         * and otherwise to the PiT group's own parameters. The other parameters are passed back as
         * read from the same info object.
         */
        private void startPiTRollback()
            throws ManagementOperationFailedException
        {
            if (m_PitInfo.getPITGroupInfo().getConsistencyGroup())
            {
                PITConsistencyGroupInfo cgInfo = m_PitInfo.getPITGroupInfo().getConsistencyGroupInfo();

                if (getRollbackPriority().getValue() != m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue())
                {
                    m_Facade.setPITConsistencyGroupParams(cgInfo,
                                                          cgInfo.getUserAssignedLabel(),
                                                          cgInfo.getRepFullPolicy(),
                                                          cgInfo.getFullWarnThreshold(),
                                                          cgInfo.getAutoDeleteLimit(),
                                                          getRollbackPriority());
                }
            }
            else
            {
                PITGroupInfo pgInfo = m_PitInfo.getPITGroupInfo();

                if (getRollbackPriority().getValue() != m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue())
                {
                    m_Facade.setPITGroupParams(pgInfo,
                                               pgInfo.getUserAssignedLabel(),
                                               pgInfo.getRepFullPolicy(),
                                               pgInfo.getFullWarnThreshold(),
                                               pgInfo.getAutoDeleteLimit(),
                                               getRollbackPriority());
                }
            }
            // Runs whether or not the priority was changed.
            m_Facade.startPITRollback(m_PitInfo);
        }

        /**
         * Writes a changed priority to the consistency group. It then starts a whole-group
         * rollback by sequence number when every member is selected; otherwise it starts a
         * rollback of only the selected members' images.
         */
        private void startCGPiTRollback()
            throws ManagementOperationFailedException
        {
            PITConsistencyGroupInfo cgInfo = m_CGPitInfo.getAssociatedConsistencyGroup();

            if (m_SelectedMemberVolumes.size() == m_CGPitInfo.getAssociatedConsistencyGroup().getAssociatedConsistencyGroupMemberInfos().length) {

              if (getRollbackPriority().getValue() != m_CGPitInfo.getAssociatedConsistencyGroup().getRollbackPriority().getValue())
              {
                  m_Facade.setPITConsistencyGroupParams(cgInfo,
                                                        cgInfo.getUserAssignedLabel(),
                                                        cgInfo.getRepFullPolicy(),
                                                        cgInfo.getFullWarnThreshold(),
                                                        cgInfo.getAutoDeleteLimit(),
                                                        getRollbackPriority());
              }
              m_Facade.startCGRollback(m_CGPitInfo.getAssociatedConsistencyGroup(),
                                       m_CGPitInfo.getCGPiTSequenceNumber());
            } else {

              if (getRollbackPriority().getValue() != m_CGPitInfo.getAssociatedConsistencyGroup().getRollbackPriority().getValue())
              {
                  m_Facade.setPITConsistencyGroupParams(cgInfo,
                                                        cgInfo.getUserAssignedLabel(),
                                                        cgInfo.getRepFullPolicy(),
                                                        cgInfo.getFullWarnThreshold(),
                                                        cgInfo.getAutoDeleteLimit(),
                                                        getRollbackPriority());
              }
              // A partial selection rolls back only the matching images collected by
              // getSelectedPitInfos.
              m_Facade.startPITRollback(getSelectedPitInfos());
            }
        }

        /**
         * For each selected member, scans its consistency-group and plain PiT groups. It collects
         * the images that sit in a consistency-group PiT group and share the group image's
         * sequence number. An empty selection gives an empty array.
         */
        private PITInfo[] getSelectedPitInfos() {
          ArrayList<PITInfo> pits = new ArrayList<PITInfo>();
          for(VolumeInfo member : m_SelectedMemberVolumes) {
            ArrayList<PITGroupInfo> pitgrps = new ArrayList<PITGroupInfo>();
            pitgrps.addAll(Arrays.asList(member.getAssociatedCGPITGroupInfos()));
            pitgrps.addAll(Arrays.asList(member.getAssociatedPITGroupInfos()));
            for(PITGroupInfo pitgrp : pitgrps) {
                for (PITInfo pit : pitgrp.getAssociatedPITInfos()) {
                  // The consistency-group flag filters out images from plain PiT groups that
                  // happen to share the sequence number.
                  if(pitgrp.getConsistencyGroup() && pit.getPitSequenceNumber() == m_CGPitInfo.getCGPiTSequenceNumber())
                    pits.add(pit);
                }
            }
          }
          return pits.toArray(new PITInfo[pits.size()]);
        }
    }


    /**
     * Rows are member volumes. The column constants index both m_ColumnHeadings and the switches
     * below.
     */
    private class MemberVolumeTableModel
        extends AbstractObjectsTableModel<VolumeInfo>
    {
        public static final int MEMBER_VOLUME_NAME_COLUMN = 0;
        public static final int MEMBER_VOLUME_STATUS_COLUMN = 1;
        public static final int MEMBER_VOLUME_CAPACITY_COLUMN = 2;
        public static final int MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN = 3;

        private MemberVolumeTableModel(ArrayList<VolumeInfo> volumeList,
                                         String[] columnNames)
        {
            super(volumeList, Arrays.asList(columnNames));
        }

        /** Implementation of AbstractObjectsTableModel. */
        protected Object getColumnAt(VolumeInfo volumeObject, int col)
        {
            // Returns the label, the status text, a Capacity wrapping the size, or the volume
            // group's label. Any other index gives an empty string.
            Object volDetails = new Object();

            switch(col)
            {
                case MEMBER_VOLUME_NAME_COLUMN:
                    volDetails = volumeObject.getUserAssignedLabel();
                    break;
                case MEMBER_VOLUME_STATUS_COLUMN:
                    volDetails = volumeObject.getStatusString();
                    break;
                case MEMBER_VOLUME_CAPACITY_COLUMN:
                    volDetails = new Capacity(volumeObject.getCapacity());
                    break;
                case MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN:
                    volDetails = volumeObject.getVolumeGroupInfo().getUserAssignedLabel();
                    break;
                default:
                    volDetails = "";
                    break;
            }

            return volDetails;
        }

        /**
         * Must agree with the types getColumnAt returns, because JTable picks default renderers
         * and the row sorter picks comparators by this class. Only the capacity column reports
         * Capacity.
         */
        public Class<?> getColumnClass(int column)
        {
            Class<?> columnDataClass = String.class;

            switch(column)
            {
                case MEMBER_VOLUME_NAME_COLUMN:
                case MEMBER_VOLUME_STATUS_COLUMN:
                case MEMBER_VOLUME_GROUP_DISK_POOL_COLUMN:
                    columnDataClass = String.class;
                    break;
                case MEMBER_VOLUME_CAPACITY_COLUMN:
                    columnDataClass = Capacity.class;
                    break;
                default:
                    // An unknown index trips the assertion when assertions are enabled; otherwise
                    // the column falls back to String.
                    assert(false) : column;
                                    columnDataClass = String.class;
            }

            return columnDataClass;
        }
    }

    /**
     * Pairs a short member volume with its estimate, forming one row of the shortfall table.
     */
    private class RepositoryEstimateTableObject
    {
        private VolumeInfo mi_MemberVolume;
        private PITGroupRollbackUtilizationEstimate mi_PitGroupRepositoryUtilizationEstimate;

        public RepositoryEstimateTableObject(VolumeInfo memberVolume, PITGroupRollbackUtilizationEstimate pitGroupRepoUtilEstimate)
        {
            mi_MemberVolume = memberVolume;
            mi_PitGroupRepositoryUtilizationEstimate = pitGroupRepoUtilEstimate;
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
     * Model for the shortfall table. The required column is COW data plus metadata, the same sum
     * used in the capacity checks, and the available column is the current bytes available.
     */
    private class RepositoryEstimateTableModel
        extends AbstractObjectsTableModel<RepositoryEstimateTableObject>
    {
        public static final int COLUMN_MEMBER_VOLUME_NAME = 0;
        public static final int COLUMN_REQUIRED_CAPACITY = 1;
        public static final int COLUMN_AVAILABLE_CAPACITY = 2;

        public RepositoryEstimateTableModel(ArrayList<RepositoryEstimateTableObject> pitList,
                                            String[] columnNames)
        {
            super(pitList, Arrays.asList(columnNames));
        }

        /** Implementation of AbstractObjectsTableModel. */
        protected Object getColumnAt(RepositoryEstimateTableObject pitObject, int col)
        {
            // Starts as an empty string, which an unknown column returns when assertions are
            // disabled.
            Object pntDetails = "";

            switch(col)
            {
                case COLUMN_MEMBER_VOLUME_NAME:
                    pntDetails = pitObject.getMemberVolume().getUserAssignedLabel();
                    break;
                case COLUMN_REQUIRED_CAPACITY:
                    // Adds the two byte counts; 3 GiB of COW data plus 512 MiB of metadata gives a
                    // Capacity of 3.5 GiB.
                    pntDetails = new Capacity(pitObject.getPITGroupRollbackUtilizationEstimate().getCowDataBytesRequired()
                                              + pitObject.getPITGroupRollbackUtilizationEstimate().getMetadataBytesRequired());
                    break;
                case COLUMN_AVAILABLE_CAPACITY:
                    pntDetails = new Capacity(pitObject.getPITGroupRollbackUtilizationEstimate().getCurrentBytesAvailable());
                    break;
                default:
                    assert(false) : col;
            }

            return pntDetails;
        }

        /** Implementation of AbstractTableModel. */
        public Class<?> getColumnClass(int column)
        {
            // The name column is text and both capacity columns are Capacity, matching
            // getColumnAt.
            Class<?> columnDataClass = String.class;

            switch(column)
            {
                case COLUMN_MEMBER_VOLUME_NAME:
                    columnDataClass = String.class;
                    break;
                case COLUMN_REQUIRED_CAPACITY:
                case COLUMN_AVAILABLE_CAPACITY:
                    columnDataClass = Capacity.class;
                    break;
                default:
                    assert(false) : column;
                                    columnDataClass = String.class;
            }

            return columnDataClass;
        }
    }
}
