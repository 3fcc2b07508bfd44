/*
 * Lets the user turn automatic support data collection on or off for one storage array and choose
 * the folder for its data file, storing both as preferences keyed by the array's world wide name.
 * The constructor reads the enabled flag, setupLocations resolves the folder and derives the file
 * name, and buildDialog lays out the controls from those values. Change opens a directories-only
 * chooser whose close is handled by PMJWindowListener, and Reset restores the default folder; both
 * only update m_CurrentPath and the displayed text. performCommitAction writes the checkbox state
 * and m_CurrentPath, and OK also shows a summary panel that closes this dialog when dismissed.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Dialog for setting Automatic Support Data Collection preferences.
 */
public class AutomaticSupportDataCollectionDialog extends DialogPanel implements ActionListener {

  private static final String SEPARATOR = System.getProperty("file.separator");
  /**
   * The default folder is the zaltevo.datadir system property plus a monitor subfolder, ending in
   * a separator; for example, /opt/data with separator / gives /opt/data/monitor/. If the property
   * is unset, string concatenation yields a path starting with null.
   */
  private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir")
      + SEPARATOR + "monitor" + SEPARATOR;
  private static final String DOT = ".";

  // GUI widgets/controls
  private JCheckBox m_AutoCollectCheckBox;
  private JButton m_ChangeButton;
  private JButton m_ResetButton;
  private JButton m_HelpButton;
  private JTextArea m_LocationTextArea;
  /**
   * Folder shown in the location area and written by performCommitAction; replaced by Reset and by
   * an approved chooser selection.
   */
  private String m_CurrentPath;
  /**
   * Data file name derived from the world wide name; it is only displayed and never stored as a
   * preference here.
   */
  private String m_ArchiveFile;
  /**
   * A new chooser replaces this one on each Change click; PMJWindowListener reads the selected
   * path from whichever chooser is current.
   */
  private PMJFileChooser m_Chooser;
  private Boolean m_isAutoSupportEnabled;
  /**
   * Key for every preference read and written here, so the settings are kept per storage array.
   */
  private byte[] m_WorldWideName;

  public AutomaticSupportDataCollectionDialog(StorageArrayFacade facade, HelpBroker helpBroker,
      boolean showNowHyperLink) {
    super(ButtonOption.OK_CANCEL);

    m_WorldWideName = facade.getStorageArrayInfo().getWorldWideName();
    m_isAutoSupportEnabled = (Boolean) PreferenceStore
        .getArrayPreference(
            m_WorldWideName,
            "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");

    // A null result is treated as disabled, so the checkbox starts cleared when no flag is
    // available.
    if (m_isAutoSupportEnabled == null) {
      m_isAutoSupportEnabled = new Boolean(false);
    }

    super.setHelpBroker(helpBroker);
    useBackgroundCommitAction(false, false);

    // setupLocations must run before buildDialog, which reads m_CurrentPath and m_ArchiveFile to
    // fill the two text areas; in the other order both areas would be built from null values.
    setupLocations();
    buildDialog();
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source == m_ChangeButton) {
      String oldLabel = (String) UIManager.get("FileChooser.fileNameLabelText");
      // UIManager defaults are global, so the folder wording is set only around the chooser's
      // construction. Both keys are then set back to the previous file-name label text, leaving
      // later choosers unaffected.
      UIManager.put("FileChooser.fileNameLabelText", Resource
          .getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
      UIManager.put("FileChooser.enterFileNameLabelText", Resource
          .getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
      m_Chooser = new PMJFileChooser(getParentWindow(), new PMJWindowListener(), m_CurrentPath,
          29);
      UIManager.put("FileChooser.fileNameLabelText", oldLabel);
      UIManager.put("FileChooser.enterFileNameLabelText", oldLabel);

      ExtensionFileFilter filter = new ExtensionFileFilter(null, Resource
          .getString("PMJFILECHOOSER_FILTER_TEXT"));
      JFileChooser fChooser = m_Chooser.getPMJFileChooser();
      // Only directories can be picked and the accept-all filter is removed, so the user selects a
      // folder rather than a file. The result is handled in PMJWindowListener when the chooser
      // window closes.
      fChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      fChooser.setFileFilter(filter);
      fChooser.setAcceptAllFileFilterUsed(false);
      fChooser.setApproveButtonText(Resource.getString("OK"));
      fChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
      m_Chooser.setTitle(Resource.getString("PMJFILECHOOSER_TITLE"));
      m_Chooser.setVisible(true);
    } else if (source == m_ResetButton) {
      // Only resets the folder that is held and displayed; nothing is stored until the commit.
      setDefaultLocation();
    } else {
      // The base class handles the button first; only the OK command then shows the completion
      // summary, so other buttons show none.
      super.actionPerformed(e);

      if (e.getActionCommand().equals(ButtonOption.OK.name())) {
        createCompleteMessage();
      }
    }
  }

  /**
   * Builds a summary from the chosen enable or disable wording and the folder now in the location
   * area, then shows it over the parent window. Closing that panel also closes this dialog through
   * the listener.
   */
  private void createCompleteMessage() {
    MessagePanelWithMixedContents msgPanel = null;

    Object[] args = { null };
    if (m_AutoCollectCheckBox.isSelected()) {
      args[0] = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_ENABLE");
    } else {
      args[0] = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_DISABLE");
    }

    String message = MessageFormat.format(Resource
        .getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE"), args[0]);

    msgPanel = new MessagePanelWithMixedContents(Resource
        .getString("AUTO_SUPPORT_DATA_COLLECTION_SETTINGS_COMPLETE_TITLE"), message,
        3, ButtonOption.OK);
    msgPanel.addMessage(MessageFormat.format(Resource
        .getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION"), m_LocationTextArea.getText()));

    msgPanel.addDialogPanelListener(new DialogPanelListener() {
      public void panelClosed(final DialogPanelEvent event) {
        close();
      }
    });

    msgPanel.showDialog(this.getParentWindow(), true);
  }

  /**
   * Stores the checkbox state as a Boolean and the current folder under this array's world wide
   * name. The file name is not stored because setupLocations derives it again each time.
   */
  public void performCommitAction() {
    PreferenceStore.putArrayPreference(m_WorldWideName,
        "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED", new Boolean(
            m_AutoCollectCheckBox.isSelected()));
    PreferenceStore.putArrayPreference(m_WorldWideName,
        "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR", m_CurrentPath);
  }

  /**
   * Lays out a two-column grid. Rows 0 to 2 hold the help link, checkbox and indented description
   * across both columns, and row 3 holds the folder label. Rows 4 and 5 hold the location area in
   * column 0 beside Change and Reset in column 1, and rows 6 and 7 hold the file name label and
   * its area.
   */
  private void buildDialog() {
    GridBagConstraints cons = null;

    // Set default font.
    Font defaultFont = (Font) UIManager.get("Label.font");
    Border border = BorderFactory.createLineBorder(UIManager.getColor("TextArea.inactiveForeground"));

    // Set the dialog's appearance and functionality
    setTitle(Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_TITLE"));

    // Create the content panel utilizing a grid bag layout.
    ContentPanel p = new ContentPanel();
    p.setLayout(new GridBagLayout());

    // Create and add the quick help link.
    QuickHelpButton quickLnkButton = new QuickHelpButton(Resource
        .getString("AUTO_SUPPORT_QUICK_LINK_TEXT"), Resource.getString("AUTO_SUPPORT_QUICK_LINK_TOPIC"), getHelpBroker());
    quickLnkButton.setOpaque(false);

    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 0;
    cons.weightx = 1.00;
    cons.gridwidth = 2;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12, 12, 0, 12);
    p.add(quickLnkButton, cons);

    // AUTO SUPPORT DATA COLLECTION checkbox
    m_AutoCollectCheckBox = new JCheckBox(Resource.getString("AUTO_SUPPORT_DATA_CHECKBOX_TEXT"));
    m_AutoCollectCheckBox.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHECKBOX_MNEMONIC"));
    m_AutoCollectCheckBox.setSelected(m_isAutoSupportEnabled.booleanValue());
    m_AutoCollectCheckBox.setOpaque(false);
    p.setOpaque(false);
    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 1;
    cons.gridwidth = 2;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12, 12, 0, 12);
    p.add(m_AutoCollectCheckBox, cons);

    JLabel description = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DESCRIPTION_TEXT"));
    description.setOpaque(false);
    // A tiny preferred width keeps the long description from setting the dialog's width; the
    // horizontal fill stretches it to the width set by the other rows.
    description.setPreferredSize(new Dimension(5, 25));
    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 2;
    cons.gridwidth = 2;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12, 32, 0, 12);
    p.add(description, cons);

    // STORAGE ARRAY FOLDER LOCATION LABEL and editbox
    JLabel folderLabel = new JLabel(
        Resource.getString("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL"));
    folderLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL_MNEMONIC"));
    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 3;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(12, 12, 0, 12);
    p.add(folderLabel, cons);
    m_LocationTextArea = new JTextArea(m_CurrentPath);
    // Sixty columns with line wrap set the area's size, and copying the preferred size into the
    // minimum keeps GridBagLayout from collapsing it when space is short.
    m_LocationTextArea.setColumns(60);
    // Read-only yet enabled, so the folder changes only through the Change and Reset buttons while
    // its text stays selectable.
    m_LocationTextArea.setEditable(false);
    m_LocationTextArea.setEnabled(true);
    m_LocationTextArea.setOpaque(false);
    m_LocationTextArea.setLineWrap(true);
    m_LocationTextArea.setMinimumSize(m_LocationTextArea.getPreferredSize());
    m_LocationTextArea.setFont(defaultFont);
    m_LocationTextArea.setBorder(border);
    folderLabel.setLabelFor(m_LocationTextArea);
    m_LocationTextArea.selectAll();

    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 4;
    // Spanning two rows lets the area sit beside both the Change button in row 4 and the Reset
    // button in row 5.
    cons.gridheight = 2;
    cons.weightx = 1.00;
    cons.fill = GridBagConstraints.BOTH;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(6, 12, 0, 12);
    p.add(m_LocationTextArea, cons);

    // CHANGE BUTTON
    m_ChangeButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_CHANGE_BUTTON_TEXT"));
    m_ChangeButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHANGE_BUTTON_MNEMONIC"));
    m_ChangeButton.addActionListener(this);
    cons = new GridBagConstraints();
    cons.gridx = 1;
    cons.gridy = 4;
    cons.weightx = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(6, 0, 0, 12);
    p.add(m_ChangeButton, cons);

    // RESET BUTTON
    m_ResetButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_RESET_BUTTON_TEXT"));
    m_ResetButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_RESET_BUTTON_MNEMONIC"));
    m_ResetButton.addActionListener(this);
    cons = new GridBagConstraints();
    cons.gridx = 1;
    cons.gridy = 5;
    cons.weightx = 0.0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(6, 0, 0, 12);
    p.add(m_ResetButton, cons);

    // DATA FILENAME LABEL and text
    JLabel filenameLabel = new JLabel(
        Resource.getString("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL"));
    filenameLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL_MNEMONIC"));
    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 6;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(6, 12, 0, 12);
    p.add(filenameLabel, cons);
    JTextArea filenameTextArea = new JTextArea(m_ArchiveFile);
    filenameTextArea.setEditable(false);
    filenameTextArea.setEnabled(true);
    filenameTextArea.setOpaque(false);
    filenameTextArea.setFont(defaultFont);
    filenameTextArea.setBorder(border);
    filenameLabel.setLabelFor(filenameTextArea);
    filenameTextArea.selectAll();

    cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 7;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.NORTHWEST;
    cons.insets = new Insets(6, 12, 0, 12);
    p.add(filenameTextArea, cons);
    // The same help topic is attached to the panel, the Help button and the help key of this
    // dialog.
    p.setHelpString(Resource.getString("AUTO_SUPPORT_HELP_TOPIC"));
    m_HelpButton = super.addHelpButton(getHelpBroker());
    getHelpBroker().enableHelpOnButton(m_HelpButton, p.getHelpString(), null);
    getHelpBroker().enableHelpKey(this, p.getHelpString(), null);
    super.setContentPanel(p);
  }

  /**
   * Reads this array's saved folder and falls back to DEFAULT_PATH when it is null. Builds the
   * file name as prefix, dot, the world wide name in hex from Convert.toHexNoSpaces, dot,
   * extension.
   */
  private void setupLocations() {
    m_CurrentPath = (String) PreferenceStore.getArrayPreference(m_WorldWideName,
        "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR");
    m_ArchiveFile = Resource.getString("AUTO_SUPPORT_FILE_PREFIX") + DOT
        + Convert.toHexNoSpaces(m_WorldWideName) + DOT
        + Resource.getString("AUTO_SUPPORT_FILE_EXTENSION");

    if (m_CurrentPath == null) {
      m_CurrentPath = DEFAULT_PATH;
    }
  }

  /**
   * Runs from the Reset button after buildDialog, so m_LocationTextArea already exists;
   * reselecting the text matches the initial selection made in buildDialog.
   */
  private void setDefaultLocation() {
    m_CurrentPath = DEFAULT_PATH;
    m_LocationTextArea.setText(m_CurrentPath);
    m_LocationTextArea.selectAll();

  }

  /**
   * Registered on each new chooser; when that chooser closes, it takes the chosen path only on an
   * approve response and a non-null result.
   */
  class PMJWindowListener extends WindowAdapter {
    public void windowClosed(WindowEvent e) {
      String selectedPath = null;
      // 14 is the chooser's approve response.
      if ((((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_OK)) {
        selectedPath = m_Chooser.getFilePath();
        if (selectedPath != null) {
          if (selectedPath != m_CurrentPath) {
            // A separator is appended to the chosen folder before it is held and shown, matching
            // the trailing separator of DEFAULT_PATH.
            m_CurrentPath = selectedPath + SEPARATOR;
            m_LocationTextArea.setText(m_CurrentPath);
          }
        }
      }
    }
  }
}
