/*
 * Shows a storage array's recovery failures in a window with a summary list, a details pane and an
 * HTML recovery-procedure pane, and lets the user recheck, save, clear sticky faults and close.
 * Making the frame visible starts a background fetch of the failure list. buildFilteredList
 * filters that list and groups support CRU entries into m_FilteredFailureList, and on completion
 * updateRecGuruJFrame either builds and shows the window or reports that no failures remain.
 * Selecting an entry builds its details on a background task and then loads the matching procedure
 * page, from an alternate resource directory when a controller's board id is listed in a resource.
 * The frame listens to the storage array facade for title changes and unregisters itself when its
 * window closes.
 */
package zaltevo.v1084api04.sam.recoveryguru;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FanInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PowerSupplyInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.ThermalSensorInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.ComponentType;
import zaltevo.v1084api04.symbol.FailureTypeEntry;
import zaltevo.v1084api04.symbol.RecoveryFailureType;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider {
   private static final String ACTION_SAVE_AS = "Save As";
   private static final String ACTION_CLEAR = "Clear";
   private static final String ACTION_RECHECK = "Recheck";
   private static final String ACTION_CLOSE = "Close";
   private static final String ACTION_HELP = "Help";
   private static final String BODY_TAG = "<body>";
   private static final String H1_TAG = "<h1>";
   private static final String END_H1_TAG = "</h1>";
   private static final int UNKNOWN = -1;
   private static final int NO_TAG_FOUND = -1;
   private static TraceComponent RECGURU = Trace.getComponent(14);
   /**
    * Slot value that marks the left support CRU, compared with the results of
    * getSupportCRUSlotForComponent; addToFilteredList treats any other non -1 slot as the right
    * one.
    */
   protected static final int ENTRY_FOR_LEFT_SUPPORT_CRU = 20;
   protected static final int ENTRY_FOR_RIGHT_SUPPORT_CRU = 21;
   JList m_SummaryJList;
   /**
    * Replaced with a new Vector on every rebuild by the background fetch, then handed to the
    * summary JList on completion. The list model therefore only changes through setListData or the
    * JList constructor.
    */
   Vector m_FilteredFailureList = new Vector();
   String m_FontName;
   int m_FontSize;
   /**
    * Non-null only while a summary rebuild is running, so it doubles as the guard that stops a
    * second concurrent rebuild; BuildSummaryListComplete closes it and sets it back to null.
    */
   private BusyWindow m_BusyWindow = null;
   private JScrollPane m_SummaryJScrollPane;
   private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();
   private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();
   private StorageArrayFacade m_StorageArrayFacade;
   private RecoveryGuruEditorPane m_RecoveryTextJEditorPane;
   private EditorPaneForHTMLWithButtons m_DetailedInfoJTextPane;
   private JPanel m_ButtonJPanel;
   private JButton m_SaveAsJButton;
   private JButton m_ClearJButton;
   private JButton m_RecheckJButton;
   private JButton m_CloseJButton;
   private JButton m_HelpJButton;
   private ButtonListener m_ButtonListener = new ButtonListener();
   private MyKeyListener m_MyKeyListener = new MyKeyListener();
   private MyFocusListener m_MyFocusListener = new MyFocusListener();
   private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();
   /**
    * Parent for busy windows and error dialogs. It starts as the caller's window and becomes this
    * frame once buildDialog has run.
    */
   private Window m_BusyWindowParent;
   /**
    * Set once by buildDialog; it decides whether a refresh reuses the existing list or builds the
    * whole window, and which "no failures" message is shown.
    */
   private boolean m_RecGuruJFrameBuilt = false;
   private HelpBroker m_HelpBroker = null;
   private PMJFileChooser m_PMChooser;
   private JFileChooser m_Chooser;
   private File m_SelectedFile = null;
   private String m_DefaultExtension;
   private ExtensionFileFilter m_HtmlFilter;
   /**
    * Selects the alternate procedure-page directory in updateDisplayedDetails; stays false unless
    * a controller's board id matches one in the SIMPLICITY_BOARD_IDS resource.
    */
   private boolean m_IsSimplicity = false;
   /**
    * Filled by the lockdown background task in checkForSimplicity; only its CONTROLLER_BOARD_ID
    * value is read here.
    */
   private Map m_LockDownInfo;
   /**
    * Each flag records whether its group already has an entry, so addToFilteredList can tell the
    * first entry of a group from later ones; reset before every rebuild.
    */
   private boolean m_FailedLeftSupportCRUFound = false;
   private boolean m_FailedRightSupportCRUFound = false;
   private boolean m_RemovedLeftSupportCRUFound = false;
   private boolean m_RemovedRightSupportCRUFound = false;
   /**
    * Collected entries per group, passed to m_DetailedInfo after the filtering loop. They are
    * replaced rather than cleared on reset, so vectors already given to m_DetailedInfo are not
    * emptied.
    */
   private Vector m_FailedLeftSupportCRUs = new Vector();
   private Vector m_FailedRightSupportCRUs = new Vector();
   private Vector m_RemovedLeftSupportCRUs = new Vector();
   private Vector m_RemovedRightSupportCRUs = new Vector();

   /**
    * The frame is only sized here. Nothing is shown until setVisible(true) starts the background
    * fetch, and the window contents are built only when that fetch finds failures.
    */
   public RecGuruJFrame(Window busyWindowParent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
      this.m_BusyWindowParent = busyWindowParent;
      this.m_StorageArrayFacade = storageArrayFacade;
      this.m_HelpBroker = helpBroker;
      // Runs before any page is loaded. In the locked-down case the result arrives asynchronously,
      // so m_IsSimplicity may still be false when the first page is chosen.
      this.checkForSimplicity();
      this.setSize(730, 550);
      // Registered for title updates from notify; the window-closing handler below removes it
      // again, so every close path should go through a WINDOW_CLOSING event.
      this.m_StorageArrayFacade.addStorageArrayListener(this);
      // WINDOW_CLOSING from the title bar, the Close button, Escape or destroyRecGuruJFrame all
      // end here: unregister, hide through the overridden setVisible(false), then dispose.
      this.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent event) {
            if (event.getSource() == RecGuruJFrame.this) {
               RecGuruJFrame.this.m_StorageArrayFacade.removeStorageArrayListener(RecGuruJFrame.this);
               RecGuruJFrame.this.setVisible(false);
               RecGuruJFrame.this.dispose();
            }
         }
      });
   }

   /**
    * Sets m_IsSimplicity when any controller's board id equals one of the comma-separated ids in
    * the SIMPLICITY_BOARD_IDS resource. The ids are not trimmed, so "a, b" yields " b", which only
    * matches an id with a leading space.
    */
   private void checkForSimplicity() {
      final String[] boardIds = Resource.getString("SIMPLICITY_BOARD_IDS").split(",");
      if (this.m_StorageArrayFacade.isLockedDown()) {
         // While locked down the board id is only available through the lockdown info
         new BackgroundTaskAdapter(this.m_BusyWindowParent, this.m_StorageArrayFacade) {
            String mi_BoardType;

            public void performOp() throws Exception {
               RecGuruJFrame.this.m_LockDownInfo = RecGuruJFrame.this.m_StorageArrayFacade.getLockdownInfo();
            }

            public void success() {
               // A null or empty lockdown map leaves mi_BoardType null; equals(null) is false for
               // every id, so the flag stays false.
               if (null != RecGuruJFrame.this.m_LockDownInfo && !RecGuruJFrame.this.m_LockDownInfo.isEmpty()) {
                  this.mi_BoardType = (String)RecGuruJFrame.this.m_LockDownInfo.get("CONTROLLER_BOARD_ID");
               }

               for(int index = 0; index < boardIds.length; ++index) {
                  if (boardIds[index].equals(this.mi_BoardType)) {
                     RecGuruJFrame.this.m_IsSimplicity = true;
                     break;
                  }
               }

            }

            // A failure only leaves a trace line and m_IsSimplicity stays false; other exception
            // types are ignored silently.
            public void handleException(Exception exception) {
               if (exception instanceof ManagementOperationFailedException) {
                  ManagementOperationFailedException failedException = (ManagementOperationFailedException)exception;
                  Trace.println(79, "An exception has occured with a return code value of " + failedException.getJALReturnCode().getValue() + ". Hence unable to collect " + "the information during controller lockDown.");
               }

            }

            public void passwordCancel() {
            }
         }.start();
      } else {
         // Outside lockdown the controller infos are read synchronously. The outer loop stops at
         // the first controller whose board id matches, and the inner break ends the id scan for
         // that controller.
         ControllerInfo[] controllerInfos = this.m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

         for(int controllerIndex = 0; controllerIndex < controllerInfos.length && !this.m_IsSimplicity; ++controllerIndex) {
            for(int boardIndex = 0; boardIndex < boardIds.length; ++boardIndex) {
               if (controllerInfos[controllerIndex].getBoardID().equals(boardIds[boardIndex])) {
                  this.m_IsSimplicity = true;
                  break;
               }
            }
         }
      }

   }

   /**
    * setVisible(true) never shows the frame directly: it starts a rebuild, and updateRecGuruJFrame
    * calls super.setVisible(true) only when failures exist. Hiding goes straight to the
    * superclass.
    */
   public void setVisible(boolean visible) {
      if (visible) {
         this.buildSummaryList();
      } else {
         super.setVisible(visible);
      }

   }

   /**
    * Fetches the recovery failure list and filters it off the event thread, then lets
    * BuildSummaryListComplete update the window. Called on first show and by Recheck.
    */
   public void buildSummaryList() {
      // Guard against overlapping refreshes, for example a second Recheck click while a fetch is
      // running; the call is dropped rather than queued.
      if (this.m_BusyWindow != null) {
         Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
      } else {
         this.m_BusyWindow = new BusyWindow(this.m_BusyWindowParent);
         this.m_BusyWindow.setVisible(true);
         (new BackgroundTask(new BuildSummaryListComplete()) {
            public void performOp() throws Exception {
               FailureTypeEntry[] recoveryFailureList = RecGuruJFrame.this.m_StorageArrayFacade.getRecoveryFailureList();
               RecGuruJFrame.this.buildFilteredList(recoveryFailureList);
               Trace.println(14, "buildSummaryList: retrieving recovery failure list");
            }
         }).start();
      }

   }

   /**
    * Event id 201 is WindowEvent.WINDOW_CLOSING, so closing programmatically takes the same path
    * as the window's close box, including listener removal and dispose.
    */
   public void destroyRecGuruJFrame() {
      this.dispatchEvent(new WindowEvent(this, 201));
   }

   /**
    * Ignores intermediate selection events, so details are built once per settled selection. A
    * cleared selection (null value) leaves the panes unchanged.
    */
   public void valueChanged(ListSelectionEvent event) {
      if (!event.getValueIsAdjusting()) {
         JList source = (JList)event.getSource();
         if (source.getSelectedIndex() != -1) {
            source.setSelectedIndex(source.getSelectedIndex());
         }

         // Final so the anonymous task can use it after valueChanged returns; the details are
         // built for this entry even if the selection changes while the task runs.
         final FailureTypeEntry failureEntry = (FailureTypeEntry)source.getSelectedValue();
         if (failureEntry != null) {
            AbstractTask task = new AbstractTask<Void>() {
               protected Void doTask(boolean first, boolean second) throws Exception {
                  RecGuruJFrame.this.m_DetailedInfo.buildInfo(failureEntry, RecGuruJFrame.this.m_StorageArrayFacade);
                  return null;
               }

               protected void done() {
                  RecGuruJFrame.this.updateDisplayedDetails(failureEntry);
               }
            };
            // Updates the Clear button on the event thread before the task starts, using the
            // list's current selection.
            this.checkForStickyProcedure((FailureTypeEntry)this.m_SummaryJList.getSelectedValue());
            // buildInfo runs in the background; done() then loads the procedure page for the same
            // entry, so the recovery pane changes only after the details are built.
            TaskFactory.createBackgroundBusyTask(task, this).run();
         }
      }

   }

   /**
    * Only event type 0 is handled, and only the window title changes. While locked down the title
    * falls back to the unknown-array name, because updateWindowTitle receives null.
    */
   public void notify(StorageArrayEvent event) {
      if (0 == event.getEventType()) {
         // invokeLater moves the title change onto the Swing event thread whichever thread
         // delivered the event.
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               if (RecGuruJFrame.this.m_StorageArrayFacade.isLockedDown()) {
                  RecGuruJFrame.this.updateWindowTitle(null);
               } else {
                  RecGuruJFrame.this.updateWindowTitle(RecGuruJFrame.this.m_StorageArrayFacade.getStorageArrayInfo());
               }

            }
         });
      }

   }

   /**
    * Runs on completion of each rebuild. An empty filtered list means either nothing was wrong at
    * first show, or everything was fixed since the frame was built. A non-empty list is shown and
    * its first entry selected.
    */
   private void updateRecGuruJFrame() {
      Object[] titleArgs = new Object[1];
      if (this.m_FilteredFailureList.isEmpty()) {
         if (this.m_StorageArrayFacade.isLockedDown()) {
            titleArgs[0] = UnicodeTranslator.getString(this.m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
         } else {
            titleArgs[0] = this.m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
         }

         if (((String)titleArgs[0]).length() < 1) {
            titleArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
         }

         // First show with no failures: only a message dialog appears, parented to the caller's
         // window, and this frame is never made visible.
         if (!this.m_RecGuruJFrameBuilt) {
            MessagePanel noFailuresPanel = new MessagePanel(Resource.getString("ERROR_WINDOW_TITLE"), Resource.getString("NO_FAILURES_DETECTED"), Resource.getIcon("ICON_STORAGE_ARRAY"), 3, false);
            noFailuresPanel.showDialog(this.m_BusyWindowParent, true);
         } else {
            // After the frame exists, an empty list means the earlier problems are gone. Answering
            // OK closes the frame; any other response leaves it open with the old list.
            MessagePanel resolvedPanel = new MessagePanel(Resource.getString("ERROR_WINDOW_TITLE"), Resource.getString("ALL_PROBLEMS_RESOLVED"), Resource.getIcon("ICON_STORAGE_ARRAY"), 3, false);
            resolvedPanel.addDialogPanelListener(new DialogPanelListener() {
               public void panelClosed(DialogPanelEvent event) {
                  if (((MessagePanel)event.getSource()).getResponse().equals(MessagePanel.OK_LABEL)) {
                     RecGuruJFrame.this.destroyRecGuruJFrame();
                  }

               }
            });
            resolvedPanel.showDialog(this, true);
         }
      } else {
         // Later rebuilds only swap in the new Vector; the first rebuild builds all components,
         // which also creates the JList on the same Vector.
         if (this.m_RecGuruJFrameBuilt) {
            this.m_SummaryJList.setListData(this.m_FilteredFailureList);
         } else {
            this.buildDialog();
            super.setVisible(true);
         }

         // Selecting index 0 fires valueChanged, which loads details and the procedure page for
         // the first failure.
         this.m_SummaryJList.setSelectedIndex(0);
         this.m_DetailedInfoJTextPane.requestFocus();
         this.m_DetailedInfoJScrollPane.getViewport().requestFocus();
         // Save As becomes the default button, which MyKeyListener clicks on Enter and
         // MyFocusListener restores after focus leaves the other buttons.
         this.getRootPane().setDefaultButton(this.m_SaveAsJButton);
         this.repaint();
      }

   }

   /**
    * Builds every component once: a button row at the bottom and, in the centre, the summary list
    * and details side by side above the recovery procedure pane. It also wires listeners, the
    * focus order and the Escape key, then marks the frame built.
    */
   private void buildDialog() {
      Object[] titleArgs = new Object[1];
      this.getContentPane().setLayout(new BorderLayout());
      ImageIcon icon = Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL");
      if (icon != null) {
         this.setIconImage(icon.getImage());
      }

      if (this.m_StorageArrayFacade.isLockedDown()) {
         titleArgs[0] = UnicodeTranslator.getString(this.m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
      } else {
         titleArgs[0] = this.m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
      }

      if (((String)titleArgs[0]).length() < 1) {
         titleArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }

      // The title argument is the user label outside lockdown, or the translated label from the
      // storage array data while locked down, and the unknown-array name when that text is empty.
      this.setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"), titleArgs));
      if (this.m_HelpBroker != null) {
         this.m_HelpBroker.enableHelpKey(this.getRootPane(), "recovery_guru", null);
      }

      this.m_ButtonJPanel = new JPanel();
      // FlowLayout alignment 1 is CENTER, with 25 pixels between buttons and 15 above and below.
      this.m_ButtonJPanel.setLayout(new FlowLayout(1, 25, 15));
      this.getContentPane().add("South", this.m_ButtonJPanel);
      this.m_SaveAsJButton = new JButton();
      this.m_SaveAsJButton.setText(Resource.getGlobalString("SAVE_AS"));
      this.m_SaveAsJButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
      this.m_SaveAsJButton.setActionCommand("Save As");
      this.m_ButtonJPanel.add(this.m_SaveAsJButton);
      this.m_ClearJButton = new JButton();
      this.m_ClearJButton.setText(Resource.getString("CLEAR"));
      this.m_ClearJButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
      this.m_ClearJButton.setActionCommand("Clear");
      // Clear stays hidden until checkForStickyProcedure finds a sticky failure type selected.
      this.m_ClearJButton.setVisible(false);
      this.m_ButtonJPanel.add(this.m_ClearJButton);
      this.m_RecheckJButton = new JButton();
      this.m_RecheckJButton.setText(Resource.getString("RECHECK"));
      this.m_RecheckJButton.setMnemonic(Resource.getChar("RECHECK_MNEMONIC"));
      this.m_RecheckJButton.setActionCommand("Recheck");
      this.m_ButtonJPanel.add(this.m_RecheckJButton);
      this.m_CloseJButton = new JButton();
      this.m_CloseJButton.setText(Resource.getGlobalString("CLOSE"));
      this.m_CloseJButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
      this.m_CloseJButton.setActionCommand("Close");
      this.m_ButtonJPanel.add(this.m_CloseJButton);
      this.m_HelpJButton = new JButton();
      this.m_HelpJButton.setText(Resource.getGlobalString("HELP"));
      this.m_HelpJButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
      this.m_HelpJButton.setActionCommand("Help");
      this.m_ButtonJPanel.add(this.m_HelpJButton);
      if (this.m_HelpBroker != null) {
         this.m_HelpBroker.enableHelpOnButton(this.m_HelpJButton, "recovery_guru", null);
      }

      CSH.setHelpIDString(this.m_HelpJButton, "recovery_guru");
      // The list shares m_FilteredFailureList at build time; later rebuilds replace the data
      // through setListData.
      this.m_SummaryJList = new JList(this.m_FilteredFailureList);
      this.m_SummaryJList.setCellRenderer(new SummaryListCellRenderer(this.m_StorageArrayFacade.getStorageArrayInfo()));
      this.m_SummaryJList.addListSelectionListener(this);
      // Selection mode 0 is SINGLE_SELECTION, so getSelectedValue always names the one entry whose
      // details are shown.
      this.m_SummaryJList.setSelectionMode(0);
      this.m_SummaryJScrollPane = new JScrollPane(this.m_SummaryJList);
      this.m_FontName = this.m_SummaryJList.getFont().getName();
      this.m_FontSize = this.m_SummaryJList.getFont().getSize();
      Font font;
      // Simplified Chinese uses the default family in bold and Japanese the default family plain;
      // every other locale uses the list's own font family in bold. The size always follows the
      // list font.
      if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
         font = new Font(null, 1, this.m_FontSize);
      } else if (Locale.getDefault().equals(Locale.JAPAN)) {
         font = new Font(null, 0, this.m_FontSize);
      } else {
         font = new Font(this.m_FontName, 1, this.m_FontSize);
      }

      JLabel summaryLabel = new JLabel(Resource.getString("SUMMARY"));
      summaryLabel.setFont(font);
      summaryLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_MNEMONIC"));
      summaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
      summaryLabel.setLabelFor(this.m_SummaryJList);
      this.m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, 1, 1, font));
      JPanel summaryPanel = new JPanel(new BorderLayout());
      summaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
      summaryPanel.add(summaryLabel, "North");
      summaryPanel.add(this.m_SummaryJScrollPane);
      this.m_DetailedInfoJTextPane = this.m_DetailedInfo.getHTMLDocument().getEditorPane();
      this.m_DetailedInfoJScrollPane = new JScrollPane(this.m_DetailedInfoJTextPane);
      this.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, 1, 1, font));
      JLabel detailsLabel = new JLabel(Resource.getString("DETAILS"));
      detailsLabel.setDisplayedMnemonic(Resource.getChar("DETAILS_MNEMONIC"));
      detailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
      detailsLabel.setFont(font);
      detailsLabel.setLabelFor(this.m_DetailedInfoJTextPane);
      detailsLabel.setLabelFor(this.m_DetailedInfoJScrollPane.getViewport());
      JPanel detailsPanel = new JPanel(new BorderLayout());
      detailsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
      detailsPanel.add(detailsLabel, "North");
      detailsPanel.add(this.m_DetailedInfoJScrollPane);
      this.m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(this.m_StorageArrayFacade, this);
      this.m_RecoveryTextJEditorPane.setEditable(false);
      this.m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
      this.m_RecoveryTextJScrollPane = new JScrollPane(this.m_RecoveryTextJEditorPane);
      this.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, 1, 1, font));
      JLabel recoveryLabel = new JLabel(Resource.getString("RECOVERY_PROCEDURE"));
      recoveryLabel.setDisplayedMnemonic(Resource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
      recoveryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
      recoveryLabel.setFont(font);
      recoveryLabel.setLabelFor(this.m_RecoveryTextJEditorPane);
      JPanel recoveryPanel = new JPanel(new BorderLayout());
      recoveryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
      recoveryPanel.add(recoveryLabel, "North");
      recoveryPanel.add(this.m_RecoveryTextJScrollPane);
      // Orientation 1 is HORIZONTAL_SPLIT: summary on the left, details on the right, divider at
      // 295 pixels, extra width shared equally.
      JSplitPane topSplitPane = new JSplitPane(1, summaryPanel, detailsPanel);
      topSplitPane.setDividerLocation(295);
      topSplitPane.setResizeWeight(0.5D);
      // Orientation 0 is VERTICAL_SPLIT: the summary and details row above the recovery procedure,
      // divider at 165 pixels, extra height shared equally.
      JSplitPane mainSplitPane = new JSplitPane(0, topSplitPane, recoveryPanel);
      mainSplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
      mainSplitPane.setDividerLocation(165);
      mainSplitPane.setResizeWeight(0.5D);
      this.getContentPane().add("Center", mainSplitPane);
      this.m_CloseJButton.addFocusListener(this.m_MyFocusListener);
      this.m_RecheckJButton.addFocusListener(this.m_MyFocusListener);
      this.m_HelpJButton.addFocusListener(this.m_MyFocusListener);
      this.m_SaveAsJButton.addActionListener(this.m_ButtonListener);
      this.m_ClearJButton.addActionListener(this.m_ButtonListener);
      this.m_CloseJButton.addActionListener(this.m_ButtonListener);
      this.m_RecheckJButton.addActionListener(this.m_ButtonListener);
      this.m_HelpJButton.addActionListener(this.m_ButtonListener);
      this.m_RecoveryTextJEditorPane.addKeyListener(this.m_MyKeyListener);
      this.m_DetailedInfoJTextPane.addKeyListener(this.m_MyKeyListener);
      this.m_DetailedInfoJScrollPane.getViewport().addKeyListener(this.m_MyKeyListener);
      this.m_RecoveryTextJScrollPane.addFocusListener(this.m_MyFocusListener);
      this.m_DetailedInfoJTextPane.addFocusListener(this.m_MyFocusListener);
      this.m_DetailedInfoJScrollPane.getViewport().addFocusListener(this.m_MyFocusListener);
      // Explicit focus cycle: summary list, details viewport, recovery pane, then the buttons from
      // Save As to Help, and back to the list.
      this.m_SummaryJList.setNextFocusableComponent(this.m_DetailedInfoJScrollPane.getViewport());
      this.m_DetailedInfoJScrollPane.getViewport().setNextFocusableComponent(this.m_RecoveryTextJEditorPane);
      this.m_RecoveryTextJEditorPane.setNextFocusableComponent(this.m_SaveAsJButton);
      this.m_HelpJButton.setNextFocusableComponent(this.m_SummaryJList);
      // Key code 27 is VK_ESCAPE. Condition 2 is WHEN_IN_FOCUSED_WINDOW, so Escape closes the
      // frame from any focused component in it.
      ActionListener escapeListener = new RecGuruJFrame.EscapeListener();
      KeyStroke escapeKey = KeyStroke.getKeyStroke(27, 0, false);
      this.getRootPane().registerKeyboardAction(escapeListener, escapeKey, 2);
      this.m_RecGuruJFrameBuilt = true;
      // From now on busy windows and dialogs are parented to this frame instead of the caller's
      // window.
      this.m_BusyWindowParent = this;
   }

   /**
    * Runs on the background thread. It rebuilds m_FilteredFailureList from the raw entries,
    * grouping support CRU entries so that each failed group takes one list row, and hands the
    * groups to m_DetailedInfo.
    */
   private void buildFilteredList(FailureTypeEntry[] entries) {
      StorageArrayInfo storageArrayInfo = this.m_StorageArrayFacade.getStorageArrayInfo();
      // A new list must exist before checkMemoryParityError, which inserts its synthesized entries
      // into it.
      this.m_FilteredFailureList = new Vector();
      // Group flags and vectors start empty for each rebuild; otherwise entries from a previous
      // Recheck would still count and suppress new first-of-group rows.
      this.resetSupportCRUErrorGrouped();
      if (null != storageArrayInfo) {
         // The memory-parity check needs controller infos, so it is skipped when the facade has no
         // storage array info.
         this.checkMemoryParityError();
      }

      for(int index = 0; index < entries.length; ++index) {
         int failureType = entries[index].getRecFailureType().getValue();
         if (Trace.isTracing(14)) {
            Trace.println(14, "From the Initial Rec. Guru list: " + entries[index].getRecFailureType().getValue());
         }

         // Type 86 entries, whose component comes from getTempSensorRemoved, never get their own
         // row: the continue skips the append in both cases.
         if (failureType == 86) {
            // Removed temperature sensors are grouped with their support CRU or ESM instead of being listed
            ThermalSensorInfo thermalSensorInfo = storageArrayInfo.getThermalSensorInfoFor(entries[index].getTempSensorRemoved());
            // A sensor inside a support canister joins the removed group for its left or right
            // slot. Whether it was first of its group is ignored, because the entry is not listed
            // anyway.
            if (thermalSensorInfo.isWithinSupportCanister()) {
               this.addToFilteredList(entries[index], true);
            } else if (thermalSensorInfo.isWithinESM()) {
               this.m_DetailedInfo.setRemovedTempSensorForESM(entries[index]);
            } else {
               Trace.println(14, "Received a removed temperature sensor failure without associated Support CRU or ESM removal types, a controller may be removed");
            }
            continue;
         } else if (failureType == 88) {
            // The removed-CRU entry is recorded in its slot group; the result is ignored and
            // execution falls through, so every type 88 entry is also appended to the list.
            this.addToFilteredList(entries[index], true);
         } else if (failureType == 90) {
            // Failed-CRU entries are listed only when they open a group. Example: three type 90
            // entries on the left slot give one row, and all three go into
            // m_FailedLeftSupportCRUs. An entry with no slot gets no row.
            if (!this.addToFilteredList(entries[index], false)) {
               continue;
            }
         }

         if (Trace.isTracing(14)) {
            Trace.println(14, "Added to the filtered list: " + entries[index].getRecFailureType().getValue());
         }

         // Every entry type not handled above is appended unchanged, after any memory-parity
         // entries already at the front.
         this.m_FilteredFailureList.addElement(entries[index]);
      }

      // The groups go to m_DetailedInfo only when non-empty, so its grouped views keep the state
      // set by resetSupportCRUErrorGrouped otherwise.
      if (this.m_RemovedLeftSupportCRUFound) {
         this.m_DetailedInfo.setRemovedLeftSupportCRUErrors(this.m_RemovedLeftSupportCRUs);
      }

      if (this.m_FailedLeftSupportCRUFound) {
         this.m_DetailedInfo.setFailedLeftSupportCRUErrors(this.m_FailedLeftSupportCRUs);
      }

      if (this.m_RemovedRightSupportCRUFound) {
         this.m_DetailedInfo.setRemovedRightSupportCRUErrors(this.m_RemovedRightSupportCRUs);
      }

      if (this.m_FailedRightSupportCRUFound) {
         this.m_DetailedInfo.setFailedRightSupportCRUErrors(this.m_FailedRightSupportCRUs);
      }

   }

   /**
    * Groups the entry with its left or right support CRU; returns true only for the first entry of a group.
    */
   private boolean addToFilteredList(FailureTypeEntry entry, boolean removed) {
      boolean firstOfGroup = false;
      int supportCRUSlot;
      if ((supportCRUSlot = this.getSupportCRUSlotForError(entry)) == -1) {
         if (removed) {
            Trace.println(14, "Received a REMOVED CRU failure without associated Support CRU");
         } else {
            Trace.println(14, "Received a FAILED CRU failure without associated Support CRU");
         }

         return false;
      } else {
         // Slot 20 (ENTRY_FOR_LEFT_SUPPORT_CRU) is the left side; every other slot except -1
         // counts as right. Example: a failed entry resolving to slot 20 when
         // m_FailedLeftSupportCRUFound is false sets the flag and returns true; the next such
         // entry returns false.
         if (supportCRUSlot == 20) {
            if (removed) {
               this.m_RemovedLeftSupportCRUs.add(entry);
               if (!this.m_RemovedLeftSupportCRUFound) {
                  this.m_RemovedLeftSupportCRUFound = true;
                  firstOfGroup = true;
               }
            } else {
               this.m_FailedLeftSupportCRUs.add(entry);
               if (!this.m_FailedLeftSupportCRUFound) {
                  this.m_FailedLeftSupportCRUFound = true;
                  firstOfGroup = true;
               }
            }
         } else if (removed) {
            this.m_RemovedRightSupportCRUs.add(entry);
            if (!this.m_RemovedRightSupportCRUFound) {
               this.m_RemovedRightSupportCRUFound = true;
               firstOfGroup = true;
            }
         } else {
            this.m_FailedRightSupportCRUs.add(entry);
            if (!this.m_FailedRightSupportCRUFound) {
               this.m_FailedRightSupportCRUFound = true;
               firstOfGroup = true;
            }
         }

         return firstOfGroup;
      }
   }

   /**
    * Clears the grouping here and in m_DetailedInfo. Fresh vectors are assigned, so vectors passed
    * to m_DetailedInfo by the previous build are not changed.
    */
   private void resetSupportCRUErrorGrouped() {
      this.m_DetailedInfo.resetSupportCRUErrorGrouped();
      this.m_FailedRightSupportCRUFound = false;
      this.m_FailedLeftSupportCRUFound = false;
      this.m_RemovedRightSupportCRUFound = false;
      this.m_RemovedLeftSupportCRUFound = false;
      this.m_FailedRightSupportCRUs = new Vector();
      this.m_FailedLeftSupportCRUs = new Vector();
      this.m_RemovedRightSupportCRUs = new Vector();
      this.m_RemovedLeftSupportCRUs = new Vector();
   }

   /**
    * Picks the component reference by failure type: 86 reads the removed temp sensor, 88 the
    * removed support CRU, 90 the failed support CRU. Any other type returns -1 without a lookup.
    */
   private int getSupportCRUSlotForError(FailureTypeEntry entry) {
      ComponentRef componentRef = null;
      switch(entry.getRecFailureType().getValue()) {
      case 86:
         componentRef = entry.getTempSensorRemoved();
         break;
      case 88:
         componentRef = entry.getSupportCruRemoved();
         break;
      case 90:
         componentRef = entry.getSupportCruFail();
         break;
      default:
         return -1;
      }

      return getSupportCRUSlotForComponent(componentRef, this.m_StorageArrayFacade);
   }

   /**
    * Returns -1 when no lookup matches. It looks the reference up as a support CRU, then a fan, a
    * power supply and a thermal sensor, and the first match supplies the tray and slot passed to
    * JALUtil with that kind's component type.
    */
   protected static int getSupportCRUSlotForComponent(ComponentRef componentRef, StorageArrayFacade facade) {
      StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
      SupportCRUInfo supportCRUInfo = storageArrayInfo.getSupportCRUInfoFor(componentRef);
      int supportCRUSlot = -1;
      if (supportCRUInfo != null) {
         int slot = supportCRUInfo.getLocationInfo().getSlot();
         supportCRUSlot = JALUtil.getSupportCRUComponentSlot(supportCRUInfo.getLocationInfo().getTrayInfo(), slot, new ComponentType(11));
      } else {
         // A fan uses its own support CRU slot value, not its location slot as the other component
         // kinds do.
         FanInfo fanInfo;
         if ((fanInfo = storageArrayInfo.getFanInfoFor(componentRef)) != null) {
            int fanSlot = fanInfo.getSupportCRUSlot();
            supportCRUSlot = JALUtil.getSupportCRUComponentSlot(fanInfo.getLocationInfo().getTrayInfo(), fanSlot, new ComponentType(1));
         } else {
            PowerSupplyInfo powerSupplyInfo;
            if ((powerSupplyInfo = storageArrayInfo.getPowerSupplyInfoFor(componentRef)) != null) {
               int powerSupplySlot = powerSupplyInfo.getLocationInfo().getSlot();
               supportCRUSlot = JALUtil.getSupportCRUComponentSlot(powerSupplyInfo.getLocationInfo().getTrayInfo(), powerSupplySlot, new ComponentType(3));
            } else {
               ThermalSensorInfo thermalSensorInfo;
               if ((thermalSensorInfo = storageArrayInfo.getThermalSensorInfoFor(componentRef)) != null) {
                  int sensorSlot = thermalSensorInfo.getLocationInfo().getSlot();
                  supportCRUSlot = JALUtil.getSupportCRUComponentSlot(thermalSensorInfo.getLocationInfo().getTrayInfo(), sensorSlot, new ComponentType(4));
               }
            }
         }
      }

      return supportCRUSlot;
   }

   /**
    * Pings every controller whose status value is 1. Only return code 31 turns into a synthesized
    * failure entry of type 11 naming that controller; other codes are traced and dropped.
    */
   private void checkMemoryParityError() {
      ControllerInfo[] controllerInfos = this.m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

      for(int index = 0; index < controllerInfos.length; ++index) {
         // Exceptions other than ManagementOperationFailedException are not caught here; they end
         // the background build and reach BuildSummaryListComplete.handleException.
         if (controllerInfos[index].getStatus().getValue() == 1) {
            try {
               this.m_StorageArrayFacade.pingController(controllerInfos[index]);
            } catch (ManagementOperationFailedException exception) {
               if (exception.getJALReturnCode().getValue() == 31) {
                  FailureTypeEntry entry = new FailureTypeEntry();
                  entry.setRecFailureType(new RecoveryFailureType(11));
                  entry.setMemParityError(controllerInfos[index].getControllerRef());
                  // Inserted at index 0, so these entries head the list. With two matching
                  // controllers the later one ends up first.
                  this.m_FilteredFailureList.insertElementAt(entry, 0);
               } else if (Trace.isTracing(79)) {
                  Trace.printf(79, "pingController exception %x detected on controller %s\n", new Integer(exception.getJALReturnCode().getValue()), controllerInfos[index].getSerialNumber());
               }
            }
         }
      }

   }

   /**
    * Opens the save chooser with an HTML filter selected and the last-used directory from the
    * preference store. The chooser is not modal here: PMJSaveWindowListener does the writing when
    * the chooser closes.
    */
   private void saveFile() {
      this.m_DefaultExtension = Resource.getString("HTML_EXTENSION");
      String filterDescription = Resource.getString("FILTER_DESCRIPTION");
      this.m_HtmlFilter = new ExtensionFileFilter(this.m_DefaultExtension, filterDescription);
      File directory = (File)PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrameSave_DIR");
      this.m_PMChooser = new PMJFileChooser(this, new RecGuruJFrame.PMJSaveWindowListener(), directory, 28);
      this.m_Chooser = this.m_PMChooser.getPMJFileChooser();
      this.m_PMChooser.setTitle(Resource.getString("SAVE_DIALOG_TITLE"));
      this.m_Chooser.addChoosableFileFilter(this.m_HtmlFilter);
      this.m_Chooser.setFileSelectionMode(0);
      this.m_Chooser.setFileFilter(this.m_HtmlFilter);
      this.m_PMChooser.setVisible(true);
   }

   /**
    * A null info, as notify passes while locked down, or an empty label both give the
    * unknown-array name as the title argument.
    */
   private void updateWindowTitle(StorageArrayInfo info) {
      Object[] titleArgs = new Object[1];
      if (null != info) {
         titleArgs[0] = info.getUserAssignedLabel();
         if (((String)titleArgs[0]).length() < 1) {
            titleArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
         }
      } else {
         titleArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }

      this.setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"), titleArgs));
   }

   /**
    * Unlike the title code, no fallback is applied here, so an empty label is returned as it is.
    */
   public String getStorageArrayName() {
      String name;
      if (this.m_StorageArrayFacade.isLockedDown()) {
         name = UnicodeTranslator.getString(this.m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
      } else {
         name = this.m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
      }

      return name;
   }

   /**
    * Runs on the event thread after the details task. It shows the rebuilt details and loads the
    * procedure page named by the resource key derived from the entry's failure type.
    */
   private void updateDisplayedDetails(FailureTypeEntry entry) {
      URL url = null;
      // The pane is read again from m_DetailedInfo and put into the viewport, and the focus
      // listeners are attached to it, so the view shows the pane the details document now returns.
      this.m_DetailedInfoJTextPane = this.m_DetailedInfo.getHTMLDocument().getEditorPane();
      this.m_DetailedInfoJScrollPane.getViewport().add(this.m_DetailedInfoJTextPane);
      this.m_DetailedInfoJTextPane.addFocusListener(this.m_MyFocusListener);
      this.m_DetailedInfoJScrollPane.getViewport().addFocusListener(this.m_MyFocusListener);
      this.m_RecoveryTextJEditorPane.addFocusListener(this.m_MyFocusListener);
      String failureTypeName = RecoveryUtil.failureTypeToString(entry, this.m_StorageArrayFacade.getStorageArrayInfo());
      String htmlKey = failureTypeName + "_HTML";
      String className;
      // Example: class zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrame gives package
      // zaltevo.v1084api04.sam.recoveryguru, parent zaltevo.v1084api04.sam, and path
      // "/zaltevo/v1084api04/sam" followed by the SIMPLICITY_DIR resource. Code 46 is '.'.
      if (this.m_IsSimplicity) {
         RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: loading url from simplicity specific directory", new Object[0]);
         className = this.getClass().getName();
         String packageName = className.substring(0, className.lastIndexOf(46));
         String parentPackageName = packageName.substring(0, packageName.lastIndexOf(46));
         String simplicityPath = '/' + parentPackageName.replace('.', '/') + Resource.getString("SIMPLICITY_DIR");
         url = Utilities.createLocalizedURL(Resource.getString(htmlKey), null, simplicityPath);
      }

      // Also the path for the alternate case when no localized page exists there: the page is then
      // resolved relative to this class.
      if (url == null) {
         RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: Can not load from simplcity dir, loading url from normal spot", new Object[0]);
         url = Utilities.createLocalizedURL(Resource.getString(htmlKey), this.getClass(), "");
      }

      RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: loading URL {0}", new Object[]{url});

      // A page that cannot be loaded is only logged, and the recovery pane keeps its previous
      // content.
      try {
         this.m_RecoveryTextJEditorPane.setPage(url, entry);
      } catch (IOException exception) {
         RECGURU.println(Level.SEVERE, "Unable to find the recovery procedure HTML file {0}", new Object[]{url});
      }

   }

   /**
    * Clear is visible only for sticky failure types, and re-enabled each time one is selected;
    * ClearFaultTask disables it again after clearing.
    */
   private void checkForStickyProcedure(FailureTypeEntry entry) {
      if (MirrorUtils.isRecoveryFailureTypeSticky(entry)) {
         this.m_ClearJButton.setEnabled(true);
         this.m_ClearJButton.setVisible(true);
      } else {
         this.m_ClearJButton.setVisible(false);
      }

   }

   /**
    * Writes the saved report once the chooser window closes. Only response 14 proceeds. The
    * recovery page HTML is written with the details HTML inserted into it, as UTF-8.
    */
   class PMJSaveWindowListener extends WindowAdapter {
      public void windowClosed(WindowEvent event) {
         // The directory is stored before the file is checked, so the next save starts in it even
         // when no file was chosen.
         if (((PMJFileChooser)event.getWindow()).getResponse() == 14) {
            PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrameSave_DIR", RecGuruJFrame.this.m_PMChooser.getDirectory());
            RecGuruJFrame.this.m_SelectedFile = RecGuruJFrame.this.m_Chooser.getSelectedFile();
            if (RecGuruJFrame.this.m_SelectedFile != null) {
               try {
                  // The HTML extension is appended only while the HTML filter is selected; with
                  // any other filter the name is kept as typed. addExtensionIfNeeded decides
                  // whether the name already has it.
                  if (RecGuruJFrame.this.m_Chooser.getFileFilter() == RecGuruJFrame.this.m_HtmlFilter) {
                     RecGuruJFrame.this.m_DefaultExtension = Resource.getString("HTML_EXTENSION");
                  } else {
                     RecGuruJFrame.this.m_DefaultExtension = "";
                  }

                  File outputFile = new File(SamUtilities.addExtensionIfNeeded(RecGuruJFrame.this.m_Chooser.getSelectedFile().getAbsolutePath(), RecGuruJFrame.this.m_DefaultExtension));
                  FileOutputStream stream = new FileOutputStream(outputFile);
                  String detailsText = RecGuruJFrame.this.m_DetailedInfo.getHTMLDocument().getEditorPane().getText();
                  String recoveryText = RecGuruJFrame.this.m_RecoveryTextJEditorPane.getText();
                  StringBuffer buffer = new StringBuffer(recoveryText);
                  // Details go right after the page heading, or at the top of the body when there is none
                  if (buffer.indexOf("<h1>") != -1) {
                     buffer.insert(buffer.indexOf("</h1>") + "</h1>".length(), detailsText);
                  } else {
                     Trace.println(14, "PMJSaveWindowListener:no header 1 tag found in html, put details at top of html page");
                     buffer.insert(buffer.indexOf("<body>") + "<body>".length(), detailsText);
                  }

                  // getBytes("UTF-8") fixes the file encoding regardless of the platform default.
                  stream.write(buffer.toString().getBytes("UTF-8"));
                  stream.close();
               } catch (IOException exception) {
                  MessageBox messageBox = new MessageBox(RecGuruJFrame.this.m_BusyWindowParent, Resource.getString("ERROR_WINDOW_TITLE"), Resource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10);
                  messageBox.setVisible(true);
               }
            }
         }

      }
   }

   /**
    * Runs through TaskFactory's busy task. doTask clears the fault on the array, and done then
    * disables Clear so the same fault is not cleared twice.
    */
   private class ClearFaultTask extends AbstractTask<Void> {
      protected Void doTask(boolean first, boolean second) throws Exception {
         this.clearFault();
         return null;
      }

      protected void done() {
         RecGuruJFrame.this.m_ClearJButton.setEnabled(false);
      }

      /**
       * Re-checks stickiness on the current selection, because the selection can differ from when
       * Clear was shown; a non-sticky entry only logs a warning.
       */
      private void clearFault() throws ManagementOperationFailedException {
         FailureTypeEntry selectedEntry = (FailureTypeEntry)RecGuruJFrame.this.m_SummaryJList.getSelectedValue();
         if (MirrorUtils.isRecoveryFailureTypeSticky(selectedEntry)) {
            MirrorUtils.performClearMirrorGroupAndMemberFault(selectedEntry, RecGuruJFrame.this.m_StorageArrayFacade);
         } else {
            Trace.getComponent(14).println(Level.WARNING, "Attmpted to clear an unexpected failure type is found.", new Object[0]);
         }

      }
   }

   /**
    * Handles only activated links. Frame-targeted links go to the HTML document; any other link is
    * loaded into the same pane.
    */
   class MyHyperlinkListener implements HyperlinkListener {
      public void hyperlinkUpdate(HyperlinkEvent event) {
         if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            JEditorPane source = (JEditorPane)event.getSource();
            if (event instanceof HTMLFrameHyperlinkEvent) {
               HTMLFrameHyperlinkEvent frameEvent = (HTMLFrameHyperlinkEvent)event;
               HTMLDocument document = (HTMLDocument)source.getDocument();
               document.processHTMLFrameHyperlinkEvent(frameEvent);
            } else {
               try {
                  URL url = event.getURL();
                  // URL.sameFile ignores the fragment, so a link to an anchor in the current page
                  // loads unchanged, while a link to another page goes through localizeURL first.
                  if (!source.getPage().sameFile(url)) {
                     url = Utilities.localizeURL(url);
                  }

                  if (Trace.isTracing(14)) {
                     Trace.println(14, "hyperlinkUpdate: setPage with URL " + url);
                  }

                  source.setPage(url);
               } catch (IOException exception) {
                  if (Trace.isTracing(79)) {
                     Trace.printf(79, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", event.getURL());
                  }
               }
            }
         }

      }
   }

   /**
    * Bound to Escape in buildDialog; sends WINDOW_CLOSING (201) so Escape closes exactly like the
    * close box.
    */
   class EscapeListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         RecGuruJFrame.this.dispatchEvent(new WindowEvent(RecGuruJFrame.this, 201));
      }
   }

   /**
    * Key code 10 is VK_ENTER. It clicks whatever the root pane's default button is, which
    * updateRecGuruJFrame sets to Save As before the panes can take focus.
    */
   class MyKeyListener extends KeyAdapter {
      public void keyPressed(KeyEvent event) {
         if (event.getKeyCode() == 10) {
            RecGuruJFrame.this.getRootPane().getDefaultButton().doClick();
         }

      }
   }

   /**
    * Draws a 2-pixel border in the "textText" colour around the details or recovery scroll pane
    * while it or its view has focus; focusLost puts back the 1-pixel gray border.
    */
   class MyFocusListener extends FocusAdapter {
      public void focusGained(FocusEvent event) {
         if (!event.getComponent().equals(RecGuruJFrame.this.m_DetailedInfoJScrollPane.getViewport()) && !event.getComponent().equals(RecGuruJFrame.this.m_DetailedInfoJTextPane)) {
            if (event.getComponent().equals(RecGuruJFrame.this.m_RecoveryTextJEditorPane)) {
               RecGuruJFrame.this.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null, 1, 1, new Font(RecGuruJFrame.this.m_FontName, 1, RecGuruJFrame.this.m_FontSize)));
            }
         } else {
            RecGuruJFrame.this.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null, 1, 1, new Font(RecGuruJFrame.this.m_FontName, 1, RecGuruJFrame.this.m_FontSize)));
         }

      }

      public void focusLost(FocusEvent event) {
         if (!event.getComponent().equals(RecGuruJFrame.this.m_DetailedInfoJScrollPane.getViewport()) && !event.getComponent().equals(RecGuruJFrame.this.m_DetailedInfoJTextPane)) {
            if (event.getComponent().equals(RecGuruJFrame.this.m_RecoveryTextJEditorPane)) {
               RecGuruJFrame.this.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, 1, 1, new Font(RecGuruJFrame.this.m_FontName, 1, RecGuruJFrame.this.m_FontSize)));
            } else if (event.getComponent().equals(RecGuruJFrame.this.m_RecheckJButton) || event.getComponent().equals(RecGuruJFrame.this.m_CloseJButton) || event.getComponent().equals(RecGuruJFrame.this.m_HelpJButton)) {
               RecGuruJFrame.this.getRootPane().setDefaultButton(RecGuruJFrame.this.m_SaveAsJButton);
            }
         } else {
            RecGuruJFrame.this.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, 1, 1, new Font(RecGuruJFrame.this.m_FontName, 1, RecGuruJFrame.this.m_FontSize)));
         }

      }
   }

   /**
    * Dispatches on the action commands set in buildDialog. Close, Clear, Recheck and Save As each
    * start their own path.
    */
   class ButtonListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         if (event.getActionCommand().equals("Close")) {
            RecGuruJFrame.this.destroyRecGuruJFrame();
         } else if (event.getActionCommand().equals("Clear")) {
            // Clear runs as a busy background task; focus moves to Recheck at once, without
            // waiting for the task.
            TaskFactory.createBackgroundBusyTask(RecGuruJFrame.this.new ClearFaultTask(), RecGuruJFrame.this).run();
            RecGuruJFrame.this.m_RecheckJButton.requestFocusInWindow();
         } else if (event.getActionCommand().equals("Recheck")) {
            RecGuruJFrame.this.buildSummaryList();
         } else if (event.getActionCommand().equals("Save As")) {
            RecGuruJFrame.this.saveFile();
         } else if (event.getActionCommand().equals("Help")) {
            // Help is only traced here; the help window comes from enableHelpOnButton in
            // buildDialog, and only when a HelpBroker was given.
            Trace.println(14, "Help button selected");
         }

      }
   }

   /**
    * Completion callback for buildSummaryList. Both paths close the busy window and null the
    * field, which lets the next refresh start.
    */
   private class BuildSummaryListComplete implements BackgroundTaskComplete {
      public void handleException(Exception exception) {
         // On failure updateRecGuruJFrame is not called, so a first show leaves the frame hidden
         // and a recheck keeps the old list.
         if (RecGuruJFrame.this.m_BusyWindow != null) {
            RecGuruJFrame.this.m_BusyWindow.dispatchEvent(new WindowEvent(RecGuruJFrame.this.m_BusyWindow, 201));
            RecGuruJFrame.this.m_BusyWindow = null;
         }

         if (exception instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException failedException = (ManagementOperationFailedException)exception;
            ExceptionHandler.showDialog(RecGuruJFrame.this.m_BusyWindowParent, failedException, RecGuruJFrame.this.m_StorageArrayFacade);
            Trace.printf(14, "handleException: Background task error %s\n", JALUtil.getErrorString(failedException.getJALReturnCode()));
         } else {
            ExceptionHandler.showDialog(RecGuruJFrame.this.m_BusyWindowParent, exception, Resource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"), Resource.getString("BUILDING_SUMMARY_LIST_OP_MESG"), RecGuruJFrame.this.m_StorageArrayFacade);
         }

      }

      /**
       * A successful build hands over to updateRecGuruJFrame, which decides between the message
       * dialogs and showing or refreshing the list.
       */
      public void done() {
         if (RecGuruJFrame.this.m_BusyWindow != null) {
            RecGuruJFrame.this.m_BusyWindow.dispatchEvent(new WindowEvent(RecGuruJFrame.this.m_BusyWindow, 201));
            RecGuruJFrame.this.m_BusyWindow = null;
         }

         RecGuruJFrame.this.updateRecGuruJFrame();
      }
   }
}
