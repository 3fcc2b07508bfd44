/*
 * Builds a dialog that shows the definition text for one host, produced by a PreviewTextGenerator
 * from that host's ports, cluster label, name and OS type. The constructor stores the host,
 * creates the generator over m_SAInfo, builds the components, fills in the text and then sizes the
 * window. buildDialog must run before setTextToShow because the text area that setTextToShow
 * writes to is created in buildDialog. Sizing comes last so that the preferred size reflects the
 * filled-in content.
 */
package zaltevo.v0970api01.sam.mapping;

import zaltevo.v0970api01.sam.hostwizard.HbaPortIdentifier;
import zaltevo.v0970api01.sam.hostwizard.PreviewTextGenerator;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.HostPortInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ShowHostPropertiesDialog extends HostMenuOptionsDialog
{

    private HostInfo m_LocalHostInfo = null;
    
    private TextAreaNoFocus m_CurrentDefinitionText = null;
    
    private PreviewTextGenerator m_HostTextGenerator = null;

    /**
     * This is the constructor
     * 
     * @param parentWindow
     * @param facade
     * @param a_LocalHostInfo
     */
    public ShowHostPropertiesDialog(Window parentWindow, StorageArrayFacade facade,
            HostInfo a_LocalHostInfo)
    {
        super(parentWindow, facade);
        m_LocalHostInfo = a_LocalHostInfo;
        m_HostTextGenerator = new PreviewTextGenerator(m_SAInfo);
        buildDialog();
        setTextToShow();
        setSize(getPreferredSize());
    }
 
    /**
     * This method sets the text to display in the dialog.
     */
    private void setTextToShow()
    {
        HbaPortIdentifier a_HbaLabel = null;
        ArrayList unnamedHBAPorts = null;
        HbaPortIdentifier haportids[] = null;
        HostPortInfo[] hostPortInfos = null;
        String osType = null;
        unnamedHBAPorts = new ArrayList();
        unnamedHBAPorts.clear();
        hostPortInfos = m_SAInfo.getHostPortInfos();
        for (int i = 0; i < hostPortInfos.length; i++)
        {
            // Ports are chosen by comparing host labels with equals. Every port whose host has the
            // same label as this host is included, even when it belongs to a different HostInfo
            // object.
            if (hostPortInfos[i].getHostInfo().getHostLabel().equals(m_LocalHostInfo.getHostLabel()))
            {
                a_HbaLabel = new HbaPortIdentifier(hostPortInfos[i]);
                unnamedHBAPorts.add(a_HbaLabel);
            }
        }

        // Copies the matched identifiers into an array in list order. With no matching ports the
        // array is empty and is still passed to the generator.
        haportids = new HbaPortIdentifier[unnamedHBAPorts.size()];
        Iterator itr = unnamedHBAPorts.iterator();
        int index = 0;
        while (itr.hasNext())
        {
            haportids[index] = (HbaPortIdentifier)itr.next();
            index++;
        }

        m_HostTextGenerator.setHBAIdentifiers(haportids);
        m_HostTextGenerator.setHostGroupName(m_LocalHostInfo.getClusterInfo().getClusterLabel());
        m_HostTextGenerator.setHostName(m_LocalHostInfo.getHostLabel());
        osType = m_SAInfo.getHostOSType(m_LocalHostInfo);
        // Because && binds tighter than ||, this is true whenever no partitions feature is
        // enabled, or when the host is SA-controlled and fewer than two partitions are defined.
        // For example, with features enabled and a controlled host, 1 partition gives true and 2
        // partitions give false.
        if (m_LocalHostInfo.getIsSAControlled() && m_SAInfo.getDefinedPartitionCount() < 2
                || (!m_SAInfo.isAnyPartitionsFeatureEnabled()))
        {
            m_HostTextGenerator.setOSType(true, osType);
        }
        else
        {
            m_HostTextGenerator.setOSType(false, osType);
        }
        m_CurrentDefinitionText
                .setText(m_HostTextGenerator.generateDefinitionText());
    }

    /**  
     * Initialized all dialog related components 
     */
    private void buildDialog()
    {
        JPanel MainPanel = new JPanel();
        MainPanel.setLayout(new BorderLayout());
        MainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
        
        // The two ints are the vertical and horizontal scroll bar policies. Line wrap is turned
        // off below, so long lines scroll horizontally instead of wrapping.
        JScrollPane RegionPanel = new JScrollPane(20, 30);
        m_CurrentDefinitionText = new TextAreaNoFocus(Color.white);
        m_CurrentDefinitionText.setMargin(STANDARD_INSETS);
        m_CurrentDefinitionText.setLineWrap(false);

        RegionPanel.setViewportView(m_CurrentDefinitionText);
        MainPanel.add(RegionPanel, BorderLayout.CENTER);

        // The inherited cancel button is relabelled as Close and is given the initial focus.
        m_CancelButton.setText(Resource.getString("CLOSE"));
        m_CancelButton.setMnemonic((char)Resource.getChar("CLOSE_MNEMONIC"));
        m_CancelButton.setVisible(true);
        m_CancelButton.setEnabled(true);
        setInitialFocusTo(m_CancelButton);
        m_DialogPanel.add(MainPanel, BorderLayout.CENTER);
    }

}
