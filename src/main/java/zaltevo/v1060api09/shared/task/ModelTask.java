package zaltevo.v1060api09.shared.task;

import zaltevo.v1060api09.shared.Model;

/**
 * An ModelTask performs a similar service to a AbstractTask but it is fired on a data model.
 * It is not a task that needs dependencies to work, however the data contained in the model
 * needs to be valid.
 *
 * @param <T> the result type returned by this Future's <tt>get</tt> method
 * @param <V> the type representing the data model that needs to be passed to the task.
 */
public interface ModelTask<T, V>
    extends Task, Model
{
}
