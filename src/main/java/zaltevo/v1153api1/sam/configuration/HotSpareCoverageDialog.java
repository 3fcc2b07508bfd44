/*
 * Builds a dialog that shows how hot spare drives cover the volume groups of a storage array and
 * lets the user assign or unassign hot spares. A coverage table lists volume group entries.
 * Selecting one fills a drives table with that entry's associated hot spares, writes the entry's
 * details and decides whether the assign button is enabled. Selecting drives in the drives table
 * writes per-drive details and decides whether unassign is enabled. Coverage data is fetched by a
 * background task started from setVisible while the initial-visibility flag holds; its success
 * step refills the tables and picks the first selection, and the deassign task runs that fetch
 * again when it succeeds. The summary panel is registered as a storage array listener in the
 * constructor and removed again in dispose.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Button clicks arrive through actionPerformed, which this dialog registers for the assign,
 * unassign, close and help buttons.
 */
public class HotSpareCoverageDialog extends zaltevo.v1153api1.shared.ParentModalDialog implements ActionListener
{
   /**
    * Codes for the caller's task as stored by setCurrentTask; RetrieveHotSpareCoverageTask.success
    * compares against ASSIGN_HS_TASK and UNKNOWN_TASK when choosing the initial selection.
    */
   static int UNKNOWN_TASK = -1;
   static int AUTO_ASSIGN_HS_TASK = 0;
   static int ASSIGN_HS_TASK = 1;
   static int DEASSIGN_HS_TASK = 2;

   SortEnabledJTable m_HotSpareCoverageTable;
   SortEnabledJTable m_HotSpareDrivesTable;
   TextAreaNoFocus m_HotSpareDetailsTextArea;

   JButton m_AssignHotSpareButton;
   JButton m_UnassignHotSpareButton;
   JButton m_CloseButton;
   JButton m_HelpButton;

   StorageArrayFacade m_StorageArrayFacade;
   StorageArrayListener m_StorageArrayListener;
   /**
    * Drives selected in the physical view when the dialog was opened; passed to
    * AssignHotSpareDialog and used to preselect rows in the drives table on first load.
    */
   DriveInfo[] m_PhysicalViewSelectedDrives;
   /**
    * Drives currently selected in the drives table, rebuilt on each settled, non-empty selection
    * event and read by DeassignHotSparesTask.
    */
   DriveInfo[] m_DrivesTableSelectedDrives;

   ConfirmationDialog m_UnassignConfirmationDialog;

   private QuickHelpButton m_HotSpareCoverageQuickHelp;
   private HelpBroker m_HelpBroker;
   private HotSpareSummaryPanel m_HotSpareSummaryPanel;

   /**
    * Models behind the two tables; the coverage model is created with the facade in
    * createCoverageTable and the drive model, initially empty, in createDrivesTable.
    */
   HotSpareDriveTableModel m_DriveTableModel;
   HotSpareCoverageTableModel m_CoverageTableModel;

   /**
    * True from the end of the constructor until the first fetch succeeds; it gates both the fetch
    * in setVisible and the one-time initial selection.
    */
   private boolean m_IsInitialSetVisible;
   /**
    * Null until RetrieveHotSpareCoverageTask.performOp stores the fetched list;
    * showDetails(DriveInfo[]) reads it, so drive details depend on a completed fetch.
    */
   private HotSpareCoverageList m_HotSpareCoverageList;
   /**
    * Counts of hot spare and non-hot spare drives in the physical view selection, filled once in
    * the constructor.
    */
   private int m_NumberHotSpareDrivesInSelection;
   private int m_NumberNonHotSpareDrivesInSelection;

   /**
    * Starts as UNKNOWN_TASK, which together with exactly one selected hot spare leads to drive
    * preselection on first load.
    */
   private int m_CallerTask = UNKNOWN_TASK;

   /**
    * Lays out three regions: the top holds instructions, a quick help button and the summary
    * panel; the center holds the coverage table on the west, the drives table in the middle and
    * the details area below; the south holds the four buttons. It then registers the summary panel
    * with the facade, counts the selected drives by hot spare flag and chooses initial focus. No
    * coverage data is loaded here; that waits for setVisible.
    */
   public HotSpareCoverageDialog(Window parent, StorageArrayFacade facade, SelectionEvent drivePanelSelectionEvent, HelpBroker helpBroker)
   {
      super(parent);
      JPanel leftPanel;
      JPanel rightPanel;
      JPanel rightCenterPanel;
      TextAreaNoFocus  instructionsText;
      Container sourceSelectionPanel;
      JPanel selectionPanelsPanel;
      JPanel buttonPanel;
      JLabel        label;
      JScrollPane   scrollPane;

      // Fixed pixel sizes for the summary panel and the details scroll pane; they feed into the
      // preferred size that setSize uses below.
      Dimension  summaryPanelDimension = new Dimension(645, 160);
      Dimension  detailsDimension = new Dimension(645, 80);

      m_StorageArrayFacade = facade;

      getContentPane().setLayout(new BorderLayout());

      leftPanel = new JPanel(); // wrapper for left panel
      leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
      leftPanel.setAlignmentY(0);

      rightPanel = new JPanel(); // wrapper for right panel
      rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
      rightPanel.setAlignmentY(0);

      rightCenterPanel = new JPanel(); // details panel
      rightCenterPanel.setLayout(new BoxLayout(rightCenterPanel, BoxLayout.Y_AXIS));
      rightCenterPanel.setAlignmentY(0);

      sourceSelectionPanel = new JPanel(new BorderLayout());
      selectionPanelsPanel = new JPanel(new BorderLayout());
      buttonPanel = new JPanel(new FlowLayout());

      m_HelpBroker = helpBroker;
      // Starts with the same placeholder text that showDetails writes when given no coverage
      // entry.
      m_HotSpareDetailsTextArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN"));
      m_HotSpareDetailsTextArea.setAlignmentX(0);

      // ********* Prepare the top panel *************
      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

      instructionsText = new TextAreaNoFocus(Resource.getString("HOT_SPARE_COVERAGE_INSTRUCTIONS"));
      instructionsText.setLineWrap(true);
      instructionsText.setBackground(topPanel.getBackground());
      instructionsText.setEditable(false);
      instructionsText.setWrapStyleWord(true);
      instructionsText.setBorder( BorderFactory.createEmptyBorder(10, 20, 10, 20));
      instructionsText.setFont((Font)UIManager.get("Label.font"));
      topPanel.add(instructionsText);

      // Quick Help Button
      m_HotSpareCoverageQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_COVERAGE_TIPS_QUICK_HELP"), "fa_protection_hotspare", helpBroker);
      m_HotSpareCoverageQuickHelp.setAlignmentX(0);

      JPanel quickHelpPanel = new JPanel();
      quickHelpPanel.setLayout(new BoxLayout(quickHelpPanel, BoxLayout.X_AXIS));

      Box quickHelpBox = new Box(BoxLayout.X_AXIS);
      quickHelpBox.add(m_HotSpareCoverageQuickHelp);
      quickHelpBox.add(Box.createHorizontalGlue());

      quickHelpPanel.setBorder( BorderFactory.createEmptyBorder(0, 16, 0, 20));
      quickHelpPanel.add(quickHelpBox);
      topPanel.add(quickHelpPanel);

      // Summary
      m_HotSpareSummaryPanel = new HotSpareSummaryPanel(m_StorageArrayFacade);
      m_HotSpareSummaryPanel.setPreferredSize(summaryPanelDimension);

      JPanel hotSpareSummaryPanelContainer = new JPanel();
      hotSpareSummaryPanelContainer.setLayout(new BoxLayout(hotSpareSummaryPanelContainer, BoxLayout.X_AXIS));
      hotSpareSummaryPanelContainer.setBorder( BorderFactory.createEmptyBorder(10, 20, 0, 20));
      hotSpareSummaryPanelContainer.add(m_HotSpareSummaryPanel);

      topPanel.add(hotSpareSummaryPanelContainer);

      getContentPane().add(topPanel, BorderLayout.NORTH);
      // ********** end of top panel prep ***************

      m_HotSpareCoverageTable = createCoverageTable(m_StorageArrayFacade);
      m_HotSpareCoverageTable.setAlignmentX(0);
      m_HotSpareCoverageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      addEscapeListener(m_HotSpareCoverageTable);

      label = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_TABLE_TITLE"));
      label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_COVERAGE_TABLE_MNEMONIC"));
      label.setLabelFor(m_HotSpareCoverageTable);
      label.setAlignmentX(0);

      scrollPane = new JScrollPane(m_HotSpareCoverageTable);
      scrollPane.getViewport().setBackground(m_HotSpareCoverageTable.getBackground());
      scrollPane.setAlignmentX(0);

      m_HotSpareCoverageTable.addFocusListener(new HotSpareCoverageDialogClosure(this));

      leftPanel.add(label);
      leftPanel.add(scrollPane);
      leftPanel.setBorder( BorderFactory.createEmptyBorder(10, 0, 10, 10));
      selectionPanelsPanel.setBorder( BorderFactory.createEmptyBorder(0, 20, 0, 20));
      selectionPanelsPanel.add(leftPanel, "West");
      // end of left panel where the coverage table lives

      // ----------- add the right panel -----------
      m_PhysicalViewSelectedDrives = drivePanelSelectionEvent.getDrives();

      sourceSelectionPanel.add(Box.createHorizontalGlue(), "Center");

      m_HotSpareDrivesTable = createDrivesTable();
      m_HotSpareDrivesTable.setAlignmentX(0);
      addEscapeListener(m_HotSpareDrivesTable);

      label = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DRIVES_TABLE_TITLE"));
      label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_TABLE_MNEMONIC"));
      label.setLabelFor(m_HotSpareDrivesTable);
      label.setAlignmentX(0);

      scrollPane = new JScrollPane(m_HotSpareDrivesTable);
      scrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
      scrollPane.setAlignmentX(0);

      m_HotSpareDrivesTable.addFocusListener(new HotSpareCoverageDialogClosure2(this));

      rightPanel.add(label);
      rightPanel.add(scrollPane);
      rightPanel.setBorder( BorderFactory.createEmptyBorder(10, 0, 10, 0));
      selectionPanelsPanel.add(rightPanel, "Center");

      JLabel detailsName = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DETAILS_TEXTAREA_TITLE"));
      detailsName.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DETAILS_TEXT_MNEMONIC"));
      detailsName.setLabelFor(m_HotSpareDetailsTextArea);
      detailsName.setAlignmentX(0);

      JScrollPane detailsPane = new JScrollPane(m_HotSpareDetailsTextArea);
      detailsPane.setPreferredSize(detailsDimension);
      detailsPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      detailsPane.setAlignmentX(0);

      rightCenterPanel.add(detailsName);
      rightCenterPanel.add(detailsPane);
      rightCenterPanel.setBorder( BorderFactory.createEmptyBorder(10, 0, 10, 0));
      m_HotSpareDetailsTextArea.setBackground(Color.white);
      selectionPanelsPanel.add(rightCenterPanel, "South");

      getContentPane().add(selectionPanelsPanel, BorderLayout.CENTER);

      // buttons
      m_AssignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_ASSIGN_BUTTON"));
      m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
      m_AssignHotSpareButton.addActionListener(this);
      buttonPanel.add(m_AssignHotSpareButton);

      m_UnassignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_UNASSIGN_BUTTON"));
      m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
      m_UnassignHotSpareButton.addActionListener(this);
      buttonPanel.add(m_UnassignHotSpareButton);

      m_CloseButton = new JButton(Resource.getString("CLOSE"));
      m_CloseButton.addActionListener(this);
      m_CloseButton.setMnemonic(Resource.getChar("HOT_SPARE_CLOSE_MNEMONIC"));
      buttonPanel.add(m_CloseButton);

      m_HelpButton = new JButton(Resource.getString("HELP"));
      m_HelpButton.addActionListener(this);
      m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
      buttonPanel.add(m_HelpButton);

      helpBroker.enableHelpKey(getRootPane(), "hot_spare_drive_coverage", null);
      helpBroker.enableHelpOnButton(m_HelpButton, "hot_spare_drive_coverage", null);

      buttonPanel.setBorder( BorderFactory.createEmptyBorder(10, 10, 20, 10));
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      setSize(getPreferredSize() );

      // Register the Listeners
      m_StorageArrayFacade.addStorageArrayListener(m_HotSpareSummaryPanel);

      m_PhysicalViewSelectedDrives = drivePanelSelectionEvent.getDrives();

      // Tallies the physical view selection by hot spare flag; for example two hot spares and one
      // other drive give counts of 2 and 1. A null array leaves both counts at zero. These counts
      // choose initial focus here and the initial selection in
      // RetrieveHotSpareCoverageTask.success.
      if (m_PhysicalViewSelectedDrives != null)
      {
         for (int index = 0; index < m_PhysicalViewSelectedDrives.length; index++)
         {
            if ( m_PhysicalViewSelectedDrives[index].getHotSpare())
            {
               m_NumberHotSpareDrivesInSelection++;
            }
            else
            {
               m_NumberNonHotSpareDrivesInSelection++;
            }
         }
      }

      // Focus goes to the drives table only when exactly one hot spare is selected, however many
      // other drives are selected; zero or several hot spares focus the coverage table.
      if (m_NumberHotSpareDrivesInSelection == 1)  // Exactly one hot spare selected
      {
         setInitialFocusTo(m_HotSpareDrivesTable);
      }
      else
      {
         setInitialFocusTo(m_HotSpareCoverageTable);
      }

      this.setTitle( Resource.getString("HOT_SPARE_COVERAGE_DIALOG_TITLE") );

      // Set last so that the first setVisible call starts the coverage fetch; the fetch's success
      // step clears it after applying the initial selection.
      m_IsInitialSetVisible = true;
   }

   /**
    * Builds the single-selection coverage table over a new HotSpareCoverageTableModel bound to the
    * facade, sizes its columns from header text and attaches the listener that reacts to row
    * selection.
    */
   private SortEnabledJTable createCoverageTable(StorageArrayFacade facade)
   {
      int width = 270;
      int totalColumnWidth = 0;
      // Needed for calculating column widths...
      JLabel label = new JLabel();

      m_CoverageTableModel = new HotSpareCoverageTableModel(facade);
      SortEnabledJTable table = new SortEnabledJTable(m_CoverageTableModel);
      table.setPreferredScrollableViewportSize(new Dimension(width, 150));
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setShowGrid(false);

      // Set some of the columns' widths.
      int numColumns = table.getColumnCount();
      // Each column's preferred width is its header label's preferred width plus a 15-pixel
      // margin, and the running total collects these widths.
      for (int index = 0; index < numColumns; index++)
      {
         TableColumn column = table.getColumnModel().getColumn(index);
         label.setText(column.getHeaderValue().toString());
         totalColumnWidth = totalColumnWidth + label.getPreferredSize().width + 15;
         column.setPreferredWidth(label.getPreferredSize().width + 15);
      }

      // Widen the last column so the columns fill the viewport width.
      if (totalColumnWidth < width)
      {
         // After the loop the label still holds the last header, so subtracting its width plus 15
         // leaves the width of the other columns. For example, headers measuring 60, 80 and 50
         // give 75, 95 and 65, a total of 235, which is under 270, so the last column becomes 270
         // - (235 - 65) = 100 and the columns sum to 270.
         table.getColumnModel().getColumn(numColumns -1).setPreferredWidth(width -(totalColumnWidth -(label.getPreferredSize().width + 15)));
      }

      table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            HotSpareCoverageVolumeGroupEntry objectAtRow = null;
            // set when a suitable unassigned drive exists or there is no volume group
            boolean foundMatch = false;


            // Skips events fired while the selection is still being adjusted and skips an empty
            // selection, so clearing the selection leaves the drives table, details and buttons
            // unchanged.
            if (!e.getValueIsAdjusting())
            {
               ListSelectionModel lsm = (ListSelectionModel)e.getSource();
               if (!lsm.isSelectionEmpty())
               {
                  // In single selection mode the minimum selected index is the one selected row.
                  objectAtRow = (HotSpareCoverageVolumeGroupEntry)m_CoverageTableModel.getObjectAtRow(lsm.getMinSelectionIndex());
                  updateDrivesTable(objectAtRow);
                  showDetails(objectAtRow);

                  VolumeGroup volumeGroupInfo = objectAtRow.getVolumeGroupInfo();
                  StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
                  if (volumeGroupInfo != null)
                  {
                     // Takes the physical drive type from the first drive the array lists for the
                     // group, so the group must list at least one drive.
                     int vgPhysicalDriveType = 
                        (storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef()))[0].getPhyDriveType().getValue();

                     DriveInfo [] allDiveInfos = storageArrayInfo.getDriveInfos();
                     for (int i = 0; i < allDiveInfos.length; i++)
                     {
                        // Stops at the first drive that could become a new spare for this group:
                        // not a hot spare, not removed, in no volume group and of the same
                        // physical type.
                        if (!allDiveInfos[i].getHotSpare()         // not already hot spare
                           && allDiveInfos[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED // responding
                           && allDiveInfos[i].getVolumeGroupInfo() == null // not associated with any volume group
                           && (allDiveInfos[i].getPhyDriveType().getValue() == vgPhysicalDriveType)) // same type
                        {
                           foundMatch = true;
                           break;
                        }
                     }
                  }
                  else
                  {
                     // No volume group ===> no need to look for suitable drives.
                     foundMatch = true;
                  }

                  // Assign is offered only for a non-zero RAID level, when the summary panel
                  // counts at least one unassigned drive, a suitable drive was found or the row
                  // has no volume group, and the array reports isMDTOptimal; a RAID 0 row disables
                  // it whatever else holds.
                  int level = objectAtRow.getRAIDLevel();
                  if (level != 0
                     && m_HotSpareSummaryPanel.getNumberOfUnassignedDrives() > 0
                     && foundMatch == true
                     && storageArrayInfo.isMDTOptimal())
                  {
                     m_AssignHotSpareButton.setEnabled(true);
                  }
                  else
                  {
                     m_AssignHotSpareButton.setEnabled(false);
                  }

                  // Selecting a coverage row always turns unassign off; only the drives table
                  // listener turns it back on.
                  m_UnassignHotSpareButton.setEnabled(false);
               }
            }
         }
      });

      return table;
   }

   /**
    * Builds the multi-selection drives table over an empty HotSpareDriveTableModel that
    * updateDrivesTable fills later, sizing columns from header text the same way as the coverage
    * table.
    */
   private SortEnabledJTable createDrivesTable()
   {
      int width = 270;
      int totalColumnWidth = 0;
      Object[] args;
      args = new Object[2];
      // Needed for calculating column widths
      JLabel label = new JLabel();

      m_DriveTableModel = new HotSpareDriveTableModel();
      SortEnabledJTable table = new SortEnabledJTable(m_DriveTableModel);
      table.setPreferredScrollableViewportSize(new Dimension(width, 150));
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      table.setShowGrid(false);

      // Set some of the columns' widths.
      int numColumns = table.getColumnCount();
      for (int index = 0; index < numColumns; index++)
      {
         TableColumn column = table.getColumnModel().getColumn(index);
         label.setText(column.getHeaderValue().toString());
         totalColumnWidth = totalColumnWidth + label.getPreferredSize().width + 15;
         column.setPreferredWidth(label.getPreferredSize().width + 15);
      }

      // Widen the last column so the columns fill the viewport width.
      if (totalColumnWidth < width)
      {
         table.getColumnModel().getColumn(numColumns -1).setPreferredWidth(width -(totalColumnWidth -(label.getPreferredSize().width + 15)));
      }

      args[0] = Resource.getString("STANDBY");
      args[1] = Resource.getString("UNRESPONSIVE");

      // Column 4 gets a minimum width equal to the status string formatted with the standby and
      // unresponsive words, so the table needs at least five columns.
      label.setText(MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), args));
      table.getColumnModel().getColumn(4).setMinWidth(label.getPreferredSize().width);

      table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            boolean oneAlreadyCoveredDrive = false;
            boolean oneHotSpare = false;
            boolean oneUnresponsive = false;
            boolean oneStandby = false;
            if (!e.getValueIsAdjusting())
            {
               ListSelectionModel lsm = (ListSelectionModel)e.getSource();
               if (!lsm.isSelectionEmpty())
               {
                  // Copies the selected row objects into m_DrivesTableSelectedDrives, which
                  // DeassignHotSparesTask later passes to the facade.
                  Object[] objects = m_HotSpareDrivesTable.getSelectedObjects();
                  m_DrivesTableSelectedDrives = new DriveInfo[objects.length];

                  for(int i = 0; i < m_DrivesTableSelectedDrives.length; i++)
                  {
                     m_DrivesTableSelectedDrives[i] = (DriveInfo) objects[i];

                     // A drive with a spared-for drive is currently standing in for another drive.
                     if(m_DrivesTableSelectedDrives[i].getSparedForDriveInfo() != null)
                     {
                        oneAlreadyCoveredDrive = true;
                     }

                     // Stays true only while every drive so far is a hot spare; for hot spare,
                     // non-hot spare, hot spare the value runs true, false, false.
                     oneHotSpare = (i == 0 || oneHotSpare) && m_DrivesTableSelectedDrives[i].getHotSpare();
                     // This flag and the next become true if any selected drive has removed or
                     // failed status respectively.
                     oneUnresponsive = oneUnresponsive || m_DrivesTableSelectedDrives[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED;
                     oneStandby = oneStandby || m_DrivesTableSelectedDrives[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED;
                  }
                  // With more than one drive selected, showDetails writes only a
                  // multiple-selection message.
                  showDetails(m_DrivesTableSelectedDrives);

                  m_AssignHotSpareButton.setEnabled(false);
                  // Unassign is enabled only when every selected drive is a hot spare, none is
                  // sparing for another drive and none has removed or failed status; assign is
                  // always off while drives are selected.
                  m_UnassignHotSpareButton.setEnabled(!oneAlreadyCoveredDrive && oneHotSpare && !oneUnresponsive && !oneStandby);
               }
            }
         }
      });

      return table;
   }

   /**
    * Replaces the drives table contents with the hot spares associated with the given coverage
    * entry; the entry must not be null.
    */
   private void updateDrivesTable(HotSpareCoverageVolumeGroupEntry objectAtRow)
   {
      DriveInfo[] associatedHotSpares;

      associatedHotSpares = objectAtRow.getAssociatedHotSpareDrives();
      m_DriveTableModel.setData(java.util.Arrays.asList(associatedHotSpares));
   }

   /**
    * Writes the entry's own details text, or the placeholder when no entry is given.
    */
   private void showDetails(HotSpareCoverageVolumeGroupEntry objectAtRow)
   {
      if (objectAtRow == null)
      {
         m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN"));
      }
      else
      {
         m_HotSpareDetailsTextArea.setText(objectAtRow.buildDetails());
      }
   }

   /**
    * For a single drive, finds its entry in the fetched coverage list by comparing drive
    * references. It then lists the sequence numbers of the volume groups the drive covers, the
    * labels of all volumes in those groups and, if the drive is sparing for another drive, the
    * tray and slot of both. The array must hold at least one drive.
    */
   private void showDetails(DriveInfo[] driveInfos)
   {
      DriveInfo driveInfo;
      Object[] args = new Object[4];

      int currentNum = -1;

      HotSpareCoverage[] hotSpareCoverage = m_HotSpareCoverageList.getHotSpareCoverage();

      VolumeGroupRef[] volumeGroupRefs  = null;
      StringBuffer volumeNames = new StringBuffer();
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      StringBuffer volumeGroups = new StringBuffer();

      if (driveInfos.length > 1)
      {
         m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_MULTIPLE_DRIVES_SELECTED_DETAIL"));
      }
      else
      {
         // Linear search; currentNum stays -1 when the drive has no coverage entry, and then both
         // the group list and the volume list show the none text.
         for(int index = 0; index < hotSpareCoverage.length; index++)
         {
            driveInfo = storageArrayInfo.getDriveInfoFor(hotSpareCoverage[index].getDriveRef());

            if(driveInfos[0].getReference().equals(driveInfo.getReference()))
            {
               currentNum = index;
               break;
            }
         }

         if(currentNum != -1)
         {
            volumeGroupRefs = hotSpareCoverage[currentNum].getVolumeGroupRefList().getVolumeGroupRef();
         }
         if(volumeGroupRefs != null)
         {
            for (int i = 0; i < volumeGroupRefs.length; i++)
            {
               VolumeGroup volGroup = storageArrayInfo.getVolumeGroupInfoFor(volumeGroupRefs[i]);
               volumeGroups.append(volGroup.getSequenceNum());
               // Separators go only between group numbers: groups 1 and 3 give 1, the separator,
               // then 3.
               if ((i + 1) < volumeGroupRefs.length)
               {
                  volumeGroups.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
               }
               VolumeInfo[] associatedVolumeInfo = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRefs[i]);
               for (int index = 0; index < associatedVolumeInfo.length; index++)
               {
                  volumeNames.append(associatedVolumeInfo[index].getUserAssignedLabel());
                  // A label gets a trailing separator if more labels remain in this group or
                  // another group follows, so labels from all groups form one list. A first group
                  // with volumes a and b and a second with c gives a, b, c with separators; the
                  // one after b is added because a second group follows.
                  if ((index +1) < associatedVolumeInfo.length || (i + 1) < volumeGroupRefs.length)
                  {
                     volumeNames.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
                  }
               }
            }
         }

         StringBuffer textToShow = new StringBuffer();

         // args is reused: slot 0 holds the group list for the first message and is then
         // overwritten with the volume list for the second.
         if (volumeGroupRefs != null && volumeGroupRefs.length > 0)
         {
            args[0] = volumeGroups.toString();
         }
         else
         {
            args[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
         }
         textToShow.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_DRIVE_PROTECTS"), args));

         if(volumeGroupRefs != null && volumeGroupRefs.length > 0)
         {
            args[0] = volumeNames.toString();
         }
         else
         {
            args[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
         }
         textToShow.append(MessageFormat.format(Resource.getString("HOT_SPARE_DRIVE_ASSOCIATED_VOLUMES"), args));

         // Only a drive sparing for another drive gets the extra line; the four slots hold this
         // drive's tray and slot followed by the other drive's tray and slot.
         DriveInfo sparedForDriveInfo = driveInfos[0].getSparedForDriveInfo();
         if(sparedForDriveInfo != null)
         {
            args[0] = Integer.toString(driveInfos[0].getLocationInfo().getTrayInfo().getTrayId());
            args[1] = Integer.toString(driveInfos[0].getLocationInfo().getSlot());

            args[2] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
            args[3] = Integer.toString(sparedForDriveInfo.getLocationInfo().getSlot());
            textToShow.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), args));
         }
         m_HotSpareDetailsTextArea.setText(textToShow.toString());
      }
   }

   /**
    * Handles the assign, unassign and close buttons; the help button has no branch because
    * enableHelpOnButton in the constructor connects it to the help broker.
    */
   public void actionPerformed(ActionEvent actionEvent)
   {
      Object source = actionEvent.getSource();

      if (source == m_AssignHotSpareButton)
      {
         AssignHotSpareDialog assignHotSpareDialog = null;
         VolumeGroup volumeGroupInfo = null;
         StorageArrayInfo storageArrayInfo;
         int vgPhysicalDriveType = 0;

         // With a coverage row selected, the assign dialog receives the physical view selection
         // and the drive type of the row's group, or type 0 when the row has no volume group; with
         // no row selected it receives no drives and type 0.
         if (m_HotSpareCoverageTable.getSelectedRowCount() > 0)
         {
            Object[] objects = m_HotSpareCoverageTable.getSelectedObjects();
            volumeGroupInfo = ((HotSpareCoverageVolumeGroupEntry)objects[0]).getVolumeGroupInfo();
            if (volumeGroupInfo == null)
            {
               vgPhysicalDriveType = 0;
            }
            else
            {
               storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
               vgPhysicalDriveType = (storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef()))[0].getPhyDriveType().getValue();
            }
            assignHotSpareDialog = new AssignHotSpareDialog(this, m_StorageArrayFacade, m_PhysicalViewSelectedDrives, vgPhysicalDriveType, m_HelpBroker);
         }
         else
         {
            assignHotSpareDialog = new AssignHotSpareDialog(this, m_StorageArrayFacade, null, 0, m_HelpBroker);
         }

         assignHotSpareDialog.addWindowListener(new HotSpareCoverageDialogClosure5(this));

         assignHotSpareDialog.setVisible(true);
      }
      else if (source == m_UnassignHotSpareButton)
      {
         // Unassign does not deassign drives here; it shows a confirmation dialog with a warning
         // icon, attaching a window listener before it is shown.
         m_UnassignConfirmationDialog = new ConfirmationDialog(this, Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                                               Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                                               UIManager.getIcon("OptionPane.warningIcon"));

         m_UnassignConfirmationDialog.addWindowListener(new HotSpareCoverageDialogClosure6(this));

         m_UnassignConfirmationDialog.setVisible(true);
      }
      else if (source == m_CloseButton)
      {
         closeWindow();
      }
   }

   /**
    * Removes the summary panel from the facade after the superclass dispose, undoing the
    * registration made in the constructor.
    */
   public void dispose()
   {
      super.dispose();
      m_StorageArrayFacade.removeStorageArrayListener(m_HotSpareSummaryPanel);
   }

   public void setVisible(boolean visible)
   {
      super.setVisible(visible);
      // Each call, whether showing or hiding, starts a new coverage fetch while
      // m_IsInitialSetVisible is set; only the fetch's success step clears the flag.
      if (m_IsInitialSetVisible)
      {
         new RetrieveHotSpareCoverageTask(this).start();
      }
   }

   /**
    * Records the caller's task code; it affects the initial selection only if set before the first
    * fetch succeeds.
    */
   public void setCurrentTask(int currentTask)
   {
      m_CallerTask = currentTask;
   }

   public int getCurrentTask()
   {
      return m_CallerTask;
   }

   /**
    * Background task that fetches the hot spare coverage list and then refreshes both tables.
    */
   static class RetrieveHotSpareCoverageTask extends zaltevo.v1153api1.sam.util.BackgroundTaskAdapter
   {
      private final HotSpareCoverageDialog dialog;

      public RetrieveHotSpareCoverageTask(HotSpareCoverageDialog dialog)
      {
         super( dialog, dialog.m_StorageArrayFacade);
         this.dialog = dialog;
      }

      /**
       * Cancelling password entry does nothing, so the dialog keeps its current contents.
       */
      public void passwordCancel()
      {
      }

      /**
       * Stores the list on the dialog, where success and showDetails read it.
       */
      public void performOp() throws Exception
      {
         dialog.m_HotSpareCoverageList = dialog.m_StorageArrayFacade.getHotSpareCoverage();
      }

      public void success()
      {
         HotSpareCoverageVolumeGroupEntry[] objectAtRow = new HotSpareCoverageVolumeGroupEntry[1];
         dialog.m_CoverageTableModel.updateCoverageData(dialog.m_HotSpareCoverageList);
         dialog.m_HotSpareCoverageTable.performSort();

         // After sorting, row 0 feeds the drives table, matching the row the default initial
         // selection picks.
         objectAtRow[0] = (HotSpareCoverageVolumeGroupEntry)dialog.m_CoverageTableModel.getObjectAtRow(0);
         dialog.updateDrivesTable(objectAtRow[0]);

         if (dialog.m_IsInitialSetVisible)
         {
            // Preselects the physical view drives in the drives table in two cases: exactly one
            // non-hot spare with caller task ASSIGN_HS_TASK, or exactly one hot spare with
            // UNKNOWN_TASK. Any other mix, such as two hot spares, selects the first coverage row,
            // which fires the coverage table listener.
            if ((dialog.m_NumberNonHotSpareDrivesInSelection == 1
                  && dialog.m_NumberHotSpareDrivesInSelection  == 0
                  && dialog.getCurrentTask() == HotSpareCoverageDialog.ASSIGN_HS_TASK)
               || (dialog.m_NumberNonHotSpareDrivesInSelection == 0
                  && dialog.m_NumberHotSpareDrivesInSelection  == 1
                  && dialog.getCurrentTask() == HotSpareCoverageDialog.UNKNOWN_TASK))
            {
               dialog.m_HotSpareDrivesTable.setSelectedObjects(dialog.m_PhysicalViewSelectedDrives);
               dialog.m_HotSpareCoverageTable.clearSelection();
            }
            else
            {
               dialog.m_HotSpareCoverageTable.setRowSelectionInterval(0,0);
            }
            // Once cleared, later fetches such as the one after deassigning refresh the data
            // without applying an initial selection again.
            dialog.m_IsInitialSetVisible = false;
         }
         return;
      }
   }

   /**
    * Background task that removes hot spare status from the drives selected in the drives table
    * and then fetches coverage again.
    */
   static class DeassignHotSparesTask extends zaltevo.v1153api1.sam.util.BackgroundTaskAdapter
   {
      private final HotSpareCoverageDialog dialog;

      public DeassignHotSparesTask(HotSpareCoverageDialog dialog)
      {
         super( dialog, dialog.m_StorageArrayFacade);
         this.dialog = dialog;
      }

      public void passwordCancel()
      {
      }

      public void performOp() throws Exception
      {
         dialog.m_StorageArrayFacade.deassignDrivesAsHotSpares(dialog.m_DrivesTableSelectedDrives);
      }

      /**
       * Starting a new fetch reloads the coverage list, so both tables reflect the deassignment.
       */
      public void success()
      {
         new RetrieveHotSpareCoverageTask(dialog).start();
      }
   }
}
