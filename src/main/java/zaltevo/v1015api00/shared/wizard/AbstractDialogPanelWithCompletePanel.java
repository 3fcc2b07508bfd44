package zaltevo.v1015api00.shared.wizard;

import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * Execute a <code>DialogPanel</code> and a "complete" <code>ContentPanel</code>.
 * Override the <code>performCommitAction()</code> and implement all the actions that
 * occur on the 'OK' or 'Apply' button.  Override <code>success()</code> to swap out the main <code>ContentPanel</code>
 * and replace it with the complete <code>ContentPanel</code>.  Call <code>setCloseOnSuccess( false )</code>
 * if the wizard is embedded and should keep it open.
 * 
 */
public abstract class AbstractDialogPanelWithCompletePanel
	extends DialogPanel
{
	/** Holds the complete <code>ContentPanel</code>. */
	private ContentPanel m_CompletePanel;
	
    /** Card name for switching to the complete <code>ContentPanel</code> */
    private String m_CompleteCardName;  
	
    /**
     * Constructor for embedded dialogs or separate parent.
     * 
     * @param titleKey Text of the 'OK' button.
     * @param mnemonicKey Mnemonic of the 'OK' button, or <code>null</code> for none.
     * @param embedded Value to indicate whether the panel needs its own parent.
     */
    public AbstractDialogPanelWithCompletePanel( String titleKey, Character mnemonicKey, boolean embedded )
    {
        super( 6, embedded );
        
        // Add the OK button.  It's not added in the superclass by default.
        JButton okButton = new JButton( titleKey );
        
        if ( mnemonicKey != null )
        	okButton.setMnemonic( mnemonicKey.charValue());
        
        okButton.setActionCommand( DialogPanel.OK_LABEL );
        
        // Setup the 'OK' button as the default button by setting the default button
        // and focus to OK.
        setDefaultButton( DialogPanel.OK_LABEL );
        setDefaultFocus( DialogPanel.OK_LABEL );
        
        addButton( okButton );
        addCancelButton();        
    }
	
    /**
     * Constructor for embedded dialogs or separate parent.
     * 
     * @param buttonOptions DialogPanel options for the type of buttons to show on this dialog.
     * @param embedded Value to indicate whether the panel needs its own parent.
     */
    public AbstractDialogPanelWithCompletePanel( int buttonOptions, boolean embedded )
    {
        super( buttonOptions, embedded );
    }
    
    /**
     * Handles all the buttons in this dialog panel.  Overridden to change default
     * behavior of how the 'OK' button is handled.
     * 
     * @param actionEvent Represents the ActionEvent of the button press.
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        boolean called = false;
        String actionCommand = actionEvent.getActionCommand();
        
        // Check for the 'OK' button and perform the special task if this panel has
        // a special task for the 'OK' button.
        if ( actionCommand == OK_LABEL ||
             actionCommand == APPLY_LABEL )
        {
            called = performOk( actionCommand );
        }
        
        // Default behavior.
        if ( !called )
            super.actionPerformed( actionEvent );
    }
    
    /**
     * Returns the complete <code>ContentPanel</code>.  The <code>createCompletePanel()</code>
     * method should be overridden to create the complete <code>ContentPanel</code>.
     * 
     * @return The complete <code>ContentPanel</code>.
     */
    public final ContentPanel getCompletePanel()
    {
        if ( m_CompletePanel == null )
            m_CompletePanel = createCompletePanel();
        
        return m_CompletePanel;
    }
    
    /**
     * Returns the name of the card for switching to the complete <code>ContentPanel</code>
     * in <code>success()</code>.  This should be set if not embedded.
     * 
     * @return String for switching to the complete <code>ContentPanel</code> in <code>success()</code>.
     */
    public String getCompleteCardName()
    {
    	return m_CompleteCardName;
    }

   /**
    * Sets the name of the card for switching to the complete <code>ContentPanel</code>
    * in <code>success()</code>.  Set it if not embedded.
    * 
    * @param completeCardName The complete card name.
    */
   public void setCompleteCardName( String completeCardName )
  {
      this.m_CompleteCardName = completeCardName;
  }
 
    /**
     * Perform necessary operations needed to commit to the change.
     */
    public abstract void performCommitAction()
    	throws Exception;

    /**
     * Sets the complete <code>ContentPanel</code>.  This should be used if
     * the complete <code>ContentPanel</code> is constructed in the constructor.
     * Otherwise, the <code>createCompletePanel()</code> should be overridden to create the
     * complete <code>ContentPanel</code>.
     * 
     * @param completePanel The complete <code>ContentPanel</code>.
     */
    public void setCompletePanel( ContentPanel completePanel )
    {
    	m_CompletePanel = completePanel;
    }
    
    /**
     * Override this method to create the complete <code>ContentPanel</code> and
     * return that panel.  If this method is not overridden, then <code>setCompletePanel()</code>
     * should have been used to set the complete <code>ContentPanel</code>.
     * 
     * @return The complete <code>ContentPanel</code>.
     */
    protected ContentPanel createCompletePanel()
    {
        return null;
    }
    
    /**
     * Returns the confirmation dialog box needs to be displayed.
     * <p>
     * The default implementation returns <code>null</code>. Set
     * close on success to <code>false</code> to display a
     * success message.
     * 
     * @return A confirmation dialog box needs to be displayed.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        return null;
    }
    
    /**
     * This method is called if the commit to the change is successful.
     * To remove the original <code>ContentPanel</code> and replace it a complete <code>Content Panel</code>,
     * call the superclass version of this method when the complete content panel exists. A normal
     * call would be at the end of this method by call the superclass version.  Calling the
     * superclass will show the complete <code>ContentPanel</code> embedded in the <code>DialogPanel</code>.
     */
    public void success()
    {
    	/* Get the complete panel. */
    	ContentPanel completeContentPanel = getCompletePanel();
    	
    	/* Grab the complete panel wrapped in a dialog.  Panel is needed to setup the next screen. */
    	DialogPanel completePanelDialog = getCompleteDialogPanel();
    	if ( completePanelDialog != null )
    		setCloseOnSuccess( false ); 
    	
    	/* Let the superclass process the success after determining whether to close or not. */
    	super.success();	
    	
    	if ( completePanelDialog != null )
    	{
            if( completeContentPanel instanceof ModelContentPanel)
                 ((ModelContentPanel)completeContentPanel).refresh();
    		completePanelDialog.setRunCommitInBackground( false );
            completePanelDialog.setOpaque( false );            
            
           /*Sync the success dialog title with the main dialog title, in case no title has been added
             to the success dialog.*/
            if( isEmbedded() || completePanelDialog.getTitle() == null )
            	completePanelDialog.setTitle( getTitle() ); 
    		
            // Switch out the first content panel and replace it with the completed content panel
            showChild( completePanelDialog, false );
            if ( isEmbedded() || getCompleteCardName() != null )
                setCardName( getCompleteCardName() );
    	}    	
    }
    
    /**
     * Creates a complete <code>DialogPanel</code> around the complete <code>ContentPanel</code>.
     * 
     * @return <code>DialogPanel</code> wrapped around the complete <code>ContentPanel</code>.
     */
    protected DialogPanel createCompleteDialogPanel()
    {
        DialogPanel completePanel = null;
    	ContentPanel contentPanel = getCompletePanel();
    	
    	// Return null if the content panel is null.
    	if ( contentPanel != null )
    		completePanel = new DialogPanel( 3, contentPanel, isEmbedded()); 
    	
    	return( completePanel );
    }
    
    /**
     * Calls <code>performOk( OK_LABEL )</code> with a label of <code>OK_LABEL</code>.
     * 
     * @return <code>true</code> if a confirmation window has been displayed.
     */
    public boolean performOk()
    {
        /* Show the standard confirm dialog. */
        return( performOk( OK_LABEL ) );
    }
    
    /**
     * Creates the confirmation dialog box to received
     * confirmation before proceeding.
     * 
     * @param buttonLabel Action command of the pressed button.
     * @return <code>true</code> if an confirmation dialog is created.
     */
    private boolean performOk( final String buttonLabel )
    {
        boolean called = false;
                    
        /* Display the confirm window. */
        final ParentModalDialog dialog = createConfirmationDialog();
        if ( dialog != null )
        {
        	dialog.addWindowListener( new WindowAdapter()
            {
                public void windowClosed( WindowEvent windowEvent )
                {
                    if ( dialog instanceof ConfirmationDialog )
                    {	
                    	if (( ( ConfirmationDialog )dialog ).wasConfirmed() )
                    	{
                            setCloseOnSuccess( buttonLabel != APPLY_LABEL );
                    		commit();
                    	}
                    }
                    else if ( dialog instanceof MessageBox )
                    { 
                        MessageBox messageBox = ( MessageBox )dialog;
                        if ((( MessageBox )dialog ).getResponse() == 13 ||
                            messageBox.getResponse() == 14)
                        {
                            setCloseOnSuccess( buttonLabel != APPLY_LABEL );
                            commit();
                        }
                    }
                }
            });
            called = true;
            dialog.setVisible( true );    		
        }
        
        return called;
    }
    
    /**
     * Returns a <code>DialogPanel</code> called during <code>success</code>
     * from the <code>createCompleteDialogPanel()</code> method.
     * @return <code>DialogPanel</code> from the overridden <code>createCompleteDialogPanel()</code>
     * called during <code>success()</code>.
     */
    private DialogPanel getCompleteDialogPanel()
    {
        return createCompleteDialogPanel();
    }  
}
