package zaltevo.v1030api12.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostValuesIndex;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * <p>
 * The ChangeHostOSDialog is a dialog that gets displayed to the user when 
 * he or she selects "Change Host OS" from the host menu.  In the dialog,
 * the user gets to choose a different host OS from the list for the host port.
 * </p>
 */
public class ChangeHostOSDialog extends HostMenuOptionsDialog
{

   /** -- instance fields -- **/
   
   /** HostInfo of the local host for which the operating system needs to be changed **/
   private HostInfo m_LocalHostInfo;
   /** Combobox that lists all the available host operating systems **/
   private WorkaroundEditableJComboBox m_HostTypeCombo;
   /** Current host OS. Used to set the default list selection **/
   private int m_StartingHostType;

   /** -- constructor -- **/
   /**
    * Constructor
    * @param parent           Parent window for the dialog
    * @param facade           StorageArrayFacade
    * @param helpBroker
    * @param hostInfo         The host for which host OS needs to be changed
    */
   public ChangeHostOSDialog(Window         parent, 
                                StorageArrayFacade facade,
                                HelpBroker         helpBroker,
                                HostInfo           hostInfo)
   {
      super(parent, facade, helpBroker );  

      m_LocalHostInfo = hostInfo;
      buildDialog();

      enableHelp("change_hostport_type");

      loadOSList();
      
      // Set dialog to desired size
      setSize(getPreferredSize());
   }


   /**
    * Invokes the actual change host operating system operation.
    */
   protected void onOK()
   {
      changeHostOS();

   }


   /**
    * Ensures that the ok/cancel buttons are correctly enabled or disabled
    */
   protected void enableDisableButtonsOnPanel()
   {
      HostValuesIndex hostValueIndex = (HostValuesIndex)m_HostTypeCombo.getSelectedItem();
      int indexFromTypeValue = hostValueIndex.getIndex();
      if ( m_StartingHostType == indexFromTypeValue)
         m_OkButton.setEnabled(false);
      else
         m_OkButton.setEnabled(true);
   }
   
   
   private void loadOSList()
   {
      int currentItemIndex = -1;
      HostValuesIndex[] hvi = m_SAInfo.getHostValuesIndexes();
      m_StartingHostType = m_SAInfo.getHostOSTypeIndex(m_LocalHostInfo);
      if (m_HostTypeCombo.getItemCount() != 0)
      {
         m_HostTypeCombo.removeAllItems();
      }
      if(m_StartingHostType == -1)
      {
         m_HostTypeCombo.removeItemListener(m_ItemListener);
         m_HostTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));
         
         m_HostTypeCombo.addItemListener( new ItemListener()
            {
               public void itemStateChanged( ItemEvent e )
               {
                  if ( m_HostTypeCombo.getSelectedIndex() > 0 )
                  {
                     m_OkButton.setEnabled( true );
                  }
                  else
                  {
                     m_OkButton.setEnabled( false );
                  }
               }
            }  );
      }
      
      for(int index = 0; index < hvi.length; index++)
      {
         if ( m_StartingHostType == hvi[index].getIndex() )
         {                   
            currentItemIndex = index;
         }
         m_HostTypeCombo.addItem(hvi[index]);
      }
      if(currentItemIndex > -1)
      {
         m_HostTypeCombo.setSelectedIndex(currentItemIndex);
      }
      else
      {
         if (m_SAInfo.getDefaultHostValue() != null)
         {
            m_HostTypeCombo.setSelectedItem(m_SAInfo.getDefaultHostValue());
         }
         else
         {
            m_OkButton.setEnabled( false );
            m_HostTypeCombo.setSelectedIndex(0);         
         }
         if(Trace.isTracing(79))
            Trace.println(79, "Change Host OS, Host Type for host port");
         
      }
   }
   
    /**
    * Assigns the selected operating system type to the host.
    *
    */
   private void changeHostOS()
   {
      BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(this)
      {
         public void passwordCancel()
         {
             onCancel();
         }
         
         public void handleException( Exception e )
         {
            // jal call failed
            onCancel();
         }
         
         public void success()
         {
            // jal call succeeded
            onCancel();
         }
   
         public void performOp() throws Exception
         {
            int newHostOSType = 0;
            HostValuesIndex comboHostVal = (HostValuesIndex) m_HostTypeCombo.getSelectedItem();
            newHostOSType = comboHostVal.getIndex();
            
            m_Facade.setHostType( m_LocalHostInfo, newHostOSType );
         }
      };
      
      adapter.start();      

   }

   /** 
    *  Constructs the panel 
    */
   private void buildDialog()
   {
      JPanel panel = new JPanel();
      
      // setup title
      setTitle(Resource.getString("CHANGE_HOST_OS_TITLE"));
      
      //setup host type combo box
      m_HostTypeCombo = new WorkaroundEditableJComboBox();
      
      // setup host label
      JLabel hostLabel = new JLabel();
      Object[] labArgs = { m_LocalHostInfo.getHostLabel() };
      hostLabel.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), labArgs));
      
      // build component layout
      panel.setLayout(new GridBagLayout());
      
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;      

      panel.add(hostLabel, gridBagConstraints);
      
      m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(), 
           Resource.getString("CHANGE_HOST_OS_INFOTEXT"));
      m_TextArea.setPreferredSize(new Dimension(360, 150));
      
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
      panel.add(m_TextArea, gridBagConstraints);
               
      WorkaroundJLabel hostTypeLabel = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_OS_LABEL"));
      hostTypeLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_OS_LABEL_MNEMONIC"));
      hostTypeLabel.setLabelFor(m_HostTypeCombo);
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
      panel.add(hostTypeLabel, gridBagConstraints);
      
      m_HostTypeCombo.setBorder(new EtchedBorder());
      m_HostTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_HostTypeCombo.setMaximumRowCount(6);
      m_HostTypeCombo.addItemListener(m_ItemListener);
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.SOUTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(3, 6, 3, 90);
      panel.add(m_HostTypeCombo, gridBagConstraints);
      
      // set default button
      setDefaultButton(0);
      
      // show ok/cancel/help
      m_OkButton.setVisible(true);
      m_HelpButton.setVisible(true);
      m_CancelButton.setVisible(true);

      m_DialogPanel.add(panel, BorderLayout.CENTER);
            
      setInitialFocusTo(m_HostTypeCombo);
   }
   
}
