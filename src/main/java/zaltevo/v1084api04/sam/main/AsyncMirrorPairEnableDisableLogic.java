package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * The logic to determine the enabled/disabled state of
 * All Async Mirror Pair actions:
 */
public class AsyncMirrorPairEnableDisableLogic extends AbstractEnableDisableLogic
{
    /** Create Async Mirror Pair. */
    public static final int CREATE_MIRROR_PAIR= 0;
    /** Remove Async Mirror Pair. */
    public static final int REMOVE_AMG_MEMBER= 1;
    /** Increase Repository. */
    public static final int INCREASE_REPOSITORY_CAPACITY= 2;
    /** Decrease Repository. */
    public static final int DECREASE_REPOSITORY_CAPACITY= 3;
    /** Change Repository Settings. */
    public static final int CHANGE_REPOSITORY_SETTINGS= 4;
    /** Change Media Scan Settings. */
    public static final int CHANGE_MEDIA_SCAN_SETTINGS= 5;
    /** Change Precheck Redundancy Check. */
    public static final int CHANGE_PRE_REDUNDENCY_CHECK= 6;

    /**
     * Creates the logic.
     * @param facade the facade to the array.
     */
    public AsyncMirrorPairEnableDisableLogic(StorageArrayFacade facade)
    {

    }


    /**
     * Returns a <code>java.util.BitSet</code> containing the set of flags
     * where each bit represents the enabled state for an action.  This
     * Set of flags usually represents the universe of action items that the
     * panel we are associated with knows about.
     *
     * @param selectionItem  the last object returned by the panel selectionChanged(Object) method.
     * to be used to determine the enabled state of items.  This parameter can be null to
     * indicate that the current selection state is undetermined.
     * @return  a <code>java.util.BitSet</code> instance with the bits set to match the action.
     */
    public BitSet getBitSet(Object selectionItem)
    {
        if(! (selectionItem instanceof SelectionEvent) )
        {
            clear();
        }
        else
        {
            SelectionEvent selectionEvent= (SelectionEvent)selectionItem;
            switch(selectionEvent.getSelectionType())
            {
            case 36:
            	clear();
            	AsyncMirrorGroupInfo asyncMirrorGroupInfo= selectionEvent.getAsyncMirrorGroup();
            	//-- pairs can only be created from the primary side
            	if (asyncMirrorGroupInfo.getLocalRole().getValue() == 1)
            	{
            		m_BitSet.set(CREATE_MIRROR_PAIR);
            	}
            	break;

            case 38:
                setAll();
                m_BitSet.clear(CREATE_MIRROR_PAIR);
                break;

            default:
                clear();
                break;
            }

        }
        return m_BitSet;
    }
}
