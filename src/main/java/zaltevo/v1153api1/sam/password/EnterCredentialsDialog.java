package zaltevo.v1153api1.sam.password;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Dialog that asks the user for a user name and password and validates these credentials
 * against the storage array.
 *
 */
public class EnterCredentialsDialog extends DialogPanel implements SYMbolAPIConstants,
                                                                 UserInterfaceConstants,
                                                                 DialogPanelListener
{

  private static final int WAIT_FOR_SECONDS = 500;
  // Parent to the wizard
  private Window m_ParentToPasswordDialog = null;
  // Content Panels for the enter New Password Dialog Panel
  private EnterCredentialsContentPanel m_EnterCredentialsContentPanel;
  
  // Background task that process the user input.
  private AbstractTask<Void> m_ValidatePasswordTask;
  // Flag that the validation the user input is completed
  private boolean m_IsPasswordRequestFinished;
  // flag that the credentials are valid
  private boolean m_AreCredentialsValid;
  // current password for the storage if it exists
  private String m_CurrentPassword;
  // current username for the storage if it exists
  private String m_CurrentUsername;
  // Associated StorageArrayFacade
  private StorageArrayFacade m_Facade;   
  // number of password tries
  private int m_NoOfAttempts = 0;
  // The dialog showing this panel
  private JDialog m_Dialog;
  // Instruction text shown in the content panel
  private String m_InstructionText;
  // Error panel text
  private String m_ErrorText;
  // Error panel title
  private String m_ErrorTitle;
  /**
   * Standard constructor for the EnterCredentialsDialog class. Initializes the data members of the
   * class and creates the necessary panels for the dialog.
   *
   * @param facade consisting of an instance of implicitly used jal
   * @param credentialsType either LOGIN type or the PRIVILEGED type
   */
  public EnterCredentialsDialog(StorageArrayFacade facade, PasswordUtil.CREDENTIALS_TYPE credentialsType)
    {
      super(DialogPanel.ButtonOption.OK_CANCEL);
      
      Trace.getComponent(128).println(Level.INFO,
                                            "EnterCredentialsDialogPanel: Constructor invoked.");
      addDialogPanelListener(this);
      m_Facade = facade;
      m_ErrorText =  Resource.getString("INVALID_CREDENTIALS_MESSAGE");
      Object[] arg =  new Object[] {facade.getStorageArrayInfo().getUserAssignedLabel()};
      m_ErrorTitle =  MessageFormat.format(Resource.getString("INVALID_CREDENTIALS_TITLE"), arg);
      
      if (credentialsType == PasswordUtil.CREDENTIALS_TYPE.LOGIN)
        {
          m_InstructionText =  Resource.getString("PASSWORD_ENTER_INSTRUCTIONS");
                      
          setTitle(MessageFormat.format(Resource.
                                              getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"), arg));
          m_ErrorText =  Resource.getString("INVALID_CREDENTIALS_MESSAGE");
        }
      else
        {
          m_InstructionText = Resource.getString("INSUFFICIENT_PRIVILEGES_MESSAGE");
          setTitle(MessageFormat.format(Resource.
                                        getString("INSUFFICIENT_PRIVILEGES_TITLE"), arg));
          m_ErrorText =  Resource.getString("INSUFFICIENT_PRIVILEGES_MESSAGE");
        }
      initDialogPanel(getTitle(), m_InstructionText, Resource.getString("CREDENTIALS_PASSWORD_ENTER_LABEL"));
    }


  /**
   * Ask the user for credentials and validate them. This is a blocking call, that will cause
   * the dialogs to be presented and collect input from the user. This method returns when the
   * user presses the Cancel button, the credentials have been accepted by the storage array or
   * too many attempts have failed.
   *
   * @return m_AreCredentialsValid flag that the credentials were accepted by the storage array
   */
  public boolean enterCredentials()
    {
      Trace.getComponent(128).println(Level.INFO, "EnterCredentialsDialog: enterCredentials " +
      		"method invoked.");
      
      m_CurrentPassword = null;
      
      m_AreCredentialsValid = false;
      m_IsPasswordRequestFinished = false;
      
      m_EnterCredentialsContentPanel.updatePasswordGUI();
      showPasswordDialog();
      waitForUserPasswordEntry();

      return m_AreCredentialsValid;
    }


  /**
   * Set the parent window for the credentials dialog.
   *
   * @param parent The parent dialog for this wizard.
   */
  public void setParentForPasswordDialog(Window parent)
    {
      m_ParentToPasswordDialog = parent;
    }


  /**
   * Use this method to take actions when the user aborts the dialogs. Abort the input, reset the
   * attempt counter and exit the waiting loop.
   *
   * @param event  The DialogPanelEvent generated when the panel closes. The source of the event tells
   *               which button the user pressed.
   */
  @Override
  public void panelClosed(DialogPanelEvent event)
    {
      if(!getResponse().equals(OK_LABEL))
      {
        // Abort command, cancel all actions.
        Trace.getComponent(128).println(Level.INFO, "EnterCredentialsDialog: " +
        		"Panel closed upon 'escape' or 'cancel'.");
       
        m_IsPasswordRequestFinished = true;
        m_NoOfAttempts = 0;
      }
    }



  /**
   * Create and initialize the initial password dialogs.
   *
   * @param title            Overall title.
   * @param instructionText  The main instructions displayed in the wizard.
   * @param enterPasswordText   Text for the new password input.
   */
   protected void initDialogPanel(String title, String instructionText, String enterPasswordText)
    {
      setTitle(title);
      
      m_EnterCredentialsContentPanel = new EnterCredentialsContentPanel(instructionText, enterPasswordText);
      setFocusComponent(m_EnterCredentialsContentPanel.getUserNameField());
      setContentPanel(m_EnterCredentialsContentPanel);
     
      //Background task used to automatically validate the user name and password.
      m_ValidatePasswordTask = new ValidateCredentialsTask();
    }


  /**
   * Show the credentials dialog on the event dispatch thread.
   */
  private void showPasswordDialog()
    {
      Runnable doDone = new Runnable()
      {
        @Override
        public void run()
        {
          Trace.getComponent(128).println(Level.INFO,
                                                "EnterCredentialsDialogPanel: Show the credentials "
                                                + "dialog modal to parent.");
          m_Dialog = createDialog(m_ParentToPasswordDialog, true);
          
          // Set the commit action in dialog.
          if(m_ValidatePasswordTask != null)
           {
            setCommitTaskAction(TaskFactory.createBackgroundBusyTask(m_ValidatePasswordTask, 
                                                                     m_Dialog));
          }
          
          m_Dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
          m_Dialog.setVisible(true);
        }
    };

      if (SwingUtilities.isEventDispatchThread())
      {
        doDone.run();
      }
      else
      {
        SwingUtilities.invokeLater(doDone);
      }
    }


  /**
   * Wait for the user to input the credentials and either press cancel or OK.
   */
  private void waitForUserPasswordEntry()
  {
    do
    {
      try
      {
        // Release control and yield to other threads. I don't want to hog the CPU.
        Thread.sleep(WAIT_FOR_SECONDS);
      }
      catch (InterruptedException ie)
      {
        Trace.getComponent(128).printStackTrace(Level.SEVERE, ie);
      }
    } while (m_IsPasswordRequestFinished != true);

    Trace.getComponent(128).println(Level.INFO,
                                          "EnterPasswordDialogPanel: enterPassword method completed.");
  }


  /*
   * Inner class that extends the abstract task 
   * class to validate credentials in the background.
   */
  class ValidateCredentialsTask extends AbstractTask<Void>
  {
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
    {
      try
      {
        setCloseOnSuccess(false);
        m_CurrentPassword = new String(m_EnterCredentialsContentPanel.getPasswordField().getPassword());
        m_CurrentUsername = new String(m_EnterCredentialsContentPanel.getUsername());
        // Log in with the entered credentials.
        m_AreCredentialsValid = m_Facade.login(m_CurrentUsername, m_CurrentPassword);        
        
        m_NoOfAttempts = m_NoOfAttempts + 1;
      }
      catch (Exception e)
      {
        m_AreCredentialsValid = false;
        Trace.getComponent(128).printStackTrace(Level.SEVERE, e);
      }

      return null;
    }


    // Handles the outcome of the credentials validation.
    @Override
    protected void done()
    {
      if (m_AreCredentialsValid)
      {
        m_IsPasswordRequestFinished = true;
        Trace.getComponent(128).println(Level.INFO, "Credentials validation was successful.");

        close();
      }
      else if (m_NoOfAttempts < 10) 
        {

          MessageDialog errorMessage =  new MessageDialog(m_ParentToPasswordDialog, m_ErrorTitle, 
                                                       m_ErrorText, MessageContentPanel.IconOption.ERROR, ButtonOption.OK);
          errorMessage.setVisible(true);
          m_EnterCredentialsContentPanel.updatePasswordGUI();
      }
      else // have tried 10+ times to login -give up
        {
          m_IsPasswordRequestFinished = true;
          m_NoOfAttempts = 0;
          close();
        }
    }
  }


}
