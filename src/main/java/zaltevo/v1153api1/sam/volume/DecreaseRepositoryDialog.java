/*
 * Presents a modal dialog in which the user picks which members of a concatenated repository
 * volume to remove, previews the resulting member count and capacity, and then asks the facade to
 * trim the volume. The member list is shown in reverse of the order the volume reports it. The
 * selection listener keeps any selection a contiguous block starting at the top row and never lets
 * it include the bottom row, so at least that row's member remains. The trim request sends only
 * the number of selected rows, which works because of that top-anchored block. When the delete
 * check box is ticked, a warning confirmation must be accepted first; the request runs as a
 * background busy task, and the dialog closes once it finishes without error.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Modal dialog that holds its widgets and the volume being trimmed; it is its own action listener,
 * but only the decrease button is wired to it.
 */
public class DecreaseRepositoryDialog extends ParentModalDialogV2
    implements ActionListener
{

  private StorageArrayFacade m_Facade = null;

  private HelpBroker m_HelpBroker = null;

  /**
   * Volume whose members fill the table; its aggregate capacity and member count also supply the
   * current column of the result panel.
   */
  private ConcatVolumeInfo m_ConcatVolume = null;

  private JButton m_DecreaseCapacityButton = null;

  /**
   * Member table in reversed order; its selected row count is what gets sent to the trim call.
   */
  private ObjectJTable m_RepositoryVolumeTable = null;

  private JLabel m_PendingTotalCapacityLabel = null;

  private JLabel m_PendingRepoMembersLabel = null;

  private JCheckBox m_DeleteRepoCheckBox = null;

  private Window m_Parent = null;

  /**
   * Fills the first placeholder of both the introduction title and the delete confirmation
   * message.
   */
  private String m_ObjectType = null;

  /**
   * Stores the arguments before building widgets, because initializeComponents reads the volume
   * and the object type. createButtons must follow, since it assigns the decrease button that the
   * selection listener enables and disables.
   */
  public DecreaseRepositoryDialog(Window i_Parent, StorageArrayFacade i_Facade,
      ConcatVolumeInfo i_ConcatRepoVolume, String i_ObjectType,
      HelpBroker i_HelpBroker)
  {
      // Notice the use of buttons is set to NO_BUTTONS, this prevents the creation / placement of default
    // buttons.
    super(i_Parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

    m_Parent = i_Parent;
    m_Facade = i_Facade;
    m_ConcatVolume = i_ConcatRepoVolume;
    m_HelpBroker = i_HelpBroker;
    m_ObjectType = i_ObjectType;

    initializeComponents();

    createButtons();

    getContentPanel().setHelpString("GUID-56F15E70-7BDA-427C-93D9-A24957445EF7");
  }

  /**
   * Builds the introduction, the member table, the result panel and the delete check box, and
   * nests them in the content panel beside the icon. The table must be created and filled before
   * getResultInfoPanel runs, since that method reads the table's row count for the pending member
   * label.
   */
  private void initializeComponents()
  {
    JLabel introductionTitle = new JLabel();
    JLabel introductionLabel = new JLabel();
    JPanel dialogPanel = new JPanel();

    // Repository volume table stuff...
    JLabel repositoryTableTitle = new JLabel();
    List<ConcatVolumeMemberInfo> repos = null;

    JLabel graphicsLabel = new JLabel();
    graphicsLabel.setIcon(Resource.getIcon("ICON_DECREASE_REPO"));

    setTitle(Resource.getString("DECREASE_REPOSITORY_TITLE"));

    introductionTitle.setText(MessageFormat.format(
        Resource.getString("INTRODUCTION_TITLE"), m_ObjectType,
        m_ConcatVolume.getAssociatedEntityName()));

    introductionLabel.setText(Resource.getString("INTRODUCTION_LABEL"));

    repositoryTableTitle.setText(Resource.getString("REPOSITORY_TABLE_TITLE"));
    repositoryTableTitle.setDisplayedMnemonic(Resource.getChar("REPOSITORY_TABLE_TITLE_MNEMONIC"));

    DecreaseRepositoryTableModel repoTableModel = new DecreaseRepositoryTableModel();
    m_RepositoryVolumeTable = new ObjectJTable(repoTableModel);

    // *SPECIFICALLY* set the table to allow multiple selection. Allow removal of any repository
    // volume, except the last one.
    m_RepositoryVolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_RepositoryVolumeTable.setRowSelectionAllowed(true);
    // On each change the listener enforces the top-anchored selection rule and refreshes the
    // pending labels and the button state.
    m_RepositoryVolumeTable.getSelectionModel().addListSelectionListener(
        new RepositoryCandidateSelectionListener());
    repositoryTableTitle.setLabelFor(m_RepositoryVolumeTable);

    // These are the repositories currently available....
    repos = Arrays.asList(m_ConcatVolume.getAssociatedConcatVolumeMemberInfos());

    // Reverse the list so they appear in proper order on the GUI.
    Collections.reverse(repos);

    repoTableModel.setObjectList(repos);
    // Cells whose column class has no more specific renderer go through this one, so those cells
    // in the bottom row draw greyed out.
    m_RepositoryVolumeTable.setDefaultRenderer(Object.class,
        new DisableLastRowRenderer());

    JScrollPane tableScrollPane = new JScrollPane();
    tableScrollPane.setViewportView(m_RepositoryVolumeTable);

    m_DeleteRepoCheckBox = new JCheckBox(
        Resource.getString("DELETE_REPO_CHECK_BOX_LABEL"));
    m_DeleteRepoCheckBox.setMnemonic(Resource.getChar("DELETE_REPO_CHECK_BOX_MNEMONIC"));
    QuickHelpLabel deleteRepoHelpLabel = new QuickHelpLabel(
        Resource.getString("DELETE_REPO_HELP_LABEL"));

    JPanel resultInfoPanel = getResultInfoPanel();

    GroupLayout layout = new GroupLayout(dialogPanel);

    layout.setAutoCreateGaps(true);
    layout.setAutoCreateContainerGaps(true);

    dialogPanel.setLayout(layout);

    layout.setHorizontalGroup(layout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addComponent(introductionTitle)
        .addGap(18).addGap(18).addComponent(introductionLabel).addGap(
            18).addGap(18).addComponent(repositoryTableTitle).addComponent(
            tableScrollPane, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(18).addGap(
            18).addComponent(resultInfoPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
            layout.createSequentialGroup().addComponent(m_DeleteRepoCheckBox).addComponent(
                deleteRepoHelpLabel)));

    // Vertically the scroll pane is fixed at a preferred height of 100 pixels, while the result
    // panel takes any extra height.
    layout.setVerticalGroup(layout.createSequentialGroup().addComponent(introductionTitle).addComponent(
        introductionLabel).addComponent(repositoryTableTitle).addComponent(
        tableScrollPane, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addComponent(
        resultInfoPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
            m_DeleteRepoCheckBox).addComponent(deleteRepoHelpLabel)));

    setContentPanel(new ContentPanel(dialogPanel));

    // The new content panel gets its own layout: the icon sits left of dialogPanel, with a 12
    // pixel gap on the right and at the bottom.
    GroupLayout dialogLayout = new GroupLayout(getContentPanel());
    getContentPanel().setLayout(dialogLayout);

    dialogLayout.setHorizontalGroup(dialogLayout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        dialogLayout.createSequentialGroup().addComponent(graphicsLabel).addPreferredGap(
            LayoutStyle.ComponentPlacement.UNRELATED).addComponent(dialogPanel).addGap(
            12)));

    dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup(
        GroupLayout.Alignment.LEADING).addGroup(
        dialogLayout.createSequentialGroup().addGroup(
            dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                dialogPanel).addComponent(graphicsLabel)).addGap(12)));
  }

  /**
   * Adds the decrease, cancel and help buttons through the base dialog. The decrease button starts
   * disabled, and only the selection listener turns it on.
   */
  private void createButtons()
  {
    m_DecreaseCapacityButton = createButton(
        Resource.getString("DECREASE_CAPACITY_BUTTON"),
        Resource.getChar("DECREASE_CAPACITY_BUTTON_MNEMONIC"));

    addButton(m_DecreaseCapacityButton);
    m_DecreaseCapacityButton.addActionListener(this);

    addCancelButton();

    addHelpButton(m_HelpBroker);

    // Disable the "decrease capacity button" until a valid repository is
    // selected.
    m_DecreaseCapacityButton.setEnabled(false);

    return;
  }

  /**
   * Builds the titled result panel with three columns: row titles, current values fixed at the
   * volume's figures, and blue pending values. The pending values start equal to the current ones
   * and are later rewritten by the selection listener.
   */
  private JPanel getResultInfoPanel()
  {
    JPanel resultPanel = new JPanel();

    // Result panel stuff...
    m_PendingRepoMembersLabel = new JLabel();
    m_PendingTotalCapacityLabel = new JLabel();

    resultPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RESULT_PANEL_TITLE")));

    JLabel totalCapacityTitle = new JLabel(
        Resource.getString("TOTAL_CAPACITY_TITLE"));

    JLabel memberCountTitle = new JLabel(
        Resource.getString("MEMBER_COUNT_TITLE"));

    JLabel currentRepositoryHeader = new JLabel(
        Resource.getString("CURRENT_REPOSITORY_HEADER"));

    JLabel pendingRepositoryHeader = new JLabel(
        Resource.getString("PENDING_REPOSITORY_HEADER"));

    JLabel currentRepoTotalCapacity = new JLabel(DisplayCapacity.format(
        m_ConcatVolume.getAggregateCapacity(), true).toString());

    JLabel currentRepoMemberCount = new JLabel(Integer.toString(m_ConcatVolume.getMemberCount()));

    m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(
        m_ConcatVolume.getAggregateCapacity(), true).toString());

    m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount()));

    pendingRepositoryHeader.setForeground(Color.BLUE);

    m_PendingRepoMembersLabel.setForeground(Color.BLUE);
    m_PendingTotalCapacityLabel.setForeground(Color.BLUE);

    GroupLayout layout = new GroupLayout(resultPanel);

    resultPanel.setLayout(layout);
    layout.setAutoCreateGaps(true);

    // Horizontally the columns sit side by side, with an 18 pixel gap after the titles and a
    // related gap of at most 40 pixels before the pending column.
    layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
            totalCapacityTitle).addComponent(memberCountTitle)).addGap(
        18).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
            currentRepositoryHeader).addComponent(currentRepoTotalCapacity).addComponent(
            currentRepoMemberCount)).addPreferredGap(
        LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 40).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
            pendingRepositoryHeader).addComponent(m_PendingTotalCapacityLabel).addComponent(
            m_PendingRepoMembersLabel)));

    layout.setVerticalGroup(layout.createSequentialGroup().addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
            currentRepositoryHeader).addComponent(pendingRepositoryHeader)).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
            totalCapacityTitle).addComponent(currentRepoTotalCapacity).addComponent(
            m_PendingTotalCapacityLabel)).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
            memberCountTitle).addComponent(currentRepoMemberCount).addComponent(
            m_PendingRepoMembersLabel)));

    return resultPanel;

  }

  /**
   * Recomputes the pending labels from the current selection. Remaining members are the row count
   * minus the selected count, and remaining capacity is the aggregate capacity minus the sum of
   * the selected members' capacities. Example: with rows of capacity 10, 20 and 30, an aggregate
   * of 60, and the top two rows selected, the labels show 1 member and the formatted value of 30.
   */
  private void updatePendingRepoInfo()
  {
    ConcatVolumeMemberInfo[] selectedMembers = new ConcatVolumeMemberInfo[m_RepositoryVolumeTable.getSelectedRowCount()];
    Object[] members = m_RepositoryVolumeTable.getSelectedObjects();
    long selectedCapacity = 0;
    long pendingCapacity = 0;

    // Casts each selected row object to a member so its volume capacity can be read below.
    for (int index = 0; index < m_RepositoryVolumeTable.getSelectedRowCount(); index++)
    {
      selectedMembers[index] = (ConcatVolumeMemberInfo)members[index];
    }

    pendingCapacity = m_ConcatVolume.getAggregateCapacity();

    for (ConcatVolumeMemberInfo volume : selectedMembers)
    {
      selectedCapacity += volume.getMemberVolumeInfo().getCapacity();
    }

    m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount()
        - m_RepositoryVolumeTable.getSelectedRowCount()));

    m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(
        (pendingCapacity - selectedCapacity), true).toString());

    return;
  }

  /**
   * Handles only clicks on the decrease button. Without the delete option the trim is submitted at
   * once; with it, the user must first accept a warning confirmation.
   */
  public void actionPerformed(ActionEvent i_Event)
  {
    if (i_Event.getSource() == m_DecreaseCapacityButton)
    {
      if (m_DeleteRepoCheckBox.isSelected())
      {
        Object[] arguments = new Object[2];
        arguments[0] = m_ObjectType;
        arguments[1] = m_ConcatVolume.getAssociatedEntityName();
        ConfirmationDialog confirmRepositoryDeleteDialog = new ConfirmationDialog(
            this, Resource.getString("DELETE_REPOSITORY_CONFIRMATION_TITLE"),
            MessageFormat.format(
                Resource.getString("DELETE_REPOSITORY_CONFIRMATION_MESSAGE"),
                arguments), UIManager.getIcon("OptionPane.warningIcon"));

        // The outcome is read when the confirmation window closes: only if it was confirmed is the
        // trim submitted and this dialog closed; otherwise this dialog stays open.
        confirmRepositoryDeleteDialog.addWindowListener(new WindowAdapter() { 
            public void windowClosed(WindowEvent e) {
                ConfirmationDialog confirm = (ConfirmationDialog) e.getSource();
                if (confirm.wasConfirmed()) {
                    submit();
                    DecreaseRepositoryDialog.this.close();
                }
            }
        });
        confirmRepositoryDeleteDialog.setVisible(true);
      } else {
          // Delete is not selected
          submit();
      }
    }

    return;
  }

  /**
   * Wraps the trim call in a task and runs it as a background busy task owned by this dialog. On
   * success done closes the dialog; after an error the dialog stays open.
   */
  private void submit()
  {
    // Run the operation in a background task behind a busy dialog.
    AbstractTask<Void> decreaseCapacity = new AbstractTask<Void>() {
      protected Void doTask(boolean canCancel, boolean stopOnFirstError)
          throws Exception
      {
        Trace.getComponent(119).println(
            Level.INFO,
            "Issuing the call to decrease the repository capacity with the delete repository option set to: "
                + m_DeleteRepoCheckBox.isSelected());

        // Only the count of selected rows is passed, not the members themselves; this relies on
        // the listener keeping the selection a block that starts at the top row. The third
        // argument is the inverse of the delete check box.
        m_Facade.trimConcatVolume(m_ConcatVolume,
            m_RepositoryVolumeTable.getSelectedRowCount(),
            !m_DeleteRepoCheckBox.isSelected());

        Trace.getComponent(119).println(
            Level.INFO,
            "decrease the repository capacity operation performed successfully.");

        // No return code
        return null;
      }

      protected void done()
      {
        // The dialog is closed only when the task recorded no error.
        if (!hasErrorOccurred())
        {
          // if everything executed successfully, close the dialog
          DecreaseRepositoryDialog.this.close();
        }
      }
    };

    TaskFactory.createBackgroundBusyTask(decreaseCapacity, this).run();
  }

  /**
   * Greys out the bottom row, the one the selection listener never lets the user remove; other
   * rows render enabled. Each row is set explicitly, because the base renderer returns the same
   * component for every cell and would otherwise keep the previous cell's state.
   */
  public class DisableLastRowRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable i_Table,
        Object i_Value, boolean i_IsSelected, boolean i_HasFocus, int i_Row,
        int i_Column)
    {
      Component com = super.getTableCellRendererComponent(i_Table, i_Value,
          i_IsSelected, i_HasFocus, i_Row, i_Column);
      if (i_Row == i_Table.getRowCount() - 1)
      {
        com.setEnabled(false);
      }
      else
      {
        com.setEnabled(true);
      }
      return com;
    }
  }

  // This listener keeps the last row from being selected and extends
  // any other selection so that it always starts at the first row.
  private class RepositoryCandidateSelectionListener
      implements ListSelectionListener
  {
    /**
     * Runs on every selection change. A selection that reaches the bottom row is dropped entirely,
     * not trimmed. Otherwise the button is enabled, the pending labels are refreshed, and the
     * selection is widened to rows 0 through the highest selected row. Example: selecting only row
     * 2 of 5 becomes rows 0 to 2, and a count of 3 is then sent to the trim call.
     */
    public void valueChanged(ListSelectionEvent i_ListSelectionEvent)
    {

      ListSelectionModel model = (ListSelectionModel)i_ListSelectionEvent.getSource();

      // Example: with 4 rows, any selection whose highest index is 3 is cleared, including a plain
      // click on the bottom row.
      if (model.getMaxSelectionIndex() == (m_RepositoryVolumeTable.getRowCount() - 1))
      {
        model.clearSelection();
      }

      // Empty covers both no selection and a selection just cleared above; the labels return to
      // the volume's current values.
      if (model.isSelectionEmpty())
      {
        // disable the decrease capacity button:

        m_DecreaseCapacityButton.setEnabled(false);

        m_PendingTotalCapacityLabel.setText(DisplayCapacity.format(
            m_ConcatVolume.getAggregateCapacity(), true).toString());

        m_PendingRepoMembersLabel.setText(Integer.toString(m_RepositoryVolumeTable.getRowCount()));
      }
      else
      {
        // enable the decrease capacity button:

        m_DecreaseCapacityButton.setEnabled(true);

        // Labels are computed from the selection before it is widened. If widening changes the
        // selection, the model fires another change, and this listener runs again for the widened
        // range.
        updatePendingRepoInfo();

        m_RepositoryVolumeTable.setRowSelectionInterval(0,
            model.getMaxSelectionIndex());
      }
    }
  }

  /**
   * Shows one member per row in four columns; the constants index both the headings array and the
   * column switches.
   */
  private class DecreaseRepositoryTableModel
      extends AbstractObjectsTableModel<ConcatVolumeMemberInfo>
  {
    public static final int REPO_NAME_COLUMN = 0;

    public static final int REPO_CAPACITY_COLUMN = 1;

    public static final int REPO_VOL_PARENT_COLUMN = 2;

    public static final int REPO_ORDER_COLUMN = 3;

    private String mi_ColumnHeadings[] = {
        Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"),
        Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"),
        Resource.getString("REPOSITORY_TABLE_COLUMN_VG_DISKPOOL"),
        Resource.getString("REPOSITORY_TABLE_COLUMN_ORDER") };

    public DecreaseRepositoryTableModel()
    {
      super();
      setColumnNames(Arrays.asList(mi_ColumnHeadings));
    }

    /**
     * Name and parent columns report String, capacity a Capacity wrapper and order an Integer, so
     * the table can pick renderers by type. An index outside 0 to 3 fails the assertion when
     * assertions are enabled and otherwise falls back to String.
     */
    public Class< ? > getColumnClass(int i_ColumNumber)
    {
      Class< ? > value;

      switch (i_ColumNumber)
      {
        case REPO_NAME_COLUMN:
        case REPO_VOL_PARENT_COLUMN:
          value = String.class;
          break;
        case REPO_CAPACITY_COLUMN:
          value = Capacity.class;
          break;
        case REPO_ORDER_COLUMN:
          value = Integer.class;
          break;
        default:
          assert false : i_ColumNumber;
          value = String.class;
      }
      return value;
    }

    protected Object getColumnAt(ConcatVolumeMemberInfo i_Object,
        int i_ColumnIndex)
    {
      // Any unmatched column index yields this empty string.
      Object value = "";

      switch (i_ColumnIndex)
      {
        case REPO_NAME_COLUMN:

          value = i_Object.getMemberVolumeInfo().getUserAssignedLabel();
          break;
        case REPO_CAPACITY_COLUMN:

          value = new Capacity(i_Object.getMemberVolumeInfo().getCapacity());
          break;
        case REPO_VOL_PARENT_COLUMN:

          // The parent text uses the disk pool pattern or the volume group pattern depending on
          // the parent's kind, with the parent's label filled in.
          VolumeGroupInfo vgInfo = i_Object.getMemberVolumeInfo().getVolumeGroupInfo();
          if (vgInfo.isDiskPool())
          {
            value = MessageFormat.format(
                Resource.getString("DISK_POOL_NAME"),
                vgInfo.getUserAssignedLabel());
          }
          else
          {
            value = MessageFormat.format(
                Resource.getString("VOLUME_GROUP_NAME"),
                vgInfo.getUserAssignedLabel());
          }
          break;
        case REPO_ORDER_COLUMN:

          // The member's parent index is shown counting from one, so index 0 displays as 1.
          value = (i_Object.getParentIndex() + 1);
          break;
      }
      return value;
    }
  }
}
