/*
 * Supplies the labels, instructions and validation rules for a create-or-edit dialog that takes a
 * 16-character hexadecimal host port identifier and an alias. allowCommitAction only checks length
 * and non-blank input, while checkInitiator rejects a non-hex identifier or an invalid alias and
 * shows a message box. checkForUniqueInitiator compares the identifier with the storage array's
 * host ports on a background task and, at the same time, with the list model on the calling
 * thread. Both sides can clear the shared m_Unique flag. The edit constructor sets neither
 * m_ListModel nor m_Facade, which checkForUniqueInitiator reads.
 */
package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.v1032api00.sam.jal.HostPortInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1032api00.sam.util.CardChangedListener;
import zaltevo.v1032api00.shared.MessageBox;
import zaltevo.v1032api00.shared.SharedResource;
import zaltevo.v1032api00.shared.Utilities;

import java.awt.Window;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.ListModel;

public class NewHbaPortDialog  extends CreateOrEditInitiatorDialog
{
    /**
     * Serves as both the exact length allowCommitAction requires and the maximum length given to
     * the base dialog; it is also the argument of the invalid-identifier message.
     */
    private static int HOST_PORT_NAME_SIZE = 16;
    private ListModel m_ListModel;
    private GenericInitiator m_GenericInitiator;
    private StorageArrayFacade m_Facade;
    
    /**
     * Either the background task or the list scan in checkForUniqueInitiator may set this to
     * false.
     */
    private boolean m_Unique = true;
    
    public NewHbaPortDialog(Window parent, String title, SelectedInitiatorsTableModel tableModel, ListModel listModel)
    {
        super(parent, title, tableModel, ""); //$NON-NLS-1$
        // The parent window must implement CardChangedListener, or this cast throws
        // ClassCastException.
        m_Facade = ((CardChangedListener)parent).getStorageArrayFacade();
        m_ListModel = listModel;
        // The checks below read the name and label of this initiator.
        m_GenericInitiator = getGenericInitiator();
    }
    
    public NewHbaPortDialog(Window parent, String title, SelectedInitiatorsTableModel tableModel, ListModel listModel,
            String deviceName, StorageArrayFacade facade)
    {
        super(parent, title, tableModel, deviceName);
        m_Facade = facade;
        m_ListModel = listModel;
        m_GenericInitiator = getGenericInitiator();
    }
    
    public NewHbaPortDialog(Window parent, String title, GenericInitiator iniator, SelectedInitiatorsTableModel tableModel)
    {
        super(parent, title, iniator, tableModel);
        m_GenericInitiator = iniator;
    }

    int getInitiatorNameMaxLength()
    {
        return HOST_PORT_NAME_SIZE;
    }

    String getInstructionalTextForCreate()
    {
        return Resource.getString("NEW_HBA_INTRO_TEXT"); //$NON-NLS-1$
    }

    String getInstructionalTextForEdit()
    {
        return Resource.getString("NEW_HBA_INTROB_TEXT"); //$NON-NLS-1$
    }

    JLabel getInitiatorLabelTextFieldLabel()
    {
        JLabel newLabel = new JLabel(Resource.getString("NEW_HBA_PORT_ALIAS")); //$NON-NLS-1$
        newLabel.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_ALIAS_MNEMONIC")); //$NON-NLS-1$
        return newLabel;
    }

    JLabel getInitiatorNameTextFieldLabel()
    {
        JLabel newLabel = new JLabel(Resource.getString("NEW_HBA_PORT_LABEL")); //$NON-NLS-1$
        newLabel.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_LABEL_MNEMONIC")); //$NON-NLS-1$
        return newLabel;
    }

    boolean allowCommitAction(String name, String label)
    {
        // Trimming means surrounding spaces don't count: "21000024ff3d7a10" with alias "h1"
        // passes, but 15 characters or an all-blank alias does not.
        return (  (name.trim().length() == HOST_PORT_NAME_SIZE &&
                           (label.trim().length() > 0)));
    }

    boolean checkForUniqueInitiator()
    {
        // Reset before each check so a false result from an earlier call can't carry over.
        m_Unique = true;
        // The storage array lookup runs on its own thread so the list scan below can overlap it.
        BackgroundTaskAdapter task = new BackgroundTaskAdapter(this)        
        {
            HostPortInfo[] hostPorts = null;
            public void performOp() throws Exception
            {
                hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
                for (int i = 0; i < hostPorts.length; i++)
                {
                    if (m_GenericInitiator.getName().equals(
                        hostPorts[i].getHostPortIdentifierNoSpace()))
                    {
                        m_Unique = false; // Not unique if also in storage array.
                        break;
                    }
                }
            }
            
            public void passwordCancel()
            { /* no op */ }
        };
        task.start();
        
        // Runs on the calling thread while the task is still going; a match from either side makes
        // the result false.
        for (int i = 0; i < m_ListModel.getSize(); i++)
        {
            GenericInitiator x = (GenericInitiator)m_ListModel.getElementAt(i);
            if (m_GenericInitiator.getName().equals(x.getName()))
            {
                m_Unique = false;
                break;
            }
        }

        // Wait for task to complete
        try
        {
            // Joined so the storage-array result counts before returning; if interrupted, the
            // result may reflect only the list scan.
            task.join();
        } catch (InterruptedException e)
        { /* ignore. */ }        

        return m_Unique;
    }

    boolean checkInitiator()
    {
        Object msgArgs[] = new Object[1];
        try
        {
            // The parsed value is discarded and only the exception matters; "21000024ff3d7a1g"
            // fails because of the "g".
            new BigInteger(m_GenericInitiator.getName(), 16); //ensure HEX format  
        } catch (Exception e)
        {
            msgArgs[0] = String.valueOf(HOST_PORT_NAME_SIZE);
            new MessageBox(this,
                Resource.getString("ERROR"), //$NON-NLS-1$
                    MessageFormat.format(
                            SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), //$NON-NLS-1$
                            msgArgs),
                   18, 4, 10).setVisible(true);   
            return false;
        }
        /* 
         * check if the label is valid.  if the user entered special characters
         * or if the user entered nothing for alias than we will provide 
         * an error message
         */
        String alias = m_GenericInitiator.getLabel();        
        // An alias equal to the FC_CARD_REQUIRE_ALIAS_NAME resource string is accepted even if
        // isNameValid rejects it.
        if (!Utilities.isNameValid(alias) &&
            !alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
        {                                
            new MessageBox(this,
                    SharedResource.getString("INVALID_NAME_ERROR"), //$NON-NLS-1$
                    SharedResource.getString("INVALID_NAME"), //$NON-NLS-1$
                    18, 4, 10).setVisible(true);
            return false;
        } 
        return true;
    }

    void launchDuplicateInitiatorDialog()
    {
        // Only shows the message; whether the dialog stays open is up to the caller.
        new MessageBox(NewHbaPortDialog.this,
            Resource.getString("ERROR"), //$NON-NLS-1$
                    Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"), //$NON-NLS-1$
                   2, 4, 10).setVisible(true);
        
    }
    
}
