/*
 * Drives iSCSI initiator management for the host-port screens, keeping only entries whose
 * interface type value matches getPortTypeValue. Configured initiators from the storage array info
 * and unconfigured nodes from the facade are both wrapped in GenericInitiator objects, with the
 * port ID size set to the 223-byte name limit. Only configured initiators carry their
 * InitiatorInfo as info object, which activateHostPort, modifyHostPort, deleteHostPort and
 * isAliasModified cast back. Unconfigured ones therefore go through createHostPort. Port names are
 * measured in UTF-8 bytes, both when validating and while the user types into the document from
 * getPortNameDocument.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationBundle;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.ScsiNodeName;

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

/**
 * Strategy implementation for iSCSI host ports.
 */
class ISCSIHostPortStrategy extends HostPortStrategy {

	/**
	 * iSCSIHostPortStrategy constructor.
	 * @param storageArrayFacade
	 */
ISCSIHostPortStrategy(StorageArrayFacade storageArrayFacade) {
	super(storageArrayFacade);
}

/**
 * Keeps the InitiatorInfo as info object so later activate, modify and delete calls can hand the
 * same facade object back.
 */
private GenericInitiator createGenericInitiator(InitiatorInfo initiator) {
	GenericInitiator returned = new GenericInitiator(initiator.getNodeNameAsString(), initiator.getLabelAsString(),
			Boolean.FALSE);
	returned.setInfoObject(initiator);
	returned.setPortType(initiator.getNodeName().getIoInterfaceType());
	returned.setHost(initiator.getHostInfo());
	// Port ID size is set to the maximum port name size
	returned.setPortIDSize(getMaxPortNameBytes());
	
	// Set our inactive flag - at initiator level
	returned.setInactive(initiator.getInitiatorInactive());

	
	return returned;
}

/**
 * Unconfigured nodes get an empty label and no info object, so isAliasModified reports them as
 * modified.
 */
private GenericInitiator createGenericInitiator(ScsiNodeName node) {
	GenericInitiator returned = new GenericInitiator(Utilities.getStringFromUTF8EncodedBytes(node.getIscsiNodeName().getValue()), "", Boolean.FALSE);
	returned.setPortType(node.getIoInterfaceType());
	// Port ID size is set to the maximum port name size
	returned.setPortIDSize(getMaxPortNameBytes());
	return returned;
}
@Override
void activateHostPort(GenericInitiator initiator)throws ManagementOperationFailedException {	
	// Only initiators built from InitiatorInfo work here; one from an unconfigured node passes
	// null to the facade.
	m_Facade.activatePort((InitiatorInfo)initiator.getInfoObject());
}

@Override
Document getPortNameDocument() {
	// Each call returns a new document bounded by the 223-byte limit, so every field enforces the
	// same maximum as isPortNameLengthValid.
	return new UTF8EncodedDocument(getMaxPortNameBytes());
}
@Override
int getPortTypeValue() {
	return 5;
}

@Override
boolean isAliasModified(GenericInitiator initiator) {
	// Without an info object the alias counts as changed; otherwise the stored label is compared
	// with the current one.
	return (initiator.getInfoObject() == null ? true :
		!((InitiatorInfo)initiator.getInfoObject()).getLabelAsString().equals(initiator.getLabel()));
}

@Override
boolean isHostPort() {
	return false;
}

@Override
boolean isInitiator() {
	return true;
}

@Override
boolean isPortNameLengthValid(String name) {
	if (name == null) return false;
	int len= 0;
	try {
		// Length is counted in encoded bytes, not characters: 100 characters of three bytes each
		// give 300, over 223, so the name is rejected.
		len = Utilities.getUTF8EncodedBytes(name).length;
	} catch (UnsupportedEncodingException ex) {
		Trace.println(57, Level.WARNING,
				"Unsupported encoding exception encountered converting \"{0}\" to UTF8.",
				new Object[] {name});
		return false;
	}
	// An empty name gives 0 bytes and fails, as does a conversion error above.
	return len > 0 && len <= getMaxPortNameBytes();
}

@Override
boolean isPortNameValid(String name) {
	// iSCSI names get no content check here; only the byte-length test limits them.
	return true;
}

@Override
List<GenericInitiator> getAssociatedHostPorts() {
	List<GenericInitiator> returned = new ArrayList<GenericInitiator>();
	InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
	for (int i = 0; i < initiators.length; i++){
		// Initiators of other interface types are skipped, so the list holds only iSCSI entries.
		if( initiators[i].getNodeName().getIoInterfaceType().getValue() ==  getPortTypeValue()){
			returned.add(createGenericInitiator(initiators[i]));
		}
	}
	return returned;
}

@Override
String getAliasColonLabelText() {
	return Resource.getString("HOST_PORT_USER_LABEL_COLON_LABEL");
}

@Override
char getAliasLabelMnemonic() {
	return Resource.getChar("HOST_PORT_USER_LABEL_MNEMONIC");
}

@Override
String getAliasLabelText() {
	// The fixed value 30 fills the first placeholder of the resource pattern.
	return MessageFormat.format(Resource.getString("HOST_PORT_USER_LABEL_LABEL"), new Object[] {new Integer (30)});
}

@Override
String getDuplicateAliasError() {
	return Resource.getString("HOST_PORT_DUPLICATE_LABEL");
}

@Override
String getDuplicateAliasTitle() {
	return Resource.getString("HOST_PORT_DUPLICATE_LABEL_TITLE");
}

@Override
String getInvalidAliasError() {
	return Resource.getString("INVALID_LABEL");
}

@Override
String getInvalidAliasTitle() {
	return Resource.getString("HOST_PORT_INVALID_LABEL_TITLE");
}

@Override
char getNewIdentifierLabelMnemonic() {
	return Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC");
}

@Override
String getNewIdentifierLabelText() {
	// The placeholder gets the byte limit, so the text follows any change to getMaxPortNameBytes.
	return MessageFormat.format(Resource.getString("HOST_PORT_NEW_IDENTIFIER_ISCSI_LABEL"),
			new Object[] {new Integer(getMaxPortNameBytes())});

}

@Override
List<GenericInitiator> getUnassociatedHostPorts() throws
		ManagementOperationFailedException {
	List<GenericInitiator> returned = new ArrayList<GenericInitiator>();
	// A facade failure propagates as ManagementOperationFailedException and no partial list is
	// returned.
	ScsiNodeName[] unconfiguredNodes = m_Facade.getUnconfiguredInitiators();
	for (int i = 0; i < unconfiguredNodes.length; i++) {
		if( unconfiguredNodes[i].getIoInterfaceType().getValue() == getPortTypeValue() ){
			returned.add(createGenericInitiator(unconfiguredNodes[i]));
		}
	}
	return returned;
}

@Override
void createHostPort(GenericInitiator initiator) throws
		ManagementOperationFailedException {
	// A new initiator gets a bundle with exactly one method entry built from value 2.
	// Modification, by contrast, reuses the methods already configured.
	AuthMethodTypeData[] methodData = new AuthMethodTypeData[1];
	methodData[0] = new AuthMethodTypeData();
	methodData[0].setAuthMethod(new AuthenticationMethod(2));
	AuthenticationBundle authTypes = new AuthenticationBundle();
	authTypes.setAuthMethodData(methodData);
	m_Facade.createInitiator(initiator.getHost(), authTypes, initiator.getLabel(), initiator.getName());

}

@Override
void modifyHostPort(GenericInitiator initiator) throws
		ManagementOperationFailedException {
	// Passing the existing configured methods back means only host, label and name are changed by
	// this call.
	m_Facade.setInitiatorProperties((InitiatorInfo)initiator.getInfoObject(),
				initiator.getHost(),
				((InitiatorInfo)initiator.getInfoObject()).getConfiguredAuthMethods().getAuthMethodData(),
				initiator.getLabel(),
				initiator.getName());
	

}

@Override
void deleteHostPort(GenericInitiator initiator) throws
		ManagementOperationFailedException {
	m_Facade.deleteInitiator((InitiatorInfo)initiator.getInfoObject());
	
}

@Override
int getMaxPortNameBytes() {
	return 223;
}

@Override
String normalizePortName(String name) {
	// iSCSI names are passed on unchanged; no normalizing or cleanup is applied.
	return name;
}
@Override
String cleanPortName(String name) {
	return name;
}
/**
 * Rejects whole insertions that would push the text past a UTF-8 byte limit, rather than
 * truncating them.
 */
private class UTF8EncodedDocument extends PlainDocument {

	private int mi_MaxLength;

	/**
	 * Creates a UTF8EncodedDocument.
	 */
	public UTF8EncodedDocument(int maxLength) {
		super();
		mi_MaxLength = maxLength;
	}

	/**
	 * Inserts the text unless the document would exceed the maximum UTF-8 byte length; beeps otherwise.
	 */
	public void insertString(int offs, String str, AttributeSet a) {
		String potentialText = "";

		try {
			// Only the total size matters, so str is measured as appended. With 220 bytes present
			// and a limit of 223, inserting "abcd" gives 224, so the document beeps and inserts
			// nothing.
			potentialText = this.getText(0, this.getLength()) + str;
			if (Utilities.getUTF8EncodedBytes(potentialText).length > mi_MaxLength) {
				Toolkit.getDefaultToolkit().beep();
			}
			else 
				super.insertString(offs, str, a);
		} catch (BadLocationException ble) {
			// An invalid offset reaches here from super.insertString; the text stays unchanged.
			Toolkit.getDefaultToolkit().beep();
		} catch (UnsupportedEncodingException ex) {
			// The would-be text is logged and the insertion is refused.
			Trace.println(57, Level.WARNING,
					"Unsupported encoding exception encountered converting \"{0}\" to UTF8.",
					new Object[] {potentialText});
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
}
