/*
 * Shows and updates the capacity-expansion dialog for a snapshot repository volume, building on
 * the generic IncreaseCapacityDialog. It finds the snapshot whose repository matches the selected
 * volume by scanning the storage array's snapshot list. From that snapshot it takes the base
 * volume and that volume's capacity. createAttributePanel builds the name, snapshot, base-volume,
 * repository-capacity and free-capacity rows. The two label-update overrides let the base class
 * write its capacity text first, then append the capacity as a rounded percentage of the base
 * volume.
 */
package zaltevo.v1075api14.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.JALUtil;
import zaltevo.v1075api14.sam.jal.ManagementObjectReference;
import zaltevo.v1075api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.sam.util.DisplayCapacity;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog shown when expanding a repository volume's capacity.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog{

    /**
     * Snapshot whose repository is the selected volume, found once in the constructor; it is null
     * when no snapshot matches.
     */
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;

    private JLabel m_SnapshotNameLabel;

    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    /**
     * Set only in the constructor and left at 0.0 when the base volume is not a VolumeInfo; both
     * percentage suffixes and updateVolumeTypeSpecificLabels divide by or display this value.
     */
    private double m_BaseVolumeCapInBytes;


    /**
     * RepositoryIncreaseCapacityDialog constructor
     *
     * @param inParent      parent JFrame
     * @param inInfo        the storage array's info.
     * @param inRepoVolume  selected repository volume to expand.
     * @param inHelpBroker The HelpBroker object required by the dialog for displaying 
     * the help and for enabling the help button. It can be null in which case no 
     * help will be accessible from the dialog.
     */
    public RepositoryIncreaseCapacityDialog ( JFrame              inParent,
                                               StorageArrayFacade inInfo,
                                               VolumeInfo         inRepoVolume,
                                               HelpBroker         inHelpBroker)
    {
        //Base class constructor
        super( inParent, inInfo, inRepoVolume, inHelpBroker );

        // Set after super() has run, so this title replaces whatever the base constructor set.
        setTitle ( Resource.getString( "INCREASE_CAP_REPOSITORY__DIALOG_TITLE" ) );
            
        // Requires the selected volume to be some snapshot's repository; otherwise
        // getAssociatedSnapshot returns null and the next line dereferences it.
        m_Snapshot = getAssociatedSnapshot();
        Object tmpBaseVolume = m_Snapshot.getBaseVolumeInfo();
        // The base volume info is typed as Object, so it is cast only after JALUtil confirms its
        // type; otherwise m_BaseVolume stays null and the capacity stays 0.0.
        if ( JALUtil.isVolumeInfo(tmpBaseVolume) )
        {
            m_BaseVolume = (VolumeInfo)tmpBaseVolume;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        // A null broker leaves the help key and help button unwired, as the constructor's contract
        // allows.
        if ( inHelpBroker != null )
        {
            inHelpBroker.enableHelpKey (this.getRootPane(),   "increase_rep_vol_capacity", null);       
            inHelpBroker.enableHelpOnButton( m_HelpButton,    "increase_rep_vol_capacity", null);
            CSH.setHelpIDString( m_HelpButton, "increase_rep_vol_capacity" );
        }
        
        // These run after m_BaseVolumeCapInBytes is set, because each divides by it when it
        // appends the percent-of-base suffix.
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();

    }//end of constructor

    
    /**
     * Creates the JPanel that displays various attributes of the 
     * repository volume: its name, the associated snapshot, the base
     * volume capacity, the repository capacity and the free capacity.
     *
     * @return JPanel that displays various repository volume properties.
     */
    public JPanel createAttributePanel()
    {
        // Repeats the snapshot and base-volume lookup locally, so the panel's rows do not depend
        // on m_Snapshot or m_BaseVolumeCapInBytes.
        SnapshotVolumeInfo snapshot = getAssociatedSnapshot();
        double volumeCapInBytes = 0.0;
        
        JPanel    attributePanel  = new JPanel();
        Box       labelPanel;
        Box       labelPanel1;
        GridBagLayout    gbl                = new GridBagLayout();
        GridBagConstraints gbc                = new GridBagConstraints();

        attributePanel.setLayout( gbl );

        attributePanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder( ), Resource.getString(Resource.INCREASE_CAP_REPOSITORY_BORDER_TEXT) ) );
        
        // This branch also assigns m_BaseVolume, so later calls to updateVolumeTypeSpecificLabels
        // see the same base volume.
        Object tmpBaseVolume = snapshot.getBaseVolumeInfo();
        if ( JALUtil.isVolumeInfo(tmpBaseVolume) )
        {
            m_BaseVolume = (VolumeInfo)tmpBaseVolume;
            volumeCapInBytes = m_BaseVolume.getCapacity();
        }
        
        // All rows share these constraints: column 0, each row placed below the previous one
        // (RELATIVE), spanning 10 columns, stretched horizontally, with a 10-pixel bottom gap.
        gbc.gridx      = 0;
        gbc.gridy      = GridBagConstraints.RELATIVE;
        gbc.gridwidth  = 10;
        gbc.gridheight = 1;
        gbc.weightx    = 10;
        gbc.weighty    = 10;
        gbc.fill            = GridBagConstraints.HORIZONTAL;
        gbc.insets     = new Insets( 0, 0, 10, 0 );
        
        

        labelPanel = new Box( BoxLayout.X_AXIS );
        labelPanel.add( new JLabel( Resource.getString( Resource.INCREASE_CAP_NAME_LABEL )) );
        // Shows the user-assigned label of the repository volume itself.
        labelPanel.add( new JLabel( super.m_SelectedVolume.getUserAssignedLabel()) );

        attributePanel.add( labelPanel, gbc );

        labelPanel1 = new Box( BoxLayout.X_AXIS );
        m_SnapshotNameLabel = new JLabel( Resource.getString( Resource.INCREASE_CAP_SNAPSHOT_LABEL ));
        labelPanel1.add( m_SnapshotNameLabel);

        labelPanel1.add( new JLabel( getAssociatedSnapshotString( snapshot )) );
        attributePanel.add( labelPanel1, gbc );

        labelPanel1 = new Box( BoxLayout.X_AXIS );
        m_BaseVolumeLabel = new JLabel( Resource.getString( Resource.INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL ));
        labelPanel1.add( m_BaseVolumeLabel );

        // With no base volume the row still shows a capacity, 0.0 formatted, followed by the
        // localized UNKNOWN text in place of a name.
        if ( m_BaseVolume != null )
        {
        m_BaseVolumeCapLabel = new JLabel(( DisplayCapacity.format( volumeCapInBytes, true )).toString() + " (" + m_BaseVolume.getUserAssignedLabel() + ")");
        }
        else
        {
            m_BaseVolumeCapLabel = new JLabel(( DisplayCapacity.format( volumeCapInBytes, true )).toString() + " (" + Resource.getString(Resource.UNKNOWN ) + ")");
        }
        labelPanel1.add( m_BaseVolumeCapLabel );
        attributePanel.add( labelPanel1, gbc );

        labelPanel1 = new Box( BoxLayout.X_AXIS );
        labelPanel1.add( new JLabel( Resource.getString( Resource.INCREASE_CAP_REPOSITORY_CAPACITY )) );
        
        // These replace the base class's label fields, so the later update calls change these
        // labels, not earlier ones.
        super.m_CurrentCapValueLabel = new JLabel( DisplayCapacity.format( super.m_CurrentCapInBytes, true).toString() );
        labelPanel1.add( super.m_CurrentCapValueLabel );
        
        attributePanel.add( labelPanel1, gbc );

        labelPanel1 = new Box( BoxLayout.X_AXIS );
        labelPanel1.add( new JLabel( Resource.getString( "INCREASE_CAP_FREE_CAPACITY" )) );
        
        super.m_FreeCapValueLabel = new JLabel( DisplayCapacity.format( super.m_FreeCapInBytes, true).toString()  );
        labelPanel1.add( super.m_FreeCapValueLabel );
        attributePanel.add( labelPanel1, gbc );

        return attributePanel;
    }

    /**
     * Title used for the confirmation dialog in place of the base class's title.
     */
    protected String getSubClassTitle()
    {
        return( Resource.getString("INCREASE_CAP_REPOSITORY_CONFIRM_DIALOG_TITLE") );
    }

    /**
     * The confirmation text is a fixed resource string with no volume names or capacities filled
     * in.
     */
    protected String buildConfirmMsg()
    {
        //Text for confirmation
        String confirm = Resource.getString(Resource.EXPAND_REPOSITORY_CONFIRMATION_TEXT);
        
        return confirm;
    }

    /**
     * Calls super first so the base text is already in the label, then appends the percentage to
     * it.
     */
    void updateCurrentCapValueLabel()
    {
        String tempStr = null;
        Object[] params = new Object[ 1 ];
        super.updateCurrentCapValueLabel();
        // Example: a 2 GB repository over a 10 GB base volume gives 2/10*100 = 20, so the argument
        // is "20". With a 0.0 base capacity the division yields Infinity or NaN, and Math.round
        // turns these into Long.MAX_VALUE or 0.
        params[0] = Long.toString(Math.round(super.m_CurrentCapInBytes/m_BaseVolumeCapInBytes*100) );
        tempStr  = MessageFormat.format( Resource.getString(Resource.INCREASE_CAP_PERCENT_OF_BASE), params);
        super.m_CurrentCapValueLabel.setText( ( m_CurrentCapValueLabel.getText() ) + tempStr );
    }
    
    /**
     * Same pattern as updateCurrentCapValueLabel, applied to the capacity after expansion.
     */
    void updateFinalCapValueLabel()
    {
        String tempStr = null;
        Object[] params = new Object[ 1 ];
        super.updateFinalCapValueLabel();
        params[0] = Long.toString(Math.round(super.m_FinalCapInBytes/m_BaseVolumeCapInBytes*100) );
        tempStr  = MessageFormat.format( Resource.getString(Resource.INCREASE_CAP_PERCENT_OF_BASE), params);
        super.m_FinalCapValueLabel.setText( super.m_FinalCapValueLabel.getText() + tempStr );
    }
    
    /**
     * Linear scan of every snapshot on the array; the first one whose repository reference equals
     * the selected volume's reference wins, and the method returns null with a trace message when
     * none does.
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo snapshot = null;
        ManagementObjectReference selectedVolumeRef = null;
        SnapshotVolumeInfo[] availableSnapshots = super.m_StorageArrayInfo.getSnapshotVolumeInfos();
        // Builds a fresh reference from the selected volume's token, so the match uses
        // ManagementObjectReference.equals against each snapshot's repository reference.
        selectedVolumeRef = new ManagementObjectReference( super.m_SelectedVolume.getVolumeRef().getRefToken() );
        for (int i = 0; i < availableSnapshots.length; i++)
        {
            if ( selectedVolumeRef.equals( availableSnapshots[ i ].getRepositoryVolume() ) )
            {
                snapshot = availableSnapshots[ i ];
                break;
            }
        }

        if (snapshot == null)
        {
            Trace.println(61, "getAssociatedSnapshot() : Can't find snapshot");
        }

        return snapshot;
    }

    
    /**
     * Returns the snapshot's user-assigned label, or the fixed, non-localized "Not Available" when
     * the snapshot is null.
     */
    private String getAssociatedSnapshotString( SnapshotVolumeInfo volume )
    {
        StringBuffer sb = new StringBuffer();
        if ( null != volume )
        {
            sb.append( volume.getUserAssignedLabel() );
        }
        else
        {
            sb.append( "Not Available");
        }
        return sb.toString();
    }

    
    /**
     * Rewrites the base-volume row from the constructor's fields rather than the panel's local
     * values, falling back to UNKNOWN when there is no base volume.
     */
    protected void updateVolumeTypeSpecificLabels()
    {
        m_BaseVolumeCapLabel.setText(( DisplayCapacity.format( m_BaseVolumeCapInBytes, true )).toString() + " (" + ( m_BaseVolume != null ? m_BaseVolume.getUserAssignedLabel() : Resource.getString(Resource.UNKNOWN ) ) + ")");
    }
} //end of class RepositoryIncreaseCapacityDialog
