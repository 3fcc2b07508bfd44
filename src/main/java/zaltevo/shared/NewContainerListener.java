package zaltevo.shared;

import java.util.EventListener;

/**
 * Event handler for containers created by components.
 *
 *         This interface describes event handler for container creation.
 */
public interface NewContainerListener extends EventListener {
    /**
     * override call back for trapping new containers created
     *
     * @param inputEvent new container event
     */
    public void displayNewContainer(NewContainerEvent inputEvent);    // displayNewContainer

}
