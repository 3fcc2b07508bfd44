package zaltevo.v1030api12.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1030api12.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This panel enables the user to select drives manually.  The user may select
 * raid levels in this wizard card.
 * 
 */
public class ManualDriveSelectionContentPanel extends ModelContentPanel 
        implements ActionListener, ListSelectionListener, TableModelListener, RAIDLevelChangeListener, UserInterfaceConstants
{
    //=====================
    // Constants
    //=====================
    /** Prefered height of the scrollable table view port */
    private final static int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
    
    /** Prefered width of the scrollable table view port */
    private final static int PREFERRED_TABLE_VIEWPORT_WIDTH = 260;
        
    /** Minimum column widths */
    private final static int MIN_COL_WIDTH = 30;

    //=====================
    // Instance Variables
    //=====================  
    /** The volume candidate card is working on */    
    protected VolumeCandidateInfo m_VolumeCandidate;
    
    /** The parent frame for managment operations */
    private Window                      m_Parent;
    
    /** Manager for the current storage array */
    private StorageArrayFacade          m_Facade;
    
    /** Immutable state storage for the current array */
    private StorageArrayInfo            m_StorageArrayInfo;
    
    /** RAID level of selected drives */
    private RAIDLevel                   m_RAIDLevel = new RAIDLevel(5);
    
    /** Add button adds the selected drives to the selected table */
    private JButton                     m_AddButton;
    
    /** Adds drives to the unassigned table */
    private JButton                     m_RemoveButton;
    
    /** Calculates the volume candidate from the selected drives */
    private JButton                     m_CalculateButton;
    
    /** List of unselected drives */   
    private SortEnabledJTable           m_UnselectedDrivesTable;
    
    /** List of selected drives */
    private SortEnabledJTable           m_SelectedDrivesTable;
        
    /** RAID capacity label */
    private JLabel                      m_RAIDCapacityLabel = new JLabel();


    /** Number of drives label */
    private JLabel                      m_NumberOfDrivesLabel = new JLabel();

    /** Enclosure loss protection caption label */
    private JLabel                      m_TrayLossLabel = new JLabel();
    
    /** Enclosure loss protection label */
    private JLabel                      m_TrayLossBooleanLabel = new JLabel(Resource.getString(
                            "NO_TRAY_LOSS_PROTECTION_STRING"), 
                            Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"), 
                            SwingConstants.LEFT);
        
    /** Text for label above unselected drives table */
    private JLabel                      m_UnselectedDrivesLabel;

    /** Text for the label above selected drives table */
    private JLabel                      m_SelectedDrivesLabel;
    
    /** Temporary string of the amount of volume capacity */
    private String                      m_VolumeCapacityString;
    
    /** True if we are adding or removing rows from a model */
    private boolean                     m_ModifyingModel = false;

        
    /** List of listeners wanting to know when user makes selections */
    private Vector                      m_SelectionListeners = new Vector(1);
    
    /** Actual drives available in the array */
    private DriveInfo[]                 m_AvailableDrives;
    
    /** Table model class with custom pair test for mirror volumes */
    private ManualDriveSelectionTableModel  m_UnselectedTableModel;
    
    /** Table model class with custom pair test for mirror volumes */
    private ManualDriveSelectionTableModel  m_SelectedTableModel;
    
    /** Raid level selection */
    private RAIDSelectionPanel          m_RaidSelectionPanel;
    
    /** Supported raid levels passed in by the client */
    private RAIDLevel[]                 m_SupportedRaidLevels;
    
    /** Physical drive type cached value */
    private int                         m_DriveType = -1;
    
    /** Override the default raid level with custom level */
    private boolean                     m_OverrideDefaultRAIDLevel = false;
    
    /** Custom RAID level */
    private RAIDLevel                   m_OverrideRAIDLevel = null;
    
    /** True if the message box for raid one dialog is showing */
    private boolean                     m_MessageBoxShowing = false;
    
    /** Explanation label */
    public JLabel     m_ExplanationLabel;

    FocusTraversalPolicy m_CardFocusTraversal;
    Container m_FocusCycleRoot;

    public ManualDriveSelectionContentPanel(StorageArrayFacade facade, 
            Window parent, 
            boolean isEditable, 
            Map model, 
            RAIDLevel[] raidLevels)
    {
        super(model, isEditable);
    
        m_Parent = parent;
        m_Facade = facade;
        m_SupportedRaidLevels = raidLevels;
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel unselectedPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel selectedPanel = new JPanel();
        int sortColumns[] = new int[2];
        boolean ascending[] = new boolean[2];
                
        sortColumns[0] = 0;
        sortColumns[1] = 1;
        ascending[0] = true;
        ascending[1] = true;
        
        //==========================================================
        //  BUILD THE COMPONENTS
        //==========================================================
        m_StorageArrayInfo      = m_Facade.getStorageArrayInfo();
        m_AvailableDrives       = m_StorageArrayInfo.getDriveInfos();        
        m_ExplanationLabel = new JLabel(Resource.getString("MANUAL_DRIVE_SELECTION_CARD_EXPLANATION"));
        m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRaidLevels, 2);
        
        // set default and factory recommened raid levels
        m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);
        // add RAID level change listener
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
        
        
        //  Create the table models
        m_UnselectedTableModel = 
            new ManualDriveSelectionTableModel(m_AvailableDrives);                
        
        m_SelectedTableModel = new ManualDriveSelectionTableModel();
        m_UnselectedTableModel.addTableModelListener(this);
        m_SelectedTableModel.addTableModelListener(this);
                
        //==========================================================
        //  BUILD THE PANEL
        //==========================================================
        setLayout(new GridBagLayout());
        setOpaque(false);               
        unselectedPanel.setLayout(new BoxLayout(unselectedPanel, BoxLayout.Y_AXIS));             
        m_UnselectedDrivesLabel = new 
            JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
        m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar(
                "VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC")); 
        unselectedPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));  
        m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
        m_UnselectedDrivesTable.setSortColumns(sortColumns, ascending);
        m_UnselectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        m_UnselectedDrivesTable.setShowHorizontalLines(true);
        m_UnselectedDrivesTable.setShowVerticalLines(false);
        m_UnselectedDrivesTable.setRowSelectionAllowed(false);
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize( new Dimension( PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT ) );
        m_UnselectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
        JScrollPane uScrollPane = new JScrollPane(m_UnselectedDrivesTable);
        uScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        unselectedPanel.add(uScrollPane);
        unselectedPanel.setOpaque(false);
                
        
        
        // create button panel
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setOpaque(false);
        m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);
        m_AddButton.addActionListener(this);
        m_RemoveButton = 
            new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.insets = new Insets(3,6,3,6);
        gbc2.weighty = .5;
        gbc2.anchor = GridBagConstraints.SOUTH;
        buttonPanel.add(m_AddButton, gbc2);
        gbc2.anchor = GridBagConstraints.NORTH;
        buttonPanel.add(m_RemoveButton, gbc2);
        
        
        
        // create selected drives panel
        selectedPanel.setLayout(new BoxLayout(selectedPanel, BoxLayout.Y_AXIS));
        m_SelectedDrivesLabel = new 
            JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar(
                "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC")); 
        selectedPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
        selectedPanel.setOpaque(false);
        m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
        m_SelectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        m_SelectedDrivesTable.setShowHorizontalLines(true);
        m_SelectedDrivesTable.setShowVerticalLines(false);
        m_SelectedDrivesTable.setRowSelectionAllowed(false);
        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class, new PairTableCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_SelectedDrivesTable.setPreferredScrollableViewportSize( 
                new Dimension( PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT ) );
        m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);
        
        // selecting in one table clears the selection of the other
        m_UnselectedDrivesTable.addFocusListener(new FocusAdapter()
        	{
        		public void focusGained(FocusEvent e)
        		{
        			m_UnselectedDrivesTable.setRowSelectionAllowed(true);
        			if(m_UnselectedDrivesTable.getSelectedRowCount() == 0
        			  && m_UnselectedTableModel.getRowCount() > 0)
        			{
        				m_UnselectedDrivesTable.setRowSelectionInterval(0,0);
        				m_SelectedDrivesTable.getSelectionModel().clearSelection();
        			}
        			else if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
        			{
        				m_SelectedDrivesTable.getSelectionModel().clearSelection();
        			}
        		}
        	});

        m_SelectedDrivesTable.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				m_SelectedDrivesTable.setRowSelectionAllowed(true);
	    		if(m_SelectedDrivesTable.getSelectedRowCount() == 0
	    		  && m_SelectedTableModel.getRowCount() > 0)
	    		{
	    			m_SelectedDrivesTable.setRowSelectionInterval(0,0);
	    			m_UnselectedDrivesTable.getSelectionModel().clearSelection();
	    		}
	    		else if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
	    		{
	    			m_UnselectedDrivesTable.getSelectionModel().clearSelection();
	    		}
			}
		});
    
        JScrollPane sScrollPane = new JScrollPane(m_SelectedDrivesTable);
        sScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        selectedPanel.add(sScrollPane);
        m_CalculateButton = 
            new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
        m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC")); 
        m_CalculateButton.addActionListener(this);
        m_CalculateButton.addFocusListener(
        		new FocusAdapter() 
    		{
    			public void focusGained(FocusEvent e)
    			{
    				clearSelectedRows();
    			}
    		});
        m_CalculateButton.setEnabled(false);

        // Set text of tray loss protection labels        
        m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        bottomPanel.add(m_TrayLossLabel);
        bottomPanel.add(Box.createHorizontalStrut(3));
        bottomPanel.add(m_TrayLossBooleanLabel);
        
        bottomPanel.setOpaque(false);
        
        
        GridBagConstraints gbcExplanation = new GridBagConstraints();
        gbcExplanation.gridx = 0;
        gbcExplanation.gridy = 0;
        gbcExplanation.gridwidth = GridBagConstraints.REMAINDER;
        gbcExplanation.gridheight = 1;
        gbcExplanation.weightx = 1.0;
        gbcExplanation.weighty = 0.0;
        gbcExplanation.insets = new Insets(0, 0, 12, 0);
        gbcExplanation.fill = GridBagConstraints.BOTH;
        
        add(m_ExplanationLabel, gbcExplanation);
        
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.BOTH;
        add(m_RaidSelectionPanel, gbc);
        
        // add unassiged drive table
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(unselectedPanel, gbc);
        
        // add button panel
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 0;
        gbc.weighty = 1;
        add(buttonPanel, gbc);
        
        // add selected panel
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        add(selectedPanel, gbc);
        
        // add calculate button and summary information
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = 3;
        gbc.gridx = 4;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(m_CalculateButton, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(m_RAIDCapacityLabel, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(m_NumberOfDrivesLabel, gbc);
        gbc.gridheight = GridBagConstraints.REMAINDER;
        add(bottomPanel, gbc);
        
        // Raid level responsible for initial focus, see getInitialFocusComponent()
        // in RAIDSelectionPanel.java
        setFocusedComponent(m_RaidSelectionPanel.getInitialFocusComponent());
        
        if (isFocusCycleRoot())
        {
           m_CardFocusTraversal = getFocusTraversalPolicy();
         	m_FocusCycleRoot = this;
        }
        else
        {
        	m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
        	m_FocusCycleRoot = m_Parent;
       }
   
        if (m_CardFocusTraversal!= null) {
        	m_FocusCycleRoot.setFocusTraversalPolicy(
              setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
        }
    }
    
    /**
     * Focus traversal that cycles through the drive tables and their buttons
     * and delegates everything else to the original policy.
     */
    private class CardTraversalPolicy 
    	extends FocusTraversalPolicy {
    
    	FocusTraversalPolicy original;
    	Container originalRoot;
    	public CardTraversalPolicy(Container originalRoot, 
    		FocusTraversalPolicy original) {
    	   this.original = original;
    	   this.originalRoot = originalRoot;
    	}

 		public Component getDefaultComponent(Container focusCycleRoot) {
             return original.getDefaultComponent(originalRoot);
         }
         
         public Component getFirstComponent(Container focusCycleRoot) {
             return original.getFirstComponent(originalRoot);
         }
         
         public Component getLastComponent(Container focusCycleRoot) {
             return original.getLastComponent(originalRoot);
         }
         
         public Component getInitialComponent(Window window) {
             return original.getInitialComponent(window);
         }

         public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        	 if (aComponent == m_UnselectedDrivesTable)
        	 {
        		 return m_AddButton;
        	 }
        	 else if (aComponent == m_AddButton)
        	 {
	            if (m_SelectedDrivesTable.getRowCount()>0)
	            {
	            	return m_SelectedDrivesTable;
	            }
	            else
	            {
	            	return m_UnselectedDrivesTable;
	            }
        	 }
        	 else if (aComponent == m_SelectedDrivesTable)
        	 {
        		 return m_RemoveButton;
        	 }
        	 else if (aComponent == m_RemoveButton)
        	 {
        		 if (m_CalculateButton.isEnabled())
        		 {
        			 return m_CalculateButton;            		
        		 }
        		 else
        		 {
        			 return m_UnselectedDrivesTable;
        		 }
        	 }
        	 else
        	 {
        		 return original.getComponentAfter(originalRoot, aComponent);
        	 }
         }
         
         public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
             return original.getComponentBefore(originalRoot, aComponent);
         }
    }
    
    private FocusTraversalPolicy setTraversalOrder(Container focusCycleRoot, FocusTraversalPolicy traverseOrder) {
    	
    	return new CardTraversalPolicy(focusCycleRoot, traverseOrder);

    }
    
    /**
     * Gets the number of selected drives
     * @return the number of selected drives
     */
    private int getNumberOfSelectedDrives()
    {
        return (m_SelectedTableModel.getRowCount());
    }


    public void removeExplanationLabel()
    {
    	remove(m_ExplanationLabel);
    }
    
	public void setInitialFocus() {

    	m_RaidSelectionPanel.setInitialFocus();
	}
    
    /** 
     * Gets the result of the manual drive selection
     * 
     * @return the result of the manual drive selection
     */
    VolumeCandidateInfo getVolumeCandidateInfo()
    {
        return m_VolumeCandidate;
    }
    
    /**
     * Sets the users selected drives
     * @param driveList - list of user defined drives
     */
    void setUserDefinedDrives(DriveInfo[] driveList)
    {
        // add selected drives first then unselected
        m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel(
                            m_Facade.getStorageArrayInfo(),
                            driveList);
        
        m_RaidSelectionPanel.setForceRaidLevel(m_RAIDLevel);  
        
        if (driveList == null || driveList.length == 0)
        {
           return;
        }

        m_SelectedTableModel.clear();
        m_SelectedTableModel.addRows(driveList);

        for (int counter = 0; counter < driveList.length; counter++)
        {
            m_UnselectedTableModel.removeRow(
                       m_UnselectedTableModel.getRowForObject(driveList[counter]));
        }
    }
    
    //===========================
    // RAIDLevelChangeListener
    //===========================
    /** 
     * Applies a RAID level chosen in the selection panel, asking for
     * confirmation when switching to RAID 1 with an odd number of selected drives.
     * 
     * @param event the notes raid level has changed.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent event)
    {
        final RAIDLevel        newRAIDLevel = event.getRAIDLevel();
	    // if selected drives is uneven and the selected raid level is 
	    // RAID 1 we prompt the user with a warning before changing it
        raidValueChanged(newRAIDLevel);

        if (getNumberOfSelectedDrives() % 2 != 0 && 
                m_RAIDLevel.getValue() != newRAIDLevel.getValue() && 
                newRAIDLevel.getValue() == 1 && !m_MessageBoxShowing)
        {
            // set text in the text areas in the dialog
            MessagePanel messagePanel =
                new MessagePanel(Resource.getString("CHANGE_TO_RAID_ONE"),
                                    Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE"), 
                                    2, 
                                    3, 
                                    false);

            // set the default to ok 
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            m_MessageBoxShowing = true;

            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    // grab the response from panel source and do as they ask
                    DialogPanel source = (DialogPanel)event.getSource();
                    m_MessageBoxShowing = false;
                    if (source.getResponse().equals(DialogPanel.OK_LABEL))
                    {
                        // they say change it so we change the drive pairings
                        // and change the raid level
                        setRAIDLevel(newRAIDLevel);
                    }
                    else
                    {
                        // reset the raid level to it's previous value
                        m_RaidSelectionPanel.setRaidLevel(m_RAIDLevel);
                    }
                }
            });
            
            messagePanel.setVisible(true);	
            messagePanel.showDialog(m_Parent, true);
        }
        else
        {
            // change raid level
            setRAIDLevel(newRAIDLevel);
            fireValidityChanged(false);
        }
    }


    /**
     * If a raid level is overridden by the corresponding RAIDSelectionPanel,
     * the selection change has to be propagated to this class
     *
     * @param  newLevel  RAID level that may or may not replace the currently
     *                   selected raid level
     */
    public void overrideDefaultRAIDLevel(RAIDLevel newLevel)
    {
        if (m_OverrideRAIDLevel != null)
        {
            if (newLevel.getValue() == m_OverrideRAIDLevel.getValue())
            {
                if (newLevel.getValue() == m_RAIDLevel.getValue())
                {
                    return;
                }

            }
        }

        m_OverrideDefaultRAIDLevel  = true;
        m_OverrideRAIDLevel         = newLevel;
        updateDriveList(m_DriveType);
    }
    
    /**
     * Adds a listener to call when the user has made a selection in the model. 
     * 
     * @param listener the listener to add
     */
    public void addListSelectionListener(ListSelectionListener listener)
    {
        if (m_SelectionListeners.contains(listener))
        {
            return;
        }
        
        m_SelectionListeners.addElement(listener);
    }


    //===========================
    // ListSelectionListener 
    //===========================
    /**
     * Enables the add button when the unselected table view has drives selected.
     * 
     * @param event The list event.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        int previousDriveType = -1;
        boolean allSelectedAreSameType = true;
        
        if(event.getValueIsAdjusting())
        {
            return;
        }
        
        // disable add button until the selection has been checked
        m_AddButton.setEnabled(false);
        
        if (m_UnselectedDrivesTable.getSelectedRowCount() > 0) 
        {
            Object[] selectedDrives = m_UnselectedDrivesTable.getSelectedObjects();
            
            if (m_SelectedTableModel.getDriveCount() > 0)
            {
                previousDriveType = 
                    m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
            }
            else
            {
                previousDriveType = 
                    ((DriveInfo)selectedDrives[0]).getPhyDriveType().getValue();
            }
                
            for (int index = 0; index < selectedDrives.length; index++)
            {
                // no mixing
                if (((DriveInfo)selectedDrives[index]).getPhyDriveType().getValue() != 
                        previousDriveType)
                {
                    allSelectedAreSameType = false;
                    break;
                }
            }

            if (m_RAIDLevel.getValue() == 1)
            {
                if (m_UnselectedDrivesTable.getSelectedRowCount() == 1 ||
                    m_UnselectedDrivesTable.getSelectedRowCount() == 2)
                {
                    m_AddButton.setEnabled(allSelectedAreSameType);               
                }
            }
            else if (m_UnselectedDrivesTable.getSelectedRowCount() >= 1)
            {
                m_AddButton.setEnabled(allSelectedAreSameType);   
            }
        }
        
        if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
        {
            m_RemoveButton.setEnabled(true);
        }
        else
        {
            m_RemoveButton.setEnabled(false);
        }
    }
    
    //=========================
    // TableModelListener 
    //=========================
    /** 
     * Clear selection  and set to invalid when their is a change to the table model
     * 
     * @param event TableModelEvent
     */
    public void tableChanged(TableModelEvent event)
    {        
        ManualDriveSelectionTableModel model = 
                                (ManualDriveSelectionTableModel)event.getSource();

        //
        // We are only interrested when the selected table changes.
        //
        if (model == m_UnselectedTableModel)
        {
            return;
        }
        
        // get rid of the summary information when a table model gets changed
        updateVolumeCandidate(null);
        m_CalculateButton.setEnabled(false);
        
        // check if the availible tray is greater than zero
        if (model.getRowCount() > 0)
        {
            // RAID level 1000 never allows a calculation
            if (m_RAIDLevel.getValue() == 1000)
            {
                m_CalculateButton.setEnabled(false);
            }
            // RAID 1 must not have a partial pair
            else if (m_RAIDLevel.getValue() == 1 && 
                      !model.hasPartialPair())
            {
                m_CalculateButton.setEnabled(true);
            }
            // RAID 0 needs at least one drive, RAID 3 and RAID 5 need 3, RAID 6 needs 5
            else if (m_RAIDLevel.getValue() == 0 ||
                     (m_RAIDLevel.getValue() == 3 && 
                      model.getRowCount() >= 3) ||
                     (m_RAIDLevel.getValue() == 5 && 
                      model.getRowCount() >= 3) ||
                     (m_RAIDLevel.getValue() == 6 && 
                     model.getRowCount() >= 5))
            {
                // can't have any orphaned pairs.
                m_CalculateButton.setEnabled(!m_SelectedTableModel.hasPartialPair());
            }
        }
    }   
    
    
    /**
     * Stops listening to the user when they make selections in the list.
     * 
     * @param listener the listener to remove
     */
    public void removeListSelectionListener(ListSelectionListener listener)
    {
        m_SelectionListeners.removeElement(listener);
    }
    
    //===========================
    // ActionListener methods
    //===========================
    /**
     * Handles the add, remove and calculate buttons.
     * 
     * @param event The action event.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object[] objectRows = null;

        // move the selected rows from the unassigned drive table to the selected
        // drive table
        if (event.getSource() == m_AddButton)
        {
            // grab the selected drivenodes
            objectRows = m_UnselectedDrivesTable.getSelectedObjects();
            
            // remove the selected row from the unselected drives table, then adds them
            // to the selected drives table
            m_UnselectedTableModel.removeRows(m_UnselectedDrivesTable.getSelectedRows());
            m_SelectedTableModel.addRows(objectRows);    
        }
        // move the rows from the selected panel then to the unassigned drives panel
        else if (event.getSource() == m_RemoveButton)
        {
            objectRows = m_SelectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.removeRows(m_SelectedDrivesTable.getSelectedRows());
            m_UnselectedTableModel.addRows(objectRows);   
            m_UnselectedDrivesTable.performSort(); 
        }
        // calculate the volume candidate for the selected drives
        else if (event.getSource() == m_CalculateButton)
        {
            boolean drivesOkay = true;
    
            DriveInfo[] selectedDrives = m_SelectedTableModel.getDrives();
            if(selectedDrives.length > 1)
            {
                drivesOkay = SamUtilities.checkDriveAcceptableRange(selectedDrives);
            }            
    
            // Prompt a warning message, if the capacity of selected drives exceed 
            // allowable range.  Else continue execution path to fetch volume candidate.
            if(!drivesOkay)
            {
                // set text in the text areas in the dialog
                final MessagePanel messagePanel =
                    new MessagePanel(Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
                                              Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"), 
                                              3, 
                                              3, 
                                              false);
    
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        // Get the volume candidate based on the drives user selected
                        new GetVolumeCandidateTask (m_Parent, m_SelectedTableModel.getDrives()).start();
                    }
                });
        
                messagePanel.setVisible(true);    
                messagePanel.showDialog(m_Parent, true);  
    
            }
            else
            {
                // Get the volume candidate based on the drives user selected
                new GetVolumeCandidateTask (m_Parent, m_SelectedTableModel.getDrives()).start();
            }
        }
    }

    //===========================
    // ModelContentPanel Methods
    //===========================
    /**
     * Refresh the model
     */
    public void refresh()
    {
        // if their is a valid phsiyacl drive type in the model then lets 
        // add the type
        if (getModel().get("Physical Drive Type") != null)
        {
            // is their a change from what is pased in to the one we have 
            // cached
            int currentDriveType = ((PhysicalDriveType)getModel().get(
                    "Physical Drive Type")).getValue();
            if (currentDriveType != m_DriveType)
            {
                // cache the new type and rebuild the drive list
                m_DriveType = currentDriveType;
                updateDriveList(m_DriveType);
            }
        }
        m_RaidSelectionPanel.getInitialFocusComponent().requestFocus();
    }
    
    
    /**
     * Stores the current volume candidate in the model.
     * @param change True if the model has been changed.
     */
    public boolean updateModel(boolean change)
    {
        getModel().put("Volume Candidate", m_VolumeCandidate);
        return (true);
    }


    /**
     * Returns true if the user has made a volume candidate.
     * 
     * @return true if user has made a volume candidate with enough nodes for
     * the raid level.
     */
    public boolean isDataValid()
    {
        if (m_VolumeCandidate != null)
        {
            return(true);
        }
        else
        {
            return(false);
        }
    }

    /** 
     * Sets the raid level. 
     * 
     * @param newRAIDLevel the new raid level.
     */
    void setNewRaidLevel(RAIDLevel newRAIDLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(newRAIDLevel);
    }

    
    /** 
     * Get the current raid level for the selected drives. 
     * 
     * @return the RAID level.
     */
    RAIDLevel getRAIDLevel()
    {
        return (m_RAIDLevel);
    }
    
    /** 
     * Update the drive list so it only includes the drives to display
     * are those of the selected type.

     * @param phyDriveType has the type of drive we want to view
     */
    public void updateDriveList(int phyDriveType)
    {
        ArrayList filteredDriveList = new ArrayList();
        ArrayList typedDrives = new ArrayList();

        // update our cache of the stroage array info
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        // Get all the available drives from the storage array
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();
        
        // only add drives without in an assignged state
        for (int counter = 0; counter < m_AvailableDrives.length; counter++)
        {
            // make sure node is not failed and has not been assigned to a volume 
            // group then add it to the list of unassigned drive nodes
            if (m_AvailableDrives[counter].getStatus().getValue() != 6 &&
                    m_AvailableDrives[counter].getAvailable() &&
                	m_AvailableDrives[counter].getLocationInfo().getTrayInfo() != null)
            {        	
                filteredDriveList.add(m_AvailableDrives[counter]);
            }
        }
        
        
        // resize the AvailableDrives array to match the filteredDriveList
        m_AvailableDrives = new DriveInfo[filteredDriveList.size()];
        filteredDriveList.toArray(m_AvailableDrives);
        
        // is their a drive type to filter on?
        if (phyDriveType != 0)
        {
            // only add drives without in an assignged state
            for (int counter = 0; counter < m_AvailableDrives.length; counter++)
            {
                // make sure node is the correct physical drive type then 
                // add it to the list of unassigned drive nodes
                if (m_AvailableDrives[counter].getPhyDriveType().getValue() == 
                        phyDriveType)
                {        	
                    typedDrives.add(m_AvailableDrives[counter]);
                }
            }

            m_AvailableDrives = new DriveInfo[typedDrives.size()];
            typedDrives.toArray(m_AvailableDrives);
        }

        
        // fills unselected table model with the available drives
        if (m_UnselectedTableModel != null)
        {        
            // Set the data in a table
            m_UnselectedTableModel.setData(Arrays.asList(m_AvailableDrives));
            m_UnselectedDrivesTable.performSort();
        
            // clear the selected table model
            m_SelectedTableModel.clear();    
        }
        
        // reset initial raid level
        if (m_OverrideDefaultRAIDLevel)
        {
            setNewRaidLevel(m_OverrideRAIDLevel);
        }
        else
        {
            m_RAIDLevel = 
                m_RaidSelectionPanel.getDefaultRaidLevel(
                m_Facade.getStorageArrayInfo(),
                m_AvailableDrives);
        
            setNewRaidLevel(m_RAIDLevel);
        }
    }
    
   
    /**
     * Clears the selection in both tables.
     */
    protected void clearSelectedRows()
    {
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();       
    }  
    
    /**
     * Uptates the volume candiate being worked on.
     * 
     * @param volCand the new volume candidate.
     */
    protected void updateVolumeCandidate(VolumeCandidateInfo volCand)
    {
        m_VolumeCandidate = volCand;
        Object[] args = new Object[2];
        
        // did we get a volume candidate from the storage array
        if (m_VolumeCandidate != null)
        {
            m_VolumeCapacityString = new DisplayCapacity().format(
                                         m_VolumeCandidate.getRawSize());
                                         
            // update labels
            args[0] = new Integer(m_RAIDLevel.getValue());
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString(
                        "RAID_CAPACITY_STRING"), args));
            
            args[0] = new Integer((m_VolumeCandidate.getDriveInfos()).length);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString(
                        "DRIVE_COUNT_STRING"), args));
                        
            if (m_VolumeCandidate.getTrayLossProtection())
            {
                m_TrayLossBooleanLabel.setText(Resource.getString(
                        "TRAY_LOSS_PROTECTION_STRING"));

                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(
                        "TRAY_LOSS_PROTECTION_ICON"));
            }
            else
            {
                if (m_RAIDLevel.getValue() == 0)
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString(
                            "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
                }
                else
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString(
                            "NO_TRAY_LOSS_PROTECTION_STRING"));
                }
                
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(
                        "NO_TRAY_LOSS_PROTECTION_ICON"));
            }
            
            setSummaryEnabled(true);
        }
        // we do not have a volume candidate
        else
        {
            // show an empty capacity
            m_VolumeCapacityString = new DisplayCapacity().format(0L);

            // update labels
            args[0] = new Integer(m_RAIDLevel.getValue());
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString(
                        "RAID_CAPACITY_STRING"), args));
            
            args[0] = new Integer(0);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString(
                        "DRIVE_COUNT_STRING"), args));
            
            // set the view of the tray loss protection   
            if (m_RAIDLevel.getValue() == 0)
            {
                m_TrayLossBooleanLabel.setText(Resource.getString(
                        "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
            }
            else
            {
                m_TrayLossBooleanLabel.setText(Resource.getString(
                        "NO_TRAY_LOSS_PROTECTION_STRING"));
            }
    
            m_TrayLossBooleanLabel.setIcon(Resource.getIcon(
                    "NO_TRAY_LOSS_PROTECTION_ICON"));

            setSummaryEnabled(false);
        }
        // notify selection listeners
        fireListSelectionEvent();
    }       
    
    /**
     * Creates a panel to house the specified component. 
     * 
     * @param component the component to stick in the panel.
     * @return The panel with the component and the glue.
     */
    private JPanel createLeftAdjustPanel(Component component)
    {
        JPanel result = new JPanel();
        result.setOpaque(false);
        
        result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
        result.add(component);
        result.add(Box.createHorizontalGlue());
        
        return (result);
    }
    
    
    /**
     * Enables the calculate button when the number of selected drives
     * fits the given raid level.
     * 
     * @param level That the raid level has changed to.
     */
    public void raidValueChanged(RAIDLevel level)
    {
        // disable calculate button
        m_CalculateButton.setEnabled(false);
        
        // RAID level 1000 never allows a calculation
        if (level.getValue() == 1000)
        {
            m_CalculateButton.setEnabled(false);
        }
        // RAID 0 must be >= 1 drives
        else if ((level.getValue() == 0 && 
                 m_SelectedTableModel.getRowCount() >= 1) ||
                
                // RAID 1 must be >= 2 drives
                (level.getValue() == 1 &&
                 m_SelectedTableModel.getRowCount() >= 2) ||
                 
                // RAID 5 must be >= 3, RAID 3 must be >= 3, aka 3 is the minimum
                ((level.getValue() == 3 ||
                 level.getValue() == 5) &&
                 m_SelectedTableModel.getRowCount() >= 3) ||
                
                // RAID 6 must be >= 5 drives
                (level.getValue() == 6 &&
                 m_SelectedTableModel.getRowCount() >= 5))
        {
            // allow calculation only when row count and raid level is valid
            m_CalculateButton.setEnabled(true);
        }
    } 

    /**
     * Sets the raid level and updates the selected drives table and labels
     * 
     * @param newRAIDLevel the new raid level to use
     */
    private void setRAIDLevel(RAIDLevel newRAIDLevel)
    {
	    Object[] args = new Object[2];
		    
        // move selected to unassigned so we don't loose
        // any rows selected before we update pairings
        if (newRAIDLevel.getValue() == 1)
    	{
    	    // sort unassigned drives because an even number is desired
    	    // and sort will give us our best calculation
    	    
    	      //if something is already seleted lets keep it, else we sort
    	      if(m_RAIDLevel.getValue() != 1)
    	      {
                    m_UnselectedDrivesTable.performSort();    	    	        	            	          
    	      }
    	} 
        else if (m_RAIDLevel.getValue() == 1)
        {
            DriveInfo[] selectedDrives = m_SelectedTableModel.getDrives();
            m_SelectedTableModel.clear();
            
            if (selectedDrives != null && selectedDrives.length > 0)
            {
                m_SelectedTableModel.enablePairing(false);                
                m_SelectedTableModel.addRows(selectedDrives);
            }
            
            // we need to make sure we clean out the records selected with out 
            // formally seleting the calculate button
            raidValueChanged(newRAIDLevel);
        }
            
	    // update RAID level
	    m_RAIDLevel = newRAIDLevel;
	
	    // update labels
        args[0] = new Integer(m_RAIDLevel.getValue());
        args[1] = m_VolumeCapacityString;
        
        // RAID 1 shows the selected drives as pairs
    	if(m_RAIDLevel.getValue() == 1)
    	{
            m_SelectedDrivesLabel.setText(Resource.getString(
        			    "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
            m_SelectedDrivesTable.setShowHorizontalLines(true);
    	    m_SelectedTableModel.enablePairing(true);
    	}
    	else
    	{
            m_SelectedDrivesLabel.setText(Resource.getString(
        			    "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            m_SelectedDrivesTable.setShowHorizontalLines(true);
    	    m_SelectedTableModel.enablePairing(false);    	    
    	}
        
        m_RAIDCapacityLabel.setText(MessageFormat.format(
                           Resource.getString("RAID_CAPACITY_STRING"), args));
				    
	    // reset volume candidate to null because the raid level changed
	    updateVolumeCandidate(null);

        //Enable or disable the add button
        valueChanged(new ListSelectionEvent(this, 0, 0, false));

        // Update the text of pairs drives based on the raid level.
        m_SelectedTableModel.fireTableDataChanged();

    }
    
    /**
     * Notifies all listeners the selected values has changed in the list.
     */
    private void fireListSelectionEvent()
    {
        if (m_ModifyingModel)
        {
            return;
        }
        
        ListSelectionEvent event = new ListSelectionEvent(this, 0, 0, false);
        for (int counter = 0; counter < m_SelectionListeners.size(); counter++)
        {
            ((ListSelectionListener)m_SelectionListeners.elementAt(
                        counter)).valueChanged(event);
        }
    }
    
    /**
     * Enables or disables the summary panel of raid volume stuff.
     * 
     * @param isEnabled True if enabled.
     */
    private void setSummaryEnabled(boolean isEnabled)
    {
        m_RAIDCapacityLabel.setEnabled(isEnabled);
        m_NumberOfDrivesLabel.setEnabled(isEnabled);
        m_TrayLossLabel.setEnabled(isEnabled);
        m_TrayLossBooleanLabel.setEnabled(isEnabled);
    }
    
    /**
     * This class centers the text of column 4 and right aligns the others
     */
    public class ManualDriveCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Returns the component used to draw the cell.
         *
         * @param t  the <code>JTable</code>
         * @param o  the value to assign to the <code>Component</code>
         * @param s  true if the cell is selected
         * @param f  true if the cell has the focus
         * @param r  the row index of the cell being drawn.  When 
         *		dealing with Table headers, row &lt; 0.
         * @param c  the column index of the cell being drawn
         * @return the <code>Component</code> used to draw the cell
         */
        public Component getTableCellRendererComponent(JTable t, Object o, boolean s, boolean f,
                                                           int r, int c)
        {
            // Column 4 is centered
            if (c == 4)
            {
                setHorizontalAlignment(SwingConstants.CENTER);   
            }

            // All other colums are not
            else
            {
                setHorizontalAlignment(SwingConstants.RIGHT);           
            }
            
            return (super.getTableCellRendererComponent(t, o, s, f, r, c));       
        }  
    }
    
    protected class GetVolumeCandidateTask extends BackgroundTaskAdapter
    {        
        /** Candidates being offered to the user */
        VolumeCandidateInfo[]    m_Candidates;
        
        /** Selected drives */
        DriveInfo[]              m_Drives;
        
        GetVolumeCandidateTask(java.awt.Window parent, DriveInfo[] drives) 
        {
            super(parent, m_Facade);
            
            m_Drives = drives;
            
            // Driveinfo[] are array of alternating pairs,
            // re-order the list here
            if(ManualDriveSelectionContentPanel.this.getRAIDLevel().getValue() == 1)
            {
                m_Drives = new DriveInfo[drives.length];
                int j=0;
                
                for(int i=0; i<drives.length; i+=2)
                {
                    m_Drives[j++] = drives[i];
                }
                
                for(int i=1; i<drives.length; i+=2)
                {
                    m_Drives[j++] = drives[i];
                }
            }
        }
        
        public void passwordCancel()
        {
            //
            // Close dialog when cancel is pushed on password request
            //
            m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
        }
        
        /**
         * Performs the management operation after asking the user for the password (if necessary).
         *
         * @throws ManagementOperationFailedException
         */
        public void performOp() throws ManagementOperationFailedException
        {
            // Get the volume candidate based on the drives user selected
            m_Candidates = m_Facade.getVolumeCandidatesBySelectedDrives(
                    m_Drives,
                    ManualDriveSelectionContentPanel.this.getRAIDLevel(),
                    ManualDriveSelectionContentPanel.this.m_StorageArrayInfo);            
        }
        
        /** 
         * Performs actions that occur on a successful operation 
         */
        public void success()
        {
            if(m_Candidates.length == 0)
            {
                MessagePanel messagePanel =
                    new MessagePanel(
                            Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
                            Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
                            4,
                            3,
                            false);
                  
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);    
                messagePanel.showDialog(m_Parent, true);
            }
            else
            {
                //
                // Only interested in the first returned candidate
                //
                updateVolumeCandidate( m_Candidates[ 0 ] );
            }

            fireValidityChanged( ManualDriveSelectionContentPanel.this.isDataValid());            
        }
        
    }

}
