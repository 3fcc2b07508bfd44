/*
 * Loop ID whose text is the not-applicable message when its value is 255, and its parent's text
 * otherwise.
 */
package zaltevo.v1060api09.sam.configuration;

class CurrentID extends LoopID
{
    public CurrentID(int preferredId)
    {
        super(preferredId);
    }

    @Override
    public String toString()
    {
        String s = "";
        // 255 means there is no preferred ID
        if (getValue() != 255)
            s += super.toString();
        else
            s += Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
        return s;
    }


}
