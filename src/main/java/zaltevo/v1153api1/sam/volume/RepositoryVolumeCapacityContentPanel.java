/*
 * Wizard page where the user sets repository capacity as a percentage of the selected base
 * volume's capacity. The constructor lays out labels in GridBag rows 0 to 7 with the spinner on
 * row 5. refresh reads the base volume, array info, volume candidate, group name and stored
 * percentage from the shared model map, then bounds and positions the spinner. Every spinner
 * change then goes through stateChanged to updateCapacityLabels, which needs m_BaseVolume and
 * m_VolumeCandidate, so refresh must run first. updateModel writes the spinner value back under
 * the same key refresh reads.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* This is the Wizard Panel which displays the reserve capacity available in a selected volume. 
*/
public class RepositoryVolumeCapacityContentPanel extends ModelContentPanel implements ChangeListener, UserInterfaceConstants
{
	/**
	 * Model key holding the percentage; refresh reads it and updateModel writes it.
	 */
	static final String SNAPSHOT_REPOSITORY_CAPACITY_PERCENT = "RepositoryCapacityPercent";
	/**
	 * Turns a whole percentage into a fraction, so 20 becomes 0.20.
	 */
	private static final double PERCENTAGE_FACTOR = 0.01;
	private static final int PERCENTAGE_MULTIPLY= 100;

    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    /**
     * Upper bound for the spinner; refresh may lower the maximum further from the candidate's
     * usable size.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 120; 
    /**
     * Three characters are enough to type values up to 120.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    private static final String EMPTY_STRING = "";
    /**
     * Shown in the base capacity label until refresh supplies the real figure.
     */
    private static final String DEFAULT_CAPACITY = "0";
	private SpinBox m_RepositoryCapacitySpinner = new SpinBox();
	private VolumeInfo m_BaseVolume;
    private VolumeCandidate m_VolumeCandidate;

	private JLabel m_CapacityForRepositoryLabel = new JLabel();
	private JLabel m_RepositoryCapacity = new JLabel();
	private JLabel m_FreeCapacityRemaining = new JLabel();
	private JLabel m_FreeCapacityRemainingLabel = new JLabel();
	private JLabel m_BaseVolumeLabel = new JLabel();
	private StorageArrayInfo m_StorageArrayInfo;

    public RepositoryVolumeCapacityContentPanel(boolean isEmbedded)
    {
        super(isEmbedded);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JLabel repositoryPercentLabel = new JLabel();

        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:constructor");
		setOpaque(false);
        setLayout(new GridBagLayout());

        // JText component which contains message about the setting repository capacity
        JLabel introJLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION"));
		introJLabel.setOpaque(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets =  new Insets(0, 0, 12, 0);
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        add(introJLabel, gridBagConstraints);

        // Label showing note regarding setting the repository capacity
        JLabel introNoteJLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION_NOTE"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets =  new Insets(0, 0, 12, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        add(introNoteJLabel, gridBagConstraints);

        // Label to show the capacity of the base volume
        m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"), DEFAULT_CAPACITY, EMPTY_STRING));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(m_BaseVolumeLabel, gridBagConstraints);

        // Label to show the capacity of the free capacity volume
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_CapacityForRepositoryLabel, gridBagConstraints);

        // Creates the capacity spinner for the repository volume
        JLabel specifyCapacityLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_SPECIFY_CAPACITY"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(specifyCapacityLabel, gridBagConstraints);

        m_RepositoryCapacitySpinner.setLabelOf(repositoryPercentLabel);
        // Initial position only; refresh moves it to the value stored in the model.
        m_RepositoryCapacitySpinner.setPosition(SamUtilities.getDefaultRepositorySizePercent());
        m_RepositoryCapacitySpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacitySpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacitySpinner.setValueTextFieldEnabled(true);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 6);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        add(m_RepositoryCapacitySpinner, gridBagConstraints);

        // Label which shows the percentage in text
        repositoryPercentLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
        repositoryPercentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 2; 
        add(repositoryPercentLabel, gridBagConstraints);

        // Repository Capacity Label
        JLabel repositoryCapacityTextLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 2;
        add(repositoryCapacityTextLabel, gridBagConstraints);
        // Gives the value label initial text before any volume is known; updateCapacityLabels
        // replaces it once refresh has run.
        updateRepositoryCapacityValueLabel(REP_CAPACITY_PERCENTAGE_MIN);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 1;
        add(m_RepositoryCapacity, gridBagConstraints);

        // Volume capacity remaining after setting the repository volume capacity.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 2;
        add(m_FreeCapacityRemainingLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 1;
        add(m_FreeCapacityRemaining, gridBagConstraints);

        // The listener is registered after setPosition, so that call cannot reach stateChanged,
        // which needs fields that only refresh sets.
        setFocusedComponent(m_RepositoryCapacitySpinner);
        m_RepositoryCapacitySpinner.addChangeListener(this);

        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:constructor");
    }

    public void refresh()
    {
        Object[] messageParameters = new Object[2];
        Map dataModel = getModel();
        // The model must already hold an Integer under this key, or the unboxing fails with a
        // NullPointerException or ClassCastException.
        int repositoryCapacityPercent = ((Integer)dataModel.get(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT)).intValue();

        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:refresh");

        // These keys must match the names other wizard pages use when they fill the shared map.
        m_BaseVolume = (VolumeInfo)dataModel.get("SELECTED_VOLUME");
        m_StorageArrayInfo = (StorageArrayInfo) dataModel.get("storage array info");
        m_VolumeCandidate = (VolumeCandidate) dataModel.get("Volume Candidate");
        
        m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"),
        	DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString()));

        // A percentage is the ratio between the capacity and the max capacity 
        long volumeCandidateUsableSize = m_VolumeCandidate.getUsableSize();
        messageParameters[0] = DisplayCapacity.format(volumeCandidateUsableSize, true).toString();
		messageParameters[1] = getModel().get("Volume Group Name");

        m_CapacityForRepositoryLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_USED"), messageParameters[0],  messageParameters[1]));
        
        
        // get the maximum percentage value of the free pool for this form     
        int updatedPercentageSpinnerMax = (int) (volumeCandidateUsableSize * 100L / m_BaseVolume.getCapacity());
        //get the max cap size supported by bm for repository volume
        m_RepositoryCapacitySpinner.setMaximum(Math.min(updatedPercentageSpinnerMax, REP_CAPACITY_PERCENTAGE_MAX));
        // The maximum is the candidate's usable size as a truncated whole percentage of the base
        // capacity, capped at 120. For example, 30 GB usable over a 100 GB base gives 30, so a
        // stored 50 is pulled down to 30. A zero base capacity makes the long division above throw
        // ArithmeticException.
        m_RepositoryCapacitySpinner.setPosition(Math.min(repositoryCapacityPercent, updatedPercentageSpinnerMax));
        // Called explicitly so the labels reflect the new volume and candidate even if the spinner
        // position did not change.
        updateCapacityLabels();

        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:refresh");
	}

    public void stateChanged(ChangeEvent e)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:stateChanged");
        // Runs on every spinner change, keeping both capacity labels in step with the percentage.
        updateCapacityLabels();
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:stateChanged");
    }

    public boolean updateModel(boolean requiresValidate)
    {
    	Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateModel");
		// No validation is done, whatever requiresValidate is; the spinner's bounds are the only
		// limit on the stored value.
		getModel().put(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT, new Integer(m_RepositoryCapacitySpinner.getValue()));
		Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateModel");
		return true;
    }


    /**
     * This method updates the values shown in m_RepositoryCapacity and m_FreeCapacityRemaining.
     */
    private void updateCapacityLabels()
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
		// Percent times base capacity in bytes; for example, 20% of a 100 GB base gives 20 GB.
		double repositoryCapacity = ((double)m_RepositoryCapacitySpinner.getValue() * PERCENTAGE_FACTOR) * m_BaseVolume.getCapacity();
        // The value label gets the truncated long, while the remaining-capacity calculation keeps
        // the double.
        updateRepositoryCapacityValueLabel((long)repositoryCapacity);
        updateFreeCapacityRemainingLabel(repositoryCapacity);
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
    }


    /**
     * This method updates the values shown in m_FreeCapacityRemaining.
     *
     * @param repositoryCapacity Capacity of the repository in bytes
     */
    private void updateFreeCapacityRemainingLabel(double repositoryCapacity)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");
        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT"), (String)getModel().get("Volume Group Name")));
        // Because refresh caps the spinner at the truncated usable-to-base percentage, this
        // difference does not go below zero for values within the spinner's range. For example, 30
        // GB usable with 30% of a 100 GB base leaves 0.
        m_FreeCapacityRemaining.setText(DisplayCapacity.format((m_VolumeCandidate.getUsableSize() - repositoryCapacity), true).toString());
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");
    }


    /**
     * This method updates the values shown in m_RepositoryCapacity.
     *
     * @param repositoryCapacity Capacity of the repository in bytes
     */
    private void updateRepositoryCapacityValueLabel(long repositoryCapacity)
    {
		Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");
        m_RepositoryCapacity.setText(DisplayCapacity.format(repositoryCapacity, true).toString());
		Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");
    }
}
