package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InitiatorNodeName;
import zaltevo.v1153api1.symbol.ScsiNodeName;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class ISCSIHostPortStrategy extends HostPortStrategy
{
    ISCSIHostPortStrategy(StorageArrayFacade facade)
    {
        super(facade);
    }

    /**
     * Gets a list of initiators that are not associated with any host.
     * @return a list of initiators unassociated with a host
     * @exception ManagementOperationFailedException is thrown if the initiator
     * list could not be obtained
     */
    List<GenericInitiator> getUnassociatedHostPorts() throws ManagementOperationFailedException
    {
        ArrayList<GenericInitiator> portList = new ArrayList<GenericInitiator>();

        InitiatorNodeName[] initiatorNodeNames = m_Facade.getUnconfiguredInitiators();
        for (InitiatorNodeName nodeName: initiatorNodeNames)
        {
            if (nodeName.getNodeName().getIoInterfaceType().getValue() == this.getPortTypeValue())
            {
                portList.add(createGenericInitiator(nodeName.getNodeName()));
            }
        }
        return portList;
    }

    /**
     * Gets a list of initiators that are associated with a host.
     * @return a list of initiators that are associated with a host
     */
    List<GenericInitiator> getAssociatedHostPorts()
    {
        ArrayList<GenericInitiator> hostPortList = new ArrayList<GenericInitiator>();

        for (InitiatorInfo initiatorInfo: m_Facade.getStorageArrayInfo().getInitiatorInfos())
        {
            if (initiatorInfo.getNodeName().getIoInterfaceType().getValue() == this.getPortTypeValue())
            {
                hostPortList.add(createGenericInitiator(initiatorInfo));
            }
        }
        return hostPortList;
    }

    /**
     * Creates an iSCSI initiator
     * @param hostPort the initiator to create
     * @exception ManagementOperationFailedException is thrown if the initiator
     * could not be created
     */
    void createHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException
    {
        // Start with a single default authentication method.
        AuthMethodTypeData[] authMethodTypeDatas = new AuthMethodTypeData[1];
        authMethodTypeDatas[0] = new AuthMethodTypeData();
        authMethodTypeDatas[0].setAuthMethod(new AuthenticationMethod(AuthenticationMethod.AUTH_METHOD_NONE));

        AuthenticationBundle authConfig = new AuthenticationBundle();
        authConfig.setAuthMethodData(authMethodTypeDatas);

        m_Facade.createInitiator(hostPort.getHost(),
                                 new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI),
                                 authConfig,
                                 hostPort.getLabel(),
                                 hostPort.getName());
    }

    /**
     * Modifies an iSCSI initiator
     * @param hostPort the initiator to modify
     * @exception ManagementOperationFailedException is thrown if the initiator
     * could not be modified
     */
    void modifyHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException
    {
        m_Facade.setInitiatorProperties((InitiatorInfo)hostPort.getInfoObject(),
                                        hostPort.getHost(),
                                        ((InitiatorInfo)hostPort.getInfoObject()).getConfiguredAuthMethods().getAuthMethodData(),
                                        hostPort.getLabel(),
                                        hostPort.getName());
    }

    /**
     * Deletes an iSCSI initiator
     * @param hostPort the initiator to delete
     * @exception ManagementOperationFailedException is thrown if the initiator
     * could not be deleted
     */
    void deleteHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException
    {
        m_Facade.deleteInitiator((InitiatorInfo)hostPort.getInfoObject());
    }

    /**
     * Activates an iSCSI initiator
     * @param hostPort the initiator to activate
     * @exception ManagementOperationFailedException is thrown if the initiator
     * could not be activated
     */
    void activateHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException
    {
        m_Facade.activatePort((InitiatorInfo)hostPort.getInfoObject());
    }

    /**
     * Verifies the initiator port name
     * @param portName the initiator port name to verify
     * @return true if the name is valid
     */
    boolean isPortNameValid(String portName)
    {
        // No pattern or character set is enforced for the name; only the
        // length is limited.
        return true;
    }

    /**
     * The document interface used for the port name
     * @return the UTF8 document
     */
    Document getPortNameDocument()
    {
        return new UTF8EncodedDocument(getMaxPortNameBytes());
    }

    /**
     * Determines if the port name length is OK
     * @param portName the port name to check
     * @return true if the port name length is OK
     */
    boolean isPortNameLengthValid(String portName)
    {
        if (portName == null)
            return false;

        byte[] encodedName;

        try
        {
            encodedName = Utilities.getUTF8EncodedBytes(portName);
        }
        catch (UnsupportedEncodingException e)
        {
            Object [] messageArgs = new Object[1];
            messageArgs[0] = portName;
            Trace.println(57, Level.WARNING, "Unsupported encoding exception encountered converting \"{0}\" to UTF8.", messageArgs);
            return false;
        }

        return encodedName.length > 0 && encodedName.length <= getMaxPortNameBytes();
    }

    /**
     * Provide the maximum number of allowable bytes in the port name
     * @return maximum name size
     */
    int getMaxPortNameBytes()
    {
        return 223;
    }

    /**
     * There is no need to normalize iScsi IQN names
     * @param portName the initiator port name to normalize
     * @return the initiator port name
     */
    String normalizePortName(String portName)
    {
        return portName;
    }

    /**
     * There is no need to clean up iScsi IQN names
     * @param name the initiator name to clean up
     * @return the initiator name
     */
    String cleanPortName(String name)
    {
        return name;
    }

    /**
     * Provides the equivalent value of this port type in an IOIntefaceType
     * object
     * @return the IOInterfaceType value
     */
    int getPortTypeValue()
    {
        return 5;
    }

    /**
     * Check if the alias is different than the one being configured
     * @param hostPort the initiator with aliases to check
     * @return true if the aliases are different
     */
    boolean isAliasModified(GenericInitiator hostPort)
    {
        boolean modified = false;

        if (hostPort.getInfoObject() == null)
        {
            modified = true;
        }
        else
        {
            modified = !((InitiatorInfo)hostPort.getInfoObject()).getLabelAsString().equals(hostPort.getLabel());
        }

        return modified;
    }

    /**
     * Whether this strategy handles host ports
     * @return false
     */
    boolean isHostPort()
    {
        return false;
    }

    /**
     * Whether this strategy handles initiators
     * @return true
     */
    boolean isInitiator()
    {
        return true;
    }

    /**
     * Creates the new identifier label text
     * @return the new identifier label text
     */
    String getNewIdentifierLabelText()
    {
        return MessageFormat.format(
            Resource.getString("HOST_PORT_NEW_IDENTIFIER_ISCSI_LABEL"),
            Integer.valueOf(getMaxPortNameBytes()));
    }

    /**
     * Gets the new identifier label mnemonic
     * @return the new identifier label mnemonic
     */
    char getNewIdentifierLabelMnemonic()
    {
        return Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC");
    }

    /**
     * Gets the alias label text
     * @return the alias label text
     */
    String getAliasLabelText()
    {
        return MessageFormat.format(
            Resource.getString("HOST_PORT_USER_LABEL_LABEL"),
            Integer.valueOf(30));
    }

    /**
     * Gets the alias label mnemonic
     * @return the alias label mnemonic
     */
    char   getAliasLabelMnemonic()
    {
        return Resource.getChar("HOST_PORT_USER_LABEL_MNEMONIC");
    }

    /**
     * Gets the invalid alias error text
     * @return the invalid alias error text
     */
    String   getInvalidAliasError()
    {
        return Resource.getString("INVALID_LABEL");
    }

    /**
     * Gets the invalid alias title text
     * @return the invalid alias title text
     */
    String getInvalidAliasTitle()
    {
        return Resource.getString("HOST_PORT_INVALID_LABEL_TITLE");
    }

    /**
     * Gets the duplicate alias error text
     * @return the duplicate alias error text
     */
    String getDuplicateAliasError()
    {
        return Resource.getString("HOST_PORT_DUPLICATE_LABEL");
    }

    /**
     * Gets the duplicate alias title text
     * @return the duplicate alias title text
     */
    String getDuplicateAliasTitle()
    {
        return Resource.getString("HOST_PORT_DUPLICATE_LABEL_TITLE");
    }

    /**
     * Gets alias colon label text
     * @return the alias colon label text
     */
    String getAliasColonLabelText()
    {
        return Resource.getString("HOST_PORT_USER_LABEL_COLON_LABEL");
    }

    /**
     * Construct the appropriate generic initiator.
     * @param initiatorInfo the initiator information object
     * @return the generic initiator
     */
    private GenericInitiator createGenericInitiator(InitiatorInfo initiatorInfo)
    {
        GenericInitiator hostPort = new GenericInitiator(initiatorInfo.getNodeNameAsString(),
                                                         initiatorInfo.getLabelAsString(),
                                                         Boolean.valueOf(false));
        hostPort.setInfoObject(initiatorInfo);
        hostPort.setPortType(initiatorInfo.getNodeName().getIoInterfaceType());
        hostPort.setHost(initiatorInfo.getHostInfo());
        hostPort.setPortIDSize(getMaxPortNameBytes());
        hostPort.setInactive(initiatorInfo.getInitiatorInactive());
        return hostPort;
    }

    /**
     * Construct the appropriate generic initiator.
     * @param nodeName the node name to use to construct the initiator
     * @return the generic initiator
     */
    private GenericInitiator createGenericInitiator(ScsiNodeName nodeName)
    {
        GenericInitiator hostPort = new GenericInitiator(Utilities.getStringFromUTF8EncodedBytes(nodeName.getIscsiNodeName().getValue()),
                                                         "",
                                                         Boolean.valueOf(false));
        hostPort.setPortType(nodeName.getIoInterfaceType());
        hostPort.setPortIDSize(getMaxPortNameBytes());
        return hostPort;
    }


    /**
     * Inner class used to prevent the user from entering values that exceed
     * the maximum value specified in the number of UTF8 bytes.
     */
    private class UTF8EncodedDocument extends PlainDocument
    {
        private int  mi_MaxLength;

        public UTF8EncodedDocument(int maxLength)
        {
            mi_MaxLength = maxLength;
        }

        public void insertString(int offset, String string, AttributeSet attribute)
        {
            String newString = "";

            try
            {
                newString = getText(0, getLength()) + string;

                // Compute the number of bytes in the UTF8 encoding.
                byte[] encodedBytes
                        = Utilities.getUTF8EncodedBytes(newString);

                if (encodedBytes.length > mi_MaxLength)
                {
                    // You've exceeded the max length, so let's complain.
                    java.awt.Toolkit.getDefaultToolkit().beep();
                }
                else
                {
                    super.insertString(offset, string, attribute);
                }

            }
            catch (BadLocationException exception)
            {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
            catch (UnsupportedEncodingException exception)
            {
                Object [] messageArgs = new Object[1];
                messageArgs[0] = newString;
                Trace.println(57, Level.WARNING, "Unsupported encoding exception encountered converting \"{0}\" to UTF8.", messageArgs);
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }
    }
}
