package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeModification;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.util.ArrayList;

class RefreshFacadeTask extends BackgroundTaskAdapter
{
    private final DeleteVolumeDialog.SequencerWindowListener listener;

    RefreshFacadeTask(final DeleteVolumeDialog.SequencerWindowListener listener, Window a_ParentWindow) throws ManagementOperationFailedException
    {
        super(a_ParentWindow);
        this.listener = listener;
	}


	public void performOp() throws Exception
    {
        listener.dialog.m_Facade.refresh();
    } // this.performOp()


    public void cleanup()
    {
		StorageArrayInfo freshInfo = listener.dialog.m_Facade.getStorageArrayInfo();

        // Pass to our logical view panel the modified list
        // and the public info to resync
		VolumeModification[] deletedVolumes = 
		    JALUtil.buildModifiedVolumeList
		    (freshInfo, listener.dialog.m_StorageArrayInfo);

        ///
        /// The following code is so we can really make sure to kill the
        /// ghost nodes from the tree.
        ///
        listener.dialog.m_LogicalViewPanel.setClearAllInactiveNodes(true);

        listener.dialog.m_LogicalViewPanel.notify(freshInfo,
                                           deletedVolumes,
                                           new ArrayList());

	} // cleanup


    public void passwordCancel()
    {
        // nothing to do here
	} // this.passwordCancel()


    public void displayError(Exception e)
    {
        if (Trace.isTracing(79))
        {
            Trace.println(79, "Exception occurred while refreshing the facade after deleting volumes.");
            Trace.printStackTrace(79,e);
        }
        // the error is only traced, not displayed
    }
        

} // class RefreshFacadeTask
