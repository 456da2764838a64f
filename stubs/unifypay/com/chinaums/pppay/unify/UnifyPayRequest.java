// Plain stand-in for the ChinaUMS unified payment plugin (billing; not rebuilt here): a pay
// request, channel "01" WeChat or "02" Alipay, with the order data from the app's server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
