/*
 * Builds a modal, fixed-size dialog that lists the storage array components associated with either
 * one controller or one drive. The private constructor lays out four rows and a Close button: a
 * heading label, then icon-and-text rows for volume groups, volumes, and the other component kind.
 * Each public constructor calls it first and then fills those rows from the array data. The
 * controller view gathers the volumes that controller currently manages, their volume groups, and
 * those groups' drives. The drive view shows the drive's volume group, that group's volumes, and
 * the controllers managing them, building all text with MessageFormat patterns from resources.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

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

/**
 * Acts as its own listener for the Close button, which is the only component this class registers
 * it on.
 */
public class AssociatedComponentsDialog extends ParentModalDialog implements ActionListener
{
    JLabel m_TopIconLabel;
    JLabel m_VolumeGroupIconLabel;
    JLabel m_VolumesIconLabel;
    JLabel m_BottomIconLabel;
    JButton m_CloseButton;
    /**
     * These argument arrays are shared by every MessageFormat call in the class; each use sets all
     * of its slots immediately before formatting, so no call depends on a value left by an earlier
     * one.
     */
    Object m_OneArgument[] = new Object[1];
    Object m_TwoArguments[] = new Object[2];

    TextAreaNoFocus m_VolumeGroupTextArea;
    TextAreaNoFocus m_VolumesTextArea;
    TextAreaNoFocus m_BottomTextArea;

    /**
     * Builds only the empty layout and the Close button; the heading and bottom icons and all row
     * text depend on the view and are filled by the public constructors, which call this first so
     * the labels and text areas exist.
     */
    private AssociatedComponentsDialog( Window parent )
    {
        super(parent);

        Container contentPane = getContentPane();
        JPanel buttonPanel = new JPanel();

        JPanel assocCompPanel = new JPanel(new GridBagLayout());;
        // The whole component panel sits in this scroll pane, so long lists scroll inside the 400
        // by 350 preferred area of a dialog that cannot be resized.
        JScrollPane scrollPane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        contentPane.add( "Center", scrollPane );
        setResizable(false);
        scrollPane.setPreferredSize( new Dimension(400,350) );
        scrollPane.setViewportView( assocCompPanel );

        // The heading constraints end their row with REMAINDER, so the heading stands alone. The
        // icon constraints lack REMAINDER, so each icon shares a row with the text area added
        // after it, and that text area ends the row. The 35-pixel left inset indents the icons
        // under the 15-pixel heading, and the text areas use a zero left inset to sit right after
        // their icon.
        GridBagConstraints topIconConstraints = new GridBagConstraints();
        topIconConstraints.gridx  = GridBagConstraints.RELATIVE;
        topIconConstraints.weightx = 1.0d;
        topIconConstraints.weighty = 1.0d;
        topIconConstraints.fill = GridBagConstraints.BOTH;
        topIconConstraints.insets = new Insets( 15,15,0,12 );
        topIconConstraints.anchor =  GridBagConstraints.WEST;
        topIconConstraints.gridwidth =  GridBagConstraints.REMAINDER;
        GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.gridx  = GridBagConstraints.RELATIVE;
        textAreaConstraints.weightx = 1.0d;
        textAreaConstraints.weighty = 1.0d;
        textAreaConstraints.fill = GridBagConstraints.BOTH;
        textAreaConstraints.insets = new Insets( 15,0,0,12 );
        textAreaConstraints.anchor =  GridBagConstraints.WEST;
        textAreaConstraints.gridwidth =  GridBagConstraints.REMAINDER;
        GridBagConstraints iconConstraints = new GridBagConstraints();
        iconConstraints.gridx  = GridBagConstraints.RELATIVE;
        iconConstraints.weightx = 1.0d;
        iconConstraints.weighty = 1.0d;
        iconConstraints.fill = GridBagConstraints.BOTH;
        iconConstraints.insets = new Insets( 15,35,0,12 );
        iconConstraints.anchor =  GridBagConstraints.WEST;

        //  First row
        m_TopIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_TopIconLabel, topIconConstraints);
        assocCompPanel.add(m_TopIconLabel);

        //  Second row
        m_VolumeGroupIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_VolumeGroupIconLabel, iconConstraints);
        assocCompPanel.add(m_VolumeGroupIconLabel);

        // Each text area is given the panel's background colour so it blends into the panel like a
        // label.
        m_VolumeGroupTextArea = new TextAreaNoFocus(assocCompPanel.getBackground());
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_VolumeGroupTextArea, textAreaConstraints);
        assocCompPanel.add(m_VolumeGroupTextArea);

        //  Third row
        m_VolumesIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_VolumesIconLabel, iconConstraints);
        assocCompPanel.add(m_VolumesIconLabel);

        m_VolumesTextArea = new TextAreaNoFocus(assocCompPanel.getBackground());
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_VolumesTextArea, textAreaConstraints);
        assocCompPanel.add(m_VolumesTextArea);

        //  Fourth row
        m_BottomIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_BottomIconLabel, iconConstraints);
        assocCompPanel.add(m_BottomIconLabel);

        m_BottomTextArea = new TextAreaNoFocus(assocCompPanel.getBackground());
        ((GridBagLayout)assocCompPanel.getLayout()).setConstraints(m_BottomTextArea, textAreaConstraints);
        assocCompPanel.add(m_BottomTextArea);

        //  Button panel
        buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 12) );
        getContentPane().add("South", buttonPanel);
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
        buttonPanel.add( m_CloseButton );

        // The volume group and volume icons are the same in both views, so they are set here; the
        // heading and bottom icons are set per view.
        m_VolumeGroupIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_VOLUME_GROUP_OPTIMAL_COMP") );
        m_VolumesIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_VOLUME_OPTIMAL_COMP") );

        m_CloseButton.addActionListener( this );
        // Pointing the button's next focusable component at itself keeps focus traversal from
        // leaving the only interactive control.
        m_CloseButton.setNextFocusableComponent( m_CloseButton);
        super.setInitialFocusTo( m_CloseButton );
    }

    /**
     * Controller view: the heading names the controller slot, the rows list the volume groups and
     * volumes this controller currently manages, and the bottom row lists the drives of those
     * groups.
     */
    public AssociatedComponentsDialog( Window parent, StorageArrayInfo arrayInfo, ControllerInfo ctrlInfo )
    {
        this( parent );

        Vector volGroupInfoVector = new Vector();
        Vector sortedVolumeInfoVector = new Vector();
        Vector volInfosOnControllerVector = new Vector();

        m_TopIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_ASSOC_COMP_CONTROLLER") );
        m_BottomIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_ASSOC_COMP_DRIVE") );
        //  Load m_TopIconLabel with correct text
        m_OneArgument[0] = ctrlInfo.getControllerSlotName();
        String text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"), m_OneArgument );
        m_TopIconLabel.setText(text);

        //  Get volumes owned by this controller
        VolumeInfo volInfo[] = arrayInfo.getVolumeInfos();

        // A volume is taken when its current manager's reference equals the controller's
        // reference. Its volume group is added only if indexOf, which relies on equals, does not
        // already find it, so a group with several such volumes appears once.
        for(int i=0; i< volInfo.length; i++)
        {
            ManagementObjectReference volOwnerRef = volInfo[i].getCurrentManagerInfo().getReference();
            if( ctrlInfo.getReference().equals( volOwnerRef ) )
            {
                volInfosOnControllerVector.addElement( volInfo[i]);

                if (volGroupInfoVector.indexOf( volInfo[i].getVolumeGroupInfo() ) < 0)
                    volGroupInfoVector.addElement( volInfo[i].getVolumeGroupInfo() );
            }
        }

        //  Sort Volume Group information

        boolean more = true;

        // Bubble sort by ascending sequence number: each pass moves element j+1 in front of j when
        // it is smaller, and passes repeat until one makes no swap. Example: [3,1,2] becomes
        // [1,3,2], then [1,2,3] in the first pass; the second pass swaps nothing and ends the
        // loop.
        while(more)
        {
            more = false;
            for(int j=0; j < volGroupInfoVector.size(); j++)
            {
                if( ( j+1 < volGroupInfoVector.size() ) &&
                    ( ((VolumeGroupInfo)volGroupInfoVector.elementAt(j)).getSequenceNum() > ((VolumeGroupInfo)volGroupInfoVector.elementAt(j+1)).getSequenceNum() ) )
                {
                    more = true;
                    VolumeGroupInfo vgi = (VolumeGroupInfo) volGroupInfoVector.elementAt(j+1);
                    volGroupInfoVector.removeElementAt( j+1 );
                    volGroupInfoVector.insertElementAt( vgi, j );
                }
            }
        }


        //  Load Volume Group information into textarea
        text = "";
        boolean firstTime = true;
        // The first number is added bare and each later one goes through the COMMA_SPACE_ARG
        // pattern before being appended. Example: groups 1 and 4 give "1" followed by the pattern
        // applied to "4".
        for(int j=0; j< volGroupInfoVector.size(); j++)
        {
            VolumeGroupInfo vgi = (VolumeGroupInfo)volGroupInfoVector.elementAt(j);
            if (firstTime == false)
            {
                m_OneArgument[0] = Integer.toString( vgi.getSequenceNum() );
                String volumeGroupText = MessageFormat.format( SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument );
                text = text + volumeGroupText;
            }
            else
            {
                text = text + Integer.toString( vgi.getSequenceNum() );
                firstTime = false;
            }
        }
        // An empty string here means the controller manages no volumes, so the NONE text is shown
        // instead.
        if(text.length() == 0)
        {
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        m_OneArgument[0] = text;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUPS"), m_OneArgument );
        m_VolumeGroupTextArea.setText(text);

        //  Sort Volume information

        for(int j=0; j< volInfosOnControllerVector.size(); j++)
        {
            //  Insert each volume at its place by label, ignoring case.
            String userAssignedLabel = ((VolumeInfo)volInfosOnControllerVector.elementAt(j)).getUserAssignedLabel();
            // Insertion sort by label, ignoring case. The inner loop stops at the first sorted
            // volume whose label is greater, inserts there and breaks; the vector then has grown,
            // so k stays below its size. Only when no label is greater does k equal the size and
            // the volume go at the end. Equal labels keep their input order because insertion
            // needs a strict comparison. Example: b, A, c gives [b], then [A, b], then [A, b, c].
            int k;
            for(k=0; k<sortedVolumeInfoVector.size(); k++)
            {
                if ( userAssignedLabel.compareToIgnoreCase( ((VolumeInfo)sortedVolumeInfoVector.elementAt(k)).getUserAssignedLabel() ) < 0  )
                {
                    sortedVolumeInfoVector.insertElementAt( volInfosOnControllerVector.elementAt(j), k );
                    break;
                }
            }
            if (k == sortedVolumeInfoVector.size() )
                 sortedVolumeInfoVector.addElement( volInfosOnControllerVector.elementAt(j) );
        }

        //  Load Volume information
        text = "";
        firstTime = true;
        for(int j=0; j< sortedVolumeInfoVector.size(); j++)
        {
            VolumeInfo vi = (VolumeInfo)sortedVolumeInfoVector.elementAt(j);
            String preString = vi.getUserAssignedLabel();
            // Volumes with an empty label are shown with the UNNAMED text so the list has no blank
            // entries.
            if (preString.length() == 0)
            {
                preString = Resource.getString("UNNAMED");
            }
            // The marker is appended only to volumes whose preferred manager is this controller,
            // so it separates preferred ownership from current ownership.
            if( vi.getPreferredManagerInfo().getReference().equals( ctrlInfo.getReference() ) )
                preString = preString + Resource.getString("PREFERRED_OWNER_SYMBOL");

            if (firstTime == false)
            {
                m_OneArgument[0] = preString;
                String volumeText = MessageFormat.format( SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument );
                text = text + volumeText;
            }
            else
            {
                text = text + preString;
                firstTime = false;
            }
        }
        if(text.length() == 0)
        {
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        // The marker is also passed as the first argument of the heading pattern, so the row text
        // can show the same symbol used in the list.
        m_TwoArguments[0] = Resource.getString("PREFERRED_OWNER_SYMBOL");
        m_TwoArguments[1] = text;
        text = MessageFormat.format(Resource.getString("ASSOC_CNTRL_COMPONENTS_VOLUMES"), m_TwoArguments );
        m_VolumesTextArea.setText(text);

        //  Load Drive information

        text = "";
        firstTime = true;
        DriveInfo[] driveInfos = arrayInfo.getDriveInfos();

        // Every drive is checked against every collected volume group; a drive is listed when its
        // current volume group reference equals a group's reference.
        for (int i=0; i<driveInfos.length; i++)
        {
            // Check if the volume group ref is a match
            VolumeGroupRef refToMatch = driveInfos[i].getCurrentVolumeGroupRef();
            for(int j=0; j< volGroupInfoVector.size(); j++)
            {
                // Drives whose location has no tray info are skipped, since the tray id is needed
                // for the bracketed location text.
                if( ((VolumeGroupInfo)volGroupInfoVector.elementAt(j)).getReference().equals(refToMatch) &&
                    driveInfos[i].getLocationInfo().getTrayInfo() != null )
                {
                    // After the first match, each drive's tray and slot text is wrapped by
                    // COMMA_SPACE_ARG and appended; the first match simply replaces the empty
                    // string.
                    if (firstTime == false)
                    {
                        m_TwoArguments[0] = Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
                        m_TwoArguments[1] = Integer.toString(driveInfos[i].getLocationInfo().getSlot());
                        String driveBracketText = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_BRACKETS"), m_TwoArguments );
                        m_OneArgument[0] = driveBracketText;
                        String driveText = MessageFormat.format( SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument );
                        text = text + driveText;
                    }
                    else
                    {
                        m_TwoArguments[0] = Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
                        m_TwoArguments[1] = Integer.toString(driveInfos[i].getLocationInfo().getSlot());
                        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_BRACKETS"), m_TwoArguments );
                        firstTime = false;
                    }
                }
            }
        }
        if(text.length() == 0)
        {
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        m_OneArgument[0] = text;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVES"), m_OneArgument );
        m_BottomTextArea.setText(text);

        // The size is then fixed from the filled layout. Example: a preferred size of 250 by 400
        // gives 300 by 420, and 430 by 400 gives 430 by 420.
        setTitle(Resource.getString("ASSOC_CONTROLLER_COMPONENTS_TITLE"));

        //  Width of at least 300; the height gets 20 extra pixels.
        if(getPreferredSize().width < 300)
            setSize( 300, getPreferredSize().height + 20);
        else
            setSize( getPreferredSize().width,getPreferredSize().height + 20);
    }

    /**
     * Drive view: the heading shows the drive's tray and slot, and the rows show its volume group,
     * that group's volumes and the controllers managing them.
     */
    public AssociatedComponentsDialog( Window parent, StorageArrayInfo arrayInfo, DriveInfo driveInfo )
    {
        this( parent );

        String collectString = "0";
        StringBuffer slotString = null;
        String text = "";
        Object[] param = null;

        // A null group means the drive belongs to no volume group; all three rows then show the
        // NONE text.
        VolumeGroup vgRef = driveInfo.getVolumeGroupInfo();

        m_TopIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_ASSOC_COMP_DRIVE") );
        m_BottomIconLabel.setIcon( Resource.getIcon( this.getClass(), "ICON_ASSOC_COMP_CONTROLLER") );

        //  Load m_TopIconLabel with correct text
        m_TwoArguments[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
        m_TwoArguments[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );

        // The tray id and slot number fill the two arguments of the drive heading pattern.
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE"), m_TwoArguments );

        m_TopIconLabel.setText(text);

        //  Load Volume Group information into textarea

        if(null == vgRef)
        {
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        else
        {
            text = Integer.toString( vgRef.getSequenceNum() );
        }

        m_OneArgument[0] = text;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUP"), m_OneArgument );
        m_VolumeGroupTextArea.setText(text);

        //  Load Volume information
        text = "";
        // Unlike the controller view, these volumes are listed in the order
        // getVolumeInfosInVolGroup returns them, with no sorting.
        if(null != vgRef)
        {
            boolean firstTime = true;
            VolumeInfo volInfo[] = arrayInfo.getVolumeInfosInVolGroup( vgRef.getVolumeGroupRef() );
            for(int i=0; i<volInfo.length; i++)
            {
                String userAssignedLabel = volInfo[i].getUserAssignedLabel();
                if(userAssignedLabel.length() == 0)
                {
                    userAssignedLabel = Resource.getString("UNNAMED");
                }

                if (firstTime == false)
                {
                    m_OneArgument[0] = userAssignedLabel;
                    String volText = MessageFormat.format( SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument );
                    text = text + volText;
                }
                else
                {
                    text = text + userAssignedLabel;
                    firstTime = false;
                }
            }

        }
        else
        {
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        m_OneArgument[0] = text;

        text = MessageFormat.format(Resource.getString("ASSOC_DRIVE_COMPONENTS_VOLUMES"), m_OneArgument );
        m_VolumesTextArea.setText(text);

        //  Load Controller information
        if(null != vgRef)
        {
            // The group's volumes are fetched again to collect the slot names of the controllers
            // currently managing them.
            VolumeInfo volInfo[] = arrayInfo.getVolumeInfosInVolGroup( vgRef.getVolumeGroupRef() );
            for(int i=0; i<volInfo.length; i++)
            {
                String userAssignedLabel = volInfo[i].getCurrentManagerInfo().getControllerSlotName();
                // Only slot names equal to "A" or "B" are collected; any other name is ignored.
                // The first match starts the buffer bare, and later names are appended through
                // COMMA_SPACE_ARG.
                if(userAssignedLabel.equals("A"))
                {
                    if (slotString == null)
                    {
                        slotString = new StringBuffer(userAssignedLabel);
                    }
                    else
                    {
                        collectString = slotString.toString();
                        // A name already in the buffer is skipped, so each controller appears
                        // once. Example: volumes managed by A, A, B give "A", then nothing for the
                        // second A, then B appended through the comma pattern.
                        if(collectString.lastIndexOf(userAssignedLabel) < 0)
                        {
                                m_OneArgument[0] = userAssignedLabel;
                                String commaText = MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument );
                                slotString.append(commaText);
                        }
                     }
                 }
                 else if (userAssignedLabel.equals("B"))
                 {
                     if (slotString == null)
                     {
                         slotString = new StringBuffer(userAssignedLabel);
                     }
                     else
                     {
                        collectString = slotString.toString();
                        if(collectString.lastIndexOf(userAssignedLabel) < 0)
                        {
                                m_OneArgument[0] = userAssignedLabel;
                                String commaText = MessageFormat.format( SamResource.getGlobalString("COMMA_SPACE_ARG"), m_OneArgument );
                                slotString.append(commaText);
                        }
                     }
                 }
            }

            // The buffer stays null when no volume in the group is managed by A or B, including
            // when the group has no volumes, and then NONE is shown.
            m_OneArgument[0] = (slotString == null) ? Resource.getString("ASSOC_COMPONENTS_NONE") : slotString.toString();
        }
        else
        {
            m_OneArgument[0] = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER"), m_OneArgument );
        m_BottomTextArea.setText(text);

        setTitle(Resource.getString("ASSOC_DRIVE_COMPONENTS_TITLE"));

        //  Width of at least 300; the height gets 20 extra pixels.
        if(getPreferredSize().width < 300)
            setSize( 300, getPreferredSize().height + 20);
        else
            setSize( getPreferredSize().width,getPreferredSize().height + 20);
    }



    /**
     * Dispatches a window-closing event rather than closing directly, so the dialog's normal close
     * handling runs exactly as if the window's close control were used.
     */
    public void actionPerformed(ActionEvent e)
    {
        dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
    }
}
