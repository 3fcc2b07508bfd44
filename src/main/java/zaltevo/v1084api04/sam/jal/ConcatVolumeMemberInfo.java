/*
 * Links a concat volume member record to the VolumeInfo it uses and to the ConcatVolumeInfo it
 * belongs to. Both links are resolved lazily from the record's ref tokens through an ObjectGraph
 * in swizzleReferences. The same call back-links the member into its volume and registers it with
 * the concat volume. Until that call succeeds the getters return null, and the associated-name and
 * associated-object lookups cannot reach the concat volume.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ConcatVolumeMember;

import java.util.logging.Level;

public class ConcatVolumeMemberInfo extends ConcatVolumeMember implements ManagementObjectVersion {
    private ManagementObjectReference m_Ref = null;
    private VolumeInfo m_MemberVolumeInfo = null;
    private ConcatVolumeInfo m_ConcatVolumeInfo = null;

    public ConcatVolumeMemberInfo(ConcatVolumeMember volume) {
        super(volume);
        m_Ref = new ManagementObjectReference(volume.getMemberRef().getRefToken());
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public VolumeInfo getMemberVolumeInfo() {
        return m_MemberVolumeInfo;
    }

    public ConcatVolumeInfo getConcatVolumeInfo() {
        return m_ConcatVolumeInfo;
    }

    public void swizzleReferences(ObjectGraph og) {
        ManagementObjectReference mo = null;

        // Fix the member volume
        if (m_MemberVolumeInfo == null) {
            mo = new ManagementObjectReference(getStorageVolumeRef().getRefToken());
            // A null reference means there is no member volume, and it is skipped without logging.
            if (!mo.isNull()) {
                // Swizzle in the info object for this reference
                m_MemberVolumeInfo = (VolumeInfo)og.resolveReference(mo);
                if (m_MemberVolumeInfo != null) {
                    // fix references within the member VolumeInfo
                    m_MemberVolumeInfo.swizzleReferences(og);

                    m_MemberVolumeInfo.setVolumeRole(12);
                    m_MemberVolumeInfo.setAssociatedConcatVolumeMember(this);
                } else {
                    // An unresolvable reference leaves the field null, so a later swizzle tries
                    // again; both raw references are logged at SEVERE.
                    Trace.println(
                        79, 
                        Level.SEVERE,
                        "**** ConcatVolumeMemberInfo: ref "
                            + Trace.bytesToString(m_Ref.getRawRef()) 
                            + " contains bad StorageVolumeRef "
                            + Trace.bytesToString(mo.getRawRef()));
                }
            }
        }

        // Fix the concatVolumeInfo
        if (m_ConcatVolumeInfo == null) {
            mo = new ManagementObjectReference(getConcatVolRef().getRefToken());
            if (!mo.isNull()) {
                // Swizzle in the info object for this reference
                m_ConcatVolumeInfo = (ConcatVolumeInfo)og.resolveReference(mo);
                if (m_ConcatVolumeInfo != null) {
                    // fix references within the ConcatVolumeInfo
                    m_ConcatVolumeInfo.swizzleReferences(og);

                    // Replaces the stored concat ref with the one taken from the resolved object.
                    setConcatVolRef(m_ConcatVolumeInfo.getConcatVolRef());

                    // This registration fills the concat volume's member and repository lists.
                    m_ConcatVolumeInfo.addConcatVolumeMember(this);
                } else {
                    Trace.println(
                        79,
                        Level.SEVERE,
                        "**** ConcatVolumeMemberInfo: ref " 
                            + Trace.bytesToString(m_Ref.getRawRef())
                            + " contains bad ConcatVolumeRef "
                            + Trace.bytesToString(mo.getRawRef()));
                }
            }
        }
    }

    public String getAssociatedEntityName() {
        // Requires swizzleReferences to have resolved the concat volume first; before that the
        // field is null.
        return m_ConcatVolumeInfo.getAssociatedEntityName();
    }

    public Object getAssociatedObject() {
        return m_ConcatVolumeInfo.getAssociatedObject();
    }
}
