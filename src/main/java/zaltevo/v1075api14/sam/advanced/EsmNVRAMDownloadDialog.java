package zaltevo.v1075api14.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.SamResource;
import zaltevo.v1075api14.sam.jal.EsmInfo;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayEvent;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayListener;
import zaltevo.v1075api14.sam.jal.TrayInfo;
import zaltevo.v1075api14.sam.util.ConfirmationDialog;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.WorkaroundJFileChooser;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1075api14.shared.wizard.DialogPanelListener;
import zaltevo.v1075api14.shared.wizard.MessagePanel;
import zaltevo.v1075api14.symbol.TrayRef;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

public class EsmNVRAMDownloadDialog extends ESMDownloadDialog
        implements ListSelectionListener, StorageArrayListener, ActionListener {

    private static final String[] COLUMN_HEADINGS = new String[] {
            Resource.getString("COL_HEADINGS_TRAY_ID"),
            Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
            Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
            Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
            Resource.getString("COL_ESM_A_NVRAM"),
            Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
            Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
            Resource.getString("COL_ESM_B_NVRAM"),
            Resource.getString("COL_HEADINGS_STATUS")
    };

    // Columns in the table
    private static final int COL_LOCATION = 0;
    private static final int COL_MANUFACTURER = 1;
    private static final int COL_PRODUCT_ID_A = 2;
    private static final int COL_VERSIONA = 3;
    private static final int COL_NVRAMA = 4;
    private static final int COL_PRODUCT_ID_B = 5;
    private static final int COL_VERSIONB = 6;
    private static final int COL_NVRAMB = 7;
    private static final int COL_STATUS = 8;

    private MessagePanel m_NVRAMSupportedBox;

    private boolean m_IsDownloading;
    private int m_MismatchedRow;
    private boolean m_Mutex;

    /**
     * Class constructor.
     *
     * @param aParent      The <code>Window</code> that instantiates
     *                     this object.
     * @param aFacade      The storage array facade.
     * @param aHelpBroker  The help broker for activating the help system.
     */
    public EsmNVRAMDownloadDialog(Window aParent, StorageArrayFacade aFacade, HelpBroker aHelpBroker) {
        super(aParent);

        m_Parent = aParent;
        m_Facade = aFacade;
        m_HelpBroker = aHelpBroker;

        // Get the storage array information.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        m_IsDownloading = false;
        // Populates the table model with rows.
        Vector tableData = populateTable();
        m_ESMTableModel = new ESMTableModel(tableData.toArray(), COLUMN_HEADINGS);

        // initialize Strings To Dialog Specifications...
        m_IntroText = Resource.getString("ESM_NVRAM_DIALOG_INTRO_TEXT");
        m_FileSelectionTextfieldLabel = Resource.getString("NVRAM_FILE_SELECTION_TEXTFIELD_LABEL");
        m_FileSelectionBorderLabel = Resource.getString("NVRAM_FILE_SELECTION_BORDER_LABEL");

        // The buildDialog method builds and lays out the dialog.
        buildDialog(aHelpBroker, Resource.getString("CONFIG_SETTINGS_HELP_STRING"));
        // Set up the UI components. This must happen after buildDialog is called.
        m_BrowseButton.setEnabled(true);
        m_Table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_Table.getSelectionModel().addListSelectionListener(this);
        m_Table.setSortOnColumn(0, true);

        m_FileFilterType = Resource.getString("COMPATIBLE_NVRAM_FILES");
        m_FileFilterWarningTitle = Resource.getString("NVRAM_FILE_FILTER_WARNING_TITLE");
        m_FileFilterWarningMessage = Resource.getString("NVRAM_FILE_FILTER_WARNING_MESSAGE");
        m_EsmDownloadMessage = Resource.getString("CONFIRM_NVRAM_ESM_DOWNLOAD_MESSAGE");
        m_MessageLabel.setText(Resource.getString("NVRAM_INITIAL_MESSAGE"));
        setTitle(Resource.getString("DOWNLOAD_ENVIRONMENTAL_CONFIGURATION_SETTINGS_TITLE"));
        m_SelectedEsmsSameMaxDataRate = true;
        m_AllEsmsSameMfg = true;

        // Set up as a listener on the storage array facade
        m_Facade.addStorageArrayListener(this);
        m_FileTextArea.removeKeyListener(m_TextFieldListener);
        Trace.println(45,Level.WARNING,"checking for firmware mismatch from constructor.");
        checkAndDisableFirmwareMismatch();
        setSize (850,450);

        m_Mutex = false;
    }

    /**
     * notify is called whenever the storage array facade causes the status
     * of the storage array to be reported. For changes to the ESM information,
     * the table will be updated to reflect the change in the ESM information.
     *
     * @param e the event which is being recieved.
     */
    public void notify(StorageArrayEvent e) {
        switch (e.getEventType()) {
            case 0: // Refresh all data in the table.
                Trace.println(45,Level.WARNING,"Storage array refresh event received in ESM download.");
                m_SArrayInfo = m_Facade.getStorageArrayInfo();

                for (int i = 0; i < m_ESMTableModel.getRowCount(); i++) {
                    Vector currentRow = (Vector)m_ESMTableModel.getObjectAtRow(i);

                    // Need to get the tray that the row came from.
                    TableTrayInfo tableTrayInfo = (TableTrayInfo)currentRow.elementAt(COL_LOCATION);
                    TrayInfo currentTray = tableTrayInfo.getTrayInfo();
                    TrayRef currentTrayRef = currentTray.getTrayRef();

                    // General sanity check: Is the tray still in the array information?
                    TrayInfo trayInfo = m_SArrayInfo.getTrayInfoFor(currentTrayRef);
                    if (trayInfo == null) {
                        continue;
                    }

                    // Get the up-to-date ESM information.
                    EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(currentTray);
                    // Compare each ESM in the EsmInfo array with the values shown in the table.
                    for (int j = 0; j < esmInfos.length; j++) {
                        // EsmInfo objects now contain firmware version numbering
                        String softwareVersion = esmInfos[j].getSoftwareVersion();
                        String productID = esmInfos[j].getProductID();
                        String factoryVersion;
                        if (esmInfos[j].getFactoryDefaultsData().getIsSupported()) {
                            factoryVersion = esmInfos[j].getFactoryDefaultsVersionString();
                            if (SamUtilities.isESMFirmwareCorrupt(factoryVersion)) {
                                factoryVersion = Resource.getString("ESM_DATA_NOT_AVAILABLE");
                            }
                        } else {
                            factoryVersion = Resource.getString("ESM_DATA_NOT_APPLICABLE");
                        }

                        if (j == 0) {
                            String firmwareA = (String) m_ESMTableModel.getColumnAt(currentRow,COL_VERSIONA);
                            String nvramA = (String) m_ESMTableModel.getColumnAt(currentRow,COL_NVRAMA);
                            String prodIDa = (String) m_ESMTableModel.getColumnAt(currentRow, COL_PRODUCT_ID_A);

                            // Update Firmware A.
                            if (!(firmwareA.equals(softwareVersion))) {
                                Trace.println(45,Level.WARNING,"Updating firmware " +
                                        "revision for ESM A in tray at row %d.",new Object[]
                                        {new Integer(i)});
                                SwingUtilities.invokeLater(new TableUpdater(softwareVersion,
                                        m_ESMTableModel.getObjectAtRow(i), COL_VERSIONA));
                            }

                            // Update NVRAM A.
                            if (!(nvramA.equals(factoryVersion))) {
                                Trace.println(45,Level.WARNING,"Updating NVRAM revision" +
                                        " for ESM A in tray at row " + new Integer(i));
                                SwingUtilities.invokeLater(new TableUpdater(factoryVersion,
                                        m_ESMTableModel.getObjectAtRow(i), COL_NVRAMA));
                            }

                            // Update ProductID A.
                            if (!(prodIDa.equals(productID))) {
                                Trace.printf(45,"Updating ProductID revision for ESM " +
                                        "A in tray at row %d.",new Integer(i));
                                SwingUtilities.invokeLater(new TableUpdater(productID,
                                        m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_A));
                            }
                        } else if (j == 1) {
                            String firmwareB = (String) m_ESMTableModel.getColumnAt(currentRow,COL_VERSIONB);
                            String nvramB = (String) m_ESMTableModel.getColumnAt(currentRow,COL_NVRAMB);
                            String prodIDb = (String) m_ESMTableModel.getColumnAt(currentRow, COL_PRODUCT_ID_B);

                            // Update Firmware B.
                            if (!(firmwareB.equals(softwareVersion))) {
                                Trace.println(45,Level.WARNING,"Updating firmware" +
                                        " revision for ESM B in tray at row " + new Integer(i));
                                SwingUtilities.invokeLater(new TableUpdater(softwareVersion,
                                        m_ESMTableModel.getObjectAtRow(i), COL_VERSIONB));
                            }

                            // Update NVRAM B.
                            if (!(nvramB.equals(factoryVersion))) {
                                Trace.println(45,Level.WARNING,
                                        "Updating NVRAM revision" + " for ESM B in tray at row " +
                                                new Integer(i));
                                SwingUtilities.invokeLater(new TableUpdater(factoryVersion,
                                        m_ESMTableModel.getObjectAtRow(i), COL_NVRAMB));
                            }

                            // Update ProductID B.
                            if (!(prodIDb.equals(productID))) {
                                Trace.printf(45,"Updating ProductID revision for " +
                                        "ESM B in tray at row %d.",new Integer(i));
                                SwingUtilities.invokeLater(new TableUpdater(productID,
                                        m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_B));
                            }
                        }
                    }
                }
                Trace.println(45,"Check for firmware mismatch inside of notify()");
                checkAndDisableFirmwareMismatch();
                break;
            default: // Other events we don't care about
        }
    }

    /**
     *  Handles the button actions
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == m_BrowseButton) {
            if (m_BrowserOpen) {
                return;
            }

            CompatibleESMFilter filter = new CompatibleESMFilter(m_ESMVersion) {
                public boolean accept(File f) {
                    EsmFileProperties esmProperties = EsmFileProperties.getProperties(f);
                    Object[] selectedItems = null;
                    EsmInfo selectedEsm = null;

                    if (f.isDirectory()) {
                        return true;
                    }

                    String extension = null;
                    String filename = f.getName();
                    extension = ESMFilterUtil.getExtension(f);
                    if ((filename != null) && (extension != null)) {
                        if (extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))) {
                            if (esmProperties.isValid()) {
                                if (esmProperties.isFactoryDefaults()) {
                                    selectedItems = m_Table.getSelectedObjects();
                                    if (esmProperties.isESMCompatible(getSelectedEsmInfo(selectedItems))) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }

                // The description of this filter
                public String getDescription() {
                    return Resource.getString("COMPATIBLE_NVRAM_FILES");
                }
            };

            if (areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true)) {
                m_FileChooserJDialog = new NVRAMFileChooserJDialog
                        (this, m_Parent, filter);
                m_FileChooserJDialog.setLocationRelativeTo(this);
                m_FileChooserJDialog.setVisible(true);
                m_BrowserOpen = true;
            } else {
                String panelMessage;

                if (m_Table.getSelectedRowCount() > 1) {
                    panelMessage =  Resource.getString("ESM_NVRAM_SUPPORTED_PLURAL");
                } else {
                    panelMessage =  Resource.getString("ESM_NVRAM_SUPPORTED");
                }

                m_NVRAMSupportedBox = new MessagePanel(Resource.getString("ESM_NVRAM_SUPPORTED_TITLE"),
                        panelMessage, JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);
                m_NVRAMSupportedBox.setVisible(true);
                m_NVRAMSupportedBox.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent e) {
                        if (m_NVRAMSupportedBox != null) {  // Box hasn't been nulled out by close button
                            if (((MessagePanel) e.getSource()).getResponse() == MessagePanel.YES_LABEL) {
                                m_FileChooserJDialog = new NVRAMFileChooserJDialog(EsmNVRAMDownloadDialog.this,
                                        m_Parent, null);
                                m_FileChooserJDialog.setLocationRelativeTo(EsmNVRAMDownloadDialog.this);
                                m_FileChooserJDialog.setVisible(true);
                                m_NVRAMSupportedBox = null;
                                m_BrowserOpen = true;
                            }
                        }
                    }
                });
            }
        } else if (source == m_StartButton) {

            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
                 startDownload();
            } else {
                // Start button is a "stop" button.
                m_DownloadCanceled = true;

                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

                Object[] rows = m_Table.getSelectedObjects();

                for (int i = 0; i < rows.length; i++) {
                    if (((Vector)rows[i]).get(COL_STATUS).equals(Resource.getString("STATUS_DOWNLOADING"))) {
                        for (int j = i + 1; j < rows.length; j++) {
                            // Change the status of the remaining rows.
                            SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), rows[j], COL_STATUS));
                        }
                    }
                }
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Called when the table selection model changes. This
     * method is called by the table.
     * <p>
     * Implements the javax.swing.event.ListSelectionListener interface method.
     */
    public void valueChanged(ListSelectionEvent e) {
        Object[] validArray;
        Vector validVector = new Vector();

        // Is the source of the event the table selection model?
        if ((e.getSource() != m_Table.getSelectionModel()) || (e.getValueIsAdjusting())) {  // When mouse press
            return;
        }

        Trace.println(45,"Check for firmware mismatch inside of " +
                "valueChanged()");
        checkAndDisableFirmwareMismatch();

        // get an array of the currently selected rows
        Object[] selectedRows = m_Table.getSelectedObjects();

        // Cycle through all of the TrayInfo objects associated with the selected rows in the table.
        // NOTE: This cycle is used to find the esmVersionMismatch flag.
        for (int i = 0; i < selectedRows.length; i++) {
            Vector currentRow = (Vector)selectedRows[i];
            TableTrayInfo tableTrayInfo = (TableTrayInfo)currentRow.get(0);
            TrayInfo currentTray = tableTrayInfo.getTrayInfo();

            if (!currentTray.getEsmVersionMismatch()) {  // Trays with a firmware mismatch are not valid
                validVector.add(currentRow);
            }
        }

        // Convert Vector of valid trays into Object[].
        validArray = new Object[validVector.size()];
        for (int i = 0; i < validArray.length; i++) {
            validArray[i] = (Vector)validVector.get(i);
        }

        if (validArray.length == 0) {  // No valid tray selected
            m_Table.clearSelection();
        }

        if (!m_Mutex) {
            m_Mutex = true;

            // Make sure we can't select the non-selectable trays
            m_Table.clearSelection();
            m_Table.setSelectedObjects(validArray);

            // An unselected row means the selection is no longer all the rows in the table.
            if (m_Table.getSelectedRowCount() != m_Table.getRowCount()) {  // Turn off select all check box
                m_SelectAllCheckBox.setSelected(false);
            }
            m_Mutex = false;
        }

        // Now, we need to check the firmware type of the esms. This checks vector, the one full of valid trays.
        // We only want to do this from a user-select type of event, not a download event.
        if (m_IsDownloading) {
            return;
        }
        else if (areAllEsmsSameFirmwareType(validVector) &&
                (m_FileTextArea.getText().length() != 0)) {
            m_StartButton.setEnabled(true);
            m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
        }
        else if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
            m_StartButton.setEnabled(false);
            m_MessageLabel.setText(Resource.getString("NVRAM_INITIAL_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
        }

        // Determine the version to use with the file filter (corresponds to the current selection).
        m_ESMVersion = getSelectedESMsVersion(validArray);

        if (validArray.length <= 0) {
            m_BrowseButton.setEnabled(false);
        }
        else if (areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true) ||
                areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), false)) {
            m_BrowseButton.setEnabled(true);
        } else {
            m_BrowseButton.setEnabled(false);
        }

        if (validVector.size() > 0) {
            if (areAllEsmsSameFirmwareType(validVector)) {
                m_BrowseButton.setEnabled(true);
                if (m_FileTextArea.getText().length() != 0)
                    m_StartButton.setEnabled(true);
            } else {
                m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_WITH_SAME_FW_VERSION"));
                m_BrowseButton.setEnabled(false);
                m_StartButton.setEnabled(false);
            }
        }
    }

    /**
     * Compares the ESM A firmware revision listed in the first row
     * with the firmware revision of every ESM in the given rows.
     * If any of the firmware revisions do not match the first one,
     * then the ESMs in each of these trays are not all the same type.
     *
     * @param validVector the selected items
     * @return true if all ESMs are the same firmware type, false otherwise.
     */
    private boolean areAllEsmsSameFirmwareType(Vector validVector) {
        if (validVector.size() == 0) {
            return true;
        }
        String compareString = (String)((Vector)validVector.get(0)).get(COL_VERSIONA);

        for (int i = 0; i < validVector.size(); i++) {
            Vector currentRow = (Vector)validVector.get(i);
            TableTrayInfo tableTrayInfo = (TableTrayInfo)currentRow.get(0);
            TrayInfo currentTray = tableTrayInfo.getTrayInfo();

            EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(currentTray);
            for (int j = 0; j < esmInfos.length; j++) {
                if (!esmInfos[j].getSoftwareVersion().equalsIgnoreCase(compareString)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Get the first non-removed EsmInfo object from the objects provided.
     *
     * @param objects array of table entries corresponding to the ESMs
     * @return the EsmInfo object for the first non-missing ESM in the objects
     */
    private EsmInfo getSelectedEsmInfo(Object[] objects) {
        if (objects.length < 1) {
            return null;
        }

        TableTrayInfo tableTrayInfo = (TableTrayInfo) m_ESMTableModel.getColumnAt(objects[0], COL_LOCATION);
        EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(tableTrayInfo.getTrayInfo());

        for (int i = 0; i < esmInfos.length; i++) {
            // Status value 3 marks a removed ESM.
            if (esmInfos[i] != null && esmInfos[i].getStatus().getValue() != 3) {
                return esmInfos[i];
            }
        }

        return null;
    }

    private void performESMDownload() throws ManagementOperationFailedException, IOException {

        Object[] val = new Object[1];

        Object[] rows = m_Table.getSelectedObjects();

        for (int i = 0; i < rows.length; i++) {
            // Set the initial status of all rows to "pending"
            SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_PENDING"), rows[i], COL_STATUS));
        }

        for (int i = 0; i < rows.length; i++) {
            m_IsDownloading = true;
            m_BrowseButton.setEnabled(false);

            if (!m_DownloadCanceled) {  // Download hasn't been canceled prior to this event.
                FileInputStream inStream = new FileInputStream(m_FirmwareFile);
                int fileSize = (int)m_FirmwareFile.length();

                // Set the status to "downloading".
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_DOWNLOADING"), rows[i], COL_STATUS));

                // Get the column retrieving the TrayInfo object.
                TableTrayInfo tableTrayInfo = (TableTrayInfo)m_ESMTableModel.getColumnAt(rows[i], COL_LOCATION);

                val[0] = tableTrayInfo;

                SwingUtilities.invokeLater(new LabelUpdater(MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), val)));

                Trace.printf(45,"Beginning download to %s.",val[0]);

                m_IsDownloading = true;

                try {

                    if (SamUtilities.isWembleySASTrayPresent(m_Facade.getStorageArrayInfo().getTrayInfos())) {
                        m_Facade.loadFactoryDefaults(tableTrayInfo.getTrayInfo(), inStream, fileSize);
                    } else {
                        m_Facade.downloadESMFirmware(tableTrayInfo.getTrayInfo(), inStream, fileSize);
                    }

                } catch (ManagementOperationFailedException e) {
                    // Set the status of this row to "failed".
                    SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"), rows[i], COL_STATUS));
                    for (int j = i + 1; j < rows.length; j++) {
                        // Change the status of the remaining rows.
                        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), rows[j], COL_STATUS));
                    }
                    // Re-throw the exception so that it can be handled by the caller.
                    m_IsDownloading = false;
                    throw e;
                } catch (IOException a) {
                    // Set the status of this row to "failed".
                    SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"), rows[i], COL_STATUS));
                    for (int k = i + 1; k < rows.length; k++) {
                        // Change the status of the remaining rows.
                        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), rows[k], COL_STATUS));
                    }
                    // Re-throw the exception so that it can be handled by the caller.
                    m_IsDownloading = false;
                    throw a;
                }

                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_COMPLETE"), rows[i], COL_STATUS));  // SUCCESS
            } else {
                // Canceling the download; make sure the status reflects this fact.
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), rows[i], COL_STATUS));  // Canceled
            }
        }
        m_IsDownloading = false;
        m_BrowseButton.setEnabled(true);
        SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE")));
    }

    /** responsible for kicking off download */
    private void startDownload() {
        /*
         * Here we should catch if the file is zero length.
         */
        m_FirmwareFile = new File(m_FileTextArea.getText());

        if (m_FirmwareFile.exists() && m_FirmwareFile.isFile() &&
                (m_FirmwareFile.length() != 0)) {
            EsmFileProperties esmProperties = EsmFileProperties.getProperties(m_FirmwareFile);
            if (esmProperties.isValid()) {
                if (esmProperties.isFactoryDefaults()) {
                    if (esmProperties.isESMCompatible(getSelectedEsmInfo(m_Table.getSelectedObjects()))) {
                        m_ESMDownloadTask = new BackgroundTask(new DownloadComplete()) {
                            public void performOp() throws Exception {
                                performESMDownload();
                            }
                        };

                        m_ESMDownloadTask.start();
                        m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));

                        m_DownloadCanceled = false;

                        // Disable Close button.
                        m_CloseButton.setEnabled(false);

                        // Disable the Select Button
                        m_SelectAllCheckBox.setEnabled(false);

                        return;
                    }
                }
            }
            // Either the file or the esm combo wasn't valid.  Tell the user it is bad!

            /*
             * Otherwise, We need to present to the user the fact that they are using a potential
             * future unsupported File.  Once they confirm that they still want to
             * download the esm, then make this next visualization appear for them and
             * start the download.
             */
            m_StartDownloadConfirmDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                    m_EsmDownloadMessage,
                    UIManager.getIcon("OptionPane.warningIcon"));

            // Listen for the OK button to be clicked.
            m_StartDownloadConfirmDialog.addWindowListener(new ConfirmDialogListener());
            m_StartDownloadConfirmDialog.setVisible(true);

        } else {
            // Let the user know there was a problem with the file that was chosen.
            MessagePanel errorDialog = new MessagePanel(
                    Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                    Resource.getString("FILE_SELECTION_ERROR"),
                    JOptionPane.WARNING_MESSAGE,
                    DialogPanel.ButtonOption.OK);
            errorDialog.setVisible(true);
        }
    }

    // Grays out rows of trays whose ESMs have a firmware mismatch and marks their status.
    private void checkAndDisableFirmwareMismatch() {
        int i = 0;
        int rowCount = m_Table.getRowCount();

        while (i < rowCount) {
            TableTrayInfo tableTrayInfo = (TableTrayInfo)((Vector)m_ESMTableModel.getObjectAtRow(i)).get(COL_LOCATION);
            TrayInfo currentTray = tableTrayInfo.getTrayInfo();
            if (currentTray.getEsmVersionMismatch()) {
                if (Trace.isTracing(45)) {
                    Trace.println(45,"Firmware mismatch Gray out row "+i+", 0 based");
                }
                m_MismatchedRow = i;
                int j = 0;
                while (j < COLUMN_HEADINGS.length) {
                    if (j == COL_STATUS ) {
                        ((Vector)m_ESMTableModel.getObjectAtRow(i)).set(COL_STATUS, Resource.getString("ESM_FW_MISMATCH"));
                    }
                    m_Table.getColumnModel().getColumn(j).setCellRenderer(new DefaultTableCellRenderer(){
                        public Component getTableCellRendererComponent(JTable jTable, Object o, boolean b, boolean b1, int i, int i1) {
                            Component comp = super.getTableCellRendererComponent(jTable, o, b, false, i, i1);

                            if (i == m_MismatchedRow) {
                                comp.setEnabled(false);
                            } else {
                                comp.setEnabled(true);
                            }
                            return comp;
                        }
                    });
                    j++;
                }
            }
            i++;
        }
    }

    /**
     * Checks whether the factory defaults (NVRAM) support of every ESM in the
     * given rows equals the requested value.
     *
     * @param rows      the table rows to check
     * @param supported the support state every ESM must have
     * @return true if all ESMs have the requested support state, false otherwise.
     */
    private boolean areAllEsmsSupportingOrAreAllEsmsNotSupporting(Object[] rows, boolean supported) {
        for (int i = 0; i < rows.length; i++) {
            TableTrayInfo tableTrayInfo = (TableTrayInfo)((Vector)rows[i]).get(COL_LOCATION);
            EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray(tableTrayInfo.getTrayInfo());

            for (int j = 0; j < esmInfos.length; j++) {
                if (esmInfos[j].getFactoryDefaultsData().getIsSupported() != supported) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds one table row per tray whose ESMs can be shown.
     *
     * @return a Vector of row Vectors
     */
    private Vector populateTable() {
        TrayInfo[] trayInfos = m_SArrayInfo.getTrayInfos();
        Vector tableRows = new Vector();

        for (int i = 0; i < trayInfos.length; i++) {
            TrayInfo currentTray = trayInfos[i];
            EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(currentTray);

            // Status values: 2 marks a failed ESM, 3 a removed ESM.
            int[] esmStatus = new int[esmInfos.length];
            for (int j = 0; j < esmInfos.length; j++) {
                esmStatus[j] = esmInfos[j].getStatus().getValue();
            }

            if (esmInfos.length == 0) {
                continue;
            }

            if (currentTray.getNonRedundantAccess() && esmStatus[0] != 3
                    && (esmStatus.length <= 1 || esmStatus[1] != 3)) {
                Trace.println(45,"Tray loss of redundancy, all ESMs available.");
            } else if (esmStatus[0] != 2 && (esmStatus.length <= 1 || esmStatus[1] != 2)) {
                // The manufacturer is taken from the first ESM that is present.
                EsmInfo manufacturerEsm;
                if (esmStatus[0] == 3) {
                    Trace.println(45,"ESM[0] is removed.");
                    if (esmInfos.length < 2) {
                        continue;
                    }
                    if (esmStatus[1] == 3) {
                        Trace.println(45,"ESM[1] is removed.");
                        continue;
                    }
                    manufacturerEsm = esmInfos[1];
                } else {
                    manufacturerEsm = esmInfos[0];
                }

                Vector row = new Vector();
                row.addElement(new TableTrayInfo(currentTray));
                row.addElement(manufacturerEsm.getManufacturer());

                // ESM A
                row.addElement(esmInfos[0].getProductID());
                row.addElement(esmInfos[0].getSoftwareVersion());
                if (esmInfos[0].getFactoryDefaultsData().getIsSupported()) {
                    if (SamUtilities.isESMFirmwareCorrupt(esmInfos[0].getFactoryDefaultsVersionString())) {
                        row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                    } else {
                        row.addElement(esmInfos[0].getFactoryDefaultsVersionString());
                    }
                } else {
                    row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                }

                // ESM B
                if (esmInfos.length >= 2) {
                    row.addElement(esmInfos[1].getProductID());
                    row.addElement(esmInfos[1].getSoftwareVersion());
                    if (esmInfos[1].getFactoryDefaultsData().getIsSupported()) {
                        if (SamUtilities.isESMFirmwareCorrupt(esmInfos[1].getFactoryDefaultsVersionString())) {
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        } else {
                            row.addElement(esmInfos[1].getFactoryDefaultsVersionString());
                        }
                    } else {
                        row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                    }
                } else {
                    row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                    row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                    row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                }

                // Status
                if (currentTray.getEsmVersionMismatch()) {
                    row.addElement(Resource.getString("ESM_FW_MISMATCH"));
                } else {
                    row.addElement("");
                }
                tableRows.addElement(row);
            } else {
                Trace.println(45,"One of the ESMs fails");
            }
        }
        return tableRows;
    }

    // OK Button - User wants to start the download.
    private class ConfirmDialogListener extends WindowAdapter {
        public void windowClosed(WindowEvent e) {
            requestFocus();

            if (((ConfirmationDialog)e.getSource()).wasConfirmed()) {
                // "OK" button pressed
                m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                m_DownloadCanceled = false;

                // Disable Close button.
                m_CloseButton.setEnabled(false);

                // Disable Select All button:
                m_SelectAllCheckBox.setEnabled(false);

                m_ESMDownloadTask = new BackgroundTask(new DownloadComplete()) {
                    public void performOp() throws Exception {
                        performESMDownload();
                    }
                };

                m_ESMDownloadTask.start();
            }
        }
    }

    /**
     * A Dialog used to show only files Corresponding to the selected Trays model
     * and firmware version.  If they select multiple trays, then all selected
     * trays must have the same model and firmware version.
     */
    public class NVRAMFileChooserJDialog extends FileChooserJDialog implements ActionListener {
        /** construction.  Uses the passed in filter as default filter */
        public NVRAMFileChooserJDialog(Window aParent, Window refParent, CompatibleESMFilter filter) {
            super(aParent, refParent, filter);

            getContentPane().remove(m_FileChooser);
            m_FileChooser = new WorkaroundJFileChooser((File)PreferenceStore.getInstance()
                    .get("zaltevo.v1075api14.sam.advanced.ESMDownload_DIR"));
            m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
            m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
            m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            // Only add the filter if its not null!
            if (filter != null) {
                m_FileChooser.addChoosableFileFilter(filter);
            }
            AllNVRAMFilter allFilter = new AllNVRAMFilter();
            m_FileChooser.addChoosableFileFilter(allFilter);

            if (filter != null) {
                m_FileChooser.setFileFilter(filter);
            } else {
                m_FileChooser.setFileFilter(allFilter);
            }
            m_FileChooser.addActionListener(this);

            getContentPane().add(m_FileChooser);
            setTitle(Resource.getString("FILE_CHOOSER_TITLE_NVRAM"));
        }
    }

    /**
     * The default filter
     * - shows all NVRAM with the valid extension.
     * - does not take into account the selected items indirectly
     */
    public class AllNVRAMFilter extends FileFilter {

        /** Determines whether to display a particular file in the file chooser. */
        public boolean accept(File f) {
            EsmFileProperties esmProperties = EsmFileProperties.getProperties(f);
            String filename = null;
            String extension = null;
            Object[] selectedItems = null;
            EsmInfo selectedEsm = null;

            if (f.isDirectory()) {
                return true;
            }

            filename = f.getName();
            extension = ESMFilterUtil.getExtension(f);

            if ((filename != null) && (extension != null)) {
                if (esmProperties.isValid()) {
                    if (esmProperties.isFactoryDefaults()) {
                        if (extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /** The description of this filter */
        public String getDescription() {
            return Resource.getString("ALL_NVRAM_FILES");
        }
    }
}
