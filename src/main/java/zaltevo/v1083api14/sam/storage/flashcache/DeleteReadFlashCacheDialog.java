/*
 * Asks the user to confirm deleting one flash cache and, once confirmed, runs the deletion as a
 * background busy task and closes. The Delete button starts disabled and is handed to a
 * YesConfirmationPanel shown in the message area, while Cancel is the default button.
 * actionPerformed routes Delete to deleteFlashCache and Cancel to close.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.YesConfirmationPanel;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskAction;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.JButton;

/**
 * This dialog asks the user to confirm deleting the FlashCache.
 * Upon confirmation, starts the FlashCache delete task.
 */
public class DeleteReadFlashCacheDialog extends MessagePanelWithMixedContents
		implements ActionListener {
	private StorageArrayFacade m_StorageArrayFacade;
	private FlashCacheInfo m_FlashCacheInfo;
	private Window m_Parent;
	private JButton m_DeleteButton = new JButton();
	/**
	 * Replaced in buildContent by the button addCancelButton returns, which is the one
	 * actionPerformed compares against.
	 */
	private JButton m_CancelButton = new JButton();
	private YesConfirmationPanel m_ConfirmPanel;

	public DeleteReadFlashCacheDialog(Window parent,
			final FlashCacheInfo cacheInfo, StorageArrayFacade facade) {
		super(Resource.getString("DELETE_FRC_TITLE"), Resource
				.getString("DELETE_FRC_TEXT"), 2,
				DialogPanel.ButtonOption.NO_BUTTONS);

		m_StorageArrayFacade = facade;
		m_FlashCacheInfo = cacheInfo;
		m_Parent = parent;
		buildContent();
	}

	private void buildContent() {
		m_DeleteButton.setText(Resource.getString("DELETE_BUTTON"));
		m_DeleteButton.setMnemonic(Resource.getChar("DELETE_BUTTON_MNEMONIC"));
		// Disabled here and handed to the YesConfirmationPanel, so turning it on is left to that
		// panel.
		m_DeleteButton.setEnabled(false);
		m_ConfirmPanel = new YesConfirmationPanel(m_DeleteButton);

		this.addButton(m_DeleteButton);
		m_DeleteButton.addActionListener(this);

		this.addMessageComponent(m_ConfirmPanel);
		m_CancelButton = this.addCancelButton();
		// Making Cancel the default keeps Enter from deleting.
		this.setDefaultButton(DialogPanel.CANCEL_LABEL);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == m_DeleteButton) {
			deleteFlashCache();
		} else if (event.getSource() == m_CancelButton) {
			super.close();
		}
	}

	private void deleteFlashCache() {
		// With no cache info the click does nothing, and the dialog stays open.
		if (m_FlashCacheInfo != null) {

			// The third argument selects the task's operation for this deletion.
			final FlashReadCacheTask task = new FlashReadCacheTask(
					m_StorageArrayFacade, m_FlashCacheInfo,
					3);

			task.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					// Completion and errors are only traced; no message is shown to the user.
					if (event.getPropertyName() == "state"
							&& event.getNewValue() == Task.State.DONE) {
						Trace.getComponent(117)
								.println(Level.SEVERE,
										"Flash Cache is deleted");
					} else if ((task.hasErrorOccurred() || event
							.getPropertyName() == "error")
							&& event.getNewValue() instanceof Exception) {
						Trace
								.getComponent(117)
								.printStackTrace(Level.SEVERE,
										(Exception) event.getNewValue());
					}
				}
			});

			TaskAction action = TaskFactory.createBackgroundBusyTask(task,
					m_Parent);
			action.run();

			// Closes right after starting the action, without waiting here for its result.
			super.close();
		}
	}
}
