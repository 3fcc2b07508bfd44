package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class RenameStorageArrayDialogPanel extends AbstractDialogPanelWithCompletePanel
{

	private StorageArrayFacade m_StorageArrayFacade;	
	private HashMap m_DataModel = new HashMap(1);
	private RenameStorageArrayContentPanel m_ContentPanel;

	
	public RenameStorageArrayDialogPanel(StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean embedded)
	{
		this(storageArrayFacade,embedded);
		// Add the help button
		addHelpButton(helpBroker);
	}
	
	public RenameStorageArrayDialogPanel(StorageArrayFacade storageArrayFacade, boolean embedded)
	{
		super(2, embedded);
		// Set the title
		setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
		setHelpID("sarray_rename"); //NOTRANS

		// Initialize the storage array facade instance
		m_StorageArrayFacade =  storageArrayFacade;
		// Get the content panel that will be displayed by this dialog
		m_ContentPanel = new RenameStorageArrayContentPanel(m_DataModel, m_StorageArrayFacade.getStorageArrayInfo().
                                                            getUserAssignedLabel(), true);
		// Set the main content panel
		setContentPanel(m_ContentPanel);
		// Set the name of the complete page that will be displayed when
		// processing is complete.
		setCompleteCardName(Resource.getString("COMPLETE"));
	}
		

	
	/**
	* Commits the new name to the storage array and refreshes its data.
	*/	
	public void performCommitAction() throws Exception
	{
		String name = (String)m_DataModel.get(RenameStorageArrayContentPanel.NAME);
		m_StorageArrayFacade.setSAUserLabel(name);
		// Refresh the storage array model data
		m_StorageArrayFacade.refresh();
	}
	
	
	/**
	* Handles an exception thrown from the performCommitAction method.
	* Errors about the name return focus to the name field, all others close the dialog.
	*/
	protected void handleException(Exception e)
	{
		// If this is an error that applies to the name field...select the name
		// field
		if ((e instanceof ManagementOperationFailedException) && 
			(((ManagementOperationFailedException)e).getJALReturnCode().getValue() == ReturnCode.RETCODE_INVALID_LABEL))
		{
			m_ContentPanel.selectAndFocusName();
			return;
		}
		// Default behavior is to just close the dialog
		close();
	}	
	
	
	/**
	* Creates the warning dialog shown before the rename is committed.
	*/	
	protected ParentModalDialog createConfirmationDialog()
	{
		MessageBox messageBox = new MessageBox(
			getParentWindow(),
			Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
			Resource.getString("MB_RENAME_ARRAY_WARN_MSG"),
			javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
			8, 11);
			
		// Wait for the dialog to close
		messageBox.addWindowListener(new WindowAdapter()
		{
		   /**
			* Invoked when a window has been closed.
			*/
			public void windowClosed(WindowEvent e) 
			{
				// Get the response from the message box
				int response = messageBox.getResponse();
		
				// close this dialog unless the message box returned response 14
				if (response != MessageBox.ID_YES)
				{
					close();
				}
			}
		});
		// return the message box
		return messageBox;
	}
	
	/**
	* Creates the summary panel shown after a successful commit.
	* Returns null when the dialog is not embedded.
	*/
	protected ContentPanel createCompletePanel()
	{
		ContentPanel panel = null;
		if (isEmbedded())
		{
			panel = new ContentPanel(isEmbedded());
			panel.setOpaque(false);
			panel.setLayout(new BorderLayout());
			setHelpID(""); //NOTRANS
			panel.add(new JLabel(MessageFormat.format(Resource.getString("RENAME_ARRAY_TEXT"),
				new Object[] {m_DataModel.get(RenameStorageArrayContentPanel.NAME)})), BorderLayout.NORTH);
		}
		return panel;
	}
}
