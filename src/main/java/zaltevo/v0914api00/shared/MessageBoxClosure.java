package zaltevo.v0914api00.shared;

class MessageBoxClosure
{
}
