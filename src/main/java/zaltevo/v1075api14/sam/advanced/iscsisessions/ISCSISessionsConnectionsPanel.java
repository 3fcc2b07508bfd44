/*
 * Shows the iSCSI sessions gathered from a storage array facade in a sortable table, with HTML
 * details of the selected session, a way to end that session, and a way to save the gathered data
 * to a text file. Neither showDialog nor showEmbedded displays the panel directly. Each one calls
 * populateISCSITableModel, which gathers the data on a background task and, on success, fills the
 * table, selects the first session, and only then calls the superclass showDialog. When no
 * sessions come back, a message dialog appears instead of the panel. The one
 * GatherISCSISessionsAndConnections instance is shared state: the background task fills it, and
 * the details view and the save-as listener read from it.
 */
package zaltevo.v1075api14.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.util.BackgroundTaskAdapter;
import zaltevo.v1075api14.shared.BusyWindow;
import zaltevo.v1075api14.shared.ExtensionFileFilter;
import zaltevo.v1075api14.shared.HTMLDocumentWrapper;
import zaltevo.v1075api14.shared.PMJFileChooser;
import zaltevo.v1075api14.shared.SortEnabledJTable;
import zaltevo.v1075api14.shared.SortEnabledTableModel;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.shared.TextDocumentWrapper;
import zaltevo.v1075api14.shared.wizard.ContentPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.MessagePanel;
import zaltevo.v1075api14.symbol.IscsiConnection;
import zaltevo.v1075api14.symbol.IscsiSession;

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

public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener {

    private ISCSISessionsAndConnectionsTableModel   m_ISCSITableModel;
    private SortEnabledJTable                       m_ISCSITable;
    private ListSelectionModel                      m_ISCSITableSelectionModel;
    private JButton                                 m_EndSessionButton, m_SaveAsButton, m_HelpButton /* Close button is in super class */;
    private Window                                  m_Parent;
    private StorageArrayFacade                      m_Facade;
    private HelpBroker                              m_HelpBroker;
    /**
     * Built once per panel and refilled by each populate run, so the details view and Save As
     * always work from the most recent gather.
     */
    private GatherISCSISessionsAndConnections       m_ISCSISessionsAndConnections;
    private EndISCSISessionsPanel                   m_EndISCSISessionsPanel;
    /**
     * Header order must match the column constants in ISCSISessionsAndConnectionsTableModel
     * (session, initiator, host, connections), because getColumnAt maps columns by index.
     */
    private static final  String[]                  ISCSI_TABLE_NAMES =    {Resource.getString("ISCSI_SESSIONS_SESSION"), Resource.getString("ISCSI_SESSIONS_INITIATOR"), Resource.getString("ISCSI_SESSIONS_HOST"), Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};
    private static final String                     TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");
    private static final int                        DIALOG_WIDTH = 575;
    private static final int                        DIALOG_HEIGHT = 600;
    public static final int                         ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;
    
    private PMJFileChooser                          m_PMJFileChooser;

    private MessagePanel m_NoISCSISessionsMessagePanel;
    private JScrollPane m_DetailsScrollPane;

    public static final int                         ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
    
    public ISCSISessionsConnectionsPanel(Window i_Parent, StorageArrayFacade i_Facade, HelpBroker i_HelpBroker, boolean i_debug) {
        super(6, i_debug);
        if (Trace.isTracing( 93 )) Trace.println( 93, "inside ISCSISessionsConnectionPanel constructor, building dialog");
    	
    	m_Parent                    = i_Parent;
    	m_Facade                    = i_Facade;
    	m_HelpBroker                = i_HelpBroker;
        setHelpBroker( m_HelpBroker );
    	// The gatherer, model, table and selection model are created before any layout, because
    	// the listeners registered later refer to them.
    	m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
    	m_ISCSITableModel           = new ISCSISessionsAndConnectionsTableModel(ISCSI_TABLE_NAMES);
    	m_ISCSITable                = new SortEnabledJTable(m_ISCSITableModel);
    	m_ISCSITableSelectionModel           = m_ISCSITable.getSelectionModel();


    	ContentPanel contentPanel = new ContentPanel(true);
    	contentPanel.setHelpString( "faq_support_iscsi_sessions" );
        contentPanel.setOpaque            ( false );
        contentPanel.setLayout            ( new GridBagLayout() );

        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        // set up instruction box
        TextDocumentWrapper text = new TextDocumentWrapper();
        text.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        text.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1);
        text.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));
        TextAreaNoFocus instructions = new TextAreaNoFocus(this.getBackground(), text.getContents().toString() );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        contentPanel.add(instructions, gridBagConstraints);
        
        JLabel currentSessionsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        currentSessionsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(currentSessionsLabel, gridBagConstraints);

        JScrollPane tabScrollPane = new JScrollPane();
        // valueChanged and the End Session action read only getSelectedRow, the lowest selected
        // index, so with a multi-row interval only its first row is acted on.
        m_ISCSITable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
        tabScrollPane.setViewportView( m_ISCSITable );
        tabScrollPane.getViewport().setBackground( Color.WHITE );
        currentSessionsLabel.setLabelFor(m_ISCSITable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        // Together with the 0.6 weight on the details pane, extra vertical space is split 40:60
        // between the session table and the details area.
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        contentPanel.add(tabScrollPane, gridBagConstraints);

        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic( Resource.getChar( "ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC" ) );
        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 3;
        gridBagConstraints_2.anchor = GridBagConstraints.WEST;
        gridBagConstraints_2.insets = new Insets(6, 0, 6, 0);
        contentPanel.add(m_EndSessionButton, gridBagConstraints_2);

        JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailsLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_SESSIONS_DETAILS_MNEMONIC" ) );
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 4;
        gridBagConstraints_1.anchor = GridBagConstraints.WEST;
        gridBagConstraints_1.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(detailsLabel, gridBagConstraints_1);

        // Starts with no view; valueChanged puts a new editor pane into its viewport each time a
        // row is selected.
        m_DetailsScrollPane = new JScrollPane();
        m_DetailsScrollPane.getViewport().setBackground(Color.WHITE);
        detailsLabel.setLabelFor(m_DetailsScrollPane);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0.6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        contentPanel.add(m_DetailsScrollPane, gridBagConstraints);
        
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic  ( Resource.getChar( "ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC" ) );
        m_SaveAsButton.addActionListener(this);
        m_EndSessionButton.addActionListener(this);
        // The selection listener is registered last, after the table and details pane exist, so
        // valueChanged never runs against a half-built panel.
        m_ISCSITableSelectionModel.addListSelectionListener( this );
        addButton   (m_SaveAsButton);
        
        // The Close button comes from DialogPanel, and it receives initial focus ahead of the Save
        // As and Help buttons.
        addCloseButton();
        setDefaultFocus( DialogPanel.CLOSE_LABEL );

        m_HelpButton = addHelpButton( m_HelpBroker );
        // The same help topic as the content panel is bound both to the Help button and to the
        // help key on this panel.
        getHelpBroker().enableHelpOnButton( m_HelpButton,  contentPanel.getHelpString(), null );
        getHelpBroker().enableHelpKey(this,  contentPanel.getHelpString(), null);

        // set panel's dimensions
        setContentPanel  ( contentPanel );
        // Fixed preferred size of 575 by 600.
        setPreferredSize ( new Dimension (DIALOG_WIDTH,DIALOG_HEIGHT) );
        if (Trace.isTracing( 93 )) Trace.println( 93, "finished building Iscsi Sessions dialog");
    }
    
    /*
     * updates the details area of the panel based on selection of the main table
     */
    public void valueChanged( ListSelectionEvent e )
    {
        // A fresh HTML document is built for every selection event, so no details from an earlier
        // session carry over.
        HTMLDocumentWrapper sessionDetails = new HTMLDocumentWrapper();
        // getSelectedRow returns -1 when nothing is selected, and in that case the details view is
        // left unchanged.
        if (m_ISCSITable.getSelectedRow() >= 0){
            m_ISCSISessionsAndConnections.collectDetailsString(sessionDetails, (IscsiSession)(m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow() )), true);
            // Adding to a JViewport replaces its single view, so the new editor pane takes the
            // place of the previous session's details.
            m_DetailsScrollPane.getViewport().add( sessionDetails.getEditorPane() );
        }
    }
    
    public void showEmbedded(Window parentWindow, EmbeddedPanel embeddedContext, HelpBroker helpBroker)
    {
        // After the superclass embeds the panel, the table is refilled, which runs a fresh
        // background gather.
        super.showEmbedded ( parentWindow, embeddedContext, helpBroker );
        populateISCSITableModel();
    }

    // Overides to handle action events
    public void actionPerformed (ActionEvent event)
    {
        // Every event goes to DialogPanel first; the checks below react only to this panel's End
        // Session and Save As buttons.
        super.actionPerformed (event);

        // A click on End Session with no selected row is ignored.
        if( event.getSource() == m_EndSessionButton && m_ISCSITable.getSelectedRow() >= 0)
        {
            // The selected model object is cast to IscsiSession and passed with the facade, the
            // parent and this panel to the end-session dialog, which is then shown modally.
            m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession)m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow() ), m_Facade, m_Parent, this);
            m_EndISCSISessionsPanel.showDialog( m_Parent, true );
        }
        
        if( event.getSource() == m_SaveAsButton){
            // The last directory used for saving is kept in PreferenceStore under this key. It is
            // read back as a File, and the chooser opens at its path; without a stored value the
            // chooser opens with no start directory.
            if (PreferenceStore.getInstance().get( "zaltevo.v1075api14.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR" ) != (null)){
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(),(((File)PreferenceStore.getInstance ().get( "zaltevo.v1075api14.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR" )).getPath()), 28);
            } else {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), 28);
            }
            // Adds a text-file extension filter to the chooser's list of choosable filters.
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"), Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setTitle(Resource.getString ("ISCSI_SAVE_AS_TITLE"));
            // The chooser's outcome is handled in BrowserListener when its window closes, not
            // here.
            m_PMJFileChooser.setVisible(true);
        }
    }

    /* class for the Chooser Listener */
    private class BrowserListener extends WindowAdapter {

        /**
         * Acts only when the closing chooser reports the response value tested here; any other
         * response does nothing.
         */
        public void windowClosing(WindowEvent event){
            if (((PMJFileChooser)event.getWindow()).getResponse () == 14){
                // The directory is stored before the file check, so it is remembered even when no
                // file name was given.
                PreferenceStore.getInstance().put( "zaltevo.v1075api14.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", m_PMJFileChooser.getDirectory() );
                
                if(m_PMJFileChooser.getFile() != null){
                    try{
                        // Writes whatever the last gather collected; the array is not queried
                        // again. Only FileNotFoundException is caught, and it produces an error
                        // dialog.
                        m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());
                    }catch(FileNotFoundException e) {
                        (new MessagePanel(Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"), Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"), 4, 3, false)).showDialog(m_Parent,true);
                    }
                }
            }
        }
    }
    
    protected void populateISCSITableModel(){
        // performOp runs off the event thread behind a busy window. The overrides below are the
        // callbacks for success, an exception and a cancelled password prompt.
        new BackgroundTaskAdapter( m_Parent, new BusyWindow( m_Parent ))
        {
            public void passwordCancel()
            {
                if( Trace.isTracing(93) ) Trace.println( 93, "password cancel" );
                // Cancelling the password prompt closes the whole panel.
                ISCSISessionsConnectionsPanel.this.close();
            }
            public void performOp() throws ManagementOperationFailedException
            {
                if( Trace.isTracing(93) ) Trace.println( 93, "attempting to get iscsi sessions" );
                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
            }
            // Any failure of the gather closes the panel without a message from this class.
            public void handleException(Exception e ) { ISCSISessionsConnectionsPanel.this.close(); }
            public void success(){
                IscsiSession[] e = m_ISCSISessionsAndConnections.getISCSISessions();
                // A null or empty session array takes the else branch, so the panel itself is
                // never shown and only the no-sessions message appears.
                if((e != null)&&(e.length > 0)){
                    // Clearing first keeps a repeated populate, such as from showEmbedded after an
                    // earlier show, from duplicating rows.
                    m_ISCSITableModel.clear();
                    for (int i = 0; i < e.length; i++){
                        m_ISCSITableModel.addRow(e[i]);
                    }
                    if (m_ISCSITableModel.getRowCount() > 0 ){
                        selectFirstObjectInTable();
                    }
                    // The qualified super call skips this class's showDialog override, which would
                    // otherwise start another populate and loop.
                    ISCSISessionsConnectionsPanel.super.showDialog(m_Parent, true);
                } else {
                    /* no sessions to display */
                    if (Trace.isTracing( 93 )) Trace.println( 93, "no sessions returned from facade call");
                    m_NoISCSISessionsMessagePanel = new MessagePanel(Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"), Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"), 2, 3, false);
                    m_NoISCSISessionsMessagePanel.showDialog(m_Parent, true);                 
                }
            }
        }.start();
    }
    
    private void selectFirstObjectInTable(){
        // Picks the session in model row 0 and selects it by object rather than by view index.
        Object oa[] = {m_ISCSITableModel.getObjectAtRow(0)};
        m_ISCSITable.setSelectedObjects ( oa);  
    }

    /*
     * overridden to make iscsi sessions populate the table, but otherwise behave the same as the super class as regards packing, positioning, etc
     */
    public JDialog showDialog( Window parentWindow, boolean modal )
    {
        // Shows nothing here. The background task displays the dialog on success, so callers
        // always get null and must not use the return value.
        populateISCSITableModel();
        return null;
    }
    
    /**
     * Rows are IscsiSession objects; getColumnAt derives each cell from the session when asked.
     */
    private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel {
        private String[] m_ColumnNames;
        /* Column numbers for the model */
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
        private static final int ISCSI_MODEL_HOST_COLUMN = 2;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
        
	        public ISCSISessionsAndConnectionsTableModel( String[] i_ColumnNames ){
	            super();
	            m_ColumnNames = i_ColumnNames;
	        }

	        /**
	         * The column count comes from the names array, which is four for ISCSI_TABLE_NAMES.
	         */
	        public int getColumnCount() { return m_ColumnNames.length; }

        public String getColumnName (int i_ColumnNumber){ return m_ColumnNames[i_ColumnNumber]; }

	        protected Object getColumnAt (Object sourceObject, int columnNumber)
	        {
	            // Every row object must be an IscsiSession, or this cast throws.
	            IscsiSession sessionObject = (IscsiSession)sourceObject;
	            
	            switch( columnNumber )
	            {
	                case ISCSI_MODEL_SESSION_COLUMN:
	                    return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(sessionObject);
	                case ISCSI_MODEL_INITIATOR_COLUMN:
	                    // Initiator and host columns resolve names through the outer panel's
	                    // facade.
	                    return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(sessionObject, m_Facade);
	                case ISCSI_MODEL_HOST_COLUMN:
	                    return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(sessionObject, m_Facade);
	                case ISCSI_MODEL_CONNECTIONS_COLUMN:
	                    // Joins the session's connection IDs in hex. Every ID except the last goes
	                    // through the ISCSI_SESSIONS_CONNECTION_FORMAT pattern as argument {0},
	                    // and the last is appended as is. For IDs a, b and c this gives format(a)
	                    // + format(b) + c; with no connections the result is an empty string.
	                    String connections = "";
	                    IscsiConnection connArray[] = sessionObject.getConnections();
	                    for (int i = 0; i < connArray.length; i++){
	                    	if (i == (connArray.length - 1)){
	                    		connections += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connArray[i]); 
	                    	} else {
		                        Object arg[] =
		                        {
		                        		GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connArray[i])
		                        };
	                        	connections += (MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"), arg));
	                    	}
	                    	
	                    }
	                	return connections;
	            }
	            // Any column index outside the four constants shows the localized unknown text.
	            return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
	        }

    }
}
