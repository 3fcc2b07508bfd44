/*
 * Shows a modal dialog that lists the volume groups and volumes associated with either a
 * controller or a drive. The private constructor builds the shared layout: a top icon label, an
 * indented icon and text area for groups, another for volumes, all inside a scroll pane, plus a
 * Close button. Each public constructor calls it first, then fills in the texts and sizes the
 * window. The controller variant gathers the volumes the controller currently manages and their
 * groups, sorts both, and marks volumes it also prefers. The drive variant shows the drive's
 * location, its group and that group's volumes. Close closes the window.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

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
    /**
     * Top label: an icon plus the controller slot or drive location text.
     */
    JLabel  m_TopIconLabel;
    JLabel  m_VolumeGroupIconLabel;
    JLabel  m_VolumesIconLabel;
    JButton m_CloseButton;


    /**
     * Reused argument arrays for MessageFormat; each use overwrites the slots right before its
     * format call, so no value carries over between texts.
     */
    Object[] m_OneArgument    = new Object[1];
    Object[] m_TwoArguments   = new Object[2];
    Object[] m_ThreeArguments = new Object[3];


    TextAreaNoFocus m_VolumeGroupTextArea, m_VolumesTextArea;
    /**
     *
     *  Builds up the common frame for an associiated
     *  component dialog
     *
     *
     */
    private AssociatedComponentsDialog(Window Parent)
    {
        super(Parent);
        JPanel  LowerPanel = new JPanel();
        JPanel panel 	     = new JPanel(new GridBagLayout());
        // Both scroll bars appear only when the grid panel outgrows the 400 by 300 viewport.
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        this.getContentPane().add("Center", scrollPane);
        // The window is not resizable; each public constructor sets its size once the text is
        // filled in.
        this.setResizable(false);

        // make this panel big enough
        scrollPane.setPreferredSize( new Dimension(400, 300) );

        scrollPane.setViewportView(panel);

        // constraints1 spans the whole row (REMAINDER) with a 15-pixel left inset, so it is used
        // for the top label.
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.gridx = GridBagConstraints.RELATIVE;
        constraints1.weightx = 1.0;
        constraints1.weighty = 1.0;
        constraints1.fill = GridBagConstraints.BOTH;
        constraints1.insets = new Insets( 15, 15, 0, 12 );
        constraints1.anchor = GridBagConstraints.WEST;
        constraints1.gridwidth = GridBagConstraints.REMAINDER;

        // constraints2 ends the row with no left inset, so each text area sits directly right of
        // the icon before it.
        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.gridx = GridBagConstraints.RELATIVE;
        constraints2.weightx = 1.0;
        constraints2.weighty = 1.0;
        constraints2.fill = GridBagConstraints.BOTH;
        constraints2.insets = new Insets( 15, 0, 0, 12 );
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.gridwidth = GridBagConstraints.REMAINDER;

        // constraints3 leaves gridwidth at its default of one cell and indents 35 pixels, so each
        // icon starts a row that the following text area finishes.
        GridBagConstraints constraints3 = new GridBagConstraints();
        constraints3.gridx = GridBagConstraints.RELATIVE;
        constraints3.weightx = 1.0;
        constraints3.weighty = 1.0;
        constraints3.fill = GridBagConstraints.BOTH;
        constraints3.insets = new Insets( 15, 35, 0, 12 );
        constraints3.anchor = GridBagConstraints.WEST;


        m_TopIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)panel.getLayout()).setConstraints( m_TopIconLabel, constraints1 );
        panel.add(m_TopIconLabel);

        m_VolumeGroupIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)panel.getLayout()).setConstraints( m_VolumeGroupIconLabel, constraints3 );
        panel.add(m_VolumeGroupIconLabel);

        m_VolumeGroupTextArea  = new TextAreaNoFocus(panel.getBackground());
        ((GridBagLayout)panel.getLayout()).setConstraints( m_VolumeGroupTextArea, constraints2 );
        panel.add(m_VolumeGroupTextArea);

        m_VolumesIconLabel  = new WorkaroundJLabel();
        ((GridBagLayout)panel.getLayout()).setConstraints( m_VolumesIconLabel, constraints3 );
        panel.add(m_VolumesIconLabel);

        m_VolumesTextArea  = new TextAreaNoFocus(panel.getBackground());
        ((GridBagLayout)panel.getLayout()).setConstraints( m_VolumesTextArea, constraints2 );
        panel.add(m_VolumesTextArea);


        // Centered flow with 20-pixel horizontal and 12-pixel vertical gaps around the Close
        // button.
        LowerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        this.getContentPane().add("South",LowerPanel);
        m_CloseButton = new JButton();
        m_CloseButton.setText( Resource.getString("CLOSE") );
        m_CloseButton.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
        LowerPanel.add(m_CloseButton);

        // Both icons come from fixed resource keys and do not change with the state of the shown
        // objects.
        m_VolumeGroupIconLabel.setIcon( Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL_COMP"));
        m_VolumesIconLabel.setIcon( Resource.getIcon("ICON_VOLUME_OPTIMAL_COMP"));
        m_CloseButton.addActionListener(this);
        // Pointing the Close button's next-focus target at itself keeps Tab on that button.
        m_CloseButton.setNextFocusableComponent(m_CloseButton);
        this.setInitialFocusTo(m_CloseButton);

    }

    /** 
     *
     *  Dialog to show what is associated with a controller object
     *
     *  @param Parent Parent dialog which needs to be disabled while
     *                this dialog is up
     *  @param pStorageArrayInfo Information about the array we are talking about..
     *  @param pControllerInfo The controller we are showing the components for
     *
     */
     public AssociatedComponentsDialog(Window Parent,
                                      StorageArrayInfo pStorageArrayInfo,
                                      ControllerInfo   pControllerInfo)
    {
        // Must come first: it creates the labels and text areas filled in below.
        this(Parent);
        // VolumeGroups holds each managing group once, ControllerVolumes holds the managed volumes
        // in array order, and SortedVolumes receives them ordered by name.
        Vector VolumeGroups = new Vector();
        Vector SortedVolumes = new Vector();
        Vector ControllerVolumes = new Vector();
        
        VolumeGroupInfo vgInfo;

        m_TopIconLabel.setIcon( Resource.getIcon("ICON_ASSOC_COMP_CONTROLLER"));
        m_OneArgument[0] = pControllerInfo.getControllerSlotName();
        String IconLabelString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"), m_OneArgument);
        m_TopIconLabel.setText(IconLabelString);

        VolumeInfo   VolumeInfos[] = pStorageArrayInfo.getVolumeInfos();



        // Get all volumes and all volume groups for which this controller is the current manager
        VolumeInfo VolumeInfo;
        for (int i= 0; i < VolumeInfos.length; i++)
        {
            // A volume counts only when its current manager's reference equals this controller's
            // reference; a preferred-only relationship does not include it here.
            ManagementObjectReference ManagingObjectReference = VolumeInfos[i].getCurrentManagerInfo().getReference();
            if (pControllerInfo.getReference().equals(ManagingObjectReference))
            {
                // this controller is the current manager
                ControllerVolumes.addElement(VolumeInfos[i]);
                // indexOf uses equals, so a group is added once no matter how many of its volumes
                // match; three volumes in group A and one in B give [A, B].
                if (VolumeGroups.indexOf(VolumeInfos[i].getVolumeGroupInfo()) < 0)
                {
                    // need to add this volume group
                    VolumeGroups.addElement(VolumeInfos[i].getVolumeGroupInfo());
                }
            }
        }

        // now sort the volume groups
        boolean bModifiedSort = true;
        VolumeGroupInfo    pVGInfoTemp;
        // Adjacent pairs that compareTo puts out of order are swapped (element i+1 is removed and
        // reinserted at i), and passes repeat until one makes no swap; [C, A, B] becomes [A, C, B]
        // then [A, B, C] in the first pass, and the second pass stops it.
        while (bModifiedSort)
        {
            bModifiedSort = false;
            for (int i = 0; i < VolumeGroups.size(); i++)
             {
                 // The i+1 bound check keeps the last element from being compared past the end.
                 if ((i+1 < VolumeGroups.size())
                     && (((VolumeGroupInfo)VolumeGroups.elementAt(i)).compareTo((VolumeGroupInfo)VolumeGroups.elementAt(i+1)) > 0))
                 {
                     // bad sort, need to rearrange these arrays
                     bModifiedSort = true;
                     pVGInfoTemp = (VolumeGroupInfo)VolumeGroups.elementAt(i+1);
                     VolumeGroups.removeElementAt(i+1);
                     VolumeGroups.insertElementAt(pVGInfoTemp, i);
                 }
             }
        }


        // Now put up the volume groups in sorted order
        String volgroupString = "";
        String volgroupAppend;
        boolean bFirstElement = true;
        for (int i= 0; i < VolumeGroups.size(); i++)
        {
            vgInfo = (VolumeGroupInfo)VolumeGroups.elementAt(i);
            // The first label is appended bare; each later label goes through the COMMA_SPACE_ARG
            // pattern before being appended.
            if (bFirstElement == false)
            {
                m_OneArgument[0] = vgInfo.getUserAssignedLabel();
                 volgroupAppend = MessageFormat.format(Resource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                volgroupString  = volgroupString + volgroupAppend;

            }
            else
            {
                volgroupString = volgroupString + vgInfo.getUserAssignedLabel();
                bFirstElement = false;
            }
        }
        // With no managed volumes the joined string is empty, and the none text is shown instead.
        if (volgroupString.length() == 0)
        {
             volgroupString  =  Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        m_OneArgument[0] = volgroupString;

        IconLabelString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUPS"), m_OneArgument);
        m_VolumeGroupTextArea.setText(IconLabelString);

        // Sort the volumes that this controller currently manages by name
        for (int i = 0; i < ControllerVolumes.size(); i++)
        {
            // Insertion by name: each volume goes before the first sorted entry whose label is
            // greater, ignoring case; equal names go after existing ones. For example, "b", "A",
            // "a" gives [b], then [A, b], then [A, a, b].
            String constrollerVolumeName = ((VolumeInfo)ControllerVolumes.elementAt(i)).getUserAssignedLabel();
            int j;
            for (j = 0; j < SortedVolumes.size(); j++)
            {
                if (constrollerVolumeName.compareToIgnoreCase(((VolumeInfo)SortedVolumes.elementAt(j)).getUserAssignedLabel()) < 0)
                {
                    SortedVolumes.insertElementAt(ControllerVolumes.elementAt(i), j);
                    break;
                }
            }
            // No greater name was found, so j reached the end and the volume is appended.
            if (j == SortedVolumes.size())
            {
                SortedVolumes.addElement(ControllerVolumes.elementAt(i));
            }
        } // for each volume that this controller currently manages

        // now just put up the names of the volumes
        volgroupString = "";
        bFirstElement = true;
        for (int i = 0; i < SortedVolumes.size(); i++)
        {
            VolumeInfo = (VolumeInfo)SortedVolumes.elementAt(i);
            String VolumeName = VolumeInfo.getUserAssignedLabel();
            // An empty label shows as the unnamed text; sorting used the empty label, so unnamed
            // volumes come first.
            if (VolumeName.length() == 0)
            {
                VolumeName = Resource.getString("UNNAMED");
            }
            // A volume this controller also prefers gets the preferred-owner symbol appended to
            // its shown name.
            if (VolumeInfo.getPreferredManagerInfo().getReference().equals(pControllerInfo.getReference()))
            {
                VolumeName = VolumeName + Resource.getString("PREFERRED_OWNER_SYMBOL");
            }
            
            if (bFirstElement == false)
            {
                m_OneArgument[0] = VolumeName;
                volgroupAppend = MessageFormat.format(Resource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                volgroupString  = volgroupString + volgroupAppend;

            }
            else
            {
                volgroupString = volgroupString + VolumeName;
                bFirstElement = false;
            }

        }
        // With no managed volumes the list falls back to the none text.
        if (volgroupString.length() == 0)
        {
             volgroupString  =  Resource.getString("ASSOC_COMPONENTS_NONE");
        }

        // The preferred-owner symbol goes in as argument 0 beside the volume list in argument 1,
        // so the pattern can show it with the list.
        m_TwoArguments[0] = (Resource.getString("PREFERRED_OWNER_SYMBOL"));
        m_TwoArguments[1] = volgroupString;
        IconLabelString = MessageFormat.format(Resource.getString("ASSOC_CNTRL_COMPONENTS_VOLUMES"), m_TwoArguments);
        m_VolumesTextArea.setText(IconLabelString);


        // configure the title
        this.setTitle( Resource.getString("ASSOC_CONTROLLER_COMPONENTS_TITLE"));
        // Width is at least 300 and height is the preferred height plus 20; a preferred size of
        // 250 by 340 gives 300 by 360.
        if (getPreferredSize().width < 300)
        {
            setSize(300, getPreferredSize().height+20);
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height+20);
        }

    }

    /** 
     *
     *  Dialog to show what is associated with a drive object
     *
     *  @param Parent Parent dialog which needs to be disabled while
     *                this dialog is up
     *  @param pStorageArrayInfo Information about the array we are talking about..
     *  @param pDriveInfo The drive object we are showing the components for
     *
     */
    public AssociatedComponentsDialog( Window Parent,
                                       StorageArrayInfo pStorageArrayInfo,
                                       DriveInfo   pDriveInfo)
    {
        this(Parent);

        String IconLabelString = "";


        // A null drawer means the drive is placed directly in its tray, and that case uses the
        // two-argument pattern below.
        DrawerInfo               pDrawerInfo = ConfigUtilities.getDrawerInfo(pDriveInfo);
        VolumeGroupInfo          pVolumeGroupInfo = pDriveInfo.getVolumeGroupInfo();

        m_TopIconLabel.setIcon( Resource.getIcon("ICON_ASSOC_COMP_DRIVE"));
        // A drive with no tray info shows the none text in place of a tray id.
        String trayId = (pDriveInfo.getLocationInfo().getTrayInfo() == null)
                        ? Resource.getString("ASSOC_COMPONENTS_NONE")
                        : Integer.toString(pDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
        if (pDrawerInfo == null)
        {
            m_TwoArguments[0] =  trayId;
            m_TwoArguments[1] = pDriveInfo.getPositionName();
            IconLabelString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE"), m_TwoArguments);
        }
        else
        {
            // this drive is in a drawer
            m_ThreeArguments[0] = trayId;
            // The drawer case adds the drawer position between the tray id and the drive position.
            m_ThreeArguments[1] = pDrawerInfo.getPositionName();
            m_ThreeArguments[2] = pDriveInfo.getPositionName();
            IconLabelString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE_IN_DRAWER"), m_ThreeArguments);
        }
        m_TopIconLabel.setText(IconLabelString);

        // A drive outside any group shows the none text; otherwise the group's label is shown as
        // is, even if empty.
        if (null == pVolumeGroupInfo)
        {
            IconLabelString = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        else
        {
            IconLabelString = pVolumeGroupInfo.getUserAssignedLabel();
        }
        m_OneArgument[0] = IconLabelString;
        IconLabelString = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUP"), m_OneArgument);
        m_VolumeGroupTextArea.setText(IconLabelString);


        String  VolumeNameList = "";
        // Without a group the volume list is the none text, and the array is not queried.
        if (null == pVolumeGroupInfo)
        {
            VolumeNameList = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        else
        {
            boolean bFirstElement = true;

            // Lists the group's volumes in the order the array returns them, without sorting them
            // here.
            VolumeInfo VolumeInfo[] = pStorageArrayInfo.getVolumeInfosInVolGroup(pVolumeGroupInfo.getVolumeGroupRef());
            for (int i = 0; i < VolumeInfo.length ; i ++)
            {
                String VolumeName = VolumeInfo[i].getUserAssignedLabel();
                if (VolumeName.length() == 0)
                {
                    VolumeName = Resource.getString("UNNAMED");
                }
                if (bFirstElement == false)
                {
                    m_OneArgument[0] = VolumeName;
                    VolumeNameList = VolumeNameList + MessageFormat.format(Resource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                }
                else
                {
                    VolumeNameList = VolumeNameList + VolumeName;
                    bFirstElement = false;
                }

            }
            // A group that holds no volumes also shows the none text.
            if (VolumeNameList.length() == 0)
            {
                VolumeNameList  =  Resource.getString("ASSOC_COMPONENTS_NONE");
            }
        }
        m_OneArgument[0] = VolumeNameList;
        IconLabelString = MessageFormat.format(Resource.getString("ASSOC_DRIVE_COMPONENTS_VOLUMES"), m_OneArgument);
        m_VolumesTextArea.setText(IconLabelString);


        // configure the title
        this.setTitle( Resource.getString("ASSOC_DRIVE_COMPONENTS_TITLE"));
        // Same sizing rule as the controller variant: at least 300 wide, preferred height plus 20.
        if (getPreferredSize().width < 300)
        {
            setSize(300, getPreferredSize().height+20);
        }
        else
        {
            setSize( getPreferredSize().width, getPreferredSize().height+20);
        }



    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Close dispatches a WINDOW_CLOSING event to this dialog, so its close handling runs just
        // as it does for the title-bar close control.
        this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING) );
    }

}
