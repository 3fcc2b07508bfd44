package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.HotSpareCandidateList;
import zaltevo.v0912api03.symbol.PhysicalDriveType;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * AssignHotSpareDialog lets the user pick drives to assign as hot spares.
 */
public class AssignHotSpareDialog extends ParentModalDialog implements ActionListener
{
	// member data

				SortEnabledJTable							m_HotSpareDrivesTable;
                HotSpareDriveCandidateTableModel            m_DriveTableModel;
                StorageArrayFacade                          m_StorageArrayFacade;
				HelpBroker									m_HelpBroker;

				QuickHelpButton								m_AssignHotSpareQuickHelp;
				JButton										m_OkButton;
				JButton										m_CancelButton;
				JButton										m_HelpButton;
                DriveInfo[]                                 m_DrivesToAssign;
                DriveInfo[]                                 m_SelectedDrives;
    private     PhysicalDriveType                           m_DriveType = new PhysicalDriveType();
	private		HotSpareCandidateList						m_HotSpareList;
	private 	boolean										m_IsInitialSetVisible;

                // window brought to the front after the assignment task
    private     Window                                      m_Parent;

	// initial sort columns and their sort orders for the candidate table
	private		int[] m_SortColumns = {
		3,
		2
	};

	private		boolean[] m_SortOrders = {
		false,
		true
	};

	/**
	 * Construct the dialog
	 *
	 * @param parent		The Window that spawns this dialog
	 * @param array   		The array for which we're examining the hotspare candidates
     * @param drivesThatWereSelected drives to highlight again when the table gets the focus
     * @param driveType - the drive type for which we want
     * to find hotspare candidates
     * @param helpBroker	The help broker used for the help button and help key
	 */
	public AssignHotSpareDialog(Window parent, StorageArrayFacade array, DriveInfo[] drivesThatWereSelected, int driveType, HelpBroker helpBroker)
	{
  	  super(parent);

					JPanel	dialogPanel = new JPanel(new BorderLayout());
					JPanel	panel1 = new JPanel(new BorderLayout());
					JPanel	panel2 = new JPanel(new FlowLayout());
                            if (drivesThatWereSelected != null){
                            	m_SelectedDrives = new DriveInfo[drivesThatWereSelected.length];
                              for (int i=0; i < drivesThatWereSelected.length; i++){
                                m_SelectedDrives[i] = drivesThatWereSelected[i];
                              }
                            }
            m_DriveTableModel = null;
            m_StorageArrayFacade = array;
				m_HelpBroker = helpBroker;
				m_Parent = parent;
            m_DriveTableModel = new HotSpareDriveCandidateTableModel (m_StorageArrayFacade);

                            // store the type of drive for which user wants hotspare drive candidates
            m_DriveType.setValue(driveType);

		// This panel is responsible for AssignHotSpareDialog header text
		JComponent	comp = new TextAreaNoFocus(Resource.getString ("HOT_SPARE_ASSIGN_MESSAGE"));
		comp.setBackground (getContentPane().getBackground());
		dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
		dialogPanel.add(comp, BorderLayout.NORTH);

		m_AssignHotSpareQuickHelp = new QuickHelpButton(
								Resource.getString ("HOT_SPARE_ASSIGNMENT_TIPS_QUICK_HELP"),
								"fatip_assign_hot_spare", 
								m_HelpBroker);

        dialogPanel.add(m_AssignHotSpareQuickHelp, BorderLayout.CENTER);			

	    JLabel	 label = new JLabel (Resource.getString ("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL"));
	    label.setDisplayedMnemonic (Resource.getChar ("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL_MNEMONIC"));
	    dialogPanel.add(label, BorderLayout.SOUTH);

	    // put the header on the dialog

		getContentPane().add(dialogPanel, BorderLayout.NORTH);

		//
		// put the table into the scrollpane.  Associate the label with the table so that alt-underlined
		// character will give table the input focus.
		//

		m_HotSpareDrivesTable = new SortEnabledJTable(m_DriveTableModel);
		// allow multiple drives to be selected
		m_HotSpareDrivesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		label.setLabelFor(m_HotSpareDrivesTable);

		m_HotSpareDrivesTable.setBackground(Color.white);
		m_HotSpareDrivesTable.setShowGrid(false);
		JScrollPane scrollPane = new JScrollPane(m_HotSpareDrivesTable);
		scrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());

		// panel1 is used to reserve space around the dialog.  It uses the border layout and serves as the panel
		// for placing the scrollpane, which stores the table where drives can be selected

		panel1.add(scrollPane, BorderLayout.CENTER);
		panel1.setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 10));
		// make ESC key in table work as if user hit the cancel button
		addEscapeListener (m_HotSpareDrivesTable);
		getContentPane().add(panel1, BorderLayout.CENTER);

		// this panel is used to reserve space for the OK, Cancel and Help buttons which are at the bottom
		// of the dialog.  The FlowLayout is for the buttons
			m_OkButton = new JButton(Resource.getString("OK"));
			m_OkButton.addActionListener(this);
			panel2.add(m_OkButton);
			m_CancelButton = new JButton(Resource.getString("CANCEL"));
			m_CancelButton.addActionListener(this);
			panel2.add(m_CancelButton);
			m_HelpButton = new JButton(Resource.getString("HELP"));
			m_HelpButton.addActionListener(this);
			m_HelpButton.setMnemonic (Resource.getChar ("HOT_SPARE_HELP_MNEMONIC"));
			panel2.add(m_HelpButton);

			m_HelpBroker.enableHelpKey (getRootPane(),"assign_hot_spare", null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "assign_hot_spare", null);

        panel2.setBorder(BorderFactory.createEmptyBorder(10, 25, 10, 25));
		getContentPane().add(panel2, BorderLayout.SOUTH);

		// try to highlight all of the previously selected drives when the table gets the focus
		m_HotSpareDrivesTable.addFocusListener
		(
			new FocusAdapter ()
			{
			    public void focusGained (FocusEvent e)
			    {
			    	// select every previously selected drive that is still in the candidate table
						if (m_SelectedDrives != null)
						{

							for(int ifail=0; ifail < m_SelectedDrives.length; ifail++){
								int row = m_DriveTableModel.getRowForObject (m_SelectedDrives[ifail]);
	                            if (row != -1 && m_HotSpareDrivesTable.getRowCount() > 0)
	                            {
	                                 m_HotSpareDrivesTable.addRowSelectionInterval (row, row);
	                            }
							}
							// if nothing ended up selected, select the first row
							if (m_HotSpareDrivesTable.getRowCount() > 0)
								{
									if (m_HotSpareDrivesTable.getSelectedRowCount() == 0)
											m_HotSpareDrivesTable.setRowSelectionInterval (0,0);
								}

						}//end of "if there are previous items that were selected"
						else
						{
			    		// no previous selection: select the first row if nothing is selected
			    			if (m_HotSpareDrivesTable.getRowCount() > 0 && m_HotSpareDrivesTable.getSelectedRowCount() == 0)
							{
								m_HotSpareDrivesTable.setRowSelectionInterval (0,0);
							}
						}
			    }
			}
		);

		setInitialFocusTo(m_HotSpareDrivesTable);

		setTitle (Resource.getString ("HOT_SPARE_ASSIGN_TITLE"));

		setSize (this.getPreferredSize());
		m_IsInitialSetVisible = true;
	}

	/**
	 * We have set up buttons on the dialog for user operations,
	 * so we must implement ActionPerformed
	 */
	public void actionPerformed(ActionEvent event)
	{
	   	Object source = event.getSource();

	    if (source == m_OkButton)
	    {
            // we can't proceed if the user hasn't selected a hotspare drive
            if (m_HotSpareDrivesTable.getSelectedRowCount() == 0)
                return;

  		    int[] rowsSelected = m_HotSpareDrivesTable.getSelectedRows();
            m_DrivesToAssign = new DriveInfo[rowsSelected.length];
            for (int i=0; i < rowsSelected.length; i++)
            {
                // get the DriveInfo that is associated with the row in the table
                m_DrivesToAssign[i] = (DriveInfo)(Object)(m_DriveTableModel.getObjectAtRow (rowsSelected[i]));
            }


            // start the background task that assigns the hot spares
			AssignHotSparesTask task = new AssignHotSparesTask(this, m_Parent, m_StorageArrayFacade, m_DrivesToAssign);
			task.start();
		}
	    else if (source == m_CancelButton)
		{
			closeWindow();
		}
	}

	public void setVisible(boolean onOff)
	{
		super.setVisible (onOff);
		if (m_IsInitialSetVisible)
		{
			RetrieveHotSpareCandidatesTask task = new RetrieveHotSpareCandidatesTask(this);
			task.start();
			m_IsInitialSetVisible = false;
		}
	}

	static class RetrieveHotSpareCandidatesTask extends BackgroundTaskAdapter
	{
		private final AssignHotSpareDialog dialog;

		public RetrieveHotSpareCandidatesTask(final AssignHotSpareDialog dialog)
		{
			super(dialog, dialog.m_StorageArrayFacade);
			this.dialog = dialog;
		}

		public void passwordCancel() {}

		public void performOp() throws Exception
		{
			dialog.m_HotSpareList =
			  dialog.m_StorageArrayFacade.getHotSpareCandidates(dialog.m_DriveType);
		}

		public void success()
		{
			dialog.m_DriveTableModel.updateDriveData(dialog.m_HotSpareList);

			if (dialog.m_HotSpareDrivesTable.getRowCount() > 0)
			{
				dialog.m_HotSpareDrivesTable.setSortColumns(dialog.m_SortColumns, dialog.m_SortOrders);
				dialog.m_HotSpareDrivesTable.setRowSelectionInterval(0, 0);
			}
		}
	}
}
