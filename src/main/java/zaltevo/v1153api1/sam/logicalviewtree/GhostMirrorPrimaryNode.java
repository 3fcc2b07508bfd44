/*
 * Stands for a ghost mirror volume in the primary role, giving role code 0 and the global
 * primary-role label to the behaviour inherited from AbstractGhostMirrorNode.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

public class GhostMirrorPrimaryNode extends AbstractGhostMirrorNode
{
    public GhostMirrorPrimaryNode(String label, GhostVolumeInfo userObject, StorageArrayFacade facade)
    {
        super(label, userObject, facade);
    }

    public int getRole()
    {
        return 0;
    }
    
    public String getRoleString()
    {
        return SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
    }
}
