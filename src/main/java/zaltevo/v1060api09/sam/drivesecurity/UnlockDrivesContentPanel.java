/*
 * Shows the drives that are full-disk-encryption locked with a lock key other than the storage
 * array's own, and collects a security key file path and a passphrase for unlocking them. The
 * constructor builds the GUI and then fills the table from the StorageArrayFacade. Caret listeners
 * on both input fields re-run isDataValid on every edit and report the result through
 * setDataValid. updateModel copies both inputs into the shared model map, and refresh reads two
 * Boolean flags from that same map to decide how much to reset. The Select button opens a file
 * dialog whose valid choice is written into the file path field, which in turn triggers
 * validation.
 */
package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.AbstractObjectsTableModel;
import zaltevo.v1060api09.shared.SortEnabledJTable;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.ModelContentPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * UnLockDrivesContentPanel is the dialog for importing the passphrase, key file and drive
 * in organisation for unlocking the drives
 */
public class UnlockDrivesContentPanel extends ModelContentPanel implements ActionListener
{
    /**
     * MINCHARS_PASSPHRASEFIELD is the minimum characters to be entered in the Passphrase field
     */
    private static final int MINCHARS_PASSPHRASEFIELD = 8;

    /**
     * DIALOG_CONTENT_PANEL_MINIMUM_WIDTH is the preferred width of this content panel
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 480;

    /**
     * Preferred height of the panel, paired with the width constant above in setPreferredSize at
     * the end of buildContentPanel.
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 300;

    /**
     * TRAY_COL is column Index Value for Tray column
     */
    private static final int TRAY_COL = 0;

    /**
     * SLOT_COL is the column Index Value for the Slot column
     */
    private static final int SLOT_COL = 1;

    /**
     * SECURITY_KEY_ID_COL is the column Index Value For the Security Key Id column
     */
    private static final int SECURITY_KEY_ID_COL = 2;

    /**
     * MINIMUM_TABLE_ROW_COUNT is the number of rows used to compute the minimum height of the table
     */
    private static final int MINIMUM_TABLE_ROW_COUNT = 6;

    /**
     * Context help Id.
     */
    private static final String HELP_TOPIC = "fde_import_drives";

    /**
     * Column headings in the same order as TRAY_COL, SLOT_COL and SECURITY_KEY_ID_COL, so index 2
     * here is the security key heading; the strings are looked up once, when the class is loaded.
     */
    private static final String[] m_TableColumns =
    {
        Resource.getString("LOCKED_DRIVES_TABLE_COLUMN_TRAY"),
        Resource.getString("LOCKED_DRIVES_TABLE_COLUMN_SLOT"),
        Resource.getString("LOCKED_DRIVES_TABLE_COLUMN_SECURITY_KEY")
        };

    /**
     * m_SelectFileButton on Select button will display the fileselectiondialogpanel
     */
    private JButton m_SelectFileButton;

    /**
     * m_InformationPanel is the panel used as holding panel for the main content panel
     */
    private JPanel m_InformationPanel;

    /**
     * m_PassPhraseLabel is the label for passphrasepasswordfield
     */
    private JLabel m_PassPhraseLabel;

    /**
     * m_SecurityKeyFileLabel is the label for Security key textfield
     */
    private JLabel m_SecurityKeyFileLabel;

    /**
     * m_SecurityKeyFileTextField is used to enter the fileName to be imported
     */
    private JTextField m_SecurityKeyFileTextField;

    /**
     * m_PassPhrasePasswordField is used to enter the passPhraseField for secured editing of passphrase
     */
    private JPasswordField m_PassPhrasePasswordField;

    /**
     * m_UnlockDrivesFileSelectionDialog is the dialog used to select the file being imported
     */
    private UnlockDrivesFileSelectionDialogPanel m_UnlockDrivesFileSelectionDialog;

    /**
     * m_Facade is the Storage array for which is the model for the Java Abstraction Layer
     */
    private StorageArrayFacade m_Facade;

    /**
     * m_LockedDrivesTableModel is the Model for setting attributes to the UnlockDrivesTable
     */
    private TableModel m_LockedDrivesTableModel;

    /**
     * m_UnlockDrivesTable is the Table Containing the Drives to be imported for the organisation
     */
    private UnlockDrivesTable m_UnlockDrivesTable;

    /**
     * UnlockDrivesContentPanel class for the import security drives wizard
     *
     * @param m_Facade StorageArrayFacade
     * @param model Map
     * @param noPauseOption boolean
     */
    public UnlockDrivesContentPanel(StorageArrayFacade m_Facade, Map model, boolean noPauseOption)
    {
        // The model map passed here is the one later read by getModel in updateModel and refresh.
        super(model, noPauseOption);
        // The facade must be stored before buildContentPanel runs, because buildContentPanel ends
        // with loadUnlockDrivesCandidates, which dereferences m_Facade.
        this.m_Facade = m_Facade;
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside the UnlockDrivesContentPanel constructor");
        }
        buildContentPanel();
    }

    /**
     * Method to build the content panel with the input password, select file button, selecting
     * the drives to be imported
     */
    private void buildContentPanel()
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
        }
        m_InformationPanel = new JPanel();
        JPanel lockedDrivesPanel = new JPanel();
        m_SelectFileButton = new JButton();
        setLayout(new GridBagLayout());

        // The intro text is given this panel's own background colour so it sits flush with the
        // panel.
        TextAreaNoFocus information = new TextAreaNoFocus(this.getBackground(), Resource.getString("UNLOCK_DRIVES_DIALOG_INTRO_TEXT"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.insets = new Insets(0, 12, 0, 12);
        // Only this component gets a fixed gridy of 0; every later add to this panel uses
        // RELATIVE, so the components stack downward in the order they are added.
        add(information, constraints);

        // The model has to exist before the table is constructed, because the UnlockDrivesTable
        // constructor wraps it in a RowModel.
        m_LockedDrivesTableModel = new TableModel(m_TableColumns);
        /**
         * Load the locked drives list
         */
        lockedDrivesPanel.setLayout(new GridBagLayout());
        lockedDrivesPanel.setOpaque(false);

        JLabel detailsLabel = new JLabel(Resource.getString("LOCKED_DRIVES_LABEL"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar("LOCKED_DRIVES_LABEL_MNEMONIC"));

        GridBagConstraints lockedDrivesPanelConstraints = new GridBagConstraints();
        lockedDrivesPanelConstraints.gridx = 0;
        lockedDrivesPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        lockedDrivesPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        lockedDrivesPanelConstraints.anchor = GridBagConstraints.WEST;
        lockedDrivesPanelConstraints.weightx = 1.0;
        lockedDrivesPanelConstraints.insets = new Insets(6, 6, 0, 12);
        lockedDrivesPanel.add(detailsLabel, lockedDrivesPanelConstraints);

        m_UnlockDrivesTable = new UnlockDrivesTable(m_LockedDrivesTableModel);
        // This row height also drives the scroll pane's minimum height computed below.
        m_UnlockDrivesTable.setRowHeight(18);

        // The minimum height is the row height times MINIMUM_TABLE_ROW_COUNT, for example 18 * 6 =
        // 108 pixels, with a width of 0; it is recomputed on every call, so a later row height
        // change is picked up.
        JScrollPane driveInfoTablePanel = new JScrollPane(m_UnlockDrivesTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
        {
             Dimension size;

             /**
              * Override getMinimumSize
              */
             public Dimension getMinimumSize()
             {
                 size = new Dimension();
                 size.height = m_UnlockDrivesTable.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
                 return size;
             }
        };
        // The label's mnemonic points at the scroll pane, not at the table itself.
        detailsLabel.setLabelFor(driveInfoTablePanel);
        m_UnlockDrivesTable.setBackground(Color.white);
        m_UnlockDrivesTable.setModel(m_LockedDrivesTableModel);
        // A wide preferred width lets the key column take most of the space when
        // AUTO_RESIZE_ALL_COLUMNS shares out the table width.
        m_UnlockDrivesTable.getColumnModel().getColumn(SECURITY_KEY_ID_COL).setPreferredWidth(600);
        // This selection model reports every index as unselected, so rows never appear
        // highlighted.
        m_UnlockDrivesTable.setSelectionModel(new UnlockDrivesTableSelectionModel());
        m_UnlockDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The custom header renderer is installed only on the security key column; the tray and
        // slot headers keep the table's default renderer.
        m_UnlockDrivesTable.getColumnModel().getColumn(SECURITY_KEY_ID_COL).setHeaderRenderer(
            new DriveTableHeaderRenderer());
        driveInfoTablePanel.setViewportView(m_UnlockDrivesTable);

        GridBagConstraints driveInfoTablePanelConstraints = new GridBagConstraints();
        driveInfoTablePanelConstraints.gridx = 0;
        driveInfoTablePanelConstraints.gridy = GridBagConstraints.RELATIVE;
        driveInfoTablePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        driveInfoTablePanelConstraints.anchor = GridBagConstraints.WEST;
        driveInfoTablePanelConstraints.weightx = 1.0;
        driveInfoTablePanelConstraints.insets = new Insets(6, 6, 0, 12);
        lockedDrivesPanel.add(driveInfoTablePanel, driveInfoTablePanelConstraints);

        GridBagConstraints lockedDrivesConstraints = new GridBagConstraints();
        lockedDrivesConstraints.gridx = 0;
        lockedDrivesConstraints.gridy = GridBagConstraints.RELATIVE;
        lockedDrivesConstraints.fill = GridBagConstraints.HORIZONTAL;
        lockedDrivesConstraints.anchor = GridBagConstraints.EAST;
        lockedDrivesConstraints.weightx = 1.0;
        lockedDrivesConstraints.insets = new Insets(6, 6, 0, 12);
        add(lockedDrivesPanel, lockedDrivesConstraints);
        // The information panel holds the key file label, the file path field, the Select button,
        // the passphrase label and the passphrase field, in a grid of its own.
        m_InformationPanel.setLayout(new GridBagLayout());
        m_SecurityKeyFileLabel = new JLabel(Resource.getString("SECURITY_KEY_FILE_LABEL"));
        m_SecurityKeyFileLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_FILE_LABEL_MNEMONIC"));
        GridBagConstraints securityKeyFileLabelConstraints = new GridBagConstraints();
        securityKeyFileLabelConstraints.gridx = 0;
        securityKeyFileLabelConstraints.gridy = GridBagConstraints.RELATIVE;
        securityKeyFileLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        securityKeyFileLabelConstraints.anchor = GridBagConstraints.WEST;
        securityKeyFileLabelConstraints.weightx = 1.0;
        securityKeyFileLabelConstraints.insets = new Insets(12, 12, 0, 12);
        m_InformationPanel.add(m_SecurityKeyFileLabel, securityKeyFileLabelConstraints);
        m_SecurityKeyFileTextField = new JTextField();
        m_SecurityKeyFileLabel.setLabelFor(m_SecurityKeyFileTextField);
        GridBagConstraints securityKeyFileTextFieldConstraints = new GridBagConstraints();
        securityKeyFileTextFieldConstraints.gridx = 0;
        securityKeyFileTextFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        securityKeyFileTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        securityKeyFileTextFieldConstraints.anchor = GridBagConstraints.WEST;
        securityKeyFileTextFieldConstraints.weightx = 0.0;
        securityKeyFileTextFieldConstraints.insets = new Insets(0, 12, 0, 12);
        m_InformationPanel.add(m_SecurityKeyFileTextField, securityKeyFileTextFieldConstraints);
        //Re-validate the entered data whenever the file name text changes
        m_SecurityKeyFileTextField.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent event)
                {
                    setDataValid(isDataValid());
                }
            });
        m_SelectFileButton.setText(Resource.getString("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON"));
        m_SelectFileButton.setMnemonic(Resource.getChar("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON_MNEMONIC"));
        m_SelectFileButton.addActionListener(this);
        GridBagConstraints selectFileButtonConstraints = new GridBagConstraints();
        // RELATIVE gridx with a fixed gridy of 1 puts the button in the same row as the file path
        // field, which is the second RELATIVE entry in column 0, and REMAINDER makes it the last
        // cell in that row.
        selectFileButtonConstraints.gridx = GridBagConstraints.RELATIVE;
        selectFileButtonConstraints.gridy = 1;
        selectFileButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        selectFileButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        selectFileButtonConstraints.anchor = GridBagConstraints.EAST;
        selectFileButtonConstraints.weightx = 0.0;
        selectFileButtonConstraints.weighty = 0.0;
        selectFileButtonConstraints.insets = new Insets(0, 0, 6, 0);
        m_InformationPanel.add(m_SelectFileButton, selectFileButtonConstraints);
        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
        GridBagConstraints passPhraseLabelConstraints = new GridBagConstraints();
        passPhraseLabelConstraints.gridx = 0;
        passPhraseLabelConstraints.gridy = GridBagConstraints.RELATIVE;
        passPhraseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        passPhraseLabelConstraints.anchor = GridBagConstraints.WEST;
        passPhraseLabelConstraints.weightx = 1.0;
        passPhraseLabelConstraints.insets = new Insets(12, 12, 0, 12);
        m_InformationPanel.add(m_PassPhraseLabel, passPhraseLabelConstraints);
        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
        GridBagConstraints passPhrasePasswordFieldConstraints = new GridBagConstraints();
        passPhrasePasswordFieldConstraints.gridx = 0;
        passPhrasePasswordFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        passPhrasePasswordFieldConstraints.gridwidth = 1;
        passPhrasePasswordFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        passPhrasePasswordFieldConstraints.anchor = GridBagConstraints.EAST;
        passPhrasePasswordFieldConstraints.weightx = 1.0;
        passPhrasePasswordFieldConstraints.insets = new Insets(6, 12, 0, 12);
        m_InformationPanel.add(m_PassPhrasePasswordField, passPhrasePasswordFieldConstraints);
        //Add caret listener to the password field too
        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent event)
                {
                    setDataValid(isDataValid());
                }
            });

        GridBagConstraints informationPanelConstraints = new GridBagConstraints();
        informationPanelConstraints.gridx = 0;
        informationPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        informationPanelConstraints.fill = GridBagConstraints.BOTH;
        informationPanelConstraints.anchor = GridBagConstraints.EAST;
        informationPanelConstraints.weightx = 1.0;
        // Only the information panel has a vertical weight, so it absorbs any extra height of the
        // dialog.
        informationPanelConstraints.weighty = 1.0;
        informationPanelConstraints.insets = new Insets(6, 0, 0, 6);
        add(m_InformationPanel, informationPanelConstraints);

        // Set the preferred size of the wizard page
        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

        // Set the context-sensitive help topic ID for this dialog panel
        setHelpString(HELP_TOPIC);

        // Initially set the focus to the Secuirty Key textfield
        setFocusedComponent(m_SecurityKeyFileTextField);
        // Runs last, after m_LockedDrivesTableModel has been created earlier in this method.
        loadUnlockDrivesCandidates();
    }

    /**
     * method to load the lockedDrives from the StorageArrayFacade
     */
    private void loadUnlockDrivesCandidates()
    {
        // Every drive of the array is examined here; the filter below decides which ones become
        // rows.
        DriveInfo [] lockedDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
        for (int cnt = 0; cnt < lockedDrives.length; cnt++)
        {
            // A drive is listed only when its lock key reference token differs byte for byte from
            // the array's own lock key reference token and the drive is also FDE locked; drives
            // locked with the array's own key are skipped.
            if ((Arrays.equals(lockedDrives[cnt].getLockKeyID().getRefToken(),
                m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()) == false)
            && lockedDrives[cnt].getFdeLocked() == true)
            {
                m_LockedDrivesTableModel.addRow(new TableRow(lockedDrives[cnt]));
            }
        }
        // After loading, the rows are ordered with TableRow.compareTo; the table's RowModel has an
        // empty performSort, so this is the ordering this class itself applies.
        Object lockedDrivesInformation[] = m_LockedDrivesTableModel.getObjectList().toArray();
        Arrays.sort(lockedDrivesInformation);
        // Arrays.asList gives a fixed-size list backed by the sorted array, and it replaces the
        // model's list.
        m_LockedDrivesTableModel.setObjectList(Arrays.asList(lockedDrivesInformation));
    }

    /**
     * Method to handle the SelectFile Button action methods
     * @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        // Only the Select button is registered with this listener in the code shown, but the
        // source check keeps other sources from opening the dialog.
        if (event.getSource() == m_SelectFileButton)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                    "Inside actionPerformed method ---"
                +"Entered after the SelectFile button has been clicked for selecting a file");
            }
            // A new file selection dialog is created on every click, so no state is kept from an
            // earlier selection.
            m_UnlockDrivesFileSelectionDialog = new UnlockDrivesFileSelectionDialogPanel(false);
            // The listener runs when the dialog closes; a cancelled or invalid choice leaves the
            // file path field untouched.
            m_UnlockDrivesFileSelectionDialog.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        /**
                         * Read the selected SLK file only if it is a valid file
                         */
                        if ((null != m_UnlockDrivesFileSelectionDialog.getSelectedFile()) &&
                            m_UnlockDrivesFileSelectionDialog.isSelectedFileValid())
                        {
                            if (Trace.isTracing(104))
                            {
                                Trace.println(104,
                                    "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            }
                            // Setting the absolute path fires the field's caret listener, which
                            // re-validates the page.
                            m_SecurityKeyFileTextField.setText(m_UnlockDrivesFileSelectionDialog.
                                getSelectedFile().getAbsolutePath());
                        }
                    }
                });
            if (Trace.isTracing(104))
            {
                    Trace.println(104,
                        "SelectFile dialog is displayedfor selecting a valid security lock key file");
            }
            // The dialog is placed relative to the window that contains this panel.
            m_UnlockDrivesFileSelectionDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }
    }

    /**
     * Stored the values entered in the view to the model
     * @return boolean the given withCancel flag
     */
    public boolean updateModel(boolean withCancel)
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                "Inside updateModel method ---Updating the datamodel with the user entered values");
        }
        // The passphrase chars become a String stored under "PassPhraseField value", and the file
        // path is stored under "FileNameField value"; these key strings must match whatever reads
        // the model.
        getModel().put("PassPhraseField value",new String(String.valueOf(m_PassPhrasePasswordField.getPassword())));
        getModel().put("FileNameField value", new String(m_SecurityKeyFileTextField.getText()));
        // Nothing is validated here; the given flag is returned unchanged.
        return withCancel;
    }

    /**
     * method to refresh the various textfields in this panel
     */
    public void refresh()
    {
        // Both model values are cast to Boolean and unboxed, so both keys must hold Boolean values
        // before refresh is called; when the first is true, the second is not read.
        if ((Boolean)getModel().get("Is Unlock Drives Operation Complete") || (Boolean)getModel().get("Is Entered File InValid"))
        {
            /**
             * Load the various tables as the operation has been performed successfully or the user has entered invalid
             * file.
             */
            m_LockedDrivesTableModel.setObjectList(new ArrayList());
            loadUnlockDrivesCandidates();
            /**
             * Set the Passphrase text field to empty
             */
            m_PassPhrasePasswordField.setText("");
            /**
             * Once the operation is performed ,assign the FileNameField to empty
             */
            m_SecurityKeyFileTextField.setText("");
            // After a full reset, focus returns to the file path field, because both inputs have
            // to be entered again.
            m_SecurityKeyFileTextField.requestFocus();
        }
        else
        {
            /**
             * Clear the values in the passphrase field
             */
            m_PassPhrasePasswordField.setText("");
            // Otherwise the file path is kept and only the passphrase is cleared, so the user can
            // retype it straight away.
            m_PassPhrasePasswordField.requestFocus();
        }
    }

    /**
     * Method to check whether the user entered values are valid or not
     * @return boolean true if the user entered values are valid
     */
    public boolean isDataValid()
    {
        // All four conditions must hold for a true result; for example, a 7-character passphrase
        // gives false whatever the file and table state.
        boolean validDataEntered = false;
        if (m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD)
        {
            // An empty path gives new File(""), whose isFile is false, so an empty field is never
            // valid.
            File selectedFile = new File(m_SecurityKeyFileTextField.getText());
            if (selectedFile.isFile())
            {
                // The extension test is a case-sensitive suffix check on the raw text, and a table
                // with zero rows makes the page invalid even when both inputs are correct.
                if (m_SecurityKeyFileTextField.getText().endsWith(
                    Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION")) &&
                    m_LockedDrivesTableModel.getRowCount() > 0)
                {
                    validDataEntered = true;
                }
            }
        }
        return validDataEntered;
    }

    /**
     * Renders the security key column header; for a String-typed column it prefixes the text with
     * a space and applies the look-and-feel TableHeader colours and cell border, so the header
     * matches the other headers.
     */
    private class DriveTableHeaderRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Style the header like a table header for columns containing string data
            if (table.getColumnClass(column).getName().equals(String.class.getName()))
            {
                setText(" " + value);
                setForeground(UIManager.getColor("TableHeader.foreground"));
                setBackground(UIManager.getColor("TableHeader.background"));
                setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            }
            return this;
        }
    }

    /**
     * UnlockDrivesTable used to set model attributes to the UnlockDrivesTable
     */
    private class UnlockDrivesTable extends SortEnabledJTable
    {
        /**
         * mi_Model is the TableModel for specifying the model for the UnlockDrivesTable
         */
        private TableModel mi_Model;

        /**
         * UnlockDrivesTable is the constructor with Model to be passed
         * @param model TableModel
         */
        public UnlockDrivesTable(TableModel model)
        {
            // The model reference is stored before the row model is installed on the superclass.
            mi_Model = model;
            super.setTableRowModel(new RowModel(mi_Model,0,false));
        }

        /**
         * private class for the RowModel
         */
        private class RowModel extends SortEnabledJTable.SortRowModel
        {
            public RowModel(TableModel model,int alwaysSortByColumn,boolean sortBackground)
            {
                super(model,alwaysSortByColumn,sortBackground);
            }
            public void performSort()
            {
            }
        }
    }

    /**
     * private class for setting the selection model for the UnlockDrivesTable
     */
    private class UnlockDrivesTableSelectionModel extends DefaultListSelectionModel
    {
        /**
         * Returning false for every index means no row is ever drawn as selected, whatever
         * selection calls are made.
         */
        public boolean isSelectedIndex(int index)
        {
            return false;
        }
    }

    /**
     * private class for setting the attributes to each cell of the tablerow
     */
    private class TableRow implements Comparable
    {
        private DriveInfo mi_DriveInfo;
        public TableRow(DriveInfo driveinfo)
        {
            mi_DriveInfo = driveinfo;
        }
        public DriveInfo getDriveInfo()
        {
            return mi_DriveInfo;
        }
        public int getTray()
        {
            // Tray ID comes from the drive's location info.
            return mi_DriveInfo.getLocationInfo().getTrayInfo().getTrayId();
        }
        /**
         * Scans every lock key ID in the facade's bundle and returns the trimmed key ID whose
         * reference token bytes equal this drive's; with several matches, the last one wins, and
         * with no match the result is null.
         */
        public String getLockKeyID()
        {
            String lockKeyID = null;
            for (int cnt = 0; cnt < m_Facade.getBundle().getLockKeyIDs().length; cnt++)
            {
                if (Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[cnt].getLockKeyIDRef().getRefToken(),
                    mi_DriveInfo.getLockKeyID().getRefToken()))
                {
                    lockKeyID =  SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[cnt].getLockKeyID());
                }
            }
            return lockKeyID;
        }
        public int getSlot()
        {
            return mi_DriveInfo.getLocationInfo().getSlot();
        }
        /**
         * Orders rows by lock key ID ascending, then by tray descending, then by slot descending;
         * for example, with equal keys, tray 2 comes before tray 1, and tray 2 slot 5 comes before
         * tray 2 slot 3.
         */
        public int compareTo(Object other)
        {
            int value;
            DriveInfo tempDriveInfo = null;
            TableRow tempTableRow = (TableRow)other;
            String lockKeyID = tempTableRow.getLockKeyID();
            // This comparison calls a method on this row's key ID, so this row's drive must have a
            // matching key in the bundle.
            if (getLockKeyID().compareTo(lockKeyID) > 0)
            {
                value = 1;
            }
            else if ( getLockKeyID().compareTo(lockKeyID) < 0)
            {
                value = -1;
            }
            else if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() > tempTableRow.getDriveInfo().
                getLocationInfo().getTrayInfo().getTrayId())
            {
                value = -1;
            }
            else if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId() < tempTableRow.getDriveInfo().
                getLocationInfo().getTrayInfo().getTrayId())
            {
                value = 1;
            }
            else if (getDriveInfo().getLocationInfo().getSlot() > tempTableRow.getDriveInfo().
                getLocationInfo().getSlot())
            {
                value = -1;
            }
            else if (getDriveInfo().getLocationInfo().getSlot() < tempTableRow.getDriveInfo().
                getLocationInfo().getSlot())
            {
                value = 1;
            }
            else
            {
                // Rows with the same key, tray and slot compare as equal.
                value = 0;
            }
            return value;
        }
    }

    /**
     *  private class for constructing the TableModel for the UnlockDrivesTable
     */
    private class TableModel extends AbstractObjectsTableModel
    {
        private String[] mi_ColumnNames;

        public TableModel(String[] columnNames)
        {
            mi_ColumnNames = columnNames;
        }
        /**
         * Maps a column index to the matching TableRow getter; tray and slot ints are autoboxed to
         * Integer to match getColumnClass, and an unknown index yields an empty string.
         */
        protected Object getColumnAt(Object obj, int column)
        {
            TableRow row = (TableRow) obj;
            switch (column)
            {
                case TRAY_COL:
                {
                    return row.getTray();
                }
                case SLOT_COL:
                {
                    return row.getSlot();
                }
                case SECURITY_KEY_ID_COL:
                {
                    return row.getLockKeyID();
                }
            }
            return "";
        }

        public int getColumnCount()
        {
            // The column count follows the names array given to the constructor, which is three
            // for m_TableColumns.
            return mi_ColumnNames.length;
        }

        public String getColumnName(int column)
        {
            return mi_ColumnNames[column];
        }

        /**
         * Tray and slot are Integer and everything else is String; DriveTableHeaderRenderer relies
         * on the String result for the key column.
         */
        public Class getColumnClass(int column)
        {
            Class dataType = null;
            switch (column)
            {
                case TRAY_COL:
                {
                    dataType = Integer.class;
                    break;
                }
                case SLOT_COL:
                {
                    dataType = Integer.class;
                    break;
                }

                case SECURITY_KEY_ID_COL:
                {
                    dataType = String.class;
                    break;
                }
                default:
                {
                    dataType = String.class;
                    break;
                }
            }

            return dataType;
        }
    }
}
