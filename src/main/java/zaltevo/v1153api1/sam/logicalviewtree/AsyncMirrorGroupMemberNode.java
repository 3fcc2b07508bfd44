package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.AsyncMirrorGroupMemberProfile;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

/**
 * This class represent asynchronous mirror pair nodes commonly used in the SAM logical view tree
 * component.
 *
 */
public class AsyncMirrorGroupMemberNode extends AbstractLogicalViewTreeNode
{
    private static final int [] TITLE_COLUMN_WIDTHS = new int [] { 0 };

    /**
     * Creates a new instance of AsyncMirrorGroupMemberNode.
     *
     * @param txt Caption of the tree node.
     * @param infoObj The volume information object. The "local" member of the
     * mirror pair.
     * @param m_Facade Communicates with the aystem JAL layer for information.
     */
    public AsyncMirrorGroupMemberNode( String txt, VolumeInfo infoObj, StorageArrayFacade m_Facade )
    {
        super( txt, infoObj, m_Facade );
    }

    /**
     * Reusable helper method for creation of node label. (Used by multiple classes for consistency)
     *
     * @param mirrorGroupMemberInfo The AsyncMirrorGroupMemberInfo for the base volume for the node.
     */
    public static String getNodeLabel( AsyncMirrorGroupMemberInfo mirrorGroupMemberInfo )
    {
        String retStr;

        if( mirrorGroupMemberInfo != null &&
            mirrorGroupMemberInfo.getMemberState().getValue() != AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE )
        {
            // if we have a complete member, get the primary and secondary labels
            //
            String primaryString = null;
            String secondaryString = null;

            AsyncMirrorGroupMirrorMemberInfo pairInfo = new AsyncMirrorGroupMirrorMemberInfo( mirrorGroupMemberInfo );

            // get the proper label ordering based on the role
            //
            if (pairInfo.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
            {
                primaryString = pairInfo.getLocalVolumeLabel();
                secondaryString = pairInfo.getRemoteVolumeLabel();
            }
            else
            {
                primaryString = pairInfo.getRemoteVolumeLabel();
                secondaryString = pairInfo.getLocalVolumeLabel();
            }

            // assigns node label
            //
            retStr = MessageFormat.format( Resource.getString( "MIRRORED_PAIR_COMPLETE" ), primaryString, secondaryString );
        }
        else
        {
            // incomplete member
            //
            retStr = Resource.getString( "MIRRORED_PAIR_INCOMPLETE" );
        }

        return retStr;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        final HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper( m_Facade, m_Parent );

        AsyncMirrorGroupMemberProfile profile = new AsyncMirrorGroupMemberProfile( m_Facade );

        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( (VolumeInfo)getUserObject() );
        AsyncMirrorGroupMirrorMemberInfo asyncMemberInfo = new AsyncMirrorGroupMirrorMemberInfo( asyncMirrorGroupMemberInfo );

        // create the title
        //
        DocumentTableCell cell = new DocumentTableCell( profile.getMirrorPairTitle( asyncMemberInfo ) );
        cell.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_ARVM_MIRROR_PAIR" ) );
        cell.setAttributes( 1 );
        cell.setFontSizeIncrement( 1 );
        htmlDocument.addTable( new DocumentTableCell[][] {{cell}}, TITLE_COLUMN_WIDTHS );
        htmlDocument.addNewLine();

        if( null != asyncMirrorGroupMemberInfo )
        {
            htmlDocument.addNewLine();
            htmlDocument.indent();
            profile.addAsyncMirrorPairReportFor( htmlDocument, asyncMemberInfo );
            htmlDocument.unindent();
        }
        else
        {
            Trace.getComponent( 122 ).println( Level.SEVERE, "AsyncMirrorGroupMemberNode : instance is created with no valid mirror pair association for volume " + asyncMemberInfo.getLocalVolumeLabel() );
        }

        return htmlDocument;
    }

    public SelectionEvent createSelectionEvent( LogicalViewTree source )
    {
        // mark the associated node
        //
        setAssociated( true );

        return new SelectionEvent( source, new AsyncMirrorGroupMirrorMemberInfo( m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( (VolumeInfo)getUserObject() ) ) );
    }

    public String getUserAssignedLabel()
    {
        return Resource.getString( "TREE_NODE_ASYNC_MIRROR_PAIR" );
    }

    public String getToolTipText()
    {
        return Resource.getString( "TOOLTIP_ASYNC_MIRROR_PAIR" );
    }

    protected Icon createIcon()
    {
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( (VolumeInfo)getUserObject() );
        return MirrorUtils.getAsyncMirrorGroupMemberIcon( asyncMirrorGroupMemberInfo );
    }

    /**
     * This method overrides that in the parent class to
     * accomodate the variations necessary for this subclass.
     *
     * @param node The node to test for commonality with this node object.
     *
     * @return A boolean indicating whether or not this node object and the
     * node passed as a parameter are for the same object.
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode node )
    {
        if( node != null &&
            node instanceof AsyncMirrorGroupMemberNode )
        {
            if( this == node )
            {
                return true;
            }
            else
            {
                Object infoObject = getUserObject();
                Object otherInfoObject = node.getUserObject();

                if( infoObject instanceof VolumeInfo && otherInfoObject instanceof VolumeInfo )
                {
                    VolumeInfo info = (VolumeInfo)infoObject;
                    VolumeInfo otherInfo = (VolumeInfo)otherInfoObject;

                    return ( info.getReference().equals( otherInfo.getReference() ) &&
                             info.getSectorOffset() == otherInfo.getSectorOffset() );
                }
                else
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }
    }

    public int getPopupEventType()
    {
        // popup menu type for async mirror group member nodes
        //
        return 44;
    }
}
