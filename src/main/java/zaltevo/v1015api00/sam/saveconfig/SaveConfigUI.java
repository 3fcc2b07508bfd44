package zaltevo.v1015api00.sam.saveconfig;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * This class is responsible for the UI for the Save Configuration dialog and the following:
 * * First, providing options on which part of the array configuration to save
 * * Second, prompting for a file using the FileSelectionDialog
 * * Third, using the SaveConfig facade in order to save the configuration information to a file
 * * Fourth, displaying any warning, confirmation, or error dialogs
 *
 */
public class SaveConfigUI extends ParentModalDialog {

  /** parent used when displaying error/confirmation message and file selection dialogs */
  private Window m_Parent;

  /** storage array facade from which to get array configuration information to save */
  private StorageArrayFacade m_Facade;

  /** reference used so cancel actions can terminate a file selection dialog */
  /*package*/ ParentModalDialog m_FileSelectionDialog;

  /** help broker used to set the help context */
  private HelpBroker m_HelpBroker;
  private MessageBox m_MessageBox;
  private MessageBox m_ExceptionMessageBox;
  String m_DefaultExtension = Resource.getString("CFG_FILE_DEFAULT_EXTENSION");
  String m_Description = Resource.getString("FILE_FILTER_DESCRIPTION");
  JButton m_YesButton;
  JButton m_NoButton;
  JButton m_HelpButton;

  JCheckBox m_ArraySettingsCheckBox;
  JCheckBox m_VolumeConfigCheckBox;
  JCheckBox m_MappingsCheckBox;
  JCheckBox m_TopologyCheckBox;

  /**
   * Constructs a <code>SaveConfigUI</code> object.
   *
   * @param parent used when displaying error/confirmation message and file selection dialogs
   * @param facade storage array facade from which to get array configuration information to save
   * @param helpBroker used to set the help context
   */
  public SaveConfigUI(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
    super(parent);
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    String helpID = "save_config";
    ButtonActionListener buttonActionListener = new ButtonActionListener();

    // create the ui
    setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));
    setSize(375, 500);

    // array settings check box
    m_ArraySettingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
    m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
    m_ArraySettingsCheckBox.setSelected(true);
    m_ArraySettingsCheckBox.addActionListener(buttonActionListener);

    // volume configuration check box
    m_VolumeConfigCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
    m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
    m_VolumeConfigCheckBox.setSelected(true);
    m_VolumeConfigCheckBox.addActionListener(buttonActionListener);

    // mappings check box
    m_MappingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
    m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
    m_MappingsCheckBox.addActionListener(buttonActionListener);

    // topology check box
    m_TopologyCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
    m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
    m_TopologyCheckBox.addActionListener(buttonActionListener);

    // create the yes button
    m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
    m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
    m_YesButton.addActionListener(buttonActionListener);

    // create the no button
    m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
    m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
    m_NoButton.addActionListener(buttonActionListener);

    // create the help button
    m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
    m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));
    if (m_HelpBroker != null && helpID != null) {
      m_HelpBroker.enableHelpKey(getRootPane(), helpID, null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
      CSH.setHelpIDString(m_HelpButton, helpID);
      m_HelpButton.setEnabled(true);
    }

    // create main panel containing all of the components of 
    // the dialog
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15)); // top, left, bottom, right
    TextAreaNoFocus messageArea = new TextAreaNoFocus();
    messageArea.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
    messageArea.setBackground(mainPanel.getBackground());
    messageArea.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
    mainPanel.add(messageArea);
    mainPanel.add(Box.createVerticalStrut(15));

    // configuration options panel
    JPanel configurationOptionsPanel = new JPanel();
    configurationOptionsPanel.setLayout(new BoxLayout(configurationOptionsPanel, BoxLayout.Y_AXIS));
    configurationOptionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));

    // configuration options message text area
    JPanel confirmationOptionsMessagePanel = new JPanel();
    confirmationOptionsMessagePanel.setLayout(new BoxLayout(confirmationOptionsMessagePanel, BoxLayout.X_AXIS));
    TextAreaNoFocus use_Config_Options_MessageArea = new TextAreaNoFocus();
    use_Config_Options_MessageArea.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
    use_Config_Options_MessageArea.setBackground(configurationOptionsPanel.getBackground());
    use_Config_Options_MessageArea.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
    use_Config_Options_MessageArea.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0)); // top, left, bottom, right
    confirmationOptionsMessagePanel.add(use_Config_Options_MessageArea);
    confirmationOptionsMessagePanel.add(Box.createHorizontalGlue());
    configurationOptionsPanel.add(confirmationOptionsMessagePanel);

    // check box panel
    JPanel mappingsTopologyPanel = new JPanel();
    mappingsTopologyPanel.setLayout(new BoxLayout(mappingsTopologyPanel, BoxLayout.X_AXIS));
    mappingsTopologyPanel.add(Box.createHorizontalStrut(5));
    JPanel checkBoxPanel = new JPanel();
    checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.Y_AXIS));
    checkBoxPanel.add(m_ArraySettingsCheckBox);
    checkBoxPanel.add(m_VolumeConfigCheckBox);
    checkBoxPanel.add(m_MappingsCheckBox);
    checkBoxPanel.add(m_TopologyCheckBox);
    mappingsTopologyPanel.add(checkBoxPanel);
    mappingsTopologyPanel.add(Box.createHorizontalGlue());
    configurationOptionsPanel.add(Box.createVerticalGlue());
    configurationOptionsPanel.add(mappingsTopologyPanel);
    mainPanel.add(configurationOptionsPanel);
    mainPanel.add(Box.createVerticalStrut(15));

    // confirmation message text area
    TextAreaNoFocus confirmationMessageArea = new TextAreaNoFocus();
    confirmationMessageArea.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
    confirmationMessageArea.setBackground(mainPanel.getBackground());
    confirmationMessageArea.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
    mainPanel.add(confirmationMessageArea);
    mainPanel.add(Box.createVerticalStrut(15));

    // button panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(m_YesButton);
    buttonPanel.add(Box.createHorizontalStrut(15));
    buttonPanel.add(m_NoButton);
    buttonPanel.add(Box.createHorizontalStrut(15));
    buttonPanel.add(m_HelpButton);
    mainPanel.add(buttonPanel);
    getContentPane().add(mainPanel);

    // finished
    setSize(this.getPreferredSize());
  }

  /**
   * Displays a FilesSelectionDialog in order to obtain the file that the user wishes to save to.
   */
  private void getConfigFilename() {
    ExtensionFileFilter fileFilter = new ExtensionFileFilter(m_DefaultExtension, m_Description);
    //update the file chooser to start where we last saved a SAM 
    //configuration file
    File defaultDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.saveconfig.SaveConfigUI_DIR");
    JFileChooser fileChooser = new WorkaroundJFileChooser(defaultDirectory);
    fileChooser.setApproveButtonText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    fileChooser.setApproveButtonMnemonic(Resource.getChar("FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    fileChooser.setApproveButtonToolTipText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

    // construct the dialog
    m_FileSelectionDialog = new ParentModalDialog(m_Parent);
    m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
    m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));
    fileChooser.addChoosableFileFilter(fileFilter);
    fileChooser.setFileFilter(fileFilter);
    fileChooser.addActionListener(new FileChooserActionListener());
    m_FileSelectionDialog.getContentPane().add("Center", fileChooser);
    m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
    m_FileSelectionDialog.setVisible(true);
  }

  /**
   * Saves the selected parts of the array configuration to the given file
   * using SaveConfig, reports the result, and deletes the file if saving failed.
   * @param file the file to save the configuration to
   */
  final void replicate(File file) {
    Object[] messageArgs = {file.getAbsolutePath()};
    boolean isReplicationFailed = false;
    m_FileSelectionDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    try {
      FileWriter writer = new FileWriter(file);
      SaveConfig saveConfig = new SaveConfig(m_Facade, writer);
      saveConfig.replicate(
              m_ArraySettingsCheckBox.isSelected(),
              m_VolumeConfigCheckBox.isSelected(),
              m_MappingsCheckBox.isSelected(),
              m_TopologyCheckBox.isSelected());
      writer.flush();
      writer.close();
      m_MessageBox = new MessageBox(
              m_FileSelectionDialog,
              Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_TITLE"),
              Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE"),
              3,
              4,
              10);
      m_MessageBox.setVisible(true);
    } catch (IOException ioException) {
      m_MessageBox = new MessageBox(
              m_FileSelectionDialog,
              Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"),
              Resource.getString("ERROR_CREATING_WRITER_MESSAGE"),
              2,
              4,
              10);
      m_MessageBox.setVisible(true);
      Trace.println(79, Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
      isReplicationFailed = true;
    } catch (SaveConfigException saveConfigException) {
      m_MessageBox = new MessageBox(
              m_FileSelectionDialog,
              Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"),
              (saveConfigException.getMessage() == null ?
                      MessageFormat.format(Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"), messageArgs) :
                      saveConfigException.getMessage()),
              2,
              4,
              10);
      m_MessageBox.setVisible(true);
      Trace.println(79, Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
      isReplicationFailed = true;
    } finally {
      m_FileSelectionDialog.setCursor(Cursor.getDefaultCursor());
      if (isReplicationFailed && file.exists()) {
        try {
          file.delete();
        } catch (Exception deleteException) {
          m_ExceptionMessageBox = new MessageBox(
                  m_FileSelectionDialog,
                  Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"),
                  MessageFormat.format(Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"), messageArgs),
                  2,
                  4,
                  10);
          m_ExceptionMessageBox.setVisible(true);
          m_ExceptionMessageBox.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
              m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
            }
          });

          // Log error
          Trace.println(79, Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
        }
      }
    }
    m_MessageBox.addWindowListener(new WindowAdapter() {

      /**
       * Closes the file selection dialog.
       * @param event WindowEvent passed to current class
       */
      public void windowClosed(WindowEvent event) {
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
      }
    });
  }

  class FileChooserActionListener implements ActionListener {

    public void actionPerformed(ActionEvent event) {
      Object[] messageArgs = new Object[1];

      JFileChooser fileChooser = (JFileChooser) event.getSource();
      if (event.getActionCommand().equals("ApproveSelection")) {

        File selectedFile = fileChooser.getSelectedFile();

        //store the current directory for that last time we 
        //saved a SAM configuration file.
        File selectedFileDir = fileChooser.getCurrentDirectory();
        PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.saveconfig.SaveConfigUI_DIR",
                selectedFileDir);

        if (null != selectedFile) {

          final File file = new File(SamUtilities.addExtensionIfNeeded(fileChooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));

          // if the file chosen by the user already exists, confirm that they wish to continue
          if (file.exists()) {
            messageArgs[0] = file.getAbsolutePath();

            // if the file exists and is writable, inform the user and allow them to abort if necessary
            if (file.canWrite()) {
              MessageBox messageBox = new MessageBox(
                      m_FileSelectionDialog,
                      Resource.getString("OVERWITE_FILE_DIALOG_TITLE"),
                      MessageFormat.format(Resource.getString("OVERWITE_FILE_DIALOG_MESSAGE"), messageArgs),
                      2,
                      8,
                      11);
              messageBox.addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent event) {
                  if (((MessageBox) event.getSource()).getResponse() == 14) {
                    replicate(file);
                  }
                }
              });

              messageBox.setVisible(true);
            }

            // error if the file cannot be written to
            else {
              MessageBox messageBox = new MessageBox(m_FileSelectionDialog,
                      Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                      MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), messageArgs),
                      2,
                      4,
                      10);
              messageBox.setVisible(true);
            }
          } else {
            replicate(file);
          }
        }
      } else {
        // cancelled: close the file selection dialog
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  class ButtonActionListener implements ActionListener {

    public void actionPerformed(ActionEvent event) {
      if (event.getSource() == m_NoButton) {
        // close the dialog
        SaveConfigUI.this.dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
      } else if (event.getSource() == m_YesButton) {

        // close the dialog
        SaveConfigUI.this.dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));

        getConfigFilename();
      } else if (event.getSource() == m_VolumeConfigCheckBox) {
        if (!m_VolumeConfigCheckBox.isSelected()) {
          m_MappingsCheckBox.setSelected(false);
        }
      } else if (event.getSource() == m_MappingsCheckBox) {
        if (m_MappingsCheckBox.isSelected()) {
          m_VolumeConfigCheckBox.setSelected(true);
          m_TopologyCheckBox.setSelected(true);
        }
      } else if (event.getSource() == m_TopologyCheckBox) {
        if (!m_TopologyCheckBox.isSelected()) {
          m_MappingsCheckBox.setSelected(false);
        }
      }
    }
  }
}
