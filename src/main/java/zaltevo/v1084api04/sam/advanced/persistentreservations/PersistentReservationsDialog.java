/*
 * Shows, per volume of a storage array, the persistent reservation registrations fetched through
 * StorageArrayFacade, and lets the user refresh them, clear them for selected volumes, or save
 * every volume row to a file. Showing the dialog starts a BackgroundTask that fills
 * m_PRegistrations, and the dialog itself is handed to that task as its BackgroundTaskComplete.
 * done() then builds or resets the volume table and makes the dialog visible, while
 * handleException() reports the failure. Selecting one volume row fills the lower registration
 * table, and any other selection count swaps a message area into its place. A checkbox, whose
 * state goes to PreferenceStore on dispose and is read back on construction, decides whether the
 * split pane's lower half is open.
 */
package zaltevo.v1084api04.sam.advanced.persistentreservations;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.PRegistration;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The dialog handles its own buttons and checkbox, receives completion of its background loads,
 * and follows selection changes in the volume table.
 */
public class PersistentReservationsDialog
        extends ParentModalDialog
        implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    /**
     * Pixel sizes of the empty borders around the two table panels and the message area.
     */
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int TOP_INSET = 10;
    private static final int REG_PANEL_TOP_INSET = 5;
    private static final int TEXT_AREA_INSET = 5;

    /**
     * Owner of the busy window before the first load and of error dialogs while this dialog is
     * still hidden.
     */
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Written by the background task's performOp, then handed to the volume model in
     * populateVolumeTableData and cleared there, so each fetch result is used once.
     */
    private PRegistration[] m_PRegistrations;
    /**
     * Filled on the calling thread before the clear task starts, so performOp works on a fixed
     * array of the selected volumes.
     */
    private VolumeInterface[] m_VolumeInterfaces;
    /**
     * True while the registration viewport holds m_TextArea instead of m_RegistrationTable.
     * valueChanged uses it to swap views only when needed, and setSplitPaneDivider uses it to pick
     * the Tab order.
     */
    private boolean m_ShowingTextArea;
    private JSplitPane m_SplitPane;
    private JScrollPane m_VolumeScrollPane;
    private JScrollPane m_RegistrationScrollPane;
    private JViewport m_VolumeViewport;
    private JViewport m_RegistrationViewport;
    private TextAreaNoFocus m_TextArea;
    private JCheckBox m_CheckBox;
    private JButton m_RefreshButton;
    private JButton m_SelectAllButton;
    private JButton m_ClearButton;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private SortEnabledJTable m_VolumeTable;
    private SortEnabledJTable m_RegistrationTable;
    private VolumeTableModel m_VolumeTableModel;
    private RegistrationTableModel m_RegistrationTableModel;
    /**
     * Non-null only between the start of a fetch or clear and its done, handleException or
     * dispose.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Kept in a field so PMJWindowListener can read the chosen file after the chooser closes.
     */
    private PMJFileChooser m_PMChooser;
    /**
     * One decoder shared by both table models and by the save thread.
     */
    private PersistentReservationsDecoder m_Decoder;

    public PersistentReservationsDialog(Window parent,
                                        StorageArrayFacade stgArrayFacade,
                                        HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = stgArrayFacade;
        setTitle(Resource.getString("PERSISTENT_RESERVATIONS"));
        m_Decoder = new PersistentReservationsDecoder();
        getContentPane().setLayout(new BorderLayout());

        // The checkbox is built before the split pane, whose mouse and resize listeners read its
        // state.
        createCheckBoxPanel();

        createSplitPane();

        createButtonPanel();

        // Width is the layout's preferred width plus 150 pixels, and height is fixed at 400
        // pixels.
        setSize(getPreferredSize().width + 150, 400);

        //set traversal orders
        m_CheckBox.setNextFocusableComponent(m_VolumeTable);
        // Whenever the checkbox gets focus, Enter is routed to Close.
        m_CheckBox.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    getRootPane().setDefaultButton(m_CloseButton);
                }
            });

        // The help key and help button are wired only when a broker is given, but the context help
        // ID is set on the button in either case.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), "using_pers_res", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "using_pers_res", null);
        }
        CSH.setHelpIDString(m_HelpButton, "using_pers_res");
    }

//--------------------------------------------------------------------------------------------------------
// Panel methods
//--------------------------------------------------------------------------------------------------------

    private void createCheckBoxPanel()
    {
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText(Resource.getString("VIEW_REG_CHECKBOX_LABEL"));
        m_CheckBox.setMnemonic(Resource.getChar("VIEW_REG_CHECKBOX_MNEMONIC"));
        // Restores the checkbox state that dispose saved under this key. On first use nothing is
        // stored, so the lower pane starts collapsed. The cast relies on the value being the
        // Boolean that dispose writes.
        Boolean savedState = (Boolean)PreferenceStore.getInstance().get(
            "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox");
        if (savedState != null) {
            m_CheckBox.setSelected(savedState.booleanValue());
        }
        else {
            m_CheckBox.setSelected(false);
        }
        // Toggling the checkbox reaches actionPerformed, which re-sets the divider and Tab order.
        m_CheckBox.addActionListener(this);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        panel.add("Center", m_CheckBox);

        getContentPane().add("North", panel);
    }

    private void createSplitPane()
    {
        //the top pane
        m_VolumeTable = new SortEnabledJTable()
                {
                    // Overridden so the table takes part in Tab traversal.
                    public boolean isFocusTraversable() { return true; }
                };
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_VolumeTable.setToolTipText(null);
        m_VolumeTable.setRowSelectionAllowed(true);
        // Every settled selection change rebuilds the lower pane through valueChanged.
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        addEscapeListener(m_VolumeTable);
        //a double-click shows the Registrations pane
        m_VolumeTable.addMouseListener(new MouseAdapter() {
            // A double-click while the lower pane is collapsed ticks the checkbox and opens the
            // divider halfway directly. setSelected fires no action event, so actionPerformed is
            // not involved here.
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2) {
                    if (!m_CheckBox.isSelected()) {
                        m_CheckBox.setSelected(true);
                        m_SplitPane.setDividerLocation(0.5);
                        m_SplitPane.setEnabled(true);
                    }
                }
            }
          });

        JLabel label1 = new WorkaroundJLabel();
        label1.setText(Resource.getString("VOL_LABEL_REG_VOLUMES"));
        label1.setDisplayedMnemonic(Resource.getChar("VOL_LABEL_REG_VOLUMES_MNEMONIC"));
        label1.setLabelFor(m_VolumeTable);

        m_VolumeScrollPane = new JScrollPane();
        m_VolumeScrollPane.setOpaque(true);
        // A zero minimum size lets the divider travel fully to the bottom, which is how the
        // registration pane is hidden at location 1.0.
        m_VolumeScrollPane.setMinimumSize(new Dimension());
        m_VolumeViewport = m_VolumeScrollPane.getViewport();
        m_VolumeViewport.add(m_VolumeTable);

        JPanel uPane = new JPanel(new BorderLayout());
        uPane.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET,
                                                        BOTTOM_INSET, RIGHT_INSET));
        uPane.add("North", label1);
        uPane.add("Center", m_VolumeScrollPane);

        //the bottom pane
        m_RegistrationTable = new SortEnabledJTable()
                {
                    public boolean isFocusTraversable() { return true; }
                };
        m_RegistrationTable.setShowGrid(false);
        // The registration table is read only; only the volume table's selection matters.
        m_RegistrationTable.setRowSelectionAllowed(false);
        m_RegistrationTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_RegistrationTable.setToolTipText(null);
        addEscapeListener(m_RegistrationTable);

        JLabel label2 = new WorkaroundJLabel();
        label2.setText(Resource.getString("REG_LABEL_REGISTRATIONS"));
        label2.setDisplayedMnemonic(Resource.getChar("REG_LABEL_REGISTRATIONS_MNEMONIC"));
        label2.setLabelFor(m_RegistrationTable);

        m_RegistrationScrollPane = new JScrollPane();
        m_RegistrationScrollPane.setOpaque(true);
        m_RegistrationScrollPane.setMinimumSize(new Dimension());

        m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
        m_RegistrationViewport.add(m_RegistrationTable);

        JPanel lPane = new JPanel(new BorderLayout());
        lPane.setBorder(BorderFactory.createEmptyBorder(REG_PANEL_TOP_INSET, LEFT_INSET,
                                                        BOTTOM_INSET, RIGHT_INSET));
        lPane.add("North", label2);
        lPane.add("Center", m_RegistrationScrollPane);

        //add the panes to a split pane
        m_SplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, uPane, lPane);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        // A resize weight of 0.5 shares extra height equally between the two panes.
        m_SplitPane.setResizeWeight(0.5);
        m_SplitPane.addComponentListener(new ComponentAdapter()
                {
                    // A resize would move the divider by the resize weight and uncover the lower
                    // pane. While the checkbox is off, the divider is pushed back to the bottom.
                    public void componentResized(ComponentEvent event)
                    {
                        if (!m_CheckBox.isSelected()) {
                            m_SplitPane.setDividerLocation(1.0);
                        }
                    }
                });

        getContentPane().add("Center", m_SplitPane);

        //text area
        m_TextArea = new TextAreaNoFocus(lPane.getBackground(), Resource.getString("SELECT_SINGLE_VOLUME"));
        m_TextArea.setBorder(BorderFactory.createEmptyBorder(TEXT_AREA_INSET, TEXT_AREA_INSET,
                                                             TEXT_AREA_INSET, TEXT_AREA_INSET));
        m_ShowingTextArea = false;
    }

    private void createButtonPanel()
    {
        JPanel bPanel = new JPanel();
        // Buttons are centred with a 20-pixel horizontal gap and a 12-pixel vertical gap.
        bPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_RefreshButton = new JButton();
        m_RefreshButton.setText(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        bPanel.add(m_RefreshButton);

        m_SelectAllButton = new JButton();
        m_SelectAllButton.setText(Resource.getString("SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        bPanel.add(m_SelectAllButton);

        m_ClearButton = new JButton();
        m_ClearButton.setText(Resource.getString("CLEAR"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
        m_ClearButton.addActionListener(this);
        bPanel.add(m_ClearButton);

        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getGlobalString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        bPanel.add(m_SaveAsButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        bPanel.add(m_CloseButton);

        // No action listener is added. The button only acts through enableHelpOnButton when a help
        // broker was supplied.
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        bPanel.add(m_HelpButton);

        getContentPane().add("South", bPanel);
    }

    // Overridden from java.awt.Component.
    // Showing first loads the registrations; the dialog becomes visible when they arrive.
    public void setVisible(boolean setVisible)
    {
        // Only done() calls super.setVisible(true). If the first load fails, the dialog stays
        // hidden, while setVisible(false) passes straight through.
        if (setVisible) {
            getPersistentRegistrations();
        }
        else {
            super.setVisible(setVisible);
        }
    }

    // Overridden from java.awt.Dialog. Clean up and free resources.
    public void dispose()
    {
        // Closes a busy window still open from an unfinished fetch or clear before the dialog goes
        // away.
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }

        //store the user selected values in the preference store
        PreferenceStore.getInstance().put(
            "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogCheckBox",
            new Boolean(m_CheckBox.isSelected()));

        super.dispose();
    }

    /**
     * The first call creates the model, sizes each column to its header text and centres columns
     * 1, 2 and 4. Later calls only reset the existing model with the new registrations and array
     * info.
     */
    private void populateVolumeTableData()
    {
        if (m_VolumeTableModel == null) {
            //create new instance
            m_VolumeTableModel = new VolumeTableModel(m_Decoder, m_PRegistrations, m_StorageArrayInfo);
            m_VolumeTable.setModel(m_VolumeTableModel);
            m_VolumeTable.setSortOnColumn(0, true);

            //set initial column widths to fit the header values
            TableCellRenderer renderer;
            TableColumn tableColumn;

            CenteredTableCellRenderer centeredTableCellRenderer = new CenteredTableCellRenderer();
            renderer = m_VolumeTable.getDefaultRenderer(Object.class);
            for (int c = 0; c < m_VolumeTableModel.getColumnCount(); c++) {
                tableColumn = m_VolumeTable.getColumnModel().getColumn(c);
                // The header value is rendered with the default cell renderer to measure its
                // width, which becomes the column's preferred width before sizeWidthToFit.
                int width = renderer.getTableCellRendererComponent(
                    m_VolumeTable, tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width;
                tableColumn.setPreferredWidth(width);
                tableColumn.sizeWidthToFit();

                //add a centered renderer
                if ((c == 1) ||
                    (c == 2) ||
                    (c == 4)) {
                    tableColumn.setCellRenderer(centeredTableCellRenderer);
                }
            }
        }
        else {
            //reset data in instance
            m_VolumeViewport.revalidate();
            m_VolumeTableModel.resetData(m_PRegistrations, m_StorageArrayInfo);
        }
        // Drops the fetched array once the model has it, and the next fetch assigns it again.
        m_PRegistrations = null;

        //set selection for first row when table is populated
        if (m_VolumeTableModel.getRowCount() > 0) {
            m_VolumeTable.getSelectionModel().clearSelection();
            m_VolumeTable.getSelectionModel().setSelectionInterval(0, 0);
        }
        else {
            // With no volume rows, no selection event fills the lower table, so it is reset here
            // with null in place of a row.
            populateRegistrationTableData(null);
        }
    }

    /**
     * rowData is one volume row, as an Object[] taken from the volume table's selected objects, or
     * null when there are no volumes. The model is built on the first call and reset afterwards.
     */
    private void populateRegistrationTableData(Object[] rowData)
    {
        if (m_RegistrationTableModel == null) {
            //create new instance
            m_RegistrationTableModel = new RegistrationTableModel(m_Decoder, rowData);
            m_RegistrationTable.setModel(m_RegistrationTableModel);
            m_RegistrationTable.setSortOnColumn(1, true);

            //set initial column widths to fit the header values
            TableCellRenderer renderer;
            TableColumn tableColumn;

            renderer = m_RegistrationTable.getDefaultRenderer(Object.class);
            for (int c = 0; c < m_RegistrationTableModel.getColumnCount(); c++) {
                tableColumn = m_RegistrationTable.getColumnModel().getColumn(c);
                int width = renderer.getTableCellRendererComponent(
                    m_RegistrationTable, tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width;
                tableColumn.setPreferredWidth(width);
                tableColumn.sizeWidthToFit();
            }
        }
        else {
            //reset data in instance
            m_RegistrationViewport.revalidate();
            m_RegistrationTableModel.resetData(rowData);
        }
    }

    /**
     * Before the first successful load the volume model is null and this dialog is not yet shown,
     * so the busy window belongs to the parent. After that it belongs to this dialog.
     */
    private void getPersistentRegistrations()
    {
        if (m_VolumeTableModel == null) {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        else {
            m_BusyWindow = new BusyWindow(this);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        BackgroundTask task = new BackgroundTask(this)
            {
                // Runs in the background task. It only stores the result, and done() reads it
                // afterwards.
                public void performOp() throws Exception
                {
                    m_PRegistrations =
                        m_StorageArrayFacade.getPRegistrations().getPersistentRegistration();
                }
            };
        task.start();
    }

    private void clearPersistentRegistrations()
    {
        // Each selected object is a volume row array whose element 5 holds its VolumeInterface.
        // These are copied out before the task starts.
        Object[] rows = m_VolumeTable.getSelectedObjects();

        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        m_VolumeInterfaces = new VolumeInterface[rows.length];
        for (int r = 0; r < rows.length; r++) {
            Object[] row = (Object[])rows[r];
            m_VolumeInterfaces[r] = (VolumeInterface)row[5];
        }

        BackgroundTask task = new BackgroundTask(this)
            {
                // Clearing and refetching happen in one task, so done() shows the registrations as
                // they are after the clear.
                public void performOp() throws Exception
                {
                    m_StorageArrayFacade.clearPersistentRegistrations(m_VolumeInterfaces);
                    m_PRegistrations =
                        m_StorageArrayFacade.getPRegistrations().getPersistentRegistration();
                }
            };
        task.start();
    }

    private void confirmClear()
    {
        // The clear runs only after the confirmation dialog has closed and reports that it was
        // confirmed. Cancelling leaves everything untouched.
        ConfirmationDialog dialog = new ConfirmationDialog(this,
                                                           Resource.getString("CLEAR_CONFIRMATION_TITLE"),
                                                           Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"),
                                                           UIManager.getIcon("OptionPane.warningIcon"));
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event)
            {
                if (((ConfirmationDialog)(event.getSource())).wasConfirmed()) {
                    clearPersistentRegistrations();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Opens the file chooser only. The file is written from PMJWindowListener.windowClosed once
     * the user accepts a file.
     */
    private void saveFile()
    {
        //show a wait cursor while the file chooser is up
        Cursor c = getCursor();
        // A wait cursor is shown while the chooser is set up and shown, and the previous cursor is
        // restored when setVisible returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The start location is the last file saved from this dialog, read from PreferenceStore.
        // It is null before any save.
        m_PMChooser = new PMJFileChooser(this,
                                         new PMJWindowListener(),
                                         (File)PreferenceStore.getInstance().get(
                                             "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR"),
                                         28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"),
                                                             Resource.getString("FILE_FILTER_DESC"));
        chooser.addChoosableFileFilter(filter);
        m_PMChooser.setVisible(true);
        setCursor(c);
    }

    /**
     * Checked: the divider goes halfway and can be dragged, and Tab from the volume table goes to
     * the registration table, or to Refresh while the message area is shown. Unchecked: the lower
     * pane collapses, the divider is locked, and Tab skips to Refresh.
     */
    private void setSplitPaneDivider()
    {
        if (m_CheckBox.isSelected()) {
            m_SplitPane.setDividerLocation(0.5);
            m_SplitPane.setEnabled(true);
            if (!m_ShowingTextArea) {
                m_VolumeTable.setNextFocusableComponent(m_RegistrationTable);
            }
            else {
                m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
            }
        }
        else {
            m_SplitPane.setDividerLocation(1.0);
            m_SplitPane.setEnabled(false);
            m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
        }
    }

//-----------------------------------------------------------------------------
// Implement ActionListener
//-----------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_CloseButton) {
            // Close sends WINDOW_CLOSING, so it follows the same path as closing from the title
            // bar.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_CheckBox) {
            setSplitPaneDivider();
        }
        else if ((source == m_RefreshButton) && this.isEnabled()) {
            getPersistentRegistrations();
        }
        else if (source == m_SelectAllButton) {
            m_VolumeTable.selectAll();
        }
        else if (source == m_SaveAsButton) {
            saveFile();
        }
        else if ((source == m_ClearButton) && this.isEnabled()) {
            confirmClear();
        }
    }

//-----------------------------------------------------------------------------
// Implement BackgroundTaskComplete
//-----------------------------------------------------------------------------
    public void done()
    {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }

        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        populateVolumeTableData();
        // With zero volume rows, Select All, Clear and Save As are all disabled. With any rows
        // they are enabled, and valueChanged may then disable Clear again when nothing is
        // selected.
        if (m_VolumeTableModel.getRowCount() == 0) {
            m_SelectAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
            m_SaveAsButton.setEnabled(false);
        }
        else {
            m_SelectAllButton.setEnabled(true);
            m_ClearButton.setEnabled(true);
            m_SaveAsButton.setEnabled(true);
        }

        m_RefreshButton.requestFocus();
        if (!isVisible()) {
            super.setVisible(true);
            // A proportional divider location takes effect only once the split pane has its real
            // on-screen size, so the call is queued until after the dialog is shown.
            SwingUtilities.invokeLater(new Runnable() // set the divider after the dialog is shown
                {
                    public void run()
                    {
                        setSplitPaneDivider();
                    }
                });
        }
    }

    /**
     * Reports a failed fetch or clear. The busy window is closed, and the error dialog belongs to
     * this dialog if it is visible, or else to the parent, as on a failed first load.
     */
    public void handleException(Exception e)
    {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        Window window;
        if (isVisible()) {
            window = this;
        }
        else {
            window = m_Parent;
        }

        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException opEx = (ManagementOperationFailedException)e;
            // Return code 30 gets no error dialog; the window is closed instead.
            if (opEx.getSymbolReturnCodeValue() != 30) {
                ExceptionHandler.showDialog(window, opEx, m_StorageArrayFacade);
            }
            else {
                // no exception dialog for this return code; just close the window
                closeWindow();
            }
        }
        else {
            ExceptionHandler.showDialog(window, e, e.toString(),
                                        Resource.getString("GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
                                        m_StorageArrayFacade);
        }

        // Every failure is also traced at level 45, whichever branch handled it.
        Trace.printf(45, "PersistentReservationsDialog exception occurred: %s\n", e.toString());
    }

//-----------------------------------------------------------------------------
// Implement ListSelectionListener
//-----------------------------------------------------------------------------
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getValueIsAdjusting()) {
            return;
        }

        Object[] rows = m_VolumeTable.getSelectedObjects();
        if (rows.length == 1) {
            //show the registrations of the selected volume
            if (m_ShowingTextArea) {
                // Removing one view before adding the other keeps a single view in the viewport.
                m_RegistrationScrollPane.getViewport().remove(m_TextArea);
                m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
                m_ShowingTextArea = false;
            }
            populateRegistrationTableData((Object[])rows[0]); //only 1

            m_ClearButton.setEnabled(true);
        }
        else {
            //multiple or zero volumes selected: show the text area instead of the table
            if (!m_ShowingTextArea) {
                m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
                m_RegistrationScrollPane.getViewport().add(m_TextArea);
                m_ShowingTextArea = true;
            }
            if (rows.length == 0) {
                m_ClearButton.setEnabled(false);
            }
            else {
                m_ClearButton.setEnabled(true);
            }
        }
    }

    /**
     * Centres cell text; used for volume table columns 1, 2 and 4.
     */
    class CenteredTableCellRenderer
        extends DefaultTableCellRenderer
    {
        public CenteredTableCellRenderer()
        {
            setHorizontalAlignment(CENTER);
        }
    }

    /**
     * Performs the save when the file chooser closes with response 14. Every volume row is
     * collected in the table's current display order into a new Vector. The Vector is handed with
     * the chosen file to a SavePersistentReservationsThread, and the file is stored as the next
     * start location for saveFile.
     */
    class PMJWindowListener
            extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            if (((PMJFileChooser)event.getWindow()).getResponse() == 14) {
                // Rows are gathered here before the thread starts, so the save thread receives its
                // own Vector rather than reading the table itself.
                Vector data = new Vector(m_VolumeTable.getRowCount());
                for (int r = 0; r < m_VolumeTable.getRowCount(); r++) {
                    data.addElement(m_VolumeTableModel.getObjectAtRow(r));
                }

                SavePersistentReservationsThread thread =
                    new SavePersistentReservationsThread(PersistentReservationsDialog.this,
                                                         m_PMChooser.getFile(),
                                                         data,
                                                         m_StorageArrayFacade,
                                                         m_Decoder);
                thread.start();

                //store the save dir in the preference store
                PreferenceStore.getInstance().put(
                    "zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDialogSave_DIR",
                    m_PMChooser.getFile());
            }
        }
    }
}
