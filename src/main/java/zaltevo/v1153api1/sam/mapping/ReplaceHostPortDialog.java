/*
 * Builds a modal dialog that gives one host port a new identifier and lets its label be edited at
 * the same time. The constructor shows the port's current identifier, an editable combo box for
 * the new identifier and a text field filled with the current label, laid out in a two-by-two grid
 * above OK, Cancel and Help buttons. Each time the dialog is shown, a PortComboInitializer is
 * created for the combo box. OK or Enter sets the inherited close flag and calls replaceHostPort.
 * That method parses and checks both inputs on the event thread, stores them in fields and then
 * starts a BackgroundTask that calls the facade's renameHostPort.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.EtchedSeparator;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

class ReplaceHostPortDialog extends MappingModalDialog
implements ActionListener
{

	StorageArrayFacade m_Facade;
	/**
	 * Editable, so the user can type an identifier; its value is parsed into 8 bytes in
	 * replaceHostPort.
	 */
	JComboBox m_PortIDCombo;
	JTextField m_PortLabelField;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	/**
	 * Supplies the current identifier and label for display and is the port handed to the facade.
	 */
	HostPortInfo m_SelectedHostPort;
	/**
	 * This and m_PortLabel are fields rather than locals so the anonymous background task can
	 * still read them after replaceHostPort returns.
	 */
	byte m_HostPortIdentifier[];
	String m_PortLabel;

	/**
	 * Creates a new modal <code>ReplaceHostPortDialog</code>.
	 *
	 * @param  wndParent The parent window of this modal <code>Dialog</code>
	 */
	public ReplaceHostPortDialog( Window wndParent, StorageArrayFacade facade, HostPortInfo selectedHostPort, HelpBroker helpBroker ) {
		super( wndParent, facade );
		// A one-slot argument array, filled just before each MessageFormat.format call.
		Object SubArgs[] = new Object[1];
		// The dialog gets this fixed size at the end of the constructor instead of its preferred
		// size.
		int DLG_WIDTH = 370;
		int DLG_HEIGHT = 210;

		m_Facade = facade;
		m_SelectedHostPort = selectedHostPort;
		setTitle( Resource.getString( "REPLACE_HOST_PORT_TITLE" ) );
		getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.X_AXIS ) );
		getContentPane().add( Box.createHorizontalStrut( 20 ) );
		if( helpBroker != null ) {
			helpBroker.enableHelpKey( getRootPane(), "spool_replace_hostport", null );
		}

		// MAIN BOX CONTAINERS
		Box controlBox = Box.createVerticalBox();
		controlBox.add( Box.createVerticalStrut( 10 ) );

		// Current HostPortID
		Box labelBox = Box.createHorizontalBox();
		// The current identifier fills the placeholder in the REPLACE_HOST_PORT_CUR_ID pattern.
		SubArgs[0] = m_SelectedHostPort.getHostPortIdentifier();
		labelBox.add( new WorkaroundJLabel( MessageFormat.format( Resource.getString( "REPLACE_HOST_PORT_CUR_ID" ), SubArgs ) ) );
		labelBox.add( Box.createHorizontalGlue() );
		controlBox.add( labelBox );
		controlBox.add( Box.createVerticalStrut( 10 ) );

		// Separator Text
		labelBox = Box.createHorizontalBox();
		WorkaroundJLabel tempLabel = new WorkaroundJLabel( Resource.getString( "REPLACE_HOST_PORT_REPLACEMENT" ) );
		labelBox.add( tempLabel );
		labelBox.add( new EtchedSeparator() );
		controlBox.add( labelBox );

		// Separator done...

		controlBox.add( Box.createVerticalStrut( 10 ) );

		// HostPortID
		WorkaroundJLabel portLabel = new WorkaroundJLabel( Resource.getString( "REPLACE_HOST_PORT_NEW_ID" ) );
		portLabel.setDisplayedMnemonic( Resource.getChar( "REPLACE_HOST_PORT_NEW_ID_MNEMONIC" ) );
		portLabel.setAlignmentX( WorkaroundJLabel.LEFT_ALIGNMENT );
		m_PortIDCombo = new WorkaroundEditableJComboBox();
		portLabel.setLabelFor( m_PortIDCombo );
		m_PortIDCombo.setAlignmentX( WorkaroundJLabel.LEFT_ALIGNMENT );
		m_PortIDCombo.setEditable( true );
		m_PortIDCombo.setMaximumRowCount( 4 );
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener( new EnterKeyListener() );
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument( new FixedLengthDocument( 16 ) );
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setBackground( UIManager.getColor( "window" ) );

		// Seeds the list with the hex text of an eight-byte array fresh from new, so the combo
		// starts with an entry in the expected form.
		m_PortIDCombo.addItem( Convert.toHexNoSpaces( new byte[8] ) );
		// Focus goes to the editor field so the new identifier can be typed at once.
		setInitialFocus( (JComponent)m_PortIDCombo.getEditor().getEditorComponent() );

		// Port Label
		WorkaroundJLabel pLabelLabel = new WorkaroundJLabel( Resource.getString( "REPLACE_HOST_PORT_PORT_LABEL" ) );
		pLabelLabel.setDisplayedMnemonic( Resource.getChar( "REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC" ) );
		pLabelLabel.setAlignmentX( WorkaroundJLabel.LEFT_ALIGNMENT );
		m_PortLabelField = new javax.swing.JTextField();
		m_PortLabelField.setAlignmentX( JTextField.LEFT_ALIGNMENT );
		m_PortLabelField.setEditable( true );
		m_PortLabelField.setBackground( UIManager.getColor( "window" ) );
		m_PortLabelField.setColumns( 15 );
		m_PortLabelField.setDocument( new FixedLengthDocument( 30 ) );
		// The text is set after the document is installed, and selecting it all lets the first
		// keystroke replace the old label.
		m_PortLabelField.setText( m_SelectedHostPort.getHostPortLabel() );
		m_PortLabelField.selectAll();
		pLabelLabel.setLabelFor( m_PortLabelField );

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout( new GridBagLayout() );

		// One constraints object is reused for all four cells; only gridx, gridy and insets change
		// later, so fill, anchor and the weights carry over to every cell.
		GridBagConstraints gbc = new GridBagConstraints();

		// Row 0 Col 0
		gbc.gridx = 0;
		gbc.gridy = 0;

		// one cell only
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		// No padding
		gbc.ipadx = 0;
		gbc.ipady = 0;

		// Stretch horizontally, anchored west
		gbc.fill = 2;
		gbc.anchor = 17;

		// Takes all remaining space
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		// Inset 10 to the right
		gbc.insets = new Insets( 0, 0, 5, 10 );
		centerPanel.add( portLabel, gbc );

		// Row 1 Col 0
		gbc.gridx = 0;
		gbc.gridy = 1;
		centerPanel.add( m_PortIDCombo, gbc );

		// Row 0 Col 1
		gbc.gridx = 1;
		gbc.gridy = 0;

		// Inset 5 to the right
		gbc.insets = new Insets( 0, 0, 5, 5 );
		centerPanel.add( pLabelLabel, gbc );

		// Row 1 Col 1
		gbc.gridx = 1;
		gbc.gridy = 1;
		centerPanel.add( m_PortLabelField, gbc );
		controlBox.add( centerPanel );

		controlBox.add( Box.createVerticalStrut( 10 ) );

		Box buttonBox = Box.createHorizontalBox();

		//OK BUTTON
		m_OkButton = new JButton( Resource.getString( "OK" ) );
		m_OkButton.addActionListener( this );
		buttonBox.add( m_OkButton );

		buttonBox.add( Box.createHorizontalStrut( 10 ) );

		//CANCEL BUTTON
		m_CancelButton = new JButton ( Resource.getString( "CANCEL" ) );
		m_CancelButton.addActionListener( this );
		buttonBox.add ( m_CancelButton, null );

		buttonBox.add( Box.createHorizontalStrut( 10 ) );

		//HELP BUTTON
		m_HelpButton = new JButton( Resource.getString( "HELP" ) );
		m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
		buttonBox.add( m_HelpButton );
		if( helpBroker != null ) {
				helpBroker.enableHelpOnButton( m_HelpButton, "spool_replace_hostport", null );
		}
		CSH.setHelpIDString( m_HelpButton, "spool_replace_hostport" );

			controlBox.add( buttonBox );
			controlBox.add( Box.createVerticalStrut( 10 ) );

			getContentPane().add( controlBox );
			getContentPane().add( Box.createHorizontalStrut( 20 ) );
			// Escape on the combo is handled by the inherited helper; Escape in its editor field
			// goes through EnterKeyListener.
			createEscapeListener( m_PortIDCombo );
			setSize( DLG_WIDTH, DLG_HEIGHT );
			setResizable( false );
		}

		/**
		 * Reloading happens only when the dialog is being shown; hiding it does not refill the
		 * combo.
		 */
		public void setVisible( boolean visible ) {
			super.setVisible( visible );
			if( visible == true ) {
				loadComboBoxes();
			}
		}

		public void loadComboBoxes() {
			// A new initializer is created on every call and no reference to it is kept.
			new PortComboInitializer( this, m_Facade, m_PortIDCombo );
		}

		public void replaceHostPort( ) {
			try {
				Object SubArgs[] = new Object[1];

				try {
					// The selected item is cast to String and parsed into exactly 8 bytes; a
					// NumberFormatException stops here with an error whose message is filled with
					// 16 as the digit count.
					m_HostPortIdentifier = Convert.toBin( (String)m_PortIDCombo.getSelectedItem(), 8 );
				} catch( NumberFormatException nfE ) {
					SubArgs[0] = String.valueOf( 16 );
					MessageBox mBox = new MessageBox( this, SamResource.getGlobalString( "ERROR" ), MessageFormat.format( SharedResource.getString( "CREATE_HOST_PORT_INVALID_IDENTIFIER" ), SubArgs ), 18, 4, 10 );
					mBox.setVisible( true );
					return;
				}

				// The label is checked only for validity and not compared with the old one, so
				// keeping the current label is accepted.
				m_PortLabel = m_PortLabelField.getText().trim();
				if( !Utilities.isNameValid( m_PortLabel ) ) {
					MessageBox mBox = new MessageBox( this, SharedResource.getString( "INVALID_NAME_ERROR" ), SharedResource.getString( "INVALID_NAME" ), 18, 4, 11 );
					mBox.setVisible( true );
					return;
				}

				// The busy window appears only after both inputs have passed.
				showBusyWindow();
				new BackgroundTask( this ) {

				public void performOp( ) throws ManagementOperationFailedException {
					// The new identifier and the label go to the facade in a single call.
					m_Facade.renameHostPort( m_SelectedHostPort, m_HostPortIdentifier, m_PortLabel );
				}
			}.start();
		} catch( Throwable thrown ) {
			throw sneakyThrow( thrown );
		}
	}

	public void actionPerformed( ActionEvent evt ) {
		Object Source = evt.getSource();

		if( Source == m_OkButton && this.isEnabled() ) {
			// The flag is set before replaceHostPort runs, so it stays set even when validation
			// returns early.
			m_CloseAfterOperation = true;
			replaceHostPort();
		} else if( Source == m_CancelButton ) {
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}

	protected String getOperationString() {
		return ( Resource.getString( "REPLACE_HOST_PORT_OP_MESG" ) );
	}

	// Passes checked exceptions from the background task setup through undeclared
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		throw (T)thrown;
	}

	private class EnterKeyListener
		extends KeyAdapter
	{

		public void keyPressed( KeyEvent e ) {
			if( KeyEvent.VK_ENTER == e.getKeyCode() ) {
				// Enter behaves like OK, including setting the close flag, but without the
				// isEnabled check.
				m_CloseAfterOperation = true;
				replaceHostPort();
			} else if( KeyEvent.VK_ESCAPE == e.getKeyCode() ) {
				dispatchEvent( new WindowEvent( ReplaceHostPortDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
		}
	}

}
