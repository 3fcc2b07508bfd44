package zaltevo.v1015api00.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.SpinBox;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.VolumeCandidate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * RepositoryVolumeCapacityContentPanel displays the panel that will allow
 * the user to state the repository size of a Snapshot Repository Volume.
 *
 * The base volume, the volume candidate and the default repository percent
 * are read from the model when the panel is refreshed.
 */
public class RepositoryVolumeCapacityContentPanel extends ModelContentPanel
                                    implements ChangeListener, UserInterfaceConstants
{
    // panel related keys
    static final String SNAPSHOT_REPOSITORY_CAPACITY_PERCENT = "RepositoryCapacityPercent";

    private static final double PERCENTAGE_FACTOR = 0.01;
    private static final int    PERCENTAGE_MULTIPLY = 100;
    private static final int    REP_CAPACITY_PERCENTAGE_MIN = 1;
    private static final int    REP_CAPACITY_PERCENTAGE_MAX = 120;
    private static final int    SPINBOX_MAX_CHARACTERS = 3;
    private static final String EMPTY_STRING = "";
    private static final String DEFAULT_CAPACITY = "0";

    private SpinBox             m_RepositoryCapacitySpinner       = new SpinBox();

    private VolumeInfo          m_BaseVolume;
    private VolumeCandidate     m_VolumeCandidate;

    private JLabel m_CapacityForRepositoryLabel = new JLabel();
    private JLabel m_RepositoryCapacityLabel    = new JLabel();
    private JLabel m_FreeCapacityRemainingLabel = new JLabel();
    private JLabel m_BaseVolumeLabel            = new JLabel();

    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#ModelContentPanel
     */
    public RepositoryVolumeCapacityContentPanel( boolean keepScrollPaneReference )
    {
        super( keepScrollPaneReference );

        GridBagConstraints constraints = new GridBagConstraints();
        JLabel repositoryPercentLabel = new JLabel();

        Object[] args = new Object[3];

        setOpaque( false );
        setLayout(new GridBagLayout());

        // layout introduction label
        JLabel introductionLabel = new JLabel( Resource.getString(
                                        "REPOSITORY_CAPACITY_INTRODUCTION" ) );
        introductionLabel.setOpaque( false );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        add( introductionLabel, constraints );

        // layout note label
        JLabel noteLabel = new JLabel( Resource.getString(
                                            "REPOSITORY_CAPACITY_INTRODUCTION_NOTE" ) );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy = 1;
        constraints.gridx = 0;
        add( noteLabel, constraints );

        // layout base volume capacity
        m_BaseVolumeLabel.setText( MessageFormat.format( Resource.
                                    getString( "REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY" ), DEFAULT_CAPACITY, EMPTY_STRING ) );
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add( m_BaseVolumeLabel, constraints );

        // layout capacity required for repository label
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.gridy = 3;
        constraints.gridx = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add( m_CapacityForRepositoryLabel, constraints );

        // layout specify capacity label
        JLabel specifyCapacityLabel = new JLabel( Resource.getString( "REPOSITORY_CAPACITY_SPECIFY_CAPACITY" ) );
        constraints = new GridBagConstraints();
        constraints.gridy = 4;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add( specifyCapacityLabel, constraints );

        // layout repository capacity spinner
        m_RepositoryCapacitySpinner.setLabelOf( repositoryPercentLabel );
        m_RepositoryCapacitySpinner.setPosition( SamUtilities.getDefaultRepositorySizePercent() );
        m_RepositoryCapacitySpinner.setMinimum( REP_CAPACITY_PERCENTAGE_MIN );
        m_RepositoryCapacitySpinner.setMaximumLength( SPINBOX_MAX_CHARACTERS );
        m_RepositoryCapacitySpinner.setValueTextFieldEnabled( true );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 6 );
        constraints.gridy = 5;
        constraints.gridx = 0;
        add( m_RepositoryCapacitySpinner, constraints );

        // layout percent label of repository capacity
        repositoryPercentLabel.setText( Resource.getString( "SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL" ) );
        repositoryPercentLabel.setDisplayedMnemonic( Resource.getChar( "PERCENTAGE_MNEMONIC" ) );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.gridy = 5;
        constraints.gridx = 1;
        constraints.anchor = GridBagConstraints.WEST;
        add( repositoryPercentLabel, constraints );

        // layout repository capacity label
        updateRepositoryCapacityValueLabel( 1 );
        constraints = new GridBagConstraints();
        constraints.gridy = 6;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add( m_RepositoryCapacityLabel, constraints );


        // layout free capacity remaining in volume group
        args = new Object[3];
        args[0] = EMPTY_STRING;
        args[1] = DEFAULT_CAPACITY;
        args[2] = DisplayCapacity.Unit.GB.getLabel();
        m_FreeCapacityRemainingLabel.setText( MessageFormat.format( Resource.getString( "REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT" ), args ) );
        constraints = new GridBagConstraints();
        constraints.gridy = 7;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add( m_FreeCapacityRemainingLabel, constraints );

        // set focus to repository capacity spinbox
        setFocusedComponent( m_RepositoryCapacitySpinner );

        // once panel is setup, listen to changes
        m_RepositoryCapacitySpinner.addChangeListener( this );
    }

    /**
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#refresh
     *
     * Gets the base volume and candidate from the model and defaults the
     * repository percent to the model's value, limited by the free capacity.
     */
    public void refresh()
    {
        int               percent; // repository capacity percent
        long freeCapacitySize;
        int               freeCapacityPercent;
        Object[]          args = new Object[3];
        Map model;

        model = getModel();

        // get default value
        percent = ( (Integer)model.get(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT) ).intValue();

        m_BaseVolume = (VolumeInfo)model.get("SELECTED_VOLUME");
        m_StorageArrayInfo = (StorageArrayInfo)model.get("storage array info");
        m_VolumeCandidate = (VolumeCandidate)model.get("Volume Candidate");

        // display base volume capacity
        args[0] = new DisplayCapacity().format(m_BaseVolume.getCapacity());
        args[1] = DisplayCapacity.Unit.GB.getLabel();
        args[2] = null;
        m_BaseVolumeLabel.setText( MessageFormat.format( Resource.getString(
                                            "REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY" ), args ) );

        // format capacity required by repository label
        freeCapacitySize = m_VolumeCandidate.getUsableSize();
        args[0] = new DisplayCapacity().format(freeCapacitySize);
        args[1] = DisplayCapacity.Unit.GB.getLabel();
        args[2] = getVolumeGroupSequenceNumberForCandidate();
        m_CapacityForRepositoryLabel.setText( MessageFormat.format( Resource.getString(
                                "REPOSITORY_CAPACITY_FREE_CAPACITY_USED" ), args ) );

        // determine defaults
        freeCapacityPercent = (int)(freeCapacitySize * PERCENTAGE_MULTIPLY / m_BaseVolume.getCapacity());

        // setup capacity spinbox correctly
        m_RepositoryCapacitySpinner.setMaximum( Math.min( freeCapacityPercent, REP_CAPACITY_PERCENTAGE_MAX ) );
        m_RepositoryCapacitySpinner.setPosition( Math.min( percent, freeCapacityPercent ) );

        // redraw labels
        updateCapacityLabels();
    }

    /**
     * Update capacity required by repository and capacity remaining labels
     * with updated values.
     */
    public void stateChanged( ChangeEvent ce )
    {
        updateCapacityLabels();
    }

    /**
     * Update the model with the percentage.
     */
    public boolean updateModel( boolean checkForDuplicate )
    {
        getModel().put(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT,
                       new Integer( m_RepositoryCapacitySpinner.getValue() ) );

        return true;
    }

    /**
     * Retrieve the volume group sequence number of a candidate as a string.
     *
     * @return the volume group number string.
     */
    private String getVolumeGroupSequenceNumberForCandidate()
    {
        FreeExtentInfo freeExtentInfo = m_StorageArrayInfo.getFreeExtentInfoFor(m_VolumeCandidate.getFreeExtentRef());
        if ( freeExtentInfo != null )
        {
            return MessageFormat.format( Resource.getString("REPOSITORY_CAPACITY_VOLUME_GROUP"),
                                Integer.toString(freeExtentInfo.getVolumeGroupInfo().getSequenceNum()) );
        }
        else
        {
            return Resource.getString("REPOSITORY_CAPACITY_VOLUME_GROUP_NEW");

        }
    }

    /**
     * Update the labels for capacity required for repository and the
     * free capacity remaining.
     */
    private void updateCapacityLabels()
    {
        double        capacity;

        capacity = (m_RepositoryCapacitySpinner.getValue() * PERCENTAGE_FACTOR) *
                     m_BaseVolume.getCapacity();

        // update capacity required display
        updateRepositoryCapacityValueLabel( (long)capacity );

        // update free capacity remaining
        updateFreeCapacityRemainingLabel( capacity );
    }

    /**
     * Update quantity of free capacity remaining in volume group
     *
     * @param capacity the capacity required by the repository
     */
    private void updateFreeCapacityRemainingLabel( double capacity )
    {
        String[] args = new String[3];

        args[0] = getVolumeGroupSequenceNumberForCandidate();
        args[1] = new DisplayCapacity().format(m_VolumeCandidate.getUsableSize() - capacity);
        args[2] = DisplayCapacity.Unit.GB.getLabel();

        m_FreeCapacityRemainingLabel.setText( MessageFormat.format( Resource.getString( "REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT" ), args ) );
    }

    /**
     * Update quantity of capacity required by repository label
     *
     * @param repositoryCapacity the capacity required by the repository
     */
    private void updateRepositoryCapacityValueLabel( long repositoryCapacity )
    {
        String[] args = new String[2];

        args[0] = new DisplayCapacity().format(repositoryCapacity);
        args[1] = DisplayCapacity.Unit.GB.getLabel();

        m_RepositoryCapacityLabel.setText( MessageFormat.format(
                Resource.getString( "REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL" ), args ) );
    }
}
