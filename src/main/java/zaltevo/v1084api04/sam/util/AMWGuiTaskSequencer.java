/*
 * Adapts the shared GUI task sequencer to storage-array operations by keeping a StorageArrayFacade
 * for subclasses and reading ManagementOperationFailedException details into error text. A
 * ManagementOperationFailedException whose return code value is 30 counts as a cancel.
 * checkAndDisplayDetailedErrors builds one ExceptionHandler entry per failed item from the
 * summary, description and operation-string methods. It then saves a report if the sequence was
 * canceled, or otherwise shows the details dialog over the progress dialog.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GuiTaskSequencer;

import java.text.MessageFormat;

public abstract class AMWGuiTaskSequencer extends GuiTaskSequencer
{
	/**
	 * Set only by the constructor and handed out through getFacade; package-visible, so classes in
	 * this package can also read it directly.
	 */
	StorageArrayFacade m_Facade;
	//-------------------------------------------------------------------------------
	//	Constructor
	//-------------------------------------------------------------------------------
	public AMWGuiTaskSequencer( StorageArrayFacade sym, Object[] taskItems )
	{
		super( taskItems );
		m_Facade = sym;
	}

	//-------------------------------------------------------------------------------
	//	isExceptionResultOfCancel
	//-------------------------------------------------------------------------------
	public boolean isExceptionResultOfCancel ( Exception e, Object taskItem )
	{
		// The instanceof test runs first, so the cast only happens on the right type; exceptions
		// of any other type, and other return codes, give false.
		if ( ( e instanceof ManagementOperationFailedException ) &&
			( ( (ManagementOperationFailedException) e ).getJALReturnCode().getValue () ==
				30 ) )
		{
		// The error is a result of the user cancelling the operation
			return true;
		}
		else
		{
			return false;
		}
	} //isExceptionResultOfCancel

	//-------------------------------------------------------------------------------
	//	checkAndDisplayDetailedErrors
	//-------------------------------------------------------------------------------
	public void checkAndDisplayDetailedErrors( Exception[] errors, Object[] taskItems )
	{
		ExceptionHandler exceptionHandler = new ExceptionHandler();
		// The errors and taskItems arrays are read at the same index, so taskItems must be at
		// least as long as errors; with an empty errors array the handler gets no entries, but the
		// report or dialog step below still runs.
		for ( int i = 0; i < errors.length; i++ )
		{
			exceptionHandler.addException(
				getSummaryForError( errors[i], taskItems[i] ),
				errors[i],
				getDescriptionForError( errors[i], taskItems[i] ),
				getOperationStringForError( errors[i], taskItems[i] ) );
		}

		// The cancel state picks the outcome: a canceled sequence saves a report and shows no
		// dialog, otherwise the dialog is parented to the progress dialog.
		if ( isCanceled () )
		{
			// when a task is canceled, a report is saved.
			exceptionHandler.saveReport ();
		}
		else
		{
			exceptionHandler.showDetailsDialog( getProgressDialog() );
		}
	} //checkAndDisplayDetailedErrors

	//-------------------------------------------------------------------------------
	//	getDescriptionForError
	//-------------------------------------------------------------------------------
	// Called to get a description of the error that occured during the task.
	public String getDescriptionForError ( Exception e, Object taskItem )
	{
		if ( e instanceof ManagementOperationFailedException )
		{
			// The text is looked up by JALUtil from the exception's return code, not taken from
			// the exception's own message.
			return JALUtil.getErrorString(
				( ( ManagementOperationFailedException)e).getJALReturnCode() );
		}
		else
			return super.getDescriptionForError( e, taskItem );
	} //getDescriptionForError

	//-------------------------------------------------------------------------------
	//	getOperationStringForError
	//-------------------------------------------------------------------------------
	// Called to get specific details about the error that occured during the task.
	public String getOperationStringForError ( Exception e, Object taskItem )
	{
		// The array has one slot for each placeholder in the resource pattern; other exception
		// types leave it unused.
		Object[] params = new Object[2];
		if ( e instanceof ManagementOperationFailedException )
		{
			// First param: SYMbol operation
			// Second param: Task item
			params[0] = new Integer( ( ( ManagementOperationFailedException) e).getSYMbolOperation() );
			// taskItem must not be null here, because toString is called on it directly.
			params[1] = taskItem.toString();
			// For example, operation 12 and item Volume1 fill placeholders {0} and {1} of the
			// MULTITASK_OPERATION_STRING_ARRAY_OP pattern.
			return MessageFormat.format(
				zaltevo.v1084api04.sam.util.Resource.getString ( "MULTITASK_OPERATION_STRING_ARRAY_OP" ), params );
		}
		else
			return super.getOperationStringForError( e, taskItem );
	} //getOperationStringForError

	//-------------------------------------------------------------------------------
	//	getFacade
	//-------------------------------------------------------------------------------
	public StorageArrayFacade getFacade()
	{
		return m_Facade;
	}
} //AMWGuiTaskSequencer
