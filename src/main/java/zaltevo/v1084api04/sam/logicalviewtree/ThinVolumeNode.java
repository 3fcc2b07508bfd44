/*
 * Gives thin volume nodes their own icon and tooltip status text, both driven by the thin status
 * value of the node's ThinVolumeInfo rather than the general volume status VolumeNode uses. The
 * icons are loaded once into static constants. Unrecognized status values are logged through the
 * trace component, asserted on, and then shown with the optimal icon.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;

import java.util.logging.Level;

import javax.swing.Icon;

/**
 * Node object representing thin volume objects in the tree.
 */

public class ThinVolumeNode
    extends VolumeNode
{
    private static final Icon ICON_OPTIMAL   = Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL");
    private static final Icon ICON_OVER_THRESHOLD = Resource.getIcon("ICON_THIN_VOLUME_OVER_THRESHOLD");
    private static final Icon ICON_DEGRADED   = Resource.getIcon("ICON_THIN_VOLUME_DEGRADED");
    private static final Icon ICON_FAILED     = Resource.getIcon("ICON_THIN_VOLUME_FAILED");
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 8 );

    /**
     * @param text the text to display beside the icon
     * @param userObject the object to save in the node
     * @param sf the storage array facade for the storage array being managed
     */

    public ThinVolumeNode(String             text,
                          ThinVolumeInfo     userObject,
                          StorageArrayFacade sf   )
    {
        super( text, userObject, sf );
    }

    /**
     * Returns a non-null Icon to represent a thin volume node in a tree.
     *
     * @return the non-null Icon
     */
    @Override
    public Icon createIcon()
    {
        Icon icon;
        
        int status = ((ThinVolumeInfo)getUserObject()).getThinStatus().getValue();
        
        // Values 0, 1 and 5 share the optimal icon; 2 maps to degraded, 3 to over threshold and 4
        // to failed.
        switch ( status )
        {
        case 0:
            icon = ICON_OPTIMAL;
            break;
        case 1:
            icon = ICON_OPTIMAL;
            break;
        case 2:
            icon = ICON_DEGRADED;
            break;
        case 3:
            icon = ICON_OVER_THRESHOLD;
            break;
        case 4:
            icon = ICON_FAILED;
            break;
        case 5:
            icon = ICON_OPTIMAL;
            break;
        default:
        	 // The assert fires only when assertions are enabled; otherwise the warning is logged
        	 // and the method still returns a non-null icon.
        	 TRACE_COMPONENT.println( Level.WARNING,
        	                          "Unknown thin volume status {0}.",
        	                          new Object[] { status } );
        	 assert (false) : status;
        	 icon = ICON_OPTIMAL;
        }
        
        return icon;
    }

    /*
     * @see zaltevo.v1084api04.sam.logicalviewtree.VolumeNode#getToolTipVolumeTypeText()
     */
    @Override
    protected String getToolTipVolumeTypeText()
    {
        return Resource.getString("THIN_VOLUME");
    }
    
    /*
     * @see zaltevo.v1084api04.sam.logicalviewtree.VolumeNode#getVolumeStatusForToolTips(zaltevo.v1084api04.sam.jal.VolumeInfo, boolean)
     */
    @Override
    protected String getVolumeStatusForToolTips( VolumeInfo volumeInfo, boolean copyIsInProgress )
    {
        StringBuilder volumeStatusText = new StringBuilder();
        
        // The protection-information text comes first with no separator, so the status text
        // follows it directly; for example, protection value 1 with thin status 4 gives the
        // PI-enabled text immediately followed by the failed text.
        if ( volumeInfo.getProtectionType().getValue() == 1 )
        {
            volumeStatusText.append(Resource.getString("VOLUME_PI_ENABLED"));
        }
        
        // The cast requires volumeInfo to be a ThinVolumeInfo; any other VolumeInfo type throws
        // ClassCastException.
        int thinStatus = ((ThinVolumeInfo) volumeInfo).getThinStatus().getValue();

        switch ( thinStatus )
        {
        // Status 0 reads as unknown here even though createIcon shows it with the optimal icon.
        case 0:
            volumeStatusText.append( Resource.getString("UNKNOWN") );
            break;
        case 1:
            // The copy-in-progress flag is consulted only for status 1; every other status ignores
            // it.
            if ( copyIsInProgress )
            {
                volumeStatusText.append( Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS") );
            }
            else
            {
                volumeStatusText.append( Resource.getString("STATUS_OPTIMAL") );
            }
            break;
        case 2:
            volumeStatusText.append( Resource.getString("STATUS_FULL") );
            break;
        case 3:
            volumeStatusText.append( Resource.getString("STATUS_OVER_THRESHOLD") );
            break;
        case 4:
            volumeStatusText.append( Resource.getString("STATUS_FAILED") );
            break;
        case 5:
            volumeStatusText.append( Resource.getString("STATUS_INITIALIZING") );
            break;
        default:
            // Unlike createIcon, an unrecognized value is not traced here; it is only asserted on
            // and reported as unknown.
            assert (false) : thinStatus;
            volumeStatusText.append( Resource.getString("UNKNOWN") );
        }
        
        return volumeStatusText.toString();
    }
    
}
