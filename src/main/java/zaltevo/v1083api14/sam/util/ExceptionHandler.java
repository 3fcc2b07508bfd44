package zaltevo.v1083api14.sam.util;

import zaltevo.v1083api14.shared.AbstractOperationException;
import zaltevo.v1083api14.shared.GenericExceptionHandler;

import java.awt.Window;
import java.awt.event.WindowListener;

/**
 * Utility class to show exception error messages
 */
public class ExceptionHandler extends GenericExceptionHandler {

	/**
	 * Shows a modal dialog for the specified exception. Use only if the
	 * specified exception is not an instance of {@code
	 * AbstractOperationException}.
	 * 
	 * @param parent Parent window of the dialog.
	 * @param jalEx The exception for which the dialog is being shown.
	 * @param messageId ID for a message which describes the operation for which
	 * the exception occurred; this message will be shown as the first line in
	 * the error dialog.
	 * @param retry <code>true</code> if the user is meant to retry the
	 * operation. No longer used.
	 */
	public static void showDialog( Window parent, Exception jalEx, String dialogTitle, String messageId, Object retry ) {

		GenericExceptionHandler.showDialog( parent, jalEx, dialogTitle, messageId );
	}

	public static void showDialog( Window parent, Exception jalEx, String dialogTitle, String messageId, Object retry, WindowListener closeListener ) {

		GenericExceptionHandler.showDialog( parent, jalEx, dialogTitle, messageId, closeListener );
	}

	/**
	 * Shows a modal dialog for the specified exception. Assumes that the
	 * specified exception is an instance of {@code AbstractOperationException}.
	 * 
	 * @param parent Parent window of the dialog.
	 * @param jalExOr The exception for which the dialog is being shown.
	 * @param retry <code>true</code> if the user is meant to retry the
	 * operation. No longer used.
	 */
	public static void showDialog( Window parent, AbstractOperationException jalExOr, Object retry ) {
		GenericExceptionHandler.showDialog( parent, jalExOr );
	}

	public static void showDialog( Window parent, AbstractOperationException jalExOr, Object retry,
			WindowListener closeListener ) {
		GenericExceptionHandler.showDialog( parent, jalExOr, closeListener );
	}

	/**
	 * Shows a modal dialog for the specified exception with the specified title
	 * and message id.
	 * 
	 * @param parent Parent window of the dialog.
	 * @param jalExOr The exception for which the dialog is being shown.
	 * @param messageId ID for a message which describes the operation for which
	 * the exception occurred; this message will be shown as the first line in
	 * the error dialog.
	 * @param retry <code>true</code> if the user is meant to retry the
	 * operation. No longer used.
	 */
	public static void showDialog( Window parent, AbstractOperationException jalExOr, String messageId, Object retry ) {

		GenericExceptionHandler.showDialog( parent, jalExOr, messageId );
	}
}
