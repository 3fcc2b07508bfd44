/*
 * Decides which mirror-pair actions are on for a selection, returning a BitSet whose bit indexes
 * are the int constants below.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import java.util.BitSet;

public class AsyncMirrorPairEnableDisableLogic extends AbstractEnableDisableLogic
{
	
	/**
	 * Bit indexes into m_BitSet, not flags to combine.
	 */
	public static final int CREATE_MIRROR_PAIR             	= 0;
	public static final int REMOVE_AMG_MEMBER               = 1;
	public static final int INCREASE_REPOSITORY_CAPACITY    = 2;
    public static final int DECREASE_REPOSITORY_CAPACITY    = 3;
    public static final int CHANGE_REPOSITORY_SETTINGS      = 4;
    public static final int CHANGE_MEDIA_SCAN_SETTINGS      = 5;
    public static final int CHANGE_PRE_REDUNDENCY_CHECK     = 6;
	
	public AsyncMirrorPairEnableDisableLogic(StorageArrayFacade saFacade)
	{
		
	}
	
	public BitSet getBitSet(Object infoObject) 
	{	
		// Anything that is not a SelectionEvent, null included, clears every bit.
		if (!(infoObject instanceof SelectionEvent))
		{		
			clear();	
	        return m_BitSet;
	    }

		SelectionEvent event = (SelectionEvent) infoObject;
		
		switch (event.getSelectionType())
		{
			case 36:
			{
				clear();		
				// Mirror pairs may only be created for AMGs whose local role is Primary.
				if(event.getAsyncMirrorGroup().getLocalRole().getValue() == 1)
	    			m_BitSet.set(CREATE_MIRROR_PAIR);
				
				break;
			}
			case 38:
			{
				// For type 38 every bit is set, then only CREATE_MIRROR_PAIR is cleared.
				setAll();
				m_BitSet.clear(CREATE_MIRROR_PAIR);
				
				break;
			}
		
			default:
				clear();
		}
		
		// Returns the shared m_BitSet itself, which the next call overwrites.
		return m_BitSet;
	}
}
