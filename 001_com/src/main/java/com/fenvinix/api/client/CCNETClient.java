/*
 * Sends HTTP queries to a game billing server for purchase history, billing-log lookup, SMS
 * billing start and SMS billing result, and implements OTAClientBilling with getUid and
 * getBillingResult returning null. Each method builds a fresh HttpConnectorTimeout, using
 * timeoutSec when it is nonzero, fetches one URL and re-decodes the reply as UTF-8.
 * getSMSBillingStart sends the server's reply as an SMS and returns the text after '@', the same
 * kind of transaction ID that getSMSBillingResult takes as its first argument.
 */
package com.fenvinix.api.client;

import java.io.UnsupportedEncodingException;

public class CCNETClient implements OTAClientBilling{
	/**
	 * Zero selects the no-argument HttpConnectorTimeout constructor in every request; any other
	 * value is passed to the timeout constructor.
	 */
	private long timeoutSec = 0;
	
	 public CCNETClient(){
	      System.gc();
	    }
	 
	 public CCNETClient(long $timeoutSec){
		  timeoutSec = $timeoutSec;
	      System.gc();
	    }
	
	/**
	 * <p>
	 * Description:<br>
	 *自動取得使用者UID,尚未開發寫API
	 * </p>
	 *
	 * @return 一律為null<br>
	 */
	public String[] getUid(){
		return null;
	}
	
	/**
	 * <p>
	 * Description:<br>取得計費結果,尚未開發,一律回傳null<br>
	 * </p>
	 *
	 * @param $game_item_id
	 * @param $op_id
	 * @param $uid
	 * @return null
	 */
	public String getBillingResult(String $game_item_id, String $op_id, String $uid){
		return null;
	}
	
	/**
	 * <p>
	 * Description:<br>根據使用者UID或手機號，取得使用者對應之遊戲購買記錄<br>
	 * </p>
	 *
	 * @param $game_item_ids
	 *            遊戲項目ID,以@串接後送出<br>
	 * @param $op_id
	 *            遊戲計價模式<br>
	 * @param $uid
	 *            計費UID<br>
	 * @param $msisdn
	 *            使用者手機號<br>
	 * @param $recordYorN
	 *            未使用,viewRecord一律送出null<br>
	 * @return 伺服器回傳的使用者資訊<br>
	 */
	public String getUserBoughtInfo(String[] $game_item_ids, String $op_id, String $uid,
	      String $msisdn, boolean $recordYorN){
		HttpConnectorTimeout hct = null;
	    String $result = null;
	    String $game_items = null;
	    String $viewRecord = null; 
	    try{
  		  	// Joins the IDs with '@', so {"A","B","C"} becomes "A@B@C". A null or empty array
  		  	// leaves $game_items null, which string concatenation sends as the text "null".
  		  	if ($game_item_ids != null){
  		  		for (int i=0; i<$game_item_ids.length; i++){
  		  			if ($game_items == null){
  		  				$game_items = $game_item_ids[i];
  		  			}else{
  		  				$game_items = $game_items + "@" + $game_item_ids[i];
  		  			}
  		  		}
  		  	}
  		  	if (timeoutSec != 0)
  	          hct = new HttpConnectorTimeout(timeoutSec);
  	        else
  	          hct = new HttpConnectorTimeout();
  	        // The string from getSite is turned back into bytes, one byte per char, through
  	        // ISO-8859-1 and then decoded as UTF-8, so a reply whose chars carry raw UTF-8 bytes
  	        // comes out as proper text.
  	        $result = new String(hct.getSite( "http://api.game-billing.example/xhtml/queryGameItemLog.jsp?uid="+$uid+
	  		  					"&game_item_id=" + $game_items+
	  		  					"&op_id=" + $op_id+
	  		  					"&viewRecord="+$viewRecord+
	  		  					"&msisdn="+$msisdn, null, null, null).getBytes("ISO-8859-1"), "utf-8");
	    }catch(UnsupportedEncodingException ex){
	      ex.printStackTrace();
	    }finally{
	      if (hct != null){
	        hct = null;
	      }
	    }
	    return $result;
	  }
	
	/**
	 * <p>
	 * Description:<br>確認計費Log是否存在<br>
	 * </p>
	 *
	 * @param $auer_trans_id
	 *            計費交易ID<br>
	 * @return 伺服器回傳的查詢結果
	 */
	public String getBillingLog(String $auer_trans_id){
		HttpConnectorTimeout hct = null;
	    String $result = null;
	    try{
  		  	if (timeoutSec != 0)
  	          hct = new HttpConnectorTimeout(timeoutSec);
  	        else
  	          hct = new HttpConnectorTimeout();
  	        $result = new String(hct.getSite( "http://api.game-billing.example/xhtml/queryGameDownLog.jsp?auer_trans_id="+$auer_trans_id, null, null, null).getBytes("ISO-8859-1"), "utf-8");
	    }catch(UnsupportedEncodingException ex){
	      ex.printStackTrace();
	    }finally{
	      if (hct != null){
	        hct = null;
	      }
	    }
	    return $result;
	  }
	
	/**
	 * <p>
	 * Description:<br>
	 * 取得MLA授權簡訊發送請求,並將其內容以簡訊送出<br>
	 * </p>
	 *
	 * @return 伺服器回傳字串中@之後的部分(auer_trans_id)<br>
	 */
	public String getSMSBillingStart(){
	    HttpConnectorTimeout hct = null;
	    String $result = null;
	    String $address = null;
	    String $message = null;
	    String $auer_trans_id = null;
	    boolean $isSendSMS = false;
	    try{
	        if (timeoutSec != 0)
	          hct = new HttpConnectorTimeout(timeoutSec);
	        else
	          hct = new HttpConnectorTimeout();
	        // The request carries no parameters, and the whole reply becomes the SMS body sent to
	        // the fixed short-code address.
	        $result = new String(hct.getSite("http://api.game-billing.example/xhtml/ccnet_get_billing_info.jsp?", null, null, null).getBytes("ISO-8859-1"), "utf-8");
	        if($result != null){
	          $address = "55123";
	          // Keeps everything after the first '@': "X@1234" gives "1234". With no '@', indexOf
	          // returns -1, the start becomes 0 and the whole reply is kept.
	          $auer_trans_id = $result.substring($result.indexOf("@")+1,$result.length());
	          $message = $result;
	          $isSendSMS = new WirelessClientApplication().sendPhoneSMS($address, $message);
	        }
	    }catch(UnsupportedEncodingException ex){
	      ex.printStackTrace();
	    }finally{
	      if (hct != null){
	        hct = null;
	      }
	    }
	    return $auer_trans_id;
	  }
	
	/**
	* <p>
	* Description:<br/>取得簡訊計費結果<br/>
	* </p>
	*
	* @param $auer_trans_id
	*          簡訊計費的auer_trans_id<br/>
	* @param $game_item_id
	*          遊戲項目ID<br/>
	* @return 伺服器回傳的計費結果<br/>
	***/
	public String getSMSBillingResult(String $auer_trans_id, String $game_item_id){
		HttpConnectorTimeout hct = null;
	    String $result = null;
	    try{
  		  	if (timeoutSec != 0)
  	          hct = new HttpConnectorTimeout(timeoutSec);
  	        else
  	          hct = new HttpConnectorTimeout();
  		  	// Sends the transaction ID under sms_trans_id, together with is_sms_billing=1 and the
  		  	// platform string from ClientPhone.getUserAgent as ua.
  		  	$result = new String(hct.getSite( "http://api.game-billing.example/xhtml/index.jsp?is_sms_billing=1"+
										"&sms_trans_id="+$auer_trans_id+
										"&game_item_id="+$game_item_id+
										"&ua="+ClientPhone.getUserAgent(), null, null, null).getBytes("ISO-8859-1"), "utf-8");
	    }catch(UnsupportedEncodingException ex){
	      ex.printStackTrace();
	    }finally{
	      if (hct != null){
	        hct = null;
	      }
	    }
	    return $result;
	  }
	
}
