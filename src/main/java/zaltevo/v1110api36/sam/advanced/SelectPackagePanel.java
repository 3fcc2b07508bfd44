package zaltevo.v1110api36.sam.advanced;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;
import zaltevo.v1110api36.shared.MessageBox;
import zaltevo.v1110api36.shared.SortEnabledJTable;
import zaltevo.v1110api36.shared.SortEnabledTableModel;
import zaltevo.v1110api36.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *  This class displays a panel to select packages to download to drives in the storage
 *  array.
 *
 */
public class SelectPackagePanel extends JPanel implements ActionListener, ListSelectionListener
{
  private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;
  private JButton m_RemoveButton = new JButton(Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));
  JButton m_AddButton  = new JButton(Resource.getString("PDFD_ADD_BUTTON_TEXT"));
  private TextAreaNoFocus m_SelectedPkgInfoText = new TextAreaNoFocus();
  private SortEnabledTableModel m_SelectedPkgTableModel = new PackageTableModel();
  private SortEnabledJTable m_SelectedPkgTable  = new SortEnabledJTable(m_SelectedPkgTableModel);
  private DriveFWAttributes[] m_DriveFWInfoList;
  private DriveFWAttributes[] m_ATATranslatorFWInfoList;  
  private int[] m_ItemsInConflict;
  private PackageDisplayedInfo[] m_PackageDisplayedInfo;
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo m_SAInfo;
  private JList m_DriveFirmwareInfoList = new JList();
  private JList m_ATATranslatorFWList = new JList();  
  private ParallelDriveDownloadWizard m_Parent;
  //number of files the controller can transfer at one time.
  private int m_MaxNumOfPackages = 0;  
  //Set to true if the storage array has a Wembley drive tray.
  private boolean m_HasWembleyTrayInArray               = false; 
  //Set to true if the storage array has a Wembley SAS drive tray.
  private boolean m_HasWembleySasTrayInArray            = false; 
  FocusTraversalPolicy m_CardFocusTraversal;
  Container m_FocusCycleRoot;

  /**
   *  Creates a SelectPackage panel with the given StorageArrayFacade and ParallelDriveDownloadWizard.
   *  @param facade the StorageArrayFacade for the storage array.
   *  @param parent the ParallelDriveDownloadWizard which will be notified of user input or changes
   *  to the state of this card.
   */
  SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent)
  {
    TextAreaNoFocus instructionText = new TextAreaNoFocus();
    JPanel currentFWInfoPanel = new JPanel(new BorderLayout());
    JPanel selectPackagePanel = new JPanel(new BorderLayout());
    JLabel selectedPkgTableTitle = new JLabel();
    JPanel buttonPanel = new JPanel();
    JPanel selectedPkgInfoPanel = new JPanel();
    JScrollPane listScrollPane = new JScrollPane(m_SelectedPkgTable);
    JPanel northPanel = new JPanel();
    JPanel northPanelInPkgPanel = new JPanel();
    JPanel centerPanelInPkgPanel = new JPanel();
    ListSelectionModel tableSelectionModel = null;
    Vector driveInfos = new Vector();
    JLabel selectedPkgInfoTitle = new JLabel();
    JLabel driveFirmwareInfo = new JLabel();
    JPanel currentPackagePanel = new JPanel();
    JLabel ATATranslatorFWInfoLabel = null;
    GridBagConstraints gbc = new GridBagConstraints();
    	
    m_Parent = parent;
    m_Facade = facade;
    m_SAInfo = m_Facade.getStorageArrayInfo();
    
    m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
    m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);

    DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
    for ( int k = 0 ; k < allDrives.length ; k++ )
    { driveInfos.addElement(allDrives[k]); }
    m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfos);

    m_MaxNumOfPackages = m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();

    this.setLayout(new BorderLayout());
    northPanel.setLayout(new BoxLayout(northPanel,BoxLayout.Y_AXIS));
    
    instructionText.setBackground(getBackground());
    if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)// Wembley tray without a Wembley SAS tray uses the Wembley-specific text
    { 
		instructionText.setText(Resource.getString("PDFD_WEMBLEY_SELECT_PACKAGE_INTRO_TEXT"));
	}
	else
	{
		instructionText.setText(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT"));		
	}	    
    northPanel.add(instructionText);

    currentFWInfoPanel.setLayout(new BorderLayout());
    currentFWInfoPanel.setBorder(new TitledBorder(Resource.getString("PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER")));
    
    currentPackagePanel.setLayout(new GridBagLayout());
    currentPackagePanel.setBorder(BorderFactory.createEmptyBorder(0,12,6,12));

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = gbc.HORIZONTAL;
    gbc.anchor = gbc.NORTH;
    gbc.weightx = 1.0;  
    driveFirmwareInfo = new JLabel(Resource.getString("PDFD_DRIVE_FIRMWARE_INFO"));    
    driveFirmwareInfo.setDisplayedMnemonic(Resource.getChar("PDFD_DRIVE_FIRMWARE_LIST_MNEMONIC"));
    currentPackagePanel.add(driveFirmwareInfo, gbc);
    
    m_DriveFirmwareInfoList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
    m_DriveFirmwareInfoList.setEnabled(true);

    m_DriveFirmwareInfoList.setBackground(getBackground());
    displayCurrentDriveFW();

    m_ATATranslatorFWList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
    m_ATATranslatorFWList.setEnabled(true);

    m_ATATranslatorFWList.setBackground(getBackground());

    displayCurrentATATranslatorFW();
        
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = gbc.HORIZONTAL;
    gbc.anchor = gbc.NORTH;
    gbc.weightx = 1.0;  
    gbc.insets = new Insets(6,0,0,0);
    JScrollPane driveFWListScrollPane = new JScrollPane(m_DriveFirmwareInfoList, 
						ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);    
    driveFirmwareInfo.setLabelFor(driveFWListScrollPane);
    currentPackagePanel.add(driveFWListScrollPane, gbc);  
    driveFWListScrollPane.setPreferredSize(new java.awt.Dimension(200, 60));

      
      if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
      {
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.fill = gbc.HORIZONTAL;
      gbc.anchor = gbc.NORTH;
      gbc.weightx = 1.0;  
      gbc.insets = new Insets(6,0,0,0);
      ATATranslatorFWInfoLabel = new JLabel(Resource.getString("PDFD_ATA_TRANSLATOR_FIRMWARE_INFO"));    
      ATATranslatorFWInfoLabel.setDisplayedMnemonic(Resource.getChar("PDFD_ATA_TRANSLATOR_FIRMWARE_LIST_MNEMONIC"));
      currentPackagePanel.add(ATATranslatorFWInfoLabel, gbc);
    
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.fill = gbc.HORIZONTAL;
      gbc.anchor = gbc.NORTH;
      gbc.weightx = 1.0;  
      gbc.insets = new Insets(6,0,0,0);
      JScrollPane ATATranslatorFWScrollPane = new JScrollPane(m_ATATranslatorFWList, 
						   ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
						   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      ATATranslatorFWInfoLabel.setLabelFor(ATATranslatorFWScrollPane);
      currentPackagePanel.add(ATATranslatorFWScrollPane, gbc); 
      ATATranslatorFWScrollPane.setPreferredSize(new java.awt.Dimension(200, 60));
      }   
    currentFWInfoPanel.add(currentPackagePanel, BorderLayout.NORTH);
        
    northPanel.add(Box.createVerticalStrut(12));
    northPanel.add(currentFWInfoPanel);
    this.add(northPanel, BorderLayout.NORTH);
    
    selectPackagePanel.setLayout(new BorderLayout());
    selectPackagePanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECT_PACKAGE_BORDER")));
    
    northPanelInPkgPanel.setLayout(new BoxLayout(northPanelInPkgPanel,BoxLayout.Y_AXIS));
    northPanelInPkgPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));

    selectedPkgTableTitle.setText(Resource.getString("PDFD_SELECT_PACKAGE_TABLE_TITLE"));
    selectedPkgTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC"));
    northPanelInPkgPanel.add(selectedPkgTableTitle);
    selectPackagePanel.add(northPanelInPkgPanel, BorderLayout.NORTH);

    m_SelectedPkgTable.setShowGrid(false);
    m_SelectedPkgTable.setTableHeader(null);
    m_SelectedPkgTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);
    m_SelectedPkgTable.setBackground(UIManager.getColor("window"));
    m_SelectedPkgTable.setRowSelectionAllowed(true);
    tableSelectionModel = m_SelectedPkgTable.getSelectionModel();
    tableSelectionModel.addListSelectionListener(this);
    m_SelectedPkgTable.setDefaultRenderer(m_SelectedPkgTable.getColumnClass(SelectPackagePanel.PackageTableModel.CONFLICT_COLUMN) ,new PackageTableRenderer() );
    selectedPkgTableTitle.setLabelFor(m_SelectedPkgTable);
    m_SelectedPkgTable.addFocusListener(new FocusAdapter()
    {
        public void focusGained(FocusEvent e)
        {
          if (m_SelectedPkgTable.getRowCount() > 0 && m_SelectedPkgTable.getSelectedRowCount() == 0)
          {
              m_SelectedPkgTable.setRowSelectionInterval(0, 0);
          }
        }
    } );


    centerPanelInPkgPanel.setLayout(new BorderLayout());
    centerPanelInPkgPanel.setBorder(new EmptyBorder(0, 12, 0, 0));

    centerPanelInPkgPanel.add(listScrollPane, BorderLayout.CENTER);
    buttonPanel.setLayout(new GridBagLayout());
    m_RemoveButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC"));
    m_AddButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_ADD_BUTTON_MNEMONIC"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(0, 12, 0, 12);
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    buttonPanel.add(m_AddButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(6, 12, 0, 12);
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    buttonPanel.add(m_RemoveButton, gridBagConstraints);

    centerPanelInPkgPanel.add(buttonPanel, BorderLayout.EAST);
    selectPackagePanel.add(centerPanelInPkgPanel, BorderLayout.CENTER);
    
    selectedPkgInfoPanel.setLayout(new BorderLayout());
    selectedPkgInfoPanel.setBorder(new EmptyBorder(12, 24, 12, 12));
    selectedPkgInfoTitle.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_TITLE"));
    selectedPkgInfoPanel.add(selectedPkgInfoTitle, BorderLayout.NORTH);
    m_SelectedPkgInfoText.setMargin(new Insets(0,18,0,0));
    m_SelectedPkgInfoText.setBackground(getBackground());
  
    if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)// Wembley tray without a Wembley SAS tray uses the Wembley-specific text
    {
       	m_SelectedPkgInfoText.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER_WEMBLEY"));
    }
    else
    {
     	m_SelectedPkgInfoText.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));
    }
    
    selectedPkgInfoPanel.add(m_SelectedPkgInfoText, BorderLayout.CENTER);
    selectPackagePanel.add(selectedPkgInfoPanel, BorderLayout.SOUTH);
    this.add(selectPackagePanel, BorderLayout.CENTER);
    m_AddButton.addActionListener(this);
    m_RemoveButton.addActionListener(this);
    m_RemoveButton.setEnabled(false);
    m_Parent.setNextFinishButtonEnabled(false);

      
    // This is for better traversal of tab key
    m_CardFocusTraversal = this.getFocusTraversalPolicy();
    if (this.isFocusCycleRoot()) 
    {
      m_CardFocusTraversal = this.getFocusTraversalPolicy();
      m_FocusCycleRoot = this;
    } 
    else
    { 
      m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
      m_FocusCycleRoot = m_Parent;
    }

    if (m_CardFocusTraversal != null)
    {  
      m_FocusCycleRoot.setFocusTraversalPolicy( setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));      
    }
      
  }//end constructor
 
  /**
   *  Implements event handling for buttons in this panel.
   *  @param event is the event generated by a user using a button.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object object = event.getSource();
    if (object == m_RemoveButton)
    {
		int[] modelSelectedRows = new int[m_SelectedPkgTable.getSelectedRows().length];
		for(int i = 0 ; i < modelSelectedRows.length ; i++)
		{
	       modelSelectedRows[i] = m_SelectedPkgTable.convertRowIndexToModel(m_SelectedPkgTable.getSelectedRows()[i]);
		}
		onRemove(modelSelectedRows);	
    }
    else if (object == m_AddButton)
    {
      onBrowse();
    }
  }//end actionPerformed 


  /**
   *  This method handles click events for this card.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    int[] selectedRows = m_SelectedPkgTable.getSelectedRows();
    if (m_Parent.getSelectedPackages().size() > 0 
		&& 
		selectedRows.length > 0)
    {
      m_RemoveButton.setEnabled(true);
    }
    else
    {
      m_RemoveButton.setEnabled(false);
    }
    displayPackageInfo(selectedRows);
  }//end valueChanged


  /**
   *  Displays the current firmware of the drives.
   */
  void displayCurrentDriveFW()
  {
    StringBuffer driveFWInfoBuffer = new StringBuffer("");
    Vector driveInfos = new Vector();
    Vector currentDriveFW = new Vector();

    DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
    for ( int k = 0 ; k < allDrives.length ; k++ )
    { driveInfos.addElement(allDrives[k]); }
    m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfos);

    for (int i=0; i < m_DriveFWInfoList.length; i++)
    {
      driveFWInfoBuffer.append(m_DriveFWInfoList[i].getDriveModel());
      driveFWInfoBuffer.append(Resource.getString("PDFD_LEFT_PARAM"));
      driveFWInfoBuffer.append(m_DriveFWInfoList[i].getFWRevision());
      driveFWInfoBuffer.append(Resource.getString("PDFD_RIGHT_PARAM"));
      
      currentDriveFW.add(driveFWInfoBuffer);
      driveFWInfoBuffer = new StringBuffer();
    }
    m_DriveFirmwareInfoList.setListData(currentDriveFW);
  }//end displayCurrentDriveFW

  /**
   *  Displays the ATA translator as part of firmware of the drives.
   */
 
  void displayCurrentATATranslatorFW()
  {
    StringBuffer ATATranslatorFWInfoBuffer = new StringBuffer("");
    Vector<DriveInfo> driveInfos = new Vector<DriveInfo>();
    Vector currentATATranslatorFW = new Vector();
	DriveInfo[] drives = m_SAInfo.getDriveInfos();
      
		for(int k = 0 ; k < drives.length ; k++)
		{
		  // only drives of tray type 16 and physical drive type 3 are taken for the ATA translator list
		  if((((drives[k].getLocationInfo()).getTrayInfo()).getType().getValue())    == 16 &&
			 (drives[k].getPhyDriveType().getValue()) == 3)
				{ 
				  driveInfos.addElement(drives[k]); 
				} 
	}
    m_ATATranslatorFWInfoList = ParallelDriveDownloadUtil.getATATranslatorFWAttributes(driveInfos);
    	if( null != m_ATATranslatorFWInfoList)
    	{
    	   for (int i=0; i < m_ATATranslatorFWInfoList.length; i++)
    	   {
            ATATranslatorFWInfoBuffer.append(m_ATATranslatorFWInfoList[i].getDriveModel());
            ATATranslatorFWInfoBuffer.append(Resource.getString("PDFD_LEFT_PARAM"));
            ATATranslatorFWInfoBuffer.append(m_ATATranslatorFWInfoList[i].getFWRevision());
            ATATranslatorFWInfoBuffer.append(Resource.getString("PDFD_RIGHT_PARAM"));
      
            currentATATranslatorFW.add(ATATranslatorFWInfoBuffer);
            ATATranslatorFWInfoBuffer = new StringBuffer();
           }
    		}
    m_ATATranslatorFWList.setListData(currentATATranslatorFW);
  }//end displayCurrentATATranslatorFW   
    
    /**
     *  Displays the file chooser used to select a package to download to the drives.
     */
  void onBrowse()
  {
    Cursor originalCursor = this.getCursor();
    DrivePackageFileChooser fileChooser = null;
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
   	{
    	fileChooser = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_ATATranslatorFWInfoList, m_Facade);
	}
	else
	{
		fileChooser = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_Facade);
	}
    fileChooser.setVisible(true);
    setCursor(originalCursor);
    
  }//end onBrowse


  /**
   *  System tries to refresh the information about the drive module for this storage array.
   */
  void refresh()
  {
     (new RefreshFacadeTaskAdapter(m_Parent, m_Facade)).start();
  }//end refresh


  /**
   *  Adds a package to the wizard.
   *  @param packageToAdd is the package to add.
   */
  void addPackage(DrivePackageWrapper packageToAdd)
  {
    String[] packageNames = null;
    DrivePackageWrapper thePackage = null;
    DrivePackageWrapper[] selectedPackages = null;

    m_Parent.addPackage(packageToAdd);
      
    packageNames = new String[m_Parent.getSelectedPackages().size()];
    for (int i=0 ; i<packageNames.length ; i++ )
    {
      thePackage = (DrivePackageWrapper) m_Parent.getSelectedPackages().elementAt(i);
      packageNames[i] = thePackage.getPackageName();
    }

    selectedPackages = new DrivePackageWrapper[packageNames.length];
    m_Parent.getSelectedPackages().copyInto(selectedPackages);
    m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(selectedPackages);
    if (m_ItemsInConflict.length != 0)
    {
		String fileConflictMsg;
		if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
	  	{
			fileConflictMsg = Resource.getString("PDFD_WEMBLEY_FILES_IN_CONFLICT_MSG_BOX_TEXT");
	  	}
	  	else
	  	{
			fileConflictMsg = Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT");
		}
      MessageBox msgBox = new MessageBox(m_Parent,
                                    Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
                                    fileConflictMsg,
                                    2, 4, 10)
      {
        // once the message is closed, mark the conflicting rows and block further steps
        protected void closeWindow()
        {
          super.closeWindow();
          markRowsInConflict(m_ItemsInConflict);
          SelectPackagePanel.this.m_Parent.setNextFinishButtonEnabled(false);
          SelectPackagePanel.this.m_Parent.setBackButtonEnabled(false);
          m_AddButton.setEnabled(false);
        }
      };
      msgBox.setVisible(true);
    }
    else
    {
      setTableData();
      m_Parent.setNextFinishButtonEnabled(true);
      m_AddButton.setEnabled(true);
    }

    if (m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages)
    {
      m_AddButton.setEnabled(false);
    }
  }//end addPackage


  /**
   *  Get the indexes of the packages that are in conflict.
   *  @return 1-dim array with indexes of packages in conflict.
   */
  int[] getPackagesInConflict()
  {
    return m_ItemsInConflict;
  }//end getPackagesInConflict


  /**
   *  Indicates whether the next button in the wizard should be enabled.
   *  @return true if the next button should be enabled, false otherwise.
   */
  boolean shouldNextBeEnabled()
  {
    return (
			(m_Parent.getSelectedPackages().size() > 0) &&
			(m_ItemsInConflict.length == 0)
	       );

  }//end shouldNextBeEnabled


   /**
    *  Updates the list of packages in the table.
    */
   private void setTableData()
   {
      m_PackageDisplayedInfo  = new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];
      for (int i=0 ; i < m_Parent.getSelectedPackages().size() ; i++)
      {
              m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
              m_PackageDisplayedInfo[i].setInfo(((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName(),false);
      }
      m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
  }//end setTableData


  /**
   *  Marks the rows in conflict.
   *  @param rowsInConflict is an array with indexes into m_SelectedPackages of packages in conflict.
   */
  private void markRowsInConflict(int[] rowsInConflict)
  {
      String[] packageNames = new String[m_Parent.getSelectedPackages().size()];
      m_PackageDisplayedInfo = new PackageDisplayedInfo[packageNames.length];
      for (int i = 0 ;i < packageNames.length;
		i++)
      {
         packageNames[i] = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
         m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
         if (i != rowsInConflict[0] && i != rowsInConflict[1])
         {
            m_PackageDisplayedInfo[i].setInfo(packageNames[i],false);
         }
         else
         {
             m_PackageDisplayedInfo[i].setInfo(packageNames[i],true);
            }
      }
      m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
   }//end markRowsInConflict


   /**
    *  Displays information about the selected packages.
    *  @param indices the rows currently selected in the package table.
    */
   private void displayPackageInfo(int[] indices)
   {
	  StringBuffer textBuffer = new StringBuffer("");
      String separator = System.getProperty("line.separator");
      String[] compatibleFW = null;
      String vendor = " ";
      String productId = " ";
      String proposedFirmware = " ";

      if (indices.length == 0)
      {
		if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
      		{
            	textBuffer.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER_WEMBLEY"));
			}
         else
         {
         	textBuffer.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));
         }
      }
      else
      {
		// Checking if multiple packages are selected. 
		if( indices.length > 1)
		{
			textBuffer.append(Resource.getString("PDFD_MULTIPLE_SELECTED_INFO"));
		}
		// Only one package is selected, so take the info of the package and display to the user in StorageInfo text area.
		else
		{   
           DrivePackageWrapper currentPackage = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(indices[0]);
		  
		     if(currentPackage.isDrivePackage())
		     {
			   vendor = currentPackage.getDriveVendor();
			   productId = currentPackage.getDriveModel();
			   compatibleFW = currentPackage.getCompatibleFWRevisions();
		     }
		    else
		    {
			   if(currentPackage.isATATranslatorPackage())
			   {
                  vendor = currentPackage.getInterposerVendor();
                  productId = currentPackage.getInterposerModel();
                  compatibleFW = currentPackage.getCompatibleProductRevLevels();
               }
               		}
          
		   if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
		   {
		     textBuffer.append(Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_VENDOR"));   
           } 
            else
            {
		     textBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
           }
           textBuffer.append(vendor);
           textBuffer.append(separator); 
       		   
		   if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray )
		   {
		     textBuffer.append(Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_PRODUCT_ID"));  
		   }
           else
           {    
		     textBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
           }
           textBuffer.append(productId);
           textBuffer.append(separator);

      	  textBuffer.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
          textBuffer.append(currentPackage.getFirmwareRevision());
          textBuffer.append(separator);

    	  textBuffer.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
          for(int j = 0 ; j < compatibleFW.length ; j++)
          {
		     if (compatibleFW[j].equalsIgnoreCase("ALLCODE"))
		     {
			   compatibleFW[j] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
		     }
		    textBuffer.append(compatibleFW[j]);
		    if(j < compatibleFW.length - 1)
		    {
			  textBuffer.append(Resource.getString("PDFD_COMMA"));
		    }
          }
       }
	      
      }
      m_SelectedPkgInfoText.setText(textBuffer.toString());
   }//end displayPackageInfo



  /**
   *   Removes the package information from the wizard.
   *   @param indexes of the packages to remove.
   */
  private void onRemove(int[] indexes)
  {
    DrivePackageWrapper[] selectedPackages = null;
    m_Parent.removePackages(indexes);

    if (indexes.length>0)
    {
      selectedPackages = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
      m_Parent.getSelectedPackages().copyInto(selectedPackages);
      m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(selectedPackages);

      if (m_ItemsInConflict.length != 0)
      {
        markRowsInConflict(m_ItemsInConflict);
      }
      else
      {
          if(m_Parent.getIsFirstTime())
          {
            m_Parent.setBackButtonEnabled(true);
          }
          m_AddButton.setEnabled(true);
          setTableData();
       }
       m_Parent.setNextFinishButtonEnabled(shouldNextBeEnabled());
     }
  }//end onRemove

  /**
  *  Sets the focus cycle for this panel.
  *  @param aCycleRoot the Container which is the focus cycle root.
  *  @param traversal the FocusTraversalPolicy to fall back on.
  *  @return The FocusTraversalPolicy which specifies the order in which tab should jump.
  */
  private FocusTraversalPolicy setTraversalOrder(Container aCycleRoot, FocusTraversalPolicy traversal)
  {
    FocusTraversalPolicy focusPolicy = new CardTraversalPolicy(aCycleRoot, traversal);
    return focusPolicy;
  }



  /** Shows the conflict column in red when the row is not selected.*/
  class PackageTableRenderer extends DefaultTableCellRenderer {
     public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
       JLabel label = (JLabel)super.getTableCellRendererComponent(table, value,
           isSelected, hasFocus, row, column);
       if (column == PackageTableModel.CONFLICT_COLUMN) {
           if (!isSelected) {
               label.setForeground(Color.red);
           }
       }
        else {
            // Use the defaults when this cell isn't in the conflict column.
            if (!isSelected) {
                label.setForeground(
                    (Color)(UIManager.getDefaults().getColor("Label.foreground")));
            }
        }
        return label;
     }
   }//end PackageTableRenderer



   /** The model for the table of files selected. */
   private class PackageTableModel extends SortEnabledTableModel
   {
     /** A constant specifying the number of columns in this table. */
     public static final int NUM_COLUMNS      = 2;
     /** A constant specifying the column which holds the file names. */
     public static final int PACKAGE_COLUMN = 0;
     /** A constant specifying the column which holds the conflict information. */
     public static final int CONFLICT_COLUMN = 1;
     /** The text headings for the columns. */
     private String[] m_ColumnHeadings;

     /** Constructor building the table. */
     public PackageTableModel() {
         setHeadings();
     }//end constructor

     /**
      *  Constructor building the table.
      *  @param tableData is the data needed to construct the table.
      */
      public PackageTableModel(Object[] tableData) {
          setHeadings();
          if (tableData!=null)
          {
            setData(Arrays.asList(tableData));
          }
      }//end constructor


      /** Sets the headings for the columns. */
       public void setHeadings()
       {
         m_ColumnHeadings = new String[NUM_COLUMNS];
         m_ColumnHeadings[PACKAGE_COLUMN] =
            Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
         m_ColumnHeadings[CONFLICT_COLUMN] =
            Resource.getString("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");
       }// end setHeadings


       /**
        *  Gets the value contained in the specified table cell.
        *  @param tableEntry The table entry representing the row which contains the value.
        *  @param columnNumber The column number of the value.
        *  @return The table cell value.
        */
       protected Object getColumnAt(Object tableEntry, int columnNumber)
       {
         Object value = new Object();
         switch (columnNumber)
         {
            case PACKAGE_COLUMN:
               value = ((PackageDisplayedInfo) tableEntry).getPackageColumn();
               break;
           case CONFLICT_COLUMN:
               value = ((PackageDisplayedInfo) tableEntry).getConflictColumn();
               break;
           default:
               value = new String("");
         }
       return value;
       }// end getColumnAt


       /**
        *  Gets the number of columns in the table.
        *  @return the number of columns.
        */
       public int getColumnCount() {
         return NUM_COLUMNS ;
       } //end getColumnCount


       /**
        *  Gets the name of a particular table column.
        *  @return a String that represents the name of the column.
        */
      public String getColumnName(int column) {
         String columnName = "";
         if (column >= 0 && column < m_ColumnHeadings.length) {
           columnName = m_ColumnHeadings[column];
         }
        return columnName;
      }//end getColumnName
   }//end PackageTableModel



  /** Helper class which assists with the formatting of the table. */
   private class PackageDisplayedInfo
   {
     /** Package column. */
      private String m_PackageColumn = "";
      /** Conflict column. */
      private String m_ConflictColumn = "";
      /** Temporary variable used to create a String representation of the column data. */
      private String m_PackageName = "";
      /** Indicates whether there is a conflict or not. */
      private boolean m_IsInConflict = false;

      public PackageDisplayedInfo(){}
     /** Constructor building the class. */
     public PackageDisplayedInfo(String packageName,boolean isInConflict)
     {
       m_PackageName = packageName;
       m_IsInConflict = isInConflict;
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
       }//end constructor


     /**
      *  Sets the information for the class.
      *  @param packageName is the name of the package to add.
      *  @param isInConflict indicates if this package is in conflict with others.
      */
     public void setInfo(String packageName,boolean isInConflict)
     {
         m_PackageName = packageName;
         m_IsInConflict = isInConflict;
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
      }//end setInfo


     /**
      * Gets the name of the package in the cell.
      * @return a String representing the value in the cell.
      */
     public String getPackageColumn()
     {
       return m_PackageColumn;
     }// end getPackageColumn


     /**
      * Gets the value of the conflict information for this package.
      * @return a String representing the value in the cell.
      */
     public String getConflictColumn()
     {
       return m_ConflictColumn;
     }// end getConflictColumn
   } // end class PackageDisplayedInfo


  /** This class disables selection of the drive firmware information list. */
   private class DriveFirmwareInfoListSelectionModel extends DefaultListSelectionModel
   {
     public boolean isSelectedIndex(int index)
     {
       return false;
     }
   }// end DriveFirmwareInfoListSelectionModel



  /** Inner class which refreshes the facade and then goes to the main card. */
  private class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter 
  {
    private StorageArrayFacade m_Facade;
    private ParallelDriveDownloadWizard m_Parent;

    /**  Constructor for the inner class.
    *  @param parent indicates the enclosing ParallelDriveDownloadWizard for this card.
    *  @param facade indicates the StorageArrayFacade used to perform operations on the 
    *  controlling agent.
    */
    RefreshFacadeTaskAdapter(ParallelDriveDownloadWizard parent, StorageArrayFacade facade) 
    {
      super(parent, facade);
      m_Facade = facade;
      m_Parent = parent;
    }//end constructor


     /** Performs a refresh on the facade monitoring the storage array.
      *  @exception Exception indicates that the refresh was unsuccessful.
      */
     public void performOp() throws Exception 
     {
      // wait for a while before refreshing.
      try 
      { Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME); }
      catch (InterruptedException e) {}
    
      m_Facade.refresh();
      m_SAInfo = m_Facade.getStorageArrayInfo();
     }//end performOp


     /**
      *  Indicates what to do in the event that the user cancels the password.
      *  The enclosing wizard is closed.
      */
     public void passwordCancel() 
     {
        m_Parent.close();
     }//end passwordCancel


    /**
     *  Indicates what to do if the refresh was successful.
     */
    public void success()
    {
      displayCurrentDriveFW();
      displayCurrentATATranslatorFW();
      if (m_Parent.getWasStopped())
      {
        m_Parent.getSelectedPackages().clear();
        setTableData();
      }
      m_Parent.showSelectPackageCard();
    }//end success


    /**
     *  Handles any exception thrown from the refresh.
     *  @param e is the exception thrown from the refresh.
     */
    public void handleException(Exception e)
    {
      m_Parent.close();
    }//end handleException

  }//end RefreshFacadeTaskAdapter


  /**
  * Sets the traversal policy for this panel.  Used to help
  *  guide traversal when the user hits the tab key.  The policy for this card is:
  *  Add Button -> Table -> Remove Button, and Help Button -> Add Button
  */
  private class CardTraversalPolicy extends FocusTraversalPolicy
  {
    FocusTraversalPolicy original;
    Container originalRoot;
    /**
     *  Constructor for this class.
     *  @param aCycleRoot the Container focus cycle being traversed.
     *  @param traversal the FocusTraversalPolicy which defines the order of traversal.
     */
    public CardTraversalPolicy(Container aCycleRoot, FocusTraversalPolicy traversal)
    {
     original = traversal;
     originalRoot = aCycleRoot;
    }//end constructor


    /**
     *  Gets the default Component for this container.
     *  @param aContainer the Container which contains the Component.
     *
     *  @return the default Component for this container.
     */
    public Component getDefaultComponent(Container aContainer)
    {
        return original.getDefaultComponent(originalRoot);
    }//end getDefaultComponent


    /**
     *  Gets the first Component for this container.
     *  @param aContainer the Container which contains the Component.
     *
     *  @return the first Component for this container.
     */
    public Component getFirstComponent(Container aContainer)
    {
        return m_AddButton;
    }//end getFirstComponent


    /**
     *  Gets the last Component for this container.
     *  @param aContainer the Container which contains the Component.
     *
     *  @return the last Component for this container.
     */
    public Component getLastComponent(Container aContainer)
    {
        return original.getLastComponent(originalRoot);
    }


    /**
     *  Gets the initial Component for this container.
     *  @param aWindow the Window which contains the Component.
     *
     *  @return the initial Component for this container.
     */
    public Component getInitialComponent(Window aWindow)
    {
        return original.getInitialComponent(aWindow);
    }


    /**
     *  Gets the next component in the traversal order for this card.  The order is:
     *  Add Button -> Table -> Remove Button, and Help Button -> Add Button
     *
     *  @param focusCycle the Container focus cycle being traversed.
     *  @param aComponent the Component after which the focus would traverse.
     *
     *  @return the component after the current component has lost focus.
     */
    public Component getComponentAfter(Container focusCycle,
                           Component  aComponent)
    {
		if (aComponent == m_AddButton)
		{
            if (m_SelectedPkgTable.getRowCount() > 0)
            {
                return m_SelectedPkgTable;
            }
        }
        else
        {
            if (aComponent == m_SelectedPkgTable)
            {
                if (m_SelectedPkgTable.getRowCount() > 0)
                {  return m_RemoveButton; }
            }
            else
            {
				if(aComponent instanceof JButton)
				{
					JButton button = (JButton) aComponent;
					if(button.getText().equalsIgnoreCase(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT")))
					{  
						return m_AddButton; 
					}
				}
			}
		}
		return original.getComponentAfter(originalRoot, aComponent);
    }//end getComponentAfter


    /**
     *  Gets the previous component using the original traversal policy.
     *
     *  @param focusCycle the Container focus cycle being traversed.
     *  @param aComponent the Component before which the focus would traverse.
     *
     *  @return the component before the current component has obtained focus.
     */
      public Component getComponentBefore(Container focusCycle,
                           Component aComponent)
      {
         return original.getComponentBefore(originalRoot, aComponent);
      }

  }//end CardTraversalPolicy

}//end SelectPackagePanel
