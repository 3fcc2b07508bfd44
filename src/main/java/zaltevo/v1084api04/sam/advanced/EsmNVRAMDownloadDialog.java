package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.TrayRef;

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
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

public class EsmNVRAMDownloadDialog extends ESMDownloadDialog implements ListSelectionListener, StorageArrayListener, ActionListener{

    private static final String[] COLUMN_HEADINGS = {Resource.getString("COL_HEADINGS_TRAY_ID"),
            Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
            Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
            Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
            Resource.getString("COL_ESM_A_NVRAM"),
            Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
            Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
            Resource.getString("COL_ESM_B_NVRAM"),
            Resource.getString("COL_HEADINGS_STATUS")};

    private static final int COL_LOCATION = 0;
    private static final int COL_MANUFACTURER = 1;
    private static final int COL_PRODUCT_ID_A = 2;
    private static final int COL_VERSIONA = 3;
    private static final int COL_NVRAMA = 4;
    private static final int COL_PRODUCT_ID_B = 5;
    private static final int COL_VERSIONB = 6;
    private static final int COL_NVRAMB = 7;
    private static final int COL_STATUS = 8;

    private MessagePanel m_NVRAMSupportedBox; //warning message
    private boolean m_IsDownloading;  //boolean value to set/unset while downloading to protect an ESM download from occurring during it
    private int m_MismatchedRow; //records the last mismatched row found in checkAndDisableFirmwareMismatch

    private static boolean m_IsWemSASRBODPresent; //true when a WemSASRBOD tray is in the table or selected
    
    private boolean m_Mutex; //our mutex for table selection


    /**
     * Constructor
     * @param facade - The StorageArrayFacade used to perform the download.  This facade will also
     * be currently connected.
     * @param helpBroker - The HelpBroker the download dialog is to get its help text from
     */
    public EsmNVRAMDownloadDialog(Window parent, StorageArrayFacade facade,
                                 HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        
        m_IsDownloading = false;

        m_IsWemSASRBODPresent = false;
        m_ESMTableModel = new ESMTableModel(populateTable().toArray(), COLUMN_HEADINGS);

        // -- Setting Static text
        m_IntroText = Resource.getString("ESM_NVRAM_DIALOG_INTRO_TEXT");
        m_FileSelectionTextfieldLabel =  Resource.getString("NVRAM_FILE_SELECTION_TEXTFIELD_LABEL");
        m_FileSelectionBorderLabel = Resource.getString("NVRAM_FILE_SELECTION_BORDER_LABEL");


        super.buildDialog(helpBroker,Resource.getString("CONFIG_SETTINGS_HELP_STRING"));
        m_BrowseButton.setEnabled(true);

        m_Table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_Table.getSelectionModel().addListSelectionListener(this);
        m_Table.setSortOnColumn(0, true);

        m_FileFilterType = Resource.getString("COMPATIBLE_NVRAM_FILES");
        m_FileFilterWarningTitle = Resource.getString("NVRAM_FILE_FILTER_WARNING_TITLE");
        m_FileFilterWarningMessage = Resource.getString("NVRAM_FILE_FILTER_WARNING_MESSAGE");
        m_EsmDownloadMessage = Resource.getString("CONFIRM_NVRAM_ESM_DOWNLOAD_MESSAGE");

        // The text indicating the initial status of the dialog
        m_MessageLabel.setText(Resource.getString("NVRAM_INITIAL_MESSAGE"));

        setTitle(Resource.getString("DOWNLOAD_ENVIRONMENTAL_CONFIGURATION_SETTINGS_TITLE"));
        m_SelectedEsmsSameMaxDataRate = true;
        m_AllEsmsSameMfg = true;

        m_Facade.addStorageArrayListener(this);

        m_FileTextArea.removeKeyListener(m_TextFieldListener);

        //Gray out rows with a firmware mismatch
        Trace.println(45, Level.WARNING, "checking for firmware mismatch from constructor.");
        checkAndDisableFirmwareMismatch();

        setSize(850, 450);


        m_Mutex = false;
    }


    /**Storage array listener notify function.  This function runs through the table doing the appropriate
     *                   hardware correlations
     */
    public void notify(StorageArrayEvent event)
    {

        // event type 0 is a storage array refresh
        if (0 == event.getEventType())
        {
            Trace.println(45, Level.WARNING, "Storage array refresh event received in ESM download.");
            m_SArrayInfo = m_Facade.getStorageArrayInfo();

            Vector row;
            String newFirmwareRev;
            String newProductID;
            String newNvramRev;
            EsmInfo[] esmInfos;
            TrayInfo selectedTrayInfo;
            TrayRef trayRef;

            // Iterate over the table and make the necessary updates.
            for (int i = 0; i < m_ESMTableModel.getRowCount(); i++){
                row = (Vector)m_ESMTableModel.getObjectAtRow(i);
                selectedTrayInfo = ((TableTrayInfo)row.elementAt(0)).getTrayInfo();

                trayRef = selectedTrayInfo.getTrayRef();


                // First check to see if the tray has been deleted.
                if (m_SArrayInfo.getTrayInfoFor(trayRef) != null){

                    if(selectedTrayInfo.getNumControllerSlots() > 0) {
                        // We are dealing with a controller here

                        // get information from the t-info
                        for(ControllerInfo controller : m_SArrayInfo.getControllerInfos()) {

                            newFirmwareRev = controller.getAppVersion();
                            newProductID = controller.getProductID();

                            if(selectedTrayInfo.getFactoryDefaultsData().getIsSupported()) {
                                newNvramRev = selectedTrayInfo.getConfigurationSettingsVersion();

                                if (SamUtilities.isESMFirmwareCorrupt(newNvramRev)) {
                                    newNvramRev = Resource.getString("CONTROLLER_DATA_NOT_AVAILABLE");
                                }
                            }
                            else {
                                newNvramRev = Resource.getString("ESM_DATA_NOT_APPLICABLE");
                            }

                            // controller A is in slot 1
                            if(controller.getPhysicalLocation().getSlot() == 1) {
                                // Update Controller fw revision and NvRAM revision
                                String oldFirmwareRev = (String)m_ESMTableModel.getColumnAt(row, COL_VERSIONA);
                                String oldNvramRev = (String)m_ESMTableModel.getColumnAt(row, COL_NVRAMA);
                                String oldProductID = (String)m_ESMTableModel.getColumnAt(row, COL_PRODUCT_ID_A);

                                if (!oldFirmwareRev.equals(newFirmwareRev)){
                                    Trace.println(45, Level.WARNING, "Updating firmware revision for Controller A in tray at row %d.", new Object[]{new Integer(i)});
                                    SwingUtilities.invokeLater(new TableUpdater(newFirmwareRev, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONA));
                                }
                                if (!oldNvramRev.equals(newNvramRev)){
                                    Trace.println(45, Level.WARNING, "Updating NVRAM revision for Controller A in tray at row " + new Integer(i) );
                                    SwingUtilities.invokeLater(new TableUpdater(newNvramRev, m_ESMTableModel.getObjectAtRow(i), COL_NVRAMA));
                                }
                                if (!oldProductID.equals(newProductID)){
                                    Trace.printf(45, "Updating ProductID revision for Controller A in tray at row %d.", new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newProductID, m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_A));
                                }
                            }
                            else if(controller.getPhysicalLocation().getSlot() == 2) {
                                String oldFirmwareRev = (String)m_ESMTableModel.getColumnAt(row, COL_VERSIONB);
                                String oldNvramRev = (String)m_ESMTableModel.getColumnAt(row, COL_NVRAMB);
                                String oldProductID = (String)m_ESMTableModel.getColumnAt(row, COL_PRODUCT_ID_B);

                                // Update this controller fw rev and nvram revision
                                if (!oldFirmwareRev.equals(newFirmwareRev)){
                                    Trace.println(45, Level.WARNING, "Updating firmware revision for Controller B in tray at row " + new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newFirmwareRev, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONB));
                                }
                                if (!oldNvramRev.equals(newNvramRev)){
                                    Trace.println(45, Level.WARNING, "Updating NVRAM revision for Controller B in tray at row " + new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newNvramRev, m_ESMTableModel.getObjectAtRow(i), COL_NVRAMB));
                                }
                                if (!oldProductID.equals(newProductID)){
                                    Trace.printf(45, "Updating ProductID revision for Controller B in tray at row %d.", new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newProductID, m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_B));
                                }
                            }
                        }
                    }
                    else {
                        // We are dealing with ESMs here
                        esmInfos = m_SArrayInfo.getEsmInfosForTray(selectedTrayInfo);

                        // get information from the t-info
                        for (int a = 0; a < esmInfos.length; a++){

                            newFirmwareRev = esmInfos[a].getSoftwareVersion();
                            newProductID = esmInfos[a].getProductID();

                            if(esmInfos[a].getFactoryDefaultsData().getIsSupported()) {
                                newNvramRev = esmInfos[a].getFactoryDefaultsVersionString();

                                if (SamUtilities.isESMFirmwareCorrupt(newNvramRev)) {
                                    newNvramRev = Resource.getString("ESM_DATA_NOT_AVAILABLE");
                                }
                            }
                            else {
                                newNvramRev = Resource.getString("ESM_DATA_NOT_APPLICABLE");
                            }

                            if (a == 0){
                                String oldFirmwareRev = (String)m_ESMTableModel.getColumnAt(row, COL_VERSIONA);
                                String oldNvramRev = (String)m_ESMTableModel.getColumnAt(row, COL_NVRAMA);
                                String oldProductID = (String)m_ESMTableModel.getColumnAt(row, COL_PRODUCT_ID_A);

                                if (!oldFirmwareRev.equals(newFirmwareRev)){
                                    Trace.println(45, Level.WARNING, "Updating firmware revision for ESM A in tray at row %d.", new Object[]{new Integer(i)});
                                    SwingUtilities.invokeLater(new TableUpdater(newFirmwareRev, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONA));
                                }
                                if (!oldNvramRev.equals(newNvramRev)){
                                    Trace.println(45, Level.WARNING, "Updating NVRAM revision for ESM A in tray at row " + new Integer(i) );
                                    SwingUtilities.invokeLater(new TableUpdater(newNvramRev, m_ESMTableModel.getObjectAtRow(i), COL_NVRAMA));
                                }
                                if (!oldProductID.equals(newProductID)){
                                    Trace.printf(45, "Updating ProductID revision for ESM A in tray at row %d.", new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newProductID, m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_A));
                                }
                            }
                            else if (a == 1){
                                String oldFirmwareRev = (String)m_ESMTableModel.getColumnAt(row, COL_VERSIONB);
                                String oldNvramRev = (String)m_ESMTableModel.getColumnAt(row, COL_NVRAMB);
                                String oldProductID = (String)m_ESMTableModel.getColumnAt(row, COL_PRODUCT_ID_B);

                                if (!oldFirmwareRev.equals(newFirmwareRev)){
                                    Trace.println(45, Level.WARNING, "Updating firmware revision for ESM B in tray at row " + new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newFirmwareRev, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONB));
                                }
                                if (!oldNvramRev.equals(newNvramRev)){
                                    Trace.println(45, Level.WARNING, "Updating NVRAM revision for ESM B in tray at row " + new Integer(i) );
                                    SwingUtilities.invokeLater(new TableUpdater(newNvramRev, m_ESMTableModel.getObjectAtRow(i), COL_NVRAMB));
                                }
                                if (!oldProductID.equals(newProductID)){
                                    Trace.printf(45, "Updating ProductID revision for ESM B in tray at row %d.", new Integer(i));
                                    SwingUtilities.invokeLater(new TableUpdater(newProductID, m_ESMTableModel.getObjectAtRow(i), COL_PRODUCT_ID_B));
                                }
                            }
                        }
                    }
                }
            }
            Trace.println(45, "Check for firmware mismatch inside of notify()");
            checkAndDisableFirmwareMismatch();
        }
    }

    /**Action handler.  Handles results from the file browser, the start button, and the close button.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_BrowseButton)
        {
            /** If the browser is already open just return **/
            if (m_BrowserOpen)
            {
                return;
            }

            CompatibleESMFilter filter = new CompatibleESMFilter(m_ESMVersion)
            {
                public boolean accept(File file)
                {
                    EsmFileProperties properties = EsmFileProperties.getProperties(file);
                    String fileName = null;
                    String extension = null;
                    EsmInfo selectedEsm = null;

                    if (file.isDirectory())
                    {
                        return true;
                    }

                    fileName = file.getName();
                    extension = ESMFilterUtil.getExtension(file);

                    if ((fileName != null) && (extension != null))
                    {
                        if (extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA") ) && properties.isValid() && properties.isFactoryDefaults())
                            //This file is valid and we can now determine compatibility
                        {
                            //With a WemSASRBOD selected every valid file is accepted
                            if (m_IsWemSASRBODPresent)
                            {
                                return true;
                            }
                            selectedEsm = getSelectedEsmInfo(m_Table.getSelectedObjects());

                            if (properties.isESMCompatible(selectedEsm) )
                            {
                                return true;
                            }
                            else
                            {
                                return false;
                            }
                        }
                    }
                    return false;
                }

                public String getDescription()
                {
                    return Resource.getString("COMPATIBLE_NVRAM_FILES");
                }
            };

            //This is in place to determine if the tray selected is of a non-supporting NVRAM type.
            //If the tray does not support NvRAM then a input file can be any file and it will fail.
            if (areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true) )
            {
                m_FileChooserJDialog  = new NVRAMFileChooserJDialog(this, m_Parent, filter);
                m_FileChooserJDialog.setLocationRelativeTo(this);
                m_FileChooserJDialog.setVisible(true);
                m_BrowserOpen = true;
            }
            else
            {
                //message if 1 or 1+ ESMS selected
                String msg;
                if (m_Table.getSelectedRowCount() > 1) {
                    msg = Resource.getString("ESM_NVRAM_SUPPORTED_PLURAL");
                }
                else {
                    msg = Resource.getString("ESM_NVRAM_SUPPORTED");
                }

                m_NVRAMSupportedBox = new MessagePanel(Resource.getString("ESM_NVRAM_SUPPORTED_TITLE"),
                        msg,
                        2,
                        DialogPanel.ButtonOption.YES_NO);

                // Show the message.
                m_NVRAMSupportedBox.setVisible(true);


                // Listen for the Yes button.
                m_NVRAMSupportedBox.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        MessagePanel source = (MessagePanel)event.getSource();
                    	if ((m_NVRAMSupportedBox != null ) && (source.getResponse()==MessagePanel.YES_LABEL)){
                            m_FileChooserJDialog  = new NVRAMFileChooserJDialog(EsmNVRAMDownloadDialog.this, m_Parent, null);
                            m_FileChooserJDialog.setLocationRelativeTo(EsmNVRAMDownloadDialog.this);
                            m_FileChooserJDialog.setVisible(true);
                            m_NVRAMSupportedBox  = null;
                            m_BrowserOpen  = true;
                        }
                    }
                });

            }
        }
        else if (source == m_StartButton)
        {
            /** Called if the start button is pressed and the text is 'start'
             * If the start button is pressed during a download, the download is halted
             */
            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) ){
                startDownload();
            }else{
                /** If the stop button is hit */
                m_DownloadCanceled = true;

                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);

                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

                // Set the status of the remaining trays to "canceled".
                Object[] selectedRows = m_Table.getSelectedObjects();
                for (int i = 0; i < selectedRows.length; i++){
                    if (((Vector)selectedRows[i]).get(8).equals(Resource.getString("STATUS_DOWNLOADING"))){

                        for (int j = i+1; j < selectedRows.length; j++){
                            SwingUtilities.invokeLater
                                (new TableUpdater(Resource.getString("STATUS_CANCELED"), selectedRows[j], COL_STATUS));
                        }
                    }
                }
            }
        }
        else
        {
            //Let the parent dialog take care of it
            super.actionPerformed(e);
        }
    }

    /**
     * Handles selection of multiple trays.  Enables/disables items depending on selections
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Vector newSelectedRows = new Vector();
        m_IsWemSASRBODPresent = false;
        if (e.getSource() == m_Table.getSelectionModel() && !e.getValueIsAdjusting())
        {
            Trace.println(45, "Check for firmware mismatch inside of valueChanged()");
            checkAndDisableFirmwareMismatch();
            Object[] selectedRows = m_Table.getSelectedObjects();

            //prevent an ESM from being selected which has a firmware mismatch
            for (int i = 0; i < selectedRows.length; i++)
            {
                // tray type 23 is a WemSASRBOD
                if (((TableTrayInfo)((Vector)selectedRows[i]).get(0)).getTrayInfo().getNumControllerSlots() > 0 &&
                        ((TableTrayInfo)((Vector)selectedRows[i]).get(0)).getTrayInfo().getType().getValue() == 23)
                {
                    m_IsWemSASRBODPresent = true;
                }


                if (!((TableTrayInfo)((Vector)selectedRows[i]).get(0)).getTrayInfo().getEsmVersionMismatch() )
                {
                    newSelectedRows.add((Vector)selectedRows[i]);
                }
            }//end for

            //Create new Object[] and place the Vector elements into Object[]
            Object[] realSelectedRows  = new Object[newSelectedRows.size()];
            for (int i = 0; i < realSelectedRows .length; i++)
            {
                realSelectedRows[i] = (Vector) newSelectedRows.get(i);
            }

            // Reselect the rows which do not have the mismatches.  This is a hack to prevent
            // a mismatched row from staying selected.
            if ( (realSelectedRows .length == 0) && (!m_IsWemSASRBODPresent) )
            {
                m_Table.clearSelection();
            }

            if (!m_Mutex){
                m_Mutex = true;
                m_Table.clearSelection();
                m_Table.setSelectedObjects(realSelectedRows);

                if (m_Table.getSelectedRowCount() != m_Table.getRowCount() )
                {
                    m_SelectAllCheckBox.setSelected(false);
                }
                m_Mutex = false;
            }

            //If the dialog is downloading an ESM, leave the components as they are
            if (m_IsDownloading)
            {
                return;
            }

            if ( (!areAllEsmsSameFirmwareType(newSelectedRows) ) ||  // Isn't all the same firmware
                    (m_FileTextArea.getText().length() == 0)             // There is no text
                    )
            {
                if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) ){
                    m_StartButton.setEnabled(false);
                    m_MessageLabel.setText(Resource.getString("NVRAM_INITIAL_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }
            else // all selected ESMs are the same type and there is text.
            {
                m_StartButton.setEnabled(true);
                m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }


            // Set the ESM version
            m_ESMVersion = getSelectedESMsVersion(realSelectedRows);

            //If the selections are all of a single type of supporting NVRAM value  or
            //the selections are all ESMs of a single type of supporting NVRAM value  THEN enable the browse button.
            //else disable the browse button
            if (  (realSelectedRows.length > 0  ) &&
                    ( areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true) || areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), false)  )
                    )
            {
                m_BrowseButton.setEnabled(true);
            }
            else
            {
                m_BrowseButton.setEnabled(false);
            }


            if (newSelectedRows.size() > 0)
            {
                if (areAllEsmsSameFirmwareType(newSelectedRows) ) {
                    m_BrowseButton.setEnabled(true);
                    if (m_FileTextArea.getText().length() != 0) {
                        m_StartButton.setEnabled(true);
                    }
                } else {
                    m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_WITH_SAME_FW_VERSION"));
                    m_BrowseButton.setEnabled(false);
                    m_StartButton.setEnabled(false);
                }
            }
        }
    }

    public class NVRAMFileChooserJDialog extends FileChooserJDialog implements ActionListener
    {

    	 public NVRAMFileChooserJDialog(Window window, Window parent, CompatibleESMFilter filter)
         {
             super(window, parent, filter);
             getContentPane().remove( m_FileChooser );
             m_FileChooser = new WorkaroundJFileChooser((File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.advanced.ESMDownload_DIR"));
             m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
             m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
             m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
             if (filter != null) m_FileChooser.addChoosableFileFilter(filter);
             FileFilter filterAll = new AllNVRAMFilter();
             m_FileChooser.addChoosableFileFilter(filterAll);
             if (filter != null)
                 m_FileChooser.setFileFilter(filter);
             else
                 m_FileChooser.setFileFilter(filterAll);
             m_FileChooser.addActionListener(this);
             getContentPane().add( m_FileChooser );
             setTitle(Resource.getString("FILE_CHOOSER_TITLE_NVRAM"));
         }
    }

    /**
     * A file filter that accepts every valid NVRAM (factory defaults) file with the ESM extension.
     */
    public class AllNVRAMFilter extends FileFilter
    {
        public boolean accept( File file)
        {
            EsmFileProperties properties = EsmFileProperties.getProperties(file);
            String fileName = null;
            String extension = null;

            if (file.isDirectory())
            {
                return true;
            }

            fileName = file.getName();
            extension = ESMFilterUtil.getExtension(file);

            //Only display valid factory defaults files
            if ((fileName != null) && (extension != null) && properties.isValid() && properties.isFactoryDefaults())
            {

                if (extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA") ))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            return false;
        }

        public String getDescription()
        {
            return Resource.getString("ALL_NVRAM_FILES");
        }
    }

    /**
     * Used to determine if all ESMs are of the same firmware type
     */
    private boolean areAllEsmsSameFirmwareType(Vector selectedRows)
    {
        EsmInfo[] esmInfos = null;
        String version = null;
        TrayInfo selectedTrayInfo;

        if (selectedRows.size() == 0)
        {
            return true;
        }

        for (int i = 0; i < selectedRows.size(); i++)
        {
            selectedTrayInfo = ((TableTrayInfo)((Vector)selectedRows.get(i)).get(0)).getTrayInfo();

            if(selectedTrayInfo.getNumControllerSlots() <= 0) {
                // The first ESM tray's firmware revision A is the reference version
                if (version == null)
                {
                    version = (String) ((Vector)selectedRows.get(i)).get(3);
                }

                esmInfos = m_SArrayInfo.getEsmInfosForTray(selectedTrayInfo);

                for (int a = 0; a < esmInfos.length; a++)
                {
                    if (!(esmInfos[a].getSoftwareVersion().equalsIgnoreCase(version) ) )
                    {
                        return false;
                    }

                }
            }
        }

        return true;
    }


    /**
     * Returns the EsmInfo associated with the object that is currently selected
     */
    private EsmInfo getSelectedEsmInfo(Object[] selectedRows){

        if(selectedRows.length < 1) {
            return null;
        }

        EsmInfo[] esmInfos;
        TrayInfo selectedTrayInfo = ((TableTrayInfo)m_ESMTableModel.getColumnAt(selectedRows[0], COL_LOCATION)).getTrayInfo();
        esmInfos = m_SArrayInfo.getEsmInfosForTray(selectedTrayInfo);

        for (int a = 0; a < esmInfos.length; a++)
        {
            // status 3 means the ESM is removed
            if ((esmInfos[a] != null) && (esmInfos[a].getStatus().getValue() != 3))
            {
                return esmInfos[a];
            }
        }

        return null;
    }


    /**
     * This method is used to perform an ESM NvRAM download
     */
    private void performESMDownload() throws ManagementOperationFailedException, IOException{

        Object[] filterArgs = new Object[1];
        TableTrayInfo selectedTableTrayInfo;
        boolean hasDrivesWithRedundancyLost = false;

        DriveInfo[] driveInfos = null;
        Object[] selectedObjects;

        selectedObjects = m_Table.getSelectedObjects();


        driveInfos = m_SArrayInfo.getAllDriveInfos();
        for(DriveInfo info : driveInfos) {
            if(info.getNonRedundantAccess() || info.getLocationInfo().getTrayInfo().getNonRedundantAccess()) {
                hasDrivesWithRedundancyLost = true;
                break;
            }
        }

        if(hasDrivesWithRedundancyLost)
        {
            //Discontinue download process secondary to loss of redundancy of one or more drives
            MessagePanel messageBox = new MessagePanel(Resource.getString("DRIVE_REDUNDANCY_LOST_ERROR_TITLE"),
                                                   Resource.getString("DRIVE_REDUNDANCY_LOST_ERROR_MESSAGE"), 4, DialogPanel.ButtonOption.OK);

            messageBox.setDefaultButton( DialogPanel.OK_LABEL );

            messageBox.addDialogPanelListener
            (
                    new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent event)
                        {
                            MessagePanel source = (MessagePanel)event.getSource();
                            if(source.getResponse().equals(MessagePanel.OK_LABEL))
                            {
                                dispatchEvent( new WindowEvent(EsmNVRAMDownloadDialog.this,  WindowEvent.WINDOW_CLOSING) );
                            }
                        }
                    }
            );
            messageBox.showDialog(this, true);
            m_ErrorOccurred = true;
            return;
        }

        // Set all of the selected rows to "Pending" state
        for (int i = 0; i < selectedObjects.length; i++){
            SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_PENDING"), selectedObjects[i], COL_STATUS));
        }

        // Update the status of every tray.
        for (int i = 0; i < selectedObjects.length; i++){
            m_IsDownloading= true;
            m_BrowseButton.setEnabled(false);

            // Listen to see if the cancel button was hit from within the completion routine
            // and if it was don't do anything.
            if (m_DownloadCanceled)
            {
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), selectedObjects[i], COL_STATUS));
            }
            else
            {
                // Get the input stream and size
                FileInputStream fileInputStream = new FileInputStream(m_FirmwareFile);
                int fileSize = (int)m_FirmwareFile.length();

                // Set the status to Downloading and get the components of interest.
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_DOWNLOADING"), selectedObjects[i], COL_STATUS));
                selectedTableTrayInfo = (TableTrayInfo)m_ESMTableModel.getColumnAt(selectedObjects[i], COL_LOCATION);

                // Update the Message Label.
                filterArgs[0] = selectedTableTrayInfo;
                SwingUtilities.invokeLater(new LabelUpdater(MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), filterArgs ) ) );

                Trace.printf(45, "Beginning download to %s.", filterArgs[0]);
                m_IsDownloading = true;
                try {
                    m_Facade.loadFactoryDefaults(selectedTableTrayInfo.getTrayInfo(), fileInputStream, fileSize);
                } catch (ManagementOperationFailedException mofexc) {
                    // The ESM download failed.  Mark current download as failed, cancel remaining downloads.
                    SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"), selectedObjects[i], COL_STATUS));
                    for (int j = i + 1; j < selectedObjects.length; j++) {
                        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), selectedObjects[j], COL_STATUS));
                    }
                    m_IsDownloading = false;
                    m_BrowseButton.setEnabled(true);
                    throw mofexc;
                } catch (IOException ioexc) {
                    // The ESM download failed.  Mark current download as failed, cancel remaining downloads.
                    SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"), selectedObjects[i], COL_STATUS));
                    for (int j = i + 1; j < selectedObjects.length; j++) {
                        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), selectedObjects[j], COL_STATUS));
                    }
                    m_IsDownloading = false;
                    m_BrowseButton.setEnabled(true);
                    throw ioexc;
                }

                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_COMPLETE"), selectedObjects[i], COL_STATUS));
            }
        }

        // The download is done so now everything is unset.
        m_IsDownloading = false;
        m_BrowseButton.setEnabled(true);

        // Update the dialog if we get to the end.
        SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE")  ));
    }


    /** Start the download
     */
    private void startDownload()
    {
        m_FirmwareFile = new File(m_FileTextArea.getText());

        if ((!m_FirmwareFile.exists()) || // Check the file exists
                (!m_FirmwareFile.isFile()) || // Make sure it's a file
                (m_FirmwareFile.length() == 0)) // Make sure the file size is not 0
        {

            // If we got here then the file doesn't exist, the file is not a file, or the file has length 0.
            MessagePanel messageBox = new MessagePanel(Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                    Resource.getString("FILE_SELECTION_ERROR"), 2, DialogPanel.ButtonOption.OK);

            messageBox.setVisible(true);

            return;
        }

        /** All checks have successfully been completed, proceed */
        EsmFileProperties properties = EsmFileProperties.getProperties(m_FirmwareFile);
        EsmInfo selectedESMInfo = null;

        if (!m_IsWemSASRBODPresent)
        {
            selectedESMInfo = getSelectedEsmInfo(m_Table.getSelectedObjects());

            /* if the file is not valid, not factory defaults or not compatible with the ESM, ask for confirmation, else start the download */
            if (!( properties.isValid() && properties.isFactoryDefaults() && properties.isESMCompatible(selectedESMInfo) ) )
            {
                //Show Warning box that is not valid
                m_StartDownloadConfirmDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                        m_EsmDownloadMessage, UIManager.getIcon("OptionPane.warningIcon"));

                m_StartDownloadConfirmDialog.addWindowListener(new ConfirmDialogListener());
                m_StartDownloadConfirmDialog.setVisible(true);
                return;
            }
            else
            {
                /** start the download operation */
                m_ESMDownloadTask = new BackgroundTask(new DownloadComplete())
                {
                    public void performOp() throws Exception
                    {
                        performESMDownload();
                    }
                };

                m_ESMDownloadTask.start();
                m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                m_DownloadCanceled = false;

                //Turn off the Close Button
                m_CloseButton.setEnabled(false);

                //Disable the "Select All" button - prevent confusion w/ Close button disabling situation
                m_SelectAllCheckBox.setEnabled(false);
            }
        }  //end m_IsWemSASRBODPresent
        else
        {
            if ( !(  properties.isValid() && properties.isFactoryDefaults()) )
            {
                //Show Warning box that is not valid
                m_StartDownloadConfirmDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                        m_EsmDownloadMessage, UIManager.getIcon("OptionPane.warningIcon"));

                m_StartDownloadConfirmDialog.addWindowListener(new ConfirmDialogListener());
                m_StartDownloadConfirmDialog.setVisible(true);
                return;
            }
            else
            {
                m_ESMDownloadTask = new BackgroundTask(new DownloadComplete())
                {
                    public void performOp() throws Exception
                    {
                        performESMDownload();
                    }
                };

                m_ESMDownloadTask.start();
                m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                m_DownloadCanceled = false;

                //Turn off the Close Button
                m_CloseButton.setEnabled(false);

                //Disable the "Select All" button - prevent confusion w/ Close button disabling situation
                m_SelectAllCheckBox.setEnabled(false);
            }
        } // if m_IsWemSASRBODPresent
    }


    /**
     * Marks rows with a firmware mismatch and grays them out
     */
    private void checkAndDisableFirmwareMismatch()
    {
        int rowCount = m_Table.getRowCount();
        TrayInfo selectedTrayInfo;

        for (int i = 0; i < rowCount; i++)
        {
            selectedTrayInfo = ((TableTrayInfo)((Vector)m_ESMTableModel.getObjectAtRow(i)).get(0)).getTrayInfo();

            // tray type 23 is a WemSASRBOD
            if ( (selectedTrayInfo.getNumControllerSlots() > 0) &&
                    (selectedTrayInfo.getType().getValue() == 23) )
            {
                continue;
            }

            if (selectedTrayInfo.getEsmVersionMismatch())
            {
                if (Trace.isTracing(45))
                {
                    Trace.println(45, "Firmware mismatch Gray out row " + i + ", 0 based");
                }
                m_MismatchedRow = i;

                for (int j = 0; j < COLUMN_HEADINGS.length; j++)
                {
                    if (j == COL_STATUS)
                    {
                        ((Vector)m_ESMTableModel.getObjectAtRow(i)).set(COL_STATUS, Resource.getString("ESM_FW_MISMATCH"));
                    }

                    m_Table.getColumnModel().getColumn(j).setCellRenderer(new DefaultTableCellRenderer()
                    {
                        public Component getTableCellRendererComponent(JTable table,
                                Object value,
                                boolean isSelected,
                                boolean hasFocus,
                                int row, int column)
                        {    //hasFocus is always passed as false
                            Component cell = super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
                            if (row == m_MismatchedRow)
                            {
                                cell.setEnabled(false);
                            }
                            else
                            {
                                cell.setEnabled(true);
                            }
                            return cell;
                        }
                    });

                } //end for loop
            } // end if

        } //end row loop
    }


    /**
     * Used to determine if every ESM of the selected trays has the given NVRAM support state
     */
    private boolean areAllEsmsSupportingOrAreAllEsmsNotSupporting(Object[] selectedRows, boolean isSupported)
    {
        EsmInfo[] esmInfos = null;
        TrayInfo selectedTrayInfo;

        for (int i = 0; i < selectedRows.length; i++)
        {
            selectedTrayInfo = ((TableTrayInfo)((Vector)selectedRows[i]).get(0)).getTrayInfo();
            esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray(selectedTrayInfo);

            for (int a = 0; a < esmInfos.length; a++)
            {
                if (esmInfos[a].getFactoryDefaultsData().getIsSupported() != isSupported)
                {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * Populates the table
     */
    private Vector populateTable()
    {
        ControllerInfo[] cInfos = null;
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
        EsmInfo[] esms;
        int[] esmStatuses;
        TableTrayInfo tti;
        Vector row;
        EsmInfo esmInfo;
        Vector tableData = new Vector();

        for (int i = 0; i < trays.length; i++)
        {
            // some information needs to come from controller info; tray type 23 is a WemSASRBOD
            if( (trays[i].getNumControllerSlots() > 0) &&
                    (trays[i].getType().getValue() == 23) )
            {// We are in a WemSASRBOD configuration
                m_IsWemSASRBODPresent = true;
                cInfos = m_SArrayInfo.getControllerInfos();
                row = new Vector();
                tti = new TableTrayInfo( trays[i] );
                row.addElement(tti);

                //CtrlManufacturer
                row.addElement(cInfos[0].getManufacturer()); //There should be a vector of cInfos for an array

                //Controllers should be the same.
                for(ControllerInfo currentController : cInfos) {
                    //CtrlProductID
                    row.addElement(currentController.getProductID());

                    //CtrlFWRev
                    row.addElement(currentController.getAppVersion());

                    //CtrlNVSRAMRev
                    if( trays[i].getFactoryDefaultsData().getIsSupported()) {
                        //convert version information to string
                        if (SamUtilities.isESMFirmwareCorrupt(trays[i].getConfigurationSettingsVersion())) {
                            row.addElement(Resource.getString("CONTROLLER_DATA_NOT_AVAILABLE"));
                        }
                        else
                        {
                            row.addElement(trays[i].getConfigurationSettingsVersion());
                        }
                    }
                    else
                    {
                        row.addElement (Resource.getString("CONTROLLER_DATA_NOT_APPLICABLE"));
                    }
                }

                if (cInfos.length < 2) {
                    // Controller B - Product ID, Firmware Revision, NVSRAM revision
                    row.addElement(Resource.getString("CONTROLLER_DATA_NOT_AVAILABLE"));
                    row.addElement(Resource.getString("CONTROLLER_DATA_NOT_AVAILABLE"));
                    row.addElement(Resource.getString("CONTROLLER_DATA_NOT_AVAILABLE"));
                }

                //STATUS
                row.addElement("");
                // Add the row because it's new
                tableData.addElement(row);
            }
            else
            {
                // We are in a non-controller configuration
                esms = m_SArrayInfo.getEsmInfosForTray(trays[i]);

                esmStatuses = new int[esms.length];
                // Build an array of the status (2 = failed, 3 = removed)
                for (int a = 0; a < esms.length; a++)
                {
                    esmStatuses[a] = esms[a].getStatus().getValue();
                }

                // No table row is generated if no ESMs have been detected in the tray
                if (esms.length == 0)
                {
                    //Do not put the tray in the table.
                }
                else if ((trays[i].getNonRedundantAccess()) && (esmStatuses[0] != 3) &&
                        ( (esmStatuses.length <= 1) || (esmStatuses[1] != 3) ) ) // Tray lost redundancy
                {
                    // The tray lost redundancy although all ESMs are present, do not add it to the table.
                    Trace.println(45, "Tray loss of redundancy, all ESMs available.");
                }
                else if ((esmStatuses[0] == 2) || ((esmStatuses.length > 1) && (esmStatuses[1] == 2))) //One of the ESMS is failed
                {   // Do not add the tray to the table.
                    Trace.println(45, "One of the ESMs fails");
                }
                else if (esmStatuses[0] == 3) // Printed in it's own since it is a little more complicated
                {
                    Trace.println(45, "ESM[0] is removed.");
                    if (esms.length < 2)
                    {
                        // An ESM is missing and we don't have two total, no tray can be added to the table
                        // so do nothing.
                    }
                    else if (esmStatuses[1] == 3)
                    {
                        // Both ESMs are missing, no tray can be added to the table so do nothing.
                        Trace.println(45, "ESM[1] is removed.");
                    }
                    else // ESM[1] is present.
                    {
                        // Make a tableTrayInfo and some data
                        row = new Vector();
                        tti = new TableTrayInfo(trays[i]);
                        row.addElement(tti);
                        esmInfo = esms[1];

                        //
                        // Physical data.
                        //
                        row.addElement(esmInfo.getManufacturer());
                        // ESM A - Product ID
                        row.addElement(esms[0].getProductID());
                        // ESM A - Firmware Revision
                        row.addElement(esms[0].getSoftwareVersion());
                        // ESM A - NVRAM revision
                        if(esms[0].getFactoryDefaultsData().getIsSupported()) {
                        if(SamUtilities.isESMFirmwareCorrupt(esms[0].getFactoryDefaultsVersionString()))
                        {
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        }
                        else {
                            row.addElement(esms[0].getFactoryDefaultsVersionString());
                        }
                        }
                        else {
                            row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                        }

                        if (esms.length >= 2) // There will be 2 because we know ESM[1] is not missing.
                        {
                            // ESM B - Product ID
                            row.addElement(esms[1].getProductID());
                            // ESM B - Firmware Revision
                            row.addElement(esms[1].getSoftwareVersion());
                            // ESM B - NVRAM revision
                            if(esms[1].getFactoryDefaultsData().getIsSupported()) {
                                if(SamUtilities.isESMFirmwareCorrupt(esms[1].getFactoryDefaultsVersionString()))
                                {
                                    row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                                }
                                else
                                {
                                    row.addElement(esms[1].getFactoryDefaultsVersionString());
                                }
                            }
                            else {
                                row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                            }

                        }
                        else
                        {
                            // ESM B - Product ID
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                            // ESM B - Firmware Revision
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                            // ESM B - NVRAM revision
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        }

                        // STATUS
                        if (trays[i].getEsmVersionMismatch()) {
                            row.addElement(Resource.getString("ESM_FW_MISMATCH"));
                        } else {
                            row.addElement("");
                        }

                        // Add the row because it's new
                        tableData.addElement(row);
                    }
                }
                // ESM A is present.
                else
                {
                    // Make a tableTrayInfo and some data
                    row = new Vector();
                    tti = new TableTrayInfo(trays[i]);
                    row.addElement(tti);
                    esmInfo = esms[0];

                    //
                    // Physical data.
                    //


                    // Manufacturer
                    row.addElement(esmInfo.getManufacturer());
                    // ESM A - Product ID
                    row.addElement(esms[0].getProductID());
                    // ESM A - Firmware Revision
                    row.addElement(esms[0].getSoftwareVersion());
                    // ESM A - NVRAM revision
                    if(esms[0].getFactoryDefaultsData().getIsSupported()) {
                        if(SamUtilities.isESMFirmwareCorrupt(esms[0].getFactoryDefaultsVersionString()))
                        {
                            row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        }
                        else
                        {
                            row.addElement(esms[0].getFactoryDefaultsVersionString());
                        }
                    }
                    else {
                        row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                    }
                    if (esms.length >= 2)
                    {
                        // ESM B - Product ID
                        row.addElement(esms[1].getProductID());
                        // ESM B - Firmware Revision
                        row.addElement(esms[1].getSoftwareVersion());
                        // ESM B - NVRAM revision
                        if(esms[1].getFactoryDefaultsData().getIsSupported()) {
                            if(SamUtilities.isESMFirmwareCorrupt(esms[1].getFactoryDefaultsVersionString()))
                            {
                                row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                            }
                            else
                            {
                                row.addElement(esms[1].getFactoryDefaultsVersionString());
                            }
                        }
                        else {
                            row.addElement(Resource.getString("ESM_DATA_NOT_APPLICABLE"));
                        }
                    }
                    else
                    {
                        // ESM B - Product ID
                        row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        // ESM B - Firmware Revision
                        row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                        // ESM B - NVRAM revision
                        row.addElement(Resource.getString("ESM_DATA_NOT_AVAILABLE"));
                    }

                    // STATUS
                    if (trays[i].getEsmVersionMismatch()) {
                        row.addElement(Resource.getString("ESM_FW_MISMATCH"));
                    } else {
                        row.addElement("");
                    }
                    // Add the row because it's new
                    tableData.addElement(row);
                }
            }
        }
        return tableData;
    }

    private class ConfirmDialogListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            requestFocus();

            ConfirmationDialog cd = (ConfirmationDialog)event.getSource();
            if (cd.wasConfirmed())
            {
                m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                m_DownloadCanceled = false;

                //Turn off the Close Button
                m_CloseButton.setEnabled(false);

                //Disable the "Select All" button - prevent confusion w/ Close button disabling situation
                m_SelectAllCheckBox.setEnabled(false);

                m_ESMDownloadTask = new BackgroundTask(new DownloadComplete())
                {
                    public void performOp() throws Exception
                    {
                        performESMDownload();
                    }
                };
                m_ESMDownloadTask.start();
            }
        }
    }
}
