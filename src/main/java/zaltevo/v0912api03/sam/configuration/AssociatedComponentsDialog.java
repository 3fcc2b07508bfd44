package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Container;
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

public class AssociatedComponentsDialog extends ParentModalDialog implements ActionListener
{
    JLabel              m_TopIconLabel;
    JLabel              m_VolumeGroupIconLabel;
    JLabel              m_VolumesIconLabel;
    JLabel              m_BottomIconLabel;
    JButton             m_CloseButton;

    Object[]             m_OneArgument = new Object[1];
    Object[]             m_TwoArguments = new Object[2];


    TextAreaNoFocus     m_VolumeGroupTextArea;
    TextAreaNoFocus     m_VolumesTextArea;
    TextAreaNoFocus     m_BottomTextArea;

    private AssociatedComponentsDialog( Window parent )
    {
        super( parent );

        final Container        southPanel = new JPanel();
        final JPanel           borderPanel = new JPanel( new GridBagLayout() );
        final JScrollPane      scrollPane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );


        getContentPane().add( BorderLayout.CENTER, scrollPane );

        setResizable( false );

        scrollPane.setPreferredSize( new Dimension( 400, 350 ) );

        // Assign the panel.
        scrollPane.setViewportView( borderPanel );

        // Create constraints for the top label.
        final GridBagConstraints topLabelConstraints = new GridBagConstraints();
        topLabelConstraints.gridx = GridBagConstraints.RELATIVE;
        topLabelConstraints.weightx = 1.0;
        topLabelConstraints.weighty = 1.0;
        topLabelConstraints.fill = GridBagConstraints.BOTH;
        topLabelConstraints.insets = new Insets( 15, 15, 0, 12 );
        topLabelConstraints.anchor = GridBagConstraints.WEST;
        topLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;

        // Create default constraints for multi-line text areas.
        final GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.gridx = GridBagConstraints.RELATIVE;
        textAreaConstraints.weightx = 1.0;
        textAreaConstraints.weighty = 1.0;
        textAreaConstraints.fill = GridBagConstraints.BOTH;
        textAreaConstraints.insets = new Insets( 15, 0, 0, 12 );
        textAreaConstraints.anchor = GridBagConstraints.WEST;
        textAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;

        // Create default constraints for text with icon labels.
        final GridBagConstraints iconLabelConstraints = new GridBagConstraints();
        iconLabelConstraints.gridx = GridBagConstraints.RELATIVE;
        iconLabelConstraints.weightx = 1.0;
        iconLabelConstraints.weighty = 1.0;
        iconLabelConstraints.fill = GridBagConstraints.BOTH;
        iconLabelConstraints.insets = new Insets( 15, 35, 0, 12 );
        iconLabelConstraints.anchor = GridBagConstraints.WEST;

        m_TopIconLabel =  new WorkaroundJLabel();

        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_TopIconLabel, topLabelConstraints );
        borderPanel.add( m_TopIconLabel );

        m_VolumeGroupIconLabel =  new WorkaroundJLabel();

        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_VolumeGroupIconLabel, iconLabelConstraints );
        borderPanel.add( m_VolumeGroupIconLabel );

        m_VolumeGroupTextArea = new TextAreaNoFocus( borderPanel.getBackground() );
        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_VolumeGroupTextArea, textAreaConstraints );
        borderPanel.add( m_VolumeGroupTextArea );

        m_VolumesIconLabel =  new WorkaroundJLabel();

        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_VolumesIconLabel, iconLabelConstraints );
        borderPanel.add( m_VolumesIconLabel );

        m_VolumesTextArea = new TextAreaNoFocus( borderPanel.getBackground() );

        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_VolumesTextArea, textAreaConstraints );
        borderPanel.add( m_VolumesTextArea );

        m_BottomIconLabel =  new WorkaroundJLabel();

        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_BottomIconLabel, iconLabelConstraints );
        borderPanel.add( m_BottomIconLabel );

        m_BottomTextArea = new TextAreaNoFocus( borderPanel.getBackground() );
        ((GridBagLayout)borderPanel.getLayout()).setConstraints( m_BottomTextArea, textAreaConstraints );
        borderPanel.add( m_BottomTextArea );

        // Set the south panel.
        southPanel.setLayout( new FlowLayout ( FlowLayout.CENTER, 20, 12 ) );
        getContentPane().add( BorderLayout.SOUTH, southPanel );

        // south panel buttons
        m_CloseButton = new JButton();
        m_CloseButton.setText( SamResource.getGlobalString( "CLOSE" ) );
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );

        southPanel.add( m_CloseButton );

        m_VolumeGroupIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_VOLUME_GROUP_OPTIMAL_COMP" ) );
        m_VolumesIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_VOLUME_OPTIMAL_COMP" ) );

        // Add the action listeners to the buttons, and add the places to focus
        m_CloseButton.addActionListener( this );
        m_CloseButton.setNextFocusableComponent( m_CloseButton );
        super.setInitialFocusTo( m_CloseButton );

    }

    public AssociatedComponentsDialog( Window parent, StorageArrayInfo storageArrayInfo, ControllerInfo controllerInfo )
    {

        this( parent );

        Vector<VolumeGroupInfo>     sortedVolGroups = new Vector<VolumeGroupInfo>();
        Vector<VolumeInfo>          sortedVolumes = new Vector<VolumeInfo>();
        Vector<VolumeInfo>          ownedVolumeInfos = new Vector<VolumeInfo>();

        // set top and bottom icon labels
        m_TopIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_ASSOC_COMP_CONTROLLER" ) );
        m_BottomIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_ASSOC_COMP_DRIVE" ) );

        m_OneArgument[0] = controllerInfo.getControllerSlotName();
        String topText = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_CONTROLLER_SLOT" ),
                                               m_OneArgument );
        m_TopIconLabel.setText( topText );


        // get the volume info for all volumes owned by the controller
        // and collect the volume groups they belong to.
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos();
        for( int xx = 0; xx < volumeInfos.length; xx++ )
        {
            ManagementObjectReference refCMI = volumeInfos[xx].getCurrentManagerInfo().getReference();

            //if the current manager does not match the contollerref, then
            //this volume is not of interest.
            if ( !controllerInfo.getReference().equals( refCMI ) )
            {
                continue;
            }

            ownedVolumeInfos.addElement( volumeInfos[xx] );
            // if the volume group is not in the sorted vector already, then add it.
            if( sortedVolGroups.indexOf( volumeInfos[xx].getVolumeGroupInfo() ) < 0 )
            {
                sortedVolGroups.addElement( volumeInfos[xx].getVolumeGroupInfo() );
            }

        }
        // sort the volume group infos
        boolean swapped = true;

        // loop until the vector is sorted.
        while ( swapped == true )
        {
            swapped = false;
            for( int xx = 0; xx < sortedVolGroups.size(); xx++ )
            {
                // if the next element doesn't run over the end of the
                // vector, and this sequence number is larger then the
                // next element then swap the two elements.
                if( xx+1 < sortedVolGroups.size() )
                {

                    if( ((VolumeGroupInfo)sortedVolGroups.elementAt( xx )).getSequenceNum() > ((VolumeGroupInfo)sortedVolGroups.elementAt( xx+1 )).getSequenceNum() )
                    {
                        swapped = true;
                        VolumeGroupInfo tmpVGI = (VolumeGroupInfo)sortedVolGroups.elementAt( xx+1 );
                        sortedVolGroups.removeElementAt( xx+1 );
                        sortedVolGroups.insertElementAt( tmpVGI, xx);
                    }
                }
            } // for
        } // while

        // fill in the volume group list.
        String HealthyString = "";
        boolean firstMember = true;
        for( int xx = 0; xx < sortedVolGroups.size(); xx++ )
        {
            VolumeGroup tmpVG = (VolumeGroup)sortedVolGroups.elementAt( xx );
            // not the first member, add the comma.
            if( firstMember == false )
            {
                m_OneArgument[0] = Integer.toString( tmpVG.getSequenceNum() );
                String tmpString = MessageFormat.format( SamResource.getString( "COMMA_SPACE_ARG" ),
                                                         m_OneArgument );
                HealthyString = HealthyString + tmpString;
            }
            else
            {
                // first member, no comma.
                HealthyString = HealthyString + Integer.toString( tmpVG.getSequenceNum() );
                firstMember = false;
            }

        }

        // The healthy string will be empty if there are no groups, so put in "none".
        if( HealthyString.length() == 0 )
        {
            HealthyString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
        }

        m_OneArgument[0] = HealthyString;
        String tmpString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_GROUPS" ),
                                               m_OneArgument );
        m_VolumeGroupTextArea.setText( tmpString );


        // loop through the vector of volume as is to get a new vector sorted by label.
        for( int xx = 0; xx < ownedVolumeInfos.size(); xx++ )
        {
            // Get the user assigned volume name from the current slot in the volume info vector.
            String xlatedName = ((VolumeInfo)ownedVolumeInfos.elementAt( xx )).getUserAssignedLabel();

            // loop through the sorted volume info vector and place the volume in the slot based upon its label.
            int yy = 0;
            for( yy = 0; yy < sortedVolumes.size(); yy++ )
            {
                //Get the user assigned label from this loop and compare to the new xlated name.
                String yyName = ((VolumeInfo)sortedVolumes.elementAt( yy )).getUserAssignedLabel();

                // if the new xlated name is before the yyName (less than) then insert the name
                // into the vector.
                if( xlatedName.compareToIgnoreCase( yyName ) < 0)
                {
                    sortedVolumes.insertElementAt( ownedVolumeInfos.elementAt( xx ), yy );
                    break;
                }
            } // for

            // if we made it to the end of the sortedVolumes vector then add the element at the end.
            if( yy == sortedVolumes.size() )
            {
                sortedVolumes.addElement( ownedVolumeInfos.elementAt( xx ) );
            }
        } // for

        // now build a comma delimited string of volumes names.
        String namesList = "";
        firstMember = true;
        for( int xx = 0; xx < sortedVolumes.size(); xx++ )
        {
            VolumeInfo tmpVI = (VolumeInfo)sortedVolumes.elementAt( xx );
            String xlatedName = tmpVI.getUserAssignedLabel();

            if( xlatedName.length() == 0 )
            {
                xlatedName = Resource.getString( "UNNAMED" );
            }

            // Mark the preferred owner.
            ManagementObjectReference refPMI = tmpVI.getPreferredManagerInfo().getReference();
            ManagementObjectReference refContrInfo = controllerInfo.getReference();

            //if the preferred manager is this controller, then we need to add the
            //preferred owner symbol.
            if( refPMI.equals( refContrInfo ) )
            {
                String POString = Resource.getString( "PREFERRED_OWNER_SYMBOL" );

                xlatedName = xlatedName + POString;
            }

            // not the first member, add the comma.
            if( firstMember == false )
            {
                m_OneArgument[0] = xlatedName;
                String localString = MessageFormat.format( SamResource.getString( "COMMA_SPACE_ARG" ), m_OneArgument);

                namesList = namesList + localString;
            }
            else
            {
                // first member, no comma.
                namesList = namesList + xlatedName;
                firstMember = false;
            }

        }  // for

        // The names list will be empty if there are no volumes, so put in "none".
        if( namesList.length() == 0 )
        {
            namesList = Resource.getString( "ASSOC_COMPONENTS_NONE" );
        }

        m_TwoArguments[0] = Resource.getString( "PREFERRED_OWNER_SYMBOL" );
        m_TwoArguments[1] = namesList;
        tmpString = MessageFormat.format( Resource.getString( "ASSOC_CNTRL_COMPONENTS_VOLUMES" ), m_TwoArguments );
        m_VolumesTextArea.setText( tmpString );

        // now build a comma delimited string of drive tray ids and slot sequence numbers
        String trayIdSlotString = "";
        firstMember = true;
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        for( int xx = 0; xx < driveInfos.length; xx++ )
        {
            VolumeGroupRef xlatedVGRef = driveInfos[xx].getCurrentVolumeGroupRef();

            //loop through the volume group infos to see if this VGInfo has a matching VGRef
            for( int yy = 0; yy < sortedVolGroups.size(); yy++ )
            {
                if ( ((VolumeGroupInfo)sortedVolGroups.elementAt( yy )).getReference().equals( xlatedVGRef ) )
                {

                    //if there is no trayInfo, then we can't process this.
                    if( driveInfos[xx].getLocationInfo().getTrayInfo() == null )
                    {
                        continue;
                    }

                    // not the first member, add the comma.
                    if( firstMember == false )
                    {
                        m_TwoArguments[0] = Integer.toString( driveInfos[xx].getLocationInfo().getTrayInfo().getTrayId() );
                        m_TwoArguments[1] = Integer.toString( driveInfos[xx].getLocationInfo().getSlot() );

                        // Format as [trayId, slot]
                        tmpString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_BRACKETS" ),
                                                          m_TwoArguments );

                        //format this as a comma delimitted string.
                        m_OneArgument[0] = tmpString;
                        tmpString = MessageFormat.format( SamResource.getString( "COMMA_SPACE_ARG" ),
                                                         m_OneArgument );

                        trayIdSlotString = trayIdSlotString + tmpString;
                    }
                    else
                    {
                        m_TwoArguments[0] = Integer.toString( driveInfos[xx].getLocationInfo().getTrayInfo().getTrayId() );
                        m_TwoArguments[1] = Integer.toString( driveInfos[xx].getLocationInfo().getSlot() );

                        trayIdSlotString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_BRACKETS" ),
                                                           m_TwoArguments );
                        firstMember = false;
                    }

                }

            } // for yy = 0

        }  // for xx = 0

        if( trayIdSlotString.length() == 0 )
        {
            trayIdSlotString = Resource.getString( "ASSOC_COMPONENTS_NONE" );
        }

        m_OneArgument[0] = trayIdSlotString;
        tmpString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_DRIVES" ), m_OneArgument );
        m_BottomTextArea.setText( tmpString );


        // set dialog info
        setTitle( Resource.getString( "ASSOC_CONTROLLER_COMPONENTS_TITLE" ) );

        if( getPreferredSize().width < 300 )
        {
            setSize( 300, getPreferredSize().height + 20);
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height + 20);
        }
    }

    public AssociatedComponentsDialog( Window parent, StorageArrayInfo storageArrayInfo, DriveInfo driveInfo )
    {
        this( parent );
        String defaultString = "0";
        String volGroupNumber = defaultString;
        String namesList = "";
        StringBuffer ownedControllers = null;
        ControllerInfo controllerInfo = null;
        VolumeGroup volGroupInfo = driveInfo.getVolumeGroupInfo();

        // set top and bottom icon labels
        m_TopIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_ASSOC_COMP_DRIVE" ) );
        m_BottomIconLabel.setIcon( Resource.getIcon( getClass(), "ICON_ASSOC_COMP_CONTROLLER" ) );

        m_TwoArguments[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
        m_TwoArguments[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );

        String topText = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_DRIVE" ),
                                               m_TwoArguments );

        m_TopIconLabel.setText( topText );

        if( volGroupInfo == null )
        {
            volGroupNumber = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        else
        {
            volGroupNumber = Integer.toString( volGroupInfo.getSequenceNum() );
        }

        // Set the next field text.
        m_OneArgument[0] = volGroupNumber;
        String midText = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_GROUP" ),
                                               m_OneArgument );

        m_VolumeGroupTextArea.setText( midText );


        if( volGroupInfo != null )
        {
            // now build a comma delimited string of volumes names.
            boolean firstMember = true;


            // now walk volume list and append the volume names to the namesList.
            VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );
            for( int xx = 0; xx < volumeInfos.length; xx++ )
            {
                // Get the user assigned volume name from the current slot in the volume info vector.
                String xlatedName = volumeInfos[xx].getUserAssignedLabel();

                if( xlatedName.length() == 0 )
                {
                    xlatedName = Resource.getString( "UNNAMED" );
                }

                // not the first member, add the comma.
                if( firstMember == false )
                {
                    m_OneArgument[0] = xlatedName;
                    String localString = MessageFormat.format( SamResource.getString( "COMMA_SPACE_ARG" ), m_OneArgument);

                    namesList = namesList + localString;
                }
                else
                {
                    // first member, no comma.
                    namesList = namesList + xlatedName;
                    firstMember = false;
                }

            } // for

        }  // if configured
        else
        {
            namesList = Resource.getString( "ASSOC_COMPONENTS_NONE" );
        }

        m_OneArgument[0] = namesList;
        String tmpString = MessageFormat.format( Resource.getString( "ASSOC_DRIVE_COMPONENTS_VOLUMES" ),
                                               m_OneArgument );
        m_VolumesTextArea.setText( tmpString );

        if( volGroupInfo != null )
        {
            // now build a comma delimited string of owning controller slot names.
            VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );

            // now walk each volume and collect its current owning controller.
            for( int xx = 0; xx < volumeInfos.length; xx++ )
            {
                // Get the slot name of the controller currently owning this volume.
                String gotOwner = volumeInfos[xx].getCurrentManagerInfo().getControllerSlotName();

                if( gotOwner.equals( "A" ) )
                {
                    if( ownedControllers == null )
                    {
                        ownedControllers = new StringBuffer( gotOwner );
                    }
                    else if( ownedControllers.toString().lastIndexOf( gotOwner ) < 0 )
                    {
                        m_OneArgument[0] = gotOwner;
                        String localString = MessageFormat.format( SamResource.getGlobalString( "COMMA_SPACE_ARG" ),
                                                                   m_OneArgument );

                        ownedControllers.append( localString );
                    }

                }
                else if( gotOwner.equals( "B" ) )
                {
                    if( ownedControllers == null )
                    {
                        ownedControllers = new StringBuffer( gotOwner );
                    }
                    else if( ownedControllers.toString().lastIndexOf( gotOwner ) < 0 )
                    {
                        m_OneArgument[0] = gotOwner;
                        String localString = MessageFormat.format( SamResource.getGlobalString( "COMMA_SPACE_ARG" ),
                                                                   m_OneArgument );

                        ownedControllers.append( localString );
                    }
                }
            }

            m_OneArgument[0] = ( ownedControllers == null ) ? Resource.getString( "ASSOC_COMPONENTS_NONE" ) : ownedControllers.toString();
        }  // if configured
        else
        {
            m_OneArgument[0] = Resource.getString( "ASSOC_COMPONENTS_NONE" );
        }

        tmpString = MessageFormat.format( Resource.getString( "ASSOC_COMPONENTS_CONTROLLER" ),
                                          m_OneArgument );

        m_BottomTextArea.setText( tmpString );


        // set dialog info
        setTitle( Resource.getString( "ASSOC_DRIVE_COMPONENTS_TITLE" ) );

        if( getPreferredSize().width < 300 )
        {
            setSize( 300, getPreferredSize().height + 20);
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height + 20);
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    // - actionPerformed                                                         //
    // - closes the dialog when the close button is pressed                      //
    ///////////////////////////////////////////////////////////////////////////////
    public void actionPerformed( ActionEvent ae )
    {

        //      Handle the close button here
        this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }
}
