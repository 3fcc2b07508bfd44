/*
 * Supplies the iSCSI-specific behaviour of PortTypeStrategy for the host wizard: resource texts
 * and labels, port ID rules, and initiator create, modify and delete calls through the shared
 * facade m_Facade. Host ports are modelled as GenericInitiator objects whose info object holds the
 * array's initiator record, and buildHostPortList builds and caches these.
 * loadUnlabeledHostPortIDs fetches unconfigured initiator names on a background task and refills
 * the given combo when the task succeeds. Port names get no character check or conversion here;
 * only their length, 1 to 223 characters, is tested.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationBundle;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.Initiator;
import zaltevo.v1084api04.symbol.ScsiNodeName;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

public class ISCSIPortTypeStrategy extends PortTypeStrategy
{
    private final static int ISCSI_MAX_PORT_ID_LENGTH = 223;
    private final static int ISCSI_DEFAULT_PORT_ID_WIDTH = 15;

    public ISCSIPortTypeStrategy(StorageArrayFacade facade, IOInterfaceType portType)
    {
        super(facade, portType);
    }

    public String getExplanationText()
    {
        return "IB_CARD_INTRO";
    }

    public int getPortIDLength()
    {
        return ISCSI_MAX_PORT_ID_LENGTH;
    }

    public int getPortDelimiter()
    {
        return 0;
    }

    public String getAliasColumnName()
    {
        return Resource.getString("ISCSI_PORT_ID_LABEL_COLUMN");
    }

    public ArrayList getCreatedHostPortInfos(GenericInitiator[] hostPortInfos)
    {
        // Each requested port is compared by exact, case-sensitive name against every initiator on
        // the array, and every match is added. A null request gives an empty list, and a name that
        // matches two initiators adds both.
        ArrayList array = new ArrayList();
        InitiatorInfo[] initiatorInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();

        for (int i = 0; (hostPortInfos != null) && (i < hostPortInfos.length); i++) {
            for (int j = 0; j < initiatorInfos.length; j++) {
                if(hostPortInfos[i].getName().equals(initiatorInfos[j].getNodeNameAsString())) {
                    //found a match
                    array.add(initiatorInfos[j]);
                }
            }
        }
        return array;
    }

    public void deleteHostPort(Object info) throws ManagementOperationFailedException
    {
        // The argument must be an Initiator, or the cast throws ClassCastException.
        m_Facade.deleteInitiator((Initiator)info);
    }

    public void setupReplaceButton(JButton button)
    {
        button.setText(Resource.getString("ISCSI_CARD_REPLACE_BUTTON"));
        button.setMnemonic(Resource.getChar("ISCSI_CARD_REPLACE_BUTTON_MNEMONIC"));
    }

    public String getInvalidLabelText()
    {
        return Resource.getString("INVALID_LABEL");
    }

    public String getInvalidLabelTitle()
    {
        return Resource.getString("INVALID_LABEL_TITLE");
    }

    public String getDuplicateLabelText()
    {
        return Resource.getString("DUPLICATE_LABEL");
    }

    public String getDuplicateLabelTitle()
    {
        return Resource.getString("DUPLICATE_LABEL_TITLE");
    }

    public char getRefreshButtonMnemonic()
    {
        return Resource.getChar("ISCSI_CARD_REFRESH_BUTTON_MNEMONIC");
    }

    public void setupAliasLabel(JLabel label)
    {
        label.setText(Resource.getString("ISCSI_CARD_HOST_PORT_ALIAS_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_CARD_ALIAS_MNEMONIC"));
    }

    public String getIdentifierPanelTitle()
    {
        return Resource.getString("ISCSI_CARD_PORT_MODIFY_PANEL_TITLE");
    }

    public String getHostPortIDLabel()
    {
        return Resource.getString("ISCSI_PORT_ID_LABEL");
    }

    public boolean isValidPortName(String name)
    {
        return true;
    }

    public String convertPortName(String name)
    {
        return name;
    }

    public boolean isPortIDLengthValid(String name)
    {
        // Counts characters: "" fails, a 223-character name passes and a 224-character name fails;
        // a null name throws.
        return name.length() > 0 && name.length() <= ISCSI_MAX_PORT_ID_LENGTH;
    }

    public void deleteHostPortID(GenericInitiator object) throws ManagementOperationFailedException
    {
        // Expects the port's info object to be an Initiator.
        Initiator initiator = (Initiator)object.getInfoObject();
        m_Facade.deleteInitiator(initiator);
    }

    public void createHostPortID(GenericInitiator portID) throws ManagementOperationFailedException
    {
        // The new initiator gets a one-entry authentication bundle built from AuthenticationMethod
        // code 2.
        final AuthMethodTypeData[] authMethodData = new AuthMethodTypeData[1];
        authMethodData[0] = new AuthMethodTypeData();
        authMethodData[0].setAuthMethod(new AuthenticationMethod(2));

        AuthenticationBundle auth = new AuthenticationBundle();
        auth.setAuthMethodData(authMethodData);

        m_Facade.createInitiator(portID.getHost(), auth, portID.getLabel(), portID.getName());
    }

    public void modifyHostPortID(GenericInitiator portID) throws ManagementOperationFailedException
    {
        InitiatorInfo info = (InitiatorInfo)portID.getInfoObject();

        // Passes the record's already configured authentication methods back unchanged, together
        // with the new host, label and name.
        m_Facade.setInitiatorProperties(info, portID.getHost(), info.getConfiguredAuthMethods().getAuthMethodData(), portID.getLabel(), portID.getName());
    }

    public void loadUnlabeledHostPortIDs(JComboBox box, Window parentWindow)
    {
        // Kept in the inherited field so the anonymous task's success callback can reach the combo
        // after the background call ends.
        m_HostPortComboBox = box;

        new BackgroundTaskAdapter(parentWindow) {
            ScsiNodeName[] mi_Initiators = new ScsiNodeName[0];

            public void performOp() throws ManagementOperationFailedException
            {
                mi_Initiators = m_Facade.getUnconfiguredInitiators();
            }

            // A cancelled password prompt leaves the combo unchanged.
            public void passwordCancel()
            {
            }

            public void success()
            {
                m_HostPortComboBox.removeAllItems();
                // The cast assumes the combo's editor component is a JTextField; that editor gets
                // a new empty PlainDocument before the list is refilled.
                JTextField textField = (JTextField)m_HostPortComboBox.getEditor().getEditorComponent();
                textField.setDocument(new PlainDocument());
                // Item 0 is a prompt; the node names follow, decoded from UTF-8 bytes into
                // Strings.
                m_HostPortComboBox.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                for (int i = 0; i < mi_Initiators.length; i++) {
                    m_HostPortComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(mi_Initiators[i].getIscsiNodeName().getValue()));
                }
            }
        }.start();
    }

    public List buildHostPortList()
    {
        // The list is built only on the first call, while getHostPortData is null. Later calls
        // return the cached list, so initiators added to the array afterwards do not appear until
        // the cached data is replaced.
        if (getHostPortData() == null) {
            InitiatorInfo[] initiatorInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
            GenericInitiator hostPort;
            ArrayList array = new ArrayList();

            for (int i = 0; i < initiatorInfos.length; i++) {
                // Each port starts with Boolean.FALSE as its flag and carries the record's host,
                // this strategy's port type and the 223-character maximum length.
                hostPort = new GenericInitiator(initiatorInfos[i].getNodeNameAsString(), initiatorInfos[i].getLabelAsString(), Boolean.FALSE, initiatorInfos[i].getHostInfo(), getPortType(), getPortIDLength());
                hostPort.setInfoObject(initiatorInfos[i]);
                array.add(hostPort);
            }
            setHostPortData(array);
        }
        return m_HostPortData;
    }

}
