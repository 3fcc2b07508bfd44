/*
 * Shows a frame that lists a storage array's detected failures and, for the selected one, its
 * details and an HTML recovery procedure. Showing the frame starts a background refresh behind a
 * busy window. The completion callback closes the busy window and then either reports that no
 * failures were found, or builds the frame on first use and afterwards only swaps its list data.
 * Selecting a list row fills the details pane from StyledDetailedInfo and loads a per-failure-type
 * HTML page into the recovery pane. The buttons recheck, save both panes as one HTML file, close,
 * or open help, and an array event of type 0 refreshes the title from the array's label.
 */
package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.RecoveryUtil;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.SamSourceProvider;
import zaltevo.v0912api01.symbol.FailureTypeEntry;
import zaltevo.v0912api01.symbol.RecoveryFailureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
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
 * Acts as its own list selection listener, storage array listener and array-name source; the panes
 * and buttons are created in buildDialog, so those fields stay null until a refresh first finds a
 * failure.
 */
public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider {
   /**
    * Action commands set on the four buttons and compared in ButtonListener; the visible labels
    * come from the resource bundles instead.
    */
   private static final String ACTION_SAVE_AS = "Save As"; //NOI18N
    private static final String ACTION_RECHECK = "Recheck"; //NOI18N
    private static final String ACTION_CLOSE = "Close"; //NOI18N
    private static final String ACTION_HELP = "Help"; //NOI18N

    /**
     * Summary list of failures, created in buildDialog over m_FilteredFailureList and refreshed
     * later through setListData.
     */
    JList m_SummaryJList;

    /**
     * Failures to show, rebuilt by buildFilteredList on each refresh; whether it is empty decides
     * in updateRecGuruJFrame between a message box and the frame.
     */
    Vector m_FilteredFailureList = new Vector();

    /**
     * Name and size of the summary list's font, captured in buildDialog and reused for every bold
     * label and titled border, including the borders MyFocusListener swaps in.
     */
    String m_FontName;

    int m_FontSize;

    /**
     * Set by buildSummaryList for a running refresh and reset to null by BuildSummaryListComplete;
     * while it is non-null, buildSummaryList returns without starting another refresh.
     */
    private BusyWindow m_BusyWindow = null;

    private JScrollPane m_SummaryJScrollPane;

    private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();

    private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();

    /**
     * Source of array info, controller pings and events; the constructor registers this frame as
     * its listener.
     */
    StorageArrayFacade m_StorageArrayFacade;

    private MyJEditorPane m_RecoveryTextJEditorPane;

    private MyJTextPane m_DetailedInfoJTextPane;

    private JPanel m_ButtonJPanel;

    private JButton m_SaveAsJButton;

    private JButton m_RecheckJButton;

    private JButton m_CloseJButton;

    private JButton m_HelpJButton;

    private ButtonListener m_ButtonListener = new ButtonListener();

    private MyKeyListener m_MyKeyListener = new MyKeyListener(this);

    private MyFocusListener m_MyFocusListener = new MyFocusListener(this);

    /**
     * Builds the styled document for the details pane and, on save, the HTML form of the same
     * details.
     */
    private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();

    /**
     * Owner for busy windows and dialogs; it starts as the constructor's frame and becomes this
     * frame once buildDialog has run.
     */
    private JFrame m_BusyWindowParent;

    /**
     * Set by buildDialog; until then a refresh with failures builds and shows the frame,
     * afterwards it only replaces the list data, and an empty result picks a different message.
     */
    private boolean m_RecGuruJFrameBuilt = false;

    private HelpBroker m_HelpBroker = null;

    /**
     * The constructor's parent frame, cast; it supplies the store that remembers the save
     * directory.
     */
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /**
     * Chooser wrapper and its inner JFileChooser, recreated on every Save As and read back by
     * PMJSaveWindowListener when the chooser closes.
     */
    private PMJFileChooser m_PMChooser;

    private JFileChooser m_Chooser;

    /**
     * File chosen in the last approved save, written by PMJSaveWindowListener.
     */
    private File m_SelectedFile = null;

    /**
     * Extension requested for the save name; PMJSaveWindowListener resets it to empty when a
     * filter other than m_HtmlFilter is active.
     */
    private String m_DefaultExtension;

    /**
     * Compared by identity in PMJSaveWindowListener to decide whether the HTML extension is
     * requested.
     */
    private ExtensionFileFilter m_HtmlFilter;

    public RecGuruJFrame(JFrame BusyWindowParent, StorageArrayFacade facade, HelpBroker helpBroker) {
       super();

       m_BusyWindowParent = BusyWindowParent;
       // The parent frame must also implement PreferenceStoreProvider, or this cast throws
       // ClassCastException.
       m_PreferenceStoreProvider = (PreferenceStoreProvider)BusyWindowParent;
       m_StorageArrayFacade = facade;

       m_HelpBroker = helpBroker;

       this.setSize(700, 550);  // default size

       // Registering here means notify receives array events even before the frame is built or
       // shown.
       m_StorageArrayFacade.addStorageArrayListener(this);

       // RecGuruJFrameClosure receives the closing event that Close, Escape and
       // destroyRecGuruJFrame all dispatch.
       this.addWindowListener(new RecGuruJFrameClosure(this));
    } // constructor

    /********************************************************************/
    public void setVisible(boolean on) {
       // Showing does not display the frame directly: it starts a refresh, and updateRecGuruJFrame
       // calls super.setVisible(true) only if failures are found; hiding goes straight to JFrame.
       if (on) {
          buildSummaryList();
       } else {
          super.setVisible(on);
       }
    }  // setVisible

    /********************************************************************/
    public void buildSummaryList( ) {
        // m_BusyWindow doubles as an in-progress flag, so a Recheck pressed during a refresh is
        // traced and ignored.
        if (m_BusyWindow != null ) {
            Trace.println(14,"buildSummaryList: Exiting because a refresh is already in progress");
            return;
        }
        // The busy window is owned by the original parent until the frame is built, then by this
        // frame.
        m_BusyWindow = new BusyWindow(m_BusyWindowParent);
        m_BusyWindow.setVisible(true);

        // The callback closes the busy window and clears m_BusyWindow in both done and
        // handleException, which is what lets the next refresh start.
        BuildSummaryListComplete complete = new BuildSummaryListComplete( );
        RecGuruJFrameClosure2 buildSummaryListThread = new RecGuruJFrameClosure2(this, complete);

        // The refresh runs on the RecGuruJFrameClosure2 thread, not on the caller's thread.
        buildSummaryListThread.start();
    }

    /********************************************************************/
    public void destroyRecGuruJFrame( ) {
       // Sending WINDOW_CLOSING instead of calling dispose runs the same window listeners as
       // closing from the title bar.
       this.dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
    }

    /********************************************************************/
    public void valueChanged(ListSelectionEvent ListSelection) {
       // Saved so the previous cursor comes back after the wait cursor.
       Cursor cursor = getCursor();

       // Events fired while the selection is still changing are skipped, so the panes are rebuilt
       // once per settled selection.
       if (!ListSelection.getValueIsAdjusting()) {
          setCursor(new Cursor(Cursor.WAIT_CURSOR));

          JList fromList = (JList)ListSelection.getSource();

          if (fromList.getSelectedIndex() != -1) {
             fromList.setSelectedIndex(fromList.getSelectedIndex());
          }

          // Null when nothing is selected, in which case both panes keep their current content.
          FailureTypeEntry entry = (FailureTypeEntry)fromList.getSelectedValue();

          if (entry != null) {
             RecoveryFailureType failureType = entry.getRecFailureType();

             // Rebuilds the styled details for this entry, swaps the whole document into the pane
             // and scrolls back to its top.
             m_DetailedInfo.buildInfo(entry, m_StorageArrayFacade);
             m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());
             m_DetailedInfoJTextPane.setCaretPosition(0);

             // Page lookup: the failure type value becomes a failure code string, appending
             // "_HTML" gives a bundle key, and that key's value is a resource path resolved
             // against this class; for a code string X the key is X_HTML.
             String failureCode = RecoveryUtil.failureTypeToString(failureType.getValue());

             String recoveryFileKey = new StringBuffer().append(failureCode).append("_HTML").toString();
             String recoveryFileName = RecGuruResource.getString(recoveryFileKey);
             URL recFileURL = getClass().getResource(recoveryFileName);

             // A page that cannot be loaded is only traced at level 79, and the recovery pane
             // keeps its previous page.
             try {
                m_RecoveryTextJEditorPane.setPage(recFileURL);
             } catch (IOException e) {
                if (Trace.isTracing(79)) {
                   Trace.printf(79,
                                "Unable to find the recovery procedure HTML file %s\n",
                                recoveryFileName);
                }
             }
          }
          // Restored on every non-adjusting event, including when nothing is selected.
          setCursor(cursor);
       }
    } // end valueChanged

    /********************************************************************/
    public void notify(StorageArrayEvent storageArrayEvent) {
       // Only event type 0 is acted on; the title change is posted with invokeLater so it runs on
       // the Swing event thread whatever thread delivers the event.
       if (storageArrayEvent.getEventType() == 0) {
          SwingUtilities.invokeLater(
             new Runnable() {
                public void run() {
                   updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
                }
             }
          );
       }
    }  // notify

    /********************************************************************/
    private void updateRecGuruJFrame() {
       // Called from BuildSummaryListComplete.done after a successful refresh; decides between a
       // message and the frame.
       Object[] RecWindowTitleArgs = new Object[1];
       MessageBox LaunchMessageBox = null;

       // No failures: on the first refresh the frame was never built, so the message is owned by
       // the original parent and the frame stays hidden; on a recheck the message is owned by this
       // frame and RecGuruJFrameClosure4 listens to its window events.
       if (m_FilteredFailureList.isEmpty()) {
          RecWindowTitleArgs[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
          if (((String)RecWindowTitleArgs[0]).length() < 1) {
             RecWindowTitleArgs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
          }

          if (!m_RecGuruJFrameBuilt) {
             LaunchMessageBox = new MessageBox(m_BusyWindowParent,
                                               RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                               RecGuruResource.getString("NO_FAILURES_DETECTED"),
                                               SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                               4,
                                               10);
             LaunchMessageBox.setVisible(true);
          } else {
             LaunchMessageBox = new MessageBox(this,
                                               RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                               RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
                                               SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                               4,
                                               10);
             LaunchMessageBox.addWindowListener(new RecGuruJFrameClosure4(this));
             LaunchMessageBox.setVisible(true);
          }
       } else {
          // Failures found: the first time builds the whole frame and shows it through
          // JFrame.setVisible, bypassing this class's override, which would start another refresh.
          if (m_RecGuruJFrameBuilt) {
             m_SummaryJList.setListData(m_FilteredFailureList);
          } else {
             buildDialog();
             super.setVisible(true);
          }
          // Selecting row 0 fires valueChanged, which fills the details and recovery panes for the
          // first failure; a memory parity entry, when present, is that row.
          m_SummaryJList.setSelectedIndex(0);
          m_DetailedInfoJTextPane.requestFocus();
          // Save As is the default button that Enter in the text panes clicks through
          // MyKeyListener.
          this.getRootPane().setDefaultButton(m_SaveAsJButton);
          this.repaint();
       }
    } // end updateRecGuruJFrame

    /********************************************************************/
    private void buildDialog() {
       // Runs once, from the first refresh that finds failures; every component field is created
       // here.
       Object[] RecWindowTitleArgs = new Object[1];
       String WindowTitleString;
       JPanel SummaryListJPanel;
       JPanel DetailedInfoJPanel;
       JSplitPane SummaryDetailedSplitPane;
       JSplitPane RecoveryProcedureSplitPane;
       JLabel SummaryLabel;
       JLabel RecoveryProcedureLabel;
       JLabel DetailedInfoLabel;

       this.getContentPane().setLayout(new BorderLayout());

       Icon OptimalIcon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");

       // Only an ImageIcon can supply the frame image, and a missing icon leaves the default one.
       if (OptimalIcon != null) {
          this.setIconImage(((ImageIcon)OptimalIcon).getImage());
       }

       // An empty array label falls back to UNKNOWN_ARRAY_NAME before the one-argument
       // WINDOW_TITLE pattern is formatted, the same rule updateWindowTitle applies.
       RecWindowTitleArgs[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
       if (((String)RecWindowTitleArgs[0]).length() < 1) {
          RecWindowTitleArgs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
       }
       WindowTitleString = MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"),
                                                RecWindowTitleArgs);
       this.setTitle(WindowTitleString);

       // With a broker, the JavaHelp help key on the root pane opens the recovery_guru topic.
       if (m_HelpBroker != null) {
          m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);
       }

       m_ButtonJPanel = new JPanel();
       // Buttons are centred with 25-pixel gaps between them and 15-pixel gaps above and below.
       m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
       this.getContentPane().add("South", m_ButtonJPanel);


       m_SaveAsJButton = new JButton();
       m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
       m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
       m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
       m_ButtonJPanel.add(m_SaveAsJButton);

       m_RecheckJButton = new JButton();
       m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
       m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
       m_RecheckJButton.setActionCommand(ACTION_RECHECK);
       m_ButtonJPanel.add(m_RecheckJButton);

       m_CloseJButton = new JButton();
       m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
       m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
       m_CloseJButton.setActionCommand(ACTION_CLOSE);
       m_ButtonJPanel.add(m_CloseJButton);

       m_HelpJButton = new JButton();
       m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
       m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
       m_HelpJButton.setActionCommand(ACTION_HELP);
       m_ButtonJPanel.add(m_HelpJButton);
       // With a broker the Help button opens the recovery_guru topic through JavaHelp;
       // ButtonListener only traces the press.
       if (m_HelpBroker != null) {
          m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
       }
       CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

       // The list is built over the same Vector that buildFilteredList fills.
       m_SummaryJList = new JList(m_FilteredFailureList);
       m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
       m_SummaryJList.addListSelectionListener(this);
       m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

       m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);

       // Captured from the list's look-and-feel font so labels and titled borders match it in
       // bold.
       m_FontName  = m_SummaryJList.getFont().getName();
       m_FontSize  = m_SummaryJList.getFont().getSize();

       SummaryLabel = new JLabel(RecGuruResource.getString("SUMMARY"));

       SummaryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
       SummaryLabel.setDisplayedMnemonic(RecGuruResource.getChar("SUMMARY_MNEMONIC"));
       SummaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
       SummaryLabel.setLabelFor(m_SummaryJList);

       // A titled border with a null title, drawn as a gray line; the other two scroll panes get
       // the same construction.
       m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                       null,
                                                                       TitledBorder.LEFT,
                                                                       TitledBorder.ABOVE_TOP,
                                                                       new Font(m_FontName, Font.BOLD, m_FontSize)));

       SummaryListJPanel = new JPanel(new BorderLayout());
       SummaryListJPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
       SummaryListJPanel.add(SummaryLabel, BorderLayout.NORTH);
       SummaryListJPanel.add(m_SummaryJScrollPane);

       // Read-only panes; MyJTextPane and MyJEditorPane let Tab move focus out instead of the pane
       // handling it.
       m_DetailedInfoJTextPane = new MyJTextPane(this);
       m_DetailedInfoJTextPane.setEditable(false);
       m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
       // MyFocusListener replaces this border with a 2-pixel one on focus and restores this gray
       // one on focus loss, so both must be built alike.
       m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                            null,
                                                                            TitledBorder.LEFT,
                                                                            TitledBorder.ABOVE_TOP,
                                                                            new Font(m_FontName, Font.BOLD, m_FontSize)));

       DetailedInfoLabel = new JLabel(RecGuruResource.getString("DETAILS"));
       DetailedInfoLabel.setDisplayedMnemonic(RecGuruResource.getChar("DETAILS_MNEMONIC"));
       DetailedInfoLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
       DetailedInfoLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
       DetailedInfoLabel.setLabelFor(m_DetailedInfoJTextPane);

       DetailedInfoJPanel = new JPanel(new BorderLayout());
       DetailedInfoJPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
       DetailedInfoJPanel.add(DetailedInfoLabel, BorderLayout.NORTH);
       DetailedInfoJPanel.add(m_DetailedInfoJScrollPane);

       m_RecoveryTextJEditorPane = new MyJEditorPane(this);
       m_RecoveryTextJEditorPane.setEditable(false);
       // Links in a recovery page load into this same pane through MyHyperlinkListener.
       m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
       m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
       m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                            null,
                                                                            TitledBorder.LEFT,
                                                                            TitledBorder.ABOVE_TOP,
                                                                            new Font(m_FontName, Font.BOLD, m_FontSize)));

       RecoveryProcedureLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
       RecoveryProcedureLabel.setDisplayedMnemonic(RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
       RecoveryProcedureLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
       RecoveryProcedureLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
       RecoveryProcedureLabel.setLabelFor(m_RecoveryTextJEditorPane);

       JPanel RecoveryProcedureSplitPanel = new JPanel(new BorderLayout());
       RecoveryProcedureSplitPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
       RecoveryProcedureSplitPanel.add(RecoveryProcedureLabel, BorderLayout.NORTH);
       RecoveryProcedureSplitPanel.add(m_RecoveryTextJScrollPane);

       // Top half: summary list on the left and details on the right, with the divider 295 pixels
       // from the left.
       SummaryDetailedSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, SummaryListJPanel, DetailedInfoJPanel);
       SummaryDetailedSplitPane.setDividerLocation(295);

       // The outer split puts the summary/details pair above the recovery procedure, with the
       // divider 165 pixels from the top.
       RecoveryProcedureSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, SummaryDetailedSplitPane, RecoveryProcedureSplitPanel);
       RecoveryProcedureSplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
       RecoveryProcedureSplitPane.setDividerLocation(165);

       this.getContentPane().add("Center", RecoveryProcedureSplitPane);

       // Save As gets no focus listener; when any of the other three buttons loses focus, Save As
       // becomes the default again.
       m_CloseJButton.addFocusListener(m_MyFocusListener);
       m_RecheckJButton.addFocusListener(m_MyFocusListener);
       m_HelpJButton.addFocusListener(m_MyFocusListener);

       m_SaveAsJButton.addActionListener(m_ButtonListener);
       m_CloseJButton.addActionListener(m_ButtonListener);
       m_RecheckJButton.addActionListener(m_ButtonListener);
       m_HelpJButton.addActionListener(m_ButtonListener);

       // Enter in either read-only pane clicks the root pane's default button.
       m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
       m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);

       m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
       m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);

       // Tab order: list, details, recovery procedure, then Save As; the buttons follow in panel
       // order, and Help wraps back to the list.
       m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
       m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
       m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);

       m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

       // Escape anywhere in the window closes it the same way as the Close button.
       this.getRootPane().registerKeyboardAction(new EscapeListener(),
                                            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                            JComponent.WHEN_IN_FOCUSED_WINDOW);
       // From here on, refreshes reuse these components, and busy windows and dialogs are owned by
       // this frame.
       m_RecGuruJFrameBuilt = true;
       m_BusyWindowParent = this;
    } // end buildDialog

    /********************************************************************/
    final void buildFilteredList(FailureTypeEntry[] summaryFailureTypes) {
       boolean unassignedDriveFound = false;
       boolean assignedDriveFound = false;

       // Cleared first; checkMemoryParityError may then put its entry at index 0 before the loop
       // appends the rest, so a parity entry leads the list. Example: types 1,1,2,5,1 with a
       // parity error give 11,1,2,5.
       m_FilteredFailureList.removeAllElements();

       checkMemoryParityError();

       for (int count = 0; count < summaryFailureTypes.length; count++) {
          int i = summaryFailureTypes[count].getRecFailureType().getValue();
          // only the first entry of failure types 1 and 2 is listed
          switch(i) {
             case 1:
                if (!unassignedDriveFound) {
                   unassignedDriveFound = true;

                   m_FilteredFailureList.addElement(summaryFailureTypes[count]);
                }
                break;

             case 2:
                if (!assignedDriveFound) {
                   assignedDriveFound = true;

                   m_FilteredFailureList.addElement(summaryFailureTypes[count]);
                }
                break;

             default:
                m_FilteredFailureList.addElement(summaryFailureTypes[count]);
                break;
          }
       }
    }

    /********************************************************************/
    private void checkMemoryParityError() {
       FailureTypeEntry entry;

       // One entry object is created for this pass and is filled only when a ping reports return
       // code 31.
       entry = new FailureTypeEntry();

       StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
       ControllerInfo[] controllerInfo = storageArrayInfo.getControllerInfos();

       for (int i = 0; i < controllerInfo.length; i++) {
          // Only controllers whose status value is 1 are pinged, each through a call to the
          // facade.
          int status = controllerInfo[i].getStatus().getValue();

          if (status == 1) {
             try {
                m_StorageArrayFacade.pingController(controllerInfo[i]);
             } catch (ManagementOperationFailedException me) {
                int rc = me.getJALReturnCode().getValue();

                // Return code 31 from the ping adds failure type 11 for that controller at the
                // front of the list; any other failure is only traced at level 79, with the code
                // in hex and the controller's serial number.
                if (rc == 31) {
                   entry.setRecFailureType(new RecoveryFailureType(11));
                   entry.setMemParityError(controllerInfo[i].getControllerRef());
                   m_FilteredFailureList.insertElementAt(entry, 0);
                } else {
                   if (Trace.isTracing(79)) {
                      Trace.printf(79,
                                   "pingController exception %x detected on controller %s\n",
                                   new Integer(me.getJALReturnCode().getValue()),
                                   controllerInfo[i].getSerialNumber());
                   }
                }
             }
          }
       }
    }

    /********************************************************************/
    private void saveFile() {
       // Bundle strings give the HTML extension and the filter description; a new filter and a new
       // chooser are made on each Save As.
       m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
       String description = RecGuruResource.getString("FILTER_DESCRIPTION");

       m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, description);

       // Starts in the directory remembered from the last approved save, read from the application
       // preferences under this key.
       File workingDirectory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api01.sam.recoveryguru.RecGuruJFrameSave_DIR");

       // Saving happens in PMJSaveWindowListener.windowClosed; this method only configures and
       // shows the chooser.
       m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(this), workingDirectory, 28);
       m_Chooser = m_PMChooser.getPMJFileChooser();
       m_PMChooser.setTitle(RecGuruResource.getString("SAVE_DIALOG_TITLE"));

       m_Chooser.addChoosableFileFilter(m_HtmlFilter);
       // Only files can be chosen, with the HTML filter preselected.
       m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
       m_Chooser.setFileFilter(m_HtmlFilter);

       m_PMChooser.setVisible(true);
    } // end saveFile

    /********************************************************************/
    private void updateWindowTitle(StorageArrayInfo info) {
        // Example: label "" gives WINDOW_TITLE formatted with UNKNOWN_ARRAY_NAME as {0}; label
        // "A1" is placed as is.
        Object[] args = new Object[1];
        args[0] = info.getUserAssignedLabel();
        if (((String)args[0]).length() < 1 ) {
            args[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }
        String MessageDialogTitle =  MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), args);
        this.setTitle(MessageDialogTitle);
    }

    /********************************************************************/
    public String getStorageArrayName() {
       // Returns the raw label, which can be empty; unlike the title code it has no fallback name.
       return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    } // end getStorageArrayName

    /********************************************************************/
    class MyHyperlinkListener implements HyperlinkListener  {
       /**
        * Only ACTIVATED link events act; entered and exited events are ignored.
        */
       public void hyperlinkUpdate(HyperlinkEvent e) {
          if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
             JEditorPane pane = (JEditorPane)e.getSource();
             // Links that target a frame inside an HTML frameset are handed to the document, which
             // loads them into that frame; other links replace the whole page.
             if (e instanceof HTMLFrameHyperlinkEvent) {
                HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                HTMLDocument doc = (HTMLDocument)pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
             } else {
                try {
                   Trace.println(14,"hyperlinkUpdate: setPage");
                   pane.setPage(e.getURL());
                } catch (IOException io) {
                   // A link that cannot be loaded is traced at level 79, and the current page
                   // stays.
                   if (Trace.isTracing(79)) {
                      Trace.printf(79,
                                   "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n",
                                   e.getURL());
                   }
                }
             }
          }
       }
    } // end class MyHyperlinkListener

    /********************************************************************/
    class EscapeListener implements ActionListener {
       public void actionPerformed(ActionEvent actionEvent) {
          // Same WINDOW_CLOSING path as destroyRecGuruJFrame, registered for Escape in
          // buildDialog.
          RecGuruJFrame.this.dispatchEvent( new WindowEvent(RecGuruJFrame.this, WindowEvent.WINDOW_CLOSING) );
       }
    } // end class EscapeListener

    /********************************************************************/
    static class MyJTextPane extends JTextPane {
       private final RecGuruJFrame m_frame;

       MyJTextPane(RecGuruJFrame frame) {
          m_frame = frame;
       }

       /**
        * Returning false leaves Tab and Shift-Tab to move focus to the next component, which the
        * focus chain set in buildDialog relies on.
        */
       public boolean isManagingFocus() {
          return(false);
       }
    } // end class MyJTextPane

    /********************************************************************/
    static class MyJEditorPane extends JEditorPane {
       private final RecGuruJFrame m_frame;

       MyJEditorPane(RecGuruJFrame frame) {
          m_frame = frame;
       }

       /**
        * Same focus handling as MyJTextPane, for the recovery pane.
        */
       public boolean isManagingFocus() {
          return(false);
       }
    } // end class MyJEditorPane

    /********************************************************************/
    static class MyKeyListener extends KeyAdapter {
       private final RecGuruJFrame m_frame;

       MyKeyListener(RecGuruJFrame frame) {
          m_frame = frame;
       }

       public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
             // Assumes the root pane has a default button; updateRecGuruJFrame and MyFocusListener
             // set it to Save As, and with none set this throws NullPointerException.
             m_frame.getRootPane().getDefaultButton().doClick();
          }
       }
    } // end class MyKeyListener

    /********************************************************************/
    static class MyFocusListener extends FocusAdapter {
       private final RecGuruJFrame m_frame;

       MyFocusListener(RecGuruJFrame frame) {
          m_frame = frame;
       }

       public void focusGained(FocusEvent focusEvent) {
          // The focused details or recovery pane gets a 2-pixel border in the look and feel's
          // textText colour as a focus cue.
          if (focusEvent.getComponent().equals(m_frame.m_DetailedInfoJTextPane)) {
             m_frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2),
                                                                                          null,
                                                                                          TitledBorder.LEFT,
                                                                                          TitledBorder.ABOVE_TOP,
                                                                                          new Font(m_frame.m_FontName, Font.BOLD, m_frame.m_FontSize)));
          } else if (focusEvent.getComponent().equals(m_frame.m_RecoveryTextJEditorPane)) {
             m_frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2),
                                                                                          null,
                                                                                          TitledBorder.LEFT,
                                                                                          TitledBorder.ABOVE_TOP,
                                                                                          new Font(m_frame.m_FontName, Font.BOLD, m_frame.m_FontSize)));
          }
       }

       public void focusLost(FocusEvent focusEvent) {
          // Losing focus restores the 1-pixel gray border built in buildDialog.
          if (focusEvent.getComponent().equals(m_frame.m_DetailedInfoJTextPane)) {
             m_frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                                          null,
                                                                                          TitledBorder.LEFT,
                                                                                          TitledBorder.ABOVE_TOP,
                                                                                          new Font(m_frame.m_FontName, Font.BOLD, m_frame.m_FontSize)));
          } else if (focusEvent.getComponent().equals(m_frame.m_RecoveryTextJEditorPane)) {
             m_frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                                          null,
                                                                                          TitledBorder.LEFT,
                                                                                          TitledBorder.ABOVE_TOP,
                                                                                          new Font(m_frame.m_FontName, Font.BOLD, m_frame.m_FontSize)));
          } else if (focusEvent.getComponent().equals(m_frame.m_RecheckJButton) ||
                     focusEvent.getComponent().equals(m_frame.m_CloseJButton) ||
                     focusEvent.getComponent().equals(m_frame.m_HelpJButton)) {
             // Making Save As the default again keeps Enter in a text pane bound to saving.
             m_frame.getRootPane().setDefaultButton(m_frame.m_SaveAsJButton);
          }
       }
    } // end of class MyFocusListener

    /********************************************************************/
    class ButtonListener implements ActionListener {
       public void actionPerformed(ActionEvent buttonPress) {
          // Commands match the ACTION_ constants set in buildDialog; Recheck reruns the same
          // background refresh that showing the frame starts.
          if (buttonPress.getActionCommand().equals(ACTION_CLOSE)) {
             destroyRecGuruJFrame();
          } else if (buttonPress.getActionCommand().equals(ACTION_RECHECK)) {
             buildSummaryList();
          } else if (buttonPress.getActionCommand().equals(ACTION_SAVE_AS)) {
             saveFile();
          } else if (buttonPress.getActionCommand().equals(ACTION_HELP)) {
             // The help display itself comes from enableHelpOnButton when a broker exists.
             Trace.println(14,"Help button selected");
          }
       }
    } // end class ButtonListener

    /******************************************************************/
    private class BuildSummaryListComplete implements BackgroundTaskComplete {
        BuildSummaryListComplete( ) {
        }

        /**
         * The busy window is closed and nulled first so a later Recheck can start; the error
         * dialog is owned by whichever frame m_BusyWindowParent names at that moment.
         */
        public void handleException(Exception error) {
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            // Management failures get the facade-aware dialog and a trace of the return code's
            // text; any other exception is shown with the summary-list error and operation
            // messages.
            if (error instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException cmde = (ManagementOperationFailedException)error;

                ExceptionHandler.showDialog(m_BusyWindowParent, cmde, m_StorageArrayFacade);
                Trace.printf(14,
                             "handleException: Background task error %s\n",
                             SamResource.getErrorString(cmde.getJALReturnCode()));
            } else {
                ExceptionHandler.showDialog(m_BusyWindowParent,
                                            error,
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
                                            m_StorageArrayFacade);
            }
        }

        /**
         * Called when the refresh succeeds; the busy window closes before updateRecGuruJFrame may
         * show a message box or the frame.
         */
        public void done() {
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            updateRecGuruJFrame();
        }
    } // end class BuildSummaryListComplete

    /********************************************************************/
    static class PMJSaveWindowListener extends WindowAdapter {
       private final RecGuruJFrame m_frame;

       PMJSaveWindowListener(RecGuruJFrame frame) {
          m_frame = frame;
       }

       /**
        * Every close of the chooser reaches here; responses other than 14 leave nothing written.
        */
       public void windowClosed(WindowEvent closeEvent) {
          PMJFileChooser pmjFileChooser = null;

          pmjFileChooser = (PMJFileChooser)closeEvent.getWindow();
          // 14: the user approved the selection
          if (pmjFileChooser.getResponse() == 14) {
             // The chosen directory is remembered only when a preference store exists.
             if (m_frame.m_PreferenceStoreProvider.getPreferenceStore() != null) {
                m_frame.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.recoveryguru.RecGuruJFrameSave_DIR", m_frame.m_PMChooser.getDirectory());
             }

             m_frame.m_SelectedFile = m_frame.m_Chooser.getSelectedFile();
             if (m_frame.m_SelectedFile != null) {
                FileOutputStream OutFile;

                try {
                   // Identity check: the HTML extension is requested only while the HTML filter is
                   // the active one; with any other filter an empty extension is passed.
                   if (m_frame.m_Chooser.getFileFilter() == m_frame.m_HtmlFilter) {
                      m_frame.m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
                   } else {
                      m_frame.m_DefaultExtension = "";
                   }

                   // The path comes from the selected file, with the extension added by
                   // SamUtilities when needed.
                   File myFile = new File(SamUtilities.addExtensionIfNeeded(m_frame.m_Chooser.getSelectedFile().getAbsolutePath(), m_frame.m_DefaultExtension));

                   OutFile = new FileOutputStream(myFile);

                   // The saved page is the details as HTML followed by the recovery pane's text,
                   // turned into bytes with the platform default charset by getBytes.
                   String savedHTMLPage = new StringBuffer().append(m_frame.m_DetailedInfo.buildHTMLDetailedInfo()).append(m_frame.m_RecoveryTextJEditorPane.getText()).toString();
                   OutFile.write(savedHTMLPage.getBytes());
                   OutFile.close();
                } catch (IOException fileException) {
                   // Any write failure shows ERROR_WRITING_FILE in a message box owned by
                   // m_BusyWindowParent.
                   MessageBox ErrorMessageBox = new MessageBox(m_frame.m_BusyWindowParent,
                                                               RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                                               SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                                               2,
                                                               4,
                                                               10);
                   ErrorMessageBox.setVisible(true);
                }
             }
          }
       }
    } // end of class PMJSaveWindowListener
} // end class RecGuruJFrame
