package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.RemoteVolume;

/**
 * The RemoteVolumeInfo class handles remote volume information in the GUI.
 */

public class RemoteVolumeInfo extends RemoteVolume
  implements ManagementObjectVersion
{
  private ManagementObjectReference m_Ref;
  
  public RemoteVolumeInfo( RemoteVolume remoteVolume)
  {
    super( remoteVolume);
    m_Ref = new ManagementObjectReference( 
      remoteVolume.getRemoteVolRef().getRefToken());
  } 

  public String toString()
  {
    return "RemoteVolumeInfo | " + m_Ref;
  }
  
  /***************************************************************************
   * The getReference method gets the ReferenceToken of this object.
   */
  public ManagementObjectReference getReference()
  {
    return m_Ref;
  }
  
  /****************************************************************************
   * The isRoot method determines if this object is a root object for the
   * required depth of the graph.
   */
  public boolean isRoot()
  {
    return false;
  }
  
  /***************************************************************************
   * The swizzleReferences method would bind referenced objects into the
   * tree; a remote volume has no references to resolve.
   */
  public void swizzleReferences( ObjectGraph objectGraph)
  {

  }
  
}
