/*
 * Gets controller time for SynchronizeClocksDialogPanel. performOp stores the facade's controller
 * time in the panel's package-visible m_ControllerTime, success then builds the panel's content
 * from it, and handleException closes the panel.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

class ControllerTimeFetchTask extends BackgroundTaskAdapter
    {
		    private final SynchronizeClocksDialogPanel panel;
		    
    ControllerTimeFetchTask( final SynchronizeClocksDialogPanel panel, final Window p_ParentWindow )
        throws ManagementOperationFailedException
		{
			super( p_ParentWindow );
			this.panel = panel;
		}

        public void performOp()
            throws Exception
        {
               // Overwrites the panel field that addContent later dereferences, so success must
               // only follow a performOp that returned normally.
               panel.m_ControllerTime = panel.m_Facade.getControllerTime();
        }

        public void passwordCancel()
        {
        }

        public void success()
        {
			panel.addContent();
		}

		public void handleException( final Exception p_Exception )
    {
			panel.close();
    }
	}
