package zaltevo.v1142api8.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.shared.ExtensionFileFilter;
import zaltevo.v1142api8.shared.ParentModalDialog;
import zaltevo.v1142api8.shared.WorkaroundJFileChooser;
import zaltevo.v1142api8.shared.wizard.DialogPanelEvent;
import zaltevo.v1142api8.shared.wizard.DialogPanelListener;
import zaltevo.v1142api8.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

class SavePVGDialog extends ParentModalDialog implements ActionListener
{
	private static final int DEFAULT_WIDTH = 450;
	private static final int DEFAULT_HEIGHT = 500;

	private JFileChooser m_FileSelection;

	private PVGReportBuilder    m_PVGReportBuilder;

	/**
	 * Constructs and shows a modal dialog with a specified parent.
	 *
	 * @param parent The Window that's the owner of this modal dialog.
	 * @param pvgReportBuilder The builder whose report is written to the file.
	 */
	public SavePVGDialog(Window parent, PVGReportBuilder pvgReportBuilder)
	{
		super(parent);

		m_PVGReportBuilder = pvgReportBuilder;

		getContentPane().setLayout(new BorderLayout());
		setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));

		buildUserInterface();

		setVisible(true);
	}





	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		/*
		 * Take appropriate action when the user makes a selection from the
		 * JFileChooser (save or cancel)
		 */
		if (e.getSource() == m_FileSelection)
		{
			// Save button is clicked
			if (e.getActionCommand().equals("ApproveSelection"))
			{
				File saveAsFile = m_FileSelection.getSelectedFile();

				// save the file directory to the property store
				PreferenceStore.getInstance().put("zaltevo.v1142api8.sam.volume.migration.Import_Volumegroup_Report_DIR",
												  m_FileSelection.getCurrentDirectory());

				if (saveAsFile != null)
				{
					try
					{
						saveFile(saveAsFile);

						// close the dialog
						closeWindow();
					}
					catch (IOException ioe)
					{
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								MessagePanel errorMessage = new MessagePanel(Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
																			 Resource.getString("ERROR_WRITING_FILE"),
																			 2,
																			 3,
																			 false);
								errorMessage.showDialog(SavePVGDialog.this, true);
							}
						});
					}
				}
			}
			else
			{
				// Cancel was clicked. Just close the dialog.
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
		}
	}


	/**
	 * Builds this dialog's user interface: a file chooser inside a titled
	 * panel.
	 */
	private void buildUserInterface()
	{
		JPanel fileSelectionPanel = new JPanel();
		fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PVG_FILE_TITLE")));
		fileSelectionPanel.setLayout(new BorderLayout());

		// show only files with specified extension
		ExtensionFileFilter savePVGFilter = new ExtensionFileFilter(Resource.getString("PVG_FILE_FILTER_EXTENSION"),
																	Resource.getString("PVG_FILE_FILTER_DESCRIPTION"));

		// start in the directory stored under the profile dialog's key
		m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1142api8.sam.profile.ProfileDialogSave" + "_DIR"));
		// custom labels for Save as Dialog box
		m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT"));
		m_FileSelection.setApproveButtonMnemonic('Z');
		m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));
		m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_FileSelection.addChoosableFileFilter(savePVGFilter);
		m_FileSelection.setFileFilter(savePVGFilter);
		m_FileSelection.addActionListener(this);
		fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);

		// add the file selection panel
		getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);

		int width = this.getPreferredSize().width;
		int height = this.getPreferredSize().height;

		if (width < DEFAULT_WIDTH)
		{
			width = DEFAULT_WIDTH;
		}

		if (height < DEFAULT_HEIGHT)
		{
			height = DEFAULT_HEIGHT;
		}

		// set the default size
		setSize(new Dimension(width, height));
	}

	/**
	 * Saves the report to a file specified by the user, asking for
	 * confirmation before overwriting an existing file.
	 *
	 * @param tempFile The selected file; the extension is added if needed.
	 * @throws IOException
	 */
	private void saveFile(File tempFile) throws IOException
	{
		MessagePanel messagePanel = null;

		// add extension to file if needed
		final File theFile = new File(SamUtilities.addExtensionIfNeeded(tempFile.getAbsolutePath(), Resource.getString("PVG_FILE_FILTER_EXTENSION")));

		// check if file already exists
		boolean fileExists = theFile.exists();
		if (fileExists)
		{
			// confirm file overwrite
			messagePanel = new MessagePanel(Resource.getString("PVG_MESSAGE_BOXES_TITLE"),
										    Resource.getString("FILE_OVERWRITE_CONFIRM"),
										    3,
										    5,
										    false);
			messagePanel.showDialog(this, true);
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent event)
				{
					if (((MessagePanel)event.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
					{
						try
						{
							savePVG(theFile);
						}
						catch (IOException ioe)
						{
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									MessagePanel errorMessage = new MessagePanel(Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
																				 Resource.getString("ERROR_WRITING_FILE"),
																				 2,
																				 3,
																				 false);
									errorMessage.showDialog(SavePVGDialog.this, true);
								}
							});
						}
					}
				}
			});
		}

		if (!fileExists)
		{
			savePVG(theFile);
		}
	}

	private void savePVG(File theFile) throws IOException
	{
		FileWriter fileWriter = new FileWriter(theFile);
		BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		PrintWriter printWriter = new PrintWriter(bufferedWriter, true);

		printWriter.print(m_PVGReportBuilder.toString());
		printWriter.flush();

		fileWriter.close();
	}
}
