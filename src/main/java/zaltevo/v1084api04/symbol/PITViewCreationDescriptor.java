/*
 * Groups a base point-in-time reference, a view label, a nested repository descriptor and an int
 * threshold. It encodes them as a length-prefixed XDR record in declaration order and decodes them
 * in that same order, skipping any trailing bytes it does not know.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITViewCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PITViewCreationDescriptor()
    {
    }

    /**
     * The three object fields are shared with src rather than duplicated; only fullWarnThreshold
     * is copied as its own value.
     */
    public PITViewCreationDescriptor(PITViewCreationDescriptor src)
    {
        basePIT = src.basePIT;
        viewLabel = src.viewLabel;
        repositoryDescriptor = src.repositoryDescriptor;
        fullWarnThreshold = src.fullWarnThreshold;
    }

    private PITRef basePIT = new PITRef();

    public PITRef getBasePIT()
    {
        return basePIT;
    }

    public void setBasePIT(PITRef basePIT)
    {
        this.basePIT = basePIT;
    }

    private UserAssignedLabel viewLabel = new UserAssignedLabel();

    public UserAssignedLabel getViewLabel()
    {
        return viewLabel;
    }

    public void setViewLabel(UserAssignedLabel viewLabel)
    {
        this.viewLabel = viewLabel;
    }

    private PITViewRepositoryCreationDescriptor repositoryDescriptor = new PITViewRepositoryCreationDescriptor();

    public PITViewRepositoryCreationDescriptor getRepositoryDescriptor()
    {
        return repositoryDescriptor;
    }

    public void setRepositoryDescriptor(PITViewRepositoryCreationDescriptor repositoryDescriptor)
    {
        this.repositoryDescriptor = repositoryDescriptor;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold()
    {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int fullWarnThreshold)
    {
        this.fullWarnThreshold = fullWarnThreshold;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // setLength fills in the length only after repositoryDescriptor has encoded itself, so the
        // recorded size includes however much that nested record wrote.
        int _length_ = os.prepareLength();
        basePIT.xdrEncode(os);
        viewLabel.xdrEncode(os);
        repositoryDescriptor.xdrEncode(os);
        os.putInt(fullWarnThreshold);
        os.setLength(_length_);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // With a length covering only basePIT and viewLabel, the later guards fail, and
        // repositoryDescriptor and fullWarnThreshold keep their current values.
        int _end_ = is.getInt() + is.getPosition();
        if ( is.getPosition() < _end_)
            basePIT.xdrDecode(is);
        if ( is.getPosition() < _end_)
            viewLabel.xdrDecode(is);
        if ( is.getPosition() < _end_)
            repositoryDescriptor.xdrDecode(is);
        if ( is.getPosition() < _end_)
            fullWarnThreshold = is.getInt();
        is.skip(_end_ - is.getPosition());
    }
}
