package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.PITRollbackStatus;

public class ConsistencyGroupPITEnableDisableLogic extends AbstractEnableDisableLogic
{
    static public final int ITEM_CREATE_PIT_IMAGE = 0;
    static public final int ITEM_MANAGE_SCHEDULE = 1;
    static public final int ITEM_START_ROLLBACK = 2;
    static public final int ITEM_CHANGE_ROLLBACK_PRIORITY = 3;
    static public final int ITEM_DELETE_PIT_IMAGE = 4;
    static public final int ITEM_SHOW_PROPERTIES = 5;
    static public final int ITEM_CREATE_SNAPSHOT_VOLUME = 6;

    /**
     * Constructor
     *
     * @param facade   Jal facade handle
     */
    public ConsistencyGroupPITEnableDisableLogic(StorageArrayFacade facade)
    {
    }

    /**
     * Computes the enabled menu items for the given selection event.
     *
     */
    public BitSet getBitSet(Object obj)
    {

        SelectionEvent se = (SelectionEvent) obj;

        if (se.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)
        {
            // PIT Consistency Group selected

            clear();
            m_BitSet.set( ITEM_CREATE_PIT_IMAGE );

            m_BitSet.set( ITEM_MANAGE_SCHEDULE );

            // If any of the member volumes report rollback in progress
            // Turn the bit off
            for ( VolumeInfo volumeInfo : se.getPITConsistencyGroup().getAssociatedConsistencyGroupMemberInfos() )
            {
                if ( VolumeUtils.isPiTRollbackInProgress(volumeInfo ))
                {
                    m_BitSet.clear( ITEM_CREATE_PIT_IMAGE );
                    break;
                }
            }

            return m_BitSet;

        }
        if (se.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_PITS_NODE)
        {
            // Only PIT image creation
            clear();
            m_BitSet.set( ITEM_CREATE_PIT_IMAGE );
            return m_BitSet;
        }
        else if (se.getSelectionType() != SelectionEvent.SELECTION_CONSISTENCY_GROUP_PIT)
        {
            // PIT only now
            clear();
            return m_BitSet;
        }

        setAll();

        // Cannot create a new Consistency Group PIT
        m_BitSet.clear(ITEM_CREATE_PIT_IMAGE);
        ConsistencyGroupPITInfo consistencyGroupPit = se.getConsistencyGroupPIT();

        if ( (consistencyGroupPit == null) ||
             (consistencyGroupPit.getAssociatedPITInfos().length == 0))
        {
            // Cannot start rollback on a Consistency Groups with no pits
            m_BitSet.clear(ITEM_START_ROLLBACK);
            // Cannot change rollback priority either
            m_BitSet.clear(ITEM_CHANGE_ROLLBACK_PRIORITY);
        }
        else
        {
            // All the PIT images in a given consistency group share the pitsgroup.
            // Let's just use the first image to check for the rollback status.
            if ( consistencyGroupPit.getAssociatedPITInfos()[0].getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS )
            {
                m_BitSet.clear(ITEM_CHANGE_ROLLBACK_PRIORITY);
            }
        }

        return m_BitSet;
    }
}
