/*
 * Shows a summary view of one storage array, built once in the constructor as either a grid of
 * portlets or, when the facade reports lockdown, a short panel with a needs-attention link and a
 * firmware download link. The panel registers itself as a listener on the facade, and notify
 * refreshes the portlets on the Swing event thread. dispose must be called to remove that
 * registration. Callers push management details in: setLinkPaths reduces link paths to unique
 * address and host pairs, and setOutOfBandInfo renders out-of-band addresses grouped by controller
 * slot into a label. checkClockSynchronization reads the controller time in a background task and
 * opens a clock synchronization dialog when the clocks differ.
 */
package zaltevo.v1084api04.sam.summary;

import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.advanced.SelectDownloadTaskDialog;
import zaltevo.v1084api04.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ProgressIndicatorProvider;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.ControllerTime;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class SummaryDialogPanel extends DialogPanel implements UserInterfaceConstants, StorageArrayListener, SummaryPanelInterface
{
	/**
	 * Vertical gap in pixels between a portlet and the one stacked below it, and between each
	 * lockdown link and its description.
	 */
	private static final int PORTLET_Y_PADDING = 3;
	private static final int PORTLET_X_PADDING = 8;
	/**
	 * Point size given to the array name label; the constructor combines it with a bold toggle.
	 */
	private static final float ARRAY_NAME_FONT_SIZE = 16.0f;
	/**
	 * Action map key that the constructor removes, together with the Esc key binding.
	 */
	private static final String CLOSE_ACTION = "close";
	/**
	 * Preferred width and height of the lockdown panel; its maximum size is left unbounded.
	 */
	private static final int LOCKDOWN_PANEL_WIDTH = 400;
	private static final int LOCKDOWN_PANEL_HEIGHT = 300;
	
	/**
	 * The portlet fields are assigned only in createPortletsPanel, so they stay null when the
	 * content was built in lockdown mode.
	 */
	private StatusPortlet m_StatusPortlet;
	private HardwareComponentsPortlet m_HardwarePortlet;
	private MappingsPortlet m_MappingsPortlet;
	private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;
	private CapacityPortletPanel m_CapacityPortlet;
	private InformationCenterPortletPanel m_InformationPortlet;
	private PremiumFeaturePortlet m_PremiumFeaturesPortlet;
	private StorageArrayFacade m_Facade;
	private JLabel m_OutOfBandText;
	private HyperlinkButton m_MoreInBandHyperlink;
	private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
	private HyperlinkButton m_DownloadFirmwareLink;
	private MainFrame m_Parent;
	/**
	 * Parallel arrays filled by setLinkPaths: index i of m_Hosts is the host name for the address
	 * at index i of m_IpAddresses.
	 */
	private String[]    m_Hosts, m_IpAddresses;
	private JLabel      m_ArrayName;
	private HelpBroker m_HelpBroker;
	private RecoveryGuruProvider m_RecoveryGuruManager;
	/**
	 * Set to true by the clock check once a controller time was read while this panel was showing.
	 */
	private boolean m_ClockSynchronizationChecked = false;

	/**
	 * When true, setArrayName appends a partially managed suffix to the displayed name.
	 */
	private boolean m_IsPartiallyManaged = false;

	private ProgressIndicatorProvider m_ProgressIndicator;
	
	Window m_Window;
	
	//------------------------------------------------------------------------------------------
	//  SummaryDialogPanel()
	//
	//------------------------------------------------------------------------------------------
	public SummaryDialogPanel(StorageArrayFacade facade, MainFrame parent, HelpBroker hb
			, RecoveryGuruProvider recoveryGuruProvider, ProgressIndicatorProvider progressIndicator)
	{
		// NO_BUTTONS gives a dialog panel without a button row; the summary is driven only by its
		// hyperlinks.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
		
		// Remove the action that was registered to the Esc key.
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
		// Removing both the key binding and its action means pressing Esc no longer closes this
		// panel.
		getActionMap().remove(CLOSE_ACTION);
		        
		m_Parent         = parent;
		m_Facade         = facade;
		m_HelpBroker     = hb;
		m_RecoveryGuruManager = recoveryGuruProvider;
		m_ProgressIndicator = progressIndicator;
		

		// create Labels and set the fonts
		m_Hosts            = new String[0];
		m_IpAddresses      = new String[0];
		m_ArrayName        = new JLabel();
		m_OutOfBandText    = new JLabel();
		m_MoreInBandHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_MAIN_MORE_TEXT"));

		Font f = m_ArrayName.getFont();
		// XOR flips the bold bit of the current style, so a plain label font becomes bold at 16
		// points, while a font that is already bold would become plain.
		f = f.deriveFont((f.getStyle() ^ Font.BOLD), ARRAY_NAME_FONT_SIZE);
		m_ArrayName.setFont(f);

		// Initialize array name
		m_ArrayName.setText("");

		// add action listeners to the Buttons
		m_MoreInBandHyperlink.addActionListener(this);

		// In lockdown, setArrayName shows a placeholder instead of querying the storage array
		// info.
		setArrayName();

		// The layout is chosen once from the lockdown state at construction; later changes in that
		// state do not rebuild the content.
		if (m_Facade.isLockedDown() == true)
		{
			setContentPanel(createContentPanel(true));
		}
		else
		{
			setContentPanel(createContentPanel(false));	
		}
		
		// The listener is added only after the content exists, so notify is wired up once the
		// portlet fields it updates have been assigned.
		m_Facade.addStorageArrayListener(this);

	}

	//------------------------------------------------------------------------------------------
	//  setMonitoredByAlerts()
	//------------------------------------------------------------------------------------------
	public void setMonitoredByAlerts(boolean monitored) {
		//Do nothing
	}

	//------------------------------------------------------------------------------------------
	//  setLinkPaths()
	//
	//------------------------------------------------------------------------------------------
	public void setLinkPaths(LinkPath[] linkPaths)
	{
		// Keyed by the numeric host address, so link paths that share an address collapse into one
		// entry; a later path overwrites the host name stored for that address.
		HashMap   hostLookup	= new HashMap();
		ArrayList addresses		= new ArrayList();
		ArrayList hosts			= new ArrayList();
		// An empty linkPaths array ends with both arrays empty; a null array fails on the length
		// read.
		m_Hosts					= new String[linkPaths.length];
		m_IpAddresses			= new String[linkPaths.length];
		for (int i = 0; i<linkPaths.length; i++)
		{
			hostLookup.put(linkPaths[i].getIPAddress().getHostAddress(), linkPaths[i].getIPAddress().getHostName());
		}

		// Make sure we don't have duplicate entries.
		for (Iterator iter = hostLookup.entrySet().iterator(); iter.hasNext(); )
		{
			// Both lists are filled from the same entry iteration, which keeps each address paired
			// with its host at the same index; the order follows the HashMap, not the input.
			Map.Entry entry = (Map.Entry) iter.next();
			addresses.add(entry.getKey());
			hosts.add(entry.getValue());
		}

		m_IpAddresses = new String[addresses.size()];
		m_Hosts       = new String[hosts.size()];
		addresses.toArray(m_IpAddresses);
		hosts.toArray(m_Hosts);
	}

	
	//------------------------------------------------------------------------------------------
	//  setOutOfBandInfo()
	//
	//------------------------------------------------------------------------------------------
	public void setOutOfBandInfo(ArrayList ipAddresses, ArrayList locations)			
	{
		// Rejects null, empty, or unequal-length lists. For example, two addresses with one
		// location show the no-link-paths text instead of formatted addresses.
		if (   ipAddresses == null || ipAddresses.size() == 0
			|| locations   == null || locations.size()   == 0
			|| ipAddresses.size() != locations.size())
		{
			m_OutOfBandText.setText(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));	
			return;
		}

		// Lockdown needs a separate formatter because it cannot read the controller infos that
		// setOutOfBandInfoNormal takes from the storage array info.
		if (m_Facade.isLockedDown() == true)
		{
			setOutOfBandInfoLockdown(ipAddresses, locations);
		}
		else
		{
			setOutOfBandInfoNormal(ipAddresses, locations);
		}
	}	

	//------------------------------------------------------------------------------------------
	//  actionPerformed()
	//------------------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		// The two lockdown hyperlinks exist only after createLockdownPanel, so in portlet mode
		// neither branch can match.
		if (e.getSource() == m_ArrayNeedsAttentionHyperlink)
		{
			// The false argument is passed through to the recovery guru provider unchanged.
			m_RecoveryGuruManager.loadRecGuru(false);
		}
		else if (e.getSource() == m_DownloadFirmwareLink)
		{
			// Opens a modal dialog that lets the user choose a firmware download task for this
			// array.
			SelectDownloadTaskDialog dialog = new SelectDownloadTaskDialog(m_Parent, m_Facade, m_HelpBroker, false);
			dialog.showDialog(m_Parent, true);
		}

	}


	//------------------------------------------------------------------------------------------
	//  dispose()
	//  
	//------------------------------------------------------------------------------------------
	public void dispose()
	{
		// Without this call the facade keeps a reference to the panel and continues to deliver
		// events to notify.
		m_Facade.removeStorageArrayListener(this);		
	}
	
	//------------------------------------------------------------------------------------------
	//  notify()
	//------------------------------------------------------------------------------------------
	public void notify(StorageArrayEvent event)
	{
		// Portlets are only refreshed when the array is not locked down.
		if (m_Facade.isLockedDown() == false)
		{
			// Event type 0 refreshes the name and every portlet except the information portlet,
			// type 4 refreshes only the status portlet with true, type 3 refreshes it with false,
			// and other types are ignored.
			if (0 == event.getEventType())
			{
			    // invokeLater moves each update onto the event dispatch thread, where Swing
			    // components must be changed.
			    SwingUtilities.invokeLater(new Runnable()
			            {public void run() {
			        		setArrayName();
    	
			                //Set the status portlet.
			        		m_StatusPortlet.update(m_Facade, false);
			                
			                m_HardwarePortlet.update(m_Facade.getStorageArrayInfo());
			                m_MappingsPortlet.update();
			                m_VolumesPortlet.update(m_Facade);
			                m_CapacityPortlet.update();
			                m_PremiumFeaturesPortlet.update();
			                // Repainting the main frame redraws the updated portlets in the
			                // window.
			                m_Parent.repaint();
			                }
			            });
			}
			else if (4 == event.getEventType())
			{
			    SwingUtilities.invokeLater(new Runnable() {
			        public void run() {
			        	m_StatusPortlet.update(m_Facade, true);
			            m_Parent.repaint();
			        }
			    });
			}
			else if (3 == event.getEventType())
			{
                SwingUtilities.invokeLater(new Runnable()
                        {public void run() {
                            //Set the status portlet.
                    		m_StatusPortlet.update(m_Facade, false);
                            m_Parent.repaint();
                            }
                        });
			}
		}
	}

	//-------------------------------------------------------------------------------------------------
	// checkClockSynchronization()
	//
	//-------------------------------------------------------------------------------------------------
	public void checkClockSynchronization()
	{
		// Skipped in lockdown, where no controller time is requested and no dialog can appear.
		if (m_Facade.isLockedDown() == false)
		{
			new BackgroundTaskAdapter(m_Parent)
			{
				// Written by performOp and read by success; it stays null when the facade has no
				// symbol clients.
				private ControllerTime mi_ControllerTime;
				
				//----------------------------------------------
				// performOp()
				//
				//----------------------------------------------
				public void performOp() throws Exception
				{
					if(m_Facade.hasSymbolClients() == true)
					{
						mi_ControllerTime = m_Facade.getControllerTime();
					}
				}
				
				//----------------------------------------------
				// passwordCancel()
				//
				//----------------------------------------------
				public void passwordCancel()
				{
					//Intentionally left blank.
				}
				
				//----------------------------------------------
				// success()
				//
				//----------------------------------------------
				public void success()
				{
					// A null time means performOp skipped the request, so there is nothing to
					// compare.
					if (mi_ControllerTime == null)
					{
						return;
					}

					// No synchronization dialog is opened for a panel that is not on screen.
					if (SummaryDialogPanel.this.isShowing() == false)
					{
						return;
					}

					m_ClockSynchronizationChecked = true;

					StorageArrayInfo info = m_Facade.getStorageArrayInfo();
					
					// SamUtilities compares the array info against the controller time; a dialog
					// is shown only when it reports the clocks as unsynchronized.
					if (SamUtilities.areClocksSynchronized(info, mi_ControllerTime) == false)
					{
						SynchronizeClocksDialogPanel dialog = new SynchronizeClocksDialogPanel(
								m_Parent, m_Facade, false
								, mi_ControllerTime);
						
						dialog.setVisible(true);
					}
				}
			}.start();
		}
	}


	public void closeChildWindows() 
	{
		// The status portlet is null when the content was built in lockdown mode.
		if (m_StatusPortlet != null)
		{
			m_StatusPortlet.closeChildWindows();
		}
	}

	/**
	  * Set an indication that the array is "Partially Managed".
	  * @param pm true if the array is "Partially Managed", false if it isn't
	*/
	public void setPartiallyManaged(boolean pm)
	{
		m_IsPartiallyManaged = pm;
		// Refreshes the label at once so the suffix is added or removed without waiting for an
		// event.
		setArrayName();
	}

	//------------------------------------------------------------------------------------------
	// P R I V A T E   M E T H O D S
	//------------------------------------------------------------------------------------------

	//------------------------------------------------------------------------------------------
	//  setOutOfBandInfoNormal()
	//
	//------------------------------------------------------------------------------------------
	private void setOutOfBandInfoNormal(ArrayList ipAddresses, ArrayList locations)
	{
		// The text starts with the out-of-band prefix, and one section per controller is appended
		// to it.
		StringBuffer          buf            = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
		Object[]              slotArgument   = new Object[1];
		Object[]              hostArguments  = new Object[2];
		// Addresses are grouped by controller: an address belongs to a controller when its entry
		// in locations equals that controller's slot.
		ControllerInfo[]      controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
		InetAddress           address        = null;
		ArrayList             addresses      = new ArrayList();
		
		for (int i=0; i<controllerInfo.length; i++)
		{
			// Cleared for each controller so addresses from the previous slot are not carried
			// over.
			addresses.clear();
			
			for (int j=0; j<locations.size(); j++)
			{
				// Each locations entry must be an Integer and each ipAddresses entry an
				// InetAddress, or the casts throw ClassCastException.
				if (((Integer)locations.get(j)).intValue() == controllerInfo[i].getLocationInfo().getSlot())
				{
					addresses.add(ipAddresses.get(j));
				}
			}

			// A controller with no matching address adds no header or addresses to the text.
			if (addresses.size() > 0)
			{
				slotArgument[0] = controllerInfo[i].getControllerSlotName();
				buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), slotArgument));

				for (int j=0; j<addresses.size(); j++)
				{
					address = (InetAddress)(addresses.get(j));
					
					// Only the numeric address is shown when the host name cannot be told apart
					// from it; otherwise the host-and-address pattern formats both values.
					if (address.getHostName().equals(address.getHostAddress()) == true 
							|| address.getHostName().length() == 0)
					{
						buf.append(address.getHostAddress());
					}
					else
					{
						hostArguments[0] = address.getHostName();
						hostArguments[1] = address.getHostAddress();
						
						buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), hostArguments));						
					}

					// Addresses are separated by the comma resource, and the last one is followed
					// by the space resource. For two addresses A and B this gives header, A,
					// comma, B, space.
					if (j < addresses.size() - 1)
					{
						buf.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
					}
					else
					{
						buf.append(Resource.getString("SUMMARY_MAIN_SPACE"));
					}
				}			
			}

			m_OutOfBandText.setText(buf.toString());
		}	
	}


	//------------------------------------------------------------------------------------------
	//  setOutOfBandInfoLockdown()
	//
	//------------------------------------------------------------------------------------------
	private void setOutOfBandInfoLockdown(ArrayList ipAddresses, ArrayList locations)
	{
		// The format argument arrays are reused for every MessageFormat call below.
		Object[]   slotArgument      = new Object[1];
		Object[]   hostArguments = new Object[2];

		StringBuffer buf            = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
		ArrayList    addresses      = new ArrayList();		
		Integer      lastLocation   = null;
		int          location;

		// Walks the entries in order and uses each location both as the controller slot and as the
		// key for gathering its addresses.
		for (int i=0; i<ipAddresses.size(); i++)
		{			
			location    = ((Integer)locations.get(i)).intValue();

			// Only handle a location once per run of equal locations.
			if (lastLocation == null || lastLocation.intValue() != location)
			{
				addresses.clear();
				
				for (int j=0; j<locations.size(); j++)
				{
					if (((Integer)locations.get(j)).intValue() == location)
					{
						addresses.add((InetAddress)ipAddresses.get(j));
					}
				}

				// The static slot-name lookup takes the raw location number, since no controller
				// info is read in lockdown.
				slotArgument[0] = ControllerInfo.getControllerSlotName(location);
				buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), slotArgument));
								
				for (int j=0; j<addresses.size(); j++)
				{
					InetAddress ia = (InetAddress)(addresses.get(j));
					
					// getHostName may perform a reverse name lookup on the InetAddress; if it
					// finds no name, it returns the numeric form, which the equality test detects.
					if (ia.getHostName().equals(ia.getHostAddress()) == true 
						|| ia.getHostName().length() == 0)
					{
						buf.append(ia.getHostAddress());				
					}
					else
					{
						hostArguments[0] = ia.getHostName();
						hostArguments[1] = ia.getHostAddress();					

						buf.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), hostArguments ));
					}

					if (j < addresses.size() - 1)
					{
						buf.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
					}
					else
					{
						buf.append(Resource.getString("SUMMARY_MAIN_SPACE"));
					}
				}						

				// Recorded after the addresses are appended, so the next iteration can skip
				// entries that repeat this location.
				lastLocation = new Integer(location);
			}
		}

		m_OutOfBandText.setText(buf.toString());
	}

	
	//------------------------------------------------------------------------------------------
	//  setArrayName()
	//------------------------------------------------------------------------------------------
	private void setArrayName()
	{
		String name;
		
		// Locked down arrays show the localized unknown placeholder instead of the user-assigned
		// label.
		if (m_Facade.isLockedDown() == true)
		{
			name = Resource.getString("UNKNOWN");
		}
		else
		{
			name = m_Facade.getStorageArrayInfo().getUserAssignedLabel();	
		}		

		//If the array is being managed in the "Partially Managed" state, 
		//	append this information to the name of the array
		if(m_IsPartiallyManaged){
			// The suffix resource is concatenated directly, so any spacing before it must come
			// from the resource text.
			name = name + Resource.getString("SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT");
		}
		
		m_ArrayName.setText(name);		
	}


	/**
	 * Create the content panel for this dialog.
	 * @param lockdown indicates whether or not we are in lockdown mode.  In lockdown mode we don't want all of the portlets and all the
	 *                 extra information contained therein.  We simply want a brief blurb saying we are locked, with a hotlink and icon 
	 *                 to the screen.
	 */
	private ContentPanel createContentPanel(boolean lockdown) 
	{
		ContentPanel panel = new ContentPanel();
		
		GridBagConstraints gbc = new GridBagConstraints();

		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);
		// Set the maximum size to something huge so the panel won't compress in undesirable ways.
		panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		panel.addAncestorListener(new AncestorListener(){

			public void ancestorAdded(AncestorEvent event) {
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
			}});
		// One cell with full weights and REMAINDER spans, anchored at the top-left, so the single
		// child takes all spare room and stays in that corner.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,0,0);
		
		if (lockdown == true)
		{
			// Stretch the lockdown panel across the available width.
			gbc.fill      = GridBagConstraints.HORIZONTAL;
			panel.add(createLockdownPanel(), gbc);
		}
		else
		{
			// NONE keeps the portlet grid at its preferred size instead of stretching it.
			gbc.fill      = GridBagConstraints.NONE;
			panel.add(createPortletsPanel(), gbc);
		}
		
		return panel;
	}

	
	/**
	 * Create the panel shown in lockdown mode.
	 */
	private ContentPanel createLockdownPanel()
	{
		ContentPanel       panel    = new ContentPanel();
		panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));		
		panel.setPreferredSize(new Dimension(LOCKDOWN_PANEL_WIDTH, LOCKDOWN_PANEL_HEIGHT));		

		// Recovery mode chooses a different explanatory text, but the same two links are shown.
		String  tmpString = m_Facade.isInRecoveryMode() ? Resource.getString("SUMMARY_LOCKDOWN_RECOVERY_MODE_TEXT")  
                                                        : Resource.getString("SUMMARY_LOCKDOWN_TEXT");
		JLabel     lockdownInfo  = new JLabel(tmpString);
		JLabel     dlFirmwareLabel = new JLabel(Resource.getString("DOWNLOAD_FIRMWARE_TEXT"));
		
		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);

		// This panel is the listener of both links, so actionPerformed tells them apart by the
		// event source.
		m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(
				Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"), 
				Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
		m_ArrayNeedsAttentionHyperlink.setOpaque(false);
		m_ArrayNeedsAttentionHyperlink.addActionListener(this);

		m_DownloadFirmwareLink = new HyperlinkButton(
				Resource.getString("DOWNLOAD_FIRMWARE_TITLE"), 
				Resource.getIcon("ICON_DOWNLOAD_FIRMWARE"));
		m_DownloadFirmwareLink.setOpaque(false);
		m_DownloadFirmwareLink.addActionListener(this);

	    // The GroupLayout set here is the one that lays out the four components.
	    GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        // Each link starts at the leading edge, and its description is indented 21 pixels beneath
        // it.
        panelLayout.setHorizontalGroup(
                panelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(m_ArrayNeedsAttentionHyperlink)
						.addGroup(panelLayout.createSequentialGroup()
							.addGap(21)
							.addComponent(lockdownInfo))							
						.addComponent(m_DownloadFirmwareLink)		
						.addGroup(panelLayout.createSequentialGroup()
							.addGap(21)
							.addComponent(dlFirmwareLabel))
					)
					.addContainerGap()
		);
         // Each link sits PORTLET_Y_PADDING above its description, and an UNRELATED gap separates
         // the attention pair from the firmware pair.
         panelLayout.setVerticalGroup(
                panelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(m_ArrayNeedsAttentionHyperlink)
					.addGap(PORTLET_Y_PADDING)
					.addComponent(lockdownInfo)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(m_DownloadFirmwareLink)		
					.addGap(PORTLET_Y_PADDING)
					.addComponent(dlFirmwareLabel)
					.addContainerGap()
         );

		return panel;
	}

	
	/**
	 * Create the panel that contains all of the portlets.
	 */
	private ContentPanel createPortletsPanel()
	{
		ContentPanel panel = new ContentPanel();
		panel.setLayout(new SpringLayout());
		panel.setOpaque(false);
		
		// The status portlet also receives the containing panel, unlike the other portlets.
		m_StatusPortlet = new StatusPortlet(m_Facade, m_Parent, m_HelpBroker, m_RecoveryGuruManager, panel, m_ProgressIndicator);
		        
		m_HardwarePortlet         = new HardwareComponentsPortlet(m_Facade);
		m_MappingsPortlet         = new MappingsPortlet(m_Facade, m_Parent);
		m_VolumesPortlet          = new VolumesAndVolumeGroupsPortletPanel(m_Parent, m_Facade);
		m_CapacityPortlet         = new CapacityPortletPanel(m_Facade, m_Parent, m_HelpBroker);
		m_InformationPortlet      = new InformationCenterPortletPanel(m_HelpBroker);
		m_PremiumFeaturesPortlet  = new PremiumFeaturePortlet(m_Facade, m_Parent, m_HelpBroker);
		
	    // GroupLayout replaces the SpringLayout set above and places the portlets in four columns.
	    GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        // Columns from left to right: status over capacity, volumes alone, mappings over premium
        // features, and hardware over information. Adjacent columns are 8 pixels apart.
        panelLayout.setHorizontalGroup(	
        		panelLayout.createSequentialGroup()
		            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                    .addComponent(m_StatusPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                    .addComponent(m_CapacityPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		            .addGap(8)		            
		            .addComponent(m_VolumesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		            .addGap(8)
		            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                    .addComponent(m_MappingsPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                    .addComponent(m_PremiumFeaturesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGap(8)
					.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(m_HardwarePortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)												
							.addComponent(m_InformationPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
         // The volumes portlet shares the vertical range with the three stacked pairs, and each
         // pair is separated by PORTLET_Y_PADDING.
         panelLayout.setVerticalGroup(
                 panelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(m_VolumesPortlet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(m_StatusPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(PORTLET_Y_PADDING)
						.addComponent(m_CapacityPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(m_MappingsPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(PORTLET_Y_PADDING)
						.addComponent(m_PremiumFeaturesPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(panelLayout.createSequentialGroup()
						.addComponent(m_HardwarePortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(PORTLET_Y_PADDING)
						.addComponent(m_InformationPortlet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				)
         );
		
		return panel;
	}
	
}
