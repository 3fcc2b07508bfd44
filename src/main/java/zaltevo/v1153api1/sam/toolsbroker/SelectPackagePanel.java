package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.advanced.DriveFWAttributes;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class implements the panel of the parallel drive download wizard
 * that allows user to select firmware packages for download to drives.
 * 
 */
public class SelectPackagePanel extends JPanel implements ActionListener,
		ListSelectionListener {
	/**
	 * Drive download refresh wait time is 3 seconds
	 */
	private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;
	/**
	 * Button to remove selected packages.
	 */
	private JButton m_RemoveButton = new JButton(
			Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));
	/**
	 * Button to bring up the file open dialog.
	 */
	JButton m_BrowseButton = new JButton(Resource
			.getString("PDFD_BROWSE_BUTTON_TEXT"));
	/**
	 * Text area for displaying information about selected packages.
	 */
	private TextAreaNoFocus m_SelectedPkgInfoText = new TextAreaNoFocus();
	/**
	 * Table to add packages to be fetched using a file chooser.
	 */
	private SortEnabledTableModel m_SelectedPkgTableModel = new PackageTableModel(
			this);
	SortEnabledJTable m_SelectedPkgTable = new SortEnabledJTable(
			m_SelectedPkgTableModel);
	/**
	 * Displays current drive firmware.
	 */
	private TextAreaNoFocus m_CurrentFWText = new TextAreaNoFocus();
	/**
	 * Info about current drive firmwares.
	 */
	private DriveFWAttributes[] m_DriveFWInfoList;
	/**
	 * Stores indexes of conflicting packages added by user from file chooser.
	 */
	int[] m_ItemsInConflict;
	/**
	 * Displayed info about each firmware package information displayed in 
	 * SelectedPackageTable.
	 */
	private PackageDisplayedInfo[] m_PackageDisplayedInfo;
	/**
	 * Reference to the storage array facade.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Reference to storage array info returned by facade.
	 */
	private StorageArrayInfo m_SAInfo;
	/**
	 * Reference to window listener for closing parallel drive download 
	 * following an error dialog.
	 */
	private WindowListener m_CloseAfterErrorDialogClose;
	/**
	 * Reference to parent wizard - ParallelDriveDownloadWizard
	 */
	ParallelDriveDownloadWizard m_Parent;
	/**
	 * Reference to the maximum number of files to be downloaded to drives
	 * at any given time. Initialized to zero.
	 */
	private int m_MaxNumOfPackages = 0;
	
	/**
	 * Constructor creates GUI for the wizard panel.
	 */
	SelectPackagePanel(StorageArrayFacade facade,
			ParallelDriveDownloadWizard parent) {
		JPanel introPanel = null;
		TextAreaNoFocus introText = new TextAreaNoFocus();
		JPanel currentFWPanel = new JPanel(new BorderLayout());
		JPanel selectPanel = new JPanel(new BorderLayout());		
		JLabel  tableTitle = new WorkaroundJLabel();
		JPanel actionButtonPanel = new JPanel(new FlowLayout());
		JPanel selectedPkgInfoPanel = new JPanel();
		JScrollPane selectedPackageTableScroll = new JScrollPane(
			m_SelectedPkgTable);
		JPanel packageTablePanel = new JPanel();		
		JPanel tableTitlePanel = null;
		DriveInfo[] driveInfo;
		Vector  driveList = new Vector();

		m_Parent = parent;
		m_Facade = facade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		driveInfo = m_SAInfo.getDriveInfos();
		
		for (int i = 0; i < driveInfo.length; i++) {
			driveList.addElement(driveInfo[i]);
		} 	
		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes
			(driveList);
		m_MaxNumOfPackages = m_SAInfo.getFeatureParameters().
			getMaxDriveDownloadFiles();
		setLayout(new BorderLayout());

		introPanel = new JPanel();

		introPanel.setLayout(new BoxLayout(introPanel, BoxLayout.Y_AXIS));
		introText.setBackground(getBackground());
        introText.setText(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT"));
        introPanel.add(introText);

		//Display of current drive firmwares.
		currentFWPanel.setLayout(new BorderLayout());
		currentFWPanel.setBorder(new TitledBorder(Resource.getString(
		"PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER")));
	
		displayCurrentDriveFW();
		
		currentFWPanel.add(BorderLayout.CENTER, m_CurrentFWText);
		introPanel.add(Box.createVerticalStrut(12));		
		introPanel.add(currentFWPanel);
		add(introPanel,BorderLayout.NORTH);

		//Panel for packages selectable by user or added using a file chooser.		
		selectPanel.setLayout(new BorderLayout());
		selectPanel.setBorder(new TitledBorder(Resource.getString(
			"PDFD_SELECT_PACKAGE_BORDER")));
		tableTitlePanel = new JPanel();
		tableTitlePanel.setLayout(new BoxLayout(tableTitlePanel, BoxLayout.Y_AXIS));

		tableTitle.setText(Resource.getString(
					"PDFD_SELECT_PACKAGE_TABLE_TITLE"));

		tableTitle.setDisplayedMnemonic(Resource.getChar(
			"PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC"));
		selectPanel.add(tableTitle);
		tableTitlePanel.add(tableTitle);
		selectPanel.add(tableTitlePanel, BorderLayout.NORTH);
		
		//Table to add packages from the file chooser.
		m_SelectedPkgTable.setShowGrid(false);
		m_SelectedPkgTable.setTableHeader(null);
		m_SelectedPkgTable.setSelectionMode(ListSelectionModel.
			MULTIPLE_INTERVAL_SELECTION);
        m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);
        m_SelectedPkgTable.setBackground(UIManager.getColor("window"));
        m_SelectedPkgTable.setRowSelectionAllowed(true);
        m_SelectedPkgTable.getSelectionModel().addListSelectionListener(this);
		
		m_SelectedPkgTable.setDefaultRenderer(
			m_SelectedPkgTable.getColumnClass(PackageTableModel.CONFLICT_COLUMN)
				, new PackageTableRenderer(this));
				
		tableTitle.setLabelFor(m_SelectedPkgTable);
        m_SelectedPkgTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
				if (m_SelectedPkgTable.getSelectedRowCount() == 0
					&& m_SelectedPkgTable.getRowCount() > 0) {
	                m_SelectedPkgTable.setRowSelectionInterval(0, 0);
				}					
            }
        });  
        packageTablePanel.setLayout(new BorderLayout());
		packageTablePanel.add(selectedPackageTableScroll, BorderLayout.CENTER);
		actionButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));    
		m_RemoveButton.setMnemonic(Resource.getChar(
			"PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC"));
	    
	    m_BrowseButton.setMnemonic(Resource.getChar(
			"PDFD_SELECT_PACKAGE_BROWSE_BUTTON_MNEMONIC"));
	    actionButtonPanel.add(m_RemoveButton);
	    actionButtonPanel.add(m_BrowseButton);
	    packageTablePanel.add(actionButtonPanel, BorderLayout.SOUTH);
	    selectPanel.add(packageTablePanel, BorderLayout.CENTER);	    
	    
	    selectedPkgInfoPanel.setLayout(new BorderLayout());
	    selectedPkgInfoPanel.setBorder((new TitledBorder(Resource.getString(
			"PDFD_SELECTED_PACKAGE_INFO_BORDER"))));

	    m_SelectedPkgInfoText.setBackground(getBackground());    
	    m_SelectedPkgInfoText.setText(Resource.getString(
		    "PDFD_SELECTED_PACKAGE_INFO_HEADER"));
	    selectedPkgInfoPanel.add(m_SelectedPkgInfoText, BorderLayout.CENTER);
	    selectPanel.add(selectedPkgInfoPanel, BorderLayout.SOUTH);
	
		add(selectPanel,BorderLayout.CENTER);
				
		m_CloseAfterErrorDialogClose=new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				dispatchEvent(new WindowEvent(m_Parent,WindowEvent.WINDOW_CLOSING));
			}
		};
		m_BrowseButton.addActionListener(this);
		m_RemoveButton.addActionListener(this);
		m_RemoveButton.setEnabled(false);
		m_Parent.setNextFinishButtonEnabled(false);
	}
	
	/**
	 * Action performed for remove and browse buttons
	 *
	 * @param   actionEvent   The action event.
	 */
    public void actionPerformed(ActionEvent actionEvent) {
		Object eventSource = actionEvent.getSource();
		int[]  selectedRows;

		if (eventSource == m_RemoveButton) {

			selectedRows = m_SelectedPkgTable.getSelectedRows();
			onRemove(selectedRows);
		} else  if (eventSource == m_BrowseButton) {

			onBrowse();
		} 
	}	
	
	/**
	 * Listener to find which rows of package table are selected.
	 */
	public void valueChanged(ListSelectionEvent event) {
		int[] rowsSelected = m_SelectedPkgTable.getSelectedRows();
			
		if ((m_Parent.getSelectedPackages().size() > 0) 
			&& rowsSelected.length > 0) {
			
			m_RemoveButton.setEnabled(true);
		} else {
			m_RemoveButton.setEnabled(false);	
		}
			
		displayPackageInfo(rowsSelected);
	}
	
	/**
	 * Refreshes the display of the current drive firmware.
	 */
	void displayCurrentDriveFW() {
		StringBuffer sb = new StringBuffer("");
		Vector   driveList = new Vector();
		DriveInfo[] driveInfo;

		driveInfo = m_SAInfo.getDriveInfos();
		for (int i = 0; i < driveInfo.length; i++) {
			driveList.addElement(driveInfo[i]);
		}
		m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes
			(driveList);
		
		for (int i = 0; i < m_DriveFWInfoList.length; i++) {
				
				sb.append(m_DriveFWInfoList[i].getDriveModel());
				sb.append(Resource.getString("PDFD_LEFT_PARAM"));
				sb.append(m_DriveFWInfoList[i].getFWRevision());
				sb.append(Resource.getString("PDFD_RIGHT_PARAM"));
				if (i < m_DriveFWInfoList.length - 1) {
				     sb.append(Resource.getString("PDFD_COMMA"));
				} 
	    } 

	    m_CurrentFWText.setBackground(getBackground());	
		m_CurrentFWText.setText(Resource.getString(
			"PDFD_CURRENT_FIRMWARE_INFO")
			+ sb.toString());	
	}
	
	/**
	 * Shows file chooser to user so that headers can be read from
	 * firmware files on local disk.
	 */
	void onBrowse() {		
    	
		DrivePackageFileChooser drivePackageFileChooser;
    	Cursor current = getCursor();
    	Cursor hourglass = null;
    	    	    	
    	hourglass = new Cursor(Cursor.WAIT_CURSOR);
    	setCursor(hourglass);
		drivePackageFileChooser = new DrivePackageFileChooser(
			m_Parent, 
			m_DriveFWInfoList,
			m_Facade);
		drivePackageFileChooser.setVisible(true);
    	setCursor(current);
	}
	
	/**
	 * Starts a background task that waits and then refreshes the facade.
	 */
	void refresh() {
		new RefreshFacadeTaskAdapter(this, m_Parent, m_Facade).start();
	}
	
	/**
	 * Task that sleeps for a few seconds after firmware is downloaded to
	 * all drives and then refreshes the facade.
	 */
	private static class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter {
		private StorageArrayFacade m_Facade;
		private ParallelDriveDownloadWizard m_Parent;
		private final SelectPackagePanel panel;
		/**
		 * Creates the task for the given panel, wizard and facade.
		 */
		RefreshFacadeTaskAdapter(SelectPackagePanel panel,
			ParallelDriveDownloadWizard parent, StorageArrayFacade facade) {
			super(parent,facade);
			this.panel = panel;
			m_Facade=facade;
			m_Parent=parent;
		}
		/**
		 * perform the operation which will sleep and then referesh the facade
		 *
		 */
		public void performOp() throws Exception {
			
			try {
				Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);
			} catch (InterruptedException e) {
					// thread has been interrupted 
					// and an empty catch block will suffice 			
			}
			m_Facade.refresh();
			panel.m_SAInfo = m_Facade.getStorageArrayInfo();
		}
		public void passwordCancel() {
			m_Parent.close();
		}
		public void success() {
			panel.displayCurrentDriveFW();
			if (m_Parent.getWasStopped()) {
				m_Parent.getSelectedPackages().clear();
				panel.setTableData();
			}
			m_Parent.showSelectPackageCard();
		}
		public void handleException(Exception exc) {
			m_Parent.close();
		}	
	}
	
	void addPackage(DrivePackageWrapper  drivePackage) {
		DrivePackageWrapper drivePackageArray[] = null;
		String[]   packageNameArray = null;
		
		m_Parent.addPackage(drivePackage);
		packageNameArray = new String[m_Parent.getSelectedPackages().size()];
		for (int i = 0; i < packageNameArray.length; i++) {
			packageNameArray[i] = ((DrivePackageWrapper)m_Parent.
				getSelectedPackages().elementAt(i)).getPackageName();
		}				
		drivePackageArray = new DrivePackageWrapper[packageNameArray.length];
		m_Parent.getSelectedPackages().copyInto(drivePackageArray);
		m_ItemsInConflict = ParallelDriveDownloadUtil.
			getIndexesOfPkgsInConflict(drivePackageArray);

		if (m_ItemsInConflict.length != 0) {		
			MessageBox messageBox = new MessageBox(
				m_Parent,
				Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
				Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"),
				2,
				4,
				10) {
				protected void closeWindow() {
					super.closeWindow();
					markRowsInConflict(m_ItemsInConflict);					
					m_Parent.setNextFinishButtonEnabled(false);
					m_Parent.setBackButtonEnabled(false);
					m_BrowseButton.setEnabled(false);						
				}
			};
			messageBox.setVisible(true);					
		} else {
			
			setTableData();			
			m_Parent.setNextFinishButtonEnabled(true);
			m_BrowseButton.setEnabled(true);			
		}	
		//If the number of packages is equal to max number of packages,
		//disable the browse button
		if (m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages) {

			m_BrowseButton.setEnabled(false);
		}	
	}
	/**
	 * Returns indexes of packages in conflict
	 *
	 * @return the int array of indexes
	 */
	int[] getPackagesInConflict() {
		
		return m_ItemsInConflict;
	}
	/**
	 * Returns true if the next button on the parent wizard panel
	 * should be enabled
	 *
	 * @return returns true if next is enabled
	 */	
	boolean shouldNextBeEnabled() {
	
		if 	((m_Parent.getSelectedPackages().size() > 0)
			&& (m_ItemsInConflict.length == 0)) {
			
			return true;	
		}
		return false;		
	}
	/*
	 * Populates the package table model with package names
	 * previously selected by the user.
	 */	
	private void setTableData() {
		
		
		m_PackageDisplayedInfo = 
			new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];
		for (int i = 0; i < m_Parent.getSelectedPackages().size(); i++) {
							
			m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
			m_PackageDisplayedInfo[i].setInfo((
				(DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(
					i)).getPackageName(), false);
		}	
		m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
	}
	/**
	 * Marks packages with the conflict mark if they conflict with other 
	 * packages that are previously selected.
	 *
	 * @param array of indexes of packages in conflict
	 */
	final void markRowsInConflict(int[] packagesInConflict) {
		String  pkgNameArray[] = new String[m_Parent
			.getSelectedPackages().size()];		
		
		m_PackageDisplayedInfo = new PackageDisplayedInfo[pkgNameArray.length];
		
		for (int i = 0; i < pkgNameArray.length; i++) {
			pkgNameArray[i] = ((DrivePackageWrapper)m_Parent.
				getSelectedPackages().elementAt(i)).getPackageName();
			
			m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
			
			if ((i == packagesInConflict[0]) 
				|| (i == packagesInConflict[1])) {
				
				m_PackageDisplayedInfo[i].setInfo(pkgNameArray[i], true);
			} else {
				
				m_PackageDisplayedInfo[i].setInfo(pkgNameArray[i], false);
			}
		}
		m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
	}
	/**
	 * Displays info about the package selected in the packages table
	 *
	 * @param rows that are selected.
	 */	
	private void displayPackageInfo(int[] selectedRows) {
		
		StringBuffer info = new StringBuffer("");
		String newLine = System.getProperty("line.separator");
		DrivePackageWrapper onePackage = null;
    	String[] compatibleFW = null;
		
		
		if (selectedRows.length == 0) {
			
			info.append(Resource.getString(
				"PDFD_SELECTED_PACKAGE_INFO_HEADER"));
		} else if (selectedRows.length > 1) {
			
			info.append(Resource.getString(
			"PDFD_MULTIPLE_SELECTED_INFO"));				
		} else {
			
			onePackage = (DrivePackageWrapper)m_Parent.getSelectedPackages().
				elementAt(selectedRows[0]);
				
			info.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
			info.append(onePackage.getDriveVendor());
			info.append(newLine);

			info.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
			info.append(onePackage.getDriveModel());
			info.append(newLine);				

			info.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
			info.append(onePackage.getFirmwareRevision());
			info.append(newLine);				
				
			info.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE")); 
			compatibleFW = onePackage.getCompatibleFWRevisions();

			for (int i = 0; i < compatibleFW.length; i++) {
				if (compatibleFW[i].equalsIgnoreCase("ALLCODE")) {
						compatibleFW[i] = Resource.getString(
							"PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
				}	
				info.append(compatibleFW[i]);
				if (i < compatibleFW.length - 1) {
					
					info.append(Resource.getString("PDFD_COMMA"));
				}    	
			}
		}					
		m_SelectedPkgInfoText.setText(info.toString());	
	}
	
	/**
	 * Remove from wizard panel a package selected in the
	 * packages table 
	 *
	 * @param The rows selected in the selected packages table
	 */	
	private void onRemove(int[] rowsSelected) {
		m_Parent.removePackages(rowsSelected);
		
		//Note that indexes and rows in this file are the same
		if (rowsSelected.length > 0) {
			
			DrivePackageWrapper drivePackageArray[] = 
				new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
			m_Parent.getSelectedPackages().copyInto(drivePackageArray);
			
			m_ItemsInConflict = ParallelDriveDownloadUtil.
				getIndexesOfPkgsInConflict(drivePackageArray);
				
			if (m_ItemsInConflict.length != 0) {		
		
				markRowsInConflict(m_ItemsInConflict);
			} else {
				if (m_Parent.getIsFirstTime()) {
					
					m_Parent.setBackButtonEnabled(true);
				}									
				m_BrowseButton.setEnabled(true);								
				setTableData();
			}

			m_Parent.setNextFinishButtonEnabled(shouldNextBeEnabled());
		}
	}
	/*
	 * Package table model is a sort enabled table model for package column
	 * and conflict column
	 */	
	private static class PackageTableModel extends SortEnabledTableModel {
		public static final int NUM_COLUMNS = 2;
		/**
		 * PACKAGE_COLUMN index for the package table
		 */
		public static final int PACKAGE_COLUMN = 0;
		/**
		 * CONFLICT_COLUMN index for the package table
		 */
		public static final int CONFLICT_COLUMN = 1;

		private String[] m_ColumnHeadings;
		private final SelectPackagePanel panel;
		
		/**
		 * A Package table model with no data
		 *
		 * @param  panel the select package panel
		 */	
		public PackageTableModel(SelectPackagePanel panel)  {
			this.panel = panel;
			setHeadings();
		}
		/**
		 * A Package table model with data data
		 *
		 * @param  panel the select package panel
		 * @param data is an array of Objects
		 */	
		public PackageTableModel(SelectPackagePanel panel,Object[] data) {
			this.panel = panel;
			setHeadings();
			if (data != null)
				setData(Arrays.asList(data));
		}
		/**
		 * Set the headings of the table columns
		 */
		public void setHeadings() {
			m_ColumnHeadings = new String[NUM_COLUMNS];
			m_ColumnHeadings[PACKAGE_COLUMN] = Resource.getString(
				"PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
				
			m_ColumnHeadings[CONFLICT_COLUMN] = Resource.getString
				("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");		
		}
		/**
		 * Returns the value of the given column for a row
		 *
		 * @param   row    The row in which cell column value is located.
		 * @param   column The column within the columns which contains cell value.
		 * @return  The cell value with specified coordinates.
		 */		
		protected Object getColumnAt(Object row, int column) {
			Object columnValue = new Object();	
			switch (column) {
				case PACKAGE_COLUMN:
					columnValue = 
						((PackageDisplayedInfo)row).getPackageColumn();
					break;
					
				case CONFLICT_COLUMN: 
					columnValue = 
						((PackageDisplayedInfo)row).getConflictColumn();
					break;
						
				default : columnValue = new String(""); 	
			}
			return columnValue;
		}

		/**
		 * Returns the column count in the table model
		 *
		 * @return  Column count as integer.
		 */
		public int getColumnCount() {
			return NUM_COLUMNS;
		}

		/**
		 * Returns the column name for a column index in the table model
		 *
		 * @return  Column name as per the index passed.
		 */
		public String getColumnName(int column) {
			
			String columnName = "";
				if (column >= 0 && column < m_ColumnHeadings.length) {
					columnName = m_ColumnHeadings[column];
				}
			return columnName;
		}

	}
	/**
	 * the table renderer for the select package table
	 */
	static class PackageTableRenderer extends DefaultTableCellRenderer {
		private final SelectPackagePanel panel;
		PackageTableRenderer(SelectPackagePanel panel) {
			super();
			this.panel = panel;
		}
		/**
		 * Return the renderer component
		 *
		 * @param  tbl the table
		 * @param  value the value of the component
		 * @param  isSelected is the component selected or not
		 * @param  hasFocus if the component has focus
		 * @parm   row the row
		 * @param  col the column
		 * @return the component
		 */	
		public Component getTableCellRendererComponent(JTable tbl, Object value,
				boolean isSelected, boolean hasFocus, int row, int col) {
		
			JLabel c = null;
		
			c = (JLabel) super.getTableCellRendererComponent(tbl,value,isSelected,
				hasFocus,row,col);
		
			if (col == PackageTableModel.CONFLICT_COLUMN) {
				if (!isSelected) {
					c.setForeground(Color.red);
				}			
			} else {
				
				if (!isSelected) 
					c.setForeground(UIManager.getDefaults().getColor(
						"Label.foreground"));
			}
			return c;
		}
	}
	
	private class PackageDisplayedInfo {
		private String m_PackageColumn = "";
		private String m_ConflictColumn = "";
		private String m_PackageName = "";
		private boolean m_IsInConflict = false;

		public PackageDisplayedInfo() {
			
			super();
		}
		
		public PackageDisplayedInfo(String pkgName, boolean inConflict) {
			
			m_PackageName = pkgName;
			m_IsInConflict = inConflict;	
			
			if (m_IsInConflict) {
				
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;	
			} else {
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}
		
		public void setInfo(String pkgName, boolean inConflict) {
			
			m_PackageName = pkgName;
			m_IsInConflict = inConflict;	
			
			if (m_IsInConflict) {
				
				m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
				m_PackageColumn = m_PackageName;	
			} else {
				m_PackageColumn = m_PackageName;
				m_ConflictColumn = "";
			}
		}
		
		public String getPackageColumn() {
			
			return m_PackageColumn;
		}
		
		public String getConflictColumn() {
			
			return m_ConflictColumn;
		}
		
	}
}
