/*
 * Contract for graph objects: their own reference, a root flag, and resolving references through
 * an ObjectGraph.
 */
package zaltevo.v0912api02.sam.jal;

public interface ManagementObjectVersion
{
    public ManagementObjectReference    getReference();
    public boolean                      isRoot();
    public void                         swizzleReferences( ObjectGraph objectGraph );
}
