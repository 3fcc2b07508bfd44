/*
 * Builds a wizard page where the user turns automatic support data collection on or off for one
 * storage array and picks the folder that receives the data. The constructor reads the array's
 * world wide name from the facade, loads the enabled flag and the folder from that array's
 * preferences, derives the archive file name, and then lays out the controls. The Change button
 * opens a folder chooser, whose closing is handled by an inner window listener; Reset restores the
 * default folder. Both paths update m_CurrentPath and the read-only location text, and refresh
 * later copies the folder and checkbox state into the shared model.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class AutoSupportDataMainPanel extends ModelContentPanel implements ActionListener
{    
    
    private static final String SEPARATOR = System.getProperty("file.separator");
    /**
     * Built from the zaltevo.datadir system property plus a monitor folder, and it ends with a
     * separator, the same way a chosen folder is stored by the window listener.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + "monitor" + SEPARATOR;
    /**
     * Joins the prefix, the hex world wide name and the extension of the archive file name.
     */
    private static final String DOT = ".";
    
    
    // Components
    private JCheckBox m_AutoCollectCheckBox;
    private JButton m_ChangeButton;
    private JButton m_ResetButton;
    private JTextArea m_LocationTextArea;
    
    /**
     * Folder currently shown, set by setupLocations, setDefaultLocation and the chooser listener,
     * and read by refresh and as the chooser's starting folder.
     */
    private String m_CurrentPath;
    /**
     * Derived once in setupLocations and only displayed, never changed afterwards.
     */
    private String m_ArchiveFile;
    /**
     * A new chooser is created on every Change click; the listener reads the chosen path from this
     * field.
     */
    private PMJFileChooser m_FileChooser;
    /**
     * Never null once the constructor has run, because a missing preference is replaced by false.
     */
    private Boolean m_IsAutoSupportEnabled;
    /**
     * Serves both as the key for the per-array preferences and as part of the archive file name.
     */
    private byte[] m_WorldWideName;
    
    private StorageArrayFacade m_Facade;
    private Window m_Parent;

    
    public
    AutoSupportDataMainPanel(Window parent, StorageArrayFacade facade, Map model,
                             boolean noFormParent)
    {
        super(model, noFormParent);
        
        Trace.println(66, "AutoSupportDataMainPanel#Constructor[Enter]");
        
        m_Facade = facade;
        m_Parent = parent;
        
        // Must run before setupLocations and the preference lookup, both of which need the world
        // wide name; the facade must not be null.
        m_WorldWideName = m_Facade.getStorageArrayInfo().getWorldWideName();
        // The stored preference must be a Boolean or null, otherwise this cast throws
        // ClassCastException.
        m_IsAutoSupportEnabled = (Boolean)PreferenceStore.getArrayPreference(
                                            m_WorldWideName, 
                                            "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");
        
        // If nothing is set then default is false
        if (m_IsAutoSupportEnabled == null)
            m_IsAutoSupportEnabled = new Boolean(false);
        
        setOpaque(false);
        // Order matters: buildMainContentPanel reads m_CurrentPath, m_ArchiveFile and
        // m_IsAutoSupportEnabled, so the locations must be set up first or the text areas and
        // checkbox would get null values.
        setupLocations();
        buildMainContentPanel();
    }
    
    
    /**
     * invoked when an action occurs.
     * 
     * @param e The object describing the event that occurred.
     */
    public void
    actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_ChangeButton)
        {
            // The label override only needs to hold while the chooser is constructed; the saved
            // text is put back right after, so other file choosers keep their usual label.
            String oldFileNamePrompt = (String)UIManager.get("FileChooser.fileNameLabelText");
            UIManager.put("FileChooser.fileNameLabelText", 
                Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
            UIManager.put("FileChooser.enterFileNameLabelText", 
                Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));

            // Opens at the current folder; the result is not read here but in PMJWindowListener
            // when the chooser window closes.
            m_FileChooser = new PMJFileChooser(m_Parent,
                                               new PMJWindowListener(),
                                               m_CurrentPath,
                                               29);
            UIManager.put("FileChooser.fileNameLabelText", oldFileNamePrompt);
            UIManager.put("FileChooser.enterFileNameLabelText", oldFileNamePrompt);
                    
            ExtensionFileFilter fileFilter = 
                        new ExtensionFileFilter(null,
                                                Resource.getString("PMJFILECHOOSER_FILTER_TEXT"));
            // Change to Open Folder dialog
            JFileChooser chooser = m_FileChooser.getPMJFileChooser();
            // Turns the chooser into a folder picker: directories only, no all-files filter, and
            // an OK approve button in a custom dialog.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setFileFilter(fileFilter);
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setApproveButtonText(Resource.getString("OK"));
            chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
            m_FileChooser.setTitle(Resource.getString("PMJFILECHOOSER_TITLE"));
            // Nothing after this line reads the selection; the new folder is taken over only in
            // windowClosed.
            m_FileChooser.setVisible(true);
        }
        else if (source == m_ResetButton)
        {
            // Resets the text as well, since setDefaultLocation updates the text area along with
            // the field.
            setDefaultLocation();
        }
    }
    
    
    /**
     * Builds the main content panel.
     */
    private void
    buildMainContentPanel()
    {
        // The font and border are shared by both read-only text areas so they look like labels
        // with a frame.
        Font labelFont = (Font)UIManager.get("Label.font");
        Border etchedBorder = BorderFactory.createLineBorder(UIManager.getColor("TextArea.inactiveForeground"));
        Trace.println(66, "AutoSupportDataMainPanel#buildMainContentPanel[Enter]");
        
        // Column 0 holds the labels and text areas and column 1 holds the buttons, with rows 1 to
        // 7 stacked top to bottom.
        setLayout(new GridBagLayout());
        
        // Auto support checkbox
        m_AutoCollectCheckBox = new 
                JCheckBox(Resource.getString("AUTO_SUPPORT_DATA_CHECKBOX_TEXT"));
        m_AutoCollectCheckBox.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHECKBOX_MNEMONIC"));
        // Shows the stored flag; later clicks are not saved here but read in refresh.
        m_AutoCollectCheckBox.setSelected(m_IsAutoSupportEnabled.booleanValue());
        m_AutoCollectCheckBox.setOpaque(false);
        setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12,12,0,12);
        add(m_AutoCollectCheckBox, gridBagConstraints);
        
        // Description
        JLabel descriptionLabel = 
            new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DESCRIPTION_TEXT"));
        descriptionLabel.setOpaque(false);
        // A tiny preferred width keeps a long description from widening the panel, while the
        // horizontal fill still stretches it across both columns.
        descriptionLabel.setPreferredSize(new Dimension(5, 25));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 32 instead of 12 indents the description beneath the checkbox text.
        gridBagConstraints1.insets = new Insets(12,32,0,12);
        add(descriptionLabel, gridBagConstraints1);
        
        // Folder location label
        JLabel locationAtLabel = 
            new JLabel(Resource.getString("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL"));
        locationAtLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(12,12,0,12);
        add(locationAtLabel, gridBagConstraints2);
        
        // Folder location text
        m_LocationTextArea = new JTextArea(m_CurrentPath);
        // Sixty columns with line wrapping means a long path wraps onto more lines instead of
        // widening the panel.
        m_LocationTextArea.setColumns(60);
        m_LocationTextArea.setEditable(false);
        m_LocationTextArea.setEnabled(true);
        m_LocationTextArea.setOpaque(false);
        m_LocationTextArea.setLineWrap(true);
        // Pinning the minimum size to the preferred size stops GridBagLayout from collapsing the
        // area when space is short.
        m_LocationTextArea.setMinimumSize(m_LocationTextArea.getPreferredSize());
        m_LocationTextArea.setFont(labelFont);
        m_LocationTextArea.setBorder(etchedBorder);
        locationAtLabel.setLabelFor(m_LocationTextArea);
        m_LocationTextArea.selectAll();

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        // Spanning rows 4 and 5 lets the Change and Reset buttons sit stacked beside the location
        // area, and weightx 1.0 gives it all extra width.
        gridBagConstraints3.gridheight = 2;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(6,12,0,12);
        add(m_LocationTextArea, gridBagConstraints3);
        
        // Change button
        m_ChangeButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_CHANGE_BUTTON_TEXT"));
        m_ChangeButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHANGE_BUTTON_MNEMONIC"));
        m_ChangeButton.addActionListener(this);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        // Column 1 and weightx 0 keep the button column at its natural width.
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.weightx = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(6,0,0,12);
        add(m_ChangeButton, gridBagConstraints4);

        
        // Reset to default button
        m_ResetButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_RESET_BUTTON_TEXT"));
        m_ResetButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_RESET_BUTTON_MNEMONIC"));
        m_ResetButton.addActionListener(this);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.weightx = 0;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new Insets(6,0,0,12);
        add(m_ResetButton, gridBagConstraints5);
        
        // File name label
        JLabel fileNameLabel = 
            new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL"));
        fileNameLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(6,12,0,12);
        add(fileNameLabel, gridBagConstraints6);
        
        // File Name
        JTextArea fileNameText = new JTextArea(m_ArchiveFile);
        fileNameText.setEditable(false);
        fileNameText.setEnabled(true);
        fileNameText.setOpaque(false);
        fileNameText.setFont(labelFont);
        fileNameText.setBorder(etchedBorder);
        fileNameLabel.setLabelFor(fileNameText);
        fileNameText.selectAll();
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 7;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new Insets(6,12,0,12);
        add(fileNameText, gridBagConstraints7);
        
        Trace.println(66, "AutoSupportDataMainPanel#buildMainContentPanel[Exit]");
        
    }// method
    
    
    /**
     * Sets up the default locations.
     */
    private void
    setupLocations() {
        // Use auto support data collection dir
        m_CurrentPath = (String)PreferenceStore.getArrayPreference(
                                        m_WorldWideName,
                                        "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR");
        
        // For example, with prefix P, world wide name hex 0A1B and extension X, the name becomes
        // P.0A1B.X.
        m_ArchiveFile = Resource.getString("AUTO_SUPPORT_FILE_PREFIX") + 
                                                                        DOT +
                                        Convert.toHexNoSpaces(m_WorldWideName) + 
                        DOT + Resource.getString("AUTO_SUPPORT_FILE_EXTENSION");
        
        // With no stored folder the default is used, so m_CurrentPath is non-null before the text
        // area is built.
        if (m_CurrentPath == null) {
            m_CurrentPath = DEFAULT_PATH;
        }
    }
    
    
    /**
     * Puts the folder location and the enabled state into the model.
     */
    @Override
    public void
    refresh()
    {
        // The key strings must match whatever reads the model, since they are plain literals.
        getModel().put("Folder location", m_CurrentPath);
        
        // The checkbox state is autoboxed to a Boolean in the model.
        getModel().put("Enable disable", m_AutoCollectCheckBox.isSelected());
    }
    
    
    /**
     * Sets the default location.
     */
    private void
    setDefaultLocation()
    {
        // Changes only the field and display; nothing is written to the preferences here.
        m_CurrentPath = DEFAULT_PATH;
        m_LocationTextArea.setText(m_CurrentPath);
        m_LocationTextArea.selectAll();
    }

    
    /**
     * Window listener for the folder chooser; takes over the chosen
     * folder when the chooser is closed with approval.
     */
    class PMJWindowListener extends WindowAdapter
    {
        /**
         * Runs once the chooser window is closed, after the user has approved or cancelled it.
         */
        @Override
        public void
        windowClosed(WindowEvent e)
        {
            PMJFileChooser fileChooser = (PMJFileChooser)e.getWindow();
            // A cancelled or dismissed chooser leaves the current folder untouched.
            if (fileChooser.getResponse() == PMJFileChooser.ID_OK)
            {
                String filePath = m_FileChooser.getFilePath();
                if ((filePath != null) && (filePath != m_CurrentPath))
                {
                    // A separator is appended so a chosen folder ends like DEFAULT_PATH, e.g. a
                    // choice of /data/x becomes /data/x/.
                    m_CurrentPath = filePath + SEPARATOR;
                    m_LocationTextArea.setText(m_CurrentPath);
                }
            }
        }
    }
}
