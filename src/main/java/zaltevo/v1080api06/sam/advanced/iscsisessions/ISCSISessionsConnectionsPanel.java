/*
 * Shows the iSCSI sessions of a storage array in a sortable table, shows details for the selected
 * session, and lets the user end a session or save the session report to a text file. Both
 * showDialog and showEmbedded call populateISCSITableModel, which gathers the sessions on a
 * background task. On success it fills the model, selects the first row and only then shows the
 * dialog through super.showDialog; with no sessions it shows a message panel and never shows this
 * dialog. The shared gatherer object supplies the table rows, the details text and the saved file
 * content.
 */
package zaltevo.v1080api06.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.PMJFileChooser;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.SortEnabledTableModel;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.IscsiConnection;
import zaltevo.v1080api06.symbol.IscsiSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener,
		ListSelectionListener
{
	/*-############################################
	// *  
		########## CLASS ATTRIBUTES ################*/
	public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;
	/**
	 * Start index of the loop over a session's connections in the connections column.
	 */
	public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
	/*######################################## */

	/*-############################################
	// *  
		########## INSTANCE ATTRIBUTES ############ */
	//Constants
	private static final String ISCSI_TABLE_NAMES[] = {
			Resource.getString("ISCSI_SESSIONS_SESSION"),
			Resource.getString("ISCSI_SESSIONS_INITIATOR"),
			Resource.getString("ISCSI_SESSIONS_HOST"),
			Resource.getString("ISCSI_SESSIONS_CONNECTIONS")
	};
	
	private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");

	
	//Variables
	private static final int DIALOG_WIDTH = 575;
	/**
	 * Used with DIALOG_WIDTH as the panel's preferred size at the end of the constructor.
	 */
	private static final int DIALOG_HEIGHT = 600;
	/**
	 * Each row holds one IscsiSession object, and its columns are computed from that object by the
	 * inner model; rows are added only in the background task's success callback.
	 */
	private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
	private SortEnabledJTable m_ISCSITable;
	private ListSelectionModel m_ISCSITableSelectionModel;
	private JButton m_EndSessionButton;
	private JButton m_SaveAsButton;
	private JButton m_HelpButton;
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	/**
	 * Shared state: populateISCSITableModel fills it, valueChanged reads details from it, and
	 * BrowserListener saves its data to a file.
	 */
	private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;
	private EndISCSISessionsPanel m_EndISCSISessionsPanel;
	/**
	 * Kept in a field so BrowserListener can read the chosen directory and file after the chooser
	 * window closes.
	 */
	private PMJFileChooser m_PMJFileChooser;
	private MessagePanel m_NoISCSISessionsMessagePanel;
	/**
	 * Its viewport gets a new editor pane each time the table selection changes.
	 */
	private JScrollPane m_DetailsScrollPane;
	/* ######################################### */

	/** constructor
	 * @param p_Parent - parent of the new window
	 * @param p_Facade - facade that will be used for the management calls
	 * @param p_HelpBroker - help browser to link to tis panel
	 * @param modal - modal variable set in DialogPanel
	 */
	public ISCSISessionsConnectionsPanel(Window p_Parent,
		  StorageArrayFacade p_Facade,
		  HelpBroker p_HelpBroker,
		  boolean modal)
	{
		super(6, modal);

		if(Trace.isTracing(93)){
			Trace.println(93,"inside ISCSISessionsConnectionPanel constructor, building dialog");
		}
		
		m_Parent = p_Parent;
		m_Facade = p_Facade;
		m_HelpBroker = p_HelpBroker;
		// Must come before the getHelpBroker calls near the end of the constructor, which attach
		// help to the Help button and help key.
		setHelpBroker(m_HelpBroker);
		
		//gets the iscsi tuples
		m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
		
		//builds the table
		m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(ISCSI_TABLE_NAMES);
		// The table starts empty; nothing is fetched here, only in populateISCSITableModel.
		m_ISCSITable = new SortEnabledJTable(m_ISCSITableModel);
		//selection model for the table
		m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();
		
		/* constructs panel that will be shown */
		ContentPanel cp = new ContentPanel(true);
		// This help string is reused for both the Help button and the help key near the end of the
		// constructor.
		cp.setHelpString("faq_support_iscsi_sessions");
		cp.setOpaque(false);
		cp.setLayout(new GridBagLayout());
		setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

		// Incremented once per component, so the components stack in grid rows 0 to 5:
		// instructions, sessions label, table, End Session button, details label, details pane.
		int row = 0;

		/* instructions label */
		TextDocumentWrapper boldNoteDocument = new TextDocumentWrapper();
		
		boldNoteDocument.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
		boldNoteDocument.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"),Font.BOLD);
		boldNoteDocument.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));
		// Only the plain string contents of the document are passed, and the text area takes the
		// panel's background colour.
		TextAreaNoFocus boldNoteLabel = new TextAreaNoFocus(getBackground(), boldNoteDocument.getContents().toString());

		//constraints
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		// The 12 pixel bottom inset separates the instructions from the sessions label.
		c.insets = new Insets(0,0,12,0);

		cp.add(boldNoteLabel, c);
		
		/* current sessions label */
		JLabel controllerLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
		controllerLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));

		//constraints
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6,0,0,0);

		cp.add(controllerLabel, c);
		
		/* scroll pane with table */
		//scroll pane that holds the table
		JScrollPane scrollPane = new JScrollPane();
		//puts table in its proper place
		//set single interval selection
		m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Single interval selection allows a contiguous range, but valueChanged and End Session
		// use only getSelectedRow, the first selected row.
		scrollPane.setViewportView(m_ISCSITable);
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		// Lets the label's mnemonic move focus to the table.
		controllerLabel.setLabelFor(m_ISCSITable);
		//constraints
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.weightx = 1.0;
		// Together with the 0.6 on the details pane, extra vertical space is split 40/60 between
		// the table and the details.
		c.weighty = .4;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0,0,6,0);
	
		cp.add(scrollPane, c);
		
		/* end session button */
		m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
		m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
	
		//constraints
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6,0,6,0);

		cp.add(m_EndSessionButton,c);

		/* details label */
		JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
		detailsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));

		//constraints
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6,0,0,0);

		cp.add(detailsLabel, c);
		
		//scroll pane with details editor pane
		m_DetailsScrollPane = new JScrollPane();
		m_DetailsScrollPane.getViewport().setBackground(Color.WHITE);
		// The details mnemonic targets the scroll pane, because the editor pane inside it is
		// replaced on every selection.
		detailsLabel.setLabelFor(m_DetailsScrollPane);
		//constraints
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row++;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = .6;
		c.insets = new Insets(0,0,0,0);

		cp.add(m_DetailsScrollPane,c);

		
		/* save as button */
		m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
		m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
		// Save As, End Session and selection events all go to this object's actionPerformed and
		// valueChanged.
		m_SaveAsButton.addActionListener(this);

		m_EndSessionButton.addActionListener(this);
		// Registered before the table has rows, so selecting the first row in success fires
		// valueChanged and fills the details before the dialog appears.
		m_ISCSITableSelectionModel.addListSelectionListener(this);
		addButton(m_SaveAsButton);
		addCloseButton();
		// The Close button gets initial focus instead of End Session.
		setDefaultFocus(DialogPanel.CLOSE_LABEL);
		m_HelpButton = addHelpButton(m_HelpBroker);
		getHelpBroker().enableHelpOnButton(m_HelpButton,cp.getHelpString(),null);
		getHelpBroker().enableHelpKey(this,cp.getHelpString(),null);
		// Installed after every component and listener has been added to the content panel.
		setContentPanel(cp);
		setPreferredSize(new Dimension(DIALOG_WIDTH,DIALOG_HEIGHT));

		if(Trace.isTracing(93)){
			Trace.println(93,"finished building Iscsi Sessions dialog");
		}
	}

	/**
	 * 	Listens for when a row is clicked on
	 * @param e - event that occurred (click)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// A new document is built for each event; when nothing is selected nothing is added, and
		// the viewport keeps what it last showed.
		HTMLDocumentWrapper detailsDocument = new HTMLDocumentWrapper();
		if(m_ISCSITable.getSelectedRow() >= 0){
			// The cast holds because the model only ever receives IscsiSession rows from the
			// success callback.
			m_ISCSISessionsAndConnections.collectDetailsString(detailsDocument,
				(IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), true);
			
			// A JViewport holds one view, so adding the new editor pane replaces the previous
			// session's details.
			m_DetailsScrollPane.getViewport().add(detailsDocument.getEditorPane());
		}
	}
	
	/**
	 * 	Shows this dialog as an embedded panel
	 * @param parent - parent window 
	 * @param embedded - the embedded panel 
	 * @param helpBroker - help browser
	 */
	public void showEmbedded(Window parent, EmbeddedPanel embedded, HelpBroker helpBroker)
	{
		// The base class handles the embedding first; the population below also calls
		// super.showDialog once the sessions arrive.
		super.showEmbedded(parent,embedded,helpBroker);
		//populates the table with iscsi tuples
		populateISCSITableModel();
	}

	/**
	 *	Handles button click actions
 	 * @param e  - event that occurred
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The base class runs first so the dialog's own buttons are still handled.
		super.actionPerformed(e);
      
      	// With no row selected, clicking End Session does nothing.
      	if(e.getSource() == m_EndSessionButton && m_ISCSITable.getSelectedRow() >= 0)
		{
      		//gets the selected row and creates an end session panel for that row
      		m_EndISCSISessionsPanel = new EndISCSISessionsPanel(
      			(IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()),
      			m_Facade,m_Parent,this);
      		
      		//shows that panel
      		m_EndISCSISessionsPanel.showDialog(m_Parent,true);
		}
      	// Save As builds a new chooser on every click and starts it in the last used directory if
      	// one was saved.
      	if(e.getSource() == m_SaveAsButton)
		{
        	// BrowserListener stores the directory as a File under this key, so it is read back
        	// and cast to File here.
        	if(PreferenceStore.getInstance().get("zaltevo.v1080api06.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null)
        	{
        		m_PMJFileChooser = new PMJFileChooser(m_Parent,
        				new BrowserListener(),
        				((File)PreferenceStore.getInstance().get("zaltevo.v1080api06.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(),
        				28);
        	}
        	else
        	{
				m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), 28);
        	}
        	// Restricts the chooser to the text file extension.
        	m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION")
	            , Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
        	m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));	
			// The result is handled in BrowserListener.windowClosing, not here.
			m_PMJFileChooser.setVisible(true);
		}
	}
	
	/** Populates iscsi session table with the iscsi tuples
	 */
	protected void populateISCSITableModel()
	{
		// start() runs performOp with a busy window over the parent, then calls success or
		// handleException. passwordCancel is called if the password prompt is cancelled.
		new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
		{
			public void passwordCancel()
			{
				if(Trace.isTracing(93))
				{
					Trace.println(93,"password cancel");
				}
				// Cancelling the password prompt closes the panel before it is ever shown.
				ISCSISessionsConnectionsPanel.this.close();
			}
			public void performOp() throws ManagementOperationFailedException
			{	
				if(Trace.isTracing(93))
				{
					Trace.println(93,"attempting to get iscsi sessions");
				}
				// Results stay inside the gatherer, and success reads them back from there.
				m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
			}
			public void handleException(Exception e)
			{	
				// Any failure closes the panel; this callback shows no message of its own.
				ISCSISessionsConnectionsPanel.this.close();
			}
			public void success()
			{
				//Gets all sessions
				IscsiSession[] iscsiSessions = m_ISCSISessionsAndConnections.getISCSISessions();
				
				//makes sure the returned result isn't null or empty, and populates table
				if(iscsiSessions != null && iscsiSessions.length > 0){
					// Clearing first means a repeated population replaces the rows instead of
					// appending duplicates.
					m_ISCSITableModel.clear();
					for(int i = 0; i < iscsiSessions.length; i++){
						m_ISCSITableModel.addRow(iscsiSessions[i]);
					}
					// Selecting the first row fires valueChanged, so the details pane is filled
					// before the dialog appears.
					if(m_ISCSITableModel.getRowCount() > 0)
						selectFirstObjectInTable();
					// Calls the base showDialog directly, because this class's own showDialog
					// would start population again instead of showing the window.
					ISCSISessionsConnectionsPanel.super.showDialog(m_Parent,true);
				}else{
					if(Trace.isTracing(93))
					{
						Trace.println(93,"no sessions returned from facade call");
					}	
					//sets message and shows the panel
					m_NoISCSISessionsMessagePanel = new MessagePanel(
							Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
							Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
							2,3,false);
					// Only this message is shown; the sessions dialog itself stays hidden when
					// there are no sessions.
					m_NoISCSISessionsMessagePanel.showDialog(m_Parent,true);
				}
			}
		}.start();
		
	}
	/** Selects first object in the table */
	private void selectFirstObjectInTable()
	{
		//get the first item in the table
		Object[] index = new Object[1];
		// Only one object is selected, so count stays 0 and indexes the single slot.
		int count = 0;
		// The row 0 object is passed to setSelectedObjects, which selects it by object rather than
		// by row index.
		index[count] = m_ISCSITableModel.getObjectAtRow(0);
		//select it
		m_ISCSITable.setSelectedObjects(index);
	}

	/**
	 * Maps each IscsiSession row to four display columns: session tuple, initiator label, host
	 * name and connection IDs.
	 */
	private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel
	{
		/*-############################################
		// *  
			########## CLASS ATTRIBUTES ################*/
		//Columsn for iscsi sessions and connections
		private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
		private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
		private static final int ISCSI_MODEL_HOST_COLUMN = 2;
		private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
		/*######################################## */

		/*-############################################
		// *  
			########## INSTANCE ATTRIBUTES ############ */
		private String[] m_ColumnNames;
		/*######################################## */

		/** Constructor */
		public ISCSISessionsAndConnectionsTableModel(String[] p_Columns)
		{
			// The caller's array sets the column count and headers. An index outside the four
			// column constants falls to the default case.
			m_ColumnNames = p_Columns;	
		}
		
		/** getColumnCount
		 * @return - int of number of columns
		 */
	    public int getColumnCount()
	    {
	    	// Four for the ISCSI_TABLE_NAMES array this panel passes in.
	    	return m_ColumnNames.length;
	    }
	    
		/** getColumnName
		 *  param column column number (int)
		 * @return - String name of the column at column
		 */
	    public String getColumnName(int column)
	    {
	        return m_ColumnNames[column];
	    }
	    
		/** getColumnAt(Accept a String with the value at the object.
	     *  @param object Software specific data object
	     *  @param column Column number
	     * @return String that is the value at the column
	     */
		protected Object getColumnAt(Object object, int column)
		{
			Object value = null;
			
			IscsiSession session = ((IscsiSession)object);
			
			switch(column)
			{
			case ISCSI_MODEL_SESSION_COLUMN:
				value = GatherISCSISessionsAndConnections.getSessionIdentifierTuple(session);
				break;
			case ISCSI_MODEL_INITIATOR_COLUMN:
				// The initiator and host lookups use the outer panel's facade.
				value = GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(session,m_Facade);
				break;
			case ISCSI_MODEL_HOST_COLUMN:
				value = GatherISCSISessionsAndConnections.getHostIscsiNameAsString(session,m_Facade);
				break;
			case ISCSI_MODEL_CONNECTIONS_COLUMN:
				// Starts as an empty string, so a session with zero connections shows an empty
				// cell.
				value = "";
				IscsiConnection[] connections = session.getConnections();
				for(int i = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT; i < connections.length ; i++){
					// With connections A, B and C, indexes 0 and 1 go through the connection
					// format and index 2 (3 - 1) is appended bare, giving format(A) + format(B) +
					// C.
					if(i == connections.length - ISCSI_MODEL_CONNECTION_FORMAT_SIZE ){
						value = (String)value + GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i]);
					}else{
						value = (String)value + MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
								new Object[]{GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i])});
					}
				}
				break;
			default:
				// Columns beyond the four known ones show a localized unknown text.
				value = Resource.getString("ISCSI_SESSIONS_UNKNOWN");
				break;
			}
			
			return value;
		}	
	}
	
	/** Private listener for browser */
	private class BrowserListener extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{	
			// The cast assumes this listener is attached only to PMJFileChooser windows, as in
			// actionPerformed.
			PMJFileChooser temp = (PMJFileChooser)e.getWindow();
			//Check if OK was hit in the dialog
			if(temp.getResponse() == 14)
			{
				// The directory is remembered even when no file was chosen, and the next Save As
				// opens there.
				PreferenceStore.getInstance().put("zaltevo.v1080api06.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", m_PMJFileChooser.getDirectory());
				// A null file skips the write, but the directory is still saved.
				if(m_PMJFileChooser.getFile() != null)
				{
					try
					{	
						// Writes the data the gatherer last collected, not the current table order
						// or selection.
						m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());
						
					}
					catch(FileNotFoundException err)	{
						// A FileNotFoundException is reported in a modal message panel, and the
						// chooser is not reopened.
						new MessagePanel(
							Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
							Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
							4,3,false)
							.showDialog(m_Parent,true);
					}	
				}
			}
		}
	}

	/**
	 *  Populates the table, which then shows the dialog
	 */
	public JDialog showDialog(Window p_Parent, boolean p_Visible)
	{
		// Calling showDialog does not show the window at once: it starts the background
		// population, whose success callback shows it. It always returns null, so callers get no
		// JDialog reference.
		populateISCSITableModel();
		return null;
	}
}
