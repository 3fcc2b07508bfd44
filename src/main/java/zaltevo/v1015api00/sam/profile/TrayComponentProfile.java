package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;

/**
* The <code>TrayComponentProfile</code> interface simply serves as an interface
* for components that are displayed as part of a storage array's tray.
*/
public interface TrayComponentProfile
{
    /**
     * Reset battery label.
     */
    public static final String RESET_BATTERY = "Reset Battery:";

    /**
     * Reset battery ID.
     */
    public static final int RESET_BATTERY_ID = 0;

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}.
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addReport(DocumentWrapper wrapper);

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text.
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addBulletReport(DocumentWrapper wrapper);

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text and associates the wrapper entries with the specified
    * {@link ActionListener}
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    * @param listener The {@link ActionListener} to associate links to.
    */
    public void addBulletReport(DocumentWrapper wrapper, ActionListener listener);

    /**
    * Returns the icon to be displayed in the navigation tree for this
    * profile.
    *
    * @return The icon for the navigation tree entry.
    */
    public Icon getTreeIcon();

    /**
    * Returns a description of this which may be used in the navigation
    * tree or anywhere else. Implementers should return the text that
    * should be displayed in the navigation tree.
    * This should be non-localized and all resource keys must be
    * returned in accordance to standard resource handling
    * operations. For example, suppose that "FRU" has been set as the
    * String to be displayed on the navigation tree. Also, suppose
    * that someone has defined "FRU=ComponentFRU" in their resource
    * file. The String "ComponentFRU" should never be returned by
    * this or any other method in the system. Rather, "FRU" will be
    * returned by all pertinent interfaces in the system.
    *
    * If the non-localized is being returned for this object, it
    * should follow the format provided by the resource library.
    * Several resource library methods have been augmented to provide
    * partial usage of the resource library without the actual
    * resource library in use. For example, all of the ResourceTableCell
    * constructors may be called with non-localized Strings
    * implying field usage. The following methods may accept
    * non-localized Strings:
    * <ul>
    *    <li>Resource.getIconURL(String key)
    *    <li>Resource.getIconURL(Class thePackageReference, String key)
    *    <li>Resource.getIcon(String key)
    *    <li>Resource.getIcon(Class thePackageReference, String key)
    *    <li>Resource.getString(String key)
    * </ul>
    *
    * @return A description of this which may be used in the navigation
    *         tree or anywhere else.
    */
    public String getDescription();

    /**
    * Returns a {@link Vector} of {@link TrayComponentProfile} instances
    * rooted underneath this {@link TrayComponentProfile} instance.
    * Requirements of this
    * method are that the returned Vector contains no duplicates, does
    * not include this instance, and provides descendent components (which
    * add their own descendents if any).
    *
    * @return A {@link Vector} of {@link TrayComponentProfile} instances.
    */
    public Vector getSupportedSubProfiles();

    /**
    * Returns the String to be placed in the tool tip text
    * field. This String should be localized and probably retrieved
    * through a getString.
    *
    * @return The tool tip text for this component.
    */
    public String getToolTip();

    /**
    * Returns <code>true</code> if all components included in this profile
    * are in an optimal state, <code>false</code> otherwise. This may be
    * thought of as a recursive aggregate of all of the children (and their
    * recursive children) components.
    *
    * @return <code>true</code> if all components included in this profile
    *         are in an optimal state, <code>false</code> otherwise.
    */
    public boolean allComponentsAreOptimal();
}
