/*
 * Lets the user choose a new RAID level for one volume group and starts that migration on the
 * storage array. The constructor fills a RAIDSelectionPanel with the array's supported levels and
 * the group's current level, then puts an instruction label above it. On commit, the chosen level
 * is compared with the current one. Only if they differ does a BackgroundTask call the facade's
 * startVolumeRAIDMigration, with this dialog as its BackgroundTaskComplete. The dialog closes in
 * either case. done sends the parent window a closing event, and handleException reaches done once
 * the error dialog it shows is closed.
 */
package zaltevo.v1142api8.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeGroupInfo;
import zaltevo.v1142api8.sam.util.ExceptionHandler;
import zaltevo.v1142api8.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1142api8.shared.BackgroundTask;
import zaltevo.v1142api8.shared.BackgroundTaskComplete;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeRAIDLevelLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{

    private StorageArrayFacade m_Facade = null;
    private RAIDSelectionPanel m_RaidPanel = null;
    private VolumeGroupInfo m_VolumeGroup = null;
    /**
     * Holds the level for the background task; setRAIDLevel writes it just before starting the
     * task, and performOp reads it from here.
     */
    private RAIDLevel m_NewRAIDLevel;
    /**
     * Owner window: the parent of any error dialog and the target of the closing event sent by
     * done.
     */
    private Window m_Parent;

    /**
     * Creates a new <code>ChangeRAIDLevelLiCActionDialog</code> instance.
     *
     * @param facade
     *            <code>StorageArrayFacade</code> instance.
     * @param volumeGroup
     *            The volume group of which to change the RAID level.
     *
     * @param parent
     *            The parent <code>Window</code> owner of this dialog.
     */
    public ChangeRAIDLevelLiCActionDialog(final StorageArrayFacade facade,
                                          final VolumeGroupInfo volumeGroup, Window parent)
    {
        super(2, false);

        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_VolumeGroup = volumeGroup;
        m_Parent = parent;


        // The choices offered come from the storage array's supported RAID levels rather than a
        // fixed list.
        m_RaidPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4);

        m_RaidPanel.setForceRaidLevel(volumeGroup.getRaidLevel());

        Trace.println(73, Level.INFO, "Added RAID Level selection panel to Dialog.");

        ContentPanel contentPanel = new ContentPanel(m_RaidPanel, false);

        JLabel instructionsLabel = new JLabel(Resource.
                    getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
        instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12,
                                                                    12,
                                                                    12,
                                                                    12));
        // The instructions go in the NORTH region, above the selection panel that the ContentPanel
        // was built around.
        contentPanel.add(java.awt.BorderLayout.NORTH, instructionsLabel);

        // Keeps the commit out of DialogPanel's background mode; the long-running array call gets
        // its own BackgroundTask in setRAIDLevel instead.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }

    /*
     *  (non-Javadoc)
     *  @see zaltevo.v1142api8.shared.wizard.DialogPanel#performCommitAction()
     */
    public void performCommitAction() throws Exception
    {
    	// The guard avoids building the concatenated message when INFO tracing is off for this
    	// trace channel.
    	if(Trace.isTracing(73, Level.INFO))
    	{
	        Trace.println(73,
					      Level.INFO,
					      "RAID Level for Volume Group " 
					      + m_VolumeGroup.getUserAssignedLabel()
					      + " changing to: " 
					      + m_RaidPanel.getRaidLevel().getValue());
    	}
        // The dialog closes right after the task is started, whether or not anything changed, so
        // any migration outlives the dialog and its outcome arrives through done or
        // handleException.
        setRAIDLevel(m_RaidPanel.getRaidLevel());
        close();

    }

    private void setRAIDLevel(RAIDLevel newRAIDLevel)
    {
        RAIDLevel currentRAIDLevel = m_VolumeGroup.getRaidLevel();
        // The == comparison checks references, so the skip depends on the panel and the group
        // returning the same RAIDLevel instance for the same level; when they do, picking the
        // group's existing level returns here without contacting the array.
        if(newRAIDLevel == currentRAIDLevel)
        {
            return;
        }

        m_NewRAIDLevel = newRAIDLevel;
        // Passing this object as the BackgroundTaskComplete ties the task's outcome to done and
        // handleException below; performOp may throw ManagementOperationFailedException from the
        // facade call.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.startVolumeRAIDMigration(m_NewRAIDLevel, m_VolumeGroup);
            }
        }.start();
    }

    /*
     *  (non-Javadoc)
     *  @see zaltevo.v1142api8.shared.BackgroundTaskComplete#done()
     */
    public void done()
    {
        // Posting WINDOW_CLOSING asks the parent window to close through its own window listeners,
        // as if the user had closed it.
        m_Parent.
            dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    /*
     *  (non-Javadoc)
     *  @see
     *  zaltevo.v1142api8.shared.BackgroundTaskComplete#handleException(java.lang.Exception)
     */
    public void handleException(Exception exception)
    {
        // Calling done only from windowClosed means the parent window is asked to close only after
        // the user dismisses the error dialog.
        WindowAdapter exceptionDialogListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                done();
            }
        };

        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofException =
                (ManagementOperationFailedException) exception;
            // A dialog is shown only when the symbol return code is not 30 and the JAL code is not
            // 14. If either matches, nothing is shown, and since the listener is never attached,
            // done is not called from here.
            if (mofException.getSymbolReturnCodeValue() != 30
                && mofException.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(m_Parent,
                                            mofException,
                                            m_Facade,
                                            exceptionDialogListener);
            }
        }
        else
        {
            // Exceptions of any other type are shown with their toString text and
            // ExceptionHandler.EMPTY_STRING as the second message, using the same closing
            // listener.
            ExceptionHandler.showDialog(m_Parent, 
                                        exception, 
                                        exception.toString(), 
                                        ExceptionHandler.EMPTY_STRING,
                                        m_Facade,
                                        exceptionDialogListener);
        }
    }

}
