package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayEvent;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayListener;
import zaltevo.v1030api12.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.ControllerTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This class represents the main summary dialog panel.<p>
 *
 * The Summary Dialog is split into sections.  These sections
 * are broken up in to individual portlet panels.  Each portlet
 * displays a different set of information.  The really only main
 * function of this main dialog panel is to layout the portlet
 * panels and handle events and notifications that span multiple
 * portlets.
 *
 * @see zaltevo.v1030api12.sam.summary.StatusPortlet
 * @see zaltevo.v1030api12.sam.summary.HardwareComponentsPortlet
 * @see zaltevo.v1030api12.sam.summary.MappingsPortlet
 * @see zaltevo.v1030api12.sam.summary.VolumesAndVolumeGroupsPortletPanel
 * @see zaltevo.v1030api12.sam.summary.CapacityPortletPanel
 * @see zaltevo.v1030api12.sam.summary.InformationCenterPortletPanel
 */
public class SummaryDialogPanel extends DialogPanel implements UserInterfaceConstants, StorageArrayListener, ActionListener, SummaryPanelInterface
{
	/** Vertical padding between portlets. */
	private static final int PORTLET_Y_PADDING = 3;

	/** Horizontal padding between portlets. */
	private static final int PORTLET_X_PADDING = 8;

	/** Number of columns of portlets. */
	private static final int PORTLET_COLUMNS = 3;

	/** Number of rows of portlets. */
	private static final int PORTLET_ROWS = 2;

	/** Font size of the Array name. */
	private static final float ARRAY_NAME_FONT_SIZE = 16.0f;

	/**
	 * Name of the close action.  This action will be removed from the action map
	 * of this dialog so that it will not be closed when the users presses the
	 * escape key.
	 */
	private static final String CLOSE_ACTION = "close";

	/** The status snapshot panel for the array. */
	private StatusPortlet m_StatusPortlet;

	/** The hardware snapshot panel for the array. */
	private HardwareComponentsPortlet m_HardwarePortlet;

	/** The mappings snapshot panel for the array. */
	private MappingsPortlet m_MappingsPortlet;

	/** The volumes and volume groups snapshot panel for the array. */
	private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;

	/** The capacity snapshot panel for the array. */
	private CapacityPortletPanel m_CapacityPortlet;

	/** The out of band connections label. */
	private JLabel m_OutOfBandText;

	/** The more details link path label. */
	private HyperlinkButton m_MoreInBandHyperlink;

	/** The In-band connections label. */
	private JLabel m_InBandText;

	/** The storage array needs attention message panel. */
	private HyperlinkButton m_ArrayNeedsAttentionHyperlink;

	/** The information center snapshot panel for the array. */
	private InformationCenterPortletPanel m_InformationPortlet;

	/** The facade for the array we're getting information about. */
	private StorageArrayFacade m_Facade;

	/** The parent for any dialogs we want to create. */
	private Window m_Parent;

	/** String array of the host names for all host connections. */
	private String[] m_Hosts;

	/** String array of the IP addresses for all host connections. */
	private String[] m_IpAddresses;

	/** The main panel for the connections at the top of the dialog. */
	private JPanel m_ConnectionsPanel;

	/** The embedded main content panel to keep the Wizard dialog from scrolling. */
	private ContentPanel m_PortletsPanel = null;

	/** The embedded lockdown panel to keep the Wizard dialog from scrolling. */
	private ContentPanel m_LockdownPanel = null;

	/** The help broker used to map context-sensitive help topics. */
	private HelpBroker m_HelpBroker;

	/** An object that manages the Recovery Guru. */
	private RecoveryGuruManager m_RecoveryGuruManager;

	/** Indicates if we've done our clock synchronization check or not. */
	private boolean m_ClockSynchronizationChecked = false;

	/** Indicates whether or not the array is partially managed. */
	private boolean m_IsPartiallyManaged = false;

	/**
	 * The storage array name.
	 *
	 * This is used to store the name of the array so that the font can
	 * be changed to be larger than the fonts for the other elements.
	 */
	private JLabel m_ArrayName;

	/**
	 * Indicates if we're embedded within a Wizard or not
	 */
	private boolean m_Embedded;

/*============================================================================*/
/* Begin public methods. */

	/**
	 * Constructor Takes the facade of the selected array and the parent window
	 * so that we can display dialogs from this panel.
	 *
	 * @param a_Facade The facade of the storage array we're viewing information
	 *            about.
	 * @param a_Parent The parent window of this dialog panel so that we may
	 *            create dialogs.
	 * @param a_HelpBroker The help broker used to map context-sensitive help
	 *            topics.
	 * @param a_Embedded Indicates if we're part of a Wizard or not
	 * @param a_RecoveryGuruManager The manager used to show the Recovery Guru.
	 */
	public SummaryDialogPanel(final StorageArrayFacade a_Facade, final Window a_Parent, final HelpBroker a_HelpBroker, boolean a_Embedded,
          RecoveryGuruManager a_RecoveryGuruManager)
	{
		super(6, a_Embedded);

		// Remove the escape action from this frame so that escape will
		// not close the dialog.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
		getActionMap().remove(CLOSE_ACTION);

		m_Embedded = a_Embedded;
		m_Parent   = a_Parent;
		m_Facade   = a_Facade;
		m_HelpBroker = a_HelpBroker;
		m_RecoveryGuruManager = a_RecoveryGuruManager;
		m_Hosts = new String[0];
		m_IpAddresses = new String[0];
		m_ArrayName = new JLabel();
		m_OutOfBandText = new JLabel();
		m_MoreInBandHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_MAIN_MORE_TEXT"));
		m_InBandText = new JLabel(Resource.getString("SUMMARY_MAIN_IN_BAND_TEXT"));

		// Change the font size of the array name.
		Font font = m_ArrayName.getFont();
		m_ArrayName.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD, ARRAY_NAME_FONT_SIZE));
		m_ArrayName.setText("");  // This will be set in our updates when we get them.

		m_MoreInBandHyperlink.addActionListener(this);

		//Register with the array for notification events and updates
		m_Facade.addStorageArrayListener(this);

		m_ConnectionsPanel = createConnectionsPanel();

		// Set the array name and connection info.
		setArrayName();

		// Build the content panel.
		boolean lockedDown = m_Facade.isLockedDown();
		ContentPanel contentPanel = createContentPanel(lockedDown);
		setContentPanel(contentPanel);

	}

	/**
	 * Informs the status portlet if alert monitoring is on or not.
	 */
	public void setMonitoredByAlerts(boolean a_AlertsMonitored)
	{
		if (m_StatusPortlet != null) // The locked down dialog case.
		{
			m_StatusPortlet.setAlertStatusInformation(a_AlertsMonitored);
		}
	}

	/**
	 * Sets the label indicating the host name that the array is connected
	 * to for In-band management.
	 *
	 * @param a_LinkPaths
	 */
	public void setLinkPaths(LinkPath[] a_LinkPaths)
	{
		String hostName;
		String ipAddress;

		String inBandText = Resource.getString("SUMMARY_MAIN_IN_BAND_TEXT");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// Change our host connections and IP connections to a map so that we
		// don't get duplicates.
		Map connections = new HashMap();
		int i;

		for (i = 0; i < a_LinkPaths.length; i++)
		{
			connections.put(a_LinkPaths[i].getIPAddress().getHostAddress(), a_LinkPaths[i].getIPAddress().getHostName());
		}

		ArrayList ipAddresses = new ArrayList();
		ArrayList hosts = new ArrayList();
		Set set = connections.entrySet();
		Map.Entry entry;

		for (Iterator iterator = set.iterator(); iterator.hasNext();)
		{
	        // Get key-value pair
	        entry = (Map.Entry)iterator.next();
	        // Store
	        ipAddresses.add(entry.getKey());
	        hosts.add(entry.getValue());
		}

		// Pull the items from the Lists into these arrays, now that we've
		// removed duplicates.
		m_IpAddresses = new String[ipAddresses.size()];
		m_Hosts = new String[hosts.size()];

		ipAddresses.toArray(m_IpAddresses);
		hosts.toArray(m_Hosts);

		// Set the in band hosts label.
		if (m_Hosts.length == 0)
		{
			inBandText = inBandText + Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT");

			// Set up the In-band text, hosts, and show details link.
			m_InBandText.setText(inBandText);
			m_ConnectionsPanel.remove(m_MoreInBandHyperlink);
		}
		else
		{
			// Just use the first host name and IP address.
			hostName = m_Hosts[0];
			ipAddress = m_IpAddresses[0];

			// Set up the In-band text, hosts, and show details link.
			inBandText = inBandText + hostName;
			inBandText = inBandText + Resource.getString("SUMMARY_HOST_NAME_IP_DIVIDER");
			inBandText = inBandText + ipAddress;
			inBandText = inBandText + Resource.getString("SUMMARY_MAIN_SPACE");
			m_InBandText.setText(inBandText);

			m_ConnectionsPanel.remove(m_MoreInBandHyperlink);

			// Add a show more info link if we have two or more connections.
			if (a_LinkPaths.length >= 2) // Use non-unique ips since the user wants to see 'more info'.
			{
				gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.weightx = 0.0;
				gridBagConstraints.weighty = 0.0;
				gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.fill = GridBagConstraints.NONE;
				gridBagConstraints.insets = new Insets(0, 0, 6, 12);

				m_ConnectionsPanel.add(m_MoreInBandHyperlink, gridBagConstraints);
			}
		}
	}

	/**
	 * This method set the out of band information to the summary dialog. The
	 * information is set only if the slot ID and IP address are available.
	 */
	public void setOutOfBandInfo(ArrayList a_IpAddresses, ArrayList a_SlotIds)
	{
		if (a_IpAddresses == null || a_IpAddresses.size() == 0 ||
			a_SlotIds == null || a_SlotIds.size() == 0)
		{
			m_OutOfBandText.setText(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));
			return;
		}
		// Can't handle the case where we have more ipaddresses than slotids,
		// let alone more slotids than ipaddresses.  Just fail all around.
		else if (a_IpAddresses.size() != a_SlotIds.size())
		{
			m_OutOfBandText.setText(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));
			return;
		}

	    // Locked down dialog will handle this differently because the data
	    // comes in a different way and we can't connect to that type of
	    // storage array.
		if (m_Facade.isLockedDown())
		{
			setOutOfBandInfoLockdown(a_IpAddresses, a_SlotIds);
		}
		else
		{
			setOutOfBandInfoNormal(a_IpAddresses, a_SlotIds);
		}
	}

	/**
	 * Handles the hyperlink-style buttons on the dialog: the link paths
	 * details link and the array needs attention link.
	 *
	 * @param a_Event The event.
	 */
	public void actionPerformed(ActionEvent a_Event)
	{
		if (a_Event.getSource() == m_MoreInBandHyperlink)
		{
			HostListDetailsDialog hostDialog = HostListDetailsDialog.getHostDialog(m_Parent, m_Hosts, m_IpAddresses);
			hostDialog.setVisible(true);
		}
		else if (a_Event.getSource() == m_ArrayNeedsAttentionHyperlink)
		{
			m_RecoveryGuruManager.showRecoveryGuru(false);
		}
	}

/*============================================================================*/
/* Begin storage array listener methods. */

	/**
	 * Receives an event notification from the storage array and updates the
	 * portlets accordingly.
	 *
	 * @param a_Event The storage array event.
	 */
	public void notify(final StorageArrayEvent a_Event)
	{
		// If we're locked down, we don't do anything with update
		// notifications.
		if (!m_Facade.isLockedDown())
		{
			if (0 == a_Event.getEventType())
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setArrayName();

						m_StatusPortlet.update(m_Facade, false);
						m_HardwarePortlet.update(m_Facade.getStorageArrayInfo());
						m_MappingsPortlet.update(m_Facade.getStorageArrayInfo());
						m_VolumesPortlet.update(m_Facade);
						m_CapacityPortlet.update(m_Facade.getStorageArrayInfo());
						m_Parent.repaint();
					}
				});
			}
			else if (4 == a_Event.getEventType())
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						m_StatusPortlet.update(m_Facade, true);
						m_Parent.repaint();
					}
				});
			}
			else if (3 == a_Event.getEventType())
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						m_StatusPortlet.update(m_Facade, false);
						m_Parent.repaint();
					}
				});
			}
		}
	}

/*============================================================================*/
/* Begin private methods. */

	/**
	 * A spring that stretches a portlet so that its column matches the height
	 * of the tallest column, in proportion to the portlet's preferred height.
	 */
	private class ProportionalHeightSpring extends Spring
	{
	  /**
	   * Constructor
	   *
	   * @param a_MaximumColumnHeight
	   * @param a_ColumnHeight
	   * @param a_PortletHeight
	   */
	  public ProportionalHeightSpring(Spring a_MaximumColumnHeight, Spring a_ColumnHeight, Spring a_PortletHeight)
	  {
	    mi_MaximumColumnHeight = a_MaximumColumnHeight;
	    mi_ColumnHeight = a_ColumnHeight;
	    mi_PortletHeight = a_PortletHeight;
	  }

	  private Spring mi_MaximumColumnHeight;

	  private Spring mi_ColumnHeight;

	  private Spring mi_PortletHeight;

	  private int mi_Size = Integer.MIN_VALUE;

	  public int getMaximumValue()
	  {
	    return getPreferredValue();
	  }

	  public int getMinimumValue()
	  {
	    return getPreferredValue();
	  }

	  public int getPreferredValue()
	  {
	    // Reset the maximum column height and column height to Spring.UNSET if this
	    // panel is not valid
	    if (!isValid())
	    {
	      mi_MaximumColumnHeight.setValue(Spring.UNSET);
	      mi_ColumnHeight.setValue(Spring.UNSET);
	    }

	    // Calculate the number of pixels we have to add to the portlets in this
	    // column
	    int extraSpace = mi_MaximumColumnHeight.getValue() - mi_ColumnHeight.getValue();

	    // Calculate the ratio between this portlets height and the total height
	    // of the column
	    double percentage = (double) mi_PortletHeight.getPreferredValue() / mi_ColumnHeight.getValue();

	    // Calculate this portlets new height
	    return (int) Math.round(mi_PortletHeight.getPreferredValue() + extraSpace * percentage);
	  }

	  public int getValue()
	  {
	    return (mi_Size != Spring.UNSET ? mi_Size : getPreferredValue());
	  }

	  public void setValue(int a_Size)
	  {
	    mi_Size = a_Size;
	  }

	}

	/**
	 * Updates the out of band connections section of the connection panel at
	 * the top of the dialog.
	 *
	 * @param a_IpAddresses The IP addresses of the out of band connections.
	 * @param a_SlotIds The slot identifiers of the out of band connections.
	 */
	private void setOutOfBandInfoNormal(ArrayList a_IpAddresses, ArrayList a_SlotIds)
	{
		String tmpIp;
		int i, j;
		Object[] messageArguments;
		ArrayList controllerIps;
		InetAddress ipAddress;
		ControllerInfo[] controllers;

		// Update the out of band text.
		StringBuffer buf = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
		messageArguments = new Object[1];

        Object[] ipMessageArguments  = new Object[2];

		controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

		controllerIps = new ArrayList();
        for (i = 0; i < controllers.length; i++)
		{
			// Clear and reuse the controller IPs to save time.
			controllerIps.clear();

			for (j = 0; j < a_SlotIds.size(); j++)
			{
				if (((Integer)a_SlotIds.get(j)).intValue() == controllers[i].getLocationInfo().getSlot())
				{
					controllerIps.add(a_IpAddresses.get(j));
				}
			}

			if (controllerIps.size() > 0)
			{
				messageArguments[0] = controllers[i].getControllerSlotName();
				buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), messageArguments));

				for (j = 0; j < controllerIps.size(); j++)
				{
					ipAddress = (InetAddress)controllerIps.get(j);

					// If the host name and the IP address are different, show
					// both rather than just the IP address.
					if (!ipAddress.getHostName().equals(ipAddress.getHostAddress()) &&
						ipAddress.getHostName().length() > 0)
					{
						ipMessageArguments[0] = ipAddress.getHostName();
						ipMessageArguments[1] = ipAddress.getHostAddress();

						buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), ipMessageArguments));
					}
					else
					{
						tmpIp = ipAddress.getHostAddress();
						buf.append(tmpIp);
					}

					// If this is not the last IP address, add a comma.
					if (j < controllerIps.size()-1)
					{
						buf.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
					}
					else
					{
						buf.append(Resource.getString("SUMMARY_MAIN_SPACE"));
					}
				}
			}

			// Set the label to the built up string.
			m_OutOfBandText.setText(buf.toString());
		}
	}

	/**
	 * Updates the out of band connections section of the connection panel at
	 * the top of the dialog.  This version is specific for the locked down
	 * dialog because the locked down data isn't in the same format that we get
	 * for the regular storage array data.
	 *
	 * @param a_IpAddresses The IP addresses of the out of band connections.
	 * @param a_SlotIds The slot identifiers of the out of band connections.
	 */
	private void setOutOfBandInfoLockdown(ArrayList a_IpAddresses, ArrayList a_SlotIds)
	{
		Integer slotIdObject;
		Integer currentSlotIdObject = null;
		int slotId;
		int i, j;
		Object[] messageArguments;
		Object[] ipMessageArguments;
		ArrayList controllerIps;
		InetAddress tmpIp;

		// Update the out of band text.
		StringBuffer buf = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
		messageArguments = new Object[1];

        ipMessageArguments  = new Object[2];

		controllerIps = new ArrayList();
		for (i = 0; i < a_IpAddresses.size(); i++)
		{
			slotIdObject = (Integer)a_SlotIds.get(i);
			slotId = slotIdObject.intValue();

			// We've already processed this controller, so onto the next one.
			if (currentSlotIdObject != null &&
				currentSlotIdObject.intValue() == slotId)
			{
				continue;
			}

			// Clear and reuse the controller IPs to save time.  We need to do
			// this because information isn't in order (e.g. it might come in
			// as a,a,b,b,a,a, rather than a,a,a,a,b,b.
			controllerIps.clear();

			for (j = 0; j < a_SlotIds.size(); j++)
			{
				if (((Integer)a_SlotIds.get(j)).intValue() == slotId)
				{
					controllerIps.add((InetAddress)a_IpAddresses.get(j));
				}
			}

			messageArguments[0] = ControllerInfo.getControllerSlotName(slotId);
			buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), messageArguments));

			for (j = 0; j < controllerIps.size(); j++)
			{
				tmpIp = (InetAddress)controllerIps.get(j);

				// If the host name and the IP address are different, show
				// both rather than just the IP address.
				if (!tmpIp.getHostName().equals(tmpIp.getHostAddress()) &&
					tmpIp.getHostName().length() > 0)
				{
					ipMessageArguments[0] = tmpIp.getHostName();
					ipMessageArguments[1] = tmpIp.getHostAddress();

					buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), ipMessageArguments));
				}
				else
				{
					buf.append(tmpIp.getHostAddress());
				}

				// If this is not the last IP address, add a comma.
				if (j < controllerIps.size()-1)
				{
					buf.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
				}
				else
				{
					buf.append(Resource.getString("SUMMARY_MAIN_SPACE"));
				}
			}

			currentSlotIdObject = slotIdObject;
		}

		// Set the label to the built up string.
		m_OutOfBandText.setText(buf.toString());
	}

	/** Insert vertical padding between portlets in the same column. */
	private void insertYPadBetweenPortlets(Container a_Container, int a_PortletRows, int a_PortletColumns, int a_PadSize,
			SpringLayout a_ContainerLayout)
	{
		// The Y coordinate of the first row of portlets.
		Spring firstRowY = Spring.constant(0);

		for (int c = 0; c < a_PortletColumns; c++)
		{
			for (int r = 0; r < a_PortletRows - 1; r++)
			{
				Component portlet0 = a_Container.getComponent(c +  r * a_PortletColumns);
				Component portlet1 = a_Container.getComponent(c +  (r + 1) * a_PortletColumns);

				if (r == 0)
					a_ContainerLayout.getConstraints(portlet0).setY(firstRowY);

				a_ContainerLayout.putConstraint(SpringLayout.NORTH, portlet1, a_PadSize, SpringLayout.SOUTH, portlet0);
			}
		}
	}

	/** Layout portlet columns so that all portlets in a column are equal width. */
	private void layoutPortletColumns(Container a_Container, int a_PortletRows, int a_PortletColumns, int a_PadSize)
	{
		Spring columnX = Spring.constant(0);

		for (int c = 0; c < a_PortletColumns; c++)
		{
			// Spring holding the maximum width of all cells in the column.
			Spring maxCellWidth = Spring.constant(0);

			// Find the maximum width of all cells in the current column.
			for (int r = 0; r < a_PortletRows; r++)
			{
				SpringLayout.Constraints cellConstraints = getConstraintsForCell(r, c, a_Container, a_PortletColumns);
				maxCellWidth = Spring.max(maxCellWidth, cellConstraints.getWidth());
			}

			// Set each cell in the current column to the maximum width.
			for (int r = 0; r < a_PortletRows; r++)
			{
				SpringLayout.Constraints cellConstraints = getConstraintsForCell(r, c, a_Container, a_PortletColumns);
				cellConstraints.setX(columnX);
				cellConstraints.setWidth(maxCellWidth);
			}

			columnX = Spring.sum(columnX, Spring.sum(maxCellWidth, Spring.constant(a_PadSize)));
		}
	}

	/**
	 * Resize the heights of all portlets to match
	 * the height of the largest column.
	 */
	private void resizePortletsToMaximumHeight(Container a_Container, int a_PortletRows, int a_PortletColumns)
	{
		// The heights of portlet columns.
		Spring[] columnHeights = new Spring[a_PortletColumns];

		// The height of the column with the greatest height.
		Spring maxColumnHeight = Spring.constant(0);

		// The height of a portlet including the available extra
		// space.
		Spring oldPortletHeight = Spring.constant(0);

		for (int c = 0; c < a_PortletColumns; c++)
		{
			// Spring holding the height of the current column.
			Spring columnHeight = Spring.constant(0);

			for (int r = 0; r < a_PortletRows; r++)
			{
				SpringLayout.Constraints cellConstraints = getConstraintsForCell(r, c, a_Container, a_PortletColumns);
				columnHeight = Spring.sum(columnHeight, cellConstraints.getHeight());
			}

			columnHeights[c] = columnHeight;
			maxColumnHeight = Spring.max(maxColumnHeight, columnHeight);
		}

		// Resize all portlets to match the height of the column with the
		// greatest height.
		for (int c = 0; c < a_PortletColumns; c++)
		{
			for (int r = 0; r < a_PortletRows; r++)
			{
				SpringLayout.Constraints cellConstraints = getConstraintsForCell(r, c, a_Container, a_PortletColumns);

				Spring newPortletHeight = new ProportionalHeightSpring(maxColumnHeight, columnHeights[c], cellConstraints.getHeight());
				cellConstraints.setHeight(newPortletHeight);
			}
		}
	}

	/**
	 * Layout portlets in a grid.
	 *
	 * @param a_PortletRows    The number of rows in the grid.
	 * @param a_PortletColumns The number of columns in the grid.
	 * @param a_XPadSize       The number of pixels horizontal padding between
	 *                         columns of portlets.
	 * @param a_YPadSize       The number of pixels vertical padding between
	 *                         rows of portlets.
	 */
	private void layoutPortletGrid(Container a_Container, int a_PortletRows, int a_PortletColumns, int a_XPadSize, int a_YPadSize)
	{
		// The Y position of the last row.
		Spring lastRowY = Spring.constant(0);

		// Get our layout manager.
		SpringLayout layout = (SpringLayout)a_Container.getLayout();

		// Layout portlet columns so that all portlets in a column are equal
		// width.
		layoutPortletColumns(a_Container, a_PortletRows, a_PortletColumns, a_XPadSize);

		// Insert vertical padding between portlets in the same column.
		insertYPadBetweenPortlets(a_Container, a_PortletRows, a_PortletColumns, a_YPadSize, layout);

		resizePortletsToMaximumHeight(a_Container, a_PortletRows, a_PortletColumns);

		for (int c = 0; c < a_PortletColumns; c++)
		{
			lastRowY = Spring.max(lastRowY, getConstraintsForCell(a_PortletRows - 1, c, a_Container, a_PortletColumns).getConstraint(SpringLayout.SOUTH));
		}

		// Constrain the width and height of the parent component.
		SpringLayout.Constraints containerConstraints = layout.getConstraints(a_Container);
		Component component = a_Container.getComponent(a_Container.getComponentCount() - 1);
		containerConstraints.setConstraint(SpringLayout.SOUTH, lastRowY);
		containerConstraints.setConstraint(SpringLayout.EAST, layout.getConstraint(SpringLayout.EAST, component));
	}

	/** Returns the constraints for the cell at the row and column specified. */
    private static SpringLayout.Constraints getConstraintsForCell(int a_Row, int a_Column, Container a_Container, int a_Columns)
    {
        SpringLayout layout = (SpringLayout)a_Container.getLayout();
        Component component = a_Container.getComponent(a_Column + a_Row * a_Columns);
        return layout.getConstraints(component);
    }

    /**
     * Sets the name of the array.  This also supports the partially managed
     * array information.
     */
	private void setArrayName()
	{
		String arrayName;

		// If we're locked down, we have to get the array name a different way.
		if (m_Facade.isLockedDown())
		{
			arrayName = Resource.getString("UNKNOWN");
		}
		else
		{
			arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
		}

		// If the array is partially managed, then the label should say:
		//   Array Name [Partially Managed]
		if (m_IsPartiallyManaged)
		{
			arrayName += Resource.getString("SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT");
		}

		m_ArrayName.setText(arrayName);
	}

	/**
	 * Creates the content panel that holds the dialog if we are in a wizard.
	 *
	 * @param a_LockedDown True if we're in locked down mode, false otherwise.
	 * @return The newly created ContentPanel
	 */
	private ContentPanel createContentPanel(boolean a_LockedDown)
	{
		ContentPanel contentPanel = new ContentPanel(m_Embedded);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// Wire up the main panel.
		contentPanel.setLayout(new GridBagLayout());
		contentPanel.setOpaque(false);
		contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		contentPanel.addAncestorListener(new AncestorListener()
		{
			public void ancestorAdded(AncestorEvent a_Event)
			{
				if (!m_ClockSynchronizationChecked)
				{
					checkClockSynchronization();
				}
			}

			public void ancestorMoved(AncestorEvent a_Event)
			{
			}

			public void ancestorRemoved(AncestorEvent a_Event)
			{
			}
		});

		// Add the connections panel at the top.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(m_ConnectionsPanel, gridBagConstraints);

		// Add the portlets panel to take up the rest of the space.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);

		if (a_LockedDown)
		{
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			contentPanel.add(createLockdownPanel(), gridBagConstraints);
		}
		else
		{
			gridBagConstraints.fill = GridBagConstraints.NONE;
			contentPanel.add(createPortletsPanel(), gridBagConstraints);
		}

		return contentPanel;
	}

	/**
	 * Creates the connections panel that shows the connection information
	 * for out-of-band and in-band.
	 *
	 * @return The connections panel.
	 */
	private JPanel createConnectionsPanel()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel connectionsPanel = new JPanel();

		// Wire up the connections panel.
		connectionsPanel.setOpaque(false);
		connectionsPanel.setLayout(new GridBagLayout());

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 6, 6);

        connectionsPanel.add(m_ArrayName, gridBagConstraints);

	    // Set up the out of band agent info stuff
		setOutOfBandInfo(null, null);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 0, 12);

		connectionsPanel.add(m_OutOfBandText, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 6, 12);

		connectionsPanel.add(m_InBandText, gridBagConstraints);

		return connectionsPanel;
	}

	/**
	 * Creates the lockdown panel.
	 *
	 * @return The lockdown panel.
	 */
	private ContentPanel createLockdownPanel()
	{
		ContentPanel lockdownPanel = new ContentPanel(m_Embedded);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		JLabel description = new JLabel(Resource.getString("SUMMARY_LOCKDOWN_TEXT"));
		lockdownPanel.setLayout(new GridBagLayout());
		lockdownPanel.setOpaque(false);

		// Build up the status area.
	    m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),
	    			Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
	    m_ArrayNeedsAttentionHyperlink.setOpaque(false);
		m_ArrayNeedsAttentionHyperlink.addActionListener(this);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);

		lockdownPanel.add(m_ArrayNeedsAttentionHyperlink, gridBagConstraints);

		description.setOpaque(false);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 21, 0, 0);

		lockdownPanel.add(description, gridBagConstraints);

		return lockdownPanel;
	}

	/**
	 * Creates the portlets panel that has all the portlets in it.
	 *
	 * @return The portlets panel.
	 */
	private ContentPanel createPortletsPanel()
	{
		ContentPanel portletPanels = new ContentPanel(m_Embedded);

		// Set the layout manager and opaque transparency.
		portletPanels.setLayout(new SpringLayout());
		portletPanels.setOpaque(false);

		// Wire up the portlets.
		m_StatusPortlet = new StatusPortlet(m_Facade, m_Parent, m_HelpBroker, m_RecoveryGuruManager, portletPanels);
		m_HardwarePortlet = new HardwareComponentsPortlet(m_Facade, m_Parent, m_HelpBroker);
		m_MappingsPortlet = new MappingsPortlet(m_Facade.getStorageArrayInfo(), m_Parent);
		m_VolumesPortlet = new VolumesAndVolumeGroupsPortletPanel(m_Parent, m_Facade);
		m_CapacityPortlet = new CapacityPortletPanel(m_Facade.getStorageArrayInfo());
		m_InformationPortlet = new InformationCenterPortletPanel(m_HelpBroker);

		// Add the portlets to the main panel.
		portletPanels.add(m_StatusPortlet);
		portletPanels.add(m_CapacityPortlet);
		portletPanels.add(m_VolumesPortlet);
		portletPanels.add(m_HardwarePortlet);
		portletPanels.add(m_MappingsPortlet);
		portletPanels.add(m_InformationPortlet);

		// Layout the portlets in the grid-like fashion expected.
		layoutPortletGrid(portletPanels, PORTLET_ROWS, PORTLET_COLUMNS, PORTLET_X_PADDING, PORTLET_Y_PADDING);

		return portletPanels;
	}

    /** Checks if the controller and host clocks are synchronized. */
    public void checkClockSynchronization()
    {
            // don't do this check if we're locked down
        if (!m_Facade.isLockedDown())
        {
            BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(m_Parent)
            {
                private ControllerTime mi_ControllerTime;

                public void performOp() throws Exception
                {
                    if (m_Facade.hasSymbolClients())
                    {
                        mi_ControllerTime = m_Facade.getControllerTime();
                    }
                }

                public void passwordCancel()
                {
                }

                public void success()
                {
                    // check if we got anybody to work with or if our dlg is dismissed
                    if (mi_ControllerTime == null || !SummaryDialogPanel.this.isShowing()) return;

                    m_ClockSynchronizationChecked = true;

                    // check if clocks are in sync
                    if (!SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), mi_ControllerTime))
                    {
                        // show panel which will warn user of the problem
                        SynchronizeClocksDialogPanel dlgPanel = new SynchronizeClocksDialogPanel(m_Parent, m_Facade, false, mi_ControllerTime);
                        dlgPanel.showDialog(m_Parent, true);
                    }
                }
            };

            backgroundTaskAdapter.start();
        }
    }

    /**
     * Close any child windows that might be open in the portlets.
     */
    public void closeChildWindows()
    {
    	if (m_StatusPortlet != null)
    	{
    		m_StatusPortlet.closeChildWindows();
    	}
    }

    /**
     * Set whether or not the array is partially managed.  If it is, put that
     * partially managed information in the top of the dialog.
     *
     * @param a_IsPartiallyManaged True if it is, false otherwise.
     */
    public void setPartiallyManaged(boolean a_IsPartiallyManaged)
    {
		m_IsPartiallyManaged = a_IsPartiallyManaged;

		setArrayName();
    }
}
