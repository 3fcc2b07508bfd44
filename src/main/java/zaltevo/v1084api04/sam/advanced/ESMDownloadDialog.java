/*
 * Shows a dialog that lists, per tray of one storage array, the ESM firmware and part data taken
 * from the facade, and downloads one chosen firmware file to every selected tray. The constructor
 * snapshots the array info and turns it into Vector rows through populateTable, then buildDialog
 * lays out the table, a file field with a Browse button that opens the nested FileChooserJDialog,
 * and Start, Close and Help buttons. Selection and file events recompute shared flags that gate
 * Start and Browse. Confirmed downloads run performESMDownload on a BackgroundTask, and its status
 * changes reach the table through TableUpdater and LabelUpdater.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.MultiLineTableRenderer;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.FileUtilities;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.TrayRef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

/**
 * Listens to its own buttons, the table's selection model and the facade's storage array events;
 * tableChanged clears the selection and, while the Start button reads as Stop, keeps it enabled so
 * a running download can still be stopped.
 */
public class ESMDownloadDialog extends ParentModalDialog implements ActionListener, ListSelectionListener, javax.swing.event.TableModelListener, StorageArrayListener {

    /**
     * Applied by setSize in buildDialog.
     */
    private static final java.awt.Dimension DIALOG_SIZE = new java.awt.Dimension(670, 450);

    /**
     * Column being used for status in the main table.
     */
    private final int COL_STATUS = 7;

    /**
     * Column indexes must match the order in which populateTable appends a row's elements and the
     * order of ESMTableModel's headings: 0 tray location, 1 max data rate, 2 manufacturer, 3 and 4
     * firmware version and part number of the first ESM, 5 and 6 the same for the second, 7
     * status.
     */
    private final int COL_LOCATION = 0;

    private final int COL_VERSIONA = 3;

    private final int COL_VERSIONB = 5;

    private final int COL_MANUFACTURER = 2;

    private final int COL_MAX_DATA_RATE = 1;

    /**
     * Platform direct interface
     */
    protected StorageArrayFacade m_Facade;

    /**
     * Information about the selected storage array.
     */
    protected StorageArrayInfo m_SArrayInfo;

    /**
     * ESM download background task
     */
    protected BackgroundTask m_ESMDownloadTask;

    /**
     * Table Model  for the ESM list table
     */
    protected ESMTableModel m_ESMTableModel;

    /**
     * Table control.
     */
    protected SortEnabledJTable m_Table;

    /**
     * Close button
     */
    protected javax.swing.JButton m_CloseButton;

    /**
     * Enabled by valueChanged only while at least one row is selected and all selected rows share
     * one max data rate; performESMDownload disables it while trays are being written.
     */
    protected javax.swing.JButton m_BrowseButton;

    /**
     * Select all check box
     */
    protected javax.swing.JCheckBox m_SelectAllCheckBox;

    /**
     * The parent window
     */
    protected java.awt.Window m_Parent;

    /**
     * A flag to indicate whether or not the download is being cancelled.
     */
    protected boolean m_DownloadCanceled;

    /**
     * A flag to indicate if all the ESMs in the table have the same max data rate
     */
    protected boolean m_AllEsmsSameMaxDataRate = false;

    /**
     * The JDialog containing the FileChooser component
     */
    protected FileChooserJDialog m_FileChooserJDialog;

    /**
     * A String to hold ESM firmware version used in selecting the compatible ESM firwmare file
     */
    protected String m_ESMVersion = "";

    /**
     * Stored by the main constructor; buildDialog wires the help key and the Help button from its
     * own helpBroker argument instead of this field.
     */
    protected HelpBroker m_HelpBroker;

    /**
     * The file filter type to be displayed in warning dialog
     */
    protected String m_FileFilterType = "";

    /**
     * Product ID of the first selected tray's ESM, refreshed on every selection change by
     * getSelectedESMsType and read by CompatibleESMFilter and startDownload when judging a file's
     * compatibility.
     */
    private String m_ESMType = "";

    /**
     * Dialog to confirm ESM file download.
     */
    protected ConfirmationDialog m_StartDownloadConfirmDialog;

    /**
     * Flag indicating the target tray type
     */
    private boolean m_IsMercuryTray;


    /**
     * The TextArea to display the attributes of the selected ESM FW file.
     */
    protected javax.swing.JTextArea m_FileInfoText = new TextAreaNoFocus();

    /**
     * Displayable attributes of the package last selected in the file chooser, filled in
     * FileChooserJDialog.propertyChange; when null or empty, the NO_DISPLAYABLE_ATTRIBUTES text is
     * shown instead.
     */
    protected String[] m_FileAttributes;

    /**
     * A reference to the selected firmware file.
     */
    protected java.io.File m_FirmwareFile = null;

    /**
     * Label to indicate status messages regarding the download.
     */
    protected JLabel m_MessageLabel;

    /**
     * TextField for displaying the selected file name.
     */
    protected JTextField m_FileTextArea;

    /**
     * A flag to indicate if all the selected trays are manufactured by the same vendor.
     */
    protected boolean m_AllEsmsSameMfg = false;

    /**
     * A flag to indicate if all the selected ESMs have the same max data rate
     */
    protected boolean m_SelectedEsmsSameMaxDataRate = false;


    /**
     * Serves as both Start and Stop: its text, compared with the START_BUTTON_TEXT and
     * STOP_BUTTON_TEXT resources throughout the class, is the dialog's record of whether a
     * download is idle or running.
     */
    protected javax.swing.JButton m_StartButton;

    /**
     * True while a FileChooserJDialog is open; the Browse handler returns early while it is set,
     * and the chooser's processWindowEvent clears it on WINDOW_CLOSING.
     */
    protected boolean m_BrowserOpen = false;

    /**
     * True once the user has been shown a file filter warning or has confirmed a download;
     * startDownload then skips its compatibility warning. Every selection change resets it to
     * false.
     */
    protected boolean m_DisplayedWarningMessage = false;

    /**
     * Color used for displaying text
     */
    protected java.awt.Color m_TextColor;

    /**
     * Title and text of the warning shown both when the chosen file fails the compatibility test
     * in startDownload and when a file is accepted under a filter other than the compatible one.
     */
    protected java.lang.String m_FileFilterWarningTitle;
    protected java.lang.String m_FileFilterWarningMessage;
    protected java.lang.String m_EsmDownloadMessage;

    /**
     * Pattern for the top instructions; buildDialog fills its first placeholder with the array's
     * user-assigned label.
     */
    protected java.lang.String m_IntroText;
    protected java.lang.String m_FileSelectionTextfieldLabel;
    protected java.lang.String m_FileSelectionBorderLabel;

    /**
     * Key listener on the file field that re-evaluates whether Start may be enabled after each key
     * release.
     */
    protected TextFieldListener m_TextFieldListener;

    /**
     * Set at the start of each tray's download and cleared when the loop ends or fails; while it
     * is true, valueChanged returns before touching buttons, message or the cached version and
     * type.
     */
    private boolean m_IsDownloading;

    protected boolean m_ErrorOccurred = false;

    /**
     * Order matters: the array info must be read before the model is built, since populateTable
     * reads m_SArrayInfo, and the resource strings must be loaded before buildDialog, which uses
     * m_IntroText and the file selection labels.
     */
    public ESMDownloadDialog(java.awt.Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(parent);

        m_Parent = parent;

        m_Facade = facade;

        m_HelpBroker = helpBroker;

        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        m_IsDownloading = false;

        m_ESMTableModel = new ESMTableModel(populateTable().toArray());

        m_FileFilterType = Resource.getString("COMPATIBLE_FIRMWARE_FILES");

        m_FileFilterWarningTitle = Resource.getString("FILE_FILTER_WARNING_TITLE");

        m_FileFilterWarningMessage = Resource.getString("FILE_FILTER_WARNING_MESSAGE");

        m_IntroText = Resource.getString("ESM_DIALOG_INTRO_TEXT");

        m_FileSelectionTextfieldLabel = Resource.getString("FILE_SELECTION_TEXTFIELD_LABEL");

        m_FileSelectionBorderLabel = Resource.getString("FILE_SELECTION_BORDER_LABEL");

        buildDialog(helpBroker, Resource.getString("ESM_FIRMWARE_HELP_STRING"));
    }

    /**
     * Builds nothing and reads no array info; a subclass using it has to set the facade, array
     * info, table model and strings and call buildDialog itself, which the main constructor does
     * on its own.
     */
    protected ESMDownloadDialog(java.awt.Window parent) {
        super(parent);
    }

    /**
     * Builds this dialog.
     *
     * @param helpBroker
     * @param helpID
     */
    protected void buildDialog(HelpBroker helpBroker, String helpID) {

        // Sorting is by max data rate first and tray location second, with both direction flags
        // true, so trays of one speed sit next to each other.
        final JScrollPane scrollPane = new JScrollPane();
        int[] sortColumns = new int[2];
        boolean[] sortDirection = {true, true};

        Trace.println(45, "Creating ESM firmware download dialog.");
        getContentPane().setLayout(new BorderLayout());

        setVisible(false);
        setSize(DIALOG_SIZE);

        // generate the panel containing the buttons

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonPanel);

        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        // Start stays disabled until a file is chosen and the selected rows share manufacturer and
        // max data rate.
        m_StartButton.setEnabled(false);
        buttonPanel.add(m_StartButton);
        m_StartButton.addActionListener(this);

        m_SelectAllCheckBox = new JCheckBox();
        m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_BUTTON_TEXT"));
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_BUTTON_MNEUMONIC"));
        // Select All is only offered when every row has the same max data rate, because a mixed
        // selection would leave Browse and Start disabled anyway.
        m_SelectAllCheckBox.setEnabled(false);
        m_SelectAllCheckBox.addActionListener(this);
        m_SelectAllCheckBox.setBorder(new EmptyBorder(0, 6, 5, 0));

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        buttonPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        final JButton helpButton = new JButton();
        helpButton.setText(Resource.getGlobalString("HELP"));
        helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        // Without a help broker the Help button is still shown, but no help action is attached to
        // it.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), helpID, null);
            helpBroker.enableHelpOnButton(helpButton, helpID, null);
        }
        buttonPanel.add(helpButton);

        // Generate main panel contents

        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center", mainPanel);

        String subText = java.text.MessageFormat.format(m_IntroText, new Object[] {m_SArrayInfo.getUserAssignedLabel()});

        final TextAreaNoFocus instructions = new TextAreaNoFocus(subText);
        instructions.setOpaque(false);

        java.awt.GridBagConstraints gbc0 = new java.awt.GridBagConstraints();
        gbc0.gridx = java.awt.GridBagConstraints.RELATIVE;
        gbc0.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gbc0.fill = java.awt.GridBagConstraints.BOTH;
        gbc0.weightx = 1.0d;
        gbc0.weighty = 0.0d;
        gbc0.insets = new Insets(12, 12, 0, 12);
        mainPanel.add(instructions, gbc0);

        // Returning false from isManagingFocus lets Tab and Shift+Tab leave the table instead of
        // being consumed for cell navigation.
        m_Table = new SortEnabledJTable(m_ESMTableModel) {
            public boolean isManagingFocus() {
                return false;
            }
        };

        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(true);
        m_Table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
        // Every selection change, including the first row selected at the end of this method, runs
        // valueChanged to recompute the flags that gate Browse and Start.
        m_Table.getSelectionModel().addListSelectionListener(this);

        MultiLineTableRenderer m_TableHeaderRenderer = new MultiLineTableRenderer();
        for (int i = 0; i < m_Table.getColumnCount(); ++i) {
            m_Table.getColumn(m_Table.getColumnName(i)).setHeaderRenderer(m_TableHeaderRenderer);
        }

        sortColumns[0] = COL_MAX_DATA_RATE;
        sortColumns[1] = COL_LOCATION;
        m_Table.setSortColumns(sortColumns, sortDirection);

        // Needs the table to exist, since it counts rows through m_Table; the result also decides
        // whether Select All is re-enabled after each download.
        m_AllEsmsSameMaxDataRate = areAllESMsSameMaxDataRate();
        if (m_AllEsmsSameMaxDataRate) {
            m_SelectAllCheckBox.setEnabled(true);
        }
        // Escape closes the dialog, Alt+T selects the first row
        m_Table.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape takes the same WINDOW_CLOSING path as Close, so processWindowEvent
                    // turns it into a cancel while a download runs.
                    dispatchEvent(new WindowEvent(ESMDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }

            public void keyPressed(KeyEvent e) {
                // getModifiers must equal ALT_MASK exactly, so Alt+Shift+T or Ctrl+Alt+T is
                // ignored; on an empty table nothing happens.
                if (e.getKeyCode() == KeyEvent.VK_T && e.getModifiers() == KeyEvent.ALT_MASK) {
                    if (m_Table.getRowCount() > 0) {
                        m_Table.setRowSelectionInterval(0, 0);
                    }
                }
            }
        });

        final JLabel tableLabel = new JLabel(Resource.getString("ESM_TABLE_ACCESS_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("ESM_TABLE_ACCESS_MNEMONIC"));
        tableLabel.setLabelFor(m_Table);
        tableLabel.setBorder(new EmptyBorder(0, 0, 5, 0));

        // assemble the label and select all checkbox
        final Box boxLabelSelect = Box.createHorizontalBox();
        boxLabelSelect.add(tableLabel);
        boxLabelSelect.add(m_SelectAllCheckBox);
        boxLabelSelect.add(Box.createHorizontalGlue());
        // Tabbing from Select All moves straight into the table.
        m_SelectAllCheckBox.setNextFocusableComponent(m_Table);

        scrollPane.setPreferredSize(new Dimension(600, 200));
        scrollPane.getViewport().setBackground(java.awt.Color.white);
        scrollPane.getViewport().add(m_Table);

        final JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
        tablePanel.setBorder(new TitledBorder(Resource.getString("ESM_TABLE_BORDER_LABEL")));
        tablePanel.add(boxLabelSelect);
        tablePanel.add(scrollPane);
        tablePanel.setPreferredSize(new Dimension(600, 400));

        mainPanel.add(tablePanel);

        java.awt.GridBagConstraints gbc4 = new java.awt.GridBagConstraints();
        gbc4.gridx = java.awt.GridBagConstraints.RELATIVE;
        gbc4.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gbc4.fill = java.awt.GridBagConstraints.BOTH;
        gbc4.weightx = 1.0d;
        // The table panel has weighty 3 and the file panel 1, while the instructions and message
        // label have 0, so extra height is split 3 to 1: 200 spare pixels give 150 to the table
        // and 50 to the file panel.
        gbc4.weighty = 3.0d;
        gbc4.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(tablePanel, gbc4);

        // The file selection panel
        final JPanel fileSelectionPanel = new JPanel();
        fileSelectionPanel.setLayout(new GridBagLayout());
        fileSelectionPanel.setPreferredSize(new Dimension(600, 100));
        fileSelectionPanel.setBorder(new CompoundBorder(
                new TitledBorder(m_FileSelectionBorderLabel),
                new EmptyBorder(5, 0, 5, 0)));
        mainPanel.add(fileSelectionPanel);

        java.awt.GridBagConstraints fileSelectionPanelFixedConstraints = new java.awt.GridBagConstraints();
        fileSelectionPanelFixedConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        fileSelectionPanelFixedConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        fileSelectionPanelFixedConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        fileSelectionPanelFixedConstraints.weighty = 1.0d;
        fileSelectionPanelFixedConstraints.insets = new Insets(5, 20, 5, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(fileSelectionPanel, fileSelectionPanelFixedConstraints);

        JLabel fileSelectionTextfieldLabel = new JLabel(m_FileSelectionTextfieldLabel);
        fileSelectionTextfieldLabel.setDisplayedMnemonic(Resource.getChar("ESM_SELECT_FILE_MNEMONIC"));
        fileSelectionPanel.add(fileSelectionTextfieldLabel);

        java.awt.GridBagConstraints fileSelectionTextfieldLabelConstraints = new java.awt.GridBagConstraints();
        fileSelectionTextfieldLabelConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        fileSelectionTextfieldLabelConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        fileSelectionTextfieldLabelConstraints.fill = java.awt.GridBagConstraints.NONE;
        fileSelectionTextfieldLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        fileSelectionTextfieldLabelConstraints.insets = new Insets(3, 10, 0, 0);
        ((GridBagLayout) fileSelectionPanel.getLayout()).setConstraints(fileSelectionTextfieldLabel, fileSelectionTextfieldLabelConstraints);

        m_FileTextArea = new JTextField();
        m_FileTextArea.setPreferredSize(new Dimension(100, 30));
        // Read-only: the path is written by setMembersAndCloseFileChooser and read back by
        // startDownload to build m_FirmwareFile.
        m_FileTextArea.setEditable(false);
        m_FileTextArea.setOpaque(false);

        fileSelectionTextfieldLabel.setLabelFor(m_FileTextArea);

        m_FileTextArea.addActionListener(this);
        m_TextFieldListener = new TextFieldListener();
        m_FileTextArea.addKeyListener(m_TextFieldListener);

        fileSelectionTextfieldLabel.setLabelFor(m_FileTextArea);
        fileSelectionPanel.add(m_FileTextArea);

        java.awt.GridBagConstraints fileSelectionConstraints = new java.awt.GridBagConstraints();
        fileSelectionConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        fileSelectionConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        fileSelectionConstraints.weightx = 5.0d;
        fileSelectionConstraints.insets = new Insets(5, 10, 10, 20);
        ((GridBagLayout) fileSelectionPanel.getLayout()).setConstraints(m_FileTextArea, fileSelectionConstraints);

        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener(this);
        m_BrowseButton.setEnabled(false);
        fileSelectionPanel.add(m_BrowseButton);

        java.awt.GridBagConstraints fileButtonConstraints = new java.awt.GridBagConstraints();
        fileButtonConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
        fileButtonConstraints.fill = java.awt.GridBagConstraints.NONE;
        fileButtonConstraints.insets = new Insets(5, 20, 10, 15);
        ((GridBagLayout) fileSelectionPanel.getLayout()).setConstraints(m_BrowseButton, fileButtonConstraints);

        m_MessageLabel = new JLabel();
        m_MessageLabel.setFont(new java.awt.Font(m_MessageLabel.getFont().getName(), java.awt.Font.BOLD, m_MessageLabel.getFont().getSize()));
        // The label's default foreground is saved so messages can restore it after valueChanged
        // paints a hint in red.
        m_TextColor = m_MessageLabel.getForeground();

        java.awt.GridBagConstraints gbc5 = new java.awt.GridBagConstraints();
        gbc5.fill = java.awt.GridBagConstraints.NONE;
        gbc5.gridx = java.awt.GridBagConstraints.RELATIVE;
        gbc5.anchor = java.awt.GridBagConstraints.CENTER;
        gbc5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gbc5.insets = new Insets(5, 25, 0, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(m_MessageLabel, gbc5);

        m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
        mainPanel.add(m_MessageLabel);

        setInitialFocusTo(m_Table);

        // Selecting the first row here triggers valueChanged, so the flags and the Browse state
        // are set before the dialog is first shown.
        if (m_Table.getRowCount() > 0) {
            m_Table.setRowSelectionInterval(0, 0);
        }
        m_Facade.addStorageArrayListener(this); // need to be informed of firmware updates to the ESM(s)
        this.setTitle(Resource.getString("ESM_DOWNLOAD_DIALOG_TITLE"));
    }

    /**
     * Worker method to execute the download to each selected tray.
     */
    private void performESMDownload() throws Exception {
        Object[] objDebug = new Object[1];
        Object[] objs;

        // The file is added to the ESM firmware repository once, before any tray is written, so it
        // is stored even if a later tray download fails or is canceled.
        ESMFirmwareRepository esmFirmwareRepository = new ESMFirmwareRepository();
        esmFirmwareRepository.addFileToRepository(m_FirmwareFile);
        Trace.println(16, "Save ESM FW file " + m_FirmwareFile.getPath() + "to the ESM reporsitory");

        // Rows are taken as row objects, not indexes; TableUpdater later finds their current index
        // through the model, so a re-sort during the download does not send a status to the wrong
        // row. This method runs inside the background task, so table and label changes are queued
        // with invokeLater.
        objs = m_Table.getSelectedObjects();
        for (int i = 0; i < objs.length; i++) {
            javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_PENDING"),
                    objs[i], COL_STATUS));
        }

        // Each selected tray is written in turn. With three rows and a cancel during the first,
        // the first tray finishes and is marked complete, and the loop marks the second and third
        // canceled, because m_DownloadCanceled is only checked before each tray starts.
        for (int i = 0; i < objs.length; i++) {
            m_IsDownloading = true;
            m_BrowseButton.setEnabled(false);
            if (m_DownloadCanceled == false) {
                // Open the firmware file as an input stream.
                java.io.FileInputStream fis = new java.io.FileInputStream(m_FirmwareFile);
                // The length goes to the facade together with the stream opened above; opening a
                // new stream for each tray means each download reads the file from its start.
                int fileLen = (int) m_FirmwareFile.length();
                javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_DOWNLOADING"),
                        objs[i], COL_STATUS));

                TableTrayInfo tti = (TableTrayInfo) m_ESMTableModel.getColumnAt(objs[i], COL_LOCATION); // 0-based hard-coded column
                objDebug[0] = tti;
                javax.swing.SwingUtilities.invokeLater(new LabelUpdater(java.text.MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"),
                        objDebug)));
                Trace.printf(16, "Beginning download to %s.", new Object[]{objDebug[0]});

                m_IsDownloading = true;
                try {
                    m_Facade.downloadESMFirmware(tti.getTrayInfo(), fis, fileLen);
                } catch (Exception e) {
                    // On a failure the current row is marked failed and every later row canceled,
                    // then the exception is rethrown out of performOp to the BackgroundTask, which
                    // was built with a DownloadComplete handler; the finally block still closes
                    // the stream.
                    javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"),
                            objs[i], COL_STATUS));
                    for (int j = i + 1; j < objs.length; ++j) {
                        javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"),
                                objs[j], COL_STATUS));
                    }
                    m_IsDownloading = false;
                    m_BrowseButton.setEnabled(true);
                    throw e;
                } finally {
                    fis.close();
                }
                javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_COMPLETE"),
                        objs[i], COL_STATUS));
            } else {
                javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"),
                        objs[i], COL_STATUS));
            }
        }

        // Reached only when no tray threw. DownloadComplete.done also sets the label, and chooses
        // the canceled text when m_DownloadCanceled is set.
        m_IsDownloading = false;
        m_BrowseButton.setEnabled(true);
        javax.swing.SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE")));
    }

    /**
     * Builds one eight-element Vector per displayed tray in COL_ order, ending with an empty
     * status cell. Trays with no ESMs and trays ruled out by the status tests below get no row.
     */
    private Vector populateTable() {
        TrayInfo[] ti = m_SArrayInfo.getTrayInfos();

        new Vector();
        Vector data = new Vector();

        for (int i = 0; i < ti.length; i++) {
            TrayInfo currentTray = ti[i];
            EsmInfo[] esms = m_SArrayInfo.getEsmInfosForTray(currentTray);
            int[] status = new int[esms.length];

            for (int j = 0; j < esms.length; j++) {
                status[j] = esms[j].getStatus().getValue();
            }

            // Must come before the status tests below, which read status[0].
            if (esms.length == 0) {
                continue;
            }

            // status 3: ESM removed, status 2: ESM failed
            if (currentTray.getNonRedundantAccess() == true && status[0] != 3 && (status.length <= 1 || status[1] != 3)) {
                // A tray with getNonRedundantAccess true gets no row when neither of its first two
                // ESMs has status 3; the status.length check keeps a one-ESM tray from reading
                // status[1].
                Trace.println(16, "Tray loss of redundancy, all ESMs available.");
            } else if ((status[0] == 2) || (status.length > 1 && status[1] == 2)) {
                // A tray that reaches this test with status 2 in either of its first two ESMs is
                // also left out of the table.
                Trace.println(16, "One of the ESMs fails");
            } else {
                // Pick a representative of the esms for this tray to display
                EsmInfo esm = esms[0];
                // When the first ESM has status 3, the second stands in for speed and
                // manufacturer. Example: statuses [3, 1] pick esms[1]; [3] or [3, 3] drop the
                // tray. The version and part number cells below still read esms[0] and esms[1]
                // directly.
                if (status[0] == 3) {
                    Trace.println(16, "ESM[0] is removed.");
                    if (esms.length < 2) {
                        continue;
                    }
                    if (status[1] == 3) {
                        Trace.println(16, "ESM[1] is removed.");
                        continue;
                    }
                    esm = esms[1];
                }
                Vector v = new Vector();
                v.addElement(new TableTrayInfo(currentTray));
                // Speed comes from the representative ESM and is turned into display text by
                // SamUtilities; the max data rate checks later compare these strings, not the raw
                // values.
                v.addElement(SamUtilities.getInterfaceSpeedString(esm.getMaxSpeed().getValue()));

                v.addElement(esm.getManufacturer());

                v.addElement(esms[0].getSoftwareVersion());
                v.addElement(esms[0].getPartNumber());

                // A single-ESM tray gets the ESM_DATA_NA text in both second-ESM cells, keeping
                // every row at eight elements.
                if (esms.length >= 2) {
                    v.addElement(esms[1].getSoftwareVersion());
                    v.addElement(esms[1].getPartNumber());
                } else {
                    v.addElement(Resource.getString("ESM_DATA_NA"));
                    v.addElement(Resource.getString("ESM_DATA_NA"));
                }
                // Empty status cell; performESMDownload and the Stop handler fill it with the
                // STATUS_ texts.
                v.addElement("");
                data.addElement(v);
            }
        }
        return data;
    }

    /*- BEGIN table model interface -*/

    /**
     * Called when the table changes. Causes the selection to be cleared.
     *
     * @param event The event.
     */
    public void tableChanged(TableModelEvent event) {
        // Any model change clears the selection, which runs valueChanged and so resets Select All
        // and the warning flag.
        m_Table.clearSelection();

        // During a download, when Start reads as Stop, it is re-enabled so the user can still
        // cancel.
        if (m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT"))) {
            m_StartButton.setEnabled(true);
        }
    }

    /*- BEGIN list selection interface -*/

    public void valueChanged(javax.swing.event.ListSelectionEvent event) {
        // Only events from the table's own selection model are handled.
        if (event.getSource() == m_Table.getSelectionModel()) {
            // Select All is unchecked as soon as any row is left out, so the box never shows
            // checked for a partial selection.
            if (m_Table.getSelectedRowCount() != m_Table.getRowCount()) {
                m_SelectAllCheckBox.setSelected(false);
            }
            // A new selection drops any earlier acknowledgement of a file warning.
            m_DisplayedWarningMessage = false;

            Object[] rows = m_Table.getSelectedObjects();

            // we allow updating the values, but no change in widget status
            // if we're currently running a firmware download

            if (m_IsDownloading) {
                // While downloading, the handler stops here, so the flags, buttons, message,
                // m_ESMVersion and m_ESMType all keep their values from before the download.
                return;
            }

            m_AllEsmsSameMfg = areSelectedTraysSameMfg(rows);
            m_SelectedEsmsSameMaxDataRate = areSelectedESMsSameMaxDataRate(rows);
            // Start is enabled only if the selection shares manufacturer and max data rate and a
            // file path is present. Example: two rows with equal rates but different manufacturers
            // keep Start disabled and show the initial message. Neither branch touches Start while
            // it reads as Stop.
            if (m_AllEsmsSameMfg && m_FileTextArea.getText().length() != 0 && m_SelectedEsmsSameMaxDataRate) {
                if (m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT")) == false) {
                    m_StartButton.setEnabled(true);
                    m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            } else {
                if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
                    m_StartButton.setEnabled(false);
                    m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }

            // Version and product ID come from the first selected row only; they feed the
            // compatible-file filter and the compatibility check in startDownload.
            m_ESMVersion = getSelectedESMsVersion(rows);
            m_ESMType = getSelectedESMsType(rows);
            // With a non-empty selection of mixed max data rates, Browse is disabled and a red
            // hint is shown; with no selection, Browse is simply disabled and the message is left
            // as it is.
            if (m_SelectedEsmsSameMaxDataRate == true && rows.length > 0) {
                m_BrowseButton.setEnabled(true);
            } else if (m_SelectedEsmsSameMaxDataRate == false && rows.length > 0) {
                m_BrowseButton.setEnabled(false);
                m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_SAME_MAX_DATA_RATE"));
                m_TextColor = m_MessageLabel.getForeground();
                m_MessageLabel.setForeground(java.awt.Color.red);
            } else {
                m_BrowseButton.setEnabled(false);
            }
        }
    }

    /**
     * listener supplied to the Platform object
     *
     * @param event
     */
    public void notify(StorageArrayEvent event) {
        int type = event.getEventType();
        // Type 0, which the trace line reports as a refresh, re-reads the array info and compares
        // each row's firmware cells with the new data; other event types are ignored.
        if (0 == type) {
            Trace.println(45, "Storage array refresh event received in ESM download.");
            m_SArrayInfo = m_Facade.getStorageArrayInfo();

            for (int i = 0; i < m_ESMTableModel.getRowCount(); i++) {
                Vector v = (Vector) m_ESMTableModel.getObjectAtRow(i);
                TableTrayInfo tti = (TableTrayInfo) v.elementAt(COL_LOCATION);
                TrayRef trayRef = tti.getTrayInfo().getTrayRef();
                TrayInfo ti = m_SArrayInfo.getTrayInfoFor(trayRef);
                // A tray no longer found by its reference keeps its old row unchanged.
                if (ti != null) {
                    EsmInfo[] esms = m_SArrayInfo.getEsmInfosForTray(tti.getTrayInfo());
                    // Only the first two ESMs map to columns: index 0 updates COL_VERSIONA and
                    // index 1 updates COL_VERSIONB, and only when the text differs, so an
                    // unchanged array queues no updates. Changes are queued with invokeLater and
                    // applied through the model by TableUpdater.
                    for (int j = 0; j < esms.length; ++j) {
                        String firmware = esms[j].getSoftwareVersion();
                        if (j == 0) {
                            String old = (String) m_ESMTableModel.getColumnAt(v, COL_VERSIONA);
                            if (!old.equals(firmware)) {
                                Trace.printf(45,
                                        "Updating firmware revision from %s to %s for ESM A in tray at row %d.",
                                        new Object[]{old, firmware, new Integer(i)});
                                javax.swing.SwingUtilities.invokeLater(new TableUpdater(firmware, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONA));
                            }
                        } else if (j == 1) {
                            String old = (String) m_ESMTableModel.getColumnAt(v, COL_VERSIONB);
                            if (!old.equals(firmware)) {
                                Trace.printf(45,
                                        "Updating firmware revision from %s to %s for ESM B in tray at row %d.",
                                        new Object[]{old, firmware, new Integer(i)});
                                javax.swing.SwingUtilities.invokeLater(new TableUpdater(firmware, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONB));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Private method to validate the manufacturers of selected trays. Returns true if the trays are
     * of the same manufacturer.
     *
     * @param entries
     * @return
     */
    protected boolean areSelectedTraysSameMfg(Object[] entries) {
        // Empty input returns false, which keeps Start disabled. Each row's manufacturer is
        // compared with the first row's, ignoring case: rows reading Abc and ABC count as the
        // same, and a third row reading Xyz makes the result false.
        if (entries.length < 1) {
            return false;
        }

        String curMfg = (String) m_ESMTableModel.getColumnAt(entries[0], COL_MANUFACTURER);
        for (int i = 1; i < entries.length; i++) {
            if (!curMfg.equalsIgnoreCase((String) m_ESMTableModel.getColumnAt(entries[i], COL_MANUFACTURER))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Private method to validate the max data rates of selected trays. Returns true if the trays
     * have the same max data rate.
     *
     * @param entries
     * @return
     */
    private boolean areSelectedESMsSameMaxDataRate(Object[] entries) {
        // Same scheme for the max data rate text: an empty selection gives false, and every row is
        // matched against the first one, ignoring case.
        if (entries.length < 1) {
            return false;
        }

        String curMaxDataRate = (String) m_ESMTableModel.getColumnAt(entries[0], COL_MAX_DATA_RATE);
        for (int i = 1; i < entries.length; i++) {
            if (!curMaxDataRate.equalsIgnoreCase((String) m_ESMTableModel.getColumnAt(entries[i], COL_MAX_DATA_RATE))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Private method to return ESM FW version
     */
    protected String getSelectedESMsVersion(Object[] entries) {
        // Reads the first selected row only: its first ESM's version, or the second ESM's when the
        // first is an empty string. For a single-ESM tray with an empty version, this returns the
        // ESM_DATA_NA text.
        if (entries.length < 1) {
            return "";
        }

        String curESMVersion = (String) m_ESMTableModel.getColumnAt(entries[0], COL_VERSIONA);

        if (curESMVersion.length() == 0) {
            return (String) m_ESMTableModel.getColumnAt(entries[0], COL_VERSIONB);
        } else {
            return curESMVersion;
        }
    }

    /**
     * Unlike the version, the product ID is read from the current array info rather than the
     * table: the first ESM's ID, or the second's when the first is empty and a second exists. The
     * tray must still report at least one ESM. An empty selection gives an empty string.
     */
    private String getSelectedESMsType(Object[] entries) {
        if (entries.length < 1) {
            return "";
        }
        TrayInfo firstSelectedTrayInfo = ((TableTrayInfo) m_ESMTableModel.getColumnAt(entries[0], COL_LOCATION)).getTrayInfo();
        EsmInfo[] esms = m_SArrayInfo.getEsmInfosForTray(firstSelectedTrayInfo);
        String id = esms[0].getProductID();
        if (esms.length > 1 && id.length() == 0) {
            id = esms[1].getProductID();
        }
        return id;
    }

    /**
     * Loop through the table and check whether all trays have the same max data rate.
     *
     * @return
     */
    private boolean areAllESMsSameMaxDataRate() {
        // An empty table returns false, so Select All stays disabled.
        if (m_Table.getRowCount() == 0) {
            Trace.println(45, "Table has no row.");
            return false;
        }

        // The first model row is the reference; any later row whose rate text differs from it,
        // ignoring case, ends the scan with false.
        Object entries = m_ESMTableModel.getObjectAtRow(0);
        String curMaxDataRate = (String) m_ESMTableModel.getColumnAt(entries, COL_MAX_DATA_RATE);
        for (int i = 1; i < m_Table.getRowCount(); i++) {
            entries = m_ESMTableModel.getObjectAtRow(i);
            if (!curMaxDataRate.equalsIgnoreCase((String) m_ESMTableModel.getColumnAt(entries, COL_MAX_DATA_RATE))) {
                return false;
            }
        }
        return true;
    }

    /*- BEGIN action listener interface -*/
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        javax.swing.filechooser.FileFilter typicalFilter = null;

        if (source == m_CloseButton) {
            // Same closing path as Escape, so a running download is canceled rather than the
            // window closed.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_StartButton) {
            // The button text, not a flag, tells Start from Stop.
            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
                startDownload();
            } else {
                // Stop does not interrupt the tray being written. It sets m_DownloadCanceled,
                // which performESMDownload checks before each further tray, and puts the button
                // back to Start, disabled, until DownloadComplete resets the controls.
                m_DownloadCanceled = true;
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

                Object[] rows = m_Table.getSelectedObjects();

                // Rows after the one whose status reads as downloading are shown as canceled at
                // once. Example: selected rows A, B and C with B downloading queue canceled for C
                // only, and A keeps its status.
                for (int i = 0; i < rows.length; ++i) {
                    Vector vector = (Vector) (rows[i]);
                    if (vector.get(COL_STATUS).equals(Resource.getString("STATUS_DOWNLOADING"))) {
                        for (int j = i + 1; j < rows.length; ++j) {
                            javax.swing.SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"),
                                    rows[j], COL_STATUS));
                        }
                    }

                }
            }
        } else if (source == m_BrowseButton) {
            // A second chooser is never opened while one is showing.
            if (m_BrowserOpen) {
                return;
            }
            Object[] rows = m_Table.getSelectedObjects();
            // The tray type of the first selected row decides the filter: for the type values
            // listed below, the Mercury filter is used and later file checks are relaxed;
            // otherwise a filter bound to the selected ESM version is used. With no selection, the
            // filter stays null.
            if (rows.length > 0) {
                TrayInfo selectedTrayInfo = ((TableTrayInfo) m_ESMTableModel.getColumnAt(rows[0], COL_LOCATION)).getTrayInfo();
                // Mercury tray types
                m_IsMercuryTray = (selectedTrayInfo.getType().getValue() == 12)
                        || (selectedTrayInfo.getType().getValue() == 13)
                        || (selectedTrayInfo.getType().getValue() == 17)
                        || (selectedTrayInfo.getType().getValue() == 18);

                if (m_IsMercuryTray == false) {
                    typicalFilter = new CompatibleESMFilter(m_ESMVersion);
                } else {
                    typicalFilter = new CompatibleMercuryESMFilter();
                }
            }

            // The main dialog is the chooser's parent, and m_Parent is passed as its
            // prefStoreProvider.
            m_FileChooserJDialog = new FileChooserJDialog(this, m_Parent, typicalFilter);
            m_FileChooserJDialog.setLocationRelativeTo(this);
            m_FileChooserJDialog.setVisible(true);
            m_BrowserOpen = true;
        } else if (source == m_SelectAllCheckBox) {
            if (m_SelectAllCheckBox.isSelected()) {
                // Selecting or clearing all rows runs valueChanged, which recomputes the flags.
                m_Table.selectAll();
            } else {
                m_Table.clearSelection();
            }
        }
    }

    /**
     * Starts the download once the confirmation dialog has closed with a confirmation; a refusal
     * only clears the warning flag.
     */
    class ConfirmDialogListener extends WindowAdapter {
        public void windowClosed(WindowEvent event) {
            ESMDownloadDialog.this.requestFocus();

            if (((ConfirmationDialog) event.getSource()).wasConfirmed()) {
                m_DisplayedWarningMessage = true;
                // Switching the text to Stop marks the running state that valueChanged,
                // tableChanged and TextFieldListener test; Close and Select All stay locked until
                // DownloadComplete unlocks them.
                m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                m_DownloadCanceled = false;
                m_CloseButton.setEnabled(false);
                m_SelectAllCheckBox.setEnabled(false);

                // The task wraps performESMDownload and is given the DownloadComplete handler;
                // processWindowEvent calls isAlive on this task to choose between closing and
                // canceling.
                m_ESMDownloadTask =
                        new BackgroundTask(new DownloadComplete()) {
                            public void performOp() throws Exception {
                                performESMDownload();
                            }
                        };
                m_ESMDownloadTask.start();
            } else {
                m_DisplayedWarningMessage = false;
            }
        }
    }

    /**
     * Runs the gates before a download. For non-Mercury trays the path must name an existing,
     * non-empty regular file, or an error box ends the attempt. The file must then be compatible
     * with m_ESMType and m_ESMVersion, unless the tray is Mercury or a warning was already shown.
     * An incompatible file gets a warning, and confirming it leads to the same confirmation
     * dialog.
     */
    private void startDownload() {
        m_FirmwareFile = new java.io.File(m_FileTextArea.getText());
        if (!m_IsMercuryTray && (!m_FirmwareFile.exists() || !m_FirmwareFile.isFile() || m_FirmwareFile.length() == 0)) {
            MessageBox msgBox = new MessageBox(ESMDownloadDialog.this,
                    Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                    Resource.getString("FILE_SELECTION_ERROR"),
                    2,
                    4,
                    10);
            msgBox.setVisible(true);
            return;
        }

        EsmFileProperties props = EsmFileProperties.getProperties(m_FirmwareFile);
        // Tracing only; the decision is made by the next test.
        if (Trace.isTracing(16) && !props.isESMCompatible(m_ESMType, m_ESMVersion)) {
            Trace.println(16, " Warning may be displayed - file " + m_FirmwareFile.getParent() + "may be not compatible, user can override warning");
        }
        if (m_IsMercuryTray || m_DisplayedWarningMessage || props.isESMCompatible(m_ESMType, m_ESMVersion)) {
            displayConfirmationDialog(m_FirmwareFile.getName());
        } else {
            MessageBox msgBox = new MessageBox(ESMDownloadDialog.this,
                    m_FileFilterWarningTitle,
                    m_FileFilterWarningMessage,
                    2,
                    7,
                    10);
            msgBox.addWindowListener(
                    new WindowAdapter() {
                        public void windowClosed(WindowEvent e) {
                            // 13: the user confirmed the warning
                            if (((MessageBox) e.getSource()).getResponse() == 13) {
                                displayConfirmationDialog(m_FirmwareFile.getName());
                            }
                        }
                    });

            msgBox.setVisible(true);
        }
    }

    /**
     * A new ConfirmationDialog is made on every call, showing the file name and the array label;
     * its ConfirmDialogListener starts the download only when the dialog closes confirmed.
     */
    private void displayConfirmationDialog(String fileName) {
        // Create confirm start dialog if necessary
        m_StartDownloadConfirmDialog = new ConfirmationDialog(ESMDownloadDialog.this,
                Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                MessageFormat.format(Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"), fileName, m_SArrayInfo.getUserAssignedLabel()),
                javax.swing.UIManager.getIcon("OptionPane.warningIcon"));
        m_StartDownloadConfirmDialog.addWindowListener(new ConfirmDialogListener());
        // Show the confirm dialog
        m_StartDownloadConfirmDialog.setVisible(true);
    }

    /**
     * While the download task is alive, a close request is turned into a cancel and the dialog
     * stays open; with no task, or a finished one, the window closes normally. All other window
     * events pass straight through.
     */
    protected void processWindowEvent(WindowEvent e) {
        // handle close by setting flag to cancel op
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if (m_ESMDownloadTask == null || !m_ESMDownloadTask.isAlive()) {
                super.processWindowEvent(e);
            } else {
                Trace.println(16, "ESM download canceled by user action.");
                m_DownloadCanceled = true;
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            }
        } else {
            super.processWindowEvent(e);
        }

    }

    /**
     * This class represents a Tray in user-readable format.  It is displayed in the first
     * column of the ESM table.
     */
    protected class TableTrayInfo implements java.lang.Comparable {

        /**
         * The tray this row describes; performESMDownload and getSelectedESMsType pass it back to
         * the facade and the array info.
         */
        TrayInfo m_TrayInfo;

        String m_Location;

        public TableTrayInfo(TrayInfo ti) {
            m_TrayInfo = ti;
            // Location text built once from the TRAY_ID pattern and the tray ID; toString returns
            // it, so it is what the location column shows.
            m_Location = java.text.MessageFormat.format(Resource.getString("TRAY_ID"), new Object[]{new Integer(ti.getTrayId())});
        }

        public String toString() {
            return m_Location;
        }

        public TrayInfo getTrayInfo() {
            return m_TrayInfo;
        }

        /**
         * Ordering delegates to TrayInfo.compareTo, so sorting by location follows TrayInfo's
         * order, not the label text; an argument that is not a TableTrayInfo is handed to
         * TrayInfo.compareTo unchanged.
         */
        public int compareTo(Object o) {
            if (o instanceof TableTrayInfo) {
                return m_TrayInfo.compareTo(((TableTrayInfo) o).m_TrayInfo);
            }
            return m_TrayInfo.compareTo(o);
        }
    }

    /**
     * This class implements a simple table model to keep track of the ESMs<->Trays "table".
     */
    protected class ESMTableModel extends SortEnabledTableModel {
        /**
         * Eight headings in the order of the COL_ constants; getColumnCount returns their number,
         * so each row Vector needs eight elements.
         */
        private String[] mi_ColumnHeadings = {
                Resource.getString("COL_HEADINGS_TRAY_ID"),
                Resource.getString("COL_HEADINGS_MAX_DATA_RATE"),
                Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
                Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
                Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
                Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
                Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
                Resource.getString("COL_HEADINGS_STATUS")
        };

        public ESMTableModel(Object[] data) {
            super(data);
        }

        /**
         * Headings supplied here replace the default list after the field initializer has run.
         */
        public ESMTableModel(Object[] data, String[] columnHeadings) {
            this(data);
            mi_ColumnHeadings = columnHeadings;
        }

        public int getColumnCount() {
            return mi_ColumnHeadings.length;
        }

        /**
         * Rows are the Vectors built by populateTable, and the column index is used directly on
         * the Vector.
         */
        public Object getColumnAt(Object row, int column) {
            Vector areaRecord = (Vector) row;
            return areaRecord.elementAt(column);
        }

        /**
         * Writes into the row Vector, then finds the row's current index through getRowForObject
         * and fires an update for that single row, so the view repaints the right line after
         * sorting.
         */
        public void setValueAt(Object aValue, Object row, int column) {
            Vector record = (Vector) row;
            record.setElementAt(aValue, column);
            int rowNum = getRowForObject(row);
            fireTableRowsUpdated(rowNum, rowNum);
        }

        public String getColumnName(int col) {
            return mi_ColumnHeadings[col];
        }
    }

    /**
     * this class will monitor text manipulation in m_FileTextArea and
     * enable start button when it is nonempty.
     *
     */

    private class TextFieldListener extends KeyAdapter {

        /**
         * In Start mode, any missing condition (same manufacturer, same max data rate, non-empty
         * path) disables Start and restores the initial message. Otherwise Start is enabled. In
         * Stop mode this branch is always taken, so a key release during a download re-enables
         * Stop and leaves the message alone.
         */
        public void keyReleased(KeyEvent e) {

            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))
                    && (m_AllEsmsSameMfg == false || m_SelectedEsmsSameMaxDataRate == false || m_FileTextArea.getText().length() == 0)) {
                m_StartButton.setEnabled(false);
                m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            } else {
                m_StartButton.setEnabled(true);
                if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
                    m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }
        }
    }

    /**
     * Completion handler for firmware download command.
     */
    protected class DownloadComplete implements BackgroundTaskComplete {

        /**
         * Sets the failure message in the label, reports the exception and resets the controls.
         *
         * @param e
         */
        public void handleException(Exception e) {
            // The failure text is set first; a report dialog, if any, follows below.
            m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
            Trace.println(16, "Download ESM operation failed. Exception = " + e);
            Trace.printStackTrace(16, e);
            // The report is chosen by exception type. For ManagementOperationFailedException,
            // return code 576 shows INVALID_REQUEST_ERROR, and codes 586, 587 and 588 go to
            // ExceptionHandler. Other codes also go to ExceptionHandler unless the symbol return
            // code is 30, which closes the window instead. An IOException gets a file read report,
            // and anything else is only traced.
            if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException p = (ManagementOperationFailedException) e;
                int jalReturnCodeValue = p.getJALReturnCode().getValue();
                if (jalReturnCodeValue == 576) {
                    createErrorDialog(Resource.getString("INVALID_REQUEST_ERROR"));
                } else if (jalReturnCodeValue == 586 ||
                        jalReturnCodeValue == 588 ||
                        jalReturnCodeValue == 587) {
                    ExceptionHandler.showDialog(ESMDownloadDialog.this, p, m_Facade);
                } else {
                    if (p.getSymbolReturnCodeValue() != 30) {
                        ExceptionHandler.showDialog(ESMDownloadDialog.this, p, m_Facade);
                    } else {
                        closeWindow();
                    }
                }
            } else if (e instanceof java.io.IOException) {
                java.io.IOException ex = (java.io.IOException) e;
                ExceptionHandler.showDialog(ESMDownloadDialog.this, ex, Resource.getString("FILE_READ_ERROR"), Resource.getString("ESM_DOWNLOAD_OP_MSG"), m_Facade);
            } else {
                Trace.printStackTrace(45, e);
            }

            // Controls are reset as in done: Start is disabled because the path is cleared below,
            // so a new file must be chosen before another run; Select All returns only if every
            // row shares one max data rate.
            m_StartButton.setEnabled(false);

            if (m_AllEsmsSameMaxDataRate) {
                m_SelectAllCheckBox.setEnabled(true);
            }
            m_CloseButton.setEnabled(true);
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }

        /**
         * Label precedence: canceled wins over error, and error over complete. A cancel with no
         * failure shows the canceled text even when earlier trays finished.
         */
        public void done() {
            if (m_DownloadCanceled) {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELED_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }
            else if(m_ErrorOccurred) {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                Trace.println(16, Level.SEVERE, "Download ESM operation failed");
            }
            else {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                Trace.println(16, Level.INFO, "DownloadComplete#done: " + m_MessageLabel);
            }

            // Same reset as handleException, leaving the dialog ready for a new file and
            // selection.
            m_StartButton.setEnabled(false);

            if (m_AllEsmsSameMaxDataRate) {
                m_SelectAllCheckBox.setEnabled(true);
            }
            m_CloseButton.setEnabled(true);
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }
    }

    /**
     * Carries one cell write to the event thread: the text, the row Vector and the column. run
     * goes through ESMTableModel.setValueAt, which notifies the view.
     */
    protected class TableUpdater implements Runnable {

        String m_Status;

        Object m_TableEntry;

        int m_Col;

        public TableUpdater(String status, Object tableEntry, int col) {
            m_Status = status;
            m_TableEntry = tableEntry;
            m_Col = col;
        }

        public void run() {
            m_ESMTableModel.setValueAt(m_Status, m_TableEntry, m_Col);
        }
    }

    /**
     * Sets the message label on the event thread and restores the saved default color, undoing any
     * red hint.
     */
    protected class LabelUpdater implements Runnable {

        String m_Label;

        public LabelUpdater(String label) {
            m_Label = label;
        }

        public void run() {
            m_MessageLabel.setText(m_Label);
            m_MessageLabel.setForeground(m_TextColor);
        }
    }

    /**
     * This class creates and manages a file chooser dialog for the user to
     * select an ESM firmware file.
     */
    public class FileChooserJDialog extends ParentModalDialog implements ActionListener, java.beans.PropertyChangeListener {

        static final int FILE_FILTER_1G = 1;

        static final int FILE_FILTER_2G = 2;

        static final int FILE_FILTER_ALL = 3;

        /**
         * Preference store window
         */
        protected Window m_PrefStoreProvider;

        /**
         * The file chooser.
         */
        protected JFileChooser m_FileChooser;

        /**
         * Displays the attributes of the selected file.
         */
        protected JTextArea m_FileInformation = new TextAreaNoFocus();

        /**
         * Lays out a file information area above a file chooser that starts in the directory
         * stored under the ESMDownload_DIR preference key. Two filters are offered: the given
         * typical filter, selected by default, and AllESMFilter.
         */
        public FileChooserJDialog(java.awt.Window parent, java.awt.Window prefStoreProvider, javax.swing.filechooser.FileFilter typicalFilter) {
            super(parent);
            java.awt.GridBagConstraints dialogpanelGBConstraints = new java.awt.GridBagConstraints();
            ContentPanel dialogPanel = new ContentPanel(true);
            dialogPanel.setLayout(new GridBagLayout());
            dialogPanel.setOpaque(false);

            m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
            m_FileInformation.setOpaque(false);
            m_FileInformation.setPreferredSize(new Dimension(100, 30));

            m_PrefStoreProvider = prefStoreProvider;
            dialogpanelGBConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            dialogpanelGBConstraints.gridheight = java.awt.GridBagConstraints.RELATIVE;
            dialogpanelGBConstraints.fill = java.awt.GridBagConstraints.BOTH;
            dialogpanelGBConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            dialogpanelGBConstraints.weightx = 1.0d;
            dialogpanelGBConstraints.weighty = 1.0d;

            JScrollPane fileInfoScrollPane = new JScrollPane(m_FileInformation);
            fileInfoScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
            fileInfoScrollPane.setOpaque(false);
            fileInfoScrollPane.getViewport().setOpaque(false);

            dialogPanel.add(fileInfoScrollPane, dialogpanelGBConstraints);

            File startDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.advanced.ESMDownload_DIR");
            m_FileChooser = new WorkaroundJFileChooser(startDirectory);
            m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
            m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
            m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
            m_FileChooser.addChoosableFileFilter(typicalFilter);
            m_FileChooser.addChoosableFileFilter(new AllESMFilter());
            m_FileChooser.setFileFilter(typicalFilter);
            m_FileChooser.addActionListener(this);
            m_FileChooser.addPropertyChangeListener(this);

            dialogpanelGBConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            dialogpanelGBConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
            dialogpanelGBConstraints.fill = java.awt.GridBagConstraints.BOTH;
            dialogpanelGBConstraints.insets = new Insets(12, 0, 0, 0);
            dialogpanelGBConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            dialogpanelGBConstraints.weightx = 1.0d;
            dialogpanelGBConstraints.weighty = 1.0d;
            dialogPanel.add(m_FileChooser, dialogpanelGBConstraints);
            getContentPane().add(dialogPanel);
            // Sized to the preferred size of its content.
            setSize(getPreferredSize());
            setTitle(Resource.getString("FILE_CHOOSER_TITLE_ESM"));
        }

        /**
         * Updates the file information when the selected file, directory or filter changes.
         *
         * @param evt
         */
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            File file = null;
            String recordSeparator = System.getProperty("line.separator");

            // Selecting a file shows its displayable package attributes, one per line, separated
            // by the platform line separator. A null or empty list, or an exception while reading
            // the package, shows the NO_DISPLAYABLE_ATTRIBUTES text. Changing directory or filter
            // shows the selection prompt again.
            if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
                // Show the attributes of any selected file.
                File selectedFile = (File) evt.getNewValue();
                if (selectedFile != null && selectedFile.isFile()) {
                    // Cleared before appending so an earlier file's attributes do not remain; the
                    // caret then goes back to 0 so the first attribute is in view.
                    m_FileInformation.setText(null);
                    try {
                        DownloadablePackageWrapper pkgWrapper = new DownloadablePackageWrapper(selectedFile);

                        m_FileAttributes = pkgWrapper.getDisplayableAttributes();
                        if (null != m_FileAttributes && m_FileAttributes.length != 0) {
                            int attrLen = m_FileAttributes.length;
                            for (int i = 0; i < attrLen; ++i) {
                                m_FileInformation.append(m_FileAttributes[i] + recordSeparator);
                            }
                        } else {
                            // empty attribute array for  package
                            m_FileInformation.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }

                        m_FileInformation.setCaretPosition(0);
                    } catch (Exception ex) {
                        // exception while investigating package
                        m_FileInformation.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            } else if (propertyName.equals(javax.swing.JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
                m_FileInformation.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
            } else if (propertyName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) {
                m_FileInformation.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
            }

        }

        /**
         * Respond to action events.
         *
         * @param event The action event received.
         */
        public void actionPerformed(ActionEvent event) {
            String cmd = event.getActionCommand();
            JFileChooser fc = (JFileChooser) event.getSource();

            // On approval for non-Mercury trays, the file must pass the current filter, or an
            // error box keeps the chooser open. A file passing under a filter whose description
            // differs from the compatible-files text, such as AllESMFilter, needs the warning
            // confirmed; under the compatible filter it is taken directly. Mercury trays take any
            // approved file.
            if (cmd.equals(JFileChooser.APPROVE_SELECTION)) {
                if (!m_IsMercuryTray) {
                    if (fc.getFileFilter().accept(fc.getSelectedFile())) {
                        if (fc.getFileFilter().getDescription().equals(m_FileFilterType) == false) {
                            MessageBox msgBox = new MessageBox(FileChooserJDialog.this,
                                    m_FileFilterWarningTitle,
                                    m_FileFilterWarningMessage,
                                    2,
                                    7,
                                    10);
                            msgBox.addWindowListener(
                                    new WindowAdapter() {
                                        public void windowClosed(WindowEvent e) {
                                            // 13: the user confirmed the warning
                                            if (((MessageBox) e.getSource()).getResponse() == 13) {
                                                setMembersAndCloseFileChooser();
                                            }
                                        }
                                    });

                            msgBox.setVisible(true);
                            // Marks the warning as shown, which makes startDownload skip its own
                            // compatibility warning.
                            m_DisplayedWarningMessage = true;
                        } else {
                            setMembersAndCloseFileChooser();
                        }
                    } else {
                        MessageBox errorMsg = new MessageBox(FileChooserJDialog.this,
                                Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                                Resource.getString("FILE_SELECTION_ERROR"),
                                2,
                                4,
                                10);
                        errorMsg.setVisible(true);
                    }
                } else { // Mercury trays accept the selection irrespective of the file filter
                    setMembersAndCloseFileChooser();
                }
            } else if (cmd.equals(JFileChooser.CANCEL_SELECTION)) {
                // Cancel closes through WINDOW_CLOSING, so processWindowEvent clears
                // m_BrowserOpen.
                dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        }

        /**
         * Copies the absolute path into the main dialog's file field and saves the current
         * directory for the next chooser. It enables and focuses Start when manufacturer and rate
         * conditions hold, then closes through WINDOW_CLOSING, which also clears m_BrowserOpen.
         */
        protected void setMembersAndCloseFileChooser() {
            m_FileTextArea.setText(m_FileChooser.getSelectedFile().getAbsolutePath());
            PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.advanced.ESMDownload_DIR", m_FileChooser.getCurrentDirectory());
            if (m_AllEsmsSameMfg && m_SelectedEsmsSameMaxDataRate) {
                m_StartButton.setEnabled(true);
                m_StartButton.requestFocus();
                m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }

            dispatchEvent(new java.awt.event.WindowEvent(FileChooserJDialog.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
        }

        protected void processWindowEvent(WindowEvent e) {
            // The superclass handles the event first; m_BrowserOpen is cleared only on closing, so
            // Browse can open a new chooser.
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                m_BrowserOpen = false;
            }
        }

    }

    /**
     * Utility methods for the ESM file filters.
     */
    public static class ESMFilterUtil {
        /*
         * Return the lowercase portion of a filename after the '.' character.
         */
        public static String getExtension(File file) {
            // Returns the text after the last dot in lower case, or null when there is no dot or
            // the dot is first or last. Examples: fw.Bin gives bin; .profile gives null, since the
            // dot is at index 0; name. gives null.
            String ext = null;
            String s = null;
            String fullExtension = file.getName();

            int i = fullExtension.lastIndexOf('.');

            if (i > 0 && i < fullExtension.length() - 1) {
                ext = fullExtension.substring(i + 1).toLowerCase();
            }
            return ext;
        }
    }

    /**
     * This class is a filter for the ESM files expected to match by all firmware file categories.
     *
     */
    public class AllESMFilter extends javax.swing.filechooser.FileFilter {
        /*
         * Accept all directories and all files matching an ESM firmware file name pattern.
         */
        public boolean accept(File f) {
            String extension = null;
            String fileName = null;
            if (f.isDirectory()) {
                return true;
            }

            fileName = f.getName();
            extension = FileUtilities.getFileType(f);

            // With name and type both non-null, a file passes when its name starts with
            // ESM_FIRMWARE_FILENAME_HEADER and its type equals ESM_FILE_EXTENSION or
            // ESM_FILE_EXTENSION_SATA, or when its name starts with the
            // ESM_FILE_EXTENSION_SECOND_GEN string. Because && binds tighter than ||, that last
            // test needs no type match.
            if (fileName != null && extension != null) {
                if (fileName.startsWith(Resource.getString("ESM_FIRMWARE_FILENAME_HEADER"))
                        && (extension.equals(Resource.getString("ESM_FILE_EXTENSION")) || extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA")))
                        || fileName.startsWith(Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN"))) {
                    Trace.println(16, " File " + fileName + " satisfies a ESM FW file name pattern");
                    return true;
                } else if (m_IsMercuryTray == false) {
                    return false;
                }

                if (extension.equals(Resource.getString("ESM_FILE_EXTENSION1_MERCURY")) || extension.equals(Resource.getString("ESM_FILE_EXTENSION2_MERCURY"))) {
                    Trace.println(16, Level.INFO, " File " + fileName + " satisfies a ESM FW file name pattern");
                    return true;
                }
            }

            return false;
        }

        /*
         * The description of this filter
         */
        public String getDescription() {
            return Resource.getString("ALL_FIRMWARE_FILES");
        }
    }

    /**
     * This class is a filter for the ESM files compatible with the type and
     * firmware version of the selected ESMs.
     *
     */
    public class CompatibleESMFilter extends javax.swing.filechooser.FileFilter {
        String m_FirmwareVersion = null;
        String m_EsmType;

        public CompatibleESMFilter(String firmwareVersion) {
            m_FirmwareVersion = firmwareVersion;

        }

        /*
         * Accept directories and valid ESM files compatible with the selected ESMs
         */
        public boolean accept(File f) {
            // Directories pass so the user can navigate. A file must yield valid EsmFileProperties
            // and be compatible with the outer dialog's current m_ESMType and the version given at
            // construction.
            if (f.isDirectory()) {
                return true;
            }

            EsmFileProperties props = EsmFileProperties.getProperties(f);

            if (props.isValid() == false) {
                Trace.println(16, "Not compatible ESM file " + f.getName() );
                return false;
            }

            // Tracing repeats the compatibility check only to report it.
            if (Trace.isTracing(16)) {
                Trace.print(16, " File " + f.getPath() + " ESM Type " + m_ESMType + " ESM FW Version " + m_FirmwareVersion);
                if (true == props.isESMCompatible(m_ESMType, m_FirmwareVersion)) {
                    Trace.println(16, " is compatible with ESM ");
                } else {
                    Trace.println(16, " is not compatible with ESM ");
                }
            }

            return props.isESMCompatible(m_ESMType, m_FirmwareVersion);
        }

        /*
         * The description of this filter
         */
        public String getDescription() {
            // This description equals m_FileFilterType, so FileChooserJDialog accepts files under
            // this filter without a warning.
            return Resource.getString("COMPATIBLE_FIRMWARE_FILES");
        }
    }

    /**
     * This class is a filter for the Mercury ESM files
     *
     */
    public class CompatibleMercuryESMFilter extends javax.swing.filechooser.FileFilter {
        /*
         * Accept directories and files with a Mercury ESM file extension
         */
        public boolean accept(File f) {
            String extension = null;
            String fileName = null;
            if (f.isDirectory()) {
                return true;
            }

            fileName = f.getName();
            extension = FileUtilities.getFileType(f);

            // Only the two Mercury file types pass; a null name or type rejects the file.
            if (fileName != null && extension != null) {
                if (extension.equals(Resource.getString("ESM_FILE_EXTENSION1_MERCURY")) || extension.equals(Resource.getString("ESM_FILE_EXTENSION2_MERCURY"))) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        /*
         * The description of this filter
         */
        public String getDescription() {
            // Shares the compatible-files description, although the Mercury path in
            // FileChooserJDialog does not test descriptions.
            return Resource.getString("COMPATIBLE_FIRMWARE_FILES");
        }
    }

    /**
     * Creates an error dialog with the given message text.
     *
     * @param message The message to display.
     */
    public void createErrorDialog(String message) {
        // Used by DownloadComplete.handleException for return code 576.
        MessagePanel dialog = new MessagePanel(Resource.getString("ERROR_TITLE"), message,
                4,
                DialogPanel.ButtonOption.OK);
        dialog.showDialog(this, true);
    }

}
