package zaltevo.shared;

import java.awt.Container;
import java.util.EventObject;

/**
 * The new container event.
 *
 *         This is an implementation of an event object for new containers.
 */
public class NewContainerEvent extends EventObject {
    /**
     * container
     */
    private Container m_Container = null;
    /**
     * title
     */
    private String m_Title = null;

    /**
     * Constructor
     *
     * @param      container  container
     * @param      source     source of new container event
     */
    public NewContainerEvent(Container container, Object source) {
        super(source);
        m_Container = container;
    }    // Constructor

    /**
     * Constructor
     *
     * @param      container  container
     * @param      source     source of new container event
     * @param      title      title of new container
     */
    public NewContainerEvent(Container container, Object source, String title) {
        super(source);
        m_Container = container;
        m_Title = title;
    }    // Constructor

    /**
     * Constructor
     *
     * @param source source of new container event
     */
    public NewContainerEvent(Object source) {
        super(source);
    }    // Constructor

    /**
     * gets container
     *
     * @return     container
     */
    public Container getContainer() {
        return m_Container;
    }    // getContainer

    /**
     * gets title
     *
     * @return     title
     */
    public String getTitle() {
        return m_Title;
    }    // getTitle
}
