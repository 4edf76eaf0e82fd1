// Stand-in for the Xiaoneng (Ntalker) customer service SDK (not served): a visited page reported to the
// customer service.
package cn.xiaoneng.coreapi;

public class TrailActionBody {
    public String ttl;
    public String url;
    public String sellerid;
    public String ref;
    public String orderid;
    public String orderprice;
    public int isvip;
    public int userlevel;
    public String ntalkerparam;
}
