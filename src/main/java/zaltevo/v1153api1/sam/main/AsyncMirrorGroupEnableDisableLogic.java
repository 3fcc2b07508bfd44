/*
 * Decides which async mirror group menu actions apply to the current selection and returns the
 * answer as a bit set indexed by the public constants. When an async mirror group is selected,
 * getBitSet starts from setAll() and then clears bits according to the group's local role, its
 * sync-suspended flag, its incomplete members and its role-change progress. Any other selection
 * calls clear() and then sets CREATE_MIRROR_GROUP, and a non-SelectionEvent argument only calls
 * clear(). The returned object is the inherited m_BitSet, which AsyncMirrorGroupMenu reads bit by
 * bit after calling updateBitSet.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeProgress;

public class AsyncMirrorGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * These are bit indices 0 through 15. The role changes have separate VISIBLE and ENABLE bits
     * so that an item can be hidden as well as disabled; every other action has one enable bit.
     */
    public static final int  CREATE_MIRROR_GROUP                =  0;
    public static final int  SUSPEND_MIRROR_GROUP               =  1;
    public static final int  RESUME_MIRROR_GROUP                =  2;
    public static final int  RESYNCHRONIZE_MIRROR_GROUP         =  3;
    public static final int  CHANGE_ROLE_TO_PRIMARY_VISIBLE     =  4;
    public static final int  CHANGE_ROLE_TO_PRIMARY_ENABLE      =  5;
    public static final int  CHANGE_ROLE_TO_SECONDARY_VISIBLE   =  6;
    public static final int  CHANGE_ROLE_TO_SECONDARY_ENABLE    =  7;
    public static final int  CHANGE_SYNCHRONIZATION_SETTINGS    =  8;
    public static final int  TEST_COMMUNICATION_LINK            =  9;
    public static final int  UPDATE_REMOTE_IP_ADDRESS           = 10; 
    public static final int  RENAME_MIRROR_GROUP                = 11;
    public static final int  DELETE_MIRROR_GROUP                = 12;
    public static final int  CANCEL_PENDING_ROLE_CHANGE         = 13;
    public static final int  COMPLETE_MIRROR_PAIR               = 14;
    public static final int  CREATE_MIRROR_PAIR                 = 15;
    private StorageArrayFacade  m_SAFacade;

    public AsyncMirrorGroupEnableDisableLogic( StorageArrayFacade saFacade )
    {
        m_SAFacade = saFacade;
    }

        public BitSet getBitSet( Object infoObject )
    {
        if (infoObject instanceof SelectionEvent)
        {
            SelectionEvent event = (SelectionEvent) infoObject;
            // selection is an async mirror group
            if (event.getSelectionType() == SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP)
            {
                // Starting from setAll() means each rule below only clears what it rules out. Bits
                // that no rule touches, such as RESYNCHRONIZE_MIRROR_GROUP or DELETE_MIRROR_GROUP,
                // keep the value setAll() gave them.
                setAll();
                AsyncMirrorGroupInfo mirrorGroup = event.getAsyncMirrorGroup();

                // local role is primary
                if (mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)                    
                {
                    m_BitSet.clear( CHANGE_ROLE_TO_PRIMARY_VISIBLE );
                    m_BitSet.clear( CHANGE_ROLE_TO_PRIMARY_ENABLE );
                }
                else
                {
                   // Every role other than primary, not only secondary, reaches this branch.
                   m_BitSet.clear( CHANGE_ROLE_TO_SECONDARY_VISIBLE );
                   m_BitSet.clear( CHANGE_ROLE_TO_SECONDARY_ENABLE );
                   m_BitSet.clear( CHANGE_SYNCHRONIZATION_SETTINGS );
                }

                // local role is secondary
                if (mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY)                    
                {
                   m_BitSet.clear( SUSPEND_MIRROR_GROUP  );
                   m_BitSet.clear( RESUME_MIRROR_GROUP   );
                }
                else if (mirrorGroup.getSyncSuspended())
                {
                   // A non-secondary group keeps exactly one of suspend and resume: a suspended
                   // group keeps RESUME, and a running group keeps SUSPEND.
                   m_BitSet.clear( SUSPEND_MIRROR_GROUP  );
                }
                else
                {
                   m_BitSet.clear( RESUME_MIRROR_GROUP   );
                }

                // Completing a pair needs a non-primary role and a non-empty array of incomplete
                // members.
                if ((mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
                ||  (mirrorGroup.getAssociatedIncompleteMembers().length==0))
                { 
                    m_BitSet.clear( COMPLETE_MIRROR_PAIR );
                }

                if (mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY)
                { 
                    m_BitSet.clear( CREATE_MIRROR_PAIR );
                }

                // cancelling is only possible while a role change is in progress
                if ((mirrorGroup.getRoleChangeProgress().getValue() != AsyncMirrorGroupRoleChangeProgress.AMG_ROLE_CHANGE_IN_PROGRESS)
                && (mirrorGroup.getRoleChangeProgress().getValue() != AsyncMirrorGroupRoleChangeProgress.AMG_ROLE_CHANGE_PENDING))
                { 
                    m_BitSet.clear( CANCEL_PENDING_ROLE_CHANGE );
                }
                else 
                { 
                    // Set explicitly, so the bit is on whenever the progress is IN_PROGRESS or
                    // PENDING, whatever earlier steps did.
                    m_BitSet.set( CANCEL_PENDING_ROLE_CHANGE );
                }
            }
            else
            {
                // Calling clear() first keeps bits from a previous group selection from surviving.
                clear();
                m_BitSet.set( CREATE_MIRROR_GROUP );
            }
        }
        else
        {
            clear();
        }
        // Example: a primary group with sync suspended, two incomplete members and no role change
        // in progress gets the primary role bits, SUSPEND, COMPLETE_MIRROR_PAIR and CANCEL
        // cleared, while RESUME, CREATE_MIRROR_PAIR and the secondary role bits remain set.
        return m_BitSet;
    }
}
