/*
 * Shows a dialog for one storage array with a vertical split pane. The top table lists volumes and
 * their persistent reservation data. The bottom table lists the registrants of the one selected
 * volume, or a hint text when zero or several volumes are selected. Calling setVisible(true) does
 * not show the window at once: it puts up a BusyWindow and starts a fetch, then done() reloads
 * both tables and shows the dialog, while handleException() reports failures. Clearing runs
 * through a confirmation dialog before the selected volumes are handed to a second task, and Save
 * As passes every volume row to a save thread. The parent window must implement
 * PreferenceStoreProvider, because the check box state and the last saved file are kept in its
 * preference store.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.Registrant;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * Class which represents a "Persistent Reservations dialog," which allows a user
 * to view and/or clear persistent registrations and reservations on the
 * array.
 */

public class PersistentReservationsDialog extends ParentModalDialog implements
        ActionListener, BackgroundTaskComplete, ListSelectionListener {
    /**
     * Pixel widths of the empty borders around the check box panel, the volume and registration
     * panels and the hint text area.
     */
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int TOP_INSET = 10;
    private static final int REG_PANEL_TOP_INSET = 5;
    private static final int TEXT_AREA_INSET = 5;

    private Window m_Parent;
    /**
     * Source of the array info reread in done(), and passed to the error dialogs in
     * handleException().
     */
    StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Registrations handed to the volume table model by populateVolumeTableData, which then sets
     * this field back to null, so the dialog keeps no reference to them after the tables are
     * updated.
     */
    PersistentRegistration[] m_PersistentRegistrations;
    /**
     * Volumes chosen for clearing, rebuilt from the current row selection on every call to
     * clearPersistentRegistrations.
     */
    VolumeInterface[] m_VolumeInterfaces;
    /**
     * Shared zero-length array used to empty the registration table when the volume table has no
     * rows.
     */
    private Registrant[] m_NoRegistrants = new Registrant[0];
    /**
     * True while the registration viewport holds m_TextArea instead of m_RegistrationTable;
     * valueChanged swaps the two, and setSplitPaneDivider reads this flag to pick the volume
     * table's next focus target.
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
    JButton m_CloseButton;
    private JButton m_HelpButton;
    private SortEnabledJTable m_VolumeTable;
    private SortEnabledJTable m_RegistrationTable;
    private VolumeTableModel m_VolumeTableModel;
    private RegistrationTableModel m_RegistrationTableModel;
    /**
     * Set when a fetch or clear starts, and set back to null when done, handleException or dispose
     * closes it.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Kept as a field so PMJWindowListener can read the chosen file after the chooser closes.
     */
    private PMJFileChooser m_PMChooser;
    private PersistentReservationsDecoder m_Decoder;

    /**
     * Constructs the Persistent Reservations dialog.
     * @param parent The parent window
     * @param storageArrayFacade The facade of the currently selected array.
     */
    public PersistentReservationsDialog(Window parent, StorageArrayFacade
            storageArrayFacade, HelpBroker hb) {

        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;

        setTitle(Resource.getString("PERSISTENT_RESERVATIONS"));

        // One decoder per dialog, shared by both table models and the save thread.
        m_Decoder = new PersistentReservationsDecoder();

        // set layout manager
        getContentPane().setLayout(new BorderLayout());

        // The check box has to exist before setNextFocusableComponent below links it to the volume
        // table, which createSplitPane builds next.
        createCheckBoxPanel();
        // create the volume and registration tables
        createSplitPane();

        // create button panel
        createButtonPanel();

        // setup to size and show
        setSize(getPreferredSize().width + 50, 400);

        // set next focusable components
        m_CheckBox.setNextFocusableComponent(m_VolumeTable);

        // Whenever the check box gains focus, Close becomes the default button, so pressing Enter
        // there closes the dialog.
        m_CheckBox.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                // set the default button
                getRootPane().setDefaultButton(m_CloseButton);
            }
        });

        // Without a help broker, the help key and the Help button's action are not wired up; only
        // the context help ID below is still set.
        if (hb != null) {
            // enable help within the dialog
            hb.enableHelpKey(getRootPane(), "using_pers_res", null);

            // enable help for the button
            hb.enableHelpOnButton(m_HelpButton, "using_pers_res", null);
        }

        CSH.setHelpIDString(m_HelpButton, "using_pers_res");
    }

    private void createCheckBoxPanel() {
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText(Resource.getString("VIEW_REG_CHECKBOX_LABEL"));
        m_CheckBox.setMnemonic(Resource.getChar("VIEW_REG_CHECKBOX_MNEMONIC"));
        // A missing preference (null) leaves the box unchecked, and a stored Boolean is unboxed
        // into setSelected; the cast throws ClassCastException if the parent is not a
        // PreferenceStoreProvider.
        Boolean checkBoxSelected =
                (Boolean) ((PreferenceStoreProvider) m_Parent).getPreferenceStore().getApplicationPreference
                ("zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox");
        if (checkBoxSelected != null) {
            m_CheckBox.setSelected(checkBoxSelected);
        } else {
            m_CheckBox.setSelected(false);
        }
        // Toggling the box reaches actionPerformed, which calls setSplitPaneDivider.
        m_CheckBox.addActionListener(this);

        JPanel checkBoxPanel = new JPanel(new BorderLayout());
        checkBoxPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        checkBoxPanel.add("Center", m_CheckBox);

        getContentPane().add("North", checkBoxPanel);
    }

    private void createSplitPane() {
        // TOP HALF
        m_VolumeTable = new SortEnabledJTable() {
            // Reports the volume table as focus-traversable, so keyboard navigation can reach it
            // from the check box.
            public boolean isFocusTraversable() {
                return true;
            }
        };
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_VolumeTable.setToolTipText(null);
        m_VolumeTable.setRowSelectionAllowed(true);
        // Every selection change reaches valueChanged, which refills the registration table or
        // swaps in the hint text.
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_VolumeTable);

        m_VolumeTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // A double click while registrations are hidden opens the lower pane; setSelected
                // fires no ActionEvent, so the divider is moved here directly and not through
                // actionPerformed.
                if (evt.getClickCount() == 2 && !m_CheckBox.isSelected()) {
                    m_CheckBox.setSelected(true);
                    m_SplitPane.setDividerLocation(0.5);
                    m_SplitPane.setEnabled(true);
                }
            }
        });

        JLabel volumeLabel = new WorkaroundJLabel();
        volumeLabel.setText(Resource.getString("VOL_LABEL_REG_VOLUMES"));
        volumeLabel.setDisplayedMnemonic
            (Resource.getChar("VOL_LABEL_REG_VOLUMES_MNEMONIC"));
        volumeLabel.setLabelFor(m_VolumeTable);

        m_VolumeScrollPane = new JScrollPane();
        m_VolumeScrollPane.setOpaque(true);
        // A zero minimum size keeps the split pane's minimum-size limits from stopping the divider
        // short of either edge.
        m_VolumeScrollPane.setMinimumSize(new Dimension());
        m_VolumeViewport = m_VolumeScrollPane.getViewport();
        m_VolumeViewport.add(m_VolumeTable);

        JPanel volumePanel = new JPanel(new BorderLayout());
        volumePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        volumePanel.add("North", volumeLabel);
        volumePanel.add("Center", m_VolumeScrollPane);

        // BOTTOM HALF
        m_RegistrationTable = new PersistentReservationsDialogClosure4(this);
        m_RegistrationTable.setShowGrid(false);
        // Row selection is off, so the registration table only displays the registrants of the
        // volume picked above.
        m_RegistrationTable.setRowSelectionAllowed(false);
        m_RegistrationTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_RegistrationTable.setToolTipText(null);
        super.addEscapeListener(m_RegistrationTable);

        JLabel registrationLabel = new WorkaroundJLabel();
        registrationLabel.setText(Resource.getString("REG_LABEL_REGISTRATIONS"));
        registrationLabel.setDisplayedMnemonic
            (Resource.getChar("REG_LABEL_REGISTRATIONS_MNEMONIC"));
        registrationLabel.setLabelFor(m_RegistrationTable);

        m_RegistrationScrollPane = new JScrollPane();
        m_RegistrationScrollPane.setOpaque(true);
        m_RegistrationScrollPane.setMinimumSize(new Dimension());
        m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
        m_RegistrationViewport.add(m_RegistrationTable);

        JPanel regPanel = new JPanel(new BorderLayout());
        regPanel.setBorder(BorderFactory.createEmptyBorder(REG_PANEL_TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        regPanel.add("North", registrationLabel);
        regPanel.add("Center", m_RegistrationScrollPane);

        // Volumes go on top and registrations below; setSplitPaneDivider later places the divider
        // from the check box state.
        m_SplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, volumePanel, regPanel);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        m_SplitPane.addComponentListener(new PersistentReservationsDialogClosure5(this));

        getContentPane().add("Center", m_SplitPane);

        // Set up text area for display when not exactly one volume is selected.
        m_TextArea = new TextAreaNoFocus(regPanel.getBackground(),
            Resource.getString("SELECT_SINGLE_VOLUME"));
        // The hint area is not added to any container here; valueChanged puts it into the
        // registration viewport in place of the table.
        m_TextArea.setBorder(BorderFactory.createEmptyBorder(TEXT_AREA_INSET, TEXT_AREA_INSET, TEXT_AREA_INSET, TEXT_AREA_INSET));
        m_ShowingTextArea = false;
    }

    private void createButtonPanel() {
        // LowerPanel
        JPanel buttonPanel = new JPanel();
        // Buttons are centered, with 20-pixel horizontal and 12-pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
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
        m_SaveAsButton.setText(SamResource.getGlobalString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        // No ActionListener is added to Help; its action comes only from the help broker set up in
        // the constructor.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

        buttonPanel.add(m_HelpButton);
        getContentPane().add("South", buttonPanel);
    }

    /**
     * Sets this dialog's visibility. If <code>true</code>, refreshes
     * the array's persistent registrations table and displays the dialog.
     * Otherwise, this dialog's visibility is set to <code>false</code>.
     * @param isVisible whether the dialog should be shown
     */
    public void setVisible(boolean isVisible) {
        // Showing triggers a fetch and does not display the window at once; done() later calls
        // super.setVisible(true), which bypasses this override and so starts no second fetch.
        if (isVisible) {
            getPersistentRegistrations();
        } else {
            super.setVisible(isVisible);
        }
    }

    /** Disposes of this dialog */
    public void dispose() {

        // get rid of the BusyWindow
        if (m_BusyWindow != null) {
            // WINDOW_CLOSING is dispatched first so any close listeners on the busy window run
            // before it is hidden and disposed.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, 
                                                       WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        // Store persistant properties
        ((PreferenceStoreProvider) m_Parent).getPreferenceStore().putApplicationPreference(
                "zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox",
                new Boolean(m_CheckBox.isSelected()));

        // The check box state stored above is what createCheckBoxPanel reads back the next time
        // this dialog is built.
        super.dispose();
    }

    private void populateVolumeTableData() {
        
        // The model, sorting, column widths and centered renderers are set up only once, on the
        // first fetch; later refreshes only reset the data in the existing model.
        if (m_VolumeTableModel == null) {
            m_VolumeTableModel =
                new VolumeTableModel(m_Decoder, m_PersistentRegistrations,
                    m_StorageArrayInfo);

            m_VolumeTable.setModel(m_VolumeTableModel);
            m_VolumeTable.setSortOnColumn(0, true);

            CenteredTableCellRenderer centerRenderer =
                new CenteredTableCellRenderer(this);

            // size each column to fit its header
            TableCellRenderer headerRenderer = m_VolumeTable.getDefaultRenderer(Object.class);

            for (int i = 0; i < m_VolumeTableModel.getColumnCount(); i++) {
                TableColumn column =
                    m_VolumeTable.getColumnModel().getColumn(i);
                Component headerComp = headerRenderer.getTableCellRendererComponent
                    (m_VolumeTable,
                     column.getHeaderValue(), false, false, 0, 0);

                column.setPreferredWidth
                    (headerComp.getPreferredSize().width);

                column.sizeWidthToFit();

                // Columns 1, 3 and 5 are drawn centered; the other columns keep the default
                // renderer.
                if (i == 1 ||
                    i == 3 ||
                    i == 5) {
                    column.setCellRenderer(centerRenderer);
                }
            }
        } else {
            m_VolumeViewport.revalidate();
            m_VolumeTableModel.resetData(m_PersistentRegistrations, m_StorageArrayInfo);
        }

        // The model has the registrations now, so the dialog drops its own reference.
        m_PersistentRegistrations = null;

        if (m_VolumeTableModel.getRowCount() > 0) {
            // Clearing first makes the selection really change even when row 0 was already the
            // only selected row, so valueChanged fires and loads row 0's refreshed registrants;
            // the short empty selection in between briefly shows the hint text.
            m_VolumeTable.getSelectionModel().clearSelection();
            m_VolumeTable.getSelectionModel().setSelectionInterval(0, 0);
        } else {
            // With no rows there is no selection event, so the registration table is emptied
            // directly; on the first fetch this call also creates its model.
            populateRegistrationTableData(m_NoRegistrants);
        }
    }

    private void populateRegistrationTableData(Registrant[] registrants) {
        // Same create-once pattern as the volume table: the first call builds the model and sizes
        // the columns, and later calls only reset its data.
        if (m_RegistrationTableModel == null) {
            m_RegistrationTableModel =
                new RegistrationTableModel(m_Decoder, registrants, m_StorageArrayInfo);

            m_RegistrationTable.setModel(m_RegistrationTableModel);
            m_RegistrationTable.setSortOnColumn(0, true);

            // size each column to fit its header
            TableCellRenderer headerRenderer = m_RegistrationTable.getDefaultRenderer(Object.class);

            for (int i = 0; i < m_RegistrationTableModel.getColumnCount(); i++) {
                TableColumn column =
                    m_RegistrationTable.getColumnModel().getColumn(i);
                Component headerComp = headerRenderer.getTableCellRendererComponent
                    (m_RegistrationTable,
                     column.getHeaderValue(), false, false, 0, 0);

                column.setPreferredWidth
                    (headerComp.getPreferredSize().width);

                column.sizeWidthToFit();
            }
        } else {
            m_RegistrationViewport.revalidate();
            m_RegistrationTableModel.resetData(registrants, m_StorageArrayInfo);
        }
    }

    private void getPersistentRegistrations() {
        // Until a fetch has built the volume table model, done() has not shown this dialog, so the
        // busy window is owned by the parent; after that it is owned by this dialog.
        if (m_VolumeTableModel == null) {
            m_BusyWindow = new BusyWindow(m_Parent);
        } else {
            m_BusyWindow = new BusyWindow(this);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // The busy window stays open until done() or handleException() closes it.
        new PersistentReservationsDialogClosure6(this, this).start();
    }

    final void clearPersistentRegistrations() {
        // Each selected row is an Object[] whose element 6 holds the VolumeInterface; with three
        // rows selected, m_VolumeInterfaces gets three entries, one per row.
        Object[] rowData = m_VolumeTable.getSelectedObjects();

        // get the busy window
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // Collect the selected volumes
        m_VolumeInterfaces = new VolumeInterface[rowData.length];
        for (int i = 0; i < rowData.length; i++) {
            Object[] data = (Object[]) rowData[i];
            m_VolumeInterfaces[i] = (VolumeInterface) data[6];
        }
        new PersistentReservationsDialogClosure7(this, this).start();
    }

    private void confirmClear() {
        ConfirmationDialog confirmDialog =
            new ConfirmationDialog(this,
                                   Resource.getString("CLEAR_CONFIRMATION_TITLE"),
                                   Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"),
                                   UIManager.getIcon("OptionPane.warningIcon"));
        // Nothing is cleared here; the outcome of the confirmation is handled by a window listener
        // that is given this dialog.
        confirmDialog.addWindowListener(new PersistentReservationsDialogClosure8(this));
        confirmDialog.setVisible(true);
    }

    private void saveFile() {
        Cursor oldCursor = getCursor();
        // The wait cursor covers building the file chooser and is restored once setVisible
        // returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Construct a file chooser for the save location
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this),
            (File) ((PreferenceStoreProvider) m_Parent).getPreferenceStore().getApplicationPreference
            ("zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR"),
            28);

        // The chooser starts from the file last saved, read from the parent's preference store;
        // PMJWindowListener acts on the choice when the chooser closes.
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.addChoosableFileFilter(new ExtensionFileFilter
            (Resource.getString("FILE_FILTER_EXT"),
             Resource.getString("FILE_FILTER_DESC")));

        m_PMChooser.setVisible(true);

        // Always reset the cursor for the dialog when no longer busy
        setCursor(oldCursor);
    }

    private void setSplitPaneDivider() {
        // If the check box is checked, adjust the divider
        // accordingly, else set the registration panel
        // size to 0 and disable the Split Pane.
        if (m_CheckBox.isSelected()) {
            // 0.5 splits the height evenly; setDividerLocation(double) only takes effect once the
            // split pane has a size, which is why done() calls this method later through
            // invokeLater.
            m_SplitPane.setDividerLocation(0.5);
            m_SplitPane.setEnabled(true);
            // While the hint text is shown, focus from the volume table goes straight to Refresh,
            // because the registration table is not in the viewport then.
            if (m_ShowingTextArea) {
                m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
            } else {
                m_VolumeTable.setNextFocusableComponent(m_RegistrationTable);
            }
        } else {
            // 1.0 puts the divider at the bottom edge and collapses the registration panel;
            // disabling the pane stops the user from dragging it back.
            m_SplitPane.setDividerLocation(1.0);
            m_SplitPane.setEnabled(false);

            // Set next focusable component from Volume table
            m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
        }
    }

    /**
     * Performs tasks for the action that occurred and
     * implements ActionListener.
     * @param evt The ActionEvent object.
     */
    public void actionPerformed (ActionEvent evt) {
        Object eventSource = evt.getSource();

        if (eventSource == m_CloseButton) {
            // Close is routed through a WINDOW_CLOSING event, so it takes the same path as closing
            // the window from its title bar.
            dispatchEvent(new WindowEvent(this,
                                          WindowEvent.WINDOW_CLOSING));
        } else if (eventSource == m_CheckBox) {
            // If the check box is checked, adjust the divider
            // accordingly, else set the registration panel
            // size to 0 and disable the Split Pane.
            setSplitPaneDivider();
        } else if (eventSource == m_RefreshButton) {
            getPersistentRegistrations();
        } else if (eventSource == m_SelectAllButton) {
            // Selecting every row fires valueChanged; with more than one volume, the hint text
            // replaces the registration table.
            m_VolumeTable.selectAll();
        } else if (eventSource == m_SaveAsButton) {
            saveFile();
        } else if (eventSource == m_ClearButton) {

            // display a confirmation dialog before removing the object
            confirmClear();
        }
    }

    /**
     * Default renderer with centered horizontal alignment, applied to volume table columns 1, 3
     * and 5.
     */
    static class CenteredTableCellRenderer extends DefaultTableCellRenderer {

        public CenteredTableCellRenderer(PersistentReservationsDialog dialog) {
            super();
            setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    /**
     * Callback executed when the thread that get persistent registrations
     * is complete.
     */
    public void done() {
        // The busy window is closed through a WINDOW_CLOSING event, and the reference is dropped.
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        // Array info is reread from the facade on every completion, so both table models get the
        // current state.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // update the UI.
        populateVolumeTableData();

        // Select All, Clear and Save As are enabled only when there is at least one volume row;
        // this runs after populateVolumeTableData, so it overrides the Clear state set there by
        // valueChanged.
        if (m_VolumeTableModel.getRowCount() == 0) {
            m_SelectAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
            m_SaveAsButton.setEnabled(false);
        } else {
            m_SelectAllButton.setEnabled(true);
            m_ClearButton.setEnabled(true);
            m_SaveAsButton.setEnabled(true);
        }

        // The first completion shows the dialog through super.setVisible, which starts no new
        // fetch; the divider is set in a later event, once the split pane has been laid out and
        // has a height.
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
     * Callback executed when the thread that get or clear persistent registrations
     * is interrupted or encounters some error.
     */
    public void handleException(Exception e) {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        // determine which window is topmost
        Window topWindow = (isVisible() ? (Window) this : m_Parent);

        // The error dialog is parented to this dialog when it is showing, otherwise to the parent,
        // since this method never shows the dialog and a failed first fetch leaves it hidden;
        // management failures use the facade-aware dialog, and other exceptions are shown with
        // their toString text and the operation name.
        if (e instanceof ManagementOperationFailedException) {
            ExceptionHandler.showDialog
                (topWindow,
                 (ManagementOperationFailedException) e, m_StorageArrayFacade);
        } else {
            ExceptionHandler.showDialog
                (topWindow, e, e.toString(), Resource.getString(
                    "GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
                 m_StorageArrayFacade);
        }

        Trace.printf(45, "PersistentReservationsDialog exception occurred: %s\n",
                     e.toString());
    }

    /**
     * Listens to when rows in the volume table are selected and updates
     * other tables and UI accordingly.
     */
    public void valueChanged(ListSelectionEvent evt) {
        // Events sent while a selection is still being adjusted, such as during a drag, are
        // ignored; only the final selection is handled.
        if (evt.getValueIsAdjusting()) {
            return;
        }

        Object[] rowData = m_VolumeTable.getSelectedObjects();
        // Exactly one volume selected: the registration table goes back into the viewport if
        // needed and is filled from element 7 of the row, its Registrant array.
        if (rowData.length == 1) {
            if (m_ShowingTextArea) {
                m_RegistrationScrollPane.getViewport().remove(m_TextArea);
                m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
                m_ShowingTextArea = false;
            }
            Object[] volumeTableRow = (Object[]) rowData[0];
            populateRegistrationTableData((Registrant[]) volumeTableRow[7]);
            m_ClearButton.setEnabled(true);
        } else {
            // Zero or several volumes: the hint text replaces the table, and Clear is enabled only
            // if at least one volume is selected, so selecting three volumes keeps Clear on but
            // shows no registrants.
            if (!m_ShowingTextArea) {
                m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
                m_RegistrationScrollPane.getViewport().add(m_TextArea);
                m_ShowingTextArea = true;
            }

            if (rowData.length == 0) {
                m_ClearButton.setEnabled(false);
            } else {
                m_ClearButton.setEnabled(true);
            }
        }
    }

    static class PMJWindowListener extends WindowAdapter {
        private final PersistentReservationsDialog dialog;

        PMJWindowListener(PersistentReservationsDialog dialog) {
            this.dialog = dialog;
        
        }

        public void windowClosed(WindowEvent evt) {
            // Only a chooser response equal to 14 starts a save; any other response does nothing.
            if (((PMJFileChooser) evt.getWindow()).getResponse() == 14) {

                // Every row is collected, not just the selected ones, by asking the model for the
                // row object at each index from 0 up to the table's row count minus one.
                Vector allRows = new Vector(dialog.m_VolumeTable.getRowCount());

                for (int i = 0; i < dialog.m_VolumeTable.getRowCount(); i++) {
                    allRows.addElement(
                        (Object[]) dialog.m_VolumeTableModel.getObjectAtRow(i));
                }
                // The save gets the current array info and decoder; the chosen file is then
                // stored, so the next chooser starts from it.
                new SavePersistentReservationsThread(
                    dialog, dialog.m_PMChooser.getFile(), allRows,
                    dialog.m_StorageArrayInfo, dialog.m_Decoder).start();

                ((PreferenceStoreProvider) dialog.m_Parent).getPreferenceStore().putApplicationPreference(
                        "zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR",
                        dialog.m_PMChooser.getFile());
            }
        }
    }
}
