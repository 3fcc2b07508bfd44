package zaltevo.v1153api1.shared.wizard;

import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A <code>ContentPanel</code> displays information for the wizard screen
 *  within a wizard or a panel within a dialog.
 */
public class ContentPanel
    extends JPanel
    implements HierarchyListener
{
    /** Description on the current panel */
    private String m_HelpString = "";
    
    /** Indicates that the contents of the content panel represents something valid to the main program */
    private boolean m_IsDataValid = true;
    
    /**
     * Whether validation is deferred until the model is updated. While set,
     * validity changes are not reported to the panel change listener.
     */
    private boolean m_ValidateOnUpdateModel = false;
    
    /** Panel change notification receiver */
    private PanelChangeListener m_PanelChangeListener = null;
 
    /** Whether the data of the content panel changed since it was last committed */
    private boolean m_HasDataChanged = true;

    /** A component inside the content panel that requests focus when it is shown **/
    private Component m_FocusComponent = null;
    
    /** Listener notified when the panel is ready to display **/
    private ReadyToDisplayListener m_ReadyToDisplayListener = null;
    
    /** Whether or not this panel is ready to display **/
    private boolean m_IsReadyToDisplay = false;
    
    /**
     * Creates a new panel with the standard theme.
     */
    public ContentPanel()
    {
        this( false );
    }

    /**
     * Creates a new panel with a custom panel inside, using the standard theme.
     * 
     * @param newPanel <code>JPanel</code> panel within this panel.
     */
    public ContentPanel( JPanel newPanel )
    {
        this( newPanel, false );
    }

    /**
     * Creates a new panel with a given theme.
     * 
     * @param alternateTheme <code>true</code> if the content panel uses an alternate theme.
     */
    public ContentPanel( boolean alternateTheme )
    {
        ThemeManager.getThemeManager().useTheme( alternateTheme ? 1 : 0 );
    }
    
    
    /**
     * Creates a new panel with a custom panel inside.
     * 
     * @param newPanel <code>JPanel</code> panel within this panel.
     * @param alternateTheme <code>true</code> if the contents of the panel uses an alternate theme.
     */
    public ContentPanel( JPanel newPanel, boolean alternateTheme )
    {
        this( alternateTheme );
        setLayout( new BorderLayout());
        add( newPanel, BorderLayout.CENTER );
    }  
    
    /**
     * Creates a new panel with a custom panel inside.
     * 
     * @param newPanel <code>JPanel</code> panel within this panel.
     * @param alternateTheme <code>true</code> if the contents of the panel uses an alternate theme.
     * @param focusComponent Component that is to request focus when the hierarchy changes.
     */
    public ContentPanel( JPanel newPanel, boolean alternateTheme, Component focusComponent )
    {
        this( alternateTheme );
        setFocusedComponent( focusComponent );
        setLayout( new BorderLayout());
        add( newPanel, BorderLayout.CENTER );
    }    
    
    /**
     * Adds a listener which is called when this panel is ready to display.  If the panel is already
     * ready to display, the listener will automatically be called before this method returns.
     * This method overwrites any old <code>ReadyToDisplayListener</code>.
     * 
     * @param listener <code>ReadyToDisplayListener</code> listener receiving notice when the panel is about to display.
     */
    public void addReadyToDisplayListener( ReadyToDisplayListener listener )
    {
        if ( m_ReadyToDisplayListener != null )
            Trace.println( 79, "Too many ready to display listeners." );
        
        m_ReadyToDisplayListener = listener;
        if ( m_IsReadyToDisplay )
            fireReadyToDisplay();
    }
    
    /**
     * Adds a listener that reacts to panel changes. Since only one instance of <code>PanelChangeListener</code>
     * can be set, it's easier to create a nested object.
     * 
     * @param listener <code>PanelChangeListener</code> for receiving update from the content panel. 
     */   
    public void addPanelChangeListener( PanelChangeListener listener )
    {
        if ( m_PanelChangeListener != null )
            Trace.println( 79, "Too many listeners." );
        
        m_PanelChangeListener = listener;
    }
    
    /**
     * Indicates that this card is about to be hidden. Models are updated before
     * the cards are hidden. However, the main content panel has the option of
     * updating the model or continue displaying the card. 
     * 
     * @param push <code>true</code> if the model is to be pushed to the next card.
     * @return <code>true</code> if the card contents are valid.
     */
    public boolean updateModel( boolean push )
    {
        return( !push || isDataValid());
    }
    
    /**
     * Returns the help string on the whole panel.
     * 
     * @return The help string for the whole panel.
     */
    public String getHelpString()
    {
        return m_HelpString;
    }
    
    /** 
     * Returns the component that is contained inside this panel.  The focused component
     * receives focus when it becomes showing.
     * 
     * @return Focused <code>Component</code>.
     */
    public Component getFocusedComponent()
    {
        return m_FocusComponent;
    }
    
    /**
     * Called whenever the hierarchy of the focused compoment changes. If the showing state of the
     * focused component changes and it is enabled, it requests the focus.
     * 
     * @param event Represents the changes in the hierarchy.
     */
    public void hierarchyChanged( HierarchyEvent event )
    {
        if ((( event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED ) != 0 ) &&
            m_FocusComponent != null && m_FocusComponent.isEnabled())
        {
            m_FocusComponent.requestFocus();
        }
    }                
    
    /**
     * Determines whether the main content panel is ready to update the model
     * correctly without needing to validate.
     * 
     * @return <code>true</code> if the card contents are ready to validate.
     */
    public boolean isReadyToUpdateModel()
    {
        return( m_ValidateOnUpdateModel || isDataValid());
    }
    
    /**
     * Checks to see if the content panel should be ready to continue to the next dialog panel.
     * 
     * @return <code>true</code> if the panel has the right data to move to the next panel.
     */
    public boolean isDataValid()
    {
        return m_IsDataValid;
    }
    
    /**
     * Removes the ready to display listener.
     * 
     * @param listener The listener to be removed.
     */
    public void removeReadyToDisplayListener( ReadyToDisplayListener listener )
    {
        if ( m_ReadyToDisplayListener != listener )
        {
            Trace.println( 79, "Listener is not in ready to display listener list." );
            return;
        }
        m_ReadyToDisplayListener = null;
    }
    
    /**
     * Removes a listener that receives update from the content panel.
     * 
     * @param listener The listener to be removed.
     */   
    public void removePanelChangeListener( PanelChangeListener listener )
    {
        if ( m_PanelChangeListener != listener )
        {
            Trace.println( 79, "Listener is not in panel listener list." );
            return;
        }
        m_PanelChangeListener = null;
    }
    
    /**
     * Sets the help string on the whole panel.
     * 
     * @param helpString Help string to be set on the whole panel.
     */
    public void setHelpString( String helpString )
    {
        m_HelpString = helpString;        
    }
        
    /**
     * Notifies the ready to display listener, or remembers that the panel
     * is ready to display if no listener is set yet.
     */
    public void fireReadyToDisplay()
    {
        if ( m_ReadyToDisplayListener == null )
        {
            m_IsReadyToDisplay = true;
            return;
        }
        m_ReadyToDisplayListener.readyToDisplay( this );
    }
    
    /**
     * Convenience method to call the main wizard card change listener.
     * 
     * @param valid Flag to indicate whether the panel has valid data. <code>true</code> if the panel has valid data.
     */
    public void fireValidityChanged( boolean valid )
    {
        if (( m_PanelChangeListener == null ) || m_ValidateOnUpdateModel || !isShowing())
            return;
        m_PanelChangeListener.validityChanged ( valid );        
    }
    
    /**
     * Convenience method to call the dialog panel listener.
     */
    public void fireCloseRequested()
    {
        if ( m_PanelChangeListener == null )
            return;
        m_PanelChangeListener.requestClose();
    }
    
    /**
     * Convenience method to call the dialog panel listener.
     * 
     * @param defaultButton JButton to be set as the default.
     */
    public void fireSetDefaultButtonRequested( JButton defaultButton )
    {
        if ( m_PanelChangeListener == null )
            return;
        m_PanelChangeListener.requestSetDefaultButton( defaultButton );
    }
    
    /**
     * Convenience method to call the dialog panel listener.
     */
    protected void fireResetDefaultButtonRequested()
    {
        if ( m_PanelChangeListener == null )
            return;
        m_PanelChangeListener.requestResetDefaultButton();
    }   
    
    /**
     * Returns whether the data of this panel changed since it was last committed.
     * 
     * @return <code>true</code> if the data changed; by default the data counts as changed.
     */
    public boolean hasDataChanged()
    {
        return m_HasDataChanged;
    }

    /**
     * Sets whether the data of this panel changed since it was last committed, and tells the
     * panel change listener.
     * 
     * @param changed <code>true</code> if the data changed.
     */
    public void setDataChanged( boolean changed )
    {
        m_HasDataChanged = changed;
        if ( m_PanelChangeListener != null )
            m_PanelChangeListener.dataChanged( changed );
    }

    /**
     * Returns whether validation is deferred until the model is updated.
     * 
     * @return <code>true</code> if the main card should validate on <code>updateModel()</code>.
     */
    protected boolean isValidateOnUpdateModel()
    {
        return m_ValidateOnUpdateModel;
    }
      
    /**
     * Convenience method to set the data valid flag to represent whether this content
     * panel has valid information.
     * 
     * @param valid <code>true</code> if the data is valid.
     */
    public void setDataValid( boolean valid )
    {
        if ( valid != m_IsDataValid )
        {
            m_IsDataValid = valid;
            if ( !m_ValidateOnUpdateModel )
                fireValidityChanged ( valid );
        }
    }
    
    /** 
     * Convenience method to set a component that requests focus when it becomes showing.
     * 
     * @param focusComponent Focused <code>Component</code>.
     */
    public void setFocusedComponent( Component focusComponent )
    {
        if ( m_FocusComponent != null )
            m_FocusComponent.removeHierarchyListener( this );
        
        m_FocusComponent = focusComponent;
        if ( m_FocusComponent != null )
            m_FocusComponent.addHierarchyListener( this );
    }
    
    /**
     * Sets whether the content panel should validate the content panel logic
     * for <code>updateModel()</code> calls.
     * 
     * @param validate Should the content panel validate upon an <code>updateModel()</code> call?
     */
    protected void setValidateOnUpdateModel( boolean validate )
    {
        m_ValidateOnUpdateModel = validate;
    }
}
