/*
 * Implements a wizard page where the user picks a volume candidate to serve as a thin-volume
 * repository and adjusts the repository's quota, alert threshold and expansion policy. The page
 * stacks a caller-supplied repository-type component, an allocation panel and a collapsible
 * settings panel, with an optional title at the left. refresh copies model values into both
 * subpanels. Each change in the allocation panel runs candidateChanged, which marks the page valid
 * only when a candidate is chosen and keeps the quota at least as large as that candidate.
 * updateModel validates the settings and writes the choice back into the shared model.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.shared.ProgressiveDisclosure;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Component;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Creates a panel that allows the user to select a RAID volume to use as a repository member.
 */
public class ThinVolumeManualRepositoryContentPanel extends ModelContentPanel
{
    /**
     * Model shared with the rest of the wizard: the page reads array info, capacities, the
     * candidate selector and repository defaults from it and writes the chosen candidate back into
     * it.
     */
    public interface ManualRepositoryModel extends PhysicalCapacityContentPanel.PhysicalCapacityModel
    {
        StorageArrayFacade getStorageArrayFacade();
        VolumeGroupInfo getVolumeGroup();
        ProtectionType getProtectionType();
        void setRepositoryCandidate( ConcatVolumeCandidate candidate );
        RepositoryMemberCandidateSelector getCandidateSelector();
        ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy();
        long getRepositoryQuota();
        int getRepositoryAlertThreshold();
    }


    private ManualRepositoryModel m_Model;

    private HelpBroker m_HelpBroker;

    private ThinVolumeRepositoryAllocationPanel m_AllocationPanel;
    private ThinVolumeRepositorySettingsPanel m_RepositorySettingsPanel;


    /**
    *	Constructor.
    */
    public ThinVolumeManualRepositoryContentPanel(
        ManualRepositoryModel model,
        HelpBroker helpBroker,
        Component repositoryTypeComponent,
        JLabel  title
    )
    {
        super(null, false);

        m_Model = model;
        m_HelpBroker = helpBroker;

        // Help topic shown for this page by the wizard.
        setHelpString( "thin_about" );

        initializeComponents( repositoryTypeComponent, title );
        // The page starts invalid and becomes valid only once candidateChanged sees a selected
        // candidate.
        setDataValid(false);
    }


    /**
    * Refresh allocation panel and repository settings panel from model.
    */
    public void refresh()
    {
        // The selector is set before reset, so that reset works against the model's current
        // candidates, and the volume capacity and the array's minimum provisioned capacity come
        // from the model.
        m_AllocationPanel.setCandidateSelector( m_Model.getCandidateSelector() );
        m_AllocationPanel.reset(
            m_Model.getVolumeCapacity(),
            m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity() );

        m_RepositorySettingsPanel.setQuota( m_Model.getRepositoryQuota() );
        m_RepositorySettingsPanel.setAlertThreshold( m_Model.getRepositoryAlertThreshold() );
        m_RepositorySettingsPanel.setExpansionPolicy( m_Model.getRepositoryExpansionPolicy() );

        // Re-derives validity and the quota floor from whatever candidate the reset left selected.
        candidateChanged();
    }


    /**
    * Override the ModelContentPanel implementation.
    */
    public boolean updateModel( boolean transient_ignored )
    {
        // A false argument returns success at once, without validating the settings or writing
        // anything to the model.
        if ( !transient_ignored )
        {
            return true;
        }

        // Alert threshold is checked before quota; if either fails, the method returns false
        // before any model setter runs.
        if ( !( m_RepositorySettingsPanel.validateAlertThreshold() ) )
        {
            return false;
        }

        if ( !( m_RepositorySettingsPanel.validateQuota() ) )
        {
            return false;
        }

        ConcatVolumeCandidate candidate = m_AllocationPanel.getSelectedCandidate();
        long physicalCapacity;
        long quota;

        // With expansion policy value 1 the typed quota is ignored and set to the candidate's
        // capacity, e.g. a candidate of 16 gives quota 16; any other policy value keeps the quota
        // entered in the settings panel.
        if ( m_RepositorySettingsPanel.getExpansionPolicy().getValue() == 1 )
        {
            physicalCapacity = RepositoryUtils.getCandidateCapacity( candidate, m_Model.getStorageArrayInfo() );
            quota = physicalCapacity;
        }
        else
        {
            quota = m_RepositorySettingsPanel.getQuota();
        }

        // All four settings are written only after both validations have passed, so the model is
        // never partly updated.
        m_Model.setRepositoryCandidate( candidate );
        m_Model.setRepositoryAlertThreshold( m_RepositorySettingsPanel.getAlertThreshold() );
        m_Model.setRepositoryExpansionPolicy( m_RepositorySettingsPanel.getExpansionPolicy() );
        m_Model.setRepositoryQuota( quota );

        return true;
    }


    private void initializeComponents(
        Component repositoryTypeComponent,
        JLabel  title
    )
    {
        // Both subpanels are built from the model's storage array info, so the model must supply
        // it before this constructor runs.
        m_AllocationPanel = new ThinVolumeRepositoryAllocationPanel( m_Model.getStorageArrayInfo(), m_HelpBroker );

        m_RepositorySettingsPanel = new ThinVolumeRepositorySettingsPanel( m_Model.getStorageArrayInfo() );
        {
            // Initial policy value 2 and the array's default alert threshold; refresh later
            // overwrites both with the model's values.
            m_RepositorySettingsPanel.setExpansionPolicy( new ThinVolumeRepositoryExpansionPolicy( 2 ) );
            m_RepositorySettingsPanel.setAlertThreshold( m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold() );
        }

        ProgressiveDisclosure progressiveDisclosureComponent;
        {
            String viewText = Resource.getString( "THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS" );
            char viewMnem = Resource.getChar( "THIN_REPOSITORY_VIEW_ADVANCED_SETTINGS_MNEMONIC" );

            String hideText = Resource.getString( "THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS" );
            char hideMnem = Resource.getChar( "THIN_REPOSITORY_HIDE_ADVANCED_SETTINGS_MNEMONIC" );

            // The settings panel is hidden behind a view/hide toggle, so the advanced settings
            // stay collapsed until the user opens them.
            progressiveDisclosureComponent = new ProgressiveDisclosure(
                viewText, viewMnem, hideText, hideMnem, m_RepositorySettingsPanel );
        }

        GroupLayout layout;
        {
            layout = new GroupLayout( this );
            setLayout( layout );


            GroupLayout.ParallelGroup panelGroup;
            {
                panelGroup = layout.createParallelGroup()
                    .addComponent( repositoryTypeComponent )
                    .addComponent( m_AllocationPanel )
                    .addComponent( progressiveDisclosureComponent );
            }

            // Without a title the three components form one column; with a title it sits to the
            // left, separated by an unrelated gap.
            if ( title == null )
            {
                layout.setHorizontalGroup( panelGroup );
            }
            else
            {
                layout.setHorizontalGroup( layout.createSequentialGroup()
                    .addComponent( title )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                    .addGroup( panelGroup ) );
            }


            GroupLayout.SequentialGroup verticalGroup;
            {
                verticalGroup = layout.createSequentialGroup()
                    .addComponent( repositoryTypeComponent )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                    .addComponent( m_AllocationPanel )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                    .addComponent( progressiveDisclosureComponent );
            }

            if ( title == null )
            {
                layout.setVerticalGroup( verticalGroup );
            }
            else
            {
                // The title shares the column's vertical span, so it lines up with the top of the
                // stacked components.
                layout.setVerticalGroup( layout.createParallelGroup()
                    .addComponent( title )
                    .addGroup( verticalGroup ) );
            }
        }

        // Each change of selection in the allocation panel runs candidateChanged, keeping the
        // page's validity and quota in step with it.
        m_AllocationPanel.setChangeListener( new ChangeListener()
        {
            public void stateChanged( ChangeEvent e )
            {
                candidateChanged();
            }
        } );


        // A very large maximum size lets the enclosing wizard stretch this page in both
        // directions.
        setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );
    }


    private void candidateChanged()
    {
        ConcatVolumeCandidate candidate = m_AllocationPanel.getSelectedCandidate();

        // A null candidate marks the page invalid, which leaves the quota and provisioned capacity
        // untouched.
        setDataValid( candidate != null );

        if ( candidate != null )
        {
            long size = RepositoryUtils.getCandidateCapacity( candidate, m_Model.getStorageArrayInfo() );

            // The quota only grows: quota 10 and candidate capacity 16 raise it to 16, while quota
            // 20 stays at 20.
            if ( m_RepositorySettingsPanel.getQuota() < size )
            {
                m_RepositorySettingsPanel.setQuota( size );
            }

            // The settings panel is told the candidate's capacity so it can show the currently
            // provisioned size.
            m_RepositorySettingsPanel.setCurrentProvisionedCapacity( size );
        }
    }
}
