package zaltevo.v1083api14.sam.util;

import zaltevo.v1083api14.sam.jal.HostValuesIndex;
import zaltevo.v1083api14.sam.jal.LunMappingInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.shared.MessageBox;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for changing default host port type.
 */
public class DefaultHostTypeDialog extends ParentModalDialog implements ActionListener {
	// Static constants
	private static final int DEFAULT_WIDTH = 360;
	private static final int DEFAULT_HEIGHT = 470;
	private static final int RIGHT_MARGIN = 20;
	private static final int LEFT_MARGIN = 20;

	// Instance members
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	private JButton m_OkButton = new JButton();
	private JButton m_CancelButton;
	private JComboBox m_HostTypeCombo;
	private Window m_ParentWindow;
	private int m_SelectedIndex;
	private HelpBroker m_HelpBroker;

	public DefaultHostTypeDialog( Window parent, StorageArrayFacade facade,
			StorageArrayInfo saInfo, HelpBroker hb ) {
		super( parent );
		m_ParentWindow = parent;
		m_Facade = facade;
		m_SAInfo = saInfo;
		m_HelpBroker = hb;
		m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

		buildDialog();
	}

	/**
	 * Sets dialog visibility. If the dialog is being made visible and there is
	 * only one host type available then a message dialog will be shown and the
	 * dialog will not be displayed.
	 * 
	 * @param visible <code>true</code> to show the dialog, otherwise
	 *        <code>false</code> to hide the dialog.
	 */
	public void setVisible( boolean visible ) {
		if ( visible && ( m_SAInfo.getHostValuesIndexes().length <= 1 ) ) {
			new MessageBox( m_ParentWindow,
					Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE" ),
					Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE" ),
					3, 4, 10 ).setVisible( true );
		}
		else
			super.setVisible( visible );
	}

	/**
	 * Calls the JAL function to change the default host port type
	 */
	public void changeHostPortType() {
		BackgroundTaskAdapter bta = new BackgroundTaskAdapter( this, m_Facade ) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.setHostPortType( null, m_SelectedIndex );
			}

			public void success() {
				dispatchEvent( new WindowEvent( DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
			public void passwordCancel() {
				dispatchEvent( new WindowEvent( DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
		};

		bta.start();
	}

	/**
	 * The button action handler for the OK and Cancel buttons.
	 */
	public void actionPerformed( ActionEvent e ) {
		Object source = e.getSource();
		if ( source == m_OkButton ) {
			HostValuesIndex hvi = (HostValuesIndex) m_HostTypeCombo.getSelectedItem();
			m_SelectedIndex = hvi.getIndex();
			changeHostPortType();
		}
		else
			if ( source == m_CancelButton ) {
				dispatchEvent( new WindowEvent( DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
	}

	/**
	 * Build the UI for the dialog.
	 */
	private void buildDialog() {
		JPanel buttonsRow = new JPanel();
		setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT );
		String labelText = Resource.getString( "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE" );
		JLabel typeLabel = new WorkaroundJLabel( labelText );
		typeLabel.setDisplayedMnemonic( Resource.getChar( "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC" ) );
		getContentPane().setLayout( new BorderLayout() );

		Box mainPanel = Box.createVerticalBox();
		mainPanel.add( Box.createVerticalStrut( 8 ) );
		Box row = Box.createHorizontalBox();
		row.add( Box.createHorizontalStrut( LEFT_MARGIN ) );
		row.add( typeLabel );
		row.add( Box.createHorizontalGlue() );
		mainPanel.add( row );
		mainPanel.add( Box.createVerticalStrut( 2 ) );
		row = Box.createHorizontalBox();
		row.add( Box.createHorizontalStrut( LEFT_MARGIN ) );

		// Load initial host types
		m_HostTypeCombo = new JComboBox();
		typeLabel.setLabelFor( m_HostTypeCombo );
		loadComboBox();

		row.add( m_HostTypeCombo );
		setInitialFocusTo( m_HostTypeCombo );

		row.add( Box.createHorizontalGlue() );
		row.add( Box.createHorizontalStrut( RIGHT_MARGIN ) );
		mainPanel.add( row );
		mainPanel.add( Box.createVerticalStrut( 10 ) );
		getContentPane().add( "Center", mainPanel );
		buttonsRow.setLayout( new FlowLayout( FlowLayout.CENTER, RIGHT_MARGIN, 12 ) );

		// Okay button
		m_OkButton.setText( Resource.getString( "OK" ) );
		m_OkButton.addActionListener( this );
		buttonsRow.add( m_OkButton );

		// Cancel button
		m_CancelButton = new JButton( Resource.getString( "CANCEL" ) );
		m_CancelButton.addActionListener( this );
		buttonsRow.add( m_CancelButton );

		// Help button
		JButton helpButton = new JButton( Resource.getString( "HELP" ) );
		helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
		buttonsRow.add( helpButton );

		getContentPane().add( "South", buttonsRow );

		// Cancel on escape stroke
		addEscapeListener( m_HostTypeCombo );

		// Set the title on the dialog
		setTitle( Resource.getString( "DEFAULT_HOST_PORT_TYPE_TITLE" ) );

		// Register the help topic ids
		if ( null != m_HelpBroker ) {
			String helpId = "change_def_host_type"; // NOI18N 
			m_HelpBroker.enableHelpKey( getRootPane(), helpId, null );
			m_HelpBroker.enableHelpOnButton( helpButton, helpId, null );
		}

		setSize( (int) getPreferredSize().getWidth() + 10, (int) getPreferredSize().getHeight() + 10 );
		setResizable( true );
	}

	/**
	 *  Return true if there is a mapping with no topology element and with a LUN of 0.
	 */
	private boolean hasLun0Mapping() {
		boolean default0Mapping = false;
		LunMappingInfo[] lunMappingInfo = m_SAInfo.getLunMappingInfos();
		for ( int i = 0; i < lunMappingInfo.length; i++ )
			if ( ( lunMappingInfo[i].getTopologyElement() == null ) && ( lunMappingInfo[i].getLun() == 0 ) ) {
				default0Mapping = true;
				break;
			}
		return default0Mapping;
	}

	/**
	 * Loads the host type Combo box.
	 */
	private void loadComboBox() {
		HostValuesIndex selectedHvi = null;
		boolean hasLun0Mapping = hasLun0Mapping();
		HostValuesIndex[] hostIndexArray = m_SAInfo.getHostValuesIndexes();

		if ( m_SelectedIndex == -1 ) {
			m_HostTypeCombo.addItem( Resource.getString( "DEFAULT_HOST_TYPE_SELECT_FROM_LIST" ) );
			// If default is not defined add an invalid entry into the combo box and don't allow them to continue until
			//  a valid host type is selected.
			m_HostTypeCombo.addItemListener( new ItemListener() {
				public void itemStateChanged( ItemEvent e ) {
					if ( m_HostTypeCombo.getSelectedIndex() > 0 )
						m_OkButton.setEnabled( true );
					else
						m_OkButton.setEnabled( false );
				}
			} );
		}
		for ( int i = 0; i < hostIndexArray.length; i++ ) {
			if ( hasLun0Mapping && hostIndexArray[i].getHostSpecificValues().getRestrictedLun0() )
				continue;
			m_HostTypeCombo.addItem( hostIndexArray[i] );
			if ( hostIndexArray[i].getIndex() == m_SelectedIndex ) {
				selectedHvi = hostIndexArray[i];
			}
		}
		m_HostTypeCombo.setMaximumRowCount( 3 );
		if ( m_SelectedIndex == -1 ) {
			m_HostTypeCombo.setSelectedIndex( 0 );
			m_OkButton.setEnabled( false );
		}
		else
			m_HostTypeCombo.setSelectedItem( selectedHvi );
	}
}
