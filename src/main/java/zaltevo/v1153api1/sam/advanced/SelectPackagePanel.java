package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.storage.AssociatedDrivesDialog;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*****************************************************************************
SelectPackagePanel - This panel allows you to select packages to download
 */

public class SelectPackagePanel extends JPanel implements ActionListener, ListSelectionListener
{
	private static final int      PREFERRED_WIDTH = 200;
    private static final int      PREFERRED_HEIGHT = 80;
    private static final int      PREFERRED_HEIGHT2 = 160;
    private static final int      PREFERRED_GAP = 50;
    private static final int      MAX_GAP = 200;

    private static final int      DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;
    //SelectPackagePanel Components
    private JButton               m_RemoveButton = new JButton(Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));
    JButton                       m_AddButton = new JButton(Resource.getString("PDFD_ADD_BUTTON_TEXT"));
    private SortEnabledTableModel m_SelectedPkgTableModel = new PackageTableModel();
    private SortEnabledJTable     m_SelectedPkgTable = new SortEnabledJTable(m_SelectedPkgTableModel);

    private DriveFWAttributes[] 	m_DriveFWInfoList;
    private int[]               	m_ItemsInConflict;

    private PackageDisplayedInfo[] 		  		m_PackageDisplayedInfo;

    private StorageArrayFacade                  m_Facade;
    private StorageArrayInfo                    m_SAInfo;
    private ParallelDriveDownloadWizard         m_Parent;
    private int                                 m_MaxNumOfPackages = 0;

    

    /**
     * Constructor
     * @param facade          the storage array facade
     * @param parent          the wizard holding this panel
     */
    SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent){

    	//Type and Initialize all my components
        JPanel selectPackagePanel = new JPanel(new BorderLayout());
        
        JLabel selectedPkgTableTitle  = new JLabel(Resource.getString("PDFD_SELECT_PACKAGE_BORDER"));
        
        JPanel buttonPanel = new JPanel();
        
        JScrollPane listScrollPane = new JScrollPane(m_SelectedPkgTable);
        JPanel  northPanelInPkgPanel = new JPanel();
        JPanel  centerPanelInPkgPanel = new JPanel();
        
        ListSelectionModel 			tableSelectionModel = null;
        
        Vector					    driveInfos = new Vector();

        
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        
        //collect drive info
        DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
        for (int k = 0; k < allDrives.length; k++){
                   driveInfos.addElement(allDrives[k]);
        }	
        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfos);
        
        m_MaxNumOfPackages =
            m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();
        
        JLabel instructionText = new JLabel(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT")); 
        instructionText.setBackground( this.getBackground() );
        
        //instantiate the label for the current package firmware section
        m_CurrentFirmwareTitle = new JLabel(Resource.getString("PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER"));
        m_CurrentFirmwareTitle.setDisplayedMnemonic(Resource.getChar("PDFD_CURRENT_PACKAGE_MNEMONIC"));
        
        //group layout instantiation
        GroupLayout layout = new GroupLayout(this);
		setLayout(layout);

    	layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(instructionText)
                .addComponent(m_CurrentFirmwareTitle)
                .addComponent(m_CurrentFWInfoPanel)
                .addComponent(m_CurrentFirmwareTitle)
                .addComponent(selectPackagePanel));

    	layout.setVerticalGroup(
    			layout.createSequentialGroup()
    			.addComponent(instructionText)
    			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    			.addComponent(m_CurrentFirmwareTitle)
    			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED) 
    			.addComponent(m_CurrentFWInfoPanel)
    			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    			.addComponent(m_CurrentFirmwareTitle)
    			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
    			.addComponent(selectPackagePanel));
    	
        //Lay out the panel with the current drive firmware on it
        displayCurrentDriveFW();

        selectPackagePanel.setLayout(new BorderLayout());

        northPanelInPkgPanel.setLayout(new BoxLayout(northPanelInPkgPanel, BoxLayout.Y_AXIS));

        northPanelInPkgPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));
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

        selectedPkgTableTitle.setLabelFor(m_SelectedPkgTable);
        selectedPkgTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PACKAGES_TO_TRANSFER_MNEMONIC"));
        
        //This makes sure that the first item on the Package List is selected
        //when the table gains focus and nothing is selected yet
        m_SelectedPkgTable.addFocusListener(new FocusAdapter()
        {
             public void focusGained(FocusEvent e)
             {
                  if (m_SelectedPkgTable.getRowCount() > 0)
                  {
                      //the following check makes sure that if the mouse is used to put focus on
                      //the table, the selection will not get 'messed' with
                      if (m_SelectedPkgTable.getSelectedRowCount() == 0)
                      {
                            m_SelectedPkgTable.setRowSelectionInterval(0,0);
                      }
                  }
             }
         });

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
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(6, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        buttonPanel.add(m_RemoveButton, gridBagConstraints);

        centerPanelInPkgPanel.add(buttonPanel, BorderLayout.EAST);

        selectPackagePanel.add(centerPanelInPkgPanel, BorderLayout.CENTER);

        add(selectPackagePanel, BorderLayout.CENTER);

        //Add my listeners
        m_AddButton.addActionListener(this);
        m_RemoveButton.addActionListener(this);

         //the remove button and finish buttons start as disabled, until a file is selected and then added
        m_RemoveButton.setEnabled(false);
        m_Parent.setNextFinishButtonEnabled(false);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object           object = event.getSource();
        if (object == m_RemoveButton)
        {
        	int[] modelSelectedRows = new int[m_SelectedPkgTable.getSelectedRows().length];
        	for (int i = 0; i < modelSelectedRows.length; i++){
        		modelSelectedRows[i] = m_SelectedPkgTable.convertRowIndexToModel(m_SelectedPkgTable.getSelectedRows()[i]);
        	}
        	onRemove(modelSelectedRows);
        }
        else if(object == m_AddButton)
        {
           onBrowse();
        }
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
         if ((m_Parent.getSelectedPackages().size() > 0) && (m_SelectedPkgTable.getSelectedRows().length > 0))
         {
              m_RemoveButton.setEnabled(true);
         }
         else
         {
              m_RemoveButton.setEnabled(false);
         }
    }

    void displayCurrentDriveFW()
    {
        //Collect drive information
        DriveInfo[] allDrives = m_SAInfo.getDriveInfos();
        Vector        driveInfos = new Vector();
        
        //since this method may be invoked several times from the refresh call, 
        //ensure this panel is clear 
    	m_CurrentFWInfoPanel.removeAll();
    	m_CurrentPackagePanel.removeAll();
    	
        //set the panel's preferred size to the what we want to display only
        m_CurrentFWInfoPanel.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT2));
        
        //add a layout manager to the current package panel (that is shown within
        //a scroll pane in the current fw info panel)
        m_CurrentPackagesLayout = new GroupLayout(m_CurrentPackagePanel);
        m_CurrentPackagePanel.setLayout(m_CurrentPackagesLayout);
        
        //add the current package panel within a scroll pane, in turn within the overall panel
        //for the current fw
        JScrollPane driveFWListScrollPane = new JScrollPane(m_CurrentPackagePanel);
        
        //instruct the scroll pane to change the size of the view port to the preferred height or width
        driveFWListScrollPane.setPreferredSize(new Dimension(PREFERRED_WIDTH,PREFERRED_HEIGHT));

        //set the label for for the current firmware info section
        m_CurrentFirmwareTitle.setLabelFor(driveFWListScrollPane);
        
        m_CurrentFWInfoPanel.add(driveFWListScrollPane, BorderLayout.CENTER);
    	
    	//create the gaps between the components and the container's borders automatically
    	m_CurrentPackagesLayout.setAutoCreateContainerGaps(true);
    	
        //put all of the drive objects in a vector to pass to the
        //utility method
        for (int drive = 0; drive < allDrives.length; drive++)
        {
        	 driveInfos.addElement(allDrives[drive]);
        }

        m_DriveFWInfoList =
              ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfos);
       
        // build up the group layout manager row by row
        
    	//horizontal group containing the fw info in one pane and the corresponding link in the other      
    	//for each sequential group, need to have a parallel group for each column
    	GroupLayout.SequentialGroup  horizontalGroup = m_CurrentPackagesLayout.createSequentialGroup();
    	GroupLayout.SequentialGroup  verticalGroup = m_CurrentPackagesLayout.createSequentialGroup();
    	
    	//create the parallel groups corresponding to each column that needs to be set up  
    	GroupLayout.ParallelGroup parallelVersionGroup = m_CurrentPackagesLayout.createParallelGroup();
    	horizontalGroup.addGroup(parallelVersionGroup);    
        GroupLayout.ParallelGroup parallelLinkGroup = m_CurrentPackagesLayout.createParallelGroup();
    	horizontalGroup.addGroup(parallelLinkGroup);
    	
    	//assign the horizontal and vertical groups to the layout manager for the current package panel
    	m_CurrentPackagesLayout.setHorizontalGroup(horizontalGroup);  
    	m_CurrentPackagesLayout.setVerticalGroup(verticalGroup);  
    	
    	//for each drive fw combo, add a label with the fw info along with a link button
    	//containing the corresponding link
    	String driveFWInfoBuffer = null;
    	
    	for (int i=0; i < m_DriveFWInfoList.length; i++){

    		//used by the link button's action listener below
    		DriveFWAttributes attributes = m_DriveFWInfoList[i];  
    		
    		//build the drive model and fw version string
    		driveFWInfoBuffer =
 	    		  MessageFormat.format(Resource.getString("PDFD_DRIVE_MODEL_AND_FW_VER"),
 	    				               attributes.getDriveModel(),
 	    				               attributes.getFWRevision());
    		//create a label for the firware info and associated drives
    		JLabel fwVersion = new JLabel(driveFWInfoBuffer.toString());
    		
    		//create a link button for each firmware info
        	HyperlinkButton linkButton = new HyperlinkButton(Resource.getString("ASSOCIATED_DRIVES_LINK_FW"));
 
        	//add an action listener to the link button
    		linkButton.addActionListener(new ActionListener(){
    			public void actionPerformed(ActionEvent action){
   			    	//create and show the associated drives dialog
    				AssociatedDrivesDialog associatedDrivesDialog =
    		            new AssociatedDrivesDialog(m_Parent, m_Facade, attributes);
    		            associatedDrivesDialog.setVisible(true);	     		      

    			}
    		});    		
    		
    		//add the firmware description (vendor and model and FW version) and link button
    		// to each one's corresponding parallel group
    		parallelVersionGroup.addComponent(fwVersion);
    		//add a gap with a preferred size of 50 pixels and maximum 200 pixels
    		parallelVersionGroup.addGap(0, PREFERRED_GAP, MAX_GAP);
    		parallelLinkGroup.addComponent(linkButton);
    		
    		//add the row by row components to the sequential vertical group 
    		verticalGroup.addGroup(
    				m_CurrentPackagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    				.addComponent(fwVersion)
    				.addComponent(linkButton));
    	}	
    }

    void onBrowse()
    {
         Cursor m_OriginalCursor = getCursor();
         DrivePackageFileChooser  m_PkgFileChooser = null;

         //Put in wait cursor while the file chooser is shown
         setCursor(new Cursor(Cursor.WAIT_CURSOR));

         m_PkgFileChooser = new DrivePackageFileChooser(m_Parent,
                                                        m_DriveFWInfoList, m_Facade);
         m_PkgFileChooser.setVisible(true);
         setCursor(m_OriginalCursor);
    }

    void refresh()
    {
    	 new RefreshFacadeTaskAdapter(m_Parent, m_Facade).start();
    }

    void addPackage(final DrivePackageWrapper packageToAdd){
         DrivePackageWrapper[] selectedPackages = null;

         m_Parent.addPackage(packageToAdd);

         selectedPackages = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
         m_Parent.getSelectedPackages().copyInto(selectedPackages);

         //Check to see that we did not pick up any files with the same filename
         m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(selectedPackages);

         //If we found multiple occurrences of the same filename, pull the packagefile
         //that contained that name and show means to get rid of it
         if (m_ItemsInConflict.length != 0)
         {
               //Grab the selected packages
               Vector selectedPackagesVector = m_Parent.getSelectedPackages();

               //Get both indexes of the first item and of the package that caused the conflict
               int indexOfAdded = selectedPackagesVector.indexOf(packageToAdd);
               int index = -1;
               for (int i=0; i < m_ItemsInConflict.length; i++)
               {
                    if (m_ItemsInConflict[i] != indexOfAdded)
                    {
                         index = m_ItemsInConflict[i];
                    }
               }
               final int indexOfExistingConflict = index;

               //grab the previously selected conflicting item and grab its information
               DrivePackageWrapper drivePackageWrapper = selectedPackages[indexOfExistingConflict];

               //put up a message box
               String fileConflictMsg = MessageFormat.format(Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"), drivePackageWrapper.getDriveModel(), drivePackageWrapper.getPackageName());
               MessageBox msgBox = new MessageBox(m_Parent,
                                                  Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
                                                  fileConflictMsg,
                                                  2,
                                                  7,
                                                  10)
               {
                    protected void closeWindow()
                    {
                         super.closeWindow();

                         //if yes was chosen, then get rid of the previously selected file
                         if (getResponse() == MessageBox.ID_OK)
                         {
                              m_Parent.getSelectedPackages().removeElementAt(indexOfExistingConflict);
                              setTableData();
                         }
                         else
                         //get rid of the file that was just added
                         {
                              m_Parent.getSelectedPackages().remove( packageToAdd );
                         }

                         //whichever the case, make sure the add button is enabled
                         //(since it may have been disabled)
                         m_AddButton.setEnabled(true);
                    }
               };

               msgBox.setVisible(true);

         }
         //Otherwise display the new file name and set the state of the
         //next button if necessary
         else
         {
              setTableData();
              m_Parent.setNextFinishButtonEnabled(true);
         }

         //Disable the Add button if we are at the specified maximum
         if (m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages)
         {
              m_AddButton.setEnabled(false);
         }
    }

    boolean shouldNextBeEnabled()
    {
         return (m_Parent.getSelectedPackages().size() > 0);
    }

    private void setTableData()
    {
        m_PackageDisplayedInfo =
                      new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];

        for (int i = 0; i < m_Parent.getSelectedPackages().size(); i++)
        {
             m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
             m_PackageDisplayedInfo[i].setInfo(
                   ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName());
        }
        m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
    }

    private void onRemove(int[] indices)
    {
        m_Parent.removePackages(indices);

        if (indices.length > 0)
        {
             //If first time through, after removing the packages, we should
             //enable the back button
             if (m_Parent.getIsFirstTime())
             {
                  m_Parent.setBackButtonEnabled(true);
             }

             //Enable the add button in case the maximum number of packages had been reached
             m_AddButton.setEnabled(true);
             setTableData();
             //Enable or disable finish given whether any packages even exist
             m_Parent.setNextFinishButtonEnabled(shouldNextBeEnabled());
        }
    }

    private class PackageTableModel extends SortEnabledTableModel
    {
        private String[]              m_ColumnHeadings;

        public static final int NUM_COLUMNS    = 1;
        public static final int PACKAGE_COLUMN = 0;

        public PackageTableModel()
        {
             setHeadings();
        }

        public PackageTableModel(Object[] tableData)
        {
             setHeadings();
             if(tableData != null)
             {
                 setData(Arrays.asList(tableData));
             }
        }

        public void setHeadings()
        {
             m_ColumnHeadings = new String[1];
             m_ColumnHeadings[0] = Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
        }

        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
             Object value = new Object();

             switch(columnNumber)
             {
                case PACKAGE_COLUMN:
                   value = ((PackageDisplayedInfo)tableEntry).getPackageColumn();
                   break;
                default:
                   value = new String("");
                   break;
             }

             return value;
        }

        public int getColumnCount()
        {
             return NUM_COLUMNS;
        }

        public String getColumnName(int column)
        {
             String columnName = "";

             if(column >= 0 && column < m_ColumnHeadings.length)
             {
                 columnName = m_ColumnHeadings[column];
             }

             return columnName;
        }
    }


    private class PackageDisplayedInfo
    {
         private String m_PackageColumn = "";
         private String m_PackageName = "";

         public PackageDisplayedInfo(){}

         public void setInfo(String packageName)
         {
              m_PackageName = packageName;

              //Set the package column
              m_PackageColumn = m_PackageName;
         }

         public String getPackageColumn()
         {
              return m_PackageColumn;
         }
    }

    private class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter
    {
    	 private StorageArrayFacade m_Facade;
         private ParallelDriveDownloadWizard m_Parent;
         
         RefreshFacadeTaskAdapter(ParallelDriveDownloadWizard parent, StorageArrayFacade facade)
         {
        	 super(parent, facade);
        	 m_Facade = facade;
        	 m_Parent = parent;
         }

    	 public void performOp() throws Exception
         {
    		 try{
    			 //give the controller time to start reporting the updating firmware revision 
	    	     //if the user opted to stop the download, in order to have the corresponding drive(s) removed 
    			 //from the refresh.
    			 Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);			      //ms
     	     }
     	     catch (InterruptedException e){
     	    	 //do nothing
     	     }  	     
            m_Facade.refresh();//get the corresponding fw revision information and storage array information
            m_SAInfo = m_Facade.getStorageArrayInfo();
            
         }

         public void passwordCancel()
         {
           m_Parent.close();
         }

         public void success()
         {
             //re-collect the current fw info along with the corresponding storage array information
        	 displayCurrentDriveFW();
 		     
 		     /**
       	      * If the user opted to stop the download, any partial pkgs that 
       	      * were selected from previous downloads must be removed from view
       	      */       	     	       	     
       	     if (m_Parent.getWasStopped()){
       	    	 m_Parent.getSelectedPackages().clear();
       	    	 setTableData();
       	     }
 		     
             //re-display the select card panel
             m_Parent.showSelectPackageCard();
         }

         public void handleException(Exception e)
         {
             m_Parent.close();
         }
    }
    
    private class DriveFirmwareInfoListSelectionModel extends
                                                      DefaultListSelectionModel
    {
         public boolean isSelectedIndex(int index0)
         {
              return false;
         }
    }
    
    
    GroupLayout m_CurrentPackagesLayout;
    JPanel m_CurrentPackagePanel = new JPanel();   
    JPanel m_CurrentFWInfoPanel = new JPanel(new BorderLayout());
    private JLabel m_CurrentFirmwareTitle;
  

}
