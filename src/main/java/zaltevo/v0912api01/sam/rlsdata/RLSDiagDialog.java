/*
 * Shows a modal dialog that fetches read-link-status diagnostics through a StorageArrayFacade,
 * lists one row per device in a table, and lets the user reset the counter baseline or save the
 * data as a CSV file. The constructor builds the window and calls doRunButtonAction. That method
 * clears the table, shows a busy window and runs getRLSResults in a BackgroundTask. getRLSResults
 * turns each RLSRowData into a Vector of display strings and then, on the event thread, appends
 * them to m_RLSTableData, which the nested table model reads. Baseline and fetch tasks both report
 * to RLSDiagTaskComplete, which uses the m_RLSSetBaseline flag to tell a finished baseline reset
 * from a finished fetch. The renderer looks up m_OrigRLSDataInfo by row index, so that vector must
 * stay in the same order as the table rows.
 */
package zaltevo.v0912api01.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.RLSCSVWriter;
import zaltevo.v0912api01.sam.util.RLSInfo;
import zaltevo.v0912api01.sam.util.RLSRowData;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RLSResults;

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
    StorageArrayFacade m_Facade;
    private Window m_Parent;
    private ParentModalDialog m_FileSelectionDialog;
    private String m_DefaultExtension;
    /**
     * Rows built by the last fetch, one Vector of display strings per device, before they are
     * copied into m_RLSTableData on the event thread.
     */
    private Vector m_RLSDataVector = new Vector();
    /**
     * RLSRowData objects in the same order as the table rows; the renderer reads each one's type
     * by row index to pick the first-column icon.
     */
    private Vector m_OrigRLSDataInfo = new Vector();
    private BusyWindow m_BusyWindow;
    private Icon m_RLSIcon;
    private RLSInfo m_RLSInfo;
    /**
     * Reads m_RLSTableData and m_ColumnHeadings directly, so it has no data of its own.
     */
    RLSTableModel m_RLSTableModel;
    /**
     * Row list that RLSTableModel serves; each element is a Vector with one string per column.
     */
    private Vector m_RLSTableData = new Vector();
    private JTable m_RLSTable;
    private JButton m_RunButton;
    private JButton m_SetBaselineButton;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    /**
     * Filled by RLSTableModel.setColumnHeadings; its size sets the column count and its strings
     * are the column identifiers.
     */
    private Vector m_ColumnHeadings = new Vector();
    private JLabel m_DataGatheredTime;
    private JPanel m_DataGatheredPanel;
    private TextAreaNoFocus m_TextArea;
    /**
     * Set just before a baseline task starts and cleared when that task ends or fails, so done()
     * can show the success message only after a baseline reset.
     */
    boolean m_RLSSetBaseline = false;
    /**
     * One preferred width per column, indexed like m_ColumnHeadings; adding a heading without
     * adding a width here throws ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final int[] COL_WIDTHS = {116, 100, 72, 20, 20, 20, 20, 20, 20};

    public RLSDiagDialog(Window parent, StorageArrayFacade facade, HelpBroker broker) {
        super(parent);
        Object args[] = new Object[1];
        int i = 0;
        Trace.println(62, "Entering RLSDiagDialog dialog.");
        m_Parent = parent;
        m_Facade = facade;
        setTitle(Resource.getString("RLS_DIAGNOSTICS"));
        getContentPane().setLayout(new BorderLayout());
        setSize(725, 400);
        JPanel buttonPanel = new JPanel();
        // 1 is FlowLayout.CENTER, so the buttons sit centred along the bottom.
        buttonPanel.setLayout(new FlowLayout(1));
        getContentPane().add("South", buttonPanel);
        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
        m_RunButton.setEnabled(true);
        buttonPanel.add(m_RunButton);
        m_RunButton.addActionListener(this);
        setInitialFocusTo(m_RunButton);
        m_SetBaselineButton = new JButton();
        m_SetBaselineButton.setText(Resource.getString("SET_BASELINE_BUTTON_TEXT"));
        m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
        m_SetBaselineButton.setEnabled(true);
        buttonPanel.add(m_SetBaselineButton);
        m_SetBaselineButton.addActionListener(this);
        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
        m_SaveAsButton.setEnabled(false);
        buttonPanel.add(m_SaveAsButton);
        m_SaveAsButton.addActionListener(this);
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
        m_CloseButton.setEnabled(true);
        buttonPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        // The help button has no action listener from this class; when a broker is given, the
        // broker opens help for it and for the help key.
        m_HelpButton.setNextFocusableComponent(m_RunButton);
        if (broker != null) {
            broker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
            broker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
        }
        buttonPanel.add(m_HelpButton);

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        getContentPane().add("Center", tablePanel);
        m_DataGatheredPanel = new JPanel(new BorderLayout());
        m_DataGatheredPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
        m_TextArea = new TextAreaNoFocus(tablePanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT"));
        m_DataGatheredPanel.add("Center", m_TextArea);
        args[0] = " ";
        String s = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
        m_DataGatheredTime = new WorkaroundJLabel(s);
        m_DataGatheredTime.setBorder(BorderFactory.createEmptyBorder(16, 0, 0, 0));
        m_DataGatheredPanel.add("South", m_DataGatheredTime);
        getContentPane().add("North", m_DataGatheredPanel);
        // Headings must exist before the JTable is built, because the table creates its columns
        // from getColumnCount and getColumnName.
        m_RLSTableModel = new RLSTableModel(this);
        m_RLSTableModel.setColumnHeadings();
        m_RLSTable = new JTable(m_RLSTableModel) {

            public boolean isManagingFocus() {
                return false;
            }

        };
        m_RLSTable.setShowGrid(false);
        m_RLSTable.setColumnSelectionAllowed(false);
        m_RLSTable.setRowSelectionAllowed(false);
        // Row height fits the tallest of the device icons
        m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
        // Starts from 0 and keeps the largest icon height; with icons 16, 16 and 18 pixels tall
        // the rows would be 20 pixels.
        i = Math.max(i, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(getClass(), "RLS_CONTROLLER_LABEL_ICON");
        i = Math.max(i, m_RLSIcon.getIconHeight());
        m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
        i = Math.max(i, m_RLSIcon.getIconHeight());
        m_RLSTable.setRowHeight(i + 2);
        // 3 is JTable.AUTO_RESIZE_LAST_COLUMN, so resizing one column takes or gives space only to
        // the last column.
        m_RLSTable.setAutoResizeMode(3);
        for (int j = 0; j < m_ColumnHeadings.size(); j++) {
            // Columns are looked up by heading text, so two equal headings would both resolve to
            // the first matching column.
            TableColumn column = m_RLSTable.getColumn(m_ColumnHeadings.elementAt(j));
            column.setPreferredWidth(COL_WIDTHS[j]);
            column.sizeWidthToFit();
        }

        Enumeration columns = m_RLSTable.getColumnModel().getColumns();
        while (columns.hasMoreElements())
            ((TableColumn) columns.nextElement()).setCellRenderer(new RLSTableDataRenderer(this));
        tablePanel.add("Center", new JScrollPane(m_RLSTable));
        getContentPane().add("Center", tablePanel);
        // Data is fetched once as soon as the dialog is built, without waiting for the Run button.
        doRunButtonAction();
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == m_RunButton)
            doRunButtonAction();
        else if (source == m_SetBaselineButton)
            setRLSBaseline();
        else if (source == m_SaveAsButton)
            setupRLSDataCSVFormat();
        else if (source == m_CloseButton)
            dispatchEvent(new WindowEvent(this, 201));
    }

    public void doRunButtonAction() {
        // The table is cleared on the calling thread before the task starts, so the rows appended
        // later by getRLSResults replace the old rows instead of adding to them.
        showBusyWindow();
        m_RLSTableModel.clearRLSTable();
        BackgroundTask backgroundTask = new BackgroundTask(new RLSDiagTaskComplete()) {
            public void performOp() throws ManagementOperationFailedException {
                getRLSResults();
            }

        };
        backgroundTask.start();
    }

    /**
     * Does not show the busy window or set m_RLSSetBaseline; setRLSBaseline does both first, so
     * done() knows this task was a baseline reset.
     */
    public void doSetBaselineButtonAction() {
        BackgroundTask backgroundTask = new BackgroundTask(new RLSDiagTaskComplete()) {
            public void performOp() throws ManagementOperationFailedException {
                m_Facade.setReadLinkStatusBaseline();
            }

        };
        backgroundTask.start();
    }

    /**
     * Runs on the background task's thread. It builds all row Vectors first and passes them to the
     * event thread in one step, so the table never shows a half-built row set. A
     * ManagementOperationFailedException from the facade reaches
     * RLSDiagTaskComplete.handleException.
     */
    final void getRLSResults() throws ManagementOperationFailedException {
        new RLSResults();
        Object args[] = new Object[1];
        RLSResults results = m_Facade.getReadLinkStatusDiagnostics();
        Trace.println(62, (new StringBuffer()).append("Overall RLS Time is ").append(results.getOverallRLSTime()).toString());
        m_RLSDataVector = new Vector();
        m_RLSInfo = new RLSInfo(results, m_Facade.getStorageArrayInfo());
        Trace.println(62, "Getting RLS Info");
        // Kept in a field because the renderer and the CSV writer work from the RLSInfo data
        // rather than from the display strings.
        m_OrigRLSDataInfo = m_RLSInfo.getRLSData();
        Trace.println(62, (new StringBuffer()).append("Size of RLS Data Vector is ").append(m_OrigRLSDataInfo.size()).toString());
        for (int i = 0; i < m_OrigRLSDataInfo.size(); i++) {
            RLSRowData rowData[] = new RLSRowData[m_OrigRLSDataInfo.size()];
            Vector vector = new Vector();
            rowData[i] = (RLSRowData) m_OrigRLSDataInfo.elementAt(i);
            String displayData[] = rowData[i].getDisplayData();
            for (int j = 0; j < displayData.length; j++)
                vector.addElement(displayData[j]);

            m_RLSDataVector.addElement(vector);
        }

        // The overall time is taken as seconds and scaled to milliseconds for Date; the long
        // literal keeps the product from overflowing, as 1,000,000,000 seconds gives
        // 1,000,000,000,000 ms, beyond the int range. Styles 3 and 2 are DateFormat.SHORT for the
        // date and MEDIUM for the time.
        args[0] = DateFormat.getDateTimeInstance(3, 2).format(new Date(1000L * results.getOverallRLSTime()));
        final String s = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
        // The table and the labels are only changed on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_DataGatheredTime.setText(s);
                for (int k = 0; k < m_RLSDataVector.size(); k++)
                    m_RLSTableData.addElement(m_RLSDataVector.elementAt(k));

                m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));
                // Save As is enabled only when the fetch returned at least one row; clearRLSTable
                // disables it again.
                if (m_RLSTable.getRowCount() != 0)
                    m_SaveAsButton.setEnabled(true);
            }
        });
    }

    private void setRLSBaseline() {
        Object args[] = new Object[1];
        // The confirmation only decides whether to go on; the reset itself starts from the window
        // listener once the box closes.
        MessageBox messageBox = new MessageBox(this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"), MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args), 2, 8, 11);
        messageBox.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent event) {
                MessageBox box = (MessageBox) event.getSource();
                // Only response 14 from the MessageBox starts the reset; any other answer leaves
                // the table and flag as they were.
                if (box.getResponse() == 14) {
                    // Set before the task starts, because done() may run as soon as the facade
                    // call returns.
                    m_RLSSetBaseline = true;
                    // After a reset the table stays empty until the user presses Run again, since
                    // the old counts were measured against the previous baseline.
                    m_RLSTableModel.clearRLSTable();
                    showBusyWindow();
                    doSetBaselineButtonAction();
                }
            }

        });
        messageBox.setVisible(true);
    }

    /**
     * Builds a fresh chooser and its own modal dialog on each call, keeping only the default
     * extension filter so the user picks from one file type.
     */
    private void setupRLSDataCSVFormat() {
        WorkaroundJFileChooser chooser = new WorkaroundJFileChooser();
        String s = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
        String s1 = Resource.getString("RLS_FILE_FILTER_DESCRIPTION");
        ExtensionFileFilter filter = new ExtensionFileFilter(s, s1);
        chooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        chooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        chooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
        m_FileSelectionDialog = new ParentModalDialog(this);
        m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
        m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));
        chooser.addChoosableFileFilter(filter);
        chooser.setFileFilter(filter);
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        // The chooser's approve and cancel buttons both report to FileChooserActionListener, which
        // writes the file or closes m_FileSelectionDialog.
        chooser.addActionListener(new FileChooserActionListener());
        m_FileSelectionDialog.getContentPane().add("Center", chooser);
        m_FileSelectionDialog.setSize(chooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);
        m_FileSelectionDialog.setVisible(true);
        chooser.removeActionListener(this);
    }

    /**
     * Writes whatever m_RLSInfo held from the last successful fetch. Any exception from creating
     * or running the writer shows an error box, and the chooser dialog is closed in both outcomes.
     */
    final void writeRLSDataToFile(File file) {
        // 3 is Cursor.WAIT_CURSOR, shown on the chooser dialog while the file is written.
        m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(3));
        try {
            RLSCSVWriter writer = new RLSCSVWriter(m_RLSInfo, file);
            writer.write();
        } catch (Exception exception) {
            MessageBox messageBox = new MessageBox(this, Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"), Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"), 2, 4, 10);
            messageBox.setVisible(true);
        }
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 201));
    }

    final void showBusyWindow() {
        // Created on first use and reused after that, so repeated runs share one busy window.
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow() {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    /**
     * Receives the outcome of both the fetch task and the baseline task; every path hides the busy
     * window first.
     */
    public class RLSDiagTaskComplete implements BackgroundTaskComplete {
        public void handleException(Exception exception) {
            hideBusyWindow();
            // Clears any partly shown rows and resets the baseline flag so a later successful
            // fetch is not treated as a baseline reset.
            m_RLSTableModel.clearRLSTable();
            m_RLSSetBaseline = false;
            ExceptionHandler.showDialog(RLSDiagDialog.this, exception, Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"), Resource.getString("RLS_OP_MSG"), m_Facade);
        }

        /**
         * After a fetch, the rows are posted to the event thread by getRLSResults itself, so here
         * only the busy window is hidden; the message box appears only when m_RLSSetBaseline marks
         * a baseline reset.
         */
        public void done() {
            Object args[] = new Object[1];
            hideBusyWindow();
            if (m_RLSSetBaseline) {
                m_RLSTableModel.clearRLSTable();
                m_RLSSetBaseline = false;
                MessageBox messageBox = new MessageBox(RLSDiagDialog.this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"), MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args), 2, 4, 11);
                messageBox.setVisible(true);
            }
        }

        public RLSDiagTaskComplete() {
        }
    }

    class FileChooserActionListener implements ActionListener {
        /**
         * Handles both buttons of the chooser: "ApproveSelection" leads to the write checks, and
         * any other command closes the file dialog without writing.
         */
        public void actionPerformed(ActionEvent event) {
            Object args[] = new Object[1];
            JFileChooser chooser = (JFileChooser) event.getSource();
            m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
            if (event.getActionCommand().equals("ApproveSelection")) {
                // An approve with no selected file does nothing, so the dialog stays open.
                if (chooser.getSelectedFile() != null) {
                    // The default extension is appended when the chosen path lacks it, so the
                    // existence and permission checks below test the file that will really be
                    // written.
                    File file = new File(SamUtilities.addExtensionIfNeeded(chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));
                    // An existing writable file needs an overwrite confirmation, an existing
                    // read-only file gets an error box and stays unwritten, and a new file is
                    // written straight away.
                    if (file.exists()) {
                        args[0] = file.getAbsolutePath();
                        if (file.canWrite()) {
                            MessageBox messageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"), MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), args), 2, 8, 11);
                            // The listener gets the resolved file, extension included, so it acts
                            // on the same path that was checked.
                            messageBox.addWindowListener(new RLSDiagDialogClosure5(this, file));
                            messageBox.setVisible(true);
                        } else {
                            MessageBox errorBox = new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"), MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), args), 2, 4, 10);
                            errorBox.setVisible(true);
                        }
                    } else {
                        writeRLSDataToFile(file);
                    }
                }
            } else {
                m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 201));
            }
        }

        FileChooserActionListener() {
        }
    }

    /**
     * Static so it can be built before the table exists; it reaches the dialog's vectors through
     * the dialog reference.
     */
    static class RLSTableModel extends AbstractTableModel {
        private final RLSDiagDialog dialog;

        RLSTableModel(RLSDiagDialog dialog) {
            this.dialog = dialog;
        }

        public int getRowCount() {
            return dialog.m_RLSTableData.size();
        }
        public int getColumnCount() {
            return dialog.m_ColumnHeadings.size();
        }

        public Object getValueAt(int row, int column) {
            // Each row is a Vector of strings in heading order, so a row shorter than the heading
            // count would throw here.
            return ((Vector) dialog.m_RLSTableData.elementAt(row)).elementAt(column);
        }

        public void setValueAt(Object value, int row, int column) {
            ((Vector) dialog.m_RLSTableData.elementAt(row)).setElementAt(value, column);
            // Only the edited row is repainted, not the whole table.
            fireTableRowsUpdated(row, row);
        }

        public String getColumnName(int column) {
            return (String) dialog.m_ColumnHeadings.elementAt(column);
        }

        /**
         * Takes the class of the first row's value in that column; with no rows it returns null.
         */
        public Class getColumnClass(int column) {
            if (dialog.m_RLSTableData.size() != 0)
                return getValueAt(0, column).getClass();
            else
                return null;
        }

        /**
         * Appends to the shared heading vector, so calling it more than once would add duplicate
         * columns; the constructor calls it once.
         */
        public void setColumnHeadings() {
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_DEVICES"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_BASELINE_TIME"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ITW"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LF"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOS"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOSG"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_PSP"));
            dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ICRC"));
        }

        /**
         * Also blanks the sample-time label and disables Save As, so no save can run against rows
         * that are no longer shown.
         */
        public void clearRLSTable() {
            Object args[] = {
                ""
            };
            String s = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
            dialog.m_DataGatheredTime.setText(s);
            dialog.m_SaveAsButton.setEnabled(false);
            dialog.m_RLSTableData.removeAllElements();
            // A plain TableModelEvent tells the table that all rows may have changed.
            fireTableChanged(new TableModelEvent(this));
        }

    }

    static class RLSTableDataRenderer extends DefaultTableCellRenderer {
        private final RLSDiagDialog dialog;

        RLSTableDataRenderer(RLSDiagDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Passes hasFocus as false so no cell ever draws a focus border, since the table allows no
         * selection anyway.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
            if (column == 0) {
                // Column 0 shows an icon chosen by the row's RLSRowData type: 0 drive, 1 ESM, 2
                // controller; any other type gets bold text and no icon.
                switch (((RLSRowData) dialog.m_OrigRLSDataInfo.elementAt(row)).getType()) {
                    case 0:
                        dialog.m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
                        setIcon(dialog.m_RLSIcon);
                        break;
                    case 1:
                        dialog.m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
                        setIcon(dialog.m_RLSIcon);
                        break;
                    case 2:
                        dialog.m_RLSIcon = Resource.getIcon(dialog.getClass(), "RLS_CONTROLLER_LABEL_ICON");
                        setIcon(dialog.m_RLSIcon);
                        break;
                    default:
                        Font font = getFont();
                        // Safe to bolden only this cell, because the superclass call above resets
                        // the font to the table's font on every cell.
                        setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
                        setIcon(null);
                        break;
                }
                // 2 is SwingConstants.LEFT for the device names; 4 below is SwingConstants.RIGHT,
                // so the numeric columns line up on the right.
                setHorizontalAlignment(2);
            } else {
                setHorizontalAlignment(4);
            }
            return this;
        }

    }

}
