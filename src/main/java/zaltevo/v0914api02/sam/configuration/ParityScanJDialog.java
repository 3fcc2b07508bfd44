package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ManagementObjectReference;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api02.shared.BusyWindow;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.SortEnabledJTable;
import zaltevo.v0914api02.shared.SortEnabledTableModel;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.ParityScanResponse;
import zaltevo.v0914api02.symbol.VolumeScanPriority;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/*****************************************************************************/
/*																			 */
/*  Name:  ParityScanJDialog												 */
/*																			 */
/*  Description:															 */
/*		This class displays an UI for checking for parity errors in a volume */
/*  group.																	 */
/*																			 */
/*  Public Methods:					   										 */
/*		ParityScanJDialog(owner, sArray, volumeGroup, helpBroker)			 */
/*		void setVisible(boolean)											 */
/*																			 */
/*****************************************************************************/
public class ParityScanJDialog extends ParentModalDialog 
{
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SArrayInfo;
	private VolumeGroupInfo m_VolumeGroup;
	private Vector m_TableData = new Vector();
	private Vector m_ColumnHeadings = new Vector();
	private volatile BackgroundTaskAdapter m_ParityScanTask;

	private SortEnabledJTable m_Table;
	private ParityTableModel m_ParityTableModel;
	private JPanel m_GridBagPanel;
	private JButton m_HelpButton;
	private JLabel m_VolumeNameLabel;
	private JButton m_StartButton;
	private JButton m_CancelButton;
	private JPanel m_ButtonsPanel;
	private JScrollPane m_TableScrollPane = new JScrollPane();
	private ButtonListener m_ButtonListener = new ButtonListener();
	private JProgressBar m_ProgressBar;
	private TitledBorder m_ProgressBarBorder;


	/*************************************************************************/
	/*																		 */
	/*	Name:	ParityScanJDialog	 										 */
	/*																		 */
	/*	Description:				 										 */
	/*		Class constructor.								 				 */
	/*																		 */
	/*	Parameters:			             										 */
	/*		Window parent - Handle to the window that opened this dialog.
	/*	    StorageArrayFacade - A reference to the storage array facade.  Use*/ 
	/*		   this to perform operations on a storage array.				 */
	/*		VolumeGroupInfo - The volume group we are running the Redundancy  */
	/*		   Check operation on.  										 */
	/*		HelpBroker - If the HelpBroker is specified, help is provided	 */
	/*		   for this dialog.  If it is not specified, i.e. null, help is  */
	/*		   not provided for this dialog.								 */
	/*																		 */
	/*************************************************************************/
	public ParityScanJDialog (Window parent, StorageArrayFacade sarrayFacade, VolumeGroupInfo volumeGroup, HelpBroker helpBroker) 
	{
		super(parent);

		m_Parent = parent;
		m_VolumeGroup = volumeGroup;
		m_Facade = sarrayFacade;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();

		Trace.println(8, "Creating ParityScanJDialog.");

		// Set our layout manager to use a border layout. There are only two
		// components: a panel to place our buttons on and a scroll pane to
		// contain data for our table.
		//
		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
        setSize(450,300);
		setResizable(false);

		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(), "check_redundancy", null);
		}

		// Construct a panel with the following buttons;
		//	- Start
		//	- Cancel
		//	- Help
		//
		m_ButtonsPanel = new JPanel();
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", m_ButtonsPanel);

		// Start
		m_StartButton = new JButton();
		m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
		m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
		m_ButtonsPanel.add(m_StartButton);
		m_StartButton.addActionListener(m_ButtonListener);

		//	Cancel
		m_CancelButton = new JButton();
		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
		m_ButtonsPanel.add(m_CancelButton);
		m_CancelButton.addActionListener(m_ButtonListener);
		

		//  Help
		m_HelpButton = new JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		if (helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpButton, "check_redundancy", null);
		}
		CSH.setHelpIDString(m_HelpButton, "check_redundancy");
		m_ButtonsPanel.add(m_HelpButton);
		
		//	Construct a panel with the volume table, the volume name label
		//  and the progress bar.  The table lists all the volumes in the
		// 	volume group that the redundancy check is run on.
		//
		m_GridBagPanel = new JPanel();
		m_GridBagPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", m_GridBagPanel);

		// Construct the volume list and populate it with the existing volumes.
		// Put it in a scroll pane for easier viewing.
		//
		m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"));
		m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));

		m_TableData = populateTable(m_VolumeGroup);

		// Construct the table with the volume rows.
		m_ParityTableModel = new ParityTableModel(this, m_TableData.toArray());
		m_Table = new SortEnabledJTable(m_ParityTableModel);

		m_Table.setColumnSelectionAllowed(false);
		m_Table.setRowSelectionAllowed(false);

		//  Support basic escape key functionality. Pressing the
		// 	"escape" key will cancel the dialog.
		super.addEscapeListener(m_Table);
		m_HelpButton.setNextFocusableComponent(m_Table);

		m_TableScrollPane.setPreferredSize(new Dimension(350,160));
		m_TableScrollPane.setMinimumSize(new Dimension(350,160));
		m_TableScrollPane.setMaximumSize(new Dimension(350,160));

		// Put the table in a scroll pane for easier viewing
		m_TableScrollPane.getViewport().add(m_Table);

		// Add the table to the center panel, and set the grid bag 
		// constraints so that it always resizes.
		//
		m_GridBagPanel.add(m_TableScrollPane);
		GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
		gridBagConstraints0.gridx = gridBagConstraints0.RELATIVE;
		gridBagConstraints0.gridwidth = gridBagConstraints0.REMAINDER;
		gridBagConstraints0.fill = gridBagConstraints0.BOTH;
		gridBagConstraints0.weightx = 1;
		gridBagConstraints0.weighty = 3;
		gridBagConstraints0.insets = new Insets(10,20,5,20);
		((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_TableScrollPane, gridBagConstraints0);

		// Continue to construct the GridBag panel by adding the volume name 
		// label.
		m_VolumeNameLabel = new WorkaroundJLabel(" ");
		m_GridBagPanel.add(m_VolumeNameLabel);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = gridBagConstraints4.RELATIVE;
		gridBagConstraints4.gridwidth = gridBagConstraints4.REMAINDER;
		gridBagConstraints4.fill = gridBagConstraints4.BOTH;
		gridBagConstraints4.weightx = 0;
		gridBagConstraints4.weighty = 1;
		gridBagConstraints4.insets = new Insets(10,20,0,20);
		((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel, gridBagConstraints4);

		// Continue to construct the GridBag panel by adding the progress
		// bar.
		int extraW = 15;
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);
		m_ProgressBar.setValue(0);
		m_ProgressBar.setPreferredSize( new Dimension( 100, 38 ) );
		m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
		m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
		m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
		m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));
		m_ProgressBar.setBorder(m_ProgressBarBorder);

		Dimension borderSize = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
		Dimension pbarSize   = m_ProgressBar.getPreferredSize();

		if( pbarSize.width < (borderSize.width + extraW) )
		{
			pbarSize.width = borderSize.width + extraW;
			m_ProgressBar.setPreferredSize( pbarSize );
		}

		// Add the progress bar to the primary panel (GridBagPanel)
		m_GridBagPanel.add(m_ProgressBar);
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = gridBagConstraints5.RELATIVE;
		gridBagConstraints5.gridwidth = gridBagConstraints5.REMAINDER;
		gridBagConstraints5.fill = gridBagConstraints5.BOTH;
		gridBagConstraints5.weightx = 0;
		gridBagConstraints5.weighty = 1;
		gridBagConstraints5.insets = new Insets(5,20,5,20);
		((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_ProgressBar, gridBagConstraints5);

		// Support for the closing of the parity check dialog
		this.addWindowListener(new CancelDialogListener(this));

		setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
		
		setSize(getPreferredSize());

	}


	/*************************************************************************/
	/*																		 */
	/*	Name:	setVisible	 												 */
	/*																		 */
	/*	Description:						 								 */
	/*		Method overriding java.awt.Component.setVisible().				 */
	/*																		 */
	/*	Parameters:			             										 */
	/*		boolean b - Set to true to show this window, false to hide it.	 */
	/*																		 */
	/*	Returns:																 */
	/*			Nothing.                                 					 */
	/*																		 */
	/*************************************************************************/
	public void setVisible(boolean b) 
	{
		super.setVisible(b);
		if (b)
			m_StartButton.requestFocus();
	}


	/*************************************************************************/
	/*																		 */
	/*	Name:	populateTable												 */
	/*																		 */
	/*	Description:						 								 */
	/*		Builds the table rows for the volumes in the given volume group. */
	/*																		 */
	/*	Algorithm:													 		 */
	/*		Retrieve all the volumes in the volume group and 		 		 */
	/*		display them. 										 		 	 */
	/*																		 */
	/*	Parameters:			             										 */
	/*			VolumeGroupInfo volumeGroup - The volume group that contains */
	/*				the volumes to be added to the table.				 	 */
	/*																		 */
	/*  Returns:															 */
	/*			A vector containing the volume group table data.			 */
	/*																		 */
	/*************************************************************************/
	private Vector populateTable(VolumeGroupInfo volumeGroup)
	{
		int i;
		ManagementObjectReference volumeGroupRef = null;
		VolumeInfo[] volumes = null;
		Vector rowData = new Vector();
		Vector tableData = new Vector();

		// Retrieve all the volumes in the storage array.
		volumes = m_SArrayInfo.getVolumeInfos();

		// Add the volumes that belong to the volume group to the table.
		volumeGroupRef = volumeGroup.getReference();
		for (i=0; i<volumes.length; i++)
		{
				// Add it to our list only if the volume is a member of our volume
				// group.
				if (volumeGroupRef.equals(volumes[i].getVolumeGroupInfo().getReference()))
				{
					Trace.printf(8, 
								 "Adding volume %s to table.", 
								  volumes[i].getUserAssignedLabel());
					rowData = new Vector();				
					rowData.addElement(new TableVolumeInfo(volumes[i]));
					rowData.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
					tableData.addElement(rowData);
				}
		}
		return tableData;
	}


	/*************************************************************************/
	/*																		 */
	/*	Name: 	performParityScan											 */
	/*																		 */
	/*	Description:	 													 */
	/*		This routine performs a volume parity scan on all the volumes in */
	/*  the specified volume group.											 */
	/*																		 */
	/*	Parameters:															 */
	/*			None.														 */
	/*																		 */
	/*	Returns:															 */
	/*			Nothing.													 */
	/*																		 */
	/*************************************************************************/
	private void performParityScan() throws Exception
	{
		Object[] messageFormatArgs = new Object[1];		// Array containing arguments to use with 
														// MessageFormat, if needed

		ParityScanResponse response = new ParityScanResponse();
		VolumeInfo volume = null;
		int result;
		long totalBlocks;
		long startingLBA;
		long blockSize;

		for(int i=0; i < m_TableData.size(); i++)
		{
			// Check for the user hitting the Cancel button.  The scan can be
			// cancelled simply by setting the m_ParityScanTask to null.
			//
			if (m_ParityScanTask != Thread.currentThread())
				break;
			Vector rowData = (Vector)m_TableData.elementAt(i);
			result = 1; // Keep scanning until a final status is returned
			TableVolumeInfo tableVolume = ((TableVolumeInfo)m_ParityTableModel.getValueAt(i,0));
			volume = tableVolume.getVolumeInfo();
			Trace.printf(8, "Starting parity scan on volume %s.", tableVolume.toString());

			// Display on the table view that the volume has started parity
			// scanning.
			//
			TableUpdater updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), rowData);
			SwingUtilities.invokeLater(updater);

			// Add the name of the volume whose parity is being checked to
			// the screen immediately under the progress bar.
			//
			StringBuffer labelBuffer = new StringBuffer();
			labelBuffer.append(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL"))
				.append(volume.getUserAssignedLabel());
			LabelUpdater labelUpdater = new LabelUpdater(labelBuffer.toString());
			SwingUtilities.invokeLater(labelUpdater);

			// Start the progress bar at 1%
			//
			ProgressBarUpdater progressBarUpdater = new ProgressBarUpdater(1);
			SwingUtilities.invokeLater(progressBarUpdater);
		
			// Set the priority of the parity scan
			//
			VolumeScanPriority scanPriority = new VolumeScanPriority(0);

			// Obtain the total number of blocks in the volume by dividing the
			//	capacity by the block size.
			//
			startingLBA = 0;
			blockSize = volume.getBlkSize();
			totalBlocks = volume.getCapacity()/blockSize - 1;
			if (totalBlocks <= 0)
			{
				// Update the progress bar to 100%
				progressBarUpdater = new ProgressBarUpdater(100);
				SwingUtilities.invokeLater(progressBarUpdater);
				updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
				break;
			}

			while ((result == 1) && (startingLBA <= totalBlocks))
			{
				 response = m_Facade.checkParity(volume.getSymbolReference(),
										  startingLBA,
									   	  totalBlocks, 
										  scanPriority);
				 result = response.getParityStatus().getValue();
				 switch (result)
				 {
					 case 0:
						   Trace.printf(8, "Parity scan passed on volume %s.", tableVolume.toString());
						   progressBarUpdater = new ProgressBarUpdater(100);
						   SwingUtilities.invokeLater(progressBarUpdater);
						   updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
						   break;

					case 1: // Continue the parity scan from where we left off
							startingLBA = response.getEndingLBA()+1;

							// Increase the progress bar a little.
							int progress = (int)(((double)(startingLBA-1)/(double)totalBlocks)*100);
							progressBarUpdater = new ProgressBarUpdater(progress);
							SwingUtilities.invokeLater(progressBarUpdater);
							break;

					case 2: // Parity error found
						    Trace.printf(8, "Parity error found on volume %s.", tableVolume.toString());
							progressBarUpdater = new ProgressBarUpdater(100);
							SwingUtilities.invokeLater(progressBarUpdater);
							messageFormatArgs[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), 
																		   messageFormatArgs), rowData);
							break;

					case 3: // Media error found
							Trace.printf(8, "Media error found on volume %s.", tableVolume.toString());
							progressBarUpdater = new ProgressBarUpdater(100);
							SwingUtilities.invokeLater(progressBarUpdater);
							messageFormatArgs[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), 
																		   messageFormatArgs), rowData);
							break;

					default: Trace.printf(8, "Unknown return value(%d) from checkVolumeParity on volume %s.",
											   new Integer(result), tableVolume.toString());
							 updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), rowData);
							 break;
				 }
				 SwingUtilities.invokeLater(updater);
			}
			SwingUtilities.invokeLater(updater);
		}
	}

	
	/****************************************************************************/
	/*                                                     						*/
	/*  Private Class:  ParityScanTask          								*/
	/*                                             				 				*/
	/*  Description:                                              				*/
	/*      This thread is used to perform the parity scan on the selected 		*/
	/*  volume group.                                            				*/
	/*                                                          				*/
	/****************************************************************************/
   private static class ParityScanTask extends BackgroundTaskAdapter
	{       	
		private final ParityScanJDialog outer;

		public ParityScanTask(ParityScanJDialog outer, Window parent, StorageArrayFacade sarrayFacade, BusyWindow busyWindow)
		{
			super(parent, sarrayFacade, busyWindow);
			this.outer = outer;
		}

		public void performOp() throws Exception 
		{
	  		outer.performParityScan();	
	    }

		public void handleException(Exception e) 
		{
			outer.m_StartButton.setEnabled(true);   			
			outer.m_StartButton.requestFocus();
		}
		
		public void passwordCancel()
		{
			// If the password dialog is cancled, dispose the property window
			// and exit.
			outer.dispatchEvent(new WindowEvent(outer, WindowEvent.WINDOW_CLOSING));			
		}
 
		public void success()
		{
			// Parity scan completed successfully.  Instruct the user to 
			// press OK to close the dialog.
			//
			outer.m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
			outer.m_VolumeNameLabel.setText("");
			outer.m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));

			outer.m_StartButton.setEnabled(true);
			outer.m_StartButton.requestFocus();
		}
	}

	/***************************************************************************/
	/*																		   */
	/*	Private Class TableUpdater extends Runnable							   */
	/*																  		   */
	/*	Description:													   	   */
	/*		This class is used to asynchronously update the status for a volume*/
	/*  that is going through the parity scanning								*/
	/*																		   */
	/***************************************************************************/
	private class TableUpdater implements Runnable
	{
		String m_Status;
		Vector m_RowData;

		public TableUpdater(String status, Vector rowData)
		{
			m_Status = status;
			m_RowData = rowData;
		}

		public void run()
		{
			m_ParityTableModel.updateStatus(m_RowData, m_Status);			
		}

	} //end TableUpdater Class


	/***************************************************************************/
	/*																		   */
	/*	Private Class LabelUpdater extends Runnable							   */
	/*																  		   */
	/*	Description:													   	   */
	/*		This class is used to asynchronously update the label on the screen*/
	/*  to indicated which volume the parity scan is currently working on. 	   */
	/*																		   */
	/***************************************************************************/
	private class LabelUpdater implements Runnable
	{
		String m_Label;

		public LabelUpdater(String label)
		{
			m_Label = label;
		}

		public void run()
		{
			m_VolumeNameLabel.setText(m_Label);			
		}

	} //end LabelUpdater Class


	/***************************************************************************/
	/*																		   */
	/*	Private Class ProgressBatUpdater extends Runnable					   */
	/*																  		   */
	/*	Description:													   	   */
	/*		This class is used to asynchronously update the progress bar while  */
	/*  and parity scan is being performed on an individual volume.			   */
	/*																		   */
	/***************************************************************************/
	private class ProgressBarUpdater implements Runnable
	{
		int m_Progress;

		public ProgressBarUpdater(int progress)
		{
			m_Progress = progress;
		}

		public void run()
		{
			m_ProgressBar.setValue(m_Progress);			
		}

	} //end ProgressBarUpdater Class


	/***************************************************************************/
	/*																		   */
	/*	Class ButtonListener extends ActionListener 						   */
	/*																		   */
	/*    Description:														   */
	/*		This class acts as an action listener to buttons				   */
	/*																		   */
	/***************************************************************************/
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			
			//  Cancel the dialog by generating an event for the dialog
			//	to close itself.
			//
			if (source == m_CancelButton)
			{
				ParityScanJDialog.this.dispatchEvent(
							new WindowEvent(ParityScanJDialog.this, 
								            WindowEvent.WINDOW_CLOSING));
			}
			else if (source == m_StartButton)
			{
				if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
				{
					// Start running volume group parity scan
					//
					m_StartButton.setEnabled(false);
					m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this, ParityScanJDialog.this, m_Facade, null);
					m_ParityScanTask.start();
				} 
				else
				{
					// Close the dialog					
					ParityScanJDialog.this.dispatchEvent(
								new WindowEvent(ParityScanJDialog.this, 
											WindowEvent.WINDOW_CLOSING));
				}
			}
		}
	} 


	/*************************************************************************/
	/*																		 */
	/*	Class CancelDialogListener extends WindowAdapter				 	 */
	/*																		 */
	/*	Description: 														 */
	/*		This class acts as a window listener allowing the user to stop 	 */
	/*  the parity scan routine by closing the window.						 */
	/*																		 */
	/*************************************************************************/
	private static class CancelDialogListener extends WindowAdapter 
	{
		private final ParityScanJDialog outer;

		private CancelDialogListener(ParityScanJDialog outer) 
		{
			this.outer = outer;
		}

		public void windowClosing(WindowEvent e)
		{
			// Stop the parity scan thread.
			//
			if (outer.m_ParityScanTask != null)
				if (outer.m_ParityScanTask.isAlive())
					outer.m_ParityScanTask = null;
		}
	}
	

	/*************************************************************************/
	/*																		 */
	/*	Private Class TableVolumeInfo 										 */
	/*																		 */
	/*	Description:														 */
	/*		This class wraps a VolumeInfo for a cell of the paraty check	 */
	/*  table.																 */
	/*																		 */
	/*************************************************************************/
	private class TableVolumeInfo
	{
		VolumeInfo m_VolumeInfo;

		public TableVolumeInfo(VolumeInfo volumeInfo)
		{
			m_VolumeInfo = volumeInfo;
		}

		public String toString()
		{
			return m_VolumeInfo.getUserAssignedLabel();
		}

		public VolumeInfo getVolumeInfo()
		{
			return m_VolumeInfo;
		}
	}


	/***************************************************************************/
	/*																		   */
	/* Private Class ParityTableModel										   */
	/*																		   */
	/*	Description:															   */
	/*		The TableModel for the parity scan table. 						   */
	/*																		   */
	/***************************************************************************/
	private static class ParityTableModel extends SortEnabledTableModel
	{
		private final ParityScanJDialog outer;

		// Cached class information
		static Class stringClass;

		// Class Constructor.
		public ParityTableModel(ParityScanJDialog outer, Object[] data)
		{
			super(data); // Now it is Sortable!
			this.outer = outer;
		}

		public Object getColumnAt(Object row, int columnIndex)
		{
			return ((Vector)row).elementAt(columnIndex);
		}

		// Column count
		public int getColumnCount()
		{
			return outer.m_ColumnHeadings.size();
		}

		public String getColumnName(int columnIndex)
		{
			return (String) outer.m_ColumnHeadings.elementAt(columnIndex);
		}

		public Class getColumnClass(int columnIndex)
		{
			return (stringClass == null)  
			 ? (stringClass = classForName("java.lang.String"))
			 : (stringClass);
		}

		public void updateStatus(Vector rowData, String status)
		{
			int row = getRowForObject(rowData);
			rowData.setElementAt(status, 1);

			// Notify table that the data has changed.
			fireTableRowsUpdated(row, row);
		}

		// Based on java.lang.Class.forName():
		// Returns a Class for a requested class name.  Throws a
		// subclass of LinkageError in the unlikely event that the 
		// the classes we are looking for aren't available.
		static Class classForName(String className) 
		throws NoClassDefFoundError
		{
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
}
