/*
 * Shows a dialog that lists a storage array's power supplies in a sortable table, lets the user
 * pick a firmware file in a nested chooser, and downloads that file's images to the selected
 * supplies. As the chooser's selection changes, the chosen file is parsed into m_PSUFirmwareFile.
 * Approving the file copies its path into the main dialog and rebuilds the table rows through
 * populateFilterTable. Start checks the file and runs performPSUDownload on a BackgroundTask,
 * which downloads one image at a time and joins a progress thread after each. Model and label
 * changes made off the event thread are posted through small Runnables (TableUpdater,
 * LabelUpdater, TableRowsUpdater). notify replaces the shared m_SArrayInfo snapshot on refresh
 * events.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.advanced.PSUFirmwareFile.ImageHeader;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PowerSupplyInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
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
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.PSUUpdateStatus;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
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
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;

/**
 * Dialog for downloading power supply firmware to selected power supplies of a storage array.
 */
public class PSUFirmwareDownloadDialog extends ParentModalDialog implements ActionListener, StorageArrayListener
{
    /**
     * Size applied in buildDialog before any component is added: 850 pixels wide and 500 high.
     */
    private static final Dimension DIALOG_SIZE = new Dimension(850, 500);

    /**
     * Indexes into each row Vector. They hold only because populateTable and populateFilterTable
     * add elements in this order: 0 is the PowerSupplyTableInfo, 3 the hex device code, 4 the
     * current revision, 5 the proposed version, 6 the supply status and 7 the download status.
     * Positions 1 (position name) and 2 (part number) have no constant.
     */
    private final int COL_LOCATION = 0;
    private final int COL_MAC_ID = 3;
    private final int COL_CURRENT_FIRMWARE = 4;
    private final int COL_PROPOSED_FIRMWARE = 5;
    private final int COL_POWER_SUPPLY_STATUS = 6;
    private final int COL_STATUS = 7;

    /**
     * Compared with PSUUpdateStatus values in updateProgress and getPSUFirmwareUpdateStatusString.
     * Each is a final field with a constant initializer, which makes it a compile-time constant,
     * so it can serve as a case label in that switch even though it is not static.
     */
    private final int POWER_SUPPLY_UPDATE_COMPLETE = 0;
    private final int POWER_SUPPLY_UPDATE_BY_PASSED = 1;
    private final int POWER_SUPPLY_UPDATE_PENDING = 2;
    private final int POWER_SUPPLY_UPDATE_IN_PROGRESS = 3;
    private final int POWER_SUPPLY_UPDATE_FAILED = 4;
    private final int POWER_SUPPLY_UPDATE_ABORTED = 5;

    private final String NONE = "None";
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;
    /**
     * Recreated on every accepted Start press. Its completion handler is a fresh DownloadComplete.
     */
    private BackgroundTask m_PSUfirmwareDownloadTask;
    private PowerSupplyTableModel m_PSUTableModel;
    /**
     * Replaced by startToGetProgress once for each image that is actually sent. performPSUDownload
     * joins it before moving on to the next image.
     */
    private PSUFirmwareDownloadProgressThread m_UpdateThread;
    private SortEnabledJTable m_Table;
    private JButton m_CloseButton;
    private JButton m_BrowseButton;
    private JCheckBox m_SelectAllCheckBox;
    private JCheckBox m_ForceDownloadCheckBox;
    private Window m_Parent;
    /**
     * A new chooser dialog is built on each Browse press that gets past the m_BrowserOpen guard.
     */
    private FileChooserJDialog m_FileChooserJDialog;
    private HelpBroker m_HelpBroker;
    /**
     * Loaded from the PSU_FILE_FILTER resource. The chooser's approve handler compares it with the
     * active filter's description.
     */
    private String m_FileFilterType = "";
    private JTextArea m_FileInfoText = new TextAreaNoFocus();
    /**
     * Attribute text from the most recently parsed firmware file. When it is null, the chooser
     * shows the NO_DISPLAYABLE_ATTRIBUTES text instead.
     */
    private String m_FileAttributes;
    /**
     * Set by startDownload from the text field's path. Both completion callbacks reset it to null,
     * together with the text field.
     */
    private File m_FirmwareFile = null;
    private JLabel m_MessageLabel;
    /**
     * Read-only field holding the absolute path of the approved file. Its text being non-empty is
     * one of the two conditions enableStartButton checks.
     */
    private JTextField m_FileTextArea;
    private JButton m_StartButton;
    /**
     * Set true when a chooser is shown and false when that chooser processes WINDOW_CLOSING. While
     * it is true, Browse presses return at once.
     */
    private boolean m_BrowserOpen = false;
    /**
     * Default foreground of the message label, captured once in buildDialog. It is reapplied after
     * every text change so the label colour stays consistent.
     */
    private Color m_TextColor;
    private String m_FileFilterWarningTitle;
    private String m_FileFilterWarningMessage;
    private String m_IntroText;
    private String m_FileSelectionTextfieldLabel;
    private String m_FileSelectionBorderLabel;
    private MouseAdapter m_MouseAdapter;
    /**
     * Parsed form of the file currently selected in the chooser. It is replaced on every selection
     * change to an existing .psu file and set to null when parsing throws, so it follows the
     * chooser's selection even before approval. It feeds populateFilterTable,
     * getPreferedImageVersion and the image list in performPSUDownload.
     */
    private PSUFirmwareFile m_PSUFirmwareFile;
    private RowFilter< Object, Object> m_ForceFilter;
    private RowFilter< Object, Object> m_NonForceFilter;
    private boolean m_Visible = false;

    /**
     * Creates an instance of this dialog.
     * 
     * @param parent
     *            Parent window.
     * @param facade
     *            Facade used to communicate with the storage array.
     * @param helpBroker
     *            Help Broker for displaying context-sensitive help. Can be null.
     */
    public PSUFirmwareDownloadDialog(java.awt.Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Snapshot of array state read by populateTable, by the intro text and by the eligibility
        // checks. notify swaps in a new snapshot on refresh events.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        // The initial rows list every power supply with no filtering. Rows are Vectors whose
        // element order must match the COL_ constants. Filtering starts only after a file is
        // approved or the force checkbox is toggled.
        m_PSUTableModel = new PowerSupplyTableModel(populateTable().toArray());
        m_FileFilterType = Resource.getString("PSU_FILE_FILTER");
        m_FileFilterWarningTitle = Resource.getString("PSU_FILE_FILTER_WARNING_TITLE");
        m_FileFilterWarningMessage = Resource.getString("PSU_FILE_FILTER_WARNING_MESSAGE");
        m_IntroText = Resource.getString("PSU_DOWNLOAD_DIALOG_INTRO_TEXT"); //$NON-NLS-1$
        m_FileSelectionTextfieldLabel = Resource.getString("PSU_DOWNLOAD_FILE_SELECTION_TEXTFIELD_LABEL"); //$NON-NLS-1$
        m_FileSelectionBorderLabel = Resource.getString("PSU_DOWNLOAD_FILE_SELECTION_BORDER_LABEL"); //$NON-NLS-1$
        // Must run after the strings above are loaded, because buildDialog reads m_IntroText and
        // both file-selection labels.
        buildDialog(helpBroker, Resource.getString("PSU_FIRMWARE_HELP_STRING")); //$NON-NLS-1$
    }

    /**
     * Creates the dialog without building its contents.
     * 
     * @param parentFrame
     *            Parent window.
     */
    protected PSUFirmwareDownloadDialog(java.awt.Window parentFrame)
    {
        // Leaves the facade, array snapshot and table model unset. buildDialog dereferences
        // m_SArrayInfo and wraps m_PSUTableModel, so a caller of this constructor must set those
        // fields before building.
        super(parentFrame);
    } /* end of PSUFirmwareDownloadDialog */

    /**
     * Sets up the layout of all of the widgets in the dialog.
     * 
     * @param helpBroker
     *            The HelpBroker.
     * @param helpID
     *            The help id string for this dialog.
     */
    protected void buildDialog(HelpBroker helpBroker, String helpID)
    {
        JButton helpButton;
        JPanel buttonsPanel;
        JScrollPane scrollpane = new JScrollPane();
        JLabel firmwareTableLabel;
        JPanel tablePanel;
        // Two sort keys, both ascending. Only the first entry is assigned below; the second keeps
        // Java's default of 0, so both keys name column 0 (the tray location).
        int[] sortingCols = new int[2];
        boolean[] sortingColsAscending = new boolean[2];

        sortingColsAscending[0] = true;
        sortingColsAscending[1] = true;

        Trace.println(45, "Creating Power Supply firmware download dialog."); //$NON-NLS-1$

        /*
         * Set up the overall panel.
         */
        getContentPane().setLayout(new BorderLayout());
        // Kept hidden while the components are built; showing the dialog is left to the caller.
        setVisible(false);
        setSize(DIALOG_SIZE);

        /*
         * Create the button panel.
         */
        buttonsPanel = new JPanel();
        // Buttons are centred with 20-pixel horizontal and 12-pixel vertical gaps. The two
        // checkboxes are not added here; they go into the box above the table.
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add(BorderLayout.SOUTH, buttonsPanel);

        /*
         * Create the firmware update start button.
         */
        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("START_BUTTON_TEXT")); //$NON-NLS-1$
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC")); //$NON-NLS-1$
        // Start stays disabled until enableStartButton sees both a file path and at least one
        // selected row.
        m_StartButton.setEnabled(false);
        buttonsPanel.add(m_StartButton);
        // Every control routes to this dialog's actionPerformed, which tells them apart by
        // comparing the event source.
        m_StartButton.addActionListener(this);

        /*
         * Create the Select all compatible devices button
         */
        m_SelectAllCheckBox = new JCheckBox();
        // Its handler selects or clears every current row and then rechecks whether Start can be
        // enabled.
        m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_COMPATIBLE_DEVICES_BUTTON_TEXT")); //$NON-NLS-1$
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_COMPATIBLE_DEVICES_BUTTON_MNEUMONIC")); //$NON-NLS-1$
        m_SelectAllCheckBox.setEnabled(true);
        m_SelectAllCheckBox.addActionListener(this);
        m_SelectAllCheckBox.setBorder(new EmptyBorder(0, 6, 5, 0));

        /*
         * Create the Force Download button
         */
        m_ForceDownloadCheckBox = new JCheckBox();
        // When checked, table rows are rebuilt without the status and version tests.
        // performPSUDownload skips its version comparison, and the flag is also passed to the
        // facade download call.
        m_ForceDownloadCheckBox.setText(Resource.getString("PSU_FORCE_DOWNLOAD")); //$NON-NLS-1$
        m_ForceDownloadCheckBox.setMnemonic(Resource.getChar("PSU_FORCE_DOWNLOAD_MNEUMONIC")); //$NON-NLS-1$
        m_ForceDownloadCheckBox.setEnabled(true);
        m_ForceDownloadCheckBox.addActionListener(this);
        m_ForceDownloadCheckBox.setBorder(new EmptyBorder(0, 6, 5, 0));

        /*
         * Create the Close button.
         */
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE")); //$NON-NLS-1$
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC")); //$NON-NLS-1$
        buttonsPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        /*
         * Create the Help button.
         */
        helpButton = new JButton();
        helpButton.setText(Resource.getGlobalString("HELP")); //$NON-NLS-1$
        helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC")); //$NON-NLS-1$
        // Without a broker, the help button is still added but has no action attached.
        if (helpBroker != null)
        {
            // Binds the help key on the whole root pane to the same help id as the button.
            helpBroker.enableHelpKey(getRootPane(), helpID, null);
            helpBroker.enableHelpOnButton(helpButton, helpID, null);
        }
        buttonsPanel.add(helpButton);

        /*
         * Now create the main content area.
         */
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new GridBagLayout());
        getContentPane().add(BorderLayout.CENTER, contentPanel);

        /*
         * Create a text panel across the top.
         */
        GridBagConstraints txtConstraints;
        // The array's user-assigned label is substituted as argument {0} of the intro resource
        // text.
        String introText = MessageFormat.format(m_IntroText, new Object[] { m_SArrayInfo.getUserAssignedLabel() });

        TextAreaNoFocus txtArea = new TextAreaNoFocus(introText);
        txtArea.setOpaque(false);

        txtConstraints = new GridBagConstraints();
        txtConstraints.gridx = GridBagConstraints.RELATIVE;
        // REMAINDER gives each top-level component a full row of its own. The content panel
        // therefore stacks the intro text, file box, table panel and message label vertically.
        txtConstraints.gridwidth = GridBagConstraints.REMAINDER;
        txtConstraints.fill = GridBagConstraints.BOTH;
        txtConstraints.weightx = 1.0;
        txtConstraints.weighty = 0.0;
        txtConstraints.insets = new Insets(12, 12, 0, 12);
        contentPanel.add(txtArea, txtConstraints);

        /*
         * Create a panel for the file selection widgets.
         */

        JPanel topPanelContainer = new JPanel();
        topPanelContainer.setLayout(new GridBagLayout());
        topPanelContainer.setPreferredSize(new Dimension(600, 100));
        topPanelContainer.setBorder(new CompoundBorder(new TitledBorder(m_FileSelectionBorderLabel), new EmptyBorder(5, 0, 5, 0)));

        // Added without constraints. setConstraints below assigns them afterwards, and
        // GridBagLayout uses them on the next layout pass.
        contentPanel.add(topPanelContainer);

        GridBagConstraints topPanelCompConstraints = new GridBagConstraints();
        topPanelCompConstraints.gridx = GridBagConstraints.RELATIVE;
        topPanelCompConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topPanelCompConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The file box takes a share of the extra height; the table panel's weighty of 3.0 gives
        // the table three times as much.
        topPanelCompConstraints.weighty = 1.0;
        topPanelCompConstraints.insets = new Insets(5, 20, 5, 20);

        GridBagLayout layout = ((GridBagLayout) contentPanel.getLayout());
        layout.setConstraints(topPanelContainer, topPanelCompConstraints);

        /*
         * Create the label for the file text box.
         */

        JLabel topPanelLabel = new JLabel(m_FileSelectionTextfieldLabel);
        topPanelLabel.setDisplayedMnemonic(Resource.getChar("PSU_DOWNLOAD_FILE_SELECTION_TEXTFIELD_MNEUMONIC")); //$NON-NLS-1$
        topPanelContainer.add(topPanelLabel);

        GridBagConstraints topPanelLabelConstraints = new GridBagConstraints();
        topPanelLabelConstraints.gridx = GridBagConstraints.RELATIVE;
        // The label takes a whole row in the file box, so the text field and the Browse button
        // share the next row.
        topPanelLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topPanelLabelConstraints.fill = GridBagConstraints.NONE;
        topPanelLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        topPanelLabelConstraints.insets = new Insets(3, 10, 0, 0);

        GridBagLayout topPanelLabelLayout = ((GridBagLayout) topPanelContainer.getLayout());
        topPanelLabelLayout.setConstraints(topPanelLabel, topPanelLabelConstraints);

        /*
         * Create the file text box.
         */
        m_FileTextArea = new JTextField();
        m_FileTextArea.setPreferredSize(new Dimension(100, 30));
        // Not editable, so a path can only arrive through the chooser. startDownload reads this
        // text back as the firmware path.
        m_FileTextArea.setEditable(false);
        m_FileTextArea.setOpaque(false);

        topPanelLabel.setLabelFor(m_FileTextArea);
        m_FileTextArea.addActionListener(this);
        topPanelLabel.setLabelFor(m_FileTextArea);
        topPanelContainer.add(m_FileTextArea);

        GridBagConstraints topPanelTextConstraints = new GridBagConstraints();
        topPanelTextConstraints.gridx = GridBagConstraints.RELATIVE;
        topPanelTextConstraints.fill = GridBagConstraints.HORIZONTAL;
        // A weightx of 5.0 gives the field most of the extra width in its row beside the Browse
        // button, whose weightx is 0.
        topPanelTextConstraints.weightx = 5.0;
        topPanelTextConstraints.insets = new Insets(5, 10, 10, 20);

        layout = ((GridBagLayout) topPanelContainer.getLayout());
        layout.setConstraints(m_FileTextArea, topPanelTextConstraints);
        /*
         * Create the JTable listing the Power Supplies to be selected for FW download.
         */
        m_Table = new SortEnabledJTable(m_PSUTableModel)
        {
            // Returning false lets Tab and Shift-Tab move focus out of the table instead of being
            // consumed inside it.
            public boolean isManagingFocus()
            {
                return false;
            }
        };

        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(true);
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // One multi-line renderer instance is shared by every column header.
        MultiLineTableRenderer headerRenderer = new MultiLineTableRenderer();

        for (int i = 0; i < m_Table.getColumnCount(); i++)
        {
            // Columns are looked up by header text, which works only while every heading is
            // distinct.
            TableColumn column = m_Table.getColumn(m_Table.getColumnName(i));
            column.setHeaderRenderer(headerRenderer);
        } /* end for */

        /*
         * Set the default sort ordering.
         */
        sortingCols[0] = 0;
        m_Table.setSortColumns(sortingCols, sortingColsAscending);

        /*
         * Establish listeners for various UI interactions.
         */

        KeyListener keyListener = new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                // Escape in the table follows the same closing path as the Close button.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    // Posting WINDOW_CLOSING, rather than disposing directly, sends the close
                    // through processWindowEvent, which only passes closing events on.
                    dispatchEvent(new WindowEvent(PSUFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        };

        m_Table.addKeyListener(keyListener);

        /*
         * Put a label on the table giving mnemonic access.
         */
        firmwareTableLabel = new JLabel(Resource.getString("POWER_SUPPLY_TABLE_ACCESS_LABEL")); //$NON-NLS-1$
        firmwareTableLabel.setDisplayedMnemonic(Resource.getChar("POWER_SUPPLY_TABLE_ACCESS_LABEL_MNEUMONIC")); //$NON-NLS-1$
        // The label's mnemonic moves focus to the table.
        firmwareTableLabel.setLabelFor(m_Table);
        firmwareTableLabel.setBorder(new EmptyBorder(0, 0, 5, 0));
        Box box = Box.createHorizontalBox();
        box.add(firmwareTableLabel);
        box.add(m_SelectAllCheckBox);
        box.add(m_ForceDownloadCheckBox);
        box.add(Box.createHorizontalGlue());
        // Tab from the force checkbox goes straight to the table.
        m_ForceDownloadCheckBox.setNextFocusableComponent(m_Table);

        /*
         * Put the table in a scroll pane and add it to the main content pane.
         */
        scrollpane.setPreferredSize(new Dimension(600, 200));
        scrollpane.getViewport().setBackground(Color.white);
        // The white viewport background fills the area below the last row.
        scrollpane.getViewport().add(m_Table);

        tablePanel = new JPanel();
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
        tablePanel.setBorder(new TitledBorder(Resource.getString("POWER_SUPPLY_TABLE_BORDER_LABEL"))); //$NON-NLS-1$
        tablePanel.add(box);
        tablePanel.add(scrollpane);
        tablePanel.setPreferredSize(new Dimension(600, 400));
        contentPanel.add(tablePanel);

        GridBagConstraints tableCompConstraints = new GridBagConstraints();
        tableCompConstraints.gridx = GridBagConstraints.RELATIVE;
        tableCompConstraints.gridwidth = GridBagConstraints.REMAINDER;
        tableCompConstraints.fill = GridBagConstraints.BOTH;
        tableCompConstraints.weightx = 1.0;
        tableCompConstraints.weighty = 3.0;
        tableCompConstraints.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout) contentPanel.getLayout()).setConstraints(tablePanel, tableCompConstraints);

        // Added to the file box last, so it sits to the right of the path field.
        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT")); //$NON-NLS-1$
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC")); //$NON-NLS-1$
        m_BrowseButton.addActionListener(this);
        m_BrowseButton.setEnabled(true);
        topPanelContainer.add(m_BrowseButton);

        GridBagConstraints browser_butt_compconst = new GridBagConstraints();
        browser_butt_compconst.gridx = GridBagConstraints.RELATIVE;
        browser_butt_compconst.fill = GridBagConstraints.NONE;
        browser_butt_compconst.insets = new Insets(5, 20, 10, 15);

        layout = ((GridBagLayout) topPanelContainer.getLayout());
        layout.setConstraints(m_BrowseButton, browser_butt_compconst);

        /*
         * Create a message label and add it to the content panel.
         */

        m_MessageLabel = new JLabel();
        // Same font face and size as the label's default, but bold.
        m_MessageLabel.setFont(new Font(m_MessageLabel.getFont().getName(), Font.BOLD, m_MessageLabel.getFont().getSize()));
        m_TextColor = m_MessageLabel.getForeground();
        GridBagConstraints messagePanelCompConstraints = new GridBagConstraints();
        messagePanelCompConstraints.fill = GridBagConstraints.NONE;
        // A gridx of -1 is GridBagConstraints.RELATIVE.
        messagePanelCompConstraints.gridx = -1;
        messagePanelCompConstraints.anchor = GridBagConstraints.CENTER;
        messagePanelCompConstraints.gridwidth = GridBagConstraints.REMAINDER;
        messagePanelCompConstraints.insets = new Insets(5, 25, 0, 20);

        ((GridBagLayout) contentPanel.getLayout()).setConstraints(m_MessageLabel, messagePanelCompConstraints);

        m_MessageLabel.setText(Resource.getString("PSU_DOWNLOAD_INITIAL_MESSAGE")); //$NON-NLS-1$
        contentPanel.add(m_MessageLabel);

        // Start is rechecked whenever the table is clicked. The select-all handler calls the same
        // check.
        m_MouseAdapter = new MouseAdapter()
        {

            public void mouseClicked(MouseEvent e)
            {
                enableStartButton();
            }
        };

        m_Table.addMouseListener(m_MouseAdapter);

        /*
         * Set the title.
         */

        this.setTitle(Resource.getString("PSU_DOWNLOAD_DIALOG_TITLE")); //$NON-NLS-1$

    } /* buildDialog */


    /**
     * This method downloads the selected images in the PSU firmware file on to the selected power supplies.
     * 
     * @throws Exception
     */
    private void performPSUDownload() throws Exception
    {
        int imageIndex, psuIndex;
        Vector imageList = null;
        int newPSULen;
        ComponentRef[][] imagePSURefArr = null;
        int[] indexArr = null;
        Vector powerSupplyRefList = new Vector();
        ComponentRef[] psuRefArr;
        Object[] selectedObjects;
        PowerSupplyInfo psuInfo;
        // Browse stays disabled for the whole run. Both completion callbacks enable it again.
        m_BrowseButton.setEnabled(false);

        // The rows selected now decide which supplies each image targets and which rows are marked
        // pending. updateProgress and setCurrentVersionAfterDownload read the selection again
        // later.
        selectedObjects = m_Table.getSelectedObjects();

        if (m_PSUFirmwareFile != null)
        {
            // Each element is an ImageHeader carrying a version string and the device codes that
            // image supports.
            imageList = m_PSUFirmwareFile.getImages();
        }

        /*
         * Construct the list of Power supplies for each image
         */
        imagePSURefArr = new ComponentRef[imageList.size()][selectedObjects.length];
        indexArr = new int[imageList.size()];

        for (imageIndex = 0; imageIndex < imageList.size(); imageIndex++)
        {
            for (psuIndex = 0; psuIndex < selectedObjects.length; psuIndex++)
            {
                psuInfo = ((PowerSupplyTableInfo) m_PSUTableModel.getColumnAt(selectedObjects[psuIndex], COL_LOCATION)).getPowerSupplyInfo();

                // A supply is assigned to an image only if three tests pass. Another supply in its
                // tray must have status value 1. Force must be on, or its current revision must
                // differ from the image version, ignoring case. Its device code must appear in the
                // image's code list.
                if (hasRedundantOptimalPowerSupply(psuInfo))
                {

                    if (m_ForceDownloadCheckBox.isSelected()
                            || !SamUtilities.getString(psuInfo.getFirmwareRevision()).equalsIgnoreCase(
                                    ((ImageHeader) imageList.get(imageIndex)).getVersion()))
                    {

                        if (isSupported(((ImageHeader) (imageList.get(imageIndex))).getCodes(), psuInfo.getManufacturingDeviceCode()))
                        {
                            imagePSURefArr[imageIndex][indexArr[imageIndex]] = psuInfo.getPowerSupplyRef();
                            indexArr[imageIndex]++;
                        }
                    }
                }
            }
        }

        /*
         * Mark selected Power Supplies as pending.
         */
        for (Object compRef : selectedObjects)
        {
            // Every selected row is shown as pending, including rows that qualified for no image.
            // Updates are posted to the event thread because this code runs on the background
            // task.
            SwingUtilities.invokeLater(new TableUpdater(Resource.getString("PSU_PENDING_STATE"), compRef, COL_STATUS));
        } /* end for */

        /*
         * Start the download in the background for all selected PSU's.
         */

        for (imageIndex = 0; imageIndex < imageList.size(); imageIndex++)
        {
            /**
             * Pick up the list of components that supports this image.
             */
            powerSupplyRefList.clear();
            // Copies only the filled prefix, indexArr[imageIndex] entries, into the list for this
            // image.
            for (psuIndex = 0; psuIndex < indexArr[imageIndex]; psuIndex++)
            {
                powerSupplyRefList.add(imagePSURefArr[imageIndex][psuIndex]);
            }

            /*
             * See if any components are associated with this image. If not then we don't have to download it.
             */
            if (powerSupplyRefList.size() == 0)
            {
                continue;
            }

            psuRefArr = new ComponentRef[powerSupplyRefList.size()];
            powerSupplyRefList.copyInto(psuRefArr);

            FileInputStream firmwareInputStream;

            // A file whose image count is not exactly one is split: SamUtilities.parseFile
            // extracts this image into a separate File using the file's header format, and that
            // File is sent. A single-image file is sent whole. Lengths are cast from long to int.
            if (m_PSUFirmwareFile.getImages().size() != 1)
            {
                FileInputStream stream = new FileInputStream(m_FirmwareFile);
                File file = SamUtilities.parseFile((PSUFirmwareFile.ImageHeader) imageList.get(imageIndex), m_PSUFirmwareFile
                        .getHeaderFileFormat(), stream);

                firmwareInputStream = new FileInputStream(file);
                newPSULen = (int) file.length();
                // Closes the stream read during extraction; the stream over the extracted File is
                // what the facade receives.
                stream.close();

            }
            else

            {
                firmwareInputStream = new FileInputStream(m_FirmwareFile);
                newPSULen = (int) m_FirmwareFile.length();
            }

            try
            {
                // The facade receives the target references, the image stream, its length, the
                // force flag and the image version encoded with String.getBytes, which uses the
                // platform default charset.
                m_Facade.downloadPowerSupplyFirmware(psuRefArr, firmwareInputStream, newPSULen, m_ForceDownloadCheckBox.isSelected(),
                        ((ImageHeader) (imageList.get(imageIndex))).getVersion().getBytes());

                SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("DOWNLOADING_IN_PROGRESS")));

            }
            catch (Exception e)
            {
                // Rethrown so the exception leaves performOp and reaches the task's
                // DownloadComplete handler.
                Trace.println(79, Level.SEVERE, "Exception while downloading the firmware on power supply");
                throw e;

            }

            // One progress thread per image. The join blocks this background thread until that
            // thread ends, so the next image is not sent before progress for the current one is
            // finished.
            startToGetProgress();
            m_UpdateThread.join();

        } /* for loop for each image in the psu firmware file */
        // Runs after every image: enables Close, shows the completion text, resets the proposed
        // column and refreshes current revisions. A failure earlier in the loop skips all four,
        // and handleException runs instead.
        enableCloseButton(true);
        setFinalMessage();
        setProposedVersionToNone();
        setCurrentVersionAfterDownload();
    }

    /**
     * Builds one row Vector per power supply, in array order, laid out as the COL_ constants
     * expect. The proposed column starts as "None" and the download status as empty. Device codes
     * are written with Integer.toHexString, so a code of 26 appears as "1a".
     */
    private Vector populateTable()
    {
        Vector firmwareTableList = new Vector();
        PowerSupplyInfo currPSU;

        PowerSupplyInfo[] powerSupplyInfoArray;

        /* get the list of power supplies in the storage array */
        powerSupplyInfoArray = m_SArrayInfo.getPowerSupplyInfos();
        Vector psuConstantsList = new Vector();

        for (int i = 0; i < powerSupplyInfoArray.length; i++)
        {
            currPSU = powerSupplyInfoArray[i];
            Vector psu = new Vector();
            psu.addElement(new PowerSupplyTableInfo(currPSU));
            psu.addElement(currPSU.getPositionName());
            psu.addElement(currPSU.getPartNumber());
            psu.addElement(Integer.toHexString(currPSU.getManufacturingDeviceCode()));
            psu.addElement(SamUtilities.getString(currPSU.getFirmwareRevision()));
            psu.addElement("None"); //$NON-NLS-1$
            psu.addElement(currPSU.getStatusString());

            /*
             * Download status column, empty until a download starts.
             */

            psu.addElement(""); //$NON-NLS-1$

            firmwareTableList.addElement(psu);

        }

        return firmwareTableList;
    }

    /**
     * Handles window interactions.
     * 
     * @param event
     *            the action event that needs handling.
     */
    public void actionPerformed(ActionEvent event)
    {

        // One listener serves all controls. Each branch compares the event source by identity.
        Object source = event.getSource();

        // Close posts WINDOW_CLOSING so the close goes through processWindowEvent rather than
        // disposing the dialog directly.
        if (source == m_CloseButton)
        {
            /*
             * Close button was pressed in.
             */
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_StartButton)
        {
            // The download starts only while the button's label equals the START_BUTTON_TEXT
            // resource.
            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) //$NON-NLS-1$
            {
                startDownload();
            }
        }
        /**
         * Browser button
         */
        else if (source == m_BrowseButton)
        {
            // Ensures only one chooser is open at a time.
            if (m_BrowserOpen)
            {
                // There is already an open browser
                return;
            }

            Object[] selectedObjects = m_Table.getSelectedObjects();
            /*
             * Open the file chooser dialog.
             */
            AllPSUFilter fileFilter = new AllPSUFilter();
            // The chooser is parented to this dialog; the main parent window is passed as its
            // second argument.
            m_FileChooserJDialog = new FileChooserJDialog(this, m_Parent, fileFilter);
            m_FileChooserJDialog.setLocationRelativeTo(this);
            m_FileChooserJDialog.setVisible(true);
            m_BrowserOpen = true;

        }
        else if (source == m_SelectAllCheckBox)
        {
            // Selects or clears every row currently in the model, which after filtering may be
            // fewer than the supplies in the array.
            if (m_SelectAllCheckBox.isSelected())
            {
                // select All

                m_Table.selectAll();
            }
            else
            {
                // deselect All
                m_Table.clearSelection();
            }

            enableStartButton();

        }

        else if (source == m_ForceDownloadCheckBox)
        {
            // Rebuilds the rows with or without the status and version tests. The new list is
            // posted to the event thread.
            if (m_ForceDownloadCheckBox.isSelected())
            {
                setForceFilter();
            }
            else
            {
                setNonForceFilter();
            }
        }

    }

    /**
     * Validates the chosen file and starts the download on a background task; the user interface
     * thread returns at once.
     */
    private void startDownload()
    {
        /*
         * Start button was pressed in.
         */
        m_FirmwareFile = new File(m_FileTextArea.getText());

        // Rejects a path that does not exist, is not a regular file or has zero length. A message
        // box is shown, no control is disabled, and the user can pick again.
        if (!m_FirmwareFile.exists() || !m_FirmwareFile.isFile() || (m_FirmwareFile.length() == 0))
        {
            MessageBox dialog = new MessageBox(this, Resource.getString("FILE_SELECTION_ERROR_TITLE"), Resource //$NON-NLS-1$ 
                    .getString("FILE_SELECTION_ERROR"), 2, 4, 10); //$NON-NLS-1$ 
            dialog.setVisible(true);
            return;
        }

        // Controls are locked for the run. Close is enabled again at the end of performPSUDownload
        // or in handleException.
        m_StartButton.setEnabled(false);
        m_CloseButton.setEnabled(false);

        m_SelectAllCheckBox.setEnabled(false);
        m_ForceDownloadCheckBox.setEnabled(false);

        /* Start the update of firmware in background */
        m_PSUfirmwareDownloadTask = new BackgroundTask(new DownloadComplete())
        {
            public void performOp() throws Exception
            {
                performPSUDownload();
            }
        }; /* end of BackgroundTask */

        m_PSUfirmwareDownloadTask.start();

    }

    /**
     * Passes window closing events on and discards all other window events.
     * 
     * @param event
     *            a WindowEvent
     */
    protected void processWindowEvent(WindowEvent event)
    {
        // Only WINDOW_CLOSING reaches the superclass; activation, iconify and all other window
        // events are dropped.
        if (event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            super.processWindowEvent(event);
        }
    } /* end of processWindowEvent */

    /**
     * This class is for defining a Power Supply object for display in Power Supply TableModel.
     */
    protected class PowerSupplyTableInfo
    {

        /**
         * Column 0 holds this object. Its toString supplies the tray text the table shows, and
         * getPowerSupplyInfo gives back the supply the row stands for.
         */
        PowerSupplyInfo m_PowerSupplyInfo;
        String m_TrayLocation;

        public PowerSupplyTableInfo(PowerSupplyInfo info)
        {
            m_PowerSupplyInfo = info;

            // The tray id is found through the supply's parent location info and substituted as
            // {0} of the TRAY_ID resource. For example, tray id 2 is formatted into that text.
            m_TrayLocation = MessageFormat.format(Resource.getString("TRAY_ID"), //$NON-NLS-1$ 
                    new Object[] { Integer.valueOf(info.getParent().getLocationInfo().getTrayInfo().getTrayId()) });
        }

        /**
         * @return A meaningful String representation for this object.
         */
        public String toString()
        {
            return (m_TrayLocation);
        }

        /**
         * @return The PowerSupplyInfo referenced by this object.
         */
        public PowerSupplyInfo getPowerSupplyInfo()
        {
            return (m_PowerSupplyInfo);
        }
    }

    /**
     * This class is for building a custom table model for the Power supplies table.
     */
    protected class PowerSupplyTableModel extends SortEnabledTableModel
    {

        /**
         * Headings for the columns.
         */
        private String[] mi_ColumnHeadings = new String[] { Resource.getString("COL_HEADINGS_TRAY_ID"), Resource.getString("COL_HEADINGS_POWER_SUPPLY"),
                Resource.getString("COL_HEADINGS_PART_NUMBER"), Resource.getString("COL_HEADINGS_MANUFACTURING_ID"),
                Resource.getString("COL_HEADINGS_CURRENT_FIRMWARE"), Resource.getString("COL_HEADINGS_PROPOSED_FIRMWARE"),
                Resource.getString("COL_HEADINGS_POWER_SUPPLY_STATUS"), Resource.getString("COL_HEADINGS_STATUS") };

        /**
         * Each element of initialRowObjects is a row Vector; getColumnAt and setValueAt cast rows
         * to Vector.
         */
        public PowerSupplyTableModel(Object[] initialRowObjects)
        {
            super(initialRowObjects);
        }

        public PowerSupplyTableModel(Object[] initialRowObjects, String[] columnHeadings)
        {
            this(initialRowObjects);
            // Replaces the default headings. The column count follows this array's length, so
            // headings shorter than the row Vectors hide the trailing elements.
            mi_ColumnHeadings = columnHeadings;
        }

        public int getColumnCount()
        {
            return mi_ColumnHeadings.length;
        }

        public Object getColumnAt(Object objectForRow, int columnIndex)
        {
            // We know that we hold a vector.
            Vector row = (Vector) objectForRow;

            // columnIndex is used directly as the position in the row Vector.
            return (row.elementAt(columnIndex));
        }

        public void setValueAt(Object aValue, Object rowValue, int columnIndex)
        {
            // We know that we contain a vector...
            Vector row = (Vector) rowValue;
            // Writes into the row Vector in place, then finds that row's current index so that
            // only that row is reported as updated.
            row.setElementAt(aValue, columnIndex);

            int rowNumber = getRowForObject(rowValue);

            fireTableRowsUpdated(rowNumber, rowNumber);
        }

        public String getColumnName(int col)
        {
            return mi_ColumnHeadings[col];
        }

    } // end of PowerSupplyTableModel class

    /**
     * Completion handler for the background firmware download task.
     */
    protected class DownloadComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e)
        {

            /*
             * Change message after aborting download .
             */
            m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
            // Restores the default colour after the failure text is set.
            m_MessageLabel.setForeground(m_TextColor);

            Trace.println(16, "Download Power Supply firmware operation failed. Exception = " + e); //$NON-NLS-1$
            Trace.printStackTrace(16, e);

            // For facade failures, return codes 592 to 595 each get their own message; every other
            // code goes to the generic ExceptionHandler dialog.
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException jalException = (ManagementOperationFailedException) e;

                /**
                 * PSU Firmware download failed
                 */
                if (jalException.getJALReturnCode().getValue() == 592)
                {

                    createErrorDialog(Resource.getString("PSU_FIRMWARE_DOWNLOAD_FAILED"));
                }

                /**
                 * Selected Power supplies does not have the mfg device code supported in the PSU firmware file
                 */
                else if (jalException.getJALReturnCode().getValue() == 593)
                {
                    createErrorDialog(Resource.getString("PSU_FIRMWARE_UPDATE_MFG_DEVICE_CODE_MISMATCH"));
                }

                /**
                 * Firmware download is not allowed on non-optimal power supply
                 */
                else if (jalException.getJALReturnCode().getValue() == 595)
                {
                    createErrorDialog(Resource.getString("PSU_FIRMWARE_UPDATE_NOT_ALL_OPTIMAL"));
                }

                /**
                 * Firmware download is not allowed on a non redundant power supply
                 */
                else if (jalException.getJALReturnCode().getValue() == 594)
                {
                    createErrorDialog(Resource.getString("PSU_FIRMWARE_UPDATE_NOT_ALL_REDUNDANT"));
                }
                else
                {
                    ExceptionHandler.showDialog(PSUFirmwareDownloadDialog.this, jalException, m_Facade);

                } // end else

            }
            else if (e instanceof IOException)
            {
                // I/O errors, for example opening or extracting the firmware file, are shown with
                // the FILE_READ_ERROR and PSU_DOWNLOAD_OP_MSG resource texts.
                IOException ioException = (IOException) e;

                ExceptionHandler.showDialog(PSUFirmwareDownloadDialog.this, ioException, Resource.getString("FILE_READ_ERROR"), Resource //$NON-NLS-1$
                        .getString("PSU_DOWNLOAD_OP_MSG"), m_Facade);

            }
            else
            {
                // Any other exception type is only traced; no dialog is shown.
                Trace.printStackTrace(45, e);
            }
            /*
             * Enable Close button of the dialog.
             */
            enableCloseButton(true);
            m_FileTextArea.setText(""); //$NON-NLS-1$
            m_FirmwareFile = null;
            m_BrowseButton.setEnabled(true);
        } // end handleException

        /**
         * On success, Close and the completion message were already handled at the end of
         * performPSUDownload; only the file selection is reset here.
         */
        public void done()
        {

            Trace.println(16, "PSU facade call succeded: "); //$NON-NLS-1$
            m_FileTextArea.setText(""); //$NON-NLS-1$
            m_FirmwareFile = null;
            m_BrowseButton.setEnabled(true);
        } /* end of done */
    } /* end of class DownloadComplete */

    /**
     * Carries one cell update (value, row object, column) to the event dispatch thread through
     * SwingUtilities.invokeLater. The background download and notify post these instead of writing
     * to the model directly.
     */
    protected class TableUpdater implements Runnable
    {
        String m_Status;
        Object m_TableEntry;
        int m_Col;

        public TableUpdater(String status, Object tableEntry, int col)
        {
            m_Status = status;
            m_TableEntry = tableEntry;
            m_Col = col;
        }

        public void run()
        {
            m_PSUTableModel.setValueAt(m_Status, m_TableEntry, m_Col);
        }
    }

    /**
     * Posts a message-label change to the event dispatch thread and resets the colour at the same
     * time.
     */
    protected class LabelUpdater implements Runnable
    {
        String m_Label;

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

    /**
     * Wraps a JFileChooser, with a file-information pane above it. It writes the outer dialog's
     * m_PSUFirmwareFile, the path field and m_BrowserOpen, and rebuilds its table on approval.
     */
    public class FileChooserJDialog extends ParentModalDialog implements ActionListener, PropertyChangeListener
    {
        protected java.awt.Window m_PrefStoreProvider;
        protected JFileChooser m_FileChooser;
        protected JTextArea m_FileInformation;

        public FileChooserJDialog(java.awt.Window parent, java.awt.Window prefStoreProvider, AllPSUFilter fileFilter)
        {
            super(parent);
            GridBagConstraints constraints = new GridBagConstraints();
            ContentPanel panel = new ContentPanel(true);
            panel.setLayout(new GridBagLayout());
            panel.setOpaque(false);

            m_FileInformation = new TextAreaNoEdit();
            // Create the text area used for information/help
            m_FileInformation.setFont((Font) UIManager.get("Label.font"));

            m_FileInformation.setText(Resource.getString("FILE_INFORMATION_TEXT")); //$NON-NLS-1$
            m_FileInformation.setOpaque(false);

            m_FileInformation.setSize(new Dimension(150, 150));
            m_PrefStoreProvider = prefStoreProvider;

            // The information pane takes the first row and the chooser the last; both span the
            // full width.
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.gridheight = GridBagConstraints.RELATIVE;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;

            JScrollPane scrollpane1 = new JScrollPane(m_FileInformation);

            scrollpane1.setPreferredSize(new Dimension(150, 120));
            scrollpane1.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE"))); //$NON-NLS-1$
            scrollpane1.setOpaque(false);
            scrollpane1.getViewport().setOpaque(false);
            panel.add(scrollpane1, constraints);

            // Start in the directory last used for PSU downloads.
            File preferredDir = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.advanced.PSUDownload_DIR");
            m_FileChooser = new WorkaroundJFileChooser(preferredDir);

            // A custom dialog type with OK as the approve text. Because the chooser is embedded in
            // a panel, its approve and cancel arrive as action events to this class.
            m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
            m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
            m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE"))); //$NON-NLS-1$

            // Added and made active, so the listing shows directories and files with the PSU
            // extension.
            m_FileChooser.addChoosableFileFilter(fileFilter);

            m_FileChooser.setFileFilter(fileFilter);

            m_FileChooser.addActionListener(this);
            // The property listener gives a live preview of the selected file's attributes.
            m_FileChooser.addPropertyChangeListener(this);

            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.gridheight = GridBagConstraints.REMAINDER;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(12, 0, 0, 0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            panel.add(m_FileChooser, constraints);
            getContentPane().add(panel);

            setSize(getPreferredSize());
            setTitle(Resource.getString("FILE_CHOOSER_TITLE_PSU")); //$NON-NLS-1$

        }

        /**
         * Called when a property changes with this FileChooser
         */
        public void propertyChange(PropertyChangeEvent e)
        {
            String propertyName = e.getPropertyName();
            String lineSep = System.getProperty("line.separator");
            // Only selection changes are handled; other chooser properties are ignored.
            if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                File selectedFile = (File) e.getNewValue();
                // The file must exist as a regular file and its path must end with ".psu", matched
                // case-sensitively, before any parse is attempted.
                if ((selectedFile != null) && selectedFile.isFile() && selectedFile.getAbsolutePath().endsWith(".psu"))
                {
                    try
                    {
                        // Parsing replaces the outer dialog's file model immediately. Any
                        // exception sets it to null, which makes a later approve fail the
                        // invalid-image check.
                        m_PSUFirmwareFile = new PSUFirmwareFile(selectedFile);
                        m_FileAttributes = m_PSUFirmwareFile.getDisplayableAttributes();
                        m_FileInformation.setFont(new Font("Monospaced", Font.PLAIN, 12));

                        if (null != m_FileAttributes)
                        {
                            m_FileInformation.setText(m_FileAttributes);
                        }
                        else
                        {
                            m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        // Scrolls the attribute text back to its first line.
                        m_FileInformation.setCaretPosition(0);
                    }
                    catch (Exception ex)
                    {
                        m_PSUFirmwareFile = null;
                        m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
                else
                {
                    // For a selection that is not a .psu file, only the text changes;
                    // m_PSUFirmwareFile keeps whatever was parsed last.
                    m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                }
            }
        }

        /**
         * Called when an action is performed on the JFileChooser
         */
        public void actionPerformed(ActionEvent e)
        {
            String cmd = e.getActionCommand();
            JFileChooser jfc = (JFileChooser) e.getSource();

            // File selected?
            if (cmd.equals(JFileChooser.APPROVE_SELECTION))
            {
                // Double check that the Psu firmware file has an
                // acceptable filename filter
                if (jfc.getFileFilter().accept(jfc.getSelectedFile()))
                {
                    // Warns only when both hold: the filter description differs from the
                    // PSU_FILE_FILTER resource, and the path lacks the PSU_FILE_EXTENSION suffix.
                    // If either test fails, the file goes on to the image check.
                    if (!jfc.getFileFilter().getDescription().equals(m_FileFilterType)
                            && !m_FileChooser.getSelectedFile().getAbsolutePath().endsWith(Resource.getString("PSU_FILE_EXTENSION")))
                    {

                        m_FileInformation.setText(Resource.getString("PSU_INVALID_FILE"));
                        MessagePanel warning = new MessagePanel(m_FileFilterWarningTitle, m_FileFilterWarningMessage, 4,
                                DialogPanel.ButtonOption.OK);

                        warning.showDialog(this, true);

                    }

                    // reject a file containing an invalid image
                    else if (m_PSUFirmwareFile == null || m_PSUFirmwareFile.fileHasInvalidImage())
                    {

                        // Reached when the last parse failed, no .psu file was parsed, or the
                        // parsed file reports an invalid image. The chooser stays open for another
                        // pick.
                        MessagePanel warning = new MessagePanel(Resource.getString("PSU_INVALID_IMAGE_TITLE"),
                                Resource.getString("PSU_INVALID_IMAGE_MESSAGE"), 4, DialogPanel.ButtonOption.OK);

                        warning.showDialog(this, true);

                    }
                    else
                    {
                        // accept the user selection
                        setMembersAndCloseFileChooser();
                    }

                }

            }
            // Cancelled by User?
            else if (cmd.equals(JFileChooser.CANCEL_SELECTION))
            {
                // Cancel closes through WINDOW_CLOSING, which also clears m_BrowserOpen.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }

        }

        /**
         * Called when the user has chosen an acceptable file and pressed approve, this method copies the chosen file
         * into the main dialog, refreshes its table and closes the JFileChooser dialog.
         */
        protected void setMembersAndCloseFileChooser()
        {

            /*
             * Copy file name to the text field of the main dialog.
             */
            m_FileTextArea.setText(m_FileChooser.getSelectedFile().getAbsolutePath());
            // Save the user's chosen directory
            PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.advanced.PSUDownload_DIR", m_FileChooser.getCurrentDirectory());

            // Rebuilds the table against the newly approved file under the current force setting,
            // so rows are filtered by its device codes and proposed versions. The path and
            // directory were saved just above.
            if (m_ForceDownloadCheckBox.isSelected())
            {
                setForceFilter();
            }
            else
            {
                setNonForceFilter();
            } // end if

            // Closing clears m_BrowserOpen in this class's processWindowEvent.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        }

        /*
         * Processes the window event and clears the open-browser flag once the chooser is closing.
         * 
         * @param e a WindowEvent
         */

        protected void processWindowEvent(WindowEvent e)
        {
            // The superclass handles the event first; the browse guard is released only for
            // closing events.
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
            {
                m_BrowserOpen = false;
            }
        } /* end of processWindowEvent */

    } // FileChooserJDialog class

    // File filter accepting directories and PSU firmware files
    public class AllPSUFilter extends FileFilter
    {
        /**
         * Tests for filtered file type.
         * 
         * @param f
         *            a given file of unkown type. Directories always pass the filter to allow the JFileChooser class to
         *            navigate directories properly.
         * @return <b>True</b> if this is a wanted file type. Otherwise, <b>false</b>.
         */
        public boolean accept(File f)
        {
            String fileName = null;
            String extension = null;

            if (f.isDirectory())
            {
                return true;
            }

            fileName = f.getName();
            // The extension from FileUtilities.getFileType must equal the PSU_FILE_EXTENSION
            // resource exactly. A null name or extension is rejected.
            extension = FileUtilities.getFileType(f);

            if ((fileName != null) && (extension != null))
            {
                if (extension.equals(Resource.getString("PSU_FILE_EXTENSION")))
                {
                    Trace.println(16, " File " + fileName + " satisfies a PSU FW file name pattern");
                    return (true);
                }
                else
                {

                    return (false);
                }
            }

            return (false);
        } /* end of accept */

        /**
         * @return the full text description of this filter.
         */
        public String getDescription()
        {
            // This is the description the chooser's approve handler compares with
            // m_FileFilterType.
            return (Resource.getString("COMPATIBLE_PSU_FIRMWARE_FILES")); //$NON-NLS-1$
        } /* end of getDescription */

    } // end of AllPSUFilter
    
    public void createErrorDialog(String errorMessage)
    {
        // Shows the message under the ERROR_TITLE resource with a single OK button, owned by this
        // dialog.
        MessagePanel error = new MessagePanel(Resource.getString("ERROR_TITLE"), errorMessage, 4, DialogPanel.ButtonOption.OK);
        error.showDialog(this, true);
    }

    /**
     * This method checks whether the mfg device code of a power supply in the selected side is supported on the image
     * present in a PSU FW file
     * 
     * @param manufacturingCode
     *            the device codes supported by the image
     * @param psuMfgCode
     *            the device code of the power supply
     * @return true if the power supply's code is among the supported codes
     */

    private boolean isSupported(int[] manufacturingCode, int psuMfgCode)
    {
        // Linear scan that stops at the first match; an empty code array gives false. Example:
        // codes {0x10, 0x22} with a supply code of 0x22 give true, and a code of 0x30 gives false.
        boolean bSupported = false;
        for (int i = 0; i < manufacturingCode.length; i++)
        {

            if (manufacturingCode[i] == psuMfgCode)
            {
                bSupported = true;
                break;
            }
        }

        return bSupported;

    }

    /**
     * This method checks whether the power supply selected for the FW Download has any redundant power supply The PSU FW
     * image can be downloaded on other power supplies only if there is a redundant power supply
     */
    private boolean hasRedundantOptimalPowerSupply(PowerSupplyInfo selectedPSUInfo)
    {
        PowerSupplyInfo[] psuPeerArr = null;
        boolean psuPeerInfoExists = false;
        // Fetches every supply in the same tray as the one given. The result is true if any other
        // supply there has status value 1. The given supply's own status is not examined, and a
        // tray with only one supply gives false. Example: tray supplies A (status 1) and B; B
        // qualifies, and A qualifies only if B also has status 1.
        psuPeerArr = m_SArrayInfo.getPowerSupplyInfosForTray(selectedPSUInfo.getParent().getLocationInfo().getTrayInfo());

        for (PowerSupplyInfo psuInfo : psuPeerArr)
        {
            if (!psuInfo.equals(selectedPSUInfo))
            {
                if (psuInfo.getStatus().getValue() == 1)
                {
                    psuPeerInfoExists = true;
                }
            }
        }

        return psuPeerInfoExists;
    }

    public void enableCloseButton(boolean enable)
    {
        // Called from the background download thread as well as from handlers on the event thread.
        m_CloseButton.setEnabled(enable);
    }

    public void updateProgress(PSUUpdateStatus[] psuUpdateStatusArr)
    {
        PowerSupplyInfo psuInfo;
        ComponentRef psuRef;
        int imageStatus;
        Object psuInfoObj;
        Object[] selectedObjects;
        Object[] replaceStringArgs = new Object[2];

        selectedObjects = null;
        psuInfoObj = null;
        // The selection is read on every call, so statuses are written only to rows that are still
        // selected.
        selectedObjects = m_Table.getSelectedObjects();

        for (PSUUpdateStatus imageUpdateStatus : psuUpdateStatusArr)
        {
            psuRef = imageUpdateStatus.getPowerSupplyRef();
            imageStatus = imageUpdateStatus.getPowerSupplyUpdateStatus().getValue();

            // Each reported reference is resolved through the current array snapshot. Matching
            // uses PowerSupplyInfo.equals against each selected row's stored info.
            psuInfo = m_SArrayInfo.getPowerSupplyInfoFor(psuRef);

            for (int i = 0; i < selectedObjects.length; i++)
            {
                psuInfoObj = selectedObjects[i];
                if (((PowerSupplyTableInfo) m_PSUTableModel.getColumnAt(psuInfoObj, COL_LOCATION)).getPowerSupplyInfo().equals(psuInfo))
                {
                    // Every matching row gets the text form of its status in the download-status
                    // column.
                    SwingUtilities.invokeLater(new TableUpdater(getPSUFirmwareUpdateStatusString(imageStatus), selectedObjects[i], COL_STATUS));

                    // For a supply in progress, the message label also shows its tray id and
                    // position name as {0} and {1}. format runs before posting, so later
                    // overwrites of replaceStringArgs do not change text already queued.
                    if (imageStatus == POWER_SUPPLY_UPDATE_IN_PROGRESS)
                    {
                        replaceStringArgs[0] = psuInfo.getLocationInfo().getTrayInfo().getTrayId();
                        replaceStringArgs[1] = psuInfo.getPositionName();

                        SwingUtilities.invokeLater(new LabelUpdater(MessageFormat.format(Resource
                                .getString("DOWNLOADING_TRAY_AT_POWER_SUPPLY_LOCATION_MESSAGE"), replaceStringArgs)));
                    }

                }
            }

        }
    }

    public void startToGetProgress()
    {
        // Close is disabled while progress is polled. A new thread is built for each call, given
        // this dialog and the facade; performPSUDownload waits on it through join.
        enableCloseButton(false);
        m_UpdateThread = new PSUFirmwareDownloadProgressThread(this, m_Facade);
        m_UpdateThread.start();
    } /* end of startToGetProgress */

    private void setForceFilter()
    {
        // Posts a full row rebuild with force on to the event thread. setNonForceFilter does the
        // same with force off.
        SwingUtilities.invokeLater(new TableRowsUpdater(true));
    }

    private void setNonForceFilter()
    {
        SwingUtilities.invokeLater(new TableRowsUpdater(false));
    }

    /**
     * Helper function that converts a PSU Firmware update status value into a human readable string.
     * 
     * @param statusVal
     * @return A string representation of the status value.
     */
    private String getPSUFirmwareUpdateStatusString(int statusVal)
    {
        String returnStatus = null;

        // Maps the numeric update status to resource text; for example, 3 gives
        // PSU_IN_PROGRESS_STATE and 9 falls to "Status Unknown".
        switch (statusVal)
        {
            case POWER_SUPPLY_UPDATE_COMPLETE:
                returnStatus = Resource.getString("PSU_COMPLETE_STATE");
                break;
            case POWER_SUPPLY_UPDATE_BY_PASSED:
                returnStatus = Resource.getString("PSU_BY_PASSED_STATE");
                break;
            case POWER_SUPPLY_UPDATE_PENDING:
                returnStatus = Resource.getString("PSU_PENDING_STATE");
                break;
            case POWER_SUPPLY_UPDATE_IN_PROGRESS:
                returnStatus = Resource.getString("PSU_IN_PROGRESS_STATE");
                break;
            case POWER_SUPPLY_UPDATE_FAILED:
                returnStatus = Resource.getString("PSU_FAILED_STATE");
                break;
            case POWER_SUPPLY_UPDATE_ABORTED:
                returnStatus = Resource.getString("PSU_ABORTED_STATE");
                break;
            default:
                returnStatus = "Status Unknown"; //$NON-NLS-1$
                break;
        } /* end switch */

        return (returnStatus);
    } /* end of getPSUFirmwareUpdateStatusString */  


    /**
     * Enables the start button if the file and at least one power supply are selected.
     */
    private void enableStartButton()
    {
        // Both a non-empty path and at least one selected row are required. Example: a path is set
        // but no row is selected, so Start is disabled and the initial prompt returns.
        if ((m_FileTextArea.getText().length() != 0) && (m_Table.getSelectedRowCount() > 0))
        {
            m_StartButton.setEnabled(true);
            m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
        }
        else
        {
            m_StartButton.setEnabled(false);
            m_MessageLabel.setText(Resource.getString("PSU_DOWNLOAD_INITIAL_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
        }
    }

    /**
     * Called when a notification happens. On a refresh event the current firmware version of every table row whose
     * power supply reports a changed revision is updated.
     * 
     * @param event
     *            is a notification event.
     */

    public void notify(StorageArrayEvent event)
    {
        // Only events whose type is 0 are handled. The new snapshot replaces m_SArrayInfo for
        // every later eligibility check and progress lookup.
        if (0 == event.getEventType())
        {
            Trace.println(45, "Storage array refresh event received in PSU download."); //$NON-NLS-1$

            m_SArrayInfo = m_Facade.getStorageArrayInfo();
            Vector powSuppVect;
            ComponentRef powSuppInfoRef;
            PowerSupplyInfo currPowSupp;
            String curr;
            for (int i = 0; i < m_PSUTableModel.getRowCount(); i++)
            {
                // Rows are visited by current model index, so this covers whatever filtered list
                // is shown now.
                powSuppVect = (Vector) m_PSUTableModel.getObjectAtRow(i);
                powSuppInfoRef = ((PowerSupplyTableInfo) (powSuppVect.elementAt(COL_LOCATION))).getPowerSupplyInfo().getPowerSupplyRef();
                // A supply missing from the new snapshot is skipped and its row is left unchanged.
                if ((currPowSupp = (PowerSupplyInfo) m_SArrayInfo.getPowerSupplyInfoFor(powSuppInfoRef)) != null)
                {
                    curr = SamUtilities.getString(currPowSupp.getFirmwareRevision());
                    // Only a revision that actually changed is posted, which avoids redundant row
                    // update events.
                    if (!((String) m_PSUTableModel.getColumnAt(powSuppVect, COL_CURRENT_FIRMWARE)).equals(curr))
                    {
                        SwingUtilities.invokeLater(new TableUpdater(curr, m_PSUTableModel.getObjectAtRow(i), COL_CURRENT_FIRMWARE));

                    }
                }
            }
        }
    } /* end of notify */


    public void setFinalMessage()
    {
        // Shown after all images finish; a failure path shows DOWNLOAD_FAILED_MESSAGE instead.
        m_MessageLabel.setText(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
        m_MessageLabel.setForeground(m_TextColor);
    }

    /**
     * Converts the time value to date format.
     * 
     * @param secs
     *            The time to convert in seconds.
     * @return date The converted time as a string.
     */
    public String getDate(long secs)
    {
        String date = null;

        // Get the date
        Calendar cal = Calendar.getInstance();
        // Seconds are multiplied by 1000 to get milliseconds. The result is formatted as
        // day/month/year with slashes, in the default time zone of both Calendar and
        // SimpleDateFormat.
        cal.setTimeInMillis(secs * 1000);

        // Format the date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd'/'MM'/'yyyy");
        date = simpleDateFormat.format(cal.getTime());

        return date;

    } /* end of getDate */
    
    /*
     * This class replaces the table rows according to the filter applied.
     */
    protected class TableRowsUpdater implements Runnable
    {
        /**
         * True rebuilds rows without the status and version tests; false applies them.
         */
        boolean m_ForceSet;

        public TableRowsUpdater(boolean forceSet)
        {
            m_ForceSet = forceSet;
        }

        public void run()
        {
            // Replaces the model's whole row list with the filtered list. It runs on the event
            // thread because it is always posted through invokeLater.
            m_PSUTableModel.setObjectList(populateFilterTable(m_ForceSet));
        }
    }

    /*
     * This method takes forceSet flag as parameter and based that value it
     * filters the suitable table components.
     */
    public List populateFilterTable(boolean forceSet)
    {
        // Rows are built in the same layout as populateTable, but only for supplies that pass the
        // tests below. With no file loaded, the proposed column is empty rather than "None".
        // Supplies left out here never appear, so they cannot be selected for download.
        List filterTableList = null;
        PowerSupplyInfo currPSU;
        PowerSupplyInfo[] powerSupplyInfoArray;
        String preferedCurrentVersion = null;

        /* get the list of power supplies in the storage array */
        powerSupplyInfoArray = m_SArrayInfo.getPowerSupplyInfos();
        Vector psuConstantsList = new Vector();
        filterTableList = new Vector();
        String currPsuMfgDeviceCode = null;
        String currPSUStatus = null;

        for (int i = 0; i < powerSupplyInfoArray.length; i++)
        {
            currPSU = powerSupplyInfoArray[i];

            // checking whether the power supply has a redundant partner
            if (hasRedundantOptimalPowerSupply(currPSU))
            {
                Vector psu = new Vector();
                psu.addElement(new PowerSupplyTableInfo(currPSU));
                psu.addElement(currPSU.getPositionName());
                psu.addElement(currPSU.getPartNumber());
                // The hex text is checked with contains against the file's supported codes, so a
                // match depends on those codes being held in the same Integer.toHexString form.
                currPsuMfgDeviceCode = Integer.toHexString(currPSU.getManufacturingDeviceCode());
                // checking for compatibility of the selected power supplies

                if (m_PSUFirmwareFile == null || m_PSUFirmwareFile.getSupportedManufacturingCodes().contains(currPsuMfgDeviceCode))
                {
                    psu.addElement(Integer.toHexString(currPSU.getManufacturingDeviceCode()));
                    String currPsuFWVersion = SamUtilities.getString(currPSU.getFirmwareRevision());
                    psu.addElement(currPsuFWVersion);

                    if (m_PSUFirmwareFile != null)
                    {
                        // The first image listing this device code supplies the proposed version.
                        preferedCurrentVersion = getPreferedImageVersion(currPSU.getManufacturingDeviceCode());
                        psu.addElement(preferedCurrentVersion);
                    }
                    else
                    {
                        psu.addElement("");
                    }

                    currPSUStatus = currPSU.getStatusString();

                    // unless forced, only add a PSU whose status is optimal
                    // and whose firmware version differs from the proposed one

                    if ((forceSet || (currPSUStatus.equalsIgnoreCase("optimal"))))
                    {
                        if ((forceSet || (!currPsuFWVersion.equalsIgnoreCase(preferedCurrentVersion))))
                        {
                            psu.addElement(currPSU.getStatusString());
                            psu.addElement("");
                            filterTableList.add(psu);

                        }
                    }
                }
            }

        }

        return filterTableList;
    }

    /**
     * The below method takes supported manufacturing code as the parameter and resturns accordingly the proposed
     * firmware version supporting the manufacturing device code.
     */
    public String getPreferedImageVersion(int psuMfcdCode)
    {
        // Requires m_PSUFirmwareFile to be non-null. Images are searched in file order and the
        // first one whose code list holds the code wins; null means no image supports it. Example:
        // image 1 lists {0x10} and image 2 lists {0x10, 0x20}. Code 0x10 gives image 1's version,
        // 0x20 gives image 2's, and 0x30 gives null.
        String preferedCurrentVersion = null;
        int imageIndex, codeIndex;
        Vector imageList = m_PSUFirmwareFile.getImages();
        boolean afterloopflag = false;
        for (imageIndex = 0; imageIndex < imageList.size(); imageIndex++)
        {
            for (codeIndex = 0; codeIndex < ((ImageHeader) (imageList.get(imageIndex))).getCodes().length; codeIndex++)
            {
                if (((ImageHeader) (imageList.get(imageIndex))).getCodes()[codeIndex] == psuMfcdCode)
                {
                    preferedCurrentVersion = ((ImageHeader) (imageList.get(imageIndex))).getVersion();
                    afterloopflag = true;
                    break;
                }
            }
            // Set by the inner loop on a match so the outer loop stops at the first matching image
            // too.
            if (afterloopflag)
            {
                break;
            }
        }

        return preferedCurrentVersion;
    }

    /**
     * this method sets the proposed version column of every row in the table model to None
     */
    public void setProposedVersionToNone()
    {
        for (int i = 0; i < m_PSUTableModel.getRowCount(); i++)
        {
            // Posts one update per current row, so filtered-out supplies are unaffected.
            SwingUtilities.invokeLater(new TableUpdater("None", m_PSUTableModel.getObjectAtRow(i), COL_PROPOSED_FIRMWARE));
        }
    }

    public void setCurrentVersionAfterDownload()
    {

        Object[] selectedObjects = null;
        PowerSupplyInfo currPSUTableInfo = null;
        PowerSupplyInfo currPSUInfo = null;

        try
        {
            // Refreshes first so the info read below reflects revisions after the download. A
            // failed refresh is only traced, and the update continues with whatever info the
            // facade returns.
            m_Facade.refresh();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(16, "Exception thrwon while trying to re fresh the facade ");
        }

        selectedObjects = m_Table.getSelectedObjects();

        for (Object selectedObject : selectedObjects)
        {
            currPSUTableInfo = ((PowerSupplyTableInfo) m_PSUTableModel.getColumnAt(selectedObject, COL_LOCATION)).getPowerSupplyInfo();
            // Fresh info is looked up by reference and class from the facade's current array info,
            // not from m_SArrayInfo.
            currPSUInfo = ((PowerSupplyInfo) (m_Facade.getStorageArrayInfo().getObjectInfoFor(currPSUTableInfo.getPowerSupplyRef(),
                    PowerSupplyInfo.class)));

            // A supply the refreshed info does not contain keeps its old revision text.
            if (currPSUInfo != null)
            {
                currPSUTableInfo = currPSUInfo;
                SwingUtilities.invokeLater(new TableUpdater(SamUtilities.getString(currPSUTableInfo.getFirmwareRevision()), selectedObject,
                        COL_CURRENT_FIRMWARE));
            }

        }

    }

} // end of class PSUFirmwareDownloadDialog
