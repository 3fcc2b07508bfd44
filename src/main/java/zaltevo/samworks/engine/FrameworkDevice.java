/*
 * Wraps one domain node as a device that the user interface can list, sort by name, activate and
 * run named actions on. It also builds the device's summary panel. Activation calls initialize,
 * which loads a device coupler from an SADeviceNode. createSummaryPage then asks
 * getFrameworkService for a service, and that service only resolves once the coupler exists. The
 * summary panel holds a placeholder panel (unidentified, contacting or unresponsive) until the
 * service supplies a summary container. doAction shows local dialogs for a few actions and passes
 * every other action to the service, embedding the result in an EmbeddedPanel when one is given. A
 * device built from a display name alone is a "default" device: it has no node and only accepts
 * the add-array and about actions.
 */
package zaltevo.samworks.engine;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.InheritSystemThemeDialogPanel;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SANicAndLocationInfo;
import zaltevo.samworks.alerts.CombinedEmailAlertsDialog;
import zaltevo.samworks.alerts.EmbeddedAlertSnmpPanel;
import zaltevo.samworks.gui.AboutDialogPanel;
import zaltevo.samworks.gui.FrameworkEngineAddArraysDialog;
import zaltevo.samworks.gui.FrameworkEngineContactingContentPanel;
import zaltevo.samworks.gui.FrameworkEngineUnidentifiedContentPanel;
import zaltevo.samworks.gui.FrameworkEngineUnresponsiveContentPanel;
import zaltevo.samworks.gui.FrameworkEngineUtilities;
import zaltevo.samworks.interfaces.StatusActionHandler;
import zaltevo.services.sa.FrameworkService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.ActionConstants;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DialogPanelStatusEvent;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.LinkPath;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.NewContainerListener;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JPanel;

/**
 *  Represents a Framework Device.
 */
public class FrameworkDevice implements
   NewContainerListener, Comparable, StatusActionHandler, ActionConstants
{
   /**
    * Values returned by getFrameworkDeviceType; the default value also covers a missing node or
    * any other node type.
    */
   public static final int FRAMEWORKDEVICE_NODE_TYPE_DEFAULT_NODE = 0;
   public static final int FRAMEWORKDEVICE_NODE_TYPE_SADEVICE_NODE = 1;
   public static final int FRAMEWORKDEVICE_NODE_TYPE_UNIDENTIFIEDDEVICE_NODE = 2;

   /**  Parent component */
   private Window m_Parent = null;
   /**
    * Broker asked for the framework service; it is only set by the node constructor, and default
    * devices never use it.
    */
   private ServiceBroker m_ServiceBroker;
   /**  Display name */
   private String m_DisplayName = null;
   /**  Framework Service */
   private FrameworkService m_FrameworkService = null;
   /**  DeviceCoupler for the device */
   private DeviceCoupler m_DeviceCoupler = null;
   /**  Associated DomainNode */
   private DomainNode m_Node;
   /**
    * Provider handed to the add, remove and refresh utilities in doAction.
    */
   private NodeProvider m_NodeProvider;
   /**
    * Cached help set, refreshed each time a new framework service is obtained and filled lazily by
    * getActionData.
    */
   private HelpSet m_HelpSet = null;
   /**
    * Window-style dialog from the last delegated action; cancelAction disposes it and clears it,
    * and the windowClosed listener checks it before firing.
    */
   private FrameworkDialog m_FrameworkDialog;
   /**
    * Panel-style dialog from the last local or delegated action, closed by cancelAction.
    */
   private FrameworkDialogPanel m_DialogPanel;
   private HelpBroker m_HelpBroker = null;
   /**
    * Embedded target panel from the latest doAction call; it is null for non-embedded calls, and
    * setHelpID checks for that.
    */
   private EmbeddedPanel m_Panel;
   /**
    * Set by activate; update reinitializes only once this is true.
    */
   private boolean m_IsActive = false;
   /**
    * Number of link paths seen at the last initialize or change check, compared in
    * updateIfPartiallyManagedOrLinkPathChanged to detect added or removed paths.
    */
   private int m_LinkPathCount;
   /**
    * Result of hasIncompletePath at the last initialize, used to notice the switch from partially
    * managed to fully managed.
    */
   private boolean m_IsPartiallyManaged = false;
   /**
    * Host panel returned by getSummaryPanel; only the node constructor creates it, so it is null
    * on a default device.
    */
   private JPanel m_SummaryPanel;
   /**
    * Service-supplied summary container; while it is set, no placeholder is added and
    * createSummaryPage only repaints. clearDeviceCouplerAndService resets it.
    */
   private Container m_SummaryContainer = null;
   /**
    * True only for the name-only constructor; it blocks node changes, activation and all actions
    * except add-array and about.
    */
   private boolean m_IsDefault;
   private AlertManager m_AlertManager;
   private UpdateActionsListener m_UpdateActionsListener;
   /**
    * Records that the listener was registered directly with the service in
    * addUpdateActionsListener.
    */
   private boolean m_IsUpdateActionsListenerAdded = false;
   /**
    * Set by setFirmwareChanged and consumed by initialize for a managed device, which then sends
    * one UpdateActionsEvent once a listener is present.
    */
   private boolean m_IsFirmwareChanged = false;
   /**
    * Placeholder panels, each created at most once and never reset, so later calls do not add a
    * second copy.
    */
   private JPanel m_UnresponsiveContentPanel = null;
   private JPanel m_ContactingContentPanel = null;
   private JPanel m_UnidentifiedContentPanel = null;

   /**
    * Used to blank the embedded panel's action name, card name and help ID.
    */
   private static final String EMPTY_STRING = "";
   /**
    * getFrameworkService asks the broker up to this many times with a one-second sleep between
    * attempts, so one failed lookup blocks the caller for about five seconds.
    */
   private static final int MAX_RETRIES = 6;

   /**
    * Constructs a Framework Device for the specified device name.
    *
    * @param   displayName     the device name
    * @param   nodeProvider    the nodeProvider
    * @param   helpBroker      help broker
    */
   public FrameworkDevice( String displayName, NodeProvider nodeProvider, HelpBroker helpBroker )
   {
      // The default device gets no node, parent, broker or summary panel, so getStatus reports
      // unknown and getFrameworkDeviceType reports the default type.
      m_DisplayName = displayName;
      m_NodeProvider = nodeProvider;
      m_HelpBroker = helpBroker;
      m_IsDefault = true;
   }

   /**
    * Constructs a Framework Device with the specified node and parent
    * component.
    *
    * @param   node            the DomainNode for the FrameworkDevice
    * @param   parent          the parent window
    * @param   serviceBroker   the service broker
    * @param   nodeProvider    the nodeProvider
    * @param   helpBroker      help broker
    */
   public FrameworkDevice(
      DomainNode node,
      Window parent,
      ServiceBroker serviceBroker,
      NodeProvider nodeProvider,
      AlertManager alertManager,
      HelpBroker helpBroker
   )
   {
      m_Node = node;
      m_Parent = parent;
      m_ServiceBroker = serviceBroker;
      // The display name comes from the node, so node must not be null here.
      m_DisplayName = m_Node.getName();
      m_NodeProvider = nodeProvider;
      m_AlertManager = alertManager;
      m_HelpBroker = helpBroker;
      m_IsDefault = false;
      // BorderLayout lets placeholders sit at NORTH and the service container at CENTER; the
      // non-opaque panel lets the parent's background show.
      m_SummaryPanel = new JPanel( new BorderLayout() );
      m_SummaryPanel.setOpaque( false );
   }

   /**
    * Sets the help broker
    *
    * @param helpBroker
    */
   public void setHelpBroker( HelpBroker helpBroker )
   {
      m_HelpBroker = helpBroker;
   }

   /**
    * Sets the value of m_IsFirmwareChanged to true.
    */
   public void setFirmwareChanged()
   {
      // Only initialize clears the flag, and only after notifying a listener.
      m_IsFirmwareChanged = true;
   }

   /**
    * Returns the DomainNode for the FrameworkDevice.
    * @return  the DomainNode
    */
   public DomainNode getDeviceNode()
   {
      return m_Node;
   }

   /**
    * Sets the DomainNode for the Framework Device.
    *
    * @param  node  the DomainNode
    */
   public void setDeviceNode( DomainNode node )
   {
      // A default device has no summary panel or service, so it refuses the node and only logs the
      // attempt.
      if( m_IsDefault )
      {
         Trace.println(
            79,
            "FrameworkDevice - setDeviceNode called on default FrameworkDevice"
         );
         return;
      }
      m_Node = node;
      // The name follows the new node, and compareTo sorts on it; the coupler, service and summary
      // container are kept as they are.
      m_DisplayName = m_Node.getName();
   }

   public Object getActionData( String action )
   {
      // Maps the action name to a numeric identifier; the switch then returns data of a different
      // type for each identifier.
      int actionIdentifier = FrameworkActionMap.getActionIdentifier( action );
      if( Trace.isTracing( 55 ) )
         Trace.println(
            55,
            "FrameworkDevice: action = " + action +
            ", actionIdentifier = " + actionIdentifier
         );

      switch( actionIdentifier )
      {
         case 55:
            // May trigger the retrying service lookup; without a service the caller gets an empty
            // string rather than null.
            if( getFrameworkService()!= null )
            {
               return ((String) m_FrameworkService.performFrameworkAction( 55 ));
            }
            return "";

         case 41:
            // Get the help set now, if not done already
            if( (m_HelpSet == null) && (getFrameworkService() != null) )
                m_HelpSet = ((HelpSet) m_FrameworkService.performFrameworkAction(
                    41
                ));
            return m_HelpSet;

         case 37:
            if( getFrameworkService()!= null )
            {
               // Returns a non-embedded service container; callers get null when no service can be
               // obtained.
               return m_FrameworkService.getFrameworkContainer(
                  37,
                  m_Parent,
                  m_HelpBroker,
                  false
               );
            }
            return null;

         default:
            if( Trace.isTracing( 79 ) )
               Trace.println(
                  79,
                  "FrameworkDevice: getActionData called with action = " + action
               );
            // Unknown identifiers return null; only a trace line records them.
            return null;

      }
   }

   public boolean doAction( String action, Window parent )
   {
      // Non-embedded form: passing a null panel makes every dialog show on its own.
      return( doAction( action, null, parent ) );
   }

   public boolean doAction(
      String action,
      EmbeddedPanel panel,
      Window parent
   )
   {
      boolean embed;
      // Panel and parent are replaced on every call, even when the action is later rejected.
      m_Panel = panel;
      m_Parent = parent;
      if( panel == null )
         embed = false;
      else
      {
         embed = true;
         // The panel gets the help broker before any content is shown in it.
         panel.setHelpBroker( m_HelpBroker );
      }
      int actionIdentifier = FrameworkActionMap.getActionIdentifier( action );
      if( Trace.isTracing( 55 ) )
         Trace.println( 55,
             "FrameworkDevice: action = " + action +
             ", actionIdentifier = " + actionIdentifier +
             ", embed = " + embed
          );
      boolean success = false;
      // Only "add array" and "about" are allowed on the default device
      if (
         m_IsDefault &&
         actionIdentifier != 3 &&
         actionIdentifier != 1
      )
      {
         if( Trace.isTracing( 79 ) )
            Trace.println(
               79,
               "Attempt to perform action " + action + " on default FrameworkDevice"
            );
         return false;
      }
      switch( actionIdentifier )
      {
         case 3:
            // Opens the add-arrays dialog against the node provider; it needs no node, so a
            // default device can use it.
            FrameworkEngineAddArraysDialog fav =
               new FrameworkEngineAddArraysDialog(
                  m_Parent,
                  m_NodeProvider,
                  m_HelpBroker
               );
            fav.setVisible( true );
            success = true;
            break;

         case 4:
            // Removal is delegated to the utility class and counted as a success without checking
            // its outcome.
            FrameworkEngineUtilities.performRemove(
               m_Parent,
               m_Node,
               m_NodeProvider
            );
            success = true;
            break;

         case 5:
            // Records whether the service could be reached before the refresh; this call may
            // itself load the service and wait through its retries.
            boolean linkPreviouslyUp = (getFrameworkService()!= null);
            FrameworkEngineUtilities.refreshArray(
               m_Parent,
               m_Node,
               m_NodeProvider,
               linkPreviouslyUp,
               m_HelpBroker
            );
            success = true;
            break;

         case 1:
            // The service may be null here, for example on a default device, where
            // getFrameworkService returns null without a lookup.
            m_DialogPanel = new AboutDialogPanel( embed, m_Parent,
               getFrameworkService()
            );
            // The local cases always call showEmbedded; the embed flag given to each panel's
            // constructor decides how it presents itself.
            m_DialogPanel.showEmbedded(parent, panel, m_HelpBroker);
            success = true;
            break;
            
         case 7:
            // The alert dialogs work on this node through the shared alert manager.
            m_DialogPanel = new CombinedEmailAlertsDialog(m_Parent, m_Node, m_AlertManager, embed);
            m_DialogPanel.showEmbedded(parent, panel, m_HelpBroker);
            success = true;
            break;
            
         case 8:
            m_DialogPanel = EmbeddedAlertSnmpPanel.getAsDialogPanel(m_Parent, m_Node, m_AlertManager, embed);
            m_DialogPanel.showEmbedded(parent, panel, m_HelpBroker);
            success = true;
            break;
            
         case 9:
            m_DialogPanel = new InheritSystemThemeDialogPanel(m_HelpBroker, embed);
            m_DialogPanel.showEmbedded(parent, panel, m_HelpBroker);
            success = true;
            break;
            
         default:
            // Every other identifier needs the framework service, which supplies either a
            // window-style FrameworkDialog or a FrameworkDialogPanel.
            if( getFrameworkService() == null )
            {
               Trace.println(
                  79,
                  "Unable to get Framework Service for action " + action
               );
               return false;
            }
            Container container = m_FrameworkService.getFrameworkContainer(
               actionIdentifier,
               m_Parent,
               m_HelpBroker,
               embed
            );
            // A null container means the service did not provide this action, so the call reports
            // failure.
            if( container == null )
               return false;
            if( container instanceof FrameworkDialog )
            {
               m_FrameworkDialog = (FrameworkDialog) container;
               if( embed )
               {
                  // When embedded, the dialog's help ID, status listener and container events are
                  // all routed to the panel, so its pages appear inside it.
                  setHelpID( m_FrameworkDialog.getHelpString() );
                  m_FrameworkDialog.setDialogPanelStatusListener(panel);
                  // Later containers from the dialog arrive through displayNewContainer, which
                  // requires m_Panel to be set, as it is on this embedded path.
                  m_FrameworkDialog.addNewContainerListener( (NewContainerListener) this);
                  // If we are finished with the currently added container,
                  //  fire a NewContainerEvent with null
                  m_FrameworkDialog.addWindowListener(
                     new WindowAdapter()
                     {
                        public void windowClosed( WindowEvent e )
                        {
                           // Fires only while the field still refers to a dialog; after
                           // cancelAction has cleared it, nothing is fired.
                           if( m_FrameworkDialog != null )
                           {
                              NewContainerEvent ne = new NewContainerEvent(
                                 e.getSource()
                              );
                              m_FrameworkDialog.fireNewContainerEvent( ne );
                           }
                        }
                     }
                  );
               }
               // Shown in both modes; when embedded, the dialog's content reaches the panel
               // through the listeners registered above.
               m_FrameworkDialog.setVisible( true );
            }
            else
            {
               // Any container that is not a FrameworkDialog is cast to FrameworkDialogPanel.
               m_DialogPanel = (FrameworkDialogPanel) container;

               if( embed )
                  m_DialogPanel.showEmbedded(parent, panel, m_HelpBroker);
               else
                  m_DialogPanel.showDialog(m_Parent, true);
            }
            success = true;
      }
      // True for every local case and for a delegated action that returned a container.
      return success;
   }


   public void cancelAction()
   {
      // Closes whatever the last action opened; both fields are cleared, so a second call does
      // nothing.
      if( m_FrameworkDialog != null )
      {
         m_FrameworkDialog.setVisible(false);
         m_FrameworkDialog.dispose();
         m_FrameworkDialog = null;
      }
      if( m_DialogPanel != null )
      {
         m_DialogPanel.close();
         m_DialogPanel = null;
      }
   }

   public boolean isDefault()
   {
      return m_IsDefault;
   }

   public boolean isActionSupported( String action )
   {
      // The order matters: addArray and about are accepted before the default check, which matches
      // the guard in doAction.
      if (action.equals("addArray"))
      {
         return true;
      }
      
      if( action.equals("about") )
      {
         return true;
      }
      
      if( m_IsDefault )
         return false;
      
      if( action.equals("inheritSystemSettings") )
      {
         return InheritSystemThemeDialogPanel.getIsSupportedAction();
      }

      // Unidentified nodes allow only removal and help locally; other node types also allow the
      // email and SNMP alert actions. For example, setEmailAlerts on an unidentified node passes
      // neither check and falls through to the service.
      if ( (m_Node.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE) &&
         (action.equals("removeArray") || action.startsWith("help_")) )
      {
         return true;
      }
      
      if ( (m_Node.getNodeType() != DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE) &&
           (action.equals("removeArray") || action.startsWith("help_") || 
            action.equals("setEmailAlerts") || action.equals("setSnmpAlerts")) )
      {
         return true;
      }

      // Special case for Refresh Link Action on controlled or unresponsive
      // arrays
      if( action.equals("refreshLink") )
         return (getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE);

      // Every remaining action needs the service, so before activation has loaded a coupler it
      // reports false.
      if( getFrameworkService()!= null )
      {
         return m_FrameworkService.isActionValid(action);
      }
      else
      {
         Trace.println(
            55,
            "FrameworkDevice - m_FrameworkService is null"
         );
      }
      return false;
   }

   /**
    * Returns if this action will cause this node to be canceled
    *
    * @param action
    * @return
    */
   public boolean doesActionCancel(String action)
   {
      // Reports true for every action, whatever its name.
      return true;
   }

   /**
    * Returns the name of this Framework Device.
    *
    * @return the name of the device.
    */
   public String getName()
   {
      return m_DisplayName;
   }

   /**
    * Activates this device, if it hasn't already been activated.
    */
   public void activate()
   {
      if( Trace.isTracing( 55 ) )
         Trace.println(
            55,
            "FrameworkDevice: Activate called on " + getName()
         );
      // Default devices never become active, so update on them stays a no-op.
      if( isDefault() )
         return;
      // Make sure array is managed before action is performed
      m_IsActive = true;
      // The partially-managed message box is shown on each activate call while the node has an
      // incomplete path, before the panels are built.
      checkPartiallyManaged();
      initialize();
   }

   public void addUpdateActionsListener( UpdateActionsListener listener )
   {
      // The listener is remembered even without a service; getFrameworkService registers it when
      // the service is first obtained.
      m_UpdateActionsListener = listener;

      if( getFrameworkService() != null )
      {
         try
         {
            m_FrameworkService.addUpdateActionsListener(listener);
            m_IsUpdateActionsListenerAdded = true;
         }
         catch (AbstractMethodError e)
         {
            Trace.println( 
               55,
               "FrameworkDevice addUpdateActionsListener " +
               "not supported on this client version" );
         }
      }
   }

   public void removeUpdateActionsListener()
   {
      if( getFrameworkService() != null )
      {
         try
         {
            // The remembered listener and the added flag are left unchanged.
            m_FrameworkService.removeUpdateActionsListener();
         }
         catch (AbstractMethodError e)
         {
            Trace.println(
               55,
               "FrameworkDevice removeUpdateActionsListener " +
               "not supported on this client version" );
         }
      }
   }

   /**
    *  Returns the Summary Panel for this device
    */
   public JPanel getSummaryPanel()
   {
      return m_SummaryPanel;
   }

   /**
    * Returns a String representation of this object (the device name).
    *
    * @return string representation of this FrameworkDevice
    */
   public String toString()
   {
      return( m_DisplayName );
   }

   /**
    * Returns the status of the device.
    *
    * @return    the device status
    */
   public int getStatus()
   {
      if( m_Node != null )
      {
         // A default device has no node, so it falls through to unknown status.
         return( m_Node.getStatus() );
      }
      return DomainNode.NODE_STATUS_UNKNOWN;
   }

   /**
    * Returns the type of Framework Device; UnidentifiedDevice, SADeviceNode
    * or default Framework Device
    *
    * @return  the FrameworkDevice type
    */
   public int getFrameworkDeviceType()
   {
      if( m_Node != null )
      {
         // Only SA device and unidentified node types map to their own constants; everything else
         // counts as default.
         if( m_Node.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE )
            return FRAMEWORKDEVICE_NODE_TYPE_SADEVICE_NODE;
         else if( m_Node.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE )
            return FRAMEWORKDEVICE_NODE_TYPE_UNIDENTIFIEDDEVICE_NODE;
      }
      return FRAMEWORKDEVICE_NODE_TYPE_DEFAULT_NODE;
   }

   /**
    * Clears the deviceCoupler and service so the Device Coupler will be
    * reloaded
    */
   public void clearDeviceCouplerAndService()
   {
      // After this, getFrameworkService returns null until the next initialize reloads the
      // coupler, and that initialize also rebuilds the summary container.
      m_DeviceCoupler = null;
      m_FrameworkService = null;
      m_SummaryContainer = null;
   }

   /**
    * Receives NewContainerEvent, and adds or removes container from
    * the embedded panel
    * @param newContainerEvent
    */
   public void displayNewContainer( NewContainerEvent newContainerEvent )
   {
      Container container = newContainerEvent.getContainer();
      // A null container means the current page has finished: the panel is emptied, hidden,
      // unnamed, and its help is cleared through setHelpID with an empty ID.
      if (container == null)
      {
         m_Panel.removeContainer();
         m_Panel.setVisible(false);
         m_Panel.setActionName(EMPTY_STRING);
         m_Panel.setCardName(EMPTY_STRING);
         setHelpID(EMPTY_STRING);
         Trace.println(
            55,
            "FrameworkDevice: displayNewContainer - remove container"
         );
      }
      else
      {
         Trace.println(
            55,
            "FrameworkDevice: displayNewContainer - add container"
         );
         // A non-null container is added; its title becomes the card name, or empty if there is
         // none, and the panel is shown if hidden.
         m_Panel.addContainer(container);
         if (newContainerEvent.getTitle() != null)
         {
            m_Panel.setCardName(newContainerEvent.getTitle());
         }
         else
         {
            m_Panel.setCardName(EMPTY_STRING);
         }
         if (m_Panel.isVisible() == false)
         {
            m_Panel.setVisible(true);
         }
      }
   }

   /**
    * Compares 2 strings of FW devices always ignoring the case and returns an
    * integer on the basis of the comparison.
    * 
    * @param   o       the Object to compare
    *  Returns
    *    a negative integer, zero, or a positive integer as this object is less than,
    *     equal to, or greater than the specified object.
    */
   public int compareTo( Object o )
   {

      // Lowercases both names, so the order ignores case but is lexicographic, not numeric. For
      // example, "array2" against "Array10" compares '2' with '1' and is positive, so Array10
      // sorts first. Non-FrameworkDevice arguments throw ClassCastException.
      return getName().toLowerCase().compareTo( 
         ((FrameworkDevice) o).getName().toLowerCase()
      );
   }

   public void updateIfPartiallyManagedOrLinkPathChanged()
   {
      // Exit if this is not a SADeviceNode
      if( (m_Node == null) || (m_Node.getNodeType() != DomainNode.NODE_TYPE_SADEVICE_NODE) )
          return;
      // A move from partially managed to a complete path takes precedence; otherwise a different
      // link path count triggers an update. For example, a stored count of 2 against 3 current
      // paths stores 3 and updates.
      if( (m_IsPartiallyManaged) &&
         (! ((SADeviceNode)m_Node).hasIncompletePath()) )
      {
         // transitioned from partially managed to complete path;
         // update to remove the "partially managed" message
         m_IsPartiallyManaged = false;
         update();
      }
      else if( m_LinkPathCount != m_Node.getLinkPaths().length )
      {
         // The count is stored even when the device is inactive and update does nothing.
         m_LinkPathCount = m_Node.getLinkPaths().length;
         update();
      }
   }
   
   /**
    * Updates the device if the node is active.
    */
   public void update()
   {
      // Inactive devices ignore updates; activate must run first.
      if( m_IsActive )
         initialize();
   }

   /**
    * Initialization and updating, to be called from activate and update.
    */
   private void initialize()
   {
      // Collects the in-band link paths shown on the summary container.
      ArrayList inBandLinkPaths = new ArrayList();

      // Do not attempt to load a Framework service if
      // any of the following conditions are true:
      if( (m_Node != null) && (m_Node.getStatus() != DomainNode.NODE_STATUS_UNSUPPORTED) &&
            (m_Node.getStatus() != DomainNode.NODE_STATUS_UNMANAGEABLE) )
      {         
         // Unidentified nodes only get a placeholder and return before any coupler load, so they
         // never obtain a service or summary container.
         if( m_Node.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE )
         {
            if( (m_SummaryContainer == null) && (m_UnidentifiedContentPanel == null) )
            {
               // If device panels are not already initialized and unidentified
               // panel not already added
               // add unidentified device content panel to summary panel

               m_UnidentifiedContentPanel = new FrameworkEngineUnidentifiedContentPanel(true);
               m_SummaryPanel.add( m_UnidentifiedContentPanel,
                  BorderLayout.NORTH );
            } 
            m_Parent.validate();
            m_Parent.repaint();
            
            return;
         }
         else if( m_Node.getStatus() == DomainNode.NODE_STATUS_INITIALIZING )
         {
            // Contacting - make sure this panel gets created
            if( (m_SummaryContainer == null) && (m_ContactingContentPanel == null) )
            {
               // If device panels are not already initialized and contacting
               // panel not already added
               // add contacting content panel to summary panel               
               m_ContactingContentPanel = new FrameworkEngineContactingContentPanel(true);
               m_SummaryPanel.add( m_ContactingContentPanel,
                  BorderLayout.NORTH );
            } 
            m_Parent.validate();
            m_Parent.repaint();
            return;
         }
         else if (m_Node.getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE)
         {
            // The unresponsive placeholder applies only to SA device nodes. It first clears the
            // panel, so an earlier contacting placeholder is replaced rather than stacked.
            if( (m_SummaryContainer == null) && (m_UnresponsiveContentPanel == null) && 
                     (m_Node.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE) )
            {
               // If device panels are not already initialized and unresponsive
               // panel not already added
               // add unresponsive content panel to summary panel
               
               SALinkPath[] linkPaths = ((SADeviceNode) m_Node).getLinkPathList();
               // The unresponsive panel is built with the node's link path list.
               m_UnresponsiveContentPanel = new FrameworkEngineUnresponsiveContentPanel(
                  m_HelpBroker, linkPaths, true);
                  
               if( m_SummaryPanel.countComponents() > 0 )
                  m_SummaryPanel.removeAll();

               m_SummaryPanel.add( m_UnresponsiveContentPanel,
                  BorderLayout.NORTH );
            }
            
            m_Parent.validate();
            m_Parent.repaint();
            
            return;
         }

         else 
         {
            // Device is managed

            if( m_IsFirmwareChanged )
            {
               if( m_UpdateActionsListener != null )
               {
                  m_IsFirmwareChanged = false;
                  m_UpdateActionsListener.updateSupportedActions(
                     new UpdateActionsEvent(this, m_Node.getWorldWideName())
                  );
              }
           }
         }

         // The coupler is loaded once. A failure leaves it null and is logged, so
         // createSummaryPage finds no service and a later update tries again.
         if( (m_DeviceCoupler == null) && 
             (m_Node.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE) )
         {
            if( Trace.isTracing( 55 ) )
               Trace.println( 55,
                  "Framework Device - Loading device coupler for node " +
                  getName() + ", status " + getStatus());
            try
            {
               m_DeviceCoupler = (
                  ( SADeviceNode ) m_Node ).loadDeviceCoupler( false, false, true );
               Trace.println(
                  55,
                  "Device coupler loaded"
               );
            }
            catch (NodeProviderException npe)
            {
               if( Trace.isTracing( 79 ) )
                  Trace.println( 79,
                     "FrameworkDevice - loadDeviceCoupler: node " +
                     getName() + ", error code: " + npe.getErrorCode() );
            }
         }

         // This may wait through the service retries; when it succeeds, the summary container
         // replaces any placeholder.
         createSummaryPage();
         // Without a summary container, the panel keeps whatever placeholder it had.
         if( m_SummaryContainer != null )
         {
            SummaryPanelInterface panelInt =
               (SummaryPanelInterface) m_SummaryContainer;
   
            // Monitored By Alerts
            boolean isMonitoredByAlerts = ((( m_Node.getAllAlertSettings() != null ) && ( m_Node.getAllAlertSettings().length > 0 )));
            panelInt.setMonitoredByAlerts( isMonitoredByAlerts );
            // Link Paths
            // In-band links only
            LinkPath[] linkPaths =
               m_Node.getLinkPaths();
            
            // Refreshing the count here keeps the later change check comparing against the paths
            // last shown.
            m_LinkPathCount = linkPaths.length;
            for( int i = 0; i < m_LinkPathCount; i ++ )
            {
               // Each path is cast to SALinkPath, and only server links are kept; for example,
               // three paths with one server link yield a one-element array.
               if( ((SALinkPath)linkPaths[i]).isServerLink() )
                  inBandLinkPaths.add( linkPaths[i] );
            }
            LinkPath[] arrayOfLinkPaths = (LinkPath[]) inBandLinkPaths.toArray( new LinkPath[inBandLinkPaths.size()]);

            panelInt.setLinkPaths( arrayOfLinkPaths );
   
            // Out-Of-Band Connections
            // Needs IP and slot
            ArrayList ipList = new ArrayList();
            ArrayList slotList = new ArrayList();
            // Fills two parallel lists, address and slot, in slot order.
            generateIPList( ipList, slotList );

            panelInt.setOutOfBandInfo( ipList, slotList );
            // The partially-managed flag is refreshed on each successful initialize and pushed to
            // the summary container.
            if( m_Node instanceof SADeviceNode )
            {   
               SADeviceNode node = ((SADeviceNode) m_Node);
               if( node != null )
               {
                  m_IsPartiallyManaged = node.hasIncompletePath();
                  panelInt.setPartiallyManaged( m_IsPartiallyManaged );
               }
            }
         }

         Trace.println( 
            55,
            "End of initialize - node " + getName() );
      }
      else
      {
         if( Trace.isTracing( 55 ) )
            Trace.println( 55,
               "Framework Device: Do not initialize, node " + getName() + 
               " status " + getStatus() );
      }            
   }

   /** 
    * Fills the lists with the out-of-band IP addresses and their controller
    * slots, ordered by slot
    */
   private void generateIPList( ArrayList ipList, ArrayList slotList )
   {
      // Two passes: first collect the distinct slots and sort them, then emit each slot's entries
      // in their original order. For example, entries with slots 2, 1, 2 yield the entry at index
      // 1, then the entries at indexes 0 and 2.
      SANicAndLocationInfo[] nicInfo =
         ( SANicAndLocationInfo[] ) m_Node.getNodeInfo();

      ArrayList tempNICInfoList = new ArrayList();
      ArrayList controllerSlotList = new ArrayList();
      boolean slotExists;
      if( (nicInfo == null) || (nicInfo.length == 0) )
         return;
      for( int i = 0; i < nicInfo.length; i ++ )
      {
         slotExists = false;
         int slot =  nicInfo[i].getSlot();
         // Linear search keeps each slot number once in the list.
         for( int k = 0; k < controllerSlotList.size(); k ++ )
         {
            if( slot == ((Integer)controllerSlotList.get(k)).intValue() )
               slotExists = true;
         }
         if( !slotExists )
         {
            controllerSlotList.add( new Integer( slot ) );
         }
      }
      // sort the slots in the arraylist
      Collections.sort( controllerSlotList );

      for( int j = 0; j < controllerSlotList.size(); j ++ )
      {
         tempNICInfoList.clear();
         for( int i = 0; i < nicInfo.length; i ++ )
         {
            if( nicInfo[i].getSlot() == 
                ((Integer)controllerSlotList.get(j)).intValue() )
               tempNICInfoList.add( nicInfo[i] );
         }
         // There may not be NIC/Location info for this controller
         if( tempNICInfoList.size() > 0 )
         {
            // Get host name and IP address
            SANicAndLocationInfo n1 = null;
            InetAddress inet = null;
            for( int k = 0; k < tempNICInfoList.size(); k ++ )
            {
               n1 = (SANicAndLocationInfo)tempNICInfoList.get(k);
               try
               {
                  // getByAddress builds the address from the host name and raw bytes without a
                  // lookup. It throws only for an illegal address length, and such entries are
                  // skipped.
                  inet = InetAddress.getByAddress( n1.getHostName(), n1.getNicIp().getAddress());
               }
               catch( UnknownHostException e )
               {
                  Trace.println(
                     79,
                     "FrameworkDevice: The hostname or ip-address for the current array is in an invalid format");
                  continue;
               }
               // Both lists are appended together, after the address is built, so they stay the
               // same length and aligned.
               ipList.add( inet );
               slotList.add( new Integer(n1.getSlot()) );
            }
         }
      }
   }

   /**
    * Retrieves the Framework Service associated with this device.
    *
    * @return    the Framework Service for this device.
    */
   private FrameworkService getFrameworkService()
   {
      int i = 0;
      // Default devices and devices without a coupler get null at once; a service that was found
      // stays cached until clearDeviceCouplerAndService.
      if( (m_FrameworkService == null) && (!m_IsDefault) )
      {
         if( m_DeviceCoupler == null )
         {
            Trace.println( 55,
               "FrameworkDevice: getFrameworkService() " +
               "called, but deviceCoupler not set" );
            return null;
         }
         for( i = 0; i < MAX_RETRIES; i ++ )
         {
            m_FrameworkService =
               (FrameworkService) m_ServiceBroker.getServiceForDevice(
               "FrameworkService", m_DeviceCoupler );
            if( m_FrameworkService != null )
            {
               // Each newly obtained service refreshes the cached help set.
               m_HelpSet = (HelpSet) m_FrameworkService.performFrameworkAction(
                   41 );
               // Registers a listener that was remembered before a service existed; the added flag
               // is not set on this path.
               if( (m_UpdateActionsListener != null) &&
                   (!m_IsUpdateActionsListenerAdded) )
               {
                  try
                  {
                     m_FrameworkService.addUpdateActionsListener(
                        m_UpdateActionsListener);
                  }
                  catch (AbstractMethodError e)
                  {
                     Trace.println(
                        55,
                        "FrameworkDevice addUpdateActionsListener " +
                        "not supported on this client version" );
                  }
               }
               return m_FrameworkService;
            }
            Trace.println(
               55,
               "FrameworkEngine - Unable to get FrameworkService"
            );
            // No sleep follows the last attempt, so six failures cost five one-second waits.
            if( i < (MAX_RETRIES-1) )
            {
               if( Trace.isTracing( 55 ) )
                  Trace.println( 55,
                     "Sleeping 1 second, i=" + i );
               try
               {
                  Thread.sleep( 1000 );
               }
               catch( InterruptedException e ){}
            }
         }
         Trace.println( 79, "Framework service not created" );
      }
      // Null after all retries; the next call runs the full retry loop again.
      return m_FrameworkService;
   }

   private void createSummaryPage()
   {
      // Once the summary container exists, this only revalidates and repaints the parent.
      if( m_SummaryContainer != null )
      {
         m_Parent.validate();
         m_Parent.repaint();
         return;
      }
      if( getFrameworkService() == null )
      {
         Trace.println(
            79,
            "Unable to get Framework Dialog for createSummaryPage"
         );
         return;
      }
      // The container is requested embedded, and initialize casts it to SummaryPanelInterface, so
      // the service must return that type.
      m_SummaryContainer = m_FrameworkService.getFrameworkContainer(
         36,
         m_Parent,
         m_HelpBroker,
         true
      );
      // Removes any placeholder before adding the service container in the center.
      m_SummaryPanel.removeAll();
      m_SummaryPanel.add(m_SummaryContainer, BorderLayout.CENTER);
      m_Parent.validate();
      m_Parent.repaint();
      // Requested once per newly created summary container; its result is discarded.
      getActionData( "OpenInitialSetupPanel" );
   }

   /**
    *  Sets the help ID to be shown when the current container is displayed
    *
    *  @param  helpID   the help ID
    */
   private void setHelpID( String helpID )
   {
      // Without an embedded panel, the help ID is dropped.
      if (m_Panel != null)
      {
         DialogPanelStatusEvent statusEvent = null;
         // A non-empty ID is sent with status code 1; a null or empty ID sends code 2 with no ID.
         if (helpID != null && helpID.length() > 0)
         {
            statusEvent = new DialogPanelStatusEvent(
               this,
               1,
               helpID
            );
         }
         else
         {
            statusEvent = new DialogPanelStatusEvent(
               this,
               2
            );
         }
         m_Panel.panelStatusChanged(statusEvent);
      }

   }

   private void checkPartiallyManaged()
   {
      
      // Only SA device nodes can be partially managed; the message strings are looked up by
      // resource key.
      if( m_Node instanceof SADeviceNode )
      {
         SADeviceNode node = ((SADeviceNode) m_Node);
         if( node != null && node.hasIncompletePath())
         {
            MessageBox msgBox = new MessageBox(
               m_Parent,
               Resource.getString( "PARTIALLY_MANAGED_TITLE" ),
               Resource.getString( "PARTIALLY_MANAGED_TEXT" ),
               3,
               4,
               13
            );
            
            msgBox.setVisible( true );
         }
      }
   }
}
