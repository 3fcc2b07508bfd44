/*
 * Asks the user which parts of a storage array's configuration to save, then has them pick a file
 * and writes the chosen parts there. Pressing Yes closes this dialog and opens a file chooser in a
 * separate ParentModalDialog. An approved choice stores the chooser's directory as a preference,
 * adds the default extension, asks before overwriting an existing file and then calls replicate.
 * replicate streams the configuration through SaveConfig and a FileWriter and reports the outcome
 * in a MessageBox; closing that box also closes the file dialog. The checkbox listener keeps
 * mappings selected only together with volume config and topology.
 */
package zaltevo.v0912api03.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJFileChooser;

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

public class SaveConfigUI
  extends ParentModalDialog
{
  /**
   * Serves two purposes: it is the extension of the chooser's file filter, and it is added to
   * chosen names that lack it.
   */
  String m_DefaultExtension = Resource.getString("CFG_FILE_DEFAULT_EXTENSION");
  String m_Description = Resource.getString("FILE_FILTER_DESCRIPTION");

  JButton m_YesButton;
  JButton m_NoButton;
  JButton m_HelpButton;
  JCheckBox m_ArraySettingsCheckBox;
  JCheckBox m_VolumeConfigCheckBox;
  JCheckBox m_MappingsCheckBox;
  JCheckBox m_TopologyCheckBox;

  private StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  /**
   * Created anew on each getConfigFilename call. replicate and FileChooserActionListener use it as
   * the parent of their message boxes and close it, so getConfigFilename must run before either of
   * them.
   */
  ParentModalDialog m_FileSelectionDialog;
  private Window m_Parent;
  /**
   * Set on every caught outcome of replicate, success or error. After that it gets the listener
   * that closes the file dialog.
   */
  private MessageBox m_MessageBox;
  private MessageBox m_ExceptionMessageBox;

  /**
   * Builds the whole layout at once. The four checkboxes and the Yes and No buttons share one
   * ButtonActionListener. The Help button gets its action only through the HelpBroker.
   */
  public SaveConfigUI(Window parent, StorageArrayFacade facade, HelpBroker helper)
  {
    super(parent);
    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helper;

    String helpID = Resource.getString("SAVE_CONFIG_DIALOG_HELP_TOPIC");

    ButtonActionListener buttonListener = new ButtonActionListener();
    setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));
    // Provisional size. The text areas below take their width from it, and the final size is set
    // from the preferred size at the end.
    this.setSize(375, 500);

    m_ArraySettingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
    m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
    // Array settings and volume config start selected, mappings and topology do not. With mappings
    // off, the starting state already meets the rule that ButtonActionListener enforces.
    m_ArraySettingsCheckBox.setSelected(true);
    m_ArraySettingsCheckBox.addActionListener(buttonListener);

    m_VolumeConfigCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
    m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
    m_VolumeConfigCheckBox.setSelected(true);
    m_VolumeConfigCheckBox.addActionListener(buttonListener);

    m_MappingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
    m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
    m_MappingsCheckBox.addActionListener(buttonListener);

    m_TopologyCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
    m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
    m_TopologyCheckBox.addActionListener(buttonListener);

    m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
    m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
    m_YesButton.addActionListener(buttonListener);

    m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
    m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
    m_NoButton.addActionListener(buttonListener);

    m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
    m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));

    // Without both a broker and a help topic ID, the Help button and the F1 key get no help
    // action.
    if ((m_HelpBroker != null) && (helpID != null))
    {
      m_HelpBroker.enableHelpKey(getRootPane(), helpID, null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
      CSH.setHelpIDString(m_HelpButton, helpID);
      m_HelpButton.setEnabled(true);
    }

    JPanel p = new JPanel();
    p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
    p.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

    TextAreaNoFocus m1 = new TextAreaNoFocus();
    m1.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
    m1.setBackground(p.getBackground());
    // Gives the message the dialog's provisional width of 375 and an unbounded height before
    // layout.
    m1.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
    p.add(m1);
    p.add(Box.createVerticalStrut(15));

    JPanel optionsPanel = new JPanel();
    optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
    optionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));

    Container optionsMessagePanel = new JPanel();
    optionsMessagePanel.setLayout(new BoxLayout(optionsMessagePanel, BoxLayout.X_AXIS));
    TextAreaNoFocus m2 = new TextAreaNoFocus();
    m2.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
    m2.setBackground(optionsPanel.getBackground());
    m2.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
    m2.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
    optionsMessagePanel.add(m2);
    optionsMessagePanel.add(Box.createHorizontalGlue());
    optionsPanel.add(optionsMessagePanel);

    Container optionsCheckboxPanel = new JPanel();
    optionsCheckboxPanel.setLayout(new BoxLayout(optionsCheckboxPanel, BoxLayout.X_AXIS));
    // The strut indents the checkbox column by 5 pixels, and the glue after it keeps the column
    // left-aligned.
    optionsCheckboxPanel.add(Box.createHorizontalStrut(5));

    Container checkboxPanel = new JPanel();
    checkboxPanel.setLayout(new BoxLayout(checkboxPanel, BoxLayout.Y_AXIS));
    checkboxPanel.add(m_ArraySettingsCheckBox);
    checkboxPanel.add(m_VolumeConfigCheckBox);
    checkboxPanel.add(m_MappingsCheckBox);
    checkboxPanel.add(m_TopologyCheckBox);
    optionsCheckboxPanel.add(checkboxPanel);
    optionsCheckboxPanel.add(Box.createHorizontalGlue());

    optionsPanel.add(Box.createVerticalGlue());
    optionsPanel.add(optionsCheckboxPanel);

    p.add(optionsPanel);
    p.add(Box.createVerticalStrut(15));

    TextAreaNoFocus m3 = new TextAreaNoFocus();
    m3.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
    m3.setBackground(p.getBackground());
    m3.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
    p.add(m3);
    p.add(Box.createVerticalStrut(15));

    Container buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(m_YesButton);
    buttonPanel.add(Box.createHorizontalStrut(15));
    buttonPanel.add(m_NoButton);
    buttonPanel.add(Box.createHorizontalStrut(15));
    buttonPanel.add(m_HelpButton);
    p.add(buttonPanel);

    this.getContentPane().add(p);

    // Replaces the provisional 375 by 500 with the size the assembled components prefer.
    setSize(this.getPreferredSize());
  }

  /**
   * Opens a chooser in the directory last stored under the SaveConfigUI_DIR preference; its
   * results go to FileChooserActionListener. m_Parent must implement PreferenceStoreProvider, or
   * the cast throws ClassCastException.
   */
  private void getConfigFilename()
  {
    ExtensionFileFilter filter = new ExtensionFileFilter(m_DefaultExtension, m_Description);
    File currentDir = (File) ((PreferenceStoreProvider) m_Parent).getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api03.sam.saveconfig.SaveConfigUI_DIR");
    WorkaroundJFileChooser jfc = new WorkaroundJFileChooser(currentDir);
    jfc.setApproveButtonText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
    jfc.setApproveButtonMnemonic(Resource.getChar("FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
    jfc.setApproveButtonToolTipText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
    m_FileSelectionDialog = new ParentModalDialog(m_Parent);
    m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
    m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));
    jfc.addChoosableFileFilter(filter);
    // Registering the filter alone only offers it. Setting it as well makes it active, so the
    // chooser first lists only matching files.
    jfc.setFileFilter(filter);
    jfc.addActionListener(new FileChooserActionListener());
    // The "Center" region of the BorderLayout makes the chooser fill the whole dialog.
    m_FileSelectionDialog.getContentPane().add("Center", jfc);
    m_FileSelectionDialog.setSize(jfc.getPreferredSize());

    m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
    m_FileSelectionDialog.setVisible(true);
  }

  /**
   * Writes the checked parts to file, with a wait cursor on the file dialog meanwhile. If any
   * IOException or SaveConfigException occurs, it shows an error box and removes the partly
   * written file.
   */
  final void replicate(File file)
  {
    OutputStreamWriter osw = null;
    boolean errorOccurred = false;
    // Supplies the absolute path for the {0} placeholder in the error message formats.
    Object[] fileNameSubstitution = new Object[1];
    fileNameSubstitution[0] = file.getAbsolutePath();
    m_FileSelectionDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try
    {
      osw = new FileWriter(file);
      SaveConfig sc = new SaveConfig(m_Facade, osw);
      // The flags are passed in the order array settings, volume config, mappings, topology.
      sc.replicate(
              m_ArraySettingsCheckBox.isSelected(),
              m_VolumeConfigCheckBox.isSelected(),
              m_MappingsCheckBox.isSelected(),
              m_TopologyCheckBox.isSelected());

      // Flushing and closing before the success box means the file is complete when the user is
      // told. An IOException here still goes to the writer-error branch, so the file is then
      // deleted.
      osw.flush();
      osw.close();
      m_MessageBox = new MessageBox(m_FileSelectionDialog,
              Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_TITLE"),
              Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE"),
              3,
              4,
              10);
      m_MessageBox.setVisible(true);
    }
    catch(IOException ioe)
    {
      // Tells the finally block to delete whatever the writer created.
      errorOccurred = true;
      m_MessageBox = new MessageBox(m_FileSelectionDialog,
              Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"),
              Resource.getString("ERROR_CREATING_WRITER_MESSAGE"),
              2,
              4,
              10);
      m_MessageBox.setVisible(true);
      Trace.println(79,Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
    }
    catch(SaveConfigException sce)
    {
      errorOccurred = true;
      m_MessageBox = new MessageBox(m_FileSelectionDialog,
              Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"),
              sce.getMessage() == null ? MessageFormat.format(
                      Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"),
                      fileNameSubstitution)
                      : sce.getMessage(),
              2,
              4,
              10);
      m_MessageBox.setVisible(true);
      Trace.println(79,Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
    }

    finally
    {
      // Restored in finally, so the wait cursor is cleared on every outcome.
      m_FileSelectionDialog.setCursor(Cursor.getDefaultCursor());

      // Deletion runs only after a failure and only if the file exists. The catch covers
      // exceptions thrown by delete, such as SecurityException.
      if (errorOccurred && file.exists())
      {
        try
        {
          file.delete();
        }
        catch (Exception e)
        {
          m_ExceptionMessageBox = new MessageBox(m_FileSelectionDialog,
                  Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"),
                  MessageFormat.format(Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"),
                  fileNameSubstitution),
                  2,
                  4,
                  10);
          m_ExceptionMessageBox.setVisible(true);
          // This listener is attached after the box is shown; when the box closes it sends
          // WINDOW_CLOSING to the file dialog.
          m_ExceptionMessageBox.addWindowListener(new WindowAdapter()
          {
            public void windowClosed(WindowEvent e)
            {
              m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog,
                      WindowEvent.WINDOW_CLOSING));
            }
          });
          Trace.println(79,Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
        }
      }
    }
    // Attached after the try block, so whichever box was assigned above, success or error, also
    // closes the file dialog when it closes.
    m_MessageBox.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent e)
      {
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog,
                WindowEvent.WINDOW_CLOSING));
      }
    });
  }

  /**
   * Handles both approve and cancel from the chooser.
   */
  class FileChooserActionListener
          implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object[] fileNameSubstitution = new Object[1];
      File file;
      MessageBox mb;

      final JFileChooser jfc = (JFileChooser) e.getSource();
      // "ApproveSelection" is the action command JFileChooser sends on approval. Any other
      // command, such as cancel, goes to the else branch, which closes the file dialog and stores
      // no directory.
      if (e.getActionCommand().equals("ApproveSelection"))
      {
        file = jfc.getSelectedFile();
        // The directory is stored before the null check, so the next chooser opens here even when
        // no file was selected.
        File currDir = jfc.getCurrentDirectory();
        ((PreferenceStoreProvider) m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.v0912api03.sam.saveconfig.SaveConfigUI_DIR",
                currDir);

        if (null != file)
        {
          // The default extension is added first, so the existence check and the write both use
          // the name that will actually be created.
          final File saveFile = new File(SamUtilities.addExtensionIfNeeded(jfc.getSelectedFile().getAbsolutePath(),
                  m_DefaultExtension));

          //If the file already exists, confirm overwrite
          if (saveFile.exists())
          {
            fileNameSubstitution[0] = saveFile.getAbsolutePath();

            // An existing writable file needs confirmation. A file that exists but cannot be
            // written only gets a permission error, and nothing is saved.
            if (saveFile.canWrite())
            {
              mb = new MessageBox(m_FileSelectionDialog,
                      Resource.getString("OVERWITE_FILE_DIALOG_TITLE"),
                      MessageFormat.format(Resource.getString("OVERWITE_FILE_DIALOG_MESSAGE"),
                      fileNameSubstitution),
                      2,
                      8,
                      11);
              // The save runs only after the confirmation box has closed, and only when its
              // response is 14.
              mb.addWindowListener(new WindowAdapter()
              {
                public void windowClosed(WindowEvent e)
                {
                  if (((MessageBox) e.getSource()).getResponse() == 14)
                  {
                    replicate(saveFile);
                  }
                }
              });
              mb.setVisible(true);

            }
            else
            {
              mb = new MessageBox(m_FileSelectionDialog,
                      Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                      MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"),
                      fileNameSubstitution),
                      2,
                      4,
                      10);
              mb.setVisible(true);
            }

          }
          else
          {
            // A file that does not exist yet is written at once, without confirmation.
            replicate(saveFile);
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
   * A single listener for the Yes and No buttons and for the checkboxes. Array settings has no
   * branch here, so toggling it affects nothing else.
   */
  class ButtonActionListener
          implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == m_NoButton)
      {
        // No closes this dialog without opening the chooser.
        dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
      }
      else if (e.getSource() == m_YesButton)
      {
        // Yes closes this dialog before opening the chooser. The checkbox states stay in the
        // fields and are read later by replicate.
        dispatchEvent(new WindowEvent(SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
        getConfigFilename();
      }
      else if (e.getSource() == m_VolumeConfigCheckBox)
      {
        // Together with the branches below, this enforces the rule that mappings can be selected
        // only with both volume config and topology. Clearing either of them clears mappings. For
        // example, with volume config and topology both off, checking mappings turns both back on.
        // setSelected fires no ActionEvent, so these changes do not cascade.
        if (!m_VolumeConfigCheckBox.isSelected())
        {
          m_MappingsCheckBox.setSelected(false);
        }
      }
      else if (e.getSource() == m_MappingsCheckBox)
      {
        if (m_MappingsCheckBox.isSelected())
        {
          m_VolumeConfigCheckBox.setSelected(true);
          m_TopologyCheckBox.setSelected(true);
        }
      }
      else if (e.getSource() == m_TopologyCheckBox)
      {
        if (!m_TopologyCheckBox.isSelected())
        {
          m_MappingsCheckBox.setSelected(false);
        }
      }
    }
  }
}
