/*
 * Adapts a task sequencer to storage-array management work: it treats one return code as a
 * cancellation and, after a run, gathers each failed task into an error handler built with the
 * stored facade. For a ManagementOperationFailedException, the description comes from the
 * exception's return code and the operation text from its operation number; any other exception
 * falls back to the parent's text. If the run was canceled, the report is saved to the default
 * file; otherwise it is shown in a details dialog over the progress dialog.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.shared.GuiTaskSequencer;

import java.text.MessageFormat;

public abstract class AMWGuiTaskSequencer extends GuiTaskSequencer
{
    /**
     * Facade handed to every ExceptionHandler this class builds; it is package-visible.
     */
    StorageArrayFacade m_Facade;

	public AMWGuiTaskSequencer(StorageArrayFacade facade, Object[] arrayOfTasks)
	{
		super(arrayOfTasks);
        m_Facade = facade;
	}

	/**
	 * Only a ManagementOperationFailedException whose return code value is 30 counts as a cancel;
	 * any other exception, or null (instanceof fails), yields false.
	 */
	public boolean isExceptionResultOfCancel(Exception e, Object op)
	{
		if (e instanceof ManagementOperationFailedException) {
			if (((ManagementOperationFailedException) e).getJALReturnCode().getValue() == 30) {
				return true;
			}
		}

		return false;
	}

	public void checkAndDisplayDetailedErrors(Exception [] arrayOfExceptions, Object [] arrayOfOperations)
	{
        AbstractExceptionHandler handler = new ExceptionHandler(m_Facade);

		// Pairs exceptions and operations by index, so arrayOfOperations must be at least as long
		// as arrayOfExceptions.
		for (int i = 0; i < arrayOfExceptions.length; i++)
        {
            handler.addException(getSummaryForError(arrayOfExceptions[i],arrayOfOperations[i]),
                                 arrayOfExceptions[i], getDescriptionForError(arrayOfExceptions[i],arrayOfOperations[i]),
                                 getOperationStringForError(arrayOfExceptions[i],arrayOfOperations[i]));
        }

        // The check comes after the loop so a saved report still holds every error.
        if (isCanceled()) {
            handler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);
            return;
        }
        handler.showDetailsDialog(getProgressDialog());
	}

	public String getDescriptionForError(Exception arg0, Object arg1)
    {
		if (arg0 instanceof ManagementOperationFailedException) {
			return  SamResource.getErrorString(((ManagementOperationFailedException) arg0).getJALReturnCode());
		} else {
			return super.getDescriptionForError(arg0, arg1);
		}
	}

	public String getOperationStringForError(Exception exception, Object arg)
	{
		Object [] arrayOfObjects = new Object[2];

        if (exception instanceof ManagementOperationFailedException) {
			// Format argument 0 is the operation number and argument 1 is arg's text, so arg must
			// not be null here.
			arrayOfObjects[0] = new Integer(((ManagementOperationFailedException) exception).getOperation());
			arrayOfObjects[1] = arg.toString();
			return MessageFormat.format(Resource.getString("MULTITASK_OPERATION_STRING_ARRAY_OP"), arrayOfObjects);
		} else {
			return super.getOperationStringForError(exception, arg);
		}
	}
}
