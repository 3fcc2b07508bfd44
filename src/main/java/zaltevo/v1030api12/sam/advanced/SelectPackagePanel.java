package zaltevo.v1030api12.sam.advanced;

import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.DriveFWAttributes;
import zaltevo.v1030api12.sam.util.DrivePackageWrapper;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Vector;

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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class SelectPackagePanel
 * This class is responsible for the panel in ParallelDriveDownloadWizard
 * that lets the user select the firmware packages to download onto the drives.
 */

public class SelectPackagePanel extends JPanel implements ActionListener,
ListSelectionListener
{
	//////////////////////////////////////////////////////////////////////////
	// Static Variables
	private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;

	////////////////
	// UI Components
	private JButton m_RemoveButton;
	JButton m_AddButton;
	private TextAreaNoFocus m_SelectedPkgInfoText;
	private SortEnabledTableModel m_SelectedPkgTableModel;
	private SortEnabledJTable m_SelectedPkgTable;
	private TextAreaNoFocus m_CurrentFWText;

	///////////////////
	// Other Attributes
	private DriveFWAttributes[] m_DriveFWInfoList;
	private int[] m_ItemsInConflict;
	private PackageDisplayedInfo[] m_PackageDisplayedInfo;
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	private ParallelDriveDownloadWizard m_Parent;
	private int m_MaxNumOfPackages;
	
	
	//////////////////////////////////////////////////////////////////////////    
	/**
	 * SelectPackagePanel constructor
	 */
	SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent)
	{
		// Components
		m_RemoveButton = new JButton(Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));
		m_AddButton = new JButton(Resource.getString("PDFD_ADD_BUTTON_TEXT")); 
		m_SelectedPkgInfoText = new TextAreaNoFocus();
		m_SelectedPkgTableModel = new PackageTableModel();
		m_SelectedPkgTable = new SortEnabledJTable(m_SelectedPkgTableModel);
		m_CurrentFWText = new TextAreaNoFocus();

		// Local Components
		TextAreaNoFocus introText = new TextAreaNoFocus();	
		JPanel currentFWPanel = new JPanel(new BorderLayout());
		JPanel selectPanel = new JPanel(new BorderLayout());
		JLabel tableTitleLabel = new JLabel();
		JPanel buttonPanel = new JPanel();
		JPanel infoPanel = new JPanel();		
		JScrollPane tableScrollPane = new JScrollPane(m_SelectedPkgTable);		
		JPanel northPanel = new JPanel();
		JPanel tableTitlePanel = new JPanel();
		JPanel tablePanel = new JPanel();
		Vector vDriveInfo = null;
		vDriveInfo = new Vector();
		JLabel infoTitleLabel = new JLabel();

		m_MaxNumOfPackages = 0;
		
		// Initialize other attributes
		m_Parent = parent;
		m_Facade = facade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		DriveInfo[] driveInfo = m_SAInfo.getDriveInfos();
		for (int i=0; i < driveInfo.length; i++)
			vDriveInfo.addElement(driveInfo[i]); 
		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(vDriveInfo);
		m_MaxNumOfPackages = m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();
		
		setLayout(new BorderLayout());

		// Top
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

		introText.setBackground(getBackground());
		introText.setText(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT"));
		northPanel.add(introText);

		currentFWPanel.setLayout(new BorderLayout());
		currentFWPanel.setBorder(new TitledBorder(Resource.getString("PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER")));
		displayCurrentDriveFW();
		m_CurrentFWText.setMargin(new Insets(12,12,12,12));
		currentFWPanel.add("Center", m_CurrentFWText);

		northPanel.add(Box.createVerticalStrut(12));
		northPanel.add(currentFWPanel);
		add(northPanel, "North");

		// Center
		selectPanel.setLayout(new BorderLayout());
		selectPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECT_PACKAGE_BORDER")));

		// Center - Top
		tableTitlePanel.setLayout(new BoxLayout(tableTitlePanel, BoxLayout.Y_AXIS));
		tableTitlePanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));

		tableTitleLabel.setText(Resource.getString("PDFD_SELECT_PACKAGE_TABLE_TITLE"));
		tableTitleLabel.setDisplayedMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC"));
		tableTitlePanel.add(tableTitleLabel);

		selectPanel.add(tableTitlePanel, "North");

		// Center - Center
		m_SelectedPkgTable.setShowGrid(false);
		m_SelectedPkgTable.setTableHeader(null);
		m_SelectedPkgTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);
		m_SelectedPkgTable.setBackground(UIManager.getColor("window"));
		m_SelectedPkgTable.setRowSelectionAllowed(true);

		ListSelectionModel rowSM = m_SelectedPkgTable.getSelectionModel();
		rowSM.addListSelectionListener(this);

		Class cls = m_SelectedPkgTable.getColumnClass(PackageTableModel.CONFLICT_COLUMN);
		m_SelectedPkgTable.setDefaultRenderer(cls, new PackageTableRenderer());
		tableTitleLabel.setLabelFor(m_SelectedPkgTable);

		m_SelectedPkgTable.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent fe)
				{
					if (m_SelectedPkgTable.getRowCount() > 0
					&& m_SelectedPkgTable.getSelectedRowCount() == 0) {
						m_SelectedPkgTable.setRowSelectionInterval(0, 0);
					}
				}
			}
		);

		tablePanel.setLayout(new BorderLayout());
		tablePanel.setBorder(new EmptyBorder(0, 12, 0, 0));
		tablePanel.add(tableScrollPane, "Center");

		// Center - East
		buttonPanel.setLayout(new GridBagLayout());

		m_RemoveButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC"));
		m_AddButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_BROWSE_BUTTON_MNEMONIC"));

		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.gridwidth = GridBagConstraints.REMAINDER;
		gb1.insets = new Insets(0, 12, 0, 12);
		gb1.anchor = GridBagConstraints.NORTH;

		buttonPanel.add(m_AddButton, gb1);

		GridBagConstraints gb2 = new GridBagConstraints();
		gb2.fill = GridBagConstraints.HORIZONTAL;
		gb2.gridwidth = GridBagConstraints.REMAINDER;
		gb2.weighty = 1.0D;
		gb2.insets = new Insets(6, 12, 0, 12);
		gb2.anchor = GridBagConstraints.NORTH;

		buttonPanel.add(m_RemoveButton, gb2);
		tablePanel.add(buttonPanel, "East");

		selectPanel.add(tablePanel, "Center");

		// Center - South
		infoPanel.setLayout(new BorderLayout());
		infoPanel.setBorder(new EmptyBorder(12, 24, 12, 12));

		infoTitleLabel.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_TITLE"));
		infoPanel.add(infoTitleLabel, "North");

		m_SelectedPkgInfoText.setMargin(new Insets(0,18,0,0));
		m_SelectedPkgInfoText.setBackground(getBackground());
		m_SelectedPkgInfoText.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));

		infoPanel.add(m_SelectedPkgInfoText, "Center");
		selectPanel.add(infoPanel, "South");

		// Put panel together
		add(selectPanel, "Center");

		// Event Listening
		m_AddButton.addActionListener(this);
		m_RemoveButton.addActionListener(this);
		m_RemoveButton.setEnabled(false);
		m_Parent.setNextFinishButtonEnabled(false);
	}

	//////////////////////////////////////////////////////////////////////////    
	/**
	 * @param ae the event that occurred
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object obj = ae.getSource();
		if (obj == m_RemoveButton)
			onRemove(m_SelectedPkgTable.getSelectedRows());
		else if (obj == m_AddButton)
			onBrowse();
	}

	//////////////////////////////////////////////////////////////////////////    
	/**
	 * @param e the event that produced value change             
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int[] selectedRows = m_SelectedPkgTable.getSelectedRows();
		if ((m_Parent.getSelectedPackages().size() > 0) && (selectedRows.length > 0))
			m_RemoveButton.setEnabled(true);
		else
			m_RemoveButton.setEnabled(false);

		displayPackageInfo(selectedRows);
	}

	/////////////////////////////////////////////////////////////////////////
	/**
	 * This method handles displaying the list of Firmware revisions from 
	 * the Storage Array.
	 */
	void displayCurrentDriveFW()
	{
		StringBuffer fwText = new StringBuffer("");

		Vector vDriveInfo = new Vector();
		DriveInfo[] driveInfo = m_SAInfo.getDriveInfos();
		for (int i=0; i < driveInfo.length; i++)
		{
			vDriveInfo.addElement(driveInfo[i]); 
		}

		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(vDriveInfo);
		for (int i=0; i < m_DriveFWInfoList.length; i++)
		{
			fwText.append(m_DriveFWInfoList[i].getDriveModel());
			fwText.append(Resource.getString("PDFD_LEFT_PARAM"));
			fwText.append(m_DriveFWInfoList[i].getFWRevision());
			fwText.append(Resource.getString("PDFD_RIGHT_PARAM"));
			if (i < m_DriveFWInfoList.length - 1) // Do not append last comma.
			{
				fwText.append(Resource.getString("PDFD_COMMA"));
			}
		}

		m_CurrentFWText.setBackground(getBackground());
		m_CurrentFWText.setText(Resource.getString("PDFD_CURRENT_FIRMWARE_INFO") + fwText.toString());	
	}

	/////////////////////////////////////////////////////////////////////////
	/**
	 * Handles the click on the Add button
	 */
	void onBrowse()
	{
		Cursor previousCursor = getCursor();
		Cursor activeCursor = null;
		activeCursor = new Cursor(Cursor.WAIT_CURSOR);
		setCursor(activeCursor);

		DrivePackageFileChooser dpfc = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_Facade);
		dpfc.setVisible(true);

		setCursor(previousCursor);
	}

	/////////////////////////////////////////////////////////////////////////
	/**
	 * This method refreshes the facade
	 */
	void refresh()
	{
		RefreshFacadeTaskAdapter refreshFacadeTaskAdapter = new RefreshFacadeTaskAdapter(m_Parent, m_Facade);

		// start the thread to refresh the facade completely
		refreshFacadeTaskAdapter.start();
	}

	/////////////////////////////////////////////////////////////////////////    
	/**
	 * This method adds a package into the array of packages
	 * to be downloaded on the drives.
	 * @param pkg the package to be added
	 */
	void addPackage(DrivePackageWrapper pkg)
	{
		String[] pkgNames = null;
		DrivePackageWrapper[] pkgs = null;

		m_Parent.addPackage(pkg);

		pkgNames = new String[m_Parent.getSelectedPackages().size()];

		for (int i=0; i < pkgNames.length; i++)
			pkgNames[i]=((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();

		pkgs = new DrivePackageWrapper[pkgNames.length];
		m_Parent.getSelectedPackages().copyInto(pkgs);
		m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(pkgs);

		if (m_ItemsInConflict.length != 0)
		{
			MessageBox messageBox = new MessageBox(m_Parent,
			Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
			Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"),
			2,
			4,
			10
		)
		{
			protected void closeWindow()
			{
				super.closeWindow();
				markRowsInConflict(m_ItemsInConflict);
				m_Parent.setNextFinishButtonEnabled(false);
				m_Parent.setBackButtonEnabled(false);
				m_AddButton.setEnabled(false);
			}
		};

		messageBox.setVisible(true);
		}
		else// Populate table with new values
		{
			setTableData();
			m_Parent.setNextFinishButtonEnabled(true);
			m_AddButton.setEnabled(true);
		}

		if(m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages) 
		{ 
			m_AddButton.setEnabled(false);
		}
	}

	/////////////////////////////////////////////////////////////////////////
	/**
	 * @return int[]  The array contanining the indexes of the selected
	 * packages that are in conflict and are preventing to continue
	 * the download process.
	 */
	int[] getPackagesInConflict()
	{
		return m_ItemsInConflict;
	}

	/////////////////////////////////////////////////////////////////////////    
	/**
	 * Determines if the next button should be enabled.
	 */
	boolean shouldNextBeEnabled()
	{
		return ((m_Parent.getSelectedPackages().size() > 0) && (m_ItemsInConflict.length == 0));
	}
	
	/////////////////////////////////////////////////////////////////////////////
	/** 
	 * This methos populates the table with the appropiate data.
	*/ 
	private void setTableData()
	{
		m_PackageDisplayedInfo = new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];
		for (int i=0; i<m_Parent.getSelectedPackages().size(); i++)
		{
			m_PackageDisplayedInfo[i]=new PackageDisplayedInfo();
			m_PackageDisplayedInfo[i].setInfo(((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName(), false);
		}

		m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));	
	}

	/////////////////////////////////////////////////////////////////////////////
	/** 
	 * This method populates the table, marking the rows that are in conflict.
	*/ 
	private void markRowsInConflict(int[] rowsInConflict)
	{
		String[] packageNames = new String[m_Parent.getSelectedPackages().size()];
		m_PackageDisplayedInfo = new PackageDisplayedInfo[packageNames.length];

		for (int i=0; i<packageNames.length; i++)
		{
			packageNames[i] = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
			m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();

			if ((i == rowsInConflict[0]) || (i == rowsInConflict[1]))
				m_PackageDisplayedInfo[i].setInfo(packageNames[i], true);
			else
				m_PackageDisplayedInfo[i].setInfo(packageNames[i],false);
		}

		m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
	}

	/////////////////////////////////////////////////////////////////////////////    
	/**
	 *
	 * Displays the information of a package.
	 * @param index An array of the index of the selected rows in the table
	 */
	private void displayPackageInfo(int[] index)
	{
		StringBuffer sbPkgInfo = new StringBuffer("");
		DrivePackageWrapper currentPkg = null;
		String extraLine = System.getProperty("line.separator");
		String[] aFWRevisions = null;

		if (index.length == 0)
			sbPkgInfo.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));
		else if (index.length > 1)
			sbPkgInfo.append(Resource.getString("PDFD_MULTIPLE_SELECTED_INFO"));
		else
		{
			currentPkg = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(index[0]);

			sbPkgInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
			sbPkgInfo.append(currentPkg.getDriveVendor());
			sbPkgInfo.append(extraLine);

			sbPkgInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
			sbPkgInfo.append(currentPkg.getDriveModel());
			sbPkgInfo.append(extraLine);

			sbPkgInfo.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
			sbPkgInfo.append(currentPkg.getFirmwareRevision());
			sbPkgInfo.append(extraLine);

			sbPkgInfo.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));

			aFWRevisions = currentPkg.getCompatibleFWRevisions();
			for (int i=0; i < aFWRevisions.length; i++)	
			{
				if (aFWRevisions[i].equalsIgnoreCase("ALLCODE"))
				{
					aFWRevisions[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
				}

				sbPkgInfo.append(aFWRevisions[i]);
				if (i < aFWRevisions.length - 1) // Do not append last comma.
				{
					sbPkgInfo.append(Resource.getString("PDFD_COMMA"));
				}
			}
		}

		m_SelectedPkgInfoText.setText( sbPkgInfo.toString() );
	}

	/////////////////////////////////////////////////////////////////////////////
	/** 
	 * This method handles the click on the Remove button
	*/ 
	private void onRemove(int[] index)
	{
		DrivePackageWrapper[] pkgs = null;
		
		m_Parent.removePackages(index);
		
		if (index.length > 0)
		{
			pkgs = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
			m_Parent.getSelectedPackages().copyInto(pkgs);
			m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(pkgs);
			if (m_ItemsInConflict.length != 0) {
				markRowsInConflict(m_ItemsInConflict);
			}
			else {
				if (m_Parent.getIsFirstTime())
					m_Parent.setBackButtonEnabled(true);
				
				m_AddButton.setEnabled(true);

				setTableData();
			}

			m_Parent.setNextFinishButtonEnabled(shouldNextBeEnabled());
		}
	}

	/////////////////////////////////////////////////////////////////////////
	/**
	 * This class handles the refreshing of the facade.
	 */
	private class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter
	{
		////////////
		// Variables
		private StorageArrayFacade m_Facade;
		private ParallelDriveDownloadWizard m_Parent;     

		/////////////////////////////////////////////////////////////////////
		/**
		 * Constructs an object of this type
		 * @param parent a reference to the wizard dialog
		 * @param facade a reference to the Stroage Array Facade object
		 */
		RefreshFacadeTaskAdapter(ParallelDriveDownloadWizard parent, StorageArrayFacade facade)
		{
			super(parent, facade);
			m_Facade = facade;
			m_Parent = parent;
		}
		
		/////////////////////////////////////////////////////////////////////       
		/**
		 * Does the BackgroundTask operation.
		 * @exception Exception thrown when any Exception object occurs
		 */
		public void performOp() throws Exception
		{
			try 
			{
				Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);
			}
			catch (InterruptedException ie)
			{
			} 

			m_Facade.refresh();	    
			m_SAInfo = m_Facade.getStorageArrayInfo();
		}

		//////////////////////////////////////////////////////////////////////       
		/**
		 * Called when the user cancels the Enter password dialog.
		 */
		public void passwordCancel()
		{
			m_Parent.close();
		}

		////////////////////////////////////////////////////////////////////
		/**
		 * Called when the performOp() method completes successfully.
		 */
		public void success()
		{
			displayCurrentDriveFW();
			if (m_Parent.getWasStopped())
			{
				m_Parent.getSelectedPackages().clear();
				setTableData();
			}
			
			m_Parent.showSelectPackageCard();
		}

		////////////////////////////////////////////////////////////////////
		/**
		 * Called when the performOp() method throws an exception
		 */
		public void handleException(Exception excep)
		{
			m_Parent.close();
		}
	}
    
	//////////////////////////////////////////////////////////////////////////    
	/**
	 * Holds the text displayed in one row of the package table.
	 */
	private class PackageDisplayedInfo
	{
		private String m_PackageColumn;
		private String m_ConflictColumn;
		private String m_PackageName;
		private boolean m_IsInConflict;

		public PackageDisplayedInfo()
		{
			m_PackageColumn = "";
			m_ConflictColumn = "";
			m_PackageName = "";
			m_IsInConflict = false;
		}

		public PackageDisplayedInfo(String packageName, boolean conflict)
		{
			m_PackageColumn = "";
			m_ConflictColumn = "";
			m_PackageName = "";
			m_IsInConflict = false;

			m_PackageName = packageName;
			m_IsInConflict = conflict;
			if (m_IsInConflict)
			{
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;
			}
			else
			{
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}

		public void setInfo(String packageName, boolean conflict)
		{
			m_PackageName = packageName;
			m_IsInConflict = conflict;
			if (m_IsInConflict)
			{
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;
			}
			else
			{
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}

		/////////////////////////////////////////////////////////////////////////////    
		/**
		 * Gets the displayed package name.
		 * @return The displayed package name.
		 */
		public String getPackageColumn()
		{
			return m_PackageColumn;
		}

		/////////////////////////////////////////////////////////////////////////////    
		/**
		 * Gets the conflict column mark.
		 * @return The conflict column mark.
		 */
		public String getConflictColumn()
		{
			return m_ConflictColumn;
		}
	}

	///////////////////////////////////////////////////////////////////////////    
	/**
	 * This class is responsible for containing the Package information
	 * that is displayed in a table.
	 *
	 */
	private class PackageTableModel extends SortEnabledTableModel
	{
		// Public constants
		public static final int NUM_COLUMNS = 2;
		public static final int PACKAGE_COLUMN = 0;
		public static final int CONFLICT_COLUMN = 1;
		
		// Instance variables
		private String [] m_ColumnHeadings;
	    

		/////////////////////////////////////////////////////////////////////////    
		/**
		 *  The package table model constructor
		 */
		public PackageTableModel()
		{
			// Nothing to do except call the setHeadings method
			setHeadings();
		}
	    
		/////////////////////////////////////////////////////////////////////////    
		/**
		 *  The package table model constructor
		 *  @param data An array of package names
		 */
		public PackageTableModel(Object[] data)
		{
			// Set the headings
			setHeadings();
			
			// Set the data
			if (data != null)
				setData(Arrays.asList(data));
		}
	    
		/////////////////////////////////////////////////////////////////////////    
		/**
		 * This method sets the table heading.
		 */
		public void setHeadings()
		{
			m_ColumnHeadings = new String [NUM_COLUMNS];
			m_ColumnHeadings[PACKAGE_COLUMN] = Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
			m_ColumnHeadings[CONFLICT_COLUMN] = Resource.getString("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");
		}
	    
		/////////////////////////////////////////////////////////////////////////    
		/**
		 * This method gets the data located at a particular row/column.
         * @param row the row for which data is desired
		 * @param column the column for which data is desired
		 * @return The Object data that is in the cell referenced by the row/column
		 */
		protected Object getColumnAt(Object row, int column)
		{
			Object colData = new Object();
			
			switch (column)
			{
				case PACKAGE_COLUMN:
					colData = ((PackageDisplayedInfo)row).getPackageColumn();
					break;
				case CONFLICT_COLUMN:
					colData = ((PackageDisplayedInfo)row).getConflictColumn();
					break;
				default:
					colData = new String("");
			}	
				
			return colData;
		}
	    
		/////////////////////////////////////////////////////////////////////////    
		/**
		 * This method returns the number of columns in the table model.
		 * @return The number of columns in the table model.
		 */
		public int getColumnCount()
		{
			return (NUM_COLUMNS);
		}
	    
		/////////////////////////////////////////////////////////////////////////    
		/**
		 * This method returns the heading that describes what a column contains.
		 * @param column the number of the column whose heading is desired
         * @return A String with the heading name
		 */
		public String getColumnName(int column)
		{
			String colHeading = "";
		
			if ( (column >= 0) && (column < m_ColumnHeadings.length) )
				colHeading = m_ColumnHeadings[column];
		
			return colHeading;
		}
	} // End of PackageTableModel class

	///////////////////////////////////////////////////////////////////////////    
	/**
	 * This class is responsible for declaring a derivative of DefaultTableCellRenderer.
	 * In this case, the derivative is PackageTableRenderer.
	 */
	class PackageTableRenderer extends DefaultTableCellRenderer
	{
		/////////////////////////////////////////////////////////////////////////////
		/**
		 * Returns the cell label, showing the conflict column in red
		 * when the row is not selected.
		 */
		public Component getTableCellRendererComponent(JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int rowIndex, int vColIndex)
		{
			JLabel c = null;

			c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);

			if (vColIndex == PackageTableModel.CONFLICT_COLUMN)
			{
				if (!isSelected)
					c.setForeground(Color.red);
			}
			else
			{
				if (!isSelected)
					c.setForeground((Color)UIManager.getDefaults().getColor("Label.foreground"));
			}
			
			return c;
		}
	}
}
