/*
 * Shows a modal dialog for choosing drives to add to an existing disk pool, and then starts the
 * pool expansion with them. showDialog first runs a background busy task that gathers candidate
 * drives, removing duplicates across candidates. Only when that task finishes without error does
 * it construct and show the dialog with the list. The drive table's selection keeps a running
 * total of usable capacity and enables Add for one up to the array's maximum drive count. Pressing
 * Add adds a warning for each protection or capability check the chosen drives fail, asks for
 * confirmation if any warning applies, then runs a second task that starts the expansion and
 * closes the dialog on success.
 */
package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.JALUtil;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.storage.DriveListTableModel;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskAction;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.DriveRef;
import zaltevo.v1120api13.symbol.VolumeGroupExpansionCandidate;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as its own listener for the Add button and for table selection, so both handlers read the
 * table and fields set up in the constructor.
 */
public class AddDrivesToDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
  /**
   * Number of table rows visible before scrolling; the viewport height is the row height times
   * this count.
   */
  private static final int VISIBLE_ROW_COUNT = 6;

  private StorageArrayFacade m_Facade;

  private HelpBroker m_HelpBroker;

  private StorageArrayInfo m_StorageArrayInfo;

  private VolumeGroupInfo m_DiskPool;

  private String m_Title;

  /**
   * Candidate drives loaded by showDialog before construction; the table model is built from this
   * list.
   */
  private List<DriveInfo> m_ExpansionDrives;
  private QuickHelpButton m_QuickHelpButton;
  private JButton m_AddButton;
  private ObjectJTable m_DriveTable;
  private DriveListTableModel m_DriveListTableModel;
  private JLabel m_TotalCapacityValue;
  private TraceComponent m_TraceComponent = Trace.getComponent(120);
  private int m_MaxAddDrives; // maximum number of drives that can be added at a time

  private AddDrivesToDiskPoolDialog(final Window parent,
                                    StorageArrayFacade facade,
                                    HelpBroker helpBroker,
                                    VolumeGroupInfo diskPool,
                                    List<DriveInfo> expansionDrives)
  {
    // Created with no standard buttons; Add and Cancel are added explicitly below.
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

    m_Facade = facade;
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_DiskPool = diskPool;
    m_HelpBroker = helpBroker;
    // These fields must be assigned before createContentPanel runs, since it reads m_DiskPool and
    // m_HelpBroker and builds the table model from m_ExpansionDrives.
    m_ExpansionDrives = expansionDrives;

    m_Title = Resource.getString("DISK_POOL_ADD_DRIVES_TITLE");
    setTitle(m_Title);

    // createContentPanel also creates m_DriveTable and m_TotalCapacityValue, so it must run before
    // the lines below that use them.
    setContentPanel(createContentPanel());

    m_AddButton = new JButton(Resource.getString("BUTTON_ADD"));
    m_AddButton.setMnemonic(Resource.getChar("BUTTON_ADD_MNEMONIC"));
    // Stays disabled until valueChanged sees a selection of allowed size.
    m_AddButton.setEnabled(false);
    addButton(m_AddButton);
    addCancelButton();
    setDefaultButton(m_AddButton.getActionCommand());
    setInitialFocusTo(m_DriveTable);

    // Listeners
    m_AddButton.addActionListener(this);
    // Every settled selection change recalculates the capacity total and the Add button state.
    m_DriveTable.getSelectionModel().addListSelectionListener(this);
    // Upper bound for one expansion, read from the array's disk pool default attributes;
    // valueChanged compares the selection count against it.
    m_MaxAddDrives = facade.getStorageArrayInfo().getSystemAttributeDefaults().
            getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
  }

  /**
   * Loads the expansion candidates of the disk pool in a background task and then shows the dialog.
   *
   * @param parent  Window parent for the dialog and any Modal dialog that can appear.
   * @param facade  Array that holds the disk pool.
   * @param helpBroker Help to be used in dialog.
   * @param diskPool Disk pool to add drives to.
   */
  public static void showDialog(final Window parent,
                                StorageArrayFacade facade,
                                HelpBroker helpBroker,
                                VolumeGroupInfo diskPool)
  {
    // Candidates are fetched off the event thread, and the dialog is built only after this task
    // reports DONE without error.
    final GetDiskPoolExpansionCandidatesTask task = new GetDiskPoolExpansionCandidatesTask(facade, diskPool);
    TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, parent);
    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(java.beans.PropertyChangeEvent event)
      {
        // A failure is only traced; no dialog is shown in that case.
        if (event.getPropertyName() == "error")
        {
          Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)event.getNewValue());
          return;
        }
        else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
          // A DONE state can still follow a failure, so this guard keeps the dialog from opening
          // without a candidate list.
          if (task.hasErrorOccurred())
          {
            return;
          }

          List<DriveInfo> expansionDrives;

          try
          {
            // get() rethrows any failure from doTask; it is caught and traced like the error
            // event.
            expansionDrives = task.get();
          }
          catch (Exception ex)
          {
            Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
            return;
          }

          new AddDrivesToDiskPoolDialog(parent, facade, helpBroker, diskPool, expansionDrives).setVisible(true);
        }
      }
    });
    // The listener is registered before run so neither the error nor the DONE event is missed.
    taskAction.run();
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == m_AddButton)
    {
      confirmAndExpand();
    }
  }

  public void valueChanged(ListSelectionEvent event)
  {
    // Drag gestures fire intermediate events; skipping them recalculates the total once per
    // settled selection.
    if (event.getValueIsAdjusting())
    {
      return; // Wait until the selection has settled.
    }

    // Rows come back as the model's NameAndDriveInfo objects, which the cast below relies on.
    Object[] selectedDrives = m_DriveTable.getSelectedObjects();
    long total = 0;
    for (Object selectedNameAndDrive : selectedDrives)
    {
      // Sums usable capacity in a long; for example, drives of 100 and 250 units give 350, which
      // DisplayCapacity formats for the label.
      total += ((DriveListTableModel.NameAndDriveInfo)selectedNameAndDrive).getDriveInfo().getUsableCapacity();
    }

    m_TotalCapacityValue.setText(DisplayCapacity.format(total, true).toString());
    // Add is enabled only for 1 through m_MaxAddDrives selected drives. With a limit of 12,
    // selecting 13 disables it again, and an empty selection shows a zero total and disables it.
    m_AddButton.setEnabled((selectedDrives.length > 0) && (selectedDrives.length <= m_MaxAddDrives));
  }

  private ContentPanel createContentPanel()
  {
    ContentPanel contentPanel = new ContentPanel();
    // Lets the content panel grow with the dialog instead of being held to its preferred size.
    contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    DiskPoolInformationPanel informationPanel = new DiskPoolInformationPanel(m_DiskPool, m_Facade.getStorageArrayInfo());

    m_QuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"), "faq_diskpool_ineligible_drives", m_HelpBroker);

    // Building the table here also assigns m_DriveTable, which setLabelFor below needs.
    JScrollPane expansionScrollPane =
        new JScrollPane(createExpansionCandidateTable());
    JLabel selectCandidateLabel = new JLabel(Resource.getString("SELECT_DRIVES_LABEL"));
    selectCandidateLabel.setDisplayedMnemonic(Resource.getChar("SELECT_DRIVES_MNEMONIC"));
    selectCandidateLabel.setLabelFor(m_DriveTable);

    // Selected capacity
    JLabel totalCapacityLabel = new JLabel(Resource.getString("TOTAL_USABLE_CAPACITY_SELECTED"));
    // Starts at zero because nothing is selected when the dialog opens.
    m_TotalCapacityValue = new JLabel(DisplayCapacity.format(0.0, true).toString());
    QuickHelpLabel totalCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_SELECTED_DRIVES_CAPACITY"));

    // Layout the panel.
    GroupLayout layout = new GroupLayout(contentPanel);
    // Every component spans the full width horizontally. A flexible gap of at least 12 pushes the
    // capacity row to the right edge.
    contentPanel.setLayout(layout);

    // Horizontal group
    layout.setHorizontalGroup(
        layout.createParallelGroup()
            .addComponent(informationPanel)
            .addComponent(m_QuickHelpButton)
            .addComponent(selectCandidateLabel)
            .addComponent(expansionScrollPane)
            .addGroup(
                       layout.createSequentialGroup()
                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                       .addComponent(totalCapacityLabel)
                       .addGap(6)
                       .addComponent(m_TotalCapacityValue)
                       .addGap(6)
                       .addComponent(totalCapacityQuickHelpLabel))
    );

    // Vertical group
    layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addComponent(informationPanel)
            .addGap(12)
            .addComponent(m_QuickHelpButton)
            .addGap(12)
            .addComponent(selectCandidateLabel)
            .addGap(6)
            .addComponent(expansionScrollPane)
            .addGap(12)
            .addGroup(
                       layout.createParallelGroup()
                       .addComponent(totalCapacityLabel)
                       .addComponent(m_TotalCapacityValue)
                       .addComponent(totalCapacityQuickHelpLabel)
            )
    );

    // Vertically the parts stack with 12 or 6 pixel gaps, and the three capacity components share
    // one row.
    return contentPanel;
  }

  private ObjectJTable createExpansionCandidateTable()
  {
    // Read once; when it is false, model columns 10 and 11, named in the code as logical sector
    // size and block format, are hidden.
    boolean isAdvancedDriveFormatSupported = m_StorageArrayInfo.isProductCapabilitySupported(66);
    m_DriveListTableModel = new DriveListTableModel(m_ExpansionDrives);
    m_DriveTable = new ObjectJTable(m_DriveListTableModel);
    m_DriveTable.setAutoCreateRowSorter(true);
    // Any set of drives may be picked here; the count limit is enforced only through the Add
    // button state.
    m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_DriveTable.hideColumn(0);
    m_DriveTable.setTableRowAndColumnSizes();
    if (!isAdvancedDriveFormatSupported)
    {
      // Logical sector size and block format columns
      int columnLogicalSectorSize = m_DriveTable.convertColumnIndexToView(10);
      // Model indexes are converted to view indexes before these two columns are hidden.
      int columnBlockFormat = m_DriveTable.convertColumnIndexToView(11);
      m_DriveTable.hideColumn(columnLogicalSectorSize);
      m_DriveTable.hideColumn(columnBlockFormat);
    }
    // Hide other columns in which we are not interested in.
    m_DriveTable.hideColumn(0);
    m_DriveTable.hideColumn(1);
    m_DriveTable.hideColumn(7);
    m_DriveTable.hideColumn(8);
    m_DriveTable.hideColumn(9);
    // Column 3 is hidden only when VolumeUtils finds no tray of the named kind among the array's
    // trays.
    if (!VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos()))
    {
      m_DriveTable.hideColumn(3);
    }
    // Columns 12 and 13 each depend on their own feature check on the array.
    if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21))
    {
      m_DriveTable.hideColumn(12);
    }
    if (!VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22))
    {
      m_DriveTable.hideColumn(13);
    }

    // Width follows the table's preferred width and height fits VISIBLE_ROW_COUNT rows; for
    // example, 16-pixel rows give a 96-pixel viewport.
    m_DriveTable.setPreferredScrollableViewportSize(new Dimension(m_DriveTable.getPreferredSize().width,
                                                m_DriveTable.getRowHeight()* VISIBLE_ROW_COUNT));

    return m_DriveTable;
  }

  private void confirmAndExpand()
  {
    // Get drives to use
    Object[] selectedObjects = m_DriveTable.getSelectedObjects();
    // Copies the selection into an array, so the confirmation listener and the task use the drives
    // chosen when Add was pressed.
    final DriveInfo[] driveInfos = new DriveInfo[selectedObjects.length];
    for (int i = 0; i < driveInfos.length; i++)
    {
      driveInfos[i] = ((DriveListTableModel.NameAndDriveInfo) selectedObjects[i]).getDriveInfo();
    }

    // Each failed check below appends its own text to this base message, and displayWarning
    // records whether any did.
    String displayString = new String(Resource.getString("CONFIRM_ADD_DRIVES_TEXT"));
    boolean displayWarning = false;

    // tray loss protection
    if (m_DiskPool.getTrayLossProtection())
    {
      // Runs only for pools with tray loss protection; pools without it skip the JALUtil check
      // entirely.
      if (!JALUtil.calculateTrayLossProtection(m_DiskPool, m_StorageArrayInfo, driveInfos))
      {
        displayWarning = true;
        displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_TRAY_LOSS"));
      }
    }

    // drawer loss protection
    if (m_DiskPool.getDrawerLossProtection())
    {
      if (!JALUtil.isDrawerLossProtectionRetained(m_DiskPool, m_StorageArrayInfo, driveInfos))
      {
        displayWarning = true;
        displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_DRAWER_LOSS"));
      }
    }

    // security capable validation
    if (m_DiskPool.getSecurityType().getValue() == 2)
    {
      if (!VolumeUtils.areAllDrivesSecurityCapable(driveInfos))
      {
        displayWarning = true;
        displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_SECURITY_CAPABLE"));
      }
    }

    // Data assurance validation
    if (m_DiskPool.getProtectionInformationCapabilities().getProtectionInformationCapable())
    {
      if (!VolumeUtils.areAllDrivesProtectionCapable(driveInfos))
      {
        displayWarning = true;
        displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_DA_CAPABLE"));
      }
    }

    // Example: if the tray loss and data assurance checks both fail, the text is base, tray loss,
    // DA, then the final text. Only a Yes answer calls doExpand; any other response leaves this
    // dialog open with its selection.
    if (displayWarning)
    {
      displayString = displayString.concat(Resource.getString("CONFIRM_ADD_DRIVES_TEXT_FINAL"));
      final MessagePanel confirmationPanel =
      new MessagePanel(Resource.getString("CONFIRM_ADD_DRIVES_TITLE"),
                       displayString,
                       2,
                       DialogPanel.ButtonOption.YES_NO);
      confirmationPanel.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent event)
        {
          if (confirmationPanel.getResponse().equals(MessagePanel.YES_LABEL))
          {
            doExpand(driveInfos);
          }
        }
      });
      confirmationPanel.showDialog(AddDrivesToDiskPoolDialog.this, true);
    }
    else
    {
      // With no warnings, the expansion starts without a confirmation step.
      doExpand(driveInfos);
    }

  }

  private void doExpand(DriveInfo[] driveInfos)
  {
    // Runs the expansion under a busy indicator owned by this dialog rather than by the original
    // parent.
    final ExpandDiskPoolTask task = new ExpandDiskPoolTask(driveInfos);
    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent event)
      {
        if (event.getPropertyName() == "error")
        {
          m_TraceComponent.printStackTrace(Level.WARNING, (Exception) event.getNewValue());
          return;
        }
        else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
          // On failure the dialog stays open, so the user can change the selection or cancel.
          if (task.hasErrorOccurred())
          {
            return;
          }

          // The dialog closes only after the expansion started without error.
          close();
        }
      }
    });
    TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, this);
    taskAction.run();
  }

  /**
   * Static because it runs before any dialog instance exists; it needs only the facade and the
   * pool.
   */
  private static class GetDiskPoolExpansionCandidatesTask extends AbstractTask<List<DriveInfo>>
  {
    StorageArrayFacade mi_Facade;
    VolumeGroupInfo mi_DiskPool;

    private GetDiskPoolExpansionCandidatesTask(StorageArrayFacade facade, VolumeGroupInfo diskPool)
    {
      mi_Facade = facade;
      mi_DiskPool = diskPool;
    }

    @Override
    protected List<DriveInfo> doTask(boolean canCancel,
                                             boolean stopOnFirstError) throws Exception
    {
      // Get drive refs
      VolumeGroupExpansionCandidate[] candidates;

      // Each candidate carries its own drive references, so the same drive can appear in several
      // candidates.
      candidates = DiskPoolUtils.getDiskPoolExpansionCandidates(mi_Facade, mi_DiskPool);

      List<DriveInfo> drives = new ArrayList<DriveInfo>();
      for (VolumeGroupExpansionCandidate candidate : candidates)
      {
        DriveRef[] driveRefs = candidate.getDrives();

        for (DriveRef driveRef : driveRefs)
        {
          DriveInfo driveInfo = mi_Facade.getStorageArrayInfo().getDriveInfoFor(driveRef);
          // contains uses DriveInfo equality to drop repeats and keep first-seen order. The check
          // is a linear scan, so its cost grows with the square of the drive count.
          if (!drives.contains(driveInfo))
          {
            drives.add(driveInfo);
          }
        }
      }
      return drives;
    }
  }

  /**
   * Inner class so doTask and done can read the enclosing dialog's m_Facade and m_DiskPool.
   */
  private class ExpandDiskPoolTask extends  AbstractTask<Void> {

    DriveInfo[] mi_DriveInfos;

    private ExpandDiskPoolTask(DriveInfo[] driveInfos) {
      mi_DriveInfos = driveInfos;
    }

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
      // Only requests the start of the expansion; the task returns as soon as this call returns.
      m_Facade.startDiskPoolExpansion(m_DiskPool, mi_DriveInfos);

      return null;
    }

    @Override
    protected void done()
    {
      // The message is shown only on success, with the pool's user-assigned label inserted into
      // the resource text by MessageFormat.
      if (!hasErrorOccurred())
      {
        String message = MessageFormat.format(Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TEXT"), m_DiskPool.getUserAssignedLabel());
        MessagePanel messagePanel = new MessagePanel(Resource.getString("DISK_POOL_NO_CHANGE_IN_PRESERVATION_CAPACITY_TITLE"),
                         message,
                         3,
                         DialogPanel.ButtonOption.OK);

        // Parented to the window that getWindowAncestor returns for this dialog, not to the dialog
        // itself.
        messagePanel.showDialog(SwingUtilities.getWindowAncestor(AddDrivesToDiskPoolDialog.this), true);
      }
    }
  }

}
