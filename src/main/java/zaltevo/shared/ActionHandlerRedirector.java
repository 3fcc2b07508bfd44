package zaltevo.shared;

import zaltevo.trace.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.AbstractButton;

/**
 * The ActionHandlerRedirector class.
 *
 * <p>A single ActionListener object is used by all of the menu items.  The
 * user interface components added, at registration to this handler will have
 * this instance added as an action listener.</p>
 *
 * <p>When the ActionListener is notified that an ActionEvent has occured, this
 * listener looks up the source of the ActionEvent and calls the ButtonAction
 * callback that was registered for that particular menu item to be called.</p>
 *
 * <p>Use the registerMenuItemHandler method to register a method and callback
 * instance associated with each menu item.</p>
 */
public class ActionHandlerRedirector
    implements ActionListener, ItemListener
{
    private static int MIN_CAPACITY = 100, MAX_CAPACITY = 500;

    private Hashtable m_AbstractButtonActions;
    private AbstractButton m_LastInvokedButton;


    public ActionHandlerRedirector(int initialCapacity)
    {
		if(initialCapacity >= MIN_CAPACITY && initialCapacity <= MAX_CAPACITY)
            m_AbstractButtonActions = new Hashtable( initialCapacity );
        else
            m_AbstractButtonActions = new Hashtable( MIN_CAPACITY );
    }

    public ActionHandlerRedirector()
    {
        m_AbstractButtonActions = new Hashtable( MIN_CAPACITY );
    }

    public void actionPerformed( ActionEvent actionEvent)
    {
        ButtonAction buttonAction = getButtonAction( (AbstractButton) actionEvent.getSource() );

        if( buttonAction == null)
        {
            // Print out an error message.
            Trace.println( 81, "ActionHandlerRedirector.actionPerformed: no handler registered for object " +
                actionEvent.getSource() );
            return;
        }

        m_LastInvokedButton = (AbstractButton)actionEvent.getSource();
        buttonAction.callMethod();
    }

    /**
     * This method is called to inform this listener object that an <I> ItemEvent </I>
     * event has occured.  <I> ItemEvent </I> events indicate that the state of a checkbox
     * or other toggleable button was changed either as a result of the user selecting
     * or unselecting the item.
     * 
     * @param itemEven The <I> ItemEvent </I> object returned by the AWT dispatch thread
     */
    public void itemStateChanged(ItemEvent itemEven)
    {
        CheckboxButtonAction buttonAction = (CheckboxButtonAction)m_AbstractButtonActions
                                        .get( (AbstractButton) itemEven.getSource() );

        if( buttonAction == null)
        {
            // Print out an error message.
            Trace.println( 81, "ActionHandlerRedirector.actionPerformed: no handler registered for object " +
                itemEven.getSource() );
            return;
        }

        m_LastInvokedButton = (AbstractButton)itemEven.getSource();
        buttonAction.callMethod(itemEven.getStateChange() == ItemEvent.SELECTED);
    }
    
    public AbstractButton getLastInvokedItem()
    {
        return m_LastInvokedButton;
    }

    protected void addButtonAction( AbstractButton abstractButton,
                                    ButtonAction buttonAction)
    {
        m_AbstractButtonActions.put( abstractButton, buttonAction);
    }

    protected ButtonAction getButtonAction( AbstractButton abstractButton)
    {
        return (ButtonAction)m_AbstractButtonActions.get( abstractButton );
    }

    /**
     * Called to register a particular menu item to one of the handlers.  Whenever
     * that particular menu item is selected, the handler will be called.
     * 
     */
    public void registerMenuItemHandler( AbstractButton obj,
                                         final AbstractActionMenuHandler menuHandler,
                                         String handlerMethodName)
    {
        final ButtonAction buttonAction = new ButtonAction (menuHandler, handlerMethodName);
        obj.addActionListener( this);
    	obj.addKeyListener(new KeyAdapter() {


			public void keyPressed(KeyEvent e) {
				if(KeyEvent.VK_ENTER == e.getKeyCode()){
					
					m_LastInvokedButton = (AbstractButton)e.getSource();
					buttonAction.callMethod();
					
					
				}
			}
    		
    		
    	});

        addButtonAction( obj, buttonAction);
    }
    
    /**
     * Called to register a particular Checkbox menu item to one of the handlers.  Whenever
     * that particular checkbox menu item is selected, the handler will be called.
     * 
     * @param obj The AbstractButton (JMenuItem or any of its descendents) that will int iate the
     *            component handler.
     * @param menuHandler the <I> AbstractActionMenuHandler </I> handler object that contains the handler.
     * @param handlerMethodName The name of the method that is called when the menu item is pressed.
     */
    public void registerCheckboxMenuItemHandler( AbstractButton obj,
                                         AbstractActionMenuHandler menuHandler,
                                         String handlerMethodName)
    {
        CheckboxButtonAction buttonAction = new CheckboxButtonAction (menuHandler, handlerMethodName);
        obj.addItemListener( this);

        addButtonAction( obj, buttonAction);
    }    

    public void unregisterMenuItem(AbstractButton item) {
        ButtonAction value = (ButtonAction)m_AbstractButtonActions.remove(item);

        if (value != null) {
            item.removeActionListener(this);
        }
    }


    public void performAction(String action, EventObject event) {
        for (Enumeration e= m_AbstractButtonActions.elements(); e.hasMoreElements(); ) {
            Object elem = e.nextElement();
            if (elem instanceof ButtonAction) {
                ButtonAction a = (ButtonAction)elem;
                if (a.getHandlerMethod().getName().equals(action)) {
                    a.getHandler().setCurrentSelectionEvent(event);
                    a.callMethod();
                    return;
                }
            }
        }
    }
}
