/*
 * Lets the user choose an output file and start gathering support data from a storage array. In
 * embedded mode it builds its own panel with a message, a file field, and Browse and Start
 * buttons; otherwise it creates and shows a separate non-embedded dialog. The file field, the
 * chooser's BrowserListener and the overwrite prompt all update the shared flags m_IsBrowserUsed
 * and m_IsFileReusable. fileIsGood reads those flags to decide whether an existing file needs the
 * user's confirmation before gathering starts. The last directory used is kept in the
 * PreferenceStore under one key, which is read when a chooser is built and written when a file is
 * accepted or the chooser is confirmed.
 */
package zaltevo.v1036api01.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.shared.ExtensionFileFilter;
import zaltevo.v1036api01.shared.MessageBox;
import zaltevo.v1036api01.shared.PMJFileChooser;
import zaltevo.v1036api01.shared.TextAreaNoFocus;
import zaltevo.v1036api01.shared.wizard.ContentPanel;
import zaltevo.v1036api01.shared.wizard.DialogPanel;

import java.awt.Dimension;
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

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class GatherSupportDataUI extends DialogPanel
                                 implements ActionListener
{
   final static int COLUMNS = 45;
   final static Dimension MSG_AREA_SIZE = new Dimension(275, 50);
   final static String GATHER_SUPPORT_DATA_HELP = "gather_support_data";


   final static int SUMMARY_BOX_HEIGHT = 120;
   
   /**
    * Passed as the modal flag to showDialog for both the execution summary dialog and the
    * non-embedded dialog.
    */
   final static boolean m_ThisDialogIsModal = true;

   StorageArrayFacade m_StorageArrayFacade;
   File               m_OutputFile;

   private boolean m_IsEmbedded;

   private ShowExecutionSummaryDialog  m_ExecutionSummaryDialog;

   GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

   protected JButton m_StartOkButton;
   protected JButton m_CloseButton;
   protected JButton m_CancelButton;
   protected JButton m_BrowseButton;
   protected JTextField m_FileTextField;
   protected KeyAdapter m_KeyAdapter;
   protected PMJFileChooser m_PMChooser;
   protected BrowserListener m_BrowserListener;
   protected Window m_Parent;
   protected PMJFileChooser m_FileChooser;
   /**
    * While true, Start begins gathering and Enter in the file field presses it; when false, Start
    * closes the panel instead.
    */
   protected boolean m_IsStartText = true;
   /**
    * Set when the path came from the chooser, which lets fileIsGood skip the reuse check; it is
    * cleared each time a new chooser is built.
    */
   protected boolean m_IsBrowserUsed = false;
   /**
    * Set once the user confirms overwriting an existing file, so the next fileIsGood call accepts
    * that file and saves its directory.
    */
   protected boolean m_IsFileReusable = false;
   protected String m_FileChooserPath = null;

   /**
    * Constructor
    * creates embedded or nonembedded dialogs according to the passed in
    * value
    * @param parent Parent window.
    * @param storageArrayFacade
    * @param broker
    * @param isEmbedded
    */
   public GatherSupportDataUI(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker broker,
           boolean isEmbedded)
   {
      // Embedded mode builds this panel's widgets here; non-embedded mode builds and shows a
      // separate dialog and leaves this panel's own widgets unset.
      super(6, isEmbedded);

      Trace.println(66, "Creating GatherSupportDataUI.");

      m_Parent = parent;
      m_StorageArrayFacade = storageArrayFacade;
      m_IsEmbedded = isEmbedded;
      setHelpBroker(broker);
      if (m_IsEmbedded)
         buildEmbeddedGatherSupportDataDialog();
      else
         buildNonEmbeddedGatherSupportDataDialog();
   }
  
   /**
    * Builds no widgets and sets no facade, parent or help broker.
    */
   public GatherSupportDataUI(boolean isEmbedded) {
       super(6, isEmbedded);
   }

   /**
    * Action event handler.
    * @param event Event object.
    */
   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      if (source == m_FileTextField)
      {
         // doClick sends the event back through this listener's Start branch, so Enter behaves
         // exactly like a Start click.
         if (m_IsStartText == true)
           m_StartOkButton.doClick();
      }
      else if (source == m_BrowseButton)
      {
         selectFileFromBrowser();
      }
      else if ((source == m_StartOkButton))
      {
         startButtonPress();
      }
      else
         // Not our event, but let the superclass handle it...
         super.actionPerformed(event);
   }

   /**
    * Clearing both flags makes the next Start press check an existing output file again.
    */
   void disableGatherSupportDataUI()
   {
      m_IsFileReusable = false;
      m_IsBrowserUsed = false;
   }

   protected void createAndInitializeFileChooser() {
      m_FileChooser = createFileChooser();
      if (m_FileChooser.getDirectory() != null)
         m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
      if ((m_FileChooserPath != null) && (m_FileChooserPath.length() > 0))
      {
         if (m_FileChooserPath.charAt(m_FileChooserPath.length()-1) == File.separatorChar)
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
      } else
         m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
      // Brings the Start button's enabled state in line with the text that was just set.
      fileTextAreaChangeHandler();
   }

   /**
    * Returns false after a warning box for a directory or a name ending in the separator.
    * Otherwise it adds the extension if needed, stores the file in m_OutputFile and decides
    * whether an existing file needs confirmation.
    */
   protected boolean fileIsGood(String fileName)
   {
      String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");

      File file = new File(fileName);
      if (fileName.endsWith(File.separator) || file.isDirectory()) {
            //display directory select message
         MessageBox msgBox = new MessageBox(getParentWindow(),
                               Resource.getString("NO_FILENAME_WARNING_TITLE"),
                               Resource.getString("NO_FILENAME_WARNING"),
                               2,
                               4, 10);
         msgBox.setVisible(true);
         return false;
      }
      else
      {
         if(!fileName.endsWith("."+ext))
         {
            // With an extension ext, "report" becomes "report.ext", and the field shows the
            // adjusted name.
            fileName = fileName +"."+ext;
            m_FileTextField.setText(fileName);
         }
         m_OutputFile = new File(fileName);
         if(m_OutputFile.exists())
         {
            // Shows the full absolute path so the user sees exactly which existing file would be
            // replaced.
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
         }
         // A hand-typed name of an existing, unconfirmed file goes to canReuseFile. A chooser pick
         // or a confirmed file skips straight to saving its directory.
         if (!m_IsBrowserUsed && m_OutputFile.exists() == true && m_IsFileReusable == false) {
            return canReuseFile();
         }else
         {
         // save the file in preferences.
      PreferenceStore sysPrefs = PreferenceStore.getInstance();
            // Remembers the parent directory so that createFileChooser opens the next chooser
            // there.
            sysPrefs.put(
         "zaltevo.v1036api01.sam.advanced.gathersupportdata.GatherSupportData_DIR",
         m_OutputFile.getParentFile());
            return true;
         }
      }
   }

   /**
    * Only reached while m_IsFileReusable is false, so it returns false and startButtonPress then
    * shows the overwrite prompt. A file without write permission first gets its own message box.
    */
   private boolean canReuseFile() {
      m_FileTextField.requestFocus();
      if (m_OutputFile.canWrite() == false) {
         //if there is a file, but the console doesn't have write permissions to it, print a message saying that the console does not have write access to the file
         //and return false.
         PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
         m_IsFileReusable = false;
      }
      return m_IsFileReusable;
   }

   protected void fileTextAreaChangeHandler()
   {
      // Whitespace-only text counts as empty and keeps Start disabled; otherwise Start becomes the
      // default button so Enter in the dialog triggers it.
      if (m_FileTextField.getText().trim().length() == 0)
         m_StartOkButton.setEnabled(false);
      else {
         m_StartOkButton.setEnabled(true);
         setDefaultButton(m_StartOkButton);
      }
   }

   // create file chooser and apply save permission flags.
   protected PMJFileChooser createFileChooser()
   {
      // Each new chooser clears the browser flag, so a typed name is checked again until a chooser
      // choice sets the flag.
      m_IsBrowserUsed = false;
      File dir = (File) PreferenceStore.getInstance().get(
         "zaltevo.v1036api01.sam.advanced.gathersupportdata.GatherSupportData_DIR");
      if (m_BrowserListener == null)
        m_BrowserListener = new BrowserListener();
      m_PMChooser =
         new PMJFileChooser(m_Parent,
                            m_BrowserListener,
                            dir,
                            28);
      m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
      return m_PMChooser;
   }

   /**
    * Runs when the chooser window closes. Response 14 saves the chooser's directory; if a file was
    * chosen, it also copies the path into the field, sets m_IsBrowserUsed and makes Start the
    * enabled default button.
    */
   class BrowserListener extends WindowAdapter
   {
      public void windowClosing(WindowEvent event)
      {
         if (((PMJFileChooser)event.getWindow()).getResponse()
            == 14)
         {
            // save the file chooser settings.
            PreferenceStore sysPrefs = PreferenceStore.getInstance();
            sysPrefs.put(
               "zaltevo.v1036api01.sam.advanced.gathersupportdata.GatherSupportData_DIR",
               m_PMChooser.getDirectory());
     
            if (m_PMChooser.getFile() != null) {
               m_IsBrowserUsed = true;
               m_FileTextField.setText(m_PMChooser.getFilePath());
               m_StartOkButton.setEnabled(true);
               m_StartOkButton.requestFocus();
               getRootPane().setDefaultButton(m_StartOkButton);
            }
         }
      }
   }

   /**
    * Each Browse press builds a fresh chooser, limits it to files and adds the support-data
    * extension filter before showing it.
    */
   private void selectFileFromBrowser() {
      PMJFileChooser pmFileChooser = null;
      pmFileChooser = createFileChooser();
      JFileChooser fileChooser = pmFileChooser.getPMJFileChooser();
      String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
      fileChooser.addChoosableFileFilter(new ExtensionFileFilter(ext, Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION"))); 
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      pmFileChooser.setVisible(true);
   }

   private void buildEmbeddedGatherSupportDataDialog()
   {
      ContentPanel bodyPanel = new ContentPanel(m_IsEmbedded);
      setTitle(Resource.getString("TITLE_BAR"));
      bodyPanel.setLayout(new GridBagLayout());
      bodyPanel.setHelpString("faq_support_gather");

      JTextArea msgText = new TextAreaNoFocus(
         Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
      msgText.setOpaque(false);
      msgText.setSize(MSG_AREA_SIZE);

      // Modify Message Area
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;          // Column 0
      gridBagConstraints.gridy = 1;          // Row 1
      gridBagConstraints.weightx = 1.0;      // Extra space goes to us
      gridBagConstraints.weighty = 0;        // Uses default height
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;  // Fill cell
      gridBagConstraints.gridwidth = 2;     // Uses two column
      gridBagConstraints.insets = new Insets(12, 12, 0, 12);  // 12 pixels L, R
      bodyPanel.add(msgText, gridBagConstraints);

      // File label
      JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
      fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;          // 2 rows down
      gridBagConstraints.weightx = 0.0;      // This is not used
      gridBagConstraints.weighty = 0.0;      // This is not used
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.insets = new Insets(12, 12, 0, 12);  // 12 pixels L, R
      bodyPanel.add(fileLabel, gridBagConstraints);

      // Text Field
      m_FileTextField = new JTextField();
      fileLabel.setLabelFor(m_FileTextField);
      m_FileTextField.setColumns(COLUMNS);
      // Setting the minimum size to the preferred size stops GridBagLayout from shrinking the
      // field when the dialog is short of space.
      m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      // The text field and Browse button share row 3 in columns 0 and 1, below the message and
      // label, which span both columns.
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(6, 12, 0, 0);    // 6 top, 12 left
      bodyPanel.add(m_FileTextField, gridBagConstraints);

      m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                                    new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
      setEnabled(true);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;          // One column over
      gridBagConstraints.gridy = 3;          // 3 rows down
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.insets = new Insets(6, 12, 0, 12);  // 12 pixels L, R
      bodyPanel.add(m_BrowseButton, gridBagConstraints);

      m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
                                     new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
      // Start stays disabled until the field has non-blank text; fileTextAreaChangeHandler enables
      // it.
      m_StartOkButton.setEnabled(false);

      m_CloseButton = addCloseButton();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      m_FileTextField.addActionListener(this);
      m_BrowseButton.addActionListener(this);
      m_StartOkButton.addActionListener(this);
      m_CloseButton.addActionListener(this);
      // Uses keyReleased so the handler sees the field's text after the edit.
      m_KeyAdapter = new KeyAdapter()
      {
         public void keyReleased(KeyEvent event)
         {
            fileTextAreaChangeHandler();
         }
      };
      m_FileTextField.addKeyListener(m_KeyAdapter);
      // Must run after m_FileTextField and m_StartOkButton exist, because it writes the field and
      // then updates Start.
      createAndInitializeFileChooser();
      bodyPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

      setContentPanel(bodyPanel);

   }

   private void buildNonEmbeddedGatherSupportDataDialog()
   {
      // Non-embedded mode hands the facade and help broker to a separate dialog, shows it, and
      // then focuses that dialog's own file field.
      gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_StorageArrayFacade, getHelpBroker());
      gatherSupportDataNonEmbeddedUI.showDialog(m_Parent, m_ThisDialogIsModal);
      gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
   }

   /**
    * When the Start label is active, a good file starts gathering. A directory returns quietly
    * because fileIsGood already warned about it. Any other rejection shows the overwrite prompt.
    */
   private void startButtonPress() {
      if (m_IsStartText == false) {
         close();
      } else {
         if (fileIsGood(m_FileTextField.getText().trim()) == true) {
            m_ExecutionSummaryDialog =
               new ShowExecutionSummaryDialog(false, this);
            // The summary dialog is shown before gathering is started on it.
            m_ExecutionSummaryDialog.showDialog(getParentWindow(),
                                                m_ThisDialogIsModal);
            m_ExecutionSummaryDialog.initiateGatheringSupportData();
         }
         else if (m_FileTextField.getText().trim().endsWith(File.separator) ||
             new File(m_FileTextField.getText().trim()).isDirectory()) {
            //type in a directory or select of the file list a directory. In both cases , return without printing any message box.
         } else {
            //this is the case when canReuseFile returned false.
            PMJFileChooser.displayOverwriteMessageBox(
                     getParentWindow(), 
                     m_OutputFile, 
                     new WindowAdapter() {
                       public void windowClosed(WindowEvent event) {
                          // Response 16 leaves the file unconfirmed and re-enables Start so the
                          // user can pick another name.
                          if(((MessageBox)event.getSource()).getResponse() == 16){
                             m_IsFileReusable = false;
                             m_StartOkButton.setEnabled(true);
                          }
                          else if(((MessageBox)event.getSource()).getResponse() == 14){
                             m_IsFileReusable = true;
                             //it is called here to save the preferences, now that we reuse the file.
                             startButtonPress();
                          }
                       }
                    }       
         );
      }
   }
  }
}
