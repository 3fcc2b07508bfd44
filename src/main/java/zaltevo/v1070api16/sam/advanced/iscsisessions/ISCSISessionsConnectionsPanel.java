package zaltevo.v1070api16.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.shared.BusyWindow;
import zaltevo.v1070api16.shared.ExtensionFileFilter;
import zaltevo.v1070api16.shared.HTMLDocumentWrapper;
import zaltevo.v1070api16.shared.PMJFileChooser;
import zaltevo.v1070api16.shared.SortEnabledJTable;
import zaltevo.v1070api16.shared.SortEnabledTableModel;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.TextDocumentWrapper;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.v1070api16.symbol.IscsiConnection;
import zaltevo.v1070api16.symbol.IscsiSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 *Main dialog for iscsi sessions view
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener {

	//dialogs
	private EndISCSISessionsPanel m_EndISCSISessionsPanel;
	private PMJFileChooser m_PMJFileChooser;
	private MessagePanel m_NoISCSISessionsMessagePanel;

	private JScrollPane m_DetailsScrollPane;

	//table constants/data
	public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
	public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;

	private static final String[] ISCSI_TABLE_NAMES = {
			Resource.getString( "ISCSI_SESSIONS_SESSION" ),
            Resource.getString( "ISCSI_SESSIONS_INITIATOR" ),
            Resource.getString( "ISCSI_SESSIONS_HOST" ),
            Resource.getString( "ISCSI_SESSIONS_CONNECTIONS" )
	};

	private static final String TEXT_STYLE = Resource.getString( "ISCSI_SESSIONS_MONOSPACED" );

	private static final int DIALOG_WIDTH = 575;
	private static final int DIALOG_HEIGHT = 600;

	//members
	private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
	private SortEnabledJTable m_ISCSITable;
	private ListSelectionModel m_ISCSITableSelectionModel;
	private JButton m_EndSessionButton;
	private JButton m_SaveAsButton;
	private JButton m_HelpButton;
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;

	/**
	 *
	 *Constructor builds the iscsi sessions dialog.
	 *@param parent - the parent window
	 *@param facade - current storage array facade
	 *@param helpBroker - current help broker object
	 *@param isModal - whether the dialog is modal
	 */
	public ISCSISessionsConnectionsPanel( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isModal ){
		super( 6, isModal );

		if( Trace.isTracing( 93 ) ){
			Trace.println( 93, "inside ISCSISessionsConnectionPanel constructor, building dialog" );
		}

		//Store variables
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;

		//Help support
		setHelpBroker( m_HelpBroker );

		//Instantiate GatherISCSISessionsAndConnections
		m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections( m_Facade );

		//Build table model and initialize
        m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel( ISCSI_TABLE_NAMES );
        m_ISCSITable = new SortEnabledJTable( m_ISCSITableModel );
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();

		//use a grid bag panel to build the inner dialog
		final ContentPanel contentPanel = new ContentPanel( true );
		contentPanel.setHelpString( "faq_support_iscsi_sessions" );
		contentPanel.setOpaque( false );
		contentPanel.setLayout( new GridBagLayout() );
		setTitle( Resource.getString( "ISCSI_SESSIONS_TITLE" ) );

		TextDocumentWrapper textDocument = new TextDocumentWrapper();
		textDocument.addTextLine( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST" ) );
		textDocument.addText( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1 );
		textDocument.addText( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND" ) );
		TextAreaNoFocus textArea = new TextAreaNoFocus( getBackground(), textDocument.getContents().toString() );
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets( 0, 0, 12, 0 );
		contentPanel.add( textArea, c );

		//current sessions titled table
		final JLabel currentSessionsTitleLabel = new JLabel( Resource.getString( "ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL" ) );
		currentSessionsTitleLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC" ) );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets( 6, 0, 0, 0 );
		contentPanel.add( currentSessionsTitleLabel, c );

		final JScrollPane currentSessionsScrollPane = new JScrollPane();
		m_ISCSITable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
		currentSessionsScrollPane.setViewportView( m_ISCSITable );
		currentSessionsScrollPane.getViewport().setBackground( Color.WHITE );
		currentSessionsTitleLabel.setLabelFor( m_ISCSITable );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1;
        c.weighty = 0.4;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets( 0, 0, 6, 0 );
		contentPanel.add( currentSessionsScrollPane, c );

		m_EndSessionButton = new JButton( Resource.getString( "ISCSI_SESSIONS_END_SESSION_BUTTON" ) );
		m_EndSessionButton.setMnemonic( Resource.getChar( "ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC" ) );

		//end session button
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets( 6, 0, 6, 0 );
		contentPanel.add( m_EndSessionButton, c );

		//Details label
		final JLabel detailsTitleLabel = new JLabel( Resource.getString( "ISCSI_SESSIONS_DETAILS" ) );
		detailsTitleLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_SESSIONS_DETAILS_MNEMONIC" ) );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets( 6, 0, 0, 0 );
		contentPanel.add( detailsTitleLabel, c );

		m_DetailsScrollPane = new JScrollPane();
		m_DetailsScrollPane.getViewport().setBackground( Color.WHITE );
		detailsTitleLabel.setLabelFor( m_DetailsScrollPane );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 5;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 0.6;
		c.insets = new Insets( 0, 0, 0, 0 );
		contentPanel.add( m_DetailsScrollPane, c );

		m_SaveAsButton = new JButton( Resource.getString( "ISCSI_SESSIONS_SAVE_AS_BUTTON" ) );
		m_SaveAsButton.setMnemonic( Resource.getChar( "ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC" ) );

		//add listeners
		m_SaveAsButton.addActionListener( this );
        //table specific
		m_EndSessionButton.addActionListener( this );
        m_ISCSITableSelectionModel.addListSelectionListener( this );

		//add to dialog
		addButton( m_SaveAsButton );
		addCloseButton();
		setDefaultFocus( DialogPanel.CLOSE_LABEL );

        m_HelpButton = addHelpButton( m_HelpBroker );

		//help buttons
		getHelpBroker().enableHelpOnButton( m_HelpButton, contentPanel.getHelpString(), null );
		getHelpBroker().enableHelpKey( this, contentPanel.getHelpString(), null );

		//finally, set the content panel of the dialog
		setContentPanel( contentPanel );
		final Dimension PREFERRED_SIZE = new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT );

		//set preferred size
		setPreferredSize( PREFERRED_SIZE );

		if( Trace.isTracing( 93 ) ){
			Trace.println( 93, "finished building Iscsi Sessions dialog" );
		}
	}

    /**
     * Implements listener interface for table selection listener
     * @param lse - list selection event
     */
     public void valueChanged( final ListSelectionEvent lse ){
         HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
         if( m_ISCSITable.getSelectedRow() >= 0 ){
             m_ISCSISessionsAndConnections.collectDetailsString( htmlDocument, ( ( IscsiSession ) m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow() ) ), true );
             m_DetailsScrollPane.getViewport().add( htmlDocument.getEditorPane() );
         }
     }

     /**
      * Shows the dialog embedded within another panel and fills the table with data.
      * @param parent the parent window
      * @param panel embedded panel to display this in
      * @param helpBroker the help broker
      */
     public void showEmbedded( Window parent, EmbeddedPanel panel, HelpBroker helpBroker ) {
         super.showEmbedded( parent, panel, helpBroker );
         populateISCSITableModel();
     }

	/**
	 * Implements ActionEvent for the end session and save as buttons. End session
	 * shows a dialog to end the selected session, save as shows a file chooser
	 *
	 * @param ae
	 *            - the action event
	 */
	public void actionPerformed( final ActionEvent ae ){

		super.actionPerformed( ae );
		if(ae.getSource() == m_EndSessionButton){
            if(m_ISCSITable.getSelectedRow() >= 0){
    			m_EndISCSISessionsPanel = new EndISCSISessionsPanel( ( IscsiSession ) m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow() ), m_Facade, m_Parent, this );
    			m_EndISCSISessionsPanel.showDialog( m_Parent, true );
            }
		}
		if( ae.getSource() == m_SaveAsButton ){
			//setup file chooser
			if( PreferenceStore.getInstance().get( "zaltevo.v1070api16.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR" ) != null ){
				m_PMJFileChooser = new PMJFileChooser( m_Parent, new BrowserListener(), ( ( File ) PreferenceStore.getInstance().get( "zaltevo.v1070api16.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR" ) ).getPath(), 28 );
			}
			else{
				m_PMJFileChooser = new PMJFileChooser( m_Parent, new BrowserListener(), 28 );
			}

			m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter( new ExtensionFileFilter( Resource.getString( "ISCSI_SESSIONS_TXT_FILE_EXTENSION" ), Resource.getString( "ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION" ) ) );
			m_PMJFileChooser.setTitle( Resource.getString( "ISCSI_SAVE_AS_TITLE" ) );
			m_PMJFileChooser.setVisible( true );
		}
	}

	/**
	 * Use background task adapter to gather the iscsi sessions from the array and
	 * fill the table, or report that there are none.
	 */
	protected void populateISCSITableModel(){

		final BackgroundTaskAdapter task = new BackgroundTaskAdapter( m_Parent, new BusyWindow( m_Parent ) ) {

			public void	passwordCancel(){
				if( Trace.isTracing( 93 ) ){
					Trace.println( 93, "password cancel" );
				}
				ISCSISessionsConnectionsPanel.this.close();
			}

			public void performOp() throws ManagementOperationFailedException {
				if( Trace.isTracing( 93 ) ){
					Trace.println( 93, "attempting to get iscsi sessions" );
				}
				//Gather Iscsi Sessions if they exist
				m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
			}

			public void handleException( final Exception e ) {
				ISCSISessionsConnectionsPanel.this.close();
			}

			public void success() {

				IscsiSession[] iscsiSessions = m_ISCSISessionsAndConnections.getISCSISessions();
				if( iscsiSessions != null && iscsiSessions.length > 0 ){
					//Clear table
					m_ISCSITableModel.clear();

					for( int i = 0; i < iscsiSessions.length; i++ ){
						m_ISCSITableModel.addRow( iscsiSessions[i] );
					}
					// Make the first row selected if it exists
					if( m_ISCSITableModel.getRowCount() > 0 ) {
						selectFirstObjectInTable();
					}

					ISCSISessionsConnectionsPanel.super.showDialog( ISCSISessionsConnectionsPanel.this.m_Parent, true );
				}
				else{
					if( Trace.isTracing( 93 ) ){
						Trace.println( 93, "no sessions returned from facade call" );
					}
					m_NoISCSISessionsMessagePanel = new MessagePanel( Resource.getString( "ISCSI_SESSIONS_EMPTY_PANEL_TITLE" ), Resource.getString( "ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE" ), 2, 3, false );
					m_NoISCSISessionsMessagePanel.showDialog( ISCSISessionsConnectionsPanel.this.m_Parent, true );
				}
			}
		};

		task.start();
	}

	/**
	 * Sets row 0 as the selected row in the table model data
	 */
	 private void selectFirstObjectInTable(){
		 Object selectedObject = m_ISCSITableModel.getObjectAtRow( 0 );
		 Object[] newSelected = { selectedObject };
		 m_ISCSITable.setSelectedObjects( newSelected );
	 }

	/**
	 *
	 * WindowAdapter implementation for save as file windows
	 *
	 */
	private class BrowserListener extends WindowAdapter {

		/**
		 * User wants to save table model to a file on their file system.
		 */
		public void	windowClosing( final WindowEvent we ){
			if( ( ( PMJFileChooser ) we.getWindow() ).getResponse() == 14 ){
				//Store the directory for next time
				PreferenceStore.getInstance().put( "zaltevo.v1070api16.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", m_PMJFileChooser.getDirectory() );
				if( m_PMJFileChooser.getFile() != null ){
					try{
						m_ISCSISessionsAndConnections.saveISCSISessionsToFile( m_PMJFileChooser.getFile() );
					}
					catch( final FileNotFoundException fnfe ){
						//the file could not be written, tell the user
						new MessagePanel( Resource.getString( "ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE" ), Resource.getString( "ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE" ), 4, 3, false ).showDialog( m_Parent, true );
					}
				}
			}
		}
	}

	/**
	 * Overrides sort enabled table model
	 * for ISCS table structure
	 */
	private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel {

		private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
		private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
		private static final int ISCSI_MODEL_HOST_COLUMN = 2;
		private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;

		private String[] m_ColumnNames;

        public ISCSISessionsAndConnectionsTableModel( String[] columnNames ){
            super();
            m_ColumnNames = columnNames;
        }

		public int getColumnCount(){
			return m_ColumnNames.length;
		}

		public String getColumnName( int col ){
			return m_ColumnNames[col];
		}

	    /**
	     * Returns the value of the object given the column position
	     * @param o the object
	     * @param colIndex the column position
	     */
		protected Object getColumnAt( Object o, int colIndex ){
			IscsiSession iscsiSession = ( IscsiSession ) o;
			String tempString;

			//switch to determine column values
			switch( colIndex ){
				case ISCSI_MODEL_SESSION_COLUMN:
					//return session identifier tuple
					return GatherISCSISessionsAndConnections.getSessionIdentifierTuple( iscsiSession );
				case ISCSI_MODEL_INITIATOR_COLUMN:
					//return Initiator Iscsi name and label
					return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString( iscsiSession, m_Facade );
				case ISCSI_MODEL_HOST_COLUMN:
					//return host iscsi name
					return GatherISCSISessionsAndConnections.getHostIscsiNameAsString( iscsiSession, m_Facade );
				case ISCSI_MODEL_CONNECTIONS_COLUMN:
					IscsiConnection[] connections = iscsiSession.getConnections();
					tempString = "";

					//get connections as a hex string
					for( int i = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT; i < connections.length; i += ISCSI_MODEL_CONNECTION_FORMAT_SIZE ){
						if( i == connections.length - ISCSI_MODEL_CONNECTION_FORMAT_SIZE ){
							//last element in connections list, don't apply a format and finish
							tempString += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex( connections[i] );
						}
						else{
							//not the last connection, apply format and append to string
							Object[] connectionReferenceObjects = { GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex( connections[i] ) };
							tempString += MessageFormat.format( Resource.getString( "ISCSI_SESSIONS_CONNECTION_FORMAT" ), connectionReferenceObjects );
						}

					}

					return tempString;

				default:
					return Resource.getString( "ISCSI_SESSIONS_UNKNOWN" );
			}
		}
	}

	/**
	 * Fills the table in the background; the dialog itself is shown once sessions are found
	 */
	public JDialog showDialog( Window parent, boolean isModal ) {

		populateISCSITableModel();

		return null;
	}
}
