package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.JALUtil;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.PremiumFeature;
import zaltevo.v0912api03.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Container;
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
 * This dialog shows the status of the premium features on this
 * storage array in a text area, together with the storage array ID.
 */
public class FeatureListDialog extends ParentModalDialog implements ActionListener
{
    private final static String NEW_LINE = System.getProperty("line.separator");
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private StorageArrayInfo m_StorageArrayInfo;
    private TextAreaNoFocus m_TextArea = new TextAreaNoFocus();

    private HashMap m_FeaturesStatus;

    /**
    * Constructor for the premium feature list dialog.
    */
    public FeatureListDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);

        // Initialize other instance variables.
        // ************************************
        JPanel buttonPanel = new JPanel();
        JPanel centerPanePanel = new JPanel();
        JPanel textAreaPanel = new JPanel();
        JPanel safeIdPanel = new JPanel();
        JTextField safeIdTextField = new JTextField();
        WorkaroundJLabel premIcon = new WorkaroundJLabel();
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        SAIdentifier safeId = m_StorageArrayInfo.getSafeId();
        m_FeaturesStatus = ((MainFrame)parent).getFeatureStatusStrings();

        // Set the content pane layout.
        this.getContentPane().setLayout(new BorderLayout());

        // Set the main pane layout with insets.
        centerPanePanel.setLayout(new BorderLayout());
        centerPanePanel.setBorder(BorderFactory.createEmptyBorder(20,20,0,20));

        // Set the icon, minimum size to display it properly and add
        // it to the panel on the middle west side.
        premIcon.setIcon(Resource.getIcon(this.getClass(), "ICON_SAFE_LIST_DIALOG"));
        premIcon.setBorder(BorderFactory.createEmptyBorder(10,0,10,20));
        centerPanePanel.add(premIcon, "West");

        textAreaPanel.setLayout(new BoxLayout(textAreaPanel, BoxLayout.Y_AXIS));
        textAreaPanel.setAlignmentY(TOP_ALIGNMENT);

        // Format and add the feature status text.
        m_TextArea.setBackground(textAreaPanel.getBackground());
        addTextAreaText();
        textAreaPanel.add(m_TextArea);

        // Add the Strorage Array ID string and text box.
        safeIdPanel.setLayout(new BoxLayout(safeIdPanel, BoxLayout.X_AXIS));
        WorkaroundJLabel tmpSrgArrayId = new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID"));
        safeIdPanel.add(tmpSrgArrayId);
        safeIdTextField.setText(Convert.toHexNoSpaces(safeId.getWorldWideName()).toUpperCase());
        safeIdTextField.setEditable(false);
        safeIdTextField.selectAll();
        safeIdTextField.setColumns(safeIdTextField.getText().length()+3);
        safeIdTextField.setBackground(centerPanePanel.getBackground());
        safeIdTextField.setMaximumSize(safeIdTextField.getPreferredSize());
        safeIdPanel.add(safeIdTextField);
        safeIdPanel.add(Box.createHorizontalGlue());

        textAreaPanel.add(safeIdPanel);
        textAreaPanel.add(Box.createVerticalGlue());
        centerPanePanel.add(textAreaPanel, "Center");
        this.getContentPane().add("Center",centerPanePanel);

        // Build the close and help buttons.
        // **********************************
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        // Set the blanks around the buttons.
        // **********************************
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        // Add the close button.
        buttonPanel.add(m_CloseButton);

        // Add the help button.
        buttonPanel.add(m_HelpButton);

        // Set up help
        // *************
        if (null != helpBroker) {
            helpBroker.enableHelpKey(getRootPane(), "list_prem_feature", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "list_prem_feature", null);
        }

        // add closing listener to the close button
        m_CloseButton.addActionListener(this);

        // Add the button panel to the south.
        this.getContentPane().add("South",buttonPanel);

        // Set the Close button to be the default.
        this.getRootPane().setDefaultButton(m_CloseButton);

        // Set all the size by getting the default.
        this.setSize(this.getPreferredSize());

        // Set the tile of the dialog.
        setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
    }

    /* (non-Javadoc)
     * actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_CloseButton)
            // Reset component values and hide close.
            // ********************************************
            super.closeWindow();
    }

    /**
     * Add the text being displayed in the upper part of the dialog
     */
    private void addTextAreaText()
    {
        StringBuffer displayTextBuf = new StringBuffer("");
        Object[] aObjs = new Object[2]; // Used to format dynamic text
        PremiumFeature[] enabledPartFeatures = JALUtil.getEnabledPartitionFeatures(m_StorageArrayInfo);
        int partCnt = m_StorageArrayInfo.getDefinedPartitionCount();
        int maxPartCnt = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        String tmpString = "";
        String partitionString = null;
        boolean hasDisplayedPartitions = false;

        // Entries for status codes 1 to 4  .........................................
        tmpString = getStatusString( 1 );
        if ( tmpString.length() > 0 )
        {
            displayTextBuf.append( tmpString );
            displayTextBuf.append(NEW_LINE);
        }

        tmpString = getStatusString( 2 );
        if ( tmpString.length() > 0 )
        {
            displayTextBuf.append( tmpString );
            displayTextBuf.append(NEW_LINE);
        }

        tmpString = getStatusString( 3 );
        if ( tmpString.length() > 0 )
        {
            displayTextBuf.append( tmpString );
            displayTextBuf.append(NEW_LINE);
        }

        tmpString = getStatusString( 4 );
        if ( tmpString.length() > 0 )
        {
            displayTextBuf.append( tmpString );
            displayTextBuf.append(NEW_LINE);
        }

        // Entery for the STORAGE POOLS  ............................................
        //
        // For each enabled partition entry.
        for( int i = 0; i < enabledPartFeatures.length; i++ ){ // Go through all of the partition features.

            // First compliant partition feature within the partition limit: show the storage pool usage.
            if ((enabledPartFeatures[i].getIsCompliant()) && (partCnt <= maxPartCnt) && !hasDisplayedPartitions) {
                hasDisplayedPartitions = true;

                partitionString = SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING");
                displayTextBuf.append(partitionString);
                displayTextBuf.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                displayTextBuf.append(Resource.getString("SAFE_LIST_ENABLED"));

                aObjs[0] = new Integer(partCnt);
                aObjs[1] = new Integer(maxPartCnt);

                displayTextBuf.append(MessageFormat.format(SamResource.getString("PREMIUM_FEATURE_USED_ALLOWED"), aObjs));
            }
            // Further compliant partition features are shown as superseded.
            else if (enabledPartFeatures[i].getIsCompliant() && hasDisplayedPartitions) {
                displayTextBuf.append(SamUtilities.getCapabilityDisplayString( enabledPartFeatures[i].getCapability().getValue()));
                displayTextBuf.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                displayTextBuf.append(Resource.getString("SAFE_LIST_ENABLED"));
                displayTextBuf.append(Resource.getString("SAFE_LIST_SUPERCEDED"));
            }
            // Everything else is reported as out of compliance.
            else{
                displayTextBuf.append(SamUtilities.getCapabilityDisplayString( enabledPartFeatures[i].getCapability().getValue()));
                displayTextBuf.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                displayTextBuf.append(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
            }

            // Must keep this out here so we dont get extra new lines if entry are enabled for storage pools.
            displayTextBuf.append(NEW_LINE);

        }

        // Without enabled partition features, show the status string for code 5 instead.
        if ((enabledPartFeatures.length == 0 ) && (getStatusString(5) .length() > 0)) {
            displayTextBuf.append(getStatusString(5));
            displayTextBuf.append(NEW_LINE);
        }

        // Entry for status code 6  .................................................
        tmpString = getStatusString( 6 );
        if ( tmpString.length() > 0 )
        {
            displayTextBuf.append( tmpString );
            displayTextBuf.append(NEW_LINE);
        }

        m_TextArea.setText(displayTextBuf.toString());
    }


    /**
     *  This method will return the string representation of the current capability code.  The string
     *  will be empty if the key is not present on the retrieved HashMap; in that case a trace
     *  message is written.
     *
     * @param code
     * @return  java.lang.String
     */
    private String getStatusString( int code )
    {
        String res = "";

        Iterator itor = m_FeaturesStatus.keySet().iterator();
        while( itor.hasNext() ){
            Integer myInt = (Integer)itor.next();

            if ( code == myInt.intValue() ){
                res = (String)m_FeaturesStatus.get(myInt);
                return res;
            }
        }

        // If we get this far the key must not have been available so print this in the log.
        if ( Trace.isTracing(8) )
            Trace.println( 8, "Missing status string for key:" + code );

        return res;

    }


}
