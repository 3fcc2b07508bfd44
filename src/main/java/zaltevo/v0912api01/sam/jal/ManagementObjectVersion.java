/*
 * Objects in an ObjectGraph expose their reference and resolve their links through this.
 */
package zaltevo.v0912api01.sam.jal;

public interface ManagementObjectVersion {

	ManagementObjectReference getReference();

    boolean isRoot();

	void swizzleReferences( ObjectGraph objectGraph);

} // ManagementObjectVersion fini
