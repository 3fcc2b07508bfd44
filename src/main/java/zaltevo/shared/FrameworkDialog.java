package zaltevo.shared;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * The framework dialog interface.
 *
 *         This is the dialog interface of the framework and serves as an abstract class for
 *         a form that can be displayed within the framework.
 */
public abstract class FrameworkDialog extends JDialog implements UserInterfaceConstants {
    /**
     * List of NewContainerListeners
     */
    private Vector m_NewContainerListeners = new Vector();
    /**
     * help string
     */
    private String m_HelpString = "";
    /**
     * dialog panel status listener
     */
    private DialogPanelStatusListener m_StatusListener = null;

    protected FrameworkDialog() {
        super();
    }

    // Constuctor.
    protected FrameworkDialog(Window parent, boolean isModal) {
        super(parent, isModal ? Dialog.ModalityType.DOCUMENT_MODAL : Dialog.ModalityType.MODELESS);
    }    // Constructor

    // Constuctor.
    protected FrameworkDialog(Window parent, Dialog.ModalityType modelity) {
        super(parent, modelity);
    }    // Constructor

    /**
     * Adds a NewContainerListener to this dialog
     *
     * @param      listener      the NewContainerListener to be added
     */
    public void addNewContainerListener(NewContainerListener listener) {
        m_NewContainerListeners.addElement(listener);
    }    // addNewContainerListener

    /**
     * Adds NewContainerListeners to this dialog
     *
     * @param      listeners      the Collection of NewContainerListeners to be added
     */
    public void addNewContainerListeners(Collection listeners) {
        m_NewContainerListeners.addAll(listeners);
    }    // addNewContainerListeners

    /**
     * removes a NewContainerListener from this dialog
     *
     * @param      listener      NewContainerListener to be removed
     * @return     true if the listener was registered
     */
    public boolean removeNewContainerListener(NewContainerListener listener) {
        return m_NewContainerListeners.removeElement(listener);
    }    // removeNewContainerListener

    /**
     * Removes NewContainerListeners from this dialog
     *
     * @param      listeners     Collection of NewContainerListeners to be removed
     */
    public void removeNewContainerListeners(Collection listeners) {
        m_NewContainerListeners.removeAll(listeners);
    }    // removeNewContainerListeners

    /**
     * returns list of NewContainerListeners registered with this dialog
     *
     * @return     List of new container listeners
     */
    public Collection getNewContainerListeners() {
        return m_NewContainerListeners;
    }    // getNewContainerListeners

    /**
     * fires new container event
     *
     * @param      event       container event
     */
    public void fireNewContainerEvent(NewContainerEvent event) {
        Enumeration listenerList = m_NewContainerListeners.elements();
        NewContainerListener theListener = null;
        while (true == listenerList.hasMoreElements()) {
            theListener = (NewContainerListener) listenerList.nextElement();
            theListener.displayNewContainer(event);
        }    // while
    }    // fireNewContainerEvent

    /**
     * sets help string
     *
     * @param      helpString  help string
     */
    public void setHelpString(String helpString) {
        m_HelpString = helpString;
        if (m_StatusListener != null) {
            DialogPanelStatusEvent event;
            if (helpString != null && helpString.length() > 0) {
                event = new DialogPanelStatusEvent(this, 1, helpString);
            }    // if
            else {
                event = new DialogPanelStatusEvent(this, 2);
            }    // else
            m_StatusListener.panelStatusChanged(event);
        }    // if

    }    // setHelpString

    /**
	* gets help string
	*
	* @return     help string
	*/
    public String getHelpString() {
        return m_HelpString;
    }    // getHelpString

    /**
     * sets DialogPanelStatusListener
     *
     * @param      statusListener       dialogpanel status listener
     */
    public void setDialogPanelStatusListener(DialogPanelStatusListener statusListener) {
        m_StatusListener = statusListener;
    }    // setDialogPanelStatusListener

    /**
     * removes DialogPanelStatusListener
     *
     * @return     dialogpanel status listener
     */
    public DialogPanelStatusListener removeDialogPanelStatusListener() {
        DialogPanelStatusListener statusListener = m_StatusListener;
        m_StatusListener = null;
        return statusListener;
    }    // removeDialogPanelStatusListener

    /**
     * sets card name
     *
     * @param      cardName             card name
     */
    public void setCardName(String cardName) {
        DialogPanelStatusEvent event = new DialogPanelStatusEvent(this,
                3,
                cardName);
        if (m_StatusListener != null) {
            m_StatusListener.panelStatusChanged(event);
        }    // if
    }    // setCardName

    /**
     * Validates the component tree while holding the tree lock
     */
    @Override
    protected void validateTree() {
        synchronized (this.getTreeLock()) {
            super.validateTree();
        }    // synchronized
    }    // validateTree

}
