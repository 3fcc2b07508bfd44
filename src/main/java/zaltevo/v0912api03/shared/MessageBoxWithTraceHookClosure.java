package zaltevo.v0912api03.shared;

class MessageBoxWithTraceHookClosure
{
}
