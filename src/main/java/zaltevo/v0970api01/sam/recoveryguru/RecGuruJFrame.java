/*
 * Shows a window that lists the storage array's current failures, with details and an HTML
 * recovery procedure for the selected one, and can save both to a file. Showing the frame starts a
 * background pass under a busy window. When the pass ends, updateRecGuruJFrame either reports that
 * nothing failed or builds the dialog once and fills the summary list from m_FilteredFailureList.
 * buildFilteredList turns the raw entries into that list: it puts memory parity entries from
 * controller pings first, lists paired failure types once, and collects support CRU entries per
 * side for StyledDetailedInfo. Selecting a summary entry rebuilds the details and loads the
 * matching page, and Save As later merges the two.
 */
package zaltevo.v0970api01.sam.recoveryguru;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.RecoveryUtil;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.FanInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayEvent;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayListener;
import zaltevo.v0970api01.sam.jal.SupportCRUInfo;
import zaltevo.v0970api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.ExtensionFileFilter;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.PMJFileChooser;
import zaltevo.v0970api01.shared.SamSourceProvider;
import zaltevo.v0970api01.shared.Utilities;
import zaltevo.v0970api01.symbol.ComponentRef;
import zaltevo.v0970api01.symbol.FailureTypeEntry;
import zaltevo.v0970api01.symbol.RecoveryFailureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * The frame is its own list selection listener and storage array listener, and it supplies the
 * array name. Its state is set up in two phases: the fields are filled at construction, and the
 * widgets are created only in buildDialog.
 */
public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider
{
    /**
     * These action commands are set on the buttons in buildDialog and compared by string equality
     * in ButtonListener, so each constant must stay the same in both places.
     */
    private static final String ACTION_SAVE_AS = "Save As";
    private static final String ACTION_RECHECK = "Recheck";
    private static final String ACTION_CLOSE = "Close";
    private static final String ACTION_HELP = "Help";
    /**
     * These tag strings are searched for in the recovery page text when the details are merged
     * into a saved page. NO_TAG_FOUND matches the -1 that StringBuffer.indexOf returns when a tag
     * is absent.
     */
    private static final  String BODY_TAG = "<body>";
    private static final  String H1_TAG = "<h1>";
    private static final  String END_H1_TAG = "</h1>";
    private static final  int NO_TAG_FOUND = -1;
    /**
     * These are the side markers that getLeftOrRight returns and addToFilteredList compares. Any
     * other result, which here means -1, stands for a side that could not be determined.
     */
    protected static final int ENTRY_FOR_RIGHT_SUPPORT_CRU = 21;
    protected static final int ENTRY_FOR_LEFT_SUPPORT_CRU = 20;
    /**
     * The summary list is created in buildDialog, so it is null until the first pass that finds
     * failures.
     */
    JList m_SummaryJList;
    /**
     * Backing data for the summary list. buildFilteredList empties and refills it on each pass,
     * and its size decides in updateRecGuruJFrame whether the dialog or a no-failure message is
     * shown.
     */
    Vector m_FilteredFailureList = new Vector();
    /**
     * The font name and size are read from the summary list's font in buildDialog. Every titled
     * border reuses them, including the borders MyFocusListener rebuilds, so they must be set
     * before any focus event arrives.
     */
    String m_FontName;
    int m_FontSize;
    /**
     * Non-null only while a background pass runs. buildSummaryList treats it as the in-progress
     * flag, and BuildSummaryListComplete sets it back to null.
     */
    private BusyWindow m_BusyWindow = null;
    private JScrollPane m_SummaryJScrollPane;
    private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();
    private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();
    StorageArrayFacade m_StorageArrayFacade;
    private RecoveryGuruEditorPane m_RecoveryTextJEditorPane;
    private MyJTextPane m_DetailedInfoJTextPane;
    private JPanel m_ButtonJPanel;
    private JButton m_SaveAsJButton;
    private JButton m_RecheckJButton;
    private JButton m_CloseJButton;
    private JButton m_HelpJButton;
    private ButtonListener m_ButtonListener = new ButtonListener();
    private MyKeyListener m_MyKeyListener = new MyKeyListener(this);
    private MyFocusListener m_MyFocusListener = new MyFocusListener(this);
    private StyledDetailedInfo m_DetailedInfo;
    /**
     * Parent for busy windows and message boxes. It is the caller's window until buildDialog
     * finishes, and this frame afterwards.
     */
    private Window m_BusyWindowParent;
    /**
     * Set to true only at the end of buildDialog. It decides whether a finished pass builds the
     * dialog or only refreshes the list, and which no-failure message is shown.
     */
    private boolean m_RecGuruJFrameBuilt;
    private HelpBroker m_HelpBroker;
    /**
     * saveFile sets the chooser, the selected file, the extension and the filter, and
     * PMJSaveWindowListener reads them after the chooser window closes.
     */
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    private File m_SelectedFile;
    private String m_DefaultExtension;
    private ExtensionFileFilter m_HtmlFilter;
    /**
     * Set in the constructor when any controller's board ID matches one of the configured IDs. It
     * makes valueChanged look for pages in a separate directory first.
     */
    private boolean m_IsSimplicity;
    /**
     * There is one flag and one vector for each side and kind (removed or failed) of support CRU
     * entry. The flag records that the group's first entry has been listed in this pass, and the
     * vector collects every entry of the group for the details pane.
     */
    private boolean m_FailedLeftSupportCRUFound;
    private boolean m_FailedRightSupportCRUFound;
    private boolean m_RemovedLeftSupportCRUFound;
    private boolean m_RemovedRightSupportCRUFound;
    private Vector m_FailedLeftSupportCRUs;
    private Vector m_FailedRightSupportCRUs;
    private Vector m_RemovedLeftSupportCRUs;
    private Vector m_RemovedRightSupportCRUs;

/*
    Allocated permanant private attributes prior to construction
*/
    {
        // This instance initializer runs before the constructor body, so the details object and
        // the empty groups exist even before any pass has run.
        m_DetailedInfo = new StyledDetailedInfo();
        m_RecGuruJFrameBuilt = false;
        m_HelpBroker = null;
        m_SelectedFile = null;
        m_IsSimplicity = false;
        m_FailedLeftSupportCRUFound = false;
        m_FailedRightSupportCRUFound = false;
        m_RemovedLeftSupportCRUFound = false;
        m_RemovedRightSupportCRUFound = false;
        m_FailedLeftSupportCRUs =  new Vector();
        m_FailedRightSupportCRUs =  new Vector();
        m_RemovedLeftSupportCRUs =  new Vector();
        m_RemovedRightSupportCRUs =  new Vector();
    }

/**
 * Initialize the RecGuruJFrame
 * 
 */
    public RecGuruJFrame(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        // The controller list is read through the facade before any field is stored, so a null
        // facade fails right here.
        ControllerInfo[] cInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        m_BusyWindowParent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        
        // The resource is split on commas and each piece is compared whole. For example, "A,B"
        // matches the board IDs "A" and "B", but "A, B" would need an ID " B" with a leading
        // space.
        String [] simplicityBoardIDs = RecGuruResource.getString("SIMPLICITY_BOARD_IDS").split(",");
        // search for simplicity board ids
        for (int i = 0 ; i < cInfos.length && !m_IsSimplicity ; i++) 
        {
            for (int j = 0 ; j < simplicityBoardIDs.length; j++) 
            {
                if (cInfos[i].getBoardID().equals(simplicityBoardIDs[j])) 
                {
                    m_IsSimplicity = true;
                    break;
                }
            }
        }

        setSize(700, 550);
        // Registering here makes notify keep the title current for as long as the facade holds
        // this listener.
        m_StorageArrayFacade.addStorageArrayListener(this);
        addWindowListener(new RecGuruJFrameClosure(this));
    }

/**
 * Showing the frame starts building the summary list in the background;
 * the frame itself is shown once failures have been found.  Hiding the
 * frame is passed straight on.
 * 
 * @param i_Visible    true to build and show, false to hide.
 */
    public void setVisible(boolean i_Visible)
    {
        // Showing the frame does not make it visible right away. super.setVisible(true) is called
        // only from updateRecGuruJFrame once failures are found, so when there are none the user
        // sees only a message box.
        if (i_Visible)
        {
            buildSummaryList();
        }
        else
        {
            super.setVisible(i_Visible);
        }
    }

/**
 * Rebuilds the summary list in the background while a busy window is shown.
 */    
    public void buildSummaryList()
    {
        // This guard keeps two passes from overlapping, for example when Recheck is pressed while
        // a pass is still running.
        if (m_BusyWindow != null)
        {
            Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
            return;
        }
        // The busy window sits over m_BusyWindowParent: over the caller's window on the first
        // pass, and over this frame on Recheck.
        m_BusyWindow = new BusyWindow(m_BusyWindowParent);
        m_BusyWindow.setVisible(true);
        // The task gets this frame and a completion object. Both done and handleException on that
        // object close the busy window and clear m_BusyWindow, which is what lets a later Recheck
        // run.
        RecGuruJFrameClosure2 task_pane = new RecGuruJFrameClosure2(this, new BuildSummaryListComplete());
        task_pane.start();
    }

/**
 * Destroys the dialog.
 * 
 */
    public void destroyRecGuruJFrame()
    {
        // Sending WINDOW_CLOSING goes through the same window listeners as the title-bar close
        // button, including RecGuruJFrameClosure.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

/**
 * Update display based on the currently selected SummaryEntry in the
 * SummaryList.
 * 
 * @param i_ListSelectionEvent The JList change selection event.
 */
    public void valueChanged(ListSelectionEvent i_ListSelectionEvent)
    {
        URL l_URL = null;
        Cursor l_CurrentCursor = getCursor();
        // Dragging a selection fires several events. Only the final one, where getValueIsAdjusting
        // is false, reloads the panes, because each reload rebuilds the details and fetches a
        // page.
        if (!i_ListSelectionEvent.getValueIsAdjusting())
        {
            // The previous cursor was saved before this line and is put back at the end of the
            // block, even when no entry is selected.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            JList l_SummaryJList = (JList )i_ListSelectionEvent.getSource();

            if (l_SummaryJList.getSelectedIndex() != -1)
            {
                l_SummaryJList.setSelectedIndex(l_SummaryJList.getSelectedIndex());
            }

            // Nothing to display when no entry is selected.
            FailureTypeEntry l_FailureTypeEntry = (FailureTypeEntry )l_SummaryJList.getSelectedValue();
            if (l_FailureTypeEntry != null)
            {
                RecoveryFailureType l_RecoveryFailureType = l_FailureTypeEntry.getRecFailureType();

                // The details are rebuilt in m_DetailedInfo, which also holds the support CRU
                // groups that buildFilteredList handed over. The pane then switches to the new
                // styled document.
                m_DetailedInfo.buildInfo(l_FailureTypeEntry, m_StorageArrayFacade);

                m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());

                // put the detailed info back to the top
                m_DetailedInfoJTextPane.setCaretPosition(0);

                // Update the HTML listing
                String l_RecFailureTypeString = RecoveryUtil.failureTypeToString(l_RecoveryFailureType.getValue());

                // The page name comes from a resource key built from the failure type's string
                // form. For example, a type whose string is X looks up the key X_HTML.
                String l_String = l_RecFailureTypeString + "_HTML";

                // load from simplicity directory if its set up that way
                if (m_IsSimplicity )
                {
                    if (Trace.isTracing(14))
                    {
                        Trace.println(14, "RecGuruJFrame#valueChanged: loading url from simplicity specific directory");
                    }
                    
                    // calculate the simplicity path
                    String classname = getClass().getName();
                    // Two package levels are stripped. For example,
                    // zaltevo.v0970api01.sam.recoveryguru.RecGuruJFrame becomes
                    // zaltevo.v0970api01.sam, then /zaltevo/v0970api01/sam, and then the
                    // SIMPLICITY_DIR resource is appended.
                    int clsIndex = classname.lastIndexOf('.');
                    String packagePath = classname.substring(0, clsIndex);
                    String path = packagePath.substring(0, packagePath.lastIndexOf('.'));
                    path = '/' + path.replace('.', '/');
                    path += RecGuruResource.getString("SIMPLICITY_DIR");

                    l_URL = Utilities.createLocalizedURL(RecGuruResource.getString(l_String), null, path);
                             
                }

                // If the board-specific page could not be made, or the board is not a matching
                // one, the URL is built again relative to this class.
                if(l_URL == null)
                {
                    if (Trace.isTracing(14))
                    {
                        Trace.println(14, "RecGuruJFrame#valueChanged: Can not load from simplcity dir, loading url from normal spot");
                    }
                    l_URL = Utilities.createLocalizedURL(RecGuruResource.getString(l_String), this.getClass(),"");
                }
                
                if (Trace.isTracing(14))
                {
                    Trace.println(14, "RecGuruJFrame#valueChanged: loading URL " + l_URL);
                }

                try
                {
                    // The editor pane gets the failure entry along with the URL, so the page is
                    // loaded in the context of this entry.
                    m_RecoveryTextJEditorPane.setPage(l_URL, l_FailureTypeEntry);
                }
                catch (IOException i_IOException)
                {
                    // A page that fails to load is only traced at level 79. The recovery pane
                    // keeps whatever it showed before.
                    if (Trace.isTracing(79))
                    {
                        Trace.printf(79, "Unable to find the recovery procedure HTML file %s\n", l_URL);
                    }
                }
            }
           setCursor(l_CurrentCursor);
        }
    }

/*
 *  Updates the window title when the storage array reports an event of type 0.
*/
    public void notify(StorageArrayEvent i_StorageArrayEvent)
    {
        // Only events of type 0 are handled, and they change only the title. The failure list is
        // not rebuilt here.
        if (0 == i_StorageArrayEvent.getEventType())
        {
            // The title change is queued on the Swing event thread rather than run in the thread
            // that calls notify.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
                }
            } );
        }
    }

    /**
     * Runs once a background pass has finished. The size of the filtered list decides whether a
     * message box is shown or the dialog is shown or refreshed.
     */
    private void updateRecGuruJFrame()
    {
        String l_ArrayLabel = null;
        Object[] l_NameArgs = new Object[1];

        int l_FailedEntrys = m_FilteredFailureList.size();
        if(l_FailedEntrys == 0)
        {
            // An empty user label is replaced by the UNKNOWN_ARRAY_NAME text. l_NameArgs is filled
            // here but not used further in this method.
            l_ArrayLabel = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
            if (l_ArrayLabel.length() < 1)
            {
                l_ArrayLabel = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
            }
            l_NameArgs[0] = l_ArrayLabel;
            // On the first pass the dialog was never built, so the message is parented to the
            // caller's window and the frame stays hidden.
            if(!m_RecGuruJFrameBuilt)
            {
                MessageBox l_MessageBox = new MessageBox(m_BusyWindowParent, 
                                                         RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                                         RecGuruResource.getString("NO_FAILURES_DETECTED"),
                                                         SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"), 
                                                         4, 10);
                l_MessageBox.setVisible(true);
            }
            else // Recheck was pressed and no failures exist
            {
                // After a Recheck that finds nothing, the message sits over this frame, and a
                // RecGuruJFrameClosure4 listener is attached to its window events.
                MessageBox l_MessageBox = new MessageBox(this, 
                                                         RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                                         RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
                                                         SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"), 
                                                         4, 10);
                l_MessageBox.addWindowListener(new RecGuruJFrameClosure4(this));
                l_MessageBox.setVisible(true);
            }
        }
        else
        {
            // Once the dialog exists, only the list data is replaced. Otherwise the dialog is
            // built first, because the lines after this branch use widgets that buildDialog
            // creates.
            if(m_RecGuruJFrameBuilt)
            {
               m_SummaryJList.setListData(m_FilteredFailureList);
            }
            else
            {
                buildDialog();
                super.setVisible(true);
            }
        
            // Selecting index 0 fires valueChanged, so the first failure's details and procedure
            // load at once. This is valid because the list is non-empty in this branch.
            m_SummaryJList.setSelectedIndex(0);
            m_DetailedInfoJTextPane.requestFocus();
            // Save As becomes the default button, so Enter in either text pane clicks it through
            // MyKeyListener.
            getRootPane().setDefaultButton(m_SaveAsJButton);
            repaint();
        }
    }

/**
 * Builds the contents of the dialog.
 * 
 */
    private void buildDialog()
    {
        String l_ArrayLabel = null;
        Object[] l_NameArgs = new Object[1];
        getContentPane().setLayout(new BorderLayout());
        // The icon is cast to ImageIcon to get its image, and the step is skipped when no global
        // icon is found.
        Icon l_Icon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");
        if(l_Icon != null)
        {
            setIconImage(((ImageIcon )l_Icon).getImage());
        }
        l_ArrayLabel = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        if (l_ArrayLabel.length() < 1)
        {
            l_ArrayLabel = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }
        l_NameArgs[0] = l_ArrayLabel;
        // WINDOW_TITLE is a MessageFormat pattern. Its argument 0 receives the array label, or the
        // unknown-name text when the label is empty.
        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), l_NameArgs));


        // When a help broker is given, pressing the help key in this window opens the
        // recovery_guru topic.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);
        }        

        m_ButtonJPanel = new JPanel();
        // The buttons are centred in one row, with 25-pixel gaps between them and 15 pixels above
        // and below.
        m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
        getContentPane().add("South", m_ButtonJPanel);
        m_SaveAsJButton = new JButton();
        m_SaveAsJButton.setText(RecGuruResource.getGlobalString("SAVE_AS"));
        m_SaveAsJButton.setMnemonic(RecGuruResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
        m_ButtonJPanel.add(m_SaveAsJButton);
        m_RecheckJButton = new JButton();
        m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
        m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
        m_RecheckJButton.setActionCommand(ACTION_RECHECK);
        m_ButtonJPanel.add(m_RecheckJButton);
        m_CloseJButton = new JButton();
        m_CloseJButton.setText(RecGuruResource.getGlobalString("CLOSE"));
        m_CloseJButton.setMnemonic(RecGuruResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseJButton.setActionCommand(ACTION_CLOSE);
        m_ButtonJPanel.add(m_CloseJButton);
        m_HelpJButton = new JButton();
        m_HelpJButton.setText(RecGuruResource.getGlobalString("HELP"));
        m_HelpJButton.setMnemonic(RecGuruResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpJButton.setActionCommand(ACTION_HELP);
        m_ButtonJPanel.add(m_HelpJButton);
        
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
        }        
        // The context help ID is set on the Help button whether or not a broker exists.
        CSH.setHelpIDString(m_HelpJButton,"recovery_guru");

        // The list is built directly on m_FilteredFailureList, the same vector that
        // buildFilteredList fills.
        m_SummaryJList = new JList(m_FilteredFailureList);
        m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
        m_SummaryJList.addListSelectionListener(this);
        m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);
        
        // The font is read before any bold font or titled border is created, because all of them
        // reuse these two fields.
        m_FontName = m_SummaryJList.getFont().getName();
        m_FontSize = m_SummaryJList.getFont().getSize();

        JLabel summaryLabel = new JLabel(RecGuruResource.getString("SUMMARY"));
        summaryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
        summaryLabel.setDisplayedMnemonic(RecGuruResource.getChar("SUMMARY_MNEMONIC"));
        summaryLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        summaryLabel.setLabelFor(m_SummaryJList);

        m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                           null,
                                           TitledBorder.LEFT,
                                           TitledBorder.TOP,
                                           new Font(m_FontName, Font.BOLD, m_FontSize)));
        JPanel summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setBorder(BorderFactory.createEmptyBorder (0,12,12,12));
        summaryPanel.add(summaryLabel, BorderLayout.NORTH);
        summaryPanel.add(m_SummaryJScrollPane);

        // The details pane is read-only, and MyJTextPane makes Tab move focus out of it.
        m_DetailedInfoJTextPane = new MyJTextPane(this);
        m_DetailedInfoJTextPane.setEditable(false);
        m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);

        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                null,
                                                TitledBorder.LEFT,
                                                TitledBorder.TOP,
                                                new Font(m_FontName, Font.BOLD, m_FontSize)));
        JLabel detailsLabel = new JLabel(RecGuruResource.getString("DETAILS"));
        detailsLabel.setDisplayedMnemonic(RecGuruResource.getChar("DETAILS_MNEMONIC"));
        detailsLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        detailsLabel.setFont(new Font(m_FontName, Font.BOLD,m_FontSize));

        JPanel detailedInfoPanel = new JPanel(new BorderLayout());
        detailedInfoPanel.setBorder(BorderFactory.createEmptyBorder (0,12,12,12));
        detailedInfoPanel.add(detailsLabel, BorderLayout.NORTH);
        detailedInfoPanel.add(m_DetailedInfoJScrollPane);
        detailsLabel.setLabelFor(m_DetailedInfoJTextPane);

        m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(m_StorageArrayFacade, this);
        m_RecoveryTextJEditorPane.setEditable(false);
        // Links in the recovery page are followed inside the same pane by MyHyperlinkListener.
        m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
        m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);

        m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                null,
                                                TitledBorder.LEFT,
                                                TitledBorder.TOP,
                                                new Font(m_FontName, Font.BOLD, m_FontSize)));

        JLabel recoveryLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
        recoveryLabel.setDisplayedMnemonic(RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
        recoveryLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
        recoveryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
        recoveryLabel.setLabelFor(m_RecoveryTextJEditorPane);

        JPanel recoveryPanel = new JPanel(new BorderLayout());
        recoveryPanel.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        recoveryPanel.add(recoveryLabel, BorderLayout.NORTH);
        recoveryPanel.add(m_RecoveryTextJScrollPane);
        //Create a split pane with the two scroll panes in it.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                              summaryPanel, detailedInfoPanel);
        // The summary and details panes start with the divider at 295 pixels. A resize weight of
        // 0.5 shares extra width equally between them.
        splitPane.setDividerLocation(295);
        splitPane.setResizeWeight(.5);

        //Put the horizontal split pane on top of a vertical split pane,
        //with the recovery pane below it.
        JSplitPane splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane, recoveryPanel);
        splitPaneVertical.setBorder(BorderFactory.createLineBorder(Color.gray));
        // The top pair starts 165 pixels tall above the recovery pane, and extra height is shared
        // equally.
        splitPaneVertical.setDividerLocation(165);
        splitPaneVertical.setResizeWeight(.5);

        getContentPane().add("Center", splitPaneVertical);
        
        // Save As gets no focus listener. When Recheck, Close or Help loses focus, MyFocusListener
        // makes Save As the default button again.
        m_CloseJButton.addFocusListener(m_MyFocusListener);
        m_RecheckJButton.addFocusListener(m_MyFocusListener);
        m_HelpJButton.addFocusListener(m_MyFocusListener);
        m_SaveAsJButton.addActionListener(m_ButtonListener);
        m_CloseJButton.addActionListener(m_ButtonListener);
        m_RecheckJButton.addActionListener(m_ButtonListener);
        m_HelpJButton.addActionListener(m_ButtonListener);
        // Both text panes pass Enter to the default button and thicken their border while they
        // have focus.
        m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
        m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);
        m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
        m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
        // The Tab order runs list, details, recovery text, Save As, and Help leads back to the
        // list, so focus cycles inside the window.
        m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
        m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
        m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
        m_HelpJButton.setNextFocusableComponent(m_SummaryJList);
        // Escape anywhere in the focused window closes it through EscapeListener.
        getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // From here on, busy windows, error dialogs and no-failure messages are parented to this
        // frame instead of the caller's window.
        m_RecGuruJFrameBuilt = true;
        m_BusyWindowParent = RecGuruJFrame.this;
    }

/**
 * Builds the filtered list based on the array of FailureTypeEntrys passed in.
 * Failure types 1/84 and 2/85 are listed only once each; support CRU and
 * removed temperature sensor failures are grouped for the details pane.
 */
    final void buildFilteredList(FailureTypeEntry[] i_FailureTypeEntries)
    {
        ComponentRef l_ComponentRef = null;
 
        boolean l_FirstGroupListed = false;
        boolean l_SecondGroupListed = false;
        boolean l_ChannelIP = false;
        boolean l_BuildFailure = false;
        FailureTypeEntry l_FailureTypeEntry = null;
        StorageArrayInfo l_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // The list is emptied and the groups are reset before checkMemoryParityError runs, because
        // that method inserts at index 0 of the same list.
        m_FilteredFailureList.removeAllElements();
        resetSupportCRUErrorGrouped();

        // Memory parity errors are detected by pinging the controllers and
        // get inserted at the front of the list.
        checkMemoryParityError();
        for (int i = 0; i < i_FailureTypeEntries.length; i++)
        {
            int l_FailureType = i_FailureTypeEntries[i].getRecFailureType().getValue();
            
            if(Trace.isTracing(14))
            {
                Trace.println(14, "From the Initial Rec. Guru list: " + i_FailureTypeEntries[i].getRecFailureType().getValue());
                m_FilteredFailureList.addElement(i_FailureTypeEntries[i]);
            }
            
            ThermalSensorInfo tsi;

            // In this switch, a continue skips the addElement after it for this entry, while a
            // break falls through to that addElement.
            switch (l_FailureType)
            {
                // Types 1 and 84 share one flag, so across the whole input only the first entry of
                // either type is listed. For example, with 84, 1 and 84, only the first 84 is
                // kept.
                case 1 :
                case 84 :
                    // only the first of these is listed
                    if (l_FirstGroupListed)
                    {
                        continue;
                    }
                    l_FirstGroupListed = true;
                    break;
                // Types 2 and 85 share a second flag in the same way, independent of the first
                // pair.
                case 2 :
                case 85 :
                    // only the first of these is listed
                    if (l_SecondGroupListed)
                    {
                        continue;
                    }
                    l_SecondGroupListed = true;
                    break;
                case 86 :
                    // The thermal sensor's placement decides where a type-86 entry is recorded.
                    // This case never adds the entry to the summary itself.
                    tsi=l_StorageArrayInfo.getThermalSensorInfoFor(i_FailureTypeEntries[i].getTempSensorRemoved());
                    if(tsi.isWithinSupportCanister())  // CRU TYPE       
                    { 
                        // The entry joins its side's group of removed entries, and the result of
                        // addToFilteredList is ignored because this case always continues.
                        addToFilteredList(i_FailureTypeEntries[i], true);
                    }
                    else if(tsi.isWithinESM())  //ESM TYPE   
                    {
                        m_DetailedInfo.setRemovedTempSensorForESM(i_FailureTypeEntries[i]);
                    }
                    else
                    {
                        Trace.println(14, "Received a removed temperature sensor failure without associated Support CRU or ESM removal types, a controller may be removed");
                    }
                    // removed temperature sensors are never listed in the summary
                    continue;
                // addToFilteredList returns true only for the first entry of a group. For example,
                // of two type-88 entries on the left side, only the first is listed, but both land
                // in m_RemovedLeftSupportCRUs.
                case 88 :
                    if (!(addToFilteredList(i_FailureTypeEntries[i], true)))
                    {
                        continue;
                    }
                    break;
                // Type 90 follows the same rule using the failed groups. An entry whose side
                // cannot be found is dropped from the summary.
                case 90 :
                    if (!(addToFilteredList(i_FailureTypeEntries[i], false)))
                    {
                        continue;
                    }
                    break;
                default :
                    break;
            }
            if(Trace.isTracing(14))
                Trace.println(14, "Added to the filtered list: " + i_FailureTypeEntries[i].getRecFailureType().getValue());
            
            m_FilteredFailureList.addElement(i_FailureTypeEntries[i]);
        }
        
        // Each group is handed to the details object only when this pass found at least one entry
        // for it.
        if (m_RemovedLeftSupportCRUFound)
        {
            m_DetailedInfo.setRemovedLeftSupportCRUErrors(m_RemovedLeftSupportCRUs);
        }
        if (m_FailedLeftSupportCRUFound)
        {
            m_DetailedInfo.setFailedLeftSupportCRUErrors(m_FailedLeftSupportCRUs);
        }
        if (m_RemovedRightSupportCRUFound)
        {
            m_DetailedInfo.setRemovedRightSupportCRUErrors(m_RemovedRightSupportCRUs);
        }
        if (m_FailedRightSupportCRUFound)
        {
            m_DetailedInfo.setFailedRightSupportCRUErrors(m_FailedRightSupportCRUs);
        }
    }
    
    /**
     * Files the entry under its side and kind, where i_Type true means removed and false means
     * failed. It returns true only for the group's first entry in this pass, and returns false,
     * with a trace line, when no side can be found.
     */
    private boolean addToFilteredList(FailureTypeEntry i_FailureTypeEntry, boolean i_Type) //Removed error types true
    {
        boolean l_FoundSupportCRU = false;
        int l_SupportCRUSlot = -1;
        l_SupportCRUSlot = getSupportCRUSlotForError(i_FailureTypeEntry);
        if (l_SupportCRUSlot == -1)
        {
            if (i_Type)
            {
                Trace.println(14, "Received a REMOVED CRU failure without associated Support CRU");
            }
            else
            {
                Trace.println(14, "Received a FAILED CRU failure without associated Support CRU");
            }

            return false;
        }
        // getSupportCRUSlotForError returns only 20, 21 or -1, and -1 was handled above, so any
        // value other than the left marker means the right side.
        if (l_SupportCRUSlot == ENTRY_FOR_LEFT_SUPPORT_CRU)
        {
            if (i_Type)
            {
                m_RemovedLeftSupportCRUs.add(i_FailureTypeEntry);
                if (m_RemovedLeftSupportCRUFound == false)
                {
                    m_RemovedLeftSupportCRUFound = true;
                    l_FoundSupportCRU = true;
                }
            }
            else
            {
                m_FailedLeftSupportCRUs.add(i_FailureTypeEntry);
                if (m_FailedLeftSupportCRUFound == false)
                {
                    m_FailedLeftSupportCRUFound = true;
                    l_FoundSupportCRU = true;
                }
            }
        }
        else
        {
            if (i_Type)
            {
                m_RemovedRightSupportCRUs.add(i_FailureTypeEntry);
                if (m_RemovedRightSupportCRUFound == false)
                {
                    m_RemovedRightSupportCRUFound = true;
                    l_FoundSupportCRU = true;
                }
            }
            else
            {
                m_FailedRightSupportCRUs.add(i_FailureTypeEntry);
                if (m_FailedRightSupportCRUFound == false)
                {
                    m_FailedRightSupportCRUFound = true;
                    l_FoundSupportCRU = true;
                }
            }
        }
        return l_FoundSupportCRU;
    }

    /**
     * Called at the start of each filtering pass so that flags and groups from the previous pass
     * do not carry over.
     */
    private void resetSupportCRUErrorGrouped()
    {
        m_DetailedInfo.resetSupportCRUErrorGrouped();
        m_FailedRightSupportCRUFound = false;
        m_FailedLeftSupportCRUFound = false;
        m_RemovedRightSupportCRUFound = false;
        m_RemovedLeftSupportCRUFound = false;

        // New vectors are created instead of clearing the old ones, so vectors already given to
        // m_DetailedInfo in an earlier pass are not changed by this pass.
        m_FailedRightSupportCRUs = new Vector();
        m_FailedLeftSupportCRUs = new Vector();
        m_RemovedRightSupportCRUs = new Vector();
        m_RemovedLeftSupportCRUs = new Vector();
    }

    /**
     * Picks the component reference that matches the failure type, then resolves its side. Every
     * type other than 86, 88 and 90 gives -1.
     */
    private int getSupportCRUSlotForError(FailureTypeEntry i_FailureTypeEntry)
    {
        ComponentRef i_ComponentRef;
        switch (i_FailureTypeEntry.getRecFailureType().getValue())
        {
            case 86 : // removed temperature sensor
                i_ComponentRef = i_FailureTypeEntry.getTempSensorRemoved();
                break;
            case 88 : // removed support CRU
                i_ComponentRef = i_FailureTypeEntry.getSupportCruRemoved();
                break;
            case 90 : // failed support CRU
                i_ComponentRef = i_FailureTypeEntry.getSupportCruFail();
                break;
            default :
                return -1;
        }
        return getSupportCRUSlotForComponent(i_ComponentRef, m_StorageArrayFacade);
    }
    
    /**
     * Resolves a component to the left or right marker, or -1. A support CRU that matches directly
     * uses its own tray and slot. Otherwise the fan, power supply and thermal sensor lookups run
     * in that order, and each one that matches overrides the backplane slot and tray found before
     * it.
     */
    protected static int getSupportCRUSlotForComponent(ComponentRef i_ComponentRef, StorageArrayFacade i_StorageArrayFacade)
    {
        StorageArrayInfo l_StorageArrayInfo = i_StorageArrayFacade.getStorageArrayInfo();
        SupportCRUInfo[] l_SupportCRUInfos = l_StorageArrayInfo.getSupportCRUInfos();
        PowerSupplyInfo l_PowerSupplyInfo = null;
        FanInfo l_FanInfo = null;
        TrayInfo l_TrayInfo = null;
        int l_BackPlaneSlot = 0;
        int l_SlotNumberSupportCRU = -1;
        int l_TrayType = 5;
        if(l_StorageArrayInfo.getSupportCRUInfoFor(i_ComponentRef) != null)
        {
            SupportCRUInfo l_SupportCRUInfo = l_StorageArrayInfo.getSupportCRUInfoFor(i_ComponentRef);
            // A component that is itself a support CRU skips the backplane mapping and uses its
            // location's slot directly.
            return getLeftOrRight(l_SupportCRUInfo.getLocationInfo().getTrayInfo(),l_SupportCRUInfo.getLocationInfo().getSlot());
        }
        l_FanInfo = l_StorageArrayInfo.getFanInfoFor(i_ComponentRef);
        if (l_FanInfo != null)
        {
            l_BackPlaneSlot = l_FanInfo.getSupportCRUSlot();
            l_TrayInfo = l_FanInfo.getLocationInfo().getTrayInfo();
        }
        l_PowerSupplyInfo = l_StorageArrayInfo.getPowerSupplyInfoFor(i_ComponentRef);
        if (l_PowerSupplyInfo != null)
        {
            l_BackPlaneSlot = l_PowerSupplyInfo.getPhysicalLocation().getSlot();
            l_TrayInfo = l_PowerSupplyInfo.getLocationInfo().getTrayInfo();
        }
        ThermalSensorInfo l_ThermalSensorInfo = l_StorageArrayInfo.getThermalSensorInfoFor(i_ComponentRef);
        if (l_ThermalSensorInfo != null)
        {
            l_BackPlaneSlot = l_ThermalSensorInfo.getSupportCRUSlot();
            l_TrayInfo = l_ThermalSensorInfo.getLocationInfo().getTrayInfo();
        }
        // When none of the lookups matches, the tray stays null and the method returns -1.
        if (l_TrayInfo != null)
        {
            l_TrayType = l_TrayInfo.getType().getValue();
            // On a tray of type 10 with no controller slots, the backplane slot is used directly
            // as the support CRU slot.
            if ((l_TrayType == 10) && (l_TrayInfo.getNumControllerSlots() < 1))  // trays without controller slots use the backplane slot directly
            {
                l_SlotNumberSupportCRU = l_BackPlaneSlot;
            }
            else if (((l_TrayType == 10) && (l_TrayInfo.getNumControllerSlots() > 0)) || (l_TrayType == 9))
            {
                // On type 9, or type 10 with controller slots, the support CRU whose physical slot
                // equals the backplane slot is found, and its location slot is used. With no match
                // the slot stays -1.
                for (int i = 0; i < l_SupportCRUInfos.length; i++)
                {
                    if (l_SupportCRUInfos[i].getPhysicalLocation().getSlot() == l_BackPlaneSlot)
                    {
                        l_SlotNumberSupportCRU = l_SupportCRUInfos[i].getLocationInfo().getSlot();
                        break;
                    }
                }
            }
           // For other tray types the slot is still -1 here, and getLeftOrRight then returns -1.
           return getLeftOrRight(l_TrayInfo, l_SlotNumberSupportCRU);
        }
        return -1;
        
    }

    /**
     * Maps slot 1 or 2 to a side, and the mapping is reversed by tray type. On type 9, or type 10
     * with controller slots, slot 1 gives 21 (right) and slot 2 gives 20 (left). On any other
     * tray, slot 1 gives 20 and slot 2 gives 21. Any other slot, or a null tray, gives -1.
     */
    private static int getLeftOrRight(TrayInfo i_TrayInfo, int i_SlotNumberSupportCRU)
    {
        int l_Entry = -1;
        int l_TrayType = 5;
        if (i_TrayInfo != null)
        {
            l_TrayType = i_TrayInfo.getType().getValue();
            if (((l_TrayType == 10) && (i_TrayInfo.getNumControllerSlots() > 0)) || (l_TrayType == 9)) 
            {
                switch (i_SlotNumberSupportCRU)
                {
                    case 1 :
                        l_Entry = ENTRY_FOR_RIGHT_SUPPORT_CRU;
                        break;
                    case 2 :
                        l_Entry = ENTRY_FOR_LEFT_SUPPORT_CRU;
                        break;
                    default :
                        break;
                }
            } 
            else
            {
                switch (i_SlotNumberSupportCRU)
                {
                    case 1 :
                        l_Entry = ENTRY_FOR_LEFT_SUPPORT_CRU;
                        break;
                    case 2 :
                        l_Entry = ENTRY_FOR_RIGHT_SUPPORT_CRU;
                        break;
                    default :
                        break;
                }
            }
        }
        return l_Entry;
    }
    

/**
 * Pings each online controller and inserts a memory parity failure entry
 * at the beginning of the list for each controller that reports one.
 * 
 */
    private void checkMemoryParityError()
    {
        ControllerInfo[] i_ControllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < i_ControllerInfo.length; i++)
        {
            // Only controllers whose status value is 1 are pinged. A ping that succeeds adds
            // nothing.
            if(i_ControllerInfo[i].getStatus().getValue() == 1)
            {
                try
                {
                    m_StorageArrayFacade.pingController(i_ControllerInfo[i]);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    int l_Value = mofe.getJALReturnCode().getValue();
                    // Only return code 31 creates an entry, of failure type 11, tied to that
                    // controller. Other codes are only traced at level 79.
                    if (l_Value == 31)
                    {
                        FailureTypeEntry l_FailureTypeEntry = new FailureTypeEntry();
                        RecoveryFailureType l_RecoveryFailureType = new RecoveryFailureType(11);
    
                        l_FailureTypeEntry.setRecFailureType(l_RecoveryFailureType);
                        l_FailureTypeEntry.setMemParityError(i_ControllerInfo[i].getControllerRef());
                        // Each entry is inserted at the front, so if controllers A and B both
                        // report one, B's entry comes first, followed by the entries from the main
                        // loop.
                        m_FilteredFailureList.insertElementAt(l_FailureTypeEntry, 0);
                    }
                    else if (Trace.isTracing(79))
                    {
                    	Trace.printf(79, "pingController exception %x detected on controller %s\n", 
                                         new Integer(l_Value), i_ControllerInfo[i].getSerialNumber());
                    }                    
                }
            }
        }
    }
    
    private void saveFile()
    {
        // The HTML filter is created again on each save. The chooser's result handler compares the
        // selected filter with this exact object.
        m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
        String l_RTFDescription = RecGuruResource.getString("FILTER_DESCRIPTION");
        m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, l_RTFDescription);
        PreferenceStore l_PreferenceStore = PreferenceStore.getInstance();
        // The directory chosen on the previous save is read from the preference store, and
        // PMJSaveWindowListener stores it again under the same key.
        File l_InitialFile = (File )l_PreferenceStore.get("zaltevo.v0970api01.sam.recoveryguru.RecGuruJFrameSave_DIR");
        // The file is written by PMJSaveWindowListener when the chooser window closes, not in this
        // method.
        m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(this), l_InitialFile, 28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(RecGuruResource.getString("SAVE_DIALOG_TITLE"));
        m_Chooser.addChoosableFileFilter(m_HtmlFilter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter(m_HtmlFilter);
        m_PMChooser.setVisible(true);
    }

    /**
     * Uses the same label fallback and title pattern as buildDialog, so a renamed array gets a
     * title in the same form.
     */
    private void updateWindowTitle(StorageArrayInfo i_StorageArrayInfo)
    {
        Object[] l_NameArgs = new Object[1];
        String l_ArrayLabel = i_StorageArrayInfo.getUserAssignedLabel();
        if (l_ArrayLabel.length() < 1)
        {
            l_ArrayLabel = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }
        l_NameArgs[0] = l_ArrayLabel;
        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), l_NameArgs));
    }
    
    public String getStorageArrayName()
    {
        // Unlike the title, this returns the raw label with no fallback, so it can be empty.
        return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }

class MyHyperlinkListener implements HyperlinkListener
{
public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Only activated links are handled. Entered and exited events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            URL url;
            JEditorPane editorPane = (JEditorPane )e.getSource();
            // Links that target a frame are handed to the HTML document so it can update that
            // frame.
            if (e instanceof HTMLFrameHyperlinkEvent)
            {
                HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent )e;
                HTMLDocument doc = (HTMLDocument )editorPane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            }
            else
            {
                try
                {
                    url = e.getURL();
                    // sameFile compares URLs without their anchor part, so a jump within the
                    // current page keeps its URL as is. Any other link is localized first.
                    if(editorPane.getPage().sameFile(url))
                    {
                        //don't do anything
                    }
                    else
                    {
                        url = Utilities.localizeURL(url); 
                    }                       
                    if (Trace.isTracing(14))
                    {
                        Trace.println(14, "hyperlinkUpdate: setPage with URL " + url);
                    }

                    editorPane.setPage(url);
                }
                catch (IOException ioe)
                {
                	// A link that fails to load is only traced, and the pane keeps the current
                	// page.
                	if (Trace.isTracing(79))
                    {
                    	Trace.printf(79, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", 
                                             e.getURL());
                    }
                }
            }
        }
    }
}


/**
 * Listens for the escape key and closes the dialog when it is pressed.
 */
    class EscapeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent i_ActionEvent)
        {
            // Sends the same closing event as the Close button, so both paths reach the same
            // window listeners.
            dispatchEvent(new WindowEvent(RecGuruJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    static class MyJTextPane extends JTextPane
    {
        /**
         * Reference to the owning frame, passed in by buildDialog.
         */
        private final RecGuruJFrame this$0;  

        MyJTextPane(RecGuruJFrame outer)
        {
            this.this$0 = outer;
        }

        /**
         * Returning false makes Tab and Shift-Tab move focus out of the pane, following the order
         * set in buildDialog.
         */
        public boolean isManagingFocus()
        {
            return false;
        }

    }

    static class MyKeyListener extends KeyAdapter
    {
        private final RecGuruJFrame this$0;

        MyKeyListener(RecGuruJFrame outer)
        {
            this.this$0 = outer;
        }

        public void keyPressed(KeyEvent e)
        {
           if (e.getKeyCode() == KeyEvent.VK_ENTER)
           {
               // Enter in either text pane clicks the root pane's default button, which
               // updateRecGuruJFrame and MyFocusListener set to Save As.
               this$0.getRootPane().getDefaultButton().doClick();    
           }
        }

    }

/**
 * This class handles the focus for the each pane in the dialog.
 * 
 */
    static class MyFocusListener extends FocusAdapter
    {

        private final RecGuruJFrame this$0;

        MyFocusListener(RecGuruJFrame outer)
        {
            this.this$0 = outer;
        }

        public void focusGained(FocusEvent e)
        {
            if (e.getComponent().equals(this$0.m_DetailedInfoJTextPane))
            {
                // The focused pane's scroll border is drawn 2 pixels wide in the look-and-feel
                // text colour, keeping the same bold title font.
                this$0.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2),
                                                               null,
                                                               TitledBorder.LEFT,
                                                               TitledBorder.TOP,
                                                               new Font(this$0.m_FontName, Font.BOLD, this$0.m_FontSize)));
            }
            else if (e.getComponent().equals(this$0.m_RecoveryTextJEditorPane))
            {
                this$0.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2),
                                                               null,
                                                               TitledBorder.LEFT,
                                                               TitledBorder.TOP,
                                                               new Font(this$0.m_FontName, Font.BOLD, this$0.m_FontSize)));
            }
        }

        public void focusLost(FocusEvent e)
        {
            if (e.getComponent().equals(this$0.m_DetailedInfoJTextPane))
            {
                // When focus leaves, the pane gets back the 1-pixel gray border that buildDialog
                // set.
                this$0.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                               null,
                                                               TitledBorder.LEFT,
                                                               TitledBorder.TOP,
                                                                 new Font(this$0.m_FontName, Font.BOLD, this$0.m_FontSize)));
            }
            else if (e.getComponent().equals(this$0.m_RecoveryTextJEditorPane))
            {
                this$0.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                               null,
                                                               TitledBorder.LEFT,
                                                               TitledBorder.TOP,
                                                               new Font(this$0.m_FontName, Font.BOLD, this$0.m_FontSize)));
            }
            else if (e.getComponent().equals(this$0.m_RecheckJButton) || e.getComponent().equals(this$0.m_CloseJButton) || e.getComponent().equals(this$0.m_HelpJButton))
            {
                // When Recheck, Close or Help loses focus, Save As becomes the default button
                // again, so Enter keeps saving.
                this$0.getRootPane().setDefaultButton(this$0.m_SaveAsJButton);
            }
        }

    }

/**
 * Handles the actions of the dialog's buttons.
 */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent i_ActionEvent)
        {
            if (i_ActionEvent.getActionCommand().equals(ACTION_CLOSE))
            {
                destroyRecGuruJFrame();
            }
            else if (i_ActionEvent.getActionCommand().equals(ACTION_RECHECK))
            {
                // Recheck reruns the background pass. buildSummaryList ignores the press while a
                // pass is still running.
                buildSummaryList();
            }
            else if (i_ActionEvent.getActionCommand().equals(ACTION_SAVE_AS))
            {
                saveFile();
            }
            else if (i_ActionEvent.getActionCommand().equals(ACTION_HELP))
            {
                // The Help press is only traced here. When a broker was given, buildDialog has
                // already attached help display to this button.
                Trace.println(14, "Help button selected");
            }
        }
    }

    /**
     * Completion callbacks for the background pass. Each path first closes and clears the busy
     * window, so a new pass can start afterwards.
     */
    private class BuildSummaryListComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception i_Exception)
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            // Management failures use the handler's own dialog for that exception, and their error
            // string is traced. Other exceptions are shown with the summary-list building
            // messages.
            if(i_Exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe = (ManagementOperationFailedException )i_Exception;

                ExceptionHandler.showDialog(m_BusyWindowParent, moe, m_StorageArrayFacade);
                Trace.printf(14, "handleException: Background task error %s\n",
                                SamResource.getErrorString(moe.getJALReturnCode()));
            }
            else
            {
                ExceptionHandler.showDialog(m_BusyWindowParent, i_Exception,
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"), m_StorageArrayFacade);
            }
        }
        public void done()
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            // The busy window is closed before the frame is updated, so a message box or the
            // dialog is not shown behind it.
            updateRecGuruJFrame();
        }
    }

    static class PMJSaveWindowListener extends WindowAdapter
    {
        private final RecGuruJFrame this$0;

        PMJSaveWindowListener(RecGuruJFrame outer)
        {
            this.this$0 = outer;
        }

        public void windowClosed(WindowEvent i_WindowEvent)
        {
            File l_File = null;
            FileOutputStream l_OutputStream = null;
            // Only a chooser response of 14 leads to writing a file. Any other response does
            // nothing.
            int l_Response = ((PMJFileChooser )i_WindowEvent.getWindow()).getResponse();
            if (l_Response == 14)
            {
                // remember the chosen directory for the next save
                PreferenceStore l_PreferenceStore = PreferenceStore.getInstance();
                // The directory is remembered as soon as the response is accepted, before the
                // selected file is checked.
                l_PreferenceStore.put("zaltevo.v0970api01.sam.recoveryguru.RecGuruJFrameSave_DIR", this$0.m_PMChooser.getDirectory());
                this$0.m_SelectedFile = this$0.m_Chooser.getSelectedFile();
                if (this$0.m_SelectedFile != null)
                {
                    try
                    {
                        // With the HTML filter selected, its extension is passed to
                        // addExtensionIfNeeded. With any other filter, an empty extension is
                        // passed.
                        if (this$0.m_Chooser.getFileFilter() == this$0.m_HtmlFilter)
                        {
                            this$0.m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
                        }
                        else
                        {
                            this$0.m_DefaultExtension = "";
                        }
                        File l_SelectedFile = new File(SamUtilities.addExtensionIfNeeded(this$0.m_Chooser.getSelectedFile().getAbsolutePath(), this$0.m_DefaultExtension));
                        FileOutputStream fos = new FileOutputStream(l_SelectedFile);
                        // The details come from m_DetailedInfo, which holds the entry selected
                        // last, and the page is the recovery pane's current HTML text.
                        String l_HTMLDetailedInfoString = this$0.m_DetailedInfo.buildHTMLDetailedInfo();
                        String l_HTMLReadMeText = this$0.m_RecoveryTextJEditorPane.getText();
                        StringBuffer l_CompleteHTMLString = new StringBuffer(l_HTMLReadMeText);
                        if (l_CompleteHTMLString.indexOf(H1_TAG) != NO_TAG_FOUND)
                        {                        
                            // The details are inserted right after the first closing h1 tag. For
                            // example, in "<h1>T</h1><p>" they land between "</h1>" and "<p>".
                            l_CompleteHTMLString.insert(l_CompleteHTMLString.indexOf(END_H1_TAG) + END_H1_TAG.length(), l_HTMLDetailedInfoString);
                        }
                        // No h1 tag was found, so put the details at the top of the body.
                        else
                        {
                            Trace.println(14, "PMJSaveWindowListener:no header 1 tag found in html, put details at top of html page");
                            // Without an h1, the details go right after the body tag, at the index
                            // of "<body>" plus its 6 characters.
                            l_CompleteHTMLString.insert(l_CompleteHTMLString.indexOf(BODY_TAG) + BODY_TAG.length(), l_HTMLDetailedInfoString);
                        }
                        // The merged page is written as UTF-8 bytes, replacing any existing file
                        // at that path.
                        fos.write(l_CompleteHTMLString.toString().getBytes("UTF-8"));
                        fos.close();
                    }
                    catch (IOException ioe)
                    {
                        // A write or open failure is reported in a message box over
                        // m_BusyWindowParent, and no file name is shown.
                        new MessageBox(this$0.m_BusyWindowParent, RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                       RecGuruResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10).setVisible(true);
                    }
                }
            }
        }
    }
}
