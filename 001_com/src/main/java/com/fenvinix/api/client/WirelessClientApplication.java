/*
 * Sends one SMS through the Java ME Wireless Messaging API, as text or as binary data, and reports
 * whether the send went through. sendPhoneSMS stores the address, body and mode in instance
 * fields, then starts a SendSMS worker that reads them and sets isSendSMS after sending. It then
 * polls in half-second sleeps until the worker ends or the timeout runs out. Because the request
 * lives in shared fields, one instance handles one send at a time.
 */
package com.fenvinix.api.client;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * 手機簡訊執行端服務類別
 */
public class WirelessClientApplication {
    /**
     * 等待簡訊送出的 timeout 毫秒數
     */
    private long timeoutSec = 0;
    private String SMSAddress = null;  //ClientPhone Send SMS address
    private String SMSMessage = null; //ClientPhone Send SMS Message
    private boolean SMSisUseTextContent = true;  //是否是文字簡訊 true:是  false:否
    /**
     * Reset to false before each send and set true by the worker only after mc.send returns;
     * sendPhoneSMS returns its value when the waiting stops.
     */
    private boolean isSendSMS = false;

    /**建構子1.
     */
    public WirelessClientApplication() {
        System.gc();
        // The default wait is 10000 ms.
        timeoutSec = 10000;
    }

    /** 建構子2
     * @param timeout 等待簡訊送出的 timeout 毫秒數
     */
    public WirelessClientApplication(long timeout) {
        timeoutSec = timeout;
        System.gc();
    }

    public boolean sendPhoneSMS(String address, String message) {
        return sendPhoneSMS(address, message, true);
    }

    /**
     * 以手機送出簡訊
     * @param address 簡訊目的地號碼 String
     * @param message 簡訊內容 String
     * @param useTextContent 是否是文字簡訊 true:是  false:否
     * @return 成功回傳 true, 失敗 false
     */
   public boolean sendPhoneSMS(String address, String message, boolean useTextContent) {
       boolean timedOut = false;

       // A null or empty address or message returns false without opening a connection.
       if ((address != null) && !address.equals("") && (message != null) && !message.equals("")) {
           SMSAddress = address;
           SMSMessage = message;
           SMSisUseTextContent = useTextContent;
           isSendSMS = false;
           try {
               Thread td = new Thread(new SendSMS());    // handle transaction
               td.start();    // start thread

               while(!isSendSMS && !timedOut) {            // wait for result
                 // Each pass sleeps 500 ms, so a 10000 ms timeout allows up to 20 sleeps, and the
                 // loop stops early once the worker thread ends; a timeout of 0 skips waiting.
                 for(long i = 0; i < timeoutSec && td.isAlive(); i += 500) { // wait for thread
                   Thread.sleep(500);    // wait 0.5 second
                 }

               // Setting timedOut ends the outer loop after one polling pass, and the worker is
               // not interrupted, only no longer waited on.
               timedOut = true;
               }
           } catch (Exception ex) {
               ex.printStackTrace();
               return false;
           }
           return isSendSMS;
       } else {
           return false;
       }
   }

   private class SendSMS implements Runnable {
       /**
        * 開啟簡訊連線並送出文字或二進位簡訊
        */
       public void run() {
           MessageConnection mc = null;
           TextMessage Tmsg=null;
           BinaryMessage Bmsg=null;
           String addr = "sms://" + SMSAddress;
           int seg;

           try {
               mc = (MessageConnection)Connector.open(addr);
               if (SMSisUseTextContent) {
                   Tmsg = (TextMessage)mc.newMessage(MessageConnection.TEXT_MESSAGE);
                   if (addr!=null) {
                           Tmsg.setAddress(addr);
                   }
                   Tmsg.setPayloadText(SMSMessage);
                   // Under the Wireless Messaging API, numberOfSegments returns 0 when the message
                   // cannot be sent, so the send is skipped and isSendSMS stays false.
                   seg = mc.numberOfSegments(Tmsg);
                   if (seg!=0) {
                           mc.send(Tmsg);
                           isSendSMS=true;
                   }
               } else {
                   Bmsg = (BinaryMessage)mc.newMessage(MessageConnection.BINARY_MESSAGE);
                   if (addr!=null) {
                           Bmsg.setAddress(addr);
                   }
                   // getBytes() uses the platform default encoding for the binary payload.
                   Bmsg.setPayloadData(SMSMessage.getBytes());
                   seg = mc.numberOfSegments(Bmsg);
                   if (seg!=0) {
                           mc.send(Bmsg);
                           isSendSMS=true;
                   }
               }
           } catch (Exception ex) {
               ex.printStackTrace();
           } finally {
            // Closing in finally releases the connection whether or not sending threw.
            try {
                if (mc != null) {
                    mc.close();
                }
            } catch(IOException ex) {
                ex.printStackTrace();
            }
        }
       }
    }
}
