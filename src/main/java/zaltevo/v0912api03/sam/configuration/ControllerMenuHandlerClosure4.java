package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * Background task created by <CODE>ControllerMenuHandler</CODE>. Causes the selected controller to be set to
 * Service Mode.
 */
class ControllerMenuHandlerClosure4 extends BackgroundTask
{
	private final ControllerMenuHandler menuHandler;

	ControllerMenuHandlerClosure4(ControllerMenuHandler menuHandler, BackgroundTaskComplete taskComplete)
	{
		super(taskComplete);
		this.menuHandler = menuHandler;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0912api03.shared.BackgroundTask#performOp()
	 */
	public void performOp() throws ManagementOperationFailedException
	{
		menuHandler.m_StorageArrayFacade.setControllerToServiceMode(
				((SelectionEvent) menuHandler.getSavedSelectionEvent()).getController());
	}
}
