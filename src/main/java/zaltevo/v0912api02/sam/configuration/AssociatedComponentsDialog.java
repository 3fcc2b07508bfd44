/*
 * Builds a modal, fixed-size Swing dialog listing the storage components linked to one selected
 * object, either a controller or a drive. The private constructor lays out a scrolling panel with
 * a top label, three icon-and-text rows and a Close button at the bottom. Each public constructor
 * chains to it, fills the label and text areas from a StorageArrayInfo, then sizes the window. The
 * two argument arrays are shared scratch space for every MessageFormat call, so each slot is set
 * right before the call that reads it. Close is handled by sending a window-closing event to the
 * dialog itself.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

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

public class AssociatedComponentsDialog extends ParentModalDialog
    implements ActionListener
{
    JLabel m_TopIconLabel;      // used to display an image icon to help identify the object
    JLabel m_VolumeGroupIconLabel;  // used to display an image icon to help identify the object
    JLabel m_VolumesIconLabel;  // used to display an image icon to help identify the object
    JLabel m_BottomIconLabel;   // used to display an image icon to help identify the object
    JButton m_CloseButton;
    /**
     * Scratch argument arrays reused by every MessageFormat.format call in both constructors. A
     * slot keeps the value from the previous call until it is overwritten, so every slot a pattern
     * reads must be set just before that call.
     */
    Object[] m_OneArgument = new Object[1];
    Object[] m_TwoArguments = new Object[2];

    TextAreaNoFocus m_VolumeGroupTextArea; // displays multi-line text
    TextAreaNoFocus m_VolumesTextArea; // displays multi-line text
    TextAreaNoFocus m_BottomTextArea; // displays multi-line text

    /**
     * Constructor for the AssociatedComponentsDialog object.
     *
     * @param window
     */
    private AssociatedComponentsDialog(Window window)
    {
        super(window);

        GridBagConstraints constraints;
        JPanel buttonPanel = new JPanel();
        JPanel justifyPanel = new JPanel(new GridBagLayout());
        // The panel that holds the rows is wrapped in this scroll pane, so long lists scroll
        // within the 400x350 preferred area instead of growing the dialog.
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED , JScrollPane.
                                                 HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getContentPane().add("Center", scrollPane);
        setResizable(false);

        scrollPane.setPreferredSize(new Dimension(400, 350));
        scrollPane.setViewportView(justifyPanel);

        /////////////start the 7 objects that are the focus of the dialog
        constraints = new GridBagConstraints();
        // Layout rule: the top label fills a whole row because its gridwidth is REMAINDER. Each
        // later row pairs an icon label, indented by a left inset of 35, with a text area whose
        // REMAINDER gridwidth ends the row. The rows are, in order: volume group, volumes, and the
        // bottom drive or controller row.
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 15, 0, 12);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        m_TopIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_TopIconLabel, constraints);
        justifyPanel.add(m_TopIconLabel);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 35, 0, 12); // shift right 20 pixels
        constraints.anchor = GridBagConstraints.WEST;
        // This icon label has no REMAINDER, so the next component added, the text area, lands in
        // the same row beside it.
        m_VolumeGroupIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_VolumeGroupIconLabel, constraints);
        justifyPanel.add(m_VolumeGroupIconLabel);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 0, 0, 12);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The text area gets the panel's background colour so it blends into the panel. Its left
        // inset is 0 because the icon label before it already supplies the indent.
        m_VolumeGroupTextArea = new TextAreaNoFocus(justifyPanel.getBackground());
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_VolumeGroupTextArea, constraints);
        justifyPanel.add(m_VolumeGroupTextArea);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 35, 0, 12); // shift right 20 pixels
        constraints.anchor = GridBagConstraints.WEST;
        m_VolumesIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_VolumesIconLabel, constraints);
        justifyPanel.add(m_VolumesIconLabel);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 0, 0, 12);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        m_VolumesTextArea = new TextAreaNoFocus(justifyPanel.getBackground());
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_VolumesTextArea, constraints);
        justifyPanel.add(m_VolumesTextArea);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 35, 0, 12); // shift right 20 pixels
        constraints.anchor = GridBagConstraints.WEST;
        m_BottomIconLabel = new WorkaroundJLabel();
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_BottomIconLabel, constraints);
        justifyPanel.add(m_BottomIconLabel);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(15, 0, 0, 12);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        m_BottomTextArea = new TextAreaNoFocus(justifyPanel.getBackground());
        ((GridBagLayout)justifyPanel.getLayout()).setConstraints(m_BottomTextArea, constraints);
        justifyPanel.add(m_BottomTextArea);

        /////////////start the buttons at bottom of dialog
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        // The button panel sits at South, outside the scroll pane, so Close stays visible however
        // far the rows are scrolled.
        getContentPane().add("South", buttonPanel);
        m_CloseButton = new JButton();
        m_CloseButton.setText(zaltevo.v0912api02.sam.SamResource.getGlobalString("CLOSE"));
        // The mnemonic comes from this package's Resource, while the button text comes from the
        // global SamResource strings.
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        buttonPanel.add(m_CloseButton);

// icons for the volume group and volume rows
        m_VolumeGroupIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OPTIMAL_COMP"));
        // Only the two middle rows get fixed icons here. Each public constructor sets the top and
        // bottom icons, because those rows swap places between the controller view and the drive
        // view.
        m_VolumesIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_OPTIMAL_COMP"));

        m_CloseButton.addActionListener(this);
        // Close is the only focusable control, so pointing its next focusable component at itself
        // keeps Tab from moving focus anywhere else.
        m_CloseButton.setNextFocusableComponent(m_CloseButton);
        // Passed to the parent dialog as the component that receives focus first.
        super.setInitialFocusTo(m_CloseButton);
    }

    /**
     * Constructor for the AssociatedComponentsDialog object.
     *
     * @param window
     * @param storageArrayInfo
     * @param literalControllerInfo  {@link ControllerInfo}
     */
    public AssociatedComponentsDialog(Window window,
                                    StorageArrayInfo storageArrayInfo,
                                    ControllerInfo literalControllerInfo)
    {
        // Chaining first builds all labels and text areas, so the setText and setIcon calls below
        // always have components to act on.
        this(window);

        Vector volumeGroupInfos = new Vector();
        Vector listVolumeInfoForSort = new Vector();
        Vector volumeInfos = new Vector();
        String text = "";
        int iElement = 0;
        VolumeInfo volumeInfo = null;
        // Controller view: the controller goes in the top row and its drives in the bottom row.
        m_TopIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_CONTROLLER"));
        m_BottomIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_DRIVE"));

// put: Controller A contains:
        m_OneArgument[0] = literalControllerInfo.getControllerSlotName();
        // Fills the controller's slot name into the top heading pattern.
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER_SLOT"),
                                    m_OneArgument);
        m_TopIconLabel.setText(text);

// note which volumes are owned by this RAID Controller
// and collect the Volume Groups they belong to
        VolumeInfo[] volumeInfoArray = storageArrayInfo.getVolumeInfos();
        // Selects only the volumes whose current manager reference equals this controller's
        // reference, and records each such volume's group.
        for (int iIndex = 0; iIndex < volumeInfoArray.length; iIndex++)
        {
// note which RAID Controller (system wide) this is using
            ManagementObjectReference controllerRef = volumeInfoArray[iIndex].getCurrentManagerInfo().getReference();
            if (literalControllerInfo.getReference().equals(controllerRef))
            {
                volumeInfos.addElement(volumeInfoArray[iIndex]);

                // Vector.indexOf compares with equals, so a group shared by several owned volumes
                // is recorded once.
                if (volumeGroupInfos.indexOf(volumeInfoArray[iIndex].getVolumeGroupInfo()) < 0)
                {
                    volumeGroupInfos.addElement(volumeInfoArray[iIndex].getVolumeGroupInfo());
                }
            }
        }

// sort the VolumeGroupInfos on Sequence Number
        boolean bSwap = true;
        // Exchange sort on sequence number, repeated until a full pass makes no move. Example:
        // [3,1,2] becomes [1,3,2] at index 0 and then [1,2,3] at index 1. A second pass finds
        // nothing out of order and stops. Equal numbers are never moved, so the loop always ends.
        while (bSwap == true)
        {
            bSwap = false;
            for (int iIndex = 0; iIndex < volumeGroupInfos.size(); iIndex++)
            {
                // Skips the last index, which has no right-hand neighbour to compare with.
                if (iIndex+1 < volumeGroupInfos.size())
                {
                    if (((VolumeGroupInfo)volumeGroupInfos.elementAt(iIndex)).getSequenceNum() >
                       ((VolumeGroupInfo)volumeGroupInfos.elementAt(iIndex+1)).getSequenceNum())
                    {
                        bSwap = true;
                        VolumeGroupInfo volInfo = ((VolumeGroupInfo)volumeGroupInfos.elementAt(iIndex+1));
                        volumeGroupInfos.removeElementAt(iIndex+1);
                        volumeGroupInfos.insertElementAt(volInfo, iIndex);
                    }
                }
            }
        }

// produce the comma delimited list of VolumeGroups
        String groups = "";
        // The first entry is appended as a bare number; every later one is passed through the
        // COMMA_SPACE_ARG pattern first. For groups 1 and 4 the result is "1" followed by the
        // formatted "4".
        boolean bFirst = true;
        for (int iIndex = 0; iIndex < volumeGroupInfos.size(); iIndex++)
        {
            VolumeGroupInfo volumeGroupInfoTemp = (VolumeGroupInfo)volumeGroupInfos.elementAt(iIndex);
            String sequenceNum = null;
            if (bFirst == false)
            {
                m_OneArgument[0] = Integer.toString(volumeGroupInfoTemp.getSequenceNum());
                sequenceNum = MessageFormat.format(SamResource.getString("COMMA_SPACE_ARG"),
                                                   m_OneArgument);
                groups = groups + sequenceNum;
            }
            else
            {
                groups = groups + Integer.toString(volumeGroupInfoTemp.getSequenceNum());
                bFirst = false;
            }
        }
        // With no owned volumes, no groups were found, so the NONE text is shown.
        if (groups.length() == 0)
        {
            groups = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        m_OneArgument[0] = groups;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUPS"),
                                    m_OneArgument);
        m_VolumeGroupTextArea.setText(text);


// generate a vector of volumes owned by the controller, sorted by label
        for (int iIndex = 0; iIndex < volumeInfos.size(); iIndex++)
        {
            // Insertion sort by label, ignoring case. Each volume goes before the first sorted
            // label it precedes. Equal labels go after the existing ones, so they keep their array
            // order.
            String label = ((VolumeInfo) volumeInfos.elementAt(iIndex)).getUserAssignedLabel();
            for (iElement = 0; iElement < listVolumeInfoForSort.size(); iElement++)
            {
                String labelLoop = ((VolumeInfo) listVolumeInfoForSort.elementAt(iElement)).getUserAssignedLabel();
                if (label.compareToIgnoreCase(labelLoop) < 0)
                {
                    listVolumeInfoForSort.insertElementAt(volumeInfos.elementAt(iIndex), iElement);
                    break;
                }
            }
            // iElement is declared outside the loop so its value survives here. If the inner loop
            // ran to the end without inserting, it equals the size and the volume is appended.
            // Example: sorted [alpha, gamma] plus "Beta" inserts at 1, leaving iElement 1 and size
            // 3, so nothing is appended. Adding "zeta" ends with iElement 2, which equals the
            // size, so it is appended.
            if (listVolumeInfoForSort.size() == iElement)
            {
                listVolumeInfoForSort.addElement(volumeInfos.elementAt(iIndex));
            }
        }

        String volumes = "";
        bFirst = true;
        String label = null;
        for (int iIndex = 0; iIndex < listVolumeInfoForSort.size(); iIndex++)
        {
            volumeInfo = (VolumeInfo)listVolumeInfoForSort.elementAt(iIndex);
            label = volumeInfo.getUserAssignedLabel();

            // An empty user label is shown as the UNNAMED text.
            if (label.length() == 0)
            {
                label = Resource.getString("UNNAMED");
            }

            // Volumes are listed because this controller currently manages them. The marker is
            // added only when this controller is also the volume's preferred manager.
            if (volumeInfo.getPreferredManagerInfo().getReference().equals(
                   literalControllerInfo.getReference()))
            {
                label = label + Resource.getString("PREFERRED_OWNER_SYMBOL");
            }
            if (bFirst == false)
            {
                m_OneArgument[0] = label;
                label = MessageFormat.format(SamResource.getString("COMMA_SPACE_ARG"),
                                                   m_OneArgument);
                volumes = volumes + label;
            }
            else
            {
                volumes = volumes + label;
                bFirst = false;
            }
        }

        if (volumes.length() == 0)
        {
            volumes = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        // The marker string is passed as argument 0 alongside the list in argument 1, so the
        // volumes pattern can display it.
        m_TwoArguments[0] =  Resource.getString("PREFERRED_OWNER_SYMBOL");
        m_TwoArguments[1] = volumes;
        text = MessageFormat.format(Resource.getString("ASSOC_CNTRL_COMPONENTS_VOLUMES"), m_TwoArguments);

        m_VolumesTextArea.setText(text);


// build the list of drives
        String drives = "";
        boolean bFirstDrive = true;
        int iIndexDrive = 0;
        DriveInfo [] driveInfoArray = storageArrayInfo.getDriveInfos();

        // A drive is listed when its current volume group reference equals the reference of one of
        // the collected groups. Drives appear in the array's order, not sorted.
        for (iIndexDrive = 0; iIndexDrive < driveInfoArray.length; iIndexDrive++)
        {
            VolumeGroupRef literalVolumeGroupRef = driveInfoArray[iIndexDrive].getCurrentVolumeGroupRef();

            for (int jIndex = 0; jIndex < volumeGroupInfos.size(); jIndex++)
            {
                // find this particular volume group
                if (((VolumeGroupInfo)volumeGroupInfos.elementAt(jIndex)).getReference().equals(literalVolumeGroupRef))
                {
                    // Drives with no tray information are left out of the list entirely.
                    if (driveInfoArray[iIndexDrive].getLocationInfo().getTrayInfo() != null)
                    {
                        if (bFirstDrive == false)
                        {
// Shelf Slot
// put ( Shelf Slot ), ( Shelf Slot )
                            m_TwoArguments[0] = Integer.toString(driveInfoArray[iIndexDrive].getLocationInfo().getTrayInfo().getTrayId());
                            // Later drives are formatted with the bracket pattern from tray id and
                            // slot, then wrapped by the comma pattern. `text` is reused here as a
                            // temporary.
                            m_TwoArguments[1] = Integer.toString(driveInfoArray[iIndexDrive].getLocationInfo().getSlot());
                text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_BRACKETS"),
                                                        m_TwoArguments);
                            m_OneArgument[0] = text;
                            drives = drives + MessageFormat.format(SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                        }
                        else
                        {
// first one starts the list
                            m_TwoArguments[0] = Integer.toString(driveInfoArray[iIndexDrive].getLocationInfo().getTrayInfo().getTrayId());
                            m_TwoArguments[1] = Integer.toString(driveInfoArray[iIndexDrive].getLocationInfo().getSlot());
                            // The first drive sets `drives` directly and is not wrapped by the
                            // comma pattern.
                            drives = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_BRACKETS"),
                                                        m_TwoArguments);

                            bFirstDrive = false;
                        }
                    }
                }
            }
        }

        // No matching drive with tray information leaves the list empty, so the NONE text is
        // shown.
        if (drives.length() == 0)
        {
            drives = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
// put:Drive(s): ( Shelf Slot ), ( Shelf Slot )
        m_OneArgument[0] = drives;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVES"), m_OneArgument);
        m_BottomTextArea.setText(text);

        setTitle(Resource.getString("ASSOC_CONTROLLER_COMPONENTS_TITLE"));

        // Width is the preferred width but never below 300; height is the preferred height plus
        // 20.
        if (getPreferredSize().width < 300)
        {
            setSize(300, getPreferredSize().height+20);
        }
        else
        {
            setSize(getPreferredSize().width, getPreferredSize().height+20);
        }
    }

    /**
     * Constructor for the AssociatedComponentsDialog object.
     *
     * @param window
     * @param storageArrayInfo
     * @param driveInfo {@link DriveInfo}
     */
    public AssociatedComponentsDialog(Window window,
                                    StorageArrayInfo storageArrayInfo,
                                    DriveInfo driveInfo)
    {
        // Drive view: the drive goes in the top row and controllers in the bottom row. The volume
        // group found below drives the other three rows.
        this(window);

        String controllers = "0";
        StringBuffer controller = null;
        String text = "";
        String top = "";
        // The group can be null, and every section below checks for that and falls back to the
        // NONE text.
        VolumeGroup volumeGroup = driveInfo.getVolumeGroupInfo();
        m_TopIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_DRIVE"));
        m_BottomIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOC_COMP_CONTROLLER"));

// put: Drive Shelf Slot contains:
        m_TwoArguments[0] = (driveInfo.getLocationInfo().getTrayInfo() == null)
                            ? Resource.getString("ASSOC_COMPONENTS_NONE")
                            : Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
        // When there is no tray information, the NONE text takes the place of the tray id in the
        // heading.
        m_TwoArguments[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
        top = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_DRIVE"), m_TwoArguments);
        m_TopIconLabel.setText(top);

// Volume Group Number
        if(null == volumeGroup)
        {
            // A drive outside any volume group shows NONE as its group number.
            text = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        else
        {
            // Otherwise the group's sequence number is shown.
            text = Integer.toString(volumeGroup.getSequenceNum());
        }
        m_OneArgument[0] = text;
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_GROUP"), m_OneArgument);
        m_VolumeGroupTextArea.setText(text);

// note which volumes are in the Volume Group
// Labels (From Volume Infos)
        String volumes = "";
        if(null != volumeGroup)
        {
            boolean bFirst = true;
            String label = "";
            // Volumes are listed in the order getVolumeInfosInVolGroup returns them, unlike the
            // sorted list in the controller view.
            VolumeInfo[] volumeInfoArray = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
            for (int iIndex = 0; iIndex < volumeInfoArray.length; iIndex++)
            {
                label = volumeInfoArray[iIndex].getUserAssignedLabel();
                // As in the controller view, an empty label is shown as UNNAMED.
                if (label.length() == 0)
                {
                    label =  Resource.getString("UNNAMED");
                }
                if (bFirst == false)
                {
                    m_OneArgument[0] = label;
                    label = MessageFormat.format(SamResource.getString("COMMA_SPACE_ARG"),
                                                    m_OneArgument);
                    volumes = volumes + label;
                }
                else
                {
// first one starts the list, all others get concatenated with format
                    volumes = volumes + label;
                    bFirst = false;
                }
            }
        }
        else
        {
            volumes = Resource.getString("ASSOC_COMPONENTS_NONE");
        }

// put: Volume(s): ( Labels in VolumeGroup )
        m_OneArgument[0] = volumes;
        text = MessageFormat.format(Resource.getString("ASSOC_DRIVE_COMPONENTS_VOLUMES"),
                                    m_OneArgument);

        m_VolumesTextArea.setText(text);

// note which RAID controllers are in the volume group
// controllers in volume group (Allow controllers to be in string once only)
        if(null != volumeGroup)
        {
// get all the volumes in the volume group
            VolumeInfo[] volumeInfoArray = storageArrayInfo.getVolumeInfosInVolGroup(
                                                            volumeGroup.getVolumeGroupRef());
            // Only the slot names "A" and "B" are collected; any other name is ignored. The first
            // match seeds the buffer. A later one is appended through the comma pattern only when
            // its name does not yet occur in the buffer text. Example: volumes managed by A, B, A
            // give "A", then the formatted "B", and the second A is skipped.
            for (int iCount = 0; iCount < volumeInfoArray.length; iCount++)
            {
// get slot allows me to know if I have seen the controller before
                String slot = volumeInfoArray[iCount].getCurrentManagerInfo().getControllerSlotName();
                if (slot.equals("A"))
                {
                    if (controller == null)
                    {
                        controller = new StringBuffer(slot);
                    }
                    else
                    {
                        if (controller.toString().lastIndexOf(slot) < 0)
                        {
// put:  controller slot names comma separated
                            m_OneArgument[0] = slot;
                            controller.append(MessageFormat.format(
                                              SamResource.getGlobalString("COMMA_SPACE_ARG"),
                                              m_OneArgument));
                        }
                    }
                }
                else if (slot.equals("B"))
                {
                    if (controller == null)
                    {
                        controller = new StringBuffer(slot);
                    }
                    else
                    {
                        if (controller.toString().lastIndexOf(slot) < 0)
                        {
// put:  controller slot names comma separated
                            m_OneArgument[0] = slot;
                            controller.append(
                                MessageFormat.format(
                                              SamResource.getGlobalString("COMMA_SPACE_ARG"),
                                              m_OneArgument));
                        }
                    }
                }
            }
// put: Controller(s): A, B
            if (controller != null)
            {
                // A non-null buffer holds at least one slot name.
                m_OneArgument[0] = controller.toString();
            }
            else
            {
                // The buffer stays null when the group has no volumes or none are managed from
                // slot A or B.
                m_OneArgument[0] = Resource.getString("ASSOC_COMPONENTS_NONE");
            }
        }
        else
        {
            // A drive outside any volume group has no controllers to list.
            m_OneArgument[0] = Resource.getString("ASSOC_COMPONENTS_NONE");
        }
        text = MessageFormat.format(Resource.getString("ASSOC_COMPONENTS_CONTROLLER"), m_OneArgument);

        m_BottomTextArea.setText(text);


        // Same sizing rule as the controller view: at least 300 wide, preferred height plus 20.
        setTitle(Resource.getString("ASSOC_DRIVE_COMPONENTS_TITLE"));

        if (getPreferredSize().width < 300)
        {
            setSize(300, getPreferredSize().height+20);
        }
        else
        {
            setSize(getPreferredSize().width, getPreferredSize().height+20);
        }
    }

    /**
     * Closes the dialog when the Close button is pressed.
     *
     * @param event The event that occurred.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Posting WINDOW_CLOSING, instead of hiding the dialog directly, lets the close operation
        // and any window listeners run as if the user had closed the window.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
