package zaltevo.v1120api13.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.HostInfo;
import zaltevo.v1120api13.sam.jal.HostValuesIndex;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.BackgroundTaskAdapter;
import zaltevo.v1120api13.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1120api13.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Change Host Operating System Type.
 */
public class ChangeHostOSDialog extends HostMenuOptionsDialog {

	// The host whose type is being changed
	private HostInfo					m_LocalHostInfo;
	
	//Host Type Combo Box
	private WorkaroundEditableJComboBox	m_HostTypeCombo;
	
	//Host type index the host currently has, -1 if not found
    private int							m_StartingHostTypeIndex	= -1;
	
	/**
	 * Constructor
	 */
	public ChangeHostOSDialog( Window parent, StorageArrayFacade facade, HelpBroker hb,
			HostInfo hostInfo) {
		super( parent, facade, hb);
		
		m_LocalHostInfo = hostInfo;
		
		buildDialog();
		enableHelp( "change_hostport_type");
		loadOSList();
		setSize( getPreferredSize());
		
	}

	/**
	 * 
	 * @see zaltevo.v1120api13.sam.mapping.HostMenuOptionsDialog#onOK()
	 */
	protected void onOK() {
		changeHostOS();
	}

	protected void enableDisableButtonsOnPanel() {
		if (m_StartingHostTypeIndex == ((HostValuesIndex) m_HostTypeCombo.getSelectedItem()).getIndex()) {
			m_OkButton.setEnabled( false);
		} else {
			m_OkButton.setEnabled( true);
		}
	}

	private void loadOSList() {
	    int osTypeSortedIndex = -1;
		boolean canMixIBMi = MappingUtil.isIBMiCompliable( m_SAInfo, m_LocalHostInfo);
		
        HostValuesIndex startHostValuesIndex = null;
		HostValuesIndex[] hostValuesIndexes = m_SAInfo.getHostValuesIndexes();
	    startHostValuesIndex = m_SAInfo.getHostValuesByIndexForDisplay(m_LocalHostInfo.getHostTypeIndex());
	    if (startHostValuesIndex != null){
		    for (int i = 0; i < hostValuesIndexes.length; i++) {
		    	if (hostValuesIndexes[i].getHostTypeName().equals(startHostValuesIndex.getHostTypeName())) {
		    		m_StartingHostTypeIndex = hostValuesIndexes[i].getIndex();
		    		break;
		    	}
		    }
	    }
	    if  (m_HostTypeCombo.getItemCount() != 0 ) {
	    	m_HostTypeCombo.removeAllItems();
	    }
	    if (m_StartingHostTypeIndex == -1) {
	    	m_HostTypeCombo.removeItemListener( m_ItemListener);
	    	m_HostTypeCombo.addItem( Resource.getString( "SELECT_FROM_LIST"));
		    m_HostTypeCombo.addItemListener(new ItemListener() {
		        public void itemStateChanged( ItemEvent e) {
		        	if (m_HostTypeCombo.getSelectedIndex() > 0) {
						m_OkButton.setEnabled( true);
		        	} else {
		        		m_OkButton.setEnabled( false);        		
		        	}
        	}
        });
	    } 
		for( int i = 0; i < hostValuesIndexes.length; i++) {
			if (canMixIBMi || !hostValuesIndexes[i].getHostSpecificValues().getRestrictedLun0() ){
				m_HostTypeCombo.addItem(hostValuesIndexes[i]);
				if( m_StartingHostTypeIndex == hostValuesIndexes[i].getIndex()) {
	    			osTypeSortedIndex = m_HostTypeCombo.getItemCount() - 1;
	    		} 
			}
		}
		if (osTypeSortedIndex > -1) {
			m_HostTypeCombo.setSelectedIndex( osTypeSortedIndex);
		} else {
		    if( m_SAInfo.getDefaultHostValue() != null) {
		        m_HostTypeCombo.setSelectedItem(m_SAInfo.getDefaultHostValue());
		    } else {
		    	m_OkButton.setEnabled( false);
		    	m_HostTypeCombo.setSelectedIndex( 0);
		    }
			Trace.println(
				79,
				Level.INFO,
				"Change Host OS, Host Type for host port");
		}
	}
	
	private void changeHostOS() {
		
		new BackgroundTaskAdapter( this) {
			
			public void passwordCancel() {
	            ChangeHostOSDialog.this.onCancel();
			}

			public void handleException(Exception e) {
	            ChangeHostOSDialog.this.onCancel();
	        }
			
			public void success() {
			    ChangeHostOSDialog.this.onCancel();
	        }
			
			public void performOp() throws Exception {
				int hostTypeIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
				m_Facade.setHostType(m_LocalHostInfo, hostTypeIndex);
			}
		}.start();
	}
	
	/**
	 * Build the main dialog.
	 */
	private void buildDialog() {
		
		// Create the components.
	    JLabel selectedHostLabel = new JLabel();
	    Object[] hostName = new Object[1];

		JPanel	dialogPanel = new JPanel();

		setTitle( Resource.getString( "CHANGE_HOST_OS_TITLE"));
	    
		// Create the host type combo box
		m_HostTypeCombo = new WorkaroundEditableJComboBox();
		
		hostName[0] = m_LocalHostInfo.getHostLabel();
	    
		selectedHostLabel.setText( MessageFormat.format( Resource.getString( "SELECTED_HOST"), hostName));
	    
	    dialogPanel.setLayout( new GridBagLayout());

		// Starting layout for the dialog panel.
		GridBagConstraints 	labelGBC = new GridBagConstraints();
	    	labelGBC.gridx = 0;			// First column of grid bag
	    	labelGBC.gridy = 0;			// First row of grid bag
	    	labelGBC.anchor = GridBagConstraints.NORTHWEST;
	    	labelGBC.gridheight = 1;
			labelGBC.gridwidth = 0;	// REMAINDER: the next component goes on the next row.
			labelGBC.weightx = 1.0;					// Leftover horizontal space goes to this column
			labelGBC.weighty = 1.0;					// Leftover vertical space goes to this row
			labelGBC.insets = WIDE_INSETS_HALF_TOP;

		// Now add the selected host label to the dialog panel.
	    dialogPanel.add( selectedHostLabel, labelGBC);
	    
	    // Creating the Host Type Label
	    WorkaroundJLabel hostTypeLabel = new WorkaroundJLabel( Resource.getString( "CHANGE_HOST_OS_LABEL"));
	    hostTypeLabel.setDisplayedMnemonic( Resource.getChar( "CHANGE_HOST_OS_LABEL_MNEMONIC"));
	    hostTypeLabel.setLabelFor( m_HostTypeCombo);
	    
		labelGBC.gridx = 0;			// First column of grid bag
		labelGBC.gridy = 1;			// Second row of grid bag
		labelGBC.fill = GridBagConstraints.HORIZONTAL;		// Fill parent horizontally
		labelGBC.anchor = GridBagConstraints.WEST;
		labelGBC.weightx = 1.0;		// Layout will make this as wide as legal.
		labelGBC.weighty = 0.0;
		labelGBC.insets = WIDE_INSETS_HALF_TOP;
		dialogPanel.add( hostTypeLabel, labelGBC);

	    //Set up the combo box that holds the Host Types
        m_HostTypeCombo.setBorder( new EtchedBorder());
		m_HostTypeCombo.setAlignmentX( 0.0F);
		// Setting the maximum visible rows to 6
		m_HostTypeCombo.setMaximumRowCount( 6);
		
		m_HostTypeCombo.addItemListener( m_ItemListener);
		
		labelGBC.gridx = 0;
		labelGBC.gridy = 2;
		labelGBC.anchor = GridBagConstraints.SOUTH;
		labelGBC.weightx = 1.0;
		labelGBC.weighty = 0.0;
		labelGBC.insets = new Insets( 3, 6, 3, 90);
		dialogPanel.add( m_HostTypeCombo, labelGBC);

		setDefaultButton( 0);
		
		m_OkButton.setVisible( true);
		m_HelpButton.setVisible( true);
		m_CancelButton.setVisible( true);
		
		// Now add the dialog body panel to the main dialog panel.
		m_DialogPanel.add( dialogPanel, BorderLayout.CENTER);
		setInitialFocusTo(m_HostTypeCombo);
	}

}
