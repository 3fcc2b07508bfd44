/*
 * Shows the iSCSI sessions of a storage array in a dialog, with a sortable table of sessions, a
 * read-only details area for the selected session, a button that opens a dialog to end the
 * selected session, and a Save As button that writes the gathered data to a text file. Building
 * the panel fetches nothing. showEmbedded starts a background task that gathers sessions through
 * the facade, refills the table model and selects the first row, and the selection listener then
 * fills the details area. One gatherer object holds the fetched sessions and is shared by the
 * table model, the details view and the file save. The last save directory is kept in the
 * preference store between uses.
 */
package zaltevo.v0970api01.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.ExtensionFileFilter;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.PMJFileChooser;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.shared.TextAreaNoEdit;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.TextDocumentWrapper;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.symbol.IscsiConnection;
import zaltevo.v0970api01.symbol.IscsiSession;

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
 * The panel is its own listener for both buttons and for table selection changes, so
 * actionPerformed tells the buttons apart by event source.
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener
{

  public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;
  public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
  /**
   * Titles must stay in the order of column indices 0 to 3 that getColumnAt switches on.
   */
  private static final String[] ISCSI_TABLE_NAMES = { Resource.getString("ISCSI_SESSIONS_SESSION"), 
                                                      Resource.getString("ISCSI_SESSIONS_INITIATOR"), 
                                                      Resource.getString("ISCSI_SESSIONS_HOST"), 
                                                      Resource.getString("ISCSI_SESSIONS_CONNECTIONS") };
  private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");
  ISCSISessionsAndConnectionsTableModel m_ISCSITableModel = null;
  private SortEnabledJTable m_ISCSITable = null;
  private ListSelectionModel m_ISCSITableSelectionModel = null;
  private JButton m_EndSessionButton = null;
  private JButton m_SaveAsButton = null;
  Window m_Parent = null;
  private StorageArrayFacade m_Facade = null;
  /**
   * Holds the sessions from the last gather; the details text and the saved file both come from
   * it.
   */
  GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections = null;
  private EndISCSISessionsPanel m_EndISCSISessionsPanel = null;
  private JTextArea m_DetailsTextArea = null;
  /**
   * Kept as a field because BrowserListener reads the chosen directory and file from it when the
   * chooser closes; each Save As click replaces it.
   */
  private PMJFileChooser m_PMJFileChooser = null;

  public ISCSISessionsConnectionsPanel(Window parent, StorageArrayFacade facade, boolean hidePassword)
  {
    super(1, hidePassword);

    if (Trace.isTracing(92))
    {
      Trace.println(92, "inside ISCSISessionsConnectionPanel constructor, building dialog");
    }

    m_Parent = parent;
    m_Facade = facade;
    // Order matters: the model needs this panel and the titles, the table wraps the model, and the
    // captured selection model gets this panel as listener at the end of the constructor.
    m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
    m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(this, ISCSI_TABLE_NAMES);
    m_ISCSITable = new SortEnabledJTable(m_ISCSITableModel);
    m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();
    ContentPanel contentPanelToUse = new ContentPanel(true);
    contentPanelToUse.setHelpString("faq_support_iscsi_sessions");
    contentPanelToUse.setOpaque(false);
    contentPanelToUse.setLayout(new GridBagLayout());
    setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

    TextDocumentWrapper text = new TextDocumentWrapper();
    text.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
    text.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1);
    text.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));
    TextAreaNoFocus instructions = new TextAreaNoFocus(text.getContents().toString());
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    // Fill 2 and anchor 17 are GridBagConstraints.HORIZONTAL and WEST, so the instructions stretch
    // across the panel and sit at the left.
    c.fill = 2;
    c.anchor = 17;
    c.insets = new Insets(0, 0, 12, 0);
    contentPanelToUse.add(instructions, c);

    JLabel currentSessionsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
    currentSessionsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));

    GridBagConstraints currentSessionsLabelConstraints = new GridBagConstraints();
    currentSessionsLabelConstraints.gridx = 0;
    currentSessionsLabelConstraints.gridy = 1;
    currentSessionsLabelConstraints.anchor = 17;
    currentSessionsLabelConstraints.insets = new Insets(6, 0, 0, 0);
    contentPanelToUse.add(currentSessionsLabel, currentSessionsLabelConstraints);

    JScrollPane iscsiSessionsPane = new JScrollPane();
    // Mode 1 is SINGLE_INTERVAL_SELECTION; the panel only ever reads getSelectedRow, which gives
    // the first selected row.
    m_ISCSITable.getSelectionModel().setSelectionMode(1);
    iscsiSessionsPane.setViewportView(m_ISCSITable);
    iscsiSessionsPane.getViewport().setBackground(Color.WHITE);
    currentSessionsLabel.setLabelFor(m_ISCSITable);

    GridBagConstraints iscsiSessionsPaneConstraints = new GridBagConstraints();
    iscsiSessionsPaneConstraints.gridx = 0;
    iscsiSessionsPaneConstraints.gridy = 2;
    iscsiSessionsPaneConstraints.weightx = 1.0D;
    // With the details pane's weighty of 0.6, extra height is split 40 to 60 between the sessions
    // table and the details area.
    iscsiSessionsPaneConstraints.weighty = 0.4D;
    iscsiSessionsPaneConstraints.fill = 1;
    iscsiSessionsPaneConstraints.insets = new Insets(0, 0, 6, 0);
    contentPanelToUse.add(iscsiSessionsPane, iscsiSessionsPaneConstraints);

    m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
    m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
    GridBagConstraints endSessionButtonConstraints = new GridBagConstraints();
    endSessionButtonConstraints.gridx = 0;
    endSessionButtonConstraints.gridy = 3;
    endSessionButtonConstraints.anchor = 17;
    endSessionButtonConstraints.insets = new Insets(6, 0, 6, 0);
    contentPanelToUse.add(m_EndSessionButton, endSessionButtonConstraints);

    JLabel sessionResultsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
    sessionResultsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));
    GridBagConstraints sessionResultsLabelConstraints = new GridBagConstraints();
    sessionResultsLabelConstraints.gridx = 0;
    sessionResultsLabelConstraints.gridy = 4;
    sessionResultsLabelConstraints.anchor = 17;
    sessionResultsLabelConstraints.insets = new Insets(6, 0, 0, 0);
    contentPanelToUse.add(sessionResultsLabel, sessionResultsLabelConstraints);

    m_DetailsTextArea = new TextAreaNoEdit();
    // Style 0 is Font.PLAIN, at 12 points.
    m_DetailsTextArea.setFont(new Font(TEXT_STYLE, 0, 12));
    JScrollPane resultsPane = new JScrollPane();
    resultsPane.setViewportView(m_DetailsTextArea);
    resultsPane.getViewport().setBackground(Color.WHITE);
    sessionResultsLabel.setLabelFor(m_DetailsTextArea);
    GridBagConstraints resultsPaneConstraints = new GridBagConstraints();
    resultsPaneConstraints.gridx = 0;
    resultsPaneConstraints.gridy = 5;
    resultsPaneConstraints.fill = 1;
    resultsPaneConstraints.weightx = 1.0D;
    resultsPaneConstraints.weighty = 0.6D;
    resultsPaneConstraints.insets = new Insets(0, 0, 0, 0);

    contentPanelToUse.add(resultsPane, resultsPaneConstraints);

    m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
    m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
    // Save As goes into the dialog's button row through addButton, while End Session sits in the
    // content grid at row 3; both report to actionPerformed.
    m_SaveAsButton.addActionListener(this);
    m_EndSessionButton.addActionListener(this);
    m_ISCSITableSelectionModel.addListSelectionListener(this);
    addButton(m_SaveAsButton);
    setContentPanel(contentPanelToUse);
    if (Trace.isTracing(92))
    {
      Trace.println(92, "finished building Iscsi Sessions dialog");
    }

  }

  public void valueChanged(ListSelectionEvent e)
  {
    // getSelectedRow is -1 with no selection, and in that case the details text is left as it was.
    if (m_ISCSITable.getSelectedRow() >= 0)
    {
      m_DetailsTextArea.setText(m_ISCSISessionsAndConnections.getDetailsString((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), true));
      // Moves the caret to the start so the scroll pane shows the top of the new details, not the
      // old scroll position.
      m_DetailsTextArea.setCaretPosition(0);
    }
  }

  public void showEmbedded(Window w, EmbeddedPanel panel, HelpBroker hb)
  {
    super.showEmbedded(w, panel, hb);
    // Sessions are gathered again each time the panel is shown embedded, after the superclass has
    // shown it.
    populateISCSITableModel();
  }

  public void actionPerformed(ActionEvent e)
  {
    // The superclass handles the event first; this method then acts only on its own two buttons.
    super.actionPerformed(e);
    // A click on End Session with no selected row does nothing.
    if ((e.getSource() == m_EndSessionButton) && (m_ISCSITable.getSelectedRow() >= 0))
    {
      m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), m_Facade, m_Parent, this);

      m_EndISCSISessionsPanel.showDialog(m_Parent, true);
    }
    if (e.getSource() == m_SaveAsButton)
    {
      // A directory stored by an earlier save makes the chooser open there; otherwise it opens at
      // its default location.
      if (PreferenceStore.getInstance().get("zaltevo.v0970api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null)
      {
        m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), ((File)PreferenceStore.getInstance().get("zaltevo.v0970api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(), 28);
      }
      else
      {
        m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), 28);
      }
      // Adds a filter built from the extension and description strings in this package's bundle.
      m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"), Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
      m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
      m_PMJFileChooser.setVisible(true);
    }
  }

  protected void populateISCSITableModel()
  {
    // performOp does the gathering; success fills the table, while a thrown exception or a
    // cancelled password prompt closes this whole panel.
    BackgroundTaskAdapter populateISCSITableModelGetISCSISessionsAdapter = new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
    {
      public void passwordCancel()
      {
        if (Trace.isTracing(92))
        {
          Trace.println(92, "password cancel");
        }
        ISCSISessionsConnectionsPanel.this.close();
      }

      public void performOp() throws ManagementOperationFailedException
      {
        if (Trace.isTracing(92))
        {
          Trace.println(92, "attempting to get iscsi sessions");
        }
        m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
      }

      public void handleException(Exception ex)
      {
        ISCSISessionsConnectionsPanel.this.close();
      }

      public void success()
      {
        IscsiSession[] sessions = null;
        sessions = m_ISCSISessionsAndConnections.getISCSISessions();
        // A null array and an empty one are handled the same way: a message box, then the panel
        // closes.
        if ((sessions != null) && (sessions.length > 0))
        {
          // Clearing first stops rows from piling up when the panel is shown again and sessions
          // are gathered once more.
          m_ISCSITableModel.clear();
          for (int Iter = 0; Iter < sessions.length; Iter++)
          {
            m_ISCSITableModel.addRow(sessions[Iter]);
          }
          if (m_ISCSITableModel.getRowCount() > 0)
          {
            selectFirstObjectInTable();
          }
        }
        else
        {
          if (Trace.isTracing(92))
          {
            Trace.println(92, "no sessions returned fromfacade call");
          }
          new MessageBox(m_Parent, Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"), Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"), 2, 4, 13).setVisible(true);

          ISCSISessionsConnectionsPanel.this.close();
        }
      }
    };
    populateISCSITableModelGetISCSISessionsAdapter.start();
  }

  final void selectFirstObjectInTable()
  {
    // Passes the model's first row object rather than a view row index to setSelectedObjects. Any
    // resulting selection change reaches valueChanged, which fills the details area.
    Object[] selectedObject = new Object[1];
    selectedObject[0] = m_ISCSITableModel.getObjectAtRow(0);

    m_ISCSITable.setSelectedObjects(selectedObject);
  }

  private class BrowserListener extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
      PMJFileChooser fc = (PMJFileChooser)e.getWindow();
      // Only this one chooser response leads to saving; closing the chooser any other way leaves
      // the preference and files untouched.
      if (fc.getResponse() == 14)
      {
        // The directory is stored before the file is checked, so it is remembered even when no
        // file was chosen; actionPerformed later reads it back and casts it to File.
        PreferenceStore.getInstance().put("zaltevo.v0970api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", m_PMJFileChooser.getDirectory());

        if (m_PMJFileChooser.getFile() != null)
        {
          try
          {
            m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());
          }
          catch (FileNotFoundException fileNotFound)
          {
            // A missing or unwritable target only shows this message. Nothing is retried, and
            // other exceptions are not caught here.
            new MessageBox(m_Parent, Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"), Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"), 18, 13, 13).setVisible(true);
          }
        }
      }
    }
  }

  /**
   * A static nested model with no outer instance; it reaches the outer panel's facade through its
   * own m_Parent for the initiator and host columns.
   */
  static class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel
  {
    private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
    private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
    private static final int ISCSI_MODEL_HOST_COLUMN = 2;
    private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
    private ISCSISessionsConnectionsPanel m_Parent = null;
    private String[] m_ColumnNames = null;

    public int getColumnCount()
    {
      // With the titles this panel passes in, the table has four columns.
      return m_ColumnNames.length;
    }

    public String getColumnName(int index)
    {
      return m_ColumnNames[index];
    }

    public ISCSISessionsAndConnectionsTableModel(ISCSISessionsConnectionsPanel parent, String[] columnNames)
    {
      m_Parent = parent;
      m_ColumnNames = columnNames;
    }

    /**
     * rowObject must be an IscsiSession, or the cast throws ClassCastException. connectionsString
     * is only built for the connections column.
     */
    protected Object getColumnAt(Object rowObject, int columnIndex)
    {
      String connectionsString = "";
      IscsiSession Session = (IscsiSession)rowObject;
      switch (columnIndex)
      {
      case 0:
        return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(Session);

      case 1:
        return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(Session, m_Parent.m_Facade);

      case 2:
        return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(Session, m_Parent.m_Facade);

      case 3:
        IscsiConnection[] connections = Session.getConnections();
        // All connections except the last go through the bundle's format pattern with the hex ID
        // as its single argument, and the last is appended bare. With connections A, B, C the
        // result is format(A) + format(B) + C. A session with no connections gives an empty
        // string.
        for (int Iter = 0; Iter < connections.length; Iter++)
        {
          if (Iter == connections.length - 1)
          {
            connectionsString = connectionsString + GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[Iter]);
          }
          else
          {
            connectionsString = connectionsString + MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"), new Object[] { GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[Iter]) });
          }
        }

        return connectionsString;
      }
      // Reached only for a column index outside 0 to 3.
      return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
    }
  }
}
