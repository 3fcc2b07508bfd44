package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.hostwizard.CreateHostWizard;
import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.ScheduleStatus;

/**
* This is a dialog to define a mapping.  For now, the user defines an LUN/
* volume mapping for a particular volume.
* <p>
* The dialog is made of three sections.  The top section is creating the
* elements which are necessary for a mapping: HostInfo/ClusterInfo and LUN.
* The middle section displays the volumes it can map to.  The volume
* specified during initialization is highlighted.  The bottom section is the
* button bar at the bottom which allows the use to define the mapping or
* close the dialog.
*/
public class DefineMappingDialog extends MappingModalDialog implements ActionListener 
{
	/** 
     * create a variable for showing all of the possible permission bits.
     */
    public static final int ALL_PERMISSIONS = 15;
    
    /** Trace */
    private static final TraceComponent MAPPING = Trace.getComponent(115);
    
    /** Anchor into the help system */
    private static final String HELP_DEFINE_ADDITIONAL_MAPPINGS = "GUID-6E10F6DB-5AB8-49C1-B7A7-AA63CE0DC425";

    /** reference to the facade for this storage array */
    StorageArrayFacade m_Facade;
    /** A backup of the most recent StorageArrayInfo.*/
    private StorageArrayInfo m_StorageArrayInfo;
    
    /** the table of volumes from which the user chooses */
    SortEnabledJTable m_VolumeTable;
    /** scroll pane with volume table in it */
    private JScrollPane m_VolumeScrollPane;
    /** model for the volume table. */
    private VolumeTableModel m_VolumeModel;
    /** the combobox of possible LUNs */
    JComboBox m_LunComboBox;
    /** the label for the LUN combobox */
    private JLabel m_LunComboBoxLabel;
    /** the close button */
    private JButton m_CloseButton;
    /** the currently selected client */
    Object m_SelectedClient;
    /** add a new member to hold the column headings. */
    private String[] m_ColumnHeadings;
    /** the combobox to choose from the possible clients. */
    JComboBox m_HostsCombo;
    /** this is a vector to hold the possible hosts. */
    private Vector m_HostsVector;
    /** this is the maximum size that the combobox should be allowed to be */
    private static final int COMBOBOX_MAX_ROWS = 10;
    /** the default host group */
    DefaultMappingsCluster m_DefaultCluster;
    /** the volume selected in the volume table */
    private Object m_SelectedVolume;
    /** set to true if data assurance should be disabled before creating the new mapping **/
    private boolean m_DisableDA = false;
    /** The help broker object */
    private HelpBroker m_HelpBroker;
    /** The maximum number of visible LUNs */
    int m_MaximumVisibleLUNs;
    /** The list of volumes that will be added to the volume table.*/
    Vector<VolumeInterface> m_VolumeVector = new Vector<VolumeInterface>();
    /** The volume that is currently selected */
    Object m_Volume;
    /** true if we are in undefined mapping mode where the table is populated with all of the mappable volumes and the combo is populated with topological nodes.*/
    boolean m_UndefinedMapping = false;
    /** Once the undefined mapping mode is set in the constructor, set this to true -- never set it back.*/
    boolean m_IsUndefinedMapping = false;
    
    /** Flag to determine if Protection Information columns need to be shown.*/
    boolean m_ShowProtectionInformation = false;

    /** the button to create a new host */
    private JButton m_CreateNewHostButton;

	/** the add button */
    private JButton m_AddButton;

	/** The fixed length of the fields.*/
	private static final int FIXED_DOC_LENGTH = 3;

	/** Defined size of the Combox master components */
	private static final int COMBO_LENGTH = 200;
	private static final int COMBO_WIDTH = 20;
		
    /**
     * constructor for the mapping dialog where one volume has been selected in
     * the main storage array window.  That volume is passed in to the
     * the constructor and is used to highlight it in the volume table.
     * @param v parent window
     * @param facade the StorageArrayFacade to the SA
     * @param saInfo the StorageArrayInfo for the SA
     * @param client selected client, if one selected in main window.  null if
     * no client selected.
     * @param volume the volume selected in the main window to map
     * @param undefinedMapping true if a mapping is to be defined without reference to any particular host or volume
     * @param helpBroker The help broker object
     */
    public DefineMappingDialog(Window v, StorageArrayFacade facade, 
                    StorageArrayInfo saInfo, Object client, Object volume, boolean undefinedMapping, HelpBroker helpBroker)
    {
		super(v, facade);

	    Object[] oneArgument = new Object[1];
	    int minimumVisibleLuns = 0;

        int width = 430;
        int height = 470;
     
        // initialize the panel that will hold all the buttons
        JPanel buttonPanel = new JPanel(new FlowLayout());
          
        m_Facade = facade;
        m_StorageArrayInfo = saInfo;
        m_SelectedClient = client;
        m_Volume = volume;
        // Check to see if we have PI Criteria.
        m_ShowProtectionInformation =
        	VolumeUtils.isPICriteriaMet(m_StorageArrayInfo);
        
        m_HelpBroker = helpBroker;

        setTitle(Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"));
        oneArgument[0] = m_Volume;
        
/* ************************* Group Layout Manager - Top section ************************************/
	    JPanel panel = new JPanel();
	    GroupLayout layout = new GroupLayout(panel); 
	    panel.setLayout(layout);
	    layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
		JLabel text = new JLabel(Resource.getString("DEFINE_MAPPING_DIALOG_TEXT"));

		JLabel hostsLabel = new WorkaroundJLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
        hostsLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
        
        // create the instance of the default group
        m_DefaultCluster = new DefaultMappingsCluster (m_Facade.getStorageArrayInfo());
        
        // create an initialize the list of elements to show in the combobox.. this includes hosts and clusters
        populateHostList();
        m_HostsCombo = new JComboBox( m_HostsVector );
        m_HostsCombo.setRenderer(new ClientComboRenderer());
        m_HostsCombo.setMaximumRowCount(4);
        m_HostsCombo.setSelectedIndex(0);
        m_HostsCombo.setMaximumSize(new Dimension(COMBO_LENGTH, COMBO_WIDTH));
        hostsLabel.setLabelFor(m_HostsCombo);
        
    	m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
    	
    	// whole bunch of initialization values
    	oneArgument[0] = new Integer(m_MaximumVisibleLUNs-1);
    	m_LunComboBoxLabel = new WorkaroundJLabel(
    			MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"),
				Integer.valueOf(minimumVisibleLuns), 
				oneArgument[0] ));
        m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_LUN_LABEL_MNEMONIC"));
        m_LunComboBox = new WorkaroundEditableJComboBox();
        // set the maximum size for the combobox.
        m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
        m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer());
        ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
        m_LunComboBox.setMaximumSize(new Dimension(COMBO_LENGTH, COMBO_WIDTH));
        m_LunComboBoxLabel.setLabelFor(m_LunComboBox);
        
        // This is the small text description above the volume selection window.
        JLabel tableLabel = new WorkaroundJLabel(Resource.getString("DEFINE_MAPPING_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_TABLE_LABEL_MNEMONIC"));
        // define the headers for the table.  This is done for each table to allow for customization and additional infomation.
        defineTableHeaders();
        m_VolumeModel = new VolumeTableModel();
        m_VolumeTable = new SortEnabledJTable(m_VolumeModel);
		m_VolumeTable.setRowSelectionAllowed(true);
        setInitialFocus(m_HostsCombo);
        // There is an issue when laying out the dialog initially for the volume table.  Size the prefered size by the "2 *  string length".  Do the same for the height.
        Component tempLabel = m_VolumeTable.getCellRenderer(0,0).getTableCellRendererComponent(m_VolumeTable, m_ColumnHeadings[1], false, false, 0, 0);
        Dimension dims = tempLabel.getPreferredSize();
        m_VolumeTable.setPreferredScrollableViewportSize(new Dimension(2*dims.width, 6*dims.height));
		m_VolumeTable.setDefaultRenderer(Long.class, new VolMappingTableRenderer());
		m_VolumeTable.setBackground(UIManager.getColor("window"));
		m_VolumeTable.sizeColumnsToFit(JTable.AUTO_RESIZE_NEXT_COLUMN);
		m_VolumeTable.setShowGrid(false);
		m_VolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // add the listener for a table change
		m_VolumeTable.getSelectionModel().addListSelectionListener(new VolumeTableListener());
		m_VolumeTable.addKeyListener(new EnterKeyListener());        
        
        // 		 Button bar processing
        m_AddButton = new JButton(Resource.getString("ADD"));
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        m_AddButton.addActionListener(this);
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        JButton helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        
        buttonPanel.add(m_AddButton);
        buttonPanel.add(m_CloseButton);
        buttonPanel.add(helpButton);
        
        JPanel tablePane = new JPanel();
		tablePane.setLayout( new GridLayout() );
		tablePane.setBackground( m_VolumeTable.getBackground() );
		m_VolumeScrollPane = new JScrollPane(m_VolumeTable);
		tablePane.add (m_VolumeScrollPane);
        
        tableLabel.setLabelFor(m_VolumeTable);
		m_CreateNewHostButton = new JButton(Resource.getString("DEFINE_MAPPING_CREATE_HOST"));
		m_CreateNewHostButton.setMnemonic(Resource.getChar("DEFINE_MAPPING_CREATE_HOST_MNEMONIC"));
		m_CreateNewHostButton.addActionListener(this);

		layout.setHorizontalGroup(
				layout.createParallelGroup()
					.addComponent(text)
					.addComponent(hostsLabel)
					.addGroup(layout.createSequentialGroup()
						.addComponent(m_HostsCombo)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
						.addComponent(m_CreateNewHostButton))
					.addComponent(m_LunComboBoxLabel)
					.addComponent(m_LunComboBox)
					.addComponent(tableLabel)
					.addComponent(tablePane)
					.addComponent(buttonPanel));

        layout.setVerticalGroup(
        		layout.createSequentialGroup()
        			.addComponent(text)
        			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        			.addComponent(hostsLabel)
        			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
        					.addComponent(m_HostsCombo)
        					.addComponent(m_CreateNewHostButton))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        			.addComponent(m_LunComboBoxLabel)
        			.addComponent(m_LunComboBox)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(tableLabel)
                    .addComponent(tablePane)
                    .addComponent(buttonPanel));
        add(panel);
         
        // hook up the help system
        if( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpKey(getRootPane(), HELP_DEFINE_ADDITIONAL_MAPPINGS, null);
		}
		if( m_HelpBroker != null )
		{
        	m_HelpBroker.enableHelpOnButton(helpButton, HELP_DEFINE_ADDITIONAL_MAPPINGS, null);
		}		
        CSH.setHelpIDString(helpButton, HELP_DEFINE_ADDITIONAL_MAPPINGS);
        
        
        // set the beginning settings for the tab order
        m_HostsCombo.setNextFocusableComponent(m_CreateNewHostButton);
        m_CreateNewHostButton.setNextFocusableComponent(m_LunComboBox);
        m_LunComboBox.setNextFocusableComponent(m_VolumeTable);
        m_VolumeTable.setNextFocusableComponent(m_AddButton);
        m_AddButton.setNextFocusableComponent(m_CloseButton);
        m_CloseButton.setNextFocusableComponent(helpButton);
        helpButton.setNextFocusableComponent(m_HostsCombo);
        
        createEscapeListener(m_VolumeTable);
        findComboElement();
        
        // initialize the table data for the given state
        if (volume != null)
        {
            m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
            m_HostsCombo.setSelectedIndex(0);
        }
        else if (undefinedMapping)
        {
        	m_UndefinedMapping = true;
        	m_IsUndefinedMapping = true;
        	m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
            m_HostsCombo.setSelectedIndex(0);
        }
        // neither a volume nor a client given: use the default group
        else 
        {
		    if (m_SelectedClient == null)
		    {
		        m_SelectedClient = m_DefaultCluster;
		    }
        }
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());
        setLunComboBoxValue();

        m_VolumeModel.reloadChoices();

        if (m_Volume != null)
        {
        	findVolumeElement(m_Volume);              
        }
        // If the Add button was disabled as a result of resetting the
        // Client or LUN combo-boxes, we need to check and enable it if necessary.
        setEnabledButtons();
        
        // listen for changes of the selected client
		m_HostsCombo.addItemListener(new ComboBoxListener());

        setSize(width,height);
        
        m_VolumeTable.setSortOnColumn(0,true);
    }

    /**
     * Does the work of creating a mapping.
     */
    public void createMapping()
    {
        new BackgroundTask(this)
        {
         public void performOp()
        		     throws ManagementOperationFailedException
            {
				Object selectedObject = (m_VolumeTable.getSelectedObjects())[0];
                
                // Create a mapping, and if the user wants to disable DA first, do that prior to the mapping operation.
                if (m_DisableDA)
                {
                    m_DisableDA = false;
                    m_Facade.disableVolumeProtection((VolumeInfo)selectedObject);
                }
                
                // The default group is passed as null.
                if (m_SelectedClient == m_DefaultCluster)
                    m_SelectedClient = null;
                
                m_Facade.createLUNMapping(((VolumeInterface)selectedObject).getSymbolReference(), 
                                          Integer.parseInt(m_LunComboBox.getSelectedItem().toString()),
                                          ALL_PERMISSIONS,
                                          m_SelectedClient ); 
                if (!m_CloseAfterOperation)
                    m_Facade.refresh();
            }
        }.start();
    }

    /**
     * Inner class to listen to changes in the state of the ConfirmationDialog. 
     *     
     */
    class ConfirmListener extends WindowAdapter
    {
    	/**
    	 * Deactivates the snapshot schedule if confirmed, then creates the mapping.
    	 */
    	public void windowClosed( WindowEvent e )
    	{
    	    ConfirmationDialog confirm = null;
    	    
    	    if (e.getSource() instanceof ConfirmationDialog)
    	    {
    	        confirm = (ConfirmationDialog)e.getSource();
    	        if (confirm.wasConfirmed())
    	        {
                    try 
                    {
                        // Disable the snapshot schedule.
                        m_Facade.deactivateSnapshotSchedule((SnapshotVolumeInfo)m_VolumeTable.getSelectedObjects()[0]);
                    } 
                    catch( Exception ee ) 
                    {
    			        handleException( ee );
                        return;
                    }
    	        }
    	    }
    	        
    	    // Whether or not the schedule was deactivated, perform the
    	    // mapping operation.
    	    createMapping();
    	}
	}

    /**
     * The button events.
     * @param e event generated.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Get the source of the event and process accordingly.
        Object source = e.getSource();
        MirrorProxyVolumeInfo mirrorInfo = null;
        PITViewInfo pitViewInfo = null;
        SnapshotVolumeInfo snapInfo = null;
        boolean showMappingTargetVolumeDialog = false;
        
        if (source == m_AddButton && isEnabled())
        {	
        	if(!checkEnteredLUN()) {
                // checkEnteredLUN has already shown the error dialog.
				return;
			}

	        VolumeInterface volIntf = (VolumeInterface) (m_VolumeTable.getSelectedObjects())[0];
	        
	        // Check if the selected volume is an AccessVolume.
	        if (!(volIntf instanceof AccessVolumeInfo))
	        {
	            // If this is a volume, then determine if it is also a volume copy 
	            if (volIntf.getVolumeType() == 0 || volIntf.getVolumeType() == 4)
	            {
	                mirrorInfo = 
	                        m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)volIntf);
	                if (volIntf.hasVolumeRole(4))
	                    showMappingTargetVolumeDialog = true;
	            }
	            if (volIntf.getVolumeType() == 2)
	            {
	                pitViewInfo = (PITViewInfo)volIntf;
	                if (pitViewInfo.hasVolumeRole(4))
	                    showMappingTargetVolumeDialog = true;
	            }
	            if (volIntf.getVolumeType() == 1)
	            {
	                snapInfo = (SnapshotVolumeInfo)volIntf;
	                if (snapInfo.hasVolumeRole(4))
	                    showMappingTargetVolumeDialog = true;
	            }
	        }
	        
			boolean compatible =
					MappingUtil.isProtectionCompatible( m_SelectedClient, volIntf, m_StorageArrayInfo );
				if ( !compatible )
				{
					disableDa( volIntf );
				}
				else if ((mirrorInfo != null) && 
			    		(mirrorInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY)) 
			    {
			        AMWConfirmationBox confAdd = new AMWConfirmationBox(  
			                this,  
			                Resource.getString("SELECTED_SECONDARY_TITLE"),
			                Resource.getString("SELECTED_SECONDARY_CONFIRMATION"), 
			                3,
			                7, 
			                10,
			                m_Facade);
			        
			        confAdd.setActionListener(new AddConfirmation( confAdd));
			        
			        confAdd.setVisible(true);
			        	
			    } 
			    else if (pitViewInfo != null && 
			            !JALUtil.isVolumeInfo(pitViewInfo.getBaseVolumeInfo()))
			    {
			        AMWConfirmationBox confAdd = new AMWConfirmationBox(  
			                this,  
			                Resource.getString("SELECTED_FAIL_PITVIEW_TITLE"),
			                Resource.getString("SELECTED_FAIL_PITVIEW_CONFIRMATION"), 
			                3,
			                7, 
			                10,
			                m_Facade);
			        
			        confAdd.setActionListener(new AddConfirmation( confAdd));
			        
			        confAdd.setVisible(true);
			    }
			    else if (snapInfo != null && 
			            (!JALUtil.isVolumeInfo(snapInfo.getBaseVolumeInfo()) ||
			                    !JALUtil.isVolumeInfo(snapInfo.getRepositoryVolumeInfo())))
			    {
			        AMWConfirmationBox confAdd = new AMWConfirmationBox(  
			                this,  
			                Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
			                Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"), 
			                3,
			                7, 
			                10,
			                m_Facade);
			        
			        confAdd.setActionListener(new AddConfirmation( confAdd));
			        
			        confAdd.setVisible(true);
			    }
			    else if (showMappingTargetVolumeDialog)
			    {
			        // Prompt the user for a confirmation if they want to map
			        // a copy target volume.
	
			    	displayMappingTargetVolumeDialog(volIntf);
			    }
			    else
			    {
			        m_CloseAfterOperation = false;
			        showBusyWindow();
			        checkScheduleAndCreateMapping();
					this.setInitialFocus( m_HostsCombo );
			    }
           
        }
        else if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
        else if (source == m_CreateNewHostButton)
		{
            // The user wants to create a new host
            CreateHostWizard wizard = 
                new CreateHostWizard(this, m_HelpBroker, m_Facade, null);
            wizard.addWindowListener(new WindowAdapter()
            {
                public void windowClosed( WindowEvent e )
                {
                    // Refresh the host list and select its first entry.
                    populateHostList();
                    m_HostsCombo.removeAllItems();
                    for(int i=0; i < m_HostsVector.size(); i++)
                    	m_HostsCombo.addItem(m_HostsVector.get(i));
                    m_HostsCombo.setSelectedIndex(0);
                    m_HostsCombo.requestFocus();
                }
            });
            wizard.setVisible( true );
		}
	}
	
    
    /**
     * Displays a dialog messaging the user that they are mapping a
     * copy target volume and asking them if they want to continue
     * before doing the mapping operation.
     * @param volIntf the volume that we will be mapping.
     */
    public void displayMappingTargetVolumeDialog(Object volIntf)
    {
        Object[] msgArgs =  new Object[1];
        VolumeCopyInfo[] volCopyInfos;
        
        volCopyInfos = 
                m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)volIntf).getSymbolReference());
        // Display the name of the source volume in the message.
        Object sourceInfo = volCopyInfos[0].getSourceObjectInfo();
        if (sourceInfo != null)
        {
            VolumeInterface source = (VolumeInterface) sourceInfo;
            msgArgs[0] = source.getDisplayLabel();
        }
        else
            msgArgs[0] = Resource.getString("UNKNOWN");
        // display the dialog
        MessageBox messageBox = new MessageBox(
                this,   // parent
                Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),    // title
                MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), msgArgs ), // message
                2,
                8,
                11);
        messageBox.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                MessageBox messageBox = (MessageBox)e.getSource();
                if (messageBox.getResponse() == MessageBox.ID_YES)
                {
                    // Go create the mapping
                    m_CloseAfterOperation = false;
                    showBusyWindow();
                    checkScheduleAndCreateMapping();
    				setInitialFocus( m_HostsCombo );
                }
            }
        });
        messageBox.setVisible(true);
    }

    /**
     * This is done after the mapping is done..
     */
    public void done()
    {
		ManagementObjectReference hostRef = null;
        ManagementObjectReference volRef = null;
        
		// refresh the dialog contents when it stays open
		if (!m_CloseAfterOperation)
		{
		    // Get the latest view of the world.
	        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos(true);
	        SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
	        AccessVolumeInfo accessVolumeInfo = m_StorageArrayInfo.getAccessVolumeInfo();
	        
	        // "Sync-up" the start selected volume
	        if (m_Volume != null) {
	            volRef = ((VolumeInterface)m_Volume).getReference();
	            if (JALUtil.isVolumeInfo(m_Volume)) {
	                for (int i = 0; i < volumes.length; i++) {
	                    if (volRef.equals(volumes[i].getReference())) {
	                        m_Volume = volumes[i];
	                        break;
	                    }
	                }
	            }
	            else if (((VolumeInterface)m_Volume).getVolumeType() == 1) {
	                for (int i = 0; i < snapshots.length; i++) {
	                    if (volRef.equals(snapshots[i].getReference())) {
	                        m_Volume = snapshots[i];
	                        break;
	                    }
	                }
	            }
                else if (((VolumeInterface)m_Volume).getVolumeType() == 3) {
                    m_Volume = accessVolumeInfo;
                }
	        }

	        populateHostList();
	        
			m_VolumeTable.clearSelection();
				
			// Select the client in the clients combo box from before any modifications are done.
			if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo) {
				hostRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
			else if (m_HostsCombo.getSelectedItem() instanceof HostInfo) {
				hostRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
			}
			for (int i = 0; i < m_HostsVector.size(); i++) {
				if (m_HostsVector.elementAt(i) == m_DefaultCluster) {
					m_SelectedClient = m_DefaultCluster;
				}
				else if (m_HostsVector.elementAt(i) instanceof ClusterInfo) { 
					if (hostRef != null && hostRef.equals(((ClusterInfo)m_HostsVector.elementAt(i)).getReference())) {
						m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(i);
						break;
					}
				}
				else if (m_HostsVector.elementAt(i) instanceof HostInfo) {
					if (hostRef != null && hostRef.equals(((HostInfo)m_HostsVector.elementAt(i)).getReference())) {
						m_SelectedClient = (HostInfo)m_HostsVector.elementAt(i);
						break;
					}
				}
			}

            setLunComboBoxValue();
            if (!m_UndefinedMapping) {
                // Reload the table without reselecting the start volume.
                m_Volume = null;
                m_VolumeModel.reloadChoices();
            }
	        
	        // If the Add button was disabled as a result of resetting the
	        // Client or LUN combo-boxes, we need to check and enable it if necessary.
	        setEnabledButtons();
	        
	        // Set the table's sort column and go
	        m_VolumeTable.setSortOnColumn(0,true);
		}
		super.done();
    }
    
    /**
     * This is routine is called when there was an error in the creation
     * of the mapping.  For one error code the "top string" entry is put back
     * into the host combo so that the user can choose a different client; for
     * a volume that is mapped during its creation a specific error message is
     * shown.  Everything else is handled by the parent.
     * @param e execption thrown and which needs to be reported to the user.
     */
    public void handleException(Exception e)
    {
        if (e instanceof ManagementOperationFailedException) 
        {
            JALReturnCode returnCode = ((ManagementOperationFailedException)e).getJALReturnCode();
            if (returnCode.getValue() == JALReturnCode.RETCODE_PART_NO_HOSTPORTS)
            {
                // Let the user choose a different client without
                // closing/reopening the dialog.
                if (!(m_HostsCombo.getItemAt(0).equals(
                        Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))) 
                {
                    m_HostsCombo.insertItemAt(
                        Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
                }
                m_HostsCombo.setSelectedIndex(0);
            } 
            // The volume is mapped while it is still being created: show the
            // volume creation error message instead.
            else if (returnCode.getValue() == JALReturnCode.RETCODE_VOLUME_CREATION_IN_PROGRESS)
            {
                closeBusyWindow();
                MessageDialog myWarningPanel = new MessageDialog(
                        this, 
                        Resource.getString("MAPPING_DURING_VOLUME_CREATION_TITLE"),
                        Resource.getString("MAPPING_DURING_VOLUME_CREATION_TEXT"),
                        MessageContentPanel.IconOption.ERROR,
                        DialogPanel.ButtonOption.OK);
                myWarningPanel.setVisible( true );
                return;
            }
        }
        super.handleException(e);
    }
    
    /**
     * This the cleanup.
     */
    public void dispose()
    {
        super.dispose();
    }

    
	/**
	 * Define the table header's strings based on the various Criteria.
	 */
	private void defineTableHeaders() {

		if (m_ShowProtectionInformation)
		{
			m_ColumnHeadings = new String[3];
			m_ColumnHeadings[2] = Resource.getString("DEFINE_MAPPING_VOLUME_PI_COLUMN");
		}
		else
			m_ColumnHeadings = new String[2];
		
		m_ColumnHeadings[0] = Resource.getString("DEFINE_MAPPING_VOLUME_NAME_COLUMN"); 
		m_ColumnHeadings[1] = Resource.getString("DEFINE_MAPPING_VOLUME_ID_COLUMN"); 
	}

	/**
	 * A helper routine to define parts to the layout to the new layout method
	 * @param component The component to be added to the JPanel
	 * @param panel The panel being modified
	 * @param gbc The GridBagConstraints to be used
	 * @param x Which column the component should be added to
	 * @param y Which row the component should be added to
	 * @param w The number of columns the component will span
	 * @param h The number of rows the component will span
	 */
	private void addGBC( Component component, JPanel panel, GridBagConstraints gbc, int x, int y, int w, int h )
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		panel.add( component, gbc );
	}

	

	/**
	 * Fills the host vector with the default group followed by the sorted
	 * host groups and the sorted hosts.
	 */
	private void populateHostList()
	{
		// add a call to the facade to re-get all the hosts and clusters
    	StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Object[] hostsArray = new Object[saInfo.getClusterInfos().length + 
                                                      saInfo.getHostInfos().length + 1];	
        m_HostsVector = new Vector( saInfo.getClusterInfos().length +
                                                 saInfo.getHostInfos().length + 1);
        hostsArray[0] = m_DefaultCluster;
        m_HostsVector.insertElementAt(m_DefaultCluster,0);
        int offset = 1;
        
        // sort the array - cluster portion of the host combo box 
        for( int i = 0; i < saInfo.getClusterInfos().length; i++ )
        {
        	hostsArray[i + offset] = saInfo.getClusterInfos()[i];
        }
        Arrays.sort( hostsArray, 1, (offset + saInfo.getClusterInfos().length), new Comparator()
        {
            public int compare(Object object1, Object object2)
		    {
        		return ((ClusterInfo)object1).getClusterLabel().compareTo(((ClusterInfo)object2).getClusterLabel());
		    }
        });
        
        for( int i = 0; i < saInfo.getClusterInfos().length; i++ )
        {
        	m_HostsVector.addElement( hostsArray[i + offset] );
        }
        
        // sort the array - host portion of the host combo box
        offset = saInfo.getClusterInfos().length + 1;
        
        for( int i = 0; i < saInfo.getHostInfos().length; i++ )
        {
        	hostsArray[i + offset] = saInfo.getHostInfos()[i];
        }
        Arrays.sort( hostsArray, offset, (offset + saInfo.getHostInfos().length), new Comparator()
        {
            public int compare(Object object1, Object object2)
		    {
        		return ((HostInfo)object1).getHostLabel().compareTo(((HostInfo)object2).getHostLabel());
		    }
        });
        for( int i = 0; i < saInfo.getHostInfos().length; i++ )
        {
        	m_HostsVector.addElement( hostsArray[i + offset] );
        }
	}
      

    /**
     * Highlights the current host/group in the combo of host/group choices.
     */
    private void findComboElement()
    {           
        boolean bFound = false;
        int startOffset = 1;
        ManagementObjectReference targetRef;
        int numberElements;
        int elementType;
        
        if (m_SelectedClient == null) { 
            m_HostsCombo.setSelectedIndex(0);
            return;
        }
        else {
            if (m_SelectedClient instanceof ClusterInfo) {
                targetRef = ((ClusterInfo)m_SelectedClient).getReference();
                numberElements = m_Facade.getStorageArrayInfo().getClusterInfos().length;
                elementType = 1;
            } else {
                targetRef = ((HostInfo)m_SelectedClient).getReference();
                startOffset = m_Facade.getStorageArrayInfo().getClusterInfos().length + startOffset;
                numberElements = m_Facade.getStorageArrayInfo().getHostInfos().length;
                elementType = 2;
            }            
        }        
            
        for (int i = startOffset; i < (numberElements + startOffset); i++) {                          
           switch (elementType) {
               case 1:
                   if (targetRef.equals(((ClusterInfo)m_HostsCombo.getItemAt(i)).getReference()))
                       bFound = true;
                   break;
               case 2:
                   if (targetRef.equals(((HostInfo)m_HostsCombo.getItemAt(i)).getReference()))
                       bFound = true;
                   break;
           }
           if (bFound) {
               m_HostsCombo.setSelectedIndex(i);
               break;
           }
        }
    }

    /**
     * This called when the table is already populated.  The task is to find
     * the volume that the user wanted, select it and scroll it into view.
     * @param    volume   the volume to select
     */
    private void findVolumeElement(Object volume)
    {
        final Object[] oneObject = new Object[1];
        
        // check to see that there is something out there
        if (m_VolumeTable.getRowCount () == 0)
           return;
            
        oneObject[0] = volume;
        // sort the table
        m_VolumeTable.setSortOnColumn(0,true);
        // find the element for the volume.
        int trueRow = m_VolumeModel.getRowForObject(volume);
        if (trueRow != -1) {
            final int viewRow = m_VolumeTable.convertRowIndexToView(trueRow);
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    m_VolumeTable.setSelectedObjects(oneObject);
                    m_VolumeTable.scrollRectToVisible(m_VolumeTable.getCellRect(
                            viewRow, 1, true));
                }
            });
        }
    }
   

	/**
     * Fill in the possible values for the LUN combo box.  It changes based
     * on the selected client.
     */
    private void setLunComboBoxValue()
    {
        Object[] oneArgument = new Object[1];
        int minimumVisibleLuns = 0;
        HostValuesIndex index = null;
        
        // remove all the combobox values
        m_LunComboBox.removeAllItems();
        if (m_HostsCombo.getSelectedItem().toString().equals(
           Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
           return;
         
		if (m_SelectedClient==m_DefaultCluster)
		{
		    index = m_StorageArrayInfo.getDefaultHostValue();
            if (index == null) {
                index = m_StorageArrayInfo.createBasicHostValuesIndex();
            }
            m_MaximumVisibleLUNs = index.getHostSpecificValues().getMaxRestrictedLUNs();
            
    		for (int i=0; i<m_MaximumVisibleLUNs; i++) {
    		    // skip LUN 0 when it can't be mapped
    		    if (i == 0 && !MappingUtil.isMapableToLun0(m_StorageArrayInfo, 
                                                               null))
                    minimumVisibleLuns = i + 1;
    		    else
    				m_LunComboBox.addItem((new Integer(i)));
    		}
            setLunValueForDefaultGroup();
		}
        else if (m_SelectedClient instanceof ClusterInfo)
        {
            m_MaximumVisibleLUNs = 
                MappingUtil.findNumberOfLUNsAllowed(
                                        m_StorageArrayInfo, 
                                        (ClusterInfo)m_SelectedClient); 
			for (int i=0; i < m_MaximumVisibleLUNs; i++) 
            {
                if (i == 0 && 
                    !MappingUtil.isMapableToLun0(m_StorageArrayInfo,
                                                 (ClusterInfo)m_SelectedClient)) {
                    minimumVisibleLuns = i + 1;
                }
                else {
                    m_LunComboBox.addItem((new Integer(i)));
                } 
			}                                			
			setLunValueInHGForHG();
			setLunValueInHostsForHG();
			
			// If the group is SA controlled, remove the LUNs of the
			// default group's access volume mappings.
	        if (((ClusterInfo)m_SelectedClient).getIsSAControlled()) {
	            LunMappingInfo[] lunMappings = new DefaultMappingsCluster(
	                            m_StorageArrayInfo).getMappings(
	                                                        m_StorageArrayInfo);
			    for(int i=0; i < lunMappings.length; i++)
            	    if(lunMappings[i].getAccessVolumeInfo() != null)
			            removeLunsFromLunComboBox(lunMappings, i);
            }
		}						          
        else if (m_SelectedClient instanceof HostInfo)
        {
			m_MaximumVisibleLUNs = 
                MappingUtil.findNumberOfLUNsAllowed(
                                        m_StorageArrayInfo, 
                                        (HostInfo)m_SelectedClient); 

		    for (int i=0; i<m_MaximumVisibleLUNs; i++) {
                if (i == 0 && 
                    !MappingUtil.isMapableToLun0(m_StorageArrayInfo,
                                                 (HostInfo)m_SelectedClient))
                    minimumVisibleLuns = i + 1;
                else {
                    m_LunComboBox.addItem((new Integer(i)));
                }
			}							
			setLunValueInHostForHost();
			ClusterInfo cluster = ((HostInfo)m_SelectedClient).getClusterInfo();
			if (cluster != null) {
	    		setLunValueInHGForHost();
	            if (cluster.getIsSAControlled()) {
	                LunMappingInfo[] lunMappings = new DefaultMappingsCluster(
	                                m_StorageArrayInfo).getMappings(
	                                                        m_StorageArrayInfo);
	    		    for(int i=0; i < lunMappings.length; i++)
		    		if(lunMappings[i].getAccessVolumeInfo() != null)
	                        removeLunsFromLunComboBox(lunMappings, i);
	            }
			}
	        else
	        {
	            if (((HostInfo)m_SelectedClient).getIsSAControlled()) {

	                LunMappingInfo[] lunMappings = new DefaultMappingsCluster(
	                        m_StorageArrayInfo).getMappings(
	                                                    m_StorageArrayInfo);
	                for(int i=0; i < lunMappings.length; i++)
	            	    if(lunMappings[i].getAccessVolumeInfo() != null)
	                        removeLunsFromLunComboBox(lunMappings, i);
	            }
	        }
        }
        oneArgument[0] = new Integer(m_MaximumVisibleLUNs-1);
        m_LunComboBoxLabel.setText( 
                MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"),
        		Integer.valueOf(minimumVisibleLuns), oneArgument[0] ));
    }

    /**
     * This routines removes the luns from the combo box which the default
     * group host.
     */
    private void setLunValueForDefaultGroup()
    {
        LunMappingInfo[] lunMappings = LunMappingInfo.getDefaultMappings(
                                                            m_StorageArrayInfo);
        for(int i=0; i < lunMappings.length; i++) {
            removeLunsFromLunComboBox(lunMappings, i);
        }
    }

    /**
     * This routines removes the luns from the combo box which the 
     * host group has acquired for itself.
     */
    private void setLunValueInHGForHG()
    {
		for(int i=0; i < ((ClusterInfo)m_SelectedClient).getMappings(
                                                    m_StorageArrayInfo).length; i++)
		{
			removeLunsFromLunComboBox(
                    ((ClusterInfo)m_SelectedClient).getMappings(
                                                    m_StorageArrayInfo), i); 
		}        
    }

    /**
     * This routines removes the luns from the combo box which the
     * hosts in the selected host group.
     */
    private void setLunValueInHostsForHG()
    {
        TopologyElement[] hosts = ((ClusterInfo)m_SelectedClient).getChildren();
        for (TopologyElement host : hosts) 
        {
            LunMappingInfo[] mappings = host.getMappings(m_StorageArrayInfo);
		    for (int j = 0; j < mappings.length; j++) 
		    {
		        removeLunsFromLunComboBox(mappings, j);
		    }
        }    
    }

    /**
     * This routines removes the luns from the combo box which the
     * host group has acquired for itself.
     */
    private void setLunValueInHGForHost()
    {
        LunMappingInfo[] mappings = 
            ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(
                                    m_StorageArrayInfo);
        for(int i=0; i < mappings.length; i++)
        {
            removeLunsFromLunComboBox(mappings, i);
        }
    }

    /**
     * This routines removes the luns from the combo box which the
     * host has acquired for itself.
     */
    private void setLunValueInHostForHost()
    {
		for(int i=0; 
            i < ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo).length; 
            i++)
		{
			removeLunsFromLunComboBox(
                    ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo),
                    i); 
		}
    }

        
    /**
     * This method removes the LUN of one mapping from the LUN combo box.
     * @param lunMappingInfos the mappings
     * @param i index of the mapping whose LUN is removed
     */
    private void removeLunsFromLunComboBox(LunMappingInfo[] lunMappingInfos,
                                           int i)
    {
        int lunComboCount = m_LunComboBox.getItemCount();
        if ( lunComboCount > 0 && lunMappingInfos[i].getLun() <= ((Integer)m_LunComboBox.getItemAt(
                                                    lunComboCount - 1)).intValue()) {
			for(int j=0; j<lunComboCount; j++) {
			    if(Integer.parseInt(m_LunComboBox.getItemAt(j).toString())
					    == lunMappingInfos[i].getLun())
			    {
			        m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
			        return;
			    }
			}
        }        
    }   
    
    /**
     * This method sets the enabled state of the Add button.  This needs
     * to be done after the mapping because the map window is still open.
     */
    private void setEnabledButtons()
    {
        if( m_VolumeTable.getSelectedRow() > -1 && m_HostsCombo.getSelectedIndex()!= -1 && m_LunComboBox.getItemCount() > 0) 
        {
			if( m_VolumeTable.getSelectedRowCount() > 1)
				m_AddButton.setEnabled(false);
			else if (m_HostsCombo.getSelectedItem().toString().equals(
					Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
			{
				m_AddButton.setEnabled(false);
			}
			else
			{
				m_AddButton.setEnabled(true);
			}
        }
        else
        {
            m_AddButton.setEnabled(false);
        }
    }

    /**
     * Checks the LUN entered in the LUN combo box.  It has to be a number in
     * the allowed range which is still free.  An error dialog is shown if not.
     * @return true if the LUN can be used
     */
    private boolean checkEnteredLUN()
    {
        int lun = -1;
        int maxLUN = m_MaximumVisibleLUNs - 1;
        boolean isFreeLUN = false;
        Object[] oneArg = new Object[1];
        boolean isValid = true;
        String errorString = "";

        try
        {
            lun = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
        }
        catch (NumberFormatException nfe)
        {
            oneArg[0] = String.valueOf(maxLUN);
            errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), oneArg);
            isValid = false;
        }

        if (isValid && (lun < 0 || lun > maxLUN))
        {
            oneArg[0] = String.valueOf(maxLUN);
            errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), oneArg);
            isValid = false;
        }

        if (isValid)
        {
            // the LUN must still be in the list of free LUNs
            for (int i = 0; i < m_LunComboBox.getItemCount(); i++)
            {
                if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == lun)
                {
                    isFreeLUN = true;
                    break;
                }
            }
            if (!isFreeLUN)
            {
                if (m_LunComboBox.getItemCount() > 0)
                {
                    oneArg[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));
                    m_LunComboBox.setSelectedIndex(0);
                    errorString = MessageFormat.format(Resource.getString("LUN_IN_USE"), oneArg);
                }
                else
                {
                    errorString = Resource.getString("NO_LUNS_AVAILABLE");
                }
                isValid = false;
            }
        }

        if (!isValid)
        {
            new MessagePanel(Resource.getString("ERROR"), errorString, 4, DialogPanel.ButtonOption.OK).setVisible(true);
        }
        return isValid;
    }

    /**
     * Returns the text shown while the mapping operation runs.
     */
    protected String getOperationString()
    {
        return Resource.getString("DEFINE_MAPPING_DIALOG_OP_MESG");
    }

    /**
     * Asks the user to deactivate an active snapshot schedule of the selected
     * volume before the mapping is created; otherwise creates the mapping
     * right away.
     */
    private void checkScheduleAndCreateMapping()
    {
        Object volumeInfo = m_VolumeTable.getSelectedObjects()[0];
        if (volumeInfo instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)volumeInfo).hasValidSchedule()
                && ((SnapshotVolumeInfo)volumeInfo).getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE)
        {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(this,
                    Resource.getString("DISABLE_SNAPSHOT_SCHEDULE_TITLE"),
                    Resource.getString("MESSAGE_DISABLE_SNAPSHOT_SCHEDULE"));
            confirmationDialog.addWindowListener(new ConfirmListener());
            confirmationDialog.setVisible(true);
        }
        else
        {
            createMapping();
        }
    }

    /**
     * Called when the volume's protection doesn't fit the selected client.
     * Either tells the user why data assurance can't be disabled on the
     * volume, or asks them to confirm disabling it before the mapping is
     * created.
     * @param volIntf the volume to be mapped
     */
    private void disableDa(VolumeInterface volIntf)
    {
        String errorFormat = null;
        if (!volIntf.hasVolumeRole(13) && !volIntf.hasVolumeRole(5))
        {
            if (volIntf.hasVolumeRole(14))
            {
                errorFormat = Resource.getString("DISABLE_DA_CONSISTENCY_GROUP_ERROR");
            }
            else if (!volIntf.hasVolumeRole(15) && !volIntf.hasVolumeRole(16) && !volIntf.hasVolumeRole(0)
                    && !volIntf.hasVolumeRole(0))
            {
                if (volIntf.getVolumeType() != 2 && volIntf.getVolumeType() != 1)
                {
                    ConfirmationDialog confirmationDialog = createDaDisableConfirmationDialog(volIntf);
                    confirmationDialog.addWindowListener(new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent e)
                        {
                            ConfirmationDialog confirm = (ConfirmationDialog)e.getSource();
                            if (confirm.wasConfirmed())
                            {
                                m_DisableDA = true;
                                m_CloseAfterOperation = false;
                                showBusyWindow();
                                createMapping();
                                setInitialFocus( m_HostsCombo );
                            }
                        }
                    });
                    confirmationDialog.setVisible(true);
                }
                else
                {
                    errorFormat = Resource.getString("DISABLE_DA_SNAPSHOT_ERROR");
                }
            }
            else
            {
                errorFormat = Resource.getString("DISABLE_DA_MIRROR_ERROR");
            }
        }
        else
        {
            errorFormat = Resource.getString("DISABLE_DA_SNAPSHOT_GROUP_ERROR");
        }

        if (errorFormat != null)
        {
            String errorMessage = null;
            if (m_SelectedClient != null && m_SelectedClient instanceof HostInfo)
            {
                errorMessage = MessageFormat.format(errorFormat, volIntf.getDisplayLabel(),
                        Resource.getString("SELECTED_MAPPING_HOST"));
            }
            else
            {
                errorMessage = MessageFormat.format(errorFormat, volIntf.getDisplayLabel(),
                        Resource.getString("SELECTED_MAPPING_HOST_GROUP"));
            }
            MessageDialog messageDialog = new MessageDialog(this, Resource.getString("ERROR"), errorMessage,
                    MessageContentPanel.IconOption.ERROR, DialogPanel.ButtonOption.OK);
            messageDialog.setVisible(true);
        }
    }

    /**
     * Builds the dialog which asks the user to confirm disabling data
     * assurance on the volume.
     * @param volIntf the volume to be mapped
     * @return the confirmation dialog
     */
    private ConfirmationDialog createDaDisableConfirmationDialog(VolumeInterface volIntf)
    {
        String disableDaNote = Resource.getString("DISABLE_DA_VOLUME_NOTE");
        QuickHelpButton daTipsButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DA_HELP"),
                "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30", m_HelpBroker);
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(this,
                Resource.getString("Confirm Disable Data Assurance Protection"), null);

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(daTipsButton));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(daTipsButton));

        if (m_SelectedClient != null && m_SelectedClient instanceof HostInfo)
        {
            confirmationDialog.addMessage(MessageFormat.format(disableDaNote,
                    Resource.getString("SELECTED_MAPPING_HOST"), volIntf.getDisplayLabel()));
        }
        else
        {
            confirmationDialog.addMessage(MessageFormat.format(disableDaNote,
                    Resource.getString("SELECTED_MAPPING_HOST_GROUP"), volIntf.getDisplayLabel()));
        }
        confirmationDialog.addMessageComponent(panel);
        confirmationDialog.addMessageText(Resource.getString("DISABLE_DA_CONFIRM_QUESTION"));
        return confirmationDialog;
    }

    
    /**
     * This is used to add a listening for the return button to allow the
     * user to avoid using the mouse to press the add button.
     */
    final class EnterKeyListener extends KeyAdapter
	{
    	/**
    	 * Makes an Enter keypress function like a button press
    	 */
    	public void keyPressed(KeyEvent e)
    	{
    		if (10 == e.getKeyCode())
    		{
				// Use the same checks and confirmations as the Add button.
				if(m_AddButton.isEnabled())
				{
	    			e.consume();
					m_AddButton.doClick();
				}
    		}
    	}
    }
       
	/**
	 * Renders the clients in the host combo box.
	 */
	final class ClientComboRenderer extends DefaultListCellRenderer
	{
        public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected, boolean cellHasFocus)
        {
			Object[] oneArgument = new Object[1];
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value == m_DefaultCluster)
                setText(m_DefaultCluster.getUserLabel());
            else if (value instanceof ClusterInfo){
                oneArgument[0] = ((ClusterInfo)value).getClusterLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), oneArgument));
            }
            else if (value instanceof HostInfo){
                oneArgument[0] = ((HostInfo)value).getHostLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), oneArgument));
            }
            return this;
        }
	}
	
	/**
	 * Right justifies the elements of the super class.
	 */
	final class LunComboBoxListCellRenderer extends DefaultListCellRenderer
	{
        public LunComboBoxListCellRenderer() {
		}
		
        
        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected,boolean cellHasFocus)
        {
			JLabel theLabel = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			theLabel.setHorizontalAlignment(JLabel.RIGHT);
			
			return theLabel;
        }

	}


	/**
     * This class is the table model for the volume table.  It combines the
     * volumes, snapshot volumes and access volumes into one model.
     */
    class VolumeTableModel extends AbstractObjectsTableModel
    {
        /** name of the volume at pos 0. */
        public static final int VOLUME_NAME_COLUMN = 0;
        /** the capacity column */
        public static final int CAPACITY_COLUMN = 1;
        /** the data assurance column */
        public static final int DA_COLUMN = 2;

	    /**
	     * Gets the number of columns in the table.
	     */
	    public int getColumnCount()
	    {
	        return m_ColumnHeadings.length;
	    }

	    /**
	     * Set the class of the cells in each column. 
	     */
	    public Class getColumnClass(int column)
	    {
	    	Class retClass = null;
	        switch(column) 
	        {
	            case VOLUME_NAME_COLUMN:
	            	retClass = String.class;
	            	break;
	            case CAPACITY_COLUMN:
	            	retClass = Long.class;
	            	break;
	            case DA_COLUMN:
	            	retClass = String.class;
	            	break;
	            default:
                	retClass = String.class;
	            	break;
	        }
	        
			return retClass;
	    }

	    /**
	     * Return the value of the cell at a row and column. 
	     */
	    public Object getColumnAt(Object o, int columnIndex)
	    {
	        VolumeInterface volume = null;
	        Object returnValue = null;
	        
	        volume = (VolumeInterface)o;
	        switch (columnIndex)
	        {
	            case VOLUME_NAME_COLUMN:
	                returnValue = volume.getDisplayLabel();
	                break;
	                
	            case CAPACITY_COLUMN:
	                if (JALUtil.isVolumeInfo(o))
	                    return new Long(volume.getCapacity());
	                else if (volume.getVolumeType() == 2) {
                        Object base = ((PITViewInfo)o).getBaseVolumeInfo();
                        if (!JALUtil.isGhostVolumeInfo(base))
                            return new Long(((PITViewInfo)o).getCapacity());
	                }
	                else if (volume.getVolumeType() == 1) {
	                    Object base = ((SnapshotVolumeInfo)o).getBaseVolumeInfo();
	                    if (!JALUtil.isGhostVolumeInfo(base))
	                        return new Long(((SnapshotVolumeInfo)o).getExtentSize());
	                }
	                else if (volume.getVolumeType() == 3){
                        // Max Long is our value to indicate this special-case is needed
                        // when rendering the table cell contents.
	                    return new Long(Long.MAX_VALUE);
	                }
	                
	            	break;
	                
	             case DA_COLUMN:
	                 if (volume.getProtectionType().getValue() == -1)
	                     returnValue = Resource.getString("NA_STRING"); 
	                 else if (volume.getProtectionType().getValue() > 0)
	                     returnValue = Resource.getString("YES_STRING");
	                 else
	                     returnValue = Resource.getString("NO_STRING");
	                 break;
	                
	            default:
	                break;
	        }
	        
	        return returnValue;
	    }

	    /**
	     * Returns the column name for a specific column.
	     */
	    public String getColumnName(int column)
	    {
	        return m_ColumnHeadings[column];
	    }


	    /**
	     * Reloads the objects in the volume table based on the selected
	     * host or group.
	     */
	    public void reloadChoices()
	    {
	        // This method runs through our saved selectedClient value in the DefineMappingsDialog class
	        AccessVolumeInfo volume = m_StorageArrayInfo.getAccessVolumeInfo(); 
            boolean volumeOk = true; 
	        
	        // Clear the previous contents of volume vector
	        m_VolumeVector.removeAllElements();
	        
	        // Check for undefined mapping processing
	        if (m_UndefinedMapping)
	        {
	        	m_UndefinedMapping = false;
	            volumeOk = false;
	        }
	        else if (m_HostsCombo.getSelectedItem().toString().equals(
                Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
	        {
	            volumeOk = false;
	            // nothing to show while no volume was given
	            if (m_Volume == null && !m_UndefinedMapping)
	            {
	                return;
	            }
	        }
            
            // Do our TopologyElement object set up.
            boolean volumeType = true;
            TopologyElement selectedObject;
            if (m_SelectedClient instanceof HostInfo) 
            {
                selectedObject = (HostInfo)m_SelectedClient;
	            ClusterInfo cluster = ((HostInfo)m_SelectedClient).getClusterInfo();
                if (((HostInfo)m_SelectedClient).hasUTMMapping(m_StorageArrayInfo))
                    volumeOk = false;
                else if (((HostInfo)m_SelectedClient).getIsSAControlled()) 
                {
                	if (m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo))
                        volumeOk = false;
                }
                else if (cluster != null)
                {
	                if (cluster.hasUTMMapping(m_StorageArrayInfo) || (cluster.getIsSAControlled() && m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo)))
	                    volumeOk = false;
                }
            }
            else if (m_SelectedClient == m_DefaultCluster)
            {
            	selectedObject = null;
                if (m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo))
                    volumeOk = false;
            }
            else if (m_SelectedClient instanceof ClusterInfo)
            {
                selectedObject = (ClusterInfo)m_SelectedClient; 
                if(((ClusterInfo)m_SelectedClient).hasUTMMapping(m_StorageArrayInfo))
                    volumeOk = false;
                else if (!((ClusterInfo)m_SelectedClient).getIsSAControlled()) { 
                    TopologyElement[] hosts = 
                        ((ClusterInfo)m_SelectedClient).getChildren();
                    for (TopologyElement host : hosts) 
                    {
                        if(host.hasUTMMapping(m_StorageArrayInfo))
                        {
                            volumeOk = false;
                            break;
                        }
                    }
                }
                else if (m_DefaultCluster.hasUTMMapping(m_StorageArrayInfo))
                    volumeOk = false;                
            }
            else
            {
            	if (m_SelectedClient.equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
            	{
            		m_VolumeModel.setVolumeForUndefinedMappings();
            		volumeType = false;
            		selectedObject = null;
            	}
            	else
            	{
	                MAPPING.println(Level.WARNING, "Unknown selected client type: {0}", m_SelectedClient);
	                assert false;
	                volumeType = false;
	                selectedObject = null; 
            	}
            }
	        // The Access Volume is always at the front of the list.
            if (volumeOk)
                    m_VolumeVector.addElement( volume ); 
            // Add the rest of the list
            if (volumeType)
                m_VolumeVector.addAll (
                        MappingUtil.getMappableVolumeInterfaces(
                                selectedObject, m_StorageArrayInfo));        
	        setObjectList(m_VolumeVector);
	        // revalidate the container in order to make this table will be keep inside of its container
	        m_VolumeScrollPane.getViewport().revalidate();
	    }
	    
	    /**
	     * Fills the table with all mappable volumes of the storage array.
	     */
	    public void setVolumeForUndefinedMappings()
	    {
	        List<VolumeInterface> volumes = MappingUtil.getMappableVolumeInterfaces(m_Facade.getStorageArrayInfo());
	        m_VolumeVector.clear();
	        m_VolumeVector.addAll(volumes);

	        setObjectList(m_VolumeVector);
	    }
	}		//  End VolumeTableModel class
	
	/**
	 * Inner class to add a listening for the selections made in m_VolumeTable.
	 * 
	 */
	final class VolumeTableListener implements ListSelectionListener
	{
		/**
		 * Remembers the selected volume and updates the buttons.
		 */
		public void valueChanged(ListSelectionEvent e) 
		{	
           Object[] list = m_VolumeTable.getSelectedObjects();
           m_SelectedVolume = (list.length == 0)?null:list[0];
           setEnabledButtons();
		}
	}

	/**
	 * Inner class to add a listening for the selections made in the host combo.
	 * 
	 */
	final class ComboBoxListener implements ItemListener
	{
		/**
		 * Handles a change of the selected client.  Only the selection event
		 * is processed; the deselection event is ignored.
		 */
		public void itemStateChanged( ItemEvent ie )
		{
			// returns one item per state change twice - once when
	        // unfocusing/deselcting and once when focusing/selecting
	        if( ie.getStateChange() != ItemEvent.SELECTED ) 
	        {
	            return;    
	        }
	        
	        // find the newly selected client
            ManagementObjectReference targetRef = null;
	        if( m_HostsCombo.getSelectedItem() == m_DefaultCluster) {
                m_SelectedClient = m_DefaultCluster;
	        }
	        else if (m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
	            targetRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
	        else if (m_HostsCombo.getSelectedItem() instanceof HostInfo)
	            targetRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
            else
            	m_SelectedClient = m_HostsCombo.getSelectedItem();
	        
            for (int i=0; i<m_HostsVector.size(); i++) {
                if (m_HostsVector.elementAt(i) instanceof ClusterInfo) { 
                    if (targetRef != null && targetRef.equals(
                            ((ClusterInfo)m_HostsVector.elementAt(i)).getReference())) {
                        m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(i);
                        break;
                    }
                }
                else if (m_HostsVector.elementAt(i) instanceof HostInfo) {
                    if (targetRef != null && targetRef.equals(
                        ((HostInfo)m_HostsVector.elementAt(i)).getReference())) {
                        m_SelectedClient = (HostInfo)m_HostsVector.elementAt(i);
                        break;
                    }
                }
            }
            setLunComboBoxValue();
            
            // Unselect any current table row first
            m_VolumeTable.clearSelection();
            
            // Re-populate the table unless we're in "undefined" mode.
            if (!m_UndefinedMapping) {
                m_VolumeModel.reloadChoices();
            }
	        
            // Call this method to pick up the current row again and give the table focus.
            if (m_Volume != null)
                findVolumeElement(m_Volume);
            
            // If we are in "undefined" mode we have to do our updates
            if (m_IsUndefinedMapping &&
            	m_HostsCombo.getSelectedItem() != null &&
                m_HostsCombo.getSelectedItem().toString().equals(
                                    Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
            {
            	m_VolumeModel.setVolumeForUndefinedMappings();
            }
	        
	        // If the Add button was disabled as a result of resetting the
	        // Client or LUN combo-boxes, we need to check and enable it if necessary.
	        setEnabledButtons();
	        
	        // Set the table's sort column and go
			m_VolumeTable.setSortOnColumn(0,true);
        } 
	}
	
	/**
	* Inner class which is used to determine what is done when the Add button is clicked on the 
	* conformation message box seen in certain scenarios in the "DefineMapping" dialog.
	**/
	final class AddConfirmation implements ActionListener
	{
		/** reference to the AMW Message box for the confirmation screen **/
		AMWConfirmationBox m_MessageBox;
		
		public AddConfirmation(AMWConfirmationBox messageBox)
		{
			m_MessageBox = messageBox;
		}
		public void actionPerformed( ActionEvent e)
		{
			m_MessageBox.done();
			
		    // Create the mapping, checking the snapshot schedule first
		    m_CloseAfterOperation = false;
	        showBusyWindow();
		    checkScheduleAndCreateMapping();
			setInitialFocus( m_HostsCombo );
		}
	}
	
	
	/**
	 * Renders the capacity column of the volume table.
	 * 
	 */
	class VolMappingTableRenderer extends DefaultTableCellRenderer
	{
	    /**
	     * Returns the table cell renderer for mapping.  This is
	     * based on the class of value being displayed and the default
	     * implementation which setups up colors, etc.
	     * @param table cell's table
	     * @param value value to store in cell
	     * @param isSelected is cell selected
	     * @param hasFocus does cell have focus
	     * @param row row in table
	     * @param column column in table
	     */
	    public Component getTableCellRendererComponent(JTable table,
                                                       Object   value,
                                                       boolean  isSelected,
                                                       boolean  hasFocus,
                                                       int      row,
                                                       int      column)
    	{
            long capacity = 0;
            
		    super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		    
		    if (table.getColumnName(column).equals(m_ColumnHeadings[VolumeTableModel.CAPACITY_COLUMN]) ) 
		    {
		        if( value instanceof Long) 
		        {
		            capacity = ((Long)value).longValue();
		            if( capacity < 0 )
		            {
		                setText(Resource.getString("UNKNOWN"));
		            } 
		            else if (capacity == Long.MAX_VALUE) {
		                setText("");                                
		            }
		            else
		            {
			            setText(DisplayCapacity.format(((Long)value).longValue(),true).toString());
		            }
		        }
		        else 
		        {
		        	setText("");
		        }
		        
		        setHorizontalAlignment(JLabel.LEFT);
		    }
		    
		    return  this;
    	}	
	}

}
