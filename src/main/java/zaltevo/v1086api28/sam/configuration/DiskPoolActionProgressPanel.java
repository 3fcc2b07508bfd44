/*
 * Shows one disk pool action as a titled progress bar. DiskPoolActionPanel creates one per action
 * code and feeds it percentages. The bar starts at MINIMUM_PROGRESS (3) instead of zero, and this
 * subclass supplies no time-to-completion text, no extra update work and no volume reference.
 */
package zaltevo.v1086api28.sam.configuration;

import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.symbol.AbstractVolRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

public class DiskPoolActionProgressPanel extends ActionProgressPanel
{
	private static final int MINIMUM_PROGRESS = 3;

	public DiskPoolActionProgressPanel(Window parent, StorageArrayFacade array, int action)
	{
		super(parent, array);

		JProgressBar progressBar = addProgressBar();
		progressBar.setValue( MINIMUM_PROGRESS );

		String actionText = SamUtilities.actionPerformedName(action);
		setActionText(actionText);
		setBorder(new TitledBorder( MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), actionText) ));
	}

	@Override
	protected String getTimeToCompletionText(int percentComplete, int timeToCompletion) {
		return null;
	}

	@Override
	protected void update() {}

	@Override
	public AbstractVolRef getActionVolumeRef() {return null;}
}
