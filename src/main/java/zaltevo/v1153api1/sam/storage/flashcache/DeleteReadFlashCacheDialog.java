/*
 * Shows a delete confirmation message with Cancel as the default button. Its Delete button starts
 * disabled and is handed to a YesConfirmationPanel. Pressing Delete, when flash cache info is
 * present, starts a busy background task built from the facade, that info and operation value 3.
 * The task's completion or exception is traced, and the message closes once the task's run call
 * returns.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.JButton;

public class DeleteReadFlashCacheDialog extends MessagePanelWithMixedContents implements ActionListener
{
	private StorageArrayFacade m_StorageArrayFacade;
	private FlashCacheInfo m_FlashCacheInfo;
	private Window m_Parent;

	/**
	 * Passed to YesConfirmationPanel, and also used by actionPerformed to tell Delete from Cancel.
	 */
	private JButton m_DeleteButton = new JButton();
	private JButton m_CancelButton = new JButton();
	private YesConfirmationPanel m_ConfirmPanel;

	public DeleteReadFlashCacheDialog(final Window parent, FlashCacheInfo frcInfo, StorageArrayFacade facade)
	{
		super(Resource.getString("DELETE_FRC_TITLE"),
				Resource.getString("DELETE_FRC_TEXT"),
				2,
				DialogPanel.ButtonOption.NO_BUTTONS
				);
		m_StorageArrayFacade = facade;
		m_FlashCacheInfo = frcInfo;
		m_Parent = parent;
		buildContent();
	}

	private void buildContent()
	{
		// -- Delete Button --
		m_DeleteButton.setText(Resource.getString("DELETE_BUTTON"));
		m_DeleteButton.setMnemonic(Resource.getChar("DELETE_BUTTON_MNEMONIC"));
		// Starts disabled before it is handed to the confirmation panel.
		m_DeleteButton.setEnabled(false);
		// Set Confirm Panel
		m_ConfirmPanel = new YesConfirmationPanel(m_DeleteButton);

		
		addButton(m_DeleteButton);
		m_DeleteButton.addActionListener(this);
		addMessageComponent(m_ConfirmPanel);
		// -- Cancel Button --
		m_CancelButton = super.addCancelButton();
		setDefaultButton(DialogPanel.CANCEL_LABEL);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_DeleteButton)
		{
			deleteFlashCache();
		} else if (event.getSource() == m_CancelButton)
		{
			super.close();
		}
	}

	private void deleteFlashCache()
	{
		// With null info, pressing Delete does nothing and the dialog stays open.
		if(m_FlashCacheInfo != null)
		{
			// Operation value 3 is passed through to FlashReadCacheTask unchanged.
			final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, m_FlashCacheInfo, 3); 
			task.addPropertyChangeListener(new PropertyChangeListener(){
				public void propertyChange(PropertyChangeEvent event)
				{
					// DONE is traced at SEVERE; an exception value is traced with its stack when
					// an error has occurred or the event is named "error".
					if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
					{
						Trace.getComponent(117).println(Level.SEVERE, "Flash Cache is deleted");
					}
	                else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && event.getNewValue() instanceof Exception)
	                    Trace.getComponent(117).printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
				}
			});
			
			TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
			
			// Closes the message after run returns, whatever the task's outcome.
			super.close();
		}
	}
}
