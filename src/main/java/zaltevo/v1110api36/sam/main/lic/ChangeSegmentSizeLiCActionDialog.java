/*
 * Shows a dialog for choosing a new segment size for one volume and, on commit, starts the resize
 * on the storage array. The constructor wraps a ChangeSegmentSizePanel under an instructions
 * label. performCommitAction reads the size in bytes, and setSegmentSize starts a background task
 * only when that size differs from the volume's current one. The dialog then closes without
 * waiting. done closes the parent window, and handleException shows an error dialog whose closing
 * calls done, apart from the two return codes it skips.
 */
package zaltevo.v1110api36.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.util.ExceptionHandler;
import zaltevo.v1110api36.shared.BackgroundTask;
import zaltevo.v1110api36.shared.BackgroundTaskComplete;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{
    private StorageArrayFacade 	        m_Facade            = null;
	private ChangeSegmentSizePanel 		m_SegmentSizePanel	        = null;
	private VolumeInfo					m_Volume	    = null;
	private int							m_NewSegmentSize;
    private Window				        m_Parent;
    
    public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade facade, VolumeInfo volume, Window parent)
    {
        super(2, false);
        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
		m_Facade = facade;
		m_Volume = volume;
		m_Parent = parent;
		m_SegmentSizePanel = new ChangeSegmentSizePanel(facade, volume);
		Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");
        ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);
		JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
		instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		contentPanel.add(BorderLayout.NORTH, instructionsLabel);
        // Commit stays on the calling thread; only the resize call itself runs inside the
        // BackgroundTask.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }
    
    public void performCommitAction() throws Exception 
    {
		// report the change segment size selection  
	    if (Trace.isTracing(73, Level.INFO))
			Trace.println(73, Level.INFO, 
						  "Segment size for Volume " + m_Volume.getUserAssignedLabel() 
						  + " changing to: " + m_SegmentSizePanel.getSegmentSize());
		// change the segment size
		setSegmentSize(m_SegmentSizePanel.getSegmentSize());

        close();
    }
    
    /**
     * The panel returns bytes, the same unit the panel itself compares against
     * VolumeInfo.getSegmentSize, so no conversion is needed before comparing.
     */
    private void setSegmentSize(int segmentSize)
    {
		// return if unchanged
        int currentSegmentSize = m_Volume.getSegmentSize();
		// Equal sizes mean there is nothing to send; the dialog is still closed by
		// performCommitAction.
		if (segmentSize == currentSegmentSize)
			return;
		// remember segment size when run in background thread
		m_NewSegmentSize = segmentSize;
		// invoke the change the volume segment size method in a background thread
		BackgroundTask bgt = new BackgroundTask(this) 
		{
			public void performOp() throws ManagementOperationFailedException 
			{
				// Uses the field stored just before start rather than a captured parameter.
				m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
			}
		};
		bgt.start();
    }
    
    /**
     * BackgroundTaskComplete callback, also reached from the error dialog's close listener, so the
     * parent window closes on that path too.
     */
    public void done()
    {
        // send a window-closing event to the parent window
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    public void handleException(Exception ex)
    {
		// listener to refresh display when close exception message dialog after error		
		WindowAdapter listener = new WindowAdapter()
			{
				public void windowClosed(WindowEvent wea)
				{
				   ChangeSegmentSizeLiCActionDialog.this.done();
				}
			};		
		// Return codes 30 and 14 suppress the dialog, and with it the listener that would call
		// done.
		if (ex instanceof ManagementOperationFailedException)
        {
			ManagementOperationFailedException moex = (ManagementOperationFailedException)ex;
			// show the generic exception dialog unless symbol return code 30 or JAL return code 14
            if (! ((moex.getSymbolReturnCodeValue() == 30) 
				   || (moex.getJALReturnCode().getValue() == 14)))
            	ExceptionHandler.showDialog(m_Parent, moex, m_Facade, listener);
        }
        else
			ExceptionHandler.showDialog(m_Parent, ex, ex.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, listener);
    }    
}
