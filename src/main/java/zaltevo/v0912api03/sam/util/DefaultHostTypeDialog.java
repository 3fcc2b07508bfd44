package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This dialog shows the user the current list of host port types and lets the
 * user choose the default host port type of the storage array.
 */
public class DefaultHostTypeDialog extends ParentModalDialog implements ActionListener
{
	
	private static final int DEFAULT_WIDTH = 360;	
	private static final int DEFAULT_HEIGHT = 470;
	private static final int RIGHT_MARGIN = 20;
	private static final int LEFT_MARGIN = 20;
	private static final int TEXT_AREA_WIDTH = 320;

	// fields
	StorageArrayFacade m_Facade;			// The Facade for the storage array
	private StorageArrayInfo m_SAInfo;
	private HelpBroker m_HelpBroker;
	private JButton m_OkButton;		// The ok button
	private JButton m_CancelButton;  // The cancel button
	private JComboBox m_HostTypeCombo;// ComboBox for NVSRam data from SARAM
	private JCheckBox  m_DisplayAgainCheckBox;
	private BusyWindow m_BusyWindow;
	private Window m_ParentWindow;
	private Window m_MainFrame;
	private Vector m_SortedHostTypes = new Vector();
	private boolean m_EmptyTypeString = true;
	private boolean m_AddCheckBoxToDialog = false;	// shows the display-again check box

	/** Reference to the parent wizard of this dialog
	 */	
	private CreateVolumeWizard m_CreateVolumeWizard = null;
      	
	int m_SelectedIndex;	// Selected index for the combo box
	
        
	/**
	 * DefaultHostTypeDialog Constructor used for changing the default host port
	 * @param parent - parent
	 * @param facade - StorageArrayFacade
	 * @param saInfo - StorageArrayInfo containing the default host type index
	 * @param help_broker - HelpBroker
	 *
	 */	
	public DefaultHostTypeDialog(Window parent,
                                 StorageArrayFacade facade,
                                 StorageArrayInfo saInfo,
								 HelpBroker help_broker)
	{
  	  	super(parent);
		m_ParentWindow = parent;
		m_MainFrame = parent;
  	  	m_Facade = facade;
  	  	m_SAInfo = saInfo;
		m_HelpBroker = help_broker;
		m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();
        buildDialog();
	}
    


	/**
	 * DefaultHostTypeDialog Constructor that can add the DISPLAY_DIALOG_AGAIN check box.
	 * @param parent - parent
	 * @param frame - Main Frame
	 * @param facade - StorageArrayFacade
	 * @param saInfo - StorageArrayInfo should contain the default host type index 
	 * that you wish to be default.
	 * @param help_broker - HelpBroker
	 * @param addCheckBox - set to true to add DISPLAY_DIALOG_AGAIN check box to be shown.
	 *
	 */	
	public DefaultHostTypeDialog(Window parent,
								 Window frame,
                                 StorageArrayFacade facade,
                                 StorageArrayInfo saInfo,
								 HelpBroker help_broker,
								 boolean addCheckBox)
	{
		super(parent);
		m_ParentWindow = parent;
		m_MainFrame = frame;
  	  	m_Facade = facade;
  	  	m_SAInfo = saInfo;
		m_HelpBroker = help_broker;
		m_AddCheckBoxToDialog = addCheckBox;
		m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();
		if (parent instanceof CreateVolumeWizard) {
			m_CreateVolumeWizard = (CreateVolumeWizard)parent;			
		}
        buildDialog();
	}
  
  
	public void setVisible(boolean visible)
	{		
		if (visible && m_EmptyTypeString) {
			
			if (!m_AddCheckBoxToDialog) {
				// Just pop up a dialog and go away
				new MessageBox(m_ParentWindow,
				   Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"),
				   Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"),
				   3,
				   4,
                   10).setVisible(true);
			} else {
				// Just close the dialog 
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
			
		}else{			
			super.setVisible(visible);
		}		
	}
	

	// changeHostPortType
    /**
     * Uses an anonymous BackgroundTask to dispatch the host port type change so that
     * the method does not block
     *
     */ 
    public void changeHostPortType()
    {
        // Make copies of these fields in order to access them from
        // anonymous inner-class BackgroundTask.performOp() method
        final CreateVolumeWizard cvwHandle = m_CreateVolumeWizard;        

        BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.setHostPortType(null, m_SelectedIndex);
            }
            
            public void success()
            {
                dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
            }
            
            public void passwordCancel()
            {
                dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                
                // Cancel the wizard
                if (cvwHandle != null) {
                    cvwHandle.cancel();
                }
            }
        };
        
        bgTask.start();
    }
    

	// Handle the button actions
	/**
	 * Handle action events.
	 *
	 * @param event - Event that triggered the action
	 *
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == m_OkButton) {
			if (m_DisplayAgainCheckBox.isSelected()) {
				//set a flag in the preference store so next time this dialog won't try to show
				((PreferenceStoreProvider)m_MainFrame).getPreferenceStore()
						.put("zaltevo.v0912api03.sam.volume.CreateVolumeWizard_HOST_DIALOG", (new Boolean(false)));
			}	

			m_SelectedIndex = ((NVSRamStringIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
			changeHostPortType();
		} else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	    } 
	}


	// loadComboBox
	/**
	 * Load the combobox.
	 * 
	 */
	private void loadComboBox()
	{
		NVSRamStringIndex selectedTypeIndex = null;
		int i,j;

		NVSRamStringIndex hostTypeStrings[] = new NVSRamStringIndex[m_SAInfo.getHostPortType().length];
		for( i=0; i<hostTypeStrings.length; i++) {
		    String translatedLabel = HostTypeLabelTranslator.getTranslatedLabel(m_SAInfo.getHostPortType()[i].getValue());
		   
			hostTypeStrings[i] = new NVSRamStringIndex(translatedLabel, i);
			if(i==m_SelectedIndex){
				selectedTypeIndex = hostTypeStrings[i];
			}	
			
			if(translatedLabel.length()>0){
				m_EmptyTypeString = false;
			}
		}

		// Insertion sort, ignoring case; appended when no insertion point was found
		for(i=0; i<hostTypeStrings.length; i++) {
			for (j=0; j<m_SortedHostTypes.size(); j++) {
				if (hostTypeStrings[i].toString().compareToIgnoreCase( ((NVSRamStringIndex)m_SortedHostTypes.elementAt(j)).toString()) < 0) {
					m_SortedHostTypes.insertElementAt(hostTypeStrings[i],j);
					break;
				}
			}
			if (i == j) m_SortedHostTypes.addElement(hostTypeStrings[i]);
		}
		
		
		if (!m_EmptyTypeString) {
			for (i=0; i<m_SortedHostTypes.size(); i++) {
				m_HostTypeCombo.addItem((NVSRamStringIndex)m_SortedHostTypes.elementAt(i));
			}
			m_HostTypeCombo.setMaximumRowCount(3);
			m_HostTypeCombo.setSelectedItem(selectedTypeIndex);
		}	else {
			// The string was empty, so add the default host type
			m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
			m_SortedHostTypes.addElement(new NVSRamStringIndex(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"),0));
		}

		
	}


	// buildDialog
	/**
	 * Create the widgets for the dialog
	 *
	 */
	private void buildDialog()
	{
		JPanel tempPanel = new JPanel();
	    TextAreaNoFocus textArea;
	    JButton m_HelpButton;
		
		JLabel combo_label;
		Object[] args = new Object[1];
 
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		
		if (m_AddCheckBoxToDialog) {
			String combo_label_string = Resource.getString("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX");
			// The workaround label takes care of some swing bugs.
			combo_label = new WorkaroundJLabel(combo_label_string);	
			combo_label.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX_MNEMONIC"));
		} else {
			String combo_label_string = Resource.getString("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
			// The workaround label takes care of some swing bugs.
			combo_label = new WorkaroundJLabel(combo_label_string);
			combo_label.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));	
		}
		
		getContentPane().setLayout(new BorderLayout());

		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalStrut(8));
		Box hBox = Box.createHorizontalBox();
		hBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
		
		textArea = new TextAreaNoFocus(); 
		textArea.setSize(TEXT_AREA_WIDTH, 100);
		if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()) {
			textArea.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_ENABLED"));
		}else{
			textArea.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_DISABLED"));
		}
		hBox.add(textArea);
		hBox.add(Box.createHorizontalGlue());
		hBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
		vBox.add(hBox);
		vBox.add(Box.createVerticalStrut(25));
		
		hBox = Box.createHorizontalBox();
		hBox.add(Box.createHorizontalStrut(20));
		hBox.add(combo_label);
		hBox.add(Box.createHorizontalGlue());	
		vBox.add(hBox);

		vBox.add(Box.createVerticalStrut(2));
		
		hBox = Box.createHorizontalBox();
		hBox.add(Box.createHorizontalStrut(20));		
		m_HostTypeCombo = new JComboBox();
        combo_label.setLabelFor(m_HostTypeCombo);
		loadComboBox(); // Load NVSRam data into the combobox		
		hBox.add(m_HostTypeCombo);
		setInitialFocusTo(m_HostTypeCombo);
		hBox.add(Box.createHorizontalGlue());	
        hBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
		vBox.add(hBox);
		
		vBox.add(Box.createVerticalStrut(10));			

		hBox = Box.createHorizontalBox();
		hBox.add(Box.createHorizontalStrut(20));
		m_DisplayAgainCheckBox = new JCheckBox(Resource.getString("DEFAULT_HOST_TYPE_CHECK_BOX"));
		m_DisplayAgainCheckBox.setMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_CHECK_BOX_MNEMONIC"));
		m_DisplayAgainCheckBox.setSelected(false);
		hBox.add(m_DisplayAgainCheckBox);
		hBox.add(Box.createHorizontalGlue());	
		hBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
		vBox.add(hBox);
		
		vBox.add(Box.createVerticalStrut(10));
		
		
		getContentPane().add("Center", vBox);		

		// Add buttons
        tempPanel.setLayout(new FlowLayout(FlowLayout.CENTER, RIGHT_MARGIN, 12));		
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		tempPanel.add(m_OkButton);
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		tempPanel.add(m_CancelButton);
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		tempPanel.add(m_HelpButton);
		getContentPane().add("South", tempPanel);
		
		addEscapeListener(m_HostTypeCombo);
		
		
		if (m_AddCheckBoxToDialog) {
			setTitle(Resource.getString("DEFAULT_HOST_TYPE_TITLE_WITH_CHECK_BOX"));

			// Ensure that the text matches the check box font.
			textArea.setFont(m_DisplayAgainCheckBox.getFont());
			textArea.setBackground(m_HelpButton.getBackground());
			textArea.setVisible(true);
			m_DisplayAgainCheckBox.setVisible(true);

			//for attaching help
			if(null != m_HelpBroker){
				m_HelpBroker.enableHelpKey(getRootPane(), "default_host_type",null);
				m_HelpBroker.enableHelpOnButton(m_HelpButton, "default_host_type",null);
			} 
			CSH.setHelpIDString(m_HelpButton, "default_host_type");
		} else {
			setTitle(Resource.getString("DEFAULT_HOST_PORT_TYPE_TITLE"));
			textArea.setVisible(false);
			m_DisplayAgainCheckBox.setVisible(false);
			
			//for attaching help
			if(null != m_HelpBroker){
				m_HelpBroker.enableHelpKey(getRootPane(), "change_def_host_type",null);
				m_HelpBroker.enableHelpOnButton(m_HelpButton, "change_def_host_type",null);
			} 
			CSH.setHelpIDString(m_HelpButton, "change_def_host_type");			
		}

		setSize(getPreferredSize().width+10, getPreferredSize().height+10);		
		setResizable(true);
	}

	
	
	
	private class NVSRamStringIndex {
		
		private String str;
		private int index;
		
		public NVSRamStringIndex(String str, int ind) {
			
			this.str = str;
			this.index = ind;
		}
		
		public void setString(String str) {
			this.str = str;
		}
		public void setIndex(int ind) {
			this.index = ind;
		}
		
		public int getIndex() {
			return this.index;
		}
		
		public String toString() {
			return this.str;
		}
	}
	
	

}
