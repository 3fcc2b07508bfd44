/*
 * Shows a storage array's read link status diagnostics in a dialog. It has a table with one row
 * per device, the time the data was sampled, and buttons to fetch again, reset the baseline and
 * export to CSV. Fetches and baseline resets run as BackgroundTasks that report to
 * RLSDiagTaskComplete while a busy window is shown. Fetched rows are copied into the table's
 * backing Vector through invokeLater. The nested model and renderer read the dialog's fields
 * through an owner reference. The renderer finds each row's device type in m_OrigRLSDataInfo by
 * row index, so that vector and the table rows must keep the same order.
 */
package zaltevo.v0912api02.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.RLSCSVWriter;
import zaltevo.v0912api02.sam.util.RLSInfo;
import zaltevo.v0912api02.sam.util.RLSRowData;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class RLSDiagDialog extends ParentModalDialog implements ActionListener {

  /**
   * Preferred widths in heading order. The nine entries pair by index with the nine headings that
   * setColumnHeadings adds.
   */
  private static final int[] COL_WIDTHS = new int[]{
    116, 100, 72, 20, 20, 20, 20, 20, 20
  };
  StorageArrayFacade m_Facade;
  private Window m_Parent;
  private ParentModalDialog m_FileSelectionDialog;
  private String m_DefaultExtension;
  /**
   * Display rows built by getRLSResults, each a Vector of one device's display strings. They are
   * copied into m_RLSTableData on the event thread.
   */
  private Vector m_RLSDataVector = new Vector();
  /**
   * RLSRowData objects from the last fetch, in the same order as the table rows. The renderer
   * indexes it by row to choose the device icon.
   */
  private Vector m_OrigRLSDataInfo = new Vector();
  private BusyWindow m_BusyWindow;
  /**
   * Scratch holder that the constructor and the renderer reassign each time they load an icon.
   */
  private Icon m_RLSIcon;
  /**
   * Result of the last fetch. Save As writes the CSV file from it.
   */
  private RLSInfo m_RLSInfo;
  RLSTableModel m_RLSTableModel;
  /**
   * Backing store of RLSTableModel: one Vector per row, cleared by clearRLSTable and filled by
   * getRLSResults.
   */
  private Vector m_RLSTableData = new Vector();
  private JTable m_RLSTable;
  private JButton m_RunButton;
  private JButton m_SetBaselineButton;
  private JButton m_SaveAsButton;
  private JButton m_CloseButton;
  private JButton m_HelpButton;
  /**
   * Header text for each column, also used as the column identifier. Its size sets the model's
   * column count.
   */
  private Vector m_ColumnHeadings = new Vector();
  private JLabel m_DataGatheredTime;
  private JPanel m_DataGatheredPanel;
  private TextAreaNoFocus m_TextArea;
  /**
   * Set just before a baseline reset starts, so that done() can tell that task apart from a plain
   * fetch. Both completion paths reset it to false.
   */
  boolean m_RLSSetBaseline = false;

  /**
   * Builds the whole dialog and ends by starting the first fetch, so the table fills without a
   * click on Run.
   */
  public RLSDiagDialog(Window aWindow, StorageArrayFacade aStorageArrayFacade, HelpBroker helpBroker) {
    super(aWindow);
    int myMaxRowHeight = 0;
    Object[] myInfo = null;
    Trace.println(62, "Entering RLSDiagDialog dialog.");
    m_Parent = aWindow;
    m_Facade = aStorageArrayFacade;
    setTitle(Resource.getString("RLS_DIAGNOSTICS"));
    getContentPane().setLayout(new BorderLayout());
    setSize(725, 400);
    JPanel tempPanel = new JPanel();
    // FlowLayout(1) is FlowLayout.CENTER, so the button row is centered.
    tempPanel.setLayout(new FlowLayout(1));
    getContentPane().add("South", tempPanel);
    m_RunButton = new JButton();
    m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
    m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
    m_RunButton.setEnabled(true);
    tempPanel.add(m_RunButton);
    m_RunButton.addActionListener(this);
    setInitialFocusTo(m_RunButton);
    m_SetBaselineButton = new JButton();
    m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));
    m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
    m_SetBaselineButton.setEnabled(true);
    tempPanel.add(m_SetBaselineButton);
    m_SetBaselineButton.addActionListener(this);
    m_SaveAsButton = new JButton();
    m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
    m_SaveAsButton.setEnabled(false);
    tempPanel.add(m_SaveAsButton);
    m_SaveAsButton.addActionListener(this);
    m_CloseButton = new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
    m_CloseButton.setEnabled(true);
    tempPanel.add(m_CloseButton);
    m_CloseButton.addActionListener(this);
    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    // Tabbing on from Help wraps back to Run, the first button.
    m_HelpButton.setNextFocusableComponent(m_RunButton);
    if (helpBroker != null) {
      // Help is wired only when a broker is passed; without one, the Help button does nothing.
      helpBroker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
      helpBroker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
    }
    tempPanel.add(m_HelpButton);
    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
    getContentPane().add("Center", northPanel);
    m_DataGatheredPanel = new JPanel(new BorderLayout());
    m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
    m_TextArea = new TextAreaNoFocus(northPanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));
    m_DataGatheredPanel.add("Center", m_TextArea);
    // A blank argument fills the sample time placeholder until the first fetch completes.
    myInfo = new Object[] { " " };
    String myFormattedString = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), myInfo);
    m_DataGatheredTime = new WorkaroundJLabel(myFormattedString);
    m_DataGatheredTime.setBorder( BorderFactory.createEmptyBorder(16, 0, 0, 0));
    m_DataGatheredPanel.add("South", m_DataGatheredTime);
    getContentPane().add("North", m_DataGatheredPanel);
    m_RLSTableModel = new RLSTableModel(this);
    m_RLSTableModel.setColumnHeadings();
    // Reports that it does not manage focus, so the Tab key moves focus out of the table instead
    // of being used inside it.
    m_RLSTable = new JTable(m_RLSTableModel){
      public boolean isManagingFocus() {
        return false;
      }
    };
    m_RLSTable.setShowGrid(false);
    m_RLSTable.setColumnSelectionAllowed(false);
    m_RLSTable.setRowSelectionAllowed(false);
    // Rows are as tall as the tallest device icon
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
    int myIconHeight = m_RLSIcon.getIconHeight();
    myMaxRowHeight = Math.max(myMaxRowHeight, myIconHeight);
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_CONTROLLER_LABEL_ICON");
    myIconHeight = m_RLSIcon.getIconHeight();
    myMaxRowHeight = Math.max(myMaxRowHeight, myIconHeight);
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
    myIconHeight = m_RLSIcon.getIconHeight();
    myMaxRowHeight = Math.max(myMaxRowHeight, myIconHeight);
    // Adds two pixels of padding. For example, icon heights of 16, 16 and 20 give rows 22 pixels
    // tall.
    m_RLSTable.setRowHeight(myMaxRowHeight + 2);
    // Mode 3 is JTable.AUTO_RESIZE_LAST_COLUMN: when the width changes, only the last column
    // absorbs the difference.
    m_RLSTable.setAutoResizeMode(3);
    TableColumn myTableColumn;
    // getColumn looks each column up by its heading, which is its identifier. This needs
    // setColumnHeadings to have run before the JTable was built.
    for(int i = 0; i < m_ColumnHeadings.size(); i++) {
      myTableColumn = m_RLSTable.getColumn(m_ColumnHeadings.elementAt(i));
      myTableColumn.setPreferredWidth(COL_WIDTHS[i]);
      myTableColumn.sizeWidthToFit();
    }

    // Each column gets its own renderer instance. As a result, an icon set for column 0 never
    // carries over into the other columns.
    Enumeration tableColEnum = m_RLSTable.getColumnModel().getColumns();
    while(tableColEnum.hasMoreElements()) {
      ((TableColumn)tableColEnum.nextElement()).setCellRenderer(new RLSTableDataRenderer(this));
    }

    northPanel.add("Center", new JScrollPane(m_RLSTable));
    getContentPane().add("Center", northPanel);
    // Starts the initial fetch, which shows the busy window and clears the table.
    doRunButtonAction();
  }

  public void actionPerformed(ActionEvent e) {
    Object eventSource = e.getSource();
    if(eventSource == m_RunButton) {
      doRunButtonAction();
    } else if(eventSource == m_SetBaselineButton) {
      setRLSBaseline();
    } else if(eventSource == m_SaveAsButton) {
      setupRLSDataCSVFormat();
    } else if(eventSource == m_CloseButton) {
      // Close goes through WINDOW_CLOSING, so it takes the same path as the window's close box.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Clears the table first, which also disables Save As. performOp fetches the data; success or
   * failure then goes to RLSDiagTaskComplete, which hides the busy window.
   */
  public void doRunButtonAction() {
    showBusyWindow();
    m_RLSTableModel.clearRLSTable();
    BackgroundTask task = new BackgroundTask(new RLSDiagTaskComplete()) {
      public void performOp() throws ManagementOperationFailedException {
        getRLSResults();
      }
    };
    task.start();
  }

  /**
   * Only resets the baseline on the array. done() then clears the table and does not fetch again,
   * so new figures appear only after Run.
   */
  public void doSetBaselineButtonAction() {
    BackgroundTask task = new BackgroundTask(new RLSDiagTaskComplete()){
      public void performOp() throws ManagementOperationFailedException {
        m_Facade.setReadLinkStatusBaseline();
      }
    };
    task.start();
  }

  /**
   * Called from the background task. It throws ManagementOperationFailedException, which reaches
   * handleException, when the facade call fails.
   */
  final void getRLSResults() throws ManagementOperationFailedException {
    RLSResults myRLSData = new RLSResults();
    Object[] myInfo = null;
    myRLSData = m_Facade.getReadLinkStatusDiagnostics();
    Trace.println(62, "Overall RLS Time is " + myRLSData.getOverallRLSTime());
    // A fresh vector each call, so rows from an earlier fetch are never appended twice.
    m_RLSDataVector = new Vector();
    m_RLSInfo = new RLSInfo(myRLSData, m_Facade.getStorageArrayInfo());
    Trace.println(62, "Getting RLS Info");
    m_OrigRLSDataInfo = m_RLSInfo.getRLSData();
    Trace.println(62, "Size of RLS Data Vector is " + m_OrigRLSDataInfo.size());
    // Each RLSRowData becomes one Vector holding its getDisplayData strings, in the same order, so
    // row i here matches m_OrigRLSDataInfo row i.
    for(int i = 0; i < m_OrigRLSDataInfo.size(); i++) {
      RLSRowData[] myRowData = new RLSRowData[m_OrigRLSDataInfo.size()];
      Vector myTempVector = new Vector();
      myRowData[i] = (RLSRowData)m_OrigRLSDataInfo.elementAt(i);
      String[] myInfo2 = myRowData[i].getDisplayData();
      for(int j = 0; j < myInfo2.length; j++) {
        myTempVector.addElement(myInfo2[j]);
      }

      m_RLSDataVector.addElement(myTempVector);
    }

    // The overall time is in seconds and is multiplied by 1000 to give Date its milliseconds.
    // DateFormat style 3 is SHORT for the date and 2 is MEDIUM for the time.
    myInfo = new Object[]{ DateFormat.getDateTimeInstance(3, 2).format(new Date(myRLSData.getOverallRLSTime() * 1000L)) };
    final String myFormattedString = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), myInfo);
    // The table and the labels are only changed on the event thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        m_DataGatheredTime.setText(myFormattedString);
        // Appends rather than replaces; the table was already emptied by clearRLSTable before the
        // task started.
        for(int i = 0; i < m_RLSDataVector.size(); i++) {
          m_RLSTableData.addElement(m_RLSDataVector.elementAt(i));
        }

        // A full-table event, since the row count may change completely.
        m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));
        // Save As is enabled only when the fetch returned at least one row. With zero rows it
        // stays disabled.
        if(m_RLSTable.getRowCount() != 0) {
          m_SaveAsButton.setEnabled(true);
        }
      }
    });

  }

  /**
   * Asks for confirmation before a reset. The answer is read when the box closes, not from a
   * return value.
   */
  private void setRLSBaseline() {
    Object[] myInfo = new Object[1];
    MessageBox setRLSBaselineConfirmed = new MessageBox(this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"), MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), myInfo), 2, 8, 11);
    setRLSBaselineConfirmed.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        // Only response 14 starts the reset; any other response leaves the table and the flag
        // untouched.
        if(((MessageBox)e.getSource()).getResponse() == 14) {
          // Set before the task starts so done() sees it. The table is cleared and the busy window
          // shown here because doSetBaselineButtonAction does neither.
          m_RLSSetBaseline = true;
          m_RLSTableModel.clearRLSTable();
          showBusyWindow();
          doSetBaselineButtonAction();
        }

      }
    });
    setRLSBaselineConfirmed.setVisible(true);
  }

  /**
   * Opens a new file chooser, in a new host dialog, each time Save As is pressed.
   * FileChooserActionListener does the rest.
   */
  private void setupRLSDataCSVFormat() {
    WorkaroundJFileChooser myFileChooser = new WorkaroundJFileChooser();
    String myExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
    String myDescription = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");
    ExtensionFileFilter myFilter = new ExtensionFileFilter(myExtension, myDescription);
    myFileChooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    myFileChooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    myFileChooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
    // Kept in a field so that writeRLSDataToFile and the listener can close it once the user
    // decides.
    m_FileSelectionDialog = new ParentModalDialog(this);
    m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
    m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));
    myFileChooser.addChoosableFileFilter(myFilter);
    myFileChooser.setFileFilter(myFilter);
    // With the all-files filter removed, only files with the RLS extension are listed.
    myFileChooser.removeChoosableFileFilter(myFileChooser.getAcceptAllFileFilter());
    myFileChooser.addActionListener(new FileChooserActionListener());
    m_FileSelectionDialog.getContentPane().add("Center", myFileChooser);
    m_FileSelectionDialog.setSize(myFileChooser.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(this);
    m_FileSelectionDialog.setVisible(true);
    myFileChooser.removeActionListener(this);
  }

  /**
   * Writes m_RLSInfo, the last fetch. Whether or not the write succeeds, the file dialog is closed
   * at the end.
   */
  final void writeRLSDataToFile(File file) {
    // Cursor type 3 is Cursor.WAIT_CURSOR, shown on the file dialog while the file is written.
    this.m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(3));

    try {
      // Any exception from building the writer or from writing is caught below and shown as one
      // generic error box.
      RLSCSVWriter rlsFile = new RLSCSVWriter(m_RLSInfo, file);
      rlsFile.write();
    } catch (Exception e) {
      (new MessageBox(this, Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"), 
                      Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"), 
                      2, 4, 10)).setVisible(true);
    }

    // Closing through WINDOW_CLOSING also disposes of the wait cursor along with the dialog.
    m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Creates the busy window the first time it is needed and reuses it afterwards. toFront keeps it
   * above the dialog when it is shown again.
   */
  final void showBusyWindow() {
    if(m_BusyWindow == null) {
      m_BusyWindow = new BusyWindow(this);
    }

    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /**
   * Does nothing if the busy window has never been created.
   */
  private void hideBusyWindow() {
    if(m_BusyWindow != null) {
      m_BusyWindow.setVisible(false);
    }

  }

  /**
   * Completion handler shared by the fetch task and the baseline task. m_RLSSetBaseline tells the
   * two apart.
   */
  public class RLSDiagTaskComplete implements BackgroundTaskComplete {
    public void handleException(Exception anException) {
      hideBusyWindow();
      m_RLSTableModel.clearRLSTable();
      // Resetting the flag here keeps a later successful fetch from being reported as a baseline
      // reset.
      m_RLSSetBaseline = false;
      ExceptionHandler.showDialog(RLSDiagDialog.this, anException,
                                  Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"),
                                  Resource.getString("RLS_OP_MSG"),
                                  m_Facade);
    }

    /**
     * After a fetch, this only hides the busy window, because getRLSResults has already posted the
     * table update.
     */
    public void done() {
      Object myInfo[] = new Object[1];
      hideBusyWindow();
      // Baseline path: clears the flag so the next completion counts as a fetch, then confirms
      // success.
      if(m_RLSSetBaseline){
        m_RLSTableModel.clearRLSTable();
        m_RLSSetBaseline = false;
        MessageBox messageBox = new MessageBox(RLSDiagDialog.this,
                                               Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
          MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"),
                                                            myInfo),
                                               2, 4, 11);
        messageBox.setVisible(true);
      }
    }

  }

  /**
   * Column 0 shows a device icon chosen from the row's RLSRowData type. Column 0 is left aligned
   * and every other column is right aligned.
   */
  static class RLSTableDataRenderer extends DefaultTableCellRenderer {
    private final RLSDiagDialog owner;

    RLSTableDataRenderer(RLSDiagDialog dialog) {
      owner = dialog;
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean isSelected, boolean hasFocus, int aRow, int aColumn) {
      // hasFocus is passed as false, so no focus border is drawn on a cell. The base call also
      // resets the font to the table font on each call.
      super.getTableCellRendererComponent(aTable, aValue, isSelected, false, aRow, aColumn);
      if(aColumn == 0) {
        // Uses the row index directly against m_OrigRLSDataInfo. This holds only while view rows
        // match the fetched order, as no sorter is installed.
        switch(((RLSRowData)owner.m_OrigRLSDataInfo.elementAt(aRow)).getType()) {
          // Types 0, 1 and 2 map to the drive, ESM and controller icons.
          case 0:
            owner.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_DRIVE_LABEL_ICON");
            this.setIcon(owner.m_RLSIcon);
            break;
          case 1:
            owner.m_RLSIcon = Resource.getIcon(this.getClass(), "RLS_ESM_LABEL_ICON");
            this.setIcon(owner.m_RLSIcon);
            break;
          case 2:
            owner.m_RLSIcon = Resource.getIcon(owner.getClass(), "RLS_CONTROLLER_LABEL_ICON");
            this.setIcon(owner.m_RLSIcon);
            break;
          // Any other type is shown in bold with no icon. Font style 1 is Font.BOLD.
          default:
            Font temp = this.getFont();
            this.setFont(new Font(temp.getName(), 1, temp.getSize()));
            this.setIcon((Icon)null);
            break;
        }

        // 2 is SwingConstants.LEFT, and 4 on the other branch is SwingConstants.RIGHT.
        this.setHorizontalAlignment(2);
      } else {
        this.setHorizontalAlignment(4);
      }

      return this;
    }
  }

  /**
   * Read-only view over the dialog's m_RLSTableData and m_ColumnHeadings; it holds no data of its
   * own.
   */
  static class RLSTableModel extends AbstractTableModel {
    private final RLSDiagDialog owner;

    RLSTableModel(RLSDiagDialog dialog) {
      owner = dialog;
    }

    public int getRowCount() {
      return owner.m_RLSTableData.size();
    }

    public int getColumnCount() {
      return owner.m_ColumnHeadings.size();
    }

    /**
     * Each row is a Vector; a column index past that row's size throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getValueAt(int aRow, int aCol) {
      return ((Vector)owner.m_RLSTableData.elementAt(aRow)).elementAt(aCol);
    }

    public void setValueAt(Object aValue, int aRow, int aCol) {
      ((Vector)owner.m_RLSTableData.elementAt(aRow)).setElementAt(aValue, aCol);
      this.fireTableRowsUpdated(aRow, aRow);
    }

    public String getColumnName(int aColumnNum) {
      return (String)owner.m_ColumnHeadings.elementAt(aColumnNum);
    }

    /**
     * Takes the class from row 0's value. With no rows it returns null.
     */
    public Class getColumnClass(int aColumnNum) {
      return owner.m_RLSTableData.size() != 0?this.getValueAt(0, aColumnNum).getClass():null;
    }

    /**
     * Appends, so it must run exactly once. A second call would add another nine headings, with no
     * widths in COL_WIDTHS to match them.
     */
    public void setColumnHeadings() {
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_DEVICES"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_BASELINE_TIME"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ITW"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LF"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOS"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOSG"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_PSP"));
      owner.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ICRC"));
    }

    /**
     * Blanks the sample time, disables Save As and empties the rows. It touches Swing components,
     * so callers use it from the event thread.
     */
    public void clearRLSTable() {
      Object[] myInfo = new Object[] {""};
      String myFormattedString = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), myInfo);
      owner.m_DataGatheredTime.setText(myFormattedString);
      owner.m_SaveAsButton.setEnabled(false);
      owner.m_RLSTableData.removeAllElements();
      this.fireTableChanged(new TableModelEvent(this));
    }
  }

  /**
   * JFileChooser reports ApproveSelection or CancelSelection through this listener.
   */
  class FileChooserActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Object[] myInfo = new Object[1];
      JFileChooser myFileChooser = (JFileChooser)e.getSource();
      m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
      // Any command other than approve, such as cancel, closes the file dialog without writing.
      if(e.getActionCommand().equals("ApproveSelection")) {
        // If approve arrives with no file selected, nothing happens and the dialog stays open.
        if(myFileChooser.getSelectedFile() != null) {
          // The selected path and the default extension go to SamUtilities.addExtensionIfNeeded,
          // and its result names the file that is checked and written.
          File myFile = new File(SamUtilities.addExtensionIfNeeded(myFileChooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));
          // For an existing file, this listener only shows a box and returns. If the file is
          // writable, the overwrite decision goes to RLSDiagDialogClosure5; otherwise a permission
          // error is shown.
          if(myFile.exists()) {
            myInfo[0] = myFile.getAbsolutePath();
            MessageBox myMessageBox;
            if(myFile.canWrite()) {
              myMessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"), MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), myInfo), 2, 8, 11);
              myMessageBox.addWindowListener(new RLSDiagDialogClosure5(this, myFile));
              myMessageBox.setVisible(true);
            } else {
              myMessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"), MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), myInfo), 2, 4, 10);
              myMessageBox.setVisible(true);
            }

            return;
          }

          // A file that does not exist yet is written at once, with no prompt.
          writeRLSDataToFile(myFile);
        }
      } else {
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
      }

    }
  }
}
