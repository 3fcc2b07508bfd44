/*
 * Builds the GBIC part of a tray components panel: a bold header with the total count, a list
 * label whose icon sums up overall health, and one entry per GBIC made of a status icon,
 * multi-line text and spacing. buildComponentEntry calls buildGbicLabelIcon, which raises the
 * failed and unknown counters as a side effect. As a result, buildTrayComponentsListLabel shows
 * those counts only if it runs after the entries are built. getGbicStatusText writes each entry's
 * text, looking up the parent controller, ESM or minihub through the stored StorageArrayInfo. The
 * shared m_OneArgument and m_TwoArguments arrays are reused as MessageFormat arguments, so each
 * format call uses whatever was last written into them.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.GbicInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.ControllerGBIC;
import zaltevo.v0912api02.symbol.Esm;
import zaltevo.v0912api02.symbol.GBICParentTypeData;
import zaltevo.v0912api02.symbol.Minihub;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class GbicComponentsCard extends ComponentsCard
{
    StorageArrayInfo m_StorageArrayInfo;

    /**
     * ESM physical slot numbers that map to the left and right location strings; any other slot is
     * reported as an unknown location.
     */
    static private final int LOCATION_LEFT= 1;
    static private final int LOCATION_RIGHT= 2;

	public GbicComponentsCard(Object[] initVals, StorageArrayInfo storageArrayInfo)
	{
		super(initVals);
		// The array info must be set before any entry text is produced, because getGbicStatusText
		// reads it for every parent lookup.
		m_StorageArrayInfo = storageArrayInfo;
		//build my panel
		buildComponentCard();
	}

	protected JLabel buildComponentPanelLabel()
	{
		JLabel gbicLabel = new WorkaroundJLabel();
		setFontToBold(gbicLabel);
		// The total is formatted as a plain integer string, for example 5 becomes "5", and passed
		// as the single message argument.
		m_OneArgument[0] = Integer.toString(m_TotalCount);
		gbicLabel.setText(MessageFormat.format(
			Resource.getString("TRAY_COMPONENTS_GBIC_COUNT"), m_OneArgument));

		return gbicLabel;
	}

	protected JComponent buildComponentEntry(Object component)
	{
		// The 20-pixel strut is added last and leaves space below each entry.
		Component vStrut = Box.createVerticalStrut(20);
		JPanel thisCard = new JPanel(new GridBagLayout());
		JLabel iconLabel = buildGbicLabelIcon((GbicInfo)component);
		GridBagConstraints iconLabelGBC = getIconConstraints();
		((GridBagLayout)thisCard.getLayout()).setConstraints(iconLabel,
			iconLabelGBC);
		thisCard.add(iconLabel);

		JTextArea textAreaLabel = getGbicStatusText((GbicInfo)component);
		GridBagConstraints textLabelGBC = getTextAreaConstraints();
		((GridBagLayout)thisCard.getLayout()).setConstraints(textAreaLabel,
			textLabelGBC);
		// Matching the panel background makes the text area look like plain label text.
		textAreaLabel.setBackground(thisCard.getBackground());
		// add some margin so we align with the text from the title
		textAreaLabel.setMargin(new Insets(0, 24, 0, 0));
		thisCard.add(textAreaLabel);

		GridBagConstraints strutLabelGBC = getStrutConstraints();
		((GridBagLayout)thisCard.getLayout()).setConstraints(vStrut, strutLabelGBC);
		thisCard.add(vStrut);

		return thisCard;
	}

	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel gbicLabel = new WorkaroundJLabel();

		// Failed takes precedence over needs attention: with 1 failed and 2 unknown GBICs, the
		// failed icon is shown.
		if(m_FailedCount > 0)
		{
			gbicLabel.setIcon(Resource.getIcon(this.getClass(),
				"ICON_GBIC_FAILED"));
		}
		else if(m_UnknownCount > 0)
		{
			gbicLabel.setIcon(Resource.getIcon(this.getClass(),
				"ICON_GBIC_NEEDS_ATTENTION"));
		}
		else
		{
			gbicLabel.setIcon((Resource.getIcon(this.getClass(),
				"ICON_GBIC_OPTIMAL")));
		}

		gbicLabel.setText(Resource.getString( "TRAY_COMPONENTS_GBIC" ));
		gbicLabel.setDisplayedMnemonic(Resource.getChar(
			"TRAY_COMPONENTS_GBIC_MNEMONIC"));

		return gbicLabel;
	}

	private JLabel buildGbicLabelIcon(GbicInfo gbic)
	{
		JLabel componentsLabel = new WorkaroundJLabel();

		// Status values 2 and 3 count as failed and 4 as needs attention; any other value is
		// optimal and is not counted. Counters grow on every call, so building the same entry
		// twice counts it twice.
		switch (gbic.getStatus().getValue())
		{
			case 2 :
			case 3 :
              	m_FailedCount++;
            	componentsLabel.setIcon(Resource.getIcon(
					this.getClass(), "ICON_GBIC_FAILED") );
              	break;

            case 4 :
              	m_UnknownCount++;
              	componentsLabel.setIcon(Resource.getIcon(
					this.getClass(), "ICON_GBIC_NEEDS_ATTENTION") );
              	break;

        	default:
              	componentsLabel.setIcon(Resource.getIcon(
					this.getClass(), "ICON_GBIC_OPTIMAL") );
		}
		return componentsLabel;
    }

    private JTextArea getGbicStatusText(GbicInfo gbic)
    {
		GBICParentTypeData parentData = gbic.getParentData();
		int portId = gbic.getGbicPort().getValue();
		JTextArea gbicStatusText = new TextAreaNoFocus();
		gbicStatusText.setLineWrap(false);

		m_OneArgument[0] = Profile.getComponentStatusString(8,
			gbic.getStatus().getValue());
		gbicStatusText.append( MessageFormat.format( Resource.getString(
			"TRAY_COMPONENTS_GBIC_STATUS"), m_OneArgument ));
		gbicStatusText.append( NEWLINE );

		// Parent type 3 is a controller, 1 an ESM and 2 a minihub; any other type adds no location
		// text, only the newline below.
		if (parentData.getGbicParentType().getValue() == 3)
		{
			ControllerGBIC controllerGbic = parentData.getControllerGBIC();
			ControllerInfo parentController = m_StorageArrayInfo.getControllerInfoFor(
				controllerGbic.getParentController());

			// The controller slot name is the only argument for both the host and the drive
			// message.
			m_OneArgument[0] = parentController.getControllerSlotName();
			if (controllerGbic.getControllerGBICType().getValue()==1 )
			{
				gbicStatusText.append( MessageFormat.format( Resource.getString(
					"TRAY_COMPONENTS_CONTROLLER_HOST_GBIC" ), m_OneArgument ));
			}
			else if (controllerGbic.getControllerGBICType().getValue()==2 )
			{
				gbicStatusText.append( MessageFormat.format( Resource.getString(
					"TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC" ), m_OneArgument ));
			}
			else
			{
				gbicStatusText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
			}
			gbicStatusText.append( NEWLINE );

			m_OneArgument[0] = Profile.getGBICTypeString(gbic.getGbicType().getValue());
			gbicStatusText.append( MessageFormat.format( Resource.getString(
				"TRAY_COMPONENTS_GBIC_TYPE"), m_OneArgument ));
			gbicStatusText.append( NEWLINE );
			gbicStatusText.append( NEWLINE );
		}
		else if (parentData.getGbicParentType().getValue() == 1)
		{
			Esm esmInfo = m_StorageArrayInfo.getEsmInfoFor(
				gbic.getParentData().getParentEsm());
			// A missing ESM or a missing physical location falls back to the unknown-location
			// string instead of failing.
			if (esmInfo == null || esmInfo.getPhysicalLocation() == null)
			{
				gbicStatusText.append( Resource.getString(
					"TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));
			}
			else
			{
				// Slot 1 gives the left string, slot 2 the right string, and anything else
				// unknown.
				int refSlot = esmInfo.getPhysicalLocation().getSlot();

				if(refSlot == LOCATION_LEFT)
				{
					gbicStatusText.append( Resource.getString(
						"TRAY_COMPONENTS_ESM_GBIC_LEFT"));
				}
				else if (refSlot == LOCATION_RIGHT)
				{
					gbicStatusText.append( Resource.getString(
						"TRAY_COMPONENTS_ESM_GBIC_RIGHT"));
				}
				else
				{
					gbicStatusText.append( Resource.getString(
						"TRAY_COMPONENTS_GBIC_LOCATION_UNKNOWN"));
				}
			}

		}
		else if (parentData.getGbicParentType().getValue() == 2)
		{
			Minihub minihubInfo = m_StorageArrayInfo.getMinihubInfoFor(
				gbic.getParentData().getParentMinihub());
			// Minihub type 1 is a host minihub and is described by its parent controller's slot
			// name and its channel; type 2 is a drive minihub and shows only the channel; other
			// types append nothing.
			if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
			{
				ControllerInfo parentController = m_StorageArrayInfo.getControllerInfoFor(
					minihubInfo.getMinihubData().getParentController());

				m_TwoArguments[0] = parentController.getControllerSlotName();
				// The channel is turned into a string, so for channel 3 the second argument is
				// "3".
				m_TwoArguments[1] = Integer.toString(minihubInfo.getChannel());

				gbicStatusText.append( MessageFormat.format( Resource.getString(
					"TRAY_COMPONENTS_HOST_MINIHUB_GBIC" ), m_TwoArguments ));
			}
			else if (minihubInfo.getMinihubData().getMinihubType().getValue() == 2)
			{
				m_OneArgument[0] = Integer.toString(minihubInfo.getChannel());
				gbicStatusText.append( MessageFormat.format( Resource.getString(
					"TRAY_COMPONENTS_DRIVE_MINIHUB_GBIC" ), m_OneArgument ));
			}
		}
		// This newline is appended in every branch, so the port line always starts on a new line.
		gbicStatusText.append( NEWLINE );

		// Put in the port id
		if (portId == 1)
		{
			gbicStatusText.append(Resource.getString(
					"TRAY_COMPONENTS_ESM_GBIC_IN" ));
		}
		else if (portId == 2)
		{
			gbicStatusText.append(Resource.getString(
				"TRAY_COMPONENTS_ESM_GBIC_OUT"));
		}
		else
		{
			gbicStatusText.append(Resource.getString("TRAY_COMPONENTS_ERROR_STRING"));
		}
		gbicStatusText.append(NEWLINE);

		// Put in the gbic type
		m_OneArgument[0] = Profile.getGBICTypeString(gbic.getGbicType().getValue());
		gbicStatusText.append( MessageFormat.format( Resource.getString(
				"TRAY_COMPONENTS_GBIC_TYPE"), m_OneArgument ));
		return gbicStatusText;
    }


}
