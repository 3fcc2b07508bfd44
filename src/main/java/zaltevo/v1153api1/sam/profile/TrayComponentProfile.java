package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This class is used by any other profile to give properties such as the title, icon URL,
 * table locations, and report status.
 *
 */
public abstract class TrayComponentProfile
{
    // Report structure is as follows :-

    // status_icon Title (bold)            at indent 0
    // space
    // Properties section                  at indent 3
    // space
    // Aggregate profile section           at indent 4
    //      aggregate components are indented by a further 2


    private static final int BULLET_REPORT_HEADER_INDENT = 0;
    private static final int BULLET_REPORT_DETAILS_INDENT = 3;
    private static final int BULLET_REPORT_AGGREGATE_PROFILES_INDENT = 4;
    private static final int INDENT_ADD = 2;

    private int m_IndentAdd = 0;
    private boolean m_IsAggregateComponent = false;

    protected static final int[] TABLE_COLUMN_WIDTHS = new int[]{15, 85};

    private static final String NOT_AVAILABLE_VALUE = "Not Available";
    /**
     * This method formats the bullet report, including the title, properties, and aggregates,
     * @param documentWrapper whose text it is
     */
    public void addBulletReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.setIndentationLevel(BULLET_REPORT_HEADER_INDENT + m_IndentAdd);
        addBulletReportHeader(documentWrapper);
        documentWrapper.addNewLine();

        documentWrapper.setIndentationLevel(BULLET_REPORT_DETAILS_INDENT + m_IndentAdd);
        addReportDetails(documentWrapper);
        documentWrapper.addNewLine();

        documentWrapper.setIndentationLevel(BULLET_REPORT_AGGREGATE_PROFILES_INDENT + m_IndentAdd);
        addReportAggregateComponentProfiles(documentWrapper);
    }

    /**
     * the same as addBulletReport, then hands the action listener to addActionListener
     */
    public void addBulletReport(DocumentWrapper documentWrapper, ActionListener actionListener)
    {
        addBulletReport(documentWrapper);
        addActionListener(actionListener);
    }

    /**
     * adds a full report, which is a simple bullet report here but can be enhanced
     * by subclasses to make it more complicated
     */
    public void addReport(DocumentWrapper documentWrapper)
    {
        addBulletReport(documentWrapper);
    }

    /**
     * adds a header for the report
     * @param documentWrapper whose field it is
     */
    protected void addBulletReportHeader(DocumentWrapper documentWrapper)
    {
        documentWrapper.setFontSizeToDefault();
        documentWrapper.addIcon(getReportHeaderIconURL());
        documentWrapper.incrementFontSize();
        documentWrapper.addText(" ");
        documentWrapper.addText(getReportHeader(), Font.BOLD);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.setFontSizeToDefault();
    }

    /**
     * adds a simple header for the report without any icons or links
     * @param documentWrapper whose field it is
     */
    protected void addReportHeader(DocumentWrapper documentWrapper)
    {
        String title = getReportHeader();
        documentWrapper.addTextLine(title, Font.BOLD);
        documentWrapper.addNewLine();
    }

    /**
     * this prints out the properties of a certain component
     * it takes the components to print off of through getComponentInfos()
     * @param documentWrapper whose field it is
     */
    protected void addReportDetails(DocumentWrapper documentWrapper)
    {
        Object[] componentInfos = getComponentInfos();
        DrawerInfo tempInfo;

        // drawers are listed in order of their physical position
        if (componentInfos[0] instanceof DrawerInfo)
        {
            for (int i = 0; i < componentInfos.length; i++)
            {
                for (int j = i + 1; j < componentInfos.length; j++)
                {
                    if (((DrawerInfo)componentInfos[i]).getPhysicalLocation().getLocationPosition() >
                        ((DrawerInfo)componentInfos[j]).getPhysicalLocation().getLocationPosition())
                    {
                        tempInfo = (DrawerInfo)componentInfos[i];
                        componentInfos[i] = componentInfos[j];
                        componentInfos[j] = tempInfo;
                    }
                }
            }
        }

        for (int row = 0; row < componentInfos.length; row++)
        {
        	DocumentTableCell[][] documentTableCellArray = getTableFor(componentInfos[row], documentWrapper, row);
			validateValues(documentTableCellArray);
        	documentWrapper.addTable(documentTableCellArray, getTableColumnWidths());
            documentWrapper.addNewLine();
        }
    }

    /**
     * builds the report title from getReportHeaderComponentName() with the component count filled in
     */
    protected String getReportHeader()
    {
        Object[] arguments = new Object[1];
        arguments[0] = Integer.toString(getComponentCount());
        String componentName = getReportHeaderComponentName();
        return MessageFormat.format(componentName, arguments);
    }

    /**
     * adds the bullet reports of the aggregate component profiles,
     * indenting those that are aggregate components
     * @param documentWrapper whose field it is
     */
    protected void addReportAggregateComponentProfiles(DocumentWrapper documentWrapper)
    {
        m_IndentAdd = 0;
        Iterator iterator = getAggregateComponentProfiles().iterator();
        while (iterator.hasNext())
        {
            TrayComponentProfile profile = (TrayComponentProfile)iterator.next();
            if (profile.isAggregateComponent())
                profile.m_IndentAdd = INDENT_ADD;
            else
                profile.m_IndentAdd = 0;
            profile.addBulletReport(documentWrapper);
            documentWrapper.addNewLine();
        }
    }

    /**
	 * A simple function to validate certain values. DocumentWrapper cell values are manipulated here.
	 * @param documentTableCellArray
	 */
    private void validateValues(DocumentTableCell[][] documentTableCellArray)
    {
    	 for (int i = 0; i < documentTableCellArray.length; i++)
    	 {
 			if (documentTableCellArray[i][1] == null)
 			{
 				documentTableCellArray[i][1] = new DocumentTableCell(Resource.getString("NOT_AVAILABLE"));
 			}
 			else if (documentTableCellArray[i][1].getText() == null || 
 					documentTableCellArray[i][1].getText().trim().equalsIgnoreCase(NOT_AVAILABLE_VALUE) ||
 					documentTableCellArray[i][1].getText().trim().equals(""))
 			{
 				documentTableCellArray[i][1].setText(Resource.getString("NOT_AVAILABLE"));
 			}
    	 }
    }

    /**
     * abstract function expects to be implemented -- required to say what properties to take from a component
     * specificed in componentInfo, and how to put it into a a table.
     * @param componentInfo the actual component to extract from.
     * @param documentWrapper whose table it is
     * @param row - the current row number for multiple component usage
     */
    abstract protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper documentWrapper, int row);

    /**
     * abstract function expects to be implemented -- required to return a list of all the components
     * that are being printed to a report.
     * @return Object[] - the choice of objects that you'd like
     */
    abstract protected Object[] getComponentInfos();

    /**
     * gets whether the components are considered optimal or not.  Subclasses use this
     * to choose between the needatt and optimal icons
     *
     * @return boolean - whether it is optimal
     */
     abstract public boolean allComponentsAreOptimal();

    /**
     * a self explanatory function -- this returns a long friendly name for a component
     *
     * be careful that when the localizing, your decription says "1 Power-Fan Cannisters" not
     * "1 Power-Fan Cannister(s)"
     *
     * @return String - the description
     */
    abstract public String getDescription();

    /**
     * a very generic tooltip for what the properties dialog should say
     *
     * @return String - the description
     */
    abstract public String getToolTip();

    /**
     * gets the the small icon next to a property dialog that should reflect a component's status
     *
     * @return Icon - the icon
     */
    abstract public Icon getTreeIcon();

    /**
     * a simple title for the report.  Ex. this should say, 1 Power supply detected.
     * for localizing, if you are not using trivial place holders from the MessageFormat class
     * make sure that you are not saying things like this will still look ok :
     *                                         1 Power supply(s) detected
     */
    abstract protected String getReportHeaderComponentName();

    /**
     * should return the icon to next the report header, displayed above the header section
     * @return URL - url to the resource
     */
    abstract protected URL getReportHeaderIconURL();

    /**
     * used in the table of the reports.  If the status is needatt, should return needatt icon
     * if ok should return good icon
     * @return URL - url to the resource
     */
    abstract protected URL getStatusIconURL(Object componentInfo);

    /**
     * is used by the default implementations of the report functions to output the
     * number of components described.
     */
    abstract protected int getComponentCount();


    /**
     * abstract function for other classes to implement,
     * used to return a list of components for the menu
     */
    public abstract Vector getAggregateComponentProfiles();

    /**
     * this is called from the menu; does nothing by default
     */
    protected void addActionListener(ActionListener actionListener){}


    /**
     * sets if this component should be considered an aggregate; aggregate components
     * are indented further in the report of the profile that contains them
     *
     * @param boolean isAggregateComponent - whether this component is an aggregate
     */
    protected void setIsAggregateComponent(boolean isAggregateComponent)
    {
        m_IsAggregateComponent = isAggregateComponent;
    }


    /**
     * returns whether this component is considered an aggregate
     */
    protected boolean isAggregateComponent()
    {
        return m_IsAggregateComponent;
    }

    protected int[] getTableColumnWidths()
    {
        return TABLE_COLUMN_WIDTHS;
    }
}
