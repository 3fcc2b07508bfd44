package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo.VOLUME_GROUP_TYPE;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel allows the user to select the free space on which the repository
 * volume is to be created.
 */

public class RVMSelectRepositoryPanel extends JPanel implements ActionListener,
        BackgroundTaskComplete, ListSelectionListener {

    private static final int VISIBLE_ROW_COUNT = 4;

    private VolumeCandidateInfo m_VolumeCandidate;

    private boolean m_ExcludeRaidZero = true;

    /* This flag is true if there is free extent. */
    private boolean m_FreeExtentExists = false;

    /* This flag is true if there is unconfigured capacity. */
    private boolean m_IsUnconfiguredCapacityExists = false;

    /* This flag is true if a new volume group/disk pool should be created to hold the repository. */
    private boolean m_NewVolumeGroupNeeded;
    
    /* Stores the type of repository storage we should be created if unconfigured capacity is selected */
    private VOLUME_GROUP_TYPE m_NewRepositoryStorageType;

    /* Reference to parent window needed to create error dialogs */
    private Window m_Parent;

    /* Display while background activity is in process */
    private BusyWindow m_BusyWindow;

    /* Radio button when Create remote volume mirror must be created on unconfigured capacity. */
    private JRadioButton m_UnConfiguredRadioButton = new JRadioButton();

    /* Radio button when Create remote volume mirror is not creating on unconfigured capacity. */
    private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();     

    /* Radio button for user to request that a new legacy volume group be created */
    private JRadioButton m_NewVolGroupOption = new JRadioButton();

    /* Radio button for user to request that a new disk pool be created */
    private JRadioButton m_NewDiskPoolOption = new JRadioButton();

    /* Table that shows all the available free space selected for activate RVM wizard */
    private ObjectJTable m_ExistingVolGroupOrDiskPoolTable = new ObjectJTable();

    /* Check box to show only PI, capable free space */
    private JCheckBox m_ShowPIOnlyOption = new JCheckBox();

    /* Volume candidates that represent free space */
    private VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos;

    /* All Volume candidates that represent free space */
    private VolumeCandidateInfo[] m_AllFreeExtentVolumeCandidateInfos;

    private double m_MinimumVolumeSize = 0.0;

    private ChangeListener m_ChangeListener;

    private StorageArrayFacade m_Facade;

    private VolumeCandidateTableModel m_VolumeCandidateTableModel;

    /* Flag that indicates that disk pooling is supported */
    private boolean m_IsDiskPoolSupported;


    /**
     * Creates a new instance of RVMSelectRepositoryPanel
     * 
     * @param parent
     * Reference to the parent window
     * 
     * @param facade
     * Reference to the array we're operating on
     * 
     * @param excludeRaidZero
     * If true, selected free space must provide protection
     */
    public RVMSelectRepositoryPanel (Window parent, StorageArrayFacade facade, boolean excludeRaidZero) {
        m_Parent = parent;
        m_Facade = facade;
        m_ExcludeRaidZero = excludeRaidZero;
        m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
        m_AllFreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
        
        m_IsDiskPoolSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_DISK_POOLS);

        initializeComponents();
        updateExistingPoolsAndDisks();
    }

    /**
     * Checks whether all the data are available to perform the incoming
     * operation, as defined by the user's selections. If all data are valid, the
     * "Next" button is enabled; otherwise, it is disabled.
     */
    public boolean isDataValid(){
        if (!m_UnConfiguredRadioButton.isSelected()) {
            // configured was selected, so disable next button if nothing is
            // selected or if the table is empty.
            
            return ((m_ExistingVolGroupOrDiskPoolTable.getRowCount() > 0) && 
                    (m_ExistingVolGroupOrDiskPoolTable.getSelectedRowCount() > 0));
        } 
        return m_UnConfiguredRadioButton.isEnabled();
    }

    /** Indicate whether a new volume group should be created to hold the repository */
    public void setNewVolumeGroupNeeded(boolean flag) {
        this.m_NewVolumeGroupNeeded = flag;
    }


    /**
     * Indicates whether a new volume group should be created to hold the
     * repository.
     * 
     * @return true if volume group is to be created.
     */
    public boolean isNewVolumeGroup() {
        return this.m_NewVolumeGroupNeeded;
    }

    /**
     * Set the selected volume candidate.
     * 
     * @param volume
     * The selected volume candidate.
     */
    public void setVolumeCandidate(VolumeCandidateInfo volume){
        this.m_VolumeCandidate = volume;
    }

    /**
     * Return the selected volume candidate.
     * 
     * @return Selected volume candidate
     */
    public VolumeCandidateInfo getVolumeCandidate() {
        return this.m_VolumeCandidate;
    }

    /**
     * Set the minimum volume size.
     * 
     * @param size 
     * The minimum volume size.
     */
    public void setMinimumVolumeSize(double size){
        this.m_MinimumVolumeSize = size;
    }

    /**
     * Returns true if there are any free extents which can be used                                                  
     * for creating the repository volume. 
     */
    public boolean isFreeExtentExists() {
        return this.m_FreeExtentExists;
    }
    
    
    /**
     * Returns true if there is any unconfigured capacity available that can
     * be used to create a repository volume.
     */
    public boolean getUnconfiguredCapacityPresent() {
        return m_IsUnconfiguredCapacityExists;
    }


    /**
     * Called when the radio buttons or checkboxes are selected.
     * 
     * @param event 
     * The event causing the action.
     */
    public void actionPerformed (ActionEvent event) {

        Object object = event.getSource();

        if (object == m_FreeCapacityRadioButton) {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(true);
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            m_ShowPIOnlyOption.setEnabled(true);
            setUnconfiguredCapacitySelectionMode(false);
        } else if(object == m_ShowPIOnlyOption) {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(true);
            setUnconfiguredCapacitySelectionMode(false);
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            updateExistingPoolsAndDisks();
        } else if(object == m_UnConfiguredRadioButton) {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(false);
            m_ShowPIOnlyOption.setEnabled(false);                
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            setVolumeCandidate(null);
            setUnconfiguredCapacitySelectionMode(true);
        } else if(object == m_NewVolGroupOption) {
            m_NewRepositoryStorageType = VOLUME_GROUP_TYPE.LEGACY;
        } else if(object == m_NewDiskPoolOption) {
            m_NewRepositoryStorageType = VOLUME_GROUP_TYPE.DISK_POOL;
        }

        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }

    
    public VOLUME_GROUP_TYPE getNewRepositoryStorageType() {
        return m_NewRepositoryStorageType;
    }

    
    /**
     * Populates the Free Extent Volume Candidate list.
     */
    public void populateFreeExtentList() {
        // Start a task to populate the free-space table
        showBusyWindow(true);
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                
                m_FreeExtentVolumeCandidateInfos =
                    VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1),
                            m_Facade, false);
                
                // Mark what is available pre-filtering
                m_AllFreeExtentVolumeCandidateInfos = m_FreeExtentVolumeCandidateInfos;
            }
        }.start();
    }
    

    /**
     * Retrieves free extent that are capable of supporting PI
     */
    public void populateOnlyPiFreeExtentList() {
        // Start a task to populate the free-space table
        showBusyWindow(true);
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                
                m_AllFreeExtentVolumeCandidateInfos =
                    VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1),
                            m_Facade, false);

                // filter out the none PI candidates
                m_FreeExtentVolumeCandidateInfos =
                    VolumeUtils.getPiCapableFreeExtentVolumeCandidates(m_AllFreeExtentVolumeCandidateInfos,
                            m_Facade);
            }
        }.start();
    }

    /**
     * Called when the get Free Extent Volume Candidate list operation is
     * performed as a thread. When the thread completes, this method will be
     * called.
     */
    public void done() {
        showBusyWindow(false);

        m_VolumeCandidateTableModel.clear();
        
        for (int i = 0; i < m_FreeExtentVolumeCandidateInfos.length; i++) {
            // If they don't want to view raid 0
            boolean hideRaid0 = (this.m_ExcludeRaidZero == true);
            // Is the volume group RAID 0?
            boolean isRaid0 = hideRaid0 && m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().getVolumeGroupInfo().
                    getRaidLevel().getValue() == 0;
            // Is the volume too small
            boolean volTooSmall = (m_FreeExtentVolumeCandidateInfos[i].getRawSize() < m_MinimumVolumeSize);
        
            if (!(hideRaid0 && isRaid0) && !volTooSmall) {
                m_VolumeCandidateTableModel.addRow(m_FreeExtentVolumeCandidateInfos[i]);
            }
        }
        m_FreeExtentExists = (m_VolumeCandidateTableModel.getRowCount() > 0);
        
        // Now that we have the list of existing extents to put the repository on,
        // setup unconfigured capacity to support legacy and disk pool as needed
        UnconfiguredCapacityList capList =
            new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos());
        List<UnconfiguredCapacity> caps = capList.getUnconfiguredCapacity(
                m_MinimumVolumeSize, m_ExcludeRaidZero); 
        m_IsUnconfiguredCapacityExists = caps.size() > 0;
        
        m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityExists);
        
        m_NewDiskPoolOption.setEnabled(
                m_IsUnconfiguredCapacityExists &&
                m_UnConfiguredRadioButton.isSelected() &&
                m_IsDiskPoolSupported);
        
        m_NewVolGroupOption.setEnabled(
                m_IsUnconfiguredCapacityExists &&
                m_UnConfiguredRadioButton.isSelected());
        
        // Update the Wizard buttons
        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }
    
    public void setChangeListener(ChangeListener listener) {
        this.m_ChangeListener = listener;
    }    
    
    
    /**
     * Table selection change event 
     * 
     * @param ev 
     * List selection event
     */
    public void valueChanged(ListSelectionEvent ev) {
        if (ev.getValueIsAdjusting()) {
            // ignore mouse down
            return;
        }

        int rowView = m_ExistingVolGroupOrDiskPoolTable.getSelectedRow(); 

        if (rowView == -1) {
            // Nothing selected
            return;
        }                

        // @note the RowSorter will sort the table
        // row position in the view will be different from the row position
        // in the model. To get the correct row in the model, 
        // convert the view row index to the model row index.
        int index = m_ExistingVolGroupOrDiskPoolTable.
                        convertRowIndexToModel(rowView);	
        setVolumeCandidate(m_VolumeCandidateTableModel.getObjectAtRow(index));		
        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }	
    
    /**
     * Called when an error occurs during the exchange.
     * 
     * @param exception 
     * The thrown exception.
     */
    public void handleException (Exception exception) {
        Object messageArgs[]  = new Object[1];
        
        // Close the main dialog as well once the error dialog is closed
        WindowListener windowClosedListener = new WindowAdapter() {
            public void windowClosed(WindowEvent ev) {
                RVMSelectRepositoryPanel.this.m_Parent.dispatchEvent(new WindowEvent(
                        RVMSelectRepositoryPanel.this.m_Parent, WindowEvent.WINDOW_CLOSING));
            }
        };
        
        /* Set up the correct param for error message */
        showBusyWindow(false);

        if (exception instanceof ManagementOperationFailedException) {            
            ManagementOperationFailedException managementOperationFailedException =
                (ManagementOperationFailedException) exception;

            messageArgs[0] = JALUtil.getErrorString(managementOperationFailedException.getJALReturnCode());
        } else {
            messageArgs[0] = exception.toString();
        }

        // Put up the error message
        ExceptionHandler.showDialog(m_Parent, exception,
                MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"), messageArgs), 
                Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
                m_Facade, windowClosedListener);
    }   
    
    public boolean isPIOptionSelected() {
        return m_FreeCapacityRadioButton.isSelected() && m_ShowPIOnlyOption.isSelected();
    }
    
    /**
     * Used to force focus to the correct item
     */
    public void setInitialFocus() {
        if (m_FreeCapacityRadioButton.isSelected()) {
            m_FreeCapacityRadioButton.requestFocusInWindow();
        } else if (m_NewDiskPoolOption.isSelected()) {
            m_NewDiskPoolOption.requestFocusInWindow();
        } else {
            m_NewVolGroupOption.requestFocusInWindow();
        }
    }
    
    /**
     * Shows or hides the busy window. 
     * 
     * @param value 
     * Show the busy window, if true. Hide the busy window, otherwise.
     */    
    private void showBusyWindow(boolean value) {
        if (value) {        
            if (m_BusyWindow == null) {
                m_BusyWindow = new BusyWindow(m_Parent);
            }
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        } else if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
    
    /**
     * Creates a panel that includes the visible component in the "Select Free
     * space" panel and initializes them.
     */
    private void initializeComponents() {
        // Create the panel components
        final JPanel freeCapacityPanel = new JPanel();
        final JLabel piCheckBoxNote = new JLabel();
        
        JScrollPane scrollPanel = null;
        JLabel tableCaption = new JLabel();

        final JPanel unConfiguredCapacityPanel = new JPanel();
        
        /* Creates columns for table objects */
        String columnHeaders[] = {
                Resource.getString("VOL_GROUP_NAME"),
                Resource.getString("VOL_GROUP_TYPE"),
                Resource.getString("VOL_GROUP_FREE_CAPACITY")
        };
        
        m_VolumeCandidateTableModel =
            new VolumeCandidateTableModel(Arrays.asList(columnHeaders));
        m_ExistingVolGroupOrDiskPoolTable.setModel(m_VolumeCandidateTableModel);
        
        final ButtonGroup capacityTypeButtonGroup = new ButtonGroup();
        final ButtonGroup newStorageButtonGroup = new ButtonGroup();
        
        capacityTypeButtonGroup.add(m_FreeCapacityRadioButton);
        capacityTypeButtonGroup.add(m_UnConfiguredRadioButton);
        
        newStorageButtonGroup.add(m_NewDiskPoolOption);
        newStorageButtonGroup.add(m_NewVolGroupOption);
        
        // Initialize the PI check box and the associated text
        m_ShowPIOnlyOption.setText(
                Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_TEXT"));
        m_ShowPIOnlyOption.setMnemonic(
                Resource.getChar("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_MNEMONIC"));
        m_ShowPIOnlyOption.addActionListener(this);
        piCheckBoxNote.setText(
                Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_NOTE"));        

        // Initialize the free capacity radio button
        m_FreeCapacityRadioButton.setText(Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.addActionListener(this);
        

        // Initialize the volume groups/disk pools table
        tableCaption.setText(Resource.getString("EXISTING_DISKPOOL_VOLUMEGROUP_TABLE_CAPTION"));
        tableCaption.setDisplayedMnemonic(Resource.getChar("EXISTING_DISKPOOL_VOLUMEGROUP_TABLE_CAPTION_MNEMONIC"));
        tableCaption.setLabelFor(m_ExistingVolGroupOrDiskPoolTable);
        m_ExistingVolGroupOrDiskPoolTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_ExistingVolGroupOrDiskPoolTable.getSelectionModel().addListSelectionListener(this);
        
        // keep preferredScrollableViewportSize to a reasonable value
        m_ExistingVolGroupOrDiskPoolTable.setPreferredScrollableViewportSize(
                new Dimension(
                        m_ExistingVolGroupOrDiskPoolTable.getPreferredSize().width,
                        m_ExistingVolGroupOrDiskPoolTable.getRowHeight() * VISIBLE_ROW_COUNT));
        m_ExistingVolGroupOrDiskPoolTable.setAutoCreateRowSorter(true);

        scrollPanel = new JScrollPane(m_ExistingVolGroupOrDiskPoolTable);
        scrollPanel.setBackground(UIManager.getColor("window"));
        scrollPanel.setViewportView(m_ExistingVolGroupOrDiskPoolTable);

        // Initialize the unconfigured capacity radio button
        m_UnConfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnConfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        m_UnConfiguredRadioButton.addActionListener(this);

        m_NewDiskPoolOption.setText(Resource.getString("DISK_POOL_OPTION"));
        m_NewDiskPoolOption.setMnemonic(Resource.getChar("DISK_POOL_OPTION_MNEMONIC"));
        m_NewDiskPoolOption.addActionListener(this);
        
        m_NewVolGroupOption.setText(Resource.getString("VOL_GROUP_OPTION"));
        m_NewVolGroupOption.setMnemonic(Resource.getChar("VOL_GROUP_OPTION_MNEMONIC"));
        m_NewVolGroupOption.addActionListener(this);
        
        // Having initialized all the components, we might as well pile them into
        // their layout managers
        GroupLayout freeCapacityPanelLayout = new GroupLayout(freeCapacityPanel);
        freeCapacityPanel.setLayout(freeCapacityPanelLayout);
        freeCapacityPanelLayout.setHorizontalGroup(
                freeCapacityPanelLayout.createParallelGroup()
                .addComponent( m_FreeCapacityRadioButton )
                .addGroup( freeCapacityPanelLayout.createSequentialGroup()
                    .addGap( 18 )
                    .addGroup( freeCapacityPanelLayout.createParallelGroup()
                        .addComponent( m_ShowPIOnlyOption )
                        .addGroup( freeCapacityPanelLayout.createSequentialGroup()
                            .addGap( 21 )
                            .addComponent( piCheckBoxNote ) )
                        .addComponent( tableCaption )
                        .addComponent( scrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE ) ) ) );
        freeCapacityPanelLayout.setVerticalGroup(
                freeCapacityPanelLayout.createSequentialGroup()
                .addComponent( m_FreeCapacityRadioButton )
                .addComponent( m_ShowPIOnlyOption )
                .addComponent( piCheckBoxNote )
                .addGap( 6 )
                .addComponent( tableCaption )
                .addComponent( scrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE ) );

        GroupLayout unConfiguredCapacityPanelLayout = new GroupLayout(unConfiguredCapacityPanel);
        unConfiguredCapacityPanel.setLayout(unConfiguredCapacityPanelLayout);
        unConfiguredCapacityPanelLayout.setHorizontalGroup(
                unConfiguredCapacityPanelLayout.createParallelGroup()
                .addComponent( m_UnConfiguredRadioButton )
                .addGroup( unConfiguredCapacityPanelLayout.createSequentialGroup()
                    .addGap( 18 )
                    .addGroup( unConfiguredCapacityPanelLayout.createParallelGroup()
                        .addComponent( m_NewDiskPoolOption )
                        .addComponent( m_NewVolGroupOption ) ) ) );
        unConfiguredCapacityPanelLayout.setVerticalGroup(
                unConfiguredCapacityPanelLayout.createSequentialGroup()
                .addComponent( m_UnConfiguredRadioButton )
                .addComponent( m_NewDiskPoolOption )
                .addComponent( m_NewVolGroupOption ) );

        GroupLayout thisPanelLayout = new GroupLayout(this);
        this.setLayout( thisPanelLayout );
        thisPanelLayout.setHorizontalGroup(
                thisPanelLayout.createParallelGroup()
                .addComponent( freeCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                .addComponent( unConfiguredCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE ) );
        thisPanelLayout.setVerticalGroup(
                thisPanelLayout.createSequentialGroup()
                .addComponent( freeCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                .addGap( 12 )
                .addComponent( unConfiguredCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE ) );
        
        // Initialize to the current configured from the array
        if (!VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)
                && !VolumeUtils.isPiDriveExist(m_Facade.getStorageArrayInfo())){
            // Just hide it
            m_ShowPIOnlyOption.setVisible(false);
            piCheckBoxNote.setVisible(false);
        }
        
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 22)) {
            // Feature not enabled reflect on the GUI                               
            m_ShowPIOnlyOption.setEnabled(false);
            piCheckBoxNote.setVisible(false);
        } else {
            // Feature is enabled
            m_ShowPIOnlyOption.setEnabled(true);
            piCheckBoxNote.setVisible(true);
        }
        

        // Default is the PI box is not checked
        m_ShowPIOnlyOption.setSelected(false);
        
        // Set default to be free capacity selected
        m_FreeCapacityRadioButton.setSelected(true);

        // Is the new storage device to be a disk pool?
        if (this.m_IsDiskPoolSupported) {
            m_NewDiskPoolOption.setSelected(true);
            m_NewRepositoryStorageType = VOLUME_GROUP_TYPE.DISK_POOL;
            
        } else {
            m_NewDiskPoolOption.setVisible(false);
            m_NewVolGroupOption.setSelected(true);
            m_NewRepositoryStorageType = VOLUME_GROUP_TYPE.LEGACY;            
        }
        
        // Our current selected mode
        setUnconfiguredCapacitySelectionMode(false);
        
        return;
    }
    
    /**
     * Set whether new capacity with a new volume group (or disk pool) mode is set
     * 
     * @param isEnabled If true, the user can select new capacity to create a new
     * volume group (or disk pool) to use for the repository.
     */
    private void setUnconfiguredCapacitySelectionMode(boolean isEnabled) {
               
        m_NewVolGroupOption.setEnabled(isEnabled && m_UnConfiguredRadioButton.isSelected());
        
        m_NewDiskPoolOption.setEnabled(isEnabled && m_UnConfiguredRadioButton.isSelected() &&
                this.m_IsDiskPoolSupported);
        
        this.setNewVolumeGroupNeeded(isEnabled);
        
        return;        
    }
 
    
    private void updateExistingPoolsAndDisks() {
        if (m_ShowPIOnlyOption.isSelected()) {
            populateOnlyPiFreeExtentList();
        }
        else {
            populateFreeExtentList();
        }                
    }

    
    /**
     * Table model used to represent all the free extents that meet the
     * requirements for repository volumes
     */
    private class VolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo> {

        public static final int VOL_GROUP_NAME       = 0;
        public static final int VOL_GROUP_TYPE       = VOL_GROUP_NAME + 1;
        public static final int VOL_GROUP_FREE_CAPACITY = VOL_GROUP_TYPE + 1;
        
        public VolumeCandidateTableModel(List<?> volumeGroupColumnHeaders) {
            super(null,volumeGroupColumnHeaders);
        }

        /**
         * Returns the column value for given column reference and exgent
         * 
         * @param columnReference 
         * Reference used to determine which column value to extract and return.
         * 
         * @return The extracted column value.
         */
        protected Object getColumnAt (VolumeCandidateInfo tableEntry, int columnReference) {
            Object value = null;
            VolumeGroupInfo volumeGroupInfo = tableEntry.getFreeExtentInfo().getVolumeGroupInfo();
            
            switch (columnReference) {
            	case VOL_GROUP_NAME : 
            		value = volumeGroupInfo.getUserAssignedLabel();
            		break;
            		
            	case VOL_GROUP_TYPE : 
            		value = volumeGroupInfo.isDiskPool() ?
            				Resource.getString("DISK_POOL_OPTION") : Resource.getString("VOL_GROUP_OPTION");
            		break;
            		
            	case VOL_GROUP_FREE_CAPACITY :
                    value = new Capacity(tableEntry.getFreeExtentInfo().getRawCapacity());
                    break;
            }
            return value;
        }

        
        public Class<?> getColumnClass(int columnNumber) {
            Class<?> retValue;
            
            switch (columnNumber) {
            case VOL_GROUP_NAME : 
            case VOL_GROUP_TYPE : 
            	retValue = String.class;
            	break;
            case VOL_GROUP_FREE_CAPACITY :
            	retValue = Capacity.class;
            	break;
            default:
            	assert(false) : columnNumber;
            	retValue = String.class;
            	break;
            }
            

            return retValue;
        }
    }
}
