/*
 * Gives a multi-task sequencer the same error text rules as the GUI variant, but builds its
 * handler without a facade. When a task fails with return code 30 it counts as a cancel. After a
 * run, every failed task is added to the handler, and the report is always written to the default
 * file rather than shown in a dialog.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.shared.MultipleTaskSequencer;

import java.text.MessageFormat;

public abstract class AMWMultipleTaskSequencer extends MultipleTaskSequencer
{
	public AMWMultipleTaskSequencer(Object[] arrayOfTasks)
	{
		super(arrayOfTasks);
	}

	/**
	 * True only for a ManagementOperationFailedException whose return code value is 30; every
	 * other exception gives false.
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
        AbstractExceptionHandler handler = new ExceptionHandler();

		// Exceptions and operations are matched by index, so the operations array needs at least
		// as many entries.
		for (int i = 0; i < arrayOfExceptions.length; i++)
        {
            handler.addException(getSummaryForError(arrayOfExceptions[i],arrayOfOperations[i]),
                                 arrayOfExceptions[i], getDescriptionForError(arrayOfExceptions[i],arrayOfOperations[i]),
                                 getOperationStringForError(arrayOfExceptions[i],arrayOfOperations[i]));
        }
        // Saves whether or not the run was canceled, unlike the GUI variant.
        handler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);
	}

	public String getDescriptionForError(Exception arg0, Object arg1) {
		if (arg0 instanceof ManagementOperationFailedException) {
			return  SamResource.getErrorString(((ManagementOperationFailedException) arg0).getJALReturnCode());
		} else {
			return super.getDescriptionForError(arg0, arg1);
		}
	}

	public String getOperationStringForError(Exception exception, Object arg) {
		Object [] arrayOfObjects = new Object[2];

        if (exception instanceof ManagementOperationFailedException) {
			// Argument 0 is the failing operation number and argument 1 is arg's text, which needs
			// a non-null arg.
			arrayOfObjects[0] = new Integer(((ManagementOperationFailedException) exception).getOperation());
			arrayOfObjects[1] = arg.toString();
			return MessageFormat.format(Resource.getString("MULTITASK_OPERATION_STRING_ARRAY_OP"), arrayOfObjects);
		} else {
			return super.getOperationStringForError(exception, arg);
		}
	}
}
