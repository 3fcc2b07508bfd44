package zaltevo.v1077api05.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.util.BackgroundTaskAdapter;
import zaltevo.v1077api05.shared.BusyWindow;
import zaltevo.v1077api05.shared.ExtensionFileFilter;
import zaltevo.v1077api05.shared.HTMLDocumentWrapper;
import zaltevo.v1077api05.shared.PMJFileChooser;
import zaltevo.v1077api05.shared.SortEnabledJTable;
import zaltevo.v1077api05.shared.SortEnabledTableModel;
import zaltevo.v1077api05.shared.TextAreaNoFocus;
import zaltevo.v1077api05.shared.TextDocumentWrapper;
import zaltevo.v1077api05.shared.wizard.ContentPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.MessagePanel;
import zaltevo.v1077api05.symbol.IscsiConnection;
import zaltevo.v1077api05.symbol.IscsiSession;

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

public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener
{
  /**
   * The size of the argument array used to format a connection
   */
  static public final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;

  /**
   * The first connection index for the iscsi model
   */
  static public final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;

  /**
   * The column names of the iscsi sessions table
   */
  private static final String[] ISCSI_TABLE_NAMES = 
  {
    Resource.getString("ISCSI_SESSIONS_SESSION"), 
    Resource.getString("ISCSI_SESSIONS_INITIATOR"), 
    Resource.getString("ISCSI_SESSIONS_HOST"),
    Resource.getString("ISCSI_SESSIONS_CONNECTIONS")
  };
  
  /**
   * The details monospaced text style for the details label
   */
  private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");

  /**
   * The size to make the dialog if needed by this class
   */
  private static final int DIALOG_WIDTH = 575;
  private static final int DIALOG_HEIGHT = 600;

  /**
   * The iscsi connections and sessions table model
   */
  private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
  
  /**
   * The iscsi connections and sessions table
   */
  private SortEnabledJTable m_ISCSITable;
  
  /**
   * The iscsi connections and sessions table selection model
   */
  private ListSelectionModel m_ISCSITableSelectionModel;
  
  /**
   * The end iscsi sessions button
   */
  private JButton m_EndSessionButton;
  
  /**
   * The save as text file button
   */
  private JButton m_SaveAsButton;
  
  /**
   * The help broker passed into this class
   */
  private HelpBroker m_HelpBroker;
  
  /**
   * The help button for the dialog
   */
  private JButton m_HelpButton;
  
  /**
   * The parent window to be used for dialogs relative to this dialog
   */
  private Window m_Parent;
    
  /**
   * The facade used to communicate with the storage array
   */
  private StorageArrayFacade m_Facade;
  
  /**
   * An instance of the object to gather the iscsi sessions from the facade
   */
  private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;
  
  /**
   * An instance of the dialog needed for ending iscsi sessions
   */
  private EndISCSISessionsPanel m_EndISCSISessionsPanel;
  
  /**
   * An instance of the browser dialog to be used
   */
  private PMJFileChooser m_PMJFileChooser;

  /**
   * A message panel that will be shown when no iscsi sessions are available
   */
  private MessagePanel m_NoISCSISessionsMessagePanel;
  
  /**
   * The scroll pane that contains the details text
   */
  private JScrollPane m_DetailsScrollPane;
  
  public ISCSISessionsConnectionsPanel( Window parent, StorageArrayFacade facade, HelpBroker hb, boolean modal)
  {
    super(6, modal);
    if ( Trace.isTracing( 93))  Trace.println( 93, "inside ISCSISessionsConnectionPanel constructor, building dialog");
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = hb;
    setHelpBroker( m_HelpBroker);
    
    m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections( m_Facade);
    m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel( ISCSI_TABLE_NAMES);
    m_ISCSITable = new SortEnabledJTable( m_ISCSITableModel);
    m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();
    ContentPanel panel = new ContentPanel( true);
    panel.setHelpString( "faq_support_iscsi_sessions");
    panel.setOpaque( false);
    panel.setLayout( new GridBagLayout());
    setTitle( Resource.getString( "ISCSI_SESSIONS_TITLE"));

    // Add the instructions label
    TextDocumentWrapper textDocumentWrapper = new TextDocumentWrapper();
    textDocumentWrapper.addTextLine( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST") );
    textDocumentWrapper.addText( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1 );
    textDocumentWrapper.addText( Resource.getString( "ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND") );
    TextAreaNoFocus instructionsLabel = new TextAreaNoFocus( this.getBackground(), textDocumentWrapper.getContents().toString());
    GridBagConstraints gridBagConstraintsInstructionsLabel = new GridBagConstraints();
    gridBagConstraintsInstructionsLabel.gridx = 0;
    gridBagConstraintsInstructionsLabel.gridy = 0;
    gridBagConstraintsInstructionsLabel.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintsInstructionsLabel.anchor = GridBagConstraints.WEST;
    gridBagConstraintsInstructionsLabel.insets = new Insets( 0, 0, 12, 0);
    panel.add( instructionsLabel, gridBagConstraintsInstructionsLabel);    
    
    
    // Add the iscsi sessions table label
    JLabel iscsiSessionsTableLabel = new JLabel( Resource.getString( "ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL") );
    iscsiSessionsTableLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
    GridBagConstraints gridBagConstraintsISCSITableLabel = new GridBagConstraints();
    gridBagConstraintsISCSITableLabel.gridx = 0;
    gridBagConstraintsISCSITableLabel.gridy = 1;
    gridBagConstraintsISCSITableLabel.anchor = GridBagConstraints.WEST;
    gridBagConstraintsISCSITableLabel.insets = new Insets( 6, 0, 0, 0);
    panel.add( iscsiSessionsTableLabel, gridBagConstraintsISCSITableLabel);

    // ISCSI Sessions Table
    JScrollPane sessionsScrollPane = new JScrollPane();
    m_ISCSITable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    sessionsScrollPane.setViewportView( m_ISCSITable);
    sessionsScrollPane.getViewport().setBackground( Color.WHITE);
    iscsiSessionsTableLabel.setLabelFor(m_ISCSITable);

    GridBagConstraints gridBagConstraintsVolumesScrollPane = new GridBagConstraints();
    gridBagConstraintsVolumesScrollPane.gridx = 0;
    gridBagConstraintsVolumesScrollPane.gridy = 2;
    gridBagConstraintsVolumesScrollPane.weightx = 1.0;
    gridBagConstraintsVolumesScrollPane.weighty = .4;
    gridBagConstraintsVolumesScrollPane.fill = GridBagConstraints.BOTH;
    gridBagConstraintsVolumesScrollPane.insets = new Insets( 0, 0, 6, 0);
    panel.add( sessionsScrollPane, gridBagConstraintsVolumesScrollPane);
  

    // Add the End Session button
    m_EndSessionButton = new JButton( Resource.getString( "ISCSI_SESSIONS_END_SESSION_BUTTON"));
    m_EndSessionButton.setMnemonic( Resource.getChar( "ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
    GridBagConstraints gridBagConstraintsEndISCSISessionButton = new GridBagConstraints();
    gridBagConstraintsEndISCSISessionButton.gridx = 0;
    gridBagConstraintsEndISCSISessionButton.gridy = 3;
    gridBagConstraintsEndISCSISessionButton.anchor = GridBagConstraints.WEST;
    gridBagConstraintsEndISCSISessionButton.insets = new Insets( 6, 0, 6, 0);
    panel.add( m_EndSessionButton, gridBagConstraintsEndISCSISessionButton);


    // Add Details Label
    JLabel detailsLabel = new JLabel( Resource.getString( "ISCSI_SESSIONS_DETAILS"));
    detailsLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_SESSIONS_DETAILS_MNEMONIC"));
    GridBagConstraints gridBagConstraintsDetailsLabel = new GridBagConstraints();
    gridBagConstraintsDetailsLabel.gridx = 0;
    gridBagConstraintsDetailsLabel.gridy = 4;
    gridBagConstraintsDetailsLabel.anchor = GridBagConstraints.WEST;
    gridBagConstraintsDetailsLabel.insets = new Insets( 6, 0, 0, 0);
    panel.add( detailsLabel, gridBagConstraintsDetailsLabel);
    
    m_DetailsScrollPane = new JScrollPane();
    m_DetailsScrollPane.getViewport().setBackground( Color.WHITE);
    detailsLabel.setLabelFor( m_DetailsScrollPane);                                                 
    GridBagConstraints gridBagConstraintsDetailsScrollPane = new GridBagConstraints();
    gridBagConstraintsDetailsScrollPane.gridx = 0;
    gridBagConstraintsDetailsScrollPane.gridy = 5;
    gridBagConstraintsDetailsScrollPane.fill = GridBagConstraints.BOTH;
    gridBagConstraintsDetailsScrollPane.weightx = 1.0;
    gridBagConstraintsDetailsScrollPane.weighty = .6;
    gridBagConstraintsDetailsScrollPane.insets = new Insets( 0, 0, 0, 0);
    panel.add( m_DetailsScrollPane, gridBagConstraintsDetailsScrollPane);

    
    m_SaveAsButton = new JButton( Resource.getString( "ISCSI_SESSIONS_SAVE_AS_BUTTON"));
    m_SaveAsButton.setMnemonic( Resource.getChar( "ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
    m_SaveAsButton.addActionListener( this);
    m_EndSessionButton.addActionListener( this);
    m_ISCSITableSelectionModel.addListSelectionListener( this);
    addButton( m_SaveAsButton);
    addCloseButton();
    setDefaultFocus(CLOSE_LABEL);
    m_HelpButton = addHelpButton( m_HelpBroker);
    getHelpBroker().enableHelpOnButton( m_HelpButton, panel.getHelpString(), null);
    getHelpBroker().enableHelpKey( this, panel.getHelpString(), null);
    setContentPanel( panel);
    this.setPreferredSize( new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT));
    if ( Trace.isTracing( 93)) Trace.println( 93, "finished building Iscsi Sessions dialog");
  }

  /**
   * Select the first element on the iscsi sessions list if its not empty
   */
  private void selectFirstObjectInTable()
  {
    Object[] testObjects = new Object[1];
    testObjects[0] = m_ISCSITableModel.getObjectAtRow( 0);
    m_ISCSITable.setSelectedObjects( testObjects);
  }
  
  /**
   * Implementation of ListSelectionListener interface 
   * This method will set the details of the dialog.  
   * The details of a selected iscsi session are displayed in a scroll pane.
   */
  public void valueChanged( ListSelectionEvent e)
  {
    // Create an HTML formatted string to show in the details JScrollPane.
    HTMLDocumentWrapper iscsiDetailsInXML = new HTMLDocumentWrapper();
    
    if ( m_ISCSITable.getSelectedRow() >= 0)
    {
      m_ISCSISessionsAndConnections.collectDetailsString( iscsiDetailsInXML, 
          (IscsiSession)m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow()),
          true);
      m_DetailsScrollPane.getViewport().add( iscsiDetailsInXML.getEditorPane());
    }
  }
    
  public void showEmbedded( Window parent, EmbeddedPanel embeddedPanel, HelpBroker hb)
  {
    super.showEmbedded( parent, embeddedPanel, hb);
    populateISCSITableModel();
  }

  /**
   * Implements ActionListener.  This method will process the events of
   * all of the main controls in this dialog.
   * 
   */
  public void actionPerformed( ActionEvent e)
  {
    super.actionPerformed(e);
    
    // The end iscsi sessions button has been pressed to end a single session
    if ( e.getSource() == m_EndSessionButton && m_ISCSITable.getSelectedRow() >= 0)
      {
        m_EndISCSISessionsPanel = new EndISCSISessionsPanel( 
            (IscsiSession)m_ISCSITableModel.getObjectAtRow( m_ISCSITable.getSelectedRow()), m_Facade, m_Parent, this); 
        m_EndISCSISessionsPanel.showDialog( m_Parent, true);
      }
    
    
    // The save as button has been selected
    if ( e.getSource() == m_SaveAsButton)
    {
      if(PreferenceStore.getInstance().get( "zaltevo.v1077api05.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null)
      {
        m_PMJFileChooser = new PMJFileChooser( m_Parent, new BrowserListener(),
            ((File)PreferenceStore.getInstance().get( "zaltevo.v1077api05.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(), 
            28);
      }
      else
      {
        m_PMJFileChooser = new PMJFileChooser( m_Parent, new BrowserListener(), 
            28);
      }
      m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter( new ExtensionFileFilter( 
          Resource.getString( "ISCSI_SESSIONS_TXT_FILE_EXTENSION"), 
          Resource.getString( "ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
      m_PMJFileChooser.setTitle( Resource.getString( "ISCSI_SAVE_AS_TITLE"));
      m_PMJFileChooser.setVisible( true);
      
    }  
  }
  
  /**
   * Populates the table model with the iscsi sessions and connections
   */
  protected void populateISCSITableModel()
  {
    BackgroundTaskAdapter task = new BackgroundTaskAdapter( m_Parent, new BusyWindow( m_Parent))
    {
        @Override
        public void passwordCancel()
        {
          if ( Trace.isTracing( 93)) Trace.println( 93, "password cancel");
          ISCSISessionsConnectionsPanel.this.close();
        }

        @Override
        public void performOp() throws ManagementOperationFailedException
        {
          if( Trace.isTracing( 93))  Trace.println( 93, "attempting to get iscsi sessions");
          m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
        }
        
        public void handleException( Exception e)
        {
          // This is called if an exception is thrown in performOp().
          // Back out
            ISCSISessionsConnectionsPanel.this.close();

        }
        
        public void success()
        {
          IscsiSession[] sessions = m_ISCSISessionsAndConnections.getISCSISessions();  
          if(sessions != null && sessions.length > 0)
          {
            m_ISCSITableModel.clear();
            for ( int i = 0; i < sessions.length; i++)
            {
              m_ISCSITableModel.addRow( sessions[i]);
            }
            if ( m_ISCSITableModel.getRowCount() > 0)  selectFirstObjectInTable();
            ISCSISessionsConnectionsPanel.super.showDialog( m_Parent, true);
          }
          else
          {
            // No iscsi sessions found, tell the user
            if ( Trace.isTracing( 93))  Trace.println( 93, "no sessions returned from facade call");
              m_NoISCSISessionsMessagePanel = new MessagePanel( 
                  Resource.getString( "ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                  Resource.getString( "ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                  2, 3, false);
              m_NoISCSISessionsMessagePanel.showDialog( m_Parent, true);
          }
        }
      };
      task.start();
 }

  /**
   * Main table model to get the four available columns in the table.
   */
  private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel
  {
    /**
     * The column index for the session identifier of the iscsi sessions
     */
    static private final int ISCSI_MODEL_SESSION_COLUMN = 0;
  
    /**
     * The column index for the initiator label of the iscsi session
     */
    static private final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
    
    /**
     * The column index for the host label of the iscsi session 
     */
    static private final int ISCSI_MODEL_HOST_COLUMN = 2;
    
    /**
     * The column index for the format connections label of the iscsi session
     */
    static private final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
    
    private String[] m_ColumnNames;
    
    /**
     * Constructor that takes an array as representation of the columns
     *
     * @param columnNames The array of names of the iscsi table
     */
    public ISCSISessionsAndConnectionsTableModel( String[] columnNames)
    {
      m_ColumnNames = columnNames;
    }

    /**
     * This is called by the JTable to find out how many columns the table will have.
     */
    public int getColumnCount()
    {
      return m_ColumnNames.length;
    }


    /**
     * This is called by the JTable to display column header names.
     */
    public String getColumnName(int col)
    {
      return m_ColumnNames[col];
    }
    
    /**
     * This is called by the JTable to find out what is at a particular row/column.
     */
    protected Object getColumnAt( Object obj, int col)
    {
      IscsiSession session = ( IscsiSession)obj;

      switch(col)
      {
        case ISCSISessionsAndConnectionsTableModel.ISCSI_MODEL_SESSION_COLUMN:
          return GatherISCSISessionsAndConnections.getSessionIdentifierTuple( session);
          
        case ISCSISessionsAndConnectionsTableModel.ISCSI_MODEL_INITIATOR_COLUMN:
          return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString( session, m_Facade);
      
        case ISCSISessionsAndConnectionsTableModel.ISCSI_MODEL_HOST_COLUMN:
          return GatherISCSISessionsAndConnections.getHostIscsiNameAsString( session, m_Facade);
      
        case ISCSISessionsAndConnectionsTableModel.ISCSI_MODEL_CONNECTIONS_COLUMN:
          String connections = "";
          IscsiConnection[] allConnections = session.getConnections();
          for ( int i = 0; i < allConnections.length; i++)
          {
            if ( i == (allConnections.length - 1))
            {
              connections = connections + GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex( allConnections[i]);
            }
            else
            {
              Object[] connectionsFormat = new Object[ISCSI_MODEL_CONNECTION_FORMAT_SIZE];
              connectionsFormat[ISCSI_MODEL_FIRST_CONNECTION_ELEMENT] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex( allConnections[i]);
              connections = connections + MessageFormat.format( Resource.getString( "ISCSI_SESSIONS_CONNECTION_FORMAT"), connectionsFormat);
            }
          }
          return connections;
          
        default:
          return Resource.getString( "ISCSI_SESSIONS_UNKNOWN");
      }

    }
  }
  
  /**
   * The class to override windowClosing to save/load browser settings
   * for the open iscsi panel
   * 
   */
  private class BrowserListener extends WindowAdapter 
  {
    /**
     * Remembers the chosen directory and saves the iscsi sessions to the chosen file
     */
    public void windowClosing( WindowEvent e) 
    {
      if ( ((PMJFileChooser)e.getWindow()).getResponse() == 14)
      {
        PreferenceStore.getInstance().put("zaltevo.v1077api05.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", 
          m_PMJFileChooser.getDirectory());
        if ( m_PMJFileChooser.getFile() != null)
        {
          try
          {
            m_ISCSISessionsAndConnections.saveISCSISessionsToFile( m_PMJFileChooser.getFile());
          }
          catch (FileNotFoundException exception)
          {
            new MessagePanel(
                Resource.getString( "ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                Resource.getString( "ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                4, 3, false).showDialog( m_Parent, true);
          }
        }
      }
    }
  }

  @Override
  public JDialog showDialog(Window parent, boolean center)
  {
    populateISCSITableModel();
    return null;
  }
}
