package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

/**
 * DiskPoolActionProgressPanel extends ActionProgressPanel to provide for action specific updates.
 * @see ActionProgressPanel
  */
public class DiskPoolActionProgressPanel extends ActionProgressPanel
{
    private final static int MINIMUM_PROGRESS = 3;

    public DiskPoolActionProgressPanel(Window parent, StorageArrayFacade array, int action)
    {
        super(parent, array);
        JProgressBar progressBar = addProgressBar();
        progressBar.setValue(MINIMUM_PROGRESS);

        String actionText = SamUtilities.actionPerformedName(action);
        setActionText(actionText);
        setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), actionText)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void update()
    {
        //Custom Updates may go in here.  Currently none.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractVolRef getActionVolumeRef()
    {
        //The progress displayed should not be specific to any given volume
        //therefore we return null here.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTimeToCompletionText(int percentComplete, int timeToCompletion)
    {
        //We do not have a "time left" null it out.
        return null;
    }
}
