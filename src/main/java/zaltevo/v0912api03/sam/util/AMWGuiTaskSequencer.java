package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.shared.GuiTaskSequencer;

import java.text.MessageFormat;

/**
 * version of the multiple task sequencer which handles exceptions
 * from the AMW properly.
 * @see zaltevo.v0912api03.sam.util.ExceptionHandler
 */

public abstract class AMWGuiTaskSequencer
                           extends GuiTaskSequencer
{

	/**
	 * The facade to pass along to the exception handler to be used
	 * if this exception is a MOFE.
	 */
	StorageArrayFacade m_Facade;

    public AMWGuiTaskSequencer(StorageArrayFacade facade,
                               Object[] objectsToProcess)
    {
        super(objectsToProcess);
		m_Facade = facade;
    }

    /**
     * Method used to determine whether a given exception signifies
     * that the operation on the object has been cancelled (by the user)
     * or not.
     * @param e The exception thrown by the current operation being
     *          processed.
     * @param objectOperatedOn The object upon which the operation was 
     *                         occurring at the time the exception was thrown.
     * @return True if the op on the object was cancelled, false otherwise.
     */
    public boolean isExceptionResultOfCancel(
        Exception e, Object objectOperatedOn)
    {
        boolean canceled = false;
        if (e instanceof ManagementOperationFailedException)
        {
            // return code 30 signals a user cancel
            if (((ManagementOperationFailedException)e).
                                                         getJALReturnCode().getValue() == 30)
            {
                canceled = true;
            }
        }
        return canceled;
    }

    /**
     * This method is executed when the exception != null,
     * and the user chooses to stop the current batch op
     * or the batch op is concluded and there was >=1 exceptions.
     * @param exceptions The actual Runtime exceptions which were generated
     * @param afflictedObjects Objects causing the exceptions
     *                         exceptions[i] affected afflictedObjects[i]
     */
    public void checkAndDisplayDetailedErrors(
        Exception[] exceptions, Object[] afflictedObjects)
    {
		AbstractExceptionHandler handler = new ExceptionHandler(m_Facade);

		//add all of the exceptions to the handler
		for(int s=0;  s<exceptions.length; s++)
		{			
			handler.addException(getSummaryForError(exceptions[s],
                                                    afflictedObjects[s]),
							   exceptions[s], getDescriptionForError(exceptions[s],
                                                    afflictedObjects[s]),
								getOperationStringForError(exceptions[s], 
                                                    afflictedObjects[s]));												
		}
		
		if(isCanceled())
		{
			//just save the report
			handler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);
		}
		else
		{
			handler.showDetailsDialog(getProgressDialog());
		}
    }

    /**
     * The MOFE rc will be the detailed error description.
     * @param e The exception generated
     * @param objectWhichCausedException The object which caused the exception.
     * @return The detailed error description.
     */
    public String getDescriptionForError(Exception e,
								  Object objectWhichCausedException)
    {
        if (e instanceof ManagementOperationFailedException)
        {
			return SamResource.getErrorString(
				((ManagementOperationFailedException)e).getJALReturnCode());
        }
		return super.getDescriptionForError(e, objectWhichCausedException);
	}

	
    /**
     * MOFEs get an operation string built from the failed operation
     * and the object it was performed on.
     * @return The operation string for the error.
     */
    public String getOperationStringForError(Exception e,
									  Object objectWhichCausedException)
    {
		Object[] params = {null, null};
		if(e instanceof ManagementOperationFailedException)
		{
			params[0] = new Integer(
				((ManagementOperationFailedException)e).getOperation());
			params[1] = objectWhichCausedException.toString();
			return MessageFormat.format(
				Resource.getString("MULTITASK_OPERATION_STRING_ARRAY_OP"),
				params);
		}
		return super.getOperationStringForError(e,
				objectWhichCausedException);
	}
}
