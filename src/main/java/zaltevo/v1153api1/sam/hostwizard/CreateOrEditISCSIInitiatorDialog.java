/*
 * Supplies the iSCSI-specific parts of the initiator dialog: field labels, instructional text, the
 * name length limit and the checks run when the user commits. The base class copies the trimmed
 * field text into the shared GenericInitiator, then calls checkInitiator and, for a new initiator,
 * checkForUniqueInitiator, showing launchDuplicateInitiatorDialog on a clash. Only the create
 * constructor stores the facade and list model that the uniqueness check reads. Uniqueness is only
 * checked from the Add button, and only the create path shows that button.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.Utilities;

import java.awt.Window;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.ListModel;

public class CreateOrEditISCSIInitiatorDialog extends CreateOrEditInitiatorDialog
{
    /**
     * Result of the latest uniqueness check; it is reset to true at the start of each check.
     */
    private boolean        m_Unique;
    /**
     * Source of the initiators already defined on the array; set only by the create constructor.
     */
    private StorageArrayFacade  m_StorageArrayFacade; 
    /**
     * Entries currently in the UI list, each cast to GenericInitiator when compared; set only by
     * the create constructor.
     */
    private ListModel m_ListModel;
    private GenericInitiator m_GenericInitiator;
    
    
    // Constructor #1 - Edit iSCSI Initiator
    public CreateOrEditISCSIInitiatorDialog( Window parentWindow,
                             String title,
                             GenericInitiator initiator,
                             SelectedInitiatorsTableModel tableModel)
    {
        super (parentWindow, title, initiator, tableModel);
        m_GenericInitiator = initiator;
    }
    
    
    // Constructor #2 - New iSCSI Initiator
    public CreateOrEditISCSIInitiatorDialog( Window parentWindow, 
                             String title,
                             SelectedInitiatorsTableModel tableModel,
                             ListModel listModel,
                             String  defaultLabel,
                             StorageArrayFacade     facade)
    {
        super (parentWindow, title, tableModel, defaultLabel);
        m_StorageArrayFacade = facade;
        m_ListModel = listModel;
        
        // Fetched after super returns because the base builds its own empty initiator there;
        // sharing that object means the base's field copies are what checkInitiator and
        // checkForUniqueInitiator read.
        m_GenericInitiator = getGenericInitiator();
    }
    

    int
    getInitiatorNameMaxLength()
    {
        // Called from the base constructor before this class's fields are set; keep it in step
        // with the 223-byte test in checkInitiator.
        return 223;
    }
    
    
    JLabel
    getInitiatorLabelTextFieldLabel()
    {
        JLabel     temp;
        
        // The value 30 fills the resource pattern's first argument and matches the
        // FixedLengthDocument(30) the base gives the label field.
        temp = new JLabel(MessageFormat.format(Resource.getString("ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL"),
                                               new Object [] {new Integer(30)}));
        temp.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC"));

        return temp;
    }
    
    
    JLabel
    getInitiatorNameTextFieldLabel()
    {
        JLabel     temp;
        
        temp = new JLabel(Resource.getString("ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL"));
        temp.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC"));

        return temp;
    }
    
    
    String
    getInstructionalTextForCreate()
    {
        return Resource.getString("NEW_ISCSI_INITIATOR_INTRO_TEXT");
    }
    
    
    String
    getInstructionalTextForEdit()
    {
        return Resource.getString("EDIT_ISCSI_INITIATOR_INTRO_TEXT");
    }
    
    
    /* Checks for UNIQUE Initiators against both selected array initiators **AND**
       initiator definitions currently in the generic manager UI */
    boolean
    checkForUniqueInitiator()
    {
        GenericInitiator    row = null;
        
        m_Unique = true;
        
        // Checks whether the initiators already exist on the array
        InitiatorInfo[] initiatorInfos = null;
        // A name is taken if it matches, exactly and case-sensitively, the node name string of any
        // initiator on the array.
        initiatorInfos = m_StorageArrayFacade.getStorageArrayInfo().getInitiatorInfos();

        for (int j=0; j<initiatorInfos.length; j++)
        {
            if (m_GenericInitiator.getName().equals(initiatorInfos[j].getNodeNameAsString())) {
                m_Unique = false;
                break;
            }
        }
        
        // Checks whether the Initiator already exist in the UI list
        for (int i=0; i<m_ListModel.getSize(); i++) {            
            
            row = (GenericInitiator)m_ListModel.getElementAt(i);
            
            if (m_GenericInitiator.getName().equals(row.getName())) {
                m_Unique = false;
                break;
            }
        }
        
        return m_Unique;
    }
    
    
    void
    launchDuplicateInitiatorDialog()
    {
            // The caller restores the initiator's saved name and label after this returns.
            MessageBox  box = 
            new MessageBox(
                        this,
                        Resource.getString("ERROR_INFO_NOT_UNIQUE"),
                        Resource.getString("DUPLICATE_INITIATOR_DATA_MESSAGE"),
                        18,
                        4,
                        10);
            box.setVisible(true);

    }
    
    /**
     *  Validate the iSCSI Initiator
     *  Tests:
     *      1. Name can be UTF-8 encoded.
     *      2. Encoded name is at most 223 bytes.
     *      3. Label is a valid name.
     *      4. Label string length has been confirmed during its creation.
     */  
    boolean
    checkInitiator()
    {
        //  1. Name can be UTF-8 encoded.
        //  Make sure that the string is UTF-8 encoded and then test its length.
        byte[]  utf8EncodedNameBytes;
        
        try
        {
            // The 223 limit applies to this byte count, not to the character count.
            utf8EncodedNameBytes = Utilities.getUTF8EncodedBytes(m_GenericInitiator.getName());
        }
        catch (UnsupportedEncodingException exception)
        {
            // The message text comes from the JAL error table for the given return code rather
            // than from Resource.
            MessageBox  box = new MessageBox(
                                            this,
                                            Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"),
                                            JALUtil.getErrorString(new 
                                                JALReturnCode(10028)),
                                            18,
                                            4,
                                            10);

            box.setVisible(true);

            return false;
        }
        
        //  2. Encoded name is at most 223 bytes.
        if (utf8EncodedNameBytes.length > 223)
        {
            // Example: a 120-character name whose characters each take two bytes in UTF-8 encodes
            // to 240 bytes and is rejected here, though it has fewer than 223 characters.
            MessageBox  box = new MessageBox(
                                    this,
                                    Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"),
                                    Resource.getString("ISCSI_NAME_TOO_LONG"),
                                    18,
                                    4,
                                    10);
            box.setVisible(true);
            return false;
        }

        //  3. Label is a valid name.
        //  4. Label string length has been confirmed during its creation.
        if (!Utilities.isNameValid(m_GenericInitiator.getLabel()))
        {
            // The first failing test returns false, so the user sees one message per attempt.
            MessageBox  box = new MessageBox(
                                    this,
                                    Resource.getString("ERROR"),
                                    Resource.getString("INVALID_LABEL"),
                                    18,
                                    4,
                                    10);

            box.setVisible(true);

            return false;
        }
        
        return true; 
    }
    
    
    boolean
    allowCommitAction(String name, String label)
    {
        // Receives trimmed text from enableDisableButtons, so a name or label of only spaces
        // counts as empty and keeps OK and Add disabled.
        return ((name.length() > 0) && (label.length() > 0)) ? true : false;
    }
}
