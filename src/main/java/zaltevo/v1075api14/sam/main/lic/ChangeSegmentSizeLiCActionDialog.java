package zaltevo.v1075api14.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.sam.util.ExceptionHandler;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.BackgroundTaskComplete;
import zaltevo.v1075api14.shared.wizard.ContentPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Implementation of {@link DialogPanel} to display Change Segment Size dialog.
 */
public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{
	/**
     * Local cache of the SAFacade object.
     */
	private StorageArrayFacade m_Facade = null;
	/**
     * Local cache of the segment size panel object.
     */
	private ChangeSegmentSizePanel m_SegmentSizePanel = null;
	/**
     * Local cache of the VolumeObject.
     */
	private VolumeInfo m_Volume = null;
	/**
     * Local cache of the new segment size
     */
	private int m_NewSegmentSize;
	private Window m_Parent;

	/*--------------------------------------------------------*/
	/* Constructor */
	/*--------------------------------------------------------*/
	/**
	 * @param p_Facade
	 *            SA Facade
	 * @param p_Volume
	 *            The volume to change segment size
	 * @param parent
	 *            Parent Screen
	 */
	public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade p_Facade, VolumeInfo p_Volume, Window parent)
	{
		super(2, false);
		Trace.println(73, Level.INFO, "Instantiating " + "Change RAID Level Dialog.");

		/**
		 * Store parameters
		 */
		m_Facade = p_Facade;
		m_Volume = p_Volume;
		m_Parent = parent;

		m_SegmentSizePanel = new ChangeSegmentSizePanel(m_Facade, p_Volume);

		Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");

		ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);
		JLabel label = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
		label.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		contentPanel.add(BorderLayout.NORTH, label);
		setRunCommitInBackground(false);
		setContentPanel(contentPanel);
	}

	/**
	 * Commits changes as specified by user to the volume.
	 * 
	 * @throws Exception
	 */
	public void performCommitAction() throws Exception
	{
		if (Trace.isTracing(73, Level.INFO))
		{
			Trace.println(73, Level.INFO, "Segment size for Volume " + m_Volume.getUserAssignedLabel() + " changing to: " + m_SegmentSizePanel.getSegmentSize());
		}
		setSegmentSize(m_SegmentSizePanel.getSegmentSize());
	}

	/**
	 * Sets segment size for the volume to a new segment size.
	 * 
	 * @param p_NewSegmentSize
	 *            The new segment size for the volume
	 */
	private void setSegmentSize(int p_NewSegmentSize)
	{
		if (p_NewSegmentSize == m_Volume.getSegmentSize())
		{
			return;
		}
		m_NewSegmentSize = p_NewSegmentSize;
		new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
			}
		}.start();
		
		close();
	}
	public void done()
	{
		// Dispatch a window-closing event to close the main dialog
		m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
	}

	public void handleException(Exception e)
	{
		WindowAdapter listener = new WindowAdapter()
		{
			public void windowClosed(WindowEvent evt)
			{
				done();
			}
		};
		if (e instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException opFailedException = (ManagementOperationFailedException) e;
			if (opFailedException.getSymbolReturnCodeValue() != 30 && opFailedException.getJALReturnCode().getValue() != 14)
			{
				ExceptionHandler.showDialog(m_Parent, opFailedException, m_Facade, listener);
			}
		}
		else
		{
			ExceptionHandler.showDialog(m_Parent, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, listener);
		}

	}

}
