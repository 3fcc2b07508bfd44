package zaltevo.v1153api1.sam.password;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.awt.Dialog;
import java.awt.Window;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * This class provides the input components that provide the user with the ability to enter a password
 * and to validate the password entered by the user.
 *
 * This panel can appear as the result of a user performing an operation requiring the password
 * to be validated, or while changing the password if the user enters the incorrect password.
 */
public class EnterPasswordDialogPanel extends DialogPanel
                                      implements SYMbolAPIConstants, UserInterfaceConstants, DialogPanelListener, PasswordEntry
{

    // Lock object available for password access.
    protected Object                        m_PasswordLock                  = new Object();

    // The amount of time to wait between attempting to retrieve the user password.
    private static final int                WAIT_FOR_SECONDS                = 500;

    // This is used to indicate admin and monitor user types.
    private static final int                BOTH_USER_TYPES                 = 2;
    private static final int                ADMIN_USER_TYPE                 = 1;

    // This is the panel that contains the UI components associated with this class.
    protected EnterPasswordContentPanel     m_EnterPasswordContentPanel;

    // This task is used to validate password entered by user in a separate thread.
    protected AbstractTask<Void>            m_ValidatePasswordTask;

    /**
     * Is password request finished
     */
    protected boolean                       m_IsPasswordRequestFinished;

    /**
     * The current password entered by the user.
     */
    protected String                        m_CurrentPassword;

    //This object holds the reference of the StorageArrayFacade object.
    protected StorageArrayFacade            m_Facade;
    protected boolean                       m_IsFirstAttempt                = true;

    /** Keeps track of the number of incorrect passwords entered by the user. */
    private static int                      m_NoOfAttempts                  = 0;

    //The JDialog that hosts this dialog panel.
    private JDialog                         m_Dialog;

    private PasswordOperationErrorHandler   m_PasswordOperationErrorHandler;

    //This object keeps the reference to the parent window on which the password dialog has to be showed.
    protected Window                        m_ParentToPasswordDialog;

    //This object keeps the available user types, that will be used to show the associated password radio buttons.
    protected List<PasswordUtil.USERTYPE>   m_AvailableUserTypes            = new ArrayList<PasswordUtil.USERTYPE>();

    /**
     * Creates an {@code EnterPasswordDialogPanel} and validates the password entered by the user.  The user has the ability to
     * enter the admin and/or monitor password(s).
     */
    public EnterPasswordDialogPanel()
    {
        this (Resource.getString("PASSWORD_ENTER_TITLE"),
              Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
              Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
              Resource.getString("PASSWORD_ENTER_LABEL"),
              null );

    }

    /**
     * Creates an {@code EnterPasswordDialogPanel} and validates the password entered by the user.  The user has the ability to
     * enter the admin and/or monitor password(s).
     *
     * @param   title                   The title displayed at the top of the dialog panel
     * @param   instructionText         The string that should be displayed to the user instructing the user to
     *                                  enter a password
     * @param   retryText               The string that should be displayed to the user instructing the user to
     *                                  re-enter the password if the initial password entry failed
     * @param   enterPassword           The label that should be displayed prior to the password input field
     * @param   icon                    The icon or {@code null}, being optional.
     */
    public EnterPasswordDialogPanel( final String title,
                                     final String instructionText,
                                     final String retryText,
                                     final String enterPassword,
                                     final Icon icon)
    {
        super( DialogPanel.ButtonOption.OK_CANCEL);
        
        Trace.getComponent(128).println(  Level.INFO, 
                                        "EnterPasswordDialogPanel: Constructor invoked." );
        this.addDialogPanelListener( this);
        initDialogPanel( title,
                         instructionText,
                         retryText,
                         enterPassword,
                         icon);
    }

    /**
     * Creates an {@code EnterPasswordDialogPanel} and validates the password entered by the user.  The user has the ability to
     * enter the admin and/or monitor password(s).
     *
     * @param   facade                   The StorageArrayFacade object.
     */
    public EnterPasswordDialogPanel( StorageArrayFacade facade )
    {
        this();
        
        m_Facade = facade;
        if( m_Facade.isInstanceFromCFWDeviceCoupler() )
        {
            Trace.getComponent(128).println(  Level.INFO, 
                "The instance is from CFWDeviceCoupler. Update the array name in the title." );
            setTitle( MessageFormat.format(
                Resource.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"), 
                facade.getStorageArrayInfo().getUserAssignedLabel()));
        }
    }

    //Javadoc is in parent class
    @Override
    public String enterPassword( PasswordUtil.USERTYPE userType )
    {
        Trace.getComponent(128).println(  Level.INFO, 
            "EnterPasswordDialogPanel: enterPassword method Invoked." );

        m_AvailableUserTypes.clear();
        m_CurrentPassword = null;
        m_IsPasswordRequestFinished = false;

        if( userType != PasswordUtil.USERTYPE.ADMIN_TYPE && userType != PasswordUtil.USERTYPE.MONITOR_TYPE )
        {
            Trace.getComponent(128).println(  Level.SEVERE, "Invalid user type");
            assert false : "Invalid user type";
            return "";
        }

        m_AvailableUserTypes.add(PasswordUtil.USERTYPE.ADMIN_TYPE);
        if( userType == PasswordUtil.USERTYPE.MONITOR_TYPE )
            m_AvailableUserTypes.add(PasswordUtil.USERTYPE.MONITOR_TYPE);

        m_EnterPasswordContentPanel.setAvailableTypes( m_AvailableUserTypes );
        m_EnterPasswordContentPanel.updatePasswordGUI( m_IsFirstAttempt );
        showPasswordDialog();
        waitForUserPasswordEntry();
        return m_CurrentPassword;
    }

    public void setIsFirstAttempt(boolean firstAttempt)
    {
        Trace.getComponent(128).println(  Level.INFO, 
            "setFirstAttempt = " + firstAttempt);
        m_IsFirstAttempt = firstAttempt;
    }
    
    /**
     * Get the parent window on which the enter password dialog has to be showed.
     * 
     * @return The parent window or {@code null}.
     */
    public Window getParentForPasswordDialog()
    {
        return m_ParentToPasswordDialog;
    }
    
    /**
     * Sets the parent window on which the enter password dialog has to be showed.
     * If the parent is set to {@code null}, the password dialog will not be modal.
     *
     * @param parent    The parent to be used or display
     */
    @Override
    public void setParentForPasswordDialog( final Window parent )
    {
        m_ParentToPasswordDialog = parent;
    }

    //Javadoc is in the parent class
    @Override
    public void panelClosed(final DialogPanelEvent event)
    {
        if( !getResponse().equals( DialogPanel.OK_LABEL))
        {
            Trace.getComponent(128).println(  Level.INFO, 
                "EnterPasswordDialogPanel: Panel closed upon 'escape' or 'cancel'." );

            // Panel was cancelled so assign null to currentPassword variable.  This ensures that no
            // operation is performed with bogus password.
            m_CurrentPassword = null;
        }
        
        if( m_CurrentPassword == null && m_AvailableUserTypes.size() == BOTH_USER_TYPES )
        {
            Trace.getComponent(128).println( Level.INFO, 
                "Change password dialog closed and dispose the parent." );
            if( m_ParentToPasswordDialog != null )
                m_ParentToPasswordDialog.dispose();
        }
        m_IsPasswordRequestFinished = true;
        m_NoOfAttempts = 0;
    }

    /**
     * Initializes the UI components associated with the <code>EnterPasswordDialogPanel</code> class.
     *
     * @param   title                   The title displayed at the top of the dialog panel
     * @param   instructionText         The string that should be displayed to the user instructing the user to
     *                                  enter a password
     * @param   retryText               The string that should be displayed to the user instructing the user to
     *                                  re-enter the password if the initial password entry failed
     * @param   enterPassword           The label that should be displayed prior to the password input field
     * @param   icon                    The icon or {@code null}, being optional.
     */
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
                                                                     true );
        setFocusComponent( m_EnterPasswordContentPanel.getPasswordField());
        setContentPanel( m_EnterPasswordContentPanel );
        m_ValidatePasswordTask = new ValidatePasswordTask();
    }

    /**
     * Shows the dialog that gets input from the user on the event dispatch thread,
     * modal to the parent if one is set.
     */
    private void showPasswordDialog()
    {
        final boolean calledOnEventThread = SwingUtilities.isEventDispatchThread();
        Runnable doDone = new Runnable()
        {
            @Override
            public void run()
            {
                if( null == m_ParentToPasswordDialog )
                {
                    Trace.getComponent(128).println( Level.INFO, 
                        "EnterPasswordDialogPanel: The parent to the password dialog is null." );

                    if( null != m_Facade )
                    {
                        setTitle( MessageFormat.format(
                            Resource.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"),
                            m_Facade.getStorageArrayInfo().getUserAssignedLabel()));                            
                    }
                    m_Dialog = createDialog( null, false );
                    m_PasswordOperationErrorHandler = new PasswordOperationErrorHandler( m_Dialog );
                    if( m_ValidatePasswordTask != null)
                    {
                        m_ValidatePasswordTask.setExceptionHandler( m_PasswordOperationErrorHandler);
                        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( m_ValidatePasswordTask, 
                                                                                   m_Dialog));
                    }
                    if( calledOnEventThread )
                        m_Dialog.setModalityType( Dialog.ModalityType.DOCUMENT_MODAL );
                    m_Dialog.setVisible( true );
                }
                else
                {
                    //modal to the provided owner
                    Trace.getComponent(128).println( Level.INFO, 
                        "EnterPasswordDialogPanel: Show the password dialog modal to parent." );

                    m_Dialog = createDialog( m_ParentToPasswordDialog, true );
                    m_PasswordOperationErrorHandler = new PasswordOperationErrorHandler( m_Dialog );
                    if( m_ValidatePasswordTask != null)
                    {
                        m_ValidatePasswordTask.setExceptionHandler( m_PasswordOperationErrorHandler);
                        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( m_ValidatePasswordTask, 
                                                                                   m_Dialog));
                    }
                    m_Dialog.setModalityType( Dialog.ModalityType.DOCUMENT_MODAL );
                    m_Dialog.setVisible( true );
                }
            }
        };
        if( SwingUtilities.isEventDispatchThread())
            doDone.run();
        else
            SwingUtilities.invokeLater( doDone );
    }
    
    /**
     * Waits for the user to enter the password.
     */
    private void waitForUserPasswordEntry()
    {
        do
        {
            try
            {
                Thread.sleep( WAIT_FOR_SECONDS );
            }
            catch( InterruptedException ie )
            {
                Trace.getComponent(128).printStackTrace( Level.SEVERE, ie );
            }
        }
        while( !m_IsPasswordRequestFinished );

        Trace.getComponent(128).println(  Level.INFO, 
            "EnterPasswordDialogPanel: enterPassword method completed." );
    }
    
    /**
     * This class runs the validate password logic as a background task.
     */
    class ValidatePasswordTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
        {
            try
            {
                m_CurrentPassword =
                    new String( m_EnterPasswordContentPanel.getPasswordField().getPassword());

                //Validate entered password
                validatePassword( m_EnterPasswordContentPanel.isAdminType());
                return null;
            }
            catch( Exception ex)
            {
                //Handle Validation Exception
                handleValidationErrors( ex);
            }
            return null;
        }

        @Override
        protected void done()
        {
            if( !hasErrorOccurred())
            {
                //Password validation is done successfully.
                Trace.getComponent(128).println( Level.INFO, 
                    "The password validation is done successfully." );
                 //If the monitor password is validated successfully clear the admin password in the cache.
                 if( !m_EnterPasswordContentPanel.isAdminType())
                    m_Facade.clearAdminPasswordInCache();
            }
        }
        
        /**
         * Used for checking the validity of given password for Administrator 
         * and monitor.
         *
         * @param   isAdminType             {@code true} if the password to be validated is 
         *                                  admin password; {@code false} otherwise.
         *
         * @throws  ManagementOperationFailedException  if the management operation failed
         * @throws  PasswordOperationFailedException    if the entered password is invalid
         */
        private void validatePassword( final boolean isAdminType) 
            throws ManagementOperationFailedException, PasswordOperationFailedException, 
                NoSuchAlgorithmException
        {
            Trace.getComponent(128).println( Level.INFO, 
                "Validate the " + ( isAdminType ? "Administrator" : "Monitor") + 
                " password entered by the " + "user." );

            if( isAdminType)
            {
                boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
                //If the instance is from CFWDeviceCoupler, lock it to make sure no 
                //race condition can occur.
                if( m_Facade.isInstanceFromCFWDeviceCoupler())
                {
                    m_Facade.getPasswordLock().lock();
                    
                    //Clear the show password dialog flag so that the password dialog
                    //is not shown again during the JAL call.
                    m_Facade.setShowPasswordDialog( false );
                }
                try
                {
                    //Backup password
                    m_Facade.backUpPassword();
                    //Set the entered password as the admin password for the validation of password.
                    m_Facade.specifyPassword( m_CurrentPassword);

                    m_Facade.setParentToPasswordDialog( m_ParentToPasswordDialog );
                    //For admin password, call JAL check for the validity.
                    int passwordReturnCode = m_Facade.checkAdminPasswordStatus();

                    if( ( passwordReturnCode == 3 ) || ( passwordReturnCode == 0))
                    {
                       m_CurrentPassword = null;
                       throw new PasswordOperationFailedException
                           ( PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD );
                    }
                }
                finally
                {
                    //If the instance is from CFWDeviceCoupler, unlock it before return.
                    if( m_Facade.isInstanceFromCFWDeviceCoupler())
                    {       
                        // Reset the show password dialog flag to the original value.
                        m_Facade.setShowPasswordDialog( isShowPasswordDialog );
                        m_Facade.getPasswordLock().unlock();
                    }
                }
            }
            else //If the password is monitor password.
            {
                // For the monitor password, make a call to the JAL to validate it.
                int passwordReturnCode =
                    m_Facade.checkMonitorPasswordStatus( m_CurrentPassword );

                if( ( passwordReturnCode == 3 ) || ( passwordReturnCode == 0 ) || ( passwordReturnCode == 4 ) )
                {
                   m_CurrentPassword = null;
                   throw new PasswordOperationFailedException
                       ( PasswordOperationFailedException.PasswordErrorCode.INVALID_MONITOR_PASSWORD );
                }
            }
        }

        /**
         * This method handles the validation errors.
         *
         * @param exception The exception object.
         *
         * @throws PasswordOperationFailedException The exception thrown based on the value of exception object.
         * @throws ManagementOperationFailedException The exception thrown based on the value of exception object.
         * @throws Exception
         */
        private void handleValidationErrors( final Exception exception) throws PasswordOperationFailedException, 
            ManagementOperationFailedException, Exception
        {
            //Restore Admin password in cache incase of validation errors.
            m_Facade.restorePassword();
            if( !m_EnterPasswordContentPanel.isAdminType())
            {
                m_NoOfAttempts++;
                if( m_NoOfAttempts > 10 )
                {
                    Trace.getComponent(128).println( Level.SEVERE, 
                         "The password validation is un-successfull for maximum tries." );
                    m_CurrentPassword = null;
                    m_PasswordOperationErrorHandler.setDisposeParentWindowUponClose( true);
                    throw new PasswordOperationFailedException
                        ( PasswordOperationFailedException.PasswordErrorCode.PASSWORD_EXCEEDED_MAX_TRIES );

                }
            }

            if( exception instanceof ManagementOperationFailedException )
            {
                ManagementOperationFailedException mofe = (ManagementOperationFailedException)exception;
                //Return code 30 is reported as an invalid admin password and the user may retry
                if( mofe.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD )
                {
                   m_CurrentPassword = null;
                   m_IsFirstAttempt = false;
                   m_EnterPasswordContentPanel.updatePasswordGUI( m_IsFirstAttempt);
                   throw new PasswordOperationFailedException
                       ( PasswordOperationFailedException.PasswordErrorCode.INVALID_ADMIN_PASSWORD );
                }
                //Return code 218 is rethrown; with a single user type the parent is disposed on close
                else if(( mofe.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT ))
                {
                   m_CurrentPassword = null;
                   m_IsFirstAttempt = false;
                   m_EnterPasswordContentPanel.updatePasswordGUI( m_IsFirstAttempt);
                   if( m_AvailableUserTypes.size() == 1 )
                        m_PasswordOperationErrorHandler.setDisposeParentWindowUponClose( true);
                   throw mofe;
                }
            }

            m_CurrentPassword = null;
            m_IsFirstAttempt = false;
            m_EnterPasswordContentPanel.updatePasswordGUI( m_IsFirstAttempt);
            throw exception;
        }
    }    
}
