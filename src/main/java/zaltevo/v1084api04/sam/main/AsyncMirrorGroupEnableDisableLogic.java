package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * AsyncMirrorGroupEnableDisableLogic is part of the Enable/Disable menu item handling.
 * It computes which async mirror group menu items are enabled and visible for the current selection.
 *
 */

public class AsyncMirrorGroupEnableDisableLogic
        extends AbstractEnableDisableLogic {

    /*
     * Index constants
     */

    //Lowest logic number in bit set listed first

    public static final int CREATE_MIRROR_GROUP = 0;
    public static final int SUSPEND_MIRROR_GROUP = 1;
    public static final int RESUME_MIRROR_GROUP = 2;
    public static final int RESYNCHRONIZE_MIRROR_GROUP = 3;
    public static final int CHANGE_ROLE_TO_PRIMARY_VISIBLE = 4;
    public static final int CHANGE_ROLE_TO_PRIMARY_ENABLE = 5;
    public static final int CHANGE_ROLE_TO_SECONDARY_VISIBLE = 6;
    public static final int CHANGE_ROLE_TO_SECONDARY_ENABLE = 7;
    public static final int CHANGE_SYNCHRONIZATION_SETTINGS = 8;
    public static final int TEST_COMMUNICATION_LINK = 9;
    public static final int UPDATE_REMOTE_IP_ADDRESS = 10;
    public static final int RENAME_MIRROR_GROUP = 11;
    public static final int DELETE_MIRROR_GROUP = 12;
    public static final int CANCEL_PENDING_ROLE_CHANGE = 13;
    public static final int COMPLETE_MIRROR_PAIR = 14;
    public static final int CREATE_MIRROR_PAIR = 15;
    private StorageArrayFacade m_SAFacade;

    /**
     * Constructor
     */
    public AsyncMirrorGroupEnableDisableLogic(StorageArrayFacade SAFacade) {
        m_SAFacade = SAFacade;
    }

    /*
     * Calculate indexes into m_BitSet based on params.
     * Call right before attempting to update menu item states
     * The states are based on the selected Async Mirror Group
     */
    public BitSet getBitSet(Object param) {
        if (param instanceof SelectionEvent) {

            SelectionEvent se = (SelectionEvent) param;
            if (se.getSelectionType() == 36) {
                setAll();
                AsyncMirrorGroupInfo asyncMirrorGroupInfo = se.getAsyncMirrorGroup();

                // If the local role is set to 'Primary', the 'Role to Primary' option is not valid so make it invisible.
                // Otherwise the 'Role to Secondary' option is invisible and the synchronization settings are disabled.
                if (asyncMirrorGroupInfo.getLocalRole().getValue() == 1) {
                    m_BitSet.clear(CHANGE_ROLE_TO_PRIMARY_VISIBLE);
                    m_BitSet.clear(CHANGE_ROLE_TO_PRIMARY_ENABLE);
                } else {
                    m_BitSet.clear(CHANGE_ROLE_TO_SECONDARY_VISIBLE);
                    m_BitSet.clear(CHANGE_ROLE_TO_SECONDARY_ENABLE);
                    m_BitSet.clear(CHANGE_SYNCHRONIZATION_SETTINGS);
                }

                // If the local role is set to 'Secondary', then the 'Suspend' and 'Resume' options are not valid.
                // If synchronization is suspended, disable the 'Suspend' option and enable the 'Resume' option.
                // Otherwise enable the 'Suspend' option and disable the 'Resume' option.
                if (asyncMirrorGroupInfo.getLocalRole().getValue() == 2) {
                    m_BitSet.clear(SUSPEND_MIRROR_GROUP);
                    m_BitSet.clear(RESUME_MIRROR_GROUP);
                } else if (asyncMirrorGroupInfo.getSyncSuspended()) {
                    m_BitSet.clear(SUSPEND_MIRROR_GROUP);
                } else {
                    m_BitSet.clear(RESUME_MIRROR_GROUP);
                }

                // If the local role is set to 'Primary' or if there are no incomplete mirror pairs, then the
                // 'Complete Mirror Pair' option is not valid.
                if (asyncMirrorGroupInfo.getLocalRole().getValue() == 1 ||
                        asyncMirrorGroupInfo.getAssociatedIncompleteMembers().length == 0) {
                    m_BitSet.clear(COMPLETE_MIRROR_PAIR);
                }

                // Mirror pairs can only be created on a primary mirror group
                if (asyncMirrorGroupInfo.getLocalRole().getValue() == 2) {
                    m_BitSet.clear(CREATE_MIRROR_PAIR);
                }

                // The cancel option is only enabled while a role change is pending.
                if (asyncMirrorGroupInfo.getRoleChangeProgress().getValue() == 3 ||
                        asyncMirrorGroupInfo.getRoleChangeProgress().getValue() == 2) {
                    m_BitSet.set(CANCEL_PENDING_ROLE_CHANGE);
                } else {
                    m_BitSet.clear(CANCEL_PENDING_ROLE_CHANGE);
                }
            }
            else {
                clear();
                m_BitSet.set(CREATE_MIRROR_GROUP);
            }
        } else { //no params... no selection.. all false
            clear();
        }
        return m_BitSet;
    }
}
