/*
 * Wraps a volume copy candidate, taking its identity from the candidate's volume ref token.
 * swizzleReferences does nothing, so the object is complete once constructed.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.VolumeCopyCandidate;

public class VolumeCopyCandidateInfo extends VolumeCopyCandidate implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public VolumeCopyCandidateInfo(VolumeCopyCandidate vvcc)
    {
        super(vvcc);
        m_Ref = new ManagementObjectReference(vvcc.getVolumeRef().getRefToken());
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer("VolumeCopyCandidateInfo");
        sb.append(" | ");
        sb.append(m_Ref);

        return( sb.toString() );
    }
    
    public ManagementObjectReference getReference() { return( m_Ref  ); }
    public boolean                   isRoot   () { return( false ); }

    public void swizzleReferences(ObjectGraph og)
    {
    }
}
