/*
 * Runs in-game purchase requests for the operator whose id is 2 in TelecomName. Each method builds
 * a GET URL from an OTAClientBilling constant plus query parameters, fetches it through a new
 * HttpConnectorTimeout and decodes the reply as UTF-8. The only state is the timeout fixed at
 * construction, which every connector receives. getSMSBillingStart returns a transaction id, the
 * kind of value getSMSBillingResult and getBillingLog take as $auer_trans_id.
 */
package com.fenvinix.api.client;

import java.io.UnsupportedEncodingException;

public class FETClient implements OTAClientBilling{
    /**
     * Zero makes each connector use HttpConnectorTimeout's own 30000 default; any other value is
     * handed on unchanged.
     */
    private long timeoutSec=0;
    
    public FETClient(){
        System.gc();
    }
    
    public FETClient(long $timeoutSec){
        this.timeoutSec=$timeoutSec;
        System.gc();
    }
    
    /**
     * Returns {"2", uid}, with the uid cut from between <FetUid> and </FetUid>. It returns null
     * when the reply is empty or lacks the opening tag.
     */
    public String[] getUid(){
        HttpConnectorTimeout hct=null;
        String[] $result=null;
        String $tmp=null;
        try{
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            // HttpConnectorTimeout turns each received byte into one char, so encoding as
            // ISO-8859-1 restores the raw bytes before they are read as UTF-8. A three-byte UTF-8
            // character arrives as three chars and comes back as one.
            $tmp=new String(hct.getSite(OTAClientBilling.getFetUidUrl,null,null,null).getBytes("ISO-8859-1"),"utf-8");
            if($tmp!=null && $tmp.equals("")==false){
                $result=new String[]{"",""};
                if($tmp.indexOf("<FetUid>")>-1){
                    $result[0]="2";
                    // For "<r><FetUid>abc</FetUid></r>" the start is 3 plus the 8-char tag, so 11,
                    // and the closing tag sits at 14, giving "abc".
                    $result[1]=$tmp.substring($tmp.indexOf("<FetUid>")+"<FetUid>".length(),$tmp.indexOf("</FetUid>"));
                }
                else{
                    $result=null;
                }
            }
            else{
                $result=null;
            }
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $result;
    }
    
    public String getBillingResult(String $game_item_id,String $op_id,String $uid){
        HttpConnectorTimeout hct=null;
        String $result=null;
        try{
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            // Parameters are appended in a fixed order and without URL encoding. is_sms_billing=0
            // marks a non-SMS charge, and the user agent comes from ClientPhone. StringBuffer
            // appends a null argument as the text "null".
            $result=new String(hct.getSite(new StringBuffer().append(OTAClientBilling.portalInGameBillingUrl).append("uid=").append($uid)
                    .append("&game_item_id=").append($game_item_id).append("&op_id=").append($op_id)
                    .append("&is_sms_billing=0").append("&ua=").append(ClientPhone.getUserAgent()).toString(),null,null,null).getBytes("ISO-8859-1"),"utf-8");
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $result;
    }
    
    /**
     * Queries the item purchase log for this uid and returns the decoded reply.
     */
    public String getUserBoughtInfo(String[] $game_item_ids,String $op_id,String $uid,String $msisdn,boolean $recordYorN){
        HttpConnectorTimeout hct=null;
        String $result=null;
        String $game_items=null;
        String $viewRecord=null;
        try{
            if($game_item_ids!=null){
                // Joins the ids with "@", so {"a","b","c"} becomes "a@b@c". A null or empty array
                // leaves $game_items null, which is sent as "null".
                for(int i=0;i<$game_item_ids.length;i++){
                    if($game_items==null){
                        $game_items=$game_item_ids[i];
                    }
                    else{
                        $game_items=new StringBuffer().append($game_items).append("@").append($game_item_ids[i]).toString();
                    }
                }
            }
            // The boolean travels as viewRecord=1 or viewRecord=0.
            if($recordYorN==true){
                $viewRecord="1";
            }
            else{
                $viewRecord="0";
            }
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(new StringBuffer().append(OTAClientBilling.portalInGameBillingQueryGameItemLogUrl).append("uid=").append($uid)
                    .append("&game_item_id=").append($game_items).append("&op_id=").append($op_id)
                    .append("&viewRecord=").append($viewRecord).append("&msisdn=").append($msisdn)
                    .toString(),null,null,null).getBytes("ISO-8859-1"),"utf-8");
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $result;
    }
    
    /**
     * Looks up the log for one transaction id, which is the only parameter sent.
     */
    public String getBillingLog(String $auer_trans_id){
        HttpConnectorTimeout hct=null;
        String $result=null;
        try{
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(new StringBuffer().append(OTAClientBilling.portalInGameBillingQueryGameDownLogUrl).append("auer_trans_id=").append($auer_trans_id).toString(),null,null,null).getBytes("ISO-8859-1"),"utf-8");
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $result;
    }
    
    /**
     * Starts an SMS purchase: it fetches a message from the portal, sends it by SMS to the CCNET
     * address and returns the transaction id taken from that message.
     */
    public String getSMSBillingStart(){
        HttpConnectorTimeout hct=null;
        String $result=null;
        String $address=null;
        String $message=null;
        String $auer_trans_id=null;
        boolean $isSendSMS=false;
        try{
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(OTAClientBilling.portalInGameBillingSMSStart,null,null,null).getBytes("ISO-8859-1"),"utf-8");
            if($result!=null){
                $address=OTAClientBilling.CCNET;
                // The id is everything after the first "@": "PAY@12345" gives "12345". With no
                // "@", indexOf gives -1, so the whole reply is used.
                $auer_trans_id=$result.substring($result.indexOf("@")+1,$result.length());
                $message=$result;
                // The whole reply, not only the id, is the SMS body, and the id is returned
                // whatever the send reports.
                $isSendSMS=new WirelessClientApplication().sendPhoneSMS($address,$message);
            }
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $auer_trans_id;
    }
    
    /**
     * Finishes an SMS purchase by sending is_sms_billing=1, the transaction id, the item id and
     * the user agent, and returns the decoded reply.
     */
    public String getSMSBillingResult(String $auer_trans_id,String $game_item_id){
        HttpConnectorTimeout hct=null;
        String $result=null;
        try{
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(new StringBuffer().append(OTAClientBilling.portalInGameBillingUrl).append("&is_sms_billing=1")
                    .append("&sms_trans_id=").append($auer_trans_id).append("&game_item_id=").append($game_item_id)
                    .append("&ua=").append(ClientPhone.getUserAgent()).toString(),null,null,null).getBytes("ISO-8859-1"),"utf-8");
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        finally{
            if(hct!=null)hct=null;
        }
        return $result;
    }
}
