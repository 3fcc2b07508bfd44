/*
 * Asks the user for the file name and folder of a support data bundle, then starts collecting it.
 * In the embedded case the constructor lays out a message, a file field, a Browse button, and
 * Start and Close buttons on this panel; otherwise it hands off to a
 * GatherSupportDataNonEmbeddedUI. Typing, chooser setup and the chooser's close handler keep Start
 * enabled only while the field has text. Start runs fileIsGood, which appends the bundle
 * extension, rejects folders and checks an existing file; on success a ShowExecutionSummaryDialog
 * is shown and told to gather the data. The last used folder is kept in the shared PreferenceStore
 * under one key, read when a chooser is built and written after a good file or a chooser closing
 * with response 14.
 */
package zaltevo.v1120api13.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.shared.ExtensionFileFilter;
import zaltevo.v1120api13.shared.MessageBox;
import zaltevo.v1120api13.shared.PMJFileChooser;
import zaltevo.v1120api13.shared.TextAreaNoFocus;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;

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
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/** GatherSupportDataUI
  * Creates the UI requesting the name and location of the support data bundle to be compiled.
  * In the embedded case the panel is built here; otherwise a GatherSupportDataNonEmbeddedUI is created.
 */
public class GatherSupportDataUI extends DialogPanel implements ActionListener
{
    /**
     * Width of the file name field, in text columns.
     */
    static final int COLUMNS                          = 45;
    /**
     * Size given to the confirmation text area at the top of the embedded panel.
     */
    static final Dimension MSG_AREA_SIZE              = new Dimension(275,50);
    static final int SUMMARY_BOX_HEIGHT               = 120;         // height for the gather support data ui
    final static boolean m_ThisDialogIsModal          = true;        // the dialog is modal
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Target file of the bundle; set by fileIsGood and read by canReuseFile and by the overwrite
     * prompt in startButtonPress.
     */
    File m_OutputFile;
    private boolean m_IsEmbedded;
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;
    protected KeyAdapter m_KeyAdapter;
    /**
     * Latest chooser made by createFileChooser; BrowserListener reads its folder and file, so each
     * new chooser replaces the one the listener reports on.
     */
    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;
    protected Window m_Parent;
    /**
     * Window returned when the execution summary dialog is shown; choosers made after that use it
     * as their owner.
     */
    protected JDialog m_Dialog;
    /**
     * Chooser made by createAndInitializeFileChooser; its folder seeds the text field.
     */
    protected PMJFileChooser m_FileChooser;
    
    /**
     * While true, Enter in the file field clicks Start, and Start validates and gathers; once
     * false, Start only closes the dialog.
     */
    protected boolean m_IsStartText           = true;
    /**
     * True after a file is picked in the chooser, so an existing file skips the reuse check in
     * fileIsGood; reset whenever a chooser is made.
     */
    protected boolean m_IsBrowserUsed         = false;
    /**
     * Set true when the user answers Yes to overwriting, which lets fileIsGood accept the existing
     * file on the next pass.
     */
    protected boolean m_IsFileReusable        = false;
    /**
     * Absolute folder of the initial chooser, used to decide the text field's starting text.
     */
    protected String m_FileChooserPath        = null;
    
    public GatherSupportDataUI(Window Parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded)
    {
        // The base class adds no dialog buttons; Start, Browse and Close come from the build
        // method.
        super(DialogPanel.ButtonOption.NO_BUTTONS);        

        Trace.println(66, "Creating GatherSupportDataUI.");
        m_Parent = Parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_IsEmbedded = isEmbedded;
        
        setHelpBroker(helpBroker);

        // Embedded: the widgets go on this panel. Otherwise a separate non-embedded UI is built
        // and this object gets no widgets.
        if (m_IsEmbedded)
        {
            buildEmbeddedGatherSupportDataDialog();
        }
        else
        {
            buildNonEmbeddedGatherSupportDataDialog();
        }
    }
    
    public GatherSupportDataUI(boolean isEmbedded)
    {
        // Builds no widgets and stores no parent or facade, so the button and field members stay
        // null.
        super(6, isEmbedded);
    }
    
    public void actionPerformed(ActionEvent evt)
    // listeners defined to make the UI functional
    {        
        Object source = evt.getSource ();
        
        // Enter in the field goes through doClick, so it runs the same checks as a mouse click on
        // Start; it is ignored once Start has become the close action.
        if (source == m_FileTextField)
        {
            if (m_IsStartText)
            {
                m_StartOkButton.doClick();
            }
        }
        else if (source == m_BrowseButton)
        {
            selectFileFromBrowser();
        }
        else if ( source == m_StartOkButton)
        {            
            startButtonPress();
        }
        else 
        {
            // Close and any other source go to the base class handler.
            super.actionPerformed(evt);
        }
    }
    
    /** disableGatherSupportDataUI()
     * Sets the file reusable and browser flags to false.
     */
    void disableGatherSupportDataUI()
    {
        // Clears both flags, so the next Start on an existing file asks again whether to reuse it.
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }

    protected void createAndInitializeFileChooser()
    {
            m_FileChooser = createFileChooser();
            
            // The folder comes from the saved preference, if there is one.
            if (m_FileChooser.getDirectory() != null)
            {
                m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
            }
            
            // If the path is null or empty, the field gets the folder plus a trailing separator
            // when the chooser has a folder. Otherwise only a path already ending in a separator,
            // such as the root /, is copied into the field.
            if( (m_FileChooserPath == null) || (m_FileChooserPath.length() <= 0))
            {  
                if (m_FileChooser.getDirectory() != null)
                {
                    m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath()+File.separatorChar);
                }
            }
            else 
            {
                if(m_FileChooserPath.charAt(m_FileChooserPath.length()-1) == File.separatorChar)
                {
                    m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
                }
            }
            
            // Called last so that Start matches the text just set and stays disabled while the
            // field is blank.
            fileTextAreaChangeHandler();
    }

    
    /**
     * Returns false after a warning for a folder or a name ending in a separator, and false for an
     * existing file not yet cleared for reuse; otherwise saves the parent folder as the next
     * chooser start and returns true.
     */
    protected boolean fileIsGood(String saveFileName)
    {
        String extension = Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT");
        File tryFile = new File(saveFileName);
        
        // A name ending in a separator, or an existing folder, has no file part.
        if (saveFileName.endsWith(File.separator) || tryFile.isDirectory())
        {
            MessageBox msgBox =
                new MessageBox(getParentWindow(), 
                               Resource.getString ("NO_FILENAME_WARNING_TITLE"),
                               Resource.getString ("NO_FILENAME_WARNING"), 
                               2,
                               4, 
                               10);
            msgBox.setVisible(true);
            return false;
        }
                    
        // Example with extension ext: "/tmp/bundle" becomes "/tmp/bundle.ext" and the field shows
        // it, while "/tmp/bundle.ext" is left alone. The test is case-sensitive, so "bundle.EXT"
        // gets a second extension.
        if (!saveFileName.endsWith("." + extension))
        {
            saveFileName += ("." + extension);
            m_FileTextField.setText(saveFileName);
        }
        
        m_OutputFile = new File(saveFileName);
        if (m_OutputFile.exists())
        {
            // An existing file given by a relative name is shown as its absolute path, so the user
            // sees which file is meant.
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        }
        
        // If an existing file without write perms is chosen, give message
        if ((m_IsBrowserUsed == false) && m_OutputFile.exists() && (m_IsFileReusable == false))
        {   
            // Reached only while m_IsFileReusable is false, so this returns false, and
            // startButtonPress then shows the overwrite prompt.
            return canReuseFile();            
        }
        else
        {
            // A bare name such as "bundle.ext" has no parent, so no folder is saved.
            if (null != m_OutputFile.getParentFile())
            {
                PreferenceStore.getInstance().put("zaltevo.v1120api13.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                    m_OutputFile.getParentFile());
            }
           return true;
        }
    }
    
    /**
     * Puts focus back in the field, and shows the no-permission message when the file is not
     * writable, before the caller's overwrite prompt appears.
     */
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        if (!m_OutputFile.canWrite())
        {  
            PMJFileChooser.displayNoPermissionsMessagePanel(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }
        
        return m_IsFileReusable;
    }

    /**
     * Enables Start only when the trimmed text is non-empty and makes it the default button so
     * Enter triggers it; runs on every key release.
     */
    protected void fileTextAreaChangeHandler()
    {
        if (m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
        }
        else 
        {
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);
        }
    }
    
    protected PMJFileChooser createFileChooser()
    {
        // A new chooser starts with no confirmed pick; only BrowserListener sets this true again.
        m_IsBrowserUsed = false;
        File savedDirectory = (File)PreferenceStore.getInstance().get("zaltevo.v1120api13.sam.advanced.gathersupportdata.GatherSupportData_DIR"); 
                 
        // Created lazily once, so every chooser shares the same listener.
        if (m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener();
        }
        
        // Opens in the folder saved in preferences, or with no saved folder when none was stored.
        m_PMChooser = new PMJFileChooser(m_Dialog, m_BrowserListener, savedDirectory, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));  
        return m_PMChooser;
    }
    
    /**
     * Handles a chooser closing; the window from the event is read only for its response, while
     * folder and file come from m_PMChooser.
     */
    class BrowserListener  extends WindowAdapter
    {
       public void windowClosing (WindowEvent evt)
        {
            PMJFileChooser chooser = (PMJFileChooser)evt.getWindow ();
   
            // On response 14 the chosen folder is saved and, if a file is set, its path goes into
            // the field; any other response changes nothing.
            if(chooser.getResponse() == 14)
            {
                // Stored even when no file was chosen, so the next chooser opens in this folder.
                PreferenceStore.getInstance().put("zaltevo.v1120api13.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                    m_PMChooser.getDirectory());
                
                if (m_PMChooser.getFile() != null)
                {
                    // Marks the name as picked in the chooser, so fileIsGood skips its reuse check
                    // for an existing file.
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
     * Makes a new chooser each time, limited to files and offering a filter for the bundle
     * extension; the result arrives through BrowserListener.
     */
    private void selectFileFromBrowser()
    {
        JFileChooser fileChooser = null;
        PMJFileChooser pmFileChooser = null;
        
        pmFileChooser = createFileChooser();
        
        fileChooser = pmFileChooser.getPMJFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"), Resource.getString("GSD_BUNDLE_FILE_FILTER_DESCRIPTION")));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        pmFileChooser.setVisible(true);
    }
    
    /**
     * Grid layout: the message in row 1 across both columns, the field label in row 2, and the
     * text field and Browse in row 3.
     */
    private void buildEmbeddedGatherSupportDataDialog()
    {
        final int ROW_SPACING = 12;
        
        ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
        setTitle(Resource.getString("TITLE_BAR"));
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setHelpString("collect_manually_support_data"); // online help topic for this panel
        
        // add a text area for the confirm string
        JTextArea textArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
        textArea.setOpaque(false);
        textArea.setSize (MSG_AREA_SIZE);
        GridBagConstraints gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridwidth = 2;
        gridbagConstraints.insets = new Insets (ROW_SPACING, ROW_SPACING, 0, ROW_SPACING);
        contentPanel.add (textArea, gridbagConstraints);

        // add label for file text field
        JLabel textAreaLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        textAreaLabel.setLabelFor(m_FileTextField);
        textAreaLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridwidth = 2;
        gridbagConstraints.insets = new Insets (ROW_SPACING, ROW_SPACING, 0, ROW_SPACING);
        contentPanel.add (textAreaLabel, gridbagConstraints);
                        
        m_FileTextField = new JTextField();
        m_FileTextField.setColumns(COLUMNS);
        // Minimum size equals the preferred size, so the layout cannot shrink the field below its
        // column width.
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 3;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.NONE;
        gridbagConstraints.gridwidth = 1;
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.insets = new Insets (6, ROW_SPACING, 0, 0);
        contentPanel.add (m_FileTextField, gridbagConstraints);
        
        m_BrowseButton = createButton( Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);
        gridbagConstraints = new GridBagConstraints(); 
        gridbagConstraints.gridx = 1;
        gridbagConstraints.gridy = 3;
        gridbagConstraints.weightx = 0.0;
        gridbagConstraints.weighty = 0.0;
        gridbagConstraints.fill = GridBagConstraints.NONE;
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.gridwidth = 1;
        gridbagConstraints.insets = new Insets (6, ROW_SPACING, 0, ROW_SPACING);      
        contentPanel.add (m_BrowseButton, gridbagConstraints);

        // add the START button
        m_StartOkButton = createButton( Resource.getString("START_BUTTON_TEXT_START"), new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        // Stays disabled until the field holds text.
        m_StartOkButton.setEnabled(false);
        
        // add the Close button
        m_CloseButton = addCloseButton();         
        
        gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        // listeners defined to make the UI functional
        m_FileTextField.addActionListener(this);
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        m_CloseButton.addActionListener(this);
        
        m_KeyAdapter = new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                // Re-checks after each key so Start tracks the field's contents.
                fileTextAreaChangeHandler();
            }
        };
        m_FileTextField.addKeyListener(m_KeyAdapter); 
        
        // Must follow creation of the text field and the Start button, since it writes the field
        // and enables or disables Start.
        createAndInitializeFileChooser();
        
        contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        setContentPanel(contentPanel);
    }
    
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, getHelpBroker());
        // The field belongs to the new non-embedded UI, not to this object.
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    }

    /**
     * Acts as a close action when m_IsStartText is false; starts gathering when fileIsGood passes;
     * and when the name is a file that failed only the reuse check, shows an overwrite prompt
     * whose Yes answer re-enters this method.
     */
    private void startButtonPress()
    {
        
        if (m_IsStartText == false)
        {
            close(); // just close the dialog; work is done...
        }
        else if (fileIsGood(m_FileTextField.getText().trim()))
        {   
            // The summary dialog gets this panel; its returned window becomes m_Dialog before
            // gathering is started on it.
            m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
            m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(),true);
            m_ExecutionSummaryDialog.initiateGatheringSupportData();
        }
        else if (!m_FileTextField.getText().trim().endsWith(File.separator) && !(new File(m_FileTextField.getText().trim()).isDirectory()))
        {
            PMJFileChooser.displayOverwriteMessagePanel(getParentWindow(), m_OutputFile, 
                    new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent dEvent)
                {
                    MessagePanel msgPanel = (MessagePanel)dEvent.getSource();
                    // No leaves the flag false and re-enables Start so another name can be tried.
                    if (msgPanel.getResponse().equals(MessagePanel.NO_LABEL))
                    {
                        m_IsFileReusable = false;
                        m_StartOkButton.setEnabled(true);
                    }
                    else if (msgPanel.getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        // Yes: with the flag true, fileIsGood skips canReuseFile and returns true,
                        // so the recursive call starts gathering and does not prompt again.
                        m_IsFileReusable = true;
                        // Proceed and collect support data:
                        startButtonPress();
                    }
                 }
            });
        }
    }
}
