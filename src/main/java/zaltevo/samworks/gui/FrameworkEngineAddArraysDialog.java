package zaltevo.samworks.gui;

import zaltevo.dmv.AddDeviceUI;
import zaltevo.dmv.AutoDiscoveryThread;
import zaltevo.dmv.DMVProgressBar;
import zaltevo.dmv.DMVProgressLabel;
import zaltevo.dmv.MainViewProgress;
import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.TALPAddArraysDialog;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * Add Device/Auto Discover button functionality with pop up.
 * Inherit from the AddArrayDialog class if possible
 * hence no duplicates.
 * All access should go through this class.
 */
public class FrameworkEngineAddArraysDialog extends TALPAddArraysDialog implements ActionListener, DomainChangeListener
{
  
  /**
   * Public constructor.
   * @param parent Parent component for this popup.
   * @param nodeProvider Where to get domain information from.
   * @param helpBroker To start and use help to.
   */
  public FrameworkEngineAddArraysDialog(Window parent, NodeProvider nodeProvider, HelpBroker helpBroker)
  {
    super(parent, nodeProvider, null, null, helpBroker);

    m_Parent = parent;
    m_NodeProvider = nodeProvider;
    m_HelpBroker = helpBroker;
    m_NodeProvider.addDomainChangeListener(this);
  } 
  
  /**
   * Auto discover should go through this method
   */
  public void initiateAutoDiscovery()
  {
    AutoDiscoveryProgressDialogPanel progressDialogPanel = new AutoDiscoveryProgressDialogPanel(m_Parent);
    progressDialogPanel.setTitle(Resource.getString("ADD_DEVICE_AUTOMATIC"));
    new AutoDiscoveryThread(progressDialogPanel, m_NodeProvider).start();
    progressDialogPanel.showDialog(m_Parent, true);
  }

  /**
   * Handle DomainChangeEvent events.
   *
   * @param event the <CODE>DomainChangEvent</CODE> to handle.
   */
  public void domainChanged(DomainChangeEvent event)
  {
    switch (event.getEventType()) {
      case 1:
      case 6:
        if (m_Parent instanceof SimplicityFramework)
        {
          ((SimplicityFramework)m_Parent).setLastAddedSelected();
        }
        break;
      default:
        Trace.print(35, "FrameworkEngineAddArrayDialog received DomainChangeEvent that it should not handle");
        break;    
    }      
  }

  /*
   * Overwrite the auto discover method to current one
   */
  protected void autoDiscover()
  {
    initiateAutoDiscovery();
  }

  /*
   * Override so we can use the current AddDeviceUI.
   */
  protected void addDevice()
  {
    AddDeviceUI dialog = new AddDeviceUI(m_Parent, m_HelpBroker, m_NodeProvider);
    dialog.setVisible(true);
    dialog.toFront();
  }

  /**
   * Class that has dialog panel that comes up in the event of an Auto Discover from the MainView.
   */
  private class AutoDiscoveryProgressDialogPanel extends DialogPanel implements MainViewProgress,
                                                                                UserInterfaceConstants
  {
    public AutoDiscoveryProgressDialogPanel(Window parent)
    {
      super(6, false);
      mi_Parent = parent;
      mi_CloseButton = createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
      setDefaultButton(CLOSE_LABEL);
      setDefaultFocus(CLOSE_LABEL);
      mi_CloseButton.setEnabled(false);
      ContentPanel contentPanel = new ContentPanel(false);
      contentPanel.setLayout(new GridBagLayout());      
      mi_ProgressBar = new DMVProgressBar(new Dimension(BAR_WIDTH, BAR_HEIGHT));
      
      GridBagConstraints constraints = new GridBagConstraints();
      //Add progress bar.
      constraints.gridx = 0;
      constraints.gridy = 0; 
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;      
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(12, 12, 6 , 12);
      contentPanel.add(mi_ProgressBar, constraints);
      
      //Add the progress label.
      mi_ProgressLabel.setText( SalsaResource.getString("GUI_DISCOVERY_PERFORMING_AUTO_DISCOVERY") + PAD );
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1; 
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;      
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(0, 12, 18 , 12);
      contentPanel.add(mi_ProgressLabel, constraints);  
      setContentPanel(contentPanel);      
    }
    
    /**
     * @return DMVProgressBar
     */
    public DMVProgressBar getProgressBar()
    {
      return mi_ProgressBar;
    }
    
    /**
     * @return DMVProgressLabel.
     */
    public DMVProgressLabel getProgressLabel()
    {
      return mi_ProgressLabel;
    }
    
    /**
     * Enable disable the buttons.
     */
    public void enableDisableButtons()
    {
      mi_CloseButton.setEnabled(true);
      mi_CloseButton.requestFocus();
    }
    
    /**
     * @return Window.
     */
    public Window getContainingWindow()
    {
      return mi_Parent;
    }
    
    
    /**
     * Called when the Auto Discovery operation is complete.
     */
    public void operationComplete()
    {
      enableDisableButtons();
    }
    
    private JButton mi_CloseButton;
    private DMVProgressLabel mi_ProgressLabel = new DMVProgressLabel();
    private DMVProgressBar mi_ProgressBar;
    private Window mi_Parent;
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 25;
    private static final String PAD = "            ";
  }
  
  /*
   * Private Fields
   */
  private static final String BUNDLE_NAME = "zaltevo.samworks.gui.CustomDmvStrings"; //$NON-NLS-1$
  private NodeProvider m_NodeProvider;
  private Window m_Parent;
  private HelpBroker m_HelpBroker;
}
