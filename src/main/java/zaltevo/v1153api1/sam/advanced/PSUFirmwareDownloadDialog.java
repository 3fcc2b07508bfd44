/*
 * Runs a modal dialog in which the user picks a power-supply firmware file, selects power supplies
 * from a table and sends the file's firmware images to them through the storage array facade. The
 * constructor loads the array info and fills the table model, and buildDialog then lays out the
 * controls. The nested file chooser parses the highlighted file into m_PSUFirmwareFile, which both
 * the table filter (populateFilterTable) and the download routine (performPSUDownload) read. Start
 * runs performPSUDownload as a background task; for each image it sends one download request
 * covering the eligible selected supplies, then starts a progress thread and waits for it to end.
 * Cell and label changes made from worker code are posted to the event thread through
 * TableUpdater, LabelUpdater or TableRowsUpdater.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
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
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.PSUUpdateStatus;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.ReturnCode;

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
import javax.swing.filechooser.FileFilter;

public class PSUFirmwareDownloadDialog extends ParentModalDialog implements ActionListener, StorageArrayListener {

   /**
    * Fixed initial size of the dialog; buildDialog applies it before adding any content.
    */
   private static final Dimension DIALOG_SIZE = new Dimension(850, 500);
   /**
    * Column indexes must match the order in which populateTable and populateFilterTable append
    * cells: 0 tray object, 1 position, 2 part number, 3 hex manufacturing code, 4 current
    * firmware, 5 proposed firmware, 6 supply status, 7 update status.
    */
   private final int COL_LOCATION = 0;
   private final int COL_STATUS = 7;
   private final int COL_CURRENT_FIRMWARE = 4;
   private final int COL_PROPOSED_FIRMWARE = 5;
   /**
    * Compared with the value of each PSUUpdateStatus in updateProgress and turned into display
    * text by getPSUFirmwareUpdateStatusString.
    */
   private final int POWER_SUPPLY_UPDATE_COMPLETE = 0;
   private final int POWER_SUPPLY_UPDATE_BY_PASSED = 1;
   private final int POWER_SUPPLY_UPDATE_PENDING = 2;
   private final int POWER_SUPPLY_UPDATE_IN_PROGRESS = 3;
   private final int POWER_SUPPLY_UPDATE_FAILED = 4;
   private final int POWER_SUPPLY_UPDATE_ABORTED = 5;
   /**
    * Text shown in the proposed-firmware column when no image is proposed; populateTable fills it
    * in and setProposedVersionToNone writes it back after a download.
    */
   private final String NONE = "None";

   private StorageArrayFacade m_Facade;
   private StorageArrayInfo m_SArrayInfo;
   /**
    * Background task that runs performPSUDownload; created fresh on each Start.
    */
   private BackgroundTask m_PSUfirmwareDownloadTask;
   private PowerSupplyTableModel m_PSUTableModel;
   /**
    * Progress thread for the image currently downloading. startToGetProgress assigns it, and
    * performPSUDownload joins it before moving on to the next image.
    */
   private PSUFirmwareDownloadProgressThread m_UpdateThread;
   private SortEnabledJTable m_Table;
   private JButton m_CloseButton;
   private JButton m_BrowseButton;
   private JCheckBox m_SelectAllCheckBox;

   private JCheckBox m_ForceDownloadCheckBox;
   private Window m_Parent;
   /**
    * Chooser window, created anew on every Browse press.
    */
   private FileChooserJDialog m_FileChooserJDialog;
   /**
    * Filter description that FileChooserJDialog.actionPerformed compares with the active filter to
    * decide whether the extension check can be skipped.
    */
   private String m_FileFilterType = "";
   private String m_FileAttributes;
   /**
    * Set from the path field when Start is pressed. Both DownloadComplete callbacks reset it to
    * null.
    */
   private File m_FirmwareFile = null;
   private JLabel m_MessageLabel;
   private JTextField m_FileTextArea;
   private JButton m_StartButton;
   /**
    * Blocks a second chooser while one is open. Browse sets it to true, and FileChooserJDialog
    * sets it back to false when its window closes.
    */
   private boolean m_BrowserOpen = false;
   /**
    * Original foreground colour of the message label, restored every time the label text changes.
    */
   private Color m_TextColor;
   private String m_FileFilterWarningTitle;
   private String m_FileFilterWarningMessage;

   private String m_IntroText;
   private String m_FileSelectionTextfieldLabel;
   private String m_FileSelectionBorderLabel;

   private MouseAdapter m_MouseAdapter;

   /**
    * Parsed form of the file highlighted in the chooser. It is null until a .psu file parses; a
    * parse failure sets it back to null.
    */
   private PSUFirmwareFile m_PSUFirmwareFile;

   public PSUFirmwareDownloadDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
      super(parent);

      m_Parent = parent;

      m_Facade = facade;
      // Snapshot of the array state used for the table and eligibility checks; notify replaces it
      // on refresh events.
      m_SArrayInfo = m_Facade.getStorageArrayInfo();
      // The first table lists every power supply without filtering. Its proposed column shows NONE
      // until a file is chosen and the filter rebuilds the rows.
      m_PSUTableModel = new PowerSupplyTableModel (populateTable().toArray());
      m_FileFilterType = Resource.getString("PSU_FILE_FILTER");
      m_FileFilterWarningTitle = Resource.getString("PSU_FILE_FILTER_WARNING_TITLE");
      m_FileFilterWarningMessage = Resource.getString("PSU_FILE_FILTER_WARNING_MESSAGE");
      m_IntroText = Resource.getString("PSU_DOWNLOAD_DIALOG_INTRO_TEXT");
      m_FileSelectionTextfieldLabel = Resource.getString("PSU_DOWNLOAD_FILE_SELECTION_TEXTFIELD_LABEL");
      m_FileSelectionBorderLabel = Resource.getString("PSU_DOWNLOAD_FILE_SELECTION_BORDER_LABEL");

      // Must come after the resource strings are loaded, because buildDialog formats m_IntroText
      // and uses the border labels.
      buildDialog(helpBroker, "GUID-6B868841-8B78-4837-AC9D-29C349C4F0BB");
   }

   /**
    * Leaves the facade, array info, model and strings unset, so buildDialog cannot run until a
    * caller has assigned them.
    */
   protected PSUFirmwareDownloadDialog(Window parent) {
      super(parent);
   }

   protected void buildDialog(HelpBroker helpBroker, String helpString) {
      GridBagConstraints gbc;
      javax.swing.JScrollPane tableScrollPane = new javax.swing.JScrollPane();
      // Two sort keys. Only the first is set to the location column; the second stays zero, which
      // is also the location column.
      int [] sortColumns = new int[2];
      boolean [] sortAscendings = {true, true};
      Trace.println(45, "Creating Power Supply firmware download dialog.");

      getContentPane().setLayout(new BorderLayout());

      // Kept hidden while the components are assembled; the caller shows the dialog.
      setVisible(false);
      setSize(DIALOG_SIZE);

      javax.swing.JPanel buttonsPanel = new JPanel();
      buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
      getContentPane().add("South", buttonsPanel);

      m_StartButton = new JButton();
      m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
      m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
      // Starts disabled. enableStartButton turns it on once a file path is present and at least
      // one row is selected.
      m_StartButton.setEnabled(false);
      buttonsPanel.add(m_StartButton);
      // The dialog is the single listener for its buttons and check boxes; actionPerformed tells
      // them apart by event source.
      m_StartButton.addActionListener(this);

      // select all check box
      m_SelectAllCheckBox = new JCheckBox();
      m_SelectAllCheckBox.setText(Resource.getString("SELECT_ALL_COMPATIBLE_DEVICES_BUTTON_TEXT"));
      m_SelectAllCheckBox.setMnemonic(Resource.getChar("SELECT_ALL_COMPATIBLE_DEVICES_BUTTON_MNEUMONIC"));
      m_SelectAllCheckBox.setEnabled(true);
      m_SelectAllCheckBox.addActionListener(this);
      m_SelectAllCheckBox.setBorder(new EmptyBorder(0, 6, 5, 0));

      // force download check box
      m_ForceDownloadCheckBox = new JCheckBox();
      m_ForceDownloadCheckBox.setText(Resource.getString("PSU_FORCE_DOWNLOAD"));
      m_ForceDownloadCheckBox.setMnemonic(Resource.getChar("PSU_FORCE_DOWNLOAD_MNEUMONIC"));

      m_ForceDownloadCheckBox.setEnabled(true);
      m_ForceDownloadCheckBox.addActionListener(this);
      m_ForceDownloadCheckBox.setBorder(new EmptyBorder(0, 6, 5, 0));

      m_CloseButton = new JButton();
      m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
      m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
      buttonsPanel.add(m_CloseButton);
      m_CloseButton.addActionListener(this);

      JButton helpButton = new JButton();
      helpButton.setText(Resource.getGlobalString("HELP"));
      helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));

      // The help key and help button are bound only when a broker is supplied. The button is added
      // either way.
      if (helpBroker != null) {
         helpBroker.enableHelpKey(getRootPane(), helpString, null);
         helpBroker.enableHelpOnButton(helpButton, helpString, null);
      }
      buttonsPanel.add(helpButton);

      JPanel gridBagPanel = new JPanel();
      gridBagPanel.setLayout ( new GridBagLayout());
      getContentPane().add ("Center", gridBagPanel);


      // The array's user label replaces the {0} placeholder in the intro text.
      final String introText = MessageFormat.format(m_IntroText, new Object[] {m_SArrayInfo.getUserAssignedLabel()});
      final TextAreaNoFocus introTextArea = new TextAreaNoFocus(introText);
      introTextArea.setOpaque(false);
      gbc = new GridBagConstraints ();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0D;
      gbc.weighty = 0D;
      gbc.insets = new Insets (12, 12, 0, 12);

      gridBagPanel.add (introTextArea, gbc);

      JPanel filePanel = new JPanel();
      filePanel.setLayout ( new GridBagLayout());
      filePanel.setPreferredSize (new Dimension (600,100));
      filePanel.setBorder (new CompoundBorder (new TitledBorder(m_FileSelectionBorderLabel), new EmptyBorder(5, 0, 5, 0)));

      // Added before its constraints are registered; the later setConstraints call still governs
      // its layout.
      gridBagPanel.add (filePanel);

      gbc=new GridBagConstraints ();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weighty = 1D;
      gbc.insets = new Insets (5, 20, 5, 20);

      ((GridBagLayout) gridBagPanel.getLayout()).setConstraints
         (filePanel, gbc);

      JLabel fileFieldLabel = new JLabel(m_FileSelectionTextfieldLabel);
      fileFieldLabel.setDisplayedMnemonic(Resource.getChar("PSU_DOWNLOAD_FILE_SELECTION_TEXTFIELD_MNEUMONIC"));
      filePanel.add(fileFieldLabel);

      gbc=new GridBagConstraints ();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets (3, 10, 0, 0);

      ((GridBagLayout) filePanel.getLayout()).setConstraints
            (fileFieldLabel, gbc);

      m_FileTextArea = new JTextField();
      m_FileTextArea.setPreferredSize (new Dimension (100,30));
      // Not user-editable, so the path can only come from the chooser, through
      // setMembersAndCloseFileChooser.
      m_FileTextArea.setEditable(false);
      m_FileTextArea.setOpaque( false );
      fileFieldLabel.setLabelFor(m_FileTextArea);
      
      m_FileTextArea.addActionListener(this);
      
      fileFieldLabel.setLabelFor ( m_FileTextArea );
      filePanel.add (m_FileTextArea);

      gbc=new GridBagConstraints ();
      gbc.gridx=GridBagConstraints.RELATIVE;
      gbc.fill=GridBagConstraints.HORIZONTAL;
      gbc.weightx = 5.0D;
      gbc.insets = new Insets (5, 10, 10, 20);

      ((GridBagLayout) filePanel.getLayout()).setConstraints
            (m_FileTextArea, gbc);

      // Returning false from isManagingFocus lets Tab move focus out of the table instead of
      // between its cells.
      m_Table =  new SortEnabledJTable (m_PSUTableModel ) {
         public boolean isManagingFocus () {
            return false;
         }
      };

      m_Table.setColumnSelectionAllowed (false);
      m_Table.setRowSelectionAllowed (true);
      m_Table.setAutoResizeMode (JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

      // One shared multi-line renderer is used for every header, so long column headings can wrap.
      MultiLineTableRenderer colHeaderRenderer = new MultiLineTableRenderer();
      for (int col = 0; col < m_Table.getColumnCount(); col++) {
         m_Table.getColumn (m_Table.getColumnName (col)).setHeaderRenderer (colHeaderRenderer);
      }

      // Rows are sorted by tray location, ascending.
      sortColumns[0] = COL_LOCATION;
      m_Table.setSortColumns (sortColumns, sortAscendings);
      // Escape inside the table posts a window-closing event, the same as pressing Close.
      m_Table.addKeyListener (new KeyAdapter() {
         public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
               dispatchEvent(new WindowEvent(PSUFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
            }
         }
      });

      JLabel trayTableLabel = new JLabel(Resource.getString("POWER_SUPPLY_TABLE_ACCESS_LABEL"));
      trayTableLabel.setDisplayedMnemonic(Resource.getChar("POWER_SUPPLY_TABLE_ACCESS_LABEL_MNEUMONIC"));
      trayTableLabel.setLabelFor (m_Table);
      trayTableLabel.setBorder (new EmptyBorder (0, 0, 5, 0));

      Box labelBox = Box.createHorizontalBox();
      labelBox.add (trayTableLabel);
      labelBox.add (m_SelectAllCheckBox);
      labelBox.add (m_ForceDownloadCheckBox);
      labelBox.add (Box.createHorizontalGlue());

      // Makes Tab from the force check box land on the table.
      m_ForceDownloadCheckBox.setNextFocusableComponent(m_Table);

      tableScrollPane.setPreferredSize(new Dimension(600, 200));
      tableScrollPane.getViewport().setBackground (Color.white);
      tableScrollPane.getViewport().add(m_Table);


      final JPanel powerSupplyPanel= new JPanel();
      powerSupplyPanel.setLayout (new BoxLayout(powerSupplyPanel, BoxLayout.Y_AXIS));
      powerSupplyPanel.setBorder(new TitledBorder(Resource.getString("POWER_SUPPLY_TABLE_BORDER_LABEL")));
      powerSupplyPanel.add (labelBox);
      powerSupplyPanel.add(tableScrollPane);
      powerSupplyPanel.setPreferredSize(new Dimension(600,400));

      gridBagPanel.add(powerSupplyPanel);

      gbc = new GridBagConstraints ();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0D;
      gbc.weighty = 3D;
      gbc.insets = new Insets (10, 20, 5, 20);

      ((GridBagLayout)gridBagPanel.getLayout()).setConstraints (powerSupplyPanel, gbc);

      m_BrowseButton = new JButton ( Resource.getString("BROWSE_BUTTON_TEXT" ) );
      m_BrowseButton.setMnemonic (Resource.getChar ("BROWSE_BUTTON_MNEUMONIC"));
      m_BrowseButton.addActionListener (this);
      m_BrowseButton.setEnabled ( true );
      filePanel.add (m_BrowseButton);

      gbc=new GridBagConstraints ();
      gbc.gridx=GridBagConstraints.RELATIVE;
      gbc.fill=GridBagConstraints.NONE;
      gbc.insets = new Insets (5, 20, 10, 15);

      ((GridBagLayout) filePanel.getLayout()).setConstraints
         (m_BrowseButton, gbc);

      m_MessageLabel = new JLabel();
      // Bold label that shows the current step prompt and the progress and result messages.
      m_MessageLabel.setFont(m_MessageLabel.getFont().deriveFont(Font.BOLD));
      m_TextColor=m_MessageLabel.getForeground ();

      gbc = new GridBagConstraints ();
      gbc.fill = gbc.NONE;
      gbc.gridx = gbc.RELATIVE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets (5, 25, 0, 20);

      ((GridBagLayout)gridBagPanel.getLayout()).setConstraints (m_MessageLabel, gbc);

      m_MessageLabel.setText (Resource.getString("PSU_DOWNLOAD_INITIAL_MESSAGE"));
      gridBagPanel.add (m_MessageLabel);

      // A mouse click in the table re-evaluates whether Start can be enabled, from the path field
      // and the selected row count.
      m_MouseAdapter = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
               enableStartButton();
            }
         };

      m_Table.addMouseListener(m_MouseAdapter);

      setTitle(Resource.getString("PSU_DOWNLOAD_DIALOG_TITLE"));
   }

   /**
    * Runs on the background task thread. For each image it gathers the selected supplies eligible
    * for that image, marks every selected row pending, then downloads images one at a time and
    * waits on a progress thread after each. After the last image it re-enables Close, shows the
    * completion message, resets the proposed column and reloads current firmware. Any exception
    * from the download call propagates to DownloadComplete.handleException.
    */
   private void performPSUDownload()throws Exception {
      java.util.Vector<ComponentRef> ref = new java.util.Vector<ComponentRef>() ;
      ComponentRef[] refList = null;
      java.util.Vector <PSUFirmwareFile.ImageHeader> images = null;

      // Indexed [image][slot]. supplies[image] holds both the number of filled slots and the next
      // free slot for that image.
      ComponentRef[][] powerSupplyRef = (ComponentRef[][])null;
      int [] supplies = null;
      Object[] selectedObjects = m_Table.getSelectedObjects();

      // Browse stays disabled for the whole run; the DownloadComplete callbacks turn it back on.
      m_BrowseButton.setEnabled ( false );
      if (m_PSUFirmwareFile != null)
         images = m_PSUFirmwareFile.getImages();
      // Each image's row is sized to the full selection, which is the most targets any image can
      // get.
      powerSupplyRef = new  ComponentRef[images.size()][selectedObjects.length];
      supplies = new int[images.size()];

      // A selected supply becomes a target for an image only if another supply in its tray is
      // optimal, and either force is on or its revision differs case-insensitively from the image
      // version, and its manufacturing code is in the image's code list. Example: image A has
      // codes {0x10} and version 02, image B has codes {0x20}; a supply with code 0x10 at revision
      // 01 goes to A only.
      for (int number = 0; number < images.size(); number++) {
         for (int object = 0; object < selectedObjects.length; object ++ ) {
            PowerSupplyTableInfo powersupplyTableInfo = ( PowerSupplyTableInfo )
               m_PSUTableModel.getColumnAt (selectedObjects [object ], COL_LOCATION);
            PowerSupplyInfo powersupplyInfo = powersupplyTableInfo.getPowerSupplyInfo();
            if (hasRedundantOptimalPowerSupply (powersupplyInfo) == true) {
               if ((m_ForceDownloadCheckBox.isSelected() == true) ||
                   ((m_ForceDownloadCheckBox.isSelected() == false) &&
                       (!SamUtilities.getString(powersupplyInfo.getFirmwareRevision()).equalsIgnoreCase(
                        images.get(number).getVersion())))) {
                  if (isSupported (images.get(number).getCodes(),
                      powersupplyInfo.getManufacturingDeviceCode()) == true) {
                     // Appends the supply to this image's targets and advances the slot count.
                     powerSupplyRef [number][supplies[number]] = powersupplyInfo.getPowerSupplyRef();
                     supplies[number]++;
                  }
               }
            }
         }
      }

      // Every selected row is marked pending, including rows that no image targets.
      for (Object ps : selectedObjects) {
         // set the status column to pending.
         TableUpdater tableUpdater = new TableUpdater(Resource.getString("PSU_PENDING_STATE"), ps, COL_STATUS );
         SwingUtilities.invokeLater (tableUpdater);
      }

      for (int image = 0; image < images.size(); image++) {
         // The same vector is reused for each image, so it must be cleared first.
         ref.clear();
         for (int powersupply = 0; powersupply < supplies[image]; powersupply++) {
            ref.add (powerSupplyRef[image][powersupply]);
         }

         // An image with no targets is skipped entirely: no stream is opened, no download is sent
         // and no progress thread runs.
         if ( ref.size( ) == 0 )
            continue;
         refList = new ComponentRef[ref.size()];
         ref.copyInto(refList);


         FileInputStream inputStream;

         int streamLength;

     /*
      * Do not write a temporary file if the image to parsed is already a
      * standalone image
      */
         if (m_PSUFirmwareFile.getImages().size() != 1) {
            FileInputStream originalInputStream = new FileInputStream (m_FirmwareFile);
            File parsedFile = SamUtilities.parseFile (images.get(image),
               m_PSUFirmwareFile.getHeaderFileFormat(), originalInputStream);
            inputStream = new FileInputStream (parsedFile);
            // The file length is cast to int for the facade call.
            streamLength = (int)parsedFile.length();
            originalInputStream.close();
         } else {
            inputStream = new FileInputStream (m_FirmwareFile);
            streamLength = (int)m_FirmwareFile.length();

         }

         try {
            // Sends the stream, its length, the force flag and the image version as bytes in the
            // platform default charset.
            m_Facade.downloadPowerSupplyFirmware(refList, inputStream, // input
               // stream to
               // the file
               streamLength, // length of the file to be read
               m_ForceDownloadCheckBox.isSelected(),
               images.get(image).getVersion().getBytes());
            // Posted only after the facade call returns without throwing.
            LabelUpdater labelUpdater = new LabelUpdater (Resource.getString("DOWNLOADING_IN_PROGRESS"));
            SwingUtilities.invokeLater (labelUpdater);

          } catch (Exception e) {
            // Logged here, then rethrown so the background task routes it to
            // DownloadComplete.handleException.
            Trace.println (79, Level.SEVERE, "Exception while downloading the firmware on power supply");
            throw(e);
          }

      // startToGetProgress disables Close and starts the thread. join blocks this background
      // thread until progress tracking for this image ends, so the images run one after another.
      startToGetProgress();
      m_UpdateThread.join();
      }

      // These steps run on the background thread once the last image has finished.
      enableCloseButton(true);
      setFinalMessage();
      setProposedVersionToNone();
      setCurrentVersionAfterDownload();
   }

   /**
    * Builds one row Vector per power supply, in column order. The first cell is a
    * PowerSupplyTableInfo, which shows the tray label and keeps the supply info; the update-status
    * cell starts empty.
    */
   private java.util.Vector populateTable( ) {

      PowerSupplyInfo [] powerSupplyInfoList = m_SArrayInfo.getPowerSupplyInfos();
     java.util.Vector rowData = new java.util.Vector();
     java.util.Vector tableData = new java.util.Vector();

      for ( int powersupply = 0; powersupply < powerSupplyInfoList.length; powersupply++ ) {
        PowerSupplyInfo powerSupplyInfo = powerSupplyInfoList[powersupply];
        rowData = new java.util.Vector();
        rowData.addElement (new PowerSupplyTableInfo (powerSupplyInfo));
        rowData.addElement (powerSupplyInfo.getPositionName());
        rowData.addElement (powerSupplyInfo.getPartNumber());
        // Lowercase hex without a prefix, for example 26 becomes "1a". This is the same text form
        // that populateFilterTable looks up among the file's supported codes.
        rowData.addElement (Integer.toHexString(powerSupplyInfo.getManufacturingDeviceCode()));
        rowData.addElement ( SamUtilities.getString(powerSupplyInfo.getFirmwareRevision()));
        rowData.addElement ( NONE );
        rowData.addElement (powerSupplyInfo.getStatusString());
        rowData.addElement ( "" );
        tableData.addElement (rowData);
      }
      return tableData;
   }

   @Override
   public void actionPerformed (ActionEvent event ) {
      final Object object = event.getSource();
      AllPSUFilter psuFileFilter = null;

      if (object == m_CloseButton) {
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      } else if (object == m_StartButton) {
         // Start acts only while the button still shows the start text.
         if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
            startDownload();
         }
      } else if (object == m_BrowseButton) {
         // A second Browse press is ignored while a chooser is already open.
         if (m_BrowserOpen) {
            return;
         }
         m_Table.getSelectedObjects();
         psuFileFilter = new AllPSUFilter();
         // The dialog owns the chooser, and m_Parent is passed as its preference provider.
         m_FileChooserJDialog = new FileChooserJDialog (this, m_Parent, psuFileFilter);
         m_FileChooserJDialog.setLocationRelativeTo ( this );
         m_FileChooserJDialog.setVisible ( true );
         // FileChooserJDialog.processWindowEvent clears this flag when the chooser window closes.
         m_BrowserOpen = true;
      } else if (object == m_SelectAllCheckBox) {

         // Select All either selects or clears every row, and Start is then re-evaluated to match.
         if ( true == m_SelectAllCheckBox.isSelected() )
            m_Table.selectAll();
         else
            m_Table.clearSelection();

         enableStartButton();
      } else if (object == m_ForceDownloadCheckBox) {

         // Toggling force rebuilds the table rows on the event thread. With force on, non-optimal
         // supplies and supplies already at the proposed version are listed too.
         if (m_ForceDownloadCheckBox.isSelected() == true) {
            setForceFilter();
         } else {
            setNonForceFilter();
         }
      }
   }

   /**
    * Checks the path field before anything runs: the file must exist, be a regular file and be
    * non-empty, or an error box is shown and the controls stay as they are. On success it disables
    * Start, Close and both check boxes and starts the background task.
    */
   private void startDownload() {
      MessageBox mBox = null;
      m_FirmwareFile = new File(m_FileTextArea.getText());
      if (!m_FirmwareFile.exists() || !m_FirmwareFile.isFile() || (m_FirmwareFile.length() == 0)) {

        mBox = new MessageBox(this, //screen parent
           Resource.getString("FILE_SELECTION_ERROR_TITLE"), //message box title
           Resource.getString("FILE_SELECTION_ERROR"), //message box text
           2, 4, 10);

        mBox.setVisible(true);
        return;
      }

      m_StartButton.setEnabled(false);
      m_CloseButton.setEnabled(false);
      m_SelectAllCheckBox.setEnabled(false);
      m_ForceDownloadCheckBox.setEnabled(false);
      m_PSUfirmwareDownloadTask =
         new BackgroundTask(new DownloadComplete()) {
            public void performOp() throws Exception {

               performPSUDownload();

            }
         };

      m_PSUfirmwareDownloadTask.start();

   }

   /**
    * Only window-closing events reach the superclass; the dialog drops every other window event
    * type.
    */
   protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         super.processWindowEvent(e);
      }
   }

   /**
    * Cell object for the location column. It keeps the PowerSupplyInfo, so a selected row can be
    * mapped back to its supply, and displays the formatted tray id through toString.
    */
   protected class PowerSupplyTableInfo {
      PowerSupplyInfo m_PowerSupplyInfo;
      String m_TrayLocation;

      public PowerSupplyTableInfo (PowerSupplyInfo powersupply) {
         m_PowerSupplyInfo = powersupply;
         // The tray id comes from the supply's parent location and is substituted into the TRAY_ID
         // pattern.
         m_TrayLocation = MessageFormat.format (Resource.getString("TRAY_ID"),
           new Object[] {Integer.valueOf(powersupply.getParent().getLocationInfo().
           getTrayInfo().getTrayId())});
      }

      public String toString() {
         return m_TrayLocation;
      }

      public PowerSupplyInfo getPowerSupplyInfo() {
         return m_PowerSupplyInfo;
      }

    }

   /**
    * Each row is a java.util.Vector of cells in COL_ order, and the column count comes from the
    * headings array, eight by default.
    */
   protected class PowerSupplyTableModel extends SortEnabledTableModel {

      private String [] mi_ColumnHeadings = {
         Resource.getString("COL_HEADINGS_TRAY_ID"),
         Resource.getString("COL_HEADINGS_POWER_SUPPLY"),
         Resource.getString("COL_HEADINGS_PART_NUMBER"),
         Resource.getString("COL_HEADINGS_MANUFACTURING_ID"),
         Resource.getString("COL_HEADINGS_CURRENT_FIRMWARE"),
         Resource.getString("COL_HEADINGS_PROPOSED_FIRMWARE"),
         Resource.getString("COL_HEADINGS_POWER_SUPPLY_STATUS"),
         Resource.getString("COL_HEADINGS_STATUS")};


      public PowerSupplyTableModel ( Object[] rowData ) {
         super (rowData);
      }

      /**
       * Replaces the default headings; getColumnCount then follows the length of the new array.
       */
      public PowerSupplyTableModel (Object[] rowData, String[] columnHeadings) {
         this(rowData);
         mi_ColumnHeadings = columnHeadings;
      }

      public int getColumnCount() {
         return mi_ColumnHeadings.length;
      }

      public Object getColumnAt (Object tableEntry, int column) {
         java.util.Vector rowData = (java.util.Vector) tableEntry;
         return rowData.elementAt (column);
      }

      /**
       * Writes the cell into the row Vector in place, then finds the row's current index and fires
       * an update for that single row.
       */
      public void setValueAt (Object newValue, Object tableEntry, int column) {
         java.util.Vector rowData = (java.util.Vector) tableEntry;
         rowData.setElementAt (newValue, column);

         int row = getRowForObject (tableEntry);
         fireTableRowsUpdated (row, row);
      }

      public String getColumnName(int column) {
         return mi_ColumnHeadings[column];
      }
   }

   /**
    * Callbacks for the download task. handleException maps known facade return codes to specific
    * error dialogs and passes other failures to ExceptionHandler. Both callbacks clear the chosen
    * file and re-enable Browse.
    */
   protected class DownloadComplete implements BackgroundTaskComplete {

      public void handleException (Exception e) {
         m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
         m_MessageLabel.setForeground(m_TextColor);

         Trace.println (16, "Download Power Supply firmware operation failed. Exception = " + e);
         Trace.printStackTrace (16, e);

         if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException excp = (ManagementOperationFailedException)e;
            // Each known PSU return code gets its own resource message. Any other management
            // failure falls through to the generic exception dialog.
            if (excp.getJALReturnCode().getValue() == ReturnCode.RETCODE_PSU_FIRMWARE_DOWNLOAD_FAILED) {
              createErrorDialog ( Resource.getString("PSU_FIRMWARE_DOWNLOAD_FAILED") );
            } else if (excp.getJALReturnCode().getValue() == ReturnCode.RETCODE_PSU_FIRMWARE_UPDATE_MFG_DEVICE_CODE_MISMATCH) {
              createErrorDialog ( Resource.getString("PSU_FIRMWARE_UPDATE_MFG_DEVICE_CODE_MISMATCH") );
            } else if (excp.getJALReturnCode().getValue() == ReturnCode.RETCODE_PSU_FIRMWARE_UPDATE_NOT_ALL_OPTIMAL) {
              createErrorDialog ( Resource.getString("PSU_FIRMWARE_UPDATE_NOT_ALL_OPTIMAL") );
            } else if (excp.getJALReturnCode().getValue() == ReturnCode.RETCODE_PSU_FIRMWARE_UPDATE_NOT_ALL_REDUNDANT) {
              createErrorDialog ( Resource.getString("PSU_FIRMWARE_UPDATE_NOT_ALL_REDUNDANT") );
            } else {
              ExceptionHandler.showDialog(PSUFirmwareDownloadDialog.this,
              excp, m_Facade);
            }
         } else if (e instanceof IOException) {
            IOException ioException = (IOException)e;
            ExceptionHandler.showDialog(PSUFirmwareDownloadDialog.this, ioException,
                                        Resource.getString("FILE_READ_ERROR"),
                                        Resource.getString("PSU_DOWNLOAD_OP_MSG"),
                                        m_Facade);
         } else {
            // Exceptions that are neither management nor I/O failures are only traced; no dialog
            // appears.
            Trace.printStackTrace (45, e);
         }

         // After a failure, Close is turned back on and the path is cleared, so the user has to
         // browse again before retrying.
         enableCloseButton(true);

         m_FileTextArea.setText("");
         m_FirmwareFile = null;
         m_BrowseButton.setEnabled(true);
      }

      /**
       * On success, performPSUDownload has already re-enabled Close and set the final messages;
       * this callback only resets the file selection.
       */
      public void done() {
            Trace.println (16, "PSU facade call succeded: ");

            m_FileTextArea.setText("");  // clear the file path
            m_FirmwareFile = null; 
            m_BrowseButton.setEnabled(true);
      }
   }

   /**
    * Posts a write of one cell to the event thread, so worker threads never touch the model
    * directly.
    */
   protected class TableUpdater implements Runnable {

      String m_Status;
      Object m_TableEntry;
      int m_Col;

      public TableUpdater (String status, Object tableEntry, int col) {
         m_Status = status;
         m_TableEntry = tableEntry;
         m_Col = col;
      }

      public void run() {
        m_PSUTableModel.setValueAt (m_Status, m_TableEntry, m_Col );
      }
   }

   /**
    * Posts a message label change to the event thread and restores the normal text colour.
    */
   protected class LabelUpdater implements Runnable {
      String m_Label;

      public LabelUpdater(String label) {
         m_Label=label;
      }

      public void run() {
         m_MessageLabel.setText(m_Label);
         m_MessageLabel.setForeground(m_TextColor);
      }
   }


   /**
    * File chooser window with a file information pane. Each time the highlighted file changes, it
    * parses the file and shows its attributes. On approve it checks the file, copies the path back
    * to the outer dialog and closes.
    */
   public class FileChooserJDialog extends ParentModalDialog implements ActionListener, PropertyChangeListener {
      protected Window m_PrefStoreProvider;
      protected JFileChooser m_FileChooser;
      protected JTextArea m_FileInformation = new TextAreaNoEdit();

      public FileChooserJDialog ( Window parent, Window prefStoreProvider, AllPSUFilter fileFilter ) {
         super (parent);

         GridBagConstraints c = new GridBagConstraints();
         ContentPanel contentPanel = new ContentPanel(true);
         contentPanel.setLayout(new GridBagLayout());
         contentPanel.setOpaque(false);

         m_FileInformation.setText(Resource.getString("FILE_INFORMATION_TEXT"));
         m_FileInformation.setOpaque(false);
         m_FileInformation.setSize(new Dimension(150,150));

         m_PrefStoreProvider = prefStoreProvider;
         c.gridwidth = GridBagConstraints.REMAINDER;
         c.gridheight = GridBagConstraints.RELATIVE;
         c.fill = GridBagConstraints.BOTH;
         c.anchor = GridBagConstraints.NORTHWEST;
         c.weightx = 1;
         c.weighty = 1;

         JScrollPane scrollPane = new JScrollPane(m_FileInformation);
         scrollPane.setPreferredSize(new Dimension(150,120));
         scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
         scrollPane.setOpaque(false);
         scrollPane.getViewport().setOpaque(false);
         contentPanel.add(scrollPane, c);

         // Opens in the directory saved under this preference key; setMembersAndCloseFileChooser
         // saves the directory again on approve.
         m_FileChooser = new WorkaroundJFileChooser ((File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.PSUDownload_DIR"));

         m_FileChooser.setDialogType (JFileChooser.CUSTOM_DIALOG);
         m_FileChooser.setApproveButtonText (SamResource.getString ("OK"));

         m_FileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
         m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
         // The PSU filter is both registered and made the active filter.
         m_FileChooser.addChoosableFileFilter(fileFilter);
         m_FileChooser.setFileFilter(fileFilter);

         m_FileChooser.addActionListener ( this );
         m_FileChooser.addPropertyChangeListener(this);

         c.gridwidth = GridBagConstraints.REMAINDER;
         c.gridheight = 0;
         c.fill = GridBagConstraints.BOTH;
         c.insets = new Insets(12,0,0,0);
         c.anchor = GridBagConstraints.NORTHWEST;
         c.weightx = 1;
         c.weighty = 1;

         contentPanel.add(m_FileChooser, c);

         getContentPane().add(contentPanel);
         setSize ( getPreferredSize() );

         setTitle (Resource.getString("FILE_CHOOSER_TITLE_PSU"));
      }

      /**
       * On each selection change, a regular file whose absolute path ends in ".psu"
       * (case-sensitive) is parsed into the outer m_PSUFirmwareFile and its attributes are shown.
       * If parsing throws, the field is set to null and the no-attributes text is shown instead.
       */
      public void propertyChange(PropertyChangeEvent event) {
         String property = event.getPropertyName();
         File file = null;

         if(property.equals("SelectedFileChangedProperty")) {
            file = (File)event.getNewValue();
            if (file != null && file.isFile() && file.getAbsolutePath().endsWith(".psu")) {
               try {
                  m_PSUFirmwareFile = new PSUFirmwareFile (file);
                  m_FileAttributes = m_PSUFirmwareFile.getDisplayableAttributes();
                  if (null != m_FileAttributes) {
                     m_FileInformation.setText(m_FileAttributes);
                  } else {
                     m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                  }
                  m_FileInformation.setCaretPosition(0);
               }
               catch (Exception exception) {
                  m_PSUFirmwareFile = null;
                  m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
               }

            } else {
               m_FileInformation.setText(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
            }
         }
      }


      /**
       * Approve goes through three checks. If the filter rejects the file, nothing happens and the
       * chooser stays open. A non-default filter with a wrong extension triggers a warning. A
       * missing or invalid parsed image triggers an error. Only a file that passes all three is
       * accepted. Cancel closes the chooser.
       */
      public void actionPerformed ( ActionEvent event ) {
         final String actionCommand = event.getActionCommand( );
         JFileChooser fileChooser = (JFileChooser)event.getSource();
         MessagePanel msgPanel = null;

         if ( actionCommand.equals ( "ApproveSelection" ) ) {
            if ( fileChooser.getFileFilter().accept (fileChooser.getSelectedFile()) ) {

               // The extension check applies only when the active filter's description differs
               // from m_FileFilterType.
               if (!fileChooser.getFileFilter().getDescription().equals (m_FileFilterType) &&
                    !m_FileChooser.getSelectedFile().getAbsolutePath().endsWith((Resource.getString("PSU_FILE_EXTENSION")))  ) {
                  m_FileInformation.setText(Resource.getString("PSU_INVALID_FILE"));
                  msgPanel = new MessagePanel(m_FileFilterWarningTitle, m_FileFilterWarningMessage,
                                              4, DialogPanel.ButtonOption.OK);

                  msgPanel.showDialog (this, true);
               } else if (m_PSUFirmwareFile == null || m_PSUFirmwareFile.fileHasInvalidImage()){
                  msgPanel = new MessagePanel(Resource.getString("PSU_INVALID_IMAGE_TITLE"),
                                              Resource.getString("PSU_INVALID_IMAGE_MESSAGE"),
                                              4, DialogPanel.ButtonOption.OK);

                  msgPanel.showDialog (this, true);
               } else {
                  setMembersAndCloseFileChooser();
               }
            }
         } else if ( actionCommand.equals ( "CancelSelection" ) ) {
               dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         }
      }


      /**
       * Copies the chosen path into the outer field, saves the current directory and rebuilds the
       * table for the current force setting before closing the chooser.
       */
      protected void setMembersAndCloseFileChooser() {
         // set the members from the chooser selections
         m_FileTextArea.setText( m_FileChooser.getSelectedFile().getAbsolutePath());
         PreferenceStore.getInstance().put ("zaltevo.v1153api1.sam.advanced.PSUDownload_DIR",
                                             m_FileChooser.getCurrentDirectory());

         if (m_ForceDownloadCheckBox.isSelected() == true) {
            setForceFilter();
         } else {
            setNonForceFilter();
         }
         // close the filechooser
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }

      protected void processWindowEvent (WindowEvent event) {
         // The superclass handles the event first; on closing, the outer dialog is then allowed to
         // open a new chooser.
         super.processWindowEvent(event);

         if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            m_BrowserOpen = false;
         }
      }
   }

   /**
    * Accepts directories so the user can navigate. A file is accepted only when the type reported
    * by FileUtilities equals the PSU_FILE_EXTENSION resource; a null name or type is rejected.
    */
   public class AllPSUFilter extends FileFilter {

      public boolean accept (File file) {

        String fileName = null;
        String fileExt = null;

        if (file.isDirectory()) {
           return true;
        }

        fileName = file.getName();
        fileExt = FileUtilities.getFileType(file);

        if (fileName == null || fileExt == null) {
           return false;
        } else {
           if (fileExt.equals((Resource.getString("PSU_FILE_EXTENSION")))) {
              Trace.println (16, " File " + fileName + " satisfies a PSU FW file name pattern");
              return true;
           } else {
              return false;
           }
        }
      }

      public String getDescription() {
        return Resource.getString ("COMPATIBLE_PSU_FIRMWARE_FILES");
      }
   }

   /**
    * Shows a modal error panel with the given message over this dialog.
    */
   public void createErrorDialog ( String errorMsg ) {
      MessagePanel mPanel = new MessagePanel (Resource.getString ("ERROR_TITLE"),
        errorMsg, 4, DialogPanel.ButtonOption.OK);

      mPanel.showDialog ( this, true);
   }

   /**
    * Linear search for the code in the list. An empty list returns false.
    */
   private boolean isSupported (int [] codes, int macID) {

      boolean isSupported = false;
      for (int i = 0; i < codes.length; i++) {
         if (codes[i] == macID) {
            isSupported = true;
            break;
         }
      }

      return isSupported;
   }

   /**
    * Returns true only when some other supply in the same tray, compared with equals, is optimal;
    * the supply's own status does not count, and a supply alone in its tray gives false. Example:
    * in a tray where A is optimal and B has failed, B gets true and A gets false.
    */
   private boolean hasRedundantOptimalPowerSupply (PowerSupplyInfo powersupply) {

      PowerSupplyInfo [] powerSupplies = m_SArrayInfo.getPowerSupplyInfosForTray (
                                         powersupply.getParent().getLocationInfo().getTrayInfo());
      boolean isPresent = false;

      // look for another power supply in the same tray with status value 1
      for (PowerSupplyInfo powerSupply : powerSupplies) {
         if (powerSupply.equals(powersupply) == false) {
            if (powerSupply.getStatus().getValue() == PowerSupplyStatus.POWER_SUPPLY_STAT_OPTIMAL) {
               isPresent = true;
            }
         }
      }
      return isPresent;
   }

   public void enableCloseButton(boolean enable) {
      m_CloseButton.setEnabled(enable);
   }

   /**
    * For each status entry, finds the supply by its ref and matches it against every selected row
    * by equals; a match posts the status text into the update-status column. An in-progress entry
    * also posts a message naming the tray id and position.
    */
   public void updateProgress (PSUUpdateStatus [] status) {

      ComponentRef ref = null;
      int statusValue = 0;
      PowerSupplyInfo powerSupply = null;
      PowerSupplyInfo slectedPowerSupply = null;
      Object [] selectedObjects = null;
      Object [] twoArg = new Object[2];

      selectedObjects = m_Table.getSelectedObjects();

      for (PSUUpdateStatus psStatus : status) {

        ref = psStatus.getPowerSupplyRef();
        statusValue = psStatus.getPowerSupplyUpdateStatus().getValue();
        powerSupply = m_SArrayInfo.getPowerSupplyInfoFor(ref);

        for (int object = 0; object < selectedObjects.length; object ++) {
         PowerSupplyTableInfo powersupplyTableInfo = ( PowerSupplyTableInfo )
            m_PSUTableModel.getColumnAt (selectedObjects[object], COL_LOCATION);
         slectedPowerSupply = powersupplyTableInfo.getPowerSupplyInfo();
           if (slectedPowerSupply.equals(powerSupply)) {
            TableUpdater tableUpdater = new TableUpdater (getPSUFirmwareUpdateStatusString(statusValue),
               selectedObjects[object], COL_STATUS );
           SwingUtilities.invokeLater (tableUpdater);
            if (statusValue == POWER_SUPPLY_UPDATE_IN_PROGRESS) {
               twoArg[0] = powerSupply.getLocationInfo().getTrayInfo().getTrayId();
               twoArg[1] = powerSupply.getPositionName();
               // The message is formatted here before posting, so reusing twoArg in later
               // iterations does not change labels already queued.
               LabelUpdater labelUpdater = new LabelUpdater (
                  MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_POWER_SUPPLY_LOCATION_MESSAGE"), twoArg));
               SwingUtilities.invokeLater (labelUpdater);
            }
           }
        }
      }
   }

   /**
    * Close stays disabled while the thread runs. This must run before performPSUDownload calls
    * join on m_UpdateThread.
    */
   public void startToGetProgress() {
      enableCloseButton(false);

      m_UpdateThread = new PSUFirmwareDownloadProgressThread (this, m_Facade);
      m_UpdateThread.start();
   }

   /**
    * Posts a row rebuild that lists supplies regardless of status or current version.
    */
   private void setForceFilter() {

      TableRowsUpdater tableFilterUpdater = new TableRowsUpdater (true);
      SwingUtilities.invokeLater (tableFilterUpdater);
   }

   /**
    * Posts a row rebuild that keeps only optimal supplies whose current version differs from the
    * proposed one.
    */
   private void setNonForceFilter() {

      TableRowsUpdater tableFilterUpdater = new TableRowsUpdater (false);
      SwingUtilities.invokeLater (tableFilterUpdater);
   }


   /**
    * Turns status codes 0 to 5 into localized text, for example 3 gives PSU_IN_PROGRESS_STATE. Any
    * other code gives the fixed, unlocalized text "Status Unknown".
    */
   private String getPSUFirmwareUpdateStatusString (int status) {

      String statusString = null;
      switch (status) {

         case POWER_SUPPLY_UPDATE_COMPLETE :
            statusString = Resource.getString("PSU_COMPLETE_STATE");
            break;
         case POWER_SUPPLY_UPDATE_BY_PASSED:
            statusString = Resource.getString("PSU_BY_PASSED_STATE");
            break;
         case POWER_SUPPLY_UPDATE_PENDING:
              statusString = Resource.getString("PSU_PENDING_STATE");
            break;
         case POWER_SUPPLY_UPDATE_IN_PROGRESS:
              statusString = Resource.getString("PSU_IN_PROGRESS_STATE");
            break;
         case POWER_SUPPLY_UPDATE_FAILED:
              statusString = Resource.getString("PSU_FAILED_STATE");
            break;
         case POWER_SUPPLY_UPDATE_ABORTED:
              statusString = Resource.getString("PSU_ABORTED_STATE");
            break;
          default:
            statusString = "Status Unknown";
            break;
      }

      return statusString;
   }

   private void enableStartButton() {
      // Start is enabled only when a path is present and at least one row is selected; the prompt
      // text is updated in both cases.
      if ((m_FileTextArea.getText().length() != 0 ) && ( m_Table.getSelectedRowCount() > 0 ) ) {
         m_StartButton.setEnabled( true );
         m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
         m_MessageLabel.setForeground(m_TextColor);
      } else {
         m_StartButton.setEnabled( false );
         m_MessageLabel.setText(Resource.getString("PSU_DOWNLOAD_INITIAL_MESSAGE"));
         m_MessageLabel.setForeground(m_TextColor);
      }
   }

   /**
    * Treats event type 0 as an array refresh. It re-fetches the array info, compares each row's
    * displayed current firmware with the latest revision text and posts an update when they
    * differ. Rows whose supply can no longer be found are left unchanged.
    */
   public void notify (StorageArrayEvent e) {
      ComponentRef powerSupplyRef = null;
      PowerSupplyInfo powerSupplyInfo = null;
      PowerSupplyInfo latestPowerSupplyInfo = null;
      String newFwVersion = null;
      String oldFwVersion = null;


      if (0 == e.getEventType()) {
         // storage array refresh event
         Trace.println (45, "Storage array refresh event received in PSU download.");
         m_SArrayInfo = m_Facade.getStorageArrayInfo();

         for (int row = 0; row < m_PSUTableModel.getRowCount(); row++) {
            java.util.Vector rowData = (java.util.Vector) m_PSUTableModel.getObjectAtRow (row);
            PowerSupplyTableInfo powerSupply = (PowerSupplyTableInfo)rowData.elementAt(0);
            powerSupplyInfo = powerSupply.getPowerSupplyInfo();
            powerSupplyRef = powerSupplyInfo.getPowerSupplyRef();
            if ((latestPowerSupplyInfo =
                 m_SArrayInfo.getPowerSupplyInfoFor (powerSupplyRef)) != null) {
               newFwVersion = latestPowerSupplyInfo.getFirmwareRevision().toString();
               oldFwVersion = (String) m_PSUTableModel.getColumnAt (rowData, COL_CURRENT_FIRMWARE);

               if (!oldFwVersion.equals (newFwVersion)) {
                  TableUpdater tableUpdater = new TableUpdater (
                     newFwVersion, m_PSUTableModel.getObjectAtRow (row) ,
                     COL_CURRENT_FIRMWARE);
                  SwingUtilities.invokeLater (tableUpdater);
               }
            }
         }
      }
   }

   public void setFinalMessage() {
      m_MessageLabel.setText (Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
      m_MessageLabel.setForeground(m_TextColor);
   }

   /**
    * Multiplies the seconds by 1000 to get milliseconds, then formats the time as day/month/year
    * with slashes in the default time zone.
    */
   public String getDate (long seconds) {
      SimpleDateFormat formatter = null;
      String date = null;

      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis (seconds * 1000);
      formatter = new SimpleDateFormat ("dd'/'MM'/'yyyy");
      date = formatter.format(cal.getTime());

      return date;
   }

   /**
    * Replaces the model's entire row list on the event thread with the result of
    * populateFilterTable for the stored force flag.
    */
   protected class TableRowsUpdater implements Runnable {
      boolean m_ForceSet;

      public TableRowsUpdater (boolean setForce) {
         m_ForceSet = setForce;
      }

      public void run() {
        m_PSUTableModel.setObjectList (populateFilterTable(m_ForceSet));
      }
   }

   /**
    * Builds the filtered rows. A supply is dropped when no other supply in its tray is optimal, or
    * when a file is loaded whose supported codes lack the supply's hex code. Without force, it
    * must also have status "optimal" and a current version different from the proposed one.
    * Example: the file supports "1a", the supply's code is 26, and both versions are 0200, so the
    * row appears only with force on.
    */
   public java.util.List populateFilterTable (boolean forceSet) {

      final PowerSupplyInfo [] powerSupplyInfoList = m_SArrayInfo.getPowerSupplyInfos();
      java.util.Vector rowData = new java.util.Vector ( );
      java.util.List tableData = new java.util.Vector ( );
      String macId = null;
      String status = null;
      String currentFirmware = null;
      String proposedFirmware = null;


      for ( int powersupply = 0; powersupply < powerSupplyInfoList.length;
              powersupply++ ) {
         final PowerSupplyInfo powerSupplyInfo = powerSupplyInfoList[powersupply];

         if (hasRedundantOptimalPowerSupply( powerSupplyInfo) == false) {
            continue;
         }

         rowData = new java.util.Vector ();
         rowData.addElement (new PowerSupplyTableInfo( powerSupplyInfo ) );
         rowData.addElement(powerSupplyInfo.getPositionName());
         rowData.addElement(powerSupplyInfo.getPartNumber());
         macId = Integer.toHexString(powerSupplyInfo.getManufacturingDeviceCode());
         if (m_PSUFirmwareFile == null ||
             m_PSUFirmwareFile.getSupportedManufacturingCodes().contains(macId) ) {
            rowData.addElement (Integer.toHexString(powerSupplyInfo.getManufacturingDeviceCode()));
            currentFirmware = SamUtilities.getString(powerSupplyInfo.getFirmwareRevision());
            rowData.addElement ( currentFirmware );

            if (m_PSUFirmwareFile != null ) {
               proposedFirmware = getPreferedImageVersion( powerSupplyInfo.getManufacturingDeviceCode());
               rowData.addElement ( proposedFirmware );
            } else {
               // With no file loaded, the cell is blank and proposedFirmware stays null.
               // equalsIgnoreCase(null) is false, so only the optimal test filters rows.
               rowData.addElement ( "" );
            }
            status = powerSupplyInfo.getStatusString();

            if ( (forceSet || status.equalsIgnoreCase("optimal")) &&
                 (forceSet || !currentFirmware.equalsIgnoreCase(proposedFirmware)) ) {

               rowData.addElement (powerSupplyInfo.getStatusString());
               rowData.addElement ( "" );
               tableData.add(rowData);
            }
         }
      }

      return tableData;
   }

   /**
    * Returns the version of the first image, in file order, whose code list contains the code, or
    * null if no image does. Example: with images v1 {1,2} and v2 {2}, code 2 yields v1.
    */
   public String getPreferedImageVersion (int macId) {

      String version = null;
      boolean found = false;
      Vector <PSUFirmwareFile.ImageHeader> images = m_PSUFirmwareFile.getImages();

      for (int number = 0; number < images.size(); number++) {
         for ( int index = 0; index < images.get(number).getCodes().length; index++) {
            if (images.get(number).getCodes()[index] == macId) {
               version = images.get(number).getVersion();
               found  = true;
               break;
            }
         }
         if(found)
            return version;
      }

      return version;
   }

   /**
    * Posts NONE into the proposed column of every row currently in the model.
    */
   public void setProposedVersionToNone() {
      for (int row = 0; row < m_PSUTableModel.getRowCount(); row++) {
         TableUpdater tableUpdater = new TableUpdater (
            NONE, m_PSUTableModel.getObjectAtRow (row) ,
            COL_PROPOSED_FIRMWARE);
        SwingUtilities.invokeLater (tableUpdater);
      }
   }

   /**
    * Refreshes the facade; a refresh failure is only traced and the loop still runs. Each selected
    * row then receives the revision from the supply's freshly fetched info, and rows whose supply
    * is not found keep their old value.
    */
   public void setCurrentVersionAfterDownload() {
      PowerSupplyInfo newPowerSupplyInfo = null;
      PowerSupplyInfo powersupplyInfo = null;
      PowerSupplyTableInfo powersupplyTableInfo = null;

      try {
         m_Facade.refresh ( );
      } catch (ManagementOperationFailedException ex) {
         Trace.println (16, "Exception thrwon while trying to re fresh the facade ");
      }

      for (Object ps : m_Table.getSelectedObjects()) {
         powersupplyTableInfo = ( PowerSupplyTableInfo )
            m_PSUTableModel.getColumnAt (ps, COL_LOCATION);
         powersupplyInfo = powersupplyTableInfo.getPowerSupplyInfo();
         newPowerSupplyInfo = (PowerSupplyInfo) m_Facade.getStorageArrayInfo().getObjectInfoFor(
            powersupplyInfo.getPowerSupplyRef(), PowerSupplyInfo.class);

         if (newPowerSupplyInfo != null) {
            TableUpdater tableUpdater = new TableUpdater (
               SamUtilities.getString(newPowerSupplyInfo.getFirmwareRevision()),
               ps, COL_CURRENT_FIRMWARE);
            SwingUtilities.invokeLater (tableUpdater);
         }
      }
   }
}
