package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SANicAndLocationInfo;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.v1153api1.shared.DoubleIcons;

import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class is used to render the graphical tree presented by the
 * DeviceTree class. Basically, it gets used to render both the icon
 * and text for individual nodes of the device tree.
 */
class DeviceTreeCellRenderer extends JPanel implements TreeCellRenderer
{
    /**
     * Labels for the node's text and its primary status icon.
     */
    private JLabel m_DescriptionLabel;
    private JLabel m_PrimaryDecoratorLabel;

    /**
     * Icons for the various status indications.
     */
    private Icon m_SysImage;
    private Icon m_OptimalImage;
    private Icon m_RootImage;
    private Icon m_UnidentifiedDevImage;
    private Icon m_UnresponsiveImage;
    private Icon m_NeedsAttnImage;
    private Icon m_FixingImage;
    private Icon m_InitializingImage;
    private Icon m_UnsupportedArrayImage;
    private Icon m_FWUnsupportedArrayImage;
    private Icon m_SWUnsupportedArrayImage;
    private Icon m_ArrayDirectAttachedOrganizerImage;
    private Icon m_ArrayHostAttachedOrganizerImage;
    private Icon m_ClientUnsupportedImage;
    private Icon m_CFWUnsupportedImage;

    /**
     * Alert setting indication JLabels.
     */
    private JLabel m_AlertSetLabel;
    private JLabel m_EmbeddedAlertLabel;
    private JLabel m_AlertOnUnsupportedArrayLabel;

    /**
     * StagedFirmware indication JLabel
     */
    private JLabel m_FirmwareReadyLabel;

     /**
     * AlarmSounding indication JLabel
     */
    private JLabel m_AlarmSoundingLabel;

    /**
     * AutoSupport indications
     */
    
    private JLabel m_ASUPActivatedLabel;
    private JLabel m_ASUPDeActivatedLabel;
    
    /**
     * Borders for drawing focused/unfocused tree elements.
     */
    private Border m_FocusBorder =
        BorderFactory.createLineBorder(
            UIManager.getColor("Tree.selectionBorderColor"));
    private Border m_NoFocusBorder =
        BorderFactory.createEmptyBorder(1, 1, 1, 1);

    /**
     * The maximum height of all of the images.
     */
    private int m_MaxRowHeight;

    /**
     * Describes whether selections should be hidden.
     */
    private boolean m_SelectionHidden = false;

    /**
     * Extra vertical space added to the maximum image height for each row.
     */
    private static final int ROW_SEPARATOR_SPACE = 4;

    /**
     * The amount of horizontal spacing inserted between the icons inside my
     * panel.
     */
    private static final int LAYOUT_HGAP = 2;

    /**
     * Map to cache the previous embedded snmp alert state for this device
     * Note: if a device has no embedded snmp alert service, it is NOT to be 
     *       cached in the map.
     */
    private Map<String, Boolean> m_PreviousEmbeddedSNMPAlertMap = new HashMap<String, Boolean>(); 
    
    /**
     * Constructs a new DeviceTreeCellRenderer.
     */
    DeviceTreeCellRenderer()
    {
        m_SysImage = Resource.getIcon("ICON_SERVER");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_SysImage.getIconHeight());
        m_OptimalImage = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_OptimalImage.getIconHeight());
        m_RootImage = Resource.getIcon("ICON_DMV_CLIENT");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_RootImage.getIconHeight());
        m_UnidentifiedDevImage = Resource.getIcon("ICON_UNIDENTIFIED_DEVICE");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_UnidentifiedDevImage.getIconHeight());
        m_UnresponsiveImage = Resource.getIcon("ICON_STORAGE_ARRAY_NO_RESPONSE");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_UnresponsiveImage.getIconHeight());
        m_NeedsAttnImage =
                Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_NeedsAttnImage.getIconHeight());
        m_FixingImage = Resource.getIcon("ICON_STORAGE_ARRAY_FIXING");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_FixingImage.getIconHeight());
        m_InitializingImage = Resource.getIcon("ICON_INITIALIZATION");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_InitializingImage.getIconHeight());
        m_UnsupportedArrayImage = Resource.getIcon("ICON_UNSUPPORTED_ARRAY");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_UnsupportedArrayImage.getIconHeight());
        m_FWUnsupportedArrayImage = Resource.getIcon("ICON_FIRMWARE_UNSUPPORTED_ARRAY");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_FWUnsupportedArrayImage.getIconHeight());
        m_SWUnsupportedArrayImage = Resource.getIcon("ICON_SOFTWARE_UNSUPPORTED_ARRAY");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_SWUnsupportedArrayImage.getIconHeight());
        m_ArrayDirectAttachedOrganizerImage = Resource.getIcon("ICON_DIRECT_MANAGED_STORAGE_ARRAY_ORGANIZER");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_ArrayDirectAttachedOrganizerImage.getIconHeight());
        m_ArrayHostAttachedOrganizerImage = Resource.getIcon("ICON_HOST_MANAGED_STORAGE_ARRAY_ORGANIZER");
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_ArrayHostAttachedOrganizerImage.getIconHeight());
        m_ClientUnsupportedImage = new DoubleIcons(m_UnsupportedArrayImage, m_SWUnsupportedArrayImage, 1);
        m_CFWUnsupportedImage = new DoubleIcons(m_UnsupportedArrayImage, m_FWUnsupportedArrayImage, 1);
        m_AlertOnUnsupportedArrayLabel = buildIconLabel(Resource.getIcon("ICON_ALERT_SET_ON_UNSUPPORTED_ARRAY"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_AlertOnUnsupportedArrayLabel.getIcon().getIconHeight());
        m_AlertSetLabel = buildIconLabel(Resource.getIcon("ICON_ALERT_SET"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_AlertSetLabel.getIcon().getIconHeight());
        m_EmbeddedAlertLabel = buildIconLabel(Resource.getIcon("ICON_ALERT_SET_EMBEDDED"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_EmbeddedAlertLabel.getIcon().getIconHeight());
        m_FirmwareReadyLabel = buildIconLabel(Resource.getIcon("ICON_STORAGE_ARRAY_FIRMWARE_READY"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_FirmwareReadyLabel.getIcon().getIconHeight());
        m_AlarmSoundingLabel = buildIconLabel(Resource.getIcon("ICON_ALARM"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_AlarmSoundingLabel.getIcon().getIconHeight());
        m_ASUPActivatedLabel = buildIconLabel(Resource.getIcon("ASUP_ACTIVATED_ICON"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_ASUPActivatedLabel.getIcon().getIconHeight());
        m_ASUPDeActivatedLabel = buildIconLabel(Resource.getIcon("ASUP_DEACTIVATED_ICON"));
        m_MaxRowHeight = Math.max(m_MaxRowHeight, m_ASUPDeActivatedLabel.getIcon().getIconHeight());
        m_MaxRowHeight += ROW_SEPARATOR_SPACE;

        m_DescriptionLabel = new JLabel();
        m_PrimaryDecoratorLabel = buildIconLabel(null);

        setAlignmentY(0.5f);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /**
     * Gets the row height needed by this renderer: the maximum height of
     * any of its images plus the row separator space.
     *
     * @return the row height needed by this renderer
     */
    public int getMaxRowHeight()
    {
        return m_MaxRowHeight;
    }

    /**
     * Determines whether the selection should be hidden. By default,
     * the selection is not hidden.
     *
     * @param selectionHidden Set as true to hide the selection, and
     * false to show the selection.
     */
    public void hideSelection(boolean selectionHidden)
    {
        m_SelectionHidden = selectionHidden;
    } // hideSelection

    //------------------------------------------------------------------------------
    // TreeCellRenderer Methods Implementation
    //------------------------------------------------------------------------------
    /**
     * Returns the component that is rendering a particular cell on
     * the DeviceTree.
     *
     * @param tree Represents the device tree that this Cell Renderer is a component of.
     * @param value The DeviceNode to be rendered.
     * @param selected if true, it indicates that on the Tree this DeviceNode is selected.
     * @param expanded if true, it indicates that this DeviceNode is expanded.
     * @param leaf if true, it indicates that this DeviceNode does not have any childen.
     * @param row Specifies the row number of where the Objects would be placed, if
     * they were placed in rows.
     * @param hasFocus if true, this cell has the focus.
     *
     * @return Component the DeviceTreeCellRenderer object itself
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf, int row,
        boolean hasFocus)
    {
        boolean displayFWReadyIcon = false;
        AlertSetting[] theAlertSettings = null;
        boolean displayAlarmIcon = false;
        DeviceNode node = (DeviceNode) value;

        DomainNode domainNode = node.getDomainNode();
        Icon decoratorIcon;
        List<Component> components;
        String nodeDisplayName;
        Iterator<Component> componentIter;
        Component component;
        Color foregroundColor;
        Color backgroundColor;
        SADeviceNode deviceNode;

        if (hasFocus)
        {
            setBorder(m_FocusBorder);
        }
        else
        {
            setBorder(m_NoFocusBorder);
        }

        if (selected && !m_SelectionHidden)
        {
            backgroundColor = UIManager.getColor("textHighlight");
            foregroundColor = UIManager.getColor("textHighlightText");
        }
        else
        {
            backgroundColor = UIManager.getColor("window");
            foregroundColor = UIManager.getColor("textText");
        }

        setBackground(backgroundColor);

        switch (domainNode.getNodeType())
        {
            case DomainNode.NODE_TYPE_SERVER_NODE:
                decoratorIcon = m_SysImage;
                break;

            case DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE:
            case DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE:
                decoratorIcon = m_ArrayDirectAttachedOrganizerImage;
                break;

            case DomainNode.NODE_TYPE_SA_HOST_ORGANIZER_NODE:
                decoratorIcon = m_ArrayHostAttachedOrganizerImage;
                break;

            case DomainNode.NODE_TYPE_DMVHOST_NODE:
                decoratorIcon = m_RootImage;
                break;

            case DomainNode.NODE_TYPE_SADEVICE_NODE:
                // storage array: the icon depends on its status and parent link
                if (domainNode.getStatus() == DomainNode.NODE_STATUS_UNMANAGEABLE)
                {
                    decoratorIcon = m_ClientUnsupportedImage;
                }
                else if (node.getParentLinkStatus() == 4)
                {
                	decoratorIcon = m_UnresponsiveImage;
                }
                else
                {
                    decoratorIcon = getIcon(domainNode.getStatus());
                }

                break;

            case DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE:
            case DomainNode.NODE_TYPE_UNIDENTIFIED_NODE_ORGANIZER_NODE:
                decoratorIcon = m_UnidentifiedDevImage;
                break;

            default:
                if (domainNode.getOptimalIconName() != null)
                {
                    decoratorIcon = Resource.getIcon(domainNode.getOptimalIconName());
                }
                else
                {
                    decoratorIcon = m_UnidentifiedDevImage;
                }

                break;
        }

        nodeDisplayName = node.getDisplayName();

        if (nodeDisplayName.equals(""))
        {
            nodeDisplayName = Resource.getString("NODE_UNNAMED_NAME");
        }

        m_DescriptionLabel.setText(nodeDisplayName + " ");

        //----------------------------------------------------------------------        
        // determine whether icons for Alerts, Embedded Alerts and fw staged should be displayed
        //----------------------------------------------------------------------
        boolean displayAlertIcon = false;
        boolean unsupportedArray = false;

        theAlertSettings = domainNode.getAlertSettings();
        if (theAlertSettings != null && theAlertSettings.length != 0)
        {
            displayAlertIcon = true;

            if(!domainNode.isUnsupportedArray())
            {
                DomainNode[] childNodes = domainNode.getFromNodes();

                for (int i = 0; i < childNodes.length; i++)
                {
                    if (childNodes[i].isUnsupportedArray())
                    {
                        unsupportedArray = true;
                        break;
                    }
                }
            }
            else
            {
                unsupportedArray = true;
            }
        }

        //----------------------------------------------------------------------
        // EMBEDDED SNMP section
        // This section is for getting the icon for Embedded SNMP alerts.
        //----------------------------------------------------------------------
        boolean displayEmbeddedAlertIcon = false;

        EmbeddedSNMPAgentService embeddedSNMPAgentService = EmbeddedSNMPUtilities.getService(domainNode);

        if (embeddedSNMPAgentService != null)
        {
            if (!embeddedSNMPAgentService.getTrapDestinations().isEmpty())
            {
            	displayEmbeddedAlertIcon = true;
            }
        }
        
        //find this device in the cache of values for checking alert state.
        Boolean previousEmbeddedAlertValue = m_PreviousEmbeddedSNMPAlertMap.get(domainNode.getWorldWideName());
        
        if (embeddedSNMPAgentService != null && (previousEmbeddedAlertValue == null || 
                (previousEmbeddedAlertValue.booleanValue() != displayEmbeddedAlertIcon)))
        {
            //cached value for this device is either not there or different, store the new value for this device in the cache.
            m_PreviousEmbeddedSNMPAlertMap.put(domainNode.getWorldWideName(), Boolean.valueOf(displayEmbeddedAlertIcon));
            
            //force a repaint of the node since the associated alert service for this device has changed state.
            ((DeviceTreeModel)tree.getModel()).nodeChanged(node);
        }        
        
        // ------------------------------------------------------------------------------------
        // the end of the embedded snmp icon code.
        // ------------------------------------------------------------------------------------

        if (domainNode instanceof SADeviceNode)
        {
            deviceNode = (SADeviceNode) domainNode;

            //Only display firmware staged icon for non-offline arrays
            if (deviceNode.isFirmwareStagedForDevice() && (deviceNode.getStatus() != 4))
            {
                displayFWReadyIcon = true;
            }

            //Only display alarm sounding icon for arrays that are not offline, optimal or unsupported
            if (deviceNode.isAlarmSounding() && (deviceNode.getStatus() != 4) && (deviceNode.getStatus() != 3) && (deviceNode.getStatus() != 5) && (deviceNode.getStatus() != 7))
            {
                displayAlarmIcon = true;
            }
        }

        m_PrimaryDecoratorLabel.setIcon(decoratorIcon);

        components = new ArrayList<Component>();
        components.add(m_PrimaryDecoratorLabel);

        if(displayAlertIcon)
        {
            if(unsupportedArray)
            {
                components.add(m_AlertOnUnsupportedArrayLabel);
            }
            else
            {
                components.add(m_AlertSetLabel);
            }
        }

        if(displayEmbeddedAlertIcon)
        {
            components.add(m_EmbeddedAlertLabel);
        }

        if(displayFWReadyIcon)
        {
            components.add(m_FirmwareReadyLabel);
        }

        if(displayAlarmIcon)
        {
            components.add(m_AlarmSoundingLabel);
        }
        
        // Get ASUP indicator
        if (domainNode.getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE) 
        {
            if(DmvUtilities.isASUPEnabledAtEMWLevel()){
                components.add(m_ASUPActivatedLabel);
            }else{
                components.add(m_ASUPDeActivatedLabel);
            }
        }
        components.add(m_DescriptionLabel);
        
        this.removeAll();

        for (componentIter = components.iterator();
                componentIter.hasNext();)
        {
            component = componentIter.next();
            component.setForeground(foregroundColor);
            this.add(component);
        }


        getAccessibleContext().setAccessibleName(
                m_DescriptionLabel.getAccessibleContext().getAccessibleName());
        getAccessibleContext().setAccessibleDescription(
                m_DescriptionLabel.getAccessibleContext().getAccessibleDescription());

        return this;
    } // getTreeCellRendererComponent

    /**
     * Gets the appropriate image for the state of the device.
     *
     * @param status Represents the status of the DeviceNode.
     *
     * @return Icon Describes an appropriate image for the state of the device.
     */
    private Icon getIcon(int status)
    {
        switch (status)
        {
            case 3:
                return m_OptimalImage;
            case 1:
                return m_FixingImage;
            case 2:
                return m_NeedsAttnImage;
            case 4:
                return m_UnresponsiveImage;
            case 0:
                return m_InitializingImage;
            case 7:
                return m_ClientUnsupportedImage;
            case 5:
                return m_CFWUnsupportedImage;
            default:
                return m_OptimalImage;
        }
    } // getIcon

    /**
     * creates the tool tip string to be used by the DeviceTree
     *
     * @param aDeviceNode  Represents the device node for a direct attached array
     *
     * @return     String a tool tip string for the device represented by the device node
     */
    static String buildDirectAttachedArrayToolTipString(
        SADeviceNode aDeviceNode)
    {
        StringBuffer toolTipString = new StringBuffer();

        Object[] inetAddressComponents = new Object[2];
        SANicAndLocationInfo[] arrayInfo =
            (SANicAndLocationInfo[])aDeviceNode.getNodeInfo();

        if (arrayInfo == null)
        {
            return null;
        }

        for (int i = 0; i < arrayInfo.length; i++)
        {
            String hostAddress = arrayInfo[i].getNicIp().getHostAddress();
            //if the address is IPv6 then zero compress the address 
            if(hostAddress.indexOf(':') != -1 && hostAddress.indexOf("::") == -1)
            {
                hostAddress = checkForZeroGroups(hostAddress);
            }
            
            inetAddressComponents[0] = arrayInfo[i].getHostName();
            inetAddressComponents[1] = hostAddress;            
            toolTipString.append(MessageFormat.format(
                    Resource.getString("INET_ADDRESS_FORMAT"),
                    inetAddressComponents));

            if (i != (arrayInfo.length - 1))
            {
                toolTipString.append(
                        Resource.getString("INET_ADDRESS_LIST_SEPARATOR"));
            }
        }

// incomplete discovery path        
        if ( aDeviceNode.hasIncompletePath() )
        {
            toolTipString.append(Resource.getString("TOOL_TIP_PARTIALLY_MANAGED")); 
        }
        
        if((aDeviceNode.isFirmwareStagedForDevice()) && (aDeviceNode.getStatus() != 4))
        {
            toolTipString.append(Resource.getString("TOOL_TIP_FIRMWARE_READY"));
        }

        return toolTipString.toString();
    } // buildDirectAttachedArrayToolTipString

    /**
     * Checks the IPv6 address for one or more zeroed groups that can be
     * combined and displayed in their zero compressed form. This method
     * finds the longest sequence of zeros and calls the rebuildIPv6Address
     * method to perform the address reformatting. If no groups of zeros are 
     * found, the address stays as is.
     */
    static private String checkForZeroGroups(String ipv6Address)
    {
        StringBuffer remainingHostAddressBuffer = new StringBuffer();
        String indexString = "";        
        int indexOfSeparator = 0;
        int currentIndex = 0;
        int nextIndex = 0;
        int maxZeroIndexLocation = 0;
        int startingZeroIndexLocation = 0;
        int zeroGroupCounter = 0;
        int zeroPatternMaxCount = 0;
        Pattern zeroPattern = Pattern.compile("0+");
        boolean isThisFirstMatch = true;
        boolean isLastGrouping = false;   
         
        remainingHostAddressBuffer.insert(0,ipv6Address);    
        
        while(remainingHostAddressBuffer.length() != 0)
        {  
            if(isLastGrouping)
            {
                remainingHostAddressBuffer.setLength(0);
            }
            else
            {
                indexOfSeparator = ipv6Address.indexOf(":",nextIndex); 
            
                if(indexOfSeparator != -1)
                {
                    indexString = ipv6Address.substring(nextIndex,indexOfSeparator);
                }
                else
                {
                    indexString = ipv6Address.substring(nextIndex,ipv6Address.length());
                }
            }
            
            //set the current index to the most recent index for storing the
            //starting index of a sequence of zeroes. 
            currentIndex = nextIndex;
            
            //count consecutive all-zero groups and keep the start of the
            //longest sequence found so far
            Matcher ipv6AddressGroup = zeroPattern.matcher(indexString);
                 
            if(ipv6AddressGroup.matches())
            {
                if(isThisFirstMatch)
                {
                    startingZeroIndexLocation = currentIndex;
                    isThisFirstMatch = false;
                }
                
                zeroGroupCounter++;
            }
            else
            {              
                if(zeroGroupCounter > zeroPatternMaxCount)
                {   
                    maxZeroIndexLocation = startingZeroIndexLocation;
                    zeroPatternMaxCount = zeroGroupCounter;
                }
                zeroGroupCounter = 0;
                isThisFirstMatch = true;
            }
            
            nextIndex = indexOfSeparator + 1;
            
            if(remainingHostAddressBuffer.indexOf(":") == -1)
            {
                indexString = "";
                isLastGrouping = true;
                continue;
            } 
            
            remainingHostAddressBuffer.delete(0,indexString.length() + 1);
        }
        
        if(zeroPatternMaxCount != 0)
        {
            //replace the longest sequence of zeros with the ::.    
            ipv6Address = rebuildIPv6Address(ipv6Address,zeroPatternMaxCount, maxZeroIndexLocation);
        } 
        
        return ipv6Address;
    }
    
    /**
     * Rebuilds the IPv6 address implementing the combining of zero sequences.
     * 
     * For example:
     * 
     * 2001:0:0:0:0:0:0:f33 will be replaced with 2001::f33
     * 
     * @param ipv6Address the IPv6 address string to compress
     * @param zeroGroups the number of zero groups in a sequence
     * @param index the startIndex of the zero sequence
     */
    static private String rebuildIPv6Address(String ipv6Address, int zeroGroups, int index)
    {
        StringBuffer ipv6AddressBuffer = new StringBuffer(ipv6Address);
        StringBuffer groupSubStringBuffer = new StringBuffer();
        StringBuffer deleteGroupBuffer = new StringBuffer();
        String groupString;
        
        //separate the address into 2 parts... the part before the largest 
        //sequence of 0's and the part after the largest seq. of zeroes
        if(index > 0)
        {
            //use one less as we don't want the : that precedes the retain group.
            groupString = ipv6AddressBuffer.substring(0,index-1);   
        }
        else
        {
            groupString = ipv6AddressBuffer.substring(0,index);
        }
        
        groupSubStringBuffer.insert(0,groupString);
        groupSubStringBuffer.append(":");
        groupString = ipv6AddressBuffer.substring(index);
        deleteGroupBuffer.insert(0,groupString);
        
        //delete each zero group of the sequence from the start of the
        //remaining part of the address
        for( ; zeroGroups != 0; zeroGroups--)
        {     
            //find the index of the : and delete upto the index to represent
            //deleting the whole group.
            if(deleteGroupBuffer.indexOf(":") != -1)
            {
                int indexForDelete = deleteGroupBuffer.indexOf(":");
                deleteGroupBuffer.delete(0,indexForDelete + 1);
            }
            else
            {
                String possibleLastGroup = deleteGroupBuffer.substring(0);
                int lengthOfRemainingGroupBuffer = possibleLastGroup.length();
                deleteGroupBuffer.delete(0,lengthOfRemainingGroupBuffer);
            }           
        }
        
        //append the remaining parts back together and append the :
        groupSubStringBuffer.append(":");
        groupSubStringBuffer.append(deleteGroupBuffer);
        
        return groupSubStringBuffer.toString();
    }

    /**
     * Builds an appropriate static label to display an icon.
     *
     * @param icon Represents the icon to be placed in the Label.
     * @return    the built icon Label
     */
    private static JLabel buildIconLabel(Icon icon)
    {
        JLabel label = new JLabel(icon);

        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, LAYOUT_HGAP));

        return label;
    } // buildIconLabel
} // class DeviceTreeCellRenderer
