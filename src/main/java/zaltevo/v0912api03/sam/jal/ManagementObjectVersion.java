package zaltevo.v0912api03.sam.jal;

/**
 * Interface implemented by all classes implemented in this package that can
 * represent or manage multiple management space (Apex) objects.
 */
public interface ManagementObjectVersion
{
  
    /**
     * Gets the ObjectReference representing this object in the ObjectGraph
     * 
     * @return the ObjectReference
     */
    public ManagementObjectReference getReference();


    /**
     * Returns true if this is a root and false otherwise
     * 
     * @return true for a root and false otherwise
     */
    public boolean isRoot();
    
    
    /**
     * Swizzle object references
     * 
     * @param graph
     */
    public void swizzleReferences(ObjectGraph graph);
    
}
