// Stand-in for the Xiaoneng (Ntalker) customer service SDK (not served): what a chat is opened with.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageTitle;
    public String startPageUrl;
    public String matchstr;
    public String erpParam;
    public int clickurltoshow_type;
    public ItemParamsBody itemparams = new ItemParamsBody();
}
