package zaltevo.v0912api04.sam.jal;

/**
 * The interface which must be supported by all JAL objects.
 */
public interface ManagementObjectVersion
{
  /**
   * Get the information's reference.
   */
  public ManagementObjectReference getReference();

  /**
   * Return true if the information represents a root object.  Various
   * things get re-read as a result of an "on-line" transaction, but not
   * as a result of an "off-line" transaction.  That information comes back in
   * the "root" node.
   */
  public boolean isRoot();

  /**
   * Swizzle the internal references so that the information object points
   * to other information objects.  This only needs to be done once
   * for a reference.
   */
  public void swizzleReferences(ObjectGraph graph);

}//end ManagementObjectVersion
