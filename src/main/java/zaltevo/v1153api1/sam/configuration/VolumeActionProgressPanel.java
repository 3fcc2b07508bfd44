/*
 * Shows a progress bar for an action running on one volume, visible only while the array reports
 * an action on that volume. Each update() looks the volume up again in the current array info and
 * replaces the stored snapshot. It calls activateActionProgress only when the action name changes,
 * and it hides the panel when there is no action or the volume is gone. The panel starts hidden.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.Window;

public class VolumeActionProgressPanel extends ActionProgressPanel
{
    private VolumeInfo              m_Volume;
    /**
     * The action name currently shown, with "" meaning none. Comparing against it means progress
     * is activated only when the name changes.
     */
    private String                  m_ActionText = "";


    public VolumeActionProgressPanel(Window parent, StorageArrayFacade array, VolumeInfo volume)
    {
        super(parent, array);

        m_Volume = volume;
        
        createProgressPanel();
    }

    protected void update()
    {
        boolean         actionInProgress = true;
        String      actionText = "";
        StorageArrayInfo    arrayInfo;

        arrayInfo = getStorageArrayInfo();

        if ( m_Volume != null )
        {
            VolumeInfo current = arrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef());
            // The volume no longer exists in the array, so the panel is hidden and the stored name
            // is reset.
            if ( current == null )
            {
                m_ActionText = "";
                setVisible(false);
            }
            else
            {
                m_Volume = current;
                actionText = SamUtilities.actionPerformedName(m_Volume.getAction().getValue());
                
                // An empty action name from SamUtilities is treated as no action in progress.
                if ( actionText.length() == 0 )
                {
                    actionInProgress = false;
                }
    
                // Repeated updates that report the same action leave the progress display as it
                // is.
                if ( !actionText.equals(m_ActionText) )
                {
                    if ( actionInProgress )
                    {
                        activateActionProgress(actionText);
                        m_ActionText = actionText;
                    }
                    else
                    {
                        m_ActionText = "";
                    }
                    
                    setVisible(actionInProgress);
                }
            }
        }
    }
    
    public AbstractVolRef getActionVolumeRef()
    {
        // Returns the reference from the most recent snapshot taken by update().
        return m_Volume.getVolumeRef();
    }

    /**
     * No time to completion text is shown for volume actions.
     */
    
    protected String getTimeToCompletionText(int percentComplete, int timeToCompletion)
    {
        return null;
    }

    private void createProgressPanel()
    {
        addProgressBar();
        // The note is added only when the volume's group is not a disk pool.
        if(!m_Volume.getVolumeGroupInfo().isDiskPool())
        {
            addNoteArea(Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
        }
        setVisible(false);
    }
}
