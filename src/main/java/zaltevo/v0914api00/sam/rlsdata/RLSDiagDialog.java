package zaltevo.v0914api00.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.RLSCSVWriter;
import zaltevo.v0914api00.sam.util.RLSInfo;
import zaltevo.v0914api00.sam.util.RLSRowData;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.ExtensionFileFilter;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.shared.WorkaroundJFileChooser;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The RLSDiagDialog class implements a dialog that allows the user
 * to perform a RLS Diagnostics operation against the selected Storage Array.
 * The RLS data gathered during this operation is displayed in the main part of
 * the dialog box in an associated table. This data is also stored into 2 vectors,
 * one being raw data, the other with the raw data being massaged for display.
 * The user can set a 'Set Baseline' operation by pressing the set
 * baseline button. This operation is performed by displaying a msg dialog that
 * prompts user to confirm the operation.
 */
public class RLSDiagDialog
    extends zaltevo.v0914api00.shared.ParentModalDialog
    implements ActionListener {
  /**
   * The column widths.
   */
  private static final int[] COL_WIDTHS = { 125, 60, 30, 85, 72, 20, 20, 20, 20, 20, 20 };

  /**
   * The channel filters shown in the drop-down box.
   */
  private static final String[] CHANNEL_FILTERS =
    new String[] { Resource.getString("FILTER_ALL_CHANNELS"), Resource.getString("FILTER_DRIVE_CHANNEL_1"),
                   Resource.getString("FILTER_DRIVE_CHANNEL_2"), Resource.getString("FILTER_DRIVE_CHANNEL_3"),
                   Resource.getString("FILTER_DRIVE_CHANNEL_4") };

  /**
   * The Storage Array to update.
   */
  StorageArrayFacade m_Facade;

  /**
   * The file selection dialog for writing RLS data to a file.
   */
  private ParentModalDialog m_FileSelectionDialog;

  /**
   * The default extension for RLS Diag files. Being set when a file is chosen.
   */
  private String m_DefaultExtension;

  /**
   * The display rows built from the RLS data info.
   */
  private Vector m_RLSDataVector = new Vector();

  /**
   *	The original RLS Data info. Loaded with the current (possibly filtered) data fetched.
   */
  private Vector m_OrigRLSDataInfo = new Vector();

  /**
   * The busy window shown while a background operation is in progress.
   */
  private BusyWindow m_BusyWindow;

  /**
   * The icon for a particular node in the RLS Diag Table. Being set in the table renderer.
   */
  private Icon m_RLSIcon;

  /**
   * The RLS Info object. Used for the table data and for writing data to a file.
   */
  private RLSInfo m_RLSInfo;

  /**
   * The RLS Table data model.  Loaded during routine updates of the table so making it a global.
   */
  RLSTableModel m_RLSTableModel;

  /**
   * The vector that holds all of the data in the table.
   */
  private Vector m_RLSTableData = new Vector();

  /**
   * The RLS table. Going to be set in the main screen.
   */
  private JTable m_RLSTable;

  /**
   * The Run button.
   */
  private JButton m_RunButton;

  /**
   * The Set Baseline button.
   */
  private JButton m_SetBaselineButton;

  /**
   * The Save As button.
   */
  private JButton m_SaveAsButton;

  /**
   * The close button.
   */
  private JButton m_CloseButton;

  /**
   * The help button.
   */
  private JButton m_HelpButton;

  /**
   * The column headings vector. Used by the table model and when setting the column widths.
   */
  private Vector m_ColumnHeadings = new Vector();

  /**
   * The Data gathered time label. Going to change when displayed in the main panel.
   */
  private JLabel m_DataGatheredTime;

  /**
   * The panel to hold the text area, the drop down box and the data gathered time label.
   */
  private JPanel m_DataGatheredPanel;

  /**
   * The text area to hold the text at the top of the info dialog.
   */
  private TextAreaNoFocus m_TextArea;

  /**
   * boolean to denote if a set baseline was done.
   */
  boolean m_RLSSetBaseline = false;

  /**
   * The drop down combo box. Used to filter data.
   */
  private JComboBox m_DropDownBox = new JComboBox(CHANNEL_FILTERS);

  /**
   * The value in the combo box that is selected. Going to determine what op to do on filter.
   */
  private int m_ChannelFilterSelected = 0;

  /**
   * The RLS results from the storage array. Going to be set every time we run the RLS Diagnostics.
   */
  private RLSResults m_RLSResults;

  /**
   * Instantiates the dialog
   *
   * @param	parentWindow	the parent window
   * @param	sa				the Storage Array to manage
   * @param	helpBroker		our help broker
   */
  public RLSDiagDialog(Window parentWindow, StorageArrayFacade sa, HelpBroker helpBroker) {
    super(parentWindow);

    int iconHeight = 0;
    int esmIconHeight;
    int controllerIconHeight;
    int driveIconHeight;
    Trace.println(62, "Entering RLSDiagDialog dialog.");

    m_Facade = sa;

    // Set up the main Panel.
    setTitle(Resource.getString("RLS_DIAGNOSTICS"));

    getContentPane().setLayout(new BorderLayout());
    setSize(735, 400);

    JPanel bp = new JPanel();

    bp.setLayout(new FlowLayout(FlowLayout.CENTER));

    getContentPane().add("South", bp);

    m_RunButton = new JButton();
    m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
    m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
    m_RunButton.setEnabled(true);
    bp.add(m_RunButton);
    m_RunButton.addActionListener(this);

    setInitialFocusTo(m_RunButton);

    m_SetBaselineButton = new JButton();
    m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));
    m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
    m_SetBaselineButton.setEnabled(true);
    bp.add(m_SetBaselineButton);
    m_SetBaselineButton.addActionListener(this);

    m_SaveAsButton = new JButton();
    m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
    m_SaveAsButton.setEnabled(false);
    bp.add(m_SaveAsButton);
    m_SaveAsButton.addActionListener(this);

    m_CloseButton = new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
    m_CloseButton.setEnabled(true);
    bp.add(m_CloseButton);
    m_CloseButton.addActionListener(this);

    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    m_HelpButton.setNextFocusableComponent(m_RunButton);

    // Hook up context help when a help broker is available.
    if (helpBroker != null) {
      helpBroker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
      helpBroker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
    }

    bp.add(m_HelpButton);

    // add the text screen to the main dialog
    JPanel containingPanel = new JPanel(new BorderLayout());
    containingPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

    getContentPane().add("Center", containingPanel);

    // add the text box to the main panel
    m_DataGatheredPanel = new JPanel(new BorderLayout());
    m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));

    m_TextArea = new TextAreaNoFocus(containingPanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));

    m_TextArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    m_DataGatheredPanel.add("North", m_TextArea);

    // add the time label to the main panel and set initial to blank
    Object[] blankArgs = new Object[1];
    blankArgs[0] = " ";

    String labelText = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), blankArgs);

    m_DataGatheredTime = new WorkaroundJLabel(labelText);
    m_DataGatheredTime.setBorder(BorderFactory.createEmptyBorder(16, 5, 0, 0));

    m_DataGatheredPanel.add("Center", m_DataGatheredTime);

    // add the combo box label
    JPanel gridPanel = new JPanel();
    // lay out the label and the combo box horizontally
    gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.X_AXIS));
    gridPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

    JLabel filterLabel = new JLabel(Resource.getString("RLS_DROPDOWN_BOX_LABEL"));

    filterLabel.setLabelFor(m_DropDownBox);
    m_DropDownBox.setSelectedIndex(0);

    m_DropDownBox.addActionListener(this);

    // set the max size otherwise they appear way too big in the combobox
    m_DropDownBox.setMaximumSize(new Dimension(150, 20));
    m_DropDownBox.setPreferredSize(new Dimension(150, 20));

    gridPanel.add(filterLabel);
    gridPanel.add(Box.createHorizontalStrut(5));
    gridPanel.add(m_DropDownBox);
    m_DataGatheredPanel.add("South", gridPanel);

    getContentPane().add("North", m_DataGatheredPanel);

    // add the table to the second main panel
    m_RLSTableModel = new RLSTableModel();

    // set the headings since the TH picks them up through the table model
    m_RLSTableModel.setColumnHeadings();
    m_RLSTable =
      new JTable(m_RLSTableModel) {
        public boolean isManagingFocus() {
          return false;
        }
      };

    // set some basic stuff for the table
    m_RLSTable.setShowGrid(false);
    m_RLSTable.setColumnSelectionAllowed(false);
    m_RLSTable.setRowSelectionAllowed(false);

    // set the heights of the rows to the height of the icons in the first column. this will
    // prevent the icon from being clipped if they are too big
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
    esmIconHeight = Math.max(iconHeight, m_RLSIcon.getIconHeight());

    m_RLSIcon = Resource.getIcon(getClass(), "RLS_CONTROLLER_LABEL_ICON");
    controllerIconHeight = Math.max(esmIconHeight, m_RLSIcon.getIconHeight());

    m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
    driveIconHeight = Math.max(controllerIconHeight, m_RLSIcon.getIconHeight());
    m_RLSTable.setRowHeight(driveIconHeight + 2);
    m_RLSTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // set the col sizes individually
    for (int i = 0; i < m_ColumnHeadings.size(); i++) {
      TableColumn col = m_RLSTable.getColumn((String) m_ColumnHeadings.elementAt(i));
      col.setPreferredWidth(COL_WIDTHS[i]);
      col.sizeWidthToFit();
    }

    for (Enumeration e = m_RLSTable.getColumnModel().getColumns(); e.hasMoreElements();) {
      TableColumn curCol = (TableColumn) e.nextElement();
      curCol.setCellRenderer(new RLSTableDataRenderer());
    }

    containingPanel.add("Center", new JScrollPane(m_RLSTable));
    getContentPane().add("Center", containingPanel);

    // Startup run for the dialog and thus run
    doRunButtonAction();
  }

  /**
   * Implementation of the ActionListener for all buttons on the main panel and
   * the drop down box.
   *
   * @param	evt		the event of which button was pressed
   */
  public void actionPerformed(ActionEvent evt) {
    Object src = evt.getSource();

    if (src == m_RunButton) {
      doRunButtonAction();
    } else if (src == m_SetBaselineButton) {
      setRLSBaseline();
    } else if (src == m_SaveAsButton) {
      setupRLSDataCSVFormat();
    } else if (src == m_CloseButton) {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    } else if (src == m_DropDownBox) {
      // get the value from the box and do the filter
      m_ChannelFilterSelected = m_DropDownBox.getSelectedIndex();
      updateTable();
    }
  }

  /**
   * Performs the RLS Diag operating by bringing up the busy window and
   * running the request in the background. A custom completion handler is specified.
   */
  public void doRunButtonAction() {
    showBusyWindow();
    RLSDiagDialogClosure2 t = new RLSDiagDialogClosure2(this, new RLSDiagTaskComplete());
    t.start();
  }

  /**
   * Runs the set baseline operation in the background.
   */
  public void doSetBaselineButtonAction() {
    RLSDiagDialogClosure3 t = new RLSDiagDialogClosure3(this, new RLSDiagTaskComplete());
    t.start();
  }

  /**
   * Gets the RLS Diagnostics data from the storage array. This is what gets displayed in the main table.
   *
   * After the data gets gathered, it gets wrapped into an RLSInfo object.
   *
   * @throws ManagementOperationFailedException when the operation fails for some reason
   */
  final void getRLSResults() throws ManagementOperationFailedException {
    m_RLSResults = m_Facade.getReadLinkStatusDiagnostics();
    Trace.println(62, "Overall RLS Time is " + m_RLSResults.getOverallRLSTime());

    m_RLSInfo = new RLSInfo(m_RLSResults, m_Facade.getStorageArrayInfo());
  }

  /**
   * Updates the table whenever a change occurs. The changes happen whenever the RLS results
   * gets run successfully. Or whenever the filter attribute gets selected. This will update the
   * table and re-paint, depending on the filter selected.
   */
  final void updateTable() {
    Object[] bindArguments;

    // clear the table that displays the vector
    m_RLSDataVector = new Vector();

    // clear the model as well
    m_RLSTableModel.clearRLSTable();

    // turn this on and off when debugging
    Trace.println(62, "Getting RLS Info");

    // no data has been gathered yet, so leave the table empty
    if (m_RLSInfo == null) {
      return;
    }

    // get all of the data or only the data of the selected channel
    if (m_ChannelFilterSelected == 0) {
      m_OrigRLSDataInfo = m_RLSInfo.getRLSData();
    } else {
      m_OrigRLSDataInfo = m_RLSInfo.getFilteredRLSData(m_ChannelFilterSelected);
    }
    Trace.println(62, "Size of RLS Data Vector is " + m_OrigRLSDataInfo.size());

    for (int i = 0; i < m_OrigRLSDataInfo.size(); i++) {
      RLSRowData[] dlNodes = new RLSRowData[m_OrigRLSDataInfo.size()];
      Vector tmpVector = new Vector();
      dlNodes[i] = (RLSRowData) m_OrigRLSDataInfo.elementAt(i);
      String[] tmpStrings = dlNodes[i].getDisplayData();
      for (int j = 0; j < tmpStrings.length; j++) {
        tmpVector.addElement(tmpStrings[j]);
      }
      m_RLSDataVector.addElement(tmpVector);
    }

    // we are done parsing data and setting up the table. now format the sample time,
    // converting it from secs to millisecs
    bindArguments = new Object[1];
    bindArguments[0] = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(m_RLSResults.getOverallRLSTime() * 1000L));

    String labelText = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), bindArguments);

    m_DataGatheredTime.setText(labelText);

    for (int i = 0; i < m_RLSDataVector.size(); i++) {
      m_RLSTableData.addElement(m_RLSDataVector.elementAt(i));
    }

    // should be all wrapped up.
    m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));

    // enable the save as button
    if (m_RLSTable.getRowCount() != 0) {
      m_SaveAsButton.setEnabled(true);
    }
  }

  /**
   * Sets up rls baseline. Asks the user if they want to setup a new baseline.
   */
  private void setRLSBaseline() {
    Object[] bindArguments;

    bindArguments = new Object[1];

    MessageBox box =
      new MessageBox(this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"), java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), bindArguments), 2, 8, 11);

    // add the listener that handles the user's answer
    box.addWindowListener(new RLSDiagDialogClosure4(this));
    box.setVisible(true);
  }

  /**
   * Sets up rls data csv format. The file dialog that allows the user to select the location and name of the file
   * to save the RLS data to.
   */
  private void setupRLSDataCSVFormat() {
    String filterDescription;
    String filterExtension;

    // Allow the user to choose the file they want to save

    WorkaroundJFileChooser fc = new WorkaroundJFileChooser();

    filterExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
    filterDescription = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");

    ExtensionFileFilter fileFilter = new ExtensionFileFilter(filterExtension, filterDescription);
    fc.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    fc.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    fc.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

    // Create a dialog to display the file chooser
    m_FileSelectionDialog = new ParentModalDialog(this);
    m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
    m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));

    // Add filters
    fc.addChoosableFileFilter(fileFilter);
    fc.setFileFilter(fileFilter);
    // Approving the selection does the writing
    fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
    fc.addActionListener(new FileChooserActionListener());
    m_FileSelectionDialog.getContentPane().add("Center", fc);
    m_FileSelectionDialog.setSize(fc.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(this);
    m_FileSelectionDialog.setVisible(true);
    fc.removeActionListener(this);
  }

  /**
   * Writes the RLS Data to file. After the user selects the name of the file to save it as. If
   * the file already exists, then this gets called seeing as the overwrite option gets displayed and
   * user doesnt cancel it.
   */
  final void writeRLSDataToFile(File fileName) {
    m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // now that we have the name, lets get going and write out all info
    try {
      RLSCSVWriter writer = new RLSCSVWriter(m_RLSInfo, fileName);
      writer.write();
    } catch (Exception e) {
      new MessageBox(
        this, Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"), Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"), 
        2, 4, 10).setVisible(true);
    }

    m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Brings up the busyWindow, for setting cursor to wait of gathers information.
   */
  final void showBusyWindow() {
    if (m_BusyWindow == null) {
      m_BusyWindow = new BusyWindow(this);
    }

    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /**
   * Hides busyWindow. Puts the cursor back to normal once background op is complete.
   */
  private void hideBusyWindow() {
    // undo the busyWindow action
    if (m_BusyWindow != null) {
      m_BusyWindow.setVisible(false);
    }
  }

  /**
   * An inner class to act as the completion handler for repetitively run background tasks. When
   * a set baseline succeeds, we clear the table and tell user op was done. For failures,
   * we need to turn off the busy cursor and display an error dialog.
   */
  public class RLSDiagTaskComplete implements BackgroundTaskComplete {
    public void handleException(Exception ex) {
      hideBusyWindow();
      m_RLSTableModel.clearRLSTable();
      m_RLSSetBaseline = false;
      ExceptionHandler.showDialog(RLSDiagDialog.this, ex, Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"), Resource.getString("RLS_OP_MSG"), m_Facade);
    }

    /**
     * Called after completion of a successful background task.  What we do here is return
     * to the default cursor and check if we just did a set baseline, using m_RLSSetBaseline.
     */
    public void done() {
      Object[] bindArguments;

      hideBusyWindow();

      // take care of a completed set baseline
      if (m_RLSSetBaseline) {
        m_RLSTableModel.clearRLSTable();
        m_RLSSetBaseline = false;

        // set the arguments for the formatted message
        bindArguments = new Object[1];

        // Display a dialog that the operation was OK.
        MessageBox box = new MessageBox(RLSDiagDialog.this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"), java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), bindArguments), 2, 4, 11);
        box.setVisible(true);
      }
    }
  }

  /**
   * A custom table cell renderer. This class is responsible for aligning the data in each column
   * and for getting the correct icon for each node in every row.
   */
  class RLSTableDataRenderer
    extends DefaultTableCellRenderer {
    /**
     * Renders the correct icon for every node in the table and
     * sets the correct text alignment in the individual columns.
     *
     * @param	  table		the curr table
     * @param	  value		the table object being worked on
     * @param	  isActive	if the table is active or not
     * @param	  hasFocus	if the focus is right or not.
     * @param	  row		the current row thats being worked on
     * @param	  column	the current column thats being operated on
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isActive, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isActive, false, row, column);

      // set the type of data being displayed
      if (column == 0) {
        switch (((RLSRowData) m_OrigRLSDataInfo.elementAt(row)).getType()) {
          // set the icon for the drive
          case 0:
            m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
            setIcon(m_RLSIcon);
            break;

          // set the icon for the esm
          case 1:
            m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
            setIcon(m_RLSIcon);
            break;

          // set the icon for the controller
          case 2:
            m_RLSIcon = Resource.getIcon(RLSDiagDialog.this.getClass(), "RLS_CONTROLLER_LABEL_ICON");
            setIcon(m_RLSIcon);
            break;

          // otherwise bold text and no icon
          default:
            Font f = getFont();
            setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
            setIcon(null);
            break;
        }

        // align the text to the left
        setHorizontalAlignment(SwingConstants.LEFT);
      } else { // all columns other than the first one
        // align the text to the right
        setHorizontalAlignment(SwingConstants.RIGHT);
      }
      return this;
    }
  }

  /**
   * The TableModel that updates the table whenever it needs to.
   */
  class RLSTableModel
    extends AbstractTableModel {
    /**
     * Returns the number of rows in the table.
     *
     * @return    the # of rows in the table
     */
    public int getRowCount() {
      return m_RLSTableData.size();
    }

    /**
     * Returns the number of columns in the table.
     *
     * @return    the # of columns in the table
     */
    public int getColumnCount() {
      return m_ColumnHeadings.size();
    }

    /**
     * Gets the value for the current cell.
     *
     * @param    r    the current row
     * @param    c    the current column
     */
    public Object getValueAt(int r, int c) {
      Vector v = (Vector) m_RLSTableData.elementAt(r);

      return v.elementAt(c);
    }

    /**
     * Sets the value for the current cell.
     *
     * @param    value    the cell value being manipulated
     * @param    r        the current row
     * @param    c        the current column
     */
    public void setValueAt(Object value, int r, int c) {
      Vector v = (Vector) m_RLSTableData.elementAt(r);

      v.setElementAt(value, c);
      fireTableRowsUpdated(r, r);
    }

    /**
     * Gets the column name for the column.
     *
     * @param    col        the current column
     *
     * @return    the column header
     */
    public String getColumnName(int col) {
      return (String) m_ColumnHeadings.elementAt(col);
    }

    /**
     * Gets the column class for all data in the column.
     *
     * @param    col        the current column
     */
    public Class getColumnClass(int col) {
      if (m_RLSTableData.size() != 0) {
        return getValueAt(0, col).getClass();
      }

      return null;
    }

    /**
     * Sets the column headers for all columns.
     */
    public void setColumnHeadings() {
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_DEVICES"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_CONTROLLER_PORT"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ALPA_ID"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_BASELINE_TIME"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ITW"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LF"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOS"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOSG"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_PSP"));
      m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ICRC"));
    }

    /**
     * Clears the contents of the table. Useful whenever the set baseline op gets run. Or when
     * any other problem arises.
     */
    public void clearRLSTable() {
      // blank the sample time
      Object[] bindArguments = new Object[1];

      bindArguments[0] = "";
      String labelText = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), bindArguments);

      // set the blank of the baseline time label.
      m_DataGatheredTime.setText(labelText);

      // disable the save as button
      m_SaveAsButton.setEnabled(false);

      // and fire a change
      m_RLSTableData.removeAllElements();
      fireTableChanged(new TableModelEvent(this));
    }
  }

  /**
   * The inner class that handles the JFileChooser approve/cancel events.
   * The action command will determine what we do whenever an action happens.
   */
  class FileChooserActionListener
    implements ActionListener {
    /**
     * The actionPerformed method in this class
     *           is called when the user approves or cancels
     *           the file selection.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
      Object[] bindArguments;

      JFileChooser theFileChooser = (JFileChooser) e.getSource();
      m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");

      if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
        if (theFileChooser.getSelectedFile() != null) {
          File fileName = new File(SamUtilities.addExtensionIfNeeded(theFileChooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));

          if (fileName.exists()) {
            bindArguments = new Object[1];
            bindArguments[0] = fileName.getAbsolutePath();

            // If we can't write to the file, notify the user.
            if (fileName.canWrite()) {
              MessageBox box =
                new MessageBox(
                  m_FileSelectionDialog, Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"), java.text.MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), bindArguments), 2, 8, 11);

              box.addWindowListener(new RLSDiagDialogClosure5(this, fileName));
              box.setVisible(true);
            } else {
              new MessageBox(
                m_FileSelectionDialog, Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"), java.text.MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), bindArguments), 2, 4, 10).setVisible(true);
            }
          } else {
            writeRLSDataToFile(fileName);
          }
        }
      } else {
        // Cancel was clicked in the JFileChooser
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
