package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.SfpInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.ControllerSFP;
import zaltevo.v0912api04.symbol.Esm;
import zaltevo.v0912api04.symbol.Minihub;
import zaltevo.v0912api04.symbol.SFPParentTypeData;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** Class that extends the abstract <code> ComponentsCard </code>  to provide additional information
 *  needed to build a components card for SFPs.
 */
public class SfpComponentsCard extends ComponentsCard
{
    // Constant strings used throughout code
    final String NEWLINE = System.getProperty("line.separator");

	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;

	StorageArrayInfo m_StorageArrayInfo;

    /**
     *
     * @param sfpArray 	Array of SFP information objects.
     * @param storageArrayInfo  SA Information
     */
    public SfpComponentsCard(Object [] sfpArray, StorageArrayInfo storageArrayInfo)
    {
        super(sfpArray);
        m_StorageArrayInfo = storageArrayInfo;
        this.buildComponentCard();
    }

    /**
     *
     * @return a <code> JLabel </code> containing the appropriate component panel label.
     */
    protected JLabel buildComponentPanelLabel()
    {
        JLabel componentPanelLabel = new WorkaroundJLabel();
        super.setFontToBold(componentPanelLabel);
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        componentPanelLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_SFP_COUNT"), m_OneArgument));
        return componentPanelLabel;
    }

    /**
     * Builds the panel holding the state icon and status text for one SFP.
     */
    protected JComponent buildComponentEntry(Object compObj)
    {
        // Local data definitions
        JLabel sfpStateIcon;
        JTextArea sfpStatus;
        Component strut = Box.createVerticalStrut(20);

        // Create a panel to put the SFP state icon and associated text in
        JPanel compPanel = new JPanel(new GridBagLayout());

        // Add the SFP state icon to the panel and add a strut for spacing
        sfpStateIcon = buildSfpLabelIcon((SfpInfo)compObj);
        ((GridBagLayout)compPanel.getLayout()).setConstraints(sfpStateIcon,
                                                              getIconConstraints());
        compPanel.add(sfpStateIcon);

        sfpStatus = getSfpStatusText((SfpInfo)compObj);
        ((GridBagLayout)compPanel.getLayout()).setConstraints(sfpStatus,
                                                              getTextAreaConstraints());
        sfpStatus.setBackground(compPanel.getBackground());
        sfpStatus.setMargin(new Insets(0,24,0,0));
        compPanel.add(sfpStatus);

        ((GridBagLayout)compPanel.getLayout()).setConstraints(strut,
                                                              getStrutConstraints());
        compPanel.add(strut);

        return compPanel;
    }

    /**
     * @return a <code> JLabel </code> containing the appropriately formatted components list label string.
     */
    protected JLabel buildTrayComponentsListLabel()
    {
        JLabel componentListLabel = new WorkaroundJLabel();

        // The icon that will be displayed next to the card label should be representative of the
        // the most severe failure that has happened.  If there is at least one component with a known failure then
        // use the failed icon.  Otherwise, if at least one component with an unknown failure then
        // use the needs attention icon.  Else use the optimal icon.
        if (m_FailedCount > 0)
        {
            componentListLabel.setIcon(Resource.getIcon(this.getClass(),
                                                        "ICON_GBIC_FAILED"));
        }
        else if (m_UnknownCount > 0)
        {
            componentListLabel.setIcon(Resource.getIcon(this.getClass(),
                                                        "ICON_GBIC_NEEDS_ATTENTION"));
        }
        else
        {
            componentListLabel.setIcon(Resource.getIcon(this.getClass(),
                                                        "ICON_GBIC_OPTIMAL"));
        }

        componentListLabel.setText(Resource.getString("TRAY_COMPONENTS_SFP"));
        componentListLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_SFP_MNEMONIC"));
        return componentListLabel;
    }

    /**
     * @param compInfo  the SFP information used to pick the icon.
     *
     * @return a <code> JLabel </code> representing the state of the SFP
     *         specified by <code> compInfo </code>
     *
     */
    private JLabel buildSfpLabelIcon(SfpInfo compInfo)
    {
        JLabel esmStateIcon = new WorkaroundJLabel();

        // Set the appropriate icon for the SFP state specified by the
        // <code> compInfo </code>.
        switch(compInfo.getStatus().getValue())
        {
            case 2:
            case 3:
                m_FailedCount++;
                esmStateIcon.setIcon(Resource.getIcon(this.getClass(),
                                                      "ICON_GBIC_FAILED"));
            break;
            case 4:
            m_UnknownCount++;
                esmStateIcon.setIcon(Resource.getIcon(this.getClass(),
                                                      "ICON_GBIC_NEEDS_ATTENTION"));
            break;
            default:
                esmStateIcon.setIcon(Resource.getIcon(this.getClass(),
                                                      "ICON_GBIC_OPTIMAL"));
            break;
        }
        return esmStateIcon;
    }

    /**
     * Builds and returns a <code> JTextArea </code> containing the status information
     * for the SFP specifed by <code> compInfo </code>.  This information will
     * include the SFP status, its location and its profile.
     *
     * @param compInfo   the SFP information used to get the text information for.
     * @return           <code> JTextArea </code> with status text added.
     */
    private JTextArea getSfpStatusText(SfpInfo compInfo)
    {
    	int minihubSlot=-1;
    	SFPParentTypeData sfpParentTypeData = compInfo.getParentData();

        JTextArea sfpText = getComponentTextArea();
        sfpText.append(Profile.getSFPStatusFor(compInfo, 0));

        if (compInfo.getParentData().getSfpParentType().getValue() == 3)
        {
        	ControllerSFP sfp = compInfo.getParentData().getControllerSFP();
        	ControllerInfo parentController =  m_StorageArrayInfo.getControllerInfoFor(sfp.getParentController());

        		m_OneArgument[0] =  parentController.getControllerSlotName();
                if (sfp.getControllerSFPType().getValue() == 1)
                {
                	sfpText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_SFP"), m_OneArgument));
                	sfpText.append(NEWLINE);
                }
                else
                {
                	sfpText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"), m_OneArgument));
                	sfpText.append(NEWLINE);
                }
        }
        else if (sfpParentTypeData.getSfpParentType().getValue() == 1)
        {
            Esm esm = m_StorageArrayInfo.getEsmInfoFor(compInfo.getParentData().getParentEsm());

            if ( esm != null)
            {
                minihubSlot = esm.getPhysicalLocation().getSlot();
            }

            if (minihubSlot==LOCATION_LEFT)
            {
            	sfpText.append(Resource.getString("TRAY_COMPONENTS_ESM_SFP_LEFT"));
            }
            else if (minihubSlot==LOCATION_RIGHT)
            {
            	sfpText.append(Resource.getString("TRAY_COMPONENTS_ESM_SFP_RIGHT"));
            }
            else
            {
            	sfpText.append(Resource.getString("TRAY_COMPONENTS_SFP_LOCATION_UNKNOWN"));
            }


            sfpText.append(NEWLINE);
        }
        else if (sfpParentTypeData.getSfpParentType().getValue() == 2)
        {
            Minihub mh = m_StorageArrayInfo.getMinihubInfoFor(compInfo.getParentData().getParentMinihub());

            if (mh.getMinihubData().getMinihubType().getValue() == 1)
            {
                // have to get the parent for the minihub
                ControllerInfo parent =  m_StorageArrayInfo.getControllerInfoFor(mh.getMinihubData().getParentController());
                m_TwoArguments[0] = parent.getControllerSlotName();
            	m_TwoArguments[1] = Integer.toString(mh.getChannel());
            	sfpText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_HOST_MINIHUB_GBIC"), m_TwoArguments));
            }
            else if (mh.getMinihubData().getMinihubType().getValue() == 2)
            {
            	m_OneArgument[0] = Integer.toString(mh.getChannel());
            	sfpText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_DRIVE_MINIHUB_SFP"), m_OneArgument));
            }
            else
            {
            	sfpText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
            }

            sfpText.append(NEWLINE);
        }
        else
        {
        	sfpText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
        }
        sfpText.append(Profile.getSFPProfileFor(compInfo, 0));
        return sfpText;
   	}
}
