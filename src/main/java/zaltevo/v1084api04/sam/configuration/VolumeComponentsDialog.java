/*
 * Builds a modal dialog listing the storage-array components linked to one selected volume: its
 * base volume, snapshots, repositories, the local and remote halves of a mirror pair, and mirror
 * repositories. Each constructor fills the shared m_Snapshots, m_Repositories,
 * m_MirrorRepositories, m_BaseVolume and mirror fields from StorageArrayInfo, then calls
 * createDialog with a type code. createDialog calls the add methods in an order chosen by that
 * code, and each add method appends one icon-plus-text row per component to m_MiddlePanel.
 * createDrivesString supplies each row's drive list, and a single Close button posts a
 * window-closing event.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.MetadataVolumeInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.RemoteVolumeState;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class implements a dialog that displays information about the components of
 * a sub-tree. A sub-tree is a volume, its base/primary volume, any local secondary
 * volume, any remote secondary volume, any associated repositories/mirror-repositories,
 * and any associated snapshot images/snapshot volumes. Note that a sub-tree may be as
 * small as a single volume, without any other configured elements.
 */
public class VolumeComponentsDialog
                    extends ParentModalDialog
                    implements ActionListener
{

    /**
     * Type codes are only switch selectors for createDialog; their values just need to be
     * distinct.
     */
    private static final int TYPE_SNAPSHOT_VOLUME = 1;          //returns a snapshot volume has the object type.
    private static final int TYPE_REPOSITORY_VOLUME = 2;        //returns a repository volume has the object type.
    private static final int TYPE_BASE_VOLUME = 3;              //returns a base volume has the object type.
    private static final int TYPE_LOCAL_PRIMARY_VOLUME = 4;     //returns a local primary volume has the object type.
    private static final int TYPE_LOCAL_SECONDARY_VOLUME = 5;   //returns a local secondary volume has the object type.
    private static final int TYPE_REMOTE_SECONDARY_VOLUME = 6;  //returns a remote secondary volume has the object type.
    private static final int TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME = 7;    //returns a primary base (snapshot-enable volume) has the object type.

    /**
     * DEFAULT_MISSING_WIDTH replaces DEFAULT_WIDTH as the minimum dialog width once any ghost
     * volume is shown, because a world-wide-name string takes the place of a short label.
     */
    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_MISSING_WIDTH = 445;

    //instance data
    int                     m_DefaultWidth = DEFAULT_WIDTH;
    /**
     * Scratch argument arrays reused by every MessageFormat.format call. Reuse works because each
     * format call reads the array before the next assignment. createDrivesString overwrites
     * m_OneArgument, so callers call it last in a row.
     */
    Object[]                m_OneArgument = new Object[1];
    Object[]                m_TwoArguments = new Object[2];
    /**
     * m_GbcRWestR ends a grid row (gridwidth REMAINDER) and is used for text areas; m_GbcRWest
     * keeps the default width of one cell and is used for icons. Each icon/text pair therefore
     * forms exactly one row.
     */
    GridBagConstraints      m_GbcRWestR = new GridBagConstraints();
    GridBagConstraints      m_GbcRWest = new GridBagConstraints();
    /**
     * Rows are appended in call order with relative grid placement, so the order of add calls in
     * createDialog is the display order.
     */
    JPanel                  m_MiddlePanel = new JPanel(new GridBagLayout());
    StorageArrayInfo        m_StorageArrayInfo;

    /**
     * Snapshot and repository vectors are filled in step by the constructors, so index i of each
     * usually refers to the same snapshot; the add methods, however, iterate them separately.
     */
    Vector                    m_Snapshots = new Vector();         //SnapshotVolumeInfo
    /**
     * Either a VolumeInfo or a GhostVolumeInfo, or null; the add methods branch on JALUtil type
     * checks before casting.
     */
    Object                    m_BaseVolume = null;                //VolumeInfo/GhostVolumeInfo
    Vector                    m_Repositories = new Vector();      //VolumeInfo/GhostVolumeInfo
                              
    /**
     * Filled only by the mirror-proxy constructor, with every metadata volume the array reports.
     */
    Vector                    m_MirrorRepositories = new Vector();//mirror repositories (MetadataVolumeInfo)

    //data for proxy case only
    MirrorProxyVolumeInfo     m_MirrorProxy = null;               //volume pair if volume is part of volume mirror relationship
    /**
     * Set only by the mirror-proxy constructor together with m_MirrorProxy;
     * addRemoteMirrorVolumeData is the only reader and returns early when m_MirrorProxy is null.
     */
    private ServiceBroker     m_ServiceBroker = null;             //needed for remote mirror naming

    /**
     * Main constructor.
     * @param parent parent window
     * @param storageArrayInfo storage array info
     * @param snapshotImageInfo selected snapshot image
     */
    public VolumeComponentsDialog( Window parent,
                                   StorageArrayInfo    storageArrayInfo,
                                   SnapshotVolumeInfo  snapshotImageInfo )
    {
        super( parent );
        m_StorageArrayInfo = storageArrayInfo;

        // A selected snapshot yields exactly one snapshot, its base volume and its repository.
        m_Snapshots.addElement( snapshotImageInfo );
        m_BaseVolume = snapshotImageInfo.getBaseVolumeInfo();
        m_Repositories.addElement( snapshotImageInfo.getRepositoryVolumeInfo() );
        createDialog( TYPE_SNAPSHOT_VOLUME );

    }//end VolumeComponentsDialog

    //----------------------------------------------------------------------
    /**
     * Main constructor.
     * @param parent parent window
     * @param storageArrayInfo storage array info
     * @param volumeInfo     selected base volume
     */
    public VolumeComponentsDialog( Window parent,
                                   StorageArrayInfo storageArrayInfo,
                                   VolumeInfo       volumeInfo )
    {
        super( parent );
        int                     theType;

        m_StorageArrayInfo = storageArrayInfo;
        // A repository volume is shown from the snapshot that owns it; any other volume is treated
        // as a base and gathers every snapshot it hosts, together with each snapshot's repository.
        if( volumeInfo.isRepository() )
        {
            theType = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement( volumeInfo );
            // Looks up the snapshot whose repository is this volume, then takes that snapshot's
            // base.
            SnapshotVolumeInfo snapInfo =
                         m_StorageArrayInfo.getSnapshotVolumeInfoFor(volumeInfo.getVolumeRef());
            m_Snapshots.addElement( snapInfo );
            m_BaseVolume = snapInfo.getBaseVolumeInfo();
        }
        else
        {
            theType = TYPE_BASE_VOLUME;
            m_BaseVolume = volumeInfo;
            // With zero snapshots the loop adds nothing, and createDialog then shows only the base
            // volume row and skips the snapshot rows.
            SnapshotVolumeInfo[] snapInfo  = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(volumeInfo.getVolumeRef());
            for( int i=0; i<snapInfo.length; i++ )
            {
                m_Snapshots.addElement( snapInfo[i] );
                m_Repositories.addElement( snapInfo[i].getRepositoryVolumeInfo() );
            }//end for
        }//end else

        createDialog( theType );

    }//end VolumeComponentsDialog

    //----------------------------------------------------------------------
    /**
     * Main constructor.
     * @param parent parent window
     * @param storageArrayInfo storage array info
     * @param ghostVolumeInfo     selected base volume
     */
    public VolumeComponentsDialog( Window parent,
                                   StorageArrayInfo  storageArrayInfo,
                                   GhostVolumeInfo   ghostVolumeInfo )
    {
        super( parent );

        int                     theType;
        m_StorageArrayInfo = storageArrayInfo;
        // A ghost volume carries no repository flag here, so the role is inferred: hosting no
        // snapshots means it is handled as a repository, otherwise as a base volume.
        SnapshotVolumeInfo[] snapInfo  = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfo.getVolumeRef());
        // Example: a ghost hosting two snapshots takes the else branch, adding two snapshot and
        // two repository entries.
        if( snapInfo.length == 0 )
        {
            theType = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement( ghostVolumeInfo );
            SnapshotVolumeInfo snapInfo0 =
                        m_StorageArrayInfo.getSnapshotVolumeInfoFor(ghostVolumeInfo.getVolumeRef());
            m_Snapshots.addElement( snapInfo0 );
            m_BaseVolume = snapInfo0.getBaseVolumeInfo();
        }
        else
        {
            theType = TYPE_BASE_VOLUME;
            m_BaseVolume = ghostVolumeInfo;
            for( int i=0; i<snapInfo.length; i++ )
            {
                m_Snapshots.addElement( snapInfo[i] );
                m_Repositories.addElement( snapInfo[i].getRepositoryVolumeInfo() );
            }//end for
        }//end else

        createDialog( theType );

    }//end VolumeComponentsDialog

    //----------------------------------------------------------------------
    /**
     * Main constructor.
     * @param parent parent window
     * @param storageArrayFacade storage array facade
     * @param mirrorProxyVolume     mirrorProxyVolume
     * @param selectionEvent selection event
     */
    public VolumeComponentsDialog( Window                  parent,
                                   StorageArrayFacade      storageArrayFacade,
                                   MirrorProxyVolumeInfo   mirrorProxyVolume,
                                   SelectionEvent          selectionEvent )
    {
        super( parent );
        int theType;
        MetadataVolumeInfo[]    metadataVolumes;
        SnapshotVolumeInfo[]    volumeInfos;
        // The role of the volume selected in the tree, not the proxy alone, decides which mirror
        // layout is used.
        VolumeRole              volumeRole = selectionEvent.getSelectedVolumeRole();

        m_MirrorProxy = mirrorProxyVolume;
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_ServiceBroker = storageArrayFacade.getServiceBroker();
        // The base volume is taken from the mirror proxy, so the local-mirror row describes the
        // local half of the pair.
        m_BaseVolume = mirrorProxyVolume.getBaseVolumeInfo();

        // Role 0, marked local primary by its existing comment, may also host snapshots, which
        // switches the dialog to the primary-base-snapshot layout.
        if( volumeRole.hasRole( 0 ) )              //local primary
        {
            // The cast follows the base volume's role 7 test: GhostVolumeInfo when true, otherwise
            // VolumeInfo; both only supply the volume reference for the snapshot lookup.
            if(((VolumeInterface)m_BaseVolume).hasVolumeRole(7))
                 volumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume( ((GhostVolumeInfo)m_BaseVolume).getVolumeRef() );
            else volumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume( ((VolumeInfo)m_BaseVolume).getVolumeRef() );

            // Both a null and an empty snapshot array give the plain local-primary layout.
            if( volumeInfos==null || volumeInfos.length <= 0 )
            {
                theType = TYPE_LOCAL_PRIMARY_VOLUME;
            }//end if
            else
            {
                theType = TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME; //PBSVs
                for( int i=0; i<volumeInfos.length; i++ )
                {
                    m_Snapshots.addElement( volumeInfos[i] );
                    m_Repositories.addElement( volumeInfos[i].getRepositoryVolumeInfo() );
                }//end for
            }//end else
        }//end if; local primary
        else
        {
            // Both roles 1 and 8 are required for the local-secondary layout; any other
            // combination, including no role, falls through to the remote-secondary layout.
            if( volumeRole.hasRole( 1 ) && volumeRole.hasRole( 8 ) )     //local secondary
                theType = TYPE_LOCAL_SECONDARY_VOLUME;
            else                                                        //remote secondary; no role
                theType = TYPE_REMOTE_SECONDARY_VOLUME;
        }//end else

        // All of the array's metadata volumes are listed, whatever mirror type was chosen above.
        metadataVolumes = m_StorageArrayInfo.getMetadataVolumeInfos();
        for( int i=0; i<metadataVolumes.length; i++ )
        {
            m_MirrorRepositories.addElement( metadataVolumes[i] );
        }//end for

        createDialog( theType );

    }//end VolumeComponentsDialog

    //----------------------------------------------------------------------
    /**
     * Method to create the dialog.
     * @param type type of dialog
     */
    private void createDialog( int type )
    {
        //
        //JPanel main form
        //
        JPanel basePanel = new JPanel();

        //
        //scrollable center panel
        //
        JScrollPane   scrollPane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,
                                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        // The scroll pane fills the centre, so a long component list scrolls instead of growing
        // the dialog beyond the 400 by 200 preferred viewport.
        getContentPane().add("Center",scrollPane);
        scrollPane.setPreferredSize( new Dimension( 400,200 ) );
        scrollPane.setViewportView( m_MiddlePanel );

        //
        //Set title
        //
        setTitle( Resource.getString("VOLUME_COMPONENTS_TITLE") );

        //
        //GridBagLayout layout for center data
        //
        m_GbcRWestR.gridx = GridBagConstraints.RELATIVE;
        // Text areas get equal weight and BOTH fill so wrapped text can spread across the
        // remaining width.
        m_GbcRWestR.weightx = 1;
        m_GbcRWestR.weighty = 1;
        m_GbcRWestR.fill = GridBagConstraints.BOTH;
        m_GbcRWestR.insets = new Insets( 15, 0, 0, 12 );
        m_GbcRWestR.anchor = GridBagConstraints.WEST;
        m_GbcRWestR.gridwidth = GridBagConstraints.REMAINDER;

        // Icons use a 35-pixel left inset to indent each row; both constraint objects share a
        // 15-pixel top gap between rows.
        m_GbcRWest.gridx = GridBagConstraints.RELATIVE;
        m_GbcRWest.weightx = 1;
        m_GbcRWest.weighty = 1;
        m_GbcRWest.fill = GridBagConstraints.BOTH;
        m_GbcRWest.insets = new Insets( 15, 35, 0, 12 );
        m_GbcRWest.anchor = GridBagConstraints.WEST;

        //
        //Create and add components to center panel
        //
        switch( type )
        {
            // Order puts the selected item first: snapshot, then its base, then its repository.
            case TYPE_SNAPSHOT_VOLUME:
                addSnapshotData();
                addBaseVolumeData();
                addRepositoryData();
                break;

            // Repository selected: repository row first, then its owning snapshot and base.
            case TYPE_REPOSITORY_VOLUME:
                addRepositoryData();
                addSnapshotData();
                addBaseVolumeData();
                break;

            // The isEmpty check repeats the guard inside addSnapshotData; with no snapshots the
            // base row is followed only by repository rows, and those are absent too.
            case TYPE_BASE_VOLUME:
                addBaseVolumeData();
                if( !m_Snapshots.isEmpty()) addSnapshotData();
                addRepositoryData();
                break;

            // Local primary and local secondary layouts list the local half first, then the remote
            // half, then mirror repositories.
            case TYPE_LOCAL_PRIMARY_VOLUME:
                addLocalMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );
                addRemoteMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );
                addMirrorRepositoryData();
                break;

            case TYPE_LOCAL_SECONDARY_VOLUME:
                addLocalMirrorVolumeData( TYPE_LOCAL_SECONDARY_VOLUME );
                addRemoteMirrorVolumeData( TYPE_LOCAL_SECONDARY_VOLUME );
                addMirrorRepositoryData();
                break;

            // Both calls receive the local-primary code, so the remote row gets the secondary icon
            // and wording and the local row the primary ones, with the remote row listed first.
            case TYPE_REMOTE_SECONDARY_VOLUME:
                addRemoteMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );     //remote mirror data #1
                addLocalMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );      //local mirror data #2
                addMirrorRepositoryData();
                break;

            // Mirror rows first, then the snapshots and repositories hosted on the primary; the
            // base volume row itself is not added separately because the local-mirror row already
            // shows it.
            case TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME:
                addLocalMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );
                addRemoteMirrorVolumeData( TYPE_LOCAL_PRIMARY_VOLUME );
                addMirrorRepositoryData();
                addSnapshotData();
                addRepositoryData();
                break;

        }//end switch

        //
        // add close button to main dialog
        //
        basePanel.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 12 ) );
        // Close button sits in a centred flow panel at the bottom, outside the scrolling area.
        getContentPane().add("South", basePanel);

        JButton closeButton = new JButton();
        closeButton.addActionListener( this );
        closeButton.setText( Resource.getGlobalString( "CLOSE" ) );
        closeButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
        basePanel.add(closeButton);
        // Pointing the next focus at itself keeps keyboard focus on the only button.
        closeButton.setNextFocusableComponent( closeButton );

        // After focus is set, the dialog is sized to its preferred width, or to m_DefaultWidth
        // when that is larger, plus 20 pixels of height; e.g. a preferred width of 380 becomes 445
        // if any ghost row raised m_DefaultWidth, else stays 380.
        super.setInitialFocusTo( closeButton );

        //
        //Size window
        //
        if( getPreferredSize().width < m_DefaultWidth )
            { setSize(m_DefaultWidth, getPreferredSize().height+20); }
            else { setSize(getPreferredSize().width, getPreferredSize().height+20); }

    }//end createDialog

    //------------------------------------------------------------------------
    /**
     * Method to perform a <CODE>actionPerformed</CODE> action.
     * @param event generated event
     */
    public void actionPerformed(ActionEvent event)
    {
        // Posting WINDOW_CLOSING makes the Close button go through the same window-closing
        // handling as the frame's close control, rather than disposing directly.
        dispatchEvent(new WindowEvent(VolumeComponentsDialog.this, WindowEvent.WINDOW_CLOSING));
    }//end actionPerformed

    //------------------------------------------------------------------------
    /**
     * Method to add the base volume information.
     */
    private void addBaseVolumeData()
    {
        // No base volume means no row at all, not an empty row.
        if( m_BaseVolume==null )
            return;
        // This icon is loaded relative to this class, unlike the other rows' icons.
        JLabel label = new WorkaroundJLabel();
        label.setIcon(  Resource.getIcon(getClass(), "ICON_VOLUME_OPTIMAL_COMP"));

        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
        m_MiddlePanel.add( label );

        // The text area takes the panel background so it reads as plain text in the row.
        TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
        m_MiddlePanel.add( textArea );

        //
        // Add text data
        //

        if( m_BaseVolume!=null && JALUtil.isVolumeInfo(m_BaseVolume) )
        {
            // Normal volume: user label, then the volume group name resolved through the storage
            // array by group reference.
            m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_BASE_VOLUME" ), m_OneArgument));

            VolumeGroupInfo vgInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(((VolumeInfo)m_BaseVolume).getVolumeGroupRef());
            m_OneArgument[0] = vgInfo.getUserAssignedLabel();

            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
        }
        else if( m_BaseVolume!=null && JALUtil.isGhostVolumeInfo(m_BaseVolume) )
        {
            // Ghost base volume: its world-wide name replaces the label and the generic
            // ghost-volumes text replaces the group name; the minimum width grows to fit.
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_BASE_VOLUME" ), m_OneArgument));
            m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
        }
        else
        {
            // Any other object gets the unknown text for both the name and the group line.
            m_OneArgument[0] = Resource.getString( "UNKNOWN" );
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_BASE_VOLUME" ), m_OneArgument));
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
        }

        // Drives line comes last because createDrivesString overwrites m_OneArgument; for a ghost
        // it adds an empty string.
        textArea.append( createDrivesString( m_BaseVolume ) );

    }//end addBaseVolumeData

    //------------------------------------------------------------------------
    /**
     * Method to add the repositories information.
     */
    private void addRepositoryData()
    {
        // One row per repository, in the order the constructor added them.
        if( m_Repositories.isEmpty() )
            return;
        for( int i=0; i<m_Repositories.size(); i++ )
        {
            // Elements may be VolumeInfo or GhostVolumeInfo, so each is type-checked before
            // casting.
            Object thisVolume = m_Repositories.elementAt( i );
            JLabel label = new WorkaroundJLabel();
            label.setIcon(  Resource.getIcon("ICON_REPOSITORY_GENERIC"));

            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
            m_MiddlePanel.add( label );

            TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
            m_MiddlePanel.add( textArea );

            //
            // add text data
            //
            if( JALUtil.isVolumeInfo(thisVolume) )
            {
                // Same name-then-group pattern as the base volume row, using the repository
                // wording.
                m_OneArgument[0] = ((VolumeInfo)thisVolume).getUserAssignedLabel();
                textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_REPOSITORY" ), m_OneArgument));

                VolumeGroupInfo vgInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(((VolumeInfo)thisVolume).getVolumeGroupRef());
                m_OneArgument[0] = vgInfo.getUserAssignedLabel();

                textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
            }
            else if( JALUtil.isGhostVolumeInfo(thisVolume) )
            {
                // Ghost repository: world-wide name and ghost group text, and the minimum width is
                // raised.
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = ((GhostVolumeInfo)thisVolume).getWorldWideNameString();
                textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_REPOSITORY" ), m_OneArgument));
                m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
                textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
            }

            // For an element of neither type no name lines are written; only this drives text is
            // appended.
            textArea.append( createDrivesString( thisVolume ) );
        }//end for

    }//end addRepositoryData

    //------------------------------------------------------------------------
    /**
     * Method to add the snapshot image information.
     */
    private void addSnapshotData()
    {
        if( m_Snapshots.isEmpty() )
            return;
        for( int i=0; i<m_Snapshots.size(); i++ )
        {
            // Every element is expected to be a SnapshotVolumeInfo; the constructors add only
            // snapshot infos here.
            SnapshotVolumeInfo snapImageInfo = (SnapshotVolumeInfo)m_Snapshots.elementAt( i );
            JLabel label = new WorkaroundJLabel();
            label.setIcon( Resource.getIcon( "ICON_SNAPSHOT_GENERIC"));

            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
            m_MiddlePanel.add( label );

            TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
            m_MiddlePanel.add( textArea );

            //
            // add text data
            //
            m_OneArgument[0] = snapImageInfo.getUserAssignedLabel();
            textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_SNAPSHOT" ), m_OneArgument));

            // The schedule line appears only for a snapshot whose schedule is valid; otherwise the
            // row holds just the name.
            if( snapImageInfo.hasValidSchedule() )
            {
                m_OneArgument[0] =
                    SamUtilities.getScheduleInfo( snapImageInfo.getScheduleInstanceInfo().getSchedule() );
                textArea.append(MessageFormat.format(Resource.getString( "VOLUME_COMPONENTS_SCHEDULE_INFO" ), m_OneArgument));
            }//end if; current scheduled

        }//end for

    }//end addSnapshotData

    //------------------------------------------------------------------------
    /**
     * Method to add the mirror image information (local volume
     * which is mirror primary or mirror secondary volume).
     * @param type type of mirror volume
     */
    private void addLocalMirrorVolumeData( int type )
    {
        // Only the mirror-proxy constructor sets m_MirrorProxy, so other layouts never produce
        // this row.
        if( m_MirrorProxy==null )
            return;
        JLabel label = new WorkaroundJLabel();
        // The local-primary code selects the primary icon and wording; every other code gives the
        // secondary ones.
        if( type==TYPE_LOCAL_PRIMARY_VOLUME )
             label.setIcon( Resource.getIcon( "ICON_PRIMARY_GENERIC"));
        else label.setIcon( Resource.getIcon( "ICON_SECONDARY_GENERIC"));

        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
        m_MiddlePanel.add( label );

        TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
        m_MiddlePanel.add( textArea );

        //
        // add text data
        //
        if( JALUtil.isVolumeInfo(m_BaseVolume) )
        {
            // Label is the same in both branches; only the resource pattern differs.
            if( type==TYPE_LOCAL_PRIMARY_VOLUME )
            {
                m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
                textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_PRIMARY" ), m_OneArgument) );
            }//end if
            else
            {
                m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
                textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_SECONDARY" ), m_OneArgument) );
            }//end else

            //
            //Add volume group to name
            //
            VolumeGroupInfo volumeGroupInfo = ((VolumeInfo)m_BaseVolume).getVolumeGroupInfo();
            // Group name comes from the volume's own group info rather than a storage-array lookup
            // by reference, as the base volume row does.
            m_OneArgument[0] = volumeGroupInfo.getUserAssignedLabel();
            textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument) );
        }//end if; local volume
        else if( JALUtil.isGhostVolumeInfo(m_BaseVolume) )
        {
            // Ghost local half: world-wide name in the primary or secondary pattern, ghost group
            // text, and a wider minimum width.
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            if( type==TYPE_LOCAL_PRIMARY_VOLUME )
            {
                m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
                textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_PRIMARY" ), m_OneArgument) );
            }//end if
            else
            {
                m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
                textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_SECONDARY" ), m_OneArgument) );
            }//end else
            m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
            textArea.append( MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument) );
        }//end if; local ghost volume

        //
        //and drives
        //
        textArea.append( createDrivesString( m_BaseVolume ) );

    }//end addLocalMirrorVolumeData

    //------------------------------------------------------------------------
    /**
     * Method to add the mirror image information (remote info -
     * may be a secondary volume or primary volume depending on type).
     * @param type type of mirror volume
     */
    private void addRemoteMirrorVolumeData( int type )
    {
        // Remote half of the mirror pair; returns early outside the mirror-proxy layouts.
        if( m_MirrorProxy==null )
            return;
        boolean isUnresponsive = false;

        // Remote states 2, 3, 1 and 5 switch every line of this row to the unresponsive wording
        // and add the last-known-data note at the end.
        RemoteVolumeState remoteVolState = m_MirrorProxy.getRemoteVolumeInfo().getRemoteVolState();
        if( remoteVolState.getValue() == 2
           || remoteVolState.getValue() == 3
           || remoteVolState.getValue() == 1
           || remoteVolState.getValue() == 5)
        {
            isUnresponsive = true;
        }//end if

        JLabel label = new WorkaroundJLabel();
        // Icon is the opposite of the passed type: a local primary's partner gets the secondary
        // icon, and vice versa.
        if( type==TYPE_LOCAL_PRIMARY_VOLUME )
             label.setIcon( Resource.getIcon( "ICON_SECONDARY_GENERIC"));
        else label.setIcon( Resource.getIcon("ICON_PRIMARY_GENERIC"));

        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
        m_MiddlePanel.add( label );

        TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
        m_MiddlePanel.add( textArea );

        //
        // add text data
        //
        m_OneArgument[0] = m_MirrorProxy.getRemoteUserLabel();
        // Unresponsive wording takes priority over the primary/secondary choice.
        if( isUnresponsive )
        {
            textArea.append( MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_UNRESPONSIVE_VOLUME" ), m_OneArgument) );
        }
        else if( type==TYPE_LOCAL_PRIMARY_VOLUME )
        {
            textArea.append( MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_SECONDARY" ), m_OneArgument) );
        }
        else
        {
            textArea.append( MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_PRIMARY" ), m_OneArgument) );
        }

        //
        //Add array name
        //
        byte[] wwn = m_MirrorProxy.getRemoteSAID();
        // Array name resolution: no device for the remote array's world-wide name gives the
        // not-available text; a found device with a null or empty name gives the unnamed text.
        if( m_ServiceBroker.getDeviceWithWWN(wwn)==null )
            m_OneArgument[0] = Resource.getString( "NOT_AVAILABLE" );
        else m_OneArgument[0] =
            m_ServiceBroker.getDeviceName( m_ServiceBroker.getDeviceWithWWN(wwn) );
        // Also covers a null returned by getDeviceName for a device that was found.
        if( m_OneArgument[0] == null || m_OneArgument[0].equals(""))
            m_OneArgument[0] = Resource.getString("VOLUME_COMPONENTS_ARRAY_UNNAMED" );
        // Array line follows the same precedence as the volume line: unresponsive first, then by
        // type.
        if( isUnresponsive )
        {
            textArea.append(MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_UNRESPONSIVE_STORAGE_ARRAY" ), m_OneArgument));
        }
        else if( type==TYPE_LOCAL_PRIMARY_VOLUME )
        {
            textArea.append(MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_SECONDARY_ARRAY" ), m_OneArgument));
        }
        else
        {
            textArea.append(MessageFormat.format(
                    Resource.getString( "VOLUME_COMPONENTS_PRIMARY_ARRAY" ), m_OneArgument));
        }

        //
        //add last known
        //
        if( isUnresponsive )
            textArea.append( Resource.getString( "VOLUME_COMPONENTS_LAST_KNOWN_DATA" ) );

    }//end addRemoteMirrorVolumeData

    //------------------------------------------------------------------------
    /**
     * Method to add the mirror repositories information.
     */
    private void addMirrorRepositoryData()
    {
        // One row per metadata volume, each describing its associated volume.
        if( m_MirrorRepositories.isEmpty() )
            return;

        for( int i=0; i<m_MirrorRepositories.size(); i++ )
        {
            JLabel label = new WorkaroundJLabel();
            label.setIcon(  Resource.getIcon("ICON_MIRROR_REPOSITORY_GENERIC"));

            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( label, m_GbcRWest );
            m_MiddlePanel.add( label );

            TextAreaNoFocus textArea = new TextAreaNoFocus( m_MiddlePanel.getBackground() );
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints( textArea, m_GbcRWestR );
            m_MiddlePanel.add( textArea );

            //
            //Add name
            //
            VolumeInterface thisVolume =
                ((MetadataVolumeInfo)m_MirrorRepositories.elementAt(i)).getAssociatedVolumeInfo();
            // Uses the display label through VolumeInterface, so no cast to a concrete volume type
            // is needed for the name.
            m_OneArgument[0] = thisVolume.getDisplayLabel();
            textArea.append(MessageFormat.format(
                                   Resource.getString( "VOLUME_COMPONENTS_MIRROR_REPOSITORY" ), m_OneArgument));

            //
            //Add volume group to name
            //
            VolumeGroupInfo volumeGroupInfo;
            // A group line is written for basic volumes or volumes with role 2; a basic ghost gets
            // the ghost group text and a wider dialog; any other volume gets no group line.
            if( thisVolume.isBasicVolume() || thisVolume.hasVolumeRole(2) )
            {
                volumeGroupInfo = thisVolume.getVolumeGroupInfo();
                m_OneArgument[0] = volumeGroupInfo.getUserAssignedLabel();
                textArea.append(MessageFormat.format(
                            Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
            }//end if
            else if( thisVolume.isBasicGhostVolume() )
            {
                // Raising m_DefaultWidth here takes effect because createDialog sizes the window
                // after all add calls.
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
                textArea.append(MessageFormat.format(
                            Resource.getString( "VOLUME_COMPONENTS_VOLUME_GROUP" ), m_OneArgument));
            }//end else if

            //
            //and drives
            //
            textArea.append( createDrivesString( thisVolume ) );
        }//end for

    }//end addMirrorRepositoryData

    //------------------------------------------------------------------------
    /**
     * Method to create a string containing the drive information.
     * @param theObject volume, volume group, snapshotVolume, etc..
     * @return resulting formatted string
     */
    private String createDrivesString( Object theObject )
    {
        // Builds one line listing every drive in the volume's group, each formatted from tray id
        // and slot name, wrapped in the drives pattern; null and ghost inputs give an empty
        // string, so no drives line is shown.
        String returnValue = "";
        String part = "";
        boolean isFirst = true;
        // The full drive list of the array is scanned for each call, once per row.
        DriveInfo [] driveInfos = m_StorageArrayInfo.getDriveInfos();

        // Ghost volumes have no drive list here, and returning the empty string means the caller
        // appends nothing.
        if( theObject==null || JALUtil.isGhostVolumeInfo(theObject) )
            return "";

        // Every drive is matched against this group reference; the input is cast to VolumeInfo to
        // reach its group.
        ManagementObjectReference vgReference = ((VolumeInfo)theObject).getVolumeGroupInfo().getReference();

        //
        //go through all drives
        //
        for( int i=0; i<driveInfos.length; i++ )
        {
            // Drives without tray info are skipped because the tray id is needed for the text.
            if( driveInfos[i].getLocationInfo().getTrayInfo()==null )
                continue;
            // Example: drives in tray 1 slots A and B of the group give the bracket pattern for
            // the first, then the second formatted as bracket pattern inside the comma-space
            // pattern, appended in array order.
            if( vgReference.equals(driveInfos[i].getCurrentVolumeGroupRef()) )
            {
                // Only the first match is formatted without the comma-space pattern, so the
                // separator appears between entries and not before the first.
                if( isFirst==true )
                {
                    isFirst = false;
                    m_TwoArguments[0] =
                        Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
                    m_TwoArguments[1] = driveInfos[i].getDriveSlotName();
                    returnValue =
                        MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_BRACKETS" ), m_TwoArguments );
                }//end if; first
                else
                {
                    // The bracket text is placed into m_OneArgument and wrapped in the comma-space
                    // pattern before being appended.
                    m_TwoArguments[0] =
                        Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
                    m_TwoArguments[1] = driveInfos[i].getDriveSlotName();
                    part =
                        MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_BRACKETS" ), m_TwoArguments );
                    m_OneArgument[0] = part;
                    part =
                        MessageFormat.format( Resource.getString( "COMMA_SPACE_ARG" ), m_OneArgument );
                    returnValue += part;
                }//end else; not first
            }//end if; match
        }//end for

        //
        //none?
        //
        if( returnValue.length()==0 )
            returnValue = Resource.getString( "VOLUME_COMPONENTS_NONE" );

        // The drives pattern wraps either the joined list or the none text, so a group with no
        // tray-located drives still shows a drives line.
        m_OneArgument[0] = returnValue;
        returnValue =
                MessageFormat.format( Resource.getString( "VOLUME_COMPONENTS_DRIVES" ), m_OneArgument );

        // The result reuses m_OneArgument, so callers append it last in a row.
        return returnValue;

    }//end createDrivesString

}//end class VolumeComponentsDialog
