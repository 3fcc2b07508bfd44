package zaltevo.v1153api1.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.PremiumFeatureInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class 
 * - displays a list of Premium Features for a storage array
 * - displays a panel of premium feature identifiers
 */
public class FeatureListDialog extends ParentModalDialog 
                                implements ActionListener, UserInterfaceConstants
{
    private static final String NEW_LINE = System.getProperty("line.separator");

    private JButton m_CloseButton;
    private JButton m_HelpButton;

    private StorageArrayInfo m_StorageArrayInfo;

    private TextAreaNoFocus m_TextArea;

    /**
     * Creates a new <code>FeatureListDialog</code> instance.
     *
     * @param parent a <code>Window</code> value
     * @param facade a <code>StorageArrayFacade</code> value
     * @param helpBroker a <code>HelpBroker</code> value, may be null
     */
    public FeatureListDialog (Window parent, StorageArrayFacade facade,  HelpBroker helpBroker)
    {
        super(parent);

        JPanel buttonPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        JPanel textPanelHolder = new JPanel();
        JLabel iconLabel = new WorkaroundJLabel();

        m_TextArea = new TextAreaNoFocus();
        m_StorageArrayInfo = facade.getStorageArrayInfo();


        getContentPane().setLayout(new BorderLayout());

        /*
         * set up the layouts
         */
        centerPanel.setLayout(new BorderLayout());
        centerPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 20));

        iconLabel.setIcon(Resource.getIcon(getClass(), "ICON_SAFE_LIST_DIALOG"));
        iconLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));
        centerPanel.add(iconLabel, BorderLayout.WEST );

        textPanelHolder.setLayout(new BoxLayout(textPanelHolder, BoxLayout.Y_AXIS));
        textPanelHolder.setAlignmentY(0.0F);
        m_TextArea.setBackground(textPanelHolder.getBackground());
        addTextAreaText();

        textPanelHolder.add(m_TextArea);
        textPanelHolder.add(VariationFactory.getPremiumFeaturesIdentifierPanel(m_StorageArrayInfo));
        textPanelHolder.add(Box.createVerticalGlue());
        centerPanel.add(textPanelHolder, BorderLayout.CENTER);

        getContentPane().add(BorderLayout.CENTER, centerPanel);

        /* 
         * setup buttonPanel
         */
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12) );
        buttonPanel.add(m_CloseButton);
        buttonPanel.add(m_HelpButton);
        if(null != helpBroker)
        {
            helpBroker.enableHelpKey(getRootPane(), "list_prem_feature", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "list_prem_feature", null);
        }

        //
        // add listeners
        //
        m_CloseButton.addActionListener(this);


        //
        // setup layout
        //
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);

        getRootPane().setDefaultButton(m_CloseButton);

        //
        // set dialog size
        //
        setSize(getPreferredSize());
        setTitle(Resource.getString( "SAFE_LIST_TITLE_BAR" ) );

    } // FeatureListDialog.....

    /**
     * <b>Event handler for the Close button.</b>
     */
    public void actionPerformed(ActionEvent e)
    {
         if (e.getSource() == m_CloseButton)
         {
           super.closeWindow();
         }
    }

    private void addTextAreaText()
    {
        // Create a temporary string buffer to hold the message.
        StringBuffer strBuffer = new StringBuffer(512);

        PremiumFeatureInfo feature;
        ArrayList partitionFeatures = new ArrayList ();

        int usedPartitionCount = m_StorageArrayInfo.getDefinedPartitionCount();
        int maxPartitionCount = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        feature = m_StorageArrayInfo.getPremiumFeatureInfoFor(17);
        // Add the Gold feature key to the list if the array reports it.
        if (feature != null)
        {
            strBuffer.append(feature.getDescriptionWithStatus());
            strBuffer.append(NEW_LINE);
        }

        // Add premium feature 16 to the list if the array reports it.
        feature = m_StorageArrayInfo.getPremiumFeatureInfoFor(16);
        if (feature != null)
        {
            strBuffer.append(feature.getDescriptionWithStatus());
            strBuffer.append(NEW_LINE);
        }

        // Add premium feature 13 to the list if the array reports it.
        feature = m_StorageArrayInfo.getPremiumFeatureInfoFor(13);
        if (feature != null)
        {
            strBuffer.append(feature.getDescriptionWithStatus());
            strBuffer.append(NEW_LINE);
        }

        // Add premium feature 14 to the list if the array reports it.
        feature = m_StorageArrayInfo.getPremiumFeatureInfoFor(14);
        if (feature != null)
        {
            strBuffer.append(feature.getDescriptionWithStatus());
            strBuffer.append(NEW_LINE);
        }

        // Check if any storage pool feature keys have been enabled and add the list if so.
        PremiumFeatureInfo[] partitionFeatureKeys = JALUtil.getPartitionFeatures(m_StorageArrayInfo, false);
        //
        // add all enabled or out-of-compliant partition features
        //
        if (partitionFeatureKeys.length > 0)
        {
            //
            // iterate through the partition feature keys retrieved from the storage array
            // and add all enabled or non-compliant keys to the local list
            //
            for (int i = 0; i < partitionFeatureKeys.length; i++)
            {
                if ((partitionFeatureKeys[i].getIsEnabled()) || (!partitionFeatureKeys[i].getIsCompliant()))
                    partitionFeatures.add(partitionFeatureKeys[i]);
            }

            //
            // if at least one partition feature key was in the list
            //
            if (partitionFeatures.size() > 0)
            {
                feature = (PremiumFeatureInfo)partitionFeatures.get(0);

                // If the first key is in compliance and the number of partitions is
                // not greater then the maximum allowed then display the storage pools status.  
                if (feature.getIsCompliant() && (usedPartitionCount <= maxPartitionCount))
                {
                    strBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    strBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    strBuffer.append(feature.getStatusString());
                    strBuffer.append(NEW_LINE);
                }
                // else the key is out of compliance or out of partitions so display the 
                // feature description with its status.
                else
                {
                    strBuffer.append(feature.getDescriptionWithStatus());
                    strBuffer.append(NEW_LINE);
                }

                // after the above processing, display any other keys with their status.
                for (int i = 1; i < partitionFeatures.size(); i++)
                {
                    strBuffer.append (
                        ((PremiumFeatureInfo)partitionFeatures.get(i)).getDescriptionWithStatus());
                    strBuffer.append(NEW_LINE);
                }
            }
            //
            // else no enabled partition keys are in the list
            //
            else
            {
                if (usedPartitionCount <= maxPartitionCount)
                {
                    // if there were no enabled partition features, and the number of
                    // partitions is less then or equal to the max allowed, then
                    // display the storage pools disabled string
                    //
                    strBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    strBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    strBuffer.append(Resource.getString("SAFE_LIST_DISABLED"));
                    strBuffer.append(NEW_LINE);
                }
                else
                {
                    // if there were no enabled partition features, and the number of
                    // partitions is greater then the max allowed, then
                    // display the storage pools out of compliance string
                    //
                    strBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    strBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    strBuffer.append(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                    strBuffer.append(NEW_LINE);
                } // else out of compliance
            } // else no enabled partition keys are in the list
        } // if at least one partition key was retrieved from the storage array

        // Add premium feature 12 to the list if the array reports it.
        feature = m_StorageArrayInfo.getPremiumFeatureInfoFor(12);
        if (feature != null)
        {
            strBuffer.append(feature.getDescriptionWithStatus());
            strBuffer.append(NEW_LINE);
        }
        
        m_TextArea.setText(strBuffer.toString());
        
    }
}
