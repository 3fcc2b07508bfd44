/*
 * Lets the user choose which parts of a storage array configuration to save, then writes them to a
 * file. The Yes button closes this dialog and calls getConfigFilename, which shows a file chooser
 * in its own dialog. Approving a file stores the chosen directory as a preference, adds the
 * default extension and asks before overwriting. replicate then writes through SaveConfig, reports
 * the result, deletes the file on failure and closes the chooser dialog once the result box
 * closes. The check-box listener keeps mappings from being saved without volume configuration and
 * topology.
 */
package zaltevo.v0912api01.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Container;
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
import java.io.OutputStreamWriter;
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
 * This class provides an interface to save the configuration of a storage array to a file.
 */
public class SaveConfigUI extends ParentModalDialog
{
  /**
   * getConfigFilename and the chooser listener cast this to PreferenceStoreProvider, so the owner
   * passed to the constructor must implement that interface. It also owns the file selection
   * dialog.
   */
  private Window m_Parent;                      // parent window
  private StorageArrayFacade m_Facade;          // facade object for the storage array
  /**
   * getConfigFilename replaces this on every call. replicate and the listeners use it as the owner
   * of their message boxes and close it, so it must be set before any file is approved.
   */
  ParentModalDialog m_FileSelectionDialog;      // dialog for selecting a file
  private HelpBroker m_HelpBroker = null;       // help system

  /**
   * Used for the chooser's filter and added to chosen names that lack it. Like the description
   * below, it is read from the bundle when the dialog is created.
   */
  String m_DefaultExtension = Resource.getString("CFG_FILE_DEFAULT_EXTENSION");
  String m_Description      = Resource.getString("FILE_FILTER_DESCRIPTION");

  /**
   * Holds the latest result box. Every normal path through replicate's try block assigns it,
   * because the closing listener is attached to it after the finally block.
   */
  private MessageBox m_MessageBox;
  /**
   * Kept apart from m_MessageBox so that a delete failure does not replace the result box that
   * already ends the flow.
   */
  private MessageBox m_ExceptionMessageBox;
  
  // Display items
  JButton m_YesButton;
  JButton m_NoButton;
  JButton m_HelpButton;
  JCheckBox m_ArraySettingsCheckBox;
  JCheckBox m_VolumeConfigCheckBox;
  JCheckBox m_MappingsCheckBox;
  JCheckBox m_TopologyCheckBox;

  /**
   * Constructs an SaveConfigUI object.
   * @param f owner of the dialog
   * @param facade facade object for the storage array
   * @param helpBroker help system
   */
  public SaveConfigUI(Window f, StorageArrayFacade facade, HelpBroker helpBroker)
  {
    super(f);
    m_Parent = f;
    m_Facade = facade;
    m_HelpBroker = helpBroker;

    // The help topic may be missing. In that case the help key and help button are not wired to
    // the broker below.
    String helpId = Resource.getString("SAVE_CONFIG_DIALOG_HELP_TOPIC");

    ButtonActionListener buttonActionListener = new ButtonActionListener();

    setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));

    // This gives the text areas a 375-pixel width to size against during construction. The final
    // setSize call at the end replaces it.
    setSize(375,500);

    // Configuration options
    m_ArraySettingsCheckBox = new JCheckBox (Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
    m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
    // Array settings and volume configuration start checked while mappings and topology start
    // unchecked, which already satisfies the mapping rule kept by ButtonActionListener.
    m_ArraySettingsCheckBox.setSelected(true);
    // All four boxes share the button listener, which is where the dependencies between them are
    // enforced.
    m_ArraySettingsCheckBox.addActionListener (buttonActionListener);

    m_VolumeConfigCheckBox = new JCheckBox (Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
    m_VolumeConfigCheckBox.setMnemonic (Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
    m_VolumeConfigCheckBox.setSelected (true);
    m_VolumeConfigCheckBox.addActionListener (buttonActionListener);

    m_MappingsCheckBox = new JCheckBox (Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
    m_MappingsCheckBox.setMnemonic (Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
    m_MappingsCheckBox.addActionListener (buttonActionListener);

    m_TopologyCheckBox = new JCheckBox (Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
    m_TopologyCheckBox.setMnemonic (Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
    m_TopologyCheckBox.addActionListener (buttonActionListener);

    // YES, NO, HELP buttons
    m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
    m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
    m_YesButton.addActionListener(buttonActionListener);

    m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
    m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
    m_NoButton.addActionListener(buttonActionListener);

    m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
    m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));
    // Help wiring happens only when both a broker and a topic id exist. Otherwise the help button
    // keeps its default state with no action attached.
    if ((m_HelpBroker == null) || (helpId == null))
    {
    }
    else
    {
      m_HelpBroker.enableHelpKey(getRootPane(), helpId, null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, helpId, null);
      CSH.setHelpIDString(m_HelpButton, helpId);
      m_HelpButton.setEnabled(true);
    }

    JPanel holdingPanel = new JPanel();
    holdingPanel.setLayout(new BoxLayout(holdingPanel, BoxLayout.Y_AXIS));
    holdingPanel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));

    // Intial message
    TextAreaNoFocus textArea = new TextAreaNoFocus();
    textArea.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
    textArea.setBackground(holdingPanel.getBackground());
    // The width comes from the dialog's current size, 375 at this point, and the height is left
    // unbounded, so the message is laid out against the dialog width.
    textArea.setSize(new Dimension(getSize().width,Integer.MAX_VALUE));
    holdingPanel.add(textArea);
    holdingPanel.add(Box.createVerticalStrut(15));

    // Configuration options
    JPanel choicePanel = new JPanel();
    choicePanel.setLayout(new BoxLayout(choicePanel, BoxLayout.Y_AXIS));
    choicePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));

    Container textContainer = new JPanel();
    textContainer.setLayout(new BoxLayout(textContainer, BoxLayout.X_AXIS));

    TextAreaNoFocus textArea2 = new TextAreaNoFocus();
    textArea2.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
    textArea2.setBackground(choicePanel.getBackground());
    textArea2.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
    textArea2.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
    textContainer.add(textArea2);

    // The glue takes up the spare width, keeping the message at the left edge of the titled panel.
    textContainer.add(Box.createHorizontalGlue());
    choicePanel.add(textContainer);

    Container hcontainer = new JPanel();
    hcontainer.setLayout(new BoxLayout(hcontainer, BoxLayout.X_AXIS));

    hcontainer.add(Box.createHorizontalStrut(5));

    Container vcontainer = new JPanel();
    vcontainer.setLayout(new BoxLayout(vcontainer, BoxLayout.Y_AXIS));

    vcontainer.add(m_ArraySettingsCheckBox);
    vcontainer.add(m_VolumeConfigCheckBox);
    vcontainer.add(m_MappingsCheckBox);
    vcontainer.add(m_TopologyCheckBox);

    hcontainer.add(vcontainer);
    // The glue keeps the column of check boxes at the left edge instead of spreading it across the
    // panel.
    hcontainer.add(Box.createHorizontalGlue());

    choicePanel.add(Box.createVerticalGlue());
    choicePanel.add(hcontainer);

    holdingPanel.add(choicePanel);
    holdingPanel.add(Box.createVerticalStrut(15));

    TextAreaNoFocus textArea3 = new TextAreaNoFocus();
    textArea3.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
    textArea3.setBackground(holdingPanel.getBackground());
    textArea3.setSize(new Dimension(getSize().width,Integer.MAX_VALUE));
    holdingPanel.add(textArea3);
    holdingPanel.add(Box.createVerticalStrut(15));

    Container container = new JPanel();
    container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
    container.add(m_YesButton);
    container.add(Box.createHorizontalStrut(15));
    container.add(m_NoButton);
    container.add(Box.createHorizontalStrut(15));
    container.add(m_HelpButton);
    holdingPanel.add(container);

    getContentPane().add(holdingPanel);

    // This must come after every component is added, so the dialog is sized to fit its finished
    // content rather than the initial 375 by 500.
    setSize(getPreferredSize());
  }

  /**
   * Instantiates dialog for user to select a file.
   */
  private void getConfigFilename()
  {
    ExtensionFileFilter ff = new ExtensionFileFilter(m_DefaultExtension, m_Description);
    // This reads the directory saved by FileChooserActionListener under the same key, so the
    // chooser reopens where the user last approved a file. Both places must use the same key
    // string.
    File lastUsed = (File)((PreferenceStoreProvider) this.m_Parent).getPreferenceStore()
                                         .getApplicationPreference(
                                                         "zaltevo.v0912api01.sam.saveconfig.SaveConfigUI_DIR");
    WorkaroundJFileChooser chooser = new WorkaroundJFileChooser(lastUsed);
    chooser.setApproveButtonText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    chooser.setApproveButtonMnemonic(Resource.getChar("FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    chooser.setApproveButtonToolTipText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

    // Instantiate dialog
    m_FileSelectionDialog = new ParentModalDialog(m_Parent);
    m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
    m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));

    chooser.addChoosableFileFilter(ff);
    // The filter is both added and selected, so the chooser opens already limited to configuration
    // files.
    chooser.setFileFilter(ff);
    // This listener handles both approval and cancel.
    chooser.addActionListener(new FileChooserActionListener());

    m_FileSelectionDialog.getContentPane().add("Center", chooser);

    m_FileSelectionDialog.setSize(chooser.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
    m_FileSelectionDialog.setVisible(true);
  }

  /**
   * Replicates the array configuration.
   */
  final void replicate(File selectedFile)
  {
    // The one slot supplies the absolute path for the {0} placeholder in the error and delete
    // messages.
    Object [] msgFmtArgs = new Object[1];
    // Only the two catch blocks set this, so the written file is removed only after a failed
    // write.
    boolean cleanUp = false;
    msgFmtArgs[0] = selectedFile.getAbsolutePath();
    // The wait cursor goes on the chooser dialog, and the finally block restores it on every path.
    m_FileSelectionDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    OutputStreamWriter writer = null;
    try
    {
      // FileWriter creates the file or truncates an existing one, which is why the chooser
      // listener confirms before overwriting.
      writer = new FileWriter(selectedFile);
      SaveConfig saveConfig = new SaveConfig(m_Facade, writer);
      // The four flags are passed in a fixed order: array settings, volume configuration,
      // mappings, topology.
      saveConfig.replicate(m_ArraySettingsCheckBox.isSelected(),
                           m_VolumeConfigCheckBox.isSelected(),
                           m_MappingsCheckBox.isSelected(),
                           m_TopologyCheckBox.isSelected());
      // The output is flushed and closed before the success box is shown, so the file is complete
      // when the user is told it was saved.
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
    }
    catch (IOException ioException)
    {
      cleanUp = true;
      m_MessageBox = new MessageBox(
          m_FileSelectionDialog,
          Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"),
          Resource.getString("ERROR_CREATING_WRITER_MESSAGE"),
          2,
          4,
          10);
      m_MessageBox.setVisible(true);
      Trace.println(79, Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
    }
    catch (SaveConfigException exception)
    {
      cleanUp = true;
      m_MessageBox = new MessageBox(
          m_FileSelectionDialog,
          Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"),
          (null == exception.getMessage())? 
              MessageFormat.format(Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"), msgFmtArgs) : exception.getMessage(),
          2,
          4,
          10);
      m_MessageBox.setVisible(true);
      Trace.println(79, Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
    }
    finally
    {
      m_FileSelectionDialog.setCursor(Cursor.getDefaultCursor());
      // Deletion runs only after a failure and only if the file is still there, for example when
      // FileWriter created it before the error.
      if(cleanUp && selectedFile.exists())
      {
        try
        {
          selectedFile.delete();
        }
        catch(Exception exception)
        {
          // Only an exception thrown by delete reaches this. The box shown closes the chooser
          // dialog when it is dismissed.
          m_ExceptionMessageBox = new MessageBox(
              m_FileSelectionDialog,
              Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"),
              MessageFormat.format(Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"), msgFmtArgs),
              2,
              4,
              10);
          m_ExceptionMessageBox.setVisible(true);
          m_ExceptionMessageBox.addWindowListener(
              new WindowAdapter()
              {
                public void windowClosed(WindowEvent evt)
                {
                  m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
                }
              }
          );
          Trace.println(79, Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
        }
      }
    }
    // Closing the result box, whether success or error, closes the chooser dialog and ends the
    // save flow.
    m_MessageBox.addWindowListener(
        new WindowAdapter()
        {
          public void windowClosed(WindowEvent evt)
          {
            m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
          }
        }
    );
  }

  //===============================================================
  //   Inner Classes
  //===============================================================

  /**
   * This class provides action handling from the FileChooser
   */
  class FileChooserActionListener implements ActionListener
  {
    /**
     * An approve command may write a file. Every other command, such as cancel, just closes the
     * chooser dialog.
     */
    public void actionPerformed(ActionEvent evt)
    {
      Object [] msgFmtArgs = new Object[1];
      MessageBox ms = null;
      JFileChooser chooser = (JFileChooser) evt.getSource();

      // "ApproveSelection" is the command string JFileChooser sends when a selection is approved.
      if (evt.getActionCommand().equals("ApproveSelection"))
      {
        File selectedFile = chooser.getSelectedFile();
        // The current directory is stored even when no file is selected, so the next chooser still
        // opens there.
        File lastUsed = chooser.getCurrentDirectory();
        ((PreferenceStoreProvider) m_Parent).getPreferenceStore()
            .putApplicationPreference(
            "zaltevo.v0912api01.sam.saveconfig.SaveConfigUI_DIR", lastUsed);
        if (null != selectedFile)
        {
          // The default extension is added when SamUtilities finds it missing. The result is final
          // so the confirmation listener below can capture it.
          final File file = new File(SamUtilities.addExtensionIfNeeded(chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));
          if (file.exists())
          {
            msgFmtArgs[0] = file.getAbsolutePath();
            // A writable existing file needs the user's confirmation. A read-only one only gets an
            // error box, and the chooser stays open for another choice.
            if (file.canWrite())
            {
              ms = new MessageBox(
                  m_FileSelectionDialog,
                  Resource.getString("OVERWITE_FILE_DIALOG_TITLE"),
                  MessageFormat.format(Resource.getString("OVERWITE_FILE_DIALOG_MESSAGE"), msgFmtArgs),
                  2,
                  8,
                  11);
              ms.addWindowListener(
                  new WindowAdapter()
                  {
                    public void windowClosed(WindowEvent evt)
                    {
                      MessageBox ms = (MessageBox) evt.getSource();
                      // 14 is the "yes" response of the overwrite confirmation box
                      if (ms.getResponse() == 14)
                      {
                        // Only the yes response writes. Any other response leaves the chooser open
                        // so another file can be picked.
                        replicate(file);
                      }
                    }
                  }
              );
              ms.setVisible(true);
            }
            else
            {
              ms = new MessageBox(
                  m_FileSelectionDialog,
                  Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                  MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), msgFmtArgs),
                  2,
                  4,
                  10);
              ms.setVisible(true);
            }
          }
          else
          {
            // A file that does not exist yet is written right away, with no confirmation.
            replicate(file);
          }
        }
      }
      else
      {
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
      }
    }
  }


  /**
   * This class provides action handling for the dialog's buttons and check boxes
   */
  class ButtonActionListener implements ActionListener
  {
    /**
     * Buttons close dialogs, and check boxes keep the rule that mappings checked means volume
     * configuration and topology are also checked. Calling setSelected from code does not fire an
     * ActionEvent, so these corrections do not set off one another.
     */
    public void actionPerformed(ActionEvent evt)
    {
      if (evt.getSource() == m_NoButton)
      {
        // No closes only this dialog, and nothing is written.
        dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
      }
      else if (evt.getSource() == m_YesButton)
      {
        // This dialog is closed before the chooser opens. The check-box fields stay readable, and
        // replicate reads them later.
        dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
        getConfigFilename();
      }
      else if (evt.getSource() == m_VolumeConfigCheckBox)
      {
        if (m_VolumeConfigCheckBox.isSelected() == false)
        {
          // If the user deselects the volume configuration option then they cannot have mappings.
          m_MappingsCheckBox.setSelected(false);
        }
      }
      else if (evt.getSource() == m_MappingsCheckBox)
      {
        // For example, checking mappings while topology is unchecked also checks topology. If
        // topology is unchecked again later, mappings is cleared below.
        if (m_MappingsCheckBox.isSelected())
        {
          // If the user selects mappings then they must have both the volume configuration and the topology.
          m_VolumeConfigCheckBox.setSelected(true);
          m_TopologyCheckBox.setSelected(true);
        }
      }
      else if (evt.getSource() == m_TopologyCheckBox)
      {
        if (m_TopologyCheckBox.isSelected() == false)
        {
          // If the user deselects the topology option then they cannot have mappings.
          m_MappingsCheckBox.setSelected(false);
        }
      }
    }
  }
}
