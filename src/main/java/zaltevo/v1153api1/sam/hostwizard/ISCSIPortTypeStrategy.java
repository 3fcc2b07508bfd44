package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.InitiatorNodeName;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

/** This class implements the strategy for building a list of generic Host Ports and HostPortIDs read from the
*   array.  The abstract methods from its superclass are implemented, and adapted as necessary to support the types
*   analogous to HostPortExtensions or HostPortIdentiers for this protocol type (e.g., iSCSI).
**/

public class ISCSIPortTypeStrategy extends PortTypeStrategy {
    private static final int ISCSI_MAX_PORT_ID_LENGTH = 223;

    /** Constructor which instantiates instance variables common to the superclass specific to the subclass.
      * @param facade the StorageArrayFacade for communication with the DSA.
      * @param ioInterfaceType the Host Port type for this set of strategies (\e ISCSI in this instance).
    **/
    public ISCSIPortTypeStrategy(StorageArrayFacade facade, IOInterfaceType ioInterfaceType) {
        super(facade, ioInterfaceType);
    }
    
    /** Returns the name of the resource that contains the text describing the concept of a Host Port.
      * @return the name of the resource containing the Explain Text for this Port Type.
    **/
    @Override
    public String getExplanationText() {
        return "IB_CARD_INTRO";
    }
    
    /** Returns the maximum number of characters expected in an HostPortID for this Port Type.
      * @return the maximum length for a Host Port ID string.
    **/
    @Override
    public int getPortIDLength() {
        return ISCSI_MAX_PORT_ID_LENGTH;
    }

    /** Returns the character that delimits alias entries in the Host Ports list for different controllers for
      * this Port Type.  If the player for this Port Type doesn't support aliasing then this value is ignored.
      * @return the character used to delimit HostPortID's and their Aliases for different Controllers.
    **/
    @Override
    public int getPortDelimiter() {
        return 0; //this option is for FC.... doesn't apply to iSCSI
    }

    /** Returns the text for the Alias Column heading for this Port Type.
      * @return the Alias Column Heading text.
    **/
    @Override
    public String getAliasColumnName() {
        return Resource.getString("ISCSI_PORT_ID_LABEL_COLUMN");
    }
    
    /** Returns the list of InitiatorInfo's for the created list of GenericInitiators after host Port-IDs have been
      * defined by the user.
      * @param createdInitiators the array of GenericInitiators for which InitiatorInfo's are desired.
      * @return the InitiatorInfo's read from the array whose node names match a GenericInitiator in the list provided.
    **/
    @Override
    public ArrayList<InitiatorInfo> getCreatedHostPortInfos(GenericInitiator[] createdInitiators) {
        ArrayList<InitiatorInfo> createdInitiatorList = new ArrayList<InitiatorInfo>();  
        InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        for(int i=0; createdInitiators != null && i < createdInitiators.length; i ++) { //compare list of initiators from array to created initiators to determine which were actually created.
            for(int j = 0; j < initiators.length; j++) {
                if(createdInitiators[i].getName().equals((initiators[j]).getNodeNameAsString())) {
                    createdInitiatorList.add(initiators[j]);
                }
            }
        }
        return createdInitiatorList;
    }
    
    /** Deletes the specified Host Port.  Port here implies the Extended port as read from the StorageArrayPlayer
      * (\e Initiator in iSCSI protocol lingo).
      * @param infoObject the Host port object retrieved from the StorageArrayFacade which represents the GenericInitiator to be deleted. This type of object returned depends upon the Port Type.
      * @throws ManagementOperationFailedException for all errors which percolate up through the StorageArrayFacade and it's delegate management classes.
    **/
    @Override
    public void deleteHostPort(Object infoObject) throws ManagementOperationFailedException  {
        Initiator initiator = (Initiator)infoObject;
        m_Facade.deleteInitiator(initiator);
    }

    /** Set up the text and mnemonic of the wizard panel's Action Button for replacing Host Port information.
      * @param replaceButton button for assigning new Alias information to old Host Port information.
    **/
    @Override
    public void setupReplaceButton(JButton replaceButton) {
        replaceButton.setText(Resource.getString("ISCSI_CARD_REPLACE_BUTTON"));
        replaceButton.setMnemonic(Resource.getChar("ISCSI_CARD_REPLACE_BUTTON_MNEMONIC"));
    }

    /** Returns the text for use in the invalid Host Port label message.
      * @return the message text to be placed as the invalid Host Port label message.
    **/
    @Override
    public String getInvalidLabelText() {
        return Resource.getString("INVALID_LABEL");
    }

    /** Returns the text for use in the invalid Host Port label message title.
      * @return the text for use in the invalid Host Port label message title.
    **/
    @Override
    public String getInvalidLabelTitle() {
        return Resource.getString("INVALID_LABEL_TITLE");
    }

    /** Returns the text for use in the duplicate Host Port label message.
      * @return the message text to be placed as the duplicate Host Port label message.
    **/
    @Override
    public String getDuplicateLabelText() {
        return Resource.getString("DUPLICATE_LABEL");
    }
    
    /** Returns the text for use in the duplicate Host Port label message title.
      * @return the text for use in the duplicate Host Port label message title.
    **/
    @Override
    public String getDuplicateLabelTitle() {
        return Resource.getString("DUPLICATE_LABEL_TITLE");
    }

    /** Returns the mnemonic character for the Refresh Discovered Host Ports button for this Port Type.
      * @return the character to be used as the mnemonic for the \e Refresh button.
    **/
    @Override
    public char getRefreshButtonMnemonic() {
        return Resource.getChar("ISCSI_CARD_REFRESH_BUTTON_MNEMONIC");
    }
    
    /** Perform any setup necessary on the label that introduces the user to providing Alias information for his
      * Host Ports.  This includes setting the mnemonic and text of the label.
      * @param portAliasLabel the label used to introduce the Alias information to the user.
    **/
    @Override
    public void setupAliasLabel(JLabel portAliasLabel) {
        portAliasLabel.setText(Resource.getString("ISCSI_CARD_HOST_PORT_ALIAS_LABEL"));
        portAliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_CARD_ALIAS_MNEMONIC"));
    }
    
    /** Returns the text of the panel title message for introducing Alias information.
      * @return the text of the panel title used to introduce information for changing and editing HostPortIDs/Wizard Card.
    **/
    @Override
    public String getIdentifierPanelTitle() {
        return Resource.getString("ISCSI_CARD_PORT_MODIFY_PANEL_TITLE");
    }

    /** Returns the text of the label string to place above the Host Port IDs column in the Edit Host Port ID table.
       @return the string to place in the label above the Host Port IDs column in the Edit Host Port ID table.
    **/
    @Override
    public String getHostPortIDLabel() {
        return Resource.getString("ISCSI_PORT_ID_LABEL");
    }
    
    /** Determines if the specified String is a valid length for a HostPortID.
      * @param portID the Host Port's ID string retrieved from the StorageArrayFacade.
      * @return \e true if the string has a valid length for this Port Type; \e false if invalid.
    **/
    @Override
    public boolean isPortIDLengthValid(String portID) {
        return ((portID.length() > 0) && (portID.length() <= ISCSI_MAX_PORT_ID_LENGTH));
    }
    
    /** Deletes the initiator behind the specified Host Port ID.
      * @param hostPortID the GenericInitiator whose info object is the Initiator to be deleted.
      * @throws ManagementOperationFailedException for all errors which percolate up through the StorageArrayFacade and it's delegate management classes.
    **/
    @Override
    public void deleteHostPortID(GenericInitiator hostPortID) throws ManagementOperationFailedException {
        m_Facade.deleteInitiator((Initiator)(hostPortID.getInfoObject()));
    }
    
    /** Creates a new iSCSI initiator for the host, label and name of the specified Host Port ID.
      * @param hostPortID the GenericInitiator to be created; its name MUST be in a valid format for this port type.
      * @throws ManagementOperationFailedException for all errors which percolate up through the StorageArrayFacade and it's delegate management classes.
    **/
    @Override
    public void createHostPortID(GenericInitiator hostPortID) throws ManagementOperationFailedException {
        AuthMethodTypeData[] authMethodTypeDatas = new AuthMethodTypeData[1];
        authMethodTypeDatas[0] = new AuthMethodTypeData();
        authMethodTypeDatas[0].setAuthMethod(new AuthenticationMethod(AuthenticationMethod.AUTH_METHOD_NONE));
        AuthenticationBundle bundle = new AuthenticationBundle();
        bundle.setAuthMethodData(authMethodTypeDatas); 
        
        m_Facade.createInitiator(hostPortID.getHost(), new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI), bundle, hostPortID.getLabel(), hostPortID.getName());
    }
    
    /** Updates the host, label and name of the specified Host Port ID, keeping its configured authentication methods.
      * @param hostPortID the GenericInitiator whose info object is the InitiatorInfo to be modified.
      * @throws ManagementOperationFailedException for all errors which percolate up through the StorageArrayFacade and it's delegate management classes.
    **/
    @Override
    public void modifyHostPortID(GenericInitiator hostPortID) throws ManagementOperationFailedException {
        InitiatorInfo initiatorInfo = ((InitiatorInfo)hostPortID.getInfoObject());
        m_Facade.setInitiatorProperties(initiatorInfo, hostPortID.getHost(), initiatorInfo.getConfiguredAuthMethods().getAuthMethodData(), hostPortID.getLabel(), hostPortID.getName());
    }

    /** Load Host Port ID's of the associated Port Types which lack corresponding \e Alias information into this
      * panel's combo box so that the user can select them.  These Host Ports IDs have been read from the StorageArrayPlayer.
      * @param hostPortComboBox Combo box so we can provide for the selection of Host Port IDs to which an Alias needs to be assigned.
      * @param parent Window of the parent so we can construct the asynchronous Password Dialog as a child of it.
    **/
    @Override
    public void loadUnlabeledHostPortIDs(JComboBox hostPortComboBox, Window parent) {
        m_HostPortComboBox = hostPortComboBox;
        BackgroundTaskAdapter bt = new BackgroundTaskAdapter(parent) {
            InitiatorNodeName[] initiatorNodeNames;
            @Override
            public void performOp() throws ManagementOperationFailedException {
                initiatorNodeNames = m_Facade.getUnconfiguredInitiators();
            }
            @Override
            public void success() {
                m_HostPortComboBox.removeAllItems();
                ((JTextField)m_HostPortComboBox.getEditor().getEditorComponent()).setDocument(new PlainDocument());
                m_HostPortComboBox.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                for (InitiatorNodeName initiatorNodeName : initiatorNodeNames)
                      {
                          m_HostPortComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(initiatorNodeName.getNodeName().getIscsiNodeName().getValue()));
                      }
            }
    @Override
            public void passwordCancel() {}
        };
        bt.start();
    }

    /** Builds, on first use, the list of GenericInitiators from the initiators read from the array by the
      * StorageArrayFacade.
      * @return the cached list of GenericInitiators for this Port Type.
    **/
    @Override
    public List<GenericInitiator> buildHostPortList() {
        if(getHostPortData() == null) {
            InitiatorInfo[] initiatorInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
            ArrayList<GenericInitiator> hostPortInfos = new ArrayList<GenericInitiator>();
            for (int i = 0; i < initiatorInfos.length; i++)
            {
                GenericInitiator initiator = new GenericInitiator(initiatorInfos[i].getNodeNameAsString(),
                                                                  initiatorInfos[i].getLabelAsString(),
                                                                  Boolean.valueOf(false),
                                                                  initiatorInfos[i].getHostInfo(),
                                                                  getPortType(),
                                                                  getPortIDLength());
                initiator.setInfoObject(initiatorInfos[i]);
                hostPortInfos.add(initiator);
            }
            setHostPortData(hostPortInfos);
        }
        return m_HostPortData;
    }

    @Override
    public boolean isValidPortName(String portName) {
        return true;
    }

    @Override
    public String convertPortName(String portName) {
        return portName;
    }
}
