package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.Tray;

/**
 * The purpose of this class is to provide a subclass of the Tray
 * symbol definition, extended to support JAL tree type functionality.  The
 * TrayInfo object will contain any additional getter methods
 * needed to properly support the subclass (e.g., ManagementObjectVersion).
 */

public class TrayInfo extends Tray
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
 
    public TrayInfo( Tray tray ) {
	super( tray );
	m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
    }

    /**
     * This method returns a string representation of the TrayInfo.  This
     * is not intended for display to the user.
     * @return String representation of the TrayInfo.
     */

    public String toString() {
	return ("TrayInfo | " + m_Ref);
    }

    /**
     * This method will return the JAL reference to this Tray
     * @return ManagementObjectReference to this Tray.
     */

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    /**
     * This method will indicate whether this Tray is a root
     * object in the management class.  All root objects should override
     * this.
     * @return boolean value indicating whether this is a root object in group management class.
     */

    public boolean isRoot() {
	return false;
    }

    /**
     * This method will transform all references (JAL or symbol) to fully
     * swizzled JAL and symbol references, as appropriate.  A Tray has no
     * references to swizzle.
     * @param graph ObjectGraph providing mapping from JAL and symbol references to JAL and symbol objects.
     */

    public void swizzleReferences(ObjectGraph graph) {
	return;
    }

}
