package zaltevo.v1130api31.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1130api31.sam.util.SamUtilities;
import zaltevo.v1130api31.shared.ExtensionFileFilter;
import zaltevo.v1130api31.shared.ParentModalDialog;
import zaltevo.v1130api31.shared.WorkaroundJFileChooser;
import zaltevo.v1130api31.shared.wizard.DialogPanelEvent;
import zaltevo.v1130api31.shared.wizard.DialogPanelListener;
import zaltevo.v1130api31.shared.wizard.MessagePanel;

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

/**
 * This dialog box is intended to save the Non exportable or non importable component
 * list to a file.
 */

class SavePVGDialog extends ParentModalDialog implements ActionListener {

	/** Value in pixels of the default dialog width. */
	private static final int DEFAULT_WIDTH = 450;

	/** Value in pixels of the default dialog height. */
	private static final int DEFAULT_HEIGHT = 500;

	/** The file chooser used by this dialog. */
	private JFileChooser m_FileSelection;

	/** Report builder used by this dialog to save the non portable
	 * component list to file.
	 */
	private PVGReportBuilder m_PVGReportBuilder;

	/**
	 * Constructor for the dialog.
	 * @param parent Parent window of the dialog.
	 * @param pvgReportBuilder Report builder used by this dialog.
	 */
	public SavePVGDialog(final Window parent, PVGReportBuilder  pvgReportBuilder ) {
		super(parent);
		m_PVGReportBuilder = pvgReportBuilder;
		getContentPane().setLayout(new BorderLayout() );
		setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));
		buildUserInterface();
		setVisible(true);
	}

	/** Listens for an event from an action button. */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_FileSelection) {
            // The event is only received when the save button is pushed, or
            // the Cancel Button is pushed.  Check to make sure it is "Approve"
            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            	File saveAsFile  = m_FileSelection.getSelectedFile();
                PreferenceStore.getInstance().put("zaltevo.v1130api31.sam.volume.migration.Import_Volumegroup_Report_DIR", m_FileSelection.getCurrentDirectory());
                if ( saveAsFile != null ) {
                	try {
                		saveFile(saveAsFile);
                		closeWindow();
                	}
                	catch (IOException ioe ) {
                		SwingUtilities.invokeLater(new Runnable() {
                			public void run() {
                				MessagePanel errorMessage =
                					new MessagePanel(Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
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
            else {
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                }
            }
         }

	/**
	 * Render the UI
	 */
	private void buildUserInterface() {
		JPanel fileSelectionPanel = new JPanel();
		fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PVG_FILE_TITLE")));
		fileSelectionPanel.setLayout(new BorderLayout() );
		// Create a file filter
		ExtensionFileFilter savePVGFilter = new ExtensionFileFilter(
				Resource.getString("PVG_FILE_FILTER_EXTENSION"), Resource.getString("PVG_FILE_FILTER_DESCRIPTION"));

		//Start the file chooser in the directory stored in the preference store.
		m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1130api31.sam.profile.ProfileDialogSave_DIR") );
		m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT") );
		m_FileSelection.setApproveButtonMnemonic('Z');
		m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));
		m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_FileSelection.addChoosableFileFilter(savePVGFilter);
		m_FileSelection.setFileFilter(savePVGFilter);
		m_FileSelection.addActionListener(this);
		fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);
		getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);
    	int width = getPreferredSize().width;
    	int height = getPreferredSize().height;
    	if(width < DEFAULT_WIDTH)		// If the preferred width is less than the default "force" - width = default width.
            width = DEFAULT_WIDTH;
    		if (height < DEFAULT_HEIGHT)	// If the preferred height is < default - height = default.
    			height = DEFAULT_HEIGHT;
    			// Set the size of the dialog.
    			setSize(new Dimension(width, height));
	}
	/**
	 * Save the report as a text file, adding the extension if one is not supplied.
	 * If the file exists, the user is asked whether to overwrite it.
	 * If the user says no, the PVG is NOT saved.
	 */
	private void saveFile(final File tempFile) throws IOException {
		MessagePanel messagePanel = null;
		final File theFile = new File( SamUtilities.addExtensionIfNeeded(
				tempFile.getAbsolutePath(),
				Resource.getString("PVG_FILE_FILTER_EXTENSION")) );
		boolean fileExists = theFile.exists();
		if (fileExists) {
			messagePanel = new MessagePanel(
                    Resource.getString("PVG_MESSAGE_BOXES_TITLE"),
                    Resource.getString("FILE_OVERWRITE_CONFIRM"),
                    3,
                    5,
                    false);
			messagePanel.showDialog(this, true);
			messagePanel.addDialogPanelListener(new DialogPanelListener() {
				public void panelClosed(DialogPanelEvent event) {
					String buttonPressed = ((MessagePanel) event.getSource()).getResponse();
					if (buttonPressed.equals(MessagePanel.YES_LABEL)) {
                        try {
							savePVG(theFile);
						} catch (IOException ioe) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                	MessagePanel errorMessage =
                                		new MessagePanel(Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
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
		if (!fileExists) {
			savePVG(theFile);
		}
	}

	private void savePVG(File theFile) throws IOException {
		FileWriter fileWriter = new FileWriter(theFile);
		BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		PrintWriter printWriter = new PrintWriter( bufferedWriter, true);
		printWriter.print(m_PVGReportBuilder.toString() );
		printWriter.flush();
        fileWriter.close();
	}
}
