/*
 * Runs as a background task that fetches the volume candidates with free extents for a free-space
 * selection panel. It writes the result straight into the panel's field rather than returning it.
 * The constructor passes the completion callback to BackgroundTask, and performOp does the query
 * through the panel's facade.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.symbol.RAIDLevel;

//===========================================================================
 
class SelectFreeSpacePanelClosure
				extends BackgroundTask
{
				/**
				 * The panel's facade must be set before performOp runs, because performOp reads it
				 * for both the query and the storage array info.
				 */
				SelectFreeSpacePanelClosure(SelectFreeSpacePanel  i_Panel, 
																												BackgroundTaskComplete  i_Complete)
				{
								super(i_Complete);

								m_Panel = i_Panel;

				} //	END of SelectFreeSpacePanelClosure

				//==============================================

				public void performOp() throws ManagementOperationFailedException
				{
								//		  Get array of VCs with free extents, for any
								//		  raid level.
								m_Panel.m_FreeExtentVolumeCandidateInfos =
										m_Panel.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
																																																	m_Panel.m_Facade.getStorageArrayInfo());				} // END of SelectFreeSpacePanelClosure.performOp

				//==============================================

				private final SelectFreeSpacePanel  m_Panel;

}//END of SelectFreeSpacePanelClosure CLASS
//===========================================================================
