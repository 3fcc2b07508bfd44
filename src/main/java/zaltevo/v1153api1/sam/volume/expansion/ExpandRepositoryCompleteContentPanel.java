package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

/**
 * This content panel displays a "repository expansion started" message to the user after an
 * expansion has been started.
 */
public class ExpandRepositoryCompleteContentPanel extends ModelContentPanel
{
	/**
	 * Creates a new ExpandRepositoryCompleteContentPanel with the specified data model, indicating whether
	 * the panel is embedded in a parent panel.
	 * @param dataModel The data model.
	 * @param isEmbedded A flag indicating whether the panel is embedded in a parent panel.
	 */
	public ExpandRepositoryCompleteContentPanel(Map dataModel, boolean isEmbedded)
	{
		// Call the parent constructor
		super(dataModel, isEmbedded);

		// Create constraints
		GridBagConstraints constraints = new GridBagConstraints();

		// Constraints to apply to each component so that layout manager will place the label correctly
		JLabel messageLabel = new JLabel();
		GridBagConstraints labelConstraints = new GridBagConstraints();
		String message;
		Object[] complexArray = new Object[2];
		long expansionSize;
		String repositoryName;
		double gb = 0;

		setLayout( new GridBagLayout() );
		setOpaque(false);

		// Get the selected repository and the expansion size
		repositoryName = ((VolumeInfo)getModel().get(
			"Selected Snapshot Repository")).
				getUserAssignedLabel();
		expansionSize =
			((Long)getModel().get(
				"Expansion Size in Bytes")).longValue();

		// Set the two parameters of the complex message and get the text for the label
		complexArray[0] = repositoryName;
		new DisplayCapacity();
		gb =  DisplayCapacity.convertToUnit(expansionSize, DisplayCapacity.Unit.GB);
		complexArray[1] = Double.toString(gb);
		message =	MessageFormat.format(
						Resource.getString("EXPAND_REPOSITORY_STARTED_TEXT"),
						complexArray);
		messageLabel.setText(message);
		messageLabel.setOpaque(false);

		// Set up the constraints for the label
		labelConstraints.gridx = 0;
		labelConstraints.gridy = 0;
		labelConstraints.weightx = 1;
		labelConstraints.weighty = 1;
		labelConstraints.gridwidth = 1;
		labelConstraints.gridheight = 1;
		labelConstraints.anchor = GridBagConstraints.NORTHWEST;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		labelConstraints.insets = new Insets(0, 0, 0, 0);

		add(messageLabel, labelConstraints);
	}
}
