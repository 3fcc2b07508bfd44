/*
 * Contract shared by tray component profiles: plain and bullet report output, tree icon,
 * description, tooltip, nested sub-profiles, and a roll-up of whether all components are optimal.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;

public interface TrayComponentProfile
{
    String RESET_BATTERY = "Reset Battery:";
    int RESET_BATTERY_ID = 0;

    void addReport(DocumentWrapper documentWrapper);

    void addBulletReport(DocumentWrapper documentWrapper);

    void addBulletReport(DocumentWrapper documentWrapper, ActionListener actionListener);

    Icon getTreeIcon();

    String getDescription();

    Vector getSupportedSubProfiles();

    String getToolTip();

    boolean allComponentsAreOptimal();
}
