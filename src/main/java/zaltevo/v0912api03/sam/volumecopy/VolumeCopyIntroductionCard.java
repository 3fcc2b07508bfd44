package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
    // Initial volume to set for source on the table when dialog opens.
    private VolumeInterface m_DefaultSourceVolume;

    // Allow for the case where no source exists to be selected.  Probably a bad sign.
    private boolean m_NoDefaultSelection = false;

    public VolumeCopyIntroductionCard( Window parent, StorageArrayFacade storageArrayFacade,
        VolumeInterface defaultSourceVolume )
    {
        super( parent, storageArrayFacade );
        m_DefaultSourceVolume = defaultSourceVolume;
    }

    public VolumeInterface getSourceSelection()
    {
        VolumeInterface source = null;
        Object[] checkedItem = m_Table.getSelectedObjects();

        if( checkedItem.length != 0 )
        {
            Vector rowData = (Vector)checkedItem[0];
            source = (VolumeInterface)rowData.elementAt( 0 );
        }
        return source;
    }

    public void setNoDefaultSelection()
    {
        m_NoDefaultSelection = true;
    }

    protected void buildDialog()
    {
        // Create the card that introduces the volume copy operation

        JLabel imageLabel = new WorkaroundJLabel();

        m_Card = new JPanel( new GridBagLayout() );

        GridBagConstraints constraints;

        imageLabel.setIcon( Resource.getIcon( getClass(), "ICON_VOLUME_COPY_WIZARD" ) );        
        
        // Add the image.  Make sure it takes up both the left and right columns
        // so that the text on the right can be variable height.
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 2;
        constraints.insets = new Insets( 40, 0, 140, 15 );
        constraints.anchor = GridBagConstraints.WEST;
        m_Card.add( imageLabel, constraints );

        //Create the text to describe the Volume Copy operation.
        Component textArea = new TextAreaNoFocus( m_Card.getBackground(), Resource.getString( "INTRO_TEXT" ) );
        textArea.setSize(new Dimension(350, 50));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets( 0, 0, 15, 0 );
        constraints.anchor = GridBagConstraints.NORTH;
        m_Card.add( textArea, constraints );
        
        // Add the source table
        
        Component tempCandidatePanel =
                buildCandidatePanel( Resource.getString( "SOURCE_BORDER_TITLE" ),
                    Resource.getString( "SOURCE_TABLE_TITLE" ),
                    Resource.getChar( "SOURCE_TABLE_TITLE_MNEMONIC" ) );
        tempCandidatePanel.setSize( new Dimension( 350, 180 ) );
        
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 80.0;
        constraints.weighty = 100.0;
        
        m_Card.add( tempCandidatePanel, constraints );
        
    }

    /**
     * Add the passed in source candidate to the table.
     * @param candidate - The candidate to add.
     */
    protected void addRowElements( VolumeInterface candidate )
    {
        Vector rowElements = new Vector();
        rowElements.addElement( candidate );
        rowElements.addElement( candidate.getComparableUserLabel() );
        rowElements.addElement( candidate.getDisplayCapacity() );

        int volumeGroup = candidate.getVolumeGroupInfo().getSequenceNum();

        if ( volumeGroup == -1 )
        {
            // Volume type 3 is a snapshot volume
            if ( candidate.getVolumeType() == 3 )
            {
                SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo)candidate;
                VolumeInfo baseVolumeInfo = (VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo();
                VolumeInfo repositoryVolumeInfo = (VolumeInfo)snapshotVolumeInfo.getRepositoryVolumeInfo();

                int baseGroupNum = baseVolumeInfo.getVolumeGroupInfo().getSequenceNum();
                int repositorGroupNum = repositoryVolumeInfo.getVolumeGroupInfo().getSequenceNum();

                if( baseGroupNum == repositorGroupNum )
                {
                    rowElements.addElement( Integer.toString( baseGroupNum ) );
                }
                else
                {
                    rowElements.addElement( new StringBuffer( Integer.toString( baseGroupNum ) ).append(
                        Resource.getString( "VOLUME_GROUP_SEPARATOR" ) ).append(
                        Integer.toString( repositorGroupNum ) ).toString() );
                }
            }
            else
            {
                // Currently, there are no other volume types that are not part of a volume
                // group, but just in case...
                
                rowElements.addElement( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) ) ;
            }            
        }
        else
        {
            rowElements.addElement( Integer.toString( candidate.getVolumeGroupInfo().getSequenceNum() ) );
        }


        m_VolumeCopyTableModel.addRow( rowElements );
    }

    /**
     * Get the list of Source Candidates.  This is done asynchronously
     * so busy window behavior is desired.
     * The m_Candidates array is set when the background task finishes.
     */
    protected void getCandidateList()
    {
        // Start a busy window (automatically handles case when operation finishes quickly)

        showBusyWindow( m_Parent );

        // Get the source candidate list....

        new BackgroundTask( new CandidateListComplete() )
        {
            public void performOp() throws Exception
            {
                m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();

                if ( Trace.isTracing( 71 ) )
                {
                    Trace.println( 71, "getCandidateList: retrieving source candidate list" );
                }

            }
        }.start();  // end of anonymous BackgroundTask

    }

    protected void updateViewDrivesDialog( VolumeInterface candidate )
    {
        m_ViewDrivesDialog.updateSourceText( candidate );
    }

    protected void setTableDefaults()
    {
        Object[] selectedObject = new Object[ 1 ];
        ManagementObjectReference objectRef = m_DefaultSourceVolume.getReference();
        m_Table.setSortOnColumn( 0, true /*ascending*/ );

        if( ! m_NoDefaultSelection )
        {
            Object[] candidates = m_VolumeCopyTableModel.getData();
            for ( int i = 0; i < candidates.length; i++ )
            {
                Vector rowData = (Vector)candidates[ i ];
                VolumeInterface object = (VolumeInterface)rowData.elementAt( 0 );
                if ( object.getReference().equals( objectRef ) )
                {
                    selectedObject[ 0 ] = candidates[ i ];
                    m_Table.setSelectedObjects( selectedObject );
                    m_Table.requestFocus();
                    break;
                }
            }
            
            if( getSourceSelection() == null )
            {
                MessageBox messageBox = new MessageBox( m_Parent,
                    SamResource.getString( "ERROR" ),
                    Resource.getString( "VOLUME_HAS_LEGACY_RESERVATION" ),
                    18,
                    4,
                    10 );
                
                messageBox.addWindowListener( new WindowAdapter()
                {
                    public void windowClosed( WindowEvent evt )
                    {
                        ((CreateCopyWizard)m_Parent).closeWizard();
                    }
                } );
                messageBox.setVisible( true );
            }
        }
    }

    /**
     * Do whatever you need to do when there are no source candidates.
     */
    protected void noCandidatesAvailableAction()
    {
        if ( Trace.isTracing( 71 ) )
        {
            Trace.println( 71, "No source candidates were found." );
        }
    }
}
