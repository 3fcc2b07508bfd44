package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITRollbackStatus;

/**
 * Enables and disables relevant menu items on the PiT Consistency Group Menu.
 *
 * The constants are the bit indexes of the menu items.
 */
public class PITConsistencyGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
    public static final int ITEM_CREATE_CG             = 0;
    public static final int ITEM_ADD_VOLUMES           = 1;
    public static final int ITEM_REMOVE_VOLUMES        = 2;
    public static final int ITEM_CHANGE_SETTINGS       = 3;
    public static final int ITEM_RENAME_CG             = 4;
    public static final int ITEM_DELETE_CG             = 5;
    public static final int ITEM_CANCEL_PENDING_IMAGE  = 6;

    public PITConsistencyGroupEnableDisableLogic(StorageArrayFacade facade)
    {
    }

    /**
     * Updates the BitSet to determine which menu items should be enabled or disabled, based on
     * the type of the selected objects.
     */
    public BitSet getBitSet(Object infoObject)
    {
        int selectType = 1000;
        SelectionEvent selection = null;

        //
        // Only a SelectionEvent carries a selection type; anything else falls to the default case.
        //
        if (infoObject instanceof SelectionEvent)
        {
            selection = (SelectionEvent) infoObject;
            selectType = selection.getSelectionType();
        }

        switch(selectType)
        {
            case 28:
            {
                setAll();
                m_BitSet.clear(ITEM_CREATE_CG);
                PITConsistencyGroupInfo info = selection.getPITConsistencyGroup();
                if (     info.getCreationPendingStatus().getValue() != PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING
                    &&   info.getCreationPendingStatus().getValue() != PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED)
                {
                    m_BitSet.clear(ITEM_CANCEL_PENDING_IMAGE);
                }
                
                // 
                // Disable change settings if any of the associated PiTGroup objects are in the process of
                // rolling back.
                //
                for (PITGroupInfo pitGroupInfo : info.getAssociatedConsistencyGroupPITGroupInfos())
                {
                    if (    pitGroupInfo != null
                         && pitGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS)
                    {   
                        m_BitSet.clear(ITEM_CHANGE_SETTINGS);
                        break;
                    }
                }
                
                break;
            }
            case 30:
            {
                setAll();
                m_BitSet.clear(ITEM_CREATE_CG);
                break;
            }
            case 31:                 // falls through
            case 41:
            case 42:
            {
                clear();
                break;
            }
            case 33:
            {
                clear();
                m_BitSet.set(ITEM_CREATE_CG);
                break;
            }
            case 40:
            {
                clear();
                m_BitSet.set(ITEM_ADD_VOLUMES);
                m_BitSet.set(ITEM_REMOVE_VOLUMES);
                break;
            }
            default:
            {
                clear();
                m_BitSet.set(ITEM_CREATE_CG);           // default case
            }
        }

        return m_BitSet;
    }
}
