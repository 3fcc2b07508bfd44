/*
 * Shows the iSCSI sessions of a storage array in a dialog and lets the user end a session or save
 * the session report to a text file. The constructor builds the layout, and showEmbedded starts a
 * background gather through GatherISCSISessionsAndConnections. On success, one table row is added
 * for each IscsiSession and the first row is selected. Each selection change fills the details
 * area from the same gatherer. The End Session button opens EndISCSISessionsPanel for the selected
 * row. Save As opens a file chooser whose BrowserListener records the folder in PreferenceStore
 * and writes the gathered sessions to the chosen file.
 */
package zaltevo.v1015api00.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoEdit;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.IscsiConnection;
import zaltevo.v1015api00.symbol.IscsiSession;

import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel is its own listener for both buttons and for table selection, so actionPerformed tells
 * events apart by comparing the event source with each button field.
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener{

	/** Column that holds the session identifiers. */
	private static final int ISCSI_MODEL_SESSION_COLUMN = 0;

	/** Column that holds Initiator label */
	private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;

	/** Column that holds the host name */
	private static final int ISCSI_MODEL_HOST_COLUMN = 2;

	/** Column that holds connections label */
	private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;

	/** First item in the connection array */
	public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;

	/** Length of the the format on the connection */
	public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;

    /** The Table columns names*/
	private static final String[] ISCSI_TABLE_NAMES = {Resource.getString("ISCSI_SESSIONS_SESSION"),
    													Resource.getString("ISCSI_SESSIONS_INITIATOR"),
    													Resource.getString("ISCSI_SESSIONS_HOST"),
    													Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};

	private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");

	/** The sessions and connections table model */
	ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;

	/** The sessions and connections table */
	private SortEnabledJTable m_ISCSITable;

	/** Allows to listen into the Table for user slection */
	private ListSelectionModel m_ISCSITableSelectionModel;

	/** The end session button */
	private JButton m_EndSessionButton;

	/** The save as button */
	private JButton m_SaveAsButton;

	/** The parent window. */
	Window m_Parent;

	/** The facade holding the connection to the storage Array. */
	private StorageArrayFacade m_Facade;

	/** The ISCSISessionAndConnection object to gather session information */
	GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;

	/** the End ISCSI sessions panel */
	private EndISCSISessionsPanel m_EndISCSISessionsPanel;

	/** The area displaying details about the current selected ISCSI session */
	private JTextArea m_DetailsTextArea;

	/** The file chooser to help with the save as process */
	private PMJFileChooser m_PMJFileChooser;

	/**
	 * Constructs an ISCSISessions  panel
	 * Creates all components full featured and presets all fields.
	 */
	public ISCSISessionsConnectionsPanel(	Window		parent,
										StorageArrayFacade       facade,
										boolean     modal)
	{
		super(1, modal);

		m_Parent = parent;
		m_Facade = facade;

		// One gatherer shares the facade and supplies the table rows, the details text and the
		// saved file, so all three show the same gathered snapshot.
		m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);

		//Create the table model
		m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(this, ISCSI_TABLE_NAMES);

		//Create the table
		m_ISCSITable =new SortEnabledJTable(m_ISCSITableModel);
		// Kept so the selection listener can be registered at the end of the constructor, after
		// the details area it writes to exists.
		m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();

        // Every component goes in column 0, and row is post-incremented on each add, so the order
        // of the add calls below is the top-to-bottom order on screen.
        int row = 0;
        int col = 0;

        // content
        ContentPanel contentPanel = new ContentPanel(true);
        contentPanel.setHelpString("faq_summary_terms");
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new GridBagLayout());

        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        //Add instruction label
	    TextDocumentWrapper instructionWrapper = new TextDocumentWrapper();
	    instructionWrapper.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
	    instructionWrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), Font.BOLD);
	    instructionWrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));
	    TextAreaNoFocus instructionLabel = new TextAreaNoFocus(instructionWrapper.getContents().toString());
	    GridBagConstraints instructionGBC = new GridBagConstraints();
	    instructionGBC.gridx = col;
	    instructionGBC.gridy = row++;
	    instructionGBC.fill = GridBagConstraints.HORIZONTAL;
	    instructionGBC.anchor = GridBagConstraints.WEST;
	    instructionGBC.insets = new Insets(0,0,12,0);
	    contentPanel.add(instructionLabel,instructionGBC);

	    //Add a label for the table
        JLabel tableLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
        // Puts the underline at character index 8 of the label text rather than at the first
        // occurrence of the mnemonic character.
        tableLabel.setDisplayedMnemonicIndex(8);

        GridBagConstraints tableLabelGBC = new GridBagConstraints();
        tableLabelGBC.gridx = col;
        tableLabelGBC.gridy = row++;
        tableLabelGBC.anchor = GridBagConstraints.WEST;
        tableLabelGBC.insets = new Insets(6,0,0,0);
        contentPanel.add(tableLabel,tableLabelGBC);

        //Add the table to the panel
		JScrollPane ISCSISessionsComponent = new JScrollPane();
		// getSelectedRow returns the lowest selected index, so with a multi-row interval both the
		// details and End Session act on the first selected row only.
		m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		ISCSISessionsComponent.setViewportView(m_ISCSITable);
		ISCSISessionsComponent.getViewport().setBackground(Color.white);
		tableLabel.setLabelFor(m_ISCSITable);

        GridBagConstraints tableGBC = new GridBagConstraints();
        tableGBC.gridx = col;
        tableGBC.gridy = row++;
        tableGBC.weightx = 1.0;
        // The table takes 0.4 of the spare vertical space and the details area takes 0.6, so the
        // details pane grows faster when the dialog is resized.
        tableGBC.weighty = .4;
        tableGBC.fill = GridBagConstraints.BOTH;
        tableGBC.insets = new Insets(0,0,6,0);
        contentPanel.add(ISCSISessionsComponent,tableGBC);

        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
        GridBagConstraints endSessionGBC = new GridBagConstraints();
        endSessionGBC.gridx = col;
        endSessionGBC.gridy = row++;
        endSessionGBC.anchor = GridBagConstraints.WEST;
        endSessionGBC.insets = new Insets(6,0,6,0);
        contentPanel.add(m_EndSessionButton,endSessionGBC);

        JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));
        GridBagConstraints detailsGBC = new GridBagConstraints();
        detailsGBC.gridx = col;
        detailsGBC.gridy = row++;
        detailsGBC.anchor = GridBagConstraints.WEST;
        detailsGBC.insets = new Insets(6,0,0,0);
        contentPanel.add(detailsLabel,detailsGBC);

        m_DetailsTextArea = new TextAreaNoEdit();
		// The font family name is read from the resource bundle, so the column alignment of the
		// details text depends on what that bundle entry names.
		m_DetailsTextArea.setFont(new Font(TEXT_STYLE, Font.PLAIN, 12));

		JScrollPane detailsScrollPane = new JScrollPane();
		detailsScrollPane.setViewportView(m_DetailsTextArea);
		detailsScrollPane.getViewport().setBackground(Color.white);
		detailsLabel.setLabelFor(m_DetailsTextArea);

        GridBagConstraints detailGBC = new GridBagConstraints();
        detailGBC.gridx = col;
        detailGBC.gridy = row++;
        detailGBC.fill = GridBagConstraints.BOTH;
        detailGBC.weightx = 1.0;
        detailGBC.weighty = .6;
        detailGBC.insets = new Insets(0,0,0,0);
        contentPanel.add(detailsScrollPane,detailGBC);


        // Save As goes on the dialog's button row through addButton, unlike End Session, which
        // sits inside the content grid.
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON")); //$NON-NLS-1$
		m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC")); //$NON-NLS-1$

		//Add Action Listeners
		m_SaveAsButton.addActionListener(this);
		m_EndSessionButton.addActionListener(this);

		//Add ListSelectionListener to the selection model
		m_ISCSITableSelectionModel.addListSelectionListener(this);

        // final settings
        addButton(m_SaveAsButton);
        // Called after all components are added, so the finished grid is the one handed to the
        // dialog.
        setContentPanel(contentPanel);
    }

	/**
	 * This method handles the events resulting from click on a row in the Table.
	 * @param event The event that make this method to be called.
	 */
	public void valueChanged(ListSelectionEvent event){
		// With no row selected the method returns without touching the details, so the text of the
		// previous selection stays visible.
		if (m_ISCSITable.getSelectedRow() >= 0){
			m_DetailsTextArea.setText(m_ISCSISessionsAndConnections.getDetailsString(
					(IscsiSession) m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()),true));
		}
	}

	/**
	 * Loads all the ISCSI session and connections information in the table model on a separate thread.
	 * Overrides the showEmbedded(Window,EmbeddedPanel,HelpBroker) method in  DialogPanel
	 * @param parent the EmbeddedPanel's parent
	 * @param panel EmbeddedPanel
	 * @param hb Help Broker
	 */
	public void showEmbedded(
			Window parent,
			EmbeddedPanel panel,
			HelpBroker hb) {

		// The parent's embedding runs first, so the panel has its window before the load starts
		// and can show the busy window over it.
		super.showEmbedded(parent, panel, hb);

		// Each call starts a fresh gather; the model is cleared before rows are added, so repeated
		// calls do not duplicate sessions.
		populateISCSITableModel();
	}

	/**
	 * This method Handles action events
	 * @param ae the action event associated with the call to this method.
	 */
	public void actionPerformed(ActionEvent ae){
		// DialogPanel gets the event first; the checks below then handle only this panel's two
		// buttons.
		super.actionPerformed(ae);

		if (ae.getSource() == m_EndSessionButton){
			// Does nothing when no row is selected, so End Session never opens without a session
			// to act on.
			if (m_ISCSITable.getSelectedRow() >= 0){
				// The view row index is passed straight to the model's getObjectAtRow, so the
				// session chosen is the one the model holds at that index.
				m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession) m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()),
				        m_Facade,
						m_Parent,
						this);
				m_EndISCSISessionsPanel.showDialog(m_Parent, true);
			}
		}

		// The saved folder is read back with a cast to File, so BrowserListener must store a File
		// under the same key. When no folder has been stored yet, the chooser is built without a
		// start path.
		if (ae.getSource() == m_SaveAsButton){
			// See if a folder to save to has already been chosen
			if (PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null) //$NON-NLS-1$
				m_PMJFileChooser = new PMJFileChooser(m_Parent, 
						new BrowserListener(this), 
						((File)PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(), //$NON-NLS-1$
						28);
			else
				m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(this), 28);

			// Adds a text-file filter to the underlying chooser each time Save As is clicked,
			// because a new chooser is built on every click.
			m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
			        new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION"))); //$NON-NLS-1$ //$NON-NLS-2$

			m_PMJFileChooser.setVisible(true);

		}
	}

	/**
	 * performOp runs the gather, and success then reads the sessions it stored. The outcome
	 * depends on the result: null shows a message and closes the panel; an empty array leaves an
	 * empty table with nothing selected; a non-empty array fills the table and selects row 0.
	 */
	protected void populateISCSITableModel(){
	    new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent)) {
	        public void performOp () throws ManagementOperationFailedException {
	            if(Trace.isTracing(93))
	                Trace.println(93, "attempting to get iscsi sessions"); //$NON-NLS-1$

	            m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
	        }

	        public void success(){
	            IscsiSession[] sessions = m_ISCSISessionsAndConnections.getISCSISessions();

	            if (sessions != null){
	                // Clearing first makes a reload replace the rows instead of adding to them.
	                m_ISCSITableModel.clear();
	                for (int j=0;j < sessions.length;j++){
	                    m_ISCSITableModel.addRow(sessions[j]);
	                }
	                // Skips the selection when the array was empty, because
	                // selectFirstObjectInTable reads row 0 without checking.
	                if (m_ISCSITableModel.getRowCount() > 0)
	                    selectFirstObjectInTable();
	            } else {
                    // A null result, unlike an empty array, is treated as no sessions to manage:
                    // the user sees a message and the dialog closes once the box is dismissed.
                    if(Trace.isTracing(93))
                        Trace.println(93, "no sessions returned fromfacade call"); //$NON-NLS-1$
                    MessageBox mb = new MessageBox(m_Parent, Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"), 
                            Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                            2,  4, 13);
                    mb.setVisible(true);
                    // ok button was hit close panel
                    close();
                    return;
	            }
	        }

            // Any failure in the gather closes the panel; no message box is raised here.
            public void handleException(Exception e) {
                close();
            }

            // Cancelling the password prompt also closes the panel, so the dialog never stays open
            // without data.
            public void passwordCancel() {
                if(Trace.isTracing(93))
                    Trace.println(93, "password cancel"); //$NON-NLS-1$
                close();
            }
	    }.start();
	}

    /**
     * Selecting through the table fires valueChanged, which fills the details area for the first
     * session. Callers must ensure the model has at least one row.
     */
    final void selectFirstObjectInTable() {
        m_ISCSITable.setSelectedObjects(
                new Object[]{ m_ISCSITableModel.getObjectAtRow(0) });
    }

	/**
	 * Each row object is an IscsiSession; getColumnAt derives the cell text from it on request.
	 * The model keeps the panel so it can reach the facade for the initiator and host lookups.
	 */
	static class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel{
		// Table Model Object
		private String[] m_ColumnNames;
		private final ISCSISessionsConnectionsPanel panel;

		public ISCSISessionsAndConnectionsTableModel(ISCSISessionsConnectionsPanel panel, String[] columnNames){
			this.panel = panel;
			m_ColumnNames = columnNames;
		}

		public int getColumnCount(){
			// The column count comes from the names array, so getColumnAt has a case for each of
			// the four names.
			return(m_ColumnNames.length);
		}

		public String getColumnName(int columnIndex){
			return m_ColumnNames[columnIndex];
		}

		/**
		 * Cells are computed on each call rather than stored; a sort or repaint runs the
		 * facade-based lookups again.
		 */
		protected Object getColumnAt(Object rowObject, int columnIndex){
			IscsiSession iscsiSession = (IscsiSession) rowObject;
			switch(columnIndex){
			case ISCSI_MODEL_SESSION_COLUMN:
				return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(iscsiSession);
			case ISCSI_MODEL_INITIATOR_COLUMN:
				return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(iscsiSession, panel.m_Facade);
			case ISCSI_MODEL_HOST_COLUMN:
				return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(iscsiSession, panel.m_Facade);
			case ISCSI_MODEL_CONNECTIONS_COLUMN:
				// Connections are joined into one string. Every connection except the last passes
				// through the bundle's separator format, and the last is added bare. For three
				// connections, c0 and c1 are formatted and c2 is appended plain; for one
				// connection only the raw hex is returned, and for none the string stays empty.
				String connections = ""; //$NON-NLS-1$
				IscsiConnection connectionArray[] = iscsiSession.getConnections();
				for(int i = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT; i < connectionArray.length; ++i)
					if(i == connectionArray.length - ISCSI_MODEL_CONNECTION_FORMAT_SIZE)
						// The last connection is added without the separator format
						connections += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connectionArray[i]);
					else
						connections += MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"), //$NON-NLS-1$
								GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connectionArray[i]));
				return connections;
			default:
				// An index outside the four columns gets the bundle's unknown text instead of an
				// exception.
				return Resource.getString("ISCSI_SESSIONS_UNKNOWN"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Listens on the file chooser window, so saving happens when the chooser closes rather than on
	 * a button event.
	 */
	private static class BrowserListener extends WindowAdapter {

	    private final ISCSISessionsConnectionsPanel panel;

	    private BrowserListener(ISCSISessionsConnectionsPanel panel) {
	        this.panel = panel;
	    }

        public void windowClosing(WindowEvent event) {
			// The folder is stored and the file written only when the chooser's response equals
			// code 14; for any other response closing the chooser does nothing.
			if (((PMJFileChooser) event.getWindow()).getResponse() == 14) {

				// The folder is remembered even when no file was picked, so the next Save As opens
				// in it.
				PreferenceStore.getInstance().put(
						"zaltevo.v1015api00.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", //$NON-NLS-1$
						panel.m_PMJFileChooser.getDirectory());

				if (panel.m_PMJFileChooser.getFile() != null) {
				    try{
				        // Writes whatever the gatherer last collected, which is the same data
				        // shown in the table.
				        panel.m_ISCSISessionsAndConnections.saveISCSISessionsToFile(panel.m_PMJFileChooser.getFile());
				    } catch(FileNotFoundException fnfe){
						// A FileNotFoundException from the write is shown to the user in a message
						// box rather than passed on.
						new MessageBox(
								panel.m_Parent,
								Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"), //$NON-NLS-1$
								Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"), //$NON-NLS-1$
								18, 13, 13)
						.setVisible(true);
				    }
				}
			}
		}
	}
}
