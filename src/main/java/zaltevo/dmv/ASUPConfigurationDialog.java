/*
 * Shows a modal dialog where the user picks SMTP, HTTP or HTTPS delivery for ASUP messages. For
 * HTTP and HTTPS it also picks direct, host/port proxy with optional credentials, or PAC script
 * URL. The constructor loads current settings from the ASUPRuntimeConfigManager singleton into
 * m_OldDataModel, builds both group boxes, fills the widgets from that model and then sets button
 * states. Every radio, checkbox and key event ends in enableDisableButtons, which gates OK and the
 * send-sample buttons. The commit task copies the widgets into m_NewDataModel and writes only when
 * it differs from the old map. Send-sample runs a background test against the first usable
 * ASUP-capable array.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPDispatchTestClient;
import zaltevo.dmv.phonehome.ASUPDispatchTransportAttributes;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

public class ASUPConfigurationDialog extends ParentModalDialogV2 implements ActionListener
{
  /**
   * Platform separator used to build the result texts; the same text is shown in the ResultsDialog
   * pane and written unchanged when the user saves it to a file.
   */
  private static final String NEW_LINE = System.getProperty("line.separator");         // NOI18N
  private static final String SPACE = " ";         // NOI18N

  /**
   * Preferred and fixed width in pixels given to the proxy host field in the HTTP panel's
   * horizontal GroupLayout; PREFERRED_SIZE min and max pin it to exactly this width.
   */
  private static final int HOST_ADDRESS_FIELD_COLUMN_LENGTH = 260;
  /**
   * Shared by both the proxy user name field and the password field, so the two credential fields
   * line up at the same width.
   */
  private static final int USER_NAME_FIELD_COLUMN_LENGTH = 130;
  /**
   * Fixed width of the proxy port field, narrower than the host field since it holds only a few
   * digits.
   */
  private static final int PORT_FIELD_COLUMN_LENGTH = 65;
  /**
   * Gap in pixels placed above the SMTP send-sample button, which pushes that button down inside
   * the SMTP group box.
   */
  private static final int VERTICAL_LENGTH = 140;
  /**
   * Used for both the minimum and the initial width of the dialog; the height in both cases comes
   * from the preferred size after the content is built.
   */
  private static final int DIALOG_WIDTH = 650;

  //Constants used as keys for data model.
  private static final String MESSAGE_DELIVERY_TYPE = "Message Delivery type value";
  /**
   * updateDataModel stores this key only when Direct is chosen, and writeToFile never reads it;
   * setDataModel never stores it, so its presence still counts in the map equality that decides
   * whether a write happens.
   */
  private static final String PROXY_TYPE = "Proxy type value";
  private static final String PROXY_CONNECTION_HOST_NAME  = "Proxy host name value";
  private static final String PROXY_CONNECTION_PORT   = "Proxy host port value";
  private static final String PROXY_CONNECTION_PACURL   = "Proxy pac Url value";
  private static final String PROXY_USERNAME = "Proxy username value";
  private static final String PROXY_PASSWORD = "Proxy password value";
  /**
   * writeToFile looks these two entries up by the literal strings rather than by these constants,
   * so the string values here must stay equal to those literals or the relay server and sender
   * address will be written as null.
   */
  private static final String MAIL_RELAY_SERVER  = "Mail relay server";
  private static final String SENDER_EMAIL = "Sender email address";

  /**
   * Kept so enableDisableButtons can gate OK on the result of checkDataValidity after every edit.
   */
  private JButton m_OkButton;
  private JButton m_HttpSendSampleASUPButton;
  private JButton m_SmtpSendSampleASUPButton;
  private HelpBroker m_HelpBroker;
  private JRadioButton m_SmtpRadioButton;
  private JRadioButton m_HttpRadioButton;
  private JRadioButton m_HttpsRadioButton;
  private JRadioButton m_DirectRadioButton;
  private JRadioButton m_ProxyRadioButton;
  private JRadioButton m_PACRadioButton;
  private GroupBox m_SMTPGroupBox;
  private GroupBox m_HTTPGroupBox;

  private JTextField m_HostAddressField;
  private JTextField m_PortNumberField;
  private JTextField m_UserNameField;
  private JTextField m_ScriptLocationField;
  private JTextField m_MailRelayServerField;
  private JTextField m_SenderEmailField;
  private JTextField m_TestMessageReplyEmailField;
  private JPasswordField m_PasswordField;
  private JLabel m_HostAddressLabel;
  private JLabel m_PortNumberLabel;
  private JLabel m_UserNameLabel;
  private JLabel m_PasswordLabel;
  private JLabel m_ScriptLocationLabel;
  private JLabel m_HttpDestinationIpLabel;
  private JLabel m_TestMessageReplyEmailLabel;
  private JCheckBox m_AuthenticationCheckBox;
  private GroupLayout m_Layout;
  /**
   * Snapshot of the settings read by setDataModel when the dialog opens; updateGUI fills the
   * widgets from it and writeToFile compares against it to skip unchanged saves.
   */
  private Map<String,Object> m_OldDataModel;
  /**
   * Filled from the widgets by updateDataModel at commit time; only keys relevant to the chosen
   * delivery and proxy mode are put in, so absent keys reach setASUPRuntime as null.
   */
  private Map<String,Object> m_NewDataModel;
  /**
   * The group box now placed in m_Layout; replacePanel uses it as the component to swap out. Being
   * static it is shared by every instance, and initializeComponents resets it to this instance's
   * HTTP box.
   */
  private static GroupBox m_CurrentGroupBox;
  private ASUPRuntimeConfigManager m_ASUPRuntimeConfigManager;
  /**
   * Static trace channel assigned again by each constructor and used for all logging in the dialog
   * and its inner tasks.
   */
  private static TraceComponent m_ASUPOpeartionTraceComponent;
  /**
   * Source of the alert mail sender and server values shown in the SMTP fields; stays null if
   * creating the data store or node provider in the constructor throws.
   */
  private AlertManager m_AlertManager;
  private NodeProvider m_NodeProvider;
  /**
   * Destination address for the SMTP sample dispatch, chosen in createSMTPPanel from the feature
   * phase; stays null if reading the phase fails.
   */
  private String m_AsupSMTPAddress;

  public ASUPConfigurationDialog(Window parent, NodeProvider nodeProvider, HelpBroker helpBroker)
  {
    // Created with no buttons so that OK, Cancel and Help can be added below with references kept
    // where needed.
    super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
    m_ASUPOpeartionTraceComponent = Trace.getComponent(127);
    m_ASUPOpeartionTraceComponent.println(Level.INFO, "Inside the ASUPConfigurationDialog constructor");
    
    try
    {
	  // The AlertManager gets its own data store and node provider, separate from the nodeProvider
	  // argument, which is only used for the connectivity test. Either exception is logged and
	  // leaves m_AlertManager null.
	  DmvDataStore dmvDataStore = new DmvDataStore(true);
	  m_AlertManager =  new AlertManager(dmvDataStore, new NodeProvider(dmvDataStore));
    }
    catch (DataStoreException ex)
    {
  	  m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "Expection which creating an instance of dmv data store in ASUPConfigurationDialog");
    }
    catch(NodeProviderException ex)
    {
  	  m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "Expection which creating an instanceof dmv data store in ASUPConfigurationDialog");
    }
    
    m_NodeProvider = nodeProvider;
    m_HelpBroker = helpBroker;
    // The cancel button reference is only needed to receive the initial focus.
    m_OkButton = this.addOKButton();
    JButton cancelButton = this.addCancelButton();
    this.addHelpButton(m_HelpBroker);
    this.setHelpString("GUID-8AFCDC87-BAFB-43D2-AA5D-8CF1C9C87A7C");

    // Both maps must exist before setDataModel and updateDataModel put entries into them.
    m_OldDataModel = new HashMap<String,Object>();
    m_NewDataModel = new HashMap<String,Object>();
    try
    {
      // refresh reloads the runtime settings before setDataModel reads them. If getInstance itself
      // throws, the field stays null; if only refresh throws, the manager keeps whatever it held
      // before. Both cases are just logged.
      m_ASUPRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
      m_ASUPRuntimeConfigManager.refresh();
    }
    catch (IOException ex)
    {
    	m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "XML File could not be read");
    }

    this.setTitle(Resource.getString("ASUP_CONFIGURATION_DIALOG_TITLE"));
	  // Order matters: the widgets must exist before setDataModel can tick the authentication
	  // checkbox, updateGUI needs the filled old model, and enableDisableButtons reads the widget
	  // states that updateGUI just set.
	  this.initializeComponents();
	  this.setDataModel();
	  this.updateGUI();
    this.enableDisableButtons();

    this.setInitialFocusTo(cancelButton);
    // Fixing the width at DIALOG_WIDTH while taking the height from the preferred size lets the
    // tallest group box decide the height.
    this.setMinimumSize(new Dimension(DIALOG_WIDTH, this.getPreferredSize().height));
    this.setSize(new Dimension(DIALOG_WIDTH, this.getPreferredSize().height));
    
    // The commit action runs SaveRunTimeConfigurationTask in a background busy task owned by this
    // dialog, so the file write does not run inline in the event handler.
    this.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new SaveRunTimeConfigurationTask(), this));
  }

  /**
   * When the monitor cannot be reached, a warning is shown first; being document-modal it blocks
   * until dismissed, and the configuration dialog is then shown regardless.
   */
  public void showDialog()
  {
    //If monitor is not reachable throw warning to the user.
    if (!SharedUtilities.isMonitorReachable())
    {
      MessagePanel warningPanel =
                new MessagePanel(
                  Resource.getString("PM_NOT_RUNNING_ERROR_TITLE"),
                        Resource.getString("PM_NOT_RUNNING_ERROR_MESSAGE"),
                        2,
                        DialogPanel.ButtonOption.OK);
    
      JDialog messageDialog = warningPanel.createDialog(this, true);
      messageDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
      messageDialog.setVisible(true);
    }
    this.setVisible(true);
  }

  /**
   * One listener serves the delivery radios, proxy radios, authentication checkbox and both
   * send-sample buttons; the branch is chosen by comparing the event source by identity.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object object = event.getSource();

    //Set GUI components state and visibility according to the delivery type.
    if(object == m_SmtpRadioButton)
    {
      replacePanel(m_SMTPGroupBox);
      enableDisableButtons();
    }
    else if(object == m_HttpRadioButton)
    {
    	try
      	{
    	 
    	  // The destination label text set here is later read by getHTTPTransportAttributes as the
    	  // real dispatch URL, so it must match the selected scheme. The phase is matched ignoring
    	  // case, and "Userdefined" only wins when the monitor is reachable. For example, phase
    	  // "userdefined" with the monitor down matches none of the later branches and gets the
    	  // default testbed URL.
    	  String featurePhase = ASUPRuntimeConfigManager.getInstance().getFeaturePhase();
         
          if (featurePhase.equalsIgnoreCase("Userdefined") && SharedUtilities.isMonitorReachable())
          {
            m_HttpDestinationIpLabel.setText(Resource.getString("ASUP_USER_DEFINED_BACKEND_URL"));
          }
          else if (featurePhase.equalsIgnoreCase("Release"))
          {
            m_HttpDestinationIpLabel.setText("http://support.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Stagesupport"))
          {
            m_HttpDestinationIpLabel.setText("http://stagesupport.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Testsupport"))
          {
            m_HttpDestinationIpLabel.setText("http://testsupport.vendor.example/put/AsupPut/");
          }
          else // Default set as testbed url
          {
            m_HttpDestinationIpLabel.setText("http://testbed.vendor.example/put/AsupPut/");
          }
      	}
      	catch(IOException e)
      	{
      		m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");
      	}
      // The panel is swapped before enableDisableButtons runs, so the send button of the
      // now-visible box is the one being gated.
      replacePanel(m_HTTPGroupBox);
      enableDisableButtons();
    }
    else if(object == m_HttpsRadioButton)
    {

      try
    	{
    	  // Same phase-to-URL choice as the HTTP branch but with the https scheme; updateGUI holds
    	  // two more copies of this chain, which must be kept in step with these.
    	  String featurePhase = ASUPRuntimeConfigManager.getInstance().getFeaturePhase();
          if (featurePhase.equalsIgnoreCase("Userdefined") && SharedUtilities.isMonitorReachable())
          {
            m_HttpDestinationIpLabel.setText(Resource.getString("ASUP_USER_DEFINED_BACKEND_URL"));
          }
          else if (featurePhase.equalsIgnoreCase("Release"))
          {
            m_HttpDestinationIpLabel.setText("https://support.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Stagesupport"))
          {
            m_HttpDestinationIpLabel.setText("https://stagesupport.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Testsupport"))
          {
            m_HttpDestinationIpLabel.setText("https://testsupport.vendor.example/put/AsupPut/");
          }
          else // Default set as testbed url
          {
            m_HttpDestinationIpLabel.setText("https://testbed.vendor.example/put/AsupPut/");
          }
    	}
    	catch(IOException e)
    	{
    		m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");
    	}
      replacePanel(m_HTTPGroupBox);
      enableDisableButtons();
    }
    //When user changes the proxy type enable or disable fields according to proxy type selection.
    else if(object == m_DirectRadioButton || object == m_ProxyRadioButton || object == m_PACRadioButton)
    {
      // Switching proxy type first enables or disables the dependent fields, then checks again
      // whether the now-required fields are filled.
      setHttpComponentsVisibility();
      enableDisableButtons();
    }
    else if(object == m_AuthenticationCheckBox)
    {
      // This checkbox can only be clicked while it is enabled, which setHttpComponentsVisibility
      // allows only for the host/port proxy, so the credential fields follow its state here
      // directly.
      boolean isSelected = m_AuthenticationCheckBox.isSelected();
      m_UserNameLabel.setEnabled(isSelected);
      m_UserNameField.setEnabled(isSelected);
      m_PasswordLabel.setEnabled(isSelected);
      m_PasswordField.setEnabled(isSelected);
      enableDisableButtons();
    }
    //Trigger validation and send the dummy ASUP bundle.
    else if((object == m_SmtpSendSampleASUPButton))
    {
      // Relay server and sender address are checked first. The reply-to address is checked only
      // for the sample dispatch, not for saving, because the test result is mailed to it.
      if(validateASUPTransportDetails())
      {
        if (!ASUPUtilities.validateEmailAddress(m_TestMessageReplyEmailField.getText().trim()))
        {
          displayErrorMessage(Resource.getString("INVALID_REPLY_TO_EMAIL_ADDRESS"), Resource.getString("INVALID_REPLY_TO_MAIL_ERROR"), m_TestMessageReplyEmailField);
        }
        else
        {
          // run starts the test off the event thread; ConnectivityTestTask.done shows the outcome
          // once the dispatch finishes.
          TaskFactory.createBackgroundBusyTask(new ConnectivityTestTask(), ASUPConfigurationDialog.this).run();
        }
      }
    }
    else if((object == m_HttpSendSampleASUPButton))
    {
      // The HTTP path needs no reply-to address, so only the transport details are validated
      // before the test starts.
      if(validateASUPTransportDetails())
      {
        TaskFactory.createBackgroundBusyTask(new ConnectivityTestTask(), ASUPConfigurationDialog.this).run();
      }
    }
  }

  /**
   * Validates the transport details and asks for confirmation when HTTPS delivery is deselected.
   *
   */

  protected boolean confirm()
  {
    // Invalid fields return false. When the saved type was HTTPS and HTTPS is no longer selected,
    // the user is asked. Yes returns true; No falls through to the final false and keeps the
    // dialog open. Any other valid case returns true without asking.
    if (validateASUPTransportDetails())
    {
      if (m_OldDataModel.get(MESSAGE_DELIVERY_TYPE) == ASUPMsgDeliveryType.HTTPS && m_HttpsRadioButton.isSelected() == false)
      {
        MessageContentPanel panel = new MessageContentPanel(Resource.getString("ASUP_DESELECTING_HTTPS_DELIVERY"), MessageContentPanel.IconOption.WARNING);
        ParentModalDialogV2 dialog = new ParentModalDialogV2(this, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.YES_NO, panel);
        dialog.setTitle(Resource.getString("ASUP_CONFIRM_AUTOSUPPORT_CONFIG"));
        dialog.setDefaultButton(DialogPanel.YES_LABEL);
        dialog.setVisible(true);
        if (dialog.getResponse() == DialogPanel.YES_LABEL)
        {
          //If user deselects HTTPS disable AOD and Remote Diagnostics.
          m_ASUPRuntimeConfigManager.setASUPOnDemandState(false);
          // These setters act on the shared runtime manager as soon as Yes is chosen, before
          // SaveRunTimeConfigurationTask runs updateDataModel and writeToFile.
          m_ASUPRuntimeConfigManager.setASUPRemoteDiagState(false);
      	  return true;
        }
      }
      else
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Displays the error message through the dialog panel.
   */

  private void displayErrorMessage(String title, String message, final Component component)
  {
    MessagePanel errorPanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
    // When the user acknowledges with OK, focus goes back to the field that failed, and a text
    // field has its contents selected so the user can type straight over the bad value.
    errorPanel.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent event)
      {
        DialogPanel panel = (DialogPanel)event.getSource();
        if(panel.getResponse().equals(DialogPanel.OK_LABEL))
        {
        	component.requestFocus();
            if(component instanceof JTextField)
            {
            	((JTextField)component).selectAll();
            }
        }
      }
    });
    errorPanel.showDialog(this, true);
  }

  /**
   * Display Information message through Results Dailog.
   */

  private void displayInformationMessage(String message)
  {
     // The results dialog is parented to this dialog's owner rather than to this dialog.
     ResultsDialog resultsDialog = new ResultsDialog(ASUPConfigurationDialog.this.getOwner(), Resource.getString("ASUP_SAMPLE_DISPATCH_RESULTS_TITLE"), message);
     resultsDialog.setVisible(true);
  }

  /**
   * Display error message with details.
   */

   private void displayErrorMessageWithDetails(String title, final String message, final String errorDetails)
   {
     // The details dialog takes its summary line from message and its full report from
     // errorDetails; the useEnglish flag is ignored and the same details are returned either way.
     GenericExceptionHandler exceptionHandler = new GenericExceptionHandler()
     {
       public String createReport(boolean useEnglish)
       {
         return errorDetails;
       }

       public StringBuffer getSummary()
       {
         return new StringBuffer(message);
       }
     };
     exceptionHandler.showDetailsDialog(this, title);
   }

  /**
   * Validates mail relay server and sender address, or the proxy settings.
   *
   */

  private boolean validateASUPTransportDetails()
  {
    // Runs only on explicit actions: OK (through confirm) and the send-sample buttons.
    // checkDataValidity has already ensured the fields are non-empty. getByName may do a DNS
    // lookup, so an unresolvable relay host fails here with a message tied to that field.
    if(m_SmtpRadioButton.isSelected())
    {
      try
      {
       InetAddress.getByName(m_MailRelayServerField.getText().trim());
      }
      catch(UnknownHostException ex)
      {
    	displayErrorMessage(Resource.getString("INVALID_MAIL_RELAY_SERVER"), Resource.getString("INVALID_MAIL_RELAY_SERVER_ERROR"), m_MailRelayServerField);
        return false;
      }

      if(!ASUPUtilities.validateEmailAddress(m_SenderEmailField.getText().trim()))
      {
        displayErrorMessage(Resource.getString("INVALID_SENDER_EMAIL_ADDRESS"), Resource.getString("INVALID_SENDER_MAIL_ERROR"), m_SenderEmailField);
        return false;
      }      
    }
    else
    {
    	// Direct connections need no check, so only the host/port proxy and the PAC script URL are
    	// examined.
    	if(m_ProxyRadioButton.isSelected())
        {
	      try
	      {
	    	InetAddress.getByName(m_HostAddressField.getText().trim());
	      }
	      catch(UnknownHostException ex)
	      {
	    	displayErrorMessage(Resource.getString("INVALID_HOST_ADDRESS"), Resource.getString("INVALID_PROXY_HOST_NAME_ERROR"), m_HostAddressField);
	        return false;
	      }
	      try
	      {
	    	// The only port check is that the trimmed text parses as an int; for example "8080"
	    	// passes and "80a" fails with the port error.
	    	Integer.valueOf(m_PortNumberField.getText().trim());  
	      }
	      catch(NumberFormatException ex)
	      {
	    	displayErrorMessage(Resource.getString("INVALID_PORT_NUMBER"), Resource.getString("INVALID_PROXY_PORT_ERROR"), m_PortNumberField);
	        return false;
	      }
        }
        else if(m_PACRadioButton.isSelected())
        {
	      try
	      {
	    	// The URL constructor needs a known protocol, so a bare file name without a scheme
	    	// such as http: or file: is rejected here.
	    	new URL(m_ScriptLocationField.getText().trim());
	      }
	      catch(MalformedURLException ex)
	      {
	    	displayErrorMessage(Resource.getString("INVALID_SCRIPT_LOCATION"), Resource.getString("INVALID_PAC_URL_ERROR"), m_ScriptLocationField);
	        return false;
	      }
        }
    }
    return true;
  }

  /**
   * Update the new data model.
   *
   */

  private void updateDataModel()
  {
	  
	  // For SMTP this also saves the sender and relay values into the alert mail settings at once,
	  // whether or not the runtime file ends up written. For HTTP/HTTPS, the delivery type and the
	  // chosen proxy mode's keys are stored.
	  if (m_SmtpRadioButton.isSelected())
    {
      m_NewDataModel.put(MESSAGE_DELIVERY_TYPE, ASUPMsgDeliveryType.SMTP);
      m_NewDataModel.put(MAIL_RELAY_SERVER, m_MailRelayServerField.getText().trim());
      m_NewDataModel.put(SENDER_EMAIL, m_SenderEmailField.getText().trim());

      //Also update the alert mail server settings.
      setAlertMailServerData (m_SenderEmailField.getText().trim(), m_MailRelayServerField.getText().trim() );
    }
    else
    {
      if (m_HttpsRadioButton.isSelected())
      {
        m_NewDataModel.put(MESSAGE_DELIVERY_TYPE, ASUPMsgDeliveryType.HTTPS);
      }
      else if (m_HttpRadioButton.isSelected())
      {
        m_NewDataModel.put(MESSAGE_DELIVERY_TYPE, ASUPMsgDeliveryType.HTTP);
      }

      if(m_DirectRadioButton.isSelected())
      {
    	m_NewDataModel.put(PROXY_TYPE, ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT);
      }
      else if (m_ProxyRadioButton.isSelected())
      {
        m_NewDataModel.put(PROXY_CONNECTION_HOST_NAME, m_HostAddressField.getText().trim());
        m_NewDataModel.put(PROXY_CONNECTION_PORT, m_PortNumberField.getText().trim());
        // Credentials enter the map only when the checkbox is ticked; otherwise the username and
        // password keys stay absent, as setDataModel also leaves them when no user name was saved.
        if (m_AuthenticationCheckBox.isSelected())
        {
          m_NewDataModel.put(PROXY_USERNAME, m_UserNameField.getText().trim());
          // getPassword returns a char array, which is turned into a String so it can be compared
          // with the stored password through Map.equals.
          m_NewDataModel.put(PROXY_PASSWORD, String.valueOf(m_PasswordField.getPassword()));
        }
      }
      else if (m_PACRadioButton.isSelected())
      {
        m_NewDataModel.put(PROXY_CONNECTION_PACURL, m_ScriptLocationField.getText().trim());
      }
    }
  }
	  
  /**
   * Update the Alert Config File.
   *
   */
  private void setAlertMailServerData(String senderEmail, String mailServer) 
  { 
	    // The two static setters store the sender and server, and setMailServerParameters on the
	    // instance then applies them. Failures are only logged and do not stop the runtime
	    // configuration save.
	    try
	    {
		   AlertManager.setMailSenderAddr(senderEmail, true);
	       AlertManager.setMailServerName(mailServer, true);
	       m_AlertManager.setMailServerParameters();
	    }
	    catch (DataStoreException e)
	    {
	    	m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "Exception thrown while saving the" +
	    			"values" + senderEmail + mailServer + " to the data store in ASUP Config Screen");
	    } catch (UnknownHostException e) {
	    	m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "UnknownHostException thrown while saving the " +
	    			"values" + senderEmail + mailServer);
		}
   }

  /**
   * Write values to xml config file.
   *
   */
  private void writeToFile()
  {
    // Map.equals compares every key and value, so reopening the dialog and pressing OK on an
    // unchanged SMTP setup gives the same three entries and skips the write. Any added, missing or
    // differing entry triggers it.
    if(!m_OldDataModel.equals(m_NewDataModel))
    {
    	try
    	{
    	  // Feature phase, system state and agent id are read back from the manager and passed
    	  // through unchanged, so only the transport fields change on disk.
    	  m_ASUPRuntimeConfigManager.setASUPRuntime(DmvUtilities.isASUPEnabledAtEMWLevel(), (String)m_NewDataModel.get(PROXY_CONNECTION_HOST_NAME),
    			  (String)m_NewDataModel.get(PROXY_CONNECTION_PORT), (String)m_NewDataModel.get(PROXY_CONNECTION_PACURL),
    			  (String)m_NewDataModel.get(PROXY_USERNAME), (String)m_NewDataModel.get(PROXY_PASSWORD), (ASUPMsgDeliveryType)m_NewDataModel.get(MESSAGE_DELIVERY_TYPE),
    			  (String)m_NewDataModel.get("Mail relay server"), (String)m_NewDataModel.get("Sender email address"), m_ASUPRuntimeConfigManager.getFeaturePhase(),
    			  m_ASUPRuntimeConfigManager.getASUPSystemState(), m_ASUPRuntimeConfigManager.getAgentId());   	  
    	}
    	catch(IOException ex)
    	{
    	  m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "Unable to write the values to the xml config file");
    	  // The IOException is rethrown unchecked so the background commit task ends with an error
    	  // instead of completing quietly.
    	  throw new RuntimeException("Unable to write the values to the xml config file", ex);
    	}
    }
  }

  /**
   * Initialize the components.
   *
   */

  private void initializeComponents()
  {
	// The HTTP and SMTP group boxes are built before the main layout because the layout places
	// m_HTTPGroupBox directly and replacePanel later swaps in m_SMTPGroupBox.
	QuickHelpButton leranAboutASUPHelpLink = new QuickHelpButton(Resource.getString("LEARN_ABOUT_ASUP_QUICKHELP_LINK"),"GUID-8AFCDC87-BAFB-43D2-AA5D-8CF1C9C87A7C", m_HelpBroker);
    JLabel introductionLabel = new JLabel(Resource.getString("ASUP_CONFIGURATION_INTRODUCTION"));
    JLabel messageDeliveryTypeLabel = new JLabel(Resource.getString("ASUP_CONFIGURATION_METHOD"));
    m_SmtpRadioButton = new JRadioButton(Resource.getString("ASUP_SMTP_RADIO_BUTTON"));
    m_SmtpRadioButton.setMnemonic(Resource.getChar("ASUP_SMTP_RADIO_BUTTON_MNEMONIC"));
    m_HttpRadioButton = new JRadioButton(Resource.getString("ASUP_HTTP_RADIO_BUTTON"));
    m_HttpRadioButton.setMnemonic(Resource.getChar("ASUP_HTTP_RADIO_BUTTON_MNEMONIC"));
    m_HttpsRadioButton = new JRadioButton(Resource.getString("ASUP_HTTPS_RADIO_BUTTON"));
    m_HttpsRadioButton.setMnemonic(Resource.getChar("ASUP_HTTPS_RADIO_BUTTON_MNEMONIC"));
    ButtonGroup messageDeliveryButtonGroup = new ButtonGroup();
    messageDeliveryButtonGroup.add(m_SmtpRadioButton);
    messageDeliveryButtonGroup.add(m_HttpRadioButton);
    messageDeliveryButtonGroup.add(m_HttpsRadioButton);

    m_SmtpRadioButton.addActionListener(this);
    m_HttpRadioButton.addActionListener(this);
    m_HttpsRadioButton.addActionListener(this);

    QuickHelpLabel httpsQuickHelpLabel = new QuickHelpLabel(Resource.getString("HTTPS_QUICK_HELP_LABEL"));
    QuickHelpLabel httpQuickHelpLabel = new QuickHelpLabel(Resource.getString("HTTP_QUICK_HELP_LABEL"));
    QuickHelpLabel smtpQuickHelpLabel = new QuickHelpLabel(Resource.getString("SMTP_QUICK_HELP_LABEL"));

    // createHTTPPanel also creates m_HttpDestinationIpLabel and the proxy widgets that updateGUI
    // and setHttpComponentsVisibility use; createSMTPPanel sets m_AsupSMTPAddress.
    createHTTPPanel();
    createSMTPPanel();

    JPanel panel = new JPanel();
    m_Layout = new GroupLayout(panel);
    panel.setLayout(m_Layout);
    
    //Initially HTTP panel is visible.
    m_CurrentGroupBox = m_HTTPGroupBox;

    // Only the current group box is placed in the layout; the other box is not a child until
    // replacePanel calls m_Layout.replace, which swaps it in at the same position in both axes.
    m_Layout.setHorizontalGroup(m_Layout.createParallelGroup()
                               .addComponent(leranAboutASUPHelpLink)
                               .addComponent(introductionLabel)
                               .addComponent(messageDeliveryTypeLabel)
                               .addGroup(m_Layout.createSequentialGroup()
                                         .addComponent(m_HttpsRadioButton)
                                         .addComponent(httpsQuickHelpLabel))                               
                               .addGroup(m_Layout.createSequentialGroup()
                                         .addComponent(m_HttpRadioButton)
                                         .addComponent(httpQuickHelpLabel))
                               .addGroup(m_Layout.createSequentialGroup()
                                         .addComponent(m_SmtpRadioButton)
                                         .addComponent(smtpQuickHelpLabel))
                               .addGroup(m_Layout.createSequentialGroup()
                                         .addComponent(m_CurrentGroupBox)));

  // The vertical group must list the same components as the horizontal one; GroupLayout requires
  // every component to appear in both before it can lay out the panel.
  m_Layout.setVerticalGroup(m_Layout.createSequentialGroup()
                             .addComponent(leranAboutASUPHelpLink)
                             .addComponent(introductionLabel)
                             .addGap(6)
                             .addComponent(messageDeliveryTypeLabel)
                             .addGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                       .addComponent(m_HttpsRadioButton)
                                       .addComponent(httpsQuickHelpLabel))                             
                             .addGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                       .addComponent(m_HttpRadioButton)
                                       .addComponent(httpQuickHelpLabel))
                             .addGroup(m_Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                       .addComponent(m_SmtpRadioButton)
                                       .addComponent(smtpQuickHelpLabel))
                             .addGap(6)
                             .addComponent(m_CurrentGroupBox));

    ContentPanel contentPanel = new ContentPanel(panel);
    // A very large maximum size lets the content panel grow with the dialog instead of staying at
    // its preferred size.
    contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    this.setContentPanel(contentPanel);
  }

  /**
   * Create panel which is showed when HTTP or HTTPS is selected.
   *
   */

  private void createHTTPPanel()
  {
    JPanel httpPanel = new JPanel();
    JLabel ipLabel = new JLabel();
    // Empty until a delivery branch in actionPerformed or updateGUI sets it; its text doubles as
    // the destination URL for the HTTP and HTTPS sample dispatch.
    m_HttpDestinationIpLabel = new JLabel();
    ipLabel.setText(Resource.getString("ASUP_HTTP_HTTPS_DESTINATION_IP_LABEL") + SPACE);
    m_DirectRadioButton = new JRadioButton(Resource.getString("DIRECT_RADIO_BUTTON"));
    m_DirectRadioButton.setMnemonic(Resource.getChar("DIRECT_RADIO_BUTTON_MNEMONIC"));
    m_DirectRadioButton.addActionListener(this);
    // Direct is the default proxy choice; updateProxyGuiComponents changes it when the stored
    // configuration names another proxy type.
    m_DirectRadioButton.setSelected(true);

    m_ProxyRadioButton = new JRadioButton(Resource.getString("PROXY_SERVER_RADIO_BUTTON"));
    m_ProxyRadioButton.setMnemonic(Resource.getChar("PROXY_SERVER_RADIO_BUTTON_MNEMONIC"));
    m_ProxyRadioButton.addActionListener(this);

    m_PACRadioButton = new JRadioButton(Resource.getString("AUTOMATIC_PROXY_RADIO_BUTTON"));
    m_PACRadioButton.setMnemonic(Resource.getChar("AUTOMATIC_PROXY_RADIO_BUTTON_MNEMONIC"));
    m_PACRadioButton.addActionListener(this);

    ButtonGroup httpGroup = new ButtonGroup();
    httpGroup.add(m_DirectRadioButton);
    httpGroup.add(m_ProxyRadioButton);
    httpGroup.add(m_PACRadioButton);

    QuickHelpLabel directQuickHelpLabel = new QuickHelpLabel(Resource.getString("DIRECT_QUICK_HELP_LABEL"));
    QuickHelpLabel proxyQuickHelpLabel = new QuickHelpLabel(Resource.getString("PROXY_QUICK_HELP_LABEL"));
    QuickHelpLabel automaticProxyQuickHelpLabel = new QuickHelpLabel(Resource.getString("AUTOMATIC_PROXY_HELP_LABEL"));

    m_HostAddressField = new JTextField();
    m_HostAddressLabel = new JLabel(Resource.getString("HOST_ADDRESS_LABEL"));
    m_HostAddressLabel.setDisplayedMnemonic(Resource.getChar("HOST_ADDRESS_LABEL_MNEMONIC"));
    m_HostAddressLabel.setLabelFor(m_HostAddressField);
    // Each text field re-runs enableDisableButtons on key release, so OK and the send button
    // follow the field contents as the user types.
    m_HostAddressField.addKeyListener(new FieldKeyListener());

    m_PortNumberField = new JTextField();
    m_PortNumberLabel = new JLabel(Resource.getString("PORT_NUMBER_LABEL"));
    m_PortNumberLabel.setDisplayedMnemonic(Resource.getChar("PORT_NUMBER_LABEL_MNEMONIC"));
    m_PortNumberLabel.setLabelFor(m_PortNumberField);
    m_PortNumberField.addKeyListener(new FieldKeyListener());

    m_UserNameField = new JTextField();
    m_UserNameLabel = new JLabel(Resource.getString("ASUP_USER_NAME_LABEL"));
    m_UserNameLabel.setDisplayedMnemonic(Resource.getChar("ASUP_USER_NAME_LABEL_MNEMONIC"));
    m_UserNameLabel.setLabelFor(m_UserNameField);
    m_UserNameField.addKeyListener(new FieldKeyListener());

    m_PasswordField = new JPasswordField();
    // Without this minimum the password field could shrink when the panel is narrow.
    m_PasswordField.setMinimumSize(m_PasswordField.getPreferredSize());
    m_PasswordLabel = new JLabel(Resource.getString("PASSWORD_LABEL"));
    m_PasswordLabel.setDisplayedMnemonic(Resource.getChar("ASUP_PASSWORD_MNEMONIC"));
    m_PasswordLabel.setLabelFor(m_PasswordField);
    m_PasswordField.addKeyListener(new FieldKeyListener());

    m_ScriptLocationField = new JTextField();
    m_ScriptLocationLabel = new JLabel(Resource.getString("SCRIPT_LOCATION_LABEL"));
    m_ScriptLocationLabel.setDisplayedMnemonic(Resource.getChar("SCRIPT_LOCATION_LABEL_MNEMONIC"));
    m_ScriptLocationLabel.setLabelFor(m_ScriptLocationField);
    m_ScriptLocationField.addKeyListener(new FieldKeyListener());

    m_AuthenticationCheckBox = new JCheckBox(Resource.getString("AUTHENTICATION_CHECKBOX"));
    m_AuthenticationCheckBox.setMnemonic(Resource.getChar("AUTHENTICATION_CHECKBOX_MNEMONIC"));
    m_AuthenticationCheckBox.addActionListener(this);

    m_HttpSendSampleASUPButton = new JButton(Resource.getString("SEND_SAMPLE_ASUP_MESSAGE"));
    m_HttpSendSampleASUPButton.setMnemonic(Resource.getChar("SEND_SAMPLE_ASUP_MESSAGE_MNEMONIC"));
    m_HttpSendSampleASUPButton.addActionListener(this);

    GroupLayout layout = new GroupLayout(httpPanel);
    httpPanel.setLayout(layout);

    // The nested sequential groups with a 6 pixel gap indent the host, port and credential fields
    // under the proxy radio, with the credentials indented one step further under the checkbox.
    layout.setHorizontalGroup(layout.createParallelGroup()
    		                  .addGroup(layout.createSequentialGroup()
    	                                .addComponent(ipLabel)
    	                                .addComponent(m_HttpDestinationIpLabel))
                              .addGroup(layout.createSequentialGroup()
                                        .addComponent(m_DirectRadioButton)
                                        .addComponent(directQuickHelpLabel))
                              .addGroup(layout.createSequentialGroup()    
                                        .addComponent(m_ProxyRadioButton)
                                        .addComponent(proxyQuickHelpLabel))
                              .addGroup(layout.createSequentialGroup()    
                                        .addGap(6)
                                        .addGroup(layout.createParallelGroup()
                                          .addComponent(m_HostAddressLabel)
                                          .addComponent(m_HostAddressField,GroupLayout.PREFERRED_SIZE, HOST_ADDRESS_FIELD_COLUMN_LENGTH,GroupLayout.PREFERRED_SIZE)
                                          .addComponent(m_PortNumberLabel)
                                          .addComponent(m_PortNumberField,GroupLayout.PREFERRED_SIZE, PORT_FIELD_COLUMN_LENGTH,GroupLayout.PREFERRED_SIZE)
                                          .addComponent(m_AuthenticationCheckBox)
                                          .addGroup(layout.createSequentialGroup()
                                             .addGap(6)
                                             .addGroup(layout.createParallelGroup()
                                               .addComponent(m_UserNameLabel)
                                               .addComponent(m_UserNameField,GroupLayout.PREFERRED_SIZE,USER_NAME_FIELD_COLUMN_LENGTH,GroupLayout.PREFERRED_SIZE)
                                               .addComponent(m_PasswordLabel)
                                               .addComponent(m_PasswordField,GroupLayout.PREFERRED_SIZE,USER_NAME_FIELD_COLUMN_LENGTH,GroupLayout.PREFERRED_SIZE))
                                         )
                                       )
                               )
                              .addGroup(layout.createSequentialGroup()    
                                       .addComponent(m_PACRadioButton)
                                       .addComponent(automaticProxyQuickHelpLabel))   
                              .addGroup(layout.createSequentialGroup()    
                                            .addGap(6)
                                            .addGroup(layout.createParallelGroup()
                                                      .addComponent(m_ScriptLocationLabel)
                                                      .addComponent(m_ScriptLocationField)
                                                     )
                               )
                              .addGroup(layout.createSequentialGroup()    
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,12, Short.MAX_VALUE)
                                           .addComponent(m_HttpSendSampleASUPButton)));

    // All fields are stacked top to bottom in one column, each label directly above its field,
    // with small gaps between logical groups.
    layout.setVerticalGroup(layout.createSequentialGroup()
    		                        .addGroup(layout.createParallelGroup()
    		                        		.addComponent(ipLabel)
    		                        		.addComponent(m_HttpDestinationIpLabel))
                                .addGap(6)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(m_DirectRadioButton)
                                          .addComponent(directQuickHelpLabel))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(m_ProxyRadioButton)
                                          .addComponent(proxyQuickHelpLabel))
                                .addComponent(m_HostAddressLabel)
                                .addComponent(m_HostAddressField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6)
                                .addComponent(m_PortNumberLabel)
                                .addComponent(m_PortNumberField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(m_AuthenticationCheckBox)
                                .addComponent(m_UserNameLabel)
                                .addComponent(m_UserNameField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6)
                                .addComponent(m_PasswordLabel)
                                .addComponent(m_PasswordField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(m_PACRadioButton)
                                          .addComponent(automaticProxyQuickHelpLabel))
                                .addComponent(m_ScriptLocationLabel)
                                .addComponent(m_ScriptLocationField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6)
                                .addComponent(m_HttpSendSampleASUPButton));

    // Only this box is referenced by the layouts; the inner panel is reached only through it.
    m_HTTPGroupBox = new GroupBox(Resource.getString("ASUP_GROUP_BOX_TITLE"), httpPanel);
  }

  /**
   * Create panel which is showed when SMTP is selected.
   *
   */

  private void createSMTPPanel()
  {
    JPanel smtpPanel = new JPanel();
    JLabel destinationEmailLabel = new JLabel();
    try
    {
      // Unlike the HTTP destination code, the phase is compared here with equals, so case matters:
      // only exactly "Release" picks the first address, and any other value picks the testbed
      // address.
      String featurePhase = ASUPRuntimeConfigManager.getInstance().getFeaturePhase();
      if (featurePhase.equals("Release"))
      {
        destinationEmailLabel.setText(Resource.getString("ASUP_SMTP_DESTINATION_EMAIL_LABEL") + SPACE + "autosupport@vendor.example" );
        m_AsupSMTPAddress = "autosupport@vendor.example";
      }
      else
      {
        destinationEmailLabel.setText(Resource.getString("ASUP_SMTP_DESTINATION_EMAIL_LABEL") + SPACE + "testbed@asup.vendor.example" );
        m_AsupSMTPAddress = "testbed@asup.vendor.example";
      }
   
    }
    catch(IOException e)
    {
      // On failure the destination label stays empty and m_AsupSMTPAddress stays null.
      System.out.println("Failed");
    }
    m_MailRelayServerField = new JTextField();
    JLabel mailRelayServerLabel = new JLabel(Resource.getString("MAIL_RELAY_SERVER_LABEL"));
    mailRelayServerLabel.setDisplayedMnemonic(Resource.getChar("MAIL_RELAY_SERVER_LABEL_MNEMONIC"));
    mailRelayServerLabel.setLabelFor(m_MailRelayServerField);
    m_MailRelayServerField.addKeyListener(new FieldKeyListener());

    m_SenderEmailField = new JTextField();
    JLabel senderEmailLabel = new JLabel(Resource.getString("SENDER_EMAIL_ADDRESS"));
    senderEmailLabel.setDisplayedMnemonic(Resource.getChar("SENDER_EMAIL_ADDRESS_MNEMONIC"));
    senderEmailLabel.setLabelFor(m_SenderEmailField);
    m_SenderEmailField.addKeyListener(new FieldKeyListener());

    m_TestMessageReplyEmailField = new JTextField();
    m_TestMessageReplyEmailLabel =  new JLabel(Resource.getString("TEST_ASUP_MESSAGE_REPLY_EMAIL_ADDRESS"));
    m_TestMessageReplyEmailLabel.setDisplayedMnemonic(Resource.getChar("TEST_ASUP_MESSAGE_REPLY_EMAIL_ADDRESS_MNEMONIC"));
    m_TestMessageReplyEmailLabel.setLabelFor(m_TestMessageReplyEmailField);
    m_TestMessageReplyEmailField.addKeyListener(new FieldKeyListener());

    m_SmtpSendSampleASUPButton = new JButton(Resource.getString("SEND_SAMPLE_ASUP_MESSAGE"));
    m_SmtpSendSampleASUPButton.setMnemonic(Resource.getChar("SEND_SAMPLE_ASUP_MESSAGE_MNEMONIC"));
    m_SmtpSendSampleASUPButton.addActionListener(this);

    GroupLayout layout = new GroupLayout(smtpPanel);
    smtpPanel.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup()
                               .addComponent(destinationEmailLabel) 
                               .addComponent(mailRelayServerLabel)
                               .addComponent(m_MailRelayServerField)
                               .addComponent(senderEmailLabel)
                               .addComponent(m_SenderEmailField)
                               .addComponent(m_TestMessageReplyEmailLabel)
                               .addComponent(m_TestMessageReplyEmailField)
                               .addGroup(layout.createSequentialGroup()
                                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,12, Short.MAX_VALUE)
                                           .addComponent(m_SmtpSendSampleASUPButton)));

    layout.setVerticalGroup(layout.createSequentialGroup()
                                .addComponent(destinationEmailLabel)
                                .addGap(12)
                                .addComponent(mailRelayServerLabel)
                                .addComponent(m_MailRelayServerField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(12)
                                .addComponent(senderEmailLabel)
                                .addComponent(m_SenderEmailField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(12)
                                .addComponent(m_TestMessageReplyEmailLabel)
                                .addComponent(m_TestMessageReplyEmailField,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(VERTICAL_LENGTH)
                                .addComponent(m_SmtpSendSampleASUPButton));

    // Same title as the HTTP box, so swapping the two keeps the heading unchanged.
    m_SMTPGroupBox = new GroupBox(Resource.getString("ASUP_GROUP_BOX_TITLE"), smtpPanel);
  }

  /**
   * Display new panel.
   *
   */

  private void replacePanel(GroupBox newPanel)
  {
    // Replacing a box with itself is skipped. If the current box is not in m_Layout, replace
    // throws IllegalArgumentException, which is logged and leaves m_CurrentGroupBox unchanged.
    if(m_CurrentGroupBox != newPanel)
    {
      try
      {
        m_Layout.replace(m_CurrentGroupBox, newPanel);
        m_CurrentGroupBox = newPanel;
      }
      catch (IllegalArgumentException ex)
      {
    	m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "Unable to replace the panel in the group layout");
      }
    }
  }

  /**
   * Enable or disable components according to proxy type.
   *
   */

  private void setHttpComponentsVisibility()
  {
    // Enabled states are derived purely from the selected proxy radio and the checkbox, so it can
    // be called any time after the widgets exist.
    boolean isProxyButtonSelected = m_ProxyRadioButton.isSelected();
    boolean authenticationRequired = m_AuthenticationCheckBox.isSelected();
    
    m_HostAddressLabel.setEnabled(isProxyButtonSelected);
    m_HostAddressField.setEnabled(isProxyButtonSelected);
    m_PortNumberLabel.setEnabled(isProxyButtonSelected);
    m_PortNumberField.setEnabled(isProxyButtonSelected);
    m_AuthenticationCheckBox.setEnabled(isProxyButtonSelected);
    
    // Credential fields need both the host/port proxy and the checkbox; for example, Proxy
    // selected with the checkbox cleared disables them while host and port stay enabled.
    m_UserNameLabel.setEnabled(isProxyButtonSelected && authenticationRequired);
    m_UserNameField.setEnabled(isProxyButtonSelected && authenticationRequired);
    m_PasswordLabel.setEnabled(isProxyButtonSelected && authenticationRequired);
    m_PasswordField.setEnabled(isProxyButtonSelected && authenticationRequired);
    
    // The PAC script fields are enabled only while the PAC radio is selected, independent of the
    // proxy host settings.
    m_ScriptLocationLabel.setEnabled(m_PACRadioButton.isSelected());
    m_ScriptLocationField.setEnabled(m_PACRadioButton.isSelected());   
  }

  /**
   * Checks that the mail relay server address and mail address
   * of sender are filled in case of SMTP delivery Type or 
   * checks dependent host name and port number in case proxy type is not
   * direct.
   *
   */
  private boolean checkDataValidity()
  {
    // Only checks that the required fields are non-empty after trimming; format checks are left to
    // validateASUPTransportDetails. For example, Proxy with host "h", port "" gives false and
    // disables OK.
    if(m_HttpRadioButton.isSelected() || m_HttpsRadioButton.isSelected())
    {
      if(m_DirectRadioButton.isSelected())
      {
        return true;
      }
      else if(m_ProxyRadioButton.isSelected())
      {
        if((m_HostAddressField.getText().trim() != null) && (m_HostAddressField.getText().trim().length() > 0) &&
          (m_PortNumberField.getText().trim() != null) && (m_PortNumberField.getText().trim().length() > 0))
        {
          if(m_AuthenticationCheckBox.isSelected())
          {
        	if((m_UserNameField.getText().trim() != null) && (m_UserNameField.getText().trim().length() > 0) &&
        	  (m_PasswordField.getPassword() != null) && (m_PasswordField.getPassword().length > 0))
        	{
              return true;
        	}
        	else
        	{
              return false;
        	}
          }
          else
          {
            return true;
          }
        }
        else
        {
          return false;
        }
      }
      else if(m_PACRadioButton.isSelected())
      {
        if((m_ScriptLocationField.getText().trim() != null) && (m_ScriptLocationField.getText().trim().length() > 0))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    else if(m_SmtpRadioButton.isSelected())
    {
      // SMTP needs both relay server and sender; the reply-to field is not required here because
      // it only matters for the sample dispatch.
      if((m_MailRelayServerField.getText().trim() != null) && (m_MailRelayServerField.getText().trim().length() > 0) &&
                       (m_SenderEmailField.getText().trim() != null) && (m_SenderEmailField.getText().trim().length() > 0))
      {
    	return true;
      }
      else
      {
    	return false;
      }          
    }
    // Reached when no delivery radio is selected, or HTTP/HTTPS with no proxy radio selected; both
    // cases keep OK disabled.
    return false;
  }

  /**
   * Enable or disable buttons based on validity of data.
   *
   */

  private void enableDisableButtons()
  {
    // OK follows isDataValid alone. The HTTP send button also needs a feature phase other than
    // "Userdefined", and the SMTP send button also needs a non-empty reply-to address. Example:
    // SMTP with relay and sender filled but no reply-to enables OK while keeping send disabled.
    boolean isDataValid = checkDataValidity();

    try
    {
      if(m_HttpRadioButton.isSelected() || m_HttpsRadioButton.isSelected())
      {
    	// If reading the phase throws IOException, the send buttons keep their previous state, but
    	// OK is still updated after the catch.
    	if (!(ASUPRuntimeConfigManager.getInstance().getFeaturePhase().equalsIgnoreCase("Userdefined")))
    	{
    	  m_HttpSendSampleASUPButton.setEnabled(isDataValid);
    	}
        else
        {
          m_HttpSendSampleASUPButton.setEnabled(false);
        }
      }
      else if(m_SmtpRadioButton.isSelected())
      {
    	if(isDataValid)
        {
    	  // A reply-to address is needed before a sample can be sent, since the test dispatch is
    	  // confirmed to that address.
    	  if((m_TestMessageReplyEmailField.getText().trim()!= null) && (m_TestMessageReplyEmailField.getText().trim().length() > 0))
    	  {
    		m_SmtpSendSampleASUPButton.setEnabled(true);
    	  }
    	  else
    	  {
    		m_SmtpSendSampleASUPButton.setEnabled(false);
    	  }
        }
        else
        {
          m_SmtpSendSampleASUPButton.setEnabled(false);
        }
      }
    }
    catch(IOException e)
    {
      m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");

    }

    m_OkButton.setEnabled(isDataValid);
  }

  /**
   * Sets initial state of the dialog.
   *
   */

   private void setDataModel()
   {
	 // Requires m_ASUPRuntimeConfigManager to be set by the constructor. SMTP stores relay and
	 // sender. Host/port proxy stores host, port and optional credentials, and PAC stores the
	 // script URL. Direct stores only the delivery type, matching what updateDataModel puts for
	 // Direct except for the proxy type key.
	 ASUPMsgDeliveryType connectionType = m_ASUPRuntimeConfigManager.getDeliveryType();
     m_OldDataModel.put(MESSAGE_DELIVERY_TYPE, connectionType);
     if(connectionType.equals(ASUPMsgDeliveryType.SMTP))
     {
       m_OldDataModel.put(MAIL_RELAY_SERVER, m_ASUPRuntimeConfigManager.getMailRelayServer());
       m_OldDataModel.put(SENDER_EMAIL, m_ASUPRuntimeConfigManager.getMailSenderAddress());
     }
     else
     {
       if(m_ASUPRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT)
       {
    	 m_OldDataModel.put(PROXY_CONNECTION_HOST_NAME, m_ASUPRuntimeConfigManager.getProxyHost());
         // The port is stored as a String so it compares equal to the trimmed port field text that
         // updateDataModel puts in the new map.
         m_OldDataModel.put(PROXY_CONNECTION_PORT, String.valueOf(m_ASUPRuntimeConfigManager.getProxyPort()));
         
         String userName = m_ASUPRuntimeConfigManager.getProxyUserName();
       	 if (userName != null)
       	 {
       	   // Ticking the checkbox here is what later tells updateProxyGuiComponents to fill the
       	   // credential fields, so this must run before updateGUI.
       	   m_AuthenticationCheckBox.setSelected(true);  
       	   m_OldDataModel.put(PROXY_USERNAME, userName);
       	   m_OldDataModel.put(PROXY_PASSWORD, m_ASUPRuntimeConfigManager.getProxyPassword());
       	 }       	  
       }
       else if(m_ASUPRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC)
       {
         m_OldDataModel.put(PROXY_CONNECTION_PACURL, m_ASUPRuntimeConfigManager.getASUPPACURL());
       }
     }
   }

   /**
    * Update the GUI Componenst based on the ASUP mail method selected.
    *
    */

    private void updateGUI()
    {
      // The sender and relay fields are filled from the alert mail settings rather than from the
      // runtime model, for every delivery type. A saved SMTP relay that differs from the alert one
      // therefore shows the alert value, and saving writes it.
      ASUPMsgDeliveryType messageDeliveryType = (ASUPMsgDeliveryType) m_OldDataModel.get(MESSAGE_DELIVERY_TYPE);
      m_SenderEmailField.setText(m_AlertManager.getMailSenderAddr() == null ? "" : m_AlertManager.getMailSenderAddr());
      m_MailRelayServerField.setText(m_AlertManager.getMailServerName() == null ? "" : m_AlertManager.getMailServerName());
      
      if (messageDeliveryType == ASUPMsgDeliveryType.SMTP)
      {
        m_SmtpRadioButton.setSelected(true);

        // Only SMTP needs a swap; the HTTP box is already in the layout from initializeComponents.
        replacePanel(m_SMTPGroupBox);
      }
      else if(messageDeliveryType == ASUPMsgDeliveryType.HTTP)
      {
        m_HttpRadioButton.setSelected(true);

        try
      	{
          String featurePhase = ASUPRuntimeConfigManager.getInstance().getFeaturePhase();
          if (featurePhase.equalsIgnoreCase("Userdefined") && SharedUtilities.isMonitorReachable())
          {
            m_HttpDestinationIpLabel.setText(Resource.getString("ASUP_USER_DEFINED_BACKEND_URL"));
          }
          else if (featurePhase.equalsIgnoreCase("Release"))
          {
            m_HttpDestinationIpLabel.setText("http://support.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Stagesupport"))
          {
            m_HttpDestinationIpLabel.setText("http://stagesupport.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Testsupport"))
          {
            m_HttpDestinationIpLabel.setText("http://testsupport.vendor.example/put/AsupPut/");
          }
          else // Default set as testbed url
          {
            m_HttpDestinationIpLabel.setText("http://testbed.vendor.example/put/AsupPut/");
          }
      	}
      	catch(IOException e)
      	{
      		m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");
      	}

        // Radio and field values for the proxy part come from the manager's proxy type and the old
        // model, mirroring what setDataModel stored.
        updateProxyGuiComponents();
      }
      else if(messageDeliveryType == ASUPMsgDeliveryType.HTTPS)
      {
        m_HttpsRadioButton.setSelected(true);

        try
      	{
          String featurePhase = ASUPRuntimeConfigManager.getInstance().getFeaturePhase();
          if (featurePhase.equalsIgnoreCase("Userdefined") && SharedUtilities.isMonitorReachable())
          {
            m_HttpDestinationIpLabel.setText(Resource.getString("ASUP_USER_DEFINED_BACKEND_URL"));
          }
          else if (featurePhase.equalsIgnoreCase("Release"))
          {
            m_HttpDestinationIpLabel.setText("https://support.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Stagesupport"))
          {
            m_HttpDestinationIpLabel.setText("https://stagesupport.vendor.example/put/AsupPut/");
          }
          else if (featurePhase.equalsIgnoreCase("Testsupport"))
          {
            m_HttpDestinationIpLabel.setText("https://testsupport.vendor.example/put/AsupPut/");
          }
          else // Default set as testbed url
          {
            m_HttpDestinationIpLabel.setText("https://testbed.vendor.example/put/AsupPut/");
          }
      	}
      	catch(IOException e)
      	{
      		m_ASUPOpeartionTraceComponent.println(Level.SEVERE, "ASUPRuntimeConfig.xml File could not be read to update the ASUP feature phase");
      	}

        updateProxyGuiComponents();
      }

      // Runs after the radios and checkbox are set so the enabled state matches the loaded proxy
      // type.
      setHttpComponentsVisibility();
    }

    /**
     * Updates the Proxy GUI components from the stored proxy configuration.
     *
     */


    private void updateProxyGuiComponents()
    {
      // Sets the field without touching the layout, which already holds the HTTP box from
      // initializeComponents whenever this is reached from the HTTP or HTTPS branch.
      m_CurrentGroupBox = m_HTTPGroupBox;

      switch(m_ASUPRuntimeConfigManager.getProxyType())
      {
        case PROXY_TYPE_DIRECT:
          m_DirectRadioButton.setSelected(true);
          break;
        case PROXY_TYPE_HOSTPORT:
          m_ProxyRadioButton.setSelected(true);
          m_HostAddressField.setText((String)m_OldDataModel.get(PROXY_CONNECTION_HOST_NAME ));
          m_PortNumberField.setText((String)m_OldDataModel.get(PROXY_CONNECTION_PORT));
          // The checkbox is ticked by setDataModel only when a proxy user name was stored, so no
          // credentials are filled for a proxy without authentication.
          if(m_AuthenticationCheckBox.isSelected())
          {
            m_UserNameField.setText((String)m_OldDataModel.get(PROXY_USERNAME));
            m_PasswordField.setText((String)m_OldDataModel.get(PROXY_PASSWORD));
          }
          break;
        case PROXY_TYPE_PAC:
          m_PACRadioButton.setSelected(true);
          m_ScriptLocationField.setText((String)m_OldDataModel.get(PROXY_CONNECTION_PACURL));
          break;
        // Any other proxy type leaves Direct selected as createHTTPPanel set it.
        default:
          break;
      }
    }

 /**
  * A key adapter that enable or disable the OK button based oN the validity of data.
  *
  */

  private class FieldKeyListener extends KeyAdapter
  {
    /**
     * Key release rather than key press is used so the field text already includes the typed
     * character when validity is checked again.
     */
    public void keyReleased(KeyEvent event)
    {
      enableDisableButtons();
    }
  }

  /**
   * Updates the data model and writes to the Run time config file.
   *
   */

  private class SaveRunTimeConfigurationTask extends AbstractTask<Void>
  {
    /**
     * updateDataModel must run before writeToFile, because the write decision compares the freshly
     * filled new model with the snapshot taken at open time.
     */
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      updateDataModel();
      writeToFile();
      return null;
    }
  }

  /**
   * Performs the ASUP connectivity test.
   *
   */

  private class ConnectivityTestTask extends AbstractTask<Void>
  {
    /**
     * These fields carry results from doTask to done: doTask does the dispatching in the
     * background and done shows the outcome.
     */
    private ASUPDispatchTransportAttributes m_TransportAttributes = null;
    private String m_TestErrorMessage = null;
    private boolean m_DispatchSuccess = false;
    private boolean m_AODTestSuccess = false;
    private String m_AODTestErrorMessage;
    private SADeviceNode m_ASUPCapableDeviceNode;
    private boolean m_AllowAODConnectivityTest = false;

    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      // With no usable array, doTask returns at once and done reports that no array is available;
      // no transport attributes are built.
      m_ASUPCapableDeviceNode = getAnyASUPCapableArray();

      if(m_ASUPCapableDeviceNode == null)
      {
        return null;
      }

      // Attributes are taken from the current, possibly unsaved, widget values, so the user can
      // test settings before committing them.
      if(m_SmtpRadioButton.isSelected())
      {
    	m_ASUPOpeartionTraceComponent.println(Level.INFO, "SMTP Test connection selected");
        m_TransportAttributes = getSMTPTransportAttributes();
      }
      else
      {
        m_TransportAttributes = getHTTPTransportAttributes();
      }

      //Test ASUP connectivity.
      ASUPDispatchTestClient dispatchClient = new ASUPDispatchTestClient(m_TransportAttributes, m_ASUPCapableDeviceNode, m_NodeProvider);
      // The error message is read right after each failed call because the same client is reused
      // for the AOD test and its message would otherwise be replaced.
      m_DispatchSuccess = dispatchClient.dispatchTestASUPBundle();
      if (!m_DispatchSuccess)
    	m_TestErrorMessage = dispatchClient.getTestErrorMessage();

      //Test AOD connectivity.
      ASUPRuntimeConfigManager asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
      // The AOD test runs only for HTTPS and only when on-demand is enabled in the runtime
      // manager; otherwise only the ASUP bundle result is shown.
      m_AllowAODConnectivityTest = m_HttpsRadioButton.isSelected() && asupRuntimeConfigManager.getASUPOnDemandState();
      if (m_AllowAODConnectivityTest)
      {
        m_AODTestSuccess = dispatchClient.dispatchTestAODMessage();
        if (!m_AODTestSuccess)
          m_AODTestErrorMessage = dispatchClient.getTestErrorMessage();
      }
      return null;
    }

    /**
     * m_TransportAttributes is set whenever a device node was found, so its delivery type picks
     * the matching result display.
     */
    protected void done()
    {
      if(m_ASUPCapableDeviceNode == null)
      {
    	displayErrorMessage(Resource.getString("ASUP_ARRAY_NOT_AVAILABLE_ERROR_TITLE"), Resource.getString("ASUP_ARRAY_NOT_AVAILABLE_ERROR"), ASUPConfigurationDialog.this);
      }
      else
      {
        if (m_TransportAttributes.getMessageDeliveryType() == ASUPMsgDeliveryType.SMTP)
        {
    	  displaySMTPDispatchStatus();
    	}
        else
    	{
    	  displayHTTPDispatchStatus();
    	}
      }
    }

    /**
     * Copies the provider's nodes into a list and returns the first SADeviceNode whose status is 2
     * or 3 and that reports ASUP support; returns null when none matches.
     */
    private SADeviceNode getAnyASUPCapableArray()
    {
      SADeviceNode asupCapableDeviceNode = null;
      List<DomainNode> discoveredArrays = new ArrayList<DomainNode>();
      discoveredArrays.addAll(Arrays.asList(m_NodeProvider.getNodes()));
      Iterator<DomainNode> iterator = discoveredArrays.iterator();
      
      while(iterator.hasNext())
      {
    	DomainNode domainNode = iterator.next();
    	if(domainNode instanceof SADeviceNode)
        {
          SADeviceNode node = (SADeviceNode)domainNode;
          int nodeStatus = node.getStatus();  
          if(nodeStatus != 0 && (nodeStatus == 3 || nodeStatus == 2))
          {
            if (node.isASUPSupportCapable())
            {
              asupCapableDeviceNode = (SADeviceNode)domainNode;
              break;
            }
          }        
        }
      }
      return asupCapableDeviceNode;
    }

    /**
     * The destination is the address fixed by the feature phase in createSMTPPanel, and the
     * confirmation goes to the user's reply-to address.
     */
    private ASUPDispatchTransportAttributes getSMTPTransportAttributes()
    {
      ASUPDispatchTransportAttributes attributes = new ASUPDispatchTransportAttributes();
      attributes.setDeliveryType(ASUPMsgDeliveryType.SMTP);
      attributes.setMailRelayServer(m_MailRelayServerField.getText().trim());
      attributes.setSenderEmailAddress(m_SenderEmailField.getText().trim());
      attributes.setDestinationEmailAddress(m_AsupSMTPAddress);
      attributes.setDispatchConfirmationEmailAddress(m_TestMessageReplyEmailField.getText().trim());

      return attributes;
    }

    /**
     * Proxy credentials are added only when authentication is ticked, and the destination URL is
     * the text of the destination label set for the selected scheme.
     */
    private ASUPDispatchTransportAttributes getHTTPTransportAttributes()
    {
      ASUPDispatchTransportAttributes attributes = new ASUPDispatchTransportAttributes();
      if(m_HttpsRadioButton.isSelected())
      {
    	m_ASUPOpeartionTraceComponent.println(Level.INFO, "HTTPS Test connection selected");
    	attributes.setDeliveryType(ASUPMsgDeliveryType.HTTPS);
      }
      else
      {
    	m_ASUPOpeartionTraceComponent.println(Level.INFO, "HTTP Test connection selected");
        attributes.setDeliveryType(ASUPMsgDeliveryType.HTTP);
      }

      if(m_ProxyRadioButton.isSelected())
      {
        attributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT);
        attributes.setHostPortProxyDetails(m_HostAddressField.getText().trim(), m_PortNumberField.getText().trim());
        if(m_AuthenticationCheckBox.isSelected())
        {
          attributes.setHostPortProxyCredentials(m_UserNameField.getText().trim(), String.valueOf(m_PasswordField.getPassword()));
        }
      }
      else if(m_PACRadioButton.isSelected())
      {
        attributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC);
        attributes.setPACURL(m_ScriptLocationField.getText().trim());
      }
      else
      {
        attributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT);
      }
      attributes.setDestinationHttpUrl(m_HttpDestinationIpLabel.getText());
      return attributes;
    }

    /**
     * Success shows the success text, then the confirmation line formatted with the reply-to
     * address, and adds the monitor warning if needed. Failure shows a details dialog whose report
     * is the client's error message.
     */
    private void displaySMTPDispatchStatus()
    {
      if (m_DispatchSuccess)
      {
        String confirmationMessage = MessageFormat.format(Resource.getString("ASUP_SMTP_DISPATCH_CONFIRMATION_MESSAGE"), m_TransportAttributes.getDispatchConfirmationEmailAddress());
        StringBuffer messageString = new StringBuffer();
        messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_SUCCESS_MESSAGE"));
        messageString.append(NEW_LINE);
        messageString.append(NEW_LINE);
        messageString.append(confirmationMessage);
        if (!SharedUtilities.isMonitorReachable())
        {
          messageString.append(NEW_LINE);
          messageString.append(NEW_LINE);
          messageString.append(Resource.getString("ASUP_SAMPLE_PM_NOT_RUNNING_WARNING_NO_TAGS"));
        }
        displayInformationMessage(messageString.toString());
      }
      else
      {
        displayErrorMessageWithDetails(Resource.getString("ASUP_SAMPLE_DISPATCH_FAILED_TITLE"), Resource.getString("ASUP_SAMPLE_DISPATCH_FAILED_MESSAGE"), m_TestErrorMessage);
      }
    }

    /**
     * Both results go into one message: the bundle result comes first, then the AOD result only
     * when that test ran, and finally the monitor warning when the monitor is unreachable.
     */
    private void displayHTTPDispatchStatus()
    {
      StringBuffer messageString = new StringBuffer();
      if (m_DispatchSuccess)
      {
        messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_SUCCESS_MESSAGE"));
      }
      else
      {
        messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_FAILED_MESSAGE")).append(m_TestErrorMessage).append(NEW_LINE);
      }

      if (m_AllowAODConnectivityTest)
      {
        if (m_AODTestSuccess)
        {
          messageString.append(Resource.getString("ASUP_AOD_CONNECTIVITY_TEST_SUCCESS"));
        }
        else
        {
          messageString.append(Resource.getString("ASUP_AOD_CONNECTIVITY_TEST_FAILED")).append(m_AODTestErrorMessage).append(NEW_LINE);
        }
      }

      if (!SharedUtilities.isMonitorReachable())
      {
        messageString.append(NEW_LINE);
        messageString.append(Resource.getString("ASUP_SAMPLE_PM_NOT_RUNNING_WARNING_NO_TAGS"));
      }
      displayInformationMessage(messageString.toString());
    }
  }
  
  /**
   * Dialog used to display results
   */
  private class ResultsDialog extends ParentModalDialogV2 implements ActionListener
  {
     private JLabel m_Label;
	 private JScrollPane m_ScrollPane;
	 private JTextPane m_TextPane;
	 private JButton m_SaveAsButton = null;
	 private ContentPanel m_MainPanel = new ContentPanel();
	 private String m_Content;
	 
	 /**
	  * Application-modal with a single Close button plus a Save As button that writes the same
	  * text shown in the pane.
	  */
	 public ResultsDialog(Window owner, String title, String displayText)
    {
	  super(owner, Dialog.ModalityType.APPLICATION_MODAL, DialogPanel.ButtonOption.CLOSE, null);
	  
	  this.setTitle(title);
	  m_Content = displayText;
	  m_MainPanel.setOpaque(false);
	  this.setContentPanel(m_MainPanel);			
	  m_SaveAsButton = createButton(Resource.getString("FIRMWARE_INVENTORY_SAVE_AS"), Resource.getChar("ASUP_HTTPS_RADIO_BUTTON_MNEMONIC"));
	  m_SaveAsButton.addActionListener(this);
	  
	  // Vertical scrolling only, so long result lines wrap inside the plain-text pane instead of
	  // scrolling sideways.
	  m_ScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	  m_ScrollPane.setPreferredSize(new Dimension(300, 200));			
	  m_Label = new JLabel(Resource.getString("ASUP_RESULTS_LABEL"));
	  m_TextPane = new JTextPane();
	  m_TextPane.setContentType("text/plain");
	  m_ScrollPane.getViewport().add(m_TextPane);
	  m_TextPane.setText(displayText);
	  m_TextPane.setEditable(false);
			
	  GroupLayout groupLayout = new GroupLayout(m_MainPanel);
	  // Minimum 0, default preferred size and unbounded maximum let the scroll pane absorb all
	  // spare space when the dialog is resized.
	  groupLayout.setHorizontalGroup(groupLayout.createParallelGroup().addComponent(m_Label).addComponent(m_ScrollPane, 0, -1, Short.MAX_VALUE));
	  groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addComponent(m_Label).addComponent(m_ScrollPane, 0, -1, Short.MAX_VALUE));
	  m_MainPanel.setLayout(groupLayout);
	  // The preferred size sets the initial 500 by 400 size of the results window.
	  this.setPreferredSize(new Dimension(500, 400));
    }
    
    /**
     * The only registered source is the Save As button. Cancelling the chooser does nothing, a new
     * file is written at once, and an existing file is written only from the confirmation dialog's
     * windowClosed callback when its response matches the Yes label.
     */
    public void actionPerformed(ActionEvent e)
    {
      JFileChooser fileChooser = new JFileChooser();
	  int returnVal = fileChooser.showSaveDialog(this);
	  if(returnVal == JFileChooser.APPROVE_OPTION)
	  {
		final File file = fileChooser.getSelectedFile();
		if(file != null)
	    {
          boolean fileExists = file.exists();
		  if(fileExists)
		  {
			MessageDialog messageDialog = new MessageDialog(this, Resource.getString("SAVE_FILE_CONFIRMATION_TITLE"), Resource.getString("SAVE_FILE_CONFIRMATION"), MessageContentPanel.IconOption.QUESTION, DialogPanel.ButtonOption.YES_NO);
			messageDialog.setVisible(true); 
			messageDialog.addWindowListener(new WindowAdapter()
			{
			  public void windowClosed(WindowEvent event)
              {
				MessageDialog messageDialog = (MessageDialog)event.getSource();
				if(messageDialog.getResponse().toUpperCase() == DialogPanel.YES_LABEL)
				{
			      saveFile(file);
				}
			  }
		   });
		 }
		 else
		 {
		   saveFile(file);
		 }
	    }
	  }
    }
    
    /**
     * flush pushes the text through the BufferedWriter into the FileWriter before that writer is
     * closed; without it the buffered text would be lost, since only the FileWriter is closed.
     */
    private void saveFile(File file)
    {
      try
      {
    	FileWriter fileWriter = new FileWriter(file);	
    	BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
    	PrintWriter printWriter = new PrintWriter(bufferedWriter, true);
    	printWriter.print(m_Content);
    	printWriter.flush();	
    	fileWriter.close();
      }
      catch(Exception e)
      {	
      }
    }	
  }    
 }
