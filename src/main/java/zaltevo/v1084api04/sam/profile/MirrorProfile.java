/*
 * Builds the mirroring sections of a storage array profile report by writing text lines, icons,
 * links and tables into a DocumentWrapper. The constructor reads the array's mirror list once from
 * the StorageArrayFacade, keeps a sorted copy and records whether any remote volume is
 * unresponsive; every report method then works from that snapshot. addMirrorReport drives the full
 * section, writing a summary and then one detail block per mirror. The detail blocks reuse the
 * status, local and remote table builders that the single-volume property views also call. A
 * verifyMirror flag decides throughout whether status and priority come from the remote or the
 * local side of each mirror.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.MirrorProxyRole;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * All fields are set during construction, so a new instance is needed to see mirror changes made
 * on the array afterwards.
 */
public class MirrorProfile
{

  /**
   * Column count of the summary table: local volume, remote volume and status; it must match
   * COLUMN_WIDTHS_SUMMARY_TABLE and the headers built in addMirrorSummaryTable.
   */
  private static final int SUMMARY_MIRROR_COLUMNS = 3;

  private static final int[] COLUMN_WIDTHS_SUMMARY_TABLE =
  {
    50,
    50,
    30
  };

  /**
   * Every attribute/value table has a label column and a value column, so each two-element width
   * array below pairs with this count.
   */
  private static final int ATTRIBUTE_VALUE_TABLE_COLUMNS = 2;

  private static final int[] COLUMN_WIDTHS_MIRROR_TABLE =
  {
    50,
    50
  };

  /**
   * Row count for getMirrorStatusTable: status, write mode, synchronization priority and
   * resynchronization, filled as rows 0 to 3.
   */
  private static final int ROWS_MIRROR_TABLE = 4;

  private static final int[] COLUMN_WIDTHS_LOCAL_VOLUME_TABLE =
  {
    40,
    60
  };

  /**
   * Rows filled by addLocalDetailReportFor: name, role, volume ID and capacity; adding a row there
   * means raising this count, or the write runs past the end of the array.
   */
  private static final int ROWS_LOCAL_TABLE = 4;

  private static final int[] COLUMN_WIDTHS_REMOTE_VOLUME_TABLE =
  {
    40,
    60
  };
  
  /**
   * Five rows because the remote table also names the remote storage array, below name, role, ID
   * and capacity.
   */
  private static final int ROWS_REMOTE_TABLE = 5;  

  private static final int[] COLUMN_WIDTHS_REMOTE_BASE_TABLE =
  {
    40,
    60
  };
  
  /**
   * Only capacity and ID are shown in the remote secondary base table.
   */
  private static final int ROWS_REMOTE_BASE_TABLE = 2;  
  
  private static final String SPACE = " ";
  
  /**
   * Prefixed to row labels under a volume name so the sub-rows read as belonging to it.
   */
  private static final String TABLE_INDENT = "   ";
  
  /**
   * Widths for the one-cell title tables used as headings.
   */
  private static final int[] TITLE_COLUMN_WIDTHS =
  {
    0
  };
  
  private static final int BOLD = 1;
  private static final int STRONG = 8;  

  /**
   * Appended to a summary status cell when that mirror's remote volume is unresponsive; the
   * footnote written by addMirrorSummaryReport explains it.
   */
  private static final String ASTERISK = "*";  
  
  private StorageArrayFacade m_StorageArrayFacade;
    
  /**
   * May be null; addRemoteDetailReportFor then reports the remote array name as not available.
   */
  private ServiceBroker m_ServiceBroker;  
  
  /**
   * Sorted copy taken once in initializeMirrors; every report method iterates over it or indexes
   * into it.
   */
  private MirrorProxyVolumeInfo[] m_MirrorProxyVolumeInfos;
  
  /**
   * Set only during construction; drives the last-known-data footnote after the summary table.
   */
  private boolean m_IsAnyRemoteVolUnresponsive = false;  
  

/**
 * The broker is fetched before initializeMirrors runs, and the mirror snapshot is taken here, so
 * reports reflect the array state at construction time.
 */
public MirrorProfile(StorageArrayFacade arrayFacade)
  {
    m_StorageArrayFacade = arrayFacade;
    m_ServiceBroker = m_StorageArrayFacade.getServiceBroker();
    initializeMirrors();
  }
  

public void addMirrorReport(DocumentWrapper doc)
  {
    // Detail blocks in the full report therefore show local status and local priority, and include
    // both the local and the remote table.
    final boolean verifyMirror = false;

    // With no mirrors, the section is written only when the remote mirroring feature is both
    // enabled and active, and then only as the heading and a count line, which here reads zero of
    // the array's maximum.
    if (m_MirrorProxyVolumeInfos.length == 0)
    {
      // feature view 6: remote mirroring
      boolean remoteMirrorEnabled = m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(6).isEnabled() &&
                                    m_StorageArrayFacade.getStorageArrayInfo().getRemoteMirroringActive();
      if (remoteMirrorEnabled)
      {
        doc.addTextLine(Resource.getString("PROFILE_MIRRORS"), BOLD);
        doc.addNewLine();
        doc.indent();
        doc.addText(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRRORS"), new Object[]{
          new Integer(m_MirrorProxyVolumeInfos.length),
          new Integer(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors())
        }), BOLD);
        doc.unindent();
      }

      // Returns early so no summary or detail subsections are written for an empty list.
      return;
    }

    doc.addTextLine(Resource.getString("PROFILE_MIRRORS"), BOLD);
    doc.addNewLine();

    doc.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
    doc.addNewLine();
    doc.indent();
    // The summary is written before the per-mirror details, each under its own heading; every
    // indent is paired with an unindent so the document level is unchanged on return.
    addMirrorSummaryReport(doc);
    doc.unindent();
    doc.addNewLine();

    doc.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
    doc.addNewLine();
    doc.indent();
    // Mirrors appear in the order set by initializeMirrors, with a blank line after each block.
    for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++)
    {
      addMirrorDetailReportFor(doc, m_MirrorProxyVolumeInfos[index], verifyMirror);
      doc.addNewLine();
    }
    doc.unindent();
  }


public void addMirrorSummaryReport(DocumentWrapper doc)
  {
    // Collects the display labels of mirrors that qualify for the consistency group line, comma
    // separated.
    StringBuffer mirrorConsistencyGroup = new StringBuffer("");
    // True until the first label is appended, so a comma goes only between labels: for qualifying
    // mirrors A and C the text is A, a comma, then C, with nothing before A.
    boolean separatorFlag = true;

    // Unlike addMirrorReport, this writes nothing at all for an empty list.
    if (m_MirrorProxyVolumeInfos.length == 0)
    {
      return;
    }

    doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRRORS"), new Object[]{
      new Integer(m_MirrorProxyVolumeInfos.length),
      new Integer(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors())
    }), BOLD);

    // Example: mirrors A (write mode 2, role 0), B (write mode 2, role 1) and C (write mode 1)
    // yield only A, since B is secondary and C has another write mode.
    for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++)
    {
      // list write mode 2 mirrors whose local role is not secondary (1)
      if (m_MirrorProxyVolumeInfos[index].getLocalWriteMode().getValue() == 2 &&
          m_MirrorProxyVolumeInfos[index].getLocalRole().getValue() != 1)
      {
        if (separatorFlag == false)
        {
          mirrorConsistencyGroup.append(Resource.getString("SPECIAL_CHAR_COMMA"));
        }
        else
        {
            separatorFlag = false;
        }

        mirrorConsistencyGroup.append(((VolumeInterface)m_MirrorProxyVolumeInfos[index].getBaseVolumeInfo()).getDisplayLabel());
      }
    }
    // If no mirror qualifies, the message is still written, with an empty label list.
    doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), new Object[]{
      mirrorConsistencyGroup.toString()
    }), BOLD);
    doc.addNewLine();

    doc.addTextLine(Resource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"));
    doc.addTextLine(Resource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"));
    doc.addNewLine();
    // The two legend lines above precede the table that uses those primary and secondary markers.
    addMirrorSummaryTable(doc);
    doc.addNewLine();
    // This footnote matches the asterisks that addMirrorSummaryTable adds to the status cells of
    // unresponsive mirrors.
    if (m_IsAnyRemoteVolUnresponsive)
    {
      doc.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
    }
  }


/**
 * Writes the properties page for one local volume that takes part in mirror, with a link bound to
 * listener; volume supplies the heading name and base properties, while mirror supplies the mirror
 * section.
 */
public void addMirrorReportWithLinkFor(DocumentWrapper doc,
                                         final VolumeInfo volume,
                                         MirrorProxyVolumeInfo mirror,
                                         ActionListener listener,
                                         final boolean verifyMirror)
  {
    Vector attributes = new Vector();
    Vector values = new Vector();
    // The base volume properties are written by VolumeProfile, built on the same facade; the
    // attributes and values vectors are passed to it empty, as created here.
    VolumeProfile volumeView = new VolumeProfile(m_StorageArrayFacade);

    String volumeName = volume.getUserAssignedLabel();
    // A volume with an empty user label is headed as unnamed; a null label would throw here.
    if (volumeName.length() == 0)
    {
      volumeName = Resource.getString("UNNAMED");
    }


    DocumentTableCell informationTitleCell = new DocumentTableCell();
    // local role 0: primary
    if (mirror.getLocalRole().getValue() == 0)
    {
      informationTitleCell.setText(MessageFormat.format(Resource.getString("MIRROR_PRIMARY_VOLUME_PROPERTIES_TITLE"), new Object[]{
                                              volumeName
                                              }));
      informationTitleCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PRIMARY_MIRROR"));
    }
    else
    {
      informationTitleCell.setText(MessageFormat.format(Resource.getString("MIRROR_SECONDARY_VOLUME_PROPERTIES_TITLE"), new Object[]{
                                              volumeName
                                              }));
      informationTitleCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_SECONDARY_MIRROR"));
    }
    informationTitleCell.setAttributes(BOLD);
    informationTitleCell.setFontSizeIncrement(1);
    DocumentTableCell[][] informationTitle =
    {
      {
        informationTitleCell
      }
    };
    // The heading is a single-cell table so the icon and the enlarged bold text render together.
    doc.addTable(informationTitle, TITLE_COLUMN_WIDTHS);

    doc.addNewLine();
    doc.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
    doc.addNewLine();
    doc.addNewLine();

    doc.indent();
    doc.addTextLine(Resource.getString("MIRROR_BASE_VOLUME_TITLE"), BOLD);
    doc.unindent();

    volumeView.addBasePropertiesReport(doc, volume, attributes, values, true);

    doc.addNewLine();
    doc.indent();
    doc.addTextLine(Resource.getString("MIRROR_PROPERTIES_TITLE"), BOLD);
    // Two indents are open from here; both are closed at the end of the method.
    doc.indent();

    addMirrorStatusReportFor(doc, mirror, verifyMirror);

    // action 14: resynchronization in progress
    if (mirror.getAction().getValue() == 14)
    {
      doc.addProgressBar(mirror.getMirrorProxyRef());
    }
    doc.addNewLine();

    // With verifyMirror true the local table is shown, otherwise the remote table; the status
    // table above uses the same flag to pick remote or local status.
    if (verifyMirror)
    {
      addLocalDetailReportFor(doc, mirror);
    }
    else
    {
      addRemoteDetailReportFor(doc, mirror);
    }
    doc.unindent();
    doc.unindent();
  }

/**
 * Writes one pair heading followed by the status, local and remote tables for a mirror.
 */
public void addMirrorDetailReportFor(DocumentWrapper doc,
                                       MirrorProxyVolumeInfo mirror,
                                       boolean verifyMirror)
  {
    VolumeInterface localVolume = (VolumeInterface)mirror.getBaseVolumeInfo();
    Object[] param;
    String localName = localVolume.getDisplayLabel();
    String remoteName = mirror.getRemoteUserLabel();

    // role 0: primary, role 1: secondary
    if (mirror.getLocalRole().getValue() == 0 ||
       (mirror.getRemoteRole().getValue() == 1))
    {
      param = new Object[]{
                           localName,
                           remoteName
                          };
    }
    else if ((mirror.getLocalRole().getValue() == 1) ||
             (mirror.getRemoteRole().getValue() == 0))
    {
      param = new Object[]{
                           remoteName,
                           localName
                          };
    }
    else //should never happen
    {
      // Falls back to local-first ordering and traces the volume so the report still renders.
      param = new Object[]{
                           localName,
                           remoteName
                          };
      Trace.println(64,"Array Profile - invalid mirror role for volume -- ");
      Trace.println(64,localVolume.toString());
    }

    doc.addText(Resource.getString("PROFILE_MIRRORED_PAIR"), STRONG);
    // The pair names are prefixed with a space so they follow the label written by addText above.
    doc.addTextLine(SPACE + MessageFormat.format(Resource.getString("PROFILE_MIRROR_PAIR_NAMES"),param), BOLD);
    doc.addNewLine();

    doc.indent();
    addMirrorStatusReportFor(doc, mirror, verifyMirror);
    doc.addNewLine();

    // Both detail tables are written whatever verifyMirror is; the flag affects only the status
    // table here.
    addLocalDetailReportFor(doc, mirror);
    doc.addNewLine();
    addRemoteDetailReportFor(doc, mirror);
    doc.unindent();
  }


/**
 * Adds a percent-out-of-sync line before the status table when a partial percentage is given.
 */
public void addMirrorStatusReportFor(DocumentWrapper doc,
                                       MirrorProxyVolumeInfo mirror,
                                       boolean verifyMirror,
                                       int percentSynchronized)
  {
    // Values of 0 or less and 100 or more fall back to the plain table; for example 45 writes the
    // status label, icon, status text and the 45 percent line, then the table, while 100 writes
    // only the table.
    if (percentSynchronized <= 0 || percentSynchronized >= 100)
    {
      addMirrorStatusReportFor(doc, mirror, verifyMirror);
      return;
    }
    doc.addText(Resource.getString("MIRROR_STATUS") + " ", BOLD);
    doc.addIcon(getStatusIconURLFor(mirror, verifyMirror));
    if (verifyMirror)
    {
      doc.addText(" " + mirror.getRemoteStatusString(), BOLD);
    }
    else
    {
      doc.addText(" " + mirror.getLocalStatusString(), BOLD);  
    }
    doc.addTextLine(" " + MessageFormat.format(Resource.getString("MIRROR_PERCENT_OUT_OF_SYNC"),
                                               new Object[] {new Integer(percentSynchronized)}));
    doc.addTable(getMirrorStatusTable(mirror, verifyMirror), COLUMN_WIDTHS_MIRROR_TABLE, true);

  }

public void addMirrorStatusReportFor(DocumentWrapper doc,
                                       MirrorProxyVolumeInfo mirror,
                                       boolean verifyMirror)
  {
    // Status is shown only through the table built by getMirrorStatusTable.
    doc.addTable(getMirrorStatusTable(mirror, verifyMirror), COLUMN_WIDTHS_MIRROR_TABLE, true);
  }


public void addLocalDetailReportFor(DocumentWrapper doc,
                                      MirrorProxyVolumeInfo mirror)
  {
    Object[] param = new Object[1];

    // The base volume is cast to VolumeInterface for its label, world wide name and capacity; an
    // object of another type throws ClassCastException.
    VolumeInterface localVolume = (VolumeInterface)mirror.getBaseVolumeInfo();
    String role = mirror.getLocalRoleString();
    String localName = localVolume.getDisplayLabel();
    String localID = localVolume.getWorldWideNameString();
    // A capacity of -1 is shown as not available.
    String localCapacity = createCapacityString(localVolume.getCapacity());
    // Example: a volume larger than the mirror's usable capacity shows its own size followed by
    // the usable size in parentheses; equal sizes show a single value.
    if (localVolume.getCapacity() > mirror.getUsableCapacity())
    {
      param[0] = DisplayCapacity.format(mirror.getUsableCapacity(), true).toString();
      localCapacity = localCapacity + SPACE + MessageFormat.format(Resource.getString("MIRROR_USABLE_IN_PARENS"), param);
    }

    DocumentTableCell[][] localVolumeTable = new DocumentTableCell[ROWS_LOCAL_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
    localVolumeTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_LOCAL_VOLUME"));
    localVolumeTable[0][1] = new DocumentTableCell(localName);
    localVolumeTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_ROLE"));
    localVolumeTable[1][1] = new DocumentTableCell(role);
    localVolumeTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
    localVolumeTable[2][1] = new DocumentTableCell(localID);
    localVolumeTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_CAPACITY"));
    localVolumeTable[3][1] = new DocumentTableCell(localCapacity);
    doc.addTable(localVolumeTable, COLUMN_WIDTHS_LOCAL_VOLUME_TABLE, true);
  }


/**
 * Writes the remote volume's name, role, ID, capacity and the name of the array that holds it.
 */
public void addRemoteDetailReportFor(DocumentWrapper doc,
                                       MirrorProxyVolumeInfo mirror)
  {
    Object[] param = new Object[1];

    String remoteName = mirror.getRemoteUserLabel();
    String remoteRole = mirror.getRemoteRoleString();
    // The remote world wide name bytes are rendered as colon-separated hex.
    String remoteID = Convert.toHexWithColonSeparator(mirror.getRemoteVolWWN());
    String remoteCapacity = DisplayCapacity.format(mirror.getRemoteVolumeInfo().getRemoteVolCapacity(), true).toString();
    // Same usable-capacity suffix rule as the local table, applied to the remote capacity.
    if (mirror.getRemoteVolumeInfo().getRemoteVolCapacity() > mirror.getUsableCapacity())
    {
      param[0] = DisplayCapacity.format(mirror.getUsableCapacity(), true).toString();
      remoteCapacity = remoteCapacity + SPACE + MessageFormat.format(Resource.getString("MIRROR_USABLE_IN_PARENS"), param);
    }

    byte[] storageArrayWWN = mirror.getRemoteSAID();
    String saltyName;
    // Looks up the remote array by its WWN through the broker; a null broker or no matching device
    // gives not available, and the lookup runs a second time to fetch the name.
    if (m_ServiceBroker == null || m_ServiceBroker.getDeviceWithWWN(storageArrayWWN) == null)
    {
      saltyName = Resource.getString("NOT_AVAILABLE");
    }
    else
    {
      saltyName = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(storageArrayWWN));
    }
    // A device that is found but has an empty name is labelled as an unnamed array.
    if (saltyName.length() == 0)
    {
      saltyName = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
    }

    DocumentTableCell[][] remoteVolumeTable = new DocumentTableCell[ROWS_REMOTE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];

    // An unresponsive remote volume keeps the same values but switches to labels that mark them as
    // last known, and a footnote follows the table.
    if (mirror.isRemoteVolumeUnresponsive())
    {
      remoteVolumeTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_VOLUME"));
      remoteVolumeTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ROLE"));
      remoteVolumeTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
      remoteVolumeTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
      remoteVolumeTable[4][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_STORAGE_ARRAY"));
    }
    else
    {
      remoteVolumeTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_REMOTE_VOLUME"));
      remoteVolumeTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_ROLE"));
      remoteVolumeTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
      remoteVolumeTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_CAPACITY"));
      remoteVolumeTable[4][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_REMOTE_STORAGE_ARRAY"));
    }

    // Values are filled the same way in both cases, after the labels are chosen.
    remoteVolumeTable[0][1] = new DocumentTableCell(remoteName);
    remoteVolumeTable[1][1] = new DocumentTableCell(remoteRole);
    remoteVolumeTable[2][1] = new DocumentTableCell(remoteID);
    remoteVolumeTable[3][1] = new DocumentTableCell(remoteCapacity);
    remoteVolumeTable[4][1] = new DocumentTableCell(saltyName);
    
    doc.addTable(remoteVolumeTable, COLUMN_WIDTHS_REMOTE_VOLUME_TABLE, true);
    
    if (mirror.isRemoteVolumeUnresponsive())
    {
      doc.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
    }
  }


/**
 * Writes the remote volume's name, its status with icon, and the capacity and ID table; status
 * here is always taken from the remote side.
 */
public void addRemoteSecondaryReportFor(DocumentWrapper doc,
                                          MirrorProxyVolumeInfo mirror)
  {
    final boolean verifyMirror = true;

    String remoteName = mirror.getRemoteUserLabel();

    doc.addText(Resource.getString("MIRROR_NAME") + SPACE, BOLD);
    doc.addTextLine(remoteName, BOLD);
    doc.addNewLine();

    doc.addText(Resource.getString("MIRROR_STATUS"), BOLD);
    doc.addIcon(getStatusIconURLFor(mirror, verifyMirror));
    doc.addTextLine(mirror.getRemoteStatusString());
    doc.addNewLine();

    addRemoteSecondaryBaseReportFor(doc, mirror);
  }


/**
 * Two-row table of remote capacity and ID, with last-known labels and a footnote when the remote
 * volume is unresponsive.
 */
public void addRemoteSecondaryBaseReportFor(DocumentWrapper doc,
                                              MirrorProxyVolumeInfo mirror)
  {
    String remoteCapacity = DisplayCapacity.format(mirror.getRemoteVolumeInfo().getRemoteVolCapacity(), true).toString();
    String remoteID = Convert.toHexWithColonSeparator(mirror.getRemoteVolWWN());

    DocumentTableCell[][] mirrorViewTable = new DocumentTableCell[ROWS_REMOTE_BASE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
    if (mirror.isRemoteVolumeUnresponsive())
    {
      mirrorViewTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
      mirrorViewTable[1][0] = new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
    }
    else
    {
      mirrorViewTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_CAPACITY"));
      mirrorViewTable[1][0] = new DocumentTableCell(Resource.getString("VOLUME_ID"));
    }
      
    mirrorViewTable[0][1] = new DocumentTableCell(remoteCapacity);
    mirrorViewTable[1][1] = new DocumentTableCell(remoteID);

    doc.addTable(mirrorViewTable, COLUMN_WIDTHS_REMOTE_BASE_TABLE, true);
    
    if (mirror.isRemoteVolumeUnresponsive())
    {
      doc.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
    }
  }


/**
 * Properties page seen from the remote secondary: a title naming the remote volume, its base
 * table, the status table from the remote side and the local detail table, all inside one indent
 * level.
 */
public void addRemoteSecondaryLogicalViewReportFor(DocumentWrapper doc,
                                                     MirrorProxyVolumeInfo mirror)
  {
    final boolean verifyMirror = true;

    String remoteName = mirror.getRemoteUserLabel();

    DocumentTableCell remoteSecondaryVolumeTitleCell = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SECONDARY_REMOTE_VOLUME_PROPERTIES_TITLE"), new Object[]{
                                                                             remoteName
                                                                            }));
    remoteSecondaryVolumeTitleCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_SECONDARY_MIRROR"));
    remoteSecondaryVolumeTitleCell.setAttributes(BOLD);
    remoteSecondaryVolumeTitleCell.setFontSizeIncrement(1);
    DocumentTableCell[][] remoteSecondaryVolumeTitle =
    {
      {
        remoteSecondaryVolumeTitleCell
      }
    };
    doc.addTable(remoteSecondaryVolumeTitle, TITLE_COLUMN_WIDTHS);
    doc.indent();
    doc.addNewLine();

    addRemoteSecondaryBaseReportFor(doc, mirror);
    doc.addNewLine();

    doc.addTextLine(Resource.getString("MIRROR_PROPERTIES_TITLE"), BOLD);
    addMirrorStatusReportFor(doc, mirror, verifyMirror);
    doc.addNewLine();

    addLocalDetailReportFor(doc, mirror);

    doc.unindent();
  }


/**
 * Picks the remote status when verifyMirror is true, otherwise the local one, and maps its value
 * to an icon key, grouping two or three values per icon.
 */
private URL getStatusIconURLFor(MirrorProxyVolumeInfo mirror, boolean verifyMirror)
  {
    MirrorProxyStatus status = mirror.getLocalMirrorStatus();
    if (verifyMirror)
    {
      status = mirror.getRemoteMirrorStatus();
    }

    switch (status.getValue())
    {
      case 0:
      case 3:
      {
        return Resource.getIconURL(this.getClass(),"ICON_OPTIMAL");
      }
      case 1:
      case 5:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PROPS_UNSYNCHED");
      }
      case 4:
      case 6:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PROPS_SUSP");
      }
      case 2:
      case 7:
      case 8:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PROPS_SYNCING");
      }
      // Any value outside 0 to 8 is traced and gets the needs-attention icon.
      default:
      {
        Trace.println(79, "Unknown mirror proxy volume status value : " + status.getValue());
        // Return the unknown icon for an unknown mirror proxy volume status
        return Resource.getIconURL(this.getClass(),"ICON_NEEDATT");
      }
    }
  }


/**
 * -1 is treated as an unknown capacity.
 */
private static String createCapacityString(long capacity)
  {
    if (capacity == -1)
    {
      return Resource.getString("NOT_AVAILABLE");
    }
    else
    {
      return DisplayCapacity.format(capacity, true).toString();
    }
  }


  /**
   * Copies and sorts the mirrors array and notes whether any remote volume is unresponsive.
   */
private void initializeMirrors()
  {
    // The copy keeps Arrays.sort from reordering the array returned by the facade; the elements
    // must be mutually Comparable or the sort throws ClassCastException.
    MirrorProxyVolumeInfo[] infos = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
    m_MirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[infos.length];
    System.arraycopy(infos,0,m_MirrorProxyVolumeInfos, 0,infos.length);
    Arrays.sort(m_MirrorProxyVolumeInfos);
    
    // Stops scanning at the first unresponsive remote volume, since one is enough to set the flag;
    // an empty list leaves it false.
    for (int i = 0; i < m_MirrorProxyVolumeInfos.length && !m_IsAnyRemoteVolUnresponsive; i++)
    {
      if (m_MirrorProxyVolumeInfos[i].isRemoteVolumeUnresponsive())
      {
        m_IsAnyRemoteVolUnresponsive = true;
      }
    }
  }


/**
 * Uses the peer priority when verifyMirror is true, otherwise the local one; values 0 to 4 map
 * from the lowest to the highest icon.
 */
private URL getSynchronizationPriorityURL(MirrorProxyVolumeInfo mirror, boolean verifyMirror)
  {
    int priority = -1;
    if (verifyMirror)
    {
      priority = mirror.getPeerPriority().getValue();
    }
    else
    {
      priority = mirror.getLocalPriority().getValue();
    }

    switch (priority)
    {
      case 4:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_HIGHEST");
      }
      case 3:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_HIGH");
      }
      case 2:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_MEDIUM");
      }
      case 1:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_LOW");
      }
      case 0:
      {
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_LOWEST");
      }
      // Unknown values are traced and shown with the highest-priority icon.
      default:
      {
        Trace.println(79, "Unknown mirror sync priority value : " + priority);
        // Return icon for ICON_PRIORITY_HIGHEST.
        return Resource.getIconURL(this.getClass(),"ICON_PRIORITY_HIGHEST");
      }
    }
  }


/**
 * One row per mirror, in sorted order, holding the local volume, the remote volume and the status.
 */
private void addMirrorSummaryTable(DocumentWrapper doc)
  {
    String localVolume = "";
    String mirrorVolume = "";
    DocumentTableCell[][] mirrors = new DocumentTableCell[m_MirrorProxyVolumeInfos.length][SUMMARY_MIRROR_COLUMNS];
    DocumentTableCell[] tableHeaders = new DocumentTableCell[SUMMARY_MIRROR_COLUMNS];
    boolean verifyStatus = true;

    tableHeaders[0] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_LOCAL"));
    tableHeaders[1] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_REMOTE"));
    tableHeaders[2] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_STATUS"));

    for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++)
    {
      MirrorProxyVolumeInfo mirror = m_MirrorProxyVolumeInfos[index];
      MirrorProxyRole role = mirror.getLocalRole();
      VolumeInterface baseVolume = ((VolumeInterface)mirror.getBaseVolumeInfo());
      String peerVolumeName = mirror.getRemoteUserLabel();
      String volumeName = baseVolume.getDisplayLabel();
      // local role 1: secondary
      if (role.getValue() == 1)
      {
        //If the local volume is marked as Secondary, the remote volume must be the Primary.
        //This is because we only see Primary and Secondary through this instance of the
        //mirror relationship.
        mirrors[index][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_SECONDARY"), new Object[]{
                                              volumeName}));

        mirrors[index][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_PRIMARY"), new Object[]{
                                              peerVolumeName}));

      }
      else
      {
        //Mark the local volume as Primary.
        mirrors[index][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_PRIMARY"), new Object[]{
                                              volumeName}));
        mirrors[index][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_SECONDARY"), new Object[]{
                                              peerVolumeName}));

      }
      mirrors[index][2] = new DocumentTableCell(mirror.getLocalStatusString());
      mirrors[index][2].setIconURL(getStatusIconURLFor(mirror, verifyStatus));      
      
      // Marks the row for the last-known-data footnote written after the table.
      if (mirror.isRemoteVolumeUnresponsive())
      {
        mirrors[index][2].setText(mirrors[index][2].getText() + ASTERISK);
      }
    }
    doc.addTable(tableHeaders, mirrors, COLUMN_WIDTHS_SUMMARY_TABLE, true);
  }


/**
 * Builds the four-row status table; status text, status icon and synchronization priority follow
 * verifyMirror, while write mode and auto-resynchronization are read without that choice.
 */
private DocumentTableCell[][] getMirrorStatusTable(MirrorProxyVolumeInfo mirror,
                                     boolean verifyMirror)
  {
    DocumentTableCell mirrorViewStatus = new DocumentTableCell();
    DocumentTableCell[][] mirrorViewTable = new DocumentTableCell[ROWS_MIRROR_TABLE][2];
    mirrorViewTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_STATUS"));
    if (verifyMirror)
    {
      mirrorViewStatus.setText(mirror.getRemoteStatusString());
    }
    else
    {
      mirrorViewStatus.setText(mirror.getLocalStatusString());
    }
    mirrorViewStatus.setIconURL(getStatusIconURLFor(mirror, verifyMirror));
    mirrorViewTable[0][1] = mirrorViewStatus;
    mirrorViewTable[1][0] = new DocumentTableCell(Resource.getString("MIRROR_WRITE_MODE"));
    mirrorViewTable[1][1] = new DocumentTableCell(mirror.getLocalWriteModeString() + "      ");
    mirrorViewTable[2][0] = new DocumentTableCell(Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY"));
    if (verifyMirror)
    {
      mirrorViewTable[2][1] = new DocumentTableCell(mirror.getPeerSynchronizationPriorityString());
    }
    else
    {
      mirrorViewTable[2][1] = new DocumentTableCell(mirror.getLocalSynchronizationPriorityString());
    }
    // The priority icon uses the same side, local or peer, as the text above.
    mirrorViewTable[2][1].setIconURL(getSynchronizationPriorityURL(mirror, verifyMirror));
    
    mirrorViewTable[3][0] = new DocumentTableCell(Resource.getString("MIRROR_RESYNCHRONIZATION"));
    mirrorViewTable[3][1] = new DocumentTableCell(mirror.getAutoResynchronizationString() + "      ");  
        
    return mirrorViewTable;
  }
  
  
}
