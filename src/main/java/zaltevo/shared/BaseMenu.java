package zaltevo.shared;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <p>
 * The BaseMenu class.
 * </p>
 * 
 * The BaseMenu class is used to simplify the process of adding menu to the main menu
 * bar or popup menus.  This is done by providing all of the commony needed methods in
 * the BaseMenu class such as <I> addMenuItem, addRadioMenuItem, addSubMenuItem
 * </I> etc.  Whenever at least one of these BaseMenu objects is needed in the user
 * interface, the AbstractActionMenuHandler, accessed through the ActionHandlerRedirector
 * will deliver selection events depending on the type of of selection that was made.
 * And it is only here that a BaseMenu is needed.  In this way, the user can decide
 * when and where to display the functionality in the AbstractActionMenuHandler based
 * on the context of current position.
 */
public class BaseMenu
    extends JMenu
    implements PopupMenuListener
{
    private ActionHandlerRedirector m_ActionHandlerRedirector;
    private ArrayList m_Handlers = new ArrayList();
    private BaseMenu m_PopupMenu = null;
    private boolean m_IsPopup = false;

    /**
     * The constructor that registers this object as a popup listener, also.
     * 
     * @param actionHandlerRedirector The ActionHandlerRedirector which is used <B>to
     *                                register the menu handlers </B>the functionality of the menu
     * @param label The i18n label set for this menu
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string
     */
    public BaseMenu( ActionHandlerRedirector actionHandlerRedirector, String label, char mnemonic)
    {
        super( label);
        setMnemonic( mnemonic);
        getPopupMenu().addPopupMenuListener( this);
        m_ActionHandlerRedirector = actionHandlerRedirector;
    }

    public BaseMenu( ActionHandlerRedirector actionHandlerRedirector)
    {
        m_ActionHandlerRedirector = actionHandlerRedirector;
        getPopupMenu().addPopupMenuListener( this);
    }

    public BaseMenu()
    {
        getPopupMenu().addPopupMenuListener( this);
    }

    /**
     * Called from derived classes, all of the menu-command handlers are created
     * and registered with the AbstractActionMenuHandler.  Also, the menu constructs
     * all of the MenuItem objects and registers with the handlers.
     */
    protected void initMenus()
    {
        initializeMenuHandlers();
        createMenuItems();
    }

    
    /**
     * Finds the label for the i18n string table protocol
     * 
     * @param textName The name key to the i18n string
     * 
     * @return An empty string, this method should be overriden by derived classes
     */
    protected String getString( String textName)
    {
        return "";
    }    
    
    /**
     * Returns the mnemonic associated with the menu item.
     * 
     * @param textName The name key to the i18n string
     * 
     * @return An space character, this method should be overriden by derived classes
     */
    protected char getChar( String textName)
    {
        return ' ';
    }    
    
    /**
     * Called by the initializeMenuHandlers method to add one of the handler
     * instances to be associated with one of the BaseMenu instances.
     * 
     * @param menuHandler The AbstractActionMenuHandler instance whose callback
     *                    has a callback one of the AbstractActionMenuHandler objects
     */
    protected void addMenuHandler( AbstractActionMenuHandler menuHandler)
    {
        m_Handlers.add( menuHandler);
    }
    
    
    /**
     * Called by the createMenuItems method to add a single JMenuItem object and registers
     * the handler callback with it.
     * 
     * @param label The i18n label set for this menu
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string
     * @param handlerMethodName The method named by this string will be called (by reflection)
     *                          when the menu item is selected
     * @param menuHandler The AbstractActionMenuHandler instance whose callback has a callback
     *                    to the appropriate handler method
     * @return the JMenuItem that was added to this BaseMenu instance
     */
    protected JMenuItem addMenuItem( String label, String mnemonic,
                                     String handlerMethodName,
                                     AbstractActionMenuHandler menuHandler)
    {
        String slabel = getString(label);
        char cmnemonic = getChar(mnemonic);
        JMenuItem menuItem =  new JMenuItem(slabel, cmnemonic );
        add(menuItem);

        m_ActionHandlerRedirector.registerMenuItemHandler( menuItem, menuHandler, handlerMethodName );

        return menuItem;
    }

    /**
     * Called by the createMenuItems method to add a single radio JMenuItem object and registers
     * the handler callback with it.  The only difference with this method and the method of
     * the same semantics but after the name 'add' is that this JMenuItem is a radio button
     * item which has the following icon ( or something similar depending on the L&F ):  O
     * 
     * @param label The i18n label set for this menu
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string
     * @param handlerMethodName The method named by this string will be called (by reflection)
     *                          when the menu item is selected
     * @param menuHandler The AbstractActionMenuHandler instance whose callback has a callback
     *                    to the appropriate handler method
     * @return the JRadioButtonMenuItem that was added to this BaseMenu instance
     */
    protected JRadioButtonMenuItem addRadioMenuItem( String label, String mnemonic,
                                                     String handlerMethodName,
                                                     AbstractActionMenuHandler menuHandler )
    {
        String slabel = getString(label);
        char cmnemonic = getChar(mnemonic);
        JRadioButtonMenuItem menuItem =  new JRadioButtonMenuItem( slabel );
        menuItem.setMnemonic(cmnemonic);
        add(menuItem);

        m_ActionHandlerRedirector.registerMenuItemHandler( menuItem, menuHandler, handlerMethodName );

        return menuItem;
    }

        
    /**
     * Called by the createMenuItems method to add a submenu to the menu whose startings points is
     * always a JMenuItem.  Note that this method returns a JMenu rather than a BaseMenu object
     * because when a JMenu object is the item in the menubar in a JMenuBar, the submenu popup list
     * orientation opens up in the direction of the currently open menu.
     * 
     * @param label The i18n label set for this menu
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string
     * @return The JMenu added to this BaseMenu object.
     */
    public JMenu addSubMenu( String label, String mnemonic)
    {
        //Create a submenu...
        JMenu menu = new JMenu();
        menu.setText( getString( label));
        menu.setMnemonic( getChar( mnemonic));

        add( menu);
        return menu;
    }

    /**
     * This method adds a submenu to a menu item as the JMenu variant, but as a BaseMenu
     * so that all of the BaseMenu methods are available to menu items added with the BaseMenu
     * returned by this method.
     * 
     * @param label The i18n label set for this menu
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string
     * @param rootMenu This is a BaseMenu object which has access to the string and character
     *                 information
     * @return returns the BaseMenu instance
     */
    public BaseMenu addBaseSubMenu( String label, String mnemonic, final BaseMenu rootMenu)
    {
        BaseMenu menu = new BaseMenu( rootMenu.getActionHandlerRedirector())
        {
            protected String getString( String textName)
            {
                return rootMenu.getString( textName);
            }

            protected char getChar( String textName)
            {
                return rootMenu.getChar( textName);
            }
        };
        menu.setText( rootMenu.getString( label));
        menu.setMnemonic(  rootMenu.getChar( mnemonic));

        add( menu);
        return menu;
    }


    /**
     * Adds the menu item to the provided submenu.  Note that the subMenu's main item is always a
     * JMenuItem.
     * 
     * @param subMenu The submenu to add the menu item.
     * @param label The i18n label set for this menu item
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string 
     * @param handlerMethodName The method named by this string will be called (by reflection),
     *                          when the menu item is selected
     * @param menuHandler The AbstractActionMenuHandler instance whose callback has a callback
     *                    to the appropriate handler method
     * @return The new submenu item that was added to the submenu
     */
    protected JMenuItem addSubMenuItem( JMenu subMenu, String label, String mnemonic,
                                        String handlerMethodName,
                                        AbstractActionMenuHandler menuHandler)
    {
        String slabel = getString( label);
        char cmnemonic = getChar( mnemonic);
        JMenuItem menuItem =  new JMenuItem( slabel, cmnemonic );
        subMenu.add( menuItem );

        m_ActionHandlerRedirector.registerMenuItemHandler( menuItem, menuHandler, handlerMethodName );

        return menuItem;
    }
    
    /**
     * Adds the menu item to the provided submenu.  The same situations apply as described in
     * the non-radio addSubMenuItem method.  This is just a radio processable menu item variant
     * of the same method.
     * 
     * @param subMenu The submenu to add the menu item.
     * @param label The i18n label set for this menu item
     * @param mnemonic The i18n mnemonic key which is the shortcut for the menu with the
     *                 same title as the label string 
     * @param handlerMethodName The method named by this string will be called (by reflection),
     *                          when the menu item is selected
     * @param menuHandler The AbstractActionMenuHandler instance whose callback has a callback
     *                    to the appropriate handler method
     * @return The new submenu radio item that was added to the submenu
     */
    protected JRadioButtonMenuItem addRadioSubMenuItem( JMenu subMenu, String label,
                                                        String mnemonic, String handlerMethodName,
                                                        AbstractActionMenuHandler menuHandler)
    {
        String slabel = getString( label);
        char cmnemonic = getChar( mnemonic);
        JRadioButtonMenuItem menuItem =  new JRadioButtonMenuItem( slabel );
        menuItem.setMnemonic( cmnemonic);
        subMenu.add( menuItem );

        m_ActionHandlerRedirector.registerMenuItemHandler( menuItem, menuHandler, handlerMethodName );

        return menuItem;
    }
    
    
    /**
     * Adds the menu item to the provided submenu.  The same situations apply as described in
     * the non-radio addSubMenuItem method.  This is just a radio processable menu item variant
     * of the same method, except this method adds a radio menu item with the label occuring as the
     * name string.
     * 
     * @param subMenu The submenu to add the menu item.
     * @param label The label of that is added to the menu item
     * @param mnemonic The shortcut key for the menu item in this submenu
     * @param handlerMethodName The method named by this string will be called (by reflection),
     *                          when the menu item is selected
     * @param menuHandler The AbstractActionMenuHandler instance whose callback has a callback
     *                    to the appropriate handler method
     * @return The new submenu radio item that was added to the submenu
     */
    protected JRadioButtonMenuItem addRadioSubMenuItemWithText( JMenu subMenu, String label,
                                                        char mnemonic, String handlerMethodName,
                                                        AbstractActionMenuHandler menuHandler)
    {
        JRadioButtonMenuItem menuItem =  new JRadioButtonMenuItem( label );
        menuItem.setMnemonic( mnemonic);
        subMenu.add( menuItem );

        m_ActionHandlerRedirector.registerMenuItemHandler( menuItem, menuHandler, handlerMethodName );

        return menuItem;
    }    
    

    /**
     * Called by the initMenus method.  This method <B>must be overriden </B> by
     * derived classes of the BaseMenu class.  Use the method addMenuItem for
     * each menu item that needs to appear in the menu. 
     */
    protected void createMenuItems()
    {
    }

    /**
     * This method is called <I>just prior </I> to the menu being popped up.  The menu
     * is scanned to see which menu items should be enabled.  This is done by calling
     * the enableDisableMenuItems method.  Derived classes should override this method
     * only if a more detailed analysis of the program state is required to determine
     * whether or not some menu items should be enabled or not.
     */
    protected void enableDisableMenu()
    {
        enableDisableMenuItems();
    }

    /**
     * This method is called by enableDisableMenu when some of the menu items
     * need to appear enabled or disabled.
     */
    protected void enableDisableMenuItems()
    {
    }

    /**
     * Returns a reference to the ActionHandlerRedirector that was passed in when
     * the BaseMenu object was created.
     * 
     * @return The current ActionHandlerRedirector assigned to this BaseMenu object.
     */
    public ActionHandlerRedirector getActionHandlerRedirector()
    {
        return m_ActionHandlerRedirector;
    }

    /**
     * Returns all of the handlers that are set for the current BaseMenu object.
     * This can only be used when all of the handlers are available via one of the
     * ActionHandlerRedirector objects which will pass out all of the handlers.
     * 
     * @return Returns all of the handlers for this BaseMenu object.
     */
    protected AbstractActionMenuHandler[] getHandlers()
    {
        AbstractActionMenuHandler[] array = new AbstractActionMenuHandler[m_Handlers.size()];
        return (AbstractActionMenuHandler[])m_Handlers.toArray( array);
    }

    /**
     * Creates and returns the popup menu BaseMenu object.  If the popup menu object
     * has not been initialized yet, the method initializePopupMenu is called and the
     * BaseMenu object containing a list of menu items belonging to the popup menu is
     * returned.
     * 
     * @return The BaseMenu popup menu
     */
    public JPopupMenu getMyPopupMenu()
    {
		if(m_PopupMenu == null) {
			setPopupMenu(initializePopupMenu());
			m_PopupMenu.setIsPopup();
		}
        return m_PopupMenu.getPopupMenu();
    }
	
	/**
	 * Sets the flag to true when a BaseMenu is used as a Popup Menu
	 */
	public void setIsPopup() {
		m_IsPopup = true;
	}
	
	/**
	 * Checks to see if this menu is used a popup menu
	 */
	public boolean isPopupMenu() {
		return m_IsPopup;
	}
	
    /** 
     * This method is overridden by child classes to initialize the different
     * handlers for this object.
     */
    protected void initializeMenuHandlers()
    {
    }
    
    /** 
     * This method is overridden by child classes in order to return the correct
     * popup menu for that class.  Another option is to have this method do nothing
     * and let the installed AbstractActionMenuHandler return the correct popup menu
     * based on the context.  NOTE: The second method <B>must be overriden </B> if
     * this method is not used.
     * 
     * @return Returns a single BaseMenu object.  This means that the tree view which
     *         contains a number of different selection types must return the same 
     *         context sensitive popup menu.
     *         
     */
    protected BaseMenu initializePopupMenu()
    {
        return new BaseMenu();
    }
    
    protected JMenuItem insertMenuItem( String label, String mnemonic,
									    AbstractActionMenuHandler menuHandler,
									    String handlerMethodName,  int index)
	{
		JMenuItem item = new JMenuItem( getString(label));
		item.setMnemonic( getChar(mnemonic));
		add( item, index );
		m_ActionHandlerRedirector.registerMenuItemHandler( item, menuHandler, handlerMethodName );
		return item;
	}
	
	protected JMenu insertSubMenu( String label, String mnemonic, int index)
	{
		JMenu menu = new JMenu();
		menu.setText( getString( label));
		menu.setMnemonic( getChar( mnemonic));
		add( menu, index );
		return menu;
	}
	
    /**
     * Removes this set of menu items at the same time.
     * 
     * @param menuItem A JComponent menu item to be removed.
     */
    public void removeMenuItems( JComponent menuItem)
    {
        removeMenuItems( new JComponent[] {menuItem});
    }

    /**
     * Removes this set of menu items at the same time.  See the other removeMenuItems
     * method for a detailed description of how this works.
     * 
     * @param menuItem1 A JComponent menu item to be removed.
     * @param menuItem2 A JComponent menu item to be removed.
     */
    public void removeMenuItems( JComponent menuItem1, JComponent menuItem2)
    {
        removeMenuItems( new JComponent[] {menuItem1, menuItem2});
    }    

    /**
     * Removes this set of menu items at the same time.  See the other removeMenuItems
     * method for a detailed description of how this works.
     * 
     * @param menuItem1 A JComponent menu item to be removed.
     * @param menuItem2 A JComponent menu item to be removed.
     * @param menuItem3 A JComponent menu item to be removed.
     */
    public void removeMenuItems( JComponent menuItem1, JComponent menuItem2, JComponent menuItem3)
    {
        removeMenuItems( new JComponent[] {menuItem1, menuItem2, menuItem3});
    }
        
    /**
     * Removes this set of menu items at the same time.  See the other removeMenuItems
     * method for a detailed description of how this works.
     * 
     * @param menuItem1 A JComponent menu item to be removed.
     * @param menuItem2 A JComponent menu item to be removed.
     * @param menuItem3 A JComponent menu item to be removed.
     * @param menuItem4 A JComponent menu item to be removed.
     */
    public void removeMenuItems( JComponent menuItem1, JComponent menuItem2, JComponent menuItem3, JComponent menuItem4)
    {
        removeMenuItems( new JComponent[] {menuItem1, menuItem2, menuItem3, menuItem4});
    }

    /**
     * This method removes a number of menu items at the same time so that all of the
     * menu item removals can be batched together into one operation if possible to
     * avoid possible repaints.
     * 
     * @param menuItems This contains all of the menu items that need to be removed
     *                  all at one time.
     */
    public void removeMenuItems( JComponent[] menuItems)
    {
        for( int i = 0; i < menuItems.length; i++)
            remove( menuItems[i]);
    }

	public JSeparator addMenuSeparator() {
		JSeparator separator = new JPopupMenu.Separator();
		add(separator);
		return separator;
	}
	
    public boolean isFocusTraversable()
    {
        return false;
    }
    
    /**
     * Calling this method will ensure that the passed in event is set to be
     * the current selection event for all of the handlers of this BaseMenu
     * object.  Thus, all of the AbstractActionMenuHandler type of objects need
     * to return the correct MenuEnabler type of object when the 
     * AbstractActionMenuHandler is asked to return the MenuEnabler type object
     * for each of the individual menu items.
     * 
     * @param event This is any type of object, but it is probably one of the
     *              Eo objects which provide information about the context of
     *              the invoked selection.
     */
    public void selectionEventOccured( EventObject event)
    {
        Iterator e = m_Handlers.iterator();
        
        while( e.hasNext())
        {
            AbstractActionMenuHandler handler = (AbstractActionMenuHandler)e.next();
            handler.setCurrentSelectionEvent( event);
        }

        if( isVisible())
            enableDisableMenuItems();
    }
    
    protected void setActionHandlerRedirector( ActionHandlerRedirector actionHandlerRedirector)
    {
        m_ActionHandlerRedirector = actionHandlerRedirector;
    }
    
    protected void setHandlers( AbstractActionMenuHandler[] menuHandler)
    {
    }
    
    protected void setPopupMenu( BaseMenu popupMenu)
    {
        m_PopupMenu = popupMenu;
    }
    
    /**
     * This method calls the dispose() method of all of the ativee handlers
     * in order to dispose any resources that are release at this time.
     * This should not be provided unless needed by subclasses of the
     * BaseMenu class.
     */
    public void dispose()
    {
        Iterator e = m_Handlers.iterator();

        while( e.hasNext())
        {
            AbstractActionMenuHandler handler = (AbstractActionMenuHandler)e.next();
            handler.dispose();
        }
    }
    
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        enableDisableMenu();
    }
    
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    }
    
    public void popupMenuCanceled( PopupMenuEvent e)
    {
    }

    /**
	 * This method allows a parent menu to request an immediate update
	 * of its enable/disable state and this will be propagated down to
	 * all of its children menu objects.
	 */
	public void updateMenu() 
	{        
		if (isVisible())
		{    
			enableDisableMenu();
		}
	}

    /**
     * Based on a visibility if all of the menu items that are below this high-level menu object,
     * we must make some decision on whether or note this top level BaseMenu object in the main
     * menu bar should appear enabled.  This is done by checking the state of the JMenuItem objects
     * that are children of this BaseMenu and checking to see if any of them are enabled.  If not,
     * all of them are disabled and this BaseMenu extends the disabled state to the top level menu.
     */
    public void checkEnabled()
    {
        boolean enabled = false;
        
        for( int i = 0; i < getMenuComponentCount(); i++)
        {
            Component component = getMenuComponent( i);

            if( component instanceof JMenuItem)
            {
                if( component.isVisible() && component.isEnabled())
                {
                    enabled = true;
                    break;
                }
                
            }
        }
        
        setEnabled( enabled );
    }
}
