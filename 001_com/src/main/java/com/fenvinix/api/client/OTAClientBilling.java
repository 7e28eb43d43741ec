/*
 * Declares the billing operations that FETClient and TWMClient implement, plus the service URLs
 * and SMS address they share as implicit public static final constants. Query URLs end in "?" so
 * callers append parameters straight after them.
 */
package com.fenvinix.api.client;

public interface OTAClientBilling{
    String getChtUidUrl="http://online.emome.net/membersvc/AuthCS?serviceId=YOUR_SERVICE_ID&passwd=YOUR_PASSWORD";
    String getFetUidUrl="http://idconvert.example/IDConvert/billing.example/xhtml/getFetUid.jsp";
    String getTwmUidUrl="http://billing.example/xhtml/getTwmUid.jsp";
    String getViboUidUrl="http://billing.example/xhtml/getViboUid.jsp";
    String portalInGameBillingUrl="http://billing.example/xhtml/index.jsp?";
    String portalInGameBillingQueryGameItemLogUrl="http://billing.example/xhtml/queryGameItemLog.jsp?";
    String portalInGameBillingQueryGameDownLogUrl="http://billing.example/xhtml/queryGameDownLog.jsp?";
    String viboHttp3GAPDownloadReturnUrl="http://download.example/d/ingame/xhtml/download_return.jsp?";

    /**
     * Address that getSMSBillingStart sends its SMS to.
     */
    String CCNET="55123";
    String portalInGameBillingSMSStart="http://billing.example/xhtml/ccnet_get_billing_info.jsp?";

    String[] getUid();
    
    String getBillingResult(String $game_item_id,String $op_id,String $uid);
    
    String getUserBoughtInfo(String[] $game_item_ids,String $op_id,String $uid,String $msisdn,boolean $recordYorN);
    
    String getBillingLog(String $auer_trans_id);
    
    String getSMSBillingStart();
    
    String getSMSBillingResult(String $auer_trans_id,String $game_item_id);
}
