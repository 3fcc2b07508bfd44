/*
 * Asks the user to confirm, then clears the array's DPL core dump needs-retrieved flag in the
 * background. showDialog shows a modal Yes/No panel, and the panel's close listener calls
 * executeTask only on Yes. AllowOverwriteTask makes the single facade call inside a background
 * busy task. Any exception from that call goes to AllowOverwriteExceptionHandler, which shows an
 * error panel on the same parent window.
 */
package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;

public class AllowOverwriteDialog
{

	/**
	 * Display an "Allow Overwrite" message dialog and execute the task after the user responds
	 * with "Yes".
	 *
	 * @param parent the parent window for the new dialog
	 * @param saFacade the storage array facade
	 */
	public static void showDialog(final Window parent, final StorageArrayFacade saFacade)
	{
		MessagePanel messagePanel = new MessagePanel(
				Resource.getString("ALLOW_OVERWRITE_TITLE"),
				Resource.getString("ALLOW_OVERWRITE_MESSAGE"),
				2, DialogPanel.ButtonOption.YES_NO);
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent event)
			{
				// Only the Yes label starts the task; a No response or any other response leaves
				// the flag untouched.
				if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
				{
					executeTask(parent, saFacade);
				}
			}
		});

		messagePanel.showDialog(parent, true);
	}

	private static void executeTask(Window parent, StorageArrayFacade saFacade)
	{
		AllowOverwriteTask task = new AllowOverwriteTask(saFacade);
		// The handler is attached before run(), so an exception thrown by doTask reaches it and
		// the error panel is shown.
		task.setExceptionHandler(new AllowOverwriteExceptionHandler(parent));
		// The task runs off the calling thread, with parent as the owner of the busy indicator.
		TaskFactory.createBackgroundBusyTask(task, parent).run();
	}

	/**
	 * This task will clear the NeedsRetrieved flag for the DPL Core Dump.
	 */
	private static class AllowOverwriteTask extends AbstractTask<Void>
	{
		private StorageArrayFacade mi_SAFacade;

		public AllowOverwriteTask(StorageArrayFacade saFacade)
		{
			mi_SAFacade = saFacade;
		}

		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			mi_SAFacade.clearDPLCoreDumpNeedsRetrieved();
			// A Void task has no result, so null is the only value it can return.
			return null;
		}
	}

	private static class AllowOverwriteExceptionHandler extends TaskExceptionHandler
	{
		private Window mi_Parent;

		AllowOverwriteExceptionHandler(Window parent)
		{
			mi_Parent = parent;
		}

		public void exception(Exception exception)
		{
			String errorMessage = null;

			// Management failures report their error string; any other exception falls back to
			// getMessage(), which may be null, and MessageFormat then prints it as "null".
			if (exception instanceof ManagementOperationFailedException)
			{
				errorMessage = ((ManagementOperationFailedException)exception).getErrorString();
			}
			else
			{
				errorMessage = exception.getMessage();
			}

			// The error text fills the first placeholder of the failure message template.
			MessagePanel messagePanel = new MessagePanel(
					Resource.getString("ALLOW_OVERWRITE_FAILED_TITLE"),
					MessageFormat.format(Resource.getString("ALLOW_OVERWRITE_FAILED_MESSAGE"), errorMessage),
					4, DialogPanel.ButtonOption.OK);
			messagePanel.showDialog(mi_Parent, true);
		}
	}
}
