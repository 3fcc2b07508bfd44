package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.Utilities;

import java.awt.Window;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.ListModel;

public class CreateOrEditISCSIInitiatorDialog extends CreateOrEditInitiatorDialog
{
    private boolean m_Unique;
    private StorageArrayFacade m_StorageArrayFacade;
    private ListModel m_ListModel;
    private GenericInitiator m_GenericInitiator;

    /**
     * Display create iSCSI initiator dialog for new initiator
     */
    public CreateOrEditISCSIInitiatorDialog(Window parent,
                                            String title,
                                            SelectedInitiatorsTableModel selectedInitiatorsTableModel,
                                            ListModel listModel,
                                            String defaultLabel,
                                            StorageArrayFacade storageArrayFacade)
    {
        super(parent, title, selectedInitiatorsTableModel, defaultLabel);
        m_StorageArrayFacade = storageArrayFacade;
        m_ListModel = listModel;
        m_GenericInitiator = (GenericInitiator)getGenericInitiator();
    }

    /**
     * Display edit iSCSI initiator dialog for existing initiator
     */
    public CreateOrEditISCSIInitiatorDialog(Window parent,
                                            String title,
                                            GenericInitiator genericInitiator,
                                            SelectedInitiatorsTableModel selectedInitiatorsTableModel)
    {
        super(parent, title, genericInitiator, selectedInitiatorsTableModel);
        m_GenericInitiator = genericInitiator;
    }

    /**
     * The maximum length of an iSCSI name in bytes 
     * @return the maximum length of an iSCSI name
     */
    int getInitiatorNameMaxLength()
    {
        return 223;
    }
    
    /**
    * @return JLabel for initiator label field
    */
    JLabel getInitiatorLabelTextFieldLabel()
    {
        JLabel label = new JLabel(MessageFormat.format(Resource.getString("ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL"),
                                                       new Object[]{Integer.valueOf(30)}));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC"));
        return label;
    }

    /**
     * @return JLabel for initiator name field
     */
    JLabel getInitiatorNameTextFieldLabel()
    {
        JLabel label = new JLabel(Resource.getString("ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC"));
        return label;
    }

    /**
    * @return String for instructional text for creating a new iSCSI initiator 
    */
    String getInstructionalTextForCreate()
    {
        return Resource.getString("NEW_ISCSI_INITIATOR_INTRO_TEXT");
    }

    /**
    * @return String for instructional text for editing an existing iSCSI initiator 
    */
    String getInstructionalTextForEdit()
    {
        return Resource.getString("EDIT_ISCSI_INITIATOR_INTRO_TEXT");
    }

    /**
    * @return a boolean indicating if Initiator being added is unique.
    */
    boolean checkForUniqueInitiator()
    {
        m_Unique = true;
        InitiatorInfo[] currentInitiatorInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getInitiatorInfos();
        for (int i=0; i<currentInitiatorInfoArray.length; i++)
        {
            if (m_GenericInitiator.getName().equals(currentInitiatorInfoArray[i].getNodeNameAsString()))
            {
                m_Unique = false;
                break;
            }
        }

        for (int i=0; i<m_ListModel.getSize(); i++)
        {
            GenericInitiator genericInitiator = (GenericInitiator)m_ListModel.getElementAt(i);
            if (m_GenericInitiator.getName().equals(genericInitiator.getName()))
            {
                m_Unique = false;
                break;
            }
        }
        return m_Unique;
    }

    /**
     * Show initiator not unique dialog
     */ 
    void launchDuplicateInitiatorDialog()
    {
        (new MessageBox(this, 
                        Resource.getString("ERROR_INFO_NOT_UNIQUE"),
                        Resource.getString("DUPLICATE_INITIATOR_DATA_MESSAGE"),
                        18, 
                        4, 
                        10)).setVisible(true);
      
    }

    /**
     * Extra checks on initiator before adding to table
     * @return true if initiator is valid
     */
    boolean checkInitiator()
    {
        byte[] utf8EncodedBytes;
        try
        {
            utf8EncodedBytes = Utilities.getUTF8EncodedBytes(m_GenericInitiator.getName());
        }
        catch (UnsupportedEncodingException e)
        {
            (new MessageBox(this, 
                            Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"), 
                            JALUtil.getErrorString(new JALReturnCode(1028)), 
                            18, 
                            4, 
                            10)).setVisible(true);
            return false;
        }
        
        if (utf8EncodedBytes.length > 223)
        {
            (new MessageBox(this, 
                            Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"), 
                            Resource.getString("ISCSI_NAME_TOO_LONG"),
                            18, 
                            4, 
                            10)).setVisible(true);
            return false;
        }

        if (!Utilities.isNameValid(m_GenericInitiator.getLabel()))
        {
            (new MessageBox(this, 
                            Resource.getString("ERROR"), 
                            Resource.getString("INVALID_LABEL"),
                            18, 
                            4, 
                            10)).setVisible(true);
            return false;
        }
        return true;
    }

    /**
     * Used for to determine if then initiator label and name has been entered to allow the 
     * ok button to be pressed.
     *  
     * @return true if iSCSI initiator label and name have been defined. 
     */
    boolean allowCommitAction(String initiatorLabel, String initiatorName)
    {
        boolean allowCommitAction = false;
        if (initiatorLabel.length() > 0 && initiatorName.length() > 0)
        {
            allowCommitAction = true;
        }
        return allowCommitAction;
    }
}
