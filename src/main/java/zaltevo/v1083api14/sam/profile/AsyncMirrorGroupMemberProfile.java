package zaltevo.v1083api14.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.configuration.MirroredPairSummaryPaneModel;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.mirror.MirrorUtils;
import zaltevo.v1083api14.shared.DocumentTableCell;
import zaltevo.v1083api14.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class AsyncMirrorGroupMemberProfile
{
	private static final String TOTAL_MIRROR_PAIR_CAPTION = Resource.getString("TOTAL_MIRROR_PAIR_CAPTION");
	private static final String TOTAL_PRIMARY_VOLUME_CAPTION = Resource.getString("TOTAL_PRIMARY_VOLUME_CAPTION");
	private static final String TOTAL_SECONDARY_VOLUME_CAPTION = Resource.getString("TOTAL_SECONDARY_VOLUME_CAPTION");
	private static final String MIRROR_PAIR_STATUS_CAPTION = Resource.getString("MIRROR_PAIR_STATUS_CAPTION");
		
	private static final String[] INDENT_LEVEL = new String[]{
		"",	//0 Indent Level
		"",	//1 Indent Level
		"   ", //2 Indent Level
		"      ", //3 Indent Level
		"         ", //4 Indent Level
		"            ", //5 Indent Level
		"               ", //6 Indent Level
		"                  " //7 Indent Level
	};
	
	// Indicates that there are no repositories in a specific mirror group.
	private static final int NO_REPOSITORIES = 0;

	private static final int MAP_STYLE_TABLE_COLUMN_COUNT = 2;

	private StorageArrayFacade m_Facade;

	private AsyncMirrorGroupMirrorMemberInfo[] m_MirrorPairInfos;
	
	/**
	 * Constructor.
	 * 
	 * @param facade the storage array facade object.
	 */
	public AsyncMirrorGroupMemberProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
		m_MirrorPairInfos = SamUtilities.getAllAsyncMirrorPairs(m_Facade);
	}
	
	/** Add the mirror pair report.
	 * @param docWrapper The document wrapper to use.
	 */
	public void addMirrorPairReport(DocumentWrapper docWrapper)
	{
		addMirrorPairReport(docWrapper, m_MirrorPairInfos);
	}
	
	/** Add the async mirror pair report for a specific set of mirror pair infos.
	 * @param docWrapper the doc wrapper to use.
	 * @param mirrorPairInfos the specific mirror pairs to include in the profile.
	 */
	public void addMirrorPairReport(DocumentWrapper docWrapper, AsyncMirrorGroupMirrorMemberInfo[] mirrorPairInfos)
	{
		if (mirrorPairInfos.length == 0)
			return;
		
		docWrapper.addTextLine(Resource.getString("PROFILE_MIRRORS"), 1);
		
		docWrapper.addNewLine();
		docWrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 8);
		addMirrorPairSummaryReport(docWrapper, mirrorPairInfos);

		docWrapper.addNewLine();
		docWrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
		docWrapper.indent();
		for (AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo : mirrorPairInfos)
		{
			docWrapper.addNewLine();
			docWrapper.addText(getMirrorPairTitle(mirrorPairInfo));
			docWrapper.indent();
			docWrapper.addNewLine();
			addAsyncMirrorPairReportFor(docWrapper, mirrorPairInfo);
			docWrapper.addNewLine();
			docWrapper.unindent();
		}
		docWrapper.unindent();
	}	
	
	/** Add the mirror pair summary report.
	 * @param docWrapper the doc wrapper to use.
	 * @param mirrorPairInfos the specific mirror pairs to include in the profile.
	 */
	public void addMirrorPairSummaryReport(DocumentWrapper docWrapper, AsyncMirrorGroupMirrorMemberInfo[] mirrorPairInfos)
	{		
		Map parms = getMirrorPairSummaryParameters(mirrorPairInfos);
		DocumentTableCell[][] data = new DocumentTableCell[parms.size()][MAP_STYLE_TABLE_COLUMN_COUNT];
		
		int index = 0;

		Iterator itr = parms.keySet().iterator();
		while (itr.hasNext())
		{
			String propertyKey = (String) itr.next();
			data[index][0] = new DocumentTableCell(propertyKey);
			data[index][1] = new DocumentTableCell(((String) parms.get(propertyKey)));

			index++;
		}
		// indent the table over one level in from the edge, this just gives
		// a buffer between the top table when function as a group.
		docWrapper.indent();
		docWrapper.addTable(data, AGGREGATE_VALUE_COLUMN_WIDTHS);
		docWrapper.unindent();
		
		// Create the data set for the table.
		MirroredPairSummaryPaneModel.MirroredPairTableModel model =
									new MirroredPairSummaryPaneModel.MirroredPairTableModel(m_Facade);
		List assyncRepositoryUtilization = MirrorUtils.getAsyncMirrorRepositoryUtilization(Arrays.asList(mirrorPairInfos),
																							m_Facade);
		model.setObjectList(Arrays.asList(mirrorPairInfos), assyncRepositoryUtilization);
				
		docWrapper.indent();
		docWrapper.addTable(model, SUMARY_TABLE_COLUMN_WIDTHS, true);
		docWrapper.unindent();
	}

	/** Return the name/value mapped parameters.
	 * @return the name/value mapped parameters.
	 */
	public Map<String, String> getMirrorPairSummaryParameters()
	{
		return getMirrorPairSummaryParameters(m_MirrorPairInfos);
	}

	private Map<String, String> getMirrorPairSummaryParameters(AsyncMirrorGroupMirrorMemberInfo[] mirrorPairInfos)
	{
		int totalPrimaryVolCount = 0;
		int totalSecondaryVolCount = 0;
		int statusOptimalCount = 0;
		int statusNotOptimalCount = 0;
		
		Map params = new LinkedHashMap<String, String>();
		for (AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo : mirrorPairInfos)
		{
			// Local role 1 is primary.
			if (1 == mirrorPairInfo.getAsyncMirrorGroupInfo().getLocalRole().getValue())
			{
				totalPrimaryVolCount++;
			}
			// The only time that a mirror pair will be neither primaray or secondary, 
			// is when it is unbound.
			else if (!mirrorPairInfo.isIncomplete())
			{
				totalSecondaryVolCount++;
			}
			// Member state 2 is optimal.
			if (!mirrorPairInfo.isIncomplete() &&
				2 == mirrorPairInfo.getAsyncMirrorGroupCompleteMemberInfo().getMemberState().getValue())
			{
				statusOptimalCount++;
			}
			else
			{
				statusNotOptimalCount++;
			}
		}
		
		params.put(TOTAL_MIRROR_PAIR_CAPTION, "" + mirrorPairInfos.length);
		params.put(TOTAL_PRIMARY_VOLUME_CAPTION, "" + totalPrimaryVolCount);
		params.put(TOTAL_SECONDARY_VOLUME_CAPTION, "" + totalSecondaryVolCount);
		params.put(MIRROR_PAIR_STATUS_CAPTION,
				   MessageFormat.format(Resource.getString("STATUS_SUMMARY_PATTERN"),
							new Object[]{new Integer(statusOptimalCount), new Integer(statusNotOptimalCount)}));
		
		return params;
	}
	
	public void addAsyncMirrorPairReportFor(DocumentWrapper docWrapper, AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo)
	{
		// Column 0 will be the caption.
		// Column 1 will be the parameter value.
		final DocumentTableCell[][] data = new DocumentTableCell[8][2];
	
		// Status.
		data[0][0] = new DocumentTableCell(MIRROR_PAIR_STATUS_CAPTION);
		data[0][1] = new DocumentTableCell(mirrorPairInfo.getStatusString());
		data[0][1].setIconURL(getStatusIconURLFor(mirrorPairInfo));

		// The async mirror groups title.
		data[1][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_GROUP_TITLE") + INDENT_LEVEL[2]);
		data[1][1] = new DocumentTableCell(mirrorPairInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel());
		
		// The label of the remote volume
		data[2][0] = new DocumentTableCell(Resource.getString("REMOTE_VOLUME_CAPTION") + INDENT_LEVEL[2]);
		data[2][1] = new DocumentTableCell(mirrorPairInfo.getRemoteVolumeLabel());

		// The remote array device name.
		data[3][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_REMOTE_ARRAY_TITLE") + INDENT_LEVEL[2]);
		DeviceCoupler rdc = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, mirrorPairInfo.getAsyncMirrorGroupInfo());
		if (null != rdc)
		{
			data[3][1] = new DocumentTableCell(((ServiceBrokerSupport) rdc).getDeviceName());
		}
		else
		{
			data[3][1] = new DocumentTableCell();
		}
		
		// The local role.
		data[4][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_ROLE_TITLE") + INDENT_LEVEL[2]);
		data[4][1] = new DocumentTableCell(mirrorPairInfo.getAsyncMirrorGroupInfo().getLocalRoleString());

		// The mirrored pair capacity.
		data[5][0] = new DocumentTableCell(Resource.getString("ASYNC_MIRROR_MIRRORED_PAIR_CAPACITY") + INDENT_LEVEL[2]);
		data[5][1] = new DocumentTableCell(DisplayCapacity.format(mirrorPairInfo.getMirroredPairCapacity(), true).toString());

		// Spacer
		data[6][0] = new DocumentTableCell();
		data[6][1] = new DocumentTableCell();

		// The number of repositories.
		data[7][0] = new DocumentTableCell(Resource.getString("TOTAL_REPOSITORIES_CAPTION") + INDENT_LEVEL[2]);
		if (mirrorPairInfo.isIncomplete())
		{
			data[7][1] = new DocumentTableCell("0");
		}	
		else
		{	
			data[7][1] = 
				new DocumentTableCell((new Integer(mirrorPairInfo.getRepositoryInfo().getRepositoryVolumeInfos().length)).
										toString());
		}
		
		docWrapper.addTable(data, DETAIL_TABLE_COLUMN_WIDTHS, true);
	}
	
	// Column widths of the detail aggregate value table.
	private static final int[] AGGREGATE_VALUE_COLUMN_WIDTHS = new int[]{45, 30};
	
	private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = new int[]{60, 30};
	
	private URL getStatusIconURLFor(AsyncMirrorGroupMirrorMemberInfo info)
	{
		// Member state values: 0 unknown, 1 initial sync, 2 optimal, 3 failed,
		// 4 incomplete, 5 orphan, 6 stopped.
		switch(info.getMemberState().getValue())
		{
		case 3:
			return Resource.getIconURL("ICON_FAILED");
		case 4:
			return Resource.getIconURL("ICON_INCOMPLETE");
		case 1:
			return Resource.getIconURL("ICON_INITIAL_SYNC");
		case 2:
			return Resource.getIconURL("ICON_OPTIMAL");
		case 5:
			return Resource.getIconURL("ICON_ORPHAN");
		case 6:
			return Resource.getIconURL("ICON_STOPPED");
		case 0:
			return Resource.getIconURL("ICON_UNKNOWN");
		default:
		{
			Trace.getComponent(56).println(Level.SEVERE,
												"Unknown async mirror group member status of : " +
												info.getMemberState(), new Object[]{});
			return Resource.getIconURL("ICON_NEEDATT");
		}
		}
	}

	public String getMirrorPairTitle(AsyncMirrorGroupMirrorMemberInfo info)
	{
		if (info.isIncomplete())
		{
			DeviceCoupler dc = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, info.getAsyncMirrorGroupInfo());
			
			String primaryLabel = info.getPrimaryVolumeNameForIncompleteMember();
						
			String remoteArrayLabel = (null != dc) ? ((ServiceBrokerSupport) dc).getDeviceName() : "";
			
			return MessageFormat.format(Resource.getString("ASYNC_INCOMPLETE_MIRROR_PAIR_TITLE"),
										new Object[]{primaryLabel, remoteArrayLabel});
		}
		else
		{
			return MessageFormat.format(Resource.getString("ASYNC_MIRROR_PAIR_TITLE"), new Object[]{info.getLocalVolumeLabel()});
		}
	}
	
	private static final int SUMMARY_TABLE_ROW_COUNT = 4;
	private static final int MIRROR_PAIR_DETAIL_ROW_COUNT = 8;
	
	private static final int[] SUMARY_TABLE_COLUMN_WIDTHS = new int[]{45, 45, 30, 30, 30, 30, 30};
}
