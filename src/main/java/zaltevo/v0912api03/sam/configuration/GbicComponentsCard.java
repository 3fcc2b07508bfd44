package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.GbicInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.ControllerGBIC;
import zaltevo.v0912api03.symbol.Esm;
import zaltevo.v0912api03.symbol.GBICParentTypeData;
import zaltevo.v0912api03.symbol.Minihub;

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
 * Create a specific class to handle the different logic of GBic icons.
 */
public class GbicComponentsCard extends ComponentsCard
{
	/** Left location */
	private static final int LOCATION_LEFT = 1;

	/** Right location */
	private static final int LOCATION_RIGHT = 2;

	/**
	 * The storage array used to look up the parents of the GBICs.
	 */
	StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Creates a new GbicComponentsCard object.
	 *
	 * @param gbicInfos an <code>Object[]</code> value
	 */
	public GbicComponentsCard(Object[] gbicInfos, StorageArrayInfo storageArrayInfo)
	{
		super(gbicInfos);

		m_StorageArrayInfo = storageArrayInfo;

		buildComponentCard();
	}

	/**
	 * This builds the label at the top of the card.
	 *
	 * @return a <code>JLabel</code> value
	 */
	protected JLabel buildComponentPanelLabel()
	{
		JLabel tempComponentPanesLabel = new WorkaroundJLabel();
		setFontToBold(tempComponentPanesLabel);
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		tempComponentPanesLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_COUNT"),
		                                                     (Object[]) m_OneArgument));

		return tempComponentPanesLabel;
	}

	/**
	 * This builds a panel for a specific GBIC.
	 *
	 * @param eachObject an <code>Object</code> value
	 * @return a <code>JComponent</code> value
	 */
	protected JComponent buildComponentEntry(Object eachObject)
	{
		Component tempStrut1 = Box.createVerticalStrut(20);
		JPanel tempPanel = new JPanel(new GridBagLayout());

		JLabel tempGbicLabel = buildGbicLabelIcon((GbicInfo) eachObject);
		((GridBagLayout) tempPanel.getLayout()).setConstraints(tempGbicLabel, getIconConstraints());
		tempPanel.add(tempGbicLabel);

		JTextArea tempText = getGbicStatusText((GbicInfo) eachObject);
		((GridBagLayout) tempPanel.getLayout()).setConstraints(tempText, getTextAreaConstraints());
		tempText.setBackground(tempPanel.getBackground());
		tempText.setMargin(new Insets(0, 24, 0, 0));
		tempPanel.add(tempText);

		((GridBagLayout) tempPanel.getLayout()).setConstraints(tempStrut1, getStrutConstraints());
		tempPanel.add(tempStrut1);

		return tempPanel;
	}

	/**
	 * This builds the label for the list of all trays on the
	 * select tray card.
	 *
	 * @return a <code>JLabel</code> value
	 */
	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel tempTrayComponentListLabel = new WorkaroundJLabel();

		if (m_FailedCount > 0)
		{
			tempTrayComponentListLabel.setIcon(Resource.getIcon(this.getClass(),
			                                                    "ICON_GBIC_FAILED"));
		}
		else if (m_UnknownCount > 0)
		{
			tempTrayComponentListLabel.setIcon(Resource.getIcon(this.getClass(),
		                                                        "ICON_GBIC_NEEDS_ATTENTION"));
		}
		else
		{
			tempTrayComponentListLabel.setIcon(Resource.getIcon(this.getClass(),
			                                                    "ICON_GBIC_OPTIMAL"));
		}
		tempTrayComponentListLabel.setText(Resource.getString("TRAY_COMPONENTS_GBIC"));
		tempTrayComponentListLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_GBIC_MNEMONIC"));

		return tempTrayComponentListLabel;
	}

	/**
	 * This builds a status icon for a specific GBIC.
	 *
	 * @param eachGbic a <code>GbicInfo</code> value
	 * @return a <code>JLabel</code> value
	 */
	private JLabel buildGbicLabelIcon(GbicInfo eachGbic)
	{
		JLabel tempLabel = new WorkaroundJLabel();

		switch (eachGbic.getStatus().getValue())
		{
		case 2:
		case 3:
			m_FailedCount++;
			tempLabel.setIcon(Resource.getIcon(this.getClass(),
			                                   "ICON_GBIC_FAILED"));
			break;

		case 4:
			m_UnknownCount++;
			tempLabel.setIcon(Resource.getIcon(this.getClass(),
			                                   "ICON_GBIC_NEEDS_ATTENTION"));
			break;

		default:
			tempLabel.setIcon(Resource.getIcon(this.getClass(),
			                                   "ICON_GBIC_OPTIMAL"));
		}

		return tempLabel;
	}

	/**
	 * Build Gbic info string
	 *
	 * @param eachGbic <code>GbicInfo</code> value
	 * @return a <code>JTextArea</code> value
	 */
	private JTextArea getGbicStatusText(GbicInfo eachGbic )
	{
		GBICParentTypeData gbicParentData;

		int gbicLocation;
		
		gbicParentData = eachGbic.getParentData();

		// The GBIC port, in or out
		gbicLocation = eachGbic.getGbicPort().getValue();

		JTextArea tempText = new TextAreaNoFocus();
		tempText.setLineWrap(false);

		m_OneArgument[0] =  Profile.getComponentStatusString(
			8, eachGbic.getStatus().getValue());
		
		tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_STATUS"),
											 (Object[]) m_OneArgument));

		tempText.append(NEWLINE);

		if (gbicParentData.getGbicParentType().getValue() == 3 )
		{

			// The gbic is on a controller.  We want to tell the end user the
			// controller position.  Then tell them if it's a host or drive gbic.

			ControllerGBIC controllerGbicData;

			controllerGbicData = gbicParentData.getControllerGBIC();

			ControllerInfo parentController =
				m_StorageArrayInfo.getControllerInfoFor(controllerGbicData.getParentController());

			m_OneArgument[0] = parentController.getControllerSlotName();

			if (controllerGbicData.getControllerGBICType().getValue() == 1)
			{
				tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"),
													 (Object[]) m_OneArgument));
			}
			else if (controllerGbicData.getControllerGBICType().getValue() == 2)
			{
				tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"),
													 (Object[]) m_OneArgument));
			}
			else
			{
				tempText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
			}

			tempText.append(NEWLINE);

			m_OneArgument[0] = Profile.getGBICTypeString(eachGbic.getGbicType().getValue());
			tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_TYPE"),
													 (Object[]) m_OneArgument));
			tempText.append(NEWLINE);
			tempText.append(NEWLINE);
		}
		else if (gbicParentData.getGbicParentType().getValue() == 1 )
		{
			Esm esmInfo = m_StorageArrayInfo.getEsmInfoFor(eachGbic.getParentData().getParentEsm());
			
			if ((esmInfo == null) || (esmInfo.getPhysicalLocation() == null))
			{
				// Don't know about this type of gbic data 
				tempText.append(Resource.getString(
					"TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));
			}
			else
			{
				int esmLocation = esmInfo.getPhysicalLocation().getSlot();

				if (esmLocation == LOCATION_LEFT )
				{
					// The gbic is on a esm.  We want to tell the end user which esm they're on

					tempText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_LEFT"));
				}
				else if (esmLocation == LOCATION_RIGHT )
				{
					// The gbic is on a esm.  We want to tell the end user which esm they're on

					tempText.append(Resource.getString("TRAY_COMPONENTS_ESM_GBIC_RIGHT"));
				}
				else
				{
					// Don't know about this type of gbic data 
					tempText.append(Resource.getString(
						"TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));

				}
			}
		}
		else if (gbicParentData.getGbicParentType().getValue() == 2 )
		{
			Minihub minihubInfo =
				m_StorageArrayInfo.getMinihubInfoFor(eachGbic.getParentData().getParentMinihub());

			if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1 )
			{
				// The gbic is on a minihub.  We want to tell the end user which controller, channel.

				ControllerInfo parentController = m_StorageArrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController());

				m_TwoArguments[0] = parentController.getControllerSlotName();

				m_TwoArguments[1] = Integer.toString(minihubInfo.getChannel());

				tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_HOST_MINIHUB_GBIC"),
													 (Object[]) m_TwoArguments));
			}
			else if (minihubInfo.getMinihubData().getMinihubType().getValue() == 2 )
			{
				// The gbic is on a minihub.  We want to tell the end user which channel.

				m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());

				tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_DRIVE_MINIHUB_GBIC"),
													 (Object[]) m_OneArgument));
			}
		}

		tempText.append(NEWLINE);

		if (gbicLocation == 1)
		{
			tempText.append(Resource.getString(
				"TRAY_COMPONENTS_ESM_GBIC_IN"));
		}
		else if (gbicLocation == 2)
		{
			tempText.append(Resource.getString(
				"TRAY_COMPONENTS_ESM_GBIC_OUT"));
		}
		else
		{
			tempText.append(Resource.getString(
				"TRAY_COMPONENTS_ERROR_STRING"));
		}

		tempText.append(NEWLINE);

		m_OneArgument[0] = Profile.getGBICTypeString(eachGbic.getGbicType().getValue());
		tempText.append(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_GBIC_TYPE"),
											 (Object[]) m_OneArgument));

		return tempText;
	}
}
