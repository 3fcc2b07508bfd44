/*
 * Defines the base for per-port-type strategies: each subclass uses the shared StorageArrayFacade
 * to list, create, modify, delete and activate host ports and supplies that type's name rules,
 * input document, label texts and error texts. The base class adds the alias length and content
 * checks that apply to all types.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.Utilities;

import java.util.List;

import javax.swing.text.Document;

abstract class HostPortStrategy {
	/**
	 * Package-visible so subclasses in this package can call the facade directly.
	 */
	StorageArrayFacade m_Facade;
	
	HostPortStrategy(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
	abstract List<GenericInitiator> getUnassociatedHostPorts() throws ManagementOperationFailedException;
	
	abstract List<GenericInitiator> getAssociatedHostPorts();
	
	abstract void createHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;
	
	abstract void modifyHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;	
	
	abstract void deleteHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;
	
	abstract void activateHostPort(GenericInitiator hostPort) throws ManagementOperationFailedException;
	
	abstract boolean isPortNameValid(String name);
	
	abstract Document getPortNameDocument();
	
	abstract boolean isPortNameLengthValid(String name);
	
	abstract int getMaxPortNameBytes();
	
	abstract String normalizePortName(String name);
	
	abstract String cleanPortName(String name);
	
	abstract int getPortTypeValue();
	
	abstract boolean isAliasModified(GenericInitiator initiator);
	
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
	
	/**
	 * Counts characters, not bytes: null and "" fail, a 30-character alias passes and a
	 * 31-character alias fails.
	 */
	boolean isAliasLengthValid(String name) {
		return (name != null) && (name.length() > 0) && (name.length() <= 30);
	}

	/**
	 * Checks content only through Utilities.isNameValid; length is checked separately by
	 * isAliasLengthValid.
	 */
	boolean isAliasValid(String name) {
		return Utilities.isNameValid(name);
	}
}
