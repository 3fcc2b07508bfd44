/*
 * Shows a storage array's persistent reservation registrations in a modal dialog: a sortable
 * volume table on top and, in a split pane below, the registrations of the one selected volume.
 * Showing the dialog starts a background fetch behind a busy window; done() fills the volume
 * table, sets the buttons and only then makes the dialog visible, while handleException reports
 * failures. Selecting exactly one volume row passes its decoded row to the registration table; any
 * other count swaps in a text area. Clear and Save As work on the volume rows, and the checkbox
 * state persists across dialogs through PreferenceStore.
 */
package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.ReturnCode;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PersistentReservationsDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete,
        ListSelectionListener {
    // Help Action
    private final static String HELP_USING_PERSISTENT_RESERVATIONS = "GUID-2260E8F4-5D58-4078-9659-DF88B87DACAB";

    private final static int LEFT_INSET = 10;
    private final static int RIGHT_INSET = 10;
    private final static int BOTTOM_INSET = 0;
    private final static int TOP_INSET = 10;
    private final static int REG_PANEL_TOP_INSET = 5;
    private final static int TEXT_AREA_INSET = 5;

    /**
     * Owner window, used as parent of the busy window and of error dialogs while this dialog is
     * not yet visible.
     */
    private Window m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Fetched registrations waiting to be loaded into the volume table model;
     * populateVolumeTableData consumes them and sets this back to null. Nothing in this class
     * assigns it, and it is package-visible rather than private.
     */
    PRegistration m_PRegistrations[];
    /**
     * Volumes chosen for clearing; clearPersistentRegistrations fills it from the selection just
     * before starting the background task, so it reflects the selection at that moment.
     */
    VolumeInterface m_VolumeInterfaces[];

    /**
     * True while m_TextArea instead of m_RegistrationTable sits in the registration viewport;
     * valueChanged keys its swap on this so each component is added or removed only once.
     */
    private boolean m_ShowingTextArea;

    JSplitPane m_SplitPane;
    private JScrollPane m_VolumeScrollPane;
    private JScrollPane m_RegistrationScrollPane;
    private JViewport m_VolumeViewport;
    private JViewport m_RegistrationViewport;
    private TextAreaNoFocus m_TextArea;

    JCheckBox m_CheckBox;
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
     * Null whenever no busy window is up; every operation creates a new one because a disposed
     * window is not reused.
     */
    private BusyWindow m_BusyWindow;

    /**
     * Kept as a field so PMJWindowListener can read the chosen file after the chooser closes.
     */
    private PMJFileChooser m_PMChooser;

    private PersistentReservationsDecoder m_Decoder;

    /**
     * Builds the north, center and south areas in that order. The dialog is not shown here:
     * setVisible(true) only starts the fetch, and done() shows it once data is loaded.
     */
    public PersistentReservationsDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;

        setTitle(Resource.getString("PERSISTENT_RESERVATIONS"));

        m_Decoder = new PersistentReservationsDecoder();

        getContentPane().setLayout(new BorderLayout());

        createCheckBoxPanel();
        createSplitPane();
        createButtonPanel();

        // Widens the dialog by 150 pixels beyond its preferred width and fixes the height at 400.
        setSize(getPreferredSize().width + 150, 400);

        m_CheckBox.setNextFocusableComponent(m_VolumeTable);
        // Whenever focus reaches the checkbox, Enter triggers Close.
        m_CheckBox.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                getRootPane().setDefaultButton(m_CloseButton);
            }
        });

        // Help key and help button are wired only when a broker is given; the help ID string is
        // set on the button either way.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), HELP_USING_PERSISTENT_RESERVATIONS, null);
            helpBroker.enableHelpOnButton(m_HelpButton, HELP_USING_PERSISTENT_RESERVATIONS, null);
        }
        CSH.setHelpIDString(m_HelpButton, HELP_USING_PERSISTENT_RESERVATIONS);
    }

    private void createCheckBoxPanel() {
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText(Resource.getString("VIEW_REG_CHECKBOX_LABEL"));
        m_CheckBox.setMnemonic(Resource.getChar("VIEW_REG_CHECKBOX_MNEMONIC"));
        // Restores the state dispose() saved under this class name plus "CheckBox"; with no saved
        // value the lower pane starts hidden.
        Boolean value = (Boolean)PreferenceStore.getInstance().get(PersistentReservationsDialog.class.getName() + "CheckBox");
        if (value != null) {
            m_CheckBox.setSelected(value.booleanValue());        
        } else {
            m_CheckBox.setSelected(false);   
        }
        
        m_CheckBox.addActionListener(this);
        
        JPanel checkBoxPanel = new JPanel(new BorderLayout());
        checkBoxPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        checkBoxPanel.add("Center", m_CheckBox);
        
        getContentPane().add("North", checkBoxPanel);
    }

    private void createSplitPane() {
        m_VolumeTable = new PersistentReservationsDialogClosure4(this);
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_VolumeTable.setToolTipText(null);
        m_VolumeTable.setRowSelectionAllowed(true);
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_VolumeTable);

        // A double-click on a volume row opens the registrations pane if it is hidden. setSelected
        // does not fire an action event, so the divider steps of setSplitPaneDivider are repeated
        // here directly.
        m_VolumeTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if ((e.getClickCount() == 2)) {
                    if (m_CheckBox.isSelected() == false) {
                        m_CheckBox.setSelected(true);
                        m_SplitPane.setDividerLocation(0.5);
                        m_SplitPane.setEnabled(true);
                    }
                }
            }
        });

        JLabel volumeLabel = new WorkaroundJLabel();
        volumeLabel.setText(Resource.getString("VOL_LABEL_REG_VOLUMES"));
        volumeLabel.setDisplayedMnemonic(Resource.getChar("VOL_LABEL_REG_VOLUMES_MNEMONIC"));
        volumeLabel.setLabelFor(m_VolumeTable);

        m_VolumeScrollPane = new JScrollPane();
        m_VolumeScrollPane.setOpaque(true);
        // A zero minimum size lets the divider shrink either panel fully, which
        // setSplitPaneDivider relies on when it moves the divider to 1.0.
        m_VolumeScrollPane.setMinimumSize(new Dimension());
        m_VolumeViewport = m_VolumeScrollPane.getViewport();
        m_VolumeViewport.add(m_VolumeTable);

        JPanel volumePanel = new JPanel(new BorderLayout());
        volumePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        volumePanel.add("North", volumeLabel);
        volumePanel.add("Center", m_VolumeScrollPane);

        m_RegistrationTable = new PersistentReservationsDialogClosure4(this);
        m_RegistrationTable.setShowGrid(false);
        // Registration rows are view-only; selection is allowed only in the volume table, whose
        // selection drives valueChanged.
        m_RegistrationTable.setRowSelectionAllowed(false);
        m_RegistrationTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_RegistrationTable.setToolTipText(null);
        super.addEscapeListener(m_RegistrationTable);

        JLabel registrationLabel = new WorkaroundJLabel();
        registrationLabel.setText(Resource.getString("REG_LABEL_REGISTRATIONS"));
        registrationLabel.setDisplayedMnemonic(Resource.getChar("REG_LABEL_REGISTRATIONS_MNEMONIC"));
        registrationLabel.setLabelFor(m_RegistrationTable);

        m_RegistrationScrollPane = new JScrollPane();
        m_RegistrationScrollPane.setOpaque(true);
        m_RegistrationScrollPane.setMinimumSize(new Dimension());
        m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
        m_RegistrationViewport.add(m_RegistrationTable);

        JPanel registrationPanel = new JPanel(new BorderLayout());
        registrationPanel.setBorder(BorderFactory
                .createEmptyBorder(REG_PANEL_TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        registrationPanel.add("North", registrationLabel);
        registrationPanel.add("Center", m_RegistrationScrollPane);

        m_SplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, volumePanel, registrationPanel);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        // Extra height is shared equally between the two panels when the split pane resizes.
        m_SplitPane.setResizeWeight(0.5);
        m_SplitPane.addComponentListener(new PersistentReservationsDialogClosure5(this));

        getContentPane().add("Center", m_SplitPane);

        // Placeholder shown instead of the registration table when zero or several volumes are
        // selected; it starts out unattached to any viewport.
        m_TextArea = new TextAreaNoFocus(registrationPanel.getBackground(), Resource.getString("SELECT_SINGLE_VOLUME"));
        m_TextArea.setBorder(BorderFactory.createEmptyBorder(TEXT_AREA_INSET, TEXT_AREA_INSET, TEXT_AREA_INSET,
                TEXT_AREA_INSET));
        m_ShowingTextArea = false;
    }

    private void createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        // Buttons are centered with 20 pixels between them and 12 pixels above and below.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 20, 12);
        buttonPanel.setLayout(flowLayout);

        m_RefreshButton = new JButton();
        m_RefreshButton.setText(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        buttonPanel.add(m_RefreshButton);

        m_SelectAllButton = new JButton();
        m_SelectAllButton.setText(Resource.getString("SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        buttonPanel.add(m_SelectAllButton);

        m_ClearButton = new JButton();
        m_ClearButton.setText(Resource.getString("CLEAR"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
        m_ClearButton.addActionListener(this);
        buttonPanel.add(m_ClearButton);

        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getGlobalString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        // The help button gets no action listener; the help broker wiring in the constructor
        // handles its clicks.
        buttonPanel.add(m_HelpButton);

        getContentPane().add("South", buttonPanel);
    }

    /**
     * Showing does not happen here directly: a fetch is started and done() calls
     * super.setVisible(true) after loading. Hiding goes straight to the superclass.
     */
    public void setVisible(boolean value) {
        if (value) {
            getPersistentRegistrations();
        } else {
            super.setVisible(value);
        }
    }

    public void dispose() {
        // Closes the busy window the same way done() does, so closing mid-operation does not leave
        // it on screen.
        if (m_BusyWindow != null) {
            // finish hiding busy window before moving on..
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            // might still be there, so dispose (once we dispose, we have to
            // re-instantiate it..
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        // Saves the checkbox state for the next dialog's createCheckBoxPanel under the same key.
        PreferenceStore.getInstance().put(PersistentReservationsDialog.class.getName() + "CheckBox", 
                new Boolean(m_CheckBox.isSelected())); 
        super.dispose();
    }

    /**
     * The first call creates the model, sorts on column 0 and sizes columns; later calls only
     * reset the data. Either way the fetched array is released afterwards.
     */
    private void populateVolumeTableData() {
        if (m_VolumeTableModel == null) {
            m_VolumeTableModel = new VolumeTableModel(m_Decoder, m_PRegistrations, m_StorageArrayInfo);
            m_VolumeTable.setModel(m_VolumeTableModel);
            m_VolumeTable.setSortOnColumn(0, true);

            TableCellRenderer centeredRenderer = new CenteredTableCellRenderer();
            TableCellRenderer defaultRenderer = m_VolumeTable.getDefaultRenderer(Object.class); // default
            // renderer
            // for
            // column
            // header
            for (int colIndx = 0; colIndx < m_VolumeTableModel.getColumnCount(); colIndx++) {
                TableColumn column = m_VolumeTable.getColumnModel().getColumn(colIndx);

                // Each column's preferred width is the width of its header text, measured with the
                // table's default Object renderer.
                int width = defaultRenderer.getTableCellRendererComponent(m_VolumeTable, column.getHeaderValue(),
                        false, false, 0, 0).getPreferredSize().width;
                column.setPreferredWidth(width);
                column.sizeWidthToFit();

                // Columns 1, 2 and 4 are centered; the others keep the default renderer.
                if ((colIndx == 1) || (colIndx == 2) || (colIndx == 4)) {
                    column.setCellRenderer(centeredRenderer);
                }
            }
        } else {
            m_VolumeViewport.revalidate();
            m_VolumeTableModel.resetData(m_PRegistrations, m_StorageArrayInfo);
        }
        m_PRegistrations = null;
        
        if (m_VolumeTableModel.getRowCount() > 0) {
            // Clearing first guarantees a selection event even when row 0 was already selected, so
            // valueChanged reloads the registration table for the new data.
            m_VolumeTable.getSelectionModel().clearSelection();
            m_VolumeTable.getSelectionModel().setSelectionInterval(0, 0);
        } else {
            // With no volumes, the registration table is still created or reset, here with a null
            // row.
            populateRegistrationTableData(null);
        }
    }

    /**
     * Takes one decoded volume row, or null when there are no volumes. The first call creates the
     * model, sorts on column 1 and sizes columns to their headers; later calls reuse it.
     */
    private void populateRegistrationTableData(Object[] decodedRegistration) {
        if (m_RegistrationTableModel == null) {
            m_RegistrationTableModel = new RegistrationTableModel(m_Decoder, decodedRegistration);
            m_RegistrationTable.setModel(m_RegistrationTableModel);
            m_RegistrationTable.setSortOnColumn(1, true);

            TableCellRenderer defaultRenderer = m_RegistrationTable.getDefaultRenderer(Object.class); // default
            // renderer
            // for
            // column
            // header
            for (int colIndx = 0; colIndx < m_RegistrationTableModel.getColumnCount(); colIndx++) {
                TableColumn column = m_RegistrationTable.getColumnModel().getColumn(colIndx);

                int width = defaultRenderer.getTableCellRendererComponent(m_RegistrationTable, column.getHeaderValue(),
                        false, false, 0, 0).getPreferredSize().width;
                column.setPreferredWidth(width);
                column.sizeWidthToFit();
            }
        } else {
            m_RegistrationViewport.revalidate();
            m_RegistrationTableModel.resetData(decodedRegistration);
        }
    }

    /**
     * Used both for the first load from setVisible(true) and for Refresh.
     */
    private void getPersistentRegistrations() {
        if (m_VolumeTableModel == null) {
            // first load: the dialog is not shown yet, so use the parent window
            m_BusyWindow = new BusyWindow(m_Parent);
        } else {
            m_BusyWindow = new BusyWindow(this);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // Kick off async thread
        new PersistentReservationsDialogClosure6(this, this).start();
    }

    void clearPersistentRegistrations() {
        // Each selected object is a decoded row array whose element 5 is the volume's interface.
        Object[] volumes = m_VolumeTable.getSelectedObjects();

        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        m_VolumeInterfaces = new VolumeInterface[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            Object[] decodedRow = (Object[]) volumes[i];
            m_VolumeInterfaces[i] = (VolumeInterface) decodedRow[5]; // has not been shown on the display
        }

        // Kick off async thread
        new PersistentReservationsDialogClosure7(this, this).start();
    }

    /**
     * The clear operation runs only through the window listener attached to the confirmation
     * dialog.
     */
    private void confirmClear() {
        // Display Clear confirmation dialog so user knows what to expect
        ConfirmationDialog clearConfirmDialog = new ConfirmationDialog(this,
                Resource.getString("CLEAR_CONFIRMATION_TITLE"), Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"),
                UIManager.getIcon("OptionPane.warningIcon"));

        clearConfirmDialog.addWindowListener(new PersistentReservationsDialogClosure8(this));
        clearConfirmDialog.setVisible(true);
    }

    private void saveFile() {
        Cursor saveCursor = getCursor();
        // Wait cursor while the chooser is built and shown; the previous cursor is put back after
        // setVisible returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The chooser starts in the last file saved to, kept in PreferenceStore under this class
        // name plus "Save_DIR".
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(), (File) PreferenceStore.getInstance().get(
                PersistentReservationsDialog.class.getName() + "Save_DIR"), 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser fileChooser = m_PMChooser.getPMJFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"), Resource
                .getString("FILE_FILTER_DESC")));
        m_PMChooser.setVisible(true);

        setCursor(saveCursor);
    }

    /**
     * Checked: divider at the middle and draggable, and Tab moves from the volume table to the
     * registration table, or to Refresh while the unfocusable text area is shown. Unchecked:
     * divider at 1.0 hides the lower panel and the split pane is locked.
     */
    private void setSplitPaneDivider() {
        if (m_CheckBox.isSelected()) {
            m_SplitPane.setDividerLocation(0.5);
            m_SplitPane.setEnabled(true);
            if (m_ShowingTextArea) {
                m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
            } else {
                m_VolumeTable.setNextFocusableComponent(m_RegistrationTable);
            }
        } else {
            m_SplitPane.setDividerLocation(1.0);
            m_SplitPane.setEnabled(false);
            m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
        }       
    }

    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();

        if (object == m_CloseButton) {
            // Close goes through WINDOW_CLOSING so it takes the same path as closing from the
            // title bar.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (object == m_CheckBox) {
            setSplitPaneDivider();
        } else if ((object == m_RefreshButton) && isEnabled()) {
            getPersistentRegistrations();
        } else if (object == m_SelectAllButton) {
            m_VolumeTable.selectAll();
        } else if (object == m_SaveAsButton) {
            saveFile();
        } else if ((object == m_ClearButton) && isEnabled()) {
            confirmClear();
        }
    }

    /**
     * Runs after a background fetch or clear: removes the busy window, reloads the array info and
     * volume table, and enables Select All, Clear and Save As only if rows exist. For example zero
     * rows leaves all three disabled.
     */
    public void done() {
        if (m_BusyWindow != null) {
            // finish hiding busy window before moving on..
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            // might still be there, so dispose (once we dispose, we have to
            // re-instantiate it...
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        populateVolumeTableData();
        
        if (m_VolumeTableModel.getRowCount() == 0) {
            m_SelectAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
            m_SaveAsButton.setEnabled(false);
        } else {
            m_SelectAllButton.setEnabled(true);
            m_ClearButton.setEnabled(true);
            m_SaveAsButton.setEnabled(true);
        }

        m_RefreshButton.requestFocus();

        // On the first load the dialog becomes visible here. The divider is placed later, because
        // a proportional divider location only works once the split pane has been laid out on
        // screen.
        if (!isVisible()) {
            super.setVisible(true);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setSplitPaneDivider();
                }
            });
        }
    }

    /**
     * Drops the busy window, then reports the error over this dialog, or over the parent if the
     * failure came before the dialog was first shown.
     */
    public void handleException(Exception e) {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        Window parent;
        if (isVisible()) {
            parent = this;
        } else {
            parent = m_Parent;
        }
        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofexception = (ManagementOperationFailedException) e;
            // A password authentication failure closes the dialog instead of showing a detailed
            // error.
            if (mofexception.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                // Display a detailed exception
                ExceptionHandler.showDialog(parent, mofexception, m_StorageArrayFacade);
            } else {
                closeWindow();
            }
        } else {
            ExceptionHandler.showDialog(parent, e, e.toString(), Resource.getString("GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
                    m_StorageArrayFacade);
        }

        Trace.printf(45, "PersistentReservationsDialog exception occurred: %s\n", e.toString());
    }

    /**
     * Ignores intermediate events during a drag. With exactly one row, the registration table is
     * restored if needed and loaded with that row; with none or several, the text area replaces
     * it. Clear is enabled for one or more rows, for example three selected volumes.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        Object[] decodedRows = m_VolumeTable.getSelectedObjects();
        if (decodedRows.length == 1) {
            if (m_ShowingTextArea) {
                m_RegistrationScrollPane.getViewport().remove(m_TextArea);
                m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
                m_ShowingTextArea = false;
            }

            Object[] decodedRow = (Object[]) decodedRows[0];
            populateRegistrationTableData(decodedRow);
            m_ClearButton.setEnabled(true);
        } else {
            if (!m_ShowingTextArea) {
                m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
                m_RegistrationScrollPane.getViewport().add(m_TextArea);
                m_ShowingTextArea = true;
            }

            if (decodedRows.length == 0) {
                m_ClearButton.setEnabled(false);
            } else {
                m_ClearButton.setEnabled(true);
            }
        }
    }

    /*
     * Handles the closing of the file chooser; when the user approved a file,
     * the volume rows are saved to it in the background.
     */
    class PMJWindowListener extends WindowAdapter {
        /**
         * Does nothing unless the user confirmed with OK. Rows are read from the model by index 0
         * up to the table's row count, then saved on a separate thread, and the chosen file is
         * remembered as the next starting point.
         */
        public void windowClosed(WindowEvent e) {
            int response = ((PMJFileChooser) e.getWindow()).getResponse();
            if (response == PMJFileChooser.ID_OK) {
                // Collect all volume rows to save
                Vector registrations = new Vector(m_VolumeTable.getRowCount());
                for (int i = 0; i < m_VolumeTable.getRowCount(); i++) {
                    registrations.addElement(m_VolumeTableModel.getObjectAtRow(i));
                }
                SavePersistentReservationsThread saveThread = new SavePersistentReservationsThread(
                        PersistentReservationsDialog.this, m_PMChooser.getFile(), registrations,
                        m_StorageArrayFacade, m_Decoder);
                saveThread.start();
                PreferenceStore.getInstance().put(PersistentReservationsDialog.class.getName() + "Save_DIR", m_PMChooser.getFile());
            }
        }
    }

    /**
     * Renderer for the volume columns set to centered alignment in populateVolumeTableData.
     */
    class CenteredTableCellRenderer extends DefaultTableCellRenderer {
        public CenteredTableCellRenderer() {
            super();
            setHorizontalAlignment(SwingConstants.CENTER);
        }
    }
}
