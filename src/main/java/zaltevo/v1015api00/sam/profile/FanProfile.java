package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.FanInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.ComponentType;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class FanProfile implements TrayComponentProfile {

	private static final int [] INNER_TABLE_COLUMN_WIDTHS = { 15, 35 };
	private static final int [] OUTER_TABLE_COLUMN_WIDTHS = { 20, 60 };

	private FanInfo [] m_FanInfos;
	private TrayInfo m_TrayInfo;
	private String m_Description;
	private Icon m_StatusIcon;
	private String m_ToolTip;
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;

	public FanProfile(FanInfo [] fanInfos, TrayInfo trayInfo){
		m_TrayInfo = trayInfo;

		// sort the fans into a preferred order
		m_FanInfos = sort(fanInfos);

		// gather counts from fans
		for (int count = 0; count < m_FanInfos.length; count++){
			switch(m_FanInfos[count].getStatus().getValue()){
			case 1:
				break;
			case 4:
				m_UnknownCount++;
				break;
			case 3:
				m_RemovedCount++;
				break;
			case 2:
				m_FailedCount++;
				break;
			}
		}

		// build the description of this component
		if (m_FanInfos.length != 1){
			if (isFan())
				m_Description = Resource.getString("FANS");
			else
				m_Description = Resource.getString("FAN_CANISTERS");
		}else{
			if (isFan())
				m_Description = Resource.getString("FAN");
			else
				m_Description = Resource.getString("FAN_CANISTER");
		}
	}

	public void addReport(DocumentWrapper reporter){
		// report the header
		reporter.addTextLine(getReportHeader(), 1);
		reporter.addNewLine();

		reporter.indent();

		// report the individual fan info
		for (int count = 0; count < m_FanInfos.length; count++){
			reporter.addTable(getTableFor(m_FanInfos[count]), INNER_TABLE_COLUMN_WIDTHS);
			reporter.addNewLine();
		}

		// go back to the original indent
		reporter.unindent();

	}

	public void addBulletReport(DocumentWrapper reporter){
		// increase the font size
		reporter.incrementFontSize();
		// report the header
		reporter.addTextLine(getReportHeader(), 1);
		reporter.addNewLine();

		reporter.setFontSizeToDefault();
		// report the individual fan info
		for (int count = 0; count < m_FanInfos.length; count++){
			URL iconURL = getBulletURLFor(m_FanInfos[count]);
			DocumentTableCell cells[][] = new DocumentTableCell[1][2];
			DocumentTableCell cell = new DocumentTableCell();
			cell.setIconURL(iconURL);
			cells[0][0] = cell;
			DocumentTableCell tableCell = new DocumentTableCell();
			tableCell.setCellContents(getTableFor(m_FanInfos[count]), INNER_TABLE_COLUMN_WIDTHS);
			cells[0][1] = tableCell;
			reporter.addTable(cells, OUTER_TABLE_COLUMN_WIDTHS);
			reporter.addNewLine();
		}

	}

	public void addBulletReport(DocumentWrapper reporter, ActionListener jumper){
		// fans does not support jumping, delegate to the non-jump aware method
		addBulletReport(reporter);
	}

	public Icon getTreeIcon(){
		if (m_StatusIcon == null){

			if (m_FailedCount > 0 || m_RemovedCount > 0)
				m_StatusIcon = Resource.getIcon( getClass(), "FAN_FAILED_TREENODE");
			else if (m_UnknownCount > 0)
				m_StatusIcon = Resource.getIcon( getClass(), "FAN_NEEDS_ATTENTION_TREENODE");
			else
				m_StatusIcon = Resource.getIcon( getClass(), "FAN_OPTIMAL_TREENODE");
		}

		return m_StatusIcon;
	}

	public String getDescription(){
		return m_Description;
	}

	public Vector getSupportedSubProfiles(){
		return new Vector();
	}

	public String getToolTip(){
		if (m_ToolTip == null){
			Object [] arguments = new Object[1];

			// build the argument list
			if (isFan()){
				arguments[0] = Resource.getString("FANS").toLowerCase();
			}else{
				arguments[0] = Resource.getString("FAN_CANISTERS").toLowerCase();
			}

			// note: we treat all non-optimal statuses the same and group them into "needs attention"
			if (m_FailedCount > 0 || m_RemovedCount > 0)
				m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_FANS_NEED_ATTENTION"), arguments);
			else if (m_UnknownCount > 0)
				m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_FANS_NEED_ATTENTION"), arguments);
			else
				m_ToolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_FANS_OPTIMAL"), arguments);
		}

		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal(){
		// note: we treat all non-optimal statuses the same and group them into "needs attention"
		return m_FailedCount == 0 && m_RemovedCount == 0 &&
			   m_UnknownCount == 0;
	}

	private String getReportHeader(){
		// make the arguments for the fan description
		Object [] arguments = { new Integer(m_FanInfos.length), m_Description };

		return MessageFormat.format(Resource.getString("FAN_COUNT"), arguments);
	}

	private DocumentTableCell [][] getTableFor(FanInfo fanInfo){
		DocumentTableCell [][] table = new DocumentTableCell [2][2];

		// get the status row
		table[0][0] = new DocumentTableCell(Resource.getString("FAN_STATUS"));
		table[0][0].setAttributes(1);
		table[0][1] = new DocumentTableCell(fanInfo.getStatusString());
		table[0][1].setIconURL( getStatusIconURLFor(fanInfo) );
		table[0][1].setAttributes(1);

		// get the location row
		table[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
		table[1][1] = new DocumentTableCell(fanInfo.getPhysicalLocationString());

		return table;
	}

	private URL getStatusIconURLFor(FanInfo fanInfo){
		URL iconURL;

		// note: we want to return compatible icons for the icons we used in the bullet reports
		//       so here we map non-optimal statuses to needs attention
		switch (fanInfo.getStatus().getValue()){
		case 1 :
			iconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
			break;
		case 2 :
		case 3 :
		case 4 :
			iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			break;
		default:
			Trace.println(79, "Unexpected fan status : " + fanInfo.getStatus().getValue());
			iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
		}

		return iconURL;
	}

	private URL getBulletURLFor(FanInfo fanInfo){
		URL iconURL;

		switch (fanInfo.getStatus().getValue()){
		case 1 :
			iconURL = Resource.getIconURL( getClass(), "FAN_OPTIMAL_BULLET");
			break;
		case 2 :
		case 3 :
			iconURL = Resource.getIconURL( getClass(), "FAN_FAILED_BULLET");
			break;
		case 4 :
			iconURL = Resource.getIconURL( getClass(), "FAN_NEEDS_ATTENTION_BULLET");
			break;

		default:
			Trace.print(79, "Unexpected fan status " + fanInfo.getStatus().getValue());
			iconURL = Resource.getIconURL( getClass(), "FAN_NEEDS_ATTENTION_BULLET");
		}

		return iconURL;
	}

	private boolean isFan(){
		return m_TrayInfo.getType().getValue() == 9 ||
			   m_TrayInfo.getType().getValue() == 10 ||
			   m_TrayInfo.getType().getValue() == 11;
	}

	private FanInfo [] sort(FanInfo [] unsorted){
		// sort like this:
		// fans in component slot 20
		// fans in component slot 21
		// then the remaining fans in their original order
		Vector rightLeftFans = new Vector();
		Vector canisterFans = new Vector();
		FanInfo [] sorted = new FanInfo[unsorted.length];

		for (int count = 0; count < unsorted.length; count++){
			FanInfo fanInfo = unsorted[count];
			// get the fan order from the symbol apis
			int order = JALUtil.getSupportCRUComponentSlot(fanInfo.getLocationInfo().getTrayInfo(), fanInfo.getLocationInfo().getSlot(), new ComponentType( 1 ));

			if (order == 20){
				rightLeftFans.add(0, fanInfo);
			}else if (order == 21){
				rightLeftFans.add(rightLeftFans.size(), fanInfo);
			}else{
				canisterFans.add(fanInfo);
			}

		}

		// now fill in the arrays starting with the slot 20 / 21 fans
		int count;

		for (count = 0; count < rightLeftFans.size(); count++){
			sorted[count] = (FanInfo)rightLeftFans.get(count);
		}


		for (int slotOrderCount = 0; slotOrderCount < canisterFans.size(); slotOrderCount++, count++){
			sorted[count] = (FanInfo)canisterFans.get(slotOrderCount);
		}

		return sorted;
	}

}
