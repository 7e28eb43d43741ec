/*
 * Asks a gateway page which operator the handset is on and returns the matching OTAClientBilling
 * implementation. The <TelecomOperator_id> value in the reply is parsed as an int and mapped to a
 * client built with this object's timeout.
 */
package com.fenvinix.api.client;

import java.io.UnsupportedEncodingException;

public class TelecomIpHome{
    private final String getTelIp="http://gateway.example/ingame/xhtml/getTelecom.jsp";
    private long timeoutSec=0;
    
    public TelecomIpHome(){
        System.gc();
    }
    
    public TelecomIpHome(long $timeoutSec){
        this.timeoutSec=$timeoutSec;
        System.gc();
    }
    
    public OTAClientBilling getClientOnlineIpName(){
        String $result=null;
        try{
            HttpConnectorTimeout hct=null;
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(getTelIp,null,null,null).getBytes("ISO-8859-1"),"utf-8");
            // An empty reply becomes "-1", which reaches the default branch and yields null.
            if($result!=null && $result.equals("")==false){
                $result=$result.substring($result.indexOf("<TelecomOperator_id>")+"<TelecomOperator_id>".length(),$result.indexOf("</TelecomOperator_id>"));
            }
            else{
                $result="-1";
            }
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        if(this.timeoutSec!=0){
            // Ids follow TelecomName: 1 CHT, 2 FET, 5 TWM and 12 VIBO; any other id returns null.
            // A non-zero timeout is passed to the client; otherwise the client keeps its default.
            switch(Integer.parseInt($result)){
                case 1:
                    return new CHTClient(this.timeoutSec);
                case 2:
                    return new FETClient(this.timeoutSec);
                case 5:
                    return new TWMClient(this.timeoutSec);
                case 12:
                    return new VIBOClient(this.timeoutSec);
                default:
                    return null;
            }
        }
        else{
            switch(Integer.parseInt($result)){
                case 1:
                    return new CHTClient();
                case 2:
                    return new FETClient();
                case 5:
                    return new TWMClient();
                case 12:
                    return new VIBOClient();
                default:
                    return null;
            }
        }
    }
    
    /**
     * Returns the whole decoded gateway reply, without extracting the operator id.
     */
    public String getClientOnlineInfo(){
        String $result=null;
        try{
            HttpConnectorTimeout hct=null;
            if(this.timeoutSec!=0){
                hct=new HttpConnectorTimeout(this.timeoutSec);
            }
            else{
                hct = new HttpConnectorTimeout();
            }
            $result=new String(hct.getSite(getTelIp,null,null,null).getBytes("ISO-8859-1"),"utf-8");
        }
        catch(UnsupportedEncodingException ex){
            ex.printStackTrace();
        }
        return $result;
    }
}
