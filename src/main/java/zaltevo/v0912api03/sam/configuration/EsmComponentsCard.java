/*
 * Builds the Swing card that lists a tray's ESM cards, one row per ESM with a status icon and
 * property text, under a heading showing the count. Building each row's icon updates the failed
 * and unknown counters and the redundancy and attention flags. buildTrayComponentsListLabel reads
 * that state, so its overall icon reflects only rows already built.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EsmComponentsCard extends ComponentsCard{

    /** Object containing most other objects (for retreiving esm info object properties) */
    StorageArrayInfo m_StorageArrayInfo;

    /** Object containing specific tray info (for retreiving esm info object properties) */
    TrayInfo m_TrayInfo;

    /** Has redundancy been lost on any of the ESM cards? */
    boolean m_CardLostRedundancy = false;

    /** Does any ESM need attention? */
    boolean m_EsmNeedsAttention = false;

    /**
     * The array and tray are stored before buildComponentCard runs because the heading reads the
     * tray type and each row's text and checks use both objects.
     */
    public EsmComponentsCard(Object[] components, StorageArrayInfo sa, TrayInfo ti){
        super(components);
        m_StorageArrayInfo = sa;
        m_TrayInfo = ti;
        buildComponentCard();
    }

    protected JLabel buildComponentPanelLabel(){
        JLabel retVal = new WorkaroundJLabel();
        setFontToBold(retVal);

        // Fills the shared one-slot argument array, so with three ESMs the pattern's {0} becomes
        // 3.
        m_OneArgument[0] = Integer.toString(m_TotalCount);
        // A tray type value of 2 selects the one-canister heading; any other value uses the count
        // heading.
        if ( m_TrayInfo.getType().getValue() == 2 ){
            retVal.setText( MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_ONE_CANISTER"), m_OneArgument) );
        }else{
            retVal.setText( MessageFormat.format(Resource.getString("TRAY_COMPONENTS_ESM_COUNT"), m_OneArgument) );
        }
        return retVal;
    }

    /**
     * Each row is the status icon, the property text and then a 20-pixel vertical strut that
     * spaces it from the next row. Building the icon is what records this ESM in the counters and
     * flags. The EsmInfo casts throw ClassCastException for any other element type.
     */
    protected JComponent buildComponentEntry(Object component){
        JLabel labelIcon;
        JTextArea statusMessages;

        Component strut = Box.createVerticalStrut(20);
        JPanel entry = new JPanel(new GridBagLayout());

        labelIcon = buildEsmLabelIcon((EsmInfo)component);
        ((GridBagLayout)entry.getLayout()).setConstraints(labelIcon, getIconConstraints());
        entry.add(labelIcon);

        statusMessages = buildEsmStatusText((EsmInfo)component);
        ((GridBagLayout)entry.getLayout()).setConstraints(statusMessages, getTextAreaConstraints());
        statusMessages.setBackground( entry.getBackground());
        statusMessages.setMargin(new Insets(0,20,0,0));
        entry.add(statusMessages);

        ((GridBagLayout)entry.getLayout()).setConstraints(strut, getStrutConstraints());
        entry.add(strut);

        return entry;
    }

    protected JLabel buildTrayComponentsListLabel(){
        JLabel overallIcon = new WorkaroundJLabel();

        // The checks run in order of severity and the first true one wins. For example, one failed
        // ESM plus one without redundancy gives the failed icon.
        if (m_FailedCount>0){
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
        }else if (m_CardLostRedundancy){
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
        }else if ( m_EsmNeedsAttention || (m_UnknownCount>0)){
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
        }else{
            overallIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
        }

        overallIcon.setText(Resource.getString("TRAY_COMPONENTS_ESM"));
        overallIcon.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_ESM_MNEMONIC"));
        return overallIcon;
    }

    private JTextArea buildEsmStatusText(EsmInfo ei ){
        JTextArea statusMessages = new TextAreaNoFocus();
        statusMessages.setLineWrap(false);

        // Properties are looked up for this ESM within the storage array, and each one is written
        // through toString on its own line.
        Vector esmProperties = Profile.getESMPropertiesFor(ei, m_StorageArrayInfo);
        // Start at index 1; the entry at index 0 is not shown in this panel.
        for (int counter = 1; counter < esmProperties.size(); counter++){
            statusMessages.append((esmProperties.elementAt(counter)).toString()+NEWLINE);
        }
        return statusMessages;
    }

    private JLabel buildEsmLabelIcon(EsmInfo ei){
        JLabel labelIcon = new WorkaroundJLabel();

        // Values 2 and 3 count as failed and 4 as unknown; any other value goes on to the
        // redundancy and attention checks.
        switch ( ei.getStatus().getValue()){
            case 2: case 3:
                m_FailedCount++;
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_FAILED"));
                break;

            case 4:
                m_UnknownCount++;
                labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
                break;

            default:
                // Lost redundancy outranks the attention checks. The version mismatch is read from
                // the tray reached through this ESM's location, but the ID mismatch and miswire
                // checks use the card's own m_TrayInfo.
                if (ei.getNonRedundantAccess()){
                    m_CardLostRedundancy = true;
                    labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_LOSS_REDUNDANCY"));
                }else if (ei.getLocationInfo().getTrayInfo().getEsmVersionMismatch()
                    || m_TrayInfo.getTrayIDMismatch()
                    || m_TrayInfo.getEsmMiswire() ){

                    m_EsmNeedsAttention = true;
                    labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_NEEDS_ATTENTION"));
                }else{
                    labelIcon.setIcon(Resource.getIcon(getClass(), "ICON_ESM_CARD_OPTIMAL"));
                }
                break;
        }

        return labelIcon;
    }
}
