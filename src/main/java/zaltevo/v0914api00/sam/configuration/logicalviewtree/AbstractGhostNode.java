package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.jal.GhostVolumeInfo;

import javax.swing.Icon;

/**
 * Abstract class for Ghost nodes.
 **/
public abstract class AbstractGhostNode extends AbstractLogicalViewTreeNode
{

    /**
     * Constructor.
     * @param label   node label
     * @param volumeInfo  ghost volume to create a node for
     **/
    public AbstractGhostNode(String label, GhostVolumeInfo volumeInfo)
    {
        super(label, volumeInfo);
    }

    /**
     * Constructor.
     * @param label   node label
     **/
    public AbstractGhostNode(String label)
    {
        super(label);
    }

    /**
     * @return popup event type
     **/
    public int getPopupEventType()
    {
        return 11;
    }

    /**
     * Create icon for this node
     **/
    public Icon createIcon()
    {
        return getGhostVolumeIcon();
    }

} /* end AbstractGhostNode */
