package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 * This class provides the input components that provide the user with the ability to enter
 * the password of a remote system while creating RVM.
 */
public class EnterRemotePasswordDialogPanel extends EnterPasswordDialogPanel implements PasswordEntry
{
    /**
     * Creates an {@code EnterRemotePasswordDialogPanel} for the given remote array.
     *
     * @param   remoteArrayName         The remote array name.
     * @param   isLegacyRVM             if the RVM created is legacy type.
     */
    public EnterRemotePasswordDialogPanel( final String remoteArrayName, boolean isLegacyRVM )
    {
        this (isLegacyRVM ? Resource.getString("CREATE_LEGACY_RVM_REMOTE_PASSWORD_TITLE") :
                Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TITLE"),
              isLegacyRVM ? MessageFormat.format( Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TEXT"),
                               remoteArrayName) :
                  MessageFormat.format( Resource.getString("REMOTE_PASSWORD_ENTER_INSTRUCTIONS"), 
                      remoteArrayName ),
              isLegacyRVM ? Resource.getString("CREATE_RVM_REMOTE_PASSWORD_REENTRY_TEXT") :
                  MessageFormat.format( Resource.getString("REMOTE_PASSWORD_ENTER_FAILED_INSTRUCTIONS"), 
                      remoteArrayName ),
              isLegacyRVM ? Resource.getString("CREATE_RVM_REMOTE_PASSWORD_LABEL") :
                  Resource.getString("REMOTE_PASSWORD_ENTER_LABEL"),
                  isLegacyRVM ?Resource.getIcon("ICON_CREATE_RVM_REMOTE_PASSWORD") : null );

    }
    
    /**
     * Creates an {@code EnterRemotePasswordDialogPanel}.
     *
     * @param   title                   The title displayed at the top of the dialog panel
     * @param   instructionText         The string that should be displayed to the user instructing the user to
     *                                  enter a password
     * @param   retryText               The string that should be displayed to the user instructing the user to
     *                                  re-enter the password if the initial password entry failed
     * @param   enterPassword           The label that should be displayed prior to the password input field
     * @param   icon                    The icon or {@code null}, being optional.
     */
    public EnterRemotePasswordDialogPanel( final String title,
                                           final String instructionText,
                                           final String retryText,
                                           final String enterPassword,
                                           final Icon icon)
    {
        super( title, instructionText, retryText, enterPassword, icon );
    }

    //Javadoc is in the parent class
    @Override
    public void panelClosed(final DialogPanelEvent event)
    {
        if( !getResponse().equals( DialogPanel.OK_LABEL))
        {
            Trace.getComponent(128).println(  Level.INFO, 
                "EnterRemotePasswordDialogPanel: Panel closed upon 'escape' or 'cancel'." );

            // Panel was cancelled so assign null to currentPassword variable.  This ensures that no
            // operation is performed with bogus password.
            m_CurrentPassword = null;
        }
        else
        {
            m_CurrentPassword =
                new String( m_EnterPasswordContentPanel.getPasswordField().getPassword());
        }
        
        m_IsFirstAttempt = false;
        m_IsPasswordRequestFinished = true;
    }
    
   /**
    * Initializes the UI components associated with the <code>EnterRemotePasswordDialogPanel</code> class.
    *
    * @param   title                   The title displayed at the top of the dialog panel
    * @param   instructionText         The string that should be displayed to the user instructing the user to
    *                                  enter a password
    * @param   retryText               The string that should be displayed to the user instructing the user to
    *                                  re-enter the password if the initial password entry failed
    * @param   enterPassword           The label that should be displayed prior to the password input field
    * @param   icon                    The icon or {@code null}, being optional.
    */
   @Override
   protected void initDialogPanel( final String title,
                                   final String instructionText,
                                   final String retryText,
                                   final String enterPassword,
                                   final Icon icon )
   {
       m_IsFirstAttempt = true;
       setTitle( title );
       m_EnterPasswordContentPanel = new EnterPasswordContentPanel( instructionText,
                                                                    retryText,
                                                                    enterPassword,
                                                                    icon,
                                                                    false );
       setFocusComponent( m_EnterPasswordContentPanel.getPasswordField());
       setContentPanel( m_EnterPasswordContentPanel );
   }
    
}
