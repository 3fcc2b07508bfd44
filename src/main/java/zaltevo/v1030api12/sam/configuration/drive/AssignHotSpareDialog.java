/*
 * Presents a modal dialog where the user picks one or more drives from a table of hot spare
 * candidates and assigns them as hot spares. The constructor builds the header, table and buttons
 * and arms a one-time fetch. The first setVisible call starts RetrieveHotSpareCandidatesTask: its
 * performOp stores the candidate list in m_HotSpareList, and its success loads that list into
 * m_DriveTableModel, sorts the table and selects the first row. Pressing OK collects the selected
 * rows into m_DrivesToAssign and hands them to AssignHotSparesTask, with this dialog as the window
 * to close and the parent as the window to bring forward.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.symbol.HotSpareCandidateList;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AssignHotSpareDialog extends ParentModalDialog implements ActionListener
{
    //
    //	State
    //

    SortEnabledJTable m_HotSpareDrivesTable;
    HotSpareDriveCandidateTableModel m_DriveTableModel;
    StorageArrayFacade m_StorageArrayFacade;
    HelpBroker m_HelpBroker;
    QuickHelpButton m_AssignHotSpareQuickHelp;
    JButton m_OkButton, m_CancelButton, m_HelpButton;
    DriveInfo[] m_DrivesToAssign; // array of DriveInfo objects for assigning hot spare.
    /**
     * Copy of the drives passed in by the caller, held in a new array; the focus listener
     * preselects their rows. It stays null when the caller passed null.
     */
    DriveInfo[] m_SelectedDrives;

    private PhysicalDriveType m_DriveType = new PhysicalDriveType(); // drive type used to retrieve the hot spare candidates.
    /**
     * Written by the retrieval task's performOp and read by its success; it is null until the
     * fetch completes.
     */
    private HotSpareCandidateList m_HotSpareList;
    /**
     * True from the end of construction until the first setVisible call, so the candidate fetch
     * starts exactly once.
     */
    private boolean m_IsInitialSetVisible;
    private Window m_Parent;
    /**
     * Column indexes and matching sort orders applied once candidates load: model column 3 with
     * order false, then column 2 with order true. The two arrays must stay the same length.
     */
    private int[] m_SortColumns = new int[] {3, 2};
    private boolean[] m_SortOrders = new boolean[] {false, true};

  public AssignHotSpareDialog(Window parent, StorageArrayFacade storageArrayFacade, DriveInfo[] driveInfos, int driveType, HelpBroker helpBroker)
  {
	  super(parent);
	  JPanel buttonPnl = new JPanel(new FlowLayout());
	  JPanel headerPanel = new JPanel(new BorderLayout());
	  JPanel tablePanel = new JPanel(new BorderLayout());
	  // A null driveInfos leaves m_SelectedDrives null, and the focus listener then only falls
	  // back to selecting the first row.
	  if (driveInfos!=null){
		  m_SelectedDrives = new DriveInfo[driveInfos.length];
		  for (int i=0;i<driveInfos.length;i++){
			  m_SelectedDrives[i]=driveInfos[i];
		  }
	  }
	  m_DriveTableModel=null;
	  m_StorageArrayFacade=storageArrayFacade;
	  m_HelpBroker=helpBroker;
	  m_Parent=parent;
	  // The model starts empty; rows arrive only when the retrieval task succeeds after the dialog
	  // is first shown.
	  m_DriveTableModel = new HotSpareDriveCandidateTableModel(m_StorageArrayFacade);
	  m_DriveType.setValue(driveType);
	  //
	  //	Put up the header panel that will describe what we're doing and
	  //	where the user would go for more help
	  //
	  TextAreaNoFocus instructions = new TextAreaNoFocus(Resource.getString("HOT_SPARE_ASSIGN_MESSAGE"));
	  instructions.setBackground(this.getContentPane().getBackground());
	  headerPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
	  headerPanel.add(instructions, BorderLayout.NORTH);
	  m_AssignHotSpareQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGNMENT_TIPS_QUICK_HELP"), "fatip_assign_hot_spare",m_HelpBroker);
	  headerPanel.add(m_AssignHotSpareQuickHelp, BorderLayout.CENTER);
	  JLabel tableLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL"));
	  tableLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL_MNEMONIC"));
	  headerPanel.add(tableLabel, BorderLayout.SOUTH);
	  getContentPane().add(headerPanel,BorderLayout.NORTH);
	  m_HotSpareDrivesTable = new SortEnabledJTable(m_DriveTableModel);
	  // Multiple-interval selection lets OK assign several drives at once and lets the focus
	  // listener preselect rows that are not adjacent.
	  m_HotSpareDrivesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	  tableLabel.setLabelFor(m_HotSpareDrivesTable);
	  m_HotSpareDrivesTable.setBackground(Color.white);
	  m_HotSpareDrivesTable.setShowGrid(false);
	  JScrollPane tablePanelScrollPane = new JScrollPane(m_HotSpareDrivesTable);
	  tablePanelScrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
	  tablePanel.add(tablePanelScrollPane,BorderLayout.CENTER);
	  tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 10));
	  this.addEscapeListener(m_HotSpareDrivesTable);
	  getContentPane().add(tablePanel,BorderLayout.CENTER);
	  m_OkButton = new JButton(Resource.getString("OK"));
	  m_OkButton.addActionListener(this);
	  buttonPnl.add(m_OkButton);
	  m_CancelButton = new JButton(Resource.getString("CANCEL"));
	  m_CancelButton.addActionListener(this);
	  buttonPnl.add(m_CancelButton);
	  m_HelpButton = new JButton(Resource.getString("HELP"));
	  m_HelpButton.addActionListener(this);
	  m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
	  buttonPnl.add(m_HelpButton);
	  // The root pane's help key and the Help button both open the same help topic through the
	  // HelpBroker, which is why actionPerformed has no branch for the Help button.
	  m_HelpBroker.enableHelpKey(this.getRootPane(), "assign_hot_spare", null);
	  m_HelpBroker.enableHelpOnButton(m_HelpButton, "assign_hot_spare", null);
	  buttonPnl.setBorder(BorderFactory.createEmptyBorder(10, 25, 10, 25));
	  getContentPane().add(buttonPnl,BorderLayout.SOUTH);

	  m_HotSpareDrivesTable.addFocusListener(new FocusAdapter()
	  {
		  // Each time the table gains focus, the rows found for the caller's drives are added to
		  // the selection, and a lookup result of -1 is skipped. If nothing ends up selected, row
		  // 0 is selected. Earlier selections are kept because addRowSelectionInterval adds to
		  // them. For example, drives found at rows 2 and 5 give a selection of 2 and 5; none
		  // found gives row 0.
		  public void focusGained(FocusEvent evt){
			  if (m_SelectedDrives!=null)
			  {
				  for (int iIndex = 0; iIndex < m_SelectedDrives.length; iIndex++)
				  {
					  int row = m_DriveTableModel.getRowForObject(m_SelectedDrives[iIndex]);
					  if (row != -1 && m_HotSpareDrivesTable.getRowCount()>0)
						  m_HotSpareDrivesTable.addRowSelectionInterval(row, row);
				  }
				  if ((m_HotSpareDrivesTable.getRowCount()>0) && (m_HotSpareDrivesTable.getSelectedRowCount()==0)){
					  m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
				  }
			  } else{
				  if ((m_HotSpareDrivesTable.getRowCount()>0) && (m_HotSpareDrivesTable.getSelectedRowCount()==0)){
					  m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
				  }
			  }
		  }
	  } ) ;
  	  this.setInitialFocusTo(m_HotSpareDrivesTable);
      this.setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
      this.setSize(this.getPreferredSize());
      // Arms the one-time fetch that setVisible performs.
      m_IsInitialSetVisible = true;
  }
    
  public void actionPerformed(ActionEvent e)
  {
      Object source = e.getSource();
      
      // OK does nothing while the dialog is disabled or no row is selected.
      if (source == m_OkButton && isEnabled())
      {
          if (m_HotSpareDrivesTable.getSelectedRowCount() == 0)
              return;

          // DO THE ASSIGN HOT SPARE JOB.
          int selectedDrves[] = m_HotSpareDrivesTable.getSelectedRows();
          // Each selected row index is turned into its DriveInfo through the model, in the order
          // getSelectedRows returns them.
          m_DrivesToAssign = new DriveInfo[selectedDrves.length];
          for (int i = 0; i < selectedDrves.length; i++)
          {
              m_DrivesToAssign[i] = (DriveInfo) m_DriveTableModel.getObjectAtRow(selectedDrves[i]);
          }
          // The dialog goes in as the task's first window and m_Parent as its subsequent display.
          // On success the task closes this dialog and brings the parent to the front.
          AssignHotSparesTask assignHotSpareTask = new AssignHotSparesTask(this, m_Parent, m_StorageArrayFacade, m_DrivesToAssign);
          assignHotSpareTask.start();
      }
      else if (source == m_CancelButton)
      {
      	this.closeWindow();
      }
  }

  /**
	 * Overridden method to retrieve the hot spare candidates
	 * the first time the dialog is shown
	 */
  public void setVisible(boolean isVisible)
  {
    // The flag is checked on every call, setVisible(false) included. It is cleared right after the
    // task starts, so later calls never fetch again.
    super.setVisible(isVisible);
    if (m_IsInitialSetVisible)
    {
        RetrieveHotSpareCandidatesTask lunCandidateTask = new RetrieveHotSpareCandidatesTask();
        lunCandidateTask.start();
        m_IsInitialSetVisible = false;
    }
  }

  /**
	 * Gets the hot spare candidate list
	 */
  class RetrieveHotSpareCandidatesTask extends BackgroundTaskAdapter
  {
    public RetrieveHotSpareCandidatesTask()
    {
        super(AssignHotSpareDialog.this, m_StorageArrayFacade);
    }

    /**
     * Asks the facade for candidates of the drive type set in the constructor. The result is only
     * stored here; success loads it into the table.
     */
    public void performOp() throws Exception
    {
      m_HotSpareList = m_StorageArrayFacade.getHotSpareCandidates(m_DriveType);
    }

    public void passwordCancel()
    {
    	
    }
    
    public void success()
    {
    	// Sorting and the first-row selection happen only when rows exist, since
    	// setRowSelectionInterval(0,0) needs a row 0.
    	m_DriveTableModel.updateDriveData(m_HotSpareList);
    	if (m_HotSpareDrivesTable.getRowCount()>0)
  	    {
  	    	m_HotSpareDrivesTable.setSortColumns(m_SortColumns, m_SortOrders);
  	     	m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
  	    }
    }
  }
}
