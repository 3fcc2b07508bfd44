/*
 * Builds the drive-type customization area of the auto-configuration wizard from the wizard's
 * m_DriveTypeVector of Integer drive-type values. populateDriveTypePanel sizes two parallel arrays
 * to that vector and calls buildCustomizePanels once per entry to fill the same index in both. It
 * then places the resulting component panels directly on the card for one type, or as tabs for
 * several. buildCustomizePanels reads the per-type available drive counts from the wizard, so the
 * wizard's vector and counts must be filled before populateDriveTypePanel runs.
 */
package zaltevo.v0970api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.symbol.AutoConfigCandidate;
import zaltevo.v0970api01.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This class handles building the customize card with tabbed panels
 * for each different drive type present in the storage array. This class does not 
 * handle the Custom Setting Summary panel, which can be seen in a dialog from
 * the AutoConfigCustomizePanel class.
 */
public class
    AutoConfigCustomizeCard
    extends  JPanel
{
	/**
	 * Slot used in both parallel arrays when the vector holds exactly one drive type.
	 */
	private static final int FIRST_DRIVE_INDEX=0;

    /**
     * One panel per drive type, indexed in step with m_AutoConfigCandidates and with the order of
     * the wizard's drive type vector.
     */
    AutoConfigCustomizePanel m_AutoConfigCustomizeDriveTypes[];
    /**
     * Parallel to the panel array; a slot is filled only for drive type values that
     * buildCustomizePanels recognises, and stays null otherwise.
     */
    AutoConfigCandidate m_AutoConfigCandidates[];
    Enumeration m_DriveTypeList;

    /**
     * Created only when there is more than one drive type; it stays null for zero or one type.
     */
    JTabbedPane m_DriveTypesTabbedPane;
    /**
     * Added at the south of the card whatever the number of drive types, so it appears even when
     * the vector is empty.
     */
    private JPanel m_DriveTypesButtonsPanel = new JPanel();

    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayFacade m_Facade;
    
    public AutoConfigCustomizeCard( StorageArrayFacade facade, 
                                    AutoConfigWizard autoConfigWizard )
    {
        m_Facade = facade; 
        m_AutoConfigWizard = autoConfigWizard; 
    }

    /**
     * 	Builds a customize panel for each drive type in the storage array. With more
     *  than one drive type, each panel is placed on its own tab.
     */
    void populateDriveTypePanel()
    {
        // Holds the drive-type content in its center and the button panel in its south, and is
        // itself added to this card's center at the end.
        JPanel totalPanel = new JPanel( );    	
    	PhysicalDriveType driveTypeObject;
        String tabIcon = null;
        String tabName = null;
        int driveValue;
        
        setLayout( new BorderLayout());
        totalPanel.setLayout( new BorderLayout() );    
        
        // Both arrays take the vector's size, so an empty vector gives zero-length arrays and no
        // panel is built. Each element must be an Integer, since it is cast when read below.
        m_AutoConfigCandidates = new AutoConfigCandidate[ m_AutoConfigWizard.m_DriveTypeVector.size() ];
        m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[ m_AutoConfigWizard.m_DriveTypeVector.size() ];
                
        // A single drive type gets no tab strip: its component panel goes straight into the
        // center.
        if ( m_AutoConfigWizard.m_DriveTypeVector.size() == 1 ) 
        {
            driveValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt( FIRST_DRIVE_INDEX )).intValue();
            
            driveTypeObject = new PhysicalDriveType( driveValue );
            
            buildCustomizePanels( FIRST_DRIVE_INDEX, driveTypeObject );
                        
            totalPanel.add( m_AutoConfigCustomizeDriveTypes[ FIRST_DRIVE_INDEX ].
                                m_CustomizeComponentsPanel, BorderLayout.CENTER);            
        }
        else if ( m_AutoConfigWizard.m_DriveTypeVector.size() > 1 )
        {	
            int driveTypeArrayIndex = 0;
            m_DriveTypesTabbedPane = new JTabbedPane( JTabbedPane.TOP );

            for ( int index = 0; index < m_AutoConfigWizard.m_DriveTypeVector.size(); index++ )
            {
                driveValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt( index )).intValue();
                        
                driveTypeObject = new PhysicalDriveType( driveValue );
                    
                /**
                 Build up the customize panel for this type of drive.
                 */
                buildCustomizePanels( driveTypeArrayIndex, driveTypeObject );

                driveValue = driveTypeObject.getValue();
                
                // Chooses the tab label and icon key. For values 6, 3 and 4 both come from
                // resources keyed by the panel's drive name plus a suffix; for example, the icon
                // key is the drive name followed by the DRIVE_ICON string. Values 2 and 5 share
                // the TAB_FIBRE_DRIVE label, and any other value is only traced.
                switch ( driveValue )
                {
                case 6:
                case 3:
                case 4:
                    tabIcon = 
                        m_AutoConfigCustomizeDriveTypes[ driveTypeArrayIndex].
                        m_DriveName.concat( Resource.getString( "DRIVE_ICON" ) );
                    tabName = 
                        Resource.getString( m_AutoConfigCustomizeDriveTypes[ driveTypeArrayIndex].m_DriveName.
                                            concat( Resource.getString( "DRIVE" ) ) );

                    break;
                case 2:
                case 5:
                    tabIcon = Resource.getString( "TAB_FIBRE_DRIVE" ).
                        concat( Resource.getString( "DRIVE_ICON" ) );
                    tabName = Resource.getString( "TAB_FIBRE_DRIVE" );

                    break;
                default:
                    if ( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79,
                                       "AutoConfigCustomizeCard:populateDriveTypePanel - Was given an " +
                                       "invalid PhysicalDriveType.\n" + "PhysicalDriveType Value = " +
                                       driveValue );
                    }
                }   
                
                /**
                 *  Adds a tab only once a tab name has been set for a known drive type.
                 */

                if ( tabName != null )
                {
	    	        // The icon is loaded relative to this class from the key built above, and a
	    	        // 12-pixel empty border on the left and right pads the tab content.
	    	        m_DriveTypesTabbedPane.addTab( tabName,
		            Resource.getIcon( getClass(), tabIcon ),
		            m_AutoConfigCustomizeDriveTypes[ driveTypeArrayIndex].m_CustomizeComponentsPanel );
		    
		            m_AutoConfigCustomizeDriveTypes[ driveTypeArrayIndex].m_CustomizeComponentsPanel.
	            	setBorder( BorderFactory.createEmptyBorder( 0, 12, 0, 12 ) );
                }	
                // Advances in step with index, so tab, panel and candidate slots line up with the
                // vector entries.
                driveTypeArrayIndex++;
            }
            m_DriveTypesTabbedPane.setSelectedIndex( 0 );
            totalPanel.add( m_DriveTypesTabbedPane, BorderLayout.CENTER);            
        }
        else 
        {
        	// The drive type vector is empty when there aren't any drives available.
        	Trace.println( 82, "DriveTypeVector is empty, most likely because there are no available drives." );
        } 
        
        totalPanel.add( m_DriveTypesButtonsPanel, BorderLayout.SOUTH );

        add( totalPanel, BorderLayout.CENTER );
    }
    
    /**
        Builds the customize panel for the given drive type at the given index.
     */
    private void buildCustomizePanels( int index, PhysicalDriveType driveTypeObject )
    {
        // Stays 0 for any drive type value not matched below, so the panel is then built with no
        // available drives.
        int driveCount = 0;
        
        if ( Trace.isTracing( 82 ) )
        {
            Trace.println( 82, "Customize card Show Summary" );
        }

    // The value is stored on the panel and also turned into a display name through SamUtilities;
    // populateDriveTypePanel later builds the tab resource keys from that name.
    int driveType = driveTypeObject.getValue();
    String driveTypeName = SamUtilities.driveTypeValueToString( driveTypeObject.getValue() );
    
    /**
     * Determine the available drive count for this drive type.
     */
    if ( driveType == 2 )
    {
        // Each recognised type takes its count from the matching wizard field and gets a new,
        // empty candidate at the same index.
        driveCount = m_AutoConfigWizard.m_AvailableFibreDrives;
        m_AutoConfigCandidates[ index ] = new AutoConfigCandidate();
    }	
    else if ( driveType == 5 )
    {
        driveCount = m_AutoConfigWizard.m_AvailableFibre520BDrives;
        m_AutoConfigCandidates[ index ] = new AutoConfigCandidate();
    }
    else if ( driveType == 3 )
    {
        driveCount = m_AutoConfigWizard.m_AvailableSATADrives;
        m_AutoConfigCandidates[ index ] = new AutoConfigCandidate();	
    }
    else if ( driveType == 4 )
    {
        driveCount = m_AutoConfigWizard.m_AvailablePATADrives;
        m_AutoConfigCandidates[ index ] = new AutoConfigCandidate();	
    }
    else if ( driveType == 6 )
    {
        driveCount = m_AutoConfigWizard.m_AvailableSASDrives;
        m_AutoConfigCandidates[ index ] = new AutoConfigCandidate();	
    }
    
    // The count is passed at construction, and setupDriveTypeCharacteristicString is called only
    // after m_DriveType and m_DriveName have been assigned.
    m_AutoConfigCustomizeDriveTypes[ index ] = 
        new AutoConfigCustomizePanel( m_Facade, m_AutoConfigWizard, driveCount );
    
    m_AutoConfigCustomizeDriveTypes[ index ].m_DriveType = driveType;
    m_AutoConfigCustomizeDriveTypes[ index ].m_DriveName = driveTypeName;
    m_AutoConfigCustomizeDriveTypes[ index ].setupDriveTypeCharacteristicString();
    }
}
