package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.ExtensionFileFilter;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.WorkaroundJFileChooser;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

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
 * The SavePVGDialog contains the Save PVG window that displays the list of files from
 * where the user will select the file to save PVG.
 */
class SavePVGDialog
extends
  ParentModalDialog
implements
  ActionListener
{
  private static final int DEFAULT_WIDTH = 450;

  private static final int DEFAULT_HEIGHT = 500;

  // User interface components
  private JFileChooser m_FileSelection;

  // PVG ReportBuilder.
  private PVGReportBuilder m_PVGReportBuilder;

  /**
   * Constructor for the SavePVGDialog object.
   * 
   * @param parentWindow
   *          reference to parent window
   */
  public
  SavePVGDialog(Window parentWindow,PVGReportBuilder pvgReportBuilder)
  {
	super(parentWindow);

	m_PVGReportBuilder = pvgReportBuilder;
	// Initialize the content pane with a border layout
	getContentPane().setLayout(new BorderLayout());

	// Set the window title
	setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));

	// Build user interface.
	buildUserInterface();

	// Make the window visible.
	setVisible(true);
  } // End constructor


  /**
   * Event handler for the UI.
   * 
   * @param event
   *          An ActionEvent containing the window event.
   */
  public void
  actionPerformed(ActionEvent event)
  {
	// Get the event source
	Object source = event.getSource();

	// File chooser event?
	if (source == m_FileSelection)
	{
	  // Save selected
	  if (event.getActionCommand().equals(
		  JFileChooser.APPROVE_SELECTION))
	  {
		// Get selected file
		final File file = m_FileSelection.getSelectedFile();

		// Set default directory preferences.
        PreferenceStore preferences = PreferenceStore.getInstance();
        
		preferences.put("zaltevo.v1060api09.sam.volume.migration.Import_Volumegroup_Report_DIR", m_FileSelection
			.getCurrentDirectory());

		// Confirm file to save.
		if (file != null)
		{
		  // Write the file.
		  try
		  {
			saveFile(file);
			closeWindow();
		  }
		  // Error occurred.
		  catch (IOException error)
		  {
			SwingUtilities.invokeLater(new Runnable()
			{
			  public void run()
			  {
				MessagePanel messagePanel =
					new MessagePanel(Resource
						.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
						Resource.getString("ERROR_WRITING_FILE"),
						2,
						3,
						false);

				messagePanel.showDialog(
					SavePVGDialog.this, true);
			  }
			});
		  }
		}
	  }
	  // Close selected
	  else
	  {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	  }
	}
  } // End actionPerformed() method


  /**
   * Build the user interface.
   */
  private void
  buildUserInterface()
  {
	// Allocate panel for user interface
	JPanel userInterface = new JPanel();

	// Set the border title
	userInterface.setBorder(new TitledBorder(Resource
		.getString("SAVE_PVG_FILE_TITLE")));

	// Set the layout
	userInterface.setLayout(new BorderLayout());

	// Allocate the PVG file filter
	ExtensionFileFilter filter =
		new ExtensionFileFilter( Resource.getString("PVG_FILE_FILTER_EXTENSION"),
		 Resource.getString("PVG_FILE_FILTER_DESCRIPTION"));

    // Allocate the file selection component
	m_FileSelection =
      new WorkaroundJFileChooser((File)
        PreferenceStore.getInstance().get("zaltevo.v1060api09.sam.profile.ProfileDialogSave_DIR"));
        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic('Z');
	m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));
	m_FileSelection.setFileSelectionMode( JFileChooser.FILES_ONLY);
	m_FileSelection.addChoosableFileFilter(filter);
	m_FileSelection.setFileFilter(filter);
	m_FileSelection.addActionListener(this);

	// Add the file selection component to the UI panel
	userInterface.add(m_FileSelection, BorderLayout.CENTER);

	// Add the UI panel to the content pane.
	getContentPane().add(userInterface, BorderLayout.CENTER);

	// Determine best size for the dialog
	int width = getPreferredSize().width;
	int height = getPreferredSize().height;

	// Check against minimum
	if (width < DEFAULT_WIDTH)
	  width = DEFAULT_WIDTH;
	if (height < DEFAULT_HEIGHT)
	  height = DEFAULT_HEIGHT;

	// Set the size
	setSize(new Dimension(width, height));
  } // End buildUI() method


  /**
   * Writes the report to a file, asking before overwriting an existing one.
   * 
   * @param file
   *          The file that the report is to be written to.
   */
  private void
  saveFile(File file)
	  throws
		IOException
  {
	// Allocate file pointer
	File checkedFile = null;
		// Append the file extension if needed
		checkedFile =
			new File(SamUtilities
				.addExtensionIfNeeded(file.getAbsolutePath(),
					Resource.getString("PVG_FILE_FILTER_EXTENSION")));

	// Check if file already exists
	boolean overwrite = true;

	// Retrieve file existence
	final File theFile = checkedFile;
	overwrite = checkedFile.exists();
	// Existing file: ask before overwriting
	if (overwrite)
	{
	  // Allocate message panel
	  MessagePanel messagePanel =
		  new MessagePanel(Resource
			  .getString("PVG_MESSAGE_BOXES_TITLE"), Resource
			  .getString("FILE_OVERWRITE_CONFIRM"),
			  3,
			  5,
			  false);

	  // Listen for close event
	  messagePanel.addDialogPanelListener(new DialogPanelListener()
	{
	  public void
	  panelClosed(DialogPanelEvent evt)
	  {
		// Save  selected
		if (((MessagePanel) evt.getSource()).getResponse()
		  .equals(MessagePanel.YES_LABEL))
		{
		  try
		  {
			savePVG(theFile);
		  }
		  // Error occurred.
		  catch (IOException error)
		  {
			SwingUtilities.invokeLater(new Runnable()
			{
			  public void
			  run()
			  {
				MessagePanel messagePanel =
					new MessagePanel(Resource
						.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
						Resource.getString("ERROR_WRITING_FILE"),
						2,
						3,
						false);

				messagePanel.showDialog(
					SavePVGDialog.this, true);
			  } // end run
			});
		  } // notify user that the PVG could not be written.
		}
	  } // Call dialog closed.
		});

	  // Show message and wait for it to be closed
	  messagePanel.showDialog(this, true);
	}

	// No need to ask the user
	if (!overwrite)
	{
	  // Just write it.
	  savePVG(theFile);
	}
  }

  private void savePVG(File file)  throws IOException
  {
	FileWriter fileWriter = new FileWriter(file);
	BufferedWriter writer = new BufferedWriter(fileWriter);
	PrintWriter printWriter = new PrintWriter(writer, true);
    

	// Write the report to the file.
	printWriter.print(m_PVGReportBuilder.toString());
	// Close the file.
	printWriter.flush();
	fileWriter.close();
  } // end savePVG
} // End SavePVGDialog class
