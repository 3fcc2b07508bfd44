/*
 * Builds a modal dialog that renames one selected cluster, host or host port. The constructor lays
 * out a label, a text field filled with the client's current label, and OK, Cancel and Help
 * buttons, and records the trimmed starting text in m_OldName. OK (while the dialog is enabled) or
 * Enter in the field leads to performRename. That method closes the dialog if the text is
 * unchanged, rejects names that fail Utilities.isNameValid, and otherwise starts a BackgroundTask
 * that calls the matching facade rename method. Cancel and Escape close the dialog by posting a
 * window-closing event.
 */
package zaltevo.v0960api00.sam.mapping;

import zaltevo.v0960api00.sam.jal.ClusterInfo;
import zaltevo.v0960api00.sam.jal.HostInfo;
import zaltevo.v0960api00.sam.jal.HostPortInfo;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.shared.BackgroundTask;
import zaltevo.v0960api00.shared.FixedLengthDocument;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.shared.SharedResource;
import zaltevo.v0960api00.shared.Utilities;
import zaltevo.v0960api00.shared.WorkaroundJLabel;
import zaltevo.v0960api00.symbol.Cluster;
import zaltevo.v0960api00.symbol.Host;
import zaltevo.v0960api00.symbol.HostPort;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

class RenameDialog extends MappingModalDialog
    implements ActionListener
{
	/**
	 * Kept so the anonymous background tasks can call the facade's rename methods after
	 * performRename has returned.
	 */
	StorageArrayFacade m_Facade;
	JTextField m_NameField;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	/**
	 * The runtime type of this object decides two things: which label is shown in the field and
	 * which facade rename method runs.
	 */
	Object m_SelectedClient;
	JLabel m_Label;
	/**
	 * Stays null if the client matched none of the three types, and no trimmed text equals null,
	 * so the unchanged-name shortcut never fires in that case.
	 */
	String m_OldName;
	
    public RenameDialog(Window wndParent, StorageArrayFacade facade, Object selectedClient, HelpBroker helpBroker )
    {
        super ( wndParent,facade );
	    m_Facade = facade;
	    m_SelectedClient = selectedClient;
	    setTitle( Resource.getString( "RENAME_TITLE" ) );
	    // The 20-pixel struts added before and after the control box give the dialog equal left
	    // and right margins.
	    getContentPane().setLayout (new BoxLayout(getContentPane(),BoxLayout.X_AXIS));
	    getContentPane().add( Box.createHorizontalStrut(20) );
	    // The Help key and the Help button share the id "spool_rename"; the CSH id is set on the
	    // button even when no broker is given.
	    if(helpBroker != null)
		    helpBroker.enableHelpKey(getRootPane(), "spool_rename" , null);
	    
	    // MAIN BOX CONTAINERS
	    Box controlBox = Box.createVerticalBox();
	    controlBox.add( Box.createVerticalStrut(15) );
    
	    // BOX CONTAINERS
	    Box nameBox    = Box.createHorizontalBox();

	    // LABEL 
	    m_Label = new WorkaroundJLabel( Resource.getString( "RENAME_LABEL" ) );
	    m_Label.setDisplayedMnemonic( Resource.getChar( "RENAME_LABEL_MNEMONIC" ) );
	    nameBox.add( m_Label );
	    nameBox.add ( Box.createHorizontalGlue() );
	    
	    controlBox.add( nameBox );
	    
	    // BOX CONTAINERS
	    Box textFieldBox = Box.createHorizontalBox();

	    //TEXT FIELD CONTROL
	    m_NameField = new JTextField();
	    // The document is installed before setText, so the prefilled label also passes through it.
	    m_NameField.setDocument(new FixedLengthDocument(30));
	    m_NameField.setMargin( new Insets( 0,5,0,5 ) );
	    m_Label.setLabelFor(m_NameField);
	    // Each test checks the symbol type but casts to the matching ...Info type, so the selected
	    // object must be both for its branch to run. The text is read back after setText, so
	    // m_OldName holds what the field actually contains, trimmed.
	    if( m_SelectedClient instanceof Cluster ){
	        m_NameField.setText( ((ClusterInfo)m_SelectedClient).getClusterLabel() );
	        m_OldName = m_NameField.getText().trim();
	    } else if( m_SelectedClient instanceof Host ) {
	        m_NameField.setText( ((HostInfo)m_SelectedClient).getHostLabel() );
	        m_OldName = m_NameField.getText().trim();
	    } else if( m_SelectedClient instanceof HostPort ) {
	        m_NameField.setText( ((HostPortInfo)m_SelectedClient).getHostPortLabel() );
	        m_OldName = m_NameField.getText().trim();
	    }
	    
	    controlBox.add( m_NameField );
	    setInitialFocus( m_NameField );
	    // Selecting all the text means the first keystroke replaces the old label.
	    m_NameField.selectAll();
	    // Enter and Escape are handled only while the text field has keyboard focus.
	    m_NameField.addKeyListener( new EnterKeyListener() );

	    controlBox.add( Box.createVerticalStrut(10) );
	    
	    //OK BUTTON
	    m_OkButton = new JButton( Resource.getString( "OK" ) );
	    m_OkButton.addActionListener( this );
	    textFieldBox.add( m_OkButton );
	    
	    textFieldBox.add( Box.createHorizontalStrut(10) );
	    
	    //CANCEL BUTTON
	    m_CancelButton = new JButton ( Resource.getString( "CANCEL" ) );
	    m_CancelButton.addActionListener( this );
	    textFieldBox.add ( m_CancelButton );
	    
	    textFieldBox.add( Box.createHorizontalStrut(10) );
	    
	    //HELP BUTTON
	    m_HelpButton = new JButton ( Resource.getString( "HELP" ) );
	    m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
	    textFieldBox.add( m_HelpButton );
	    if( helpBroker != null ) {
	        helpBroker.enableHelpOnButton( m_HelpButton, "spool_rename" , null);
	    }
	    CSH.setHelpIDString( m_HelpButton, "spool_rename" );

	    controlBox.add( textFieldBox );
	    controlBox.add( Box.createVerticalStrut(10) );
	    
	    getContentPane().add( controlBox );
	    getContentPane().add( Box.createHorizontalStrut(20) );
	    
	    setSize( getPreferredSize() );
	    setResizable( false );
	    
    }

	/**
	 * Validation runs on the event thread; only the facade call is moved into a BackgroundTask.
	 */
	public void performRename() {
		try {
			Object newName      = null;
			// Example: old label "Host1" and field text " Host1 " trim to equal strings, so the
			// dialog closes without calling the facade.
			if( m_NameField.getText().trim().equals( m_OldName ) ) {
				dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
				return;
			}
			if( !Utilities.isNameValid( m_NameField.getText().trim() ) ) {
				// On an invalid name the dialog stays open, and the listener added below puts
				// focus back on the field and reselects the text when the message box closes.
				MessageBox mBox = new MessageBox( this, SharedResource.getString( "INVALID_NAME_ERROR" ), SharedResource.getString( "INVALID_NAME" ), 18, 4, 11 );
				mBox.setVisible( true );
				mBox.addWindowListener( new java.awt.event.WindowAdapter() {

					public void windowClosed( java.awt.event.WindowEvent wEvent ) {
						m_NameField.requestFocus();
						m_NameField.selectAll();
					}
				} );
				return;
			}
			// The busy window and the close flag are set only after the name has passed both
			// checks.
			showBusyWindow();
			m_CloseAfterOperation = true;
			// Tests run in the order HostPortInfo, HostInfo, ClusterInfo, so an object matching
			// more than one is handled by the first.
			if( m_SelectedClient instanceof HostPortInfo ) {
				new BackgroundTask( this ) {

					public void performOp( ) throws ManagementOperationFailedException {
						// Passes the port's current name value as the identifier argument together
						// with the trimmed new label.
						m_Facade.renameHostPort( (HostPortInfo)m_SelectedClient, ((HostPortInfo)m_SelectedClient).getHostPortName().getValue(), m_NameField.getText().trim() );
					}
				}.start();
			} else if( m_SelectedClient instanceof HostInfo ) {
				new BackgroundTask( this ) {

					public void performOp( ) throws ManagementOperationFailedException {
						m_Facade.renameHost( (HostInfo)m_SelectedClient, m_NameField.getText().trim() );
					}
				}.start();
			} else if( m_SelectedClient instanceof ClusterInfo ) {
				new BackgroundTask( this ) {

					public void performOp( ) throws ManagementOperationFailedException {
						m_Facade.renameCluster( (ClusterInfo)m_SelectedClient, m_NameField.getText().trim() );
					}
				}.start();
			}
		} catch( Throwable thrown ) {
			throw sneakyThrow( thrown );
		}
	}
    
	
	public void actionPerformed( ActionEvent evt )
    {
        Object Source = evt.getSource();
        
        // OK is ignored while the dialog is disabled.
        if( Source == m_OkButton && this.isEnabled() ) {
        	performRename();
        } else if( Source == m_CancelButton ) {
        	dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }
    
    protected String getOperationString() {
        return ( Resource.getString( "RENAME_OP_MESG" ) );
    }

    // Passes checked exceptions from the background task setup through undeclared
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        throw (T)thrown;
    }
    
    private class EnterKeyListener
		extends KeyAdapter
	{
		/**
		 * Enter calls performRename directly, without the isEnabled check that the OK button path
		 * uses.
		 */
		public void keyPressed( KeyEvent e ) {
			if( KeyEvent.VK_ENTER == e.getKeyCode() ) {
				performRename();
			} else if( KeyEvent.VK_ESCAPE == e.getKeyCode() ) {
				dispatchEvent( new WindowEvent( RenameDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
		}
	}
}
