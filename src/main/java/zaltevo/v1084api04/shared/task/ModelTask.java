package zaltevo.v1084api04.shared.task;

import zaltevo.v1084api04.shared.Model;

/**
 * The <code>ModelTask</code> is a task that is associated in some way with
 * a model.
 *
 * @param <T> The class type of the {@link Model}.
 * @param <Z> The class type of the value that the task may return.
 */
public interface ModelTask<T, Z> extends Task, Model {
}
