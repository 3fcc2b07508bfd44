package zaltevo.v1060api09.shared.task;

/**
 * This interface defines what should be done to handle an exception
 * throw by a Task. The handler must be set on the task via
 * <code>AbstractTask#setExceptionHandler()</code>.
 *
 * @see AbstractTask#setExceptionHandler
 */
interface TaskExceptionHandler
{
   /**
    * This method is called in a finally block so that regardless of
    * success or failure this method will be called.
    */
   public void finish();

   /**
    * This method is called when an exception is thrown while executing
    * a Task.
    * @param exception The exception throw while executing the Task.
    */
   public void exception(Exception exception);

   /**
    * This method should provide the user with some way to benignly ignore the
    * exception. This method should not invoke {@link #finish}.
    */
   public void show();
}
