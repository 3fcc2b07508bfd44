package zaltevo.v1035api01.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.shared.ExtensionFileFilter;
import zaltevo.v1035api01.shared.MessageBox;
import zaltevo.v1035api01.shared.PMJFileChooser;
import zaltevo.v1035api01.shared.TextAreaNoFocus;
import zaltevo.v1035api01.shared.wizard.ContentPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanel;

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
import java.io.FilenameFilter;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
* This class brings up the Gather Support Data dialog box.
 * <p>
 * The logic of this dialog is as follows.
 * <pre>
 *  <li> GatherSupportDataUI is created. For the non embedded dialog, it shows
 *       the "non embedded" dialog. For the embedded case, it waits for the user
 *       to enter the output file name.
 *  <li> When a file name is entered, the start button is enabled if there's any text
 *       in the file name text field.
 *  <li> When the user hits the start button, the output file is checked. If the
 *       output file is OK, ShowExecutionSummaryDialog is opened and the data
 *       collection is initiated.
 * <pre>
 *
 * @see ShowExecutionSummaryDialog
 * @see GatherSupportDataNonEmbeddedUI
*/
public class GatherSupportDataUI extends DialogPanel implements ActionListener
{
    /**
    * constants
    */
    static final int COLUMNS = 45;  // The column width of the save path text fields
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);
    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    static final int SUMMARY_BOX_HEIGHT = 120;
    static final boolean m_ThisDialogIsModal = true;

    /**
    * member variables
    */
    StorageArrayFacade m_StorageArrayFacade;
    File                                                                      m_OutputFile;
    private boolean                                                           m_IsEmbedded; // true when the dialog is shown embedded
    private ShowExecutionSummaryDialog  m_ExecutionSummaryDialog;
    GatherSupportDataNonEmbeddedUI                                            gatherSupportDataNonEmbeddedUI;
    protected JButton                                                         m_StartOkButton, m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;
    protected KeyAdapter                m_KeyAdapter;
    protected PMJFileChooser                                                  m_PMChooser;
    protected BrowserListener  m_BrowserListener;
    protected Window m_Parent;
    protected PMJFileChooser      m_FileChooser;
    protected boolean                                                         m_IsStartText = true;
    protected boolean                                                         m_IsBrowserUsed = false;
    protected boolean                                                         m_IsFileReusable = false;
    protected String                                                          m_FileChooserPath = null;

    /**
    * public constructor.
    * <p>
    * Builds either the embedded or the non embedded GatherSupportDataUI dialog box.
    */
    public GatherSupportDataUI(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded) {
        super(6, isEmbedded);
        Trace.println(66, "Creating GatherSupportDataUI.");
        m_Parent = parent;
        m_StorageArrayFacade =  facade;
        m_IsEmbedded = isEmbedded;
        setHelpBroker(helpBroker);
        if (m_IsEmbedded) {
            buildEmbeddedGatherSupportDataDialog();
        } else {
            buildNonEmbeddedGatherSupportDataDialog();
        }
    }

  /*
   - Public constructor that does not build any dialog content
  */
  public GatherSupportDataUI(boolean isEmbedded) {
    super(6, isEmbedded);
  }

  /**
  * Handles the file text field and the dialog's buttons.
  */
  public void actionPerformed(ActionEvent ae) {
        Object src = ae.getSource();

    // Process the action for a given button
    if (src == m_FileTextField) {
      if (m_IsStartText) {
        m_StartOkButton.doClick();
      }
    } else if (src == m_BrowseButton) {
        selectFileFromBrowser();
    } else if (src == m_StartOkButton) {
        startButtonPress();
    } else {
        // Give the base class a chance to process the action
        super.actionPerformed(ae);
    }
  }

    void    disableGatherSupportDataUI()
    {
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }
  /**
   - Create a file chooser object and fill the file text field with its directory.
  */
  protected void createAndInitializeFileChooser() {
    m_FileChooser = createFileChooser();

        if ( m_FileChooser.getDirectory() != null )
        {
      m_FileChooserPath =  m_FileChooser.getDirectory().getAbsolutePath();
    }

        if ( m_FileChooserPath != null && m_FileChooserPath.length() > 0 )
        {
                // If the last character is a separator, show the directory path as it is.
                if (m_FileChooserPath.charAt( m_FileChooserPath.length() - 1) == File.separatorChar) {
                    m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
                }
        } else {
            // Need to display the directory that will be used if the text box is empty.
        m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
        }

    // Make sure the OK button is in the right state
    fileTextAreaChangeHandler();
    }

  /**
  * evaluate whether the file is good or not
        * File can be good for many reasons. It can be good OK or good for overwriting or
        * good for ...
  */
  protected boolean fileIsGood(String outputPath) {
    String      fileExt = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
    File            fileAtHand = new File(outputPath);


    // prevent a filename that is a directory
        if (outputPath.endsWith(File.separator) || fileAtHand.isDirectory()) {
            String  title = Resource.getString(ResourceConstants.NO_FILENAME_WARNING_TITLE);
            String  message = Resource.getString(ResourceConstants.NO_FILENAME_WARNING);
            new MessageBox(getParentWindow(), title,  message, 2, 4, 10).setVisible(true);
      return false;
        }

    // append the extension if it was not explicitly typed in
        if (!outputPath.endsWith("." + fileExt)) {
        outputPath += "." + fileExt;
        m_FileTextField.setText(outputPath);
    }

    // set the member File object. It will be used to check overwriting
    m_OutputFile = new File(outputPath);

    if (m_OutputFile.exists())
    {
      m_FileTextField.setText(m_OutputFile.getAbsolutePath());
    }

        if (m_IsBrowserUsed || !(m_OutputFile.exists()) || (m_IsFileReusable))
        {
            // save the directory, so that future browsing will start here.
            if (null != m_OutputFile.getParentFile()) {
                PreferenceStore.getInstance().put("zaltevo.v1035api01.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
            }
        }
        else
        {
            return canReuseFile();
        }

    return true;
  }

    private boolean canReuseFile() {
        // simulate selection of text field contents
        m_FileTextField.requestFocus();
        if (!m_OutputFile.canWrite()) {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }
        return m_IsFileReusable;
    }

    protected void fileTextAreaChangeHandler() {

        // If the text entry box is empty, disable the start button
        if ((m_FileTextField.getText().trim().length() == 0))
        {
            m_StartOkButton.setEnabled(false);
        } else {
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);
                }
    }

   /* ----------------------------------------------------------------------------------------------
    title:        createFileChooser
    description:  Create the file chooser, starting in the last saved directory
    ---------------------------------------------------------------------------------------------- */
    protected PMJFileChooser createFileChooser() {
        m_IsBrowserUsed = false;
        File initialFile = (File) PreferenceStore.getInstance().get("zaltevo.v1035api01.sam.advanced.gathersupportdata.GatherSupportData_DIR");

        if (m_BrowserListener == null) {
            m_BrowserListener = new BrowserListener();
        }
        // Create the output file chooser
        m_PMChooser = new PMJFileChooser(m_Parent, m_BrowserListener, initialFile, 28);
            m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        return m_PMChooser;
    }

    /**
    Invoked by the browse button. Opens a file chooser so the user can pick the output file.
    */
    private void selectFileFromBrowser() {
        JFileChooser    fileChooser = null;
        FilenameFilter  fileFilter = null;
        PMJFileChooser    pmChooser = createFileChooser();
        JFileChooser    fChooser = pmChooser.getPMJFileChooser();

      // Add the GSD_OUTPUT_FILE_FILTER_EXT filter
        fChooser.addChoosableFileFilter(new ExtensionFileFilter(
        Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
        Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

      // only allow files to be selected
      fChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Brings FileChooser to the foreground
        pmChooser.setVisible(true);
    }

  private void buildEmbeddedGatherSupportDataDialog() {
  ContentPanel  contentPanel = new ContentPanel(m_IsEmbedded);
  setTitle(Resource.getString("TITLE_BAR"));
    contentPanel.setOpaque(false);
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setHelpString("faq_support_gather");

    //*msg text area*
    JTextArea   gsdAboutTextArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
    gsdAboutTextArea.setOpaque(false);
    gsdAboutTextArea.setSize(MSG_AREA_SIZE);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1.0D;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(12, 12, 0, 12);
    contentPanel.add(gsdAboutTextArea, gbc);

  //*label*
  JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
    fileLabel.setLabelFor( m_FileTextField);
    fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(12, 12, 0, 12);
    contentPanel.add(fileLabel, gbc);

    // *text field*
     m_FileTextField = new JTextField();
     m_FileTextField.setColumns(COLUMNS);
     m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(6, 12, 0, 0);
    contentPanel.add( m_FileTextField, gbc);

// *browse button*
   m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
    new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
   setEnabled(true);
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(6, 12, 0, 12);
    contentPanel.add( m_BrowseButton, gbc);

// *button*
     m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
    new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
     m_StartOkButton.setEnabled(false);
     m_CloseButton = addCloseButton();

   gbc.anchor = GridBagConstraints.NORTHWEST;

 // *capturing events*
  m_FileTextField.addActionListener(this);
  m_BrowseButton.addActionListener(this);
  m_StartOkButton.addActionListener(this);
  m_CloseButton.addActionListener(this);

    m_KeyAdapter = new KeyAdapter() {
        public void keyReleased(KeyEvent ke) {
            fileTextAreaChangeHandler();
        }
    };
      m_FileTextField.addKeyListener(m_KeyAdapter);  // Listen for keystrokes

      createAndInitializeFileChooser();
      contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
    // set the skeleton of the dialog
    setContentPanel(contentPanel);
    }

    private void buildNonEmbeddedGatherSupportDataDialog() {
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_StorageArrayFacade, getHelpBroker());
    gatherSupportDataNonEmbeddedUI.showDialog(m_Parent, true);
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    }

/**
* gathering support data with the request of user
*/
private void startButtonPress() {
  // When the button is not in start mode, it closes the dialog
  if (!m_IsStartText)
  {
    close();
    } else {
    //  fileIsGood returns the status of whether the filename given by user is good (OK or No or ...)
    if  (fileIsGood(m_FileTextField.getText().trim()))
    {
        m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
        m_ExecutionSummaryDialog.showDialog( getParentWindow(), true);
        m_ExecutionSummaryDialog.initiateGatheringSupportData();
    } else {
    // a directory was already reported by fileIsGood; otherwise ask whether to overwrite the file
      if ((m_FileTextField.getText().trim().endsWith(File.separator)) || (new File(m_FileTextField.getText().trim()).isDirectory())) {
         // do nothing
         } else {  // File exists
          PMJFileChooser.displayOverwriteMessageBox( getParentWindow(), m_OutputFile, new WindowAdapter()
                                {
                                        public void windowClosed(WindowEvent e) {
                                        if (((MessageBox)e.getSource()).getResponse() == 16) {
                                                        m_IsFileReusable = false;
                                                        m_StartOkButton.setEnabled(true);
                                                        // done
                                                } else if (((MessageBox)e.getSource()).getResponse() == 14) {
                                                        m_IsFileReusable = true;
                                                        startButtonPress();
                                                }
                                        }
                                }
                                );
        }
    }
  }
}

    // ----------------------------------------------------------------------------------------------
  // class: BrowserListener
  // description: listener for the file chooser
  // ----------------------------------------------------------------------------------------------
    class BrowserListener extends WindowAdapter {

        /**
        * Takes over the chosen file when the file chooser is approved.
        */
        public void windowClosing(WindowEvent e) {
            PMJFileChooser  pmChooser = (PMJFileChooser)e.getWindow();
      // if there is a file then it must be returned
            if (pmChooser.getResponse() == 14)
            {
                // save the directory, so that future browsing will start here.
                PreferenceStore.getInstance().put("zaltevo.v1035api01.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory());
                if (m_PMChooser.getFile() != null)
                {
                    // Update the text field and the start button
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    m_StartOkButton.setEnabled(true);
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }
        }
    }
}
