package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.text.MessageFormat;

/**
 * This class is subclassed by classes that want to perform a series
 * of operations that may or may not finish in a particular order.
 * <br><br>
 * This class makes the operation amenable for calling from a script, as
 * the sequencer is not tied to the GUI at all.
 */
public abstract class AMWMultipleTaskSequencer extends MultipleTaskSequencer {

    //=====================================================
    //Constructors/Methods
    //=====================================================

    /**
     * Creates an AMWMultipleTaskSequencer.
     * 
     * @param arguments An array of objects whose order determine the order in which the startRequest
     * is called.
     */
    public AMWMultipleTaskSequencer(Object[] arguments) {
        super(arguments);
    }

    /**
     * Called when any operation throws an exception.  this gets checked to see if
     * the operation was actually canceled or not.
     * 
     * @param oException Exception that is generated from the operation.
     * @return true, if result was due to a cancellation.
     */
    public boolean isExceptionResultOfCancel(Exception oException, Object oOperationArgument) {
        if (oException instanceof ManagementOperationFailedException) {
            return ((ManagementOperationFailedException)oException).getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD;
        } else {
            return false;
        }
    }

    /**
     * Collects the errors and saves them in a report.
     */
    public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] arguments) {
        ExceptionHandler oExceptionHandler = new ExceptionHandler();

        for (int i = 0; i < exceptions.length; i++) {
            oExceptionHandler.addException(getSummaryForError(exceptions[i], arguments[i]), exceptions[i], getDescriptionForError(exceptions[i], arguments[i]), getOperationStringForError(exceptions[i], arguments[i]));
        }
        oExceptionHandler.saveReport();
    }

    public String getDescriptionForError(Exception oException, Object oOperationArgument) {
        if (oException instanceof ManagementOperationFailedException) {
            return ((ManagementOperationFailedException)oException).getErrorString();
        } else {
            return super.getDescriptionForError(oException, oOperationArgument);
        }
    }

    public String getOperationStringForError(Exception oException, Object oOperationArgument) {
        Object args[] = new Object[2];
        if (oException instanceof ManagementOperationFailedException) {
            args[0] = new Integer(((ManagementOperationFailedException)oException).getSYMbolOperation());
            args[1] = oOperationArgument.toString();
            return MessageFormat.format(Resource.getString("MULTITASK_OPERATION_STRING_ARRAY_OP"), args);
        } else {
            return super.getOperationStringForError(oException, oOperationArgument);
        }
    }

}
