package zaltevo.v1153api1.shared.task;

import zaltevo.v1153api1.shared.Model;

/**
 * Associates a data model with the generic T asynchronous task. In this manner
 * the class that contains this task can pass the data model into the task and
 * retrieve the results.
 * 
 * @param <T>
 *        -- Type of data model that will be used to execute this task.
 * @param <Z>
 *        -- The type of value returned as a result of this asynchronous task.
 */
public interface ModelTask<T, Z> extends Task, Model {
    // No methods defined in interface.
}
