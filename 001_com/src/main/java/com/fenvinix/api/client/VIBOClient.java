/*
 * Calls the VIBO in-game billing web service over HTTP and returns either the reply text or values
 * cut out of it, with one or two GET requests per public method. Each method builds a fresh
 * HttpConnectorTimeout, using the per-instance timeout when it is non-zero, and re-decodes the
 * reply as UTF-8. There are two billing flows: getUid and then getBillingResult with the returned
 * uid, or getSMSBillingStart, which sends the billing SMS and yields a transaction id, and then
 * getSMSBillingResult with that id. Only UnsupportedEncodingException is caught, so any other
 * exception thrown reaches the caller.
 */
package com.fenvinix.api.client;

import java.io.UnsupportedEncodingException;

/**
 * 基于 VIBO 的用戶資訊驗證手機短代計費介面
 */
public class VIBOClient implements OTAClientBilling {
    /**
     * 連線平台的 timeout 值, 0 表示使用預設值
     */
    private long timeoutSec = 0;

    /**建構子1.
     */
    public VIBOClient() {
        System.gc();
    }

    /** 建構子2
     * @param timeout 連線平台的 timeout 值, 0 表示使用預設值
     */
    public VIBOClient(long timeout) {
        timeoutSec = timeout;
        System.gc();
    }

    /**
     * 取得手機客戶及 VIBO-UID
     * @return 成功回傳 String[0]:"12", String[1]:VIBO-UID. 失敗回傳null
     */
    public String[] getUid() {
        HttpConnectorTimeout hct = null;
        String[] result = null;
        String tmp = null;

        try {
            // A zero timeout means the connector's own default, so the no-argument constructor is
            // used instead of passing 0.
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            // getBytes("ISO-8859-1") turns each char back into one byte, and those bytes are
            // decoded as UTF-8, so a reply whose bytes were read one per char comes out as UTF-8
            // text.
            tmp = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/getViboUid.jsp", null, null, null).getBytes("ISO-8859-1"), "utf-8");
            // An empty reply returns null rather than an array of blanks.
            if ((tmp != null) && !tmp.equals("")) {
                result = new String[2];
                result[0] = "";
                result[1] = "";
                //開始解析Uid
                if (tmp.indexOf("<ViboUid>") > -1) {
                    result[0] = "12";
                    // 9 is the length of "<ViboUid>", so for "<ViboUid>abc</ViboUid>" the cut runs
                    // from index 9 to 12 and yields "abc"; a reply without the tag returns null.
                    result[1] = tmp.substring(tmp.indexOf("<ViboUid>") + 9, tmp.indexOf("</ViboUid>"));
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            // On an encoding failure the value built so far is returned, which is null here.
            return result;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return result;
    }

    /**
     * 取得計費結果
     * @param gameItemId 遊戲商品代碼字串
     * @param opId OTA廠商代碼字串
     * @param uid VIBO-UID
     * @return 計費狀況結果 XML; 若結果含 objectURI 與 installNotifyURI, 則回傳送出下載回條後的回覆內容
     */
    public String getBillingResult(String gameItemId, String opId, String uid) {
        HttpConnectorTimeout hct = null;
        String result = null;
        String contId = null;
        String txId = null;

        try {
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            // The uid from getUid and the phone's user agent are put into the query string exactly
            // as given, with no URL encoding.
            result = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/index.jsp?"
                    + "uid=" + uid
                    + "&game_item_id=" + gameItemId
                    + "&op_id=" + opId
                    + "&is_sms_billing=0"
                    + "&ua=" + ClientPhone.getUserAgent(), null, null, null).getBytes("ISO-8859-1"), "utf-8");
            //取出contid與txid,必須組合出來
            if (result.indexOf("<objectURI>") > -1) {
                //contid
                contId = result.substring(result.indexOf("<objectURI>") +
                        11, result.indexOf("</objectURI>"));
                // 11 skips "<objectURI>", and the contid is everything after the first "?contid="
                // (8 chars), so a URI ending "?contid=55" gives "55".
                contId = contId.substring(contId.indexOf("?contid=") + 8,
                        contId.length());
                //txid
                if (result.indexOf("<installNotifyURI>") > -1) {
                    txId = result.substring(result.indexOf("<installNotifyURI>") +
                            18, result.indexOf("</installNotifyURI>"));
                    // 18 skips "<installNotifyURI>", and txId is the text after the first "on=",
                    // so a URI ending "transaction=99" gives "99"; when installNotifyURI is
                    // absent, the billing XML itself is returned and no receipt is sent.
                    txId = txId.substring(txId.indexOf("on=") + 3,
                            txId.length());
                    //送出下載回條
                    result = new String(hct.getSite("http://download.gamebilling.example/d/ingame/xhtml/download_return.jsp?acode=672"
                            + "&txid=" + txId
                            + "&contid=" + contId, null, null, null).getBytes("ISO-8859-1"), "utf-8");
                }
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return result;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return result;
    }

    /**
     * 查詢用戶曾經購買的商品資訊
     * @param gameItemIds String[]遊戲商品代碼字串陣列, 以@串接送出
     * @param opId OTA廠商代碼字串
     * @param uid VIBO-UID
     * @param msisdn ShortMSISDN
     * @param recordYorN 未使用
     * @return 用戶資訊，XML格式String
     */
    public String getUserBoughtInfo(String[] gameItemIds, String opId, String uid, String msisdn, boolean recordYorN) {
        HttpConnectorTimeout hct = null;
        String result = null;
        String gameItems = null;
        String viewRecord = null;

        try {
            // Ids are joined with "@", so {"A","B"} becomes "A@B"; a null or empty array leaves
            // gameItems null, which string concatenation writes into the URL as "null".
            if (gameItemIds != null) {
                for (int i = 0; i < gameItemIds.length; i++) {
                    if (gameItems == null) {
                        gameItems = gameItemIds[i];
                    } else {
                        gameItems = gameItems + "@" + gameItemIds[i];
                    }
                }
            }
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            //使用者是否購買過該商品
            result = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/queryGameItemLog.jsp?"
                    + "uid=" + uid
                    + "&game_item_id=" + gameItems
                    + "&op_id=" + opId
                    + "&viewRecord=" + viewRecord
                    + "&msisdn=" + msisdn, null, null, null).getBytes("ISO-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return result;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return result;
    }

    /**
     * 查詢計費交易狀態
     * @param auerTransId 平台交易代碼
     * @return 計費交易狀態 XML 內容
     */
    public String getBillingLog(String auerTransId) {
        HttpConnectorTimeout hct = null;
        String result = null;

        try {
            //查詢計費交易狀態
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            result = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/queryGameDownLog.jsp"
                    + "?auer_trans_id=" + auerTransId,
                    null, null, null).getBytes("ISO-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return result;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return result;
    }
    /**
     * 取得短代計費簡訊內容並以手機送出簡訊
     * @return 平台交易代碼
     */
    public String getSMSBillingStart() {
        HttpConnectorTimeout hct = null;
        String result = null;
        String address = null;
        String message = null;
        String auerTransId = null;
        boolean sent=false;

        try {
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            result = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/ccnet_get_billing_info.jsp?",
                                            null,
                                            null,
                                            null).getBytes("ISO-8859-1"), "utf-8");
            //回覆字串 @ 之後為平台交易代碼, 整個字串作為簡訊內容
            if (result != null) {
                address = "55123";
                // indexOf("@") + 1 skips the separator, so "ABC@123" yields "123"; a reply with no
                // "@" gives index 0, so the whole reply is used as the id.
                auerTransId = result.substring(result.indexOf("@") + 1, result.length());
                message = result;
                // The full reply, id included, is sent as the SMS body to the fixed address, and
                // the id is returned whatever sendPhoneSMS reports.
                sent= new WirelessClientApplication().sendPhoneSMS(address, message);
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return auerTransId;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return auerTransId;

    }

    /**
     * 取得短代計費結果
     * @param auerTransId 由 getSMSBillingStart() 方法取得的平台交易代碼
     * @param gameItemId 遊戲商品代碼字串
     * @return 計費狀況結果 XML
     */
    public String getSMSBillingResult(String auerTransId, String gameItemId) {
        HttpConnectorTimeout hct = null;
        String result = null;

        try {
            if (timeoutSec != 0) {
                hct = new HttpConnectorTimeout(timeoutSec);
            } else {
                hct = new HttpConnectorTimeout();
            }
            // This uses the same endpoint as getBillingResult, but it is flagged is_sms_billing=1
            // and keyed by the SMS transaction id instead of uid and op_id; no download receipt
            // step follows.
            result = new String(hct.getSite("http://ingame.gamebilling.example/xhtml/index.jsp?"
                                            + "&is_sms_billing=1"
                                            + "&sms_trans_id=" + auerTransId
                                            + "&game_item_id=" + gameItemId
                                            + "&ua=" + ClientPhone.getUserAgent(),
                                            null,
                                            null,
                                            null).getBytes("ISO-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return result;
        } finally {
            if (hct != null) {
                hct = null;
            }
        }
        return result;
    }

}
