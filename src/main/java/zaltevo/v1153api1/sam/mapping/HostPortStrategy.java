package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.Utilities;

import java.util.List;

import javax.swing.text.Document;

/**
 * Provides an interface for port specific host port operations such<br/>
 * as creating, modifying & deleting host ports of a certain type.
 */
abstract class HostPortStrategy
{
    StorageArrayFacade m_Facade;
    /**
     * Constructs an instance of <tt> HostPortStrategy</tt>.
     */
    HostPortStrategy(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    abstract List<GenericInitiator> getUnassociatedHostPorts() throws ManagementOperationFailedException;

    /**
     * Gets the associated host ports for this type.
     * @return A list of host ports.
     */
    abstract List<GenericInitiator> getAssociatedHostPorts();

    /**
     * Creates a new host port.<br/>
     * <b>Precondition:</b> the host port is NOT null.<br/>
     * <b>Precondition:</b> the host port is valid.<br/>
     * <b>Postcondition:</b> the host port has been created on<br/>
     * the array.
     * @param hostPort GenericInitiator
     * @return void.
     * @throws ManagementOperationFailedException if the operation fails
     */
    abstract void createHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;

    /**
     * Modifies a host port.<br/>
     * <b>Precondition:</b> the host port is NOT null.<br/>
     * <b>Precondition:</b> the host port exists & the internal<br/>
     * references are valid.<br/>
     * <b>Precondition:</b> the host port is valid.<br/>
     * <b>Postcondition:</b> the host port has been modified on<br/>
     * the array.
     * @param hostPort GenericInitiator
     * @return void.
     * @throws ManagementOperationFailedException if the operation fails
     */
    abstract void modifyHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;


    /**
     * Deletes a host port.<br/>
     * <b>Precondition:</b> the host port is NOT null.<br/>
     * <b>Precondition:</b> the host port exists & the internal<br/>
     * references are valid.<br/>
     * <b>Postcondition:</b> the host port has been deleted from<br/>
     * the array.
     * @param hostPort GenericInitiator
     * @return void.
     * @throws ManagementOperationFailedException if the operation fails
     */
    abstract void deleteHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;

    /**
     * This must activate the host port.  In some cases the port<br/>
     * name has changed so the reference must also be updated.
     * @param hostPort
     */
    abstract void  activateHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;

    /**
     * Checks if the supplied port name is valid.
     * @param portName  String
     * @return <code>true</code> if the port name is valid.
     */
    abstract boolean isPortNameValid(String portName);

    /**
     * Gets the format specified for this host port type.
     * @return A document that implements the format.
     */
    abstract Document getPortNameDocument();

    /**
     * Checles if the host-id length is valid.
     * @param portName  String
     * @return <code>true</code> if the length is valid.
     */
    abstract boolean isPortNameLengthValid(String portName);

    /**
     * Returns the maximum host-id length bytes for this
     * host port type.
     * @return int
     */
    abstract int getMaxPortNameBytes();

    /**
     * Converts a string to a valid host port name.
     * @param portName The input string.
     * @return The converted string.
     */
    abstract String normalizePortName(String portName);

    abstract String cleanPortName(String portName);

    abstract int getPortTypeValue();

    abstract boolean isAliasModified(GenericInitiator hostPort);
    abstract boolean isHostPort();
    abstract boolean isInitiator();
    abstract String getNewIdentifierLabelText();
    abstract char getNewIdentifierLabelMnemonic();
    abstract String getAliasLabelText();
    abstract char getAliasLabelMnemonic();
    abstract String getInvalidAliasError();
    abstract String getInvalidAliasTitle();
    abstract String getDuplicateAliasError();
    abstract String getDuplicateAliasTitle();
    abstract String getAliasColonLabelText();

    boolean isAliasLengthValid(String alias)
    {
        return alias != null && alias.length() > 0 && alias.length() <= 30;
    }

    boolean isAliasValid(String alias)
    {
        return Utilities.isNameValid(alias);
    }
    

}
