package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

/**
 * Determines if commands are enable or disabled based on a SelectionEvent
 */
public class AsyncMirrorPairEnableDisableLogic extends AbstractEnableDisableLogic
{
    
    /**
     * These are the static numbers of the command action that this class supports
     */
    public static final int CREATE_MIRROR_PAIR = 0;
    public static final int REMOVE_AMG_MEMBER = 1;
    public static final int INCREASE_REPOSITORY_CAPACITY = 2;
    public static final int DECREASE_REPOSITORY_CAPACITY = 3;
    public static final int CHANGE_REPOSITORY_SETTINGS = 4;
    public static final int CHANGE_MEDIA_SCAN_SETTINGS = 5;
    public static final int CHANGE_PRE_REDUNDENCY_CHECK = 6;

    /**
     * Create the AsyncMirrorPairEnableDisableLogic class.
     * 
     * 
     */

    public AsyncMirrorPairEnableDisableLogic(StorageArrayFacade pStorageArrayFacade)
    {
        super();
    }

    /**
     * Get the BitSet object containing the state.
     * 
     */
    @Override
    public BitSet getBitSet(Object pObject)
    {

        if(!(pObject instanceof SelectionEvent))
        {
            clear();
            return m_BitSet;
        }
    
        SelectionEvent event = (SelectionEvent) pObject;
        //now process based on current state
        switch(event.getSelectionType())
        {
            // async mirror group selected
            case SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP:
            {
                clear();
                
                //create mirror pair only enabled when primary
                if(event.getAsyncMirrorGroup().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY){
                    m_BitSet.set(CREATE_MIRROR_PAIR);
                }
                break;
            }
    
            // async mirror pair selected
            case SelectionEvent.SELECTION_ASYNC_MIRROR_GROUP_MEMBER:
            {
                setAll();
                //create mirror pair disabled when mirror pair selected
                m_BitSet.clear(CREATE_MIRROR_PAIR);
                break;
            }
    
            default:{
                clear();
            }
        }
        return m_BitSet;
    }
}
