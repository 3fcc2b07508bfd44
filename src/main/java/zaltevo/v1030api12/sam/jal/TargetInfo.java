/*
 * Wraps an iSCSI target record with a management reference and adds helpers that decode its node
 * name and alias from UTF-8 bytes and check which authentication methods are configured.
 */
package zaltevo.v1030api12.sam.jal;

import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.symbol.AuthMethodTypeData;
import zaltevo.v1030api12.symbol.Target;

public class TargetInfo extends Target implements ManagementObjectVersion {
	private ManagementObjectReference m_Ref;
	
	public TargetInfo( Target targetData ) {
		super( targetData );
		m_Ref = new ManagementObjectReference( targetData.getTargetRef().getRefToken() );
	}
	
	public ManagementObjectReference getReference() {
		return( m_Ref );
	}

	public boolean isRoot() {
		return( false );
	} // isRoot
	
	/**
	 * The target has no location or other links to resolve, so the object graph is not used.
	 */
	public void swizzleReferences( ObjectGraph objectGraph ) {
		// do nothing
	} // swizzleReferences
	
	public String getNodeNameAsString() {
		return( Utilities.getStringFromUTF8EncodedBytes( getNodeName().getIscsiNodeName().getValue() ) );
	} // getNodeNameAsString
	
	public String getAliasAsString() {
		return( Utilities.getStringFromUTF8EncodedBytes( getAlias().getIscsiAlias().getValue() ) );
	} // getAliasAsString
	
	public boolean isAuthenticationEnabled( int authMethod ) {
		// Assume we don't have it enabled.
		boolean authMethodEnabled = false;
		
		AuthMethodTypeData[] authMethodTypeData = getConfiguredAuthMethods().getAuthMethodData();
		// Scans the configured methods from last to first and stops at the first whose value
		// equals authMethod; any match gives true, so the scan direction does not change the
		// result, and an empty array gives false.
		for( int counter = authMethodTypeData.length - 1; counter >= 0; counter-- ) {
			if( authMethodTypeData[counter].getAuthMethod().getValue() == authMethod ) {
				authMethodEnabled = true;
				break;
			}
		} // for
		
		return( authMethodEnabled );
	} // isAuthenticationEnabled
} // class TargetInfo
