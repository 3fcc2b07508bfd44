package zaltevo.v1086api28.sam.password;

import zaltevo.services.sa.DualPasswordService;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;

import java.awt.Window;
import java.security.NoSuchAlgorithmException;

/**
 * Dual password service backed by a storage array facade.
 */
public class SADualPasswordService implements DualPasswordService
{
    StorageArrayFacade m_Facade = null;

    public SADualPasswordService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Checks whether monitor password is not empty or null but exists  and prompts as required.
     *
     * @param isInvokedFromSessionChangedEvent if set to true, then error messages indicating invalid 
     * password/non validation/or lock down mode are suppressed.
     */
    public void checkMonitorPasswordExistsAndPrompt(Window parent, 
                                                    boolean isInvokedFromSessionChangedEvent) 
    {
        PasswordUtil.checkMonitorExistsAndPrompt( m_Facade, parent, isInvokedFromSessionChangedEvent );
    }

    /*
     * Checks to see wehter monitor password is valid or not. 
     * @param password checked against the monitor password status reported by the storage array.
     */
    public boolean isMonitorPasswordValid(String password) throws ManagementOperationFailedException, 
                                                                   NoSuchAlgorithmException
    {
        int passwordReturnCode = 3;
        
        passwordReturnCode = m_Facade.checkMonitorPasswordStatus(password);
        
        boolean isMonitorPasswordValid = false;

       if(passwordReturnCode == 3)
       {
        isMonitorPasswordValid = false;
       }

       else if(passwordReturnCode == 4)
       {
           //if the password is empty let them in.
           if(password.isEmpty())
           {  isMonitorPasswordValid = true;   
           }
           else
           {  isMonitorPasswordValid = false;    
           }
       }

       else if(passwordReturnCode == 0)
       {
           //if the password is empty let them in.
           if(password.isEmpty())
           {  isMonitorPasswordValid = true;   
           }
           else
           {  isMonitorPasswordValid = false;    
           }
       }
       else
       {
        //Any other status code is treated as valid.
        isMonitorPasswordValid = true;
       }
       
        return isMonitorPasswordValid;
    }
     /*
     * Checks to see whether the admin password is valid or not. 
     * @param password the password to validate against the storage array.
     */
    public boolean isAdminPasswordValid(String password) throws ManagementOperationFailedException
    {
        boolean isShowPasswordDialog = m_Facade.isShowPasswordDialog();
        m_Facade.backUpPassword();
        m_Facade.specifyPassword(password);
        m_Facade.setShowPasswordDialog(false);
        try
        {
            m_Facade.validatePassword();
        }
        catch(ManagementOperationFailedException mfe)
        {
          if(mfe.getJALReturnCode().getValue()==30)
          {
              return false;
          }
        
          else if(mfe.getJALReturnCode().getValue()==101)
          {              
            if(password.isEmpty())
            {
                 //valid
                return true;            
            }
            else
            {
              //The user typed in a password value, it is invalid.  
              return false;
            }
          }
          else if( mfe.getJALReturnCode().getValue() == 218 && password.isEmpty() )
          {
              return false;
          }
          //Rethrow if not known.
          else
          {
            throw mfe;               
          }
        }
        finally
        {
            m_Facade.restorePassword();
            m_Facade.setShowPasswordDialog(isShowPasswordDialog);
        
        }
        return true;
    }

    /**
     * Sets the flag for indicating the monitor password validation status of the storage array.
     * @param isMonitorPasswordValidationAlreadyDone
     */
    public void setMonitorPasswordValidationDone(boolean isMonitorPasswordValidationAlreadyDone)
    {
        m_Facade.setMonitorPasswordValidationDone(isMonitorPasswordValidationAlreadyDone);
    }

    /**
     * Checks if the password is weak and the configuraiotn is a  non data retention one.
     * @return true if the password is weak and the configuration diff result is a non data retention one.
     */
    public boolean isWeakPasswordAndNonDataRetention()
    {
        return PasswordUtil.isWeakPasswordAndNonDataRetention();
    }
}
