package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.GbicInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.ControllerGBIC;
import zaltevo.v0912api01.symbol.Esm;
import zaltevo.v0912api01.symbol.GBICParentTypeData;
import zaltevo.v0912api01.symbol.Location;
import zaltevo.v0912api01.symbol.Minihub;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Class for building a ComponentsCard containing a GBICS list.  This class displays the GBIC information for a particular
 * tray, at the GBIC level.
 */

public class GbicComponentsCard extends ComponentsCard
{
    /*
     * Constants representing the left and right properties
     */
    private static final int    LOCATION_LEFT = 1;
    private static final int    LOCATION_RIGHT = 2;

    /*
     * Local data fields
     */
    StorageArrayInfo            m_StorageArrayInfo;

    /**
     * Constructor for Components Card
     * @param componentInfos    The list of components that we're going to display on the card
     * @param storageArrayInfo  Object describing storage subsystem info
     */

    public GbicComponentsCard( Object[] componentInfos, StorageArrayInfo storageArrayInfo )
    {
        super( componentInfos );

        // Corral the globals
        m_StorageArrayInfo = storageArrayInfo;

        buildComponentCard();
    }

    /**
     * Construct the Label at the top of the Physical or Logical Components Card
     *
     * @return  JLabel containing the label in the top panel of the Physical or Logical Components Card
     */

    protected JLabel buildComponentPanelLabel( )
    {
        JLabel      label;

        label = new WorkaroundJLabel( );
        setFontToBold( label );

        m_OneArgument[0] = Integer.toString( m_TotalCount );
        label.setText( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_GBIC_COUNT" ), m_OneArgument ) );

        return( label );
    }

    /**
     * Construct an Entry that can be added to the main Physical or Logical Components Card
     *
     * @param o Object from which the label and text area will be constructed
     * @return  JPanel containing the label on the left and multi-lined text area on the right
     */

    protected JComponent buildComponentEntry( Object o )
    {
        JComponent  gbicPanel = null;

        // Vertical strut giving each entry a minimum height.
        Component strut = Box.createVerticalStrut(20);


        JLabel status = null;
        JTextArea configuration = null;

        gbicPanel = new JPanel( new GridBagLayout( ) );

        status = buildGbicLabelIcon( (GbicInfo) o );
        ( (GridBagLayout) gbicPanel.getLayout() ).setConstraints( status, getIconConstraints( ) );
        gbicPanel.add( status );

        configuration = getGbicStatusText( (GbicInfo) o );
        ( (GridBagLayout) gbicPanel.getLayout() ).setConstraints( configuration, getTextAreaConstraints( ) );
        configuration.setBackground( gbicPanel.getBackground() );
        configuration.setMargin( new Insets( 0, 24, 0, 0 ) );
        gbicPanel.add( configuration );

        ( (GridBagLayout) gbicPanel.getLayout() ).setConstraints(strut, getStrutConstraints());
        gbicPanel.add(strut);

        return( gbicPanel );
    }

    /**
     * Build the label for the tree index of the GBICs
     *
     * @return The label (JLabel)
     */

    protected JLabel buildTrayComponentsListLabel( )
    {
        JLabel label;

        label = new WorkaroundJLabel( );

        if ( m_FailedCount > 0 )
        {
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_FAILED" ) );
        }
        else if ( m_UnknownCount > 0 )
        {
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_NEEDS_ATTENTION" ) );
        }
        else
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_OPTIMAL" ) );

        label.setText( Resource.getString( "TRAY_COMPONENTS_GBIC" ) );
        label.setDisplayedMnemonic( Resource.getChar( "TRAY_COMPONENTS_GBIC_MNEMONIC" ) );

        return( label );
    }

    //--------------------------------------//
    //                PRIVATE               //
    //--------------------------------------//

    /**
     * Build a multi-lined JTextArea containing the configuration of the GBIC.
     *
     * @param gbicInfo      Object containing the information about the GBIC to display
     *
     * @return  JTextArea with GBIC configuration information
     */

    private JTextArea getGbicStatusText( GbicInfo gbicInfo )
    {
        JTextArea   gbicText;         // holds the multi line text describing the gbic status
        GBICParentTypeData parentTypeData = gbicInfo.getParentData();
        int gbicLocation = gbicInfo.getGbicPort().getValue();

        gbicText = new TextAreaNoFocus( );
        gbicText.setLineWrap( false );

        m_OneArgument[0] = Profile.getComponentStatusString( 8, gbicInfo.getStatus().getValue() );
        gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_GBIC_STATUS" ), m_OneArgument ) );
        gbicText.append( NEWLINE );

        // Handle GBICs in the subsystem/controllers
        if ( parentTypeData.getGbicParentType().getValue() == 3 )
        {
            // Determine if this is a Host or Drive GBIC.
            ControllerGBIC ctrlGBICData = parentTypeData.getControllerGBIC();
            ControllerInfo parentCtrl = m_StorageArrayInfo.getControllerInfoFor( ctrlGBICData.getParentController() );

            m_OneArgument[0] = parentCtrl.getControllerSlotName();
            if ( ctrlGBICData.getControllerGBICType().getValue() == 1 )
            {
                gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_CONTROLLER_HOST_GBIC" ), m_OneArgument ) );
            }
            else if ( ctrlGBICData.getControllerGBICType().getValue() == 2 )
            {
                gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC" ), m_OneArgument ) );
            }
            else
            {
                gbicText.append( Resource.getString( "TRAY_COMPONENTS_ERROR_STRING" ) );
            }
            gbicText.append( NEWLINE );
            m_OneArgument[0] = Profile.getGBICTypeString( gbicInfo.getGbicType().getValue() );
            gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_GBIC_TYPE" ), m_OneArgument ) );
            gbicText.append( NEWLINE );
            gbicText.append( NEWLINE );
        }
        // Handle ESM GBICs
        else if ( parentTypeData.getGbicParentType().getValue() == 1 )
        {

            Esm esm = m_StorageArrayInfo.getEsmInfoFor( gbicInfo.getParentData().getParentEsm() );

            // Left or Right?
            Location esmLocation = null;
            if ( esm != null && esm.getPhysicalLocation() != null )
            {
                esmLocation = esm.getPhysicalLocation();
                int locationValue = esmLocation.getSlot();

                if ( locationValue == LOCATION_LEFT )
                {
                    gbicText.append( Resource.getString( "TRAY_COMPONENTS_ESM_GBIC_LEFT" ) );
                }
                else if ( locationValue == LOCATION_RIGHT )
                {
                    gbicText.append( Resource.getString( "TRAY_COMPONENTS_ESM_GBIC_RIGHT" ) );
                }
                else
                {
                    //Unknown Location
                    gbicText.append( Resource.getString( "TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN" ) );
                }
            }
            else
            {
                //Unknown Location
                gbicText.append( Resource.getString( "TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN" ) );
            }
        }
        // Handle GBICs on mini-hubs
        else if ( parentTypeData.getGbicParentType().getValue() == 2 )
        {

            Minihub minihub = m_StorageArrayInfo.getMinihubInfoFor( gbicInfo.getParentData().getParentMinihub() );

            if ( minihub.getMinihubData().getMinihubType().getValue() == 1 )
            {

                // Determine what controller the minihub is attached to for this GBIC
                ControllerInfo parentCtrl = m_StorageArrayInfo.getControllerInfoFor( minihub.getMinihubData().getParentController() );

                m_TwoArguments[0] = parentCtrl.getControllerSlotName( );
                m_TwoArguments[1] = Integer.toString( minihub.getChannel( ) );
                gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_HOST_MINIHUB_GBIC" ), m_TwoArguments ) );
            }
            else if ( minihub.getMinihubData().getMinihubType().getValue() == 2 )
            {
                m_OneArgument[0] = Integer.toString( minihub.getChannel( ) );
                gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_DRIVE_MINIHUB_GBIC" ), m_OneArgument ) );
            }
        }

        gbicText.append( NEWLINE );

        // append if input or output
        if ( gbicLocation == 1 )
        {
            gbicText.append( Resource.getString( "TRAY_COMPONENTS_ESM_GBIC_IN" ) );
        }
        else if ( gbicLocation == 2 )
        {
            gbicText.append( Resource.getString( "TRAY_COMPONENTS_ESM_GBIC_OUT" ) );
        }
        else
            gbicText.append( Resource.getString( "TRAY_COMPONENTS_ERROR_STRING" ) );

        // Append the GBIC Type on all GBICs
        gbicText.append( NEWLINE );
        m_OneArgument[0] = Profile.getGBICTypeString( gbicInfo.getGbicType().getValue() );
        gbicText.append( MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_GBIC_TYPE" ), m_OneArgument ) );

        return( gbicText );
    }

    /**
     * Create the label with a graphical icon on it describing the status of the gbic
     *
     * @param gbicInfo      Object containing the information about the GBIC to display
     *
     * @return JLabel
     */

    private JLabel buildGbicLabelIcon( GbicInfo gbicInfo )
    {
        JLabel label;

        label = new WorkaroundJLabel( );

        switch ( gbicInfo.getStatus().getValue() )
        {
        case 2:
        case 3:
            m_FailedCount++;
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_FAILED" ) );
            break;

        case 4:
            m_UnknownCount++;
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_NEEDS_ATTENTION" ) );
            break;

        default:
            label.setIcon( Resource.getIcon( getClass(), "ICON_GBIC_OPTIMAL" ) );
            break;
        }

        return( label );
    }
}
