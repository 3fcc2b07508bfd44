package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.MultiLineTableRenderer;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.FileUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ESMStatus;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;

/*******************************************************************************
 * ESM Table
 *   Description: This is a modal dialog to display the ESM table.
 ******************************************************************************/
public class ESMDownloadDialog extends ParentModalDialog implements ActionListener,ListSelectionListener,TableModelListener,StorageArrayListener
{
    /**
     * Initial dialog size in pixels, applied once by buildDialog through setSize.
     */
    private static final Dimension      DIALOG_SIZE = new Dimension(670, 450);

    /**
     * These indices must match both the order in which populateTable appends values to each row
     * Vector and the order of mi_ColumnHeadings: 0 tray, 1 max data rate, 2 manufacturer, 3 and 4
     * version and product ID of the first ESM, 5 and 6 the same for the second, 7 status. Callers
     * cast getColumnAt results to TableTrayInfo or String, so a mismatch fails at run time with a
     * ClassCastException.
     */
    private final int                   COL_STATUS                 = 7;
    private final int                   COL_LOCATION               = 0;
    private final int                   COL_VERSIONA               = 3;
    private final int                   COL_VERSIONB               = 5;
    private final int                   COL_MANUFACTURER           = 2;
    private final int                   COL_MAX_DATA_RATE          = 1;

    /**
     * Source of the array snapshot, the download call, the simplex check and refresh events; the
     * public constructor and buildDialog both dereference it.
     */
    protected StorageArrayFacade        m_Facade;
    /**
     * Snapshot of the array read when the dialog opens and replaced in notify on a refresh event,
     * so getSelectedEsmInfo and getSelectedESMsType read the latest ESM data, while the table rows
     * keep the TrayInfo objects they were built from.
     */
    protected StorageArrayInfo          m_SArrayInfo;
    /**
     * Stays null until the first confirmed download; processWindowEvent checks it and isAlive to
     * decide whether closing means cancel or close.
     */
    protected BackgroundTask            m_ESMDownloadTask;
    protected ESMTableModel             m_ESMTableModel;
    protected SortEnabledJTable         m_Table;
    protected JButton                   m_CloseButton;
    protected JButton                   m_BrowseButton;
    protected JCheckBox                 m_SelectAllCheckBox;
    protected Window                    m_Parent;
    /**
     * Set by the Stop button or by closing the window, reset when the user confirms a new
     * download. performESMDownload reads it only before each tray, so a tray already downloading
     * runs to its end and only later trays are skipped.
     */
    protected boolean                   m_DownloadCanceled;
    /**
     * Computed once in buildDialog over all rows; it gates the select-all checkbox at start and
     * again after every finished or failed download.
     */
    protected boolean                   m_AllEsmsSameMaxDataRate = false;
    protected FileChooserJDialog        m_FileChooserJDialog;
    /**
     * Filled on each selection change from the first picked row; CompatibleESMFilter writes them
     * into its trace line.
     */
    protected String                    m_ESMVersion             = "";
    protected HelpBroker                m_HelpBroker;
    /**
     * Description string of the compatible filters. FileChooserJDialog compares the active
     * filter's description with it: both CompatibleESMFilter and CompatibleMercuryESMFilter return
     * the same resource string, so only AllESMFilter, whose description differs, causes the
     * warning box.
     */
    protected String                    m_FileFilterType         = "";
    private   String                    m_ESMType                = "";
    protected ConfirmationDialog        m_StartDownloadConfirmDialog;
    /**
     * Set from the first picked row's tray type when Browse is pressed. When true it skips the
     * file existence check and compatibility warning in startDownload and the filter checks in the
     * chooser, and it lets AllESMFilter accept the extra extensions.
     */
    private   boolean                   m_IsMercuryTray;

    protected JTextArea                 m_FileInfoText           = new TextAreaNoFocus();
    /**
     * Attribute lines of the last regular file chosen in the chooser, as returned by
     * DownloadablePackageWrapper.
     */
    protected String[]                  m_FileAttributes;

    /**
     * Built from the path field when Start is pressed and read by the background task; both
     * completion handlers set it back to null and clear the path field.
     */
    protected File                      m_FirmwareFile           = null;
    protected JLabel                    m_MessageLabel;
    protected JTextField                m_FileTextArea;
    protected boolean                   m_AllEsmsSameMfg         = false;
    protected boolean                   m_SelectedEsmsSameMaxDataRate = false;
    protected JButton                   m_StartButton;
    /**
     * Keeps a second chooser from opening while one is shown; the chooser's own processWindowEvent
     * clears it when it closes.
     */
    protected boolean                   m_BrowserOpen            = false;
    /**
     * True once the user has been warned about a possibly incompatible file, either by the
     * chooser's warning box or by confirming a download. Each selection change resets it, so a new
     * selection is warned again on Start.
     */
    protected boolean                   m_DisplayedWarningMessage = false;
    /**
     * Default label colour captured before any message is shown, so messages after the red data
     * rate warning go back to the normal colour.
     */
    protected Color                     m_TextColor;
    protected String                    m_FileFilterWarningTitle;
    protected String                    m_FileFilterWarningMessage;
    protected String                    m_EsmDownloadMessage;
    protected String                    m_IntroText;
    protected String                    m_FileSelectionTextfieldLabel;
    protected String                    m_FileSelectionBorderLabel;

    protected TextFieldListener         m_TextFieldListener;
    /**
     * True while the download loop runs; valueChanged returns early while it is set, so selection
     * changes made by the status updates do not flip the Start and Browse buttons mid-download.
     */
    private boolean                     m_IsDownloading;
    protected boolean                   m_ErrorOccurred          = false; // to manage error feedback in done()

    /* constructor     */

    public ESMDownloadDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        m_Parent        = parent;
        m_Facade        = facade;
        m_HelpBroker    = helpBroker;
        // Must be read before populateTable, which builds the rows from this snapshot, and before
        // buildDialog, which puts its label into the intro text.
        m_SArrayInfo    = m_Facade.getStorageArrayInfo();

        m_IsDownloading = false;

        // Each element of the array is one row Vector; those same Vector objects are what
        // getSelectedObjects returns and what TableUpdater and getColumnAt use to find a row after
        // sorting.
        m_ESMTableModel = new ESMTableModel(populateTable().toArray());
        // These strings must be loaded before buildDialog, which reads m_IntroText and the two
        // file selection labels when it lays out the panels.
        m_FileFilterType = Resource.getString("COMPATIBLE_FIRMWARE_FILES");
        m_FileFilterWarningTitle = Resource.getString("FILE_FILTER_WARNING_TITLE");
        m_FileFilterWarningMessage = Resource.getString("FILE_FILTER_WARNING_MESSAGE");
        m_IntroText = Resource.getString("ESM_DIALOG_INTRO_TEXT");
        m_FileSelectionTextfieldLabel = Resource.getString("FILE_SELECTION_TEXTFIELD_LABEL");
        m_FileSelectionBorderLabel = Resource.getString("FILE_SELECTION_BORDER_LABEL");
        buildDialog(helpBroker, "GUID-6B868841-8B78-4837-AC9D-29C349C4F0BB");
    }

    /**
     * Leaves the facade, snapshot, table model and strings unset and does not call buildDialog; a
     * subclass using it has to set those fields before calling buildDialog, which dereferences
     * m_Facade, m_SArrayInfo and m_ESMTableModel.
     */
    protected ESMDownloadDialog( Window parent )
    {
        super(parent);
    }

    /**
     * Lays out the intro text, the tray table with its select-all checkbox, the file path panel,
     * the status label and the Start, Close and Help buttons, then selects the first row and
     * registers for array events. The order matters: the table must exist before
     * areAllESMsSameMaxDataRate runs, and the first row is selected only after the Browse button
     * exists, because that selection calls valueChanged.
     */
    protected void buildDialog(HelpBroker helpBroker, String helpString )
    {
        JScrollPane           TableScrollPane = new JScrollPane();
        int                  [] sortColumns   = new int[2];
        boolean              [] sortAscendings= {true,true};

          Trace.println(45, "Creating ESM firmware download dialog.");


        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(DIALOG_SIZE);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonsPanel);

        m_StartButton  = new JButton();
        m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        // Start stays disabled until rows sharing manufacturer and data rate are picked and a file
        // path is in the field.
        m_StartButton.setEnabled(false);
        buttonsPanel.add(m_StartButton);
        m_StartButton.addActionListener( this );

        m_SelectAllCheckBox = new JCheckBox ();
        m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_BUTTON_TEXT"));
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_BUTTON_MNEUMONIC"));
        // Disabled until areAllESMsSameMaxDataRate below finds that every row has the same rate,
        // since selecting all rows would otherwise only produce a disabled Browse button and a red
        // message.
        m_SelectAllCheckBox.setEnabled(false);
        m_SelectAllCheckBox.addActionListener(this);
        m_SelectAllCheckBox.setBorder(new EmptyBorder( 0, 6, 5, 0 ));

        m_CloseButton  = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        buttonsPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        JButton              bHelp = new JButton();
        bHelp.setText(Resource.getGlobalString("HELP"));
        bHelp.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        // Without a broker the Help button is still added but has no listener attached here, and
        // the help key is not bound.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(  getRootPane(),      helpString, null);
            helpBroker.enableHelpOnButton(bHelp,    helpString, null);
        }
        buttonsPanel.add(bHelp);

        JPanel              myPanel =  new JPanel();

       myPanel.setLayout(new GridBagLayout());
       getContentPane().add("Center", myPanel);

       // The intro resource is a MessageFormat pattern whose {0} is replaced by the array's
       // user-assigned label.
       String introText = MessageFormat.format(m_IntroText,
                           new Object[] { m_SArrayInfo.getUserAssignedLabel() } );
       TextAreaNoFocus introTextArea = new TextAreaNoFocus( introText );
       introTextArea.setOpaque( false );
       GridBagConstraints gbc = new GridBagConstraints(); // for text
       gbc.gridx= GridBagConstraints.RELATIVE;
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.weightx = 1;
       gbc.weighty = 0;
       gbc.insets = new Insets(12,12,0,12);
       myPanel.add(introTextArea, gbc);

       // Returning false from the Swing focus hook lets Tab and Shift-Tab move focus out of the
       // table instead of being consumed for moving between cells.
       m_Table  =  new SortEnabledJTable(m_ESMTableModel) {
           public boolean isManagingFocus() {
               return false;
           }
       };
       m_Table.setColumnSelectionAllowed(false);
       m_Table.setRowSelectionAllowed(true);
       m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
       // Every selection change goes to valueChanged, which decides the Browse and Start states.
       m_Table.getSelectionModel().addListSelectionListener(this);

       MultiLineTableRenderer colHeaderRenderer =
      new MultiLineTableRenderer();

       // getColumn looks a column up by its identifier, which here is the heading text, so each
       // heading string must be distinct for every column to get the multi-line renderer.
       for( int col = 0; col < m_Table.getColumnCount(); col++ )
       {
         m_Table.getColumn(m_Table.getColumnName(col)).setHeaderRenderer(colHeaderRenderer);
       }
       // Sorts by max data rate first and tray location second, both ascending, so trays with
       // equal rates sit together and are ordered by their TrayInfo comparison.
       sortColumns[0] = 1;
       sortColumns[1] = 0;
       m_Table.setSortColumns(sortColumns, sortAscendings);

       m_AllEsmsSameMaxDataRate = areAllESMsSameMaxDataRate();
       if (m_AllEsmsSameMaxDataRate)
       {
           m_SelectAllCheckBox.setEnabled(true);
       }
       // Escape goes through WINDOW_CLOSING instead of disposing directly, so processWindowEvent
       // can turn it into a cancel while a download runs.
       m_Table.addKeyListener(new KeyAdapter() {
           public void keyReleased(KeyEvent e){
               if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
               {
                   dispatchEvent(new WindowEvent(ESMDownloadDialog.this,
                           WindowEvent.WINDOW_CLOSING));
               }
           }
           public void keyPressed(KeyEvent e)
           {
               // Alt+T selects the first row; the modifier test is an equality, so Alt together
               // with another modifier does not match. The row count check is needed because
               // setRowSelectionInterval throws IllegalArgumentException for an index outside the
               // table.
               if(e.getKeyCode() ==  KeyEvent.VK_T &&
                   e.getModifiers() == InputEvent.ALT_MASK &&
                   m_Table.getRowCount() > 0)
               {
                   m_Table.setRowSelectionInterval(0,0);
               }
           }
       });
       JLabel trayTableLabel = new JLabel( Resource.getString("ESM_TABLE_ACCESS_LABEL"));
       trayTableLabel.setDisplayedMnemonic( Resource.getChar("ESM_TABLE_ACCESS_MNEMONIC"));
       trayTableLabel.setLabelFor(m_Table);
       trayTableLabel.setBorder( new EmptyBorder( 0, 0, 5, 0 ) );
       Box labelBox = Box.createHorizontalBox();
       labelBox.add(trayTableLabel );
       labelBox.add(m_SelectAllCheckBox);
       labelBox.add(Box.createHorizontalGlue());
       // Tab from the checkbox goes to the table, placed to its right in the label box.
       m_SelectAllCheckBox.setNextFocusableComponent(m_Table);


       TableScrollPane.setPreferredSize(new Dimension(600, 200));
       TableScrollPane.getViewport().setBackground( Color.white );
       TableScrollPane.getViewport().add(m_Table);
       JPanel trayPanel = new JPanel();
       trayPanel.setLayout( new BoxLayout( trayPanel, BoxLayout.Y_AXIS ) );
       trayPanel.setBorder(new TitledBorder(Resource.getString("ESM_TABLE_BORDER_LABEL")));
       trayPanel.add( labelBox );
       trayPanel.add(TableScrollPane);
       trayPanel.setPreferredSize(new Dimension(600,400));
        // The panel is added first and given its constraints afterwards; GridBagLayout reads
        // constraints at layout time, so this order works.
        myPanel.add(trayPanel);

       gbc = new GridBagConstraints(); // for tray table
       gbc.gridx= GridBagConstraints.RELATIVE;
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.weightx = 1;
       gbc.weighty = 3; // tray table weighty=3 & the file panel weighty=1
       gbc.insets = new Insets(10,20,5,20);
       ((GridBagLayout)myPanel.getLayout()).setConstraints(trayPanel, gbc);

       JPanel filePanel = new JPanel();
        filePanel.setLayout(new GridBagLayout());
        filePanel.setPreferredSize(new Dimension(600, 100));
        filePanel.setBorder(new CompoundBorder(new TitledBorder(m_FileSelectionBorderLabel),
                                                new EmptyBorder(5, 0, 5, 0)));
        myPanel.add(filePanel);
        gbc = new GridBagConstraints(); // for file panel
        gbc.gridx= GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 1; // file panel weighty=1 & tray table weighty=3
        gbc.insets = new Insets(5,20,5,20);
        ((GridBagLayout)myPanel.getLayout()).setConstraints(filePanel, gbc);

       JLabel fileFieldLabel = new JLabel( m_FileSelectionTextfieldLabel );
       fileFieldLabel.setDisplayedMnemonic( Resource.getChar("ESM_SELECT_FILE_MNEMONIC"));
       filePanel.add(fileFieldLabel);
       gbc = new GridBagConstraints();
       gbc.gridx= GridBagConstraints.RELATIVE;
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       gbc.fill = GridBagConstraints.NONE;
       gbc.anchor = GridBagConstraints.NORTHWEST;
       gbc.insets = new Insets(3,10,0,0);
       ((GridBagLayout)filePanel.getLayout()).setConstraints(fileFieldLabel, gbc);

        // The field is read-only, so its path normally comes from setMembersAndCloseFileChooser;
        // the key listener still runs on key release and re-evaluates the Start button.
        m_FileTextArea = new JTextField();
        m_FileTextArea.setPreferredSize(new Dimension(100, 30));
        m_FileTextArea.setEditable(false);
        m_FileTextArea.setOpaque(false);
        fileFieldLabel.setLabelFor(m_FileTextArea);
        m_FileTextArea.addActionListener(this);
        m_TextFieldListener = new TextFieldListener();
        m_FileTextArea.addKeyListener(m_TextFieldListener);
        fileFieldLabel.setLabelFor(m_FileTextArea);
        filePanel.add(m_FileTextArea);
        gbc = new GridBagConstraints(); // for file text field
        gbc.gridx= GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 5;
        gbc.insets = new Insets(5,10,10,20);
        ((GridBagLayout)filePanel.getLayout()).setConstraints(m_FileTextArea, gbc);

        m_BrowseButton  = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener( this );
        // Enabled only by valueChanged once a non-empty selection shares one data rate.
        m_BrowseButton.setEnabled(false);
        filePanel.add(m_BrowseButton);
        gbc = new GridBagConstraints(); // for browse button
        gbc.gridx= GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5,20,10,15);
        ((GridBagLayout)filePanel.getLayout()).setConstraints(m_BrowseButton, gbc);

        m_MessageLabel  = new JLabel();
        // Bold version of the label's current font, same family and size.
        m_MessageLabel.setFont(new Font(m_MessageLabel.getFont().getName(), Font.BOLD, m_MessageLabel.getFont().getSize()));
        m_TextColor = m_MessageLabel.getForeground();
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5,25,0,20);
        ((GridBagLayout)myPanel.getLayout()).setConstraints(m_MessageLabel, gbc);
        m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
        myPanel.add(m_MessageLabel);

        // Selecting the first row fires valueChanged: a single row trivially passes the
        // manufacturer and rate checks, so Browse becomes enabled, while Start stays disabled
        // because the path field is still empty.
        setInitialFocusTo(m_Table);
        if (m_Table.getRowCount() > 0)
        {
            m_Table.setRowSelectionInterval(0,0);
        }
        // Registers the dialog so notify receives the facade's array events.
        m_Facade.addStorageArrayListener(this);

        setTitle(Resource.getString("ESM_DOWNLOAD_DIALOG_TITLE"));
    }

    /*******************************************************************************
     * <b>Method:</b>The actual operation that is running in the background
     * when the start button is pressed
     ******************************************************************************/
    private void performESMDownload() throws Exception
    {
        // One-element argument array reused for the per-tray MessageFormat call and the trace
        // line.
        Object [] oneArg = new Object[1];

        // Save ESM firmware file to repository
        new ESMFirmwareRepository().addFileToRepository(m_FirmwareFile);
        // The file goes into the repository before any tray is touched; if that throws, the
        // exception leaves this method before any row is marked pending.
        Trace.println(16, "Save ESM FW file " +
                m_FirmwareFile.getPath() + "to the ESM reporsitory");
        // The picked rows are captured once; status updates change the model and can clear the
        // table's selection, so the loop must not read the selection again.
        Object selectedObjects [] = m_Table.getSelectedObjects();

        // To show the user what is coming, mark the selected rows as pending

        for (int i = 0; i < selectedObjects.length; i++)
        {
            // All picked rows show pending first. Every model change is posted through
            // invokeLater, so it happens on the Swing event thread and in posting order, which
            // keeps each row's last status the latest one.
            TableUpdater tableUpdater = new TableUpdater
                (Resource.getString("STATUS_PENDING"), selectedObjects[i], COL_STATUS);
        SwingUtilities.invokeLater(tableUpdater);
        }

        for (int i = 0; i < selectedObjects.length; i++)
        {
            m_IsDownloading = true;
            m_BrowseButton.setEnabled(false);

            // Cancellation is checked only before a tray starts. Example with three picked rows
            // and Stop pressed while the second downloads: the second finishes and shows complete,
            // the third takes the else branch and shows canceled.
            if (!m_DownloadCanceled)
            {
                // Read the ESM firmware file.
                FileInputStream inputStream = new FileInputStream(m_FirmwareFile);
                // A new stream is opened for each tray, since each download reads it through; the
                // whole file length is passed as the stream length, cast to int.
                int streamLength = (int)m_FirmwareFile.length();

                // Update the table so the users can see which row is currently downloading
                TableUpdater tableUpdater = new TableUpdater
                    (Resource.getString("STATUS_DOWNLOADING"), selectedObjects[i], COL_STATUS);
                SwingUtilities.invokeLater(tableUpdater);

                // Column 0 holds the TableTrayInfo whose toString gives the tray label used in the
                // message and trace.
                TableTrayInfo tableTrayInfo = (TableTrayInfo)m_ESMTableModel.getColumnAt(selectedObjects[i], 0);
                oneArg[0] = tableTrayInfo;
                LabelUpdater labelUpdater = new LabelUpdater(MessageFormat.format
                    (Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), oneArg));
                SwingUtilities.invokeLater(labelUpdater);

                Trace.printf(16, "Beginning download to %s.", oneArg[0] );

                m_IsDownloading = true;

                try
                {
                    // Perform the actual ESM firmware download to the selected tray.
                    m_Facade.downloadESMFirmware(tableTrayInfo.getTrayInfo(), inputStream, streamLength);
                }
                catch (Exception e)
                {
                    // On a failed tray: that row shows failed, every later picked row shows
                    // canceled, the running flag is cleared and Browse re-enabled, then the
                    // exception is rethrown so the task's failure handling shows the error.
                    tableUpdater = new TableUpdater
                        (Resource.getString("STATUS_FAILED"), selectedObjects[i], COL_STATUS);
                    SwingUtilities.invokeLater(tableUpdater);
                    // mark the rest that would not run as canceled
                    for (int j=i+1; j<selectedObjects.length; j++)
                    {
                        tableUpdater = new TableUpdater
                            (Resource.getString("STATUS_CANCELED"), selectedObjects[j], COL_STATUS);
                        SwingUtilities.invokeLater(tableUpdater);
                    }
                    m_IsDownloading = false;
                    m_BrowseButton.setEnabled(true);
                    throw e; // for error message
                }
                // Complete is posted only after the facade call returns without throwing.
                tableUpdater = new TableUpdater(
                 Resource.getString("STATUS_COMPLETE"), selectedObjects[i], COL_STATUS);
            SwingUtilities.invokeLater(tableUpdater);
            }
            else
            {
                TableUpdater tableUpdater = new TableUpdater
                    (Resource.getString("STATUS_CANCELED"), selectedObjects[i], COL_STATUS);
                SwingUtilities.invokeLater(tableUpdater);
            }

        }
        // Reached after every picked row is complete or canceled; clears the running flag so
        // valueChanged reacts to selections again.
        m_IsDownloading = false;
        m_BrowseButton.setEnabled(true);
        LabelUpdater labelUpdater = new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
        SwingUtilities.invokeLater(labelUpdater);
   }


/*******************************************************************************
 * <b>Method:</b>       populateTable    <br>
 * This method populates the ESM table
 * table.<br><br>
 ******************************************************************************/
   private Vector populateTable()
   {
        // Builds one row Vector per tray that has an ESM the final branch accepts; other trays get
        // no row.
        EsmInfo[]           esmInfos;
        TrayInfo[]          trayInfoList;
        TrayInfo            trayInfo;
        EsmInfo             esm         = null;
        Vector              rowData     = new Vector();
        Vector              tableData   = new Vector();
        int []              esmStatus ;
        trayInfoList = m_SArrayInfo.getTrayInfos();

       //
       // Put 1 entry in the ESM table for each tray
       //
       for (int tray = 0; tray < trayInfoList.length; tray++)
       {
         trayInfo  = trayInfoList[tray];
         esmInfos  = m_SArrayInfo.getEsmInfosForTray(trayInfo);
         // Statuses are copied into an int array parallel to esmInfos; only its first two entries
         // are tested below.
         esmStatus = new int[esmInfos.length];
         for  (int i = 0; i< esmInfos.length; i++)
         {
             esmStatus[i] = esmInfos[i].getStatus().getValue();
         }
         // This skip comes before any esmStatus[0] access, so the tests below index a non-empty
         // array.
         if (esmInfos.length == 0)
         {
           continue; // skip trays without any ESM
         }
        // a loss of redundancy, test if any ESM can be used or available
        // (status 3: ESM removed, status 2: ESM failed)
         if ((trayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE460C)
             && trayInfo.getNonRedundantAccess()
             && (esmStatus[0] != ESMStatus.ESM_STAT_REMOVED
             && (esmStatus.length <= 1 || esmStatus[1] != ESMStatus.ESM_STAT_REMOVED)))
         {
             // In this branch and the failed branch below the tray only gets a trace line and no
             // row; only the final else adds a row. This one is taken when the tray type is not
             // the excluded one, the tray reports non-redundant access, and neither of the first
             // two ESMs has removed status.
             Trace.println(16, "Tray loss of redundancy, all ESMs available.");
         }
          else if ((esmStatus[0] == ESMStatus.ESM_STAT_FAILED)
               || (esmStatus.length > 1 && esmStatus[1] == ESMStatus.ESM_STAT_FAILED))

          {
              // Reached when either of the first two ESMs has failed status; such trays are also
              // left out of the table.
              Trace.println(16, "One of the ESMs fails");

            }

            else
            {
                 // Picks the ESM whose speed and manufacturer fill columns 1 and 2: the first when
                 // it is not removed, otherwise the second. With statuses [removed, any other] the
                 // second is used; with [removed] or [removed, removed] the tray is skipped.
                 if (esmStatus[0] == ESMStatus.ESM_STAT_REMOVED)
                 {
                     Trace.println(16, "ESM[0] is removed.");
                     if (esmInfos.length < 2)
                     {
                     continue;     // only one esm, and it is removed
                     }
                     // Ok we got two esms
                     if (esmStatus[1] == ESMStatus.ESM_STAT_REMOVED)
                     {
                         // ok both are removed just skip this tray
                         Trace.println(16, "ESM[1] is removed.");
                         continue;
                     }
                     esm = esmInfos[1];
                 }
                 else
                 {
                     // Either only one esm in a tray or the first is present ...
                    esm = esmInfos[0];
                  }
                 // So there is a esm in this tray
                 rowData = new Vector();

                // Column 0 keeps the TrayInfo inside a TableTrayInfo, which later code casts back
                // to reach the tray.
                rowData.addElement(new TableTrayInfo(trayInfo));

                // The rate is stored as its display string; the data rate checks compare these
                // strings case-insensitively, so two speeds match only when their formatted
                // strings match.
                rowData.addElement(SamUtilities.getInterfaceSpeedString(esm.getMaxSpeed().getValue()));
                rowData.addElement(esm.getManufacturer());
                // Version and product ID columns come from esmInfos[0] even when the second ESM
                // supplied speed and manufacturer.
                rowData.addElement(esmInfos[0].getSoftwareVersion());
                rowData.addElement(esmInfos[0].getPartNumber());

                // A tray with one ESM gets the not-available text in both second-ESM columns;
                // notify replaces the version only if a refreshed snapshot reports a second ESM.
                if (esmInfos.length >= 2)
                {
                    rowData.addElement(esmInfos[1].getSoftwareVersion());
                    rowData.addElement(esmInfos[1].getPartNumber());
                }
                else
                {
                    rowData.addElement( Resource.getString("ESM_DATA_NA"));
                    rowData.addElement(Resource.getString("ESM_DATA_NA"));

                }
                // Status column starts empty and is filled by TableUpdater during a download.
                rowData.addElement("");
                tableData.addElement(rowData);
            }
        }
         return tableData;
   }


    /**
     * Clears the selection on every model change it is called for. While the button reads Stop it
     * is re-enabled, so the user can still cancel after a status update.
     */
    public void tableChanged(TableModelEvent e)
    {
        m_Table.clearSelection();
        if ( m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT")))
        {
            m_StartButton.setEnabled(true);
        }
    }


    public void valueChanged(ListSelectionEvent e)
    {
        Object[] selectedObjects;


        // Only events from the table's own selection model are handled.
        if (e.getSource() == m_Table.getSelectionModel())
        {
            // Unchecks select-all as soon as the selection is partial, e.g. three of four rows
            // picked.
            if (m_Table.getSelectedRowCount() != m_Table.getRowCount())
            {
                m_SelectAllCheckBox.setSelected(false);
            }
            // Any selection change forgets an earlier warning, so startDownload checks
            // compatibility against the new selection.
            m_DisplayedWarningMessage = false;
            selectedObjects = m_Table.getSelectedObjects();

            // During a download the select-all sync and the warning reset above still happen, but
            // the buttons are left as they are.
            if ( m_IsDownloading )
            {
                return;
            }

            // Both checks return false on an empty selection, which keeps Start disabled when
            // nothing is picked.
            m_AllEsmsSameMfg = areSelectedTraysSameMfg(selectedObjects);
            m_SelectedEsmsSameMaxDataRate = areSelectedESMsSameMaxDataRate(selectedObjects);

            //Enable Start button logic
            if(m_AllEsmsSameMfg && m_FileTextArea.getText().length() != 0 && m_SelectedEsmsSameMaxDataRate)
            {
                // While the button reads Stop its state is left alone, so this branch cannot
                // re-enable a finished or cancelled Stop.
                if ( ! m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT")))
                {
                    m_StartButton.setEnabled(true);
                    m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }
            else
            {   //Disable Start button --> enabled when the file content field has changed
                 // Disables only in Start mode, so a running download's Stop button stays usable.
                 if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
                 {
                     m_StartButton.setEnabled(false);
                     m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                     m_MessageLabel.setForeground(m_TextColor);
                 }
            }

           // Store the firmware version and type for the esm
             m_ESMVersion = getSelectedESMsVersion(selectedObjects);
             // The version comes from the first picked row's first-ESM column, falling back to the
             // second when empty; the type is the product ID from the current snapshot's ESMs for
             // that tray.
             m_ESMType = getSelectedESMsType(selectedObjects);

            // Enable Browse button if esms are of same maxdata rate else disable the button
            // and display the message.
            if ( m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0 )
            {
                // Three outcomes: a non-empty selection with one rate enables Browse; a mixed-rate
                // selection disables it and shows the red message; an empty selection disables it
                // and leaves the label as it was.
                m_BrowseButton.setEnabled(true);
            }
            else if ( !m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0 )
            {
                m_BrowseButton.setEnabled(false);
                m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_SAME_MAX_DATA_RATE"));
                m_MessageLabel.setForeground(Color.red);
            }
            else
            {
                m_BrowseButton.setEnabled(false);
            }
        }
    }

    public void notify(StorageArrayEvent e)
    {
        // Only event type 0 is handled; other event types are ignored.
        if( 0 ==  e.getEventType())
       {
        Trace.println(45, "Storage array refresh event received in ESM download.");
        // The new snapshot replaces the old one for every method that reads m_SArrayInfo, not only
        // for this update.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        // Rows are neither added nor removed here; only the version columns of existing rows
        // change.
        for (int row = 0; row < m_ESMTableModel.getRowCount(); row++)
        {
            Vector rowData = (Vector)m_ESMTableModel.getObjectAtRow(row);

            // The TrayInfo stored in the row gives the TrayRef used to check whether the tray is
            // still in the new snapshot.
            TableTrayInfo tableTray = (TableTrayInfo)rowData.elementAt(0);
            TrayInfo trayInfo = tableTray.getTrayInfo();
            TrayRef trayRef = trayInfo.getTrayRef();

            // Only update trays that are still present in the array.
            if (m_SArrayInfo.getTrayInfoFor(trayRef) != null)
            {
                EsmInfo [] esmInfos = m_SArrayInfo.getEsmInfosForTray(trayInfo);

                // Only the first two ESMs map to the version columns, 3 for index 0 and 5 for
                // index 1; further entries are ignored.
                for (int esm = 0; esm < esmInfos.length; esm++)
                {
                    String newFwVersion =  esmInfos[esm].getSoftwareVersion();

                    if (esm == 0)
                    {
                        String oldFwVersion = (String)m_ESMTableModel.getColumnAt(rowData, COL_VERSIONA);

                        // An update is posted only when the text differs, and through invokeLater
                        // like the download's updates, so the model is written on the Swing event
                        // thread.
                        if (!oldFwVersion.equals(newFwVersion))
                        {
                            Trace.printf(45, "Updating firmware revision from %s to %s for ESM A in tray at row %d.",
                                oldFwVersion, newFwVersion, new Integer(row));

                            TableUpdater tableUpdater = new TableUpdater
                              (newFwVersion, m_ESMTableModel.getObjectAtRow(row), COL_VERSIONA);
                            SwingUtilities.invokeLater( tableUpdater );

                        }
                    } else if (esm == 1)
                    {
                        String oldFwVersion =
                            (String)m_ESMTableModel.getColumnAt(rowData, COL_VERSIONB);

                        if (!oldFwVersion.equals(newFwVersion))
                        {
                            Trace.printf(45, "Updating firmware revision from %s to " +
                                "%s for ESM B in tray at row %d.", oldFwVersion, newFwVersion,
                                new Integer(row));

                            TableUpdater tableUpdater = new TableUpdater
                              (newFwVersion, m_ESMTableModel.getObjectAtRow(row), COL_VERSIONB);
                            SwingUtilities.invokeLater( tableUpdater );
                        }
                    }
                }
            }
        }
       }
    }

    /**
     * Returns true only when every picked row's manufacturer equals the first one's ignoring case,
     * e.g. "abc" and "ABC" match. One row returns true; no rows returns false.
     */
    protected boolean areSelectedTraysSameMfg(Object [] selectedObjects)
    {
        if (selectedObjects.length < 1)
        {
            return false;
        }
        else
        {
            String firstMfg = (String)m_ESMTableModel.getColumnAt(selectedObjects[0], COL_MANUFACTURER);
            for (int i = 1; i < selectedObjects.length; i++)
            {
                String currentMfg = (String)m_ESMTableModel.getColumnAt(selectedObjects[i], COL_MANUFACTURER);
                if (!firstMfg.equalsIgnoreCase(currentMfg))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /****************************************************************************
     * Tests whether or not the selected ESMs all have the same maximum data rate.
     */
    private boolean areSelectedESMsSameMaxDataRate(Object [] selectedObjects)
    {
        // Same test as the manufacturer check on column 1: returns false for no rows, true for one
        // row, and false at the first rate string that differs from the first row's.
        if (selectedObjects.length < 1)
        {
            return false;
        }
        else
        {
            String firstMaxDataRate =
                (String)m_ESMTableModel.getColumnAt(selectedObjects[0], COL_MAX_DATA_RATE);

            for (int i = 1; i < selectedObjects.length; i++)
            {
                String currentMaxDataRate =
                    (String)m_ESMTableModel.getColumnAt(selectedObjects[i], COL_MAX_DATA_RATE);

                if (!firstMaxDataRate.equalsIgnoreCase(currentMaxDataRate))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /*******************************************************************************
     *  Get the selected ESM info.
     ******************************************************************************/
     protected EsmInfo getSelectedEsmInfo(Object [] selectedObjects)
     {
         EsmInfo [] esmInfos;
         TrayInfo trayInfo;
         // Judges the whole selection by its first row, which the manufacturer and rate checks
         // make representative. Returns that tray's first non-null ESM without removed status in
         // the current snapshot, or null when the selection is empty or no such ESM exists.
         if (selectedObjects.length < 1)
         {
             return null;
         }
         else
         {
             trayInfo = ((TableTrayInfo)m_ESMTableModel.getColumnAt(selectedObjects[0], COL_LOCATION)).
                                                                                         getTrayInfo();
             esmInfos= m_SArrayInfo.getEsmInfosForTray(trayInfo);
             for (int i = 0; i < esmInfos.length; i++)
             {
                 // skip removed ESMs (status 3)
                 if ((esmInfos[i] != null) && (esmInfos[i].getStatus().getValue() != ESMStatus.ESM_STAT_REMOVED))
                 {
                     return esmInfos[i];
                 }
            }
            return null;
         }
     }

    /*******************************************************************************
     * Get the selected ESM firmware version.
     ******************************************************************************/
    protected String getSelectedESMsVersion(Object [] selectedObjects)
    {
        String version;
        // Empty string for no selection; otherwise column 3 of the first picked row, or column 5
        // when column 3 is empty.
        if (selectedObjects.length < 1)
        {
            return "";
        }
        else
        {
            version = (String)m_ESMTableModel.getColumnAt(selectedObjects[0], COL_VERSIONA);
            if(version.length() == 0)
            {
                version = (String)m_ESMTableModel.getColumnAt(selectedObjects[0], COL_VERSIONB);
            }
            return version;
        }

    }

    /*******************************************************************************
     *  Get the selected ESM type
     ******************************************************************************/
    private String getSelectedESMsType(Object [] selectedObjects)
    {
        EsmInfo [] esmInfos;
        TrayInfo trayInfo;
        String type;
        // Empty string for no selection; otherwise the product ID of the tray's first ESM in the
        // current snapshot, falling back to the second when a second exists and the first ID is
        // empty.
        if (selectedObjects.length < 1)
        {
            return "";
        }
        else
        {
            trayInfo = ((TableTrayInfo)m_ESMTableModel.getColumnAt(selectedObjects[0],
                COL_LOCATION)).getTrayInfo();
            esmInfos = m_SArrayInfo.getEsmInfosForTray(trayInfo);
            type = esmInfos[0].getProductID();
            if(esmInfos.length > 1 && type.length() == 0)
            {
                type = esmInfos[1].getProductID();
            }
            return type;
        }
    }
 /*******************************************************************************
     *  Check if all ESMs have the same maximum data rate.
     ******************************************************************************/
    private boolean areAllESMsSameMaxDataRate()
    {
        String firstMaxDataRate;
        String currentMaxDataRate;

        // An empty table gives false, which keeps select-all disabled. Otherwise every row's rate
        // string is compared with row 0's, ignoring case; a single row gives true.
        if (m_Table.getRowCount() == 0)
        {
            Trace.println(45, "Table has no row.");
            return false;
        }
        firstMaxDataRate = (String)m_ESMTableModel.getColumnAt(m_ESMTableModel.getObjectAtRow(0),
            COL_MAX_DATA_RATE);
        for (int i = 1; i < m_Table.getRowCount(); i++)
        {
            currentMaxDataRate =
                (String)m_ESMTableModel.getColumnAt(m_ESMTableModel.getObjectAtRow(i),
                COL_MAX_DATA_RATE);
            if (!firstMaxDataRate.equalsIgnoreCase(currentMaxDataRate))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles four sources: Close, Start/Stop, Browse and the select-all checkbox.
     */
    public void actionPerformed(ActionEvent event)
    {
     Object object = event.getSource();
     FileFilter esmFileFilter = null;
       if  (object == m_CloseButton)
       {
           // Close goes through WINDOW_CLOSING so processWindowEvent decides between closing and
           // cancelling.
           dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
       }
        else if (object ==  m_StartButton)   // Start and, if applicable, stop
        {
       // Start button has been pressed
       if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
       {
        // startDownload only checks and confirms; the download itself starts in
        // ConfirmDialogListener.
        startDownload();// signal to launch the esm download
       }
       else // In this case the stop button was pressed
       {
         // Stop sets the cancel flag read by the background loop, disables the button so it cannot
         // be pressed twice, and puts back the Start text. The loop below marks every picked row
         // after the one showing downloading as canceled at once; the background loop marks the
         // same rows canceled again when it reaches them.
         m_DownloadCanceled = true;
         m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
         m_MessageLabel.setForeground(m_TextColor);
         m_StartButton.setEnabled(false);
         m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
         Vector             row            = null;
         Object []     selectedObjects = m_Table.getSelectedObjects();
         for (int i = 0; i < selectedObjects.length; i++)
         {
             row            = (Vector)selectedObjects[i];
             if (row.get(COL_STATUS).equals(Resource.getString("STATUS_DOWNLOADING")))
             {
                 // mark the rest that would not run as canceled
                 for (int j=i+1; j<selectedObjects.length; j++)
                 {
                     TableUpdater tableUpdater = new TableUpdater
                         (Resource.getString("STATUS_CANCELED"), selectedObjects[j],COL_STATUS);
                     SwingUtilities.invokeLater(tableUpdater);
                 }
             }
         }
       } // End if selection stop
    }
       // Browse button has been pressed
        else if  (object == m_BrowseButton)
       {
           // A second Browse press while the chooser is open does nothing.
           if(m_BrowserOpen)
           {
               return;
           }
           Object selectedObjects [] = m_Table.getSelectedObjects();
           // Browse is enabled only with a non-empty selection, so a row normally exists here; the
           // first picked row decides both the tray-type flag and the filter.
           if(selectedObjects.length > 0)
           {
               TableTrayInfo tableTrayInfo =(TableTrayInfo)m_ESMTableModel.getColumnAt(selectedObjects[0],
                                                                                        COL_LOCATION);
               TrayInfo      trayInfo 		   = tableTrayInfo.getTrayInfo();

                    // Set if esm tray type is mercury
               m_IsMercuryTray =
                       trayInfo.getType().getValue()  == TrayType.TRAY_TYPE_MD1000 ||
                       trayInfo.getType().getValue()  == TrayType.TRAY_TYPE_MD3000 ||
                       trayInfo.getType().getValue()  == TrayType.TRAY_TYPE_MD1200 ||
                      trayInfo.getType().getValue()  == TrayType.TRAY_TYPE_MD1220 ;

               // The four tray types tested above count as the m_IsMercuryTray case and get the
               // extension-only filter; all other trays get the filter that reads each file's
               // properties and checks compatibility.
               if (!m_IsMercuryTray)
               {
                   esmFileFilter = new CompatibleESMFilter();
               }
               else
               {
                   esmFileFilter = new CompatibleMercuryESMFilter();
               }
           }
            // A new chooser is built each time, with the filter chosen above and m_Parent as the
            // preference store window.
            m_FileChooserJDialog = new FileChooserJDialog(this, m_Parent, esmFileFilter);
            m_FileChooserJDialog.setLocationRelativeTo(this);
            m_FileChooserJDialog.setVisible(true);
            m_BrowserOpen = true;
        }

 // select all checkbox input management
     else if (object == m_SelectAllCheckBox)
         {

             // Selecting every row fires valueChanged, which enables Browse; the checkbox is
             // enabled only when all rows share one rate, so that check passes.
             if(m_SelectAllCheckBox.isSelected())
                {
                    m_Table.selectAll();
                 }
                else
                {
                    m_Table.clearSelection();
                }
          }
   }

   /**
    * Reacts to the confirmation dialog closing and starts the download when the user confirmed.
    */
   class ConfirmDialogListener extends WindowAdapter
   {
       public void windowClosed(WindowEvent event )
       {
            ESMDownloadDialog.this.requestFocus();
           // On confirmation: the warning counts as shown, the button text switches to Stop (the
           // text other listeners test to know a download runs), the cancel flag is cleared, Close
           // and select-all are locked, and performESMDownload runs in a BackgroundTask that
           // reports to DownloadComplete.
           if ( ((ConfirmationDialog)event.getSource()).wasConfirmed() )
           {
               m_DisplayedWarningMessage = true;
                 m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                 m_DownloadCanceled = false;
                 m_CloseButton.setEnabled(false);
                 m_SelectAllCheckBox.setEnabled(false);
                 m_ESMDownloadTask = new BackgroundTask(new DownloadComplete())
                 {
                         public void performOp() throws Exception
                         {
                             performESMDownload();
                         }
                 };
                 m_ESMDownloadTask.start();

           } else
           {
               // Declining resets the warning flag, so the next Start warns again for an
               // incompatible file.
               m_DisplayedWarningMessage = false;
           }
       }
   }

    /**
     * Checks the chosen file, warns if it may not fit the selected ESM, and opens the
     * confirmation; the download starts only from ConfirmDialogListener.
     */
    private void startDownload()
    {
        m_FirmwareFile = new File(m_FileTextArea.getText());

        //Throw file selection error if file does not exist
        //This check is skipped for MERCURY trays
        if (!m_IsMercuryTray &&
                (!m_FirmwareFile.exists() || !m_FirmwareFile.isFile() || m_FirmwareFile.length() == 0L) )
        {
            // Outside the m_IsMercuryTray case the path must name an existing regular file with
            // non-zero length, otherwise an error box is shown and nothing else happens.
            MessageBox mBox = new MessageBox(this, Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                                Resource.getString("FILE_SELECTION_ERROR"),
                                2, 4, 10);
            mBox.setVisible(true);
            return;
        }

        // Check if the esm fw is compatible for the selected esm.
        EsmFileProperties properties = EsmFileProperties.getProperties(m_FirmwareFile);
        // Only traces when level 16 tracing is on; the compatibility test is run again below for
        // the real decision.
        if (Trace.isTracing(16) && !properties.isESMCompatible(getSelectedEsmInfo(m_Table.getSelectedObjects())) )
        {
            Trace.println(16, " Warning may be displayed - file " + m_FirmwareFile.getParent() +
                "may be not compatible, user can override warning");
        }
        // The warning is shown when the tray is not the m_IsMercuryTray case, no warning was shown
        // for this selection, and the file is not compatible with the first picked row's ESM. OK
        // in the box leads to the confirmation; any other answer ends here. Example: accepting the
        // chooser's warning sets the flag, so no second warning appears unless the selection
        // changes.
        if(!m_IsMercuryTray && !m_DisplayedWarningMessage && !properties.isESMCompatible(getSelectedEsmInfo(m_Table.getSelectedObjects()))) {
            MessageBox mBox = new MessageBox(this, m_FileFilterWarningTitle, m_FileFilterWarningMessage, 2,
                        7, 10);
                mBox.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosed(java.awt.event.WindowEvent event) {
                        MessageBox mb = (MessageBox)event.getSource();
                        if (mb.getResponse() == MessageBox.ID_OK){
                            displayConfirmationDialog(m_FirmwareFile.getName());
                        }
                 }
                }); //End addWindowListener
            mBox.setVisible(true);
        } else
        {
            displayConfirmationDialog(m_FirmwareFile.getName());
        }
    }

   /*******************************************************************************
    * Method:   Display Confirmation Dialog
    *
    * @param filename - name of the firmware file to be displayed
    */
   private void displayConfirmationDialog (String filename)
   {
            // Simplex arrays get their own message text; both patterns receive the file name as
            // {0} and the array label as {1}.
            if (m_Facade.isSimplexConfiguration())
            {
              // Simplex
              m_StartDownloadConfirmDialog = new ConfirmationDialog(this,
                  Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                  MessageFormat.format(Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE_SIMPLEX"),
                  filename, m_SArrayInfo.getUserAssignedLabel()));
            }
            else
            {
              m_StartDownloadConfirmDialog = new ConfirmationDialog(this,
                  Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                  MessageFormat.format(Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"),
                  filename, m_SArrayInfo.getUserAssignedLabel()));
            }
            // The listener, not this method, starts the download after the dialog closes.
            m_StartDownloadConfirmDialog.addWindowListener( new ConfirmDialogListener( ));
            m_StartDownloadConfirmDialog.setVisible(true);
    }

    /*******************************************************************************
     * <b>Method:</b> Process window events.<br>
     * Closing while a download is running cancels the download instead of closing.
     ******************************************************************************/
    protected void processWindowEvent( WindowEvent e )
    {
        // Closing while the task is alive acts like Stop and keeps the dialog open; once the task
        // has ended, or if none ran, closing goes to the superclass.
        if ( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            if ( m_ESMDownloadTask != null  && m_ESMDownloadTask.isAlive())
            {
                Trace.println(16, "ESM download canceled by user action.");
                m_DownloadCanceled = true;
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                m_StartButton.setEnabled( false );
                m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
            }
            else
            {
                super.processWindowEvent( e );
            }
        }
        else
        {
            super.processWindowEvent( e );
        }
    }

/*******************************************************************************
 * <b>Class:</b> TextFieldListener <br>
 * <b>Functions:</b> updates the start button and the message label when
 * the file text field changes.
 ******************************************************************************/
    private class TextFieldListener extends KeyAdapter {
        /**
         * Disables Start in Start mode when the manufacturer or rate check fails or the path is
         * empty. In every other case it enables the button, which in Stop mode re-enables Stop,
         * and updates the prompt only in Start mode.
         */
        public void keyReleased(KeyEvent e)
        {
            if(m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))
            && (!m_AllEsmsSameMfg || !m_SelectedEsmsSameMaxDataRate || m_FileTextArea.getText().length() == 0))
            {
                m_StartButton.setEnabled(false);
                m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }
            else
            {
                m_StartButton.setEnabled(true);
                if(m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
                {
                    m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }
        }
    }
    /**
     * Completion callbacks for the background download: handleException for a thrown exception,
     * done for a normal end; both leave the controls ready for a new file.
     */
    protected class DownloadComplete implements BackgroundTaskComplete
    {
        /**
         * Shows the failed message, then chooses the error display by exception type. For
         * ManagementOperationFailedException, return code 576 gets its own error dialog, an
         * authentication password failure calls closeWindow, and every other code goes to
         * ExceptionHandler. An IOException gets the file-read dialog; any other exception is only
         * traced.
         */
        public void handleException(Exception e)
        {
            m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);

            Trace.println(16, "Download ESM operation failed. Exception = " + e);
            Trace.printStackTrace (16, e);
            if ( e instanceof ManagementOperationFailedException )
            {
                ManagementOperationFailedException excp = (ManagementOperationFailedException) e;
                int jalReturnCode = excp.getJALReturnCode().getValue();
                if (jalReturnCode == 576)     // invalid request
                {
                    createErrorDialog(Resource.getString("INVALID_REQUEST_ERROR"));
                }
                else if ( jalReturnCode == 586 ||
                         jalReturnCode == 588 ||
                         jalReturnCode == 587)
                {
                    ExceptionHandler.showDialog(ESMDownloadDialog.this, excp, m_Facade);
                }
                else if (excp.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
                {
                    closeWindow();
                }
                else
                {
                    ExceptionHandler.showDialog(ESMDownloadDialog.this, excp, m_Facade);

                }
            }

                        else if(e instanceof IOException)
            {
                IOException ioException = (IOException)e;
                ExceptionHandler.showDialog(ESMDownloadDialog.this,
                                            ioException,
                                            Resource.getString("FILE_READ_ERROR"),
                                           Resource.getString("ESM_DOWNLOAD_OP_MSG"),
                                            m_Facade);
            } else
            {
                Trace.printStackTrace(45, e);
            }
            // Resets as done does: Start disabled with the Start text, path and file cleared so a
            // new Browse is needed, Close enabled, and select-all enabled only when all rows share
            // a rate.
            m_StartButton.setEnabled(false);
            if(m_AllEsmsSameMaxDataRate)
            {
              m_SelectAllCheckBox.setEnabled(true);
            }
            m_CloseButton.setEnabled(true);
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }

        public void done()
        {
             // Cancellation outranks the error flag, so a cancelled run reports canceled even when
             // m_ErrorOccurred is set.
             if (m_DownloadCanceled)
            {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELED_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }
            else if (m_ErrorOccurred)
            {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                Trace.println(16, Level.SEVERE, "Download ESM operation failed");
            }
            else
            {
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                Trace.println(16,Level.INFO, "DownloadComplete#done: "+ m_MessageLabel);

            }
            m_StartButton.setEnabled(false);
            if(m_AllEsmsSameMaxDataRate)
            {
              m_SelectAllCheckBox.setEnabled(true);
            }
            m_CloseButton.setEnabled(true);
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }
    }

/*******************************************************************************
 * <b>Class:</b> Definition of a class able to update the m_MessageLabel in  a thread safe way <br>
 ******************************************************************************/
    protected class LabelUpdater implements Runnable
    {
        /**
         * Label text to show; run puts it on m_MessageLabel with the default colour, so it is
         * meant to be posted through SwingUtilities.invokeLater from the background task.
         */
        String              m_Label;


        public LabelUpdater(String label)
        {
            m_Label = label;
        }

        public void run()
        {
            m_MessageLabel.setText(m_Label);
            m_MessageLabel.setForeground(m_TextColor);
        }
    }

    /*******************************************************************************
     * <b>Class:</b>  Definition of a class able to update the table in a thread safe way
     ******************************************************************************/
    protected class TableUpdater implements Runnable
    {
        /**
         * Despite its name, m_Status is any new cell value; notify uses this class to write
         * version columns too.
         */
        String              m_Status;
        Object              m_TableEntry;
        int                 m_Col;

        public TableUpdater(String status, Object tableEntry, int col)
        {
            m_Status     = status;
            m_TableEntry = tableEntry;
            m_Col        = col;
        }


        /**
         * Writes the value into the row Vector found by identity, so the right row is updated even
         * after the table has been re-sorted.
         */
        public void run()
        {
            m_ESMTableModel.setValueAt(m_Status, m_TableEntry, m_Col);
        }
    }

    /*******************************************************************************
     * <b>Class:</b> TableTrayInfo <br>
     * <b>Functions:</b> tray entry of the table, displayed by its tray id.
     ******************************************************************************/
    protected class TableTrayInfo implements Comparable
    {
        /**
         * Column 0 value: keeps the TrayInfo for later casts and shows a label made from the
         * TRAY_ID pattern.
         */
        TrayInfo m_TrayInfo;
        String   m_Location;

        public TableTrayInfo( TrayInfo tray )
        {
            m_TrayInfo = tray;
                 // MessageFormat formats the Integer with the locale's grouping, so in an English
                 // locale a tray id of 1000 appears as "1,000".
                 m_Location = MessageFormat.format( Resource.getString("TRAY_ID"),
                     new Object[] { new Integer(tray.getTrayId()) } );
        }

        public String toString() // Convert to a user readable string.
        {
            return m_Location;
        }

        public TrayInfo getTrayInfo()
        {
            return m_TrayInfo;
        }

    /**
     * Sorting on column 0 follows TrayInfo's own ordering; any other object is passed straight to
     * TrayInfo.compareTo.
     */
    public int compareTo( Object otherObject )
    {
        if ( otherObject instanceof TableTrayInfo )
        {
            return m_TrayInfo.compareTo(((TableTrayInfo)otherObject).m_TrayInfo);
        }
        return m_TrayInfo.compareTo(otherObject);
    }
    }

    /*******************************************************************************
     * <b>Class:</b> ESMTableModel <br>
     ******************************************************************************/
    protected class ESMTableModel extends SortEnabledTableModel
    {
        /**
         * The heading array sets the column count; its order has to match the COL_ constants and
         * the order of values in populateTable.
         */
        private String mi_ColumnHeadings [] = {
          Resource.getString("COL_HEADINGS_TRAY_ID"),
          Resource.getString("COL_HEADINGS_MAX_DATA_RATE"),
          Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
          Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
          Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
          Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
          Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
          Resource.getString("COL_HEADINGS_STATUS")
        };

        public ESMTableModel(Object[] rowData)
        {
            super(rowData);
        }

        /**
         * Replacing the headings also changes getColumnCount, so the array must have one entry per
         * value in each row.
         */
        public ESMTableModel(Object[] rowData, String [] columnHeadings)
        {
            this(rowData);
            mi_ColumnHeadings = columnHeadings;
        }


        public int getColumnCount()
        {
            return mi_ColumnHeadings.length;
        }


        /**
         * Row objects are the row Vectors themselves, so a column is read by plain index.
         */
        public Object getColumnAt( Object tableEntry, int column)
        {
            Vector rowData = (Vector)tableEntry;
            return rowData.elementAt(column);
        }


        /**
         * Writes into the shared row Vector, looks up its current view row through
         * getRowForObject, and fires an update for that row only.
         */
        public void setValueAt(Object newValue, Object tableEntry, int column)
        {
            Vector rowData = (Vector)tableEntry;
            rowData.setElementAt(newValue, column);
            int row = this.getRowForObject(tableEntry);
            this.fireTableRowsUpdated(row, row);
        }


        public String getColumnName(int column)
        {
            return mi_ColumnHeadings[column];
        }

   }

/*******************************************************************************
 * <b>Class:</b> FileChooserJDialog <br>
 * <b>Functions:</b> dialog to select the ESM firmware file and display its attributes.
 ******************************************************************************/
    public class FileChooserJDialog extends ParentModalDialog implements ActionListener, PropertyChangeListener
    {
        static final int      FILE_FILTER_1G                =  1;
        static final int      FILE_FILTER_2G                =  2;
        static final int      FILE_FILTER_ALL               =  3;

        protected JFileChooser m_FileChooser;
        protected JTextArea    m_FileInformation = new TextAreaNoFocus();
        protected Window       m_PrefStoreProvider;

        /**
         * Puts an information pane above a custom file chooser; selecting a file lists its
         * attributes and approving it sends its path back to the main dialog.
         */
        public FileChooserJDialog(Window parent, Window prefStoreProvider, FileFilter fileFilter)
        {
            super(parent);
            ContentPanel  myPanel = new ContentPanel(true);
            GridBagConstraints constraints = new GridBagConstraints();
            myPanel.setLayout(new GridBagLayout());
            myPanel.setOpaque(false);
            m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
            m_FileInformation.setOpaque(false);
            m_FileInformation.setPreferredSize(new Dimension(100, 30));
            m_PrefStoreProvider = prefStoreProvider;
            constraints.gridwidth   =  GridBagConstraints.REMAINDER;
            constraints.gridheight  = 	GridBagConstraints.RELATIVE;
            constraints.fill      = GridBagConstraints.BOTH;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1;
            constraints.weighty = 1;
            JScrollPane pane = new JScrollPane(m_FileInformation);
            pane.setBorder(BorderFactory.createTitledBorder
                   (Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
            pane.setOpaque(false);
            pane.getViewport().setOpaque(false);
            myPanel.add(pane, constraints);
            // The starting directory comes from the preference store key that
            // setMembersAndCloseFileChooser writes on approval, so the chooser reopens where the
            // last file was taken.
            m_FileChooser = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.ESMDownload_DIR"));
            m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

            m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
            m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            m_FileChooser.setBorder(BorderFactory.createTitledBorder
                   (Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
                          // create the file filters
            m_FileChooser.addChoosableFileFilter(  fileFilter );
            // The tray-specific filter is listed first and made active; AllESMFilter is offered as
            // the wider choice.
            m_FileChooser.addChoosableFileFilter(  new AllESMFilter() );

            m_FileChooser.setFileFilter(  fileFilter );

            m_FileChooser.addActionListener(this);
            m_FileChooser.addPropertyChangeListener( this ); // processed in the bottom of this class

            constraints.gridwidth   =  GridBagConstraints.REMAINDER;
            constraints.gridheight  = 	GridBagConstraints.REMAINDER;
            constraints.fill      = GridBagConstraints.BOTH;
            constraints.insets = new Insets(12,0,0,0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1;
            constraints.weighty = 1;
            myPanel.add(m_FileChooser,constraints);
            getContentPane().add(myPanel);
            setSize(getPreferredSize());
            setTitle(Resource.getString("FILE_CHOOSER_TITLE_ESM"));
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            // These are the property names JFileChooser fires for a changed selected file,
            // directory and file filter.
            final String pChange = "SelectedFileChangedProperty";
            final String chdir = "directoryChanged";
            final String filter = "fileFilterChanged";
            String property = event.getPropertyName();
            String endofline = System.getProperty("line.separator");
            if( property.equals(pChange) )
            {
                File file = (File) event.getNewValue();
                // Only a non-null regular file is described; its attributes are listed one per
                // line with the system line separator, and an empty list or any exception from the
                // wrapper shows the no-attributes text instead.
                if( file != null )
                {
                    if ( file.isFile() )
                    {
                        m_FileInformation.setText(null);
                        // first get a wrapped file
                        try
                        {
                          DownloadablePackageWrapper wrappedFile = new DownloadablePackageWrapper(file);
                          m_FileAttributes = wrappedFile.getDisplayableAttributes();
                          if ((m_FileAttributes == null) || (m_FileAttributes.length == 0))
                          {
                              m_FileInformation.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                          }
                          else
                          {
                              int numCodes = m_FileAttributes.length;
                              for(int i=0;i<numCodes;i++)
                                   m_FileInformation.append(m_FileAttributes[i]+endofline);
                          }
                          // Moves the caret back so the pane shows the first attribute line.
                          m_FileInformation.setCaretPosition(0);
                        }
                        catch( Exception exception )
                        {
                            m_FileInformation.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                    }
                }
            } else if(property.equals(chdir) || property.equals(filter) ) {
                // A new directory or filter clears the old description and shows the prompt to
                // pick a package.
                m_FileInformation.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
             }
        }

        public void actionPerformed(ActionEvent event)
        {
            // if approve (open button) has been pressed
            String actionCommand = event.getActionCommand();
            JFileChooser fileChooser = (JFileChooser)event.getSource();
            // Approve outside the m_IsMercuryTray case re-checks the chosen file against the
            // active filter; a file the filter rejects gets an error box and the chooser stays
            // open.
            if ( actionCommand.equals(JFileChooser.APPROVE_SELECTION) )
            {
            	if(!m_IsMercuryTray)
            	{
            		if ( fileChooser.getFileFilter().accept(fileChooser.getSelectedFile()))
                {
	            		// A file accepted by a filter whose description is not the compatible one,
	            		// i.e. AllESMFilter, first needs OK in a warning box. The warning flag is
	            		// set as soon as the box is shown, so startDownload does not warn again
	            		// for this selection.
	            		if ( ! fileChooser.getFileFilter().getDescription().equals(m_FileFilterType))
	            		{
	            			// Display a confirmation dialog to confirm that the user wants to select this file type
	                    MessageBox mBox = new MessageBox(this, m_FileFilterWarningTitle, m_FileFilterWarningMessage, 2,
	                    		7, 10);
	                    mBox.addWindowListener(new WindowAdapter() {
	                    		public void windowClosed(WindowEvent event) {
	                    			MessageBox box = (MessageBox)event.getSource();
	                    			if ( box.getResponse() == MessageBox.ID_OK ) {
	                    				setMembersAndCloseFileChooser();
	                    			}
	                        }
	            		  });
	            		  mBox.setVisible(true);
	            		  m_DisplayedWarningMessage = true;
	            	  }
            		  else
            		  {
            			  setMembersAndCloseFileChooser();
            		  }
                }
                else
                {
                    MessageBox mBox = new MessageBox(this, Resource.getString("FILE_SELECTION_ERROR_TITLE")  ,
                                    Resource.getString("FILE_SELECTION_ERROR"),
                        2, 4, 10);
                          mBox.setVisible(true);

                }
            }
            else
            {
                // get the selected file and place it in text field
                setMembersAndCloseFileChooser();
            }
        }
            else if (actionCommand.equals(JFileChooser.CANCEL_SELECTION))
            {
                // Cancel closes through WINDOW_CLOSING so processWindowEvent clears m_BrowserOpen.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }

        protected void setMembersAndCloseFileChooser()
        {
            // Copies the path into the main field, saves the directory for the next chooser,
            // enables Start when the current selection passes both checks, and closes through
            // WINDOW_CLOSING.
            m_FileTextArea.setText(m_FileChooser.getSelectedFile().getAbsolutePath());
            PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.ESMDownload_DIR",
                        m_FileChooser.getCurrentDirectory());
            if(m_AllEsmsSameMfg && m_SelectedEsmsSameMaxDataRate)
            {
                m_StartButton.setEnabled(true);
                m_StartButton.requestFocus();
                m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
            }
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }

        /*******************************************************************************
         * <b>Method:</b>see if the BrowserOpen flag has to be set to false, only based on the close window running event
         ******************************************************************************/
        protected void processWindowEvent(WindowEvent e)
        {
            // The superclass handles the event first; on closing, the open flag is cleared so
            // Browse works again.
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING )
            {
                m_BrowserOpen = false;
            }
        }
    }

/*******************************************************************************
 * <b>Class:</b> ESMFilterUtil <br>
 * <b>Functions:</b> returns the lower case extension of a file name.
 ******************************************************************************/
    public static class ESMFilterUtil {
        /**
         * Returns the text after the last dot in lower case, or null when there is no dot, the dot
         * is the first character, or it is the last. Examples: "a.Bin" gives "bin", ".cfg" gives
         * null, "name." gives null.
         */
        public static String getExtension(File fw) {
            String ext = null;
            String filename = null;
            filename = fw.getName();
            int i = filename.lastIndexOf('.');
            if (i > 0 &&  i < filename.length() - 1) {
                ext = filename.substring(i+1).toLowerCase();
            }
            return ext;
        }
    }


/*******************************************************************************
 * <b>Class:</b> AllESMFilter <br>
 * <b>Functions:</b> accepts all files that match an ESM firmware file name pattern.
 ******************************************************************************/
    public class AllESMFilter extends FileFilter
    {
        /**
         * Accepts directories so the user can navigate, then matches files by name prefix and
         * extension.
         */
        public boolean accept(final File file)
        {
            String filename = null;
            String fileExt  = null;
            if (file.isDirectory())
            {
                return true;
            }
        filename = file.getName();                                             // for all esm fm the same pattern
              fileExt  = FileUtilities.getFileType(file);
              if (filename == null || fileExt == null)
              {
                  return false;
              }
              // A file matches when its name starts with the header string and has either of the
              // two ESM extensions, or when its name starts with the second-generation string
              // whatever its extension.
              if ((filename.startsWith(Resource.getString("ESM_FIRMWARE_FILENAME_HEADER"))
                      && (fileExt.equals(Resource.getString("ESM_FILE_EXTENSION"))
                      ||  fileExt.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))))
                  || filename.startsWith(Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN")))
              {
                    Trace.println(16, " File " + filename + " satisfies a ESM FW file name pattern");
                    return true;
              }
                // Only in the m_IsMercuryTray case do the two extra extensions also match;
                // otherwise a file that failed the test above is rejected.
                if(!m_IsMercuryTray)
                {
                    return false;
                }
                else
                {
                    if (fileExt.equals(Resource.getString("ESM_FILE_EXTENSION1_MERCURY")) ||
                            fileExt.equals(Resource.getString("ESM_FILE_EXTENSION2_MERCURY")))
                    {
                        Trace.println(16, Level.INFO, " File " + filename
                            + " satisfies a ESM FW file name pattern");
                        return true;
                    }
                }
            return false;


        }

        /**
         * This description differs from m_FileFilterType, which is what makes the chooser show its
         * warning for files chosen through this filter.
         */
        public String getDescription()
        {
            return Resource.getString("ALL_FIRMWARE_FILES");
        }
   }

    /**
     * Accepts directories, and files whose properties are valid and compatible with the ESM of the
     * first picked row; each listed file's properties are read when the chooser asks this filter.
     */
    public class CompatibleESMFilter extends FileFilter
    {
        public boolean accept(File file)
        {
            if(file.isDirectory())
            {
                return true;
            }
            EsmFileProperties esmFileProperties = EsmFileProperties.getProperties(file);
            if(!esmFileProperties.isValid())
            {
                Trace.getComponent(16).println(Level.ALL,"Not compatible ESM file {0}", file.getName());
                return false;
            }
            // The table selection is read when the chooser calls accept, so the result follows the
            // main dialog's selection at that moment.
            boolean compatible = esmFileProperties.isESMCompatible(getSelectedEsmInfo(m_Table.getSelectedObjects()));

            Trace.getComponent(16).println(Level.ALL,"File {0} ESM Type {1} ESM FW Version {2} {3} compatible with ESM",
                file.getPath(), m_ESMType, m_ESMVersion, (compatible ? "is" : "is not"));
            return compatible;
        }


        public String getDescription()
        {
            return(Resource.getString("COMPATIBLE_FIRMWARE_FILES"));
        }
    }

    /**
     * Accepts directories, and files whose extension is one of the two m_IsMercuryTray extensions;
     * a file without an extension is rejected, and its contents are not read.
     */
    public class CompatibleMercuryESMFilter extends FileFilter
    {

        public boolean accept(final File file)
        {
            String       filename = null;
            String       fileExt  = null;
            if (file.isDirectory())
            {
                return true;
            }
            filename = file.getName();
            fileExt  = FileUtilities.getFileType(file);
            if (filename == null || fileExt == null)
            {
                return false;
            }
            else
            {
                if (fileExt.equals(Resource.getString("ESM_FILE_EXTENSION1_MERCURY")) ||
                        fileExt.equals(Resource.getString("ESM_FILE_EXTENSION2_MERCURY")))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }


        }

        /**
         * Same description as CompatibleESMFilter, so files chosen through this filter never cause
         * the chooser's warning.
         */
        public String getDescription()
        {
            return Resource.getString("COMPATIBLE_FIRMWARE_FILES");
        }
    }


    /**
     * Creates an error dialog
     * @param errorMsg - message to be displayed
     */
  public void createErrorDialog(String errorMsg)
  {
      // Used by handleException for return code 576; shows a modal message panel with an OK
      // button.
      MessagePanel mPanel = new MessagePanel(Resource.getString("ERROR_TITLE"), errorMsg,
                                        4, DialogPanel.ButtonOption.OK);
      mPanel.showDialog(this, true);

  }
}
