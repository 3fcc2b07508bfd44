/*
 * Modal dialog that shows the premium feature status of a storage array as text, with the array's
 * world wide name in a read-only, pre-selected field for copying. The constructor builds the
 * layout and fills the text once through addTextAreaText, so the text does not change while the
 * dialog is open. addTextAreaText takes status lines from the MainFrame's map through
 * getStatusString and adds one line per enabled partition feature. Close ends the dialog; Help is
 * wired only when a HelpBroker is given.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.JALUtil;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.PremiumFeature;
import zaltevo.v0912api04.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This dialog displays a list of enabled premium features.
 */
public class FeatureListDialog extends ParentModalDialog implements ActionListener
{
    private JButton m_CloseButton,
        				  m_HelpButton;
    private TextAreaNoFocus m_TextArea = new TextAreaNoFocus();
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Map from Integer keys to status lines, taken from the MainFrame; any key with no entry is
     * simply left out of the text.
     */
    private HashMap m_FeaturesStatus;
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Creates a modal dialog that lists the status of the premium features of the storage array.  <P>
     * It also shows the world wide name of the storage array in a selectable text field.
     */
    public FeatureListDialog(Window mainFrame, StorageArrayFacade facade, HelpBroker hb)
    {
        super(mainFrame);

        JPanel buttonPanel = new JPanel();
        JPanel contentPanel = new JPanel();
        JPanel textPanel = new JPanel();
        JPanel saIdPanel = new JPanel();

        JTextField saId = new JTextField();
        WorkaroundJLabel icon = new WorkaroundJLabel();

        m_StorageArrayInfo = facade.getStorageArrayInfo();
        SAIdentifier safeId = m_StorageArrayInfo.getSafeId();
        // This cast requires the owner window to be a MainFrame.
        m_FeaturesStatus = ( (MainFrame) mainFrame).getFeatureStatusStrings();

         getContentPane().setLayout(new BorderLayout());
         contentPanel.setLayout(new BorderLayout());
         contentPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 20));

         icon.setIcon(Resource.getIcon(getClass(), "ICON_SAFE_LIST_DIALOG"));
         icon.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));
         contentPanel.add(icon, BorderLayout.WEST);

         textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
         textPanel.setAlignmentY(Component.TOP_ALIGNMENT);

         // Matches the panel background so the text reads as a label instead of an input box.
         m_TextArea.setBackground(textPanel.getBackground());
         addTextAreaText();
         textPanel.add(m_TextArea);

         saIdPanel.setLayout(new BoxLayout(saIdPanel, BoxLayout.X_AXIS));

         saIdPanel.add(new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID")));
         saId.setText(Convert.toHexNoSpaces(safeId.getWorldWideName()).toUpperCase());
         saId.setEditable(false);
         // Pre-selecting the name lets the user copy it straight away.
         saId.selectAll();
         // Three spare columns keep the whole name visible, and capping the maximum size stops
         // BoxLayout from stretching the field across the row.
         saId.setColumns(saId.getText().length()+3);
         saId.setBackground(contentPanel.getBackground());
         saId.setMaximumSize(saId.getPreferredSize());
         saIdPanel.add(saId);

         saIdPanel.add(Box.createHorizontalGlue());

         textPanel.add(saIdPanel);
         textPanel.add(Box.createVerticalGlue());

         contentPanel.add(textPanel, BorderLayout.CENTER);
         getContentPane().add(BorderLayout.CENTER, contentPanel);

          //  Build the buttons
          m_CloseButton = new JButton(Resource.getString("CLOSE"));
          m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
          m_HelpButton = new JButton(Resource.getString("HELP"));
          m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

          buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12) );
          buttonPanel.add( m_CloseButton );
          buttonPanel.add( m_HelpButton );

          // Without a broker, neither the help key nor the Help button is given a handler here.
          if (null != hb)
          {
           hb.enableHelpKey(getRootPane(),
            "list_prem_feature", null );
           hb.enableHelpOnButton(m_HelpButton,
            "list_prem_feature", null );
          }

          m_CloseButton.addActionListener(this);

         getContentPane().add(BorderLayout.SOUTH, buttonPanel);

          // Enter triggers Close.
          getRootPane().setDefaultButton(m_CloseButton);

          // Sized after all components are added, so the preferred size covers the finished
          // layout.
          setSize( getPreferredSize() );
          setTitle( Resource.getString("SAFE_LIST_TITLE_BAR") );
    }

    /**
     * Invoked when a button is pushed
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
    	  if (e.getSource() == m_CloseButton)
        closeWindow();
    }

    /**
     * The string to display in the text area is put together a line at a time.
     */
    private void addTextAreaText()
    {
      StringBuffer output = new StringBuffer("");
      PremiumFeature[] pfArray;
      int deployed, maxAllowed;
      String pool = "";
      boolean firstPartitionFeatureFound = false;
      Object[] params = new Object[2];

      pfArray = JALUtil.getEnabledPartitionFeatures(m_StorageArrayInfo);

      // Deployed and allowed partition counts decide whether the first compliant feature is shown
      // as enabled.
      deployed = m_StorageArrayInfo.getDefinedPartitionCount();
      maxAllowed = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

      String line = "";
      line = getStatusString(1);
      if (line.length() > 0)
      {
          output.append(line);
                output.append(NEW_LINE);
      }
      line = getStatusString(2);
      if (line.length() > 0)
      {
          output.append(line);
                output.append(NEW_LINE);
      }
      line = getStatusString(3);
      if (line.length() > 0)
      {
          output.append(line);
                output.append(NEW_LINE);
      }
      line = getStatusString(4);
      if (line.length() > 0)
      {
          output.append(line);
                output.append(NEW_LINE);
      }

      if(pfArray.length!= 0)
      {
        for(int i=0; i<pfArray.length; i++)
        {
          // Only the first compliant feature, and only while deployed ≤ allowed, gets the storage
          // pools line with the used and allowed counts; later compliant ones are marked enabled
          // but superseded. Example: two compliant features with 3 deployed of 4 allowed give one
          // pools line with 3 and 4, then one superseded line.
          if((pfArray[i].getIsCompliant()) && (deployed <= maxAllowed)
             && (!firstPartitionFeatureFound))
          {
           firstPartitionFeatureFound = true;
           output.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
           output.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
           output.append(Resource.getString("SAFE_LIST_ENABLED"));
           params[0] = new Integer(deployed);
           params[1] = new Integer(maxAllowed);
           output.append(MessageFormat.format(SamResource.getString("PREMIUM_FEATURE_USED_ALLOWED"), params));
          }
          else
          {
            // If deployed exceeds allowed, no feature ever sets the flag, so every feature,
            // compliant or not, is listed as out of compliance.
            if((pfArray[i].getIsCompliant()) && (firstPartitionFeatureFound))
              {
            output.append(SamUtilities.getCapabilityDisplayString(pfArray[i].getCapability().getValue()));
            output.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
            output.append(Resource.getString("SAFE_LIST_ENABLED"));
            output.append(Resource.getString("SAFE_LIST_SUPERCEDED"));
              }
              else
        {
    	            output.append(SamUtilities.getCapabilityDisplayString(pfArray[i].getCapability().getValue()));
    	            output.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    output.append(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
              }
          }
          output.append(NEW_LINE);
        }
      }
      else
      {
          line = getStatusString(5);
          if (line.length() > 0)
          {
              output.append(getStatusString(5));
                    output.append(NEW_LINE);
          }
      }

      line = getStatusString(6);

      if (line.length() > 0)
      {
          output.append(line);
          output.append(NEW_LINE);
      }

      m_TextArea.setText(output.toString());
    }

    /**
     * Return the status string for the passed in premium feature type.
     */
    private String getStatusString(int type)
    {
        String ret = "";
        Integer feature = null;
        Iterator it = m_FeaturesStatus.keySet().iterator();

        while(it.hasNext())
        {
          feature = (Integer) it.next();
          if (type == feature.intValue())
          {
            return (String) m_FeaturesStatus.get(feature);
          }
        }
        if (Trace.isTracing(8))
        {
            Trace.println(8,
            new StringBuffer().append("Missing status string for key:").append(type).toString());
        }
        return ret;
    }
}
