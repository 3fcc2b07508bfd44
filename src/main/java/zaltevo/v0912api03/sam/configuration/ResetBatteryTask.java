package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.ComponentRef;

class ResetBatteryTask extends BackgroundTask
{
	ResetBatteryTask( BatteryComponentsCard.ResetBatteryListener _resetBatteryListener,
					  BackgroundTaskComplete _complete )
	{
		super( _complete );
		
		// cache the reset battery listener away for later
		m_ResetBatteryListener = _resetBatteryListener;
	}

	public void performOp () throws ManagementOperationFailedException
	{
		// first, extract the reference of the selected battery
		ComponentRef componentRef = m_ResetBatteryListener.card.m_BatteryInfos[
		    m_ResetBatteryListener.card.m_ResetBatteryOffset].getBatteryRef();
		    
		// build up the update descriptor for the battery reset
		BatteryParamsUpdateDescriptor batteryDescriptor = new BatteryParamsUpdateDescriptor();
		batteryDescriptor.setResetBatteryAge( true );
		batteryDescriptor.setComponent( componentRef );
		m_ResetBatteryListener.card.m_StorageArrayFacade.setBatteryParams( batteryDescriptor );			
		   
		// now, the reset succeeded, refresh the array information and cache the new
		// battery object
		m_ResetBatteryListener.card.m_StorageArrayFacade.refresh();
		m_ResetBatteryListener.card.m_StorageArrayInfo = 
			m_ResetBatteryListener.card.m_StorageArrayFacade.getStorageArrayInfo();
		
		m_ResetBatteryListener.card.m_BatteryInfos[m_ResetBatteryListener.card.m_ResetBatteryOffset] =
			m_ResetBatteryListener.card.m_StorageArrayInfo.getBatteryInfoFor( componentRef );
			
		m_ResetBatteryListener.card.m_BatteryTextAreas[m_ResetBatteryListener.card.m_ResetBatteryOffset].setText( 
			m_ResetBatteryListener.card.buildStatusText( 
				m_ResetBatteryListener.card.m_BatteryInfos[m_ResetBatteryListener.card.m_ResetBatteryOffset] ) );					
	}	
	
	private final BatteryComponentsCard.ResetBatteryListener m_ResetBatteryListener;
}
