package zaltevo.v1084api04.fwutility;

import zaltevo.fwutility.CFWPasswordLock;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.SYMbolClient;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.security.PBE;
import zaltevo.v1084api04.symbol.ChangeQueryDescriptor;
import zaltevo.v1084api04.symbol.ChangeState;
import zaltevo.v1084api04.symbol.EncryptedPassword;
import zaltevo.v1084api04.symbol.EncryptionType;
import zaltevo.v1084api04.symbol.PKCS5EncryptionData;
import zaltevo.v1084api04.symbol.ReturnCode;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Storage array facade that prompts the user for the array password and verifies it with the
 * array.
 */
public class CFWStorageArrayFacade extends StorageArrayFacade implements PropertyChangeListener
{
    /** Name of the host management class property. */
    public static final String MANAGEMENT_CLASS_PROPERTY = "ManagementClass";

    /** Number of bytes in the salt used in generating a pkcs5 password. */
    private static final int SALT_LENGTH = 8;

    /** Number of iterations used in generating a pkcs5 password. */
    private static final int PBE_ITERATIONS = 1000;

    /** Milliseconds to wait between retries. */
    private static final long RETRY_WAIT = 500;

    /** Milliseconds to wait for a ui thread to grab a user's attention. */
    private static final long PASSWORD_ENTRY_WAIT = 750;

    /** Handles prompting the user for the password. */
    private CFWPasswordEnter m_CFWPasswordEnter;
    /** Synchronizes simultaneous requests for a password. */
    private CFWPasswordLock m_CFWPasswordLock;

    public CFWStorageArrayFacade(DiscoveredController controllerInfo[]) 
            throws ManagementOperationFailedException
    {
        super(controllerInfo, CFWSYMbolClient.getFactory());

        m_CFWPasswordEnter = new CFWPasswordEnter();
        m_CFWPasswordLock = new CFWPasswordLock();

        // Listen for PropertyChange events from all SYMbol clients.
        for (int index = 0; index < getSYMbolClients().length; index++)
            ((CFWSYMbolClient)getSYMbolClients()[index]).addPropertyChangeListener(this);

        startAsyncEventNotifier(false);
    }

    public void close()
    {
        for (int index = 0; index < getSYMbolClients().length; index++)
            ((CFWSYMbolClient)getSYMbolClients()[index]).removePropertyChangeListener(this);
        
        super.close();
    }

    public boolean mergeFacades(Object newFacadeObject)
    {
        CFWStorageArrayFacade newFacade = (CFWStorageArrayFacade) newFacadeObject;

        if(!isWWNMatch(newFacade))
            return false;

        // Try to pull out the sym client that we can from the facade
        SYMbolClient[] clients = newFacade.getSYMbolClients();
                    
        DiscoveredController[] controllerInfo = new DiscoveredController[clients.length];
        for (int index = 0; index < controllerInfo.length; index++)
        {
            controllerInfo[index] = new DiscoveredController(
                clients[index].getControllerRef(),
                newFacade.getStorageArrayInfo().getSaData().getSaId(),
                clients[index].getInetAddresses());
        }
                    
        // Shutdown new facade.
        newFacade.close();
                        
        // Now add the controller info gained from that facade.
        this.addDiscoveredControllers(controllerInfo);
        
        return true;
    }
    
    public boolean isWWNMatch(StorageArrayFacade saFacade)
    {
        return Arrays.equals(getStorageArrayInfo().getSaData().getSaId().getWorldWideName(),
                        saFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());    
    }
    
    /**
     * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent propertyChange)
    {
        if (propertyChange.getPropertyName().equals(MANAGEMENT_CLASS_PROPERTY)
            && !m_SupressClassMismatchEvent)
        {
            if (m_ManagementClassName == null)
            {
                m_ManagementClassName = propertyChange.getNewValue().toString();
            }
            else
            {
               return;
            }
        }
    }

    /**
     * Prompts the user for a password entry and then validates that password. If the validation
     * succeeds, then the password is returned. Otherwise, this method will ask again for a password
     * until the user cancels this method by closing the password entry dialog.
     * 
     * @param client the client used to do the password verification.
     * @param firstAttempt true if this is the first password attempt for this verification
     * @return a {@link String} containing the verified password or null if the user aborts the
     *         entry.
     * @throws ManagementOperationFailedException if the password verification fails with an error
     */
    public String requestPassword(SYMbolClient client, boolean firstAttempt)
            throws ManagementOperationFailedException
    {
        String validatedPassword = null;
        
        synchronized(m_CFWPasswordLock.getPasswordLock())
        {
            try
            {
                Thread.sleep(PASSWORD_ENTRY_WAIT);
            }
            catch (InterruptedException e)
            {
                if (Trace.isTracing(0))
                {
                    Trace.println(0,
                        "requestPassword - the pause between password entries was ended prematurely.");
                }
            }
    
            // This loop will prompt for a password and then test it with the SA. If the
            // validation fails, then this method prompts for another password until it is validated
            // or the user cancels the operation.
            while(true)
            {
                String saPassword = m_CFWPasswordEnter.enterPassword(firstAttempt, getStorageArrayInfo().getUserAssignedLabel());
    
                // If the user cancelled the password input ...
                if (saPassword == null)
                {
                    validatedPassword = null;
                    break;
                }
                
                // Otherwise, the user entered a password, which may be correct or not.
                if (verifyPassword(client, saPassword))
                {
                    validatedPassword = saPassword; 
                    break;
                }
                
                firstAttempt = false;
            }
        }
                
        return validatedPassword;
    }
    
    /**
     * Returns a {@link EncryptedPassword}object which contains the given
     * password.
     * 
     * @param password the SA password.
     * @return the {@link EncryptedPassword} object.
     * @throws ManagementOperationFailedException if there was a password
     *         management specific error.
     */
    private EncryptedPassword encryptPassword(String password) throws ManagementOperationFailedException
    {
        EncryptedPassword encryptedPassword = new EncryptedPassword();
        PKCS5EncryptionData encryptionInfo = encryptedPassword.getPkcs5Data();
        SecureRandom secRand = new SecureRandom();

        byte newPasswordSalt[] = new byte[SALT_LENGTH];
        PBE pbe = new PBE();

        secRand.nextBytes(newPasswordSalt);
        try
        {
            // Set up the encryption with the password bytes and the salt.
            pbe.init(true, UnicodeTranslator.getBytes(password), newPasswordSalt,PBE_ITERATIONS);
        }
        catch (NoSuchAlgorithmException exception)
        {
            Trace.println(
                79,
                "SAF setSAPassword throwing exception " + "RETCODE_ENCRYPTION_ALGORITHM_ERROR");

            throw new ManagementOperationFailedException(new JALReturnCode(1002));
        }

        encryptedPassword.setType(new EncryptionType(1));
        encryptionInfo.setIterations(PBE_ITERATIONS);
        encryptionInfo.setSalt(newPasswordSalt);
        encryptionInfo.setCipherText(pbe.crypt(UnicodeTranslator.getBytes(password)));
        
        return encryptedPassword;
    }
    
    /**
     * Verifies the password with the array using the given client, retrying on transient errors
     * and out of date configuration generations.
     * 
     * @param client the client to use for the password.
     * @param password the unencrypted text entered by the user.
     * @return true if the password was validated successfully.
     * @throws ManagementOperationFailedException if an error occurs while attempting the password
     *         entry
     */
    private boolean verifyPassword(SYMbolClient client, String password)
            throws ManagementOperationFailedException
    {
        ManagementOperationFailedException terminatingException = null;
        EncryptedPassword newPassword = encryptPassword(password);
        long generation = getLastKnownConfigGeneration();
        
        for(int index = 0; index < 20; index++)
        {
            try
            {
                client.dispatchOperation(56,
                  newPassword, new ReturnCode(), true, generation,
                  getStorageArrayInfo().getSaData().getSaId(), password);

                /*
                 * We'll only get here if we succeeded. If we failed we'll get an
                 * exception. That will be caught in the catch block below.
                 */
                specifyPassword(password);
                return true;
            }
            catch (ManagementOperationFailedException mofe)
            {
                terminatingException = mofe;

                switch (mofe.getJALReturnCode().getValue())
                {

                    case 3:

                        // Short wait before retrying.
                        try
                        {
                            Thread.sleep(RETRY_WAIT);
                        }
                        catch (InterruptedException e)
                        {
                        }

                        break;

                    case 29:
                        
                        ChangeQueryDescriptor lastKnown = new ChangeQueryDescriptor();
                        lastKnown.setMaxWait(0);
                        lastKnown.getLastKnown().setConfigGeneration(generation);
                        lastKnown.getLastKnown().setLastCriticalMelSeqNumber(0);

                        ChangeState state = new ChangeState();
                        try
                        {
                            client.dispatchOperation(
                                48,
                                lastKnown,
                                state,
                                false,
                                generation,
                                getStorageArrayInfo().getSaData().getSaId(),
                                password);
                        }
                        catch (ManagementOperationFailedException otherMofe)
                        {
                            terminatingException = otherMofe;

                            Trace.println(1,
                                "SAF Retrying command, auth failed but couldn't obtain latest"
                                + " gen number");

                            try
                            {
                                Thread.sleep(RETRY_WAIT);
                            }
                            catch (InterruptedException e)
                            {
                            }

                            // Retry the command.
                            break;
                        }
                        
                        // Make sure we didn't get the same generation, since
                        // we'll just fail again and again and again.
                        if(state.getConfigGeneration() == generation)
                        {
                            // We won't be retrying since the generation numbers are 
                            // the same.
                            throw terminatingException;
                        }

                        generation = state.getConfigGeneration();
                        break;

                    case 30:
                    {
                        // Finished with retries, return to Dialog with failed
                        // password msg
                        return false;
                    }

                    default:
                        throw terminatingException;
                }
            }
        }
        
        throw terminatingException;
    }
}
