package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The ASUPActivationStatusDialog lets the user activate or deactivate the AutoSupport feature at the
 * EMW level, together with the additional "On Demand" and "Remote Diagnostics" features.
 * 
 * On request, a background task determines for each Storage Array whether it is ASUP capable,
 * whether ASUP is enabled and whether it is AOD capable, and represents this information in a table.
 */
public class ASUPActivationStatusDialog extends ParentModalDialogV2
	implements ActionListener  {

	/**
	 * The number of displayed rows in the table. This is the number of rows displayed
	 * on screen at one time, not the total number of rows in the table.
	 */
	private static final int VISIBLE_ROW_COUNT = 10;
	
	/**
	 * The width of the Popup dialog created
	 */
	private static final int DIALOG_WIDTH = 650;
	
	/**
	 * The height of the Popup dialog created
	 */
	private static final int DIALOG_HEIGHT = 715;

	 /**
    *  The height of the Popup dialog when it is not called at EMW start
    */
	private static final int DIALOG_HEIGHT_SMALLER = 600;
	
   /**
    * The interval at which arrays that are still initializing are checked again
    */
	private static final int INITIALIZING_NODE_SLEEP_TIME = 5 * 1000;
	
	 /** 
	  * The maximum time to wait for initializing arrays
	  */
	private static final int INITIALIZING_NODE_MAX_TIME = 180 * 1000;
	
	/**
	 * The ASUP Activation checkbox on the panel.
	 */
	private JCheckBox m_ASUPActivationCheckBox;
	
	/**
	 * The "do not display this dialog again" checkbox on the panel.
	 */
	private JCheckBox m_DoNotDisplayCheckBox;
    
	/**
	 * The "On demand" additional feature option checkbox on the panel.
	 */
	private JCheckBox m_ASUPOnDemandCheckBox;
    
	/**
	 * The "Remote Diagnostics" checkbox on the panel.
	 */
	private JCheckBox m_RemoteDiagnosticsCheckBox;
	
	/**
	 * The panel which contains the table that represents the ASUP
	 * capabilities of the arrays
	 */
	private JPanel m_TablePanel = null;

	/** The introduction label on the dialog. */
    private JLabel m_AsupIntroductionLabel;

    /**
     * The Show button that makes the table visible.
     */
    private JToggleButton m_OptionsToggleButton;

	/**
	 * The help broker. This value should never be null.
	 */
	private HelpBroker m_HelpBroker;

	/**
	 * The node provider. This value should never be null.
	 */
	private NodeProvider m_NodeProvider;
	/**
	 * The quick help link for ASUP activation process.
	 */
	private QuickHelpButton m_AsupQuickHelpLink;
	/**
	 * The long quick help label for "do not display this dialog again" option.
	 */
	private QuickHelpLabel m_DoNotDisturbQuickHelpLabel = null;
	
	/**
	 * The table model for the storage arrays table.
	 */
	private StorageArraysTableModel m_StorageArraysTableModel;
	
	/**
	 * True if the ASUP feature is enabled at the EMW level, otherwise false
	 */
	private boolean m_IsFeatureActiveAtEMWLevel = false;
	
	/**
	 * The HashMap of key/values reflecting the corresponding StorageArray; and its ASUP, AOD 
	 * capabilities
	 */
	private HashMap<String, boolean[]> m_ArrayStatusMap = null;
	/**
	 * The device tree model. This value should never be null.
	 */
	private DeviceTreeModel m_DeviceTreeModel;
	
	private ASUPRuntimeConfigManager m_ASUPRuntimeConfigManager;
	
	private static TraceComponent m_ASUPOpeartionTraceComponent = Trace.getComponent(127);
	
	/**
	 * A boolean value indicating if the delivery type is https
	 */
    private boolean m_IsDeliveryTypeHTTPS;
    
    /**
	 * A boolean value indicating if the On demand feature is enabled
	 */
    private boolean m_IsOnDemandEnabled;
    
    /**
	 * A boolean value indicating if the remote diag feature is enabled
	 */
    private boolean m_IsRemoteDiagEnabled;
    
	
	/** 
	 * The constructor. The parameter values must not be null.
	 * 
	 * @param parentWindow The parent of this window, typically the main screen 
	 * @param calledAtEMWStart true to show the introduction and the "do not display" option
	 * @param helpBroker HelpBroker is single point from where the QuickHelp , "Enable ASUP"link launches the 
	 * help topic
	 * @param nodeProvider
	 * @param deviceTreeModel
	 */
	public ASUPActivationStatusDialog(Window parentWindow,boolean calledAtEMWStart,HelpBroker helpBroker, NodeProvider nodeProvider,
											  DeviceTreeModel deviceTreeModel)
	{
		super(parentWindow, Dialog.ModalityType.DOCUMENT_MODAL,
			  DialogPanel.ButtonOption.NO_BUTTONS, null);
		
		m_HelpBroker = helpBroker;
		m_NodeProvider = nodeProvider;
		m_DeviceTreeModel = deviceTreeModel;
		try{
            m_ASUPRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
            ASUPMsgDeliveryType deliveryType = m_ASUPRuntimeConfigManager.getDeliveryType();
            m_IsDeliveryTypeHTTPS = deliveryType.equals(ASUPMsgDeliveryType.HTTPS) ? true : false;
            
            //without HTTPS delivery the On demand and Remote diag sub-features are turned off
            
    		if(!m_IsDeliveryTypeHTTPS){
    			m_ASUPRuntimeConfigManager.setASUPOnDemandState(false);
    		    m_ASUPRuntimeConfigManager.setASUPRemoteDiagState(false);
    		}      
    		m_IsOnDemandEnabled = m_ASUPRuntimeConfigManager.getASUPOnDemandState();
    		m_IsRemoteDiagEnabled = m_ASUPRuntimeConfigManager.getASUPRemoteDiagState();
    
        }catch(IOException ex){
            m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "XML File could not be read");
        }
		
		m_IsFeatureActiveAtEMWLevel = DmvUtilities.isASUPEnabledAtEMWLevel();

		addOKButton();
		JButton cancelButton = addCancelButton();
		addHelpButton(m_HelpBroker);
		setHelpString("GUID-E78C468E-A0C7-4959-8B49-4DB4FD03B4DF");

		/**********Title to the dialog ************/
		
		setTitle(Resource.getString("ASUP_ACTIVATION_DIALOG_TITLE"));
		
		initializeComponents(calledAtEMWStart);
		if(calledAtEMWStart){
			setMinimumSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		}
		else
			setMinimumSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT_SMALLER));
			
		setInitialFocusTo(cancelButton);
		
		SaveASUPFeatureTask saveASUPFeatureTask = new SaveASUPFeatureTask();
		setCommitTaskAction(TaskFactory.createBackgroundBusyTask(saveASUPFeatureTask,this));
	}
	
	/**
     * Show the AutoSupport Activation dialog box.
     */
    public void showDialog() {
    	
    	//If the monitor is not reachable, a warning dialog is displayed first
    	
    	if(!SharedUtilities.isMonitorReachable()){
    		MessageDialog warningPanel = new MessageDialog(this, Resource
    																.getString("PM_NOT_RUNNING_ERROR_TITLE"), Resource
    																.getString("PM_NOT_RUNNING_ERROR_MESSAGE"), 
    																MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.OK);
    		warningPanel.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
    		warningPanel.setVisible(true);
    	
    	}
    	
        setVisible(true);
    }

    
    /**
     * Check that the control message, invoked for example if a button is pushed, was sent from a
     * valid source, which in this case is a checkBox. Depending on the checkBox selected, 
     * the actions are performed.
     * 
     * @param actionEvent the event to be processed
     */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		final Object source = actionEvent.getSource();
		if(source == m_DoNotDisplayCheckBox){
			PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_feature_state_dialog",
				 new Boolean(m_DoNotDisplayCheckBox.isSelected()));
		}
		else if(source == m_ASUPActivationCheckBox){
			if(m_ASUPActivationCheckBox.isSelected() && m_IsDeliveryTypeHTTPS){
				m_ASUPOnDemandCheckBox.setEnabled(true);
			}else{
                //uncheck the sub-features if the main feature is disabled
                m_ASUPOnDemandCheckBox.setSelected(false);
				m_ASUPOnDemandCheckBox.setEnabled(false);
				m_RemoteDiagnosticsCheckBox.setSelected(false);
				m_RemoteDiagnosticsCheckBox.setEnabled(false);
			}
		}
		else if (source == m_ASUPOnDemandCheckBox && m_IsDeliveryTypeHTTPS){
            m_RemoteDiagnosticsCheckBox.setEnabled(m_ASUPOnDemandCheckBox.isSelected());
		    if(!m_ASUPOnDemandCheckBox.isSelected()){
                m_RemoteDiagnosticsCheckBox.setSelected(false);
                m_RemoteDiagnosticsCheckBox.setEnabled(false);
            }
		}
	}
	
	
    /**
	 * The confirmation to be asked before closing the dialog. If the user has deactivated the
	 * ASUP feature, the On demand feature or the Remote diagnostics feature, the deactivation
	 * is confirmed before the user can save that state.
	 *  
	 @return true if the confirmation is given by the user and false otherwise.
	 */
	@Override
	protected boolean confirm() {
		String title = null;
		String message = null;
		
		
		/**
		 *  Identify if any of the three activations/deactivations have taken place 
		 */
		boolean mainActivationChanged = false; 
		
		if ((m_IsFeatureActiveAtEMWLevel != m_ASUPActivationCheckBox.isSelected()) ||
		            (m_IsOnDemandEnabled != m_ASUPOnDemandCheckBox.isSelected()) ||
		            (m_IsRemoteDiagEnabled != m_RemoteDiagnosticsCheckBox.isSelected())) {
		        mainActivationChanged = true;
        }
		
		
		if (m_IsFeatureActiveAtEMWLevel && 
			!m_ASUPActivationCheckBox.isSelected()) {
			title = Resource.getString("ASUP_DEACTIVATION_TITLE");
			message = Resource.getString("ASUP_DEACTIVATION_MESSAGE"); 
			
		}else if(m_IsOnDemandEnabled && (!m_ASUPOnDemandCheckBox.isSelected())){
		    title = Resource.getString("ASUP_DEACTIVATE_ONDEMAND_TITLE");
            message = Resource.getString("ASUP_DEACTIVATE_ONDEMAND_MESSAGE");     
		}else if(m_IsRemoteDiagEnabled && (!m_RemoteDiagnosticsCheckBox.isSelected())){
		    title = Resource.getString("ASUP_DEACTIVATE_REMOTEDIAG_TITLE");
		    message =Resource.getString("ASUP_DEACTIVATE_REMOTEDIAG_MESSAGE");
		}
		
		else if (mainActivationChanged){
            close();
			return true;
		}
		
		if(message != null){
	    	MessagePanel confirmationPanel = new MessagePanel(title, message,
	                2, DialogPanel.ButtonOption.YES_NO);
	        final JDialog messageDialog = confirmationPanel.createDialog(this, true);
	        messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
	        messageDialog.setVisible(true);
			return confirmationPanel.didCommit();
		}
		else{
			close();
			return false;
		}
	}
	
    /**
     * Initializes this dialog's components, that is, all panels and subpanels and their
     * constraints are created and added to this dialog; all event listeners are created and 
     * associated with components, and widths and sizes are set where needed.
     *
     * @param calledAtEMWStart if true, the introduction, the quick help link and the
     * "do not display" option are shown
     */
	private void initializeComponents(boolean calledAtEMWStart) {
		QuickHelpLabel savingStateQuickHelpLabel = null;		
		final JPanel mainPanel = new JPanel();
		final JLabel description = new JLabel();
		
		m_OptionsToggleButton = new JToggleButton(Resource
	                .getString("ASUP_ARRAY_TABLE_SHOW"), Resource.getIcon("ICON_RIGHT_ARROW"));

		m_AsupIntroductionLabel = new JLabel(Resource
                .getString("ASUP_ACTIVATION_INTRODUCTION"));
		
        description.setText(Resource.getString("ASUP_ACTIVATION_CLICK_LABEL"));
        
        m_AsupIntroductionLabel.setVisible(calledAtEMWStart);
        

        final JLabel openingNoteLabel = new JLabel(Resource
                .getString("ASUP_ACTIVATION_OPENING_NOTE"));
        
		m_ASUPActivationCheckBox = new JCheckBox(Resource
				.getString("ASUP_ACTIVATION_CHECKBOX"));
		m_ASUPActivationCheckBox.setMnemonic(Resource.getChar("ASUP_ACTIVATION_CHECKBOX_MNEMONIC"));
		m_ASUPActivationCheckBox.addActionListener(this);
		
		//By default the ASUP checkbox is checked if the feature is enabled at the EMW level
		//otherwise unchecked
		
		m_ASUPActivationCheckBox.setSelected(m_IsFeatureActiveAtEMWLevel);
			
		savingStateQuickHelpLabel = new QuickHelpLabel(Resource
				.getString("ASUP_ACTIVATION_QUICK_HELP"));
		
        m_AsupQuickHelpLink = new QuickHelpButton(Resource.getString("ASUP_ACTIVATION_LINK"),
                "GUID-784ADAD5-7887-4B4C-8C34-B0601EC4B006", m_HelpBroker);
        m_AsupQuickHelpLink.setVisible(calledAtEMWStart);
		
        //construct the table panel

        m_TablePanel = constructTablePanel();
        
        /*Draw the toggle button without filling its content area*/
        m_OptionsToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
        m_OptionsToggleButton.setContentAreaFilled(false);
        m_OptionsToggleButton.setHorizontalAlignment(SwingConstants.LEFT);

        m_OptionsToggleButton.setMargin(new Insets(3, 3, 3, 3));
        m_OptionsToggleButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                if(m_ArrayStatusMap == null && m_OptionsToggleButton.isSelected()) {
                    FetchASUPStateTask fetchASUPStateTask = new FetchASUPStateTask();
                    TaskFactory.createBackgroundBusyTask(fetchASUPStateTask, ASUPActivationStatusDialog.this).run();
                }
                displayArrayTable(m_OptionsToggleButton.isSelected());
            } 
        });
        displayArrayTable(false);
        
        /**
         * Construct the "do not display this dialog again checkbox,label
         */
        m_DoNotDisplayCheckBox = new JCheckBox();
		m_DoNotDisplayCheckBox.setText(Resource.getString("ASUP_DO_NOT_DISPLAY_CHECKBOX"));
		m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("ASUP_DO_NOT_DISPLAY_CHECKBOX_MNEMONIC"));

		m_DoNotDisplayCheckBox.addActionListener(this);
		m_DoNotDisplayCheckBox.setVisible(calledAtEMWStart);

		
		// construct the involved labels 
		m_DoNotDisturbQuickHelpLabel = new QuickHelpLabel(Resource
                .getString("DO_NOT_DISPLAY_QUICK_HELP"));        

		m_DoNotDisturbQuickHelpLabel.setVisible(calledAtEMWStart);

	        JPanel additionalFeatures = constructAdditionalFeaturesPanel();

		final GroupLayout layout = new GroupLayout(mainPanel); // Set the layout
		mainPanel.setLayout(layout);
		// set the layout horizontal group
		layout.setHorizontalGroup(layout.createParallelGroup().addGroup(
			 layout.createSequentialGroup()
			 .addGroup(layout.createParallelGroup()
						.addGap(2)
				.addComponent(openingNoteLabel)
                        .addComponent(m_AsupIntroductionLabel)
                        .addComponent(m_AsupQuickHelpLink)
				.addGroup(
	                 layout.createSequentialGroup().addComponent(
				m_ASUPActivationCheckBox).addComponent(
				savingStateQuickHelpLabel)
	            ) .addComponent(additionalFeatures,0,-1,Short.MAX_VALUE)
	           .addComponent(m_OptionsToggleButton)
	            .addGroup(
	                  layout.createSequentialGroup().addGap(12).addComponent(
	                  m_TablePanel))
	            .addGroup(
	                   layout.createSequentialGroup().addComponent(
	                   m_DoNotDisplayCheckBox).addComponent(
	                           m_DoNotDisturbQuickHelpLabel))
	            )
	           .addGap(2))                       
        );
		

		
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(openingNoteLabel)      
	            .addGap(18)             
	            .addComponent(m_AsupIntroductionLabel)
	            .addComponent(m_AsupQuickHelpLink)
		        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
					m_ASUPActivationCheckBox).addComponent(
					savingStateQuickHelpLabel))
                 .addGap(12)                
        .addComponent(additionalFeatures)
        .addGap(6)
                  .addComponent(m_OptionsToggleButton)
		    	  .addComponent(m_TablePanel)
		    	  .addGroup(
				layout.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(m_DoNotDisplayCheckBox).addComponent(
							m_DoNotDisturbQuickHelpLabel))
		);
		/*** Set the layout panel as the content panel for the dialog. ***/
		final ContentPanel contentPanel = new ContentPanel(mainPanel);
		contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		setContentPanel(contentPanel);   			
	}
	
	/**
	 * This method constructs the JPanel containing the Table which displays
	 * the arrays involved
	 * 
	 * @return The array information table
	 */
	private JPanel constructTablePanel(){
		
		final JPanel tablePanel = new JPanel();
		final JLabel tableTitle = new JLabel();
		final JLabel tableNote = new JLabel();
		
		m_StorageArraysTableModel = new StorageArraysTableModel();
		final ObjectJTable storageArraysTable = new ObjectJTable(m_StorageArraysTableModel);
		storageArraysTable.setRowSelectionAllowed(false);
		storageArraysTable.setTableRowAndColumnSizes();
		storageArraysTable.setAutoCreateRowSorter(true);
		storageArraysTable.getRowSorter().toggleSortOrder(StorageArraysTableModel.SA_NAME_COLUMN);
		final JScrollPane tableScrollPane = new JScrollPane();
		tableScrollPane.setViewportView(storageArraysTable);
		tableTitle.setText(Resource.getString("ASUP_ARRAY_TABLE_TITLE"));
		tableTitle.setLabelFor(storageArraysTable);
		tableNote.setText(Resource.getString("ASUP_ARRAY_TABLE_NOTE"));
		
		// layout
		final GroupLayout layout = new GroupLayout(tablePanel);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		tablePanel.setLayout(layout);
		storageArraysTable.setPreferredScrollableViewportSize(new Dimension(storageArraysTable
			.getPreferredSize().width, storageArraysTable.getRowHeight()
				* VISIBLE_ROW_COUNT));
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(tableTitle).addComponent(tableScrollPane,0,-1,Short.MAX_VALUE).addComponent(tableNote)
		);
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(tableTitle)
				.addComponent(tableScrollPane).addComponent(tableNote)
		);
		return tablePanel;
		
	}
	
	/**
	 * This method constructs the JPanel containing additional ASUP features
	 * such as "On Demand", "Remote Diagnostics".
	 * 
	 * @return The JPanel containing additional ASUP features.
	 */
	private JPanel constructAdditionalFeaturesPanel()
	{
	    /*Construct the JPanel*/
        JPanel additionalFeaturesPanel = new JPanel();
        additionalFeaturesPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ASUP_ADDITIONAL_FEATURES_LABEL")));
        final GroupLayout layout = new GroupLayout(additionalFeaturesPanel);
        
        /*Create the On Demand feature checkbox and set its value and enabled/disabled state*/
        m_ASUPOnDemandCheckBox = new JCheckBox(Resource
                .getString("ASUP_ONDEMAND"));
        m_ASUPOnDemandCheckBox.setMnemonic(Resource.getChar("ASUP_ONDEMAND_MNEMONIC"));
        m_ASUPOnDemandCheckBox.addActionListener(this);
        m_ASUPOnDemandCheckBox.setEnabled(m_IsFeatureActiveAtEMWLevel && m_IsDeliveryTypeHTTPS);
        m_ASUPOnDemandCheckBox.setSelected(m_IsOnDemandEnabled);
        
        /*Create the Remote Diagnostics checkbox and set value and enabled/disabled state*/
        m_RemoteDiagnosticsCheckBox = new JCheckBox(Resource
                .getString("ASUP_REMOTE_DIAGNOSTICS"));
        m_RemoteDiagnosticsCheckBox.setMnemonic(Resource.getChar("ASUP_REMOTE_DIAGNOSTICS_MNEMONIC"));
        m_RemoteDiagnosticsCheckBox.addActionListener(this);
        m_RemoteDiagnosticsCheckBox.setEnabled(m_ASUPOnDemandCheckBox.isSelected() && m_IsDeliveryTypeHTTPS);
        m_RemoteDiagnosticsCheckBox.setSelected(m_IsRemoteDiagEnabled);
        
        /*Create quick help labels for the feature options*/
        QuickHelpLabel onDemandQuickHelp = new QuickHelpLabel(
                Resource.getString("ASUP_ON_DEMAND_QUICK_HELP"));
        QuickHelpLabel remoteDiagnosticsQuickHelp = new QuickHelpLabel(
                Resource.getString("ASUP_REMOTE_DIAG_QUICK_HELP"));
        
        /*Create disabled label to display if the feature is disabled; this will hold for both the features*/
        JLabel disabledInfoOnDemand = new JLabel(Resource.getString("ASUP_DISABLED_WARNING"));
        disabledInfoOnDemand.setForeground(UIManager.getColor("label.warning.color"));
        JLabel disabledInfoRemoteDiag = new JLabel(Resource.getString("ASUP_DISABLED_WARNING"));
        disabledInfoRemoteDiag.setForeground(UIManager.getColor("label.warning.color"));
        
        /*Create the instruction label*/
        JLabel instructionText = new JLabel(Resource.getString("ASUP_ADDITIONAL_FEATURES_INSTR"));
        
        if(m_IsDeliveryTypeHTTPS){
        	disabledInfoOnDemand.setVisible(false);
        	disabledInfoRemoteDiag.setVisible(false);
        }
        
        
        //setting the layout of the panel
        additionalFeaturesPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(instructionText)
                
                /*The On demand option*/
                .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(m_ASUPOnDemandCheckBox, additionalFeaturesPanel, LayoutStyle.ComponentPlacement.INDENT)
                        .addComponent(m_ASUPOnDemandCheckBox)
                        .addComponent(onDemandQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(disabledInfoOnDemand))
                        
                 /*The Remote Diag option, indented further*/       
                .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(m_RemoteDiagnosticsCheckBox, additionalFeaturesPanel, LayoutStyle.ComponentPlacement.INDENT)
                        .addGap(18)
                        .addComponent(m_RemoteDiagnosticsCheckBox)
                        .addComponent(remoteDiagnosticsQuickHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(disabledInfoRemoteDiag))
                );

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGap(6)
                .addComponent(instructionText)
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_ASUPOnDemandCheckBox)
                        .addComponent(onDemandQuickHelp)
                        .addComponent(disabledInfoOnDemand))
                        
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_RemoteDiagnosticsCheckBox)
                        .addComponent(remoteDiagnosticsQuickHelp)
                        .addComponent(disabledInfoRemoteDiag))
                );
        
        
        
        return additionalFeaturesPanel;
        
	}
	
	    /** 
	     * Displays or hides the array table depending on the input value.
	     *
	     * @param showArrayTable if true displays the array table, otherwise hides it.
	     */
	    private void displayArrayTable(boolean showArrayTable) 
	    {
	        if (showArrayTable) {
	            m_OptionsToggleButton.setText(Resource.getString("ASUP_ARRAY_TABLE_HIDE"));
	            m_OptionsToggleButton.setMnemonic(Resource.getChar("ASUP_ARRAY_TABLE_HIDE_MNEMONIC"));
	            m_OptionsToggleButton.setSelected(true);
	            m_TablePanel.setVisible(showArrayTable);
	           
	        }
	        else {
	            m_OptionsToggleButton.setText(Resource.getString("ASUP_ARRAY_TABLE_SHOW"));
	            m_OptionsToggleButton.setMnemonic(Resource.getChar("ASUP_ARRAY_TABLE_SHOW_MNEMONIC"));
	            m_TablePanel.setVisible(showArrayTable);
	            
	        }
	    }
	
	
	/**
     * The table model for the storage arrays. The table shows, for each 
     * array, whether the auto support capable and where it is capable, whether it is enabled
     */
    private class StorageArraysTableModel
    	extends AbstractObjectsTableModel<DomainNode> {
        
    	public static final int SA_NAME_COLUMN = 0;
        public static final int SA_ASUP_STATUS_COLUMN = 1;
        public static final int SA_AOD_CAPABLE_COLUMN = 2;
        /**
         * The constructor.
         */
        public StorageArraysTableModel() {
            final List<String> columnNames = new ArrayList<>();
        	
            columnNames.add(Resource.getString("COLUMN_HEADING_NAME"));
            
            // if the feature is activated at EMW level then the message displayed is "Activated"
            // otherwise "Not Activated"
            if(m_IsFeatureActiveAtEMWLevel) {
                columnNames.add(Resource.getString("ASUP_ACTIVATED_STATUS_COLUMN"));
            }
            else {
                columnNames.add(Resource.getString("ASUP_NOT_ACTIVATED_STATUS_COLUMN"));
            }
            columnNames.add(Resource.getString("ASUP_AOD_CAPABLE_COLUMN"));
            setColumnNames(columnNames);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> columnClass;
        	
            switch(columnIndex) {
                case SA_NAME_COLUMN:
                case SA_ASUP_STATUS_COLUMN:
                case SA_AOD_CAPABLE_COLUMN:
                    columnClass = String.class;
                    break;
                default:
                    assert false: columnIndex;
                    columnClass = String.class;
                    break;
            }

            return columnClass;
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected Object getColumnAt(DomainNode rowObject, int columnIndex)
        {
		Object columnObject = "";
        	
		final SADeviceNode node = (SADeviceNode) rowObject;
		final Object [] arguments = new Object[2];
            switch(columnIndex) {
        	    
                case SA_NAME_COLUMN:
                   columnObject = node.getName();
                   break;
                
                case SA_ASUP_STATUS_COLUMN:
                  if(m_ArrayStatusMap.get(node.getWorldWideName())[0]){
                	//If this array is ASUP capable then it is displayed
                	// whether ASUP is enabled or not
                	
                	arguments[0] = Resource.getString("YES");
                	if(m_ArrayStatusMap.get(node.getWorldWideName())[1]){
                		arguments[1] = Resource
						           .getString("ENABLED");
                	}
                	else{
                		arguments[1] = Resource
						           .getString("DISABLED");
                	}                
                	columnObject = MessageFormat
					           .format(Resource
								           .getString("ASUP_ARRAY_CAPABLE"),
						            arguments);
                } else {
                	columnObject = Resource.getString("NO");
                }
                
                break;
                
                case SA_AOD_CAPABLE_COLUMN:
                	columnObject = Resource.getString("NO");
                	if(m_ArrayStatusMap.get(node.getWorldWideName())[0] &&
                			m_ArrayStatusMap.get(node.getWorldWideName())[2]){
                		columnObject = Resource.getString("YES");
                	}
                	
                    break;        
            }
            return columnObject;
        }
    }
    
    
/**
 * The FetchASUPStateTask class represents the logic to fetch the ASUP/AOD capability of 
 * each of the arrays involved 
 * 
 */
private class FetchASUPStateTask extends AbstractTask<Void>
{    
    
    /**
     * The data model of arrays which is then published
     * to the TableModel
     */
    ArrayList<SADeviceNode> mi_ListOfArrays = new ArrayList<>();

    /**
     * Fetches the ASUP/AOD capability of the SAs.
     */
    @Override
    protected Void doTask(boolean isCancellable, boolean canCallUndo)
    	throws Exception {

    	int initializingNodeReadyTime = 0;        
    	
        /**
         * Initialization steps:
         * The Array status map is initialized
         */
        m_ArrayStatusMap = new HashMap<>(); 
        /**
         * Arrays that are still initializing are checked again until they are ready
         * or the maximum waiting time has passed.
         */
        List <DomainNode> nonInitializedArrays = new ArrayList <>();
        nonInitializedArrays.addAll(Arrays.asList(m_NodeProvider.getNodes()));
        while(nonInitializedArrays.size()>0){
            Iterator <DomainNode> nonInitializedArrayIterator = nonInitializedArrays.iterator();
            while (nonInitializedArrayIterator.hasNext()){
                DomainNode domainNode  = nonInitializedArrayIterator.next();
               
                //Its ASUP capability is determined and a map is constructed with
                //the key as worldwide name and its value being a boolean[]
                // element 0 of the array is its ASUP capability
                //element 1 of the array is if its enabled or not
                //element 2 if the aod property if the array
                
                if(!(domainNode instanceof SADeviceNode)) {
                    nonInitializedArrayIterator.remove();
                    continue;
                } 
        
                SADeviceNode node = (SADeviceNode)domainNode;
                 
                //status 0 means the array is still initializing
                int nodeStatus = node.getStatus();
                if(nodeStatus != DomainNode.NODE_STATUS_INITIALIZING){
                    if(node.isMonitorable() && 
                            (nodeStatus == 3 || nodeStatus == 2)){
                        mi_ListOfArrays.add(node);  
                        boolean arrayASUPStates [] = new boolean [3];
                        arrayASUPStates[0] = node.isASUPSupportCapable();
                        arrayASUPStates[1] = node.isASUPSupportEnabled();
                        arrayASUPStates[2] = node.isAODSupportCapable();
                        m_ArrayStatusMap.put(node.getWorldWideName(), arrayASUPStates);
                    }
                    
                    nonInitializedArrayIterator.remove();  
                }
                else {
                    if(initializingNodeReadyTime >= INITIALIZING_NODE_MAX_TIME){
                        nonInitializedArrayIterator.remove();
                    }  
                    Thread.sleep(INITIALIZING_NODE_SLEEP_TIME);
                    initializingNodeReadyTime += INITIALIZING_NODE_SLEEP_TIME;
                }          
            }
        }
        
      	return null;
    }

    /**
     * The task is completed and the list of arrays involved is passed
     * to the table which is then represented appropriately
     * 
     */
    @Override
    protected void done() {
		m_StorageArraysTableModel.setObjectList(mi_ListOfArrays);
    }
}


private class SaveASUPFeatureTask extends AbstractTask<Void>
{    
	
	/**
	 * Saves the ASUP, On demand and Remote diagnostics feature states.
	 */
	@Override
	protected Void doTask(boolean isCancellable, boolean canCallUndo)
    	throws Exception {
	    
		ASUPRuntimeConfigManager asupRuntimeConfigManager = null;
		try{
            asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
        }catch(IOException ex){
            Trace.getComponent(127).println(
                    Level.SEVERE,
                    "XML File could not be read to fetch the ASUP feature state"
            );
        }
        
		
		
		if (asupRuntimeConfigManager != null){
	        asupRuntimeConfigManager.setASUPState(m_ASUPActivationCheckBox.isSelected());
            asupRuntimeConfigManager.setASUPOnDemandState(m_ASUPOnDemandCheckBox.isSelected());
            asupRuntimeConfigManager.setASUPRemoteDiagState(m_RemoteDiagnosticsCheckBox.isSelected());
            try{
	            asupRuntimeConfigManager.setASUPRuntime();
	        }
	        catch(Exception ex){
	            Trace.getComponent(127).println(
	                    Level.SEVERE,
	                    "Could write the value of ASUP Feature State to the xm file"
	                );
	            throw ex;
	        }
		}
       
      	return null;
	}

	/**
	 * The task is completed and the first node of type 10 is refreshed
	 * in the device tree
	 * 
	 */
	@Override
	protected void done() {
	    for (DomainNode node : m_NodeProvider.getNodes()) {
			if (node.getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE) {
				DeviceNode deviceNode = m_DeviceTreeModel.findNodeInTree(node, null);
				m_DeviceTreeModel.nodeChanged(deviceNode);
				break;
			}
	    }
	}
}

}
