package zaltevo.v1153api1.shared.wizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * An extension of the DialogPanel that builds a ContentPanel once the success method of 
 * DialogPanel is called indicating everything went ok during commit.  The newly generated 
 * ContentPanel is then placed inside a DialogPanel which gets shown once the success
 * method in DialogPanel completes.
 */
public abstract class AbstractDialogPanelWithCompletePanel extends DialogPanel
{
    private ContentPanel m_CompletePanel;
    private String m_CompleteCardName;
    private DialogPanel m_ConfirmationPanel;
    private JDialog m_ConfirmationDialog;
    
    /**
     * Constructs a new object.
     *
     * @param okButtonText The title of the OK button.
     * @param okButtonMnemonic The mnemonic for the OK button.
     * @param embedded Value set to true if embedded as a child panel.
     */
    public AbstractDialogPanelWithCompletePanel(String okButtonText, Character okButtonMnemonic, boolean embedded)
    {
        super(6, embedded);
        JButton newOkButtton = new JButton(okButtonText);
        if (okButtonMnemonic != null)
        {
            newOkButtton.setMnemonic(okButtonMnemonic.charValue());
        }
        newOkButtton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        setDefaultFocus(DialogPanel.OK_LABEL);
        
        addButton(newOkButtton);
        addCancelButton();
    }
    
    /**
     * Constructs a new object.
     * @param buttons The button(s) to include
     * @param embedded Value set to true if embedded as a child panel.
     */
    public AbstractDialogPanelWithCompletePanel(int buttons, boolean embedded)
    {
        super(buttons, embedded);
    }

    /**
     * Performs any necessary action when a button is clicked.  Overrides the behavior 
     * of the super class in order to add a verification dialog on top of the normal 
     * dialog behavior.
     *
     * @param ae the action event to handle.
     */
    public void actionPerformed(ActionEvent ae)
    {
        String commandAction = ae.getActionCommand();
        
        // Flag that determines the default flow after the verification dialog check is executed.
        // Defaults to false so the super class actionPerformed method is invoked by default.
        boolean suppressExecute = false;
        
        if(commandAction == DialogPanel.OK_LABEL ||
           commandAction == DialogPanel.APPLY_LABEL)
        {
            suppressExecute = performOk(commandAction);
        }
        
        if(!suppressExecute)
        {
            // The verification dialog was not run, so execute as normal.
            super.actionPerformed(ae);
        }
    }

    public final ContentPanel getCompletePanel()
    {
        if (null == m_CompletePanel)
        {
            m_CompletePanel = createCompletePanel();
        }
        return m_CompletePanel;
    }
    
    public String getCompleteCardName()
    {
        return m_CompleteCardName;
    }
    
    public void setCompleteCardName(String completeCardName)
    {
        m_CompleteCardName = completeCardName;
    }
    
    public abstract void performCommitAction() throws Exception;
    
    public void setCompletePanel(ContentPanel panel)
    {
        m_CompletePanel = panel;
    }

    protected ContentPanel createCompletePanel()
    {
        return null;
    }
    
    protected ParentModalDialog createConfirmationDialog()
    {
        return null;
    }
    
    public void setConfirmationDialog(ParentModalDialog dlg)
    {
        m_ConfirmationDialog = dlg;
        if (dlg != null)
        {
            if (!((dlg instanceof ConfirmationDialog) || (dlg instanceof MessageBox)))
            {
                Trace.println(79, "AbstractDialogPanelWithCompletePanel, confirmationDialog must be a ConfirmationDialog or MessageBox");
            }
            
            if (m_ConfirmationPanel != null)
            {
                m_ConfirmationPanel = null;
                Trace.println(79, "AbstractDialogPanelWithCompletePanel, m_ConfirmationPanel is not null");
            }
        }
    }
    
    public void setConfirmationPanel(DialogPanel panel)
    {
        m_ConfirmationPanel = panel;
        if (panel != null && m_ConfirmationDialog != null)
        {
            m_ConfirmationDialog = null;
            Trace.println(79, "AbstractDialogPanelWithCompletePanel, m_ConfirmationDialog is not null");
        }
    }
    
    public MessagePanel createConfirmationPanel(String title, String message,
            int messageType, int buttons, boolean embedded)
    {
        MessagePanel confirmPanel = new MessagePanel(title, message, messageType,
                buttons, embedded);
        setConfirmationPanel(confirmPanel);
        return confirmPanel;
    }
    
    /**
     * Overrides the success method of DialogPanel.  If there is a 
     * complete panel, a dialog panel is created containing the completed
     * panel and this dialog panel is displayed once the parent dialog is 
     * closed. 
     * 
     * @see zaltevo.v1153api1.shared.wizard.DialogPanel#success()
     */
    protected void success()
    {
        final ContentPanel completePanel = getCompletePanel();
        final DialogPanel completeDialogPanel = getCompleteDialogPanel();
        
        if (completeDialogPanel != null)
        {
            // If there is a completePanel and the completeDialogPanel is not null
            // we want to suppress the closing the dialog so the completePanel information
            // can be displayed
            setCloseOnSuccess(false);
        }
        
        super.success();
        
        if (null != completeDialogPanel)
        {
            // Refresh the completePanel if possible
            if (completePanel instanceof ModelContentPanel)
            {
                ((ModelContentPanel)completePanel).refresh();
            }
            
            // Always suppress the commit running in the background - since the
            // parent commit was already in a background thread
            completeDialogPanel.setRunCommitInBackground(false);

            // Allows the complete panel to rest on the same background tint
            // as the parent container
            completeDialogPanel.setOpaque(false);

            // Set the title of the dialog panel based on which dialog we are in
            if (isEmbedded() || completeDialogPanel.getTitle() == null)
            {
                completeDialogPanel.setTitle(getTitle());
            }
            
            showChild(completeDialogPanel, false);
            
            if (isEmbedded() || getCompleteCardName() != null)
            {
                // Reset the wizard step to the complete card.
                setCardName(getCompleteCardName());
            }
        }
    }
    
    /**
     * Creates a new DialogPanel for the completePanel if the completePanel
     * is not null.
     * 
     * @return A new DialogPanel for completePanel.
     */
    protected DialogPanel createCompleteDialogPanel()
    {
        ContentPanel completePanel = getCompletePanel();
        if (completePanel != null)
        {
            return new DialogPanel(3, completePanel, isEmbedded());
        }
        else
            return null;
    }
    
    /**
     * Handles the action events for the OK button.  This method should be called
     * to suppress auto-closing of the dialog when the OK button is pressed. This method
     * should also be called when the user has done something to indicate the OK should be done.
     * @return True if new dialog is shown, otherwise false if commit should be called
     */
    protected boolean performOk()
    {
        return performOk(DialogPanel.OK_LABEL);
    }
    
    private boolean performOk(final String commandAction)
    {
        final DialogPanel confirmationPanel = m_ConfirmationPanel;
        if (confirmationPanel != null)
        {
            confirmationPanel.addDialogPanelListener(new DialogPanelListener()
            {

                public void panelClosed(DialogPanelEvent event)
                {
                    if (confirmationPanel.didCommit())
                    {
                        if(commandAction == DialogPanel.APPLY_LABEL)
                        {
                            executeApplyCommit();
                        }
                        else
                        {
                            // commandAction == DialogPanel.OK_LABEL
                            if(commandAction != DialogPanel.OK_LABEL || (commandAction == DialogPanel.OK_LABEL && getIsOkCommitAllowed()))
                            {
                                // After the dialog is closed set close on success to true and commit
                                // so that when the commit is finished the dialog closes
                                setCloseOnSuccess(true);
                                commit();
                            }    
                        }
                    }
                    confirmationPanel.removeDialogPanelListener(this);
                }
            });
            confirmationPanel.setVisible(true);
            if (confirmationPanel.isEmbedded())
            {
                showChild(confirmationPanel, true);
            }
            else
            {
                confirmationPanel.showDialog(getParentWindow(), true);
            }
            
            // A new dialog is being displayed.
            return true;
        }
        
        
        final JDialog confirmationDialog = (m_ConfirmationDialog != null) ? m_ConfirmationDialog : createConfirmationDialog();
        if (confirmationDialog != null)
        {
            confirmationDialog.addWindowListener(new WindowAdapter(){
                public void windowClosed(WindowEvent e)
                {
                    
                    if (confirmationDialog instanceof ConfirmationDialog)
                    {
                        if (((ConfirmationDialog)confirmationDialog).wasConfirmed())
                        {
                            if(commandAction == DialogPanel.APPLY_LABEL)
                            {
                                executeApplyCommit();
                            }
                            else
                            {
                                // commandAction == DialogPanel.OK_LABEL
                                if(commandAction != DialogPanel.OK_LABEL || (commandAction == DialogPanel.OK_LABEL && getIsOkCommitAllowed()))
                                {
                                    // After the dialog is closed set close on success to true and commit
                                    // so that when the commit is finished the dialog closes
                                    setCloseOnSuccess(true);
                                    commit();
                                }
                            }
                        }
                    }
                    else if (confirmationDialog instanceof MessageBox)
                    { 
                        // Only execute the commit if the user clicks Yes or OK
                        if(((MessageBox)confirmationDialog).getResponse() == MessageBox.ID_OK || ((MessageBox)confirmationDialog).getResponse() == MessageBox.ID_YES)
                        {
                            if(commandAction == DialogPanel.APPLY_LABEL)
                            {
                                executeApplyCommit();
                            }
                            else
                            {
                                // commandAction == DialogPanel.OK_LABEL
                                if(commandAction != DialogPanel.OK_LABEL || (commandAction == DialogPanel.OK_LABEL && getIsOkCommitAllowed()))
                                {
                                    // After the dialog is closed set close on success to true and commit
                                    // so that when the commit is finished the dialog closes
                                    setCloseOnSuccess(true);
                                    commit();
                                }
                            }
                        }
                    }
                    confirmationDialog.removeWindowListener(this);
                }
            });
            confirmationDialog.setVisible(true);
            
            // A new dialog is being displayed.
            return true;
        }

        // A new dialog is NOT being displayed.
        return false;
    }
    
    /**
     * Gets the complete dialog panel for this dialog panel or
     * null if no complete dialog panel exists
     * @return The complete dialog panel or null if no complete  dialog panel exists
     */
    private DialogPanel getCompleteDialogPanel()
    {
        return createCompleteDialogPanel();
    }
}
