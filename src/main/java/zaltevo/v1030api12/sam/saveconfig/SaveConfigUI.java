/*
 * A modal dialog that lets the user choose which parts of a storage array's configuration to save,
 * then writes them to a chosen file. The Yes button closes this dialog and opens a second modal
 * dialog that holds a file chooser. Approving a file there leads, sometimes after an overwrite
 * prompt, to replicate, which streams the configuration through SaveConfig into a FileWriter. The
 * four check boxes are read only at that point. The file dialog closes when the result message box
 * is closed, which ends the flow.
 */
package zaltevo.v1030api12.sam.saveconfig;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJFileChooser;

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

public class SaveConfigUI extends ParentModalDialog
{
	/**
	 * The whole layout is built eagerly; the parent and the facade are kept for the file dialog
	 * and the save step. If hb is null, the Help key and the Help button are not wired to any help
	 * ID.
	 */
	public SaveConfigUI(final java.awt.Window parent, final StorageArrayFacade facade, HelpBroker hb)
	{
		super(parent);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = hb;
		//Help ID save_config
		final String helpID = "save_config";
		final ActionListener listener = new ButtonActionListener();
		setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));
		setSize(375, 500);
		m_ArraySettingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
		m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
		// Array settings and volume configuration start selected, while mappings and topology
		// start cleared. This satisfies the rule ButtonActionListener keeps: mappings may be
		// selected only when both volume configuration and topology are selected.
		m_ArraySettingsCheckBox.setSelected(true);
		m_ArraySettingsCheckBox.addActionListener(listener);
		m_VolumeConfigCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
		m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
		m_VolumeConfigCheckBox.setSelected(true);
		m_VolumeConfigCheckBox.addActionListener(listener);
		m_MappingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
		m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
		m_MappingsCheckBox.addActionListener(listener);
		m_TopologyCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
		m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
		m_TopologyCheckBox.addActionListener(listener);
		m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
		m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
		m_YesButton.addActionListener(listener);
		m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
		m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
		m_NoButton.addActionListener(listener);
		m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
		m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));
		//Enable Help
		if (m_HelpBroker != null && helpID != null)
		  {
			//Enable Help key on root pane
			m_HelpBroker.enableHelpKey(getRootPane(), helpID, null);
			//Enable Help button
			m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
			CSH.setHelpIDString(m_HelpButton, helpID);
			m_HelpButton.setEnabled(true);
		  }
		final JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		main.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		final TextAreaNoFocus message = new TextAreaNoFocus();
		message.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
		message.setBackground(main.getBackground());
		// The text area gets the dialog's current 375-pixel width, with unbounded height, before
		// the final preferred size is taken.
		message.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
		main.add(message);
		main.add(Box.createVerticalStrut(15));
		final JPanel configurationOptions = new JPanel();
		configurationOptions.setLayout(new BoxLayout(configurationOptions, BoxLayout.Y_AXIS));
		configurationOptions.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));
		final JPanel m1 = new JPanel();
		m1.setLayout(new BoxLayout(m1, BoxLayout.X_AXIS));
		final TextAreaNoFocus m2 = new TextAreaNoFocus();
		m2.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
		m2.setBackground(configurationOptions.getBackground());
		m2.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
		m2.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
		m1.add(m2);
		m1.add(Box.createHorizontalGlue());
		configurationOptions.add(m1);
		final JPanel m4 = new JPanel();
		m4.setLayout(new BoxLayout(m4, BoxLayout.X_AXIS));
		m4.add(Box.createHorizontalStrut(5));
		final JPanel m5 = new JPanel();
		m5.setLayout(new BoxLayout(m5, BoxLayout.Y_AXIS));
		m5.add(m_ArraySettingsCheckBox);
		m5.add(m_VolumeConfigCheckBox);
		m5.add(m_MappingsCheckBox);
		m5.add(m_TopologyCheckBox);
		m4.add(m5);
		m4.add(Box.createHorizontalGlue());
		configurationOptions.add(Box.createVerticalGlue());
		configurationOptions.add(m4);
		main.add(configurationOptions);
		main.add(Box.createVerticalStrut(15));
		final TextAreaNoFocus message1 = new TextAreaNoFocus();
		message1.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
		message1.setBackground(main.getBackground());
		message1.setSize(new Dimension(getSize().width, Integer.MAX_VALUE));
		main.add(message1);
		main.add(Box.createVerticalStrut(15));
		final JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
		buttons.add(m_YesButton);
		buttons.add(Box.createHorizontalStrut(15));
		buttons.add(m_NoButton);
		buttons.add(Box.createHorizontalStrut(15));
		buttons.add(m_HelpButton);
		main.add(buttons);
		getContentPane().add(main);
		// This replaces the provisional 375 x 500 size with the preferred size of the finished
		// layout.
		setSize(getPreferredSize());
	}

	/**
	 * The method returns nothing. It builds a fresh file chooser that starts in the directory last
	 * stored under the SaveConfigUI_DIR preference key. It shows the chooser inside a new modal
	 * dialog kept in m_FileSelectionDialog, which replicate and the listeners later use for the
	 * cursor, as the parent of message boxes, and for closing.
	 */
	private void getConfigFilename()
	{
		final ExtensionFileFilter filefilter = new ExtensionFileFilter(m_DefaultExtension, m_Description);
		//dir prop key
		final PreferenceStore ps = PreferenceStore.getInstance();
		// The cast assumes the stored preference is a File; FileChooserActionListener is the code
		// that stores it.
		final File defaultDir = (File) ps.get("zaltevo.v1030api12.sam.saveconfig.SaveConfigUI_DIR");
		final JFileChooser fc = new WorkaroundJFileChooser(defaultDir);
		fc.setApproveButtonText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
		fc.setApproveButtonMnemonic(Resource.getChar("FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
		fc.setApproveButtonToolTipText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
		m_FileSelectionDialog = new ParentModalDialog(m_Parent);
		m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
		m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));
		fc.addChoosableFileFilter(filefilter);
		// Adding the filter and also making it current means the chooser opens with this filter
		// active instead of its default one.
		fc.setFileFilter(filefilter);
		fc.addActionListener(new FileChooserActionListener());
		m_FileSelectionDialog.getContentPane().add("Center", fc);
		m_FileSelectionDialog.setSize(fc.getPreferredSize());
		m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
		m_FileSelectionDialog.setVisible(true);
	}

	/**
	 * The file is written with the four current check box choices. Exactly one message box reports
	 * success or failure, and on failure the file is deleted.
	 */
	private void replicate(final File file)
	{
		final Object[] m2 = {file.getAbsolutePath()};
		boolean flag = false;
		// The wait cursor goes on the file dialog because that dialog is the one still showing
		// during the save; finally restores the default cursor on every path.
		m_FileSelectionDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try
		{
			final FileWriter writer = new FileWriter(file);
			final SaveConfig replicator = new SaveConfig(m_Facade, writer);
			// Each flag is read from the check boxes as they are now; with the initial selection
			// this passes true, true, false, false.
			replicator.replicate(m_ArraySettingsCheckBox.isSelected(), m_VolumeConfigCheckBox.isSelected(), m_MappingsCheckBox.isSelected(), m_TopologyCheckBox.isSelected());
			writer.flush();
			writer.close();
			m_MessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_TITLE"), Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE"), 3, 4, 10);
			m_MessageBox.setVisible(true);
		}
		catch(IOException ioexception)
		{
			flag = true;
			m_MessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"), Resource.getString("ERROR_CREATING_WRITER_MESSAGE"), 2, 4, 10);
			m_MessageBox.setVisible(true);
			//trc prop key
			Trace.println(79, Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
		}
		catch(SaveConfigException saveconfigexception)
		{
			flag = true;
			// If the SaveConfigException has a null message, the generic message is shown with the
			// file's absolute path filled in from m2; otherwise the exception's own message is
			// shown.
			m_MessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"), saveconfigexception.getMessage() == null? MessageFormat.format(Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"), m2): saveconfigexception.getMessage(), 2, 4, 10);
			m_MessageBox.setVisible(true);
			//trc prop key
			Trace.println(79, Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
		}
		finally
		{
			m_FileSelectionDialog.setCursor(Cursor.getDefaultCursor());
			// Either failure sets flag, so the partly written file is removed and no file is left
			// at the chosen path. On success flag stays false and the file is kept.
			if(flag && file.exists())
				try
				{
					file.delete();
				}
				catch(Exception exception)
				{
					m_ExceptionMessageBox = new MessageBox(m_FileSelectionDialog, Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"), MessageFormat.format(Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"), m2), 2, 4, 10);
					m_ExceptionMessageBox.setVisible(true);
					m_ExceptionMessageBox.addWindowListener(new WindowAdapter()
					{
						public void windowClosed(WindowEvent windowevent)
						{
							m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 201));
						}
					});
					//trc prop key
					Trace.println(79, Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
				}
		}
		// The message box that replicate showed last gets this listener. Closing it sends
		// WINDOW_CLOSING (201) to the file dialog, which ends the save flow.
		m_MessageBox.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent windowevent)
			{
				m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 201));
			}
		});
	}

	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private ParentModalDialog m_FileSelectionDialog;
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
	 * This listener handles both buttons and three of the check boxes. The check box branches keep
	 * one rule: mappings stay selected only while volume configuration and topology are selected.
	 * For example, ticking mappings when both are cleared ticks both of them, and clearing
	 * topology afterwards clears mappings again.
	 */
	class ButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			// 201 is WindowEvent.WINDOW_CLOSING, so No closes the dialog the same way the window's
			// own close control would.
			if(actionevent.getSource() == m_NoButton)
				SaveConfigUI.this.dispatchEvent(new WindowEvent(SaveConfigUI.this, 201));
			else
			if(actionevent.getSource() == m_YesButton)
			{
				// Yes closes this dialog first and then opens the file chooser. The check box
				// fields are still read later by replicate.
				SaveConfigUI.this.dispatchEvent(new WindowEvent(SaveConfigUI.this, 201));
				getConfigFilename();
			}
			else
			if(actionevent.getSource() == m_VolumeConfigCheckBox)
			{
				if(!m_VolumeConfigCheckBox.isSelected())
					m_MappingsCheckBox.setSelected(false);
			}
			else
			if(actionevent.getSource() == m_MappingsCheckBox)
			{
				if(m_MappingsCheckBox.isSelected())
				{
					m_VolumeConfigCheckBox.setSelected(true);
					m_TopologyCheckBox.setSelected(true);
				}
			}
			else
			if(actionevent.getSource() == m_TopologyCheckBox && !m_TopologyCheckBox.isSelected())
				m_MappingsCheckBox.setSelected(false);
		}
	}

	/**
	 * This listener reacts to the chooser's own approve and cancel actions inside the file dialog.
	 */
	class FileChooserActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			final Object[] m2 = new Object[1];
			final JFileChooser fc = (JFileChooser) actionevent.getSource();
			// Only approval leads to a save; any other command, such as the chooser's cancel,
			// closes the file dialog.
			if(actionevent.getActionCommand().equals("ApproveSelection"))
			{
				final File file = fc.getSelectedFile();
				final File defaultDir = fc.getCurrentDirectory();
				//dir prop key
				final PreferenceStore ps = PreferenceStore.getInstance();
				// The current directory is stored on every approval, even when no file is
				// selected, so the next chooser opens there.
				ps.put("zaltevo.v1030api12.sam.saveconfig.SaveConfigUI_DIR", defaultDir);
				if(null != file)
				{
					// The extension is applied through SamUtilities.addExtensionIfNeeded before
					// the existence check, so the overwrite prompt is about the path that will
					// actually be written.
					final File file1 = new File(SamUtilities.addExtensionIfNeeded(fc.getSelectedFile().getAbsolutePath(), m_DefaultExtension));
					if(file1.exists())
					{
						m2[0] = file1.getAbsolutePath();
						// An existing file is overwritten only after confirmation. If it is not
						// writable, an error is shown instead and the file dialog stays open.
						if(file1.canWrite())
						{
							final MessageBox yesno = new MessageBox(m_FileSelectionDialog, Resource.getString("OVERWITE_FILE_DIALOG_TITLE"), MessageFormat.format(Resource.getString("OVERWITE_FILE_DIALOG_MESSAGE"), m2), 2, 8, 11);
							yesno.addWindowListener(new WindowAdapter()
							{
								public void windowClosed(WindowEvent windowevent)
								{
									// Only response code 14 from this box starts the save; any
									// other answer leaves the file untouched.
									if(((MessageBox) windowevent.getSource()).getResponse() == 14)
										replicate(file1);
								}
							});
							yesno.setVisible(true);
						}
						else
						{
							final MessageBox messagebox = new MessageBox(m_FileSelectionDialog, Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"), MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), m2), 2, 4, 10);
							messagebox.setVisible(true);
						}
					}
					else
						replicate(file1);
				}
			}
			else
				m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, 201));
		}


	};

}
