package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.UpsInfo;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Contains an entry for each UPS unit.  The upper label
 * gives the number of UPS units.  The status of each
 * UPS unit is in its own line.
 */
public class UpsComponentsCard extends ComponentsCard
{

  private String m_TrayComponentsListIcon;

/**
 * Constructor.
 *
 * @param theArray an array of UpsInfo objects.
 */

	public UpsComponentsCard( Object[] theArray )
	{
		super( theArray );

		buildComponentCard();
	}

/**
 * Construct the label at the top of the components panel.
 *
 * @return a JLabel for the components panel.
 */

	protected JLabel buildComponentPanelLabel()
	{
		String s;
		JLabel jl = new WorkaroundJLabel();
		setFontToBold(jl);
		m_OneArgument[0] = Integer.toString( m_TotalCount );
		s = MessageFormat.format( Resource.getString( "TRAY_COMPONENTS_UPS_COUNT" ), m_OneArgument );
		jl.setText(s);
		return jl;
	}

/**
 * Construct a status label for one UPS unit.
 *
 * @param theObject A UpsInfo object.
 */

	protected JComponent buildComponentEntry( Object theObject )
	{
		JLabel jl = new WorkaroundJLabel();
		UpsInfo tmpInfo = (UpsInfo)theObject;
		String s;

		switch (tmpInfo.getStatus().getValue())
		{
			// on battery
			case 2:
				m_OnBatteryCount += 1;
				m_OneArgument[0] = Resource.getString( "UPS_ON_BATTERY" );
				m_TrayComponentsListIcon = "ICON_UPS_INUSE";
				jl.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
			break;

			default:
				m_OneArgument[0] = Resource.getString( "UPS_STANDBY" );
				jl.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
		}

		s = MessageFormat.format( Resource.getString( "UPS_STATUS" ), m_OneArgument );
		jl.setText(s);
		return jl;
	}

/**
 * Construct the list label; the in-use icon is shown if any unit is on battery.
 */
	protected JLabel buildTrayComponentsListLabel()
	{
		JLabel jl = new WorkaroundJLabel();
		if (m_OnBatteryCount > 0)
		{
			jl.setIcon(Resource.getIcon(getClass(), "ICON_UPS_INUSE"));
		}
		else
		{
			jl.setIcon(Resource.getIcon(getClass(), "ICON_UPS_STANDBY"));
		}
		jl.setText(Resource.getString( "TRAY_COMPONENTS_UPS"));
		jl.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_UPS_MNEMONIC"));
		return jl;
	}	
}
