/*
 * Builds a modal dialog that lists the storage array's trays with their ESM cards, lets the user
 * pick trays and a firmware file, and downloads that file to each chosen tray in turn. The
 * constructor fills an ESMTableModel from the facade's array info. Selection changes, key releases
 * in the file field and the file chooser each decide again whether Browse and Start are enabled,
 * using flags kept on the dialog. Start checks the file and asks for confirmation, and the
 * confirmation listener then starts a BackgroundTask whose callback, DownloadComplete, returns the
 * buttons to idle. performESMDownload posts every table and label change through
 * SwingUtilities.invokeLater, and it checks a shared cancel flag, set by Stop or by closing the
 * window, before each tray.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.MultiLineTableRenderer;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;
import zaltevo.v0912api02.symbol.Esm;
import zaltevo.v0912api02.symbol.TrayRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;

/**
 * Acts as its own listener for button actions, table selection, table-model changes and storage
 * array events, so each handler below branches on the event source or the event type.
 */
public class ESMDownloadDialog extends ParentModalDialog implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener {
   /**
    * Column indexes match the element order of each row Vector built by populateTable: 0 tray, 1
    * max data rate, 2 manufacturer, 3 and 4 version and part number of the first ESM, 5 and 6 of
    * the second, and 7 status. The methods below index rows with the same literal numbers.
    */
   private final int COL_STATUS = 7;
   private final int COL_LOCATION = 0;
   private final int COL_VERSIONA = 3;
   private final int COL_VERSIONB = 5;
   private final int COL_MANUFACTURER = 2;
   private final int COL_MAX_DATA_RATE = 1;
   private StorageArrayFacade m_Facade;
   private StorageArrayInfo m_SArrayInfo;
   private BackgroundTask m_ESMDownloadTask;
   private ESMTableModel m_ESMTableModel;
   private SortEnabledJTable m_Table;
   private JButton m_CloseButton;
   private JButton m_BrowseButton;
   private JButton m_SelectAllButton;
   private Window m_Parent;
   /**
    * Written on the event thread by Stop or by closing the window, and reset by
    * ConfirmDialogListener just before a task starts. performESMDownload reads it before each
    * tray, so a cancel never interrupts a tray that is already downloading.
    */
   private boolean m_DownloadCanceled;
   /**
    * Computed once in the constructor over every row. It alone decides whether Select All is
    * offered, both at first and after each download ends.
    */
   private boolean m_AllEsmsSameMaxDataRate = false;
   private ESMDownloadDialog.FileChooserJDialog m_FileChooserJDialog;
   /**
    * Firmware version of the first selected row (column 3, else column 5). Its first two
    * characters form the compatible file name prefix used by CompatibleESMFilter and
    * startDownload.
    */
   private String m_ESMVersion = "";
   ConfirmationDialog m_StartDownloadConfirmDialog;
   /**
    * Set from the text field when Start is pressed, and set back to null when a download finishes
    * or fails.
    */
   protected File m_FirmwareFile = null;
   protected JLabel m_MessageLabel;
   protected JTextField m_FileTextArea;
   /**
    * True only when at least one row is selected and every selected row has the same manufacturer,
    * compared ignoring case. It is recomputed on each selection change.
    */
   protected boolean m_AllEsmsSameMfg = false;
   protected boolean m_SelectedEsmsSameMaxDataRate = false;
   protected JButton m_StartButton;
   /**
    * Set when the chooser warns about a file outside the compatible filter, or when a download is
    * confirmed. While it is true, startDownload skips its file name check.
    */
   protected boolean m_DisplayedWarningMessage = false;
   /**
    * Normal label foreground, restored after the red data-rate warning.
    */
   protected Color m_TextColor;

   /**
    * Builds the buttons, the tray table and the file panel. Start, Select All and Browse begin
    * disabled, and the listeners below enable them as the selection and the file choice allow.
    */
   public ESMDownloadDialog(Window parent, StorageArrayFacade facade, HelpBroker broker) {
      super(parent);

      JPanel panel;
      this.m_Parent = parent;
      this.m_Facade = facade;
      this.m_SArrayInfo = this.m_Facade.getStorageArrayInfo();
      Trace.println(45, "Creating ESM firmware download dialog.");
      JScrollPane scrollPane = new JScrollPane();
      this.getContentPane().setLayout(new BorderLayout());
      this.setVisible(false);
      this.setSize(670, 400);
      this.setResizable(false);

      panel = new JPanel();
      // FlowLayout alignment 1 is CENTER, with a 20 pixel horizontal gap and a 12 pixel vertical
      // gap.
      panel.setLayout(new FlowLayout(1, 20, 12));
      this.getContentPane().add("South", panel);

      //Start 버튼
      this.m_StartButton = new JButton();
      this.m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
      this.m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
      this.m_StartButton.setEnabled(false);
      panel.add(this.m_StartButton);
      this.m_StartButton.addActionListener(this);
      
      //Select All 버튼
      this.m_SelectAllButton = new JButton();
      this.m_SelectAllButton.setText(Resource.getString("SELECT_ALL_BUTTON_TEXT"));
      this.m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_BUTTON_MNEUMONIC"));
      this.m_SelectAllButton.setEnabled(false);
      panel.add(this.m_SelectAllButton);
      this.m_SelectAllButton.addActionListener(this);
      
      //Close 버튼
      this.m_CloseButton = new JButton();
      this.m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
      this.m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
      panel.add(this.m_CloseButton);
      this.m_CloseButton.addActionListener(this);
      
      //Help 버튼
      JButton helpButton = new JButton();
      helpButton.setText(SamResource.getGlobalString("HELP"));
      helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
      // Without a help broker the Help button is still shown, but no action is attached to it
      // here.
      if (broker != null) {
         broker.enableHelpKey(this.getRootPane(), "ESM_firmware", null);
         broker.enableHelpOnButton(helpButton, "ESM_firmware", null);
      }

      panel.add(helpButton);
      panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      this.getContentPane().add("Center", panel);
      // The model receives the rows as an array. The table's sorting later reorders them, which is
      // why rows are always looked up by object rather than by the order populateTable produced.
      this.m_ESMTableModel = new ESMTableModel(this, this.populateTable().toArray());
      
      this.m_Table = new ESMDownloadDialogClosure(this, this.m_ESMTableModel);
      this.m_Table.setColumnSelectionAllowed(false);
      this.m_Table.setRowSelectionAllowed(true);
      // Mode 3 is JTable.AUTO_RESIZE_LAST_COLUMN.
      this.m_Table.setAutoResizeMode(3);
      this.m_Table.getSelectionModel().addListSelectionListener(this);
      MultiLineTableRenderer renderer = new MultiLineTableRenderer();

      for(int i = 0; i < this.m_Table.getColumnCount(); ++i) {
         this.m_Table.getColumn(this.m_Table.getColumnName(i)).setHeaderRenderer(renderer);
      }

      // Sorts on column 1, the max data rate, so trays with the same rate sit together.
      this.m_Table.setSortOnColumn(1, true);
      
      //모든 ESM이 Max Data Rate가 같은지 아닌지
      this.m_AllEsmsSameMaxDataRate = this.areAllESMsSameMaxDataRate();
      // This must run after the table exists, because the check counts table rows. Select All is
      // only offered when selecting every row could pass the same-rate test in valueChanged.
      if (this.m_AllEsmsSameMaxDataRate) {
         this.m_SelectAllButton.setEnabled(true);
      }

      this.m_Table.addKeyListener(new ESMDownloadDialogClosure2(this));
      JLabel tableLabel = new JLabel(Resource.getString("ESM_TABLE_ACCESS_LABEL"));
      tableLabel.setDisplayedMnemonic(Resource.getChar("ESM_TABLE_ACCESS_MNEMONIC"));
      tableLabel.setLabelFor(this.m_Table);
      tableLabel.setBorder(new EmptyBorder(0, 0, 5, 0));
      Container labelBox = Box.createHorizontalBox();
      labelBox.add(tableLabel);
      labelBox.add(Box.createHorizontalGlue());
      helpButton.setNextFocusableComponent(this.m_Table);
      scrollPane.setPreferredSize(new Dimension(600, 200));
      scrollPane.getViewport().add(this.m_Table);
      JPanel tablePanel = new JPanel();
      tablePanel.setLayout(new BoxLayout(tablePanel, 1));
      tablePanel.setBorder(new TitledBorder(Resource.getString("ESM_TABLE_BORDER_LABEL")));
      tablePanel.add(labelBox);
      tablePanel.add(scrollPane);
      tablePanel.setPreferredSize(new Dimension(600, 400));
      panel.add(tablePanel);
      GridBagConstraints tableConstraints = new GridBagConstraints();
      // gridx -1 is RELATIVE, gridwidth 0 is REMAINDER and fill 1 is BOTH. The table panel
      // therefore takes a full row and grows in both directions, with three times the vertical
      // weight of the file panel.
      tableConstraints.gridx = -1;
      tableConstraints.gridwidth = 0;
      tableConstraints.fill = 1;
      tableConstraints.weightx = 1.0D;
      tableConstraints.weighty = 3.0D;
      tableConstraints.insets = new Insets(10, 20, 5, 20);
      ((GridBagLayout)panel.getLayout()).setConstraints(tablePanel, tableConstraints);
      JPanel filePanel = new JPanel();
      filePanel.setLayout(new GridBagLayout());
      filePanel.setPreferredSize(new Dimension(600, 100));
      filePanel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("FILE_SELECTION_BORDER_LABEL")), new EmptyBorder(5, 0, 5, 0)));
      panel.add(filePanel);
      GridBagConstraints filePanelConstraints = new GridBagConstraints();
      filePanelConstraints.gridx = -1;
      filePanelConstraints.gridwidth = 0;
      // fill 2 is HORIZONTAL, so the file panel widens but keeps its height.
      filePanelConstraints.fill = 2;
      filePanelConstraints.weighty = 1.0D;
      filePanelConstraints.insets = new Insets(5, 20, 5, 20);
      ((GridBagLayout)panel.getLayout()).setConstraints(filePanel, filePanelConstraints);
      JLabel fileLabel = new JLabel(Resource.getString("FILE_SELECTION_TEXTFIELD_LABEL"));
      fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_SELECTION_TEXTFIELD_MNEMONIC"));
      filePanel.add(fileLabel);
      GridBagConstraints fileLabelConstraints = new GridBagConstraints();
      fileLabelConstraints.gridx = -1;
      fileLabelConstraints.gridwidth = 0;
      fileLabelConstraints.fill = 0;
      // anchor 18 is NORTHWEST and fill 0 is NONE, so the label sits at the top left on its own
      // row.
      fileLabelConstraints.anchor = 18;
      fileLabelConstraints.insets = new Insets(3, 10, 0, 0);
      ((GridBagLayout)filePanel.getLayout()).setConstraints(fileLabel, fileLabelConstraints);
      this.m_FileTextArea = new JTextField();
      this.m_FileTextArea.setPreferredSize(new Dimension(100, 30));
      // The field is not editable, so the path only enters through the file chooser. Key releases
      // are still watched by TextFieldListener, and the field's action events reach
      // actionPerformed.
      this.m_FileTextArea.setEditable(false);
      this.m_FileTextArea.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      this.m_FileTextArea.addActionListener(this);
      this.m_FileTextArea.addKeyListener(new TextFieldListener(this));
      fileLabel.setLabelFor(this.m_FileTextArea);
      filePanel.add(this.m_FileTextArea);
      GridBagConstraints textFieldConstraints = new GridBagConstraints();
      textFieldConstraints.gridx = -1;
      textFieldConstraints.fill = 2;
      textFieldConstraints.weightx = 5.0D;
      textFieldConstraints.insets = new Insets(5, 10, 10, 20);
      ((GridBagLayout)filePanel.getLayout()).setConstraints(this.m_FileTextArea, textFieldConstraints);
      this.m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
      this.m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
      this.m_BrowseButton.addActionListener(this);
      this.m_BrowseButton.setEnabled(false);
      filePanel.add(this.m_BrowseButton);
      GridBagConstraints browseConstraints = new GridBagConstraints();
      browseConstraints.gridx = -1;
      browseConstraints.fill = 0;
      browseConstraints.insets = new Insets(5, 20, 10, 15);
      ((GridBagLayout)filePanel.getLayout()).setConstraints(this.m_BrowseButton, browseConstraints);
      this.m_MessageLabel = new JLabel();
      // Captured before any warning, so LabelUpdater and the other handlers can restore the
      // default colour.
      this.m_TextColor = this.m_MessageLabel.getForeground();
      panel.add(this.m_MessageLabel);
      GridBagConstraints messageConstraints = new GridBagConstraints();
      messageConstraints.gridx = -1;
      messageConstraints.gridwidth = 0;
      messageConstraints.fill = 2;
      messageConstraints.insets = new Insets(5, 25, 0, 20);
      ((GridBagLayout)panel.getLayout()).setConstraints(this.m_MessageLabel, messageConstraints);
      this.m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
      this.setInitialFocusTo(this.m_Table);
      // Registration is the last step, so notify never sees a half-built dialog.
      this.m_Facade.addStorageArrayListener(this);
      this.setTitle(Resource.getString("ESM_DOWNLOAD_DIALOG_TITLE"));
   }

   //선택된 각 트레이에 펌웨어 파일을 차례로 다운로드
   final void performESMDownload() throws Exception {
      // Marks every selected row pending first. Then, for each row, it opens a new stream on the
      // firmware file and passes it to the facade together with the file length cast to int. On
      // the first exception the failing row becomes failed, every later row becomes canceled, and
      // the exception is rethrown to the caller. Column 7 is the status column.
      Object[] formatArgs = new Object[1];
      // The selection is read once, so rows selected later do not join this run.
      Object[] selected = this.m_Table.getSelectedObjects();

      int i;
      for(i = 0; i < selected.length; ++i) {
         SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_PENDING"), selected[i], 7));
      }

      for(i = 0; i < selected.length; ++i) {
         // Checked once per tray. After Stop, the current download finishes and every later row is
         // marked canceled.
         if (!this.m_DownloadCanceled) {
            FileInputStream stream = new FileInputStream(this.m_FirmwareFile);
            int length = (int)this.m_FirmwareFile.length();
            SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_DOWNLOADING"), selected[i], 7));
            // Column 0 holds the TableTrayInfo, and its toString gives the location text used in
            // the message and the trace.
            ESMDownloadDialog.TableTrayInfo trayEntry = (ESMDownloadDialog.TableTrayInfo)this.m_ESMTableModel.getColumnAt(selected[i], 0);
            formatArgs[0] = trayEntry;
            SwingUtilities.invokeLater(ESMDownloadDialog.this.new LabelUpdater(MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), formatArgs)));
            Trace.printf(45, "Beginning download to %s.", new Object[]{formatArgs[0]});

            try {
               this.m_Facade.downloadESMFirmware(trayEntry.getTrayInfo(), stream, length);
            } catch (Exception e) {
               SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_FAILED"), selected[i], 7));

               // Example: with four trays selected and the second one failing, the second becomes
               // failed and the third and fourth become canceled, while the first stays complete.
               for(int j = i + 1; j < selected.length; ++j) {
                  SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_CANCELED"), selected[j], 7));
               }

               throw e;
            }

            SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_COMPLETE"), selected[i], 7));
         } else {
            SwingUtilities.invokeLater(ESMDownloadDialog.this.new TableUpdater(Resource.getString("STATUS_CANCELED"), selected[i], 7));
         }
      }

      SwingUtilities.invokeLater(ESMDownloadDialog.this.new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE")));
   }

   /**
    * Builds one row Vector per tray that passes the ESM status checks, in the element order the
    * column headings expect. A tray gets no row when it has no ESMs. It also gets none when its
    * access is flagged non-redundant and no ESM has status 3, or when any ESM has status 2.
    * Finally, it gets none when every ESM has status 3, which the trace reports as removed.
    */
   private Vector populateTable() {
      TrayInfo[] trayInfos = this.m_SArrayInfo.getTrayInfos();
      Vector rows = new Vector();
      Vector row = new Vector();

      for(int i = 0; i < trayInfos.length; ++i) {
         TrayInfo tray = trayInfos[i];
         EsmInfo[] esmInfos = this.m_SArrayInfo.getEsmInfosForTray(tray);
         int[] statuses = new int[esmInfos.length];

         for(int j = 0; j < esmInfos.length; ++j) {
            statuses[j] = esmInfos[j].getStatus().getValue();
         }

         if (esmInfos.length != 0) {
            // Example: a tray with access flagged non-redundant and statuses {1, 1} gets no row,
            // while the same tray with statuses {3, 1} falls through to the checks below.
            if (tray.getNonRedundantAccess() && statuses[0] != 3 && (statuses.length <= 1 || statuses[1] != 3)) {
               Trace.println(45, "Tray loss of redundancy, all ESMs available.");
            } else if (statuses[0] != 2 && (statuses.length <= 1 || statuses[1] != 2)) {
               Esm esm;
               // Example: statuses {3, 1} with two ESMs picks the second ESM for data rate and
               // manufacturer, while {3} alone or {3, 3} adds no row.
               if (statuses[0] == 3) {
                  Trace.println(45, "ESM[0] is removed.");
                  if (esmInfos.length < 2) {
                     continue;
                  }

                  if (statuses[1] == 3) {
                     Trace.println(45, "ESM[1] is removed.");
                     continue;
                  }

                  esm = esmInfos[1];
               } else {
                  esm = esmInfos[0];
               }

               row = new Vector();
               row.addElement(new ESMDownloadDialog.TableTrayInfo(tray));
               row.addElement(SamUtilities.getInterfaceSpeedString(esm.getMaxSpeed().getValue()));
               row.addElement(esm.getManufacturer());
               // The version and part number columns always come from slot 0 and slot 1, whichever
               // ESM was picked above. A single-ESM tray shows the N/A string in columns 5 and 6.
               row.addElement(esmInfos[0].getSoftwareVersion());
               row.addElement(esmInfos[0].getPartNumber());
               if (esmInfos.length >= 2) {
                  row.addElement(esmInfos[1].getSoftwareVersion());
                  row.addElement(esmInfos[1].getPartNumber());
               } else {
                  row.addElement(Resource.getString("ESM_DATA_NA"));
                  row.addElement(Resource.getString("ESM_DATA_NA"));
               }

               // The status cell starts empty and is filled in later by TableUpdater during a
               // download.
               row.addElement("");
               rows.addElement(row);
            } else {
               Trace.println(45, "One of the ESMs fails");
            }
         }
      }

      return rows;
   }

   /**
    * Clears the selection on every model change, which in turn drives valueChanged. If the button
    * currently reads Stop, it is enabled.
    */
   public void tableChanged(TableModelEvent event) {
      this.m_Table.clearSelection();
      if (this.m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT"))) {
         this.m_StartButton.setEnabled(true);
      }

   }

   /**
    * Recomputes the manufacturer and data-rate flags from the new selection. Start is enabled only
    * for a non-empty selection that shares manufacturer and rate and has a file path present. It
    * is disabled only while it reads Start, so the Stop of a running download stays available.
    * Browse needs a non-empty selection of one rate, and mixed rates also turn the message red.
    */
   public void valueChanged(ListSelectionEvent event) {
      if (event.getSource() == this.m_Table.getSelectionModel()) {
         // A new selection may need a different file, so an earlier file warning no longer counts.
         this.m_DisplayedWarningMessage = false;
         Object[] selected = this.m_Table.getSelectedObjects();
         this.m_AllEsmsSameMfg = this.areSelectedTraysSameMfg(selected);
         this.m_SelectedEsmsSameMaxDataRate = this.areSelectedESMsSameMaxDataRate(selected);
         if (!this.m_AllEsmsSameMfg || this.m_FileTextArea.getText().length() == 0 || !this.m_SelectedEsmsSameMaxDataRate) {
            if (this.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
               this.m_StartButton.setEnabled(false);
               this.m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
               this.m_MessageLabel.setForeground(this.m_TextColor);
            }
         } else {
            this.m_StartButton.setEnabled(true);
            this.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
            this.m_MessageLabel.setForeground(this.m_TextColor);
         }

         this.m_ESMVersion = this.getSelectedESMsVersion(selected);
         if (this.m_SelectedEsmsSameMaxDataRate && selected.length > 0) {
            this.m_BrowseButton.setEnabled(true);
         } else if (!this.m_SelectedEsmsSameMaxDataRate && selected.length > 0) {
            this.m_BrowseButton.setEnabled(false);
            this.m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_SAME_MAX_DATA_RATE"));
            // The current colour is stored before the label turns red, so later handlers restore
            // the colour the label had at this point.
            this.m_TextColor = this.m_MessageLabel.getForeground();
            this.m_MessageLabel.setForeground(Color.red);
         } else {
            this.m_BrowseButton.setEnabled(false);
         }
      }

   }

   /**
    * Reacts only to event type 0, which the trace logs as a refresh. It re-reads the array info
    * and, for each row whose tray still exists, compares the first ESM's version with column 3 and
    * the second ESM's version with column 5. It posts a TableUpdater for each cell that differs,
    * and never adds or removes rows.
    */
   public void notify(StorageArrayEvent event) {
      if (0 == event.getEventType()) {
         Trace.println(45, "Storage array refresh event received in ESM download.");
         this.m_SArrayInfo = this.m_Facade.getStorageArrayInfo();
         this.m_SArrayInfo.getTrayInfos();

         //테이블의 각 행에 대해 새 펌웨어 버전을 반영
         for(int i = 0; i < this.m_ESMTableModel.getRowCount(); ++i) {
            Vector row = (Vector)this.m_ESMTableModel.getObjectAtRow(i);
            TrayInfo trayInfo = ((ESMDownloadDialog.TableTrayInfo)row.elementAt(0)).getTrayInfo();
            TrayRef trayRef = trayInfo.getTrayRef();
            // A tray that no longer appears keeps its old row unchanged.
            if (this.m_SArrayInfo.getTrayInfoFor(trayRef) == null) {
               continue;
            }

            EsmInfo[] esmInfos = this.m_SArrayInfo.getEsmInfosForTray(trayInfo);

            for(int j = 0; j < esmInfos.length; ++j) {
               String version = esmInfos[j].getSoftwareVersion();
               if (j == 0) {
                  if (!((String)this.m_ESMTableModel.getColumnAt(row, 3)).equals(version)) {
                     Trace.printf(45, "Updating firmware revision for ESM A in tray at row %d.", new Object[]{new Integer(i)});
                     SwingUtilities.invokeLater(this.new TableUpdater(version, this.m_ESMTableModel.getObjectAtRow(i), 3));
                  }
               } else if (j == 1 && !((String)this.m_ESMTableModel.getColumnAt(row, 5)).equals(version)) {
                  Trace.printf(45, "Updating firmware revision for ESM B in tray at row %d.", new Object[]{new Integer(i)});
                  SwingUtilities.invokeLater(this.new TableUpdater(version, this.m_ESMTableModel.getObjectAtRow(i), 5));
               }
            }
         }
      }

   }

   /**
    * Returns false for an empty selection. Otherwise it compares every selected manufacturer with
    * the first one ignoring case, so "abc" and "ABC" count as the same.
    */
   private boolean areSelectedTraysSameMfg(Object[] selected) {
      if (selected.length < 1) {
         return false;
      } else {
         String manufacturer = (String)this.m_ESMTableModel.getColumnAt(selected[0], 2);

         for(int i = 1; i < selected.length; ++i) {
            if (!manufacturer.equalsIgnoreCase((String)this.m_ESMTableModel.getColumnAt(selected[i], 2))) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same test as areSelectedTraysSameMfg, applied to column 1, which holds the strings from
    * SamUtilities.getInterfaceSpeedString.
    */
   private boolean areSelectedESMsSameMaxDataRate(Object[] selected) {
      if (selected.length < 1) {
         return false;
      } else {
         String dataRate = (String)this.m_ESMTableModel.getColumnAt(selected[0], 1);

         for(int i = 1; i < selected.length; ++i) {
            if (!dataRate.equalsIgnoreCase((String)this.m_ESMTableModel.getColumnAt(selected[i], 1))) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Returns the first selected row's ESM A version, or its ESM B version when that cell is empty,
    * or an empty string when nothing is selected. Other selected rows are not consulted.
    */
   private String getSelectedESMsVersion(Object[] selected) {
      if (selected.length < 1) {
         return "";
      } else {
         String version = (String)this.m_ESMTableModel.getColumnAt(selected[0], 3);
         if (version.length() == 0) {
            version = (String)this.m_ESMTableModel.getColumnAt(selected[0], 5);
         }

         return version;
      }
   }

   /**
    * Same comparison run over every table row rather than the selection. An empty table gives
    * false, which leaves Select All disabled.
    */
   private boolean areAllESMsSameMaxDataRate() {
      if (this.m_Table.getRowCount() == 0) {
         Trace.println(45, "Table has no row.");
         return false;
      } else {
         String dataRate = (String)this.m_ESMTableModel.getColumnAt(this.m_ESMTableModel.getObjectAtRow(0), 1);

         for(int i = 1; i < this.m_Table.getRowCount(); ++i) {
            if (!dataRate.equalsIgnoreCase((String)this.m_ESMTableModel.getColumnAt(this.m_ESMTableModel.getObjectAtRow(i), 1))) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * One handler serves all buttons and the file field. The Start button doubles as Stop and the
    * two are told apart only by the label text, so any code that relabels it must use the same
    * resource strings. Browse opens a chooser filtered by the version of the current selection.
    */
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      if (source == this.m_CloseButton) {
         // 201 is WindowEvent.WINDOW_CLOSING, so Close goes through processWindowEvent and is
         // turned into a cancel while a download runs.
         this.dispatchEvent(new WindowEvent(this, 201));
      } else if (source == this.m_StartButton) {
         if (this.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
            //Start 버튼을 누른 경우
            this.startDownload();
         } else {
            //Stop 버튼을 누른 경우
            this.m_DownloadCanceled = true;
            this.m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
            this.m_MessageLabel.setForeground(this.m_TextColor);
            this.m_StartButton.setEnabled(false);
            this.m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
         }
      } else if (source == this.m_BrowseButton) {
         //Browse 버튼을 누른 경우
         ESMDownloadDialog.CompatibleESMFilter filter = new ESMDownloadDialog.CompatibleESMFilter(this, this.m_ESMVersion);
         this.m_FileChooserJDialog = new ESMDownloadDialog.FileChooserJDialog(this, this, this.m_Parent, filter);
         this.m_FileChooserJDialog.setLocationRelativeTo(this);
         this.m_FileChooserJDialog.setVisible(true);
      } else if (source == this.m_SelectAllButton) {
         //Select All 버튼을 누른 경우
         this.m_Table.selectAll();
      } else if (source == this.m_FileTextArea && this.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
         // Acts only in Start mode. doClick runs the same startDownload path as pressing the
         // button.
         this.m_StartButton.doClick();
      }

   }

   //선택한 파일을 확인하고 다운로드 확인 창을 띄움
   private void startDownload() {
      // A path that is missing, is not a regular file or is empty gets an error box, and the
      // method returns. A name beginning with the firmware prefix plus the first two version
      // characters gets a confirmation dialog, as does any file once the user has already been
      // warned. Any other name gets a warning box first. The download itself only starts from
      // ConfirmDialogListener.
      this.m_FirmwareFile = new File(this.m_FileTextArea.getText());
      if (!this.m_FirmwareFile.exists() || !this.m_FirmwareFile.isFile() || this.m_FirmwareFile.length() == 0L) {
         //선택된 파일이 없거나 올바르지 않은 경우
         MessageBox errorBox = new MessageBox(this, Resource.getString("FILE_SELECTION_ERROR_TITLE"), Resource.getString("FILE_SELECTION_ERROR"), 2, 4, 10);
         errorBox.setVisible(true);
         return;
      }

      if (this.m_DisplayedWarningMessage || this.m_FirmwareFile.getName().startsWith(Resource.getString("ESM_FIRMWARE_FILE") + this.m_ESMVersion.substring(0, 2))) {
         this.m_StartDownloadConfirmDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"), Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"), UIManager.getIcon("OptionPane.warningIcon"));
         this.m_StartDownloadConfirmDialog.addWindowListener(new ESMDownloadDialog.ConfirmDialogListener(this));
         this.m_StartDownloadConfirmDialog.setVisible(true);
      } else {
         //잘못된 파일을 선택한 경우 warning 메시지를 띄워야 함
         MessageBox warningBox = new MessageBox(this, Resource.getString("FILE_FILTER_WARNING_TITLE"), Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 2, 7, 10);
         warningBox.addWindowListener(new ESMDownloadDialogClosure4(this));
         warningBox.setVisible(true);
      }

   }

   /**
    * Intercepts WINDOW_CLOSING (201). While the task is alive, closing becomes a cancel request
    * and the window stays open. Other events, and closing while idle, pass to the superclass.
    */
   protected void processWindowEvent(WindowEvent event) {
      if (event.getID() == 201) {
         if (this.m_ESMDownloadTask != null && this.m_ESMDownloadTask.isAlive()) {
            //다운로드 중에 창을 닫으면 다운로드를 취소
            Trace.println(45, "ESM download canceled by user action.");
            this.m_DownloadCanceled = true;
            this.m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
            this.m_MessageLabel.setForeground(this.m_TextColor);
            this.m_StartButton.setEnabled(false);
            this.m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
         } else {
            super.processWindowEvent(event);
         }
      } else {
         super.processWindowEvent(event);
      }

   }

   /**
    * Watches the confirmation dialog and starts the download when the dialog closes confirmed.
    */
   static class ConfirmDialogListener extends WindowAdapter {
      final ESMDownloadDialog m_DownloadDialog;

      ConfirmDialogListener(ESMDownloadDialog dialog) {
         this.m_DownloadDialog = dialog;
      }

      /**
       * Focus returns to the main dialog first. On confirmation the button becomes Stop, and the
       * cancel flag is reset before the task starts so an earlier cancel cannot end the new run.
       * Close and Select All stay locked until DownloadComplete re-enables them. Declining clears
       * the warning flag, so the next Start checks the file name again.
       */
      public void windowClosed(WindowEvent event) {
         this.m_DownloadDialog.requestFocus();
         if (((ConfirmationDialog)event.getSource()).wasConfirmed()) {
            this.m_DownloadDialog.m_DisplayedWarningMessage = true;
            this.m_DownloadDialog.m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
            this.m_DownloadDialog.m_DownloadCanceled = false;
            this.m_DownloadDialog.m_CloseButton.setEnabled(false);
            this.m_DownloadDialog.m_SelectAllButton.setEnabled(false);
            this.m_DownloadDialog.m_ESMDownloadTask = new ESMDownloadDialogClosure3(this, this.m_DownloadDialog.new DownloadComplete());
            this.m_DownloadDialog.m_ESMDownloadTask.start();
         } else {
            this.m_DownloadDialog.m_DisplayedWarningMessage = false;
         }

      }
   }

   /**
    * Chooser filter that lists every firmware file. Directories always pass. A file passes when
    * its name begins with the ESM_FIRMWARE_FILE resource text and its lowercased extension equals
    * either extension resource.
    */
   public static class AllESMFilter extends FileFilter {
      private final ESMDownloadDialog m_DownloadDialog;

      public AllESMFilter(ESMDownloadDialog dialog) {
         this.m_DownloadDialog = dialog;
      }

      public boolean accept(File file) {
         String name = null;
         String extension = null;
         if (file.isDirectory()) {
            return true;
         } else {
            name = file.getName();
            extension = ESMDownloadDialog.ESMFilterUtil.getExtension(file);
            if (name != null && extension != null) {
               // The name prefix test is case-sensitive, while the extension has already been
               // lowercased by getExtension.
               return name.startsWith(Resource.getString("ESM_FIRMWARE_FILE")) && (extension.equals(Resource.getString("ESM_FILE_EXTENSION")) || extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))) ? true : false;
            } else {
               return false;
            }
         }
      }

      public String getDescription() {
         return Resource.getString("ALL_FIRMWARE_FILES");
      }
   }

   /**
    * Narrower filter: the name must begin with the firmware prefix followed by the first two
    * characters of the given version, so version "9876" adds "98" to the prefix. The extension
    * rules are the same as in AllESMFilter.
    */
   public static class CompatibleESMFilter extends FileFilter {
      String m_FileName = null;
      private final ESMDownloadDialog m_DownloadDialog;

      public CompatibleESMFilter(ESMDownloadDialog dialog, String fileName) {
         this.m_DownloadDialog = dialog;
         this.m_FileName = fileName;
      }

      public boolean accept(File file) {
         String name = null;
         String extension = null;
         if (file.isDirectory()) {
            return true;
         } else {
            name = file.getName();
            extension = ESMDownloadDialog.ESMFilterUtil.getExtension(file);
            if (name != null && extension != null) {
               return name.startsWith(Resource.getString("ESM_FIRMWARE_FILE") + this.m_FileName.substring(0, 2)) && (extension.equals(Resource.getString("ESM_FILE_EXTENSION")) || extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))) ? true : false;
            } else {
               return false;
            }
         }
      }

      public String getDescription() {
         return Resource.getString("COMPATIBLE_FIRMWARE_FILES");
      }
   }

   public static class ESMFilterUtil {
      public static String getExtension(File file) {
         String extension = null;
         String name = file.getName();
         // 46 is the '.' character. Example: "fw.ESM" gives "esm", while ".esm" (dot first) and
         // "fw." (dot last) give null, so both filters reject them.
         int dotIndex = name.lastIndexOf(46);
         if (dotIndex > 0 && dotIndex < name.length() - 1) {
            extension = name.substring(dotIndex + 1).toLowerCase();
         }

         return extension;
      }
   }

   /**
    * Modal chooser window. The window passed as prefStoreProvider must implement
    * PreferenceStoreProvider, because the constructor and setMembersAndCloseFileChooser both cast
    * it.
    */
   public static class FileChooserJDialog extends ParentModalDialog implements ActionListener {
      static final int FILE_FILTER_1G = 1;
      static final int FILE_FILTER_2G = 2;
      static final int FILE_FILTER_ALL = 3;
      private Window m_PrefStoreProvider;
      private JFileChooser m_FileChooser;
      private final ESMDownloadDialog m_DownloadDialog;

      public FileChooserJDialog(ESMDownloadDialog dialog, Window owner, Window prefStoreProvider, ESMDownloadDialog.CompatibleESMFilter filter) {
         super(owner);
         this.m_DownloadDialog = dialog;
         this.m_PrefStoreProvider = prefStoreProvider;
         JPanel panel = new JPanel();
         // Opens in the directory saved by the last accepted choice.
         this.m_FileChooser = new WorkaroundJFileChooser((File)((PreferenceStoreProvider)this.m_PrefStoreProvider).getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.ESMDownload_DIR"));
         // Dialog type 2 is JFileChooser.CUSTOM_DIALOG, and selection mode 0 is FILES_ONLY.
         this.m_FileChooser.setDialogType(2);
         this.m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
         this.m_FileChooser.setFileSelectionMode(0);
         this.m_FileChooser.addChoosableFileFilter(filter);
         this.m_FileChooser.addChoosableFileFilter(new ESMDownloadDialog.AllESMFilter(dialog));
         // The compatible filter is active when the chooser opens, and AllESMFilter is offered as
         // the wider choice.
         this.m_FileChooser.setFileFilter(filter);
         this.m_FileChooser.addActionListener(this);
         panel.add(this.m_FileChooser);
         this.getContentPane().add(panel);
         this.setSize(panel.getPreferredSize());
         this.setTitle(Resource.getString("FILE_CHOOSER_TITLE_ESM"));
      }

      /**
       * Approve tests the selected file against the active filter again. A file accepted by the
       * wider filter is recognised by its description differing from the compatible one. It
       * triggers a warning and sets the dialog's warning flag, so startDownload later skips its
       * name check. A compatible file is committed directly, a rejected file gets an error box,
       * and Cancel only closes the chooser.
       */
      public void actionPerformed(ActionEvent event) {
         String command = event.getActionCommand();
         JFileChooser chooser = (JFileChooser)event.getSource();
         if (command.equals("ApproveSelection")) {
            MessageBox box;
            if (chooser.getFileFilter().accept(chooser.getSelectedFile())) {
               if (!chooser.getFileFilter().getDescription().equals(Resource.getString("COMPATIBLE_FIRMWARE_FILES"))) {
                  box = new MessageBox(this, Resource.getString("FILE_FILTER_WARNING_TITLE"), Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 2, 7, 10);
                  box.addWindowListener(new ESMDownloadDialogClosure5(this));
                  box.setVisible(true);
                  this.m_DownloadDialog.m_DisplayedWarningMessage = true;
               } else {
                  this.setMembersAndCloseFileChooser();
               }
            } else {
               box = new MessageBox(this, Resource.getString("FILE_SELECTION_ERROR_TITLE"), Resource.getString("FILE_SELECTION_ERROR"), 2, 4, 10);
               box.setVisible(true);
            }
         } else if (command.equals("CancelSelection")) {
            this.dispatchEvent(new WindowEvent(this, 201));
         }
      }

      /**
       * Copies the absolute path into the text field and remembers the chooser's directory for
       * next time. Start is enabled only when the selection shares manufacturer and data rate, and
       * then the chooser closes through WINDOW_CLOSING.
       */
      final void setMembersAndCloseFileChooser() {
         this.m_DownloadDialog.m_FileTextArea.setText(this.m_FileChooser.getSelectedFile().getAbsolutePath());
         ((PreferenceStoreProvider)this.m_PrefStoreProvider).getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.ESMDownload_DIR", this.m_FileChooser.getCurrentDirectory());
         if (this.m_DownloadDialog.m_AllEsmsSameMfg && this.m_DownloadDialog.m_SelectedEsmsSameMaxDataRate) {
            this.m_DownloadDialog.m_StartButton.setEnabled(true);
            this.m_DownloadDialog.m_StartButton.requestFocus();
            this.m_DownloadDialog.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
            this.m_DownloadDialog.m_MessageLabel.setForeground(this.m_DownloadDialog.m_TextColor);
         }

         this.dispatchEvent(new WindowEvent(this, 201));
      }
   }

   /**
    * Callback given to the download task. Both outcomes return the dialog to idle: Start is
    * disabled and relabelled, Close is enabled, and Select All is re-enabled only when all rows
    * share a rate. The file field and m_FirmwareFile are cleared, so each run needs a new file
    * choice.
    */
   private class DownloadComplete implements BackgroundTaskComplete {
      private DownloadComplete() {
      }

      public void handleException(Exception e) {
         ESMDownloadDialog.this.m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
         ESMDownloadDialog.this.m_MessageLabel.setForeground(ESMDownloadDialog.this.m_TextColor);
         if (Trace.isTracing(45)) {
            Trace.println(45, "Download ESM operation failed. Exception = " + e);
         }

         // Management failures and I/O errors get user dialogs, and any other exception is only
         // traced with its stack.
         if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException failure = (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(ESMDownloadDialog.this, failure, ESMDownloadDialog.this.m_Facade);
         } else if (e instanceof IOException) {
            IOException ioException = (IOException)e;
            ExceptionHandler.showDialog(ESMDownloadDialog.this, ioException, Resource.getString("FILE_READ_ERROR"), Resource.getString("ESM_DOWNLOAD_OP_MSG"), ESMDownloadDialog.this.m_Facade);
         } else {
            Trace.printStackTrace(45, e);
         }

         ESMDownloadDialog.this.m_StartButton.setEnabled(false);
         if (ESMDownloadDialog.this.m_AllEsmsSameMaxDataRate) {
            ESMDownloadDialog.this.m_SelectAllButton.setEnabled(true);
         }

         ESMDownloadDialog.this.m_CloseButton.setEnabled(true);
         ESMDownloadDialog.this.m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
         ESMDownloadDialog.this.m_FileTextArea.setText("");
         ESMDownloadDialog.this.m_FirmwareFile = null;
      }

      public void done() {
         // The message shows whether a cancel was requested at any point in the run.
         if (ESMDownloadDialog.this.m_DownloadCanceled) {
            ESMDownloadDialog.this.m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELED_MESSAGE"));
            ESMDownloadDialog.this.m_MessageLabel.setForeground(ESMDownloadDialog.this.m_TextColor);
         } else {
            ESMDownloadDialog.this.m_MessageLabel.setText(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
            ESMDownloadDialog.this.m_MessageLabel.setForeground(ESMDownloadDialog.this.m_TextColor);
         }

         ESMDownloadDialog.this.m_StartButton.setEnabled(false);
         if (ESMDownloadDialog.this.m_AllEsmsSameMaxDataRate) {
            ESMDownloadDialog.this.m_SelectAllButton.setEnabled(true);
         }

         ESMDownloadDialog.this.m_CloseButton.setEnabled(true);
         ESMDownloadDialog.this.m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
         ESMDownloadDialog.this.m_FileTextArea.setText("");
         ESMDownloadDialog.this.m_FirmwareFile = null;
      }
   }

   /**
    * Runnable for invokeLater that sets the message text and restores the normal colour.
    */
   private class LabelUpdater implements Runnable {
      String m_Label;

      public LabelUpdater(String label) {
         this.m_Label = label;
      }

      public void run() {
         ESMDownloadDialog.this.m_MessageLabel.setText(this.m_Label);
         ESMDownloadDialog.this.m_MessageLabel.setForeground(ESMDownloadDialog.this.m_TextColor);
      }
   }

   /**
    * Runnable for invokeLater that writes one cell of a row. The row is found by object, so
    * sorting does not matter. Column 7 takes a status, and columns 3 or 5 take firmware versions.
    */
   private class TableUpdater implements Runnable {
      String m_Status;
      Object m_TableEntry;
      int m_Col;

      public TableUpdater(String status, Object tableEntry, int col) {
         this.m_Status = status;
         this.m_TableEntry = tableEntry;
         this.m_Col = col;
      }

      public void run() {
         ESMDownloadDialog.this.m_ESMTableModel.setValueAt(this.m_Status, this.m_TableEntry, this.m_Col);
      }
   }

   /**
    * Cell value for column 0. It keeps the TrayInfo for the download and precomputes a location
    * string.
    */
   private class TableTrayInfo {
      TrayInfo m_TrayInfo;
      String m_Location;

      public TableTrayInfo(TrayInfo trayInfo) {
         String technology = "";
         Object[] formatArgs = new Object[2];
         this.m_TrayInfo = trayInfo;
         // Technology values 1 to 4 map to drive type resource strings, and any other value gives
         // "Unknown". Example: tray id 5 with value 3 formats TRAY_LOCATION with "5" and the SATA
         // string.
         switch(this.m_TrayInfo.getTrayTechnologyType().getValue()) {
         case 1:
            technology = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
            break;
         case 2:
            technology = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;
         case 3:
            technology = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;
         case 4:
            technology = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;
         default:
            technology = "Unknown";
         }

         formatArgs[0] = Integer.toString(trayInfo.getTrayId());
         formatArgs[1] = technology;
         this.m_Location = MessageFormat.format(Resource.getString("TRAY_LOCATION"), formatArgs);
      }

      public String toString() {
         return this.m_Location;
      }

      public TrayInfo getTrayInfo() {
         return this.m_TrayInfo;
      }
   }

   /**
    * Rows are the Vectors from populateTable, and the headings are listed in the same order as
    * their elements, so the two must change together.
    */
   private static class ESMTableModel extends SortEnabledTableModel {
      private String[] mi_ColumnHeadings;
      private final ESMDownloadDialog m_DownloadDialog;

      public ESMTableModel(ESMDownloadDialog dialog, Object[] rows) {
         super(rows);
         this.m_DownloadDialog = dialog;
         this.mi_ColumnHeadings = new String[]{Resource.getString("COL_HEADINGS_TRAY_ID"), Resource.getString("COL_HEADINGS_MAX_DATA_RATE"), Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"), Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"), Resource.getString("COL_HEADINGS_PRODUCT_ID_A"), Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"), Resource.getString("COL_HEADINGS_PRODUCT_ID_B"), Resource.getString("COL_HEADINGS_STATUS")};
      }

      public int getColumnCount() {
         return this.mi_ColumnHeadings.length;
      }

      public Object getColumnAt(Object row, int column) {
         return ((Vector)row).elementAt(column);
      }

      /**
       * Changes the row Vector in place, then finds its current index, which may differ after
       * sorting, and fires an update for that single row.
       */
      public void setValueAt(Object value, Object row, int column) {
         Vector rowVector = (Vector)row;
         rowVector.setElementAt(value, column);
         int rowIndex = this.getRowForObject(row);
         this.fireTableRowsUpdated(rowIndex, rowIndex);
      }

      public String getColumnName(int column) {
         return this.mi_ColumnHeadings[column];
      }
   }

   /**
    * Evaluates Start again on each key release in the file field, using the flags that
    * valueChanged keeps.
    */
   private static class TextFieldListener extends KeyAdapter {
      private final ESMDownloadDialog m_DownloadDialog;

      private TextFieldListener(ESMDownloadDialog dialog) {
         this.m_DownloadDialog = dialog;
      }

      public void keyReleased(KeyEvent event) {
         // Disables Start only while it reads Start and one of the conditions fails. In every
         // other case, including while it reads Stop, the button is enabled. Example: the same
         // manufacturer and rate with an empty path disables it.
         if (this.m_DownloadDialog.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) && (!this.m_DownloadDialog.m_AllEsmsSameMfg || !this.m_DownloadDialog.m_SelectedEsmsSameMaxDataRate || this.m_DownloadDialog.m_FileTextArea.getText().length() == 0)) {
            this.m_DownloadDialog.m_StartButton.setEnabled(false);
            this.m_DownloadDialog.m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
            this.m_DownloadDialog.m_MessageLabel.setForeground(this.m_DownloadDialog.m_TextColor);
         } else {
            this.m_DownloadDialog.m_StartButton.setEnabled(true);
            if (this.m_DownloadDialog.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
               this.m_DownloadDialog.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
               this.m_DownloadDialog.m_MessageLabel.setForeground(this.m_DownloadDialog.m_TextColor);
            }
         }

      }
   }
}
